/*
 * Shows the account's point total, last sign-in date and sign-in count, with a rule text read from
 * the "point" asset below them. bindPointInfo reads the shared Account state each time it runs.
 * refreshPointInfo lets other code show fresh values once the view exists.
 */
package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import shanks.scgl.factory.data.helper.RichHelper;

import java.util.Date;
import java.util.List;

import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.persistence.Account;

/**
 * 积分说明界面
 */
public class PointFragment extends BaseFragment {
    @BindView(R.id.txt_total_point)
    TextView txtTotalPoint;
    @BindView(R.id.txt_sign_time)
    TextView txtSignTime;
    @BindView(R.id.txt_sign_count)
    TextView txtSignCount;
    @BindView(R.id.txt_rich)
    RichTextView richTextView;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_point;
    }

    @Override
    public final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Binds the point values before the rule text is loaded.
        bindPointInfo();

        List<RichItem> data = RichHelper.readFromAsset(requireContext(), "point");
        if (data != null) {
            richTextView.setData(data);
        }

        //去掉焦点
        txtTotalPoint.setFocusableInTouchMode(true);
        txtTotalPoint.requestFocus();
        richTextView.setNestedScrollingEnabled(false);
    }

    /**
     * 将用户的积分数据显示绑定到界面中
     */
    public final void bindPointInfo() {
        String pointFormat = getString(R.string.label_point_format);
        txtTotalPoint.setText(String.format(pointFormat, Account.getInstance().getUser().getPoint())); // 账户积分总数

        String signAtFormat = getString(R.string.label_sign_at_format);
        // signAt and signCount are fields on the shared Account instance, so they reflect whatever
        // was last stored there.
        Date signAt = Account.getInstance().signAt;
        txtSignTime.setText(String.format(signAtFormat,
                signAt == null ? "" : DateTimeUtil.getDate(signAt))); // 最后签到
        String signCountFormat = getString(R.string.label_sign_count_format);
        txtSignCount.setText(String.format(signCountFormat, Account.getInstance().signCount)); // 连签累计
    }

    /**
     * 刷新积分信息
     */
    public final void refreshPointInfo() {
        // txtTotalPoint is null until the views are bound, so a call made before then does
        // nothing, and onViewCreated binds the values once the view is built.
        if (txtTotalPoint == null) {
            return;
        }

        bindPointInfo();
    }
}
