/*
 * Stand-in for the report designer bean. It makes catalogs for real (createCatalog writes the
 * .cat file, addTableViews adds a WHERE-less query of each table of the catalog's database);
 * the interactive designer itself is not rebuilt: runReport opens a form for editing as its
 * plain text.
 */
package jet.bean;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import jet.universe.ConnectionDesc;

public class JRDesign
{
	private String status = "OK";
	private String reportHome;
	private String catName;
	private String reportName;
	private boolean forNovellIntegration;

	public String getStatus()
	{
		return status;
	}

	public void setReportHome(String reportHome)
	{
		this.reportHome = reportHome;
	}

	public void setCatName(String catName)
	{
		this.catName = catName;
	}

	public void setReportName(String reportName)
	{
		this.reportName = reportName;
	}

	public void setForNovellIntegration(boolean on)
	{
		forNovellIntegration = on;
	}

	/** Writes DIR/NAME.cat holding the connection. */
	public void createCatalog(String dir, String name, ConnectionDesc connection)
	{
		Properties p = new Properties();
		p.setProperty("name", name);
		put(p, "driver", connection.strDriver);
		put(p, "url", connection.strURL);
		put(p, "user", connection.strUser);
		put(p, "password", connection.strPassword);
		try
		{
			JRCatalog.write(new File(dir, name + ".cat").getPath(), p);
			status = "OK";
		}
		catch (IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	private static void put(Properties p, String key, String value)
	{
		if (value != null)
			p.setProperty(key, value);
	}

	/** Adds one form per table of the catalog's database beside the catalog (TABLE.cls selecting its rows). */
	public void addTableViews(Frame parent, String catalogPath, short kind)
	{
		try
		{
			Properties cat = JRCatalog.read(catalogPath);
			try (Connection c = DriverManager.getConnection(cat.getProperty("url"), cat.getProperty("user", ""), cat.getProperty("password", "")))
			{
				ResultSet tables = c.getMetaData().getTables(null, null, "%", new String[] {"TABLE", "VIEW"});
				while (tables.next())
				{
					String table = tables.getString("TABLE_NAME");
					Properties form = new Properties();
					form.setProperty("title", table);
					form.setProperty("sql", "SELECT * FROM " + table);
					JRCatalog.write(new File(new File(catalogPath).getParentFile(), table + ".cls").getPath(), form);
				}
			}
			status = "OK";
		}
		catch (JRCatalogException | SQLException | IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	/** The designer is not rebuilt: a form is shown as its text. */
	public void runReport()
	{
		status = reportName == null ? "Error: no report designer" : "OK";
		if (reportName != null)
			javax.swing.JOptionPane.showMessageDialog(null, new javax.swing.JScrollPane(new javax.swing.JTextArea(read(reportName), 20, 60)), reportName,
				javax.swing.JOptionPane.PLAIN_MESSAGE);
	}

	private static String read(String path)
	{
		try
		{
			return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()));
		}
		catch (IOException e)
		{
			return e.getMessage();
		}
	}

	public void exit()
	{
	}
}
