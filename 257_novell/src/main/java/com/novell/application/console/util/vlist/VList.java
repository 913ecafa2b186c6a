/*
 * Shows a list of ObjectEntry elements in a content panel, with a status bar below it that shows
 * the element count, a filter indicator and, when needed, a scroll bar. Nearly every public method
 * forwards to the single VListContentPanel created in the constructor. VList registers itself for
 * the panel's focus, mouse, key and selection events and re-fires them so that outside code can
 * listen on VList itself. Selection events caused by keyboard navigation are delayed on a
 * short-lived thread and then delivered on the Swing event thread. c1AutomationInvoke takes a
 * command name and its arguments in a Vector, acts on the panel, and returns the outcome in a
 * Vector.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Automation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel that displays ObjectEntry elements in a content panel. The VList can
 * operate in single line or multiple line selection mode.
 * 
 * <br><br>
 * A status bar is used to display the number of elements in the VList.
 * A filter indicator is also available.
 * 
 * <br><br>
 * Mouse, focus and key events of the content panel are forwarded as if they came
 * from the VList, so listeners should be added as they would be to any other
 * Java component.
 */
public class VList extends JPanel     
     implements FocusListener, MouseListener, KeyListener, ListSelectionListener, C1Automation {
	
    // members
    private VListContentPanel list;
    /**
     * True while the status bar holds a scroll bar. addScrollBar and removeScrollBar check it, so
     * each one acts only when the state actually changes.
     */
    private boolean           bScrollBarVisible;
    /**
     * Holds the ListSelectionListeners registered on VList itself, which are separate from the
     * panel's listeners. The entries are keyed by the cached ListSelectionListener class.
     */
    EventListenerList         listenerList;
    
    
    // localization support
    public static ResourceBundle res;
    
    static {
        // res is static, so all VList instances share one bundle. If the lookup throws, the
        // exception is swallowed and res stays null until setBundle is called.
        res = null;
        try {
            res = ResourceBundle.getBundle(getBundleName());
        } catch (Exception e) {            
        }
    }     
    
    /**
     * Built in the constructor around the content panel and placed in the SOUTH region of the
     * layout.
     */
    VListStatusBar statusBar;
    /**
     * The pending delayed-broadcast thread, or null when none is pending.
     * broadcastListSelectionEvent replaces it each time a new selection event arrives.
     */
    private KeyboardNavigationTimer keyNavigationTimer;
    /**
     * Default ctor lets the content panel handle its own focus events.
     */
    public VList() {
        // Passing false means the content panel also receives its own focus events.
        this(false);
    }

    /**
     * Second ctor controls focus handling of the content panel.
     * False adds the default VListContentPanel implementation of focus events.
     * 
     */        
    public VList(boolean bFocusTracking) {
        list              = new VListContentPanel();
        bScrollBarVisible = false;
        listenerList      = new EventListenerList();
        
        setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        // These three registrations route the panel's events into the focusX, mouseX and keyX
        // methods below, which re-fire them with VList as the source.
        list.addFocusListener(this);
        list.addMouseListener(this);
        list.addKeyListener(this);   
        if (!bFocusTracking) {
            // With bFocusTracking true, the panel does not get its own focus callbacks. In that
            // case manualGiveFocus and manualLoseFocus call its focus handlers directly.
            list.addFocusListener(list);
        }
        // Selection changes on the panel reach valueChanged, which hands them to
        // broadcastListSelectionEvent.
        list.addListSelectionListener(this);

        setLayout(new BorderLayout());              

        // The background comes from the look-and-feel default stored under the "List.background"
        // key.
        list.setBackground(UIManager.getColor("List.background"));
        // The string "Center" is the older constraint form of BorderLayout.CENTER.
        add("Center", list);
        
        // construct the status bar
        statusBar = new VListStatusBar(list);
        add(BorderLayout.SOUTH, statusBar);                        
    }    
   
    /**
     * Static, so the static initializer can use it before any instance exists.
     */
    public static String getBundleName() {
        return "com.novell.application.console.util.vlist.resources.VListResourceBundle";
    }    
    
    /**
     * <p>
     * Set the ResourceBundle for localizing the control.
     * </p>
     * @param aRes A ResourceBundle that is used to lookup localized strings.
     */
    public static void setBundle (ResourceBundle aRes)
    {
      res = aRes;
    }      
    
    public void setShell(Shell shell) {
        list.setShell(shell);
    }
    /**
     * Set the elements to be displayed in the VList. The elements are
     * specified by way of an ObjectEntryEnumeration
     * @param oeEnum The elements to be displayed
     */    
    public void setModel(ObjectEntryEnumeration oeEnum) {
        // The model is set first, so the count read on the next line reflects the new elements.
        this.list.setModel(oeEnum);  
        
        // place display element count on status bar        
        int nCount = this.list.getCount();
        
        // The count is passed through unchanged. This includes -1, which the automation commands
        // below treat as an empty list.
        statusBar.setCount(nCount);                                        
    }
        
    public void manualGiveFocus() {
        
        // A null event is passed, so the panel's handler must work without an event object. The
        // same holds for manualLoseFocus.
        this.list.onFocusGained(null);       
    }

    public void manualLoseFocus() {
        this.list.onFocusLost(null);
    }      
    
    /**
     * Maps true to status code 1 and false to status code 2.
     */
    public void setFiltered(boolean bFilter) {
        if (bFilter) 
            statusBar.setFiltered(1);
        else
            statusBar.setFiltered(2);
    }
    
    /**
     * Any value other than 1 or 2 is sent as 0. For example, setFiltered(5) ends up as
     * statusBar.setFiltered(0).
     */
    public void setFiltered(int nType) {
        if (nType == 1) {
            statusBar.setFiltered(1);
        }
        else if (nType == 2) {
            statusBar.setFiltered(2);            
        }
        else {
            statusBar.setFiltered(0);                        
        }
    }
    
    /**
     * Check if VList has any elements
     * @return True if VList has no elements to display
     */
    public boolean isModelEmpty() {
        return list.isModelEmpty();
    }    
    
    public void setGlobalEntries(ObjectEntry[] oeArray) {
        this.list.setGlobalEntries(oeArray);
    }
    
    /**
     * Set the custom cell renderer to be used at painting time.
     * 
     * @param entryRenderer The VListCellRenderer to be used.
     */    
    public void setCellRenderer(VListCellRenderer entryRenderer) {
        this.list.setCellRenderer(entryRenderer);
    }    
    
    /**
     * Retrieve the currently selected object in list.
     * @see VList#setSelectionMode
     * @return Currently selected object or null.
     */    
    public ObjectEntry getSelectedObject() {
        return this.list.getSelectedObject();
    }
    
    public ObjectEntryCollection getSelectedObjects() {
        return this.list.getSelectedObjects();
    }    
    
    /**
     * Pairs with setSelectedObjectsAfterRefresh: take the SelectionInfo before the model is
     * replaced, then hand it back afterwards to restore the selection.
     */
    public SelectionInfo getSelectionInfoBeforeRefresh() {
        return this.list.getSelectionInfoBeforeRefresh();
    }
    
    /**
     * The selection is replaced first. When bEnsureIsVisible is true, focus is then requested on
     * the content panel.
     */
    public void setSelectedObjects(ObjectEntryCollection coll, boolean bEnsureIsVisible) {
        this.list.setSelectedObjects(coll);
        if (bEnsureIsVisible)    
            requestFocus();        
    }    
    
    /**
     * Returns whatever boolean the content panel reports for the restore.
     */
    public boolean setSelectedObjectsAfterRefresh(SelectionInfo info) {
        return list.setSelectedObjectsAfterRefresh(info);        
    }    
    
    /**
     * Works like setSelectedObjects, but adds to the current selection instead of replacing it.
     */
    public void addSelectedObjects(ObjectEntryCollection coll, boolean bEnsureIsVisible) {
        this.list.addSelectedObjects(coll);
        if (bEnsureIsVisible)    
            requestFocus();        
    }        
    
    public void clearSelection() {
        this.list.clearSelection();    
    }
    
    public void selectAll() {
        this.list.selectAll();
    }
    
    public void ensureObjectIsVisible(ObjectEntry oe) {
        this.list.ensureObjectIsVisible(oe);
    }
    
    /**
     * Focus calls on VList are passed to the content panel, because the panel is the component
     * that receives keys and generates the events VList re-fires.
     */
    public void grabFocus() {
        this.list.grabFocus(); 
    }

    public void requestFocus() {
        this.list.requestFocus();
    }    
    
    public VListStatusBar getStatusBar() {
        return statusBar;
    }
    
    public void enableStatusBarCount(boolean bEnable) {
        statusBar.enableCount(bEnable);
    }
    
    public void enableStatusBarFilterIndicator(boolean bEnable) {
        statusBar.enableFilterIndicator(bEnable);    
    }
    
    /**
     * The mode is one of the ListSelectionModel constants. The automation commands check for
     * MULTIPLE_INTERVAL_SELECTION before listGetItems and listMultiSelect.
     */
    public void setSelectionMode(int nMode) {
        list.setSelectionMode(nMode);
    }    
    
    /**
     * @return An integer indicating whether there is single line selection mode or multiple line selection mode
     */    
    public int getSelectionMode() {
        return list.getSelectionMode();
    }
    
    /**
     * Set the width of an entry.
     * 
     * @param nWidth Width of entry in pixels
     */
    public void setEntryWidth(int nWidth) {
        list.setEntryWidth(nWidth);
    }    
    
    /**
     * Retrieve the value of entry width in pixels. See VList::setEntryWidth
     * @return Current entry width in pixels
     */    
    public int getEntryWidth() {
        return list.getEntryWidth();
    }
    
    /**
     * Set the height of each element.
     * 
     * @param nHeight Height of every element in the VList
     */    
    public void setEntryHeight(int nHeight) {
        list.setEntryHeight(nHeight);
    }
   
    /**
     * Return the height of each element displayed in the VList.
     * @return Current height specified
     */    
    public int getEntryHeight() {
        return list.getEntryHeight();
    }
       
    
    public void setMinimumEntryWidth(int nWidth) {
        list.setMinimumEntryWidth(nWidth);
    }
    
    public int getMinimumEntryWidth() {
        return list.getMinimumEntryWidth();
    }    
    
    /**
     * This is a parameter for when VList::setIsAdjustableEntryWidth is true.
     * 
     * @see #setIsAdjustableEntryWidth    
     * @param nHotSpotWidth Width of the hot spot used to adjust the entry width
     */     
    public void setEntryWidthAdjusterHotSpotWidth(int nHotSpotWidth) {
        list.setEntryWidthAdjusterHotSpotWidth(nHotSpotWidth);
    }  
    
    public int getEntryWidthAdjusterHotSpotWidth() {
        return list.getEntryWidthAdjusterHotSpotWidth();
    }
    
    /**
     * Insets specify how much space to add around each entry.
     * <br><br>Insets are specified in java.awt.Insets terms
     * @return current Insets
     */    
    public Insets getContentInsets() {
        return list.getContentInsets();
    }    
    
    /**
     * Returns the Insets value reported by the content panel.
     */
    public Insets setContentInsets(Insets insets) {
        return list.setContentInsets(insets);
    }
    
    /**
     * Adjustable entry widths allow the user to increase/decrease the width of each entry.
     * 
     * @see #setEntryWidthAdjusterHotSpotWidth
     * @return true if allowing user resizing of width metrics
     */    
    public boolean getIsAdjustableEntryWidth() {
        return list.getIsAdjustableEntryWidth(); 
    }
    
    public void setIsAdjustableEntryWidth(boolean bIsAdjustable) {
        list.setIsAdjustableEntryWidth(bIsAdjustable);
    }

    /**
     * Return ObjectEntry element given a Point in 2-d space
     */      
    public ObjectEntry locationToObject(Point pt) {
        return list.locationToObject(pt);        
    }
    
    /**
     * Return reference to actual Component used for painting.
     */      
    public Component getContentComponent() {
        // Listeners added directly to this component bypass VList's re-firing and see the panel as
        // the event source.
        return list;    
    }
    
    public void moveTo(int nIndex) {
        list.moveTo(nIndex);
    }
    
    /**
     * Moves the selection to the entry matching the string. The automation commands rely on this,
     * reading getSelectedObject right after the move to check for a match.
     */
    public void moveTo(String strArg) {
        list.moveTo(strArg);
    }
    
    // forwarded APIs
          
    public void setDisplaySelectionOnlyIfFocus(boolean bDisplayIfFocus) {
        list.setDisplaySelectionOnlyIfFocus(bDisplayIfFocus);
    }                                
    
    public void setVListEntryTextSnapin(VListEntryTextSnapin entryTextSnapin) {
        list.setVListEntryTextSnapin(entryTextSnapin);    
    }
    
    public void setVListActivitySnapin(VListActivitySnapin activitySnapin) {        
        list.setVListActivitySnapin(activitySnapin);
    }
    
    public void setVListToolTipSnapin(VListToolTipSnapin toolTipSnapin) {
        list.setVListToolTipSnapin(toolTipSnapin);
    }
    
    public void forceBrowserUI(boolean bForce) {
        list.forceBrowserUI(bForce);
    }
    
    /**
     * The first call hands the scroll bar to the status bar, re-lays out the panel and returns
     * true. Later calls made while the scroll bar is shown return false and ignore their argument.
     */
    protected boolean addScrollBar(JComponent scrollBar) {
        if (bScrollBarVisible == false) {
            bScrollBarVisible = true;                        
            statusBar.addScrollBar(scrollBar);
            // validate recomputes the layout so the status bar makes room for the added component.
            validate();
            return true;
        }
        return false;
    }

    /**
     * Ignores its argument: the status bar removes whatever scroll bar it holds, and only when one
     * is marked visible.
     */
    protected boolean removeScrollBar(JComponent scrollBar) {
        if (bScrollBarVisible == true) {
            bScrollBarVisible = false;
            statusBar.removeScrollBar();
            validate();
            return true;        
        }
        return false;
    }
    
    // Registered listener APIs
    
    public synchronized void addListSelectionListener(ListSelectionListener listener) {
        // Looks up the ListSelectionListener Class lazily and caches it in a static field. Add,
        // remove and broadcast compare that key by identity, so all three must use the same cached
        // object.
        listenerList.add(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")), listener);
    }

    public synchronized void removeListSelectionListener(ListSelectionListener listener) {
        listenerList.remove(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")), listener);        
    }    
    
    private void broadcastListSelectionEvent(ListSelectionEvent e) {
    	//Stop any existing timers
  	    if(keyNavigationTimer != null) {
  		   keyNavigationTimer.stop();
  		   keyNavigationTimer = null;
	    }

	    // during keyboard navigation the broadcast is delayed
	    if( list.isKeyNavigation()) {
		   // The timer waits and then calls broadcastSelectionEventImpl on the event thread.
		   keyNavigationTimer = new KeyboardNavigationTimer(this, e);
		   keyNavigationTimer.start();
		   // Clears the panel's flag, so the next selection event is broadcast at once unless the
		   // panel sets the flag again.
		   list.setKeyNavigation(false);
	    } else {
	       broadcastSelectionEventImpl(e);
	    }
    }
    
    public void broadcastSelectionEventImpl(ListSelectionEvent e) {
        // Returns early when no listeners are registered, which skips the array copy and the class
        // lookup.
        if (this.listenerList.getListenerCount() == 0) {
            return;
        }        
        
        Object array[] = listenerList.getListenerList();
                
        // getListenerList returns alternating (class, listener) pairs, so the loop steps back two
        // slots at a time. For a length of 4, it checks indices 2 and then 0, so the most recently
        // added listener is notified first.
        for (int nIndex = array.length - 2; nIndex >= 0; nIndex -=2) {
            if (array[nIndex] == (listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")))) {
                ((ListSelectionListener) array[nIndex+1]).valueChanged(e);        
            }
        }               
    }    

    /**
     * Waits briefly, then broadcasts the selection event on the event dispatch thread.
     */
    private static class KeyboardNavigationTimer extends Thread {
    
    /**
     * The VList whose listeners receive the delayed event.
     */
    private VList vList;
    /**
     * The event captured when the timer was created, delivered unchanged once the delay ends.
     */
    ListSelectionEvent e;
    
    KeyboardNavigationTimer(VList list, ListSelectionEvent pe) { vList = list;
       vList = list;
       e = pe;
    }
    
    public void run() {
       try {
           // Waits 300 ms. If interrupted, the wait ends early and the broadcast still goes ahead.
           sleep(300);
       } catch (InterruptedException ie) { }

       // Posts the broadcast to the Swing event thread, so listeners never run on this timer
       // thread.
       SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                vList.broadcastSelectionEventImpl(e);
            }
       });
    }                        
    
    }    
    
    /**
     * The event is forwarded as is, so its source remains the content panel, unlike focus, mouse
     * and key events, which are rebuilt with VList as the source.
     */
    public void valueChanged(ListSelectionEvent e) {
        broadcastListSelectionEvent(e);
    }
    
    public void focusGained(FocusEvent e) {
        broadcastFocusEvent(e);    
    }
    
    public void focusLost(FocusEvent e) {
        broadcastFocusEvent(e);
    }

    private void broadcastFocusEvent(FocusEvent e) {
        // Only events whose component is a VListContentPanel are re-fired; the same check appears
        // in the mouse and key forwarders.
        if (!(e.getComponent() instanceof VListContentPanel))
            return;    
            
        // Copies the id and temporary flag with VList as the source. processFocusEvent then
        // delivers the copy to VList's own FocusListeners.
        FocusEvent fe = new FocusEvent(this, e.getID(), e.isTemporary());         
        this.processFocusEvent(fe);
    }
    
    public void mouseClicked(MouseEvent e) {
        broadcastMouseEvent(e);
    }
    
    public void mouseEntered(MouseEvent e) {
        broadcastMouseEvent(e);    
    }
    
    public void mouseExited(MouseEvent e) {
        broadcastMouseEvent(e);
    }
    
    public void mousePressed(MouseEvent e) {
        broadcastMouseEvent(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        broadcastMouseEvent(e);
    }
    
    private void broadcastMouseEvent(MouseEvent e) {
        if (!(e.getComponent() instanceof VListContentPanel))
            return;    
            
        // X and Y are copied unchanged. They stay in the content panel's coordinates, which are
        // offset from VList's by the border.
        MouseEvent me = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), 
            e.getClickCount(), e.isPopupTrigger());
        this.processMouseEvent(me);                
    }
    
    public void keyPressed(KeyEvent e) {
        broadcastKeyEvent(e);
    }
    
    public void keyReleased(KeyEvent e) {
        broadcastKeyEvent(e);
    }
    
    public void keyTyped(KeyEvent e) {
        broadcastKeyEvent(e);
    }    
    
    private void broadcastKeyEvent(KeyEvent e) {
        if (!(e.getComponent() instanceof VListContentPanel))
            return;    
            
        // Copies the id, time, modifiers, key code and key character into a new event whose source
        // is VList.
        KeyEvent ke = new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
        this.processKeyEvent(ke);  
    }
        
    // c1Automation API    
    public Vector c1AutomationInvoke(Vector arg) {
        Vector vReturn = new Vector();
        
        if (arg == null) {
            
            // list the supported commands
            vReturn.addElement("listFind");
            vReturn.addElement("listGetCount");
            vReturn.addElement("listGetItems");
            vReturn.addElement("listGetSelectedItems");
            vReturn.addElement("listGetSelectedItem");
            vReturn.addElement("listMultiSelect");
            vReturn.addElement("listSelectAll");
            vReturn.addElement("listSelect");
            vReturn.addElement("listUnselectAll");            
        } else {
            String strCmd = (String) arg.elementAt(0);            
            
            // perform an arbitrary command depending on the operation specified
            // try to return a meaningful result
            
            this.requestFocus();
            
            // listFind moves to the name in element 1, then compares the selected entry's display
            // name with it, ignoring case. A match returns Boolean true; otherwise the reply is
            // Boolean false plus a message.
            if (strCmd.equalsIgnoreCase("listFind")) {
                int nCount = 0;
                
                // Only this command guards getCount with a try. Any exception is reported as false
                // plus the exception text.
                try {
                    nCount = list.getCount();
                } catch(Exception e) {
                    vReturn.addElement(new Boolean(false));
                    vReturn.addElement("VList not initialized because it contains no elements" + e.toString());   
                    return vReturn;
                }
                if (nCount == -1) { 
                    vReturn.addElement(new Boolean(false));
                    vReturn.addElement("No items located in VList");                    
                } else {
                    list.moveTo((String) arg.elementAt(1));                                
                    if (ShellStubs.getDisplayName(list.getSelectedObject()).equalsIgnoreCase((String) arg.elementAt(1))) {
                        vReturn.addElement(new Boolean(true));                    
                    } else {
                        vReturn.addElement(new Boolean(false));
                        vReturn.addElement(((String) arg.elementAt(1)) + " not located in specified VList");                                               
                    }
                }
            } else if (strCmd.equalsIgnoreCase("listGetCount")) {                                            
                // A count of -1 is reported as Integer 0 followed by an explanatory message, not
                // as -1.
                int nCount = this.list.getCount();
                if (nCount == -1) {
                    vReturn.addElement(new Integer(0));                
                    vReturn.addElement("(-1) Specified VList contains no elements");
                } else {
                    vReturn.addElement(new Integer(nCount)); 
                }
                              
            }
            else if (strCmd.equalsIgnoreCase("listGetItems")) {
                Vector vList = new Vector();
                
                              
                if (list.getCount() == -1) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                
                // Items are collected by selecting everything and reading the selection back,
                // which is why multiple-interval selection is required.
                if (this.getSelectionMode() != DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("Single Selection. Cannot get all items from VList.");
                    return vReturn;
                }
                // Any existing selection is lost: everything is selected here and the selection is
                // cleared afterwards.
                this.list.selectAll(); 
                                                        
                ObjectEntryCollection allObjects = this.list.getSelectedObjects();                
                if (allObjects.hasSomeElements()) {                      
                    ObjectEntryEnumeration oeEnum = allObjects.elements();

                    while (((Enumeration) oeEnum).hasMoreElements()) {
                        ObjectEntry obj = oeEnum.next();
                        vList.addElement(ShellStubs.getDisplayName(obj));
                    }
                }
                
                // Sized after the loop, so an empty collection yields a zero-length array. The
                // whole array is returned as a single reply element.
                String[] strArr = new String[vList.size()];
                
                list.clearSelection();
                vList.copyInto(strArr);
                vList = null;
                
                vReturn.addElement(strArr);
            } 
            else if (strCmd.equalsIgnoreCase("listGetSelectedItems")) {
                if (list.getCount() == -1) {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                
                                
                ObjectEntryCollection selObjects = this.list.getSelectedObjects();
                if (selObjects.hasSomeElements()) {                      
                    ObjectEntryEnumeration oeEnum = selObjects.elements();
                    while (((Enumeration) oeEnum).hasMoreElements()) {
                        ObjectEntry obj = oeEnum.next();
                        // Each selected name is added as its own reply element, unlike
                        // listGetItems, which returns them in one String array.
                        vReturn.addElement(ShellStubs.getDisplayName(obj));
                    }                                        
                } else {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("No items were selected in list");                    
                }
                
            } 
            else if (strCmd.equalsIgnoreCase("listGetSelectedItem")) {
                if (list.getCount() == -1) {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                
                
                // Returns the display name of the single entry reported as selected, or -1 plus a
                // message when none is.
                ObjectEntry oe = this.list.getSelectedObject();                
                if (oe != null)
                    vReturn.addElement(ShellStubs.getDisplayName(oe));
                else {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("No item selected in specified VList");
                }
                
            } else if (strCmd.equalsIgnoreCase("listMultiSelect")) {
                Vector vTemp = new Vector();
                ObjectEntry oe;
                
                if (list.getCount() == -1) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }                                                        
                                
                if (this.getSelectionMode() != DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("This VList is not multiple-select enabled");
                    return vReturn;
                }  
                        
                // Each name from element 1 onward is moved to. The selected entry is kept only if
                // its display name matches, ignoring case. For example, with arguments "A" and
                // "Zed" where only A exists, the result is a selection of just A.
                for (int nIndex = 1; nIndex < arg.size() ; nIndex++) {
                    list.moveTo((String) arg.elementAt(nIndex));
                    
                    if ((oe = list.getSelectedObject()) != null) {
                        if (ShellStubs.getDisplayName(oe).equalsIgnoreCase((String) arg.elementAt(nIndex))) {
                            vTemp.addElement(oe);                                
                        }                            
                    }
                }
                                                                                                                        
                // Copies the matched entries into an array, because DefaultObjectEntryCollection
                // is built from one.
                ObjectEntry arrOe[] = new ObjectEntry[vTemp.size()];
                
                for (int nCount = 0; nCount < vTemp.size() ; nCount++) {
                    arrOe[nCount] = (ObjectEntry) vTemp.elementAt(nCount);    
                }
                
                DefaultObjectEntryCollection coll = new DefaultObjectEntryCollection(arrOe);                
                // Replaces the whole selection with the matched entries. Past the checks above,
                // the reply is an empty Vector.
                list.setSelectedObjects(coll);                        
                
            } else if (strCmd.equalsIgnoreCase("listSelectAll")) {
                if (list.getCount() == -1) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                // On success the reply is an empty Vector. listUnselectAll below behaves the same
                // way.
                list.selectAll();
            } 
            else if (strCmd.equalsIgnoreCase("listSelect")) {
                if (list.getCount() == -1) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                
                // Only a String argument is acted on. An Integer gets an error reply, and any
                // other type gets an empty reply.
                if (arg.elementAt(1) instanceof String) {
                    String strItem = (String) arg.elementAt(1);
                    list.moveTo(strItem);           
                    // did we try to select an Item that didn't exists?
                    if (!strItem.equalsIgnoreCase(ShellStubs.getDisplayName(list.getSelectedObject()))) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Item does not exist in list: " + (String) arg.elementAt(1));
                    } else {
                        vReturn.addElement(new Boolean(true));
                    }
                } else if (arg.elementAt(1) instanceof Integer) {
                    vReturn.addElement(new Integer(-1));
                    vReturn.addElement("VList::listSelect does not support integer selection");
                }              
            } 
            else if (strCmd.equalsIgnoreCase("listUnselectAll")) {
                if (list.getCount() == -1) {
                        vReturn.addElement(new Integer(-1));
                        vReturn.addElement("Specified VList contains no elements");                        
                     return vReturn;   
                }
                list.clearSelection();
            }
            else {
                // An unknown command yields -1 plus a message naming it.
                vReturn.addElement(new Integer(-1));
                vReturn.addElement(strCmd + " not supported in VList::c1AutomationInvoke override");
            }
        }
     
        return vReturn;
    }    
    
    /**
     * Cached ListSelectionListener Class, null until first used by the listener methods.
     */
    static Class listSelectionListenerClass;
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error, so
	 * callers need no try block.
	 */
	static Class classForName(String className) { 
		try { 
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}    
    
}
