/*
 * Binds the preferences view to a presenter with only the base behaviour.
 */
package shanks.scgl.factory.presenter.pref;

import shanks.scgl.factory.presenter.BasePresenter;

public class PrefPresenter extends BasePresenter<PrefContract.View> implements PrefContract.Presenter {
    public PrefPresenter(PrefContract.View view) {
        super(view);
    }
}
