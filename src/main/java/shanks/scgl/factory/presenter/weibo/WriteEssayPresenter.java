/*
 * Validates and publishes a short essay, and fills the editor from local storage. publish checks
 * the text length, builds a WeiboCreateModel that wraps an EssayContent and hands it to
 * WeiboHelper.publishEssay, with this object as the callback. That callback removes the "ESSAY"
 * draft for the saved originId on success, or shows the error string, then posts to the view on
 * the UI thread. publish must store originId before it submits, because the callback reads the
 * field.
 */
package shanks.scgl.factory.presenter.weibo;

import android.text.TextUtils;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.DraftHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BasePresenter;

public class WriteEssayPresenter extends BasePresenter<WriteEssayContract.View>
    implements WriteEssayContract.Presenter, DataSource.Callback<WeiboCard> {

  /**
   * Set by publish and read by onDataLoaded to choose which "ESSAY" draft to delete after a
   * successful publish.
   */
  private String originId;

  public WriteEssayPresenter(WriteEssayContract.View view) {
    super(view);
  }

  @Override
  public void onDataLoaded(WeiboCard blog) {
    //成功
    //删除数据库的草稿
    DraftHelper.delete(originId, "ESSAY");
    // The view is captured before posting; if it is already null, nothing is posted.
    final WriteEssayContract.View view = getView();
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
    final WriteEssayContract.View view = getView();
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
  public void publish(String originId, String content, List<String> imgs, int appVersion, int type,
      String anthId) {
    start();
    this.originId = originId;
    WriteEssayContract.View view = getView();
    //检查内容 不能少于5个字，不能超过1000个字
    if (TextUtils.isEmpty(content)||content.length()<5) {
      view.showError(R.string.data_essay_no_sufficient_word);
    } else if (content.length() > 1000) {
      view.showError(R.string.data_essay_too_long);
    } else {
      //进行构建及提交基本的布置
      //构建model 进行请求调用
      EssayContent essayContent = new EssayContent();
      essayContent.setContent(content);
      essayContent.setImgs(imgs);
      WeiboCreateModel weiboCreateModel = new WeiboCreateModel();
      // Only types 3 and 6 pass through unchanged; any other value, for example 1 or 5, is sent as
      // type 2.
      weiboCreateModel.setType(type==3 || type ==6? type: 2);
      weiboCreateModel.setAppVersion(appVersion);
      weiboCreateModel.setId(originId);
      weiboCreateModel.setAnthId(anthId);
      weiboCreateModel.setEssayContent(essayContent);
      //进行提交
      WeiboHelper.publishEssay(weiboCreateModel, this);
    }
  }

  @Override
  public void loadFromLocal(String originWeiboId) {
    start();
    // Id "0" means a new essay, so only the draft stored under "0" is loaded; the lookups run
    // synchronously on the caller's thread.
    if("0".equals(originWeiboId)){
      final Draft draft = DraftHelper.find(originWeiboId, "ESSAY");
      Run.onUiAsync(new Action() {
        @Override
        public void call() {
          WriteEssayContract.View view = getView();
          if (view!=null) {
            view.onDraftLoaded(draft);
          }
        }
      });
    }else{
      final Draft draft = DraftHelper.find(originWeiboId, "ESSAY");
      final Weibo weibo = WeiboHelper.findFromLocal(originWeiboId);
      //有草稿还未发送,那么set weibo content
      if (draft != null && weibo != null) {
        weibo.setContent(draft.getContent());
      }
      Run.onUiAsync(new Action() {
        @Override
        public void call() {
          WriteEssayContract.View view = getView();
          if (view!=null) {
            view.onWeiboLoaded(weibo);
          }
        }
      });
    }
  }
}
