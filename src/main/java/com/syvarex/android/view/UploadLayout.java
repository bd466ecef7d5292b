/*
 * Base for upload widgets: a subclass supplies the layout, and this class finds the photo view and
 * upload button in it, then keeps the button's visibility and icon in step with an integer state
 * taken from UploadStateView's constants. Clicks on the button are reported with the state current
 * at click time, not at registration.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

public abstract class UploadLayout extends ConstraintLayout {

    public ImageView imgUploadedPhoto;
    public UploadStateView uploadButton;
    public int state = UploadStateView.STATE_CLEAR;

    public UploadLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public UploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public UploadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void onUploadButtonClick(UploadButtonClickListener uploadButtonClickListener, View view) {
        uploadButtonClickListener.onButtonClicked(state);
    }

    public ImageView getImgUploadedPhoto() {
        return imgUploadedPhoto;
    }

    public int getState() {
        return state;
    }

    /**
     * Runs from the constructor, before any subclass field initializers, so inflateLayout must not
     * depend on subclass instance fields; state is already STATE_CLEAR here, which hides the
     * button.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = inflateLayout();
        uploadButton = view.findViewById(R.id.upload_button);
        imgUploadedPhoto = view.findViewById(R.id.imgUploadedPhoto);
        setState(this.state);
    }

    public abstract View inflateLayout();

    public void setProgress(float progress) {
        uploadButton.setProgress(progress);
    }

    public void setState(int state) {
        this.state = state;
        // Only STATE_CLEAR hides the button; every other value shows it, and each call resets the
        // button's progress to 0.
        if (this.state == UploadStateView.STATE_CLEAR) {
            uploadButton.setVisibility(GONE);
        } else {
            uploadButton.setVisibility(VISIBLE);
        }
        uploadButton.setUploaderState(this.state, 0);
    }

    public void setUploadButtonClickListener(final UploadButtonClickListener uploadButtonClickListener) {
        uploadButton.setOnClickListener((view) -> {
            onUploadButtonClick(uploadButtonClickListener, view);
        });
    }

    public interface UploadButtonClickListener {
        void onButtonClicked(int state);
    }
}
