/*
 * A bottom sheet that shows a GalleryView of images, lets the user narrow it by a filter chosen
 * from a list, and hands the first selected image path to an OnSelectedListener. onStart checks
 * permissions through PermissionsFragment. If they are missing, the permission sheet is shown and
 * gallery setup waits for OnPermissionGranted. GalleryView then reports back through onLoadDone,
 * which stores the filter names the filter dialog offers, and through onSelectedCountChanged,
 * which closes the sheet on the first selection. The listener is attached with
 * setSelectedListener, which returns the fragment for chaining before show.
 */
package shanks.scgl.frags.assist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.common.widget.GalleryView;
import shanks.scgl.common.widget.TransStatusBSDialog;
import shanks.scgl.utils.CollectionUtil;

@SuppressWarnings("unused")
public class GalleryFragment extends BottomSheetDialogFragment
        implements GalleryView.GalleryListener, PermissionsFragment.PermissionsGrantCallback {
    private GalleryView galleryView;
    private OnSelectedListener selectedListener;

    private TextView txtFilterName;
    /**
     * Starts empty, so tapping the filter before onLoadDone has run opens a dialog with no items.
     */
    private List<String> filters = new ArrayList<>();

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        galleryView = root.findViewById(R.id.galleryView);
        txtFilterName = root.findViewById(R.id.txt_filter_name);
        FrameLayout layFilter = root.findViewById(R.id.lay_filter);
        layFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is copied to an array at click time, and the item handler indexes that
                // same array, so `which` always matches the names the dialog shows.
                final String[] items = CollectionUtil.toArray(filters, String.class);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog_Alert);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        txtFilterName.setText(items[which]);
                        galleryView.filter(items[which]);
                    }
                });
                builder.show();
            }
        });

        return root;
    }

    /***
     * 首次初始化数据
     */
    @Override
    public void onStart() {
        super.onStart();
        // When permission is missing, setup is skipped here and runs from OnPermissionGranted
        // instead; onStart runs each time the sheet becomes visible, so setup can be reached more
        // than once.
        if (checkPermission()) {
            galleryView.setup(getLoaderManager(), this);
        }
    }

    /**
     * 会回调多次
     */
    @Override
    public void onSelectedCountChanged(int count) {
        // Only the first path is delivered, even if the count is 2 or more. The listener is
        // cleared after delivery, so later calls with a count above zero only dismiss again.
        if (count > 0) {
            dismiss();
            if (selectedListener != null) {
                String[] paths = galleryView.getSelectedPaths();
                selectedListener.onSelectedImage(paths[0]);
                selectedListener = null;
            }
        }
    }

    @Override
    public void onLoadDone(List<String> filters) {
        // Replaces the list instead of appending, so the dialog always offers the latest loaded
        // filter names.
        this.filters = filters;
    }

    public GalleryFragment setSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;

        return this;
    }

    public interface OnSelectedListener {
        void onSelectedImage(String path);
    }

    /********************************************************************************************
     *授权检查
     *******************************************************************************************/

    /**
     * 检查权限
     *
     * @return True 已有权限
     */
    private boolean checkPermission() {
        // Needs getActivity() to be non-null; this fragment is passed as the callback so a later
        // grant restarts setup.
        return PermissionsFragment.checkPermission(getContext(), getActivity().getSupportFragmentManager(), this);
    }

    // 授权成功的回调函数
    @Override
    public void OnPermissionGranted() {
        // 权限通过，重新调用数据加载
        galleryView.setup(getLoaderManager(), this);
    }
}
