package shanks.scgl.frags.main;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import callback.MainMenuCallback;
import shanks.scgl.common.app.BaseFragment;
import model.PoemType;

import shanks.scgl.R;
import shanks.scgl.account.activity.LoginActivity;
import shanks.scgl.activities.BookActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.persistence.Account;

public class RuleRhymeFragment extends BaseFragment {

    public MainMenuCallback menuListener;

    /**
     * Butter Knife cannot inject private fields, so these bound views stay package-visible.
     */
    @BindView(R.id.app_bar)
    View layAppBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_rule_rhyme;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainMenuCallback, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        menuListener = (MainMenuCallback) context;
    }

    @Override
    public final void initWidget(final View v) {
        super.initWidget(v);

        // The portrait is filled from the current account user each time the widget is set up.
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());

        /* set toolbar-menu click listener, access activity`s listener */
        toolbar.inflateMenu(R.menu.menu_main_rule);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Every toolbar menu item is handed to the host and reported as consumed, since
                // this always returns true.
                menuListener.onMenuItemClick(item);
                return true;
            }
        });
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // A user who is not logged in is sent to login instead of the profile screen, which needs
        // the account's userId.
        if (!Account.getInstance().isLogin()) {
            LoginActivity.start(G0());
        } else {
            MasterActivity.start(1, U(), Account.getInstance().userId);
        }
    }

    @OnClick(R.id.img_tangshi)
    public void onTsClicked() {
        // The four rule buttons differ only in the PoemType they pass.
        RepositoryActivity.startRule(S(), PoemType.TS);
    }

    @OnClick(R.id.img_songci)
    public void onScClicked() {
        RepositoryActivity.startRule(S(), PoemType.SC);
    }

    @OnClick(R.id.img_yuanqu)
    public void onYqClicked() {
        RepositoryActivity.startRule(S(), PoemType.YQ);
    }

    @OnClick(R.id.img_duilian)
    public void onDlClicked() {
        RepositoryActivity.startRule(S(), PoemType.DL);
    }

    @OnClick(R.id.img_zhr)
    public void onZhxyClicked() {
        // The book buttons differ only in the code string passed to BookActivity.
        BookActivity.start(S(), "ZHXY");
    }

    @OnClick(R.id.img_jztyb)
    public void onJztyClicked() {
        BookActivity.start(S(), "JZTY");
    }

    @OnClick(R.id.img_clzy)
    public void onClzyClicked() {
        BookActivity.start(S(), "CLZY");
    }

    @OnClick(R.id.img_zhtyyx)
    public void onZhtyClicked() {
        BookActivity.start(S(), "ZHTY");
    }

    @OnClick(R.id.img_psy)
    public void onPsyClicked() {
        BookActivity.start(S(), "PSY");
    }

    @OnClick(R.id.img_zyyy)
    public void onZyyyClicked() {
        BookActivity.start(S(), "ZYYY");
    }

}
