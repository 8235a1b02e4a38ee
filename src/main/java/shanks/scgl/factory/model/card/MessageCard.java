/*
 * Carries a chat message both ways. The setters fill each field and the getters read it, and
 * toMessage turns the card into a Message entity. toMessage rewrites http links in content to
 * https in place, links the given sender and receiver, sets the group to null whatever groupId
 * holds, and copies status. status and uploaded are transient, so serializers that honour the
 * keyword skip them.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.User;

public class MessageCard {
    private String id;
    private String senderId;
    private String receiverId;
    private String groupId;
    private String attach;
    private int type;
    private String content;
    private Date createAt;
    /**
     * Starts at 0; setStatus changes it and toMessage copies it into the Message.
     */
    private transient int status = 0;
    private transient boolean uploaded = false;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAttach() {
        return attach;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Message toMessage(User sender, User receiver) {
        // Upgrade links in the content to https
        if(!StringUtils.isEmpty(content))
            content = content.replace("http://", "https://");
        Message message = new Message();
        message.setId(id);
        message.setContent(content);
        // attach is copied as given, without the https rewrite applied to content.
        message.setAttach(attach);
        message.setType(type);
        message.setCreateAt(createAt);
        message.setGroup(null);
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setStatus(status);
        return message;
    }
}
