/*
 * Connects FaceHolder's imgFace to the img_face view in the row and clears it again on unbind.
 */
package shanks.scgl.frags.panel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class FaceHolder_ViewBinding implements Unbinder {
  private FaceHolder target;

  public FaceHolder_ViewBinding(FaceHolder target, View source) {
    this.target = target;
    // findRequiredView throws if the row has no img_face view, so the item layout must contain it.
    target.imgFace = Utils.castView(Utils.findRequiredView(source, R.id.img_face, "field 'imgFace'"), R.id.img_face, "field 'imgFace'", ImageView.class);
  }

  @Override
  public void unbind() {
    FaceHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFace = null;
  }
}
