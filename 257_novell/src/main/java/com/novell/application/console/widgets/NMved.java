/*
 * A multi-value edit control that pairs a text field and a 20x20 button with a popup list shown in
 * an undecorated window just below the panel. The entries live in one DefaultListModel; text typed
 * in the field is added to it on Enter or Tab, on a button click, or when the popup is closed by
 * clicking a certain ancestor, by any ancestor moving, or by tabbing from field to button. Entries
 * that differ only in case are skipped as duplicates. While the popup is closed the field shows
 * every entry joined by "; ". Double-click or Enter on an entry moves it back into the field,
 * Delete removes it, and key releases notify the registered MvedListeners through dispatch.
 */
package com.novell.application.console.widgets;

import com.novell.application.console.widgets.events.MvedEvent;
import com.novell.application.console.widgets.events.MvedListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class NMved extends JPanel
    implements MouseListener,
	       AncestorListener,
	       KeyListener,
	       ComponentListener,
	       FocusListener,
	       ActionListener
{
    private String displayString;

    /**
     * Backing store for both the popup list and the joined field text; exists() compares against
     * it ignoring case.
     */
    protected DefaultListModel listModel = new DefaultListModel();

    protected JList list;
    protected JTextField textField;
    protected JButton button;
    /**
     * Null until the first showList; a new window is built whenever showList runs while the list
     * is hidden, and hideList disposes it.
     */
    protected JWindow listWindow;
    protected JScrollPane scrollPane;
    /**
     * Owner of the popup window; this panel listens to it so that a resize rebuilds the popup at
     * the new size and place.
     */
    protected JFrame frame;
    /**
     * Third ancestor up from this panel, looked up on the first showList; clicking it commits the
     * field text and closes the popup.
     */
    protected Component parentComponent;
    protected Component parentDialog;

    /**
     * True from showList until hideList; the listeners consult it to choose between opening,
     * repositioning and closing.
     */
    private boolean isListVisible;
    /**
     * Set on every key release and read or reset by callers through isModified/setModified.
     */
    private boolean isModified;
    /**
     * When true, a non-editable field is painted with widgets.bgColor instead of the window
     * colors.
     */
    private boolean changeBackground;
    private boolean haveFocus;
    /**
     * Tells focusGained whether the button got focus from a mouse click, which actionPerformed
     * handles, or from keyboard traversal.
     */
    private boolean bMouseOverButton = false;
    /**
     * Makes showList hook the ancestor mouse listener and the dialog window listener just once.
     */
    private boolean bFirstIn = true;
    /**
     * Cleared when the ancestor lookup in showList throws, so mouseClicked skips the ancestor
     * check.
     */
    private boolean bParentComponent = true;

    /**
     * MvedListener objects in registration order; addMvedListener keeps out duplicates.
     */
    private Vector listeners;
    /**
     * Lets the first paint move the caret to the start exactly once.
     */
    private boolean paintCalled = false;

    /**
     * Which part (TEXTFIELD, BUTTON or WINDOW) last lost focus, or -1 for any other source;
     * focusGained reads it.
     */
    int focusLeft;
    int TEXTFIELD = 1;
    int BUTTON = 2;
    int WINDOW = 3;


    public NMved() {
	
	// The horizontal gap of 3 pixels separates the text field (CENTER) from the button (EAST).
	super( new BorderLayout(3,0) );
	textField = new JTextField();
	list = new JList( listModel );
	list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	list.addMouseListener( this );
	list.setBackground( SystemColor.window );
	list.setForeground( SystemColor.windowText );
	list.addKeyListener( this );
	scrollPane = new JScrollPane( list,
				      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
	scrollPane.setBorder( new LineBorder( Color.black ) );
	// The scroll pane and both scroll bars report mouse enter and exit, so haveFocus follows the
	// pointer over the popup too.
	scrollPane.addMouseListener( this );
	scrollPane.getVerticalScrollBar().addMouseListener( this );
	scrollPane.getHorizontalScrollBar().addMouseListener( this );
	isListVisible = false;
	isModified = false;
	changeBackground = true;
	haveFocus = false;
	listeners = new Vector();
	// Fixed preferred and minimum sizes keep the button at 20x20, whatever size the icon is.
	button =
	    new JButton( widgets.getImageIcon( "mved.gif" ) ) {
		public Dimension getPreferredSize() {
		    return new Dimension( 20, 20 );
		}
		
		public Dimension getMinimumSize() {
		    return getPreferredSize();
		}
	    };
	// Button clicks go to actionPerformed, which toggles the popup.
	button.addActionListener( this );
	button.addKeyListener( this );
	
	add( textField, BorderLayout.CENTER );
	add( button, BorderLayout.EAST );
	
	textField.addMouseListener( this );
	button.addMouseListener( this );
	textField.addKeyListener( this );
	addAncestorListener( this );
	textField.addFocusListener( this );
	button.addFocusListener( this );
	
	
	// set component names
	list.setName("List1");
	textField.setName("TextField1");
	button.setName("Button1");
    }
    
    
    /**
     * Initial entries go through addItems, so case-insensitive duplicates in the array are
     * dropped.
     */
    public NMved( String[] strings )
    {
	this();
	addItems( strings );
    }


    public void requestFocus() {
	// Focus requests on the panel are passed on to the text field.
	textField.requestFocus();
    }
    

    public void addMvedListener( MvedListener listener )
    {
	if( !listeners.contains(listener) )
	    listeners.addElement(listener);
    }
    
    
    public void removeMvedListener( MvedListener listener )
    {
	if( listeners.contains(listener) )
	    listeners.removeElement(listener);
    }
    
    
    /**
     * Builds one MvedEvent per call and hands it to every listener in the order they registered.
     */
    protected void dispatch()
    {
	MvedEvent theEvt = new MvedEvent(this);
	for( int i = 0; i < listeners.size(); i++ )
	    ((MvedListener)listeners.elementAt(i)).mvedChanged(theEvt);
    }


    private void showList()
    {
	// A new popup window is created only when the list is hidden; the listener on the old frame is
	// removed first, so a re-parented panel does not keep listening to a stale frame.
	if( !isListVisible ) {
	    if( frame != null )
		frame.removeComponentListener( this );
	    frame = widgets.getFrame( this );
	    frame.addComponentListener( this );
	    listWindow = new JWindow( frame );
	    listWindow.addFocusListener( this );
	    listWindow.getContentPane().add( scrollPane );
	}
	
	// Add a mouse listener to an ancestor of this component
	// so that the list can be closed if that ancestor
	// is clicked

	if( bFirstIn ) {
	    try {
		// With fewer than three ancestors getParent returns null and the call throws, which the
		// catch turns into bParentComponent = false.
		parentComponent = getParent().getParent().getParent();
		// added mouse listener
		parentComponent.addMouseListener( this );
	    }
	    // we should catch the error if no parentComponent found
	    catch( Exception exc ) {
		bParentComponent = false;
	    }

	    
	    // Add a window listener to the enclosing dialog of this
	    // component so that the list is closed when the dialog
	    // is closed.
	    parentDialog = getParent();
	    int j = 0;
	    bFirstIn = false;
	
	    // instanceof Object is false for null, so the walk ends at the top of the hierarchy; the
	    // first JDialog found gets an adapter that hides this popup when the dialog closes.
	    while( parentDialog instanceof Object ) {
		if( parentDialog instanceof JDialog ) {
		    boolean foundIt = true;
		    MVEDWindowAdapter ownedWindow = new MVEDWindowAdapter( this, this );
		    JDialog mainWindow = (JDialog) parentDialog;
		    mainWindow.addWindowListener( ownedWindow );
		    break;
		}
		else
		    try {
			parentDialog = parentDialog.getParent();
		    }
		    catch( Exception exc ) {
			// we should catch the error if there is no more parent
			break;
		    }
	    }
	}
	
	// Clear textfield just in case
	
	textField.setText( "" );
	
	// The popup sits right under the panel, as wide as it, and 10 pixels tall per visible row;
	// with JList's default of 8 visible rows that is 80 pixels.
	Point loc = getLocationOnScreen();
	Rectangle r = new Rectangle( loc.x, loc.y + this.getSize().height,
				     this.getSize().width, list.getVisibleRowCount() * 10 );
	listWindow.setBounds( r );
	listWindow.show();
	isListVisible = true;
    }


    private void redrawList()
    {
	// showList clears the field and hideList overwrites it with the joined entries, so the typed
	// text is saved first and put back after the rebuild.
	String typed = textField.getText();
	hideList();
	showList();
	textField.setText( typed );
    }

    
    public void hideList()
    {
	// Calling it while hidden does nothing; after disposing the popup the field shows the joined
	// entries again.
	if( !isListVisible ) 
	    return;
	listWindow.dispose();
	isListVisible = false;
	updateTextField();
    }




    public void setEditable( boolean flag )
    {
	textField.setEditable( flag );
	// A read-only control also loses its button, so the popup cannot be opened with it.
	button.setEnabled( flag );
    }


    public void setButtonEnabled( boolean flag )
    {
	button.setEnabled( flag );
    }

    
    /**
     * Joins all entries with "; ": for "a", "b", "c" the field shows "a; b; c", and for an empty
     * model it shows "". The caret goes to 0 so the start of a long list stays in view.
     */
    private void updateTextField()
    {
	String text = new String();
	for ( int i=0; i < listModel.size(); i++)
	    if( i == 0 )
		text = (String) listModel.getElementAt(0);
	    else
		text = text + "; " + listModel.getElementAt(i);
	textField.setText( text );
	textField.setCaretPosition(0);
    }


    public void addItem( String theItem )
    {
	// Duplicate checks ignore case, so adding "Foo" after "foo" changes nothing, and the field is
	// not rewritten.
	if ( !exists(theItem) ) {
	    listModel.addElement( theItem );
	    updateTextField();
	}
    }
    
    
    /**
     * Every element must be non-null, since exists calls equalsIgnoreCase on it; the popup is
     * closed and the field rebuilt even when nothing was added.
     */
    public void addItems( String[] strings )
    {
	for ( int i=0; i < strings.length; i++) {
	    if ( !exists( strings[i]) )
		listModel.addElement( strings[i] );
	}
	hideList();
	updateTextField();
    }
    
    
    public void addItems( Vector theVector )
    {
	for ( int i=0; i < theVector.size(); i++) {
	    // Each element is cast to String, so any other type throws ClassCastException.
	    String tempString = (String) theVector.elementAt( i );
	    if ( !exists(tempString) )
		listModel.addElement( (String) theVector.elementAt(i) );
	}
	hideList();
	updateTextField();
    }
    
    
    public void clear()
    {
	listModel.clear();
	updateTextField();
    }


    public String[] getStrings()
    {
	// Text still in the field is kept only when the model is empty: with no entries and "x" typed,
	// the result is {"x"} and the model now holds "x" too. When entries exist, pending field text
	// is not included.
	if ( listModel.size() == 0)
	    if( textField.getText().length() > 0 )
		addItem( textField.getText() );
	String[] stringArray = new String[listModel.size()];
	for( int i = 0; i < listModel.size(); i++ )
	    stringArray[i] = (String) listModel.elementAt( i );
	return stringArray;
    }

    
    public boolean isModified()
    {
	return isModified;
    }

    
    public void setModified( boolean flag )
    {
	isModified = flag;
    }
    

    // If the user wants to edit the background color when this component is
    // disabled....
    public void changeBackgroundColor( boolean color )
    {
	changeBackground = color;
    }
    

    public void paint( Graphics g )
    {
	// The colors are set before super.paint, so the field is drawn in them during this pass.
	if( !textField.isEditable() && changeBackground )
	{
	    textField.setBackground( widgets.bgColor);
	    textField.setForeground( SystemColor.controlText );
	}
	else
	{
	    textField.setBackground( SystemColor.window );
	    textField.setForeground( SystemColor.windowText );
	}
	
	super.paint( g );
	if( !paintCalled )
	{
	    paintCalled = true;
	    textField.setCaretPosition( 0 );
	}
    }
    
    
    /**
     * Ignores case: "ADMIN" matches a stored "admin". A null name throws NullPointerException as
     * soon as the model has an entry.
     */
    public boolean exists( String name )
    {
	for (int i = 0; i < listModel.size(); i++ ) {
	    if (name.equalsIgnoreCase( (String) listModel.elementAt( i ) ) )
		return( true );
	}
	return( false );
    }



    // MouseListener
    public void mousePressed( MouseEvent e ) {}
    


    public void mouseEntered( MouseEvent e ) {

	haveFocus = true;

	Object srcObj = e.getSource(); 
	// Only the button's hover state is tracked; focusGained uses it to tell a click from a Tab.
	if( srcObj == button )
	{
	    bMouseOverButton = true;
	}
    }


    public void mouseExited( MouseEvent e ) {

	haveFocus = false;

	Object srcObj1 = e.getSource(); 
	if( srcObj1  == button )
	    bMouseOverButton = false;
    }


    public void mouseClicked( MouseEvent e ) {
	Object srcObj = e.getSource();
	// Clicking the field while the popup is open rebuilds the window at the panel's current screen
	// position, without clearing the field as showList does.
	if( (srcObj == textField) && isListVisible ) {

	    listWindow.dispose();
	    listWindow = new JWindow( frame );
	    listWindow.addFocusListener( this );
	    listWindow.getContentPane().add( scrollPane );
	    Point loc = getLocationOnScreen();
	    Rectangle r = new Rectangle( loc.x, loc.y + this.getSize().height,
					 this.getSize().width, list.getVisibleRowCount() * 10 );
	    listWindow.setBounds( r );
	    listWindow.show();
	}
	
	// A double-click on an entry in an editable control moves it out of the model and into the
	// field, all selected so that typing replaces it.
	if( srcObj == list && textField.isEditable() && e.getClickCount() > 1 ) {
	    int theIndex = list.getSelectedIndex();
	    if ( theIndex != -1 ) {
		String tempString = (String) listModel.elementAt(theIndex);
		listModel.removeElementAt( theIndex );
		scrollPane.repaint();
		textField.setText(tempString);
		textField.requestFocus();
		textField.selectAll();
		dispatch();
	    }
	}

	if( bParentComponent ) {
	    // A click on the stored ancestor while the popup is open commits non-empty editable text
	    // as an entry before closing.
	    if( srcObj == parentComponent && isListVisible ) {
		String temp = textField.getText();
		if (( temp ).length() != 0 && textField.isEditable() )
		    addItem(temp);
		hideList();
	    }
	}
    }


    public void mouseReleased( MouseEvent e ) {}
    

    // AncestorListener --  methods
    
    public void ancestorMoved( AncestorEvent e ) {
	// When any ancestor moves, the popup would be left at the old spot, so the field text is
	// committed and the popup closed.
	if( isListVisible ) {
	    String temp = textField.getText();
	    if ( (temp).length() != 0 && textField.isEditable() )
		addItem( temp );
	    hideList();
	}
    }
    
    public void ancestorAdded( AncestorEvent e ) {}
    
    public void ancestorRemoved( AncestorEvent e ) {}
    

    // KeyListener
    
    public void keyReleased( KeyEvent e ) {
	
        // All key releases from the list, field and button come here; whatever the source or key,
        // the method ends by marking the control modified and notifying listeners.
        int keyValue = e.getKeyCode();
        Object source = e.getSource();
	
        if ( source == list ) {

	    if( keyValue == KeyEvent.VK_DELETE ) {
		if ( textField.isEditable() ) {
		    int theIndex = list.getSelectedIndex();
		    // Removes the selected entry and selects the same index again, so the next entry moves
		    // into the selection.
		    if ( listModel.size() > 0 && theIndex < listModel.size() && theIndex != -1 ) {
			listModel.removeElementAt( theIndex );
			scrollPane.repaint();
			list.setSelectedIndex(theIndex);
		    }
		}
	    }

	    else if( keyValue == KeyEvent.VK_ESCAPE ) {
		if ( isListVisible )
		    hideList();
	    }
	    else if( keyValue ==  KeyEvent.VK_ENTER ) {
		// Moves the selected entry into the field for editing, as a double-click does.
		int theIndex = list.getSelectedIndex();
		if ( listModel.size() > 0 && theIndex < listModel.size() && theIndex != -1 && textField.isEditable() ) {
		    String tempString = (String) listModel.elementAt(theIndex);
		    listModel.removeElementAt( theIndex );
		    scrollPane.repaint();
		    textField.setText(tempString);
		    textField.selectAll();
		    textField.requestFocus();
		}
	    }
	}
        else if ( source == textField ) {

	    // Escape clears a non-editable text field and closes the list
	    if( keyValue == KeyEvent.VK_ESCAPE) {

		// A field that is enabled but not editable is cleared by Escape.
		if( textField.isEnabled() && !textField.isEditable() )
		    textField.setText("");

		if ( isListVisible )
		    hideList(); 
	    }
	    // Enter or Tab commits non-empty text as an entry and clears the field, then opens the
	    // popup or repaints the open one to show the new entry.
	    if( keyValue == KeyEvent.VK_ENTER || keyValue == KeyEvent.VK_TAB ) {			    
		String theString = textField.getText();
		if ( theString.length() > 0 ) {
		    addItem( theString);
		    textField.setText("");
		}			    
		if ( !isListVisible )
		    showList();
		else {
		    list.repaint();
		    scrollPane.repaint();
		}
	    }
	}
	isModified = true;
	dispatch();
    }
    

    public void keyPressed( KeyEvent e ) {
	// Automatically open the list when user tries to type
	// into the textfield.
	int mod = e.getModifiers();
	// The modifiers are compared for exact equality with single masks, so plain keys and
	// combinations such as Ctrl+Shift pass, while Ctrl, Alt, Meta or Shift alone do not.
	int keyCode = e.getKeyCode();

	// Show the list for keys pressed without a single modifier,
	// except for the navigation keys
	if( mod != InputEvent.CTRL_MASK &&
	    mod != InputEvent.ALT_MASK &&
	    mod != InputEvent.META_MASK &&
	    mod != InputEvent.SHIFT_MASK  ) {
	    
	    // Any other key in the field, with the popup hidden and entries present, clears the field
	    // and opens the popup; Home, End, Left and Right only move the caret.
	    if( e.getSource() == textField &&
		
		( keyCode != KeyEvent.VK_HOME &&
		  keyCode != KeyEvent.VK_END &&
		  keyCode != KeyEvent.VK_LEFT &&
		  keyCode != KeyEvent.VK_RIGHT ) && 
		
		!isListVisible &&
		listModel.size() > 0 ) {
		
		textField.setText("");
		showList();
	    }
	}
    }


    public void keyTyped( KeyEvent e ) {
    }
    
    
    // ComponentListener -- for resizing the listWindow

    public void componentResized( ComponentEvent e ) {
	// The frame was resized, so the open popup is rebuilt at the new width and position while the
	// typed text is kept.
	if( isListVisible )
	    redrawList();
    }


    public void componentHidden( ComponentEvent e ) {
    }


    public void componentMoved( ComponentEvent e ) {
    }

    
    public void componentShown( ComponentEvent e ) {
    }

    
    // FocusListener -- for the text field, the button and the listWindow
    
    public void focusLost( FocusEvent e ) {
	if( e.getSource() == textField )
	    focusLeft = TEXTFIELD;
	else if( e.getSource() == button )
	    focusLeft = BUTTON;
	else if( e.getSource() == listWindow )
	    focusLeft = WINDOW;
	else
	    focusLeft = -1;
    }

    public void focusGained( FocusEvent e ) {
	// Tabbing from the field to the button with the popup open commits the text and closes the
	// popup; a mouse click on the button is left to actionPerformed.
	if( isListVisible &&
	    focusLeft == TEXTFIELD &&
	    e.getSource() == button &&
	    !bMouseOverButton ) {
	    focusLeft = -1;
	    String temp = textField.getText();
	    if( (temp).length() != 0 &&
		textField.isEditable() )
		addItem( temp );
	    hideList();
	}
    }


    // ActionListener -- this is when button is clicked
    public void actionPerformed( ActionEvent e ) {
        if (e.getSource() == button)
	{
            if( isListVisible )
	    {
		// The button toggles: when the popup is open, non-empty editable text becomes an entry and
		// the popup closes.
		String temp = textField.getText();
		if( (temp).length() != 0 &&
		    textField.isEditable() )
		    addItem( temp );
		hideList();
            }
            else
	    {
		// If where nothing in the list model hanging around,
		// try to add whatever is in the text field and if it was
		// added, good, the list will show up, if not, too bad,
		// the list wont show up.
		if(( list.getModel().getSize() == 0 ))
		{
		    // With an empty model the field text is added first, so the popup has something to
		    // show; if nothing is added the popup opens empty.
		    String temp = textField.getText();
		    if( temp.length() != 0 && 
			textField.isEditable() )
			addItem( temp );
		}
		showList();
		// Selects the first entry so the keyboard can act on the list at once.
		if( list.getModel().getSize() > 0 )
		    list.setSelectedIndex( 0 );
	 
		// The popup takes focus, and the hover flag is reset so a later keyboard focus change on
		// the button is not taken for a click.
		listWindow.requestFocus();
		bMouseOverButton = false;
            }
        }
    }


    /**
     * Window listener added to the enclosing dialog; closing or disposing that dialog hides the
     * owned control's popup, and hideList does nothing if it is already hidden.
     */
    public static class MVEDWindowAdapter extends WindowAdapter
    {
        private NMved mved;
	NMved ownedMVed;
	

        public MVEDWindowAdapter( NMved MVed, NMved ownedMVed )
        {
	    mved = MVed;
	    mved = MVed;
	    this.ownedMVed = ownedMVed;
	    
	}
	
	
        public void windowClosing( WindowEvent evt )
        {
	    ownedMVed.hideList();
        }

        public void windowClosed( WindowEvent evt )
        {
	    ownedMVed.hideList();
        }
    }
}
