/*
 * Base for screens with a toolbar. After the view is created, it finds the toolbar, installs it as
 * the activity's action bar, and wires a title, a right button that finishes the activity and an
 * optional first menu button. Subclasses supply the title through getPageTitle and the menu icon
 * through getFirstMenuImageResource, and handle the menu in onFirstMenuClicked. Every onResume
 * reports the class's simple name as the analytics screen name. Helper methods color the status
 * bar and show error dialogs.
 */
package com.syvarex.android.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.view.LocaleAwareTextView;

public abstract class BaseFragment extends V4Fragment {
    public Toolbar toolbar;

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
    }

    public void initializeToolbar() {
        // Layouts without R.id.toolbar skip all toolbar setup. When a toolbar exists, the host
        // activity must be a BaseActivity and the layout must also hold imgRightButton,
        // imgFirstMenuButton and a LocaleAwareTextView txtTitle for the casts and calls below to
        // work.
        toolbar = getView().findViewById(R.id.toolbar);

        if (toolbar == null)
            return;

        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ImageView imgRight = getView().findViewById(R.id.imgRightButton);
        ImageView imgFirstMenu = getView().findViewById(R.id.imgFirstMenuButton);
        TextView txtTitle = (LocaleAwareTextView) getView().findViewById(R.id.txtTitle);

        // A null title leaves the layout's own text in place.
        if (getPageTitle() != null)
            txtTitle.setText(getPageTitle());

        imgRight.setOnClickListener(this::onToolbarButtonClicked);
        imgFirstMenu.setOnClickListener(this::onToolbarButtonClicked);

        // Tints the right button an opaque dark gray, with 76 on each of the red, green and blue
        // channels.
        DrawableCompat.setTint(imgRight.getDrawable(), Color.argb(255, 76, 76, 76));

        // 0 means no icon. INVISIBLE, unlike GONE, keeps the button's space, so the toolbar layout
        // does not shift.
        if (getFirstMenuImageResource() == 0) {
            imgFirstMenu.setVisibility(View.INVISIBLE);
        } else {
            imgFirstMenu.setVisibility(View.VISIBLE);
            imgFirstMenu.setImageResource(getFirstMenuImageResource());
        }
    }

    private void onToolbarButtonClicked(View v) {
        // Both toolbar buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.imgFirstMenuButton:
                onFirstMenuClicked();
                break;
            case R.id.imgRightButton:
                ((BaseActivity) getActivity()).finishWithAnimation();
                break;
        }
    }

    public boolean finishWithAnimation(){
        return true;
    }

    public void onFirstMenuClicked() {

    }

    public int getFirstMenuImageResource() {
        return 0;
    }

    public abstract String getPageTitle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void changeStatusBarColor() {
        changeStatusBarColor(getStatusBarColor());
    }

    /**
     * Takes a resolved color value, unlike BaseDialogFragment.getStatusBarColor, which returns a
     * resource id. Does nothing below API 21.
     */
    public void changeStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    public @ColorInt
    int getStatusBarColor(){
        // Resolves the color resource here, so it needs the fragment to be attached to a context.
        return ContextCompat.getColor(getContext(), R.color.colorStatusBar);
    }

    public void showError(String message, DialogInterface.OnDismissListener onDismissListener) {
        // A message rejected by ValidatorHelper shows no dialog, and the listener is never called.
        if (!ValidatorHelper.isValidString(message)) {
            return;
        }
        ErrorDialog dialog = new ErrorDialog(getActivity(), message);
        if (onDismissListener != null)
            dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reports it again.
        sendScreenViewEvent();
    }
}
