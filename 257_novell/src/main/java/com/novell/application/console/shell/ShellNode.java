/*
 * Keeps one object entry as a lazily filled Swing tree node: children are fetched only when the
 * tree first asks through children() or getChildCount(). The fetch runs either on the calling
 * thread in loadChildren or through loadChildrenAsync, whose TreeGetChildrenCallback adds each
 * child on the event dispatch thread as it arrives. The flags hasLoaded, exception, inChildCount
 * and inGetChildren stop a load from restarting or re-entering itself. When a load ends, entries
 * cached as promoted into this node are fetched again from their namespace and added back through
 * promote. Only the callback registered as the tree's active callback may add children, so results
 * from a superseded load are dropped.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.GetChildrenCallback;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.objectspace.jgl.Array;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class ShellNode extends DefaultMutableTreeNode implements TreeNodeInterface
{
	private ObjectEntry oe;
	private boolean leaf = false;
	protected boolean hasLoaded = false;
	private Icon icon;
	private String label;
	private boolean inChildCount =  false;
	private boolean isLoading = false;
	private JTree jtree;
	private boolean initialObjectEntry = false;    // see setInitialObjectEntry
	private boolean partiallyLoaded = false;
	static ConsoleShell console;
	private boolean exception;
	private Tree tree;
	// if this is set, we are expanding synchronously
	private boolean synchronousExpand = false;
	private boolean inGetChildren = false;
	private boolean inAsyncCollapse = false;
	private boolean waitingForExpansion = false;


	/**
	 * Shared placeholder that the failure path of loadChildren adds briefly, so the node has a
	 * child while its path is collapsed; it is built without display lookups, so its label is the
	 * plain entry name and it has no icon.
	 */
	private static final ShellNode dummyChild = new ShellNode(ShellNamespace.getShellObjectEntry(), null, null, false);

	ShellNode(ObjectEntry oe, Tree tree, JTree jtree)
	{
		this.oe = oe;
		this.tree = tree;
		this.jtree = jtree;
		label = ShellStubs.getDisplayName(oe);
		icon = ShellStubs.getDisplayIcon(oe);
	}

	/**
	 * With callGetDisplay false the display-name and icon lookups are skipped: the label is the
	 * entry's plain name and the icon stays null.
	 */
	ShellNode(ObjectEntry oe, Tree tree, JTree jtree, boolean callGetDisplay)
	{
		this.oe = oe;
		this.jtree = jtree;
		this.tree = tree;
		if(callGetDisplay)
		{
			label = ShellStubs.getDisplayName(oe);
			icon = ShellStubs.getDisplayIcon(oe);
		}
		else
		{
			label = oe.getName();
			icon = null;
		}
	}

	void setSyncronous(boolean sync)
	{
		synchronousExpand = sync;
	}

	boolean isInitialObjectEntry()
	{
		return this.initialObjectEntry;
	}

	/**
	 * The full name replaces the label only while the label still equals the plain name, so a
	 * custom display name is kept; passing false later does not restore the short label.
	 */
	void setInitialObjectEntry(boolean initialObjectEntry)
	{
		this.initialObjectEntry = initialObjectEntry;
		if(this.initialObjectEntry && label.equals(getObjectEntry().getName()))
			label = getObjectEntry().getFullName();
	}

	/**
	 * Repeats the full-name rule after the new display name is read; otherwise a refresh would
	 * shorten the label of an initial object entry.
	 */
	void refreshNameAndIcon()
	{
		label = ShellStubs.getDisplayName(getObjectEntry());

		// initial object entries are labelled with their full name
		if(initialObjectEntry && label.equals(getObjectEntry().getName()))
			label = getObjectEntry().getFullName();

		icon = ShellStubs.getDisplayIcon(getObjectEntry());
	}

	void setObjectEntry(ObjectEntry oe)
	{
		this.oe = oe;
	}

	void setJTree(JTree jt)
	{
		jtree = jt;
	}

	ObjectEntry getObjectEntry()
	{
		return this.oe;
	}

	public String getText()
	{
		return label;
	}

	public Icon getIcon()
	{
		return this.icon;
	}

	public boolean isLeaf()
	{
		return this.leaf;
	}


	public Enumeration getAllChildrenSync()
	{
		synchronousExpand = true;
		Enumeration enumeration = children();
		synchronousExpand = false;
		return enumeration;
	}


	public Enumeration children()
	{
		if(!hasLoaded && !exception)
			loadChildren();

		return super.children();
	}

	
	/**
	 * Never starts a load; callers get null until a load has finished, rather than an empty
	 * enumeration.
	 */
	Enumeration alreadyLoadedChildren()
	{
		if (hasLoaded)
		{
			return super.children();
		}
		else
		{
			return null;
		}
	}


	/**
	 * A load inserts nodes and talks to the model, which can call getChildCount again; the
	 * inChildCount guard answers 0 to such nested calls instead of starting a second load.
	 */
	public int getChildCount()
	{
		if(inChildCount)
			return 0;
		// set before loading so that loadChildren is not re-entered
		// through getChildCount
		inChildCount = true;

		// inGetChildren is true while loadChildrenAsync is starting the fetch, so counting during
		// those synchronous callbacks must not start the blocking load as well.
		if(!inGetChildren && !hasLoaded && !exception)
			loadChildren();

		inChildCount = false;
		return super.getChildCount();
	}


	/**
	 * removeAllChildren calls getChildCount for each removal, which would start a load on an
	 * unloaded node; hasLoaded is held true during removal and then reset so the next access
	 * fetches afresh.
	 */
	public void clearChildren()
	{
		hasLoaded = true; // we have loaded nothing, so just prevent loading
		removeAllChildren();
		hasLoaded = false;
	}


	/**
	 * Blocking load: fetches child containers, filters hidden ones, inserts a node per entry at
	 * consecutive indexes without model events, marks the node loaded, then re-adds promoted
	 * entries.
	 */
	protected void loadChildren()
	{
		ObjectEntry p = oe;
		ObjectEntryEnumeration enumeration = null;

		try
		{
			enumeration = ShellStubs.getChildContainers(p, null);
	        console.startWaitCursor();
			enumeration = ShellStubs.wrapWithHideFilterEnumeration(enumeration);
		}
		catch(SnapinException se)
		{
			exception = true;
			Utilities.handleException(se);
		}

		// exception stays true while the children are removed, so getChildCount does not start a
		// reload; clearing it afterwards, with hasLoaded still false, lets the next children()
		// call try again.
		if(exception)
		{
			D.out("ShellNode::loadChildren." + "exception == true " + oe.getName());
			add(dummyChild);
			DefaultTreeModel dtm = (DefaultTreeModel)jtree.getModel();
			TreePath path = new TreePath(dtm.getPathToRoot(this));
			jtree.collapsePath(path);
			removeAllChildren();
			dtm.reload(this);
			exception = false;
		}
		else
		{
			int index = 0;
			if (enumeration != null)
			{
				Array array = new Array();
				ObjectEntry entry = null;
				
				try
				{
					NamespaceSnapin ns = p.getNamespace();
					
					boolean childrenAreInitialObjectEntries = false;
					
					
					// Children are labelled with their full names when this entry's namespace is a
					// ShellNamespace, or a PlaceholderNamespace whose entry has object flags
					// exactly 1L.
					if(ns instanceof ShellNamespace)
					{
						childrenAreInitialObjectEntries = true;
					}
					else if(ns instanceof PlaceholderNamespace)
					{
						if(p.getObjectFlags() == 1L)
						{
							childrenAreInitialObjectEntries = true;
						}
					}
					
					
					boolean isContainer = false;
					
					while(enumeration.hasMoreElements())
					{
						// Reset per pass so that a failed next() is not taken for the previous
						// entry; the failed entry is reported and skipped, and the loop goes on.
						entry = null;
						try
						{
							entry = enumeration.next();
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
						}
						D.assert__2(entry != null);
						if(entry != null)
						{
							array.add(entry);
							ShellNode node = new ShellNode(entry, tree, jtree);
							isContainer = ShellStubs.isContainer(entry);
							node.setLeaf(!isContainer);
							node.setInitialObjectEntry(childrenAreInitialObjectEntries);
							insert(node, index++);
						}
					}
				}
				catch (Exception e2)
				{
					// Any other failure ends the loop but keeps the children already inserted, and
					// the node is still marked loaded below.
					D.reportSnapinError(e2);
				}
			}
			// Must be set before the promotion pass: promote calls children(), which would
			// otherwise start this load again.
			this.hasLoaded = true;

			// put previously promoted children back into the tree
			ObjectEntry[] promotedChildren = EntryCache.promoteRetrieve(oe);
			if(promotedChildren != null)
			{
				D.out("ShellNode:loadChildren Promoted children != null for " + oe.getName());
			
				ObjectEntry old;
				for(int x = 0; x < promotedChildren.length; x++)
				{
					old =  promotedChildren[x];
					try
					{
						ObjectEntry newprom = old.getNamespace().getObjectEntry(old.getNamespace().getFullName(old));
						// Insertion events are deferred, matching the loop above, which also
						// inserts without notifying the model.
						promote(newprom, true);
					}
					catch(SnapinException se)
					{
						Utilities.handleException(se);
						D.out("Could not get old promoted ObjectEntry from namespace, ConsoleOne will not put " + old.getName() + " back in the tree.");
					}
				}
			}		
		}
		console.endWaitCursor();
	}


	/**
	 * Receives children from the background fetch; every change to the tree is done in Runnables
	 * on the event dispatch thread. first stays true until one of them has expanded the node, and
	 * the cancel and error handlers read it to decide whether the node must be reloaded.
	 */
	class TreeGetChildrenCallback implements GetChildrenCallback
	{
		TreeStopper treeStopper;
		boolean first = true;
		/**
		 * A string literal is interned, so every callback instance locks the same object here.
		 */
		private String semaphore = "s";
		private Vector entriesToPost = new Vector();

		public ShellNode getShellNode()
		{
			return ShellNode.this;
		}

		/**
		 * Each child goes to cd.childIndex, gets its own nodesWereInserted event, and then
		 * advances the index; two children A and B land at 0 and 1 with events for {0} and {1}.
		 * The active-callback check is repeated inside run because a newer load can take over
		 * before a queued Runnable runs.
		 */
		public synchronized void gotChild(ObjectEntry child, Object userData)
		{
			if (this != tree.getActiveCallback())
				return;

			synchronized (semaphore)
			{
				
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						if (TreeGetChildrenCallback.this != tree.getActiveCallback())
							return;

						if (!inGetChildren)
						{
							if (first)
							{
								tree.expand(ShellNode.this);
								first = false;
							}
						}
					
						CallbackData cd = (CallbackData)userData;
						
						
						ObjectEntry entry = child;
						D.assert__2(entry != null);
						if(entry != null)
						{
							ShellNode node = new ShellNode(entry, cd.node.tree, cd.node.jtree);
							boolean isContainer = ShellStubs.isContainer(entry);
							node.setLeaf(!isContainer);
							node.setInitialObjectEntry(cd.childrenAreInitialObjectEntries);
							cd.node.insert(node, cd.childIndex);
							((DefaultTreeModel)cd.node.jtree.getModel()).nodesWereInserted(cd.node, new int[] { cd.childIndex });
							cd.childIndex++;
						}
					}
				};

				// Runs inline only when the fetch delivers synchronously on the event dispatch
				// thread during loadChildrenAsync; otherwise it is queued so model changes stay on
				// that thread and keep their order.
				if (inGetChildren && SwingUtilities.isEventDispatchThread())
					runnable.run();
				else
					SwingUtilities.invokeLater(runnable);
			}
			return;
			
		}

		/**
		 * Marks the node loaded and re-adds promoted entries with immediate insertion events,
		 * since the node is already live in the model. The busy state, tree stopper and active
		 * callback are released even when this callback is no longer active.
		 */
		public void doneGettingChildren(Object userData)
		{
			if (this != tree.getActiveCallback())
				return;
		
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					if (TreeGetChildrenCallback.this == tree.getActiveCallback())
					{
						if (!inGetChildren)
						{
							if (first)
							{
								tree.expand(ShellNode.this);
								first = false;
							}
						}

						CallbackData cd = (CallbackData)userData;

						cd.node.hasLoaded = true;
		
						// put previously promoted children back into the tree
						ObjectEntry[] promotedChildren = EntryCache.promoteRetrieve(cd.node.oe);
						if(promotedChildren != null)
						{
							D.out("ShellNode:loadChildren Promoted children != null for " + cd.node.oe.getName());
					
							ObjectEntry old;
							for(int x = 0; x < promotedChildren.length; x++)
							{
								old =  promotedChildren[x];
								try
								{
									ObjectEntry newprom = old.getNamespace().getObjectEntry(old.getNamespace().getFullName(old));
									cd.node.promote(newprom, false);
								}
								catch(SnapinException se)
								{
									Utilities.handleException(se);
									D.out("Could not get old promoted ObjectEntry from namespace, ConsoleOne will not put " + old.getName() + " back in the tree.");
								}
							}
						}
					}
					
		
					if (treeStopper != null)
					{
						D.out("Setting busy for " + treeStopper + " to false");
						ShellStubs.setBusy(treeStopper, false, 2);
					}
						
					tree.clearActiveTreeStopper(treeStopper);
					tree.clearActiveCallback(TreeGetChildrenCallback.this);
				}
			};

			if (inGetChildren && SwingUtilities.isEventDispatchThread())
				runnable.run();
			else
				SwingUtilities.invokeLater(runnable);
		}


		/**
		 * If no child expanded the node yet, hasLoaded is reset so the next access fetches again
		 * instead of showing an empty node.
		 */
		public void getChildrenCancelled(Object userData)
		{
			if (first)
				hasLoaded = false;
			if (treeStopper != null)
				ShellStubs.setBusy(treeStopper, false, 2);
			else
				D.assert__3(false, "TreeStopper not set");
			tree.clearActiveTreeStopper(treeStopper);
			tree.clearActiveCallback(this);
		}


		public void exceptionWhileGettingChildren(Exception e, Object userData)
		{
			if (e instanceof SnapinException)
				Utilities.handleException((SnapinException)e);
			D.out("ShellNode::loadChildrenAsync() " + "exception == true " + oe.getName());
			// A null stopper means loadChildrenAsync got no thread back, so the node is collapsed
			// and emptied as in the failure path of loadChildren; otherwise only the busy state is
			// cleared.
			if (treeStopper == null)
			{
				DefaultTreeModel dtm = (DefaultTreeModel)jtree.getModel();
				TreePath path = new TreePath(dtm.getPathToRoot(ShellNode.this));
				jtree.collapsePath(path);
				removeAllChildren();
				dtm.reload(ShellNode.this);
				exception = false;
			}
			else
			{
				ShellStubs.setBusy(treeStopper, false, 2);
				if (first)
					hasLoaded = false;
			}
			tree.clearActiveTreeStopper(treeStopper);
			tree.clearActiveCallback(this);
		}

		/**
		 * A stopper that is already cancelled when it is attached has its busy state cleared at
		 * once.
		 */
		public void setTreeStopper(TreeStopper treeStopper)
		{
			this.treeStopper = treeStopper;
			if (this.treeStopper.isCancelled())
				ShellStubs.setBusy(this.treeStopper, false, 2);
		}
		
		public void cleanup()
		{
		}

	} // GetChildrenCallback


	/**
	 * Per-load state passed to the fetch as userData; childIndex is the next insertion position
	 * and starts at 0.
	 */
	private class CallbackData
	{
		public ShellNode node;
		public int childIndex = 0;
		public boolean childrenAreInitialObjectEntries;

		public CallbackData(ShellNode node, boolean childrenAreInitialObjectEntries)
		{
			this.node = node;
			this.childrenAreInitialObjectEntries = childrenAreInitialObjectEntries;
		}
	}
	
	
	/**
	 * The new callback is made active before the fetch starts, so its first gotChild passes the
	 * check. inGetChildren brackets the start so that synchronous deliveries run inline without
	 * expanding the node and getChildCount does not start the blocking load. The last argument is
	 * !synchronousExpand. When a thread comes back, the node is collapsed and emptied and later
	 * children arrive through gotChild; hasLoaded is set in both cases so children() does not also
	 * load synchronously.
	 */
	protected synchronized void loadChildrenAsync()
	{
		D.out("Loading children for " + getObjectEntry());
		tree.cancelCurrentChildLoad();
		TreeGetChildrenCallback callback = new TreeGetChildrenCallback();
		CallbackData childCallbackData = new CallbackData(this,
			oe.getNamespace() instanceof ShellNamespace
			|| (oe.getNamespace() instanceof PlaceholderNamespace && oe.getObjectFlags() == 1L));
		tree.setActiveCallback(callback);
		inGetChildren = true;
		D.out("synchronouseExpand = " + synchronousExpand);
		GetChildrenThread thread = ShellStubs.getChildContainersAsync(oe, null, callback, childCallbackData, !synchronousExpand);
		inGetChildren = false;
		D.out("thread = " + thread);
		if (thread != null)
		{
			waitingForExpansion = true;
			TreeStopper treeStopper = new TreeStopper(thread);
			callback.setTreeStopper(treeStopper);
			tree.setActiveTreeStopper(treeStopper);
			ShellStubs.setBusy(treeStopper, true, 2);
			DefaultTreeModel dtm = (DefaultTreeModel)jtree.getModel();
			TreePath path = new TreePath(dtm.getPathToRoot(this));
			// The flag is exposed through isInAsyncCollapse, so a listener can tell this collapse
			// apart from one the user asked for.
			inAsyncCollapse = true;
			jtree.collapsePath(path);
			inAsyncCollapse = false;
			removeAllChildren();
			dtm.reload(this);
		}
		hasLoaded = true;
	}


	boolean isInAsyncCollapse()
	{
		return inAsyncCollapse;
	}

	private void setLeaf(boolean leaf)
	{
		this.leaf = leaf;
	}


	// deferInsertionEvent suppresses firing the insertion event
	public boolean promote(ObjectEntry newEntry, boolean deferInsertionEvent)
	{
		if(newEntry == null)
		{
			D.out("Error: Trying to promote a null object entry");
			return false;
		}
			
		java.util.Enumeration enumeration = this.children();

		boolean found = false;
		while(enumeration.hasMoreElements())
		{
			ShellNode child = (ShellNode)enumeration.nextElement();
			if(child.getObjectEntry().equals(newEntry))
			{
				found = true;
				break;
			}
		}
		
		if(!found)
		{
			ShellNode node = new ShellNode(newEntry, tree, jtree);
			boolean isContainer = ShellStubs.isContainer(newEntry);
				node.setLeaf(!isContainer);
					add(node);
				if(!deferInsertionEvent)
				{
					((DefaultTreeModel)jtree.getModel()).nodesWereInserted(this, new int[]{this.getChildCount() - 1});
				}
		}
		
		return true;
	}

	public String toString()
	{
		return "ShellNode:" + this.getObjectEntry().getName();
	}

}
