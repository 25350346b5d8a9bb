package io.presage.core;

import android.content.Context;

/**
 * A rule of type 3 (view).
 */
final class ViewRule extends AdRule {

    /**
     * Type 3 is fixed here; value, time and delay pass unchanged.
     */
    ViewRule(Context context, int value, long time, long delay) {
        super(3, value, time, delay);
    }
}
