/*
 * One criteria row of the inventory query builder: the user picks an attribute from a lazily
 * loaded inventory tree, then chooses an operator from a popup that depends on whether the
 * attribute is numeric, string, enumerated, date or custom, gives a value and says how the row
 * joins the next one. The row swaps the widgets in its east panel so that only one value editor
 * shows, and it keeps attrType, selectionType and the checked menu items in step with that editor.
 * Value lists for the combo come from the inventory database through a background GetValueThread,
 * whose result arrives in gotValue; enumerations fall back to resource-bundle arrays. Every user
 * change goes to the registered SSPListener objects through dispatch, as an action code plus this
 * row's panel and row numbers. The row's state becomes query syntax in getFilterString, readable
 * text in getSummaryString, and a SaveSimpleQuery in getQueryToSave, which setLoadParameters can
 * later restore.
 */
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
import javax.swing.ImageIcon;
import com.novell.admin.common.ui.uicommon;
import java.awt.event.KeyEvent;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import com.novell.utility.localization.Loc;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JScrollPane;
import com.novell.zenworks.desktop.inventory.storer.api.Convenience;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import java.text.MessageFormat;
import java.awt.event.MouseAdapter;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import com.novell.zenworks.desktop.inventory.storer.api.MWDTTypeValue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeExpansionEvent;

/**
 * A single criteria row of the inventory query: attribute label, browser button,
 * operator button, value field and logical operator button.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
	/**
	 * Copied in initSSP from MainPanel.DEBUG or DefineCriteria.debug, depending on which owner
	 * hosts the row; printMessage writes only while it is true.
	 */
	private boolean DEBUG = false;

    // Panel groups.
    private JPanel westPanel;
    /**
     * Holds the value editor in its West and Center slots and logicalB in East. The value widgets
     * are added and removed whenever the attribute or operator changes, so one editor set should
     * be present at a time; cleanupEastPanel and the perform*Actions methods keep that rule.
     */
    private JPanel eastPanel;
    /**
     * Wraps unitCombo and a text field, and takes the Center slot of eastPanel in place of
     * unitLabel when a numeric attribute offers more than one unit.
     */
    private JPanel unitComboPanel;
    /**
     * Inventory class of the chosen attribute. It picks the operating-system family in setEnums,
     * the table prefix written by getFilterString and the value fetch in GetValueThread;
     * TreeHandler.selectNode and setLoadParameters replace it.
     */
    private String className = "UnitaryComputerSystem";
    /**
     * Inventory attribute name. Null means the whole class was picked, which getFilterString
     * writes as a negated class test and getSummaryString as an is-null phrase; a leading asterisk
     * marks a custom attribute.
     */
    private String attrName  = "Name";
    private static Vector val;

    /**
     * Value combo shared by enumerations (EnumType items) and database value lists (String items);
     * getFilterString quotes strings but writes an EnumType as its bare numeric id, and
     * getQueryToSave stores an EnumType by combo index.
     */
    private JComboBox classCB;
    private JLabel attrLabel;
    /**
     * Filled only by layoutAttrCB; getSelectedAttribute and AttrSelectionChanged read it and cast
     * its items to JLabel, so they need that method to have run first.
     */
    private JComboBox attrCB;
    private JComboBox unitCombo;

    /**
     * Attribute resource bundle. For a key Key_String_<ATTR>, element 0 is the attribute's display
     * name and any further elements are enumeration labels, which is why code here treats an array
     * longer than one as an enumeration.
     */
    private ResourceBundle attrresource;
	/**
	 * Lists unit keys under Key_String_Units_<ATTR>; each key is looked up again in attrresource
	 * as Key_String_<KEY> to get the text shown to the user.
	 */
	private UnitNames_en unitResource;
	/**
	 * Overwritten in initSSP with the first element of the Key_String_Delimiter array.
	 */
	private String delimiter = "|";
	private ResourceBundle queryAccessResBundle;

    private Vector attrListV = null;

    /**
     * Codes of the logical popup. getLogicalMenuItem, setLogicalMenuItem and the logOp stored by
     * getQueryToSave use the same values 1 to 4, and 0 means no item is checked.
     */
    public final static int MENU_ITEM_UNKNOWN = 0;
    public final static int MENU_ITEM_AND = 1;
    public final static int MENU_ITEM_OR = 2;
    public final static int MENU_ITEM_GROUP = 3;
    public final static int MENU_ITEM_END = 4;

    /**
     * Codes for numeric operators; they are the relOp numbers that getQueryToSave stores and
     * setLoadParameters reads back.
     */
    public final static int MENU_ITEM_A_EQUAL_TO = 1;
    public final static int MENU_ITEM_A_NOT_EQUAL = 2;
    public final static int MENU_ITEM_A_LESS_THAN = 3;
    public final static int MENU_ITEM_A_LT_EQ_TO = 4;
    public final static int MENU_ITEM_A_GREATER_THAN = 5;
    public final static int MENU_ITEM_A_GT_EQ_TO = 6;
    public final static int MENU_ITEM_A_IS_NULL = 17;

    /**
     * String operator codes. Equal and not-equal share the numeric values 1 and 2, so a saved
     * relOp of 1 means equality whichever menu produced it.
     */
    public final static int MENU_ITEM_C_EQUAL_TO = 1;
    public final static int MENU_ITEM_C_NOT_EQUAL = 2;
    public final static int MENU_ITEM_C_LIKE = 7;
    public final static int MENU_ITEM_C_NOT_LIKE = 15;
    public final static int MENU_ITEM_C_IS_NULL = 18;

    /**
     * Date codes overlap the string codes (7 is also MENU_ITEM_C_LIKE), so the attribute type has
     * to be known before a stored code is read.
     */
    public final static int MENU_ITEM_D_ON = 7;
    public final static int MENU_ITEM_D_BEFORE = 8;
    public final static int MENU_ITEM_D_ON_OR_BEFORE = 9;
    public final static int MENU_ITEM_D_AFTER = 10;
    public final static int MENU_ITEM_D_ON_OR_AFTER = 11;
    public final static int MENU_ITEM_D_IS_NULL = 19;

    /**
     * Codes accepted by setCustomOperatorMenuItem for custom string operators; custom numeric and
     * date items reuse the 1 to 11 ranges.
     */
    public final static int MENU_ITEM_CUSTOM_C_EQUAL_TO = 12;
    public final static int MENU_ITEM_CUSTOM_C_NOT_EQUAL = 13;
    public final static int MENU_ITEM_CUSTOM_C_LIKE = 14;
    public final static int MENU_ITEM_CUSTOM_C_NOT_LIKE = 16;
    public final static int MENU_ITEM_CUSTOM_C_IS_NULL = 20;
    private final static int ENUM = 100;
	private final static int LIKE_SELECTION = 1;
	private final static int NOT_LIKE_SELECTION = 2;
	private final static String OBJECT_CLASS_STR =
		"Object Class";
	/**
	 * attrType value for dates. Elsewhere in the class attrType 1 is numeric and 3 is string or
	 * enumeration, and the code compares those literals directly.
	 */
	private final static int ATTR_TYPE_DATE = 100;
	/**
	 * selectionType value set when an enumeration combo replaces the text field; LIKE_SELECTION
	 * and NOT_LIKE_SELECTION are 1 and 2, and 0 means a database value list is showing.
	 */
	private final static int NO_SELECTION = 1000;
	/**
	 * True after an is-null operator is chosen; getFilterString then leaves out the converted unit
	 * value, and every non-null operator action resets it to false.
	 */
	private boolean nullSelection = false;

    // Popup Menus
    private JPopupMenu logicalPM;
    /**
     * opAttrPM serves numeric attributes, opClassPM strings and enumerations, opDatePM dates and
     * opCustomPM every custom attribute; showPopup picks one from bIsCurrentAttributeCustom and
     * attrType.
     */
    private JPopupMenu opAttrPM;
    private JPopupMenu opClassPM;
    private JPopupMenu opDatePM;
    private JPopupMenu opCustomPM;

    // Menu Items
    private JCheckBoxMenuItem andMI;
    private JCheckBoxMenuItem orMI;
    /**
     * Insert and Delete are commands, not states, so they stay outside the logical button group.
     */
    private JMenuItem insertMI;
    private JMenuItem deleteMI;
    private JCheckBoxMenuItem groupMI;
    private JCheckBoxMenuItem endMI;

    
    /**
     * Items of opClassPM. likeCMI and notLikeCMI are taken out of the menu for enumerations and
     * put back for free-text attributes, so the menu's item count, five for free text, is what the
     * rest of the class tests to tell the two kinds apart.
     */
    private JCheckBoxMenuItem eqCMI;
    private JCheckBoxMenuItem ntEqCMI;
    private JCheckBoxMenuItem likeCMI;
    private JCheckBoxMenuItem notLikeCMI;
    private JCheckBoxMenuItem isNullCMI;
	/**
	 * Equals the item count of a complete opClassPM.
	 */
	private final int STRING_OPERATORS = 5;

    /**
     * Items of opAttrPM, one button group so exactly one numeric operator is checked.
     */
    private JCheckBoxMenuItem eqAMI;
    private JCheckBoxMenuItem ntEqAMI;
    private JCheckBoxMenuItem lsAMI;
    private JCheckBoxMenuItem gtAMI;
    private JCheckBoxMenuItem gtEqAMI;
    private JCheckBoxMenuItem lsEqAMI;
    private JCheckBoxMenuItem isNullAMI;

    // Menu Items for Data And Time attribute selection.
    private JCheckBoxMenuItem afterCMI;
    /**
     * Items of opDatePM; on-or-before starts checked.
     */
    private JCheckBoxMenuItem beforeCMI;
    private JCheckBoxMenuItem onCMI;
    private JCheckBoxMenuItem onorafterCMI;
    private JCheckBoxMenuItem onorbeforeCMI;
    private JCheckBoxMenuItem isNullDMI;

    //Menu Items for CustomClasses attribute selection.
    private JCheckBoxMenuItem customEqCMI;
    /**
     * Custom items; layoutOpCustomPM puts all of them into one button group, so checking a custom
     * numeric item clears any custom string or date item.
     */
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
    /**
     * The button text holds the chosen operator's sign. getFilterString, getSummaryString and
     * getQueryToSave read that text and compare it with the resource strings, so the text on
     * operatorB and logicalB is the stored operator and logical state, not only a display.
     */
    private JPopUpButton operatorB;
    /**
     * Opens the attribute browser dialog through BrowserAction.
     */
    private JButton browserB;
    /**
     * Buttons of browserFrame; all three send their action command to the same TreeHandler.
     */
    private JButton cancelButton;
    private JButton okButton;
    private JButton refreshButton;

    // TextField
    private JTextField contentTF;
    /**
     * contentTF takes numeric values through a FloatDocument; dateTF is disabled and only displays
     * the date, the value itself being kept in date.
     */
    private JTextField dateTF;

    // DateSpinner
    private NDateTimeDlg datetimedlg;
    /**
     * Launches the date and time dialog; its anonymous subclass supplies a plain tooltip bound to
     * the button.
     */
    private JButton datebutton;
    /**
     * Instant chosen in the date dialog. getFilterString writes it as epoch milliseconds, or as an
     * SQL date for custom attributes, and getQueryToSave stores the milliseconds that
     * setLoadParameters parses back.
     */
    private Date date;

    /**
     * SSPListener objects; addSSPListener refuses duplicates and dispatch notifies them in
     * insertion order.
     */
    private Vector listeners;

    // BrowserFrame
    private JDialog browserFrame;
    /**
     * Tree of the browser dialog, rooted at the shared AdvancedQueryPanel.invNode.
     */
    ZENworksTree tree;
    private InventoryNode w95tree;

    /**
     * Position of the row. Row 1 opens the parenthesis in getFilterString and getSummaryString,
     * and row 1 of panel 1 starts with Delete disabled.
     */
    private int rowNum;
    private int panelNum;
    /**
     * Cached logical code from setLogicalMenuItem or layoutLogicalPM; the menu handlers do not
     * update it, so it can differ from getLogicalMenuItem after a user choice.
     */
    private int logicalMenuItem;

    private JFrame parentFrame;
    /**
     * Null when the row lives in the main panel, set when it lives in the criteria dialog. That
     * choice decides whose DEBUG flag, output stream, install type and window are used for
     * messages, disabling and focus.
     */
    private JDialog parentDialog;

    /**
     * Free-text field for like and not-like values.
     */
    private JTextField stringTF;
    /**
     * Fixed unit name shown next to contentTF when an attribute has one unit or none.
     */
    JLabel unitLabel;
    /**
     * 1 numeric, 3 string or enumeration, 100 date; initSSP starts it at 3 to match the initial
     * string editor.
     */
    private int attrType;

    /**
     * Y position of the last single click in the tree; TreeHandler.mouseClicked reuses it when the
     * double click arrives.
     */
    private int y = 0;
    /**
     * Restored on browserFrame after treeWillExpand finishes loading.
     */
    private Cursor defaultCursor;

	/**
	 * 0 value combo from the database, 1 like text, 2 not-like text, 1000 enumeration combo.
	 * getFilterString, getSummaryString and getQueryToSave use it to decide whether the value
	 * comes from stringTF or from classCB.
	 */
	private int selectionType = 1;
	/**
	 * True while the value list of the current attribute still has to be fetched; gotValue clears
	 * it once a list is shown and sets it again when the fetch fails or finds nothing.
	 */
	private boolean fetchedFlag = true;
	/**
	 * Blocks the focus-triggered fetch in FocusAction; set once a fetch starts or succeeds and
	 * cleared by setLoadParameters.
	 */
	private boolean fetchedFirst = false;
	/**
	 * True while classCB holds enumeration entries; it also stops FocusAction from fetching values
	 * from the database.
	 */
	private boolean enumType = false;
	
	// used to set the attribute type
	public boolean  bIsCurrentAttributeCustom;

	// used to set wether the tree type selection has changed
	public boolean bSSPTreeTypeSelectionChanged;
	
	/**
	 * Display name of the class, the part of the label before the first dot. It is compared with
	 * the NetWare volume and Unix mount point labels to choose file-system filters and labels.
	 */
	private String parentDisplayClassName = "UnitaryComputerSystem";
	/**
	 * True while unitComboPanel, not unitLabel, is the unit widget; getFilterString converts the
	 * value only in that case.
	 */
	private boolean unitComboActive = false;
	/**
	 * Created in init before layoutControls, because the text fields are built on these documents.
	 */
	private FloatDocument floatDoc;
	private StringDocument stringDoc;
	private DateDocument dateDoc;
	/**
	 * Text of the time the row was built; DocumentAction compares the date field text with it.
	 */
	private String systemDate = null;
	/**
	 * Unit in which the backend expects numeric values; getMultiplicationFactor scales the chosen
	 * unit to it, and an empty value means no scaling.
	 */
	private String baseUnit = new String("");
	private DefaultTreeModel treeModel;
	/**
	 * Product variant from the constructor. 0 and 1 pick different attribute labels, and 1 also
	 * turns off quote escaping in getNewContentString.
	 */
	private int productversion = 1;
	/**
	 * Query API used for enumeration lists, column names and value fetches.
	 */
	KyotoInventoryQuery inv;
	/**
	 * Progress dialog shown while a value fetch runs; gotValue hides it.
	 */
	GenerateProgressDlg waitDialog; 

	/**
	 * Fields are stored before initSSP because building the controls needs them: panelNum and
	 * rowNum decide whether Delete starts enabled, parentFrame owns the date and browser dialogs,
	 * and inv is asked for the initial enumeration list. setLayout then installs the BorderLayout
	 * whose West and East slots layoutControls uses.
	 */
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

		setLayout(new BorderLayout());

		this.attrListV = attrListV;
		this.panelNum = panelnum;
		this.rowNum = rownum;
		this.parentFrame = parentFrame;
		this.parentDialog = parentDialog;
		this.inv = inv;
		this.waitDialog = waitDialog;
		this.productversion = productname;
		initSSP();
	}

	/**
	 * Fixed at 682 by 32 whatever the content, so a row keeps the same preferred size when its
	 * value editor is swapped.
	 */
	public Dimension getPreferredSize() {
		
		return new Dimension(682, 32);
	 
	}
	

    /*-----------------------------------------------------------*/
    /*---------------*  METHOD DEFINTIONS  *---------------------*/
    /*-----------------------------------------------------------*/

    private void initSSP() {

		// debug flag comes from the main panel or from the criteria dialog
		if (parentDialog == null) {
			DEBUG = MainPanel.DEBUG;
		} else {
			DEBUG = DefineCriteria.debug;
		}
        // Resources are read first because init and every layout method look up strings in them;
        // init then creates the documents the text fields are built on, and layoutControls must
        // finish before any listener or load call touches the widgets.
        attrresource = QueryConstants.attrresources;
		unitResource = QueryConstants.unitresources;
		queryAccessResBundle = QueryAccessibleConstants.resources;
        // Matches the initial stringTF editor and the like item that layoutOpClassPM checks.
        attrType = 3;
		// Only the first element of the array is used.
		delimiter = attrresource.getStringArray("Key_String_Delimiter")[0];
        init();
        layoutControls();
		printMessage("Constructor completed");
    }

    /**
     * Creates state the layout step depends on. bSSPTreeTypeSelectionChanged starts true, so with
     * install type 0 the first browser click rebuilds the attribute tree.
     */
    private void init() {
        listeners = new Vector( 2 );
        defaultCursor = new Cursor( Cursor.DEFAULT_CURSOR);
		bSSPTreeTypeSelectionChanged = true;
		floatDoc = new FloatDocument();
		stringDoc = new StringDocument();
		dateDoc = new DateDocument();
    }

	/**
	 * Prefixes each message with SSP and sends it to the stream of whichever owner hosts the row,
	 * only while DEBUG is set.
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

	/**
	 * Reloads enumeration lists whose contents depend on the chosen scope: OSType on the
	 * operating-system classes and InstallationRepository on InternalSoftware. The argument is
	 * only logged; setEnums reads the current install and selected type from MainPanel or
	 * DefineCriteria. A null result returns at once and leaves the old combo model in place.
	 */
	public void refreshValues(int treeTypeSelected) {

		printMessage("refreshValues() scope selected " + treeTypeSelected);

		/* The enum values depend on the operating system class, so reload them */
		if (((this.className.toUpperCase().equals("WINOPERATINGSYSTEM"))
				|| (this.className.toUpperCase().equals("OPERATINGSYSTEM")))
				&& attrName!= null && (attrName.toUpperCase().equals("OSTYPE"))) {
			EnumType [] enums = setEnums(attrName);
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
		
		// Builds the enumeration list for an attribute. For Family, OSType, Language and
		// InstallationRepository it asks the database first and uses the resource array only if
		// that gives no array; other names go straight to the resource. The result is null when
		// neither source yields entries, which callers such as refreshValues and selectNode check.
		printMessage("setEnums() : " + attrName);
		
		Vector family;				
		boolean enumsNotInDatabase = false;
		family = new Vector();
		EnumType[] temp = null;
		if (attrName.toUpperCase().equals("FAMILY")
			|| attrName.toUpperCase().equals("OSTYPE")
			|| attrName.toUpperCase().equals("LANGUAGE")
			|| attrName.toUpperCase().equals("INSTALLATIONREPOSITORY")) {
			// now  get this from the DB 
			try {

				// An install type of 0 means the type the user selected decides; any other install
				// type wins over the selection.
				int installType = 0;
				if (parentDialog == null) {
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
				// OSType values are filtered by the operating-system family that className names;
				// any other class asks for All.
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
				
				// The hashtable maps Integer ids to display strings; each pair becomes an
				// EnumType, and a null table throws into the generic catch below, leaving temp
				// null.
				for (Enumeration it = hash.keys(); it.hasMoreElements();) {
					cn=  it.nextElement();
					USET = (String) hash.get(cn);
					family.addElement(new EnumType(((Integer)cn).intValue(), USET));
				}
				
				// Copies into new EnumType objects, so the returned array shares no elements with
				// the vector.
				EnumType temp1 [] = new EnumType[family.size()];
				temp = new EnumType[family.size()];
				for (int i = 0; i < family.size(); i++) {
					temp1[i] = (EnumType) family.get(i);
					temp[i] = new EnumType(temp1[i].getId(), temp1[i].getDisplay());
				}
			} catch (DBConnectionDownException e) {
				// A lost connection is reported to the user in whichever window owns the row, then
				// temp stays null and the resource fallback still runs.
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
				// Set only when the database lookup produced no array. It makes the fallback below
				// read the key with the "NEW" suffix.
				enumsNotInDatabase = true;
				printMessage("setEnums() : Could not extract enums from database");
			}
		}

		// not available from the db: get them from the properties file
		if (temp == null) {
			// Element 0 of the resource array is the attribute's display name, so values start at
			// index 1, and each id is its index minus one.
			try {
				String [] tempStrArray = null;
				if (enumsNotInDatabase) {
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
				// An array of one entry holds only the name and yields no values, so temp stays
				// null.
				if(oslength>1){
					// skip an empty first entry
					int startIndex = 2;
					if (tempStrArray[1].length() > 0) {
						startIndex = 1;
					}	
					// Example: entries [Name, "", A, "", B] give startIndex 2; A gets id 1, the
					// empty entry is dropped and B gets id 3, so temp becomes [(1,A),(3,B)] and
					// the ids keep their positions across the gap.
					EnumType [] temp1 = new EnumType[oslength - startIndex];
					int arraySize = 0;
					for (int i = startIndex; i < oslength; i++) {
						family.addElement(new EnumType(i - 1, tempStrArray[i]));
						// discard empty strings
						if (tempStrArray[i].length() > 0) {
							temp1[arraySize] = new EnumType(i - 1, tempStrArray[i]);
							arraySize++;
						}
					}
					// temp1 was sized for every entry; only the filled prefix is copied, and the
					// loop stops at the first empty slot.
					temp = new EnumType[arraySize];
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
		// Sorted with EnumTypeSorter before the combo receives it.
		return temp;
	}

    /**
     * Builds every widget, then puts attribute label, browser button and operator button on the
     * west and the value editor plus logical button on the east. addListeners runs last because it
     * attaches to widgets made by the layout methods; the first editor is stringTF, matching
     * attrType 3 and the preselected like item.
     */
    private void layoutControls() {

        // Adds empty padding of 5 pixels top and bottom and 2 at the sides outside any existing
        // border.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5 , 2, 5, 2), getBorder()));

        westPanel = new JPanel(new BorderLayout(3,3));
		eastPanel = new JPanel(new BorderLayout(3,3));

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

        addListeners();
    }
	
	/**
	 * Restores a row from saved values and is the counterpart of getQueryToSave. It relabels the
	 * attribute, checks the operator and logical items from their numeric codes and rebuilds the
	 * value editor for attrType. unitValues is the caller's vector and is overwritten with unit
	 * names read from the resources.
	 */
	public void setLoadParameters (
		String className, String attrName, String displayName,
		int relOp, int logop, int attrType, String value,
		Vector unitValues, int selIndex, ImageIcon icon, boolean isCustom) {
			
		printMessage("setLoadParameters() : className "+className);
		printMessage("setLoadParameters() : attrName "+attrName);
		printMessage("setLoadParameters() : displayName "+displayName);
		printMessage("setLoadParameters() : attrType "+attrType);
		printMessage("setLoadParameters() : relOp "+relOp);
		printMessage("setLoadParameters() : value "+value);
		printMessage("setLoadParameters() : unitInd "+selIndex);
		printMessage("setLoadParameters() : isCustom "+isCustom);
		printMessage("setLoadParameters() : logOp "+logop);
    	// Reset so that choosing equality may fetch again and the focus-triggered fetch can run.
    	fetchedFirst = false;
    	fetchedFlag = true;
 		this.className = className;
 		this.attrName = attrName;

		String shadowType="";
    	String tempCName = className.toUpperCase();
    	
		// With an attribute, displayName must contain a dot: "Class.Attr" gives the parent
		// "Class"; without a dot the substring end would be -1 and throw.
		if(this.attrName != null){
			this.parentDisplayClassName = displayName.substring(0, displayName.indexOf("."));
			printMessage("setLoadParameters() : parentDisplayClassName "+this.parentDisplayClassName);
		}
		else {
			parentDisplayClassName = displayName;
			printMessage("setLoadParameters() : parentDisplayClassName "+this.parentDisplayClassName);
		}

		// Resource-listed attributes take their label from element 0 of their array; custom ones,
		// marked by a leading asterisk, keep the text after the dot.
		if(this.attrName != null && (!this.attrName.startsWith("*"))) {
			shadowType = attrresource.getStringArray("Key_String_"+this.attrName.toUpperCase())[0];
		} else if (displayName.indexOf(".") != -1) {
			shadowType = displayName.substring(displayName.indexOf(".") + 1);
		}
		
		// Unit setup is skipped when the label is one character or shorter.
		if(shadowType.length() > 1) {
			// Unit keys are looked up per attribute, with special keys for floppy and cache
			// capacity. No keys empties unitValues, one key yields its display name and clears
			// unitComboActive, several yield every name; any lookup failure leaves unitValues as
			// the caller passed it.
			try {
					String[] unitKeys;
					if ((this.className.toUpperCase().equals("DISKETTEDRIVE")) && (this.attrName.toUpperCase().equals("CAPACITY"))) {

						unitKeys = unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
					}
					else if ((this.className.toUpperCase().equals("CACHEMEMORY")) && (this.attrName.toUpperCase().equals("CAPACITY"))) {

						unitKeys = unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
					}
					else {
						unitKeys = unitResource.getStringArray("Key_String_Units_"+this.attrName.toUpperCase());
					}
					
					if(unitKeys.length == 0)
						unitValues.clear();
					else if(unitKeys.length == 1){
						unitValues.clear();
						unitValues.addElement(attrresource.getStringArray("Key_String_"+unitKeys[0].toUpperCase())[0]);
						unitComboActive = false;
					}
					else{
						unitValues.clear();
						for(int i = 0; i < unitKeys.length; i++)
							unitValues.addElement(attrresource.getStringArray("Key_String_"+unitKeys[i].toUpperCase())[0]);
					}
			}catch(Exception e) {
				
			}
		}
		
		// Several classes show a relabelled attribute. The label picked here depends on the parent
		// display class and on productversion, and displayName is rebuilt as parent plus "." plus
		// that label.
		String NetwareVolume = QueryConstants.resources.getString("Key_String_NetwareVolume");
    	String UnixMountPoint = QueryConstants.resources.getString("Key_String_UnixMountPoint");
		//For localfiSystem deviceID
		if((this.attrName != null)&&(tempCName.equals("LOCALFILESYSTEM")) && (this.attrName.toUpperCase().equals
		("DEVICEID"))) {
			printMessage("setLoadParameters() : Its localfilesystem and deviceid ");
			if(this.parentDisplayClassName.equals(NetwareVolume))
				shadowType = attrresource.getStringArray(
				"Key_String_VOLUMENAME")[0];
			else if(this.parentDisplayClassName.equals(UnixMountPoint))
				shadowType = attrresource.getStringArray(
				"Key_String_DEVICEID")[0];
			else	
				shadowType = attrresource.getStringArray(
				"Key_String_DRIVELETTER")[0];
			displayName = this.parentDisplayClassName+"."+shadowType;
			printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if ((this.attrName != null )&& (tempCName.equals("WINDOWSLOCALFILESYSTEM")) &&
			(this.attrName.toUpperCase().equals("NAME"))) {
			
				shadowType = attrresource.getStringArray("Key_String_DRIVELETTER")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if ((this.attrName != null )&& (tempCName.equals("NETWARELOCALFILESYSTEM")) &&
			(this.attrName.toUpperCase().equals("NAME"))) {
			
				shadowType = attrresource.getStringArray("Key_String_VOLUMENAME")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if((this.attrName != null )&& (tempCName.equals("DISKETTEDRIVE") ||
			(tempCName.equals("CDROMDRIVE"))) &&	this.attrName.toUpperCase().equals("DEVICEID")) {
			if(productversion == 0) {
				shadowType = attrresource.getStringArray(
							"Key_String_DEVICEIDENTIFICATION")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
			}
			else if (productversion == 1) {
				shadowType = attrresource.getStringArray(
							"Key_String_DRIVELETTER")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
			}
		}
    	// A saved class name that no longer matches the current resource name, or a saved
    	// attribute text that differs from the current label, is rebuilt from the current
    	// resources; NetWare volume and Unix mount point keep their own parent name. Example: a
    	// saved "Old.Size" with a current label "Capacity" becomes the class resource name plus
    	// ".Capacity".
    	if ((attrName == null) && (!QueryConstants.resources.getString("Key_String_"+className).
    		equals(parentDisplayClassName))) {
    	if(parentDisplayClassName.equals(NetwareVolume))
    		displayName = parentDisplayClassName;
    	else if(parentDisplayClassName.equals(UnixMountPoint))
    		displayName = parentDisplayClassName;
    	else		
			displayName = QueryConstants.resources.getString("Key_String_"+className);
			printMessage("setLoadParameters() : changing only class name " + displayName);
    	}else if ((attrName != null) && ((!QueryConstants.resources.getString("Key_String_"+className).
    		equals(parentDisplayClassName)) || (!shadowType.equals(displayName.
    			substring(displayName.indexOf(".") + 1))))) {
				printMessage("setLoadParameters() : changing class and attribute name " + displayName);
    				
    	if(parentDisplayClassName.equals(NetwareVolume))
    		displayName = parentDisplayClassName+"."+shadowType;
    	else if(parentDisplayClassName.equals(UnixMountPoint))
    		displayName = parentDisplayClassName+"."+shadowType;
    	else
			displayName = QueryConstants.resources.getString("Key_String_"+className)+"."+shadowType;
			printMessage("setLoadParameters() : changing class and attribute name " + displayName);
    	}
    	  	    	
    	// SystemInfo and the file-system classes use these labels, which override the general
    	// rules above for the same attributes.
    	if(attrName != null ) {
			
			  if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("DESCRIPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_COMPUTERTYPE")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("CAPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_MACHINENAME")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;							
			} else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("MODEL"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_COMPUTERMODEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} 
			else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
			("SERIALNUMBER")) && (productversion == 1)) {
				shadowType = attrresource.getStringArray("Key_String_MODEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			}
			else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
			("TAG")) && (productversion == 1)) {
				shadowType = attrresource.getStringArray("Key_String_TAGOLD")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if ((tempCName.equals("LOCALFILESYSTEM")) && (this.attrName.toUpperCase().equals
		("CAPTION"))&&(!this.parentDisplayClassName.equals(UnixMountPoint))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_VOLUMELABEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if (((tempCName.equals("WINDOWSLOCALFILESYSTEM")) || (tempCName.equals("NETWARELOCALFILESYSTEM"))) 
				&& (this.attrName.toUpperCase().equals("CAPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_VOLUMELABEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			}
    	}
		printMessage("setLoadParameters() : displayName "+displayName);
    	// Label text, tooltip and accessible name all take the final displayName, which
    	// getQueryToSave later saves unchanged.
    	attrLabel.setText(displayName);
    	attrLabel.setToolTipText(displayName);
    	attrLabel.setIcon(icon);
    	
    	// For accessibility
    	attrLabel.getAccessibleContext().setAccessibleName(displayName);
    	attrLabel.getAccessibleContext().setAccessibleDescription(displayName);
    	this.attrType = attrType;
    	this.bIsCurrentAttributeCustom = isCustom;
    	// relOp codes: 1 =, 2 !=, 3 <, 4 <=, 5 >, 6 >=, 7 like, 15 not like, 17/18/20 is null
 		if(relOp == 1) {
    			// Equality on a string restores the saved value into the value combo, not the text
    			// field, so selectionType becomes 0.
    			selectionType = 0;
                operatorB.setText(QueryConstants.resources.getString("eqSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customEqAMI.setSelected(true);
                	else
                		eqAMI.setSelected(true);	
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
				}
				else if(this.attrType == 100)  {
					if(isCustom)
                		customOnorbeforeCMI.setSelected(true);
                	else	
                		onorbeforeCMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onKey"));
				}	
				else {
					if(isCustom)
                		customEqCMI.setSelected(true);
                	else
                		eqCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
				}	
    	}
        else if (relOp == 2) {
                selectionType = 0;
                operatorB.setText(QueryConstants.resources.getString("ntEqSignKey"));
                if(this.attrType == 1) {
                 	if(isCustom)
                		customNtEqAMI.setSelected(true);
                	else
                		ntEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notEqualToKey"));
				}
				else {
					if(isCustom)
                		customNtEqCMI.setSelected(true);
                	else
                		ntEqCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notEqualToKey"));
				 }
        }
        else if (relOp == 3) {
                operatorB.setText(QueryConstants.resources.getString("lsSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customLsAMI.setSelected(true);
                	else
                		lsAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("lessThanKey"));
				}
				else {
					if(isCustom)
                		customBeforeCMI.setSelected(true);
                	else
                		beforeCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("beforeKey"));
				}
        }
        else if (relOp == 4) {
                operatorB.setText(QueryConstants.resources.getString("lsEqSignKey"));
                if(this.attrType == 1) {
                 	if(isCustom)
                		customLsEqAMI.setSelected(true);
                	else
                		lsEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
				}
				else {
					if(isCustom)
                		customOnorbeforeCMI.setSelected(true);
                	else
                		onorbeforeCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("onOrBeforeKey"));
				}
        }
        else if (relOp == 5) {
                operatorB.setText(QueryConstants.resources.getString("gtSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customGtAMI.setSelected(true);
                	else
                		gtAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("greaterThanKey"));
				}
				else  {
					if(isCustom)
                		customAfterCMI.setSelected(true);
                	else
                		afterCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("afterKey"));
				}
        }
        else if (relOp == 6) {
                operatorB.setText(QueryConstants.resources.getString("gtEqSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customGtEqAMI.setSelected(true);
                	else
                		gtEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
				}
				else {
					if(isCustom)
                		customOnorafterCMI.setSelected(true);
                	else
                		onorafterCMI.setSelected(true);
                	operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("onOrAfterKey"));
				}
        }
        else if (relOp == 17) {
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                if(this.attrType == 1) {
                	isNullAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
				}
				else  {
					isNullDMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
				}
				// A null attribute means the whole class was saved; the operator is fixed to
				// is-null, disabled, and every possible value editor is removed.
				if(attrName == null) {
					printMessage("setLoadParameters() : setting attr operator");
				
    			setTextForAttrOperatorMenu();
    			operatorB.setEnabled(false);
    			cleanupEastPanel(1, true);
    			cleanupEastPanel(1, false);
    			cleanupEastPanel(100, false);
    			cleanupEastPanel(3, false);                
			 	cleanupEastPanel(3, true);
					
    			}
         }
         else if (relOp == 7) {
                operatorB.setText(QueryConstants.resources.getString("likeSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("likeKey"));
			if( isCustom)
				customLikeCMI.setSelected(true);
			else
                	likeCMI.setSelected(true);
                // Like and not-like put the value in the text field, marked by selectionType 1 and
                // 2.
                selectionType = 1;
                printMessage("setLoadParameters() : "+printSelectionType());
        }
        else if (relOp == 15) {
                operatorB.setText(QueryConstants.resources.getString("notLikeSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notLikeKey"));
				if(isCustom)
					customNotLikeCMI.setSelected(true);
				else
                	notLikeCMI.setSelected(true);
                selectionType = 2;
                printMessage("setLoadParameters() : "+printSelectionType());
        }
        else if (relOp == 18) {
                printMessage("setLoadParameters() : NULL relOp ");
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
                if(isCustom)
					customIsNullCMI.setSelected(true);
				else
                	isNullCMI.setSelected(true);  
                if(attrName == null) {
                	printMessage("setLoadParameters() : setting class operator");
                	setTextForClassOperatorMenu();
                	operatorB.setEnabled(false);
    				cleanupEastPanel(1, true);
    				cleanupEastPanel(1, false);
    				cleanupEastPanel(100, false);
    				cleanupEastPanel(3, false);                
			 		cleanupEastPanel(3, true);    		
                }
        }
    //Custom Atribute isNull    
    else if (relOp == 20) {
                printMessage("setLoadParameters() : Custom attribute NULL relOp ");
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
                if(isCustom)
					customIsNullCMI.setSelected(true);
				
        }
        // The logical button text is set here because the filter and summary builders read the
        // text, not the checked item.
        setLogicalMenuItem(logop);
        // logop codes: 1 and, 2 or, 3 group, 4 end
        if(logop == 1) {
         		logicalB.setText(QueryConstants.resources.getString("andKey"));
         		logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("andKey"));
				andMI.setSelected(true);
        }
		else if(logop == 2) {
			logicalB.setText(QueryConstants.resources.getString("orKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("orKey"));
			orMI.setSelected(true);
		}
		else if(logop == 3) {
			logicalB.setText(QueryConstants.resources.getString("endGroupKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endGroupKey"));
			groupMI.setSelected(true);
		}
		else if(logop == 4) {
			logicalB.setText(QueryConstants.resources.getString("endKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endKey"));
			endMI.setSelected(true);
		}	
        printMessage("setLoadParameters() : logOp setting done");
     	
    	//Set up the value editor for the attribute type
    	if(attrName != null ) {
    	
    	// String attribute: equality operators restore the saved value as the only combo entry,
    	// while like and not-like restore it into stringTF.
    	if(this.attrType == 3) {
    		printMessage("setLoadParameters() : Attribute type string");
    		printMessage("setLoadParameters() : "+printSelectionType());
            	if((selectionType != 1) && (selectionType != 2)) {
            		Vector values = new Vector();
            		values.addElement(value);
            		DefaultComboBoxModel dcbm = new DefaultComboBoxModel(values);
            		classCB.setModel(dcbm);
            		enumType = false;
                	eastPanel.remove(stringTF);
                	eastPanel.add(classCB, "West");
                	eastPanel.revalidate();
                	eastPanel.updateUI();
          		}
          		else {
    				eastPanel.remove(classCB);
                    eastPanel.add(stringTF, "West");
                    stringTF.setText(value);
                    eastPanel.revalidate();
                	eastPanel.updateUI();
          		}
    		 if(isCustom) {
                setTextForCustomOperatorMenu();
             }   
             else {
             	// Putting likeCMI, notLikeCMI and isNullCMI back restores the five-item menu after
             	// an enumeration removed two of them; adding an item already in the menu moves it
             	// to the end.
             	opClassPM.add(likeCMI);
    			opClassPM.add(notLikeCMI);
    			opClassPM.add(isNullCMI);
                setTextForClassOperatorMenu();
              }  
          }
          else if(this.attrType == 1) {
          	// 1 when the attribute has enumerated values
          	int nullOp = 0;
          	// An attribute with more than one resource entry has enumeration labels, element 0
          	// being its name, so it is shown as an enumeration combo.
          	if(!isCustom){ 
          		if(attrresource.getStringArray(
				"Key_String_"+this.attrName.toUpperCase()).length	 > 1)  {
					nullOp = 1;
					enumType = true;
				}
			}
          	
          	// Enumerations are handled as strings from here on: attrType becomes 3 and
          	// selectionType 1000. value holds the combo index that getQueryToSave stored; a
          	// non-numeric or out-of-range value selects the first entry.
          	if(nullOp == 1) {
          		EnumType enums[] = setEnums(this.attrName);
          		DefaultComboBoxModel dcbm = new DefaultComboBoxModel(enums);
            	
            	classCB.setModel(dcbm);
            	this.attrType = 3;
            	selectionType = 1000;
            	try {
                    classCB.setSelectedIndex(Integer.parseInt(value));
                } catch (NumberFormatException nef) {
                    classCB.setSelectedIndex(0);
                } catch (Exception nef) {
                    classCB.setSelectedIndex(0);
                }              
            	// Enumerations offer only equality and is-null.
            	opClassPM.remove(likeCMI);
				opClassPM.remove(notLikeCMI);    	
            	
            	eastPanel.remove(stringTF);
            	eastPanel.add(classCB, "West");
            	
            	eastPanel.revalidate();
                eastPanel.updateUI();
            } 
            // Plain numeric attribute: the value goes into contentTF and the unit widget depends
            // on how many unit names arrived.
            if(nullOp == 0) {
           
            	contentTF.setText(value);
            	
            	if(isCustom) {
           
            		unitLabel.setText("");
            		unitComboActive = false;
            	}
            	else if(unitValues != null && unitValues.size() == 1) {

            		unitLabel.setText((String)unitValues.elementAt(0));
            		unitComboActive = false;
               	} 
           		else if(unitValues != null && unitValues.size() > 1) {
           	                	                	
           			DefaultComboBoxModel dcbm = new DefaultComboBoxModel(unitValues);
            		
            		unitCombo.setModel(dcbm);
            	
            		try {
                   		unitCombo.setSelectedIndex(selIndex);
            		} catch (IllegalArgumentException inf) {
                		unitCombo.setSelectedIndex(0);
            		}
           	
            		// The base unit decides the conversion in getFilterString. Example: FreeSize
            		// gets MB, so 2 entered with GB later becomes 2048; ZENDiskDrive and
            		// InternalDiskUsage override the attribute rule afterwards.
            		unitComboActive = true;
           			// Set the base unit that is used
           			if(attrName.toUpperCase().equals("TOTALSIZE") || attrName.toUpperCase().equals("FREESIZE") || attrName.toUpperCase().equals("AVAILABLESPACE") || attrName.toUpperCase().equals("TOTALVIRTUALMEMORYSIZE") || attrName.toUpperCase().equals("TOTALSWAPSPACESIZE") || attrName.toUpperCase().equals("TOTALVISIBLEMEMORYSIZE") || attrName.toUpperCase().equals("TOTALMEMORY") || attrName.toUpperCase().equals("FILESYSTEMSIZE"))
	           			baseUnit = "MB";
					else if(attrName.toUpperCase().equals("CAPACITY") || attrName.toUpperCase().equals("SIZESTOREDINPAGINGFILES") || attrName.toUpperCase().equals("MAXMEMORYSUPPORTED"))
						baseUnit = "KB";
					else
						baseUnit = "MHz";
					if(className.toUpperCase().equals("ZENDISKDRIVE"))
	           			baseUnit = "MB";
	           		if(className.toUpperCase().equals("INTERNALDISKUSAGE"))
	           			baseUnit = "BYTES";	
           		}
           		
            	else{
                	unitLabel.setText("");
                	unitComboActive = false;
                }
                // The unit widget takes the Center slot and the number field the West slot.
                eastPanel.remove(classCB);
                if(!unitComboActive)
                	eastPanel.add(unitLabel, "Center");
                else
                	eastPanel.add(unitComboPanel, "Center");
                eastPanel.add(contentTF, "West");
                eastPanel.revalidate();
                eastPanel.updateUI();
            	if(isCustom) {
                	setTextForCustomOperatorMenu();
             	}   
             	else {
                	setTextForAttrOperatorMenu();
             	}
            } 
            else {
            	enumType = true;
			}	
        } 
        else if(this.attrType == 100)  {
        // value holds epoch milliseconds as written by getQueryToSave; a non-numeric value throws
        // NumberFormatException.
        eastPanel.remove(classCB);
        date = new Date(Long.parseLong(value));
        dateTF.setText(date.toString());
        eastPanel.add(dateTF, "West");
        eastPanel.add(datebutton, "Center");
        if(isCustom){ 
                setTextForCustomOperatorMenu();
        }              
        else {
                setTextForDateOperatorMenu();                         
        }                     
      }
    } 
    // Custom attributes show no unit, and custom non-string types use the 1000 selection marker.
    if((attrName != null) && isCustom) {
    	unitLabel.setText("");
        if(this.attrType != 3) {
        	selectionType = 1000;
    		printMessage("setLoadParameters() : "+printSelectionType());
        }
    }
    	
    	//Cleanup eastpanel if operator is null
    	if(relOp == 18) {
    		printMessage("setLoadParameters() : Cleaning up eastPanel");
    		if((selectionType != 1) && (selectionType != 2))
    			cleanupEastPanel(this.attrType, false);	
    		else
    			cleanupEastPanel(this.attrType, true);	
    	}
    	else if(relOp == 17)
			cleanupEastPanel(this.attrType, unitComboActive);
		else if(relOp == 20)
				cleanupEastPanel(this.attrType, true);
	
    	if(DEBUG)
    		printMessage("setLoadParameters() : After load parameters");
    }

    /**
     * Removes the value editor for an attribute type: 3 removes stringTF when the flag is true or
     * classCB when false, 1 removes contentTF plus unitComboPanel or unitLabel, 100 removes dateTF
     * and its button, and other types remove nothing. Callers that do not know which alternative
     * shows call it once with each flag.
     */
    private void cleanupEastPanel(int e, boolean isISRClassTypeENH) {
        printMessage("cleanupEastPanel() : " + e);
        printMessage("cleanupEastPanel() : " + isISRClassTypeENH);
        if (e == 3) {
            if(isISRClassTypeENH)
                eastPanel.remove(stringTF);
            else
                eastPanel.remove(classCB);
        } else if (e == 1) {
            printMessage("cleanupEastPanel() : " + "Removing int.");
            eastPanel.remove(contentTF);
            if(isISRClassTypeENH)
                eastPanel.remove(unitComboPanel);
            else
                eastPanel.remove(unitLabel);
        } else if (e == 100) {
            eastPanel.remove(dateTF);
            eastPanel.remove(datebutton);
        }
        eastPanel.revalidate();
        eastPanel.updateUI();
    }

    /**
     * Fills attrCB from attrListV; selecting index 0 throws IllegalArgumentException when the
     * vector is empty.
     */
    private void layoutAttrCB() {
        attrCB = new JComboBox(attrListV);
        attrCB.setKeySelectionManager(new CBSelectionManager());
        attrCB.setSelectedIndex(0);
        attrCB.setMaximumRowCount(12);
        attrCB.setRenderer(new CBRenderer());
        attrCB.setBackground(UIManager.getColor("List.background"));
    }

    /**
     * The default label is the UnitaryComputerSystem class name plus the NAME label, matching the
     * initial className and attrName.
     */
    private void layoutAttrLabel() {
        attrLabel = new JLabel(QueryConstants.resources.getString("Key_String_UnitaryComputerSystem") + "." + attrresource.getStringArray("Key_String_NAME")[0]);
        attrLabel.setIcon(uicommon.getImageIcon("Workstation.gif"));
        attrLabel.setToolTipText(attrLabel.getText());
        attrLabel.getAccessibleContext().setAccessibleName(attrLabel.getText());
        attrLabel.getAccessibleContext().setAccessibleDescription(attrLabel.getText());
    }

    private void layoutBrowserB() {
        browserB = new JButton(uicommon.getImageIcon("Browser.gif"));
        browserB.setToolTipText(QueryConstants.resources.getString("selectattributeKey"));
        browserB.addActionListener(new BrowserAction());
        // Enter on the focused button goes to this panel's actionPerformed, not to BrowserAction,
        // so it only dispatches a generic change; clicks and the mnemonic open the browser.
        browserB.registerKeyboardAction(this, null, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        browserB.setDefaultCapable(false);
        browserB.setMnemonic(KeyEvent.VK_A);
        browserB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("BROWSER_BUTTON_NAME"));
        browserB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("BROWSER_BUTTON_DESCRIPTION"));
    }

    /**
     * Starts with the like sign, matching the checked likeCMI and the stringTF editor a new row
     * shows.
     */
    private void layoutOperatorB() {
        operatorB = new JPopUpButton(QueryConstants.resources.getString("likeSignKey"), uicommon.getImageIcon("Popupicon.gif"), this);
        operatorB.setToolTipText(QueryConstants.resources.getString("relationalButtonToolTipKey"));
        operatorB.setHorizontalTextPosition(SwingConstants.LEFT);
        operatorB.setHorizontalAlignment(SwingConstants.RIGHT);
        operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeSignKey"));
        operatorB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OPERATOR_BUTTON_DESCRIPTION"));
    }

    /**
     * Heavyweight popup so it can extend outside the row; the button group keeps one numeric
     * operator checked, equality by default.
     */
    private void layoutOpAttrPM() {
        opAttrPM = new JPopupMenu();
        opAttrPM.setLightWeightPopupEnabled(false);
        eqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("eqSignKey") + "  " + QueryConstants.resources.getString("equalToKey"));
        ntEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("ntEqSignKey") + " " + QueryConstants.resources.getString("notEqualToKey"));
        lsAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsSignKey") + "  " + QueryConstants.resources.getString("lessThanKey"));
        lsEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsEqSignKey") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
        gtAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtSignKey") + "  " + QueryConstants.resources.getString("greaterThanKey"));
        gtEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtEqSignKey") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
        isNullAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opAttrPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_ATTR_POPUP_MENU_NAME"));
        opAttrPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_ATTR_POPUP_MENU_DESCRIPTION"));
        eqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        eqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        eqAMI.setSelected(true);
        opAttrPM.add(eqAMI);
        opAttrPM.add(ntEqAMI);
        opAttrPM.add(lsAMI);
        opAttrPM.add(lsEqAMI);
        opAttrPM.add(gtAMI);
        opAttrPM.add(gtEqAMI);
        opAttrPM.add(isNullAMI);
        opAttrPM.pack();
        ButtonGroup bg = new ButtonGroup();
        bg.add(eqAMI);
        bg.add(ntEqAMI);
        bg.add(lsAMI);
        bg.add(lsEqAMI);
        bg.add(gtAMI);
        bg.add(gtEqAMI);
        bg.add(isNullAMI);
    }

    /**
     * Full five-item string menu with like checked; its item count later tells free-text from
     * enumerated attributes.
     */
    private void layoutOpClassPM() {
        opClassPM = new JPopupMenu();
        eqCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("eqSignKey") + "  " + QueryConstants.resources.getString("equalToKey"));
        ntEqCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("ntEqSignKey") + " " + QueryConstants.resources.getString("notEqualToKey"));
        likeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("likeSignKey") + " " + QueryConstants.resources.getString("likeKey"));
        notLikeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("notLikeSignKey") + " " + QueryConstants.resources.getString("notLikeKey"));
        isNullCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opClassPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_CLASS_POPUP_MENU_NAME"));
        opClassPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_CLASS_POPUP_MENU_DESCRIPTION"));
        eqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        eqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        likeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("likeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        likeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("likeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        notLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notLikeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        notLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notLikeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        likeCMI.setSelected(true);
        opClassPM.add(eqCMI);
        opClassPM.add(ntEqCMI);
        opClassPM.add(likeCMI);
        opClassPM.add(notLikeCMI);
        opClassPM.add(isNullCMI);
        opClassPM.pack();
        ButtonGroup bg = new ButtonGroup();
        bg.add(eqCMI);
        bg.add(ntEqCMI);
        bg.add(likeCMI);
        bg.add(notLikeCMI);
        bg.add(isNullCMI);
    }

    /**
     * afterCMI is wired to DateAfterAction and the other four items to DateBeforeAction, told
     * apart by their action commands.
     */
    private void layoutOpDatePM() {
        opDatePM = new JPopupMenu();
        afterCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtSignKey") + "  " + QueryConstants.resources.getString("afterKey"));
        beforeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsSignKey") + " " + QueryConstants.resources.getString("beforeKey"));
        onorafterCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtEqSignKey") + "  " + QueryConstants.resources.getString("onOrAfterKey"));
        onorbeforeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsEqSignKey") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
        isNullDMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opDatePM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_DATE_POPUP_MENU_NAME"));
        opDatePM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_DATE_POPUP_MENU_DESCRIPTION"));
        afterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("afterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        afterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("afterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        beforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("beforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        beforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("beforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorafterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrAfterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorafterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrAfterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorbeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrBeforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorbeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrBeforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullDMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullDMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorbeforeCMI.setSelected(true);
        opDatePM.add(afterCMI);
        opDatePM.add(onorafterCMI);
        opDatePM.add(beforeCMI);
        opDatePM.add(onorbeforeCMI);
        opDatePM.add(isNullDMI);
        opDatePM.pack();
        ButtonGroup bg = new ButtonGroup();
        bg.add(isNullDMI);
        bg.add(afterCMI);
        bg.add(onorafterCMI);
        bg.add(beforeCMI);
        bg.add(onorbeforeCMI);
    }

	/**
	 * One popup for every custom attribute type, so string, numeric and date operators all appear
	 * together and setTextForCustomOperatorMenu reads whichever item is checked.
	 */
	private void layoutOpCustomPM () {

		// create the custom operator popupmenu
		this.opCustomPM = new JPopupMenu ();
		this.opCustomPM.setLightWeightPopupEnabled(false); /* the popup works like a heavy weight pane
								    * this enables the popup to stay out of the parents
								    * container bounds
								    */

		// create the menuitems for this popup
		this.customEqCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("eqSignKey")+" "
							+QueryConstants.resources.getString("equalToKey"));

		this.customNtEqCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("ntEqSignKey")+" "
							+QueryConstants.resources.getString("notEqualToKey"));

		this.customLikeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("likeSignKey")+" "
							+QueryConstants.resources.getString("likeKey"));

		this.customNotLikeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("notLikeSignKey")+" "
							+QueryConstants.resources.getString("notLikeKey"));

		this.customIsNullCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("isNullSignKey")+" "
							+QueryConstants.resources.getString("isNullKey"));

		// The numeric equality items carry the extra numeric word so they differ from the string
		// equality items above it in the same menu.
		this.customEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("eqSignKey")+" "
							+QueryConstants.resources.getString("equalToKey")+" "
							+QueryConstants.resources.getString("numericKey"));

		this.customNtEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("ntEqSignKey")+" "
							+QueryConstants.resources.getString("notEqualToKey")+" "
							+QueryConstants.resources.getString("numericKey"));

		this.customLsAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsSignKey")+" "
							+QueryConstants.resources.getString("lessThanKey"));

		this.customLsEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsEqSignKey")+" "
							+QueryConstants.resources.getString("lessThanOrEqualToKey"));

		this.customGtAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtSignKey")+" "
							+QueryConstants.resources.getString("greaterThanKey"));

		this.customGtEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtEqSignKey")+" "
							+QueryConstants.resources.getString("greaterThanOrEqualToKey"));

		this.customAfterCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtSignKey")+" "
							+QueryConstants.resources.getString("afterKey"));

		this.customBeforeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsSignKey")+" "
							+QueryConstants.resources.getString("beforeKey"));

		this.customOnorafterCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtEqSignKey")+" "
							+QueryConstants.resources.getString("onOrAfterKey"));

		this.customOnorbeforeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsEqSignKey")+" "
							+QueryConstants.resources.getString("onOrBeforeKey"));

		// The On item is created and joins the button group but is not added to the menu.
		this.customOnCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("onKey"));

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.opCustomPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_CUSTOM_POPUP_MENU_NAME"));
		this.opCustomPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_CUSTOM_POPUP_MENU_DESCRIPTION"));

		this.customEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("likeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("likeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNotLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notLikeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNotLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notLikeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customIsNullCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customIsNullCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customAfterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("afterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customAfterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("afterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customBeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("beforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customBeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("beforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorafterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrAfterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorafterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrAfterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorbeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrBeforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorbeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrBeforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));


		// Like is the default, so a new custom row starts in text mode.
		this.customLikeCMI.setSelected(true);

		// add them to the popupmenu
		opCustomPM.add(this.customEqCMI);
		opCustomPM.add(this.customNtEqCMI);
		opCustomPM.add(this.customLikeCMI);
		opCustomPM.add(this.customNotLikeCMI);
		opCustomPM.add(this.customIsNullCMI);
		opCustomPM.add(this.customEqAMI);
		opCustomPM.add(this.customNtEqAMI);
		opCustomPM.add(this.customLsAMI);
		opCustomPM.add(this.customLsEqAMI);
		opCustomPM.add(this.customGtAMI);
		opCustomPM.add(this.customGtEqAMI);
		opCustomPM.add(this.customAfterCMI);
		opCustomPM.add(this.customOnorafterCMI);
		opCustomPM.add(this.customBeforeCMI);
		opCustomPM.add(this.customOnorbeforeCMI);

		opCustomPM.pack ();

		/* the checkboxmenuitems act as radio buttons here, so they all
		   belong to the same buttongroup */

		ButtonGroup opButtons = new ButtonGroup ();
		opButtons.add	(this.customEqCMI);
		opButtons.add	(this.customNtEqCMI);
		opButtons.add	(this.customLikeCMI);
		opButtons.add	(this.customNotLikeCMI);
		opButtons.add	(this.customIsNullCMI);
		opButtons.add	(this.customEqAMI);
		opButtons.add	(this.customNtEqAMI);
		opButtons.add	(this.customLsAMI);
		opButtons.add	(this.customLsEqAMI);
		opButtons.add	(this.customGtAMI);
		opButtons.add	(this.customGtEqAMI);
		opButtons.add	(this.customAfterCMI);
		opButtons.add	(this.customOnorafterCMI);
		opButtons.add	(this.customBeforeCMI);
		opButtons.add	(this.customOnorbeforeCMI);
		opButtons.add	(this.customOnCMI);
	}

	/**
	 * function that creates a jcombobox backed up by the localised enums
	 */
	private void layoutClassCB () {
		// The first model is the Family enumeration. enumType and fetchedFirst are set so focusing
		// the combo does not start a database fetch for that list.
		EnumType [] classes = setEnums ("Family");
		this.enumType = true;
		this.fetchedFirst = true;
		// Any item that is neither an EnumType nor a value name is silently ignored. Null leaves
		// the previous selection in place rather than clearing it.
		this.classCB = new JComboBox (classes) {
			public void setSelectedItem (Object anObject) {
				// only the enum entries and the value names (gotValue) can be selected
				if (anObject instanceof EnumType || anObject instanceof String) {
					super.setSelectedItem(anObject);
				}
			}
		};
		// Typing in the combo moves the selection through CBSelectionManager, and CBRenderer draws
		// the items.
		this.classCB.setKeySelectionManager(new CBSelectionManager());

		this.classCB.setSelectedIndex(0);
		this.classCB.setRenderer(new CBRenderer());
		this.classCB.setLightWeightPopupEnabled(false);
		ToolTipManager.sharedInstance().registerComponent(this.classCB);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.classCB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("SSP_CLASS_COMBO_NAME"));
		this.classCB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SSP_CLASS_COMBO_DESCRIPTION"));

	}
	/**
	 * creates the textfield for string values, prefilled with the % wildcard
	 */
	private void layoutStringTF () {

		// Built on the shared StringDocument with % as its text; getFilterString puts % back
		// whenever the field has been emptied.
		this.stringTF = new JTextField (this.stringDoc,"%",0) {
			// make the cursor to stay before the % symbol
			public int getCaretPosition () {
				return 0;
			}
		};
		this.stringTF.setText("%");
		this.stringTF.setEditable (true);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.stringTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("STRING_TEXT_FIELD_NAME"));
		this.stringTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("STRING_TEXT_FIELD_DESCRIPTION"));

	}


	/**
	 * creates the jlabel that constitutes the 'units' to be displayed
	 */
	private void layoutUnitLabel () {
		// MHz is only the initial text; setText is overridden to reset the foreground to black
		// after every change.
		this.unitLabel = new JLabel ("MHz") {
			public void setText (String text) {
				super.setText(text);
				setForeground(Color.black);
			}
		};
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.unitLabel.getAccessibleContext().setAccessibleName(this.unitLabel.getText());
		this.unitLabel.getAccessibleContext().setAccessibleDescription(this.unitLabel.getText()+" "+queryAccessResBundle.getString("LABEL_NAME"));
	}

	/**
	 * creates the contenttextfield for display in the subscripted panel
	 */
	private void layoutContentTF () {
		// The FloatDocument governs what can be typed; 0 is also what getFilterString and
		// getQueryToSave use for an empty field.
		this.contentTF = new JTextField (this.floatDoc, "0",0);
		this.contentTF.setText("0");
		this.contentTF.setEditable (true);
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.contentTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("CONTENT_TEXT_FIELD_NAME"));
		this.contentTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("CONTENT_TEXT_FIELD_DESCRIPTION"));

	}
	/**
	 * create a datespinner
	 */
	private void layoutDateSpinner () {
		// systemDate and date both start at the creation time. The button launches the date
		// dialog, copies its calendar time into date, which the filter reads, and into dateTF,
		// which only displays it.
		this.systemDate = new Date (System.currentTimeMillis()).toString();
		this.dateTF = new JTextField (this.dateDoc,this.systemDate,0);
		this.dateTF.setEditable(false);
		this.dateTF.setEnabled(false);
		this.dateTF.setDisabledTextColor(Color.black);
		this.date = new Date (System.currentTimeMillis());
		this.datetimedlg = new NDateTimeDlg (parentFrame,Calendar.getInstance());
		this.datebutton = new JButton (uicommon.getImageIcon("DateTime.gif")) {
			public JToolTip createToolTip() {
				JToolTip textTip = new JToolTip();
				textTip.setComponent(this);
				return textTip;
			}
		};

		// add an actionlistener to enable this button to display the datetime dialog box
		this.datebutton.addActionListener (new ActionListener () {
			public void actionPerformed (ActionEvent ae) {
				datetimedlg.launch();
				date = datetimedlg.getCalendar().getTime();
				dateTF.setText(datetimedlg.getCalendar().getTime().toString());
				// invokeLater defers the focus request for the criteria dialog until pending
				// events have been processed.
				if (!AdvancedQueryPanel.bIsQueryFromSnapin && parentDialog != null) {
					SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
				}
			}
		});
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.dateTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("DATE_TEXT_FIELD_NAME"));
		this.dateTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("DATE_TEXT_FIELD_DESCRIPTION"));
		this.datebutton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("DATE_BUTTON_NAME"));
		this.datebutton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("DATE_BUTTON_DESCRIPTION"));

	}

	/**
	 * create the Jbutton that follows on the clause
	 */
	private void layoutLogicalB () {
		// Starts with the End text, matching endMI being checked in layoutLogicalPM; setText is
		// overridden to reset the foreground to black.
		FontMetrics fm = this.getFontMetrics(this.getFont());
		int maxI = fm.stringWidth(QueryConstants.resources.getString("endKey"));
		int maxII= fm.stringWidth(QueryConstants.resources.getString("endGroupKey"));
		int maxIII= fm.stringWidth(QueryConstants.resources.getString("andKey"));
		int maxLen;

		maxLen = maxI > maxII?maxI:maxII;
		maxLen = maxLen > maxIII?maxLen:maxIII;

		printMessage("layoutLogicalB() : the length as calculated : "+maxLen);

		this.logicalB = new JPopUpButton (QueryConstants.resources.getString("endKey"),uicommon.getImageIcon("Popupicon.gif"),this) {
			public void setText (String text) {
				super.setText(text);
				setForeground (Color.black);
			}
		};
		this.logicalB.setToolTipText(QueryConstants.resources.getString("logicalButtonToolTipKey"));
		this.logicalB.setHorizontalTextPosition(SwingConstants.LEFT);
		this.logicalB.setHorizontalAlignment(SwingConstants.RIGHT);
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endKey"));
		this.logicalB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("LOGICAL_BUTTON_DESCRIPTION")+" "+QueryConstants.resources.getString("endKey"));


	}

	/**
	 * The panel puts the combo on its west and a text field beside it; unitComboActive decides
	 * when the panel replaces unitLabel.
	 */
	private void layoutUnitCombo () {
		this.unitComboPanel = new JPanel(new BorderLayout(3,3));
		this.unitCombo = new JComboBox ();
		JTextField unitText = new JTextField ("") {
			public void setText (String text) {
				super.setText(text);
				setForeground(Color.black);
			}
		};
		this.unitComboPanel.add(this.unitCombo,BorderLayout.WEST);
		this.unitComboPanel.add(unitText,BorderLayout.CENTER);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.unitCombo.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("UNIT_COMBO_NAME"));
		this.unitCombo.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("UNIT_COMBO_DESCRIPTION"));

	}

	// requests the focus for the given component when run
	public class FocusRequestor implements Runnable {
		/**
		 * Runnable passed to SwingUtilities.invokeLater, so requestFocus runs on the event thread
		 * after the events already queued.
		 */
		private Component comp;

		public FocusRequestor (Component comp) {
			this.comp = comp;
		}

		public void run () {
			this.comp.requestFocus();
		}
	}
	/**
	 * Logical-menu handlers. Each only reports its fixed code (0 and, 1 or, 2 insert, 3 delete, 4
	 * new group, 5 end) with this row's position; listeners change the row list and
	 * logicalMenuItem is not updated.
	 */
	class AndAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(0, panelNum, rowNum);
		}
	}
	class OrAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(1, panelNum, rowNum);
		}
	}
	class InsertRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(2, panelNum, rowNum);
		}
	}
	class DeleteRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(3, panelNum, rowNum);
		}
	}
	class NewGroupAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(4, panelNum, rowNum);
		}
	}
	class EndAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatch(5, panelNum, rowNum);
		}
	}
	/**
	 * Switches to the date widgets before dispatching 17, so listeners see the final layout.
	 */
	class DateAfterAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			nullSelection = false;
			performDateActions();
			dispatch(17, panelNum, rowNum);
		}
	}
	/**
	 * Shared by eqAMI and customEqAMI; performIntActions shows the number field and sets attrType
	 * 1 before code 7 goes out.
	 */
	class AttrEqualToAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			nullSelection = false;
			performIntActions();
			dispatch(7, panelNum, rowNum);
		}
	}
	/**
	 * This function creates the popup menu for the logical button.
	 * Also adds the CheckBox menu items to the button group so that only
	 * one item shows selected in the group.
	 */
	private void layoutLogicalPM()
	{
		logicalPM = new JPopupMenu();
		logicalPM.setLightWeightPopupEnabled(false);	 
		andMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("andKey"));
		orMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("orKey"));
		insertMI = new JMenuItem(QueryConstants.resources.getString("insertRowKey"));
		deleteMI = new JMenuItem(QueryConstants.resources.getString("deleteRowKey"));
		groupMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("newGroupKey"));
		endMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("endKey"));
		
		logicalPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_POPUP_MENU_NAME"));
		logicalPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("LOGICAL_POPUP_MENU_DESCRIPTION"));
		
		andMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("andKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		andMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("andKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		orMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("orKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		orMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("orKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		insertMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("insertRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		insertMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("insertRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		deleteMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("deleteRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		deleteMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("deleteRowKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		groupMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("newGroupKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		groupMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("newGroupKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		
		endMI.getAccessibleContext().setAccessibleName(new StringBuffer().append(QueryConstants.resources.getString("endKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		endMI.getAccessibleContext().setAccessibleDescription(new StringBuffer().append(QueryConstants.resources.getString("endKey")).append(" ").append(queryAccessResBundle.getString("MENUITEM")).toString());
		logicalPM.getSelectionModel().setSelectedIndex(0);
		// The first row of the first panel starts with Delete disabled; enableDeleteMenu and
		// disableDeleteMenu change it later.
		if ((panelNum == 1) && (rowNum == 1))
			deleteMI.setEnabled(false);
		// End is the default, and logicalMenuItem is set to its code 4 to match.
		endMI.setSelected(true);
		logicalMenuItem = 4;
		logicalPM.add(andMI);
		logicalPM.add(orMI);
		logicalPM.addSeparator();
		logicalPM.add(insertMI);
		logicalPM.add(deleteMI);
		logicalPM.addSeparator();
		logicalPM.add(groupMI);
		logicalPM.add(endMI);
		logicalPM.pack();
		// Only the four state items share the button group, so one of and, or, group or end is
		// checked.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(andMI);
		buttonGroup.add(orMI);
		buttonGroup.add(groupMI);
		buttonGroup.add(endMI);
	}
	/**
	 * This function creates the Dialog for Inventory Tree Browser
	 * and adds default items
	 */
	private void layoutBrowserFrame()
	{
		browserFrame = new JDialog(parentFrame, true) {
			// Centres on parentFrame. Example: parent top 100, height 600, dialog height 250 gives
			// 125 - 100 = 25, then 300 - 25 = 275, which equals 100 + 300 - 125; x is worked the
			// same way.
			public void show() {
				//Center the dialog with respect to the parent.
				Dimension tSize = getSize();
				Dimension pSize = parentFrame.getSize();
				int height = (tSize.height / 2) - parentFrame.getLocation().y;
				int width = (tSize.width / 2) - parentFrame.getLocation().x;
				height = (pSize.height / 2) - height;
				width = (pSize.width / 2) - width;
				((Window)this).setLocation(width, height);
				super.show();
			}
		};
		browserFrame.setTitle(QueryConstants.resources.getString("selectattributeKey"));
		// Closing only hides the dialog, so the same dialog and tree are reused on the next click.
		browserFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				browserFrame.hide();
			}
		});
		
		browserFrame.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("SELECT_ATTRIBUTE_WINDOW_NAME"));
		browserFrame.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_WINDOW_DESCRIPTION"));
	
		// The model is rooted at the shared AdvancedQueryPanel.invNode, so every row browses the
		// same node objects and their fetched children.
		treeModel = new DefaultTreeModel(AdvancedQueryPanel.invNode);
		tree = new ZENworksTree(treeModel);
		tree.setCellRenderer(new InvTreeCellRenderer());
		ToolTipManager.sharedInstance().registerComponent(tree);
		JScrollPane scrollPane = new JScrollPane(tree);
	
		// Create a show attribute panel with buttons.
		JPanel contentPanel = new JPanel(new BorderLayout(4,4));
		browserFrame.setContentPane(contentPanel);
		JPanel panel2 = new JPanel(new BorderLayout(1,4));
		panel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),panel2.getBorder()) );
		panel2.add(scrollPane, BorderLayout.CENTER);
		contentPanel.add(panel2, BorderLayout.CENTER);
	
		//Register a listener for the tree.      
		TreeHandler treeHandler = new TreeHandler(this);
		tree.addTreeSelectionListener(treeHandler);
		tree.addTreeWillExpandListener(treeHandler);
		tree.addMouseListener(treeHandler);
		tree.addKeyListener(treeHandler);
	
		browserFrame.pack();
		browserFrame.setResizable(true);
		browserFrame.setSize(350,250);
		JPanel localPanel = new JPanel(new NVerticalFlowLayout(true,6));
		localPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	
		cancelButton = new JButton(QueryConstants.resources.getString("newcancelKey") );
		cancelButton.addActionListener(treeHandler);
		cancelButton.setActionCommand("Cancel");
		okButton = new JButton(QueryConstants.resources.getString("okKey"));
		// OK stays disabled until TreeHandler.valueChanged sees a selectable node.
		okButton.setEnabled(false);
		okButton.addActionListener(treeHandler);
		okButton.setActionCommand("Ok");
		refreshButton = new JButton(QueryConstants.resources.getString("refreshKey"));
		refreshButton.setActionCommand("Refresh");
		refreshButton.addActionListener(treeHandler);
		// KeyEvent code 116 is F5; the binding works anywhere in the dialog's focused window.
		Loc.setText(refreshButton,QueryConstants.resources.getString("refreshKey"));
		// KeyEvent code 116 is F5. It is bound to the tree handler, the same one a Refresh button
		// click goes to.
		refreshButton.registerKeyboardAction(treeHandler, "Refresh", KeyStroke.getKeyStroke(116, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		cancelButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_CANCEL_BUTTON_DESCRIPTION"));
		okButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_OK_BUTTON_DESCRIPTION"));
		refreshButton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SELECT_ATTRIBUTE_REFRESH_BUTTON_DESCRIPTION"));
		
		localPanel.add(okButton);
		localPanel.add(cancelButton);
		localPanel.add(refreshButton);
		//Add the buttons to the layout window
		contentPanel.add(localPanel, BorderLayout.EAST);
		FontMetrics fMetrics = getFontMetrics(getFont());
		int size1 = fMetrics.stringWidth(QueryConstants.resources.getString("okKey"));
		int size2 = fMetrics.stringWidth(QueryConstants.resources.getString("cancelKey"));
		int size3 = 0;
		if (size1 > size2)
			size3 = size1;
		else
			size3 = size2;
		size3 += 40;
	
		// Escape anywhere in the dialog sends the Cancel command to the same handler the Cancel
		// button uses.
		contentPanel.registerKeyboardAction(treeHandler, "Cancel",
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	/**
	 * This function puts the ActionListener to the menu Items,TextField and
	 * Combo Box
	 */
	private void addListeners() {
		// The on-or-after, before, on-or-before and is-null date items share DateBeforeAction and
		// are told apart by the action commands set here; custom items reuse the standard
		// handlers. operatorB and logicalB open their popups on mouse press and on Enter, through
		// actionPerformed.
		andMI.addActionListener(new AndAction());
		orMI.addActionListener(new OrAction());
		insertMI.addActionListener(new InsertRowAction());
		deleteMI.addActionListener(new DeleteRowAction());
		groupMI.addActionListener(new NewGroupAction());
		endMI.addActionListener(new EndAction());
		eqAMI.addActionListener(new AttrEqualToAction());
		lsAMI.addActionListener(new AttrLessThanAction());
		ntEqAMI.addActionListener(new AttrNotEqualToAction());
		lsEqAMI.addActionListener(new AttrLessThanOrEqualToAction());
		gtAMI.addActionListener(new AttrGreaterThanAction());
		gtEqAMI.addActionListener(new AttrGreaterThanOrEqualToAction());
		isNullAMI.addActionListener(new AttrIsNullAction());
		eqCMI.addActionListener(new ClassEqualToAction());
		ntEqCMI.addActionListener(new ClassNotEqualToAction());
		likeCMI.addActionListener(new ClassLikeAction());
		notLikeCMI.addActionListener(new ClassNotLikeAction());
		isNullCMI.addActionListener(new ClassIsNullAction());
		afterCMI.addActionListener(new DateAfterAction());
		onorafterCMI.addActionListener(new DateBeforeAction());
		onorafterCMI.setActionCommand("OnOrAfter");
		beforeCMI.addActionListener(new DateBeforeAction());
		beforeCMI.setActionCommand("Before");
		onorbeforeCMI.addActionListener(new DateBeforeAction());
		onorbeforeCMI.setActionCommand("OnOrBefore");
		isNullDMI.addActionListener(new DateBeforeAction());
		isNullDMI.setActionCommand("Null");
		
		customEqAMI.addActionListener(new AttrEqualToAction());
		customLsAMI.addActionListener(new AttrLessThanAction());
		customNtEqAMI.addActionListener(new AttrNotEqualToAction());
		customLsEqAMI.addActionListener(new AttrLessThanOrEqualToAction());
		customGtAMI.addActionListener(new AttrGreaterThanAction());
		customGtEqAMI.addActionListener(new AttrGreaterThanOrEqualToAction());
		customEqCMI.addActionListener(new ClassEqualToAction());
		customNtEqCMI.addActionListener(new ClassNotEqualToAction());
		customLikeCMI.addActionListener(new ClassLikeAction());
		customNotLikeCMI.addActionListener(new ClassNotLikeAction());
		customIsNullCMI.addActionListener(new ClassIsNullAction());
		customAfterCMI.addActionListener(new DateAfterAction());
		customOnorafterCMI.addActionListener(new DateBeforeAction());
		customOnorafterCMI.setActionCommand("OnOrAfter");
		customBeforeCMI.addActionListener(new DateBeforeAction());
		customBeforeCMI.setActionCommand("Before");
		customOnorbeforeCMI.addActionListener(new DateBeforeAction());
		customOnorbeforeCMI.setActionCommand("OnOrBefore");
		operatorB.addActionListener(this);
		operatorB.addMouseListener(this);
		operatorB.registerKeyboardAction(this, null, 
			KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0), 
			JComponent.WHEN_FOCUSED );
		operatorB.setDefaultCapable(false);
		classCB.addActionListener(this);
		classCB.addFocusListener(new FocusAction());
		// Ctrl+C on the focused classCB reaches actionPerformed with the Copy command.
		classCB.registerKeyboardAction(this, "Copy",
			KeyStroke.getKeyStroke(KeyEvent.VK_C,
			InputEvent.CTRL_MASK),JComponent.WHEN_FOCUSED);
		unitCombo.addActionListener(this);
		// Every key release in either text field dispatches the generic change code 6.
		contentTF.addKeyListener(this);
		stringTF.addKeyListener(this);
		logicalB.addActionListener(this);
		logicalB.addMouseListener(this);
		logicalB.registerKeyboardAction(this, null, 
			KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0),
			JComponent.WHEN_FOCUSED );
		logicalB.setDefaultCapable(false);
	}
	/**
	 * Handles actions from the class combo (including Ctrl+C copy), the logical
	 * and operator buttons and the other fields, then notifies the listeners.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Every source ends in dispatch code 6, so listeners refresh after any action handled
		// here.
		Object ob = ae.getSource();
		if (ob == classCB) {
			classCB.setBackground(UIManager.getColor("List.background"));
			if (ae.getActionCommand().equals("Copy") ) {
				printMessage("actionPerformed() : Ctrl+C pressed");
				try {
					// Puts the selected value's text on the system clipboard and reads it back
					// only to log it; a null selection or clipboard failure is printed and
					// ignored.
					StringSelection stringSelection = new StringSelection(classCB.getSelectedItem().toString());
					Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
					clipboard.setContents(stringSelection, stringSelection);
					Transferable contents = clipboard.getContents(stringSelection);
					if ( contents != null ) {
						String data = (String) contents.getTransferData(DataFlavor.stringFlavor);
						printMessage("Data set in clipboard : " + data);
					}
				} 
				catch (Exception e) {
					System.out.println(e);
				}
			}
		}
		else if (ob == unitCombo) {
		}
		else if (ob == contentTF) {
		}
		else if (ob == logicalB) {
			showPopup(ob);
		}
		else if (ob == operatorB) {
			showPopup(ob);
		}
		dispatch(6, panelNum, rowNum);
	}
	public void mouseEntered(MouseEvent mouseEvent) { }
	public void mouseExited(MouseEvent mouseEvent) { }
	/**
	 * Both popup buttons open their menus on mouse press.
	 */
	public void mousePressed(MouseEvent mouseEvent) {
		Object ob = mouseEvent.getSource();
		showPopup(ob);
	}
	/**
	 * show Popup for logical and operator button
	 */
	private void showPopup( Object ob ) {
		// Custom attributes always get opCustomPM; otherwise attrType 3 uses opClassPM, 100 uses
		// opDatePM and any other value opAttrPM. The offsets passed to setPosition differ per
		// menu, and for opClassPM they depend on how many items the menu holds at that moment.
		if (ob == logicalB) {
			logicalB.setPosition(0,-129);
			logicalB.setPopupMenu(logicalPM);
		}
		else if (ob == operatorB) {
			if (bIsCurrentAttributeCustom) {
				operatorB.setPosition(-25,-295);
				operatorB.setPopupMenu(opCustomPM);
			}
			else if (attrType == 3) {
				printMessage("showPopup() : length of opClassPM " +  opClassPM.getSubElements().length);
				if (opClassPM.getSubElements().length == 2)
					operatorB.setPosition(0,-41);
				else
					operatorB.setPosition(0,-63);
				operatorB.setPopupMenu(opClassPM);
			} else if (attrType == 100) {
				if (DEBUG) printMessage("showPopup() : Date Attribute selected");
				operatorB.setPosition(0,-117);
				operatorB.setPopupMenu(opDatePM);
			} else {
				if (DEBUG) printMessage("showPopup() : INT Attribute selected");
				operatorB.setPosition(0,-125);
				operatorB.setPopupMenu(opAttrPM);
			}
		}
	}
	public void mouseReleased(MouseEvent mouseEvent) { }
	public void mouseClicked(MouseEvent mouseEvent) { }
	public void keyReleased(KeyEvent e) {
		dispatch(6, panelNum, rowNum);
	}
	public void keyPressed(KeyEvent keyEvent) { }
	public void keyTyped(KeyEvent keyEvent) { }
	/**
	 * Adds SSPListener to the Vector.
	 */
	public void addSSPListener(SSPListener l) {
		// contains uses equals, so an equal listener is added once.
		if (!listeners.contains(l))
			listeners.addElement(l);
	}
	/**
	 * Removes SSPListener from the Vector.
	 */
	public void removeSSPListener(SSPListener l) {
		if (listeners.contains(l))
			listeners.removeElement(l);
	}
	/**
	 * inform listeners that the state of the SubScriptedPanel changed.
	 */
	void dispatch(int action_type, int panel_num, int row_num) {
		// Builds one SSPEvent and passes it to each listener in order on the calling thread;
		// size() is read on every pass, so a listener that adds or removes listeners changes what
		// the rest of the loop sees.
		SSPEvent sspEvent = new SSPEvent(this, action_type, panel_num, row_num);
		for (int i = 0; i < listeners.size(); i++) {
			((SSPListener)listeners.elementAt(i)).sspChanged(sspEvent);
		}
	}
	/**
	 * Setting Row number in the AdvancedQueryPanel.
	 */
	public void setRow(int row_num) {
		// Only changes the numbers in later events and the opening parenthesis rule; the Delete
		// item is not recomputed here.
		this.rowNum = row_num;
	}
	/**
	 * get Row number in the AdvancedQueryPanel.
	 */
	public int getRow() {
		return(rowNum);
	}
	/**
	 * Setting Panel number in the AdvancedQueryPanel.
	 */
	public void setPanelNum(int panelNum) {
		this.panelNum = panelNum;
	}
	/**
	 * get Panel number in the AdvancedQueryPanel.
	 */
	public int getPanelNum() {
		return(panelNum);
	}


	/**
	 * Copies the checked logical item's text onto logicalB. The filter and summary builders read
	 * that text, so this must run after the checked item changes.
	 */
	public void setTextForLogicalMenu()
	{
		if( andMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("andKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("andKey"));
		}
		else if( orMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("orKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("orKey"));
		}
		else if( groupMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("endGroupKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("endGroupKey"));
		}
		else if( endMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("endKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("endKey"));
		}

	}


	// API to return logical menu item
    public int getLogicalMenuItem()
    {
    	// Reads the checked items, whereas getCurrentLogicalMenuItem returns the cached code; 0
    	// means none is checked.
    	int logicalMI = 0;
    	if(andMI.isSelected() == true)
    		logicalMI= 1;
    	else if(orMI.isSelected()==true)
    		logicalMI= 2;
    	else if(groupMI.isSelected()==true)
    		logicalMI= 3;
		else if(endMI.isSelected()==true)
			logicalMI= 4;
		return logicalMI;
	}

    /**
     * Codes outside 1 to 4 change nothing.
     */
    public void setLogicalMenuItem(int MI){
    	if(MI == 1)
    	{
    		andMI.setSelected(true);
    		logicalMenuItem = 1;

    	}
    	else if(MI == 2)
    	{
    		orMI.setSelected(true);
    		logicalMenuItem=2;
    	}
    	else if(MI == 3)
    	{
    		groupMI.setSelected(true);
    		logicalMenuItem =3;
    	}
    	else if(MI == 4)
    	{
    		endMI.setSelected(true);
    		logicalMenuItem = 4;
    	}
    }

    public int getCurrentLogicalMenuItem()
    {
		    return logicalMenuItem;

    }


	/**
	 * Shows the sign of the checked opClassPM item; with none checked the text stays as it was.
	 */
	public void setTextForClassOperatorMenu()
	{
		if( eqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( ntEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( likeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("likeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeKey"));
		}
		else if( notLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("notLikeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notLikeKey"));
		}
		else if( isNullCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * Shows the sign of the checked opAttrPM item, the text the filter builders read back.
	 */
	public void setTextForAttrOperatorMenu()
	{
		if( eqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( ntEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( lsAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanKey"));
		}
		else if( lsEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
		}
		else if( gtAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanKey"));
		}
		else if( gtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
		}
		else if( isNullAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * Date operators reuse the numeric comparison signs, so getSelectedOperator maps after to >
	 * and on-or-before to <=.
	 */
	public void setTextForDateOperatorMenu()
	{
		if( afterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("afterKey"));
		}
		else if( onorafterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrAfterKey"));
		}
		else if( beforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("beforeKey"));
		}
		else if( onorbeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
		}
		else if( isNullDMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * Custom numeric equality shows the same = and != signs as custom string equality, so the text
	 * alone cannot tell them apart; getSelectedOperator adds the type letter from attrType.
	 */
	public void setTextForCustomOperatorMenu()
	{
		if( customEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( customNtEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( customLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("likeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeKey"));
		}
		else if( customNotLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("notLikeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notLikeKey"));
		}
		else if( customIsNullCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
		else if( customEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( customNtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey")  );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( customLsAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanKey"));
		}
		else if( customLsEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
		}
		else if( customGtAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanKey"));
		}
		else if( customGtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
		}
		else if( customAfterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("afterKey"));
		}
		else if( customOnorafterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrAfterKey"));
		}
		else if( customBeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("beforeKey"));
		}
		else if( customOnorbeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
		}
	}




	/**
	 * Three chains cover string codes 12 to 20, numeric codes 1 to 6 and date codes 7 to 11; the
	 * ranges do not overlap, so one call checks at most one item and other codes change nothing.
	 */
	public void setCustomOperatorMenuItem(int MI){

		// class operators
		if(MI == 12)
		{
			customEqCMI.setSelected(true);
		}
		else if(MI == 13)
		{
			customNtEqCMI.setSelected(true);
		}
		else if(MI == 14)
		{
			customLikeCMI.setSelected(true);
		}
		else if(MI == 16)
		{	customNotLikeCMI.setSelected(true);
		}
		else if(MI == 20)
		{
			customIsNullCMI.setSelected(true);
		}
		// attribute operators
		if(MI == 1)
		{
			customEqAMI.setSelected(true);
		}
		else if(MI == 2)
		{
			customNtEqAMI.setSelected(true);
		}
		else if(MI == 3)
		{
			customLsAMI.setSelected(true);
		}
		else if(MI == 4)
		{
			customLsEqAMI.setSelected(true);
		}

		else if(MI ==5)
		{
			customGtAMI.setSelected(true);
		}
		else if(MI == 6)
		{
			customGtEqAMI.setSelected(true);
		}

		// date operators
		if(MI == 7)
		{
			customOnCMI.setSelected(true);
		}
		else if(MI == 8)
		{
			customBeforeCMI.setSelected(true);
		}
		else if(MI == 9)
		{
			customOnorbeforeCMI.setSelected(true);
		}
		else if(MI == 10)
		{
			customAfterCMI.setSelected(true);
		}
		else if(MI ==11)
		{
			customOnorafterCMI.setSelected(true);
		}

	}



	/**
	 * Accepts the MENU_ITEM_A codes; others change nothing.
	 */
	public void setAttrOperatorMenuItem(int MI){

		if(MI == 1)
		{
			eqAMI.setSelected(true);
		}
		else if(MI == 2)
		{
			ntEqAMI.setSelected(true);
		}
		else if(MI == 3)
		{
			lsAMI.setSelected(true);
		}
		else if(MI == 4)
		{
			lsEqAMI.setSelected(true);
		}

		else if(MI ==5)
		{
			gtAMI.setSelected(true);
		}
		else if(MI == 6)
		{
			gtEqAMI.setSelected(true);
		}
		else if(MI == 17)
		{
			isNullAMI.setSelected(true);
		}
	}



	/**
	 * Accepts the MENU_ITEM_C codes; others change nothing.
	 */
	public void setClassOperatorMenuItem(int MI){

		if(MI == 1)
		{
			eqCMI.setSelected(true);
		}
		else if(MI == 2)
		{
			ntEqCMI.setSelected(true);
		}
		else if(MI == 7)
		{
			likeCMI.setSelected(true);
		}
		else if(MI == 15)
		{
			notLikeCMI.setSelected(true);
		}

		else if(MI ==18)
		{
			isNullCMI.setSelected(true);
		}
	}



	public void enableDeleteMenu()
	{
		deleteMI.setEnabled(true);
	}

	public void disableDeleteMenu()
	{
		deleteMI.setEnabled(false);
	}
	
	/**
	 * Builds a readable form of the row: an opening "( " for row 1, the label, the operator word,
	 * the value, then " )" for end or end group, or the lowercase joiner word. The value is shown
	 * as typed, without unit conversion.
	 */
	public String getSummaryString()
	{
		StringBuffer resultBuffer = new StringBuffer();
		String finalSummaryString = "";
		String firstStr = "";
		String secondStr = "";
		String thirdStr = "";

		if (rowNum == 1)
			resultBuffer.append("( ");
		else
			resultBuffer.append(" ");
		
		// A class-only row reads as the class label followed by the is-null word; the empty third
		// argument leaves a trailing space.
		if (attrName == null)
		{
			firstStr = attrLabel.getText();
			String isNull = QueryConstants.resources.getString("isNullKey");
			finalSummaryString = MessageFormat.format ("{0} {1} {2}", firstStr, isNull, "");
			resultBuffer.append(finalSummaryString);
			
			String logical = logicalB.getText(); 
			if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
				|| logical.equals(QueryConstants.resources.getString("endKey")))
				resultBuffer.append(" )");
			else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("orLowerKey"));
			else
			if (logical.equals(QueryConstants.resources.getString("andKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("andLowerKey"));
			
			return resultBuffer.toString();
		}

		firstStr = attrLabel.getText();

		String op = operatorB.getText();
		// Maps the displayed sign back to its word; an unknown sign leaves secondStr empty.
		if (op.equals(QueryConstants.resources.getString("eqSignKey")))
			secondStr = QueryConstants.resources.getString("equalToKey");
		else
		if (op.equals(QueryConstants.resources.getString("ntEqSignKey")))
			secondStr = QueryConstants.resources.getString("notEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("lsSignKey")))
			secondStr = QueryConstants.resources.getString("lessThanKey");
		else
		if (op.equals(QueryConstants.resources.getString("lsEqSignKey")))
			secondStr = QueryConstants.resources.getString("lessThanOrEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("gtSignKey")))
			secondStr = QueryConstants.resources.getString("greaterThanKey");
		else
		if (op.equals(QueryConstants.resources.getString("gtEqSignKey")))
			secondStr = QueryConstants.resources.getString("greaterThanOrEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("likeSignKey")))
			secondStr = QueryConstants.resources.getString("likeKey");
		else
		if (op.equals(QueryConstants.resources.getString("notLikeSignKey")))
			secondStr = QueryConstants.resources.getString("notLikeKey");
		else
		if (op.equals (QueryConstants.resources.getString("isNullSignKey")))
			secondStr = QueryConstants.resources.getString("isNullKey");

		// Numeric value plus the active unit name, with 0 shown for an empty field.
		if (attrType == 1)
		{
			String unitString = new String("");
			if(unitComboActive == true)
			{
				unitString = (String)unitCombo.getSelectedItem();
			}
			else
			{
				unitString = unitLabel.getText();
			}
			if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
			{
				thirdStr = "0 "+unitString;
			}
			else
			{
				thirdStr = contentTF.getText()+" "+unitString;
			}
		}
		else
		if (attrType == 100)
		{
			thirdStr = dateTF.getText();
		}
		else
		if (((opClassPM.getSubElements().length == 5)
			//This means this is a text box operator.
				&&
				((selectionType == 1) || (selectionType == 2))
			//either text select/enter
				&&
				(bIsCurrentAttributeCustom == false))
		|| ((bIsCurrentAttributeCustom == true)
				&&
				((selectionType == 1) || (selectionType == 2))
			//either text select/enter
				&&
				((customLikeCMI.isSelected() == true) || (customNotLikeCMI.isSelected() == true))))
				//Like or NOT LIKE selected
		{
			thirdStr = stringTF.getText();
		}
		else
		{
			if (classCB.getSelectedIndex() == -1)
				thirdStr = QueryConstants.resources.getString("somethingKey");
			else
				if (classCB.getSelectedItem() instanceof JLabel)
					thirdStr = ((JLabel) classCB.getSelectedItem()).getText().trim();
				else
					thirdStr = classCB.getSelectedItem().toString().trim();
		}

		// Is-null drops the value whatever editor is showing.
		if (op.equals(QueryConstants.resources.getString("isNullSignKey")))
		{
			thirdStr = "";
			printMessage("getSummaryString() : "+"Null Selection hence selected value : " + thirdStr);
		}

		finalSummaryString = MessageFormat.format ("{0} {1} {2}", firstStr, secondStr, thirdStr);
		resultBuffer.append(finalSummaryString);

		String logical = logicalB.getText();
		if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
			|| logical.equals(QueryConstants.resources.getString("endKey")))
			resultBuffer.append(" )");
		else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("orLowerKey"));
			else
				if (logical.equals(QueryConstants.resources.getString("andKey")))
					resultBuffer.append(" "+QueryConstants.resources.getString("andLowerKey"));

		return resultBuffer.toString();
	}//end getSummaryString()
	
	/**
	 * Retrieve unit (KB/MB/GB/TB) multiplication factor of the given unit (like MB/KB/GHz) relative to baseUnit.
	 */
	private double getMultiplicationFactor(String currentUnit)
	{
		// Returns the factor that turns a value in currentUnit into baseUnit, or 1 for an unknown
		// pair or empty input. Examples: base MHz with GHz gives 1000, base MB with GB 1024, base
		// MB with KB 1/1024, base BYTES with MB 1048576.
		double multiplicationFactor = 1;

		if(baseUnit == null || baseUnit.equals("") || currentUnit == null || currentUnit.equals(""))
			return multiplicationFactor;

		printMessage("getMultiplicationFactor() : "+"Base Unit : " + baseUnit);
		// The branches form one if-else chain despite the indentation. BYTES with TB starts from
		// 1024.0 so the product is computed in double, since 1024 to the fourth power exceeds the
		// int range; 1024 cubed, 1073741824, still fits in an int.
		if (baseUnit.equals("MHz") && currentUnit.equals("GHz"))
			multiplicationFactor = 1000;
		else
			if (baseUnit.equals("BYTES") && currentUnit.equals("KB"))
				multiplicationFactor = 1024;
			else
				if (baseUnit.equals("BYTES") && currentUnit.equals("MB"))
					multiplicationFactor = 1024*1024;
				else
					if (baseUnit.equals("BYTES") && currentUnit.equals("GB"))
						multiplicationFactor = 1024*1024*1024;
					else
						if (baseUnit.equals("BYTES") && currentUnit.equals("TB"))
							multiplicationFactor = 1024.0*1024*1024*1024;
			else
				if (baseUnit.equals("KB") && currentUnit.equals("MB"))
					multiplicationFactor = 1024;
				else
					if (baseUnit.equals("KB") && currentUnit.equals("GB"))
						multiplicationFactor = 1024*1024;
					else
						if (baseUnit.equals("KB") && currentUnit.equals("TB"))
							multiplicationFactor = 1024*1024*1024;
			else
				if (baseUnit.equals("MB") && currentUnit.equals("KB"))
					multiplicationFactor = 1.0/1024;
				else
					if (baseUnit.equals("MB") && currentUnit.equals("GB"))
						multiplicationFactor = 1024;
					else
						if (baseUnit.equals("MB") && currentUnit.equals("TB"))
							multiplicationFactor = 1024*1024;
			else
				if (baseUnit.equals("GB") && currentUnit.equals("TB"))
					multiplicationFactor = 1024;
				else
					if (baseUnit.equals("GB") && currentUnit.equals("MB"))
						multiplicationFactor = 1.0/1024;

		return multiplicationFactor;
	}
	
	/**
	 * Builds this row's part of the query filter: "(" for row 1, the class.attribute term with OS
	 * prefixes for file systems, the operator from getSelectedOperator, the value, then ")", " or"
	 * or " and". Example: Memory.TotalMemory with a single unit label, =, 512 and End on row 1
	 * gives "(ZENOperatingSystem.TotalVisibleMemorySize=512)". Emptied fields are refilled with 0
	 * or %, which the user then sees.
	 */
	public String getFilterString()
	{
		StringBuffer resultBuffer = new StringBuffer();

		String diskaName = QueryConstants.resources.getString("Key_String_NetwareVolume");
		String stuxName =  QueryConstants.resources.getString("Key_String_UnixMountPoint");

		if (rowNum == 1)
			resultBuffer.append("(");
		else
			resultBuffer.append(" ");

		if (attrName == null)
		{
			// A class-only row becomes a negated class test; Memory becomes a NULL test on total
			// visible memory instead, and LocalFileSystem is joined with the OS condition that
			// matches the parent display name.
			if (className.toUpperCase().equals("MEMORY"))
				resultBuffer.append("ZENOperatingSystem.TotalVisibleMemorySize=\"NULL\"");
			else 
				if (className.equalsIgnoreCase("LocalFileSystem"))
				{
					if(parentDisplayClassName.equals(diskaName))
					{
						resultBuffer.append("!LocalFileSystem and ZENOperatingSystem.OSType=21");
						//Novell OS
					}
					else
					{
						if(parentDisplayClassName.equals(stuxName))
						{
							// Unix partitions.
							resultBuffer.append("!LocalFileSystem and @UnixOperatingSystem");
						}
						else
						{
							//Win OS
							resultBuffer.append("!LocalFileSystem and @WinOperatingSystem");
	                    }
					}
				}
				else
					resultBuffer.append("!" + className);	
			
			String logical = logicalB.getText(); 
			if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
					|| logical.equals(QueryConstants.resources.getString("endKey")))
					resultBuffer.append(")");
			else
				if (logical.equals(QueryConstants.resources.getString("orKey")))
					resultBuffer.append(" or");
				else
					if (logical.equals(QueryConstants.resources.getString("andKey")))
						resultBuffer.append(" and");
			
			return resultBuffer.toString();
		}

		if (bIsCurrentAttributeCustom == true)
		{
			// Every space is removed from custom attribute names, so "My Field" becomes "MyField".
			StringBuffer tempAttrName = new StringBuffer();
			for (int i = 0; i < attrName.length(); i++)
			{
				if (attrName.charAt(i) != ' ')
					tempAttrName.append(attrName.charAt(i));
			}//for
			String actualAttrName = new String(tempAttrName);
			resultBuffer.append(className + "."+ actualAttrName);
		}
		else
		{
			if (className.toUpperCase().equals("MEMORY")
					&& attrName.toUpperCase().equals ("TOTALMEMORY"))
				resultBuffer.append ("ZENOperatingSystem.TotalVisibleMemorySize");
			else
				if (className.toUpperCase().equals("INTERNALANTIVIRUS"))
					resultBuffer.append("QuerySW." + attrName);
				else
					if (className.equalsIgnoreCase("LocalFileSystem"))
					{
						if(parentDisplayClassName.equals(diskaName))
						{
							resultBuffer.append("ZENOperatingSystem.OSType=21 and ");
						}
						else
						{
							if(parentDisplayClassName.equals(stuxName))
							{
								resultBuffer.append("@UnixOperatingSystem and ");
							}
							else
							{
								// Win partitions
								resultBuffer.append("@WinOperatingSystem and ");
							}
						}
						resultBuffer.append (className + "."+ attrName);
					}
					else
						resultBuffer.append(className + "."+ attrName); 
		}

		printMessage("getFilterString() : "+"Operator selected : " + operatorB.getText());
		resultBuffer.append(getSelectedOperator(operatorB.getText()));

		String thirdStr = "";
		if (attrType == 1)
		{
			if (bIsCurrentAttributeCustom == true)
			{
				// Custom numbers are written quoted, e.g. "\"5\"".
				if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
				{
					contentTF.setText ("0");
					thirdStr = '"' + "0" + '"';
				}
				else
					thirdStr = '"' + contentTF.getText() + '"';
			}
			else
				if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
				{
					thirdStr = "0";
					contentTF.setText ("0");
				}
				else
				{
					// With a unit combo the number is left out here and the converted value is
					// appended after the null check below.
					if(unitComboActive == true)
					{
						thirdStr = "";
					}
					else
					{
						thirdStr = contentTF.getText();
					}
				}
		}
		else
		if (attrType == 100)
		{
			if (bIsCurrentAttributeCustom == true)
			{
				// Custom dates are written as a quoted yyyy-mm-dd string from java.sql.Date;
				// standard dates as epoch milliseconds.
				java.sql.Date resultDate = new java.sql.Date(date.getTime());
				String dateStr = new String(resultDate.toString());
				thirdStr = '"' + dateStr + '"';
				if (DEBUG)
					printMessage("getFilterString() : "+"SQL Date : " + thirdStr);
			}
			else
				thirdStr = Long.toString(date.getTime()); //Universal time.
		}
		else
		{
			printMessage("getFilterString() "+printSelectionType());
			if (((opClassPM.getSubElements().length == 5)
				//This means this is a text box operator.
					&&
					((selectionType == 1) || (selectionType == 2))
				//either text select/enter
					&&
					(bIsCurrentAttributeCustom == false))
			|| ((bIsCurrentAttributeCustom == true)
					&&
					((selectionType == 1) || (selectionType == 2))
				//either text select/enter
					&&
					((customLikeCMI.isSelected() == true) || (customNotLikeCMI.isSelected() == true))))
					//Like or NOT LIKE selected
			{	
				// An emptied text field is reset to % before it is escaped and quoted.
				if ((stringTF.getText() == null) || (stringTF.getText().equals("")))
				{
					stringTF.setText ("%");
				}
				String newContentString = getNewContentString(stringTF.getText());
				thirdStr = '"' + newContentString + '"';
			}
			else
			{
				if (classCB.getSelectedIndex() == -1)
				{
					thirdStr = "";
				}
				else
				{
					// Labels and strings are escaped and quoted, while an EnumType is written as
					// its bare id.
					Object thirdObj = classCB.getSelectedItem();
					if (thirdObj instanceof JLabel)
					{
						String newContentString = 
							getNewContentString( ((JLabel)thirdObj).getText());
						thirdStr = '"' + newContentString + '"';
					}
					else
					{
						if (thirdObj instanceof String)
						{
							String newContentString = 
								getNewContentString( thirdObj.toString());
							thirdStr = '"' + newContentString + '"';
						}
						else
						{
							if (thirdObj instanceof EnumType)
							{
								thirdStr = Integer.toString (((EnumType)thirdObj).getId());
								if (DEBUG)
								{
									printMessage("getFilterString() : "+"Attribute type : " + attrName);
									printMessage("getFilterString() : "+"thirdStr : " + thirdStr);
								}
								//Specific case for RECENTINFORMATION, remap that to the true/false value.
								if (attrName.toUpperCase().equals("RECENTINFORMATION"))
									thirdStr = "-1";
							}
						}
					}
				}
			}
		}//end Text select or enter

		printMessage("getFilterString() : "+"Operator in RB : " + QueryConstants.resources.getString("isNullSignKey"));
		// Is-null replaces the value with the quoted NULL word, or 0 for RECENTINFORMATION;
		// getSelectedOperator has already written = for it.
		if (operatorB.getText().equals(QueryConstants.resources.getString("isNullSignKey")))
		{
			//This means we are on NULL search
			thirdStr = '"' + "NULL" + '"';
			if (attrName.toUpperCase().equals("RECENTINFORMATION"))
				thirdStr = "0";
			printMessage("getFilterString() : "+"Null Selection hence selected value : " + thirdStr);
		}

		resultBuffer.append(thirdStr);

		//Unit conversion code
		int unit = 0;
		// Example: baseUnit MB, selected unit key GB and 2 typed give 2 * 1024 = 2048, rounded and
		// written as "2048.0"; when the key equals baseUnit the typed text goes out as it is.
		// Missing keys, a bad index or unparsable text send "0".
		if (!thirdStr.equals('"' + "NULL" + '"'))
		{
			// Unit conversion start
			if(unitComboActive == true)
			{
				unit = unitCombo.getSelectedIndex();
				Float valueEntered = (float)0;
				double multiplicationFactor;
				String unitString;
				String valueSentToBackEnd;
				try
				{
					printMessage("getFilterString() :  "+" className " + className);
					String[] value_units = null;
					if(className.toUpperCase().equals("DISKETTEDRIVE")
						&&  attrName.toUpperCase().equals("CAPACITY"))
					{
						value_units = unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
					}
					else if(className.toUpperCase().equals("CACHEMEMORY")
							 && attrName.toUpperCase().equals("CAPACITY"))
					{
						value_units = unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
					}
					else
					{
						value_units = unitResource.getStringArray("Key_String_Units_" + attrName.toUpperCase());
					}

					// The unit keys are in the same order as the combo entries, both having been
					// built from this array, so the combo index picks the matching key.
					unitString = value_units[unit];
					printMessage("getFilterString() : "+"unitString " + unitString);
					if((unitString != null) && (unitString.length() > 1)
						&&  unitString.equalsIgnoreCase(baseUnit))
					{
						valueSentToBackEnd = contentTF.getText();
					}
					else
					{
						multiplicationFactor = getMultiplicationFactor(unitString);
						printMessage("getFilterString() : "+"Multiplication factor " + multiplicationFactor);
						valueEntered = Float.valueOf(contentTF.getText());
						printMessage("getFilterString() : "+"valueEntered " + valueEntered);
						double valueSentDouble = multiplicationFactor * valueEntered;
						valueSentDouble = Math.round(valueSentDouble);
						printMessage("getFilterString() : "+"Value sent to backend " + valueSentDouble);
						//For 64 bit and more precision
						valueSentToBackEnd = String.valueOf(valueSentDouble);
					}
				}
				catch(MissingResourceException exception)
				{
					valueSentToBackEnd = new String("0");
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					valueSentToBackEnd = new String("0");
				}
				catch(NumberFormatException e)
				{
					valueSentToBackEnd = new String("0");
				}

				// Skipped after an is-null choice, so no number follows the operator.
				if(nullSelection == false)
				{
					resultBuffer.append(valueSentToBackEnd);
				}
			}
		}

		String logical = logicalB.getText(); 
		if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
			|| logical.equals(QueryConstants.resources.getString("endKey")))
			resultBuffer.append(")");
		else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" or");
			else
				if (logical.equals(QueryConstants.resources.getString("andKey")))
					resultBuffer.append(" and");

		String exactFilterString = resultBuffer.toString();
		printMessage(exactFilterString);
		return exactFilterString;
	}//end getFilterString()

	/**
	 * For productversion 1 the text goes out unchanged; otherwise each double quote and each
	 * backslash is doubled, so a"b\c becomes a""b\\c. Quotes are replaced first, and that adds no
	 * backslashes, so the order does not change the result.
	 */
	private String getNewContentString(String someString)
	{
		if (productversion == 1)
		{
			return someString;
		}
		someString = Convenience.replace(someString, "\"", "\"\"");
		someString = Convenience.replace(someString, "\\", "\\\\");
		return someString;
	}

	// Returns the attribute selected in the string format. This is NOT the 
	// underlying inventory string but what is shown in the display.
	public String getSelectedAttribute()
	{
		// Needs attrCB to exist and to hold JLabel items.
		JLabel mitem = (JLabel)attrCB.getSelectedItem();
		return (mitem.getText());
	}
	//This returns the mapped equivalent of the selected operator ... used while getting filter string
	// When mapped these look like = !=, < <= ..so forth.
	//Note: This returns a proper String and not a null if doing something fishy.
	public String getSelectedOperator(String inOperator)
	{
		// Maps the displayed sign to filter syntax: = != < <= > >=, $ for like, !$ for not like, =
		// for is-null, and an empty string for an unknown sign.
		StringBuffer resultBuffer = new StringBuffer();
		
		if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
			resultBuffer.append("=");
		else
			if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
				resultBuffer.append("!=");
			else
				if (inOperator.equals(QueryConstants.resources.getString("lsSignKey")))
					resultBuffer.append("<");
				else
					if (inOperator.equals(QueryConstants.resources.getString("lsEqSignKey")))
						resultBuffer.append("<=");
					else
						if (inOperator.equals(QueryConstants.resources.getString("gtSignKey")))
							resultBuffer.append(">");
						else
							if (inOperator.equals(QueryConstants.resources.getString("gtEqSignKey")))
								resultBuffer.append(">=");
							else
								if (inOperator.equals(QueryConstants.resources.getString("likeSignKey")))
									resultBuffer.append("$");
								else
									if (inOperator.equals(QueryConstants.resources.getString("notLikeSignKey")))
										resultBuffer.append("!$");
			else
				if (inOperator.equals(QueryConstants.resources.getString("isNullSignKey")))
					resultBuffer.append("=");	//For NULL Searches we use =

		//Specific case for RECENTINFORMATION, remap that to the true/false value.
		if (attrName.toUpperCase().equals("RECENTINFORMATION"))
		{
			// RECENTINFORMATION expects an EnumType in classCB: id 0 keeps = and != as they are,
			// any other id swaps them, and either case returns at once without a type letter.
			int id = ((EnumType)classCB.getSelectedItem()).getId();
			String thirdStr = Integer.toString (id);
			if (DEBUG)
			{
				printMessage("getSelectedOperator() "+"Attribute type : " + attrName);
				printMessage("getSelectedOperator() "+"thirdStr : " + thirdStr);
			}
			//Mapping True to False and False to True.
			if (thirdStr.equals("0"))
			{
				if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
					return "=";
				else
					if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
						return "!=";
			}
			else
			{
				if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
					return "!=";
				else
					if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
						return "=";
			}
		}
		
		// Custom attributes get a type letter: S for is-null and strings, N for numbers, D for
		// dates, so custom like becomes $S and custom greater-than on a number becomes >N.
		if (bIsCurrentAttributeCustom == true)
		{
			//Custom attributes carry a type suffix on the operator.
			if (inOperator.equals (QueryConstants.resources.getString("isNullSignKey")))
				resultBuffer.append("S");
			else
			{
				if (attrType == 1)
				{
					resultBuffer.append("N");
				}
				else
					if (attrType == 100)
					{
						resultBuffer.append("D");
					}				
					else
						if (attrType == 3)
						{
							resultBuffer.append("S");
						}				
			}
		}
		String finalSortOperator = new String (resultBuffer);
		return finalSortOperator;
	}

	// Returns the attribute content that is being filtered in this filter.
	// Value is not mapped. Just what is being typed by the user!
	public String getSelectedAttrValue()
	{
		// Raw text of the number field for numeric rows, otherwise the combo item's text, or empty
		// when nothing is selected; stringTF is never read here.
		if (attrType == 1)
		{
			return contentTF.getText();
		}
		else
		{
			if (classCB.getSelectedIndex() == -1)
				return "";
			else
			{
				Object supposedvalue = classCB.getSelectedItem();
				if (supposedvalue instanceof JLabel)
					return ((JLabel)supposedvalue).getText();
				else
				{
					return classCB.getSelectedItem().toString();
				}
			}
		}//text
	}

	// Returns the logical filter selected on this filter.
	public String getSelectedLogicalFilter()
	{
		// Compares with the literal texts And and Or, not the resource strings, and returns & or
		// |, or null for anything else.
		String OorA = logicalB.getText();
		if (OorA.equals("And"))
			return "&";
		else
			if (OorA.equals("Or"))
				return "|";
		return null;
	}

	/**
	 * Captures the row as the codes setLoadParameters reads back: relOp from the operator text,
	 * logOp from the logical text, and type and value from whichever editor is active.
	 */
	public SaveSimpleQuery getQueryToSave()
	{
		SaveSimpleQuery ssq = new SaveSimpleQuery();
		ssq.className = className;
		ssq.attrName = attrName;
		ssq.displayName = attrLabel.getText();
		ssq.icon = (ImageIcon) attrLabel.getIcon();
		
		String strRelOp = operatorB.getText();
		if (strRelOp.equals(QueryConstants.resources.getString("eqSignKey"))) 
		{
			ssq.relOp = 1;		//EQUALS
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("ntEqSignKey"))) 
		{
			ssq.relOp = 2;		//NOT_EQUALS
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("lsSignKey"))) 
		{
			ssq.relOp = 3;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("lsEqSignKey"))) 
		{
			ssq.relOp = 4;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("gtSignKey"))) 
		{
			ssq.relOp = 5;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("gtEqSignKey"))) 
		{
			ssq.relOp = 6;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("isNullSignKey"))) 
		{
			// The is-null sign is shared by four menus; the checks run in order and the last
			// checked item wins, 18 for string, 17 for numeric or date, 20 for custom.
			if(isNullCMI.isSelected()) ssq.relOp = 18;
			if(isNullAMI.isSelected()) ssq.relOp = 17;
			if(isNullDMI.isSelected()) ssq.relOp = 17;
			if(customIsNullCMI.isSelected()) ssq.relOp = 20;
		}//null 
		else if (strRelOp.equals(QueryConstants.resources.getString("likeSignKey"))) 
		{
			ssq.relOp = 7;		//LIKE
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("notLikeSignKey"))) 
		{
			ssq.relOp = 15;		//UNLIKE
		}
		else if(bIsCurrentAttributeCustom == true && (customLsEqAMI.isSelected() || customOnorbeforeCMI.isSelected()))
		{
			//search is for on date or before
			ssq.relOp = 4;
		}
		String strLogOp = logicalB.getText();
		if (strLogOp.equals(QueryConstants.resources.getString("endGroupKey"))) {
			ssq.logOp = 3;
		} else if (strLogOp.equals(QueryConstants.resources.getString("endKey"))) {
			ssq.logOp = 4;
		} else if (strLogOp.equals(QueryConstants.resources.getString("orKey"))) {
			ssq.logOp = 2;		//OR
		} else if (strLogOp.equals(QueryConstants.resources.getString("andKey"))) {
			ssq.logOp = 1;		//AND
		}

		//attr value type list, include class,other is attribute type
		ssq.type = this.attrType;	
		//For Int type
		if (this.attrType == 1) 
		{
			//Get Content Text
			ssq.unitIndex = -1;

			//Prevent blank input
			if ((contentTF.getText() == null) || (contentTF.getText().equals(""))) 
				ssq.value = "0";
			else
				ssq.value = contentTF.getText();

			// Numeric rows save every unit name and the selected index, or the single label with
			// index -1; custom numbers save no units.
			if(bIsCurrentAttributeCustom==true)
			{
				ssq.unit = null;
			}
			else
			{
				//Get Unit Text
				Vector vUnit = new Vector();
				if(unitComboActive)
				{
					for (int i=0; i<unitCombo.getItemCount(); i++)
						vUnit.addElement((String)unitCombo.getItemAt(i));

					ssq.unitIndex = unitCombo.getSelectedIndex();
				}
				else
					vUnit.addElement(unitLabel.getText());
				ssq.unit = vUnit;
			}
		} 
		//For Class type, whose values can be got from database
		else if (this.attrType == 3) 
		{
			// Same text-mode test as getFilterString, so a row saved in text mode restores into
			// stringTF.
			if((bIsCurrentAttributeCustom == false &&
			  ((opClassPM.getSubElements().length == 5) && 
			   ((this.selectionType == 1) || (this.selectionType == 2))))
			   || (bIsCurrentAttributeCustom == true &&
			   ((customLikeCMI.isSelected()) || (customNotLikeCMI.isSelected()))))
			{
				ssq.value = stringTF.getText();
			}
			else
			{
				if ((classCB.getSelectedIndex()) == -1) 
				{
					ssq.value = QueryConstants.resources.getString("somethingKey");
				} 
				else if (classCB.getSelectedItem() instanceof JLabel) 
				{
					ssq.value = ((JLabel) classCB.getSelectedItem()).getText();
				} 
				else if (classCB.getSelectedItem() instanceof EnumType) 
				{
					// Enumerations save the combo index, not the id, and switch type to 1;
					// setLoadParameters recognises them by their resource entry count and passes
					// the index to setSelectedIndex.
					ssq.value = Integer.toString(classCB.getSelectedIndex());
				} 
				else 
				{
					ssq.value = classCB.getSelectedItem().toString();
				}
				
				//Set Value field of property according selected combo
				if (classCB.getSelectedItem() instanceof EnumType) 
				{
					ssq.type = 1; //Int type
				}
			}
		} 
		else if (100 == this.attrType) 
		{
			ssq.type = 100; //Date type

			//Set value field of property from the selected date
			ssq.value = Long.toString(date.getTime());
		}
		//Is custom attribute
		if(bIsCurrentAttributeCustom)
			ssq.isAttrCustom = true;
		else
			ssq.isAttrCustom = false;

		return ssq;
	}//getQueryToSave

	/**
	 * Deferred with invokeLater so the request runs after pending layout and focus events.
	 */
	public void setFocusToLogicalButton() 
	{
		SwingUtilities.invokeLater(
     			new Runnable() 
			{
          			public void run() 
				{
            				logicalB.requestFocus();
         			 }
      			}
  		);
	}//setFocusToLogicalButton()

	//GUI method
	//Getting give logical buttion
	public JPopUpButton getLogicalButton() {
		return logicalB;
	}

	//GUI method
	//Set the string class of panel, it is specific to KYOTO key
	void performStringActions() 
	{
		// Clears every value widget, then shows stringTF for like or not-like (selectionType 1 or
		// 2, also checking customLikeCMI) and classCB otherwise. Container.remove ignores
		// components that are not children, so the full removal list works from any state.
		this.attrType = 3;
		eastPanel.remove(contentTF);
		eastPanel.remove(unitLabel);
		eastPanel.remove(unitComboPanel);
		eastPanel.remove(classCB);
		eastPanel.remove(dateTF);
		eastPanel.remove(datebutton);
		eastPanel.remove(stringTF);
		
		//Selected option Custom and is a text attribute so add text field no combo.
		if((this.selectionType == 1) || (this.selectionType == 2))
		{
			customLikeCMI.setSelected(true);
			eastPanel.add(stringTF, BorderLayout.WEST);
		}
		else
		{
			eastPanel.add(classCB, BorderLayout.WEST);
		}

		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	//GUI method
	//Set the date value of panel
	void performDateActions() 
	{
		// Sets attrType 100 and shows the date field with its button; the stored date is left as
		// it is.
		this.attrType = 100;
		eastPanel.remove(contentTF);
		eastPanel.remove(unitLabel);
		eastPanel.remove(unitComboPanel);
		eastPanel.remove(classCB);
		eastPanel.remove(stringTF);
		eastPanel.add(dateTF, BorderLayout.WEST);
		eastPanel.add(datebutton, BorderLayout.CENTER);
		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	//GUI method
	//Setting the integer value of panel
	void performIntActions() 
	{
		// Sets attrType 1 and shows the number field with whichever unit widget unitComboActive
		// names.
		this.attrType = 1;
		printMessage("performIntActions() : removing classCB");
		eastPanel.remove(classCB);
		printMessage("performIntActions() : removing stringTF");
		eastPanel.remove(stringTF);
		eastPanel.remove(dateTF);
		eastPanel.remove(datebutton);

		if(unitComboActive)
			eastPanel.add(unitComboPanel, BorderLayout.CENTER);
		else
			eastPanel.add(unitLabel, BorderLayout.CENTER);

		printMessage("performIntActions() : adding contentTF");
		eastPanel.add(contentTF, BorderLayout.WEST);
		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	/**
	 * True when the parent display class equals the NetWare volume label or the Key_String_NWOS
	 * label.
	 */
	public boolean checkIfServerAttribute()
	{
		boolean isSA = false;
		if( (this.parentDisplayClassName != null) && (this.parentDisplayClassName != "") )
		{
			String strNetwareVolume = QueryConstants.resources.getString("Key_String_NetwareVolume");
			String strServerName = QueryConstants.resources.getString("Key_String_NWOS");

			if((this.parentDisplayClassName.equals(strNetwareVolume) == true) ||
		  	    (this.parentDisplayClassName.equals(strServerName) == true))
			{
				isSA = true;
			}
		}
		return isSA;
	}

	/**
	 * True for Product.Location and for any custom attribute, whose name starts with an asterisk.
	 */
	public boolean checkIfWksAttribute()
	{
		boolean isWksA = false;

		if(this.className != null)
		{
			if((this.className.equals("Product")) && ((this.attrName != null) && (this.attrName.toUpperCase().equals("LOCATION"))))
			{
				isWksA = true;
			}
			else if( (this.attrName != null) && (this.attrName.charAt(0) == '*') )
			{
				isWksA = true;
			}
		}
		return isWksA;
	}

	/**
	 * Text form of selectionType used only in debug messages.
	 */
	private String printSelectionType()
	{
		if(this.selectionType == 1)
		 	return " Selection Type : Matches Selection ";
		else if(this.selectionType == 2)
		 	return " Selection Type : Not Matches Selection ";
		else if(this.selectionType == 1000)
		 	return " Selection Type : No Selection ";
		else
		 	return new StringBuffer().append(" Selection Type : ").append(this.selectionType).append(" ").toString();
	}

	//Response to close button action of panel in order to delete panel
	public void deleteSSP() 
	{
		// Sends the same delete code 3 as the Delete menu item.
		dispatch(3, this.panelNum, this.rowNum);
	}

	/**
	 * Needs attrCB with JLabel items: the Object Class entry switches to classCB and the string
	 * operators, any other entry to contentTF and the numeric operators, then code 6 goes out.
	 */
	class AttrSelectionChanged implements ActionListener 
 	{
		public void actionPerformed(ActionEvent aevent) 
		{
			//set class value type to combo
			if (((JLabel) attrCB.getSelectedItem()).getText().equals("Object Class")) {
				eastPanel.remove(contentTF);
				eastPanel.add(classCB, BorderLayout.WEST);
				setTextForClassOperatorMenu();
			}
			else 
			{
				eastPanel.remove(classCB);
				eastPanel.add(contentTF, BorderLayout.WEST);
				setTextForAttrOperatorMenu();
			}

			eastPanel.revalidate();
			eastPanel.updateUI();
			dispatch(6, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Matches' or 'Not Matches' selection
	class ClassEqualToAction implements ActionListener 
	{
		/**
		 * performStringActions has just set attrType 3, so the test comes down to a full five-item
		 * menu or a custom attribute. In text or enumeration mode it either starts a background
		 * fetch, showing the wait dialog and disabling the owner until gotValue re-enables it, or,
		 * once values exist, shows the loaded combo; in combo mode only the event is sent.
		 */
		public void actionPerformed(ActionEvent actionevent) 
		{
			performStringActions();

			printMessage("ClassEqualToAction :"+printSelectionType());
			//check if there is any value to be selected
			if( ((attrType == 3) &&
			      (opClassPM.getSubElements().length == 5) && 
			      (bIsCurrentAttributeCustom == false)) ||
			      ((attrType == 3) &&
			       (bIsCurrentAttributeCustom)) )
			{
				if ((selectionType == 1)  || (selectionType == 2) || (selectionType == 1000)) 
				{
					if (fetchedFlag == true) 
					{
						//Pop up a wait dialog
						waitDialog.startGen();
						printMessage("ClassEqualToAction : Sent to DB for values");
						if(parentDialog == null)
							parentFrame.setEnabled(false);
						else
							parentDialog.setEnabled(false);
						GetValueThread gvt = new GetValueThread(className, attrName, inv);
						gvt.addGetValueListener(SubScriptedPanel.this);
						gvt.start();
					}
					else 
					{
						eastPanel.remove(stringTF);
						eastPanel.add(classCB, BorderLayout.CENTER);
						eastPanel.revalidate();
						eastPanel.updateUI();
						SubScriptedPanel.this.selectionType = 0;
						printMessage("ClassEqualToAction : "+printSelectionType());
					}
				}
			}
			// Code 13 reports equality; gotValue sends it again when the fetched list arrives.
			dispatch(13, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Not Matches' or 'Not Matches' selection
	class ClassNotEqualToAction implements ActionListener 
	{
		/**
		 * Same flow as ClassEqualToAction for not-equal, reporting code 14.
		 */
		public void actionPerformed(ActionEvent actionevent) 
		{
			performStringActions();

			//check if there is any value to be selected
			if( ((attrType == 3) &&
			     (opClassPM.getSubElements().length == 5) && 
			     (bIsCurrentAttributeCustom == false)) ||
				 ((attrType == 3) &&
			    (bIsCurrentAttributeCustom)) )
			{
				if ((selectionType == 1)  || (selectionType == 2) || (selectionType == 1000)) 
				{
					if (fetchedFlag == true) 
					{
						printMessage("ClassNotEqualToSelection : Sent to DB for values");
						//Pop up a wait dialog
						waitDialog.startGen();
						if(parentDialog == null)
							parentFrame.setEnabled(false);
						else
							parentDialog.setEnabled(false);
						GetValueThread gvt = new GetValueThread(className, attrName, inv);
						gvt.addGetValueListener(SubScriptedPanel.this);
						gvt.start();
					}
					else 
					{
						eastPanel.remove(stringTF);
						eastPanel.add(classCB, BorderLayout.CENTER);
						selectionType = 0;
						printMessage("ClassNotEqualToSelection : "+printSelectionType());
						// Keeps later choices from fetching the same list again.
						fetchedFlag = false;
						eastPanel.revalidate();
						eastPanel.updateUI();
					}
				}
			}
			dispatch(14, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Like' or 'Like' selection
	class ClassLikeAction implements ActionListener 
	{
		/**
		 * Returns the row to text entry. For custom rows selectionType is set before
		 * performStringActions so the text field is picked; a standard row coming from the value
		 * combo (selectionType 0) is switched to the text field explicitly.
		 */
		public void actionPerformed(ActionEvent actionevent) 
		{
			nullSelection = false;
			performStringActions();	//this cleans up the window
			if(bIsCurrentAttributeCustom)
			{
				//Enable text field is custom LIKE operator was selected
				selectionType = 1;
				printMessage("ClassLikeAction : Custom attribute : "+printSelectionType());
				performStringActions();
			}

			if(DEBUG==true)
				printMessage("ClassLikeAction : Matches operator pressed");

			if(	((selectionType == 0)) && (bIsCurrentAttributeCustom!=true) )
			{
				eastPanel.remove(classCB);
				eastPanel.add(stringTF, BorderLayout.WEST);
				eastPanel.revalidate();
				eastPanel.updateUI();
				selectionType = 1;
				printMessage("ClassLikeAction : "+printSelectionType());
				performStringActions();
			}
			dispatch(15, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Not Like' or 'Not Like' selection
	class ClassNotLikeAction implements ActionListener 
	{
		/**
		 * Same flow as ClassLikeAction with selectionType 2 and code 21.
		 */
		public void actionPerformed(ActionEvent actionevent) 
		{
			nullSelection = false;
			performStringActions();
			if(bIsCurrentAttributeCustom)
			{
				//Enable text field if custom NOT LIKE operator was selected
				selectionType = 2;
				printMessage("ClassNotLikeAction : Custom operator "+printSelectionType());
				performStringActions();
			}
			if(DEBUG==true)
				printMessage("ClassNotLikeAction : Does Not match operator pressed operator pressed");

			if(	((selectionType == 0)) && (bIsCurrentAttributeCustom!=true) )
			{
				eastPanel.remove(classCB);
				eastPanel.add(stringTF, BorderLayout.WEST);
				eastPanel.revalidate();
				eastPanel.updateUI();
				selectionType = 2;
				printMessage("ClassNotLikeAction : "+printSelectionType());
				performStringActions();
			}
			dispatch(21, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}


	//Determine the action of event is 'is Null' or 'is Null' selection
	class ClassIsNullAction implements ActionListener 
	{
		/**
		 * Removes every value editor that could be showing; custom rows may carry numeric or date
		 * widgets, so those go too.
		 */
		public void actionPerformed(ActionEvent actionevent) 
		{
			nullSelection = true;
			if(DEBUG==true)
				printMessage("ClassIsNullAction : IsNull operator pressed operator pressed");

			if(bIsCurrentAttributeCustom)
			{
				customIsNullCMI.setSelected(true);
				cleanupEastPanel(1, false);
				cleanupEastPanel(100, false);
			}
			else
				isNullCMI.setSelected(true);

			boolean haveText = (selectionType == 1) ||
					   (selectionType == 2);

			//Clear the value components of the class type from the east panel
			cleanupEastPanel(3, haveText);
			dispatch(22, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	/**
	 * Before sends 19, OnOrBefore 20, OnOrAfter 18, On 16 and Null 24; Null also removes the date
	 * widgets that performDateActions has just shown.
	 */
	class DateBeforeAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			
			nullSelection=false;
			performDateActions();
			
			if (e.getActionCommand().equals("Before")) 
			dispatch(19,panelNum,rowNum);
			if (e.getActionCommand().equals("OnOrBefore")) 
			dispatch(20,panelNum,rowNum);
			if (e.getActionCommand().equals("OnOrAfter")) 
			dispatch(18,panelNum,rowNum);
			if (e.getActionCommand().equals("On")) 
			dispatch(16,panelNum,rowNum);
			if (e.getActionCommand().equals("Null")) {
				nullSelection=true;
				isNullDMI.setSelected(true);
				cleanupEastPanel(100,true);
				dispatch(24,panelNum,rowNum);

			}
			
	}
}

	/**
	 * Not-equal on a number: number field, code 12.
	 */
	class AttrNotEqualToAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(12,panelNum,rowNum);
	}
}

/**
 * Less-than on a number: number field, code 8.
 */
class AttrLessThanAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(8,panelNum,rowNum);
	}
}

/**
 * Less-or-equal on a number: number field, code 9.
 */
class AttrLessThanOrEqualToAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(9,panelNum,rowNum);
	}
}

/**
 * Greater-than on a number: number field, code 10.
 */
class AttrGreaterThanAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(10,panelNum,rowNum);
	}
}
/**
 * Greater-or-equal on a number: number field, code 11.
 */
class AttrGreaterThanOrEqualToAction implements ActionListener {
public void actionPerformed(ActionEvent e) {
			nullSelection=false;
			performIntActions();			
			dispatch(11,panelNum,rowNum);
	}
}
/**
 * Removes the number field and whichever unit widget is active, then sends code 23.
 */
class AttrIsNullAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
			nullSelection=true;
			isNullAMI.setSelected(true);
			cleanupEastPanel(1,unitComboActive);
			dispatch(23,panelNum,rowNum);
			
	}
}

	/**
	 * Receives the GetValueThread result. It first hides the wait dialog and re-enables the owner.
	 * A single DBCONNCLOSED entry reports a lost connection, a non-empty list fills classCB and
	 * switches to combo mode, and null or empty reports no data; both failure paths go back to
	 * like text mode and set fetchedFlag so the next equality choice fetches again.
	 */
	public void gotValue(GetValueEvent e) {
		Vector value = e.getValue();
		if(waitDialog.isVisible())
			waitDialog.setVisible(false);
		if(parentDialog==null)
			parentFrame.setEnabled(true);
		else
			parentDialog.setEnabled(true);

		// the database connection was lost while fetching the values
		if(value!=null && value.size()==1 && ((String)value.get(0)).equals("DBCONNCLOSED")){
			if(parentDialog==null)
				JOptionPane.showMessageDialog(parentFrame,QueryConstants.resources.getString("databaseconnectproblemKey"),QueryConstants.resources.getString("querytitleKey"),1);
			else
				JOptionPane.showMessageDialog(parentDialog,QueryConstants.resources.getString("databaseconnectproblemKey"),QueryConstants.resources.getString("querytitleKey"),1);
			selectionType = 1;
			performStringActions();
			printMessage("gotValue() : "+printSelectionType());
			fetchedFlag = true;
			dispatch(15,panelNum,rowNum);
			if(parentDialog==null){
				parentFrame.toFront();
				parentFrame.requestFocus();
			}else{
				parentDialog.toFront();
				SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
			}
			if(waitDialog.isVisible()){
				printMessage("gotValue() : Trying to set waitDialog to off");
				waitDialog.setVisible(false);
			}
			return;
		}

		if(value!=null && value.size()!=0){
			DefaultComboBoxModel dcbm = new DefaultComboBoxModel(value);
			classCB.setModel(dcbm);
			eastPanel.remove(stringTF);
			eastPanel.add(classCB,BorderLayout.WEST);
			fetchedFlag = false;
			eastPanel.revalidate();
			eastPanel.updateUI();
			selectionType = 0;
			printMessage("gotValue() : "+printSelectionType());
			// Sends the operator event again now that the combo is on screen.
			if(!bIsCurrentAttributeCustom && eqCMI.isSelected())
				dispatch(13,panelNum,rowNum);
			else if(!bIsCurrentAttributeCustom && ntEqCMI.isSelected())
				dispatch(14,panelNum,rowNum);
			if(parentDialog==null){
				parentFrame.toFront();
				parentFrame.requestFocus();
			}else{
				parentDialog.toFront();
				SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
			}
			// Marks the list as loaded so FocusAction will not fetch it once more.
			fetchedFirst = true;
			dispatch(6,panelNum,rowNum);
			return;
		}

		// no values were found
		if(parentDialog==null)
			JOptionPane.showMessageDialog(parentFrame,QueryConstants.resources.getString("nodatafoundKey"),QueryConstants.resources.getString("querytitleKey"),1);
		else
			JOptionPane.showMessageDialog(parentDialog,QueryConstants.resources.getString("nodatafoundKey"),QueryConstants.resources.getString("querytitleKey"),1);
		selectionType = 1;
		performStringActions();
		printMessage("gotValue() : "+printSelectionType());
		fetchedFlag = true;
		dispatch(15,panelNum,rowNum);
		if(parentDialog==null){
			parentFrame.toFront();
			parentFrame.requestFocus();
		}else{
			parentDialog.toFront();
			SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
		}
		if(waitDialog.isVisible()){
			printMessage("gotValue() : Trying to set waitDialog to off");
			waitDialog.setVisible(false);
		}
	}

	/**
	 * With install type 0 the attribute tree depends on the selected type, so after a change the
	 * shared tree is rebuilt and the dialog created again before it shows. The location is the
	 * owner's centre minus half the dialog's preferred size: owner x 100, width 800 and dialog
	 * width 350 give 100 + 400 - 175 = 325.
	 */
	class  BrowserAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (parentDialog==null){
				if((MainPanel.installType == 0) && bSSPTreeTypeSelectionChanged){
					bSSPTreeTypeSelectionChanged=false;
					((W95InventoryTree) AdvancedQueryPanel.invNode).updateSelectAttributeTree(1);
					browserFrame.dispose();
					layoutBrowserFrame();
				}
			}
			else if((DefineCriteria.installType == 0) && bSSPTreeTypeSelectionChanged){
				bSSPTreeTypeSelectionChanged=false;
				((W95InventoryTree) AdvancedQueryPanel.invNode).updateSelectAttributeTree(2);
				browserFrame.dispose();
				layoutBrowserFrame();
			}

			int xxx,yyy,hhh,www;
			if(parentDialog==null){
				xxx = parentFrame.getBounds().x;
				yyy = parentFrame.getBounds().y;
				hhh = parentFrame.getBounds().height;
				www = parentFrame.getBounds().width;
			}else{
				xxx = parentDialog.getBounds().x;
				yyy = parentDialog.getBounds().y;
				hhh = parentDialog.getBounds().height;
				www = parentDialog.getBounds().width;
			}
			int x0 = xxx+ www/2 - browserFrame.getPreferredSize().width/2;
			int y0 = yyy+ hhh/2 - browserFrame.getPreferredSize().height/2;
			browserFrame.setLocation(x0,y0);
			// Selecting row 0 runs valueChanged, which sets the OK and Refresh buttons for the
			// root.
			tree.setSelectionRow(0);
			browserFrame.setVisible(true);	
			}

	}

   /**
    * Drives the browser dialog: selection enables the buttons, expansion loads columns, double
    * click or Enter picks an attribute, and the three button commands arrive in actionPerformed.
    */
   class TreeHandler extends MouseAdapter implements TreeSelectionListener, ActionListener, TreeWillExpandListener, KeyListener {
		public boolean refreshPressed;
		public boolean dbDownForTree;
		private final SubScriptedPanel owner;
		
		TreeHandler(SubScriptedPanel owner) {
			this.owner = owner;
			this.refreshPressed = false;
			this.dbDownForTree = false;
		}
		
		/**
		 * Resets both buttons, then enables Refresh for fetched inner nodes and OK for attribute
		 * leaves or any node with a class name.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			Object o = owner.tree.getLastSelectedPathComponent();
			if (o == null) return;
			InventoryNode inventoryNode = (InventoryNode)o;
			if(owner.okButton.isEnabled())
				owner.okButton.setEnabled(false);
			if(owner.refreshButton.isEnabled())
				owner.refreshButton.setEnabled(false);
			if(inventoryNode.hasFetched && !inventoryNode.isLeaf())
				owner.refreshButton.setEnabled(true); 
			if(inventoryNode.isLeaf() && inventoryNode.getAttrName()!=null){ //1st if block
				JLabel label=inventoryNode.label;
				owner.okButton.setEnabled(true);
			}
			if(inventoryNode.getClassName()!=null){//2nd if
				owner.okButton.setEnabled(true);
			}
		}
		/**
		 * Applies a picked node to the owning row: label, icon, class and attribute names and the
		 * custom flag, then a value editor by node type, 1 numeric or enumeration, 3 free text, 6
		 * date. It ends by dispatching 6, hiding the dialog, and for a class node fixing the
		 * operator to a disabled is-null with no editor.
		 */
		public void selectNode(InventoryNode inventoryNode){
			
			JLabel label=inventoryNode.label;
			// The label becomes parent.child; a class node uses its own text alone.
			owner.attrLabel.setText((((InventoryNode)inventoryNode.getParent()).toString()+"."+label.getText()));
			
			owner.attrLabel.setIcon(label.getIcon());
			owner.attrLabel.setToolTipText(owner.attrLabel.getText());
			if(inventoryNode.getAttrName()==null){
				owner.attrLabel.setText(label.getText());
				owner.attrLabel.setIcon(label.getIcon());
				owner.attrLabel.setToolTipText(owner.attrLabel.getText());
			}
			owner.attrLabel.getAccessibleContext().setAccessibleDescription(owner.attrLabel.getText());
			owner.attrName = inventoryNode.getAttrName();
			owner.className = inventoryNode.getClassName();
			
			if (owner.attrName!=null)
				owner.parentDisplayClassName = ((InventoryNode)inventoryNode.getParent()).toString();	                        
			else
				owner.parentDisplayClassName = inventoryNode.toString();
            owner.unitComboActive = false; 
			if (inventoryNode.getIsCustomAttribute()) {
				owner.bIsCurrentAttributeCustom=true;
				owner.unitLabel.setText("");
			}
			else
				owner.bIsCurrentAttributeCustom=false;

			// Processor.Role is forced to type 1 so it is tested for enumeration labels below.
			if(owner.attrName != null){        
				if(owner.attrName.equals("Role") && owner.className.equals("Processor"))
					inventoryNode.setType(1);
			}
									   
									   if (owner.attrName!=null){
					if (inventoryNode.getType()== 1) {
						boolean notUnitInt=false;
						// an attribute with more than one enumerated string is handled as an enumeration
						String enumString = "Key_String_"+inventoryNode.getAttrName().toUpperCase();
						String enums[] = owner.attrresource.getStringArray(enumString);
						if (enums.length>1) {
							notUnitInt= true;
							owner.enumType = true;
						}
						
											// Enumeration: equality is checked, like and not-like
											// leave the menu, and classCB shows the list.
											if (notUnitInt){
							EnumType eTypes[] = owner.setEnums(inventoryNode.getAttrName());
							if(eTypes == null)
								return;
							DefaultComboBoxModel dcbm = new DefaultComboBoxModel(eTypes);
							owner.attrType=3;
							owner.eastPanel.remove(owner.contentTF);
							owner.eastPanel.remove(owner.unitLabel);
							owner.eastPanel.remove(owner.unitComboPanel);
							owner.eastPanel.remove(owner.stringTF);
							owner.eastPanel.remove(owner.dateTF);
							owner.eastPanel.remove(owner.datebutton);
							owner.opClassPM.remove(owner.likeCMI);
							owner.opClassPM.remove(owner.notLikeCMI);
							owner.selectionType = 0;
							owner.printMessage("selectNode() : "+owner.printSelectionType());
							owner.eqCMI.setSelected(true);
							owner.eastPanel.add(owner.classCB,BorderLayout.WEST);
							owner.classCB.setModel(dcbm);
							owner.eastPanel.revalidate();
							owner.eastPanel.updateUI();
							owner.setTextForClassOperatorMenu();
						}else{
							
								owner.unitLabel.setText(inventoryNode.getUnits());
								owner.unitLabel.getAccessibleContext().setAccessibleName(inventoryNode.getUnits());	 
								owner.unitLabel.getAccessibleContext().setAccessibleDescription(inventoryNode.getUnits() + " "+ owner.queryAccessResBundle.getString("LABEL_NAME") );				
								owner.attrType=1;
								owner.eastPanel.remove(owner.classCB);
								owner.eastPanel.remove(owner.stringTF);
								owner.eastPanel.remove(owner.dateTF);
								owner.eastPanel.remove(owner.datebutton);
								owner.eqAMI.setSelected(true);
															 					
								// Several units: the first unit is the base unless an attribute or
								// class rule below overrides it, e.g. FreeSize uses MB and
								// InternalDiskUsage BYTES.
								if(inventoryNode.getHasMultipleUnits()){
                                            DefaultComboBoxModel dcbm = new DefaultComboBoxModel(inventoryNode.getMultipleUnits());
											String bUnitName = (String)((Vector)inventoryNode.getMultipleUnits()).firstElement();
											owner.baseUnit = bUnitName;
											if(inventoryNode.getAttrName().toUpperCase().equals("TOTALSIZE") || inventoryNode.getAttrName().toUpperCase().equals("FREESIZE") || inventoryNode.getAttrName().toUpperCase().equals("AVAILABLESPACE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALVIRTUALMEMORYSIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALVISIBLEMEMORYSIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALSWAPSPACESIZE")|| inventoryNode.getAttrName().toUpperCase().equals("TOTALMEMORY") || inventoryNode.getAttrName().toUpperCase().equals("FILESYSTEMSIZE"))
												owner.baseUnit = "MB";
									 		
											if(inventoryNode.getAttrName().toUpperCase().equals("CAPACITY") || inventoryNode.getAttrName().toUpperCase().equals("SIZESTOREDINPAGINGFILES") || inventoryNode.getAttrName().toUpperCase().equals("MAXMEMORYSUPPORTED"))
											owner.baseUnit = "KB";	
											if((owner.className.toUpperCase()).equals("ZENDISKDRIVE"))
												owner.baseUnit="MB"; 
											if((owner.className.toUpperCase()).equals("INTERNALDISKUSAGE"))
											owner.baseUnit="BYTES"; 
																																						 
											owner.unitComboActive = true;
											owner.unitCombo.setModel(dcbm); 
												owner.eastPanel.remove(owner.unitLabel);
												owner.eastPanel.add(owner.unitComboPanel,BorderLayout.CENTER);
									
									}					
									else{
										
											// A single unit means no conversion, so baseUnit is
											// cleared.
											owner.baseUnit = "";
											owner.eastPanel.remove(owner.unitComboPanel);
											owner.eastPanel.add(owner.unitLabel,BorderLayout.CENTER);
										
									}
									owner.eastPanel.add(owner.contentTF,BorderLayout.WEST);
									owner.contentTF.setText("0");
									
									owner.eastPanel.revalidate();
									owner.eastPanel.updateUI();
									owner.setTextForAttrOperatorMenu();
														
						}
					}
					
					else if (inventoryNode.getType()== 3){			
						// Free text: the full five-item menu comes back, like is checked and a
						// later equality choice fetches values.
						owner.eastPanel.remove(owner.contentTF);
						owner.eastPanel.remove(owner.unitLabel);
						owner.eastPanel.remove(owner.unitComboPanel);
						owner.eastPanel.remove(owner.classCB);
						owner.eastPanel.remove(owner.dateTF);
						owner.eastPanel.remove(owner.datebutton);
						owner.opClassPM.add(owner.likeCMI);
						owner.opClassPM.add(owner.notLikeCMI);
						owner.opClassPM.add(owner.isNullCMI);
						owner.likeCMI.setSelected(true);
						owner.eastPanel.add(owner.stringTF,BorderLayout.WEST);
						owner.selectionType = 1;
						owner.printMessage("selectNode() String type: "+owner.printSelectionType());
						owner.fetchedFlag = true; 
						owner.eastPanel.revalidate();
						owner.eastPanel.updateUI();
						owner.attrType = 3;
						owner.setTextForClassOperatorMenu();
						if (owner.DEBUG) owner.printMessage("selectNode() : "+"Node type: "+inventoryNode.getType());
					}
					else if (inventoryNode.getType()== 6){			
						// Date: on-or-before is checked and the date field with its button is
						// shown.
						owner.eastPanel.remove(owner.contentTF);
						owner.eastPanel.remove(owner.unitLabel);
						owner.eastPanel.remove(owner.unitComboPanel);
						owner.eastPanel.remove(owner.classCB);
						owner.eastPanel.remove(owner.stringTF);
						owner.onorbeforeCMI.setSelected(true);
						owner.eastPanel.add(owner.dateTF,BorderLayout.WEST);
						owner.eastPanel.add(owner.datebutton,BorderLayout.CENTER);
						owner.eastPanel.revalidate();
						owner.eastPanel.updateUI();
						owner.attrType = 100;
						owner.setTextForDateOperatorMenu();
						if (owner.DEBUG) owner.printMessage("selectNode() : "+"Node type: "+inventoryNode.getType());
					}
				}
				// Custom attributes always end in like text mode, overriding the type branch
				// above.
				if (owner.attrName!=null && owner.bIsCurrentAttributeCustom){			
					
					owner.fetchedFlag = true; 
					owner.selectionType = 1;
					owner.printMessage("selectNode() Custom type: "+owner.printSelectionType());
					owner.performStringActions();
					owner.setTextForCustomOperatorMenu();
			
				}
			
			owner.dispatch(6,owner.panelNum,owner.rowNum);
			owner.tree.clearSelection();
			owner.okButton.setEnabled(false);
			owner.browserFrame.setVisible(false);
			owner.nullSelection=false;
			if(owner.attrName==null){
				owner.isNullCMI.setSelected(true);
				owner.setTextForClassOperatorMenu();
				owner.operatorB.setEnabled(false); 
				owner.cleanupEastPanel(1,true);
				owner.cleanupEastPanel(1,false);
				owner.cleanupEastPanel(100,false);
				owner.cleanupEastPanel(3,false);
				owner.cleanupEastPanel(3,true);
			}
			else{
				owner.operatorB.setEnabled(true);														
			}
			if (!(AdvancedQueryPanel.bIsQueryFromSnapin)  && owner.parentDialog != null) {
			    SwingUtilities.invokeLater(owner.new FocusRequestor(owner.parentDialog));
			}
		}

      /**
       * Cancel hides the dialog, Ok applies the selected node, and Refresh collapses the lead path
       * if it is open, sets refreshPressed and expands it again so treeWillExpand reloads the
       * children.
       */
      public void actionPerformed(ActionEvent event) {
         if(event.getActionCommand().equals("Cancel")) {
            SubScriptedPanel.this.browserFrame.setVisible(false);
            if(!AdvancedQueryPanel.bIsQueryFromSnapin && SubScriptedPanel.this.parentDialog != null) {
               SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
            }

            if(SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Cancel pressed");
            }
         }

         if(event.getActionCommand().equals("Ok")) {
            InventoryNode selected = (InventoryNode)SubScriptedPanel.this.tree.getLastSelectedPathComponent();
            selectNode(selected);
         } else if(event.getActionCommand().equals("Refresh")) {
            if(!SubScriptedPanel.this.tree.isCollapsed(SubScriptedPanel.this.tree.getLeadSelectionPath())) {
               SubScriptedPanel.this.tree.collapsePath(SubScriptedPanel.this.tree.getLeadSelectionPath());
            }

            this.refreshPressed = true;
            SubScriptedPanel.this.tree.expandPath(SubScriptedPanel.this.tree.getLeadSelectionPath());
         }

      }

      /**
       * Loads a class node's attributes from the database before it opens. It reloads when the
       * node was never fetched, when the selected type differs from the one it was last loaded
       * with, or after Refresh, removing fetched children first; the cursor shows busy meanwhile.
       */
      public void treeWillExpand(TreeExpansionEvent event) {
         boolean dbConnectionFailed = false;
         InventoryNode parentNode = (InventoryNode)event.getPath().getLastPathComponent();
         String nodeClass = parentNode.getClassName();
         if(SubScriptedPanel.this.DEBUG) {
            SubScriptedPanel.this.printMessage("Expanding tree with : " + nodeClass);
         }

         boolean selectionTypeChanged = false;
         boolean unused1 = false;
         boolean unused2 = false;
         int installType;
         int selectedType;
         if(SubScriptedPanel.this.parentDialog == null) {
            installType = MainPanel.installType;
            selectedType = MainPanel.selectedType;
         } else {
            installType = DefineCriteria.installType;
            selectedType = DefineCriteria.selectedType;
         }

         if(parentNode != null) {
            selectionTypeChanged = parentNode.getLastSelectionType() != selectedType;
         }

         if(nodeClass != null && (!parentNode.isFetched() || selectionTypeChanged || this.refreshPressed)) {
            // Cursor type 3 is Cursor.WAIT_CURSOR.
            SubScriptedPanel.this.browserFrame.setCursor(new Cursor(3));
            if(parentNode.isFetched()) {
               parentNode.removeAllChildren();
            }

            parentNode.setLastSelectionType(selectedType);
            int queryType = 0;
            if(SubScriptedPanel.this.parentDialog == null) {
               if(installType == 0) {
                  queryType = selectedType;
               } else {
                  queryType = installType;
               }
            } else if(installType == 0) {
               queryType = selectedType;
            } else {
               queryType = installType;
            }

            Vector columns = new Vector();

            try {
               // InternalAntiVirus columns come from QuerySW, the same prefix getFilterString
               // writes.
               if(nodeClass.equalsIgnoreCase("InternalAntiVirus")) {
                  columns = SubScriptedPanel.this.inv.getColumnNames("QuerySW", queryType);
               } else {
                  columns = SubScriptedPanel.this.inv.getColumnNames(nodeClass, queryType);
               }
            } catch (DBConnectionDownException e) {
               if(SubScriptedPanel.this.parentDialog == null) {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentFrame, QueryConstants.resources.getString("databaseconnectproblemKey"), QueryConstants.resources.getString("querytitleKey"), 0);
               } else {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentDialog, QueryConstants.resources.getString("databaseconnectproblemKey"), QueryConstants.resources.getString("querytitleKey"), 0);
                  SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
               }

               // The failure is remembered so the empty-class message below is not shown on top of
               // the connection message.
               dbConnectionFailed = true;
            }

            if(columns == null && SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Column names could not be obtained");
            }

            boolean hasStandardAttribute = false;

            for(int i = 0; columns != null && i < columns.size(); ++i) {
               MWDTTypeValue column = (MWDTTypeValue)columns.elementAt(i);
               // Columns named contents are skipped; InternalAntiVirus keeps only DEFINITIONDATE
               // and DEFINITIONVERSION, and QuerySW keeps everything except those two.
               if(!column.getAttrName().equalsIgnoreCase("contents") && (!nodeClass.equalsIgnoreCase("InternalAntiVirus") || column.getAttrName().equalsIgnoreCase("DEFINITIONDATE") || column.getAttrName().equalsIgnoreCase("DEFINITIONVERSION")) && (!nodeClass.equalsIgnoreCase("QuerySW") || !column.getAttrName().equalsIgnoreCase("DEFINITIONDATE") && !column.getAttrName().equalsIgnoreCase("DEFINITIONVERSION"))) {
                  String columnAttrName = column.getAttrName();
                  SubScriptedPanel.this.printMessage("selectNode() : attribName " + columnAttrName);
                  String netwareVolumeLabel = QueryConstants.resources.getString("Key_String_NetwareVolume");
                  String unixMountPointLabel = QueryConstants.resources.getString("Key_String_UnixMountPoint");
                  InventoryNode childNode;
                  // Custom column names start with an asterisk and lose their final character for
                  // display. Custom children are not added under the NetWare volume or Unix mount
                  // point nodes and do not count as standard attributes.
                  if(columnAttrName.startsWith("*")) {
                     // custom attribute
                     String customName = columnAttrName.substring(0, columnAttrName.length() - 1);
                     childNode = new InventoryNode(customName, (ImageIcon)parentNode.label.getIcon(), nodeClass);
                     childNode.setAttrName(column.getAttrName());
                     childNode.setIsCustomAttribute(true);
                     childNode.setUnits("");
                     childNode.setHasMultipleUnits(false);
                     childNode.setMultipleUnits((Vector)null);
                     if(!parentNode.toString().equals(netwareVolumeLabel) && !parentNode.toString().equals(unixMountPointLabel)) {
                        parentNode.add(childNode);
                     }
                  } else {
                     hasStandardAttribute = true;
                     String displayName = "";
                     String units = "";
                     String unusedText = "";
                     boolean hasMultipleUnits = false;
                     Vector multipleUnits = new Vector();

                     try {
                        if(multipleUnits.size() > 0) {
                           multipleUnits.removeAllElements();
                        }

                        Object unusedLabels = null;
                        String[] labels;
                        // Label keys follow the same special cases as setLoadParameters, so a
                        // browsed attribute and a restored one show the same text.
                        if(nodeClass.toUpperCase().equals("DISKETTEDRIVE") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_FLOPPYCAPACITY");
                        } else if(nodeClass.toUpperCase().equals("CACHEMEMORY") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_CACHECAPACITY");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("DESCRIPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_COMPUTERTYPE");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("CAPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_MACHINENAME");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("MODEL")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_COMPUTERMODEL");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("SERIALNUMBER") && SubScriptedPanel.this.productversion != 0) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_MODEL");
                        } else if(nodeClass.toUpperCase().equals("SYSTEMINFO") && column.getAttrName().toUpperCase().equals("TAG") && SubScriptedPanel.this.productversion != 0) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_TAGOLD");
                        } else if(nodeClass.toUpperCase().equals("LOCALFILESYSTEM") && column.getAttrName().toUpperCase().equals("CAPTION") && !parentNode.toString().equals(unixMountPointLabel)) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMELABEL");
                        } else if((nodeClass.toUpperCase().equals("WINDOWSLOCALFILESYSTEM") || nodeClass.toUpperCase().equals("NETWARELOCALFILESYSTEM")) && column.getAttrName().toUpperCase().equals("CAPTION")) {
                           labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMELABEL");
                        } else {
                           String upperClassName = nodeClass.toUpperCase();
                           if(upperClassName.equals("LOCALFILESYSTEM") && column.getAttrName().toUpperCase().equals("DEVICEID")) {
                              if(parentNode.toString().equals(netwareVolumeLabel)) {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMENAME");
                              } else if(parentNode.toString().equals(unixMountPointLabel)) {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DEVICEID");
                              } else {
                                 labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                              }
                           } else if(upperClassName.equals("WINDOWSLOCALFILESYSTEM") && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("NAME")) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                           } else if(upperClassName.equals("NETWARELOCALFILESYSTEM") && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("NAME")) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_VOLUMENAME");
                           } else if((upperClassName.equals("DISKETTEDRIVE") || upperClassName.equals("CDROMDRIVE")) && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("DEVICEID") && SubScriptedPanel.this.productversion == 0) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DEVICEIDENTIFICATION");
                           } else if((upperClassName.equals("DISKETTEDRIVE") || upperClassName.equals("CDROMDRIVE")) && column.getAttrName() != null && column.getAttrName().toUpperCase().equals("DEVICEID") && SubScriptedPanel.this.productversion == 1) {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_DRIVELETTER");
                           } else {
                              labels = SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + column.getAttrName().toUpperCase());
                           }
                        }

                        // Element 0 is the display name. One unit key gives a fixed unit label;
                        // several give the list for the unit combo, in key order.
                        if(labels != null) {
                           displayName = labels[0];
                           String firstLabel = labels[0];
                           Object unusedUnitKeys = null;
                           String[] unitKeys;
                           if(nodeClass.toUpperCase().equals("DISKETTEDRIVE") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
                           } else if(nodeClass.toUpperCase().equals("CACHEMEMORY") && column.getAttrName().toUpperCase().equals("CAPACITY")) {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
                           } else {
                              unitKeys = SubScriptedPanel.this.unitResource.getStringArray("Key_String_Units_" + column.getAttrName().toUpperCase());
                           }

                           if(unitKeys != null && unitKeys.length != 0) {
                              if(unitKeys.length != 1) {
                                 hasMultipleUnits = true;

                                 for(int j = 0; j < unitKeys.length; ++j) {
                                    multipleUnits.addElement(SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + unitKeys[j].toUpperCase())[0]);
                                 }
                              } else {
                                 units = new String(SubScriptedPanel.this.attrresource.getStringArray("Key_String_" + unitKeys[0].toUpperCase())[0]);
                              }
                           }
                        }
                     } catch (MissingResourceException e) {
                        // Without resource entries the raw column name is shown.
                        displayName = column.getAttrName();
                     } catch (Exception e) {
                        displayName = column.getAttrName();
                     }

                     childNode = new InventoryNode(displayName, (ImageIcon)parentNode.label.getIcon(), nodeClass);
                     childNode.setAttrName(column.getAttrName());
                     childNode.setType(column.getAttrType());
                     childNode.setUnits(units);
                     if(hasMultipleUnits) {
                        childNode.setHasMultipleUnits(true);
                        childNode.setMultipleUnits(multipleUnits);
                     } else {
                        childNode.setHasMultipleUnits(false);
                        childNode.setMultipleUnits((Vector)null);
                     }

                     childNode.setIsCustomAttribute(false);
                     parentNode.add(childNode);
                  }
               }
            }

            // A class with no standard columns reports it, unless the connection failed, and stays
            // unfetched, so the next expansion queries again.
            if(!hasStandardAttribute) {
               if(!dbConnectionFailed) {
                  JOptionPane.showMessageDialog(SubScriptedPanel.this.parentFrame, QueryConstants.resources.getString("noworkstationwithclassKey") + parentNode.toString(), QueryConstants.resources.getString("querytitleKey"), 0);
               }

               parentNode.hasFetched = false;
               if(!AdvancedQueryPanel.bIsQueryFromSnapin && SubScriptedPanel.this.parentDialog != null) {
                  SwingUtilities.invokeLater(SubScriptedPanel.this.new FocusRequestor(SubScriptedPanel.this.parentDialog));
               }
            } else {
               parentNode.hasFetched = true;
            }

            // After Refresh the model reloads the node so the tree redraws its new children, and
            // Refresh is disabled until the next selection.
            if(this.refreshPressed) {
               SubScriptedPanel.this.treeModel.reload(parentNode);
               SubScriptedPanel.this.tree.setSelectionPath(event.getPath());
               SubScriptedPanel.this.refreshButton.setEnabled(false);
               this.refreshPressed = false;
            } else {
               SubScriptedPanel.this.tree.setSelectionPath(event.getPath());
               if(parentNode.hasFetched) {
                  SubScriptedPanel.this.refreshButton.setEnabled(true);
               }
            }

            SubScriptedPanel.this.browserFrame.setCursor(SubScriptedPanel.this.defaultCursor);
         }
      }

      public void treeWillCollapse(TreeExpansionEvent event) {
      }

      /**
       * Remembers y from single clicks; a double click at that row picks the node when it is an
       * attribute leaf.
       */
      public void mouseClicked(MouseEvent event) {
         if(event.getClickCount() != 2) {
            SubScriptedPanel.this.y = event.getY();
         }

         int row = SubScriptedPanel.this.tree.getRowForLocation(event.getX(), SubScriptedPanel.this.y);
         if(row != -1) {
            InventoryNode clickedNode = (InventoryNode)SubScriptedPanel.this.tree.getPathForRow(row).getLastPathComponent();
            if(clickedNode.isLeaf() || clickedNode.getAttrName() != null) {
               if(event.getClickCount() == 2 && clickedNode.isLeaf() && clickedNode.getAttrName() != null) {
                  selectNode(clickedNode);
               }

            }
         }
      }

      public void keyPressed(KeyEvent event) {
      }

      public void keyReleased(KeyEvent event) {
         // Expects a selection path in the tree.
         InventoryNode selected = (InventoryNode)SubScriptedPanel.this.tree.getSelectionPath().getLastPathComponent();
         SubScriptedPanel.this.printMessage(selected.getAttrName());
         // Codes 10 and 27 are KeyEvent.VK_ENTER and VK_ESCAPE: Enter picks an attribute leaf,
         // Escape hides the dialog.
         if(event.getKeyCode() == 10) {
            if(selected.isLeaf() && selected.getAttrName() != null) {
               selectNode(selected);
            }
         } else if(event.getKeyCode() == 27) {
            SubScriptedPanel.this.browserFrame.setVisible(false);
            if(SubScriptedPanel.this.DEBUG) {
               SubScriptedPanel.this.printMessage("Cancel pressed");
            }
         }

      }

      public void keyTyped(KeyEvent event) {
      }
   }


   /**
    * Fetches the value list the first time classCB gains focus for a non-enumeration attribute,
    * with the same wait dialog and disabled owner as the equality actions; fetchedFirst stops a
    * second fetch.
    */
   public class FocusAction implements FocusListener {
      public void focusGained(FocusEvent event) {
         SubScriptedPanel.this.printMessage("Focus gained..." + SubScriptedPanel.this.fetchedFirst);
         if(!SubScriptedPanel.this.fetchedFirst && !SubScriptedPanel.this.enumType) {
            if(SubScriptedPanel.this.parentDialog == null) {
               SubScriptedPanel.this.parentFrame.setEnabled(false);
            } else {
               SubScriptedPanel.this.parentDialog.setEnabled(false);
            }

            SubScriptedPanel.this.waitDialog.startGen();
            GetValueThread thread = new GetValueThread(SubScriptedPanel.this.className, SubScriptedPanel.this.attrName, SubScriptedPanel.this.inv);
            thread.addGetValueListener(SubScriptedPanel.this);
            thread.start();
            SubScriptedPanel.this.fetchedFirst = true;
         }

      }

      public void focusLost(FocusEvent event) {
         SubScriptedPanel.this.printMessage("focusLost()");
      }
   }

   /**
    * On an insertion into the date field's document, text that differs from systemDate is replaced
    * by it, then by the date dialog's current time when that differs, so the shown text follows
    * the picker.
    */
   public class DocumentAction implements DocumentListener {
      public void changedUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : changedUpdate ");
      }

      public void insertUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : insertUpdate ");
         String display = SubScriptedPanel.this.dateTF.getText();
         SubScriptedPanel.this.printMessage("DocumentAction : display " + display);
         String actualDate = SubScriptedPanel.this.datetimedlg.getCalendar().getTime().toString();
         SubScriptedPanel.this.printMessage("DocumentAction : actualDate " + actualDate);
         if(!display.equals(SubScriptedPanel.this.systemDate)) {
            SubScriptedPanel.this.printMessage("DocumentAction : systemDate " + SubScriptedPanel.this.systemDate);

            try {
               SubScriptedPanel.this.dateTF.getDocument().remove(0, SubScriptedPanel.this.dateTF.getDocument().getLength());
               SubScriptedPanel.this.dateTF.getDocument().insertString(0, SubScriptedPanel.this.systemDate, null);
            } catch (Exception e) {
            }
         }

         if(!display.equals(actualDate)) {
            SubScriptedPanel.this.dateTF.setText(actualDate);
         }

      }

      public void removeUpdate(DocumentEvent event) {
         SubScriptedPanel.this.printMessage("DocumentAction : removeUpdate ");
      }
   }
}
