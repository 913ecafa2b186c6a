/*
 * Fetches the children, or only the child containers, of one entry on its own thread and streams
 * each one to a callback, which finally gets a done, cancelled or exception event. Shell nodes and
 * placeholders are read from the placeholder namespace. Other entries merge their own enumeration
 * with those of their mapped container entries, unless a browser enumeration takes over. cancel()
 * may be called from another thread; it sets a flag that run() checks around each delivered child
 * and asks a thread-safe namespace to abort.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.GetChildrenCallback;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ThreadSafeNamespaceSnapin;
import com.objectspace.jgl.Array;

import java.util.Enumeration;

public class GetChildrenThread extends Thread
{
	/**
	 * Taken from the entry at construction so cancel() can pass this thread to a
	 * ThreadSafeNamespaceSnapin's cancelOperation.
	 */
	private NamespaceSnapin namespace;

	private ObjectEntry entry;
	/**
	 * Its length is read without a null check whenever mapped entries are gathered, so a null
	 * array ends run() in the outer catch with only a stack trace.
	 */
	private ObjectEntry[] mappedOes;
	private ResultModifier modifier = null;
	/**
	 * True asks for getChildContainers, false for getChildren, on every namespace queried.
	 */
	private boolean container;
	private GetChildrenCallback callback;
	private Object userData;

	/**
	 * Volatile so a flag set by cancel() on another thread is seen by the loop in run().
	 */
	private volatile boolean cancelled = false;

	//------------------------------------------------------------------------------
	public GetChildrenThread(ObjectEntry entry, ObjectEntry[] mappedOes, ResultModifier modifier, GetChildrenCallback callback, Object userData, boolean container)
	{
		this.namespace = entry.getNamespace();
		this.entry = entry;
		this.modifier = modifier;
		this.callback = callback;
		this.userData = userData;
		this.container = container;
		this.mappedOes = mappedOes;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	//------------------------------------------------------------------------------
	public void run()
	{
		// The outer catch only prints the stack trace, so the callback events sent before it are
		// the caller's only signal.
		try
		{

			// get the enumeration
			ObjectEntryEnumeration data = null;
			// this deals with individual enumerations not aggregates

			Array enums = new Array();

			// if we get a browser don't branch
			boolean getMapped = true;

			// handle shells and placeholder namespace specially
			if (ShellStubs.isNode(entry) || ShellStubs.isPlaceholder(entry))
			{
				D.out("Entry isNode(), getting children");
				// The placeholder path passes a null modifier, so any ResultModifier is ignored
				// here.
				data = (container ? PlaceholderNamespace.ns.getChildContainers(entry, null) : PlaceholderNamespace.ns.getChildren(entry, (ResultModifier) null));
			}
			else
			{
				if (entry.getObjectType().isContainer())
				{
					// get the enumeration
					try
					{
						data = (container ? entry.getNamespace().getChildContainers(entry, modifier) : entry.getNamespace().getChildren(entry, modifier));
					}
					catch (Exception me)
					{
						// A SnapinException is reported to the callback and rethrown, ending run()
						// with no done event; other exceptions are logged and treated as giving no
						// enumeration.
						if (me instanceof SnapinException)
						{
							callback.exceptionWhileGettingChildren(me, userData);
							throw ((SnapinException) me);
						}
						else
						{
							data = null;
							String strForDeprecatedMessage = container ? "getChildContainersAsync" : "getChildrenAsync";
							D.out("Exception in ShellStubs." + strForDeprecatedMessage + " while getting children - " + me);
							D.reportSnapinError(me);
						}
					}

					// A browser enumeration is used alone: it is not added to enums and no mapped
					// entries are read.
					if (data instanceof BrowserObjectEntryEnumeration)
					{
						// if the enumeration was a browser we'll
						// override the rest of the function
						getMapped = false;
					}
					else if (data != null)
						enums.add(data);
				}

				if (getMapped)
				{
					// With an empty array, data keeps the entry's own enumeration; otherwise that
					// enumeration, already in enums, is merged with the mapped ones.
					ObjectEntry[] mappedObjectEntries = mappedOes;
					// use the cached values if there are some
					if (mappedObjectEntries.length > 0)
					{
						data = null;

						for (int j = 0; j < mappedObjectEntries.length; j++)
						{
							// Non-container mapped entries are skipped, as they have no children
							// to list.
							if (mappedObjectEntries[j].getObjectType().isContainer())
							{
								data = null;

								// get this enumeration
								try
								{
									data = (container ? mappedObjectEntries[j].getNamespace().getChildContainers(mappedObjectEntries[j], modifier) : mappedObjectEntries[j].getNamespace().getChildren(mappedObjectEntries[j], modifier));
								}
								catch (Exception me)
								{
									if (me instanceof SnapinException)
									{
										callback.exceptionWhileGettingChildren(me, userData);
										throw ((SnapinException) me);
									}
									else
									{
										data = null;
										D.reportSnapinError(me);
									}
								}

								// skip entries that gave no enumeration
								if (data != null)
								{
									enums.add(data);

									// stop collecting once a browser enumeration turns up
									if (data instanceof BrowserObjectEntryEnumeration)
									{
										getMapped = false;
										break;
									}
								}
								else
									continue;
							}
							else
							{
								// don't process non-container cached object entries
								continue;
							}
						}

						/*
						 * 	
						 * 				kill enumerations if we found a browser
						 * 				
						 */
						if (!getMapped)
						{
							// return only the first enumeration
							data = (ObjectEntryEnumeration) enums.at(0);
						}
						else
						{
							// Zero enumerations give null, one is used directly, and more are
							// chained: for example, the entry's own plus two mapped containers
							// make a three-part AggregateEnumeration.
							if (enums.size() == 0)
							{
								// no enumerations
								data = null;
							}
							else if (enums.size() == 1)
							{
								// exactly 1 enumeration
								data = (ObjectEntryEnumeration) enums.at(0);
							}
							else
							{
								// need to aggregate
								AggregateEnumeration ae = new AggregateEnumeration();

								for (int j = 0; j < enums.size(); j++)
								{
									data = (ObjectEntryEnumeration) enums.at(j);
									ae.addEnumeration(data);
								}

								data = ae;
							}
						}
					}
				}
			}

			// substitute an empty enumeration when there is none
			if (data == null)
			{
				// An empty enumeration lets the loop end at once, so doneGettingChildren still
				// fires.
				data = new EmptyObjectEntryEnumeration();
			}

			// process the aggregation
			try
			{
				// The flag is checked again after next(), so a child fetched during a cancel is
				// dropped; a cancelled run reports getChildrenCancelled instead of done.
				while (!cancelled && ((Enumeration) data).hasMoreElements())
				{
					ObjectEntry oe = (ObjectEntry) data.next();
					if (!cancelled)
						callback.gotChild(oe, userData);
				}

				// send cancelled or done getting children event
				if (cancelled)
				{
					callback.getChildrenCancelled(userData);
				}
				else
				{
					callback.doneGettingChildren(userData);
				}
			}
			catch (Exception me)
			{
				callback.exceptionWhileGettingChildren(me, userData);
				throw me;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} // run

	//------------------------------------------------------------------------------
	public GetChildrenCallback getCallback()
	{
		return callback;
	}

	//------------------------------------------------------------------------------
	public synchronized void cancel()
	{
		// The flag is set before asking the namespace to cancel, so delivery stops even when the
		// namespace cannot abort its work.
		cancelled = true;
		D.assert__2(namespace != null);
		if (namespace != null && namespace instanceof ThreadSafeNamespaceSnapin)
		{

			((ThreadSafeNamespaceSnapin) namespace).cancelOperation(this);
		}
	}

	public ObjectEntry getParentEntry()
	{
		return entry;
	}

}
