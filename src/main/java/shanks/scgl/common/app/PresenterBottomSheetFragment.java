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
import shanks.scgl.common.widget.TransStatusBSDialog;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * A bottom sheet with a presenter: the same hooks as BaseFragment, shown in a TransStatusBSDialog.
 */
public class PresenterBottomSheetFragment<P extends BaseContract.Presenter> extends BottomSheetDialogFragment {
    protected P presenter;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        P p = initPresenter();
        if (p != null && presenter == null) presenter = p;
    }

    protected P initPresenter() {
        return null;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentLayoutId(), container, false);
        initWidget(root);
        return root;
    }

    protected void initWidget(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initData() {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showError(@StringRes int str) {
        Application.showToast(str);
    }

    public void showLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }
}
