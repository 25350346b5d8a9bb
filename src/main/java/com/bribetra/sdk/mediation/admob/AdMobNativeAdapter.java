/*
 * Adapts AdMob unified native ads to the SDK's NativeAdapter contract. The host configures it
 * through setConfig, setNativeAdOptions, setAdCount and setCallback, then calls load. load builds
 * an AdLoader from the ad unit id and the provider's video settings and requests adCount ads. Each
 * UnifiedNativeAd that arrives is wrapped as a MediationNativeAd with its title, body, call to
 * action and icon copied, and is stored in ads; the callback helper is told once the loader stops
 * loading. link wraps the publisher's container in a UnifiedNativeAdView, maps child views to
 * AdMob asset views and hands over the network ad, and unlink removes that wrapper again. The ads
 * list and the loader are shared by loading, linking and destroy.
 */
package com.bribetra.sdk.mediation.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.integration.ConfigException;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.exception.integration.MissingConfigException;
import com.bribetra.sdk.exception.runtime.layout.InvalidLayoutException;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationCallback;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.MediationUserInfo;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdapter;
import com.bribetra.sdk.mediation.nativead.ViewLinker;
import com.bribetra.sdk.model.callback.NativeAdCallback;
import com.bribetra.sdk.model.rendering.MediaRenderingOptions;
import com.bribetra.sdk.util.display.DisplayUtils;
import com.bribetra.sdk.util.view.LayoutParamsFactory;
import com.bribetra.sdk.util.view.ViewGroupHelper;
import com.bribetra.sdk.util.view.ViewUtils;
import com.bribetra.sdk.view.MediaContainerLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class AdMobNativeAdapter implements NativeAdapter {

    // Attributes //

    private AdMobProvider provider;
    private Context context;
    /**
     * Null until load builds it. The loaded listener asks it whether more ads are still pending,
     * and destroy sets it back to null.
     */
    AdLoader loader = null;
    private NativeAdOptions adOptions;
    /**
     * Filled by unifiedAdLoadedListener in arrival order. isLoaded is true as soon as this list
     * holds one ad, and destroy empties it.
     */
    List<MediationNativeAd> ads = new ArrayList<>();
    /**
     * Number of ads passed to loadAds; it stays 0 until setAdCount is called.
     */
    private int adCount;
    /**
     * Both this field and settings stay null until setConfig succeeds. load reads
     * settings.adUnitId, so setConfig must come first.
     */
    private JSONObject configJson = null;
    private AdMobAdapterConfig settings = null;
    // Callbacks
    AdMobCallbackHelper callback = new AdMobCallbackHelper(this);

    // Constructors //

    public AdMobNativeAdapter(AdMobProvider pProvider, Context pContext) {
        this.provider = pProvider;
        this.context = pContext;
    }

    // NativeAdapter //

    @Override
    public void setUserInfo(MediationUserInfo pUserInfo) {
    }

    @Override
    public void onAdShown(Context pContext, NativeAd pNativeAd) {
    }

    @Override
    public void onAdClicked(Context pContext, NativeAd pNativeAd) {
    }

    @Override
    public View createNetworkBadgeView(Context pContext) {
        return null;
    }

    @Override
    public Drawable getNetworkBadgeDrawable(Context pContext) {
        return null;
    }

    @Override
    public View createAdChoicesView(Context pContext, NativeAd pNativeAd) {
        return null;
    }

    /**
     * Builds a MediaContainerLayout sized from the renderer options and the ad's aspect ratio,
     * with an AdMob MediaView inside it. The casts require a MediationNativeAd that wraps a
     * UnifiedNativeAd, which is what the loaded listener creates.
     */
    @Override
    public View createMediaView(Context pContext, NativeAd pNativeAd, MediaRenderingOptions pRenderer, ViewGroup.LayoutParams pViewGroupLayoutParams) {
        MediationNativeAd nativeAd = (MediationNativeAd) pNativeAd;
        UnifiedNativeAd admobUnifiedNativeAd = (UnifiedNativeAd) nativeAd.networkAd;

        MediaContainerLayout result = new MediaContainerLayout(pContext);
        result.setLayoutParams(pViewGroupLayoutParams);

        result.sizing = pRenderer.mediaSizing;
        result.alignment = pRenderer.mediaAlignment;

        final VideoController vc = admobUnifiedNativeAd.getVideoController();
        // Video takes precedence. The ratio comes from the VideoController, and the container
        // keeps the renderer's minimum width, converted from dp to pixels.
        if (vc.hasVideoContent()) {
            result.setMinimumWidth(DisplayUtils.dpToPx(pContext, pRenderer.mediaMinWidth));
            result.aspectRatio = vc.getAspectRatio();

        } else if (!admobUnifiedNativeAd.getImages().isEmpty()) {
            com.google.android.gms.ads.formats.NativeAd.Image image = admobUnifiedNativeAd.getImages().get(0);
            // Otherwise the first image's intrinsic size gives the ratio: a 1200x628 drawable
            // gives about 1.91. The double cast stops integer division from truncating it to 1.
            // With no video and no images, aspectRatio keeps its default.
            result.aspectRatio = image.getDrawable().getIntrinsicWidth() / (double) image.getDrawable().getIntrinsicHeight();
        }

        MediaView admobMediaView = new MediaView(pContext);

        result.addView(admobMediaView);

        return result;
    }

    /**
     * Removes, through the helper, the wrapper that link inserted, but only while the ad is still
     * bound to a view group. The ad's own binding is cleared afterwards.
     */
    @Override
    public void unlink(NativeAd pNativeAd) {
        MediationNativeAd nativeAd = (MediationNativeAd) pNativeAd;

        ViewGroup nativeAdViewGroup = nativeAd.binding.viewGroup;
        if (nativeAdViewGroup != null) {
            AdMobNativeViewHelper.removeNativeAdView(nativeAdViewGroup);
        }

        nativeAd.unlink();
    }

    /**
     * Reads settings, adOptions and adCount, so setConfig, setNativeAdOptions and setAdCount must
     * all be called before this.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void load() {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this.context, this.settings.adUnitId).
                forUnifiedNativeAd(this.unifiedAdLoadedListener).withAdListener(this.adListener);

        AdMobConfig adMobProviderConfig = this.provider.config;
        VideoOptions videoOptions = null;
        // Custom video options are built only when the provider config asks for them; otherwise
        // null is passed to the AdMob NativeAdOptions builder.
        if (adMobProviderConfig.customVideoOptions) {
            videoOptions = new VideoOptions.Builder().
                    setStartMuted(adMobProviderConfig.startMuted).
                    build();
        }

        this.loader = adLoaderBuilder.withNativeAdOptions(
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        ).build();

        AdRequest request = this.provider.buildRequest().build();

        // This check runs after the loader and the request are built but before loadAds. If the
        // options do not use a media view for the cover, an INTEGRATION error goes through the
        // callback helper and no ads are requested.
        if (!this.adOptions.usesMediaViewForCover()) {
            AdapterError integrationError = new AdapterError(
                    this,
                    AdapterError.ErrorType.INTEGRATION,
                    "AdMob requires a NativeAdMediaView to display the cover."
            );
            this.callback.onError(integrationError);
            return;
        }

        // Each requested ad arrives on its own at unifiedAdLoadedListener, and a failure arrives
        // at adListener.
        this.loader.loadAds(request, this.adCount);
    }

    @Override
    public void prepare(NativeAd pNativeAd) {
    }

    @Override
    @SneakyThrows
    public void link(NativeAd pNativeAd, ViewGroup pAdContainer) {
        final MediationNativeAd nativeAd = (MediationNativeAd) pNativeAd;
        nativeAd.link(pAdContainer, false);

        try {

            final AdMobNativeViewHelper viewHelper = new AdMobNativeViewHelper(this.context);

            final NativeAdView rootAdView = ViewUtils.findFirstChildOfType(
                    pAdContainer,
                    NativeAdView.class
            );
            // A NativeAdView left in the container from an earlier link is removed through the
            // helper before a new wrapper is built.
            if (rootAdView != null) {
                AdMobNativeViewHelper.removeNativeAdView(pAdContainer);
            }

            // The MediaView must already be in the publisher's layout. Without it, linking stops
            // here and the exception carries the guidance lines below.
            if (AdMobNativeViewHelper.findMediaView(pAdContainer) == null) {
                throw new IntegrationException(
                        "Unable to find a MediaView inside the native ad view group. To solve this issue:",
                        Arrays.asList(
                                "- Make sure you include the NativeAdMediaView in you native ad layout.",
                                "- Make sure you call setNativeAd() on the NativeAdMediaView before calling BribeTra.Native.link() on low-level implementation."
                        )
                );
            }

            UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(viewHelper.context);

            ViewGroupHelper viewGroupHelper = viewHelper.viewGroupHelper;
            // The container's layout params give the width and height of the inner FrameLayout
            // params, so a container without layout params is rejected.
            if (pAdContainer.getLayoutParams() == null) {
                throw new InvalidLayoutException(
                        "AdMob native ad cannot be linked to view group without layout params."
                );
            }
            ViewGroup.LayoutParams lp = pAdContainer.getLayoutParams();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    ViewUtils.getWidth(lp),
                    ViewUtils.getHeight(lp)
            );
            if (pAdContainer.getLayoutParams() == null) {
                throw new InvalidLayoutException(
                        "View group must have valid layout params."
                );
            } else {
                // The container's children move into a new container that gets copies of the
                // container's layout params. That new container goes inside the
                // UnifiedNativeAdView, and the UnifiedNativeAdView is then added to the original
                // container, so every asset view lies inside the AdMob wrapper.
                ViewGroup viewGroupRemains = viewGroupHelper.createContainer(
                        pAdContainer
                );

                viewGroupHelper.getLayoutParamsFactory(pAdContainer).copyLayoutParams(
                        pAdContainer,
                        viewGroupRemains
                );

                ViewUtils.moveChildren(pAdContainer, viewGroupRemains);

                // The factory comes from the container itself and converts the container's layout
                // params for the wrapper, which is added as the container's child.
                LayoutParamsFactory nativeAdViewLayoutParamsFactory = viewGroupHelper.getLayoutParamsFactory(
                        pAdContainer
                );

                nativeAdView.addView(
                        viewGroupRemains,
                        flp
                );

                pAdContainer.addView(
                        nativeAdView,
                        nativeAdViewLayoutParamsFactory.convert(
                                pAdContainer.getLayoutParams()
                        )
                );
            }

            // Asset views are found by their text. The TextView the helper finds for the ad's
            // title, body or call to action is registered for that asset, and an asset with no
            // matching view stays unregistered.
            if (nativeAd.getTitle() != null) {
                TextView adTitleTextView = AdMobNativeViewHelper.findTextView(nativeAdView, nativeAd.getTitle());
                if (adTitleTextView != null) {
                    nativeAdView.setHeadlineView(adTitleTextView);
                }
            }
            if (nativeAd.getDescription() != null) {
                TextView adDescriptionTextView = AdMobNativeViewHelper.findTextView(nativeAdView, nativeAd.getDescription());
                if (adDescriptionTextView != null) {
                    nativeAdView.setBodyView(adDescriptionTextView);
                }
            }
            if (nativeAd.getCallToAction() != null) {
                TextView adCtaTextView = AdMobNativeViewHelper.findTextView(nativeAdView, nativeAd.getCallToAction());
                if (adCtaTextView != null) {
                    nativeAdView.setCallToActionView(adCtaTextView);
                }
            }
            // When the ad has an icon, it is assigned to the first ImageView found in the wrapper,
            // whatever that view displays.
            if (nativeAd.getIcon() != null) {
                List<ImageView> imageViewList = AdMobNativeViewHelper.findImageViews(nativeAdView);
                if (!imageViewList.isEmpty()) {
                    nativeAdView.setIconView(
                            imageViewList.get(0)
                    );
                }
            }

            MediaView mediaView = AdMobNativeViewHelper.findMediaView(nativeAdView);
            if (mediaView != null) {
                nativeAdView.setMediaView(mediaView);
            }

            // The ad is handed to the wrapper only after its asset views have been registered
            // above.
            nativeAdView.setNativeAd((UnifiedNativeAd) nativeAd.networkAd);

        } catch (IntegrationException exception) {
            // Undoes the binding made at the top before rethrowing, so a failed link leaves the ad
            // unbound.
            nativeAd.unlink();
            throw exception;
        }
    }

    @Override
    public void setNativeAdCallback(NativeAd pNativeAd, NativeAdCallback pCallback) {
    }

    @Override
    public void setAdCount(int pAdCount) {
        this.adCount = pAdCount;
    }

    @Override
    public void setCallback(MediationCallback pCallback) {
        this.callback.mediationCallback = pCallback;
    }

    @Override
    public boolean supportsParam(int pParamId) {
        return false;
    }

    @Override
    public void setConfig(JSONObject pConfigJson) throws ConfigException {
        // A null config fails with MissingConfigException naming the provider. Otherwise both the
        // raw JSON and the parsed settings are replaced.
        if (pConfigJson == null) {
            throw new MissingConfigException(this.provider.getName());
        }
        this.configJson = pConfigJson;
        this.settings = new AdMobAdapterConfig(pConfigJson);
    }

    @Override
    public AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public boolean handlesRendering() {
        return false;
    }

    @Override
    public JSONObject getConfigJson() {
        return this.configJson;
    }

    @Override
    public void setViewLinker(ViewLinker pViewLinker) {
    }

    @Override
    public void setNativeAdOptions(NativeAdOptions pAdOptions) {
        this.adOptions = pAdOptions;
    }

    @Override
    public List<MediationNativeAd> getAds() {
        return this.ads;
    }

    @Override
    public void checkIntegration() {

    }

    @Override
    public boolean isLoaded() {
        // True once at least one ad has arrived, even while more of the requested batch are still
        // loading.
        return !this.ads.isEmpty();
    }

    /**
     * Afterwards isLoaded returns false and getAds returns an empty list until a new load delivers
     * ads.
     */
    @Override
    public void destroy() {
        for (MediationNativeAd nativeAd : this.ads) {
            if (nativeAd.networkAd instanceof NativeAppInstallAd) {
                NativeAppInstallAd ad = (NativeAppInstallAd) nativeAd.networkAd;
                ad.destroy();
            }
            if (nativeAd.networkAd instanceof NativeContentAd) {
                NativeContentAd ad = (NativeContentAd) nativeAd.networkAd;
                ad.destroy();
            }
        }

        this.ads.clear();

        this.loader = null;
    }

    // Private //

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            try {
                // Runs once for each ad the loader delivers.
                MediationNativeAd result = new MediationNativeAd<>(AdMobNativeAdapter.this, unifiedNativeAd);

                // These flags tell the SDK that this ad shows its media in a MediaView and that
                // AdMob handles its clicks.
                result.mediaViewSupported = true;
                result.clickHandledByNetwork = true;
                result.setTitle(unifiedNativeAd.getHeadline());
                result.setDescription(unifiedNativeAd.getBody());
                result.setCallToAction(unifiedNativeAd.getCallToAction());

                NativeAd.Image.Type iconType = NativeAd.Image.Type.ICON;
                com.google.android.gms.ads.formats.NativeAd.Image admobIcon = unifiedNativeAd.getIcon();
                MediationNativeAd.MediationImage icon = null;
                // An ad without an icon keeps icon null. Otherwise the icon's URI and its
                // drawable's intrinsic pixel size are copied.
                if (admobIcon != null) {
                    icon = new MediationNativeAd.MediationImage(iconType);
                    icon.url = admobIcon.getUri().toString();
                    icon.width = admobIcon.getDrawable().getIntrinsicWidth();
                    icon.height = admobIcon.getDrawable().getIntrinsicHeight();
                }
                result.icon = icon;

                AdMobNativeAdapter.this.ads.add(result);

                // isLoading stays true while more of the batch are pending. With adCount 3,
                // onAdLoaded therefore fires after the third ad arrives, not after each one.
                if (!AdMobNativeAdapter.this.loader.isLoading()) {
                    AdMobNativeAdapter.this.callback.onAdLoaded();
                }
            } catch (Throwable t) {
                // A failure while wrapping an ad counts as a load error only if no ad has been
                // collected yet. When earlier ads are already in the list, success is reported
                // instead, so those ads remain usable.
                if (AdMobNativeAdapter.this.ads.isEmpty()) {
                    AdMobNativeAdapter.this.callback.onError(new AdapterError(
                            AdMobNativeAdapter.this.callback.adapter,
                            AdapterError.ErrorType.UNKNOWN,
                            t
                    ));
                } else {
                    AdMobNativeAdapter.this.callback.onAdLoaded();
                }
            }
        }
    };

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The AdMob error code is passed unchanged to the callback helper.
            AdMobNativeAdapter.this.callback.onAdFailedToLoad(errorCode);
        }
    };

}
