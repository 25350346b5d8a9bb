package com.bribetra.sdk.util.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Makes layout params for the children of one kind of view group.
 */
public final class LayoutParamsFactory {

    private final ViewGroup parent;

    public LayoutParamsFactory(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Gives the target a copy of the source's layout params, as its parent's kind of params.
     */
    public void copyLayoutParams(ViewGroup source, ViewGroup target) {
        // Only width and height carry over; margins, weights and rules of the source are dropped.
        target.setLayoutParams(convert(source.getLayoutParams()));
    }

    /**
     * @return params of the parent's kind with the given width and height
     */
    public ViewGroup.LayoutParams convert(ViewGroup.LayoutParams params) {
        // The parent's kind picks the class, not the params' own. Any other group gets FrameLayout
        // params, and params must not be null.
        if (this.parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(params.width, params.height);
        }
        if (this.parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(params.width, params.height);
        }
        return new FrameLayout.LayoutParams(params.width, params.height);
    }
}
