/*
 * Shows the optional extra details of one weibo's opus (rhyme, rule, preface, annotation, creation
 * date and anthology) plus its publish time, and opens the rule or anthology screen on a tap.
 * bindWeibo may be called before or after the view exists. It stores the weibo in currentWeibo
 * every time, and onViewCreated replays that stored value once the bound views are there. Both
 * click handlers read the same stored weibo.
 */
package shanks.scgl.frags.weibo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.R;
import shanks.scgl.activities.detail.AnthActivity;
import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;

public class ExtraFragment extends BaseFragment {

    @BindView(R.id.txt_rhyme)
    TextView txtRhyme;

    @BindView(R.id.txt_rule)
    TextView txtRule;

    @BindView(R.id.txt_preface)
    TextView txtPreface;

    @BindView(R.id.txt_annotation)
    TextView txtAnnotation;

    @BindView(R.id.txt_anth_name)
    TextView txtAnthName;

    @BindView(R.id.txt_create_date)
    TextView txtCreateDate;

    @BindView(R.id.txt_publish_date)
    TextView txtPublishDate;

    @BindView(R.id.lay_rhyme_info)
    FrameLayout layRhymeInfo;

    @BindView(R.id.lay_rule_info)
    FrameLayout layRuleInfo;

    @BindView(R.id.lay_preface)
    FrameLayout layPreface;

    @BindView(R.id.lay_annotation)
    FrameLayout layAnnotation;

    @BindView(R.id.lay_anth_name)
    FrameLayout layAnthName;

    @BindView(R.id.lay_create_date)
    FrameLayout layCreateDate;

    /**
     * The last non-null weibo passed to bindWeibo, read by onViewCreated and both click handlers;
     * it is null until such a weibo arrives.
     */
    public Weibo currentWeibo;
    public ExtraFragment() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_extra;
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);
        // Replays a weibo that arrived before the views existed; if none was stored, bindWeibo
        // returns at its null check.
        bindWeibo(currentWeibo);
    }

    public final void bindWeibo(Weibo weibo) {
        // A null weibo is ignored and does not clear one that was stored earlier.
        if (weibo == null)
            return;

        // Stored before the view check so that the later onViewCreated call can still show it.
        currentWeibo = weibo;

        // views are not bound yet; the weibo is shown once the view is created
        if(layRhymeInfo == null)
            return;

        OpusContent opusContent = weibo.getOpusContent();
        // Without opus content nothing is changed, not even the publish date below, so the
        // sections keep whatever the layout or an earlier bind set.
        if (opusContent == null)
            return;

        // Each optional section follows one rule: an empty value hides its whole frame with GONE
        // so it takes no space, and any other value makes the frame visible and sets its text.
        if (StringUtils.isEmpty(opusContent.getRhyme())) {
            layRhymeInfo.setVisibility(View.GONE);
        } else {
            layRhymeInfo.setVisibility(View.VISIBLE);
            txtRhyme.setText(opusContent.getRhyme());
        }

        if (StringUtils.isEmpty(opusContent.getRule())) {
            layRuleInfo.setVisibility(View.GONE);
        } else {
            layRuleInfo.setVisibility(View.VISIBLE);
            txtRule.setText(opusContent.getRule());
        }

        if (StringUtils.isEmpty(opusContent.getPreface())) {
            layPreface.setVisibility(View.GONE);
        } else {
            layPreface.setVisibility(View.VISIBLE);
            txtPreface.setText(opusContent.getPreface());
        }

        if (StringUtils.isEmpty(opusContent.getAnnotation())) {
            layAnnotation.setVisibility(View.GONE);
        } else {
            layAnnotation.setVisibility(View.VISIBLE);
            txtAnnotation.setText(opusContent.getAnnotation());
        }

        if (StringUtils.isEmpty(opusContent.getCreateDate())) {
            layCreateDate.setVisibility(View.GONE);
        } else {
            layCreateDate.setVisibility(View.VISIBLE);
            txtCreateDate.setText(opusContent.getCreateDate());
        }

        // The anthology row depends on the anthology object, not on its name; a name such as abc
        // is shown as 《abc》.
        if (weibo.getAnth() == null) {
            layAnthName.setVisibility(View.GONE);
        } else {
            layAnthName.setVisibility(View.VISIBLE);
            txtAnthName.setText(String.format("《%s》", weibo.getAnth().getName()));
        }

        // The publish time comes from the weibo itself, not the opus content, and is formatted by
        // DateTimeUtil.getTime with the fragment's context.
        txtPublishDate.setText(DateTimeUtil.getTime(requireContext(), weibo.getCreateAt()));
    }

    @OnClick(R.id.lay_rule_info)
    public void onShowRuleClick() {
        if (this.currentWeibo == null)
            return;

        // The rule row is GONE when the rule text is empty, so this tap comes only from a visible
        // row; it opens CodexActivity with the weibo's rule id.
        CodexActivity.launchById(requireContext(), currentWeibo.getRuleId());
    }

    @OnClick(R.id.lay_anth_name)
    public void onShowAnthClick() {
        if (this.currentWeibo == null)
            return;

        Anthology currentAnth = currentWeibo.getAnth();

        if (currentAnth == null)
            return;

        // The host activity serves as the context that starts AnthActivity.
        Context context = requireActivity();
        String anthId = currentAnth.getId();
        int anthType = currentAnth.getType();
        // The current user counts as owner when the anthology owner's id equals the account's user
        // id.
        boolean isOwner = currentAnth.getOwner().getId().equals(Account.getInstance().userId);

        Intent intent = new Intent(context, AnthActivity.class);
        // AnthActivity has to read these same three key strings to get the values.
        intent.putExtra("ANTH_ID", anthId);
        intent.putExtra("IS_OWNER", isOwner);
        intent.putExtra("ANTH_TYPE", anthType);
        context.startActivity(intent);
    }

}
