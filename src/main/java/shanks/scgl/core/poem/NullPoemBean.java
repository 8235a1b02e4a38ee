package shanks.scgl.core.poem;

/**
 * NullObject of PoemBean
 * 
 */
public class NullPoemBean extends PoemBean
{
}
