/*
 * Binds a ShelveFragment to its layout by id. The app bar, toolbar, portrait, empty view and
 * recycler view are stored on the target's fields, and the portrait also gets a
 * ShelvePortraitClickListener that calls onPortraitClick. findRequiredView throws when an id is
 * missing, and castView throws when a view has another class. ShelveFragment.onViewCreated uses
 * the recycler, empty view, toolbar and portrait, so they must be bound before it runs.
 */
package shanks.scgl.frags.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;

public class ShelveFragment_ViewBinding implements Unbinder
{
  public ShelveFragment_ViewBinding(ShelveFragment target, View source)
  {
    target.layAppBar = Utils.findRequiredView(source, R.id.appBar, "field 'layAppBar'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    view.setOnClickListener(new ShelvePortraitClickListener(target));
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
  }
}
