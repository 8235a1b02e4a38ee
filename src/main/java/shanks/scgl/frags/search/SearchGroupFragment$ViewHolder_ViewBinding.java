package shanks.scgl.frags.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import h1.c_2;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class SearchGroupFragment$ViewHolder_ViewBinding implements Unbinder {
  public SearchGroupFragment$ViewHolder_ViewBinding(SearchGroupFragment.ViewHolder target, View source) {
    target.portraitView = c_2.a(c_2.b(source, R.id.img_portrait, "field 'portraitView'"), R.id.img_portrait, "field 'portraitView'", PortraitView.class);
    target.txtName = c_2.a(c_2.b(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    // The join view is looked up once and reused for both the imgFollow field and the click
    // listener that calls onJoinClick.
    View view = c_2.b(source, R.id.img_join, "field 'imgFollow' and method 'onJoinClick'");
    target.imgFollow = c_2.a(view, R.id.img_join, "field 'imgFollow'", ImageView.class);
    view.setOnClickListener( new JoinClickListener(target));
  }
}
