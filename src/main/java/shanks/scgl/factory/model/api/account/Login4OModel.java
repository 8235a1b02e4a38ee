package shanks.scgl.factory.model.api.account;

/**
 * Body of POST account/login4O. Nothing in the app builds one yet.
 */
public class Login4OModel {
}
