/*
 * Binds one face cell: it takes a Face.Bean and loads the bean's preview into the cell's imgFace
 * with Glide, as a bitmap.
 */
package shanks.scgl.frags.panel;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.face.Face;

public class FaceHolder extends RecyclerAdapter.AdapterViewHolder<Face.Bean> {
    @BindView(R.id.img_face)
    ImageView imgFace;

    public FaceHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Face.Bean data) {
        // A null bean leaves the cell as it was.
        if (data ==null)
            return;
        Object preview = data.preview;
        // Only an Integer preview (which Glide loads as a resource id) or a String preview is
        // loaded; any other type leaves imgFace unchanged.
        if ((preview instanceof Integer) || (preview instanceof String)) {
            Glide.with(imgFace.getContext())
                    .asBitmap()
                    .load(data.preview)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imgFace);
        }
    }
}
