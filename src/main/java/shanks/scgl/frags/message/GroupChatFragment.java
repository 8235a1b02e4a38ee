/*
 * Group version of the chat screen. It builds a presenter for the group given by receiverId and
 * adds the group menu to the toolbar. When the presenter delivers the Group through onInit, the
 * toolbar title is set to the group's name.
 */
package shanks.scgl.frags.message;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Group;
import shanks.scgl.factory.presenter.message.ChatContract;
import shanks.scgl.factory.presenter.message.GroupChatPresenter;

public class GroupChatFragment extends ChatFragment<Group>
        implements ChatContract.GroupView {

    @Override
    protected ChatContract.Presenter initPresenter() {
        // receiverId comes from ChatFragment and is passed to the presenter as the id of the
        // group.
        return new GroupChatPresenter(this, receiverId);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.inflateMenu(R.menu.group_chat);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            // Every group menu click is left unconsumed by this listener.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //返回未处理让系统处理
                return false;
            }
        });
    }

    @Override
    public void onInit(Group group) {
        // Title显示为群的名字
        toolbar.setTitle(group.getName());
    }

}
