package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel with tabs, each tab holding one or more pages.
 */
public class NTabbedPane extends JPanel
{
    // The <code>ContentPane</code> that holds a set of pages.
    private ContentPane contents;

    /**
     * contentHash maps each ID to the component added to the CardLayout under that same name, so
     * getContent can return it.
     */
    private NTabs nTabs;
    private Hashtable contentHash;


    /**
     * Constructs an empty <code>NTabbedPane</code>.
     */
    public NTabbedPane( Color foreGround, Color backGround )
    {
	setLayout( new BorderLayout() );
	setBackground( backGround );

	nTabs = new NTabs( foreGround, backGround );
	add( BorderLayout.NORTH, nTabs );

	// create a hashtable to keep the components's pointer
	contentHash = new Hashtable();

	// CardLayout with 5-pixel gaps. "BlankPage" is the first card added, so CardLayout shows it
	// first. A page ID of "BlankPage" would collide with it.
	contents = new ContentPane();
	
        contents.setLayout( new CardLayout(5,5) );
	Container panel = new Panel();
	panel.setLayout( new BorderLayout() );
        JPanel jp = new JPanel();
        jp.setLayout( new BorderLayout() );
        jp.setBackground( backGround );
        Label jl = new Label( widgets.getString( "NTabbedPaneLoading" ),
                              Label.CENTER ); 
	jp.add( BorderLayout.CENTER, jl );
        panel.add( BorderLayout.CENTER, jp);
	contents.add( "BlankPage", panel );

	add( BorderLayout.CENTER, contents );
    }


    /**
     * Constructs an empty <code>NTabbedPane</code> using the default
     * foreground and background colors.
     */
    public NTabbedPane()
    {
	this( UIManager.getColor("Panel.foreground"),
	      UIManager.getColor("Panel.background"));
    }


    public void addNTabsListener( NTabsListener listener )
    {
	nTabs.addNTabsListener( listener );
    }


    public void removeNTabsListener( NTabsListener listener )
    {
	nTabs.removeNTabsListener( listener );
    }


    public void createTab( String tabName, String tabID ) throws IllegalArgumentException
    {
	nTabs.addTab( tabName, tabID, true );
    }


    public boolean existsTab( String tabID )
    {
	return nTabs.existsTab( tabID );
    }


    public void addPage( String tabID, String pageID, Component comp ) throws IllegalArgumentException
    {
	String tabName = tabID;

	// The tab is created with tabID as its displayed name, and nTabs.addTab receives pageID as its
	// second argument.
	nTabs.addTab( tabName, pageID, false );
	addPage( tabName, tabID, pageID, comp );
    }


    public void addPage( String tabName, String tabID, String pageID, Component comp ) throws IllegalArgumentException
    {
	nTabs.addPage( tabName, tabID, pageID );

        // the content is registered under the page ID
        if (comp != null) {
	    contents.add( pageID, comp );
            contentHash.put( pageID, comp );
        }
    }


    /**
     * A zero preferred width leaves the width to the parent's layout. The height is fixed at 50.
     */
    public java.awt.Dimension getPreferredSize() {
        return new java.awt.Dimension( 0, 50 );
    }


    public java.awt.Dimension getMinimumSize() {
        return new java.awt.Dimension( 0, 50 );
    }


    public String getCurrentPage() {
	return nTabs.getCurrentPage();
    }


    public void setCurrentPage( String pageID ) {
	nTabs.showThisPage( pageID );
    }


    /**
     * Adds the specified component to the page identified by 
     * <code>pageID</code>. This method also notifies the layout manager
     * to add the page to this component's pane in a manner determined
     * by the layout manager. 
     * @param pageID  The unique string for the page. This can be
     *                used to reference the page within the layout.
     * @param comp    The component being inserted.
     */
    public void addContent( String pageID, Component comp ) throws IllegalArgumentException
    {
	// The page must already exist in nTabs. Adding the same ID again replaces its hash entry.
	if ( nTabs.existsPage( pageID ) ) {
	    contents.add( pageID, comp );
	    contentHash.put( pageID, comp);
	}
	else
	    throw new IllegalArgumentException( pageID +
						 " dosn't exist." );
    }


    public Component getContent( String pageID )
    {
	// Returns null when no content was registered under pageID.
	return (Component) contentHash.get( pageID );
    }


    /**
     * Shows the blank page.
     */
    public void clearPage()
    {
	CardLayout lay = (CardLayout) contents.getLayout();
	lay.show( contents, "BlankPage" );
    }    


    /**
     * Displays the page identified by the <code>pageID</code> parameter.
     * If the page's content is already visible it is repainted;
     * otherwise the <code>show</code> method of the layout manager
     * is invoked.
     * @param pageID  The unique string for the page. This can be
     *                used to reference the page within the layout.
     */
    public void displayPage( String pageID ) throws IllegalArgumentException 
    {
	if ( nTabs.existsPage( pageID ) ) {
	    // Requires content registered under pageID. With CardLayout only the card being shown is
	    // visible, so a visible page is just refreshed.
	    if ( getContent(pageID).isVisible() ) {
	    	Component comp = getContent( pageID );
		comp.invalidate();
		comp.repaint();
	    } else {
		CardLayout lay = (CardLayout) contents.getLayout();
		lay.show( contents, pageID );
	    }
	}
	else
	    throw new IllegalArgumentException( pageID +
						 " dosn't exist." );
    }


    public void showThisPage( String pageID ) throws IllegalArgumentException
    {
	// setClickedTab returning false means pageID is unknown.
	if ( !nTabs.setClickedTab( pageID ) )
	    throw new IllegalArgumentException( pageID +
						 " dosn't exist." );
    }


    /**
     * Enable/disable the dirty bit
     */
    public void dirtyPage( String pageID, boolean value ) 
    {
	 nTabs.dirtyPage( pageID, value );
    }

    
    /**
     * Returns a hashtable that maps page indexes to string pageIDs.
     * The page index is a string in the form of "tabNumber,pageNumber",
     * both numbers counted from 1.
     *
     * @return Hashtable of all pageIDs
     */
    public Hashtable getMPECPageIDs() {

        // Example: tab 1 with two pages and tab 2 with one page give keys "1,1", "1,2" and "2,1".
        // Page numbering restarts at each tab.
        int tabIndex = 0;
        int pageIndex = 0;
        Hashtable pageHash = new Hashtable();

        // Enumerate the all the tabs
        Enumeration tabEnum = nTabs.getTabs().elements();
        while ( tabEnum.hasMoreElements() ) {

            // Get the tab
            NTab currentTab = (NTab)tabEnum.nextElement();
            tabIndex++;
            
            // Enumerate the tab's pages
            Enumeration pageTabEnum = currentTab.getPages().elements();
            pageIndex = 0;
            while ( pageTabEnum.hasMoreElements() ) {

                // Get the page's stringID
                Page pageTab = (Page)pageTabEnum.nextElement();
                pageIndex++;
		Integer tabNum = new Integer(tabIndex);
		Integer pageNum = new Integer(pageIndex);
		String pageIndexId = tabNum.toString() + "," + pageNum.toString();
                pageHash.put( pageIndexId, pageTab.getPageID() );

            } //end of while(pageTabEnum.hasMoreElements()){

        } //end of while(tabEnum.hasMoreElements()){
        
        return pageHash;

    }

}
