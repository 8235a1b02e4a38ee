/*
 * Loads one anthology for display and handles deleting and exporting it. start fires two
 * independent worker tasks, one reading the local copy and one fetching from the network, and both
 * hand their result to onLoaded, which posts it to the UI thread. The view may therefore get
 * onAnthLoaded twice, in whichever order the tasks finish. delete also reports through onLoaded,
 * while download shows loading and then passes the exported file to onDownloadDone.
 */
package shanks.scgl.factory.presenter.anthology;

import java.io.File;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.presenter.BasePresenter;

public class AnthPresenter extends BasePresenter<AnthContract.View> implements AnthContract.Presenter {

    private String anthId;

    public AnthPresenter(String anthId, AnthContract.View view) {
        super(view);
        this.anthId = anthId;
    }

    @Override
    public void start() {
        super.start();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Anthology anthology = AnthHelper.findFromLocal(anthId);
                AnthPresenter.this.onLoaded(anthology);
            }
        });
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Anthology anthology = AnthHelper.findFromNetwork(anthId);
                AnthPresenter.this.onLoaded(anthology);
            }
        });
    }

    /**
     * The anthology reaches the view on the UI thread and is dropped if the view has been detached
     * by then.
     */
    private void onLoaded(final Anthology anth) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                AnthContract.View view = AnthPresenter.this.getView();
                if(view == null) {
                    return;
                }
                view.onAnthLoaded(anth);
            }
        });
    }

    @Override
    public void delete(final String anthId) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Anthology anthology = AnthHelper.delete(anthId);
                // A null result from AnthHelper.delete counts as failure and only shows a toast;
                // on success the returned anthology is shown.
                if(anthology == null) {
                    Application.showToast(R.string.prompt_delete_failed);
                }
                else {
                    AnthPresenter.this.onLoaded(anthology);
                }
            }
        });
    }

    @Override
    public void download(final String anthId) {
        getView().showLoading();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The export runs off the UI thread, and its result is handed to the view on the
                // UI thread if a view is still attached.
                final File file = AnthHelper.export(anthId);
                Run.onUiAsync(new Action() {
                    @Override
                    public void call() {
                        AnthContract.View view = AnthPresenter.this.getView();
                        if(view != null) {
                            view.onDownloadDone(file);
                        }
                    }
                });
            }
        });
    }
}
