/*
 * Shows the signed-in user's cloud-stored poems as a paged list and drives a bulk download of them
 * from an options-menu item. A CloudStorePresenter fills the adapter and reports the stored count,
 * and scrolling to the end asks it for the next page. Tapping a row opens the poem if a local copy
 * exists, or otherwise queues a download through PoemDispatcher; a long press asks before
 * deleting. DownloadState is shared by the menu handler and the startup check in initData. It
 * picks the menu title from running tasks, leftover PoemDlCache rows and a PageIndex entry, and
 * decides whether a download counts as active. Users without a complete account are sent to the
 * member center instead.
 */
package shanks.scgl.frags.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import shanks.scgl.SCGLPoem;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.cloud.CloudStoreContract;
import shanks.scgl.factory.presenter.cloud.CloudStorePresenter;
import shanks.scgl.factory.presenter.poem.PoemDownloader;
import shanks.scgl.factory.Factory;
import shanks.scgl.utils.DateTimeUtil;
import shanks.scgl.factory.presenter.DownloadTaskCenter;
import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.data.poem.PoemDispatcher;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.utils.CollectionUtil;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activities.social.MemCenterActivity;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.PageIndex;
import shanks.scgl.factory.model.db.scgl.PageIndex_Table;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.PoemDlCache;
import shanks.scgl.factory.persistence.Account;

public class CloudStoreFragment extends BaseFragment<CloudStoreContract.Presenter> implements CloudStoreContract.View<CloudStoreContract.Presenter, PoemCard> {

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.txt_vip_hint)
    TextView txtVipHint;

    /**
     * Assigned in initWidget; the presenter reaches it through getRecyclerAdapter, and
     * onAdapterDataChanged reads its dataList.
     */
    public RecyclerAdapter<PoemCard> adapter;
    /**
     * Captured when the menu is inflated and null until then; refreshDownloadMenu returns false
     * while it is null.
     */
    public MenuItem downloadMenuItem;
    /**
     * Created in initData, so it is null before that runs; the menu handler, the delayed startup
     * check and onDestroy all read it.
     */
    public DownloadState downloadState;

    /**
     * Opens the member center; the same call is made whenever a user without a complete account
     * tries to download.
     */
    @OnClick(R.id.txt_vip_hint)
    public void onHintClick() {

        MemCenterActivity.start(requireContext(), 1);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_cloud_poems;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.menu_cloud, menu);
        downloadMenuItem = menu.findItem(R.id.action_download);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_download) {
            if (Account.getInstance().isComplete()) {
                // A bulk download is started or resumed unless one is already running.
                if (!downloadState.refreshDownloadMenu()) {
                    // The 1000 is passed through as is. Unlike the startup path in initData, this
                    // DownloadStarter runs at once on the current thread instead of being posted.
                    new PoemDownloader().start(1000);
                    new DownloadStarter(downloadState).run();
                }
            } else {
                Application.showToast(R.string.prompt_not_vip);
                MemCenterActivity.start(requireContext(), 1);
            }
        } else if (item.getItemId() == android.R.id.home) {
            // The home/up button closes the hosting activity.
            requireActivity().finish();
        }

        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the state paused so that the one-second check posted in initData schedules no
        // download if it runs after this.
        downloadState.paused = true;
    }

    @Override
    public final CloudStoreContract.Presenter initPresenter() {
        return new CloudStorePresenter(this);
    }

    @Override
    public final void initWidget(View view) {
        super.initWidget(view);

        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new LMRecyclerAdapter<PoemCard>(){
            @Override
            public int getItemLayout(PoemCard data) {
                return R.layout.cell_cloud_poem_list;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<PoemCard> createHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Fires when scrolling stops and the list cannot move further down, meaning the
                // last row is reached, and asks the presenter for the next page.
                if (state == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1))
                    presenter.load();
            }
        });

        // Set Adapter Listener
        adapter.listener = new RecyclerAdapter.ItemClickListener<PoemCard>() {
            @Override
            public void onItemClick(PoemCard data, RecyclerAdapter.AdapterViewHolder holder) {

                // A local copy decides the path: if one exists the poem opens directly, otherwise
                // it is fetched from the cloud.
                Poem poem = PoemHelper.findFromLocal(data.getId());
                if (poem != null) {
                    Folder folder = poem.getFolder();
                    // The folder's fields are loaded from the database before its name is read for
                    // the poem arguments.
                    folder.load();

                    SCGLPoem poemArgs = new SCGLPoem(requireActivity(), folder.getName(), poem.getId());
                    ((ScglApplication) requireActivity().getApplication()).currentPoem = poemArgs;
                    startActivity(new Intent(requireActivity(), Poem3Activity.class));
                } else {
                    if (Account.getInstance().isComplete()) {
                        Application.showToast(R.string.prompt_synchronizing);

                        // Sync Poem
                        data.setAction(PoemCard.ACTION_DOWNLOAD);
                        PoemDispatcher.instance().dispatch(data);
                    } else {
                        Application.showToast(R.string.prompt_not_vip);
                        MemCenterActivity.start(requireContext(), 1);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(PoemCard data, RecyclerAdapter.AdapterViewHolder holder) {

                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog_Alert);
                builder.setTitle(R.string.prompt_delete_dialog_title);
                builder.setMessage(R.string.prompt_delete_cloud_poem_hint);
                builder.setNegativeButton(R.string.label_cancel, new CancelListener());
                // Deletion is left to ConfirmDeleteListener, which gets this fragment, the pressed
                // row's holder and its card.
                builder.setPositiveButton(R.string.label_ok, new ConfirmDeleteListener(CloudStoreFragment.this, holder, data));
                builder.create().show();

                // Reports the long press as handled.
                return true;
            }
        };

        // The recycler is the view EmptyView hides when there is nothing to show. It is also kept
        // as placeHolderView, which onAdapterDataChanged casts back to EmptyView.
        emptyView.dataViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    public final void initData() {
        presenter.start();

        // Initialize Download State
        downloadState = new DownloadState();
        if (Account.getInstance().isComplete()) {
            // 断点保护
            boolean cont = false;

            // Leftover PoemDlCache rows each hold a card as JSON; they are re-dispatched so that
            // an interrupted bulk download carries on.
            List<PoemDlCache> remains = SQLite.select()
                    .from(PoemDlCache.class)
                    .queryList();

            if (remains.size() != 0) {
                List<PoemCard> cards = new ArrayList<>();
                for (PoemDlCache poem : remains) {
                    PoemCard card = Factory.getGson().fromJson(
                            poem.getContent(), PoemCard.class);
                    // Rows whose content parses to null are skipped, but restored is still set
                    // below if any row exists. For example, two rows with one unreadable dispatch
                    // one card and still mark the state restored.
                    if (card == null) continue;
                    cards.add(card);
                }

                PoemDispatcher.instance().dispatch(CollectionUtil.toArray(cards, PoemCard.class));
                cont = true;
            }

            if (cont)
                downloadState.restored = true;
        }
        // After one second the menu state is checked. If a download counts as active and the
        // fragment is not paused, a DownloadStarter is posted three seconds later, about four
        // seconds after initData. If the menu is still not inflated at that point,
        // refreshDownloadMenu returns false and nothing is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!downloadState.paused && downloadState.refreshDownloadMenu()) {
                    new Handler().postDelayed(new DownloadStarter(downloadState), 3 * 1000);
                }
            }
        }, 1000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu of this fragment
        setHasOptionsMenu(true);

    }

    @Override
    public final RecyclerAdapter<PoemCard> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public final void onCountLoaded(int count) {

        // Chooses the member or non-member label, then fills the label's format argument with
        // count.
        String base = getString(Account.getInstance().isComplete() ? R.string.label_cloud_vip : R.string.label_cloud_not_vip);
        txtVipHint.setText(String.format(base, count));
    }

    /**
     * Any non-empty card list shows the recycler; zero cards shows the empty state.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolderView).showOkOrEmpty(adapter.dataList.size() > 0);
    }

    public static final int defaultPosition = 0;

    /**
     * Row holder for one cloud poem; the matching ViewBinding class fills its annotated view
     * fields.
     */
    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.txt_create_date)
        TextView txtCreateDate;

        @BindView(R.id.img_action)
        ImageView imgAction;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(Object o) {
            PoemCard wrapper = (PoemCard) o;

            txtTitle.setText(wrapper.getTitle());
            // Content is trimmed so that leading or trailing whitespace does not show in the
            // preview.
            txtContent.setText(wrapper.getContent().trim());
            Date createAt = wrapper.getCreateAt();
            // A missing creation date is shown as blank text.
            txtCreateDate.setText(createAt == null ? "" : DateTimeUtil.getDate(createAt));
            // The icon marks rows whose poem already has a local copy, using the same lookup as
            // the click handler.
            imgAction.setImageResource(
                    (PoemHelper.findFromLocal(wrapper.getId()) != null)
                            ? R.drawable.ic_cloud_down
                            : R.drawable.ic_cloud_download);
        }
    }

    /**
     * Holds two flags that, together with the database, decide whether a bulk download is active.
     * restored is set in initData when leftover cache rows were found; paused is set in onDestroy.
     */
    public final class DownloadState {
        public boolean restored, paused;

        DownloadState() {
            restored = paused = false;
        }

        /**
         * Sets the menu title, and returns true only when a download counts as active. The cases
         * are checked in order: a running KEY_STORED_POEM task for this user gives
         * downloading/true, and cache rows with restored set also give downloading/true. Cache
         * rows without restored give continue/false, and a PageIndex row for this key and user
         * gives all downloaded/false. Anything else, including an incomplete account, gives
         * download all/false. For example, three cache rows found at startup show downloading and
         * return true.
         */
        public final boolean refreshDownloadMenu() {
            // Before the menu is inflated there is no title to set, so no download is treated as
            // active.
            if (downloadMenuItem == null) return false;

            if (Account.getInstance().isComplete()) {
                // A download task of the stored poems is already running
                if (DownloadTaskCenter.getTaskCenter().isRunning("KEY_STORED_POEM", Account.getInstance().userId)) {
                    downloadMenuItem.setTitle(R.string.action_downloading);
                    return true;
                }

                boolean cont = SQLite.selectCountOf()
                        .from(PoemDlCache.class)
                        .count() > 0;
                if (cont && restored) {
                    downloadMenuItem.setTitle(R.string.action_downloading);
                    return true;
                }
                if (cont) {
                    downloadMenuItem.setTitle(R.string.action_continue_download);
                    return false;
                }

                boolean indexed = SQLite.select()
                        .from(PageIndex.class)
                        .where(PageIndex_Table.key.eq("KEY_STORED_POEM"))
                        .and(PageIndex_Table.refId.eq(Account.getInstance().userId))
                        .querySingle() != null;

                if (indexed) {
                    downloadMenuItem.setTitle(R.string.action_all_downloaded);
                    return false;
                }
            }
            downloadMenuItem.setTitle(R.string.action_download_all);
            return false;
        }
    }
}
