package io.presage.core;

/**
 * Two numbers of the config's pairs section.
 */
final class IntPair {
    /**
     * Both values are set once, when the pair is built.
     */
    final int first;
    final int second;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
