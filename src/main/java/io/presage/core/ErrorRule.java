package io.presage.core;

import android.content.Context;

/**
 * A rule of type 18 (error).
 */
final class ErrorRule extends AdRule {

    ErrorRule(Context context, int value, long time, long delay) {
        // 18 must stay distinct from the other rules' numbers, since getType is what tells them
        // apart.
        super(18, value, time, delay);
    }
}
