// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from the app's calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A push message; its content is the string the server pushed.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", content=" + content + "}";
    }
}
