package shanks.scgl.factory.model.api.rule;

/**
 * A user's mark of a rule (PUT rule/mark): the grade, a comment and the rule version marked.
 */
public class MarkCreateModel {
    private float grade;
    private String comment;
    private String version;
    private String ruleId;

    public MarkCreateModel(float grade, String comment, String version, String ruleId) {
        this.grade = grade;
        this.comment = comment;
        this.version = version;
        this.ruleId = ruleId;
    }
}
