package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.core.NativeAdLoader;
import com.bribetra.sdk.g.b.impression.ImpressionTracker;
import com.bribetra.sdk.model.ad.AdRequestConfig;

/**
 * A native ad of a network: the texts and images taken from the network's ad, which it keeps, and
 * the view group that it is linked to.
 *
 * @param <T> the network's ad
 */
public class MediationNativeAd<T> extends NativeAd {

    public final NativeAdapter adapter;
    public final T networkAd;
    public boolean mediaViewSupported;
    public boolean clickHandledByNetwork;
    /** How the network draws the ad: the icon itself, and the cover or the icon in its MediaView. */
    public boolean rendersIconNatively;
    public boolean usesMediaView;
    public boolean coverInMediaView;
    public boolean usesIconView;
    public boolean videoEnabled;
    public MediationImage icon;
    public MediationImage cover;
    public Float rating;
    public Video video;
    public AdChoices adChoices;
    /**
     * Final, so release() on it stops this ad's clicks for good.
     */
    public final ClickHandler clickHandler = new ClickHandler();
    public final Binding binding = new Binding();
    /** Set by the core: where the ad comes from, its loader, its request and its context. */
    public String adSource;
    public NativeAdLoader loader;
    public AdRequestConfig requestInfo;
    public Context adContext;
    private ImpressionTracker impressionTracker;
    private String title;
    private String description;
    private String callToAction;

    /**
     * The adapter and network ad are fixed for the ad's life; the adapter gets the clicks of the
     * linked group.
     */
    public MediationNativeAd(NativeAdapter adapter, T networkAd) {
        this.adapter = adapter;
        this.networkAd = networkAd;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCallToAction() {
        return this.callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public MediationImage getIcon() {
        return this.icon;
    }

    /**
     * The one tracker of this ad's impression: the one last attached, else one made on first use.
     */
    public synchronized ImpressionTracker getImpressionTracker() {
        // Made lazily under the lock, so concurrent first calls share one tracker.
        if (this.impressionTracker == null) {
            this.impressionTracker = new ImpressionTracker(this);
        }
        return this.impressionTracker;
    }

    /**
     * Replaces any lazily made tracker; null makes the next get create a fresh one.
     */
    public synchronized void setImpressionTracker(ImpressionTracker impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    /**
     * Binds the ad to its view group; when the SDK handles the clicks, a click on the group is
     * handed to the adapter.
     */
    public void link(ViewGroup viewGroup, boolean handleClicks) {
        // Recorded even when the network handles clicks, so unlink() still clears it.
        this.binding.viewGroup = viewGroup;
        if (handleClicks) {
            // Setting a click listener also makes the group clickable; the adapter's onAdClicked
            // decides what a click does.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediationNativeAd.this.adapter.onAdClicked(view.getContext(), MediationNativeAd.this);
                }
            });
        }
    }

    public void unlink() {
        // Lets unlink() run twice, or before any link.
        if (this.binding.viewGroup != null) {
            this.binding.viewGroup.setOnClickListener(null);
            // Removing the listener leaves the group clickable, so that is reset too.
            this.binding.viewGroup.setClickable(false);
        }
        this.binding.viewGroup = null;
    }

    /**
     * The view group that the ad is linked to, or null.
     */
    public static final class Binding {
        public ViewGroup viewGroup;
    }

    /**
     * The video of a network's native ad.
     */
    public static final class Video {
        public String url;
        public String userAgent;
    }

    /**
     * The AdChoices mark of a network's native ad.
     */
    public static class AdChoices {
        public String iconUrl;
    }

    /**
     * An image of a network's native ad.
     */
    public static class MediationImage extends NativeAd.Image {
        public String userAgent;

        public MediationImage(NativeAd.Image.Type type) {
            super(type);
        }
    }

    /**
     * Opens the ad's click URL in the app that views it, until the ad is released.
     */
    public static final class ClickHandler {
        private boolean released;

        public void openUrl(Context context, String url) {
            // Once released, clicks open nothing; nothing resets the flag.
            if (this.released) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed when the context is not an activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws ActivityNotFoundException when no app can view the url; it is not caught
            // here.
            context.startActivity(intent);
        }

        public void release() {
            this.released = true;
        }
    }
}
