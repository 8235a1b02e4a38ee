/*
 * Holds an opus post's fields as plain strings plus an image list, with accessors and a Parcelable
 * form. The Parcel constructor reads the fields in exactly the order writeToParcel writes them, so
 * the two must change together.
 */
package shanks.scgl.factory.model.api.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of an opus post (a poem): sent as JSON in WeiboCreateModel.content and parsed back by
 * Weibo.getOpusContent. Parcelled along with WeiboCreateModel.
 */
public class OpusContent implements Parcelable {
    private String title;
    private String customTitle;
    private String author;
    private String content;
    private String preface;
    private String annotation;
    private String createDate;
    private String rhyme;
    private String rule;
    private String rhymeBook;
    /**
     * Starts empty, so a fresh or raw-text instance has a non-null list. setImagePaths can still
     * replace it with null, and a null list stays null after parcelling.
     */
    private List<String> imgs = new ArrayList<>();

    public OpusContent() {
    }

    /**
     * Content that is no opus JSON (an older post): the raw text becomes the body.
     */
    public OpusContent(String raw) {
        // Every other field stays null, so title, author and the rest read back as null for such a
        // post.
        this.content = raw;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * customTitle has no setter here; within this class only the Parcel constructor assigns it.
     */
    public String getCustomTitle() {
        return customTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreface() {
        return preface;
    }

    public void setPreface(String preface) {
        this.preface = preface;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRhyme() {
        return rhyme;
    }

    public void setRhyme(String rhyme) {
        this.rhyme = rhyme;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRhymeBook() {
        return rhymeBook;
    }

    public void setRhymeBook(String rhymeBook) {
        this.rhymeBook = rhymeBook;
    }

    /**
     * Returns the live list, not a copy. getImages returns the same list, so edits made through
     * either getter change this content.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getImages() {
        return imgs;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imgs = imagePaths;
    }

    /**
     * Reads eleven values in the order writeToParcel wrote them. Swapping title and customTitle in
     * the writer alone would put the custom title into title.
     */
    protected OpusContent(Parcel in) {
        title = in.readString();
        customTitle = in.readString();
        author = in.readString();
        content = in.readString();
        preface = in.readString();
        annotation = in.readString();
        createDate = in.readString();
        rhyme = in.readString();
        rule = in.readString();
        rhymeBook = in.readString();
        // A list that was written as null comes back as null here, not as an empty list.
        imgs = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(customTitle);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeString(preface);
        dest.writeString(annotation);
        dest.writeString(createDate);
        dest.writeString(rhyme);
        dest.writeString(rule);
        dest.writeString(rhymeBook);
        dest.writeStringList(imgs);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<OpusContent> CREATOR = new Creator<OpusContent>() {
        @Override
        public OpusContent createFromParcel(Parcel in) {
            return new OpusContent(in);
        }

        @Override
        public OpusContent[] newArray(int size) {
            return new OpusContent[size];
        }
    };
}
