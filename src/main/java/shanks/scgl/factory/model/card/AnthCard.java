package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.User;

public class AnthCard {
    private String id;
    private String name;
    private String intro;
    private int type;
    private String cover;
    private int reco;
    private int popular;
    private int size;
    private boolean isDelete;
    /**
     * Creator id; toAnthology does not copy it, and the owner comes from the creator argument
     * instead.
     */
    private String uid;
    private Date createAt;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public Anthology toAnthology(User creator) {
        // Upgrade the cover link to https
        if(!StringUtils.isEmpty(cover))
            cover = cover.replace("http://", "https://");
        Anthology anthology = new Anthology();
        anthology.setId(id);
        anthology.setName(name);
        anthology.setIntro(intro);
        anthology.setType(type);
        anthology.setCover(cover);
        anthology.setPopular(popular);
        anthology.setSize(size);
        anthology.setReco(reco);
        anthology.setDelete(isDelete);
        anthology.setCreateAt(createAt);
        anthology.setOwner(creator);
        return anthology;
    }
}
