package com.novell.zenworks.desktop.inventory.query;

import com.novell.application.console.widgets.NDateTimeDlg;
import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.common.ui.ZENworksTree;
import com.novell.zenworks.desktop.inventory.api.DBConnectionDownException;
import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeModel;

/**
 * A single criteria row of the inventory query: attribute label, browser button,
 * operator button, value field and logical operator button.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
	private boolean DEBUG = false;

    // Panel groups.
    private JPanel westPanel;
    private JPanel eastPanel;
    private JPanel unitComboPanel;
    private String className = "UnitaryComputerSystem";
    private String attrName  = "Name";
    private static Vector val;

    private JComboBox classCB;
    private JLabel attrLabel;
    private JComboBox attrCB;
    private JComboBox unitCombo;

    private ResourceBundle attrresource;
	private UnitNames_en unitResource;
	private String delimiter = "|";
	private ResourceBundle queryAccessResBundle;

    private Vector attrListV = null;

    public final static int MENU_ITEM_UNKNOWN = 0;
    public final static int MENU_ITEM_AND = 1;
    public final static int MENU_ITEM_OR = 2;
    public final static int MENU_ITEM_GROUP = 3;
    public final static int MENU_ITEM_END = 4;

    /**
     * Operator codes overlap between families: EQUAL_TO is 1 for both A and C, and D_ON equals
     * C_LIKE (7). A code can only be read together with the attribute type.
     */
    public final static int MENU_ITEM_A_EQUAL_TO = 1;
    public final static int MENU_ITEM_A_NOT_EQUAL = 2;
    public final static int MENU_ITEM_A_LESS_THAN = 3;
    public final static int MENU_ITEM_A_LT_EQ_TO = 4;
    public final static int MENU_ITEM_A_GREATER_THAN = 5;
    public final static int MENU_ITEM_A_GT_EQ_TO = 6;
    public final static int MENU_ITEM_A_IS_NULL = 17;

    public final static int MENU_ITEM_C_EQUAL_TO = 1;
    public final static int MENU_ITEM_C_NOT_EQUAL = 2;
    public final static int MENU_ITEM_C_LIKE = 7;
    public final static int MENU_ITEM_C_NOT_LIKE = 15;
    public final static int MENU_ITEM_C_IS_NULL = 18;

    public final static int MENU_ITEM_D_ON = 7;
    public final static int MENU_ITEM_D_BEFORE = 8;
    public final static int MENU_ITEM_D_ON_OR_BEFORE = 9;
    public final static int MENU_ITEM_D_AFTER = 10;
    public final static int MENU_ITEM_D_ON_OR_AFTER = 11;
    public final static int MENU_ITEM_D_IS_NULL = 19;

    public final static int MENU_ITEM_CUSTOM_C_EQUAL_TO = 12;
    public final static int MENU_ITEM_CUSTOM_C_NOT_EQUAL = 13;
    public final static int MENU_ITEM_CUSTOM_C_LIKE = 14;
    public final static int MENU_ITEM_CUSTOM_C_NOT_LIKE = 16;
    public final static int MENU_ITEM_CUSTOM_C_IS_NULL = 20;
    /**
     * ENUM and ATTR_TYPE_DATE share the value 100.
     */
    private final static int ENUM = 100;
	private final static int LIKE_SELECTION = 1;
	private final static int NOT_LIKE_SELECTION = 2;
	private final static String OBJECT_CLASS_STR =
		"Object Class";
	private final static int ATTR_TYPE_DATE = 100;
	private final static int NO_SELECTION = 1000;
	private boolean nullSelection = false;

    // Popup Menus
    private JPopupMenu logicalPM;
    private JPopupMenu opAttrPM;
    private JPopupMenu opClassPM;
    private JPopupMenu opDatePM;
    private JPopupMenu opCustomPM;

    // Menu Items
    private JCheckBoxMenuItem andMI;
    private JCheckBoxMenuItem orMI;
    private JMenuItem insertMI;
    private JMenuItem deleteMI;
    private JCheckBoxMenuItem groupMI;
    private JCheckBoxMenuItem endMI;

    
    private JCheckBoxMenuItem eqCMI;
    private JCheckBoxMenuItem ntEqCMI;
    private JCheckBoxMenuItem likeCMI;
    private JCheckBoxMenuItem notLikeCMI;
    private JCheckBoxMenuItem isNullCMI;
	private final int STRING_OPERATORS = 5;

    private JCheckBoxMenuItem eqAMI;
    private JCheckBoxMenuItem ntEqAMI;
    private JCheckBoxMenuItem lsAMI;
    private JCheckBoxMenuItem gtAMI;
    private JCheckBoxMenuItem gtEqAMI;
    private JCheckBoxMenuItem lsEqAMI;
    private JCheckBoxMenuItem isNullAMI;

    // Menu Items for Data And Time attribute selection.
    private JCheckBoxMenuItem afterCMI;
    private JCheckBoxMenuItem beforeCMI;
    private JCheckBoxMenuItem onCMI;
    private JCheckBoxMenuItem onorafterCMI;
    private JCheckBoxMenuItem onorbeforeCMI;
    private JCheckBoxMenuItem isNullDMI;

    //Menu Items for CustomClasses attribute selection.
    private JCheckBoxMenuItem customEqCMI;
    private JCheckBoxMenuItem customNtEqCMI;
    private JCheckBoxMenuItem customLikeCMI;
    private JCheckBoxMenuItem customNotLikeCMI;
    private JCheckBoxMenuItem customIsNullCMI;

    private JCheckBoxMenuItem customEqAMI;
    private JCheckBoxMenuItem customNtEqAMI;
    private JCheckBoxMenuItem customLsAMI;
    private JCheckBoxMenuItem customGtAMI;
    private JCheckBoxMenuItem customGtEqAMI;
    private JCheckBoxMenuItem customLsEqAMI;

    // Menu Items for Data And Time attribute selection.
    private JCheckBoxMenuItem customAfterCMI;
    private JCheckBoxMenuItem customBeforeCMI;
    private JCheckBoxMenuItem customOnCMI;
    private JCheckBoxMenuItem customOnorafterCMI;
    private JCheckBoxMenuItem customOnorbeforeCMI;

    // Buttons
    private JPopUpButton logicalB;
    private JPopUpButton operatorB;
    private JButton browserB;
    private JButton cancelButton;
    private JButton okButton;
    private JButton refreshButton;

    // TextField
    private JTextField contentTF;
    private JTextField dateTF;

    // DateSpinner
    private NDateTimeDlg datetimedlg;
    private JButton datebutton;
    private Date date;

    private Vector listeners;

    // BrowserFrame
    private JDialog browserFrame;
    ZENworksTree tree;
    private InventoryNode w95tree;

    private int rowNum;
    private int panelNum;
    private int logicalMenuItem;

    private JFrame parentFrame;
    private JDialog parentDialog;

    private JTextField stringTF;
    JLabel unitLabel;
    private int attrType;

    private int y = 0;
    private Cursor defaultCursor;

	private int selectionType = 1;
	private boolean fetchedFlag = true;
	private boolean fetchedFirst = false;
	private boolean enumType = false;
	
	// used to set the attribute type
	public boolean  bIsCurrentAttributeCustom;

	// used to set wether the tree type selection has changed
	public boolean bSSPTreeTypeSelectionChanged;
	
	private String parentDisplayClassName = "UnitaryComputerSystem";
	private boolean unitComboActive = false;
	private FloatDocument floatDoc;
	private StringDocument stringDoc;
	private DateDocument dateDoc;
	private String systemDate = null;
	private String baseUnit = new String("");
	private DefaultTreeModel treeModel;
	private int productversion = 1;
	KyotoInventoryQuery inv;
	GenerateProgressDlg waitDialog; 

	public SubScriptedPanel(
		LayoutManager manager,
		Vector attrListV,
		int panelnum,
		int rownum,
		JFrame parentFrame,
		KyotoInventoryQuery inv,
		GenerateProgressDlg waitDialog,
		JDialog parentDialog,
		int productname) {

		super(manager);

		// This replaces the manager passed to super, so the row is always laid out with
		// BorderLayout.
		setLayout(new BorderLayout());

		this.attrListV = attrListV;
		this.panelNum = panelnum;
		this.rowNum = rownum;
		this.parentFrame = parentFrame;
		this.parentDialog = parentDialog;
		this.inv = inv;
		this.waitDialog = waitDialog;
		this.productversion = productname;
		// This must run after the fields above are set, because initSSP reads parentDialog to pick
		// the debug flag and output stream.
		initSSP();
	}

	public Dimension getPreferredSize() {
		
		// The size is fixed regardless of content, so every criteria row lines up at the same
		// height.
		return new Dimension(682, 32);
	 
	}
	

    /*-----------------------------------------------------------*/
    /*---------------*  METHOD DEFINTIONS  *---------------------*/
    /*-----------------------------------------------------------*/

    private void initSSP() {

		// debug flag comes from the main panel or from the criteria dialog
		if (parentDialog == null) {
			// The debug flag is resolved first so that every later printMessage call goes to the
			// right stream.
			DEBUG = MainPanel.DEBUG;
		} else {
			DEBUG = DefineCriteria.debug;
		}
        attrresource = QueryConstants.attrresources;
		unitResource = QueryConstants.unitresources;
		queryAccessResBundle = QueryAccessibleConstants.resources;
        attrType = 3;
		// Only the first element of the delimiter array is used. A missing key throws
		// MissingResourceException out of the constructor.
		delimiter = attrresource.getStringArray("Key_String_Delimiter")[0];
        // init creates the listener vector and the documents before any controls are built and
        // wired.
        init();
        layoutControls();
		printMessage("Constructor completed");
    }

    private void init() {
        listeners = new Vector( 2 );
        defaultCursor = new Cursor( Cursor.DEFAULT_CURSOR);
		bSSPTreeTypeSelectionChanged = true;
		floatDoc = new FloatDocument();
		stringDoc = new StringDocument();
		dateDoc = new DateDocument();
    }

	/**
	 * Output goes to the main panel's stream when no parent dialog was given, and to the criteria
	 * dialog's stream otherwise.
	 */
	public void printMessage(String msg) {
		if (DEBUG) {
			if (parentDialog == null) {
				MainPanel.out.println("SSP -> " + msg);
			} else {
				DefineCriteria.out.println("SSP -> " + msg);
			}
		}
	}

	public void refreshValues(int treeTypeSelected) {

		printMessage("refreshValues() scope selected " + treeTypeSelected);

		/* The enum values depend on the operating system class, so reload them */
		if (((this.className.toUpperCase().equals("WINOPERATINGSYSTEM"))
				|| (this.className.toUpperCase().equals("OPERATINGSYSTEM")))
				&& attrName!= null && (attrName.toUpperCase().equals("OSTYPE"))) {
			EnumType [] enums = setEnums(attrName);
			// With no enums the current combo model is kept and the method returns early.
			if (enums == null) return;
			DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(enums);
			classCB.setModel(comboBoxModel);
		}

		if ((this.className.toUpperCase().equals("INTERNALSOFTWARE"))
			&& attrName!= null && (attrName.toUpperCase().equals("INSTALLATIONREPOSITORY"))) {
			EnumType [] enums = setEnums(attrName);
			if (enums == null) return;
			DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(enums);
			classCB.setModel(comboBoxModel);
		}

	}

	/*
     attrName - name of the enum

     Internal s/w - InstallationRepository,
	 Operating System - family, language, ostype
	 */
	 
	private EnumType [] setEnums(String attrName) {
		
		printMessage("setEnums() : " + attrName);
		
		Vector family;				
		boolean enumsFound = false;
		family = new Vector();
		EnumType[] temp = null;
		if (attrName.toUpperCase().equals("FAMILY")
			|| attrName.toUpperCase().equals("OSTYPE")
			|| attrName.toUpperCase().equals("LANGUAGE")
			|| attrName.toUpperCase().equals("INSTALLATIONREPOSITORY")) {
			// now  get this from the DB 
			try {

				int installType = 0;
				if (parentDialog == null) {
					// An installType of 0 means none is fixed, so the user's selected type is used
					// instead.
					if (MainPanel.installType == 0) {
						installType = MainPanel.selectedType;
					} else {
						installType = MainPanel.installType;
					}
				} else {
					if (DefineCriteria.installType == 0) {
						installType = DefineCriteria.selectedType;
					} else {
						installType = DefineCriteria.installType;
					}
				}
				Hashtable hash = null;
				
				// get enum values based on attrName
				String osType;
				// Only OSTYPE is looked up per operating system family. Classes other than the
				// three named ones query with "All".
				if(attrName.toUpperCase().equals("OSTYPE")){
					osType="All";
					if(className.toUpperCase().equals("WINOPERATINGSYSTEM"))
						osType="Windows";
					else if(className.toUpperCase().equals("UNIXOPERATINGSYSTEM"))
						osType="Linux";
					else if(className.toUpperCase().equals("NETWAREOPERATINGSYSTEM"))
						osType="NetWare";
					
					hash = inv.getOSEnumValues(osType,attrName,installType);
				}
				else
					hash = inv.getEnumValues(attrName,installType);
				
				Object cn=null;
				String USET = null;
				
				// Hashtable enumeration order is unspecified, which is why the result is sorted
				// before it is returned.
				for (Enumeration it = hash.keys(); it.hasMoreElements();) {
					cn=  it.nextElement();
					USET = (String) hash.get(cn);
					// Keys must be Integer and values String. Anything else throws a
					// ClassCastException, which the generic catch swallows, and the resource
					// fallback then applies.
					family.addElement(new EnumType(((Integer)cn).intValue(), USET));
				}
				
				EnumType temp1 [] = new EnumType[family.size()];
				temp = new EnumType[family.size()];
				for (int i = 0; i < family.size(); i++) {
					temp1[i] = (EnumType) family.get(i);
					temp[i] = new EnumType(temp1[i].getId(), temp1[i].getDisplay());
				}
			} catch (DBConnectionDownException e) {
				// The message is owned by whichever window hosts this panel. temp stays null, so
				// the properties fallback still runs.
				if (parentDialog == null) {
					JOptionPane.showMessageDialog(
						parentFrame,
						QueryConstants.resources.getString("databaseconnectproblemKey"),
						QueryConstants.resources.getString("querytitleKey"),
						JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(
						parentDialog,
						QueryConstants.resources.getString("databaseconnectproblemKey"),
						QueryConstants.resources.getString("querytitleKey"),
						JOptionPane.INFORMATION_MESSAGE);
				}
				printMessage("setEnums() : Could not extract enums from DB " + e.getMessage());
						
			} catch (Exception e) {
				printMessage("Couldnt get enums" + e.getMessage());
			}
			/* check whether enums corresponding to this has been retrieved */
			if (temp == null) {
				// Despite its name, this flag is set only when the database lookup produced no
				// array. It makes the fallback below read the key with the "NEW" suffix.
				enumsFound = true;
				printMessage("setEnums() : Could not extract enums from database");
			}
		}

		// not available from the db: get them from the properties file
		if (temp == null) {
			try {
				String [] tempStrArray = null;
				if (enumsFound) {
					// For attrName "ostype" this reads "Key_String_OSTYPENEW". Otherwise the key
					// is "Key_String_OSTYPE".
					tempStrArray =
						attrresource.getStringArray(
							"Key_String_"
								+ attrName.toUpperCase()
								+ "NEW");
				} else {
					tempStrArray =
						attrresource.getStringArray(
							"Key_String_"
								+ attrName.toUpperCase());
				}
				
				int oslength = tempStrArray.length;
				// Entry 0 is never used as a value. An array of length 0 or 1 leaves temp null,
				// and that null is what gets sorted and returned.
				if(oslength>1){
					// skip an empty first entry
					int startIndex = 2;
					if (tempStrArray[1].length() > 0) {
						startIndex = 1;
					}	
					EnumType [] temp1 = new EnumType[oslength - startIndex];
					int arraySize = 0;
					for (int i = startIndex; i < oslength; i++) {
						family.addElement(new EnumType(i - 1, tempStrArray[i]));
						// discard empty strings
						if (tempStrArray[i].length() > 0) {
							// Empty strings are skipped but still use up an id, so the ids of
							// later entries stay tied to their resource positions.
							temp1[arraySize] = new EnumType(i - 1, tempStrArray[i]);
							arraySize++;
						}
					}
					temp = new EnumType[arraySize];
					// temp1 is filled from index 0 without gaps, so stopping at the first null
					// copies exactly arraySize entries.
					for (int count = 0; count < temp1.length && temp1[count] != null; count++) {
						temp[count] = new EnumType(temp1[count].getId(), temp1[count].getDisplay());
					}
				}
			} catch (MissingResourceException e) {
				// entry does'nt exists.
			}
		}

		/* sort these enums */
		Sorter.sort(temp,new EnumTypeSorter());
		return temp;
	}

    private void layoutControls() {

        // A 5 pixel top/bottom and 2 pixel left/right gap wraps whatever border the panel already
        // had.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5 , 2, 5, 2), getBorder()));

        westPanel = new JPanel(new BorderLayout(3,3));
		eastPanel = new JPanel(new BorderLayout(3,3));

        // Every control must be created by these calls before it is added to the west and east
        // panels below.
        layoutAttrLabel();
        layoutOperatorB();
        layoutOpAttrPM();
        layoutOpClassPM();
        layoutClassCB();
        layoutContentTF();
        layoutLogicalB();
        layoutLogicalPM();
        layoutBrowserB();
        layoutBrowserFrame();
        layoutStringTF();
        layoutUnitLabel();
        layoutOpDatePM();
        layoutOpCustomPM();
        layoutDateSpinner();
        layoutUnitCombo();
		
        // Layout the components in the Sub Scripted Panel
        westPanel.add(attrLabel, "West");
        westPanel.add(browserB, "Center");
        westPanel.add(operatorB, "East");

        eastPanel.add(stringTF,  "West");
        eastPanel.add(logicalB, "East");
		                
		add(westPanel,"West");
		add(eastPanel, "East");

        // Listeners are attached last, after every control they refer to exists.
        addListeners();
    }
}
