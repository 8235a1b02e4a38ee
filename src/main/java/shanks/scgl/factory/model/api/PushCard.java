/*
 * Holds one push message decoded from JSON through the shared Gson instance from Factory: an id
 * plus a list of entities, each with an int type, text content and a creation time. The
 * ENTITY_TYPE constants are the type codes an entity can carry, grouped roughly by range (200
 * message, 100x new items, 2001 and 3001 group-member changes, 8001 VIP, -1 logout). decode is the
 * only way in here, and it returns null instead of throwing, so every caller must null-check its
 * result.
 */
package shanks.scgl.factory.model.api;

import java.util.Date;
import java.util.List;

import shanks.scgl.factory.Factory;

public class PushCard {
    //退出登录
    public static final int ENTITY_TYPE_LOGOUT = -1;
    //推送消息
    public static final int ENTITY_TYPE_MESSAGE = 200;
    //新增关注
    public static final int ENTITY_TYPE_NEW_FANS = 1001;
    //创建群成功推送
    public static final int ENTITY_TYPE_ADD_GROUP = 1002;
    //添加群成员推送
    public static final int ENTITY_TYPE_ADD_GROUP_MEMBERS = 1003;
    //新评论
    public static final int ENTITY_TYPE_NEW_COMMENT = 1004;
    //新at我
    public static final int ENTITY_TYPE_NEW_ATME = 1005;
    //新点赞
    public static final int ENTITY_TYPE_NEW_ZAN = 1006;
    //新推荐
    public static final int ENTITY_TYPE_NEW_RECO = 1007;
    //修改群成员
    public static final int ENTITY_TYPE_MODIFY_GROUP_MEMBERS = 2001;
    //退出群成员
    public static final int ENTITY_TYPE_EXIT_GROUP_MEMBERS = 3001;
    //开通Vip
    public static final int ENTITY_TYPE_OPEN_VIP = 8001;

    // ID
    private String id;

    // 实际内容
    private List<Entity> entities;

    public final List<Entity> getEntities() {
        return entities;
    }

    public final String getId() {
        return id;
    }

    /**
     * Reads a push sent as JSON; null when the text is no PushCard.
     */
    public static PushCard decode(String json) {
        // Any exception Gson raises, such as for malformed JSON or a type mismatch, is caught and
        // turned into null.
        try {
            return Factory.getGson().fromJson(json, PushCard.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One pushed item; type is an int code comparable with the ENTITY_TYPE constants above, and
     * content is kept as raw text.
     */
    public static class Entity{
        public int type;
        public String content;
        public Date createAt;

        /**
         * Prints the fields as they are, so a null content shows as 'null' inside the quotes.
         */
        @Override
        public final String toString() {
            return "Entity{" +
                    "type=" + type +
                    ", content='" + content + '\'' +
                    ", createAt=" + createAt +
                    '}';
        }
    }
}
