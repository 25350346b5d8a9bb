/*
 * Turns a Facebook NativeAd into the mediation native-ad model. createAd builds the network ad
 * from the configured placement ID. configureAd marks the result as drawing its icon natively and
 * showing its cover inside a media view. registerView later finds Facebook's MediaView inside the
 * host's cover view and passes the host views to Facebook for interaction tracking. load stops
 * before the base class's load when the ad options do not route the cover through a
 * NativeAdMediaView, because registerView needs that view.
 */
package com.bribetra.sdk.mediation.facebook.ad;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.NativeAdIconView;
import com.bribetra.sdk.NativeAdMediaView;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.exception.integration.IntegrationException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.facebook.FacebookAdapterConfig;
import com.bribetra.sdk.mediation.facebook.FacebookNativeAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.util.view.ViewFinder;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public final class FacebookNativeAdAdapter extends NativeAdAdapterBase {

    public FacebookNativeAdAdapter(
        Context context,
        FacebookNativeAdapter adapter,
        FacebookAdapterConfig settings,
        int targetAdViewType,
        NativeAdOptions adOptions
    ) {
        super(context, adapter, settings, targetAdViewType, adOptions);
    }

    @Override
    protected final MediationNativeAd configureAd(NativeAdBase ad) {
        // The cast holds only while the ad given here is the one createAd built, and createAd here
        // always returns a NativeAd.
        MediationNativeAd<NativeAd> result = super.configureAd((NativeAd) ad);
        result.rendersIconNatively = true;

        result.usesMediaView = true;
        // Both media-view flags are set, so the cover is expected inside the media view and not as
        // a separate image.
        result.coverInMediaView = true;

        return result;
    }

    @Override
    protected final NativeAdBase createAd(Context context, FacebookAdapterConfig settings) {
        return new NativeAd(context, settings.placementId);
    }

    @Override
    public final void load() {
        // The error goes to the delegate and super.load() is skipped, so nothing is loaded that
        // registerView could not attach later.
        if (!this.adOptions.usesMediaViewForCover()) {
            AdapterError error = new AdapterError(
                this.adapter,
                AdapterError.ErrorType.INTEGRATION,
                "Facebook requires a NativeAdMediaView to display the cover."
            );
            this.delegate.onLoadError(error);
            return;
        }
        super.load();
    }

    @Override
    @SneakyThrows
    protected final void registerView(
        NativeAdBase originalAd,
        View adView,
        NativeAdIconView adIconView,
        NativeAdMediaView adMediaView,
        List<View> clickableViews
    ) {
        NativeAd ad = (NativeAd) originalAd;
        // The icon MediaView may be null and is passed on unchanged; only a missing cover
        // MediaView stops registration.
        MediaView icon = ViewFinder.findChildOfType(adIconView, MediaView.class);
        MediaView cover = ViewFinder.findChildOfType(adMediaView, MediaView.class);

        if (cover == null) {
            // @SneakyThrows lets this exception leave an override that declares no checked
            // exceptions.
            throw new IntegrationException(
                "Unable to find a MediaView inside the native ad view group. To solve this issue:",
                Arrays.asList(
                    "- Make sure you include the NativeAdMediaView in you native ad layout.",
                    "- Make sure you call setNativeAd() on the NativeAdMediaView before calling BribeTra.Native.link() on low-level implementation."
                )
            );
        }

        // This overload takes the cover MediaView and the icon separately, plus the views that
        // respond to clicks.
        ad.registerViewForInteraction(adView, cover, icon, clickableViews);
    }

}
