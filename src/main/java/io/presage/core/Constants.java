package io.presage.core;

/**
 * Names shared by the package.
 */
final class Constants {

    private Constants() {
    }

    /**
     * The keys of the config's JSON. The code does not give their values, so these are plain
     * names: the same key may stand in different objects (a rule, an event, the ref).
     */
    static final class ConfigKeys {
        /**
         * Each value must match the key the server writes; a value changed here no longer matches
         * the server's JSON.
         */
        static final String KEY_ID = "id";
        static final String KEY_ENABLED = "enabled";
        static final String KEY_TTL = "ttl";

        static final String KEY_AD_RULES = "rules";
        static final String KEY_RULE_TYPE = "type";
        static final String KEY_RULE_VALUE = "value";
        static final String KEY_RULE_TIME = "time";
        static final String KEY_RULE_DELAY = "delay";
        static final String KEY_REF = "ref";
        static final String KEY_REF_ID = "id";
        static final String KEY_REF_TIME = "time";
        static final String KEY_RULE_TAG = "rule_tag";

        static final String KEY_IDS_OBJ = "id_filter";
        static final String KEY_IDS_FLAG = "flag";
        static final String KEY_IDS = "ids";

        static final String KEY_TAG_OBJ = "tag";
        static final String KEY_TAG_FLAG = "flag";
        static final String KEY_TAG_VALUE = "value";

        static final String KEY_EVENTS = "events";
        static final String KEY_EVENT_TYPE = "type";
        static final String KEY_EVENT_FLAG = "flag";
        static final String KEY_EVENT_VALUE = "value";
        static final String KEY_EXTRA_1 = "extra_1";
        static final String KEY_EXTRA_2 = "extra_2";
        static final String KEY_EXTRA_3 = "extra_3";
        static final String KEY_EXTRA_4 = "extra_4";

        static final String KEY_PAIRS = "pairs";
        static final String KEY_PAIR_A = "a";
        /**
         * Belongs to the config beside KEY_PAIRS, not to a single pair, even though it sits
         * between the pair keys.
         */
        static final String KEY_PAIRS_TAG = "pairs_tag";
        static final String KEY_PAIR_B = "b";

        private ConfigKeys() {
        }
    }
}
