/*
 * Sets which child install nodes are selected and shown, using the license choices held by the
 * parent BMLicenseConfiguration. registerSettingsPanels goes through this node's children and
 * sends each child with a known trimmed ID to its own handler. Each handler selects or unselects
 * the child, hides it, may lock it, and passes down the user name or tree, server and context
 * values. Some handlers also check the OS major version, or an installed version that
 * BMUtil.productAlreadyExists finds. doBMFWVPNConfiguration records whether an installation
 * exists, and the user's upgrade or fresh choice, in product_exists and redoAllConfiguration, and
 * later uses them to decide whether to deselect the DNS child.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.Serializable;

import javax.swing.JFrame;

/**
 * Install node that stays hidden itself and only adjusts the selection state of its children and
 * grandchildren; its serializable instance state is the two boolean fields below.
 */
public class BMServiceSelection extends InstallProduct implements Serializable
{

    /**
     * Fixed serial version so a serialized instance keeps matching this class when the class is
     * recompiled.
     */
    static final long serialVersionUID = 1697702836850386318L;

    static String BRDSRV = "LOAD BRDSRV"; //$NON-NLS-1$

    static String AUTOEXECPATH ="SYS:SYSTEM\\AUTOEXEC.NCF"; //$NON-NLS-1$
    /**
     * Base name of the localized message properties file; every handler and quitInstall open it
     * with the driver's locale to look up titles, prompts and error text.
     */
    static String bmMsgFile = "bm"; //$NON-NLS-1$

    /**
     * Static, so every instance shares it: 0 means no qualifying installed version was found, 1
     * means one was; doBMFWVPNConfiguration resets it to 0 before its own check, and
     * doBMSASExtendSchema also sets it to 1.
     */
    static int product_exists = 0;
    static FindVersion os_version = null;
    /**
     * Chooses which error key quitInstall shows: true gives the base-version error text, false the
     * general fatal error text.
     */
    private boolean NICIBaseVersionError=false;

    /**
     * Set from the user's answer when an existing 3.8 installation is found; while product_exists
     * is 1, false means upgrade, so the DNS configuration child is deselected and hidden.
     */
    public boolean redoAllConfiguration = false;

    /**
     * The node is made non-displayable at construction, so it never appears in the selection UI
     * itself.
     */
    public BMServiceSelection() {
        unSetDisplayable();
    }


    /**
     * The manager argument is not used: the method checks the children and adjusts their selection
     * rather than registering panels, with a please-wait box up while it runs.
     */
    public void registerSettingsPanels(PanelManager manager) {
      ToolKit wizardToolkit = new ToolKit();
      long siblings = 0;
      int TOTALDS = 0;
      long childCnt = 0;
      PleaseWaitBox please_W;

      PropertiesMsgFile bmMsgs = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
      // Wait box with the localized validation message; it is disposed at the end of the method
      // after every child has been handled.
      please_W = new PleaseWaitBox(bmMsgs.getMessage("BorderManager.validateServices")); //$NON-NLS-1$

      System.out.println( "PreSelectionAnalyze of BMServiceSelection"); //$NON-NLS-1$

      /* Get the System Cumulative Disk Space ..*/
      BMLicenseConfiguration BMLicenseConfiguration = (BMLicenseConfiguration) getParent(0);
      // The parent at index 0 must be a BMLicenseConfiguration or the cast above throws
      // ClassCastException; every handler reads license flags, user and server data from it.
      System.out.println( "Initial Disk cumulative diskspace ="+ BMLicenseConfiguration.getCumulativeDiskSpace()); //$NON-NLS-1$

      /* Find out its siblings */
      siblings = BMLicenseConfiguration.getChildCnt();
      System.out.println( "Sibling count ="+ siblings); //$NON-NLS-1$
      // Walks the parent's children and only logs their ID names.
      for(int i=0; i< siblings; i++){
          System.out.println( "Child names = " + BMLicenseConfiguration.getChild(i).getIDName()); //$NON-NLS-1$
          if(BMLicenseConfiguration.getChild(i).getIDName().trim().equals("Novell:Border Manager Files:1.0.0")) {  //$NON-NLS-1$

          }

      }

      String childName;
      InstallNodeProxy childNode;

      /*
       * Find out its children as there may be some validation need to be done
       */
      childCnt = this.getChildCnt();
      // Separate if tests rather than else-if, so every check runs for each child; a child whose
      // ID matches none of them keeps its current state.
      for( int childIndex = 0; childIndex < childCnt; ++childIndex){
        childNode = this.getChild(childIndex);
        System.out.println( "ChildName =" + childNode.getIDName() + "Diskspace" + childNode.getCumulativeDiskSpace()); //$NON-NLS-1$ //$NON-NLS-2$

        /* Total disk space of the children */
        TOTALDS += childNode.getCumulativeDiskSpace();

        // Trimmed before comparing, so whitespace around an ID does not stop it matching the exact
        // ID strings below.
        childName = childNode.getIDName().trim();

        /*
           Run the checks for the known child products.
         */
        if( childName.equals("Novell:BMVPNSpecific:1.0.0")){ //$NON-NLS-1$
          doBMVPNSpecific(BMLicenseConfiguration,childNode);
        }

        if( childName.equals("Novell:BMFWVPNSpecific:1.0.0")){ //$NON-NLS-1$
          doBMFWVPNSpecific(BMLicenseConfiguration,childNode);
        }

        if( childName.equals("Novell:BMFWVPNConfiguration:1.0.0")){ //$NON-NLS-1$
            doBMFWVPNConfiguration(BMLicenseConfiguration,childNode);
        }

       if( childName.equals("Novell:BMExtendSchema:1.0.0")) { //$NON-NLS-1$
            doBMExtendSchema(BMLicenseConfiguration,childNode);
        }

       if( childName.equals("Novell:BMSASExtendSchema:1.0.0")) { //$NON-NLS-1$
           doBMSASExtendSchema(BMLicenseConfiguration,childNode);
       }

      }

      System.out.println("Total Disk space ="+ TOTALDS);	//$NON-NLS-1$
      System.out.println("Final Disk cumulative diskspace ="+ BMLicenseConfiguration.getCumulativeDiskSpace());	//$NON-NLS-1$
      // Releases the wait box only after all handlers have run, including any message boxes they
      // raised.
      if(please_W!=null) {
          please_W.dispose();
          please_W = null;
      }

    }

/**
 * The VPN flag decides the branch; the user name is passed to the BMVPNSpecific child in both
 * branches, even when it is null.
 */
private void doBMVPNSpecific(BMLicenseConfiguration BMLicenseConfiguration, InstallNodeProxy childNode)
{
    String userName = null;
    int majVersion = 0;


     //Get Username to be used for BorderManager
    	userName = BMLicenseConfiguration.getUserName();
    	// No VPN license: the child is unselected, hidden, locked against changes and stops
    	// pulling its children in with it.
    	if(BMLicenseConfiguration.getVPN() == false)
    	{
        // user has not purchased VPN
        	        System.out.println("### UNselecting BMVPN"); //$NON-NLS-1$
        		// unselect and Make invisible
    		((InstallNode)childNode).unSelect();
    		((InstallNode)childNode).unSetDisplayable();
    		((InstallNode)childNode).unSetChangeable();
    		((InstallNode)childNode).unSetChildrenInclusive();
    		((BMVPNSpecific)childNode).setUserName(userName);
             System.out.println("After calling setUserNameuserName ="+ userName); //$NON-NLS-1$
    	}
    	else
    	{
                System.out.println("### selecting BMVPN"); //$NON-NLS-1$
    		((InstallNode)childNode).select();
    		((InstallNode)childNode).setChildrenInclusive();
    		((InstallNode)childNode).unSetDisplayable();
    		((BMVPNSpecific)childNode).setUserName(userName);

             System.out.println("After calling setUserNameuserName ="+ userName); //$NON-NLS-1$
    		// The trimmed OS version string is parsed by FindVersion; only the major number is
    		// used below.
    		String osVersion = Util.getOSVersion().trim();
    		FindVersion vs = new FindVersion(osVersion);
    		if(vs!=null) {
    		    majVersion = vs.getMajor(); // Find out the OS Version

    		    // For example OS version 5.x gives major 5, so one file product under this node is
    		    // dropped; any other major, not only 6, takes the else branch and leaves the files
    		    // untouched.
    		    if(majVersion == 5) // for 5 pack do not want to install iManager 2.0
    		    {
                    InstallNode node = (InstallNode)childNode;
                    InstallNodeProxy childnode;
                    String GrandChildName;
                    int i=0;
                    long GrandChildCnt = 0;
                    // Expects the node's first child to be the container of file products; the
                    // loop scans that container's children.
                    GrandChildCnt = node.getChild(0).getChildCnt(); // list of file products
                    System.out.println("Number of GrandChildren = "+  GrandChildCnt);
                    System.out.println("Detected 5 pack, so unselecting the emframe files");

                    for(i=0; i< GrandChildCnt; i++)
                    {
                        childnode = node.getChild(0).getChild(i);
                        GrandChildName = childnode.getIDName();
                        System.out.println("childName: of VPN FW files"+ GrandChildName);

                        // Only the grandchild with this exact trimmed ID is unselected and hidden;
                        // the others keep their state.
                        if(GrandChildName.trim().equals("Novell:iManager 20 VPN configuration Files:1.0.0")) //$NON-NLS-1$
                        {
                            System.out.println("Got the iManager 20 filter cfg node");
                            childnode.unSelect();
                            childnode.unSetChildrenInclusive();
	    					    childnode.unSetDisplayable();
	    				}	
	    			}//end for
                } else {
                    System.out.println("Majorversion = 6, so not touching Filtcfg Emfrm node");	
	    		}
    		} else {
    		    //quit install
    		    System.out.println("Quiting Install");
    		}
  	    }    	
}

/* TEST:  Test to see if user has selected to install VPN or FW.*/
    private void doBMFWVPNSpecific(BMLicenseConfiguration BMLicenseConfiguration,InstallNodeProxy childNode)
    {

        int majVersion=0;
        PropertiesMsgFile bmMsgs = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);


    	// The shared firewall/VPN child is kept only when at least one of the two licenses is
    	// present; with neither, it is unselected, hidden and locked.
    	if(BMLicenseConfiguration.getFW() == false && BMLicenseConfiguration.getVPN() == false)
    	{
            System.out.println("FW and VPN not selected.."); //$NON-NLS-1$
            // Both FW and VPN are not selected
            System.out.println("### UNselecting FWVPN"); //$NON-NLS-1$
    		((InstallNode)childNode).unSelect();
    		((InstallNode)childNode).unSetDisplayable();
    		((InstallNode)childNode).unSetChangeable();
    		((InstallNode)childNode).unSetChildrenInclusive();

    	}
    	else
    	{
            System.out.println("FWVPN is selected.."); //$NON-NLS-1$

            // FW or VPN are selected
            System.out.println("### selecting FWVPN"); //$NON-NLS-1$
    		((InstallNode)childNode).select();
    		((InstallNode)childNode).setChildrenInclusive();
    		((InstallNode)childNode).unSetDisplayable();
            FindVersion vs = null;
    		String osVersion = Util.getOSVersion().trim();
    		vs = new FindVersion(osVersion);

            if( vs!= null)
            {
                majVersion = vs.getMajor();

                // On major 5 two file products are dropped from the first child's list, the filter
                // configuration frame files and the filter configuration files; on any other major
                // both stay selected.
                if(majVersion == 5) // for 5 pack do not want to install iManager 2.0
                {

                	InstallNode node = (InstallNode)childNode;
                	InstallNodeProxy childnode;
                	String GrandChildName;
                	int i=0;
                	long GrandChildCnt = 0;
                	GrandChildCnt = node.getChild(0).getChildCnt(); // list of file products
                	System.out.println("Number of GrandChildren = "+  GrandChildCnt);
	    			System.out.println("Detected 5 pack, so unselecting the emframe files");
	    			for(i=0; i< GrandChildCnt; i++)
	    			{
	    				childnode = node.getChild(0).getChild(i);
	    				GrandChildName = childnode.getIDName();
	    				System.out.println("childName: of VPN FW files"+ GrandChildName);
	    				// Trimmed ID compared exactly; the else-if means a grandchild is matched
	    				// against the second ID only when it fails the first.
	    				if(GrandChildName.trim().equals("Novell:BM Filtcfg Emfrm:1.0.0")) //$NON-NLS-1$
	    				{
	    					System.out.println("Got the filtcfg node");
	        				childnode.unSelect();
	        				childnode.unSetChildrenInclusive();
	    					    childnode.unSetDisplayable();
	    				}
	    				else if(GrandChildName.trim().equals("Novell:iManager 20 Filter configuration Files:1.0.0")) //$NON-NLS-1$
	    				{
	    					System.out.println("Got the iManager 20 filter cfg node");
	        				childnode.unSelect();
	        				childnode.unSetChildrenInclusive();
	    					    childnode.unSetDisplayable();
	    				}
	    			}//end for
                }
                else
                    System.out.println("Majorversion = 6, so not touching Filtcfg Emfrm node");
            }
            else
            {
                // quit install
                System.out.println("Quiting Install");
                // Shows a fatal error box and then shuts the install down through the driver with
                // cleanup code -1.
                quitInstall(bmMsgs);

            }
    	}
    }

/* TEST:  Test to see if user has selected to install SAS extension.*/
private void doBMSASExtendSchema(BMLicenseConfiguration BMLicenseConfiguration,InstallNodeProxy childNode)
{
    String userName = null;

       //Get Username to be used for BorderManager
    	userName = BMLicenseConfiguration.getUserName();

    // Product code looked up by BMUtil.productAlreadyExists; a non-null result holds the installed
    // version.
    String[] sProducts = {"SAS"};

    ToolKit wizardToolkit = null;

    wizardToolkit = new ToolKit();

    FindVersion vs = null;
    PropertiesMsgFile bmMsgs = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
    vs = BMUtil.productAlreadyExists(sProducts);

    if( vs != null)
    {
        product_exists = 1;
        // Any installed version above 1.0.0 hides the child and returns, so the user name is never
        // set; for example 1.0.1 hits revision >= 1 and 2.0.0 hits major > 1, while 1.0.0 falls
        // through to the user check; 0.3.0 is also hidden through minor > 0.
        if(vs.getMajor() > 1)
        {
            ((InstallNode)childNode).unSelect();
            ((InstallNode)childNode).unSetDisplayable();
            ((InstallNode)childNode).unSetChangeable();
            ((InstallNode)childNode).unSetChildrenInclusive();
            return;
         }
         else if (vs.getMinor() > 0)
         {
            ((InstallNode)childNode).unSelect();
            ((InstallNode)childNode).unSetDisplayable();
            ((InstallNode)childNode).unSetChangeable();
            ((InstallNode)childNode).unSetChildrenInclusive();
            return;
         }
         else if (vs.getRevision() >= 1)
         {
            ((InstallNode)childNode).unSelect();
            ((InstallNode)childNode).unSetDisplayable();
            ((InstallNode)childNode).unSetChangeable();
            ((InstallNode)childNode).unSetChildrenInclusive();
            return;
         }
    }

    	// A null user name means the user check in the license step failed, so the schema child is
    	// unselected and hidden, and null is still stored on it.
    	if(userName == null)
    	{
        // userName is null, which means that user is not valid so dont do anything here
            System.out.println("~~~~Not a valid user and BMSASExtendSchema is not selected..."); //$NON-NLS-1$

        // unselect and make it invisible
    		((InstallNode)childNode).unSelect();
    		((InstallNode)childNode).unSetDisplayable();
    		((InstallNode)childNode).unSetChangeable();
    		((InstallNode)childNode).unSetChildrenInclusive();
    		((BMSASExtendSchema)childNode).setUserName(userName);
    	}

    	else
    	{
            // With a valid user the child is selected, takes its children with it, stays hidden,
            // and gets the user name.
            System.out.println("~~~~Valid user and BMSASExtendSchema is selected.."); //$NON-NLS-1$

    		((InstallNode)childNode).select();
    		((InstallNode)childNode).setChildrenInclusive();
    		((InstallNode)childNode).unSetDisplayable();
    		((BMSASExtendSchema)childNode).setUserName(userName);
    	}
}


    /** quitInstall needs to display a message box indicating installation
     *	cannot continue, and trigger cleanup of the install process.
     */
    private void quitInstall (PropertiesMsgFile bmMsgs) {
        // The wizard frame from the ToolKit owns the dialog; a new JFrame is used instead when no
        // driver UI exists, so the MessageBox always gets a non-null owner.
        WizardFrame wizardUI = null;
        ToolKit wizardToolkit = new ToolKit();
        wizardUI = wizardToolkit.getDriverUI();

        // fall back to a plain frame as the owner of the message box
        Object owner = wizardUI;
        if(wizardUI==null) {
            owner = new JFrame();
        }
        String errStr = new String();
        // The error key is chosen from the flag and resolved to text through the message file
        // below.
        if (NICIBaseVersionError) {
            errStr = "ErrorMsg.NICIBaseVersionError"; //$NON-NLS-1$
        }
        else {
            errStr = "ErrorMsg.fatalError"; //$NON-NLS-1$
        }
        new MessageBox((JFrame)owner,
                bmMsgs.getMessage("BorderManager.error"),  //$NON-NLS-1$
                bmMsgs.getMessage(errStr),
                3,
                3);
        // Cleanup with -1 runs after the MessageBox constructor returns, ending the install
        // whatever the dialog did.
        Driver.getInstance().cleanup(-1);

    }

    /* Check to see if user has selected the extension schema if NMAS.*/
    private void doBMExtendSchema(BMLicenseConfiguration BMLicenseConfiguration,InstallNodeProxy childNode)
    {
         String userName = null;

   		userName = BMLicenseConfiguration.getUserName();
    	// The nmas field is read directly; an NMAS-only license (no VPN, no FW) is tested before
    	// the user name, so it hides the schema child even when the user is valid.
    	if(BMLicenseConfiguration.nmas == true && BMLicenseConfiguration.getVPN() == false &&
                BMLicenseConfiguration.getFW()==false) 
    	{

        // user has not purchased VPN and FW - which means it is only NMAS branch
            // unselect and make it invisible
                ((InstallNode)childNode).unSelect();
                ((InstallNode)childNode).unSetDisplayable();
                ((InstallNode)childNode).unSetChangeable();
                ((InstallNode)childNode).unSetChildrenInclusive();
                // get treeName and serverName to be used for BorderManager
                String treeName = BMLicenseConfiguration.getTreeName();
    			// Tree, server and context are passed down in all three branches, so the child has
    			// them whether it is selected or not.
    			String serverName = BMLicenseConfiguration.getServerName();
    			String serverContext = BMLicenseConfiguration.getServerContext();
    			((BMExtendSchema)childNode).setTreeName(treeName);
                ((BMExtendSchema)childNode).setServerName(serverName);
                ((BMExtendSchema)childNode).setServerContext(serverContext);

    	}
    	else if(userName == null)
    	{

        // userName is null, which means that user is not valid so dont do anything here
            // unselect and make it invisible

            ((InstallNode)childNode).unSelect();
    		((InstallNode)childNode).unSetDisplayable();
    		((InstallNode)childNode).unSetChangeable();
    		((InstallNode)childNode).unSetChildrenInclusive();
    		// get treeName and serverName to be used for BorderManager
            String treeName = BMLicenseConfiguration.getTreeName();
    		// Null user name: same result as the NMAS-only case, with the child unselected, hidden
    		// and locked but still configured with the server values.
    		String serverName = BMLicenseConfiguration.getServerName();
    		String serverContext = BMLicenseConfiguration.getServerContext();
    		((BMExtendSchema)childNode).setTreeName(treeName);
            ((BMExtendSchema)childNode).setServerName(serverName);
            ((BMExtendSchema)childNode).setServerContext(serverContext);
    	}
    	else
    	{
            // valid user -  VPN/FW/VPN&FW

            ((InstallNode)childNode).select();
    		((InstallNode)childNode).setChildrenInclusive();
    		((InstallNode)childNode).unSetDisplayable();
    	    // Valid user with VPN or FW: the child is selected and takes its children with it, and
    	    // the same three values are set.
    	    String treeName = BMLicenseConfiguration.getTreeName();
    		String serverName = BMLicenseConfiguration.getServerName();
    		String serverContext = BMLicenseConfiguration.getServerContext();
    		((BMExtendSchema)childNode).setTreeName(treeName);
            ((BMExtendSchema)childNode).setServerName(serverName);
            ((BMExtendSchema)childNode).setServerContext(serverContext);

    	}
    }


    /**
     * Decides whether the firewall/VPN configuration child runs and, when a version 3 or later
     * installation exists and is being upgraded, removes the DNS configuration step from it.
     */
    private void doBMFWVPNConfiguration(BMLicenseConfiguration BMLicenseConfiguration,InstallNodeProxy childNode)
     {
        String userName = null;
        String[] sProducts = {"BRDRMGR"};

        System.out.println("In doBMFWVPNConfiguration in BMServiceSelection");	//$NON-NLS-1$

        // Get Username to be used for BorderManager
        userName = BMLicenseConfiguration.getUserName();

        FindVersion fv = null;

        WizardFrame wizardUI = null;

        ToolKit wizardToolkit = null;

        wizardToolkit = new ToolKit();

        PropertiesMsgFile bmMsgs = new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);

        // Reset before any check, so the early return below and an older installed version both
        // leave product_exists at 0.
        product_exists = 0;
        /* If both VPN or FW are not selected then dont do anything here*/
        if(BMLicenseConfiguration.getFW() == false && BMLicenseConfiguration.getVPN() == false)
        {
            System.out.println("FW and VPN not selected.."); //$NON-NLS-1$

            //.unSelect and make it invisible
            ((InstallNode)childNode).unSelect();
            ((InstallNode)childNode).unSetDisplayable();
            ((InstallNode)childNode).unSetChildrenInclusive();
            return;
        }
        // Looks up the installed product by this code; null means nothing is installed and no
        // dialog is shown.
        fv = BMUtil.productAlreadyExists(sProducts);

        if( fv != null)
        {
            /* Only version 3 or later is handled */
            if(fv.getMajor() >= 3)
            {
                product_exists = 1;

                System.out.println("In BMFWVPNConfiguration:Major Version: " + fv.getMajor());	//$NON-NLS-1$
                int answer=0;
                String ListOfproducts = ";"; //$NON-NLS-1$

                // Same owner fallback as quitInstall: a fresh JFrame when the wizard has no UI
                // frame.
                wizardUI = wizardToolkit.getDriverUI();
                // fall back to a plain frame as the owner of the message box
                Object owner = wizardUI;
                if(wizardUI==null) {
                    owner = new JFrame();
                }

                // Only minor 8 gets the upgrade or fresh choice; any other 3.x or later version
                // gets an information box and keeps the current redoAllConfiguration value, which
                // starts as false.
                if(fv.getMinor() == 8)
                {
                    /* An existing 3.8 installation can be upgraded or configured afresh */
                    {
                        MessageBox message1 = new MessageBox((JFrame)owner,
                                bmMsgs.getMessage("BorderManager.information"), //$NON-NLS-1$
                                bmMsgs.getMessage("BorderManager.bm38AlreadyExists"), //$NON-NLS-1$
                                1,
                                2);


                            // The two buttons are relabelled with the localized upgrade and fresh
                            // texts before the dialog is displayed.
                            message1.setButtonLabel(0,  bmMsgs.getMessage("BorderManager.optionUpgrade")); //$NON-NLS-1$
                            message1.setButtonLabel(1,  bmMsgs.getMessage("BorderManager.optionFresh")); //$NON-NLS-1$

                        answer = message1.display();

                        if(message1!=null) {
                            message1.dispose();
                            message1 = null;
                        }

                        // An answer of 7 keeps redoAllConfiguration false (upgrade); any other
                        // returned value sets it true, so the DNS step stays.
                        if( answer == 7)
                        {
                            /* upgrade keeps the existing configuration */
                            redoAllConfiguration = false;
                        }
                        else
                        {
                            redoAllConfiguration = true;
                        }
                    }
                }
                else
                {
                    // Information box built from the existing-installation text and a stop text
                    // joined by a blank line; the code continues after it, and with product_exists
                    // 1 and redoAllConfiguration false the DNS child is pruned below.
                    new MessageBox((JFrame)owner,
                            bmMsgs.getMessage("BorderManager.information"), //$NON-NLS-1$
                            bmMsgs.getMessage("BorderManager.bmAlreadyExists") +  //$NON-NLS-1$
                            "\n\n" + bmMsgs.getMessage("BorderManager.bmAlreadyExistsStop"), //$NON-NLS-1$
                            3,
                            1 );
                }
            }
            else
            {
                // Not a proper version of BorderManager installed
                System.out.println("Not a proper version of bordermanager installed"); //$NON-NLS-1$
            }
        }
        long childCnt = 0;
        // Child count read before the user check; it is only used by the DNS loop.
        childCnt = ((InstallNode)childNode).getChildCnt();
        if(BMLicenseConfiguration.getUserName() != null)
        {

            System.out.println("Valid user and FWVPN Configuration is selected.."); //$NON-NLS-1$

            // Valid user -  VPN/FW
            ((InstallNode)childNode).select();
            ((InstallNode)childNode).setChildrenInclusive();
            ((InstallNode)childNode).unSetDisplayable();

            // Example: installed 3.8 with the upgrade answer gives product_exists 1 and redo
            // false, so the DNS child is hidden; a fresh answer, or no installation, keeps it.
            if( product_exists == 1 && !redoAllConfiguration)
            {
                String childName;
                InstallObjectProxy childNode1;

                /*
                 * Find out its children as there may be some validation need to be done
                 */
                for( int childIndex = 0; childIndex < childCnt; ++childIndex){
                  childNode1 = ((InstallNode)childNode).getChild(childIndex);

                  childName = childNode1.getIDName();
                  System.out.println("childName: " + childName); //$NON-NLS-1$
                  // Only the child with this trimmed ID is unselected, hidden, locked and stops
                  // including its children; other configuration children are left as they are.
                  if(childName.trim().equals("Novell:DNSConfiguration:1.0.0")) //$NON-NLS-1$
                  {
                      System.out.println("Upgrade: DNS configuration not selected.."); //$NON-NLS-1$

                      // unselect dns selection
                      ((InstallNode)childNode1).unSelect();
                      ((InstallNode)childNode1).unSetDisplayable();
                      ((InstallNode)childNode1).unSetChangeable();
                      ((InstallNode)childNode1).unSetChildrenInclusive();
                  }
                }
            }
        }
        else
        {
            // With a null user name the node is still selected, takes its children with it and
            // stays hidden, but the DNS check is skipped, so no child is deselected here.
            System.out.println("userName is null, deselect only the IP Configuration node"); //$NON-NLS-1$
            System.out.println("InValid user and FWVPN Configuration is selected.."); //$NON-NLS-1$

            ((InstallNode)childNode).select();
            ((InstallNode)childNode).setChildrenInclusive();
            ((InstallNode)childNode).unSetDisplayable();

        }
     }
}
