/*
 * An event rule whose type is always 8; only the flag is kept.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 8.
 */
final class EventRuleEight extends EventRule {

    EventRuleEight(Context context, boolean flag, Object[] args) {
        super(8, flag);
    }
}
