/*
 * Performs the account's sign-in once, in the background, then notifies the view on the UI thread.
 * When the server returns a card, the sign state is stored in Account, and the user's points are
 * copied from the card and saved to the database.
 */
package shanks.scgl.factory.presenter.personal;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.SignCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;

public class MemCenterPresenter extends BasePresenter<MemCenterContract.View>
        implements MemCenterContract.Presenter {

    public MemCenterPresenter(MemCenterContract.View view) {
        super(view);
    }

    @Override
    public void sign() {
        // An account that has already signed returns at once, and onSigned is not called in that
        // case.
        if (Account.hasSigned()) {
            return;
        }

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                SignCard card = UserHelper.sign();
                // A null card skips all saving, but the view is still told onSigned afterwards.
                if (card != null) {
                    Account.sign(card);
                    User user = Account.getInstance().getUser();
                    // Points from the card overwrite the cached user's points, and the user row is
                    // then saved so the database holds the new value.
                    user.setPoint(card.getPoint());
                    DbHelper.save(User.class, user);
                }

                // The view is read on the background thread and captured for the UI action; if it
                // is null there, no callback is posted.
                final MemCenterContract.View view = getView();
                if (view != null) {
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            view.onSigned();
                        }
                    });
                }
            }
        });
    }
}
