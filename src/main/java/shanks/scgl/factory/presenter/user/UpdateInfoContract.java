package shanks.scgl.factory.presenter.user;

import shanks.scgl.factory.presenter.BaseContract;

/**
 * Sends the edited profile; a new portrait path is uploaded first.
 */
public interface UpdateInfoContract {
    interface View extends BaseContract.View<Presenter> {
        void onUpdateSuccess();
    }

    interface Presenter extends BaseContract.Presenter {
        void update(String portraitPath, String intro, boolean male, String birthday, String name, String location);
    }
}
