/*
 * Checked exception whose getMessage returns the message kept by its own constructor.
 */
package shanks.scgl.core.common;

public class FileFormatException extends Exception
{

	String message;

	public FileFormatException(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

}
