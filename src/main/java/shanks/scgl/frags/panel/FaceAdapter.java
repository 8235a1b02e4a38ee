/*
 * Recycler adapter for the built-in faces, where each Face.Bean is shown in a FaceHolder built on
 * the cell_face layout.
 */
package shanks.scgl.frags.panel;

import android.view.View;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.face.Face;

/**
 * 功能描述：系统内置的表情adapter
 */
public class FaceAdapter extends RecyclerAdapter<Face.Bean> {

    public FaceAdapter(List<Face.Bean> dataList, AdapterListener<Face.Bean> listener) {
        super(dataList, listener);
    }

    @Override
    protected AdapterViewHolder<Face.Bean> onCreateViewHolder(View root, int viewType) {
        return new FaceHolder(root);
    }

    @Override
    protected int getItemViewType(int position, Face.Bean faceBean) {
        return R.layout.cell_face;
    }
}
