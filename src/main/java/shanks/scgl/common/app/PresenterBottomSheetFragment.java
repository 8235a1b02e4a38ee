/*
 * Differs from BaseFragment: the layout is inflated and bound again on every onCreateView, and no
 * root is reused. Arguments have no hooks, and there are no first-time hooks. The presenter is
 * created only at attach. Loading states go only to loadingView, and errors fall back to a toast.
 */
package shanks.scgl.common.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import shanks.scgl.common.widget.LoadingView;
import shanks.scgl.common.widget.TransStatusBSDialog;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * A bottom sheet with a presenter, shown in a TransStatusBSDialog: the hooks of BaseFragment
 * under the names the sheets use (getContentLayoutId/getLayoutId, initPresenter/createPresenter,
 * initWidget/onViewCreated, initData/startPresenter), and the placeholder loadingView.
 */
public class PresenterBottomSheetFragment<P extends BaseContract.Presenter> extends BottomSheetDialogFragment {
    public P presenter;
    protected LoadingView loadingView;
    protected Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The sheet is shown in a TransStatusBSDialog instead of the default bottom-sheet dialog.
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (presenter == null) {
            P p = initPresenter();
            if (p == null) p = createPresenter();
            // A presenter set before attach is kept, and the one returned here is used only when
            // none exists yet.
            if (p != null && presenter == null) presenter = p;
        }
    }

    protected P initPresenter() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = getContentLayoutId();
        if (layout == 0) layout = getLayoutId();
        // getContentLayoutId is tried first and getLayoutId only when it returns 0.
        View root = inflater.inflate(layout, container, false);
        initWidget(root);
        return root;
    }

    protected void initWidget(View root) {
        onViewCreated(root);
    }

    public void onViewCreated(View root) {
        // Each new view is bound again, and the unbinder field is replaced every time.
        unbinder = ButterKnife.bind(this, root);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both hooks run on every view creation, after the views were bound in onCreateView.
        initData();
        startPresenter();
    }

    protected void initData() {
    }

    protected void startPresenter() {
    }

    public Context getHostContext() {
        return getContext();
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showError(@StringRes int str) {
        // Without a loadingView an error becomes a toast, while showLoading and hideLoading do
        // nothing.
        if (loadingView != null) loadingView.triggerError(str);
        else Application.showToast(str);
    }

    public void showLoading() {
        if (loadingView != null) loadingView.triggerLoading();
    }

    public void hideLoading() {
        if (loadingView != null) loadingView.triggerOk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }
}
