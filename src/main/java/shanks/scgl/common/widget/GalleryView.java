/*
 * Grid of the device's images, four per row, where a tap toggles selection. setup starts a loader
 * through the caller's LoaderManager. GalleryLoaderCallbacks then queries the media store newest
 * first, keeps the paths that still exist as files in images, builds the folder filter list,
 * applies the current filter and hands the filters to the listener. filter copies the matching
 * part of images into the adapter, and ImageViewHolder draws each cell's shade and check box from
 * its selected flag. selectedItems carries over between loads because SelectedImage compares by
 * path.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.io.File;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;

public class GalleryView extends RecyclerView {

    public static final int LOADER_ID = 0;
    public final int loaderId = LOADER_ID;
    /**
     * Null means no folder restriction. filter sets it, and onLoadFinished reuses it so that a
     * reload keeps the chosen folder.
     */
    private String filterFolder;
    public final GalleryLoaderCallbacks loaderCallbacks = new GalleryLoaderCallbacks();
    public final ImageAdapter adapter = new ImageAdapter();
    public GalleryListener listener;
    /**
     * Holds the selection in tap order, and getSelectedPaths returns paths in this order. add,
     * remove and contains match by SelectedImage.equals, which compares only the path.
     */
    public final LinkedList<SelectedImage> selectedItems = new LinkedList<>();
    public final ArrayList<SelectedImage> images = new ArrayList<>();
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        setAdapter(adapter);
        // A click selects or unselects the image; the listener hears the new count.
        adapter.listener = new RecyclerAdapter.AdapterListenerImpl<SelectedImage>(){
            @Override
            public void onItemClick(SelectedImage data,int position){
                // The flag on the item drives the shade and check box when notifyItemChanged
                // rebinds the cell; remove finds the entry by path equality.
                data.selected = !data.selected;
                if (data.selected) selectedItems.add(data);
                else selectedItems.remove(data);
                adapter.notifyItemChanged(position);
                if (listener != null){
                    listener.onSelectedCountChanged(selectedItems.size());
                }
            }
        };
    }

    public void setListener(GalleryListener listener){
        this.listener = listener;
    }

    /**
     * Starts loading the device's images; the listener hears the folders and the selection.
     */
    public void setup(LoaderManager loaderManager, GalleryListener listener) {
        // The listener is stored before initLoader so that onLoadDone from this load reaches it.
        this.listener = listener;
        loaderManager.initLoader(loaderId, null, loaderCallbacks);
    }

    /**
     * Shows only the images of the named folder; the first filter (all images) shows them all.
     */
    public void filter(String folder) {
        // Passing the localized all-images label resets the filter to null. Any other string is
        // matched against folder names; for example, filter("Camera") shows only images whose
        // parent directory is named Camera, and a name with no images gives an empty grid.
        filterFolder = getContext().getString(R.string.label_gallery_all).equals(folder) ? null : folder;
        List<SelectedImage> shown = new ArrayList<>();
        for (SelectedImage image : images) {
            if (filterFolder == null || filterFolder.equals(folderOf(image.path))) shown.add(image);
        }
        adapter.replace(shown);
    }

    /**
     * Returns only the parent directory's own name; for example, /sdcard/DCIM/Camera/a.jpg gives
     * Camera. Same-named directories in different places therefore share one filter, and a path
     * with no parent gives the empty string.
     */
    private static String folderOf(String path) {
        File parent = new File(path).getParentFile();
        return parent == null ? "" : parent.getName();
    }

    //清空列表数据
    public static void clearSelection(GalleryView gv){
        // Passes null to the adapter's replace. selectedItems and images are not touched, so
        // getSelectedPaths still returns the earlier selection.
        gv.adapter.replace(null);
    }

    //获取被选中项目的路径列表
    public String[] getSelectedPaths(){
        String[] paths = new String[selectedItems.size()];
        int i = 0;
        for (SelectedImage image : selectedItems){
            paths[i] = image.path;
            i++;
        }
        return paths;
    }

    public interface GalleryListener {
        void onSelectedCountChanged(int count);
        void onLoadDone(List<String> filters);
    }

    public static final class SelectedImage{
        public String path;
        public boolean selected;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj){
                return true;
            }
            if (obj == null || getClass() != obj.getClass()){
                return false;
            }
            SelectedImage img = (SelectedImage) obj;
            // equals and hashCode use only path and ignore selected, so contains and remove on
            // selectedItems find an image whatever its flag is.
            return path != null?path.equals(img.path):img.path == null;
        }

        @Override
        public int hashCode() {
            return path != null? path.hashCode():0;
        }
    }

    public final class GalleryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public final String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};

        @NonNull
        @Override
        public final Loader<Cursor> onCreateLoader(int id, @Nullable android.os.Bundle args) {
            // projection[2] is DATE_ADDED, so sorting it descending makes images, and the filter
            // list built from them, newest first.
            return new CursorLoader(getContext(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null,
                    projection[2] + " DESC");
        }

        /**
         * Lists the images that still exist on disk, newest first.
         */
        @Override
        public final void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            // images is rebuilt from scratch on each delivery; each selected flag is restored from
            // selectedItems rather than carried over from the old objects.
            images.clear();
            if (data != null && data.moveToFirst()) {
                int pathIndex = data.getColumnIndexOrThrow(projection[1]);
                do {
                    String path = data.getString(pathIndex);
                    // Rows with a null path, or whose file no longer exists on disk, are skipped.
                    if (path != null && new File(path).exists()) {
                        SelectedImage image = new SelectedImage();
                        image.path = path;
                        image.selected = selectedItems.contains(image);
                        images.add(image);
                    }
                } while (data.moveToNext());
            }
            // the filters: all images, then each folder that holds some
            List<String> filters = new ArrayList<>();
            filters.add(getContext().getString(R.string.label_gallery_all));
            for (SelectedImage image : images) {
                String folder = folderOf(image.path);
                // Index 0 holds the all-images label. Each folder then appears once, in the order
                // its newest image appears.
                if (!filters.contains(folder)) filters.add(folder);
            }
            // With no folder chosen this passes the all-images label, which filter turns back into
            // null; otherwise the previously chosen folder is applied to the new data.
            filter(filterFolder == null ? filters.get(0) : filterFolder);
            if (listener != null) listener.onLoadDone(filters);
        }

        @Override
        public final void onLoaderReset(@NonNull Loader<Cursor> loader) {
            adapter.replace(null);
        }

    }

    public final class ImageAdapter extends RecyclerAdapter<SelectedImage> {

        @Override
        public final int getLayoutId(SelectedImage item) {
            return R.layout.cell_galley;
        }

        @Override
        public final AdapterViewHolder<SelectedImage> createHolder(View view,int viewType) {
            return new ImageViewHolder(view);
        }
    }

    public final class ImageViewHolder extends RecyclerAdapter.AdapterViewHolder<SelectedImage> {
        public final ImageView image;
        public final CheckBox checkBox;
        public final View shade;

        @Override
        public final void onBind(SelectedImage data) {
            //图片加载
            Glide.with(getContext())
                    .load(data.path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.color.grey_200)
                    .into(image);
            // The shade and the check box both follow data.selected, so the rebind after a toggle
            // in onItemClick updates them together.
            shade.setVisibility(data.selected?VISIBLE:INVISIBLE);//选中来控制阴影
            checkBox.setChecked(data.selected);//复选框
            checkBox.setVisibility(VISIBLE);
        }

        public ImageViewHolder(View itemView){
            super(itemView);
            image = itemView.findViewById(R.id.imgImage);
            shade = itemView.findViewById(R.id.viewShade);
            checkBox = itemView.findViewById(R.id.cbSelect);
        }
    }
}
