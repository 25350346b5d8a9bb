package io.presage.core;

import android.content.Context;

/**
 * A rule of type 8 (start).
 */
final class StartRule extends AdRule {

    /**
     * Type 8 is fixed here; value, time and delay pass unchanged.
     */
    StartRule(Context context, int value, long time, long delay) {
        super(8, value, time, delay);
    }
}
