/*
 * Turns JSON into lists of RichItem, read either from an asset file or from a string, and parse
 * falls back to a single item built from the text when the text is not JSON. Read and parse errors
 * give null instead of throwing.
 */
package shanks.scgl.factory.data.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.Factory;

public class RichHelper {

    /**
     * 读取文件
     *
     * @param context 上下文
     * @param name 文件名
     * @return List
     */
    public static List<RichItem> readFromAsset(Context context, String name) {
        try (InputStream input = context.getAssets().open(name)) {
            // available() is taken as the whole asset size, and the asset is read in one call; a
            // read of zero bytes returns null.
            byte[] data = new byte[input.available()];

            if (input.read(data) == 0) {
                return null;
            }
            input.close();

            return getItems(new String(data, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json转List
     *
     * @param json 内容
     * @return List
     */
    public static List<RichItem> getItems(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // RichItem 列表类型
        Type type = new TypeToken<List<RichItem>>() {}.getType();
        try {
            // The TypeToken keeps the List<RichItem> element type that erasure would drop, so Gson
            // builds RichItem objects; malformed JSON returns null.
            return Factory.getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A rule's help: rich items as JSON, or plain text as one text item.
     */
    public static List<RichItem> parse(String text) {
        List<RichItem> items = getItems(text);
        // For the text "hello", Gson fails, getItems gives null, and a one-item list built from
        // "hello" is returned; empty text returns null.
        return items != null || TextUtils.isEmpty(text) ? items : Collections.singletonList(new RichItem(text));
    }

}
