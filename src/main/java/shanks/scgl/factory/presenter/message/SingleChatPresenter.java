/*
 * Sets up a one-to-one chat: the MessageRepository for the receiver feeds the messages, and start
 * looks up that user off the UI thread and passes it to the view's onInit.
 */
package shanks.scgl.factory.presenter.message;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.message.MessageRepository;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.db.scgl.User;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

/**
 * The chat with one user: their last messages, and the user for the toolbar.
 */
public class SingleChatPresenter extends ChatPresenter<ChatContract.UserView> {

    public SingleChatPresenter(ChatContract.UserView view, String receiverId) {
        // RECEIVER_TYPE_NONE rather than RECEIVER_TYPE_GROUP addresses every message pushed from
        // here to the user receiverId.
        super(new MessageRepository(receiverId), view, receiverId, MsgCreateModel.RECEIVER_TYPE_NONE);
    }

    @Override
    public void start() {
        super.start();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The lookup runs on the background thread; whatever it returns, null included, is
                // handed to onInit.
                final User receiver = UserHelper.searchLocalFirst(receiverId);
                // Switches back to the UI thread before the view is touched.
                Run.onUiAsync(new Action() {
                    @Override
                    public void call() {
                        ChatContract.UserView view = getView();
                        // The screen may have closed during the lookup; the result is then
                        // dropped.
                        if (view != null)
                            view.onInit(receiver);
                    }
                });
            }
        });
    }
}
