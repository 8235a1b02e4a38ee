/*
 * Shows one weibo, identified by the id given at construction, and carries out the reader's
 * actions on it: commenting, keep, zan, share and delete. Each action runs its helper call through
 * Factory.runOnAsync, then one of the private on* methods posts the result to the UI thread with
 * Run.onUiAsync. The view is fetched again inside each posted action and skipped when it is null,
 * so a detached view is never called. Keep and zan come in pairs of overloads: Favor records read
 * from the local store, and FavorCard results returned by WeiboHelper.
 */
package shanks.scgl.factory.presenter.weibo;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.data.helper.FavorHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;

public class WeiboPresenter extends BasePresenter<WeiboContract.View>
    implements WeiboContract.Presenter{

  /**
   * Id of the weibo this presenter works on; it is used for loading, commenting and reading the
   * local favor records.
   */
  private String weiboId;

  public WeiboPresenter(WeiboContract.View view, String id) {
    super(view);
    this.weiboId = id;
  }

  @Override
  public void start() {
    // Two independent background loads are started, local then network, so the view can get
    // onWeiboLoaded twice, possibly with null, and in whichever order the loads finish.
    super.start();
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        Weibo weibo = WeiboHelper.findFromLocal(weiboId);
        onWeiboLoaded(weibo);
      }
    });
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        Weibo weibo = WeiboHelper.findFromNetwork(weiboId);
        onWeiboLoaded(weibo);
      }
    });
  }

  /**
   * Hands a loaded weibo, possibly null, to the view on the UI thread; both loads in start share
   * this path.
   */
  private void onWeiboLoaded(
      final Weibo weibo) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view != null) {
          view.onWeiboLoaded(weibo);
        }
      }
    });
  }

  @Override
  public void comment(String content, String id) {
    // An empty or null comment is rejected at once with an error string, and no request is built.
    super.start();
    final WeiboContract.View view = getView();
    if (TextUtils.isEmpty(content)) {
      view.showError(R.string.data_comment_invalid_parameter);
      return;
    }
    // A null id becomes "0", so a top-level comment is sent as "0" rather than null; the comment
    // text is the last argument.
    final CommentCreateModel model = new CommentCreateModel(weiboId,id==null?"0":id,
        content);
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        CommentCard rspModel = CommentHelper.comment(model);

        // 最终吧请求的数据通知到界面上，并且返回数据model
        Run.onUiAsync(new Action() {
          @Override
          public void call() {
            WeiboContract.View view = getView();
            if (view == null) {
              return;
            }
            // The view gets the CommentCard as returned, null included, so it decides how to show
            // a failed comment.
            view.onComRsp(rspModel);
          }
        });
      }
    });

  }

  /**
   * Reads the current user's keep and zan records for this weibo from the local store, one after
   * the other, and pushes each to the view with a false second flag.
   */
  @Override
  public void updateMenuStatus() {
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        Favor favor = FavorHelper.findKeepFromLocal(weiboId, Account.getUserId());
        onKeepLoaded(favor);
        Favor _zan = FavorHelper.findZanFromLocal(weiboId, Account.getUserId());
        onRecommendLoaded(_zan);
      }
    });

  }

  @Override
  public void keep(String wid, boolean del, String id) {
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        // The FavorCard overload of onKeepLoaded is chosen here, so the view gets true as the
        // second flag for this result.
        FavorCard favor = WeiboHelper.keep(wid,del,id);
        onKeepLoaded(favor);
      }
    });
  }

  @Override
  public void zan(String wid, boolean del) {
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        FavorCard favor = WeiboHelper.zan(wid, del);
        onRecommendLoaded(favor);
      }
    });
  }

  @Override
  public void share(String wid, final String platform) {
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        FavorCard favor = WeiboHelper.share(wid, platform);
        onShareLoaded(favor);
      }
    });
  }

  /**
   * Only the weibo's id is sent to WeiboHelper.delete; the result card decides between success and
   * failure.
   */
  @Override
  public void delete(Weibo weibo) {
    Factory.runOnAsync(new Runnable() {
      @Override
      public void run() {
        WeiboCard card = WeiboHelper.delete(weibo.getId());
        onWeiboDeleted(card);
      }
    });
  }

  /**
   * A null card means the delete failed: a toast is shown even when no view is attached. A
   * non-null card only reaches the view when one exists.
   */
  private void onWeiboDeleted(final WeiboCard card) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view!=null && card != null) {
          view.onDeleteSucceed();
        } else {
          if (card==null) {
            Application.showToast(R.string.prompt_delete_failed);
          }
        }
      }
    });
  }

  /**
   * A null FavorCard or a missing view gives no feedback at all; only a non-null result calls
   * onShareSucceed.
   */
  private void onShareLoaded(final FavorCard favor) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view!=null && favor != null) {
          view.onShareSucceed();
        }
      }
    });
  }

  private void onKeepLoaded(final FavorCard favor) {
    // When the result is a keep record marked deleted, the record with that id is removed through
    // AnthHelper before the UI update. This runs on the caller's thread, the background thread in
    // keep.
    if (favor != null && "keep".equals(favor.getType()) && favor.isDelete()) {
      // 取消收藏时，删除指定id的收藏记录
      AnthHelper.deleteKeep(favor.getId());
    }
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view != null){
          // 更新UI状态
          if (favor != null)
            view.updateKeepStatus(!favor.isDelete(), true);
        }
      }
    });
  }

  private void onKeepLoaded(final Favor favor) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view != null){
          // 更新UI状态
          if (favor != null)
            view.updateKeepStatus(!favor.isDelete(), false);
        }
      }
    });
  }

  /**
   * The local-record counterpart of the zan result below; it passes false as the second flag, and
   * a null record leaves the view as it is.
   */
  private void onRecommendLoaded(final Favor _zan) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view != null){
          // 更新UI状态
          if (_zan !=null)
            view.updateRecommendStatus(!_zan.isDelete(), false);
        }
      }
    });
  }

  private void onRecommendLoaded(final FavorCard _zan) {
    Run.onUiAsync(new Action() {
      @Override
      public void call() {
        WeiboContract.View view = getView();
        if (view != null){
          // 更新UI状态
          if (_zan!=null)
            view.updateRecommendStatus(!_zan.isDelete(), true);
        }
      }
    });
  }
}
