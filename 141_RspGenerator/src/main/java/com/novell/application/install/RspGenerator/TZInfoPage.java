package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * In Novell, this class processes Time Zone information
 */
public class TZInfoPage extends PropertyPanel implements ItemListener,
		ListSelectionListener {

	private PropertiesMsgFile mf;

	private JLabel lbTZInfo;

	private DescriptionPanel timeZoneBox, DSTBox;

	private JList chTZList = new JList();

	private Image timeImage;

	public JCheckBox cbHasDST = new JCheckBox("", null, true);

	private JScrollPane scrollpane;

	private Font font;

	private ToolKit tk;

	Generator rspGen;

	Vector timeZones = null;

	Vector timeZoneDisplay = null;

	Vector timeZoneKeys = null;

	ResponseFile inrf = null;

	private ZipImage zipimg = null;

	// Constant IDs for buttons, images, files...
	private static final String TIME_GIF_FILE = "images/tz-24.gif";

	// To handle response file
	private boolean responseFileStatus = true;

	/**
	 * Class constructor
	 */
	public TZInfoPage(Generator rspGen) {

		super("", "TimeZone.html", "tzInfo");

		this.rspGen = rspGen;
		// init creates the components that AddComponents places, so it must run first.
		init();
		AddComponents();
	}

	/**
	 * As it name indicates, this method is for user interface initialization.
	 */
	private void init() {

		responseFileStatus = true;

		String dataFile = (Driver.getInstance()).findDataFile("timezone.txt");
		// If timezone.txt cannot be found, the time zone list stays empty.
		if (dataFile != null)
		try {
			inrf = new ResponseFile(dataFile);
			inrf.initialize(false, false);
		} catch (Exception e) {
		}
		mf = new PropertiesMsgFile("Generator");
		//
		// Set-up the correct message file and font
		//
		tk = new ToolKit();
		font = tk.getFont();
		//
		// Set-up the page UI data
		//
		setTitle(mf.getMessage("TZInfoUI.Tab"));

		//
		// Set-up the time GIF image
		//
		zipimg = new ZipImage();
		timeImage = zipimg.getImage(this, TIME_GIF_FILE);

		//
		// Set-up available time zone list
		//
		timeZoneBox = new DescriptionPanel(mf
				.getMessage("TZInfoUI.timeZoneBoxLabel"));
		DSTBox = new DescriptionPanel(mf.getMessage("TZInfoUI.DSTBoxLabel"));

		scrollpane = new JScrollPane(chTZList);
		chTZList.addListSelectionListener(this);
		chTZList.setFont(font);

		//
		// Set-up checkbox indicating if default time zone has daylight saving
		// time
		//
		cbHasDST.addItemListener(this);
		cbHasDST.setOpaque(false);
		cbHasDST.setText(mf.getMessage("TZInfoUI.HasDST"));
		cbHasDST.setFont(font);
		//
		// Set-up time zone list
		//
		getTimeZoneList();
		chTZList.setBackground(SystemColor.window);
		//
		// Set-up text label describing what times mean
		//
		lbTZInfo = new JLabel(mf.getMessage("TZInfoUI.infoMessage"));
		lbTZInfo.setFont(font);
		//
		// Lay everything out
		//
		setLayout(new XmFormLayout(
				"Label.top=form.top,Label.left=form.left,"
						+ "Label.bottom=form.top+40,"
						+ "TimeZoneBox.top=form.top+50,"
						+ "TimeZoneBox.bottom=form.top+212,"
						+ "TimeZoneBox.left=form.left,"
						+ "TimeZoneBox.right=form.right," + "DSTBox.top="
						+ "TimeZoneBox.bottom+10," + "DSTBox.bottom="
						+ "DSTBox.top+70,DSTBox.left="
						+ "TimeZoneBox.left,DSTBox.right=TimeZoneBox.right"));

		timeZoneBox.setLayout(new XmFormLayout("TZChoice.top=form.top+12,"
				+ "TZChoice.left=form.left+5," + "TZChoice.right=form.right-5,"
				+ "TZChoice.bottom=form.bottom-12"));

		DSTBox.setLayout(new XmFormLayout("HasDST.top=form.top+7,"
				+ "HasDST.left=form.left+5"));

	}

	/**
	 * As it name indicates, this method is for adding components.
	 */
	private void AddComponents() {

		add("Label", lbTZInfo);
		add("TimeZoneBox", timeZoneBox);

		timeZoneBox.add("TZChoice", scrollpane);
		add("DSTBox", DSTBox);
		DSTBox.add("HasDST", cbHasDST);

	}

	public void getTimeZoneList() {
		if (inrf == null)
			return;
		String ts = inrf.getString("TimeZone", "numberTimeZones");
		if (ts == null)
			return;
		int i, n = 0;
		try {
			// A count that is not a number leaves the vectors null and the list empty.
			n = (new Integer(ts)).intValue();
		} catch (Exception ex) {
			return;
		}
		timeZones = new Vector(n);
		timeZoneDisplay = new Vector(n);
		timeZoneKeys = new Vector(n);

		// Entries are numbered from 1 to n. An entry missing either its name or its key is
		// skipped, so the list can be shorter than n. For example, if numberTimeZones is 3 and
		// timeZoneKey2 is absent, only entries 1 and 3 appear.
		for (i = 1; i <= n; i++) {
			String s = inrf.getString("TimeZone", "timeZone" + i);
			if (s != null) {
				String k = inrf.getString("TimeZone", "timeZoneKey" + i);
				if (k != null) {
					// The three vectors are filled in step, so a list index selects the same entry
					// in each of them.
					timeZones.addElement(s);
					timeZoneDisplay.addElement(s + "   (" + k + ")");
					timeZoneKeys.addElement(k);
				}
			}
		}
		chTZList.setListData(timeZoneDisplay);
	}

	public void valueChanged(ListSelectionEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * Method executed when 'Next' button is pressed.
	 */
	public boolean onNext() {

		return true;
	}

	/**
	 * Loads defaults from the response file and focuses the time zone list
	 * when the pane is displayed
	 */
	public void onTop(boolean first) {

		// Defaults are applied before focus is given to the list.
		readResponseFile();

		chTZList.requestFocus();
	}

	/**
	 * Reads response file for defaults
	 */
	private void readResponseFile() {

		//
		// If response file not enabled, don't even bother with it
		//
		if (!responseFileStatus)
			return;

		// If there is no temporary response file, responseFileStatus stays true, so the next onTop
		// tries again.
		ResponseFile responseFile = rspGen.getTempResponseFile();

		//
		// Go through steps necessary to set selected element in list
		//
		if (responseFile != null) {

			//
			// Initialize defaults
			//
			int index = 0;

			//
			// Find time zone
			//
			String temp = responseFile.getString("NWI:Time Zone", "Time Zone");

			if (temp != null && timeZoneKeys != null) {
				// A stored value matches either the key or the name, ignoring case. If nothing
				// matches, the first entry (index 0) is selected.
				for (int i = 0; i < timeZoneKeys.size(); i++) {
					if ((temp.equalsIgnoreCase((String) timeZoneKeys
							.elementAt(i)))
							|| (temp.equalsIgnoreCase((String) timeZones
									.elementAt(i)))) {
						index = i;
						break;
					}

				}
			}
			chTZList.setSelectedIndex(index);
			chTZList.ensureIndexIsVisible(index);

			//
			// Find selection of checkbox
			//
			String dst = responseFile.getString("NWI:Time Zone",
					"Use Daylight Saving Time");
			// Any value other than "false" in any case, including a missing one, leaves daylight
			// saving time checked.
			if (dst != null && dst.equalsIgnoreCase("false"))
				cbHasDST.setSelected(false);
			else
				cbHasDST.setSelected(true);

			//
			// Don't read again
			//
			responseFileStatus = false;
		}
	}

	boolean writeResponseFile() {

		ResponseFile responseFile = rspGen.getResponseFile();
		if (responseFile == null)
			return false;
		// Values are written only while the page is displayed. Otherwise nothing is written, but
		// true is still returned.
		if (isDisplayed()) {
			int sel = chTZList.getSelectedIndex();
			// The plain name from timeZones is stored, not the display text or the key.
			if (sel >= 0) {
			responseFile.putString("NWI:Time Zone", "Time Zone",
					(String) timeZones.elementAt(sel));
			responseFile.putString("NWI:Time Zone", "Prompt", "False");
			System.out.println("time = " + (String) timeZoneDisplay.elementAt(sel) + " index = " +	sel);
			}
			chTZList.ensureIndexIsVisible(sel);
			
			// Set daylight saving time usage
			if (cbHasDST.isSelected()) {
				
				responseFile.putString("NWI:Time Zone",
						"Use Daylight Saving Time", "TRUE");
			} else
				responseFile.putString("NWI:Time Zone",
						"Use Daylight Saving Time", "FALSE");
		}
		return true;
	}

	/**
	 * Setting this to true makes the next onTop read the response file again.
	 */
	public void setResponseFileStatus(boolean status) {
		responseFileStatus = status;
	}

}
