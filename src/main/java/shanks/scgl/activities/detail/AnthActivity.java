/*
 * Shows one anthology's detail page and keeps it in step with its presenter. parseArguments reads
 * the id, owner flag and type from the launch bundle; the presenter is built from that id and
 * started in loadData, and each result arrives in onAnthLoaded, which fills the header, cover and
 * tab title. Scrolling the app bar cross-fades the large title against the portrait and small
 * title in onOffsetChanged. Owners also get the action button and an options menu whose edit,
 * delete and download actions go to an edit dialog or the presenter; the edit dialog's result
 * re-enters onAnthLoaded.
 */
package shanks.scgl.activities.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import net.qiujuer.genius.ui.widget.FloatActionButton;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.anthology.AnthContract;
import shanks.scgl.factory.presenter.anthology.AnthPresenter;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthEditFragment;
import shanks.scgl.frags.anthology.AnthKeepFragment;
import shanks.scgl.frags.anthology.AnthOriginFragment;

import shanks.scgl.activities.social.ContentScrimTarget;
import shanks.scgl.utils.FileUtil;

public class AnthActivity extends BaseActivity<AnthContract.Presenter> implements AnthContract.View, AppBarLayout.OnOffsetChangedListener {

  @BindView(R.id.lay_appBar) AppBarLayout appBarLayout;
  @BindView(R.id.lay_collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.tab) TabLayout tabLayout;
  @BindView(R.id.pager) ViewPager viewPager;
  @BindView(R.id.txt_intro) TextView txtIntro;
  @BindView(R.id.txt_name) TextView txtName;
  @BindView(R.id.img_cover) ImageView imgCover;

  @BindView(R.id.txt_custom_title) TextView txtTitle;
  @BindView(R.id.txt_name_title) TextView txtNameTitle;
  @BindView(R.id.img_portrait) PortraitView portraitView;

  @BindView(R.id.txt_popular) TextView txtPopular;

  @BindView(R.id.btn_action) FloatActionButton actionButton;

  // 文集完整详情
  public Anthology anthology;
  // 需要显示的文集 id
  public String anthId;
  // 当前文集是否属于自己
  public boolean owner;
  // 文集类型
  public int anthType;

  /**
   * Position of the only page, whose tab title is rewritten with the anthology size in
   * onAnthLoaded.
   */
  public static final int DEFAULT_INDEX = 0;

  @Override public final int getLayoutResId() {
    return R.layout.activity_anth;
  }

  /**
   * Returns false when ANTH_ID is absent or empty; IS_OWNER and ANTH_TYPE fall back to false and 0
   * when missing, so a missing type selects the origin page.
   */
  @Override public final boolean parseArguments(Bundle bundle) {
    anthId = bundle.getString("ANTH_ID");
    owner = bundle.getBoolean("IS_OWNER");
    anthType = bundle.getInt("ANTH_TYPE");
    return !TextUtils.isEmpty(anthId);
  }

  @Override public final void setupFragment() {
    super.setupFragment();

    toolbar.setTitle("");
    Glide.with(this).clear(toolbar);

    tabLayout.setupWithViewPager(viewPager);
    // The adapter reads anthId, owner and anthType, so it is created only after parseArguments has
    // filled them.
    viewPager.setAdapter(new AnthPagerAdapter(getSupportFragmentManager()));

    // 添加事件监听
    appBarLayout.addOnOffsetChangedListener(this);

    // 是否显示操作按钮
    actionButton.setVisibility(owner ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void loadData() {
    ((AnthContract.Presenter) presenter).start();
  }

  // Presenter 创建
  @Override public final AnthContract.Presenter createPresenter() {
    // The presenter is bound to anthId at construction, so anthId must already be set when this
    // runs.
    return new AnthPresenter(anthId, this);
  }

  // 更新数据
  @Override public void onAnthLoaded(Anthology anthology) {
    // Also serves as the edit dialog's result callback, so the same update path runs after an edit
    // as after the first load. Loading is hidden before any early return so it never stays up on a
    // null or deleted result.
    hideLoading();

    if (anthology == null) return;

    // 已被删除
    if (anthology.isDelete()) {
      Application.showError(R.string.prompt_anth_is_delete);
      finish();
      return;
    }

    // 内容相同则不更新
    if (anthology.isContentEqual(this.anthology)) return;

    // onEditClick and the edit menu item return early until this field is set.
    this.anthology = anthology;
    // 加载作者信息
    this.anthology.getOwner().load();

    // Type 0 shows the owner's name as is; any other type wraps it in the keep-author format
    // string.
    String txtTitle = (anthology.getType() == 0)
        ? anthology.getOwner().getName() : String.format(
        getString(R.string.label_anth_keep_author_format), anthology.getOwner().getName());

    this.txtTitle.setText(txtTitle);
    portraitView.loadAuthor(Glide.with(this), anthology.getOwner());
    txtNameTitle.setText(anthology.getName());
    // With zero or negative popularity the text is left unchanged, keeping whatever the layout or
    // an earlier load put there.
    if (anthology.getPopular() > 0) {
      txtPopular.setText(String.format(getString(R.string.label_anth_popular_format)
          , anthology.getPopular()));
    }

    // 内容
    txtName.setText(anthology.getName());
    txtIntro.setText(anthology.getIntro());

    // 加载封面
    if (TextUtils.isEmpty(anthology.getCover())) {
      // Without a cover URL only the collapsing toolbar gets the default image; imgCover is not
      // touched in this branch.
      Glide.with(this)
          .load(R.drawable.default_anth_cover)
          .centerCrop()
          .into(new ContentScrimTarget(collapsingToolbarLayout));
    }
    else {
      // The same URL is requested twice, once for the collapsing toolbar's scrim target and once
      // for imgCover; DATA caching keeps the original downloaded bytes on disk.
      Glide.with(this)
          .load(anthology.getCover())
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .placeholder(R.drawable.default_anth_cover)
          .centerCrop()
          .into(new ContentScrimTarget(collapsingToolbarLayout));

      Glide.with(this)
          .load(anthology.getCover())
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .placeholder(R.drawable.default_anth_cover)
          .centerCrop()
          .into(imgCover);
    }

    // 更新 tab 标题
    TabLayout.Tab tab = tabLayout.getTabAt(DEFAULT_INDEX);
    // getTabAt returns null for an index with no tab, and then the retitle is skipped.
    if (tab != null) {
      tab.setText(String.format(getString(R.string.label_content_format),
          this.anthology.getSize()));
    }

  }

  // 下载文集完成的回调
  @Override public void onDownloadDone(File file) {
    // A null file signals a failed download. When no app can open the file, the saved path is
    // shown in a toast instead.
    hideLoading();
    if (file == null) {
      Application.showError(R.string.toast_download_error);
      return;
    }
    // 尝试打开
    if (!FileUtil.open(this, file))
      Application.showToast(getString(R.string.toast_download_succeed) + file.getAbsolutePath());
  }

  // 编辑文集
  @OnClick(R.id.btn_action)
  public void onEditClick() {
    // Nothing to edit until the first load has delivered the anthology.
    if (anthology == null) return;
    AnthEditFragment fragment = new AnthEditFragment();
    fragment.anthology = anthology;
    fragment.anthType = anthology.getType();
    // The dialog reports the edited anthology back through onAnthLoaded, which redraws the header
    // and tab.
    fragment.resultCallback = AnthActivity.this::onAnthLoaded;
    // The fragment class name is the tag onActivityResult uses to find this dialog again.
    fragment.show(getSupportFragmentManager(), AnthEditFragment.class.getName());
  }

  // 个人详情
  @OnClick(R.id.img_portrait)
  public void onPortraitClick() {
    // Opens the personal page for the owner of the loaded anthology.
    PersonalActivity.start(this, anthology.getOwner().getId());
  }

  // 监听 toolbar 收缩与展开
  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    View viewTitle = txtTitle;
    View viewPortrait = portraitView;
    View viewNameTitle = txtNameTitle;

    // Offset 0 means fully expanded: the large title is fully shown while the portrait and small
    // name title are hidden and scaled to zero.
    if (verticalOffset == 0) {
      // 完全展开
      viewTitle.setVisibility(View.VISIBLE);
      viewTitle.setScaleX(1);
      viewTitle.setScaleY(1);
      viewTitle.setAlpha(1);

      viewPortrait.setVisibility(View.INVISIBLE);
      viewPortrait.setScaleX(0);
      viewPortrait.setScaleY(0);
      viewPortrait.setAlpha(0);

      viewNameTitle.setVisibility(View.INVISIBLE);
      viewNameTitle.setScaleX(0);
      viewNameTitle.setScaleY(0);
      viewNameTitle.setAlpha(0);
    }
    else {
      // 中间值
      int dst = Math.abs(verticalOffset);
      int all = appBarLayout.getTotalScrollRange();
      float progress = 1;
      // Once dst reaches the full scroll range the title is hidden and progress stays 1, so
      // portrait and name are drawn at full size.
      if (dst >= all) {
        // 标题不可见
        viewTitle.setVisibility(View.INVISIBLE);
        viewTitle.setScaleX(0);
        viewTitle.setScaleY(0);
        viewTitle.setAlpha(0);

        viewPortrait.setVisibility(View.VISIBLE);
      }
      else {
        // Example: scroll range 300 and offset -150 give dst 150, titleProgress 1 - 150/300 = 0.5
        // and progress 0.5, so title and portrait/name cross-fade at half strength each.
        float titleProgress = 1 - dst / (float) all;
        viewTitle.setVisibility(View.VISIBLE);
        viewTitle.setScaleX(titleProgress);
        viewTitle.setScaleY(titleProgress);
        viewTitle.setAlpha(titleProgress);

        viewPortrait.setVisibility(View.VISIBLE);
        progress = 1 - titleProgress;
      }
      viewPortrait.setScaleX(progress);
      viewPortrait.setScaleY(progress);
      viewPortrait.setAlpha(progress);

      viewNameTitle.setVisibility(View.VISIBLE);
      viewNameTitle.setScaleX(progress);
      viewNameTitle.setScaleY(progress);
      viewNameTitle.setAlpha(progress);

    }
  }

  // RequestCode 处理
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful crop is forwarded, and only to the edit dialog found by its tag; with no
    // dialog showing, the result is dropped.
    if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
      // 回调到 Fragment
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(AnthEditFragment.class.getName());
      if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }
    else if (resultCode == UCrop.RESULT_ERROR) {
      // A crop error is reported whatever the request code.
      Application.showError(R.string.data_rsp_error_unknown);
    }

  }

  // 文集所有者显示操作菜单
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    // Non-owners get no extra menu items.
    if (owner) menuInflater.inflate(R.menu.menu_anth_owner, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Edit mirrors onEditClick and consumes the event; with no anthology loaded yet it consumes
    // the tap and does nothing.
    if (item.getItemId() == R.id.action_edit) {
      if (anthology == null) return true;
      // 显示编辑窗口
      AnthEditFragment fragment = new AnthEditFragment();
      fragment.anthology = anthology;
      fragment.anthType = anthology.getType();
      fragment.resultCallback = AnthActivity.this::onAnthLoaded;
      fragment.show(getSupportFragmentManager(), AnthEditFragment.class.getName());
      return true;
    }
    else if (item.getItemId() == R.id.action_delete) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert);
      builder.setTitle(R.string.prompt_delete_dialog_title);
      builder.setMessage(R.string.prompt_delete_anth_hint);

      builder.setNegativeButton(R.string.label_cancel, new CancelClickListener());
      // Deletion goes to the presenter by anthId only after the user confirms; cancel just closes
      // the dialog.
      builder.setPositiveButton(R.string.label_ok, (dialog, which) -> {
        ((AnthContract.Presenter) presenter).delete(anthId);
      });

      AlertDialog dialog = builder.create();
      dialog.show();
    }
    else if (item.getItemId() == R.id.action_download) {
      // Download is refused with the not-VIP error unless the account reports complete; otherwise
      // the presenter downloads by anthId.
      if (!Account.getInstance().isComplete()) {
        Application.showError(R.string.data_rsp_error_business_not_vip);
      }
      else {
        ((AnthContract.Presenter) presenter).download(anthId);
      }
    }
    // Delete and download fall through to the superclass result rather than returning true.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Holds a single page whose fragment receives the same ANTH_ID, IS_OWNER and ANTH_TYPE values
   * this activity parsed.
   */
  public final class AnthPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;

    public AnthPagerAdapter(FragmentManager fm) {
      super(fm);

      // titles
      titles = new ArrayList<>();
      titles.add(getString(R.string.label_content));

      // 加载 Fragment
      Bundle bundle = new Bundle();
      bundle.putString("ANTH_ID", anthId);
      bundle.putBoolean("IS_OWNER", owner);
      bundle.putInt("ANTH_TYPE", anthType);

      fragments = new ArrayList<>();

      Fragment fragment;
      // Type 1 selects the keep fragment; every other value, including the default 0, selects the
      // origin fragment.
      if (anthType == 1) {
        fragment = new AnthKeepFragment();
      }
      else {
        fragment = new AnthOriginFragment();
      }

      fragment.setArguments(bundle);

      fragments.add(fragment);
    }

    @Override public int getCount() {
      return titles.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

}
