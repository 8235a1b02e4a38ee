/*
 * Shows the comments of one weibo in a list and lets the user reply to them or act on them. The
 * weibo id arrives in the arguments and is handed to the presenter, which fills the adapter; each
 * comment picks a top-level or reply row layout from its parent value. Tapping a comment writes a
 * reply prompt into the enclosing weibo screen's edit box and records the reply target there. A
 * long press opens an owner or normal action dialog, depending on who wrote the comment and who
 * owns the weibo, and tapping an author's portrait or name opens that user's profile.
 */
package shanks.scgl.frags.weibo;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;


import org.apache.commons.lang.text.StrBuilder;

import shanks.scgl.utils.DialogUtil;
import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.comment.CommentContract;
import shanks.scgl.factory.presenter.comment.CommentPresenter;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import net.qiujuer.genius.ui.Ui;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.face.Face;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;

public class CommentFragment extends BaseFragment<CommentContract.Presenter>
        implements CommentContract.View {
    public static final int ROOT_LEVEL = 0;

    /**
     * Id of the weibo whose comments are listed. It is set from the arguments and passed to the
     * presenter.
     */
    public String weiboId;
    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * Created in onViewCreated and also handed to the presenter through getRecyclerAdapter.
     */
    public CommentAdapter adapter;
    /**
     * Must be a WeiboFragment, because the item click casts it to one to reach its edit box and
     * reply id. EssayFragment sets it when building its tabs.
     */
    public ReplyClickListener replyListener;

    /**
     * Tells the empty view whether the list currently holds any comments. loadingView refers to
     * emptyView once onViewCreated has run.
     */
    @Override
    public void onAdapterDataChanged() {
        ((EmptyView) loadingView).showEmpty(adapter.dataList.size() > 0);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        requireContext();
        recyclerView.setLayoutManager(new FitLinearLayoutManager(requireContext()));
        // Assigns the field and installs the adapter in one step, so the listener below can be
        // attached to it.
        recyclerView.setAdapter((adapter = new CommentAdapter()));
        adapter.itemListener = new RecyclerAdapter.ItemListener<Comment>() {
            @Override
            public void onItemClick(Comment item, RecyclerAdapter.AdapterViewHolder holder) {
                // Fills the reply format with the comment author's name. The text goes into the
                // weibo screen's edit box and the comment's id becomes its replyId, so that screen
                // knows which comment is being answered.
                String replyText = String.format(getString(R.string.label_reply_format),
                        item.getUser().getName3());
                String replyId = item.getId();
                WeiboFragment weiboFragment = (WeiboFragment) replyListener;
                if (!TextUtils.isEmpty(replyText)) {
                    weiboFragment.editContent.setText(replyText);
                    weiboFragment.replyId = replyId;
                    // Puts the cursor after the prompt so typing continues from there.
                    weiboFragment.editContent.setSelection(replyText.length());
                }
            }

            @Override
            public boolean onItemLongClick(Comment item, RecyclerAdapter.AdapterViewHolder holder) {
                // Deleted comments get no dialog, but the long press is still consumed by
                // returning true below.
                if (!item.isDelete()) {
                    String currentId = Account.getInstance().userId;

                    Weibo weibo = item.getWeibo();
                    // The weibo is loaded before its owner is read.
                    weibo.load();

                    User owner = weibo.getOwner();

                    // 如果是自己的评论
                    if (currentId.equals(item.getUser().getId())) {
                        // The comment's author and the weibo's owner both get the owner menu with
                        // OwnerCommentAction; everyone else gets the normal menu.
                        DialogUtil.contextDialog(requireContext(), R.array.dialog_context_comment_owner,
                                new OwnerCommentAction(CommentFragment.this, item));
                    } else if (currentId.equals(owner.getId())) {
                        // 微博是自己的
                        DialogUtil.contextDialog(requireContext(), R.array.dialog_context_comment_owner,
                                new OwnerCommentAction(CommentFragment.this, item));
                    } else {
                        DialogUtil.contextDialog(requireContext(), R.array.dialog_context_comment_normal,
                                new NormalCommentAction(CommentFragment.this, item));
                    }
                }
                // Returning true marks the long press as handled.
                return true;
            }
        };
        // The empty view toggles the recycler. It then becomes the fragment's loadingView, so
        // onAdapterDataChanged can reach it.
        emptyView.targetViews = new View[]{recyclerView};
        loadingView = emptyView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The key must match the one EssayFragment puts in the bundle; a missing key leaves
        // weiboId null.
        weiboId = bundle.getString("WEIBO_ID");
    }

    @Override
    public void loadData() {
        ((CommentContract.Presenter) presenter).start();
    }

    @Override
    public CommentContract.Presenter createPresenter() {
        // Uses weiboId, so readArguments must already have set it.
        return new CommentPresenter(weiboId, this);
    }

    @Override
    public RecyclerAdapter<Comment> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Row for a top-level comment: portrait, name, time, and either the text or a deletion hint.
     */
    public class CommentViewHolder extends RecyclerAdapter.AdapterViewHolder<Comment> {
        @BindView(R.id.img_portrait)
        PortraitView imgPortrait;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.txt_delete_hint)
        TextView txtDeleteHint;


        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Comment comment) {
            User user = comment.getUser();
            // The author is loaded before its portrait and name are read.
            user.load();
            imgPortrait.loadAuthor(Glide.with(CommentFragment.this), user);
            txtName.setText(user.getName3());
            txtTime.setText(DateTimeUtil.getTime(requireContext(), comment.getCreateAt()));

            // Both views' visibility is set on every bind because holders are reused; otherwise a
            // recycled row could keep the other state.
            if (comment.isDelete()) {
                txtDeleteHint.setVisibility(View.VISIBLE);
                txtContent.setVisibility(View.GONE);
            } else {
                txtDeleteHint.setVisibility(View.GONE);
                txtContent.setVisibility(View.VISIBLE);
                SpannableString sbs = new SpannableString(comment.getContent());
                // Face.toSpannable converts the text using a 20dp size turned into pixels, and
                // that result is what gets shown.
                Spannable spannable = Face.toSpannable(txtContent, sbs, (int) Ui.dipToPx(getResources(), 20));
                txtContent.setText(spannable);
            }
        }

        @OnClick(R.id.img_portrait)
        public void onPortraitClick() {
            // data is the comment this holder is bound to, so the profile opened is that comment's
            // author.
            PersonalActivity.start(requireContext(), data.getUser().getId());
        }
    }

    /**
     * Row for a reply. It has no portrait or name view; instead the author's name is a clickable
     * prefix of the text.
     */
    public class ChildCommentViewHolder extends RecyclerAdapter.AdapterViewHolder<Comment> {
        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.txt_delete_hint)
        TextView txtDeleteHint;


        public ChildCommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Comment item) {
            User user = item.getUser();
            user.load();
            txtTime.setText(DateTimeUtil.getTime(requireContext(), item.getCreateAt()));
            // The trailing space separates the name from the text and is part of the clickable
            // range.
            String name = user.getName3() + " ";

            TextView target;
            SpannableString sbs;
            Spannable span;
            // A deleted reply puts the name plus the deleted label into the hint view. Any other
            // reply puts the name plus its content into the content view, with face conversion.
            if (item.isDelete()) {
                txtDeleteHint.setVisibility(View.VISIBLE);
                txtContent.setVisibility(View.GONE);
                target = txtDeleteHint;

                sbs = new SpannableString(new StrBuilder(name)
                        .append(getString(R.string.label_deleted_comment)).toString());
                // A SpannableString is itself Spannable, so the deleted text needs no conversion
                // before the span is added.
                span = sbs;
            } else {
                txtDeleteHint.setVisibility(View.GONE);
                txtContent.setVisibility(View.VISIBLE);
                target = txtContent;

                sbs = new SpannableString(new StrBuilder(name)
                        .append(item.getContent()).toString());

                span = Face.toSpannable(txtContent, sbs, (int) Ui.dipToPx(getResources(), 20));
            }
            // The click span covers the name and its space: the name "Ann " gives the range 0 to
            // 4. The span sits in whichever view is visible.
            span.setSpan(new AuthorClickSpan(), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            target.setMovementMethod(LinkMovementMethod.getInstance());
            target.setText(span);
        }

        /**
         * Makes the name prefix open the author's profile and draws it in the accent color without
         * an underline.
         */
        public final class AuthorClickSpan extends ClickableSpan {
            @Override
            public void onClick(View widget) {
                // Uses the holder's bound comment, so it opens the author of the reply currently
                // shown.
                PersonalActivity.start(getFragment().requireContext(), data.getUser().getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.textAccent));
                ds.setUnderlineText(false);
            }
        }

        /**
         * Gives the nested span a way to reach the enclosing fragment for a context.
         */
        final CommentFragment getFragment() {
            return CommentFragment.this;
        }

    }


    /**
     * Chooses the row layout for each comment, using the layout id itself as the view type.
     */
    class CommentAdapter extends RecyclerAdapter<Comment> {
        @Override
        public int getItemViewType(Comment item) {
            // A parent value of "0" marks a top-level comment and gets cell_comment_list; any
            // other value gets the reply layout.
            return item.getParent().equals("0") ?
                    R.layout.cell_comment_list : R.layout.cell_comment_list_child;
        }

        @Override
        public AdapterViewHolder<Comment> onCreateViewHolder(View root, int viewType) {
            // Any view type other than the reply layout falls back to the top-level holder.
            if (viewType == R.layout.cell_comment_list_child)
                return new ChildCommentViewHolder(root);
            return new CommentViewHolder(root);
        }
    }
}
