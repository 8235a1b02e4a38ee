package shanks.scgl.frags.book;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

/**
 * A tapped rhyme of the book grid: the host shows the characters of that rhyme.
 */
public class BookItemClickListener implements RecyclerAdapter.ItemClickListener<BookFragment.BookItem> {
    public final BookFragment fragment;

    public BookItemClickListener(BookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BookFragment.BookItem item, RecyclerAdapter.AdapterViewHolder<BookFragment.BookItem> holder) {
        fragment.listener.onItemSelected(item.entry);
    }
}
