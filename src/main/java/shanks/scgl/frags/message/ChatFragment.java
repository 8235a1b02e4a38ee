/*
 * Common chat screen for one receiver: a toolbar, an input box, a panel area that switches between
 * the soft keyboard, a gallery and a face panel, and a RecyclerView of messages. onViewCreated
 * does the setup, initArgs supplies receiverId, and initData starts the presenter. Sending,
 * picking images and resending go to the presenter, which returns messages through the adapter
 * this view exposes. MessageAdapter chooses a layout from the message type and from whether the
 * sender is the logged-in account, then maps that layout to one of four holders, each calling
 * BaseHolder.bindCommon for portrait, send status and time.
 */
package shanks.scgl.frags.message;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.message.ChatContract;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import net.qiujuer.genius.ui.Ui;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.face.Face;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.panel.PanelFragment;
import shanks.scgl.frags.panel.OpenPanelRunnable;

import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.utils.DialogUtil;

/**
 * Generic in InitModel, the type passed through ChatContract.View. As a PanelCallback, it receives
 * the images picked in the panel fragment.
 */
public abstract class ChatFragment<InitModel> extends BaseFragment<ChatContract.Presenter> implements ChatContract.View<InitModel>, PanelFragment.PanelCallback {
    public static final int DEFAULT_FLAG = 0;
    public MessageAdapter adapter;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.img_submit)
    ImageView imgSubmit;
    /**
     * The child fragment is found in onViewCreated. onSubmitClick and onFaceClick use its gallery
     * and face panels, so it must be set before any click.
     */
    public PanelFragment panelFragment;
    @BindView(R.id.panel_switch_keyboard)
    KPSwitchFSPanelFrameLayout panelSwitchRoot;
    /**
     * Filled by initArgs from the KEY_RECEIVER_ID argument.
     */
    public String receiverId;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holder for the audio layouts; beyond the common binding, it only blanks the content text.
     */
    public class AudioHolder extends BaseHolder {
        @BindView(R.id.img_audio_track)
        ImageView imgAudioTrack;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public AudioHolder(View view) {
            super(view);
        }

        @Override
        public final void onBind(Message message) {
            super.bindCommon(message);
            this.txtContent.setText("");
        }
    }

    /**
     * The back icon finishes the host activity itself rather than only this fragment.
     */
    public void initToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatFragment.this.requireActivity().finish();
            }
        });
    }

    public ChatFragment() {
    }

    /**
     * Order matters here. The panel fragment and its callback must be set before the delayed open
     * runs, and the adapter must exist before its listener is assigned.
     */
    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        PanelFragment panelFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.frag_panel);
        this.panelFragment = panelFragment;
        panelFragment.callback = this;
        // Opens the panel 100 ms later through OpenPanelRunnable, with true as its flag, on a
        // Handler bound to the current thread's looper.
        new Handler().postDelayed(new OpenPanelRunnable(panelFragment, true), 100L);
        // Attaches the keyboard helpers to the panel layout and the input box; the showPanel and
        // hidePanelAndKeyboard calls below act on this same layout.
        KeyboardUtil.attach(requireActivity(), this.panelSwitchRoot);
        KPSwitchConflictUtil.attach(this.panelSwitchRoot, this.editContent, (KPSwitchConflictUtil.SwitchClickListener) null);
        initToolbar();
        this.editContent.addTextChangedListener(new ContentWatcher(this));
        requireContext();
        this.recyclerView.setLayoutManager(new FitLinearLayoutManager());
        MessageAdapter messageAdapter = new MessageAdapter();
        this.adapter = messageAdapter;
        this.recyclerView.setAdapter(messageAdapter);
        this.adapter.listener = new RecyclerAdapter.ItemListener<Message>() {
            @Override
            public final void onItemClick(Message message, RecyclerAdapter.AdapterViewHolder adapterViewHolder) {
                // Only text messages (type 1) shown by a TextHolder open the text context menu;
                // every other click does nothing.
                if (message.getType() == 1 && (adapterViewHolder instanceof ChatFragment.TextHolder)) {
                    DialogUtil.contextDialog(ChatFragment.this.requireContext(), R.array.dialog_context_text_message, new TextMenuListener(ChatFragment.this, message));
                }
            }

            @Override
            public final boolean onItemLongClick(Message message, RecyclerAdapter.AdapterViewHolder adapterViewHolder) {
                // Every long press opens the long-click menu and returns true to report the press
                // as handled.
                DialogUtil.contextDialog(ChatFragment.this.requireContext(), R.array.dialog_context_message_long_click, new LongPressMenuListener(ChatFragment.this, message));
                return true;
            }
        };
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.panelSwitchRoot.recordKeyboardStatus(requireActivity().getWindow());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_chat_common;
    }

    /**
     * Expects a non-null bundle; if the key is missing, receiverId is left null.
     */
    @Override
    public final void initArgs(Bundle bundle) {
        this.receiverId = bundle.getString("KEY_RECEIVER_ID");
    }

    @Override
    public final void initData() {
        this.presenter.start();
    }

    /**
     * Returns true only when the panel layout is VISIBLE (0), after hiding both panel and
     * keyboard; otherwise it returns false and changes nothing.
     */
    @Override
    public final boolean onBackPressed() {
        if (this.panelSwitchRoot.getVisibility() != 0) {
            return false;
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(this.panelSwitchRoot);
        return true;
    }

    /**
     * The button serves as both send and gallery. When activated, the trimmed text is taken, the
     * box is cleared and the text is pushed, so "  hi " is sent as "hi". When not activated, the
     * panel opens on the gallery.
     */
    @OnClick(R.id.img_submit)
    void onSubmitClick() {
        if (this.imgSubmit.isActivated()) {
            String content = this.editContent.getText().toString().trim();
            this.editContent.setText("");
            this.presenter.pushText(content);
            return;
        }
        KPSwitchConflictUtil.showPanel(this.panelSwitchRoot);
        this.panelFragment.showGallery();
    }

    /**
     * Opens the panel and switches it to faces by setting the gallery to GONE (8) and the face
     * panel to VISIBLE (0); each step is skipped if that view is null.
     */
    @OnClick(R.id.img_face)
    void onFaceClick() {
        KPSwitchConflictUtil.showPanel(this.panelSwitchRoot);
        PanelFragment panelFragment = this.panelFragment;
        View galleryPanel = panelFragment.galleryPanel;
        if (galleryPanel != null) {
            galleryPanel.setVisibility(8);
        }
        View facePanel = panelFragment.facePanel;
        if (facePanel != null) {
            facePanel.setVisibility(0);
        }
    }

    @Override
    public final EditText getEditText() {
        return this.editContent;
    }

    @Override
    public final RecyclerAdapter<Message> getRecyclerAdapter() {
        return this.adapter;
    }

    /**
     * With five items this scrolls to position 4. onAdapterDataChanged calls it, so every data
     * change brings the last item into view.
     */
    @Override
    public final void scrollToBottom() {
        RecyclerView recyclerView = this.recyclerView;
        // Passes the index of the last item.
        recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }

    @Override
    public void onAdapterDataChanged() {
        scrollToBottom();
    }

    /**
     * Callback from the panel fragment; the selected image strings go straight to the presenter.
     */
    @Override
    public final void onImagesSelected(String[] strArr) {
        this.presenter.pushImages(strArr);
    }

    public class PicHolder extends BaseHolder {
        @BindView(R.id.img_image)
        ImageView imgView;

        public PicHolder(View view) {
            super(view);
        }

        @Override
        public final void onBind(Message message) {
            super.bindCommon(message);
            // Load a thumbnail variant of the image
            String url = message.getContent() + "?x-oss-process=style/thumbIM";
            // Glide.with on the fragment ties the load to the fragment's lifecycle. For content
            // a.jpg the requested address is a.jpg?x-oss-process=style/thumbIM.
            Glide.with(ChatFragment.this).load(url).fitCenter().into(this.imgView);
        }

        /**
         * Reached through ImageClickListener; it opens the viewer with the unmodified content, not
         * the thumbnail address.
         */
        @OnClick(R.id.img_image)
        public void onImgClicked() {
            ImageViewActivity.start(ChatFragment.this.requireContext(), ((Message) data).getContent());
        }
    }

    public class TextHolder extends BaseHolder {
        @BindView(R.id.txt_content)
        TextView txtContent;

        public TextHolder(View view) {
            super(view);
        }

        /**
         * Wraps the content in a SpannableString that Face.show works on, sized at 20 dp converted
         * to pixels, before the text is set on the view.
         */
        @Override
        public final void onBind(Message message) {
            super.bindCommon(message);
            SpannableString spannableString = new SpannableString(message.getContent());
            Face.show(this.txtContent, spannableString, (int) Ui.dipToPx(ChatFragment.this.getResources(), 20.0f));
            this.txtContent.setText(spannableString);
        }
    }

    /**
     * Base for every message holder; each subclass's onBind calls bindCommon first.
     */
    public class BaseHolder extends RecyclerAdapter.AdapterViewHolder<Message> {
        @BindView(R.id.loading)
        Loading loading;
        @BindView(R.id.img_portrait)
        PortraitView portraitView;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public BaseHolder(View view) {
            super(view);
        }

        /**
         * Loads the sender before drawing its portrait. It then shows the send status in the
         * optional loading view and formats createAt into the optional time view.
         */
        public void bindCommon(Message message) {
            User sender = message.getSender();
            sender.load();
            Fragment fragment = ChatFragment.this;
            this.portraitView.loadAuthor(Glide.with(fragment), sender);
            Loading loading = this.loading;
            if (loading != null) {
                // Status 0 stops and hides the indicator. Status 1 shows a running accent-coloured
                // indicator starting at progress 0. Status 2 shows a stopped, full indicator in
                // the alert colour. Any other value leaves the indicator as it was.
                int status = message.getStatus();
                if (status != 0) {
                    if (status == 1) {
                        loading.setVisibility(0);
                        this.loading.setProgress(0.0f);
                        Loading loading2 = this.loading;
                        loading2.setForegroundColor(fragment.getResources().getColor(R.color.colorAccent, null));
                        this.loading.start();
                    } else if (status == 2) {
                        loading.setVisibility(0);
                        this.loading.stop();
                        this.loading.setProgress(1.0f);
                        Loading loading4 = this.loading;
                        loading4.setForegroundColor(fragment.getResources().getColor(R.color.alertImportant, null));
                    }
                } else {
                    loading.stop();
                    this.loading.setVisibility(8);
                }
                // The portrait accepts clicks, and so can trigger a resend, only for status 2.
                // This is set only when the loading view exists.
                this.portraitView.setEnabled(status == 2);
            }
            TextView textView = this.txtTime;
            if (textView != null) {
                textView.setText(DateTimeUtil.getTime(fragment.requireContext(), message.getCreateAt()));
            }
        }

        /**
         * Needs the loading view, so layouts without it never resend. The item is rebound only
         * when presenter.reSend returns true.
         */
        @OnClick(R.id.img_portrait)
        public void onRePushClick() {
            if (this.loading == null || !ChatFragment.this.presenter.reSend((Message) data)) {
                return;
            }
            onRePush((Message) data);
        }

        public void onRePush(Message message) {
            // 重新发送中：立刻显示发送的状态
            updateData(message);
        }
    }

    public final class MessageAdapter extends RecyclerAdapter<Message> {
        /**
         * Returns a layout id as the view type: type 2 gives the pic layouts, 3 the file layouts,
         * 4 the audio layouts, and 1 or any other value the text layouts. The right-hand variant
         * is chosen when the sender id equals the account's userId, so a type 3 message from
         * another user gives cell_chat_file_left.
         */
        @Override
        public int getItemViewType(Message message) {
            boolean equals = Objects.equals(message.getSender().getId(), Account.getInstance().userId);
            int type = message.getType();
            if (type != 1) {
                if (type == 2) {
                    return equals ? R.layout.cell_chat_pic_right : R.layout.cell_chat_pic_left;
                } else if (type == 3) {
                    return equals ? R.layout.cell_chat_file_right : R.layout.cell_chat_file_left;
                } else if (type != 4) {
                    if (!equals) {
                        return R.layout.cell_chat_text_left;
                    }
                } else {
                    return equals ? R.layout.cell_chat_audio_right : R.layout.cell_chat_audio_left;
                }
            } else if (!equals) {
                return R.layout.cell_chat_text_left;
            }
            return R.layout.cell_chat_text_right;
        }

        public MessageAdapter() {
        }

        /**
         * Reverses getItemViewType by matching pairs of layout ids. Any id that does not match,
         * including both text layouts, gets a TextHolder.
         */
        @Override
        public RecyclerAdapter.AdapterViewHolder<Message> onCreateViewHolder(View view, int i) {
            if (i != R.layout.cell_chat_audio_left && i != R.layout.cell_chat_audio_right) {
                if (i != R.layout.cell_chat_file_left && i != R.layout.cell_chat_file_right) {
                    if (i != R.layout.cell_chat_pic_left && i != R.layout.cell_chat_pic_right) {
                        return new TextHolder(view);
                    }
                    return new PicHolder(view);
                }
                return new FileHolder(view);
            }
            return new AudioHolder(view);
        }
    }

    /**
     * The file layouts receive only the common binding of portrait, status and time.
     */
    public final class FileHolder extends BaseHolder {
        public FileHolder(View view) {
            super(view);
        }

        @Override
        public final void onBind(Message message) {
            super.bindCommon(message);
        }
    }
}
