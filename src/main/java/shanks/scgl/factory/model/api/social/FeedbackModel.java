package shanks.scgl.factory.model.api.social;

/**
 * Feedback or a complaint (PUT v2/social/feedback); ref names what it is about.
 */
public class FeedbackModel {
    private int type;
    private String ref;
    private String content;

    public static FeedbackModel build(int type, String ref, String content) {
        FeedbackModel model = new FeedbackModel();
        model.type = type;
        model.ref = ref;
        model.content = content;
        return model;
    }
}
