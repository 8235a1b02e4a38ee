/*
 * Shows folders as a three-column grid and routes taps from it to other screens. FolderPresenter,
 * made by createPresenter and started from loadData, reaches the grid through getRecyclerAdapter
 * and onAdapterDataChanged. Both rely on onViewCreated having built the adapter and set
 * loadingView. A tap on a named folder opens RepositoryActivity and a long press opens a folder
 * action dialog; toolbar items go to the MainTrigger host captured in onAttach. onActivityResult
 * applies a returned crop image as the cover of currentFolder.
 */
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

import de.hdodenhof.circleimageview.CircleImageView;

import android.graphics.drawable.Drawable;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;


import shanks.scgl.R;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.common.widget.LoadingView;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.factory.presenter.poem.FolderContract;
import shanks.scgl.factory.presenter.poem.FolderPresenter;

public class ShelveFragment extends BaseFragment<FolderContract.Presenter>
    implements FolderContract.View {

    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_INDEX;

    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.img_portrait)
    PortraitView imgPortrait;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.appBar)
    View layAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public RecyclerAdapter<Folder> adapter;
    /**
     * The host activity, cast in onAttach; every toolbar menu click is passed to it.
     */
    public MainTrigger callback;
    /**
     * The folder a returned crop result is applied to; while it is null, onActivityResult skips
     * the cover update.
     */
    public Folder currentFolder;

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        // The adapter is also kept in a field because getRecyclerAdapter and onAdapterDataChanged
        // read it. Every item uses the same cell layout, so viewType is not consulted.
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Folder>() {
            @Override
            public final RecyclerAdapter.AdapterViewHolder<Folder> onCreateHolder(View root, int viewType) {
                return new ViewHolder(root);
            }

            @Override
            public final int getItemLayout(Folder item) {
                return R.layout.cell_folder_shelve_list;
            }
        });
        adapter.listener = new RecyclerAdapter.ItemClickListener<Folder>() {
            @Override
            public final void onItemClick(Folder item, RecyclerAdapter.AdapterViewHolder<Folder> holder) {
                String string = item.getName();
                // TextUtils.isEmpty covers both null and "", so unnamed folders do nothing on tap;
                // otherwise RepositoryActivity gets TYPE 2 and the folder name as extras.
                if (!TextUtils.isEmpty(string)) {
                    Context S = ShelveFragment.this.requireActivity();
                    Intent intent = new Intent(S, RepositoryActivity.class);
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("FOLDER_NAME", string);
                    S.startActivity(intent);
                }
            }

            @Override
            public final boolean onItemLongClick(Folder item, RecyclerAdapter.AdapterViewHolder<Folder> holder) {
                final Folder folder = item;
                // Unnamed folders get no dialog, but the method still returns true, so every long
                // press is consumed. For a named folder, the dialog lists the
                // dialog_context_folder_shelve entries, and FolderActionListener handles the
                // choice with this fragment and folder.
                if (!TextUtils.isEmpty(folder.getName())) {
                    String[] stringArray = ShelveFragment.this.getResources().getStringArray(R.array.dialog_context_folder_shelve);
                    new AlertDialog.Builder(ShelveFragment.this.requireContext(), R.style.AppTheme_Dialog_Alert).setItems(stringArray, new FolderActionListener(ShelveFragment.this, folder)).show();
                }
                return true;
            }
        };

        // The empty view treats the recycler as its content and also acts as the loading view.
        // onAdapterDataChanged casts loadingView back to EmptyView, so both must stay the same
        // object.
        emptyView.contentViews = new View[]{recyclerView};
        loadingView = emptyView;

        // Glide.with(this) ties the portrait request to this fragment's lifecycle.
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());
        toolbar.inflateMenu(R.menu.menu_main_shelve);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Returning true marks every item as handled here; the host decides what the item
                // does.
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
        presenter.start();
    }

    @Override
    public final FolderContract.Presenter createPresenter() {
        return new FolderPresenter(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainTrigger, or this cast throws ClassCastException
        // on attach.
        callback = (MainTrigger) context;
    }

    @Override
    public final RecyclerAdapter<Folder> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public final void onAdapterDataChanged() {
        // With at least one folder the grid is shown; with size 0 the empty state is shown.
        LoadingView view = loadingView;
        ((EmptyView) view).showContentOrEmpty(adapter.items.size() > 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode -1 with requestCode 69 is read as a crop. The path of the uCrop output
        // Uri becomes currentFolder's cover, and a missing Uri or unset folder skips it.
        if (resultCode == -1 && requestCode == 69) {
            Uri uri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null && currentFolder != null) {
                FolderHelper.updateCover(currentFolder, uri.getPath());
            }
        } else if (resultCode == 96) {
            // Reached for any other result whose resultCode is 96; all remaining results are
            // ignored.
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }

    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // Guests go to AccountActivity; a signed-in user opens MasterActivity with 1 and their own
        // user id.
        if (!Account.getInstance().isLogin()) {
            AccountActivity.start(requireContext());
            return;
        }
        MasterActivity.start(1, requireContext(), Account.getInstance().userId);
    }

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The holder is inner, not static, so bind can pass the fragment to Glide. Its two views are
     * filled by ShelveFragment$ViewHolder_ViewBinding.
     */
    public class ViewHolder
            extends RecyclerAdapter.AdapterViewHolder<Folder> {

        @BindView(R.id.img_cover)
        CircleImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public final void bind(Folder folder) {
            // A folder with a cover path loads that path, with the default cover as its
            // placeholder. With no cover, the default drawable itself is loaded, so both branches
            // end in the same centered, unanimated crop into imgCover.
            RequestBuilder<Drawable> pb = !TextUtils.isEmpty(folder.getCover())?
                    Glide.with(ShelveFragment.this).load(folder.getCover())
                            .placeholder(R.drawable.default_anth_cover) : Glide.with(ShelveFragment.this).load(Integer.valueOf(R.drawable.default_anth_cover));
            pb.centerCrop().dontAnimate()
                    .into(imgCover);
            txtName.setText(folder.getName());
        }
    }

}
