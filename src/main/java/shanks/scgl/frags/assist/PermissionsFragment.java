/*
 * A bottom sheet that checks network, storage-read and storage-write permissions through
 * EasyPermissions, shows an icon for each granted group and offers a button that requests them
 * all. Callers use the static checkPermission: if any group is missing, it shows this sheet with
 * the caller's callback and returns false. onResume rechecks every time the sheet comes back to
 * the front, for example after the system prompt or the app settings screen. When everything is
 * granted, it fires the callback and dismisses. Permission results are forwarded to
 * EasyPermissions, which routes them to onPermissionsGranted and onPermissionsDenied and
 * re-invokes the annotated requestPerm.
 */
package shanks.scgl.frags.assist;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import shanks.scgl.R;
import shanks.scgl.common.widget.TransStatusBSDialog;

@SuppressWarnings("unused")
public class PermissionsFragment extends BottomSheetDialogFragment
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Links the request in requestPerm, the AfterPermissionGranted annotation and the result
     * forwarded in onRequestPermissionsResult.
     */
    private static final int RC_PERMISSIONS = 256;

    /**
     * Null when the sheet is created without setUp; in that case onResume never fires a callback
     * or dismisses.
     */
    private PermissionsGrantCallback callback;

    public PermissionsFragment setUp(PermissionsGrantCallback callback) {
        this.callback = callback;
        return this;
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permissions, container, false);
        root.findViewById(R.id.txt_allow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPerm();
                    }
                }
        );
        return root;
    }

    /**
     * 刷新状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // getView() is null before onCreateView, and refreshState returns early in that case.
        refreshState(getView());

        // dismiss sits inside the null check, so a sheet without a callback stays open even when
        // every permission is held.
        if (haveAll(getContext())) {
            if (callback != null) {
                callback.OnPermissionGranted();
                dismiss();
            }
        }
    }

    /**
     * 查询是否有所有权限
     */
    private boolean haveAll(Context context) {
        // Short-circuits, so a missing network permission skips the storage checks.
        return haveNetworkPerm(context) && haveReadPerm(context) && haveWritePerm(context);
    }

    /**
     * 设置权限图标状态
     */
    private void refreshState(View root) {
        if (root == null)
            return;

        Context context = getContext();

        // Each icon is VISIBLE only when its group is fully granted and GONE otherwise.
        root.findViewById(R.id.imgStatePermissionNetwork)
                .setVisibility(haveNetworkPerm(context)
                        ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.imgStatePermissionRead)
                .setVisibility(haveReadPerm(context)
                        ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.imgStatePermissionWrite)
                .setVisibility(haveWritePerm(context)
                        ? View.VISIBLE : View.GONE);
    }

    /**
     * True only if all three network permissions are held.
     */
    private static boolean haveNetworkPerm(Context context) {
        String[] perms = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
        };
        return EasyPermissions.hasPermissions(context, perms);
    }

    private static boolean haveReadPerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean haveWritePerm(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 显示获取权限
     */
    private static void show(FragmentManager fragmentManager, PermissionsGrantCallback callback) {
        // Tagged with the class name, which gives the shown sheet a fixed tag in the fragment
        // manager.
        new PermissionsFragment()
                .setUp(callback)
                .show(fragmentManager, PermissionsFragment.class.getName());

    }

    /**
     * 检查权限状态
     */
    public static boolean checkPermission(Context context, FragmentManager manager, PermissionsGrantCallback callback) {
        // Same test as haveAll, kept static so callers without an instance can use it.
        boolean isOk = haveNetworkPerm(context)
                && haveReadPerm(context)
                && haveWritePerm(context);

        // Side effect: a false result has already put the sheet on screen, so callers should just
        // wait for the callback.
        if (!isOk) {
            show(manager, callback);
        }

        return isOk;
    }

    /**
     * 检测权限状态
     */
    public static boolean hasPermission(Context context) {
        // Same check as checkPermission but never shows any UI.
        boolean isOk = haveNetworkPerm(context)
                && haveReadPerm(context)
                && haveWritePerm(context);

        return isOk;
    }

    /**
     * EasyPermissions calls this again once all requested permissions are granted, which then
     * takes the refresh branch.
     */
    @AfterPermissionGranted(RC_PERMISSIONS)
    private void requestPerm() {
        String[] perms = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Requests all five at once. If they are already held, only the icons are refreshed; the
        // callback fires from onResume, not from here.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            refreshState(getView());
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.title_assist_permissions),
                    RC_PERMISSIONS,
                    perms);
        }
    }

    // 授权成功回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    // 授权失败回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when the user has chosen not to be asked again does this open the app-settings
        // dialog; returning from settings triggers onResume, which rechecks.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding is what makes the EasyPermissions callbacks and the annotated method run at
        // all.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //回调
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults,
                this);
    }

    public interface PermissionsGrantCallback {
        void OnPermissionGranted();
    }
}
