/*
 * An installer wizard page that shows the installed and required versions of the server
 * components, then decides on Next whether installation may go on. The table reads version strings
 * and pass flags from static fields of BMLicenseConfiguration and TCPIPVersionCheck, so those must
 * be filled before this panel is built. onNext calls quitInstall when any of eight core components
 * fails. It only warns about the TCP/IP stack modules and iManager, then asks for an admin login
 * through authenticateTheUser. On success the login results are copied into static
 * BMLicenseConfiguration fields; on failure those fields are cleared and licence setup is skipped.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import unnamed.bcapijv;

/**
* This screen makes sure if the minimum software and hardware
* components are available on the server machine where BorderManager
* will be installed.
*/

  public class BaseRequirementsCheck extends PropertyPanel
  {
	  BMLicenseConfiguration productNode;
	  ToolKit tk = new ToolKit();
	  static String bmMsgFile = "bm";
    /**
     * Message file for the current locale from the "bm" bundle; it supplies every label, title and
     * error text on this page.
     */
    PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),bmMsgFile,null);
    /**
     * Static, so it is shared by all instances. onNext resets it to empty on each call and appends
     * one line per failing TCP/IP module.
     */
    static String incorrectTCPIPVersions=null;
    /**
     * Set true only when the login dialog returns no user without throwing; onNext then shows the
     * "didn't login" error.
     */
    boolean didntLogin = false;
    /**
     * Set true when the login dialog throws an exception.
     */
    boolean dontDoSaveSettings = false;
    /**
     * These four are filled by authenticateTheUser and copied to BMLicenseConfiguration only when
     * it succeeds.
     */
    String userName = null;
	  String serverName = null;
	  String treeName = null;
	  String serverContext = null;
	JTable table;
    JLabel eDirLabel;
	  private JPanel headerGrid;
	  /**
	   * Static, so each new instance replaces the label held by earlier ones.
	   */
	  static MultiLineLabel headerLabel;
    NSIAuthenticator nsi;
	  PleaseWaitBox pwbx;

/**
* Displays the table of current software and hardware and the required minimums
*
* @param productNode 		BMLicenseConfiguration
* @param name				String : not used
* @param title				String
* @param subtitle			String
* @param description		String
*/
      public BaseRequirementsCheck(BMLicenseConfiguration productNode,String name,String title, String subtitle, String description)
      {
   	      super(title, subtitle, description);

	  this.productNode = (BMLicenseConfiguration) productNode;

  	  headerGrid = new JPanel();
  	  headerGrid.setBorder(new EtchedBorder());
          headerLabel = new MultiLineLabel(mf.getMessage("BaseReqCheck.heading"));
      ((JTextArea)headerLabel).setFont(font);
          headerLabel.setSize(300,30);
      headerGrid.add(headerLabel);

      // The model copies the static version data when it is built. Later changes are not picked
      // up, except the TCP/IP row's required and result cells, which getValueAt recomputes on
      // every read.
      TableModel dataModel = new MyTableModel(this);
      table = new JTable(dataModel);
	  table.setFont(font);
      table.createDefaultColumnsFromModel();

      //Create the scroll pane and add the table to it.
      JScrollPane scroller = new JScrollPane(table);

      // Footnote for the asterisk on the "eDirectory *" row; the version shown in it is fixed in
      // the code.
      eDirLabel = new JLabel("* " + mf.getMessage("BaseReqCheck.edir") + " : 87.1.0");

      eDirLabel.setFont(font);

      //Add the scroll pane to this panel
      setLayout(new XmFormLayout(mf.getMessage("BaseReqCheck.LayoutConstraints")));
 	  add("HeaderLabel",headerGrid);
      add("Table",scroller);
      add("eDirLabel",eDirLabel);
      }

    /**
     * A static nested class, so it reaches the message file through the owner reference it is
     * given.
     */
    static class MyTableModel extends AbstractTableModel
	{
           final String[] columnNames;
           final Object[][] data;

           private final BaseRequirementsCheck owner;

	       MyTableModel(BaseRequirementsCheck owner)
		{
		    this.owner = owner;

		    columnNames = new String[] {owner.mf.getMessage("BaseReqCheck.product"),owner.mf.getMessage("BaseReqCheck.installed"),owner.mf.getMessage("BaseReqCheck.reqd"),owner.mf.getMessage("BaseReqCheck.result")};


            // Row order matters: rows 0 to 9 use the same index into actualVersion and
            // reqdVersion. getValueAt treats row 8 (TCP/IP) specially, and row 9 (iManager) must
            // stay last so getRowCount can drop it.
            data = new Object[][] {
            {"NetWare", BMLicenseConfiguration.actualVersion[0], BMLicenseConfiguration.reqdVersion[0], new Boolean(BMLicenseConfiguration.os_ok) },
	    {"NICI", BMLicenseConfiguration.actualVersion[1],BMLicenseConfiguration.reqdVersion[1], new Boolean(BMLicenseConfiguration.nici_ok)},
	    {"eDirectory *", BMLicenseConfiguration.actualVersion[2],BMLicenseConfiguration.reqdVersion[2], new Boolean(BMLicenseConfiguration.edir_ok)},
	    {"LDAP", BMLicenseConfiguration.actualVersion[3],BMLicenseConfiguration.reqdVersion[3], new Boolean(BMLicenseConfiguration.ldap_ok)},
	    {"Novell BorderManager",BMLicenseConfiguration.actualVersion[4], BMLicenseConfiguration.reqdVersion[4], new Boolean(BMLicenseConfiguration.bm_ok)},
	    {"PKI", BMLicenseConfiguration.actualVersion[5],BMLicenseConfiguration.reqdVersion[5], new Boolean(BMLicenseConfiguration.pki_ok)},
	    {"SAS",BMLicenseConfiguration.actualVersion[6], BMLicenseConfiguration.reqdVersion[6], new Boolean(BMLicenseConfiguration.sas_ok)},
	    {"NETNLM32.NLM",BMLicenseConfiguration.actualVersion[7], BMLicenseConfiguration.reqdVersion[7], new Boolean(BMLicenseConfiguration.netnlm_ok)},
		{owner.mf.getMessage("BaseReqCheck.TCPIP")+" (" + owner.mf.getMessage("BaseReqCheck.optional") +")", BMLicenseConfiguration.actualVersion[8], BMLicenseConfiguration.reqdVersion[8], new Boolean(TCPIPVersionCheck.tcp_ok) },
		{ "Novell iManager ("+owner.mf.getMessage("BaseReqCheck.optional") +")", BMLicenseConfiguration.actualVersion[9], BMLicenseConfiguration.reqdVersion[9], new Boolean(BMLicenseConfiguration.iMan_ok) },
            };
        }

    public int getColumnCount() {
        return columnNames.length;
    }

        /**
         * Example: on OS version 6.0 this returns 9 and iManager is hidden; on 6.5 it returns 10.
         * Any 5.x version also returns 9.
         */
        public int getRowCount() {

	// the last row (iManager) is hidden on NetWare 5.x and 6.0
	if((BMLicenseConfiguration.os_version.getMajor() == 5) || ((BMLicenseConfiguration.os_version.getMajor() == 6) && (BMLicenseConfiguration.os_version.getMinor() == 0)))
	    return data.length -1;
	else
	    return data.length;
    }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {

	    // the TCP/IP row depends on the VPN option

	    if((row == 8) && (col == 2)){

		if(BMLicenseConfiguration.vpn)
		    data[row][col] = "Domestic Encryption";
		else
		    data[row][col] = "Null Encryption";

	    }

	    // The result cell is the AND of three module flags, using the _en variants when VPN is
	    // selected. Example: vpn true, tcp_ok_en true, tcpip_ok_en false gives false, so the box
	    // is unchecked.
	    if((row ==8) && (col == 3)){

		if(BMLicenseConfiguration.vpn)
		    data[row][col] = new Boolean((TCPIPVersionCheck.tcp_ok_en) && (TCPIPVersionCheck.tcpip_ok_en) && (TCPIPVersionCheck.bsdsock_ok_en) );
		else
		    data[row][col] = new Boolean((TCPIPVersionCheck.tcp_ok) && (TCPIPVersionCheck.tcpip_ok) && (TCPIPVersionCheck.bsdsock_ok) );
	    }


            return data[row][col];
        }


        public void setValueAt(Object value, int row, int col) {
            data[row][col] = value;
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell. If we did not implement this method, then the last column would contain text
         * ("True"/"False"), rather than a check box.
         */
        public Class getColumnClass(int c) {
            // The class of each column comes from row 0, so row 0 must hold non-null values. The
            // Boolean in column 3 makes JTable draw a check box there.
            return getValueAt(0, c).getClass();
        }

        /*
         * No cell is editable.
         */
        public boolean isCellEditable(int row, int col) {
	    return false;
        }
    }

/**
* @return	boolean : TRUE if the admin user was authenticated,
 * FALSE otherwise
*/
      public boolean onNext()
      {
	       // Starts each Next press with an empty list, so warnings from an earlier attempt are
	       // not repeated.
	       incorrectTCPIPVersions = new String("");
	  // When BorderManager is flagged as failing and brdrmgr is "35", this specific error is shown
	  // first. Because bm_ok is false, the general check below then also fails and quits.
	  if( (BMLicenseConfiguration.bm_ok == false) && (BMLicenseConfiguration.brdrmgr.equals("35")) ){
		Object wiz = (Object)null;
		// The message box parent is the driver's UI if there is one, otherwise a new JFrame. The
		// same fallback is used before every message box in this class.
		Object app = tk.getDriverUI();
		if (app==null)
			app = new JFrame();
			new MessageBox((JFrame)app, mf.getMessage("BorderManager.error"),
			mf.getMessage("ErrorMsg.BM35orlowerexists"),
			3, 3);
	  }


	  // Only these eight flags end the install. TCP/IP and iManager failures fall through to the
	  // warnings below.
	  if( (BMLicenseConfiguration.os_ok == false) || (BMLicenseConfiguration.nici_ok == false) || (BMLicenseConfiguration.edir_ok == false) || (BMLicenseConfiguration.ldap_ok == false) || (BMLicenseConfiguration.bm_ok == false) || (BMLicenseConfiguration.pki_ok == false) || (BMLicenseConfiguration.sas_ok == false) || (BMLicenseConfiguration.netnlm_ok == false)){

	      System.out.println("Base Requirements Check failed : Quitting Install");
	      // display message and exit wizard
	      writeToNiLog(this,
		      mf.getMessage("ErrorMsgNotTranslatable.baseReqCheckError"), 
		      1,
		      3);
	      quitInstall(mf);
	  }

	    // With VPN selected, the encryption variants of the TCP/IP flags (_en) are checked instead
	    // of the plain ones.
	    if(BMLicenseConfiguration.vpn){

		if( (TCPIPVersionCheck.tcp_ok_en == false) || (TCPIPVersionCheck.tcpip_ok_en == false) || (TCPIPVersionCheck.bsdsock_ok_en == false)){

		    // Each failing module adds one line, e.g. "TCP.NLM : <required> = X; <present> = Y,Z.
		    // \n", where Z is the TCP/IP row's actualVersion[8].
		    if(TCPIPVersionCheck.tcp_ok_en == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("TCP.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdTCPVersion +"; " + mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.tcp_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) + ". \n");

		    if(TCPIPVersionCheck.tcpip_ok_en == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("TCPIP.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdTCPIPVersion + "; " +mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.tcpip_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) +". \n");

		    if(TCPIPVersionCheck.bsdsock_ok_en == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("BSDSOCK.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdBSDSOCKVersion + "; "+ mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.bsdsock_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) + ". \n");


		    BMUtil.writeToNiLog(this,
		    mf.getMessage("ErrorMsgNotTranslatable.baseReqCheckWarning"),
		    1,
		    1);

			// The accumulated text is the single parameter put into the warning template.
			String[] msgArray = {incorrectTCPIPVersions};
		    Object wiz = (Object)null;
			Object app = tk.getDriverUI();
			if (app==null)
			app = new JFrame();

			new MessageBox((JFrame)app, mf.getMessage("BorderManager.warning"),
            mf.getMessage("ErrorMsg.TCPIPVersionWarningSCRIPT",msgArray),
            3, 3);
		}
	    }
	    else {
		// Same accumulation as the VPN branch, but using the non-encryption flags.
		if( (TCPIPVersionCheck.tcp_ok == false) || (TCPIPVersionCheck.tcpip_ok == false) || (TCPIPVersionCheck.bsdsock_ok == false)){

		    if(TCPIPVersionCheck.tcp_ok == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("TCP.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdTCPVersion +"; " + mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.tcp_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) + ". \n");

		    if(TCPIPVersionCheck.tcpip_ok == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("TCPIP.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdTCPIPVersion + "; " +mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.tcpip_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) +". \n");

		    if(TCPIPVersionCheck.bsdsock_ok == false)
			incorrectTCPIPVersions = incorrectTCPIPVersions.concat("BSDSOCK.NLM : " + mf.getMessage("BorderManager.reqdVersion") + " = " + TCPIPVersionCheck.reqdBSDSOCKVersion + "; "+ mf.getMessage("BorderManager.presentVersion") + " = " + TCPIPVersionCheck.bsdsock_verStr + (","+ BMLicenseConfiguration.actualVersion[8]) + ". \n");

		    
		    BMUtil.writeToNiLog(this,
		    mf.getMessage("ErrorMsgNotTranslatable.baseReqCheckWarning"),
		    1,
		    1);
		    
		    Object wiz = (Object)null;
		    Object app = tk.getDriverUI();

		    if (app==null)
			app = new JFrame();

		    String[] msgArray2 = { incorrectTCPIPVersions };
		    String msg = new String(mf.getMessage("ErrorMsg.TCPIPVersionWarningSCRIPT",msgArray2));
		    System.out.println("VPN not selected:msg= " + msg);

		    new MessageBox((JFrame)app, mf.getMessage("BorderManager.warning"),
		    msg, 3, 3);
                                        
		}
	}

	  // iManager failing only produces a warning. It is shown even on OS versions where the table
	  // hides the iManager row.
	  if(BMLicenseConfiguration.iMan_ok == false){
	      System.out.println("Base Requirements Check failed for iManager");
	      writeToNiLog(this,
		      mf.getMessage("ErrorMsgNotTranslatable.baseReqCheckWarning"),
		      1,
		      1);

	      Object wiz = (Object)null;
	      Object app = tk.getDriverUI();
	      if (app==null)
		  app = new JFrame();

	      new MessageBox((JFrame)app, mf.getMessage("BorderManager.warning"),
		      mf.getMessage("ErrorMsg.iManagerVersionWarning"),
		      3, 3);
	  }

	    // The login runs only after all the checks above, so it is reached once the check messages
	    // have been shown.
	    if (authenticateTheUser(tk, mf))
	    {
	    	BMLicenseConfiguration.userName=userName;
	    	BMLicenseConfiguration.treeName=treeName;
	    	BMLicenseConfiguration.serverContext=serverContext;
	    	BMLicenseConfiguration.serverName=serverName;
	    }
	    else
	    {
			// On failure the shared login fields are cleared and licence setup is skipped. The
			// page is marked as already displayed, and false is returned.
			BMLicenseConfiguration.userName=null;
			BMLicenseConfiguration.treeName=null;
			BMLicenseConfiguration.serverContext=null;
			BMLicenseConfiguration.serverName=null;
			// skip the license settings
			productNode.licenseLocation = null;
			productNode.skipLicenses = true;
			// Only the no-user case shows a message here; the exception case already showed its
			// own error inside authenticateTheUser.
			if (didntLogin)
			{
				Object wiz = (Object)null;
				Object app = tk.getDriverUI();
				if (app==null)
					app = new JFrame();
				new MessageBox((JFrame)app, mf.getMessage("BorderManager.error"), mf.getMessage("ErrorMsg.didntLogin"),
				3, 3);
			}
			// mark the page as already displayed
			productNode.displayed1 = true;
			return false;
	    }

	  return true;
      }

    /**
	* Authenticates the admin user using NetWare's NetIdentity API
	* @param toolKit the instance of ToolKit
	* @param msgFile the instance of PropertiesMsgFile
	* @return: true if the user get authenticated
	*		     : false if the user fails to be authenticated
	*/
    protected boolean authenticateTheUser(ToolKit toolKit, PropertiesMsgFile msgFile)
    {
		// Each call gets a fresh authenticator and resets didntLogin, so results from an earlier
		// attempt don't leak into this one.
		nsi = new NSIAuthenticator();
		didntLogin = false;

		pwbx = new PleaseWaitBox(msgFile.getMessage("BorderManager.loginNews"));
		pwbx.setMinTimeToSleep(5000);

		String[] theServerContext = new String[1];
		// A non-zero return is treated as success, and the result is read from element 0 of the
		// one-element array. When the call fails, serverContext keeps its earlier value.
		if (bcapijv.GetTypeLessServerContext(theServerContext, 512) != 0)
		{
			serverContext = theServerContext[0];
			// set defaults
			nsi.setServerContext(serverContext);
		}

		String[] theTreeName = new String[1];
		if (bcapijv.GetTreeName(theTreeName, 512) != 0){
			treeName = theTreeName[0];
			// set defaults
			nsi.setTreeName(treeName);
		}

		// A fixed 6-second sleep keeps the please-wait box visible and blocks the calling thread
		// before the box is hidden.
		try{Thread.sleep(6000);}catch(InterruptedException e){}
		// hiding the please wait box.
		pwbx.hide();

		NSIAuthenticator.setLoginTitle(
		msgFile.getMessage("BorderManager.loginTitle"));

		try
        {
            // Returns the admin user's name, or null when no one logged in; an exception goes to
            // the failure path below.
            userName = nsi.getUserWithAdminRights(null,
                                                msgFile.getMessage("BorderManager.loginDialog"));
		}

		catch(Exception e)
		{
			// display a message that the user could not be authenticated
			popUpInstallInfo(msgFile.getMessage("BorderManager.error"),msgFile.getMessage("ErrorMsg.failedLoginDialog"));
			// The please-wait box is disposed on both the failure path and the success path.
			dontDoSaveSettings=true;
			if (pwbx != null) {
				pwbx.dispose();
				pwbx = null;
			}
			return false;
		}

		if (pwbx != null) {
			pwbx.dispose();
			pwbx = null;
		}

		serverName = NSIAuthenticator.getServerName();
		// Context and tree fall back to the authenticator's values only when the native lookups
		// left them null.
		if(serverContext == null) serverContext = NSIAuthenticator.getServerContext();
		if(treeName == null) treeName = NSIAuthenticator.getTreeName();

		// A null user without an exception sets didntLogin, which lets onNext show its specific
		// message.
		if (userName == null)
		{
			didntLogin=true;
			return false;
		}

		return true;
	}

	/**
	 * Shows the base-requirements error, then asks the driver to clean up with code -1.
	 */
	public void quitInstall(PropertiesMsgFile msgFile) {

		    Object wiz = (Object)null;
			Object app = tk.getDriverUI();
			if (app==null)
			app = new JFrame();

			new MessageBox((JFrame)app, msgFile.getMessage("BorderManager.error"),
			msgFile.getMessage("ErrorMsg.BaseReqError"),
			3, 3);

	      Driver.getInstance().cleanup(-1);
	}


    /** Displays a message box; messages titled as errors use the error style
	* @param title: the MessageBox title
	* @param message: the message that needs to be displayed
	    */
    protected void popUpInstallInfo(String title, String message)
    {
    	Object wiz = (Object)null;
    	Object app = new ToolKit().getDriverUI();
		if (app==null) app = new JFrame();
			PropertiesMsgFile errMsg = new PropertiesMsgFile(Driver.getInstance().getLocale(),bmMsgFile, null);
		       	// Whether the title counts as an error is decided by comparing it with the error
		       	// title from a freshly loaded message file. Error titles use style 3,3 and all
		       	// other titles use 3,1.
		       	if (title.equals( errMsg.getMessage("BorderManager.error"))) new MessageBox((JFrame)app, title, message, 3, 3);
		else new MessageBox((JFrame)app, title, message, 3, 1);
	}

	/** Writes the Error message to ni.log file.
	* @param originator: the page from where the message is logged
	* @param msg: the message which is logged
	* @param iLevel: the log level (not used)
	* @param iType: the component type (not used)
	    */
	public static void writeToNiLog(Object originator,
		String msg, int iLevel, int iType) {
			ToolKit tk = new ToolKit();
			// iLevel and iType are ignored; the message is always written with 0, 0 to the
			// installer's log file.
			tk.getLogFile().writeLogFile(originator, 0, 0, msg);
        }

}
