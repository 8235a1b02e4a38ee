/*
 * Handles two account actions that share one callback. changePassword and bind3rd both send their
 * request through AccountHelper with this presenter as the callback. onDataLoaded tells the view
 * which one succeeded by the binding flag, which is set just before each request. Errors go to
 * showError on the UI thread.
 */
package shanks.scgl.factory.presenter.user;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.user.Bind3rdModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BasePresenter;

/**
 * Changes the password or binds a third-party account; both replies come back as an account.
 */
public class AccountSecurityPresenter extends BasePresenter<AccountSecurityContract.View>
        implements AccountSecurityContract.Presenter, DataSource.Callback<User> {
    /**
     * Records which request was sent last; both replies arrive as a User, so this flag is the only
     * way onDataLoaded tells a bind from a password change. A second request sent before the first
     * reply overwrites it.
     */
    private boolean binding;

    public AccountSecurityPresenter(AccountSecurityContract.View view) {
        super(view);
    }

    @Override
    public void changePassword(String password) {
        start();
        binding = false;
        AccountHelper.changPwd(password, this);
    }

    @Override
    public void bind3rd(String id, int type) {
        start();
        binding = true;
        AccountHelper.bind(new Bind3rdModel(id), this);
    }

    @Override
    public void onDataLoaded(User user) {
        // A reply that arrives after the view is gone is dropped.
        final AccountSecurityContract.View view = getView();
        if (view == null) {
            return;
        }
        // Captured as a final local for the UI action, so its value is fixed at the moment the
        // reply arrives.
        final boolean bound = binding;
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                if (bound) {
                    view.bindSucceed();
                } else {
                    view.changeSucceed();
                }
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        final AccountSecurityContract.View view = getView();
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
