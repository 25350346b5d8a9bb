package com.bribetra.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a native ad's media view; with an aspect ratio it takes the height that the ratio gives
 * for its width. Sizing and alignment are those that the app asked for.
 */
public class MediaContainerLayout extends FrameLayout {

    public int sizing;
    public int alignment;
    public double aspectRatio;

    public MediaContainerLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only with a positive ratio and a width bounded by the parent. An UNSPECIFIED
        // width gives nothing to derive the height from.
        if (this.aspectRatio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is forced to width / ratio. For example, a width of 320 px at 16:9 (about
            // 1.778) gives 180 px.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) Math.round(width / this.aspectRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
