/*
 * Bottom sheet that creates an anthology when anthology is null and edits it otherwise. The caller
 * sets anthology, anthType and resultCallback before showing it, and initWidget fills the form
 * from the given anthology. Tapping the cover opens a gallery picker whose choice goes to a crop
 * screen, and the cropped file's path comes back through onActivityResult into coverPath.
 * Submitting passes the form to the presenter, which answers with onCreateOrUpdateSucceed or
 * showError.
 */
package shanks.scgl.frags.anthology;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.PresenterBottomSheetFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yalantis.ucrop.UCropActivity;

import shanks.scgl.factory.presenter.BaseContract;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.frags.assist.GalleryFragment;

import shanks.scgl.factory.presenter.anthology.AnthEditPresenter;
import shanks.scgl.factory.presenter.anthology.AnthEditContract;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Anthology;

public class AnthEditFragment extends PresenterBottomSheetFragment<AnthEditContract.Presenter>
        implements AnthEditContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_intro)
    EditText editIntro;

    @BindView(R.id.loading)
    Loading loading;

    public int anthType;
    public Anthology anthology;
    public ResultCallback resultCallback;

    /**
     * Stays null until a crop succeeds, so an edit without a new picture sends null as the cover
     * path.
     */
    public String coverPath;

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_bsd_anth_edit;
    }

    @Override
    public final AnthEditContract.Presenter initPresenter() {
        return new AnthEditPresenter(this);
    }

    @Override
    public final void initWidget(View view) {
        super.initWidget(view);

        // The title is the only on-screen difference between create and edit; an existing
        // anthology also seeds the cover and both text fields.
        toolbar.setTitle(anthology == null ? R.string.label_create : R.string.label_edit);

        if (anthology != null) {
            loadCover(anthology.getCover());
            editName.setText(anthology.getName());
            editIntro.setText(anthology.getIntro());
        }
    }

    /**
     * The cast holds because initPresenter builds an AnthEditPresenter.
     */
    @Override
    public final void initData() {
        ((AnthEditPresenter) presenter).start();
    }

    /**
     * DATA caching keeps the source image on disk, and dontAnimate swaps in the loaded cover
     * without a transition.
     */
    public final void loadCover(String path) {
        RequestBuilder<Drawable> option = Glide.with(requireContext()).load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_cover_add);
        option.dontAnimate()
                .into(imgCover);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 69 is the request code used to start the crop screen below, so only its successful
        // result updates the cover; a result code of 96 shows a generic error toast whatever the
        // request.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // 裁剪完成，得到地址
            Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // A missing output uri leaves the previous cover and coverPath as they were.
            if (resultUri != null) {
                coverPath = resultUri.getPath();
                loadCover(coverPath);
            }
        } else if (resultCode == 96) {
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }

    @OnClick(R.id.img_cover)
    public void onCoverClick() {
        GalleryFragment workerFragment = new GalleryFragment();
        // The listener gets the picked image as a file path and turns it into crop settings:
        // toolbar and status bar colors from the theme, JPEG at quality 96, and a 3:2 frame capped
        // at 720 by 480, itself 3:2 since 720 / 480 = 1.5.
        workerFragment.setSelectedListener(uri -> {
            Bundle bundle = new Bundle();
            int primaryColor = getResources().getColor(R.color.colorPrimary, null);
            bundle.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor);
            int primaryDarkColor = getResources().getColor(R.color.colorPrimaryDark, null);
            bundle.putInt("com.yalantis.ucrop.StatusBarColor", primaryDarkColor);
            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 96);

            // destUri wraps the picked file and is passed as the crop input, while outputUri
            // points at the temporary file the crop writes.
            File destFile = Application.getTempImageFile();
            Uri destUri = Uri.fromFile(new File(uri));
            Uri outputUri = Uri.fromFile(destFile);

            Intent intent = new Intent();
            Bundle cropBundle = new Bundle();
            cropBundle.putParcelable("com.yalantis.ucrop.InputUri", destUri);
            cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            cropBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 3);
            cropBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 2);
            cropBundle.putInt("com.yalantis.ucrop.MaxSizeX", 720);
            cropBundle.putInt("com.yalantis.ucrop.MaxSizeY", 480);
            // The style extras are merged into the crop extras so one bundle carries everything
            // the crop screen reads.
            cropBundle.putAll(bundle);

            Activity activity = requireActivity();
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(cropBundle);
            // Started from the host activity with request code 69, the same code onActivityResult
            // checks.
            activity.startActivityForResult(intent, 69);
        });
        workerFragment.show(getParentFragmentManager(), GalleryFragment.class.getName());
    }

    @OnClick(R.id.btn_ok)
    public void onSubmitClick() {
        Loading loading = this.loading;
        // Loading starts and the button is disabled so a second submit waits for the answer;
        // showError undoes both, and success dismisses the sheet instead.
        loading.start();
        btnOk.setEnabled(false);
        // 得到一个Presenter对象，调用创建
        ((AnthEditPresenter) presenter).createOrUpdate(anthology, coverPath, editName.getText().toString(),
                editIntro.getText().toString(), anthType);
    }

    @Override
    public final void onCreateOrUpdateSucceed(Anthology anthology) {
        Application.showToast(R.string.prompt_operation_succeed);

        // The callback is optional; without one the result is only announced by the toast before
        // the sheet closes.
        if (resultCallback != null) {
            resultCallback.onResult(anthology);
        }

        dismiss();
    }

    /**
     * Runs the base error handling first, then stops loading and re-enables the button so the user
     * can retry.
     */
    @Override
    public final void showError(int strRes) {
        super.showError(strRes);
        loading.stop();
        btnOk.setEnabled(true);
    }

    /**
     * Lets the opener receive the saved anthology, created or updated, once the presenter
     * succeeds.
     */
    public interface ResultCallback {
        void onResult(Anthology anthology);
    }
}
