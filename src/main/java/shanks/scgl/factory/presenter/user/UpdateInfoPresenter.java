/*
 * Saves an edited profile on a background thread, in up to two steps. If a portrait path is given,
 * the picture is uploaded first, and its returned address goes with the other fields into a
 * UserUpdateModel sent through UserHelper.update. A failed upload stops the update and reports
 * data_upload_error. Otherwise the reply reaches onDataLoaded or onDataNotAvailable, and both post
 * to the view on the UI thread.
 */
package shanks.scgl.factory.presenter.user;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.user.UserUpdateModel;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.UploadHelper;
import shanks.scgl.factory.presenter.BasePresenter;

/**
 * Uploads a newly picked portrait (off the UI thread), then sends the profile; without a new
 * portrait the current one is kept.
 */
public class UpdateInfoPresenter extends BasePresenter<UpdateInfoContract.View>
        implements UpdateInfoContract.Presenter, DataSource.Callback<UserCard> {

    public UpdateInfoPresenter(UpdateInfoContract.View view) {
        super(view);
    }

    @Override
    public void update(final String portraitPath, final String intro, final boolean male,
                       final String birthday, final String name, final String location) {
        start();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // Stays null when no new picture was picked, so the model carries no portrait.
                String portrait = null;
                if (!TextUtils.isEmpty(portraitPath)) {
                    // Waits for the upload to finish, which is why the whole update runs inside
                    // runOnAsync and not on the caller's thread.
                    portrait = UploadHelper.uploadPicture(portraitPath);
                    // An empty or null address counts as a failed upload.
                    if (TextUtils.isEmpty(portrait)) {
                        // Reported through the same path as server errors, and return skips the
                        // profile request entirely, so nothing is sent after a failed upload.
                        onDataNotAvailable(R.string.data_upload_error);
                        return;
                    }
                }
                // male maps to User.SEX_MAN and anything else to SEX_WOMAN; the model takes name
                // first, not in update's parameter order.
                UserUpdateModel model = new UserUpdateModel(name, portrait, intro,
                        male ? User.SEX_MAN : User.SEX_WOMAN, birthday, location);
                // The presenter itself receives the reply.
                UserHelper.update(model, UpdateInfoPresenter.this);
            }
        });
    }

    @Override
    public void onDataLoaded(UserCard userCard) {
        // A view closed in the meantime gets nothing.
        final UpdateInfoContract.View view = getView();
        if (view == null) {
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.onUpdateSuccess();
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        final UpdateInfoContract.View view = getView();
        if (view == null) {
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.showError(strRes);
            }
        });
    }
}
