/*
 * Connects PrefsFragment to its inflated layout. The constructor resolves six labels and the
 * toolbar into the fragment's fields, then attaches one debouncing listener to each of eight
 * settings rows, each forwarding to the fragment's matching handler. The row views are kept in
 * fields because unbind must detach exactly those listeners. unbind may run once: it nulls the
 * fragment's view fields, clears each listener and drops the row references, so the fragment and
 * the layout no longer keep each other reachable.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class PrefsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; its null state is what makes a
   * repeated unbind throw.
   */
  private PrefsFragment target;
  private View viewLayDefFolder;
  private View viewLayDefAuthor;
  private View viewLayDefPeriod;
  private View viewLaySettingDicService;
  private View viewLayClearViewCache;
  private View viewLayClearServerHash;
  private View viewLayResetDownloadStatus;
  private View viewLaySettingPushStatus;

  /**
   * Each lookup throws at bind time, with the quoted field or method description, when the id is
   * absent from source or the view has another type. Fields assigned before a failed lookup stay
   * set.
   */
  public PrefsFragment_ViewBinding(PrefsFragment target, View source) {
    this.target = target;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPushStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_push_status, "field 'tvPushStatus'"), R.id.tv_push_status, "field 'tvPushStatus'", TextView.class);
    target.tvDicService = Utils.castView(Utils.findRequiredView(source, R.id.tv_dic_service, "field 'tvDicService'"), R.id.tv_dic_service, "field 'tvDicService'", TextView.class);
    target.tvCacheSize = Utils.castView(Utils.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'"), R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvDefFolder = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_folder, "field 'tvDefFolder'"), R.id.tv_default_folder, "field 'tvDefFolder'", TextView.class);
    target.tvDefAuthor = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_author, "field 'tvDefAuthor'"), R.id.tv_default_author, "field 'tvDefAuthor'", TextView.class);
    target.tvDefPeriod = Utils.castView(Utils.findRequiredView(source, R.id.tv_default_period, "field 'tvDefPeriod'"), R.id.tv_default_period, "field 'tvDefPeriod'", TextView.class);
    // Each row view receives a fresh listener holding target, so the listeners keep the fragment
    // reachable until unbind replaces them with null.
    viewLayDefFolder = Utils.findRequiredView(source, R.id.lay_def_folder, "method 'onDefFolderClick'");
    viewLayDefFolder.setOnClickListener(new PrefsFragment_ViewBinding$DefFolderClickListener(target));
      viewLayDefAuthor = Utils.findRequiredView(source, R.id.lay_def_author, "method 'onDefAuthorClick'");
      viewLayDefAuthor.setOnClickListener(new PrefsFragment_ViewBinding$DefAuthorClickListener(target));
    viewLayDefPeriod = Utils.findRequiredView(source, R.id.lay_def_period, "method 'onDefPeriodClick'");
    viewLayDefPeriod.setOnClickListener(new PrefsFragment_ViewBinding$DefPeriodClickListener(target));

    viewLaySettingDicService = Utils.findRequiredView(source, R.id.lay_setting_dic_service, "method 'onDicServiceClick'");
    viewLaySettingDicService.setOnClickListener(new PrefsFragment_ViewBinding$DicServiceClickListener(target));
    viewLayClearViewCache = Utils.findRequiredView(source, R.id.lay_clear_view_cache, "method 'onClearCacheClick'");
    viewLayClearViewCache.setOnClickListener(new PrefsFragment_ViewBinding$ClearCacheClickListener(target));
    viewLayClearServerHash = Utils.findRequiredView(source, R.id.lay_clear_server_hash, "method 'onClearServerHashClick'");
    viewLayClearServerHash.setOnClickListener(new PrefsFragment_ViewBinding$ClearServerHashClickListener(target));
    viewLayResetDownloadStatus = Utils.findRequiredView(source, R.id.lay_reset_download_status, "method 'onResetDownloadStatusClick'");
    viewLayResetDownloadStatus.setOnClickListener(new PrefsFragment_ViewBinding$ResetDownloadStatusClickListener(target));
    viewLaySettingPushStatus = Utils.findRequiredView(source, R.id.lay_setting_push_status, "method 'onPushStatusClick'");
    viewLaySettingPushStatus.setOnClickListener(new PrefsFragment_ViewBinding$PushStatusClickListener(target));
  }

  @Override
  public void unbind() {
    PrefsFragment target = this.target;
    // Guards against unbinding twice, since by then the row fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views of the old layout after that layout is
    // gone.
    target.toolbar = null;
    target.tvPushStatus = null;
    target.tvDicService = null;
    target.tvCacheSize = null;
    target.tvDefFolder = null;
    target.tvDefAuthor = null;
    target.tvDefPeriod = null;

    // Each row is detached before its reference is dropped; setting the listener to null is what
    // releases that listener's hold on the fragment.
    viewLayDefFolder.setOnClickListener(null);
    viewLayDefFolder = null;
    viewLayDefAuthor.setOnClickListener(null);
    viewLayDefAuthor = null;
    viewLayDefPeriod.setOnClickListener(null);
    viewLayDefPeriod = null;
    viewLaySettingDicService.setOnClickListener(null);
    viewLaySettingDicService = null;
    viewLayClearViewCache.setOnClickListener(null);
    viewLayClearViewCache = null;
    viewLayClearServerHash.setOnClickListener(null);
    viewLayClearServerHash = null;
    viewLayResetDownloadStatus.setOnClickListener(null);
    viewLayResetDownloadStatus = null;
    viewLaySettingPushStatus.setOnClickListener(null);
    viewLaySettingPushStatus = null;
  }
}
