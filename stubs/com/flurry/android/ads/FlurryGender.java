// Stand-in for the Flurry SDK: the genders that the agent takes, by code.
package com.flurry.android.ads;

public enum FlurryGender {
    MALE(1),
    FEMALE(2);

    private final int code;

    FlurryGender(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
