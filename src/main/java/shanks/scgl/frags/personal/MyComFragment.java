/*
 * Lists Comment items in a RecyclerView. An int type read from the arguments decides the row
 * layout and holder, how a tap behaves, and what MyComPresenter receives. Type 1 uses a compact
 * row without an author. Other types use a row with portrait and name. Types 0 and 2 show a dialog
 * before opening the post; the rest open it directly. initData starts the presenter, and
 * onAdapterDataChanged switches between the list and the empty view.
 */
package shanks.scgl.frags.personal;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.common.app.BaseFragment;
import butterknife.BindView;
import butterknife.OnClick;
import androidx.appcompat.app.AlertDialog;
import net.qiujuer.genius.ui.Ui;
import shanks.scgl.factory.presenter.comment.MyComContract;
import shanks.scgl.factory.presenter.comment.MyComPresenter;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.R;
import shanks.scgl.activities.detail.WeiboActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.face.Face;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;

/**
 * 描述: 我的评论界面
 */
public class MyComFragment extends BaseFragment<MyComContract.Presenter> implements MyComContract.View {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Stays 0 until initArgs reads it. The branches below test for 0, 1 and 2, and any other value
     * takes their else paths. initPresenter passes it on, so it must be set before that call or
     * the presenter receives 0.
     */
    public int type;

    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public RecyclerAdapter<Comment> commentAdapter;

    /**
     * The "TYPE" key written here is the one initArgs reads, so creating the fragment this way is
     * what carries the type across.
     */
    public static MyComFragment newInstance(int type){
        MyComFragment fragment = new MyComFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initArgs(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent. The arguments bundle itself must not be
        // null, or this call throws.
        type = arguments.getInt("TYPE");
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void initWidget(View root) {
        super.initWidget(root);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(commentAdapter = new RecyclerAdapter<Comment>(){
            @Override
            public final AdapterViewHolder<Comment> newViewHolder(View view, int viewType) {
                // Compares viewType with a layout id. This matches only when the adapter uses
                // getItemLayoutId's result as the view type, and any other value falls through to
                // CommentViewHolder.
                if(viewType == R.layout.cell_my_com_list_self){
                    return new SelfViewHolder(view);
                }
                return new CommentViewHolder(view);
            }

            @Override
            public final int getItemLayoutId(Comment item) {
                // The layout depends on the fragment's type, not on the item, so every row in one
                // list uses the same layout. For example, type 1 gives the self layout and type 2
                // gives cell_my_com_list.
                return (type == 1) ?
                        R.layout.cell_my_com_list_self : R.layout.cell_my_com_list;
            }
        });
        commentAdapter.listener = new RecyclerAdapter.ItemClickListener<Comment>() {
            @Override
            public final void onItemClick(Comment item, RecyclerAdapter.AdapterViewHolder holder) {
                // Types 0 and 2 show a list dialog built from dialog_context_reply_view. Choices
                // at index 0 and 1 call openWeibo, and any other index does nothing.
                if(type == 0 || type == 2){
                    new AlertDialog.Builder(requireContext()).setItems(R.array.dialog_context_reply_view, (dialog, which) -> {
                        switch (which){
                            case 0:
                                openWeibo(MyComFragment.this, item);
                                break;
                            case 1:
                                openWeibo(MyComFragment.this, item);
                                break;
                        }
                    }).show();
                }else {
                    // For every other type, such as 1, the tap opens the post straight away
                    // without a dialog.
                    openWeibo(MyComFragment.this, item);
                }
            }
        };
        emptyView.contentViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    /**
     * The cast to MyComPresenter works only because initPresenter returns that class, built with
     * the current type.
     */
    @Override
    public final void initData() {
        ((MyComPresenter) presenter).start();
    }

    @Override
    public final RecyclerAdapter<Comment> getRecyclerAdapter() {
        return commentAdapter;
    }

    @Override
    public final MyComContract.Presenter initPresenter() {
        return new MyComPresenter(type,this);
    }

    /**
     * An item count above zero shows the list and hides the empty state; zero comments shows the
     * empty view instead.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolderView).showDataOrEmpty(commentAdapter.items.size()>0);
    }

    /**
     * The compact row used when type is 1. It shows time, content and post summary, with no
     * author.
     */
    public class SelfViewHolder extends RecyclerAdapter.AdapterViewHolder<Comment>{
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.view_start_line)
        View viewStartLine;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_weibo)
        TextView txtWeibo;

        public SelfViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onBind(Comment data) {
            txtTime.setText(DateTimeUtil.getTime(requireContext(),data.getCreateAt()));
            SpannableString content = new SpannableString(data.getContent());
            // The comment text is passed through Face.decode with a 20 dp size, which Ui.dipToPx
            // converts to pixels for this screen's density.
            Spannable replaceFace = Face.decode(txtContent,content,(int) Ui.dipToPx(getResources(),20));
            txtContent.setText(replaceFace);
            Weibo weibo = data.getWeibo();
            // load is called on the related post before its summary is read; getWeibo must not
            // return null here.
            weibo.load();
            txtWeibo.setText(weibo.getSummary());
            // The first row hides its start line while later rows show it. For example, position 0
            // gives INVISIBLE and position 2 gives VISIBLE. INVISIBLE keeps the line's space, so
            // the rows stay aligned.
            viewStartLine.setVisibility(getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The full row used for every type except 1, showing the author's portrait and name above the
     * comment.
     */
    public class CommentViewHolder extends RecyclerAdapter.AdapterViewHolder<Comment>{
        @BindView(R.id.img_portrait)
        PortraitView imgPortrait;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_weibo)
        TextView txtWeibo;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onBind(Comment data) {
            User user = data.getUser();
            // load is called on the comment's author before the portrait and name are read from
            // it.
            user.load();
            imgPortrait.loadAuthor(Glide.with(MyComFragment.this),user);
            txtName.setText(user.getName3());
            txtTime.setText(DateTimeUtil.getTime(requireContext(),data.getCreateAt()));
            SpannableString content = new SpannableString(data.getContent());
            Spannable replaceFace = Face.decode(txtContent,content,(int) Ui.dipToPx(getResources(),20));
            txtContent.setText(replaceFace);
            Weibo weibo = data.getWeibo();
            weibo.load();
            txtWeibo.setText(weibo.getSummary());
        }

        /**
         * Reached through the generated portrait click listener. It reads the holder's data field,
         * so it opens the profile of whichever comment the row currently shows.
         */
        @OnClick(R.id.img_portrait)
        public void onPortraitClick(){
            Comment data = this.data;
            User user = data.getUser();
            PersonalActivity.start(requireContext(),user.getId());
        }
    }

    /**
     * oneself is true only when the post has an owner whose id equals the signed-in user's id. A
     * null owner gives false rather than throwing. The fragment is passed only to supply a Context
     * for the launch.
     */
    public static void openWeibo(MyComFragment fresh, Comment data){
        Weibo weibo = data.getWeibo();
        User user = weibo.getOwner();
        boolean oneself = (user != null) && user.getId().equals(Account.getInstance().userId);
        WeiboActivity.launch(fresh.requireContext(), weibo.getId(),oneself,weibo.getType());
    }
}
