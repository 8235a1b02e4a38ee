package shanks.scgl.factory.model.api.message;

import java.util.Date;
import java.util.UUID;

import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.persistence.Account;

/**
 * A message to send (POST msg). Its card shows it locally before the server answers.
 */
public class MsgCreateModel {
    // 接收者类型：人 / 群
    public static final int RECEIVER_TYPE_NONE = 1;
    public static final int RECEIVER_TYPE_GROUP = 2;

    private String id;
    private String content;
    private String attach;
    private int type;
    private String receiverId;
    private int receiverType;

    private transient MessageCard card;

    public MsgCreateModel(String receiverId, int receiverType, int type, String content, String attach) {
        this.id = UUID.randomUUID().toString();
        this.receiverId = receiverId;
        this.receiverType = receiverType;
        this.type = type;
        this.content = content;
        this.attach = attach;
    }

    /**
     * The model of a stored message, under the message's own id (to send it again).
     */
    public static MsgCreateModel buildWithMessage(Message message) {
        boolean group = message.getGroup() != null;
        MsgCreateModel model = new MsgCreateModel(group ? message.getGroup().getId() : message.getReceiver().getId(),
                group ? RECEIVER_TYPE_GROUP : RECEIVER_TYPE_NONE, message.getType(), message.getContent(), message.getAttach());
        model.id = message.getId();
        return model;
    }

    public String getId() {
        return id;
    }

    /**
     * The card of this message, created once, with status 1 (sending).
     */
    public MessageCard buildCard() {
        if (card == null) {
            card = new MessageCard();
            card.setId(id);
            card.setContent(content);
            card.setAttach(attach);
            card.setType(type);
            card.setSenderId(Account.getUserId());
            if (receiverType == RECEIVER_TYPE_GROUP) {
                card.setGroupId(receiverId);
            } else {
                card.setReceiverId(receiverId);
            }
            card.setCreateAt(new Date());
            card.setStatus(1);
        }
        return card;
    }

    /**
     * Takes the content and attachment back from the card (an uploaded file's address).
     */
    public void refreshByCard() {
        if (card == null) {
            return;
        }
        this.content = card.getContent();
        this.attach = card.getAttach();
    }
}
