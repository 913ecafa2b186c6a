/*
 * Controls an install run and serves as its retry prompter. The constructor registers itself in
 * the static driver field and loads messages and a font for the display locale. processCmdParams
 * turns command-line arguments into settings such as the response file name, database path, debug
 * keys and log level. The select methods read sections of inputRspFile and apply them to nodes,
 * filters and locations in the shipping profile sp or the installed profile ip, calling front-end
 * or back-end init methods by their frontEnd argument; those fields must be set first. The static
 * log is shared by every method and created lazily by getLogFile, but several methods use it
 * directly, so it must already exist.
 */
package com.novell.application.install;

import java.awt.Font;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Driver implements RetryPrompter
{
	/**
	 * Section names looked up in the input response file: Selected Nodes by selectTree and
	 * initSelectedNode, Filters by selectFilters, Settings by selectSettings and Locations by
	 * selectLocations.
	 */
	public static final String RFSELECTED = "Selected Nodes";
	public static final String FISELECTED = "Filters";
	public static final String SSASELECTED = "Settings";
	public static final String SSACUSTOMSELECTED = "Custom Settings";
	public static final String LOSELECTED = "Locations";

	/**
	 * In Selected Nodes an exact NONE unselects a node's direct children; in Settings NONE in any
	 * case is treated like an empty value.
	 */
	public static final String NONE = "NONE";
	public static final String ALL = "ALL";
   	/**
   	 * Separates the child node IDs listed under one Selected Nodes key.
   	 */
   	public static final String SELECT_DELIMIT = ",";

	static final int FE_RSP_FILE=1;
	static final int BE_RSP_FILE=2;

	/**
	 * Overwritten by every constructor call, so getInstance and the static debug helpers see the
	 * most recently built Driver, or null before any.
	 */
	static Driver driver = null;
	/**
	 * Shared across instances; null until initLogFile succeeds, and set back to null by
	 * closeLogFile or a failed initialisation.
	 */
	static InstallLog log= null;
	int logLevel=1;
	boolean logLevelParam=false;
	/**
	 * Chooses the InstallLog arguments in initLogFile: (4, 1) while true, (1, 1) otherwise.
	 */
	protected boolean DEBUG = true;

	boolean unattendedFlag=false;
	boolean disconnectedFlag=false;
	ResponseFile inputRspFile=null;
	ResponseFile outputRspFile=null;

	//Shipping profile
	Profile sp= null;
	//Installed profile
	Profile ip= null;

	InstallLocale displayLocale;
	public InstallStatus status;
	protected InstallNode rootProductNode= null;
	protected InstallNode topNode= null;
	protected Font font= null;

	protected ConflictManager conflictManager= null;

	String dbPath= null;
	String inputRspFileName= null;
	protected boolean dump= false;
	PropertiesMsgFile mf = null;

	boolean promptForLocale=true;
	int driverType;
	/**
	 * Values for driverType and for the frontEnd arguments, which pick the fe* or be* init calls.
	 */
	public static final int FRONT_END= 1;
	public static final int BACK_END= 2;

	InstallLocation logDestLocation= null;
	boolean skipMissingFiles= false;
	/**
	 * Holds the lower-cased keys given with /DEBUG; stays null when /DEBUG is absent, and then
	 * every debug check is false.
	 */
	Hashtable debugHash=null;
	int fontIndex;
	/**
	 * Set by selectTree when the Selected Nodes key prompt is true; nothing here clears it again.
	 */
	boolean resetNodeDisplayedFlag=false;
	protected String PID= null;

	/** Start types */
	public static final int SETUP = 1;
	public static final int NWCONFIG = 2;
	public static final int NISETUP = 3;
	/**
	 * Static, so setStartType on any instance changes the value seen by all of them.
	 */
	static int startType = SETUP;

   	/**
   	 * The message file must exist before setFont, which reads the font name and size from it.
   	 */
   	public Driver()
	{
		Driver.driver = this;
		this.driverType = BACK_END;
       		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "NIMsg", null);

		setFont();
	}

        public void setStartType(int startType)
        {
            // startType is static, so this assignment is shared by all Driver instances despite
            // the this qualifier.
            this.startType = startType;
        }

        public int getStartType()
        {
            return this.startType;
        }

	public void setFont()
	{
		// The size message is parsed with new Integer, which throws NumberFormatException if that
		// text is not a decimal integer.
		Integer fontSize = new Integer(mf.getMessage("NINotTranslatable.FontSize"));
		font = new Font(mf.getMessage("NINotTranslatable.FontName"), Font.PLAIN,
							fontSize.intValue());
	}

	public static Driver getInstance()
	{
		return driver;
	}

	public static RetryPrompter getRetryPrompter()
	{
		// Returns null when no Driver has been constructed yet.
		return (RetryPrompter)Driver.driver;
	}

	/**
	 * Shows a dialog with three buttons labelled from the message file and maps the result to 1, 2
	 * or 3; a display result of 9 first asks for quit confirmation, and the dialog reopens unless
	 * that box returns 3.
	 */
	public int prompt(String text)
	{
		int ans;
		int quitAns;
		Thread thread = null;
		boolean suspendedThread = false;
		MessageBox msgBox = null;
		InstallStatus status = null;

		PropertiesMsgFile msg = new PropertiesMsgFile();

		int frontEnd = FRONT_END;
		FeDriverUI ui = null;
		do //until the quit box is answered with 3
		{
			frontEnd = getInstance().getDriverType();

			// In the front end the dialog is parented to the front-end driver UI; in the back end
			// a parentless box is used.
			if (frontEnd == FRONT_END)
			{
				ui = FeDriver.getFeDriver().getDriverUI();
				msgBox = new MessageBox(ui, msg.getMessage("Driver.DefaultTitle"), text, 2, 0);
			}
			else
			{
				// The status thread is suspended at most once, even when the dialog is shown again
				// after the quit box.
				if (!suspendedThread)
				{
					status = getInstance().beGetStatus();
					if (status != null)
					{
						thread = status.getStatusThread();

						//suspend the status thread
						if (thread != null)
						{
							thread.suspend();
							suspendedThread = true;
						}
					}
				}
				msgBox = new MessageBox(msg.getMessage("Driver.DefaultTitle"),
											text, 2, 0);
			}

			msgBox.setButtonLabel(0, msg.getMessage("Driver.Retry"));
			msgBox.setButtonLabel(1, msg.getMessage("Driver.Skip"));
			msgBox.setButtonLabel(2, msg.getMessage("Driver.Cancel"));
			ans = msgBox.display();
			msgBox.dispose();

			// Any result other than 9 ends the loop at once, so the quit box is not shown.
			if (ans != 9)
			{
				break;
			}

			// Example: results 9 then 3 end the loop with ans still 9, which matches neither later
			// check, so 1 is returned.
			MessageBox quitMsgBox = new MessageBox(msg.getMessage("QuitBox.Title"),
												msg.getMessage("QuitBox.Text"),
												6, 0);
			quitAns = quitMsgBox.display();
			quitMsgBox.dispose();
		}
		while (quitAns != 3);

		// Resumes the status thread only if this call suspended it, after every dialog has been
		// closed.
		if (suspendedThread)
		{
			thread.resume();
		}

		// Result 7 maps to 2 and result 8 to 3 with a log entry; every other result, including a
		// confirmed quit, maps to 1.
		if (ans == 7)
		{
			return 2;
		}

		if (ans == 8)
		{
			InstallLog log = getLogFile();
			if (log != null)
				log.writeLogFile(driver, 1, 1, 3, msg.getMessage("Driver.SkipSelected"));

			return 3;
		}

		return 1;
	}

	public PropertiesMsgFile getMsgFile()
	{
		return mf;
	}

	public void setDisconnectedFlag()
	{
		disconnectedFlag = true;
	}

	public void unSetDisconnectedFlag()
	{
		disconnectedFlag = false;
	}

	public boolean disconnectedFlag()
	{
		return disconnectedFlag;
	}

   	public void setUnattendedFlag()
	{
		unattendedFlag = true;
	}

	public void unSetUnattendedFlag()
	{
		unattendedFlag = false;
	}

	public boolean unattendedFlag()
	{
		return unattendedFlag;
	}

	public ResponseFile getInputResponseFile()
	{
		return inputRspFile;
	}

	public ResponseFile getOutputResponseFile()
	{
		return outputRspFile;
	}

	public Profile getShippingProfile()
	{
		return sp;
	}

	public Profile getInstalledProfile()
	{
		return ip;
	}

	public Font getFont()
	{
		return font;
	}

	public int getDriverType()
	{
		return driverType;
	}

	public InstallStatus beGetStatus()
	{
		return status;
	}

	//creates the ConflictManager on first use and caches it
	public ConflictManager getConflictManager()
		throws InstallException
	{
		// If the constructor fails, the exception is wrapped in InstallException and the cache
		// stays null, so the next call tries again.
		try {
			if (conflictManager == null)
				conflictManager = new ConflictManager();
		} catch (Exception ex) {
			throw new InstallException(ex);
		}
		return conflictManager;
	}

	public void initLogFile()
	{
		if(DEBUG)
			log = new InstallLog(4, 1);
		else
		    log = new InstallLog(1, 1);

       		// When Util.getOStype() returns 1 the log goes to a validated absolute destination
       		// location capped at 500000; otherwise it goes under c:\ capped at 200000.
       		if(Util.getOStype() == 1)
		{
			logDestLocation= new InstallLocation();
			logDestLocation.setPath("sys:/ni/data");
			logDestLocation.setAttribute("name", "Destination Location");
			logDestLocation.setDestination();
			logDestLocation.setAbsolute();
			logDestLocation.unSetDisplayInMain();
			logDestLocation.unSetDisplayInCustom();
			try
			{
				logDestLocation.validate(true);
				log.createLogFile(logDestLocation.getFileLocation().getLocalPath(), "NI.LOG", 500000);
			}
			catch(Exception e)
			{
				System.out.println("Could not initialize log file sys:/ni/data/ni.log");
				// On failure the log stays null, so getLogFile will try again on its next call.
				log= null;
			}
		}
		else
		{
 			log.createLogFile("c:\\", "NI.LOG", 200000);
		}
	}

	public void closeLogFile()
	{
		// Requires an open log, or it throws NullPointerException; a later getLogFile call opens a
		// new one.
		log.closeLogFile();
		log= null;
	}

	public InstallLog getLogFile()
	{
		// Opens the log lazily; it can still return null when initialisation fails, so callers
		// such as prompt check the result.
		if(log == null)
		{
			initLogFile();
		}
		return log;
	}

	// Splits the string at the given delimiters into a vector of tokens.
	private Vector vectorList(String idString, String delimiters) 
	{
		int numTokens=0;
		StringTokenizer tokenizer;
		
	   	// StringTokenizer gives no empty tokens, so "A,,B" yields [A, B] and an empty string
	   	// yields an empty vector.
	   	tokenizer = new StringTokenizer(idString, delimiters);
		numTokens = tokenizer.countTokens();
		Vector vec = new Vector(numTokens,2);
	
		for (int i=0;i < numTokens; i++) 
		{
			vec.addElement( tokenizer.nextToken());
		}
		return vec;
	}

	private void unSelectChildren(InstallNode node)
		throws ProfileException
	{
		long childCnt = 0;
		InstallNode child = null;

		// Unselects only direct children; grandchildren keep their current state.
		childCnt = node.getChildCnt();
		for (int i=0; i<childCnt; i++)
		{
			child = node.getChild(i);
			child.unSetSelected();
		}
    }

	private void selectAllChildren(InstallNode node, int frontEnd)
		throws ProfileException
	{
		long childCnt = 0;
		InstallNode child = null;

		// Walks the subtree depth-first, marking each descendant through nodeSelected before
		// visiting its own children.
		childCnt = node.getChildCnt();
		for (int i=0; i<childCnt; i++)
		{
			child = node.getChild(i);
			nodeSelected(child, frontEnd);
			selectAllChildren(child, frontEnd);
		}
    }

	private void initSelectedNode(InstallNode node, int frontEnd)
		throws ProfileException
	{
		InstallNode child = null;
		long childCnt = 0;
		String nodeID = null;
		String value = null;

		// The node is marked selected before its Selected Nodes entry is read, so even a node
		// without an entry ends up selected.
		nodeSelected(node, frontEnd);
		nodeID = node.getNodeID();
		value = inputRspFile.getString(Driver.RFSELECTED, nodeID);

		// Without an entry the children are left exactly as they are.
		if (value == null)
			return; 

		if (value.equals(Driver.NONE))
		{
			unSelectChildren(node);
			return;
		}

		// Only nodes that carry an explicit child list get their displayed flag cleared.
		if(resetNodeDisplayedFlag)
		{   
			node.unSetDisplayedFlag();
		}

		String selectionsOnly = null;
		Vector selectionsOnlyVector = null;

		selectionsOnly = value;

		if (selectionsOnly != null)
		{
			selectionsOnlyVector = vectorList(selectionsOnly, Driver.SELECT_DELIMIT);
		}

		childCnt = node.getChildCnt();
		for (int i=0; i<childCnt; i++)
		{
			// Children with no NNL or flagged to skip front-end processing are left untouched,
			// neither selected nor unselected.
			NNL nnl = node.getChildNNL(i);
			if(nnl== null)
				continue;
			if (nnl.feSkipProcessing())
			{
				continue;
			}

			child = node.getChild(i);
			boolean found = false;
			if (selectionsOnlyVector != null) 
			{
				if(selectionsOnlyVector.contains(child.getNodeID()))
				{
                                	found = true;
				}
			}
			// Example: value "A,C" with children A, B and C recurses into A and C and unselects B;
			// IDs in the list that match no child are ignored.
			if (found)
			{
				initSelectedNode(child, frontEnd);
			}
			else
			{
				child.unSetSelected();
			}
		}
    }

    //used to maintain 'selected' states of a node
    public void nodeSelected(InstallNode node, int frontEnd)
    {
		// A frontEnd value other than FRONT_END or BACK_END does nothing.
		switch (frontEnd)
		{
			case FRONT_END:
				node.feInitResponseFile();
				break;

			case BACK_END:
				node.beInitResponseFile();
				break;
		}
    }

    //Marks the root node and the nodes listed in the response file as selected
    public void selectTree(int frontEnd)
       	throws ProfileException
    {
		// The top node is always marked, while the product tree below it is only processed when
		// Selected Nodes has at least one key.
		InstallNode node = getRootNode();
       	if (node != null)
		{
			nodeSelected(node, frontEnd);
		}

		Vector somethingThere = inputRspFile.getKeyList(Driver.RFSELECTED, null);
		if (somethingThere == null || somethingThere.size() == 0)
		{
			return;
		}

		
		// The prompt key is read from the same section as the node IDs, so it must be set before
		// the recursion that uses the flag.
		String resetFlag = inputRspFile.getString(Driver.RFSELECTED,"prompt");
		
		if (resetFlag!=null && resetFlag.equals("true"))
		{
		   resetNodeDisplayedFlag=true;
		}
		
		// Recursion starts from the product node, the first child of the top node, not from the
		// top node itself.
		node = getRootProductNode();
		if (node != null)
		{
			initSelectedNode(node, frontEnd);
		}
    }

	protected InstallNode getRootProductNode()
		throws ProfileException
	{
		// Uses the static log directly, so a null log makes this line throw before the cached node
		// is checked.
		log.writeLogFile(driver, 1, 4, 0, "getRootProductNode");

		try
		{
			if (rootProductNode != null)
				return rootProductNode;

			topNode = (InstallNode)(sp.getTopOfTree());
			if (topNode == null)
				throw(new Exception("Root node is null"));
			// Caches both topNode and rootProductNode, so a later getRootNode call reuses this top
			// node.
			rootProductNode = topNode.getChild(0);

			return rootProductNode;
		}
		catch (Exception ex)
		{
			log.writeLogFile(driver, 1, 1, 3, "ProfileException error caught in getRootProductNode");
			throw(new ProfileException(ex));
		}
	}

	protected InstallNode getRootNode()
		throws ProfileException
	{
		// Any failure, including a null top node or a null sp, is rethrown as ProfileException
		// after a log entry.
		log.writeLogFile(driver, 1, 4, 0, "getRootNode");

		try
		{
			if (topNode != null)
				return topNode;

			topNode = (InstallNode)(sp.getTopOfTree());
			if (topNode == null)
				throw(new Exception("Root node is null"));

			return topNode;
		}
		catch (Exception ex)
		{
			log.writeLogFile(driver, 1, 1, 3, "ProfileException error caught in getRootProductNode");
			throw(new ProfileException(ex));
		}
	}

	//Collects the keys of a section of the input response file in a vector
	public Vector getSectionKeys(String sectionName)
	{
		// Never returns null: an empty or missing section gives an empty vector, so the loops that
		// follow simply run zero times.
		Vector keys = new Vector(3, 1);
		String key= null;

		key = inputRspFile.getFirstEntry(sectionName);
		while (key != null)
		{
			keys.addElement(key);
			key = inputRspFile.getNextEntry();
		}

		return keys;
	}

	public void selectSettings(int frontEnd)
		throws ProfileException, InstallException
	{
		Vector keys = getSectionKeys(Driver.SSASELECTED);
		if (keys == null)
		{
			return;
		}

		String key= null;
		String value= null;
		InstallNode installNode= null;
		InstallNode installFINode= null;
		InstallNode shipNode= null;
		InstallNode rootNode= null;

		for (int i=0; i < keys.size(); i++)
		{
			key = (String)(keys.elementAt(i));
			value = inputRspFile.getString(Driver.SSASELECTED, key);
			// An empty value or NONE in any case becomes null before the node lookup.
			if (value != null)
				if (value.equals("") || value.equalsIgnoreCase(NONE))
					value = null;

			switch (frontEnd)
			{
				case FRONT_END:
					// The front end searches the shipping profile with session -1 and initialises
					// only the node found.
					installNode = (InstallNode)InstallNode.findNode(sp, key, value, -1);
					if (installNode != null)
					{
						installNode.feInitResponseFileSettings();
					}
					break;

				case BACK_END:
					// The back end looks the key up in the installed profile for the top node's
					// session, then passes the matching shipping node, found with the same key and
					// value, to beApplySettings.
					rootNode = (InstallNode)ip.getTopOfTree();
					installFINode = (InstallNode)InstallNode.findNode(ip, key,	value, rootNode.getSessionNumber());
					if (installFINode != null)
					{
						shipNode = (InstallNode)InstallNode.findNode(sp, key, value, -1);
						installFINode.beApplySettings(shipNode);
					}
					break;
			}
		}
	}

	//filters are only processed for the front end
	public void selectFilters(int frontEnd)
		throws ProfileException, InstallException
	{
		switch (frontEnd)
		{
			case FRONT_END:
				Vector keys = getSectionKeys(Driver.FISELECTED);
				if (keys == null)
					return;
				Enum persistentEnum = null;
				String key = null;
				Filter filter = null;
				for (int i=0; i<keys.size(); i++)
				{
					key = (String)(keys.elementAt(i));
					// Every persistent object found for the key is cast to Filter and initialised;
					// keys with no match are skipped.
					persistentEnum = InstallObject.findPersistent(sp, key, true);
					if (persistentEnum == null)
						continue;
					while (persistentEnum.hasMoreElements())
					{
						filter = (Filter)persistentEnum.nextElement();
						if (filter != null)
							filter.feInitResponseFile();
					}
				}
				break;

			case BACK_END:
				break;
		}
	}

	public void selectLocations(int frontEnd)
		throws ProfileException
	{
		Vector locationIDs = getSectionKeys(Driver.LOSELECTED);
		if (locationIDs == null)
		{
			return;
		}

		Enum persistentEnum = null;
		String id = null;
		InstallLocation thisLoc = null;

		for (int i=0; i<locationIDs.size(); i++)
		{
			id = (String)(locationIDs.elementAt(i));
			// Trace output appears only when bevalidate was given with /DEBUG.
			if(debugBeValidate())
			{
				System.out.println("Driver.selectLocations: location id " + id);
			}
			persistentEnum = InstallObject.findPersistent(sp, id, true);
			// A location ID with no match is skipped, and later IDs in the section are still
			// processed.
			if(persistentEnum == null)
				continue;
			while (persistentEnum.hasMoreElements())
			{
				thisLoc = (InstallLocation)persistentEnum.nextElement();
				if(thisLoc == null)
					continue;
				if(debugBeValidate())
					System.out.println("Driver.selectLocations: thisloc " + thisLoc.getPath());

				// Other frontEnd values only produce trace output.
				if (frontEnd == FRONT_END)
					thisLoc.feInitResponseFile();
				if (frontEnd == BACK_END)
				{
					if (debugBeValidate())
						System.out.println("Driver.selectLocations: before init rf");
					thisLoc.beInitResponseFile();
					if (debugBeValidate())
						System.out.println("Driver.selectLocations: after init rf");
				}
			}
		}
	}

    private int findStringInList(Vector vec, String str)
    {
		// Returns the index of the first ParamString whose str equals the given text, or -1 when
		// none does or the vector is empty.
		int size = vec.size();
		ParamString pstr;

		for (int i=0; i<size; i++)
		{
			pstr = (ParamString)vec.elementAt(i);
			if (pstr.str.equals(str))
				return i;
		}
        return -1;
    }

    private boolean isIndexInList(Vector vec, int i)
    {
		// True when any ParamString in the vector carries the given index i.
		int size = vec.size();
		ParamString pstr;

		for (int j=0; j<size; j++)
		{
			pstr = (ParamString)vec.elementAt(j);
			if (pstr.i == i)
				return true;
		}
        return false;
    }

    /**
     * Each argument is split on spaces and '=', and the command is upper-cased, so "/template=x"
     * and "/TEMPLATE x" match alike. An argument made only of spaces or '=' has no token and
     * is skipped. Unknown commands are ignored. log must already be
     * initialised.
     */
    public void processCmdParams(String[] args)
       	throws ProfileException, InstallException
    {
		int i;
		ParamString value;

		// findValue may consume the following arguments, so i is replaced by the index it returns
		// and the loop resumes after them.
		for (i=0; i<args.length; i++)
		{
			String temp = null;
			StringTokenizer st= new StringTokenizer(args[i], " =");
			if (!st.hasMoreTokens()) continue;
			String cmd = st.nextToken().toUpperCase();

			if (cmd.equals("/LANGUAGE"))
			{
				value = findValue(st, args, i);
				i = value.i;
				temp = value.str;
				// The locale is set even when the value is empty, before the warning is logged,
				// and the message file is rebuilt so later messages use it.
				displayLocale.setLocaleFromString(temp);
				mf =	new PropertiesMsgFile(displayLocale, "NIMsg", null);
				promptForLocale = false;
				if (temp.equals(""))
				{
					log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
				}
			}
			else if (cmd.equals("/TEMPLATE"))
			{
				// Values come back upper-cased from findValue, so a template name given as a.rsp
				// is stored as A.RSP; the same holds for /DBPATH and /PID.
				value = findValue(st, args, i);
				i = value.i;
				temp = value.str;

				if (temp.equals(""))
				{
					log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
				}
				else
					inputRspFileName = temp;
			}
			else if (cmd.equals("/DBPATH"))
			{
				value = findValue(st, args, i);
				i = value.i;
				temp = value.str;

				if (temp.equals(""))
				{
					log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
				}
				else
					dbPath = temp;
			}
			else if (cmd.equals("/DUMP"))
				dump = true;

            		else if (cmd.equals("/PID"))
            		{
            			value = findValue(st, args, i);
            			i = value.i;
            			temp = value.str;

            			if (temp.equals(""))
            			{
            				log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
            			}
            			else
            			{
            				PID = temp;
            			}

            		}
			else if (cmd.equals("/SKIP_MISSING_FILES"))
			skipMissingFiles = true;
			else if (cmd.equals("/DEBUG"))
			{
				value = findValue(st, args, i);
				i = value.i;
				temp = value.str;

				if (temp.equals(""))
				{
					log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
				}
				else
				{
					// Example: /DEBUG=BeValidate;summary comes back as BEVALIDATE;SUMMARY and is
					// stored as bevalidate and summary, so debugBeValidate and debugSummary become
					// true.
					debugHash = new Hashtable(10);
					String key= null;
					StringTokenizer tok= new StringTokenizer(temp, ",;");
					while(tok.hasMoreTokens())
					{
						key= tok.nextToken();
						debugHash.put(key.toLowerCase(), "true");
					}
				}
			}
			else if (cmd.equals("/LOG_LEVEL"))
			{
				value = findValue(st, args, i);
				i = value.i;
				temp = value.str;

				if (temp.equals(""))
				{
					log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter, "+cmd+" has no value following");
				}
				else
				{
					// logLevelParam records that the level came from the command line;
					// unrecognised text gives level 1.
					logLevel=convertLogLevel(temp);
					logLevelParam=true;
				}
			}
            // Start type tags
            else if (cmd.equals("/NISETUP"))
            {
                // When both start flags are given, the later one wins.
                setStartType(NISETUP);
            }
            else if (cmd.equals("/NWCONFIG"))
            {
                setStartType(NWCONFIG);
            }
        }
    }

    private ParamString findValue(StringTokenizer st, String[] args, int i)
    {
		// Takes the value from the rest of the current argument, else from the next one, else from
		// the one after it, so /TEMPLATE=x, /TEMPLATE x and /TEMPLATE = x all give X.
		String temp = "";
		try
		{
			try
			{
				if (st.hasMoreTokens())
					temp = st.nextToken();
				else if (args.length >= ++i)
				{
		       			// If no argument follows, reading args[i] throws and is caught like a
		       			// missing value; the returned index then equals args.length, so the
		       			// caller's loop stops.
		       			st = new StringTokenizer(args[i], " =");
		       			if (st.hasMoreTokens())
						temp = st.nextToken();
					else if (args.length >= ++i)
					{
						st = new StringTokenizer(args[i], " =");
			       			if (st.hasMoreTokens())
							temp = st.nextToken();
						else
							throw(new Exception());
					}
					else
						throw(new Exception());
				}
				else
					throw(new Exception());
			}
			catch (Exception ex)
			{
				log.writeLogFile(driver, 1, 1, 1, "Illegal command line parameter");
			}
		}
		catch (Throwable t)
		{
			// failures while reporting the bad parameter are ignored
		}

		// The value is upper-cased here; an empty string stays empty and callers treat it as
		// missing.
		temp = temp.toUpperCase();

		ParamString value = new ParamString();
		value.str = temp;
		value.i = i;

		return(value);
    }

	public int convertLogLevel(String logParam)
	{
		// Matching ignores case; null or unknown text maps to 1, so for example "detail" gives 2.
		if(logParam != null)
		{
			String logParamUpper = logParam.toUpperCase();
			if (logParamUpper.equals("QUIET"))
				return 0;
			else if (logParamUpper.equals("DEBUG"))
				return 3;
			else if (logParamUpper.equals("DEBUG_DETAIL"))
				return 4;
			else if (logParamUpper.equals("DETAIL"))
				return 2;
			else
				return 1;
		}
		else
			return 1;
	}

	public String convertLogLevelInt(int logParam)
	{
		// Inverse of convertLogLevel; 1 and any value outside 0 to 4 give GENERAL.
		if (logParam == 0)
			return "QUIET";
		else if (logParam == 3)
			return "DEBUG";
		else if (logParam == 4)
			return "DEBUG_DETAIL";
		else if (logParam == 2)
			return "DETAIL";
		else
			return "GENERAL";
	}

	public InstallLocale getLocale()
	{
		return displayLocale;
	}
    public boolean skipMissingFiles()
	{
		return skipMissingFiles;
	}

	public boolean isDebugTypeSpecified(String type)
	{
		// Keys are stored lower-cased, so a type given in mixed case, such as BeValidate, never
		// matches.
		if(debugHash == null)
			return false;
		if(debugHash.get(type) == null)
			return false;

		return true;
	}
	public static boolean debugBeValidate()
	{
		// These static checks go through getInstance, so a Driver must have been constructed
		// before they are called.
		return( getInstance().isDebugTypeSpecified("bevalidate"));
	}
	public static boolean debugBeAdd()
	{
		return( getInstance().isDebugTypeSpecified("beadd"));
	}
	public static boolean debugSummary()
	{
		return( getInstance().isDebugTypeSpecified("summary"));
	}
	public static boolean printMemoryDiagnostics()
	{
		return( getInstance().isDebugTypeSpecified("mem"));
	}

    void dumpTree()
		throws ProfileException
	{
		if (sp != null)
		{
			// For the shipping profile only the first child of the top node, the product node, is
			// dumped.
			InstallNode root = (InstallNode)(sp.getTopOfTree());
			if (root != null)
			{
				System.out.println("***Shipping Profile***");
				root.getChild(0).dump(0);
			}
		}

		if (ip != null)
		{
			// For the installed profile every child of the top node is dumped, each starting at
			// depth 0.
			InstallNode root = (InstallNode)(ip.getTopOfTree());
			if (root != null)
			{
				  System.out.println("***Installed Profile***");
				  long i = root.getChildCnt();
				  for (int j=0; j<i; j++)
					root.getChild(j).dump(0);
			}
		}
	}
}
