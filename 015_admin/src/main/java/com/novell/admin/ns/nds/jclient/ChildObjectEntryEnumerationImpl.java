package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.CountableObjectEntryEnumeration;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoCB;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCListEnumerator;
import novell.jclient.JCListFilter;
import novell.jclient.JCReadCB;
import novell.jclient.JCSearchContextCB;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * Collects all children of parentEntry while the constructor runs and builds an ObjectEntry for
 * each. It then serves them from an in-memory iterator, so nothing touches the directory after
 * construction.
 */
final class ChildObjectEntryEnumerationImpl implements ObjectEntryEnumeration,
	CountableObjectEntryEnumeration
	{
	public int getCount()
		{
		return internalCrackedCount;
		}
	
	public int getCountReliability()
		{
		// 1 after a completed search, 3 when the limit cut it short, 4 for a plain list where
		// nothing was counted up front.
		return internalCountReliability;
		}
	
	public boolean hasMoreElements()
		{
		return childIter.hasNext();
		}

	public Object nextElement()
		{
		return (Object)next();
		}
	
	public ObjectEntry next()
		{
		return (ObjectEntry)childIter.next();
		}
	
	/**
	 * Exactly one of iter and emum is expected to be non-null, and iter wins if both are given.
	 */
	private Iterator crackEntries(Iterator iter, Enumeration emum)
		{
		//  These are oft used methods of these parameters.  Look them up once.
		String strRoot  = parentEntry.getRoot().getName();
		
		ArrayList vector = null;
		
		
		// Sizes the list from whichever callback ran. A plain list leaves both counters at 0.
		if(eiInvokedCount != 0)
			vector = new ArrayList(eiInvokedCount);
		else if(containereiInvokedCnt != 0)
			vector = new ArrayList(containereiInvokedCnt);
		else
			vector = new ArrayList();
		
		boolean hasMore = (iter != null)?iter.hasNext(): emum.hasMoreElements();
		while(hasMore)
			{
			JCEntryInfo entryInfo;
			if(iter != null)
				{
				entryInfo = (JCEntryInfo)iter.next();
				hasMore = iter.hasNext();
				}
			else
				{
				entryInfo = (JCEntryInfo)emum.nextElement();
				hasMore = emum.hasMoreElements();
				}
			
			// A failure here only skips this one entry. The count then reflects built entries, not
			// entries returned by the server.
			try
				{
				String name;
				ObjectType type = null;
				ObjectEntry parent;
				String baseClass = entryInfo.getBaseClass();
				int objectFlags = entryInfo.getEntryFlags();
				
				// Subtree results are parented at the root with their full DN. One-level results
				// use the RDN under parentEntry.
				if(subtree)
					{
					name = entryInfo.getEntryDN().toString();
					parent = parentEntry.getRoot();
					}
				else
					{
					name = entryInfo.getEntryRDN().toString();
					parent = parentEntry;
					}
				
				// For an alias, getBaseClass gives the alias's own class. The target's class is
				// read through a context opened on the alias DN.
				if (ObjectFlags.isAlias(objectFlags))
					{
					String unrootedParentDN = namespace.getUnrootedName(parent);
					String jClientContextDN;
					
					// When the parent is the root, the unrooted name is empty and the name stands
					// alone. Example: name "A" under "O" gives "A.O".
					if (unrootedParentDN.equals(""))
						jClientContextDN = name;
					else
						jClientContextDN = name + "." + unrootedParentDN;
					
					JCContext AliasJCC = null;
					try
						{
						AliasJCC = namespace.getContext(strRoot, jClientContextDN, 2);
						JCEntryInfo dereferencedEntryInfo = JClient.getEntryInfo(AliasJCC, 131072);
						baseClass = dereferencedEntryInfo.getDereferencedBaseClass();
						
						}
					finally
						{
						if (AliasJCC != null)
							AliasJCC.free();
						}
					
					// A container alias copies the target's type with the container flag forced
					// true, so it can be expanded like a container.
					if (ObjectFlags.isContainer(objectFlags))
						{
						ObjectType oType = namespace.getObjectType(parent, baseClass);
						/*This is a Container Alias.  Create a separate object type decorated
						*with a true isCon
						*/
						
						type = new ObjectType(oType.getName(), oType.getNamespace(), true, oType.getParentTypes());
						}
					}
				
				if(type == null)
					type = namespace.getObjectType(parent, baseClass);
				vector.add(new ObjectEntry(name, type, parent, objectFlags));
				}
			catch(Exception e)
				{
				//  If this happens the ObjectEntry will just not be added to the list
				e.printStackTrace();
				}
			}//while hasMore
		
		internalCrackedCount = vector.size();
		return vector.iterator();
		}
	
	public void close()
		{
		finalize();
		}
	
	protected void finalize()
		{
		}
	
	/**
	 * JClient errors are mapped by error code, an existing SPIException passes through, and
	 * anything else is wrapped.
	 */
	private SPIException resolveSPIException(Exception e)
		{
		SPIException spie;
		if (e instanceof JCException)
			{
			spie = uniqueSPIException.newException(((JCException)e).getErrorCode(),"");
			}
		else if (e instanceof SPIException)
			{
			spie = (SPIException)e;
			}
		else
			{
			spie = (SPIException)null;
			}
		if(spie == null)
			spie = spiException.newException(e);
		return spie;
		}
	
	/**
	*
	*Creates the object.
	*
	*
	*@param parentEntry the entry who's children are going to be enumerated
	*@param modifier the result modifier, or search filter
	*@param containerOnly whether to use the container only listing
	*
	*
	*@exception com.novell.admin.common.exceptions.SPIException Thrown from the namespace.getContext function or most
	*likely the JClient call.
	*/
	public ChildObjectEntryEnumerationImpl(ObjectEntry parentEntry,
		ResultModifier modifier, boolean containerOnly)
		throws SPIException
		{
		this.parentEntry = parentEntry;
		
		Iterator searchIter = null;
		JCListEnumerator listEnum = null;
		
		if (modifier != null)
			subtree = modifier.isSubContainerSearch();
		else
			subtree = false;
		
		
		namespace = (NDSNamespaceImpl)parentEntry.getObjectType().getNamespace();
		
		JCContext jcc = null;
		try
			{
			jcc = namespace.getContext(parentEntry, 66);
			
			if(containerOnly)
				{
				JCListFilter lFilter = new JCListFilter(
					false,  //Objects w/ attributes
					true,  //just objects
					false, //Not returnahex
					false, //Not Dereference Alias
					new String(""), //hex profile.  Bitbucket if not returnahex
					new String(""), //interrupt profile
					new JCTimestamp()); //min timestamp
				
				/*****Get the Alias entries and then check to see if they're a container.****/
				try
					{
					// First pass: the callback is built with true, so it starts a fresh
					// childResultArrList and drops aliases that are not containers. If this pass
					// hits the limit, the second search is skipped.
					JClient.listToCB(jcc, lFilter, 6148, new ContainerOnlyEntryInfoCallback(true));
					
					//Add the Alias object, Volume object, and NCP Servers Class ID's to the filter list
					String objectClasses[] = new String[]{"Alias", "Volume", "NCP Server"};
					ResultModifierFilterEntry rmfe = new ResultModifierFilterEntry(null, objectClasses);
					ResultModifier resMod = new ResultModifier("", 0, 0, rmfe, false);
					JClientChildFilterImpl jcFilter = new JClientChildFilterImpl(resMod, namespace, parentEntry);
					JCSearchFilter searchFilter = jcFilter.getFilter();
					
					// Second pass: built with false, so it appends to the same list. Both passes
					// bump containereiInvokedCnt, so together they share one 7000-entry limit.
					JClient.searchToCB(jcc, searchFilter, new ContainerOnlyEntryInfoCallback(false),
						new ReadCallback(), new SearchContextCallback());
					internalCountReliability = 1;
					}
				catch(JCException jce)
					{
					// -754 is the code the entry callbacks return once MAX_ITEMS_TO_RETURN is
					// reached. It marks a truncated result, not a failure, so the entries gathered
					// so far are kept. Any other code is rethrown.
					if(jce.getErrorCode() == -754)
						{
						internalCountReliability = 3;
						Debug.out("7000 object limit reached.  Search has been cancelled");
						}
					else
						throw jce;			}
				} //if(containerOnly)
			
			
			if(containerOnly)//Need to do this because of part of the list is handled in that if statement
				searchIter = childResultArrList.iterator();
			else //Conatiner Only search isn't in effect
				{
				// A null filter means no restriction, so a plain list is used instead of a search.
				JCSearchFilter searchFilter = (new JClientChildFilterImpl (modifier,
					namespace, parentEntry)).getFilter();				
            if (searchFilter != null)
                {
                try
                	{
	                // Constructing SearchEntryInfoCallback replaces childResultArrList, so the
	                // list is ready before results arrive.
	                JClient.searchToCB(jcc, searchFilter,
							       new SearchEntryInfoCallback(), new ReadCallback(),
							       new SearchContextCallback());
	                internalCountReliability = 1;
                	}
                catch(JCException jce)
                	{
                	if(jce.getErrorCode() == -754)
                		{
                		internalCountReliability = 3;
                		Debug.out("7000 object limit reached.  Search has been cancelled");
                		}
                	else
                		throw jce;
                	}
                searchIter = childResultArrList.iterator();            
            	} //searchFilter != null
            else //In other words, if there's not filter do a list
               {
                // If there's not a special filter just go ahead and do a list.
                listEnum = new JCListEnumerator(jcc, 6148);
                internalCountReliability = 4;
                }        	
			} //else of if(containerOnly)
			
			// Entries must be read here, before the finally block frees jcc. The list enumerator
			// reads through jcc, and alias lookups need the namespace while the search is still
			// valid.
			childIter = crackEntries(searchIter, (Enumeration)listEnum);
			}
			catch(JCException jce)
				{
				throw resolveSPIException(jce);
				}
			finally
				{
				if(jcc != null)
					jcc.free();
				}
		}

		private static class SearchContextCallback implements JCSearchContextCB
			{
			private int cInvocations = 0; //counter
			
			public int searchContextCallback(JCContext ctx, String scope, String object, int status, long cookie)
				{
				return status;
				}
			
			public String toString()
				{
				return Integer.toString(cInvocations);
				}
			}
		
		private static class ReadCallback implements JCReadCB
			{
			private int cInvocations = 0;
			
			public int readCallback(JCContext ctx, JCValue object)
				{
				return 0;
				}
			
			public String toString()
				{
				return Integer.toString(cInvocations);
				}
			}
		
		/****************ContainerOnlyCallback****************************
		* This is the InfoEntory Callback with a special container only filter.
		* First it checkes the objectFlags to see if the object is "Alias"
		* If it is Alias then it checks to see if it's "Container" or not.
		* Aliases that aren't containers are skipped.
		*************************************************************/
		private class ContainerOnlyEntryInfoCallback implements JCEntryInfoCB
			{
			public int entryInfoCallback(JCContext ctx, JCEntryInfo ei)
				{
				boolean add = true;
				int objectFlags = 0;
				try
					{
					// An empty flags field is left as 0, which reads as not an alias, so the entry
					// is kept.
					objectFlags = ei.getEntryFlags();
					}
				catch(JCEntryInfoEmptyFieldException ee)
					{
					//if it's empty its probably 0.  0 will not create an illegal state
					}
				// Skipped aliases do not count toward the limit. The entry that reaches 7000 is
				// added before -754 is returned, so at most 7000 are kept.
				if (ObjectFlags.isAlias(objectFlags))
					{
					
					if (ObjectFlags.isContainer(objectFlags))
						{
						childResultArrList.add(ei);
						}//isCon
					else
						add = false;
					} //is alias
				else
					childResultArrList.add(ei);
					/*This checks to see if the total number of added items has reached
					*the max value.
					*/
				if(add && ++containereiInvokedCnt >= MAX_ITEMS_TO_RETURN)
					return -754;
				
				return 0;
				}
				public String toString()
					{
					return Integer.toString(containereiInvokedCnt);
					}
				
				///******constructor for ContainerOnyEntryInfoCallback*****
				public ContainerOnlyEntryInfoCallback(boolean newList)
					{
					///**initialize the vector
					if(newList == true)
						childResultArrList = new ArrayList();
					}			}
				
				/****************EntryInfoCallback class*********************
				* This is the InfoEntory Callback object that collects every
				* search result.
				*************************************************************/
				private class SearchEntryInfoCallback implements JCEntryInfoCB
				{
				public int entryInfoCallback(JCContext ctx, JCEntryInfo ei)
					{
					// Added before the check, so the entry that reaches the limit is kept.
					childResultArrList.add(ei);
					if(++eiInvokedCount >= MAX_ITEMS_TO_RETURN)
						return -754;
					
					return 0;
					}
				
				///******constructor for SearchEntryInfoCallback*****
				public SearchEntryInfoCallback()
					{
					///**initialize the vector
					childResultArrList = new ArrayList();
					}
				
				public String toString()
					{
					return Integer.toString(eiInvokedCount);
					}			}
				
				
		//*************Private Constants and Members***************
		static final private int MAX_ITEMS_TO_RETURN = 7000;
		
		private ObjectEntry parentEntry = null;
		private Iterator childIter = null;
		private NDSNamespaceImpl namespace = null;
		private boolean subtree = false;
		
		private ArrayList childResultArrList;//Entry infos collected by the callbacks
		private int internalCountReliability = 5;
		private int internalCrackedCount = 0;
		private int eiInvokedCount = 0;
		private int containereiInvokedCnt = 0;
		
		private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
		private SimpleSPIException spiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");
		}
