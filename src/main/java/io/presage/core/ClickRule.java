package io.presage.core;

import android.content.Context;

/**
 * A rule of type 2 (click).
 */
final class ClickRule extends AdRule {

    ClickRule(Context context, int value, long time, long delay) {
        // 2 must stay distinct from the other rules' numbers, since getType is what tells them
        // apart.
        super(2, value, time, delay);
    }
}
