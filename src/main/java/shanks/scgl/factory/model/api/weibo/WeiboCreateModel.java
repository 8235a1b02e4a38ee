/*
 * Builds the data for creating or editing a post. The three content objects are transient, so Gson
 * leaves them out. The caller sets one of them and calls the matching encode method, which puts
 * its JSON into content, and content is what gets serialized. fromWeibo fills the model from a
 * stored Weibo instead. The Parcelable path writes only id, type, opusContent, appVersion, poemId
 * and ruleId, so anthId, content, blogContent and essayContent do not survive a parcel round trip.
 */
package shanks.scgl.factory.model.api.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class WeiboCreateModel implements Parcelable {
    private String id;
    /**
     * Transient: Gson skips these three fields, so they reach serialized output only as the JSON
     * string in content after an encode call.
     */
    private transient BlogContent blogContent;
    private transient OpusContent opusContent;
    private transient EssayContent essayContent;
    private int appVersion;
    private int type;
    private String anthId;
    private String poemId;

    private String content;

    private String ruleId;

    public WeiboCreateModel() {

    }

    /**
     * Replaces content with opusContent's JSON. Call it after setOpusContent; if it is called
     * while opusContent is null, content becomes the text "null". Any later encode call overwrites
     * this one.
     */
    public final void encodeOpusContent() {
        this.content = Factory.getGson().toJson(opusContent);
    }

    public final void encodeEssayContent() {
        this.content = Factory.getGson().toJson(essayContent);
    }
    public final void encodeBlogContent() {
        this.content = Factory.getGson().toJson(blogContent);
    }

    public final BlogContent getBlogContent() {
        return blogContent;
    }

    public final EssayContent getEssayContent() {
        return essayContent;
    }

    public final String getId2() {
        return id;
    }

    public final OpusContent getOpusContent() {
        return opusContent;
    }

    public final String getPoemId() {
        return poemId;
    }

    public final void setAnthId(String anthId) {
        this.anthId = anthId;
    }

    public final void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public final void setEssayContent(EssayContent essayContent) {
        this.essayContent = essayContent;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOpusContent(OpusContent opusContent) {
        this.opusContent = opusContent;
    }

    public final void setPoemId(String poemId) {
        this.poemId = poemId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order or a type on
     * one side without the other shifts every later field.
     */
    public WeiboCreateModel(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();

        // Needs OpusContent's class loader to rebuild the nested Parcelable that writeToParcel
        // stored with writeParcelable.
        this.opusContent = in.readParcelable(OpusContent.class.getClassLoader());
        this.appVersion = in.readInt();
        this.poemId = in.readString();
        this.ruleId = in.readString();
    }

    /**
     * Takes a BlogContent, but content stays unset until encodeBlogContent is called.
     */
    public WeiboCreateModel(String id, int type, BlogContent blogContent, int appVersion,
                            String anthId) {
        this.id = id;
        this.type = type;
        this.blogContent = blogContent;
        this.appVersion = appVersion;
        this.anthId = anthId;
    }

    /**
     * Copies the already-encoded content string and opusContent from the stored weibo. anthId is
     * set only when the weibo has an anthology and stays null otherwise. appVersion comes from the
     * argument, not from the weibo.
     */
    public static WeiboCreateModel fromWeibo(int version, Weibo weibo) {
        WeiboCreateModel model = new WeiboCreateModel();
        model.id = weibo.getId();
        model.type = weibo.getType();
        model.opusContent = weibo.getOpusContent();
        model.content = weibo.getContent();
        model.poemId = weibo.getPoemId();
        model.ruleId = weibo.getRuleId();
        if (weibo.getAnth()!=null) {
            model.anthId = weibo.getAnth().getId();
        }
        model.appVersion = version;
        return model;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: id, type, opusContent, appVersion,
        // poemId, ruleId.
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeParcelable(this.opusContent, flags);
        dest.writeInt(this.appVersion);
        dest.writeString(this.poemId);
        dest.writeString(this.ruleId);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<WeiboCreateModel> CREATOR = new Creator<WeiboCreateModel>() {
        @Override
        public final WeiboCreateModel createFromParcel(Parcel in) {
            return new WeiboCreateModel(in);
        }

        @Override
        public final WeiboCreateModel[] newArray(int size) {
            return new WeiboCreateModel[size];
        }
    };

    public final void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
