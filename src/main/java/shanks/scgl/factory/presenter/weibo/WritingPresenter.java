/*
 * Validates and publishes a titled rich-text blog, and fills the editor from local storage.
 * publish checks the title and the total text length, keeps only non-empty items, and hands a
 * WeiboCreateModel built around a BlogContent to WeiboHelper.publishBlog, with this object as the
 * callback. On success the callback deletes the "BLOG" draft for the stored originId and clears
 * the image file cache, then tells the view on the UI thread. originId is set in publish before
 * submission so the callback can use it.
 */
package shanks.scgl.factory.presenter.weibo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.DraftHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BasePresenter;

public class WritingPresenter extends BasePresenter<WritingContract.View>
    implements WritingContract.Presenter, DataSource.Callback<WeiboCard> {

  /**
   * Read by onDataLoaded to delete the matching "BLOG" draft; publish sets it before any
   * validation.
   */
  private String originId;

  public WritingPresenter(WritingContract.View view) {
    super(view);
  }

  @Override
  public void onDataLoaded(WeiboCard blog) {
    //成功
    //删除数据库的草稿
    DraftHelper.delete(originId, "BLOG");
    //清除缓存
    Application.clearImageFileCache();
    final WritingContract.View view = getView();
    if (view == null) {
      return;
    }
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        view.onPublishSucceed();
      }
    });
  }

  @Override
  public void onDataNotAvailable(final int strRes) {
    final WritingContract.View view = getView();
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

  @Override
  public void publish(String originId, String title, List<RichItem> content, int appVersion, int type,
      String anthId) {
    start();
    this.originId = originId;
    WritingContract.View view = getView();

    // 内容检查
    // 1.标题不能为空
    // 2.内容不能少于300个字，不能超过2000个字
    // 3.内容中 可以能包含图片
    if (TextUtils.isEmpty(title)) {
      view.showError(R.string.data_blog_title_is_empty);
      return;
    }
    List<RichItem> richItems = new ArrayList<>();
    int wordCount = 0;
    // Items with neither text nor an image path are dropped. Only text lengths count, so images
    // add nothing: items "abc", "" and an image give wordCount 3, with two items kept.
    for (RichItem item: content) {
      if (!TextUtils.isEmpty(item.getContent())
          || !TextUtils.isEmpty(item.getImagePath())) {
        if (!TextUtils.isEmpty(item.getContent())) {
          wordCount += item.getContent().length();
        }
        richItems.add(item);
      }
    }
    // The counted text must be 300 to 2000 characters, both inclusive; an empty list counts 0 and
    // fails here.
    if (wordCount < 300) {
      view.showError(R.string.data_blog_no_sufficient_word);
      return;
    }
    if (wordCount > 2000) {
      view.showError(R.string.data_blog_too_long);
      return;
    }
    BlogContent blogContent = new BlogContent();
    blogContent.setTitle(title);
    blogContent.setItems(richItems);
    //构建model 进行请求调用
    WeiboCreateModel createModel = new WeiboCreateModel(originId, type, blogContent, appVersion,
        anthId);
    //进行提交
    WeiboHelper.publishBlog(createModel, this);
  }

  @Override
  public void loadFromLocal(String originId) {
    start();
    // As in the essay editor, "0" loads only the draft stored under "0"; any other id loads the
    // local weibo, and its content is replaced by the draft's content when both exist.
    if("0".equals(originId)){
      Draft draft = DraftHelper.find(originId, "BLOG");
      onDraftLoaded(draft);
    }else{
      final Draft draft = DraftHelper.find(originId, "BLOG");
      final Weibo weibo = WeiboHelper.findFromLocal(originId);
      if (draft != null && weibo != null) {
        weibo.setContent(draft.getContent());
      }
      Run.onUiAsync(new Action() {
        @Override
        public void call() {
          WritingContract.View view = getView();
          if (view!=null) {
            view.onWeiboLoaded(weibo);
          }
        }
      });
    }
  }

  /**
   * Posts the draft, possibly null, to the view on the UI thread when a view is still attached.
   */
  private void onDraftLoaded(final Draft draft) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WritingContract.View view = getView();
        if (view!=null) {
          view.onDraftLoaded(draft);
        }
      }
    });
  }
}
