/*
 * Lets the signed-in user edit portrait, sex, name, location, birthday and intro, starting from
 * the stored Account user. Each field opens its own picker or dialog and writes the choice back
 * into a view. Sex is the exception and lives only in the male flag, and the portrait goes through
 * a gallery pick and a square crop before its file path is kept in portraitPath. Submit reads
 * everything back and passes it to the presenter's update, which answers through showLoading,
 * showError and onUpdateSuccess to lock and unlock the controls.
 */
package shanks.scgl.frags.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lljjcoder.citypickerview.model.CityBean;
import com.lljjcoder.citypickerview.model.ProvinceBean;
import com.lljjcoder.citypickerview.widget.CityConfig;
import com.lljjcoder.citypickerview.widget.CityPickerView;
import com.lljjcoder.citypickerview.widget.OnCityItemClickListener;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;


import shanks.scgl.factory.presenter.BaseContract;


import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.user.UpdateInfoContract;
import shanks.scgl.factory.presenter.user.UpdateInfoPresenter;
import shanks.scgl.frags.assist.GalleryFragment;
import shanks.scgl.frags.assist.TextInputFragment;
import shanks.scgl.utils.RegexUtil;


/**
 * 修改个人信息的Fragment
 */
public class UpdateInfoFragment extends BaseFragment<UpdateInfoContract.Presenter>
        implements UpdateInfoContract.View {

    // 当前的剪切图片路径
    public String portraitPath;
    /**
     * Starts as true, is overwritten from the stored user in onViewCreated and is flipped on each
     * tap of the sex icon; submit reads the sex only from here.
     */
    public boolean male = true;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.loading)
    Loading loading;

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        // 初始化Toolbar的图标和标题
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(R.string.label_update_info_tips);

        // 设置返回按钮事件
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // 获取个人信息
        User user = Account.getInstance().getUser();
        imgPortrait.setup(Glide.with(this), user.getPortrait());
        // Assigns male and refreshes the icon in one step, so the flag and the icon start out in
        // agreement.
        updateSexIcon(male = user.isMan());
        txtName.setText(user.getName());
        // An empty or null value leaves the view's existing text unchanged, and that text is what
        // submit reads if the field is never edited.
        if (!TextUtils.isEmpty(user.getLocation())) {
            txtLocation.setText(user.getLocation());
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            txtBirthday.setText(user.getBirthday());
        }
        if (!TextUtils.isEmpty(user.getIntro())) {
            txtIntro.setText(user.getIntro());
        }
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // 显示对话框
        GalleryFragment dialog = new GalleryFragment();
        dialog.setSelectedListener(new GalleryFragment.OnSelectedListener() {
            @Override
            public final void onSelectedImage(String path) {
                // Crop options: toolbar and status bar colours from the theme, and JPEG output at
                // quality 96.
                Bundle options = new Bundle();
                options.putInt("com.yalantis.ucrop.ToolbarColor",
                        getResources().getColor(R.color.colorPrimary, null));
                options.putInt("com.yalantis.ucrop.StatusBarColor",
                        getResources().getColor(R.color.colorPrimaryDark, null));
                options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                options.putInt("com.yalantis.ucrop.CompressionQuality", 96);

                // 清空头像缓存目录
                File dir = new File(Application.instance.getCacheDir(), "portrait");
                // The portrait cache folder is created if needed and emptied before each crop, so
                // only the newest cropped file stays on disk.
                dir.mkdirs();
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }

                // 创建目的目标
                File dest = new File(dir, SystemClock.uptimeMillis() + ".jpg").getAbsoluteFile();
                // 创建源目标
                Uri src = Uri.fromFile(new File(path));
                // The output file is named after the uptime in milliseconds, e.g. 123456.jpg, so
                // each crop writes a fresh file into the emptied folder.
                Uri destUri = Uri.fromFile(dest);

                // 启动剪切界面
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putParcelable("com.yalantis.ucrop.InputUri", src);
                extras.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
                // An aspect of 1.0 by 1.0 forces a square crop, and the result is capped at 720 by
                // 720 pixels.
                extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                extras.putInt("com.yalantis.ucrop.MaxSizeX", 720);
                extras.putInt("com.yalantis.ucrop.MaxSizeY", 720);
                extras.putAll(options);
                ComponentActivity activity = requireActivity();
                intent.setClass(activity, UCropActivity.class);
                intent.putExtras(extras);
                // Request code 69 is the value onActivityResult checks to recognise the crop
                // result.
                activity.startActivityForResult(intent, 69);
            }
        });
        dialog.show(getChildFragmentManager(), GalleryFragment.class.getName());
    }

    @OnClick(R.id.txt_name)
    public void onNameClick() {
        final TextInputFragment dialog = new TextInputFragment();
        dialog.setTitle(R.string.label_name_tips);
        dialog.setContent(txtName.getText().toString());
        dialog.setTextChangeListener(new TextInputFragment.TextChangeListener() {
            @Override
            public final void onTextChanged(String text) {
                // Accepts 2 to 6 characters that RegexUtil.isChinese approves, so a one-character
                // name is rejected. On a rejection the error is shown and the dialog stays open
                // for another try.
                if (text.length() < 2 || text.length() > 6 || !RegexUtil.isChinese(text)) {
                    showError(R.string.data_account_register_invalid_parameter_name);
                } else {
                    txtName.setText(text);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getChildFragmentManager(), TextInputFragment.class.getName());
    }

    @OnClick(R.id.txt_location)
    public void onLocationClick() {
        // 获取当前的文本
        String text = txtLocation.getText().toString().trim();
        // Default picker position, used when the view is empty or its text is not two
        // space-separated parts.
        String province = "浙江", city = "杭州";
        if (!TextUtils.isEmpty(text) && text.contains(" ")) {
            String[] textArr = text.split(" ");
            // Only a two-part value is parsed, with the suffixes 省 and 市 stripped, so "X省 Y市"
            // gives province X and city Y.
            if (textArr.length == 2) {
                province = textArr[0].replace("省", "");
                city = textArr[1].replace("市", "");
            }
        }

        CityConfig config = new CityConfig.Builder(requireActivity())
                .titleTextSize(16)
                .titleTextColor("#353535")
                .confirmTextColor("#353535")
                .cancelTextColor("#334d64")
                .textColor("#334d64")
                .province(province)
                .city(city)
                .visibleItemsCount(6)
                .provinceCyclic(true)
                .cityCyclic(true)
                .showBackground(false)
                .itemPadding(8)
                .build();
        CityPickerView picker = new CityPickerView(config);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public final void onSelected(ProvinceBean selectProvince, CityBean selectCity) {
                // Both beans must be present; the result is written as province, a space and city,
                // the same shape the parser above splits.
                if (selectProvince != null && selectCity != null) {
                    String location = selectProvince.getName() + " " + selectCity.getName();
                    txtLocation.setText(location);
                }
            }
        });
        picker.showCityPicker();
    }

    @OnClick(R.id.txt_intro)
    public void onIntroClick() {
        final TextInputFragment dialog = new TextInputFragment();
        dialog.setTitle(R.string.label_intro_tips);
        dialog.setMulti(true);
        dialog.setContent(txtIntro.getText().toString());
        dialog.setTextChangeListener(new TextInputFragment.TextChangeListener() {
            @Override
            public final void onTextChanged(String text) {
                txtIntro.setText(text);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), TextInputFragment.class.getName());
    }

    @OnClick(R.id.txt_birthday)
    public void onBirthdayClick() {
        // 获取当前的文本
        String text = txtBirthday.getText().toString();
        // Picker defaults, used when no valid birthday is shown.
        int year = 1990, month = 1, day = 1;
        if (!TextUtils.isEmpty(text) && text.contains("-")) {
            String[] textArr = text.split("-");
            // "1995-7-3" gives 1995, 7 and 3. A parse failure stops at the failing part, so parts
            // already read keep their values and the rest stay at the defaults: "1995-x-3" gives
            // 1995, 1, 1.
            if (textArr.length == 3) {
                try {
                    year = Integer.parseInt(textArr[0]);
                    month = Integer.parseInt(textArr[1]);
                    day = Integer.parseInt(textArr[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        DatePickerDialog dialog = new DatePickerDialog(requireContext(), R.style.AppTheme_Dialog_Alert, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is subtracted when opening and added
                // here. A shown 7 opens as 6, and a chosen 6 is written back as 7. Month and day
                // are not zero-padded.
                String birth = year + "-" + (month + 1) + "-" + dayOfMonth;
                txtBirthday.setText(birth);
            }
        }, year, month - 1, day);
        dialog.show();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // portraitPath is null unless a crop succeeded since the fragment was created, so an
        // unchanged portrait reaches the presenter as null.
        String name = txtName.getText().toString();
        String intro = txtIntro.getText().toString();
        String location = txtLocation.getText().toString();
        String birthday = txtBirthday.getText().toString();
        ((UpdateInfoContract.Presenter) presenter).update(portraitPath, intro, male, birthday, name, location);
    }

    @OnClick(R.id.img_sex)
    public void onSexClick() {
        male = !male;
        updateSexIcon(male);
    }

    public final void updateSexIcon(boolean isMan) {
        // The icon drawable and the background level follow the same choice: level 0 for man and 1
        // for woman.
        Drawable sex = getResources().getDrawable(isMan ? R.drawable.ic_sex_man : R.drawable.ic_sex_woman);
        imgSex.setImageDrawable(sex);
        imgSex.getBackground().setLevel(isMan ? 0 : 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result with request code 69, the code used to launch the crop.
        // The output Uri's path becomes portraitPath, and the preview is loaded from it
        // centre-cropped.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // 拿到剪切后的数据Uri
            Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null) {
                this.portraitPath = uri.getPath();
                RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                RequestBuilder<Bitmap> loaded = builder.load(uri);
                RequestBuilder<Bitmap> request = "android.resource".equals(uri.getScheme())
                        ? loaded
                        : loaded;

                ((RequestBuilder<Bitmap>) request.centerCrop())
                        .into(imgPortrait);
            }
        } else if (resultCode == 96) {
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_update_info;
    }

    @Override
    public final UpdateInfoContract.Presenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    public final void showLoading() {
        // Disables only the portrait, the sex icon and the submit button, so the text fields stay
        // tappable while the update runs.
        super.showLoading();
        loading.start();
        imgPortrait.setEnabled(false);
        imgSex.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void showError(@StringRes int str) {
        // The name dialog also calls this for local validation errors; there it simply re-enables
        // controls that were never locked.
        super.showError(str);
        loading.stop();
        imgPortrait.setEnabled(true);
        imgSex.setEnabled(true);
        btnSubmit.setEnabled(true);
    }

    @Override
    public final void onUpdateSuccess() {
        // Re-enables the same controls showLoading disabled and reports success, and the edited
        // values stay in the views.
        loading.stop();
        imgPortrait.setEnabled(true);
        imgSex.setEnabled(true);
        btnSubmit.setEnabled(true);
        Application.showToast(R.string.data_rsp_error_account_update_success);
    }

}
