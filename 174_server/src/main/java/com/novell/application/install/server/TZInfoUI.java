/*
 * A wizard panel that lets the user pick a server time zone from a list read from an ILS file,
 * shows its standard and daylight settings, and writes the choice into the shared TZInstall
 * object. init fills the list through addTimeZoneData. Each list selection runs valueChanged and
 * then handleTimeZoneChange, which copies the chosen entry into the text fields and into
 * TZInstall. onNext applies the zone through the entry's setTimeZone, builds the NCF time zone
 * string, and then either sets a restart parameter or reloads XNTPD and waits for time
 * synchronization. The initialized flag decides whether onTop restores the saved selection when
 * the panel is shown again.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.NWITimeZoneException;
import unnamed.NWITimeZoneList;
import unnamed.utiljv;

/**
 * Registers itself as the item listener for the DST checkbox and as the selection listener for the
 * time zone list, so both kinds of event come back to this object.
 */
public class TZInfoUI extends PropertyPanel implements ItemListener, ListSelectionListener
{

	//declare private variables for controls
	private ZipImage zipimg = null;
	/**
	 * Shared install state holding the NCF time zone values and list index; it is read in init and
	 * written on every selection, on onNext and on validate.
	 */
	private TZInstall TZInstallReference;

	/**
	 * Only the value 1 loads the time zone list and reacts to list selections; for any other value
	 * the list stays empty.
	 */
	private int osType = Util.getOStype();
	private PropertiesMsgFile mf;
	InstallLocale displayLocale;

	//NetWare Time Zone variables

	private NWITimeZoneList tzList = null;
	/**
	 * Holds two kinds of entries: a zone description mapped to its NWITimeZoneList object, and a
	 * standard abbreviation mapped to the description string. validate relies on this mix to tell
	 * the two kinds of key apart.
	 */
	private Hashtable htTimeZones = new Hashtable();
	/**
	 * Description of the selected zone, used as the key into htTimeZones.
	 */
	private String htKey = "";
	/**
	 * Entries in the order the ILS file gives them, so a position here equals the row in chTZList
	 * and the NCF time zone index stored in TZInstall.
	 */
	private Vector timeZoneNameList;

	private Image timeImage;
	private javax.swing.JLabel lbTZInfo;

	private DescriptionPanel timeZoneBox;
	private DescriptionPanel DSTBox;

	private javax.swing.JLabel lbTZList = new javax.swing.JLabel();
	private javax.swing.JList chTZList = new javax.swing.JList();

	private javax.swing.JLabel lbStandardTZ = new javax.swing.JLabel();
	public  javax.swing.JTextField tfStandardTZ = new javax.swing.JTextField();

	private javax.swing.JLabel lbStandardTimeOffset = new javax.swing.JLabel();
	public  javax.swing.JTextField tfStandardTimeOffset = new javax.swing.JTextField();

	public  javax.swing.JComboBox chStandardOffset = new javax.swing.JComboBox();

	public javax.swing.JCheckBox cbHasDST = new javax.swing.JCheckBox("", null, true);

	private javax.swing.JLabel lbDSTTZ = new javax.swing.JLabel();
	public  javax.swing.JTextField tfDSTTZ = new javax.swing.JTextField();

	private javax.swing.JLabel lbDSTOffset = new javax.swing.JLabel();
	public  javax.swing.JTextField tfDSTOffset = new javax.swing.JTextField();
	public  javax.swing.JComboBox chDSTOffset = new javax.swing.JComboBox();

	private javax.swing.JLabel lbDSTStart = new javax.swing.JLabel();
	public  javax.swing.JTextField tfDSTStart  = new javax.swing.JTextField();

	private javax.swing.JLabel lbDSTEnd = new javax.swing.JLabel();
	public  javax.swing.JTextField tfDSTEnd = new javax.swing.JTextField();

	private JScrollPane scrollpane;

	private Font font;
	private TZListCellRenderer listrenderer;

	/**
	 * Starts from TZInstall's preference and is overwritten by onNext from the checkbox; onTop
	 * ticks the checkbox only when both this and the entry's enableDST are true.
	 */
	private boolean useDST;
	private boolean custom = false;

	/**
	 * When false, the next onTop reselects currentTZIndex and refreshes the fields; onTop sets it
	 * to true, and onNext, onAdvanced and onCancel clear it.
	 */
	private boolean initialized = false;
	private ToolKit tk;

	public transient NWICalls myNWICalls;
	public transient ServerProxy serverProxy;

	/**
	 * Row that onTop restores; kept in step with TZInstall's NCF time zone index.
	 */
	private int currentTZIndex;

	//variables for AheadBehind Choice Box
 	private static final int TZ_AHEAD = 0;
 	/**
 	 * These values follow the order of the offset combo items, where "ahead" is added first and
 	 * "behind" second, so getSelectedIndex can be compared with them or stored directly.
 	 */
 	private static final int TZ_BEHIND = 1;
 	private static final int TZ_NOOFFSET = 2;

  	//constants
  	private static final String TIME_GIF_FILE  = "images/tz-24.gif";

   	/**
   	 * init must run before AddComponents, because it creates the boxes, the scroll pane and the
   	 * label that AddComponents places.
   	 */
   	public TZInfoUI(TZInstall ti)
	{
		super("", "timezoneproperties.html", "timeZoneMain");

  		TZInstallReference = ti;

  		init();
  		AddComponents();
  	}

   	/**
   	 * The constraint names used here must match the component names in the XmFormLayout
   	 * specifications built in init, or the layout cannot position the components.
   	 */
   	private void AddComponents()
   	{
	   	this.add("Label", lbTZInfo);
	   	this.add("TimeZoneBox", timeZoneBox);
	   	timeZoneBox.add("TZChoice", scrollpane);
	   	this.add("DSTBox", DSTBox);
	   	DSTBox.add("HasDST", cbHasDST);
	}

  	/**
  	 * Reads every zone from the ILS file into the list, the vector and the hash table, and selects
  	 * the row whose description matches TZInstall's time zone abbreviation. Does nothing for other
  	 * OS types, or when the list already has rows, so a repeated call neither rereads the file nor
  	 * duplicates entries.
  	 */
  	private void addTimeZoneData()
  	{
  		int count = 0;

  		int i = 0;
  		// The search starts from the stored index, or from row 0 when TZInstall holds -1, so the
  		// stored row stays selected if no description matches.
  		int abbrMatch = (TZInstallReference.getNCFTimeZoneIndex() != -1) ? TZInstallReference.getNCFTimeZoneIndex() : 0;

  		String standardTimeAbrv = null;
  		String timeZoneAbrv = null;

  		NWITimeZoneList next = null;

		if (osType == 1)
		{
	  		if (chTZList.getModel().getSize() > 0)
	  		{
	  			return;
	  		}

	  		String fileAndLocation = null;
	  		String[] args = new String[1];
	  		NWITimeZoneList errList = null;

	  		try
	  		{
		  		// errList is created before the file is opened, so it is non-null only when the
		  		// failure comes from opening the file; if this constructor fails, the generic
		  		// unknown-error message is used.
		  		errList = new NWITimeZoneList();
		  		fileAndLocation = TZInstallReference.getILSLocationAndFile();
		  		tzList = new NWITimeZoneList(fileAndLocation);
				count = tzList.getTimeZoneCount();
			}
			catch (NWITimeZoneException nte)
			{
				if (errList != null)
				{
					errList.getErrorInfo();

					// Error code -2001 is reported with the message for an ILS file that cannot be
					// opened, quoting the path; any other code is shown as its number.
					if (errList.errorCode == -2001)
					{
						args[0] = TZInstallReference.getILSLocationAndFile();
						throw new InstallRuntimeException(mf.getMessage("NWITZException.ErrTimeZone",new String[] {mf.getMessage("NWITZException.CantOpenILSFile",args)}));
					}
					else
					{
						throw new InstallRuntimeException(mf.getMessage("NWITZException.ErrTimeZone", new String[] {Integer.toString(errList.errorCode)}));
					}
				}
				else
				{
					throw new InstallRuntimeException(mf.getMessage("NWITZException.ErrTimeZone", new String[] {mf.getMessage("NWITZException.Unknown")}));
			  	}
			}

	  		try
	  		{
			  	timeZoneAbrv = TZInstallReference.getTimeZoneAbrv();
			  	timeZoneNameList = new Vector(count);

	  			for (i = 0; i < count; i++)
	  			{
		  			// getNext returns entries one by one in file order, so the i-th call yields
		  			// row i.
		  			next = tzList.getNext();
					timeZoneNameList.addElement(next);

					standardTimeAbrv = next.standardAbrv;

					if (timeZoneAbrv != null)
					{
						standardTimeAbrv.toUpperCase();
						timeZoneAbrv = timeZoneAbrv.toUpperCase();

						// The comparison is against the description, not the abbreviation, and
						// ignores case; when several rows match, the last one wins, so matches at
						// 3 and 7 leave abbrMatch at 7.
						if (timeZoneAbrv.equals(((next.description).toUpperCase())))
						{
							abbrMatch = i;
						}
					}

					// Two entries are stored per zone: description to entry and abbreviation to
					// description.
					htTimeZones.put((next.description), (next));
					htTimeZones.put(next.standardAbrv, (next.description));

					String dlTimeAbrv = null;

					if(next.daylightAbrv == null)
					{
						dlTimeAbrv = (" ");
					}
					else
					{
						dlTimeAbrv = (next.daylightAbrv);
					}
				}

				chTZList.setListData(timeZoneNameList);
				chTZList.setCellRenderer(listrenderer);
				// The chosen row is written back so that init's later setSelectedIndex and
				// handleTimeZoneChange select it.
				TZInstallReference.setNCFTimeZoneIndex(abbrMatch);
				currentTZIndex = abbrMatch;
			}
			catch (Exception ex)
			{
				// An error inside the loop is only printed; if it happens before setListData, the
				// list stays empty.
				ex.printStackTrace();
			}
		}
	}

	//Handle timesync check for NetWareOnly
	//
  	public boolean checkTimeSync()
  	{
  		// Each round polls the server up to 20 times, 2 seconds apart, so one round waits about 40
  		// seconds before asking the user. A poll that throws is printed and counts as not
  		// synchronized. A reply code of 6 from the message box starts another round, and the last
  		// status is returned.
  		boolean timeSynchronized = false;

  		boolean tryAgain = false;

  		do
  		{
	  		// The try counter is reset so that every retry the user asks for gets a full 20 polls.
	  		int tries = 0;
 			int nCode;
   			do
	  		{
	   			tries++;

	 			try
	 			{
	  				timeSynchronized = TargetNode.getServerProxy().isTimeSynchronized();
	  			}
	  			catch (InstallException ex)
	  			{
		  			ex.printStackTrace();
		  		}

	  			if (!timeSynchronized)
	  			{
	  				Util.delay(2000L);  	// wait 2 seconds
				}

		 	} while (!timeSynchronized && (tries < 20));

			if (!timeSynchronized)
			{
			    MessageBox msgBox = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("TSInfoUI.ErrorHeader"),
				mf.getMessage("TSInfoUI.CantSynchronizeTime"), 9,
				3);

				nCode = msgBox.display();
				tryAgain = (nCode == 6);
				msgBox.dispose();
			}
			else
			{
				tryAgain = false;
			}
 		} while (tryAgain);

  		return timeSynchronized;
  	}

  	public int getCurrentTZIndex()
  	{
  		return currentTZIndex;
  	}

  	/**
  	 * Returns the live table, which mixes entry values and description strings.
  	 */
  	public Hashtable getTimeZoneHash()
  	{
  		return htTimeZones;
  	}

  	/**
  	 * Stays null until addTimeZoneData has loaded the list.
  	 */
  	public Vector getTimeZoneNameList()
  	{
  		return timeZoneNameList;
  	}

  	public boolean getUseDST()
  	{
  		return useDST;
  	}

 	/**
 	 * First selects TZInstall's stored row, then looks up htKey; an unknown key stops after the
 	 * selection. When the entry has DST information (DSTInfo 1), the DST controls are enabled and
 	 * the checkbox follows enableDST. Otherwise the DST values are cleared in both TZInstall and
 	 * the fields and the controls are disabled. Ticking the checkbox here fires itemStateChanged,
 	 * which writes the same value back to the entry.
 	 */
 	private void handleTimeZoneChange(String htKey)
	{
		NWITimeZoneList sList = (NWITimeZoneList)htTimeZones.get(htKey);
		// Selection uses the stored index rather than htKey, so callers set that index before
		// calling this method.
		chTZList.setSelectedIndex(TZInstallReference.getNCFTimeZoneIndex());
		chTZList.ensureIndexIsVisible(TZInstallReference.getNCFTimeZoneIndex());

		if (sList == null)
		{
			return;
		}

		if (sList.DSTInfo == 1)
		{
			if(sList.enableDST == true)
			{
				cbHasDST.setSelected(true);
			}
			else
			{
				cbHasDST.setSelected(false);
			}

			cbHasDST.setEnabled(true);
			lbDSTTZ.setEnabled(true);
			tfDSTTZ.setEditable(true);
			tfDSTTZ.setEnabled(true);

			lbDSTOffset.setEnabled(true);
			tfDSTOffset.setEditable(true);
			tfDSTOffset.setEnabled(true);
			chDSTOffset.setEnabled(true);

			lbDSTStart.setEnabled(true);
			tfDSTStart.setEditable(true);
			tfDSTStart.setEnabled(true);

			lbDSTEnd.setEnabled(true);
			tfDSTEnd.setEditable(true);
			tfDSTEnd.setEnabled(true);
		}
		else
		{
			cbHasDST.setSelected(false);
			cbHasDST.setEnabled(false);
			TZInstallReference.setNCFDaylightAbbreviation("");
			tfDSTTZ.setText("");
			TZInstallReference.setNCFDaylightOffset("");
			tfDSTOffset.setText("");
			TZInstallReference.setNCFDaylightOffsetAheadBehind(TZ_AHEAD);
			TZInstallReference.setNCFDaylightStart("");
			tfDSTStart.setText("");
			TZInstallReference.setNCFDaylightEnd("");
			tfDSTEnd.setText("");

			//grey out relevant textfields
			lbDSTTZ.setEnabled(false);
       		tfDSTTZ.setEditable(false);
       		tfDSTTZ.setEnabled(false);

			lbDSTOffset.setEnabled(false);
			tfDSTOffset.setEditable(false);
			tfDSTOffset.setEnabled(false);
			chDSTOffset.setEnabled(false);

			lbDSTStart.setEnabled(false);
			tfDSTStart.setEditable(false);
			tfDSTStart.setEnabled(false);

			lbDSTEnd.setEnabled(false);
			tfDSTEnd.setEditable(false);
			tfDSTEnd.setEnabled(false);
	   	}

		TZInstallReference.setNCFStandardAbbreviation(sList.standardAbrv);
		tfStandardTZ.setText(sList.standardAbrv);

		// The first character of the offset string is taken as its sign and dropped, so "-5" is
		// stored and shown as "5" and recorded as TZ_BEHIND.
		TZInstallReference.setNCFStandardOffset(sList.standardOffsetString.substring(1));
		tfStandardTimeOffset.setText(sList.standardOffsetString.substring(1));

		if(sList.standardOffsetString.startsWith("+"))
		{
			TZInstallReference.setNCFStandardOffsetAheadBehind(TZ_AHEAD);

		   	chStandardOffset.setFont(font);
		}
		else
		{
			TZInstallReference.setNCFStandardOffsetAheadBehind(TZ_BEHIND);
		}

		if (sList.DSTInfo == 1)
		{
			TZInstallReference.setNCFDaylightAbbreviation(sList.daylightAbrv);
			tfDSTTZ.setText(sList.daylightAbrv);

			// TZInstall receives the entry's NCF daylight offset, while the field shows the
			// daylight offset string without its sign character.
			TZInstallReference.setNCFDaylightOffset(sList.NCFdaylightOffset);
			tfDSTOffset.setText(sList.daylightOffsetString.substring(1));

			if (sList.daylightOffsetString.startsWith("+"))
			{
				TZInstallReference.setNCFDaylightOffsetAheadBehind(TZ_AHEAD);
			}
			else
			{
				TZInstallReference.setNCFDaylightOffsetAheadBehind(TZ_BEHIND);
			}

			TZInstallReference.setNCFDaylightStart(sList.startRuleString);
			tfDSTStart.setText(sList.startRuleString);

			TZInstallReference.setNCFDaylightEnd(sList.endRuleString);
			tfDSTEnd.setText(sList.endRuleString);
		}
	}

	private void init()
	{
		displayLocale = new InstallLocale();
		// The message file must exist before any getMessage call below.
		mf = new PropertiesMsgFile(displayLocale, "time", null);

  		tk = new ToolKit();
 		font = tk.getFont();

  		zipimg = new ZipImage();

  		setTitle(mf.getMessage("TZInfoUI.Tab"));

  		timeImage = zipimg.getImage(this, TIME_GIF_FILE);

  		timeZoneBox = new DescriptionPanel(mf.getMessage("TZInfoUI.timeZoneBoxLabel"));
  		DSTBox = new DescriptionPanel(mf.getMessage("TZInfoUI.DSTBoxLabel"));

  		// Read before the list is loaded, so the DST preference is set before any selection is
  		// handled.
  		useDST = TZInstallReference.getUseDSTInfoIfAvaliable();

  		scrollpane = new JScrollPane(chTZList);
  		listrenderer = new TZListCellRenderer();

  		// The listener is added before the selection below, so that setSelectedIndex fires
  		// valueChanged and fills the fields.
  		chTZList.addListSelectionListener(this);
  		cbHasDST.addItemListener(this);
  		cbHasDST.setFont(font);
  		cbHasDST.setOpaque(false);

  		addTimeZoneData();

  		chTZList.setBackground(SystemColor.window);
  		chTZList.setSelectedIndex(TZInstallReference.getNCFTimeZoneIndex());
  		currentTZIndex = TZInstallReference.getNCFTimeZoneIndex();
  		chTZList.ensureIndexIsVisible(TZInstallReference.getNCFTimeZoneIndex());

  		// Expects the list to hold a row at the stored index, because the selected value is cast
  		// and dereferenced directly.
  		htKey = ((NWITimeZoneList)chTZList.getSelectedValue()).description;

  		lbTZInfo = new JLabel(mf.getMessage("TZInfoUI.infoMessage"), new ImageIcon(timeImage), SwingConstants.LEFT);
  		lbTZInfo.setFont(font);

  		cbHasDST.setText(mf.getMessage("TZInfoUI.HasDST"));
  		cbHasDST.setFont(font);

  		lbTZList.setFont(font);
  		lbTZList.setText(mf.getMessage("TZInfoUI.listMessage"));

  		lbStandardTZ.setFont(font);
  		lbStandardTZ.setText(mf.getMessage("TZInfoUI.standardTZ"));

  		lbStandardTimeOffset.setFont(font);
  		lbStandardTimeOffset.setText(mf.getMessage("TZInfoUI.standardTimeOffset"));

  		// The guard adds the two offset items only once, in the ahead-then-behind order that
  		// TZ_AHEAD and TZ_BEHIND depend on.
  		if (chStandardOffset.getItemCount() <= 0)
  		{
  			chStandardOffset.addItem(mf.getMessage("TZInfoUI.OffsetAhead"));
  			chStandardOffset.addItem(mf.getMessage("TZInfoUI.OffsetBehind"));
  		}

  		lbDSTTZ.setFont(font);
  		lbDSTTZ.setText(mf.getMessage("TZInfoUI.DSTTZ"));

  		lbDSTOffset.setFont(font);
  		lbDSTOffset.setText(mf.getMessage("TZInfoUI.DSTOffset"));

  		chDSTOffset.setFont(font);

  		if (chDSTOffset.getItemCount() <= 0)
  		{
	  		chDSTOffset.addItem(mf.getMessage("TZInfoUI.OffsetAhead"));
	  		chDSTOffset.addItem(mf.getMessage("TZInfoUI.OffsetBehind"));
  		}

  		lbDSTStart.setFont(font);
  		lbDSTStart.setText(mf.getMessage("TZInfoUI.DSTStart"));

  		lbDSTEnd.setFont(font);
  		lbDSTEnd.setText(mf.getMessage("TZInfoUI.DSTEnd"));

 		//create layouts
  		this.setLayout(new XmFormLayout("Label.top=form.top,Label.left=form.left,"+
  										"Label.bottom=form.top+40,TimeZoneBox.top=form.top+50,"+
  										"TimeZoneBox.bottom=form.top+212,TimeZoneBox.left=form.left,"+
  										"TimeZoneBox.right=form.right,DSTBox.top=TimeZoneBox.bottom+10,"+
  										"DSTBox.bottom=DSTBox.top+70,DSTBox.left=TimeZoneBox.left,DSTBox.right=TimeZoneBox.right"));
  		// Insets the list's scroll pane 5 pixels from the box's sides and 12 from its top and
  		// bottom.
  		timeZoneBox.setLayout(new XmFormLayout("TZChoice.top=form.top+12,TZChoice.left=form.left+5,"+
  												"TZChoice.right=form.right-5,TZChoice.bottom=form.bottom-12"));
  		DSTBox.setLayout(new XmFormLayout("HasDST.top=form.top+7,HasDST.left=form.left+5"));

  		myNWICalls = new NWICalls();
 	 }

  	/**
  	 * Records the checkbox state in the selected entry's enableDST, so that handleTimeZoneChange
  	 * and onTop show it again later; the entry is found through its description.
  	 */
  	public void itemStateChanged(ItemEvent e)
  	{
  		if (e.getSource() == cbHasDST)
  		{
			htKey = "";
	  		htKey = ((NWITimeZoneList)chTZList.getSelectedValue()).description;

			NWITimeZoneList sList = (NWITimeZoneList)htTimeZones.get(htKey);

			if(cbHasDST.isSelected())
			{
				sList.enableDST = true;
			}
			else
			{
				sList.enableDST = false;
			}
		}
  	}

  	public boolean onAdvanced()
  	{
  		// Clearing the flag makes the next onTop restore the selection and the fields.
  		initialized = false;
  		return true;
  	}

  	public boolean onCancel()
  	{
  		initialized = false;
  		return true;
  	}

  	/**
  	 * Applies the selection only when this panel is the wizard's current UI; the time protocol
  	 * step below runs in any case. It returns false when applying the zone fails, or when
  	 * checkTimeSync gives up after XNTPD is reloaded.
  	 */
  	public boolean onNext()
  	{
  		boolean nextOk = true;
     	utiljv uu = new utiljv();


  		if (this == TZInstallReference.getWizardUI())
  		{
  			if (cbHasDST.isSelected() == true)
  			{
  				useDST = true;
  			}
  			else
  			{
  				useDST = false;
  			}

	  		htKey = ((NWITimeZoneList)chTZList.getSelectedValue()).description;

			TZInstallReference.setNCFTimeZoneIndex(chTZList.getSelectedIndex());
			currentTZIndex = chTZList.getSelectedIndex();

	  		NWITimeZoneList sList = (NWITimeZoneList)htTimeZones.get(htKey);
			TZInstallReference.setTZInfo(sList);

			// set the time server type Indexed value
			sList.timeSyncType = TZInstall.getTimeServerTypeIndex();

			try
			{
				sList.setTimeZone();
				sList.getTimeZoneNCFInfo();
			}
			catch (NWITimeZoneException nte)
			{
				// The entry fills errorCode, which is shown in the message box, and the wizard
				// stays on this page.
				sList.getErrorInfo();
				String[] args = new String[1];
				args[0] = Integer.toString(sList.errorCode);
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage("NWIDSException.ErrorHeader"),
								mf.getMessage("NWITZException.ErrTimeZone", args), 3, 3);

				return false;
			}

			// The string built from the fields is then replaced by the entry's own NCF time zone.
			// handleTimeZoneChange refreshes the fields from the entry, and
			// setTZInstallTimeZoneData copies them and checks that string.
			saveNCFTimeZone();

			TZInstallReference.setNCFTimeZone(sList.NCFtimeZone);
			handleTimeZoneChange(htKey);
			setTZInstallTimeZoneData();

			initialized = false;
  		}
	  	// Protocol 1 only sets the restart flag parameter; any other protocol checks the server's
	  	// time sync and whether XNTPD is loaded.
	  	if (TZInstall.getTimeProtocol() == 1)
	  	{
	  		uu.SetSetableParameterValue("TIMESYNC Restart Flag", "ON");
		}
  		else
  		{
			boolean timeSynchronized = false;
			boolean isLoaded = false;

			try
			{
		   		timeSynchronized = TargetNode.getServerProxy().isTimeSynchronized();
				System.out.println("timeSynchronized: "+timeSynchronized);
			   	isLoaded = TargetNode.getServerProxy().nlmIsLoaded("XNTPD");
				System.out.println("ntpLoaded: "+isLoaded);
		   	}
			catch (InstallException ex)
			{
				ex.printStackTrace();
			}

			// if we're not time syncronized, or we dont have the ntpd loaded
			// unload & reload ntpd
			if( !timeSynchronized || !isLoaded )
			{
				// put up the pleasewaitbox,
				PleaseWaitBox waitBox = new PleaseWaitBox( mf.getMessage("Generic.PleaseWait"),
															mf.getMessage("TSInfoUI.WaitingForTimeToSynchronize"));

				// unload XNTPD
				try
				{
					// Unload and load errors are only printed; whether the page may advance
					// depends on checkTimeSync alone.
					TargetNode.getServerProxy().unloadNLM("XNTPD");
				}
				catch (InstallException ex)
				{
					ex.printStackTrace();
				}

				// & reload XNTPD ...
				try
				{
					TargetNode.getServerProxy().loadNLM("XNTPD -S");
				}
				catch (InstallException ex)
				{
					ex.printStackTrace();
				}

				nextOk = checkTimeSync();

				waitBox.dispose();
			}
		}

		return nextOk;
  	}

  	/**
  	 * The checkbox is ticked only when the entry has DST information and both its enableDST and
  	 * useDST are true; an entry without DST information leaves the checkbox cleared and disabled.
  	 */
  	public void onTop(boolean flush)
  	{
		chTZList.requestFocus();
  		Driver.getInstance().getPM().setBackEnabled(true);

  		if (!initialized == true)
  		{
  			chTZList.setSelectedIndex(currentTZIndex);
  			chTZList.ensureIndexIsVisible(currentTZIndex);
  			NWITimeZoneList sList = (NWITimeZoneList)chTZList.getSelectedValue();
  			htKey = sList.description;

  			if (sList.DSTInfo == 1)
  			{
	  			if(sList.enableDST == true && useDST == true)
	  			{
  					cbHasDST.setSelected(true);
  				}
  				else
  				{
  					cbHasDST.setSelected(false);
  				}

  				cbHasDST.setEnabled(true);
  			}
  			else
  			{
  				cbHasDST.setSelected(false);
  				cbHasDST.setEnabled(false);
  			}
  			handleTimeZoneChange(htKey);
  		}

  		initialized = true;
  	}

  	/**
  	 * Joins the standard abbreviation, the offset and the DST abbreviation, each trimmed and
  	 * upper-cased. A leading sign on the offset is dropped and "-" is added only when the combo
  	 * shows behind: "EST", "+5", "EDT" give "EST5EDT" for ahead and "EST-5EDT" for behind.
  	 */
  	private void saveNCFTimeZone()
  	{
  		String tfStandardTimeZone = tfStandardTZ.getText();
  		String tfStandardTimeZoneOffset = tfStandardTimeOffset.getText();
  		String tfDSTTimeZone = tfDSTTZ.getText();

  		if (tfStandardTimeZone != null && tfStandardTimeZone.length() > 0)
  		{
	  		tfStandardTimeZone = tfStandardTimeZone.toUpperCase();
	  		tfStandardTimeZone = tfStandardTimeZone.trim();
	  	}
	  	if (tfStandardTimeZoneOffset != null && tfStandardTimeZoneOffset.length() > 0)
	  	{
	  		tfStandardTimeZoneOffset = tfStandardTimeZoneOffset.toUpperCase();
	  		tfStandardTimeZoneOffset = tfStandardTimeZoneOffset.trim();
	  	}

  		if (tfDSTTimeZone != null && tfDSTTimeZone.length() > 0)
  		{
  			tfDSTTimeZone = tfDSTTimeZone.toUpperCase();
  			tfDSTTimeZone = tfDSTTimeZone.trim();
  		}

  		if (tfStandardTimeZoneOffset.startsWith("-") || tfStandardTimeZoneOffset.startsWith("+"))
  		{
	  		tfStandardTimeZoneOffset = tfStandardTimeZoneOffset.substring(1);
	  	}

	  	if (chStandardOffset.getSelectedIndex() == TZ_BEHIND)
	  	{
	  		tfStandardTimeZoneOffset = "-" + tfStandardTimeZoneOffset;
	  	}

	  	StringBuffer timeZone = new StringBuffer();
	  	timeZone.append(tfStandardTimeZone);
	  	timeZone.append(tfStandardTimeZoneOffset);
	  	timeZone.append(tfDSTTimeZone);

	  	TZInstallReference.setNCFTimeZone(timeZone.toString());
  	}

  	public void setCurrentTZIndex(int i)
  	{
  		currentTZIndex = i;
  	}

	/**
	 * Copies the fields and combo indexes into TZInstall, with the DST start and end rules
	 * upper-cased.
	 */
	private void setTZInstallTimeZoneData()
	{
		TZInstallReference.setNCFStandardAbbreviation(tfStandardTZ.getText());
		TZInstallReference.setNCFStandardOffset(tfStandardTimeOffset.getText());
		TZInstallReference.setNCFStandardOffsetAheadBehind(chStandardOffset.getSelectedIndex());
		TZInstallReference.setNCFDaylightAbbreviation(tfDSTTZ.getText());
		TZInstallReference.setNCFDaylightOffsetAheadBehind(chDSTOffset.getSelectedIndex());

		if (tfDSTStart.getText() != null)
		{

			TZInstallReference.setNCFDaylightStart(tfDSTStart.getText().toUpperCase());
		}
		else
		{
			TZInstallReference.setNCFDaylightStart(tfDSTStart.getText());
		}

		if (tfDSTEnd.getText() != null)
		{
			TZInstallReference.setNCFDaylightEnd(tfDSTEnd.getText().toUpperCase());
		}
		else
		{
			TZInstallReference.setNCFDaylightEnd(tfDSTEnd.getText());
		}

		//set the NCFTimeZone to be equal to custom
		String tempNCFTimeZone = TZInstallReference.getNCFTimeZone();
		String standardTZ = tfStandardTZ.getText();
		String s = "";

		tempNCFTimeZone = tempNCFTimeZone.toUpperCase();
		standardTZ = standardTZ.toUpperCase();

		// When the stored NCF string does not begin with the standard abbreviation (case ignored),
		// it is rebuilt from the fields and the index is set to -1. For example, "EST5EDT" with
		// the field "CST" becomes "CST" plus offset plus DST abbreviation; addTimeZoneData then
		// falls back to row 0.
		if (!tempNCFTimeZone.startsWith(standardTZ))
		{
			s = tfStandardTZ.getText() + tfStandardTimeOffset.getText() + tfDSTTZ.getText();
			TZInstallReference.setNCFTimeZone(s);
			TZInstallReference.setNCFTimeZoneIndex(-1);
		}
	}

	public void setUseDST(boolean choice)
	{
  		useDST = choice;
  	}

 	//selects the time zone given by its full name or its standard abbreviation
  	public void validate(String oldTimeZone)
  	{
  		int j;
  		String cName = null;
  		String tName = null;

		NWITimeZoneList sList = null;

    	// A key matching a description returns the entry. A key matching an abbreviation returns a
    	// String, so the cast fails and the catch looks the key up a second time.
    	if ((htTimeZones == null) || (oldTimeZone == null))
    	{ return; }
		try
		{
			sList = (NWITimeZoneList)htTimeZones.get(oldTimeZone); //first try to treat oldTimeZone like the
		} 									    //complete name
		catch (java.lang.ClassCastException ex)
		{      								   //now try to treat oldtimeZone like the standardTS Abbrv
			// The abbreviation's value is the description, which is then used as the key to get
			// the entry.
			tName = (String)htTimeZones.get(oldTimeZone);
			sList = (NWITimeZoneList)htTimeZones.get(tName);
		}

		if (sList == null)
		{ return; }

		TZInstallReference.setTZInfo(sList);
		cName = sList.description;

    	// Scans the rows for the entry's description. At the first match it selects that row,
    	// stores the index, applies the zone and refreshes the fields, then returns. If no row
    	// matches, only setTZInfo has taken effect.
    	for (j=0; j < chTZList.getModel().getSize(); j++)
     	{
         	if (((NWITimeZoneList)chTZList.getModel().getElementAt(j)).description.equals(cName))
         	{
				chTZList.setSelectedIndex(j);
				TZInstallReference.setNCFTimeZoneIndex(j);
				currentTZIndex = j;
        		try
        		{
					sList.setTimeZone();
					sList.getTimeZoneNCFInfo();
					setTZInstallTimeZoneData();
					handleTimeZoneChange(cName);
					return;
       		 	}
 				catch (NWITimeZoneException nte)
                {
                                    sList.getErrorInfo();
                                    String[] args = new String[1];
                                    args[0] = Integer.toString(sList.errorCode);
                                    new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
						mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("NWITZException.ErrTimeZone", args), 3, 3);
                                    return;
				}
			}
		}
	}

  	/**
  	 * TZInstall's index is stored before handleTimeZoneChange runs, because that method reselects
  	 * the list by the stored index.
  	 */
  	public void valueChanged(ListSelectionEvent e)
  	{
	  	JList source = (JList)e.getSource();

		if (source == chTZList && osType == 1)
		{
			htKey = "";
	  		htKey = ((NWITimeZoneList)(chTZList.getSelectedValue())).description;
  			TZInstallReference.setNCFTimeZoneIndex(chTZList.getSelectedIndex());
  			currentTZIndex = chTZList.getSelectedIndex();

   			handleTimeZoneChange(htKey);
   		}
	}
}
