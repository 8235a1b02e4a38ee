package shanks.scgl.factory.model.api.weibo;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of an essay post: its text and image paths (local paths before the upload, URLs after).
 */
public class EssayContent {
    private String content;
    private List<String> imgs = new ArrayList<>();

    public EssayContent() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getImagePaths() {
        return imgs;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imgs = imagePaths;
    }

    public List<String> getImages() {
        return imgs;
    }
}
