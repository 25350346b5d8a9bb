package io.presage.core;

import android.content.Context;

/**
 * A rule of type 19 (mute).
 */
final class MuteRule extends AdRule {

    /**
     * Type 19 is fixed here; value, time and delay pass unchanged.
     */
    MuteRule(Context context, int value, long time, long delay) {
        super(19, value, time, delay);
    }
}
