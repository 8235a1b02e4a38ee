/*
 * Holds one chat message together with its type and delivery-status constants. Messages compare by
 * id for identity, and by content, attachment and status for display. Message_Table stores the
 * group, sender and receiver as ids.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;
import java.util.Objects;

/**
 * A chat message, stored locally. A message to a user has no group; a group message names its
 * group and leaves the receiver empty.
 */
public class Message extends BaseDbModel<Message> {
    // 消息类型
    public static final int TYPE_STR = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_AUDIO = 4;

    // 消息状态
    public static final int STATUS_DONE = 0;
    /**
     * Equals the status 1 that MsgCreateModel.buildCard gives a message the server has not yet
     * answered.
     */
    public static final int STATUS_CREATED = 1;
    public static final int STATUS_FAILED = 2;

    private String id;
    private String content;
    private String attach;
    private int type;
    private Date createAt;
    /**
     * MsgCreateModel.buildWithMessage reads the receiver whenever group is null, so a message to a
     * user needs a receiver.
     */
    private Group group;
    private User sender;
    private User receiver;
    /**
     * An int field starts at 0, so a new Message reads as STATUS_DONE until its status is set.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean isSame(Message old) {
        return old != null && Objects.equals(id, old.id);
    }

    @Override
    public boolean isUiContentSame(Message old) {
        // Type, createAt, sender and receiver are not compared. A status change alone, such as 1
        // to 0, makes the contents differ.
        return old == this || old != null && Objects.equals(content, old.content)
                && Objects.equals(attach, old.attach) && status == old.status;
    }
}
