/*
 * Recycler adapter for a list of Weibo posts. It picks one of three cell layouts from the post
 * type and opens the detail screen when a row is clicked. getItemViewType returns a layout id, and
 * onCreateItemView maps that same id back to its holder, so the two methods have to change
 * together. Every holder gets the move listener passed to the constructor.
 */
package shanks.scgl.frags.social;

import android.view.View;

import shanks.scgl.R;
import shanks.scgl.activities.detail.WeiboActivity;
import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.utils.ScglUtil;

public class WeiboAdapter extends LMRecyclerAdapter<Weibo> {

    /**
     * Handed unchanged to each holder that onCreateItemView builds.
     */
    private BaseViewHolder.MoveListener onMoveClickListener;

    public WeiboAdapter(BaseViewHolder.MoveListener listener) {
        onMoveClickListener = listener;
    }

    @Override
    protected int getItemViewType(int position, Weibo data) {
        // Blog is tested before opus; a type that matches neither falls through to the essay
        // layout.
        if (ScglUtil.isBlog(data.getType()))
            return R.layout.cell_blog_list;
        else if (ScglUtil.isOpus(data.getType()))
            return R.layout.cell_opus_list;
        return R.layout.cell_essay_list;
    }

    @Override
    protected RecyclerAdapter.AdapterViewHolder<Weibo> onCreateItemView(View root, int viewType) {
        // viewType here is the layout id from getItemViewType, so each branch mirrors one branch
        // there.
        if (R.layout.cell_blog_list == viewType)
            return new BlogViewHolder(root.getContext(), root, onMoveClickListener);
        else if (R.layout.cell_opus_list == viewType)
            return new OpusViewHolder(root.getContext(), root, onMoveClickListener);
        return new EssayViewHolder(root.getContext(), root, onMoveClickListener);
    }

    @Override
    public void onClick(View v) {
        // The holder is read from a tag on the clicked view.
        RecyclerAdapter.AdapterViewHolder holder = (RecyclerAdapter.AdapterViewHolder) v.getTag(R.id.tag_recycler_holder);
        int pos = holder.getAdapterPosition();
        // A negative adapter position means the holder is no longer bound to an item, so the click
        // is ignored rather than indexing dataList.
        if (pos < 0)
            return;
        Weibo weibo = dataList.get(pos);
        // The detail screen gets the post id and type, and learns whether the current account owns
        // the post by comparing the owner id with Account.getUserId().
        WeiboActivity.launch(
                v.getContext(),
                weibo.getId(),
                weibo.getOwner().getId().equals(Account.getUserId()),
                weibo.getType());
    }

}
