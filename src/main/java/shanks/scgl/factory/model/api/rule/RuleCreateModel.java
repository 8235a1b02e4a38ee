package shanks.scgl.factory.model.api.rule;

import shanks.scgl.factory.model.db.scgl.Rule;

/**
 * Publishes a local rule to the rule store (PUT rule), with a log of what changed.
 */
public class RuleCreateModel {
    private String id;
    private String name;
    private String category;
    private String type;
    private String alias;
    private String recommend;
    private String help;
    private String hash;
    private String content;

    public RuleCreateModel(Rule rule, String content) {
        this.id = rule.getId();
        this.name = rule.getName();
        this.category = rule.getCategory();
        this.type = rule.getType();
        this.alias = rule.getAlias();
        this.recommend = rule.getRecommend();
        this.help = rule.getHelp();
        this.hash = rule.getLocalHash();
        this.content = content;
    }
}
