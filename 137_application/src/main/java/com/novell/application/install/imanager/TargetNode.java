package com.novell.application.install.imanager;

import com.novell.application.install.util.ResponseFile;

/** 
 * Install bundle that lets the user choose the destination NetWare server.
 */
public class TargetNode extends com.novell.application.install.InstallBundle 
{

  /**
   * The Version UID used to denote the version of iManager Install classes.
   */
  final static long serialVersionUID = 3584067243965562694L;

  /**
   * The InstallLog object.
   */
  transient private com.novell.application.install.util.InstallLog log;
  /**
   * The ToolKit object.
   */
  transient private com.novell.application.install.util.ToolKit tk;

  /**
   * Variable to keep track if this object has been initialized.
   */
  transient private boolean initialized;

  /**
   * The Message File object.
   */
  transient private static com.novell.application.install.util.PropertiesMsgFile mf;
	
  /**
   * Transient fields come back as null or false after deserialization, so myinitialize rebuilds
   * all of them.
   */
  transient private com.novell.application.install.util.InstallLocale displayLocale;
	
  /**
   * The field for the destination server sheet.
   */
  transient private DestinationServerUI destSheet;
  /**
   * The field for the destination location.
   */
  transient private String destloc;

  /**
   * True if localOnly was set to true in the response file.
   */
  private transient boolean local = false;

  /**
   * Initializes some fields that do not serialize.
   */
  private void myinitialize()
  { 
   //Make sure destSheet and all other fields are initialized.

	displayLocale = new com.novell.application.install.util.InstallLocale();   
        log = com.novell.application.install.Driver.getInstance().getLogFile();
	tk = com.novell.application.install.util.ToolKit.getDefaultToolKit();
	mf = new com.novell.application.install.util.PropertiesMsgFile( displayLocale,
									"CobraInstall", null );
	destSheet = new DestinationServerUI( this );
	// This is set last, so a failure while building the fields above leaves the object
	// uninitialized and retried on the next call.
	initialized = true;
  } // myinitialize()

  /**
   * Adds this panels for this object into panel manager for installer to
   * display.
   *
   * @param panelManager  The PanelManager object to register the panel with.
   */
  public void registerSettingsPanels( com.novell.application.install.PanelManager panelManager)  

  {
	if ( !initialized )
	  myinitialize();
    
	System.out.println("in TargetNode registerSettingsPanels");

    // local is set only in initialize. When localOnly is true, the destination panel is never
    // registered.
    if (!local)
      {
	((com.novell.application.install.PropertyPanel) destSheet).setDisplayableInWizard(true);
	((com.novell.application.install.PropertyPanel) destSheet).setDisplayableInCustomize(false);
	panelManager.addPanel(getIDName(), destSheet);
      }
  } // registerSettingsPanels(PanelManager)

  /**
   * Saves the settings on this node to the response file.
   */
  public void saveSettingsToResponseFile()
  {
    super.saveSettingsToResponseFile();
  }

  /**
   * Overrides the inherent initialize method of InstallBundle.
   */
  public void initialize()
  {
	if (!initialized)
	  myinitialize();
	com.novell.application.install.Driver d = 
	  com.novell.application.install.Driver.getInstance();
	ResponseFile rf = d.getResponseFile();
	
	if (rf != null)
	  {
	    String lc = rf.getString("Products",
				     "localOnly");
	
	    // The match ignores case, so "TRUE" counts. Any other value leaves local unchanged rather
	    // than resetting it.
	    if ((lc != null) && 
	      ((lc.toLowerCase()).equals("true")))
		  { local=true; }
	  }
  }


  /**
   * Calls the super clone.
   */
  public Object clone() throws CloneNotSupportedException 
  {
	return (TargetNode)super.clone();
  } // clone()

  /**
   * Sets initialized back to false because some of the transient data
   * might not have been actually created yet.
   */
  public void postRead()
  {
	// This forces the next initialize or registerSettingsPanels to rebuild the transient fields.
	initialized = false;
  }

  /**
   * Reads serialized data into the object.
   * @param ois  The ObjectInputStream that has the objects that are
   *             to be read in.
   *
   * @exception java.io.IOException 
   * @exception ClassNotFoundException
   * @exception com.novell.application.install.ProfileException 
   */
  private void readObject(java.io.ObjectInputStream ois) 
		throws java.io.IOException, ClassNotFoundException, 
		       com.novell.application.install.ProfileException
  {
	// defaultReadObject must come first, before postRead touches any state.
	ois.defaultReadObject();
	postRead();
  }

  /**
   * Sets the current default installation directory.
   * @param loc  The name of the destination server.
   * @return <code>true</code> If the destination directory was set 
   *                           correctly; <code>false</code> otherwise.
   */  
  public boolean setDestLocation( String loc )
  {

	try
    {
      // Get the session destination of the first node that was selected.
	  com.novell.application.install.InstallLocation destLoc = 
		(com.novell.application.install.InstallLocation) super.getDestinationLocation(0);
	  
      // Set the location path constructed from the server name.
      if (!destLoc.setAbsoluteLocationPath( "netware://Servers/" + loc, false))
		{
		  // On failure destloc keeps its previous value.
		  return false;
		}
    } // try
    catch ( com.novell.application.install.util.InstallException exc )
    {
      exc.printStackTrace();

	  return false;
    } // catch (exc)

	this.destloc = loc;
	return true;	
  } // setDestLocation(String)

  /**
   * Gets the current default installation directory.
   * @return The destination location.
   */
  public String getDestLocation()
  {
	return destloc;
  }

  /**
   * Returns a message for the given key.
   *
   * @param key  The String key of the message to be returned.
   *
   * @return The message for the given key from this class's
   * properties file.
   */
  static String getMessage( String key ) 
  { 
	// mf is static and set only in myinitialize, so some instance must have initialized first,
	// otherwise this throws NullPointerException.
	return mf.getMessage(key); 
  }

  /**
   * Returns a message for the given key that contains the given argument values.
   *
   * @param key  The String key of the message to be returned.
   * @param argValues  An array of objects to fill arguments in a
   *                   message, the objects' strings are used.
   * @return The message for the given key with a format message
   * filled in using the given values.
   */
  static String getMessage( String key, Object[] argValues ) 
  { 
	return mf.getMessage(key, argValues); 
  }

  /**
   * Displays an error message dialog.
   *
   * @param messageKey  The key of the message in this class's
   * properties file.
   * @param detailKey  The key of the message details in this class's
   * properties file.
   */
  void displayErrorMessage( String messageKey, String detailKey )
  {  
    // If silent install dont display dialogs.
    if (tk.isSilentInstall())
      return;

    // Silent installs return before any message lookup or dialog.
    String message = getMessage(messageKey);
    String details = getMessage(detailKey);
    javax.swing.JFrame parent = tk.getPanelManager().getCurrentFrame();
    new com.novell.application.install.util.MessageBox(parent, message, details, 3, 3);
  } // displayErrorMessage( String, String )
  
} // class TargetNode
