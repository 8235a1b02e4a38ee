/*
 * Turns stored image paths into full URLs on fixed poetry hosts, either as 240-pixel thumbnails or
 * as full images. The host is chosen by prefix. Paths already on the m. host are kept as they are,
 * paths containing "max" go under the Uploads/Pic folder, and all others go to the img host. Empty
 * input falls back to a logo thumbnail in the thumbnail methods.
 */
package shanks.scgl.factory.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePathUtil {

    public static String getThumbImageURL(List<String> paths) {
        // Only the first path is used. A null or empty list gives the logo thumbnail.
        if (paths == null || paths.size() == 0) {
            return "http://m.poetry.example/special/logo.png?x-oss-process=style/240";
        } else {
            String path = paths.get(0);
            return getThumbImageURL(path);
        }
    }

    public static ArrayList<String> getImageURLs(List<String> paths) {
        ArrayList<String> urls = new ArrayList<>();
        // The result always holds at least one URL: the logo when there are no paths, otherwise
        // one thumbnail per path in order. An empty string element also becomes the logo.
        if (paths == null || paths.size() == 0) {
            urls.add("http://m.poetry.example/special/logo.png?x-oss-process=style/240");
        } else {
            for (String path : paths) {
                urls.add(getThumbImageURL(path));
            }
        }
        return urls;
    }

    private static String getThumbImageURL(String path) {
        String url;
        if (TextUtils.isEmpty(path)) {
            url = "http://m.poetry.example/special/logo.png?x-oss-process=style/240";
        } else if (path.startsWith("http://m.poetry.example/")) {
            url = path + "?x-oss-process=style/240";
        } else if (path.contains("max")) {
            url = "http://www.poetry.example/Uploads/Pic/" + path;
        } else {
            url = "http://img.poetry.example/" + path + "?imageView2/1/w/240/h/240";
        }
        return url;
    }

    public static String getImageURL(String path) {
        String image = null;
        if (TextUtils.isEmpty(path)) {
            // Unlike the thumbnail methods, an empty path gives an empty string rather than the
            // logo, and no size suffix is added to any result.
            image = "";
        } else {
            if (path.startsWith("http://m.poetry.example/")) {
                image = path;
            } else if (path.contains("max")) {
                image = "http://www.poetry.example/Uploads/Pic/" + path;
            } else {
                image = "http://img.poetry.example/" + path;
            }
        }
        return image;
    }

}
