/*
 * Sends user feedback with one blocking call and reports whether the server accepted it.
 */
package shanks.scgl.factory.data.helper;

import retrofit2.Call;
import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.social.FeedbackModel;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;

public class FeedbackHelper {

    /**
     * Returns true only for a successful body. A server error goes to decodeRspCode without a
     * callback, and that case or any exception returns false.
     */
    public static boolean feedback(FeedbackModel model) {
        RemoteService service = NetWork.remote();

        try {
            Call<RspModel> call = service.feedback(model);
            Response<RspModel> response = call.execute();
            RspModel rspModel = response.body();
            if (rspModel.success()) {
                return true;
            } else {
                Factory.decodeRspCode(rspModel, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
