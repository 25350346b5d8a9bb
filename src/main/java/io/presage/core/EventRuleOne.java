/*
 * Event rule of type 1 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 1.
 */
final class EventRuleOne extends EventRule {

    EventRuleOne(Context context, boolean flag, Object[] args) {
        super(1, flag);
    }
}
