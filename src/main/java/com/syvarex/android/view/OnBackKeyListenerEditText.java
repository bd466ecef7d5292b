/*
 * Edit text that reports the back key to an OnEditTextBackListener. It listens in onKeyPreIme,
 * which sees the key before the input method does, so back is caught even while the soft keyboard
 * is open.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.syvarex.android.interfaces.OnEditTextBackListener;

public class OnBackKeyListenerEditText extends AppCompatEditText {

    public OnEditTextBackListener onEditTextBackListener;

    public OnBackKeyListenerEditText(final Context context) {
        super(context);
    }

    public OnBackKeyListenerEditText(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OnBackKeyListenerEditText(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public OnEditTextBackListener getOnEditTextBackListener() {
        return onEditTextBackListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Matches only key up, so onBack runs once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The listener is optional; with none set, the key is ignored here.
            if (onEditTextBackListener != null) {
                onEditTextBackListener.onBack();
            }
        }
        // The event is always passed on, so after onBack the key still reaches the input method
        // and the rest of the normal handling.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextBackListener(OnEditTextBackListener onEditTextBackListener) {
        this.onEditTextBackListener = onEditTextBackListener;
    }
}
