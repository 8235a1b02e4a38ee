/*
 * Strictness levels for a rule check, each mapped to a localized hint word and to the CheckResult
 * that a violation produces.
 */
package shanks.scgl.core.rule;

import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.Lang;

public enum CheckerType {

    //必须：Force
    //建议：Suggest
    //警告：Warn
    //无要求：None

    FORCE,
    WARN,
    SUGGEST,
    NONE;

    /**
     * Indexed by ordinal, so these arrays must keep the enum's declaration order FORCE, WARN,
     * SUGGEST, NONE.
     */
    private static final String HINT_S[] = {"需用", "宜用", "建议用", "无要求"};
    private static final String HINT_T[] = {"需用", "宜用", "建議用", "無要求"};

    public static String getName(CheckerType ct, Lang lang) {
        if (ct == null)
            return "";

        // Only Lang.T selects the second table; any other value, including null, uses the first.
        if (Lang.T == lang) {
            return HINT_T[ct.ordinal()];
        }

        return HINT_S[ct.ordinal()];
    }

    public static CheckResult getCheckResult(CheckerType ct) {
        CheckResult res = CheckResult.PASS;

        // This switches on ct directly, so unlike getName it needs a non-null argument; NONE keeps
        // the default PASS.
        switch (ct) {
            case FORCE:
                res = CheckResult.ERROR;
                break;
            case WARN:
                res = CheckResult.WARNING;
                break;
            case SUGGEST:
                res = CheckResult.INFO;
                break;
            default:
                break;
        }

        return res;
    }
}
