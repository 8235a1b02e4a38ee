/*
 * Binds the fragment's views from an inflated layout: each required id is looked up under the
 * given root view, cast to its field's type and stored on the fragment, and clickable views get a
 * listener that calls back into the fragment. All lookups run once, in the constructor, so the
 * fragment's fields are set only after it returns. A missing id or a view of the wrong type makes
 * the Utils calls throw, naming the quoted field or method in the message.
 */
package shanks.scgl.frags.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class UpdateInfoFragment_ViewBinding implements Unbinder {
  public UpdateInfoFragment_ViewBinding(UpdateInfoFragment fragment, View view) {

    // Reused for every lookup; it holds only the most recently found view.
    View view1;
    view1 = Utils.findRequiredView(view, R.id.img_sex, "field 'imgSex' and method 'onSexClick'");
    fragment.imgSex = Utils.castView(view1, R.id.img_sex, "field 'imgSex'", ImageView.class);
    // The listener goes on the same view object just stored in imgSex, so clicks on that field's
    // view reach onSexClick.
    view1.setOnClickListener(new SexClickListener(fragment));

    view1 =
        Utils.findRequiredView(view, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    fragment.imgPortrait =
        Utils.castView(view1, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    view1.setOnClickListener(new PortraitClickListener(fragment));

    view1 = Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'");
    fragment.toolbar = Utils.castView(view1, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    view1 = Utils.findRequiredView(view, R.id.txt_name, "field 'txtName'");
    fragment.txtName = Utils.castView(view1, R.id.txt_name, "field 'txtName'", TextView.class);

    view1 = Utils.findRequiredView(view, R.id.txt_location, "field 'txtLocation'");
    fragment.txtLocation =
        Utils.castView(view1, R.id.txt_location, "field 'txtLocation'", TextView.class);

    view1 = Utils.findRequiredView(view, R.id.txt_intro, "field 'txtIntro'");
    fragment.txtIntro = Utils.castView(view1, R.id.txt_intro, "field 'txtIntro'", TextView.class);

    view1 = Utils.findRequiredView(view, R.id.txt_birthday, "field 'txtBirthday'");
    fragment.txtBirthday =
        Utils.castView(view1, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);

    view1 = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    // net.qiujuer.genius.ui.widget.Loading
    fragment.loading = Utils.castView(view1, R.id.loading, "field 'loading'", Loading.class);

    view1 = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    // net.qiujuer.genius.ui.widget.Button
    fragment.btnSubmit =
        Utils.castView(view1, R.id.btn_submit, "field 'btnSubmit'", net.qiujuer.genius.ui.widget.Button.class);
    view1.setOnClickListener(new UpdateInfoSubmitClickListener(fragment));

    // The lay_ rows have no field on the fragment; they are looked up only to attach click
    // listeners, yet still throw if the layout lacks them.
    view1 = Utils.findRequiredView(view, R.id.lay_name, "method 'onNameClick'");
    view1.setOnClickListener(new NameClickListener(fragment));

    view1 = Utils.findRequiredView(view, R.id.lay_intro, "method 'onIntroClick'");
    view1.setOnClickListener(new IntroClickListener(fragment));

    view1 = Utils.findRequiredView(view, R.id.lay_location, "method 'onLocationClick'");
    view1.setOnClickListener(new LocationClickListener(fragment));

    view1 = Utils.findRequiredView(view, R.id.lay_birthday, "method 'onBirthdayClick'");
    view1.setOnClickListener(new BirthdayClickListener(fragment));
  }


  /**
   * Does nothing, so the fields and listeners set by the constructor remain in place after
   * unbinding.
   */
  @Override
  public void unbind() {

  }
}
