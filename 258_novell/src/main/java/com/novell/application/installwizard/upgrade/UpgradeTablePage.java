/*
 * Builds a wizard page that searches the chosen eDirectory container for upgradeable objects,
 * shows them in a filterable check-box table, and checks the selected servers before the wizard
 * moves on. The work runs inside two dialogs. onActivate opens a SearchTreeDialog and nextPage
 * opens a ProgressDialog, and each is given this page plus an operation name that doWork uses to
 * pick searchTree or checkServers. searchTree fills the table model and the servers table, and
 * registers one Server per distinct key with the wizard; the filter check boxes and select buttons
 * then reshape the model. shouldUpgrade answers per-server questions from that same servers table,
 * so it depends on a finished search.
 */
package com.novell.application.installwizard.upgrade;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.DescriptionText;
import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.Res;
import com.novell.application.installwizard.SelectPrimaryAddressDialog;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.TreePage;
import com.novell.application.installwizard.ZFSInstallWizard;
import com.novell.application.installwizard.ZFSInstallWizardPage;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.ui.DialogLauncher;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.SearchTreeDialog;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;
import com.novell.application.installwizard.util;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Wizard page listing the objects found in the tree that can be upgraded.
 */

public class UpgradeTablePage extends ZFSInstallWizardPage implements WorkerInterface, ActionListener {

	/**
	 * Operation names given to the worker dialogs. doWork compares them with ==, so callers must
	 * pass these constants, not strings built at run time.
	 */
	private static final String SEARCH_TREE = "SEARCH_TREE";
	private static final String CHECK_SERVERS = "CHECK_SERVERS";

	/**
	 * Keys of the Hashtable that checkServers returns. NO_CONNECTION lists servers that block
	 * moving on; UNIX lists servers that only trigger an information message.
	 */
	private static final String NO_CONNECTION = "NO_CONNECTION";
	private static final String UNIX = "UNIX";

	/**
	 * Set by the constructor, so getInstance returns the most recently constructed page, or null
	 * before any page is built.
	 */
	private static UpgradeTablePage instance;
	private JTable table;
	private UpgradeTableModel model;

	/**
	 * True only after a search of the current container finished without cancel. Together with
	 * contOE it decides whether onActivate must search again.
	 */
	private boolean initialized = false;
	private com.novell.application.console.snapin.ObjectEntry contOE;
	private Hashtable servers;	// Looked up by DN first, then by DNS name, and then by IP address.

	/**
	 * Set by interrupt and cleared at the start of each doWork. checkServers stops its row loop
	 * once this is set.
	 */
	private boolean interrupted;
	/**
	 * layoutControls must run only on the first activation, because it builds every control and
	 * adds it to the page.
	 */
	private boolean firstTime = true;

	/**
	 * Filter check boxes. Each one feeds filterModel, and all start selected except version65CB.
	 */
	private JCheckBox distributorsCB;
	private JCheckBox subscribersCB;
	private JCheckBox version65CB;
	private JCheckBox version302CB;
	private JCheckBox version3CB;
	private JCheckBox netwareCB;
	private JCheckBox windowsCB;
	private JCheckBox otherOSCB;
	private JScrollPane scrollPane;

	private JButton selectAllButton;
	private JButton deselectAllButton;

	public static UpgradeTablePage getInstance()
	{
		return instance;
	}

	public UpgradeTablePage(final ZFSInstallWizard wizard)
	{
		super(wizard);
		instance = this;
	}

	/**
	 * Wizard-invoked method for when this page is activated.
	 */
	public int onActivate(int direction)
	{
		m_wizard.setHelpButton(true);

		if (firstTime) {
			layoutControls();
			firstTime = false;
		}

		// The container chosen on the tree page decides what to search. On the first pass
		// initialized is false, so the short-circuit never dereferences the still-null contOE.
		TreePage treePage = (TreePage)m_wizard.getPage("ZFS_TREE_PAGE");
		com.novell.application.console.snapin.ObjectEntry temp = treePage.getContainerOE();
		if (!initialized || !contOE.getFullName().equals(temp.getFullName()))
		{
			initialized = false; // can't use it until finished searching
			contOE = temp;

			// Servers from an earlier search are dropped before searching again, so a changed
			// container leaves no stale servers in the wizard.
			m_wizard.removeAllServers();

			SearchTreeDialog dialog = new SearchTreeDialog(m_wizard, Res.getString("UPGRADE_SEARCH_TREE_TITLE"), this, SEARCH_TREE);
			dialog.show();

			// On cancel the page stays uninitialized, and returning the tree page's number sends
			// the wizard back there.
			if (dialog.cancelPressed())
			{
				initialized = false;
				return m_wizard.getPage("ZFS_TREE_PAGE").getPageNumber();
			}

			initialized = true;
			// Filtering applies the current check-box state to the fresh model before the table is
			// laid out again.
			filterModel();
			validateState();
		}

		return super.onActivate(direction);
	}

	/**
	 * Wizard-invoked method for when next is clicked.
	 */
	public int nextPage()
	{
		// Verify the selected servers before moving on
		ProgressDialog dialog = new ProgressDialog(m_wizard, Res.getString("UPGRADE_VERIFY_SERVERS"), this, CHECK_SERVERS);

		// The dialog runs checkServers through doWork. Its return object is the classified
		// Hashtable, or null when the user cancelled an address choice.
		dialog.show();

		if (dialog.cancelPressed())
			return -1;
		Hashtable invalidServers = (Hashtable)dialog.getReturnObject();
		if (invalidServers == null) {
			// The address selection was cancelled
			return -1;
		}

		// Servers that need files but have no connection block the move. Up to five are listed
		// with name and primary IP, followed by a [more] line if there are others. With seven
		// servers the loop stops at i = 5, and 5 < 7 adds [more]; with exactly five, nothing is
		// added.
		Vector v = (Vector)invalidServers.get(NO_CONNECTION);
		if ((v != null) && (v.size() > 0)) {
			String newline = "\n";
			StringBuffer sb = new StringBuffer();
			int i;
			for (i=0; (i < v.size()) && (i < 5); i++) {
				Server server = (Server)v.elementAt(i);
				HostAddress addr = server.getPrimaryHostAddress();
				sb.append("    " + server.getDisplayName() + ": " + ((addr != null) ? addr.getIPAddress() : "") + newline);
			}
			if (i < v.size()) {
				sb.append("    [more]\n");
			}
			util.displayError(m_wizard, Res.getFormattedString("UPGRADE_NO_CONNECTION", sb.toString()));
			return -1;
		}

		// Servers on other systems are only reported. After the message the method still returns
		// 0, so they do not block the move.
		v = (Vector)invalidServers.get(UNIX);
		if ((v != null) && (v.size() > 0)) {
			String newline = "\n";
			StringBuffer sb = new StringBuffer();
			int i;
			for (i=0; (i < v.size()) && (i < 5); i++) {
				Server server = (Server)v.elementAt(i);
				sb.append("    " + server.getDisplayName() + newline);
			}
			if (i < v.size()) {
				sb.append("    [more]\n");
			}
			util.displayInfo(m_wizard, "Information", Res.getFormattedString("UPGRADE_WONT_COPY", sb.toString()));
		}

		return 0;
	}

	protected void pageDataUpdated()
	{
	}

	/**
	 * @return PD_UPGRADE_TABLE_PAGE
	 */
	protected String getPageName()
	{
		return "PD_UPGRADE_TABLE_PAGE";
	}

	/**
	 * Global response-file settings, written the same way whatever is selected in the table.
	 */
	public StringBuffer getGlobalResponseFileOutput()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("InstallTED=1" + System.getProperty("line.separator"));
		sb.append("V3Upgrade=1" + System.getProperty("line.separator"));
		return sb;
	}

	public StringBuffer getPageResponseFileOutput()
	{
		String newline = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();

		Vector serversV = m_wizard.getServers();

		// index counts only servers that copy files, so entries stay consecutive. Given three
		// servers where the second does not copy, the first and third are written as 1 and 2.
		sb.append("" + newline + "[TED_Config]" + newline);
		int index = 1;
		for (int i=0; i < serversV.size(); i++)
		{
			 Server server = (Server)serversV.elementAt(i);

			 if (server.shouldCopyFiles()) {
				sb.append("" + index + "=" + server + newline);
				index++;
			 }
		}
		return sb;
	}

	/**
	 * This page adds no per-server response file output.
	 * @return null
	 */
	public StringBuffer getServerResponseFileOutput(Server server)
	{
		return null;
	}

	/**
	 * Lists each server the wizard currently holds, not only the rows selected in the table.
	 */
	public StringBuffer getSummaryOutput()
	{
		String newline = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();

		sb.append("The following servers will be upgraded to ZENworks 6.5 and the corresponding eDirectory objects will be modified:" + newline);

		Vector v = m_wizard.getServers();

		for (int i = 0; i < v.size(); i++)
			sb.append(((Server)v.elementAt(i)).getDisplayName() + newline);

		return sb;
	}

	/**
	 * @return The name of the help page files for this page.
	 */
	public String getHelpName()
	{
		return "upgradeobjectspage";
	}

	/**
	 * Only raises the flag. checkServers notices it between rows, so the current row finishes
	 * first. The thread argument is ignored.
	 */
	public boolean interrupt(Thread t)
	{
		interrupted = true;

		return true;
	}

	/**
	 * Next is enabled only for a positive count; zero disables it.
	 */
	void validateControls(int selectedCount)
	{
		boolean enabled = selectedCount > 0;
		((NWizard)m_wizard).setNextButton(enabled);
	}

	private void layoutControls()
	{
		// The model is created before the table, because the column sizing below reads its column
		// names.
		model = new UpgradeTableModel(this);

		DescriptionText titleText = new DescriptionText(Res.getString("UPGRADE_TITLE"), getBackground());
		titleText.setFont(titleText.getFont().deriveFont(Font.BOLD));
		DescriptionText descText = new DescriptionText(Res.getString("UPGRADE_DESCRIPTION"), getBackground());
		JPanel pageDesc = new JPanel(new BorderLayout(5, 5));
		pageDesc.add(titleText, BorderLayout.NORTH);
		pageDesc.add(descText, BorderLayout.SOUTH);

		table = new JTable(model);
		table.setBackground(Color.white);
		table.setColumnSelectionAllowed(false);
		table.setRowSelectionAllowed(true);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);

		CheckBoxCellRenderer cbRenderer = new CheckBoxCellRenderer();
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(JLabel.CENTER);

		TableColumnModel columnModel = table.getColumnModel();
		// Column 0 holds the selection check boxes. Columns 3 and 4 are centred, whatever the
		// renderer's name suggests.
		columnModel.getColumn(0).setCellRenderer(cbRenderer);
		columnModel.getColumn(3).setCellRenderer(rightRenderer);
		columnModel.getColumn(4).setCellRenderer(rightRenderer);

		CheckBoxCellEditor cbEditor = new CheckBoxCellEditor(new JCheckBox());
		// Each fixed column is sized to its header label plus 8 pixels and cannot be resized, so
		// the remaining width goes to columns 1 and 2. Column 3 is sized from the UPGRADE_NETWARE
		// text rather than from its column name.
		TableColumn col = columnModel.getColumn(0);
		JLabel label = new JLabel(model.getColumnName(0));
		int width = label.getPreferredSize().width + 8;
		col.setMinWidth(width);
		col.setMaxWidth(width);
		columnModel.getColumn(0).setCellEditor(cbEditor);
		columnModel.getColumn(0).setResizable(false);

		columnModel.getColumn(1).setResizable(true);
		columnModel.getColumn(2).setResizable(true);

		label = new JLabel(Res.getString("UPGRADE_NETWARE"));
		width = label.getPreferredSize().width + 8;
		columnModel.getColumn(3).setMinWidth(width);
		columnModel.getColumn(3).setMaxWidth(width);
		columnModel.getColumn(3).setResizable(false);

		label = new JLabel(model.getColumnName(4));
		width = label.getPreferredSize().width + 8;
		columnModel.getColumn(4).setMinWidth(width);
		columnModel.getColumn(4).setMaxWidth(width);
		columnModel.getColumn(4).setResizable(false);

		scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Giving the viewport the table background keeps the empty area below a short table the
		// same colour as the rows.
		scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));

		selectAllButton = new JButton();
		Loc.setText(selectAllButton, "&Select All");
		deselectAllButton = new JButton();
		Loc.setText(deselectAllButton, "Deselect &All");

		// Controls panel
		distributorsCB = new JCheckBox();
		subscribersCB = new JCheckBox();
		version65CB = new JCheckBox();
		version302CB = new JCheckBox();
		version3CB = new JCheckBox();
		netwareCB = new JCheckBox();
		windowsCB = new JCheckBox();
		otherOSCB = new JCheckBox();

		Loc.setText(distributorsCB, Res.getString("UPGRADE_DISTRIBUTORS"));
		Loc.setText(subscribersCB, Res.getString("UPGRADE_SUBSCRIBERS"));
		Loc.setText(version65CB, Res.getString("UPGRADE_VERSION65"));
		Loc.setText(version302CB, Res.getString("UPGRADE_VERSION302"));
		Loc.setText(version3CB, Res.getString("UPGRADE_VERSION3"));
		Loc.setText(netwareCB, Res.getString("UPGRADE_NETWARE"));
		Loc.setText(windowsCB, Res.getString("UPGRADE_WINDOWS"));
		Loc.setText(otherOSCB, Res.getString("UPGRADE_OTHER_OS"));

		selectAllButton.addActionListener(this);
		deselectAllButton.addActionListener(this);

		distributorsCB.addActionListener(this);
		subscribersCB.addActionListener(this);
		version65CB.addActionListener(this);
		version302CB.addActionListener(this);
		version3CB.addActionListener(this);
		netwareCB.addActionListener(this);
		windowsCB.addActionListener(this);
		otherOSCB.addActionListener(this);

		// Set defaults
		distributorsCB.setSelected(true);
		// setSelected fires no action event, so no filtering happens here. The first filterModel
		// call in onActivate picks up these defaults.
		subscribersCB.setSelected(true);
		version65CB.setSelected(false);
		version302CB.setSelected(true);
		version3CB.setSelected(true);
		netwareCB.setSelected(true);
		windowsCB.setSelected(true);
		otherOSCB.setSelected(true);

		JPanel panelA = new JPanel(new BorderLayout(5, 5));
		JPanel panelB = new JPanel(new BorderLayout(5, 5));
		JPanel panelC = new JPanel(new BorderLayout(5, 5));
		panelA.add(distributorsCB, BorderLayout.NORTH);
		panelA.add(subscribersCB, BorderLayout.CENTER);
		// The spacer gives panelA a third row as tall as a check box, matching the three rows of
		// panelB and panelC.
		JLabel spacer = new JLabel();
		spacer.setPreferredSize(subscribersCB.getPreferredSize());
		panelA.add(spacer, BorderLayout.SOUTH);
		panelB.add(version65CB, BorderLayout.NORTH);
		panelB.add(version302CB, BorderLayout.CENTER);
		panelB.add(version3CB, BorderLayout.SOUTH);
		panelC.add(netwareCB, BorderLayout.NORTH);
		panelC.add(windowsCB, BorderLayout.CENTER);
		panelC.add(otherOSCB, BorderLayout.SOUTH);
		JPanel panelD = new JPanel(new BorderLayout(5, 5));
		panelD.add(panelA, BorderLayout.WEST);
		panelD.add(panelB, BorderLayout.CENTER);
		panelD.add(panelC, BorderLayout.EAST);

		JPanel panelE = new JPanel(new BorderLayout(5, 5));
		panelE.add(panelD, BorderLayout.WEST);

		JPanel panelF = new JPanel(new BorderLayout(5, 5));
		panelF.add(selectAllButton, BorderLayout.WEST);
		panelF.add(deselectAllButton, BorderLayout.CENTER);

		JPanel panelG = new JPanel(new BorderLayout(5, 5));
		panelG.add(panelF, BorderLayout.WEST);

		panelE.add(panelG, BorderLayout.NORTH);

		setLayout(new BorderLayout(5, 10));
		add(pageDesc, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		add(panelE, BorderLayout.SOUTH);
	}

	/**
	 * Runs inside the search dialog. getMigrationNodes fills v with the objects found, receiving
	 * the dialog as well. The model then takes all of them, and the wizard's server list and the
	 * servers table are rebuilt from scratch.
	 */
	private Object searchTree(SearchTreeDialog dlg)
	{
		Vector v = new Vector();
		DSObject dsContainer = new DSObject(contOE);

		dlg.setMainText(Res.getString("UPGRADE_SEARCH_TREE"));
		DSBrowseUtil.getMigrationNodes(dsContainer, v, dlg);

		model.setUpgradeObjects(v);
		m_wizard.removeAllServers();

		// Create our servers now
		if (servers == null)
			servers = new Hashtable();
		else
			servers.clear();

		// Objects that share a key share one Server: the first creates it and registers it with
		// the wizard, and later ones are pointed at it through setServer. An object with a null
		// key gets no server. An SPIException is printed and skipped, so one bad object does not
		// end the search. The method returns null, and onActivate looks only at the dialog's
		// cancel state.
		for (int i = 0; i < v.size(); i++)
		{
			UpgradeObject a = (UpgradeObject) v.get(i);
			Server s = null;

			try
			{
				String key = a.getKey();
				if (key != null)
				{
					// If we don't have the server yet, create it
					if (!servers.containsKey(key))
					{
						s = a.createServer();
						m_wizard.addServer(s);
						servers.put(key, s);
					}
					// If we already have the server, share it
					else
					{
						s = (Server) servers.get(key);
						a.setServer(s);
					}
				}
			}
			catch (SPIException ex)
			{
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Runs inside the progress dialog, one step per model row, and checks only rows that are both
	 * selected and visible. The local servers table hides the field and only serves to check each
	 * server once by display name when several rows share it.
	 */
	private Hashtable checkServers(ProgressDialog dlg)
	{
		Hashtable servers = new Hashtable();
		Hashtable servers2 = new Hashtable();

		dlg.setMaximum(model.getRowCount());

		for (int i = 0; (i < model.getRowCount()) && (!interrupted); i++)
		{
			UpgradeObject a = model.getRowObject(i);
			dlg.setVariableText(((DSObject)a).getDN());

			try
			{
				if ((a != null) && a.isSelected() && a.isVisible())
				{
					Server s = a.getServer();
					if ((s != null) && !servers.containsKey(s.getDisplayName()))
					{
						// A server with no primary address takes its single address directly. With
						// zero or several addresses the user must choose one in a dialog, shown on
						// the event thread through invokeAndWait, which blocks until it returns.
						// Any button other than 1 aborts the whole check with null.
						if (s.getPrimaryHostAddress() == null)
						{
							HostAddress[] addresses = s.getHostAddresses();
							if (addresses.length == 1)
								s.setPrimaryHostAddress(addresses[0]);
							else
							{
								SelectPrimaryAddressDialog addrDlg = new SelectPrimaryAddressDialog(dlg, s.getDisplayName(), addresses);
								DialogLauncher launcher = new DialogLauncher(addrDlg);
								try
								{
									SwingUtilities.invokeAndWait(launcher);
								}
								catch (Exception e)
								{
								}

								if (addrDlg.getButton() != 1)
									return null;
								else
								{
									s.setPrimaryHostAddress(addrDlg.getAddress());
								}
							}
						}

						// A server needs files if it has a distributor or the tree page copies to
						// subscribers. NetWare and NT servers that need files but have no NT
						// connection go under NO_CONNECTION; a server on any other system that
						// needs files goes under UNIX.
						if (s.isNetWare() || s.isNT())
						{
							if ((s.hasDistributor() || TreePage.getInstance().copyToSubscribers()) && !s.hasNTConnection())
							{
								Vector v2 = (Vector) servers2.get(NO_CONNECTION);
								if (v2 == null)
								{
									v2 = new Vector();
									servers2.put(NO_CONNECTION, v2);
								}
								v2.addElement(s);
							}
						}
						else
						{
							if (s.hasDistributor() || TreePage.getInstance().copyToSubscribers())
							{
								Vector v2 = (Vector) servers2.get(UNIX);
								if (v2 == null)
								{
									v2 = new Vector();
									servers2.put(UNIX, v2);
								}
								v2.addElement(s);
							}
						}
						// Recorded even when the server passed, so later rows holding the same
						// server are skipped.
						servers.put(s.getDisplayName(), s);
					}
				}
			}
			catch (Exception e)
			{
				// Any failure counts the row's server as unreachable, adds it only once, and marks
				// it checked so later rows do not retry it.
				e.printStackTrace();
				Server s = (a != null) ? a.getServer() : null;
				if (s != null)
				{
					Vector v2 = (Vector) servers2.get(NO_CONNECTION);
					if (v2 == null)
					{
						v2 = new Vector();
						servers2.put(NO_CONNECTION, v2);
					}
					if (!v2.contains(s))
						v2.addElement(s);
					servers.put(s.getDisplayName(), s);
				}
			}
			// The step sits outside the try, so every row advances the bar, including unselected
			// and failed rows.
			dlg.step();
		}

		return servers2;
	}

	/**
	 * params[0] carries the operation name. interrupted is cleared first, so an earlier cancel
	 * does not cut this run short. An unknown name returns null.
	 */
	public Object doWork(Object[] params, WorkerDialogInterface dlg)
	{
		Object ret = null;
		interrupted = false;

		// Handle it depending on what needs to be done
		if (params[0] == SEARCH_TREE)
			ret = searchTree((SearchTreeDialog)dlg);
		else if (params[0] == CHECK_SERVERS)
			ret = checkServers((ProgressDialog)dlg);

		return ret;
	}

	/**
	 * Used to request from this instance if the server passed in should be upgraded.
	 */
	public boolean shouldUpgrade(Server s)
	{
		// Looks the server up by DN, then by its primary address's DNS name, then by its IP
		// address. A server that is not found, or is found but not marked for upgrade, gives
		// false. servers is filled only by searchTree, so this needs a finished search.
		Server s2 = null;
		String key = s.getDN();
		if (key != null)
			s2 = (Server) servers.get(key);
		if (s2 == null)
		{
			s2 = (Server) servers.get(s.getPrimaryHostAddress().getDNSName());
			if (s2 == null) {
				s2 = (Server) servers.get(s.getPrimaryHostAddress().getIPAddress());
			}
		}

		return (s2 != null) && s2.shouldUpgrade();
	}

	/**
	 * Implement ActionListener
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Any filter check box rebuilds the filter, and the two buttons change the selection in
		// the model. The table is laid out again in every case.
		Object o = e.getSource();
		if (o instanceof JCheckBox)
			filterModel();
		else if (o == selectAllButton)
			model.selectAll();
		else if (o == deselectAllButton)
			model.deselectAll();

		validateState();
	}

	private void filterModel()
	{
		// Builds a new filter from all eight check boxes each time, so the model always reflects
		// their full current state.
		ObjectFilter filter = new ObjectFilter();

		filter.setDistributors(distributorsCB.isSelected());
		filter.setSubscribers(subscribersCB.isSelected());
		filter.setVersion65(version65CB.isSelected());
		filter.setVersion302(version302CB.isSelected());
		filter.setVersion3(version3CB.isSelected());
		filter.setNetware(netwareCB.isSelected());
		filter.setWindows(windowsCB.isSelected());
		filter.setOtherOS(otherOSCB.isSelected());

		model.update(filter);
	}

	private void validateState()
	{
		// layoutContainer is called directly so the scroll pane resizes its viewport at once after
		// the row count changes, rather than on a later layout pass.
		table.revalidate();
		table.repaint();
		scrollPane.revalidate();
		scrollPane.getLayout().layoutContainer(scrollPane);
		scrollPane.repaint();
	}

	/**
	 * Always answers true; no thread is stopped here.
	 */
	public boolean killThread() {
		return true;
	}
}
