/*
 * Contract between the long-blog editor view and its presenter: publishing a titled rich-text blog
 * and loading a draft or the weibo to edit from local storage.
 */
package shanks.scgl.factory.presenter.weibo;

import java.util.List;

import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface WritingContract {
  interface Presenter extends BaseContract.Presenter{
    // 进行所有数据的提交
    void publish(String originId, String title, List<RichItem> content, int appVersion, int type,
        String anthId);

    void loadFromLocal(String originId);
  }

  interface View extends BaseContract.View<Presenter>{
    void onPublishSucceed();

    void onDraftLoaded(Draft draft);

    void onWeiboLoaded(Weibo weibo);
  }
}
