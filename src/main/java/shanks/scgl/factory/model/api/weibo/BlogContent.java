package shanks.scgl.factory.model.api.weibo;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.common.widget.richtext.RichItem;

/**
 * Content of a blog post: a title and rich-text items (text or image).
 */
public class BlogContent {
    private String title;
    private List<RichItem> items = new ArrayList<>();

    public BlogContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RichItem> getItems() {
        return items;
    }

    public void setItems(List<RichItem> items) {
        this.items = items;
    }

    /**
     * The items as HTML: an image item as an img tag, a text item as a paragraph.
     */
    public String getContent() {
        StringBuilder html = new StringBuilder();
        for (RichItem item : items) {
            if (!TextUtils.isEmpty(item.getImagePath())) {
                html.append("<img src=\"").append(Html.escapeHtml(item.getImagePath())).append("\"/>");
            } else if (item.getContent() != null) {
                html.append("<p>").append(Html.escapeHtml(item.getContent())).append("</p>");
            }
        }
        return html.toString();
    }
}
