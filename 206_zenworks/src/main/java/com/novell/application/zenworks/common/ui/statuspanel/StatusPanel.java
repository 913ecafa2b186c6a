/*
 * Property page that edits where a service console sends its messages: five message levels, the
 * log file name, the number of days the log is kept, and, optionally, the e-mail targets through
 * an EmailPanel. layoutControls must run first, because it creates the widgets that readData and
 * saveData use. readData copies the attributes into the widgets, clamping out-of-range levels.
 * saveData writes back only values that differ, creates attributes that are missing, and skips the
 * whole save when the data was never read.
 */
package com.novell.application.zenworks.common.ui.statuspanel;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.common.ui.emailpanel.EmailPanel;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JOptionPane;

/**
 * Where the console of a server-management service sends its messages, and how much: the server
 * console, the remote console, SNMP traps, the log file (its name and how many days it is kept)
 * and e-mail, each with its message level (the "zencon" attributes: 0 no messages up to 6
 * developer trace).
 */
public class StatusPanel extends AdminPage
{
	/** the level attributes, in the order of the rows */
	private static final String[] LEVELS = { "zenconConsoleLevel", "zenconRemoteConsoleLevel",
		"zenconSNMPLevel", "zenconLogFileLevel", "zenconEMailLevel" };
	/**
	 * Parallel to LEVELS: LABELS[i] is the label key for the row of LEVELS[i].
	 */
	private static final String[] LABELS = { Res.SERVER_LABEL, Res.REMOTE_LABEL, Res.SNMP_TRAP_LABEL,
		Res.LOG_LABEL, Res.EMAIL_LABEL };
	/**
	 * Octet-string attribute holding the log file name as bytes.
	 */
	private static final String LOG_FILE = "zenconLogFile";
	/**
	 * Integer attribute; the field limits it to 0 to 9999.
	 */
	private static final String LOG_DAYS = "zenconLogMaxDays";

	/**
	 * Read in layoutControls; when false, emailPanel stays null and both read and save skip it.
	 */
	private final boolean showEmailTargets;
	/**
	 * One combo per level attribute; the selected index is the stored level number.
	 */
	private final JComboBox[] levels = new JComboBox[LEVELS.length];
	private JTextField logFile;
	private NIntTextField logDays;
	private EmailPanel emailPanel;

	/**
	 * @param showEmailTargets whether the e-mail targets ("zenconEMailTarget") are edited here too
	 */
	public StatusPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj, boolean showEmailTargets)
	{
		super(info, pageSnapin, nsObj);
		this.showEmailTargets = showEmailTargets;
	}

	/**
	 * Lists the five levels plus the log file and days; the e-mail target attribute is not in this
	 * list.
	 */
	public String[] getHandledAttributeNames()
	{
		return new String[] { LEVELS[0], LEVELS[1], LEVELS[2], LEVELS[3], LEVELS[4], LOG_FILE, LOG_DAYS };
	}

	protected void layoutControls()
	{
		setLayout(new GridBagLayout());
		// Seven choices, so index 0 to 6 equals the stored level; this order must match the
		// numbers the service uses.
		String[] names = { Res.getString(Res.NO_MESSAGES), Res.getString(Res.ERROR_MESSAGES),
			Res.getString(Res.SUCCESS_MESSAGES), Res.getString(Res.WARNING_MESSAGES),
			Res.getString(Res.INFORMATION_MESSAGES), Res.getString(Res.TRACE_MESSAGES),
			Res.getString(Res.DEVELOPER_TRACE_MESSAGES) };
		// Separate from i because the log file level inserts two extra rows. With the log level at
		// i=3 on row 3, the file name takes row 4 and the days row 5, and the e-mail level lands
		// on row 6.
		int row = 0;
		for (int i = 0; i < LEVELS.length; i++, row++)
		{
			levels[i] = new JComboBox(names);
			// A heavyweight popup can draw above heavyweight components on the page.
			levels[i].setLightWeightPopupEnabled(false);
			JLabel label = new JLabel();
			Loc.setText(label, levels[i], Res.getString(LABELS[i]));
			add(label, NGridBag.getConstraints(0, GridBagConstraints.NONE, row));
			add(levels[i], NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row));
			// The file name and days rows follow directly under the log file level row; ++row
			// moves each one down.
			if (LEVELS[i].equals("zenconLogFileLevel"))
			{
				logFile = new JTextField();
				JLabel file = new JLabel();
				Loc.setText(file, logFile, Res.getString(Res.FILENAME_LABEL));
				add(file, NGridBag.getConstraints(0, GridBagConstraints.NONE, ++row));
				add(logFile, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row));
				// Starts empty, with an allowed range of 0 to 9999.
				logDays = new NIntTextField("", 0L, 9999L);
				JLabel days = new JLabel();
				Loc.setText(days, logDays, Res.getString(Res.DELETE_LOG));
				add(days, NGridBag.getConstraints(0, GridBagConstraints.NONE, ++row));
				add(logDays, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row));
				// Unit label placed in a third column beside the days field.
				add(new JLabel(Res.getString(Res.DAYS)), NGridBag.getConstraints(2, GridBagConstraints.NONE, row));
			}
		}
		if (showEmailTargets)
		{
			// Spans all three columns, below every level row.
			emailPanel = new EmailPanel(pageSnapin, propertyBook, nsObj);
			GridBagConstraints gbc = NGridBag.getConstraints(0, GridBagConstraints.BOTH, row++);
			gbc.gridwidth = 3;
			add(emailPanel, gbc);
		}
		// An empty label placed below all rows.
		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, row));
	}

	protected void readData()
	{
		for (int i = 0; i < LEVELS.length; i++)
		{
			// A missing attribute counts as level 0.
			NDSObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute(LEVELS[i]);
			int level = attr == null ? 0 : CAttribReader.readINTEGER(attr, null);
			// Clamps to the combo's range: a stored 9 selects 6, and -1 selects 0.
			levels[i].setSelectedIndex(Math.max(0, Math.min(levels[i].getItemCount() - 1, level)));
		}
		// the log file is an octet string, as the distribution nodes write it
		byte[] file = CAttribReader.readOCTET_STRING((NDSObjectAttribute) nsObj.getAttribute(LOG_FILE), null);
		// Decoded with the platform charset, as saveData encodes it; no value gives an empty
		// field.
		logFile.setText(file == null ? "" : new String(file));
		NDSObjectAttribute days = (NDSObjectAttribute) nsObj.getAttribute(LOG_DAYS);
		// A missing attribute leaves the field empty, which saveData then leaves unwritten.
		logDays.setText(days == null ? "" : Integer.toString(CAttribReader.readINTEGER(days, null)));
		if (emailPanel != null)
			emailPanel.readData();
	}

	/**
	 * Creates the attribute when missing and modifies it only when the value differs, so unchanged
	 * attributes are left untouched.
	 */
	private void saveInteger(String name, int value) throws Exception
	{
		NDSObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute(name);
		if (attr == null)
			CAttribCreator.createINTEGER(nsObj, name, value, null);
		else if (CAttribReader.readINTEGER(attr, null) != value)
			CAttribModifier.modifyINTEGER(attr, value);
	}

	/**
	 * Puts the levels, the log file and its days into the object; the page's snap-in writes it.
	 */
	public boolean saveData()
	{
		// Before readData the widgets hold no object values, so saving would overwrite the
		// attributes with defaults; nothing is written and true is returned.
		if (!isDataRead())
			return true;
		try
		{
			for (int i = 0; i < LEVELS.length; i++)
				saveInteger(LEVELS[i], levels[i].getSelectedIndex());
			// A blank days field leaves the stored days as they are.
			if (logDays.getText().trim().length() > 0)
				saveInteger(LOG_DAYS, logDays.getIntValue());
			NDSObjectAttribute file = (NDSObjectAttribute) nsObj.getAttribute(LOG_FILE);
			byte[] text = logFile.getText().getBytes();
			// No attribute and empty text writes nothing. Empty text clears an existing attribute,
			// and other text creates or replaces it.
			if (file == null && text.length > 0)
				CAttribCreator.createOCTET_STRING(nsObj, LOG_FILE, text, null);
			else if (file != null && text.length == 0)
				file.removeAllComponents();
			else if (file != null)
				CAttribModifier.modifyOCTET_STRING(file, text);
			// The e-mail targets are saved last; their false result fails the whole save.
			return emailPanel == null || emailPanel.saveData();
		}
		catch (Exception e)
		{
			// Changes already applied to nsObj earlier in this call are not undone.
			JOptionPane.showMessageDialog(this, Res.getString(Res.SAVE_FAILED));
			return false;
		}
	}
}
