/*
 * Loads Flurry native ads and turns each one into a MediationNativeAd. load takes the shared
 * helper and checks that a Flurry session exists before handing over to the base class's load.
 * requestAd creates a FlurryAdNative for each request, stores it in nativeAds and fetches it. When
 * an ad is fetched, the listener copies its text assets, rating, icon, cover and, if enabled, its
 * video URL into a MediationNativeAd and reports it with onAdLoaded; fetch errors become
 * NO_MORE_INVENTORY failures. registerAdView links the host view and makes it Flurry's tracking
 * view, and the rendering hooks return null or do nothing.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.mediation.InvalidAdapterConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterDelegate;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.AdapterParameters;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.AbstractNativeAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdListener;
import com.bribetra.sdk.model.layout.LayoutSpec;
import com.bribetra.sdk.model.template.AdTemplate;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class FlurryNativeAdapter extends AbstractNativeAdapter {

    FlurryNetwork network;
    private Context context;

    /**
     * Every FlurryAdNative created by requestAd is added here; destroy clears the list after the
     * base class's destroy.
     */
    private List<FlurryAdNative> nativeAds = new ArrayList<>();
    private FlurryAdapterConfig settings = null;
    private JSONObject json = null;
    /**
     * Holds the delegate given to setDelegate and supplies the adapter named in the no-session
     * error in load.
     */
    private FlurrySessionChecker sessionChecker = new FlurrySessionChecker(this);
    NativeAdListener listener = null;
    private FlurryAdNativeListener nativeListener = new FlurryAdNativeListener() {

        @Override
        public final void onAppExit(FlurryAdNative nativeAd) {

        }

        @Override
        public final void onClicked(FlurryAdNative nativeAd) {
            // When findAd returns null or no listener is set, the click is dropped.
            MediationNativeAd<FlurryAdNative> ad = FlurryNativeAdapter.this.findAd(nativeAd);
            if (ad != null && FlurryNativeAdapter.this.listener != null) {
                FlurryNativeAdapter.this.listener.onAdClicked(ad);
            }
        }

        @Override
        public final void onCloseFullscreen(FlurryAdNative nativeAd) {

        }

        @Override
        public final void onCollapsed(FlurryAdNative nativeAd) {

        }

        @Override
        public final void onError(FlurryAdNative nativeAd, FlurryAdErrorType errorType, int errorCode) {
            // Only FETCH errors are reported, with the numeric code as the message; errors of any
            // other type are ignored.
            if (errorType == FlurryAdErrorType.FETCH) {
                AdapterError error = new AdapterError(
                    FlurryNativeAdapter.this,
                    AdapterError.ErrorType.NO_MORE_INVENTORY,
                    Integer.toString(errorCode)
                );
                FlurryNativeAdapter.this.onAdFailed(error);
            }
        }

        @Override
        public final void onExpanded(FlurryAdNative nativeAd) {

        }

        @Override
        public final void onFetched(FlurryAdNative nativeAd) {
            MediationNativeAd ad = new MediationNativeAd<>(FlurryNativeAdapter.this, nativeAd);
            // Title and description stay unset when their assets are missing; each asset is looked
            // up once for the check and again for its value.
            if (nativeAd.getAsset("headline") != null) {
                ad.setTitle(nativeAd.getAsset("headline").getValue());
            }
            if (nativeAd.getAsset("summary") != null) {
                ad.setDescription(nativeAd.getAsset("summary").getValue());
            }
            // The call to action falls back to "Open" when the callToAction asset is missing.
            ad.setCallToAction(
                nativeAd.getAsset("callToAction") != null ?
                    nativeAd.getAsset("callToAction").getValue() :
                    "Open"
            );

            ad.rating = parseRating(nativeAd);

            ad.icon = buildImage(NativeAd.Image.Type.ICON, nativeAd.getAsset("secBrandingLogo"));
            // The icon comes from the secBrandingLogo asset and the cover from secOrigImg;
            // buildImage returns null for either one when its asset is missing.
            ad.cover = buildImage(NativeAd.Image.Type.COVER, nativeAd.getAsset("secOrigImg"));

            // With video enabled in the network config, ad.video is set explicitly, to null when
            // no videoUrl asset exists; with video disabled it is left untouched.
            if (FlurryNativeAdapter.this.network.config.videoEnabled) {
                FlurryAdNativeAsset videoAsset = nativeAd.getAsset("videoUrl");
                MediationNativeAd.Video video;
                if (videoAsset == null) {
                    video = null;
                } else {
                    video = new MediationNativeAd.Video();
                    video.url = videoAsset.getValue();
                }
                ad.video = video;
            }

            FlurryNativeAdapter.this.onAdLoaded(ad);
        }

        @Override
        public final void onImpressionLogged(FlurryAdNative nativeAd) {

        }

        @Override
        public final void onShowFullscreen(FlurryAdNative nativeAd) {

        }
    };

    public FlurryNativeAdapter(
        FlurryNetwork network,
        Context context
    ) {
        this.network = network;
        this.context = context;
    }

    /**
     * Returns null for a missing asset; otherwise it returns an image of the given type whose URL
     * is the asset's string value.
     */
    static MediationNativeAd.MediationImage buildImage(NativeAd.Image.Type type, FlurryAdNativeAsset asset) {
        if (asset == null) {
            return null;
        }
        MediationNativeAd.MediationImage image = new MediationNativeAd.MediationImage(type);
        image.url = asset.getValue();
        return image;
    }

    /**
     * Reads appRating as "value/scale" and returns their ratio; for example "4.5/5" splits into
     * 4.5 and 5 and gives 0.9. A missing asset, a split that does not give exactly two parts
     * ("4.5" or "1/2/3"), or a part that is not a number gives null. A scale of "0" gives Infinity
     * or NaN from float division, not an exception.
     */
    static Float parseRating(FlurryAdNative nativeAd) {
        if (nativeAd.getAsset("appRating") == null) {
            return null;
        }

        String[] fields = nativeAd.getAsset("appRating").getValue().split("/");
        if (fields.length != 2) {
            return null;
        }

        try {
            return Float.parseFloat(fields[0]) / Float.parseFloat(fields[1]);
        } catch (Throwable e) {
            // ignore.
        }

        return null;
    }

    @Override
    public final void setDelegate(AdapterDelegate delegate) {
        super.setDelegate(delegate);
        // The delegate is also stored on sessionChecker because load reads it from there to report
        // the no-session error.
        this.sessionChecker.delegate = delegate;
    }

    @Override
    public final void initialize(JSONObject jsonConfig) throws InvalidAdapterConfigException {
        this.settings = new FlurryAdapterConfig(jsonConfig);
        // The raw JSON is kept so getJson can return it unchanged.
        this.json = jsonConfig;
    }

    @Override
    public final void load() {
        // Paired with the release in destroy.
        this.network.adapterHelper.acquire(this.context);

        // If no session available, we can't load the ad
        boolean sessionAvailable;
        // A missing Flurry session is reported as NO_MORE_INVENTORY, and only when a delegate is
        // set; super.load() is skipped either way.
        if (FlurryAgent.getSessionId() == null) {
            AdapterError error = new AdapterError(
                this.sessionChecker.adapter,
                AdapterError.ErrorType.NO_MORE_INVENTORY,
                "No session available to load Flurry ad."
            );
            AdapterDelegate delegate = this.sessionChecker.delegate;
            if (delegate != null) {
                delegate.onLoadError(error);
            }
            sessionAvailable = false;
        } else {
            sessionAvailable = true;
        }
        if (!sessionAvailable) {
            return;
        }

        super.load();
    }

    @Override
    protected final void destroyOriginalAd(Object adObject) {
        ((FlurryAdNative) adObject).destroy();
    }

    @Override
    protected final void requestAd() {
        // A new FlurryAdNative is made for each request, and all of them share nativeListener,
        // which tells them apart by the nativeAd argument.
        FlurryAdNative nativeAd = new FlurryAdNative(this.context, this.settings.adSpace);
        nativeAd.setListener(this.nativeListener);
        nativeAd.fetchAd();
        this.nativeAds.add(nativeAd);
    }

    @Override
    public final boolean supportsAutoRefresh(int minimumRefreshIntervalInSeconds) {
        return false;
    }

    @Override
    public final void destroy() {
        super.destroy();

        this.nativeAds.clear();

        this.network.adapterHelper.release();
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    @Override
    public final void prepareAd(NativeAd ad) {

    }

    @Override
    public final void registerAdView(NativeAd ad, ViewGroup adView) {
        MediationNativeAd nativeAd = (MediationNativeAd) ad;

        // The view is linked first and then set as Flurry's tracking view; unregisterAdView undoes
        // both steps.
        nativeAd.link(adView, false);

        ((FlurryAdNative) nativeAd.networkAd).setTrackingView(adView);
    }

    @Override
    public final void unregisterAdView(NativeAd ad) {
        MediationNativeAd nativeAd = (MediationNativeAd) ad;
        nativeAd.unlink();
        ((FlurryAdNative) nativeAd.networkAd).removeTrackingView();
    }

    /**
     * The AdChoices, media view, rendering and icon hooks here return null or false or do nothing,
     * so this adapter supplies no views or custom rendering of its own.
     */
    @Override
    public final View createAdChoicesView(Context context) {
        return null;
    }

    @Override
    public final View createMediaView(Context context, NativeAd ad) {
        return null;
    }

    @Override
    public final void applyLayout(NativeAd ad, LayoutSpec layout) {

    }

    @Override
    public final View renderAdView(Context context, NativeAd ad, AdTemplate template, ViewGroup.LayoutParams layoutParams) {
        return null;
    }

    @Override
    public final Drawable getAdChoicesIcon(Context context) {
        return null;
    }

    @Override
    public final boolean hasCustomRendering() {
        return false;
    }

    @Override
    public final void setParameters(AdapterParameters parameters) {

    }

    @Override
    public final void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }


    @Override
    public final void attachMediaView(Context context, NativeAd ad) {

    }

    @Override
    public final void attachIconView(Context context, NativeAd ad) {

    }

    @Override
    public final void show() {
    }
}
