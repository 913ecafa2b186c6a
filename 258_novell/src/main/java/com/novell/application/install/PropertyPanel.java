package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.BitSet;

import javax.swing.JPanel;

/**
 * Default implementation class for PropertyPanel.
 */
public class PropertyPanel extends JPanel implements KeyListener {
    /** 1 = Wizard install, 2 = Custom install */
    private BitSet displayFlags;
  
    /** Panel is for Wizard */
    public final static int WIZARD=1;

    /** Panel is for Customize */
    public final static int CUSTOMIZE=2;

    /** Displayed */
    private boolean displayed=false;

    /** ID for the tree node this is displayed by. */
    private String displayNodeID=null;

    /**
     * Never null after construction, since setHelpFile stores null as "".
     */
    private String helpFile;

    private String title;

    private String identifier;

    public Font font;

    /**
     * Used unless a subclass or setHtmlPage replaces it.
     */
    public String htmlPage = "Default.html";

    String panelImage=null;

   	/**
   	 * Set only by setPropertyPanelManager. bringToTop, keyPressed, panelOnTop and subclass
   	 * onTop/onBack/onNext use it without a null check, so it must be set before any of them runs.
   	 */
   	PropertyPanelManager ppm;

    /**
     * Blank title, help file and identifier; the help button is then disabled when the panel comes
     * to the top.
     */
    public PropertyPanel() {
    	this( "", "", "" );
    }

    /**
     * Constructor with title, help file and identifier.
     */
    public PropertyPanel( String title, String helpFile, String identifier ) {

    	// Construct the BitSet flags
    	displayFlags = new BitSet();

        // We always show on wizard panels
        setDisplayableInCustomize( false );
        // The BitSet starts empty, so clearing customize does nothing; the panel starts out
        // wizard-only.
        setDisplayableInWizard( true );

        setTitle( title );
        setHelpFile( helpFile );
        setIdentifier( identifier );
        // The Driver font is used until setPropertyPanelManager replaces it with the manager's
        // font.
        font = Driver.getInstance().getFont();
        setFont( font );
        // Not opaque, so the parent's background shows through.
        setOpaque( false );
    }

    /**
     * Brings this panel to the top.
     */
    public void bringToTop() {
        ppm.bringToTop( getIdentifier() );
    }

    /**
     * Does this property panel display for a tree node.
     * @param nodeID A tree node ID.
     * @return <code>true</code> If this PropertyPanel is displayed for this tree node.  <code>false</code> if this PropertyPanel is <b><i>not</i></b> displayed for this tree node.
     */
    public boolean displayedBy( String nodeID ) {
        
        // If this is the node being checked, return that it is displayed
        // by it.
        if ( nodeID.equals( displayNodeID ) ) {
            
            // nodeID must not be null. An unset displayNodeID gives false.
            return true;
        }
        
        return false;
    }



   /**
    * Gets the ID for the tree node this is displayed by
    */
   public String getDisplayNodeID( ) {
       return displayNodeID;
   }

   /**
    * Gets the help file.
    */
   public String getHelpFile() {
       return helpFile;
   }

    /**
     * Gets the html page name of the current panel.
     * @return The html page name of the specific panel.
     */
    public String getHtmlPage() {
    	return htmlPage;
    }

    /**
     * Get the string identifier for this tab panel.
     * @return String
     */
    public String getIdentifier(){
    	return identifier;
    }

    /**
     * Gets the JPanel insets.
     */
    public Insets getInsets() {
        // Always 5-pixel insets on every side, whatever border the panel has.
        return new Insets( 5, 5, 5, 5 );
    }

   /**
	 * Get the panel image
	 */
	public String getPanelImage() {
		return panelImage;
	}

    /**
     * Gets the default PanelManager.
     */
    public PanelManager getPanelManager( ) {
        // Comes from the default toolkit, not from ppm.
        return ToolKit.getDefaultToolKit( ).getPanelManager( );
    }

    /**
     * Gets the PropertyPanelManager.
     */
    public PropertyPanelManager getPropertyPanelManager() {
		return ppm;
    }

    /**
     * Get the title.
     */
    public String getTitle() {
        return title;
    }

	/**
	 * Initializes this panel from the given node. Does nothing by default.
	 * @param node
	 */
	public void initialize( InstallNodeProxy node ) {
	}

    /**
     * Get whether or not this property panel is reachable from wizard panels or 
     * customize panels.
     */
    public boolean isDisplayable( ) {
        // Is this panel displayable from either a wizard or customize panel
        // We say it is displayable if it is displayable from
        // either
		if ( !displayFlags.get( WIZARD ) && !displayFlags.get( CUSTOMIZE ) ) {
	        
		    // Displayable if either the wizard or the customize bit is set.
		    return false;
		}

        return true;
    }

    /**
     * Get whether this property panel can be displayed in Wizard
     * or Customize panels.
     * @param displayFlag int
     * @return true If this property panel supports displayFlag
     * see WIZARD or CUSTOMIZE
     */
    public boolean isDisplayable( int displayFlag ) {

        // Any flag other than WIZARD or CUSTOMIZE gives false.
        if ( displayFlag == WIZARD && displayFlags.get( WIZARD ) ==  true ) {
                        
            return true;
            
        }
        else if ( displayFlag == CUSTOMIZE && displayFlags.get( CUSTOMIZE ) ==  true ) {
            
            return true;
        }
        
        return false;
    }

    /**
     * Is this property panel reachable from the customize panels.
     */
    public boolean isDisplayableInCustomize( ) {

        // Is this panel displayable from a customize panel
		if ( displayFlags.get( CUSTOMIZE ) ) {
	        
		    return true;
		}

        return false;
    }

    /**
     * Is this property panel reachable from the wizard panels.
     */
    public boolean isDisplayableInWizard( ) {

        // Is this panel displayable from a wizard panel
    	if ( displayFlags.get( WIZARD ) ) {
	        
    	    return true;
    	}

        return false;
    }

    /**
     * Is this panel displayed.
     */
    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * Passes the key event to the PanelManager for bringing up the next tab panel.
     */
    public void keyPressed( KeyEvent evt ) {

    	// Did they press control/Tabkey
        if( evt.getKeyCode( ) == KeyEvent.VK_TAB && evt.isControlDown( ) ) {
            
			// Only Ctrl+Tab is acted on; other keys are ignored.
			ppm.switchTabPanel( );
        }
    }

    /**
     * See interface
     */
    public void keyReleased( KeyEvent evt ) {
    }

    /**
     * See interface
     */
    public void keyTyped( KeyEvent evt ) {
    }

	/**
	 * This routines should check the validity of the panel: before placing
	 * on the tree.
	 * otherwise the OnNext(), OnAdvanced() etc. methods should do the checking.
	 * @return true if the panel can be registered
	 */
	public boolean okToRegisterPanel() {
		return true;
	}

    /**
     * Called on the advanced button.
     */
    public boolean onAdvanced() {
        return true;
    }

    /**
     * Called on the back button.
     */
    public boolean onBack() {
        return true;
    }

    /**
     * Called on cancel; behaves like onBack.
     */
    public boolean onCancel() {
        // A subclass that overrides onBack, for example to restore a button label, gets the same
        // behaviour on cancel.
        return onBack();
    }

    /**
     * Called on the help button.
     */
    public boolean onHelp() {
        return true;
    }

    /**
     * Called on the next button.
     */
    public boolean onNext() {
        return true;
    }

    /**
     * Called when this panel is put on top.
     */
    public void onTop( boolean comingFromBack ) {}

    /**
     * A convenience for other panels to call if they implement PanelBehavior.
     */
    public boolean panelOnAdvanced() {
        return onAdvanced();
    }

    /**
     * A convenience for other panels to call if they implement PanelBehavior.
     * @param nodeID A tree node ID.  If the PropertyPanel is displayed for the
     * tree node, the displayed flag is set to false when onBack is executed.
     */
    public boolean panelOnBack( String nodeID ) {
    		
    	// Assume they can go back
    	boolean result = true;
    		
    	// If this is the node being left, set this to not be displayed and call onBack
    	if ( nodeID.equals( displayNodeID ) ) {
    		
    		// Displayed is cleared before onBack runs and stays cleared even if onBack returns
    		// false.
    		setDisplayed( false );
    		
    		result = onBack();
    	}
   	
	    // For any other node, the result is true and onBack is not called.
	    return result;
    }

    /**
     * A convenience for other panels to call if they implement PanelBehavior.
     */
    public boolean panelOnCancel() {
        return onCancel();
    }

    /**
     * A convenience for other panels to call if they implement PanelBehavior.
     */
    public boolean panelOnHelp() {
        return onHelp();
    }

    /**
     * A convenience for other panels.
     */
    public boolean panelOnNext() {
        return onNext();
    }

	/**
     * A convenience for other panels.
     * @param isComingFromBack boolean
     */
    public void panelOnTop( boolean isComingFromBack ) {
 
    	// We are displayed
    	setDisplayed( true );
 
       	// If the help file is blank, disable the help button
        if ( ( helpFile == null ) || helpFile.equals( "" ) ) {
            
        	 // setHelpFile turns null into "", so in practice only an empty help file disables the
        	 // help button.
        	 ppm.setHelpEnabled( false );
        }
        else {
            
       	     ppm.setHelpEnabled( true );
        }
		
		ppm.setFocusOnNext( );
 
			
        // onTop runs after the help button and focus are set, so a subclass can change buttons
        // here without being overridden.
        onTop( isComingFromBack );
        	
        repaint();
    }

    /**
     * Set a display flags.  Valid integer values are Wizard = 1 or Customize = 2.
     * @param displayFlag int
     */
    public void setDisplayFlags( int displayFlag ) {

       	switch( displayFlag ) { 
    		
		    case WIZARD: 
		    case CUSTOMIZE: 

		    	// The flag value itself is the bit index, so bit 0 is never used.
		    	displayFlags.set( displayFlag );
		        
			    break;
			    
			default:
			    
			    // Other values are ignored without notice.
			    break;    	
        }
    }

    /**
     * Sets this to be displayed by the specified tree node.
     */
    public void setDisplayNodeID( String displayNodeID ) {
        
        this.displayNodeID = displayNodeID;
    }

    /**
     * Set whether or not this property panel is reachable from
     * any wizard panel or a customize panel.  <b>Note:</b><i>Calling this method with false
     * clears both the wizard and customize flags. Calling with true sets the
     * wizard flag only.</i>
     * @param displayable If true, this property panel is reachable from wizard
     * panels.
     * @see isDisplayable()
     * @see isDisplayableInCustomize()
     * @see isDisplayableInWizard()
     */
    public void setDisplayable( boolean displayable ) {

    	// If we are not going to be displayable, then clear all flags
    	if ( !displayable ) {
    		
    		displayFlags.clear( WIZARD );
    		displayFlags.clear( CUSTOMIZE );
    	}
    	else {
    		
    		// This does not restore the customize flag cleared by an earlier false.
    		displayFlags.set( WIZARD );
    	}
    }

    /**
     * Set whether this property panel can be launched from other property panels
     * that are a part of Customize.
     * @see isDisplayableInCustomize()
     * @param displayable boolean
     */
    public void setDisplayableInCustomize( boolean displayable ) {

    	// If we are not going to be displayable, then clear the customize flag
    	if ( !displayable ) {
    		
    		displayFlags.clear( CUSTOMIZE );
    	}
    	else {
       		displayFlags.set( CUSTOMIZE );
    	}
    }

    /**
     * Set whether this property panel can be launched from other property panels
     * that are a part of Wizard.
     * @see isDisplayableInWizard()
     * @param displayable boolean
     */
    public void setDisplayableInWizard( boolean displayable ) {
       	
       	// If we are not going to be displayable, then clear the wizard flag
    	if ( !displayable ) {
    		
    		displayFlags.clear( WIZARD );
    	}
    	else {
    		
    		displayFlags.set( WIZARD );
    	}
    }

    /**
     * Sets whether this panel is displayed.
     */
    public void setDisplayed( boolean displayed ) {
        this.displayed = displayed;
    }

    /**
     * Set the help file.
     */
    public void setHelpFile( String newFile ) {

    	if ( newFile == null ) {
    		
    		// Stored as "" so getHelpFile never returns null.
    		helpFile = "";
    	}
    	else {
    		
    		helpFile = newFile;
    	}
    }

    /**
     * Set the html page name of the current panel.
     */
    public void setHtmlPage( String htmlPage ) {
    	this.htmlPage = htmlPage;
    }

    /**
     * Set an identifier associated with this panel.
     */

	public void setIdentifier( String identifier )
	{
		this.identifier = identifier;
	}

	/**
	 * Set the panel image
	 */
	public void setPanelImage( String panelImage )
	{
		this.panelImage = panelImage;
	}

    /**
     * Sets the propertyPanelManager and takes its font.
     */
    public void setPropertyPanelManager (PropertyPanelManager ppm )
    {
    	this.ppm = ppm;
    	
    	// Replaces the Driver font. Child components already given the old font explicitly keep
    	// it.
    	font = ppm.getFont();
    	
    	setFont( font );
    }

    /**
     * Set this panel's title.
     */
    public void setTitle ( String newTitle ) {
        title = newTitle;
    }

    /**
     * Unset a display flags.  Valid integer values are Wizard = 1 or Customize = 2.
     * @param displayFlag int
     */
    public void unSetDisplayFlags( int displayFlag ) {

       	switch( displayFlag ) { 
       		
		    case WIZARD: 
		    case CUSTOMIZE: 
		        
		    	// The bit index is the flag value, as in setDisplayFlags.
		    	displayFlags.clear( displayFlag );
			    break;
			    
			default:
			    // Other values are ignored without notice.
			    break;    	
        }
    }
}
