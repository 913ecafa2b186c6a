package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Creates the dialog to select object types to create.
 *
 */
class ObjectChoiceDlg extends NDialog
    implements KeyListener,ActionListener, MouseListener, ItemListener,
					ListSelectionListener
{
	//// Private Attributes

	private CreatorInfo info;
    private NamespaceSnapin nameSpace;
    private NList classList;
	private Array classArray;// classes being filled in
	private JPanel midPanel;
	private JPanel infoPanel;
	private JPanel typePanel;
	private boolean loaded;
	private JButton okButton = new JButton(Res.getString("OK"));
	private JButton cancelButton = new JButton(Res.getString("CANCEL"));
	private JButton helpButton = new JButton();
	private Thread loadThread;
	private boolean ok;
	private boolean cantCreate;
	private JComboBox typeCombo;
	private JList list;
	private boolean requestedFocus;


	//// Constants

    private static final int
        COMPONENT_CREATION_EXCEPTION = 1,
        NAMESPACE_EXCEPTION = 2;


	//// Constructors And Initializers
	
	/**
	 *  Creates the dialog
	 */
	ObjectChoiceDlg(CreatorInfo inInfo)
	{
        // The final true makes the dialog modal, so the setVisible(true) call in run() blocks
        // until the dialog is hidden or disposed.
        super(inInfo.getFrame(), Res.getString("NEW_OBJECT_CAPTION"),true);
		info = inInfo;
		setResizable(false);
		setSize(Res.getSize("OBJECT_CHOICE_DLG_SIZE"));

		// set up the layout
		setLayout(new BorderLayout(0,10));

		// Get the namespace
		nameSpace = (NamespaceSnapin)inInfo.getNamespace();

		// Make the top panel
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add("North",new JLabel(Res.getString(
            "CREATE_OBJECT")));

		// get the icon
		String nsID = nameSpace.getUniqueID();
		String defName = inInfo.getParentClassDef().getName();
        ImageIcon icon =
            (ImageIcon) inInfo.getShell().getDisplayIcon(nsID,defName);
		JPanel bottomTopPanel = new JPanel(new BorderLayout(5,5));
		bottomTopPanel.add("West",new GraphicsPanel(icon));
		bottomTopPanel.add("Center",new NWrapLabel(inInfo.getParentOE().
            getFullName(),false));
        topPanel.add("Center",bottomTopPanel);
        topPanel.setBorder(new EmptyBorder(0,0,10,0));

		// make room for 2 lines of the parent object's name
		if(nameSpace instanceof NDSNamespace)
		{
			// get the full name of the object
			NDSNamespace ns = (NDSNamespace)nameSpace;
			String nm = ns.getUnrootedName(inInfo.getParentOE());
			// A parent name longer than OBJECT_CHOICE_LINE_SIZE characters gets the larger dialog
			// size. The name panel also grows by one font line: with a 16-pixel font, a
			// 40-pixel-high panel becomes 56.
			if(nm.length() > Res.getInt("OBJECT_CHOICE_LINE_SIZE"))
			{
				setSize(Res.getSize("OBJECT_CHOICE_DLG_BIG_SIZE"));
				// get the height of the font
				FontMetrics fm = getFontMetrics(getFont());
				// get the height of the box
				Dimension d = bottomTopPanel.getPreferredSize();
				bottomTopPanel.setPreferredSize(
                    new Dimension(d.width,d.height + fm.getHeight()));
			}
		}
		infoPanel = new JPanel(new BorderLayout(5,5));
		typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		// make the middle panel
		midPanel = new JPanel(new BorderLayout(5,4));
		JLabel label = new JLabel();
		midPanel.add("North",label);
		classList = new NList();
		list = classList.getList();
		list.addKeyListener(this);
		
		Loc.setText(label, list, Res.getString("CLASS"));
		midPanel.add("Center",classList);
		
		infoPanel.add(midPanel);

		list.addKeyListener(this);
		list.addMouseListener(this);
		list.addListSelectionListener(this);
		// add the buttons
		JPanel rightPanel = new JPanel(new NVerticalFlowLayout());
		rightPanel.add(okButton);
		rightPanel.add(cancelButton);
		rightPanel.add(helpButton);
		// OK stays disabled until valueChanged sees a selection, so it cannot be pressed before
		// the class list is filled.
		okButton.setEnabled(false);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		okButton.addKeyListener(this);
		cancelButton.addKeyListener(this);
		helpButton.addKeyListener(this);


		// set names of components
		classList.setName("ClassList");
		list.setName("List");
		okButton.setName("Ok");
		cancelButton.setName("Cancel");
		helpButton.setName("Help");

		// add the panels to the main dialog area
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add("North",topPanel);
		mainPanel.add("Center",infoPanel);
		mainPanel.setBorder(new EmptyBorder(0,0,0,10));
		
		add("Center",mainPanel);
		add("East", rightPanel);
		Loc.setText(helpButton, Res.getString("HELP"));
	}


//// Public Methods

	/**
	 * Enables the OK button
	 */
	void enableOK()
	{
		okButton.setEnabled(true);
	}


	/**
	 * Method to initiate the operation and show the dialog
	 */
    void run()
	{
		// start the loader thread
		loadThread = new Thread(new LoadObjects(info,this));
        // Priority 4 is one step below Thread.NORM_PRIORITY (5), which keeps loading behind the
        // event thread. The thread is started before the modal setVisible call because that call
        // does not return while the dialog is up.
        loadThread.setPriority(4);
        loadThread.setDaemon(false);
		loadThread.start();

		// pop up the dialog
		setVisible(true);
	}

	/**
	 * Fills the dialog with the loaded class information
	 */
	void setClassInfo(Array inArray)
	{
		// The array is stored even when empty. An empty array hides the dialog and sets
		// cantCreate, which the caller checks after run() returns.
		classArray = inArray;
		// if the size is zero, then go away
		if(inArray.size() < 1)
		{
			cantCreate = true;
			setVisible(false);
			return;
		}
		// The type combo is built only for two or more entries. With one entry typeCombo stays
		// null, and updateList and captureData then fall back to index 0.
		if(inArray.size() > 1)
		{
			// there are multiple levels
			typePanel.add(new JLabel(Res.getString("OBJECT_TYPE")));
			typePanel.add(typeCombo = new JComboBox());
			infoPanel.add("North",typePanel);
			typeCombo.setPreferredSize(new Dimension(100,
                typeCombo.getPreferredSize().height));			
			infoPanel.revalidate();
			infoPanel.doLayout();
			for(int i = 0; i < inArray.size(); i++)
			{	
				ClassInfo classInfo = (ClassInfo)inArray.at(i);
                String name = ClassInfo.displayName(info.getShell(), "NDS",
                    classInfo.getNSName());
				typeCombo.addItem(name);
			}
			typeCombo.addItemListener(this);
		}			
		// display the first level
		ClassInfo classInfo = (ClassInfo)inArray.at(0);
		classInfo.getClassDefs();
		Vector v = classInfo.getListNodes();
		classList.addNodes(v);
		// Selecting the first row fires valueChanged, which enables OK.
		if(v.size() > 0) classList.setSelectedIndex(0);
		loaded = true;
		list.requestFocus();
	}
	
	/**
	 * Update the list with new types
	 */
	void updateList()
	{
		// Index 0 is used when there is no type combo, which happens when only one entry was
		// loaded.
		int index = 0;
		if(typeCombo != null)
			index = typeCombo.getSelectedIndex();
		ClassInfo classInfo = (ClassInfo)classArray.at(index);
		classInfo.getClassDefs();
		classList.removeAllNodes();
		Vector v = classInfo.getListNodes();
		classList.addNodes(v);
		if(v.size() > 0) classList.setSelectedIndex(0);
		list.requestFocus();
	}

	// events
	public void keyReleased(KeyEvent evt)
	{	
	}
	public void keyTyped(KeyEvent evt)
	{	
	}
	/**Implementation of the method from KeyListener
	 * @param evt The KeyEvent generated
	 */
	public void keyPressed(KeyEvent evt)
	{
		switch(evt.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
				handlePressEvent(evt.getSource());
				break;
			case KeyEvent.VK_ESCAPE:
				closeDown();
				break;
		}
	}
	/**Implementation of the method from ActionListener
	 * @param evt The ActionEvent generated
	 */
	public void actionPerformed(ActionEvent evt)
	{
		handlePressEvent(evt.getSource());
	}
	public void valueChanged(ListSelectionEvent evt)
	{
		// OK is enabled exactly while the list has a selection.
		if(classList.getList().isSelectionEmpty())
		{
			okButton.setEnabled(false);
			return;
		}
		else okButton.setEnabled(true);
	}
	/**Processes events from the added components and listeners
	 * for the OK, Cancel and Help buttons.
	 * @param o The Object firing the request
	 */
	private void handlePressEvent(Object o)
	{
		// Enter reaches here from key events on the list and the buttons, so the source can be the
		// inner JList as well as the buttons.
		if( (o == okButton) || (o == classList) || (o == list))
		{
			// With nothing selected, OK and Enter do nothing and the dialog stays open.
			if(!classList.getList().isSelectionEmpty())
			{
				captureData();
				setVisible(false);
			}
		}
		else if(o == cancelButton)
		{
			closeDown();
		}
		else if(o == helpButton)
        {
            info.getShell().launchHelp("novellconsoleone","newobject",this);
        }
	}
	/**
	 * Method to fill in the chosen information here
	 */
	private void captureData()
	{
		// The list row is used as an index into getClassDefs(). This relies on the list nodes
		// being in the same order as the class definitions.
		int classIndex = classList.getSelectedIndex();
		int typeIndex = 0;
		if(typeCombo != null)typeIndex = typeCombo.getSelectedIndex();
		try
		{
			ClassInfo  classInfo = (ClassInfo)classArray.at(typeIndex);
			Array v = classInfo.getClassDefs();
			ClassDefinition classDef = (ClassDefinition)v.at(classIndex);
			info.setParentOE(classInfo.getOE());
			
			// The definition is looked up again by name in the schema, and that result is what
			// gets stored.
			classDef = info.getSchemaDef().getClassDefinition(classDef.getName());
			info.setNewClassDef(classDef);
		}
        catch(NamespaceException ne)
        {
            // A NamespaceException is rethrown as the unchecked AdminError with code
            // NAMESPACE_EXCEPTION.
            throw new AdminError(NAMESPACE_EXCEPTION,this.getClass());
        }
		catch(SPIException spi)
		{
			// After an SPIException, isOK() reports false, yet handlePressEvent still hides the
			// dialog.
			ok = false;
			return;
		}
		// ok is set only when every lookup above succeeded.
		ok = true;
	}

	/**
	 * Method to tell the result
	 */
	boolean isOK()
	{
		return ok;
	}

	boolean cantCreate()
	{
		return cantCreate;
	}

	CreatorInfo getInfo()
	{
		return info;
	}

	/**
	 * Dismisses and disposes the dialog
	 */
	private void closeDown()
	{	
		// Cancel or Escape can come while loading is still running, so the loader is interrupted
		// before the dialog is disposed. ok keeps its value, so a cancel after no capture reports false.
		if(loadThread != null)
			loadThread.interrupt();
		try
		{	
			dispose();
		}
		catch(Exception e)
		{	
		}
	}

	/** Method from MouseListener interface
	 */
	public void mouseClicked(MouseEvent e)
	{
	}
	/** Method from MouseListener interface
	 */
	public void mouseEntered(MouseEvent e)
	{
	}
	/** Method from MouseListener interface
	 */
	public void mouseExited(MouseEvent e)
	{
	}
	/** Method from MouseListener interface
	 */
	public void mouseReleased(MouseEvent e)
	{
	}
	/** Method from MouseListener interface
	 */
	public void mousePressed(MouseEvent e)
	{
		// A double-click on a selected row acts like OK.
		if( (e.getClickCount() == 2) &&(!classList.getList().isSelectionEmpty()))
		{
			captureData();
			dispose();
		}
	}
	public void itemStateChanged(ItemEvent itemEvent) {
		updateList();
	}
	

}
