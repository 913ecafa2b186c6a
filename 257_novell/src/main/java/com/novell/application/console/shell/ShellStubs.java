package com.novell.application.console.shell;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.GetChildrenCallback;
import com.novell.application.console.snapin.IndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.InvalidateCacheEvent;
import com.novell.application.console.snapin.InvalidateCacheListener;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.MapObjectEntrySnapin;
import com.novell.application.console.snapin.MapObjectEntrySnapinRev2;
import com.novell.application.console.snapin.MutableSelectionSet;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryChangeEvent;
import com.novell.application.console.snapin.ObjectEntryChangeListener;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.PropertyBookListener;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierSnapin;
import com.novell.application.console.snapin.SelectionSet;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ShellFocusListener;
import com.novell.application.console.snapin.ShellLifecycleEvent;
import com.novell.application.console.snapin.ShellLifecycleListener;
import com.novell.application.console.snapin.ShellListener;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.ShortcutSupport;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ThreadSafeNamespaceSnapin;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.GetChildrenContext;
import com.novell.application.console.snapin.context.MapObjectEntrySnapinContext;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.PreferenceScope;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Static entry points over the one ConsoleShell given to setConsole. Most methods dereference
 * console without a check, so setConsole must run first. Event coordinators are created on first
 * use.
 */
public class ShellStubs
{
	/**
	 * Null until setConsole. Only the message box methods handle null.
	 */
	static private ConsoleShell console;
	static private ShellEventCoordinator shellEventCoordinator;
	static private ShellSelectionEventCoordinator shellSelectionEventCoordinator;
	static private ShellLifecycleEventCoordinator shellLifecycleEventCoordinator;
	static private InvalidateCacheEventCoordinator invalidateCacheEventCoordinator;
	static private PropertyBookEventCoordinator propertyBookEventCoordinator;
	/**
	 * Set by launchFind. The refresh methods refresh its results while it is non-null.
	 */
	static public ConsoleSearchDlg searchDlg = null;
	/**
	 * Keys are namespaceId + "::" + name; values are ResultModifiers.
	 */
	private static Hashtable searchResultModifiers = new Hashtable();
	private static Hashtable filterResultModifiers = new Hashtable();
	/**
	 * Namespace id maps to a jgl Array of names, appended to and never pruned here.
	 */
	private static Hashtable hiddenObjectTypes = new Hashtable();
	private static Hashtable hiddenAttributes = new Hashtable();
	/**
	 * The key is namespaceId$objectTypeName and the value is the same string; only presence is
	 * checked.
	 */
	private static Hashtable  disallowInheritanceTable = new Hashtable();
	/**
	 * The key is namespace$type$pageClassName and the value is the same string. getPageSnapins
	 * drops matching pages.
	 */
	private static Hashtable excludedPages = new Hashtable();
	public static Hashtable excludedInheritedTypesForPages = new Hashtable();

	/** Holds the current LDAP access method */

	private static int dsAccessMethod = 1;
	private static int ndsVirtualEnumerationLimit = 0;
	private static boolean forceMasterReplica = false;
	private static Hashtable typesToBlockNativeChildren = new Hashtable();
	private static java.util.Vector objectEntryChangeListeners = new java.util.Vector();

	// cached Class objects, resolved on first use
	static Class objectEntryClass;
	/**
	 * These caches are filled on first use. Two threads racing here only resolve the same class
	 * twice.
	 */
	static Class snapinClass;
	static Class namespaceSnapinClass;
	static Class stringClass;

    public static ConsoleFocusManager getFocusManager() {
		return console.getFocusManager().getConsoleFocusManager();
	}

    static public void setConsole(ConsoleShell theConsole) {
		console = theConsole;
	}

    static public ConsoleShell getConsole() {
		return console;
	}

	static public String getDisplayVersion() {
		return Version.getDisplayVersion();
	}

	static public String getMajorVersion() {
		return Version.getMajorVersion();
	}

	static public String getMinorVersion() {
		return Version.getMinorVersion();
	}

	static public String getRevision() {
		return Version.getRevision();
	}

	static public String getBuildDate() {
		return Version.getBuildDate();
	}

	/**
	* This will override the default values for LDAP Connections
	* Pass in:
	* Value and Action to take:
	* 1       - Tree Connection if available, Server connection otherwise (Default)
	* 2       - Will force Server LDAP connection only
	* 0, 3-N  - Will force Tree Connection only
	*
	*/
	static public void setDSAccessMethod( int method )
	{
		// 0, 1 and 2 are stored as given. Any other value, negatives included, becomes 0 (tree
		// only). For example, setDSAccessMethod(5) stores 0.
		switch( method )
		{
			case 2 :
				dsAccessMethod = method;
				break;
			case 1 :
				dsAccessMethod = method;
				break;
			case 0 :
				dsAccessMethod = method;
				break;
			default :
			    dsAccessMethod = 0;
				break;
		}

	}

	/**
	 * This will return the current LDAP Access method for the current connection
	 * return Value:
	 * 1       - Tree Connection if available, Server connection otherwise (Default)
	 * 2       - Will force Server LDAP connection only
	 * 0       - Will force Tree Connection only
	 *
	 * @return int   The LDAP access scheme to be used
	 */

	static public int getDSAccessMethod( )
	{
		return dsAccessMethod;
	}

	static public void promote(ObjectEntry namespaceContainer) {
		console.getTree().promote(namespaceContainer);
	}

	/**
	 * No longer supported.
	 */
	static public void synchronizeHelp() {
	}

	static public void viewGainedFocus() {
		console.getFocusManager().viewGainedFocus();
	}

	static public String getHelpPath(String helpFile) {
		return console.getHelpServer().getPath(helpFile);
	}

	//-------------------------------------------------------------------------------------

	static public int launchMsgBox(SnapinException e) {
		return Utilities.reportException(e);
	}

	static public int launchMsgBox(String msgTitle, String message, int dialogType) {
		// console is a JFrame, so the cast holds. Before setConsole a new Frame is used as the
		// parent.
		Frame parent = (Frame)console;
		if (parent == null)
			parent = new Frame();
		return new NMsgBox(parent, msgTitle, message, dialogType).launch();
	}

	/**
	 * @param msgTitle The message box title
	 * @param message The message
	 * @param dialogType e.g. MSGBOX_CHECK_YES_NO_CANCEL
	 *
	 * See Also: {@link com.novell.application.console.snapin.Shell Shell.MSGBOX_NONE}, etc
	 */
	static public int launchMsgBox(String msgTitle, String message, int dialogType, String helpTopic) {
		// Without a console or help server, a plain message box is shown. Help cannot be offered
		// then, so helpTopic is asserted to be null.
		if (console == null || (console != null && console.getHelpServer() == null)) {
			D.assert__3 ( helpTopic == null,"Cannot launch a message box with help before Houston has started." );
			Frame parent = (Frame)console;
			if (parent == null)
				parent = new Frame();
			return new NMsgBox(parent, msgTitle, message, dialogType).launch();
		}
		else
			return console.getHelpServer().launchMsgBox(msgTitle, message, dialogType, helpTopic);
	}

	/**
	 * @param msgTitle The message box title
	 * @param message The message
	 * @param dialogType e.g. MSGBOX_CHECK_YES_NO_CANCEL
	 * @param helpTopic Used as the TOPICKEY for ActiveHelp
	 * @param helpFilePath Explicitly sets the help file for this help topic
	 *
	 * See Also: {@link com.novell.application.console.snapin.Shell Shell.MSGBOX_NONE}, etc
	 */
	static public int launchMsgBox(String msgTitle, String message, int dialogType, String helpTopic, String helpFilePath) {
		// Same fallback as the four-argument form. helpFilePath is used only when the help server
		// exists.
		if (console == null || (console != null && console.getHelpServer() == null)) {
			D.assert__3 ( helpTopic == null,"Cannot launch a message box with help before Houston has started." );
			Frame parent = (Frame)console;
			if (parent == null)
				parent = new Frame();
			return new NMsgBox(parent, msgTitle, message, dialogType).launch();
		}
		else
			return console.getHelpServer().launchMsgBox(msgTitle, message, dialogType, helpTopic, helpFilePath);
	}

	//-------------------------------------------------------------------------------------

	static public boolean helpExists(String helpFile, String helpTopic) {
		return console.getHelpServer().helpExists(helpFile, helpTopic);
	}

	static public void launchHelp(String helpFile, String helpTopic, Window parent) {
		if (parent == null)
			parent = getShellFrame();

		// Shown before the help server is asked and disposed once launchHelp returns.
		NActivityBox nab = new NActivityBox(null, Resources.getString("LoadingHelpMessageKey"));
		nab.showImmediately();
		console.getHelpServer().launchHelp(helpFile, helpTopic, parent);
		nab.dispose();
	}

	static public void launchHelp(String helpTopic, Window parent) {
		if (parent == null)
			parent = getShellFrame();

		NActivityBox nab = new NActivityBox(null, Resources.getString("LoadingHelpMessageKey"));
		nab.showImmediately();
		console.getHelpServer().launchHelp(helpTopic, parent);
		nab.dispose();
	}

	/**
	 * Returns true if this ObjectEntry can be mapped to the given namespace id.
	 *
	 * @param oe The ObjectEntry that is to be mapped to the given namespace ID.
	 * @param namespaceId The namespace ID that oe is to mapped to
	 */
	static public boolean canMapObjectEntryToNamespace( ObjectEntry oe, String namespaceId) {
		// test for null oe
		if (oe == null)
		{
			D.assert__3(false, "ShellStubs.canMapObjectEntryToNamespace() passed null ObjectEntry");
			return false;
		}

		// Same-namespace entries count as mappable without asking any snapin. namespaceId must be
		// non-null once a mapping snapin is reached.
		if (oe.getNamespaceUniqueID().equals(namespaceId))
			return true;

		Array mappers = new Array();
		MapObjectEntrySnapinRev2 revSnapin;
		InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY );
		Array ht = Registry.getSnapins( Scopes.mapObjectEntry(oe), snapinInfo );
		Enumeration e = ht.elements();

		while (e.hasMoreElements()) {
			Snapin s = (Snapin)e.nextElement();
			// Only Rev2 snapins declare a target namespace. Plain MapObjectEntrySnapin instances
			// are ignored here. The first snapin that targets namespaceId and accepts oe decides.
			if (s instanceof MapObjectEntrySnapinRev2) {
				revSnapin = (MapObjectEntrySnapinRev2)s;
				if (namespaceId.equals(revSnapin.getTargetNamespaceOfMapping())) {
					if (revSnapin.canMapObjectEntry(oe)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/** Allow a given ObjectEntry to be mapped to other ObjectEntries in other namespaces
	 *
	 * @param oe The ObjectEntry for which mappings are to be provided;
	 *		only mappings from the namespace of this ObjectEntry will be consulted
	 * @return An array of ObjectEntries containing mappings for this ObjectEntry
	 *      (null if none are available)
	 */
	static public ObjectEntry[] mapObjectEntry(ObjectEntry oe) throws SnapinException
	{
		ObjectEntry[] oes = new ObjectEntry[0];
		Array mappers = new Array();
		ObjectEntry entry = null;
		InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY );
		Array ht = Registry.getSnapins( Scopes.mapObjectEntry(oe), snapinInfo );
		Enumeration e = ht.elements();

		while ( e.hasMoreElements() )
		{
			Snapin s = (Snapin) e.nextElement();
			// Every mapping snapin is asked, in registry order. A null result is skipped, for
			// example when the object was deleted from another open dialog.
			if (s instanceof MapObjectEntrySnapin) {
				// it is possible that the DS Object was deleted by another dialog that is open, avoid exception
				if ( ( entry = ((MapObjectEntrySnapin)s).mapObjectEntry( oe ) ) != null )
					mappers.add( entry );

				entry = null;
			}
		}

		// The ObjectEntry Class is resolved on first use and cached for the typed array
		// conversion.
		return (ObjectEntry[]) Utilities.jglArrayToArray( mappers, objectEntryClass != null ? objectEntryClass : (objectEntryClass = classForName ( "com.novell.application.console.snapin.ObjectEntry" )) );
	}

	/** Allow a given ObjectEntry to be mapped to an ObjectEntry in a given namespace
	 *
	 * @param oe The ObjectEntry for which mappings are to be provided;
	 *		only mappings from the namespace of this ObjectEntry will be consulted
	 * @param namespaceId The namespace ID of the ObjectEntry this oe will be mapped to
	 * @return An ObjectEntry containing a mapping to namespaceId for this ObjectEntry
	 *      (null if none are available)
	 */
	static public ObjectEntry mapObjectEntryToNamespace(ObjectEntry oe, String namespaceId) throws SnapinException
	{
		// test for null oe
		if (oe == null || oe.getNamespaceUniqueID().equals(namespaceId))
			return oe;

		ObjectEntry[] oes = new ObjectEntry[0];
		Array mappers = new Array();
		MapObjectEntrySnapinRev2 revSnapin;
		ObjectEntry entry = null;
		InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY );
		Array ht = Registry.getSnapins( Scopes.mapObjectEntry(oe), snapinInfo );
		Enumeration e = ht.elements();

		while ( e.hasMoreElements() )
		{
			Snapin s = (Snapin)e.nextElement();
			// A snapin must implement both interfaces and name namespaceId as its target to be
			// asked.
			if (s instanceof MapObjectEntrySnapin && s instanceof MapObjectEntrySnapinRev2) {
				revSnapin = (MapObjectEntrySnapinRev2)s;
				if (namespaceId.equals(revSnapin.getTargetNamespaceOfMapping())) {
					if ( ( entry = ((MapObjectEntrySnapin)s).mapObjectEntry( oe ) ) != null )
						mappers.add( entry );

					entry = null;
				}
			}
		}

		ObjectEntry[] entries = (ObjectEntry[]) Utilities.jglArrayToArray( mappers, objectEntryClass != null ? objectEntryClass : (objectEntryClass = classForName ( "com.novell.application.console.snapin.ObjectEntry" )) );
		ObjectEntry retVal = null;

		// Results are still checked by their actual namespace id. The first match in snapin order
		// is returned, or null when none matches.
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i].getNamespaceUniqueID().equals(namespaceId))
			{
				retVal = entries[i];
				break;
			}
		}

		return retVal;
	}

	/** Those servers supporting the notion of a tree selection.
	 *
	 * @return This will return the current selected NamespaceSnapin
	 */
	static public NamespaceSnapin getTreeSelectionNamespace() {
		ObjectEntry oe = ShellStubs.getTreeSelection();
		if (oe == null)
			return null;
		else {
			ObjectType type = oe.getObjectType();
			return type.getNamespace();
		}
	}

	/** Those servers supporting the notion of a tree selection.
	 *
	 * @return This will return the current selected ObjectEntry
	 */
	static public ObjectEntry getTreeSelection() {
		return console.getTree().getCurrentObjectEntrySelected();
	}

	/** Allows an ObjectEntry to be set as the current tree selection.
	 *
	 * @param oe  The ObjectEntry to be selected
	 */
	static public void setTreeSelection(ObjectEntry oe) {
		console.getTree().setSelection(oe);
	}

	/** Allows ObjectEntry's to be SET in a View at the Root level of the View
	 *
	 * @param oes  The ObjectEntry's to be selected in a View
	 */
	static public void setViewSelections(ObjectEntry[] oes) {
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		// Views that do not implement MutableSelectionSet ignore the request.
		if (view != null && view instanceof MutableSelectionSet) {
			ObjectEntryCollection objectEntryCollection = new DefaultObjectEntryCollection(oes);
			((MutableSelectionSet)view).setSelectedObjects(objectEntryCollection);
		}
	}

	/** Allows ObjectEntry's to be SET in a View at the Root level of the View
	 *
	 * @param oecSelections  A collection of ObjectEntry's to be selected in a View
	 */
	static public void setViewSelections(ObjectEntryCollection oecSelections)
	{
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			((MutableSelectionSet)view).setSelectedObjects( oecSelections );
		}
	}

	/**
	 * Allows ObjectEntry's to be ADDED in a View at the Root level of the View
	 *
	 * @param oes  The ObjectEntry's to be added to the selected list in a View
	 */
	static public void addViewSelections(ObjectEntry[] oes) {
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			ObjectEntryCollection objectEntryCollection = new DefaultObjectEntryCollection(oes);
			((MutableSelectionSet)view).addSelectedObjects(objectEntryCollection);
		}
	}

	/**
	 * Allows ObjectEntry's to be ADDED in a View at the Root level of the View
	 *
	 * @param oecSelections  The collection of ObjectEntry's to be added to the selected list in a View
	 */
	static public void addViewSelections(ObjectEntryCollection oecSelections)
	{
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			((MutableSelectionSet)view).addSelectedObjects( oecSelections );
		}
	}

	/** Allows a view install to CLEAR the current results pane selections */
	static public void clearViewSelection()
	{
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			((MutableSelectionSet)view).clearSelection();
		}
	}

	/** Allows a view install to SELECT ALL results in a View */
	static public void selectAllViewSelection()
	{
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			((MutableSelectionSet)view).selectAll();
		}
	}

	/**
	 * Allows an ObjectEntry name in the view to be in full view
	 *
	 * @param oe The ObjectEntry that is desired for full view
	 */
	static public void ensureViewObjectIsVisible( ObjectEntry oe )
	{
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();
		if (view != null && view instanceof MutableSelectionSet) {
			((MutableSelectionSet)view).ensureObjectIsVisible(oe);
        }
	}

	/** Set View currently active.
	 *
	 * @param viewTitle The desired viewTitle
	 *
	 * @return The true of false status as to whether the current installed view is the one requested
	 */
	static public boolean setCurrentView(String viewTitle)
	{
		return console.getViewManager().setCurrentView(viewTitle);
	}

	/** Returns the ObjectEntries that are currently selected in the current view.  If there is
	 * not a current view that has items selected a 0 length collection will be returned.
	 *
	 * @return ObjectEntryCollection The currently selected view ObjectEntries
	 */
	static public ObjectEntryCollection getViewSelections() {
		ViewSnapin view = console.getViewManager().getCurrentViewSnapin();

		try {
			// Any exception from the view is reported and turned into an empty collection, so this
			// never returns null.
			if (view != null && view instanceof SelectionSet) {
				return ((SelectionSet)view).getSelectedObjects();
			}
		}
		catch( Exception e ) { D.reportSnapinError( e ); }
		return new DefaultObjectEntryCollection(new ObjectEntry[0]);
	}

	/** Returns the ObjectEntries that are currently selected in the current 'focused' part of
	 * the console.
	 *
	 * @return ObjectEntryCollection The currently selected ObjectEntries (>= 0 items)
	 */
	static public ObjectEntryCollection getCurrentSelections() {
		// 1 means the tree has focus and 2 means the view has it. Any other state is treated as no
		// focus: view selections win if there are any, otherwise the tree selection is used.
		int state = console.getFocusManager().getState();
		if (state == 1) { // tree has the focus
			ObjectEntry oe = ShellStubs.getTreeSelection();
			if ( oe == null )
				return new DefaultObjectEntryCollection( new ObjectEntry[0] );
			else
				return new DefaultObjectEntryCollection(oe);
		}
		else if (state == 2) // view has the focus
	        return getViewSelections();
		else {
			D.out("getCurrentSelections: detected FOCUS_NONE");
			ObjectEntryCollection oec = getViewSelections();
			if (oec.hasSomeElements()) {
				D.out("getCurrentSelections: found at least one selected item in ListView");
				return oec;
			}
			ObjectEntry oe = ShellStubs.getTreeSelection();
			if (oe == null) {
				D.out("getCurrentSelections: Tree View null");
				return new DefaultObjectEntryCollection(new ObjectEntry[0]);
			}
			else {
				D.out("getCurrentSelections: returning current tree selection:" + getDisplayName(oe));
				return new DefaultObjectEntryCollection(oe);
			}
		}
	}

	/** Returns the focus state (either ConsoleFocusManager.FOCUS_NONE, ConsoleFocusManager.FOCUS_TREE
	 * or ConsoleFocusManager.FOCUS_VIEW) of the ObjectEntry that is currently under focus.
	 *
	 * @return int with a value of either ConsoleFocusManager.FOCUS_NONE, ConsoleFocusManager.FOCUS_TREE
	 * or ConsoleFocusManager.FOCUS_VIEW
	 */
	static public int getFocusState() {
		return console.getFocusManager().getState();
	}

	//-------------------------------------------------------------------------------------

	static public void postPropertyBookEvent(PropertyBookEvent pbe) {
		// Coordinators are created on first use. Actions other than 1 (init) and 2 (shutdown) are
		// ignored.
		if (propertyBookEventCoordinator == null)
			propertyBookEventCoordinator = new PropertyBookEventCoordinator();

		switch (pbe.getAction()) {
		case 1: // property book init
			propertyBookEventCoordinator.propertyBookInit(pbe);
			break;
		case 2: // property book shutdown
			propertyBookEventCoordinator.propertyBookShutdown(pbe);
			break;
		}
	}

	//-------------------------------------------------------------------------------------

	static public void postShellEvent(ShellEvent se) {
		if (shellEventCoordinator == null)
			shellEventCoordinator = new ShellEventCoordinator();

		if (shellSelectionEventCoordinator == null)
			shellSelectionEventCoordinator = new ShellSelectionEventCoordinator();

		// Only ID 5 (selection changed) is dispatched; other IDs are dropped. The event is
		// converted so that selection listeners are told first and then shell listeners, both with
		// the same collection, ID and focus state.
		switch (se.getID()) {
		case 5: // selection changed
			shellSelectionEventCoordinator.selectionChanged(new ShellSelectionEvent( se.getObjectCollection(), se.getID(), se.getFocusState() ) );
			shellEventCoordinator.selectionChanged(se);
			break;
		}
	}

	//-------------------------------------------------------------------------------------

	static public void postShellSelectionEvent(ShellSelectionEvent sse) {
		if (shellSelectionEventCoordinator == null)
			shellSelectionEventCoordinator = new ShellSelectionEventCoordinator();

		if (shellEventCoordinator == null)
			shellEventCoordinator = new ShellEventCoordinator();

		// Mirror of postShellEvent, so listeners of either kind see a selection change posted
		// through either method.
		switch (sse.getID()) {
		case 5: // selection changed
			shellSelectionEventCoordinator.selectionChanged(sse);
			shellEventCoordinator.selectionChanged(new ShellEvent( sse.getObjectCollection(), sse.getID(), sse.getFocusState() ) );
			break;
		}
	}

	//-------------------------------------------------------------------------------------

	static public void postShellLifecycleEvent(ShellLifecycleEvent sle) {
		if (shellLifecycleEventCoordinator == null)
			shellLifecycleEventCoordinator = new ShellLifecycleEventCoordinator();

		shellLifecycleEventCoordinator.processEvent(sle);
	}

	//-------------------------------------------------------------------------------------

	static public void refreshEntireTree() {
		console.getTree().refreshEntireTree();
		// Each refresh also refreshes an open search dialog so its results stay in step with the
		// tree or view.
		if (searchDlg != null)
			searchDlg.refreshResults();
	}

	static public void refreshTreeEntry(ObjectEntry oe) {
		console.getTree().refreshTreeEntry(oe);
		if (searchDlg != null)
			searchDlg.refreshResults();
	}

	static public void refreshParentTreeSelection() {
		console.getTree().refreshParentTreeSelection();
		if ( searchDlg != null )
			searchDlg.refreshResults();
	}

	static public void refreshCurrentTreeSelection() {
		console.getTree().refreshCurrentTreeSelection();
		if ( searchDlg != null )
			searchDlg.refreshResults();
	}

	static public void refreshCurrentView() {
		console.getViewManager().refreshCurrentView();
		if ( searchDlg != null )
			searchDlg.refreshResults();
	}

	//-------------------------------------------------------------------------------------

	static public Locale getLocale() {
		return Locale.getDefault();
	}

	//-------------------------------------------------------------------------------------

	static public JPopupMenu getPopupMenu( ObjectEntry oes[] )
	{
		return Menus.getViewObjectPopupMenu( new DefaultObjectEntryCollection( oes ), console.getShell() );
	}

	//-------------------------------------------------------------------------------------

    static public JPopupMenu getPopupMenu( ObjectEntryCollection oec )
    {
    	return Menus.getViewObjectPopupMenu( oec,console.getShell() );
    }


	//-------------------------------------------------------------------------------------

	static public JPopupMenu getViewPopupMenu(String viewTitle, String namespaceId)
    {
    	return Menus.getViewPopupMenu(viewTitle, namespaceId);
	}

	//-------------------------------------------------------------------------------------

	static public void showPopupMenu( ObjectEntryCollection oec, int x, int y, java.awt.Component component )
    {
    	Menus.showPopupMenu( oec, x, y, component, console.getShell() );
	}

	//-------------------------------------------------------------------------------------

	static public void showPopupMenu( ObjectEntry oes[], int x, int y, java.awt.Component component )
    {
    	Menus.showPopupMenu( new DefaultObjectEntryCollection (oes), x, y, component, console.getShell() );
	}

	//-------------------------------------------------------------------------------------

	static public String getDisplayName(String name, String type) {
		return DisplayHelper.getDisplayName(name, type);
	}

	static public String getDisplayName(ObjectEntry oe) {
		return getDisplayName(oe, 1);
	}

	static public String getDisplayName(ObjectEntry oe, int nameFormat) {
		return DisplayHelper.getDisplayName(oe, nameFormat);
	}

	static public javax.swing.Icon getDisplayIcon(String namespaceUniqueID, String objectTypeName) {
		return DisplayHelper.getDisplayIcon(namespaceUniqueID, objectTypeName);
	}

	static public javax.swing.Icon getDisplayIcon(ObjectEntry oe) {
		return DisplayHelper.getDisplayIcon(oe);
	}

	//-------------------------------------------------------------------------------------

	public static boolean containsObject(String keyword) {
		return SnapinPreferences.containsObject(keyword);
	}

	public static java.lang.Object removeObject(String keyword) {
		return SnapinPreferences.removeObject(keyword);
	}

	public static void setObject(String keyword, Serializable object) {
		SnapinPreferences.setObject(keyword, object);
	}

	public static Object getObject(String keyword) {
		return SnapinPreferences.getObject(keyword);
	}

	public static void saveSnapinPreferences() {
		SnapinPreferences.save();
	}

	//-------------------------------------------------------------------------------------

	/** Shows details for an ObjectEntry.
	 *
	 * @param oecAllSelected  The collection of ObjectEntry's whose details are to be shown
	 */
	static public void showDetails( ObjectEntryCollection oecAllSelected, boolean bModal )
	{
		Frame dummyFrame = getShellFrame();

		// check for shortcuts in the collection of oeAllSelected
		ObjectEntryCollection oec = dereferenceCollectionShortcuts( oecAllSelected );

		// are there too many oe's being modified?
		MPECObserver mpecObserver = MPECObserver.getInstance();
		// Refuses when seven or more property books are already counted by the observer. In that
		// case a message is shown and nothing is opened.
		if ( mpecObserver.getMPECCntr() >= 7 )
		{
			NMsgBox nm = new NMsgBox(null, Resources.getString("MaxPropertyBooksTitleKey"),
			Resources.getString("MaxPropertyBooksMessageKey"), 1);
			nm.launch();
			return;
		}

		// flag set if an ObjectEntry has just been edited by another edit dialog
		boolean bOEBeingEdited = false;
		ObjectEntry objectentry = null;
		// is any of the oe's already being edited?
		for ( ObjectEntryEnumeration enumOEs = oec.elements() ; ((Enumeration)enumOEs).hasMoreElements() ;)
		{
			// The first entry that is already open in another property book aborts the whole
			// request. That entry is the one named in the message.
			objectentry = enumOEs.next();
			if ( mpecObserver.existsOE( objectentry ) == true )
			{
				bOEBeingEdited = true;
				break;
			}
		}

		// return without execution if an oe is being modified
		if ( bOEBeingEdited == true )
		{
			NMsgBox nm = new NMsgBox(null, Resources.getString("OEEditedTitleKey"),
			objectentry + " " +
			Resources.getString("OEEditedMessageKey"), 1);
			nm.launch();
			return;
		}

		// Paired with endWaitCursor in the finally, so the cursor is restored even if page setup
		// throws.
		console.startWaitCursor();
		try {
			String propbookTitle;
			// Set the title depending on single or multi-selections
			if (oec.hasMultipleElements()) {
				// Multi-selection gets a generic title. A single selection appends the display
				// name, and a null first element leaves the name empty.
				propbookTitle = new String ( Resources.getString("PageHostMultiDetailsKey") );
			}
			else
			{
				ObjectEntry oe = oec.getFirstElement();
				String name = "";
				if (oe != null) {
					name = getDisplayName(oe);
				}
				propbookTitle = new String ( Resources.getString("PageHostDetailsKey") + name );
			}

			// Only a single selection also adds the pages of the entries it maps to. A
			// multi-selection shows only the pages of its first element.
			if (oec.hasSingleElement())
			{
				ObjectEntry selectedOE = oec.getFirstElement();

				ObjectEntry[] sourceOes = new ObjectEntry[0];
				// A mapping failure is reported and treated as no mapped entries, so the object's
				// own pages still open.
				try
				{
					sourceOes = mapObjectEntry( selectedOE );
				}
				catch ( SnapinException e )
				{
					D.reportSnapinError( e );
				}

				// create a dialog and set the title
				MPEC propertyBook = new MPEC( getShellFrame(), propbookTitle, bModal, true );

				// Obtain PageSnapins for the object
				PageSnapinContext context = new PageSnapinContext(propertyBook, oec);
				InitSnapinInfo snapinInfo = new InitSnapinInfo(console.getShell(), Shell.SNAPIN_PAGE, context);
				snapinInfo.setTracking( false );
				Array snapins = getPageSnapins(selectedOE, snapinInfo);
				boolean initialized = propertyBook.initPages( oec, snapins, console.getShell() );
				// Stops at the first initPages failure. Mapped entries with no pages are skipped
				// without changing initialized. Pages for mapped entries are requested with
				// exportMapping set.
				for ( int i = 0; i < sourceOes.length && initialized; i++ )
				{
					if ( sourceOes[i] != null )
					{
						ObjectEntryCollection childOec = new DefaultObjectEntryCollection(sourceOes[i]);
						PageSnapinContext childContext = new PageSnapinContext(propertyBook, childOec);
						snapinInfo = new InitSnapinInfo(console.getShell(), Shell.SNAPIN_PAGE, childContext);
						snapinInfo.setTracking( false );
						snapinInfo.exportMapping = true;
						snapins = getPageSnapins( sourceOes[i], snapinInfo );
						if ( snapins.size() > 0 )
							initialized = propertyBook.initPages( childOec, snapins, console.getShell() );
					}
				}
				// The book is shown only if every initPages call succeeded.
				if ( initialized == true ) {
					Utilities.centerWindow( propertyBook );
					propertyBook.setVisible(true);
				}
			}
			else if (oec.hasMultipleElements()) // multi object selection
			{
				MPEC propertyBook = new MPEC( getShellFrame(), propbookTitle, bModal, true );

				// Obtain PageSnapins for the object
				PageSnapinContext context = new PageSnapinContext(propertyBook, oec);
				InitSnapinInfo snapinInfo = new InitSnapinInfo(console.getShell(), Shell.SNAPIN_PAGE, context);
				snapinInfo.setTracking( false );
				Array snapins = getPageSnapins(oec.getFirstElement(), snapinInfo);

				boolean initialized = propertyBook.initPages( oec,snapins, console.getShell() );
				if ( initialized == true ) {
					Utilities.centerWindow( propertyBook );
					propertyBook.setVisible(true);
				}
				propertyBook = null;
				snapins = null;
			}

		}
		finally {
			console.endWaitCursor();
		}
	}

	//-------------------------------------------------------------------------------------

	static public void showDetails(ObjectEntryCollection oecAllSelected, PageSnapin[] snapins, boolean bModal)
	{
		showDetails(oecAllSelected, snapins, bModal, getShellFrame());
	}

	static public void showDetails(ObjectEntryCollection oecAllSelected, PageSnapin[] snapins, boolean bModal, Component parent)
	{
		// frame the property book is opened over
		Frame dummyFrame = Utilities.getParentFrame(parent);

		// check for shortcuts in the collection of oeAllSelected
		ObjectEntryCollection oec = dereferenceCollectionShortcuts( oecAllSelected );

		// are there too many oe's being modified?
		MPECObserver mpecObserver = MPECObserver.getInstance();
		if ( mpecObserver.getMPECCntr() >= 7 )
		{
			NMsgBox nm = new NMsgBox(null, Resources.getString("MaxPropertyBooksTitleKey"),
			Resources.getString("MaxPropertyBooksMessageKey"), 1);
			nm.launch();
			return;
		}

		// flag set if an ObjectEntry has just been edited by another edit dialog
		boolean bOEBeingEdited = false;
		ObjectEntry objectentry = null;
		// is any of the oe's already being edited?
		for ( ObjectEntryEnumeration enumOEs = oec.elements() ; ((Enumeration)enumOEs).hasMoreElements() ;)
		{
			objectentry = enumOEs.next();
			if ( mpecObserver.existsOE( objectentry ) == true )
			{
				bOEBeingEdited = true;
				break;
			}
		}

		// return without execution if an oe is being modified
		if ( bOEBeingEdited == true )
		{
			NMsgBox nm = new NMsgBox(null, Resources.getString("OEEditedTitleKey"),
			objectentry + " " +
			Resources.getString("OEEditedMessageKey"), 1);
			nm.launch();
			return;
		}

		console.startWaitCursor();
		try {
			String propbookTitle;
			// Set the title depending on single or multi-selections
			if (oec.hasMultipleElements()) {
				propbookTitle = new String ( Resources.getString("PageHostMultiDetailsKey") );
			}
			else
			{
				ObjectEntry oe = oec.getFirstElement();
				String name = "";
				if (oe != null) {
					name = getDisplayName(oe);
				}
				propbookTitle = new String ( Resources.getString("PageHostDetailsKey") + name );
			}

			// A null or empty snapin array opens nothing, but the book-count and already-edited
			// checks above still run and may show their messages. Caller-supplied pages are used
			// as given; excludePage exclusions are not applied.
			if (snapins != null && snapins.length > 0)
			{
				// Copied into a jgl Array because initPages takes one.
				Array snapinArray = new Array();
				for (int i=0; i<snapins.length; i++)
					snapinArray.add(snapins[i]);

				// create a dialog and set the title
				MPEC propertyBook = new MPEC( dummyFrame, propbookTitle, bModal, false );
				if (propertyBook.initPages(oec, snapinArray, console.getShell()))
				{
					Utilities.centerWindow(propertyBook);
					propertyBook.setVisible(true);
				}
			}
		}
		finally {
			console.endWaitCursor();
		}
	}

	//-------------------------------------------------------------------------------------

	static private Array getPageSnapins( ObjectEntry oe, InitSnapinInfo snapinInfo )
	{
		Array pageSnapins = Registry.getSnapins( Scopes.page(oe), snapinInfo );
		String namespaceId = oe.getObjectType().getNamespace().getUniqueID();
		String objectType = oe.getObjectType().getName();
		String namespace_objecttype_pageClassName = null;

		// Walks backwards so that remove(i) does not shift entries that have not been visited yet.
		// The key has the form namespace$type$class. For example, namespace "ns", type "User" and
		// page class "a.b.Page" give "ns$User$a.b.Page", which must equal a key added by
		// excludePage.
		for (int i = pageSnapins.size() - 1; i >= 0; i--)
		{
			Object snapin = pageSnapins.at(i);
			namespace_objecttype_pageClassName =
				namespaceId + "$" + objectType + "$" + snapin.getClass().getName();
			if (excludedPages.containsKey(namespace_objecttype_pageClassName))
				pageSnapins.remove(i);
		}
		return pageSnapins;
	}

	//-------------------------------------------------------------------------------------

	/** Adds a listener for property book events.
	 *
	 * @param listener   Listener object which implements PropertyBookListener interface
	 * to be added.
	 */
	static public void addPropertyBookListener( PropertyBookListener listener ) {
		if ( propertyBookEventCoordinator == null)
			propertyBookEventCoordinator = new PropertyBookEventCoordinator();

		propertyBookEventCoordinator.addPropertyBookEventListener( listener );
	}

	//-------------------------------------------------------------------------------------

	static public void removePropertyBookListener( PropertyBookListener listener ) {
		// Removing before any add creates an empty coordinator, so removal never needs a null
		// check.
		if (propertyBookEventCoordinator == null)
			propertyBookEventCoordinator = new PropertyBookEventCoordinator();

		propertyBookEventCoordinator.removePropertyBookEventListener( listener );
	}

	//-------------------------------------------------------------------------------------


	static public void addShellListener( ShellListener listener ) {
		// In debug mode listeners are also recorded with D under a category name. The remove
		// methods mirror this.
		if (D.isDebug())
			D.addListener("Shell", listener);

		if ( shellEventCoordinator == null )
			shellEventCoordinator = new ShellEventCoordinator();

		shellEventCoordinator.addShellEventListener( listener );
	}

	//-------------------------------------------------------------------------------------

	static public void removeShellListener( ShellListener listener ) {
		if (D.isDebug())
			D.removeListener("Shell", listener);

		if ( shellEventCoordinator == null )
			shellEventCoordinator = new ShellEventCoordinator();

		shellEventCoordinator.removeShellEventListener( listener );
	}


	//-------------------------------------------------------------------------------------

	static public void addShellSelectionListener( ShellSelectionListener listener ) {
		if (D.isDebug())
			D.addListener("Shell", listener);

		if (shellSelectionEventCoordinator == null)
			shellSelectionEventCoordinator = new ShellSelectionEventCoordinator();

		shellSelectionEventCoordinator.addShellSelectionEventListener( listener );
	}

	//-------------------------------------------------------------------------------------

	static public void removeShellSelectionListener( ShellSelectionListener listener ) {
		if (D.isDebug())
			D.removeListener("Shell", listener);

		if (shellSelectionEventCoordinator == null)
			shellSelectionEventCoordinator = new ShellSelectionEventCoordinator();

		shellSelectionEventCoordinator.removeShellSelectionEventListener( listener );
	}


	//-------------------------------------------------------------------------------------

	static public void addShellLifecycleListener( ShellLifecycleListener listener ) {
		if (D.isDebug())
			D.addListener("Shell", listener);

		if (shellLifecycleEventCoordinator == null)
			shellLifecycleEventCoordinator = new ShellLifecycleEventCoordinator();

		shellLifecycleEventCoordinator.addShellLifecycleEventListener( listener );
	}


	//-------------------------------------------------------------------------------------

	static public void removeShellLifecycleListener( ShellLifecycleListener listener ) {
		if (D.isDebug())
			D.removeListener("Shell", listener);

		if (shellLifecycleEventCoordinator == null)
			shellLifecycleEventCoordinator = new ShellLifecycleEventCoordinator();

		shellLifecycleEventCoordinator.removeShellLifecycleEventListener( listener );
	}

	//-------------------------------------------------------------------------------------

	static public void addShellFocusListener( ShellFocusListener listener) {

		// The returned coordinator is discarded. Registration goes through the static
		// ShellFocusEventCoordinator method.
		console.getFocusManager().getFocusEventCoordinator();
		ShellFocusEventCoordinator.addShellFocusEventListener(listener);
	}

	//-------------------------------------------------------------------------------------

	static public void removeShellFocusListener(ShellFocusListener listener) {

		console.getFocusManager().getFocusEventCoordinator();
		ShellFocusEventCoordinator.removeShellFocusEventListener(listener);
	}

	//-------------------------------------------------------------------------------------

	static public void addInvalidateCacheListener( InvalidateCacheListener listener ) {
		if (D.isDebug())
			D.addListener("InvalidateCache", listener);

		if (invalidateCacheEventCoordinator == null)
			invalidateCacheEventCoordinator = new InvalidateCacheEventCoordinator();

		invalidateCacheEventCoordinator.addInvalidateCacheEventListener( listener );
	}

	static public void removeInvalidateCacheListener( InvalidateCacheListener listener ) {
		if (D.isDebug())
			D.removeListener("InvalidateCache", listener);

		if (invalidateCacheEventCoordinator == null)
			invalidateCacheEventCoordinator = new InvalidateCacheEventCoordinator();

		invalidateCacheEventCoordinator.removeInvalidateCacheEventListener( listener );
	}

	//-------------------------------------------------------------------------------------

    static public JFrame getShellFrame() {
		// The console is the shell frame, and this returns null before setConsole.
		return console;
	}

	//-------------------------------------------------------------------------------------

	static public void addTreeKeyListener( KeyListener listener )
	{
		if (D.isDebug())
			D.addListener("Tree KeyListener", listener);

		console.getTree().addKeyListener( listener );
	}

	//-------------------------------------------------------------------------------------

	static public void removeTreeKeyListener( KeyListener listener )
	{
		if (D.isDebug())
			D.removeListener("Tree KeyListener", listener);

		console.getTree().removeKeyListener( listener );
	}

	//-------------------------------------------------------------------------------------

	/** Adds a KeyListener to the given view.  In order to capture keyboard events, the given view must provide a support
	 * structure for monitoring keyboard events.
     */
	static public void addViewKeyListener( KeyListener listener, String viewTitle )
	{
		if (D.isDebug())
			D.addListener(viewTitle + " KeyListener", listener);

		console.getViewManager().addKeyListener( listener, viewTitle  );
	}

	//-------------------------------------------------------------------------------------

	static public void removeViewKeyListener( KeyListener listener, String viewTitle )
	{
		if (D.isDebug())
			D.removeListener(viewTitle + " KeyListener", listener);

		console.getViewManager().removeKeyListener( listener, viewTitle );
	}

	//-------------------------------------------------------------------------------------

	static public java.awt.Component getCurrentView() {
		return console.getViewManager().getCurrentView();
	}

	//-------------------------------------------------------------------------------------

	static public ViewSnapin getCurrentViewSnapin() {
		return console.getViewManager().getCurrentViewSnapin();
	}

	//-------------------------------------------------------------------------------------

	static public void setViewMenu(JMenu menu) {
		console.getViewManager().setViewMenu(menu);
	}

	//-------------------------------------------------------------------------------------

	static public void print() {

		new PrintDialog(console).justPrintBaby();
	}

	//-------------------------------------------------------------------------------------

	/** Returns true if the namespace of the ObjectEntry and the namespaces of all
	 * ObjectEntries it maps to are ThreadSafe, so that getChildren calls may be put
	 * on separate threads.
	 *
	 * @param oe The ObjectEntry to check.  A null ObjectEntry returns false.
	 *
	 * @return boolean True if all required namespaces are ThreadSafeNamespaceSnapin's
	 */
    static public boolean canGetChildrenAsync( ObjectEntry oe )
    {
		// A null entry is never considered thread safe.
		if( oe == null ) return false;

		// Same rule as the async helper: the parent's namespace and all mapped namespaces must be
		// thread safe. A SnapinException during mapping is handled and leaves the result based on
		// the parent's namespace only.
		boolean oeNamespaceThreadSafe = (oe.getNamespace() instanceof ThreadSafeNamespaceSnapin);
		ObjectEntry[] sourceOes = null;
		try
		{
			sourceOes = mapObjectEntry( oe );
			if (oeNamespaceThreadSafe && sourceOes != null)
				for (int i = 0; oeNamespaceThreadSafe && i < sourceOes.length; i++)
					oeNamespaceThreadSafe = (sourceOes[i].getNamespace() instanceof ThreadSafeNamespaceSnapin);
		}
		catch ( SnapinException e )
		{
			Utilities.handleException( e );
		}
		return oeNamespaceThreadSafe;
	}

    static public GetChildrenThread getChildContainersAsync( ObjectEntry parent, ResultModifier resultModifier, GetChildrenCallback callback,
																Object userObj, boolean treeNode )
    {
		return getChildrenAsyncHelper( parent, resultModifier, callback, userObj, treeNode, true );
	}

	static public GetChildrenThread getChildrenAsync( ObjectEntry parent,
													  ResultModifier resultModifier,
													  GetChildrenCallback callback,
													  Object userObj,
													  boolean treeNode )
	{
		return getChildrenAsyncHelper( parent, resultModifier, callback, userObj, treeNode, false );
	}

	//-------------------------------------------------------------------------------------

    static synchronized public GetChildrenThread getChildrenAsyncHelper( ObjectEntry parent, ResultModifier resultModifier,
																		  GetChildrenCallback callback, Object userObj,
																		  boolean treeNode, boolean containersOnly )
    {
		D.out("getChildrenAsyncHelper called");

		if( parent == null ) return null;

		ObjectEntry[] sourceOes = null;
		boolean oeNamespaceThreadSafe = true;

		// treeNode false forces a synchronous run even when every namespace is thread safe.
		oeNamespaceThreadSafe = (parent.getNamespace() instanceof ThreadSafeNamespaceSnapin) && treeNode;
		try
		{
			sourceOes = mapObjectEntry( parent );
			// Async only if the parent's namespace and every mapped namespace implement
			// ThreadSafeNamespaceSnapin. The loop stops at the first one that does not. If mapping
			// throws, the decision rests on the parent's namespace alone.
			if ( ( oeNamespaceThreadSafe == true ) && ( sourceOes != null ) )
				for ( int i = 0; ( oeNamespaceThreadSafe == true ) && ( i < sourceOes.length ); i++ )
					oeNamespaceThreadSafe = ( sourceOes[i].getNamespace() instanceof ThreadSafeNamespaceSnapin );
		}
		catch ( SnapinException e )
		{
			Utilities.handleException( e );
		}

		// The thread object is built on both paths. When it is started asynchronously it is
		// returned so the caller can follow it. When run synchronously the work is complete on
		// return, and null comes back, so callers must accept null.
		GetChildrenThread getChildrenThread = new GetChildrenThread(parent, sourceOes, resultModifier, callback, userObj, containersOnly);
		if(oeNamespaceThreadSafe)
		{
			getChildrenThread.start();
		}
		else
		{
			console.startWaitCursor();
			getChildrenThread.run();
			console.endWaitCursor();
			getChildrenThread = null;
		}
		return getChildrenThread;
	}

	//-------------------------------------------------------------------------------------

	static public boolean isNode( ObjectEntry oe )
	{
		return PlaceholderNamespace.isNode(oe);
	}

	//-------------------------------------------------------------------------------------

	static public ObjectEntry getNode( ObjectEntry oe )
	{
		// Walks up parents until it reaches an entry outside PlaceholderNamespace. It returns null
		// if the chain ends first.
		while (oe != null && oe.getNamespace() instanceof PlaceholderNamespace)
			oe = oe.getParent();

		return oe;
	}

	//-------------------------------------------------------------------------------------
	static public boolean isPlaceholder( ObjectEntry oe )
	{
		// oe must not be null.
		if ( oe.getNamespace() instanceof PlaceholderNamespace)
			return true;

		return false;
	}


	//-------------------------------------------------------------------------------------

	static public Array getSubNamespaces( ObjectEntry oe ) {

		InitSnapinInfo snapinInfo = new InitSnapinInfo( MainShell.getInstance(), Shell.SNAPIN_NAMESPACE );
		snapinInfo.setTracking( false );
		Array namespaces = Registry.getSnapins( Scopes.namespace(oe), snapinInfo );

		return namespaces;
	}

	//-------------------------------------------------------------------------------------

	static public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier resultModifier) throws SnapinException {
		return getChildrenHelper(parent, resultModifier, true);
	}

	//-------------------------------------------------------------------------------------

	static public ObjectEntryEnumeration getChildren( ObjectEntry parent, ResultModifier resultModifier ) throws SnapinException {
		return getChildrenHelper(parent, resultModifier, false);
	}

	//-------------------------------------------------------------------------------------

	static public ObjectEntryEnumeration getChildrenHelper(ObjectEntry parent, ResultModifier resultModifier, boolean containersOnly) throws SnapinException
    {
		// A null parent gives an empty enumeration, so this method never returns null.
		if( parent == null ) return new EmptyObjectEntryEnumeration();

		ObjectEntryEnumeration childEnum = null;
		Array enums = new Array();

		// Nodes and placeholders are answered only by PlaceholderNamespace.ns. Every other parent
		// is answered by its own namespace plus the namespaces it maps to.
		if (!isNode(parent) && !isPlaceholder(parent))  {
			try {
				console.startWaitCursor();
				boolean proceedWithGetChildren = true;
				// Only container types are asked for children. A SnapinException is rethrown, and
				// the finally still ends the wait cursor. Any other exception is reported and
				// treated as no result from this namespace.
				if (parent.getObjectType().isContainer()) {
					try
					{
						NamespaceSnapin ns = parent.getNamespace();
						if (containersOnly)
							childEnum = ns.getChildContainers(parent, resultModifier);
						else
							childEnum = ns.getChildren(parent, resultModifier);
					}
					catch( Exception e ) {
						if( e instanceof SnapinException )
						{
							throw( SnapinException )e;
						}
						childEnum = null;
						String methodName = (containersOnly) ? "getChildContainers" : "getChildren";
						D.out("Exception in ShellStubs." + methodName + " while getting children - " + e);
						D.reportSnapinError( e );
					}
					// A browser enumeration from the parent's own namespace is returned alone, and
					// mapped namespaces are not consulted.
					if (childEnum instanceof BrowserObjectEntryEnumeration)
						proceedWithGetChildren = false;
					else if (childEnum != null)
						enums.add(childEnum);
				}

				if (proceedWithGetChildren) {
					ObjectEntry[] sourceOes = mapObjectEntry( parent );
					boolean buildAggregate = false;

					// Merge rule when mapped entries exist. With the parent's own enumeration A
					// and mapped children B and C, enums becomes [A, B, C] and is wrapped in an
					// AggregateEnumeration. A single collected enumeration is returned as is. None
					// gives the empty enumeration. A BrowserObjectEntryEnumeration from a mapped
					// entry stops the loop, and enums.at(0) is returned: the parent's own
					// enumeration when the parent is a container, otherwise the browser
					// enumeration itself.
					if ( sourceOes.length > 0 ) {
						// Cleared so that the parent's own result is not returned directly once
						// mappings exist. With no mapped entries the loop is skipped, and
						// childEnum still holds the parent's own enumeration.
						childEnum = null;
						for ( int i = 0; i < sourceOes.length; i++ ) {
							if (sourceOes[i].getObjectType().isContainer()) {
								childEnum = null;
								try
								{
									if (containersOnly)
										childEnum = sourceOes[i].getNamespace().getChildContainers(sourceOes[i], resultModifier);
									else
										childEnum = sourceOes[i].getNamespace().getChildren(sourceOes[i], resultModifier);
								}
								catch( Exception e ) {
									if( e instanceof SnapinException )
									{
										throw( SnapinException )e;
									}
									childEnum = null;
									D.reportSnapinError( e );
								}
								if (childEnum != null) {
									enums.add(childEnum);
									if (childEnum instanceof BrowserObjectEntryEnumeration) {
										buildAggregate = true;
										break;
									}
								}
							}
						}

						if (buildAggregate)
							childEnum = (ObjectEntryEnumeration)enums.at(0);
						else if (enums.size() == 0)
							childEnum = null;
						else if (enums.size() == 1)
							childEnum = (ObjectEntryEnumeration)enums.at(0);
						else {
							AggregateEnumeration ae = new AggregateEnumeration();
							for (int i = 0; i < enums.size(); i++)
								ae.addEnumeration((ObjectEntryEnumeration)enums.at(i));

							childEnum = (ObjectEntryEnumeration)ae;
						}
					}
				}
			}
			finally {
				console.endWaitCursor();
			}

			// Every path that found nothing ends here, so callers always get an enumeration to
			// iterate.
			if ( childEnum == null )
				childEnum = new EmptyObjectEntryEnumeration();

			return childEnum;
		}
		else {
			try {
				console.startWaitCursor();
				// The placeholder path gets a context with containersOnly, but the resultModifier
				// is not passed on.
				ObjectEntryEnumeration oee = PlaceholderNamespace.ns.getChildren(parent, new GetChildrenContext(null, containersOnly) );
				return oee;
			}
			finally {
					console.endWaitCursor();
			}
		}
	}

	/**
	 * Queries all possible ObjectTypes instantiable from an ObjectEntry.
	 * The ObjectType's are requested from the namespace snapin of the ObjectEntry.
	 * @param	parent		the ObjectEntry to create children from
	 * @return  an array of valid ObjectTypes as classified by the parent NamespaceSnapin.
	 */
	static public ObjectType[] getObjectTypes(ObjectEntry parent) {
		ObjectType[] types = null;
		try {
			// parent must not be null. A SnapinException is handled and gives an empty array.
			NamespaceSnapin ns = parent.getObjectType().getNamespace();
			types = ns.getObjectTypes(parent);
		}
		catch ( SnapinException e)
		{
			Utilities.handleException(e);
			types = new ObjectType[0];
		}

		return types;
	}

	static public void exit(int ret) {
		// Exits with status 0 only when the console agrees. Otherwise this returns normally.
		if (console.onExit())
			System.exit(0);
	}


	static public boolean isContainer(ObjectEntry oe) {
		// An entry is a container if its type says so, if it is a node, or if a mapping snapin
		// applies to it.
		boolean isContainer = oe.getObjectType().isContainer();
		if (isContainer == false)
			isContainer = ShellStubs.isNode(oe);

		if (isContainer == false) {
			MapObjectEntrySnapinContext context = new MapObjectEntrySnapinContext(oe);
			InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY, context);
			isContainer = Registry.checkSnapins( Scopes.mapObjectEntry(oe), snapinInfo );
		}

		return isContainer;
	}

	//------------------------------------------------------------------------------------------------------

	static public boolean executeDefaultPopupMenuItemAction(ObjectEntry oe) {
		// Builds the same popup a one-item view selection would get and clicks its default item.
		// Returns false when there is none.
		ObjectEntry[] items = new ObjectEntry[1];
		items[0] = oe;

		JPopupMenu pm = Menus.getViewObjectPopupMenu( new DefaultObjectEntryCollection(items), console.getShell() );
		AbstractButton defmi = Menus.getDefaultMenuItem(pm);
		if (defmi == null)
			return false;

		defmi.doClick();
		return true;
	}

	//------------------------------------------------------------------------------------------------------

	static public void launchConfigurator() {
		Frame shellFrame = (Frame)getShellFrame();

		shellFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

		// create a dialog and set the title
		String propbookTitle = new String("Configuration Properties");

		NamespaceScope scope = new NamespaceScope(Shell.SNAPIN_PAGE, "GenericConfiguration");
		Array snapins = Registry.getSnapins(scope, null);

		MPEC config = new MPEC(getShellFrame(), propbookTitle,false,false );
		ObjectEntry[] items = new ObjectEntry[0];
		// The pages get an empty collection, so they are not tied to any ObjectEntry.
		if ( config.initPages( new DefaultObjectEntryCollection(items),snapins, console.getShell() ))
		{
			Utilities.centerWindow(config);
            config.setVisible(true);
		}

		shellFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
	}

	public static void launchPreferences()
    {
		Frame shellFrame = (Frame)getShellFrame();

		shellFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

		// create a dialog and set the title
		String propbookTitle = new String("Preferences");

		PreferenceScope scope = new PreferenceScope();
		Array snapins = Registry.getSnapins(scope, null);

		MPEC config = new MPEC(getShellFrame(), propbookTitle,false,false);

		ObjectEntry[] items = new ObjectEntry[0];
		if ( config.initPages(new DefaultObjectEntryCollection(items), snapins, console.getShell() ) )
		{
			Utilities.centerWindow(config);
            config.setVisible(true);
		}

		shellFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
	}


	static public Snapin[] loadSnapins(Scope[] scopes)
	{
		InitSnapinInfo snapinInfo = null;
		Array snapins = Registry.getSnapins( scopes, snapinInfo );
		// The Snapin Class is resolved on first use for the typed array.
		return (Snapin[])Utilities.jglArrayToArray( snapins, snapinClass != null ? snapinClass : (snapinClass = classForName ( "com.novell.application.console.snapin.Snapin" )) );
	}

	static public Snapin[] loadSnapins(Scope[] scopes, SnapinContext context) {
		InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_DYNAMIC, context);
		snapinInfo.setTracking( false );
		Array snapins = Registry.getSnapins( scopes, snapinInfo );
		return (Snapin[])Utilities.jglArrayToArray( snapins, snapinClass != null ? snapinClass : (snapinClass = classForName ( "com.novell.application.console.snapin.Snapin" )) );
	}

	public static Snapin[] loadPageSnapins(ObjectEntry oe)
	{
		Scope[] scope = Scopes.page(oe);
		// Goes through getPageSnapins, so excludePage exclusions apply.
		return (Snapin[])Utilities.jglArrayToArray( getPageSnapins(oe, null), snapinClass != null ? snapinClass : (snapinClass = classForName ( "com.novell.application.console.snapin.Snapin" )) );
	}

	static public boolean checkSnapins(Scope scope) {
		return Registry.checkSnapins(scope);
	}

	static public NamespaceSnapin getNamespaceSnapin( ObjectEntry oe ) {
		return oe.getObjectType().getNamespace();
	}

	static public String getNamespaceUniqueID(ObjectEntry oe) {
		return oe.getObjectType().getNamespace().getUniqueID();
	}

	static public String getObjectTypeName(ObjectEntry oe) {
		return oe.getObjectType().getName();
	}

	static public boolean doesTreeHaveFocus() {
		return console.doesTreeHaveFocus();
	}

	static public void addObjectEntryToTreeRoot(ObjectEntry oe, boolean bPersistent) {
		// Persistence is asserted off in debug builds, but the flag is still passed through.
		D.assert__3(!bPersistent, "Can no longer persist ObjectEntries added to root");
        ShellNamespace.getShellNamespace().addObjectEntryToTreeRoot(oe, bPersistent);
		refreshEntireTree();
	}

	static public void removeObjectEntryFromTreeRoot(ObjectEntry oe) {
		ShellNamespace.getShellNamespace().removeObjectEntryFromTreeRoot(oe);
		refreshEntireTree();
	}

	static public ObjectEntry[] getRootTreeList() {
		return ShellNamespace.getShellNamespace().getRootTreeList();
	}

	static public NamespaceSnapin[] getAllNamespaceSnapins() {

		// A null namespace list gives an empty array.
		Array nsArray = ShellNamespace.getNamespaceSnapins();
		if (nsArray == null)
			return new NamespaceSnapin[0];

		NamespaceSnapin[] ns = new NamespaceSnapin[nsArray.size()];
		for (int i = 0; i < nsArray.size(); i++) {
			ns[i] = (NamespaceSnapin)nsArray.at(i);
		}
		return ns;
	}

	static public void launchHelpIndex() {
	}

	/**
	 * Loaded namespaces are searched first, then the unloaded ones. When the loaded list itself is
	 * null, null is returned without consulting unloaded namespaces.
	 */
	static public NamespaceSnapin getNamespaceSnapin(String namespaceUniqueID) {

		NamespaceSnapin ns = null;
		Array nsArray = ShellNamespace.getNamespaceSnapins();
		if (nsArray == null)
			return null;

		for (int i = 0; i < nsArray.size(); i++) {
			ns = (NamespaceSnapin)nsArray.at(i);
			if (ns.getUniqueID().equals(namespaceUniqueID))
				return ns;

			ns = null;
		}

		ns = ShellNamespace.getUnloadedNamespaceSnapin(namespaceUniqueID);
		return ns;
	}

	static public NamespaceSnapin[] getInstanceOfNamespaceSnapins(String snapinClassName) {

		NamespaceSnapin[] namespaces = getAllNamespaceSnapins();
		Array foundMatches = new Array();
		for (int i = 0; i < namespaces.length; i++) {
			// Matches by class name through Utilities.instanceOf.
			if (Utilities.instanceOf(namespaces[i], snapinClassName) )
				foundMatches.add(namespaces[i]);
		}
		return (NamespaceSnapin[])Utilities.jglArrayToArray( foundMatches, namespaceSnapinClass != null ? namespaceSnapinClass : (namespaceSnapinClass = classForName ( "com.novell.application.console.snapin.NamespaceSnapin" )) );
	}

	static public void addTranslatedStringResourceBundle(String baseName, String bundledLocation) {

		ResourceStore.addResBundle( baseName, bundledLocation );
	}

	static public void addImagePoolDirectory(String namespaceId, String absPathName) {

		ResourceStore.addImageDir(namespaceId, absPathName);
	}

	static public String getTranslatedString(String namespaceId, String stringID) {

		return ResourceStore.getTranslatedString(namespaceId, stringID);
	}

	static public javax.swing.Icon getIcon(String iconName, String namespaceId) {

		return ResourceStore.getIcon(iconName, namespaceId);
	}

	/** Set the object as the root of the tree.
	 *
	 * @param oe	The ObjectEntry to set as the root
	 */
	static public void setAsRoot(ObjectEntry oe) {
        if (oe != null)
		    console.getTree().reRoot(oe);
	}

	/** Set the current tree selection to be re-rooted.
	 *
	 */
	static public void setCurrentSelectionAsRoot() {
        ObjectEntry oe = null;
		ObjectEntryCollection oecSelected = ShellStubs.getCurrentSelections();

		// Uses the first entry of the focus-based selection, and otherwise the tree selection.
		if( !oecSelected.hasNoElements() )
			oe = oecSelected.getFirstElement();
		else
			oe = getTreeSelection();


        if (oe != null)
		    console.getTree().reRoot( oe );
	}

    /** Set MyWorld as the root of the tree.
     *
     */
	static public void setMyWorldAsRoot() {

		console.getTree().setMyWorldAsRoot();
	}

    /** Move up one level from the current tree root.
	 *
	 */
	static public void goUpOneLevel() {

		console.getTree().hoist();
	}

	/** Indicates whether the tree is currently rooted
	 *
	 * @return true if the tree is currently rooted
	 */
	static public boolean isTreeReRooted() {

		return console.getTree().isRooted();
	}

	//-------------------------------------------------------------------------------------

	static public void launchFind(Object searchObj) {

		// Only one search dialog is allowed at a time.
		if ( ConsoleSearchDlg.isAlreadyActive() )
			return;

		Snapin snapins[];
		// Requires a current tree selection; a null selection fails at the next line.
		ObjectEntry oe = console.getShell().getTreeSelection();
		String namespaceId = oe.getNamespaceUniqueID();
		// A leaf uses result modifiers for its namespace and type, a container uses those for its
		// namespace, and the global scope is the fallback. Only the first snapin found is used.
		if ( oe.getObjectType().isContainer() == false )		{
			String typeName = oe.getObjectType().getName();
			snapins = console.getShell().loadSnapins(new NamespaceTypeScope(Shell.SNAPIN_RESULTMODIFIER, namespaceId, typeName));
		}
		else {
			snapins = console.getShell().loadSnapins(new NamespaceScope(Shell.SNAPIN_RESULTMODIFIER, namespaceId));
		}

		if (snapins.length < 1) {
			snapins = console.getShell().loadSnapins(new GlobalScope(Shell.SNAPIN_RESULTMODIFIER));
		}

		if (snapins.length > 0) {
			// Kept in searchDlg so that later tree and view refreshes update its results.
			searchDlg = new ConsoleSearchDlg(oe, console.getShell(), console.getShell().getShellFrame(), (ResultModifierSnapin)snapins[0], searchObj);
			searchDlg.setVisible(true);
		}
	}

	//-------------------------------------------------------------------------------------

	static public void launchFilter(Object filterObj) {

		Snapin snapins[];
		ObjectEntry oe = console.getShell().getTreeSelection();
		String namespaceId = oe.getNamespaceUniqueID();
		if ( oe.getObjectType().isContainer() == false )		{
			String typeName = oe.getObjectType().getName();
			snapins = console.getShell().loadSnapins(new NamespaceTypeScope(Shell.SNAPIN_RESULTMODIFIER, namespaceId, typeName));
		}
		else {
			snapins = console.getShell().loadSnapins(new NamespaceScope(Shell.SNAPIN_RESULTMODIFIER, namespaceId));
		}

		if (snapins.length < 1) {
			snapins = console.getShell().loadSnapins(new GlobalScope(Shell.SNAPIN_RESULTMODIFIER));
		}

		if (snapins.length > 0) {
			// Not stored, so several filter dialogs can be open and none is refreshed.
			ConsoleFilterDlg filterDlg = new ConsoleFilterDlg(oe, console.getShell(), console.getShell().getShellFrame(), (ResultModifierSnapin)snapins[0], filterObj );
			filterDlg.setVisible(true);
		}
	}

	//-------------------------------------------------------------------------------------

	static public void setSearchResultModifier(String name, String namespaceId, ResultModifier rm) {

		// A null or blank name or namespace is ignored, and a null rm removes the entry. Keys look
		// like "ns::Name".
		if (name == null || name.trim().length() == 0 || namespaceId == null || namespaceId.trim().length() == 0)
			return;

		if (rm == null) {
			searchResultModifiers.remove(namespaceId + "::" + name);
			return;
		}

		searchResultModifiers.put(namespaceId + "::" + name, rm);
	}

	//-------------------------------------------------------------------------------------

	static public void setFilterResultModifier(String name, String namespaceId, ResultModifier rm) {

		if (name == null || name.trim().length() == 0 || namespaceId == null || namespaceId.trim().length() == 0)
			return;

		if (rm == null) {
			filterResultModifiers.remove(namespaceId + "::" + name);
			return;
		}

		filterResultModifiers.put(namespaceId + "::" + name, rm);
	}

	//-------------------------------------------------------------------------------------

	static public ResultModifier getSearchResultModifier(String name, String namespaceId) {

		// Same "namespace::name" key as the setter. Because the setter rejects nulls, a null
		// argument here finds nothing.
		return (ResultModifier)searchResultModifiers.get(namespaceId + "::" + name);
	}

	//-------------------------------------------------------------------------------------

	static public ResultModifier getFilterResultModifier(String name, String namespaceId) {

		return (ResultModifier)filterResultModifiers.get(namespaceId + "::" + name);
	}

	//-------------------------------------------------------------------------------------

	static public void replaceTreeEntry(ObjectEntry oeToReplace, ObjectEntry oeReplacement) {
		console.getTree().replaceTreeEntry(oeToReplace, oeReplacement);
	}

	//-------------------------------------------------------------------------------------

	static public void refreshTreeEntryNameAndIcon(ObjectEntry oeToRefresh) {
		console.getTree().refreshNameAndIcon(oeToRefresh);
	}

	//-------------------------------------------------------------------------------------

	static public void handleSnapinException(com.novell.application.console.snapin.SnapinException se) {
		Utilities.handleException(se);
	}

	//-------------------------------------------------------------------------------------

	static public boolean checkForPageSnapins(ObjectEntryCollection oec) {
		return Utilities.checkForPageSnapins(oec);
	}
	//-------------------------------------------------------------------------------------

	static public ObjectEntry mapObjectEntryToInstanceOfNamespace( ObjectEntry oe, String snapinClassName ) throws com.novell.application.console.snapin.SnapinException {

		ObjectEntry[] mappedOes = ShellStubs.mapObjectEntry(oe);
		ObjectEntry retVal = null;
		for (int i = 0; i < mappedOes.length; i++) {
			// Returns the first mapped entry whose namespace matches the class name, or null.
			if (Utilities.instanceOf(mappedOes[i].getNamespace(), snapinClassName)) {
				retVal = mappedOes[i];
				break;
			}
		}
		return retVal;
	}

	//-------------------------------------------------------------------------------------

	static Tree getTree() {
		return console.getTree();
	}

	//-------------------------------------------------------------------------------------

	static public Cursor getCursor() {
		return console.getCursor();
	}

	//-------------------------------------------------------------------------------------

	static public void setCursor( Cursor cursor ) {
		setCursorImpl(console, cursor);
	}

	/** setBusy indicates that some async operation is running.
	 * @param source    The object that is busy
	 * @param busy Whether the source is busy.
	 * @param alt  -1 if the source would like the default behaviour activated,
	 *              otherwise pass in the index of the Menus.ACTIVITY_* icon to display.
	 */
	static public void setBusy(Object source, boolean busy, int alt)
	{
		console.getActivityBar().setBusy(source, busy, alt);
	}

	//-------------------------------------------------------------------------------------

	static public void refreshGUISnapins( )
	{
		console.getViewManager().selectionChanged( getCurrentSelections(), false );
	}

	/**
	 * @param repopulate true rebuilds the view for the tree selection as well; false rebuilds
	 * only the toolbar, status bar and menus.
	 */
	static public void refreshGUISnapins(boolean repopulate)
	{
		console.getViewManager().selectionChanged( getCurrentSelections(), !repopulate );
	}

	static public void refreshTreeEntryWithoutPostingSelChanged(ObjectEntry oe) {
		console.getTree().refreshTreeEntry(oe, false);
		if (searchDlg != null)
			searchDlg.refreshResults();
	}

	static public int getNDSVirtualEnumerationLimit() {
		return ndsVirtualEnumerationLimit;
	}

	static public void setNDSVirtualEnumerationLimit(int limit) {
		ndsVirtualEnumerationLimit = limit;
	}

	static public boolean getForceMasterReplica() {
		return forceMasterReplica;
	}

	/** The object types under which the given snapin keeps the namespace's own children out. */
	static public void setTypesToBlockNativeChildren(String[] types, String snapinID) {
		if (types == null)
			typesToBlockNativeChildren.remove(snapinID);
		else
			typesToBlockNativeChildren.put(snapinID, types);
	}

	/** An empty array where nothing was set for the snapin. */
	static public String[] getTypesToBlockNativeChildren(String snapinID) {
		String[] types = (String[])typesToBlockNativeChildren.get(snapinID);
		return types != null ? types : new String[0];
	}

	/** The entry of the placeholder with the given ID, once the placeholder has been shown. */
	static public ObjectEntry getPlaceholderObjectEntry(String snapinID) {
		return PlaceholderNamespace.ns.getPlaceholderObjectEntry(snapinID);
	}

	static public void addObjectEntryChangeListener(ObjectEntryChangeListener l) {
		objectEntryChangeListeners.addElement(l);
	}

	static public void removeObjectEntryChangeListener(ObjectEntryChangeListener l) {
		objectEntryChangeListeners.removeElement(l);
	}

	static public void postObjectEntryChangeEvent(ObjectEntryChangeEvent ev) {
		Object[] listeners = objectEntryChangeListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			try
			{
				((ObjectEntryChangeListener)listeners[i]).objectEntryChanged(ev);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
	}


	//-------------------------------------------------------------------------------------

	static private void setCursorImpl(Container component, Cursor cursor) {
		component.setCursor(cursor);
	}

	//-------------------------------------------------------------------------------------

	static JMenu getViewMenu()  {
		return console.getViewManager().getViewMenu();
	}

	/**
	 * Dereferences a shortcut OE. If the OE is a shortcut, the OE it points to is
	 * returned. If the OE is null or not a shortcut, or the snapin owning this OE
	 * doesn't support shortcuts, then null is returned.
	 * @param oe The shortcut to dereference.
	 * @return The dereferenced OE.
	 */
	static ObjectEntry dereferenceShortcut(ObjectEntry oe)
	{
		// Debug builds assert that the entry is a non-null shortcut. At runtime, a null entry or a
		// non-shortcut gives null.
		D.assert__2(oe != null && oe.getObjectType().isShortcut() == true);
		if (oe == null)
			return null;

		ObjectEntry result = null;
		if (oe.getObjectType().isShortcut() == true)
		{
			NamespaceSnapin namespace = oe.getNamespace();

			// Dereference the shortcut
			if (namespace instanceof ShortcutSupport)
			{
				// Only namespaces implementing ShortcutSupport can resolve a shortcut.
				result = ((ShortcutSupport)namespace).dereferenceShortcut(oe);
			}
			else
			{
				D.assert__2(namespace instanceof ShortcutSupport);
				// The snapin does not support shortcuts.
				result = null;
			}
		}
		else
		{
			// This OE is not a shortcut.
			result = null;
		}

		return result;
	}

	/**
	 * Dereferences the single OE of a collection. If the OE is not a shortcut, the
	 * collection is just returned. If the OE is a shortcut, a collection holding the OE
	 * it points to is returned. If the shortcut can't be dereferenced, an empty
	 * collection is returned. Collections that are null or don't hold exactly one
	 * element are returned unchanged.
	 * @param oecAllSelected The ObjectEntryCollection to dereference.
	 * @return The dereferenced ObjectEntryCollection.
	 */
	static ObjectEntryCollection dereferenceCollectionShortcuts(ObjectEntryCollection oecAllSelected)
	{
		ObjectEntryCollection oec = null;
		D.assert__2(oecAllSelected != null);

		// Only single-element collections are dereferenced. Larger collections keep any shortcuts
		// they hold.
		if (oecAllSelected == null || oecAllSelected.hasSingleElement() == false)
		{
			D.out("ShellStubs:dereferenceCollectionShortcuts collections is null or does not just have one element");
			oec = oecAllSelected;
		}
		else
		{
			ObjectEntry oeAllSelected =  (ObjectEntry)oecAllSelected.getFirstElement();

			if (oeAllSelected.getObjectType().isShortcut() == false)
			{
				oec = oecAllSelected;
			}
			else
			{
				ObjectEntry oeDerefenced = dereferenceShortcut(oeAllSelected);
				// A shortcut that cannot be resolved becomes an empty collection rather than the
				// shortcut itself.
				if (oeDerefenced == null)
				{
					D.out("Error, dereferencing shortcut returned null for " + oeAllSelected.getName());
					oec = new DefaultObjectEntryCollection(new ObjectEntry[0]);
				}
				else
				{
					oec = new DefaultObjectEntryCollection(oeDerefenced);
				}
			}
		}

		return oec;
	}

	static public boolean enableStop() {
		return console.getActivityBar().enableStop();
	}

	static public void updateStopButtonState() {
		console.getActivityBar().updateStopButtonState();
	}

	/**
	 * Should only be called after making sure that oeTreeSelection actually exists in the tree
	 * @param oeTreeSelection
	 * @return boolean
	 */
	static public boolean shouldAutoPromote(ObjectEntry oeTreeSelection) {
		// Auto-promote when the entry is a container, when a view snapin is registered for it, or
		// when it is a node.
		boolean shouldAutoPromote = ShellStubs.isContainer(oeTreeSelection);
		if (shouldAutoPromote == false) {
			ViewSnapinContext viewSnapinContext = new ViewSnapinContext(oeTreeSelection);
			InitSnapinInfo snapinInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_VIEW, viewSnapinContext);
			snapinInfo.setTracking( false );
			shouldAutoPromote = Registry.checkSnapins((Scope)Scopes.viewCheck(oeTreeSelection), snapinInfo);
		}
		if (shouldAutoPromote == false)
			shouldAutoPromote = ShellStubs.isNode(oeTreeSelection);
		return shouldAutoPromote;
	}

	/** Obtain the current results selected in the tree.  There may or may not be such a selection
	 * if the tree results were being viewed by the current view instead.  The declaration of this
	 * function is such that only the single last expanded container object can be retrieved.
	 *
	 * @return ObjectEntry The last object that was expanded.
	 */
	static public ObjectEntry getLastExpandedContainer( )
	{
		return console.getTree().getLastExpandedContainer();
	}

	static public void addExtraObjectEntryToPlaceholder( String namespaceId, ObjectEntry oe ) {
		PlaceholderNamespace.ns.addExtraOe(namespaceId, oe);
	}

	/** Invalidates the cache stored by the tree for the current tree selection.
	 */
	static public void invalidateCacheOnCurrentTreeSelection()
	{
		getTree().invalidateCacheOnCurrentTreeSelection();
	}

	/**
	 * @param ev
	 */
	static public void postInvalidateCacheEvent(InvalidateCacheEvent ev) {
		InvalidateCacheEventCoordinator.invalidateCache(ev);
	}

	/**
	 * @param button
	 */
	static public void setStopButton(javax.swing.JButton button) {
		console.getActivityBar().setStopButton(button);
	}

	static public void stopBusyObjects() {
		console.getActivityBar().stop();
	}


	// launch the specified URL in a browser
	static public boolean displayURL(String url) {
		// Windows 98 passes the URL to explorer.exe. Other Windows versions use url.dll through
		// rundll32.
		if (System.getProperty("os.name").equalsIgnoreCase("Windows 98")) {
			D.out("Running on Windows 98, using explorer");
			try {
				Runtime.getRuntime().exec(new String[] { "explorer.exe", url });
				return true;
			}
			catch (Exception e) {
				D.out("Could not invoke browser, command=explorer.exe " + url);
				e.printStackTrace();
				return false;
			}
		}

		String cmd = null;
		boolean isWindows = isWindowsPlatform();
		try {
			if (isWindows) {
	            cmd = "rundll32 url.dll,FileProtocolHandler " + url;
				// Passing an argument array keeps a URL containing spaces as one argument. cmd is
				// kept only for the log message.
				Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
			}
			else {
				// ask a running netscape to open the url
				cmd ="netscape -remote openURL(" + url + ")";
				// First asks an already running browser to open the URL. A non-zero exit code
				// starts a new browser process with the URL.
				Process rc = Runtime.getRuntime().exec(new String[] { "netscape", "-remote", "openURL(" + url + ")" });

				// failed?, so start a new netscape with the url
				boolean failed = true;
				try {
					// Blocks the calling thread until the remote command exits.
					failed = (rc.waitFor() != 0);
					if (failed) {
						cmd = "netscape " + url;
						Runtime.getRuntime().exec(new String[] { "netscape", url });
					}
				}
				catch (InterruptedException ie) {
					D.out("Error bringing up browser, cmd='" +  cmd + "'");
					ie.printStackTrace();
					return false;
				}
			}
		}
		catch (IOException x) {
			D.out("Could not invoke browser, command=" + cmd);
			x.printStackTrace();
			return false;
		}

		// True means a process was launched, not that the page was shown.
		return true;
	}

	private static boolean isWindowsPlatform() {
		String os = System.getProperty("os.name");
		// A missing os.name counts as non-Windows.
		return ((os != null) && os.startsWith("Windows"));
	}

	/**
	 * Flags a particular type of object to be hidden by the hide filter (assuming objects
	 * of that type are normally visible)
	 * @param types An array of object types, may be empty but cannot be null
	 * @param namespaceId A non-null namespaceId
	 *
	 * Note:  Currently, while are are virtually guaranteed of the namespace Id being a valid
	 * parameter, we in no way check that the array of object types contains valid object
	 * type names.
	 */
	static public void setHideObjectTypes(String[] types, String namespaceId) {
		// Locked on the table so that creating and appending to a namespace's array cannot
		// interleave with a reader. Types are appended, duplicates are kept, and nothing here
		// removes them.
		synchronized (hiddenObjectTypes) {
			D.assert__2(namespaceId != null && types != null);
			if (namespaceId == null || types == null)
				return;
			Array objectTypeArray = (Array)hiddenObjectTypes.get(namespaceId);
			if (objectTypeArray == null) {
				objectTypeArray = new Array();
				hiddenObjectTypes.put(namespaceId, objectTypeArray);
			}
			for (int i = 0; i < types.length; i++) {
				objectTypeArray.add(types[i]);
			}
		}
	}

	static public String[] getHideObjectTypes(String namespaceId) {
		synchronized (hiddenObjectTypes) {
			// An unknown namespace gives an empty array, never null.
			String[] retVal = new String[0];
			Array objectTypeArray = (Array)hiddenObjectTypes.get(namespaceId);
			if (objectTypeArray != null)
				retVal = (String[])Utilities.jglArrayToArray( objectTypeArray, stringClass != null ? stringClass : (stringClass = classForName ( "java.lang.String" )) );
			return retVal;
		}
	}

	static public void setHideAttributes(String[] attributeNames, String namespaceId ) {
		// Same locking and append-only rule as the hidden object types.
		synchronized (hiddenAttributes) {
			D.assert__2(namespaceId != null && attributeNames != null);
			if (namespaceId == null || attributeNames == null)
				return;
			Array attrArray = (Array)hiddenAttributes.get(namespaceId);
			if (attrArray == null) {
				attrArray = new Array();
				hiddenAttributes.put(namespaceId, attrArray);
			}
			for (int i = 0; i < attributeNames.length; i++)
				attrArray.add(attributeNames[i]);
		}
	}

	static public String[] getHideAttributes(String namespaceId) {
		synchronized (hiddenAttributes) {
			String[] retVal = new String[0];
			Array attrArray = (Array)hiddenAttributes.get(namespaceId);
			if (attrArray != null)
				retVal = (String[])Utilities.jglArrayToArray( attrArray, stringClass != null ? stringClass : (stringClass = classForName ( "java.lang.String" )) );
			return retVal;
		}
	}

	static public ObjectEntryEnumeration wrapWithHideFilterEnumeration( ObjectEntryEnumeration oee ) {
		// Filtering is skipped when hidden objects are shown or the enumeration is virtual. Only
		// indexed enumerations with fewer than 1000 entries are filtered, so a count of 999 is
		// wrapped and 1000 is returned unfiltered. Non-indexed enumerations are never filtered.
		if (ConsoleShell.showHiddenObjects || Utilities.isEnumVirtual(oee))
			return oee;
		try {
			if (oee instanceof IndexedObjectEntryEnumeration) {
				int count = ((IndexedObjectEntryEnumeration)oee).getCount();
				if (count < 1000) {
					HiddenObjectEntryEnumeration hoee = new HiddenObjectEntryEnumeration(oee);
					// Rewrapped as indexed so callers that relied on IndexedObjectEntryEnumeration
					// still get one.
					IndexedObjectEntryEnumeration ioee = new DefaultIndexedObjectEntryEnumeration(hoee, MainShell.getInstance());
					return ioee;
				}
			}
		}
		catch (SnapinException e) {
			// A failing getCount is reported, and the original unfiltered enumeration is returned.
			D.reportSnapinError(e);
		}
		return oee;
	}

	static public void insertObjectEntryIntoTree(ObjectEntry parent, ObjectEntry oe, int index) {
		console.getTree().insert(parent, oe, index);
	}

	static public void deleteObjectEntryFromTree(ObjectEntry oe) {
		console.getTree().delete(oe);
	}

	static public void giveTreeFocus() {
		console.getTree().giveTreeFocus();
	}

	static boolean doWeAllowInheritedPages( String namespaceId, String objectTypeName ) {

		String key = namespaceId + "$" + objectTypeName;
		// Inherited pages are allowed unless namespaceId$objectTypeName was disallowed. For
		// example, "ns" and "User" give the key "ns$User".
		if (disallowInheritanceTable.containsKey(key))
			return false;
		return true;
	}

	static public void disallowInheritedPages( String namespaceId, String objectTypeName ) {
		// Null or empty parts are ignored. Only the presence of the key matters.
		if (namespaceId != null && objectTypeName != null && !namespaceId.equals("") && !objectTypeName.equals("")) {
			String key = namespaceId + "$" + objectTypeName;
			disallowInheritanceTable.put(key, key);
		}
	}

	//----------------------------------------------------------------

	static public void viewSelectionChanged(ObjectEntryCollection oecSelections) {

		// selection changed (5) while the view has the focus (2)
		postShellSelectionEvent(new ShellSelectionEvent( oecSelections, 5,  2) );
	}

	//----------------------------------------------------------------
	// NOTE:  don't call this with using a "$" is any of the parms!!!
	static public void excludePage(String namespaceName, String objectTypeName, String pageIdentifier) {

		// Keys join the three parts with "$", so parts that contain "$" can collide. For example,
		// ("a$b","c","d") and ("a","b$c","d") both give "a$b$c$d". pageIdentifier must equal the
		// page snapin's class name for getPageSnapins to drop it.
		String key = namespaceName + "$" + objectTypeName + "$" + pageIdentifier;
		excludedPages.put(key, key);
	}

	static public void excludePageInheritanceForType(String namespaceName, String objectTypeName, String pageClassName) {

		String key = namespaceName + "$" + objectTypeName + "$" + pageClassName;
		// Same key form as excludedPages. This table is public and is only filled here.
		excludedInheritedTypesForPages.put(key, key);
	}

	static public void abortShutdown() {

		console.abortShutdown();
	}

	static public String[] getCommandLine() {

		return console.getCommandLineArgs();
	}

	static public void doRefresh() {

		// The cache is invalidated first so the refresh that follows runs after the selection's
		// cached data is dropped.
		invalidateCacheOnCurrentTreeSelection();
		refreshCurrentTreeSelection();
	}

	static Class classForName(String className ) {
		try {
			// Converted to an Error, so the lazy class caches need no checked exception handling.
			// These names are types this class already uses.
			return Class.forName( className );
		}
		catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
