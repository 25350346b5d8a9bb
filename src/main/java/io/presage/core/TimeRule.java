package io.presage.core;

import android.content.Context;

/**
 * A rule of type 5 (time).
 */
final class TimeRule extends AdRule {

    /**
     * Type 5 is fixed here; value, time and delay pass unchanged.
     */
    TimeRule(Context context, int value, long time, long delay) {
        super(5, value, time, delay);
    }
}
