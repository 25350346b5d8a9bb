/*
 * Builds AdMob AdRequest objects from provider-wide AdMobConfig settings and, unless
 * non-personalized ads are requested, from the targeting data in userInfo. Flags that travel as
 * network extras are gathered into one Bundle, which is attached to the request only if it is not
 * empty.
 */
package com.bribetra.sdk.mediation.admob;

import android.os.Bundle;

import com.bribetra.sdk.model.AdRequestListener;
import com.bribetra.sdk.model.UserInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdMobRequestFactory {

    // Attributes //

    private AdMobConfig settings;
    /**
     * Set directly by code in the same package. When it is null, no gender or birthday is sent.
     */
    UserInfo userInfo;
    private boolean nonPersonalizedAds;
    AdRequestListener listener;

    // Constructors //

    public AdMobRequestFactory(AdMobConfig pSettings) {
        this.settings = pSettings;
        this.nonPersonalizedAds = false;
    }

    // Public //

    public AdMobRequestFactory setNonPersonalizedAds(Boolean pNonPersonalizedAds) {
        // The Boolean argument is unboxed, so passing null throws NullPointerException.
        this.nonPersonalizedAds = pNonPersonalizedAds;
        return this;
    }

    public AdRequest build() {
        AdRequest.Builder builder = new AdRequest.Builder();

        Bundle extrasBundle = new Bundle();

        if (nonPersonalizedAds) {
            extrasBundle.putString("npa", "1");
        }

        // Targeting data is skipped entirely when non-personalized ads are requested.
        if (!nonPersonalizedAds && this.userInfo != null) {
            if (this.userInfo.gender != null) {
                // Any gender other than MALE or FEMALE keeps this default.
                int admobSex = 0; // UNKNOWN

                switch (this.userInfo.gender) {
                    case MALE:
                        admobSex = 1; // MALE
                        break;
                    case FEMALE:
                        admobSex = 2; // FEMALE
                        break;
                }

                builder.setGender(admobSex);
            }
            if (this.userInfo.birthday != null) {
                builder.setBirthday(this.userInfo.getBirthdayDate());
            }
        }

        // Designed-for-families is sent twice: as a network extra and through the builder method.
        if (this.settings.designedForFamilies) {
            extrasBundle.putBoolean("is_designed_for_families", true);
            builder.setIsDesignedForFamilies(true);
        }

        if (this.settings.childDirected) {
            builder.tagForChildDirectedTreatment(true);
        }

        if (this.settings.underAgeOfConsent) {
            extrasBundle.putBoolean("tag_for_under_age_of_consent", true);
        }

        if (this.settings.maxAdContentRating != null) {
            extrasBundle.putString("max_ad_content_rating", this.settings.maxAdContentRating);
        }

        if (!extrasBundle.isEmpty()) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extrasBundle);
        }

        return builder.build();
    }

}
