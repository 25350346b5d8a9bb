// Stand-in for the Google Mobile Ads SDK: a DoubleClick ad request that keeps what its builder was given.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.Date;

/**
 * Extends AdRequest here; in the SDK it is a separate class.
 */
public final class PublisherAdRequest extends AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    PublisherAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public Builder setGender(int gender) {
            super.setGender(gender);
            return this;
        }

        @Override
        public Builder setBirthday(Date birthday) {
            super.setBirthday(birthday);
            return this;
        }

        @Override
        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            super.setIsDesignedForFamilies(designedForFamilies);
            return this;
        }

        @Override
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            super.tagForChildDirectedTreatment(childDirected);
            return this;
        }

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
