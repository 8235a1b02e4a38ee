/*
 * Keeps each poem collection both as a database row and as a same-named directory under the poem
 * directory, matched by name. Lookups go by name. Creation makes the directory before saving the
 * row. Renaming moves the directory first, then rewrites the row and clears the server hash of
 * every poem in the collection. Local deletion removes each poem through PoemHelper and then the
 * row. Backup zips the directory and export writes a text file, both into an "scgl" directory at
 * the external storage root, while server deletion is a blocking network call.
 */
package shanks.scgl.factory.data.helper;

import android.content.Context;
import android.os.Environment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.zeroturnaround.zip.ZipUtil;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Folder_Table;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.net.RemoteService;
import shanks.scgl.factory.utils.PoemUtil;
import shanks.scgl.utils.CollectionUtil;
import shanks.scgl.utils.DateTimeUtil;

/**
 * 诗集管理用的工具类
 */

public class FolderHelper {

    /**
     * Returns null only when create cannot make the directory.
     */
    public static Folder findOrCreate(String folderName){
        Folder folder = findByName(folderName);
        if(folder == null){
            folder = create(folderName);
        }
        return folder;
    }

    /**
     * 通过姓名在数据库中搜索一个Folder
     * 如果不存在，那么返回空
     *
     * @param folderName 诗集名称
     */
    public static Folder findByName(String folderName){
        // querySingle yields null when no row has this name.
        Folder local = SQLite.select()
                .from(Folder.class)
                .where(Folder_Table.name.eq(folderName))
                .querySingle();
        return local;
    }

    /**
     * 创建并本地化
     */
    public static Folder create(String folderName){
        // Checking again means a second call with the same name returns the stored row without
        // touching the disk.
        Folder local = findByName(folderName);
        if(local != null)   return local;

        // The directory is made before the row is saved, so a failed mkdirs saves nothing and
        // returns null. An existing directory without a row is reused.
        File folder = new File(Application.getPoemDir(), folderName);
        if(!folder.exists()){
            if(!folder.mkdirs()){
                return null;
            }
        }

        local = new Folder();
        local.setName(folderName);
        DbHelper.save(Folder.class, local);
        return local;
    }

    /**
     * 重命名（需要确保新名字没有用过）
     */
    public static boolean rename(Folder folder, String newName){
        File oldFolder = new File(Application.getPoemDir(), folder.getName());
        File newFolder = new File(Application.getPoemDir(), newName);
        // The directory moves first, so if renameTo fails the database is left as it was and false
        // is returned.
        if(!oldFolder.renameTo(newFolder)){
            return false;
        }

        // A new Folder carries the old id, cover and sort type with the new name; pinyin is not
        // copied here, unlike in updateCover.
        Folder local = new Folder();
        local.setId(folder.getId());
        local.setName(newName);
        local.setCover(folder.getCover());
        local.setSortType(folder.getSortType());
        DbHelper.save(Folder.class, local);

        // hash改变，原来的hash所有的都要改
        FolderHelper.updateServerHash(local, null);

        return true;
    }

    /**
     * 本地删除
     *  1. 删掉诗
     *  2. 删掉诗集
     */
    public static boolean deleteFromLocal(Folder folder){
        if(folder == null)  return false;

        // Poems go one by one through PoemHelper before the folder row is deleted.
        List<Poem> list = PoemHelper.getPoems(folder);
        for(Poem one: list){
            PoemHelper.deleteFromLocal(one);
        }
        DbHelper.delete(Folder.class, folder);
        return true;
    }

    /**
     * 更新服务端hash值
     */
    private static boolean updateServerHash(Folder folder, String serverHash){
        if(folder == null)  return false;
        // Every poem in the folder gets the same hash (null when called from rename), and all are
        // saved in one batch call.
        List<Poem> list = PoemHelper.getPoems(folder);
        for(Poem one: list){
            one.setServerHash(serverHash);
        }
        DbHelper.save(Poem.class, CollectionUtil.toArray(list, Poem.class));
        return true;
    }

    /**
     * 服务器删除
     */
    public static boolean deleteFromServer(Folder folder){
        if(folder == null)  return false;
        RemoteService service = NetWork.remote();
        try{
            // execute() blocks the calling thread; any exception, including one from a missing
            // body, is logged and ends in false.
            RspModel rsp = service.folderDelete(folder.getName()).execute().body();
            if(rsp.success())   return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新封面
     */
    public static void updateCover(Folder folder, String cover) {
        if(folder == null)  return;
        // Copies id, name, pinyin and sort type, so only the cover changes in the saved row.
        Folder local = new Folder();
        local.setId(folder.getId());
        local.setName(folder.getName());
        local.setPinyin(folder.getPinyin());
        local.setSortType(folder.getSortType());
        local.setCover(cover);
        DbHelper.save(Folder.class, local);
    }

    /**
     * 打包备份文件
     */
    public static File backup(Folder folder) {
        if(folder == null)  return null;
        File dir = new File(Environment.getExternalStorageDirectory(), "scgl");
        if(!dir.exists()){
            if(!dir.mkdirs())   return null;
        }

        File folderDir = new File(Application.getPoemDir(), folder.getName());
        File[] files = folderDir.listFiles();
        // listFiles gives null when the path is not a readable directory; that or an empty folder
        // returns null, so no empty archive is made.
        if(files == null || files.length == 0)   return null;

        File target = new File(dir, folder.getName() + ".zip");
        ZipUtil.pack(folderDir, target);
        return target;
    }

    /**
     *  导出TXT（用于其他排版）
     */
    public static File export(Context context, Folder folder){
        if(folder == null)  return null;
        File dir = new File(Environment.getExternalStorageDirectory(), "scgl");
        if(!dir.exists()){
            if(!dir.mkdirs())   return null;
        }

        // 创建并存储
        FileOutputStream fos = null;
        try{
            // The millisecond timestamp gives repeated exports distinct names, for example
            // "Spring" plus the current millis plus ".txt".
            File target = new File(dir, folder.getName() + System.currentTimeMillis() + ".txt");
            fos = new FileOutputStream(target);
            // The header is the title in 《》 followed by the current time, and a separator line
            // follows it and each poem; getBytes uses the platform default charset.
            String head = String.format("《%s》\n%s", folder.getName(), DateTimeUtil.getTimeNow(Factory.app()));
            fos.write(head.getBytes());
            fos.write("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n".getBytes());

            List<Poem> list = PoemHelper.getPoems(folder);
            for(Poem one: list){
                File file = PoemHelper.getPoemFile(one);
                PoemBean bean = PoemHelper.readFile(file);
                // Stays null for poems without a rule, and PoemUtil.getText then gets no graph.
                RuleGraph graph = null;

                Rule rule = one.getRule();
                if(rule != null){
                    // load() fills the rule from the database before its file is resolved and
                    // checked against the poem.
                    rule.load();
                    RuleBean ruleBean = RuleHelper.readFile(RuleHelper.getRuleFile(rule));
                    graph = new RuleGraph(ruleBean);
                    graph.checkWithAllPaths(bean);
                }

                String text = PoemUtil.getText(context, bean, graph);
                fos.write(text.getBytes());
                fos.write("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n".getBytes());
            }

            fos.close();
            return target;
        }catch (IOException e){
            // On any IOException the stream is closed quietly and null is returned; a partly
            // written file stays on disk.
            if(fos != null){
                try{
                    fos.close();
                }catch (IOException ignored){
                }
            }
            return null;
        }
    }

}
