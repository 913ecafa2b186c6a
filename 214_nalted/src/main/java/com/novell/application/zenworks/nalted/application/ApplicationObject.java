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
import com.novell.application.zenworks.services.console.Console;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.StringTokenizer;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.zenworks.nalted.common.DistributionXMLInfo;
import com.novell.application.zenworks.nalted.common.MSPAndMSTInfo;
import com.novell.application.zenworks.ted.util.TEDUtil;
import org.jdom.JDOMException;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.common.InvalidMappedDriveException;
import com.novell.application.zenworks.nalted.services.FileInfo;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.nalted.tedagent.TEDNalSequentialGatherAgent;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.nalted.services.AppFileMirrorTable;
import com.novell.application.zenworks.nalted.services.AppFilesInfoHashtable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.common.util.io.NIOUtil;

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
		String trustee = ns.getUnrootedName(assocNsObj.getObjectEntry());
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

   public void addPathToFaultToleranceList(String path)
      throws SPIException,
             java.io.IOException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
    {
       boolean bFaultTolerantListEmpty = true;
	   com.novell.admin.ns.NSObject object = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
	   com.novell.admin.ns.ObjectAttribute oa = object.getAttribute( "zenappFaultTolPaths" );
       // if there is a fault tolerant path attribute determine precedence of the new path in relation to the other fault tolerant paths
       if (oa != null)
       {
          Enumeration values = oa.getValueComponents();

          com.novell.admin.ns.Value olcValue = null;
          com.novell.admin.ns.ValueComponent vc = null;

          if (values != null)
          {
             while (values.hasMoreElements())
             {
                vc = (com.novell.admin.ns.ValueComponent)values.nextElement();

                // assuming that attribute consists only values
                if (vc instanceof com.novell.admin.ns.Value)
                {
                   olcValue = (com.novell.admin.ns.Value) vc;

                   // hex value comes out as byte[]; the path follows the first 12 bytes
                   if (olcValue instanceof com.novell.admin.ns.HexValue)
                   {
                      com.novell.admin.ns.HexValue hv = (com.novell.admin.ns.HexValue) olcValue;
                      byte[] bytes = hv.getValue();

                      ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                      DataInputStream dis = new DataInputStream(bais);

                      // skip first 12 bytes of hex value
                      final int CNT_SKIP_BYTES = 12;

                      // The path is whatever follows the first 12 bytes, so a 20-byte value gives
                      // an 8-byte path.
                      int nPathLen = bais.available() - CNT_SKIP_BYTES;
                      bais.skip(CNT_SKIP_BYTES);

                      byte[] pathBuffer = new byte[nPathLen];

                      dis.readFully(pathBuffer, 0, nPathLen);

                      // The bytes are decoded with the platform default charset.
                      String oldpath = new String(pathBuffer);

                      // Paths match ignoring case and surrounding whitespace. A match means the
                      // path is already stored, so the flag goes false and the path is not added
                      // again. The flag stays true whenever no stored path matches, including when
                      // the list has values.
                      if ( oldpath.trim().equalsIgnoreCase(path.trim()) )
                      {
                         bFaultTolerantListEmpty = false;
                      }

                      dis.close();
                      bais.close();
                   }
                }
             }
          }

          // find the number of currently present precedence to set the new precedence greater than the existing precedence
          int nCurrPrecedence = oa.getComponentCount();

          if ( nCurrPrecedence > 0)
          {
             if ( bFaultTolerantListEmpty == true )
             {
                // CURR_PRECEDENCE is static, so every instance shares it and it keeps its last
                // value. With three stored paths and a new path it becomes 3. It is left unchanged
                // when the path is already present or the attribute has no values.
                CURR_PRECEDENCE = nCurrPrecedence;
             }
          }
       }

      // get the application object type
      int m_objectFlag = getApplicationObjectType();

       // a fault tolerant path is modeled as a multi-value attribute (in other words, collection of java values)
       // based on the object type raise appropriate flag

       if (m_objectFlag == DEFAULT_APP_TYPE)
       {
          // This path uses bit 0x10 under the name that the load balancing list gives to 0x08.
          final int NONMSIDISTRCONFLICTRESFLAG = 0x00000010;
          final int APP_FAULT_TOLERANCE_FLAG = 0x01000000;

          int applicationFlags = getApplicationFlags();
          // Each bit is set only when missing. Because applicationFlags accumulates, the second
          // write also carries the first bit: flags of 0 become 0x10, then 0x01000010.
          if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) == 0 )
          {
             applicationFlags |= NONMSIDISTRCONFLICTRESFLAG;
             setApplicationFlags(applicationFlags);
          }

          if ( (applicationFlags & APP_FAULT_TOLERANCE_FLAG) == 0 )
          {
             applicationFlags |= APP_FAULT_TOLERANCE_FLAG;
             setApplicationFlags(applicationFlags);
          }

	       if (bFaultTolerantListEmpty == true )
	          addPathToAttribute(path, "zenappFaultTolPaths");
       }
    }

   public void addPathToLoadBalancingList(String path)
      throws SPIException,
             java.io.IOException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
   {
      // check whether the load balancing is enabled
      if ( getApplicationObjectType() == DEFAULT_APP_TYPE )
      {
         int applicationFlags = getApplicationFlags();

         final int NONMSIDISTRCONFLICTRESFLAG = 0x00000008;
         final int APP_LOAD_BALANCING_FLAG = 0x02000000;

         if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) == 0 )
         {
           applicationFlags |= NONMSIDISTRCONFLICTRESFLAG;
           setApplicationFlags(applicationFlags);
         }

         if ( (applicationFlags & APP_LOAD_BALANCING_FLAG) == 0 )
         {
            applicationFlags |= APP_LOAD_BALANCING_FLAG;
            setApplicationFlags(applicationFlags);
         }

         // Unlike the fault tolerance list, stored paths are not checked here before adding.
         addPathToAttribute(path, "zenappLoadBalPaths");
      }
      // else - MSI app
      else
      {
         final int NONMSIDISTRCONFLICTRESFLAG = 0x00000008;
         final int isDistrConflictSet = 0x00000008;

         int applicationFlags = getApplicationFlags();

        // This is the same test as a zero check on bit 0x08, written as a comparison with the set
        // value.
        if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) != isDistrConflictSet )
        {
           applicationFlags |= NONMSIDISTRCONFLICTRESFLAG ;
           setApplicationFlags(applicationFlags);
        }

        AppPackageOptionsData pkgOptionsData = getPackageOptionsForMSIApplicationObject();
        if( pkgOptionsData == null)
        {
           pkgOptionsData = new AppPackageOptionsData();
        }

        // Only the load-balancing bit is set; any other install flags are kept.
        pkgOptionsData.m_installFlags |= MSI_APP_LOAD_BALANCING_FLAG;

        modifyPackageOptionsForMSIApplicationObject(pkgOptionsData);
      }
   }

   /**
    * retrieve application object type
    */
   private int getApplicationObjectType()
      throws SPIException,
             com.novell.admin.ns.NamespaceException
   {
      return getApplicationObjectType(super.m_objectEntry);
   }

   public String getApplicationFilePath()
      throws SPIException
   {
	   final String szApplicationPathAttr = "App:Path";
	   String applicationPath = null;

	   applicationPath = getStringAttribute( szApplicationPathAttr );

	   return applicationPath;
   }

   /**
    * retrieve the package options
    */
   private AppPackageOptionsData getPackageOptionsForMSIApplicationObject()
      throws SPIException, IOException
   {
      final String szMSIApplicationPkgOptnsAttr = "zenappPackageOptions";
	   com.novell.admin.ns.NSObject obj = null;
	   com.novell.admin.ns.ObjectAttribute oa = null;
      AppPackageOptionsData apod = null;

      ByteArrayInputStream bais = null;

      try
      {
		   // ask for the details of this object
		   obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
		   oa = getAttribute(szMSIApplicationPkgOptnsAttr, obj);
		   if (oa != null)
		   {
			   // only the first value is read
			   java.util.Enumeration values = oa.getValueComponents();
			   com.novell.admin.ns.Value olcValue = null;
			   com.novell.admin.ns.ValueComponent vc = null;

			   if (values != null)
			   {
				   vc = (com.novell.admin.ns.ValueComponent)values.nextElement();

				   // assuming that the attribute consists only values
				   if (vc instanceof com.novell.admin.ns.Value)
				   {
					   olcValue = (com.novell.admin.ns.Value) vc;

					   // it comes out as byte[]
					   if (olcValue instanceof com.novell.admin.ns.HexValue)
					   {
						   com.novell.admin.ns.HexValue hv = (com.novell.admin.ns.HexValue) olcValue;
                     byte[] bytes = hv.getValue();

                     bais = new ByteArrayInputStream(bytes);
                     DataInputStream dis = new DataInputStream(bais);
                     apod = new AppPackageOptionsData(dis);
					   }
				   }
			   }
		   }      
      }
      catch (SPIException spie)
      {
         // The exception is rethrown unchanged; the finally block closes the input stream on every
         // path.
         throw spie;
      }
      catch (IOException ioe)
      {
         throw ioe;
      }
      finally
      {
         try
         {
            if (bais != null)
            {
               bais.close();
            }
         }
         catch(Exception e)
         {
            // consume
         }
      }

      // This is null when the attribute is missing or its first value is not a hex value.
      return apod;
   }

   /**
    *  modify the package options
    */
   private void modifyPackageOptionsForMSIApplicationObject(AppPackageOptionsData pkgOptionsData)
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException
   {
      final String szMSIApplicationPkgOptnsAttr = "zenappPackageOptions";
	   com.novell.admin.ns.NSObject obj = null;
	   com.novell.admin.ns.ObjectAttribute oa = null;
      com.novell.admin.ns.ValueComponent vc = null;

      // retrieve the attributes
	   obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
	   oa = getAttribute(szMSIApplicationPkgOptnsAttr, obj);

      // get the syntax of szMSIApplicationPkgOptnsAttr
      com.novell.admin.ns.Syntax msiAppLoadBalanceAttrSyntax = getAttribSyntax(szMSIApplicationPkgOptnsAttr);
		// With no syntax for the attribute, the method returns without writing anything.
		if(msiAppLoadBalanceAttrSyntax == null)
      {
	     return;
	   }

      // create a new value component for hex
	   com.novell.admin.ns.Syntax octetSyntax = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING;
	   vc = octetSyntax.createValueComponent( pkgOptionsData.toByteArray() );

	   if (oa == null)
	   {
	      oa = createNDSObjectAttribute(szMSIApplicationPkgOptnsAttr);
		   if( oa != null)
		   {
		      oa.addComponent( vc );
			   obj.addAttribute( oa );
		   }
	   }
	   else
      {
	      // All stored values are replaced, so the attribute holds exactly one options block.
	      oa.removeAllComponents();
	      oa.addComponent(vc);
	   }

	   try
      {
	      ((com.novell.admin.ns.AdminNamespace)ns).update( obj );
	   }
      catch (com.novell.admin.common.exceptions.UniqueSPIException e)
      {
      	// An update failing with error code -614 is treated as success; any other code propagates.
      	if (!(e.getErrorCode() == -614))
         {
	         throw e;
    	   }
	   }
   }


	//  modifyApplicationFilePath() -modify the binary file path attributes
	private void modifyApplicationFilePath(String applicationExePath)
		throws SPIException,
			 com.novell.admin.ns.NamespaceException,
			 com.novell.application.console.snapin.SnapinVetoException,
			 com.novell.admin.ns.ComponentCreationException
	{
		final String szApplicationPathAttr = "App:Path";

		com.novell.admin.ns.ObjectAttribute oa = null;
		com.novell.admin.ns.ObjectAttribute newattribute = null;
		com.novell.admin.ns.ValueComponent vc = null;

		// look up the syntax of the attribute
		getAttribSyntax(szApplicationPathAttr);

		// create a new value component as an octet string
		vc = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING.createValueComponent(applicationExePath.getBytes());

		// The path bytes use the platform default charset.
		if(vc != null)
		{
			// retrieve the attributes
			com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
			oa = nsSchedObject.getAttribute(szApplicationPathAttr);
			if (oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				// When the object lacks the attribute, its definition is looked up through the
				// tree entry and a new attribute is built.
				com.novell.admin.ns.nds.NDSAttributeDefinition ad = (com.novell.admin.ns.nds.NDSAttributeDefinition)((com.novell.admin.ns.AdminNamespace)ns).getAttributeDefinition(tree_objectEntry, szApplicationPathAttr);
				newattribute = new com.novell.admin.ns.nds.NDSObjectAttribute(ad);
				newattribute.addComponent(vc);
				nsSchedObject.addAttribute(newattribute);
			}

			try
			{
				((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
			}
			catch (com.novell.admin.common.exceptions.UniqueSPIException e)
			{
				// This uses the same -614 handling as the other updates.
				if (!(e.getErrorCode() == -614))
				 {
					throw e;
				 }
			}
		 }
	}

   //  modifySourcePathMacro() -modify the source path macro if it exists or create a new one if not
   private void modifySourcePathMacro(String sourcepath)
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.application.console.snapin.SnapinVetoException,
             IOException
    {
       final String szAppMacrosAttr = "App:Macros";
       com.novell.admin.ns.ObjectAttribute oa = null;
       com.novell.admin.ns.ObjectAttribute newattribute = null;

       com.novell.admin.ns.StreamValue origsv = null;
       com.novell.admin.ns.StreamValue newsv = null;

       DataInputStream dis = null;
       DataOutputStream dos = null;

       // get the syntax of the attribute
       com.novell.admin.ns.Syntax macroAttrSyntax = getAttribSyntax(szAppMacrosAttr);

       DataStreamEntry dse = new DataStreamEntry();

       ByteArrayOutputStream baos = null;
       ByteArrayInputStream bais = null;

       // retrieve the attribute
       com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);

       oa = nsSchedObject.getAttribute(szAppMacrosAttr);

       if (oa != null)
       {
          // check whether a source macro exists and if so modify that one
          Enumeration values = oa.getValueComponents();

          // Only the first stored value is read. If it holds no entry named SOURCE_PATH, one is
          // appended after the copied entries.
          if ( values.hasMoreElements() )
          {
             origsv = (com.novell.admin.ns.StreamValue)values.nextElement();
             InputStream origStream = origsv.getValue();

             dis = new DataInputStream(origStream);

             // verify the data stream check marker
             dse.VerifyStream(dis);

             // set up for writing the macro data
             baos = new ByteArrayOutputStream();

             dos = new DataOutputStream(baos);
             DataStreamEntry.StampStream(dos);
             boolean sourcePathFound = false;

             try
             {
                // read entries until the end of the stream
                for ( ; ; )
                {
                   // Reading past the last entry raises EOFException, which ends this loop; that
                   // is its only normal exit.
                   dse.Read(dis);

                   MacroDataStreamEntry mdse = null;
                   PromptedMacroDataStreamEntry pmdse = null;

                   // Only the two macro entry kinds handled below are copied into the new stream;
                   // any other entry type is skipped and left out of the rewritten value.
                   switch (dse.GetType())
                   {
                      case 10:
                         mdse = new MacroDataStreamEntry(dse);
                         mdse.Read(dis);

                         // Names are compared ignoring case, and every matching entry gets the new
                         // path.
                         if (mdse.m_Name.equalsIgnoreCase(SOURCE_PATH))
                         {
                            mdse.m_Value = sourcepath;
                            sourcePathFound = true;
                         }
                         mdse.Write(dos);
                         break;

                      case 38:
                         pmdse = new PromptedMacroDataStreamEntry(dse);
                         pmdse.Read(dis);
                         pmdse.Write(dos);
                         break;

                      default:
                         dse.Skip(dis);
                         break;
                    }
                }
             }
             catch (EOFException eof)
             {
                // consume the eof exception
             }
             finally
             {
                try
                {
                   if(dis != null)
                   {
                      dis.close();
                   }
                }
                catch(Exception e)
                {
                   // consume
                }
             }
             if (!sourcePathFound)
             {
                MacroDataStreamEntry mdseNew = new MacroDataStreamEntry(SOURCE_PATH, sourcepath);
                mdseNew.Write(dos);
             }
             // the replacement value holds every macro entry copied above
             bais = new ByteArrayInputStream(baos.toByteArray());
             MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
             newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);
          }
	       else
          {
             // if no macro value exists, add one
             baos = new ByteArrayOutputStream();
             dos = new DataOutputStream(baos);

             DataStreamEntry dse1 = new DataStreamEntry();
             dse1.StampStream(dos);

             MacroDataStreamEntry mdseNew = new MacroDataStreamEntry(SOURCE_PATH, sourcepath);
             mdseNew.Write(dos);

             bais = new ByteArrayInputStream(baos.toByteArray());
             MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
             newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);
          }

          // The attribute keeps exactly one value afterwards; any further stored values are
          // dropped.
          oa.removeAllComponents();
          oa.addComponent(newsv);
       }
       // create and populate the attribute value with one source path macro
       else
       {
          com.novell.admin.ns.nds.NDSAttributeDefinition ad = (com.novell.admin.ns.nds.NDSAttributeDefinition)((com.novell.admin.ns.AdminNamespace)ns).getAttributeDefinition(tree_objectEntry, szAppMacrosAttr);

          newattribute = new com.novell.admin.ns.nds.NDSObjectAttribute(ad);

          baos = new ByteArrayOutputStream();
          dos = new DataOutputStream(baos);

          DataStreamEntry dse1 = new DataStreamEntry();
          dse1.StampStream(dos);

          MacroDataStreamEntry mdse1 = new MacroDataStreamEntry(SOURCE_PATH, sourcepath);
          mdse1.Write(dos);

          bais = new ByteArrayInputStream(baos.toByteArray());
          MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
          newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);

          newattribute.addComponent(newsv);
          nsSchedObject.addAttribute(newattribute);
       }

       // commit the changes
       try
       {
          ((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
       }
       catch (com.novell.admin.common.exceptions.UniqueSPIException e)
       {
          // This uses the same -614 handling as the other updates.
          if (!(e.getErrorCode() == -614))
          {
             throw e;
          }
       }
    }

   // adds an association of this application to the given user object
   private void addToAssociationsAttribute(String user, String weightUserFlag )
		throws SPIException,
			 com.novell.admin.ns.NamespaceException,
			 com.novell.admin.ns.IncompatibleComponentException,
			 com.novell.application.console.snapin.SnapinVetoException,
          IOException
    {
       final String szApplicationAssocAttr = "App:Associations";
       com.novell.admin.ns.ObjectAttribute oa = null;
       boolean modify = false;
       int assocWeight = 0;
       int userFlag = 0;

       StringTokenizer st = new StringTokenizer(weightUserFlag, "_");

       // Should only be a weight and userFlag
       if ( st.countTokens() == 2 )
       {
          // weightUserFlag has the form "weight_flag", so "5_1" gives weight 5 and flag 1. Any
          // other token count leaves both at 0; a non-numeric token throws NumberFormatException.
          assocWeight = (new Integer(st.nextToken())).intValue();
          userFlag = (Integer.valueOf(st.nextToken())).intValue();
       }

       com.novell.admin.ns.ValueList vl = TypedNameFacade.createValueList(m_objectDN, assocWeight, userFlag);

       TypedNameFacade tnf = null;

	    // create a new value component
	    tnf = new TypedNameFacade( vl );

       // wait until the user object exists in the tree
		int nRetries = 0;
 		boolean bFound = false;

 		// The lookup runs up to NDSRetries + 1 times with NDSWait ms between tries, at most 6 x
 		// 3000 ms = 18 s with the defaults. If the user is still not found, the method goes on
 		// anyway. An interrupted sleep is logged and still counts as a try.
 		while (bFound == false)
 		{
 			bFound = ((com.novell.admin.ns.AdminNamespace)ns).doesExist(tree_objectEntry, user);

 			if ((bFound == false) && (nRetries < NDSRetries))
 			{
 				try
 				{
 					Thread.sleep(NDSWait);
 				}
 				catch ( InterruptedException e )
 				{
 					Console.OutputStackTrace(e);
 				}

 				nRetries++;
 			}
 			else
 			{
 				break;
 			}
 		}

       // retrieve details
       ObjectEntry oe = ((com.novell.admin.ns.AdminNamespace)ns).getObjectEntry(tree_objectEntry, user);

	    // retrieve the attributes
	    com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails( oe );

       oa = getAttribute(szApplicationAssocAttr, nsSchedObject);

       if (oa != null)
       {
          // check whether an association entry already exists
          if (!oa.contains(tnf.getValueList()))
          {
             {
                   Enumeration values = oa.getValueComponents();

                   boolean existingUserFlagSet = false;
                   boolean newUserFlagSet = false;
                   boolean entryExists = false;
                   ValueList vlPerson = null;

                   while (values.hasMoreElements())
                   {
                      vlPerson = (ValueList)values.nextElement();
                      TypedNameFacade tnfExisting = new TypedNameFacade(vlPerson);

                      // An existing entry for this application blocks the add when isUserFlagSet
                      // gives the same result for the new weight and for the stored level,
                      // whatever the weights themselves are.
                      if (m_objectDN.equals(tnfExisting.getObject()))
                      {
                        existingUserFlagSet = isUserFlagSet(assocWeight);
 						               newUserFlagSet = isUserFlagSet(tnfExisting.getLevel());

                         if (existingUserFlagSet && newUserFlagSet)
                         {
                            entryExists = true;
                         }
                         else
                         if( !existingUserFlagSet && !newUserFlagSet)
                         {
                             entryExists = true;
                         }
                      }
                   }

                   // add the new entry only if no matching entry exists
                   if ( entryExists == false )
                   {
                      if( tnf != null )
                      {
   			    	         oa.addComponent( vl );
   			    	         modify = true;
   				    	   }
                   }
             }
          }
       }
       else
       {
	        oa = createNDSObjectAttribute(szApplicationAssocAttr);
	        if( oa != null)
	        {
	           oa.addComponent(tnf.getValueList());
               nsSchedObject.addAttribute( oa );
			        modify = true;
	        }
       }

       // Nothing is written when no value was added.
       if(modify == true)
       {
          try
          {
		       ((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
          }
          catch (com.novell.admin.common.exceptions.UniqueSPIException e)
          {
             // This uses the same -614 handling as the other updates.
             if (!(e.getErrorCode() == -614))
             {
       	        throw e;
      	     }
          }
       }
    }

   //  add the given DNs to the back link attribute, skipping those already present
   private void addToBackLinkAttribute( String szBackLinkDNs[] )
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
   {
      final String szApplicationBackLinkAttr = "App:Back Link";
	    com.novell.admin.ns.NSObject obj = null;
	    com.novell.admin.ns.ObjectAttribute oa = null;
      com.novell.admin.ns.ValueComponent vc = null;
      int k = 0;

      // retrieve the attributes
      obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);

      oa = getAttribute(szApplicationBackLinkAttr, obj);

      // get the syntax of szApplicationBackLinkAttr
      com.novell.admin.ns.Syntax appBackLinkAttrSyntax = getAttribSyntax(szApplicationBackLinkAttr);
		if(appBackLinkAttrSyntax == null)
      {
	         return;
	    }

      // An empty array writes nothing.
      if (szBackLinkDNs.length > 0)
      {
		     Vector uniqueBackLinks = new Vector();

             // create a new value component arrays of value for the backlinks
             for (k=0; k<szBackLinkDNs.length; k++)
             {
			    String backlinkDn = szBackLinkDNs[k];
      	       vc = com.novell.admin.ns.nds.NDSSyntax.SYN_DIST_NAME.createValueComponent(szBackLinkDNs[k]);

			    // compare with existing backlinks and add to attribute list only if not already present
			    if ( oa != null )
			    {
				   // Only stored values are checked, so the same DN given twice in the array is
				   // added twice.
				   if (!oa.contains(vc))
				   {
		                  uniqueBackLinks.add(vc);
				   }
               }
               else
			    {
				   uniqueBackLinks.add(vc);
			    }

             }

      	   if ( uniqueBackLinks.size() > 0)
			{
					// set the vector of ValueComponents to the value array
					com.novell.admin.ns.ValueComponent szBackLinks[] = new com.novell.admin.ns.ValueComponent[uniqueBackLinks.size()];
					uniqueBackLinks.copyInto(szBackLinks);

                          	if (oa != null)
                             {
                                  oa.addComponents(szBackLinks);
                             }
				else
             			{
						 oa = createNDSObjectAttribute(szApplicationBackLinkAttr);
						 oa.addComponents( szBackLinks );
                   obj.addAttribute( oa );
				}

				int n = 0;

				// Any SPIException is retried up to NDSRetries times, NDSWait ms apart. Error -614
				// counts as success, and the last failure is rethrown. An interrupted sleep does
				// not advance n, so that try is repeated without counting.
				while (true)
				{
					try
					{
						((com.novell.admin.ns.AdminNamespace)ns).update( obj );
					    break;
					}
					catch (SPIException e)
					{
						if (e instanceof com.novell.admin.common.exceptions.UniqueSPIException)
						{
							if (((com.novell.admin.common.exceptions.UniqueSPIException)e).getErrorCode() == -614)
							{
								break;
							}
						}

						if (n < NDSRetries)
						{
							try
							{
								Thread.sleep(NDSWait);
								n++;
							}
							catch ( InterruptedException ie )
							{
								Console.OutputStackTrace(ie);
							}
						}
						else
						{
							throw e;
						}
					}
				}

			 }

      }
   }

   public void addChainedApplicationTrustees( String fName )
	throws SPIException,
		 com.novell.admin.ns.NamespaceException,
		 com.novell.admin.ns.IncompatibleComponentException,
		 com.novell.application.console.snapin.SnapinVetoException
  {
     addToTrustees( fName );
  }

    // Grants read/write rights on all attributes of this object to the given trustee
    private void addToTrustees(String dstTreeDN) throws SPIException,
                                                                        NamespaceException,
                                                                        IncompatibleComponentException,
                                                                        SnapinVetoException {
        Vector vec = new Vector();
        ValueList value_list = null;
        ObjectAttribute nsObjAttr = null;

        boolean found = false;
        boolean isChanged = false;
        String propAdmin = dstTreeDN;

        String targetObjectACLString  = ACL_ATTR_ID;
        long admin_priv = 3L;

        NSObject targetNSObject = ns.getDetails(super.m_objectEntry);

        ObjectACLFacade objAclFacade = null;
        ObjectAttribute aclAttr = null;

        aclAttr = this.getAttribute(targetObjectACLString, targetNSObject);
        ObjectACLFacade objACL = null;
        if (aclAttr != null) {
            ValueList valueComponent = null;
            for (Enumeration e = aclAttr.getValueComponents();
                    e.hasMoreElements();) {
                valueComponent = (ValueList)e.nextElement();
                objACL = new ObjectACLFacade(valueComponent);
                // Subject names match case-insensitively; once any entry matches, found stays set
                // and no new entry is created.
                if (objACL.getSubjectName().equalsIgnoreCase(propAdmin)) {
                    found = true;
                    // An entry is rewritten only when it holds none of the admin_priv bits; an
                    // entry with either bit is left as it is.
                    if ((objACL.getPrivileges() & admin_priv) == 0L) {
                        long privs = objACL.getPrivileges() | admin_priv;
                         value_list = ObjectACLFacade.createValueList(objACL.getProtectedAttrName(),
                                                                   objACL.getSubjectName(),
                                                                   privs);
                         objAclFacade = new ObjectACLFacade(value_list);
                         isChanged = true;
                    }
                }
                if (objAclFacade != null) {
                    vec.addElement(objAclFacade);
                }
            }
        }
        if (!found) {
            // A trustee with no entry gets a new one covering all attributes with the admin_priv
            // bits.
            value_list = ObjectACLFacade.createValueList("[All Attributes Rights]",
                                                         propAdmin,
                                                         3L);
            vec.addElement(new ObjectACLFacade(value_list));
            isChanged = true;
        }

        if (isChanged) {
            int size = vec.size();
            ValueList[] values = new ValueList[size];
            for (int j = 0; j < size; j++) {
            ObjectACLFacade temp_objACL = (ObjectACLFacade)vec.elementAt(j);
                values[j] = temp_objACL.getValueList();
            }
            /* set the values */
            if (aclAttr != null) {
                // The new values are added next to the existing components; this method does not
                // remove the entry it rewrote.
                aclAttr.addComponents(values);
            } else {
                nsObjAttr = this.createNDSObjectAttribute(targetObjectACLString);
                nsObjAttr.addComponents(values);
                targetNSObject.addAttribute(nsObjAttr);
            }
            try {
                ns.update(targetNSObject);
            }
            catch (UniqueSPIException use) {
                // -614 (duplicate value) is ignored, so granting rights that already exist
                // succeeds.
                if(use.getErrorCode() != -614)  {
                    throw use;
                }
            }
        }
        return;
    }
    private void addPathToAttribute(String menuPath,String attributeName)
                                throws  SPIException,
                                        NamespaceException,
                                        ComponentCreationException,
                                        SnapinVetoException,
                                        IOException {
        ValueComponent value_component = null;
        byte[] buffer = null;
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        DataOutputStream dataout = new DataOutputStream(byteout);

        // creating buffer
        Writeint(dataout,1);
        Writeint(dataout,CURR_PRECEDENCE);
        WriteString(dataout,menuPath);
        // Closing flushes the data stream so toByteArray sees every field.
        dataout.close();
        byteout.close();
        buffer = byteout.toByteArray();
        // create value component
        Syntax syntax = this.getAttribSyntax(attributeName);
        /*
        * Only an "Octet String" syntax gets a value component built from the buffer;
        * for any other syntax nothing is written.
        */
        if (syntax.getName().equalsIgnoreCase("Octet String")) {
            value_component = syntax.createValueComponent(buffer);
        }
        
        // Nothing is written unless the attribute's syntax is Octet String, but the precedence is
        // still reset below.
        if (value_component != null) {
        // add to attribute
            NSObject obj = ns.getDetails(super.m_objectEntry);
            ObjectAttribute att = obj.getAttribute(attributeName);
            if (att != null) {
                att.addComponent(value_component);
            } else {
                // With no value on the object yet, the attribute is built from the tree's
                // definition and added to the object.
                NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(tree_objectEntry,attributeName);
                att = new NDSObjectAttribute(ad);
                att.addComponent(value_component);
                obj.addAttribute(att);
            }

            // update the changes
            try {
                ns.update(obj);
            }
            // Duplicate Value failures (-614) aren't errors for this function
            // Catch and ignore this error on catch.
            catch (com.novell.admin.common.exceptions.UniqueSPIException us) {
                if(us.getErrorCode() != -614)  {
                    throw us;
                }
            }
        }
        // Reset the precedence back to 0 for our next write
        CURR_PRECEDENCE = 0;
    }

    /**
     * Links the application to the destination app.
     *
     * @param destApp  destination application
     * @throws SPIException
     * @throws IOException
     * @throws NamespaceException
     * @throws ComponentCreationException
     * @throws SnapinVetoException
     * @throws IncompatibleComponentException
     */
    public void linkApp(ApplicationObject destApp)
                           throws SPIException,
                                  IOException,
                                  NamespaceException,
                                  ComponentCreationException,
                                  SnapinVetoException,
                                  IncompatibleComponentException {

        String[] srcSiteString = null;
        boolean selfLink = false;

        //see if the dest app is already in our site list
        srcSiteString = this.getSiteList();
        if (srcSiteString!= null) {
            for (int i =0; i< srcSiteString.length && !selfLink; i++) {
                if(srcSiteString[i].equalsIgnoreCase(destApp.getDN())) {
                    selfLink = true;
                }
            }
        }

        // Missing associations are worked out before any site list changes. getMissingAssociations
        // also fills this app's association cache when it is empty.
        AssociationsInfo[] dstAssociationList = destApp.getAssociations(null);
        AssociationsInfo[] toAdd = this.getMissingAssociations(dstAssociationList);
        ObjectEntry[] globalLinks = new ObjectEntry[toAdd.length];
        Hashtable aliasList = new Hashtable(toAdd.length);

        for (int i=0; i < toAdd.length; i++) {
            globalLinks[i] = ns.getObjectEntry(tree_objectEntry,toAdd[i].getDN());
            //get alias for the source dll in the global container
            DSObject temp = new DSObject(globalLinks[i]);
            TypedNameFacade[] nameTypes = temp.getTypedNameAttributes("App:Associations");
            String alias =  null;
            for (int j =0; j <nameTypes.length; j++) {
                if ((destApp.getDN()).equalsIgnoreCase(nameTypes[j].getObject())) {
                   int level = (int)nameTypes[j].getLevel();
                   int interval = (int)nameTypes[j].getInterval();
                   // The alias is "level_interval" of the value that names the destination app, e.g. level 2
                   // and interval 5 give "2_5"; the last matching value wins.
                   alias =  level +"_"+interval;
                }
            }
            // Hashtable rejects null values: put throws NullPointerException unless some
            // App:Associations value of the entry names the destination app.
            aliasList.put(globalLinks[i],alias);
        }
        // selfLink means the destination is already in this app's site list; then the site lists
        // are left alone and only associations are spread.
        if (!selfLink) {
            if (srcSiteString!=null) {
                // The destination's site list is replaced by this app's list before the two apps
                // are added to each other.
                destApp.setSiteList(srcSiteString);
            }

            // add this app to the dest site list
            destApp.addToSiteList(this.getDN());

            // add the dest app to this site list
            this.addToSiteList(destApp.getDN());

            // add the associations
            this.addAssociations(aliasList);
        }

        // update every app in the site list: add the dest app to their site lists
        // when not yet linked, and add the missing associations
        if (!selfLink || (globalLinks.length > 0)) {

            if(selfLink) {
                // With an existing link, the destination's site list names the apps to update.
                srcSiteString = destApp.getSiteList();
            }

            if (srcSiteString!=null) {
                // srcSiteString was read before the two addToSiteList calls, so this app and the
                // destination are visited here only if they were already listed.
                for (int i = 0; i < srcSiteString.length; i++) {
                    ObjectEntry oe = NamespaceUtils.getObjectEntry(tree_objectEntry, srcSiteString[i]);
                    ApplicationObject globalApp = new ApplicationObject(oe);

                    if (!selfLink) {
                        globalApp.addToSiteList(destApp.getDN());
                    }

                    if (globalLinks.length > 0) {
                        globalApp.addAssociations(aliasList);
                    }
                }
            }
        }

        if (!selfLink) {
            // When m_associations is already set, as getMissingAssociations above does, this
            // returns that cached array rather than rereading the directory.
            AssociationsInfo[] srcAssociationList = getAssociations(null);
            ObjectEntry[] globalLinks2 = new ObjectEntry[srcAssociationList.length];
            Hashtable aliasList2 = new Hashtable(srcAssociationList.length);

            for (int i=0; i < srcAssociationList.length; i++) {
                globalLinks2[i] = ns.getObjectEntry(tree_objectEntry,srcAssociationList[i].getDN());
                String path =null;
                DSObject temp = new DSObject(globalLinks2[i]);
                TypedNameFacade[] nameTypes = temp.getTypedNameAttributes("App:Associations");
                for (int j =0; j <nameTypes.length; j++) {
                    if ((this.m_objectDN).equalsIgnoreCase(nameTypes[j].getObject())) {
                       int level = (int)nameTypes[j].getLevel();
                       int interval = (int)nameTypes[j].getInterval();
                       // Same "level_interval" alias as above; path stays null when no value names
                       // this app, and Hashtable.put then throws NullPointerException.
                       path = ""+level+"_"+interval;
                    }
                }
                aliasList2.put(globalLinks2[i],path);
            }
            if (globalLinks2.length > 0) {
                destApp.addAssociations(aliasList2);
            }
        }
    }

    /**
     * returns an array of associations Info objects containing the application associations that
     * are present in the first argument and not present in the current application
     *
     * @param dstLinks        the array of Application Associations
     *
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    public AssociationsInfo[] getMissingAssociations(AssociationsInfo[] dstLinks)
                           throws SPIException  {
        AssociationsInfo[] srcLinks = this.getAssociations(null);

        // Matching uses AssociationsInfo.equals; duplicates in dstLinks are kept, and an empty
        // array, never null, is returned when nothing is missing.
        Vector vec = new Vector(dstLinks.length);
        for (int i=0; i < dstLinks.length; i++) {
            boolean found = false;
            for (int j=0; (j < srcLinks.length && !found); j++) {
                if (dstLinks[i].equals(srcLinks[j])) {
                    found = true;
                }
            }
            // we are just collecting dstLinks that are not present in srcLinks
            if (!found) {
                vec.addElement(dstLinks[i]);
            }
        }
        AssociationsInfo[] missing = new AssociationsInfo[vec.size()];
        vec.copyInto(missing);
        return missing;
    }

    /**
     * returns the full name of the all linked applications.
     *
     * @return the site list, or null if it is empty
     */
    public String[] getSiteList() {

        //get the TypeName objects
        TypedNameFacade[] objects = this.getTypedNameAttributes("App:Site List");
        String[] returnDNS = null;

        //get the number of members in the siteList
        int numelements = objects.length;
        if(numelements > 0) {
            //create an array of members the size of members in the siteList
            returnDNS = new String[numelements];

            //populate array of members
            for(int i = 0; i < returnDNS.length; i++) {
                // A blank value leaves a null slot rather than shrinking the array, so callers
                // must expect null entries; the result is null, not empty, when there are no
                // values.
                if (objects[i].getObject().trim().length() > 0)
                   returnDNS[i] = objects[i].getObject();
            }
        }
        return returnDNS;
    }


    /**
     * sets the passed string as one of the component of the siteList attribute
     * @param str
     * @throws SnapinVetoException
     */
    public void addToSiteList(String str) throws SPIException, SnapinVetoException, NamespaceException {
        NSObject nso = ns.getDetails(super.m_objectEntry);
        ObjectAttribute attr = null;
        attr = nso.getAttribute("App:Site List");
        if (attr == null) {
            String[] strArray = new String[1];
            strArray[0] = str;
             // With no attribute yet, setSiteList creates it; in both branches a DN that does not
             // exist in the tree is ignored without error.
             if (ns.doesExist(tree_objectEntry,str)) {
                setSiteList(strArray);
            }
        }
        else {
            if (ns.doesExist(tree_objectEntry,str)) {
                ValueList value_list = TypedNameFacade.createValueList(str,0,0);
                attr.addComponent(value_list);
                try {
                    ns.update(nso);
                }
                catch (UniqueSPIException use) {
                    // Error -614 is a duplicate value, so adding a DN that is already listed is
                    // not an error.
                    if(use.getErrorCode() != -614)  {
                        throw use;
                    }
                }
            }
        }
    }

   /**
     * sets the passed string array as the components of the siteList attribute
     * @param members
     * @throws SnapinVetoException
     */
    public void setSiteList(String[] members) throws SPIException,
                                                                        SnapinVetoException,
                                                                        NamespaceException {
        boolean newItem = false;
        NSObject nso = ns.getDetails(super.m_objectEntry);
        ObjectAttribute attr = null;
        attr = nso.getAttribute("App:Site List");
        if(attr == null) {
            NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(tree_objectEntry,"App:Site List");
            attr = new NDSObjectAttribute(ad);
            newItem = true;
        }
        else {
            // Existing values are replaced, not merged; null, blank and nonexistent entries are
            // skipped, so the update can leave the attribute empty.
            attr.removeAllComponents();
        }
        String str = null;
        for (int i=0; i < members.length;i++) {
            str = members[i] == null ? null : members[i].trim();
            //if object exists in the tree then add it
            if (str!=null && !str.equals("") && ns.doesExist(tree_objectEntry,str)) {
                ValueList value_list = TypedNameFacade.createValueList(str,0,0);
                attr.addComponent(value_list);
            }
        }
        if((attr != null) && (newItem)) {
            nso.addAttribute(attr);
        }
        if (attr != null) {
            try {
                ns.update(nso);
            }
            catch (UniqueSPIException use) {
                if(use.getErrorCode() != -614)  {
                    throw use;
                }
            }
        }
    }

    /**
     * returns the launch configuration attribute of the container.
     *
     * @param oe  object entry
     * @return ObjectAttribute
     * @throws SPIException
     */
    private ObjectAttribute getLaunchConfiguration(ObjectEntry oe) throws SPIException  {
        NSObject nso = null;
        nso = ns.getDetails(oe);
        Console.Output(oe.getName(),1);
        ObjectAttribute launchAttr = (NDSObjectAttribute) nso.getAttribute("App:Launcher Config");
        return launchAttr;
    }

    /**
     * return the list of application associations for this application. If a context is
     * given, the list is checked against that context with checkSourceContext.
     *
     * @param appContext
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    public AssociationsInfo[] getAssociations(String appContext) throws SPIException   {

        // Associations are read from the directory once and cached in m_associations; while it is
        // set, later calls return the cached array without rereading App:Back Link.
        if (m_associations == null) {
           Vector vec = new Vector();
           //get the type name attribute App:Back Link object
           String[] str = this.getStringAttributes("App:Back Link");

            //for each obtained str create a DSObject obj
            // get types names for each obj
           for(int i = 0; i< str.length; i++) {
              ObjectEntry gp2 = ns.getObjectEntry(tree_objectEntry,str[i]);
              DSObject obj = new DSObject(gp2);
              TypedNameFacade[] nameTypes = obj.getTypedNameAttributes("App:Associations");

              for (int j=0; j< nameTypes.length; j++) {
                 ObjectEntry  appObjectEntry = ns.getObjectEntry(tree_objectEntry,nameTypes[j].getObject());
                 //NamespaceUtils may fail to get the dn because forward slashes are not escaped,
                 //so the object entry is fixed up with escaped slash chars
                 appObjectEntry = TEDNalAgent.fixOE(appObjectEntry);
                 if ((this.m_objectDN).equalsIgnoreCase(appObjectEntry.getFullName())) {
                    // Only values naming this app become entries; the type comes from the
                    // back-linked object, the level and interval from its matching value.
                    AssociationsInfo assocInfo = new AssociationsInfo(str[i],"",0);
                    assocInfo.setType(obj.getClassName());
                    assocInfo.setLevel((int)nameTypes[j].getLevel());
                    assocInfo.setInterval((int)nameTypes[j].getInterval());
                    vec.add(assocInfo);
                 }
              }
           }
           m_associations = new AssociationsInfo[vec.size()];
           vec.copyInto(m_associations);
        }
        if (appContext != null) {
            // The filtered result replaces the cache, so every later call, even with a null
            // context, returns only the entries that passed checkSourceContext.
            m_associations = checkSourceContext(m_associations,appContext);
        }

           return m_associations;
    }



    /**
     * check if the containers between the source object and destination objects are available
     *
     * @param toAdd        array of nodes which we will be adding
     * @param appContext   source context
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    private AssociationsInfo[] checkSourceContext(AssociationsInfo[] toAdd, String appContext)
                               throws  SPIException {

        ObjectEntry srcOE = ns.getObjectEntry(tree_objectEntry,appContext);
        String[] srcDns = ns.getNameComponents(srcOE);
        Vector vec = new Vector();
        for (int i=0; i < toAdd.length; i++) {
            // let us check if the container above is available. If not, then
            // build an array of containing container and assign it to the
            // dnArray of AsscociationsInfo object
            ObjectEntry destOE = ns.getObjectEntry(tree_objectEntry,toAdd[i].getDN());
            String[] destDns = ns.getNameComponents(destOE);
            int index = destDns.length-1;
            boolean found = true;
            // A destination with fewer components than the source context cannot lie under it and
            // is left out of the result.
            if (srcDns.length > destDns.length) {
                found = false;
            }

            // The source components are compared with the tail of the destination components, so
            // the destination must lie in or below the source context. The loop body runs at most
            // once, because found is false after it.
            while (found) {
                for (int j= (srcDns.length -1); j >= 0; j--) {
                    if (!(srcDns[j].equalsIgnoreCase(destDns[index]))) {
                        found = false;
                        break;
                    }
                    index--;
                }

                if (found) {
                    //If the src app is associated with a User or Workstation we should not try
                    //to traverse the subtree and fill in the missing containers
                    String nodeType = toAdd[i].getType();

                    //if node is not a user or workstation
                    if (!(nodeType.equalsIgnoreCase("Workstation"))&&
                        !(nodeType.equalsIgnoreCase("User")))
                    {
                        int index2=0;
                        if (srcDns.length != destDns.length) {
                            // Example: source context [Apps, Corp] and destination [Dept, Sales,
                            // Apps, Corp] give newDnArray [Dept, Sales], with launchConfig[0] read
                            // from the destination and launchConfig[1] from its parent.
                            String[] newDnArray = new String[destDns.length-srcDns.length];
                            ObjectAttribute[] launchConfig;
                            if(destOE != null) {
                                destOE = TEDNalAgent.fixOE(destOE);
                            }
                            //Since we are unable to resolve this DN , we need to traverse up the
                            //tree to get to the container we can resolve. Also simultaneously build
                            //a DN broken down into its attributes
                            launchConfig = new ObjectAttribute[newDnArray.length];
                            for (int x = 0; x < newDnArray.length ; x++) {
                               launchConfig[x]= null;
                            }
                            // A null result, when the entry has no App:Launcher Config value, is
                            // stored as it is.
                            launchConfig[0] = getLaunchConfiguration(destOE);
                            ObjectEntry tmpOE=null;

                            // Slot k holds the launch configuration of the k-th ancestor of the
                            // destination; the walk stops at the array length, so the source
                            // context itself is never read here, and slots stay null if the parent
                            // chain ends early.
                            for ( tmpOE= destOE.getParent(),index2 =1;(tmpOE!=null) &&(index2 < launchConfig.length);index2++, tmpOE=tmpOE.getParent()) {
                                launchConfig[index2]=getLaunchConfiguration(tmpOE);
                            }
                            //Only picking the missing contexts which has to be built
                            for (int x=0; x < newDnArray.length; x++) {
                                newDnArray[x]=destDns[x];
                            }
                            if (newDnArray.length > 0) {
                                // The AssociationsInfo entries are changed in place; when called
                                // from getAssociations they are the cached objects, so the DN and
                                // launch configuration arrays stay on the cache.
                                toAdd[i].setDNArray(newDnArray);
                                toAdd[i].setLCArray(launchConfig);
                                if (toAdd[i].hasLaunchConfig()) {
                                  boolean test =true;
                                }
                                vec.add(toAdd[i]);
                            }
                        }
                        else {
                            // Equal lengths with a full match mean the destination is the source
                            // context itself.
                            String[] newDnArray = new String[1];
                            //in this case the app is under the source context and we will use the working context
                            //to resolve the object
                            newDnArray[0] = "%WORKING_CONTEXT%";
                            toAdd[i].setDNArray(newDnArray);
                            ObjectAttribute[] launchConfig;

                            //After working out the contexts needed to be built, now its time to build the
                            //launch configuration attributes
                            launchConfig = new ObjectAttribute[1];
                            launchConfig[0]= getLaunchConfiguration(srcOE);
                            toAdd[i].setLCArray(launchConfig);
                            vec.add(toAdd[i]);
                            index2=0;
                        }

                        if (toAdd.length > 0) {
                            srcLaunchConfig_objectAttribute = getLaunchConfiguration(srcOE);
                        }
                    }
                    found = false;
                }
            }
        }

        //Now we have an array with nodes, we need to link differently
        AssociationsInfo[] rc_toAdd = new AssociationsInfo[vec.size()];
        vec.copyInto(rc_toAdd);
        return rc_toAdd;
    }


    /**
     * returns the leading name components of the source entry (this application's entry when
     * srcOE is null) that lie below the context given by toDN, or null if toDN is not a
     * context of the source entry.
     *
     * @param toDN
     * @param srcOE
     * @return String[]
     * @throws SPIException
     */
    public String[] getApplicationPartialDN(String toDN, ObjectEntry srcOE)
                               throws  SPIException {

        NSObject prop = null;
        boolean found = true;

        String[] dnArray = null;

        ObjectEntry theObjectEntry;
        if (srcOE != null)
           theObjectEntry = srcOE;
        else
           theObjectEntry = super.m_objectEntry;

        ObjectEntry oe = ns.getObjectEntry(tree_objectEntry,toDN);
        //Get a DN string array using the namespace utility
        String[] toDNcomponents = ns.getNameComponents(oe);
        String[] srcDNcomponents = ns.getNameComponents(theObjectEntry);

        int index = srcDNcomponents.length-1;
        if (toDNcomponents.length > srcDNcomponents.length) {
            found = false;
        }

        while (found) {
            for (int j= (toDNcomponents.length -1); j >= 0; j--) {
                if (!(toDNcomponents[j].equalsIgnoreCase(srcDNcomponents[index]))) {
                    found = false;
                    break;
                }
                index--;
           }

           if (found) {
               // Example: toDN [Apps, Corp] and source [App1, Sales, Apps, Corp] give [App1,
               // Sales]; when the source is toDN itself the array is empty, and it stays null when
               // toDN is not a suffix of the source name.
               dnArray = new String[srcDNcomponents.length-toDNcomponents.length];

               //Only picking the components below the toDN context
               for (int x=0; x < dnArray.length; x++) {
                   dnArray[x]=srcDNcomponents[x];
               }

               found = false;
            }

        }
        return dnArray;
    }


	// Copies an application object: reads its attributes, rewrites patch, transform and
	// alternate-application entries, creates the object and then adds its associations and paths.
	static public void copyApplicationObject(DistributionXMLInfo xmlInfo, 
											 Hashtable objectsAdded, 
											 Hashtable associationsAdded,
											 ObjectEntry objectEntry,
											 String dist, 
											 Hashtable valueTable,
											 String copyDistFromLastServer) 
										   	throws NamespaceException, 
												   SnapinVetoException,
												   ComponentCreationException,
												   IncompatibleComponentException,
												   IOException,
												   JDOMException,
												   SPIException
	{
		TEDUtil.devTrace("Keep the Same Source Paths is "+xmlInfo.getNotModifySourcePath());
		
		ObjectAttribute[] attributes = xmlInfo.getApplicationAttributes();
		ObjectEntry	workingContextOE = xmlInfo.getworkingContexOE();
		DistributionFlagInfo distMask = xmlInfo.getDistributionMask();
		AdminNamespace namespace = (AdminNamespace) objectEntry.getNamespace();
		ObjectEntry treeOE = xmlInfo.getTreeOE();
		
		
		 // Get the retry count and wait from the staging properties.
		NDSRetries = xmlInfo.getRetries();	
		NDSWait = xmlInfo.getWait();
		
		// We are going to copy all of the attributes
		Vector attValues = new Vector(attributes.length + 1);
			
		boolean isAltApp = false;
		Vector altAppBackLinkObject = null;
		
		ObjectAttribute pathAttribute = null;

		ObjectAttribute associationAttribute = null;

		// Folder associations	
		String 		folderObjectPath = null;
		String 		folderObjectList = null; 
		Hashtable   folderEntries = new Hashtable();
		String		folderDN = null;
		boolean		folderHandled = false; 
		
		for(int i = 0; i < attributes.length; i++)
		{
			String attributeName = attributes[i].getName();
						
			// First we need to retrieve the flags attribute. We need to know if we are alternate application or not.
			// That would tell us if we should be copying the path over or not.
			if (attributeName.equals("App:Flags") == true )
			{
				// Get the attribute value
				Enumeration valueEnum = attributes[i].getValueComponents();
				LongValue onlyValue = null;
				int appFlags = 0;
				if (valueEnum != null) 
				{
				    if (valueEnum.hasMoreElements())
					{
					    onlyValue = (LongValue)valueEnum.nextElement();
					}
					appFlags = (int)onlyValue.getValue();
				}
																						
				// If this app is an alternate application
				
				if ((appFlags & 0x80) == 0x80 )
				{
					isAltApp = true;
				}				
			}

			// If the attribute is the path attribute, hold it off to  
			// store it later. We need to mediate storing the path based
			// on the distribution type.
			if (attributeName.equals("App:Path") == true)
			{
				// The original path is not added inside the loop. The choice between it and the
				// distribution path is made after the loop.
				pathAttribute = attributes[i];
			}
			else if ( attributeName.equals("App:Folder Objects") == true )				
			{
			    if ( ( distMask.relativeAssociations() ) && 
			    	 ( xmlInfo.hasFolders() ) )       
				{
					Enumeration  valueEnum = attributes[i].getValueComponents();
					Syntax 		 syntax = null;
					
					if (valueEnum != null) 
					{
					 	ObjectEntry folderObjectOE = null;
						TypedNameFacade folderObjectTypedName = null;
						ValueList oldFolder = null;
						ValueList newFolder = null;
						boolean folderAttrAdded = false;
						
						while (valueEnum.hasMoreElements())
						{
							oldFolder = (ValueList)valueEnum.nextElement();
							
							folderObjectTypedName = new TypedNameFacade(oldFolder);

							folderObjectPath = folderObjectTypedName.getObject();
																
							// Get the associated folder object entry
							folderObjectOE = xmlInfo.getFolderOE(folderObjectPath);

							if (folderObjectOE != null)
								folderEntries.put(folderObjectPath,folderObjectOE);

							folderHandled = true;
							
							if (folderObjectOE != null)
							{
								NDSNamespace ndsNS = (NDSNamespace)objectEntry.getNamespace();
								String unrootedFOPath = 
											ndsNS.getUnrootedName(folderObjectOE).trim();
								String unrootedEntryPath = 
											ndsNS.getUnrootedName(objectEntry).trim();
								
								// This is the new object's unrooted name. After the create it
								// becomes the back link written into each folder.
								folderObjectList = unrootedEntryPath;

								newFolder = TypedNameFacade.createValueList(
																	unrootedFOPath,
																	folderObjectTypedName.getLevel(),
																	folderObjectTypedName.getInterval());
								
								// Now replace the component 
								attributes[i].replaceComponent(oldFolder, newFolder);
								
								if (!folderAttrAdded)
								{
									attValues.addElement(attributes[i]);
									folderAttrAdded = true;
								}
							}
							else
							{
								// If we don't have the folder that the associated object
								// live in, there is nothing to do.
							}
						}
					}
				}
			}
			else if ( attributeName.equals("App:Folder List") == true )				
			{
			    if ( ( distMask.relativeAssociations() ) && 
			    	 ( xmlInfo.hasFolders() ) )       
				{
					attValues.addElement(attributes[i]);
				}
			}
			else if ((attributeName.equals("zenappPackagePatches")) && (!xmlInfo.getNotModifySourcePath()==true))
			{
			    
			    MSPAndMSTInfo msi = xmlInfo.getMSPAndMSTInfo();
			    String filename = xmlInfo.getFileName();
			    String[] files = null;
			    
			    if (filename!=null)
			    files = msi.getMSPFiles(filename);
			    
			    // With no MSP files found, the attribute is not added to attValues, so the new
			    // object is created without it. The same is true when the syntax is null after the
			    // components were removed.
			    if (files!=null && files.length>0)
			    {
			        attributes[i].removeAllComponents();
					Syntax mySyntax = attributes[i].getAttributeDefinition().getSyntax();
					if (mySyntax!=null)
					{
					    for (int mspFileIndex=0;mspFileIndex<files.length;mspFileIndex++) 
					    {
					        TEDUtil.info("Saving to Patch attribute, new file is = "+files[mspFileIndex]);
						    String apFileName = files[mspFileIndex];
							
							ByteArrayOutputStream bs = new ByteArrayOutputStream();
							DataOutputStream ds = new DataOutputStream(bs);
							
							int version = 1;
							writeIntToDOS(version,ds);//Version
							writeIntToDOS(mspFileIndex,ds);//Sequence
							// The stored length counts the trailing null. For "a.msp" the length
							// is 6 and the whole value is 4+4+4+6 = 18 bytes: version, sequence,
							// length, then the name. writeBytes keeps only the low byte of each
							// char.
							writeIntToDOS(apFileName.length() + 1,ds);//Length
							ds.writeBytes(apFileName+'\0');//AP filename and null
							HexValue tempValue = new HexValue(mySyntax, bs.toByteArray());
							attributes[i].addComponent(tempValue);
					    }
					    attValues.addElement(attributes[i]);
					}
			    }}
			    else if((attributeName.equals("zenappPackageProperties")) && (!xmlInfo.getNotModifySourcePath()==true) )
			    {
			        boolean writeAttribute = false;
			        Enumeration valueEnum = attributes[i].getValueComponents();
			        while (valueEnum.hasMoreElements())
					{
						HexValue hex = (HexValue) valueEnum.nextElement();
						String stringVersion = new String (hex.getValue());
						// In the layout written below, "TRANSFORMS" starts after the 4-byte
						// version and 4-byte length, at offset 8. So a test for a position above 0
						// finds it.
						if (stringVersion.indexOf("TRANSFORMS")>0)
						{
						    attributes[i].removeComponent(hex);
						}//else ignore
					}
					
					MSPAndMSTInfo msi = xmlInfo.getMSPAndMSTInfo();
				    String filename = xmlInfo.getFileName();
				    String[] files = null;
				    
				    if (filename!=null)
				    files = msi.getMSTFiles(filename);
					
					if (files!=null)
					{
					    String application ="";
					    for (int mstFileIndex=0;mstFileIndex<files.length;mstFileIndex++) 
					    {
					        TEDUtil.info("Saving to Transform attribute, new file is = "+files[mstFileIndex]);
					        // The names are joined with ';' and the last one ends in a null. For
					        // {"x.mst","y.mst"} this gives "x.mst;y.mst\0", which is 12
					        // characters.
					        application = application + files[mstFileIndex];
					        if ((mstFileIndex+1)<files.length)
					            application = application + ";";
					        else 
					            application = application + '\0';
					        writeAttribute=true;
					    }
					    Syntax mySyntax = attributes[i].getAttributeDefinition().getSyntax();
						if (mySyntax != null) 
						{
						    HexValue tempValue = null;
					        
						    ByteArrayOutputStream bs = new ByteArrayOutputStream();
							DataOutputStream ds = new DataOutputStream(bs);
					
						    int version = 1;
							writeIntToDOS(version,ds);
							// The value is laid out as version, then 11 (the length of
							// "TRANSFORMS" plus its null), then those bytes, then the length of
							// the joined file list and its bytes. Each int is little-endian.
							String transform = "TRANSFORMS"+'\0';
							writeIntToDOS(transform.length(),ds);
							ds.writeBytes(transform);
							writeIntToDOS(application.length(),ds);
							ds.writeBytes(application);
							tempValue = new HexValue(mySyntax, bs.toByteArray());
							attributes[i].addComponent(tempValue);
						} // if attribute is well defined
						attValues.addElement(attributes[i]);
					}//files
				    // When no transform file was written, the attribute is still kept, minus any
				    // TRANSFORMS values removed above.
				    if (writeAttribute==false )
				    {
				        attValues.addElement(attributes[i]);
				    }			    
			    }
			    else if ( (distMask.relativeAssociations() ) && 
			    		   (attributeName.equals("zenappUseRemoteAltApp")) )
			    {
			    	// Here, we need to create an application object 
			    	// for the set of associated alternatives and 
			    	// add an alternate back link attribute to the 
			    	// container for the application objects.
			    	Syntax dnSyntax = attributes[i].getAttributeDefinition().getSyntax();										
			        String url = xmlInfo.getFilePath();
			    	ObjectEntry oe = null;
			    	
					Enumeration valueEnum = attributes[i].getValueComponents();
					StringValue stringVal = null;
					StringValue onlyValue = null;					
					String dn = null;
		
					while (valueEnum.hasMoreElements())
					{
						boolean somethingExists = false;
						stringVal = (StringValue) valueEnum.nextElement();
						// valueTable maps the stored value to an application name. The alternate's
						// definition is read from "<name>.xml" under the file path from xmlInfo.
						String appName = (String) valueTable.get(stringVal.getValue());
						
						File	source  = new File(url, appName+".xml");
						DistributionXMLInfo alternates = new DistributionXMLInfo(treeOE, source); 
	
						// Resolve the context, create folders and object
						String[] components = alternates.getApplicationDN();
						// Go through each of the components and create echelons of folders
						oe = workingContextOE;
						// Walk down from the working context, creating what doesn't exist.
						for (int m = 1, n = 0; m < components.length; m++, n++)
						{
		
							if (namespace.doesExist(oe, components[n]) == true)
							{
								// We have a object already with that name.
								oe = namespace.getObjectEntry(oe, components[n]);
							}
							else
							{
								// Create a missing container
						 		if (n + 2 < components.length)
								{
		
									NDSAttributeDefinition attributeDef = null;
									// create containers					
									if (oe == treeOE)
									{
										oe = namespace.createObjectEntry(oe, components[n], "Organization");
										// Now add an attribute to the new container					
										attributeDef =(NDSAttributeDefinition)namespace.getAttributeDefinition(treeOE, "O");
									}
									else
									{
										oe = namespace.createObjectEntry(oe, components[n], "Organizational Unit");
										// Now add an attribute to the new container					
								    	attributeDef =(NDSAttributeDefinition)namespace.getAttributeDefinition(treeOE, "OU");
									}
			
									NDSObjectAttribute naming = new NDSObjectAttribute(attributeDef);
			             	    	naming.addComponent(((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(components[n]));
			
			                    	Vector nameValue = new Vector(1);
	                    			nameValue.addElement(naming);
	
									NSObject newObject = namespace.createNSObject(oe, nameValue, 0);
							    	namespace.create(newObject);							
		
								}
								else if ( n + 2 == components.length)
								{
									ObjectAttribute[] nsObject = alternates.getApplicationAttributes();
									Vector v = new Vector(nsObject.length); 
									for ( int k = 0; k < nsObject.length; k++)
									{
										v.add(nsObject[k]);
									}
									oe = namespace.createObjectEntry(oe, components[n], "App:Application");									
		
									NSObject newObject = namespace.createNSObject(oe, v, 0);
							    	namespace.create(newObject);							
								}
							}
		
							somethingExists = true;
						}
		
						// somethingExists is set only when the walk ran at least once, which needs
						// two or more components. Each later alternate overwrites onlyValue and
						// oe, so only the last alternate's DN and entry are carried forward.
						if (somethingExists)
						{
							dn = ((NDSNamespace)namespace).getUnrootedName(oe);
							onlyValue = new StringValue(dnSyntax, dn);
						}
		
				   	}
				   	if (onlyValue != null)
				   	{
				   		// Create a vector to hold the objects to update with the back link
						altAppBackLinkObject = new Vector(1);
	
				   		// Add the attribute to the attributes
						attributes[i].removeAllComponents();
						// The remote alternate attribute is reduced to the single DN of the
						// alternate created or found.
						attributes[i].addComponent(onlyValue);
						attValues.addElement(attributes[i]);
	
						// Get the new NSObject in order to add the back link
						NSObject altAppBackLinkNSObject = namespace.getDetails(oe);
						ObjectAttribute altAppBackLink = altAppBackLinkNSObject.getAttribute("App:Alt Back Link");
						
						StringValue altAppBackLinkValue = null;
						// Get an unrooted name
						dn = ((NDSNamespace)namespace).getUnrootedName(objectEntry);
		
						altAppBackLinkValue = new StringValue(dnSyntax, dn);
				   							
			   			if (altAppBackLink == null)
						{
							// Create a new attribute for the alt app back link
							ObjectAttribute newAltAppBacklink = new ObjectAttribute(namespace.getAttributeDefinition(oe, "App:Alt Back Link"));
							newAltAppBacklink.addComponent(altAppBackLinkValue);
							altAppBackLinkNSObject.addAttribute(newAltAppBacklink);
					   }
						else
						{
							// Add the back link to this NSObject
							if (altAppBackLink.contains(altAppBackLinkValue) == false)
							{
								altAppBackLink.addComponent(altAppBackLinkValue);
							}				
						}
						
						// Add the new back link to this list in order that this change can persist in NDS
						altAppBackLinkObject.add(altAppBackLinkNSObject);					   				   			
				   	}							
				}
				else
				{
					// Any other attribute is copied as it is.
					attValues.addElement(attributes[i]);	
				}
		}

		// Check if the path is really a Map drive... if so we don't  
		// want to update the path based on the source distribution
		// method
		
		boolean mapDrive = false;
		
		if (pathAttribute != null)
		{
						 mapDrive = checkForMapDrive(pathAttribute);
		}
		
		// Replace the path attribute with the distribution path, unless this is an
		// alternate application or the path is a mapped drive
		if ((isAltApp == false))
		{
			if ((dist != null) && (mapDrive==false))
			{
				String originalPath = getAttributePath(pathAttribute);
				// Set the path attribute based on the distribution method
				NDSAttributeDefinition ndsAttribDef	= (NDSAttributeDefinition)((NDSNamespace)objectEntry.getNamespace()).getAttributeDefinition(objectEntry, "App:Path");
	        	ObjectAttribute distPathAttribute = new NDSObjectAttribute(ndsAttribDef);		        	
	        	// The distribution path is stored as the raw bytes of dist in the platform default
	        	// charset, with no terminator added.
	        	distPathAttribute.addComponent(((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(dist.getBytes()));
	            attValues.addElement(distPathAttribute);
			}
			else
			{
				attValues.addElement(pathAttribute);
			}
		}
		else
		{
			attValues.addElement(pathAttribute);
		}


		NSObject newObject = namespace.createNSObject(objectEntry, attValues, 0);

		ApplicationObject appObject;
		int index = 0;
		while (true) // Retry the write operation if this exception occurs
		{
		    try 
			{
				namespace.create(newObject);
				// If we reach here then no exception occurred and we 
				// are safe to break out of the retry loop.
				break;
				
			}// end of try
		    catch(SPIException ndae)
			{
		        System.out.println("Trying to create application Object- copyApplicationObject, retry number "+index+" "+NDSRetries );
		        // The first attempt plus up to NDSRetries retries, with NDSWait ms between them.
		        // With the defaults that is 7 attempts and 18 seconds of sleep. An interrupt is
		        // only logged and the retries go on. After the last retry the SPIException is
		        // rethrown.
		        if(index < NDSRetries)
				{
		            try{Thread.sleep(NDSWait);}
		            catch(InterruptedException ie){Console.OutputStackTrace(ie);}
		            index++;
				}
		        else
		            throw ndae;
			}
		}

	    // Associations and path lists can only be added once the object exists, so they come after
	    // the create.
	    appObject = new ApplicationObject(newObject.getObjectEntry());
		// Now that we have created the object, we need to add the 
		// associations, based on their namespace
		if ((distMask.relativeAssociations() == true) && ((objectsAdded != null) && (objectsAdded.size() > 0)))
		{
			// Add the associations to the previously added objects
			appObject.addAssociations(objectsAdded);
		}
		// now add the associations to the old objectAdded
		if ((distMask.relativeAssociations() == true) && ((associationsAdded != null) && (associationsAdded.size() > 0)))
		{
			// Add the associations to the previously added objects
			appObject.addAssociations(associationsAdded);
		}	

		if (dist != null)
		{
		    // Load balancing takes precedence over fault tolerance. The list entries are
		    // null-terminated, while addPathToSourceList gets dist without the terminator.
		    if(distMask.loadBalance() == true)
			{
				// Add the path to the distribution paths list of paths
				appObject.addPathToLoadBalancingList(dist + "\0");
				// The last server's path is added to the list after dist, as a second entry.
				if (copyDistFromLastServer != null)
				{
					// Add the 3rd distribution point
					appObject.addPathToLoadBalancingList(copyDistFromLastServer + "\0");
					if (!xmlInfo.getNotModifySourcePath())
					{
						appObject.addPathToSourceList(copyDistFromLastServer, getAttributePath(pathAttribute));					
					}
				}
			}
			else if (distMask.faultTolerance() == true)
			{
				// Add the path to the distribution paths list of paths
				appObject.addPathToFaultToleranceList(dist + "\0");
				if ( copyDistFromLastServer != null )
				{
					// Add the 3rd distribution point
					appObject.addPathToFaultToleranceList(copyDistFromLastServer + "\0");
					if (!xmlInfo.getNotModifySourcePath())
					{
						appObject.addPathToSourceList(copyDistFromLastServer, getAttributePath(pathAttribute));					
					}
				}				
			}
			if (!xmlInfo.getNotModifySourcePath())
			{
				appObject.addPathToSourceList(dist, getAttributePath(pathAttribute));							   			
			}
		}	
		
		// The back links were built before the create but are written only now, after the new
		// object exists.
		if ((distMask.relativeAssociations() == true) && (altAppBackLinkObject != null))
		{
			// We are done modifying the attributes and saving the path. Now  
			// time to iterate through the container and add the back link  
			// to each of the newly created alt app objects.

			Enumeration altAppEnum = altAppBackLinkObject.elements();
			while (altAppEnum.hasMoreElements())
			{
				NSObject a = (NSObject) altAppEnum.nextElement();
				int index2 = 0;
				while (true)
				{
			  		try 
			  		{
				        namespace.update(a);
                        // If we reach here then no exception occurred and we 
                        // are safe to break out of the retry loop.
			  			break;
			  		} // end of try
					catch(SPIException ndae)
					{
						// For -614 the back-link update is given up without rethrowing, and the
						// next object is handled.
						if (ndae instanceof UniqueSPIException && ((UniqueSPIException)ndae).getErrorCode()== -614)
				        {
				            // Error -614 is not retried.
				            break;
				        }
				        else
				        {
					        System.out.println("Trying to create application Object, retry number- altAppBackLinkObject "+index2+" "+NDSRetries );
					        // The same retry bound and wait as the create loop apply here, counted
					        // separately for each object.
					        if(index2 < NDSRetries)
							{
					            try{Thread.sleep(NDSWait);}
					            catch(InterruptedException ie){Console.OutputStackTrace(ie);}
					            index2++;
							}
					        else
					            throw ndae;
				        }
					} // end of catch			  	
				} // end of retry loop
			} 
		}

		// Update the folder association past the create (value list contains dn)
		if ( ( distMask.relativeAssociations() == true ) && 
			 ( xmlInfo.hasFolders() ) &&
			 ( folderHandled == true ) && 
			 ( folderObjectList != null ) && 
			 ( folderObjectPath != null ) )       
		{
			folderEntries.elements();
			Enumeration keys = folderEntries.keys();
			// One back link is added for each folder recorded in the loop, all of them pointing at
			// the same new object name.
			while (keys.hasMoreElements())
			{
				// Get the folder object entry and folder path
				String fPath = (String) keys.nextElement();
				ObjectEntry oEntry = (ObjectEntry) folderEntries.get(fPath);	
				
				addFolderBacklink(oEntry, xmlInfo, folderObjectList, fPath);	
			}			
		}	
		
	}


	
	// Writes the int in little-endian byte order.
	public static void writeIntToDOS(int i, DataOutputStream ds) throws IOException
	{
		// Bytes go out least significant first, unlike DataOutputStream.writeInt, which is
		// big-endian. For example, 6 is written as 06 00 00 00 and 0x01020304 as 04 03 02 01.
		byte[] arr = new byte[4];
		arr[0] = (byte)(0x000000FF & i);
		arr[1] = (byte)((0x0000FF00 & i) >>> 8);
		arr[2] = (byte)((0x00FF0000 & i) >>> 16);
		arr[3] = (byte)((0xFF000000 & i) >>> 24);
		ds.write(arr);
	}

   /**
    * Merges the application attributes from the distribution XML into the existing object oe. The
    * object is written only if something changed, and then associations and source paths are
    * added. Namespace errors surface once retries run out.
    */
   public static void addApplicationAttributes(DistributionXMLInfo distributionXMLInfo, 
		Hashtable appNameToNDS, Hashtable appNameToNDSFQDN, 
		ObjectEntry oe, String path, Hashtable alttotrueAltMap,
		String altPath) throws NamespaceException, SnapinVetoException, ComponentCreationException,
		IncompatibleComponentException, IOException, JDOMException, SPIException
   {
      StreamValue newRegistryValue = null;
      StreamValue newRegistryAlwaysValue = null;
      int registrySettingsChanged = 0;
      int registryAlwaysChanged = 0;

      TEDUtil.devTrace("Keep the Same Source Paths is " + distributionXMLInfo.getNotModifySourcePath());

      ObjectAttribute [] attributes = distributionXMLInfo.getApplicationAttributes();
      DistributionFlagInfo dfi = distributionXMLInfo.getDistributionMask();

      ObjectEntry workingContextEntry = distributionXMLInfo.getworkingContexOE();

      NDSNamespace namespace =  (NDSNamespace) oe.getNamespace();
   
      // create ApplicationObject for the entry
      ApplicationObject ao = new ApplicationObject(oe);
 
      String attributePath = null;	     

      // These statics are overwritten on every call and are shared by every user of the class,
      // including the retry and wait logic below.
      NDSRetries = distributionXMLInfo.getRetries();
      NDSWait = distributionXMLInfo.getWait();
      registryAttributeRetry = distributionXMLInfo.getRegistryRetry();
      
      NSObject	no = namespace.getDetails(oe);
      
      boolean objectChanged = false; 
      // attrsToDel starts as the result of attributesToRemove(no). Every name the incoming list
      // also carries is taken out, and the names left over are deleted from the object after the
      // loop.
      Vector attrsToDel = attributesToRemove(no);
      int i = 0;
      boolean isFile = false;
      for (i = 0; i < attributes.length; i++)
      {
      	String preFetchAttrName = attributes[i].getName();
      	if (attrsToDel != null && attrsToDel.contains(preFetchAttrName) == true)
	{
	    attrsToDel.remove(preFetchAttrName);
	}
  	ObjectAttribute preFetchAttr = no.getAttribute(preFetchAttrName);
   
      	int appFlags = 0;
      	if(preFetchAttrName.equals("App:Flags")) 
      	{
          Enumeration enumer = attributes[i].getValueComponents();
	  if(enumer != null) {
	    //must be only one compoenet
	    LongValue longval = null;
	    if(enumer.hasMoreElements()) 
                longval = (LongValue)enumer.nextElement();
	    appFlags = (int)longval.getValue();
	  }
	  if( (appFlags & 0x80) == 0x80)
	    isFile = true;
      	}

	if(preFetchAttrName.equals("App:Path")) {
	  boolean replacing = checkForMapDrive(attributes[i]);
	  // When a source path is given, App:Path is already stored and checkForMapDrive returns
	  // false, the stored path becomes path. The incoming path is saved in attributePath for the
	  // source list below.
	  if(isFile == false && path != null && preFetchAttr != null && !replacing)
	  {
	    attributePath = getAttributePath(attributes[i]);
            preFetchAttr.removeAllComponents();
	    preFetchAttr.addComponent(NDSSyntax.SYN_OCTET_STRING.createValueComponent((path).getBytes()));
	  } 
	  else
	    if(preFetchAttr != null) {
	      Enumeration enumer = attributes[i].getValueComponents();
	      if(enumer.hasMoreElements()) 
              {
		 preFetchAttr.removeAllComponents();
		 objectChanged = true;
	      }
	      while( enumer.hasMoreElements())
		preFetchAttr.addComponent((ValueComponent)enumer.nextElement());
	     }
	}

	else if ( dfi.relativeAssociations() && preFetchAttrName.equals("App:Folder Objects")) {
	  if(distributionXMLInfo.hasFolders()) 
	  {
	     Enumeration enumer = attributes[i].getValueComponents();
	     boolean gotFolderObjects = false;
	     if(preFetchAttr != null) 
	     {
		if(enumer.hasMoreElements())
		{
			preFetchAttr.removeAllComponents();
			objectChanged = true;
			
		}
	     }

	     if(enumer != null)
	     {
	    	while(enumer.hasMoreElements())
	     	{
              		ValueList valObj = (ValueList)enumer.nextElement();
              		TypedNameFacade tnf = new TypedNameFacade(valObj);
              		String folderDN = tnf.getObject();
              		
			// Folders with no local entry are dropped. Each resolved folder is rewritten to the
			// local folder's unrooted name, keeping level and interval, and gets a back link to
			// this application.
			ObjectEntry folderOE = distributionXMLInfo.getFolderOE(folderDN);
			if(folderOE != null)
			{
			   String folderObjectMCN = namespace.getUnrootedName(folderOE).trim();
			      
			   addFolderBacklink(folderOE, distributionXMLInfo, namespace.getUnrootedName(oe).trim(), folderDN);
			   
			   ValueList valObjModified = (ValueList)TypedNameFacade.createValueList
                                                    (folderObjectMCN,
                                                    tnf.getLevel(),
                                                    tnf.getInterval());
					
                                attributes[i].replaceComponent(valObj, valObjModified);
				gotFolderObjects = true;
				if(preFetchAttr != null) {
                              	       preFetchAttr.addComponent(valObjModified);
				       objectChanged = true;
				}
                        }
		    }
		    // A new Folder Objects attribute is added only if at least one folder resolved.
		    if(gotFolderObjects == true &&  preFetchAttr == null) {
 		      no.addAttribute(attributes[i]);
		      objectChanged = true;
		  }
               }
	   }
	} 
	else if ( dfi.relativeAssociations() && preFetchAttrName.equals("App:Folder List")) {
	  if(distributionXMLInfo.hasFolders()) {
	     Enumeration enumer = attributes[i].getValueComponents();
	     if(preFetchAttr != null) {
	 	 if(enumer.hasMoreElements()) {
			preFetchAttr.removeAllComponents();
			objectChanged = true;
		  }
	    	  while(enumer.hasMoreElements())
	   	   preFetchAttr.addComponent((ValueComponent)enumer.nextElement());
            }
	    else 
	    {
	      no.addAttribute(attributes[i]);
	      objectChanged = true;
	    }
	  }
	}
      	else if ( preFetchAttrName.equals("zenappPackagePatches") && !distributionXMLInfo.getNotModifySourcePath())
      	{
        	if (preFetchAttr != null)
        	{
	   		preFetchAttr.removeAllComponents();
	   		objectChanged = true;
        	}
		
		MSPAndMSTInfo mspAndMSTInfo = distributionXMLInfo.getMSPAndMSTInfo();
		
		// need to get the respective patches defined for this application
		String applicationName = distributionXMLInfo.getFileName();
		
		if(applicationName != null)
		{
			String mstPaths[] = mspAndMSTInfo.getMSPFiles(applicationName);
			// The stored attribute was already cleared above. With no patch files for this
			// application, the object is written back with an empty patch attribute.
			if((mstPaths != null) && (mstPaths.length > 0))
			{
				// need to remove previous attributes if any
				attributes[i].removeAllComponents();
				Syntax syntax = attributes[i].getAttributeDefinition().getSyntax();
				if(syntax != null)
				{
					for(int j = 0; j < mstPaths.length; j++)
					{
						TEDUtil.info("Saving to Patch attribute, new file is = " + mstPaths[j]);
						String patchPath = mstPaths[j];
						// ResourceContent
						ByteArrayOutputStream buffer = new ByteArrayOutputStream(); 
		                // Patch entry layout: version 1, patch index, path length counting the
		                // trailing NUL, then the path bytes. For "a.msp" at index 0 the length
		                // written is 6. writeBytes keeps only the low byte of each char, so the
		                // byte count equals the char count.
		                DataOutputStream out = new DataOutputStream(buffer);			
						// version is 1
						ApplicationObject.writeIntToDOS(1, out);
		
						// patch index
						ApplicationObject.writeIntToDOS(j, out);
		
						// string length 
						ApplicationObject.writeIntToDOS(patchPath.length() + 1, out);
				
						// adding patch path and null terminate
						out.writeBytes(patchPath + '\0');
		
						HexValue hexValue = new HexValue(syntax, buffer.toByteArray());
						attributes[i].addComponent(hexValue);
	        		
	       				if (preFetchAttr != null)
	        			{
		   					preFetchAttr.addComponent(hexValue);
		   					objectChanged = true;
	        			}
	        		}
					if (preFetchAttr == null)
        			{
	   					no.addAttribute(attributes[i]);
	   					objectChanged = true;
        			}
				}
			}
		}
      	}
      	else if ( preFetchAttrName.equals("zenappPackageProperties") &&
				 !distributionXMLInfo.getNotModifySourcePath() )
      	{
        	if (preFetchAttr != null)
        	{
           		preFetchAttr.removeAllComponents();
	   			objectChanged = true;
        	}
			
			// parse whole thing and remove any components that has TRANSFORMS
			Enumeration enumer = attributes[i].getValueComponents();
			Vector mstErasedListVector = new Vector();

         	// Incoming values whose text contains "TRANSFORMS" past the first character are
         	// dropped. The rest are kept in mstErasedListVector so they can be written back.
         	while (enumer.hasMoreElements())
        	{
				HexValue currentMST = (HexValue) enumer.nextElement();
				if((new String(currentMST.getValue())).indexOf("TRANSFORMS") > 0)
					attributes[i].removeComponent(currentMST);
				else
					mstErasedListVector.addElement(currentMST);
        	}
			
			
			
			MSPAndMSTInfo mspAndMSTInfo = distributionXMLInfo.getMSPAndMSTInfo();
			
			// need to get the respective transforms defined for this application
			String applicationName = distributionXMLInfo.getFileName();
		
			if(applicationName != null)
			{
				String mstPaths[] = mspAndMSTInfo.getMSTFiles(applicationName);
				if(mstPaths != null)
				{
					// Paths are joined with ';' and the last one gets a NUL. For example,
					// ["a.mst","b.mst"] gives "a.mst;b.mst\0", with length 12. An empty array
					// gives an empty string, and an entry of length 0 is still written.
					StringBuffer mstPathbuffer = new StringBuffer();
					
					for(int j = 0; j < mstPaths.length; j++)
					{
						TEDUtil.info("Saving to Patch attribute, new file is = " + mstPaths[j]);
						mstPathbuffer.append(mstPaths[j]); 
						if((j + 1) < mstPaths.length)
							mstPathbuffer.append(";");
						else
							// put null terminater on
							mstPathbuffer.append('\0');
					}
	
					String allPaths = mstPathbuffer.toString();
					
					Syntax syntax = attributes[i].getAttributeDefinition().getSyntax();
					if(syntax != null)
					{
						ByteArrayOutputStream buffer = null; 
		                DataOutputStream out = null;
						
						// TRANSFORMS entry layout: version 1, key length 11 (ten letters plus
						// NUL), the key, then the length and bytes of the joined path string.
						buffer = new ByteArrayOutputStream(); 
			            out = new DataOutputStream(buffer);		

						// version is 1
						ApplicationObject.writeIntToDOS(1, out);
		
						// key
						String key = "TRANSFORMS" + '\0';
		
						// length of key
						ApplicationObject.writeIntToDOS(key.length(), out);
						out.writeBytes(key);
						
						// directories
						ApplicationObject.writeIntToDOS(allPaths.length(), out);
			
						// writing actual directories 
						out.writeBytes(allPaths);

						HexValue hexValue = new HexValue(syntax, buffer.toByteArray());
						attributes[i].addComponent(hexValue);
	        			mstErasedListVector.addElement(hexValue);
					}
				}
			}
			
       		if (preFetchAttr == null)
        	{
	   			no.addAttribute(attributes[i]);
	   			objectChanged = true;
        	}
			else
			{
				// The stored attribute was cleared above, so the kept values and the new
				// TRANSFORMS entry are written back together.
				if (mstErasedListVector != null)
				{
					int size = mstErasedListVector.size();
					if(size > 0)
					{
						ValueComponent[] tempVal = new ValueComponent[size];
	       				mstErasedListVector.copyInto(tempVal);  
	       				preFetchAttr.addComponents(tempVal);
	       				objectChanged = true;
					}
				}
			}
      	}
      	else if (dfi.relativeAssociations() && preFetchAttrName.equals("zenappUseRemoteAltApp")) 
      	{
		Syntax syntax = 
		 		      attributes[i].getAttributeDefinition().getSyntax();
     			    
		StringValue sv = null;
		String xmlFileDir = distributionXMLInfo.getFilePath();
		
		// selecting correct treeOE
		ObjectEntry tempRemoteAltAppDN = null;
		ObjectEntry altTreeOE = distributionXMLInfo.getTreeOE();
			
		Enumeration enum2 = attributes[i].getValueComponents();
		// Each value is mapped through alttotrueAltMap to the real alternate name. The file
		// <name>.xml in the distribution file's directory gives the DN to resolve. If several
		// values are present, only the last one's result ends up in sv.
		while(enum2.hasMoreElements())
		{
		   String altAppName = (String)alttotrueAltMap.get(((StringValue)enum2.nextElement()).getValue());
		   File xmlfile = new File(xmlFileDir, altAppName + ".xml");
		   DistributionXMLInfo dxi = new DistributionXMLInfo(altTreeOE, xmlfile);
				
		   String[] DNS = dxi.getApplicationDN();
				
		   int j = 0;
		   boolean objCreated = false;
		   tempRemoteAltAppDN = workingContextEntry;
		   int k = 1;
		   // Walks the DN components down from the working context one level per pass. k runs one
		   // ahead of j, so j stops at DNS.length - 2.
		   while(k < DNS.length)
		   { 
			// Polls up to NDSRetries times, NDSWait ms apart, before treating the entry as
			// missing.
			for(int l = 0; l < NDSRetries; l++)
			{
			    if(namespace.doesExist(tempRemoteAltAppDN, DNS[j]) != true)
			    {	
				try
				{
				    Thread.sleep(NDSWait);
				}
				catch(InterruptedException ie)
				{
				    Console.OutputStackTrace(ie);
				}
			    }
			    else
			    {
				break;
			    }
			}
			
	 		if(namespace.doesExist(tempRemoteAltAppDN, DNS[j]))
	    		{
				tempRemoteAltAppDN = namespace.getObjectEntry(tempRemoteAltAppDN, DNS[j]);
		    	}
		    	else
		    	{
				NDSObjectAttribute zzObj = null;
				NDSAttributeDefinition oadfs = null;
		        if(j + 2 < DNS.length)
		        {
		        	if(tempRemoteAltAppDN == altTreeOE)
		    		{
		    			tempRemoteAltAppDN = 
		    				 namespace.createObjectEntry(tempRemoteAltAppDN, DNS[j], "Organization");
		    			oadfs = 
		 		      	(NDSAttributeDefinition) namespace.getAttributeDefinition(altTreeOE, "O");
		    		}
		    		else
		    		{
		    			tempRemoteAltAppDN = 
		    				 namespace.createObjectEntry(tempRemoteAltAppDN, DNS[j], "Organizational Unit");
		    			oadfs = 
		 		      	(NDSAttributeDefinition) namespace.getAttributeDefinition(altTreeOE, "OU");
		    		}

		 	    	zzObj = new NDSObjectAttribute(oadfs);
	     		    	zzObj.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(DNS[j]));	
		    		// now must update object to new value
	     		    	// create name array
		    		Vector attr = new Vector(1);
			    	attr.addElement(zzObj);	
		    		
		    		namespace.create(namespace.createNSObject(tempRemoteAltAppDN, attr,0));
		 		}
		 		else if(j + 2 == DNS.length)
		 		{
		 			// At the last level walked, a missing entry is created as App:Application with
		 			// the attributes from the alternate's XML.
		 			ObjectAttribute [] tempAttrs = dxi.getApplicationAttributes();
		 			
		    		Vector attr = new Vector(tempAttrs.length);
		 			
		 			for(int l = 0; l < tempAttrs.length; l++)
		 			{
		 				attr.add(tempAttrs[l]);
		 			}
		 			
		 			tempRemoteAltAppDN = 
		 				namespace.createObjectEntry(tempRemoteAltAppDN, DNS[j], "App:Application");
		    		namespace.create(namespace.createNSObject(tempRemoteAltAppDN, attr,0));
		 		}
		    	}
			objCreated = true;
		    	j++;
      		    	k++;
		   }
		   if(objCreated)
		   {
			// get fully qualified name
			String temp = namespace.getUnrootedName(tempRemoteAltAppDN);
			// now update previous SV
			sv = new StringValue(syntax, temp);
		   }
		}
		
		if (preFetchAttr != null && sv != null)
		{
			preFetchAttr.removeAllComponents();
			preFetchAttr.addComponent(sv);
			objectChanged = true;
		}
		else if(sv != null)
		{
			attributes[i].removeAllComponents();
			attributes[i].addComponent(sv);
                	no.addAttribute(attributes[i]);
			objectChanged = true;
                }
		
		if(sv != null)
		{
			NSObject altNo = namespace.getDetails(tempRemoteAltAppDN);
		
     		// This object's unrooted name is added to the alternate's App:Alt Back Link if it is
     		// not already there. Code -614 on that update is ignored.
     		ObjectAttribute grannyAttributeBack = altNo.getAttribute("App:Alt Back Link");
     		String temp = namespace.getUnrootedName(oe);
     	    StringValue stemp = new StringValue(syntax, temp);

     		if(grannyAttributeBack == null)
     		{
     		    ObjectAttribute baback = new ObjectAttribute(namespace.getAttributeDefinition(tempRemoteAltAppDN, "App:Alt Back Link"));
                 baback.addComponent(stemp);
                 altNo.addAttribute(baback);
                 try
                 {
	         	 	namespace.update(altNo);
                 }
                 catch(UniqueSPIException useex)
                 {
                 	if(useex.getErrorCode() != -614)
                 		throw useex;
                 }
     		}
     		else if(grannyAttributeBack.contains(stemp) != true) 
     		{
	     	    grannyAttributeBack.addComponent(stemp);

				try
				{
			    	namespace.update(altNo);
				}
               	catch(UniqueSPIException useex)
               	{
               		if(useex.getErrorCode() != -614)
               			throw useex;
               	}
     		}
		}
     	}
	else
	{
	     // Attributes the object lacks are always added, whatever their name.
	     if(preFetchAttr == null) {
		      no.addAttribute(attributes[i]);
		      objectChanged = true;
	     }
		 else if(canCopy(preFetchAttr, getCopyOnceAttributes()) == true ) 
		 {
	   	 	Enumeration enumer = attributes[i].getValueComponents();
		 	
	   	 	boolean tempComp = true;
	   	 	if(enumer.hasMoreElements()) 
		    {
	   	 		// With registry retry on, the registry attributes are replaced only when the first
	   	 		// incoming value differs from the first stored one, so an unchanged value is not
	   	 		// rewritten. The new value is kept for the read-back check after the update.
	   	 		if(registryAttributeRetry &&
	   	 			(preFetchAttrName.equals("App:Registry Settings") ||
		     	     preFetchAttrName.equals("App:Registry Settings Always")))
	   	 		{
	   	 			// leave old componets if the same
	   	 			// remove and add new if there is a difference	
	   	 			tempComp = false;
	   	 			
	   	 			Enumeration oldEnum = preFetchAttr.getValueComponents();
	   	 			if(oldEnum.hasMoreElements())
	   	 			{
	   	 				// compare old and new
	   	 				// and decide what to do
	   	 				StreamValue oldStreamVal = (StreamValue) oldEnum.nextElement();
	   	 				TEDUtil.devTrace("*** value of current " + preFetchAttrName + " Attribute = " + oldStreamVal);
	   	 				if(enumer.hasMoreElements())
	   	 				{
	   	 					StreamValue sv2 = (StreamValue) enumer.nextElement();
	   	 					boolean same = sameStreamValue(oldStreamVal, sv2);
	   	 					TEDUtil.devTrace("*** value of " + preFetchAttrName + " changed: " + same);
	   	 					if(!same)
	   	 					{
	   	 						// add to current object
	   	 						preFetchAttr.removeAllComponents();
	 	    	 				objectChanged = true;
	   	 						preFetchAttr.addComponent(sv2);
	   	 						TEDUtil.devTrace("*** adding new " + preFetchAttrName + " Attribute = " + sv2);
	   	 						if(preFetchAttrName.equals("App:Registry Settings"))
	   	 						{
		   	 						registrySettingsChanged = 1;
		   	 						newRegistryValue = sv2;
	   	 						}
	   	 						else
	   	 						{
		   	 						registryAlwaysChanged = 1;
		   	 						newRegistryAlwaysValue = sv2;
	   	 						}
	   	 					}
	   	 				}
	   	 				else
	   	 				{
   	 					    preFetchAttr.removeAllComponents();
 	    	 				objectChanged = true;
	   	 				}
	   	 			}
	   	 		}
	   	 		
		     	if(tempComp)
		     	{
  				    preFetchAttr.removeAllComponents();
 	    	 		objectChanged = true;
 	     		}
 	      }
	      // When the incoming attribute has no values, the stored values are left as they are,
	      // since they are only cleared when new ones arrive.
	      if(tempComp)
	      {
  		     while(enumer.hasMoreElements()) 
                	 preFetchAttr.addComponent((ValueComponent)enumer.nextElement());
 			}
	  }
	}
      }
      if(attrsToDel != null)
      {
	  int size = attrsToDel.size();
	  for(i = 0; i < size; i++)
	  {
	      String str = (String)attrsToDel.elementAt(i);
	      ObjectAttribute oa = no.getAttribute(str);
	      if(oa != null)
	      {
		  // Before Folder Objects is deleted, clearOutAppFromFolderObj is called with the old
		  // attribute.
		  if(str.equals("App:Folder Objects"))
		      clearOutAppFromFolderObj(namespace, distributionXMLInfo.getTreeOE(), oe, oa);
		  no.deleteAttribute(str);
		  TEDUtil.devTrace("deleting attribute: " + str);
		  objectChanged = true;
	      }
	  }
      }
      if(objectChanged == true) 
      {
	  int j = 0;
	  // Retry loop for the write. Any SPIException other than a UniqueSPIException with code -614
	  // is retried after NDSWait ms, at most NDSRetries times, and then rethrown. Code -614 leaves
	  // the loop as if the update had succeeded.
	  while(true)
	  {
	      try
	      {
		  if(registryAttributeRetry &&
		     (registrySettingsChanged != 0 ||
		      registryAlwaysChanged != 0)
		     )
		  {
		      ObjectAttribute regObj =
			  no.getAttribute("App:Registry Settings");
		      ObjectAttribute regObjAlways =
			  no.getAttribute("App:Registry Settings Always");
		      if(regObj != null) 
		      {
			  Enumeration enum2 = regObj.getValueComponents();
			  if(enum2.hasMoreElements())
			  {
			      ValueComponent v = (ValueComponent) enum2.nextElement();
			      TEDUtil.devTrace("*** value of registry settings value component just before calling update " + v.toString());
			  }    
		      }
		      if(regObjAlways != null) 
		      {
			  Enumeration enum2 = regObjAlways.getValueComponents();
			  if(enum2.hasMoreElements())
			  {
			      ValueComponent v = (ValueComponent) enum2.nextElement();
			      TEDUtil.devTrace("*** value of registry settings Always value component just before calling update " + v.toString());
			  }    
		      }
		  }
		  namespace.update(no);	
		  if(registryAttributeRetry)
		  {
		      try
		      {
			  // With registry retry on, every update is followed by a fixed 60 second pause before
			  // the registry values are read back.
			  Thread.sleep(60000);
		      }
		      catch(InterruptedException ie)
		      {
			  Console.OutputStackTrace(ie);
		      }			
		  }
		  // Read-back check: the stored first registry value must equal the one written. If no
		  // read matches, ComponentCreationException is thrown.
		  if(registryAttributeRetry &&
		     (registrySettingsChanged != 0 ||
		      registryAlwaysChanged != 0))
		  {
		      // re-create no object
		      NSObject tempno = namespace.getDetails(oe);
		      if(registrySettingsChanged != 0)
		      {
			  boolean match = false;
			  for(int k = 0; k < NDSRetries; k++)
			  {
			      try
			      {
				  if(k != 0)
				  {
					  Thread.sleep(NDSWait);
					  tempno = namespace.getDetails(oe);
				  }
				  ObjectAttribute oa = tempno.getAttribute("App:Registry Settings");
				  if(oa != null)
				  {
				      Enumeration enum2 = oa.getValueComponents();
				      if(enum2.hasMoreElements())
				      {
					  StreamValue sv = (StreamValue)enum2.nextElement();
					  if(sameStreamValue(sv,newRegistryValue) == true)
					  {
					      match = true;
					      TEDUtil.info("*** Registry settings attribute completed succesfully");
					      break;
					  }
				      }
				  }
			      }
			      catch(InterruptedException ie)
			      {
				  Console.OutputStackTrace(ie);
			      }			
			  }
			  if(match == false)
			      throw new ComponentCreationException("corrupt APP:RegistrySettings attribute");
		      }
		      if(registryAlwaysChanged != 0)
		      {
			  boolean match = false;
			  for(int k = 0; k < NDSRetries; k++)
			  {
			      try
			      {
				  if(k != 0)
				  {
					  Thread.sleep(NDSWait);
					  tempno = namespace.getDetails(oe);
				  }
				  ObjectAttribute oa = tempno.getAttribute("App:Registry Settings Always");
				  if(oa != null)
				  {
				      Enumeration enum2 = oa.getValueComponents();
				      if(enum2.hasMoreElements())
				      {
					  StreamValue sv = (StreamValue)enum2.nextElement();
					  if(sameStreamValue(sv,newRegistryAlwaysValue) == true)
					  {
					      match = true;
					      TEDUtil.info("*** Registry settings Always attribute completed succesfully");
					      break;
					  }
				      }
				  }
			      }
			      catch(InterruptedException ie)
			      {
				  Console.OutputStackTrace(ie);
			      }			
			  }
			  if(match == false)
			      throw new ComponentCreationException("corrupt APP:RegistrySettingsAlways attribute");
		      }
		  }
	      }
	      catch(SPIException spie)
	      {
		  boolean outofhere = true;
		  if(spie instanceof UniqueSPIException)
		  {
		      UniqueSPIException use = (UniqueSPIException) spie;
		      if(use.getErrorCode() != -614)
			  outofhere = true;
		      else
			  outofhere = false;
		  }
		  if(outofhere)
		  {
		      System.out.println("Trying to create application Object, retry number- objectChanged " + j + " " + NDSRetries);
		      // now try to resolv condition
		      if(j < NDSRetries) 
		      {
			  // lets wait for NDSWait amount
			  try 
			  {
			      Thread.sleep(NDSWait);
			  }
			  catch(InterruptedException ie)
			  {
			      Console.OutputStackTrace(ie);
			  }
			  j++;
			  continue;
		      }
		      else 
		      {
			  throw spie;
		      }
		  }
	      }
	      break;
	  }
	  j = 0;
      }
            
      // Associations are added after the object update, from each map that is non-null and
      // non-empty.
      if(dfi.relativeAssociations() && appNameToNDS != null)
	  if(appNameToNDS.size() > 0) {
	      ao.addAssociations(appNameToNDS); 
	  }

      if(dfi.relativeAssociations() && appNameToNDSFQDN != null)
	  if(appNameToNDSFQDN.size() > 0) {
	      ao.addAssociations(appNameToNDSFQDN); 
	  }

      // Load balancing takes precedence over fault tolerance, and entries in either list end with
      // NUL. path goes to the source list in every case unless getNotModifySourcePath is true.
      // altPath goes there only when one of the two lists is used.
      if(path != null) 
      {
         if(dfi.loadBalance())
         {
             ao.addPathToLoadBalancingList(path + "\0");
	         if(altPath != null) {
	    	   	ao.addPathToLoadBalancingList(altPath + "\0");
				if( distributionXMLInfo.getNotModifySourcePath() == false)
	          		ao.addPathToSourceList(altPath, attributePath);
	         }
         }
         else if(dfi.faultTolerance())
         {
             ao.addPathToFaultToleranceList(path + "\0");
	     if(altPath != null) {
	    	ao.addPathToFaultToleranceList(altPath + "\0");
			if( distributionXMLInfo.getNotModifySourcePath() == false)
	          	ao.addPathToSourceList(altPath, attributePath);
	     }
         }
		if( distributionXMLInfo.getNotModifySourcePath() == false)		
      	    ao.addPathToSourceList(path, attributePath);
     
      }
   }

	/**
	 * Two nulls are equal and a single null differs. Any exception while reading counts as a
	 * difference. Each call allocates two 1 MiB buffers.
	 */
	private static boolean sameStreamValue(StreamValue streamValue1, StreamValue streamValue2) 
	{
		if (   ((streamValue1 == null) && (streamValue2 != null))
			|| ((streamValue1 != null) && (streamValue2 == null)) )	
		{
			return false;
		}
		
		if ((streamValue1 == null) && (streamValue2 == null))
		{
			return true;
		}
		
		try 
		{
			InputStream instream1 = streamValue1.getValue();
			InputStream instream2 = streamValue2.getValue();
			byte[] b1 = new byte [1024*1024];
			byte[] b2 = new byte [1024*1024];
			int c1 = instream1.read(b1);
			int c2 = instream2.read(b2);
			while(c1 != -1 || c2 != -1) 
			{
				if ((c1 == -1 && c2 != -1) || (c1 != -1 && c2 == -1) || c1 != c2) 
				{
					return false;
				}
					
				for (int i = 0; i < b1.length; i++) 
				{
					if (b1[i] != b2[i]) 
					{
						return false;
					}
				}	
				
				c1 = instream1.read(b1);
				c2 = instream2.read(b2);
			}
		}
		catch (Exception e) 
		{
			return false;
		}
			
		return true;
	}

	private static boolean checkForMapDrive(ObjectAttribute attr)
	{
		boolean isMappedDrive = false;
		String sourcePath = getAttributePath(attr);
		// A null path is reported as not a mapped drive.
		if(sourcePath != null)
		{			
			int type = FileInfo.getFileType(sourcePath);
			// File types 1 and 4 are mapped drive types
			if(type == 1 ||
				type == 4)
				isMappedDrive = true;
		}
		return isMappedDrive;
	}

	private static String getAttributePath(ObjectAttribute attr)
	{
		String path = null;
		HexValue val = null;

		Enumeration valEnum = attr.getValueComponents();
		if(valEnum != null)
		{
			if(valEnum.hasMoreElements())
				val = (HexValue)valEnum.nextElement();

			// Takes the first value as HexValue bytes and decodes them with the platform default
			// charset. It returns null only when there is no value enumeration.
			path = new String((byte[])val.getValue());
		}
		return path;
	}
	
	private static boolean canCopy(ObjectAttribute attr, String[] noCopy)
	{
		AttributeDefinition attrDef = attr.getAttributeDefinition();		

		// Always ignore read only attributes
		if(attrDef.isReadOnly())	return false;
		if(attrDef.isHidden())		return false;
		if(attrDef.isAberrant())	return false;

		String name = attr.getName();		
				
		// Names must match exactly, including case.
		for(int i = 0; i < noCopy.length; ++i)
		{			
			if(name.equals(noCopy[i]))
				return false;
		}		

		return true;
	}

	private static String[] getCopyOnceAttributes()
	{
		return new String[] {"Object Class", "App:Contacts"};
	}
	
	private static void addFolderBacklink(ObjectEntry entry, DistributionXMLInfo distXMLInfo, String destObjName,String folderDN) throws NamespaceException, IncompatibleComponentException, SnapinVetoException, SPIException
	{
		// Reading the object is tried up to NDSRetries + 1 times, sleeping NDSWait ms between
		// tries. With 6 and 3000 that is up to 18 s before the SPIException is rethrown.
		int retry = 0;
		AdminNamespace ns = (NDSNamespace) entry.getNamespace();
		NSObject obj = null;
		while (true)
		{
			try 
			{
				obj = ns.getDetails(entry);

			}
			catch (SPIException e)
			{

				System.out.println("Trying to create application folder Object, retry number -addFolderBacklink "+  retry + " " +NDSRetries );
				if(retry <  NDSRetries )
				{
					//Wait for NDS to sync the objects
					try 
					{
						Thread.sleep(NDSWait);
					}
					catch (InterruptedException ee)
					{
						Console.OutputStackTrace(ee);
					}
					retry = retry +1;
					continue;
				}
				else
				{
					throw e;	
				}
			}
			
			ObjectAttribute[] attrs = distXMLInfo.getFolderBacklink(folderDN);

			if(attrs != null)
			{
				
				for(int i = 0; i < attrs.length; ++i)
				{
					ObjectAttribute attr = attrs[i];
					Enumeration valEnum = attr.getValueComponents();
					ValueList val = null;
					// New values go into the object's existing back link attribute. A new
					// attribute is created and added only when the object has none yet.
					ObjectAttribute bkLnk = obj.getAttribute("App:Folder Back Link");
					boolean attrExisting = false;	
					
					if (bkLnk == null)	
					{
						bkLnk = new ObjectAttribute(attr.getAttributeDefinition());
						attrExisting = false;	
					}
					else
					{
						attrExisting = true;	
					}
					
					while(valEnum.hasMoreElements())
					{
						val = (ValueList)valEnum.nextElement();

						TypedNameFacade temp = new TypedNameFacade(val);

						// Each source value is rebuilt to name destObjName while keeping its level
						// and interval.
						ValueList newVal = TypedNameFacade.createValueList(
							destObjName, temp.getLevel(), temp.getInterval());

						if(bkLnk != null)
							bkLnk.addComponent(newVal);
					}
					if(attrExisting == false)
					{
						obj.addAttribute(bkLnk);
					}
				}  //for i

				// The update uses its own retry count, with the same limit and wait as the read
				// above.
				int update_retry = 0;
				while (true)
				{
					try 
					{
						ns.update(obj);
						break;
					}
					catch (SPIException e2)
					{
						// Error -614 means the back link entry already exists, so there is nothing to update.
						if (e2 instanceof UniqueSPIException)
						{
							if ((((UniqueSPIException)e2).getErrorCode() == -614))
							{
								break;
							}
						}

						System.out.println("Trying to create application folder Object- addFolderBacklink, retry number " + update_retry + " " + NDSRetries );
						if (update_retry < NDSRetries)
						{
							try 
							{
								// Wait for NDS to sync the objects
								Thread.sleep(NDSWait);
							}
							catch (InterruptedException e1)
							{
								Console.OutputStackTrace(e1);
							}
							update_retry = update_retry +1;
						}	
						else
						{
							throw e2; 
						}
					}
				}   //while update

				// Every path that gets here leaves the outer loop. It repeats only through the
				// continue on a failed read.
				break;
			} // if (attrs != null)
			else
				break;
			
		}
		
	}

    /**
     * isSourcePathMappedDrive.
     * Checks that the source path of the application object is on a mapped drive.
     * @param ObjectEntry entry
     * @return true if the source path is a mapped drive. Otherwise throws InvalidMappedDriveException
     */

    public static boolean isSourcePathMappedDrive(ObjectEntry entry)
                                                    throws InvalidMappedDriveException,
                                                           SPIException,
                                                           NamespaceException,
                                                           IOException
    {
    	AdminNamespace ns = (AdminNamespace)entry.getNamespace();

    	// MSI objects are checked through their package, transform and patch paths. All other
    	// objects are checked through their SOURCE_PATH macro or their copy-file lists.
    	if (getApplicationObjectType(entry) != MSI_APP_TYPE)
    	{
        	return isSourcePathMappedDriveForNormalApplicationObject(entry, ns);
    	}
    	else
    	{
    		return isSourcePathMappedDriveForMSIApplicationObject(entry, ns);
    	}
    }

	/**
	 * isMappedDriveSimpleCheck.
	 * A path is taken as a mapped drive when it starts with a drive letter followed by a colon.
	 *
	 * @param path, the path to be checked
	 *
	 * @return true if the path starts with a drive letter otherwise false.
	 */
	
	public static boolean isMappedDriveSimpleCheck(String path) 
	{

		  if (getMappedDriveSimpleCheck(path) != null)
		      return true;
		  else
		      return false;
	}

    public static String getMappedDriveSimpleCheck(String path) 
    {
        if (path == null) 
        {
            return null;
        }

        if (path.length() < 2) 
        {
            return null;
        }

        // Example: "F:\apps" gives "F:", while "\\srv\vol" and "ab:" give null. Only the colon
        // position is checked, so "1:x" gives "1:".
        if (path.indexOf(":") == 1) 
        {

            return path.substring(0,2);
        }        
        
        return null;
    }	

    /**
     * isSourcePathMappedDriveForNormalApplicationObject.
     * Used by isSourcePathMappedDrive for non-MSI type application.
     *
     * @param entry
     * @param ns
     * @return true if Source Path is mapped drive
     * @throws InvalidMappedDriveException
     * @throws NamespaceException
     * @throws SPIException
     * @throws IOException
     */

    public static boolean isSourcePathMappedDriveForNormalApplicationObject(ObjectEntry entry,
                                                                               AdminNamespace ns)
                                                                               throws InvalidMappedDriveException,
                                                                                      NamespaceException,
                                                                                      SPIException,
                                                                                      IOException
    {
    	// A SOURCE_PATH macro takes precedence. When one is present, the copy-file lists are not
    	// consulted at all.
    	String sourcePath = getAppMacrosAttribute(entry, ns);
    	if (sourcePath != null)
    	{
            System.out.println("Source path = " + sourcePath);
        	
            if (!isMappedDriveSimpleCheck(sourcePath))
            {
        		throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePath, 0);
            }
            return true;
    	}


    	Vector sourceFileAndCopyFileAlwaysVector = getCopyFilesAndCopyFilesAlwaysForAOTApplication(entry);
    	if (sourceFileAndCopyFileAlwaysVector != null && sourceFileAndCopyFileAlwaysVector.size() > 0)
    	{
            String sourcePathFromCopyFileList = findCommonSourcePath(sourceFileAndCopyFileAlwaysVector);
            System.out.println("Source path = " + sourcePathFromCopyFileList);
        	
    		if (!isMappedDriveSimpleCheck(sourcePathFromCopyFileList))
        	{
    			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePathFromCopyFileList, 0);
        	}
    		return true;
    	}
        // With neither a macro nor any copy files, there is nothing to check, so the object is
        // accepted.
        return true;
    }

    /**
     * isSourcePathMappedDriveForMSIApplicationObject.
     *
     * Used by isSourcePathMappedDrive for MSI type application.
     *
     * @param entry
     * @param ns
     * @return true if Source Path is mapped Drive
     * @throws InvalidMappedDriveException
     * @throws SPIException
     */
    
    private static boolean isSourcePathMappedDriveForMSIApplicationObject(ObjectEntry entry,
                                                                           AdminNamespace ns)
                                                                        throws InvalidMappedDriveException,
                                                                               SPIException
    {
    	// A null list means no package path was readable, which is reported as error code 1 at the
    	// end.
    	Vector sourcePathList = getSourcePathForMSIAppForMDCK(entry);
    	if (sourcePathList != null)
    	{
            int size = sourcePathList.size();
            String sourcePath= null;
            
            for (int i=0; i<size; i++)
            {
                sourcePath = (String)sourcePathList.elementAt(i);
                System.out.println("Source path = " + sourcePath);
                
                if (!isMappedDriveSimpleCheck(sourcePath))
                {
        			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePath, 0);
                }
            }

            // Transform and patch files are read from the object details only after every package
            // path has passed.
            NSObject obj = ns.getDetails(entry);
            Vector transformFileList = getMSITransformFilesForUIChecking(obj);
            String transformFile = null;

            if (transformFileList != null)
            {
                size = transformFileList.size();
    
                for (int i=0; i<size; i++)
                {
                	transformFile = (String)transformFileList.elementAt(i);
                    System.out.println("Transform file = " + transformFile);
                	
                    // A transform or patch file passes either with a drive prefix or as a bare
                    // name with no slash or backslash.
                    if ((!isMappedDriveSimpleCheck(transformFile)) && (!isShortFileName(transformFile))){
            			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), transformFile, 2);

                    }
                }
            }

            Vector patchFileList = getMSIPatchFilesForUIChecking(obj);
            String patchFile = null;
                
            if (patchFileList != null) 
            {
                size = patchFileList.size();
                
                for (int i=0; i<size; i++)
                {
                	patchFile = (String)patchFileList.elementAt(i);
                    System.out.println("Patch file = " + patchFile);
                	
                    if ((!isMappedDriveSimpleCheck(patchFile)) && (!isShortFileName(patchFile))){
                    	throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), patchFile, 3);
                    }
                }
            }
            return true;
    	}
    	else
    	{
    		// The last constructor argument tells the cases apart here: 0 is a bad source path, 1
    		// is no package paths, 2 is a bad transform file and 3 is a bad patch file.
    		throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), null, 1);
    	}
    }
    
    private static boolean isShortFileName(String fileName)
    {
    	// Null counts as not a short name. An empty string has no separators, so it counts as one.
    	if (fileName == null)	{
    		return false;
    	}
    	
    	if (fileName.indexOf("/") != -1)
    	{
    		return false;
    	}
    	
    	if (fileName.indexOf("\\") != -1)
    	{
    		return false;
    	}
    	
    	return true;
    }

	private static Vector getSourcePathForMSIAppForMDCK(ObjectEntry entry)
	{
		String attr = "zenappPackagePaths";
		Vector result = null;
		String rv = null;

		try
		{
			String[] rvs = NamespaceUtils.getStringValues(entry, attr);

			if(rvs != null)
			{
				for(int i = 0, len = rvs.length; i < len; ++i)
				{
					rv = rvs[i];
					int index = rv.lastIndexOf('\0');
				    if (result == null)
				    {
				    	result = new Vector();
				    }
					
				    // The path starts at offset 12 and ends at the last NUL character
				    result.add(rv.substring(12, index));
				}
				// An empty value array leaves result null, and the MSI check treats that as a
				// missing path (code 1).
				return result;
			}
		}
		catch(Exception ignore)
		{}

		return result;
	}
    
    private static String getAppMacrosAttribute(ObjectEntry entry, AdminNamespace ns) throws NamespaceException, SPIException, IOException
    {
        String attrName = "App:Macros";
        String sourcePath = null;

        ns.getAttributeDefinition(entry, attrName);
        DataStreamEntry ds_entry = new DataStreamEntry();
        NSObject obj = ns.getDetails(entry);

        ObjectAttribute attr = obj.getAttribute(attrName);

        if (attr != null)
        {
            Enumeration vals = attr.getValueComponents();

            if (vals.hasMoreElements())
            {
                StreamValue strVal = (StreamValue)vals.nextElement();
                InputStream is = strVal.getValue();
                DataInputStream din = new DataInputStream(is);

            	try 
                {
                    DataStreamEntry.VerifyStream(din);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    DataStreamEntry.StampStream(new DataOutputStream(out));

                    // The loop only ends on EOFException. Other IO errors propagate after the
                    // finally block closes the stream.
                    while (true) 
                    {
                        ds_entry.Read(din);

                        switch (ds_entry.GetType()) 
                        {
                            case 10:
                                            // Macro entry
                                            MacroDataStreamEntry macro_entry = new MacroDataStreamEntry(ds_entry);
                            macro_entry.Read(din);

                                            // The name is matched ignoring case. If several
                                            // SOURCE_PATH macros exist, the last one read wins.
                                            if (macro_entry.m_Name.equalsIgnoreCase(SOURCE_PATH))
                                            {
                                                sourcePath = macro_entry.m_Value;
                                            }
                            break;
                            default:
                                            ds_entry.Skip(din);
                        }
                    }
                } 
                catch (EOFException e)
                {
                    // The end of the stream ends the loop.
                }
                finally 
          {
            try             
            {
              din.close();
            } 
            catch(Exception e) 
            {
            	// Do nothing!!
            }
                }
            }
        }
        
		return sourcePath;
    }
    
    /**
     * Gets the application source path. 
     *  
     * @param entry
     * @return The source path of the application object, or null if none is found
     * @throws ApplicationFileException
     * @throws SPIException
     * @throws NamespaceException
     * @throws IOException
     * @throws UndefinedValueException
     */
    public static String getSourcePathForApplicationObject(ObjectEntry entry) throws ApplicationFileException, 
    																				 SPIException, 
													                                 NamespaceException, 
													                                 IOException, 
													                                 UndefinedValueException
    {
        String sourcePathStr = null;
        
        // Any type other than MSI_APP_TYPE, including the default used when the attribute can't be
        // read, goes through the normal application path.
        if (getApplicationObjectType(entry) != MSI_APP_TYPE)
        {
        	sourcePathStr = getSourcePathForNormalApplicationObject(entry);
        }
        else 
        {
        	sourcePathStr = getSourcePathForMSIApplicationObject(entry);
        }
        
        // Conversion is skipped when no path was found, so null is returned unchanged.
        if (sourcePathStr != null)
        {
        	sourcePathStr = convertSourcePathToNWFileConvention(sourcePathStr);
        }
        
        return sourcePathStr;
    }
    
	/**
	 * Gets the source path for MSI application from the first package path. 	 
	 * 
	 * @param entry
	 * @return Source path for MSI application
	 * @throws ApplicationFileException
	 * @throws SPIException
	 * @throws NamespaceException
	 */
	private static String getSourcePathForMSIApplicationObject(ObjectEntry entry) throws ApplicationFileException, SPIException, NamespaceException
	{
        String pathName = "zenappPackagePaths";
        String[] sourcePathList = null;
        String sourcePath = null;
        sourcePathList = NamespaceUtils.getStringValues(entry, pathName);
        
        if (sourcePathList != null) 
        {
            for (String pathDetails : sourcePathList) 
            {
            	// Only the first package path is ever used: both branches below return, so later
            	// values are never examined. Each value is cut the same way as in
            	// getSourcePathForMSIAppForMDCK, from offset 12 up to its last NUL.
            	sourcePath = pathDetails.substring(12, pathDetails.lastIndexOf('\0'));
            	TEDUtil.devTrace("Source Path List: " +sourcePath);

            	// then check if the source path exists or not; 
            	// if not exists, try to resolve it.
            	if (!FileList.uncPathExists(TEDNalSequentialGatherAgent.SERVERNAME, sourcePath) && !FileList.uncPathExistsOnLocal(sourcePath)) 
            	{
                	try
    				{
						
                		TEDUtil.info("Try to resolve Source Path: " +sourcePath);
						
                		String resolvedPath = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), sourcePath, TEDNalSequentialGatherAgent.SERVERNAME);

						//if the source path can be resolved,
                		//use the current sourcePath as source path for application
                		TEDUtil.info("Resolved Source Path: " +resolvedPath);
                		TEDUtil.devTrace("Use this source path for MSI application : " +sourcePath);
						return sourcePath;
    				}
    				catch (Exception e)
    				{
    					// Any failure while resolving becomes a plain ApplicationFileException,
    					// and the cause is not kept.
    					throw new ApplicationFileException();
    				}         		
            	}
            	else
            	{
            		TEDUtil.devTrace("Use this source path for MSI application : " +sourcePath);
            		return sourcePath;
            	}
            }            	
        }
		return null;
	}

	public static boolean isInstallOnlyApplicationObject(ObjectEntry entry) throws
		SPIException, NamespaceException, UndefinedValueException
	{		
		String attr = "App:Flags";
		int flag = 0x00;
		try {
			// A missing App:Flags value counts as 0, so the object is not install only. Other read
			// errors propagate.
			flag = NamespaceUtils.getIntegerValue(entry, attr);
		}
		catch (UndefinedValueException ignore) {
			flag = 0x00;
		}
		
		if ((flag & 0x80) == 0x80)
		{
			// This is install only application
			return true;
		}

		return false;
	}
	
	public static String getApplicationFilePath(ObjectEntry entry) throws
		SPIException, NamespaceException
	{		
		String attr = "App:Path";
		String path = null;

		path = NamespaceUtils.getStringValue(entry, attr);

		return path;
	}	

	private static int getApplicationObjectType(ObjectEntry entry) throws
		SPIException, NamespaceException
	{		
		String attr = "zenappDistributionType";
		int type = DEFAULT_APP_TYPE;
		try {
			// Read errors are logged and swallowed, so the declared exceptions are never thrown
			// from here. An object whose type can't be read is treated as DEFAULT_APP_TYPE.
			type = NamespaceUtils.getIntegerValue(entry, attr);
		}
		catch (SPIException e){
			Console.OutputStackTrace(e);
		}
		catch (NamespaceException e) {
			Console.OutputStackTrace(e);
		}
		catch (UndefinedValueException ignore) {
			type = DEFAULT_APP_TYPE;
		}
		
		return type;
	}	
    

	private static String getSourcePathForNormalApplicationObject(ObjectEntry tree_objectEntry)
				throws ApplicationFileException, NamespaceException, SPIException, IOException, UndefinedValueException
	{
		AdminNamespace ns  = (AdminNamespace)tree_objectEntry.getNamespace();
		Enumeration e      = null;
		String source_path = null;
		DataStreamEntry de = null;
		ByteArrayOutputStream outPut = null;
		MacroDataStreamEntry macroEntry;
		Vector pathList = null;

		// Try getting the source path from the macro section
		String csHomeAttrName = "App:Macros";
		ns.getAttributeDefinition(tree_objectEntry, csHomeAttrName);			   

		// Reader for the entries of the attribute stream.
		de = new DataStreamEntry();
		DataInputStream in = null;
		ObjectAttribute homeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(csHomeAttrName);
		if (homeAttr != null)
		{
			e = homeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				try 
				{
					// Only the first value of the attribute is read.
					InputStream is = ((StreamValue)e.nextElement()).getValue();
					in = new DataInputStream(is);
					DataStreamEntry.VerifyStream(in);
					outPut = new java.io.ByteArrayOutputStream();
					DataStreamEntry.StampStream(new DataOutputStream(outPut));
		        
					while (true)
					{                   
						// Seperate Out Individual Entries and handle appropriately...
						de.Read(in);
						// Every entry header must be followed by reading or skipping its body, or
						// the next Read starts mid-entry.
						switch (de.GetType())
						{
							case 10:
								macroEntry = new MacroDataStreamEntry(de);
								macroEntry.Read(in);
								// The name match ignores case. If several SOURCE_PATH macros are
								// present, the last one read wins.
								if(macroEntry.m_Name.equalsIgnoreCase(SOURCE_PATH))
								{
									// found macro
									//
									source_path = macroEntry.m_Value;
								}
								break;

							default:
								// Default algorithm is to skip over the entry...
								de.Skip(in);
								break;
						}
				   	}
				}
				catch (EOFException ioe1) 
				{
					// The end of the stream ends the reading
					// Other errors are passed to the caller
				}
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { in.close(); } catch (Exception e2) {}
				}
			}					
		}

		// The copy file lists are used when there is no macro attribute, it has no value, or no
		// SOURCE_PATH macro was found.
		if ( (e == null) || (source_path == null) )
		{
			// Try getting the source path from the copy file
			// and copy always file section
			pathList = getCopyFilesAndCopyFilesAlwaysForAOTApplication(tree_objectEntry);
			if (pathList != null && pathList.size() > 0)
			{
	    		source_path = findCommonSourcePath(pathList);
			}
		}
		return source_path;
	}


	/**
	 * The list must hold at least one element, because element 0 is read unchecked; the caller
	 * checks the size first.
	 */
	private static String findCommonSourcePath(Vector pathList)
	{
		String commonPath = null;
		int len;

		len = pathList.size();
		commonPath = (String)pathList.elementAt(0);

		for(int i = 1; i < len; i++)
		{
			commonPath = getCommonPrefix(commonPath, (String)pathList.elementAt(i));
			if ( commonPath == null )
				break;
		}

		// The character prefix can stop inside a name, so it is cut back to the last file separator.
		// For "\\srv\vol\apple\x" and "\\srv\vol\app2\y" the prefix is "\\srv\vol\app", which
		// becomes "\\srv\vol".
		if ( commonPath != null )
		{
			int index = commonPath.lastIndexOf(File.separator);
			if ( index != -1 )
				commonPath	= commonPath.substring(0, index);	// get the directory
			else
				commonPath	= null;
		}

		return commonPath;
	}

	/**
	 * Returns null if either path is null or the first characters differ, and never an empty
	 * string.
	 */
	private static String getCommonPrefix(String path1, String path2)
	{
		int i;
		int len1;
		int len2;
		int minLen;

		String commonPath = null;

		if ( ((path1 == null )|| (path2 == null)))
			return commonPath;

		len1 = path1.length();
		len2 = path2.length();

		minLen	= (len1 < len2 ? len1 : len2);

		for (i = 0; i < minLen; i++)
		{
			if ( path1.charAt(i) != path2.charAt(i) )
				break;
		}

		if ( i != 0)
			return path1.substring(0, i);
		else
			return null;
	}

 /**
  * Entries from "App:Copy Files Always" come before those from "App:Copy Files". Only type 1
  * entries with a source file are collected. The list is empty, never null, when neither attribute
  * has entries.
  */
 public static Vector getCopyFilesAndCopyFilesAlwaysForAOTApplication ( ObjectEntry tree_objectEntry) throws SPIException, IOException
	{
		AdminNamespace  ns  = (AdminNamespace)tree_objectEntry.getNamespace();
		Vector pathList = new Vector();
		ByteArrayOutputStream outPut = null;

		// Try getting the source path from the copy files always section
		//
		String macroCSHomeAttrName = "App:Copy Files Always";
		String source_path = null;
		DataStreamEntry de = null;

		// Reader for the entries of the attribute stream.
		//
		de = new DataStreamEntry();
		DataInputStream in = null;

		ObjectAttribute macroHomeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(macroCSHomeAttrName);
		if (macroHomeAttr != null)
		{
			Enumeration e = macroHomeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				InputStream is = ((StreamValue)e.nextElement()).getValue();
				in = new DataInputStream(is);

				DataStreamEntry.VerifyStream(in);
				outPut = new java.io.ByteArrayOutputStream();
				DataStreamEntry.StampStream(new DataOutputStream(outPut));
        
				try 
				{
					while (true)
					{
    
						// Separate Out Individual Entries and handle appropriately...
						de.Read(in);
						switch (de.GetType())
						{
							case 1:

								// Read the file entry and collect its source path
								FileDataStreamEntry fileEntry = new FileDataStreamEntry(de);
								fileEntry.Read(in);

								byte[] bindata = fileEntry.m_SourceFile;
								source_path     = null;
								if ( bindata != null )
								{
									// Decodes with the platform default charset.
									source_path = new String(bindata);

									// Add the source path to the Vector list
									pathList.addElement(source_path);
								}
								break;

							default:
			                     // Default algorithm is to skip over the entry...
								 de.Skip(in);
								break;
						}
				   	}
				}
				catch (EOFException eof) 
				{
						// The end of the stream ends the reading
						// Other errors are passed to the caller
				}
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { in.close(); } catch (Exception e2) {}
				}
			}
		}

		// Now get the file names from the copy file section
		//
		// Try getting the source path from the copy file
		//
		String copyCSHomeAttrName = "App:Copy Files";
		DataStreamEntry copy_de = null;

		// Reader for the entries of the attribute stream.
		//
		copy_de = new DataStreamEntry();
		DataInputStream cinput = null;

		ObjectAttribute copyHomeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(copyCSHomeAttrName);
		if (copyHomeAttr != null)
		{
			Enumeration e = copyHomeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				cinput = null;
				try
				{
					InputStream is = ((StreamValue)e.nextElement()).getValue();
					cinput = new DataInputStream(is);

					DataStreamEntry.VerifyStream(cinput);
					outPut = new java.io.ByteArrayOutputStream();
					DataStreamEntry.StampStream(new DataOutputStream(outPut));
        
					while (true)
					{
						// Separate Out Individual Entries and handle appropriately...
						copy_de.Read(cinput);
						switch (copy_de.GetType())
						{
							case 1:

								// Read the file entry and collect its source path
								FileDataStreamEntry fileEntry = new FileDataStreamEntry(copy_de);
								fileEntry.Read(cinput);

								byte[] bindata = fileEntry.m_SourceFile;
								source_path = null;
								if ( bindata != null )
								{
									source_path = new String(bindata);

									// Add the source path to the Vector list
									pathList.addElement(source_path);
								}
								break;

							default:
								// Default algorithm is to skip over the entry...
								copy_de.Skip(cinput);
								break;
						}
					}
				}
				
				catch (EOFException eof) 
				{
						// The end of the stream ends the reading
						// Other errors are passed to the caller
				}	
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { cinput.close(); } catch (Exception e2) {}
				}
			}
		}

		return pathList;
	}


	/**
	 * Strips one leading "\\" pair and swaps the remaining backslashes for the local separator, so
	 * "\\srv\vol\app" gives "srv/vol/app" where the separator is '/'. A null path throws
	 * NullPointerException.
	 */
	public static String convertSourcePathToNWFileConvention(String path)
	{
		String filePathStr = path;
		if(filePathStr.startsWith("\\\\"))
			filePathStr = filePathStr.substring(2, filePathStr.length());

		return filePathStr.replace('\\', File.separatorChar);
	}

	public static String CreateGUID() throws UnknownHostException
	{
		InetAddress interfaceAddr = null;
		java.rmi.server.UID socketId = null;
		byte[] guid = new byte[4];	

		try
		{
			socketId = new java.rmi.server.UID();
			interfaceAddr = InetAddress.getLocalHost();
		}
		catch (UnknownHostException ehi1)
		{
			throw ehi1;
		}

		String  socketdAddrStr   = interfaceAddr.getHostAddress();
		String  uidStr    = socketId.toString();

		StringBuffer buff = new StringBuffer(uidStr);
		// Positions are found in uidStr but set in buff; this works because the replacement keeps
		// both strings the same length.
		int i = uidStr.indexOf(':');

		while(i >= 0)
		{
			buff.setCharAt(i, '-');
			i = uidStr.indexOf(':', i+1);
		}

		buff.append('-');

		int pos     = 0;
		int nextPos = socketdAddrStr.indexOf('.');

		// An address text with fewer than three dots, such as an IPv6 address, ends here with
		// UnknownHostException.
		if(nextPos < 0)
			throw (new UnknownHostException());

		Integer value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		pos = nextPos + 1;
		nextPos = socketdAddrStr.indexOf('.', pos);

		if(nextPos < 0)
			throw (new UnknownHostException());

		value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		pos = nextPos + 1;
		nextPos = socketdAddrStr.indexOf('.', pos);

		if(nextPos < 0)
			throw (new UnknownHostException());

		value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		// The last part runs to the end of the address text with no dot after it.
		value = new Integer(socketdAddrStr.substring(nextPos + 1));
		buff.append(Integer.toHexString(value.intValue()));
		return buff.toString().toUpperCase();
	}

	public Syntax getAttribSyntax(String attr) throws  SPIException, NamespaceException 
	{
		Syntax retval = null;
		retval = ((AdminNamespace)ns).getAttributeDefinition(super.m_objectEntry, attr).getSyntax();
		return retval;
	}

	// Returns the named attribute from already fetched details
	public ObjectAttribute getAttribute( String attributeName, NSObject details) 
	{
		ObjectAttribute retval = null;
		retval = details.getAttribute(attributeName);
 		return (retval);
	}

	/**
	 * The definition is looked up through the parent entry. For an entry with no parent the result
	 * is null.
	 */
	public NDSObjectAttribute createNDSObjectAttribute(String attribName) throws  SPIException, NamespaceException
	{
		NDSObjectAttribute theAttrib = null;
		ObjectEntry parent = super.m_objectEntry.getParent();
		if(parent != null)
		{
			NDSAttributeDefinition tmp_attr = (NDSAttributeDefinition) ((AdminNamespace)ns).getAttributeDefinition(parent, attribName);
			theAttrib = new NDSObjectAttribute(tmp_attr);

		}

		return(theAttrib);
	}


	/************************************************************************************
     * Processes the file system rights for the application object, for each site in
    * its site list, for each alternate back link and for the site list of the last
    * alternate back link object.
    ************************************************************************************/
	private void ProcessFSRightsForSpecificFiles ( String optionalPath, 
			FSRights[] rightsToGetTransferedToSiteDownTheLine,
			FSRights[] rightsToBeSet
			)
		throws SPIException, NamespaceException
	{
		ObjectEntry theApp = ((AdminNamespace)ns).getObjectEntry(tree_objectEntry, optionalPath);

		// Process the current object....
		WorkerProcessFSRights ( theApp, optionalPath, 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet);

		// The site list is the only name requested, so element 0 of the getAttributes result is
		// that attribute.
		String[] attrNames = new String[1];
		String APP_SITELIST = "App:Site List";
		attrNames[0] = APP_SITELIST;    
	
		TypedNameFacade [] siteArray = NamespaceUtils.getTypedNameValues( theApp, APP_SITELIST);
		for (int x = 0; x < siteArray.length; x++ )
		{
			// a. Go in and get the back link attr for each site
			WorkerProcessFSRights ( theApp, siteArray[x].getObject(), 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet );
		}
		// Get the alternate back link list
		//
		String backLink = "App:Alt Back Link";
		String [] biDirectionalArrayStr = getStringAttributes( backLink);    
		ObjectEntry objDetails = null;		
		// After the loop objDetails holds the entry of the last alternate back link, and only that
		// entry's site list is handled below. It stays null if there are none.
		for (int y = 0; y < biDirectionalArrayStr.length; y++ )    
		{      
			WorkerProcessFSRights ( theApp, biDirectionalArrayStr[y], 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet );      
			objDetails = ((AdminNamespace)ns).getObjectEntry(biDirectionalArrayStr[y]);
    }		
		if ( objDetails != null )
		{
			//get the site list attribute of the last alternate back link object
			ObjectAttribute altBackLinkObj = ((AdminNamespace)ns).getAttributes(objDetails, attrNames)[0];

			if (altBackLinkObj != null)
			{
				Enumeration e = altBackLinkObj.getValueComponents();
				if (e != null)
				{
					while(e.hasMoreElements())
					{
						WorkerProcessFSRights ( objDetails, ((StringValue)e.nextElement()).getValue(), 
                            			rightsToGetTransferedToSiteDownTheLine,
                            			rightsToBeSet );
					}
				}           
			}  
    }
	}
	

	private void WorkerProcessFSRights ( ObjectEntry theApp, 
								 		String biDireLink,
										FSRights[] rightsToGetTransferedToSiteDownTheLine,
										FSRights[] rightsToBeSet
										)
		throws NamespaceException, SPIException
  	{
            
		ObjectEntry currentFileAssoc;

		int count   = 0;
		currentFileAssoc = ((AdminNamespace)ns).getObjectEntry(biDireLink);
		String[] backLinks = NamespaceUtils.getStringValues(currentFileAssoc, "App:Back Link");

		if (backLinks != null)
		{
			for (int i = 0; i < backLinks.length; i++)
			{
				String backLink = backLinks[i];

				// Go through each of the rights to file
				//
				if (rightsToGetTransferedToSiteDownTheLine != null)
				{
					int numOfEntries2 = rightsToGetTransferedToSiteDownTheLine.length;
					for (count=0; count < numOfEntries2; count++)
					{
						// No rights are applied here
					}
				}
			}
		}
	} 

	private String GetURLFromUNCPath(String uncPath)
	{
		// Always drops the first two characters, whether or not they are backslashes.
		return uncPath.substring(2).replace('\\', File.separatorChar);
	}

	// Writes the value as four bytes, low byte first
	public void Writeint(DataOutputStream out, int value) throws IOException
	{
		byte[] buffer = new byte[4];
		buffer[0] = (byte) value;
		buffer[1] = (byte) (value >>> 8);
		buffer[2] = (byte) (value >>> 16);
		buffer[3] = (byte) (value >>> 24);
		out.write(buffer);
	}

	/**
	 * Only bit 6 (value 64) of the lowest byte of flags is tested. 0x40 gives true and 0x4000
	 * gives false.
	 */
	public boolean isUserFlagSet(long flags) throws IOException
	{
		boolean isSet = false;
		int userFlag = 64;
		byte[] flagBytes = new byte[8];
		flagBytes[0] = (byte) (int) flags;
		if ((flagBytes[0] & userFlag) == userFlag)
			isSet = true;
		return isSet;
	}

	// Writes the length of the string bytes followed by the bytes
	public void WriteString(DataOutputStream out, String value) throws IOException
	{
		byte[] bytes = value.getBytes();
		Writeint(out, bytes.length);
		if (bytes.length > 0)
			out.write(bytes);
	}

	private static String addFileEntryToSPK(
		String sourceFilePath,
		String locale,
		String targetFilePath,
		int flags,
		java.io.DataOutputStream out,
		AppFileMirrorTable fileListTable,
		Hashtable iconManagerHashtable
		,boolean isUCS
		,AppFilesInfoHashtable appFilesInfoHashtable
		)
		throws ApplicationFileException, java.io.IOException
	{
		// Same as the full overload, with its last argument set to false.
		return(addFileEntryToSPK(sourceFilePath, locale, targetFilePath, flags, out, fileListTable, iconManagerHashtable, isUCS, appFilesInfoHashtable, false));
	}

  private static String addFileEntryToSPK( String fileName,
                                           String targetPath,
                                           String fileGroupName,
                                           int fileType,
                                           DataOutputStream fan,
                                           AppFileMirrorTable previousFileInfo,
                                           Hashtable currentAppFileTable,
                                           boolean flag,
                                           AppFilesInfoHashtable filesInfo,
                                           boolean forceForPatchFiles ) throws ApplicationFileException, IOException
  {
    FileExEntry entry = null;

    String localName = fileName;
    if( SystemOS.getOSID() == 1 && fileName.startsWith( "\\\\" ) )
    {
      // turn \\server\volume\path into volume:path
      int pos = fileName.indexOf( '\\', 2 ) + 1;
      int pos1 = fileName.indexOf( '\\', pos );
      if( pos1 != -1 )
      {
        localName = fileName.substring( pos, pos1 ) + ":" + fileName.substring( pos1 + 1 );
      }
      else
      {
        localName = fileName.substring( pos ) + ":";
      }
    }

    File file = new NFile( localName );

    String fKey = file.toString();
    try
    {
      fKey = file.getCanonicalPath();
    }
    catch( Exception e )
    {
    }

    if( flag )
    {
      // a name without extension: look for a file of that name with an extension,
      // preferring .exe, then .bat, else the first one found
      String fName = file.getName();
      if( fName.indexOf( "." ) == -1 )
      {
        boolean fileNameChanged = false;
        File parentFile = new File( file.getParent() );
        if( parentFile.exists() && parentFile.isDirectory() )
        {
          String tempFiles[] = parentFile.list( new FileNameWithoutExtensionFilter( fName ) );
          if( tempFiles.length > 1 )
          {
            for( int i = 0; i < tempFiles.length; i++ )
            {
              if( tempFiles[ i ].endsWith( ".exe" ) )
              {
                fName = tempFiles[ i ];
                fileNameChanged = true;
                break;
              }
            }
            if( !fileNameChanged )
            {
              for( int i = 0; i < tempFiles.length; i++ )
              {
                if( tempFiles[ i ].endsWith( ".bat" ) )
                {
                  fName = tempFiles[ i ];
                  fileNameChanged = true;
                  break;
                }
              }

            }
          }

          if( ( tempFiles.length >= 1 ) && !fileNameChanged )
          {
            fileNameChanged = true;
            fName = tempFiles[ 0 ];
          }

          if( fileNameChanged )
          {
            file = new NFile( parentFile, fName );
            fKey = file.toString();
            try
            {
              fKey = file.getCanonicalPath();
            }
            catch( Exception e )
            {
            }
            int tempID = fName.indexOf( "." );
            if( tempID != -1 )
              targetPath = targetPath + fName.substring( tempID );
          }
        }

      }

    }

    if( file.exists() )
    {
      String targetKey = targetPath + " CREATE";

      String[] hashKeys = null;
      if( previousFileInfo != null )
      {
        hashKeys = get3HashKeys( targetKey );
        if( hashKeys != null )
        {
          for( int i = 0; i < hashKeys.length; i++ )
          {
            entry = ( FileExEntry ) previousFileInfo.get( hashKeys[ i ] );

            if( entry != null )
            {
              previousFileInfo.setChecked( hashKeys[ i ] );
              break;
            }
          }
        }
        if( entry == null )
        {
          entry = ( FileExEntry ) previousFileInfo.get( fKey );

        }

        if( entry != null )
          previousFileInfo.setChecked( fKey );
      }

      long last_modTime = file.lastModified();
      String tempFileName = fKey;
      if( ( entry != null ) && ( entry.m_LastModTime == last_modTime ) && !forceForPatchFiles )
        entry.m_FileGroup = "";
      else
      {
        String tempkey = filesInfo.getDuplicatedFileExEntry( fKey );

        if( tempkey != null )
        {
          TEDUtil.devTrace( "Found match for ( " + fKey + ") is " + tempkey );
          fKey = tempkey;
        }
        entry = new FileExEntry( tempFileName, targetPath, fKey, fileGroupName, fileType, 1, 0 );
        entry.m_LastModTime = last_modTime;
        entry.Write( fan );
        TEDUtil.devTrace( "adding the file " + tempFileName + " to the distribution." );
      }
      if( currentAppFileTable != null )
        currentAppFileTable.put( tempFileName, entry );
      return tempFileName;
    }
    else
    {
      ApplicationFileException throwable = new ApplicationFileException( "Application file (" + fKey + ") does not exist on the distributor file system" );
      TEDUtil.error( throwable.getMessage() );
      throw throwable;
    }
  }

  public static void readFileEntriesDifferences( String serverName,
                                                 ObjectEntry objectEntry,
                                                 DataOutputStream fan,
                                                 AppFileMirrorTable previousFileInfo,
                                                 Hashtable currentAppFileTable,
                                                 int currentFileNumber,
                                                 AppFilesInfoHashtable filesInfo ) throws ApplicationFileException, AgentException, IOException, SPIException, NamespaceException, UndefinedValueException
  {

    NDSNamespace nalNS = ( NDSNamespace ) objectEntry.getNamespace();
    NSObject nso = null;
    int appType = -1;
    String distName = "";
    try
    {
      if( nso == null )
        nso = ( ( AdminNamespace ) nalNS ).getDetails( objectEntry );
      distName = nalNS.getUnrootedName( objectEntry );
    }
    catch( SPIException se )
    {
      throw new AgentException( false, null, "Access DS Error" );
    }
    if( fan != null )
    {
      // create the default log record for all the read files
      String FileGroupName = "File Group for Application ..";
      String targetPath = "%TARGETPATH_NAL" + currentFileNumber + "%";
      FileGroupEntry fge = new FileGroupEntry( FileGroupName, targetPath, 0, 0 );
      try
      {
        fge.Write( fan );
      }
      catch( IOException ioe )
      {
        Console.OutputStackTrace( ioe );
      }

      appType = getApplicationObjectType( objectEntry );
      String sourcePathList = null;

      if( appType == 4 ||
          appType == 5 )
        return;
      else if( appType == MSI_APP_TYPE )
      {
        try
        {
          // gather all the files under the MSI source path
          TEDUtil.devTrace( "Going to gather MSI Source path for " + distName );
          sourcePathList = getMSISourcePath( serverName, objectEntry, distName );
          if( sourcePathList != null )
          {
            sourcePathList = FileList.fixUNCPath( sourcePathList );
            if( sourcePathList.endsWith( System.getProperty( "file.separator" ) ) )
              sourcePathList = sourcePathList.substring( 0, sourcePathList.length() - 1 );
            TEDUtil.devTrace( "Going to recursively gather all the files under " + sourcePathList + " directory." );
            Vector files = FileList.getDirectoryInfo( sourcePathList, true );
            if( files != null )
            {
              int fileCount = files.size();
              for( int i = 0; i < fileCount; i++ )
              {
                FileInfo fi = ( FileInfo ) files.elementAt( i );
                String fileName = fi.getFileName();
                TEDUtil.devTrace( "Gathering the file " + fileName );
                String targetFullName = targetPath + fileName.substring( sourcePathList.length(), fileName.length() ).replace( File.separatorChar, '\\' );
                addFileEntryToSPK( fileName, targetFullName, FileGroupName, fi.isFile() ? 1 : 4, fan, previousFileInfo, currentAppFileTable, false, filesInfo );

              }
            }
          }
          // Gather all the MSI patch files (both on local and UNC)
          try
          {
            TEDUtil.devTrace( "Going to gather MSI Patch files for " + distName );
            Vector MSIPatchFiles = getMSIPatchFiles( nso, serverName );
            if( MSIPatchFiles != null )
            {
              String FileGroupName_patch = "File Group for patch files for MSI applications...";
              String targetPath_patch = "%TARGETPATH_NAL" + currentFileNumber + "%";
              FileGroupEntry fge_patch = new FileGroupEntry( FileGroupName_patch, targetPath_patch, 0, 0 );
              try
              {
                fge_patch.Write( fan );
              }
              catch( IOException ioe )
              {
                Console.OutputStackTrace( ioe );
              }
              addMutipleFilesToSPK( sourcePathList, MSIPatchFiles, FileGroupName_patch, targetPath_patch, fan, previousFileInfo, currentAppFileTable, filesInfo, true );
            }
          }
          catch( ApplicationFileException afe )
          {
            throw afe;
          }
          catch( IOException ioe )
          {
            throw ioe;
          }

          // Gather all the MSI transform files (both on local and UNC)
          try
          {
            TEDUtil.devTrace( "Going to gather MSI Transform files for " + distName );
            Vector MSITransformFiles = getMSITransformFiles( nso, serverName );
            if( MSITransformFiles != null )
            {
              String FileGroupName_transform = "File Group for Transform files for MSI applications...";
              String targetPath_transform = "%TARGETPATH_NAL" + currentFileNumber + "%";
              FileGroupEntry fge_transform = new FileGroupEntry( FileGroupName_transform, targetPath_transform, 0, 0 );
              try
              {

                fge_transform.Write( fan );

              }
              catch( IOException ioe )
              {
                Console.OutputStackTrace( ioe );
              }
              addMutipleFilesToSPK( sourcePathList, MSITransformFiles, FileGroupName_transform, targetPath_transform, fan, previousFileInfo, currentAppFileTable, filesInfo, true );
            }
          }
          catch( ApplicationFileException afe )
          {
            throw afe;
          }
          catch( Exception e )
          {
            throw new ApplicationFileException( "Couldn't gather MSI Transform files for the MSI application object (" + distName + ")" );
          }
        }
        catch( ApplicationFileException afe )
        {
          throw afe;
        }
        catch( Exception e )
        {
          throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
        }
      }
      else
      {
        sourcePathList = getSourcePathForNormalApplicationObject( objectEntry );
        if( sourcePathList != null )
        {
          if( !( FileList.uncPathExists( serverName, sourcePathList ) ||
                 FileList.uncPathExistsOnLocal( sourcePathList ) ) )
          {
            // the source path is not reachable as written; try to resolve it
            try
            {
              TEDUtil.info( "Try to resolve Source Path: " + sourcePathList );

              sourcePathList = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), sourcePathList, serverName );

              TEDUtil.info( "Resolved Source Path: " + sourcePathList );

            }
            catch( Exception e )
            {
              TEDUtil.error( "Couldn't find valid source path for the AOT application object (" + objectEntry + "), the invalid source path is : " + sourcePathList );
              throw new ApplicationFileException( "Couldn't find valid source path for the AOT application object (" + objectEntry + "), the invalid source path is : " + sourcePathList );
            }
          }
          // the valid source path, gather the files on the source path
          String targetFullName = null;

          String SOURCE_PATH_CASTS = "%" + SOURCE_PATH + "%";
          int path_Length = SOURCE_PATH_CASTS.length();
          Vector copyFilesAndCopyFilesAlways = getCopyFilesAndCopyFilesAlwaysForAOTApplication( objectEntry );
          if( ( copyFilesAndCopyFilesAlways == null ) || ( copyFilesAndCopyFilesAlways.size() <= 0 ) )
            return;

          int countCopyFiles = copyFilesAndCopyFilesAlways.size();
          for( int i = 0; i < countCopyFiles; i++ )
          {
            String tempSourceFile = ( String ) copyFilesAndCopyFilesAlways.elementAt( i );
            if( startsWithCaseIgnore( tempSourceFile, SOURCE_PATH_CASTS ) )
            {
              // replace this relative path with the absolute path
              targetFullName = targetPath + tempSourceFile.substring( path_Length, tempSourceFile.length() ).replace( File.separatorChar, '\\' );
              tempSourceFile = FileList.fixUNCPath( sourcePathList ) + tempSourceFile.substring( path_Length, tempSourceFile.length() ).replace( '\\', File.separatorChar );
            }
            else
            {
              // full name given: it must lie under the source path
              if( startsWith( tempSourceFile, sourcePathList ) )
              {
                targetFullName = targetPath + tempSourceFile.substring( sourcePathList.length(), tempSourceFile.length() ).replace( File.separatorChar, '\\' );
                tempSourceFile = FileList.fixUNCPath( tempSourceFile );
              }
              else
              {
                // resolve the drive letter of this path and check it against the source path again
                try
                {
                  tempSourceFile = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), tempSourceFile, serverName );
                  if( startsWith( tempSourceFile, sourcePathList ) )
                  {
                    targetFullName = targetPath + tempSourceFile.substring( sourcePathList.length(), tempSourceFile.length() ).replace( File.separatorChar, '\\' );
                    tempSourceFile = FileList.fixUNCPath( tempSourceFile );
                  }
                  else
                  {
                    // something goes wrong, bail out
                    throw new ApplicationFileException();
                  }
                }
                catch( Exception e )
                {
                  TEDUtil.error( "Can not resolve the path (" + tempSourceFile + ")" );
                  throw new ApplicationFileException();
                }
              }
            }

            addFileEntryToSPK( tempSourceFile, targetFullName, FileGroupName, 1, fan, previousFileInfo, currentAppFileTable, false, filesInfo );

          }
        }
      }
    }
  }

  private static String getMSISourcePath( String serverName, ObjectEntry objectEntry, String distName ) throws ApplicationFileException, SPIException, Exception
  {
    String[] keyValues = NamespaceUtils.getStringValues( objectEntry, "zenappPackagePaths" );
    String resolvedSourcePath = null;
    if( keyValues != null )
    {
      int keyCount = keyValues.length;
      if( 0 < keyCount )
      {
        String oneSourcePath = null;
        String onePath = null;
        boolean hasRelativePath = false;
        for( int i = 0; i < keyCount; i++ )
        {
          onePath = keyValues[ i ];
          // the source path starts at offset 12 and ends at the last \0
          oneSourcePath = onePath.substring( 12, onePath.lastIndexOf( "\0" ) );
          TEDUtil.devTrace( "Source Path List: " + oneSourcePath );

          // check whether this source path is valid
          int file_info = FileInfo.getFileType( oneSourcePath );
          if( ( file_info == 3 ) || ( file_info == 2 ) )
          {
            // a relative path is no valid source path.
            // If only relative source paths exist, then don't gather any files for this MSI application
            // object
            hasRelativePath = true;
            continue;
          }
          if( ( FileList.uncPathExists( serverName, oneSourcePath ) ) ||
              ( FileList.uncPathExistsOnLocal( oneSourcePath ) ) )
          {
            TEDUtil.devTrace( "Use this source path for MSI application : " + oneSourcePath );
            return oneSourcePath;
          }
          else
          {
            // try to resolve this path
            try
            {
              TEDUtil.info( "Try to resolve Source Path: " + oneSourcePath );

              resolvedSourcePath = resolveDriveLetterForJMPC( TEDNalSequentialGatherAgent.getVariableTable(), oneSourcePath, serverName );

              TEDUtil.info( "Resolved Source Path: " + resolvedSourcePath );

              // resolve successfully
              TEDUtil.devTrace( "Use this source path for MSI application : " + resolvedSourcePath );
              return resolvedSourcePath;
            }
            catch( Exception e )
            {
              throw e;
            }
          }
        }
        // only relative paths
        if( hasRelativePath == true )
          return null;
      }
      else
      {
        throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
      }
    }
    else
    {
      throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
    }
    throw new ApplicationFileException( "Couldn't find valid source path for the MSI application object (" + distName + ")" );
  }

  private static Vector getMSIPatchFilesForUIChecking( NSObject nso )
  {
    try
    {
      return getMSIPatchFiles( nso, null, false );
    }
    catch( Exception e )
    {

    }

    return null;
  }

  private static Vector getMSIPatchFiles( NSObject nso, String serverName ) throws IOException, ApplicationFileException
  {
    return getMSIPatchFiles( nso, serverName, true );
  }


    private static Vector<String> getMSIPatchFiles(NSObject dsObject, String uncSourcePath, boolean checkExistence) throws IOException, ApplicationFileException {
        ObjectAttribute attr = null;
        Vector<String> patchFiles = null;
        String patchFile = null;

        attr = (NDSObjectAttribute)dsObject.getAttribute("zenappPackagePatches");
        if (attr != null) {
            Enumeration otherValues = attr.getValueComponents();
            while (otherValues.hasMoreElements()) {
                HexValue attrValue = (HexValue)otherValues.nextElement();
                byte[] valueBytes = attrValue.getValue();
                ByteArrayInputStream byteStream = new ByteArrayInputStream(valueBytes);
                NIOUtil.readnuint32(byteStream);

                NIOUtil.readnuint32(byteStream);
                int stringLength = 0;

                patchFile = NIOUtil.readString(byteStream);
                stringLength = patchFile.lastIndexOf("\u0000");
                patchFile = patchFile.substring(0, stringLength);

                byteStream.close();

                //	try to get file path using uncSourcePath as root.
                if (checkExistence && !FileList.uncPathExists(uncSourcePath, patchFile) && !FileList.uncPathExistsOnLocal(patchFile)) {
                    //	try resolving the path using the list of drive to path mappings that we have received
                    //	from JMPC if needed.
                    try {
                        TEDUtil.info("Try to resolve Patch file: " + patchFile);
                        patchFile = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), patchFile, uncSourcePath);
                        TEDUtil.info("Resolved Patch file Path: " + patchFile);
                    } catch (Exception ex) {
                        String msg = "Couldn't resolve MSI Patch file " + patchFile;
                        TEDUtil.error(msg);
                        throw new ApplicationFileException(msg);
                    }
                }

                if (patchFiles == null) {
                    patchFiles = new Vector();
                }
                TEDUtil.devTrace("Patch file/folder for this MSI application object is : " + patchFile);
                patchFiles.addElement(patchFile);
            }
            return patchFiles;
        }
        return null;
    }

    private static Vector<String> getMSITransformFilesForUIChecking(NSObject dsObject) {
        Vector transformFiles;
        try {
            transformFiles = getMSITransformFiles(dsObject, null, false);
        } catch (Exception ex) {
            return null;
        }
        return transformFiles;
    }

    private static Vector<String> getMSITransformFiles(NSObject dsObject, String uncSourcePath) throws IOException, ApplicationFileException {
        return getMSITransformFiles(dsObject, uncSourcePath, true);
    }

    private static Vector<String> getMSITransformFiles(NSObject dsObject, String uncSourcePath, boolean checkExistence) throws IOException, ApplicationFileException {
        ObjectAttribute attr = null;
        Vector<String> transformFiles = null;
        String transformFile = null;

        attr = (NDSObjectAttribute)dsObject.getAttribute("zenappPackageProperties");
        if (attr != null) {
            Enumeration otherValues = attr.getValueComponents();
            while (otherValues.hasMoreElements()) {
                HexValue attrValue = (HexValue)otherValues.nextElement();
                byte[] valueBytes = attrValue.getValue();
                ByteArrayInputStream byteStream = new ByteArrayInputStream(valueBytes);
                NIOUtil.readnuint32(byteStream);

                int stringLength = 0;
                String str = null;

                str = NIOUtil.readString(byteStream);
                stringLength = str.lastIndexOf("\u0000");
                str = str.substring(0, stringLength);
                String msiPropertyType = str;

                str = NIOUtil.readString(byteStream);
                stringLength = str.lastIndexOf("\u0000");
                String msiPropertyValue = str.substring(0, stringLength);
                byteStream.close();

                if (msiPropertyType.equalsIgnoreCase("TRANSFORMS")) {
                    StringTokenizer transforms = new StringTokenizer(msiPropertyValue, ";");
                    if (transforms.countTokens() > 0) {
                        while (transforms.hasMoreTokens()) {
                            transformFile = transforms.nextToken();
                            TEDUtil.devTrace("Transform file/folder for this MSI application object is : " + transformFile);

                            if (checkExistence && !FileList.uncPathExists(uncSourcePath, transformFile) && !FileList.uncPathExistsOnLocal(transformFile)) {
                                try {
                                    TEDUtil.info("Try to resolve Transform file: " + transformFile);
                                    transformFile = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), transformFile, uncSourcePath);
                                    TEDUtil.info("Resolved Transform file Path: " + transformFile);
                                } catch (Exception ex) {
                                    String msg = "Couldn't resolve MSI Transform file " + transformFile;
                                    TEDUtil.error(msg);
                                    throw new ApplicationFileException(msg);
                                }
                            }

                            if (transformFiles == null) {
                                transformFiles = new Vector();
                            }
                            transformFiles.addElement(transformFile);
                        }
                    }
                }
            }
            return transformFiles;
        }
        return null;
    }

    private static void addMutipleFilesToSPK(String applicationSourceDir, Vector sourceFiles, String foldername, String windowsTargetDir, DataOutputStream outStream, AppFileMirrorTable mirrorTable, Hashtable introfilemap, AppFilesInfoHashtable fileInfoHashtable, boolean largeTable) throws ApplicationFileException, IOException {
        String filename = null;
        String fullfilename = null;
        int numFiles = 0;
        String highestdir = null;
        File folder = null;
        Vector folderContents = null;
        FileInfo fi = null;
        String destFileName = null;
        String basedir = null;

        Enumeration enu = sourceFiles.elements();
        while (enu.hasMoreElements()) {
            filename = (String)enu.nextElement();
            int filetype = FileInfo.getFileType(filename);
            switch (filetype) {
                case 2:
                case 3:
                    break;
                default:
                    //	fix any UNC path formatting issues
                    filename = FileList.fixUNCPath(filename);
                    folder = new File(filename);
                    if (folder.isDirectory()) { //	the source is a folder
                        //	populate folderContents Vector with FileInfo for everything underneath this folder
                        folderContents = FileList.getDirectoryInfo(filename, true);
                        if (folderContents != null) {
                            //	determine path to the parent folder of the folder being replicated,
                            //	this will be used like a root directory that the full files names can be mapped to
                            if (!FileList.isLocatedUnderDirectory(applicationSourceDir, filename)) {
                                //	the folder being replicated is not under the defined source dir
                                //	get the parent folder so that when the files are put onto the SPK
                                //	they will be put under the target folder and within the expected gzip file
                                highestdir = folder.getParent();
                            } else {
                                //	the folder being replicated is under the defined source dir
                                highestdir = applicationSourceDir;
                            }
                            if (highestdir.endsWith(File.separator)) {
                                highestdir = highestdir.substring(0, highestdir.length() - 1);
                            }
                            numFiles = folderContents.size();
                            for (int i = 0; i < numFiles; i++) {
                                fi = (FileInfo)folderContents.elementAt(i);
                                fullfilename = fi.getFileName();
                                TEDUtil.devTrace("Gathering the file/folder " + fullfilename);
                                //	determine the target filename in the gzip file
                                destFileName = windowsTargetDir + System.getProperty("file.separator") + fullfilename.substring(highestdir.length() + 1, fullfilename.length()).replace(File.separatorChar, '\\');
                                addFileEntryToSPK(fullfilename, destFileName, foldername, fi.isFile() ? 1 : 4, outStream, mirrorTable, introfilemap, false, fileInfoHashtable, largeTable);
                            }
                        }
                    } else { //	the source is a file
                        //	fix any UNC path formatting issues
                        String fixedFilename = FileList.fixUNCPath(filename);
                        File file = new File(fixedFilename);
                        //	determine path to the folder that contains the file being replicated,
                        //	this will be used like a root directory that the full files names can be mapped to
                        if (!FileList.isLocatedUnderDirectory(applicationSourceDir, filename)) {
                            //	the file being replicated is not under the defined source dir
                            //	get the parent folder of the parent folder
                            //	so that when the file is put onto the SPK
                            //	it will be put under the target folder and within the expected gzip file
                            basedir = new File(file.getParent()).getParent();
                        } else {
                            //	the file being replicated is under the defined source dir
                            basedir = applicationSourceDir;
                        }
                        if (basedir.endsWith(File.separator)) {
                            basedir = basedir.substring(0, basedir.length() - 1);
                        }
                        //	determine the target filename in the gzip file
                        destFileName = windowsTargetDir + System.getProperty("file.separator") + fixedFilename.substring(basedir.length() + 1, fixedFilename.length()).replace(File.separatorChar, '\\');
                        TEDUtil.devTrace("Gathering the file " + fixedFilename);
                        addFileEntryToSPK(fixedFilename, destFileName, foldername, 1, outStream, mirrorTable, introfilemap, false, fileInfoHashtable, largeTable);
                    }
            }
        }
    }

    public static String resolveDriveLetterForJMPC(Hashtable varTable, String filePath, String customerServer) throws Exception {
        String msg = null;
        if ((varTable == null) || (filePath == null) || (customerServer == null)) {
            throw new Exception("unable to resolve the source path");
        }

        if (filePath.indexOf(":") != 1) {
            msg = filePath + " is an invalid file path, it does not exist on the server file system.";
            TEDUtil.error(msg);
            throw new Exception(msg);
        }

        String newFilePath = filePath;
        String oldValue = null;
        String newValue = null;
        final int maxDrv = 4;

        for (int driveLetterTryCounter = 1; (driveLetterTryCounter < maxDrv) && (filePath.length() > driveLetterTryCounter); driveLetterTryCounter++) {
            String sourceDriveLetter = filePath.substring(0, driveLetterTryCounter);
            if (!varTable.containsKey(sourceDriveLetter)) {
                sourceDriveLetter = sourceDriveLetter.toUpperCase();
            }
            if (!varTable.containsKey(sourceDriveLetter)) {
                sourceDriveLetter = sourceDriveLetter.toLowerCase();
            }

            if (varTable.containsKey(sourceDriveLetter)) {
                oldValue = (String)varTable.get(sourceDriveLetter);
                TEDUtil.info("Find the variable for drive letter (" + sourceDriveLetter + "), and the value is: " + oldValue);

                // remove the trailing backslash
                if (oldValue.endsWith("\\")) {
                    oldValue = oldValue.substring(0, oldValue.length() - 1);
                }
                newValue = oldValue;

                // remove the colon
                int pos = newValue.indexOf(":");
                if (pos != -1) {
                    if (newValue.length() > pos + 1) {
                        newValue = newValue.substring(0, pos) + newValue.substring(pos + 1);
                    } else {
                        newValue = newValue.substring(0, pos);
                    }
                }
                // make it a UNC path
                if (!newValue.startsWith("\\\\")) {
                    newValue = "\\\\" + customerServer + "\\" + newValue;
                }

                // attach the rest of the path
                newFilePath = newValue + filePath.substring(2);

                if (FileList.uncPathExists(customerServer, newFilePath) || FileList.uncPathExistsOnLocal(newFilePath)) {
                    return newFilePath;
                }
            }
        }

        //if cannot find a valid drive letter
        msg = "Unable to resolve the source path: " + newFilePath;
        TEDUtil.error(msg);
        throw new Exception("unable to resolve the source path: " + newFilePath);
    }

    private static String[] get3HashKeys(String filepath) {
        if (filepath == null) {
            return null;
        }

        String[] result = new String[3];

        int idx = filepath.indexOf("%", 1);
        char backslash = '\\';
        char ch1 = filepath.charAt(idx + 1);
        char ch2 = filepath.charAt(idx + 2);

        if (ch1 != backslash) {
            result[0] = filepath;

            result[1] = filepath.substring(0, idx + 1) + backslash + filepath.substring(idx + 1);

            result[2] = filepath.substring(0, idx + 1) + backslash + backslash + filepath.substring(idx + 1);
        } else { // one backslash after the variable
            if (ch2 != backslash) {
                result[0] = filepath.substring(0, idx + 1) + filepath.substring(idx + 2);

                result[1] = filepath;

                result[2] = filepath.substring(0, idx + 1) + backslash + filepath.substring(idx + 1);
            } else { // two backslashes after the variable
                result[0] = filepath.substring(0, idx + 1) + filepath.substring(idx + 3);

                result[1] = filepath.substring(0, idx + 1) + filepath.substring(idx + 2);

                result[2] = filepath;
            }
        }

        return result;
    }

    public static boolean startsWith(String stringA, String stringB) {
        if (canWeChangeCase(TEDNalSequentialGatherAgent.OS_PLATFORM)) {
            return startsWithCaseIgnore(stringA, stringB);
        }
        return stringA.startsWith(stringB);
    }

    public static boolean startsWithCaseIgnore(String stringA, String stringB) {
        if ((stringA == null) || (stringB == null)) {
            return false;
        }

        if (stringA.length() < stringB.length()) {
            return false;
        }
        String subStr = stringA.substring(0, stringB.length());

        if (subStr.equalsIgnoreCase(stringB)) {
            return true;
        }
        return false;
    }

    private static boolean canWeChangeCase(int targetOsType) {
        switch (targetOsType) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 5:
                return false;
            case 4:
                return false;
            case 6:
                return true;
        }
        return false;
    }

    private static void clearOutAppFromFolderObj(NDSNamespace ns, ObjectEntry folderobjEntry, ObjectEntry folderentry, ObjectAttribute folderObjs) throws IncompatibleComponentException, SPIException, SnapinVetoException {
        if ((ns == null) || (folderobjEntry == null) || (folderentry == null) || (folderObjs == null)) {
            return;
        }

        ObjectEntry targetFolderEntry = null;
        NSObject targetFolder = null;
        ObjectAttribute backLinkFolderAttr = null;
        Enumeration allFolderObjs = null;
        Enumeration eattrs = null;
        ValueList folderObjName = null;
        TypedNameFacade fTyped = null;
        String sFolderObjName = null;
        TypedNameFacade fBLTyped = null;
        String sFBLObjName = null;
        ValueList folderObjValue = null;

        String unrootFolderName = ns.getUnrootedName(folderentry);
        allFolderObjs = folderObjs.getValueComponents();

        while (allFolderObjs.hasMoreElements()) {
            folderObjValue = (ValueList)allFolderObjs.nextElement();
            fTyped = new TypedNameFacade(folderObjValue);
            sFolderObjName = fTyped.getObject();
            targetFolderEntry = ((AdminNamespace)ns).getObjectEntry(folderobjEntry, sFolderObjName);
            targetFolder = ((AdminNamespace)ns).getDetails(targetFolderEntry);
            backLinkFolderAttr = targetFolder.getAttribute("App:Folder Back Link");
            if (backLinkFolderAttr != null) {
                eattrs = backLinkFolderAttr.getValueComponents();
                while (eattrs.hasMoreElements()) {
                    folderObjName = (ValueList)eattrs.nextElement();
                    fBLTyped = new TypedNameFacade(folderObjName);
                    sFBLObjName = fBLTyped.getObject();
                    if (unrootFolderName.equals(sFBLObjName)) {
                        backLinkFolderAttr.removeComponent(folderObjName);
                        TEDUtil.devTrace("Remove " + unrootFolderName + " from folder " + sFolderObjName);
                    }
                }
                ((AdminNamespace)ns).update(targetFolder);
            }
        }
    }

    private static Vector<String> attributesToRemove(NSObject nsObject) {
        String[] attrsToExclude = null;
        boolean omitEmptyMvAttrs = false;
        Vector<String> attrsToRemove = null;
        String[] dontRemoveSafeAttrs = null;
        String[] treeAttrs = null;

        String[] attrsToCheck = nsObject.getAttributes();
        int size = attrsToCheck == null ? 0 : attrsToCheck.length;
        if (size > 0) {
            attrsToRemove = new Vector();
            dontRemoveSafeAttrs = getCopyOnceAttributes();
            attrsToExclude = NalTedAppReplicationUtil.getExcludedAttributeNames(omitEmptyMvAttrs);
            treeAttrs = new String[]{"zenappstedOriginSameTree", "zenappstedOriginOtherTree"};

            String attrDn = null;
            String[] stringValues = new String[0];
            for (int i = 0; i < size; i++) {
                attrDn = attrsToCheck[i];
                if ((!exists(attrDn, dontRemoveSafeAttrs)) && (!exists(attrDn, attrsToExclude)) && (!exists(attrDn, treeAttrs)) && (NalTedAppReplicationUtil.canReplicate(nsObject.getAttribute(attrDn), stringValues))) {
                    attrsToRemove.addElement(attrsToCheck[i]);
                }
            }
        } else {
            return null;
        }
        return attrsToRemove;
    }

    public static boolean exists(String value, String[] list) {
        if ((value == null) || (list.length == 0)) {
            return false;
        }
        for (String listItem : list) {
            if (value.equals(listItem)) {
                return true;
            }
        }
        return false;
    }

}
