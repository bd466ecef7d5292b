/*
 * A small button view that draws an icon and circular progress through a RadialProgress helper,
 * choosing the icon from five integer states. The four icons are static, loaded from the context
 * of the first instance that finds them null and then shared by every instance. onMeasure centers
 * the helper's drawing square on the view, and setUploaderState swaps the icon and progress
 * together.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

public class UploadStateView extends View {

    /**
     * Values 0 to 4 are the states accepted by setUploaderState and stored by UploadLayout.
     */
    public final static int STATE_CHECK = 0;
    public final static int STATE_ADD = 1;
    public final static int STATE_UPLOAD = 2;
    public final static int STATE_RETRY = 3;
    public final static int STATE_CLEAR = 4;

    /**
     * Shared by all instances; each is loaded only while still null.
     */
    public static Drawable addDrawable;
    public static Drawable checkDrawable;
    public static Drawable retryDrawable;
    public static Drawable closeDrawable;
    public RadialProgress radialProgress;

    public UploadStateView(Context context) {
        super(context);
        initialize();
    }

    public UploadStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public UploadStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UploadStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public final void initialize() {
        if (addDrawable == null) {
            addDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_add);
        }
        if (closeDrawable == null) {
            closeDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_close_white);
        }
        if (retryDrawable == null) {
            retryDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_retry);
        }
        if (checkDrawable == null) {
            checkDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_check);
        }

        // Each view gets its own progress helper, starting at 0.
        radialProgress = new RadialProgress(this);
        radialProgress.setProgress(0, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        radialProgress.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int w2 = width / 2;
        int h2 = height / 2;

        // Half the side of the progress square: 24 dp converted to pixels.
        int diff = MyApplication.convertDpToPixel(24);

        // Example: a 200 px wide spec with a 48 px half side gives left 52 and right 148; the
        // square follows the spec size and ignores padding.
        radialProgress.setProgressRect(w2 - diff, h2 - diff, w2 + diff, h2 + diff);
    }

    /**
     * Passes true for the helper's flag, as the upload state does.
     */
    public void setProgress(float progress) {
        radialProgress.setProgress(progress, true);
    }

    public void setUploaderState(int state, float progress) {
        // The icon states pass false for the helper's flags; STATE_UPLOAD has no icon and passes
        // true, and any other value, STATE_CLEAR included, falls through to the add icon.
        switch (state) {
            case STATE_ADD:
                radialProgress.setBackground(addDrawable, false, false);
                radialProgress.setProgress(progress, false);
                break;
            case STATE_CHECK:
                radialProgress.setBackground(checkDrawable, false, false);
                radialProgress.setProgress(progress, false);
                break;
            case STATE_RETRY:
                radialProgress.setBackground(retryDrawable, false, false);
                radialProgress.setProgress(progress, false);
                break;
            case STATE_UPLOAD:
                radialProgress.setBackground(null, true, true);
                radialProgress.setProgress(progress, true);
                break;
            default:
                radialProgress.setBackground(addDrawable, false, false);
                radialProgress.setProgress(progress, false);
        }

    }
}
