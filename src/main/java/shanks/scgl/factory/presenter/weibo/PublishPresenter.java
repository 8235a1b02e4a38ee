/*
 * Publishes a post through WeiboHelper and reports the outcome on the UI thread, and reloads the
 * images of an existing post that WeiboHelper finds. loadImages stores the found post in a field
 * that getLocalWeibo returns, so getLocalWeibo gives a post only after loadImages has run.
 */
package shanks.scgl.factory.presenter.weibo;

import androidx.annotation.StringRes;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BasePresenter;

public class PublishPresenter extends BasePresenter<PublishContract.View>
    implements PublishContract.Presenter, DataSource.Callback<WeiboCard> {
    /**
     * Set by loadImages; null before it runs or when neither lookup finds a post.
     */
    private Weibo weibo;
    public PublishPresenter(PublishContract.View view) {
        super(view);
    }

    @Override
    public void onDataLoaded(WeiboCard weiboCard) {
        final PublishContract.View  view=getView();
        if(view==null)return;
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.onPublishSucceed();
            }
        });
    }

    @Override
    public void onDataNotAvailable(@StringRes final int strRes) {
        final PublishContract.View view=getView();
        if(view==null)return;
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.showError(strRes);
            }
        });
    }

    @Override
    public void publish(WeiboCreateModel model) {
        // start() runs before the request; the reply comes back through onDataLoaded or
        // onDataNotAvailable.
        start();
        WeiboHelper.publishOpus(model,this);
    }

    @Override
    public void loadImages(final String poemId, String localId) {
        // The poem id is tried first, and the local id is used only when it finds nothing; an
        // unknown poemId with a known localId yields the local post.
        if((weibo= WeiboHelper.findByPoemId(poemId))==null){
            weibo=WeiboHelper.findFromLocal(localId);
        }
        if(weibo!=null){    //离线加载图片
            // With a null or empty image list nothing is posted, and the view hears nothing.
            final List<String> imgs=weibo.getOpusContent().getImgs();
            //通知ui刷新
            if(imgs==null||imgs.size()==0)return;
            Run.onUiAsync(new Action() {
                @Override
                public void call() {
                    // The view is read inside the UI action, so a view gone before the action runs
                    // is skipped.
                    PublishContract.View view=getView();
                    if(view==null)return;
                    view.onImagesLoaded(imgs);
                }
            });
        }
    }

    @Override
    public Weibo getLocalWeibo() {
        // Returns the post from the last loadImages call, which may be null.
        return weibo;
    }
}
