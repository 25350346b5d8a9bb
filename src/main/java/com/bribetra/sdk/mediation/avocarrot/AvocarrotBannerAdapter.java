/*
 * Wraps an Avocarrot `BannerAd` as a banner mediation adapter. It loads into a white `FrameLayout`
 * sized from the requested `BannerFormat`, and `getView` exposes that container. BANNER_AUTO
 * becomes 728x90 or 320x50 from the screen size in dp. Loading works only when the context is an
 * Activity. Load results go through `errorMapper`, and clicks go to the banner listener together
 * with the `enabled` flag. Any failure inside `loadAd`, checked or not, is rethrown unchanged
 * through `sneakyThrow`.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.exception.config.UnsupportedBannerFormatException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterConfig;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.banner.BannerMediationListener;
import com.bribetra.sdk.model.AdSize;
import com.bribetra.sdk.model.ad.BannerFormat;
import com.bribetra.sdk.util.display.DisplayUtils;
import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.banner.BannerAdPool;
import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.BannerSize;
import com.avocarrot.sdk.mediation.ResponseStatus;

import org.json.JSONObject;

/**
 * The Avocarrot Banner adapter
 */
public final class AvocarrotBannerAdapter implements BannerMediationAdapter {

    //region Fields

    private AvocarrotProvider provider = null;
    private Context context = null;
    private BannerFormat bannerFormat = null;
    private AvocarrotSettings settings = null;
    private BannerAd bannerAd = null;
    private FrameLayout container = null;
    /**
     * Turns Avocarrot load results into framework load events and mediation errors.
     */
    ErrorMapper errorMapper = new ErrorMapper(this);
    BannerMediationListener listener = null;
    /**
     * Open and close events are received but not forwarded; only load, failure and click reach the
     * framework.
     */
    private final BannerAdCallback adCallback = new BannerAdCallback() {
        @Override
        public final void onAdOpened(BannerAd ad) {
        }

        @Override
        public final void onAdClosed(BannerAd ad) {
        }

        @Override
        public final void onAdLoaded(BannerAd ad) {
            AvocarrotBannerAdapter.this.errorMapper.onLoaded();
        }

        @Override
        public final void onAdFailed(BannerAd ad, ResponseStatus responseStatus) {
            AvocarrotBannerAdapter.this.errorMapper.onFailed(responseStatus);
        }

        @Override
        public final void onAdClicked(BannerAd ad) {
            if (AvocarrotBannerAdapter.this.listener != null) {
                // Passes along the `enabled` flag that came from the constructor, unchanged.
                AvocarrotBannerAdapter.this.listener.onAdClicked(AvocarrotBannerAdapter.this, AvocarrotBannerAdapter.this.enabled);
            }
        }
    };
    boolean enabled;

    //endregion

    //region Constructor

    public AvocarrotBannerAdapter(AvocarrotProvider provider, Context context, BannerFormat bannerFormat, boolean enabled) {
        this.provider = provider;
        this.context = context;
        this.bannerFormat = bannerFormat;
        this.enabled = enabled;
    }

    //endregion

    //region Public - "BannerMediationAdapter" interface implementation

    /*
     * Common interface
     */

    @Override
    public final MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public final AdapterConfig getConfig() {
        return this.settings;
    }

    @Override
    public final boolean isAdLoaded() {
        // False before any load and after `destroy`; otherwise Avocarrot's own readiness decides.
        return this.bannerAd != null && this.bannerAd.isReady();
    }

    @Override
    public final void setConfig(JSONObject config) throws InvalidConfigException {
        if (config == null) {
            // A null config fails early with the provider's name instead of reaching the settings
            // parser.
            throw new MissingConfigException(this.provider.getName());
        }
        this.settings = new AvocarrotSettings(config);
    }

    @Override
    public final void setMediationOptions(MediationOptions options) {

    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.errorMapper.listener = loadListener;
    }

    @Override
    public final boolean isFeatureSupported(int feature) {
        return false;
    }

    @Override
    public final void checkIntegration() {

    }

    @SuppressLint("MissingPermission")
    @Override
    public final void loadAd() {
        try {
            // Avocarrot needs an Activity, so any other context, including null after `destroy`,
            // ends the load with an INTEGRATION error. That error is reported only if a load
            // listener is set; either way the method returns without loading.
            if (!(this.context instanceof Activity)) {
                MediationError error = new MediationError(this, MediationError.Type.INTEGRATION, "Avocarrot cannot load banner ad without Activity.");
                if (this.errorMapper.listener != null) {
                    this.errorMapper.listener.onAdFailed(error);
                    return;
                }
                return;
            }
            this.container = new FrameLayout(this.context);
            // The container gets its size before loading; an unsupported format throws here,
            // before any Avocarrot call.
            AdSize size = getAdSize();
            this.container.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            // Gives the container a white background.
            this.container.setBackgroundColor(Color.WHITE);
            Activity activity = (Activity) this.context;
            BannerFormat format = this.bannerFormat;
            // Applies the same screen rule as `getAdSize`, so the Avocarrot size matches the
            // container size.
            if (format == BannerFormat.BANNER_AUTO) {
                format = autoSize();
            }
            BannerSize bannerSize;
            // Only the three fixed sizes map to Avocarrot sizes; any other format throws.
            switch (format) {
                case BANNER_320x50:
                    bannerSize = BannerSize.BANNER_SIZE_320x50;
                    break;
                case BANNER_300x250:
                    bannerSize = BannerSize.BANNER_SIZE_300x250;
                    break;
                case BANNER_728x90:
                    bannerSize = BannerSize.BANNER_SIZE_728x90;
                    break;
                default:
                    throw new UnsupportedBannerFormatException(this, format);
            }
            // The banner renders into `container` and reports back through `adCallback`.
            this.bannerAd = BannerAdPool.load(activity, this.settings.adUnitId, this.container, bannerSize, this.adCallback);
            // Automatic refresh is turned off.
            this.bannerAd.setAutoRefreshEnabled(false);
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final AdSize getAdSize() throws UnsupportedBannerFormatException {
        int sizeIndex = 0;
        BannerFormat format = this.bannerFormat;
        // Large screens get 728x90 and smaller ones 320x50. For example, 800x1280 dp passes both
        // limits (height 1280 ≥ 720, width 800 ≥ 728) and gives 728x90, while 360x640 dp gives
        // 320x50.
        if (this.bannerFormat == BannerFormat.BANNER_AUTO) {
            if (!(DisplayUtils.getHeightDp(this.context) < 720.0d || DisplayUtils.getWidthDp(this.context) < 728.0d)) {
                format = BannerFormat.BANNER_728x90;
            } else {
                format = BannerFormat.BANNER_320x50;
            }
        }
        // Each supported format gets an index from 1 to 3; any other format gets -1, which the
        // next switch turns into an exception.
        switch (format) {
            case BANNER_320x50:
                sizeIndex = 1;
                break;
            case BANNER_300x250:
                sizeIndex = 2;
                break;
            case BANNER_728x90:
                sizeIndex = 3;
                break;
            default:
                sizeIndex = -1;
                break;
        }
        switch (sizeIndex) {
            case 1:
            case 2:
            case 3:
                // The pixel size comes from the format itself, resolved against the current
                // context.
                return format.toAdSize(this.context);
            default:
                throw new UnsupportedBannerFormatException(this, format);
        }
    }

    /**
     * Used to get the autoSize
     * @return The inferred autoSize
     */
    private BannerFormat autoSize() {
        // Both height ≥ 720 dp and width ≥ 728 dp are required for the large banner; failing
        // either gives 320x50.
        return (DisplayUtils.getHeightDp(this.context) >= 720.0d && DisplayUtils.getWidthDp(this.context) >= 728.0d) ? BannerFormat.BANNER_728x90 : BannerFormat.BANNER_320x50;
    }

    @Override
    public final View getView() {
        return this.container;
    }

    @Override
    public final void destroy() {
        if (this.bannerAd != null) {
            // Avocarrot is told that the activity is gone before the references are dropped.
            this.bannerAd.onActivityDestroyed();
        }
        this.bannerAd = null;
        this.container = null;
        // With `context` cleared, a later `loadAd` takes the no-Activity error path.
        this.context = null;
    }

    /*
     * Banner specific interface
     */

    @Override
    public final void setBannerListener(BannerMediationListener bannerListener) {
        this.listener = bannerListener;
    }

    //endregion

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` has no effect at run time, so the throwable leaves unchanged. The
        // declared return type lets callers write `throw sneakyThrow(...)` and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
