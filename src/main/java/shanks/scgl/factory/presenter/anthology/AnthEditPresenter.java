/*
 * Saves an anthology edit. createOrUpdate checks the name on the calling thread, then on a worker
 * thread uploads the cover if one was chosen, builds an AnthCreateModel and hands it to AnthHelper
 * with this presenter as the callback. AnthHelper then calls onDataLoaded or onDataNotAvailable.
 * Both of those move to the UI thread before touching the view, and both drop the result if the
 * view has been detached.
 */
package shanks.scgl.factory.presenter.anthology;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.anthology.AnthCreateModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.UploadHelper;
import shanks.scgl.factory.presenter.BasePresenter;

public class AnthEditPresenter extends BasePresenter<AnthEditContract.View>
        implements AnthEditContract.Presenter, DataSource.Callback<AnthCard> {

    public AnthEditPresenter(AnthEditContract.View view) {
        super(view);
    }

    @Override
    public void createOrUpdate(final Anthology anthology, final String coverPath, final String name, final String intro, final int isPrivate) {
        final AnthEditContract.View view = getView();
        // An empty or null name fails at once, before any upload or network work starts.
        if(TextUtils.isEmpty(name)) {
            view.showError(R.string.data_anthology_invalid_parameter);
            return;
        }
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                String cover = coverPath;
                // A local path is replaced by the address the upload returns; an empty or null
                // path skips the upload and goes into the model unchanged.
                if(!TextUtils.isEmpty(cover)) {
                    cover = UploadHelper.uploadPicture(coverPath);
                    // An empty upload result stops the save and reports data_upload_error through
                    // the same error path that network failures use.
                    if(TextUtils.isEmpty(cover)) {
                        onDataNotAvailable(R.string.data_upload_error);
                        return;
                    }
                }
                // A null anthology gives an empty id; otherwise the existing anthology's id is
                // sent.
                String id = anthology == null ? "" : anthology.getId();
                AnthCreateModel model = new AnthCreateModel(id, name, cover, intro, isPrivate);
                AnthHelper.createOrUpdate(model, AnthEditPresenter.this);
            }
        });
    }

    @Override
    public void onDataLoaded(final AnthCard anthCard) {
        final AnthEditContract.View view = getView();
        if(view == null) {
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                // The card carries only the owner's id, so the owner is looked up before the card
                // is turned into an Anthology.
                User user = UserHelper.searchLocalFirst(anthCard.getUid());
                Anthology anthology = anthCard.toAnthology(user);
                view.onCreateOrUpdateSucceed(anthology);
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        final AnthEditContract.View view = getView();
        if(view == null) {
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
