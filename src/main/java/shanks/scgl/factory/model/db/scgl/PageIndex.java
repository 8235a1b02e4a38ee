/*
 * Persists a paging record through DBFlow's BaseModel, with a string key, an optional refId, a
 * count and three long values max, min and temp, each read and written only through the plain
 * accessors below. The static constants are fixed row counts, one per kind of list, kept beside
 * the record. MIN_PAGE_SIZE of 20 is the default page size, and each MAX_*_DOWNLOAD_SIZE caps how
 * many rows of that list are downloaded.
 */
package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PageIndex extends BaseModel {
    /**
     * Public and unguarded, unlike every other instance field, so it is read and set directly
     * rather than through an accessor.
     */
    public int id;
    private int count;
    private String key;
    private long max;
    private long min;
    private long temp;
    private String refId;

    /**
     * Each constant is a row count. The MAX_ values range from 1 (MAX_WEIBO_FAVOR_DOWNLOAD_SIZE)
     * to 5000 (MAX_POEM_DOWNLOAD_SIZE), and many lists share the value 100 while staying separate
     * constants, so one list's limit can change without touching the others.
     */
    public static final int MIN_PAGE_SIZE = 20; // 默认分页大小

    public static final int MAX_POEM_DOWNLOAD_SIZE = 5000; // 诗词

    public static final int MAX_VISITOR_DOWNLOAD_SIZE = 100; // 访客

    public static final int MAX_BOSOM_DOWNLOAD_SIZE = 200; // 好友

    public static final int MAX_POST_DOWNLOAD_SIZE = 100; // 日志流

    public static final int MAX_MY_COMMENT_DOWNLOAD_SIZE = 100; // 我的 评论

    public static final int MAX_MY_COOL_DOWNLOAD_SIZE = 100; // 我的 点赞
    public static final int MAX_MY_RECO_DOWNLOAD_SIZE = 100; // 我的 推荐

    public static final int MAX_CIRCLE_DOWNLOAD_SIZE = 100; // 默认圈子列表

    public static final int MAX_CONTACT_DOWNLOAD_SIZE = 500; // 默认好友列表
    public static final int MAX_RULE_DOWNLOAD_SIZE = 500; // 默认词牌列表

    public static final int MAX_FANS_DOWNLOAD_SIZE = 200; // 默认粉丝列表

    public static final int MAX_ANTH_RECO_DOWNLOAD_SIZE = 100; // 选集
    public static final int MAX_ANTH_DOWNLOAD_SIZE = 100;
    public static final int MAX_ANTH_POST_DOWNLOAD_SIZE = 100;
    public static final int MAX_ANTH_KEEP_DOWNLOAD_SIZE = 100;

    public static final int MAX_PIAZZA_DOWNLOAD_SIZE = 100; // 广场
    public static final int MAX_MSG_DOWNLOAD_SIZE = 100; // 留言列表

    public static final int MAX_MARK_DOWNLOAD_SIZE = 200; // 我的标签

    public static final int MAX_WEIBO_COMMENT_DOWNLOAD_SIZE = 200; // 日志评论
    public static final int MAX_WEIBO_FAVOR_DOWNLOAD_SIZE = 1; // 日志点赞

    public final int getCount() {
        return count;
    }

    public final String getKey() {
        return key;
    }

    public final long getMax() {
        return max;
    }

    public final long getMin() {
        return min;
    }

    public final String getRefId() {
        return refId;
    }

    public final long getTemp() {
        return temp;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    public final void setMax(final long max) {
        this.max = max;
    }

    public final void setMin(final long min) {
        this.min = min;
    }

    public final void setRefId(final String refId) {
        this.refId = refId;
    }

    public final void setTemp(final long temp) {
        this.temp = temp;
    }

}
