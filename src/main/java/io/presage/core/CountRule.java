package io.presage.core;

import android.content.Context;

/**
 * A rule of type 1 (count).
 */
final class CountRule extends AdRule {

    CountRule(Context context, int value, long time, long delay) {
        // 1 must stay distinct from the other rules' numbers, since getType is what tells them
        // apart.
        super(1, value, time, delay);
    }
}
