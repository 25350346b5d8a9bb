package io.presage.core;

import java.util.Set;

/**
 * The config that the server sends: its id, switch and lifetime, and the optional rule, event,
 * id, tag and pair sections; a section counts only when its flag is set.
 */
public class AdConfig {
    String id;
    boolean enabled;
    long ttl;
    /**
     * The optional sections come in pairs of a flag and its data. The data of a section whose flag
     * is false is not to be read.
     */
    boolean hasRef;
    Set<AdRule> adRules;
    AdConfigRuleRef ruleRef;
    String ruleTag;
    Set<EventRule> eventRules;
    boolean hasIds;
    Set<Integer> ids;
    boolean hasTag;
    String tagValue;
    boolean hasPairs;
    Set<IntPair> pairs;
    String pairsTag;

    /**
     * Holds the config while it is being read.
     */
    static final class AdConfigSettings {
        /**
         * The reference is final, but the config's fields change while reading fills them.
         */
        final AdConfig config = new AdConfig();
    }

    /**
     * The reference that the rules are counted from.
     */
    static final class AdConfigRuleRef {
        final int id;
        final long time;

        AdConfigRuleRef(int id, long time) {
            this.id = id;
            this.time = time;
        }
    }
}
