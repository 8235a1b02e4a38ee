/*
 * Enum of four check outcome levels, declared from ERROR down to PASS.
 */
package shanks.scgl.core.common;

public enum CheckResult
{
	ERROR,
	WARNING,
	INFO,
	PASS
}
