package com.novell.zenworks.desktop.inventory.snapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.fssnapins.FileSystem;
import com.novell.admin.ndssnapins.classes.shared.AttributeCreator;
import com.novell.admin.ndssnapins.classes.shared.AttributeModifier;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSObjectAttribute;
import com.novell.admin.ns.fs.FSRootObjectEntry;
import com.novell.admin.ns.fs.nw.NWFSRights;
import com.novell.admin.ns.fs.nw.TrusteeFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDateTimeDlg;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.invagent.InvPolicyEntry;
import com.novell.application.zenworks.services.dsobject.MultiValuedOctetString;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.zenworks.desktop.inventory.common.InvServiceInfo;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.InventoryServiceTypes;
import com.novell.zenworks.desktop.inventory.common.NTRights;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksButton;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksCheckBox;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksComboBox;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksImageIcon;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksLabel;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksPanel;
import com.novell.zenworks.desktop.inventory.snapins.UIUtilities.ZenWorksTextField;
import com.novell.zenworks.desktop.inventory.snapins.utility.SnapinUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * The page listens to its own controls; actionPerformed and itemStateChanged tell the controls
 * apart by comparing the event source with the control fields.
 */
public class InventoryServiceObjectPolicyPage extends AdminPage implements KeyListener, ActionListener ,ItemListener ,InventoryServiceTypes
{

	        /**
	         * Shared snapin bundle; only the layout gap numbers are read from it.
	         */
	        private             ResourceBundle	            props = null;

        /**
         * Default page text bundle, loaded unless the properties file names zfs.
         */
        private static final String RESOURCE_BUNDLE_NAME = "com.novell.zenworks.desktop.inventory.snapins.INV_SRV_OBJ_PolicyResources";
	        /**
	         * Page text bundle used instead of RESOURCE_BUNDLE_NAME when checkForZFS returns 2.
	         */
	        private static final String RESOURCE_BUNDLE_INDY = "com.novell.zenworks.desktop.inventory.snapins.INV_SRV_OBJ_PolicyResources_Indy";
        private       ResourceBundle  resources;
        /**
         * Error code handed to AdminError when a bundle cannot be loaded.
         */
        private static final int MISSING_RESOURCE = 0x1;
        /**
         * Separator text from the file-system snapin; it joins the tree name to object names for
         * lookups, prefixes relative paths and splits share names.
         */
        private String separator   = FileSystem.getString("KEY_SEPARATOR");
        /**
         * Name of the trustee attribute read and written on file-system objects by addTrustee,
         * deleteTrustee and modifyTrustee.
         */
        private static final String trusteeName = "Trustee";
        /**
         * Compared, ignoring case, with the os.name system property to detect a Windows 95
         * console, on which the NT scan path is shown but locked.
         */
        private static final String WIN95OS = "Windows 95";
        /**
         * Host Version values equal to either cluster string (after trimming) are treated as
         * NetWare by both host checks, like a blank version.
         */
        private static final String CLUSTER_STRING = "[DS]";
	        private static final String CLUSTER_NEW_STRING = "NWCS[DS]";

	        /**
	         * The four gap values are filled by layoutControls; only BORDER_COMP_GAP keeps the
	         * snapin bundle value, because INTER_COMP_GAP and INTER_PANL_GAP are overwritten with
	         * 6 and 8.
	         */
	        private        int     INTER_COMP_GAP;
	        int     INTER_COMP_INST;
        private        int     INTER_PANL_GAP;
        private        int     BORDER_COMP_GAP;

        /**
         * Names of the attributes on the inventory service object that this page reads and writes.
         */
        private static final String SCANDIRPATH		= "zeninvScanFilePath";
        private static final String DISABLESCAN		= "zeninvDisableScans";
        private static final String FULLSCAN			= "zeninvFullScan";
        private static final String SRVROLE			= "zeninvRole";
        private static final String CASCADETIME	    = "zeninvRollUpInitTime";
        private static final String BACKLINK			= "zeninvPolicyBacklinks";
        private static final String INV_HOST_SRV		= "zeninvHostServer";
        private static final int ForceFullScan		= -1;


	        private static final boolean DEBUG = true;

        /**
         * Names of the copies that saveData writes onto each linked policy object so that the
         * policy carries the service's scan path, disable-scan flag and full-scan counter.
         */
        private static final String SCANDIRPATHCPY		= "zeninvScanFilePathCopy";
        private static final String DISABLESCANCPY		= "zeninvDisableScansCopy";
        private static final String FULLSCANCPY			= "zeninvFullScanCopy";
        /**
         * Class names used to sort backlinked objects into workstation and server inventory
         * policies; other classes are skipped.
         */
        private static final String WKINVPOLICYCLASS		= "Workstation Inventory";
        private static final String SRVINVPOLICYCLASS		= "zeninvServerInventoryPolicy";
        /**
         * Attribute read from the host server object; its space-separated tokens decide NetWare,
         * NT or Linux handling.
         */
        private static final String NCPSRVVERSION = "Version";
	        /**
	         * Name of the octet stream on server policies into which saveData also writes the path
	         * and disable-scan copies.
	         */
	        private static final String GENERICPOLICY = "zenzfsGenericPolicy";
    //508 compliance
        private static final String RESOURCE_BUNDLE_NAME_508 =
                                "com.novell.zenworks.desktop.inventory.snapins.InventoryServiceObject_508_bundle";
        /**
         * Bundle with accessible names and descriptions for every control, loaded for every
         * install type.
         */
        private ResourceBundle resources_508;


        private ZenWorksComboBox  invServerRoleCB;
        /**
         * Each modified flag is set by a listener or dialog and cleared by saveData once its part
         * is written; saveData skips any part whose flag is false.
         */
        private    boolean	      	modifiedServerRoleCB = false;

        private NTextField             invScanDirPathTF;
        private    boolean			modifiedScanDirPathTF = false;
        private    boolean			modifiedDisableScanCHK = false;
        private    boolean			modifiedEnableFullScanCHK = false;

        private		   ZenWorksTextField invCascadeInitTimeTF;
        private    boolean			modifiedCascadeInitTimeTF = false;
        /**
         * Static, so it is shared by every instance of this page: while one browse or date dialog
         * is open, further clicks on either button are ignored.
         */
        private    static boolean		alreadyCalled = false;
        /**
         * When false, isValidRoleChange shows no message box; killActive resets it to true on
         * entry and sets it false after a role check passes, so the repeat check in saveData stays
         * silent.
         */
        private    boolean                 displayFlag = true;
        /**
         * True when checkForZFS returns 0 or 2, that is for every install type except zfd; it
         * turns on the server policy updates in saveData.
         */
        private    boolean                 isZFS = false;
        private		     int zfs = 0;

        private		   ZenWorksButton			invCascadeInitTimeBT;
        private ZenWorksButton              invScanDirBrowseBT;
        private ZenWorksCheckBox invDisableScanCHK;
        private ZenWorksCheckBox     invEnableFullScanCHK;
        private ZenWorksPanel      invScanDirPathPanel;
        private ZenWorksPanel      invDisableScanPanel;
        ZenWorksCheckBox	databaseCHK;
	        ZenWorksCheckBox workStationCHK;

	        /**
	         * Attribute handles cached by readData; null means the attribute is not on the object
	         * yet, and saveData then creates it instead of replacing its first value.
	         */
	        private NDSObjectAttribute invScanDirPathAttrib = null;
        private NDSObjectAttribute invServerRoleAttrib = null;
	        private NDSObjectAttribute invCascadeInitTimeAttrib  = null;
	        private NDSObjectAttribute invDisableScanAttrib  = null;
	        private NDSObjectAttribute invFullScanAttrib		 = null;
	        private NDSObjectAttribute backLinkAttrib				 = null;
	        /**
	         * Starts as the current time, then readData replaces it with the stored value or
	         * resets it to time zero; onButtonCascadeInitTime replaces it with the picked time and
	         * saveData writes it.
	         */
	        private Date			   cascadeTime			 = new Date();
	        /**
	         * Role value last read or written; stays -1 until readData finds a role, and is the
	         * baseline isValidRoleChange compares against.
	         */
	        private int				   prevRole						 = -1;
	        /**
	         * Unrooted volume name and separator-prefixed directory path, overwritten by
	         * changeNwTrusteeRights and deleteTrusteeForOldPath just before each file-system
	         * lookup.
	         */
	        private String volumeName;
        private String pathName;
        private String currentUserFDN;
        private ObjectEntry currentUser;
        private Rights[]  rights;
        private NDSNamespace ns;
      	private NDSNamespace ndsns;
		/**
		 * The "\\server" prefix of the first scan path seen; once set, browse selections and typed
		 * paths on another server are rejected with ERROR2.
		 */
		private String               scanDirServer = null;
		/**
		 * File-system namespace taken from the shell when the field is initialised, used to map
		 * volumes to file-system roots and back.
		 */
		private FSNamespace    fsns	= (FSNamespace) super.shell.getNamespaceSnapin( FSNamespace.name );
		private ObjectEntry oe;
		/**
		 * Directory or volume entry for the new scan path, set by the browse dialog or resolved in
		 * killActive; changeNwTrusteeRights grants rights on it.
		 */
		private ObjectEntry selectedScanPaths;
    /**
     * Set by readData from checkForNTServer and forced false for Linux hosts; selects the
     * share-based NT path handling over the trustee-based NetWare handling.
     */
    private boolean       isNTNdsServer = false;
    private boolean       isConsoleWIN95 = false;
	private boolean       canModify = false;
	/**
	 * Local path of the NT scan share; readData shows it after handing this page to
	 * nt.GetSharePath, changeNtTrusteeRights uses it as the fallback path and updates it after a
	 * successful rebuild.
	 */
	public  String        PathString = "";
	/**
	 * Scan path as stored in the directory attribute, kept apart from the field, whose text is a
	 * local path on NT hosts; saveData uses it to find the old trustee before replacing it.
	 */
	private String        ndsScanDirPath = "";
	private String        oldScanPath = "";
	/**
	 * Subdirectories that createScanDirs makes under the scan directory.
	 */
	public static final String DBDIR = "DBDir";
    public static final String ENTPUSHDIR = "EntPushDir";
    public static final String ENTMERGEDIR = "EntMergeDir";
	/**
	 * Results of getFullVolumeandDirectoryPath, read by changeNwTrusteeRights, killActive and
	 * deleteTrusteeForOldPath for their file-system lookups.
	 */
	private String fullVolumeContext;
	private String fullScanDirectoryPath;
    /**
     * Picks the text bundle by install type and loads the accessibility bundle; if either bundle
     * is missing an AdminError is thrown, naming RESOURCE_BUNDLE_NAME whichever one failed.
     */
    public InventoryServiceObjectPolicyPage( InitSnapinInfo info,
                               AdminPageSnapin pageSnapin,
                               NSObject obj )

    {
        super( info, pageSnapin, obj );

        setLayout( new BorderLayout( 3, 0 ) );
        props = SnapinUtility.getResourceBundle();
        // zfs is 1 for zfd, 2 for zfs and 0 when the properties file is missing or names neither;
        // only 1 turns isZFS off.
        zfs = checkForZFS();
        if( zfs == 0 || zfs == 2) {
            isZFS = true;
        } else {
            isZFS = false;
        }
        try
        {
            	if( zfs == 2)
        	    resources = ResourceBundle.getBundle( RESOURCE_BUNDLE_INDY,Locale.getDefault());
                else
                resources = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME ,Locale.getDefault());
            resources_508 = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME_508,
                    Locale.getDefault());
        }

        catch( MissingResourceException mre )
        {
            throw new AdminError( MISSING_RESOURCE, RESOURCE_BUNDLE_NAME );
        }
    }

    /**
     * Must run before readData: it sets oe and ns, which readData and the host checks dereference,
     * and canModify, which decides whether readData locks the controls.
     */
    protected void checkRights() throws SPIException
	{

	    // The namespace of the object entry is cast to NDSNamespace, so the page expects an object
	    // from the directory namespace.
	    oe = super.nsObj.getObjectEntry();
		ns = (NDSNamespace) oe.getObjectType().getNamespace();
        ndsns = ns;
        currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity( oe );
        currentUserFDN = ns.getUnrootedName( currentUser );

		// Rights come back for the attribute names from getHandledAttributeNames, in that order.
		rights =  ((AdminNamespace) ns).getPropertyEffectiveRights( oe, currentUser, getHandledAttributeNames() );
		// Only the first entry, the scan path attribute, decides write access; rights on the role,
		// disable-scan and full-scan attributes are not checked.
		canModify = rights[0].hasWriteRights();
    }


    /**
     * Builds three titled panels (role and roll-up time, scan path, scan flags) stacked in one
     * column; readData must run afterwards, as it fills these controls and may replace the path
     * field.
     */
    protected void layoutControls()
    {

        // The two gap values are read as integers from the snapin bundle; a missing or non-numeric
        // entry fails here.
        INTER_COMP_GAP = Integer.parseInt( props.getString( "INTER_COMP_GAP" ) );
		        INTER_COMP_INST = Integer.parseInt(props.getString( "INTER_COMP_INST" ));
        INTER_PANL_GAP = BORDER_COMP_GAP = INTER_COMP_GAP;
        // These overwrite the bundle values, leaving BORDER_COMP_GAP as the only gap taken from
        // the bundle.
        INTER_COMP_GAP = 6;
        INTER_PANL_GAP = 8;

        GridBagConstraints            gridBagConstraints = new GridBagConstraints();

        // Sets up the Server Role Panel
        ZenWorksPanel invServerRolePanel = new ZenWorksPanel( new GridBagLayout(),
                resources_508.getString("INV_ACC_ROLE_PANEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_DESCRIPTION"));
        TitledBorder                      serverRoleBorder = new TitledBorder( resources.getString( "INV_SRV_ROLE_TITLE" ) );
        invServerRolePanel.setBorder( serverRoleBorder );

        ZenWorksLabel                 invServerRoleLBL = new ZenWorksLabel(resources_508.getString("INV_ACC_ROLE_PANEL_ROLE_LABEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_ROLE_LABEL_DESCRIPTION"));
        // The combo box lists the basic role names from InvServiceInfo; its selected index is what
        // getRoleForName later combines with the two checkboxes.
        invServerRoleCB  = new ZenWorksComboBox( InvServiceInfo.getRoleNames() ,
                resources_508.getString("INV_ACC_ROLE_PANEL_ROLE_CB_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_ROLE_CB_DESCRIPTION")){
            // Measures the preferred size with every item selected in turn and keeps the widest,
            // then restores the selection, so the box is always as wide as its longest entry
            // instead of resizing when the selection changes.
            public Dimension getPreferredSize()
            {
                // To stop combobox polulated by text items to jump to another text item
                int i;
                Dimension d = super.getPreferredSize();
                String selected = (String) getSelectedItem();
                for ( i = 0; i < getItemCount(); i++ )
                {
                    setSelectedItem(  getItemAt(i) );
                    Dimension dim = super.getPreferredSize();
                    if ( dim.width > d.width )
                        d = dim;
                }
                setSelectedItem( selected );
                return d;
            }
        };
        Loc.setText( invServerRoleLBL, invServerRoleCB, resources.getString( "INV_SRV_ROLE_LBL" ) );

        // A heavyweight popup is needed so the list is drawn above heavyweight components that may
        // share the window.
        invServerRoleCB.setLightWeightPopupEnabled(false);

        ZenWorksLabel                 invCascadeInitTimeLBL = new ZenWorksLabel( resources_508.getString("INV_ACC_ROLE_PANEL_TIME_LABEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_LABEL_DESCRIPTION"));
        invCascadeInitTimeTF = new ZenWorksTextField( resources_508.getString("INV_ACC_ROLE_PANEL_TIME_LABEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_LABEL_DESCRIPTION"));
        Loc.setText( invCascadeInitTimeLBL, invCascadeInitTimeTF, resources.getString( "TIME_LBL" ) );
        // The time field is read-only; it changes only through the date dialog, which keeps
        // cascadeTime and the shown text in step.
        invCascadeInitTimeTF.setText( formatDateToLocale( cascadeTime ) );
        invCascadeInitTimeTF.setEditable( false );

        // The icon carries a description so that screen readers can pick it up.
        ZenWorksImageIcon zenWorksIcon = new ZenWorksImageIcon(uicommon.getCachedImage("DateTime.gif"),
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_BROWSE_ICON_DESCRIPTION"));
        invCascadeInitTimeBT = new ZenWorksButton( zenWorksIcon,
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_DESCRIPTION"));
        Loc.setText( invCascadeInitTimeBT, resources.getString( "INV_ACC_ROLE_PANEL_TIME_BROWSE_LABEL_NAME" ) );


        // Grid of the role panel: row 0 holds label, combo and database checkbox, row 1 the
        // workstation checkbox under it in column 2, row 2 the time label, field and dialog
        // button.
        SnapinUtility.addComponent( invServerRolePanel, invServerRoleLBL, new GridBagConstraints(), 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, BORDER_COMP_GAP, 0, INTER_COMP_GAP ) );
        SnapinUtility.addComponent( invServerRolePanel, invServerRoleCB, new GridBagConstraints(), 1, 0, 1, 1, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, INTER_COMP_GAP, 0, BORDER_COMP_GAP ) );
        databaseCHK = new ZenWorksCheckBox( resources_508.getString("INV_ACC_ROLE_PANEL_DB_LABEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_DB_LABEL_DESCRIPTION"));
        Loc.setText( databaseCHK, resources.getString( "DATABASE_CHK_STRING" ) );

        SnapinUtility.addComponent( invServerRolePanel, databaseCHK, new GridBagConstraints(), 2, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, new Insets( BORDER_COMP_GAP, BORDER_COMP_GAP, 0, 0 ) );
        workStationCHK = new ZenWorksCheckBox( resources_508.getString("INV_ACC_ROLE_PANEL_WKS_LABEL_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_WKS_LABEL_DESCRIPTION"));
        Loc.setText( workStationCHK, resources.getString( "WORKSTATION_CHK_STRING" ) );

        SnapinUtility.addComponent( invServerRolePanel, workStationCHK, new GridBagConstraints(), 2, 1, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, new Insets( 0, BORDER_COMP_GAP, INTER_COMP_GAP, 0 ) );

        SnapinUtility.addComponent( invServerRolePanel, invCascadeInitTimeLBL, new GridBagConstraints(), 0, 2, 1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( INTER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
        SnapinUtility.addComponent( invServerRolePanel, invCascadeInitTimeTF, new GridBagConstraints(), 1, 2, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, new Insets( INTER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
        SnapinUtility.addComponent( invServerRolePanel, invCascadeInitTimeBT, new GridBagConstraints(), 2, 2, 1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( INTER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP ) );

        // Sets up the ScanDir Panel
        invScanDirPathPanel = new ZenWorksPanel(new GridBagLayout(),
                resources_508.getString("INV_ACC_SCANDIR_PANEL_NAME"),
                resources_508.getString("INV_ACC_SCANDIR_PANEL_DESCRIPTION"));
        TitledBorder                      scanDirPathBorder = new TitledBorder( resources.getString( "SCAN_DIR_TITLE" ) );
        invScanDirPathPanel.setBorder( scanDirPathBorder );

        ZenWorksLabel                 invScanDirPathLBL = new ZenWorksLabel( resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_LABEL"),
                resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_DESCRIPTION"));
        // The path field starts read-only, so on NetWare hosts the path can only be set through
        // the browse dialog; chanegUIForNT replaces it with an editable field.
        invScanDirPathTF = new NJTextField();
        ((NJTextField) invScanDirPathTF).getAccessibleContext().setAccessibleName(resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_NAME"));
        ((NJTextField) invScanDirPathTF).getAccessibleContext().setAccessibleDescription(resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_DESCRIPTION"));
        ((JTextComponent) invScanDirPathTF).setEditable( false );

        Loc.setText( invScanDirPathLBL, invScanDirPathTF, resources.getString( "SCAN_DIR_LBL" ) );

        // The icon carries a description so that screen readers can pick it up.
        ZenWorksImageIcon browserWorksIcon = new ZenWorksImageIcon(uicommon.getCachedImage("Browser.gif"),
                resources_508.getString("INV_ACC_ROLE_PANEL_TIME_BROWSE_ICON_DESCRIPTION"));

        invScanDirBrowseBT = new ZenWorksButton( browserWorksIcon ,
                resources_508.getString("INV_ACC_ROLE_PANEL_BROWSE_BUTTON_NAME"),
                resources_508.getString("INV_ACC_ROLE_PANEL_BROWSE_BUTTON_DESCRIPTION"));
        Loc.setText( invScanDirBrowseBT, resources.getString( "INV_ACC_ROLE_PANEL_BROWSE_BUTTON_LABEL" ) );

        SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathLBL, new GridBagConstraints(), 0, 0, 1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
        // RELATIVE width lets the field take the middle cells while the browse button, given
        // REMAINDER, ends the row.
        SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathTF, new GridBagConstraints(), 1, 0, GridBagConstraints.RELATIVE, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
        SnapinUtility.addComponent( invScanDirPathPanel, invScanDirBrowseBT, new GridBagConstraints(), GridBagConstraints.RELATIVE, 0, GridBagConstraints.REMAINDER, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP ) );

        // Sets up the FullScan Panel
        invDisableScanPanel = new ZenWorksPanel(new GridBagLayout(),
                resources_508.getString("INV_ACC_DISABLE_PANEL_NAME"),
                resources_508.getString("INV_ACC_DISABLE_PANEL_DESCRIPTION"));
        TitledBorder                      invDisableScanBorder = new TitledBorder( resources.getString( "FULL_SCAN_TITLE" ) );
        invDisableScanPanel.setBorder( invDisableScanBorder );

        invDisableScanCHK = new ZenWorksCheckBox( resources_508.getString("INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_NAME"),
                resources_508.getString("INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_DESCRIPTION"));
        invEnableFullScanCHK = new ZenWorksCheckBox( resources_508.getString("INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_NAME"),
                resources_508.getString("INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_DESCRIPTION"));

        Loc.setText( invDisableScanCHK, resources.getString( "FULL_SCAN_CHK1" ) );
        Loc.setText( invEnableFullScanCHK, resources.getString( "FULL_SCAN_CHK2" ) );
        // The full-scan box starts disabled and unchecked; updateFullScanCHK and actionPerformed
        // enable it only while the other box is checked. That other box is checked when scans are
        // on: readData and saveData store the inverse of its state in the disable-scan attribute.
        invEnableFullScanCHK.setEnabled( false );
        invEnableFullScanCHK.setSelected( false );

        SnapinUtility.addComponent( invDisableScanPanel, invDisableScanCHK, new GridBagConstraints(), 0, 0, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( INTER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP ) );
        SnapinUtility.addComponent( invDisableScanPanel, invEnableFullScanCHK, new GridBagConstraints(), 1, 1 , 1, 1 , 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, new Insets( BORDER_COMP_GAP, INTER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );

        // Add the panels to the property page
        ZenWorksPanel                 panelGroupBy = new ZenWorksPanel( new GridBagLayout(),
                resources_508.getString("INV_ACC_MAIN_PANEL"),
                resources_508.getString("INV_ACC_MAIN_PANEL_DESCRIPTION"));

        // The same constraints object is passed for all three panels; each call supplies every
        // position and size value, so nothing carries over between them.
        SnapinUtility.addComponent( panelGroupBy, invServerRolePanel, gridBagConstraints, 0, 0, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, new Insets( INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP ) );
        SnapinUtility.addComponent( panelGroupBy, invScanDirPathPanel, gridBagConstraints, 0, 1, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, new Insets( INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP ) );
        SnapinUtility.addComponent( panelGroupBy, invDisableScanPanel, gridBagConstraints, 0, 2, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, new Insets( INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP, INTER_PANL_GAP ) );

        // Replaces the BorderLayout set in the constructor so the combined panel sits in the
        // top-left cell.
        setLayout( new GridBagLayout() );
        SnapinUtility.addComponent( this, panelGroupBy, gridBagConstraints, 0, 0, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, new Insets( 1, 1, 1, 1 ) );


        // For the zfs install the full-scan box is taken off the panel; the control still exists,
        // and readData and saveData keep using it.
        if (zfs == 2) {
            invDisableScanPanel.remove( invEnableFullScanCHK );
        }


    }

    /**
     * Reads INSVER (or insver when INSVER is absent) from /Query.properties on the class path:
     * "zfd" in any case gives 1, "zfs" gives 2, anything else or no key gives 0.
     */
    private int checkForZFS()
    {

        int zfsFlag = 0;
        InputStream in = null;
        in = InventoryServiceObjectPolicyPage.class.getResourceAsStream("/Query.properties");
        Properties properties = new Properties();
            try
            {
                // When the resource is missing the stream is null and Properties.load throws; the
                // catch then returns 0, the same as an unknown install type.
                properties.load( in );
            }
            catch ( Exception e )
            {
                System.out.println("Query.properties is not found");
                return zfsFlag;
            }
            finally
            {
                try
                {
                    if( in != null )
                        in.close();
                }
                catch ( Exception ce )
                {
                }
            }

        String insVer = properties.getProperty( "INSVER" );
        if( insVer == null ) {
          insVer = properties.getProperty( "insver" );
      }
        // Both comparisons ignore case, so "ZFS" and "zfs" give the same result.
        if( insVer != null && (insVer.equalsIgnoreCase("zfd"))) {
            zfsFlag = 1;
        } else if ( insVer != null && (insVer.equalsIgnoreCase("zfs"))) {
            zfsFlag = 2;
        }


        return zfsFlag;


    }

    /**
     * Rebuilds the path panel for NT hosts with an editable field and no browse button, so the
     * path is typed as a local path; readData calls it before it sets the field text and attaches
     * the key listener, because the old field is dropped here.
     */
    private void chanegUIForNT()
    {
        // removeAll also removes the browse button, which is not added back.
        invScanDirPathPanel.removeAll();

        ZenWorksLabel                 invScanDirPathLBL = new ZenWorksLabel( resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_LABEL"),
                resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_DESCRIPTION"));
        // The new field gets no accessible name or description, unlike the one built in
        // layoutControls.
        invScanDirPathTF = new NJTextField();
        ((JTextComponent) invScanDirPathTF).setEditable( true );
        Loc.setText( invScanDirPathLBL, invScanDirPathTF, resources.getString( "SCAN_DIR_LBL" ) );

        SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathLBL, new GridBagConstraints(), 0, 0, 1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
        SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathTF, new GridBagConstraints(), 1, 0, GridBagConstraints.RELATIVE, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, 0, BORDER_COMP_GAP, BORDER_COMP_GAP ) );

    }

    /**
     * Decides whether the host server named in the first value of the host server attribute runs
     * Linux: the server object is looked up under the tree root, and its Version value is split on
     * whitespace; a token starting with "NDS/Unix" gives true. No host attribute, no value or no
     * server object gives false.
     */
    private boolean checkForLinuxServer()
    {

    	// Reads oe, which checkRights sets, so this must run after checkRights.
    	NDSObjectAttribute hostSrvObjAttr= (NDSObjectAttribute) super.nsObj.getAttribute( INV_HOST_SRV );
    	String hostServer = null;
		String treename=oe.getRoot().getName();
		ObjectEntry serverObjEntry=null;
    	boolean isLinux=false;
    	try{

        if(hostSrvObjAttr!=null)
    	{
            Enumeration values = hostSrvObjAttr.getValueComponents();
            if(values.hasMoreElements())
            {
                hostServer = ( ( StringValue ) values.nextElement() ).getValue();
            }

		if(hostServer!=null)
		{
			// Object names are built as tree name, separator, then the stored host server name.
			serverObjEntry=((AdminNamespace)ns).getObjectEntry(treename+separator+hostServer);
		}
    	}

		if(serverObjEntry!=null)
		{
			NSObject serverObj=((AdminNamespace)ns).getDetails( serverObjEntry );
			String ncpVersion=null;
			NDSObjectAttribute versionAttr=((NDSObjectAttribute)serverObj.getAttribute( NCPSRVVERSION));
	            Enumeration versionVals = versionAttr.getValueComponents();
	            if(versionVals.hasMoreElements())
	            {
        	        ncpVersion= ( ( StringValue ) versionVals.nextElement() ).getValue();
            	    System.out.println("[Version] "+ ncpVersion);

        	    }

			// A blank version or one equal to a cluster marker is treated as NetWare, so the Linux
			// result is false.
			if(ncpVersion!=null && ncpVersion.trim().length()!=0 && !ncpVersion.trim().equals(CLUSTER_STRING) && !ncpVersion.trim().equals(CLUSTER_NEW_STRING))
			{
				StringTokenizer st=new StringTokenizer(ncpVersion);


				while(st.hasMoreTokens())
				{
					// For a version such as "x NDS/Unix y" the second token matches and the loop
					// stops.
					if((st.nextToken()).startsWith("NDS/Unix"))
					{
						isLinux=true;
						break;
					}
				}
			}
			else
			{
				isLinux=false;
				System.out.println("Version is blank or [DS] or NWCS[DS]  Setting it to NetWare "+ncpVersion);

			}

		}
    	}catch(SPIException e){
                // A lookup failure shows the error box and the method returns false.
                new NSPIExceptionMsgBox(super.shell, e).setVisible(true);
                fixFocus();
	    }

		return isLinux;

    }

    /**
     * Rebuilds the path panel for Linux hosts: a read-only field and no browse button, so the path
     * there cannot be changed on this page; readData fills the new field with the stored path
     * right after.
     */
    private void changeUIForLinux()
    {
	invScanDirPathPanel.removeAll();

	ZenWorksLabel                 invScanDirPathLBL = new ZenWorksLabel( resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_LABEL"),
		resources_508.getString("INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_DESCRIPTION"));

	// As in chanegUIForNT, the replacement field carries no accessible name or description.
	invScanDirPathTF = new NJTextField();
	((JTextComponent) invScanDirPathTF).setEditable( false );
	Loc.setText( invScanDirPathLBL, invScanDirPathTF, resources.getString( "SCAN_DIR_LBL" ) );

	SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathLBL, new GridBagConstraints(), 0, 0, 1, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, BORDER_COMP_GAP, BORDER_COMP_GAP, INTER_COMP_GAP ) );
	SnapinUtility.addComponent( invScanDirPathPanel, invScanDirPathTF, new GridBagConstraints(), 1, 0, GridBagConstraints.RELATIVE, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, new Insets( BORDER_COMP_GAP, 0, BORDER_COMP_GAP, BORDER_COMP_GAP ) );
    }

    /**
     * Appends, in memory only, a trustee entry for the given name with Read and Search rights to
     * the object's Trustee attribute; the caller must update the object through the file-system
     * namespace for it to take effect.
     */
    private void addTrustee( NSObject trusteeNSObj, String serverName )
    {
        try
        {
            // Rights start from an empty mask, so the entry gets exactly Read and Search.
            NWFSRights            fsRights = new NWFSRights( 0 );

            fsRights.setReadRights( true );
            fsRights.setSearchRights(  true );
        		ValueList loggedOnUser = TrusteeFacade.createValueList( serverName, fsRights.getPrivileges() );

            FSObjectAttribute trusteeAttribute = ( FSObjectAttribute ) trusteeNSObj.getAttribute( trusteeName );

			 	// Errors from building or adding the entry are shown as a message box and not
			 	// passed back, so callers cannot tell that the add failed.
			 	trusteeAttribute.addComponent( loggedOnUser );
        }
        catch( IncompatibleComponentException e )
        {
            new NMsgBox( super.propertyBook.getComponent(),
                         FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                         FileSystem.getString( "KEY_FS_ADD_TRUSTEE_ERROR" ),
                         3 ).setVisible( true );
            fixFocus();
        }
    		catch( NamespaceException ne )
    		{
    		        new NMsgBox( super.propertyBook.getComponent(),
    		                     FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
    		                     FileSystem.getString( "KEY_FS_ADD_TRUSTEE_ERROR" ),
    		                     3 ).setVisible( true );
                fixFocus();
    		}
    }

	/**
	 * Removes, in memory, the first trustee entry whose name matches ignoring case and stops; with
	 * no match the attribute is left as it was.
	 */
	private void deleteTrustee( NSObject trusteeNSObj, String serverName )
	{
    	try
    	{
    		FSObjectAttribute trusteeAttribute = ( FSObjectAttribute ) trusteeNSObj.getAttribute( trusteeName );

    		Enumeration existingTrustees = trusteeAttribute.getValueComponents();
    		ValueComponent trustee = null;

    		System.out.println("deleteTrustee: this fn is called with User= :"+serverName);
    		//Checks to see if the user is already listed in the trustee list
    		while(existingTrustees.hasMoreElements())
    		{
    			trustee = ( ValueComponent ) existingTrustees.nextElement();
    			TrusteeFacade trusteeFacade = new TrusteeFacade( ( ValueList ) trustee );
    			System.out.println("deleteTrustee: Faced Name = "+trusteeFacade.getName());
    			// Names are compared ignoring case, so "ROOT.TREE" and "root.tree" count as the
    			// same trustee.
    			if( trusteeFacade.getName().equalsIgnoreCase(serverName))
    			{
    				System.out.println("deleteTrustee: "+serverName+" is found and replaced");
    				trusteeAttribute.removeComponent( trustee );
    				return;
    			}
    		}

    	}
        catch( IncompatibleComponentException e )
        {
            new NMsgBox( super.propertyBook.getComponent(),
                         FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                         FileSystem.getString( "KEY_FS_DELETE_TRUSTEE_ERROR" ),
                         3 ).setVisible( true );
            fixFocus();
        }

	}

	/**
	 * Sets the named trustee's rights to exactly fsRights, adding the trustee first if it is
	 * missing; changes stay in memory until the caller updates the object.
	 */
	private void modifyTrustee( NSObject trusteeNSObj, NWFSRights fsRights, String serverName )
	{
    	try
    	{
    		FSObjectAttribute trusteeAttribute = ( FSObjectAttribute ) trusteeNSObj.getAttribute( trusteeName );

    		Enumeration existingTrustees = trusteeAttribute.getValueComponents();
    		ValueComponent trustee = null;
    		boolean matchModifyFound = false;

    		while(existingTrustees.hasMoreElements()){
    			trustee = ( ValueComponent ) existingTrustees.nextElement();
    			TrusteeFacade trusteeFacade = new TrusteeFacade( ( ValueList ) trustee );
    			// The loop stops at the first case-insensitive match, leaving trustee pointing at
    			// that entry for the replace below.
    			if( trusteeFacade.getName().equalsIgnoreCase(serverName) ){
    				matchModifyFound = true;
    				break;
    			}
    		}
    		// Missing trustee: add it with Read and Search, re-read the attribute, and call this
    		// method again once the new entry is found; that second call takes the replace branch,
    		// so the final rights are fsRights and not Read and Search. If the add failed, the
    		// entry is not found and there is no second call.
    		if( !matchModifyFound ){
    			addTrustee( trusteeNSObj, serverName );
    			existingTrustees = ( ( FSObjectAttribute ) trusteeNSObj.getAttribute( trusteeName ) ).getValueComponents();
    			while( existingTrustees.hasMoreElements() ){
    				TrusteeFacade addedFacade = new TrusteeFacade( ( ValueList ) existingTrustees.nextElement() );
    				if( addedFacade.getName().equalsIgnoreCase(serverName) ){
    					modifyTrustee(trusteeNSObj, fsRights, serverName);
    					break;
    				}
    			}
    		}
    		else{
    			TrusteeFacade trusteeFacade = new TrusteeFacade( ( ValueList ) trustee );
    			// The whole entry is replaced with one carrying the new rights, so earlier rights
    			// of this trustee are dropped, not merged.
    			trusteeFacade.setRights( fsRights.getPrivileges() );
    			trusteeAttribute.replaceComponent( trustee, ( ( ValueListFacade ) trusteeFacade ).getValueList() );
    		}
    	}
        catch( IncompatibleComponentException e )
        {
            new NMsgBox( super.propertyBook.getComponent(),
                         FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
                         FileSystem.getString( "KEY_FS_MODIFY_TRUSTEE_ERROR" ),
                         3 ).setVisible( true );
            fixFocus();
        }
		catch( NamespaceException ne )
		{
		        new NMsgBox( super.propertyBook.getComponent(),
		                     FileSystem.getString( "KEY_TRUSTEE_FS_TITLE" ),
		                     FileSystem.getString( "KEY_FS_MODIFY_TRUSTEE_ERROR" ),
		                     3 ).setVisible( true );
                    fixFocus();
		}

	}

    private String getFullFileName()
    {
        return getFullFileName( volumeName, pathName );
    }
    /**
     * Get the full file name for a physical file system object.
     */
    private String getFullFileName( String volumeName, String pathName )
    {
        // Looks up the volume object under the tree root, maps it to its file-system root name and
        // appends the path with a leading separator added when absent; a lookup failure shows the
        // error box and returns null.
        String result = null;
        try
        {
        	int selectIndex = 5;

            if( selectIndex != -1 )
            {
                ObjectEntry volumeEntry =
                    ( ( AdminNamespace )ndsns ).getObjectEntry(
                    super.nsObj.getObjectEntry().getRoot().getName() +
                    separator + volumeName );
                // The mapped root name is the prefix of the result, with the path appended
                // unchanged apart from the leading separator.
                String volumeType = fsns.mapVolumeToRootName( volumeEntry );
				System.out.println("voulme name = " + volumeType);

                String rpn = pathName;
                if( !rpn.startsWith( separator ) )
                {
                    rpn = separator + rpn;
                }
                result = volumeType + rpn;
            }
        }
        catch( SPIException e )
        {
            new NSPIExceptionMsgBox( super.shell, e ).setVisible( true );
            fixFocus();
        }

        return result;
	}


    /**
     * Gives the tree root Add rights on the selected scan directory.
     */
    private boolean changeNwTrusteeRights()
    {
        // Grants the tree root Add rights on the directory or volume in selectedScanPaths and
        // writes them; returns false when nothing is selected, on a lookup error or when the
        // update is vetoed.
        ObjectEntry validatedObjOE = null;
        ObjectEntry fsObjOE = null;


        if ( (validatedObjOE = selectedScanPaths) != null )
        {
        try
        {
            // A file-system entry is a directory: it is re-found from its full name through
            // getFullVolumeandDirectoryPath, and its federation volume and full directory path
            // give volumeName and pathName. Any other entry is a volume object, and its root is
            // used.
            if ( selectedScanPaths.getObjectType().getNamespace() instanceof FSNamespace )
            {

				// The selection's full name must be of the form server/volume/path; the volume
				// object is then looked up as server_volume in the service object's container.
				getFullVolumeandDirectoryPath(selectedScanPaths.getFullName(),super.nsObj.getObjectEntry().getFullName() );
                ObjectEntry volumeObjEntry =
				((AdminNamespace) ndsns).getObjectEntry(fullVolumeContext);
                FSRootObjectEntry rootOE = fsns.getFSRootOE(volumeObjEntry);
                fsObjOE = ((AdminNamespace) fsns).getObjectEntry( rootOE, fullScanDirectoryPath);
				ObjectEntry validatedVolumeOE = fsns.getFederationObjectEntry(fsObjOE);
				// pathName gets a leading separator so the second lookup below starts at the
				// volume root.
				pathName = separator + fsns.getFullDirectoryPath(fsObjOE);
		    	volumeName = ndsns.getUnrootedName(validatedVolumeOE);

			System.out.println("***********Volume Name "+volumeName);

    		}
        	else   // Novell File System, server volume object
			{
        		// A bare volume selection means the volume root, so the path is just the
        		// separator.
        		pathName = separator;
    	    	volumeName = ndsns.getUnrootedName( validatedObjOE );
			}

			// The entry is resolved again from volumeName and pathName so that both branches end
			// at one file-system object whose details can be edited.
			ObjectEntry volumeObjEntry = ((AdminNamespace) ndsns).getObjectEntry(volumeName);
			FSRootObjectEntry rootOE = fsns.getFSRootOE(volumeObjEntry);
			fsObjOE = ((AdminNamespace) fsns).getObjectEntry( rootOE, pathName);
			NSObject scanFSNSObj = ((AdminNamespace) fsns).getDetails( fsObjOE );
            // The object named "[ROOT]" under the tree name is looked up; its unrooted name is the
            // trustee that receives the rights.
            ObjectEntry treeObj = ((AdminNamespace) ndsns).getObjectEntry( super.nsObj.getObjectEntry().getRoot().getName() + separator + "[ROOT]" );
            String rootUn = ndsns.getUnrootedName( treeObj );
            NWFSRights fsRights = new NWFSRights(0);
            fsRights.setAddRights( true);
            // Only Add is set, and modifyTrustee replaces any existing entry for the tree root, so
            // its old rights on this directory are dropped.
            modifyTrustee(scanFSNSObj, fsRights , rootUn);
             try
			{
			    ((AdminNamespace) fsns).update( scanFSNSObj);
			    // Returns true only once the file-system update has gone through.
			    return true;
			}
			catch ( SnapinVetoException e )
		{
			// A veto of the update shows ERROR1 and returns false; the trustee change is not
			// written.
			new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR1" ),3 ).setVisible( true );
			fixFocus();
			return false;
		}

		}
        catch ( SPIException e )
        {
		new NSPIExceptionMsgBox(super.shell, e).setVisible( true );
	        fixFocus();
		return false;
        }


}
// Reached only when no scan path was selected.
return false;
}


    /**
     * Moves the NT ScanDir share to the local path typed in the field: the old share is deleted,
     * the share is created on the new path, the stored UNC path gets the share name appended when
     * needed, the three subdirectories are made through the share, and the share is re-created
     * with the second rights value. Each failure shows a message box and returns false.
     */
    private boolean changeNtTrusteeRights()
    {

		// PathString still holds the path of the share from before this edit; oldPath copies it
		// for the fallback below.
		String    path = PathString;
   	    String shareName = "ScanDir";
		// The server comes from the stored UNC path, not the field: for "\\SRV\ScanDir"
		// getServerNameFromScanPath gives "\\SRV" and dropping the two leading backslashes leaves
		// "SRV".
		String server = getServerNameFromScanPath(ndsScanDirPath);
       	String server_name = server.substring(2, server.length() );
		NTRights nt = new NTRights();

     	// A result of 1 means the share is present and is deleted first; the share name is always
     	// ScanDir whatever the stored path ends with.
     	int share_exists = nt.IsShareExists(server_name,shareName);
       	System.out.println("ChangeNT(): IsShareExists :"+ share_exists );
		String oldPath = new String(PathString);

     	if( share_exists == 1 )
		{
            	if( nt.DeleteShare( server_name, shareName ) != 1 )
            	{
			new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR8" ),3 ).setVisible( true );
			fixFocus();
                	System.out.println("Could not delete the share name Possibly you are not admin");
                	return false;
		}
	}

        	int rights_assigned;
		// The typed path is read again here because the key listener only flags changes; the field
		// holds a local path on the host such as "C:\scan".
		path = ((JTextComponent)invScanDirPathTF).getText();
		int len = path.length();
		// One trailing backslash is stripped and the field is updated to match, so "C:\scan\"
		// becomes "C:\scan"; a single-character path is left alone.
		if( len > 1 && new StringBuffer(path).charAt(len-1) == '\\' )
		{
				System.out.println("ChangeNT(): This  path has slash at the end");
				path = path.substring(0, len-1);
				System.out.println("ChangeNT(): Path Without Slash=  " + path);
                ((JTextComponent)invScanDirPathTF).setText(path);
		}
		else
		{
			System.out.println("ChangeNT(): This  path does not have slash at the end");
		}
		System.out.println("ChangeNT(): server, path, shareName=  " + server_name  + "," +  path + "," + shareName);
		// The share is first created with rights value 8; the value is only passed through to
		// NTRights.
		rights_assigned = nt.CreateShare(
 					server_name, 			  //Server Name
					path,                 	  //local path
 					shareName ,               //Sharename to associate with the local path
					8);		          //rights to assign

		System.out.println("ChangeNT(): rights_assigned:"+ rights_assigned);
		// On failure the share is re-created on the old path with rights value 3, the outcome
		// picks ERROR9 or ERROR101, and the stored attribute is pointed at the share or at the
		// bare server so that it matches what exists.
		if( rights_assigned != 1 )
		{
			/* Recreate the share on the old path */
			int share_created = nt.CreateShare(server_name, oldPath, shareName, 3);
			// The message depends on whether the share on the old path could be restored, not on
			// why the new path failed.
			String message="";
			if( share_created == 1 )
				message = resources.getString( "ERROR9" );
			else
				message = resources.getString( "ERROR101" );
			new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),message,3 ).setVisible( true );
			fixFocus();

			// Fallback value "\\SRV\" names only the server; isShareNamePresent reports false for
			// it, so a later successful save appends the share name.
			String back_to_old_path =  "\\\\"+server_name+"\\";
			// The old share is back, so the attribute is set to "\\SRV\ScanDir" and ndsScanDirPath
			// follows it.
			if( share_created == 1 )
			{
					back_to_old_path =  "\\\\" + server_name + "\\" + shareName;
					System.out.println("ISO: Setting back the oldPath since user specified scanpath did not exist");
					System.out.println("ISO: Setting zenInvScanFilePath to" + back_to_old_path);
					changePathAttribute(back_to_old_path);
					ndsScanDirPath = back_to_old_path;
			}
			else
			{
					System.out.println("ISO: Not Setting back the oldPath since user does not have sufficient rights");
					changePathAttribute(back_to_old_path);
					ndsScanDirPath = back_to_old_path;
			}
			return false;
		}


		/* if the stored scan path does not end with a share name, append the share name */
		if( !isShareNamePresent( ndsScanDirPath ) )
		{
				// Example: a stored "\\SRV\" becomes "\\SRV\ScanDir", both in ndsScanDirPath and
				// in the attribute.
				String append_share = ndsScanDirPath.concat(shareName);
				ndsScanDirPath = append_share;
		        changePathAttribute(append_share);

		}

		/* Create the DBDir, EntPushDir and EntMergeDir directories */
		System.out.println( "Path = " + File.separator + File.separator + server_name+File.separator+shareName);
		System.out.println("[Chris] - SP1 Creating the Directories");

 		// The UNC path is built with File.separator, so it reads "\\SRV\ScanDir" only when the
 		// console runs on Windows.
 		createScanDirs(File.separator + File.separator + server_name+File.separator+shareName);
		System.out.println("ChangeNT(): Dirs created successfully");


		/* Recreate the share with change rights */
            int del_share = nt.DeleteShare( server_name, shareName);
            // The share must be deleted again before it can be re-created with the other rights
            // value; failure shows ERROR8 and leaves the share on the new path with its first
            // rights.
            System.out.println("ChangeNT(): DeleteShare " + del_share + ":" + server_name+":"+shareName);
            if( del_share != 1 )
            {
		    new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR8" ),3 ).setVisible( true );
			fixFocus();
                    System.out.println("Could not delete the share name Possibly you are not admin");
                    return false;
            }
               System.out.println("ChangeNT(): Share deleted successfully");

			// Same server, path and share name as before, now with rights value 3.
			rights_assigned = nt.CreateShare(
 			server_name, 			  //Server Name
			path,                 	  //local path
 			shareName ,       //Sharename to associate with the local path
			3 );		  //rights to assign

	       // This failure message is a literal string, not taken from the bundle.
	       if( rights_assigned != 1 )
		   {
	    	    new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),"could not create the special access right",3 ).setVisible( true );
				fixFocus();
        	    	return false;
		   }

	       System.out.println("ChangeNT(): Share created successfully");
			// PathString now records the new local path as the fallback for the next change.
			PathString = path;
               return true;
  }

    /**
     * Formats with a fixed pattern: full month name, two-digit day, four-digit year, 12-hour time
     * and the AM/PM marker, with month names in the default locale; readData,
     * onButtonCascadeInitTime and layoutControls all use it so the field text matches.
     */
    private String formatDateToLocale( Date date )
    {
        SimpleDateFormat df = new SimpleDateFormat( "MMMM dd, yyyy hh:mm aa" );
        return( df.format( date ) );
    }

	 /**
     *  Displays the ObjectEntrySelector whenever user clicks on browse button
     */
    private void onButtonScanDirBrowse()
    {
        // Filter names for the selector: only Directory and Volume objects are offered.
        String[] str = new String[2];
        ObjectEntrySelector sp = null;

        str[0] = "Directory";
	    str[1] = "Volume";
	

        // The selector opens at the service object when it is a container, else at its parent.
        ObjectEntry selectedOE = super.nsObj.getObjectEntry();
        ObjectEntry parent = selectedOE;
        if( !selectedOE.getObjectType().isContainer() )
            parent = selectedOE.getParent();

        // Display the ObjectEntrySelector as federation; show volumes; default to selected OE
        sp = new ObjectEntrySelector( super.parentFrame, parent );
        // The selection and federation mode values are passed straight to ObjectEntrySelector.
        sp.setFilter( "", str );
        sp.setSelectionMode( 0 );
        sp.setFederationMode( 1 );
 	 	sp.show();
        fixFocus();

        // An empty or null result means the dialog was closed without a choice, and nothing
        // changes.
        ObjectEntry[] objEntry = sp.getSelectedObjectEntries();
	    String selectedStr = null;

        if( objEntry != null && objEntry.length > 0 ){

			// Only the first selected entry is used; its full name looks like "SRV/VOL/dir".
			selectedStr = objEntry[0].getFullName();
			getFullVolumeandDirectoryPath(selectedStr,super.nsObj.getObjectEntry().getFullName());
			// "SRV/VOL/dir" becomes "\\SRV\VOL\dir", the form shown in the field and stored in the
			// attribute.
			selectedStr = changeSlashFormat(selectedStr);

			// On non-NT hosts that are cluster nodes the new selection must be on the volume of
			// the path currently shown; otherwise ERROR1111 is shown and the field keeps its
			// value.
			if ( !isNTNdsServer )
				if(!changeforCluster(((JTextComponent)invScanDirPathTF).getText(),selectedStr)) {
					new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR1111" ),3 ).setVisible( true );
					fixFocus();
					return;
				}

			// The server part must equal the one first seen; a selection on another server shows
			// ERROR2 and is dropped.
			if ( scanDirServer != null )
			{
				String str_serverName = getServerNameFromScanPath(selectedStr);
				if ( !scanDirServer.equals(str_serverName))
				{
				new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR2" ),3 ).setVisible( true );
				fixFocus();
				return;
				}
			}
			else
			{
				// With no stored path yet, the first selection fixes the server for later checks.
				scanDirServer = getServerNameFromScanPath(selectedStr);
			}

			// Kept for changeNwTrusteeRights; fullVolumeContext and fullScanDirectoryPath set
			// above are what killActive later uses.
			selectedScanPaths = objEntry[0];
			invScanDirPathTF.setText( selectedStr );
			// Marks the page changed so the property book offers to save, and flags the path for
			// killActive and saveData.
			super.propertyBook.setModified( true, super.pageSnapin );
			modifiedScanDirPathTF = true;
        }

    }

    /**
     * Splits "server/volume/directory" into fullVolumeContext and fullScanDirectoryPath. The
     * context keeps everything after the first dot of contextName. Example: "SRV/VOL/a/b" with
     * "obj.ou.org" gives "SRV_VOL.ou.org" and "a/b". A path with no directory part, such as
     * "SRV/VOL", gives the volume root. Input with no slash throws inside the try; the error is
     * logged, and both fields keep their previous values.
     */
    private void getFullVolumeandDirectoryPath(String selectedStr,String contextName)
    {
    	try {
    		System.out.println("Volume Name "+selectedStr+"Context "+contextName);
    		// A context name without a dot gives index -1, so the whole name is kept as the
    		// context.
    		String treeName=contextName.substring(contextName.indexOf(".")+1);
    		int index = selectedStr.indexOf("/");
    		String serverName = selectedStr.substring(0,index);
    		System.out.println(" Index "+index+" Server Name "+serverName);
	    	int nextindex = selectedStr.indexOf("/",index+1);
    		// With no second slash the volume runs to the end of the string and the directory
    		// falls back to the separator.
    		if( nextindex == -1 )
    			nextindex = selectedStr.length();
    		String volumeName = selectedStr.substring(index+1,nextindex);
    		// The directory part has no leading slash: "SRV/VOL/a/b" gives "a/b".
    		String directoryPath = ( nextindex < selectedStr.length() ) ? selectedStr.substring(nextindex+1) : separator;
    		fullVolumeContext = new String(serverName);
    		fullVolumeContext = fullVolumeContext.concat("_");
    		fullVolumeContext = fullVolumeContext.concat(volumeName);
    		fullVolumeContext = fullVolumeContext.concat(".");
    		fullVolumeContext = fullVolumeContext.concat(treeName);
    		fullScanDirectoryPath  = new String(directoryPath);
    		System.out.println("Volume Context "+fullVolumeContext+"Directory Path "+fullScanDirectoryPath);

    	}
    	catch (Exception e )
    	{ System.out.println("Exceptin ......."+e.toString()); }

    }

    /**
     * Lets the user pick the roll-up start time in a date-time dialog; a choice of 0 leaves the
     * time and flags unchanged, anything else stores the picked time in cascadeTime, shows it and
     * marks the page modified.
     */
    private void onButtonCascadeInitTime()
    {
        int                      choice = 0;
        Calendar                 calendar = Calendar.getInstance();
        // The dialog opens at the current time, not at the stored cascadeTime.
        NDateTimeDlg           dateTimeDialog = new NDateTimeDlg( super.parentFrame, calendar );

        choice = dateTimeDialog.launch();
		fixFocus();
        if ( choice == 0 )
            return;
        calendar = dateTimeDialog.getCalendar();

        super.propertyBook.setModified( true, super.pageSnapin );
        // cascadeTime is replaced with a new Date, so saveData writes this value when
        // modifiedCascadeInitTimeTF is set.
        cascadeTime = calendar.getTime();
        invCascadeInitTimeTF.setText( formatDateToLocale( cascadeTime ) );
         modifiedCascadeInitTimeTF = true;
    }


	/**
	 * Turns a slash-separated full name into a UNC-style display path by adding "//" in front and
	 * turning every '/' into '\': "SRV/VOL/dir" becomes "\\SRV\VOL\dir".
	 * getScanDirFullPathFromDisplayPath reverses it.
	 */
	public String changeSlashFormat(String stringName)
    {

		StringBuffer strbuffer = new StringBuffer()
            .append("//")
            .append(stringName);

        int size = strbuffer.length();

        // The loop covers the added "//" too, which is how the leading "\\" is produced.
        for (int i=0; i<size; i++)
            if (strbuffer.charAt(i)=='/')
              strbuffer.setCharAt(i, '\\');

        stringName = strbuffer.toString();

        return stringName;
    }

	/**
	 * Returns the "\\server" prefix of a UNC path, or null for null, empty or a path with no
	 * further backslash.
	 */
	public static String getServerNameFromScanPath(String name)
	{
		String server_name = null;
		if (( name== null) || ( name.equals("") )) {
			return null;
		}

		// The search starts at index 2 to skip the leading "\\": for "\\SRV\VOL\dir" the backslash
		// is at 5 and the result is "\\SRV".
		int index =  name.indexOf( '\\',2);
		if( index == -1 ) {
			return null;
		}

		server_name = name.substring(0,index);
      System.out.println("Server name found = " + server_name);
      return server_name;
	}

    /**
     * The full-scan box is usable only while the scans box is both checked and enabled; a role
     * without inventory service disables the scans box and so the full-scan box too.
     */
    private void updateFullScanCHK()
    {
        if( invDisableScanCHK.isSelected() && invDisableScanCHK.isEnabled())
            invEnableFullScanCHK.setEnabled( true );
        else
            invEnableFullScanCHK.setEnabled( false );

    }
    /**
     * Enables the controls a role supports: the scan boxes when the role provides the inventory
     * service, the roll-up time controls when it provides staging or enterprise service. Selection
     * states are not touched.
     */
    public void updateUI( int role )
    {
        // InventoryService interprets the role value; the same value is written to the role
        // attribute.
        InventoryService invService = new InventoryService( role );
        if( invService.providesInventoryService() )
        {
            invDisableScanCHK.setEnabled( true );
            updateFullScanCHK();
        }
        else
        {
            invDisableScanCHK.setEnabled( false );
            updateFullScanCHK();
        }


        // Either staging or enterprise service is enough to enable the roll-up time.
        if( invService.providesStagingService() || invService.providesEnterpriseService())
        {
            invCascadeInitTimeBT.setEnabled( true );
            invCascadeInitTimeTF.setEnabled( true );
        }
        else
        {
            invCascadeInitTimeBT.setEnabled( false );
            invCascadeInitTimeTF.setEnabled( false );
        }

    }


	 /**
     * Reads the data and populates the UI with contents.
     */
    protected void readData()
    {


        // All six attribute handles are cached here; saveData replaces values in them or, when
        // null, creates the attribute.
        invScanDirPathAttrib = ( NDSObjectAttribute ) super.nsObj.getAttribute( SCANDIRPATH );
        invServerRoleAttrib = ( NDSObjectAttribute ) super.nsObj.getAttribute( SRVROLE);
        invCascadeInitTimeAttrib = ( NDSObjectAttribute ) super.nsObj.getAttribute( CASCADETIME);
        invDisableScanAttrib     = (NDSObjectAttribute ) super.nsObj.getAttribute( DISABLESCAN);
        invFullScanAttrib		 = (NDSObjectAttribute ) super.nsObj.getAttribute( FULLSCAN);
        backLinkAttrib			 = (NDSObjectAttribute ) super.nsObj.getAttribute( BACKLINK);


        // Only the first value of the path attribute is used; it is shown, kept as ndsScanDirPath
        // and fixes scanDirServer.
        if( invScanDirPathAttrib != null )
        {
            Enumeration             values = ( ( ObjectAttribute ) invScanDirPathAttrib ).getValueComponents();
            String                  val;
            if ( values.hasMoreElements() )
            {
                val = ( ( StringValue ) values.nextElement() ).getValue();
                invScanDirPathTF.setText( val );
		            ndsScanDirPath = val;
                scanDirServer = getServerNameFromScanPath ( val );
            }
        }
	    // checkForNTServer returns true when no host server or version can be read, so a service
	    // without a host attribute gets the NT form unless the Linux check below is true.
	    isNTNdsServer = checkForNTServer();
		   System.out.println("isNTNdsServer : "+isNTNdsServer );

		// The Linux check runs after the NT check and wins, so a Linux host never gets the NT
		// share handling.
		boolean isLinuxNDSServer = checkForLinuxServer();
    	System.out.println("isLinuxNDSServer : "+isLinuxNDSServer );

    	// The rebuilt read-only field is filled again from the stored path, because the field
    	// replaced here had received it.
    	if(isLinuxNDSServer) {
	    	isNTNdsServer = false;
	    	changeUIForLinux();
		invScanDirPathTF.setText(ndsScanDirPath);
	}

        // The NT form replaces the path field with an empty editable one; from here on the field
        // shows the local share path where it can be read.
        if( isNTNdsServer )
		{
            chanegUIForNT();
            // A console on Windows 95 only shows the stored UNC path and cannot change it.
            isConsoleWIN95 = (System.getProperties().getProperty("os.name").equalsIgnoreCase(WIN95OS))?true:false;

            // Without a path attribute the NT field stays empty.
            if( invScanDirPathAttrib != null && !isConsoleWIN95)
			{
				if( !isShareNamePresent(ndsScanDirPath) )
				{
					/* dont do anything */
				}
				else
				{
				// Example: for "\\SRV\ScanDir" server is "\\SRV", shareName is "ScanDir" and
				// server_name is "SRV".
				String		server = getServerNameFromScanPath(ndsScanDirPath);
				String		shareName = ndsScanDirPath.substring(server.length()  + 1,ndsScanDirPath.length());
	      		String 		server_name = server.substring(2, server.length() );
		      	// The part after the server is split on the separator characters and only its
		      	// first token is taken as the share name.
		      	StringTokenizer sharePathTokens = new StringTokenizer( shareName, separator );
      			String   token = sharePathTokens.nextToken();
				NTRights nt = new NTRights();
			   System.out.println("ReadData():Server  , shareName =  "  + server_name  + "," + token );
			   // When the share exists its local path is fetched into PathString and shown;
			   // otherwise ERROR111 is shown and canModify is cleared, which locks every control
			   // further down.
			   if( nt.IsShareExists(server_name,token) == 1 )
               {
			        nt.GetSharePath(this,server_name,token);
            	    invScanDirPathTF.setText(PathString);
            	}
            	else
                {
				System.out.println("ReadData():  Share name does not exists or You are not an admin");
                new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR111" ),3 ).setVisible( true );
				fixFocus();
				System.out.println("ReadData: Setting CanModiy to False");
                canModify = false;
				}
				}
			}
            // With a share name in the stored path the UNC path is shown, the field is disabled,
            // the path flag is cleared and WARNING4 is shown.
            if( isConsoleWIN95 )
            {
				if(!isShareNamePresent(ndsScanDirPath) )
				{

				}
				else
				{
            		invScanDirPathTF.setText(ndsScanDirPath);
					((JComponent)invScanDirPathTF).setEnabled(false);
                	modifiedScanDirPathTF = false;
                	new NMsgBox( super.propertyBook.getComponent(),resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "WARNING4" ),1 ).setVisible( true );
					fixFocus();
				}
                // On a Windows 95 console the path cannot be changed.
            }
        }


        // Only the first role value is read; with no role attribute the combo and checkboxes keep
        // their defaults and updateUI is not called.
        if ( invServerRoleAttrib != null )
        {
         	String    stringRole = null;
            Enumeration            values = ( ( ObjectAttribute ) invServerRoleAttrib ).getValueComponents();
            if ( values.hasMoreElements() )
            {
                // The stored role is read as a long and narrowed to int; it becomes prevRole, the
                // baseline for later role change checks.
                prevRole = ( ( LongValue ) values.nextElement() ).getLongValue().intValue();
                updateUI( prevRole );
                // Two indexes come from the role: the basic string index picks the combo entry and
                // decides whether each checkbox is mandatory, while the basic role index gives the
                // checkbox states.
                int index = InvServiceInfo.getBasicStringIndex(prevRole );
                System.out.println("[Chris] - BasicRole "+index);
                int roleIndex = InvServiceInfo.getBasicRoleIndex(prevRole);
                System.out.println("[Chris] - roleIndex "+roleIndex);
                stringRole = InvServiceInfo.getBasicRoleString(index );
			 invServerRoleCB.setSelectedItem( stringRole );
			 databaseCHK.setSelected( InvServiceInfo.getDatabaseState(roleIndex) );
                workStationCHK.setSelected( InvServiceInfo.getWorkstationState(roleIndex) );
                // A mandatory extra is disabled so it cannot be cleared; an optional one stays
                // editable.
                if( InvServiceInfo.isDatabaseMandatory(index) )
                {
                    databaseCHK.setEnabled( false );
                }
                else
                {
                    databaseCHK.setEnabled( true );
                }

                if( InvServiceInfo.isWorkstationMandatory(index) )
                {
                    workStationCHK.setEnabled( false );
                }
                else
                {
                    workStationCHK.setEnabled( true );

                }

            }
        }


		// Only the first time value is used; without the attribute the time is reset to zero and
		// that formatted value is shown.
		if ( invCascadeInitTimeAttrib != null )
		{
            System.out.println("zeninvRollUpInitTime Attribute exists");
			Enumeration values = ( ( ObjectAttribute ) invCascadeInitTimeAttrib ).getValueComponents();
			if (values.hasMoreElements())
			{
				cascadeTime =  ((DateValue) values.nextElement()).getValue();
                     invCascadeInitTimeTF.setText( formatDateToLocale( cascadeTime ) );
    		}
		}
	    else
	    {
	    	// Changes the shared cascadeTime object in place; saveData writes it only if the user
	    	// picks a new time.
	    	cascadeTime.setTime(0);
	        invCascadeInitTimeTF.setText( formatDateToLocale( cascadeTime ) );
	    }


        // The stored flag means scans are disabled, so the box is checked when the flag is false;
        // with no attribute the box is checked.
        if ( invDisableScanAttrib != null )
        {
            boolean                 state = false;
            Enumeration             values = ( ( ObjectAttribute ) invDisableScanAttrib ).getValueComponents();
            if ( values.hasMoreElements() )
            {
                state = ( ( BooleanValue ) values.nextElement() ).getValue();
                invDisableScanCHK.setSelected( !state );
                updateFullScanCHK();
            }
        }
        else
        {
            invDisableScanCHK.setSelected( true );
            updateFullScanCHK();
        }

        // The full-scan attribute holds a counter, not a state, so the box always starts
        // unchecked; checking it and saving raises the counter.
        if ( invFullScanAttrib != null )
        {
            invEnableFullScanCHK.setSelected( false );

        }
	 	// Only the NT form has an editable field, so only it gets the key listener that marks the
	 	// path modified.
	 	if(isNTNdsServer)
		{
			System.out.println("[Chris] - NT/2000 Server Adding the Key Listener");
			((Component)invScanDirPathTF).addKeyListener(this);
		}
			// Without write rights on the scan path attribute, or when the NT share cannot be
			// read, every control is disabled.
			if(!canModify)
			{
				invServerRoleCB.setEnabled(false);
				invCascadeInitTimeTF.setEnabled(false);
				invCascadeInitTimeBT.setEnabled(false);
				databaseCHK.setEnabled(false);
				workStationCHK.setEnabled(false);
				((JComponent)invScanDirPathTF).setEnabled(false);
				invScanDirBrowseBT.setEnabled(false);
				invDisableScanCHK.setEnabled(false);
				invEnableFullScanCHK.setEnabled(false);
               }
        // Listeners are added only after the loaded values are set, so setSelectedItem above does
        // not reach itemStateChanged and mark the page modified.
        invServerRoleCB.addItemListener( this );

        invScanDirBrowseBT.addActionListener( this );
        invCascadeInitTimeBT.addActionListener( this );
        invDisableScanCHK.addActionListener( this );
        invEnableFullScanCHK.addActionListener( this );
        databaseCHK.addActionListener( this );
        workStationCHK.addActionListener( this );
    }


    /**
     * Runs when the page is about to be left; returning false keeps the user on it. It checks a
     * changed NetWare scan path and a changed role, and creates the scan subdirectories for the
     * new path.
     */
    public boolean killActive()
    {
        int                           choice = 0;
        ObjectEntry                   fsObjOE = null;
		// Reset on each call so a role check here can show its message.
		displayFlag = true;
        if( modifiedScanDirPathTF ){
	    	// NT paths are not checked here; changeNtTrusteeRights handles them when saving.
	    	if (( isNTNdsServer )) {

			}
			else {
				choice = 1;
				String srvDir = ( ( JTextComponent ) invScanDirPathTF ).getText();

				String              tempStr = "";
				if (( scanDirServer != null )) {
					tempStr = getServerNameFromScanPath( srvDir );
					// A typed or selected path on a server other than scanDirServer shows ERROR2
					// and blocks leaving the page.
					if (( !scanDirServer.equals( tempStr ) )) {
						new NMsgBox( super.propertyBook.getComponent(),
									 resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),
									 resources.getString( "ERROR2" ),
									 3 ).setVisible( true );
						fixFocus();
						return false;
					}
				}
				else {
					scanDirServer = getServerNameFromScanPath ( srvDir );
				}

				if ( choice != 0 ) {
					// The file-system lookup below uses fullVolumeContext and
					// fullScanDirectoryPath as last set by getFullVolumeandDirectoryPath in the
					// browse dialog; fullName here only feeds the log line.
					String fullName = getScanDirFullPathFromDisplayPath(srvDir);
					try {

            			// The volume object and directory are resolved from those fields; the
            			// resulting entry replaces selectedScanPaths for changeNwTrusteeRights.
            			ObjectEntry volumeOE = ((AdminNamespace) ndsns).getObjectEntry(fullVolumeContext);
            			FSRootObjectEntry rootOE = fsns.getFSRootOE(volumeOE);
            			fsObjOE = ((AdminNamespace) fsns).getObjectEntry( rootOE, fullScanDirectoryPath);
            			selectedScanPaths = fsObjOE;

			    		System.out.println("create scan dir path is = " + fullName);
			    		// DBDir, EntPushDir and EntMergeDir are made under the path as shown in
			    		// the field; their outcome does not affect the result.
			    		createScanDirs(srvDir);
					}
					catch ( SPIException e ) {
						new NMsgBox( super.propertyBook.getComponent(),
									 resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),
									 resources.getString( "ERROR5" ),
									 3 ).setVisible( true );
						fixFocus();
						return false;
					}
				}
			}
		}

        // The role is checked only when a role attribute already exists; a first role is accepted
        // without checks.
        if( modifiedServerRoleCB )
        {
		    System.out.println("Alex : Modifying - zeninvRole");



		    // The next role combines the combo index with the two checkboxes.
		    int nextRole = InvServiceInfo.getRoleForName( invServerRoleCB.getSelectedIndex(),databaseCHK.isSelected(), workStationCHK.isSelected() );
            if( invServerRoleAttrib != null )
            {

                // A refused change puts the combo and checkboxes back to prevRole, including their
                // enabled state, and keeps the user on the page.
                if( !isValidRoleChange( nextRole, prevRole ) )
                {


                        int index = InvServiceInfo.getBasicStringIndex(prevRole );
			 		    String roleString = InvServiceInfo.getBasicRoleString(index );
			 		    invServerRoleCB.setSelectedItem( roleString );

			 		    int basicRoleIndex = InvServiceInfo.getBasicRoleIndex(prevRole);
			 		    databaseCHK.setSelected( InvServiceInfo.getDatabaseState(basicRoleIndex) );
                        workStationCHK.setSelected( InvServiceInfo.getWorkstationState(basicRoleIndex) );
                        if( InvServiceInfo.isDatabaseMandatory(index) )
                        {

                            databaseCHK.setEnabled( false );
                        }
                        else
                        {

                            databaseCHK.setEnabled( true );


			        }

                        if( InvServiceInfo.isWorkstationMandatory(index) )
                        {
                            workStationCHK.setEnabled( false );


                        }
                        else
                        {
                            workStationCHK.setEnabled( true );


                        }

                      return false;

			    }

				// The check passed and its message was shown, so saveData's repeat of the same
				// check shows nothing.
				displayFlag = false;
			}

	    }

        // The framework's own killActive decides the final result once these checks pass.
        return super.killActive();
    }

    /**
     * Writes each flagged part in order: scan path, role, disable-scan flag, full-scan counter,
     * roll-up time. The linked policy arrays are fetched once on first use and shared by the
     * parts. A namespace or component error stops the remaining parts and returns false; policy
     * objects already updated stay updated.
     */
    public boolean saveData()
    {
        ObjectEntry[] invArr, zeninvArr;

        invArr      = null;
	zeninvArr   = null;

        try
        {
            // NetWare hosts copy the path to linked policies, store it on the service object, move
            // the tree root trustee from the old path to the new one and keep the new path in
            // ndsScanDirPath; NT hosts rebuild the share.
            if( modifiedScanDirPathTF )
            {
				if ( !(isNTNdsServer) )
                {

		        int                           choice = 0;

					choice = 1;
                    String srvDir = ( ( JTextComponent ) invScanDirPathTF ).getText();

                    if( choice != 0 ) {

                        // Without a backlink attribute no policy copies are written, but the
                        // service object still gets the path.
                        if( backLinkAttrib != null )
                        {
                            // Returns an array that may be empty but is never null, so the loop
                            // below is safe with no matching policies.
                            if( invArr == null )
                                invArr = getALLwkInvPolicyObjects(backLinkAttrib); // get all the inventory policies. it is done only once...
                            for( int i = 0; i < invArr.length; i++ ){
                                   NSObject wkInvOjb = ((AdminNamespace) ns).getDetails( invArr[i] );

                                   ObjectAttribute  wkInvAttr = null;
                                   wkInvAttr = (NDSObjectAttribute)wkInvOjb.getAttribute(SCANDIRPATHCPY );
                                   // A missing copy attribute is created with the field text; an
                                   // existing one has its first value replaced. Each policy is
                                   // updated on its own, so a veto on one shows ERROR4 and the
                                   // loop goes on.
                                   if ( wkInvAttr == null ) {
                                      wkInvAttr = new NDSObjectAttribute(  (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(invArr[i],SCANDIRPATHCPY ));
                                      wkInvAttr.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(new String( ( ( JTextComponent ) invScanDirPathTF ).getText())));

                                      wkInvOjb.addAttribute(wkInvAttr);
                                   System.out.println("Alex : new attribute created :"+SCANDIRPATHCPY);
                                  }
                                   else {
                                       Enumeration values = wkInvAttr.getValueComponents();
                                       if ( values.hasMoreElements() ) {
                                           ValueComponent sVal = (ValueComponent)values.nextElement();
                                           wkInvAttr.replaceComponent(sVal,( (Syntax)NDSSyntax.SYN_CI_STRING ).createValueComponent(new String(( ( JTextComponent ) invScanDirPathTF ).getText())));
                                           System.out.println("Alex : modified the old attribute :"+SCANDIRPATHCPY);
                                       }
                                   }
                                   // Each policy is written as soon as its copy is set, before the
                                   // service object itself is saved.
                                   try{
                                       ((AdminNamespace)ns).update(wkInvOjb);
                                   }catch(SnapinVetoException e){
						    new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR4" ),3 ).setVisible( true );
							fixFocus();
                                   }
                            }

                            // Except for zfd installs, server inventory policies get the same copy
                            // plus the path inside their generic policy stream.
                            if (isZFS) {
                                if( zeninvArr == null )
                                    zeninvArr = getALLsrvInvPolicyObjects(backLinkAttrib); // get all the inventory policies. it is done only once...
                                for( int i = 0; i < zeninvArr.length; i++ ){
                                       NSObject wkInvOjb = ((AdminNamespace) ns).getDetails( zeninvArr[i] );
                                       ObjectAttribute  wkInvAttr = null;
                                       wkInvAttr = (NDSObjectAttribute)wkInvOjb.getAttribute(SCANDIRPATHCPY );
                                       if ( wkInvAttr == null ) {
                                          wkInvAttr = new NDSObjectAttribute(  (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(zeninvArr[i],SCANDIRPATHCPY ));
                                          wkInvAttr.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(new String( ( ( JTextComponent ) invScanDirPathTF ).getText())));

                                          wkInvOjb.addAttribute(wkInvAttr);
                                          System.out.println("Alex : new attribute created :"+SCANDIRPATHCPY);
                                      }
                                       else {
                                           Enumeration values = wkInvAttr.getValueComponents();
                                           if ( values.hasMoreElements() ) {
                                               ValueComponent sVal = (ValueComponent)values.nextElement();
                                               wkInvAttr.replaceComponent(sVal,( (Syntax)NDSSyntax.SYN_CI_STRING ).createValueComponent(new String(( ( JTextComponent ) invScanDirPathTF ).getText())));
                                               System.out.println("Alex : modified the old attribute :"+SCANDIRPATHCPY);
                                           }
                                       }
                                       // The stream is read into an InvPolicyEntry, the path is
                                       // set and the entry is written back; any failure is only
                                       // logged, and the attribute update below still runs.
                                       try{
                                           MultiValuedOctetString mvo = new MultiValuedOctetString(zeninvArr[i]);
                                           InvPolicyEntry  pe = new InvPolicyEntry();
                                           pe.Read( mvo.getInputStream( GENERICPOLICY) );
                                           // The path is turned into bytes with the platform
                                           // default charset.
                                           pe.setScanFilePathCopy( ( ( JTextComponent ) invScanDirPathTF ).getText().getBytes() );
                                           pe.Write( mvo.getOutputStream(GENERICPOLICY ) );
                                           mvo.closeOutputStream();
                                       } catch(Exception e) {
                                           System.out.println("Something is wrong in write to Generic Policy");
                                       }
                                       try{
                                           ((AdminNamespace)ns).update(wkInvOjb);
                                       }catch(SnapinVetoException e){
                                          new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR4" ),3 ).setVisible( true );
                                          fixFocus();
                                       }
                                }

                            }
                         }

                        // The service object's own path attribute is created from the field when
                        // absent, else modified from it.
                        if( invScanDirPathAttrib == null )
                        {
                            invScanDirPathAttrib = AttributeCreator.createStrAttr( super.nsObj,
			                                                   SCANDIRPATH,
			                                                   invScanDirPathTF,
			                                                   NDSSyntax.SYN_CI_STRING,
			                                                   this );
			  		    System.out.println("Alex : new attribute created :"+SCANDIRPATH);
                        }
                        else
                        {
                            AttributeModifier.modifyStrAttr( invScanDirPathAttrib,
			                                                 invScanDirPathTF,
			                                                 NDSSyntax.SYN_CI_STRING );
			  		    System.out.println("Alex : modified the old attribute :"+SCANDIRPATH);
                        }
			    		// delete the trustee of the old path and create the trustee for the new one
                    	if ( !( ndsScanDirPath == null || ndsScanDirPath.equals( "" ) ) )
                    	{
	                    // The old trustee must be removed before ndsScanDirPath is overwritten
	                    // below, because it locates the old directory.
	                    System.out.println("SaveData: delete the old trustee :"+ndsScanDirPath);
	                    deleteTrusteeForOldPath(ndsScanDirPath);
                    	}

			    		// Grants the tree root Add rights on the new directory; its result does
			    		// not stop the save.
			    		changeNwTrusteeRights();
			    		// From here on the new path is the baseline for the next change.
			    		ndsScanDirPath = ( ( JTextComponent ) invScanDirPathTF ).getText();
				}


                }

				else
                {
					// NT hosts: the share is rebuilt on the typed local path and the stored UNC
					// path is adjusted inside changeNtTrusteeRights; its result does not stop the
					// save.
					changeNtTrusteeRights();
				}
			// Cleared on both branches, even when the trustee or share change failed.
			modifiedScanDirPathTF = false;
            }


            if( modifiedServerRoleCB )
            {
                    System.out.println("Alex : Modifying - zeninvRole");


                    // Same combination as in killActive: combo index plus the two checkbox states.
                    int nextRole1 = InvServiceInfo.getRoleForName( invServerRoleCB.getSelectedIndex(),databaseCHK.isSelected(), workStationCHK.isSelected() );
                    System.out.println("[Chris] - SaveData "+nextRole1);

                    if( invServerRoleAttrib == null )
                    {

                        // A missing role attribute is created with the new role without a validity
                        // check.
                        invServerRoleAttrib = new NDSObjectAttribute(      (NDSAttributeDefinition) ((AdminNamespace) ns).getAttributeDefinition( oe, SRVROLE ) );
                        ( ( ObjectAttribute ) invServerRoleAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_INTEGER ).createValueComponent( new Integer(nextRole1 ) ) );
                        super.nsObj.addAttribute(invServerRoleAttrib);
					    System.out.println("Alex : new attribute created :"+SRVROLE);
                        prevRole = nextRole1;

			    	}else
                    {
                        // A refused change restores the controls to prevRole and leaves the
                        // attribute as it was; the flag is still cleared below, so the refused
                        // role is not tried again.
                        if( !isValidRoleChange( nextRole1, prevRole ) )
                        {
                            System.out.println("Previous Role "+prevRole);
                                int oldRole = InvServiceInfo.getBasicStringIndex(prevRole );
				 			    int oldRoleIndex = InvServiceInfo.getBasicRoleIndex(prevRole );
			                    String roleString = InvServiceInfo.getBasicRoleString(oldRole );
			                    invServerRoleCB.setSelectedItem( roleString );
                              databaseCHK.setSelected( InvServiceInfo.getDatabaseState(oldRoleIndex) );
                              workStationCHK.setSelected( InvServiceInfo.getWorkstationState(oldRoleIndex) );
                              if( InvServiceInfo.isDatabaseMandatory(oldRole) )
                              {
                                  databaseCHK.setEnabled( false );
                              }
                              else
                              {
                                  databaseCHK.setEnabled( true );
                            }

                              if( InvServiceInfo.isWorkstationMandatory(oldRole) )
                              {
                                  workStationCHK.setEnabled( false );
                              }
                              else
                              {
                                  workStationCHK.setEnabled( true );
                              }
                        }
                         else
                          {

                            // Only the first value is replaced, and prevRole follows the written
                            // role.
                            Enumeration values2 = ( ( ObjectAttribute ) invServerRoleAttrib ).getValueComponents();
                            if ( values2.hasMoreElements() )
                            {
                                ValueComponent sVal2 = ( ValueComponent ) values2.nextElement();
                                ValueComponent         roleValComp21 = ( ( Syntax ) NDSSyntax.SYN_INTEGER ).createValueComponent( new Integer( nextRole1 ) );

                                ( ( ObjectAttribute ) invServerRoleAttrib ).replaceComponent( sVal2, roleValComp21 );
			                    System.out.println("Alex : old attribute modofied :"+SRVROLE);
                                prevRole = nextRole1;
                            }
                        }
                    }
                modifiedServerRoleCB = false;
            }

            // Disable-scan flag: the stored boolean is the inverse of the box, so a checked box
            // stores false.
            if( modifiedDisableScanCHK )
            {
					System.out.println("Alex : Modifying - zeninvDisableScans");

					//updates the zeninvDisableScansCopy attribute given by the workstation backlinks to each and every workstation inventory object.
					if( backLinkAttrib != null )
					{
						// Same lazy fetch as in the path part; when the path part already ran, its
						// array is reused.
						if( invArr == null )
							invArr = getALLwkInvPolicyObjects(backLinkAttrib); // get all the inventory policies. it is done only once...

						for( int i = 0; i < invArr.length; i++ ){
							NSObject wkInvOjb = ((AdminNamespace) ns).getDetails( invArr[i] );

							ObjectAttribute  wkInvAttr = null;
							wkInvAttr = (NDSObjectAttribute)wkInvOjb.getAttribute(DISABLESCANCPY );
                    		   if ( wkInvAttr == null ) {
                    		       wkInvAttr = new NDSObjectAttribute(  (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(invArr[i],DISABLESCANCPY ));
                    		       // Each workstation policy gets the inverted box state, created
                    		       // or replacing the first value; vetoes are only logged.
                    		       wkInvAttr.addComponent(((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(!invDisableScanCHK.isSelected())));
                    		       wkInvOjb.addAttribute(wkInvAttr);
			  		    System.out.println("Alex : new attribute created :"+DISABLESCANCPY);
					  }
                    		   else {
                    		       Enumeration values = wkInvAttr.getValueComponents();
                    		       if ( values.hasMoreElements() ) {
                    		           ValueComponent sVal = (ValueComponent)values.nextElement();
                    		           wkInvAttr.replaceComponent(sVal,( (Syntax)NDSSyntax.SYN_BOOLEAN ).createValueComponent(new Boolean(!invDisableScanCHK.isSelected())));
			  				   System.out.println("Alex : Modified the old attribute :"+DISABLESCANCPY);
                    		       }
                    		   }
                    			try{
                    			   ((AdminNamespace)ns).update(wkInvOjb);
                    			}catch(SnapinVetoException e){
							System.out.println("Alex : don't know what to do");
                    			}
						}

						// Except for zfd installs, server policies get the same flag and, in the
						// generic policy stream, the integer 1 when scans are disabled and 0 when
						// they are on.
						if (isZFS) {
							if( zeninvArr == null )
								zeninvArr = getALLsrvInvPolicyObjects(backLinkAttrib); // get all the inventory policies. it is done only once...

							for( int i = 0; i < zeninvArr.length; i++ ){
                                                               NSObject wkInvOjb = ((AdminNamespace) ns).getDetails( zeninvArr[i] );
                                                               ObjectAttribute  wkInvAttr = null;
                                                               wkInvAttr = (NDSObjectAttribute)wkInvOjb.getAttribute(DISABLESCANCPY );
                                                               if ( wkInvAttr == null ) {
                                                                  wkInvAttr = new NDSObjectAttribute(  (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(zeninvArr[i],DISABLESCANCPY ));
                                                                  wkInvAttr.addComponent(((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(new Boolean(!invDisableScanCHK.isSelected())));
                                                                  wkInvOjb.addAttribute(wkInvAttr);
                                                                  System.out.println("Alex : new attribute created :"+DISABLESCANCPY);
                                                              }
                                                               else {
                                                                  Enumeration values = wkInvAttr.getValueComponents();
                                                                  if ( values.hasMoreElements() ) {
                                                                       ValueComponent sVal = (ValueComponent)values.nextElement();
                                                                       wkInvAttr.replaceComponent(sVal,( (Syntax)NDSSyntax.SYN_BOOLEAN ).createValueComponent(new Boolean(!invDisableScanCHK.isSelected())));
                                                                       System.out.println("Alex : Modified the old attribute :"+DISABLESCANCPY);
                                                                  }
                                                              }
                                                                   try{
                                                                   MultiValuedOctetString mvo = new MultiValuedOctetString(zeninvArr[i]);
                                                                   InvPolicyEntry  pe = new InvPolicyEntry();
                                                                   pe.Read( mvo.getInputStream( GENERICPOLICY) );
                                                                   int DisableScanValue = 0;
                                                                   if( !invDisableScanCHK.isSelected() )
                                                                       DisableScanValue = 1;
                                                                   pe.setDisableScansCopy(DisableScanValue);
                                                                   pe.Write( mvo.getOutputStream(GENERICPOLICY ) );
                                                                   mvo.closeOutputStream();
                                                                   } catch(Exception e) {
                                                                           System.out.println("Something is wrong in write to Generic Policy");
                                                                   }
                                                                   try{

                                                                       ((AdminNamespace)ns).update(wkInvOjb);

                                                                   } catch(SnapinVetoException e) {
                                                                       System.out.println("Alex : don't know what to do");
                                                                   }
														  }
						}
					}

					// The service object's own flag is created or its first value replaced with
					// the same inverted value.
					if( invDisableScanAttrib == null )
                    {
                        invDisableScanAttrib = new NDSObjectAttribute( ( NDSAttributeDefinition ) ( ( AdminNamespace ) ns ).getAttributeDefinition( oe, DISABLESCAN ) );
                        ( ( ObjectAttribute ) invDisableScanAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_BOOLEAN ).createValueComponent( new Boolean(!invDisableScanCHK.isSelected())));
                        super.nsObj.addAttribute(invDisableScanAttrib);
                        System.out.println("Alex : new attribute created :"+DISABLESCAN);
                  }
			  		    else
                    {
                                Enumeration values2 = ( ( ObjectAttribute ) invDisableScanAttrib ).getValueComponents();
                                if ( values2.hasMoreElements() )
                                {
                                    ValueComponent sVal2 = ( ValueComponent ) values2.nextElement();
                                    ValueComponent         sVal3 = ( (Syntax)NDSSyntax.SYN_BOOLEAN ).createValueComponent( new Boolean(!invDisableScanCHK.isSelected()) );
                                    ( ( ObjectAttribute ) invDisableScanAttrib ).replaceComponent( sVal2, sVal3 );
			  				    System.out.println("Alex : old attribute modified :"+DISABLESCAN);

                                }

                    }


                modifiedDisableScanCHK = false;
            }


            // Full-scan counter: when the attribute is missing it is created with 1, along with
            // the disable-scan flag if that is missing too; otherwise a checked box raises the
            // stored value by one (4 becomes 5) and an unchecked box leaves it and only reads it.
            if( modifiedEnableFullScanCHK )
            {

				// Starts at 1 so a new attribute and its policy copies get 1 whether or not the
				// box is checked.
				int fullScanCounter = 1;
				System.out.println("Alex : Modifying - zeninvFullScan");

				if( invFullScanAttrib == null )
                    {
                        invFullScanAttrib = new NDSObjectAttribute( ( NDSAttributeDefinition ) ( ( AdminNamespace ) ns ).getAttributeDefinition( oe, FULLSCAN ) );
						( ( ObjectAttribute ) invFullScanAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_INTEGER ).createValueComponent( new Integer( fullScanCounter )));
                        super.nsObj.addAttribute(invFullScanAttrib);
                        System.out.println("Alex : new attribute created :"+FULLSCAN);

						if( invDisableScanAttrib == null )
						{

							invDisableScanAttrib = new NDSObjectAttribute( ( NDSAttributeDefinition ) ( ( AdminNamespace ) ns ).getAttributeDefinition( oe, DISABLESCAN ) );
							( ( ObjectAttribute ) invDisableScanAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_BOOLEAN ).createValueComponent( new Boolean( !invDisableScanCHK.isSelected()) ));
							super.nsObj.addAttribute(invDisableScanAttrib);
							System.out.println("Alex : new attribute created :"+DISABLESCAN);
						}
			  		}
					else
					{

						// Only a checked box raises the counter; the box itself is not cleared
						// after saving.
						if( invEnableFullScanCHK.isSelected() )
						{
							Enumeration values2 = ( ( ObjectAttribute ) invFullScanAttrib ).getValueComponents();
                                if ( values2.hasMoreElements() )
                                {
                                    ValueComponent sVal2 = ( ValueComponent ) values2.nextElement();
                                    // The stored value is read as a long and narrowed to int
                                    // before the increment.
                                    fullScanCounter = ((LongValue)sVal2).getLongValue().intValue();
                                    fullScanCounter++;
                                    ValueComponent         sVal3 = ( (Syntax)NDSSyntax.SYN_INTEGER ).createValueComponent( new Integer( fullScanCounter ) );
			  					    ( ( ObjectAttribute ) invFullScanAttrib ).replaceComponent( sVal2, sVal3 );
								    System.out.println("Alex : Modified the old attribute :"+FULLSCAN);
                                }

						}
						else
						{
							Enumeration values2 = ( ( ObjectAttribute ) invFullScanAttrib ).getValueComponents();
							if ( values2.hasMoreElements() )
								fullScanCounter = ((LongValue)values2.nextElement()).getLongValue().intValue();
						}
					}
                    // Cleared before the copies are written, so a failure while copying does not
                    // leave the flag set.
                    modifiedEnableFullScanCHK = false;
					// The counter goes to workstation policies only; server policies get no
					// full-scan copy.
					if( backLinkAttrib != null )
                    {
                        if( invArr == null )
                            invArr = getALLwkInvPolicyObjects(backLinkAttrib); // get all the inventory policies. it is done only once...
                        for( int i = 0; i < invArr.length; i++ ){
					  	    NSObject wkInvOjb = ((AdminNamespace) ns).getDetails( invArr[i] );

				  		    ObjectAttribute  wkInvAttr = null;
                            wkInvAttr = (NDSObjectAttribute)wkInvOjb.getAttribute(FULLSCANCPY );
                            if ( wkInvAttr == null ) {
                               wkInvAttr = new NDSObjectAttribute(  (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(invArr[i],FULLSCANCPY ));
                               wkInvAttr.addComponent(((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(new Integer( fullScanCounter)));
                               wkInvOjb.addAttribute(wkInvAttr);
		  		    	     System.out.println("Alex : new attribute created :"+FULLSCANCPY);
							}
                              else {
                                 Enumeration values = wkInvAttr.getValueComponents();
                                 if ( values.hasMoreElements() ) {
                                       ValueComponent sVal = (ValueComponent)values.nextElement();
                                       wkInvAttr.replaceComponent(sVal,( (Syntax)NDSSyntax.SYN_INTEGER ).createValueComponent(new Integer(fullScanCounter)));
			  				    System.out.println("Alex : Modified the old attribute :"+FULLSCANCPY);
                                 }
                             }
                              try{
                                   ((AdminNamespace)ns).update(wkInvOjb);
                              }catch(SnapinVetoException e){
						      System.out.println("Alex : don't know what to do");
                              }
						}
					}

            }

            // The roll-up time is written from cascadeTime, created or replacing the first value;
            // it is not copied to policies.
            if( modifiedCascadeInitTimeTF )
            {
			  		if( invCascadeInitTimeAttrib == null )
                    {
                        invCascadeInitTimeAttrib = new NDSObjectAttribute( ( NDSAttributeDefinition ) ( ( AdminNamespace ) ns ).getAttributeDefinition( oe, CASCADETIME ) );
                        ( ( ObjectAttribute ) invCascadeInitTimeAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_TIME ).createValueComponent( cascadeTime ) );
                        super.nsObj.addAttribute(invCascadeInitTimeAttrib);
					    System.out.println("Alex : new attribute created :"+CASCADETIME);
					}
					else
					{
						Enumeration values2 = ( ( ObjectAttribute ) invCascadeInitTimeAttrib ).getValueComponents();
                        if ( values2.hasMoreElements() )
                        {
                            ValueComponent sVal2 = ( ValueComponent ) values2.nextElement();
                            ValueComponent         sVal3 = ( (Syntax)NDSSyntax.SYN_TIME ).createValueComponent( cascadeTime);
                            ( ( ObjectAttribute ) invCascadeInitTimeAttrib ).replaceComponent( sVal2, sVal3 );
			  				System.out.println("Alex : Modified the old attribute :"+CASCADETIME);

                        }
					}
                modifiedCascadeInitTimeTF = false;
            }

        }
        catch( ComponentCreationException e )
        {

            // Component and namespace errors return false without a message.
            return false;
        }
        catch ( NamespaceException e )
        {
            return false;
        }
        catch( SPIException e )
        {
            // Directory errors are shown to the user before returning false.
            new NSPIExceptionMsgBox( super.shell, e ).setVisible( true );
                fixFocus();
            return false;
        }
        return true;
    }

    /**
     * The names returned here are the ones whose rights checkRights reads; the scan path must stay
     * first, because only rights[0] decides write access.
     */
    public String [] getHandledAttributeNames()
    {

	    String [] str1 = { SCANDIRPATH, SRVROLE, DISABLESCAN, FULLSCAN };
        return str1;
    }

	/**
	 * Any key press in the NT path field, including keys that do not change the text, marks the
	 * page and the path modified.
	 */
	public void keyPressed(KeyEvent e)
	{
        super.propertyBook.setModified( true, super.pageSnapin );
		modifiedScanDirPathTF = true;

	}

	public void keyTyped(KeyEvent e) { }
	public void keyReleased(KeyEvent e) { }


     /**
     * Action Events.
     */
    public void actionPerformed( ActionEvent ae )
    {
				// Set by either checkbox so that the role is recomputed after the branches.
				int modifiedCB = 0;
        Object o =  ae.getSource();
        // Every action, including a click that opens a dialog and is then cancelled, marks the
        // page modified.
        super.propertyBook.setModified( true, super.pageSnapin );

    // Unlike updateFullScanCHK this checks only the selection, because the box can only be clicked
    // while enabled.
    if( o == invDisableScanCHK )
        {
        modifiedDisableScanCHK = true;
			if( invDisableScanCHK.isSelected() )
				invEnableFullScanCHK.setEnabled( true );
			else
				invEnableFullScanCHK.setEnabled( false );
    }
    else if( o == invEnableFullScanCHK )
        {
	    modifiedEnableFullScanCHK = true;
    }
    else if( o == invScanDirBrowseBT )
        {
        // The static guard drops clicks while a dialog is open, on this page or on any other
        // instance.
        if ( ! alreadyCalled )
            {
                alreadyCalled = true;
                onButtonScanDirBrowse();
                alreadyCalled = false;
            }
    }
    else if( o == invCascadeInitTimeBT )
        {

        if ( ! alreadyCalled )
            {
                alreadyCalled = true;
                onButtonCascadeInitTime();
                alreadyCalled = false;

            }
    } else if ( o == databaseCHK ) {
			// Both branches of each checkbox set modifiedCB, so any toggle recomputes the role and
			// re-enables controls.
			if ( databaseCHK.isSelected())
			{
		        modifiedCB = 1;
			   System.out.println("Database Button is Checked");
			}
			else
			{
                modifiedCB = 1;
                System.out.println("Database Button Not  Checked");
            }

		}
		else if ( o == workStationCHK ) {
			if ( workStationCHK.isSelected())
			{
                modifiedCB = 1;
                System.out.println("WorkStation Button is Checked");
            }
            else
            {
                modifiedCB = 1;
                System.out.println("WorkStation Button Not  Checked");
            }



        }

        // The role is recomputed from the combo and both checkboxes and the controls are enabled
        // to match; the role is not checked until killActive.
        if( modifiedCB != 0 )
		{
                  modifiedServerRoleCB = true;
            int nextRole = InvServiceInfo.getRoleForName( invServerRoleCB.getSelectedIndex(),databaseCHK.isSelected(), workStationCHK.isSelected() );

            System.out.println("nextRole "+nextRole);
                  updateUI( nextRole );
        }
    }

    /**
     * Reacts to role combo changes: mandatory extras are checked and locked, optional ones
     * unlocked and cleared, then the controls are enabled for the resulting role.
     */
    public void itemStateChanged( ItemEvent ie )
    {

			 // JComboBox reports both the deselected and the selected item, so this runs twice per
			 // change and ends in the same state.
			 super.propertyBook.setModified( true, super.pageSnapin );
			 if( ie.getSource() == invServerRoleCB )
                {
                    modifiedServerRoleCB = true;
                    int index = invServerRoleCB.getSelectedIndex();
                    System.out.println("Basic Index "+index);

                    // Switching to a role with an optional database clears the box, so a previous
                    // database choice is lost.
                    if( InvServiceInfo.isDatabaseMandatory(index)  )
			 		{
			 			databaseCHK.setSelected( true );
	                    databaseCHK.setEnabled( false );
	                }
	                else
	                {
				        databaseCHK.setEnabled( true );
						databaseCHK.setSelected( false );

					}

			 		if( InvServiceInfo.isWorkstationMandatory(index) )
			 		{
			 			workStationCHK.setSelected( true );
	                    workStationCHK.setEnabled( false );
	                }
	                else
	                {
				        workStationCHK.setEnabled( true );
						workStationCHK.setSelected( false );

					}

                    // Uses the checkbox states set just above, so the role reflects the mandatory
                    // extras of the new selection.
                    int nextRole = InvServiceInfo.getRoleForName( invServerRoleCB.getSelectedIndex(),databaseCHK.isSelected(), workStationCHK.isSelected() );

                    System.out.println("nextRole "+nextRole);
                	updateUI( nextRole );

                }
    }
    /**
     * Resolves each backlink value as tree name, separator, name and keeps the entries of class
     * Workstation Inventory; unresolved names are shown as errors and skipped, and the result is
     * never null.
     */
    private ObjectEntry[] getALLwkInvPolicyObjects(NDSObjectAttribute invAttr)
    {
        ObjectEntry           invPolicy = null;
        ObjectEntry           invPolicies[] = null;
	    String name = null;
	    // Reads oe, so it must run after checkRights.
	    String              treename=oe.getRoot().getName();

        Vector vt = new Vector();
        Enumeration e = ((ObjectAttribute) invAttr).getValueComponents();
        while (e.hasMoreElements())
	{
	    try
	    {
		name = ((StringValue) (ValueComponent)e.nextElement()).getValue();
		System.out.println("Inventory Service Snapin: WKINVDN:"+name);
		// A null entry is skipped like an entry of another class.
		invPolicy=((AdminNamespace)ns).getObjectEntry(treename+separator+name);
                 if (invPolicy != null)
                 {
		    // Check if the class is Workstation Inventory and add to the vector, or else discard
		    if (invPolicy.getObjectType().getName().equals(WKINVPOLICYCLASS))
                    vt.addElement(invPolicy);

                 }
                }catch(SPIException te)
                {
               		new NSPIExceptionMsgBox(super.shell, te).setVisible(true);
                	fixFocus();
                }
        }

        // The vector is copied into an array of exact size, so no policies gives an empty array.
        invPolicies = new ObjectEntry[vt.size()];

        for(int i=0;i<vt.size();i++)
                invPolicies[i] = (ObjectEntry)vt.elementAt(i);

        return invPolicies;
    }

    /**
     * Same as getALLwkInvPolicyObjects but keeps entries of the server inventory policy class.
     */
    private ObjectEntry[] getALLsrvInvPolicyObjects(NDSObjectAttribute invAttr)
    {
        ObjectEntry           invPolicy = null;
        ObjectEntry           invPolicies[] = null;
	    String name = null;
	    String              treename=oe.getRoot().getName();

        Vector vt = new Vector();
        Enumeration e = ((ObjectAttribute) invAttr).getValueComponents();
        while (e.hasMoreElements())
	{
	    try
	    {
		name = ((StringValue) (ValueComponent)e.nextElement()).getValue();
		System.out.println("Inventory Service Snapin: SRVINVDN:"+name);
		// The name is joined to the tree name with the separator before the lookup.
		invPolicy=((AdminNamespace)ns).getObjectEntry(treename+separator+name);
                 if (invPolicy != null)
                 {
		    // Check if the class is Server Inventory policy and add to the vector, or else discard
		    if (invPolicy.getObjectType().getName().equals(SRVINVPOLICYCLASS))
                    vt.addElement(invPolicy);

                 }
                }catch(SPIException te)
                {
               		new NSPIExceptionMsgBox(super.shell, te).setVisible(true);
                	fixFocus();
                }
        }

        invPolicies = new ObjectEntry[vt.size()];

        for(int i=0;i<vt.size();i++)
                invPolicies[i] = (ObjectEntry)vt.elementAt(i);

        return invPolicies;
    }

    // getScanDirFullPathFromDisplayPath()
    // drops the two leading characters of the display path and turns back slashes
    // into forward slashes, e.g. \\server\vol\dir ==> server/vol/dir
    public String getScanDirFullPathFromDisplayPath(String displayPath)
    {
	    
		// The first two characters are taken to be the leading "\\"; a string shorter than two
		// characters throws StringIndexOutOfBoundsException.
		String fullname =  displayPath.substring(2,displayPath.length());
		int size = fullname.length();
		StringBuffer strbuffer = new StringBuffer(fullname);
		for (int i=0; i<size; i++)
		{
			if (strbuffer.charAt(i)=='\\')
				strbuffer.setCharAt(i, '/');
		}
		fullname = strbuffer.toString();
		return fullname;
    }
		
    /**
     * Removes the tree root's trustee entry from the directory named by a stored UNC path:
     * "\\SRV\VOL\dir" becomes "SRV/VOL/dir", which is resolved to the volume and directory, and
     * the trustee is removed and written. A failed lookup shows ERROR5 and removes nothing.
     */
    private void deleteTrusteeForOldPath( String oldPath )
	{
	    String fullName = getScanDirFullPathFromDisplayPath(oldPath);
	    System.out.println( "OldPath " + oldPath + "fullPath " + fullName );
		ObjectEntry volumeObjEntry =  null;
		FSRootObjectEntry rootOE = null;
		ObjectEntry fsObjOE = null;
		ObjectEntry fsObjEntry = null;

	    try
	    {
			// Overwrites fullVolumeContext and fullScanDirectoryPath; saveData calls this before
			// changeNwTrusteeRights, which sets them again for directory selections.
			getFullVolumeandDirectoryPath(fullName,super.nsObj.getObjectEntry().getFullName());
	    	System.out.println( "[16-06-2001] Volume Object " + fullVolumeContext );
    		volumeObjEntry = ((AdminNamespace) ndsns).getObjectEntry(fullVolumeContext);
    		rootOE = fsns.getFSRootOE(volumeObjEntry);
    		fsObjEntry = ((AdminNamespace) fsns).getObjectEntry( rootOE, fullScanDirectoryPath);
	    }
	    catch( SPIException e )
	    {
	        new NMsgBox( super.propertyBook.getComponent(),
	                     resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),
	                     resources.getString( "ERROR5" ),
	                     3 ).setVisible( true );
                    fixFocus();
	        return;

	    }


    	// A path that resolves to nothing is left alone.
    	if( fsObjEntry == null )
    		return;


        // Same split as in changeNwTrusteeRights: a directory yields its volume and full path, a
        // volume object yields its root.
        if ( fsObjEntry.getObjectType().getNamespace() instanceof FSNamespace )
        {
        	ObjectEntry validatedObjEntry = fsns.getFederationObjectEntry(fsObjEntry);
        	pathName = separator + fsns.getFullDirectoryPath(fsObjEntry);
			volumeName = ndsns.getUnrootedName(validatedObjEntry);
		}
		else   // Novell File System, server volume object
        {
        	pathName = separator;
			volumeName = ndsns.getUnrootedName( fsObjEntry );
        }

        try
        {
			System.out.println("deleteTrusteeForOldPath: Volume & Path  :" + volumeName+","+pathName);
	    	// Overwrites volumeName and pathName, which changeNwTrusteeRights also sets before
	    	// using them.
	    	volumeObjEntry = ((AdminNamespace) ndsns).getObjectEntry(volumeName);
    		rootOE = fsns.getFSRootOE(volumeObjEntry);
    		fsObjOE = ((AdminNamespace) fsns).getObjectEntry( rootOE, pathName);
    		NSObject oldPathfsObj = ((AdminNamespace) fsns).getDetails( fsObjOE);

            // The trustee removed is the same tree root name that changeNwTrusteeRights grants.
            ObjectEntry treeObj = ((AdminNamespace) ndsns).getObjectEntry( super.nsObj.getObjectEntry().getRoot().getName() + separator + "[ROOT]" );
            String rootUN = ndsns.getUnrootedName( treeObj );
            // Only a matching entry is removed; when the tree root had no entry on the old path
            // the update writes the object unchanged.
            deleteTrustee(oldPathfsObj, rootUN );
            try
            {
				((AdminNamespace) fsns).update( oldPathfsObj);
            }
            catch ( SnapinVetoException e )
    		{
    			// A vetoed update shows ERROR1; the old trustee stays on the server.
    			new NMsgBox( super.propertyBook.getComponent(), resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),resources.getString( "ERROR1" ),3 ).setVisible( true );
                fixFocus();
    		}

        }
        catch ( SPIException e )
        {
		new NSPIExceptionMsgBox(super.shell, e).setVisible( true );
	    fixFocus();
    	}

    }
    /**
     * Decides whether the service may go from prevRole to nextRole, using the change type
     * InvServiceInfo gives for the pair of basic role indexes; when displayFlag is true the
     * outcome is also shown in a message box, for accepted changes as well.
     */
    public boolean isValidRoleChange( int nextRole, int prevRole )
    {

	  	boolean         retVal = true;
	  	int             roleIndex = 0x00; // for finding out the future role index

	  	int             tempNextRole = nextRole ^ prevRole; //Gives the bits where the role changes
	  	tempNextRole = tempNextRole & prevRole;

	  	int             tempUnAssignRole = ~prevRole;
	  	tempUnAssignRole = tempUnAssignRole & (nextRole ^ prevRole);
	  	System.out.println("Current Role "+prevRole+ "Next Role "+nextRole );
	  	// Equal roles give an XOR of zero and are accepted silently, with no message even when
	  	// displayFlag is true.
	  	if( ( (nextRole ^ prevRole )) == 0 )
	  	{
			System.out.println("[Chris] Role Changes - No Changes ");
            return retVal;
	    }
	    else {
	    	// check and nextIndex are the basic role indexes of the old and new roles; the change
	    	// type and the message key both come from this pair.
	    	int check = roleIndex = InvServiceInfo.getBasicRoleIndex( prevRole );
	    	int nextIndex = InvServiceInfo.getBasicRoleIndex( nextRole );
	    	int ch_type = InvServiceInfo.getRoleChangeValue(check, nextIndex );
	    	boolean policiesFlag = false;


	    	// Type 0 refuses, types 1 and 2 accept, type 3 refuses only while the backlink
	    	// attribute has a value, and any other type accepts.
	    	switch( ch_type )
	    	{

	    		case 0 :          // not allowed..
			        System.out.println("[Chris] Role Changes - Not Allowed ");
				    retVal = false;
    				break;

    			case 1 :   // allowed without any others change
    				System.out.println("[Chris] Role Changes - Allowed");
    				break;

    			case 2 : // allowed with roles change
    				System.out.println("[Chris] Role Changes - Allowed with Action");

    				break;

    			case 3 : // conditionally allowed: not while inventory policies are associated
   					System.out.println("[Chris] Role Changes - Conditionally allowed");

    					// Any backlink value counts, whatever class the linked object has.
    					if( backLinkAttrib != null && ((ObjectAttribute) backLinkAttrib).getValueComponents().hasMoreElements() )
    					{
    						System.out.println("Inventory Policies are associated ");
    						retVal = false;
    						policiesFlag = true;
    					}
    					break;

                default:
                    break;
 			}
 			if ( displayFlag == true )
 			{
				// The linked policy case shows ERROR7; every other case shows the bundle text
				// under the key InvServiceInfo gives for the pair. The box type passed differs
				// between accepted and refused changes.
				new NMsgBox( super.propertyBook.getComponent(),resources.getString( "INV_SRV_OBJ_MSG_TITLE" ),policiesFlag ? resources.getString( "ERROR7" ):resources.getString( InvServiceInfo.getRoleChangeError(check,nextIndex)),(retVal == true)? 1 : 3 ).setVisible( true );
                fixFocus();
 			}
	    }
	    return retVal;

    }
	/**
	     * checks whether the server type ndsVolume is NW or NT based on the associate zeninvHostServer/ncp server
	     */
	    private boolean checkForNTServer()
	    {
		// Starts true, so a missing host attribute, value or server object all leave the NT
		// handling on.
		boolean isNTServer = true; // by default it is NT.
		String            hostServer = null;
		// Reads the first host server value and looks it up under the tree root, as
		// checkForLinuxServer does.
		NDSObjectAttribute hostSrvObjAttr= (NDSObjectAttribute) super.nsObj.getAttribute( INV_HOST_SRV );
		String treename=oe.getRoot().getName();
		ObjectEntry serverObjEntry=null;
		 try{
	            if(hostSrvObjAttr!=null)
	    	    {
                     Enumeration values = hostSrvObjAttr.getValueComponents();
                     if ( values.hasMoreElements() )
                    {
                          hostServer = ( ( StringValue ) values.nextElement() ).getValue();
                    }

			if(hostServer!=null)
			{
				serverObjEntry=((AdminNamespace)ns).getObjectEntry(treename+separator+hostServer);

			}
    	    		}

		if(serverObjEntry!=null )
		{
			NSObject serverObj=((AdminNamespace)ns).getDetails( serverObjEntry );

			String ncpVersion=null;
			NDSObjectAttribute versionAttr=((NDSObjectAttribute)serverObj.getAttribute( NCPSRVVERSION));
            Enumeration versionVals = versionAttr.getValueComponents();
            if(versionVals.hasMoreElements())
            {
            	ncpVersion= ( ( StringValue ) versionVals.nextElement() ).getValue();
            	System.out.println("[Version] "+ ncpVersion);
                }
			// A blank or cluster-marker version is treated as NetWare; any other version counts as
			// NT unless a whitespace-separated token starts with "NetWare".
			if(ncpVersion!=null && ncpVersion.trim().length()!=0 && !ncpVersion.trim().equals(CLUSTER_STRING) && !ncpVersion.trim().equals(CLUSTER_NEW_STRING))
	       		{
					StringTokenizer st = new StringTokenizer(ncpVersion);
					String strv = null;
					while(st.hasMoreTokens())
					{
						strv=st.nextToken();
						// For a version "x NetWare y" the second token matches, so the host is
						// NetWare.
						if(strv.startsWith("NetWare"))
						{
							isNTServer=false;
							break;
						}
					}
			}
			else
			{
				isNTServer=false;
				System.out.println("Version is blank or [DS] or NWCS[DS]  Setting it to NetWare "+ncpVersion);
			}
		}
        }catch(SPIException e){
            // A lookup error shows the error box and returns the value at that point, true unless
            // already set false.
            new NSPIExceptionMsgBox(super.shell, e).setVisible(true);
            fixFocus();
	    }
    	return isNTServer;

    }

    /**
     * Makes DBDir, EntPushDir and EntMergeDir under the given directory; a directory that already
     * exists counts as made, so the result is false only when a needed directory could not be
     * created.
     */
    public boolean createScanDirs(String scanDir)
    {
		boolean dbDirCreated = true;
		boolean entpushCreated = true;
		boolean entmergeCreated = true;

		// Paths are joined with File.separator, so a UNC scan path only resolves when the console
		// runs on Windows.
		File dbDir = new File(scanDir+File.separator+DBDIR);
		System.out.println("Absolute Path"+ dbDir.getAbsolutePath());
		if (!dbDir.exists())
		{
			// mkdirs also creates the scan directory itself when missing; the other two use mkdir
			// and rely on that parent being there.
			dbDirCreated = dbDir.mkdirs();
			System.out.println("Creating the directory"+ dbDir.getAbsolutePath());
		}

	    File entpushDir = new File(scanDir+File.separator+ENTPUSHDIR);
			System.out.println("Absolute Path"+ entpushDir.getAbsolutePath());
		if (!entpushDir.exists())
		{
			entpushCreated = entpushDir.mkdir();
            System.out.println("Creating the directory"+ entpushDir.getAbsolutePath());
	    }

	    File entmergeDir = new File(scanDir+File.separator+ENTMERGEDIR);
			System.out.println("Absolute Path"+ entmergeDir.getAbsolutePath());
		if (!entmergeDir.exists())
	    {
			entmergeCreated = entmergeDir.mkdir();
            System.out.println("Creating the directory"+ entmergeDir.getAbsolutePath());

		}

		// True only when all three directories exist or were made.
		if( dbDirCreated && entpushCreated && entmergeCreated )
	    	return true;
	    else
	    	return false;
    }

    /**
     * On a cluster the new path must stay on the volume of the current path.
     */
    private boolean changeforCluster(String next, String nextStr) {
	// Hosts that are not cluster nodes accept any selection.
	boolean isChanged = true;
	String volName1;
        String volName2;

        if (!checkforCluster())
		return isChanged;

	// The selection must name a volume followed by a backslash; selecting a bare volume such as
	// "\\SRV\VOL" gives null, so on a cluster volume roots are refused.
	volName1 = getVolumeName( nextStr );
	if (volName1 == null)
		return false;
        volName2 = getVolumeName( next );
        // The new selection must be on the same volume as the path currently shown in the field.
        // When no volume can be read from the field, the selection is accepted.
        if ( volName2 == null || volName2.equals( volName1) )
       		return isChanged;
	return false;

    }

    /**
     * Checks whether the host server is a NetWare cluster node.
     */
    private boolean checkforCluster() {
	    // Takes the first host server value and looks the server up under the tree root.
	    String treename=oe.getRoot().getName();
	    String hostServer=null;
    	NDSObjectAttribute hostSrvObjAttr= (NDSObjectAttribute)super.nsObj.getAttribute( INV_HOST_SRV );
    	 if(hostSrvObjAttr!=null)
    	 {
            Enumeration values = hostSrvObjAttr.getValueComponents();
            if(values.hasMoreElements())
            {
               hostServer = ( ( StringValue ) values.nextElement() ).getValue();
            }
        	}

    	NDSObjectAttribute attr;
    	try {
       		// A server object carrying the cluster attribute counts as a cluster node; a lookup
       		// error is printed and counts as not a cluster.
       		attr = (NDSObjectAttribute) ( ( AdminNamespace ) ndsns ).getDetails( ((AdminNamespace) ndsns).getObjectEntry(treename+separator+hostServer)).getAttribute("NCS:Netware Cluster");
    	} catch ( SPIException e ) {
    		e.printStackTrace();
    		return false;
    	}
	if (attr == null) {
            return false;
    	}

    	System.out.println("Cluster Setup Detected");

	return true;
    }

    /**
     * Returns the second segment of a UNC path, and only when another backslash follows it:
     * "\\SRV\VOL\dir" gives "VOL", while "\\SRV\VOL", "\\SRV" and empty input give null.
     */
    private String getVolumeName(String entDir) {
        String name = null;

        if (( entDir== null) || ( entDir.equals("") )) {
            return null;
        }

        // The search starts at index 2 to skip the leading "\\", as in getServerNameFromScanPath.
        int index =  entDir.indexOf( '\\',2);
        if( index == -1 ) {
            return null;
        }

        name = entDir.substring(index+1, entDir.length() );
        index = name.indexOf('\\');
        if( index == -1 ) {
            return null;
        }
        name = name.substring(0,index);
	System.out.println("Volume = " + name);
    	return name;

    }

    /**
     * True when anything follows the backslash after the server: "\\SRV\ScanDir" gives true, while
     * "\\SRV\", "\\SRV", null and empty give false.
     */
    private boolean isShareNamePresent(String path) {
		if (( path== null) || ( path.equals("")) )
			return false;
        int index =  path.indexOf( '\\',2);
        if( index == -1 )
            return false;
        // A backslash as the last character means only the server is named, so there is no share
        // part.
        if( index == path.length()-1)
            return false;
        return true;
    }

    /**
     * Puts the given path into the scan path attribute in memory, creating the attribute when
     * absent and otherwise replacing its first value; any failure is printed and the attribute may
     * stay unchanged.
     */
    private void changePathAttribute(String path) {
		try
		{
			if( invScanDirPathAttrib == null )
			{

				invScanDirPathAttrib = new NDSObjectAttribute( ( NDSAttributeDefinition ) ( ( AdminNamespace ) ns ).getAttributeDefinition( oe, SCANDIRPATH ) );
				( ( ObjectAttribute ) invScanDirPathAttrib ).addComponent( ( ( Syntax ) NDSSyntax.SYN_CI_STRING ).createValueComponent( new String( path)));
				super.nsObj.addAttribute(invScanDirPathAttrib);
			}
			else
			{
				Enumeration values2 = ( ( ObjectAttribute ) invScanDirPathAttrib ).getValueComponents();
				// An attribute with no values is left empty, because the path is only put in by
				// replacing a value.
				if ( values2.hasMoreElements() ) {
					ValueComponent sVal2 = ( ValueComponent ) values2.nextElement();
					ValueComponent         sVal3 = ( (Syntax)NDSSyntax.SYN_CI_STRING ).createValueComponent( new String( path ) );
					( ( ObjectAttribute ) invScanDirPathAttrib ).replaceComponent( sVal2, sVal3 );
				}
			}
		}catch(Exception e) {
			 System.out.println("Something is wrong while modifying ScanDir attribute");
			 e.printStackTrace();
		}
    }
}
