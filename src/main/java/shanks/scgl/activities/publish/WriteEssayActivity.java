/*
 * Edits a short text post with up to three images, published under a type read from the bundle
 * that also picks the screen title. initData asks the presenter to load the essay id; the result
 * arrives through onDraftLoaded as a JSON draft or through onWeiboLoaded as a stored Weibo, and
 * either one fills the editor and replaces imagePaths. Leaving through toolbar navigation or the
 * back key saves the current text and images as a draft under the essay id. Publishing reuses the
 * loaded Weibo's anthology or asks the user to pick one, then sends id, text, images, app version
 * code, type and anthology id to the presenter.
 */
package shanks.scgl.activities.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.weibo.WriteEssayContract;
import shanks.scgl.factory.presenter.weibo.WriteEssayPresenter;

import java.util.LinkedList;
import java.util.List;

import shanks.scgl.factory.data.helper.DraftHelper;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.factory.Factory;

import shanks.scgl.frags.assist.GalleryFragment;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthsFragment;

import shanks.scgl.factory.utils.AndroidUtil;

public class WriteEssayActivity extends BaseActivity<WriteEssayContract.Presenter> implements WriteEssayContract.View {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.img_1)
    SquareImageView img1;
    @BindView(R.id.img_2)
    SquareImageView img2;
    @BindView(R.id.img_3)
    SquareImageView img3;

    /**
     * Image paths in slot order (img1, img2, img3); it is replaced wholesale when a draft or Weibo
     * is loaded.
     */
    public List<String> imagePaths = new LinkedList<>();

    public String essayId;
    /**
     * Read from "ESSAY_TYPE" with 2 as the default; it picks the title in initWidget and is passed
     * unchanged to the presenter.
     */
    public int essayType;
    /**
     * Set by onWeiboLoaded and null until then; it decides whether onPublishClick needs the
     * anthology picker.
     */
    public Weibo weibo;
    private static final int DEFAULT_ID = 0;

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The draft is written before finish so the text survives leaving by the toolbar arrow.
        toolbar.setNavigationOnClickListener(v -> {
            saveEssayDraft();
            finish();
        });
    }

    @Override
    public final WriteEssayContract.Presenter createPresenter() {
        return new WriteEssayPresenter(this);
    }

    @Override
    public final boolean readArguments(Bundle args) {
        essayId = args.getString("ESSAY_ID");
        essayType = args.getInt("ESSAY_TYPE", 2);
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_write_essay;
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        // Type 6 shows the feedback label, type 3 shows label_standard_4, and every other value,
        // including the default 2, shows the essay label.
        if (essayType == 6)
            setTitle(R.string.label_feedback);
        else
            setTitle(essayType == 3 ? R.string.label_standard_4 : R.string.label_essay);
    }

    @Override
    public final void initData() {
        presenter.loadFromLocal(essayId);
    }

    @Override
    public final void onDraftLoaded(Draft draft) {
        hideLoading();
        if (draft == null)
            return;
        // The draft body is EssayContent JSON in the form saveEssayDraft writes; an empty body
        // returns early and leaves the editor blank.
        String j = draft.getContent();
        if (TextUtils.isEmpty(j))
            return;
        EssayContent essayContent = Factory.getGson().fromJson(j, EssayContent.class);
        editContent.setText(essayContent.getContent());
        imagePaths = essayContent.getImagePaths();
        refreshImages();
    }

    @Override
    public final void onWeiboLoaded(Weibo weibo) {
        hideLoading();
        if (weibo == null)
            return;
        this.weibo = weibo;
        // A Weibo without essay content is still stored in this.weibo, so its anthology can be
        // reused on publish.
        EssayContent essayContent = weibo.getEssayContent();
        if (essayContent == null)
            return;
        editContent.setText(essayContent.getContent());
        imagePaths = essayContent.getImagePaths();
        refreshImages();
    }

    public final void saveEssayDraft() {
        EssayContent content = new EssayContent();
        content.setContent(editContent.getText().toString());
        content.setImagePaths(imagePaths);
        // Serialized with the shared Gson instance and stored under essayId with the kind "ESSAY";
        // onDraftLoaded reads the same JSON shape back.
        DraftHelper.save(essayId, Factory.getGson().toJson(content), "ESSAY");
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick() {
        Weibo weibo = this.weibo;
        // A loaded Weibo that already belongs to an anthology publishes straight there; otherwise
        // the picker publishes only for a non-null choice and dismisses in both cases.
        if (weibo != null && weibo.getAnth() != null) {
            publish(this.weibo.getAnth().getId());
        } else {
            AnthsFragment frag = new AnthsFragment();
            String holder = Account.getInstance().userId;
            frag.configure(holder, DEFAULT_ID, null,
                    anthology -> {
                        if (anthology != null) publish(anthology.getId());
                        frag.dismiss();
                    });
            frag.show(getSupportFragmentManager(), "AnthsFragment");

        }
    }

    @OnClick(R.id.img_1)
    public void onImg1Click() {
        // Slot n (0-based) opens the picker while size <= n, so only the first free slot can add;
        // a filled slot opens the remove menu for its index.
        if (imagePaths.size() == 0) {
            openImagePicker();
        } else {
            showImageMenu(0);
        }
    }

    @OnClick(R.id.img_2)
    public void onImg2Click() {
        if (imagePaths.size() <= 1) {
            openImagePicker();
        } else {
            showImageMenu(1);
        }
    }

    @OnClick(R.id.img_3)
    public void onImg3Click() {
        if (imagePaths.size() <= 2) {
            openImagePicker();
        } else {
            showImageMenu(2);
        }
    }

    public final void showImageMenu(int index) {
        String[] images = getResources().getStringArray(R.array.dialog_publish_img);
        new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                .setItems(images, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            if (index < imagePaths.size()) {
                                imagePaths.remove(index);
                                refreshImages();
                            }
                            break;
                    }
                })
                .show();
    }

    /**
     * Shows each filled slot plus one empty slot after it and hides the rest; with two images,
     * img3 becomes visible as the empty add slot.
     */
    public final void refreshImages() {
        if (imagePaths.size() == 0) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            loadImage("", img1);
        } else if (imagePaths.size() == 1) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.INVISIBLE);
            loadImage(imagePaths.get(0), img1);
            loadImage("", img2);
        } else if (imagePaths.size() == 2) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            loadImage(imagePaths.get(0), img1);
            loadImage(imagePaths.get(1), img2);
            loadImage("", img3);
        } else if (imagePaths.size() == 3) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            loadImage(imagePaths.get(0), img1);
            loadImage(imagePaths.get(1), img2);
            loadImage(imagePaths.get(2), img3);
        }
    }

    public final void loadImage(String path, SquareImageView v) {
        v.setup(com.bumptech.glide.Glide.with(this), R.drawable.default_holder_add, path, 1);
    }

    public final void openImagePicker() {
        GalleryFragment frag = new GalleryFragment();
        frag.setSelectedListener(picked -> {
            // Empty picks and paths already in the list are dropped, so one file cannot take two
            // slots.
            if (!TextUtils.isEmpty(picked) && !imagePaths.contains(picked)) {
                imagePaths.add(picked);
                refreshImages();
            }
        });
        frag.show(getSupportFragmentManager(), GalleryFragment.class.getName());
    }

    public final void publish(String anthId) {
        // Disabled so a second tap cannot publish twice; showError re-enables it and success
        // closes the screen.
        btnPublish.setEnabled(false);

        String content = editContent.getText().toString();
        // The installed app's version code is sent along with the essay id, text, images, type and
        // chosen anthology id.
        presenter.publish(essayId, content, imagePaths, AndroidUtil.getAppVersionCode(this), essayType, anthId);
    }

    @Override
    public final void onPublishSucceed() {
        hideLoading();
        Application.showToast(R.string.prompt_publish_succeed);
        finish();
    }

    @Override
    public final void showError(int code) {
        super.showError(code);
        // After the base error handling the button is re-enabled so the user can try again.
        btnPublish.setEnabled(true);
    }

    public static void launch(int type, Context context, String essayId) {
        // The extras use the same keys readArguments reads, so the type and essay id set here
        // become essayType and essayId.
        Intent intent = new Intent(context, WriteEssayActivity.class);
        intent.putExtra("ESSAY_ID", essayId);
        intent.putExtra("ESSAY_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Leaving by the back key saves the same draft as the toolbar navigation path.
        saveEssayDraft();
    }
}
