/*
 * Event rule of type 6 that passes the caller's flag on to EventRule.
 */
package io.presage.core;

import android.content.Context;

/**
 * An event of type 6.
 */
final class EventRuleSix extends EventRule {

    EventRuleSix(Context context, boolean flag, Object[] args) {
        super(6, flag);
    }
}
