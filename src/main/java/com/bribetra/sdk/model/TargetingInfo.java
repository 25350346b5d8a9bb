package com.bribetra.sdk.model;

import java.util.Date;

/**
 * What the app tells about its user, for the targeting of ad requests.
 */
public class TargetingInfo extends UserInfo {

    /**
     * Returns the same field as getBirthdayDate; null when none was given.
     */
    public Date getBirthday() {
        return this.birthday;
    }
}
