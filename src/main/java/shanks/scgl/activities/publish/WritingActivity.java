/*
 * Edits a blog's title and rich-text rows, first loading them from the local draft or the stored
 * weibo for blogId, and saves them back as a Gson-serialized BlogContent draft. Publishing needs
 * an anthology: the loaded weibo's if it has one, otherwise one picked in AnthsFragment. The
 * title, rows, app version code, blog type and anthology id then go to the presenter. The publish
 * button stays disabled from the request until success finishes the screen or an error re-enables
 * it.
 */
package shanks.scgl.activities.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;
import shanks.scgl.common.widget.richtext.RichEditText;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.DraftHelper;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.weibo.WritingContract;
import shanks.scgl.factory.presenter.weibo.WritingPresenter;
import shanks.scgl.factory.utils.AndroidUtil;
import shanks.scgl.frags.anthology.AnthsFragment;
import shanks.scgl.frags.assist.GalleryFragment;

/**
 * Editor for a blog: a title and rich-text rows (text and images). The draft is saved whenever
 * the screen is left through back or the toolbar's navigation, as WriteEssayActivity does.
 */
public class WritingActivity extends BaseActivity<WritingContract.Presenter> implements WritingContract.View {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.rich_edit)
    RichEditText richEdit;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    public String blogId;
    public int blogType;
    /**
     * Set only by onWeiboLoaded; onPublishClick reuses its anthology instead of asking the user.
     */
    public Weibo weibo;
    private static final int DEFAULT_ID = 0;

    /**
     * The word count of the rows goes to the toolbar's title (RichEditText.EditWatcher).
     */
    public static class WritingWordCountListener implements RichEditText.WordCountListener {
        public WritingActivity activity;
    }

    /**
     * The extras use the keys that readArguments reads back.
     */
    public static void start(int type, Context context, String blogId) {
        Intent intent = new Intent(context, WritingActivity.class);
        intent.putExtra("BLOG_ID", blogId);
        intent.putExtra("BLOG_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean readArguments(Bundle args) {
        // Without extras a blog gets id "0" and type 8, so the drafts of all such blogs are saved
        // under the same id "0".
        blogId = args.getString("BLOG_ID", "0");
        blogType = args.getInt("BLOG_TYPE", 8);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing;
    }

    @Override
    protected WritingContract.Presenter createPresenter() {
        return new WritingPresenter(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Leaving by the toolbar saves the draft before finishing, as back does.
        toolbar.setNavigationOnClickListener(v -> {
            saveBlogDraft();
            finish();
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle(R.string.label_flower_2);
        // The listener reaches this activity through the field set here, before richEdit is given
        // it.
        WritingWordCountListener listener = new WritingWordCountListener();
        listener.activity = this;
        richEdit.setup(listener);
    }

    @Override
    protected void initData() {
        presenter.loadFromLocal(blogId);
    }

    @Override
    public void onDraftLoaded(Draft draft) {
        hideLoading();
        // A missing or empty draft leaves the editor blank; otherwise the content is the JSON that
        // saveBlogDraft writes.
        if (draft == null || TextUtils.isEmpty(draft.getContent())) return;
        showBlog(Factory.getGson().fromJson(draft.getContent(), BlogContent.class));
    }

    @Override
    public void onWeiboLoaded(Weibo weibo) {
        hideLoading();
        if (weibo == null) return;
        this.weibo = weibo;
        showBlog(weibo.getBlogContent());
    }

    private void showBlog(BlogContent content) {
        if (content == null) return;
        editTitle.setText(content.getTitle());
        // Rows are set only when there are some, so an empty list leaves the editor's rows as they
        // were.
        if (content.getItems() != null && content.getItems().size() > 0)
            richEdit.setData(content.getItems());
    }

    public final void saveBlogDraft() {
        BlogContent content = new BlogContent();
        content.setTitle(editTitle.getText().toString());
        content.setItems(richEdit.getItems());
        // Saved under blogId with type "BLOG", in the form that onDraftLoaded parses back.
        DraftHelper.save(blogId, Factory.getGson().toJson(content), "BLOG");
    }

    @OnClick(R.id.btn_image)
    public void onImageClick() {
        new GalleryFragment().setSelectedListener(path -> {
            // An empty or null path inserts nothing.
            if (!TextUtils.isEmpty(path)) richEdit.insertImage(path);
        }).show(getSupportFragmentManager(), GalleryFragment.class.getName());
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick() {
        // Reuses the loaded weibo's anthology, else the user picks one.
        if (weibo != null && weibo.getAnth() != null) {
            publish(weibo.getAnth().getId());
        } else {
            AnthsFragment frag = new AnthsFragment();
            frag.configure(Account.getInstance().userId, DEFAULT_ID, null, anthology -> {
                // A null pick publishes nothing, but the dialog closes either way.
                if (anthology != null) publish(anthology.getId());
                frag.dismiss();
            });
            frag.show(getSupportFragmentManager(), "AnthsFragment");
        }
    }

    public final void publish(String anthId) {
        // Stays disabled until showError re-enables it or success finishes the screen, so one tap
        // sends one request.
        btnPublish.setEnabled(false);
        presenter.publish(blogId, editTitle.getText().toString(), richEdit.getItems(),
                AndroidUtil.getAppVersionCode(this), blogType, anthId);
    }

    @Override
    public void onPublishSucceed() {
        hideLoading();
        Application.showToast(R.string.prompt_publish_succeed);
        finish();
    }

    @Override
    public void showError(int code) {
        super.showError(code);
        // Re-enables the button that publish disabled, so the user can try again.
        btnPublish.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The draft is saved after super has begun finishing; the views are still in place, so
        // their text can still be read.
        saveBlogDraft();
    }
}
