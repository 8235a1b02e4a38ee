/*
 * Fills one anthology grid cell: it sets the name and intro text, then loads the cover through
 * Glide into imgCover, showing a default cover while the image loads.
 */
package shanks.scgl.frags.master;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class AnthViewHolder extends RecyclerAdapter.AdapterViewHolder<Anthology> {

  @BindView(R.id.txt_name)
  TextView txtName;

  @BindView(R.id.txt_intro)
  TextView txtIntro;

  @BindView(R.id.img_cover)
  ImageView imgCover;

  /**
   * Used only for Glide.with; AnthRepoFragment supplies its requireContext() here.
   */
  public final Context context;

  public AnthViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
  }

  @Override
  public void onBind(Anthology data) {
    txtName.setText(data.getName());
    txtIntro.setText(data.getIntro());

    String cover=data.getCover();
    // The style query is appended only to non-empty covers, so a null or empty cover is passed to
    // Glide unchanged instead of becoming a bare query string.
    if (!TextUtils.isEmpty(cover)){
      cover = cover + "?x-oss-process=style/cover";
    }

    // DATA caches the fetched source data on disk rather than the cropped result, and dontAnimate
    // swaps the image in without a transition.
    Glide.with(context)
        .load(cover)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .placeholder(R.drawable.default_anth_cover)
        .centerCrop()
        .dontAnimate()
        .into(imgCover);
  }
}
