package com.bribetra.sdk.model;

import java.util.Date;

/**
 * What the app tells about its user; each value may be null.
 */
public class UserInfo {

    public enum Gender {
        MALE,
        FEMALE
    }

    /**
     * Boxed Integer, so an unknown age stays null rather than 0.
     */
    public Integer age;
    public Gender gender;
    public Date birthday;

    public Date getBirthdayDate() {
        return this.birthday;
    }
}
