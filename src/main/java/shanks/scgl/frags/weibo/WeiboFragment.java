/*
 * Base screen for one weibo post. It reads the post id and owner flag from its arguments, builds a
 * presenter for that id, and shows a toolbar menu, a tabbed pager and a comment box with a
 * switchable keyboard and emoji panel. Subclasses supply the header layout and the tabs, and they
 * bind and redraw the post. The presenter reports back through the view callbacks, which dismiss
 * the loading dialog, update the menu icons, adjust the counters held on the local post and then
 * call refreshView. Sending a comment disables the submit button, and only showError turns it back
 * on, when text remains.
 */
package shanks.scgl.frags.weibo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.google.android.material.tabs.TabLayout;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import shanks.scgl.factory.presenter.weibo.WeiboContract;
import shanks.scgl.factory.presenter.weibo.WeiboPresenter;

import java.util.ArrayList;
import java.util.List;


import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.frags.panel.OpenPanelRunnable;
import shanks.scgl.frags.panel.PanelFragment;

public abstract class WeiboFragment extends BaseFragment<WeiboContract.Presenter> implements WeiboContract.View, PanelFragment.PanelCallback, ReplyClickListener {

  /**
   * Last post accepted by onWeiboLoaded, null until then; the status and response callbacks edit
   * its counters in place.
   */
  public Weibo weibo;
  public String weiboId;
  public User user;
  public boolean isOwner;

  @BindView(R.id.txt_custom_title)
  TextView txtCustomTitle;
  @BindView(R.id.img_portrait)
  PortraitView portraitView;
  @BindView(R.id.img_submit)
  ImageView imgSubmit;
  @BindView(R.id.edit_content)
  EditText editContent;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tab)
  TabLayout tabLayout;
  @BindView(R.id.pager)
  ViewPager viewPager;
  @BindView(R.id.panel_switch_root)
  KPSwitchFSPanelFrameLayout panelSwitchRoot;
  @BindView(R.id.lay_toolbar)
  FrameLayout layToolbar;

  public MenuItem keepItem;
  public MenuItem zanItem;
  public TabPagerAdapter pagerAdapter;
  public ProgressDialog progressDialog;

  /**
   * Reply target passed unchanged to presenter.comment; onReply sets it and a successful comment
   * clears it to null.
   */
  public String replyId;
  public PanelFragment panelFragment;

  @Override
  public final int getLayoutId() {
    return shanks.scgl.R.layout.fragment_weibo;
  }

  @Override
  public final void readArguments(Bundle args) {
    // A missing WEIBO_ID leaves weiboId null, and createPresenter passes that on unchanged.
    weiboId = args.getString("WEIBO_ID");
    isOwner = args.getBoolean("OWNER", false);
    args.getBoolean("IS_BLOG", false);
  }

  @Override
  public final void showLoading() {
    // The dialog is built on first use and then reused; every dismiss path also nulls it, so the
    // next call builds a fresh one. It cannot be cancelled, so the user waits for a presenter
    // callback.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(requireActivity(), shanks.scgl.R.style.AppTheme_Dialog_Alert);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setCancelable(false);
    }
    progressDialog.setMessage(getResources().getText(shanks.scgl.R.string.prompt_loading));
    progressDialog.show();
  }

  @Override
  public final void loadData() {
    presenter.start();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // switch the options menu on once and refresh it while the fragment is added and shown
    setHasOptionsMenu(true);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Records the keyboard state on the panel root before the fragment leaves the foreground.
    panelSwitchRoot.recordKeyboardStatus(requireActivity().getWindow());
  }

  @Override
  public void onViewCreated(View view) {
    //填充占位 View
    ViewStub viewStub = view.findViewById(shanks.scgl.R.id.view_stub_header);
    // The header stub is inflated before super.onViewCreated, so the subclass header's views
    // already exist when the superclass runs.
    viewStub.setLayoutResource(getHeaderLayoutId());
    viewStub.inflate();
    super.onViewCreated(view);
    toolbar.setTitle("");
    toolbar.setNavigationIcon(shanks.scgl.R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    if (isOwner) {
      toolbar.inflateMenu(shanks.scgl.R.menu.menu_weibo_owner);
    }
    else {
      toolbar.inflateMenu(shanks.scgl.R.menu.menu_weibo);
    }
    Menu menu = toolbar.getMenu();
    keepItem = menu.findItem(shanks.scgl.R.id.action_keep);
    zanItem = menu.findItem(shanks.scgl.R.id.action_zan);
    // Runs only after both menu items are looked up, because updateRecommendStatus and
    // updateKeepStatus return early while the items are null.
    presenter.updateMenuStatus();
    toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
    tabLayout.setupWithViewPager(viewPager);
    initTabs();
    // initTabs runs just before this line, so a subclass must assign pagerAdapter there; the tabs
    // are linked first and take their titles once the adapter is set.
    viewPager.setAdapter(pagerAdapter);

    // The panel fragment must be declared in the layout under frag_panel; if it is absent, the
    // next line throws. This fragment then registers itself as the panel's callback.
    panelFragment = (PanelFragment) getChildFragmentManager().findFragmentById(shanks.scgl.R.id.frag_panel);
    panelFragment.callback = this;
    Handler handler = new Handler();
    // The no-argument Handler posts to this thread's looper, so the panel opens about 100 ms
    // later, after the current layout work.
    handler.postDelayed(new OpenPanelRunnable(panelFragment, false), 100);
    KeyboardUtil.attach(requireActivity(), panelSwitchRoot);
    KPSwitchConflictUtil.attach(panelSwitchRoot, editContent, new KeyboardListener(this));
    // Submit starts out disabled, and the watcher added next sees each edit of the comment box.
    imgSubmit.setEnabled(false);
    editContent.addTextChangedListener(new ContentTextWatcher(this));
    LinearLayout layStatusBarToolbar = view.findViewById(shanks.scgl.R.id.lay_status_tool_bar);
    ViewTreeObserver vto = layStatusBarToolbar.getViewTreeObserver();
    // The listener is called on every global layout pass of the status-bar and toolbar row, and it
    // is given the header stub as well.
    vto.addOnGlobalLayoutListener(new GlobalLayoutListener(layStatusBarToolbar, viewStub));
  }

  public abstract int getHeaderLayoutId();
  public abstract void initTabs();

  @Override
  public final void onWeiboLoaded(Weibo weibo) {
    // Each response first dismisses and drops the loading dialog, whether or not a post arrived.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    if (weibo == null) {
      return;
    }
    // A post equal to the current one skips bindWeibo and refreshView, so the views keep the
    // earlier binding. The field is set before binding so subclasses can read it.
    if (weibo.equals(this.weibo)) {
      return;
    }
    this.weibo = weibo;
    // View init
    bindWeibo(weibo);
    refreshView();
  }

  public abstract void bindWeibo(Weibo weibo);
  public abstract void refreshView();

  @Override
  public final void showError(int str) {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    super.showError(str);
    // onCommentClick disabled submit. An error re-enables it only when text is left: a failed send
    // of "hi" keeps "hi" and a live button, while an empty box stays disabled.
    if (editContent.getText().length() > 0) {
      imgSubmit.setEnabled(true);
    }
  }

  @OnClick(R.id.img_portrait)
  public void onPortraitClick() {
    if (user == null) {
      return;
    }
    PersonalActivity.start(requireActivity(), user.getId());
  }

  @Override
  public final void onDeleteSucceed() {
    requireActivity().finish();
  }

  @Override
  public final void updateRecommendStatus(boolean zan, boolean updateCount) {
    // A call that arrives before onViewCreated finds the item is dropped, count change included.
    if (zanItem == null) {
      return;
    }
    // With zan and updateCount both true and a count of 5, the icon turns filled and the count
    // becomes 6 before refreshView. With updateCount false, only the icon and title change and
    // refreshView is skipped.
    if (zan) {
      zanItem.setIcon(shanks.scgl.R.drawable.ic_thumb_up);
      zanItem.setTitle(shanks.scgl.R.string.action_zan_already);
      if (!updateCount) {
        return;
      }
      weibo.setZan(weibo.getZan() + 1);
    }
    else {
      zanItem.setIcon(shanks.scgl.R.drawable.ic_thumb_up_border);
      zanItem.setTitle(shanks.scgl.R.string.action_zan);
      if (!updateCount) {
        return;
      }
      weibo.setZan(weibo.getZan() - 1);
    }
    refreshView();
  }

  @Override
  public final void updateKeepStatus(boolean keep, boolean updateCount) {
    if (keepItem == null) {
      return;
    }
    // Mirrors updateRecommendStatus, using the keep item and the keep counter.
    if (keep) {
      keepItem.setIcon(shanks.scgl.R.drawable.ic_favorite);
      keepItem.setTitle(shanks.scgl.R.string.action_keep_already);
      if (!updateCount) {
        return;
      }
      weibo.setKeep(weibo.getKeep() + 1);
    }
    else {
      keepItem.setIcon(shanks.scgl.R.drawable.ic_favorite_border);
      keepItem.setTitle(shanks.scgl.R.string.action_keep);
      if (!updateCount) {
        return;
      }
      weibo.setKeep(weibo.getKeep() - 1);
    }
    refreshView();
  }

  @Override
  public final void onImagesSelected(String[] imageList) {

  }

  @Override
  public final void onReply(String masterId, String slaveId) {
    // The more specific id wins: onReply("a", "b") stores "b", and onReply("a", null) stores "a".
    replyId = slaveId != null ? slaveId : masterId;
  }

  @Override
  public final EditText getEditText() {
    return editContent;
  }

  @OnClick(R.id.img_face)
  public void onFaceClick() {
    KPSwitchConflictUtil.showPanel(panelSwitchRoot);
    // Shows the panel, then hides the gallery view and shows the face view; either view may be
    // null, and then its visibility is left as it was.
    if (panelFragment.galleryPanel != null) {
      panelFragment.galleryPanel.setVisibility(View.GONE);
    }
    if (panelFragment.facePanel != null) {
      panelFragment.facePanel.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.img_submit)
  public void onCommentClick() {
    // Disabled first, because a disabled view takes no clicks, so the same text is not sent twice
    // while the request is out. The panel and keyboard are hidden after the request is handed off.
    imgSubmit.setEnabled(false);
    presenter.comment(editContent.getText().toString(), replyId);
    KPSwitchConflictUtil.hidePanelAndKeyboard(panelSwitchRoot);
  }

  @Override
  public final void onComRsp(CommentCard commentCard) {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    // A null card counts as failure: showError keeps the typed text and re-enables submit.
    if (commentCard == null) {
      showError(shanks.scgl.R.string.data_rsp_error_create_comment);
      return;
    }
    // On success the box and the reply target are cleared, and the comment counter rises by one
    // locally without reloading the post.
    editContent.setText("");
    replyId = null;
    weibo.setComment(weibo.getComment() + 1);
    refreshView();
  }

  @Override
  public final void onShareSucceed() {
    // The share counter is bumped locally and redrawn; the post is not fetched again.
    weibo.setShare(weibo.getShare() + 1);
    refreshView();
  }

  @Override
  public final boolean onBackPressed() {
    // Consumes back while the panel is showing by closing it and the keyboard; returning false
    // leaves back to the host otherwise.
    if (panelSwitchRoot.getVisibility() == View.VISIBLE) {
      KPSwitchConflictUtil.hidePanelAndKeyboard(panelSwitchRoot);
      return true;
    }
    return false;
  }

  @Override
  public final WeiboContract.Presenter createPresenter() {
    // The presenter is built from weiboId, so readArguments must have run before this.
    return new WeiboPresenter(this, weiboId);
  }

  /**
   * Serves pre-built fragments by position. getCount comes from titles, so fragments needs at
   * least as many entries as titles, or getItem throws.
   */
  public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final List<Fragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<Fragment> fragments) {
      super(fm);
      this.titles = titles;
      this.fragments = fragments;
    }

    @Override
    public final int getCount() {
      return titles.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  public static final int DEFAULT_INT = 0;
}
