// Stand-in for the Avocarrot SDK: the user's gender for targeting.
package com.avocarrot.sdk.mediation;

public enum Gender {
    FEMALE,
    MALE
}
