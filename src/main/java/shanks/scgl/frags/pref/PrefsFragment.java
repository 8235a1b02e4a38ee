/*
 * Settings screen: onViewCreated fills the toolbar and labels from the static Preference values
 * and the Weibo row count, and each row click edits one setting. Text and choice edits write the
 * new value to Preference, save it through Application.instance and refresh the matching label.
 * Cache clearing and the two reset actions ask for confirmation first and do their database work
 * through Factory.runOnAsync. The resets require a complete account and otherwise open
 * MemCenterActivity instead.
 */
package shanks.scgl.frags.pref;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.Factory;
import shanks.scgl.utils.DialogUtil;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.frags.assist.TextInputFragment;

import shanks.scgl.R;
import shanks.scgl.activities.social.MemCenterActivity;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.PageIndex;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.Preference;

import net.qiujuer.genius.kit.handler.Run;

/**
 * Preferences Fragment UI
 */
public class PrefsFragment extends BaseFragment {
    /**
     * Created in onViewCreated, so it is null until then; it writes through tvPushStatus, so it
     * needs the views bound.
     */
    public PushStatusUpdater pushStatusUpdater;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_push_status)
    TextView tvPushStatus;
    @BindView(R.id.tv_dic_service)
    TextView tvDicService;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_default_folder)
    TextView tvDefFolder;
    @BindView(R.id.tv_default_author)
    TextView tvDefAuthor;
    @BindView(R.id.tv_default_period)
    TextView tvDefPeriod;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_preference;
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);
        // Must precede the updatePushStatus call below, which would otherwise hit a null updater.
        pushStatusUpdater = new PushStatusUpdater();
        //工具栏相关设置
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(R.string.setting);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        pushStatusUpdater.updatePushStatus(Preference.pushStatus);
        // Index 1 selects the second label and any other value selects the first. This matches the
        // order of the choice list in onDicServiceClick, where the stored value is the chosen
        // index.
        tvDicService.setText(Preference.dicService == 1 ? "汉学" : "百度");
        // Counts the Weibo rows by querying them all and reading the cursor count; the cursor is
        // closed at once because only the count is shown.
        Cursor cacheCursor = SQLite.select().from(Weibo.class).query();
        long cacheCount = cacheCursor.getCount();
        cacheCursor.close();
        tvCacheSize.setText(String.format("%d条", cacheCount));
        tvDefAuthor.setText(Preference.defaultAuthor);
        tvDefFolder.setText(Preference.defaultFolder);
        tvDefPeriod.setText(Preference.defaultPeriod);
    }

    @OnClick(R.id.lay_def_author)
    public void onDefAuthorClick() {
        TextInputFragment dialog = new TextInputFragment();
        dialog.setTitle(R.string.label_settings_default_author);
        dialog.setContent(Preference.defaultAuthor);
        dialog.setTextChangeListener(defaultAuthor -> {
            // Blank input leaves the stored author and the label as they were, but the dialog is
            // dismissed either way.
            if (!TextUtils.isEmpty(defaultAuthor)) {
                Preference.defaultAuthor = defaultAuthor;
                Preference.save(Application.instance);
                tvDefAuthor.setText(defaultAuthor);
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), TextInputFragment.class.getName());
    }
    @OnClick(R.id.lay_def_folder)
    public void onDefFolderClick() {
        TextInputFragment dialog = new TextInputFragment();
        dialog.setTitle(R.string.label_settings_default_folder);
        dialog.setContent(Preference.defaultFolder);
        dialog.setTextChangeListener(defaultFolder -> {
            // Same rule as the author edit: empty text is ignored and the dialog still closes.
            if (!TextUtils.isEmpty(defaultFolder)) {
                Preference.defaultFolder = defaultFolder;
                Preference.save(Application.instance);
                tvDefFolder.setText(defaultFolder);
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), TextInputFragment.class.getName());
    }
    @OnClick(R.id.lay_def_period)
    public void onDefPeriodClick() {
        TextInputFragment dialog = new TextInputFragment();
        dialog.setTitle(R.string.label_settings_default_period);
        dialog.setContent(Preference.defaultPeriod);
        dialog.setTextChangeListener(defaultPeriod -> {
            // An empty period is dropped; only non-empty text is saved and shown.
            if (!TextUtils.isEmpty(defaultPeriod)) {
                Preference.defaultPeriod = defaultPeriod;
                Preference.save(Application.instance);
                tvDefPeriod.setText(defaultPeriod);
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), TextInputFragment.class.getName());
    }

    @OnClick(R.id.lay_setting_dic_service)
    public void onDicServiceClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog_Alert);
        String[] dics = {"百度", "汉学"};
        builder.setTitle("请选择字典服务");
        builder.setIcon(R.mipmap.ic_launcher);
        // The stored value doubles as the list index. A tap saves which at once, without waiting
        // for the positive button, which only closes the dialog.
        int seletedIndex = Preference.dicService;
        builder.setSingleChoiceItems(dics, seletedIndex, (dialog, which) -> {
            Preference.dicService = which;
            Preference.save(Application.instance);
            tvDicService.setText(which == 1 ? "汉学" : "百度");
        });
        builder.setPositiveButton("确定", null)
                .show();
    }

    @OnClick(R.id.lay_setting_push_status)
    public void onPushStatusClick() {
        // Turning the service on needs no confirmation. Turning it off waits for the confirm
        // callback before anything is saved, so cancelling leaves it on.
        boolean openService = !Preference.pushStatus;
        // 未开启，直接开启
        if (openService) {
            Preference.pushStatus = true;
            Preference.save(Application.instance);
            pushStatusUpdater.updatePushStatus(true);
        } else {
            // 已开启，确认后关闭
            DialogUtil.confirmDialog(getActivity(), R.string.label_close_push_service_confirm_title, R.string.label__close_push_service_confirm_content, () -> {
                Preference.pushStatus = false;
                Preference.save(Application.instance);
                pushStatusUpdater.updatePushStatus(false);
            });
        }

    }

    @OnClick(R.id.lay_clear_view_cache)
    public void onClearCacheClick() {
        // Runs only after confirmation. The background task queues async deletes of page indexes,
        // anthologies, comments, favors, keeps and Weibo rows, and zeroes every user's followId
        // and fansId.
        DialogUtil.confirmDialog(getActivity(), R.string.label_clear_cache_confirm_title, R.string.label_clear_cache_confirm_content, () -> {
            Factory.runOnAsync(() -> {
                SQLite.delete(PageIndex.class)
                        .async()
                        .execute();
                SQLite.delete(Anthology.class)
                        .async()
                        .execute();
                SQLite.delete(Comment.class)
                        .async()
                        .execute();
                SQLite.delete(Favor.class)
                        .async()
                        .execute();
                SQLite.delete(Keep.class)
                        .async()
                        .execute();
                SQLite.delete(Weibo.class)
                        .async()
                        .execute();
                SQLite.update(User.class)
                        .set(User_Table.followId.eq(0L), User_Table.fansId.eq(0L))
                        .async()
                        .execute();
                // The label change is posted to the UI thread because this lambda runs in the
                // background task; it shows the count as 0 directly rather than recounting.
                Run.onUiAsync(() -> {
                    tvCacheSize.setText(String.format("%d条", 0L));
                });
            });
        });
    }

    @OnClick(R.id.lay_clear_server_hash)
    public void onClearServerHashClick() {
        DialogUtil.confirmDialog(getActivity(), R.string.label_clear_server_hash_confirm_title, R.string.label_clear_server_hash_confirm_content, () -> {
            // An incomplete account is sent to MemCenterActivity instead, and the task is not
            // started.
            if (Account.getInstance().isComplete()) {
                Factory.runOnAsync(new PrefsFragment$ResetServerHashTask());
            } else {
                MemCenterActivity.start(getActivity(), 1);
            }
        });
    }

    @OnClick(R.id.lay_reset_download_status)
    public void onResetDownloadStatusClick() {
        DialogUtil.confirmDialog(getActivity(), R.string.label_settings_reset_download_status, R.string.label_reset_download_status_confirm_content, () -> {
            // Same gate as the server hash reset; the task also returns early on its own when no
            // user is logged in.
            if (Account.getInstance().isComplete()) {
                Factory.runOnAsync(new PrefsFragment$ResetDownloadStatusTask());
            } else {
                MemCenterActivity.start(getActivity(), 1);
            }
        });
    }

    /**
     * Maps the push flag to the opened or closed string for tvPushStatus.
     */
    public final class PushStatusUpdater {
        public final void updatePushStatus(boolean enable) {
            tvPushStatus.setText(enable ? R.string.label_opened : R.string.label_closed);
        }
    }

}
