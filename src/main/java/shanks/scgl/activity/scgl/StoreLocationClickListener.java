/*
 * On click, lists the names of every row in the local Folder table and appends a "新建文件夹" entry at
 * the end. Picking a folder writes its name into storeLocation. Picking the last entry opens a
 * second dialog whose trimmed, non-empty input becomes the location text. Only the shown text is
 * set; no folder row is created here.
 */
package shanks.scgl.activity.scgl;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.model.db.scgl.Folder;

/**
 * Picks the folder a new poem is stored in: one of the local folders, or a new name.
 */
public final class StoreLocationClickListener implements View.OnClickListener {
    public final PoemInfoActivity activity;

    public StoreLocationClickListener(PoemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        List<Folder> folders = SQLite.select().from(Folder.class).queryList();
        final ArrayList<String> names = new ArrayList<>();
        for (Folder folder : folders) {
            names.add(folder.getName());
        }
        // This entry must stay last, because the click handler recognises it by position rather
        // than by text.
        names.add("新建文件夹");
        new AlertDialog.Builder(activity)
                .setTitle("存储位置")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With folders X and Y, names is [X, Y, 新建文件夹]: which 0 or 1 picks a
                        // folder and which 2 (size - 1) asks for a name. With no folders the
                        // single entry is index 0, which goes straight to askName.
                        if (which < names.size() - 1) {
                            activity.storeLocation.setTxtContent(names.get(which));
                        } else {
                            askName();
                        }
                    }
                }).show();
    }

    private void askName() {
        final EditText editText = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("新建文件夹")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // Empty or whitespace-only input is dropped and the previous location
                        // stays. Cancel has no listener and also changes nothing.
                        if (!StringUtils.isEmpty(name)) {
                            activity.storeLocation.setTxtContent(name);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
