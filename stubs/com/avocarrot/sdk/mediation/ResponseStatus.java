// Stand-in for the Avocarrot SDK: how an ad request ended.
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    OK,
    EMPTY,
    ERROR
}
