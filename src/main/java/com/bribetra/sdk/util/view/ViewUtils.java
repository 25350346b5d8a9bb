package com.bribetra.sdk.util.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches and rearranges view trees.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * @return the first view of the type among the group's children, searched depth first, or null
     */
    public static <T extends View> T findFirstChildOfType(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A match is returned before its own children are searched, so in each branch the
            // outermost match wins.
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findFirstChildOfType((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int getWidth(ViewGroup.LayoutParams layoutParams) {
        return layoutParams.width;
    }

    public static int getHeight(ViewGroup.LayoutParams layoutParams) {
        return layoutParams.height;
    }

    /**
     * Moves every child of one group, in order and with its layout params, into another.
     */
    public static void moveChildren(ViewGroup from, ViewGroup to) {
        // Collected before removal, since removing shifts the indexes the loop reads.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < from.getChildCount(); i++) {
            children.add(from.getChildAt(i));
        }
        // Removed first, since addView throws for a view that still has a parent.
        from.removeAllViews();
        for (View child : children) {
            to.addView(child, child.getLayoutParams());
        }
    }
}
