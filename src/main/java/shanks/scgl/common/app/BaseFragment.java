/*
 * onAttach reads the arguments and creates the presenter. onCreateView inflates the view once and
 * returns the same root on later calls. onViewCreated runs the one-time hooks only for the first
 * view of this instance, and runs the data and loading hooks for every view. Loading, error and ok
 * states go to the first placeholder field that is set; errors fall back to a toast. setPresenter
 * keeps presenter and mPresenter equal.
 */
package shanks.scgl.common.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import shanks.scgl.common.widget.LoadingView;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * The base of the app's fragments, with or without a presenter. The view is inflated once and
 * kept; the arguments, presenter, widget and data hooks run under every name the fragments use
 * (getLayoutId/getContentLayoutId, initArgs/initArguments/readArguments, ...). The placeholder
 * is whichever of its five field names the fragment set.
 */
public class BaseFragment<P extends BaseContract.Presenter> extends Fragment {
    public P presenter;
    public P mPresenter;
    protected Activity activity;
    protected View root;
    protected Unbinder unbinder;
    protected LoadingView placeHolderView;
    protected LoadingView mPlaceHolderView;
    protected LoadingView placeHolder;
    protected LoadingView placeholder;
    protected LoadingView loadingView;
    private boolean firstInit = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the context is not an Activity.
        if (context instanceof Activity) activity = (Activity) context;
        // The three argument hooks always get a bundle, which is empty when no arguments were set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        initArgs(args);
        initArguments(args);
        readArguments(args);
        // A presenter set before attach is kept. Going through setPresenter fills both presenter
        // fields.
        if (presenter == null) {
            P p = initPresenter();
            if (p == null) p = createPresenter();
            if (p != null && presenter == null) setPresenter(p);
        }
    }

    protected void initArgs(Bundle bundle) {
    }

    protected void initArguments(Bundle bundle) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected P initPresenter() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (root == null) {
            int layout = getContentLayoutId();
            if (layout == 0) layout = getLayoutId();
            root = inflater.inflate(layout, container, false);
            initWidget(root);
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initWidget(View root) {
        onViewCreated(root);
    }

    /**
     * Binds the views; fragments that prepare their view (a ViewStub header) do so before super.
     */
    public void onViewCreated(View root) {
        // Binding happens once per fragment; the non-null unbinder stops a second bind of the same
        // root.
        if (unbinder == null) unbinder = ButterKnife.bind(this, root);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // firstInit belongs to the instance, so onFirstInit and onFirstLoad run once even when the
        // view is recreated. The hooks after this block run on every view creation.
        if (firstInit) {
            firstInit = false;
            onFirstInit();
            onFirstLoad();
        }
        initData();
        initTimer();
        loadData();
        startPresenter();
        startLoading();
        loadItems();
    }

    protected void onFirstInit() {
    }

    protected void onFirstLoad() {
    }

    protected void initData() {
    }

    protected void initTimer() {
    }

    protected void loadData() {
    }

    protected void startPresenter() {
    }

    protected void startLoading() {
    }

    protected void loadItems() {
    }

    /**
     * True when the fragment handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public Context getHostContext() {
        return getContext();
    }

    private LoadingView placeholderView() {
        // The fields are checked in this fixed order and the first non-null one is used.
        if (placeHolderView != null) return placeHolderView;
        if (mPlaceHolderView != null) return mPlaceHolderView;
        if (placeHolder != null) return placeHolder;
        if (placeholder != null) return placeholder;
        return loadingView;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.mPresenter = presenter;
    }

    public void showError(@StringRes int str) {
        LoadingView view = placeholderView();
        // Without a placeholder an error becomes a toast, while showLoading and hideLoading do
        // nothing.
        if (view != null) view.triggerError(str);
        else Application.showToast(str);
    }

    public void showLoading() {
        LoadingView view = placeholderView();
        if (view != null) view.triggerLoading();
    }

    public void hideLoading() {
        LoadingView view = placeholderView();
        if (view != null) view.triggerOk();
    }

    public void onRequestStart() {
        showLoading();
    }

    public void onRequestError(@StringRes int str) {
        showError(str);
    }

    public void onRequestSuccess() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed in onDestroy rather than onDestroyView, so it survives
        // recreation of the view.
        if (presenter != null) presenter.destroy();
    }
}
