package shanks.scgl.frags.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;

/**
 * Binds ShelveFragment's views. All five are required, so each id must exist in the fragment's
 * layout with the cast type.
 */
public class ShelveFragment_ViewBinding implements Unbinder
{
  public ShelveFragment_ViewBinding(ShelveFragment paramShelveFragment, View paramView)
  {
    paramShelveFragment.layAppBar = Utils.findRequiredView(paramView, R.id.appBar, "field 'layAppBar'");
    paramShelveFragment.toolbar = Utils.castView(Utils.findRequiredView(paramView, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The portrait serves as both the imgPortrait field and the click target for onPortraitClick.
    // The other views get no listeners here.
    View localView = Utils.findRequiredView(paramView, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    paramShelveFragment.imgPortrait = Utils.castView(localView, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    localView.setOnClickListener(new ShelvePortraitClickListener(paramShelveFragment));
    paramShelveFragment.emptyView = Utils.castView(Utils.findRequiredView(paramView, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    paramShelveFragment.recyclerView = Utils.castView(Utils.findRequiredView(paramView, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind()
  {
  }
}
