/*
 * Lists the poems of one folder, found by the name passed in the arguments, next to a side index
 * bar that follows the folder's sort setting. The folder resolved in initArgs feeds the presenter,
 * the toolbar, the index bar choice and the tap handler, so it must be set before createPresenter
 * and onViewCreated run. getRecyclerAdapter exposes the single adapter to the contract.
 * onAdapterDataChanged switches the empty view from its item count. The bar returned by
 * getSideBarView both labels each row's header and scrolls the list when its indicator moves. A
 * tap puts an SCGLPoem on the application and opens Poem3Activity.
 */
package shanks.scgl.frags.poem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglApplication;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.common.widget.sort.AlphaSortView;
import shanks.scgl.common.widget.sort.DateSortView;
import shanks.scgl.common.widget.sort.SideBarView;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.presenter.poem.PoetryContract;
import shanks.scgl.factory.presenter.poem.PoetryPresenter;

/**
 * The poems of one folder (FOLDER_NAME), indexed by pinyin or by month as the folder sorts, with a
 * keyword search. Tapping a poem opens it in the editor.
 */
public class PoetryFragment extends BaseFragment<PoetryContract.Presenter> implements PoetryContract.View {
    Toolbar toolbar;
    EmptyView emptyView;
    RecyclerView recyclerView;
    AlphaSortView alphaSortView;
    DateSortView dateSortView;
    TextView txtIndicator;
    EditText editKeyWord;

    /**
     * Resolved once from FOLDER_NAME; the title, both sort-type checks, the presenter and the tap
     * handler all read it without a null check.
     */
    private Folder folder;
    private RecyclerAdapter<Poem> adapter;

    @Override
    protected void initArgs(Bundle bundle) {
        // Looked up by name through FolderHelper; createPresenter and onViewCreated read this
        // field, so it has to be filled before either of them runs.
        folder = FolderHelper.findByName(bundle.getString("FOLDER_NAME"));
    }

    @Override
    protected PoetryContract.Presenter createPresenter() {
        return new PoetryPresenter(folder, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poetry;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        toolbar.setTitle(folder.getName());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity rather than popping this
                // fragment.
                activity.finish();
            }
        });
        // The folder's sort type decides which index bar is shown.
        boolean byType = folder.getSortType() == Folder.SORT_BY_TYPE;
        // Exactly one of the two bars is visible. getSideBarView makes the same test, so the bar
        // that receives the listener below is always the visible one.
        alphaSortView.setVisibility(byType ? View.VISIBLE : View.GONE);
        dateSortView.setVisibility(byType ? View.GONE : View.VISIBLE);
        getSideBarView().setIndicatorChangedListener(new SideBarView.OnIndicatorChangedListener() {
            @Override
            public void onIndicatorChanged(String indicator, int pos) {
                // An empty indicator hides the floating label; any other text is shown in it.
                if (TextUtils.isEmpty(indicator)) {
                    txtIndicator.setVisibility(View.GONE);
                } else {
                    txtIndicator.setVisibility(View.VISIBLE);
                    txtIndicator.setText(indicator);
                }
                // A pos of -1 skips scrolling, so only the label changes. Any other pos is
                // scrolled to offset 0, which puts that row at the top of the list instead of
                // merely bringing it into view.
                if (pos != -1)
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row uses cell_poem_list, so the list has one view type and holders are all
        // ViewHolder.
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Poem>() {
            @Override
            protected int getItemViewType(int position, Poem poem) {
                return R.layout.cell_poem_list;
            }

            @Override
            protected AdapterViewHolder<Poem> onCreateViewHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        });
        adapter.listener = new RecyclerAdapter.AdapterListener<Poem>() {
            @Override
            public void onItemClick(Poem poem, RecyclerAdapter.AdapterViewHolder<Poem> holder) {
                // The poem is identified by its folder name and id. The Intent below carries no
                // extras, so the poem reaches the editor only through the application's
                // currentPoem field, which is set first.
                SCGLPoem scglPoem = new SCGLPoem(getContext(), folder.getName(), poem.getId());
                ((ScglApplication) activity.getApplication()).currentPoem = scglPoem;
                startActivity(new Intent(getContext(), Poem3Activity.class));
            }
        };
        // The recycler view is bound to the empty view, and the empty view also becomes the base
        // class's loadingView.
        emptyView.bindViews = new View[]{recyclerView};
        loadingView = emptyView;
    }

    @Override
    protected void startPresenter() {
        presenter.start();
    }

    void onSearchClick() {
        // The keyword is passed as typed, untrimmed; an empty box still calls filter.
        presenter.filter(editKeyWord.getText().toString());
    }

    @Override
    public SideBarView getSideBarView() {
        // Same test as in onViewCreated: a type-sorted folder uses the alphabetic bar, any other
        // sort type uses the date bar.
        return folder.getSortType() == Folder.SORT_BY_TYPE ? alphaSortView : dateSortView;
    }

    @Override
    public RecyclerAdapter<Poem> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        // The list shows when the adapter holds at least one poem, the empty state otherwise.
        emptyView.triggerOkOrEmpty(adapter.getItemCount() > 0);
    }

    @Override
    public void onBackupComplete(File file) {
    }

    @Override
    public void onExportComplete(File file) {
    }

    /**
     * A row with an optional index header above the poem's title and content; the three views are
     * looked up once per holder, not on every bind.
     */
    class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Poem> {
        final TextView txtIndexer;
        final TextView txtTitle;
        final TextView txtContent;

        ViewHolder(View root) {
            super(root);
            txtIndexer = root.findViewById(R.id.txt_indexer);
            txtTitle = root.findViewById(R.id.txt_title);
            txtContent = root.findViewById(R.id.txt_content);
        }

        @Override
        protected void onBind(Poem poem) {
            txtTitle.setText(poem.getTitle());
            txtContent.setText(poem.getContent());
            // The visible bar computes the header from the poem and its adapter position. A null
            // result sets the header to GONE so it takes no space; any other string is shown above
            // the title.
            String indexer = getSideBarView().getIndexer(poem, getAdapterPosition());
            txtIndexer.setVisibility(indexer != null ? View.VISIBLE : View.GONE);
            txtIndexer.setText(indexer);
        }
    }
}
