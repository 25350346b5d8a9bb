/*
 * Loads Mobvista native campaigns and exposes them to the mediation layer as MediationNativeAd
 * wrappers. The expected order is loadConfig, then setAdCount, then load. load builds an
 * MvNativeHandler for the configured unit and passes it the ad count and the provider's
 * videoSupport flag. When the SDK returns campaigns, adListener wraps each one, appends it to the
 * ads list and reports success or failure to the load listener. registerView and unregisterView
 * link views through that same handler, createView builds a media view for video, and clicks from
 * either listener are matched back to their wrapper by campaign identity.
 */
package com.bribetra.sdk.mediation.mobvista;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.config.ConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.model.ad.AdSizing;
import com.bribetra.sdk.model.view.ViewConfig;
import com.bribetra.sdk.mediation.AdConfigData;
import com.bribetra.sdk.mediation.AdError;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.ProviderAdListener;
import com.bribetra.sdk.mediation.ProviderSettings;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.NativeAdEventListener;
import com.bribetra.sdk.mediation.nativead.NativeAdProvider;
import com.mobvista.msdk.nativex.view.MVMediaView;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.mobvista.msdk.out.OnMVMediaViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class NativeAdapter implements NativeAdProvider {

    /**
     * Its config is read at load, at view creation and for every loaded campaign, so the provider
     * must have been initialised before any of these run.
     */
    MobvistaProvider provider = null;
    private Context context = null;
    private MvNativeHandler handler = null;
    /**
     * Each successful load appends to this list and only release clears it, so wrappers from
     * earlier loads stay in it.
     */
    List<MediationNativeAd> ads = new ArrayList<>();
    /**
     * Zero until setAdCount is called; load sends it to the SDK as "ad_num".
     */
    private int adCount;
    /**
     * Raw configuration kept for getJson, alongside the parsed adConfig.
     */
    private JSONObject json = null;
    private AdConfig adConfig = null;
    ProviderAdListener loadListener = null;
    NativeAdEventListener showListener = null;

    public NativeAdapter(MobvistaProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public void requireManifestEntries() {
        // do nothing
    }

    @Override
    public boolean isSupported(int adFormat) {
        return false;
    }

    @Override
    public void load() {
        ProviderConfig config = this.provider.config;

        // Starts from the SDK's default property map for the unit and adds the ad count and video
        // flag on top.
        Map map = MvNativeHandler.getNativeProperties(this.adConfig.unitId);
        map.put("ad_num", this.adCount);
        map.put("videoSupport", config.videoSupport);

        // Replaced on every load; registerView, unregisterView and release all act on the most
        // recent handler.
        this.handler = new MvNativeHandler(map, this.context);
        this.handler.setAdListener(this.adListener);

        this.handler.load();
    }

    @Override
    public boolean hasAds() {
        // True once any campaign has been wrapped, and stays true until release.
        return this.ads.size() > 0;
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public List<MediationNativeAd> getAds() {
        return this.ads;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public void onAdDisplayed(NativeAd nativeAd) {
        // ignored
    }

    @Override
    public void onAdShown(Context context, NativeAd nativeAd) {
    }

    @Override
    public void onAdHidden(Context context, NativeAd nativeAd) {
    }

    @Override
    public void bindView(NativeAd nativeAd, AdSizing adSize) {
    }

    @Override
    public void unregisterView(NativeAd nativeAd) {
        // The casts assume the ad came from this adapter, whose wrappers hold a Campaign as
        // networkAd.
        MediationNativeAd mna = (MediationNativeAd) nativeAd;
        Campaign campaign = (Campaign) mna.networkAd;

        // The handler is told before the ad is detached, since it uses the view set by
        // registerView, which must have run first.
        this.handler.unregisterView(mna.binding.viewGroup, campaign);

        mna.unlink();
    }

    @Override
    public void release() {
        if (this.handler != null) {
            // The SDK handler is released before the reference is dropped; calling release with no
            // load done skips this step.
            this.handler.release();
        }

        // Clearing the list also means late click callbacks match no old wrapper, because both
        // click lookups scan this list.
        this.ads.clear();
        this.handler = null;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View createView(Context context, NativeAd nativeAd) {
        return null;
    }

    @Override
    public void registerView(NativeAd nativeAd, ViewGroup nativeAdLayout) {
        MediationNativeAd mna = (MediationNativeAd) nativeAd;
        Campaign campaign = (Campaign) mna.networkAd;

        // The wrapper is linked to the layout before the handler registers it; unregisterView
        // later reads the layout back from the wrapper's binding.
        mna.link(nativeAdLayout, false);

        this.handler.registerView(nativeAdLayout, campaign);
    }

    @Override
    public View createView(Context context, NativeAd nativeAd, ViewConfig viewConfig, ViewGroup.LayoutParams layoutParams) {
        // Only this overload builds a view: an MVMediaView showing the campaign, with fullscreen
        // allowed per the provider config and clicks routed through mediaViewListener.
        MediationNativeAd mna = (MediationNativeAd) nativeAd;
        Campaign campaign = (Campaign) mna.networkAd;
        ProviderConfig config = this.provider.config;

        MVMediaView mvMediaView = new MVMediaView(context);

        mvMediaView.setOnMediaViewListener(this.mediaViewListener);
        mvMediaView.setIsAllowFullScreen(config.allowFullScreen);
        mvMediaView.setLayoutParams(layoutParams);
        mvMediaView.setNativeAd(campaign);

        return mvMediaView;
    }

    @Override
    public void setOptions(NativeAdOptions nativeAdOptions) {
        // ignore
    }

    @Override
    public void setLoadListener(ProviderAdListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setShowListener(NativeAdEventListener listener) {
        this.showListener = listener;
    }

    @Override
    public void loadConfig(JSONObject jsonConfiguration) throws ConfigException {
        if (jsonConfiguration == null) {
            throw new MissingConfigException(this.provider.getName());
        }
        this.json = jsonConfiguration;
        this.adConfig = new AdConfig(jsonConfiguration);
    }

    @Override
    public AdConfigData getConfig() {
        return this.adConfig;
    }

    @Override
    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public void setSettings(ProviderSettings providerSettings) {
        // ignore
    }

    private final NativeListener.NativeAdListener adListener = new NativeListener.NativeAdListener() {

        @Override
        public void onAdLoaded(List<Campaign> campaigns, int count) {
            // Any throwable raised while wrapping, including one from a null campaign list,
            // becomes a load failure; wrappers added before the throw stay in ads.
            try {
                // The count argument is not read; the list itself decides how many wrappers are
                // made.
                for (Campaign campaign : campaigns) {
                    ProviderConfig config = NativeAdapter.this.provider.config;
                    MediationNativeAd ma = new MediationNativeAd(NativeAdapter.this, campaign);

                    ma.videoEnabled = config.videoSupport;
                    ma.setTitle(campaign.getAppName());
                    ma.setDescription(campaign.getAppDesc());
                    ma.setCallToAction(campaign.getAdCall());

                    // createImage returns null for a missing URL, so icon or cover may be null.
                    ma.icon = createImage(NativeAd.Image.Type.ICON, campaign.getIconUrl());
                    ma.cover = createImage(NativeAd.Image.Type.COVER, campaign.getImageUrl());


                    NativeAdapter.this.ads.add(ma);
                }

                // onLoaded fires once per batch, after every campaign is added; an empty list
                // still reports success with nothing added.
                ProviderAdListener pal = NativeAdapter.this.loadListener;
                if (pal != null) {
                    pal.onLoaded();
                }
            } catch (Throwable t) {
                AdError ae = new AdError(NativeAdapter.this, AdError.ErrorType.UNKNOWN, t.getMessage());

                ProviderAdListener pal = NativeAdapter.this.loadListener;
                if (pal != null) {
                    pal.onLoadFailed(ae);
                }
            }
        }

        @Override
        public void onLoggingImpression(int type) {

        }

        @Override
        public void onAdLoadError(String error) {
            AdError ae = new AdError(NativeAdapter.this, AdError.ErrorType.UNKNOWN, error);

            ProviderAdListener pal = NativeAdapter.this.loadListener;
            if (pal != null) {
                pal.onLoadFailed(ae);
            }
        }

        @Override
        public void onAdFramesLoaded(List<Frame> frames) {

        }

        @Override
        public void onAdClick(Campaign campaign) {
            // Matched by reference, so the SDK must pass back the same Campaign object that was
            // wrapped; a campaign with no wrapper is ignored.
            MediationNativeAd ma = null;

            for (MediationNativeAd a : NativeAdapter.this.ads) {
                if (a.networkAd == campaign) {
                    ma = a;
                    break;
                }
            }

            if (ma != null) {
                NativeAdEventListener listener = NativeAdapter.this.showListener;
                if (listener != null) {
                    listener.onClick(ma);
                }
            }
        }
    };

    private OnMVMediaViewListener mediaViewListener = new OnMVMediaViewListener() {

        @Override
        public void onFinishRedirection(Campaign campaign, String url) {
            // ignore
        }

        @Override
        public void onVideoAdClicked(Campaign campaign) {
            // Uses the same lookup as onAdClick, so a click on the video is reported to the show
            // listener as an ordinary click.
            MediationNativeAd ma = null;

            for (MediationNativeAd a : NativeAdapter.this.ads) {
                if (a.networkAd == campaign) {
                    ma = a;
                    break;
                }
            }

            if (ma != null) {
                NativeAdEventListener listener = NativeAdapter.this.showListener;
                if (listener != null) {
                    listener.onClick(ma);
                }
            }
        }

        @Override
        public void onStartRedirection(Campaign campaign, String url) {
            // ignore
        }

        @Override
        public void onEnterFullscreen() {
            // nothing to do
        }

        @Override
        public void onExitFullscreen() {
            // nothing to do
        }

        @Override
        public void onRedirectionFailed(Campaign campaign, String url) {
            // ignore
        }
    };

    /**
     * Returns null when url is null, so the ad has no image of that type; otherwise it returns a
     * MediationImage of the given type holding only the URL. Example: createImage(ICON, null)
     * gives null.
     */
    static MediationNativeAd.MediationImage createImage(NativeAd.Image.Type type, String url) {
        MediationNativeAd.MediationImage image = null;

        if (url != null) {
            image = new MediationNativeAd.MediationImage(type);

            image.url = url;
        }

        return image;
    }
}
