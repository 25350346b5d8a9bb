package io.presage.core;

import android.content.Context;

/**
 * A rule of type 14 (focus).
 */
final class FocusRule extends AdRule {

    /**
     * Type 14 is fixed here; value, time and delay pass unchanged.
     */
    FocusRule(Context context, int value, long time, long delay) {
        super(14, value, time, delay);
    }
}
