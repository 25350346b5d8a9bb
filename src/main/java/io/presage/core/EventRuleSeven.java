/*
 * Event rule of type 7 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 7.
 */
final class EventRuleSeven extends EventRule {

    EventRuleSeven(Context context, boolean flag, Object[] args) {
        super(7, flag);
    }
}
