/*
 * Models one chat conversation keyed either to a single peer user or to a group, and caches the
 * latest message's text and time for display. buildIdentify derives the (id, type) key from a
 * Message, and the Identify constructor turns that key into a new Session. refresh then fills
 * picture, title, content and modifyAt from the newest stored message, or from the local user
 * record when there is none. isSame and isUiContentSame feed the diffing base class: identity is
 * id plus receiverType, and a visible change is any change in content, unread count or modify
 * time.
 */
package shanks.scgl.factory.model.db.scgl;

import android.text.TextUtils;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import shanks.scgl.factory.data.helper.UserHelper;

import java.util.Date;
import java.util.Objects;


public class Session extends BaseDbModel<Session> {
    private String id;
    private String picture;
    private String title;
    private int receiverType;
    private Date modifyAt;
    private int unReadCount;

    private String content;
    private Message message;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Session session = (Session) o;

        return receiverType == session.receiverType
                && unReadCount == session.unReadCount
                && Objects.equals(id, session.id)
                && Objects.equals(picture, session.picture)
                && Objects.equals(title, session.title)
                && Objects.equals(content, session.content)
                && Objects.equals(modifyAt, session.modifyAt)
                && Objects.equals(message, session.message);
    }


    /**
     * Hashes only id and receiverType, a subset of what equals compares, so equal sessions always
     * hash alike while sessions differing only in text or counters share a hash.
     */
    @Override
    public final int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + receiverType;
        return result;
    }

    /**
     * Lookup key for a session, either type 1 with a user id or type 2 with a group id as
     * buildIdentify fills it; equals and hashCode let it serve as a map key.
     */
    public static class Identify {
        public String id;
        public int type;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Identify identify = (Identify) o;

            if (type != identify.type) return false;
            return id != null ? id.equals(identify.id) : identify.id == null;
        }


        @Override
        public final int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + type;
            return result;
        }
    }

    /**
     * A message with no group is keyed by its sender's id with type 1, and a group message by the
     * group's id with type 2, so every message in one group maps to the same session regardless of
     * sender.
     */
    public static Session.Identify buildIdentify(Message message) {
        Session.Identify identify = new Identify();
        if (message.getGroup() == null) {
            identify.type = 1;
            identify.id = message.getSender().getId();
        } else {
            identify.type = 2;
            identify.id = message.getGroup().getId();
        }
        return identify;
    }

    public Session() {
        this.receiverType = 1;
    }

    public Session(Session.Identify identify) {
        this.id = identify.id;
        this.receiverType = identify.type;
    }

    public final String getContent() {
        return content;
    }

    public final String getId() {
        return id;
    }

    public final Message getMessage() {
        return message;
    }

    public final Date getModifyAt() {
        return modifyAt;
    }

    public final String getFaceUrl() {
        // 头像可能只是文件名，展示时需要补全地址前缀
        if (!TextUtils.isEmpty(picture)) {
            if (picture.contains("www.app-host.example")) {
                Log.e("OldFace", picture);
            }
            // This rewrites the picture field itself, not only the returned value, so the stored
            // string already uses https after the first call. A full URL is returned as is, while
            // a bare file name such as a.jpg gets the upload folder prefix.
            picture = picture.replace("http://", "https://");
            if (picture.startsWith("http")) {
                return picture;
            }
            return "https://www.app-host.example/Uploads/Face/" + picture;
        } else {
            return "";
        }
    }

    public final int getReceiverType() {
        return receiverType;
    }

    public final String getTitle() {
        return title;
    }

    public final int getUnReadCount() {
        return unReadCount;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setMessage(final Message message) {
        this.message = message;
    }

    public final void setModifyAt(final Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public final void setPicture(final String picture) {
        this.picture = picture;
    }

    public final void setReceiverType(final int receiverType) {
        this.receiverType = receiverType;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setUnReadCount(final int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public final boolean isUiContentSame(Session other) {
        Session a = this;
        Session b = (Session) other;
        // A new title or picture alone does not count as a visible change here.
        return Objects.equals(a.content, b.content) && Objects.equals(a.unReadCount, b.unReadCount)
                && Objects.equals(a.modifyAt, b.modifyAt);
    }

    @Override
    public final boolean isSame(Session other) {
        Session a = this;
        Session b = (Session) other;
        // Both id and receiverType must match, so a user and a group that share an id stay
        // separate rows.
        return Objects.equals(a.id, b.id) && Objects.equals(a.receiverType, b.receiverType);
    }

    public final void refresh() {

        // refresh leaves group sessions (type 2) untouched and rebuilds only user chats.
        if (this.receiverType != 2) {
            String tag = this.id;
            // Matches messages the peer sent outside any group, or messages whose receiver is the
            // peer, orders them newest createAt first and keeps only the top row.
            Message message0 = SQLite.select()
                    .from(Message.class)
                    .where(OperatorGroup.clause().and(Message_Table.sender_id.eq(tag)).and(Message_Table.group_id.isNull()))
                    .or(Message_Table.receiver_id.eq(tag))
                    .orderBy(Message_Table.createAt, false)
                    .querySingle();
            Message message = message0;
            if (message == null) {
                // 没有消息时，从本地用户信息补全头像和标题
                if (TextUtils.isEmpty(picture) || TextUtils.isEmpty(title)) {
                    User user = UserHelper.findFromLocal(this.id);
                    if (user != null) {
                        picture = user.getPortrait();
                        title = user.getName();
                    }
                }
                // With no message, the session shows empty content and is stamped with the current
                // time.
                this.message = null;
                content = "";
                modifyAt = new Date(System.currentTimeMillis());
            } else {
                // 有消息时，从对方（会话的另一方）信息补全头像和标题
                if (TextUtils.isEmpty(picture) || TextUtils.isEmpty(title)) {
                    // The peer is whichever side of the message carries the session id. If the
                    // peer sent it, the sender is used, otherwise the receiver, and load() is
                    // called before its portrait and name are read.
                    User user = tag.equals(message.getSender().getId()) ? message.getSender() : message.getReceiver();
                    user.load();
                    picture = user.getPortrait();
                    title = user.getName();
                }
                this.message = message;
                content = message.getContent();
                modifyAt = message.getCreateAt();
            }

        }
    }
}
