/*
 * Event rule of type 4 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 4.
 */
final class EventRuleFour extends EventRule {

    EventRuleFour(Context context, boolean flag, Object[] args) {
        super(4, flag);
    }
}
