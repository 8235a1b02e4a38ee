/*
 * Adds one footer row after the data rows whose text follows the load status; the footer exists
 * for every status but DONE. showLoadStatus adds, changes or removes that row with the matching
 * notify call, while getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder treat
 * any position from items.size() on as the footer. Item holders still come from the base factory
 * chain, which here ends at onCreateItemView.
 */
package shanks.scgl.common.widget.recycler;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.R;

/**
 * A RecyclerAdapter with a load-more footer row after the items: it shows "loading", "load
 * failed" or "no more" as the presenter reports, and is gone once a page has loaded (DONE).
 */
public class LMRecyclerAdapter<Data> extends RecyclerAdapter<Data> {
    public enum STATUS {LOADING, ERROR, NONE, DONE}

    private static final int TYPE_FOOTER = R.id.tag_recycler_footer;
    private STATUS status = STATUS.DONE;

    public LMRecyclerAdapter() {
        super();
    }

    public LMRecyclerAdapter(AdapterListener<Data> listener) {
        super(listener);
    }

    /**
     * Compares footer presence before and after the change to choose the notify call: DONE to
     * LOADING inserts at items.size(), LOADING to ERROR changes it, ERROR to DONE removes it, and
     * DONE to DONE notifies nothing.
     */
    public void showLoadStatus(STATUS status) {
        boolean had = hasFooter();
        this.status = status;
        if (had && hasFooter()) notifyItemChanged(items.size());
        else if (had) notifyItemRemoved(items.size());
        else if (hasFooter()) notifyItemInserted(items.size());
    }

    public STATUS getLoadStatus() {
        return status;
    }

    private boolean hasFooter() {
        return status != STATUS.DONE;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the base lookup, so items.get is never called past the end of the list.
        if (position >= items.size()) return TYPE_FOOTER;
        return super.getItemViewType(position);
    }

    @Override
    public AdapterViewHolder<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) return super.onCreateViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // 12 dp in pixels: on a density of 3.0 that is 36 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        return new FooterHolder<>(footer);
    }

    @Override
    protected AdapterViewHolder<Data> createHolder(View root, int viewType) {
        // Ends the base holder chain at onCreateItemView; without an override there, every item
        // view type throws.
        return onCreateItemView(root, viewType);
    }

    protected AdapterViewHolder<Data> onCreateItemView(View root, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder<Data> holder, int position) {
        if (holder instanceof FooterHolder) {
            TextView text = (TextView) holder.itemView;
            text.setText(status == STATUS.LOADING ? R.string.label_load_more_loading
                    : status == STATUS.ERROR ? R.string.label_load_more_error
                    : R.string.label_load_more_none);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    private static class FooterHolder<Data> extends AdapterViewHolder<Data> {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
