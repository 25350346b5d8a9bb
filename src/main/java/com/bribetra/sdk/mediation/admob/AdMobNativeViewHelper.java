package com.bribetra.sdk.mediation.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetra.sdk.util.view.ViewGroupHelper;
import com.bribetra.sdk.util.view.ViewUtils;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the views of a linked AdMob native ad, and undoes the link's wrapping.
 */
final class AdMobNativeViewHelper {
    final Context context;
    final ViewGroupHelper viewGroupHelper = new ViewGroupHelper();

    AdMobNativeViewHelper(Context context) {
        this.context = context;
    }

    /**
     * Puts the children that link moved into the AdMob wrapper back into the container, and drops
     * the wrapper.
     */
    static void removeNativeAdView(ViewGroup container) {
        // Only the first NativeAdView found is unwrapped; with none found, nothing changes.
        NativeAdView nativeAdView = ViewUtils.findFirstChildOfType(container, NativeAdView.class);
        if (nativeAdView == null) {
            return;
        }
        // The cast holds because a view found inside the container has a ViewGroup as its parent.
        ViewGroup wrapperParent = (ViewGroup) nativeAdView.getParent();
        wrapperParent.removeView(nativeAdView);
        // Only the wrapper's first child, and only if it is a ViewGroup, has its children moved
        // back; any other child of the wrapper is dropped along with it.
        if (nativeAdView.getChildCount() > 0 && nativeAdView.getChildAt(0) instanceof ViewGroup) {
            ViewUtils.moveChildren((ViewGroup) nativeAdView.getChildAt(0), wrapperParent);
        }
    }

    static MediaView findMediaView(ViewGroup group) {
        return ViewUtils.findFirstChildOfType(group, MediaView.class);
    }

    /**
     * @return the first text view, depth first, that shows the text, or null
     */
    static TextView findTextView(ViewGroup group, String text) {
        // text must be non-null, because contentEquals is called on it.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A match at a child wins over any match deeper in a later sibling; the search stops
            // at the first hit.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findTextView((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @return the image views of the tree, depth first
     */
    static List<ImageView> findImageViews(ViewGroup group) {
        List<ImageView> result = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An ImageView that is also a ViewGroup is added and never searched into; the views
            // found keep their child order.
            if (child instanceof ImageView) {
                result.add((ImageView) child);
            } else if (child instanceof ViewGroup) {
                result.addAll(findImageViews((ViewGroup) child));
            }
        }
        return result;
    }
}
