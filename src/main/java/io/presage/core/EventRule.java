package io.presage.core;

/**
 * One event of a config: its type number and flag.
 */
abstract class EventRule {
    private final int type;
    /**
     * The flag is kept as given; what true means depends on each event type.
     */
    private final boolean flag;

    EventRule(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }

    /**
     * @return the number that the config gives this kind of event
     */
    int getType() {
        return type;
    }

    boolean getFlag() {
        return flag;
    }
}
