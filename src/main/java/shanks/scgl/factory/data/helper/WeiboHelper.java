/*
 * Wraps the weibo endpoints of the remote service and the local Weibo table. Reads come from the
 * database or, through blocking execute() calls, from the server. The result is rebuilt into a
 * Weibo by resolving its author with UserHelper and its anthology with AnthHelper. Each publish
 * method runs inside Factory.runOnAsync. It first uploads any image that points at a local path,
 * puts the returned URL in its place, encodes the content, and then hands off to doPublish for the
 * asynchronous request. Favor results from keep, zan and share go to the favor center, and weibo
 * results go to the weibo center.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.model.db.scgl.Weibo_Table;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.net.UploadHelper;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.utils.CollectionUtil;

public class WeiboHelper {

    public static Weibo findFromLocal(String id) {
        return SQLite.select()
                .from(Weibo.class)
                .where(Weibo_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Returns the one non-deleted local weibo linked to this poem id, or null when none exists.
     */
    public static Weibo findByPoemId(String poemId) {
        return SQLite.select()
                .from(Weibo.class)
                .where(Weibo_Table.poemId.eq(poemId))
                .and(Weibo_Table.isDelete.eq(false))
                .querySingle();
    }

    /**
     * Lists the non-deleted local weibos of one anthology, newest createAt first.
     */
    public static List<Weibo> list(String anthId) {
        return SQLite.select()
                .from(Weibo.class)
                .where(Weibo_Table.anth_id.eq(anthId))
                .and(Weibo_Table.isDelete.eq(false))
                .orderBy(Weibo_Table.createAt, false)
                .queryList();
    }

    /**
     * Blocks on execute(), and resolving the author and anthology may block again on further
     * network lookups. When the author cannot be found, null is returned before anything is
     * dispatched. The returned Weibo is built from the card, not read back from the database after
     * dispatch.
     */
    public static Weibo findFromNetwork(String id) {
        final RemoteService service = NetWork.remote();
        try {
            Response<RspModel<WeiboCard>> response =
                    service.weiboFind(id).execute();
            WeiboCard card = response.body().getResult();
            if (card != null) {
                User user = UserHelper.searchLocalFirst(card.getUid());
                if (user == null)
                    return null;
                Anthology anth = null;
                // An empty anthology id leaves anth null, so the weibo is built without an
                // anthology.
                if (!TextUtils.isEmpty(card.getAnthId()))
                    anth = AnthHelper.searchLocalFirst(card.getAnthId());
                // 数据库的存储并通知
                Weibo weibo = card.toWeibo(user, anth);
                Factory.getWeiboCenter().dispatch(card);
                // 最后返回
                return weibo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A local row wins even if it is out of date. The server is asked only when no local row
     * exists.
     */
    public static Weibo searchLocalFirst(String weiboId) {
        //先查询本地数据库,有数据者优先返回本地的
        Weibo weibo = findFromLocal(weiboId);
        if (weibo == null) {
            //如果没有，再查询网络
            weibo = findFromNetwork(weiboId);
        }
        return weibo;
    }

    /**
     * Runs inside Factory.runOnAsync, because each local image is uploaded before the post is
     * sent.
     */
    public static void publishOpus(final WeiboCreateModel model, final DataSource.Callback<WeiboCard> callback) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<String> imgUrls = model.getOpusContent().getImgs();
                if (imgUrls != null && imgUrls.size() != 0) {
                    for (int i = 0; i < imgUrls.size(); i++) {
                        String url = imgUrls.get(i);
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http://")
                                && (url.startsWith("/")
                                || url.startsWith("file:")
                                || url.startsWith("content:"))) {
                            String uploadUrl = UploadHelper.uploadPicture(url);
                            // The first failed upload ends the whole publish with an error.
                            // Entries already replaced earlier in the loop keep their uploaded
                            // URLs in the model.
                            if (TextUtils.isEmpty(uploadUrl)) {
                                callback.onDataNotAvailable(R.string.data_upload_image_error);
                                return;
                            }
                            // The list entry is replaced in place, so the encode step that follows
                            // serializes remote URLs instead of local paths.
                            imgUrls.set(i, uploadUrl);
                        }
                    }
                }
                // Encoding must come after the upload loop; otherwise the sent content would still
                // hold the local paths.
                model.encodeOpusContent();
                doPublish(model, callback);
            }
        });
    }

    /**
     * Same flow as publishOpus, but it reads the image list from the essay content and encodes it
     * with encodeEssayContent.
     */
    public static void publishEssay(final WeiboCreateModel model, final DataSource.Callback<WeiboCard> callback) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<String> imgUrls = model.getEssayContent().getImgs();
                if (imgUrls != null && imgUrls.size() != 0) {
                    for (int i = 0; i < imgUrls.size(); i++) {
                        String url = imgUrls.get(i);
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http://")
                                && (url.startsWith("/")
                                || url.startsWith("file:")
                                || url.startsWith("content:"))) {
                            String uploadUrl = UploadHelper.uploadPicture(url);
                            if (TextUtils.isEmpty(uploadUrl)) {
                                callback.onDataNotAvailable(R.string.data_upload_image_error);
                                return;
                            }
                            imgUrls.set(i, uploadUrl);
                        }
                    }
                }
                model.encodeEssayContent();
                doPublish(model, callback);
            }
        });
    }

    public static void publishBlog(final WeiboCreateModel model, final DataSource.Callback<WeiboCard> callback) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The blog version walks the rich-text items and rewrites each item's image path
                // in place, using the same local-path test as the other publish methods.
                List<RichItem> items = model.getBlogContent().getItems();
                if (items.size() != 0) {
                    for (RichItem item : items) {
                        String uri = item.getImagePath();
                        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http://")
                                && (uri.startsWith("/")
                                || uri.startsWith("file:")
                                || uri.startsWith("content:"))) {
                            String uploadUrl = UploadHelper.uploadPicture(uri);
                            if (TextUtils.isEmpty(uploadUrl)) {
                                callback.onDataNotAvailable(R.string.data_upload_image_error);
                                return;
                            }
                            item.setImagePath(uploadUrl);
                        }
                    }
                }
                model.encodeBlogContent();
                doPublish(model, callback);
            }
        });
    }

    /**
     * Shared final step of the three publish methods, which call it only after their images have
     * been replaced and the content encoded.
     */
    private static void doPublish(WeiboCreateModel model, final DataSource.Callback<WeiboCard> callback) {
        NetWork.remote().weiboPublish(model).enqueue(new Callback<RspModel<WeiboCard>>() {
            @Override
            public void onResponse(Call<RspModel<WeiboCard>> call, Response<RspModel<WeiboCard>> response) {
                RspModel<WeiboCard> rspModel = response.body();
                // A successful response is passed to onDataLoaded even when its result is null.
                // Only a non-null card is dispatched to the weibo center.
                if (rspModel != null && rspModel.success()) {
                    WeiboCard card = rspModel.getResult();
                    if (card != null) {
                        Factory.getWeiboCenter().dispatch(card);
                    }
                    callback.onDataLoaded(card);
                } else {
                    Factory.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<WeiboCard>> call, Throwable t) {
                // Transport failures report the publish-error string rather than the generic
                // network error.
                callback.onDataNotAvailable(R.string.data_publish_error);
            }
        });
    }

    /**
     * Blocks on execute(). Unkeeping needs the server id of the current account's local Favor
     * record for this poem. Without that record it returns null and makes no request.
     */
    public static FavorCard keep(String poemId, boolean isKeep, String anthId) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<FavorCard>> response = null;
        try {
            if (isKeep) {
                response = remoteService.weiboKeep(poemId, anthId).execute();
            } else {
                //取消收藏<删除指定收藏卡片>
                Favor localFavor = FavorHelper.findKeepFromLocal(poemId, Account.getUserId());
                if (localFavor == null)
                    return null;
                //删除远程列表
                response = remoteService.weiboUnKeep(localFavor.getServerId(), poemId).execute();
            }
            RspModel<FavorCard> rspModel = response.body();
            // Only a successful, non-null FavorCard is dispatched and returned. An unsuccessful
            // response goes to decodeRspCode with no callback.
            if (rspModel.success()) {
                FavorCard favorCard = rspModel.getResult();
                if (favorCard != null) {
                    Factory.getFavorCenter().dispatch(favorCard);
                    return favorCard;
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors keep for likes. Unliking uses the local like record's server id and returns null
     * when there is none.
     */
    public static FavorCard zan(String poemId, boolean isZan) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<FavorCard>> response = null;
        try {
            if (isZan) {
                response = remoteService.weiboZan(poemId).execute();
            } else {
                //取消点赞<删除指定收藏卡片>
                Favor localFavor = FavorHelper.findZanFromLocal(poemId, Account.getUserId());
                if (localFavor == null)
                    return null;
                //删除远程列表
                response = remoteService.weiboUnZan(localFavor.getServerId(), poemId).execute();
            }
            RspModel<FavorCard> rspModel = response.body();
            if (rspModel.success()) {
                FavorCard favorCard = rspModel.getResult();
                if (favorCard != null) {
                    Factory.getFavorCenter().dispatch(favorCard);
                    return favorCard;
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks on execute(). No success() check is made, so any non-null result is dispatched to the
     * favor center and returned.
     */
    public static FavorCard share(String poemId, String anthId) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<FavorCard>> response = null;
        try {
            response = remoteService.weiboShare(poemId, anthId).execute();
            RspModel<FavorCard> rspModel = response.body();
            FavorCard favorCard = rspModel.getResult();
            if (favorCard != null) {
                //设置收藏分享列表
                Factory.getFavorCenter().dispatch(favorCard);
                return favorCard;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocks on execute(). Any non-null WeiboCard in the body is dispatched to the weibo center
     * and returned, and every other outcome yields null.
     */
    public static WeiboCard delete(String id) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<WeiboCard>> response = null;
        try {
            response = remoteService.weiboDelete(id).execute();
            RspModel<WeiboCard> rspModel = response.body();
            WeiboCard weiboCard = rspModel.getResult();
            if (weiboCard != null) {
                Factory.getWeiboCenter().dispatch(weiboCard);
                return weiboCard;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isLogin chooses the endpoint overload that also carries the current account id. The results
     * are passed to the callback without being dispatched.
     */
    public static void search(String text, long userOffset, boolean isLogin,
                              final DataSource.Callback<List<WeiboCard>> callback) {
        final RemoteService service = NetWork.remote();
        Call<RspModel<List<WeiboCard>>> call = isLogin ?
                service.weiboSearch(Account.getUserId(), userOffset, text) :
                service.weiboSearch(userOffset, text);
        call.enqueue(new Callback<RspModel<List<WeiboCard>>>() {
            @Override
            public void onResponse(Call<RspModel<List<WeiboCard>>> call, Response<RspModel<List<WeiboCard>>> response) {
                RspModel<List<WeiboCard>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    List<WeiboCard> cards = rspModel.getResult();
                    callback.onDataLoaded(cards);
                } else {
                    Factory.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<List<WeiboCard>>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * Always returns a list, possibly empty, in the same order as the input. Null cards, cards
     * with an empty uid or id, and cards whose author cannot be resolved are skipped. Resolving an
     * author may fall back to a blocking network lookup for each card.
     */
    public static List<Weibo> buildCards(List<WeiboCard> cards) {
        final List<Weibo> weiboList = new ArrayList<>();
        if (cards != null && !cards.isEmpty()) {
            for (WeiboCard card : cards) {
                if (card == null
                        || TextUtils.isEmpty(card.getUid())
                        || TextUtils.isEmpty(card.getId()))
                    continue;
                User user = UserHelper.searchLocalFirst(card.getUid());
                if (user == null)
                    continue;
                Anthology anth = null;
                if (!TextUtils.isEmpty(card.getAnthId()))
                    anth = AnthHelper.searchLocalFirst(card.getAnthId());
                Weibo weibo = card.toWeibo(user, anth);
                weiboList.add(weibo);
            }
        }
        return weiboList;
    }

    /**
     * Blocks on execute(). A non-null result is dispatched as a WeiboSampleCard array and then
     * returned. Any exception returns null.
     */
    public static List<WeiboSampleCard> getPiazzaSamples(int count, long sinceId) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<List<WeiboSampleCard>>> response = null;
        List<WeiboSampleCard> cardList = null;
        try {
            response = remoteService.weiboSamples(count, 0L, sinceId).execute();
            RspModel<List<WeiboSampleCard>> rspModel = response.body();
            cardList = rspModel.getResult();
            if (cardList != null) {
                Factory.getWeiboCenter().dispatch(CollectionUtil.toArray(cardList, WeiboSampleCard.class));
            }
            return cardList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocks on execute(), and does nothing for a null or empty id list. The fetched cards are
     * dispatched to the weibo center and not returned.
     */
    public static void loadWeibos(ArrayList<String> ids) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<List<WeiboCard>>> response = null;
        if (ids != null && ids.size() > 0) {
            StringBuilder topIds = new StringBuilder();
            for (String id : ids) {
                topIds.append(id);
                topIds.append(",");
            }
            // Removes the trailing comma left by the loop, so the ids ["a", "b"] become "a,b," and
            // then "a,b". The size check above guarantees there is at least one character to
            // remove.
            topIds.deleteCharAt(topIds.length() - 1);
            try {
                response = remoteService.weibos(topIds.toString()).execute();
                RspModel<List<WeiboCard>> rspModel = response.body();
                List<WeiboCard> cardList = rspModel.getResult();
                if (cardList != null) {
                    Factory.getWeiboCenter().dispatch(CollectionUtil.toArray(cardList, WeiboCard.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
