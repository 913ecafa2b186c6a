/*
 * Wizard panel that collects time-service settings: the sync protocol (NTPv3 or TIMESYNC), the
 * time-server type, and up to three time sources, each of which can be flagged as NTP. onTop
 * copies stored values from TZInstall and the shared TZInstall instance into the controls.
 * itemStateChanged keeps tsIndex and tsProtocol in step with the radio buttons and refreshes
 * control states through setTimeSourcesEnabled. onNext validates the input, stores the choices and
 * rewrites TIMESERV.NCF, then calls saveTimesyncSettings or saveNTPSettings, which apply the
 * settings on the target server through TargetNode's server proxy and config files. checkTimeSync
 * is a separate helper that polls the server's sync state.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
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

import unnamed.utiljv;

/**
 * The TimeServerInfoUI class is the GUI component for collecting
 * Time Service configuration settings. Settings such as the type
 * of time service to run, and the time sources are configured here.
 * 
 * The data collected is stored in instances of the TZInstall object
 *
 */
public class TimeServerInfoUI extends PropertyPanel implements ItemListener
{
	/**
	 * Turns the three time-source rows on or off; its item events are what call
	 * setTimeSourcesEnabled in normal use.
	 */
	private JCheckBox useTimeSources;
    /**
     * Per-row NTP flags. Under TIMESYNC a ticked box adds ":123" to that source when it is saved;
     * under NTPv3 setTimeSourcesEnabled forces all three on and disables them.
     */
    private JCheckBox ntp1;
    private JCheckBox ntp2;
    private JCheckBox ntp3;
    /**
     * Host entries for up to three time sources; onTop strips a trailing ":123" from a stored
     * value before showing it here.
     */
    private JTextField ts1;
	private	JTextField ts2;
	private	JTextField ts3;
	private JLabel timeLabel1;
	private JLabel timeLabel2;
	private JLabel timeLabel3;

    private MultiLineLabel desc;
    private DescriptionPanel timeBox;
	private DescriptionPanel descBox;
    
	/**
	 * Shared settings holder received by the constructor. onTop reads ts1..ts3 and the
	 * use-time-sources flag from it, and the save methods write them back; protocol and
	 * server-type index go through static TZInstall methods instead.
	 */
	private TZInstall TZInstallReference;
	
    /**
     * Read once when the panel is built; saveTimesyncSettings writes server parameters only when
     * this equals 1.
     */
    private int osType = Util.getOStype();

    /**
     * Message bundle "time"; every label, description and error text on this panel is looked up
     * from it by key.
     */
    private PropertiesMsgFile mf;
    InstallLocale displayLocale; 
    private ToolKit tk;
    private Font font;
    private boolean debug = false;

    //Constants representing the time source type
    public static final int TS_SINGLEREFERENCE = 0;
    /**
     * The TS_ values double as indexes into chTS, so they must stay 0..3 and contiguous; getTSType
     * turns them into the names written to server parameters.
     */
    public static final int TS_REFERENCE = 1;
    public static final int TS_PRIMARY = 2;
    public static final int TS_SECONDARY = 3;

    // Constants for time sync protocol
    public static final int TSP_NTPV3 = 0;
    /**
     * The TSP_ values double as indexes into tsProtocolButton, and onTop uses the stored protocol
     * directly as such an index.
     */
    public static final int TSP_TIMESYNC = 1;    

    //Time server type index in context of this UI
    private int tsIndex = TS_SINGLEREFERENCE;
	
    // time-sync protocol: NTP or TIMESYNC
    private int tsProtocol = TSP_TIMESYNC;

	/**
	 * Groups the four server-type buttons so that selecting one deselects the others.
	 */
	private ButtonGroup cbgTSType;
    /**
     * Indexed by the TS_ constants, so tsIndex selects its matching button directly.
     */
    private JRadioButton[] chTS = { null, null, null, null };

    private JLabel timeServerTypeLabel;
    /**
     * Groups the two protocol buttons, indexed by the TSP_ constants in tsProtocolButton.
     */
    private ButtonGroup timeServerType;
    private JRadioButton[] tsProtocolButton = {null,null};

    /**
     * While false, the next onTop reloads every control from stored settings; onCancel clears it
     * so edits that were not saved are dropped on the next visit.
     */
    private boolean initialized = false;

    /**
     * Snapshots taken when switching to NTPv3, because that switch forces all NTP boxes on;
     * switching back to TIMESYNC restores them. They stay false if NTPv3 was not chosen since the
     * panel was built.
     */
    private boolean ntp1Save = false;
    private boolean ntp2Save = false;
    private boolean ntp3Save = false;
    private	boolean useTimeSourcesSave = false;

	/**
	 * the constructor for the TimeServerInfUI.
	 * Calling this constructor will populate and layout all of the
	 * necessary components
	 * 
	 * @param tmpRef		a reference the of TZInstall object which stores
	 * 						the installation settings for this class
	 */
	public TimeServerInfoUI(TZInstall tmpRef)
	{
		// The title passed here is empty and is set below once the message file exists; the other
		// two arguments name the help page and the panel key.
		super("", "timeserverproperties.html", "timeServer"); //$NON-NLS-1$ //$NON-NLS-2$

		System.out.println("TimerServerInfoUI: constructor");

		TZInstallReference = tmpRef;
		           
		// Seeds tsIndex from the stored type; onTop reads it again and range-checks it before use.
		tsIndex = TZInstall.getTimeServerTypeIndex();

		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "time", null);
		this.setTitle(mf.getMessage("TSInfoUI.Tab")); //$NON-NLS-1$

		font = (new ToolKit()).getFont();
		
		// Each region named in this layout must match the string passed to add below. Rows chain
		// downward: protocol label and buttons (25 high), the server-type box (80 high), the check
		// box (30 high), three label/field/NTP rows 23 high with 5 between, then the description
		// filling the rest.
		this.setLayout(new XmFormLayout("TimeSyncLabel.top=form.top," +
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
	
		// Kept in a field so itemStateChanged can swap its text between the TIMESYNC and NTP
		// descriptions.
		desc = new MultiLineLabel(mf.getMessage("TSInfoUI.desc")); 
		descBox = new DescriptionPanel(mf.getMessage("TSInfoUI.description"),desc);
		descBox.setFont(font);
				
		//Time Sync label		
		timeServerTypeLabel = new JLabel (mf.getMessage("TSInfoUI.timeServerTypeLabel"));
  		timeServerTypeLabel.setFont(font);
		this.add("TimeSyncLabel",timeServerTypeLabel);
		 
		//radio buttons
		timeServerType = new ButtonGroup();
		// Both protocol buttons start unselected; onTop selects the stored one.
		tsProtocolButton[TSP_NTPV3] = new JRadioButton(mf.getMessage("TSInfoUI.NTPv3"),false);
		tsProtocolButton[TSP_NTPV3].setFont(font);
		tsProtocolButton[TSP_NTPV3].setOpaque(false);
		tsProtocolButton[TSP_TIMESYNC] = new JRadioButton(mf.getMessage("TSInfoUI.Timesync"),false);
		tsProtocolButton[TSP_TIMESYNC].setFont(font);
		tsProtocolButton[TSP_TIMESYNC].setOpaque(false);
 
		timeServerType.add(tsProtocolButton[TSP_NTPV3]);
		timeServerType.add(tsProtocolButton[TSP_TIMESYNC]);

		// Listeners are attached before any button is selected, so the setSelected calls in onTop
		// already raise item events.
		tsProtocolButton[TSP_NTPV3].addItemListener(this);
		tsProtocolButton[TSP_TIMESYNC].addItemListener(this);
		
		this.add("NTPV3", tsProtocolButton[TSP_NTPV3]);
		this.add("TIMESYNC", tsProtocolButton[TSP_TIMESYNC]);

		cbgTSType = new ButtonGroup();
		
		// Each type button is stored at its TS_ index; all four share font and transparency so
		// they blend into timeBox.
		chTS[TS_SINGLEREFERENCE] = new JRadioButton(mf.getMessage("TSInfoUI.Single"),false); //$NON-NLS-1$
		chTS[TS_SINGLEREFERENCE].setFont(font);
		chTS[TS_SINGLEREFERENCE].setOpaque(false);

		chTS[TS_REFERENCE] = new JRadioButton(mf.getMessage("TSInfoUI.Reference"),false); //$NON-NLS-1$
		chTS[TS_REFERENCE].setFont(font);
		chTS[TS_REFERENCE].setOpaque(false);

		chTS[TS_PRIMARY] = new JRadioButton(mf.getMessage("TSInfoUI.Primary"),false); //$NON-NLS-1$
		chTS[TS_PRIMARY].setFont(font);
		chTS[TS_PRIMARY].setOpaque(false);
		
		chTS[TS_SECONDARY] = new JRadioButton(mf.getMessage("TSInfoUI.Secondary"),false); //$NON-NLS-1$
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
		
		timeBox= new DescriptionPanel(mf.getMessage("TSInfoUI.TimeServerBoxLabel"));
		
		// Two-by-two grid inside timeBox: Single above Reference in a 150-wide left column,
		// Primary above Secondary filling the right column.
		timeBox.setLayout(new XmFormLayout("Single.left=form.left+5," +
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
		

		
		timeBox.add("Single", chTS[TS_SINGLEREFERENCE]); //$NON-NLS-1$
		timeBox.add("Reference", chTS[TS_REFERENCE]); //$NON-NLS-1$
        timeBox.add("Primary", chTS[TS_PRIMARY]); //$NON-NLS-1$
        timeBox.add("Secondary", chTS[TS_SECONDARY]); //$NON-NLS-1$

        // Its listener is this panel, so any change to its selection, by the user or in code, runs
        // setTimeSourcesEnabled.
        useTimeSources = new JCheckBox(mf.getMessage("TSInfoUI.useTimeSources")); 
		useTimeSources.setFont(font);
		useTimeSources.setOpaque(false);
		useTimeSources.addItemListener(this);
         		
		timeLabel1 = new JLabel(mf.getMessage("TSInfoUI.times1")); //$NON-NLS-1$
		timeLabel1.setFont(font);
		timeLabel2 = new JLabel(mf.getMessage("TSInfoUI.times2")); //$NON-NLS-1$
		timeLabel2.setFont(font);
		timeLabel3 = new JLabel(mf.getMessage("TSInfoUI.times3")); //$NON-NLS-1$
		timeLabel3.setFont(font);

		// Width here is 15 columns, but the layout fixes each field to 220 pixels.
		ts1 = new JTextField(15);
		ts2 = new JTextField(15);
		ts3 = new JTextField(15);

        // The three NTP boxes share one label key and have no listener, so changing them in code
        // raises no handling here.
        ntp1 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
		ntp1.setFont(font);
		ntp1.setOpaque(false);
        ntp2 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
		ntp2.setFont(font);
		ntp2.setOpaque(false);
        ntp3 = new JCheckBox(mf.getMessage("TSInfoUI.ntp"));
		ntp3.setFont(font);
		ntp3.setOpaque(false);
		
		this.add("TimeBox",timeBox); //$NON-NLS-1$
		this.add("TimeSyncCheckBox",useTimeSources);
		this.add("Timelabel1",timeLabel1); //$NON-NLS-1$
		this.add("Timelabel2",timeLabel2); //$NON-NLS-1$
		this.add("Timelabel3",timeLabel3); //$NON-NLS-1$
		
		this.add("TimeSource1",ts1); //$NON-NLS-1$
		this.add("TimeSource2",ts2); //$NON-NLS-1$
		this.add("TimeSource3",ts3); //$NON-NLS-1$
        
        this.add("NTP1", ntp1);
        this.add("NTP2", ntp2);
        this.add("NTP3", ntp3);
		
		this.add("Description",descBox); //$NON-NLS-1$
		
	}

	/**
	 * Polls the target server up to 20 times and waits Util.delay(2000) after each failed check,
	 * including the last one, so a server that never syncs costs 20 delays. On final failure it
	 * shows an error box and returns false; it returns true as soon as one check succeeds.
	 */
	public boolean checkTimeSync()
	{
		int loopCount = 0;
		boolean synchronized_flag = false;

		do {
			loopCount++;
			
			try
			{
				// An InstallException leaves synchronized_flag false, so the attempt counts as a
				// failure and the loop retries.
				synchronized_flag = TargetNode.getServerProxy().isTimeSynchronized();
			}
			catch (InstallException ex)
			{
				ex.printStackTrace();
			}

			if(!synchronized_flag)
				Util.delay(2000);

		} while (!synchronized_flag && loopCount < 20);

		if (!synchronized_flag)
		{
			new MessageBox(	Driver.getInstance().getPM().getCurrentFrame(),
							mf.getMessage("TSInfoUI.ErrorHeader"),
							mf.getMessage("TSInfoUI.CantSynchronizeTime"),
							3, 3);
		}

		return synchronized_flag;

	}
	
    /**
     * edits timeserv.ncf according to whether xntpd or TIMESYNC is used
     *   - comments out load timesync if xntpd is used
     *   - uncomments load timesync if TIMESYNC is used
     *
     * @param timeProtocol the selected time protocol (TSP_NTPV3 or TSP_TIMESYNC)
     */
    public void editTimeservNCF(int timeProtocol)
    {
        // Works in two passes. The first finds the effective "load timesync" and "load xntpd"
        // lines and records whether each is commented out. If either is missing or their state
        // does not match timeProtocol, the second pass finds or adds each line again and
        // overwrites it with the active or commented form.
        System.out.println("TimerServerInfoUI: editTimeservNCF");
        String [] pattern = new String[2];
        int line;
        // Line indexes the second pass overwrites for timesync and xntpd.
        int lineWrite1 = 0, lineWrite2 = 0;
        int flags;
        String str;
        boolean xntpd, timesync;
        // Set when any rewrite is needed: a directive is missing or its state is wrong for the
        // chosen protocol.
        boolean found = false;
        boolean define = false;
       
        try  {
            ConfigFile configFile = ConfigFile.open("SYS:SYSTEM", "TIMESERV.NCF", false); //$NON-NLS-1$ //$NON-NLS-2$

            // search option flags for searchAdv
            flags = 102;

            line = 0;
           
            // Despite the name, true means the timesync line was found commented out, not that
            // timesync is active; xntpd below works the same way.
            timesync = false;
            line = 0;
 
            // search for load timesync
            while ((line = configFile.searchAdv("load timesync", line, flags)) != -1)
            {
                // A match is used if the line is active, or if it is a comment containing none of
                // "uncomment", "line" or "below", which skips template instructions that merely
                // mention the directive. Example: "# uncomment the line below" is skipped, while
                // "#load timesync" is accepted as a commented directive.
                str = configFile.readLine(line);
                // found but if it is commented out and it's the default one from template don't use it
                if (!configFile.isCommentLine(line) ||
                    (str.indexOf("uncomment") == -1 &&
                    str.indexOf("line") == -1 &&
                    str.indexOf("below") == -1) )
                {
                    timesync = configFile.isCommentLine(line); // false if not commented and true if commented
                    found = true;
                    System.out.println("TimerServerInfoUI.editTimeservNCF: timesync found=" +found);
                    break;
                }
                // Moves the search start past the rejected match before searching again.
                line++;
            }

            // A missing directive forces the rewrite pass so the line gets added.
            if(!found) // not found
            {
                System.out.println("TimerServerInfoUI.editTimeservNCF: timesync found=" +found);
                define = true;
            }
            xntpd = false;

            // Both the search index and found are reset so the xntpd search starts fresh from the
            // top of the file.
            line = 0;

            found = false;
            // search for load xntpd
            while ((line = configFile.searchAdv("load xntpd", line, flags)) != -1)
            {
                str = configFile.readLine(line);
                if (!configFile.isCommentLine(line) ||
                    (str.indexOf("uncomment") == -1 && // found but if it is commented out and it's the default one from template don't use it
                    str.indexOf("line") == -1 &&
                    str.indexOf("below") == -1))
                {
                    xntpd = configFile.isCommentLine(line); // false if not commented and true if commented
                    found = true;
                    System.out.println("TimerServerInfoUI.editTimeservNCF: xntpd found=" +found);
                    break;
                }
                line++;
            }

            if(!found)// not found
             {
                 System.out.println("TimerServerInfoUI.editTimeservNCF: xntpd found=" +found);
                 define = true;
             }

            // NTPv3 wants timesync commented (timesync true) and xntpd active (xntpd false);
            // TIMESYNC wants the reverse. Any other combination sets define. Example: NTPv3
            // requested while "load timesync" is active gives timesync false, so a rewrite is
            // triggered.
            if(timeProtocol==TSP_NTPV3)
            {
                if (!timesync || xntpd)
                    define = true;
            }
            else
            {
                 if (timesync || !xntpd)
                     define = true;
            }

            if(define)
            {
                 // The rewrite pass searches again from the top with the same filter instead of
                 // reusing earlier results, so it lands on the same lines the first pass judged.
                 found = false;
                 // search for load timesync once more
                 line = 0;
                 while ((line = configFile.searchAdv("load timesync", line, flags)) != -1)
                 {
                     str = configFile.readLine(line);
                     // found but if it is commented out and it's the default one from template don't use it
                     if (!configFile.isCommentLine(line) ||
                         (str.indexOf("uncomment") == -1 &&
                         str.indexOf("line") == -1 &&
                         str.indexOf("below") == -1) )
                     {
                         found = true;
                         lineWrite1 = line;
                         System.out.println("TimerServerInfoUI.editTimeservNCF: w timesync found=" +found);
                         break;
                     }
                     line++;
                 }

                 if(!found) // not found
                 {
                    System.out.println("TimerServerInfoUI.editTimeservNCF: w timesync found=" +found);
                    // A missing directive is written to a new line inserted at the last line index,
                    // or at line 0 when the file is empty.
                    lineWrite1 = configFile.getLineCount() - 1;
                    if (lineWrite1 < 0)
                    {
                         lineWrite1 = 0;
                    }
                    // The empty line is inserted first so the writeLine below overwrites it rather
                    // than an existing directive.
                    configFile.insertLine("", lineWrite1);
                }

                // modify configuration
                if (timeProtocol==TSP_NTPV3)
                {
                     // Overwrites the whole line at lineWrite1, so whatever wording the matched
                     // line had is replaced with the exact commented or active form.
                     configFile.writeLine("#load timesync", lineWrite1);
                     System.out.println("TimerServerInfoUI.editTimeservNCF: added #load timesync to line "+lineWrite1);
                }
                else// TSP_TIMESYNC
                {
                     System.out.println("TimerServerInfoUI.editTimeservNCF: added load timesync to line "+lineWrite1);
                     configFile.writeLine("load timesync", lineWrite1);
                }

                found = false;

                // Searching again after the timesync edit finds the xntpd line at its current
                // index, even if the insert above shifted it.
                line = 0;
                // search for load xntpd
                while ((line = configFile.searchAdv("load xntpd", line, flags)) != -1)
                {
                      str = configFile.readLine(line);
                      // found but if it is commented out and it's the default one from template don't use it
                      if (!configFile.isCommentLine(line) ||
                          (str.indexOf("uncomment") == -1 &&
                          str.indexOf("line") == -1 &&
                          str.indexOf("below") == -1) )
                       {
                           found = true;
                           lineWrite2 = line;
                           System.out.println("TimerServerInfoUI.editTimeservNCF: w xntpd found=" +found);
                           break;
                       }
                       line++;
                 }

                 if(!found) // not found
                 {
                     System.out.println("TimerServerInfoUI.editTimeservNCF: w xntpd found=" +found);
                     // Same placement rule as for timesync: an empty line is inserted at the last
                     // index, or at 0 for an empty file, then overwritten below.
                     lineWrite2 = configFile.getLineCount() - 1;
                     if (lineWrite2 < 0)
                     {
                         lineWrite2 = 0;
                     }
                     configFile.insertLine("", lineWrite2);
                 }

               // modify configuration

                if (timeProtocol==TSP_NTPV3)
                {
                    // NTPv3 gets an active xntpd line and TIMESYNC a commented one, the mirror
                    // image of the timesync line above.
                    configFile.writeLine("load xntpd", lineWrite2);
                    System.out.println("TimerServerInfoUI.editTimeservNCF: added load xntpd to line "+lineWrite2);
                }
                else// TSP_TIMESYNC
                {
                    configFile.writeLine("#load xntpd", lineWrite2);
                    System.out.println("TimerServerInfoUI.editTimeservNCF:  added #load xntpd to line "+lineWrite2);
                }
            }

            // Reached only if nothing above threw; an InstallException jumps to the catch, which
            // logs it and returns without closing the file or rethrowing.
            configFile.close();
            System.out.println("TimerServerInfoUI.editTimeservNCF:  closed timeserv.ncf ");
        }
        catch (InstallException e)
        {
            System.out.println("TimerServerInfoUI.editTimeservNCF: Exception thrown:"+e);
            e.printStackTrace();
        }
    }

    /**
     * Maps a TS_ index to the type name written to TZInstall and server parameters; any value
     * outside 0..3, such as the -1 stored by saveNTPSettings, falls back to "SINGLE".
     */
    public String getTSType(int n) {
        if ( n == TS_SINGLEREFERENCE )
            return "SINGLE";
        else if ( n == TS_REFERENCE )
            return "REFERENCE";
        else if ( n == TS_PRIMARY)
            return "PRIMARY";
        else if ( n == TS_SECONDARY)
            return "SECONDARY";
        else
            return "SINGLE";
    }   

    /**
     * One listener for the check box, the four type buttons and the two protocol buttons,
     * dispatched by event source. Type buttons update tsIndex only while enabled; the old button's
     * deselect and the new button's select both set tsIndex, and the new one wins because the
     * button group deselects the old button first. Protocol branches run only when the protocol
     * actually changes, so deselect events of the old protocol button fall through.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object source = e.getSource();
        if(source == useTimeSources)
        {
            // Both SELECTED and DESELECTED are handled, so every real change of the check box
            // refreshes the controls.
            int sc = e.getStateChange();
            
            if(sc == ItemEvent.SELECTED)
            {
                System.out.println("TSIUI.itemStateChanged: calling setTimeSourcesEnabled(true)");
                setTimeSourcesEnabled(true);
            }
            else if(sc == ItemEvent.DESELECTED)
            {
                System.out.println("TSIUI.itemStateChanged: calling setTimeSourcesEnabled(false)");
                setTimeSourcesEnabled(false);
            }
            
        }
        else if((source == chTS[TS_SINGLEREFERENCE]) && chTS[TS_SINGLEREFERENCE].isEnabled()) {
            tsIndex = TS_SINGLEREFERENCE;
        }
        else if((source == chTS[TS_REFERENCE]) && chTS[TS_REFERENCE].isEnabled()) {
            tsIndex = TS_REFERENCE;
        }
        else if((source == chTS[TS_PRIMARY]) && chTS[TS_PRIMARY].isEnabled()) {
            tsIndex = TS_PRIMARY;
        }
        else if((source == chTS[TS_SECONDARY]) && chTS[TS_SECONDARY].isEnabled()) {
            tsIndex = TS_SECONDARY;
        }
        else if((source==tsProtocolButton[TSP_NTPV3]) && (tsProtocol != TSP_NTPV3)) {
            System.out.println("TSIUI.itemStateChanged: NTPv3 radio button clicked");

            // Must be assigned before the toggle below, because setTimeSourcesEnabled reads
            // tsProtocol to decide whether to lock the controls for NTPv3.
            tsProtocol = TSP_NTPV3;
            // Save previous selections
            ntp1Save = ntp1.isSelected();
            ntp2Save = ntp2.isSelected();
            ntp3Save = ntp3.isSelected();
            useTimeSourcesSave = useTimeSources.isSelected();

            // Toggle the check box so its listener refreshes the controls
            useTimeSources.setSelected(false);
            useTimeSources.setSelected(true);
            desc.setText(mf.getMessage("TSInfoUI.NTPdesc"));
        }
        else if((source==tsProtocolButton[TSP_TIMESYNC]) && (tsProtocol != TSP_TIMESYNC)) {
            System.out.println("TSIUI.itemStateChanged: TIMESYNC radio button clicked");

            // Assigned before the toggle so setTimeSourcesEnabled takes the TIMESYNC path and
            // re-enables the locked controls.
            tsProtocol = TSP_TIMESYNC;

            // Toggle the check box so its listener refreshes the controls
            useTimeSources.setSelected(!useTimeSourcesSave);
            useTimeSources.setSelected(useTimeSourcesSave);
            desc.setText(mf.getMessage("TSInfoUI.desc"));
            // Undoes the forced ticks made while NTPv3 was active, restoring the snapshot from the
            // last switch to NTPv3.
            ntp1.setSelected(ntp1Save);
            ntp2.setSelected(ntp2Save);
            ntp3.setSelected(ntp3Save);

        }

    }

    /**
     * Always allows cancelling; clearing the flag makes the next onTop reload the stored settings
     * over any unsaved edits.
     */
    public boolean onCancel() {
        System.out.println("TimerServerInfoUI: onCancel");

        // Force re-initialization
        initialized = false;

        return true;
    }

    public boolean onNext() {
        boolean isOK = true;
                
        System.out.println("TimerServerInfoUI: onNext");

        // no time source entered for NTP protocol 
        if (tsProtocol == TSP_NTPV3 &&
            (ts1 == null || ts1.getText().equals("")) && 
            (ts2 == null || ts2.getText().equals("")) && 
            (ts3 == null || ts3.getText().equals("")) ) {
            // NTPv3 needs at least one time source. With all three fields empty the panel shows an
            // error and returns false before storing anything, so the wizard stays on this panel.
            new MessageBox(	Driver.getInstance().getPM().getCurrentFrame(),
                            mf.getMessage("TSInfoUI.ErrorHeader"),
                            mf.getMessage("TSInfoUI.IncompleteInfo"), 
                            3, 3);


            return false;
        }

        // Store the settings
        TZInstall.setTimeProtocol(tsProtocol);
        // Protocol and check-box state are stored before the file and server steps, so they are
        // kept even if those steps only log an exception.
        TZInstallReference.setUseTimeSources(useTimeSources.isSelected());

        // edit timeserv.ncf accordingly
        editTimeservNCF(tsProtocol);

        // Sync timesync/NTPv3 params 
        if(tsProtocol == TSP_TIMESYNC)
        {
            // Each save method applies the protocol on the server and rewrites
            // TZInstallReference's ts1..ts3 in its own format.
            saveTimesyncSettings();
        }
        else // NTPv3
        {
            saveNTPSettings();
        }
      	
        if (!isOK) {
            // If data is error, force re-initialization next time we
            // get to this panel
            initialized = false;
        }
		
        return isOK;
    }

    /**
     * Called when the panel is brought to the top.
     */
    public void onTop( boolean b ) {

        // Controls are filled only on the first display or after onCancel, so edits survive moving
        // back and forth; enabling Back runs on every visit.
        System.out.println("TimerServerInfoUI: onTop");

        // Display any info provided by the user on a prev. iteration.
        if (!initialized) {
            
            // time-sync protocol
            tsProtocol = TZInstall.getTimeProtocol();
            // The stored protocol is used directly as an index, so it must be 0 or 1. tsProtocol
            // is assigned first, so the item event this fires fails the change guard in
            // itemStateChanged: no snapshot or description swap happens here.
            tsProtocolButton[tsProtocol].setSelected(true);
            
            //Set type of time-server selected
            tsIndex = TZInstall.getTimeServerTypeIndex();
            // Clamps out-of-range values; for example the -1 stored by saveNTPSettings becomes
            // TS_SINGLEREFERENCE.
            if (tsIndex < TS_SINGLEREFERENCE || tsIndex > TS_SECONDARY)
                tsIndex = TS_SINGLEREFERENCE;
            
            // Fires itemStateChanged; if the button is enabled it sets tsIndex to the same value
            // again.
            chTS[tsIndex].setSelected(true);
            
            // Indicates if time sources should be used
            useTimeSources.setSelected(TZInstallReference.getUseTimeSources());
            
            // Fill Time Source fields (turn NTP on if necessary)
            if(TZInstallReference.ts1 != null) {
                // A stored source ending in ":123" was saved with its NTP flag; those four
                // characters are cut off for display and the NTP box is ticked. Example:
                // "srv1:123" shows "srv1". A null source leaves its field as it was.
                if(TZInstallReference.ts1.endsWith(":123")) {
                    ts1.setText(TZInstallReference.ts1.substring(0,
                            TZInstallReference.ts1.length() - 4));
                    ntp1.setSelected(true);
                }
                else {
                    ts1.setText(TZInstallReference.ts1);
                    ntp1.setSelected(false);
                }
            }
            if(TZInstallReference.ts2 != null) {
                if(TZInstallReference.ts2.endsWith(":123")) {
                    ts2.setText(TZInstallReference.ts2.substring(0,
                            TZInstallReference.ts2.length() - 4));
                    ntp2.setSelected(true);
                }
                else {
                    ts2.setText(TZInstallReference.ts2);
                    ntp2.setSelected(false);
                }
            }
            if(TZInstallReference.ts3 != null) {
                if(TZInstallReference.ts3.endsWith(":123")) {
                    ts3.setText(TZInstallReference.ts3.substring(0,
                            TZInstallReference.ts3.length() - 4));
                    ntp3.setSelected(true);
                }
                else {
                    ts3.setText(TZInstallReference.ts3);
                    ntp3.setSelected(false);
                }
            }
            
            // Setting the same value again raises no event, so the explicit call below is what
            // makes the enabled state and NTP locking match the stored flag and protocol.
            useTimeSources.setSelected(TZInstallReference.getUseTimeSources());
            
            setTimeSourcesEnabled(TZInstallReference.getUseTimeSources());
            
            initialized = true;
       }

       // Keeps the wizard's Back button usable on every visit to this panel.
       Driver.getInstance().getPM().setBackEnabled( true);
	}
    
    /**
     * Switches the server to NTP: stores -1 as the server-type index, unloads TIMESYNC, then
     * writes a "server <host>" line into SYS:ETC ntp.conf for each non-empty field. Failures are
     * logged and the remaining steps still run.
     */
    public void saveNTPSettings()
    {
        System.out.println("TimerServerInfoUI: saveNTPSettings");
        
        // Disable timesync
        TZInstall.setTimeServerTypeIndex(-1);

        // Unload "new" timesync
        try {
            TargetNode.getServerProxy().unloadNLM("TIMESYNC");
        } catch(InstallException e) {
            e.printStackTrace();
        }
           
        // Cleared first so a field left empty ends up stored as empty; only filled fields
        // overwrite these below.
        TZInstallReference.ts1 = "";
        TZInstallReference.ts2 = "";
        TZInstallReference.ts3 = "";
        
        // Set ntp.conf file
        try {
            ConfigFileEditor configFile = ConfigFile.open("SYS:ETC", "ntp.conf", false);
            int configLine = 0;

            if ((ts1 != null) && (ts1.getText() != null) && !ts1.getText().equals("")) {
                TZInstallReference.ts1 = ts1.getText();
                if(configFile.isCommentLine(configLine)) {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: inserting server line in ntp.conf");
                    configFile.insertLine("server " + ts1.getText(), configLine);
                }
                else {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: writing server line in ntp.conf");
                    configFile.writeLine("server " + ts1.getText(), configLine);
                }
                configLine++;
            }
            
            if ((ts2 != null) && (ts2.getText() != null) && !ts2.getText().equals("")) {
                // Stored without ":123"; onTop then shows the NTP box unticked, but under NTPv3
                // setTimeSourcesEnabled ticks and locks it anyway.
                TZInstallReference.ts2 = ts2.getText();
                if(configFile.isCommentLine(configLine)) {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: inserting server line in ntp.conf");
                    configFile.insertLine("server " + ts2.getText(), configLine);
                }
                else {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: writing server line in ntp.conf");
                    configFile.writeLine("server " + ts2.getText(), configLine);
                }
                configLine++;
            }
            
            if ((ts3 != null) && (ts3.getText() != null) && !ts3.getText().equals("")) {
                TZInstallReference.ts3 = ts3.getText();
                if(configFile.isCommentLine(configLine)) {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: inserting server line in ntp.conf");
                    configFile.insertLine("server " + ts3.getText(), configLine);
                }
                else {
                    System.out.println("TimerServerInfoUI.saveNTPSettings: writing server line in ntp.conf");
                    configFile.writeLine("server " + ts3.getText(), configLine);
                }
             
                configLine++;
            }
            
            configFile.close();
            
        } catch(InstallException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Switches the server to TIMESYNC: unloads XNTPD, loads TIMESYNC, stores tsIndex, and when
     * osType is 1 writes the server type and time sources as parameters through utiljv. Each load
     * or unload failure is only logged, so the later steps still run.
     */
    public void saveTimesyncSettings()
    {
        System.out.println("TimerServerInfoUI: saveTimesyncSettings");

        // Unload xntpd
        try {
            TargetNode.getServerProxy().unloadNLM("XNTPD");
        } catch(InstallException e) {
            e.printStackTrace();
        }
       
        // Load "new" timesync
        try {
            TargetNode.getServerProxy().loadNLM("TIMESYNC");
        } catch(InstallException e) {
            e.printStackTrace();
        }
       
        //Store the time server selected
        TZInstall.setTimeServerTypeIndex(tsIndex);
        
        // Parameter writes and the updates to TZInstallReference's sources happen only on this
        // branch; for other osType values only the load and unload calls and the index store run.
        if (osType == 1) {
            
            // The same type name goes to TZInstall and to two server parameters.
            TZInstall.setNCFTimeServerType(getTSType(tsIndex));
            
            utiljv UtilityClass = new utiljv();
            
            UtilityClass.SetSetableParameterValue("TIMESYNC Type", getTSType(tsIndex));
            UtilityClass.SetSetableParameterValue("Default Time Server Type", getTSType(tsIndex));
            
            // Builds a semicolon-separated source list; an entry flagged NTP gets ":123" unless it
            // already ends in ":123" or ":123;".
            if (useTimeSources.isSelected()) {
                StringBuffer sb = new StringBuffer();
                String tmp;
                
                // Sources are read in order: ts2 only when ts1 is non-empty, ts3 only when ts2 is.
                // Example: ts1 "a" with NTP, ts2 "b" without, ts3 empty gives "a:123;b"; ts1 "a"
                // alone, without NTP, gives "a;".
                tmp = ts1.getText();
                if (tmp != null && !tmp.equals("")) {
                    tmp = tmp.trim();
                    sb.append(tmp);
                    if(ntp1.isSelected() && 
                       !(tmp.endsWith(":123")) && !(tmp.endsWith(":123;")))
                        sb.append(":123");
                    // ts1 is stored exactly as it appears in the list, suffix included, which is
                    // what onTop later strips.
                    TZInstallReference.ts1 = sb.toString();
                    tmp = ts2.getText();
                    if (tmp != null && !tmp.equals("")) {
                        tmp = tmp.trim();
                        sb.append(";").append(tmp);
                        if(ntp2.isSelected()) {
                            if(!(tmp.endsWith(":123")) && !(tmp.endsWith(":123;"))) {
                                sb.append(":123");
                                TZInstallReference.ts2 = tmp + ":123";
                            }
                        }
                        else
                            TZInstallReference.ts2 = tmp;
                        tmp = ts3.getText();
                        if (tmp != null && !tmp.equals("")) {
                            tmp = tmp.trim();
                            sb.append(";").append(tmp);
                            if(ntp3.isSelected()) {
                                if(!(tmp.endsWith(":123")) && !(tmp.endsWith(":123;"))) {
                                    sb.append(":123");
                                    TZInstallReference.ts3 = tmp + ":123";
                                }
                            }
                            else
                                TZInstallReference.ts3 = tmp;
                        }
                    }
                    else
                        sb.append(";");
                    // Both parameters are written only when ts1 is non-empty; with the box ticked
                    // but ts1 empty, nothing is written and the stored sources keep their earlier
                    // values.
                    UtilityClass.SetSetableParameterValue("TIMESYNC Time Sources",sb.toString());
                    UtilityClass.SetSetableParameterValue("TIMESYNC Configured Sources", "ON");
                }
            }
            else {
                // With time sources turned off, the stored sources are cleared but no source
                // parameter is written.
                TZInstallReference.ts1 = "";
                TZInstallReference.ts2 = "";
                TZInstallReference.ts3 = "";
            }
            // Set this so we don't have to prompt for info on different panel
            // for this time source setting
            if(tsIndex != TS_SECONDARY || useTimeSources.isSelected()) {
                // Set for every type except Secondary without time sources.
                TZInstall.setUserAlreadySelectedTimeserverType(true);
            }
            
            // Set on every pass through this branch, whatever type or sources were chosen.
            UtilityClass.SetSetableParameterValue("TIMESYNC Restart Flag", "ON");
            
        }
        
    }
    
    /**
     * enable controls according to the setting from the check-box
     * @param tmp true to enable the time source controls, false to disable them
     */
    public void setTimeSourcesEnabled(boolean tmp) {
        // The argument only controls the labels and text fields; the type buttons, the check box
        // and the NTP boxes follow tsProtocol instead.
        System.out.println("TimerServerInfoUI: setTimeSourcesEnabled " + tmp);

        timeLabel1.setEnabled(tmp);
		timeLabel2.setEnabled(tmp);
		timeLabel3.setEnabled(tmp);

		ts1.setEnabled(tmp);
		ts2.setEnabled(tmp);
		ts3.setEnabled(tmp);
		
        // NTPv3 - disable check BOX
        if(tsProtocol == TSP_NTPV3)
        {
            System.out.println("TSIUI.setTimeSourcesEnabled: NTPv3- disabling checkboxes. ");
            // Under NTPv3 the server-type choice and the check box are locked. Because the box is
            // disabled the user cannot untick it, so itemStateChanged ticks it in code before this
            // runs.
            chTS[TS_SINGLEREFERENCE].setEnabled(false);
            chTS[TS_REFERENCE].setEnabled(false);
            chTS[TS_PRIMARY].setEnabled(false);
            chTS[TS_SECONDARY].setEnabled(false);
            useTimeSources.setEnabled(false);

            // Every source counts as NTP under NTPv3; these calls raise no handling here because
            // the NTP boxes have no listener.
            ntp1.setSelected(true);
            ntp2.setSelected(true);
            ntp3.setSelected(true);
            ntp1.setEnabled(false);
            ntp2.setEnabled(false);
            ntp3.setEnabled(false);
		}
        else
        {
            System.out.println("TSIUI.setTimeSourcesEnabled: timesync- enabling checkboxes. ");
            // Under TIMESYNC every control is unlocked, but the NTP ticks are left as they are;
            // itemStateChanged restores the saved ticks separately.
            chTS[TS_SINGLEREFERENCE].setEnabled(true);
            chTS[TS_REFERENCE].setEnabled(true);
            chTS[TS_PRIMARY].setEnabled(true);
            chTS[TS_SECONDARY].setEnabled(true);
            useTimeSources.setEnabled(true);
            ntp1.setEnabled(true);
            ntp2.setEnabled(true);
            ntp3.setEnabled(true);
        }
  }
    
   
}
