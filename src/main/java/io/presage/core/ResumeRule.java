package io.presage.core;

import android.content.Context;

/**
 * A rule of type 10 (resume).
 */
final class ResumeRule extends AdRule {

    /**
     * Type 10 is fixed here; value, time and delay pass unchanged.
     */
    ResumeRule(Context context, int value, long time, long delay) {
        super(10, value, time, delay);
    }
}
