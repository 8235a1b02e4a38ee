/*
 * One-to-one version of the chat screen. It builds a presenter for the peer user given by
 * receiverId and adds a personal menu to the toolbar. The person action opens that user's profile,
 * and onInit puts the user's name in the title once the presenter supplies it.
 */
package shanks.scgl.frags.message;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.message.ChatContract;
import shanks.scgl.factory.presenter.message.SingleChatPresenter;

public class SingleChatFragment extends ChatFragment<User>
        implements ChatContract.UserView {

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbar.inflateMenu(R.menu.menu_personal);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the person action is acted on; the same receiverId used for the chat opens
                // the profile screen.
                if (menuItem.getItemId() == R.id.action_person)
                    PersonalActivity.start(getContext(), receiverId);
                // False is returned even after the profile is opened, so the click is still
                // reported as unhandled.
                return false;
            }
        });
    }

    @Override
    protected ChatContract.Presenter initPresenter() {
        return new SingleChatPresenter(this, receiverId);
    }

    @Override
    public void onInit(User user) {
        // 检查null
        if (user == null)
            return;
        // Title显示为对方的名字
        toolbar.setTitle(user.getName());
    }
}
