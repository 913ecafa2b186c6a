/*
 * Final wizard page that shows the site distribution object being created or modified, then writes
 * it to the directory. On the first forward activation, layoutControls builds a read-only text of
 * the object's toString, a row of icons for the default association flags and one row per
 * association. Later forward activations call updateSummary, which fetches the object from the
 * wizard again and rebuilds both. finish creates or modifies the object through
 * SiteDistributionObject, depending on whether the constructor received an existing object.
 * Releasing Enter anywhere in the wizard clicks Finish when it is enabled.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class SummaryPage extends NWizardPage implements KeyListener
{
	/** Error code passed to AdminError */
	private static final int			COMPONENT_CREATION_EXCEPTION = 1;

	/** Error code passed to AdminError */
	private static final int			NAMESPACE_EXCEPTION = 2;

	/**
	 * Flag to indicate if this is the first time this page is shown
	 */
	private boolean isFirstTimeShow = true;
	
	/**
	 * The reference to the shell object
	 */
	private Shell shell;

	/**
	 * For getting the tree name
	 */
	private NSObject nsObj;
	
	/**
	 * Indicating whether it is for "Create" or "Modify"
	 */
	private boolean isModify = false;
	
	/**
	 * UI components
	 */
	private NTextArea des;
	private JPanel associationIconPanel;
	
	/**
	 * Object last fetched from the wizard; it stays null until the page is first laid out, so
	 * finish fetches it itself in that case.
	 */
	private SiteDistributionObject newSiteObj = null;
	
	public SummaryPage( Shell shell, NWizard wizard, NSObject nsObj, SiteDistributionObject sdoObj )
	{
		super( wizard );
		this.shell = shell;
		this.nsObj = nsObj;
		
		// The mode is fixed here: an existing object means finish modifies, otherwise it creates.
		// The object itself is not kept, because the summary always reads the wizard's current
		// copy.
		isModify = (sdoObj != null);
	}
	
	public void help()
	{
		shell.launchHelp( "novellzfssdo", "sdowizsummary", super.wizard );
	}
	
	/**
	 * Layout the controls of this page
	 */
	private void layoutControls()
	{
		// Must come before the text area and the association rows are built, as both read from
		// this object.
		newSiteObj = ((CreateSiteDistributionObjectWizard)super.wizard).getSiteDistributionObject();

		des = new NTextArea();
		des.setText( newSiteObj.toString() );
		des.setBackground( this.getBackground() );
		des.setEditable( false );
		des.setLineWrap( true );
		des.setWrapStyleWord( true );
		JLabel lb = new JLabel();
		// Borrows a default label's font so the read-only text looks like a label rather than an
		// editor.
		des.setFont( lb.getFont() );

		JPanel descriptionPanel = new JPanel( new BorderLayout(0, 10) );
		descriptionPanel.add( MiscellaneousUtil.getTitleLabel( SiteDistributionRes.getString("SUMMARY_TITLE") ), BorderLayout.NORTH );
		descriptionPanel.add( des, BorderLayout.CENTER );
		
		// Associations
		this.associationIconPanel = new JPanel();
		addEntriesToPanel();

		descriptionPanel.add( associationIconPanel, BorderLayout.SOUTH );

		JPanel containerPanel = new JPanel(new BorderLayout());
		containerPanel.add( descriptionPanel, BorderLayout.NORTH );
		// The Swing constants 20 and 30 ask for vertical and horizontal scroll bars only as
		// needed. The content sits in the NORTH of containerPanel, so it keeps its preferred
		// height instead of stretching.
		JScrollPane scrollpane = new JScrollPane( containerPanel, 20, 30 );
		scrollpane.setBorder( new EmptyBorder(0,0,0,0) );

		this.setLayout(new BorderLayout());
		// This method runs only on the first show, so the key listener registered next is added to
		// the wizard a single time.
		this.add(scrollpane, BorderLayout.CENTER);
		
		// Finish button should be the default button
		((Component)super.wizard).addKeyListener( this );
	}

	private void addEntriesToPanel()
	{
		// Cleared first because updateSummary calls this again; without removeAll every row would
		// be appended a second time.
		this.associationIconPanel.removeAll();
		// Zero rows with one column lets the grid grow one row per added component: the defaults
		// row, the heading, then one row per association.
		this.associationIconPanel.setLayout( new GridLayout(0, 1, 0, 0));

		this.associationIconPanel.add( getDefaultAssociationFlagsPanel(
			this.newSiteObj.defaultAssociationFlags ) );

		JLabel label = new JLabel(SiteDistributionRes.getString("ASSOCIATIONS"));
		this.associationIconPanel.add( label );
				
		// Loaded here only to size the blank placeholders, so every row has seven equally wide
		// slots and the names line up whatever flags are set.
		ImageIcon icon = uicommon.getImageIcon( "force.gif" );
		JLabel jl;
		JPanel jp;

		Vector associations = newSiteObj.associations;
		int count = associations.size();
		for( int i=0; i<count; i++)
		{
			AssociationsNode an = (AssociationsNode) associations.elementAt(i);

			String objectName = an.getName();
			String objectType = an.getObjType();
			
			// Only these three container types get a suffix showing whether the association
			// targets workstations or users. A container whose type is neither ID_WS nor ID_USER
			// keeps its bare name, as does every other object type.
			if ( objectType.equalsIgnoreCase( "Organization" ) ||
				 objectType.equalsIgnoreCase( "Organizational Unit" ) ||
				 objectType.equalsIgnoreCase( "Country" ) )
			{
				int type = an.getContainerType();
				if ( type == AssociationsNode.ID_WS )
				{
					objectName += SiteDistributionRes.getString("WS");
				}
				else
				if ( type == AssociationsNode.ID_USER )
				{
					objectName += SiteDistributionRes.getString("USER");
				}
			}			

			// <IconsLabel><Blank><ObjectName>
			jp = new JPanel( new FlowLayout(FlowLayout.LEFT, 5, 0) );
			// Slots follow a fixed order: force run, launcher, start menu, desktop, system tray,
			// start bar, force cache. An unset flag adds an empty label the size of the force icon
			// instead of nothing.
			if ( an.isForceRun() )
			{
				jl = new JLabel( uicommon.getImageIcon( "force.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}

			if ( an.isAppLauncher() )
			{
				jl = new JLabel( uicommon.getImageIcon( "standard.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}

			if ( an.isStartMenu() )
			{
				jl = new JLabel( uicommon.getImageIcon( "start.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}
			
			if ( an.isDesktop() )
			{
				jl = new JLabel( uicommon.getImageIcon( "desktop.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}
			
			if ( an.isSystemTray() )
			{
				jl = new JLabel( uicommon.getImageIcon( "tray.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}
					
			if ( an.isStartBar() )
			{
				jl = new JLabel( uicommon.getImageIcon( "sstartbar.gif" ) );
				jp.add( jl );
			}
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}
			
			if ( an.isForceCache() )
			{
				jl = new JLabel( uicommon.getImageIcon( "forcecache.gif" ) );
				jp.add( jl );
			}			
			else
			{
				jl = new JLabel();			
				jl.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
				jp.add(jl);
			}
			// Spacer label separating the icon slots from the object name.
			jp.add( new JLabel( "   " ) );
			jp.add( new JLabel( objectName ) );
			this.associationIconPanel.add( jp );
		}
	}
	
	/**
	 * Builds the defaults row from the bit mask, adding one icon per set bit with no placeholders,
	 * so the icons pack to the left. The bits are checked in the order 2, 1, 4, 8, 0x20, 0x80,
	 * 0x100; for example, 0x23 shows the force run, launcher and tray icons in that order.
	 */
	private JPanel getDefaultAssociationFlagsPanel( int defaultAssociationFlags )
	{
		JPanel panel = new JPanel(new BorderLayout());
		JLabel jl = new JLabel(SiteDistributionRes.getString("DEFAULT_FOR_SUBSEQUENT_ASSOCIATION"));
		panel.add( jl, BorderLayout.WEST );

		JPanel iconPanel = new JPanel( new FlowLayout(FlowLayout.LEFT, 5, 0) );

		// Force run
		if ( (defaultAssociationFlags & 2) == 2 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "force.gif" ) ) );
		}

		// Application launcher
		if ( (defaultAssociationFlags & 1) == 1 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "standard.gif" ) ) );
		}

		// Start menu
		if ( (defaultAssociationFlags & 4) == 4 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "start.gif" ) ) );
		}
					
		// Desktop
		if ( (defaultAssociationFlags & 0x20 >> 2) == 8 )
		{
			// The shift binds tighter than &, so the test above is flags & 8, and bit 8 must be
			// set for this icon.
			iconPanel.add( new JLabel( uicommon.getImageIcon( "desktop.gif" ) ) );
		}
		
		// System tray
		if ( (defaultAssociationFlags & 0x20) == 0x20 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "tray.gif" ) ) );
		}
		
		// Start bar
		if ( (defaultAssociationFlags & 0x80) == 0x80 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "sstartbar.gif" ) ) );
		}

		// Force cache
		if ( (defaultAssociationFlags & 0x100) == 0x100 )
		{
			iconPanel.add( new JLabel( uicommon.getImageIcon( "forcecache.gif" ) ) );			
		}

		panel.add( iconPanel, BorderLayout.CENTER );
		
		return panel;
	}	

	/**
	 * Initializes this page
	 */
	public int onActivate( int direction )	
	{	
		// Only direction 0 does any work here; other directions go straight to the superclass. The
		// first pass builds the layout and makes Finish the default button, and later passes
		// refresh the content in place.
		if ( direction == 0 )
		{
			if ( this.isFirstTimeShow )
			{
				this.layoutControls();
				this.isFirstTimeShow = false;
				
				((CreateSiteDistributionObjectWizard)super.wizard).setDefaultButtonBeFinish();	
			}
			else
			{
				updateSummary();
			}
		}
		
		return super.onActivate( direction );		
	}		
	
	/**
	 * Requires layoutControls to have run, because it writes to the text area created there. It
	 * fetches the object again so that edits made on earlier pages appear.
	 */
	public void updateSummary()
	{
		newSiteObj = ((CreateSiteDistributionObjectWizard)super.wizard).getSiteDistributionObject();		
		
		des.setText( newSiteObj.toString() );	

		addEntriesToPanel();
	}
	
	public boolean finish()
	{
		// The tree name comes from the root of the entry of the object the wizard was opened on.
		NDSNamespace namespace = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
		String treeName = nsObj.getObjectEntry().getRoot().getName();
	
		if ( newSiteObj == null )
		{
			newSiteObj = ((CreateSiteDistributionObjectWizard)super.wizard).getSiteDistributionObject();
		}
		
		// In both branches, an SPIException or a veto is reported in a dialog and returns false.
		// Component-creation and namespace failures leave as AdminError with codes 1 and 2.
		if ( isModify == false )
		{			
			try
			{
				SiteDistributionObject.createSiteDistributionObjectInDS( namespace, treeName, newSiteObj );
				return true;
			}
			catch(SPIException e)
			{
				NSPIExceptionMsgBox ne = new NSPIExceptionMsgBox(shell, e);
				ne.setVisible(true);
				return false;
			}
			catch(SnapinVetoException e)
			{
				// Only the title and text keys differ from the modify branch's veto dialog.
				NMsgBox msgBox = new NMsgBox( ((CreateSiteDistributionObjectWizard)super.wizard).getParentFrame(),
											  SiteDistributionRes.getString("CREATE_SITE_DISTRIBUTION_ERROR"), 
											  SiteDistributionRes.getString("CREATE_NSOBJ_VETOED"),
											  2 );
				msgBox.setVisible(true);
				return false;
			}
			catch(ComponentCreationException e)
			{
				throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass());
			}
			catch(NamespaceException e)
			{
				throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
			}
		}
		else
		{
			try
			{
				SiteDistributionObject.modifySiteDistributionObjectInDS( namespace, treeName, newSiteObj );
				return true;
			}
			catch(SPIException e)
			{
				NSPIExceptionMsgBox ne = new NSPIExceptionMsgBox(shell, e);
				ne.setVisible(true);
				return false;
			}
			catch(SnapinVetoException e)
			{
				NMsgBox msgBox = new NMsgBox( ((CreateSiteDistributionObjectWizard)super.wizard).getParentFrame(),
											  SiteDistributionRes.getString("MODIFY_SITE_DISTRIBUTION_ERROR"), 
											  SiteDistributionRes.getString("MODIFY_NSOBJ_VETOED"),
											  2 );
				msgBox.setVisible(true);
				return false;
			}
			catch(ComponentCreationException e)
			{
				throw new AdminError(COMPONENT_CREATION_EXCEPTION, this.getClass());
			}
			catch(NamespaceException e)
			{
				throw new AdminError(NAMESPACE_EXCEPTION, this.getClass());
			}
		}
	}		

	/**
	 * KeyListener interfaces
	 */	
	public void keyTyped( KeyEvent e )
	{
	}
	
	/**
	 * Enter does nothing while Finish is disabled; otherwise it clicks Finish and consumes the
	 * event.
	 */
	public void keyReleased( KeyEvent e )
	{
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			if ( ((CreateSiteDistributionObjectWizard)super.wizard).isFinishButtonEnabled() == false )
			{
				return;
			}
			
			((CreateSiteDistributionObjectWizard)super.wizard).finishButtonDoClick();
			e.consume();			
		}	
	}
	
	public void keyPressed( KeyEvent e )
	{
	}		
}
