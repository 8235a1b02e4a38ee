/*
 * Wires an image viewer activity's views. It looks up the scale image, back and download views in
 * the given root and stores the scale view on the activity. It then attaches one debounced click
 * listener per view, each calling the matching activity method. unbind undoes this and can run
 * only once.
 */
package shanks.scgl.activities;

import android.view.View;

import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
    private ImageViewActivity target;
    private View viewImgScaleView;
    private View viewImgBack;
    private View viewImgDownload;

    public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.img_scale_view, "field 'scaleImageView' and method 'onImageClick'");
        target.scaleImageView = Utils.castView(view, R.id.img_scale_view, "field 'scaleImageView'", SubsamplingScaleImageView.class);
        viewImgScaleView = view;
        view.setOnClickListener(new ImageClickListener(target));
        viewImgBack = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        viewImgBack.setOnClickListener(new BackClickListener(target));
        viewImgDownload = Utils.findRequiredView(source, R.id.img_download, "method 'onDownloadClick'");
        viewImgDownload.setOnClickListener(new DownloadClickListener(target));
    }

    @Override
    public void unbind() {
        ImageViewActivity target = this.target;
        // A second unbind throws, since the first one nulled target. Removing the listeners means
        // the views no longer hold the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scaleImageView = null;

        viewImgScaleView.setOnClickListener(null);
        viewImgScaleView = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgDownload.setOnClickListener(null);
        viewImgDownload = null;
    }
}
