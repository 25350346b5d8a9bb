/*
 * Turns a Facebook NativeBannerAd into the mediation native-ad model, using only an icon view and
 * no cover media view. createAd builds the banner ad from the placement ID, and configureAd marks
 * the icon as drawn natively inside an icon view. load checks first that the ad options route the
 * icon through a NativeAdIconView. registerView finds Facebook's MediaView inside that icon view
 * and passes it to Facebook with the host view and clickable views.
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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public final class FacebookNativeBannerAdAdapter extends NativeAdAdapterBase {

    public FacebookNativeBannerAdAdapter(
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
        // The cast is valid because createAd in this class always returns a NativeBannerAd.
        MediationNativeAd<NativeBannerAd> result = super.configureAd((NativeBannerAd) ad);
        result.rendersIconNatively = true;

        // Only the icon-view flag is set; unlike the full native adapter, no media view or cover
        // is used.
        result.usesIconView = true;

        return result;
    }

    @Override
    protected final NativeAdBase createAd(Context context, FacebookAdapterConfig settings) {
        return new NativeBannerAd(context, settings.placementId);
    }

    @Override
    public final void load() {
        // Without an icon view, registerView could not find the MediaView it needs, so the error
        // is reported to the delegate and super.load() is not called.
        if (!this.adOptions.usesIconViewForIcon()) {
            AdapterError error = new AdapterError(
                this.adapter,
                AdapterError.ErrorType.INTEGRATION,
                "Facebook requires a NativeAdIconView to display the cover."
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
        NativeAdMediaView adCoverMediaView,
        List<View> clickableViews
    ) {
        NativeBannerAd ad = (NativeBannerAd) originalAd;
        // The adCoverMediaView argument is never read; the icon MediaView is the one view this
        // format requires.
        MediaView icon = ViewFinder.findChildOfType(adIconView, MediaView.class);

        if (icon == null) {
            // @SneakyThrows lets this checked exception propagate even though the override
            // declares none.
            throw new IntegrationException(
                "Unable to find a AdIconView inside the native ad view group. To solve this issue:",
                Arrays.asList(
                    "- Make sure you include the NativeAdIconView in you native ad layout.",
                    "- Make sure you call setNativeAd() on the NativeAdIconView before calling BribeTra.Native.link() on low-level implementation."
                )
            );
        }

        // This overload takes only the icon MediaView and no cover view.
        ad.registerViewForInteraction(adView, icon, clickableViews);
    }

}
