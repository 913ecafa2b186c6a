/*
 * Stand-in for the report engine's catalog error: a catalog file that can't be read.
 */
package jet.bean;

public class JRCatalogException extends Exception
{
	public JRCatalogException(String message)
	{
		super(message);
	}
}
