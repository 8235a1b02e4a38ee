package shanks.scgl.frags.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import d2.g_2;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import action.FolderActionListener;
import action.MainMenuCallback;

import helper.BlogSender;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.account.activity.LoginActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.common.widget.LoadingView;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shelve.ShelveActions;
import shelve.ShelvePresenter;
import shelve.ShelveView;

/**
 * Shows Folder items in a three-column grid. Toolbar menu clicks are handed to the hosting
 * activity.
 */
public class ShelveFragment extends BaseFragment
    implements ShelveView {

    public static final int DEFAULT_INDEX;

    @BindView
    EmptyView emptyView;
    @BindView
    PortraitView imgPortrait;
    @BindView
    RecyclerView recyclerView;
    @BindView
    View layAppBar;
    @BindView
    Toolbar toolbar;

    public RecyclerAdapter<Folder> adapter;
    public MainMenuCallback callback;
    public Folder currentFolder;

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        recyclerView.setLayoutManager(new GridLayoutManager(U(), 3));

        // Every item uses the same cell layout, so the item argument is ignored and every holder
        // is a ViewHolder.
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Folder>() {
            @Override
            public final RecyclerAdapter.AdapterViewHolder<Folder> onCreateHolder(View root, int viewType) {
                return new ViewHolder(root);
            }

            @Override
            public final int getItemLayout(Object item) {
                return R.layout.cell_folder_shelve_list;
            }
        });
        // Folders with a null or empty name are ignored on both click and long press.
        adapter.listener = new RecyclerAdapter.ItemClickListener<Folder>() {
            @Override
            public final void onItemClick(Object item, RecyclerAdapter.AdapterViewHolder holder) {
                String string = ((Folder) item).getName();
                if (!TextUtils.isEmpty(string)) {
                    Context S = ShelveFragment.this.S();
                    int defaultId = RepositoryActivity.DEFAULT_ID;
                    Intent intent = new Intent(S, RepositoryActivity.class);
                    // Type 2 and FOLDER_NAME are the only extras passed. The folder name is the
                    // sole key RepositoryActivity receives.
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("FOLDER_NAME", string);
                    S.startActivity(intent);
                }
            }

            @Override
            public final boolean onItemLongClick(Object item, RecyclerAdapter.AdapterViewHolder holder) {
                final Folder folder = (Folder) item;
                if (!TextUtils.isEmpty(folder.getName())) {
                    int defaultIndex = ShelveFragment.DEFAULT_INDEX;
                    String[] stringArray = ShelveFragment.this.Y().getStringArray(R.array.dialog_context_folder_shelve);
                    // FolderActionListener is given this fragment and the pressed folder. The
                    // dialog entries come from the dialog_context_folder_shelve array.
                    new AlertDialog.Builder(ShelveFragment.this.U(), R.style.AppTheme_Dialog_Alert).setItems(stringArray, new FolderActionListener(ShelveFragment.this, folder)).h();
                }
                // Always returns true, even for a folder whose name is empty.
                return true;
            }
        };

        // The empty view treats the recycler as its content and also acts as the loading view.
        // refreshEmptyState casts loadingView back to EmptyView, so both must stay the same
        // object.
        emptyView.contentViews = new View[]{recyclerView};
        loadingView = emptyView;

        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());
        toolbar.inflateMenu(R.menu.menu_main_shelve);
        // Menu clicks go to the host's MainMenuCallback and are always reported as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                callback.onMenuItemClick(item);
                return true;
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_folder_shelve;
    }

    @Override
    public final void loadData() {
        ((ShelveActions) presenter).start();
    }

    @Override
    public final BaseContract.Presenter createPresenter() {
        return new ShelvePresenter(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainMenuCallback, or this cast throws ClassCastException
        // on attach.
        callback = (MainMenuCallback) context;
    }

    @Override
    public final RecyclerAdapter<Folder> getAdapter() {
        return adapter;
    }

    @Override
    public final void refreshEmptyState() {
        // Shows the list when the adapter holds at least one folder, and the empty state
        // otherwise.
        LoadingView view = loadingView;
        ((EmptyView) view).showContentOrEmpty(adapter.items.size() > 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK (-1) result for request 69 is read. Its output URI path becomes the
        // cover of currentFolder, and nothing is uploaded if either the URI or currentFolder is
        // null.
        if (resultCode == -1 && requestCode == 69) {
            Uri uri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null && currentFolder != null) {
                BlogSender.uploadCover(currentFolder, uri.getPath());
            }
        } else if (resultCode == 96) {
            // Result code 96 shows the unknown-error toast, whatever the request code.
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }

    @OnClick
    public void onPortraitClick() {
        // Guests are sent to login. Signed-in users open the master page for their own id with
        // mode 1.
        if (!Account.getInstance().isLogin()) {
            LoginActivity.start(G0());
            return;
        }
        MasterActivity.start(1, U(), Account.getInstance().userId);
    }

    static {
        DEFAULT_INDEX = 0;
    }

    public class ViewHolder
            extends RecyclerAdapter.AdapterViewHolder {

        @BindView
        CircleImageView imgCover;
        @BindView
        TextView txtName;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public final void bind(Object item) {
            Folder folder = (Folder) item;
            // A folder with a null or empty cover loads the default_anth_cover drawable directly.
            // Otherwise the cover string is loaded.
            BaseRequestOptions pb = (RequestBuilder) (!TextUtils.isEmpty(folder.getCover())?
                    (RequestBuilder) Glide.with(ShelveFragment.this).load(folder.getCover())
                            .l(R.drawable.default_anth_cover) : Glide.with(ShelveFragment.this).load(Integer.valueOf(R.drawable.default_anth_cover)))
                    .b();
            ((RequestBuilder) pb.set(g_2.b, Boolean.TRUE))
                    .into(imgCover);
            txtName.setText(folder.getName());
        }
    }

}
