package io.presage.core;

import android.content.Context;

/**
 * A rule of type 17 (replay).
 */
final class ReplayRule extends AdRule {

    /**
     * Type 17 is fixed here; value, time and delay pass unchanged.
     */
    ReplayRule(Context context, int value, long time, long delay) {
        super(17, value, time, delay);
    }
}
