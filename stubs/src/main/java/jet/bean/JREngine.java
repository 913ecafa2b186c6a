/*
 * Stand-in for the report engine bean. A form (.cls) is a properties file with a title and the
 * SQL that selects its rows; running it (setLoadReport("yes")) queries the catalog's database,
 * with the chosen WHERE portion, and writes the result (.rst): the title, the column names and
 * the rows, one a line, fields separated by tabs. Results export to HTML, text and PDF.
 */
package jet.bean;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class JREngine
{
	private String reportHome;
	private String catName;
	private String reportName;
	private String wherePortion;
	private String resultName;
	private String status = "OK";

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

	/** The condition the next run selects its rows with (empty or null: all rows). */
	public void setWherePortion(String wherePortion)
	{
		this.wherePortion = wherePortion;
	}

	/** Where the next run writes its result. */
	public void setResultName(String resultName)
	{
		this.resultName = resultName;
	}

	public String getStatus()
	{
		return status;
	}

	/** The names of the catalog's WHERE portions. */
	public Enumeration getAvailableWherePortions()
	{
		Vector names = new Vector();
		try
		{
			for (String key : JRCatalog.read(catName).stringPropertyNames())
				if (key.startsWith("query."))
					names.addElement(key.substring(6));
		}
		catch (JRCatalogException e)
		{
			status = "Error: " + e.getMessage();
		}
		return names.elements();
	}

	public String getWherePortionsSQL(String name)
	{
		try
		{
			return JRCatalog.read(catName).getProperty("query." + name, "");
		}
		catch (JRCatalogException e)
		{
			status = "Error: " + e.getMessage();
			return "";
		}
	}

	/** "yes" runs the report. */
	public void setLoadReport(String load)
	{
		if (!"yes".equalsIgnoreCase(load))
			return;
		try
		{
			Properties cat = JRCatalog.read(catName);
			Properties form = JRCatalog.read(reportName);
			String sql = form.getProperty("sql");
			if (wherePortion != null && wherePortion.trim().length() > 0)
				sql += " WHERE " + wherePortion;
			try (Connection c = DriverManager.getConnection(cat.getProperty("url"), cat.getProperty("user", ""), cat.getProperty("password", ""));
				Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql); PrintWriter out = new PrintWriter(resultName, "UTF-8"))
			{
				for (String line : lines(form.getProperty("title", new File(reportName).getName()), r))
					out.println(line);
			}
			status = "OK";
		}
		catch (JRCatalogException | SQLException | IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	/** A query's result as the lines of a result: the title, the column names, the rows. */
	static List<String> lines(String title, ResultSet r) throws SQLException
	{
		List<String> lines = new java.util.ArrayList<String>();
		lines.add(title);
		int n = r.getMetaData().getColumnCount();
		StringBuilder line = new StringBuilder();
		for (int i = 1; i <= n; i++)
			line.append(i > 1 ? "\t" : "").append(r.getMetaData().getColumnLabel(i));
		lines.add(line.toString());
		while (r.next())
		{
			line.setLength(0);
			for (int i = 1; i <= n; i++)
				line.append(i > 1 ? "\t" : "").append(String.valueOf(r.getObject(i)).replace('\t', ' ').replace('\n', ' '));
			lines.add(line.toString());
		}
		return lines;
	}

	/** The lines of a result: title, column names, rows. */
	static List<String> readResult(String rstPath) throws IOException
	{
		return Files.readAllLines(new File(rstPath).toPath(), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Exports fail into getStatus(). */
	public void exportToHtml(String rstPath, String outPath)
	{
		try (PrintWriter out = new PrintWriter(outPath, "UTF-8"))
		{
			List<String> lines = readResult(rstPath);
			out.println("<html><head><title>" + html(lines.get(0)) + "</title></head><body><h1>" + html(lines.get(0)) + "</h1><table border=\"1\">");
			for (int i = 1; i < lines.size(); i++)
				out.println("<tr><t" + (i == 1 ? "h" : "d") + ">" + html(lines.get(i)).replace("\t", i == 1 ? "</th><th>" : "</td><td>")
					+ "</t" + (i == 1 ? "h" : "d") + "></tr>");
			out.println("</table></body></html>");
			status = "OK";
		}
		catch (IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	private static String html(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Fixed-width columns, or fields separated by the delimiter. */
	public void exportToText(String rstPath, String outPath, boolean fixedWidth, char delimiter)
	{
		try
		{
			writeText(readResult(rstPath), outPath, fixedWidth, String.valueOf(delimiter));
			status = "OK";
		}
		catch (IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	private static void writeText(List<String> lines, String outPath, boolean fixedWidth, String delimiter) throws IOException
	{
		int[] width = new int[lines.get(1).split("\t", -1).length];
		for (int i = 1; i < lines.size(); i++)
		{
			String[] f = lines.get(i).split("\t", -1);
			for (int j = 0; j < f.length && j < width.length; j++)
				width[j] = Math.max(width[j], f[j].length());
		}
		try (PrintWriter out = new PrintWriter(outPath, "UTF-8"))
		{
			for (int i = 1; i < lines.size(); i++)
			{
				String[] f = lines.get(i).split("\t", -1);
				StringBuilder line = new StringBuilder();
				for (int j = 0; j < f.length; j++)
					line.append(fixedWidth ? String.format("%-" + (width[j] + 1) + "s", f[j]) : (j > 0 ? delimiter : "") + f[j]);
				out.println(fixedWidth ? line.toString().trim() : line.toString());
			}
		}
	}

	public void exportToText(String rstPath, String outPath, boolean fixedWidth)
	{
		exportToText(rstPath, outPath, fixedWidth, '\t');
	}

	/** A one-page PDF listing the result's lines in a fixed-width font. */
	public void exportToPdf(String rstPath, String outPath)
	{
		try
		{
			writePdf(readResult(rstPath), outPath);
			status = "OK";
		}
		catch (IOException e)
		{
			status = "Error: " + e.getMessage();
		}
	}

	private static void writePdf(List<String> lines, String outPath) throws IOException
	{
		StringBuilder text = new StringBuilder("BT /F1 9 Tf 40 800 Td 11 TL\n");
		for (String line : lines)
			text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace('\t', ' ')).append(") '\n");
		text.append("ET");
		String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
			"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
			"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++)
		{
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets)
			pdf.append(String.format("%010d 00000 n \n", offset));
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		Files.write(new File(outPath).toPath(), pdf.toString().getBytes("ISO-8859-1"));
	}

	public void exit()
	{
	}
}
