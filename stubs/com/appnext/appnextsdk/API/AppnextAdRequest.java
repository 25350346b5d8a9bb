// Stand-in for the Appnext SDK: a request for native ads: how many.
package com.appnext.appnextsdk.API;

public final class AppnextAdRequest {
    int count;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
