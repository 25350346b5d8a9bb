// Stand-in for the Facebook Audience Network SDK: an ad adapter, and the listener that hears its
// impression.
package com.facebook.ads.internal.adapters;

public abstract class b_2 {
    /** Shows the ad. */
    public abstract void a();

    public interface a {
        /** The ad made an impression. */
        void a();
    }
}
