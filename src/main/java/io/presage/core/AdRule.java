package io.presage.core;

/**
 * One rule of a config: its type number, value, time and delay.
 */
abstract class AdRule {
    final int value;
    final long time;
    /**
     * Each subclass fixes the type (1 count, 2 click, 13 close, 15 blur, 18 error); the value,
     * time and delay come from the config.
     */
    private final int type;
    private final long delay;

    AdRule(int type, int value, long time, long delay) {
        this.type = type;
        this.value = value;
        this.time = time;
        this.delay = delay;
    }

    /**
     * @return the number that the config gives this kind of rule
     */
    int getType() {
        return type;
    }

    long getDelay() {
        return delay;
    }
}
