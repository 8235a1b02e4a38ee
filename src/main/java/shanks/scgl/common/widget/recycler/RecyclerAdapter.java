/*
 * A RecyclerView adapter over a mutable list whose item view type is a layout resource id.
 * onCreateViewHolder inflates that layout, passes the root down a chain of holder-factory hooks,
 * tags the root with the holder and makes the adapter its click and long-click listener. Binding
 * stores the item in the holder and calls its bind and onBind. Holders keep a link back to the
 * adapter, so a holder can replace or remove its own row through update and remove, which look up
 * its current adapter position. Click events go to the first non-null of three listener fields.
 */
package shanks.scgl.common.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import shanks.scgl.R;

/**
 * The one list adapter of the app. The view type of an item is its layout id; the layout is
 * inflated here and handed to the holder factory. The hooks go by several names in the screens
 * (getItemLayout, getLayout, newViewHolder, ...); each default hands on to the next name.
 */
public class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.AdapterViewHolder<Data>>
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * items and dataList are the same list object; a list passed to the constructor is kept as it
     * is, so changes made here show in the caller's list and the other way round.
     */
    public final List<Data> items;
    public final List<Data> dataList;
    public AdapterListener<Data> listener;
    public AdapterListener<Data> itemClickListener;
    public AdapterListener<Data> itemListener;

    public RecyclerAdapter() {
        this(null);
    }

    public RecyclerAdapter(AdapterListener<Data> listener) {
        this(new ArrayList<Data>(), listener);
    }

    public RecyclerAdapter(List<Data> dataList, AdapterListener<Data> listener) {
        this.items = dataList != null ? dataList : new ArrayList<Data>();
        this.dataList = this.items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type goes through the chain of layout hooks down to getLayout; a subclass
        // overrides any one of them, and one that overrides none gets an IllegalStateException.
        return getItemViewType(position, items.get(position));
    }

    protected int getItemViewType(int position, Data data) {
        return getItemViewType(data);
    }

    protected int getItemViewType(Data data) {
        return getItemLayout(data);
    }

    protected int getItemLayout(Data data) {
        return getItemLayoutId(data);
    }

    protected int getItemLayoutId(Data data) {
        return getLayoutId(data);
    }

    protected int getLayoutId(Data data) {
        return getLayout(data);
    }

    protected int getLayout(Data data) {
        throw new IllegalStateException("no layout for " + data);
    }

    @Override
    public AdapterViewHolder<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout id, so every view type reaching here must be one;
        // attaching to parent is left to the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        AdapterViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        // The tag is how onClick and onLongClick find the holder of a clicked root; setting
        // adapter lets the holder's update and remove reach this list.
        root.setTag(R.id.tag_recycler_holder, holder);
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);
        holder.adapter = this;
        return holder;
    }

    protected AdapterViewHolder<Data> onCreateViewHolder(View root, int viewType) {
        return createViewHolder(root, viewType);
    }

    protected AdapterViewHolder<Data> createViewHolder(View root, int viewType) {
        return newViewHolder(root, viewType);
    }

    protected AdapterViewHolder<Data> newViewHolder(View root, int viewType) {
        return onCreateHolder(root, viewType);
    }

    protected AdapterViewHolder<Data> onCreateHolder(View root, int viewType) {
        return createHolder(root, viewType);
    }

    protected AdapterViewHolder<Data> createHolder(View root, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder<Data> holder, int position) {
        // holder.data is set before bind, so code in onBind can also read the item from the
        // holder.
        Data data = items.get(position);
        holder.data = data;
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCount() {
        return getItemCount();
    }

    public List<Data> getItems() {
        return items;
    }

    public void add(Data data) {
        items.add(data);
        // Notifies only the appended position: adding to a list of 4 items notifies position 4.
        notifyItemInserted(items.size() - 1);
    }

    public void add(Collection<Data> dataList) {
        // A null or empty collection changes nothing and notifies nothing; otherwise the inserted
        // range starts at the old size.
        if (dataList != null && dataList.size() > 0) {
            int start = items.size();
            items.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void replace(Collection<Data> dataList) {
        items.clear();
        if (dataList != null) items.addAll(dataList);
        notifyDataSetChanged();
    }

    public void update(Data data, AdapterViewHolder<Data> holder) {
        // The position is -1 when the holder has no current place in the adapter, for example
        // after its row was removed; such calls do nothing.
        int pos = holder.getAdapterPosition();
        if (pos >= 0) {
            items.set(pos, data);
            notifyItemChanged(pos);
        }
    }

    public void remove(AdapterViewHolder<Data> holder) {
        int pos = holder.getAdapterPosition();
        if (pos >= 0) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    private AdapterListener<Data> currentListener() {
        // Order of precedence: listener, then itemClickListener, then itemListener; null when all
        // three are null.
        return listener != null ? listener : itemClickListener != null ? itemClickListener : itemListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        AdapterViewHolder<Data> holder = (AdapterViewHolder<Data>) v.getTag(R.id.tag_recycler_holder);
        AdapterListener<Data> l = currentListener();
        if (l != null && holder != null) {
            int pos = holder.getAdapterPosition();
            // The item is read from items at the holder's current position rather than from
            // holder.data, and a click on a row without a position is dropped.
            if (pos >= 0) l.onItemClick(items.get(pos), holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onLongClick(View v) {
        AdapterViewHolder<Data> holder = (AdapterViewHolder<Data>) v.getTag(R.id.tag_recycler_holder);
        AdapterListener<Data> l = currentListener();
        if (l != null && holder != null) {
            int pos = holder.getAdapterPosition();
            if (pos >= 0) return l.onItemLongClick(items.get(pos), holder);
        }
        // false leaves the long click unconsumed, also when there is no listener or holder.
        return false;
    }

    public interface AdapterListener<Data> {
        default void onItemClick(Data data, AdapterViewHolder<Data> holder) {
        }

        default boolean onItemLongClick(Data data, AdapterViewHolder<Data> holder) {
            return false;
        }
    }

    public interface ItemClickListener<Data> extends AdapterListener<Data> {
    }

    public interface ItemListener<Data> extends AdapterListener<Data> {
    }

    /**
     * For listeners that want the position rather than the holder.
     */
    public abstract static class AdapterListenerImpl<Data> implements AdapterListener<Data> {
        @Override
        public void onItemClick(Data data, AdapterViewHolder<Data> holder) {
            // Passes the holder's current adapter position, which is -1 when the row has none.
            onItemClick(data, holder.getAdapterPosition());
        }

        public void onItemClick(Data data, int position) {
        }
    }

    public abstract static class AdapterViewHolder<Data> extends RecyclerView.ViewHolder {
        public Data data;
        protected Unbinder unbinder;
        RecyclerAdapter<Data> adapter;

        public AdapterViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the subclass's annotated view fields to itemView; the returned
            // unbinder is kept in the holder.
            unbinder = ButterKnife.bind(this, itemView);
        }

        protected void bind(Data data) {
            onBind(data);
        }

        protected void onBind(Data data) {
        }

        public void update(Data data) {
            if (adapter != null) adapter.update(data, this);
        }

        public void updateData(Data data) {
            update(data);
        }

        public void deleteData() {
            if (adapter != null) adapter.remove(this);
        }

        public void remove() {
            deleteData();
        }
    }
}
