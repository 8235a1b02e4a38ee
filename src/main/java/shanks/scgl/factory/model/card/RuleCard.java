package shanks.scgl.factory.model.card;

import android.os.Parcel;
import android.os.Parcelable;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.model.db.scgl.Rule;

public class RuleCard implements Parcelable, DiffUiDataCallback.UiDataDiffer<RuleCard> {

    /**
     * Possible values of status; nothing in this class maps or checks them.
     */
    public static final int STATUS_UN_APPROVED = 0;
    public static final int STATUS_ON_LINE = 1;
    public static final int STATUS_OFF_LINE = 2;
    public static final int STATUS_FORBIDDEN = 3;

    private String id;
    private String name;
    private String category;
    private String type;
    private String alias;
    private String recommend;
    private float mark;
    private String help;
    private String log;
    private String hash;
    private int status;
    private String uid;
    private int markCount;
    private int download;
    private Date modifyAt;

    /**
     * Returns false for a null comparand. Only name and category are compared, so a change to
     * mark, download or status alone does not count as changed content.
     */
    @Override
    public final boolean isUiContentSame(RuleCard comparand) {
        RuleCard card = (RuleCard) comparand;
        return card != null &&
                Objects.equals(name, card.name) &&
                Objects.equals(category, card.category);
    }

    /**
     * Identity is the id alone; Objects.equals makes two cards with null ids count as the same.
     */
    @Override
    public final boolean isSame(RuleCard object) {
        RuleCard card = (RuleCard) object;
        return Objects.equals(id, card.id);
    }

    public RuleCard() {

    }

    /**
     * Reads the 15 fields in the same order writeToParcel writes them.
     */
    public RuleCard(Parcel in) {
        id = in.readString();
        name = in.readString();
        category = in.readString();
        type = in.readString();
        alias = in.readString();
        recommend = in.readString();
        mark = in.readFloat();
        help = in.readString();
        log = in.readString();
        hash = in.readString();
        status = in.readInt();
        uid = in.readString();
        markCount = in.readInt();
        download = in.readInt();
        // -1 marks a missing date and becomes null; any other value is epoch milliseconds.
        long date = in.readLong();
        modifyAt = date == -1 ? null : new Date(date);
    }

    public final String getType() {
        return type;
    }

    public final String getUid() {
        return uid;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Copies only id, name, category, type, alias, recommend, mark and help, and stores hash as
     * the Rule's localHash. status, uid, markCount, download, log and modifyAt are left unset on
     * the Rule.
     */
    public final Rule toRule() {
        Rule rule = new Rule();
        rule.setId(id);
        rule.setName(name);
        rule.setCategory(category);
        rule.setType(type);
        rule.setAlias(alias);
        rule.setRecommend(recommend);
        rule.setMark(mark);
        rule.setHelp(help);
        rule.setLocalHash(hash);
        return rule;
    }

    public final String getCategory() {
        return category;
    }

    public final int getDownload() {
        return download;
    }

    public final String getHash() {
        return hash;
    }

    /**
     * Removes every occurrence of the text "null", including inside words or sentences; for
     * example, "see null list" becomes "see  list".
     */
    public final String getHelp() {
        return help.replace("null","");
    }

    public final String getId() {
        return id;
    }

    public final String getLog() {
        return log;
    }

    public final float getMark() {
        return mark;
    }

    public final int getMarkCount() {
        return markCount;
    }

    public final Date getModifyAt() {
        return modifyAt;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(type);
        dest.writeString(alias);
        dest.writeString(recommend);
        dest.writeFloat(mark);
        dest.writeString(help);
        dest.writeString(log);
        dest.writeString(hash);
        dest.writeInt(status);
        dest.writeString(uid);
        dest.writeInt(markCount);
        dest.writeInt(download);
        // A null modifyAt is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(modifyAt != null ? modifyAt.getTime() : -1);
    }

    /**
     * Android needs this public static CREATOR to unparcel RuleCard, for example when it is passed
     * between components.
     */
    public static final Creator<RuleCard> CREATOR = new Creator<RuleCard>() {
        @Override
        public final RuleCard createFromParcel(Parcel in) {
            return new RuleCard(in);
        }

        @Override
        public final RuleCard[] newArray(int size) {
            return new RuleCard[size];
        }
    };

    public final String getName() {
        return name;
    }

    public final String getRecommend() {
        return recommend;
    }

    public final int getStatus() {
        return status;
    }
}
