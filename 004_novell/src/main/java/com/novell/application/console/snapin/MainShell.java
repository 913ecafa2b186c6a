package com.novell.application.console.snapin;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * The Shell singleton available to snapins. Almost every call is forwarded
 * to {@link com.novell.application.console.shell.ShellStubs}; snapin events
 * are dispatched here to listeners registered per event tag.
 * <p>
 * The Shell provides access to:
 * <ul>
 * <li>Shell level objects
 * <li>View selections
 * <li>Selections in the Console Tree
 * <li>Message boxes
 * <li>Enumerations of trees
 * <li>Tree manipulation
 * <li>Posting messages to the Console
 * <li>Popup menus
 * <li>Shell listeners
 * </ul>
 * 
 * @see com.novell.application.console.snapin.Shell
 * @see com.novell.application.console.snapin.ObjectEntry
 * @see com.novell.application.console.snapin.ObjectEntryEnumeration
 * @see com.novell.application.console.snapin.ObjectEntryCollection
 * @see com.novell.application.console.snapin.ShellListener
 * @see com.novell.application.console.shell.ShellStubs
 *  
 */

public final class MainShell implements com.novell.application.console.snapin.Shell
{
	/**
	 * Created eagerly when the class is initialized, so getInstance never returns null and needs
	 * no locking. The private constructor keeps this the only instance.
	 */
	private static MainShell singleton = new MainShell();
	
	  /**
	  	 
	  	
	  	
	   * get an instance of the Shell singleton.
	   * returns singleton
	   */
	  
	  public static final com.novell.application.console.snapin.Shell getInstance()
	  {
	    // Every caller gets this same object, so the snapin listener tables below are shared by
	    // all snapins.
	    return singleton;
	  }
	  
  /**
	 
	
	
   * get the display version for this console.
   */
 
  public String getDisplayVersion() { return ShellStubs.getDisplayVersion(); }
  /**
	 
		
		
   * get the major product version number.
   */
  public String getMajorVersion() { return ShellStubs.getMajorVersion(); }
  
  /**
	 
	
	
   * get the minor product version number.
   */
  public String getMinorVersion() { return ShellStubs.getMinorVersion(); }
  
  /**
	 
	
	
   * get the build revision for this product.
   */
  public String getRevision() { return ShellStubs.getRevision(); }
  
  /**
	 
	
	
   * get the build date for this product.
   */
  public String getBuildDate() { return ShellStubs.getBuildDate(); }
  
  
  /**
	 
	
	
   * return the NDS Virtual Enumeration value.
   *
   */
  public int getNDSVirtualEnumerationLimit()
  {
    return ShellStubs.getNDSVirtualEnumerationLimit();
  }
  
  /**
	 
	
	
   * set the NDS Virtual Enumeration value.
   * @param val  Value to set 
   */
  public void setNDSVirtualEnumerationLimit(int val)
  {
	  ShellStubs.setNDSVirtualEnumerationLimit(val);
  }
  
  
	  /**
	   * set the DS access method.
	   */
	  public void setDSAccessMethod(int accessMethod)
	  {
		ShellStubs.setDSAccessMethod(accessMethod);
	  }

	  /**
	   * get the DS access method.
	   */
	  public int getDSAccessMethod()
	  {
		return ShellStubs.getDSAccessMethod();
	  }

	  /**
	   * return the setting of the ForceMasterReplica flag
	   */
	  public boolean getForceMasterReplica()
	  {
		  return ShellStubs.getForceMasterReplica();
	  }

  /**
	 
	
	
   * Does nothing.
   */
  public void synchronizeHelp()
  {
  }

  /**
	 
	
	
   * Gets the help path for a directory.
   */
  public String getHelpPath(String dirName)
  {
    return ShellStubs.getHelpPath(dirName);
  }

  /**
	 
	
	
   * Call this method to display a simple message box to the user.
   * @param  title  The dialog title.
   * @param  message  The message text.
   * @param  type  Bitflag indicating which button/icon combination.
   * @return The integer representing which button was hit
   */
  public int launchMsgBox(String title, String message,int type)
  {
    // This overload passes null as the help set name. The other message box overloads pass the
    // caller's help set.
    return ShellStubs.launchMsgBox(title,message,type,null);
  }

  /**
	 
	
	
   * Call this method to display a simple message box to the user.
   * @param  title  The dialog title.
   * @param  message  The message text.
   * @param  type  Bitflag indicating which button/icon combination.
   * @param helpSetName the name of the help set that contains the help for this dialog.
   * @param helpID the id in the helpset to display help for.
   * @return The integer representing which button was hit
   */
  public int launchMsgBox(String title, String message,int type, String helpSetName, String helpID)
  {
    return ShellStubs.launchMsgBox(title,message,type, helpSetName, helpID);
  }

  /**
	 
	
	
   * Call this method to display a simple message box to the user.
   * @param  title  The dialog title.
   * @param  message  The message text.
   * @param  type  Bitflag indicating which button/icon combination.
   * @param helpSetName the name of the help set that contains the help for this dialog.
   * @return The integer representing which button was hit
   */
  public int launchMsgBox(String title, String message, int type, String helpSetName)
  {
    return ShellStubs.launchMsgBox(title,message,type,helpSetName);
  }

  /**
	 
	
	
   * Call this method to display a simple message box to the user.
   * The message comes from a SnapinException.
   * @param e  The SnapinException.
   */
  public int launchMsgBox(SnapinException e)
  {
	return ShellStubs.launchMsgBox(e);
  }

  /**
	 
	
	
   * Determines if the help exists.
   */
  public boolean helpExists(String helpSetName, String onHelpID)
  {
	return ShellStubs.helpExists(helpSetName, onHelpID);
  }

  /**
	 
	
	
   * Launches the online help.
   */
  public void launchHelp(String helpSetName, String onHelpID, Window parent)
  {
	ShellStubs.launchHelp(helpSetName, onHelpID, parent);
  }

  /**
	 
	
	
   * Launches the online help.
   */
  public void launchHelp(String helpSetName, String onHelpID)
  {
	// A null parent is passed, so callers of this overload cannot give the help window an owner.
	ShellStubs.launchHelp(helpSetName, onHelpID, null);
  }

  /**
	 
	
	
   * Launches the online help.
   */
  public void launchHelp(String helpSetName, Window parent)
  {
	ShellStubs.launchHelp(helpSetName, parent);
  }

  /**
	 
	
	
   * Launches the online help.
   */
  public void launchHelp(String helpSetName)
  {
	// Same as the overload above without a help ID, with a null parent.
	ShellStubs.launchHelp(helpSetName, null);
  }

  /**
	 
	
	
   * Returns the namespace snapin for the currently selected item in the tree.
   * @return NamespaceSnapin
   */
  public NamespaceSnapin getTreeSelectionNamespace()
  {
    return ShellStubs.getTreeSelectionNamespace();
  }

  /**
	 
	
	
   * Returns the ObjectEntry instance wrapping the selected item in the tree.
   * @return ObjectEntry
   */
  public ObjectEntry getTreeSelection()
  {
    return ShellStubs.getTreeSelection();
  }

  /**
	 
	
	
   * Returns the ObjectEntry instances wrapping the selected items in the view.
   * @return ObjectEntryCollection
   */
  public ObjectEntryCollection getViewSelections()
  {
    return ShellStubs.getViewSelections();
  }

  /**
	 
	
	
   * Returns the ObjectEntry instances of the current selections.
   * @return ObjectEntryCollection
   */
  public ObjectEntryCollection getCurrentSelections()
  {
    return ShellStubs.getCurrentSelections();
  }

  /**
	 
	
	
   * To determine which part of the UI has focus.
   */
  public int getFocusState()
  {
    return ShellStubs.getFocusState();
  }

  /**
	 
	
	
   * Called to refresh the entire tree.  
   */
  public void refreshEntireTree()
  {
    ShellStubs.refreshEntireTree();
  }

  /**
	 
	
	
   * Called to refresh the given ObjectEntry in the Tree.
   * @param  refreshEntry  ObjectEntry object to be refreshed.
   */
  public void refreshTreeEntry(ObjectEntry refreshEntry)
  {
    ShellStubs.refreshTreeEntry(refreshEntry);
  }

	/**
	 
		
		
	 * Called to refresh the current view.
	 */
	public void refreshCurrentView()
	{
		ShellStubs.refreshCurrentView();
	}



  /**
	 
	
	
   * Called to refresh the parent of the current tree selection.
   */
  public void refreshParentTreeSelection()
  {
    ShellStubs.refreshParentTreeSelection();
  }

  /**
	 
	
	
   * Called to refresh the ObjectEntry currently
   * selected in the Tree.
   */
  public void refreshCurrentTreeSelection()
  {
    ShellStubs.refreshCurrentTreeSelection();
  }

  /**
	 
	
	
   * Used to post the occurance of a ShellEvent.
   */
  public void postShellEvent(ShellEvent event)
  {
    ShellStubs.postShellEvent(event);
  }

  /**
	 
	
	
   * Used to post a ShellSelectionEvent.
   */
  public void postShellSelectionEvent(ShellSelectionEvent event)
  {
    ShellStubs.postShellSelectionEvent(event);
  }

  /**
	 
	
	
   * Used to post the occurance of a ShellLifecycleEvent.
   */
  public void postShellLifecycleEvent(ShellLifecycleEvent event)
  {
    ShellStubs.postShellLifecycleEvent(event);
  }

  /**
	 
	
	
   * Used to post the occurance of a PropertyBookEvent.
   */
  public void postPropertyBookEvent(PropertyBookEvent event)
  {
    ShellStubs.postPropertyBookEvent(event);
  }

  /**
	 
	
	
   * Returns the locale of the shell.
   */
  public Locale getLocale()
  {
    return ShellStubs.getLocale();
  }

  /**
	 
	
	
   * Get the shell's popup menu for the ObjectEntry.
   * @param  objectEntry The object for which to retrieve the popup menu.
   * @return The popup menu
   */
  public JPopupMenu getPopupMenu(ObjectEntry[] objectEntry)
  {
    return ShellStubs.getPopupMenu(objectEntry);
  }

  /**
	 
	
	
   * Get the shell's popup menu for the {@link ObjectEntryCollection}.
   * @param  objectEntryCollection The collection for which to retrieve the popup menu.
   * @return The popup menu
   */
  public JPopupMenu getPopupMenu(ObjectEntryCollection objectEntryCollection)
  {
    return ShellStubs.getPopupMenu(objectEntryCollection);
  }

  /**
	 
	
	
   * Get the shell's popup menu for a view.
   * @param viewNamespace The namespace represented in the View.
   * @param viewType The view.
   * @return The popup menu
   */
  public JPopupMenu getViewPopupMenu(String viewNamespace, String viewType)
  {
    return ShellStubs.getViewPopupMenu(viewType,viewNamespace);
  }

  /**
	 
	
	
   * Get the display icon for an object type.
   * @param  namespaceUniqueID  the namespace unique ID
   * @param  objectType  the type of object to retrieve the icon for.
   * @return The icon.
   */
  public Icon getDisplayIcon(String namespaceUniqueID,String objectType)
  {
    return ShellStubs.getDisplayIcon(namespaceUniqueID,objectType);
  }

  /**
	 
	
	
   * Get the display icon for an ObjectEntry.
   * @param  objectEntry  the ObjectEntry to fetch the icon for
   * @return The icon.
   */
  public Icon getDisplayIcon(ObjectEntry objectEntry)
  {
    return ShellStubs.getDisplayIcon(objectEntry);
  }

  /**
	 
	
	
   * Check for the existence of a stored name/value pair.
   * @param  name  Name of the object
   * @return True if the object was found
   */
  public boolean containsObject(String name)
  {
    return ShellStubs.containsObject(name);
  }

  /**
	 
	
	
   * Remove a stored name value pair.
   * @param  name  Name of the object
   * @return object
   */
  public Object removeObject(String name)
  {
    return ShellStubs.removeObject(name);
  }

  /**
	 
	 
   * Allows a snapin to store a name value pair.
   * @param  thekey  name.
   * @param  obj  value.
   */
  public void setObject(String thekey, Serializable obj)
  {
    ShellStubs.setObject(thekey,obj);
  }

  /**
	 
	
	
   * Allows a snapin to retrieve a stored name value pair.
   * @param  thekey  name.
   */
  public Object getObject(String thekey)
  {
    return ShellStubs.getObject(thekey);
  }

  /**
	 
	
	
   * Saves the snapin preferences.
   */
  public void saveSnapinPreferences()
  {
    ShellStubs.saveSnapinPreferences();
  }

  /**
	 
	
	
   * Stores a name value pair. THIS METHOD IS DEPRECATED - USE setObject!!!!!
   * @param  key name.
   * @param  val value string.
   */
  public void setProperty(String key, String val)
  {
    // A String is Serializable, so the value goes into the same store as setObject and can also be
    // read back with getObject.
    setObject(key,val);
  }

  /**
	 
	
	
   * Retrieves a stored property by name.
   * THIS METHOD IS DEPRECATED - USE getObject!!!!!
   * @param  name name.
   */
  public String getProperty(String name)
  {
    // The cast throws ClassCastException if a non-String value was stored under this name with
    // setObject. A null from getObject passes the cast and is returned as null.
    return (String)getObject(name);
  }

  /**
	 
	
	
   * Remove a stored property. THIS METHOD IS DEPRECATED -
   * USE removeObject()
   */
  public void removeProperty(String name)
  {
    // Same store as removeObject, so this also removes values set with setObject.
    removeObject(name);
  }

  /**
	 
	
	
   * Saves the stored properties. THIS
   * METHOD IS DEPRECATED - USE saveSnapinPreferences()
   */
  public void saveProperties()
  {
    saveSnapinPreferences();
  }

  /**
	 
	
	
   * Shows the properties pages.
   *  @param objectCollection  One or more objects to show properties for.
   *  @param modal  Whether the dialog is modal.
   */
  public void showDetails(ObjectEntryCollection objectCollection, boolean modal)
  {
    ShellStubs.showDetails(objectCollection,modal);
  }

  /**
	 
	
	
   * Shows the properties pages.
   *  @param objectCollection  One or more objects to show properties for.
   *  @param propertyPages  The property pages to show in the sheet.
   *  @param modal  Whether the dialog is modal.
   */
  public void showDetails(ObjectEntryCollection objectCollection, PageSnapin[] propertyPages,
                          boolean modal)
  {
    ShellStubs.showDetails(objectCollection,propertyPages,modal);
  }

  /**
	 
	
	
   * Shows the properties pages.
   * @param objectCollection  One or more objects to show properties for.
   * @param propertyPages  The property pages to show in the sheet.
   * @param modal  Whether the dialog is modal.
   * @param parent The parent component of the dialog.
   */
  public void showDetails(ObjectEntryCollection objectCollection, PageSnapin[] propertyPages,
                          boolean modal, Component parent)
  {
    ShellStubs.showDetails(objectCollection,propertyPages,modal,parent);
  }

  /**
	 
	
	
   * Gets the display name of the object.
   */
  public String getDisplayName(ObjectEntry object)
  {
    return ShellStubs.getDisplayName(object);
  }

  /**
	 
	
	
   * Gets the display name of the object using the display style specified.
   * @return The name to display.
   * @param  object The object so that a name can be created.
   * @param  displayStyles the display style.
   */
  public String getDisplayName(ObjectEntry object, int displayStyles)
  {
    return ShellStubs.getDisplayName(object,displayStyles);
  }

  /**
	 
	
	
   * Gets the display name of an object type.
   * @param  namespaceUniqueID the namespace unique ID.
   * @param  objectType the object type.
   */
  public String getDisplayName(String namespaceUniqueID, String objectType)
  {
    return ShellStubs.getDisplayName(namespaceUniqueID,objectType);
  }

  /**
	 
	
	
   * Adds a PropertyBookListener.
   */
  public void addPropertyBookListener(com.novell.application.console.snapin.PropertyBookListener listener)
  {
    ShellStubs.addPropertyBookListener(listener);
  }

  /**
	 
	
	
   * Removes a PropertyBookListener.
   */
  public void removePropertyBookListener(com.novell.application.console.snapin.PropertyBookListener listener)
  {
    ShellStubs.removePropertyBookListener(listener);
  }

  /**
	 
	
	
   * Adds a ShellListener.
   */
  public void addShellListener(ShellListener listener)
  {
    ShellStubs.addShellListener(listener);
  }

  /**
	 
	
	
   * Removes a ShellListener.
   */
  public void removeShellListener(ShellListener l)
  {
    ShellStubs.removeShellListener(l);
  }

  /**
	 
	
	
   * Adds a ShellSelectionListener.
   */
  public void addShellSelectionListener(ShellSelectionListener listener)
  {
    ShellStubs.addShellSelectionListener(listener);
  }

  /**
	 
	
	
   * Removes a ShellSelectionListener.
   */
  public void removeShellSelectionListener(ShellSelectionListener l)
  {
    ShellStubs.removeShellSelectionListener(l);
  }

  /**
	 
	
	
   * Adds a ShellLifecycleListener.
   */
  public void addShellLifecycleListener(ShellLifecycleListener listener)
  {
    ShellStubs.addShellLifecycleListener(listener);
  }

  /**
	 
	
	
   * Removes a ShellLifecycleListener.
   */
  public void removeShellLifecycleListener(ShellLifecycleListener l)
  {
    ShellStubs.removeShellLifecycleListener(l);
  }

  /**
	 
	
	
   * Adds a ShellFocusListener.
   */
  public void addShellFocusListener(com.novell.application.console.snapin.ShellFocusListener listener)
  {
    ShellStubs.addShellFocusListener(listener);
  }

  /**
	 
	
	
   * Removes a ShellFocusListener.
   */
  public void removeShellFocusListener(com.novell.application.console.snapin.ShellFocusListener l)
  {
    ShellStubs.removeShellFocusListener(l);
  }

  /**
	 
	
	
   * Adds an InvalidateCacheListener.
   */
  public void addInvalidateCacheListener(com.novell.application.console.snapin.InvalidateCacheListener invalidateCacheListener) { ShellStubs.addInvalidateCacheListener(invalidateCacheListener); }

  /**
	 
	
	
   * Removes an InvalidateCacheListener.
   */
  public void removeInvalidateCacheListener(com.novell.application.console.snapin.InvalidateCacheListener invalidateCacheListener) { ShellStubs.removeInvalidateCacheListener(invalidateCacheListener); }

  // event tag -> Vector of listeners
  private Hashtable fSnapinListeners = new Hashtable();
  /**
   * Same layout as fSnapinListeners, but it holds VetoableSnapinListeners. The two tables are
   * filled and emptied independently, and tag keys are never removed from either one.
   */
  private Hashtable fVetoableSnapinListeners = new Hashtable();

  /**
   * Registers l under each event tag in filter. It is notified only of events whose getEvent()
   * equals one of those tags.
   */
  public void addSnapinListener(
    SnapinListener l,
    String[] filter)
  {
	Vector listeners;
    // A null filter throws NullPointerException, and an empty array registers nothing. A tag
    // repeated in filter, or a second call with the same tag, adds l again, and l is then notified
    // once per entry. For example, filter {"a","a"} makes l receive every "a" event twice.
    for (int i=0; i < filter.length; i++)
	{
		// Hashtable rejects null keys, so a null tag in filter throws NullPointerException. Tags
		// before it in the array stay registered.
		if (fSnapinListeners.containsKey(filter[i]))
	   	 	listeners = (Vector)fSnapinListeners.get(filter[i]);
		else
		{
			// This is the first listener for this tag. The new Vector is stored before the add, so
			// later calls find and reuse it.
			listeners = new Vector();
			fSnapinListeners.put(filter[i],listeners);
		}
		
		listeners.addElement(l);
    }
  }

  /**
   * Removes l from every tag in the plain listener table. Registrations made with
   * addVetoableSnapinListener are not touched.
   */
  public void removeSnapinListener(
    SnapinListener l)
  {
    Enumeration e = fSnapinListeners.elements();
	while (e.hasMoreElements())
	{
		Vector listeners = (Vector)e.nextElement();
		// removeElement drops only the first equal entry. A listener added twice under one tag is
		// still registered once after a single remove. An emptied Vector is left in the table, so
		// its tag key stays.
		listeners.removeElement(l);
	}
  }

  /**
   * Delivers e to the vetoable listeners registered for its tag, in registration order. Any
   * listener can veto by throwing SnapinVetoException.
   */
  public void postVetoableSnapinEvent(
    SnapinEvent e) throws SnapinVetoException
  {
	String eventTag = e.getEvent();
	// Hashtable.get throws NullPointerException if the event's tag is null. This applies to
	// postSnapinEvent as well.
	Vector listeners = (Vector)fVetoableSnapinListeners.get(eventTag);
	// No listener was ever registered for this tag, so the event passes with no veto.
	if (listeners == null)
		return;

	Enumeration enumeration = listeners.elements();
	while (enumeration.hasMoreElements())
	{
		VetoableSnapinListener l = (VetoableSnapinListener)enumeration.nextElement();
		// No catch here, so a SnapinVetoException or any runtime exception from one listener stops
		// delivery at once: later listeners for the tag are not called, and the exception reaches
		// the caller of postVetoableSnapinEvent.
		l.vetoableSnapinListener(e);
	}
  }

  /**
   * Delivers e to the plain listeners registered for its tag, in registration order. Unlike
   * postVetoableSnapinEvent, one failing listener does not stop the others, and nothing is thrown
   * back to the caller.
   */
  public void postSnapinEvent(
    SnapinEvent e)
  {
	String eventTag = e.getEvent();
	Vector listeners = (Vector)fSnapinListeners.get(eventTag);
	if (listeners == null)
		return;

	// Vector.elements() is not fail-fast. A listener that adds or removes listeners for this same
	// tag during delivery changes what the rest of this loop sees, rather than causing a
	// ConcurrentModificationException.
	Enumeration enumeration = listeners.elements();
	while (enumeration.hasMoreElements())
	{
		try
		{
			SnapinListener l = (SnapinListener)enumeration.nextElement();
			l.snapinListener(e);
		}
		catch(Exception ex)
		{
			// The exception is reported and then swallowed, so the remaining listeners still get
			// the event. Only Exception is caught, so an Error thrown by a listener ends the loop
			// and propagates.
			D.reportSnapinError(ex);
		}
	}
  }

  /**
   * Same rules as addSnapinListener: null or repeated tags and repeated calls behave the same way,
   * but only the vetoable table is affected.
   */
  public void addVetoableSnapinListener(
    VetoableSnapinListener l,
    String[] filter)
  {
	Vector listeners;
    for (int i=0; i < filter.length; i++)
	{
		if (fVetoableSnapinListeners.containsKey(filter[i]))
	   	 	listeners = (Vector)fVetoableSnapinListeners.get(filter[i]);
		else
		{
			listeners = new Vector();
			fVetoableSnapinListeners.put(filter[i],listeners);
		}
		
		listeners.addElement(l);
    }
  }

  /**
   * Same rules as removeSnapinListener, applied only to the vetoable table.
   */
  public void removeVetoableSnapinListener(
    VetoableSnapinListener l)
  {
    Enumeration e = fVetoableSnapinListeners.elements();
	while (e.hasMoreElements())
	{
		Vector listeners = (Vector)e.nextElement();
		listeners.removeElement(l);
	}
  }

  /**
	 
	
	
   * Gets the frame of the Shell. Use grudgingly. This is to be used only
   * when absolutely necessary.
   */
  public JFrame getShellFrame()
  {
    return ShellStubs.getShellFrame();
  }

  public void addViewKeyListener(KeyListener l,
                                 String uniqueID)
  {
        ShellStubs.addViewKeyListener(l,uniqueID);
  }

  public void removeViewKeyListener(KeyListener l,
                                    String uniqueID)
  {
        ShellStubs.removeViewKeyListener(l,uniqueID);
  }

 
  public void addTreeKeyListener(KeyListener l)
  {
	ShellStubs.addTreeKeyListener(l);
  }

 
  public void removeTreeKeyListener(KeyListener l)
  {
	ShellStubs.removeTreeKeyListener(l);
  }

  /**
	 
	
	
   * Gets the current View snapin.
   */
  public ViewSnapin getCurrentViewSnapin()
  {
    return ShellStubs.getCurrentViewSnapin();
  }

  /**
	 
	
	
   * this gets the current View component
   */
  public Component getCurrentView()
  {
    return ShellStubs.getCurrentView();
  }

  /**
	 
	
	
   * this sets the View menu of the Shell
   */
  public void setViewMenu(JMenu theViewMenu)
  {
    ShellStubs.setViewMenu(theViewMenu);
  }

  /**
	 
	
	
   * this sets the current View by name
   */
  public boolean setCurrentView(String uniqueID)
  {
    return ShellStubs.setCurrentView(uniqueID);
  }

  /**
	 
	
	
   * Shutdown the Shell.
   */
  public void exit(int exitCode)
  {
    ShellStubs.exit(exitCode);
  }

  public void setTreeSelection(ObjectEntry selection)
  {
	ShellStubs.setTreeSelection(selection);
  }

  public void setViewSelections(ObjectEntry[] selections)
  {
        ShellStubs.setViewSelections(selections);
  }

 
  public void setViewSelections(ObjectEntryCollection selections)
  {
        ShellStubs.setViewSelections(selections);
  }

 

  public void addViewSelections(ObjectEntry[] selections)
  {
        ShellStubs.addViewSelections(selections);
  }

  public void addViewSelections(ObjectEntryCollection selections)
  {
        ShellStubs.addViewSelections(selections);
  }

   /**
	 
	
	
   * Causes the View to clear its selection.
   */

  public void clearViewSelection()
  {
        ShellStubs.clearViewSelection();
  }

  /**
   * Forces the View to select all it's current entries
   * 
   */
  public void selectAllViewSelection()
     {
	  ShellStubs.selectAllViewSelection();
     }

  /**
   * Ensures the given object is visible in the view.
   *
   * @param  object The object entry to try to display in the view.
   */
  public void ensureViewObjectIsVisible (ObjectEntry object)
  {
  	ShellStubs.ensureViewObjectIsVisible(object); 
  }

  /**
	 
	
	
   * Returns true if object is a container.
   */
  public boolean isContainer(ObjectEntry object)
  {
    return ShellStubs.isContainer(object);
  }

  /**
	 
	
	
   * Gets the children of an ObjectEntry without a result modifier.
   */
  public ObjectEntryEnumeration getChildren(ObjectEntry parent) 
  		throws SnapinException
  {
     // Passing a null modifier fetches the children without a result modifier. Both overloads
     // therefore go through the same stub call.
     return getChildren(parent, null);
  }

  /**
	 
	
	
   * Gets the children of an ObjectEntry.
   */
  public ObjectEntryEnumeration getChildren(ObjectEntry parent,
                                                   ResultModifier modifier)
   		throws SnapinException

  {
  	return(com.novell.application.console.shell.ShellStubs.getChildren(parent, modifier));
  }

  /**
   * Gets the child containers of an ObjectEntry.
   *
   * @exception SnapinException
   *
   * @param parent  The parent entry.
   * @param rm the ResultModifier object. Specifiy null if desired.
   * @see ResultModifier
   *
   */
  public ObjectEntryEnumeration getChildContainers(ObjectEntry parent,ResultModifier rm)
  	throws SnapinException
  {
  	return(com.novell.application.console.shell.ShellStubs.getChildContainers(parent,rm));
  }

  /**
	 
	
	
   * Gets the object types for the given reference context.
   */
  public ObjectType[] getObjectTypes(ObjectEntry newObjectReferenceContext)
  {
    return ShellStubs.getObjectTypes(newObjectReferenceContext);
  }

  /**
	 
	
	
   * Executes the default popup menu action for the entry.
   * @param selectedItem User selected item from the view or tree.
   * @return True, if an action was performed, else false.
   */
  public boolean executeDefaultPopupMenuItemAction(ObjectEntry selectedItem)
  {
    return ShellStubs.executeDefaultPopupMenuItemAction(selectedItem);
  }

  /**
	 
	
	
   * this brings up the console configurator
   */
  public void  launchConfigurator() 
  {
    ShellStubs.launchConfigurator();
  }

  public Vector getSnapins(Scope theScope)
  {
  	// The single scope is wrapped in a one-element array, so this loads exactly what
  	// loadSnapins(Scope) returns.
  	Snapin[] snapins = ShellStubs.loadSnapins(new Scope[]{theScope});
  	Vector result = new Vector();
  	// Copies the loaded array into a new Vector in the same order. An empty array gives an empty
  	// Vector.
  	for (int i=0; i < snapins.length; i++)
  		result.addElement(snapins[i]);
  	return result;
  }

  public Snapin[] loadSnapins(Scope theScope)
  {
     // Equivalent to loadSnapins(new Scope[]{theScope}).
     return ShellStubs.loadSnapins(new Scope[]{theScope});
  }

  public Snapin[] loadSnapins(Scope[] theScopes)
  {
    return ShellStubs.loadSnapins(theScopes);
  }

  public Snapin[] loadSnapins(Scope[] theScopes, SnapinContext theContext)
  {
        return ShellStubs.loadSnapins(theScopes, theContext);
  }

  public Snapin[] loadPageSnapins(ObjectEntry objectEntry)
  {
        return ShellStubs.loadPageSnapins(objectEntry);
  }

  public boolean checkSnapins(Scope theScope)
  {
  	return ShellStubs.checkSnapins(theScope);
  }

  /**
	 
	
	
   * Adds the ObjectEntry to the root of the Console Tree.
   * @param  oref The object that should be added to the Trees root.
   * @param  pd  Whether the entry is persisted.
   */
  public void addObjectEntryToTreeRoot(ObjectEntry oref, boolean pd)
  {
    ShellStubs.addObjectEntryToTreeRoot(oref,pd);
  }

  public void removeObjectEntryFromTreeRoot(ObjectEntry oref)
  {
  	ShellStubs.removeObjectEntryFromTreeRoot(oref);
  }

  public ObjectEntry[] getRootTreeList()
  {
    return ShellStubs.getRootTreeList();
  }

  public NamespaceSnapin[] getAllNamespaceSnapins()
  {
    return(ShellStubs.getAllNamespaceSnapins());
  }

  public NamespaceSnapin getNamespaceSnapin(String namespaceUniqueID)
  {
    return ShellStubs.getNamespaceSnapin(namespaceUniqueID);
  }

  /**
	 
	
	
   * Does nothing.
   */
  public void launchHelpIndex()
  {
  }

  /**
	 
	
	
   * Called by ViewSnapins when they gain focus.
   */
  public void viewGainedFocus()
  {
    ShellStubs.viewGainedFocus();
  }

  /**
	 
	
	
   * Promotes the given ObjectEntry.
   * 
   */

  public void promote(ObjectEntry objectEntryToChange)
    {
  	   ShellStubs.promote(objectEntryToChange);
    }
 

  /**
	 
	
	
   * Adds the translated string resource bundle for a namespace.
   * @param namespaceUniqueID The namespace
   * @param resBundleFullyQualifiedClassName The Class name of the resource bundle
   */
  public void addTranslatedStringResourceBundle(String namespaceUniqueID, String resBundleFullyQualifiedClassName)
  {
    ShellStubs.addTranslatedStringResourceBundle(namespaceUniqueID,resBundleFullyQualifiedClassName);
  }

  /**
	 
	
	
   * Adds the ImagePool lookup directory
   * @param namespaceUniqueID The namespace containing the image pool
   * @param imagePoolDirectory The directory name that houses
   * the images for this namespace
   */
  public void addImagePoolDirectory(String namespaceUniqueID, String imagePoolDirectory)
  {
    ShellStubs.addImagePoolDirectory(namespaceUniqueID,imagePoolDirectory);
  }

  /**
	 
	
	
   * Looks up the translated string.
   * @param namespaceUniqueID associated with the string.
   * @param key The key of the Object to retrieve.
   */
  public String getTranslatedString(String namespaceUniqueID, String key)
  {
    return ShellStubs.getTranslatedString(namespaceUniqueID,key);
  }

  /**
	 
	
	
   * Looks up an icon.
   * @param namespaceUniqueID associated with the resource.
   * @param key The image name.
   */
  public Icon getIcon(String namespaceUniqueID, String key)
  {
    return ShellStubs.getIcon(namespaceUniqueID,key);
  }

  /**
	 
	
	* Map an objectEntry to the associated Namespace snapins
	* 
	*/

  public ObjectEntry[] mapObjectEntry(ObjectEntry oe) 
    throws SnapinException
  {
    return ShellStubs.mapObjectEntry(oe);
  }

  /**
	 
	
	
   * Map an objectEntry to the given Namespace 
   * 
   */

  public ObjectEntry mapObjectEntryToNamespace(ObjectEntry oe, String namespaceUniqueID)
    throws SnapinException
  {
    return ShellStubs.mapObjectEntryToNamespace(oe, namespaceUniqueID);
  }

  /**
	 
	
	
   * Check if an objectEntry can be mapped to the given Namespace 
   * 
   */

  public boolean canMapObjectEntryToNamespace(ObjectEntry oe, String namespaceUniqueID)
  {
    return ShellStubs.canMapObjectEntryToNamespace(oe, namespaceUniqueID);
  }
  /**
	 
	
	 * Map an objectEntry to the associated Namespace instance 
	 * 
	 */

   public ObjectEntry mapObjectEntryToInstanceOfNamespace(ObjectEntry oe, String namespaceID)
   throws SnapinException
   {
     return ShellStubs.mapObjectEntryToInstanceOfNamespace(oe, namespaceID);
   }


   /**
	 
	
	
   * Sets the current selection as the root of the tree.
   */
   public void setCurrentSelectionAsRoot()
   {
    	ShellStubs.setCurrentSelectionAsRoot();
   }

   /**
	 
	
	
   * Sets My World as the root of the tree.
   */
   public void setMyWorldAsRoot()
   {
     ShellStubs.setMyWorldAsRoot();
   }

  /**
	 
	
	
   * Moves the tree root up one level.
   */
  public void goUpOneLevel()
  {
    ShellStubs.goUpOneLevel();
  }

  /**
	 
	
	
   * Returns whether the tree is re-rooted.
   */
 public boolean isTreeReRooted()
   {
     return(ShellStubs.isTreeReRooted());
   }



  /**
	 
	
	
   * Sets the search result modifier.
   *  @param namespaceUniqueID  The namespace unique ID.
   *  @param  resultModifierID  The result modifier ID.
   *  @param  resultModifier  The result modifier.
   */
  public void setSearchResultModifier(String namespaceUniqueID,
	  								String resultModifierID, 
									ResultModifier resultModifier) 
  {
	ShellStubs.setSearchResultModifier(namespaceUniqueID, resultModifierID, resultModifier);
  }

  public void setFilterResultModifier(String namespaceUniqueID,
	  								String resultModifierID, 
									ResultModifier resultModifier) 
  {
	ShellStubs.setFilterResultModifier(namespaceUniqueID, resultModifierID, resultModifier);
  }

  public ResultModifier getSearchResultModifier(String namespaceUniqueID,
												String resultModifierID) 
  {
	return ShellStubs.getSearchResultModifier(namespaceUniqueID, resultModifierID);
  }

  public ResultModifier getFilterResultModifier(String namespaceUniqueID,
												String resultModifierID)
  {
	return ShellStubs.getFilterResultModifier(namespaceUniqueID, resultModifierID);
  }

  /**
	 
	
	
   * launches the find UI.
   */
  public void launchFind(Object source)
  {
	ShellStubs.launchFind(source);
  }

  /**
	 
	
	
   * launches the filter UI.
   */
  public void launchFilter(Object source)
  {
	ShellStubs.launchFilter(source);
  }

  /**
	 
	
	
   * this launches the Preferences dialog
   */
  public void launchPreferences()
  {
	ShellStubs.launchPreferences();
  }

    public void replaceTreeEntry(ObjectEntry oldEntry, ObjectEntry newEntry)
    {
      ShellStubs.replaceTreeEntry(oldEntry, newEntry);
    }

  /**
	 
	
	
   * Handle a SnapinException.
   * @param se  The SnapinException to be handled.
   */
  public void handleSnapinException(SnapinException se)
  {
	ShellStubs.handleSnapinException(se);
  }

  /**
	 
	
	
   * Set and get the cursor for the whole application
   */
  public void setCursor(Cursor cursor)
  {
	ShellStubs.setCursor(cursor);
  }

  /**
	 
	
	
   * Set and get the cursor for the whole application
   */
  public Cursor getCursor()
  {
	return ShellStubs.getCursor();
  }

 
  public void setBusy(Object buSYobject, boolean isBuSY, int context)
  {
	ShellStubs.setBusy(buSYobject, isBuSY, context);
  }

  /**
	 
	
	
   * Cause any GUI snapins currently running to refresh.
   */
  public void refreshGUISnapins()
  {
    ShellStubs.refreshGUISnapins();
  }

  /**
	 
	
	
   * Cause any GUI snapins currently running to refresh.
   *@param repopulate If the view needs to be repopulated.
   */
  public void refreshGUISnapins(boolean repopulate)
  {
	ShellStubs.refreshGUISnapins(repopulate);
  }

	/**
	 	 
	  * this method causes the given ObjectEntry within the tree to update its name and icon.
	  * @param objentry the ObjectEntry to refresh.
	  */
	public void refreshTreeEntryNameAndIcon(ObjectEntry objentry)
	{
		ShellStubs.refreshTreeEntryNameAndIcon(objentry);
	}

    public boolean checkForPageSnapins(ObjectEntryCollection oec)
    {
        return ShellStubs.checkForPageSnapins(oec);
    }

    public NamespaceSnapin[] getInstanceOfNamespaceSnapins(String namespaceID)
    {
        return ShellStubs.getInstanceOfNamespaceSnapins(namespaceID);
    }


  /**
   * Gets child containers of a Tree Node. The subclassed GetChildrenCallback class completeOperation 
   * method will get called when the fetch is complete
   * 
   * @param parentObjectEntry
   * @param rm
   * @param callback an instance  of a class that subclasses GetChildrenCallback
   * @see com.novell.application.console.snapin.GetChildrenCallback#completeOperation
   * @param userData opaque data passed to the callback
   *
   */
  
  public void getChildContainersAsync(ObjectEntry parentObjectEntry, ResultModifier rm, GetChildrenCallback callback, Object userData)
  {
    // The trailing argument is always true from here, so callers of this method cannot choose it.
    ShellStubs.getChildContainersAsync(parentObjectEntry, rm, callback, userData, true);
  }

  /**
   * Gets the children of a Tree Node. The subclassed GetChildrenCallback class completeOperation 
   * method will get called when the fetch is complete
   * @param parentObjectEntry
   * @param rm
   * @param callback an instance  of a class that subclasses GetChildrenCallback
   * @see com.novell.application.console.snapin.GetChildrenCallback#completeOperation
   * @param userData opaque data passed to the callback
   *
   */
  
  public void getChildrenAsync(ObjectEntry parentObjectEntry, ResultModifier rm, GetChildrenCallback callback, Object userData)
  {
    // As in getChildContainersAsync, the trailing argument is fixed to true.
    ShellStubs.getChildrenAsync(parentObjectEntry, rm, callback, userData, true);
  }

  /**
   * 
   * @return the last expanded container
   *
   */
  
  public ObjectEntry getLastExpandedContainer()
  {
  	return(ShellStubs.getLastExpandedContainer());
  }

  public void addExtraObjectEntryToPlaceholder(String placeholderID, ObjectEntry oe) {
	ShellStubs.addExtraObjectEntryToPlaceholder(placeholderID, oe);
  }

  public void invalidateCacheOnCurrentTreeSelection() {
	ShellStubs.invalidateCacheOnCurrentTreeSelection();
  }

    /**
	 * sets the stop button object
	 */

    public void setStopButton(JButton stopButton)
      {
	ShellStubs.setStopButton(stopButton);
      }

    /**
	 * tells the busy objects in progress to stop.
	 * 
	 */

    public void stopBusyObjects()
      {
	ShellStubs.stopBusyObjects();
      }

    /**
	 * Displays a URL.
	 * @param url
	 */
    public boolean displayURL(String url)
    {
        return(ShellStubs.displayURL(url));
    }

    public void setHideObjectTypes(String[] objectTypes, String namespaceID)
    {
      ShellStubs.setHideObjectTypes(objectTypes, namespaceID);
    }

    public String[] getHideObjectTypes(String namespaceID)
    {
      return(ShellStubs.getHideObjectTypes(namespaceID));
    }

    public ObjectEntryEnumeration wrapWithHideFilterEnumeration(final ObjectEntryEnumeration enum_)
    {
        return(ShellStubs.wrapWithHideFilterEnumeration(enum_));
    }

    public void insertObjectEntryIntoTree(ObjectEntry currentTreeSelection,
                                          ObjectEntry newObjectEntry,
                                          int index)
      {
	ShellStubs.insertObjectEntryIntoTree(currentTreeSelection, newObjectEntry, index);
      }

    public void deleteObjectEntryFromTree(ObjectEntry oe)
      {
	ShellStubs.deleteObjectEntryFromTree(oe);
      }

    public void giveTreeFocus()
      {
	ShellStubs.giveTreeFocus();
      }

    public void viewSelectionChanged(ObjectEntryCollection oec)
      {
	ShellStubs.viewSelectionChanged(oec);
      }

    public void excludePage(String sourceNamespaceClassName, String targetNamespaceClassName, String pageClassName)
        {
	ShellStubs.excludePage(sourceNamespaceClassName, targetNamespaceClassName, pageClassName);
        }

    public void excludePageInheritanceForType(String sourceNamespaceClassName, String targetNamespaceClassName, String ot)
        {
	ShellStubs.excludePageInheritanceForType(sourceNamespaceClassName, targetNamespaceClassName, ot);
        }
    
    
   /**
     * Aborts a shutdown in progress
     *
     */  

    public void abortShutdown()
    {
    	ShellStubs.abortShutdown();
    }
    
  /**
     * gets the console's focus manager
     *
     */  
    
     public FocusManager getConsoleFocusManager()
	 {
		return ShellStubs.getFocusManager();
	 }



      /**
     * get the command line that was used on startup	 
     * 
     */  
        
         public String[] getCommandLine()
	 {
	 	return(ShellStubs.getCommandLine());
	 }
         
         public void addObjectEntryChangeListener(ObjectEntryChangeListener l)
         {
         	ShellStubs.addObjectEntryChangeListener(l);
         }
         
         public void removeObjectEntryChangeListener(ObjectEntryChangeListener l)
         {
         	ShellStubs.removeObjectEntryChangeListener(l);
         }
         
         public void postObjectEntryChangeEvent(ObjectEntryChangeEvent ev)
         {
         	ShellStubs.postObjectEntryChangeEvent(ev);
         }
	 
	 public void doRefresh()
	 {
		 ShellStubs.doRefresh();
	 }

	 public void setTypesToBlockNativeChildrenOn(String[] types, String snapinID)
         {
	   ShellStubs.setTypesToBlockNativeChildren(types, snapinID);
         }

	 public String[] getTypesToBlockNativeChildrenOn(String snapinID)
         {
	   return ShellStubs.getTypesToBlockNativeChildren(snapinID);
         }

	 public ObjectEntry getPlaceholderObjectEntry(String snapinID)
         {
	   return(ShellStubs.getPlaceholderObjectEntry(snapinID));
         }

	 public void refreshTreeEntryWithoutPostingSelChanged(ObjectEntry oe)
         {
	   ShellStubs.refreshTreeEntryWithoutPostingSelChanged(oe);
         }

  /**
	 
	
	
   * constructor -- prevent instantiation.
   */
  private MainShell()
  {
  }
}
