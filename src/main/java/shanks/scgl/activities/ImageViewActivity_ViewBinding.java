package shanks.scgl.activities;

import android.view.View;

import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
    public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
        // One lookup serves both the scaleImageView field and the onImageClick listener, so the
        // same view gets both.
        View view = Utils.findRequiredView(source, R.id.img_scale_view, "field 'scaleImageView' and method 'onImageClick'");
        target.scaleImageView = Utils.castView(view, R.id.img_scale_view, "field 'scaleImageView'", SubsamplingScaleImageView.class);
        view.setOnClickListener(new ImageClickListener(target));
        // The back and download views are bound only for clicks and are not kept as fields.
        Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'").setOnClickListener(new BackClickListener(target));
        Utils.findRequiredView(source, R.id.img_download, "method 'onDownloadClick'").setOnClickListener(new DownloadClickListener(target));
    }
}
