/*
 * A rule that imposes no constraints: doCheck always returns an empty list, and getTags yields a
 * single tag whose spelling depends on whether the language is Lang.T.
 */
package shanks.scgl.core.rule;

import java.util.ArrayList;

import shanks.scgl.core.RuntimeStack;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.TagArray;

/**
 * 自由式：不检查
 */
public class NullRuleBean extends RuleBean {

    @Override
    public TagArray getTags(Lang lang) {
        TagArray tags = new TagArray();
        if (Lang.T == lang) {
            tags.addTags("無格律");
        } else {
            tags.addTags("无格律");
        }
        return tags;
    }

    @Override
    public ArrayList<MessageItem> doCheck(RuntimeStack runtime) {
        return new ArrayList<>();
    }
}
