/*
 * Event rule of type 3 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 3.
 */
final class EventRuleThree extends EventRule {

    EventRuleThree(Context context, boolean flag, Object[] args) {
        super(3, flag);
    }
}
