package shanks.scgl.core.common;

/**
 * 扫曲儿文件中的节点
 * 
 */
public abstract class ScglNode
{
    /**
     * Null until setParentNode is called; a root node keeps it null.
     */
    private ScglNode parentNode;

    public ScglNode() {}

    public ScglNode getParentNode() {
        return parentNode;
    }

    /**
     * 设置父节点，该方法由控制类调用
     * 
     * @param parentNode 父节点
     */
    public void setParentNode(ScglNode parentNode) {
        this.parentNode = parentNode;
    }

    /**
     * Parse node value from XMLNode
     * 
     * @param parentNode Parent node in file bean
     * @param node XMLNode to get node value
     * @throws FileFormatException if node can't be parsed
     */
    public abstract void parse(ScglNode parentNode, XMLNode node) throws FileFormatException;
}
