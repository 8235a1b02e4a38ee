/*
 * Performs sign-in off the UI thread and records its result. If the account has already signed in,
 * nothing happens. Otherwise the server call's card is saved to the account, its points are copied
 * to the current user, and that user is written to the database. After that the view is notified
 * on the UI thread. A null card is treated as failure and shows a toast.
 */
package shanks.scgl.factory.presenter.social;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.SignCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;

/**
 * 签到Presenter
 */
public class SocialPresenter extends BasePresenter<SocialContract.View> implements SocialContract.Presenter {

    public SocialPresenter(SocialContract.View view) {
        super(view);
    }

    @Override
    public void sign() {
        // This check runs before any thread is started, so repeated taps after a recorded sign-in
        // cost nothing.
        if (Account.hasSigned())
            return;

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // 调用网络并返回一个签到成功的信息
                SignCard card = UserHelper.sign();

                if (card != null) {
                    // 签到信息写入到持久化中
                    Account.sign(card);

                    // 账户信息更新
                    User user = Account.getInstance().getUser();
                    // Only the point total is copied from the card; the user is then saved so the
                    // database matches the account.
                    user.setPoint(card.getPoint());
                    // 写入数据库
                    DbHelper.save(User.class, user);

                    // 通知UI切换页面
                    final SocialContract.View view = getView();
                    // The view is read after saving, so the data is stored even if the screen has
                    // closed.
                    if (view != null) {
                        Run.onUiAsync(new Action() {
                            @Override
                            public void call() {
                                view.onSignSucceed();
                            }
                        });
                    }
                } else {
                    // 签到失败
                    Application.showToast(R.string.prompt_sign_failed);
                }
            }
        });
    }
}
