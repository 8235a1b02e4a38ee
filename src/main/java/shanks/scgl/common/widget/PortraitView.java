/*
 * Circular avatar that Glide loads from a URL or from an Author's portrait. The setup overloads
 * forward to loadAuthor and loadUrl, and both end in loadUrl.
 */
package shanks.scgl.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import shanks.scgl.R;
import shanks.scgl.factory.model.Author;

public class PortraitView extends CircleImageView {

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void loadUrl(RequestManager manager,String url){
        // A null URL is replaced by an empty string; only URLs with the in-site prefix get the
        // thumbnail style suffix.
        if (url == null){
            url = "";
        }
        //站内图片地址追加缩略图样式
        else if (url.startsWith("https://m.site.example")){
            url = url + "?x-oss-process=style/thumb";
        }

        RequestBuilder<Drawable> lr = manager
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_portrait)
                .centerCrop();
        // dontAnimate turns off the transition, so the portrait replaces the placeholder without a
        // fade.
        lr.dontAnimate()
            .into(this);
    }

    public final void loadAuthor(RequestManager manager,Author author){
        // A null author returns without loading, so the view keeps whatever image it showed
        // before.
        if (author == null){
            return;
        }
        loadUrl(manager,author.getPortrait());
    }

    public final void setup(RequestManager manager, Author author) {
        loadAuthor(manager, author);
    }

    public final void setup(RequestManager manager, String url) {
        loadUrl(manager, url);
    }
}
