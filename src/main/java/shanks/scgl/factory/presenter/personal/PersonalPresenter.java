/*
 * Loads a user's profile and runs follow, unfollow, block, visit and VIP actions on it. start
 * posts two background tasks, one reading the local copy and one reading the network copy, and
 * each found user goes through onLoaded. Follow, unfollow and block pass this presenter as the
 * DataSource callback, so their returned cards also reach onLoaded and their errors reach
 * showError. onLoaded stores the latest user for getUserPersonal and posts the view update to the
 * UI thread.
 */
package shanks.scgl.factory.presenter.personal;

import android.text.TextUtils;

import java.util.Objects;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.helper.VisitHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;

public class PersonalPresenter extends BasePresenter<PersonalContract.View>
        implements PersonalContract.Presenter, DataSource.Callback<UserCard> {
    /**
     * Holds the user from the most recent onLoaded call; it stays null until a load or an action
     * succeeds.
     */
    private User user;

    public PersonalPresenter(PersonalContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // 本地的User数据优先加载 使用异步任务协助
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                PersonalContract.View view = getView();
                if (view != null) {
                    User user = UserHelper.findFromLocal(view.getUserId());
                    if (user != null) {
                        onLoaded(user);
                    }
                }
            }
        });

        // 再从网络获取最新的User数据
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                PersonalContract.View view = getView();
                if (view != null) {
                    User user = UserHelper.findFromNetwork(view.getUserId());
                    if (user != null) {
                        onLoaded(user);
                    }
                }
            }
        });
    }

    private void onLoaded(final User user) {
        // The field is set on the calling thread before the UI post, so getUserPersonal can return
        // the new user before the view has shown it.
        this.user = user;

        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                PersonalContract.View view = getView();
                if (view == null) {
                    return;
                }
                view.onLoadDone(user);
                view.setFollowStatus(user.getFollowId(), user.getFansId());
            }
        });
    }

    @Override
    public User getUserPersonal() {
        return user;
    }

    @Override
    public void follow(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // super.start() is called instead of this class's start, so the two profile loads are not
        // run again.
        super.start();
        UserHelper.follow(userId, this);
    }

    @Override
    public void unFollow(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        super.start();
        UserHelper.unFollow(userId, this);
    }

    @Override
    public void visit(final String userId) {
        // Visiting one's own profile is skipped; Objects.equals also treats two null ids as equal,
        // so that case returns too.
        if (Objects.equals(Account.getUserId(), userId)) {
            return;
        }

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                VisitHelper.visit(userId);
            }
        });
    }

    @Override
    public void openVip(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // Only success shows a toast; a false result gives no message.
                if (UserHelper.openVip(userId)) {
                    Application.showToast(R.string.prompt_operation_succeed);
                }
            }
        });
    }

    @Override
    public void black(boolean isBack, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        super.start();
        UserHelper.black(isBack, userId, this);
    }

    @Override
    public void onDataLoaded(UserCard userCard) {
        // Cards returned by follow, unfollow or block update the screen through the same path as a
        // load.
        onLoaded(userCard.getUser());
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        // Reading the view before posting means an error is dropped if the view is already gone,
        // and otherwise the captured view is used on the UI thread.
        final PersonalContract.View view = getView();

        if (view != null) {
            Run.onUiAsync(new Action() {
                @Override
                public void call() {
                    view.showError(strRes);
                }
            });
        }

    }
}
