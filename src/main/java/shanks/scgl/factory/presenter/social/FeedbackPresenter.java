package shanks.scgl.factory.presenter.social;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.FeedbackHelper;
import shanks.scgl.factory.model.api.social.FeedbackModel;

/**
 * 提交反馈
 */
public class FeedbackPresenter {

    /**
     * Builds a feedback model from the type, reference and content and sends it on a background
     * thread. A toast appears only when FeedbackHelper reports success; on failure this method
     * shows nothing.
     */
    public void submit(final int type, final String ref, final String content) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                if(FeedbackHelper.feedback(FeedbackModel.build(type, ref, content))){
                    Application.showToast(R.string.prompt_submit_succeed);
                }
            }
        });
    }
}
