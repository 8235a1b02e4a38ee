/*
 * Contract between the short-essay editor view and its presenter: publishing an essay and loading
 * either a draft or the weibo to edit from local storage.
 */
package shanks.scgl.factory.presenter.weibo;

import java.util.List;

import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface WriteEssayContract {
  interface Presenter extends BaseContract.Presenter{
    // 进行所有数据的提交
    void publish(String originId, String content, List<String> imgs, int appVersion, int type,
        String anthId);

    /**
     * For "0" the view gets onDraftLoaded; for any other id it gets onWeiboLoaded.
     */
    void loadFromLocal(String originId);
  }

  interface View extends BaseContract.View<Presenter>{
    void onPublishSucceed();

    void onDraftLoaded(Draft draft);

    void onWeiboLoaded(Weibo weibo);
  }
}
