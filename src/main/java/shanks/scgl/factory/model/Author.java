package shanks.scgl.factory.model;

/**
 * Exposes a name, an id and a portrait URL; each implementation decides where they come from.
 */
public interface Author {
    String getName();
    String getId();
    String getPortrait();
}
