/*
 * Pairs a view and presenter for publishing: the presenter publishes a model, reloads an earlier
 * post's images by poem id or local id, and exposes that post; the view hears of success and of
 * loaded images.
 */
package shanks.scgl.factory.presenter.weibo;

import java.util.List;

import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface PublishContract {
    interface View extends BaseContract.View<Presenter>{
        void onPublishSucceed();
        void onImagesLoaded(List<String> imgs);
    }
    interface Presenter extends BaseContract.Presenter{
        void publish(WeiboCreateModel model);
        void loadImages(String poemId, String localId);
        Weibo getLocalWeibo();
    }
}
