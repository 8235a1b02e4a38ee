/*
 * Wraps the QQ and WeChat SDK clients in one lazily created shared instance and turns a Weibo post
 * into share requests for QQ, QZone and WeChat. The three share methods derive text the same way:
 * the post content, else its summary, becomes the description; a missing title falls back to the
 * description's first line; newlines are then dropped from the description. QQ and QZone hand a
 * Bundle and the caller's listener to the Tencent client. WeChat loads a thumbnail on a background
 * thread and sends through the IWXAPI client, with no listener.
 */
package shanks.scgl.factory.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.utils.ImagePathUtil;

public class TencentFactory {
    private Tencent tencent;
    private IWXAPI wxAPI;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String WX_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    private static TencentFactory instance;

    /**
     * Creates the single instance on the first call only; contexts passed on later calls are
     * ignored, so both SDK clients keep what the first call gave them.
     */
    public static TencentFactory getInstance(Context context) {
        if (instance == null) {
            instance = new TencentFactory(context);
        }

        return instance;
    }

    private TencentFactory(Context context) {
        // The Tencent client gets the application context, while the WeChat client below receives
        // the context exactly as passed.
        tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        wxAPI = WXAPIFactory.createWXAPI(context, WX_ID);
    }

    public Tencent getTencent() {
        return tencent;
    }

    public IWXAPI getWxApi() {
        return wxAPI;
    }

    /**
     * Starts a QQ login with scope "all" only when no valid session exists; with a valid session
     * nothing happens and the listener receives no callback.
     */
    public void login(Activity activity, IUiListener listener) {
        if (!tencent.isSessionValid()) {
            tencent.login(activity, "all", listener);
        }
    }

    /**
     * Returns without sharing when the post or its content is missing. Otherwise shares as the
     * default QQ type: title, summary, the post page URL built from its id, and one thumbnail URL
     * taken from the content images.
     */
    public void shareToQQ(Activity activity, Weibo weibo, IUiListener listener) {
        if (weibo == null) {
            return;
        }
        OpusContent content = weibo.getOpusContent();
        if (content == null) {
            return;
        }
        String desc = content.getContent();
        if (TextUtils.isEmpty(desc)) {
            desc = weibo.getSummary();
        }
        String title = content.getTitle();
        // 没有标题时取正文第一行作为标题
        if (TextUtils.isEmpty(title)) {
            // Worked example: description "Spring\nsecond line" gives title "Spring"; with no
            // newline the title becomes a single space rather than staying empty.
            int endIndex = desc.indexOf("\n");
            if (endIndex != -1) {
                title = desc.substring(0, endIndex);
            } else {
                title = " ";
            }
        }
        // Newlines are removed, not replaced, so the example description becomes "Springsecond
        // line"; the first line stays in the summary as well.
        desc = desc.replace("\n", "");
        String shareUrl = "http://www.share.example/mobile.php/Public/weibo/id/" + weibo.getId();
        String shareImgUrl = ImagePathUtil.getThumbImageURL(content.getImgs());
        Bundle para=new Bundle();
        para.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        para.putString(QQShare.SHARE_TO_QQ_TITLE,title);
        para.putString(QQShare.SHARE_TO_QQ_SUMMARY,desc);
        para.putString(QQShare.SHARE_TO_QQ_TARGET_URL,shareUrl);
        para.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,shareImgUrl);
        tencent.shareToQQ(activity, para, listener);
    }

    public void shareToQZone(Activity activity, Weibo weibo, IUiListener listener) {
        if (weibo == null) {
            return;
        }
        OpusContent opusContent = weibo.getOpusContent();
        if (opusContent == null) {
            return;
        }
        String desc = opusContent.getContent();
        if (TextUtils.isEmpty(desc)) {
            desc = weibo.getSummary();
        }
        String title = opusContent.getTitle();
        // 没有标题时取正文第一行作为标题
        if (TextUtils.isEmpty(title)) {
            int endIndex = desc.indexOf("\n");
            if (endIndex != -1) {
                title = desc.substring(0, endIndex);
            } else {
                title = " ";
            }
        }
        desc = desc.replace("\n", "");
        String shareUrl = "http://www.share.example/mobile.php/Public/weibo/id/" + weibo.getId();
        // QZone takes the whole list of image URLs rather than the single thumbnail used for QQ,
        // matching the image-text share type set below.
        ArrayList<String> shareImgUrl = ImagePathUtil.getImageURLs(opusContent.getImgs());
        Bundle bundle = new Bundle();

        bundle.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);

        bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, desc);
        bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, shareImgUrl);
        tencent.shareToQzone(activity, bundle, listener);
    }

    /**
     * Shares the post as a WeChat web page; pyq true sends it to the timeline scene, false to a
     * chat session scene.
     */
    public void shareToWeiXin(final Activity context, final Weibo weibo, final boolean pyq) {
        if (weibo == null) {
            return;
        }
        OpusContent opusContent = weibo.getOpusContent();
        if (opusContent == null) {
            return;
        }
        String desc = opusContent.getContent();
        if (TextUtils.isEmpty(desc)) {
            desc = weibo.getSummary();
        }
        String title = opusContent.getTitle();
        // 没有标题时取正文第一行作为标题
        if (TextUtils.isEmpty(title)) {
            int endIndex = desc.indexOf("\n");
            if (endIndex != -1) {
                title = desc.substring(0, endIndex);
            } else {
                title = " ";
            }
        }
        final String content = desc.replace("\n", "");
        final String url ="http://www.share.example/mobile.php/Public/weibo/id/" + weibo.getId();
        final String imgUrl =ImagePathUtil.getThumbImageURL(opusContent.getImgs());
        // The fallback thumbnail is the app logo scaled to 150x150 on the calling thread; the
        // decoded source is recycled right after, since only the scaled copy is used later.
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        final Bitmap thumbBmp =Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
        source.recycle();
        final String finalTitle = title;
        // The download below blocks on future.get(), so building and sending the message runs
        // through Factory.runOnAsync instead of on the calling thread.
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb;
                try {
                    // Centre-cropped to the same 150x150 as the fallback. DATA caches the
                    // original download on disk.
                    FutureTarget<Bitmap> future = Glide.with(context).asBitmap()
                            .load(imgUrl)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .submit(THUMB_SIZE, THUMB_SIZE);
                    // Waits until Glide delivers the bitmap or fails; an ExecutionException or
                    // interrupt swaps in the logo thumbnail, so a message is still sent.
                    thumb = future.get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    // 加载失败时使用默认logo缩略图
                    thumb = thumbBmp;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = finalTitle;
                msg.description = content;
                msg.setThumbImage(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp suffix gives each request its own transaction string.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = pyq ?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
                wxAPI.sendReq(req);
            }
        });
    }
}
