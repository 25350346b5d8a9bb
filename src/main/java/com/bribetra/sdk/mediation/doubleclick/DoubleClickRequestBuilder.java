/*
 * Turns the DoubleClick provider settings and optional targeting into a PublisherAdRequest. Gender
 * and birthday are added only when targeting and the matching field are present, and the families
 * and child-directed flags come from the settings.
 */
package com.bribetra.sdk.mediation.doubleclick;

import android.os.Bundle;

import com.bribetra.sdk.model.TargetingInfo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Utility class to help building requests.
 */
public final class DoubleClickRequestBuilder {

    /**
     * Set by the provider after construction and may be null, in which case no targeting is added.
     */
    TargetingInfo targeting;
    private DoubleClickSettings settings;

    public DoubleClickRequestBuilder(DoubleClickSettings settings) {
        this.settings = settings;
    }

    public PublisherAdRequest buildRequest() {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

        if (targeting != null) {
            // we set the GENDER
            if (targeting.gender != null) {
                // A gender other than MALE or FEMALE keeps the initial 0, which is still passed to
                // setGender.
                int gender = 0;
                switch (targeting.gender) {
                    case MALE:
                        gender = PublisherAdRequest.GENDER_MALE;
                        break;
                    case FEMALE:
                        gender = PublisherAdRequest.GENDER_FEMALE;
                        break;
                }
                builder.setGender(gender);
            }
            // we set the BIRTH DATE
            if (targeting.birthday != null) {
                // The value set comes from getBirthday, although the null check is made on the
                // birthday field.
                builder.setBirthday(this.targeting.getBirthday());
            }
        }
        // build settings
        if (settings.designedForFamilies) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);

            builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .setIsDesignedForFamilies(true);
        }
        if (settings.childDirected) {
            builder = builder.tagForChildDirectedTreatment(true);
        }
        // we build the final request
        return builder.build();
    }

}
