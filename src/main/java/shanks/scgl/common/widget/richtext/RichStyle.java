/*
 * Holds the rich-text style constants: power-of-two font flags plus enums for text kind, size and
 * item color.
 */
package shanks.scgl.common.widget.richtext;

public interface RichStyle
{
    //以下字强样式可相加组合
    interface FontStyle
    {
        /**
         * Each flag is its own bit, so BOLD|UNDERLINE is 5 and any flag can be tested with &.
         */
        int BOLD = 1;
        int ITALIC = 2;
        int UNDERLINE = 4;
        int QUOTE = 8;
        int LIST = 16;
    }
    enum TextStyle
    {
        H1,H2,H3,C1,C2;
    }
    enum TextSize
    {
        MINI,SMALL,MEDIUM,LARGE,HUGE
    }
    enum ItemColor
    {
        PRIMARY,SECOND,ACCENT,DARK,ALERT
    }
}
