/*
 * Shows the forms of a report catalog object in a multi-select list and lets the user create, open
 * or delete them with three buttons or the Insert, Enter and Delete keys. The constructor builds
 * the catalog file path from the object's directory and common name, and selecting one entry
 * builds formPath; doEditTasks hands both to the designer bean. setActive reloads the list and
 * attaches the listeners, while killActive and shutdownPage detach them. enableControls ties the
 * button states to the selection count, and after a new form is designed the list reload waits
 * until the list next gains focus.
 */
package com.novell.reporting.catalog;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jet.bean.JRDesign;

public class FormsPanel extends AdminPage implements java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.KeyListener, ListDataListener, ListSelectionListener
{
	private JButton deleteButton;
	private JButton editButton;
	private JButton newButton;
	private NList   formList;
	
	/**
	 * Starts at -1, which no real count can equal, so the first selection event on the list always
	 * runs enableControls.
	 */
	private int      oldSelectionCount;
	private ObjectEntry obj;
	private boolean panelFocusSet = false;
	/**
	 * Set in doEditTasks after designing a new form and cleared in focusGained once the list has
	 * been reloaded.
	 */
	private boolean formListNeedsRefresh = false;
	private String catalogPath;
	private String formPath;
	
	public FormsPanel(InitSnapinInfo initInfo, AdminPageSnapin snapinObj, NSObject nsObj)
	{
		super(initInfo, snapinObj, nsObj);
		setLayout(new BorderLayout(10,10));
		obj = nsObj.getObjectEntry();
		oldSelectionCount = -1;
		NDSNamespace ns = (NDSNamespace)obj.getObjectType().getNamespace();
		String KEY_PATH = Helper.getRCDirPath(shell,obj);
		String catalogCN = Helper.getCN(ns.getUnrootedName(obj));
		// For a directory D and common name Sales, catalogPath becomes D, the separator, then
		// "Sales.cat".
		catalogPath = new StringBuffer(String.valueOf(KEY_PATH)).append(File.separator).append(catalogCN).append(".cat").toString();
	}

	public void paint( Graphics g )
	{
		// Focus is requested on the first paint only; the flag stops later repaints from pulling
		// focus back to the list.
		if ( panelFocusSet == false )
		{
			panelFocusSet = true;
			formList.getList().requestFocus();
		}
		super.paint(g);
	}
	
	public void setActive( boolean state )
	{
		super.setActive(state);
		// The list is rebuilt before the listeners are attached, so the rebuild fires no list
		// events here and enableControls is called explicitly instead.
		readData();
		formList.getList().requestFocus();
		enableControls();		
		addAllListeners();
	}

	public boolean killActive()
	{
		removeAllListeners();
		return super.killActive();
	}
	
	public Insets getInsets()
	{
		return new Insets( 5, 10, 10, 10 );
	}

	public void shutdownPage()
	{
		// removeAllListeners checks each field for null, which lets it run whether or not the
		// fields below have already been cleared.
		removeAllListeners();
		deleteButton 		= null;
		editButton			= null;
		newButton				= null;
		formList				= null;
		obj             = null;
	}

	private void setFormPath()
	{
		// With no selection, formPath keeps its previous value. Selecting Invoice in directory D
		// gives D, the separator, then "Invoice.cls".
		if(formList.getSelectedIndex() != -1)
		{
			String KEY_PATH = Helper.getRCDirPath(shell,obj);
			formPath = new StringBuffer(String.valueOf(KEY_PATH)).append(File.separator).append(formList.getSelectedString()).append(".cls").toString();
		}
	}
	
	/**
	 * A true state designs a new form, so the report name is null; false opens the form at
	 * formPath. If no designer bean is returned, a message box is shown instead.
	 */
	private void doEditTasks(boolean state)
	{
		JRDesign gde = Helper.getDesignerBean(this);
		if( gde != null)
		{
			gde.setReportHome(Helper.getJInfonetHomeDir());
			gde.setCatName(catalogPath);
			if(state)
				gde.setReportName(null);
			else
				gde.setReportName(formPath);
			gde.setForNovellIntegration(true);
			gde.runReport();
			// The list is not reloaded here; it is reloaded in focusGained when the list next
			// gains focus.
			if(state)  //new form
				formListNeedsRefresh = true;
		}
		else
		{
			NMsgBox msgbox = new NMsgBox(propertyBook.getComponent(),
																	 Catalog.getString("getDesignerBeanCaptionKey"),
																	 Catalog.getString("getDesignerBeanMessageKey"),
																	 1 );
			gde = null;
			msgbox.setVisible( true );
		}
	}

	/**
	 * Asks for confirmation, with a singular or plural message depending on how many forms are
	 * selected, and deletes each selected form only if the box reports button code 8.
	 */
	private void doDeleteTasks()
	{
		NListNode[] nodes = formList.getSelectedNodes();
		
		if ( nodes != null && nodes.length > 0 )
		{
			String confirmation;
            boolean bRefresh = false;
			
			if ( nodes.length > 1 )
			{
				confirmation = Catalog.getString("msgConfirmDelFormsKey");
			}
			else
			{
				confirmation = Catalog.getString("msgConfirmDelFormKey");
			}
			
			NMsgBox msgBox = new NMsgBox( propertyBook.getComponent(),
										   Catalog.getString("deleteFormsCaptionKey"),
										   confirmation,
										   2 );
			msgBox.setVisible( true );
			// Focus is restored right after the modal box closes, whichever button was pressed.
			fixFocus();						
			if( msgBox.getPressedButton() == 8) 
			{
				for ( int i = 0;i < nodes.length; i++ )
				{
					// bRefresh becomes true if at least one deletion reports success; if none
					// succeed, the list is left unchanged.
					if ( Helper.deleteForm(super.shell,obj,nodes[i].toString()) )
						bRefresh = true;
				}

				if(bRefresh)
				{
					refreshFormList();
					formList.getList().repaint();
					// If the reload leaves nothing selected, or several forms were deleted, the
					// last entry is selected; deleting 2 of 5 forms leaves 3 entries, so index 2
					// is selected.
					if(formList.getSelectedNode() == null)
					{
						formList.setSelectedIndex(formList.getNumNodes() - 1);
					}
					if(formList.getSelectedNode() != null && nodes.length > 1) 
					{
							formList.setSelectedIndex(formList.getNumNodes() - 1);
					}
				}				
			}
			msgBox = null;
			nodes = null;
		}
	}

	protected void layoutControls()
	{
		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(false,25));
		// The empty label takes the first slot, so the button group starts one gap below the top
		// of the panel.
		buttonPanel.add(new JLabel());
		
		JPanel buttonSubPanel = new JPanel(new NVerticalFlowLayout());
		
		newButton = new JButton();
		Loc.setText(newButton,Catalog.getString("newButtonKey"));
    buttonSubPanel.add(newButton);

		editButton = new JButton();
		Loc.setText(editButton,Catalog.getString("openButtonKey"));
    buttonSubPanel.add(editButton);

		deleteButton = new JButton();
		Loc.setText(deleteButton,Catalog.getString("deleteButtonKey"));
    buttonSubPanel.add(deleteButton);

		buttonPanel.add(buttonSubPanel);

  	NVerticalFlowLayout framePanelLayout = new NVerticalFlowLayout(false,10);
		framePanelLayout.setExternalPadLeft(5);
		framePanelLayout.setExternalPadBottom(15);
		JPanel framePanel = new JPanel(framePanelLayout);
		NWrapLabel wrapLabel = new NWrapLabel(Catalog.getString("formNoteKey"), false );
		wrapLabel.setWidthInChars( 40 );
		framePanel.add(wrapLabel,"Left");
		
		JPanel listPanel = new JPanel(new BorderLayout(10,10));

		formList = new com.novell.application.console.widgets.NList();
		formList.getList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	
		// Scrolling by one unit moves one line of text, using the height of the list's font.
		formList.getVerticalScrollBar().setUnitIncrement( this.getFontMetrics(formList.getList().getFont()).getHeight());
		
		JLabel formLabel = new JLabel();
		// The label is created with the list as its associated component.
		Loc.setText(formLabel,formList.getList(),Catalog.getString("formsListLabelKey"));
		listPanel.add(formLabel,"North");
		listPanel.add(formList,"Center");

		add(framePanel,"North");
		add(listPanel,"Center");
		add(buttonPanel,"East");
		
    deleteButton.setName("deleteButton");
    editButton.setName("editButton");
    newButton.setName("newButton");
		formList.setName("formList");
	}

	private void addAllListeners()
	{
		newButton.addActionListener(this);
		editButton.addActionListener(this);
		deleteButton.addActionListener(this);
		formList.getList().addFocusListener(this);
		formList.getList().addKeyListener(this);
		formList.getList().addListSelectionListener(this);
		// Listening on the model makes every node added or removed call enableControls again.
		formList.getList().getModel().addListDataListener(this);
	}
	
	private void removeAllListeners()
	{
		if ( newButton != null )
		{
		  newButton.removeActionListener(this);
		}
		if ( editButton != null )
		{
		  editButton.removeActionListener(this);
		}
		if ( deleteButton != null )
		{
		  deleteButton.removeActionListener(this);
		}
		if ( formList != null )
		{
		  formList.getList().removeFocusListener(this);
		  formList.getList().removeKeyListener(this);
		  formList.getList().removeListSelectionListener(this);
		  formList.getList().getModel().removeListDataListener(this);
		}
	}

	protected void checkRights()
	throws SPIException
	{
		// No rights are checked on this page.
	}
	
	public boolean saveData()
	{
		// Nothing is edited on this page, so saving always succeeds
		return true;
	}
	
	public String[] getHandledAttributeNames()
	{
		// Returns a one-element array whose only entry is null.
		String[] attr = new String[1];
		return attr;
	}
	
	protected void readData()
	{
		// The wait cursor is shown while the form names are fetched and the list is rebuilt, then
		// put back to the default.
		propertyBook.getComponent().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		refreshFormList();
		enableControls();
		propertyBook.getComponent().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
	
	private void refreshFormList()
	{
		// Existing entries are cleared first, so a reload does not duplicate names.
		if ( formList.getNumNodes() > 0 )
		{
			formList.removeAllNodes();
		}
		Object[] formNames = Helper.getFormNames(super.shell, super.nsObj.getObjectEntry()).toArray();
		formList.addNodes( formNames );
		// Rebuilds formPath from whatever is selected after the reload.
		setFormPath();
	}

	private void enableControls()
	{
		newButton.setEnabled ( true );
		
	  // No selection disables Open and Delete; one selection enables both; two or more enable
	  // Delete only, because Open edits a single form.
	  switch ( getSelectionCount() )
	  {
			case 0:
			{
		  		deleteButton.setEnabled( false );
					editButton.setEnabled( false );
					break;
			}
			case 1:
			{
					deleteButton.setEnabled( true );
					editButton.setEnabled( true );
					break;
			}
			default:
			{
					deleteButton.setEnabled( true );
					editButton.setEnabled( false );
					break;
			}
	  }
	}

	private int getSelectionCount()
	{
		// An empty list yields 0 without asking the list how many nodes are selected.
		int count = formList.getNumNodes();
		if ( count > 0 )
		{
		  count = formList.getNumSelectedNodes();
		}
		return count;
	}

	// This is the listener function for the Button Push event.
	public void actionPerformed( ActionEvent event )
	{
		Object eventSource = event.getSource();

		if ( eventSource == newButton )
		{
			doEditTasks(true);
		}
		else if ( eventSource == editButton )
		{
			doEditTasks(false);
		}
		else if ( eventSource == deleteButton )
		{
			doDeleteTasks();
		}
		// Focus goes back to the list after any button, so the Insert, Enter and Delete keys keep
		// working.
		formList.getList().requestFocus();
	}

	public void focusGained(java.awt.event.FocusEvent event)
	{
		if(formListNeedsRefresh)
		{
			refreshFormList();
			formListNeedsRefresh = false;
			fixFocus();
		}
	}

	public void focusLost(java.awt.event.FocusEvent event)
	{
	}

	public void keyReleased(java.awt.event.KeyEvent event)
	{
		// Keys are turned into doClick calls only on enabled buttons, so each key follows the same
		// enable rules as the mouse.
		if (event.getSource() == formList.getList())
		{
			int keyCode = event.getKeyCode();
			if(keyCode == KeyEvent.VK_INSERT)
			{
				if ( newButton.isEnabled() )
					newButton.doClick();
				return;
			}
			if(keyCode == KeyEvent.VK_ENTER)
			{
				if ( editButton.isEnabled() )
					editButton.doClick();
				return;
			}
			if(keyCode == KeyEvent.VK_DELETE)
			{
				if ( deleteButton.isEnabled() )
					deleteButton.doClick();
			}
		}
	}
	
	public void keyTyped(java.awt.event.KeyEvent event)
	{
	}
	
	public void keyPressed(java.awt.event.KeyEvent event)
	{
	}
	
	public void contentsChanged(ListDataEvent event)
	{
		enableControls();
	}
	
	public void intervalAdded(ListDataEvent event)
	{
		enableControls();
	}
	
	public void intervalRemoved(ListDataEvent event)
	{
		enableControls();
	}
	
	public void valueChanged( ListSelectionEvent event )
	{
		if (event.getSource() == formList.getList())
		{
			int count = getSelectionCount();
			
			// Buttons are re-evaluated only when the count changes, but formPath is rebuilt on
			// every event that leaves exactly one form selected.
			if ( count != oldSelectionCount )
			{
				enableControls();
				oldSelectionCount = count;
			}
			if(count == 1)
			{
				setFormPath();
			}			
		}
	}
}
