/*
 * Lists the four rule types and maps each to a one-character display name in either language, with
 * name tables indexed by ordinal. valueOfType converts a stored code back into a constant.
 */
package shanks.scgl.core.common;

import shanks.scgl.core.utils.StringUtils;

public enum RuleType
{
    TS, SC, YQ, DL;
    private static final String[] VALUES = { "TS", "SC", "YQ", "DL" };
    /**
     * Read through ordinal() in getName, so entries must stay in the enum's declaration order.
     */
    private static final String[] NAME_S = { "诗", "词", "曲", "联" };
    private static final String[] NAME_T = { "詩", "詞", "曲", "聯" };

    public static String[] getNames(Lang lang) {
        if (Lang.T == lang) {
            return NAME_T;
        } else {
            return NAME_S;
        }
    }

    public static String[] getValues() {
        return VALUES;
    }

    public static String getName(RuleType ruleType, Lang lang) {
        if (ruleType == null) {
            return "";
        }
        if (Lang.T == lang) {
            return NAME_T[ruleType.ordinal()];
        } else {
            return NAME_S[ruleType.ordinal()];
        }
    }

    /**
     * Empty or unrecognized codes fall back to TS, and the switch is case-sensitive: "XY" and "ts"
     * both return TS.
     */
    public static RuleType valueOfType(String typeName) {
        if (StringUtils.isEmpty(typeName)) {
            return TS;
        }
        switch (typeName) {
        case "TS":
            return TS;
        case "SC":
            return SC;
        case "YQ":
            return YQ;
        case "DL":
            return DL;
        default:
            return TS;
        }
    }
}
