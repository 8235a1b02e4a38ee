/*
 * Stores one poem: its text, title, author and period, a creation date, and links to a Folder, a
 * Rule and a User. It is built either from a server PoemCard or from a local PoemBean. Both
 * constructors and both update methods recompute the title's pinyin, which serves as the sort key
 * alongside getDate for SortContract.Sortable. isSame matches poems by id, while isUiContentSame
 * compares only the displayed fields, so a diff can tell a moved item from an edited one.
 */
package shanks.scgl.factory.model.db.scgl;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.presenter.SortContract;
import shanks.scgl.factory.utils.PoemUtil;
import shanks.scgl.utils.DateTimeUtil;

/**
 * 诗的Model
 */
public class Poem extends BaseDbModel<Poem> implements SortContract.Sortable {

    private Date createAt;
    private String id;
    /**
     * serverHash comes from PoemCard.getHash. localHash is set only through setLocalHash.
     */
    private String serverHash;
    private String localHash;
    private String title;
    private String period;
    private String author;
    private String content;
    private Rule rule;
    private User user;
    private Folder folder;
    private String pinyin;

    /**
     * Copies the card's creation date as given, even if it is null, and leaves localHash null.
     */
    public Poem(Folder parent, Rule rule, PoemCard card, User owner) {
        this.folder = parent;
        this.rule = rule;
        this.serverHash = card.getHash();
        this.user = owner;
        this.id = card.getId();
        this.title = card.getTitle();
        this.period = card.getPeriod();
        this.author = card.getAuthor();
        this.content = card.getContent();
        this.createAt = card.getCreateAt();
        updatePinyin();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * Leaves folder, id and createAt unchanged, so a refreshed card keeps the poem's place and
     * original date.
     */
    public final void update(Rule validRule, PoemCard card, User owner) {
        this.rule = validRule;
        this.user = owner;
        this.title = card.getTitle();
        this.period = card.getPeriod();
        this.author = card.getAuthor();
        this.content = card.getContent();
        this.serverHash = card.getHash();
        updatePinyin();
    }

    /**
     * Builds a poem from local data. Title and content are composed by PoemUtil, and both hashes
     * stay null.
     */
    public Poem(Folder parent, Rule rule, PoemBean poemData, User me) {
        this.folder = parent;
        this.rule = rule;
        this.user = me;

        // The PoemBean's own id becomes this poem's id, so isSame treats a later rebuild from the
        // same bean as the same poem.
        id = poemData.getPoemID();
        title = PoemUtil.getTitle(poemData);
        period = poemData.getPeriod();
        author = poemData.getAuthor();
        content = PoemUtil.getContent(poemData, null, false);
        Date createTime = DateTimeUtil.getDate(poemData.getCreateDate());
        if (createTime == null) { // 如果创建时间解析不出来，那么就使用当前时间
            createTime = new Date();
        }
        createAt = createTime;
        updatePinyin();
    }

    /**
     * Keeps folder, user and id. Unlike the card update, it leaves serverHash alone.
     */
    public final void update(Rule rule, PoemBean poemData) {
        this.rule = rule;
        title = PoemUtil.getTitle(poemData);
        period = poemData.getPeriod();
        author = poemData.getAuthor();
        content = PoemUtil.getContent(poemData, null, false);
        Date createTime = DateTimeUtil.getDate(poemData.getCreateDate());
        if (createTime != null) { // 如果创建时间解析不出来，那么就保留数据库中原来的
            createAt = createTime;
        }
        updatePinyin();
    }

    /**
     * Converts the title with StringUtils.toPinyin and strips the 〖 and 〗 brackets so they do not
     * affect sorting. setTitle does not call this, so callers must call it after changing the
     * title directly.
     */
    public final void updatePinyin() {
        String pinyin = StringUtils.toPinyin(title);
        pinyin = pinyin.replace("〖", "").replace("〗", "");
        this.pinyin = pinyin;
    }

    // 比对两首诗的内容是否相同，而不是比较是否是同一首诗，不要字段下面的 id,host和时间戳
    @Override
    public final boolean isUiContentSame(Poem o) {
        // Folder equality relies on Folder's own equals, so moving a poem to another folder counts
        // as a content change.
        Poem poem = (Poem) o;
        return Objects.equals(title, poem.title)
                && Objects.equals(author, poem.author)
                && Objects.equals(folder, poem.folder)
                && Objects.equals(content, poem.content);
    }

    /**
     * 对比两首诗时，进行Id是否相同的比对
     *
     * @param o other
     * @return true：相同则返回True
     */
    @Override
    public final boolean isSame(Poem o) {
        Poem poem = (Poem) o;
        return Objects.equals(id, poem.id);
    }

    public final String getAuthor() {
        return author;
    }

    public final String getContent() {
        return content;
    }

    public final String getId() {
        return id;
    }

    @Override
    public final Date getDate() {
        return getCreateDate();
    }

    public final Date getCreateDate() {
        return createAt;
    }

    public final Folder getFolder() {
        return folder;
    }

    /**
     * Calls load() on the folder before reading its name. Returns null when the poem has no
     * folder.
     */
    public final String getFolderName() {
        if (folder != null) {
            folder.load();
            return folder.getName();
        } else {
            return null;
        }
    }

    public final String getLocalHash() {
        return localHash;
    }

    public final String getPeriod() {
        return period;
    }

    @Override
    public final String getPinyin() {
        return pinyin;
    }

    public final Rule getRule() {
        return rule;
    }

    public final String getServerHash() {
        return serverHash;
    }

    public final String getTitle() {
        return title;
    }

    public final User getUser() {
        return user;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public final void setFolder(Folder folder) {
        this.folder = folder;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLocalHash(String localHash) {
        this.localHash = localHash;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setRule(Rule rule) {
        this.rule = rule;
    }

    public final void setServerHash(String serverHash) {
        this.serverHash = serverHash;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    /**
     * Leaves every field null, including pinyin, until the setters fill them.
     */
    public Poem() {
    }
}
