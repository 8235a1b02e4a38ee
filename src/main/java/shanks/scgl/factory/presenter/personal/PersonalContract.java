/*
 * Pairs a user profile presenter with its view. The presenter handles loading, follow, unfollow,
 * visit, VIP and block actions, and the view supplies the target user id and receives the loaded
 * user and its follow counts.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseContract;

public interface PersonalContract {
    interface Presenter extends BaseContract.Presenter {
        User getUserPersonal();

        // follow
        void follow(String userId);

        // unFollow
        void unFollow(String userId);

        // visit user home
        void visit(String userId);

        void openVip(String userId);

        /**
         * The isBack flag is passed unchanged to UserHelper.black together with the user id.
         */
        void black(boolean isBack, String userId);
    }

    interface View extends BaseContract.View<Presenter> {
        String getUserId();

        void onLoadDone(User user);

        /**
         * Receives the user's follow id and fans id, in that order, as taken from the loaded User.
         */
        void setFollowStatus(long follow, long fans);
    }
}
