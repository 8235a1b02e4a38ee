package shanks.scgl.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The faces (emoticons) of posts, comments and chats. A face is written in the text as its key
 * in brackets, e.g. "[smile]", and drawn from the image assets/face/smile.png. decode (also
 * show, toSpannable) puts the images over the keys of a text.
 */
public class Face {
    private static final String DIR = "face";
    private static final Pattern KEY = Pattern.compile("\\[([^\\[\\]\\s]+)]");
    private static Map<String, Bean> faces;

    /**
     * One face: its key as written in text, and its image (an asset path for Glide).
     */
    public static class Bean {
        public final String key;
        public final Object preview;
        final String asset;

        Bean(String name, String asset) {
            this.key = "[" + name + "]";
            this.asset = asset;
            this.preview = "file:///android_asset/" + asset;
        }
    }

    private static synchronized Map<String, Bean> faces(Context context) {
        if (faces == null) {
            faces = new HashMap<>();
            try {
                String[] files = context.getAssets().list(DIR);
                if (files != null) {
                    for (String file : files) {
                        int dot = file.lastIndexOf('.');
                        if (dot <= 0) continue;
                        Bean bean = new Bean(file.substring(0, dot), DIR + "/" + file);
                        faces.put(bean.key, bean);
                    }
                }
            } catch (IOException ignored) {
                // no face assets
            }
        }
        return faces;
    }

    /**
     * All faces, for the face panel.
     */
    public static List<Bean> all(Context context) {
        List<Bean> list = new ArrayList<>(faces(context).values());
        Collections.sort(list, (a, b) -> a.key.compareTo(b.key));
        return list;
    }

    /**
     * Puts the image of every known face key in the text, sized to size pixels.
     */
    public static Spannable decode(TextView target, Spannable spannable, int size) {
        if (target == null || spannable == null) return spannable;
        Context context = target.getContext();
        Map<String, Bean> known = faces(context);
        if (known.isEmpty()) return spannable;
        Matcher matcher = KEY.matcher(spannable);
        while (matcher.find()) {
            Bean bean = known.get(matcher.group());
            if (bean == null) continue;
            Drawable drawable = load(context, bean, size);
            if (drawable == null) continue;
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Spannable show(TextView target, Spannable spannable, int size) {
        return decode(target, spannable, size);
    }

    public static Spannable toSpannable(TextView target, Spannable spannable, int size) {
        return decode(target, spannable, size);
    }

    private static Drawable load(Context context, Bean bean, int size) {
        try (InputStream in = context.getAssets().open(bean.asset)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }
}
