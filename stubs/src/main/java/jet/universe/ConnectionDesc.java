/*
 * Stand-in for the report engine's database connection description (the report designer and
 * engine product the reporting snap-ins embed): the JDBC driver, URL and account of a catalog.
 */
package jet.universe;

public class ConnectionDesc
{
	public String strName;
	public String strDriver;
	public String strURL;
	public String strUser;
	public String strPassword;
}
