/*
 * Manages rules in the local database and as encrypted .gl files at ruleDir/id.gl, and wraps the
 * remote service for finding, publishing, searching, rating, listing and changing status. save
 * encrypts the serialized rule before writing it and keeps the MD5 of the encrypted file as the
 * local hash, and readFile decrypts before parsing. Most remote methods call execute() and block,
 * while publish and search enqueue and report through a DataSource.Callback. On failure the name,
 * rule-by-name and mark lists give an empty list, while the paged lists give null.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.rule.NullRuleBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.utils.ScglEncrypt;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.rule.MarkCreateModel;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.Rule_Table;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.OssHelper;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.utils.FileUtil;
import shanks.scgl.utils.HashUtil;

public class RuleHelper {

    /**
     * 根据ID，本地找规则
     */
    public static Rule findFromLocal(String id) {
        // Returns null when no rule has this id; save here and PoemHelper.save both depend on
        // that.
        return SQLite.select().from(Rule.class)
                .where(Rule_Table.id.eq(id))
                .querySingle();
    }

    /**
     * 根据ID，服务器找规则
     */
    public static RuleCard findFromNetwork(String id) {
        RemoteService service = NetWork.remote();
        try {
            // Blocking lookup; a null body, a missing result or any exception gives null.
            Response<RspModel<RuleCard>> response = service.ruleFind(id).execute();
            RuleCard card = response.body().getResult();
            if (card != null) {
                return card;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 根据主题名查询
     */
    public static List<Rule> findRulesFromLocal(String name) {
        // Several rules can share a name, so this can return many rows or an empty list.
        return SQLite.select().from(Rule.class)
                .where(Rule_Table.name.eq(name))
                .queryList();
    }

    /**
     * 删除规则
     *
     * @param rule 规则
     */
    public static void delete(Rule rule) {
        if (rule == null) {
            return;
        }

        // Only the database row is removed; the .gl file at getRuleFile is left on disk.
        DbHelper.delete(Rule.class, rule);
    }

    /**
     * 获取规则文件
     *
     * @param rule 规则
     * @return 规则文件
     */
    public static File getRuleFile(Rule rule) {
        if (rule == null) {
            return null;
        }

        // For rule id r1 the file is ruleDir/r1.gl; uploadFile and downloadFile build the same
        // path.
        return new File(Application.getRuleDir(), rule.getId() + ".gl");
    }

    /**
     * 读取规则文件
     *
     * @param file 目标文件
     * @return 规则
     */
    public static RuleBean readFile(File file) {
        if (!file.exists()) {
            return new NullRuleBean();
        }

        // The file text is decrypted before XML parsing, the reverse of the encrypt-then-write
        // order in save.
        String data = FileUtil.readFile(file);
        XMLNode node = XMLFileReader.read(ScglEncrypt.decrypt(data));

        if (node == null) {
            return new NullRuleBean();
        }

        String formatVersion = node.getAttributeValue("formatVersion");
        // Unlike poems, rules accept only formatVersion 3.0; any other version gives a
        // NullRuleBean, as a parse failure does.
        if (!"3.0".equals(formatVersion)) {
            return new NullRuleBean();
        }

        RuleBean bean;
        try {
            bean = new RuleBean();
            bean.parse(null, node);
        } catch (FileFormatException e) {
            return new NullRuleBean();
        }

        return bean;
    }

    /**
     * 保存至本地
     *
     * @param bean 规则
     * @return true | false
     */
    public static boolean save(RuleBean bean) {
        // One row per rule id: an existing rule is updated, otherwise a new one is built from the
        // bean.
        Rule rule = findFromLocal(bean.getRuleID());
        if (rule == null) {
            rule = new Rule(bean);
        } else {
            rule.update(bean);
        }

        // 写入文件
        try {
            // Encryption happens before writing, so the hash below is taken over the encrypted
            // bytes.
            String str = ScglEncrypt.encrypt(bean.toString());
            File file = getRuleFile(rule);
            FileOutputStream output = new FileOutputStream(file);
            // The finally block closes the stream even when the write fails; the exception still
            // reaches the outer catch, which returns false without saving the row.
            try {
                output.write(str.getBytes());
                output.flush();
            } finally {
                output.close();
            }
            // 设置哈希值
            rule.setLocalHash(HashUtil.getMD5String(file));
        } catch (Exception e) {
            return false;
        }

        // Saved only after a successful write, so the stored localHash is the hash of the file on
        // disk.
        DbHelper.save(Rule.class, rule);

        return true;
    }

    /**
     * 规则上传
     *
     * @param model 规则信息
     */
    public static void publish(RuleCreateModel model, final DataSource.Callback<RuleCard> callback) {
        RemoteService service = NetWork.remote();

        // Asynchronous: returns at once and reports later. A successful reply passes the card to
        // the callback when one is given. Any other reply, including a null body, goes to
        // Factory.decodeRspCode. A transport failure reports the publish error string.
        service.rulePublish(model).enqueue(new Callback<RspModel<RuleCard>>() {
            @Override
            public void onResponse(Call<RspModel<RuleCard>> call, Response<RspModel<RuleCard>> response) {
                RspModel<RuleCard> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    RuleCard card = rspModel.getResult();

                    if (callback != null) {
                        callback.onDataLoaded(card);
                    }
                } else {
                    Factory.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<RuleCard>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_publish_error);
            }
        });
    }

    /**
     * 上传规则文件
     *
     * @param ruleID 规则ID
     * @return 下载地址
     */
    public static String uploadFile(String ruleID) {
        // Returns null without a rule id or a local file; otherwise it returns whatever
        // OssHelper.uploadRuleFile gives.
        if (TextUtils.isEmpty(ruleID)) {
            return null;
        }

        File file = new File(Application.getRuleDir(), ruleID + ".gl");
        if (!file.exists()) {
            return null;
        }

        return OssHelper.uploadRuleFile(ruleID, file.getAbsolutePath());
    }

    /**
     * 下载规则文件
     *
     * @param card 规则
     * @return 文件
     */
    public static File downloadFile(RuleCard card) {
        if (card == null) {
            return null;
        }

        // Writes to the local rule path, passing card.getUid() and the rule id to OssHelper.
        File file = new File(Application.getRuleDir(), card.getId() + ".gl");
        return OssHelper.downloadRuleFile(card.getUid(), card.getId(), file);
    }

    /**
     * 搜索规则
     */
    public static Call search(String keyword, final DataSource.Callback<List<RuleCard>> callback) {
        RemoteService service = NetWork.remote();
        Call<RspModel<List<RuleCard>>> call;

        // The enqueued Call is returned so the caller can cancel it.
        call = service.ruleSearch(keyword);

        call.enqueue(new Callback<RspModel<List<RuleCard>>>() {
            @Override
            public void onResponse(Call<RspModel<List<RuleCard>>> call, Response<RspModel<List<RuleCard>>> response) {
                RspModel<List<RuleCard>> rspModel = response.body();
                if (rspModel != null && rspModel.success()) {
                    List<RuleCard> cards = rspModel.getResult();

                    // The result list is passed on as is, so it may be null when the reply carried
                    // no result.
                    callback.onDataLoaded(cards);
                } else {
                    Factory.decodeRspCode(rspModel, callback);
                }
            }

            @Override
            public void onFailure(Call<RspModel<List<RuleCard>>> call, Throwable t) {
                callback.onDataNotAvailable(R.string.data_network_error);
            }
        });

        return call;
    }

    /**
     * 评分
     *
     * @param model 评分模型
     * @return 评分卡
     */
    public static MarkCard mark(MarkCreateModel model) {
        RemoteService service = NetWork.remote();
        try {
            // Blocking rating request. An unsuccessful reply goes to Factory.decodeRspCode with no
            // callback; an exception, including one from a null body, shows the network error
            // toast. Either way the method returns null.
            Response<RspModel<MarkCard>> response = service.markRule(model).execute();
            RspModel<MarkCard> rspModel = response.body();
            if (rspModel.success()) {
                MarkCard card = rspModel.getResult();
                if (card != null) {
                    return card;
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
     * 下载数+1
     *
     * @param ruleID 规则ID
     */
    public static void recorderDownload(String ruleID) {
        RemoteService service = NetWork.remote();
        try {
            // Tells the server about one download; the reply is ignored and failures are only
            // printed.
            service.ruleDownload(ruleID).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 名字列表
     *
     * @param type 规则类型
     * @return 名字列表
     */
    public static List<String> getNamesFromServer(RuleType type) {
        RemoteService service = NetWork.remote();
        try {
            // The rule type is sent in its toString() form; any failure gives an empty list rather
            // than null.
            Response<RspModel<List<String>>> response = service.ruleNames(type.toString()).execute();
            RspModel<List<String>> rspModel = response.body();
            if (rspModel.success()) {
                List<String> names = rspModel.getResult();
                if (names != null) {
                    return names;
                }
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return new ArrayList<>();
    }

    /**
     * 规则列表
     *
     * @param name 规则名
     * @return 规则列表
     */
    public static List<RuleCard> getRulesFromServer(String name) {
        RemoteService service = NetWork.remote();
        try {
            // Server lookup by rule name; any failure gives an empty list.
            Response<RspModel<List<RuleCard>>> response = service.rules(name).execute();
            RspModel<List<RuleCard>> rspModel = response.body();
            if (rspModel.success()) {
                List<RuleCard> cards = rspModel.getResult();
                if (cards != null) {
                    return cards;
                }
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return new ArrayList<>();
    }

    /**
     * 获取规则列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @return 规则卡列表
     */
    public static List<RuleCard> getRulesFromServer(long pageNo, long pageSize) {
        RemoteService service = NetWork.remote();
        RspModel<List<RuleCard>> body;
        try {
            Response<RspModel<List<RuleCard>>> response = service.rules(pageNo, pageSize).execute();
            body = response.body();
            // An unsuccessful reply gives null without a toast; an exception, including one from a
            // null body, shows the network error toast and also gives null.
            if (body.success()) {
                body = response.body();
            } else {
                return null;
            }

            List<RuleCard> poems = body.getResult();
            if (poems != null) {
                return poems;
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }

        return null;
    }

    /**
     * 评分列表
     *
     * @param ruleID 规则ID
     * @return 评分卡列表
     */
    public static List<MarkCard> getMarksFromServer(String ruleID) {
        RemoteService service = NetWork.remote();
        try {
            // Passes 0 for both paging arguments; any failure gives an empty list.
            Response<RspModel<List<MarkCard>>> response = service.ruleMarks(ruleID, 0L, 0L).execute();
            RspModel<List<MarkCard>> rspModel = response.body();
            if (rspModel.success()) {
                List<MarkCard> cards = rspModel.getResult();
                if (cards != null) {
                    return cards;
                }
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }
        return new ArrayList<>();
    }

    /**
     * 获取规则列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @return 规则卡列表
     */
    public static List<RuleCard> getMyRules(long pageNo, long pageSize) {
        RemoteService service = NetWork.remote();
        RspModel<List<RuleCard>> body;
        try {
            // Same success and failure handling as the paged getRulesFromServer, but calls
            // myRules.
            Response<RspModel<List<RuleCard>>> response = service.myRules(pageNo, pageSize).execute();
            body = response.body();
            if (body.success()) {
                body = response.body();
            } else {
                return null;
            }

            List<RuleCard> poems = body.getResult();
            if (poems != null) {
                return poems;
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }

        return null;
    }

    /**
     * 获取评分列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条数
     * @return 评分卡列表
     */
    public static List<MarkCard> getMyMarks(boolean me, long pageNo, long pageSize) {
        RemoteService service = NetWork.remote();
        RspModel<List<MarkCard>> body;
        try {
            // me selects markMe, otherwise myMark; both take the same paging arguments and share
            // the failure handling below.
            Response<RspModel<List<MarkCard>>> response = me ? service.markMe(pageNo, pageSize).execute() :
                    service.myMark(pageNo, pageSize).execute();
            body = response.body();
            if (body.success()) {
                body = response.body();
            } else {
                return null;
            }

            List<MarkCard> poems = body.getResult();
            if (poems != null) {
                return poems;
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }

        return null;
    }

    /**
     * 更改发布状态
     *
     * @param ruleID 规则ID
     * @param status 状态
     * @return RuleCard
     */
    public static RuleCard updateStatus(String ruleID, int status) {
        RemoteService service = NetWork.remote();
        try {
            Response<RspModel<RuleCard>> response = service.ruleStatus(ruleID, status).execute();
            // A null body throws here and is caught, so a failure and a missing result both give
            // null.
            return response.body().getResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
