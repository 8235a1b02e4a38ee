/*
 * One row of rich text: a paragraph, or an image with content as its caption when imagePath is
 * non-empty. font holds the style bits, and package access lets the editor and viewer set fields
 * directly.
 */
package shanks.scgl.common.widget.richtext;

import shanks.scgl.common.widget.richtext.RichStyle.ItemColor;
import shanks.scgl.common.widget.richtext.RichStyle.TextSize;

public class RichItem {

    // 位标记: 1 粗体, 2 斜体, 4 下划线, 8 引用, 16 列表
    int font;

    ItemColor color = ItemColor.PRIMARY;

    TextSize size = TextSize.MEDIUM;

    String imagePath;

    String content;

    public RichItem() {
        // empty constructor
    }

    public RichItem(String content) {
        this.content = content;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final String getContent() {
        return content;
    }

    public final void setImagePath(String path) {
        imagePath = path;
    }
}
