/*
 * Puts a Flurry banner behind the BannerAdapter interface. initialize parses the ad space from the
 * JSON config. load takes the network's shared helper, builds a RelativeLayout container at the
 * fixed 320x50 banner size, creates a FlurryAdBanner on it and starts a fetch. Fetch results and
 * errors go through the shared FlurryAdCallbacks, while clicks go straight to the listener.
 * display shows the ad once and returns the container, and destroy frees the banner and releases
 * the helper taken in load.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.model.Dimension;
import com.bribetra.sdk.model.banner.BannerSize;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import org.json.JSONObject;

public final class FlurryBannerAdapter implements BannerAdapter {

    private FlurryNetwork network = null;
    private Context context = null;
    private BannerSize adSize = null;
    private FlurryAdapterConfig settings = null;
    private FlurryAdBanner banner = null;
    private ViewGroup container = null;
    /**
     * Makes display() idempotent: displayAd runs on the first call only, and later calls just
     * return the container.
     */
    private boolean displayed = false;
    BannerListener listener = null;
    /**
     * Only click, error and fetch events are forwarded; the other Flurry events are deliberately
     * no-ops.
     */
    private final FlurryAdBannerListener bannerListener = new FlurryAdBannerListener() {
        @Override
        public final void onAppExit(FlurryAdBanner adBanner) {

        }

        @Override
        public final void onClicked(FlurryAdBanner adBanner) {
            if (FlurryBannerAdapter.this.listener != null) {
                // The click is dropped when no listener is set; shouldReportEvents is passed on
                // exactly as given to the constructor.
                FlurryBannerAdapter.this.listener.onAdClicked(FlurryBannerAdapter.this, shouldReportEvents);
            }
        }

        @Override
        public final void onCloseFullscreen(FlurryAdBanner adBanner) {

        }

        @Override
        public final void onError(FlurryAdBanner adBanner, FlurryAdErrorType errorType, int errorCode) {
            // Errors and fetch results are both routed through the shared callbacks object, which
            // holds the delegate and listener.
            callbacks.onError(errorType, errorCode);
        }

        @Override
        public final void onFetched(FlurryAdBanner adBanner) {
            callbacks.onFetched();
        }

        @Override
        public final void onRendered(FlurryAdBanner adBanner) {

        }

        @Override
        public final void onShowFullscreen(FlurryAdBanner adBanner) {

        }

        @Override
        public final void onVideoCompleted(FlurryAdBanner adBanner) {

        }
    };
    boolean shouldReportEvents;
    FlurryAdCallbacks callbacks;

    public FlurryBannerAdapter(
        FlurryNetwork network,
        Context context,
        BannerSize adSize,
        boolean shouldReportEvents
    ) {
        this.network = network;
        this.context = context;
        this.adSize = adSize;
        this.shouldReportEvents = shouldReportEvents;

        // The callbacks object starts without a delegate or listener; setDelegate and
        // setBannerListener fill them in later.
        this.callbacks = new FlurryAdCallbacks(this);
    }

    @Override
    public final void setDelegate(AdapterDelegate delegate) {
        this.callbacks.delegate = delegate;
    }

    @Override
    public final void setParameters(AdapterParameters parameters) {

    }

    @Override
    public final void setBannerListener(BannerListener listener) {
        this.callbacks.bannerListener = listener;
        // The listener is kept in two places: the callbacks use their copy for fetch and error
        // reporting, and this field is used for clicks.
        this.listener = listener;
    }

    @Override
    public final void initialize(JSONObject jsonConfig) throws InvalidAdapterConfigException {
        this.settings = new FlurryAdapterConfig(jsonConfig);
    }

    @Override
    public final boolean supportsAutoRefresh(int refreshIntervalInSeconds) {
        // Auto refresh is refused for every interval, so each banner is loaded once.
        return false;
    }

    @Override
    public final void show() {
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final void load() {
        // This acquire is paired with the release in destroy.
        this.network.adapterHelper.acquire(this.context);
        this.container = new RelativeLayout(this.context);

        // The container size comes from the 320x50 banner converted with the display metrics,
        // whatever adSize the constructor received.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.container.setLayoutParams(
            new ViewGroup.LayoutParams(
                BannerSize.BANNER_320x50.getWidthPixels(dm),
                BannerSize.BANNER_320x50.getHeightPixels(dm)
            )
        );

        // settings must already be set by initialize, because its adSpace is read here.
        this.banner = new FlurryAdBanner(this.context, this.container, this.settings.adSpace);
        this.banner.setListener(this.bannerListener);
        this.banner.fetchAd();
    }

    @Override
    public final boolean isReady() {
        // Returns false before load and after destroy, since banner is null in both cases.
        return (this.banner != null && this.banner.isReady());
    }

    @Override
    public final void destroy() {
        if (this.banner != null) {
            this.banner.destroy();
        }

        // Clearing banner makes isReady report false after destroy.
        this.banner = null;

        this.network.adapterHelper.release();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final Dimension getAdSize() {
        // Reports the same fixed 320x50 size that load gives the container.
        return BannerSize.BANNER_320x50.toAdSize(context);
    }

    @Override
    public final View display() {
        // shown is set on every call; the banner created by load must exist by the time displayAd
        // runs the first time.
        callbacks.shown = true;
        if (!displayed) {
            displayed = true;
            this.banner.displayAd();
        }
        return this.container;
    }
}
