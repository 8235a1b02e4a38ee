package shanks.scgl.frags.panel;

import android.view.View;
import android.widget.EditText;

import shanks.scgl.common.app.BaseFragment;

import fragments.PermissionsFragment;

import shanks.scgl.R;
import shanks.scgl.common.widget.GalleryView;

public class PanelFragment extends BaseFragment implements PermissionsFragment.Callback {
    public View panelView;
    //当没有任何面板展示的时候显示的占位布局
    public View placeholderView;
    public View contentView;

    // 面板的回调
    public PanelCallback callback;

    @Override
    public final void setupGallery() {
        // 获取控件
        GalleryView galleryView = panelView.findViewById(R.id.view_gallery);
        // The gallery's own loaderId is used with this fragment's loader manager before visibility
        // is refreshed.
        x0.a_2 loaderManager = x0.a_2.a(this);
        loaderManager.c(galleryView.loaderId);
        updateVisibility();
    }

    /**
     * Only acts when all permissions are held; otherwise panel and placeholder keep whatever
     * visibility they had.
     */
    public final void updateVisibility(){
        // 先得到是否需要显示; 再进行状态的更改
        if (PermissionsFragment.haveAll(U(), S().getSupportFragmentManager(), this)) {
            // 面板显示的时候，隐藏占位布局
            if (panelView != null) {
                panelView.setVisibility(View.VISIBLE);
            }
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_panel;
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);
        // Only contentView is set here; panelView and placeholderView are assigned elsewhere.
        this.contentView = root;
    }

    /**
     * 面板的回调接口
     */
    public interface PanelCallback {
        void onImagesSelected(String[] paths);

        EditText getEditText();
    }

    public static final int DEFAULT_VALUE=0;
}
