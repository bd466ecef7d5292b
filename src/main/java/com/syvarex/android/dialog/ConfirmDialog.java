/*
 * Shows a modal yes/no dialog with a message and an optional do-not-show-again toggle, and reports
 * the user's choice through callbacks. The constructors only store texts and callbacks; onCreate,
 * run when the dialog is first shown, inflates the layout and wires the buttons. Either button
 * dismisses the dialog, reports the toggle state if a checkbox listener was given, and then calls
 * onYes or onNo.
 */
package com.syvarex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

public class ConfirmDialog extends Dialog {

    /**
     * Both labels are empty by default, so onCreate keeps the layout's button labels unless a
     * constructor supplies text. They must not be null, because onCreate calls length() on them.
     */
    public String buttonYesText = "";
    public String buttonNoText = "";
    public LocaleAwareTextView txtErrorDialogText;
    public AppCompatButton btnNo;
    public AppCompatButton btnYes;
    public ViewGroup lytDoNotShowAgain;
    public ImageView imgCheck;
    /**
     * Toggle state; it starts false, flips on each tap of lytDoNotShowAgain, and is passed to
     * onCheckBoxChange when a button is pressed.
     */
    public boolean isChecked = false;
    public String text;
    public Function function;
    public OnCheckBoxChange onCheckBoxChange;

    public interface Function {
        void onYes();

        void onNo();
    }

    public interface OnCheckBoxChange{
        void onChange(boolean check);
    }

    public ConfirmDialog(Context context,String yesString, String noString, String text, Function function) {
        super(context);
        this.buttonYesText = yesString;
        this.buttonNoText = noString;
        this.text = text;
        this.function = function;
    }

    public ConfirmDialog(Context context, String yesString, String noString, String text, Function function,OnCheckBoxChange onCheckBoxChange) {
        super(context);
        this.buttonYesText = yesString;
        this.buttonNoText = noString;
        this.text = text;
        this.function = function;
        this.onCheckBoxChange = onCheckBoxChange;
    }

    /**
     * Leaves both button texts empty, so the layout's own labels show, and sets no checkbox
     * listener, so the toggle row is not made visible.
     */
    public ConfirmDialog(Activity activity, String title, Function function) {
        super(activity);
        this.text = title;
        this.function = function;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.confirm_dialog);
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtErrorDialogText = findViewById(R.id.txtErrorDialogText);
        btnNo = findViewById(R.id.btnNo);
        btnYes = findViewById(R.id.btnYes);
        // if user needs check box
        // make visible imgCheck LL and add a click listener
        imgCheck = findViewById(R.id.imgCheck);
        lytDoNotShowAgain = findViewById(R.id.lytDoNotShowAgain);

        // If either label is non-empty, both are applied. For example, yes "OK" with no "" gives
        // the No button an empty label.
        if (buttonYesText.length()>0 || buttonNoText.length()>0){
            btnYes.setText(buttonYesText);
            btnNo.setText(buttonNoText);
        }
        txtErrorDialogText.setText(text);
        btnNo.setOnClickListener(this::onNoClicked);
        btnYes.setOnClickListener(this::onYesClicked);
        if (onCheckBoxChange !=null){
            lytDoNotShowAgain.setVisibility(View.VISIBLE);
            lytDoNotShowAgain.setOnClickListener(this::onCheckBoxClicked);
        }
    }

    /**
     * The dialog is dismissed before the callbacks run. function must be non-null, or this throws
     * a NullPointerException after the dialog has been dismissed.
     */
    private void onNoClicked(View view) {
        this.dismiss();
        if (onCheckBoxChange!=null) onCheckBoxChange.onChange(isChecked);
        function.onNo();
    }

    private void onYesClicked(View view) {
        this.dismiss();
        if (onCheckBoxChange!=null) onCheckBoxChange.onChange(isChecked);
        function.onYes();
    }

    private void onCheckBoxClicked(View view) {
        isChecked = !isChecked;
        if (isChecked)
            imgCheck.setImageResource(R.drawable.svg_tick_on);
        else
            imgCheck.setImageResource(R.drawable.svg_tick_off);
    }

    @Override
    public void show() {
        // Showing can throw, for instance when the owning activity's window is gone. The exception
        // is printed and swallowed, so the dialog simply doesn't appear.
        try {
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
