package io.presage.core;

import android.content.Context;

/**
 * A rule of type 16 (skip).
 */
final class SkipRule extends AdRule {

    /**
     * Type 16 is fixed here; value, time and delay pass unchanged.
     */
    SkipRule(Context context, int value, long time, long delay) {
        super(16, value, time, delay);
    }
}
