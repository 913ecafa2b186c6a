/*
 * Stand-in for the report result viewer bean: shows a result (.rst, see JREngine) or the rows of
 * a query as a table, a page of rows at a time.
 */
package jet.bean;

import java.awt.BorderLayout;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class JRResultViewer extends JPanel
{
	public static final int ROWS_PER_PAGE = 40;

	private final JLabel title = new JLabel();
	private final DefaultTableModel model = new DefaultTableModel();
	private List<String> lines;
	private int page = 1;

	public JRResultViewer()
	{
		super(new BorderLayout());
		add(title, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	/** Shows the first page of the result. */
	public void setResultName(String rstPath) throws IOException
	{
		show(JREngine.readResult(rstPath));
	}

	/** Shows the first page of a query's rows under the title. */
	public void setResultSet(String title, ResultSet rows) throws SQLException
	{
		show(JREngine.lines(title, rows));
	}

	private void show(List<String> result)
	{
		lines = result;
		title.setText(lines.get(0));
		model.setColumnIdentifiers(lines.get(1).split("\t", -1));
		gotoPage(1);
	}

	public int getTotalPageNumber()
	{
		int rows = lines == null ? 0 : lines.size() - 2;
		return Math.max(1, (rows + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE);
	}

	public int getCurrentPageNumber()
	{
		return page;
	}

	/** Pages outside 1..total are not gone to. */
	public void gotoPage(int n)
	{
		if (lines == null || n < 1 || n > getTotalPageNumber())
			return;
		page = n;
		model.setRowCount(0);
		for (int i = 2 + (n - 1) * ROWS_PER_PAGE; i < lines.size() && i < 2 + n * ROWS_PER_PAGE; i++)
			model.addRow(lines.get(i).split("\t", -1));
	}

	public void exit()
	{
		lines = null;
		model.setRowCount(0);
	}
}
