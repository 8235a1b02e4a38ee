/*
 * Lists the user's chat sessions and routes taps on them: a tap opens MessageActivity for that
 * session and clears its unread count, and a long press opens a context dialog. onAttach stores
 * the host activity as the MainTrigger for toolbar menu clicks. onViewCreated then builds the
 * adapter, ties the empty view to the list, loads the portrait and inflates the menu. startLoading
 * hands loading to the presenter that createPresenter builds with this fragment as its view.
 */
package shanks.scgl.frags.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.utils.DialogUtil;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;


import shanks.scgl.R;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.face.Face;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.factory.presenter.message.SessionContract;
import shanks.scgl.factory.presenter.message.SessionPresenter;

/**
 * Chat session list screen. As the SessionContract.View, its presenter fills sessionAdapter, and
 * onAdapterDataChanged swaps between the list and the empty view.
 */
public class ActiveFragment extends BaseFragment<SessionContract.Presenter>
        implements SessionContract.View {
    public static final int DEFAULT_VALUE = 0;

    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.appBar)
    View layAppBar;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @SuppressWarnings("FieldCanBeLocal")
    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;

    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public RecyclerAdapter<Session> sessionAdapter;
    public MainTrigger menuItemListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        // The layout id doubles as the view type, and getItemViewType returns cell_session_list
        // for every session, so all rows share one layout and one holder class.
        recyclerView.setAdapter(sessionAdapter = new RecyclerAdapter<Session>() {
            @Override
            public int getItemViewType(Session session) {
                return R.layout.cell_session_list;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<Session> createViewHolder(View view, int viewType) {
                return new ActiveFragment.ViewHolder(view);
            }
        });
        sessionAdapter.listener = new RecyclerAdapter.ItemClickListener<Session>() {
            @Override
            public void onItemClick(Session session, RecyclerAdapter.AdapterViewHolder holder) {
                Context context = getContext();
                // The chat opens only when the fragment is attached and the session has a
                // non-empty id, and KEY_RECEIVER_ID carries that id to MessageActivity.
                if (session != null
                        && context != null
                        && !TextUtils.isEmpty(session.getId())) {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.putExtra("KEY_RECEIVER_ID", session.getId());
                    // receiver type 2 marks a group chat
                    intent.putExtra("KEY_RECEIVER_IS_GROUP", session.getReceiverType() == 2);
                    context.startActivity(intent);
                }

                // The unread count is set to 0 and saved, and then updateData redraws the row. A
                // session with 3 unread messages ends at 0, so bind makes its hint invisible.
                session.setUnReadCount(0);
                DbHelper.save(Session.class, session);

                holder.updateData(session);
            }

            @Override
            public boolean onItemLongClick(Session session, RecyclerAdapter.AdapterViewHolder holder) {
                // The dialog offers the entries of dialog_context_session_long_click.
                // SessionLongClickListener receives this fragment and the pressed session to act
                // on the choice.
                DialogUtil.contextDialog(getContext(), R.array.dialog_context_session_long_click,
                        new SessionLongClickListener(ActiveFragment.this, session));
                return true;
            }
        };

        // The empty view controls recyclerView's visibility. loadingView must stay an EmptyView,
        // because onAdapterDataChanged casts it.
        emptyView.bindViews = new android.view.View[]{
                this.recyclerView
        };
        loadingView = emptyView;

        // The toolbar portrait shows the user held by Account at the time the view is created.
        imgPortrait.loadAuthor(Glide.with(this),
                Account.getInstance().getUser());

        toolbar.inflateMenu(R.menu.menu_main_session);
        // Every menu click is passed to the host activity and reported as handled.
        // menuItemListener is set in onAttach, which the fragment lifecycle runs before
        // onViewCreated.
        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        menuItemListener.onMenuItemClick(item);
                        return true;
                    }
                });
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // A logged-out user is sent to AccountActivity; otherwise MasterActivity starts with 1 and
        // the current user id.
        if (!Account.getInstance().isLogin()) {
            AccountActivity.start(getContext());
        } else {
            MasterActivity.start(1, getContext(), Account.getInstance().userId);
        }
    }

    @Override
    public void startLoading() {
        presenter.start();
    }

    @Override
    public SessionContract.Presenter createPresenter() {
        // The presenter is built with this fragment as its SessionContract.View.
        return new SessionPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainTrigger, or this cast throws
        // ClassCastException.
        menuItemListener = (MainTrigger) context;
    }

    @Override
    public RecyclerAdapter<Session> getRecyclerAdapter() {
        return sessionAdapter;
    }

    /**
     * Passes true to triggerOkOrEmpty when the adapter holds any session, so 0 sessions passes
     * false. The cast relies on onViewCreated having set loadingView to emptyView.
     */
    @Override
    public void onAdapterDataChanged() {
        ((EmptyView) loadingView).triggerOkOrEmpty(sessionAdapter.dataList.size() > 0);
    }

    /**
     * The class is inner rather than static, so bind can reach ActiveFragment.this for Glide and
     * for the context that formats the time.
     */
    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Session> {
        @BindView(R.id.img_new_msg_hint)
        ImageView imgUnReadHint;

        @BindView(R.id.img_portrait)
        PortraitView portraitView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(Session session) {
            this.portraitView.loadUrl(Glide.with(ActiveFragment.this), session.getFaceUrl());
            this.txtName.setText(session.getTitle());
            // Null or empty content becomes "", so the SpannableString is never built from null.
            // Face.decode then works on that span, with the text size cut to an int, before the
            // span is shown.
            String content = TextUtils.isEmpty(session.getContent()) ? "" : session.getContent();
            SpannableString spannableString = new SpannableString(content);
            Face.decode(this.txtContent, spannableString, (int) this.txtContent.getTextSize());
            this.txtContent.setText(spannableString);
            this.txtTime.setText(DateTimeUtil.getTime(ActiveFragment.this
                    .getContext(), session.getModifyAt()));
            // INVISIBLE rather than GONE keeps the hint's space, so the row layout does not shift
            // when the count drops to 0.
            this.imgUnReadHint.setVisibility(session.getUnReadCount() > 0
                    ? View.VISIBLE : View.INVISIBLE);
        }


    }
}
