/*
 * Shows a screen with a toolbar, the user's portrait and a grid of image buttons. Four buttons
 * open RepositoryActivity with a RuleType, and six open BookActivity with a code string. Toolbar
 * menu clicks are not handled here but passed to the host through the MainTrigger captured in
 * onAttach, which the fragment lifecycle runs before initWidget can use it. Clicking the portrait
 * sends the user to login or to their own page, depending on Account state.
 */
package shanks.scgl.frags.main;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.core.common.RuleType;

import shanks.scgl.R;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.BookActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.persistence.Account;

public class RuleRhymeFragment extends BaseFragment {

    /**
     * This field is null until onAttach runs and holds the host context once it has been cast to
     * MainTrigger.
     */
    public MainTrigger menuListener;

    @BindView(R.id.appBar)
    View layAppBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;

    @Override
    public final int getContentLayoutId() {
        // The @BindView ids below must exist in this layout.
        return R.layout.fragment_rule_rhyme;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainTrigger, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        menuListener = (MainTrigger) context;
    }

    @Override
    public final void initWidget(final View v) {
        super.initWidget(v);

        // The portrait is loaded once, when the widgets are set up; a later login or logout does
        // not refresh it here.
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());

        /* set toolbar-menu click listener, access activity`s listener */
        toolbar.inflateMenu(R.menu.menu_main_rule);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                menuListener.onMenuItemClick(item);
                // It returns true for every item, marking each as handled whatever the host does
                // with it.
                return true;
            }
        });
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // A logged-out user is sent to AccountActivity; a logged-in user goes to MasterActivity
        // with their own userId, and the leading 1 is passed through unchanged.
        if (!Account.getInstance().isLogin()) {
            // requireContext and requireActivity throw IllegalStateException if a click arrives
            // while the fragment is detached.
            AccountActivity.start(requireContext());
        } else {
            MasterActivity.start(1, requireContext(), Account.getInstance().userId);
        }
    }

    @OnClick(R.id.img_ts)
    public void onTsClicked() {
        // The four rule buttons differ only in the RuleType they pass.
        RepositoryActivity.startRule(requireActivity(), RuleType.TS);
    }

    @OnClick(R.id.img_sc)
    public void onScClicked() {
        RepositoryActivity.startRule(requireActivity(), RuleType.SC);
    }

    @OnClick(R.id.img_yq)
    public void onYqClicked() {
        RepositoryActivity.startRule(requireActivity(), RuleType.YQ);
    }

    @OnClick(R.id.img_dl)
    public void onDlClicked() {
        RepositoryActivity.startRule(requireActivity(), RuleType.DL);
    }

    @OnClick(R.id.img_zhxy)
    public void onZhxyClicked() {
        // The six book buttons differ only in the code string they pass to BookActivity.start.
        BookActivity.start(requireActivity(), "ZHXY");
    }

    @OnClick(R.id.img_jzty)
    public void onJztyClicked() {
        BookActivity.start(requireActivity(), "JZTY");
    }

    @OnClick(R.id.img_clzy)
    public void onClzyClicked() {
        BookActivity.start(requireActivity(), "CLZY");
    }

    @OnClick(R.id.img_zhty)
    public void onZhtyClicked() {
        BookActivity.start(requireActivity(), "ZHTY");
    }

    @OnClick(R.id.img_psy)
    public void onPsyClicked() {
        BookActivity.start(requireActivity(), "PSY");
    }

    @OnClick(R.id.img_zyyy)
    public void onZyyyClicked() {
        BookActivity.start(requireActivity(), "ZYYY");
    }

}
