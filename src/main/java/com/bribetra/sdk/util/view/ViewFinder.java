package com.bribetra.sdk.util.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views in a view tree.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * @return the first view of the type below the parent, or null when there is none or the
     *     parent is null or no group
     */
    public static <T extends View> T findChildOfType(View parent, Class<T> type) {
        // Only the parent's descendants are searched: the parent itself never matches, even when
        // it has the type.
        return parent instanceof ViewGroup ? ViewUtils.findFirstChildOfType((ViewGroup) parent, type) : null;
    }

    /**
     * @return every view under the root, depth first, that is neither one of the excluded views
     * nor an instance of one of the excluded types; the children of groups are searched too
     */
    public static List<View> findViews(ViewGroup root, List<View> excludedViews, List<Class> excludedTypes) {
        // Pre-order, so a group comes before its own children.
        List<View> found = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // An excluded child is still searched into below, so its descendants can be found.
            if (!excludedViews.contains(child) && !isInstance(child, excludedTypes)) {
                found.add(child);
            }
            if (child instanceof ViewGroup) {
                found.addAll(findViews((ViewGroup) child, excludedViews, excludedTypes));
            }
        }
        return found;
    }

    /**
     * @return the first view of the type under the root, searched depth first, or null
     */
    public static View findView(ViewGroup root, Class<? extends View> type) {
        // As with findChildOfType, the root itself is never returned.
        return ViewUtils.findFirstChildOfType(root, type);
    }

    private static boolean isInstance(View view, List<Class> types) {
        for (Class type : types) {
            // Subclasses of an excluded type are excluded too.
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
