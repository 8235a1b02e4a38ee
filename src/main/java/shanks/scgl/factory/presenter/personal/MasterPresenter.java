/*
 * Uploads a new profile banner and reports the updated user card to the view. setBanner does the
 * upload and server update on a background thread. onBannerUpdated posts the result back to the UI
 * thread before it touches the view.
 */
package shanks.scgl.factory.presenter.personal;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.net.OssHelper;
import shanks.scgl.factory.presenter.BasePresenter;

public class MasterPresenter extends BasePresenter<MasterContract.View>
        implements MasterContract.Presenter {

    public MasterPresenter(MasterContract.View view) {
        super(view);
    }

    @Override
    public void setBanner(final String path) {
        // A null or empty path returns without starting any work, so the view gets no callback.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The upload returns its url directly and so runs off the UI thread; a null or
                // empty url counts as failure and only a toast is shown.
                String url = OssHelper.uploadImage(path);


                if (TextUtils.isEmpty(url)) {
                    Application.showToast(R.string.data_upload_error);
                } else {
                    UserCard card = UserHelper.updateBanner(url);

                    // If the server update returns no card, nothing further happens and no message
                    // is shown.
                    if (card != null) {
                        onBannerUpdated(card);
                    }
                }
            }
        });
    }

    /**
     * Called on the background thread; getView is read again on the UI thread because the view may
     * have detached after the task started.
     */
    private void onBannerUpdated(final UserCard card) {
        // 切换到UI线程通知界面
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                MasterContract.View view = getView();
                if (view == null) {
                    return;
                }
                view.onBannerUpdated(card);
            }
        });
    }
}
