/*
 * A bottom sheet with four share targets (QQ, QZone, WeChat and TYPE_PYQ) that hands the current
 * Weibo to TencentFactory for the chosen target. Each click records lastClickType and dismisses
 * the sheet. QQ and QZone results come back through qqShareListener, and WeChat success is
 * reported by calling onWXShareSucceed. Both paths pass lastClickType to the
 * OnShareSucceedCallback. A single static instance is returned by getInstance, so setWeibo and
 * setCallback should be called before each show, and the weibo, callback and last type carry over
 * between uses.
 */
package shanks.scgl.frags.assist;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.widget.TransStatusBSDialog;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.net.TencentFactory;

@SuppressWarnings("unused")
public class ShareFragment extends BottomSheetDialogFragment {
    /**
     * Holds the target of the most recent click; the success paths report this value rather than
     * anything they are given.
     */
    private String lastClickType;
    /**
     * Lazily created and kept for the process, so every caller of getInstance shares one fragment
     * and its fields.
     */
    private static ShareFragment instance;
    private OnShareSucceedCallback callback;
    private Weibo weibo;

    public static ShareFragment getInstance() {
        if (instance == null) {
            instance = new ShareFragment();
        }

        return instance;
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TransStatusBSDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        FrameLayout layQq = root.findViewById(R.id.lay_qq);
        FrameLayout layQz = root.findViewById(R.id.lay_qzone);
        FrameLayout layPyq = root.findViewById(R.id.lay_pyq);
        FrameLayout layWx = root.findViewById(R.id.lay_wx);
        layQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qqShareListener is passed along so QQ's result reaches the callback;
                // lastClickType is set only after the share call returns.
                TencentFactory.getInstance(getActivity()).shareToQQ(getActivity(), weibo, qqShareListener);
                lastClickType = OnShareSucceedCallback.TYPE_QQ;
                dismiss();
            }
        });
        layQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TencentFactory.getInstance(getActivity()).shareToQZone(getActivity(), weibo, qqShareListener);
                lastClickType = OnShareSucceedCallback.TYPE_QZ;
                dismiss();
            }
        });
        layWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean is the only difference between the TYPE_WX and TYPE_PYQ targets:
                // false here, true below.
                TencentFactory.getInstance(getActivity()).shareToWeiXin(getActivity(), weibo, false);
                lastClickType = OnShareSucceedCallback.TYPE_WX;
                dismiss();
            }
        });
        layPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TencentFactory.getInstance(getActivity()).shareToWeiXin(getActivity(), weibo, true);
                lastClickType = OnShareSucceedCallback.TYPE_PYQ;
                dismiss();
            }
        });
        return root;
    }

    public void setCallback(OnShareSucceedCallback callback) {
        this.callback = callback;
    }

    public void setWeibo(Weibo weibo) {
        this.weibo = weibo;
    }

    /**
     * Has no result of its own to check, so it reports success for whatever target was last
     * clicked; nothing happens without a callback.
     */
    public void onWXShareSucceed() {
        if (callback != null)
            callback.OnShareSucceed(lastClickType);
    }

    /**
     * The constant values are the strings handed to OnShareSucceed to identify the target.
     */
    public interface OnShareSucceedCallback {
        String TYPE_QQ = "QQ";
        String TYPE_QZ = "QZone";
        String TYPE_WX = "weixin";
        String TYPE_PYQ = "pyq";

        void OnShareSucceed(String type);
    }

    /**
     * On success it reports lastClickType. Error and cancel both show the same toast and never
     * call the callback.
     */
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (callback != null) {
                callback.OnShareSucceed(lastClickType);
            }
        }

        @Override
        public void onError(UiError uiError) {
            Application.showToast(R.string.prompt_qq_auth_failed);
        }

        @Override
        public void onCancel() {
            Application.showToast(R.string.prompt_qq_auth_failed);
        }
    };
}
