// Stand-in for the AppLovin SDK: keeps the URLs of the postbacks dispatched, and sends nothing.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AppLovinPostbackService {
    public final List<String> dispatched = new ArrayList<>();

    /**
     * Never calls the listener, unlike AppLovin.
     */
    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        this.dispatched.add(url);
    }
}
