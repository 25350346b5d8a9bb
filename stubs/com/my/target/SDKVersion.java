// Stand-in for the myTarget SDK: the class whose presence shows that the SDK is there.
package com.my.target;

public final class SDKVersion {
    private SDKVersion() {
    }
}
