/*
 * Fixture for the rule store tests. Creating it starts a ReplacementServer and points NetWork at
 * it, and stop() undoes both. register, login and publish go through AccountHelper and RuleHelper
 * and block with DataTestSupport.await until a callback arrives or the local record is in place.
 * dropLocal deletes a rule's file and record so the rule exists only on the server.
 */
package shanks.scgl.factory;

import static shanks.scgl.factory.DataTestSupport.await;

import shanks.scgl.factory.data.DataSource;
import java.io.File;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.utils.HashUtil;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.server.ReplacementServer;

/** Rule store tests: the server, and accounts signed up and logged in through AccountHelper. */
public final class RuleStoreSupport {
    public final ReplacementServer server = ReplacementServer.start(0);

    public RuleStoreSupport() {
        // Every helper request made after this goes to the test server, until stop sets the base
        // URL back to null.
        NetWork.setBaseUrl(server.baseUrl());
    }

    public void stop() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /** Signs up with the SMS code (and so logs in); returns the user id. */
    public String register(String phone, String name) throws Exception {
        // call blocks until either callback fires, so a failed verify or register is not detected
        // here. register then returns whatever Account holds.
        call(c -> AccountHelper.verify(new RegisterModel("+86 " + phone, "secret1", name, "p"), c));
        // The code is looked up with the same "+86 " form that was sent.
        String code = server.lastCode("+86 " + phone);
        call(c -> AccountHelper.register(new RegisterModel("+86 " + phone, "secret1", name, code, "p"), c));
        return Account.getUserId();
    }

    public void login(String phone) throws Exception {
        call(c -> AccountHelper.login(new LoginModel(null, "+86 " + phone, "secret1", "p"), c));
    }

    /** What PublishRulePresenter does for the rule editor's save: store, publish, upload the file. */
    public RuleCard publish(RuleBean bean, String log) throws Exception {
        RuleHelper.save(bean);
        // The record and the .gl file are written later. The wait holds until the record exists
        // and its local hash equals the MD5 of the file in the rule directory, so publish works
        // from the finished file.
        await(() -> RuleHelper.findFromLocal(bean.getRuleID()) != null && HashUtil.getMD5String(new File(Application
                .getRuleDir(), bean.getRuleID() + ".gl")).equals(RuleHelper.findFromLocal(bean.getRuleID()).getLocalHash()));
        RuleCard[] card = {null};
        // The publish model is built from the local record and the log text. A failure is ignored,
        // so it shows up only as await's timeout.
        RuleHelper.publish(new RuleCreateModel(RuleHelper.findFromLocal(bean.getRuleID()), log),
                new DataSource.Callback<RuleCard>() {
                    public void onDataLoaded(RuleCard c) {
                        card[0] = c;
                    }

                    public void onDataNotAvailable(int res) {
                    }
                });
        await(() -> card[0] != null);
        // The upload is started after the card arrives, and its completion is not awaited here.
        RuleHelper.uploadFile(bean.getRuleID());
        return card[0];
    }

    /** The rule as on another phone: no local copy. */
    public static void dropLocal(String ruleId) throws Exception {
        // The file is found through the record, so it is deleted first. The record goes next, and
        // the lookup is polled until it returns null.
        Rule rule = RuleHelper.findFromLocal(ruleId);
        RuleHelper.getRuleFile(rule).delete();
        RuleHelper.delete(rule);
        await(() -> RuleHelper.findFromLocal(ruleId) == null);
    }

    private interface Call {
        void run(DataSource.Callback<User> callback);
    }

    private static void call(Call call) throws Exception {
        // A one-element array lets the anonymous callback set the flag, and either outcome ends
        // the wait.
        boolean[] done = {false};
        call.run(new DataSource.Callback<User>() {
            public void onDataLoaded(User user) {
                done[0] = true;
            }

            public void onDataNotAvailable(int res) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }
}
