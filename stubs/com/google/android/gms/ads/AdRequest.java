// Stand-in for the Google Mobile Ads SDK: an ad request that keeps what its builder was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int gender;
    public final Date birthday;
    public final boolean designedForFamilies;
    public final boolean childDirected;
    public final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Builder builder) {
        this.gender = builder.gender;
        this.birthday = builder.birthday;
        this.designedForFamilies = builder.designedForFamilies;
        this.childDirected = builder.childDirected;
        this.networkExtras = builder.networkExtras;
    }

    public static class Builder {
        int gender;
        Date birthday;
        boolean designedForFamilies;
        boolean childDirected;
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
