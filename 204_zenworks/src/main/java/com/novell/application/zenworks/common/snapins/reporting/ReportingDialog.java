/*
 * Shows a directory object's reports in a tree, lets the user set each report's selection criteria
 * and runs the report over JDBC. The constructor takes the report snap-ins from the shell, hands
 * each one the dialog, the object and the database details, and builds one branch per catalog.
 * Selecting a leaf sets m_report and swaps in that report's cached panel. Run validates the
 * selection, builds the SQL from the catalog form plus the report's WHERE text, and passes the
 * rows to a ResultWindow. A DBConfig must be found first; the static factory does this before the
 * dialog is built.
 */
package com.novell.application.zenworks.common.snapins.reporting;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.application.zenworks.services.policies.ServicesConfiguration;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jet.bean.JRResultViewer;

/**
 * The reports of a directory object: lists the report snap-ins the shell has for the object's
 * type under Report.SNAPIN_TYPE, grouped by catalog, shows the chosen report's selection panel
 * and runs it over the database that serves the object. A report's form (the SELECT its query
 * narrows) is the entry named by its report name in the catalog file "catalog name.cat" beside
 * the report's class. The rows go to the report viewer, a page at a time.
 */
public class ReportingDialog extends NDialog implements TreeSelectionListener
{
	/** A database object's reports read that database itself. */
	private static final String DATABASE_CLASS = "zendbDatabase";
	/**
	 * This is the Run button's action command, checked in actionPerformed; every other command
	 * goes to NDialog.
	 */
	private static final String RUN_ACTION = "RUN";

	private static ResourceBundle g_res = ResourceBundle
		.getBundle("com.novell.application.zenworks.common.snapins.reporting.Res");

	private Shell m_shell;
	private DBConfig m_database;
	private JTree m_tree;
	private JLabel m_description = new JLabel(" ");
	private JPanel m_criteria = new JPanel(new BorderLayout());
	private JButton m_runButton = new JButton();
	/**
	 * Holds a selection panel for each report. A panel is built the first time its report is shown
	 * and reused afterwards.
	 */
	private Hashtable m_panels = new Hashtable();
	/**
	 * Holds the report chosen in the tree, or null when nothing or a catalog node is chosen. Run
	 * and Help act on it.
	 */
	private Report m_report;

	/**
	 * The reports of the object, over the database named by the attribute databaseAttribute of
	 * the database location policy in effect for it (for a database object: that database).
	 * @exception SPIException when no database serves the object
	 */
	public static ReportingDialog getReportingDialogForMultiDB(Frame parent, ObjectEntry oe, Shell shell,
		String databaseAttribute) throws SPIException
	{
		// The database is looked up before construction, so no dialog is built when the lookup
		// throws.
		return new ReportingDialog(parent, oe, shell, findDatabase(oe, databaseAttribute));
	}

	/**
	 * The location of the database, from the database object's JDBC attributes and address.
	 */
	static DBConfig findDatabase(ObjectEntry oe, String databaseAttribute) throws SPIException
	{
		DSObject database = new DSObject(oe);
		try
		{
			// Objects of any other class reach their database through the database location policy
			// in effect for them, while a database object is used as it is.
			if (!DATABASE_CLASS.equals(oe.getTypeName()))
			{
				ServicesConfiguration services = new ServicesConfiguration();
				services.readConfiguration(databaseAttribute, database.getDN(), database.getTreeName());
				if (services.m_dbPolicy == null)
					throw new NDSUtilsException("No database location policy for " + database.getDN());
				// The policy's databaseAttribute holds the database object's name, which is
				// resolved under the same root as oe.
				database = new DSObject(oe.getRoot(), new DSObject(services.m_dbPolicy.getDN(),
					database.getTreeName()).getStringAttribute(databaseAttribute));
			}
			// The JDBC settings come from the database object's attributes; readDBConfigFromObject
			// then reads the rest from the same object.
			DBConfig config = new DBConfig();
			config.m_szJDBCDriver = database.getStringAttribute("zendbJDBCDriver");
			config.m_szJDBCProtocol = database.getStringAttribute("zendbJDBCProtocol");
			config.m_szJDBCSubProtocol = database.getStringAttribute("zendbJDBCSubProtocol");
			config.m_szJDBCSubName = database.getStringAttribute("zendbJDBCSubName");
			config.m_szJDBCPort = database.getStringAttribute("zendbJDBCPort");
			config.m_szUserName = database.getStringAttribute("zendbUser");
			config.m_szPassword = database.getStringAttribute("zendbPassword");
			config.readDBConfigFromObject(database.getDN(), database.getTreeName());
			return config;
		}
		catch (NamingException e)
		{
			// Both kinds of lookup failure are rethrown as SPIException built from the admin
			// namespace resource bundle.
			throw new SimpleSPIException("com.novell.admin.ns.NSResourceBundle").newException(e);
		}
		catch (NDSUtilsException e)
		{
			throw new SimpleSPIException("com.novell.admin.ns.NSResourceBundle").newException(e);
		}
	}

	ReportingDialog(Frame parent, ObjectEntry oe, Shell shell, DBConfig database)
	{
		super(parent, g_res.getString("STR_TITLE"), false);
		m_shell = shell;
		m_database = database;
		setName("ReportingDialog");

		// the reports sorted by catalog, then name; one branch for each catalog
		Vector reports = shell.getSnapins(new NamespaceTypeScope(Report.SNAPIN_TYPE, oe.getNamespaceUniqueID(), oe.getTypeName()));
		Report[] sorted = new Report[reports.size()];
		reports.copyInto(sorted);
		// Report instances are ordered by their own compareTo, which the grouping below relies on.
		java.util.Arrays.sort(sorted, (a, b) -> a.compareTo(b));
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(g_res.getString("STR_CATALOG"));
		DefaultMutableTreeNode catalog = null;
		for (int i = 0; i < sorted.length; i++)
		{
			sorted[i].setReportInfo(parent, this, oe, shell);
			// Each report's connection URL is the database URL followed by that report's service
			// name, the same URL runReport opens.
			sorted[i].setDatabaseInfo(database.m_szURL + sorted[i].getDatabaseServiceName(), database.m_szUserName,
				database.m_szPassword, database.m_szJDBCDriver);
			// Because of the sort, reports of one catalog sit next to each other. A new branch
			// therefore starts only when the catalog name differs from the previous branch's.
			if (catalog == null || !catalog.getUserObject().equals(sorted[i].getCatalogDisplayName()))
				root.add(catalog = new DefaultMutableTreeNode(sorted[i].getCatalogDisplayName()));
			// The tree shows a node's toString, so this makes a leaf show the report's display
			// name.
			catalog.add(new DefaultMutableTreeNode(sorted[i])
			{
				public String toString()
				{
					return ((Report) getUserObject()).getDisplayName();
				}
			});
		}
		m_tree = new JTree(root);
		m_tree.setRootVisible(false);
		// getRowCount grows as rows are expanded, so the loop also reaches catalogs further down
		// and every report ends up visible.
		for (int i = 0; i < m_tree.getRowCount(); i++)
			m_tree.expandRow(i);
		m_tree.addTreeSelectionListener(this);

		JPanel list = new JPanel(new BorderLayout(0, 5));
		JLabel label = new JLabel();
		Loc.setText(label, m_tree, g_res.getString("STR_AVAILABLE_REPORTS"));
		list.add(label, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(m_tree);
		scroll.setPreferredSize(new Dimension(220, 300));
		list.add(scroll, BorderLayout.CENTER);

		JPanel report = new JPanel(new BorderLayout(0, 5));
		report.add(m_description, BorderLayout.NORTH);
		m_criteria.setBorder(BorderFactory.createTitledBorder(g_res.getString("STR_SELECTION_CRITERIA")));
		m_criteria.setPreferredSize(new Dimension(420, 300));
		report.add(m_criteria, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button(m_runButton, "STR_RUN", RUN_ACTION));
		buttons.add(button(new JButton(), "STR_CLOSE", "CANCEL"));
		buttons.add(button(new JButton(), "STR_HELP", "HELP"));
		m_runButton.setEnabled(false);

		setLayout(new BorderLayout(10, 10));
		add(list, BorderLayout.WEST);
		add(report, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setResizable(true);
		// With the root hidden, row 0 is the first catalog and row 1 is its first report.
		// Selecting it fires valueChanged, so the dialog opens with that report shown and Run
		// enabled.
		if (m_tree.getRowCount() > 1)
			m_tree.setSelectionRow(1);
		pack();
	}

	private JButton button(JButton b, String key, String action)
	{
		Loc.setText(b, g_res.getString(key));
		b.setActionCommand(action);
		b.addActionListener(this);
		return b;
	}

	/** Shows the description and the selection panel of the chosen report. */
	public void valueChanged(TreeSelectionEvent e)
	{
		TreePath path = e.getNewLeadSelectionPath();
		// Clearing the selection gives a null path, and a catalog node holds a String. Either case
		// leaves m_report null and Run disabled.
		Object chosen = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		m_report = chosen instanceof Report ? (Report) chosen : null;
		m_runButton.setEnabled(m_report != null);
		m_criteria.removeAll();
		m_description.setText(" ");
		if (m_report != null)
		{
			m_description.setText(g_res.getString("STR_DESCRIPTION") + " " + m_report.getDescription());
			// a report's panel is laid out once, so its selection stays while another is shown
			JPanel panel = (JPanel) m_panels.get(m_report);
			if (panel == null)
			{
				panel = m_report.layoutSelectionPanel();
				// A report that lays out no panel gets an empty one. The empty panel is cached too
				// and shows up as the no-criteria label.
				if (panel == null)
					panel = new JPanel();
				m_panels.put(m_report, panel);
			}
			// A cached panel with no components is replaced by a label saying there are no
			// criteria.
			m_criteria.add(panel.getComponentCount() == 0 ? new JLabel(g_res.getString("STR_NO_SELECTION_CRITERIA")) : (Component) panel,
				BorderLayout.NORTH);
		}
		m_criteria.revalidate();
		m_criteria.repaint();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Run with no report chosen falls through to NDialog like any other command.
		if (RUN_ACTION.equals(e.getActionCommand()) && m_report != null)
			runReport(m_report);
		else
			super.actionPerformed(e);
	}

	protected void help()
	{
		// With no report chosen, Help does nothing.
		if (m_report != null)
			m_report.showHelp();
	}

	/**
	 * Runs the report's form narrowed by its query and shows the rows; a failure is reported to
	 * the user.
	 */
	void runReport(Report report)
	{
		// When the report rejects its selection, the run stops before any connection is opened.
		if (!report.validateSelection())
			return;
		String query = report.getReportQuery();
		try
		{
			// Loading the driver class registers it so that DriverManager can find it.
			Class.forName(m_database.m_szJDBCDriver);
			Connection c = DriverManager.getConnection(m_database.m_szURL + report.getDatabaseServiceName(),
				m_database.m_szUserName, m_database.m_szPassword);
			try
			{
				Statement s = c.createStatement();
				// The SQL is built from the form and the query. For example, form "SELECT * FROM
				// T" and query "x = 1" give "SELECT * FROM T WHERE x = 1", and a null or blank
				// query leaves the form alone.
				ResultSet rows = s.executeQuery(getForm(report)
					+ (query == null || query.trim().length() == 0 ? "" : " WHERE " + query));
				JRResultViewer viewer = new JRResultViewer();
				// The viewer's title is the report's display name, two spaces, then its parameter
				// values.
				viewer.setResultSet(report.getDisplayName() + "  " + report.getReportParamValues(), rows);
				new ResultWindow(viewer).setVisible(true);
			}
			finally
			{
				// The connection is closed in finally, so it is closed even when the query or the
				// viewer setup throws.
				c.close();
			}
		}
		catch (Exception ex)
		{
			// Any failure along the way, whether the driver, the connection, the SQL, or a missing
			// catalog or form, ends in this one message box, with the exception's text under the
			// generic message.
			new NMsgBox(this, g_res.getString("KEY_REPORT_NOT_GEN_TITLE"), g_res.getString("KEY_REPORT_NOT_GEN_MSG")
				+ "\n" + ex.getMessage(), 3).setVisible(true);
		}
	}

	/** The SELECT of the report's form in its catalog. */
	private static String getForm(Report report) throws IOException
	{
		Properties catalog = new Properties();
		// A relative resource name resolves in the package of the report's class, which is why the
		// catalog sits beside that class.
		InputStream in = report.getClass().getResourceAsStream(report.getCatalogName() + ".cat");
		if (in == null)
			throw new IOException("No report catalog " + report.getCatalogName());
		try
		{
			catalog.load(in);
		}
		finally
		{
			in.close();
		}
		// The catalog is read as properties, where each report name maps to its SELECT text. A
		// name that is not present throws IOException, which runReport reports to the user.
		String form = catalog.getProperty(report.getReportName());
		if (form == null)
			throw new IOException("No form " + report.getReportName() + " in " + report.getCatalogName());
		return form;
	}

	/** The generated report in the viewer, with its page buttons. */
	class ResultWindow extends NDialog
	{
		/**
		 * Each key is both a button's label resource and its action command, and actionPerformed
		 * matches commands against this array by position.
		 */
		private final String[] m_keys = {"KEY_FIRST_PAGE", "KEY_PREV_PAGE", "KEY_NEXT_PAGE", "KEY_LAST_PAGE", "KEY_GOTO_PAGE"};
		private JRResultViewer m_viewer;
		private JLabel m_page = new JLabel();

		ResultWindow(JRResultViewer viewer)
		{
			// The owner is the enclosing ReportingDialog, so this window belongs to it.
			super(ReportingDialog.this, g_res.getString("KEY_RG_CAPTION"), false);
			m_viewer = viewer;
			setName("ReportResultWindow");
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(m_page);
			for (int i = 0; i < m_keys.length; i++)
				buttons.add(button(m_keys[i], m_keys[i]));
			buttons.add(button("KEY_CLOSE", "CANCEL"));
			setLayout(new BorderLayout());
			add(viewer, BorderLayout.CENTER);
			add(buttons, BorderLayout.SOUTH);
			setResizable(true);
			// The page label is filled before pack, so its text counts in the window's size.
			showPage();
			pack();
		}

		private JButton button(String key, String action)
		{
			JButton b = new JButton();
			Loc.setText(b, g_res.getString(key));
			b.setActionCommand(action);
			b.addActionListener(this);
			return b;
		}

		private void showPage()
		{
			m_page.setText(MessageFormat.format(g_res.getString("KEY_VIEWER_HOST_PGNUM_FORM"), new Object[] {
				Integer.valueOf(m_viewer.getCurrentPageNumber()), Integer.valueOf(m_viewer.getTotalPageNumber())}));
		}

		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();
			// Previous and next step from the page shown now, and no bounds are checked here
			// before gotoPage.
			int page = m_viewer.getCurrentPageNumber();
			if (command.equals(m_keys[0]))
				m_viewer.gotoPage(1);
			else if (command.equals(m_keys[1]))
				m_viewer.gotoPage(page - 1);
			else if (command.equals(m_keys[2]))
				m_viewer.gotoPage(page + 1);
			else if (command.equals(m_keys[3]))
				m_viewer.gotoPage(m_viewer.getTotalPageNumber());
			else if (command.equals(m_keys[4]))
				new GoToDlg(this, m_viewer, m_shell).setVisible(true);
			else
				super.actionPerformed(e);
			// This runs after every command, including the go-to dialog and close, so the label
			// follows the viewer's current page.
			showPage();
		}
	}
}
