/*
 * Builds a Swing page of the response-file generator where the user picks a time synchronization
 * protocol, a server type and up to three time sources, and saves them under the "NWI:Time
 * Synchronization" section. The constructor lays out the widgets and registers the page as item
 * listener on every radio button and on the source checkbox. itemStateChanged keeps tsIndex and
 * tsProtocol in step with the selection and enables or disables the dependent controls. onTop
 * loads values once from the generator's temporary response file through readResponseFile, onNext
 * checks the sources, and writeResponseFile writes the current state into the generator's response
 * file.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TimeServerInfoPage extends PropertyPanel implements ItemListener
{
	private JCheckBox useTimeSources;
	private JCheckBox ntp1;
	private JCheckBox ntp2;
	private JCheckBox ntp3;
	private JTextField ts1;
	private JTextField ts2;
	private JTextField ts3;
	private JLabel timeLabel1;
	private JLabel timeLabel2;
	private JLabel timeLabel3;
	private MultiLineLabel desc;
	private DescriptionPanel timeBox;
	private DescriptionPanel descBox;
	private int osType = Util.getOStype();
	private PropertiesMsgFile mf;
	InstallLocale displayLocale;
	private ToolKit tk;
	private Font font;
	private boolean debug = false;

	/**
	 * TS_* values index chTS and are what getTSType maps to names; TSP_* values index
	 * tsProtocolButton.
	 */
	public static final int TS_SINGLEREFERENCE = 0;
	public static final int TS_REFERENCE = 1;
	public static final int TS_PRIMARY = 2;
	public static final int TS_SECONDARY = 3;
	public static final int TSP_NTPV3 = 0;
	public static final int TSP_TIMESYNC = 1;

	/**
	 * Changed only by itemStateChanged, from the chTS button that raised the event while it is
	 * enabled; written as the server type.
	 */
	private int tsIndex = TS_SINGLEREFERENCE;
	/**
	 * Starts as TimeSync, so the constructor selects that radio button first.
	 */
	private int tsProtocol = TSP_TIMESYNC;

	private ButtonGroup cbgTSType;

   private JRadioButton [] chTS= {null, null, null, null};
	private JLabel timeServerTypeLabel;
	private ButtonGroup timeServerType;

   private JRadioButton [] tsProtocolButton= {null, null};
	private boolean initialized = false;
	/**
	 * True means the temporary response file still has to be loaded; readResponseFile clears it
	 * after a read and setResponseFileStatus can set it again.
	 */
	private boolean responseFileStatus = true;
	/**
	 * These hold the TimeSync-mode checkbox states while NTPv3 mode forces all three NTP boxes on;
	 * switching back restores them.
	 */
	private boolean ntp1Save = false;
	private boolean ntp2Save = false;
	private boolean ntp3Save = false;
	private boolean useTimeSourcesSave = false;

	Generator rspGen;

	public TimeServerInfoPage(Generator gen) {
		super("","TimeSynchronization.html","timeServer");
		this.rspGen = gen;

		mf = new PropertiesMsgFile("Generator");
		setTitle(mf.getMessage("TSInfoUI.Tab"));
		tk = ToolKit.getDefaultToolKit();
		font = tk.getFont();
		responseFileStatus = true;
		// Each constraint ties one edge of a named child to the form or to another child, and the
		// names must match the keys later passed to add. For example, TimeSource1 starts at
		// Timelabel1.right, 100 pixels past the label's left edge, and is 220 wide; NTP1 starts 10
		// pixels after that.
		setLayout(new XmFormLayout(
			"TimeSyncLabel.top=form.top," +
			"TimeSyncLabel.left=form.left+5," +
			"TimeSyncLabel.bottom=TimeSyncLabel.top+25," +
			"TimeSyncLabel.right=form.right-5," +
			"NTPV3.top=TimeSyncLabel.top," +
			"NTPV3.left=TimeSyncLabel.left+145," +
			"NTPV3.bottom=NTPV3.top+25," +
			"TIMESYNC.top=NTPV3.top," +
			"TIMESYNC.left=NTPV3.left+140," +
			"TIMESYNC.bottom=TIMESYNC.top+25," +
			"TimeBox.top=TimeSyncLabel.bottom+5," +
			"TimeBox.left=TimeSyncLabel.left," +
			"TimeBox.bottom=TimeBox.top+80," +
			"TimeBox.right=TimeSyncLabel.right," +
			"TimeSyncCheckBox.left=TimeBox.left," +
			"TimeSyncCheckBox.top=TimeBox.bottom," +
			"TimeSyncCheckBox.right=TimeBox.right," +
			"TimeSyncCheckBox.bottom=TimeSyncCheckBox.top+30," +
			"Timelabel1.top=TimeSyncCheckBox.bottom," +
			"Timelabel1.left=TimeBox.left," +
			"Timelabel1.bottom=Timelabel1.top+23," +
			"Timelabel1.right=Timelabel1.left+100," +
			"Timelabel2.top=Timelabel1.bottom+5," +
			"Timelabel2.left=TimeBox.left," +
			"Timelabel2.bottom=Timelabel2.top+23," +
			"Timelabel2.right=Timelabel1.right," +
			"Timelabel3.top=Timelabel2.bottom+5," +
			"Timelabel3.left=Timelabel1.left," +
			"Timelabel3.bottom=Timelabel3.top+23," +
			"Timelabel3.right=Timelabel1.right," +
			"TimeSource1.top=Timelabel1.top+2," +
			"TimeSource1.left=Timelabel1.right," +
			"TimeSource1.right=TimeSource1.left+220," +
			"TimeSource2.top=Timelabel2.top+2," +
			"TimeSource2.left=Timelabel2.right," +
			"TimeSource2.right=TimeSource1.right," +
			"TimeSource3.top=Timelabel3.top+2," +
			"TimeSource3.left=Timelabel3.right," +
			"TimeSource3.right=TimeSource1.right," +
			"NTP1.top=TimeSource1.top," +
			"NTP1.bottom=TimeSource1.bottom," +
			"NTP1.left=TimeSource1.right+10," +
			"NTP1.right=TimeBox.right," +
			"NTP2.top=TimeSource2.top," +
			"NTP2.bottom=TimeSource2.bottom," +
			"NTP2.left=NTP1.left," +
			"NTP2.right=NTP1.right," +
			"NTP3.top=TimeSource3.top," +
			"NTP3.bottom=TimeSource3.bottom," +
			"NTP3.left=NTP1.left," +
			"NTP3.right=NTP1.right," +
			"Description.left=TimeBox.left," +
			"Description.right=TimeBox.right," +
			"Description.top=Timelabel3.bottom+10," +
			"Description.bottom=form.bottom"));

        desc = new MultiLineLabel(mf.getMessage("TSInfoUI.desc"));
		descBox = new DescriptionPanel(mf.getMessage("TSInfoUI.description"), desc);
		descBox.setFont(font);

		timeServerTypeLabel = new JLabel(mf.getMessage("TSInfoUI.timeServerTypeLabel"));
		timeServerTypeLabel.setFont(font);
        add("TimeSyncLabel", timeServerTypeLabel);

		timeServerType = new ButtonGroup();
		tsProtocolButton[TSP_NTPV3] = new JRadioButton(mf.getMessage("TSInfoUI.NTPv3"), false);
        tsProtocolButton[TSP_NTPV3].setFont(font);
		tsProtocolButton[TSP_NTPV3].setOpaque(false);
		tsProtocolButton[TSP_TIMESYNC] = new JRadioButton(mf.getMessage("TSInfoUI.Timesync"), false);
        tsProtocolButton[TSP_TIMESYNC].setFont(font);
		tsProtocolButton[TSP_TIMESYNC].setOpaque(false);
		timeServerType.add(tsProtocolButton[TSP_NTPV3]);
		timeServerType.add(tsProtocolButton[TSP_TIMESYNC]);
		// Selecting a button below fires itemStateChanged while useTimeSources and chTS are still
		// null. Each branch compares the event source with a field first, so null fields never
		// match. The protocol branches skip because tsProtocol already equals TSP_TIMESYNC.
		tsProtocolButton[TSP_NTPV3].addItemListener(this);
		tsProtocolButton[TSP_TIMESYNC].addItemListener(this);
		tsProtocolButton[tsProtocol].setSelected(true);
		add("NTPV3", tsProtocolButton[TSP_NTPV3]);
		add("TIMESYNC", tsProtocolButton[TSP_TIMESYNC]);

		// create time server type radio buttons and description panel
		cbgTSType = new ButtonGroup();
		chTS[TS_SINGLEREFERENCE] = new JRadioButton(mf.getMessage("TSInfoUI.Single"), false);
        chTS[TS_SINGLEREFERENCE].setFont(font);
		chTS[TS_SINGLEREFERENCE].setOpaque(false);
		chTS[TS_REFERENCE] = new JRadioButton(mf.getMessage("TSInfoUI.Reference"), false);
        chTS[TS_REFERENCE].setFont(font);
		chTS[TS_REFERENCE].setOpaque(false);
		chTS[TS_PRIMARY] = new JRadioButton(mf.getMessage("TSInfoUI.Primary"), false);
        chTS[TS_PRIMARY].setFont(font);
		chTS[TS_PRIMARY].setOpaque(false);
		chTS[TS_SECONDARY] = new JRadioButton(mf.getMessage("TSInfoUI.Secondary"), false);
        chTS[TS_SECONDARY].setFont(font);
		chTS[TS_SECONDARY].setOpaque(false);
		cbgTSType.add(chTS[TS_SINGLEREFERENCE]);
		cbgTSType.add(chTS[TS_REFERENCE]);
		cbgTSType.add(chTS[TS_PRIMARY]);
		cbgTSType.add(chTS[TS_SECONDARY]);
		chTS[TS_SINGLEREFERENCE].addItemListener(this);
		chTS[TS_REFERENCE].addItemListener(this);
		chTS[TS_PRIMARY].addItemListener(this);
		chTS[TS_SECONDARY].addItemListener(this);

		// select default item
		chTS[TS_SINGLEREFERENCE].setSelected(true);

		timeBox = new DescriptionPanel(mf.getMessage("TSInfoUI.TimeServerBoxLabel"));
		timeBox.setLayout(new XmFormLayout(
			"Single.left=form.left+5," +
			"Single.top=form.top," +
			"Single.right=Single.left+150," +

			"Reference.top=Single.bottom+5," +
			"Reference.left=Single.left," +
			"Reference.right=Single.right," +
			"Reference.bottom=form.bottom-5," +

			"Primary.left=Single.right," +
			"Primary.top=Single.top," +
			"Primary.right=form.right," +
			"Primary.bottom=Single.bottom," +

			"Secondary.top=Reference.top," +
			"Secondary.left=Primary.left," +
			"Secondary.right=Primary.right," +
			"Secondary.bottom=Reference.bottom"));

		timeBox.add("Single", chTS[TS_SINGLEREFERENCE]);
		timeBox.add("Reference", chTS[TS_REFERENCE]);
		timeBox.add("Primary", chTS[TS_PRIMARY]);
		timeBox.add("Secondary", chTS[TS_SECONDARY]);

		useTimeSources = new JCheckBox(mf.getMessage("TSInfoUI.useTimeSources"));
        useTimeSources.setFont(font);
		useTimeSources.setOpaque(false);
		useTimeSources.addItemListener(this);

		timeLabel1 = new JLabel(mf.getMessage("TSInfoUI.times1"));
        timeLabel1.setFont(font);
		timeLabel2 = new JLabel(mf.getMessage("TSInfoUI.times2"));
        timeLabel2.setFont(font);
		timeLabel3 = new JLabel(mf.getMessage("TSInfoUI.times3"));
        timeLabel3.setFont(font);

		ts1 = new JTextField(15);
		ts2 = new JTextField(15);
		ts3 = new JTextField(15);

		ntp1 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
        ntp1.setFont(font);
		ntp1.setOpaque(false);
		ntp2 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
        ntp2.setFont(font);
		ntp2.setOpaque(false);
		ntp3 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
        ntp3.setFont(font);
		ntp3.setOpaque(false);

		// Must run after the labels, fields and NTP boxes exist, since it touches all of them; the
		// source rows start disabled to match the unchecked useTimeSources box.
		setTimeSourcesEnabled(false);

		add("TimeBox", timeBox);
		add("TimeSyncCheckBox", useTimeSources);
		add("Timelabel1", timeLabel1);
		add("Timelabel2", timeLabel2);
		add("Timelabel3", timeLabel3);
		add("TimeSource1", ts1);
		add("TimeSource2", ts2);
		add("TimeSource3", ts3);
		add("NTP1", ntp1);
		add("NTP2", ntp2);
		add("NTP3", ntp3);
		add("Description", descBox);

	}

	// press next
	public boolean onNext()
	{
		// Passes when the source box is unchecked, or when at least one of the three fields is
		// non-empty; for example, empty ts1 and ts2 with "srv" in ts3 passes. On failure an error
		// box is shown and false is returned.
		boolean successful = false;
		if (useTimeSources.isSelected())
		{
		  String ts1Text = ts1.getText();
		  if(ts1Text != null && !ts1Text.equals("")) {
		    successful = true;
		  }

		  String ts2Text = ts2.getText();
		  if(ts2Text != null && !ts2Text.equals("")) {
		    successful = true;
		  }

		  String ts3Text = ts3.getText();
		  if(ts3Text != null && !ts3Text.equals("")) {
		    successful = true;
		  }
		} else {
		    successful = true;
		}

		if (! successful)
		{
			new MessageBox(tk.getCurrentFrame(), this.mf.getMessage("TSInfoUI.ErrorHeader"), this.mf.getMessage("TSInfoUI.IncompleteInfo"));
		}


		return successful;
	}

	/**
	 * Any value outside the four TS_* constants, such as 7 or -1, falls back to "SINGLE".
	 */
	public String getTSType(int tstIndex)
	{
		if (tstIndex== TS_SINGLEREFERENCE) return "SINGLE";
		if (tstIndex == TS_REFERENCE) return "REFERENCE";
		if (tstIndex == TS_PRIMARY) return "PRIMARY";
		if (tstIndex == TS_SECONDARY) return "SECONDARY";
		return "SINGLE";
	}

	public void setTimeSourcesEnabled(boolean b)
	{
		timeLabel1.setEnabled(b);
		timeLabel2.setEnabled(b);
		timeLabel3.setEnabled(b);

		ts1.setEnabled(b);
		ts2.setEnabled(b);
		ts3.setEnabled(b);

		// In NTPv3 mode the NTP boxes stay disabled even when the source fields are enabled,
		// because the NTPv3 branch of itemStateChanged has already checked all three.
		if ( tsProtocol == TSP_NTPV3 ) {
			b = false;
			System.out.println("TSIUI.setTimeSourcesEnabled: NTPv3- disabling checkboxes. ");
		}
		ntp1.setEnabled(b);
		ntp2.setEnabled(b);
		ntp3.setEnabled(b);
	}

	public void itemStateChanged(ItemEvent e)
	{
		Object obj = e.getSource();

		// The isEnabled test means programmatic changes to the box are ignored while it is
		// disabled in NTPv3 mode, so callers must enable it before toggling it.
		if (obj == useTimeSources && useTimeSources.isEnabled())
		{
			int stateChange = e.getStateChange();

			if (stateChange == ItemEvent.SELECTED)
			{
				setTimeSourcesEnabled(true);
				System.out.println("TSIUI.itemStateChanged: calling setTimeSourcesEnabled(true)");
			}
			else if (stateChange == ItemEvent.DESELECTED)
			{
				setTimeSourcesEnabled(false);
				System.out.println("TSIUI.itemStateChanged: calling setTimeSourcesEnabled(false)");

			}
		} else if (obj == chTS[TS_SINGLEREFERENCE] && chTS[TS_SINGLEREFERENCE].isEnabled())
		{
			tsIndex = TS_SINGLEREFERENCE;
		} else if (obj == chTS[TS_REFERENCE] && chTS[TS_REFERENCE].isEnabled())
		{
			tsIndex = TS_REFERENCE;
		} else if (obj == chTS[TS_PRIMARY] && chTS[TS_PRIMARY].isEnabled())
		{
			tsIndex = TS_PRIMARY;
		} else if (obj == chTS[TS_SECONDARY] && chTS[TS_SECONDARY].isEnabled())
		{
			tsIndex = TS_SECONDARY;
		} else if (obj == tsProtocolButton[TSP_NTPV3] && tsProtocol != TSP_NTPV3) {

			System.out.println("TSIUI.itemStateChanged: NTPv3 radio button clicked");
			tsProtocol = TSP_NTPV3;
			// Saves the TimeSync-mode choices before they are overwritten below.
			ntp1Save = ntp1.isSelected();
			ntp2Save = ntp2.isSelected();
			ntp3Save = ntp3.isSelected();
			useTimeSourcesSave = useTimeSources.isSelected();
			ntp1.setSelected(true);
			ntp2.setSelected(true);
			ntp3.setSelected(true);
			// Turning the box off and then on guarantees a SELECTED event even if it was already
			// checked. tsProtocol is already NTPv3 and the box is still enabled, so the listener
			// calls setTimeSourcesEnabled(true): the fields are enabled and the NTP boxes stay
			// disabled. The box is disabled only afterwards, because the listener ignores a
			// disabled box.
			useTimeSources.setSelected(false);
			useTimeSources.setSelected(true);
			// The server type is written only in TimeSync mode, so its buttons are locked here.
			chTS[TS_SINGLEREFERENCE].setEnabled(false);
			chTS[TS_REFERENCE].setEnabled(false);
			chTS[TS_PRIMARY].setEnabled(false);
			chTS[TS_SECONDARY].setEnabled(false);
			useTimeSources.setEnabled(false);
			desc.setText(this.mf.getMessage("TSInfoUI.NTPdesc"));
		} else if (obj == tsProtocolButton[TSP_TIMESYNC] && tsProtocol != TSP_TIMESYNC) {
			System.out.println("TSIUI.itemStateChanged: TIMESYNC radio button clicked");
			tsProtocol = TSP_TIMESYNC;
			chTS[TS_SINGLEREFERENCE].setEnabled(true);
			chTS[TS_REFERENCE].setEnabled(true);
			chTS[TS_PRIMARY].setEnabled(true);
			chTS[TS_SECONDARY].setEnabled(true);
			ntp1.setSelected(ntp1Save);
			ntp2.setSelected(ntp2Save);
			ntp3.setSelected(ntp3Save);
			// The box is re-enabled before toggling so the listener accepts the events. Setting
			// the inverse first forces a state change, so the last event matches the saved state
			// and enables or disables the source rows to match.
			useTimeSources.setEnabled(true);
			useTimeSources.setSelected(!useTimeSourcesSave);
			useTimeSources.setSelected(useTimeSourcesSave);
			desc.setText(this.mf.getMessage("TSInfoUI.desc"));
		}
	}

	public boolean onCancel()
	{
		// Clears initialized and always allows the cancel.
		System.out.println("TimerServerInfoUI: onCancel");

		this.initialized = false;

		return true;
	}

	public void onTop(boolean top)
	{
		// The top flag is ignored; readResponseFile acts only while responseFileStatus is true.
		readResponseFile();
	}

	private void readResponseFile()
	{
		String tmpString;
		// After a read the flag is false, so coming back to the page keeps the user's edits. A
		// null temporary file leaves the flag set, and the read is tried again on the next onTop.
		if(!responseFileStatus) return;

		ResponseFile tempResponseFile = rspGen.getTempResponseFile();
		if(tempResponseFile != null)
		{
		  tmpString = tempResponseFile.getString("NWI:Time Synchronization", "Time Server Protocol");
		  if (tmpString != null) {
			// The comparison is case-insensitive; any other value, such as "timesync" or "xyz",
			// selects TimeSync.
			if (tmpString.toLowerCase().equals("ntpv3"))
				tsProtocol = TSP_NTPV3;
			else
				tsProtocol = TSP_TIMESYNC;
			 // tsProtocol is assigned before the button is selected, so the listener's protocol
			 // branches see no change and skip their save and enable steps.
			 tsProtocolButton[tsProtocol].setSelected(true);
		  }
		  // Clears the checkboxes first, so only sources present in the file end up checked.
		  ntp1.setSelected(false);
		  ntp2.setSelected(false);
		  ntp3.setSelected(false);
		  useTimeSources.setSelected(false);

		  tmpString = tempResponseFile.getString("NWI:Time Synchronization", "Time Server Type");
		  if (tmpString != null) {
			for(int i= TS_SINGLEREFERENCE; i<= TS_SECONDARY; i++) {
				// The file stores the type name (getTSType), as writeResponseFile writes it and
				// the server install reads it. A value matching no type leaves the current
				// selection.
				if(tmpString.equalsIgnoreCase(getTSType(i))) {
					chTS[i].setSelected(true);
					break;
				}
			}
		  }

		  tmpString = tempResponseFile.getString("NWI:Time Synchronization", "Time Source 1");
		  // A non-empty source checks useTimeSources, which enables the source rows through the
		  // listener. A value ending in ":123", such as "srv:123", also checks the matching NTP
		  // box and keeps its suffix in the field.
		  if(tmpString != null && !tmpString.equals(""))
		  {
		    useTimeSources.setSelected(true);
		    ts1.setText(tmpString);
			if (tmpString.endsWith(":123")) {
				ntp1.setSelected(true);
			}
		  }

		  tmpString = tempResponseFile.getString("NWI:Time Synchronization", "Time Source 2");
		  if(tmpString != null && !tmpString.equals(""))
		  {
		    useTimeSources.setSelected(true);
		    ts2.setText(tmpString);
			if (tmpString.endsWith(":123")) {
				ntp2.setSelected(true);
			}
		  }

		  tmpString = tempResponseFile.getString("NWI:Time Synchronization", "Time Source 3");
		  if(tmpString != null && !tmpString.equals(""))
		  {
		    useTimeSources.setSelected(true);
		    ts3.setText(tmpString);
			if (tmpString.endsWith(":123")) {
				ntp3.setSelected(true);
			}
		  }


		  // Reached only when the temporary file exists.
		  responseFileStatus = false;
		}
	}

	/**
	 * Returns false only when the generator has no response file. Otherwise it returns true, even
	 * when nothing is written because the page is not displayed.
	 */
	boolean writeResponseFile() {
	  ResponseFile responseFile = rspGen.getResponseFile();

	  if (responseFile != null)
	  {
		if(isDisplayed()) {
		  String prompt = "Prompt";
		  responseFile.putString("NWI:Time Synchronization", prompt, "false");
			if (tsProtocol == TSP_NTPV3) {
				// This local String shadows the int field only inside this block; the test above
				// has already read the field.
				String tsProtocol = "Time Server Protocol";
				responseFile.putString("NWI:Time Synchronization", tsProtocol, "ntpv3");
			} else {
				String tsProtocol = "Time Server Protocol";
			responseFile.putString("NWI:Time Synchronization", tsProtocol, "timesync");

			  // The server type is written only in TimeSync mode, matching the disabled type
			  // buttons in NTPv3 mode.
			  String tstKey = "Time Server Type";
			  responseFile.putString("NWI:Time Synchronization", tstKey, getTSType(tsIndex));
			}

		  // Sources are written only while the box is checked, and empty fields are skipped; with
		  // only ts2 filled, just "Time Source 2" is written.
		  if (useTimeSources.isSelected())
		  {
			String ts1Text = ts1.getText();
			if(ts1Text != null && !ts1Text.equals("")) {
				StringBuffer sb = new StringBuffer(ts1Text);
				// With the NTP box checked, ":123" is appended unless the text already ends with
				// ":123" or ":123;". For example, "srv" becomes "srv:123" and "srv:123;" stays as
				// is. A value ending in ":123" checks the box again when readResponseFile loads
				// it.
				if (ntp1.isSelected() && (!ts1Text.endsWith(":123") && !ts1Text.endsWith(":123;")))
					sb.append(":123");
			  responseFile.putString("NWI:Time Synchronization", "Time Source 1", sb.toString());
			}

			String ts2Text = ts2.getText();
			if(ts2Text != null && !ts2Text.equals(""))
			{
				StringBuffer sb = new StringBuffer(ts2Text);
				if (ntp2.isSelected() && (!ts2Text.endsWith(":123") && !ts2Text.endsWith(":123;")))
					sb.append(":123");
			  responseFile.putString("NWI:Time Synchronization", "Time Source 2", sb.toString());
			}

			String ts3Text = ts3.getText();
			if(ts3Text != null && !ts3Text.equals(""))
			{
				StringBuffer sb = new StringBuffer(ts3Text);
				if (ntp3.isSelected() && (!ts3Text.endsWith(":123") && !ts3Text.endsWith(":123;")))
					sb.append(":123");
			  responseFile.putString("NWI:Time Synchronization", "Time Source 3", sb.toString());
			}
		  }
		}
		return true;
	  }
	  return false;
	}

	/**
	 * Setting true makes the next onTop reload values from the temporary response file over the
	 * page's current ones.
	 */
	public void setResponseFileStatus(boolean status)
	{
		responseFileStatus = status;
	}

} //class TimeServerInfoPage
