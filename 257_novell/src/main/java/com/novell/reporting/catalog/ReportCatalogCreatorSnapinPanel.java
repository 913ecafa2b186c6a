/*
 * Collects a target directory and a data source name, then creates a report catalog for a new
 * directory object. The browse handler sets rcDirOE and fsns, onNameSet supplies rcName, and the
 * action, item and key listeners keep dataSource in step with whichever data source control is
 * active. canCreate makes a directory named after the object, with a "temp" subdirectory, and
 * builds the directory path attribute. getAttributes adds the data source and context attributes.
 * After vetoCreation has fetched the designer bean, onPostCreate asks it to write the catalog file
 * and add table views. Because canCreate dereferences fsns and rcName, a directory must be chosen
 * and the name set before it runs.
 */
package com.novell.reporting.catalog;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.snapins.creator.CreatorInfo;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import jet.bean.JRDesign;
import jet.universe.ConnectionDesc;

/**
 * This Snapin creates a Report Catalog object in eDirectory together with its
 * catalog directory and the catalog file.
 */
public final class ReportCatalogCreatorSnapinPanel extends CreatorSnapinPanel
		implements ActionListener, ItemListener, KeyListener {
	/**
	 * The name and description are looked up once per instance through Catalog keys, and the
	 * getters return them unchanged.
	 */
	private final String snapinName = Catalog.getString("crtSnapinNameKey");
	private final String snapinDescription = Catalog.getString("crtSnapinDescKey");

	/**
	 * These strings serve both as the names reported by getHandledAttributeNames and as the names
	 * passed to getAttributeDefinition, so they must match the attribute names in the directory
	 * schema.
	 */
	private final String RC_DIRECTORY = "Report Catalog Directory";
	private final String RC_DATA_SOURCE = "Report Data Source";
	private final String RC_CONTEXT = "Report Context";

	/**
	 * These fill the combo box. Element 0 is also the value getAttributes compares against to
	 * decide whether the context attribute gets a value.
	 */
	private final String nvlDataSources[] = { "NDS Reporting", "Novell Reporting" };

	/**
	 * Indentation width used in the data source layout.
	 */
	private final int STRUT_WIDTH = 20;

	/**
	 * Controls. The dirTF shows the directory path for the new Catalog.
	 */
	private NTextField dirTF;
	private JButton browseDirButton;
	/**
	 * Both radio buttons join dataSrcButtonGroup, so only one can be selected at a time.
	 * nvlDataSrcButton starts selected.
	 */
	private JRadioButton nvlDataSrcButton;
	private JRadioButton usrDataSrcButton;
	private ButtonGroup dataSrcButtonGroup;
	private JComboBox<String> nvlDataSrcCB;
	private NTextField usrDataSrcTF;

	/**
	 * Class member variables.
	 */
	private Shell shell;
	private JFrame parentFrame;
	/**
	 * canCreate assigns dirAttrib. getAttributes creates dataSrcAttrib and contextAttrib on first
	 * use and clears and refills them on later calls.
	 */
	private NDSObjectAttribute dirAttrib;
	private NDSObjectAttribute dataSrcAttrib;
	private NDSObjectAttribute contextAttrib;

	private NDSNamespace ndsns;
	/**
	 * fsns stays null until the browse handler resolves a file system entry, and canCreate
	 * dereferences it.
	 */
	private FSNamespace fsns;

	private ObjectEntry parentOE;
	/**
	 * The file system directory or volume under which canCreate makes the catalog directory.
	 */
	private ObjectEntry rcDirOE;

	private String treeName;
	private String volumeName;
	private String pathName;
	private String rcName;

	/**
	 * Holds the current data source text. It comes from the combo selection or the user text
	 * field, whichever the listeners last read.
	 */
	private String dataSource;

	/**
	 * vetoCreation assigns this and onPostCreate uses it, so vetoCreation must run first.
	 */
	private JRDesign designerBean;

	/**
	 * Codes passed to AdminError when a checked exception is turned into an unchecked error.
	 */
	private static final int SNAPIN_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	private static final int COMPONENT_CREATION_EXCEPTION = 3;

	/**
	 * A lazily filled cache of the FSNamespace class, used as a mapping target in actionPerformed.
	 */
	static Class fsNamespaceClass;

	/**
	 * Do not extend the method unless validating that the Snap-in was init'ed
	 * correctly.
	 * 
	 * @param info
	 *            The init data.
	 * @return - true if the Snap-in was init'ed correctly, else false.
	 */
	public boolean initSnapin(InitSnapinInfo info) {
		shell = info.getShell();
		parentFrame = shell.getShellFrame();
		// The first current selection is taken as the parent container of the new object. Its
		// namespace is cast to NDSNamespace, and its root name is kept for the context path.
		parentOE = (ObjectEntry) shell.getCurrentSelections().getFirstElement();
		ndsns = (NDSNamespace) parentOE.getObjectType().getNamespace();
		treeName = parentOE.getRoot().getName();
		// OK stays disabled until enableControls finds a chosen directory.
		this.setOKButtonEnabled(false);
		return true;
	}

	public void shutdownSnapin() {
		// Only the controls and attributes are released here. The namespaces, entries and designer
		// bean keep their references.
		dirTF = null;
		browseDirButton = null;
		nvlDataSrcButton = null;
		usrDataSrcButton = null;
		dataSrcButtonGroup = null;
		nvlDataSrcCB = null;
		usrDataSrcTF = null;
		dataSrcAttrib = null;
		contextAttrib = null;
		dirAttrib = null;
	}

	public String getSnapinName() {
		return this.snapinName;
	}

	public String getSnapinDescription() {
		return this.snapinDescription;
	}

	/**
	 * Return the list of attribute names that this creator snap-in panel
	 * handles. The list includes the RC attributes which contain the Report
	 * Catalog directory path, report catalog context, and report data source.
	 */
	public String[] getHandledAttributeNames() {
		// The order is fixed: directory, data source, context.
		String[] handledAttribs = new String[3];
		handledAttribs[0] = RC_DIRECTORY;
		handledAttribs[1] = RC_DATA_SOURCE;
		handledAttribs[2] = RC_CONTEXT;
		return handledAttribs;
	}

	/**
	 * Return the list of attributes created from input data.
	 * 
	 * @return - The attributes in an ObjectAttribute[].
	 */
	public ObjectAttribute[] getAttributes() {
		ValueComponent valueComponent = null;
		// data source attribute
		if (dataSrcAttrib == null) {
			try {
				NDSAttributeDefinition attribDef = (NDSAttributeDefinition) ((AdminNamespace) ndsns)
						.getAttributeDefinition(parentOE, RC_DATA_SOURCE);
				dataSrcAttrib = new NDSObjectAttribute(attribDef);
			} catch (NamespaceException nse) {
				// Both failures return null and skip the remaining attributes. Only an
				// SPIException shows a message box first.
				return null;
			} catch (SPIException spie) {
				new NSPIExceptionMsgBox(shell, spie).setVisible(true);
				return null;
			}
		} else {
			// Clearing the components stops repeated calls from stacking several values on the
			// reused attribute.
			dataSrcAttrib.removeAllComponents();
		}
		try {
			valueComponent = null;
			valueComponent = NDSSyntax.SYN_CI_STRING.createValueComponent(dataSource);
			dataSrcAttrib.addComponent(valueComponent);
		} catch (NamespaceException nse) {
			nse.printStackTrace();
			// Failures while building a value become an unchecked AdminError carrying a code,
			// instead of a null return.
			throw new AdminError(NAMESPACE_EXCEPTION, this.getClass().getName());
		} catch (ComponentCreationException cce) {
			cce.printStackTrace();
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass().getName());
		}
		// context attribute
		if (contextAttrib == null) {
			try {
				NDSAttributeDefinition attribDef = (NDSAttributeDefinition) ((AdminNamespace) ndsns)
						.getAttributeDefinition(parentOE, RC_CONTEXT);
				contextAttrib = new NDSObjectAttribute(attribDef);
			} catch (NamespaceException nse) {
				return null;
			} catch (SPIException spie) {
				new NSPIExceptionMsgBox(shell, spie).setVisible(true);
				return null;
			}
		} else {
			contextAttrib.removeAllComponents();
		}
		// A context value is written only for the first built-in source. For example, with tree
		// name CORP it is the text NDS:\\CORP. For any other source the context attribute is
		// returned with no components.
		if (dataSource.equals(nvlDataSources[0])) {
			String path = "NDS:\\\\" + treeName;
			try {
				valueComponent = null;
				valueComponent = NDSSyntax.SYN_CI_STRING.createValueComponent(path);
				contextAttrib.addComponent(valueComponent);
			} catch (NamespaceException nse) {
				nse.printStackTrace();
				throw new AdminError(NAMESPACE_EXCEPTION, this.getClass().getName());
			} catch (ComponentCreationException cce) {
				cce.printStackTrace();
				throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass().getName());
			}
		}
		// setup our attribute array
		ObjectAttribute[] attribs = new ObjectAttribute[3];
		// dirAttrib is assigned only in canCreate, so this slot holds whatever that method last
		// built.
		attribs[0] = dirAttrib;
		attribs[1] = dataSrcAttrib;
		attribs[2] = contextAttrib;
		return attribs;
	}

	/**
	 * Stores the name of the Report Catalog being created.
	 * 
	 * @param name
	 *            of the new object.
	 */
	public void onNameSet(String name) {
		// rcName is used as the directory name in canCreate and as the catalog name and file name
		// in onPostCreate.
		rcName = name;
	}

	/*
	 * Validate the JInfonet Designer Bean. Called by the superclass before
	 * creating a new Report Catalog object.
	 * 
	 * @param info - The creator info.
	 * 
	 * @return true if the designer bean was not initialized properly.
	 */
	public boolean vetoCreation(CreatorInfo info) {
		boolean isViedo = false;
		// The bean is fetched again on each attempt. Returning true vetoes creation after the
		// message box is shown.
		designerBean = Helper.getDesignerBean(this);
		if (designerBean == null) {
			new NMsgBox(info.getFrame(), Catalog.getString("getDesignerBeanCaptionKey"),
					Catalog.getString("getDesignerBeanMessageKey"), 1).setVisible(true);
			isViedo = true;
		}
		return isViedo;
	}

	/**
	 * If the directory where the new Object will reside already exists, say so
	 * and don't allow the creation to occur.
	 * 
	 * @return - true if it is okay to create the object, false if not. This is
	 *         called by the superclass before onPostCreate().
	 */
	public boolean canCreate() {
		try {
			// An existing entry named rcName under the chosen directory stops creation. The
			// message shows the parent's full name joined to rcName with FSNamespace.separator.
			if (fsns.doesExist(rcDirOE, rcName)) {
				Object[] args = { rcDirOE.getFullName() + FSNamespace.separator + rcName };
				Format formatter = new MessageFormat(Catalog.getString("rcDirExistsMsg"));
				new NMsgBox(parentFrame, Catalog.getString("rcDirExistsTitle"), formatter.format(args), 3).show();
				return false;
			} else {
				// The catalog directory is created first because the "temp" entry is created under
				// newDirEntry.
				ObjectEntry newDirEntry = fsns.createObjectEntry(rcDirOE, rcName, "Directory");
				NSObject newDir = fsns.createNSObject(newDirEntry, null);
				fsns.create(newDir);

				// Temporary Directory
				ObjectEntry tempDirEntry = fsns.createObjectEntry(newDirEntry, "temp", "Directory");
				NSObject tempDir = fsns.createNSObject(tempDirEntry, null);
				fsns.create(tempDir);

				ValueComponent valueComponent = null;
				// catalog directory attribute
				NDSAttributeDefinition attribDef = (NDSAttributeDefinition) ((AdminNamespace) ndsns)
						.getAttributeDefinition(parentOE, RC_DIRECTORY);
				dirAttrib = new NDSObjectAttribute(attribDef);
				Vector<Object> path = new Vector<Object>();
				Long version = new Long(0);
				path.addElement(version);
				path.addElement(ndsns.getUnrootedName(fsns.getFederationObjectEntry()));
				StringBuffer sb = new StringBuffer(fsns.getFullDirectoryPath(newDirEntry));
				// Every '/' is swapped in place, so a path such as reports/sales becomes
				// reports\sales.
				for (int i = 0; i < sb.length(); i++) {
					// fsns uses char '/' but nds uses '\' as path separator
					if (sb.charAt(i) == '/') {
						sb.setCharAt(i, '\\');
					}
				}
				path.addElement(sb.toString());
				valueComponent = NDSSyntax.SYN_PATH.createValueComponent(path);
				dirAttrib.addComponent(valueComponent);
			}
		} catch (SPIException spie) {
			// An SPIException or a veto shows a message box and returns false, which blocks
			// creation. Component and namespace failures are rethrown as AdminError.
			new NSPIExceptionMsgBox(shell, spie).setVisible(true);
			return false;
		} catch (SnapinVetoException sve) {
			new NMsgBox(parentFrame, Catalog.getString("createRCVetoTitle"), Catalog.getString("createRCVetoMsg"), 3)
					.setVisible(true);
			return false;
		} catch (ComponentCreationException cce) {
			cce.printStackTrace();
			throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass().getName());
		} catch (NamespaceException nse) {
			nse.printStackTrace();
			throw new AdminError(NAMESPACE_EXCEPTION, this.getClass().getName());
		}
		return true;
	}

	/*
	 * Lay out the directory and data source controls of the panel.
	 */
	public void layoutControls() {

		// The panel stacks these rows vertically: the directory label, the directory field with
		// its browse button, the data source label, and four indented data source rows.
		NVerticalFlowLayout layout = new NVerticalFlowLayout();
		layout.setExternalPadLeft(0);
		JPanel mainPanel = new JPanel(layout);

		/**
		 * The label is not tied to the text field or the button.
		 */
		JLabel label = new JLabel();
		mainPanel.add(label, "Left");

		dirTF = new NTextField();
		dirTF.addKeyListener(this);
		// The directory field is read-only, so only the browse handler fills it.
		dirTF.setEditable(false);
		// The anonymous subclass pins the icon button's preferred and minimum sizes at 20 by 20 so
		// the layout cannot stretch it.
		browseDirButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}

			public Dimension getMinimumSize() {
				return new Dimension(20, 20);
			}
		};
		browseDirButton.addActionListener(this);
		Loc.setText(label, dirTF, Catalog.getString("createCatDlgCatpath"));
		label.setLabelFor(null);
		// The hot character of the same localized string becomes the browse button's mnemonic, so
		// that key opens the selector.
		browseDirButton.setMnemonic(Loc.getHotChar(Catalog.getString("createCatDlgCatpath")));

		JPanel pnlUserView = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pnlUserView.setBorder(new EmptyBorder(0, 0, 0, 0));
		pnlUserView.add(dirTF);
		JPanel pnlViewbutton = new JPanel(new GridLayout(1, 1));
		pnlViewbutton.add(browseDirButton);
		pnlViewbutton.setBorder(new EmptyBorder(0, 5, 0, 0));
		pnlUserView.add(pnlViewbutton);
		mainPanel.add(pnlUserView, "Left");
		Dimension dim = dirTF.getPreferredSize();
		// Widens the field to 250 pixels and keeps its natural height.
		dirTF.setPreferredSize(new Dimension(250, dim.height));

		JLabel jLblTest = new JLabel(Catalog.getString("catalogDataSrc"));
		mainPanel.add(jLblTest, "Left");

		nvlDataSrcButton = new JRadioButton("", true);
		String str = Catalog.getString("nvlDataSrc");
		Loc.setText(nvlDataSrcButton, str);

		usrDataSrcButton = new JRadioButton();
		str = Catalog.getString("usrDataSrc");
		Loc.setText(usrDataSrcButton, str);

		dataSrcButtonGroup = new ButtonGroup();
		dataSrcButtonGroup.add(usrDataSrcButton);
		dataSrcButtonGroup.add(nvlDataSrcButton);
		usrDataSrcButton.addActionListener(this);
		nvlDataSrcButton.addActionListener(this);

		nvlDataSrcCB = new JComboBox<String>(nvlDataSources);
		nvlDataSrcCB.addItemListener(this);
		// A combo box built from an array already selects item 0, so this call fires no item
		// event. dataSource is therefore set explicitly on the next line.
		nvlDataSrcCB.setSelectedIndex(0);
		dataSource = nvlDataSrcCB.getSelectedItem().toString();

		usrDataSrcTF = new NTextField();
		usrDataSrcTF.addKeyListener(this);
		// The user field stays read-only until its radio button is chosen.
		usrDataSrcTF.setEditable(false);

		JPanel jPnlNvlDSrcButton = new JPanel();
		jPnlNvlDSrcButton.setLayout(new BoxLayout(jPnlNvlDSrcButton, BoxLayout.X_AXIS));
		// One strut indents the radio buttons, and two struts place the combo box and text field
		// one level deeper.
		jPnlNvlDSrcButton.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlNvlDSrcButton.add(nvlDataSrcButton);
		mainPanel.add(jPnlNvlDSrcButton);

		JPanel jPnlNvlDSrcCB = new JPanel();
		jPnlNvlDSrcCB.setLayout(new BoxLayout(jPnlNvlDSrcCB, BoxLayout.X_AXIS));
		jPnlNvlDSrcCB.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlNvlDSrcCB.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlNvlDSrcCB.add(nvlDataSrcCB);
		mainPanel.add(jPnlNvlDSrcCB);

		JPanel jPnlUsrDSrcButton = new JPanel();
		jPnlUsrDSrcButton.setLayout(new BoxLayout(jPnlUsrDSrcButton, BoxLayout.X_AXIS));
		jPnlUsrDSrcButton.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlUsrDSrcButton.add(usrDataSrcButton);
		mainPanel.add(jPnlUsrDSrcButton);

		JPanel jPnlUserDSrcTF = new JPanel();
		jPnlUserDSrcTF.setLayout(new BoxLayout(jPnlUserDSrcTF, BoxLayout.X_AXIS));
		jPnlUserDSrcTF.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlUserDSrcTF.add(Box.createHorizontalStrut(STRUT_WIDTH));
		jPnlUserDSrcTF.add(usrDataSrcTF);
		mainPanel.add(jPnlUserDSrcTF);

		this.setLayout(new BorderLayout());
		this.add(mainPanel, BorderLayout.CENTER);
		this.setOKButtonEnabled(false);

		// These names give each control an identifier that does not depend on the localized text.
		dirTF.setName("directoryTextField");
		browseDirButton.setName("browseButton");
		nvlDataSrcButton.setName("novellDataSrcButton");
		usrDataSrcButton.setName("userDataSrcButton");
		nvlDataSrcCB.setName("novellDataSourceComboBox");
		usrDataSrcTF.setName("userDataSourceTextField");
	}

	/*
	 * Enable the OK button if a directory is chosen and, when the user data
	 * source is selected, a data source name is entered.
	 */
	private void enableControls() {
		boolean enable = true;
		// An empty directory field means no directory has been chosen yet.
		if (dirTF.getText().length() == 0) {
			enable = false;
		}
		// A user source with an empty name blocks OK. The built-in source always has a combo
		// value.
		if (usrDataSrcButton.isSelected() && usrDataSrcTF.getText().length() == 0) {
			enable = false;
		}
		setOKButtonEnabled(enable);
	}

	/**
	 * This method is invoked after the object is created. Called by the
	 * superclass after the object has successfully been created.
	 * 
	 * @param object
	 *            The created object entry.
	 */
	public void onPostCreate(ObjectEntry object) {
		ConnectionDesc connection_desc;
		boolean condition = true;

		// A null entry returns before the designer bean is touched.
		if (object == null) {
			return;
		}

		// The report home is set before createCatalog is called.
		designerBean.setReportHome(Helper.getJInfonetHomeDir());

		connection_desc = new ConnectionDesc();
		// Name and URL are both built as "jdbc:odbc:" plus the source. For example, "NDS
		// Reporting" gives jdbc:odbc:NDS Reporting.
		connection_desc.strName = "jdbc:odbc:" + dataSource;
		connection_desc.strURL = "jdbc:odbc:" + dataSource;
		connection_desc.strUser = "";
		connection_desc.strPassword = null;
		connection_desc.strDriver = "";

		// The catalog directory is resolved from the created object, not from the panel's own
		// fields.
		String dirstring = Helper.getRCDirPath(shell, object);
		String rc_name = rcName;

		designerBean.createCatalog(dirstring, rc_name, connection_desc);

		// A status starting with "Error" skips the table view step.
		if (designerBean.getStatus().startsWith("Error")) {
			condition = false;
		}
		if (condition == true) {
			// For example, directory X and name Sales give the catalog file X\Sales.cat.
			String pathName = dirstring + "\\" + rcName + ".cat";
			designerBean.addTableViews(parentFrame, pathName, (short) 1);
			if (designerBean.getStatus().startsWith("Error")) {
			}
		}
	}

	/**
	 * Listen for actions performed by the user.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		/**
		 * Browse for the directory or volume that will hold the catalog.
		 */
		if (source == browseDirButton) {
			// The selector offers only Directory and Volume entries, and the mode values are
			// passed as given.
			String[] scope = { "Directory", "Volume" };
			ObjectEntrySelector browseDialog = new ObjectEntrySelector(parentFrame, parentOE, "", scope);
			browseDialog.setSelectionMode(0);
			browseDialog.setFederationMode(1);
			browseDialog.show();
			ObjectEntry[] selections = browseDialog.getSelectedObjectEntries();
			// Only the first selection is used. When the selector returns null, the fields keep
			// their values.
			if (selections != null) {
				ObjectEntry objectEntry = selections[0];

				// A file system entry is used directly. A directory entry is first mapped through
				// the shell to its file system instance, found by class name.
				if (objectEntry.getObjectType().getNamespace() instanceof FSNamespace) {
					rcDirOE = objectEntry;
					fsns = (FSNamespace) objectEntry.getObjectType().getNamespace();
					dirTF.setText(rcDirOE.getFullName());
				} else if (objectEntry.getObjectType().getNamespace() instanceof NDSNamespace) {
					try {
						// get FS object entry
						rcDirOE = shell.mapObjectEntryToInstanceOfNamespace(objectEntry,
								(fsNamespaceClass != null ? fsNamespaceClass
										: (fsNamespaceClass = classForName("com.novell.admin.ns.fs.FSNamespace")))
												.getName());
						// The namespace and text field are updated only when the mapping returns
						// an entry.
						if (rcDirOE != null) {
							fsns = (FSNamespace) rcDirOE.getObjectType().getNamespace();
							dirTF.setText(rcDirOE.getFullName());
						}
					} catch (SnapinException snape) {
						snape.printStackTrace();
						throw new AdminError(SNAPIN_EXCEPTION, this.getClass().getName());
					}
				}
			}
		} else if (source == usrDataSrcButton) {
			// Switching to the user source makes its field editable, disables the combo, and reads
			// its current text so dataSource matches without further typing.
			usrDataSrcTF.setEditable(true);
			nvlDataSrcCB.setEnabled(false);
			usrDataSrcTF.requestFocus();
			dataSource = usrDataSrcTF.getText();
		} else if (source == nvlDataSrcButton) {
			// Switching back re-enables the combo and takes its current selection as dataSource.
			nvlDataSrcCB.setEnabled(true);
			usrDataSrcTF.setEditable(false);
			nvlDataSrcCB.requestFocus();
			dataSource = nvlDataSrcCB.getSelectedItem().toString();
		}
		// Every action, including a browse, ends by re-checking whether OK may be enabled.
		enableControls();
	}

	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events update dataSource. The deselect event for the previous item is
		// ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			dataSource = nvlDataSrcCB.getSelectedItem().toString();
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// The user field's text is complete on release, so the data source is taken here.
		if (e.getSource() == usrDataSrcTF) {
			dataSource = usrDataSrcTF.getText();
		}
		// Runs after each key release on either text field, so OK tracks the field contents as the
		// user types.
		enableControls();
	}

	public void keyPressed(KeyEvent e) {
		// Enter and Escape in either text field trigger the superclass's create and cancel.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			create();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			cancel();
		}
	}

	static Class classForName(String className) {
		try {
			// The checked ClassNotFoundException is rethrown as NoClassDefFoundError, which lets
			// the cached lookup in actionPerformed be written as a single expression.
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
