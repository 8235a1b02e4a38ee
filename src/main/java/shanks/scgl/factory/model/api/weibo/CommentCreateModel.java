package shanks.scgl.factory.model.api.weibo;

/**
 * A comment on a weibo (POST comment); parentId "0" is a root comment, else the comment replied to.
 */
public class CommentCreateModel {
    private String weiboId;
    private String parentId;
    private String content;

    public CommentCreateModel(String weiboId, String parentId, String content) {
        this.weiboId = weiboId;
        this.parentId = parentId;
        this.content = content;
    }
}
