/*
 * Two-constant language switch; lookups elsewhere select the traditional-text tables for T.
 */
package shanks.scgl.core.common;

/**
 * 语言
 * 
 */
public enum Lang
{
	S,
	T
}
