package shanks.scgl.factory.model.api.anthology;

/**
 * Creates an anthology (no id) or updates one (PUT anth).
 */
public class AnthCreateModel {
    private String id;
    private String name;
    private String cover;
    private String intro;
    private int type;

    public AnthCreateModel(String id, String name, String cover, String intro, int type) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.intro = intro;
        this.type = type;
    }
}
