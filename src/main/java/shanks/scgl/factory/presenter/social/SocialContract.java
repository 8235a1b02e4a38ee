package shanks.scgl.factory.presenter.social;

import shanks.scgl.factory.presenter.BaseContract;

/**
 * 签到契约
 */
public interface SocialContract {
    /**
     * Declares the daily sign-in contract: the presenter starts a sign-in and the view is told
     * only when it succeeds.
     */
    interface Presenter extends BaseContract.Presenter {
        // 发起签到
        void sign();
    }

    interface View extends BaseContract.View<Presenter> {
        // 签到成功
        void onSignSucceed();
    }
}
