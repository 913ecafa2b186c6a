/*
 * Stand-in for the report engine's catalog bean. A catalog (.cat) is a properties file: its
 * name, its database connection (driver, url, user, password) and its named WHERE portions
 * (query.NAME=condition) that reports can be run with.
 */
package jet.bean;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import jet.universe.ConnectionDesc;

public class JRCatalog
{
	private String reportHome;
	private String catName;
	private Properties catalog;

	public void setReportHome(String reportHome)
	{
		this.reportHome = reportHome;
	}

	public void setCatName(String catName)
	{
		this.catName = catName;
	}

	public void loadCatalog() throws JRCatalogException
	{
		catalog = read(catName);
	}

	public ConnectionDesc getConnectionDesc() throws JRCatalogException
	{
		if (catalog == null)
			throw new JRCatalogException("no catalog loaded");
		ConnectionDesc c = new ConnectionDesc();
		c.strName = catalog.getProperty("name");
		c.strDriver = catalog.getProperty("driver");
		c.strURL = catalog.getProperty("url");
		c.strUser = catalog.getProperty("user");
		c.strPassword = catalog.getProperty("password");
		return c;
	}

	public void closeCatalog()
	{
		catalog = null;
	}

	static Properties read(String path) throws JRCatalogException
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path))
		{
			p.load(in);
		}
		catch (IOException e)
		{
			throw new JRCatalogException("catalog " + path + ": " + e.getMessage());
		}
		return p;
	}

	static void write(String path, Properties p) throws IOException
	{
		try (OutputStream out = new FileOutputStream(path))
		{
			p.store(out, "report catalog");
		}
	}
}
