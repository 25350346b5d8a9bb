/*
 * Wraps a myTarget banner view for the mediation banner contract. loadAd stops any previous view,
 * creates a new MyTargetView for the configured slot, attaches the listener and starts loading.
 * The listener sets the loaded flag and reports results through MyTargetLoadHandler, and clicks go
 * to the BannerListener together with the autoRefresh value given at construction. getAdView
 * starts the view and returns it for the caller to place, and getAdInfo derives its info from the
 * ad unit and context.
 */
package com.bribetra.sdk.mediation.mailru;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.error.adapter.ConfigException;
import com.bribetra.sdk.error.adapter.MissingConfigException;
import com.bribetra.sdk.mediation.AdConfig;
import com.bribetra.sdk.mediation.MediationEventListener;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.NetworkAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerListener;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.ad.AdUnit;
import com.my.target.ads.MyTargetView;

import org.json.JSONObject;

public final class MyTargetBannerAdapter
implements BannerAdapter {

    private MailRuAdapter provider = null;
    private Context context = null;
    private AdUnit adUnit = null;
    private MailRuAdConfig config = null;
    private MyTargetView view = null;
    /**
     * Set by onLoad and cleared by loadAd. isReady also requires a view, so it reads false after
     * destroy.
     */
    boolean loaded = false;
    /**
     * Receives the mediation event listener through setEventListener and handles load success and
     * no-ad reasons.
     */
    MyTargetLoadHandler loadHandler = new MyTargetLoadHandler(this);
    BannerListener listener = null;

    /**
     * Fixed at construction and passed unchanged with every click report.
     */
    boolean autoRefresh;

    public MyTargetBannerAdapter(final MailRuAdapter provider, final Context context, final AdUnit adUnit, final boolean autoRefresh) {
        this.provider = provider;
        this.context = context;
        this.adUnit = adUnit;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void initialize() {
        // Rien à faire.
    }

    @Override
    public void setEventListener(final MediationEventListener eventListener) {
        this.loadHandler.eventListener = eventListener;
    }

    @Override
    public void setOptions(final MediationOptions options) {
    }

    @Override
    public void setListener(final BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseConfig(final JSONObject config) throws ConfigException {
        if (config != null) {
            this.config = new MailRuAdConfig(config);
        } else {
            throw new MissingConfigException(this.provider.getNetworkName());
        }
    }

    @Override
    public boolean canShow(final int width) {
        return false;
    }

    @Override
    public AdConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadAd() {
        // A previous view is stopped first.
        this.destroy();
        // Reset after destroy so a stale flag cannot make the new view look ready before its own
        // onLoad.
        this.loaded = false;
        this.view = new MyTargetView(this.context);
        // The listener is attached before init and load so that the load result reaches this
        // adapter.
        this.view.setListener(this.viewListener);
        // Requires parseConfig to have run, since the slot id comes from config; it is narrowed by
        // an int cast.
        this.view.init((int) this.config.slotId, null, false);
        this.view.load();
    }

    @Override
    public boolean isReady() {
        return this.view != null && this.loaded;
    }

    @Override
    public void destroy() {
        if (null != this.view) {
            this.view.stop();
        }
        this.view = null;
    }

    @Override
    public NetworkAdapter getProvider() {
        return this.provider;
    }

    @Override
    public AdInfo getAdInfo() {
        // Built anew on each call from the ad unit given at construction and the stored context.
        return this.adUnit.toAdInfo(this.context);
    }

    @Override
    public View getAdView() {
        // Requires a view created by loadAd with no destroy since; the view is started on every
        // call before the same view is returned.
        this.view.start();
        return this.view;
    }


    private MyTargetView.MyTargetViewListener viewListener = new MyTargetView.MyTargetViewListener() {
        @Override
        public void onLoad(MyTargetView view) {
            MyTargetBannerAdapter.this.loaded = true;
            MyTargetBannerAdapter.this.loadHandler.onAdLoaded();
        }

        @Override
        public void onNoAd(String reason, MyTargetView myTargetView) {
            MyTargetBannerAdapter.this.loadHandler.onNoAd(reason);
        }

        @Override
        public void onClick(MyTargetView view) {
            // Clicks are dropped when no listener is set.
            if (MyTargetBannerAdapter.this.listener != null)
                MyTargetBannerAdapter.this.listener.onAdClicked(MyTargetBannerAdapter.this, MyTargetBannerAdapter.this.autoRefresh);
        }
    };

}
