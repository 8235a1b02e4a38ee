/*
 * Fills the experience screen from the signed-in account's user: a level line, the talent,
 * contribute and active scores, then a rule text read from the "exp" asset. All values are read
 * once, in onViewCreated, so the screen shows the user's numbers as they were when the view was
 * built.
 */
package shanks.scgl.frags.member;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import shanks.scgl.factory.data.helper.RichHelper;

import java.util.List;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.R;
import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.utils.SocialUtil;

/**
 * 关于经验值的说明界面
 */
public class ExpFragment extends BaseFragment {
    @BindView(R.id.txt_level)
    TextView txtLevel;
    @BindView(R.id.txt_talent)
    TextView txtTalent;
    @BindView(R.id.txt_contribute)
    TextView txtContribute;
    @BindView(R.id.txt_active)
    TextView txtActive;
    @BindView(R.id.txt_rich)
    RichTextView richTextView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_exp;
    }

    @Override
    public final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        // Needs a signed-in user: getUser() is dereferenced below with no null check.
        User user = Account.getInstance().getUser();

        // 等级
        String levelFormat = getString(R.string.label_level_format);
        int contribute = user.getContribute();
        int talent = user.getTalent();
        int active = user.getActive();
        // The format takes the level name from SocialUtil and a weighted total in which talent
        // counts twice; for example, contribute 10, talent 5 and active 3 give 10 + 5 * 2 + 3 =
        // 23.
        txtLevel.setText(String.format(levelFormat,
                SocialUtil.getLevel(requireContext(), contribute, talent, active),
                (contribute + talent * 2 + active)));


        // 天赋
        String talentFormat = getString(R.string.label_talent_format);
        txtTalent.setText(String.format(talentFormat, user.getTalent()));
        //贡献
        String contributeFormat = getString(R.string.label_contribute_format);
        txtContribute.setText(String.format(contributeFormat, user.getContribute()));
        //活跃
        String activeFormat = getString(R.string.label_active_format);
        txtActive.setText(String.format(activeFormat, user.getActive()));
        //规则说明
        List<RichItem> data = RichHelper.readFromAsset(requireContext(), "exp");
        // When readFromAsset returns null, setData is skipped and the rule view keeps whatever it
        // held.
        if (data != null) {
            richTextView.setData(data);
        }

        //去掉焦点
        txtLevel.setFocusableInTouchMode(true);
        // Makes the level label take focus when the screen opens, so no other view starts out
        // focused.
        txtLevel.requestFocus();
        // Turns off nested scrolling for the rule view, leaving it to scroll with the rest of the
        // page.
        richTextView.setNestedScrollingEnabled(false);
    }


}
