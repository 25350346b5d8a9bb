package io.presage.core;

import android.content.Context;

/**
 * An event of type 5, the one that carries a value (a Long, the first argument).
 */
final class EventRuleFive extends EventRule {
    final Value data;

    EventRuleFive(Context context, boolean flag, Object[] args) {
        super(5, flag);
        // args[0] must be a Long: an empty array fails with an index error, and a null fails on
        // unboxing.
        this.data = new Value((Long) args[0]);
    }

    /**
     * The event's value.
     */
    static final class Value {
        private final long value;

        Value(long value) {
            this.value = value;
        }

        long getValue() {
            return value;
        }
    }
}
