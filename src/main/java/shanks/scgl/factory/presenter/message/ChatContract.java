package shanks.scgl.factory.presenter.message;

import shanks.scgl.factory.model.db.scgl.Group;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * A chat: the messages with one user (or in a group), and sending text, pictures and resends.
 */
public interface ChatContract {
    interface Presenter extends BaseContract.Presenter {
        void pushText(String content);

        void pushImages(String[] paths);

        // 重新发送一个失败的消息，成功发起时返回true
        boolean reSend(Message message);
    }

    interface View<InitModel> extends BaseContract.RecyclerView<Presenter, Message> {
        // 初始化对方的信息（人或群）
        void onInit(InitModel model);

        void scrollToBottom();
    }

    interface UserView extends View<User> {
    }

    interface GroupView extends View<Group> {
    }
}
