/*
 * Shows the contact list with an alphabet side bar, a search box and an empty view, backed by a
 * ContactPresenter. onViewCreated sets up the toolbar, list, empty view and listeners, and
 * loadData starts the presenter 100 ms later. Indicator changes on the side bar scroll the list to
 * the matching position, and each row asks the side bar for its index header as it binds.
 * Searching by keyboard action, by toolbar menu item or by the search text passes the current
 * keyword to the presenter's filter.
 */
package shanks.scgl.frags.personal;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.personal.ContactContract;
import shanks.scgl.factory.presenter.personal.ContactPresenter;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.sort.AlphaSortView;
import shanks.scgl.factory.model.db.scgl.User;

import shanks.scgl.common.widget.sort.SideBarView;

/**
 * 联系人展示的界面
 */
public class ContactFragment extends BaseFragment<ContactContract.Presenter> implements
        ContactContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.view_sideBar)
    AlphaSortView sideBarView;

    @BindView(R.id.txt_indicator)
    TextView txtIndicator;

    @BindView(R.id.edit_key_word)
    EditText editKeyWord;

    //联系人适配器
    public ContactAdapter adapter;


    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        //初始化toolbar
        toolbar.setTitle(R.string.title_contacts);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> {

            requireActivity().finish();
        });

        toolbar.inflateMenu(R.menu.menu_search);
        // Every menu item triggers the search; returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            onSearchClick();
            return false;
        });

        //初始化rv 适配器列表
        RecyclerView recyclerView = this.recyclerView;
        // The side bar listener below casts this manager to LinearLayoutManager, so
        // FitLinearLayoutManager has to be one.
        recyclerView.setLayoutManager(new FitLinearLayoutManager());

        ContactAdapter contactAdapter=new ContactAdapter();
        adapter = contactAdapter;
        recyclerView.setAdapter(contactAdapter);

        //添加适配器监听，点击联系人，显示聊天信息
        adapter.listener = new RecyclerAdapter.AdapterListener<User>() {
            @Override
            public void onItemClick(User itemData, RecyclerAdapter.AdapterViewHolder<User> holder) {
                //开启聊天界面
                MessageActivity.start(ContactFragment.this.requireContext(), itemData);
            }
        };

        //初始化占位布局
        this.emptyView.boundViews = new View[]{this.recyclerView};
        // onAdapterDataChanged casts placeHolder to EmptyView, so it must hold this view.
        placeHolder = emptyView;

        //初始化右侧导航栏
        sideBarView.setIndicatorChangedListener((indicatorStr,position)->{
            //显示指引的中间提示器
            if (TextUtils.isEmpty(indicatorStr)) {
                // An empty indicator hides the center hint; any other value shows it as text.
                txtIndicator.setVisibility(View.GONE);
            } else {
                txtIndicator.setVisibility(View.VISIBLE);
                txtIndicator.setText(indicatorStr);
            }

            //如果字母表在整个联系人序列中有对应项，实现联动
            //position如果是-1，则表示未找到字母表对应项
            if (position != -1) {
                //拿到联系人序列的 layout manager
                LinearLayoutManager layoutManager=(LinearLayoutManager) this.recyclerView.getLayoutManager();
                //执行滚动
                layoutManager.scrollToPosition(position);
            }
        });

        //搜索功能的实现
        editKeyWord.setOnEditorActionListener((view, actionId,keyEvent)->{
            // Only the search action runs the filter and is consumed; other actions return false
            // and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                ((ContactPresenter) presenter).filter(editKeyWord.getText().toString());
                return true;
            }
            return false;
        });

    }

    @Override
    public final int getLayoutId(){
        return R.layout.fragment_contact;
    }

    //创建Presenter
    @Override
    public final ContactContract.Presenter createPresenter() {
        return new ContactPresenter(this);
    }

    //初始化一些工作
    @Override
    public final void loadData() {
        // Handler() binds to the calling thread's looper, so start runs there after a 100 ms delay
        // rather than at once.
        new Handler().postDelayed(()->{
            ((ContactPresenter) presenter).start();
        },100);

    }

    //点击搜索
    @OnClick(R.id.txt_search)
    public void onSearchClick() {
        ((ContactPresenter) presenter).filter(editKeyWord.getText().toString());
    }

    @Override
    public final RecyclerAdapter<User> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Shows the list when it has at least one contact and the empty state otherwise.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolder).showOkOrEmpty(adapter.items.size() > 0);
    }

    @Override
    public final SideBarView getSideBarView() {
        return sideBarView;
    }

    public static final int DEFAULT_VALUE_CONTACT=0;
    /**
     * Inner, not static, so the holder can reach ContactFragment.this and sideBarView.
     */
    public class ContactViewHolder extends RecyclerAdapter.AdapterViewHolder<User> {
        @BindView(R.id.img_portrait)
        PortraitView portraitView;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_desc)
        TextView txtDesc;

        @BindView(R.id.txt_indexer)
        TextView txtIndexer;

        public ContactViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public final void bind(User data) {
            // Glide.with(fragment) ties the portrait request to the fragment's lifecycle.
            portraitView.loadAuthor(com.bumptech.glide.Glide.with(ContactFragment.this), data);

            txtName.setText(data.getName());
            txtDesc.setText(data.getIntro());


            //投递最新的Indicator
            String indicatorStr = sideBarView.getIndexer(data,getAdapterPosition());

            // getIndexer returns null when this row needs no header; the GONE branch matters
            // because a recycled row may still show a header from its last bind.
            if (indicatorStr != null) {
                txtIndexer.setText(indicatorStr);
                txtIndexer.setVisibility(View.VISIBLE);
            } else {
                txtIndexer.setVisibility(View.GONE);
            }
        }

        /**
         * Called by ContactPortraitClickListener on a debounced portrait tap.
         */
        @OnClick(R.id.img_portrait)
        public void onPortraitClick() {
            //打开个人界面
            PersonalActivity.start(ContactFragment.this.requireContext(),data.getId());
        }
    }

    /**
     * Every row, whatever its data or viewType, uses cell_contact_list and a ContactViewHolder.
     */
    public class ContactAdapter extends RecyclerAdapter<User> {

        @Override
        public final int getItemLayoutId(User data) {
            return R.layout.cell_contact_list;
        }

        @Override
        public final RecyclerAdapter.AdapterViewHolder<User> newViewHolder(View root, int viewType) {
            return new ContactViewHolder(root);
        }
    }
}
