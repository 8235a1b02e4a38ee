package shanks.scgl.factory.model;

/**
 * Exposes a name and an id; each implementation decides where both come from.
 */
public interface Author {
    String getName();
    String getId();
}
