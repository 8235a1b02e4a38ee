/*
 * Keeps poem records in the local database in step with their .sc files on disk, and wraps the
 * remote service for deleting, pushing, backup summaries, paging and counts. Each poem file sits
 * at poemDir/folderName/id.sc, the layout used by getPoemFile, move, uploadFile and downloadFile.
 * The local hash is the MD5 of the written file. getUpdated returns a poem for upload when its two
 * hashes differ or its server hash is null, so move and clearServerHash mark poems for upload by
 * changing serverHash. Network methods call execute(), which blocks, so they belong off the UI
 * thread.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import retrofit2.Response;
import shanks.scgl.common.app.Application;
import shanks.scgl.core.common.FileFormatException;
import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.common.XMLNode;
import shanks.scgl.core.poem.NullPoemBean;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.R;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.poem.PoemCreateModel;
import shanks.scgl.factory.model.card.CountCard;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.card.SummaryItem;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Poem_Table;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.OssHelper;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.utils.FileUtil;
import shanks.scgl.utils.HashUtil;

/**
 * 诗歌数据助手类
 */
public class PoemHelper {

    /**
     * 本地查找，根据ID
     */
    public static Poem findFromLocal(String id) {
        // Returns null when no row has this id; save relies on that to choose between creating and
        // updating a record.
        return SQLite.select().from(Poem.class)
                .where(Poem_Table.id.eq(id))
                .querySingle();
    }

    /**
     * 查找文件夹内全部诗歌
     */
    public static List<Poem> getPoems(Folder folder) {
        // SORT_BY_TYPE lists the folder's poems by pinyin, ascending; any other sort type lists
        // them newest first by createAt.
        if (folder.getSortType() == Folder.SORT_BY_TYPE) {
            return SQLite.select().from(Poem.class)
                    .where(Poem_Table.folder_id.eq(folder.getId()))
                    .orderBy(Poem_Table.pinyin, true)
                    .queryList();
        } else {
            return SQLite.select().from(Poem.class)
                    .where(Poem_Table.folder_id.eq(folder.getId()))
                    .orderBy(Poem_Table.createAt, false)
                    .queryList();
        }
    }

    /**
     * 查找被修改的文件
     */
    public static List<Poem> getUpdated() {
        // Selects poems needing upload: either the local and server hashes differ or there is no
        // server hash yet, and the poem belongs to the current user or has no user. The isNull
        // branch is needed because a SQL comparison with NULL is never true, so notEq alone would
        // skip poems with a null serverHash.
        return SQLite.select().from(Poem.class)
                .where(OperatorGroup.clause()
                        .or(Poem_Table.localHash.notEq(Poem_Table.serverHash))
                        .or(Poem_Table.serverHash.isNull()))
                .and(OperatorGroup.clause()
                        .or(Poem_Table.user_id.eq(Account.getUserId()))
                        .or(Poem_Table.user_id.isNull()))
                .queryList();
    }

    /**
     * 清空所有云端哈希
     */
    public static void clearServerHash() {
        // Overwrites serverHash on every row with one fixed value; each row whose localHash
        // differs from it then passes the notEq test in getUpdated on the next sync.
        SQLite.update(Poem.class).set(Poem_Table.serverHash.eq("abc")).execute();
    }

    /**
     * 更改诗歌所属文件夹
     *
     * @param poem 诗歌
     * @param folder 目标文件夹
     * @return 是否成功
     */
    public static boolean move(Poem poem, Folder folder) {
        // A null argument, a poem without a folder, a move into a folder with the same name, or a
        // failed rename all give false.
        if (poem == null || folder == null) {
            return false;
        }

        Folder from = poem.getFolder();
        if (from != null) {
            from.load();
            // Folders are compared by name because the directory on disk is named after the
            // folder.
            if (from.getName().equals(folder.getName())) {
                return false;
            }

            File source = new File(Application.getPoemDir(), from.getName() + File.separator + poem.getId() + ".sc");
            File target = new File(Application.getPoemDir(), folder.getName() + File.separator + poem.getId() + ".sc");

            // The record changes only after the file rename succeeds, so a failed rename leaves
            // both file and row where they were. Clearing serverHash makes getUpdated pick the
            // poem up for upload.
            if (source.renameTo(target)) {
                poem.setFolder(folder);
                poem.setServerHash(null);
                DbHelper.save(Poem.class, poem);
                return true;
            }
        }

        return false;
    }

    /**
     * 保存至文件夹
     *
     * @param bean 文件
     * @param folderName 所属文件夹名
     * @return true | false
     */
    public static boolean save(PoemBean bean, String folderName) {
        // Fails without a folder name or when the poem's rule is not stored locally; the folder
        // itself is created if missing.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }

        Folder folder = FolderHelper.findOrCreate(folderName);
        Rule rule = RuleHelper.findFromLocal(bean.getRuleID());
        if (folder != null && rule != null) {
            Poem poem = findFromLocal(bean.getPoemID());
            // An unknown poem id builds a new Poem, otherwise the stored record is updated, so
            // saving the same poem twice keeps one row.
            if (poem == null) {
                poem = new Poem(folder, rule, bean, Account.getInstance().getUser());
            } else {
                poem.update(rule, bean);
            }

            // 写入文件
            FileOutputStream output = null;
            try {
                // The path depends on the poem's folder name, so it is taken only after the poem
                // is created or updated. getBytes() encodes with the platform default charset.
                File file = getPoemFile(poem);
                String text = bean.toString();
                output = new FileOutputStream(file);
                output.write(text.getBytes());
                output.flush();
                // The stream is closed before hashing, so the MD5 covers the fully written file.
                output.close();
                // 设置哈希值
                poem.setLocalHash(HashUtil.getMD5String(file));
            } catch (Exception e) {
                // On any write or hash failure the stream is closed if it was opened and false is
                // returned without saving the row.
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }

            // The row is saved only after the file and its hash are written, so the stored
            // localHash is the hash of the file just written.
            DbHelper.save(Poem.class, poem);

            return true;
        }

        return false;
    }

    /**
     * 读取诗歌文件
     *
     * @param file 目标文件
     * @return 诗歌
     */
    public static PoemBean readFile(File file) {
        // Every failure here gives a NullPoemBean rather than null: a missing file, unreadable
        // XML, an unknown formatVersion or a parse error.
        if (!file.exists()) {
            return new NullPoemBean();
        }

        XMLNode node = XMLFileReader.read(file);
        if (node == null) {
            return new NullPoemBean();
        }

        String formatVersion = node.getAttributeValue("formatVersion");
        // Only the exact root strings 3.0, 2.0 and 1 are accepted; for example "1.0" fails all
        // three equals checks and is rejected.
        if (!"3.0".equals(formatVersion) && !"2.0".equals(formatVersion) && !"1".equals(formatVersion)) {
            return new NullPoemBean();
        }

        PoemBean bean;
        try {
            bean = new PoemBean();
            bean.parse(null, node);
        } catch (FileFormatException e) {
            e.printStackTrace();
            return new NullPoemBean();
        }

        return bean;
    }

    /**
     * 从字符串读取诗歌
     *
     * @param s 诗歌内容
     * @return 诗歌
     */
    public static PoemBean readString(String s) {
        // Same checks and result as readFile, but the XML comes from a string; null or empty input
        // gives a NullPoemBean.
        if (TextUtils.isEmpty(s)) {
            return new NullPoemBean();
        }

        XMLNode node = XMLFileReader.read(s);
        if (node == null) {
            return new NullPoemBean();
        }

        String formatVersion = node.getAttributeValue("formatVersion");
        if (!"3.0".equals(formatVersion) && !"2.0".equals(formatVersion) && !"1".equals(formatVersion)) {
            return new NullPoemBean();
        }

        PoemBean bean;
        try {
            bean = new PoemBean();
            bean.parse(null, node);
        } catch (FileFormatException e) {
            e.printStackTrace();
            return new NullPoemBean();
        }

        return bean;
    }

    /**
     * 从本地删除诗歌
     *
     * @param poem 诗歌
     * @return 是否删除成功
     */
    public static boolean deleteFromLocal(Poem poem) {
        // Removes the database row first, then the file at getPoemFile; any non-null poem returns
        // true whatever the file deletion did.
        if (poem == null) {
            return false;
        }

        // 删除数据库记录
        DbHelper.delete(Poem.class, poem);
        // 删除诗歌文件
        FileUtil.delete(getPoemFile(poem));

        return true;
    }

    /**
     * 获取诗歌所在文件
     *
     * @param poem 诗歌
     * @return 文件
     */
    public static File getPoemFile(Poem poem) {
        if (poem == null) {
            return null;
        }

        // For a poem with id p1 in folder Poems this gives poemDir/Poems/p1.sc.
        return new File(Application.getPoemDir(),
                poem.getFolderName() + File.separator + poem.getId() + ".sc");
    }

    /**
     * 从服务器删除诗歌
     *
     * @param poem 诗歌
     * @return 诗歌卡
     */
    public static PoemCard deleteFromServer(Poem poem) {
        if (poem == null) {
            return null;
        }

        RemoteService service = NetWork.remote();
        try {
            // Blocking call. A null body throws and is caught here, so a null body, a missing
            // result or any exception all give null.
            Response<RspModel<PoemCard>> response = service.poemDelete(poem.getId()).execute();
            PoemCard rspModel = response.body().getResult();
            if (rspModel != null) {
                return rspModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 从服务器删除诗歌
     *
     * @param card 诗歌
     * @return 诗歌卡
     */
    public static PoemCard deleteFromServer(PoemCard card) {
        // Same as the Poem overload, keyed by the card's id.
        if (card == null) {
            return null;
        }

        RemoteService service = NetWork.remote();
        try {
            Response<RspModel<PoemCard>> response = service.poemDelete(card.getId()).execute();
            PoemCard rspModel = response.body().getResult();
            if (rspModel != null) {
                return rspModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 更新至服务器
     *
     * @param model 更新模型
     * @return 诗歌卡
     */
    public static PoemCard push(PoemCreateModel model) {
        // Blocking push of the model; returns the server's card, or null on a null body, a missing
        // result or any exception.
        RemoteService service = NetWork.remote();
        try {
            Response<RspModel<PoemCard>> response = service.poemPush(model).execute();
            PoemCard rspModel = response.body().getResult();
            if (rspModel != null) {
                return rspModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 上传诗歌文件
     *
     * @param folderName 文件夹名称
     * @param poemId     诗歌ID
     * @return 下载地址
     */
    public static String uploadFile(String folderName, String poemId) {
        // Returns null unless both names are given and the local file exists; otherwise it returns
        // whatever OssHelper.uploadPoemFile gives.
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(poemId)) {
            return null;
        }

        File file = new File(Application.getPoemDir(), folderName + File.separator + poemId + ".sc");
        if (!file.exists()) {
            return null;
        }

        return OssHelper.uploadPoemFile(poemId, file.getAbsolutePath());
    }

    /**
     * 远程下载诗歌文件
     *
     * @param folderName 文件夹名称
     * @param poemId     诗歌ID
     * @return 文件
     */
    public static File downloadFile(String folderName, String poemId) {
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(poemId)) {
            return null;
        }

        // Downloads into the same folderName/id.sc layout that getPoemFile reads, passing the
        // current user's id to OssHelper.
        File file = new File(Application.getPoemDir(), folderName + File.separator + poemId + ".sc");
        return OssHelper.downloadPoemFile(Account.getUserId(), poemId, file);
    }

    /**
     * 获取备份信息
     *
     * @return 列举信息
     */
    public static List<SummaryItem> getSummary() {
        RemoteService service = NetWork.remote();
        try {
            // Blocking request for the backup summary; a null body, a missing result or any
            // exception gives null.
            Response<RspModel<List<SummaryItem>>> response = service.poemBackupSummary().execute();
            List<SummaryItem> body = response.body().getResult();
            if (body != null) {
                return body;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 获取服务器诗歌信息
     *
     * @return 服务器诗歌信息
     */
    public static List<PoemCard> getMyPoems(long page, long count) {
        RemoteService service = NetWork.remote();
        RspModel<List<PoemCard>> body;
        try {
            Response<RspModel<List<PoemCard>>> response = service.myPoems(page, count).execute();
            body = response.body();
            // An unsuccessful reply gives null without a toast. An exception, including the one a
            // null body causes, shows the network error toast and also gives null.
            if (body.success()) {
                body = response.body();
            } else {
                return null;
            }

            List<PoemCard> poems = body.getResult();
            if (poems != null) {
                return poems;
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }

        return null;
    }

    /**
     * 获取云端诗歌总数
     *
     * @return count
     */
    public static int getCloudPoemCount() {
        RemoteService service = NetWork.remote();
        try {
            Response<RspModel<CountCard>> response = service.count().execute();
            RspModel<CountCard> body = response.body();
            // Returns 0 for every failure, so 0 cannot tell an empty cloud from a failed request;
            // exceptions also show the network error toast.
            if (body.success()) {
                CountCard card = body.getResult();
                if (card != null) {
                    return card.getCount();
                }
            }
        } catch (Exception e) {
            Application.showToast(R.string.data_network_error);
        }

        return 0;
    }

}
