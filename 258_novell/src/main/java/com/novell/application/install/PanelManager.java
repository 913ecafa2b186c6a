package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;

/**
 *  Manage a property panel installation
 */

public class PanelManager
{
	PropertyPanelManager ppm;

	/**
	 * Each NodePanelData groups the panels for one id, state and register count. Lookups scan in
	 * insertion order, and the first match wins.
	 */
	Vector nodes;

	/**
	 * When false, addPanel only records panels and does not pass them to ppm.
	 */
	boolean ppmAddMode = true;

	/**
	* Construct a panelmanager
	*/
	public PanelManager( )
	{
		nodes = new Vector( 20, 5 );
	}

	/**
	 * Records the panel first. Then, in add mode, it hands the panel to ppm, which must already be
	 * set through setPPM or a NullPointerException follows. A null parentID adds the panel at top
	 * level.
	 */
	public void addPanel( 	String panelNodeID,
												int state,
												int register,
	                      String parentID,
	                      PropertyPanel p )
	{
		addPanelData( panelNodeID, parentID, state, register, p );

		if( ppmAddMode == true )
		{
			if( parentID == null )
			{
				ppm.addPanel( panelNodeID, p );
			}
			else
			{
				ppm.addPanel( panelNodeID, parentID, p );
			}
		}

		return;
	}

	public void addPanel(String panelNodeID, PropertyPanel p)
	{
		addPanel(panelNodeID, null, p);
	}

	/**
	 * Add a panel to the main hallway node.
	 */
	public void addPanel( String panelNodeID, String parentID, PropertyPanel p)
	{
		// The "pre" prefix is dropped, so "preLicense" and "License" share one group. The stripped
		// id is also the one given to ppm.
		String pnID = panelNodeID;

		// Remove "pre" prefix
		if( pnID.startsWith( "pre" ) )
		{
			pnID = pnID.substring(3);
		}

		addPanel( 	pnID,
					Driver.getInstance().getMainHallwayState(),
					Driver.getInstance().getMainHallwayRegisterCount(),
					parentID,
					p );
	}

	public void addPanelData(  String panelNodeID,
								String wizardNodeID,
								int state,
								int register,
								PropertyPanel p )
	{
		// Passing true creates and stores a new group when none matches, so npd is never null
		// here.
		NodePanelData npd =
			findNodePanelData( panelNodeID, state, register, true );

		npd.addPanel( wizardNodeID, p );
	}

	public void bringToTop(String panelID)
	{
		ppm.bringToTop(panelID);
	}

	public NodePanelData findNodePanelData( 	String id,
												int state,
												int register,
												boolean create )
	{
		for( int i = 0; i < nodes.size( ); i ++ )
		{
			NodePanelData npd = (NodePanelData) nodes.elementAt( i );

			if( npd.equals( state, id, register ) == true )
			{
				return npd;
			}
		}

		if( create == true )
		{
			NodePanelData npd = new NodePanelData( id, state, register );

			nodes.addElement( npd );

			return npd;
		}

		return null;
	}

	public JFrame getCurrentFrame()
	{
		// The property panel manager may not be set yet
		if (ppm == null)
		{
			return null;
		}

		return ppm.getCurrentFrame();
	}

	public PropertyPanel getCurrentPanel()
	{
		return ppm.getCurrentPanel();
	}

	public Dimension getFrameDimension( )
	{
		return ppm.getFrameDimension( );
	}

	public Insets getInsets( )
	{
		return ppm.getInsets( );
	}

	public int getNumRegisteredPanels()
	{
		return ppm.getNumRegisteredPanels();
	}

	/**
	* Retrieve the PPM
	*/

	public PropertyPanelManager getPPM( )
	{
		return ppm;
	}

	/**
	* Find a panel by nodeName and return it.
	*/

	private PropertyPanel getPanel( NodePanelData data, String nodeName)
	{
		// Matches the panel identifier, not its title. Returns null when no panel in the group has
		// that identifier.
		for ( int i = 0; i < data.size(); i++)
		{
			PropertyPanel panel = data.getPanel( i );
			if ( nodeName.equals( panel.getIdentifier( ) ))
			{
				return panel;
			}
		}
		return null;
	}
	public int getPanelCount(String id)
	{
		return getPanelCount(id, -1, 0);
	}
	public int getPanelCount(String id, int state, int register)
	{
		// Returns -1 when no group matches. Otherwise it counts only the panels displayable in the
		// current section. count is reset for each matching group, so with state -1 the result
		// reflects the last group with that id.
		int count = -1;

		for ( int i = 0; i < nodes.size(); i++)
		{
			NodePanelData data = (NodePanelData)nodes.elementAt(i);
			if ( data.equals(state, id, register))
			{
				count = 0;

				for (int x = 0; x < data.size(); x++)
				{
					PropertyPanel panel = data.getPanel(x);
					if (panel.isDisplayable( ToolKit.getDefaultToolKit( )
														.getCurrentSection( )))
					{
						count++;
					}
				}
			}
		}
		return count;
	}
	public String getPanelTitle(String id, int panelIndex)
	{
		// State -1 matches on id alone, ignoring state and register.
		return getPanelTitle(id, -1, 0, panelIndex);
	}
	public String getPanelTitle(String id, int state, int register, int panelIndex)
	{
		// panelIndex counts displayable panels only, so hidden panels are skipped when indexing.
		// An index past the end gives an empty string.
		int count = 0;

		for( int i = 0; i < nodes.size(); i++ )
		{
			NodePanelData data = (NodePanelData) nodes.elementAt( i );

			if( data.equals( state, id, register ) == true )
			{
				for( int x = 0; x < data.size( ); x++ )
				{
					PropertyPanel panel = data.getPanel( x );

					if( panel.isDisplayable( ToolKit.getDefaultToolKit( )
															.getCurrentSection( ) ) == true )
					{
						if( count == panelIndex )
						{
							return panel.getTitle();
						}
						count ++;
					}
				}
			}
		}

		return "";
	}

	public void initialize()
	{
		ppm.initialize();
	}

	/**
	 * Return the enabled state of the Advanced button
	 */

	public boolean isAdvancedEnabled( )
	{
		return ppm.isAdvancedEnabled( );
	}

	/**
	 * Return the enabled state of the Back button
	 */

	public boolean isBackEnabled( )
	{
		return ppm.isBackEnabled( );
	}

	/**
	 * Returns the enabled state of the Help button
	 */
	public boolean isHelpEnabled( )
	{
		return ppm.isHelpEnabled( );
	}

	/**
	 * Get the Wizard mode
	 */

	public boolean isInWizardMode( )
	{
		return ppm.isInWizardMode( );
	}

	/**
	 * Return the enabled state of the Next button
	 */

	public boolean isNextEnabled( )
	{
		return ppm.isNextEnabled( );
	}
	/**
	 * Return the status of the Ok button enabled  state
	 */

	public boolean isOkEnabled( )
	{
		return ppm.isOkEnabled( );
	}

	public void registerCustomPanels(	String id, PropertyPanelManager ppm	)
	{
		// Uses the ppm passed in, not the stored one. It adds every panel of every group with this
		// id at top level, ignoring state, register and parent ids.
		ppm.initialize();

		for( int i = 0; i < nodes.size(); i ++ )
		{
			NodePanelData data = (NodePanelData) nodes.elementAt( i );

			if( id.equals( data.getId( ) ) )
			{
				for( int x = 0; x < data.size(); x++ )
				{
					PropertyPanel panel = data.getPanel( x );
					ppm.addPanel( id, panel );
				}
			}
		}
	}

	public void registerPanels( String theID, int state, int register,
															boolean retainPanelGroups	)
	{
		ppm.initialize();

		for( int i = 0; i < nodes.size(); i ++ )
		{
			NodePanelData data = (NodePanelData) nodes.elementAt( i );

			if( data.equals( state, theID, register ) == true )
			{
				for( int x = 0; x < data.size(); x ++ )
				{
					PropertyPanel panel = data.getPanel( x );
					String parentID = data.getParentID( x );

					// With retainPanelGroups, panels already displayed are left alone. A child
					// whose parent id is not in this group goes in at top level. One whose parent
					// is in the group but not displayed is not added in this pass.
					if( retainPanelGroups == true )
					{
						if( panel.isDisplayed() == false )
						{
							// If we have a parent node, check to see that its panel has been registered
							// If it hasn't then add the child panel first, because it currently has
							// no parent.
							if( parentID != null )
							{
								PropertyPanel parentPanel = getPanel( data, parentID );
								if( parentPanel == null )
								{
									ppm.addPanel( theID, panel );
								}
								else if( parentPanel.isDisplayed() == true )
								{
									ppm.addPanel( theID, parentID, panel );
								}
							}
							else
							{
								ppm.addPanel( theID, panel );
							}
						}
					}
					else
					{
						if( parentID != null )
						{
							ppm.addPanel( theID, parentID, panel );
						}
						else
						{
							ppm.addPanel( theID, panel );
						}
					}
				}

				// We found what we were looking for so we can return,
				// since there was only one
				return;
			}
		}
	}

	public void registerPanels( String theID,
															int state,
															boolean retainPanelGroups	)
	{
		registerPanels(theID, state, 0, retainPanelGroups);
	}
	public void removePanels( String theID, int state )
	{
		removePanels(theID, state, 0);
	}
	public void removePanels( String theID, int state, int register )
	{
		for( int i = 0; i < nodes.size( ) ; i ++ )
		{
			NodePanelData data = (NodePanelData) nodes.elementAt( i );

			if( data.equals( state, theID, register ) == true )
			{
				for( int x = 0; x < data.size( ); x++ )
				{
					PropertyPanel panel = data.getPanel( x );

					panel.setDisplayed( false );
				}

				// Every panel in the group is marked not displayed before the group is dropped.
				// Only the first matching group is removed.
				nodes.removeElementAt( i );
				return;
			}
		}

		return;
	}

	/**
	 * Set the enabled state of the Advanced button
	 */

	public void setAdvancedEnabled(boolean flag)
	{
		ppm.setAdvancedEnabled( flag );
	}

	/**
	 * Set the label of the Advanced button
	 */

	public void setAdvancedLabel( String label )
	{
		ppm.setAdvancedLabel( label );
	}

	/**
	 * Set the visibility of the Advanced button
	 */

	public void setAdvancedVisible(boolean visible)
	{
		ppm.setAdvancedVisible( visible );
	}

	/**
	 * Set the enabled state of the Back button
	 */

	public void setBackEnabled( boolean enabled )
	{
		ppm.setBackEnabled( enabled );
	}

	/**
	 * Set the visibility of the Back button
	 */

	public void setBackVisible( boolean visible )
	{
		ppm.setBackVisible( visible );
	}

	/**
	 * Set the visibility of the Cancel button
	 */

	public void setCancelVisible( boolean visible )
	{
		ppm.setCancelVisible( visible );
	}

	/**
	 * Set the focus on the next button
	 */

	public void setFocusOnNext( )
	{
		ppm.setFocusOnNext( );
	}

	/**
	 * Set the enabled state of the Help button
	 */

	public void setHelpEnabled(boolean enabled)
	{
		ppm.setHelpEnabled( enabled );
	}

	/**
	 * Turn on or off the Next button
	 */

	public void setNextEnabled( boolean flag )
	{
		ppm.setNextEnabled( flag );
	}

	/**
	 * Set the label of the Next button
	 */

	public void setNextLabel( String label )
	{
		ppm.setNextLabel( label );
	}

	/**
	 * Turn on or off the Ok button
	 */

	public void setOkEnabled( boolean flag )
	{
		ppm.setOkEnabled(flag);
	}

	/**
	 * Set the PPM
	 */

	public void setPPM( PropertyPanelManager ppm )
	{
		this.ppm = ppm;
	}

	/**
	 * Set whether or not the panel manager adds panels
	 */

	public void setPPMAddMode( boolean flag )
	{
		ppmAddMode = flag;
	}

	/**
	 * Set the title of the Property Panel Manager frame
	 */

	public void setTitle(String title)
	{
		ppm.setTitle( title );
	}


	/**
	 * Holds panels and their parent ids in two parallel vectors, where index x in one matches
	 * index x in the other. Both must therefore only grow through addPanel.
	 */
	public class NodePanelData
	{
		Vector panels;
		Vector parentID;
		int state;
		int counter;
		String nodeID;

		public NodePanelData( String id, int state, int counter )
		{
			nodeID = id;
			this.state = state;
			this.counter = counter;
			panels = new Vector( 3, 2 );
			parentID = new Vector( 3, 2 );
		}

		public void addPanel( String parentID, PropertyPanel p )
		{
			panels.addElement( p );
			this.parentID.addElement( parentID );
		}

		/**
		 * An overload, not Object.equals. A state of -1 matches on id alone; otherwise state, id
		 * and counter must all match.
		 */
		public boolean equals( int theState, String theID, int register )
		{
			if( theState == -1 )
			{
				if( nodeID.equals( theID ) == true )
				{
					return true;
				}
			}
			else
			{
				if( state == theState )
				{
					if( nodeID.equals( theID ) == true )
					{
						if( counter == register)
						{
							return true;
						}
					}
				}
			}
			return false;
		}

		public String getId( )
		{
			return nodeID;
		}

		public PropertyPanel getPanel( int x )
		{
			return (PropertyPanel) panels.elementAt( x );
		}

		public String getParentID( int x )
		{
			return (String) parentID.elementAt( x );
		}

		public int getState()
		{
			return state;
		}

		public int size( )
		{
			return panels.size( );
		}
	}
}
