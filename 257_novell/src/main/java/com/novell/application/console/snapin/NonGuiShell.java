package com.novell.application.console.snapin;

import com.novell.application.console.shell.NonGuiShellStubs;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
	Implements <code>Shell</code> for a non-graphical environment.
	Most of the methods of <code>Shell</code> are stubs; the rest
	delegate to <code>NonGuiShellStubs</code>.  Use the singleton
	instance <code>NonGuiShell.getInstance()</code>.
**/
public class NonGuiShell implements Shell
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static NonGuiShell singleton = new NonGuiShell();

	/**
	 * Private so that the singleton stays the only instance; obtain it through getInstance.
	 */
	private NonGuiShell()
	{
	}


	/**
		Returns the <code>NonGuiShell</code> singleton.
	**/
	public static final NonGuiShell getInstance()
	{
		return singleton;
	}


	/**
		Initializes anything needed when the console shell has been
		initialized in a non-graphical environment.
	**/
	public void initializeNonGuiShell(String[] cmdlnArgs)
	{
		// Passes the arguments through unchanged; nothing is parsed here.
		NonGuiShellStubs.initializeNonGuiShell(cmdlnArgs);
	}


	/**
		Allows the non graphical shell to release any resources.
	**/
	public void shutdownNonGuiShell()
	{
		NonGuiShellStubs.shutdownNonGuiShell();
	}


	/**
		Returns a developer readable version for the console.

		@return Version string.
	**/
	public String getDisplayVersion()
	{
		// The version and build getters below only forward to NonGuiShellStubs and add no
		// formatting or caching of their own.
		return NonGuiShellStubs.getDisplayVersion();
	}


	/**
		Returns the major version of the console.

		@return Major version.
	**/
	public String getMajorVersion()
	{
		return NonGuiShellStubs.getMajorVersion();
	}


	/**
		Returns the minor version of the console.

		@return Minor version.
	**/
	public String getMinorVersion()
	{
		return NonGuiShellStubs.getMinorVersion();
	}


	/**
		Returns the console's revision number

		@return Console revision number.
	**/
	public String getRevision()
	{
		return NonGuiShellStubs.getRevision();
	}


	/**
		Returns the console's build date.

		@return Build date.
	**/
	public String getBuildDate()
	{
		return NonGuiShellStubs.getBuildDate();
	}


	/**
		Sets the preferred method of accessing directory services.  This is
		a hint to implementors of <code>Scope</code> that the preferred method of
		a directory service access should be for the specified type.

		@param method Access method.
	**/
	public void setDSAccessMethod(int method)
	{
		// Forwarded without any range check; getDSAccessMethod reads the value back from the same
		// stubs.
		NonGuiShellStubs.setDSAccessMethod(method);
	}


	/**
		Returns the directory service access method previously set by
		<code>setDSAccessMethod</code>.

		@return Access method.
	**/
	public int getDSAccessMethod()
	{
		return NonGuiShellStubs.getDSAccessMethod();
	}


	/**
		Returns a list of <code>ObjectEntry</code>'s for the
		specified <code>ObjectEntry</code>.  The first entry in
		the array is the entry itself.  Subsequent entries are
		&quot;children&quot;, or correspond to the entry as it
		mapped to another namespace.
		@param	entry	Entry to map.
		@return Array of mappings.
		@throws SnapinException if there is a problem in
			locating the mappings.
	**/
	public ObjectEntry[] mapObjectEntry(ObjectEntry entry) throws SnapinException
	{
		return NonGuiShellStubs.mapObjectEntry(entry);
	}


	/**
		Locates an <code>ObjectEntry</code> in the specified namespace
		for the specified <code>ObjectEntry</code>.  This method is
		used when operators wish to locate a like object in another
		namespace.
	<br><br>
		This method returns a valid <code>ObjectEntry</code> of the
		specified namespace or <code>null</code> if no suitable
		entry can be found.
		@param	entry  Entry from which to perform the mapping.
		@param  namespace Namespace in which to search.
		@return Map for the specified namespace or <code>null</code> if
			no map can be made.
	**/
	public ObjectEntry mapObjectEntryToNamespace(ObjectEntry entry,
												 String namespace)
		throws SnapinException
	{
		return NonGuiShellStubs.mapObjectEntryToNamespace(entry, namespace);
	}


	/**
		Queries to see if the specified <code>ObjectEntry</code> maps
		to the specified namespace.
		@param	entry  Entry from which to perform the mapping.
		@param  namespace Namespace in which to search.
		@return True if able to map to the specified namespace.
	**/
	public boolean canMapObjectEntryToNamespace(ObjectEntry entry,
												 String namespace)
	{
		return NonGuiShellStubs.canMapObjectEntryToNamespace(entry,
														 namespace);
	}


	/**
		Locates an <code>ObjectEntry</code> in the specified namespace
		for the specified <code>ObjectEntry</code>.  Similar to
		mapObjectEntryToNamespace, but specifically used to open
		objects of the same type as defined in extensibility.


		@param	entry  Entry from which to perform the mapping.
		@param  objectType ObjectType such as namespace.objectType to use.
		@return Map for the specified namespace or <code>null</code> if
			no map can be made.
	**/
	public ObjectEntry mapObjectEntryToInstanceOfNamespace(ObjectEntry entry,
												 String objectType)
		throws SnapinException
	{
		return ShellStubs.mapObjectEntryToInstanceOfNamespace(entry,
														 objectType);
	}


	/**
		Asynchronously returns the child containers of the specified
		<code>ObjectEntry</code>.
		@param entry	Entry for which to obtain the children.
		@param mod      ResultModifier to limit the search
		@param callback Implementor of the
			<code>GetChildrenCallback</code> interface, whose
			callback method is invoked upon completion of
			retrieving the children.
		@param work		Thread on which this request should be executed.
    **/
	public void getChildContainersAsync(ObjectEntry entry,
										ResultModifier mod,
										GetChildrenCallback callback,
										Object work)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Asynchronously returns the children of the specified
		<code>ObjectEntry</code>.
		@param entry	Entry for which to obtain the children.
		@param mod      ResultModifier to limit the search
		@param callback Implementor of the
			<code>GetChildrenCallback</code> interface, whose
			callback method is invoked upon completion of
			retrieving the children.
		@param work		Thread on which this request should be executed.
	**/
	public void getChildrenAsync(ObjectEntry entry,
							ResultModifier mod,
							GetChildrenCallback callback,
							Object work)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Synchronize the viewer within the help session, with the current
		context in the console.
	**/
	public void synchronizeHelp()
	{
		// Do nothing, as there are no help screens in a non gui shell
	}


	/**
		Returns the full path of the help file associated with the
		current language for the given help ID. If the help doesn't exist
		this method will return null.
	**/
	public String getHelpPath(String id)
	{
		// Always null, even for ids that would have help in a graphical shell, so callers must
		// handle null.
		return null;
	}


	/**
		Launches a standard message box. This message box should be
		associated to the main console frame.
		@param	text	Message text.
		@param	caption	Message caption.
		@param	type	Message box type (buttons). Refer to
				JOptionPane for button types.
		@return Button pressed.  Refer to JOptionPane for return
				types.
	**/
	public int launchMsgBox(String text,
							String caption,
							int type)
	{
		// No dialog is shown. 0 equals JOptionPane.OK_OPTION and YES_OPTION, so callers read this
		// result as the user accepting.
		return 0;
	}


	/**
		Launches a standard message box. This message box should be
		associated to the main console frame.
		@param	text	Message text.
		@param	caption	Message caption.
		@param	type	Message box type (buttons). Refer to
				JOptionPane for button types.
		@return Button pressed.  Refer to JOptionPane for return
				types.
	**/
	public int launchMsgBox(String text,
							String caption,
							int type,
							String fieldName,
							String fieldDefault)
	{
		// Same fixed 0 as the other overloads; the field arguments are ignored and no field value
		// is collected.
		return 0;
	}


	/**
		Launches a standard message box. This message box should be
		associated to the main console frame.
		@param	text	Message text.
		@param	caption	Message caption.
		@param	type	Message box type (buttons). Refer to
				JOptionPane for button types.
		@return Button pressed.  Refer to JOptionPane for return
				types.
	**/
	public int launchMsgBox(String text,
							String caption,
							int type,
							String fieldName)
	{
		// Same fixed 0; the field name is ignored.
		return 0;
	}


	/**
		Launches a standard message box. This message box should be
		associated to the main console frame.
		@param	e	SnapinException used to form a message.
		@return Button pressed.  Refer to JOptionPane for return
				types.
	**/
	public int launchMsgBox(SnapinException e)
	{
		// The exception is neither shown nor logged here; handleSnapinException is the method that
		// forwards exceptions.
		return 0;
	}


	/**
		Returns if an associated help file exists for the given help
		ID and current language.
		@param	id	Help ID.
		@param	namespace	Namespace's help to search through.
		@return	True if the help file exists.
	**/
	public boolean helpExists(String id, String namespace)
	{
		// Always false, so callers that check before launching help skip launchHelp entirely.
		return false;
	}


	/**
		Launches a help page associated with the given help ID.
		@param	id	Help ID.
		@param  displayName Name of the parent snapin, typically
				the result from the call to getDisplayName().
	**/
	public void launchHelp(String id,
						   String displayName)
	{
		// Do nothing, as there are no help screens in a non gui shell.
	}


	/**
		Launches a help page associated with the given help ID
		with a parent frame of null.
		@param	id	Help ID.
	**/
	public void launchHelp(String id)
	{
		// Do nothing, as there are no help screens in a non gui shell.
	}


	/**
		Launches a help page associated with the given help ID.
		@param	id	Help ID.
		@param  displayName Name of the parent snapin, typically
				the result from the call to getDisplayName().
		@param	parent	Pass the parent window.
	**/
	public void launchHelp(String id,
						   String displayName,
						   Window parent)
	{
		// Do nothing, as there are no help screens in a non gui shell.
	}


	/**
		Launches a help page associated with the given help ID.
		@param	id	Help ID.
		@param	parent	Pass the parent window.
	**/
	public void launchHelp(String id,
						   Window parent)
	{
		// Do nothing, as there are no help screens in a non gui shell.
	}


	/**
		Returns the <code>NamespaceSnapin</code> associated with the
		current activation context of the Shell.
		@return Tree selection's <code>NamespaceSnapin</code>.
	**/
	public NamespaceSnapin getTreeSelectionNamespace()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
		return null;
	}


	/**
		Returns the current <code>ObjectEntry</code> selection.
		@return Tree selection, or <code>null</code>.
	**/
	public ObjectEntry getTreeSelection()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
		return null;
	}


	/**
		Returns the current collection of selections made within
		the view.
		@return Current selections made within the view, or
			<code>null</code>.
	**/
	public ObjectEntryCollection getViewSelections()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
		return null;
	}

	/**
	 * Counterpart of getViewSelections, and likewise always null.
	 */
	public ObjectEntryCollection getCurrentSelections()
	{
		return null;
	}


	/**
		Returns the component in the console that has focus. Valid
		return values are <code>FOCUS_TREE</code>,
		<code>FOCUS_VIEW</code>, and <code>FOCUS_NEITHER</code>.
		@return Component that has focus
	**/
	public int getFocusState()
	{
		// Fixed 0 whatever has focus; compare against the FOCUS_ constants rather than assuming
		// which state 0 means.
		return 0;
	}


	/**
		Refresh the entire tree.
	**/
	public void refreshEntireTree()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Forces a refresh on the specified <code>ObjectEntry</code>.
	**/
	public void refreshTreeEntry(ObjectEntry entry)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Forces a refresh of the current View.
	**/
	public void refreshCurrentView()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Forces a refresh of the current selection's parent (ObjectEntry).
	**/
	public void refreshParentTreeSelection()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Forces a refresh of the current selection's children.
	**/
	public void refreshCurrentTreeSelection()
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
	 * Posted events are dropped. The add-listener methods keep no listeners, so nothing could
	 * receive them anyway.
	 */
	public void postShellEvent(ShellEvent event)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	public void postShellSelectionEvent(ShellSelectionEvent event)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}

	public void postShellLifecycleEvent(ShellLifecycleEvent event)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	public void postPropertyBookEvent(PropertyBookEvent event)
	{
		// Can't call snapin from outside their thread.
		// This method is not meant to be implemented for a
		// non-graphical shell...
	}


	/**
		Returns the current locale of the application.
	**/
	public java.util.Locale getLocale()
	{
		// Unlike most getters here, the locale is real data from the stubs, so snapins may rely on
		// it for formatting.
		return NonGuiShellStubs.getLocale();
	}


	/**
		Locates the popup menu for the given entries.  Out of
		all registered <code>MenuExtenders</code>, the popup menu
		from the first one found will be returned.
		@param entries  Entries to search for popup menus.
		@return Result from the search.
	**/
	public JPopupMenu getPopupMenu(ObjectEntry[] entries)
	{
		// Every menu and icon lookup below returns null, since there is no Swing UI to attach them
		// to; callers must check before use.
		return null;
	}


	/**
		Locates the popup menu from one of the returned snapins.  Out of
		all registered <code>MenuExtenders</code>, the popup menu
		from the first one found will be returned.
		@param collection	Collection to use for locating
				<code>Snapins</code> via the
				<code>getPopupMenu</code> method.
		@return Result from the search.
	**/
	public  JPopupMenu getPopupMenu(ObjectEntryCollection collection)
	{
		return null;
	}


	/**
		Locates the popup menu from one of the given snapins.  Out of
		all registered <code>MenuExtenders</code>, the popup menu
		from the first one found will be returned.
		@param namespace	Namespace to use for identifying the
				<code>NamespaceSnapin</code>.
		@param category		Category to use within the
				snapin to manage for the view popup menu.
		@return Result from the search.
	**/
	public  JPopupMenu getViewPopupMenu(String namespace, String category)
	{
		return null;
	}


	/**
		Locates the icon for the specified snapin.
		@param namespace Namespace for which to obtain the icon.
		@param category  Category to use within the namespace to get the icon from if any.
		@return Icon for the specified snapin.
	**/
	public  Icon getDisplayIcon(String namespace, String category)
	{
		return null;
	}


	/**
		Locates an icon for the specified <code>ObjectEntry</code>.
		@return <code>null</code> if no icon was found.
	**/
	public  Icon getDisplayIcon(ObjectEntry entry)
	{
		return null;
	}


	/**
		Returns whether an object exists with the specified name.
		@param name  Name of the object to write.
		@return <code>true</code> An object with the specified name
				exists.
	**/
	public boolean containsObject(String name)
	{
		// The storage methods keep nothing. containsObject is always false and getObject always
		// null, even right after setObject with the same name.
		return false;
	}


	/**
		Removes the object with the specified name from the non-volatile
		storage.
		@param name Name of the object to remove from non-volatile
				storage.
		@return <code>Object</code> removed.
	**/
	public Object removeObject(String name)
	{
		return null;
	}


	/**
		Saves the entity specified by name in a non-volatile storage.
		@param name  Name to use for setting the object.
		@param entity  Entity to persist.
	**/
	public void setObject(String name, Serializable entity)
	{
	}


	/**
		Returns the object from the non-volatile storage with the
			specified name.
		@param name Name of the object to retrieve.
		@return Object with the specified name or <code>null</code>.
	**/
	public Object getObject(String name)
	{
		return null;
	}


	/**
		Internally saves the snapin's preferences, using the snapin's
		extension name.
	**/
	public void saveSnapinPreferences()
	{
	}


	/**
		Saves the specified property.
		@param id  Id for the given property.
		@param  value  Value associated with the id.
	**/
	public void setProperty(String id, String value)
	{
	}


	/**
		Retrieves the specified property.
		@param id Key for the given property.
		@return  Value associated with the id;
				<code>null</code> is returned when the
				value for the property can't be retrieved.
	**/
	public String getProperty(String id)
	{
		// Properties are not stored either; getProperty is null even after setProperty with the
		// same id.
		return null;
	}


	/**
		Removes the specified property.
		@param id  Key of the property to remove.
	**/
	public void removeProperty(String id)
	{
	}


	/**
		Saves the <code>Shell</code> properties.
	**/
	public void saveProperties()
	{
	}


	/**
		Displays the details for the specified collection.
		@param	collection	Collection of <code>ObjectEntry</code>'s
				for which to display their details.
		@param	blocking	<code>true</code> if the method
				should block until the details have completed their
				work.
	**/
	public void showDetails(ObjectEntryCollection collection,
							boolean blocking)
	{
	}


	/**
	 * All showDetails overloads return at once without displaying anything, so a blocking caller
	 * is never held.
	 */
	public void showDetails(ObjectEntryCollection sharedCollection,
										   PageSnapin[] snapins,
										   boolean blocking)
	{
	}


	public void showDetails(ObjectEntryCollection sharedCollection,
										   PageSnapin[] snapins,
										   boolean blocking,
										   Component parent)
	{
	}


	/**
		Locates the translated namespace name for an object entry.
	**/
	public String getDisplayName(ObjectEntry entry)
	{
		// Display-name lookups always return null; callers building labels must supply their own
		// text.
		return null;
	}


	/**
		Locates the translated namespace name for an object entry.
	**/
	public String getDisplayName(ObjectEntry entry, int max)
	{
		return null;
	}


	/**
		Locates the translated namespace name for an object-type.
	**/
	public String getDisplayName(String namespace, String objectType)
	{
		return null;
	}


	/**
	 * Listener registration is a no-op. No reference to the listener is kept, so registered
	 * listeners are never called and a removal needs no matching add.
	 */
	public void addPropertyBookListener(PropertyBookListener l)
	{
	}


	public void removePropertyBookListener(PropertyBookListener l)
	{
	}


	public void addShellListener(ShellListener l)
	{
	}


	public void removeShellListener(ShellListener l)
	{
	}


	public void addShellSelectionListener(ShellSelectionListener l)
	{
	}


	public void removeShellSelectionListener(ShellSelectionListener l)
	{
	}


	public void addShellLifecycleListener(ShellLifecycleListener l)
	{
	}


	public void removeShellLifecycleListener(ShellLifecycleListener l)
	{
	}


	public void addShellFocusListener(ShellFocusListener l)
	{
	}


	public void removeShellFocusListener(ShellFocusListener l)
	{
	}


	public void addInvalidateCacheListener(InvalidateCacheListener l)
	{
	}


	public void removeInvalidateCacheListener(InvalidateCacheListener l)
	{
	}


	/**
		Adds the specified <code>SnapinListener</code>.
	**/
	public void addSnapinListener(SnapinListener l,
								  String[] namespaces)
	{
	}


	/**
		Removes the specified  <code>SnapinListener</code>
		@see #addSnapinListener
	**/
	public void removeSnapinListener(SnapinListener l)
	{
	}


	/**
		Sends a veto-able event from the specified <code>Snapin</code>.
	**/
	public void postVetoableSnapinEvent(SnapinEvent e)
		throws SnapinVetoException
	{
	}


	/**
		Sends the specified <code>SnapinEvent</code>.
	**/
	public void postSnapinEvent(SnapinEvent e)
	{
	}


	/**
		Adds the specified <code>VetoableSnapinListener</code>.
	**/
	public void addVetoableSnapinListener(VetoableSnapinListener l,
			String[] namespaces)
	{
	}


	/**
		Removes the specified  <code>VetoableSnapinListener</code>
		@see #addVetoableSnapinListener
	**/
	public void removeVetoableSnapinListener(VetoableSnapinListener l)
	{
	}


	/**
		Returns the shell's frame.
	**/
	public JFrame getShellFrame()
	{
		// There is no frame; code that parents dialogs on this value passes a null owner.
		return null;
	}


	/**
		Adds the specified <code>KeyListener</code> to
		the View that is registered with the specified
		view name.
		@param l Class implementing KeyListener.
		@param	viewName	Name under which the view has
				been registered.
	**/
	public void addViewKeyListener(KeyListener l,
								   String viewName)
	{
	}


	/**
		Removes the specified <code>KeyListener</code> from
		the View that is registered with the specified
		view name.
		@param l		Class previously passed into the
				<code>addViewKeyListener</code> to
				remove.
		@param	viewName	Name under which the view has
				been registered.
	**/
	public void removeViewKeyListener(KeyListener l,
								   String viewName)
	{
	}


	/**
		Adds the specified <code>KeyListener</code> to
		the Tree.
		@see #addViewKeyListener
	**/
	public void addTreeKeyListener(KeyListener l)
	{
	}


	/**
		Removes the specified <code>KeyListener</code> from
		the Tree.
		@see #addViewKeyListener
	**/
	public void removeTreeKeyListener(KeyListener k)
	{
	}


	/**
		Returns the <code>ViewSnapin</code> instance that is presently
		registered with the Shell.
	**/
	public ViewSnapin getCurrentViewSnapin()
	{
		return null;
	}


	/**
		Returns the current view.
		@return Current view.
	**/
	public Component getCurrentView()
	{
		return null;
	}


	/**
		Sets the menu to be used in the menu bar when the view is active
	**/
	public void setViewMenu(JMenu viewMenu)
	{
	}


	/**
		Sets the view specified by the <code>viewName</code>
		to be the displayed view.  If the view cannot be set
		<code>false</code> is returned.
		@param viewName  Name specified for the view.
		@return <code>true</code> if the view was set correctly.
	**/
	public boolean setCurrentView(String viewName)
	{
		// Always false: no view can be selected, which matches the documented result for a view
		// that cannot be set.
		return false;
	}


	/**
		Closes the console.
		@param status Exit status.
	**/
	public void exit(int status)
	{
	}


	/**
		Synchronizes the tree selection to the specified
		<code>ObjectEntry</code>.
	**/
	public void setTreeSelection(ObjectEntry entry)
	{
	}


	/**
		Synchronizes the view selection to the specified
		<code>ObjectEntry</code> objects.
	**/
	public void setViewSelections(ObjectEntry[] entries)
	{
	}


	/**
		Synchronizes the view selection to the specified
		<code>ObjectEntryCollection</code>.
		@param	entries	Entries to select within the view.
	**/
	public void setViewSelections(ObjectEntryCollection entries)
	{
	}


	/**
		Adds the specified <code>ObjectEntry</code> objects to the current selection
	**/
	public void addViewSelections(ObjectEntry[] entry)
	{
	}


	/**
		Adds the specified <code>ObjectEntryCollection</code> to the
		current selection.
		@param	collection	Entries to add to the current selection.
	**/
	public void addViewSelections(ObjectEntryCollection collection)
	{
	}


	/**
		Clear the current selection.
	**/
	public void clearViewSelection()
	{
	}


	/**
		Select all objects in the current selection.
	**/
	public void selectAllViewSelection()
	{
	}


	/**
		Tells the view to ensure that the specified <code>ObjectEntry</code> is visible.
	**/
	public void ensureViewObjectIsVisible(ObjectEntry entry)
	{
	}


	/**
		Callback used by snapin code who care to determine if
		<code>ObjectEntries</code> have children.
	**/
	public boolean isContainer(ObjectEntry entry)
	{
		// Unlike the tree and view methods, directory queries are served by the stubs, so snapins
		// can still walk objects without a GUI.
		return NonGuiShellStubs.isContainer(entry);
	}


	/**
		Operates the same as the <code>getChildren(ObjectEntry entry,
		ResultModifier mod)</code> method, with a null
		modifier.
	**/
	public ObjectEntryEnumeration getChildren(ObjectEntry entry)
		throws SnapinException
	{
		// A null modifier asks for all children, with no search limit.
		return getChildren(entry, null);
	}


	/**
		Callback used by snapin code when displaying <code>
		ObjectEntries</code>.
	**/
	public ObjectEntryEnumeration getChildren(ObjectEntry entry,
		ResultModifier mod)
		throws SnapinException
	{
		return NonGuiShellStubs.getChildren(entry, mod);
	}


	public ObjectEntryEnumeration getChildContainers(ObjectEntry entry,
		ResultModifier mod)
		throws SnapinException
	{
		return NonGuiShellStubs.getChildContainers(entry, mod);
	}


	/**
		Callback used by snapin code who care to determine if
		<code>ObjectEntries</code> have children.
		@param entry  Entry for which to obtain object types for.
		@return <code>ObjectTypes</code> for which the Shell
				believes the entry could contain.
	**/
	public ObjectType[] getObjectTypes(ObjectEntry entry)
	{
		return NonGuiShellStubs.getObjectTypes(entry);
	}


	/**
		Executes the default action for the specified
		<code>ObjectEntry</code> - if one exists.
		@param entry Object for which the default action will be
				executed
	**/
	public boolean executeDefaultPopupMenuItemAction(ObjectEntry entry)
	{
		// Always false; no default action is run.
		return false;
	}


	/**
		Displays the configurator/wizard used to create a
		<code>Shell</code>.
	**/
	public void launchConfigurator()
	{
	}


	/**
		Instructs the shell to load all required snapins for the provided
		scope and return them.
		@param scope Scope used to load a set of snapins.
		@return Loaded snapins.
	**/
	public Vector getSnapins(Scope scope)
	{
		// Wraps the single scope in a one-element array, the form loadSnapins takes.
		Snapin[] array = NonGuiShellStubs.loadSnapins(new Scope[] { scope });
		Vector vec = new Vector();
		// Copies element by element into a new Vector. An empty array yields an empty Vector; a
		// null array would throw NullPointerException here.
		for (int i=0; i< array.length; i++)
			vec.addElement(array[i]);
		return vec;
	}


	public Snapin[] loadSnapins(Scope scope)
	{
		// Same one-element wrapping as getSnapins, but the array itself is returned.
		return NonGuiShellStubs.loadSnapins(new Scope[] { scope });
	}


	public Snapin[] loadSnapins(Scope[] scopes)
	{
		return NonGuiShellStubs.loadSnapins(scopes);
	}

	public Snapin[] loadSnapins(Scope[] scopes, SnapinContext context)
	{
		return NonGuiShellStubs.loadSnapins(scopes, context);
	}


	/**
		Queries the shell about the snapins required for the provided
		scope.
		@param scope Scope used to load a set of snapins.
	**/
	public boolean checkSnapins(Scope scope)
	{
		return NonGuiShellStubs.checkSnapins(scope);
	}


	/**
		Instructs the shell to load the page snapins for the provided
		entry and return them.
		@param objectEntry Entry used to load a set of snapins.
		@return Loaded snapins.
	**/
	public Snapin[] loadPageSnapins(ObjectEntry objectEntry)
	{
		// Page snapins serve property books, which showDetails never opens here, so null is
		// returned rather than an empty array.
		return null;
	}


	/**
		Adds the specified entry to the root list for the tree,
		optionally expanding it.
	**/
	public void addObjectEntryToTreeRoot(
			ObjectEntry entry, boolean shouldExpand)
	{
	}


	/**
		Requests that the Shell remove the entry from the root of the Tree.
	**/
	public void removeObjectEntryFromTreeRoot(ObjectEntry entry)
	{
	}


	/**
		Returns the current entries in the root node of the tree.
	**/
	public ObjectEntry[] getRootTreeList()
	{
		// Null, not an empty array; callers iterating the roots must check first.
		return null;
	}


	/**
		Returns the <code>NamespaceSnapins</code> currently
		loaded by the shell.
		@return All <code>NamespaceSnapins</code> currently loaded.
	**/
	public NamespaceSnapin[] getAllNamespaceSnapins()
	{
		return NonGuiShellStubs.getAllNamespaceSnapins();
	}


	/**
		Returns the <code>NamespaceSnapin</code> currently
		loaded by the shell based on the namespaceID.
		@param namespaceID Unique ID for the NamespaceSnapin to be searched for.
		@return NamespaceSnapin (will be null if the snapin is not found).
	**/
	public NamespaceSnapin getNamespaceSnapin(String namespaceID)
	{
		return NonGuiShellStubs.getNamespaceSnapin(namespaceID);
	}

	public void launchHelpIndex()
	{
		// Do nothing, as there is no help.
	}


	public void viewGainedFocus()
	{		// Do nothing, as the console is not active from a gui
			// viewpoint.
	}

	public void promote(ObjectEntry entry)
	{
	}

	public void addTranslatedStringResourceBundle(String classname, String extensionName)
	{
	}

	public void addImagePoolDirectory(String dirName, String extensionName)
	{
	}

	public String getTranslatedString(String name, String extensionName)
	{
		// Always null. Bundles and image directories registered above are ignored, so no
		// translation or icon could be found.
		return null;
	}

	public Icon getIcon(String inName, String extensionName)
	{
		return null;
	}

	public void setCurrentSelectionAsRoot()
	{
	}

	/**
		Re-roots the console back to MyWorld.
	**/
	public void setMyWorldAsRoot()
	{
	}

	/**
		Moves the console up an entry in the tree.
	**/
	public void goUpOneLevel()
	{
	}

	/**
		Returns true if the Tree is re-rooted, otherwise
		returns false if the tree is in its default
		state.
	**/
	public boolean isTreeReRooted()
	{
		// Always false, in line with the no-op re-rooting methods above.
		return false;
	}

	public void setSearchResultModifier(String snapin, String uniqueID, ResultModifier resultModifier)
	{
	}

	public void setFilterResultModifier(String snapin, String uniqueID, ResultModifier resultModifier)
	{
	}

	public ResultModifier getSearchResultModifier(String snapin, String uniqueID)
	{
		// Search and filter modifiers are not stored, so both getters return null even after a
		// matching set call.
		return null;
	}

	public ResultModifier getFilterResultModifier(String snapin, String uniqueID)
	{
		return null;
	}

	public void launchFind(Object ev)
	{
		return;
	}

	public void launchFilter(Object ev)
	{
		return;
	}

	public void launchPreferences()
	{
		return;
	}

	public void replaceTreeEntry(ObjectEntry oldObject, ObjectEntry newObject)
	{
	}

	/**
		Generic exception handling mechanism for snapin code to delegate all
		exceptions out to the shell.<br>
		@param	e	The thrown exception that will be handled by the
				console shell.
	**/
	public void handleSnapinException(SnapinException e)
	{
		// Snapin exceptions go to the stubs rather than to a message box, since launchMsgBox shows
		// nothing here.
		NonGuiShellStubs.handleSnapinException(e);
	}


	/**
		Allows a Snapin to set the cursor for the
		Console frame to be the cursor passed in.
	**/
	public void setCursor(Cursor cursor)
	{
	}


	public Cursor getCursor()
	{
		// Null even after setCursor, which keeps no cursor.
		return null;
	}


	public void setBusy(Object busyIdentifier, boolean busy, int status)
	{
	}


	public void refreshGUISnapins()
	{
	}

	public void refreshTreeEntryNameAndIcon(ObjectEntry objectEntry)
	{
	}

	public boolean checkForPageSnapins(ObjectEntryCollection collection)
	{
		return false;
	}

	public NamespaceSnapin[] getInstanceOfNamespaceSnapins(String namespace)
	{
		return null;
	}

	public ObjectEntry getLastExpandedContainer()
	{
		return null;
	}

	public void addExtraObjectEntryToPlaceholder(String snapinName, ObjectEntry placeholder)
	{
	}

   /**
	* Calls invalidate cache on the current tree selection.
	*
	**/
	public void invalidateCacheOnCurrentTreeSelection()
	{
	}

	public void setStopButton(JButton button)
	{
	}

	public void stopBusyObjects()
	{
	}

	public boolean displayURL(String path)
	{
		return false;
	}

	public void setHideObjectTypes(String[] hideObjectTypes, String extensionName)
	{
	}

	public String[] getHideObjectTypes(String extensionName)
	{
		return null;
	}

	public ObjectEntryEnumeration wrapWithHideFilterEnumeration(ObjectEntryEnumeration input)
	{
		// Returns null rather than the input enumeration, so callers must not use the result in
		// place of the original.
		return null;
	}

	public void insertObjectEntryIntoTree(ObjectEntry parent, ObjectEntry ObjectEntry, int index)
	{
	}

	public void deleteObjectEntryFromTree(ObjectEntry ObjectEntry)
	{
	}

	public void giveTreeFocus()
	{
	}

	public void disallowInheritedPages(String namespace, String object)
	{
	}

	public void viewSelectionChanged(ObjectEntryCollection sharedCollection)
	{
	}

	public void excludePage(String snapin, String snapinID, String snapinProviderName)
	{
	}

	public void excludePageInheritanceForType(String snapin, String snapinID, String snapinProviderName)
	{
	}

	public void abortShutdown()
	{

	}

	public FocusManager getConsoleFocusManager()
	{
		return null;
	}

	public String[] getCommandLine()
	{
		return NonGuiShellStubs.getCommandLine();
	}

	public void doRefresh()
	{
	}

	public boolean getForceMasterReplica()
	{
		return ShellStubs.getForceMasterReplica();
	}

	public String[] getTypesToBlockNativeChildrenOn(String snapinID)
	{
		return ShellStubs.getTypesToBlockNativeChildren(snapinID);
	}
}
