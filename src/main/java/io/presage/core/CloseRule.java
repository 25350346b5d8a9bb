package io.presage.core;

import android.content.Context;

/**
 * A rule of type 13 (close).
 */
final class CloseRule extends AdRule {

    CloseRule(Context context, int value, long time, long delay) {
        // 13 must stay distinct from the other rules' numbers, since getType is what tells them
        // apart.
        super(13, value, time, delay);
    }
}
