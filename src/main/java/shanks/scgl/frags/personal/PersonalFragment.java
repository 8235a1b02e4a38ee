/*
 * Shows one user's profile and follow state through a PersonalPresenter, keyed by the id read from
 * BOUND_KEY_ID. startPresenter loads the data and records a visit. The presenter answers with
 * onLoadDone for the profile and setFollowStatus for the follow state. The follow button is
 * disabled while a follow or unfollow request runs, and setFollowStatus or showError enables it
 * again.
 */
package shanks.scgl.frags.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import shanks.scgl.R;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.personal.PersonalContract;
import shanks.scgl.factory.presenter.personal.PersonalPresenter;

/**
 * A user's profile (PersonalActivity VIEW_TYPE 1): portrait, name and intro, a follow button that
 * follows or unfollows, and the portrait leads to the user's page. Opening it counts as a visit.
 */
public class PersonalFragment extends BaseFragment<PersonalContract.Presenter>
        implements PersonalContract.View {
    Toolbar toolbar;
    PortraitView imgPortrait;
    TextView txtName;
    TextView txtIntro;
    Button btnFollow;

    public String userId;
    public boolean followed;

    @Override
    protected void initArgs(Bundle bundle) {
        // getString returns null when the key is missing, and that null then goes to the presenter
        // unchanged.
        userId = bundle.getString("BOUND_KEY_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected PersonalContract.Presenter createPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        toolbar = root.findViewById(R.id.toolbar);
        imgPortrait = root.findViewById(R.id.img_portrait);
        txtName = root.findViewById(R.id.txt_name);
        txtIntro = root.findViewById(R.id.txt_intro);
        btnFollow = root.findViewById(R.id.btn_follow);
        btnFollow.setOnClickListener(v -> onFollowClick());
        imgPortrait.setOnClickListener(v -> onPortraitClick());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
    }

    @Override
    protected void startPresenter() {
        presenter.start();
        // Each start of the presenter also records a visit for userId.
        presenter.visit(userId);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void onLoadDone(User user) {
        toolbar.setTitle(user.getName3());
        imgPortrait.loadAuthor(Glide.with(this), user);
        txtName.setText(user.getName3());
        txtIntro.setText(user.getIntro());
    }

    @Override
    public void setFollowStatus(long follow, long fans) {
        hideLoading();
        // Only follow decides the button: any non-zero value means followed, and fans is not used
        // here. The button is enabled again after each result, so the next click can go out.
        followed = follow != 0;
        btnFollow.setEnabled(true);
        btnFollow.setText(followed ? R.string.label_followed : R.string.label_un_follow);
    }

    @Override
    public void showError(int str) {
        super.showError(str);
        btnFollow.setEnabled(true);
    }

    public void onFollowClick() {
        btnFollow.setEnabled(false);
        // The stored flag picks the call, unfollow when followed and follow otherwise. The button
        // stays disabled until setFollowStatus or showError runs.
        if (followed) presenter.unFollow(userId);
        else presenter.follow(userId);
    }

    public void onPortraitClick() {
        MasterActivity.start(0, requireContext(), userId);
    }
}
