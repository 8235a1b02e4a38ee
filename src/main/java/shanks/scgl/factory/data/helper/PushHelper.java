/*
 * Fetches the pushes the server lists as not yet arrived and hands them to Factory.dispatchPush,
 * and reports a single push as arrived. Both calls block, and their exceptions are only printed.
 */
package shanks.scgl.factory.data.helper;

import java.util.List;

import retrofit2.Response;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.PushCard;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;

public class PushHelper {

    /**
     * 获取未同步的推送
     */
    public static void unArrives() {
        RemoteService service = NetWork.remote();

        try {
            Response<RspModel<List<PushCard>>> response = service.unArrivePushes().execute();
            RspModel<List<PushCard>> rspModel = response.body();
            // A null body or an unsuccessful reply dispatches nothing.
            if (rspModel != null && rspModel.success()) {
                Factory.dispatchPush(rspModel.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送已接受
     *
     * @param pushId 推送ID
     */
    public static void arrive(String pushId) {
        RemoteService service = NetWork.remote();
        try {
            // The reply is ignored; only sending the request matters.
            service.pushArrived(pushId).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
