/*
 * Square image view whose height is measured from the width spec, with a Glide loader that
 * rewrites an image reference into a sized URL before loading. loadImage picks a rewrite rule from
 * the form of the string; setup and loadBanner forward to it, loadBanner with the banner
 * placeholder.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import shanks.scgl.R;

/**
 * 本View基于AppcompatImageView实现长宽相等的ImageView，尺寸由宽度决定
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    /**
     * Both arrays are indexed by size - 1, so size must be 1, 2 or 3 whenever a suffix is needed;
     * other values throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] THUMB_SUFFIXES={
            "?x-oss-process=style/240",
            "?x-oss-process=style/360",
            "?x-oss-process=style/480"
    };
    public static final String[] SIZE_SUFFIXES = {
            "?imageView2/1/w/240/h/240",
            "?imageView2/1/w/360/h/360",
            "?imageView2/1/w/480/h/480"
    };

    public final void loadImage(RequestManager rm,int defRes,String url, int size){
        // Rules are tried in order. Null becomes empty; an in-site image URL gets a thumbnail
        // style; a string containing "max" is prefixed with the uploads path; otherwise a name
        // that splits into exactly five parts on "-" gets the image host prefix and a sized
        // suffix. Anything else loads as given.
        if (url == null){
            url = "";
        }
        //站内图片地址追加缩略图样式
        else if (url.startsWith("https://m.site.example/")) {
           url = url + THUMB_SUFFIXES[size - 1];
        }
        else if (url.contains("max")){
            url = "https://www.site.example/Uploads/Pic/" + url;
        }else{
            String[] parts = url.split("-");
            // For example, a-b-c-d-e with size 2 becomes the host prefix, then a-b-c-d-e, then the
            // 360 suffix, while a-b-c stays unchanged.
            if (parts.length == 5){//以“-”分为5段的图片名
                url = "http://img.site.example/" + url + SIZE_SUFFIXES[size - 1];//使用对应的尺寸
            }
        }

        RequestBuilder<Drawable> lr = rm
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(defRes)
                .centerCrop();
        lr.dontAnimate()
            .into(this);
    }

    public final void setup(RequestManager rm, int defRes, String url, int size) {
        loadImage(rm, defRes, url, size);
    }

    public final void loadBanner(RequestManager rm,String url, int size){
        loadImage(rm,R.drawable.default_banner,url,size);
    }

    /**
     * Passing the width spec as the height spec makes the height follow the same constraints as
     * the width.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //长宽都采用与宽度一样的设定
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
