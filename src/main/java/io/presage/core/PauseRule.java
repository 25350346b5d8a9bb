package io.presage.core;

import android.content.Context;

/**
 * A rule of type 9 (pause).
 */
final class PauseRule extends AdRule {

    /**
     * Type 9 is fixed here; value, time and delay pass unchanged.
     */
    PauseRule(Context context, int value, long time, long delay) {
        super(9, value, time, delay);
    }
}
