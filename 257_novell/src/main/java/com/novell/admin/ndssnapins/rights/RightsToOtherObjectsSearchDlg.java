/*
 * Lets the user search for objects to which the selected object has been made a trustee. The
 * selected object's name becomes searchCN, and a container where the search starts is shown;
 * Browse can change that container. OK hides this dialog and runs a modal
 * RightsToOtherObjectsProgressDlg. Then it either abandons the search, asks whether to go on with
 * incomplete results, or passes the found list to a new RightsToOtherObjectsSnapin shown as a
 * details page for the selected object. Every path through OK and Cancel ends in dispose().
 */
package com.novell.admin.ndssnapins.rights;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

//================================================================================================

public class RightsToOtherObjectsSearchDlg extends NDialog implements ActionListener, KeyListener
{

// --------------------- Member Variables ---------------------
	public static final String OBJECT_TOP = "Top";
	/**
	 * Used in place of an unrooted name when the selected object is the tree root. It is the value
	 * compared against ACL subject names.
	 */
	public static final String ROOT_NAME  = "[Root]";
	
	/**
	 * The container where the search begins. It starts as the selected object or its parent, and
	 * Browse can replace it.
	 */
	private ObjectEntry				objEntry;
	/**
	 * The object whose trustee assignments are searched for. It never changes after construction,
	 * and the result page is shown for it.
	 */
	private ObjectEntry				searchEntry;
	private Shell 					shell;
	private NDSNamespace			ns;
	private Vector					rightsObjectList;
	private SchemaDefinition		schemaDef;
	/**
	 * Set while the object selector is open, so a second Browse press does nothing until the
	 * selector returns.
	 */
	private boolean					oesAllReadySelected = false;
	private boolean                 errorFlag = false;
	private String 					searchCN;
	
	JFrame parentFrame; 
	
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseButton;
	private NTextField searchContextTF;
	private NTextField searchForTF;
	private JCheckBox subTreeCB; 
	
	private long						matchCount;
	private long						scanCount;

// ------------------------------ Methods ------------------------------

	public RightsToOtherObjectsSearchDlg( JFrame parent, Shell s, ObjectEntryCollection objECol )	
	{
		super(parent, rights.getString("searchDialogTitleKey"), true);
		this.parentFrame = parent; 
		shell = s;
		objEntry = objECol.getFirstElement();
		ns = (NDSNamespace) shell.getTreeSelectionNamespace();
		searchEntry = objEntry;
		// A Top entry searches for the literal root name; every other entry searches for its
		// unrooted name.
		if( searchEntry.getTypeName().equals(OBJECT_TOP) ) {
			searchCN = ROOT_NAME;
		}
		else {
			searchCN = ns.getUnrootedName(searchEntry);
		}

		// A non-container cannot have children to walk. For example, selecting a leaf object
		// starts the search at the container that holds it.
		if( !objEntry.getObjectType().isContainer() )
		{
			objEntry = objEntry.getParent();
		}
		try {
			schemaDef = ((AdminNamespace)ns).getSchemaDefinition(objEntry);
		} catch (SPIException e) {
			// On failure the dialog is still built, but schemaDef stays null, so Browse does
			// nothing.
			new NSPIExceptionMsgBox( shell, e ).setVisible(true);
		}
		layoutControls();
	}
		
	/**
	 * Fixed margins: 20 at the top, 12 on the left, and none on the right or bottom.
	 */
	public Insets getInsets() {
		return new Insets(20, 12, 0,0 );
	}

	private void layoutControls( )
	{
		setLayout(new NVerticalFlowLayout( false, 7 ));
		
		JPanel searchForPanel = layoutSearchForPanel();		
		add(searchForPanel,"Left");

		JPanel browsePanel = layoutBrowsePanel();		
		add(browsePanel,"Left");
		
		subTreeCB = new JCheckBox( rights.getString("searchSubTreeKey"), null, false);
		Loc.setText( subTreeCB,rights.getString("searchSubTreeKey"));
		add(subTreeCB,"Left");

		JPanel buttonPanel = layoutButtonPanel();
		add( buttonPanel, BorderLayout.CENTER);
		
		addListeners();
		testingAutomation();
		pack();
	}

	/**
	 * Buttons get key listeners as well as action listeners, so Escape cancels and Enter activates
	 * the focused button through keyReleased.
	 */
	private void addListeners()
	{
		okButton.addActionListener( this );
		okButton.addKeyListener( this );
		cancelButton.addActionListener( this );
		cancelButton.addKeyListener( this );
		helpButton.addActionListener( this );
		helpButton.addKeyListener( this );
		browseButton.addActionListener( this );
		browseButton.addKeyListener( this );
	}

   private void testingAutomation()
   {
      okButton.setName("Ok");
      cancelButton.setName("Cancel");
      helpButton.setName("Help");
      browseButton.setName("Browse");
      subTreeCB.setName("SearchSubcontainers");
      searchForTF.setName("SearchFor");    
      searchContextTF.setName("SearchContext");           
   }

	private JPanel layoutSearchForPanel()
	{
		JPanel rootPanel = new JPanel(new BorderLayout(4,2));

		// A fixed preferred size keeps the field 350 wide whatever the length of the object name.
		searchForTF = new NTextField() {
			public Dimension getPreferredSize() {
				return new Dimension(350, 21);
			}
		};

		searchForTF.setEditable(false);
		searchForTF.setText( searchCN );
		
		JLabel TFLabel = new JLabel();
		com.novell.utility.localization.Loc.setText(TFLabel,searchForTF, rights.getString("selectedObjectKey"));
		rootPanel.add(TFLabel, BorderLayout.NORTH);
		rootPanel.add(searchForTF, BorderLayout.CENTER);
		
		return rootPanel;
	}

	private JPanel layoutBrowsePanel()
	{
		JPanel rootPanel = new JPanel(new BorderLayout(4,2));

		searchContextTF = new NTextField() {
			public Dimension getPreferredSize() {
				return new Dimension(350, 21);
			}
		};
		searchContextTF.setEditable(false);
		
		searchContextTF.setText( objEntry.getFullName() );
		
		JLabel TFLabel = new JLabel();
		com.novell.utility.localization.Loc.setText(TFLabel,searchContextTF, rights.getString("beginSearchKey"));

		// Square 21 by 21, matching the context field's height.
		browseButton = new JButton(uicommon.getImageIcon("s_treeview.gif")) {
			public Dimension getPreferredSize() {
				return new Dimension(21, 21);
			}
		};
	
		rootPanel.add( TFLabel, BorderLayout.NORTH );
		rootPanel.add( searchContextTF, BorderLayout.CENTER );
		rootPanel.add( browseButton, BorderLayout.EAST );
		
		return rootPanel;
	}

	private JPanel layoutButtonPanel()
	{
		JPanel rootPanel = new JPanel(new FlowLayout());
				
		JPanel buttonPanel = new JPanel(new GridLayout( 1, 3, 5, 0 ));

		okButton = new JButton( rights.getString("okButtonKey") ) {
         public boolean isDefaultButton()
			{
				return true;
			}
		};
		buttonPanel.add(okButton);

		cancelButton = new JButton( rights.getString("cancelButtonKey"));
		cancelButton.setDefaultCapable(false);
		buttonPanel.add(cancelButton);
		
	    helpButton = new JButton();
		com.novell.utility.localization.Loc.setText(helpButton, rights.getString("helpButtonKey"));
		buttonPanel.add(helpButton);

		rootPanel.add(buttonPanel);

		return rootPanel;
	}

	/* Action event */
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		if( source == okButton ) {
			this.okButtonPressed();
		}
		else if (source == cancelButton ) {
			this.cancelButtonPressed();
		}
		else if ( source == helpButton) {
			this.helpButtonPressed(); 
		}		
		else if ( source == browseButton) {
			this.browseButtonPressed(); 
		}
	}
	
	public void keyPressed (KeyEvent ke) 
	{
	}
	
	public void keyTyped (KeyEvent ke)
	{
	}
	
	/**
	 * Reacts on release, not press. Escape cancels from any button, and Enter runs the action of
	 * whichever button fired the event.
	 */
	public void keyReleased (KeyEvent ke)
	{
		if( ke.getKeyCode() == KeyEvent.VK_ESCAPE ) {
			this.cancelButtonPressed();
		} 
		else if( ke.getKeyCode() == KeyEvent.VK_ENTER ) {
			if( ke.getSource() == okButton ) {
				this.okButtonPressed();
			}
			else if( ke.getSource() == cancelButton ) {
				this.cancelButtonPressed();
			}			
			else if( ke.getSource() == helpButton) {
				this.helpButtonPressed();
			}
			else if( ke.getSource() == browseButton) {
				this.browseButtonPressed();
			}			
		} 
	}

	/**
	 * Hides this dialog, then blocks in prg.show() until the progress dialog is disposed, either
	 * by the finished search thread or by Close or Cancel.
	 */
	private void okButtonPressed()
	{
		setVisible(false);
	
		RightsToOtherObjectsProgressDlg prg = 
			new RightsToOtherObjectsProgressDlg( 
					shell, rights.getString("searchTitleNameKey"), searchCN, objEntry, subTreeCB.isSelected() );
		prg.show();
		// Cancel in the progress dialog abandons the search with no results shown. Close or normal
		// completion falls through and uses the list as it stands.
		if( prg.getPressedButton() == 2 ) {
			dispose();
			return;
		}
		// See if the whole search was completed, if not ask the user if he wants to 
		// continue.
		errorFlag = prg.getErrorFlag();
		rightsObjectList = prg.getRightsObjectList();
		if( errorFlag ) {
			setVisible(false);
			NMsgBox msgbox = new NMsgBox( parentFrame, rights.getString("titleNameKey"), rights.getString("listNotCompleteKey"), 2 );
			int value = msgbox.launch();
			// A reply of 16 abandons the search. Any other reply goes on and shows the partial
			// list.
			if(value == 16 ) {
				dispose();
				return;
			}
		}
		RightsToOtherObjectsSnapin rtObjs = new RightsToOtherObjectsSnapin();
		// send the rights object list to the snapin
		rtObjs.setRightsObjectList( rightsObjectList );
		PageSnapin[] page = new PageSnapin[1];
		page[0] = rtObjs;

		// Show details with the data.
		shell.showDetails( new DefaultObjectEntryCollection(searchEntry), page, false );
		dispose ();
	}

	private void cancelButtonPressed()
	{
		dispose ();
	}	
	private void helpButtonPressed() 
	{
		shell.launchHelp("novellconsoleone","searchcontext", this);
	}	

	/**
	 * Limits the selector to container classes using two passes: one counts containers to size the
	 * array, the other fills it. Example: 10 class definitions with 3 containers give a 3-element
	 * containerList.
	 */
	private void browseButtonPressed()
	{
		if ( !oesAllReadySelected && schemaDef != null ) {
			oesAllReadySelected = true;
			String [] containerList = null;
			// Display the object selection panel to allow the user to choose
			// the base distinguished name to begin the search from.
			
			ClassDefinition [] classDefs = schemaDef.getClassDefinitions();
			if ( classDefs != null ) {
				int count = 0; 
				for (int i = 0; i < classDefs.length;i++ ) {
					if( classDefs[i].isContainer() ) {
						count++;
					}
				}
				containerList = new String[count];
				count = 0;  // reusing count as an index. 
				for (int i = 0; i < classDefs.length;i++ ) {
					if( classDefs[i].isContainer() ) {
						containerList[count++] = classDefs[i].getName();
					}
				}
				
				ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, objEntry, "", containerList );
				// The tree root can be chosen as the starting context.
				selector.setRootSelectable(true);
				selector.show();
				// The modal show() has returned here, so Browse can be used again.
				oesAllReadySelected = false;
				ObjectEntry[] oes = selector.getSelectedObjectEntries();		
				// Only the first selected entry is used. An empty or null selection leaves the
				// current context unchanged.
				if ( (oes != null) && (oes.length != 0) ) {				
					searchContextTF.setText(oes[0].getFullName());
					objEntry = oes[0];
				}
			}
		}
	}
}   // end class
