package io.presage.core;

import android.content.Context;

/**
 * A rule of type 4 (scroll).
 */
final class ScrollRule extends AdRule {

    /**
     * Type 4 is fixed here; value, time and delay pass unchanged.
     */
    ScrollRule(Context context, int value, long time, long delay) {
        super(4, value, time, delay);
    }
}
