/*
 * Adapts Avocarrot native-asset ads to the SDK's native ad model. requestAd asks
 * NativeAssetsAdPool for an ad using the ad unit id from the settings built by loadConfig, so
 * loadConfig must run first. The pool's ad is kept in loadedAds until destroyAd destroys and
 * removes it. The shared adCallback turns the delivered NativeAssets into a NativeAdWrapper
 * holding the text, rating, icon, cover and AdChoices icon URL, and sends failures through
 * errorMapper. link binds a wrapper to the host view group and registers impression, click and
 * AdChoices views with the Avocarrot ad, and unlink undoes this, while the view-creation hooks
 * return null and the lifecycle hooks do nothing.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.AdChoicesView;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.model.ad.NativeViewOptions;
import com.bribetra.sdk.util.view.ViewFinder;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.AdChoice;
import com.avocarrot.sdk.nativeassets.model.Image;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Avocarrot Native Adapter implementation.
 */
public final class AvocarrotNativeAdapter extends com.bribetra.sdk.mediation.nativead.BaseNativeAdapter {

    private AvocarrotProvider provider = null;
    private Context context = null;
    // mediation settings
    private AvocarrotSettings settings = null;
    private JSONObject settingsJson = null;
    /**
     * Holds every ad object returned by the pool: requestAd adds one per request and destroyAd
     * removes it after destroying it.
     */
    private List<NativeAssetsAd> loadedAds = new ArrayList<>();
    // Error mapper
    ErrorMapper errorMapper = new ErrorMapper(this);
    // Listener
    com.bribetra.sdk.mediation.nativead.NativeAdListener listener = null;
    /**
     * One callback instance serves every request, so each handler works on the ad passed in rather
     * than on a field. onAdOpened is empty, so only loads, failures and clicks reach the SDK.
     */
    private final NativeAssetsAdCallback adCallback = new NativeAssetsAdCallback() {

        @Override
        public void onAdLoaded(NativeAssetsAd avocarrotNativeAd, NativeAssets nativeAssets) {
            // The wrapper keeps the Avocarrot ad, so link and unlink can later call its
            // registration methods through wrapper.ad.
            com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd> nativeAd = new com.bribetra.sdk.mediation.nativead.NativeAdWrapper<>(AvocarrotNativeAdapter.this, avocarrotNativeAd);

            nativeAd.setTitle(nativeAssets.getTitle());
            nativeAd.setDescription(nativeAssets.getText());
            nativeAd.setCallToAction(nativeAssets.getCallToAction());

            // Rating is optional; when it is absent the wrapper's rating field is left untouched.
            // Otherwise the value is cast to float.
            if (nativeAssets.getRating() != null) {
                nativeAd.rating = (float) nativeAssets.getRating().getValue();
            }

            // buildImage returns null for a missing asset, so icon and cover may each be null on
            // the wrapper.
            nativeAd.icon = AvocarrotNativeAdapter.buildImage(NativeAd.Image.Type.ICON, nativeAssets.getIcon());
            nativeAd.cover = AvocarrotNativeAdapter.buildImage(NativeAd.Image.Type.COVER, nativeAssets.getImage());

            // AdChoices
            com.bribetra.sdk.mediation.nativead.NativeAdWrapper.AdChoicesData acData;
            AdChoice adChoice = nativeAssets.getAdChoice();
            // With no AdChoice asset the wrapper's adChoices stays null; otherwise only the icon
            // URL is copied into the AdChoices data.
            if (adChoice == null) {
                acData = null;
            }
            else {
                acData = new com.bribetra.sdk.mediation.nativead.NativeAdWrapper.AdChoicesData();
                acData.iconUrl = adChoice.getIcon().getUrl();
            }
            nativeAd.adChoices = acData;

            // Reported only after every field has been filled, so whoever receives the load sees a
            // complete wrapper.
            AvocarrotNativeAdapter.this.onNativeAdLoaded(nativeAd);
        }

        @Override
        public void onAdFailed(NativeAssetsAd avocarrotNativeAd, ResponseStatus errorResponse) {
            // Avocarrot's ResponseStatus is translated by errorMapper into the SDK's failure value
            // before it reaches the base class.
            AvocarrotNativeAdapter.this.onNativeAdLoadFailed(AvocarrotNativeAdapter.this.errorMapper.map(errorResponse));
        }

        @Override
        public void onAdOpened(NativeAssetsAd avocarrotNativeAd) {
        }

        @Override
        public void onAdClicked(NativeAssetsAd avocarrotNativeAd) {
            // findNativeAd maps the Avocarrot ad back to its wrapper; the click is dropped when no
            // wrapper matches or no listener has been set.
            com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd> nativeAd = AvocarrotNativeAdapter.this.findNativeAd(avocarrotNativeAd);
            if (nativeAd != null && AvocarrotNativeAdapter.this.listener != null) {
                AvocarrotNativeAdapter.this.listener.onAdClicked(nativeAd);
            }
        }
    };

    public AvocarrotNativeAdapter(AvocarrotProvider provider, Context context) {
        super();
        this.provider = provider;
        this.context = context;
    }

    /**
     * Copies URL, width and height into image data tagged with the given type, for example ICON
     * for the icon asset; a null image yields null rather than an empty record.
     */
    static com.bribetra.sdk.mediation.nativead.NativeAdWrapper.ImageData buildImage(NativeAd.Image.Type type, Image image) {
        if (image == null) {
            return null;
        } else {
            com.bribetra.sdk.mediation.nativead.NativeAdWrapper.ImageData imageData = new com.bribetra.sdk.mediation.nativead.NativeAdWrapper.ImageData(type);
            imageData.url = image.getUrl();
            imageData.width = image.getWidth();
            imageData.height = image.getHeight();
            return imageData;
        }
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public JSONObject getConfigJson() {
        return this.settingsJson;
    }

    @Override
    public void loadConfig(JSONObject settingsToInit) throws InvalidConfigException {
        // The AvocarrotSettings constructor runs before either field is assigned, so if it throws
        // InvalidConfigException both fields keep their previous values.
        this.settings = new AvocarrotSettings(settingsToInit);
        this.settingsJson = settingsToInit;
    }

    @Override
    public void checkIntegration() {
        // Registers the default requirements, then requires Avocarrot's fullscreen VAST activity
        // declared with these config-change and theme attributes.
        ActivityRegistrar registrar = new ActivityRegistrar(this, this.context);
        registrar.registerDefaults();

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("android:configChanges", "orientation|screenSize");
        attributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
        registrar.checker.requireActivity("com.avocarrot.sdk.nativead.vast.FullscreenActivity", attributes);
    }


    @SuppressLint("MissingPermission")
    @Override
    protected void requestAd() {
        // Icon, image and AdChoices icon prefetching are all turned off, so the Avocarrot SDK does
        // not download them during the load; the wrapper carries only their URLs.
        NativeAssetsConfig.Builder configBuilder = new NativeAssetsConfig.Builder()
                .prefetchIcon(false)
                .prefetchImage(false)
                .prefetchAdChoiceIcon(false);

        // settings must already be set by loadConfig; the outcome arrives later through
        // adCallback, not through the returned object.
        NativeAssetsAd nativeAd = NativeAssetsAdPool.load(this.context, this.settings.adUnitId, configBuilder, this.adCallback);

        this.loadedAds.add(nativeAd);
    }

    @Override
    protected void destroyAd(Object ad) {
        // The object must be a NativeAssetsAd; it is destroyed first and then dropped from
        // loadedAds.
        NativeAssetsAd nativeAd = (NativeAssetsAd) ad;
        nativeAd.destroy();
        this.loadedAds.remove(ad);
    }

    @Override
    public boolean supportsMedia() {
        return false;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public Drawable createDrawable(Context context) {
        return null;
    }

    @Override
    public void unlink(NativeAd nativeAd) {
        // The cast expects a wrapper created by this adapter's callback; the views are
        // unregistered from the Avocarrot ad before the wrapper unbinds them.
        com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd> wrapper = (com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd>) nativeAd;
        wrapper.ad.unregisterViews();
        wrapper.unbindView();
    }

    @Override
    public void prepare(NativeAd ad) {
        // no operation required
    }

    @Override
    public void resume(Context context, NativeAd nativeAd) {
        // no operation required
    }

    @Override
    public void pause(Context context, NativeAd nativeAd) {
        // no operation required
    }

    @Override
    public void applyViewOptions(NativeAd ad, NativeViewOptions options) {
        // no operation required
    }

    @Override
    public boolean supportsFeature(int feature) {
        return false;
    }

    @Override
    public void link(NativeAd ad, ViewGroup rootContainerView) {
        com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd> wrapper = (com.bribetra.sdk.mediation.nativead.NativeAdWrapper<NativeAssetsAd>) ad;

        // The wrapper is bound to the container before the same container is registered for
        // impressions.
        wrapper.bindView(rootContainerView, false);
        wrapper.ad.registerViewForImpression(rootContainerView);

        // find the views that should handle clicks
        List<View> childViewsFound = ViewFinder.findViews(rootContainerView, Collections.emptyList(), Arrays.asList(new Class[]{ViewGroup.class, AdChoicesView.class}));

        // The collected views become the click targets; when none are found the whole container is
        // registered instead, so the ad still takes clicks.
        if (!childViewsFound.isEmpty()) {
            wrapper.ad.registerViewsForClick(childViewsFound);
        } else {
            com.bribetra.sdk.util.Logger.warn("Cannot find any content view when linking to view group. " +
                    "Are you sure to link with the parent view group of your native ad?");
            wrapper.ad.registerViewsForClick(Collections.singletonList(rootContainerView));
        }

        // The AdChoices view gets its own click registration; when it is missing only a warning is
        // logged and linking goes on.
        View adChoicesView = ViewFinder.findView(rootContainerView, AdChoicesView.class);
        if (adChoicesView != null) {
            wrapper.ad.registerAdChoiceViewForClick(adChoicesView);
        } else {
            com.bribetra.sdk.util.Logger.warn("Cannot find any AdChoicesView when linking to view group.");
        }

    }

    @Override
    public View createAdView(Context context, NativeAd ad) {
        return null;
    }

    @Override
    public View createMediaView(Context context, NativeAd ad, com.bribetra.sdk.model.media.MediaContentSize mediaContentViewSize, ViewGroup.LayoutParams mediaContentViewLayoutParams) {
        return null;
    }

    @Override
    public void setOptions(AdapterOptions options) {
        // no operation required
    }

    @Override
    public void setListener(com.bribetra.sdk.mediation.nativead.NativeAdListener listener) {
        // Only the click handler reads this listener, and it tolerates null.
        this.listener = listener;
    }

}
