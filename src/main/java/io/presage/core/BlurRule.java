package io.presage.core;

import android.content.Context;

/**
 * A rule of type 15 (blur).
 */
final class BlurRule extends AdRule {

    BlurRule(Context context, int value, long time, long delay) {
        // 15 must stay distinct from the other rules' numbers, since getType is what tells them
        // apart.
        super(15, value, time, delay);
    }
}
