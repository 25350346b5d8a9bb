// Stand-in for the Tapjoy SDK: an action that content asks the app for, such as a reward.
package com.tapjoy;

public interface TJActionRequest {

    void completed();
}
