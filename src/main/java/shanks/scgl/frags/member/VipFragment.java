/*
 * Shows the VIP rules from the "vip" asset, with two buttons that copy fixed contact text to the
 * clipboard and show a toast. Tapping an image inside the rule text opens it full screen. The
 * buttons are briefly made focusable in touch mode while the screen opens.
 */
package shanks.scgl.frags.member;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.data.helper.RichHelper;

import java.util.List;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.common.widget.richtext.RichTextView;

/**
 * 针对于用户VIP的说明界面
 */
public class VipFragment extends BaseFragment {
    @BindView(R.id.btn_copy_alipay)
    Button btnAlipay;
    @BindView(R.id.btn_copy_weixin)
    Button btnWeixin;
    @BindView(R.id.txt_rich)
    RichTextView richTextView;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip;
    }


    @OnClick(R.id.btn_copy_alipay)
    public void onAlipayCopyClick() {
        ClipboardManager clipboardManager = (ClipboardManager)
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; in that case nothing is written to the clipboard.
        if (clipboardManager != null) {
            // The app name is only the clip's label; the second argument is the text that is
            // pasted.
            ClipData clipData = ClipData.newPlainText(
                    getString(R.string.app_name), "contact@support.example");
            clipboardManager.setPrimaryClip(clipData);
        }

        Toast.makeText(requireContext(), R.string.prompt_copy_succeed, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_copy_weixin)
    public void onWeixinCopyClick() {
        ClipboardManager clipboardManager = (ClipboardManager)
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // Same steps as the other copy button, with a different fixed text.
            ClipData clipData = ClipData.newPlainText(
                    getString(R.string.app_name), "demo-account");
            clipboardManager.setPrimaryClip(clipData);
        }

        Toast.makeText(requireContext(), R.string.prompt_copy_succeed, Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        // 数据标签
        List<RichItem> data = RichHelper.readFromAsset(requireContext(), "vip");
        if (data != null) {
            richTextView.setData(data);
        }

        //去掉焦点
        btnAlipay.setFocusableInTouchMode(true);
        btnWeixin.setFocusableInTouchMode(true);
        // After 3000 ms the buttons go back to not focusable in touch mode. A button that is
        // focusable in touch mode takes focus on its first tap instead of clicking, so leaving the
        // flag on would cost the user an extra tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnAlipay.setFocusableInTouchMode(false);
                btnWeixin.setFocusableInTouchMode(false);
            }
        }, 3000);

        richTextView.setNestedScrollingEnabled(false);
        // Each image tap in the rule text passes its url on to ImageViewActivity.
        richTextView.setUp(new RichTextView.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                ImageViewActivity.start(requireContext(), url);
            }
        });
    }

}
