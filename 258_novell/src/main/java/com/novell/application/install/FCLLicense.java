/*
 * Checks and prepares a license envelope's certificates during install. checkForNeededCertificates
 * finds the server context, tree and server identity. When Util.getOStype() is 1 these come from
 * the response file and host name, otherwise from the first destination location. It writes
 * context and server assignment onto matching certificates, may flag older certificates for
 * deletion, and then either sets up context panels or applies a context taken from the response
 * file. preInstallValidate builds the admin login and calls setupNLS, and install runs the base
 * install before adding a product database entry. The context and sName fields carry values
 * between these calls, and the two static context panels last across instances until
 * resetContextUI clears them.
 */
package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class FCLLicense extends NLSLicense implements Serializable {
   
    /**
     * Fixed serialization id, so stored objects still load while the class's fields stay
     * compatible.
     */
    static final long serialVersionUID = -3098075400005308144L;
    static final boolean PRINT_DEBUG_ON_CLIENT = false;
    static final boolean PRINT_DEBUG = false;
    
    // class constants for the MLAContextUI constructor
    static final boolean SET_UAL_CONTEXT = true;
    /**
     * Passed as the fifth MLAContextUI argument: the UAL panel gets SET_UAL_CONTEXT, while the MLA
     * panel is built with a literal false.
     */
    static final boolean DONT_SET_UAL_CONTEXT = false;

    // error codes
    static final int RESPONSE_FILE_NOT_FOUND = 100;
    /**
     * Each code picks a title and text key pair in DisplayErrorMessage; the parse IO and parse
     * variants of a license type share one message.
     */
    static final int LICENSE_KEYS_NOT_IN_RESPONSE_FILE = 101;
    static final int CONTEXT_NOT_FOUND = 102;
    static final int ADMIN_ID_NOT_FOUND = 103;
    static final int SERVER_ID_NOT_FOUND = 104;
    static final int READ_ERROR = 105;
    static final int CBL_PARSE_IO_ERROR = 106;
    static final int CBL_PARSE_ERROR = 107;
    static final int CBL_INSTALL_ERROR = 108;
    static final int CBL_SERVER_ASSIGN_ERROR = 109;
    static final int SBL_PARSE_IO_ERROR = 110;
    static final int SBL_PARSE_ERROR = 111;
    static final int SBL_INSTALL_ERROR = 112;
    static final int SBL_SERVER_ASSIGN_ERROR = 113;
    static final int SETUP_NLS_ERROR = 114;

    /**
     * Message file set from the Driver in checkForNeededCertificates, preInstallValidate and
     * registerPanels; DisplayErrorMessage and its helpers read every title and text through it.
     */
    private transient PropertiesMsgFile mf;
    private transient FCLCustomUI fclCustomUI;
    /**
     * Server context with any leading dot removed. checkForNeededCertificates fills it, and
     * preInstallValidate reads the response file only while it is still null. Being transient, it
     * is null again after deserialization.
     */
    private transient String context;
    /**
     * Server name: the host name when OS type is 1, otherwise the destination location's server
     * name; registerWithProductDatFile uses it to choose which product database to open.
     */
    private transient String sName;

    /**
     * Static, so a panel built once is shared by every instance and only re-shown on later calls
     * instead of being added to the PanelManager again.
     */
    private static transient MLAContextUI ui = null;
    /**
     * Second static panel for the UAL connection context, built only when a UAL license was seen;
     * resetContextUI clears it together with ui.
     */
    private static transient MLAContextUI uiUAL = null;

    // set in checkForNeededCertificates when an MLA server license is found
    boolean haveMLALicense;
 
    /**
     * Maps an error code to a title key and a text key and shows a MessageBox. The
     * general-license-error text is always the last message argument, and errorValue appears, in
     * hex, only for assign, setup and unmatched install errors. A code with no case shows nothing.
     */
    private void DisplayErrorMessage(int errorNum, int errorValue)
    {
        switch(errorNum)
        {
            case(RESPONSE_FILE_NOT_FOUND):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.ResponseFileErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(LICENSE_KEYS_NOT_IN_RESPONSE_FILE):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.ResponseFileKeyErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;    

            case(CONTEXT_NOT_FOUND):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.ResponseFileContextErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(ADMIN_ID_NOT_FOUND):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.ResponseFileAdminIDErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(SERVER_ID_NOT_FOUND):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.ResponseFileServerIDErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(READ_ERROR):
                DisplayMessageWithParams("FCLLicense.ResponseFileErrorTitle", 
                                         "FCLLicense.CertificateReadError", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(CBL_PARSE_IO_ERROR):
            case(CBL_PARSE_ERROR):
                DisplayMessageWithParams("FCLLicense.ConnLicParseErrorTitle", 
                                         "FCLLicense.ConnLicParseErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(CBL_SERVER_ASSIGN_ERROR):
                // errorValue goes in as hexadecimal text ahead of the general error text, e.g. 255
                // shows as ff and a negative value shows as its eight-digit two's complement form.
                DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle", 
                                          "FCLLicense.ConnLicServerAssignErrorText",
                                          Integer.toHexString(errorValue),
                                          mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(SBL_PARSE_IO_ERROR):
            case(SBL_PARSE_ERROR):
                DisplayMessageWithParams("FCLLicense.ServerLicParseErrorTitle", 
                                         "FCLLicense.ServerLicParseErrorText", 
                                         mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(SBL_SERVER_ASSIGN_ERROR):     
                DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle", 
                                          "FCLLicense.ServerLicServerAssignErrorText",
                                          Integer.toHexString(errorValue),
                                          mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(SETUP_NLS_ERROR):     
                DisplayMessageWith2Params("FCLLicense.SetupNLSErrorTitle", 
                                          "FCLLicense.SetupNLSErrorText",
                                          Integer.toHexString(errorValue),
                                          mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(CBL_INSTALL_ERROR):
                // Two result values named by the inline notes get their own text without the hex
                // code; any other value falls through to the generic text with errorValue in hex.
                if(errorValue == 0xfffffd5f)    //  for replica not on
                    DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
                                             "FCLLicense.ReplicaNotOn",
                                             mf.getMessage("FCLLicense.GeneralLicenseError"));
                else if(errorValue == 0xc0004002)    //  for license already installed
                    DisplayMessageWithParams("FCLLicense.ConnLicInstallErrorTitle",
                                             "FCLLicense.AlreadyInstalled",
                                             mf.getMessage("FCLLicense.GeneralLicenseError"));
                else
                    DisplayMessageWith2Params("FCLLicense.ConnLicInstallErrorTitle", 
                                              "FCLLicense.ConnLicInstallErrorText",
                                              Integer.toHexString(errorValue),
                                              mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;

            case(SBL_INSTALL_ERROR):
                // Same three-way choice as the connection license case above, but with the server
                // license title and texts.
                if(errorValue == 0xfffffd5f)    //  replica not on
                    DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle", 
                                             "FCLLicense.ReplicaNotOn",
                                             mf.getMessage("FCLLicense.GeneralLicenseError"));
                else if(errorValue == 0xc0004002)
                    DisplayMessageWithParams("FCLLicense.ServerLicInstallErrorTitle", 
                                             "FCLLicense.AlreadyInstalled",
                                             mf.getMessage("FCLLicense.GeneralLicenseError"));
                else DisplayMessageWith2Params("FCLLicense.ServerLicInstallErrorTitle", 
                                               "FCLLicense.ServerLicInstallErrorText",
                                               Integer.toHexString(errorValue),
                                               mf.getMessage("FCLLicense.GeneralLicenseError"));
                break;
        }
    }

    /**
     * header and text are message keys, not literal strings; param and interText become the first
     * and second arguments of the text message.
     */
    private void DisplayMessageWith2Params(String header, String text, 
                                           String param, String interText)
    {
        Object[] args = new Object[2];
        args[0] = param;
        args[1] = interText;
        new MessageBox(null, mf.getMessage(header), mf.getMessage(text, args));
    }

    /**
     * One-argument form of the helper above; used wherever no numeric error value is shown.
     */
    private void DisplayMessageWithParams(String header, String text, 
                                          String param)
    {
        Object[] args = new Object[1];

        args[0] = param;
        new MessageBox(null, mf.getMessage(header), mf.getMessage(text, args));
    }

    /**
     * Returns false only when the user has to go back to the license choice: more than one server
     * license, or none and the user answers yes to the prompt. Every other path returns true so
     * the install goes on, including the error paths, which only show a message and log.
     */
    public boolean checkForNeededCertificates()
    {
        int numMLAUserLicenses = 0;
        int numMLAServerLicenses = 0;
        // One-element argument array reused for the context error log message.
        Object[] params = new Object[1];
        Driver d = Driver.getInstance();
        ResponseFile r = d.getResponseFile();
        InstallLog log = d.getLogFile();
        mf = d.getMsgFile();
        // Type 1 selects the response file and host name path; any other value reads the
        // destination location instead.
        int OStype = Util.getOStype();
        // Server assignment written to each matching certificate: the host name on OS type 1,
        // otherwise server.context.
        String silentInstallIDs = null;
        // Turned on only by the Small Business response file key; it changes certificate matching,
        // upgrade deletion and panel setup below.
        boolean small_business = false;
        
        //	on netware, the context, tree and server name come from the response file
        //  otherwise they come from the destination location

        if(OStype == 1)
        {   // netware
            if(r != null)
            {
                // The value is read as written and cleaned below: '.ou.o' becomes 'ou.o', while an
                // empty string is kept as it is.
                context = r.getString("NWI:NDS", "Server Context");

                //remove the starting '.' if there is one.
                if( context != null && !context.equals("") )
                {
                    if( context.startsWith(".") )
                    { 
                        context = context.substring( 1, context.length() );  
                    }
                }


                treeName = r.getString("NWI:NDS", "Tree Name");

                // Only the text true, in any letter case, turns on small business mode; a missing
                // key or any other value leaves it off.
                String sb = r.getString("NWI:Product Information", "Small Business");

                if( sb != null && sb.equalsIgnoreCase("true") )
                {
                    small_business = true;
                }

            }
            // Also reached when there is no response file, in which case context keeps whatever an
            // earlier call left in the field.
            if(context == null)
            {
                if(!d.getSilentMode())
                {
                    DisplayErrorMessage(CONTEXT_NOT_FOUND, 0);
                }

                params[0] = mf.getMessage("FCLLicense.GeneralLicenseError");
                log.writeLogFile(this,
                                1,
                                1,
                                3,
                                mf.getMessage("FCLLicense.ResponseFileContextErrorText", params) );
                // Returns true although nothing was assigned, so the install continues after the
                // message and log entry.
                return true;
            }
            else
            {
                // Contexts longer than 164 characters are rejected here; preInstallValidate checks
                // the same limit again.
                if( context.length() > 164 )
                {
                    if(!d.getSilentMode())
                    {
                        new MessageBox(null, mf.getMessage("FCLLicense.ContextTooLongTitle"), 
                        mf.getMessage("FCLLicense.ContextTooLongText"));
                    }
                    log.writeLogFile(this,
                                    1,
                                    1,
                                    3,
                                    mf.getMessage("FCLLicense.ContextTooLongText") );
                    return true;
                }
            }

            // The host name from the native routines is both the server name kept in sName and the
            // assignment given to each certificate.
            NINativeRoutines nat = new NINativeRoutines();
            silentInstallIDs = nat.getHostName();
            sName = silentInstallIDs;
            
            if(silentInstallIDs == null || silentInstallIDs.equals(""))
            {
                log.writeLogFile(this,
                                    1,
                                    1,
                                    3,
                                    mf.getMessage("FCLLicense.ResponseFileServerIDErrorText") );
                if(!d.getSilentMode())
                {
                    DisplayErrorMessage(SERVER_ID_NOT_FOUND, 0);
                }
                return true;
            }

        }
        else // not netware i.e., unix or windows...
        {

            InstallLocation i;
            try
            {
                // Only destination location 0 supplies tree, context and server name; if it cannot
                // be read, the method stops and returns true.
                i = (InstallLocation) licEnvFile.node.getDestinationLocation(0);
            }
            catch(InstallException e)
            {
                System.out.println ("InstallException getting destinationLocation in FCLLicense.checkForNeededCertificates");
                return true;
            }

            treeName = i.getTreeName();
            context = i.getServerContext();
            sName = i.getServerName();

            // The assignment joins server and context with a dot, e.g. server FS1 in context ou.o
            // gives FS1.ou.o.
            silentInstallIDs = new String (sName + "." + context);

            if( silentInstallIDs != null)
            {
				// A missing tree or context stops before any certificate is touched, still
				// returning true.
				if (treeName == null || context == null)
					return true;
            }
        }

        // Certificates come from the superclass; a null list skips assignment and goes straight to
        // the upgrade and prompt steps.
        Vector certificates = getCertificates();
        if(certificates != null)
        {

            // Product name prefixes are tested in order and the first match wins. A certificate
            // that matches none of them is touched only in small business mode.
            for(int index = 0; index < certificates.size(); index++)
            {
                NLSCertificateFormat cert = 
                                (NLSCertificateFormat) certificates.elementAt(index);
                String productName = cert.getProductName();

                // Server license certificates get context and assignment and are counted; that
                // count alone decides the prompt outcome and the panel setup below.
                if( productName.startsWith("NetWare 6 Server"))
                {
                    cert.setContext(context);
                    if (silentInstallIDs == null || silentInstallIDs.equals(""))
                    {
                    }
                    else
                    {
                        cert.setFileServerAssignment(silentInstallIDs);
    				}
                    numMLAServerLicenses++;
                }
                else if( productName.startsWith("NetWare 6 User") )
                {
                    // Seeing a user license sets haveUALLicense, which later picks the MLA panel
                    // title and adds the second UAL panel.
                    haveUALLicense = true;
                    cert.setContext(context);
                    if (silentInstallIDs == null || silentInstallIDs.equals(""))
                    {
                    }
                    else
                    {
                        cert.setFileServerAssignment(silentInstallIDs);
    				}
                    numMLAUserLicenses++;
                }
                else if( productName.startsWith("NetWare 6 MLA SERVER"))
                {
                    // This flag is set here only; these certificates raise the user license count,
                    // not the server license count.
                    haveMLALicense = true;
                    cert.setContext(context);
                    if (silentInstallIDs == null || silentInstallIDs.equals(""))
                    {
                     
                    }
                    else
                    {
                        cert.setFileServerAssignment(silentInstallIDs);
	    			
                    }
                    numMLAUserLicenses++;
                }
                else if( small_business)
                {
                    // In small business mode a certificate matching no prefix still gets context
                    // and assignment but is not counted.
                    cert.setContext(context);
                    if (silentInstallIDs == null || silentInstallIDs.equals(""))
                    {
                    }
                    else
                    {
                        cert.setFileServerAssignment(silentInstallIDs);
					}
                }
            }
        }

        //on a netware upgrade, flag the older license certificates for deletion.
        if(small_business || !upgrade || OStype != 1)
        {
// Nothing is flagged for deletion in small business mode, on a fresh install, or when OS type is
// not 1.
System.out.println("not upgrade");
            
        }
        else
        {

            // Three older product names, each with version text 500, are flagged under the same
            // tree, context and server assignment.
            flagLicensesForDeletion(treeName,
                                    context,
                                    silentInstallIDs,
                                    "Novell",
                                    "NetWare 5 Server",
                                    "500");

            flagLicensesForDeletion(treeName,
                                    context,
                                    silentInstallIDs,
                                    "Novell",
                                    "NetWare 5 Conn SCL",
                                    "500");

            flagLicensesForDeletion(treeName,
                                    context,
                                    silentInstallIDs,
                                    "Novell",
                                    "NetWare 5 Cluster Server",
                                    "500");

        }


        // A missing Prompt key or any value except false (any case) selects the prompt branch;
        // only false takes the response file context branch.
        String promptlicense = r.getString("NWI:License", "Prompt");
        
        if(promptlicense == null ||
           (promptlicense != null && !promptlicense.equalsIgnoreCase("false")))
        {
        
            // prompting: set up the MLA context panel
            if(!small_business)		// doesn't need MLA for SB
            {

                // In silent mode no panel is hidden or added and no message is shown, so the
                // method ends by returning true.
                if(!d.getSilentMode())
                {
                    // take the context panels out of the wizard; they are added back below if needed
                    if (ui != null)
                        ui.setDisplayableInWizard(false);
        
                    if (uiUAL != null)
                        uiUAL.setDisplayableInWizard(false);

                    // Each panel was taken out of the wizard just above, so an early return here
                    // leaves both hidden.
                    if(numMLAServerLicenses > 1)
                    {
                        // The count is the message argument, e.g. three server licenses show 3 in
                        // the excess licenses text.
                        Object[] args = {new Integer(numMLAServerLicenses)};
                        new MessageBox(null, mf.getMessage("FCLLicense.ExcessSBLsTitle"), 
                        mf.getMessage("FCLLicense.ExcessSBLsText", args));
                        return false;
                    }
                    else if(numMLAServerLicenses == 0 &&
                            yesNoMessageBox(mf.getMessage("FCLLicense.NoServerLicenseTitle"), 
                            mf.getMessage("FCLLicense.NoServerLicenseText")))
        
                    {
                        // No server license and a yes answer: return false so the choice is made
                        // again; a no answer goes on with no panel set up.
                        return false;
                    }

                    // ---------------------------
                    // setup MLA context panel
                    // ---------------------------
                    if(numMLAServerLicenses == 1)
                    {
                        // The panel type is decided from the first certificate in the list,
                        // whatever its product name.
                        NLSCertificateFormat cert = (NLSCertificateFormat) certificates.elementAt(0);
                        int installedUnits = cert.getinstalledUnits();
                        int nlsPolicyModel = cert.getnlsPolicyModel();
                        System.out.println ("FCL: installed units = " + installedUnits);
                        System.out.println ("FCL: NLS Model (4 is UAL)= " +nlsPolicyModel);

                        // Note:  -1 installed units means unlimited, a.k.a., MLA.
                        // An nlsPolicyModel of 4 means UAL.
                        if ((installedUnits == -1) || (nlsPolicyModel == 4))
                        {
                            String title;
                            String product;
                        
                            // The MLA panel is created only for unlimited units; a certificate
                            // with policy model 4 but limited units leaves ui null and can only
                            // bring in the UAL panel below.
                            if (ui == null)
                            {
                                System.out.println ("FCL: no MLA UI defined" );
                                    if (installedUnits == -1 )
                                    {
                                        PanelManager pm = licEnvFile.gPM;
                                        String nodeID = licEnvFile.gNodeID;
                                        
                                        product = Driver.getInstance().node.getDescriptiveName();
         
                                        if ( haveUALLicense ) // have an UAL license so we can't say MLA
                                            title = mf.getMessage("MLAContextUI.UALServerTitle");
                                        else
                                        {
                                            // The MLA title is used only when no user license was
                                            // seen; otherwise the UAL server title is chosen just
                                            // above.
                                            title = mf.getMessage("MLAContextUI.Title");
                                            System.out.println("FCL:Setting MLA title to:" + title);
                                        }
                                    
                                        // instantiate the UI
                                        ui = new MLAContextUI(title, nodeID, context, this, false, haveUALLicense);
                                        // The new panel appears in the wizard but not in the
                                        // customize view, and is added under the license node id
                                        // held by licEnvFile.
                                        ui.setDisplayableInWizard(true);
                                        ui.setDisplayableInCustomize(false);
                                    
                                        // add it to the Panel Manager
                                        pm.addPanel(nodeID, ui);
                                        System.out.println ("FCL:added MLAContextUI to pm");
                                    }
                            }
                            else
                            {
                                System.out.println ("FCL: ML UI called again" );
                                // A panel built earlier rejoins the wizard; its title and context
                                // stay as they were when it was created.
                                ui.setDisplayableInWizard(true);    // add it back to the wizard cycle
                            }

                            // The UAL panel is handled on its own terms: it is built or re-shown
                            // even when the MLA panel was skipped because units were limited.
                            if ( haveUALLicense )
                            {
                                if (uiUAL == null)
                                {
                                    PanelManager pm = licEnvFile.gPM;
                                    String nodeID = licEnvFile.gNodeID;
                                        
                                    product = Driver.getInstance().node.getDescriptiveName();
   
                                    // instantiate the UAL context UI
                                    uiUAL = new MLAContextUI
                                        (
                                        mf.getMessage("MLAContextUI.UALConnTitle"),
                                        nodeID,
                                        context,
                                        this,
                                        SET_UAL_CONTEXT,
                                        haveUALLicense
                                        );
                                        
                                    // Like the MLA panel, it is visible in the wizard but hidden
                                    // from customize.
                                    uiUAL.setDisplayableInWizard(true);
                                    uiUAL.setDisplayableInCustomize(false);
                                    
                                    // add it to the Panel Manager
                                    pm.addPanel(nodeID, uiUAL);
                                }
                                else    // uiUAL already created, add it back to the wizard cycle
                                {
                                    uiUAL.setDisplayableInWizard(true);
                                }
                            }  // if haveUALLicense
                        }   // if MLA or UAL
                    } // if numMLA == 1 section in the MLA licenseCount section
                } // if not silent section in the MLA licenseCount section
            }  // if not SB section in the MLA licenseCount section
            // ------------------------------
            // setup MLA Context panel END
            //  ------------------------------
        }
        else  // not prompting: take the MLA context from the response file
        {
            // Without prompting, only a single server license gets a context from the response
            // file; zero or several licenses leave every certificate on the server context.
            if(numMLAServerLicenses == 1)
            {
                //see what type of license the mla is and set the appropriate context

                NLSCertificateFormat cert = 
                                (NLSCertificateFormat) certificates.elementAt(0);
                // The first certificate in the list decides, as in the prompt branch.
                int installedUnits = cert.getinstalledUnits();


                // Only unlimited units read the MLA License Context key; when that key is missing,
                // the context set earlier stays.
                if(installedUnits == -1)
                {
                    String mlaContext = r.getString("NWI:License", "MLA License Context");
                    if (mlaContext != null)
                    {
                        System.out.println ("setting mla context for silent install to " + mlaContext);
                        cert.setContext(mlaContext);

						//set the context on the second certificate as well.
						if(certificates.size() == 2)
						{
							// Only a list of exactly two certificates has its second entry
							// updated; longer lists keep the server context on the rest.
							NLSCertificateFormat cert2 = 
											(NLSCertificateFormat) certificates.elementAt(1);
							cert2.setContext(mlaContext);
						}

					}

                }

            }

        }

        return true;
    } // checkForNeededCertificates

    /**
     * Returns the copy made by the superclass clone; the cast gives no extra copying.
     */
    public Object clone() throws CloneNotSupportedException {
        Object o = super.clone();
        o = (FCLLicense)o;
        return o;
    }
    
    /**
     * Registration in the product database comes after the base install; its failures are only
     * logged, so install reports nothing extra.
     */
    public void install(InstallLocation l) {
        super.install(l);
        registerWithProductDatFile(l);
    }
    
    /**
     * Sets preInstallOK. Any OS type other than 1 gets true at once; otherwise it stays false
     * until the context is valid, the admin login is built and setupNLS returns 0. Each failure
     * logs, shows a message where coded, and returns with preInstallOK false.
     */
    public void preInstallValidate()
    {
        Object[] params;

        int OStype = Util.getOStype();
        if(OStype != 1)
        {
            preInstallOK = true;
            return;
        }

        preInstallOK = false;

        mf = Driver.getInstance().getMsgFile();
        InstallLog log = Driver.getInstance().getLogFile();
        ResponseFile r = Driver.getInstance().getResponseFile();

        Driver d = Driver.getInstance();

        // A context over the limit found earlier returns at once, without a second message or log
        // entry.
        if(context != null && context.length() > 164)
        {
            return;
        }

        // The response file is read only when checkForNeededCertificates has not already set the
        // context; the leading dot is stripped the same way.
        if(context == null)
        {
            context = r.getString("NWI:NDS", "Server Context");

            //remove the starting '.' if there is one.
            if( context != null && !context.equals("") )
            {
                if( context.startsWith(".") )
                { 
                    context = context.substring( 1, context.length() );  
                }
            }

            if(context == null)
            {
                params = new Object[1];

                if(!d.getSilentMode())
                {
                    DisplayErrorMessage(CONTEXT_NOT_FOUND, 0);
                }

                params[0] = mf.getMessage("FCLLicense.GeneralLicenseError");
                log.writeLogFile(this,
                                1,
                                1,
                                3,
                                mf.getMessage("FCLLicense.ResponseFileContextErrorText", params) );
                return;
            }
            else
            {
                if( context.length() > 164 )
                {
                    if(!d.getSilentMode())
                    {
                        new MessageBox(null, mf.getMessage("FCLLicense.ContextTooLongTitle"), 
                        mf.getMessage("FCLLicense.ContextTooLongText"));
                    }
                    log.writeLogFile(this,
                                    1,
                                    1,
                                    3,
                                    mf.getMessage("FCLLicense.ContextTooLongText") );
                    return;
                }
            }
        }

        // The admin name and context come from the response file without checking r for null,
        // unlike checkForNeededCertificates.
        String adminID = r.getString("NWI:NDS", "Admin Login Name");

        if(adminID == null || adminID.equals(""))
        {
            log.writeLogFile(this,
                                1,
                                1,
                                3,
                                mf.getMessage("FCLLicense.ResponseFileAdminIDErrorText") );
            // Unlike the context error, this message is shown even in silent mode.
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;
        }

        if(!adminID.startsWith("."))
        {
            adminID = new String( "." + adminID);
        }

        String adminContext = r.getString("NWI:NDS", "Admin Context");

        if(adminContext == null || adminContext.equals(""))
        {
            log.writeLogFile(this,
                                1,
                                1,
                                3,
                                mf.getMessage("FCLLicense.ResponseFileAdminIDErrorText") );
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;	
        }

        if(!adminContext.startsWith("."))
        {
            adminContext = new String( "." + adminContext);
        }

        // Both parts have a leading dot by now, so admin with context ou.o becomes .admin.ou.o.
        adminID = new String( adminID.concat (adminContext) );

        String pass = r.getString("NWI:NDS", "Admin Password");

        // When the Admin Password key is missing, the password is taken from CpData instead.
        if (pass == null)
        {
            pass = CpData.getData ( CpData.getData ("adminID") );
        }

        NINativeRoutines nin = new NINativeRoutines();

        // A non-zero result is logged and shown in hex as the first message argument, e.g. 0x89
        // appears as 89.
        int err = nin.setupNLS( adminID, pass );

        if( err != 0)
        {
            params = new Object[2];
            params[0] = Integer.toHexString(err);
            params[1] = mf.getMessage("FCLLicense.GeneralLicenseError");
            log.writeLogFile(this,
                                1,
                                1,
                                3,
                                mf.getMessage("FCLLicense.SetupNLSErrorText", params) );

            DisplayErrorMessage(SETUP_NLS_ERROR, err);
            return;
        }
        
        // Reached only after every check above has passed.
        preInstallOK = true;
    }

  /**
   * Plain default deserialization: the transient fields, including mf, context and sName, start
   * out null and are filled again by the calls that use them.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException, ProfileException
    {
        s.defaultReadObject();
    }

    /**
     * Registers a user interface with the panel manager for displaying license details
     * @param pm The panel manager to which the user interface is registered
     * @param licIndex the position of the license (e.g. license1), used as help key
     * @param nodeID parent node ID for the panel manager to know where to put the panel
     */
    public void registerPanels(PanelManager pm, int licIndex, String nodeID) {
        // Builds a comma-separated list of the displayable products that point at this license,
        // e.g. two products A and B give A, B. Any exception during lookup keeps the list built so
        // far, possibly empty.
        String productInfo = "";

        try
        {
            /* get the install products that are licensed by this license */
            Enum e = getMyProfile().findObjects("com.novell.application.install.InstallProduct", "license", this);
            // Products not marked displayable are skipped, so they never appear in the panel's
            // product text.
            while(e.hasMoreElements())
            {
                InstallNodeProxy n = (InstallNodeProxy)e.nextElement();
                if (n.displayable())
                {
                    if (productInfo.equals(""))
                    {
                        productInfo = n.getDescriptiveName();
                    }
                    else
                    {
                        productInfo = productInfo + ", " + n.getDescriptiveName();
                    }
                }
            }
        }
        catch(Exception ex) {}

        /* create and add the user interface for this license */
        mf = Driver.getInstance().getMsgFile();
        // The help key is license plus the index, e.g. licIndex 2 gives license2; the page name is
        // fixed.
        fclCustomUI = new FCLCustomUI(this, productInfo, mf.getMessage(
                    "License.LicenseEnvelopeUITitle"),
                    "licenseproperties.html",
                    "license" + licIndex);
        fclCustomUI.unSetDisplayFlags(1);
        pm.addPanel(nodeID, fclCustomUI);
    }

    //----------------------------------------------------------------------------
    public void registerWithProductDatFile( InstallLocation location )
    {
        //	registers the NLS product info in the product database.

        int iRet = 0;
        Object[] params = new Object[1];
        PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
        InstallLog log = Driver.getInstance().getLogFile();
        ResponseFile r = Driver.getInstance().getResponseFile();

        // When sName was never set, e.g. checkForNeededCertificates did not run, the server name
        // comes from the install location.
        if( sName == null )
        {
            sName = location.getServerName();
        }

        // First tries the database for the named server. On OS type 1 a failure retries with the
        // no-argument database, and only a second failure is logged; other OS types log and stop
        // after the first failure.
        NInPDB drnlsDat = new NInPDB( sName );
        iRet = drnlsDat.open();
        if( iRet != 0)
        {
            // on netware, try the alternate product database
            if( Util.getOStype() == 1 )
            {
                drnlsDat = new NInPDB();
                iRet = drnlsDat.open();
                if( iRet != 0)
                {
                    // The error code goes into the log message in hex.
                    params[0] = Integer.toHexString(iRet);
                    log.writeLogFile(this,
                                    1,
                                    1,
                                    3,
                                    msgFile.getMessage("FCLLicense.PDBOpenErr", params));
                    return;
                }
            }
            else
            {
                // real error, return
                params[0] = Integer.toHexString(iRet);
                log.writeLogFile(this,
                                1,
                                1,
                                3,
                                msgFile.getMessage("FCLLicense.PDBOpenErr", params) );
                return;
            }
        }

        // does the product already exist?
        if( drnlsDat.getProductInfo( "NLS" ) == 0 )
        {
            // it's already in there, just update the version
            drnlsDat.setProductVersion( msgFile.getMessage("FCLLicense.NLSProductVersion"));
        }
        else
        {
            // it's not there, so create it
            drnlsDat.setProductVersion( msgFile.getMessage("FCLLicense.NLSProductVersion"));
            // The description is written only when no NLS entry was found; the version is set in
            // both cases, so an existing entry keeps its description.
            drnlsDat.setProductDescription( msgFile.getMessage("FCLLicense.NLSProductDescription"));
        }

        // A write failure is logged, but the database is still closed below.
        iRet = drnlsDat.updateProductInfo();
        if( iRet != 0)
        {
            params[0] = Integer.toHexString(iRet);
            log.writeLogFile(this,
                    1,
                    1, 
                    3,
                    msgFile.getMessage("FCLLicense.PDBWriteErr", params) );
        }

        // A close failure is logged too, but with a different level argument than the open and
        // write errors.
        iRet = drnlsDat.close();
        if( iRet != 0)
        {
            params[0] = Integer.toHexString(iRet);
            log.writeLogFile(this,
                    1,
                    1, 
                    1,
                    msgFile.getMessage("FCLLicense.PDBCloseErr", params) );
        }

        return;
    }
    
    //----------------------------------------------------------------------------
    public void resetContextUI()
    {
        // Clears the shared static panels, so the next checkForNeededCertificates builds new ones
        // and adds them to the PanelManager again.
        ui = null;
        uiUAL = null;
    }
    
    /**
     * On OS type 1, sets userName and pswd the same way preInstallValidate builds its login; on
     * other types, or when either admin value is missing, they keep their earlier values.
     */
    public void setUserNameAndPassword( String sName, PropertiesMsgFile msgFile, InstallLog log )
    {
        if( Util.getOStype() != 1 )
        {
            return;
        }
        ResponseFile r = Driver.getInstance().getResponseFile();

        // build the admin user name and password from the response file
        String adminID = r.getString("NWI:NDS", "Admin Login Name");
        if(adminID == null || adminID.equals(""))
        {
            log.writeLogFile(this,
                                1,
                                1,
                                3,
                                msgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText") );
            // The message text comes from the mf field, not from the msgFile argument, so mf must
            // already be set by an earlier call.
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;
        }

        if(!adminID.startsWith("."))
        {
            adminID = new String( "." + adminID);
        }

        String adminContext = r.getString("NWI:NDS", "Admin Context");

        if(adminContext == null || adminContext.equals(""))
        {
            log.writeLogFile(this,
                                1,
                                1,
                                3,
                                msgFile.getMessage("FCLLicense.ResponseFileAdminIDErrorText") );
            DisplayErrorMessage(ADMIN_ID_NOT_FOUND, 0);
            return;	
        }

        if(!adminContext.startsWith("."))
        {
            adminContext = new String( "." + adminContext);
        }

        // Joined with the dots added above, e.g. admin and ou.o give .admin.ou.o.
        this.userName = new String( adminID.concat (adminContext) );

        this.pswd = r.getString("NWI:NDS", "Admin Password");

        // Same password fallback through CpData as in preInstallValidate.
        if (this.pswd == null)
        {
            this.pswd = CpData.getData ( CpData.getData ("adminID") );
        }
    }
 
}
