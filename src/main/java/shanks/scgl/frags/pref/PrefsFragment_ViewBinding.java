package shanks.scgl.frags.pref;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class PrefsFragment_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. A missing id or a wrong view type in fragment_preference fails here,
   * naming the quoted field or method.
   */
  public PrefsFragment_ViewBinding(PrefsFragment target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPushStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_push_status, "field 'tvPushStatus'"), R.id.tv_push_status, "field 'tvPushStatus'", TextView.class);
    target.tvDicService = Utils.castView(Utils.findRequiredView(source, R.id.tv_dic_service, "field 'tvDicService'"), R.id.tv_dic_service, "field 'tvDicService'", TextView.class);
    target.tvCacheSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'"), R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvDefFolder = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_folder, "field 'tvDefFolder'"), R.id.tv_default_folder, "field 'tvDefFolder'", TextView.class);
    target.tvDefAuthor = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_author, "field 'tvDefAuthor'"), R.id.tv_default_author, "field 'tvDefAuthor'", TextView.class);
    target.tvDefPeriod = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_period, "field 'tvDefPeriod'"), R.id.tv_default_period, "field 'tvDefPeriod'", TextView.class);
    // Clicks are taken on the enclosing lay_* rows, while the matching tv_* fields only display
    // the current values.
    Utils.findRequiredView(source, R.id.lay_def_folder, "method 'onDefFolderClick'").setOnClickListener(new PrefsFragment_ViewBinding$DefFolderClickListener(target));
      Utils.findRequiredView(source, R.id.lay_def_author, "method 'onDefAuthorClick'").setOnClickListener(new PrefsFragment_ViewBinding$DefAuthorClickListener(target));
    Utils.findRequiredView(source, R.id.lay_def_period, "method 'onDefPeriodClick'").setOnClickListener(new PrefsFragment_ViewBinding$DefPeriodClickListener(target));

    // Each listener keeps a reference to the fragment for as long as its view holds the listener.
    Utils.findRequiredView(source, R.id.lay_setting_dic_service, "method 'onDicServiceClick'").setOnClickListener(new PrefsFragment_ViewBinding$DicServiceClickListener(target));
    Utils.findRequiredView(source, R.id.lay_clear_view_cache, "method 'onClearCacheClick'").setOnClickListener(new PrefsFragment_ViewBinding$ClearCacheClickListener(target));
    Utils.findRequiredView(source, R.id.lay_clear_server_hash, "method 'onClearServerHashClick'").setOnClickListener(new PrefsFragment_ViewBinding$ClearServerHashClickListener(target));
    Utils.findRequiredView(source, R.id.lay_reset_download_status, "method 'onResetDownloadStatusClick'").setOnClickListener(new PrefsFragment_ViewBinding$ResetDownloadStatusClickListener(target));
    Utils.findRequiredView(source, R.id.lay_setting_push_status, "method 'onPushStatusClick'").setOnClickListener(new PrefsFragment_ViewBinding$PushStatusClickListener(target));
  }

}
