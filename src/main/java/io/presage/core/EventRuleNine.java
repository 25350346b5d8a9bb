/*
 * Event rule of type 9 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 9.
 */
final class EventRuleNine extends EventRule {

    EventRuleNine(Context context, boolean flag, Object[] args) {
        super(9, flag);
    }
}
