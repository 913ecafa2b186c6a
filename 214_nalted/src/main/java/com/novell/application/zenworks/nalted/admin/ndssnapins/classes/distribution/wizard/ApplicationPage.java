/*
 * Wizard page that lets the user build the list of application objects a distribution will carry,
 * and checks that list before the wizard moves on. On the first forward activation it builds the
 * list with Add and Delete buttons, which the Insert and Delete keys also trigger, and seeds the
 * list from the site object's earlier application list. Add opens a directory browser filtered to
 * application objects and appends their unrooted names, skipping any name already listed in any
 * letter case. nextPage reads the selection mask, source root context and source-path setting from
 * the wizard, checks each listed name and, for the source-path check, its linked applications,
 * then reports every failure in one message box. getApplicationList hands the current names back
 * to the wizard.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.SharedRes;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.common.BadSourceRootContextException;
import com.novell.application.zenworks.nalted.common.InvalidMappedDriveException;
import com.novell.application.zenworks.nalted.common.LinkedTreeInfo;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;

public class ApplicationPage
		extends NWizardPage
		implements ActionListener, ListSelectionListener, MouseListener
{
    /**
     * Only stores references. The list and buttons stay null until the first forward activation
     * builds them. previousApps is the site object's own application vector and is only read here;
     * it is null in create mode, where the wizard passes no site object.
     */
    public ApplicationPage( Shell shell,
	                        CreateDistributionWizard wizard,
			                NSObject distributionObj,
			                NALDistributionObject siteObj)
	{
		super( wizard);
		this.shell = shell;     
		
		this.wizard = wizard;
		this.siteObj = siteObj;
		this.nsObj = distributionObj;	
		previousApps = (siteObj == null)? null : siteObj.applicationList;
          
		isFirstTimeShow = true;
	}
	
   public void help()
   {
		shell.launchHelp("novellzfsted", "dadwizapplications", wizard);
   }

	/**
	 * Set up or update the controls
	 */
    public int onActivate(int direction)
    {
		// Controls are built only on activation with direction 0, and layoutControls returns early
		// after the first build, so coming back to this page keeps the user's list.
		if (direction == 0)
		{
			layoutControls();
		}
		
		return super.onActivate(direction);
    }   	


  /****************************************************************************
   *
   * Implementation specific code
   *
   ***************************************************************************/
	/**
	 * Function to layout the controls in the panel. 
	 */
	private void layoutControls()
	{
		// Building again would replace list and drop the names the user added, so the layout
		// happens only once.
		if (isFirstTimeShow == false)
			return;
		isFirstTimeShow = false;

		JLabel label;

		setLayout(new BorderLayout(0,5));

        // Whenever focus is inside this page, the Insert and Delete keys reach actionPerformed as
        // the ADD and DELETE commands, so they act like the buttons.
        registerKeyboardAction(this,
			"ADD",
			KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0),
			WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		registerKeyboardAction(this,
			"DELETE",
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
			WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			
		JPanel servicePanel = new JPanel(new BorderLayout(0,2));
		label = new JLabel();
		list = new NList();
		
		// Seeds from the saved list; addToList skips duplicates and selects the first entry added.
		if (previousApps != null)
		{
			int cnt = previousApps.size();
			for (int i = 0; i < cnt; i++)
				addToList(list, (String) previousApps.elementAt(i));

		}
		
		list.getList().addListSelectionListener(this);
		list.getList().addMouseListener(this);
		// Multiple selection lets deletePressed remove several rows at once.
		list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		Loc.setText(label, list, DistributionWizardRes.getString("NAL_APP_TABLE_TITLE"));
		servicePanel.add(label,"North");
		servicePanel.add(list,"Center");

		add(MiscellaneousUtil.getTitleLabel(DistributionWizardRes.getString("APP_TITLE")),"North");
		add(servicePanel,"Center");

		addButton = new JButton();
		Loc.setText(addButton, DistributionWizardRes.getString("ADD"));
		addButton.addActionListener(this);

		deleteButton = new JButton();
		Loc.setText(deleteButton, DistributionWizardRes.getString("DELETE"));
		deleteButton.addActionListener(this);

		JPanel firstRow = new JPanel(new BorderLayout(10,0));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel customizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		customizePanel.add(addButton);
		customizePanel.add(deleteButton);
	
		buttonPanel.add(customizePanel);
		firstRow.add(buttonPanel,"East");

		add(firstRow,"South");

		// Delete starts disabled unless the seeded list already has a selection.
		enableControls();

	}

    /**
     * Check if source path is on mapped drive
     *	
     *  @return localized error message
     */	
	private String isSourcePathMappedDrive(NDSNamespace ns, ObjectEntry servOE, String appDN )
	{		
		//check the application's own source path
		try
		{	
			// The listed application is checked first. A mapped-drive problem there returns its
			// message at once, without looking at linked applications. The method returns null
			// only when neither the application nor any linked one raises
			// InvalidMappedDriveException.
			isSourcePathMappedDrive2(ns, servOE, appDN);
		}
		catch ( InvalidMappedDriveException ex )
		{	
			return ex.getLocalizedMessage();		
		}	
					
		//the app might be a linked app or chain app, so check those too
		try
		{			 											
			ObjectEntry entry = ns.getObjectEntry(servOE, appDN);	
			ApplicationObject ao = new ApplicationObject(entry);					
			TedNalDistributionInfo distInfo = new TedNalDistributionInfo(nsObj.getObjectEntry());			
			LinkedTreeInfo info = null;			
		 	try
		 	{		 					 		
				// After a BadSourceRootContextException no linked tree is checked, and only the
				// application's own path counts.
				info = ao.BuildLinkedApplicationTreeInfo(distInfo);
			}
			catch( BadSourceRootContextException ex2)
			{
				info = null;
			}												
				
			if (info != null)
			{
				Vector dns = info.getAllLinkedAppDNs();	
				if (dns != null)		
				{
					// Checks each linked or chained application DN in turn; the first one that
					// throws ends the loop.
					for (int i = 0; i < dns.size(); i++)
					{
		  				isSourcePathMappedDrive2(ns, servOE, (String) dns.elementAt(i));				 			
					}
				}	
			}											
		}	
		catch (SPIException ex)
		{			
		}						
		catch ( InvalidMappedDriveException ex )
		{	
			// Records the listed application's DN on the exception, because the failing path
			// belongs to a linked application, before the localized message is read.
			ex.setParentAppDN( appDN );
			return ex.getLocalizedMessage();		
		}					
		
		return null;
	}
	
    /**
     * Check if source path is on mapped drive
     *	
     *  @return error flag
     */	
	private boolean isSourcePathMappedDrive2(NDSNamespace ns, ObjectEntry servOE, String appDN )
		throws InvalidMappedDriveException
	{
		boolean flag = false;
		
		// With no tree root entry the check is skipped and reports no problem.
		// isSourcePathMappedDrive relies on the exception, not on the returned flag.
		if (servOE == null)
			return false;
			
		// Directory and IO failures are swallowed and leave false. InvalidMappedDriveException is
		// not caught here and propagates to the caller.
		try
		{	
			ObjectEntry entry = ns.getObjectEntry(servOE, appDN);															
			flag = ApplicationObject.isSourcePathMappedDrive( entry );												
		}	
		catch (SPIException ex)
		{			
		}
		catch (NamespaceException ex)
		{				
		}		
		catch (IOException ex)
		{
		}						
		
		return flag;		
	}
	
	/**
	* get server name
	*
	*/
	private String getServerName(NDSNamespace ns, ObjectEntry rootOE, ObjectEntry entry)		
	{		
		// Without a tree root entry no lookup is possible, so the result is null.
		if (rootOE == null)
			return null;
			
		String name = null;
		
		try
		{
 		    // Follows two attributes: the entry's zentedParentDistributor names a distributor, and
 		    // that distributor's zentedServer names a server. The first name component of the
 		    // server is returned, or null on any directory failure.
 		    String dn = NamespaceUtils.getTypedNameValue(entry,"zentedParentDistributor");					
 		    dn = NamespaceUtils.getTypedNameValue(ns.getObjectEntry(rootOE, dn),"zentedServer");
			
			String[] objectDNs = ns.getNameComponents( ns.getObjectEntry( rootOE, dn ));					
			name = objectDNs[0];
		}
		catch (SPIException ex)
		{}
		catch (NamespaceException ex)
		{}	
								
		return name;
	}		
	
	public int nextPage()
	{
		// Validates the list before leaving the page. It returns -1 after showing an error and 0
		// when every check passes, and resets the wizard's wait cursor on each return path.
		startWaitCursor(wizard);
        
        // An empty list is refused before any other check.
        if(list.getNumNodes() <= 0)
        {
			NMsgBox msgBox = new NMsgBox(this, 
							SharedRes.getString("ERROR"),
							DistributionWizardRes.getString("ERROR_NO_APPS"),
							3);				
			msgBox.show();				
			msgBox = null;
			
			endWaitCursor(wizard);			
            return -1;             
        }
        
        int mask = wizard.getSelectionMask();
		String path = wizard.getSourceRootContext();		
		NListNode[] nodes = list.getNodes();
		int cnt = nodes.length;	
		
		boolean bHasRoot = false;			
		boolean[] bValidRoot = null;


		boolean[] bChecked =null;
		String[] fdn = null;
		
		NDSNamespace ns = null;
		String s = null;
		String msg = null;
		ObjectEntry servOE = null;				
		ObjectEntry entry = null;		

		// fdn holds one mapped-drive message per row, null for a clean row, and only when the
		// source path is not to be modified. Otherwise fdn stays null and that check is skipped.
		if (wizard.getNotModifySourcePath())
		{
			fdn = new String[cnt];
		}
			
		// The root-context check applies only when bit value 4 of the selection mask is set and a
		// source root context exists.
		if (	((mask & 4) == 4) && 
						(path != null) )
		{
			bValidRoot = new boolean[cnt];
			bHasRoot = true;
		}
		
		bChecked = new boolean[cnt];

		for(int i=0; i<cnt; i++)
		{
			String appDN = nodes[i].toString();
			
			if (bHasRoot)
			{
				// This is a plain, case-sensitive suffix match on the DN text: with path
				// "Apps.Org", "Word.Apps.Org" passes and "Word.Other.Org" fails.
				if (appDN.endsWith(path))
				{
					bValidRoot[i] = true;
				}
				else
				{
					bValidRoot[i] = false;
				}
			}
			
			bChecked[i] = true;	
					
			    if (wizard.getNotModifySourcePath())
			    {				
				    // entry, ns and servOE are looked up on the first row and reused for the rest.
				    // servOE is the tree root, found by the root entry's name. If that lookup
				    // fails it stays null, and the check of the listed application's own path then
				    // reports nothing.
				    if (entry==null)
				    {
				        entry = nsObj.getObjectEntry();
                    }
				    
				    if (ns==null)
				    {
				        ns = (NDSNamespace) entry.getObjectType().getNamespace();				
                    }				
				
				    if (servOE==null)
				    {
				        try
				        {
				            //get the tree root entry
				            servOE = ns.getObjectEntry(null, entry.getRoot().getName());							
                        }
				        catch (SPIException ex)
				        {				
                        }
                    }				
				    																					
				    fdn[i] = isSourcePathMappedDrive( ns, servOE, appDN ); 		
		    }						
		}
		
		StringBuffer rootErrs = null;
		StringBuffer srcErrs = null;
		StringBuffer sourcePathErr = null;
		
		// The second pass gathers the names or messages of failing rows into one newline-separated
		// block per kind of error, so the user sees every problem at once.
		for( int i=0; i<cnt; i++)
		{
			if (bValidRoot != null) 
			{
				if (bValidRoot[i] == false)
				{
					if (rootErrs == null)
					{
						rootErrs = new StringBuffer();
					}
				
					rootErrs.append(nodes[i].toString()).append("\n");
				}
			}

			if (bChecked != null)
			{
				if (bChecked[i] == false)
				{
					if (srcErrs == null)
					{
						srcErrs = new StringBuffer();
					}
				
					srcErrs.append(nodes[i].toString()).append("\n");
				}
			}
			
			if (fdn != null)
			{
				if (fdn[i] != null)  
				{
					if (sourcePathErr == null)
					{
						sourcePathErr = new StringBuffer();
					}
						sourcePathErr.append(fdn[i]).append("\n");								
				}
			}			
		}
		
		if (rootErrs != null || srcErrs != null || sourcePathErr != null)
		{		
			// Blocks are appended in a fixed order: root-context failures under a heading that
			// names the context, then the file list, then the mapped-drive messages, then the
			// closing cannot-distribute line.
			StringBuffer errs = new StringBuffer();

        	if (rootErrs != null)
        	{
				errs.append(DistributionWizardRes.getFormattedString("ERROR_BAD_APP", 
										path)).append("\n");
				errs.append(rootErrs).append("\n");
        	}

            if (srcErrs != null)
            {
				errs.append(DistributionWizardRes.getFormattedString("ERROR_BAD_APP_FILES",
										s)).append("\n");		
				errs.append(srcErrs).append("\n");			
            }
            
  			if(sourcePathErr != null)
			{
				errs.append(DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH_ERROR"));
				errs.append(sourcePathErr).append("\n");					
			}
            errs.append(DistributionWizardRes.getString("ERROR_CANNOT_DISTRIBUTE"));

        	msg = errs.toString();
        	
    		NMsgBox msgBox = new NMsgBox(this, 
        					SharedRes.getString("ERROR"),
        					msg,
        					3);				
    		msgBox.show();				
    		msgBox = null;

			errs = null;
			servOE = null;			
			ns = null;
			msg = null;			        	

            // The page stays open with the first row selected.
            list.setSelectedIndex(0);
			entry = null;
		
			endWaitCursor(wizard);	
				
        	return -1;
        }
        
		endWaitCursor(wizard);
		return 0;
	}
    

  /****************************************************************************
   *
   * Listener interface implementation.
   *
   ***************************************************************************/
	/**
	 * handle the button click events
	 */
	public void actionPerformed(ActionEvent e)
	{
		
		Object source = e.getSource();
		
		// Both the buttons and the Insert/Delete key bindings end up here. Button states are
		// refreshed after either action.
		if(source == addButton || e.getActionCommand().equals("ADD"))
		{
			addPressed();
		}
		else if( source == deleteButton || e.getActionCommand().equals("DELETE") ) {
			deletePressed();
		}
		
		enableControls();		
	}
	
    private void addPressed()
    {
		ObjectEntry entry = null;

    	ObjectEntry object = nsObj.getObjectEntry();
    	entry = object;

		String rootName = "FTPRoot";
        int mask = wizard.getSelectionMask();
		String path = wizard.getSourceRootContext();			
		boolean hasValidRoot = false;	
		 			
		if (	((mask & 4) == 4) && 
						(path != null) ) 
		{		
			hasValidRoot = true;
		}	
		
		// When the root-context check is on, browsing starts at the source root context, resolved
		// below the tree root that is re-read from the namespace by name. Any failure prints the
		// stack trace and falls back to the distribution object.
		if (hasValidRoot)
		{
		    try
			{
				NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();			
			
 				ObjectEntry temp = object.getRoot();
 				String tempdn = temp.getName();				
				temp = ns.getObjectEntry(null, tempdn);		
				
				entry = NamespaceUtils.getObjectEntry(temp, path);
			}
			catch(Exception ex)
			{	
				ex.printStackTrace();
				entry = nsObj.getObjectEntry();
			}
		}
		else
		{
			// Otherwise browsing starts at the distribution object, or at its parent when the
			// object is not a container itself.
			entry = object;
			if (!entry.getObjectType().isContainer())
				entry = entry.getParent();
		}

		// Only App:Application objects are offered, several can be chosen at a time, and the root
		// cannot be picked.
		String[] types = new String[1];
		types[0] = "App:Application";
		ObjectEntrySelector dialog = new ObjectEntrySelector(shell.getShellFrame(), entry);
		dialog.setFilter("",types);
		dialog.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		dialog.setDialogMode(2);
		dialog.setCollectionMode(2);
		dialog.setRootSelectable( false );
							
		dialog.show();

		ObjectEntry[] selections = dialog.getSelectedObjectEntries();
		// Null or an empty array leaves the list unchanged.
		if(selections != null )
		{
			int addedCount = 0;
		
			// Watch for cancel.
			if (selections.length == 0)
				return;
													
			for(int i=0; i<selections.length; i++)
			{
 				NDSNamespace ns = (NDSNamespace)object.getObjectType().getNamespace();			
				// Names are stored unrooted. A name already in the list, in any letter case, is
				// skipped.
				String unrootedName = ns.getUnrootedName(selections[i]);
				ImageIcon icon = uicommon.getImageIcon("App_Application.gif");
				
				if(!containsInNList(list, unrootedName))
				{
					addedCount++;
					list.addNode(new NListNode(unrootedName,icon));			
				}
			}
			
			// Focus returns to Add only when something new was added.
			if(addedCount > 0 )
			{
				addButton.grabFocus();
			}
		}
		
    }
    
    private void deletePressed()
    {
		int[] selectedRows = list.getList().getSelectedIndices();
		int firstRow = 0;

		if( selectedRows.length > 0 ) {
			// For a contiguous selection this is its first index: rows 2 and 3 give 3 - 1 = 2. The
			// row that slides into that place is selected afterwards.
			firstRow = selectedRows[selectedRows.length - 1] - (selectedRows.length - 1);
		}

		// Nothing is deleted from an empty list, or when the lead selection lies past the end.
		if( (list.getNumNodes() <= 0) || (list.getNumNodes() <= list.getSelectedIndex()) ) {
			return;
	        }

		NListNode[] selNodes = list.getSelectedNodes();

		for( int i = 0; i < selNodes.length; i++ )
			list.removeNode(selNodes[i]);

		list.repaint();

		// set selection
		enableControls();

		// If the removed rows were at the end, step back one: 4 rows with rows 2 and 3 removed
		// leave 2 rows, so row 1 is selected. An emptied list gives -1.
		if( firstRow == list.getNumNodes() )
			firstRow--;

		list.setSelectedIndex( firstRow );
    }
    
	/**
	 * Compares each node's label text ignoring case, so every node must be a JLabel. An empty
	 * table gives false.
	 */
	static public boolean containsInNList(NList table, String value)
	{
		NListNode[] nodes = table.getNodes();
		boolean contain = false;
		
		for(int i = 0; i < nodes.length; i++)
		{
			String s = ((JLabel)nodes[i]).getText();
			if( s.equalsIgnoreCase(value) )
			{
				contain = true;
				break;
			}
		}
		return contain;
	}
    
	/**
	 * handle the TreeSelectionEvent 
	 */
	public void valueChanged( TreeSelectionEvent e )
	{
		enableControls();
	}
	
	/**
	 * manage the button enabled/disabled status
	 */

	private void enableControls()
	{
		// Add is always enabled; Delete needs a non-empty list with a selection. layoutControls
		// must already have created the list and both buttons.
		addButton.setEnabled( true );
			
		if( (list.getNumNodes() <= 0 ) || (list.getSelectedIndex() == -1))
		{
			deleteButton.setEnabled(false);
		}
		else
		{
			deleteButton.setEnabled(true);
		}		
	}

	/**
	 * Watch for selection events.
	 */
	public void valueChanged(ListSelectionEvent e)
	{		
		enableControls();
	}
	
    /**
     *  MouseListener Interface implemetation for the list
     */

    /**
    * To process the event for double click
    */
    public void mouseClicked( MouseEvent me )
    {
        if( me.getClickCount() == 2 )
        {		
        }
    }

    /**
     * Mouse Listener unused functions
     */
    public void mousePressed( MouseEvent me ) {}

    public void mouseReleased( MouseEvent me ) {}

    public void mouseEntered( MouseEvent me ) {}    

    public void mouseExited( MouseEvent me ) {}
	
	private boolean isContainer(String type)
	{
		boolean ret = false;
		
		// True only for the exact class names Organization, Organizational Unit and Country; a
		// null type throws NullPointerException.
		if( 	type.equals("Organization")	||
				type.equals("Organizational Unit")	||
				type.equals("Country"))
		{
			ret = true;	
		}
		
		return ret;	
	}	
	
	private void addToList(NList table, String value)
	{
		// Duplicates are detected through MiscellaneousUtil. The first node added to an empty list
		// is selected, and focus moves to the list.
		if(MiscellaneousUtil.ContainsInNList(table, value) == false)
		{
			ImageIcon icon = uicommon.getImageIcon("App_Application.gif");
			table.addNode( value, icon );
			
			if(table.getNumNodes() == 1)
			{
				table.getList().setSelectedIndex(0); //first item is selected
			}	
				
			((JComponent)(table.getList())).requestFocus();
		}
	}	
	
	public Vector getApplicationList()
	{
		// Copies the displayed names, in list order, into a new Vector. The wizard reads it
		// through getNALDistributionObject and getApplications, and the list must already be
		// built.
		Vector ret = new Vector();
		
		NListNode[] nodes = list.getNodes();
		for(int i = 0; i < nodes.length; i++)
			ret.addElement(nodes[i].toString());	

		return ret;	
	}

	private void startWaitCursor(Component c)
	{
		c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
    private void endWaitCursor(Component c)
	{
		c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}    
 		                
	/**
	 * Created in layoutControls; holds the application names shown to the user.
	 */
	private NList list;
	/**
	 * True until the controls have been built once.
	 */
	private boolean isFirstTimeShow;
	
	private Shell shell;
	private Frame parentFrame;
	private CreateDistributionWizard wizard;
	
	//Control
	private JButton addButton;
	private JButton deleteButton;
	
	/**
	 * The site object's earlier application list, used only to seed list.
	 */
	private Vector previousApps;
	private NSObject nsObj;
	private NALDistributionObject siteObj;
}
