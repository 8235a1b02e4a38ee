package shanks.scgl.frags.main;

import shanks.scgl.factory.model.db.scgl.User;

/**
 * Refreshes the Me header with a changed record of the signed-in user, on the main thread.
 */
public class UserUpdateTask implements Runnable {
    public final MineFragment fragment;
    public final User user;

    public UserUpdateTask(MineFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        fragment.updateUserInfo(user);
    }
}
