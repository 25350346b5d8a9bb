package com.bribetra.sdk.util.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds views of a type in a view tree.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * @return the first view of the type below the parent, or null when there is none or the
     *     parent is null or no group
     */
    public static <T extends View> T findChildOfType(View parent, Class<T> type) {
        return parent instanceof ViewGroup ? ViewUtils.findFirstChildOfType((ViewGroup) parent, type) : null;
    }
}
