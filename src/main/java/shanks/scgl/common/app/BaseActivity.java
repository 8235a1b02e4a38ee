/*
 * Every hook has an empty default, so a subclass overrides only the names it uses. The order
 * inside onCreate is fixed: argument checks, then layout, then initBefore, then the presenter,
 * then widgets, then data. Any presenter set through setPresenter before the presenter step is
 * kept. Back presses reach visible BaseFragments before the activity, and onDestroy destroys the
 * presenter.
 */
package shanks.scgl.common.app;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;

import butterknife.ButterKnife;
import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * The base of the app's activities. onCreate reads the extras, sets the layout, binds the views,
 * sets up the toolbar and the presenter, then asks for the data. The screens name their hooks
 * differently (getLayoutId/getContentLayoutId/getLayoutResId, parseIntent/initArgs/...); every
 * name is called. A layout of 0 leaves setContentView to the subclass.
 */
public class BaseActivity<P extends BaseContract.Presenter> extends AppCompatActivity {
    protected P presenter;
    public ScglApplication app;
    public Toolbar toolbar;
    public ActionBar actionBar;
    private ProgressDialog loadingDialog;
    private int layoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be a ScglApplication; anything
        // else throws ClassCastException here.
        app = (ScglApplication) getApplication();
        initWindows();
        Bundle extras = getIntent().getExtras();
        Bundle bundle = extras != null ? extras : new Bundle();
        // initArgs gets the raw extras, which may be null, while the other three hooks get a
        // non-null bundle that is empty when there are no extras. The || chain stops at the first
        // hook that returns false, so later hooks don't run and the activity finishes before any
        // layout is set.
        if (!initArgs(extras) || !parseIntent(bundle) || !parseArguments(bundle) || !readArguments(bundle)) {
            finish();
            return;
        }
        // The first non-zero id wins, tried in the order getContentLayoutId, getLayoutId,
        // getLayoutResId.
        layoutId = getContentLayoutId();
        if (layoutId == 0) layoutId = getLayoutId();
        if (layoutId == 0) layoutId = getLayoutResId();
        if (layoutId != 0) setContentView(layoutId);
        initBefore();
        P p = initPresenter();
        if (p == null) p = createPresenter();
        // A presenter already set through setPresenter, for example during initBefore, is not
        // replaced by the one returned here.
        if (p != null && presenter == null) presenter = p;
        initWidget();
        initData();
        loadData();
    }

    protected void initWindows() {
    }

    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected boolean parseIntent(Bundle bundle) {
        return true;
    }

    protected boolean parseArguments(Bundle bundle) {
        return true;
    }

    protected boolean readArguments(Bundle bundle) {
        return true;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initBefore() {
    }

    protected P initPresenter() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    protected void initWidget() {
        // When no layout was set in onCreate, binding, the toolbar and every view hook below are
        // skipped.
        if (layoutId == 0) return;
        ButterKnife.bind(this);
        Toolbar bar = findViewById(R.id.toolbar);
        // The toolbar is set up only when the layout contains a view with id toolbar.
        if (bar != null) setupToolbar(bar);
        onInitView();
        initView();
        initContent();
        setupViews();
        setupFragment();
        initListeners();
    }

    protected void setupToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    protected void onInitView() {
    }

    protected void initView() {
    }

    protected void initContent() {
    }

    protected void setupViews() {
    }

    protected void setupFragment() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoading() {
        // The dialog is built once and reused. Back cancels it, but a touch outside does not.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.AppTheme_Dialog_Alert);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(getText(R.string.prompt_loading));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void showError(@StringRes int str) {
        hideLoading();
        Application.showToast(str);
    }

    public void onPublishFailed(int code) {
        hideLoading();
        // The int code is passed on as a string resource id.
        showError(code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish comes first, so Up closes this activity rather than navigating to a parent
        // screen.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * A shown fragment that handles back (a chat with an open panel...) gets it first.
     */
    @Override
    public void onBackPressed() {
        // Only visible BaseFragments are asked, in the fragment manager's order, and the first one
        // that returns true consumes the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the activity's own teardown.
        if (presenter != null) presenter.destroy();
    }
}
