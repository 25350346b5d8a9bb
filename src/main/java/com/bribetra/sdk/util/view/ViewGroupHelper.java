package com.bribetra.sdk.util.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Makes view groups that can stand in for an existing one.
 */
public final class ViewGroupHelper {

    /**
     * @return an empty group of the same kind as the given one, so its children keep their layout
     */
    public ViewGroup createContainer(ViewGroup original) {
        if (original instanceof LinearLayout) {
            LinearLayout copy = new LinearLayout(original.getContext());
            // Orientation is the only setting carried over; padding, gravity and the like are not.
            copy.setOrientation(((LinearLayout) original).getOrientation());
            return copy;
        }
        if (original instanceof RelativeLayout) {
            return new RelativeLayout(original.getContext());
        }
        // Subclasses become their base class, and any other kind of group becomes a FrameLayout.
        return new FrameLayout(original.getContext());
    }

    public LayoutParamsFactory getLayoutParamsFactory(ViewGroup parent) {
        return new LayoutParamsFactory(parent);
    }
}
