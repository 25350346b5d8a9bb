package io.presage.core;

import android.content.Context;

/**
 * A rule of type 12 (load).
 */
final class LoadRule extends AdRule {

    /**
     * Type 12 is fixed here; value, time and delay pass unchanged.
     */
    LoadRule(Context context, int value, long time, long delay) {
        super(12, value, time, delay);
    }
}
