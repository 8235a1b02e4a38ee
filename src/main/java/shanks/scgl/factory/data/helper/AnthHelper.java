/*
 * Reads and changes anthologies, kept items and their weibos, mixing local DBFlow queries with
 * remote calls. A lookup tries the local table first and falls back to a blocking network fetch,
 * which needs the creator User before it can build an Anthology. Successful remote changes are
 * handed to the matching center (anth, weibo or keep) before being returned. Apart from
 * createOrUpdate, the network methods block on execute() and belong off the main thread. export
 * writes a locally stored anthology and its weibos to a text file.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.anthology.AnthCreateModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.card.KeepCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Anthology_Table;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.Keep_Table;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.utils.DateTimeUtil;

public class AnthHelper {

    /**
     * Returns null when no row has this id.
     */
    public static Anthology findFromLocal(String id) {
        return SQLite.select()
                .from(Anthology.class)
                .where(Anthology_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Blocking fetch that returns null on an empty result, an unknown creator or any exception.
     * The card is dispatched only once the creator has been found.
     */
    public static Anthology findFromNetwork(String id) {
        RemoteService service = NetWork.remote();

        try {
            Call<RspModel<AnthCard>> call = service.anthFind(id);
            Response<RspModel<AnthCard>> response = call.execute();
            RspModel<AnthCard> rspModel = response.body();
            AnthCard anthCard = rspModel.getResult();
            if (anthCard != null) {
                // The creator may itself come from the network through UserHelper. Without it no
                // Anthology can be built, so the card is not dispatched either.
                User creator = UserHelper.searchLocalFirst(anthCard.getUid());
                if (creator == null) return null;
                Factory.getAnthCenter().dispatch(anthCard);
                return anthCard.toAnthology(creator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Anthology searchLocalFirst(String id) {
        Anthology anthology = findFromLocal(id);
        if (anthology == null) {
            anthology = findFromNetwork(id);
        }
        return anthology;
    }

    /**
     * Matches the Keep row whose id column equals the given value; nothing happens when no such
     * row exists.
     */
    public static void deleteKeep(String weiboId) {
        Keep keep = SQLite.select().from(Keep.class).where(Keep_Table.id.eq(weiboId)).querySingle();
        if (keep != null) {
            DbHelper.delete(Keep.class, keep);
        }
    }

    /**
     * Asynchronous, and the callback is used without a null check, so one must be given. On
     * success the card is dispatched to the anth center before the callback receives it.
     */
    public static void createOrUpdate(AnthCreateModel model, final DataSource.Callback<AnthCard> callback) {

        NetWork.remote().anthCreateOrUpdate(model).enqueue(new Callback<RspModel<AnthCard>>() {
            @Override
            public void onResponse(Call<RspModel<AnthCard>> call, Response<RspModel<AnthCard>> response) {
                RspModel<AnthCard> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    AnthCard anthCard = rspModel.getResult();
                    Factory.getAnthCenter().dispatch(anthCard);
                    callback.onDataLoaded(anthCard);
                } else {
                    Factory.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<AnthCard>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });
    }

    /**
     * Unlike findFromNetwork, this checks success first. Server errors go to decodeRspCode with no
     * callback and exceptions show a network-error toast, and both paths return null.
     */
    public static Anthology delete(String id) {
        RemoteService service = NetWork.remote();
        try {
            Call<RspModel<AnthCard>> call = service.anthDelete(id);
            Response<RspModel<AnthCard>> response = call.execute();
            RspModel<AnthCard> rspModel = response.body();
            if (rspModel.success()) {
                AnthCard anthCard = rspModel.getResult();
                if (anthCard != null) {
                    User creator = UserHelper.searchLocalFirst(anthCard.getUid());
                    if (creator == null) return null;
                    Factory.getAnthCenter().dispatch(anthCard);
                    return anthCard.toAnthology(creator);
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }

        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return null;
    }

    /**
     * Moves a weibo into the anthology on the server and dispatches the returned card to the weibo
     * center. Returns null on a server error, an empty result or an exception.
     */
    public static WeiboCard moveWeibo(String weiboId, String anthId) {
        RemoteService service = NetWork.remote();
        try {
            Call<RspModel<WeiboCard>> call = service.anthOriginMove(anthId, weiboId);
            Response<RspModel<WeiboCard>> response = call.execute();
            RspModel<WeiboCard> rspModel = response.body();
            if (rspModel.success()) {
                WeiboCard weiboCard = rspModel.getResult();
                if (weiboCard != null) {
                    Factory.getWeiboCenter().dispatch(weiboCard);
                    return weiboCard;
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }

        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return null;
    }

    /**
     * Works like moveWeibo but for a kept item, whose returned card goes to the keep center.
     */
    public static KeepCard moveKeep(String keepId, String anthId) {
        RemoteService service = NetWork.remote();
        try {
            Call<RspModel<KeepCard>> call = service.anthKeepMove(anthId, keepId);
            Response<RspModel<KeepCard>> response = call.execute();
            RspModel<KeepCard> rspModel = response.body();
            if (rspModel.success()) {
                KeepCard keepCard = rspModel.getResult();
                if (keepCard != null) {
                    Factory.getKeepCenter().dispatch(keepCard);
                    return keepCard;
                }
            } else {
                Factory.decodeRspCode(rspModel, null);
            }

        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return null;
    }

    /**
     * Returns null on an empty id, no external directory, an anthology missing from the local
     * table, or an IOException.
     */
    public static File export(String anthId) {
        if (TextUtils.isEmpty(anthId)) return null;
        File path = Application.getExtDir();
        if (path == null) return null;
        Anthology anthology = findFromLocal(anthId);
        if (anthology == null) return null;
        try {
            // Appending the current millisecond count keeps repeated exports of the same anthology
            // from overwriting each other.
            File result = new File(path, anthology.getName() + System.currentTimeMillis() + ".txt");
            FileOutputStream fileOutputStream = new FileOutputStream(result);
            try {
                // The file holds the name in 《》 with the current time, then a separator line, then
                // each weibo's text followed by a separator. Texts are written as they are, so one
                // without a trailing newline runs straight into its separator.
                String head = String.format("《%s》\n%s", anthology.getName(), DateTimeUtil.getTimeNow(Factory.app()));
                // getBytes() encodes with the platform default charset.
                fileOutputStream.write(head.getBytes());
                fileOutputStream.write("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n".getBytes());
                List<Weibo> weiboList = WeiboHelper.list(anthId);
                for (Weibo weibo : weiboList) {
                    fileOutputStream.write(weibo.getText().getBytes());
                    fileOutputStream.write(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n".getBytes());
                }
            } finally {
                // Closing in finally releases the stream even when a write fails, but the partly
                // written file stays on disk while null is returned.
                fileOutputStream.close();
            }
            return result;
        } catch (IOException e) {
            return null;
        }
    }

}
