/*
 * Drives a panel that holds a photo gallery and a face grid for a host screen. onViewCreated must
 * run first: it stores the root and both panels, and points panelView at the gallery panel, where
 * setupGallery and the submit button look for the GalleryView. setupGallery wires the gallery to
 * this fragment's loaders, then shows the panel if the permission check passes, and a later grant
 * runs it again. Selected image paths and tapped face keys reach the host through the
 * PanelCallback it sets.
 */
package shanks.scgl.frags.panel;

import android.view.View;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.face.Face;
import shanks.scgl.frags.assist.PermissionsFragment;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.common.widget.GalleryView;

public class PanelFragment extends BaseFragment implements PermissionsFragment.PermissionsGrantCallback,
        GalleryView.GalleryListener {
    public View panelView;
    //当没有任何面板展示的时候显示的占位布局
    public View placeholderView;
    public View contentView;
    // 相册面板与表情面板
    public View galleryPanel;
    public View facePanel;

    // 面板的回调
    public PanelCallback callback;

    @Override
    public void OnPermissionGranted() {
        // Runs the whole gallery setup again, including the visibility check, once permission
        // arrives.
        setupGallery();
    }

    public final void setupGallery() {
        // 获取控件
        GalleryView galleryView = panelView.findViewById(R.id.view_gallery);
        galleryView.setup(LoaderManager.getInstance(this), this);
        updateVisibility();
    }

    /**
     * When checkPermission returns false nothing changes; the null checks let this run before
     * panelView or placeholderView is assigned.
     */
    public final void updateVisibility(){
        // 先得到是否需要显示; 再进行状态的更改
        if (PermissionsFragment.checkPermission(requireContext(), requireActivity().getSupportFragmentManager(), this)) {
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
        this.contentView = root;
        this.galleryPanel = root.findViewById(R.id.lay_panel_gallery);
        this.facePanel = root.findViewById(R.id.lay_panel_face);
        // panelView starts as the gallery panel, which is where setupGallery and the submit button
        // look up view_gallery.
        this.panelView = galleryPanel;
        root.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送选中的图片
                GalleryView galleryView = panelView.findViewById(R.id.view_gallery);
                String[] paths = galleryView.getSelectedPaths();
                // Nothing is sent, and the selection is kept, when no image is selected or no
                // callback is set; after a send the selection is cleared so the next send starts
                // empty.
                if (paths.length > 0 && callback != null) {
                    callback.onImagesSelected(paths);
                    galleryView.selectedItems.clear();
                }
            }
        });
    }

    /**
     * The face grid: a tap writes the face's key into the host's input at the cursor.
     */
    public final void setupFace() {
        // The cast requires lay_panel_face to be a RecyclerView.
        RecyclerView recycler = (RecyclerView) facePanel;
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recycler.setAdapter(new FaceAdapter(Face.all(requireContext()), new RecyclerAdapter.AdapterListenerImpl<Face.Bean>() {
            @Override
            public void onItemClick(Face.Bean bean, RecyclerAdapter.AdapterViewHolder<Face.Bean> holder) {
                // callback must be set before a face is tapped, since it is dereferenced here.
                EditText editText = callback.getEditText();
                // getSelectionStart is -1 when the field has no cursor, so the key is then
                // inserted at 0; with the cursor at 5 it goes in at 5.
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, bean.key);
            }
        }));
    }

    /**
     * Shows the gallery instead of the faces.
     */
    public final void showGallery() {
        facePanel.setVisibility(View.GONE);
        galleryPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectedCountChanged(int count) {
    }

    @Override
    public void onLoadDone(List<String> filters) {
    }

    /**
     * 面板的回调接口
     */
    public interface PanelCallback {
        /**
         * Receives the selected paths; from the submit button the array is never empty.
         */
        void onImagesSelected(String[] paths);

        /**
         * Supplies the field that tapped face keys are inserted into.
         */
        EditText getEditText();
    }

    public static final int DEFAULT_VALUE=0;
}
