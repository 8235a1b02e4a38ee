/*
 * Restores bundled sample poems and rules into the app's private storage, or imports one zip of
 * poems into an existing folder, while showing a running log. initData picks the mode from
 * folderName: empty runs loadBuildIn, otherwise unzipAndImport, each inside Factory.runOnAsync and
 * followed by a done callback that enables the OK button through Run.onUiAsync. Both paths report
 * progress through sendMessage, which posts each line to ProgressHandler so addLog appends it to
 * the adapter and scrolls to it. Built-in loading backs up, migrates and clears old data before
 * unzipping assets into the sc and gl directories under getFilesDir and batch-saving them through
 * DbHelper.
 */
package shanks.scgl.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;
import net.qiujuer.genius.ui.widget.Button;

import org.zeroturnaround.zip.NameMapper;
import org.zeroturnaround.zip.ZipUtil;

import shanks.scgl.R;
import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.core.common.XMLFileReader;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.utils.ScglEncrypt;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.utils.CollectionUtil;
import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.utils.FileUtil;
import shanks.scgl.utils.HashUtil;
import shanks.scgl.utils.StreamUtil;

/**
 * 还原诗歌示例文件
 */

public class RecoveryActivity extends BaseActivity {
    /**
     * Preference key under which onInitDone records MILE_STONE_VERSION after a built-in restore.
     */
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final int MILE_STONE_VERSION = 89;
    public static final int CURRENT_VERSION = 98;

    /**
     * FOLDER_NAME and FILE_NAME are intent extra keys read back in initArgs; LOG is the Bundle key
     * that carries one log line through ProgressHandler.
     */
    private static final String FOLDER_NAME = "FOLDER_NAME";
    private static final String FILE_NAME = "FILE_NAME";
    private static final String LOG = "LOG";
    /**
     * Request codes given to startActivityForResult by show and importFile, so the caller can tell
     * a full restore from a single import when the result comes back.
     */
    public static final int REQ_RECOVERY = 12289;
    public static final int REQ_IMPORT = 12290;
    private RecyclerAdapter<String> adapter;
    /**
     * Set by initArgs from the launching intent; an empty folderName selects the built-in restore
     * in initData, a non-empty one the zip import.
     */
    private String folderName;
    private String fileName;

    /**
     * 旧版本的名称，更新示例的时候需要把这个列表里面的目录名字删除
     */
    private String[] oldNames = new String[]{"诗词示例", "诗示例", "词示例", "对联示例",
            "白香词谱示例", "近体诗示例", "唐宋词示例", "新增格律示例"};

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Created in initData before either background task starts, because sendMessage posts through
     * it from the very first step.
     */
    private ProgressHandler progressHandler;

    /**
     * No extras are added, so folderName stays null and initData takes the built-in path.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, RecoveryActivity.class);
        activity.startActivityForResult(intent, REQ_RECOVERY);
    }

    /**
     * Asks for an import of fileName, a zip in the external storage scgl directory, into the
     * existing folder folderName; initArgs accepts it only if both are non-empty.
     */
    public static void importFile(android.app.Activity activity, String folderName, String fileName) {
        Intent intent = new Intent(activity, RecoveryActivity.class);
        intent.putExtra(FOLDER_NAME, folderName);
        intent.putExtra(FILE_NAME, fileName);
        activity.startActivityForResult(intent, REQ_IMPORT);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        recyclerView.setLayoutManager(new FitLinearLayoutManager(this));
        // Every item reports the cell_log_list layout id as its view type and is bound through
        // LogViewHolder.
        adapter = new RecyclerAdapter<String>() {
            @Override
            protected AdapterViewHolder<String> onCreateViewHolder(View root, int viewType) {
                return new LogViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, String s) {
                return R.layout.cell_log_list;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Without an extras bundle the built-in restore runs; with one, a missing or empty name
        // makes this return false, e.g. FOLDER_NAME "" fails even when FILE_NAME is set.
        if (bundle == null)
            return true;
        this.folderName = bundle.getString(FOLDER_NAME);
        this.fileName = bundle.getString(FILE_NAME);
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(fileName))
            return false;
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        progressHandler = new ProgressHandler(this);
        // Each done callback sits in the same Runnable after the work, so it runs even when
        // loadBuildIn or unzipAndImport returns early, and OK is enabled either way.
        if (TextUtils.isEmpty(folderName))
            Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    loadBuildIn();
                    onInitDone();
                }
            });
        else
            Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    unzipAndImport();
                    onImportDone();
                }
            });
    }

    /**
     * Stores 89 under VERSION_CODE in the default shared preferences and enables OK; the Action
     * goes through Run.onUiAsync because btnOk is a view.
     */
    private void onInitDone() {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RecoveryActivity.this);
                preferences.edit().putInt(VERSION_CODE, MILE_STONE_VERSION).apply();
                btnOk.setEnabled(true);
            }
        });
    }

    private void onImportDone() {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                btnOk.setEnabled(true);
            }
        });
    }

    /**
     * Creates sc and gl under getFilesDir if absent; at the first one that cannot be made it logs
     * a prompt and returns false, which makes loadBuildIn stop before any copying.
     */
    private boolean mkdirs() {
        final File sc = new File(getFilesDir(), "sc");
        if (!sc.exists()) {
            if (!sc.mkdirs()) {
                sendMessage(getString(R.string.prompt_cannot_create_scgl_folder));
                return false;
            }
        }
        final File gl = new File(getFilesDir(), "gl");
        if (!gl.exists()) {
            if (!gl.mkdirs()) {
                sendMessage(getString(R.string.prompt_cannot_create_scgl_folder));
                return false;
            }
        }
        return true;
    }

    /**
     * 加载示例文件
     */
    private void loadBuildIn() {
        // Backup runs first so sc is zipped before moveOldPoemFiles and clearSamples change it;
        // any exception it throws is swallowed and the restore goes on.
        sendMessage("正在备份历史数据");
        try {
            backupData();
        } catch (Exception e) {

        }
        sendMessage(getString(R.string.prompt_creating_scgl_folder));
        if (!mkdirs())
            return;
        sendMessage(getString(R.string.prompt_moving_old_files));
        moveOldPoemFiles();
        sendMessage(getString(R.string.prompt_clearing_old_samples));
        // Old sample folders go before new samples are unpacked, since loadPoems discards a sample
        // whose target folder already exists.
        clearSamples();
        sendMessage(getString(R.string.prompt_copying_build_in_rules));
        // Rules are saved to the database before poems are read, so each poem's
        // RuleHelper.findFromLocal lookup runs after the built-in rules are stored.
        loadRules("rules.zip");
        sendMessage(getString(R.string.prompt_importing_rules));
        importRules();
        sendMessage(getString(R.string.prompt_copying_sample_files));
        // Each sample zip is staged in its own directory and renamed to the folder named by its
        // name.txt; importPoems then walks every directory under sc in one pass.
        loadPoems("samples1.zip");
        loadPoems("samples2.zip");
        loadPoems("samples3.zip");
        sendMessage(getString(R.string.prompt_importing_poems));
        importPoems();
    }

    /**
     * Zips each subdirectory of the internal sc directory to scgl/<name>.zip on external storage,
     * e.g. sc/MyPoems becomes scgl/MyPoems.zip; plain files are skipped, and it returns quietly
     * when sc is missing or empty or scgl cannot be created.
     */
    private void backupData() {
        final File sc = new File(getFilesDir(), "sc");
        if (!sc.exists()) {
            return;
        }
        final File[] files = sc.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        final File scgl = new File(Environment.getExternalStorageDirectory(), "scgl");
        if (!scgl.exists()) {
            if (!scgl.mkdirs())
                return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                ZipUtil.pack(file, new File(scgl, file.getName() + ".zip"));
            }
        }

    }

    /**
     * Safe to call from the background task, because Handler.sendMessage queues the message and
     * handleMessage runs later on the handler's own thread.
     */
    private void sendMessage(String msg) {
        final Message message = new Message();
        final Bundle bundle = new Bundle();
        bundle.putString(LOG, msg);
        message.setData(bundle);
        progressHandler.sendMessage(message);
    }

    /**
     * 复制assets里的诗词lib文件到内置目录，并解压缩
     */
    private void loadPoems(String fileName) {
        final File sc = new File(getFilesDir(), "sc");
        final File temp = new File(sc, "temp" + System.currentTimeMillis());
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fileName);
            final File zip = new File(temp, fileName);
            if (!StreamUtil.copy(inputStream, zip)) {
                sendMessage(getString(R.string.prompt_copy_file_failed));
                return;
            }
            // The zip is unpacked beside itself and then deleted, leaving only its entries in
            // temp.
            ZipUtil.unpack(zip, temp);
            FileUtil.delete(zip.getAbsolutePath());
            // name.txt holds the target folder name, and the whole temp directory is renamed to
            // sc/<name>. If that folder exists the unpacked files are deleted; if name.txt is
            // absent or the rename fails, temp stays under sc under its temp name and importPoems
            // imports it like any other folder.
            final File file = new File(temp, "name.txt");
            if (file.exists()) {
                final String name = FileUtil.readFile(file);
                File folder = new File(sc, name);
                if (folder.exists()) {
                    FileUtil.deleteDirectory(temp);
                    sendMessage(getString(R.string.prompt_dir_already_exist) + temp.getName());
                    return;
                }
                boolean success = temp.renameTo(folder);
                if (!success)
                    sendMessage(getString(R.string.prompt_rename_file_error) + temp.getName());
            }
        } catch (IOException e) {
            sendMessage(getString(R.string.prompt_copy_file_failed));
        }
    }

    /**
     * 导入诗词
     */
    private void importPoems() {
        // Imports every directory directly under sc; plain files in sc are skipped by the
        // isDirectory check in the overload below.
        final File sc = new File(getFilesDir(), "sc");
        final File[] files = sc.listFiles();
        for (File file : files) {
            importPoems(file);
        }
    }

    /**
     * Maps one directory to a Folder found or created by its name, turns each new poem file into a
     * Poem and saves them all in one DbHelper call at the end, so nothing is saved when no file
     * qualifies. The progress counter counts every entry, skipped ones included, e.g. 3 of 10.
     */
    private void importPoems(File file) {
        if (!file.isDirectory()) {
            return;
        }
        final Folder folder = FolderHelper.findOrCreate(file.getName());
        final File[] sources = file.listFiles();
        if (sources == null)
            return;
        int i = 0;
        final int num = sources.length;
        final List<Poem> poems = new ArrayList<>();
        Rule rule;
        Poem poem;
        PoemBean bean;
        for (File source : sources) {
            sendMessage(String.format(getString(R.string.prompt_import_poems_progress_format), file.getName(), ++i, num));
            final String fileName = source.getName();
            // Only names ending in "sc" and containing a dot count as poem files. The ID is the
            // text before the first dot, e.g. "a1b2.sc" gives "a1b2".
            if (!fileName.endsWith("sc") || fileName.indexOf(".") < 0) {
                sendMessage(getString(R.string.prompt_not_poem_file));
                continue;
            }
            final String poemID = fileName.substring(0, fileName.indexOf("."));// 去掉后缀名，得到ID
            // 如果已经添加过这个诗词，跳过
            if (PoemHelper.findFromLocal(poemID) != null) {
                sendMessage(getString(R.string.prompt_data_already_exist));
                continue;
            }
            bean = PoemHelper.readFile(source);
            if (bean == null) {
                sendMessage(getString(R.string.prompt_read_file_error));
                continue;
            }
            // The ID taken from the file name overrides any ID read from the file content.
            bean.setPoemID(poemID);
            // The rule comes from the bean's rule ID; the poem belongs to the current Account user
            // and keeps the file's MD5 as its local hash.
            rule = RuleHelper.findFromLocal(bean.getRuleID());
            poem = new Poem(folder, rule, bean, Account.getInstance().getUser());
            poem.setLocalHash(HashUtil.getMD5String(source));

            // When the bean's create date does not parse, the creation time falls back to
            // DateTimeUtil.getStartDate().
            if(DateTimeUtil.getDate(bean.getCreateDate()) == null){
                poem.setCreateAt(DateTimeUtil.getStartDate());
            }

            poems.add(poem);
        }
        if (poems.size() > 0)
            DbHelper.save(Poem.class, CollectionUtil.toArray(poems, Poem.class));
    }

    /**
     * 移动旧版本的诗歌数据文件到内置目录
     */
    private void moveOldPoemFiles() {
        final File old = new File(getExternalFilesDir(null), "sc");

        final File newDir = new File(getFilesDir(), "sc");
        if (!old.exists())
            return;
        if (!newDir.exists()) {
            if (!newDir.mkdirs()) {
                return;
            }
        }
        final File[] olds = old.listFiles();
        if (olds == null)
            return;
        // For each entry of the external sc a same-named directory is made under the internal sc;
        // an entry whose directory cannot be made is skipped, and old files stay where they are.
        for (File oldFile : olds) {
            final File newFile = new File(newDir, oldFile.getName());
            if (!newFile.exists()) {
                if (!newFile.mkdir())
                    continue;
            }
            copyExternalToInternal(oldFile, newFile);
        }
    }

    /**
     * Copies each file of folder into newFolder by reading and writing its content, skipping names
     * already present, so existing internal files are never overwritten; a regular file passed as
     * folder lists as null and nothing is copied.
     */
    private void copyExternalToInternal(File folder, File newFolder) {
        if (!folder.exists() || !newFolder.exists()) {
            return;
        }
        final File[] oldPoems = folder.listFiles();
        if (oldPoems == null) {
            return;
        }
        int i = 0;
        final int num = oldPoems.length;
        for (File oldPoem : oldPoems) {
            sendMessage(String.format(getString(R.string.prompt_move_progress_format), folder.getName(),
                    ++i, num));
            final File newFile = new File(newFolder, oldPoem.getName());
            if (newFile.exists()) {
                continue;
            }
            FileUtil.writeFile(newFile, FileUtil.readFile(oldPoem));
        }
    }

    /**
     * 清除旧版示例
     */
    private void clearSamples() {
        final File sc = new File(getFilesDir(), "sc");
        if (!sc.exists()) {
            return;
        }
        final File[] files = sc.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Deletes each directory under sc whose name starts with an entry of oldNames, e.g. 唐宋词示例2
        // matches 唐宋词示例.
        for (File file : files) {
            if (file.isDirectory()) {
                for (String oldName : oldNames) {
                    if (file.getName().startsWith(oldName)) {
                        FileUtil.deleteDirectory(file);
                    }
                }
            }
        }
    }

    /**
     * Copies the asset zip into gl, unpacks it into gl itself and deletes the zip, so rule files
     * land directly in gl where importRules lists them.
     */
    private void loadRules(String fileName) {
        final File gl = new File(getFilesDir(), "gl");
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fileName);
            final File zip = new File(gl, fileName);
            if (!StreamUtil.copy(inputStream, zip)) {
                sendMessage(getString(R.string.prompt_copy_file_failed));
                return;
            }
            ZipUtil.unpack(zip, gl);
            FileUtil.delete(zip.getAbsolutePath());
        } catch (IOException e) {
            sendMessage(getString(R.string.prompt_copy_file_failed));
        }
    }

    /**
     * Only entries of gl ending in gl are read. A file is accepted only when XMLFileReader.read of
     * its ScglEncrypt-decrypted content is non-null and RuleHelper.readFile also returns a bean;
     * each becomes a Rule with its MD5 as local hash, and all are saved together.
     */
    private void importRules() {
        final File file = new File(getFilesDir(), "gl");
        final File[] files = file.listFiles();
        if (files == null)
            return;
        final int num = files.length;
        int i = 0;
        final List<Rule> rules = new ArrayList<>();
        Rule r;
        RuleBean bean;
        for (File file1 : files) {
            sendMessage(String.format(getString(R.string.prompt_import_rules_progress_format), ++i, num));
            if (!file1.getName().endsWith("gl")) {
                sendMessage(getString(R.string.prompt_not_rule_file));
                continue;
            }
            String check = FileUtil.readFile(file1);

            if (XMLFileReader.read(ScglEncrypt.decrypt(check)) == null) {
                sendMessage(getString(R.string.prompt_read_file_error));
                continue;
            }

            bean = RuleHelper.readFile(file1);
            if (bean == null) {
                sendMessage(getString(R.string.prompt_read_file_error));
                continue;
            }
            r = new Rule(bean);
            r.setLocalHash(HashUtil.getMD5String(file1));
            rules.add(r);
        }
        if (rules.size() > 0)
            DbHelper.save(Rule.class, CollectionUtil.toArray(rules, Rule.class));

    }

    /**
     * Scrolls to count minus one, the index of the line just added, so the index is never negative
     * here.
     */
    private void addLog(String log) {
        adapter.add(log);
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that runs initData, and every queued log line is appended there.
     */
    private static class ProgressHandler extends Handler {
        private RecoveryActivity activity;

        ProgressHandler(RecoveryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            final String str = msg.getData().getString(LOG);
            activity.addLog(str);
        }
    }

    /**
     * txtLog is filled by RecoveryActivity$LogViewHolder_ViewBinding; onBind only shows the log
     * text.
     */
    class LogViewHolder extends RecyclerAdapter.AdapterViewHolder<String> {
        @BindView(R.id.txt_log)
        TextView txtLog;

        LogViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(String s) {
            txtLog.setText(s);
        }
    }

    /**
     * 解压缩文件，并导入诗歌
     */
    private void unzipAndImport() {
        // The target folder must already exist by name, and the source zip must resolve strictly
        // inside external storage's scgl directory, so a fileName such as ../x.zip is rejected.
        final Folder folder = FolderHelper.findByName(folderName);
        if (folder == null)
            return;
        final File dir = new File(Environment.getExternalStorageDirectory(), "scgl");
        final File file = new File(dir, fileName);
        if (!isInside(dir, file) || !file.exists()) {
            return;
        }
        // Appending "." keeps the canonical path equal to the poem directory, so the check passes
        // only for a folderName that lands inside it; ".." fails.
        final File poemDir = new File(Application.getPoemDir(), ".");
        final File dirs = new File(Application.getPoemDir(),folderName);
        if (!isInside(poemDir, dirs)) {
            return;
        }

        // Each entry keeps its name only if it resolves inside dirs; returning null makes ZipUtil
        // skip the entry. importPoems(dirs) then uses folderName as the folder name.
        ZipUtil.unpack(file, dirs, new NameMapper() {
            @Override
            public String map(String name) {
                return isInside(dirs, new File(dirs, name)) ? name : null;
            }
        });

        importPoems(dirs);
    }

    /**
     * True only when target's canonical path lies below base's, e.g. base /x/scgl with
     * /x/scgl/a.zip; base itself, /x/scgl2/a.zip, a path that climbs out through .., or an
     * IOException give false.
     */
    private static boolean isInside(File base, File target) {
        try {
            final String basePath = base.getCanonicalPath();
            return target.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns RESULT_OK to whichever caller used show or importFile.
     */
    @OnClick(R.id.btn_ok)
    void onOkClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recovery;
    }

    /**
     * The back key does nothing, so the activity is left through OK once a done callback has
     * enabled it.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽按键监听
    }
}
