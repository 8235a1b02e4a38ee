/*
 * Asks the server to record a visit to a user. It blocks on execute(), dispatches the returned
 * VisitCard to the visit center, and returns it, or returns null.
 */
package shanks.scgl.factory.data.helper;

import retrofit2.Response;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.VisitCard;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;

public class VisitHelper {

    public static VisitCard visit(String userId) {
        RemoteService remoteService = NetWork.remote();
        Response<RspModel<VisitCard>> response = null;
        try {
            response = remoteService.visit(userId).execute();
            RspModel<VisitCard> rspModel = response.body();
            // No success() check is made here, so any non-null result is dispatched. A null body
            // throws and is caught, which returns null.
            VisitCard visitCard = rspModel.getResult();
            if (visitCard != null) {
                //设置访问列表
                Factory.getVisitCenter().dispatch(visitCard);
                return visitCard;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
