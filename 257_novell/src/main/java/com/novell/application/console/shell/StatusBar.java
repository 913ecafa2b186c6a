/*
 * Fills a panel with the components of status bar snapins and rebuilds them when the selection
 * changes. Two static arrays hold the snapins that accepted initialization. The shell-wide array
 * is filled from the global scope on the first switch and again after reinit or shutDown. The
 * selection array is shut down and refilled on every switch, from view, namespace (or multi-select
 * namespace) and type scopes. A snapin that throws is reported and skipped, so the remaining
 * snapins still load.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.StatusBarSnapin;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.GlobalViewScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The shell's status bar: the items of the status bar snapins registered for the shell, the
 * current views, the namespace of the selection (one or several entries) and its type.
 * The shell's own items are made once; the others are made again for every selection.
 */
class StatusBar extends JPanel
{
	/**
	 * Static, so every StatusBar instance shares these arrays; calling reinit on one instance
	 * resets the shell items for all of them.
	 */
	private static Array trackedShellSnapins = new Array();
	private static Array trackedSelectionSnapins = new Array();
	/**
	 * Stays true until a switch has made the global-scope snapins; reinit and shutDown set it
	 * back.
	 */
	private static boolean firstTime = true;

	StatusBar()
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 1));
		setName("StatusBar");
		setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		setPreferredSize(new Dimension(100, 25));
	}

	/** The next switch makes the shell's own items again. */
	void reinit()
	{
		firstTime = true;
	}

	/**
	 * Rebuilds the status bar for a selection.
	 * @param viewNames the IDs of the current views
	 * @param objectContainer the tree selection (used when nothing is selected)
	 * @param enableViews whether the view items are added
	 */
	static void switchStatusBar(ObjectEntryCollection selectedEntries, StatusBar statusBar, String[] viewNames,
			ObjectEntry objectContainer, boolean enableViews)
	{
		D.assert__2(statusBar != null);
		if (statusBar == null)
			return;
		InitSnapinInfo initInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_STATUSBARITEM);
		initInfo.setTracking(false);
		if (firstTime)
		{
			// Shuts down the earlier round's shell snapins before asking the registry again, so
			// none are left running alongside their replacements.
			shutDownSnapins(trackedShellSnapins);
			initSnapins(Registry.getSnapins(new GlobalScope(Shell.SNAPIN_STATUSBARITEM), initInfo), initInfo, trackedShellSnapins);
			firstTime = false;
		}
		shutDownSnapins(trackedSelectionSnapins);
		Array scopes = new Array();
		if (enableViews && viewNames != null)
			for (int i = 0; i < viewNames.length; i++)
				if (viewNames[i] != null && viewNames[i].length() > 0)
					scopes.add(new GlobalViewScope(Shell.SNAPIN_STATUSBARITEM, viewNames[i]));
		// With a null or empty selection the tree's container stands in; if that is null too, only
		// the global view scopes are asked.
		ObjectEntry first = (selectedEntries == null || selectedEntries.hasNoElements()) ? objectContainer : selectedEntries.getFirstElement();
		if (first != null)
		{
			String ns = first.getNamespaceUniqueID();
			// Several entries give only the multi-select scope of the first entry's namespace and
			// no type scope.
			if (selectedEntries != null && selectedEntries.hasMultipleElements())
				scopes.add(new MultiSelectNamespaceScope(Shell.SNAPIN_STATUSBARITEM, ns));
			else
			{
				scopes.add(new NamespaceScope(Shell.SNAPIN_STATUSBARITEM, ns));
				scopes.add(new NamespaceTypeScope(Shell.SNAPIN_STATUSBARITEM, ns, first.getTypeName()));
			}
			if (enableViews && viewNames != null)
				for (int i = 0; i < viewNames.length; i++)
					if (viewNames[i] != null && viewNames[i].length() > 0)
						scopes.add(new NamespaceViewScope(Shell.SNAPIN_STATUSBARITEM, ns, viewNames[i]));
		}
		// Copied into a Scope array in the order built: global views, namespace, type, then
		// namespace views.
		Scope[] scopeArray = new Scope[scopes.size()];
		for (int i = 0; i < scopeArray.length; i++)
			scopeArray[i] = (Scope) scopes.at(i);
		initSnapins(Registry.getSnapins(scopeArray, initInfo), initInfo, trackedSelectionSnapins);

		// Shell items are always laid out before the selection items.
		statusBar.removeAll();
		addItems(statusBar, trackedShellSnapins);
		addItems(statusBar, trackedSelectionSnapins);
		statusBar.revalidate();
		statusBar.repaint();
	}

	private static void initSnapins(Array snapins, InitSnapinInfo initInfo, Array tracked)
	{
		for (int i = 0; i < snapins.size(); i++)
		{
			StatusBarSnapin snapin = (StatusBarSnapin) snapins.at(i);
			try
			{
				// Only snapins whose initSnapin returns true are tracked, and so later shut down
				// and asked for an item.
				if (snapin.initSnapin(initInfo))
					tracked.add(snapin);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
	}

	private static void addItems(StatusBar statusBar, Array tracked)
	{
		for (int i = 0; i < tracked.size(); i++)
		{
			try
			{
				Component item = ((StatusBarSnapin) tracked.at(i)).getStatusBarItem();
				// A snapin with no item adds nothing but stays tracked.
				if (item != null)
					statusBar.add(item);
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
	}

	private static void shutDownSnapins(Array tracked)
	{
		for (int i = 0; i < tracked.size(); i++)
		{
			try
			{
				((Snapin) tracked.at(i)).shutdownSnapin();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
		// Cleared even when a shutdown threw, so no snapin is shut down twice.
		tracked.clear();
	}

	/** Shuts every status bar snapin down. */
	static void shutDown()
	{
		shutDownSnapins(trackedShellSnapins);
		shutDownSnapins(trackedSelectionSnapins);
		firstTime = true;
	}
}
