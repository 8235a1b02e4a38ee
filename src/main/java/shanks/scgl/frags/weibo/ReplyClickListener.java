package shanks.scgl.frags.weibo;

/**
 * Callback that carries a master id and a slave id when a reply is requested.
 */
public interface ReplyClickListener {
    void onReply(String masterId, String slaveId);
}
