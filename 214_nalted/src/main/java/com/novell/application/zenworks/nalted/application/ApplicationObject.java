package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.Value;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.common.AssociationsInfo;
import com.novell.application.zenworks.nalted.common.BadSourceRootContextException;
import com.novell.application.zenworks.nalted.common.DistributionFlagInfo;
import com.novell.application.zenworks.nalted.common.LinkedTreeInfo;
import com.novell.application.zenworks.nalted.common.NalTedAppReplicationUtil;
import com.novell.application.zenworks.nalted.services.FSRights;
import com.novell.application.zenworks.nalted.services.TedNalDistributionInfo;
import com.novell.application.zenworks.nalted.tedagent.TEDNalAgent;
import com.novell.application.zenworks.services.dsobject.DSObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*******************************************************************************
 * A ZENworks application object in NDS
 ******************************************************************************/
public class ApplicationObject extends DSObject
{
	// value to denote the current rev of the application object
 	public static final int CURR_VERSION = 1;

    /* current precedence for package paths */
	public static int CURR_PRECEDENCE = 0;

	private static String m_delimStr = ".";
	private String m_objectDN;
	private String m_treeName;
	private ObjectEntry tree_objectEntry=null;
	private NDSNamespace ns=null;

	/* different frequently needed <ObjectAttribute>s */
	private ObjectAttribute srcLaunchConfig_objectAttribute = null;

	/* the object types */
	public static int MSI_APP_TYPE = 2;
	public static int DEFAULT_APP_TYPE = 1;

	/* application flags */
	public static int MSI_APP_LOAD_BALANCING_FLAG = 4;

    /* an id for the Source Path */
	public static String SOURCE_PATH = "SOURCE_PATH";

	private static final String HASH_CREATE = " CREATE";
	private static final String HASH_DELETE = " DELETE";

	/* Id for ACL attribute */
	public static String ACL_ATTR_ID = "ACL";

	/** Number of times to retry NDS operations */
	public static int NDSRetries = 6;
	/** Amount of time(in millisecs) to wait in between retries */
	public static int NDSWait = 3000;

	public static boolean registryAttributeRetry = false;

	AssociationsInfo[] m_associations = null;

	/**
	 * Constructor
	 * Requires ObjectEntry of the object
	 * @param objEntry
	 */
	public ApplicationObject(ObjectEntry objEntry)
	{
		super(objEntry);
		m_treeName = objEntry.getRoot().getName();
		if(m_treeName.startsWith(".") )
		{
			// This drops both the first and the last character, e.g. ".MYTREE." becomes "MYTREE".
			m_treeName = m_treeName.substring( 1, m_treeName.length()-1);
		}
		m_objectDN = objEntry.getFullName();
		// Everything up to and including the first "/" is removed, e.g. "MYTREE/app.ou.o" becomes
		// "app.ou.o". Any later slashes are kept.
		int patternIndex = m_objectDN.indexOf("/");
		if (patternIndex != -1)
		{
			m_objectDN =  m_objectDN.substring(patternIndex+1);
		}
		// The entry's namespace must be NDS, or this cast throws.
		this.ns = (NDSNamespace)super.m_objectEntry.getNamespace();
		this.tree_objectEntry = objEntry.getRoot();
	}

	/**
	 * Constructor
	 * @param objectDN
	 * @param treeName
	 * @param objEntry
	 */
	public ApplicationObject(String objectDN, String treeName, ObjectEntry objEntry)
	{
		super(objEntry);
		// Unlike the other constructor, the DN and tree name are taken exactly as given, with no
		// stripping of "." or of a "/" prefix.
		m_objectDN = objectDN;
		m_treeName = treeName;
		/* hold the objEntry in the DSObject */
		super.m_objectEntry = objEntry;
		this.ns = (NDSNamespace)super.m_objectEntry.getNamespace();
		this.tree_objectEntry = objEntry.getRoot();
	}

	/**
	 * Getter for object's DN
	 * @return String
	 */
	public String getDN()
		{ return m_objectDN;	}

	/**
	 * Obtain the ObjectAttribute of the source root context launch configuration
	 */
	public ObjectAttribute getSourceRootContextLaunchConfig()
	{ return this.srcLaunchConfig_objectAttribute; }

	/**
	 * Write this object's attributes to the given replication file.
	 * @param distInfo - distribution info
	 * @param fd - file to write to
	 * @param treeInfo - info about linked applications
	 * @param sourceRootContext - source root context
	 * @exception SPIException
	 * @exception IOException
	 * @exception IncompatibleComponentException
	 * @exception NamespaceException
	 */
	public void writeAttributesToXMLFile(TedNalDistributionInfo distInfo, File fd, LinkedTreeInfo treeInfo, String sourceRootContext) throws SPIException,IOException, IncompatibleComponentException, NamespaceException
	{
		/* write this application's attributes to the replication file */
     	NSObject obj = ((AdminNamespace)this.ns).getDetails(super.m_objectEntry);

		/* create an instance of NalTedAppReplicationUtil */
		NalTedAppReplicationUtil util = new NalTedAppReplicationUtil(distInfo, obj, fd, treeInfo, sourceRootContext);
	}

    /**
	 * Build the LinkedTreeInfo which contains all the information about linked applications to include
	 * with this applicaiton
	 * @param distInfo
     * @return LinkedTreeInfo
	 */
    public LinkedTreeInfo BuildLinkedApplicationTreeInfo(TedNalDistributionInfo distInfo) throws BadSourceRootContextException, SPIException {
	    LinkedTreeInfo linkedTreeInfo = null;

	    linkedTreeInfo = new LinkedTreeInfo(distInfo.getSourceRootContext());

		NSObject details = null;
		Vector linkedAppList;
		Vector LinkedInfo = new Vector();
		String AltApp = null;

	    DistributionFlagInfo selectionsFlags = new DistributionFlagInfo(distInfo.getSelectionsMask());
	    // When relative associations are not selected, the result holds only the source root
	    // context and no links.
	    if (selectionsFlags.relativeAssociations())
	    {
		    /* this object wants relative associations, so gather up the linked info */

	  	    details = ((AdminNamespace)ns).getDetails(super.m_objectEntry);

		    /* get the list of any linked applications */
		    linkedAppList = getLinkedAppList(details,linkedTreeInfo);

		    /* there are linked applications */
		    if (linkedAppList != null)
		    {
		    	/* get all the info for any linked applications and their children */
				getAllLikedInfo(linkedAppList, LinkedInfo, linkedTreeInfo,selectionsFlags.maintainTreeSymmetry());
			}

		    // This object's own fail-over app is not reached by the linked-app walk, so it is
		    // added here separately.
		    AltApp = getFailOverApplicationObject();
			if (AltApp != null)
			{
				/* Any fail over apps would not have been detected using getAllLinkedInfo call; so add the info here */
				/* get the partial DN and add to linkedTreeInfo */
				ObjectEntry altAppObjectEntry = TEDNalAgent.fixOE( ((AdminNamespace)ns).getObjectEntry(this.tree_objectEntry, AltApp) );
				String appName = altAppObjectEntry.getName();
				/* add to linked applications list */
				linkedTreeInfo.addFullNameLinkShortName(AltApp, appName);

				/* now add alt app string to linkedTreeInfo */
				String[] altTrees=null;
				// With tree symmetry, the app is stored by its DN parts relative to the source
				// root context. Without it, the app is stored by its short name alone.
				if (selectionsFlags.maintainTreeSymmetry())
				{
					altTrees = getApplicationPartialDN(linkedTreeInfo.getSourceRootContext(), altAppObjectEntry);
				}
				else
				{
					altTrees = new String[1];
					altTrees[0] = appName;
				}

				if (altTrees!=null)
				{
				    linkedTreeInfo.addPartDNLinkToDN(AltApp, altTrees);
					/* symmetrical */
				    linkedTreeInfo.addAltApp(AltApp);
				}
				else
				{
				    throw new BadSourceRootContextException("Error: Can not continue to gather information for application object "+AltApp+"The application object may not be a child of the source root context of "+linkedTreeInfo.getSourceRootContext());
				}
			}
	    }
		return linkedTreeInfo;
	}

	/**
	 * Get All Linked info for the given associations and LinkedInfos into linkedTreeInfo
	 * @param associations
	 * @param LinkedInfo
	 * @param linkedTreeInfo
	 * @param maintainTreeSymmetry
	 * @return Vector
	 * @throws BadSourceRootContextException
	 * @throws SPIException
	 */
    private Vector getAllLikedInfo(Vector associations, Vector LinkedInfo, LinkedTreeInfo linkedTreeInfo, boolean maintainTreeSymmetry) throws BadSourceRootContextException, SPIException
    {
		String AltApp2 = null;
		Vector vector=null;
		Vector LinkedInfoClone = null;
		NSObject details = null;

	    String[] altTrees=null;
	    ObjectEntry altAppObjectEntry=null;
	    String appName;

		/* get the linkedApps and their children and add them to allLinkedApps */
		Vector linkedAppList;

		for(Enumeration associationsEnum=associations.elements(); associationsEnum.hasMoreElements(); )
		{
		    ObjectEntry objectEntry = null;

		    String strObject = (String) associationsEnum.nextElement();
		    // Each association starts from its own copy of the caller's path, so siblings never
		    // see each other as ancestors and a branch's additions stay out of the next branch.
		    LinkedInfoClone = (Vector)LinkedInfo.clone();
		    linkedAppList = null;

		    // An app already on the current path, or the object the walk started from, closes a
		    // loop; it is recorded as a chain end flagged as reaching the root instead of being
		    // walked again.
		    if (!LinkedInfo.contains(strObject) && !(m_objectDN.equals(strObject)))
		    {
		        /* not already in the list */

		        objectEntry = TEDNalAgent.fixOE(((AdminNamespace)ns).getObjectEntry(this.tree_objectEntry, strObject));
			    appName = objectEntry.getName();

	            ApplicationObject linkedApp = new ApplicationObject(objectEntry);

				/* get its fail-over application */
				AltApp2 = linkedApp.getFailOverApplicationObject();

				linkedTreeInfo.addFullNameLinkShortName(strObject, appName);

				/* now add strObject to linkedTreeInfo */
				altTrees=null;
				if (maintainTreeSymmetry)
				{
					altTrees = getApplicationPartialDN(linkedTreeInfo.getSourceRootContext(), objectEntry);
				}
				else
				{
					altTrees = new String[1];
					altTrees[0] = appName;
				}

				if (altTrees!=null)
				{
				    linkedTreeInfo.addPartDNLinkToDN(strObject, altTrees);
					/* add to the list */
					LinkedInfoClone.add(strObject);

				    // The fail-over app of a linked app is recorded with its names and marked as
				    // an alternate, but its own links are not walked.
				    if (AltApp2 != null)
				    {
				        altAppObjectEntry = TEDNalAgent.fixOE(((AdminNamespace)ns).getObjectEntry(this.tree_objectEntry, AltApp2));
					    appName = altAppObjectEntry.getName();

						linkedTreeInfo.addFullNameLinkShortName(AltApp2, appName);

						/* now add AltApp2 to linkedTreeInfo */
						altTrees=null;
						if (maintainTreeSymmetry)
						{
							altTrees = getApplicationPartialDN(linkedTreeInfo.getSourceRootContext(), altAppObjectEntry);
						}
						else
						{
							altTrees = new String[1];
							altTrees[0] = appName;
						}

						if (altTrees!=null)
						{
						    linkedTreeInfo.addPartDNLinkToDN(AltApp2, altTrees);
						    /* symmetrical */
							linkedTreeInfo.addAltApp(AltApp2);
						}
						else
						{
						    throw new BadSourceRootContextException("Error: Can not continue to gather information for application object "+AltApp2+"The application object may not be a child of the source root context of "+linkedTreeInfo.getSourceRootContext());
						}
					}

		        	/* and it's children */
		        	details = ((AdminNamespace)ns).getDetails(objectEntry);
		        	linkedAppList = getLinkedAppList(details,linkedTreeInfo);

		        	if (linkedAppList != null)
		        	{
		            	/* call ourself */
				       	boolean keepGoing = true;
						while (keepGoing)
						{
				        	// Children are walked with the path that now includes strObject, so a
				        	// child that links back to it is caught by the loop check.
				        	vector = getAllLikedInfo(linkedAppList, LinkedInfoClone, linkedTreeInfo,maintainTreeSymmetry);
							if ( (vector != null))
							{
								if (("error").equals((String)vector.elementAt(0)))
								{
									keepGoing = false;
									return vector;
								}
								else
								{
								    linkedAppList = vector;
								}
							}
							else
							{
							    keepGoing = false;
							}
					    }
					}
					else
					{
		        		/* no more branches from this leaf, so just store the result */
						String[] arr = new String[LinkedInfoClone.size()];
		        		// Reached only when the app has no chained-applications attribute; the
		        		// full path from the first linked app down to this one is stored as one
		        		// finished chain.
		        		LinkedInfoClone.copyInto(arr);

		        		/* signify for pass 2 that this LinkedInfo is the end of the chain */
		        		linkedTreeInfo.addLink(arr, false, null);
					}
				}
				else
				{
				    // Without a partial DN relative to the source root context, the link cannot be
				    // stored, so the whole gather is abandoned rather than leaving a gap in the
				    // tree info.
				    throw new BadSourceRootContextException("Error: Can not continue to gather information for application object "+strObject+", or any of its linked applications. "+"The application object may not be a child of the source root context of "+linkedTreeInfo.getSourceRootContext());
				}
			}
			else
			{
			    /* LinkedInfo contains or is itself the root; do not process this leaf */
				String[] arr = new String[LinkedInfoClone.size()];
				// The recorded chain is the path up to, but not including, the repeated app, which
				// goes in separately as the root argument.
				LinkedInfoClone.copyInto(arr);
				/* signify for pass 2 that this LinkedInfo is the end of the chain and it is the root */
				linkedTreeInfo.addLink(arr, true, strObject);
		    }
		}
	 	return vector;
	}

    /**
	 * Get the chained applications of the given object and record their level and interval
	 * @param details
	 * @param linkedTreeInfo
	 * @return Vector
	 */
	private Vector getLinkedAppList (NSObject details, LinkedTreeInfo linkedTreeInfo)
	{
		Vector appList = null;
		String attrName = "zenappChainedApplications";

		ObjectAttribute attr = getAttribute(attrName, details);

		if ( attr != null)
		{
			// An attribute with no values gives an empty list, not null. The caller then recurses
			// over nothing and records no end-of-chain link for that app.
			appList = new Vector();
			/* get list of components */
			Enumeration e = attr.getValueComponents();
			while (e.hasMoreElements())
			{
				TypedNameFacade facade = (TypedNameFacade) ((ValueList) e.nextElement()).createFacade();
				String object = (String)facade.getObject();
				// Level and interval are stored per app name, so an app listed twice keeps the
				// values from its last occurrence.
				linkedTreeInfo.setLevelInterval(object, facade.getLevel(), facade.getInterval());
				appList.add(object);
			}
		}
		return appList;
	}

	/**
	 * Getter for Failover Application Object
	 * @return String
	 */
	public String getFailOverApplicationObject()
		{ return ((DSObject)this).getStringAttribute("zenappUseRemoteAltApp"); }

	/**
	 * Getter for Application Flags
	 * @return int
	 */
	public int getApplicationFlags()
		{ return ((DSObject)this).getIntegerAttribute("App:Flags",0); }

	/**
	 * Set Default Association Flags
	 * @param flags
	 * @exception SPIException
	 * @exception NamespaceException
	 * @exception ComponentCreationException
	 * @exception SnapinVetoException
	 */
	public void setDefaultAssociationFlags(int flags) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
		String attrName = "App:Default Association Flags";
    	NSObject nsObj = ((AdminNamespace)ns).getDetails(m_objectEntry);

		ObjectAttribute cfgAttr = null;
		cfgAttr = getAttribute(attrName, nsObj);

		ValueComponent newComp;
		Syntax serverSyn = getAttribSyntax(attrName);
		// With no syntax known for the attribute, nothing is written and no update is sent.
		if ( serverSyn != null)
		{
			newComp = serverSyn.createValueComponent(new Integer(flags));

			if ( cfgAttr == null )
			{
				ObjectAttribute attr = createNDSObjectAttribute(attrName);
				// If the attribute cannot be created, the update below still runs but changes
				// nothing.
				if ( attr != null )
				{
					attr.addComponent(newComp);
					nsObj.addAttribute(attr);
				}
			}
			else	// update existing attributes
			{
				// Any existing values are replaced, so the attribute always ends with exactly one
				// value.
				cfgAttr.removeAllComponents();
				cfgAttr.addComponent(newComp);
			}
			((AdminNamespace)ns).update(nsObj);
		}
	}

	/**
	 * Set Application Flags
	 * @param flags
	 * @exception SPIException
	 * @exception NamespaceException
	 * @exception ComponentCreationException
	 * @exception SnapinVetoException
	 */
	public void setApplicationFlags(int flags) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
		String attrName = "App:Flags";
    	NSObject nsObj = ((AdminNamespace)ns).getDetails(m_objectEntry);

		ObjectAttribute cfgAttr = null;
		cfgAttr = getAttribute(attrName, nsObj);

		ValueComponent newComp;
		Syntax serverSyn = getAttribSyntax(attrName);
		if ( serverSyn != null)
		{
			newComp = serverSyn.createValueComponent(new Integer(flags));

			if ( cfgAttr == null )
			{
				ObjectAttribute attr = createNDSObjectAttribute(attrName);
				if ( attr != null )
				{
					attr.addComponent(newComp);
					nsObj.addAttribute(attr);
				}
			}
			else	// update existing attributes
			{
				cfgAttr.removeAllComponents();
				cfgAttr.addComponent(newComp);
			}
			((AdminNamespace)ns).update(nsObj);
		}
	}

	/**
	 * Add the given associations to the associations attribute.
	 * @param tree_objectEntryTable - association object entries mapped to their association values
	 */
	public void addAssociations(Hashtable tree_objectEntryTable) throws SPIException,NamespaceException,IncompatibleComponentException,ComponentCreationException, SnapinVetoException, IOException
	{
		String unrootedObjName;
		String assocValue;
		String[] associations;
		Vector assocVector;
		ObjectEntry objEntry;
		Object nextObj;

		assocVector = new Vector(tree_objectEntryTable.size());

		// Keys must be ObjectEntry and values String. Hashtable order is unspecified, so
		// associations are processed in no fixed order.
		for (Enumeration en = tree_objectEntryTable.keys(); en.hasMoreElements();)
		{
			nextObj = en.nextElement();
			objEntry = (ObjectEntry)nextObj;

			/* set the ACLs */
			System.out.println("*** adding assoc *** tree = "+this.tree_objectEntry.getName()+" *** appAssociation = "+objEntry.getFullName());
			AddRelAssocACL(objEntry);

			/* pack for add operation to backlink */
			unrootedObjName = ((NDSNamespace)objEntry.getNamespace()).getUnrootedName(objEntry);

			assocValue = (String)tree_objectEntryTable.get(objEntry);

			assocVector.addElement(unrootedObjName);

			/* add to App:Associations */
			addToAssociationsAttribute(unrootedObjName, assocValue);
		}

		associations = new String[assocVector.size()];
		assocVector.copyInto(associations);

		// The back-link attribute is written once with all names, after every per-association ACL
		// and App:Associations write has been done.
		addToBackLinkAttribute(associations);

		for (int i=0; i < associations.length; i++)
		{
			addToTrustees(associations[i]);
		}
	}

	/**
	 * Adds ACL entries for the App:Associations and Description attributes
	 * to the association object, with the association itself as trustee.
	 * Existing entries for these attributes are replaced.
	 *
	 * @param assocObjE - relative association we are setting up
	 */
	private void AddRelAssocACL(ObjectEntry assocObjE) throws SPIException, NamespaceException, SnapinVetoException
	{
		NSObject assocNsObj = ((AdminNamespace)ns).getDetails(assocObjE);
		String aclAttrId = ACL_ATTR_ID;
		String trustee = ((NDSNamespace)ns).getUnrootedName(assocNsObj.getObjectEntry());
		String assocAppAttrId = "App:Associations";
		String descriptionAttrId = "Description";
		long accessMask = 3;
		ObjectAttribute aclAttr = assocNsObj.getAttribute(aclAttrId);

		// generate the Value lists to add to the ACL attribute
		ValueList assocRache = ObjectACLFacade.createValueList(assocAppAttrId, trustee, accessMask);
		ValueList toppingRache = ObjectACLFacade.createValueList(descriptionAttrId,trustee, accessMask);

		// When the association object has no ACL attribute, no entries are added and no update is
		// sent.
		if ( aclAttr != null )
		{
			// first remove the old entries for the same attributes
			Enumeration vals = aclAttr.getValueComponents();
			while(vals.hasMoreElements())
			{
				ValueList valObj = (ValueList)vals.nextElement();
				Enumeration elements = valObj.getComponents();
				while(elements.hasMoreElements())
				{
					ValueComponent obj = (ValueComponent)elements.nextElement();
					String attrTrustee = obj.toString();
					// An ACL value is removed when any of its components reads exactly as one of
					// the two attribute names, so entries for either attribute are replaced, not
					// duplicated.
					if(attrTrustee.equals(assocAppAttrId) || attrTrustee.equals(descriptionAttrId))
					{
						aclAttr.removeComponent(valObj);
					}
				}
			}


			aclAttr.addComponent(assocRache);
			aclAttr.addComponent(toppingRache);
			((AdminNamespace)ns).update(assocNsObj);
		}
	}

	/**
	 * Add a file system rights entry for the given path to this application object.
	 * @param AppSourcePath
	 * @param AdminPath
	 */
	public void grantRights(String AppSourcePath, String AdminPath) throws SPIException, NamespaceException, SnapinVetoException
	{
		FSRights[] dr = new FSRights[1];
		dr[0] = new FSRights("", AdminPath, 1, false);

		String nalPath = "App:FS Rights Path";
		String timeStamp = "App:FS Rights Volume";
	    NSObject nsObj = ((AdminNamespace)ns).getDetails(super.m_objectEntry);
		ObjectAttribute cfgFsRights = null;
		ObjectAttribute cfgTime = null;

		cfgFsRights = getAttribute(nalPath, nsObj);
		cfgTime = getAttribute(timeStamp, nsObj);

		// get the attributes’ syntax
		Syntax fsrSyn = getAttribSyntax(nalPath);
	    Syntax stringSyn = getAttribSyntax(nalPath);

		ValueList newComp = null;
		ValueList timeStampComp = null;

	    if (fsrSyn != null)	// handle FSRights
		{
			newComp = OctetListFacade.createValueList( new byte[][] { dr[0].getBytes() } );
			// The rights value is appended, not replaced, so repeated calls for the same path
			// store repeated entries.
			if ( cfgFsRights != null )
			{
				cfgFsRights.addComponent( newComp );
			}
			else
			{
				ObjectAttribute newOctetList = createNDSObjectAttribute(nalPath);
				newOctetList.addComponent(newComp);
				nsObj.addAttribute(newOctetList);
			}
		}

	    // write the volume entry
		String timeVal = "testing";
		if (timeVal != null && stringSyn != null)
		{
			timeStampComp = TypedNameFacade.createValueList(timeVal, 0L, 0L);
			if ( cfgTime != null )
			{
				cfgTime.addComponent( timeStampComp );
			}
			else	// This is the first time being written out to
			{
				ObjectAttribute newStringList = createNDSObjectAttribute(timeStamp);
				newStringList.addComponent(timeStampComp);
				nsObj.addAttribute(newStringList);
			}
		}

		((AdminNamespace)ns).update(nsObj);
	    // This runs after the directory update and also runs when no rights value was written
	    // because the syntax was missing.
	    ProcessFSRightsForSpecificFiles(AppSourcePath, dr, null);
	}

	/**
	 * Add a path to the list of directories to include in distribution. This path is added to the
	 * zenappPackagePaths attribute of the application object if it is not there yet.
	 * @param adminPath
	 * @param operatingSystem
	 */
	public void addPathToSourceList(String adminPath, String operatingSystem) throws SPIException, IOException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
		int assignedPrecedence = 1;
		boolean addPath = true;

	    /* find the next available precedence number */
		NSObject nsObj = ((AdminNamespace)ns).getDetails(super.m_objectEntry);
		ObjectAttribute srcPaths = nsObj.getAttribute("zenappPackagePaths");

		if(srcPaths != null)
	    {
			Enumeration vals = srcPaths.getValueComponents();
	        Value val = null;

			if(vals != null)
			{
				while(vals.hasMoreElements())
				{
					ValueComponent comp = (ValueComponent)vals.nextElement();
					if(comp instanceof Value)
					{
						val = (Value)comp;
						if(val instanceof HexValue)
						{
							HexValue hexVal = (HexValue)val;
							ByteArrayInputStream byteIS = new ByteArrayInputStream(hexVal.getValue());
							DataInputStream dis = new DataInputStream(byteIS);

							int startIDX = 12;  // skip the 12-byte header before the path
							// The first 12 bytes of each value are a header; the rest is the path.
							// A value shorter than 12 bytes gives a negative size here and the
							// array allocation throws.
							int numIDX = byteIS.available()-startIDX;
							byteIS.skip(startIDX);

							byte[] pathBuf = new byte[numIDX];
							dis.readFully(pathBuf);

							/* each path entry is \0 terminated */
							String path = (new String(pathBuf)).trim();

							// we are looking for an exact match
							if((path).equalsIgnoreCase(adminPath))
							{
								addPath = false;
							}

							dis.close();
							byteIS.close();
						}
					}
				}
			}
			// The new path takes the current value count as its precedence, e.g. 3 stored paths
			// give precedence 3. With no stored paths it stays 1 and the shared static
			// CURR_PRECEDENCE is left unchanged.
			int numPaths = srcPaths.getComponentCount();
	        if (numPaths > 0)
	        {
				if (addPath)
				{
					assignedPrecedence = numPaths;
					// CURR_PRECEDENCE is static, so this value is seen by every ApplicationObject
					// in the process, not only this one.
					CURR_PRECEDENCE = assignedPrecedence;
				}
	        }
	    }

		/* add the path if it is not listed yet */
		if (addPath)
		{
			// The terminator is appended here so the value has the same layout that the read loop
			// above trims back off.
			addPathToAttribute(adminPath+"\0", "zenappPackagePaths");
		}

		/* also update the application file path */
		String currSetupPath = getApplicationFilePath();
		int currBits = getApplicationFlags();

		/* only when the file path holds no macro and flag 0x80 is set */
		if ((currSetupPath.indexOf("%") == -1) && (currBits & 0x80) == 0x80)
		{
		    modifyApplicationFilePath(adminPath);
		}

		/* set the source path macro for default application objects */
		if ( getApplicationObjectType() == this.DEFAULT_APP_TYPE && adminPath != null)
		{
			modifySourcePathMacro(adminPath);
		}
	}

}
