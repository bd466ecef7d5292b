/*
 * Shows a modal one-button message dialog whose text is rendered as HTML, with an optional
 * do-not-show-again toggle. The constructors store the text, the button label and the callbacks;
 * onCreate inflates the layout and wires the button. Pressing the button reports the toggle state,
 * calls the optional tap callback and then dismisses the dialog.
 */
package com.syvarex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

public class ErrorDialog extends Dialog {

    public String buttonText;
    public LocaleAwareTextView txtErrorDialogText;
    public AppCompatButton btnErrorDialog;
    public ViewGroup lytDoNotShowAgain;
    public ImageView imgCheck;
    public boolean isChecked = false;
    public String text;
    public ConfirmDialog.OnCheckBoxChange onCheckBoxChange;
    public Function function;

    /**
     * Defaults the button label to the confirm string resource; the checkbox and callback
     * constructors chain here.
     */
    public ErrorDialog(Context context, String title) {
        super(context);
        this.text = title;
        buttonText = context.getString(R.string.confirm);
    }

    public ErrorDialog(Context context, String title,String confirmText) {
        super(context);
        this.text = title;
        this.buttonText = confirmText;
    }

    public ErrorDialog(Context context, String title, ConfirmDialog.OnCheckBoxChange onCheckBoxChange) {
        this(context,title);
        this.onCheckBoxChange = onCheckBoxChange;
    }

    /**
     * Chains to the two-argument constructor, then replaces its default label with buttonText.
     */
    public ErrorDialog(Context context, String title, String buttonText, Function function) {
        this(context,title);
        this.function = function;
        this.buttonText = buttonText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_error);
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // if user needs check box
        // make visible imgCheck LL and add a click listener
        lytDoNotShowAgain = findViewById(R.id.lytDoNotShowAgain);
        imgCheck = findViewById(R.id.imgCheck);
        txtErrorDialogText = findViewById(R.id.txtErrorDialogText);
        btnErrorDialog = findViewById(R.id.btnErrorDialog);
        btnErrorDialog.setText(buttonText);
        // The text is parsed as HTML so that markup shows as formatting; if parsing throws, the
        // raw string is shown instead.
        try {
            txtErrorDialogText.setText(Html.fromHtml(text));
        }catch (Exception ex){
            ex.printStackTrace();
            txtErrorDialogText.setText(text);
        }
        btnErrorDialog.setOnClickListener(this::onConfirmClicked);
        // Of the constructors, only the one taking OnCheckBoxChange sets this listener, so only
        // that one gets a visible toggle row.
        if (onCheckBoxChange !=null){
            lytDoNotShowAgain.setVisibility(View.VISIBLE);
            lytDoNotShowAgain.setOnClickListener(this::onCheckBoxClicked);
        }
    }

    private void onCheckBoxClicked(View view) {
        isChecked = !isChecked;
        if (isChecked)
            imgCheck.setImageResource(R.drawable.svg_tick_on);
        else
            imgCheck.setImageResource(R.drawable.svg_tick_off);
    }

    /**
     * Unlike ConfirmDialog, the callbacks run before dismiss and function is optional, so a dialog
     * built without one just closes.
     */
    private void onConfirmClicked(View view) {

        if (onCheckBoxChange!=null) onCheckBoxChange.onChange(isChecked);
        if (function!=null) function.onTapped();
        dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface Function {
        void onTapped();
    }
}
