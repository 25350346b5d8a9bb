package io.presage.core;

import android.content.Context;

/**
 * A rule of type 11 (stop).
 */
final class StopRule extends AdRule {

    /**
     * Type 11 is fixed here; value, time and delay pass unchanged.
     */
    StopRule(Context context, int value, long time, long delay) {
        super(11, value, time, delay);
    }
}
