/*
 * Lets the user edit an opus carried by a WeiboCreateModel from the launch bundle, attach up to
 * three images, pick an anthology and hand the model to the presenter to publish. readArguments
 * must find the model, because initWidget copies its OpusContent into the edit fields and initData
 * asks the presenter for stored image paths, which arrive later through onImagesLoaded. The three
 * slot click handlers, the gallery picker, the remove menu and refreshImages all share the
 * imagePaths list, and refreshImages maps its size onto the slot views. Publishing disables the
 * button, writes the fields back into the OpusContent, sets the anthology id and calls the
 * presenter; success closes the screen and an error re-enables the button.
 */
package shanks.scgl.activities.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.weibo.PublishContract;
import shanks.scgl.factory.presenter.weibo.PublishPresenter;

import java.util.LinkedList;
import java.util.List;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.frags.assist.GalleryFragment;

import shanks.scgl.R;
import shanks.scgl.common.widget.SquareImageView;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthsFragment;

public class PublishActivity extends BaseActivity<PublishContract.Presenter>
        implements PublishContract.View {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_author)
    EditText editAuthor;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.img_1)
    SquareImageView img1;
    @BindView(R.id.img_2)
    SquareImageView img2;
    @BindView(R.id.img_3)
    SquareImageView img3;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.txt_rhyme)
    EditText txtRhyme;
    @BindView(R.id.txt_rule)
    EditText txtRule;
    @BindView(R.id.txt_preface)
    EditText txtPreface;
    @BindView(R.id.txt_annotation)
    EditText txtAnnotation;
    @BindView(R.id.txt_create_date)
    EditText txtCreateDate;

    /**
     * Set from the "CREATE_MODEL" parcelable in readArguments; initWidget, initData and
     * submitToAnthology all dereference it without a null check.
     */
    public WeiboCreateModel createModel;
    private static final int DEFAULT_ID = 0;
    /**
     * Taken from createModel in initWidget; stays null when the model carried no content, and
     * submitToAnthology then creates and attaches one.
     */
    public OpusContent opusContent;
    /**
     * Chosen image paths in slot order: index 0 is shown in img1, 1 in img2 and 2 in img3.
     */
    public List<String> imagePaths = new LinkedList<>();


    @Override
    public final void initData() {
        // The paths come back asynchronously through onImagesLoaded, not as a return value.
        presenter.loadImages(createModel.getPoemId(),createModel.getId2());
    }

    @Override
    public final void onImagesLoaded(List<String> imagePaths) {
        // Replaces the list reference, so later picks and removals change the list the presenter
        // supplied.
        this.imagePaths = imagePaths;
        refreshImages();
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        opusContent = createModel.getOpusContent();
        if (opusContent != null) {
            editTitle.setText(opusContent.getTitle());
            editAuthor.setText(opusContent.getAuthor());
            editContent.setText(opusContent.getContent());
            // Title, author and content are always written, but these optional fields are set only
            // when StringUtils reports a non-empty value, so otherwise the field keeps its layout
            // text.
            if (!StringUtils.isEmpty(opusContent.getRhyme()))
                txtRhyme.setText(opusContent.getRhyme());
            if (!StringUtils.isEmpty(opusContent.getRule()))
                txtRule.setText(opusContent.getRule());
            if (!StringUtils.isEmpty(opusContent.getPreface()))
                txtPreface.setText(opusContent.getPreface());
            if (!StringUtils.isEmpty(opusContent.getAnnotation()))
                txtAnnotation.setText(opusContent.getAnnotation());
            if (!StringUtils.isEmpty(opusContent.getCreateDate()))
                txtCreateDate.setText(opusContent.getCreateDate());
        }
    }

    @Override
    public final PublishContract.Presenter createPresenter() {
        return new PublishPresenter(this);
    }

    public final void loadImage(String path, SquareImageView v) {
        // Each slot is loaded through a Glide request bound to this activity, with
        // default_holder_add as the placeholder drawable; refreshImages passes an empty path for
        // the one free slot, whose click opens the picker.
        v.setup(com.bumptech.glide.Glide.with(this), R.drawable.default_holder_add, path, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public final boolean readArguments(Bundle args) {
        // The result is true only when a model was passed under "CREATE_MODEL"; every later step
        // assumes createModel is set.
        createModel = args.getParcelable("CREATE_MODEL");
        return createModel != null;
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick() {
        // If the presenter has a local Weibo that already belongs to an anthology, that anthology
        // is reused and no picker is shown.
        Weibo weibo = presenter.getLocalWeibo();

        if (weibo != null && weibo.getAnth() != null) {
            submitToAnthology(weibo.getAnth().getId());
        } else {
            // Otherwise the current user's anthologies are offered; the callback publishes only
            // for a non-null choice but dismisses the dialog either way.
            AnthsFragment frag = new AnthsFragment();
            String holder = Account.getInstance().userId;
            frag.configure(holder, DEFAULT_ID, null,
                    anthology -> {
                        if (anthology != null) submitToAnthology(anthology.getId());
                        frag.dismiss();
                    });
            frag.show(getSupportFragmentManager(), "AnthsFragment");

        }
    }

    @OnClick(R.id.img_1)
    public void onImg1Click() {
        // Slot n (0-based) opens the picker when size <= n, meaning it is the first free slot, and
        // otherwise shows the menu for image n; with one image, img1 opens the menu for index 0
        // and img2 opens the picker.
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
        // Only menu item 0 acts, removing the image; the bounds check covers the list having
        // shrunk while the dialog was open.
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
     * Shows the filled slots plus one empty slot after them and hides the rest; for size 1, img1
     * shows image 0, img2 shows the empty placeholder and img3 is invisible.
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

    public final void openImagePicker() {
        GalleryFragment frag = new GalleryFragment();
        frag.setSelectedListener(picked -> {
            // Empty picks and paths already in the list are ignored, so one image never fills two
            // slots.
            if (!TextUtils.isEmpty(picked) && !imagePaths.contains(picked)) {
                imagePaths.add(picked);
                refreshImages();
            }
        });
        frag.show(getSupportFragmentManager(), GalleryFragment.class.getName());
    }

    public final void submitToAnthology(String anthId) {
        // Disabled first so repeated taps cannot start a second publish; showError turns it back
        // on, and success closes the activity.
        btnPublish.setEnabled(false);
        // The current text of the edit fields and the image list are written into opusContent just
        // before the model is published; a model that carried none gets a new one.
        if (opusContent == null) {
            opusContent = new OpusContent();
            createModel.setOpusContent(opusContent);
        }
        opusContent.setImagePaths(imagePaths);
        opusContent.setTitle(editTitle.getText().toString());
        opusContent.setAuthor(editAuthor.getText().toString());
        opusContent.setContent(editContent.getText().toString());
        opusContent.setAnnotation(txtAnnotation.getText().toString());
        opusContent.setPreface(txtPreface.getText().toString());
        opusContent.setRhyme(txtRhyme.getText().toString());
        opusContent.setRule(txtRule.getText().toString());
        opusContent.setCreateDate(txtCreateDate.getText().toString());

        // The chosen anthology id goes onto the model after the content is filled in, then the
        // whole model is handed to the presenter.
        createModel.setAnthId(anthId);
        presenter.publish(createModel);
    }

    @Override
    public final void onPublishSucceed() {
        hideLoading();
        Application.showToast(R.string.prompt_publish_succeed);
        finish();
    }

    @Override
    public final void showError(int code) {
        // After the base class handles the error code, the button is re-enabled so the user can
        // retry.
        super.showError(code);
        btnPublish.setEnabled(true);
    }

}
