// Stand-in for the Avocarrot SDK: its version and the user targeting that the app hands it.
package com.avocarrot.sdk;

import com.avocarrot.sdk.mediation.Gender;

import java.util.Date;

public final class Avocarrot {
    private static Date userBirthday;
    private static Gender userGender;

    private Avocarrot() {
    }

    /**
     * A fixed text, not the SDK's version.
     */
    public static String sdkVersion() {
        return "stand-in";
    }

    public static void setUserBirthday(Date birthday) {
        userBirthday = birthday;
    }

    public static Date getUserBirthday() {
        return userBirthday;
    }

    public static void setUserGender(Gender gender) {
        userGender = gender;
    }

    public static Gender getUserGender() {
        return userGender;
    }
}
