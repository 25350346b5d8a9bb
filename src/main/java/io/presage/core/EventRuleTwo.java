/*
 * Event rule of type 2 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 2.
 */
final class EventRuleTwo extends EventRule {

    EventRuleTwo(Context context, boolean flag, Object[] args) {
        super(2, flag);
    }
}
