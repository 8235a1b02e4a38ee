/*
 * Flattens a stored Poem into a request body when it is constructed. Plain fields are copied along
 * with the poem's local hash and creation date, and the rule and folder objects are reduced to
 * strings.
 */
package shanks.scgl.factory.model.api.poem;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Poem;

/**
 * A local poem pushed to the cloud backup (PUT poem); the server answers with its PoemCard.
 */
public class PoemCreateModel {
    private String id;
    private String title;
    private String content;
    private String author;
    private String period;
    private String ruleId;
    private String folder;
    private String hash;
    private Date createAt;

    public PoemCreateModel(Poem poem) {
        this.id = poem.getId();
        this.title = poem.getTitle();
        this.content = poem.getContent();
        this.author = poem.getAuthor();
        this.period = poem.getPeriod();
        // A poem with no rule or no folder sends null in that field instead of dereferencing the
        // missing object.
        this.ruleId = poem.getRule() != null ? poem.getRule().getId() : null;
        this.folder = poem.getFolder() != null ? poem.getFolder().getName() : null;
        this.hash = poem.getLocalHash();
        this.createAt = poem.getCreateDate();
    }
}
