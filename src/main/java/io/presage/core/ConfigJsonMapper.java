/*
 * Turns the JSON configuration returned by the server into an AdConfig, and writes an AdConfig
 * back out as JSON under the same keys. parse reads the mandatory id, enabled flag and ttl, then
 * up to five optional sections: ad rules with their reference and tag, events, an ids object, a
 * tag object and pairs. Malformed entries inside the arrays are logged and skipped, but a missing
 * mandatory key aborts the whole parse. A final validation pass rejects configs whose flags are
 * set but whose data is empty. serialize walks the same sections in reverse and writes only those
 * whose flags and data are present.
 */
package io.presage.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the Context, which is passed into every rule and event constructor, so one mapper can
 * parse or serialize any number of configs.
 */
public class ConfigJsonMapper {

    /**
     * Every key aliases Constants.ConfigKeys, and parse and serialize look up the same names, so
     * JSON from serialize uses exactly the keys parse reads.
     */
    private final static String KEY_ID = Constants.ConfigKeys.KEY_ID;
    private final static String KEY_ENABLED = Constants.ConfigKeys.KEY_ENABLED;
    private final static String KEY_TTL = Constants.ConfigKeys.KEY_TTL;

    private final static String KEY_AD_RULES = Constants.ConfigKeys.KEY_AD_RULES;
    private final static String KEY_RULE_TYPE = Constants.ConfigKeys.KEY_RULE_TYPE;
    private final static String KEY_RULE_VALUE = Constants.ConfigKeys.KEY_RULE_VALUE;
    private final static String KEY_RULE_TIME = Constants.ConfigKeys.KEY_RULE_TIME;
    private final static String KEY_RULE_DELAY = Constants.ConfigKeys.KEY_RULE_DELAY;
    private final static String KEY_REF = Constants.ConfigKeys.KEY_REF;
    private final static String KEY_REF_ID = Constants.ConfigKeys.KEY_REF_ID;
    private final static String KEY_REF_TIME = Constants.ConfigKeys.KEY_REF_TIME;
    private final static String KEY_RULE_TAG = Constants.ConfigKeys.KEY_RULE_TAG;

    private final static String KEY_IDS_OBJ = Constants.ConfigKeys.KEY_IDS_OBJ;
    private final static String KEY_IDS_FLAG = Constants.ConfigKeys.KEY_IDS_FLAG;
    private final static String KEY_IDS = Constants.ConfigKeys.KEY_IDS;

    private final static String KEY_TAG_OBJ = Constants.ConfigKeys.KEY_TAG_OBJ;
    private final static String KEY_TAG_FLAG = Constants.ConfigKeys.KEY_TAG_FLAG;
    private final static String KEY_TAG_VALUE = Constants.ConfigKeys.KEY_TAG_VALUE;

    private final static String KEY_EVENTS = Constants.ConfigKeys.KEY_EVENTS;
    private final static String KEY_EVENT_TYPE = Constants.ConfigKeys.KEY_EVENT_TYPE;
    private final static String KEY_EVENT_FLAG = Constants.ConfigKeys.KEY_EVENT_FLAG;
    private final static String KEY_EVENT_VALUE = Constants.ConfigKeys.KEY_EVENT_VALUE;
    private final static String KEY_EXTRA_1 = Constants.ConfigKeys.KEY_EXTRA_1;
    private final static String KEY_EXTRA_2 = Constants.ConfigKeys.KEY_EXTRA_2;
    private final static String KEY_EXTRA_3 = Constants.ConfigKeys.KEY_EXTRA_3;
    private final static String KEY_EXTRA_4 = Constants.ConfigKeys.KEY_EXTRA_4;

    private final static String KEY_PAIRS = Constants.ConfigKeys.KEY_PAIRS;
    private final static String KEY_PAIR_A = Constants.ConfigKeys.KEY_PAIR_A;
    private final static String KEY_PAIRS_TAG = Constants.ConfigKeys.KEY_PAIRS_TAG;
    private final static String KEY_PAIR_B = Constants.ConfigKeys.KEY_PAIR_B;

    /**
     * Used only as a constructor argument for the rule and event objects built in parse.
     */
    private Context context;

    ConfigJsonMapper(Context context) {
        this.context = context;
    }

    /**
     * Failures surface as ConfigException: a JSONException from any lookup outside the per-entry
     * loops is wrapped at the bottom, and the validation block throws it directly.
     */
    public AdConfig parse(JSONObject json) throws ConfigException {
        try {
            AdConfig.AdConfigSettings mAdConfigSettings = new AdConfig.AdConfigSettings();

            // getString throws when the key is absent, which becomes a ConfigException; an empty
            // string gets through here and is rejected by the check after parsing.
            String id = json.getString(KEY_ID);
            mAdConfigSettings.config.id = id;

            boolean enabled = json.getBoolean(KEY_ENABLED);
            mAdConfigSettings.config.enabled = enabled;

            long ttl = json.getLong(KEY_TTL);
            mAdConfigSettings.config.ttl = ttl;

            // optJSONArray gives null when the key is missing or not an array, so the whole
            // ad-rule section, including its reference and tag, is skipped and hasRef is not set
            // here.
            JSONArray jsonadRules = json.optJSONArray(KEY_AD_RULES);
            if (jsonadRules != null) {
                Set<AdRule> adRules = new HashSet<AdRule>();
                for (int i = 0; i < jsonadRules.length(); i++) {
                    // Each entry has its own try, so one bad entry only loses itself. For example,
                    // with three entries where the second lacks its value key and the third has
                    // type 7, only the first becomes a rule; the second is logged, and the third
                    // is dropped without logging.
                    try {
                        JSONObject jsonrule = jsonadRules.getJSONObject(i);
                        int type = jsonrule.getInt(KEY_RULE_TYPE);
                        int value = jsonrule.getInt(KEY_RULE_VALUE);
                        long time = jsonrule.getLong(KEY_RULE_TIME);
                        // Delay is the only optional rule field and falls back to 0; type, value
                        // and time are required per entry.
                        long delay = jsonrule.optLong(KEY_RULE_DELAY, 0L);
                        AdRule rule = null;
                        // Maps the numeric type to a rule class; numbers with no case here (6, 7,
                        // 0, anything above 20) leave rule null.
                        switch (type) {
                            case 1:
                                rule = new CountRule(context, value, time, delay);
                                break;
                            case 2:
                                rule = new ClickRule(context, value, time, delay);
                                break;
                            case 3:
                                rule = new ViewRule(context, value, time, delay);
                                break;
                            case 4:
                                rule = new ScrollRule(context, value, time, delay);
                                break;
                            case 5:
                                rule = new TimeRule(context, value, time, delay);
                                break;
                            case 8:
                                rule = new StartRule(context, value, time, delay);
                                break;
                            case 9:
                                rule = new PauseRule(context, value, time, delay);
                                break;
                            case 10:
                                rule = new ResumeRule(context, value, time, delay);
                                break;
                            case 11:
                                rule = new StopRule(context, value, time, delay);
                                break;
                            case 12:
                                rule = new LoadRule(context, value, time, delay);
                                break;
                            case 13:
                                rule = new CloseRule(context, value, time, delay);
                                break;
                            case 14:
                                rule = new FocusRule(context, value, time, delay);
                                break;
                            case 15:
                                rule = new BlurRule(context, value, time, delay);
                                break;
                            case 16:
                                rule = new SkipRule(context, value, time, delay);
                                break;
                            case 17:
                                rule = new ReplayRule(context, value, time, delay);
                                break;
                            case 18:
                                rule = new ErrorRule(context, value, time, delay);
                                break;
                            case 19:
                                rule = new MuteRule(context, value, time, delay);
                                break;
                            case 20:
                                rule = new UnmuteRule(context, value, time, delay);
                                break;
                        }
                        // A null rule comes from an unmapped type and is discarded without being
                        // logged.
                        if (rule != null)
                            adRules.add(rule);
                    } catch (Exception e) {
                        ErrorLogger.log(e, 1);
                    }
                }
                // The reference and rule tag are read only when at least one rule survived, and
                // then they are mandatory: these lookups sit outside the per-entry try, so a
                // missing ref object, ref id, ref time or rule tag fails the whole parse.
                if (!adRules.isEmpty()) {

                    JSONObject jsonRef = json.getJSONObject(KEY_REF);
                    AdConfig.AdConfigRuleRef ref = new AdConfig.AdConfigRuleRef(jsonRef.getInt(KEY_REF_ID), jsonRef.getLong(KEY_REF_TIME));

                    String ruleTag = json.getString(KEY_RULE_TAG);
                    // hasRef is set only here, together with a non-empty rule set and a reference,
                    // so of the later hasRef checks only an empty ruleTag can still fail.
                    mAdConfigSettings.config.hasRef = true;
                    mAdConfigSettings.config.adRules = adRules;
                    mAdConfigSettings.config.ruleRef = ref;
                    mAdConfigSettings.config.ruleTag = ruleTag;

                }
            }

            // Same skip-on-error pattern as the ad rules: a missing events key leaves eventRules
            // unassigned.
            JSONArray jsonEvents = json.optJSONArray(KEY_EVENTS);
            if (jsonEvents != null) {
                Set<EventRule> eventRules = new HashSet<>();
                for (int i = 0; i < jsonEvents.length(); i++) {
                    try {
                        JSONObject jsonEvent = jsonEvents.getJSONObject(i);
                        int eventType = jsonEvent.getInt(KEY_EVENT_TYPE);
                        // The flag is required for every event; if it is missing, the entry is
                        // logged and skipped.
                        boolean flag = jsonEvent.getBoolean(KEY_EVENT_FLAG);
                        List<Object> args = new ArrayList<>();
                        // Only type 5 carries an argument, a long read from the value key; every
                        // other type gets an empty argument array. A type 5 entry without a value
                        // throws and is skipped.
                        if (eventType == 5) {
                            args.add(jsonEvent.getLong(KEY_EVENT_VALUE));
                        }
                        EventRule rule = null;
                        // Types 1 to 9 are mapped; any other number leaves rule null, and the
                        // entry is silently dropped.
                        switch (eventType) {
                            case 1:
                                rule = new EventRuleOne(context, flag, args.toArray());
                                break;
                            case 2:
                                rule = new EventRuleTwo(context, flag, args.toArray());
                                break;
                            case 3:
                                rule = new EventRuleThree(context, flag, args.toArray());
                                break;
                            case 4:
                                rule = new EventRuleFour(context, flag, args.toArray());
                                break;
                            case 5:
                                rule = new EventRuleFive(context, flag, args.toArray());
                                break;
                            case 6:
                                rule = new EventRuleSix(context, flag, args.toArray());
                                break;
                            case 7:
                                rule = new EventRuleSeven(context, flag, args.toArray());
                                break;
                            case 8:
                                rule = new EventRuleEight(context, flag, args.toArray());
                                break;
                            case 9:
                                rule = new EventRuleNine(context, flag, args.toArray());
                                break;
                        }
                        if (rule != null)
                            eventRules.add(rule);
                    } catch (Exception e) {
                        ErrorLogger.log(e, 1);
                    }
                }
                // eventRules is assigned only when at least one event was built; the null check
                // further down relies on this.
                if (!eventRules.isEmpty())
                    mAdConfigSettings.config.eventRules = eventRules;
            }

            // Once the ids object exists, its flag is mandatory. With the flag false the whole
            // object is ignored, including its array.
            JSONObject jsonIdsObj = json.optJSONObject(KEY_IDS_OBJ);
            if (jsonIdsObj != null) {
                boolean idsFlag = jsonIdsObj.getBoolean(KEY_IDS_FLAG);
                if (idsFlag) {
                    Set<Integer> ids = new HashSet<>();
                    // Unlike the arrays above, there is no per-entry try here: a missing ids array
                    // or any non-integer element fails the entire parse.
                    JSONArray jsonIds = jsonIdsObj.getJSONArray(KEY_IDS);
                    for (int i = 0; i < jsonIds.length(); i++) {
                        ids.add(jsonIds.getInt(i));
                    }
                    // An empty ids array still sets hasIds to true with an empty set, which the
                    // validation below then rejects.
                    mAdConfigSettings.config.hasIds = idsFlag;
                    mAdConfigSettings.config.ids = ids;
                }
            }

            // Same shape as the ids object: flag required, value read only when the flag is true;
            // an empty tag string passes here and is rejected during validation.
            JSONObject jsonTagObj = json.optJSONObject(KEY_TAG_OBJ);
            if (jsonTagObj != null) {
                boolean tagFlag = jsonTagObj.getBoolean(KEY_TAG_FLAG);
                if (tagFlag) {
                    String tag = jsonTagObj.getString(KEY_TAG_VALUE);
                    mAdConfigSettings.config.hasTag = tagFlag;
                    mAdConfigSettings.config.tagValue = tag;
                }
            }

            // Pairs are skipped entry by entry like the rules; an entry needs both integers.
            JSONArray jsonPairs = json.optJSONArray(KEY_PAIRS);
            if (jsonPairs != null) {
                Set<IntPair> pairs = new HashSet<>();
                for (int i = 0; i < jsonPairs.length(); i++) {
                    try {
                        JSONObject jsonPair = jsonPairs.getJSONObject(i);
                        int a = jsonPair.getInt(KEY_PAIR_A);
                        int b = jsonPair.getInt(KEY_PAIR_B);
                        IntPair pair = new IntPair(a, b);
                        pairs.add(pair);
                    } catch (Exception e) {
                        ErrorLogger.log(e, 1);
                    }
                }
                // The pairs tag is required only if at least one pair parsed: for example, a pairs
                // array of two entries that both lack the second integer yields an empty set, the
                // tag is never read, and hasPairs stays unset.
                boolean pairsFlag = !pairs.isEmpty();
                if (pairsFlag) {
                    String pairsTag = json.getString(KEY_PAIRS_TAG);
                    mAdConfigSettings.config.hasPairs = pairsFlag;
                    mAdConfigSettings.config.pairs = pairs;
                    mAdConfigSettings.config.pairsTag = pairsTag;
                }
            }

            // Validation runs after all sections so that cross-field rules see the final state of
            // the config.
            AdConfig mAdConfig = mAdConfigSettings.config;

            // Rejects an empty id string as well as a missing one.
            if (mAdConfig.id == null || mAdConfig.id.isEmpty())
                throw new ConfigException();

            // The config is rejected whenever eventRules is null at this point, so an absent
            // events array, or one where every entry was skipped, fails the parse.
            if (mAdConfig.eventRules == null)
                throw new ConfigException();

            // Each has-flag demands its matching data, because the sections above can set a flag
            // while leaving the data empty or blank.
            if (mAdConfig.hasRef) {
                if (mAdConfig.adRules == null || mAdConfig.adRules.isEmpty()
                        || mAdConfig.ruleTag == null || mAdConfig.ruleTag.isEmpty()
                        || mAdConfig.ruleRef == null)
                    throw new ConfigException();
            }

            if (mAdConfig.hasTag) {
                if (mAdConfig.tagValue == null || mAdConfig.tagValue.isEmpty())
                    throw new ConfigException();
            }

            if (mAdConfig.hasIds) {
                if (mAdConfig.ids == null || mAdConfig.ids.isEmpty())
                    throw new ConfigException();
            }

            if (mAdConfig.hasPairs) {
                if (mAdConfig.pairs == null || mAdConfig.pairs.isEmpty()
                        || mAdConfig.pairsTag == null || mAdConfig.pairsTag.isEmpty())
                    throw new ConfigException();
            }

            // The returned object is the settings' config itself, not a copy.
            return mAdConfig;

        } catch (JSONException e) {
            // Only JSONExceptions thrown outside the per-entry loops reach here; errors inside
            // those loops are logged and absorbed.
            throw new ConfigException(e);
        }
    }

    /**
     * Produces the inverse of parse: id, enabled and ttl are always written, and each optional
     * section is emitted only when its flag is set and its data is non-empty.
     */
    public JSONObject serialize(AdConfig adConfig) throws ConfigException {
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_ID, adConfig.id);
            data.put(KEY_ENABLED, adConfig.enabled);
            data.put(KEY_TTL, adConfig.ttl);

            // Rules are written only under hasRef. The reference and rule tag are then each
            // written only if present, although parse requires both whenever at least one rule is
            // present.
            if (adConfig.hasRef && adConfig.adRules != null && !adConfig.adRules.isEmpty()) {
                JSONArray adRules = new JSONArray();
                for (AdRule rule : adConfig.adRules) {
                    JSONObject jsonrule = new JSONObject();
                    // For the output to parse back into the same class, getType must return the
                    // number that parse's switch maps to that class.
                    jsonrule.put(KEY_RULE_TYPE, rule.getType());
                    jsonrule.put(KEY_RULE_VALUE, rule.value);
                    jsonrule.put(KEY_RULE_TIME, rule.time);
                    // Delay is always written, even when it is 0, which parse would also default
                    // to.
                    jsonrule.put(KEY_RULE_DELAY, rule.getDelay());
                    adRules.put(jsonrule);
                }
                data.put(KEY_AD_RULES, adRules);

                if (adConfig.ruleRef != null) {
                    JSONObject jsonRef = new JSONObject();
                    jsonRef.put(KEY_REF_ID, adConfig.ruleRef.id);
                    jsonRef.put(KEY_REF_TIME, adConfig.ruleRef.time);
                    data.put(KEY_REF, jsonRef);
                }

                if (adConfig.ruleTag != null && !adConfig.ruleTag.isEmpty()) {
                    data.put(KEY_RULE_TAG, adConfig.ruleTag);
                }

            }

            if (adConfig.eventRules != null && !adConfig.eventRules.isEmpty()) {
                JSONArray events = new JSONArray();
                for (EventRule rule : adConfig.eventRules) {
                    JSONObject jsonEvent = new JSONObject();
                    jsonEvent.put(KEY_EVENT_TYPE, rule.getType());
                    jsonEvent.put(KEY_EVENT_FLAG, rule.getFlag());
                    // Type 5 is the only event with an argument; the cast assumes that every rule
                    // reporting type 5 is an EventRuleFive, and its value goes under the key parse
                    // reads as a long.
                    if (rule.getType() == 5) {
                        jsonEvent.put(KEY_EVENT_VALUE, ((EventRuleFive) rule).data.getValue());
                    }
                    events.put(jsonEvent);
                }
                data.put(KEY_EVENTS, events);
            }


            // The flag is written as true, since hasIds is true here, and the ids are nested
            // inside their own object, matching parse.
            if (adConfig.hasIds && !adConfig.ids.isEmpty()) {
                JSONObject jsonIds = new JSONObject();
                jsonIds.put(KEY_IDS_FLAG, adConfig.hasIds);
                JSONArray ids = new JSONArray();
                for (Integer id : adConfig.ids) {
                    ids.put(id.intValue());
                }
                jsonIds.put(KEY_IDS, ids);
                data.put(KEY_IDS_OBJ, jsonIds);
            }

            // Written only with a non-empty value, so parse's tag checks pass on this output.
            if (adConfig.hasTag && adConfig.tagValue != null && !adConfig.tagValue.isEmpty()) {
                JSONObject jsonTag = new JSONObject();
                jsonTag.put(KEY_TAG_FLAG, adConfig.hasTag);
                jsonTag.put(KEY_TAG_VALUE, adConfig.tagValue);
                data.put(KEY_TAG_OBJ, jsonTag);
            }

            if (adConfig.hasPairs && adConfig.pairs != null && !adConfig.pairs.isEmpty()
                    && adConfig.pairsTag != null && !adConfig.pairsTag.isEmpty()) {
                // The pairs tag goes at the root rather than inside the pairs array, because parse
                // reads it from the top-level object.
                data.put(KEY_PAIRS_TAG, adConfig.pairsTag);
                JSONArray pairs = new JSONArray();
                for (IntPair p : adConfig.pairs) {
                    JSONObject pair = new JSONObject();
                    pair.put(KEY_PAIR_A, p.first);
                    pair.put(KEY_PAIR_B, p.second);
                    pairs.put(pair);
                }
                data.put(KEY_PAIRS, pairs);
            }

            return data;

        } catch (JSONException e) {
            throw new ConfigException(e);
        }
    }
}
