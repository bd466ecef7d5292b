/*
 * A two-option switch: a SwitchCompat between a left and a right label, styled from a Config of
 * texts, drawable resources and colors. initViews inflates the layout, installs a default Config,
 * applies it and then attaches the checked listener. Each later checked change restyles the track,
 * thumb and label colors before forwarding to the caller's listener. setEnabled toggles an
 * interactive flag that makes the view swallow touch events. Config is a chainable builder,
 * obtained only through create or defaultConfig.
 */
package com.syvarex.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.syvarex.android.R;

public class Switch extends ConstraintLayout {

    public SwitchCompat switchCompat;
    public LocaleAwareTextView leftOptionView;
    public LocaleAwareTextView rightOptionView;
    public Config config;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * When false, both onInterceptTouchEvent and onTouchEvent consume events, so the child switch
     * never receives them.
     */
    public boolean interactive = true;

    public Switch(Context context) {
        super(context);
        initViews();
    }


    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void notifyCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Restyling happens before the caller's listener runs, so the look already matches the new
        // state.
        setCheckedImageResources(checked);
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(compoundButton, checked);
        }
    }

    private void setCheckedImageResources(boolean checked) {
        if (checked) {
            // Checked uses the selected track and thumb, with the selected color on the left
            // label; unchecked swaps the label colors.
            switchCompat.setTrackResource(Config.getSelectedLayoutBackground(config));
            switchCompat.setThumbResource(Config.getSelectedThumbBackground(config));
            rightOptionView.setTextColor(Config.getTextColor(config));
            leftOptionView.setTextColor(Config.getSelectedTextColor(config));
        } else {
            switchCompat.setTrackResource(Config.getLayoutBackground(config));
            switchCompat.setThumbResource(Config.getThumbBackground(config));
            rightOptionView.setTextColor(Config.getSelectedTextColor(config));
            leftOptionView.setTextColor(Config.getTextColor(config));
        }
    }

    public final void applyConfig() {
        leftOptionView.setText(Config.getLeftOptionText(config));
        rightOptionView.setText(Config.getRightOptionText(config));
        // In initViews this runs before attachCheckListener, so the initial state does not notify.
        // Through setConfig the listener is attached and fires if the state changes.
        switchCompat.setChecked(Config.isChecked(config));
        setCheckedImageResources(Config.isChecked(config));
    }

    public final void initViews() {
        View view = ViewGroup.inflate(getContext(), R.layout.custom_view_switch, this);
        leftOptionView = view.findViewById(R.id.txtLeftOption);
        rightOptionView = view.findViewById(R.id.txtRightOption);
        switchCompat = view.findViewById(R.id.switchMain);
        ViewGroup lytMain = view.findViewById(R.id.lytMain);
        // initViews runs from the constructors, before any setConfig can run, so the default
        // config is installed here.
        if (config == null) {
            config = Config.defaultConfig(getContext());
        }
        applyConfig();
        attachCheckListener();
    }

    public final void attachCheckListener() {
        switchCompat.setOnCheckedChangeListener(this::notifyCheckedChanged);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting routes the touch to this view's onTouchEvent, which also consumes it while
        // not interactive.
        if (!interactive)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive)
            return true;

        return super.onTouchEvent(event);
    }

    public void setChecked(boolean checked) {
        switchCompat.setChecked(checked);
    }

    /**
     * The order matters: the listener is removed before the state change and restored after it,
     * and restyling is done by hand because notifyCheckedChanged will not run.
     */
    public void setCheckedWithoutNotifyingListeners(boolean checked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(checked);
        setCheckedImageResources(checked);
        attachCheckListener();
    }

    public void setConfig(Config config) {
        this.config = config;
        // Replaces the whole config; the checked state in it can fire the listener if it differs
        // from the current one.
        applyConfig();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // ViewGroup.setEnabled does not reach the child SwitchCompat, so input is blocked through
        // the interactive flag instead.
        interactive = enabled;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void toggle() {
        // Goes through the checked-change path, so it restyles and notifies like a user toggle.
        switchCompat.toggle();
    }

    public static class Config {


        public String leftOptionText;
        public String rightOptionText;
        public boolean checked;
        /**
         * -1 marks a background that has not been set; defaultConfig fills all four.
         */
        public int layoutBackground = -1;
        public int selectedLayoutBackground = -1;
        public int thumbBackground = -1;
        public int selectedThumbBackground = -1;
        /**
         * Both text colors go straight to setTextColor, so they must hold resolved color ints, as
         * defaultConfig supplies.
         */
        public int textColor;
        public int selectedTextColor;


        public static String getLeftOptionText(Config config) {
            return config.leftOptionText;
        }

        public static String getRightOptionText(Config config) {
            return config.rightOptionText;
        }

        public static boolean isChecked(Config config) {
            return config.checked;
        }

        public static int getLayoutBackground(Config config) {
            return config.layoutBackground;
        }

        public static int getSelectedLayoutBackground(Config config) {
            return config.selectedLayoutBackground;
        }

        public static int getThumbBackground(Config config) {
            return config.thumbBackground;
        }

        public static int getSelectedThumbBackground(Config config) {
            return config.selectedThumbBackground;
        }

        public static int getTextColor(Config config) {
            return config.textColor;
        }

        public static int getSelectedTextColor(Config config) {
            return config.selectedTextColor;
        }

        /**
         * A private constructor leaves create and defaultConfig as the only ways to get a Config.
         */
        private Config() {
        }

        public static Config create() {
            return new Config();
        }

        public static Config defaultConfig(Context context) {
            // The same drawables serve both states, so in the default config a checked change only
            // swaps the label colors.
            return create()
                    .setLeftOptionText(context.getString(R.string.active))
                    .setRightOptionText(context.getString(R.string.deactivated))
                    .setLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .setSelectedLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .setThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .setSelectedThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                    .setTextColor(Color.parseColor("#000000"))
                    .setChecked(false);
        }

        public Config setLeftOptionText(String title) {
            leftOptionText = title;
            return this;
        }

        public Config setRightOptionText(String title) {
            rightOptionText = title;
            return this;
        }

        public Config setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Config setLayoutBackground(@DrawableRes int resource) {
            layoutBackground = resource;
            return this;
        }

        public Config setSelectedLayoutBackground(@DrawableRes int resource) {
            selectedLayoutBackground = resource;
            return this;
        }

        public Config setThumbBackground(@DrawableRes int resource) {
            thumbBackground = resource;
            return this;
        }

        public Config setSelectedThumbBackground(@DrawableRes int resource) {
            selectedThumbBackground = resource;
            return this;
        }

        public Config setTextColor(@ColorRes int resource) {
            textColor = resource;
            return this;
        }

        public Config setSelectedTextColor(@ColorRes int resource) {
            selectedTextColor = resource;
            return this;
        }
    }
}
