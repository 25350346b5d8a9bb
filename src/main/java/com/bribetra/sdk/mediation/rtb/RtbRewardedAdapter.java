package com.bribetra.sdk.mediation.rtb;

import android.app.Activity;
import android.content.Intent;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.exception.adapter.NullDataException;
import com.bribetra.sdk.exception.adapter.ParseException;
import com.bribetra.sdk.manager.rtb.content.AdManager;
import com.bribetra.sdk.model.rtb.RtbAd;
import com.bribetra.sdk.model.ad.AdType;
import com.bribetra.sdk.mediation.AdInfo;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationProvider;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.mediation.rewarded.RewardedMediationAdapter;
import com.bribetra.sdk.util.AdLog;
import com.bribetra.sdk.util.ErrorReportingHelper;
import com.bribetra.sdk.util.activity.ActivityIntentBuilder;

import org.json.JSONObject;

/**
 * Adaptateur de médiation vers RTB, pour les publicités de format rewarded
 */
public final class RtbRewardedAdapter implements RewardedMediationAdapter {

    /**
     * Set only through the constructor; parseResponse uses its name when the JSON is null, and
     * getProvider returns it.
     */
    private RtbProvider provider = null;

    Activity activity = null;
    RtbAd ad = null;
    AdManager adManager = null;
    private BidCache cache = BidCache.getInstance();
    LoadListener loadListener = new LoadListener(this);
    AdLoadListener adLoadListener = null;
    RewardedAdapterListener adListener = null;
    /**
     * Internal listener for the ad manager's load events, kept apart from the general listener. It
     * turns those events into callbacks on the ad load listener and the load listener.
     */
    private final AdManager.Listener loadCallback = new AdManager.Listener() {
        @Override
        public void onAdInfoReady() {
            if (RtbRewardedAdapter.this.adLoadListener != null) {
                // The ad is read here without a null check, so this event must only come after
                // parseResponse has set it.
                RtbRewardedAdapter.this.adLoadListener.onAdInfoReceived(RtbRewardedAdapter.this, RtbRewardedAdapter.this.ad.getLoadInfo());
            }
        }

        @Override
        public void onContentLoaded() {
            RtbRewardedAdapter.this.loadListener.onAdLoaded();
        }

        @Override
        public void onContentError(Exception e) {
            RtbRewardedAdapter.this.loadListener.onAdError(e);
        }
    };
    /**
     * Events from BribeTraActivity while the ad is on screen. They are registered with that
     * activity by show().
     */
    private BribeTraActivity.EventListener eventListener = new BribeTraActivity.EventListener() {
        @Override
        public void onAdClicked() {
            if (RtbRewardedAdapter.this.adListener != null) {
                RtbRewardedAdapter.this.adListener.onAdClicked(RtbRewardedAdapter.this);
            }
        }

        @Override
        public void onAdHidden() {
            if (RtbRewardedAdapter.this.adListener != null) {
                // onRewarded is always called just before onAdHidden, so closing the ad grants the
                // reward however long it was watched.
                RtbRewardedAdapter.this.adListener.onRewarded();
                RtbRewardedAdapter.this.adListener.onAdHidden(RtbRewardedAdapter.this);
            }
        }

        @Override
        public void onError() {
            if (RtbRewardedAdapter.this.adListener != null) {
                MediationError error = new MediationError(RtbRewardedAdapter.this, MediationError.Reason.UNKNOWN);
                RtbRewardedAdapter.this.adListener.onAdShowError(RtbRewardedAdapter.this, error);
            }
        }
    };

    public RtbRewardedAdapter(RtbProvider provider) {
        this.provider = provider;
    }

    @Override
    public void verifyIntegration() {
        // Uses the current activity, which is still null if setActivity has not been called yet.
        new RtbLoader(this, this.activity).verify();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setAdapterListener(AdapterListener listener) {
        this.loadListener.adapterListener = listener;
    }

    @Override
    public void setAdLoadListener(AdLoadListener listener) {
        this.adLoadListener = listener;
    }

    @Override
    public void setRewardedListener(RewardedAdapterListener listener) {
        this.adListener = listener;
    }

    @Override
    public void parseResponse(JSONObject response) throws ParseException {
        if (response == null) {
            // A null response is reported under the provider's name and leaves ad and adManager as
            // they were.
            throw new NullDataException(this.provider.getName());
        }

        //on convertit le JSON en annonce RTB
        this.ad = new RtbAd(response);

        // The content manager comes from the ad's format, so loadAd and isAdLoaded need
        // parseResponse to have run first.
        this.adManager = this.ad.getFormat().adManager;
    }

    @Override
    public boolean isSupported(int sdkVersion) {
        return true;
    }

    @Override
    public AdInfo getAdInfo() {
        return this.ad;
    }

    @Override
    public void loadAd() {
        // The ad is cached before loading starts; destroy removes it again and purges the cache.
        this.cache.add(this.ad);

        //internal listener (pas le même que le listener général)
        this.adManager.setListener(this.ad, this.loadCallback);

        //on lance le téléchargement de la publicité
        // Content loads on its own thread, so loadAd returns before loading ends; the result comes
        // back through loadCallback.
        try {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any throwable on this thread is reported and logged but not sent to the
                        // load listener; only the manager's own error event does that.
                        RtbRewardedAdapter.this.adManager.loadContent(RtbRewardedAdapter.this.ad);
                    } catch (Throwable e) {
                        //on signale et journalise l'erreur
                        ErrorReportingHelper.report("RTBRewardedMediationAdapter.loadAd", RtbRewardedAdapter.this.ad, e);
                        AdLog.error("RTBRewardedMediationAdapter.loadAd", e);
                    }
                }
            })).start();

        } catch (InternalError e) {
            //l'échec de création du thread est ignoré
        }
    }

    /**
     * Throws if parseResponse has not set adManager, or after destroy has cleared it.
     */
    @Override
    public boolean isAdLoaded() {
        //la publicité n'est prête que si son contenu est chargé
        return this.adManager.isContentLoaded(this.ad);
    }

    @Override
    public void destroy() {
        //on supprime le listener de la publicité immédiatement
        if (this.adManager != null) {
            // The listener is detached first, so a load thread that finishes late cannot call back
            // into a destroyed adapter.
            this.adManager.setListener(this.ad, null);
        }
        this.adManager = null;

        this.cache.remove(this.ad);
        this.cache.purge();
    }

    @Override
    public MediationProvider getProvider() {
        return this.provider;
    }

    @Override
    public void show() {
        //s'abonner aux évènements onClick / onClose
        BribeTraActivity.setEventListener(this.eventListener);

        //prepare l'intent BribeTraActivity
        ActivityIntentBuilder activityIntentBuilder = new ActivityIntentBuilder(this.activity);
        activityIntentBuilder.ad = this.ad;
        activityIntentBuilder.adType = AdType.REWARDED;
        Intent intent = activityIntentBuilder.build();

        //on affiche l'annonce
        this.activity.startActivity(intent);

        // onAdShown is called right after startActivity, not when the activity actually shows.
        if (this.adListener != null) {
            this.adListener.onAdShown();
        }
    }

}
