package shanks.scgl.frags.panel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import k1.c_2;

import shanks.scgl.R;

public class FaceHolder_ViewBinding implements Unbinder {
  public FaceHolder_ViewBinding(FaceHolder target, View source) {
    // Fills imgFace from the view with id img_face inside source.
    target.imgFace = c_2.a(c_2.b(source, R.id.img_face, "field 'imgFace'"), R.id.img_face, "field 'imgFace'", ImageView.class);
  }
}
