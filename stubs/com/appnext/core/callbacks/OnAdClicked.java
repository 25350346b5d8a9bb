// Stand-in for the Appnext SDK: a callback of a full-screen ad.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
