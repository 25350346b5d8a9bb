package io.presage.core;

import android.content.Context;

/**
 * A rule of type 20 (unmute).
 */
final class UnmuteRule extends AdRule {

    /**
     * Type 20 is fixed here; value, time and delay pass unchanged.
     */
    UnmuteRule(Context context, int value, long time, long delay) {
        super(20, value, time, delay);
    }
}
