/*
 * Shows a dialog that lists the auxiliary classes held by every object in a selected collection,
 * and lets the user add or remove one class across all of those objects. While the dialog is
 * built, fillList fills the list from each object's Object Class values. Add opens
 * AuxiliaryClassNewDlg and then either a property book of the class's page snapins or a generic
 * creator. After that, addToList uses checkAdd and lists the class only when every object now
 * carries it. Delete strips the selected class from each object in turn and drops the list entry
 * when at least one object succeeded. The selectedClassString field carries the chosen class from
 * addPressed to the property book callback and to addToList.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own button, key, selection and property book listener, so each handler below
 * decides what to do by checking the event source.
 */
public class AuxiliaryClassMultiDlg
  extends NDialog
  implements ActionListener, KeyListener, ListSelectionListener, PropertyBookListener
{

	private NList list;

	private JButton closeButton;
	private JButton helpButton;
	private JButton addButton;
	private JButton deleteButton;
	private JButton modifyButton;

	private int pbButton;

	private Shell shell;

	/**
	 * Set after the first paint so that the list takes focus only once and later repaints leave
	 * focus where the user put it.
	 */
	private boolean focusRequested;
	private Image auxClass;
	private ImageIcon auxClassIcon;

	private NDSNamespace ns;
	/**
	 * The selected objects: fillList, checkAdd and deletePressed act on every entry, while the
	 * generic creator path uses only the first.
	 */
	private ObjectEntryCollection	collection;
	private String mode;

	private boolean genericCreatorCalled;
	/**
	 * The class chosen in the last Add. It is null until then, which makes addToList return
	 * without doing anything.
	 */
	private String selectedClassString;

	/**
	 * Error code handed to AdminError when a namespace call fails during a delete.
	 */
	private static final int NAMESPACE_EXCEPTION = 1;

	public AuxiliaryClassMultiDlg( JFrame owner, Shell shell, ObjectEntryCollection collection)
	{
		super( owner, auxclass.getString("MULTI_DLG_LABEL"), true);
		this.shell = shell;
		this.collection = collection;

		focusRequested = false;

		auxClass = uicommon.getCachedImage("auxclass.gif");
		auxClassIcon = new ImageIcon(auxClass);

		// collection and auxClassIcon must be assigned before this call, because layoutControls
		// runs fillList, which reads both of them.
		layoutControls();
	}
    public void propertyBookInit(PropertyBookEvent evt) 
	{}

    /**
     * Runs when a property book opened by addPressed closes. Any button other than cancel counts
     * as a possible change, and addToList then checks the objects themselves instead of trusting
     * the button.
     */
    public void propertyBookShutdown(PropertyBookEvent evt) 
	{
		if (((PageSnapinContext)evt.getSource()).getPropertyBook().getPressedButton() != MPEC.CANCEL_BUTTON) {
	      addToList();
		}
	}

	public void paint( Graphics g ) 
	{
		super.paint( g );
		if ( !focusRequested ) 
		{
			// Focus is requested here, on the first paint, when the dialog is showing.
			list.getList().requestFocus();
			focusRequested = true;
		}
	}

	public void actionPerformed( ActionEvent evt ) 
	{
		// Close and help record button codes 4 and 32 on the dialog before acting, while add and
		// delete leave the pressed button unchanged.
		if ( evt.getSource() == closeButton ) 
		{
			super.setPressedButton(4);
			closePressed();
			return;
		}
		// The HELP command comes from the F1 binding on closePanel, whose event source is not
		// helpButton.
		if ( evt.getSource() == helpButton || evt.getActionCommand().equals("HELP")) 
		{
			super.setPressedButton(32);
			helpPressed();
			return;
		}
		if ( evt.getSource() == addButton ) 
		{
			addPressed();
			return;
		}
		if ( evt.getSource() == deleteButton ) 
		{
			deletePressed();
		}

	}

	public void valueChanged( ListSelectionEvent e ) 
	{
	}



	public void keyPressed( KeyEvent e )
	{
	}

	public void keyTyped( KeyEvent e )
	{
	}

	/**
	 * Escape closes the dialog from any component this listens to, including the list. Enter
	 * triggers a button only when that button has focus, so Enter on the list does nothing here.
	 */
	public void keyReleased( KeyEvent e )
	{
		if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) 
		{
			closePressed();
		}

		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) 
		{
			if ( e.getSource() == closeButton )
			{
				closePressed();
			}
			if ( e.getSource() == helpButton )
			{
				helpPressed();
			}
			if ( e.getSource() == addButton ) 
			{
				addPressed();
			}
			if ( e.getSource() == deleteButton ) 
			{
				deletePressed();
			}
		}
	}

	private void layoutControls()
	{
		this.setLayout( new BorderLayout( 5, 5 ));


		// HELP AND CLOSE BUTTONS

		// close button
		closeButton = new JButton( auxclass.getString("CLOSE")) 
		{
			// Close is the only button that can act as the dialog's default button.
			public boolean isDefaultCapable() 
			{
				return true;
			}
		};
		helpButton = new JButton() 
		{
			public boolean isDefaultCapable() 
			{
				return false;
			}
		};

		Loc.setText(helpButton, auxclass.getString("HELP"));
		JPanel closePanel = new JPanel( new NUniformFlowLayout() );
        closePanel.add( closeButton );
        closePanel.add( helpButton );

        closeButton.addActionListener( this );
        closeButton.addKeyListener( this );

		helpButton.addActionListener( this );
		helpButton.addKeyListener( this );

		// F1 opens help whenever this window has focus, not only when a button does.
		closePanel.registerKeyboardAction(this, "HELP",
		    KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
		    JComponent.WHEN_IN_FOCUSED_WINDOW);





        // ADD AND DELETE BUTTONS

        // add button
		addButton = new JButton(auxclass.getString("ADD_EXTENSION")) 
		{
			public boolean isDefaultCapable() 
			{
				return false;
			}
		};

		deleteButton = new JButton(auxclass.getString("DELETE_EXTENSION")) 
		{
			public boolean isDefaultCapable() 
			{
				return false;
			}
		};

		Loc.setText( addButton, auxclass.getString("ADD_EXTENSION"));
		Loc.setText( deleteButton, auxclass.getString("DELETE_EXTENSION"));


        NVerticalFlowLayout vfl = new NVerticalFlowLayout();
        vfl.setExternalPadTop(20);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(vfl); 

        buttonPanel.add( addButton, "Left");
        buttonPanel.add( deleteButton, "Left");

        addButton.addActionListener( this );
        deleteButton.addActionListener( this );
        addButton.addKeyListener( this );
        deleteButton.addKeyListener( this );



        // LIST PANEL

        JPanel listPanel = new JPanel( new BorderLayout( 0, 5 ) );

		// list label
		JLabel listLabel = new JLabel( auxclass.getString("MULTI_EXTENSIONS_LIST_LABEL") );
		// The preferred size asks for no width and six text rows; for example, a 15-pixel font
		// height gives 90 pixels. The BorderLayout centre slot supplies the real width.
		list = new NList( fillList() ) 
		{
			// override the getPreferredSize method
			public Dimension getPreferredSize()
			{
				FontMetrics metrics = getFontMetrics(getList().getFont());
				int height = metrics.getHeight();
				int width = 0;
				return new Dimension( width, 6*height);
			}
		};
		Loc.setText(listLabel, list.getList(), auxclass.getString("MULTI_EXTENSIONS_LIST_LABEL"));

			// The list is sorted once here, and addToList sorts it again after each insertion.
			list.slowSort();
		list.getList().requestFocus();
		list.getList().addListSelectionListener(this);
		list.getList().addKeyListener(this);

		listPanel.add( listLabel, BorderLayout.NORTH );
        listPanel.add( list, BorderLayout.CENTER );


		// Each scroll-arrow step moves the list by exactly one text row.
		list.getVerticalScrollBar().setUnitIncrement( getFontMetrics( list.getList().getFont() ).getHeight() );


		this.setName("AuxiliaryClassMultiDlg");
		closeButton.setName("Close");
		helpButton.setName("Help");
		addButton.setName("Add");
		deleteButton.setName("Delete");
		list.setName("List");

		this.add( listPanel, BorderLayout.CENTER );
		this.add( closePanel, BorderLayout.SOUTH );
		this.add( buttonPanel, BorderLayout.EAST );

	  // With no shared auxiliary class there is nothing to remove, so Delete starts disabled.
	  if (list.getNumNodes() == 0) 
	  {
	  	//disable buttons
	  	deleteButton.setEnabled(false);
	  } else {
	  	deleteButton.setEnabled(true);
	  }

		pack();
	}

	private void closePressed()
	{
		dispose();
	}

	private void helpPressed()
	{
		shell.launchHelp("novellconsoleone", "extensionsmultiple", this);
	}

	private void addPressed() 
	{

		genericCreatorCalled = false;
      AuxiliaryClassNewDlg auxClassNewDlg = new AuxiliaryClassNewDlg(this.getParent(), shell, collection);
      auxClassNewDlg.show();

      // Only button code 1 from the class picker goes on; any other result leaves the objects and
      // the list unchanged. The code reads the result and the chosen class straight after show()
      // returns.
      if (auxClassNewDlg.getPressedButton() == 1) 
      {
        
        selectedClassString = auxClassNewDlg.getSelectedClassString();
        NamespaceTypeScope scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, selectedClassString);

        // Loads the page snapins registered for the chosen class in the NDS namespace. These
        // become the pages of the property book.
        Snapin[] snapins = shell.loadSnapins(scope);

        if (snapins.length>0) 
        {
          PageSnapin[] pageSnapins = new PageSnapin[snapins.length];

          for (int i=0; i<snapins.length;i++) 
          {
            pageSnapins[i] = (PageSnapin)snapins[i];
          }

          // The listener is attached only for this call, so propertyBookShutdown reacts only to
          // the property book opened here, which covers the whole collection.
          shell.addPropertyBookListener(this);
          shell.showDetails(collection, pageSnapins, true);
          shell.removePropertyBookListener(this);          
        } else {
				  // no page snapins for this class, so fall back to the generic creator
				  NMsgBox msgBox = new NMsgBox(this.getParent(), auxclass.getString("CURRENT_DLG_GENERIC_MSG_LABEL"), auxclass.getString("CURRENT_DLG_GENERIC_MSG"), 1);
				  msgBox.setVisible(true);

          // The creator works on the first object only, but addToList still needs every object to
          // hold the class before it lists it.
          CreatorEngine ce = new CreatorEngine(shell);
          ce.create(collection.getFirstElement(), selectedClassString);
          addToList();
        }

      }
    }

    //clicked on delete
	private void deletePressed() 
	{
		//delete auxiliary class from object(s)
		if  ( !list.getList().isSelectionEmpty() ) 
		{
			int count = 0;
			NMsgBox msgBox = new NMsgBox(this.getParent(), auxclass.getString("CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL"), auxclass.getString("CURRENT_DLG_REMOVE_AUX_CLASS_MSG"), 2);
			msgBox.setVisible(true);

			// The removal goes ahead only when the confirm box reports button code 8.
			if (msgBox.getPressedButton() == 8) 
			{

        // The collection is copied into a Vector first, and the loop then walks that copy by
        // index.
        Vector vec = new Vector();
				ObjectEntryEnumeration enumeration = collection.elements();
       
        while (enumeration.hasMoreElements()) 
       	{
          vec.addElement(enumeration.next());
        }

        for (int i=0; i<vec.size(); i++) 
        {
          try 
          {
            ObjectEntry object = (ObjectEntry)vec.elementAt(i);
            // Each object resolves the class through its own namespace and schema, so every object
            // is updated on its own.
            AdminNamespace ns = (NDSNamespace)object.getObjectType().getNamespace(); 
            ClassDefinition cd = ns.getSchemaDefinition(object).getClassDefinition(list.getSelectedString());
            NSObject object_details = ns.getDetails(object);
            // When the class can't be detached, a message names the class and the object, and the
            // loop moves on to the next object.
            if (object_details.deleteAuxiliaryClassDefinition(cd)) 
            {
              ns.update(object_details);
              count++;
            } else {
              Object arguments[] = {list.getSelectedString(), object.getName()};
              String msg = MessageFormat.format(auxclass.getString("MULTI_DLG_DELETE_FAILED_MSG"), arguments);
              msgBox = new NMsgBox(this.getParent(), auxclass.getString( "MULTI_DLG_DELETE_FAILED_MSG_LABEL"), msg, 1);            
              msgBox.setVisible(true);
            }
          } catch (NamespaceException nsException) 
          {
             // A namespace failure throws AdminError and ends the whole method, so the remaining
             // objects are skipped and the list is not updated, even if earlier objects changed.
             throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
          } catch (SPIException spiException) 
          {
            // A service error is shown and the loop carries on with the next object.
            new NSPIExceptionMsgBox(shell, spiException).setVisible(true);
          } catch (SnapinVetoException e) 
          {
            msgBox = new NMsgBox(this.getParent(), auxclass.getString("EXTEND_SNAPIN_TITLE"), auxclass.getString("DELETE_AUX_CLASS_VETOED"), 2);
            msgBox.setVisible(true);
          }        
        }			


				//now remove selected item from list
        if (count > 0) 
        {
          // One success is enough to drop the row. For example, with 3 objects where 2 deletions
          // fail, count is 1 and the class leaves the list.
          int deletedIndex = list.getSelectedIndex();
          list.removeNodeAt( deletedIndex );

          // When the removal leaves nothing selected and rows remain, the last row is selected so
          // that Delete still has a target.
          if ( list.getSelectedNode() == null && list.getNumNodes() != 0) 
          {
            list.setSelectedIndex( list.getNumNodes() - 1);
          }
          list.getList().repaint();
          list.getList().requestFocus();
          if (list.getNumNodes() == 0) 
          {
            deleteButton.setEnabled(false);
          }
        }
 			}
		}
	}

	// builds list nodes for the auxiliary classes that every selected object has
	private Vector fillList()
	{
		// The names of all auxiliary classes in the schema, each object's Object Class attribute,
		// the resulting list nodes, and every auxiliary name found on any object.
		Vector allAuxNamesVec = new Vector();
    Vector namesVecOfObjects = new Vector();
    Vector aNodesVec = new Vector();
    Vector commonAuxClassNames = new Vector();
		try 
		{

			NDSNamespace ns =  (NDSNamespace)collection.getFirstElement().getObjectType().getNamespace();
			// The set of auxiliary class names comes from the schema as seen through the first
			// object only.
			ClassDefinition[] classes = ((AdminNamespace)ns).getSchemaDefinition( collection.getFirstElement() ).getClassDefinitions(); 

      // Loop through all classes and collect Auxiliary class names
      for (int i=0; i<classes.length; i++) 
      {
        if (classes[i].isAuxiliary())
        {
	      	allAuxNamesVec.addElement(classes[i].getName());
        }  
			}

      //get the Object Class attribute of each object
      ObjectEntryEnumeration enumeration = collection.elements();
      while (enumeration.hasMoreElements())
      {
        // Object Class holds every class name of the object, including the auxiliary classes
        // attached to it.
        ObjectAttribute obAttr = ns.getAttribute(enumeration.next(), "Object Class");
        namesVecOfObjects.addElement(obAttr);
      }

      // Go through the class names of each object and collect the auxiliary ones
      for ( int i=0; i<namesVecOfObjects.size(); i++)
      {
        Enumeration enum2 = ((ObjectAttribute)namesVecOfObjects.elementAt(i)).getValueComponents();
        while (enum2.hasMoreElements())
        {
          String name = ((StringValue)enum2.nextElement()).getValue();
          //if name is auxiliary class name add to common names list 
          for (int j=0; j<allAuxNamesVec.size();j++)
          {
          	// A name is added once for each occurrence, so an object that lists it twice adds two
          	// entries.
          	if (allAuxNamesVec.elementAt(j).equals(name))
          	{
          		commonAuxClassNames.addElement(name);
          	}
          }
        }
      } 

      int count;

      String currentName;

      //Look for duplicate names in the array of common auxiliary class names
      for (int i=0; i<commonAuxClassNames.size(); i++)
      { 
      	// With 3 objects, a name found once on each counts 3, which equals
      	// namesVecOfObjects.size(), so it is listed. A name found on only two counts 2 and is
      	// skipped. Every occurrence of a listed name reaches this test, which is why the duplicate
      	// check below is needed.
      	count = 0;
      	currentName = (String)commonAuxClassNames.elementAt(i);
      	
      	// count the number of times the name appears in the array
       	for (int j=0; j<commonAuxClassNames.size(); j++)
      	{
      		if(currentName.equals(commonAuxClassNames.elementAt(j)))
      		{
      			count++;
      		}  		
      	} 

      	//check if the name appears once for every object. if so, it belongs to
      	//all selected objects
      	if (count == namesVecOfObjects.size()) 
      	{
      		boolean match = false;
	      	
	      	// check if name is already added to possible auxiliary class nodes vector
	      	for (int j=0; j<aNodesVec.size();j++)
	      	{
	      		if (currentName.equals(((NListNode)aNodesVec.elementAt(j)).getText())) 
	      		{      		
	      			match = true;
	      			break;
	      		}
	      	}
		    if (!match)
	        {
	          aNodesVec.addElement(new NListNode(currentName, auxClassIcon, 2));
	        }
	    }
      } 
    
		} catch (SPIException spiException) {
   		// On error the message box is shown and the nodes gathered so far are returned, possibly
   		// none.
   		new NSPIExceptionMsgBox(shell, spiException).setVisible(true);
		}

		return aNodesVec;
	}

	/**
	 * Counts how many objects now include selectedClassString among their class definitions,
	 * reading fresh details from each object's namespace. The break stops at the first match, so
	 * each object counts at most once.
	 */
	private int checkAdd(ObjectEntryCollection collection)
	{
		int classesLessCount = 0;
    ObjectEntry objectEntry;

    Vector vec = new Vector();
		ObjectEntryEnumeration enumeration = collection.elements();
   
    while (enumeration.hasMoreElements()) 
   	{
      vec.addElement(enumeration.next());
    }

		try {

      for (int i=0; i<vec.size(); i++)
      {
        objectEntry = (ObjectEntry)vec.elementAt(i);
        AdminNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace(); 
        NSObject objectDetails = ns.getDetails(objectEntry);
        ClassDefinition[] classDefns = objectDetails.getClassDefinitions();

        for (int j=0; j<classDefns.length; j++)
        {
          if (selectedClassString.equals(classDefns[j].getName()))
          {
           ++classesLessCount;
           break;
          }
        }
      }
      return classesLessCount;

    } catch (SPIException spiException) {
      // When a lookup fails partway, the partial count stays below the collection size, so
      // addToList won't list the class.
      new NSPIExceptionMsgBox(shell, spiException).setVisible(true);
    }

    return classesLessCount;

	}

	// this function adds selected Auxiliary Class to the AuxiliaryClassesList.
  // also makes sure that there is no double auxiliary class in the list
	private void addToList()
	{

      // basic checks for list null or selected item null
    if (collection == null || list == null || selectedClassString==null)
      return;

		// A class is added to the list only if every object actually has it after the property book
		// or creator ran, and only if it is not already listed.
		int added = checkAdd(collection);
		// For example, with 4 objects checkAdd must return 4. A result of 3 means one object lacks
		// the class, and nothing is added.
		if (added > 0 && added == collection.toArray().length) 
		{
			boolean match = false;
			NListNode listNodes[] = list.getNodes();
				
			for (int k=0; k<list.getNumNodes(); k++)
			{
				// Setting k to the node count ends the scan at the first row whose text matches
				// the class name.
				if ( ((JLabel)listNodes[k]).getText().equals(selectedClassString) ) 
				{
					match = true;
					k = list.getNumNodes();
				}

			}
			
			if (match == false)
			{

        NListNode selectedNode = new NListNode(selectedClassString, auxClassIcon, 2);
        
        list.addNode( selectedNode );
        list.slowSort();
        // Sorting moves the new row, so it is found again by name to bring it into view.
        list.searchTo( selectedClassString );
        list.getList().repaint();
        list.getList().requestFocus();

        // This re-enables Delete, which was disabled while the list was empty.
        if (list.getNumNodes() != 0) 
        {
        	deleteButton.setEnabled(true);
        }
			} 
		}
	}
}
