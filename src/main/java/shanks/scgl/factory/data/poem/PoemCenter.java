/*
 * Declares dispatch entry points for syncing poems, one taking server cards and one taking local
 * poems.
 */
package shanks.scgl.factory.data.poem;

import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.db.scgl.Poem;

/**
 * 和服务器关联的诗歌中心定义
 */
public interface PoemCenter {

    void dispatch(PoemCard... cards);

    void dispatch(Poem... poems);

}
