package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.security.ChangePassword;
import com.novell.admin.common.security.Login;
import com.novell.admin.common.security.SetPassword;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectAttribute.ModifyValue;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Schema;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.MultiObjModificationNamespaceImpl;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.UnknownFacade;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.GetChildrenContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCBacklinkValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIlistValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCCounterValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCEmailValue;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCFaxnumberValue;
import novell.jclient.JCHoldValue;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCIntervalValue;
import novell.jclient.JCNUstringValue;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCOctetlistValue;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCPRstringValue;
import novell.jclient.JCPathValue;
import novell.jclient.JCPingInfo;
import novell.jclient.JCPostaladdressValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCStreamValue;
import novell.jclient.JCTelnumberValue;
import novell.jclient.JCTimeValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCTimestampValue;
import novell.jclient.JCTypednameValue;
import novell.jclient.JCUnknownValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * NDSNamespaceImpl
 * 
 * class to implement a Namespace snapin class for utilizing JClient
 */
public final class NDSNamespaceImpl implements NamespaceSnapin,
		NDSNamespace, NamespaceSnapinRev2 {

	/**
	 * Separates name components; an escaped separator, preceded by a backslash, belongs to the
	 * component, and the parsers here skip such separators.
	 */
	private static final char SEP_CHAR = '.';

	//  JNDI-style separator
	private static final char JNDI_SEP_CHAR = '/';
	
	private static final String SEP_STRING = new String(".");

	/**
	 * Joins an attribute name and a value in typed names, as in "CN=Bob".
	 */
	private static final String VALUE_STRING = new String("="); 

	/**
	 * Set with every base DN; TYPEDNAMEDELIMITERS differs only in its first character and is used
	 * only to get typed names back.
	 */
	private static final String DELIMITERS = new String(new char[] { '0', '0',
			SEP_CHAR, SEP_CHAR, '+', '=', '*', '\\', 0 });

	private static final String TYPEDNAMEDELIMITERS = new String(new char[] {
			'1', '0', SEP_CHAR, SEP_CHAR, '+', '=', '*', '\\', 0 });

	//  below this many children a browser enumeration is copied into an indexed one
	private static final int MAX_ITEMS_FOR_ENUMERATION = 1000;

	private static final int MAX_NAME_LENGTH = 256;

	//  limit of values to modify at a time
	private static final int MODIFY_ENTRIES_SIZE = 250;

	/* duplicate flag to ignore connection errors */
	private static final int CONTEXT_CTX_IGNORE_CONNECT_ERR = 0x2000;

	public static final long CONNECTION_FLAG_IGNORE_ADDR_CACHE = 0x4;

	private static final int ATTRIBUTE_SET_CONVERT = 1;

	private static final int INCOMPATIBLE_COMPONENT = 2;

	private static final int COMPONENT_CREATION = 3;

	private static final int READ_STREAM = 4;

	private static final int INVALID_NAME_FORMATION = 5;

	private static final int INVALID_ATTRIBUTE = 6;

	private static final int INVALID_CLASS = 7;

	/**
	 * Used only when access confidence has been requested at least once: the flag loses bits 0x6
	 * and gains 0x8, so a request flag of 68 (0x44) becomes 76 (0x4C) and a flag of 2 becomes 8.
	 */
	private static final int ACCESSCONFIDENCESETBITS = 0x8;

	private static final int ACCESSCONFIDENCECLEARBITS = 0x6;

	/**
	 * Cleared from the request flag while alias dereferencing is disabled, so 76 (0x4C) becomes 12
	 * (0x0C) and 68 alone becomes 4; the same rewrite is repeated in authenticate, getContext and
	 * getNameFederationBoundary and must stay in step.
	 */
	private static final int DISABLEDEREFERENCECLEARBITS = 0x40;

	private Shell shell;

	//cache objects
	private Hashtable treeCache = new Hashtable();

	/**
	 * One base context per dotted tree name; only clearCache removes an entry, after it has been
	 * freed.
	 */
	private Hashtable contextCache = new Hashtable();

	/**
	 * Schemas per tree; a new one is built after clearCache for that tree.
	 */
	private Hashtable schemaCache = new Hashtable();

	private Hashtable whoamiCache = new Hashtable();

	/**
	 * Ping replies by connected address text; kept across clearCache.
	 */
	private Hashtable serverInfoCache = new Hashtable();

	private Hashtable blockedCache = new Hashtable();

	/**
	 * Display pseudo names to the form sent to the server.
	 */
	private Hashtable pseudoCache = new Hashtable();

	private Hashtable pseudoReverseCache = new Hashtable();

	/**
	 * ServerAndIpInfo per tree, filled by authenticate.
	 */
	private Hashtable defaultConnectionInfoCache = new Hashtable();

	//  tree of the last context handed out; its context is duplicated for new trees
	private String currentTree = null;

	//  cache of NSObject details
	private NSObjectCache nsObjectLookupTable = new NSObjectCache();

	private ObjectType treeOT = new ObjectType("Top", this, true);

	private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");

	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	/**
	 * True while access confidence is in use or dereferencing is disabled; the flag rewrites apply
	 * only then.
	 */
	private boolean specialModeExists = false;

	private int accessConfidenceUseCount = 0;

	private boolean disableDereferenceMode = false;

	//===========================================================================
	//methods to satisfy NamespaceSnapin interface implementation
	/*==========================================================================
	 Adds a new object (defined in the given NSObject) to the directory tree.  
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param object the NSObject that defines the object to be created.
	 @exception SPIException If the underlying directory is unable to create 
			the object.
	 @exception SnapinVetoException If the object creation is vetoed by another 
			snapin.  	
	 ===========================================================================*/
	public void create(NSObject object) throws SPIException,
			SnapinVetoException {
		create(object, null);
	}

	/*==========================================================================
	 Adds a new object (defined in the given NSObject) to the directory tree.  
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param object the NSObject that defines the object to be created.
	 @exception SPIException If the underlying directory is unable to create 
			the object.
	 @exception SnapinVetoException If the object creation is vetoed by another 
			snapin.  	
	 ===========================================================================*/
	public void create(NSObject object, ObjectEntry secondaryEntry)
			throws SPIException, SnapinVetoException {
		JCContext jcContext = null;

		try {
			ObjectEntry objEntry = object.getObjectEntry();
			String newName = objEntry.getName();
			String objectDN = newName;
			String treeName = objEntry.getRoot().getName();

			// The vetoable event goes out before any request, so a veto stops the create with the
			// directory untouched; the plain event follows only a successful create.
			notifyNSObjectListeners("Veto Create NS Object", objEntry, null);

			Vector jcValues = new Vector();
			Vector streamAttributes = new Vector();

			String[] attributes = object.getAttributes();
			boolean isNamingAttributeFound = false;
			boolean isNamingAttributeMandatory = false;
			String namingAttribute = null; //to keep track of the naming attribute currently used for the objectDN
			// loop through the attributes, looking for naming attribute to get correct objectDN
			for (int i = 0; i < attributes.length; i++) {
				String attribName = attributes[i];
				if (!isNamingAttributeMandatory && object.isNamedBy(attribName)) {
					boolean isNamingAttributeMandatoryTemp = object
							.isAttributeMandatory(attribName);

					// Once a mandatory naming attribute has matched, later naming attributes are
					// ignored; until then a mandatory match may replace an earlier non-mandatory
					// one.
					if (!isNamingAttributeFound
							|| isNamingAttributeMandatoryTemp) {
						ObjectAttribute oattr = object.getAttribute(attribName);
						// Only the first value is compared with the entry name, and it must be a
						// StringValue.
						ValueComponent vComp = (ValueComponent) oattr
								.getValueComponents().nextElement();
						String value = ((StringValue) vComp).getValue();
						if (value.equals(newName)) {
							isNamingAttributeFound = true;
							// we need to use the mandatory naming attribute (if there is one)
							// even though a non-mandatory attribute may be found first.
							if (isNamingAttributeMandatoryTemp) {
								isNamingAttributeMandatory = true;
							}
							objectDN = new StringBuffer(attribName)
									.append(VALUE_STRING).append(newName)
									.toString();
							//the naming attribute is given through the objectDN, so it is
							//not added to the jcValues list; a naming attribute chosen
							//earlier is added as a normal attribute instead.
							String previousNamingAttribute = namingAttribute;
							// The attribute used as RDN is not sent as a value. When a later one
							// replaces it, the earlier one is put back into attribName and sent as
							// an ordinary attribute; for OU (optional) then CN (mandatory), both
							// "Bob", the DN becomes "CN=Bob" and OU is sent with the values.
							namingAttribute = attribName;
							attribName = previousNamingAttribute;
						}
					}
				}

				// attribName is null when the current attribute became the RDN and no earlier
				// naming attribute needs to be put back.
				if (attribName != null) {
					if (object.getAttribute(attribName)
							.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
						// Stream attributes also go into the create request as empty placeholders
						// from convertToJCValue; their contents can only be written after the
						// entry exists.
						streamAttributes.addElement(object
								.getAttribute(attribName));
					}
					Vector values = convertToJCValue(
							object.getAttribute(attribName),
							INCOMPATIBLE_COMPONENT, treeName);
					for (int j = 0; values != null && j < values.size(); j++) {
						jcValues.addElement(values.elementAt(j));
					}
				}
			}
			// convert values vector to array
			JCValue[] prepedJCValues = new JCValue[jcValues.size()];
			jcValues.copyInto(prepedJCValues);

			// set the context to the parent of the object being created
			if (secondaryEntry == null) {
				// The context is resolved to the parent, and objectDN is given relative to it.
				jcContext = getContext(objEntry.getParent(), 68);
			}
			else {
				jcContext = getContext(objEntry.getParent(), 68, secondaryEntry);
			}

			JClient.createEntry(jcContext, objectDN, prepedJCValues);
			// The contents of each stream are written with operation 5 once the entry exists; a
			// failure here is thrown after the entry has already been created.
			for (int i = 0; streamAttributes != null
					&& i < streamAttributes.size(); i++) {
				addStreamValue(objEntry,
						(ObjectAttribute) streamAttributes.elementAt(i),
						5, secondaryEntry);
			}

			notifyNSObjectListeners("Create NS Object", objEntry, null);
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}
	}

	/*==========================================================================
	 Removes the object represented by the ObjectEntry from the directory tree.
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param objectEntry that represents the object to delete.
	 @exception SPIException If the underlying directory is unable to delete
			the object.
	 @exception SnapinVetoException If the object deletion is vetoed by another 
			snapin.  	
	 ===========================================================================*/
	public void delete(ObjectEntry objectEntry) throws SPIException,
			SnapinVetoException {
		delete(objectEntry, null);
	}

	/*==========================================================================
	 Removes the object represented by the ObjectEntry from the directory tree.
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param objectEntry that represents the object to delete.
	 @exception SPIException If the underlying directory is unable to delete
			the object.
	 @exception SnapinVetoException If the object deletion is vetoed by another 
			snapin.  	
	 ===========================================================================*/
	public void delete(ObjectEntry objectEntry, ObjectEntry secondaryEntry)
			throws SPIException, SnapinVetoException {
			JCContext jcContext = null;
			try {
				notifyNSObjectListeners("Veto Delete NS Object", objectEntry,
						null);

				if (secondaryEntry == null) {
					jcContext = getContext(objectEntry, 4);
				} else {
					jcContext = getContext(objectEntry, 4, secondaryEntry);
				}

				JClient.removeEntry(jcContext);

				notifyNSObjectListeners("Delete NS Object", objectEntry, null);
			} catch (JCException ex) {
				throw resolveSPIException(ex, "");
			} finally {
				if (jcContext != null) {
					jcContext.free();
				}
			}
		}

	/*==========================================================================
	 Moves the object represented by the ObjectEntry to the given parent. The
	 newParent is assumed to exist.
	 @param objectEntry the object entry of interest.
	 @param newParent the new parent for this object.
	 @exception SPIException If the underlying directory is unable to move
			the object.
	 @exception SnapinVetoException If the move is vetoed by another snapin.
	 ===========================================================================*/
	public ObjectEntry move(ObjectEntry objectEntry, ObjectEntry newParent)
			throws SPIException, SnapinVetoException {
		JCContext jcContext1 = null;
		JCContext jcContext2 = null;
		ObjectEntry destEntry = null;

		try {
			// createObjectEntry checks containment under the new parent, so a bad move fails
			// before the vetoable event and before any request, and veto listeners receive the
			// target entry.
			destEntry = createObjectEntry(newParent,
					objectEntry.getName(), objectEntry.getObjectType()
							.getName());

			notifyNSObjectListeners("Veto Move NS Object", objectEntry,
					destEntry);

			jcContext1 = getContext(newParent, 8);
			jcContext2 = getContext(objectEntry, 8);

			// The object's context comes first and the new parent's second; the object keeps its
			// name.
			JClient.moveEntry(jcContext2, jcContext1,
					1L, objectEntry.getName());

			notifyNSObjectListeners("Move NS Object", objectEntry, destEntry);
		} catch (Exception ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext1 != null) {
				jcContext1.free();
			}
			if (jcContext2 != null) {
				jcContext2.free();
			}
		}
		return destEntry;
	}

	/*==========================================================================
	 Renames the object represented by the ObjectEntry to the given name. The
	 given name is assumd to be valid and unique.  This method returns the
	 ObjectEntry for the renamed object.
	 @param objectEntry the object entry of interest.
	 @param newName the new name to give to this object.
	 @exception SPIException If the underlying directory is unable to rename
			the object.
	 @exception SnapinVetoException If the rename is vetoed by another snapin.
	 ===========================================================================*/
	public ObjectEntry rename(ObjectEntry objectEntry, String newName)
			throws SPIException, SnapinVetoException {
		JCContext jcContext = null;
		ObjectEntry destEntry = null;

		try {
			// The renamed entry is built before the request so that veto listeners see both the
			// old and the new entry.
			destEntry = createObjectEntry(objectEntry.getParent(),
					newName, objectEntry.getObjectType().getName());

			notifyNSObjectListeners("Veto Rename NS Object", objectEntry,
					destEntry);

			jcContext = getContext(objectEntry, 4);

			JClient.modifyRDN(jcContext, newName, true);

			notifyNSObjectListeners("Rename NS Object", objectEntry, destEntry);
		} catch (Exception ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}
		return destEntry;
	}

	/*==========================================================================
	 Creates an NSObject representation of the given ObjectEntry, based on its
	 object type and the given Vector of additional attributes.  A call to
	 this method should eventually be followed by a call to create(NSObject),
	 or discarded if the object creation was canceled.  
	 There will be no difference in behavior between this method and 
	 createNSObject(ObjectEntry, Vector) in snapins that ignore the flags 
	 argument.  For example, in the NDS name-space snapin flags will be 
	 ignored.
	 
	 @param objectEntry the ObjectEntry to be created
	 @param flags for special circumstances such as object tag format
	 identification.
	 @return the NSObject representation of the newly-created  object.
	 ===========================================================================*/
	public NSObject createNSObject(ObjectEntry objectEntry,
			Vector addedAttributes, long flags) throws NamespaceException {
		//flags not used in NDS
		return createNSObject(objectEntry, addedAttributes);
	}

	/*==========================================================================
	 Creates an NSObject representation of the given ObjectEntry, based on its
	 object type and the given Vector of additional attributes.  A call to
	 this method should eventually be followed by a call to create(NSObject),
	 or discarded if the object creation was canceled.
	 @param objectEntry the ObjectEntry to be created
	 @return the NSObject representation of the newly-created  object.
	 ===========================================================================*/
	public NSObject createNSObject(ObjectEntry objectEntry,
			Vector addedAttributes) throws NamespaceException {
		NDSObjectImpl nsObjectImpl = new NDSObjectImpl(objectEntry,
				addedAttributes, 0L);

		//set the object class attribute
		if (nsObjectImpl.getAttribute("Object Class") == null) {
			// Object Class is added from the entry's object type only when the caller did not
			// supply it.
			try {
				DefaultSchemaDefinition schemaDef = (NDSSchemaDefinition) getSchemaDefinition(objectEntry);
				ValueComponent[] objectClassValues = { new StringValue(
						NDSSyntax.SYN_CLASS_NAME, objectEntry.getObjectType()
								.getName()) };
				nsObjectImpl
						.initObjectClassAttribute(new NDSObjectAttribute(
								(NDSAttributeDefinition) schemaDef
										.getAttributeDefinition("Object Class"),
								objectClassValues));
			} catch (SPIException ex) {
				//in case the schema could not be accessed
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}

		//make sure that there are enough required attributes
		try {
			// Any SPIException from the schema while checking the class ends as
			// UnexpectedErrorException, so its error detail is not passed on.
			ClassDefinition classDef = getClassDefinition(objectEntry,
					objectEntry.getObjectType().getName());

			//check all the mandatory attributes to see if they are here
			AttributeDefinition[] mandatoryAttributes = classDef
					.getMandatoryAttributes();

			// Every mandatory attribute of the class must already be present, otherwise the object
			// cannot be created.
			for (int i = 0; i < mandatoryAttributes.length; i++) {
				if (nsObjectImpl.getAttribute(mandatoryAttributes[i].getName()) == null) {
					throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
				}
			}

			//check if a naming attribute is included
			AttributeDefinition[] namingAttributes = classDef
					.getNamingAttributes();

			// One naming attribute is enough; a class that defines none accepts any name.
			for (int i = 0; i < namingAttributes.length; i++) {
				if (nsObjectImpl.getAttribute(namingAttributes[i].getName()) != null) {
					// One of the naming attributes was found
					return nsObjectImpl;
				}
			}

			// If no naming attribute is named for the object class then
			// getNamingAttributes() will return an empty array. This means that
			// any name is okay.
			if (namingAttributes.length == 0)
				return nsObjectImpl;

			// None of the naming attributes was found.
			throw NamespaceException.MISSING_NAMING_ATTRIBUTE;
		} catch (SPIException ex) {
			//class definition problem
			throw new UnexpectedErrorException();
		}
	}

	/*==========================================================================
	 Creates an NSObject representation of the given ObjectEntry.  The 
	 returned object will be used to show details of a referenced object that 
	 exists in the underlying directory, but is not an actual child of the 
	 selected object, and will not be added to the underlying directory.
	 @param objectEntry the ObjectEntry to be created
	 @return the NSObject representation of the newly-created  object.
	 ===========================================================================*/
	public NSObject createShadowNSObject(ObjectEntry objectEntry)
			throws NamespaceException {
		// Unlike createNSObject, no mandatory or naming attribute checks are made, since this
		// object is never written.
		NDSObjectImpl nsImpl = new NDSObjectImpl(objectEntry, null, 0L);
		nsImpl.setShadowSign(true);
		//set the object class attribute
		if (nsImpl.getAttribute("Object Class") == null) {
			try {
				DefaultSchemaDefinition schemaDef = (NDSSchemaDefinition) getSchemaDefinition(objectEntry);
				ValueComponent[] objectClassValues = { new StringValue(
						NDSSyntax.SYN_CLASS_NAME, objectEntry.getObjectType()
								.getName()) };
				nsImpl.initObjectClassAttribute(new NDSObjectAttribute(
						(NDSAttributeDefinition) schemaDef
								.getAttributeDefinition("Object Class"),
						objectClassValues));
			} catch (SPIException ex) {
				//in case the schema could not be accessed
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}
		return nsImpl;
	}

	public ObjectAttribute getAttribute(
			ObjectEntry objectEntry, String attributeName) throws SPIException {
		// Returns null when the attribute is absent, when the read yields the -603 null entry, or
		// when a NamespaceException is raised.
		try {
			String[] tempAr = new String[1];
			tempAr[0] = attributeName;
			ObjectAttribute[] attributes = getAttributes(
					objectEntry, tempAr);
			if (attributes.length > 0) {
				return attributes[0];
			}
		} catch (NamespaceException ex) {
		}
		return null;
	}

	/*==========================================================================
	 Gets all attributes for the object represented by the given ObjectEntry.
	 This method is not fast-operation-safe, meaning that calls to it should be
	 done in a background worker thread.
	 @param objectEntry the object entry of interest.
	 @exception SPIException If the underlying directory is unable to get
			the object's attributes.
	 ===========================================================================*/
	public ObjectAttribute[] getAttributes(
			ObjectEntry objectEntry) throws SPIException {
		try {
			return getAttributes(objectEntry, null);
		} catch (NamespaceException e) {
			throw resolveSPIException(e, "");
		}
	}

	/*==========================================================================
	 Gets all attributes for the object represented by the given ObjectEntry.
	 This method is not fast-operation-safe, meaning that calls to it should 
	 be done in a background worker thread.
	 @param objectEntry the object entry of interest.
	 @param secondaryEntry server entry whose addresses are used for the
	 connection, or null
	 @exception SPIException If the underlying directory is unable to get
	 the object's attributes.
	 ===========================================================================*/
	public ObjectAttribute[] getAttributes(
			ObjectEntry objectEntry, String[] attributeNames, ObjectEntry secondaryEntry) throws SPIException, NamespaceException {
		return getAttributesImpl(objectEntry, attributeNames, secondaryEntry);
	}

	/*==========================================================================
	 Gets all attributes for the object represented by the given ObjectEntry.
	 This method is not fast-operation-safe, meaning that calls to it should 
	 be done in a background worker thread.
	 @param objectEntry the object entry of interest.
	 @exception SPIException If the underlying directory is unable to get
	 the object's attributes.
	 ===========================================================================*/
	public ObjectAttribute[] getAttributes(
			ObjectEntry objectEntry, String[] attributeNames) throws SPIException, NamespaceException {
		return getAttributesImpl(objectEntry, attributeNames, null);
	}
	private ObjectAttribute[] getAttributesImpl(
			ObjectEntry objectEntry, String[] attributeNames, ObjectEntry secondaryEntry) throws SPIException, NamespaceException {
		Vector valuesVec = new Vector();
		JCContext jcReadContext = null;
		JCReadFilter readFilter;
		JCValue jcValues[] = null;

		try {
			// getDetails passes null names here to read every attribute of the entry.
			readFilter = new JCReadFilter(false, new JCTimestamp(),
					attributeNames);
			if (secondaryEntry == null) {
				jcReadContext = getContext(objectEntry, 66);
			}
			else {
				jcReadContext = getContext(objectEntry, 66, secondaryEntry);
			}
			jcValues = JClient.readEntry(jcReadContext, 1L, readFilter);

			// Values come back one per JCValue; each case below gathers the run of adjacent values
			// that share an attribute name into one NDSObjectAttribute, so values of one attribute
			// must arrive next to each other or they split into separate attributes.
			int i = 0;
			while (i < jcValues.length) {
				NDSAttributeDefinition attrDef;
				ValueComponent newVList;
				Vector attrValues = new Vector();

				// The definition is looked up once per run, from the first value's attribute name,
				// and is shared by every value gathered in that run.
				attrDef = (NDSAttributeDefinition) (((Schema) getSchema(objectEntry))
						.getAttributeDefinition(jcValues[i].attributeName));
				switch (jcValues[i].syntax) {
				case 0: // UNKNOWN_SYNTAX
					// loop thru all values for this attribute
					do {
						newVList = UnknownFacade
								.createValueList(jcValues[i].attributeName,
										// base 0
										jcValues[i].syntax,
										((JCUnknownValue) jcValues[i])
												.getData());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 1: // DISTNAME_SYNTAX
					do {
						newVList = NDSSyntax.SYN_DIST_NAME
								.createValueComponent(((JCDistnameValue) jcValues[i])
										.getDistname());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 2: // CE_STRING_SYNTAX
					do {
						newVList = NDSSyntax.SYN_CE_STRING
								.createValueComponent(((JCCEstringValue) jcValues[i])
										.getString());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 3: // CI_STRING_SYNTAX
					do {
						newVList = NDSSyntax.SYN_CI_STRING
								.createValueComponent(((JCCIstringValue) jcValues[i])
										.getString());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 4: // PR_STRING_SYNTAX
					do {
						newVList = NDSSyntax.SYN_PR_STRING
								.createValueComponent(((JCPRstringValue) jcValues[i])
										.getString());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));

					break;
				case 5: // NU_STRING_SYNTAX
					do {
						newVList = NDSSyntax.SYN_NU_STRING
								.createValueComponent(((JCNUstringValue) jcValues[i])
										.getString());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 6: // CI_LIST_SYNTAX
					do {
						newVList = CaseIgnoreListFacade
								.createValueList(((JCCIlistValue) jcValues[i])
										.getStrings());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 7: // BOOLEAN_SYNTAX
					do {
						newVList = NDSSyntax.SYN_BOOLEAN
								.createValueComponent(new Boolean(
										((JCBooleanValue) jcValues[i])
												.getState()));
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 8: // INTEGER_SYNTAX
					do {
						newVList = NDSSyntax.SYN_INTEGER
								.createValueComponent(new Long(
										((JCIntegerValue) jcValues[i])
												.getInteger()));
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 9: // OCTET_STRING_SYNTAX
					do {
						newVList = NDSSyntax.SYN_OCTET_STRING
								.createValueComponent(((JCOctetstringValue) jcValues[i])
										.getOctets());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 10: // TEL_NUMBER_SYNTAX
					do {
						newVList = NDSSyntax.SYN_TEL_NUMBER
								.createValueComponent(((JCTelnumberValue) jcValues[i])
										.getTelnumber());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 11: // FAX_NUMBER_SYNTAX
					do {
						newVList = FaxNumberFacade
								.createValueList(
										((JCFaxnumberValue) jcValues[i])
												.getBitCount(),
										((JCFaxnumberValue) jcValues[i])
												.getTelephoneNumber());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 12: // NET_ADDRESS_SYNTAX
					do {
						JCNetworkAddress networkAddr;
						networkAddr = ((JCNetaddressValue) jcValues[i])
								.getAddress();
						newVList = NetAddressFacade.createValueList(networkAddr
								.getType(), networkAddr.getAddress());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 13: // OCTET_LIST_SYNTAX
					do {
						newVList = OctetListFacade
								.createValueList(((JCOctetlistValue) jcValues[i])
										.getOctetstrings());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 14: // EMAIL_SYNTAX
					do {
						newVList = EmailAddressFacade
								.createValueList(((JCEmailValue) jcValues[i])
										.getType(),
										((JCEmailValue) jcValues[i])
												.getAddress());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 15: // PATH_SYNTAX
					do {
						newVList = PathFacade
								.createValueList(((JCPathValue) jcValues[i])
										.getNameSpace(),
										((JCPathValue) jcValues[i])
												.getVolumeDN(),
										((JCPathValue) jcValues[i])
												.getVolumePath());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 16: // REPLICA_POINTER_SYNTAX, skipped
					// Values of this syntax are consumed without producing an attribute, so such
					// attributes never appear in the result.
					do {
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 17: // ACL_SYNTAX
					do {
						//map pseudo trustee names back to their display form
						String trusteeName = pseudoReverseFilter(((JCAclValue) jcValues[i])
								.getTrusteeDN());
						newVList = ObjectACLFacade.createValueList(
								((JCAclValue) jcValues[i])
										.getAttributeName(), trusteeName,
								((JCAclValue) jcValues[i]).getPrivileges());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 18: // POSTAL_ADDRESS_SYNTAX
					do {
						newVList = PostalAddressFacade
								.createValueList(((JCPostaladdressValue) jcValues[i])
										.getAddresses());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 19: // TIMESTAMP_SYNTAX
					do {
						newVList = TimeStampFacade
								.createValueList(((JCTimestampValue) jcValues[i])
										.getSeconds(),
										((JCTimestampValue) jcValues[i])
												.getReplica(),
										((JCTimestampValue) jcValues[i])
												.getEventID());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 20: // CLASS_NAME_SYNTAX
					do {
						newVList = NDSSyntax.SYN_CLASS_NAME
								.createValueComponent(((JCClassnameValue) jcValues[i])
										.getClassname());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 21: // STREAM_SYNTAX
                     do {
                        // The stream contents are not read here; the factory reads them later
                        // through a context for the same entry, on the same secondary server when
                        // one was given.
                        NDSInputStreamFactoryImpl inputStreamFactory = new NDSInputStreamFactoryImpl(objectEntry, (JCStreamValue)jcValues[i], attrDef, secondaryEntry);
                        newVList = NDSSyntax.SYN_STREAM.createValueComponent(inputStreamFactory);
                        attrValues.addElement(newVList);
                        i++;
                     } while (i < jcValues.length && true == jcValues[i-1].attributeName.equals(jcValues[i].attributeName));
                     break;
				case 22: // COUNTER_SYNTAX
					do {
						newVList = NDSSyntax.SYN_COUNTER
								.createValueComponent(new Long(
										((JCCounterValue) jcValues[i])
												.getCounter()));
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 23: // BACKLINK_SYNTAX
					do {
						newVList = BackLinkFacade.createValueList(
								((JCBacklinkValue) jcValues[i]).getServerDN(),
								((JCBacklinkValue) jcValues[i]).getRemoteID());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 24: // TIME_SYNTAX
					do {
						// The server value is in seconds and Date wants milliseconds, so 60
						// becomes 60000.
						newVList = NDSSyntax.SYN_TIME
								.createValueComponent(new Date(
										((JCTimeValue) jcValues[i]).getTime() * 1000L));
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 25: // TYPED_NAME_SYNTAX
					do {
						// An empty typed-name DN stands for the tree root and is shown as the tree
						// name.
						String typedname = ((JCTypednameValue) jcValues[i])
								.getEntryDN();
						if (typedname.equals(""))
							typedname = objectEntry.getRoot().getName();

						newVList = TypedNameFacade.createValueList(typedname,
								((JCTypednameValue) jcValues[i]).getLevel(),
								((JCTypednameValue) jcValues[i]).getInterval());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 26: // HOLD_SYNTAX
					do {
						newVList = HoldFacade.createValueList(
								((JCHoldValue) jcValues[i]).getEntryDN(),
								((JCHoldValue) jcValues[i]).getAmount());
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				case 27: // INTERVAL_SYNTAX
					do {
						newVList = NDSSyntax.SYN_INTERVAL
								.createValueComponent(new Long(
										((JCIntervalValue) jcValues[i])
												.getInterval()));
						attrValues.addElement(newVList);
						i++;
					} while (i < jcValues.length
							&& true == jcValues[i - 1].attributeName
									.equals(jcValues[i].attributeName));
					break;
				default:
					// An unlisted syntax consumes one value per pass and produces nothing, so
					// attributes of such syntaxes are dropped.
					i++;
				}
				// put all values into an attributeObject
				if (attrValues.size() > 0) {
					ValueComponent[] tempVecA = new ValueComponent[attrValues
							.size()];
					attrValues.copyInto(tempVecA);
					valuesVec.addElement(new NDSObjectAttribute(attrDef,
							tempVecA));
				}
			}
		} catch (JCException jcEx) {
			// error -603 yields a null entry instead of an exception
			if (jcEx.getErrorCode() == -603) {
				// Error -603 gives a one-element array holding null instead of an exception;
				// getDetailsImpl drops the null and getAttribute returns null for it.
				valuesVec.addElement(null);
			} else {
				throw resolveSPIException(jcEx, "");
			}
		} catch (ComponentCreationException ex) {
			throw new AdminError(COMPONENT_CREATION, this.getClass());
		} finally {
			if (jcReadContext != null) {
				jcReadContext.free();
			}
		}
		// now convert vector to array
		ObjectAttribute[] returnValues = new ObjectAttribute[valuesVec.size()];
		valuesVec.copyInto(returnValues);

		return returnValues;
	}

	/*==========================================================================
	 Sets the given attribute (in the form of a modified ObjectAttribute) for
	 the given ObjectEntry.  This method is not fast-operation-safe, meaning
	 that calls to it should be done in a background worker thread.
	 @param objectEntry the object entry of interest.
	 @param attribute the attribute to set.
	 @exception SPIException If the underlying directory is unable to set the 
	 attribute.
	 ===========================================================================*/
	public void setAttribute(ObjectEntry objectEntry,
			ObjectAttribute attribute) throws SPIException {
		setAttribute(objectEntry, attribute, 5);
	}

	/*==========================================================================
	 Sets the given attributes (in the form of a modified ObjectAttribute) for
	 the given ObjectEntry.  This method is not fast-operation-safe, meaning
	 that calls to it should be done in a background worker thread.
	 @param objectEntry the object entry of interest.
	 @param attributes the attributes to set.
	 @exception SPIException If the underlying directory is unable to set the 
	 attribute.
	 ===========================================================================*/
	public void setAttributes(ObjectEntry objectEntry,
			ObjectAttribute[] attributes) throws SPIException {
		int i;
		// Each attribute is written in its own request, so a failure leaves the earlier attributes
		// already written.
		for (i = 0; i < attributes.length; i++) {
			setAttribute(objectEntry, attributes[i], 5);
		}
	}

	/*==========================================================================
	 Gets the attribute definition for the attribute with the given name.
	 @param objectEntry the ObjectEntry of object whose attribute definition is 
	 desired.
	 @param attributeName the name of the desired attribute.
	 @exception SPIException If the underlying directory is unable to get the 
	 attribute definition requested.
	 ===========================================================================*/
	public AttributeDefinition getAttributeDefinition(
			ObjectEntry objectEntry, String attributeName)
			throws SPIException, NamespaceException {
		AttributeDefinition aDef;

		aDef = ((Schema) getSchema(objectEntry))
				.getAttributeDefinition(attributeName);
		return aDef;
	}

	/*==========================================================================
	 Gets the NCPExtension for the ObjectEntry with the given server name.
	 @param serverType a String describing the type of server to get.
	 @param objectEntry the ObjectEntry of interest.
	 @exception SPIException If the underlying directory is unable to get the 
	 namespace extension definition.
	 ===========================================================================*/
	public NDSNCPExtension getNCPExtension(String serverType,
			ObjectEntry objectEntry) throws SPIException {
		NDSNCPExtension ndsExtension = null;

		ndsExtension = new NCPExtensionImpl(this, serverType, objectEntry);

		return ndsExtension;
	}

	/*==========================================================================
	 Gets the class definition for the class with the given name.
	 @param objectEntry the ObjectEntry of object whose attribute definition is 
	 desired.
	 @param className the name of the desired class.
	 @exception SPIException If the underlying directory is unable to get the 
	 class definition requested.
	 ===========================================================================*/
	public ClassDefinition getClassDefinition(
			ObjectEntry objectEntry, String className)
			throws SPIException, NamespaceException {
		ClassDefinition cDef;

		cDef = ((Schema) getSchema(objectEntry))
				.getClassDefinition(className);
		return cDef;
	}

	/*==========================================================================
	 Gets the schema definition for the ObjectEntry.
	 @param objectEntry the ObjectEntry of object whose schema definition is 
	 desired.
	 @exception SPIException If the underlying directory is unable to get the 
	 schema definition.
	 ===========================================================================*/
	public SchemaDefinition getSchemaDefinition(
			ObjectEntry objectEntry) throws SPIException {
		SchemaDefinition sDef;

		sDef = ((Schema) getSchema(objectEntry)).getSchemaDefinition();
		return sDef;
	}

	/*==========================================================================
	 Creates an ObjectEntry for a new object of the given type with the given
	 name under the given parent, checking that the parent may contain it.
	 @param parentEntry the parent of the new object
	 @param newName the name of the new object
	 @param type the object type (class) of the new object
	 @exception SPIException If the underlying directory is unable to get
	 the object type.
	 ===========================================================================*/
	public ObjectEntry createObjectEntry(ObjectEntry parentEntry, String newName, String type)
			throws NamespaceException, SPIException {
			// A null or empty name is rejected before any schema lookup.
			if (newName == null || newName.equals("")) {
				throw NamespaceException.INVALID_NAME;
			}

			// Only a tree root may have no parent; it is built directly without looking anything
			// up.
			if (parentEntry == null && type.equalsIgnoreCase("Top")) {
				return new ObjectEntry(newName, treeOT, null, 6L);
			} 

			// Alias entries skip the containment check below; every other class must be allowed
			// under the parent's class.
			ObjectType ot = getObjectType(parentEntry, type);
			NDSClassDefinition cDef = (NDSClassDefinition) ((Schema) getSchema(parentEntry))
					.getClassDefinition(type);
			//check for containment
			if (!(type.equalsIgnoreCase("Alias")) && 
					!((DefaultClassDefinition)cDef).canBeContainedBy(parentEntry.getObjectType().getName()))
				{
				throw NamespaceException.BAD_CONTAINMENT;
			}
			int extraFlags = 0;
			// When class flag 1 is set the new entry carries entry flag 4; otherwise its flags are
			// 0.
			if (cDef.getClassFlags().isFlagSet(1)) {
				extraFlags = 4;
			}
			return new ObjectEntry(newName, ot, parentEntry, extraFlags);
	}

	/*==========================================================================
	 Determines if the name identifies an existing object within the
	 underlying directory.
	 @param name the name to check.
	 @exception SPIException If the underlying directory is unable to determine 
	 if the given string exists.
	 ===========================================================================*/
	public boolean doesExist(ObjectEntry objectEntry, String name) throws SPIException {
		JCContext jcContext = null;
		try {
			// The name is qualified by the parent's unrooted name unless the parent is the tree
			// root, so "Bob" under "Org" is looked up as "Bob.Org".
			StringBuffer rootBuf = new StringBuffer(name);
			if (!isTreeEntryOnly(name) && !objectEntry.equals(objectEntry.getRoot())) {
				rootBuf.append(SEP_STRING).append(getUnrootedName(objectEntry));
			}
			jcContext = getContext(objectEntry.getRoot().getName(), rootBuf.toString(), 2);
		} catch (SPIException ex) {
			// Only error -601 counts as "does not exist"; every other failure propagates to the
			// caller.
			if (ex instanceof UniqueSPIException &&
			((UniqueSPIException) ex).getErrorCode() == -601) {
				return false;
			} else {
				throw ex;
			}
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}
		return true;
	}

	/*==========================================================================
	 Gets the ObjectEntry that describes an object of the given name but of
	 unspecified type (class).
	 @param name the name of the requested object (full name in most cases)
	 @return an ObjectEntry describing the object whose name is given.  
	 @exception SPIException If the underlying tree is unable to get
	 the object type, or the name is badly formed.
	 ===========================================================================*/
	public ObjectEntry getObjectEntry(String name) throws SPIException {
		ObjectEntry currentEntry = getObjectEntry(null, getNameTree(name));

		//tree root is the only entry in this string
		if (isTreeEntryOnly(name))
			return currentEntry;

		String nameDN = getNameDN(name);

		// A leading separator, or a trailing one that is not escaped, makes the name malformed.
		int start = 0;
		int end = nameDN.length();
		//bad formation of name
		if (nameDN.charAt(start) == SEP_CHAR
				|| (end >= 2 && nameDN.charAt(end - 1) == SEP_CHAR && nameDN
						.charAt(end - 2) != '\\')) {
			throw nsSpiException.newException("spi1");
		}

		// Components are resolved right to left so each entry is created under its already
		// resolved parent; for "Bob.Org" the tree entry comes first, then "Org", then "Bob".
		// Escaped separators are not split on.
		for (int i = (end - 1); i >= 0; i--) {
			if (i == start) {
				// tree name or object we're looking for
				currentEntry = getObjectEntry(currentEntry, nameDN
						.substring(i, end));
				break;
			} else if (nameDN.charAt(i) == SEP_CHAR
					&& nameDN.charAt(i - 1) != '\\') {
				currentEntry = getObjectEntry(currentEntry, nameDN.substring(
						i + 1, end));
				end = i;
			}
		}
		return currentEntry;
	}

	/*==========================================================================
	 Gets the ObjectEntry that describes the object of the given name below
	 the given parent.
	 @param parent the parent entry, or null for a tree name
	 @param newName the name of the requested object
	 @return an ObjectEntry describing the object whose name is given.  
	 @exception SPIException If the underlying tree is unable to get
	 the object type.
	 ===========================================================================*/
	public ObjectEntry getObjectEntry(ObjectEntry parent, String newName)
			throws SPIException {
		String treeName = null;
		String browseForName = null;

		JCContext jcContext = null;

		// Without a parent, a name carrying more than a tree name is handed to the full-name
		// parser.
		if (parent == null) {
			treeName = getNameTree(newName);
			if (!treeName.equals(newName))
				return getObjectEntry(newName);
			browseForName = newName;
		} else {
			// "[Public]" and "[Root]" are not looked up; they get a non-container "Top" type under
			// the given parent.
			if (newName != null && (newName.equals("[Public]") || newName.equals("[Root]"))) {
				ObjectType publicOT = new ObjectType("Top", this, false);
				return new ObjectEntry(newName, publicOT, parent, 0);
			}	
			treeName = parent.getRoot().getName();
			String parentName = getUnrootedName(parent);
			if (parentName.equals("")) {
				browseForName = newName;
			} else {
				StringBuffer nameBuf = new StringBuffer(newName);
				nameBuf.append(SEP_CHAR).append(parentName);
				browseForName = nameBuf.toString();
			}
		}

		try {
			jcContext = getContext(treeName, browseForName, 2);
			JCEntryInfo entryInfo = null;
			// Only when dereferencing is disabled is the entry's own base class used; otherwise
			// the dereferenced base class gives the entry's type.
			if (specialModeExists && disableDereferenceMode) {
				entryInfo = JClient.getEntryInfo(jcContext, 2052);
				ObjectType baseClass = ((Schema) getSchema(treeName))
						.getObjectType(entryInfo.getBaseClass());
				ObjectEntry retEntry = new ObjectEntry(newName,
						baseClass, parent, entryInfo.getEntryFlags());
				return retEntry;
			}
			entryInfo = JClient.getEntryInfo(jcContext, 131076);
			ObjectType baseClass = ((Schema) getSchema(treeName))
					.getObjectType(entryInfo.getDereferencedBaseClass());
			ObjectEntry retEntry = new ObjectEntry(newName,
					baseClass, parent, entryInfo.getEntryFlags());
			return retEntry;
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw nsSpiException.newException("spi14");
		} catch (SPIException e) {
			// rethrow as is
			throw e;
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}

	}

	/*==========================================================================
	 Gets the initial set of objects that the given user session can initially
	 access.
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @exception SPIException If the underlying directory is unable to get
	 the initial object entries.
	 ===========================================================================*/
	public ObjectEntry[] getInitialObjectEntries() throws SPIException {
		// One entry per tree in treeCache, which holds only trees passed through authenticate.
		Enumeration trees = treeCache.keys();
		Vector tempVector = new Vector();
		ObjectEntry[] objEntrys = null;

		while (trees.hasMoreElements()) {
			tempVector.addElement(getObjectEntry((String) trees.nextElement()));
		}

		objEntrys = new ObjectEntry[tempVector.size()];
		tempVector.copyInto(objEntrys);

		return objEntrys;
	}

	/*==========================================================================
	 Gets the initial set of objects that the given user session can initially
	 access.
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param hints A set of hints to be used for any action that is performed.  
	 @exception SPIException If the underlying directory is unable to get
	 the initial object entries.
	 ===========================================================================*/
	public ObjectEntry[] getInitialObjectEntries(
			ObjectEntry parent, GetChildrenContext hints) throws SPIException {
		return getInitialObjectEntries();
	}

	/*==========================================================================
	 Gets the full set of objects that are below the given object in the tree 
	 that given user session can access.  If the hints are for the tree,
	 only the child containers are returned.  This method is not
	 fast-operation-safe, meaning that calls to it should be done in a
	 background worker thread. 
	 @param parent the container whose children are wanted.
	 @param hints A set of hints to be used for any action that is performed.  
	 @exception SPIException If the underlying directory is unable to get
	 the object entries.
	 @exception java.lang.NullPointerException If parent is null.
	 ===========================================================================*/
	public ObjectEntryEnumeration getChildren(ObjectEntry parent,
			GetChildrenContext hints) throws SPIException {
		if (hints.isForTree()) {
			return getChildContainers(parent, hints.getResultModifier());

		}
		return getChildren(parent, hints.getResultModifier());
	}

	/*==========================================================================
	 Gets the full set of objects that are below the given object in the tree 
	 that given user session can access.  This method is not fast-operation-safe,
	 meaning that calls to it should be done in a background worker thread. 
	 @param parent the container whose children are wanted.
	 @exception SPIException If the underlying directory is unable to get
	 the object entries.
	 @exception java.lang.NullPointerException If parent is null.
	 ===========================================================================*/
	public ObjectEntryEnumeration getChildren(ObjectEntry parent)
			throws SPIException {
		return getChildren(parent, (ResultModifier) null);
	}

	/*==========================================================================
	 Gets the full set of objects that are below the given object in the tree 
	 that given user session can access.  This method is not fast-operation-safe,
	 meaning that calls to it should be done in a background worker thread. 
	 @param parent the container whose children are wanted.
	 @param hints A set of hints to be used for any action that is performed.  
	 @exception SPIException If the underlying directory is unable to get
	 the object entries.
	 @exception java.lang.NullPointerException If parent is null.
	 ===========================================================================*/
	public ObjectEntryEnumeration getChildren(ObjectEntry parent,
			ResultModifier hints) throws SPIException {
		// Children can be listed only for containers.
		if (!parent.getObjectType().isContainer()) {
			throw nsSpiException.newException("spi13");
		}

		// block key 1 overrides the blocked types
		if (hints == null || hints.getBlockKey() != 1) {
			// Block key 1 in the hints bypasses the blocked types; otherwise a blocked type yields
			// an empty enumeration without contacting the server.
			if (blockedCache.containsKey(parent.getObjectType().getName())) {
				return new DefaultObjectEntryEnumeration();
			}
		}
		try {
			// The browser path is used only when isSkadsServer holds and no sub-container search
			// was asked for; it fails with an SPIException if the server cannot be reached.
			if (isSkadsServer(parent) && (hints == null || !hints.isSubContainerSearch())) {
				ObjectEntryEnumeration browser = new BrowserObjectEntryEnumerationImpl(parent, hints);
				// Below 1000 children the results are copied into an indexed enumeration and the
				// browser closed here; larger results are returned open.
				if (((BrowserObjectEntryEnumerationImpl)browser).getCount() < MAX_ITEMS_FOR_ENUMERATION) {
					//return new vector based positional enumeration
					ObjectEntryEnumeration container = new DefaultIndexedObjectEntryEnumeration(browser, shell);
					((BrowserObjectEntryEnumerationImpl)browser).close();
					browser = null;
					return container;
				}
				else if (((BrowserObjectEntryEnumerationImpl)browser).isPositionable()) {
					return new VirtualObjectEntryEnumerationImpl((BrowserObjectEntryEnumerationImpl)browser);
				}
				// A returned browser or virtual enumeration stays open until the caller passes it
				// to freeObjectEntryEnumeration.
				return browser;
			}
			else {
				return new ChildObjectEntryEnumerationImpl(parent, hints, false);
			}
		}
		catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}//end method

	/*==========================================================================
	 Gets the child container objects below the given object in the tree 
	 that given user session can access.  This method is not 
	 fast-operation-safe, meaning that calls to it should be done in a background
	 worker thread. 
	 @param parent the container whose child containers are wanted.
	 @param hints A set of hints to be used for any action that is performed.  
	 @exception SPIException If the underlying directory is unable to get
	 the object entries.
	 @exception java.lang.NullPointerException If parent is null.
	 ===========================================================================*/
	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent,
			ResultModifier hints) throws SPIException {
		if (!parent.getObjectType().isContainer()) {
			throw nsSpiException.newException("spi13");
		}
		if (hints == null || hints.getBlockKey() != 1) {
			if (blockedCache.containsKey(parent.getObjectType().getName())) {
				return new DefaultObjectEntryEnumeration();
			}
		}

		// Unlike getChildren, this never uses the browser enumeration.
		return new ChildObjectEntryEnumerationImpl(parent, hints, true);
	}//end method

	/*==========================================================================
	 Gets the ObjectType associated with the given String value.
	 @param type A String representation of the type to retrieve.
	 @param parent entry whose tree's schema is used
	 @exception SPIException If the underlying directory is unable to get the
	 object type.
	 ===========================================================================*/
	public ObjectType getObjectType(ObjectEntry parent, String type)
			throws SPIException {
		Schema schema;
		
		schema = getSchema(parent.getRoot().getName());
		return schema.getObjectType(type);
	}

	//===========================================================================
	public ObjectType[] getObjectType(ObjectEntry parent, String[] names)
			throws SPIException {
		String treeName = parent.getRoot().getName();
		Schema schema = getSchema(treeName);
		
		ObjectType[] objectTypes = new ObjectType[names.length];
		JCContext jcContext = null;

		// "[Public]" and "[Root]" get a non-container "Top" type without a lookup; every other
		// name is resolved on its own context, freed before the next.
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals("[Public]") || names[i].equals("[Root]")) {
				objectTypes[i] = new ObjectType("Top", this, false);
				continue;
			}

			try {
				jcContext = getContext(treeName, names[i], 2);
				JCEntryInfo entryInfo = JClient.getEntryInfo(jcContext, 2048);
				objectTypes[i] = schema.getObjectType(entryInfo
						.getBaseClass());

			} catch (JCEntryInfoEmptyFieldException e) {
				throw resolveSPIException(e, "");
			} catch (JCException e) {
				throw resolveSPIException(e, "");
			} finally {
				if (jcContext != null) {
					jcContext.free();
					jcContext = null;
				}
			}
		}
		return objectTypes;
	}

	/*==========================================================================
	 Returns the ObjectTypes that can be created as children of the given 
	 ObjectEntry.  This method is not fast-operation-safe, meaning that calls to 
	 it should be done in a background worker thread.
	 
	 @param parent the parent whose potential children are desired.
	 ===========================================================================*/
	public ObjectType[] getObjectTypes(ObjectEntry parent) {
		ObjectType[] objectTypes = null;
		try {
			Schema schema = getSchema(parent.getRoot()
					.getName());
			ClassDefinition[] classes = schema.getSchemaDefinition()
					.getEffectiveClasses(parent.getObjectType().getName());
			objectTypes = new ObjectType[classes.length];

			for (int i = 0; i < classes.length; i++) {
				objectTypes[i] = schema.getObjectType(classes[i].getName());
			}
		} catch (SPIException ex) {
			//return whatever was collected, or null
		}
		return objectTypes;
	}

	/*==========================================================================
	 Gets the details of the object represented by the given ObjectEntry.
	 @param objectEntry the object entry of interest.
	 @exception SPIException If the underlying directory is unable to get
	 the object's details.
	 ===========================================================================*/
	public NSObject getDetails(ObjectEntry objectEntry) throws SPIException {
		return getDetailsImpl(objectEntry, null);
	}

	public NSObject getDetails(ObjectEntry objectEntry, ObjectEntry secondaryEntry) throws SPIException {
		return getDetailsImpl(objectEntry, secondaryEntry);
	}

	private NSObject getDetailsImpl(ObjectEntry objectEntry, ObjectEntry secondaryEntry) throws SPIException {
		NDSObjectImpl details = null;

		try {
			// The attributes are read with the secondary server when one is given; the -603 null
			// entry is filtered out below.
			ObjectAttribute[] existAttrs = getAttributes(objectEntry, null, secondaryEntry);

			//remove all nulls from the array; if such exist
			Vector nullFreeVec = new Vector(existAttrs.length);
			for (int i = 0; i < existAttrs.length; i++) {
				if (existAttrs[i] != null) {
					nullFreeVec.addElement(existAttrs[i]);
				}
			}
			details = new NDSObjectImpl(objectEntry, nullFreeVec, 0L);
		} catch (NamespaceException ex) {
			throw resolveSPIException(ex, "");
		}
		return details;
	}

	/*=========================================================================
	 Gets the details of the object represented by the given ObjectEntry, 
	 utilizing the details cache.  If there are cached details for the
	 given object, that NSObject is returned.
	 @param objectEntry the object entry of interest.
	 @param hashKey the key to use for any storage/retrieval into the cache.
	 @exception SPIException If the underlying directory is unable to get
	 the object's details.
	 =========================================================================*/
	public NSObject getDetails(
			ObjectEntry objectEntry, Object hashKey)
			throws SPIException {
		// Details are fetched and stored only on a cache miss; later calls with the same key
		// return the cached object until freeDetails.
		NSObject details = nsObjectLookupTable.getDetails(hashKey,
				objectEntry);
		if (details == null) {
			details = getDetails(objectEntry);
			nsObjectLookupTable.setDetails(hashKey, details);
		}
		return details;
	}

	/*=========================================================================
	 Deallocates the portion of the cache managed by the given hashKey.
	 @param hashKey the key to use for any storage/retrieval into the cache.
	 @param optionalEntry the object entry of interest.
	 =========================================================================*/
	public void freeDetails(Object hashKey,
			ObjectEntry optionalEntry) {
		nsObjectLookupTable.freeDetails(hashKey, optionalEntry);
	}

	public void freeDetails(Object hashKey) {
		nsObjectLookupTable.freeDetails(hashKey);
	}

	/*==========================================================================
	 Get the Rights object for the given authenticated entry that describes the 
	 object's rights over the target entry.
	 @param authenticatedEntry the entry that represents an authenticated 
	 identity in this session.
	 @param targetEntry the ObjectEntry of object for which rights are desired.
	 @exception SPIException If the underlying directory is unable to get
	 the rights information.
	 ===========================================================================*/
	public Rights getObjectEffectiveRights(
			ObjectEntry authenticatedEntry, ObjectEntry targetEntry)
			throws SPIException {
		// map [Root] back to tree name
		String unrootedName = pseudoFilter(getUnrootedName(targetEntry),
				targetEntry.getRoot().getName());

		JCContext jcContext = null;
		try {
			jcContext = getContext(authenticatedEntry, 66);

			// Rights are evaluated through the authenticated entry's context, with the "[Entry
			// Rights]" attribute name.
			long effectivePrivileges = jcContext.getEffectivePrivileges(
					unrootedName, "[Entry Rights]");
			JCAclValue jacl = new JCAclValue(null, 0, 0L,
					null, null, unrootedName, effectivePrivileges);

			//create the return object 
			NDSObjectRightsImpl rights = new NDSObjectRightsImpl(jacl);

			return rights;
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}
	}

	/*==========================================================================
	 Gets the property rights for the given authenticated entry over the
	 given attribute property of the target entry.
	 @param authenticatedEntry the entry that represents an authenticated 
	 identity in this session.
	 @param targetEntry the ObjectEntry of object for which rights are desired.
	 @param propertyName the property for which rights are desired.  If all 
	 properties rights are desired, propertyName should be null.
	 @exception SPIException If the underlying directory is unable to get
	 the rights information.
	 ===========================================================================*/
	public Rights getPropertyEffectiveRights(
			ObjectEntry authenticatedEntry, ObjectEntry targetEntry,
			String propertyName) throws SPIException {
		String[] acName = new String[1];
		acName[0] = propertyName;
		return getPropertyEffectiveRights(authenticatedEntry, targetEntry,
				acName)[0];
	}

	//===========================================================================
	/**
	 * Gets the property rights for the given authenticated entry over the
	 * given attribute properties of the target entry.
	 *  @param authenticatedEntry the entry that represents an authenticated
	 * session.
	 *  @param targetEntry the object entry of the desired object.
	 *  @param propertyNames the names of the properties that rights are desired
	 * for.
	 *  @exception SPIException If the underlying directory is unable to get
	 * the rights information.
	 **/
	public Rights[] getPropertyEffectiveRights(
			ObjectEntry authenticatedEntry, ObjectEntry targetEntry,
			String[] propertyNames) throws SPIException {

		NDSPropertyRights[] rights = new NDSPropertyRights[propertyNames.length];

		// map [Root] back to tree name
		String unrootedName = pseudoFilter(getUnrootedName(targetEntry),
				targetEntry.getRoot().getName());

		JCContext jcContext = null;
		try {
			jcContext = getContext(authenticatedEntry, 66);

			//get the rights from jclient.
			for (int i = 0; i < propertyNames.length; i++) {
				String aName = propertyNames[i];
				// A null first name turns every requested name into "[All Attributes Rights]", not
				// just the null ones.
				if (aName == null || propertyNames[0] == null) {
					aName = new String("[All Attributes Rights]");
				}

				long effectivePrivileges = jcContext.getEffectivePrivileges(
						unrootedName, aName);

				JCAclValue jacl = new JCAclValue(aName,
						0, 0L, null, aName, unrootedName,
						effectivePrivileges);

				//create the return object 
				rights[i] = new NDSPropertyRightsImpl(
						jacl);
			}
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
			}
		}
		return rights;
	}

	//===========================================================================
	//explicit methods to satisfy NamespaceSnapinRev2
	/*==========================================================================
	 Performs the operations set forth in the given MOOManager on all objects
	 contained in the given MOOManager.
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param moManager The MOOManager that defines the object 
	 operation in effect.
	 @param callBack the MOOManagerCallBack that gets information 
	 about operation progress and whether it's time to
	 cancel early.
	 ===========================================================================*/
	public void updateMOO(MOOManager moManager,
			MOOManagerCallBack callBack) {
		updateMOOImpl(moManager, callBack, null);
	}

	public void updateMOO(MOOManager moManager,
			MOOManagerCallBack callBack, ObjectEntry secondaryEntry) {
		updateMOOImpl(moManager, callBack, secondaryEntry);
	}

	private void updateMOOImpl(MOOManager moManager,
			MOOManagerCallBack callBack, ObjectEntry secondaryEntry) {
		int totalSelected = 0;

		// An interval of 0 disables progress callbacks and so also the chance to cancel.
		int updateInterval = callBack.getUpdateInterval();

		String treeName = moManager.getTreeObjectEntry().getName();

		//get the objects to be modified.
		Enumeration entries = moManager.getObjectEntryEnumeration();
		// With no entries, or no operation values below, finished is reported with 0 and nothing
		// is sent.
		if (!entries.hasMoreElements()) {
			callBack.finished(totalSelected);
			return;
		}

		//retrieve and convert the operation attributes 
		ObjectOperation[] ops = moManager.getAllObjectOperations();
		ArrayList streamAttributes = new ArrayList();
		JCValue[] jcValues = null;
		try {
			// The operations are converted once and the same values are sent to every entry.
			jcValues = createOperationJCValues(ops, streamAttributes, treeName);
		} catch (SPIException spiex) {
			callBack.handleException(spiex, null);
			callBack.finished(totalSelected);
			return;
		}

		if ((jcValues == null) || (jcValues.length == 0)) {
			callBack.finished(totalSelected);
			return;
		}

		//loop through all objects and perform operation
		while (entries.hasMoreElements()) {
			ObjectEntry context = null;
			try {
				context = (ObjectEntry) entries.nextElement();
			} catch (NoSuchElementException nsee) {
				break;
			}

			//inform gui of progress and see if it is time to cancel
			totalSelected++;
			// With an interval of 10, update is called at the 10th, 20th and later entries.
			if (updateInterval != 0 && totalSelected % updateInterval == 0) {
				if (callBack.update(context, totalSelected) == 1) {
					// A cancel at this point reports one less, because the current entry has been
					// counted but not modified.
					callBack.finished(totalSelected - 1);
					return;
				}
			}

			//modify the attributes of the object	 
			try {
				JCContext jcContext = null;

				try {
					if (secondaryEntry == null) {
						jcContext = getContext(context, 68); 
					}
					else {
						jcContext = getContext(context, 68, secondaryEntry);
					}
					// Values go out in batches of at most 250 before any stream contents are
					// written.
					modifyEntriesWithArray(jcContext, jcValues);

					//create streams if objectAttribute is of type stream.
					ListIterator it = streamAttributes.listIterator();
					// Streams are written with the same context after the modify, one value per
					// attribute; an attribute without values is skipped.
					while (it.hasNext()) {
						ObjectAttribute attr = (ObjectAttribute) it.next();
						Enumeration valuesEnum = attr.getValueComponents();
						if (valuesEnum.hasMoreElements()) {
							StreamValue streamValue = (StreamValue) valuesEnum.nextElement();
							InputStream istream = streamValue
									.getValue();
							byte[] value = new byte[istream.available()];
							istream.read(value);
							JClient.openStream(jcContext, attr.getName(), 2);
							JClient.writeStream(jcContext, 0L, value.length,
									value);
							JClient.closeStream(jcContext);
						}
					}
				} catch (Exception ex) {
					throw resolveSPIException(ex, "");
				} finally {
					if (jcContext != null) {
						jcContext.free();
					}
				}
			} catch (Exception ex) {
				//handle exception through callback
				if (callBack.handleException(ex, context) == 1) {
					// The failing entry is included in the count; returning any value other than 1
					// from handleException continues with the next entry.
					callBack.finished(totalSelected);
					return;
				}
	        }
	        
		}
		callBack.finished(totalSelected);
	}

	/**
	 * createOperationJCValues
	 * 
	 * converts the objectAttributes to JClient values based upon their
	 * operation mode, also stores object attributes for later processing
	 * of streams
	 *  @param ops
	 *            the objectAttributes needing conversion
	 *  @param streamAttributes
	 *            an arraylist used to store streamObjectAttributes for later
	 * processing
	 *  @param treeName
	 *            treeName in use
	 *  @return jcValues an array of JCValue objects, or null if there are none
	 */
	private JCValue[] createOperationJCValues(ObjectOperation[] ops,
			ArrayList streamAttributes, String treeName) throws SPIException {
		JCValue[] jcValues = null;
		ArrayList jcVector = new ArrayList();
		for (int i = 0; i < ops.length; i++) {
			ObjectAttribute oa = ops[i].getObjectAttribute();
			// Mode 1 sends the values with operation 5, mode 2 with operation 7, mode 3 an empty
			// value with operation 6 followed by operation 5, and mode 4 only the empty value;
			// other modes add nothing.
			switch (ops[i].getMode()) {
			case 1: // set the values
				Vector values = convertToJCValue(oa, 5, treeName);
				if (values.size() > 0) {
					jcVector.addAll(values);
					// Only modes 1 and 3 record stream attributes, so only they get their contents
					// written afterwards.
					if (oa.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
						streamAttributes.add(oa);
					}
				}
				break;
			case 2:
				values = convertToJCValue(oa, 7, treeName);
				if (values.size() > 0) {
					jcVector.addAll(values);
				}
				break;
			case 3: // clear, then set the values
				// createEmptyJCValue gives null for syntax ids it does not list, and that null is
				// added to the batch as is.
				jcVector.add(createEmptyJCValue(oa, 6));
				values = convertToJCValue(oa, 5, treeName);
				if (values.size() > 0) {
					jcVector.addAll(values);
					if (oa.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
						streamAttributes.add(oa);
					}
				}
				break;
			case 4: // clear only
				jcVector.add(createEmptyJCValue(oa, 6));
				break;
			}
		}
		// Null is returned when no operation produced a value, and updateMOOImpl then stops early.
		if (jcVector.size() > 0) {
			jcValues = (JCValue[]) jcVector
					.toArray(new JCValue[jcVector.size()]);
		}
		return jcValues;
	}

	/*==========================================================================
	 Commits any changes to the directory which are defined by the given NSObject.  
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param object the NSObject to modify.
	 @param secondaryEntry server entry whose addresses are used for the
	 connection, or null
	 @exception SPIException If the underlying directory is unable to modify 
	 the object.
	 @exception SnapinVetoException If the object modification is vetoed by another 
	 snapin.
	 ===========================================================================*/
	public void update(NSObject object, ObjectEntry secondaryEntry)
			throws SPIException, SnapinVetoException {
		updateImpl(object, secondaryEntry);
	}

	public void update(NSObject newObj) throws SPIException,
			SnapinVetoException {
		updateImpl(newObj, null);
	}

	private void updateImpl(NSObject newObj, ObjectEntry secondaryEntry)
			throws SPIException, SnapinVetoException {
		//notify any listeners with a vetoable
		ObjectEntry oEntry = newObj.getObjectEntry();
		// The whole update stops here if another snapin vetoes it; nothing has been written yet.
		notifyNSObjectListeners("Veto Modify NS Object", oEntry, null);

		//handle its added attributes first of all
		String[] attrs = newObj.getAddedAttributes();

		Hashtable addedAttrDefs = ((DefaultNSObject) newObj).getAddedAttributeDefinitions();
		boolean hasAuxAttr = false;
		Vector mandatoryV = new Vector();
		Vector optionalV = new Vector();
		// Added attributes whose definition is already known are written at once with operation 2;
		// those with an added definition wait for the auxiliary class write.
		for (int i = 0; i < attrs.length; i++) {
			//attributes without an added definition are set right away
			if (addedAttrDefs.get(attrs[i]) == null) {
				ObjectAttribute theAttr = newObj.getAttribute(attrs[i]);
				setAttributeImpl(newObj.getObjectEntry(), theAttr,
						2, secondaryEntry);
				newObj.clearAddedAttribute(attrs[i]);
				theAttr.clearAddedAttributeValues();
				theAttr.clearDeletedAttributeValues();
				theAttr.resetBeginingAttributeValues();
			} else {
				//flag it as there are attributes of added (auxiliary) classes
				hasAuxAttr = true;
				if (newObj.isAttributeMandatory(attrs[i])) {
					// add mandatory attr to vector for first processing.
					mandatoryV.addElement(attrs[i]);
				} else {
					// add optional attr to vector for later processing.
					optionalV.addElement(attrs[i]);
				}
			}

		}// end looking for auxiliary and mandatory attrs

		//handle auxilliary class if any first
		if (hasAuxAttr) {
			// The new object classes and their mandatory attributes go in one combined modify
			// before the optional attributes of those classes are written.
			setAuxAttribute(newObj, mandatoryV);
		}

		// handle optional attributes next of all
		if (!optionalV.isEmpty()) {
			for (int j = 0; j < optionalV.size(); j++) {
				ObjectAttribute theAttr = newObj.getAttribute(
						(String) optionalV.elementAt(j));
				setAttributeImpl(newObj.getObjectEntry(), theAttr,
						2, secondaryEntry);
				newObj.clearAddedAttribute((String) optionalV
						.elementAt(j));
				theAttr.clearAddedAttributeValues();
				theAttr.clearDeletedAttributeValues();
				theAttr.resetBeginingAttributeValues();
			}
		}

		//handle the modified values
		attrs = newObj.getModifiedAttributes();
		// Modified attributes are written after all additions, with operation 5 so only the
		// changed values are sent.
		for (int i = 0; i < attrs.length; i++) {
			ObjectAttribute theAttr = newObj.getAttribute(attrs[i]);
			setAttributeImpl(newObj.getObjectEntry(), theAttr,
					5, secondaryEntry);
			theAttr.clearDeletedAttributeValues();
			theAttr.clearAddedAttributeValues();
			theAttr.clearModifiedAttributeValues();

			// An attribute left with no values after the change is dropped from the local object
			// as well.
			if (theAttr.getComponentCount() == 0) {
				//modification resulted in a complete removal
				try {
					newObj.deleteAttribute(attrs[i]);
					newObj.clearDeletedAttribute(attrs[i]);
				} catch (Exception e) {
					throw resolveSPIException(e, "");
				}
			}
			newObj.clearModifiedAttribute(attrs[i]);
			theAttr.resetBeginingAttributeValues();
		}

		//handle the deleted ones
		attrs = newObj.getDeletedAttributes();
		// Deleted attributes are removed last, whole, one request each.
		for (int i = 0; i < attrs.length; i++) {
			deleteAttributeImpl(newObj.getObjectEntry(), attrs[i], secondaryEntry);
			newObj.clearDeletedAttribute(attrs[i]);
		}
		//notify listeners
		notifyNSObjectListeners("Modify NS Object", oEntry, null);
	} //update

	/*==========================================================================
	 Obtains an MODObject that can be used to allow the user to view (and modify) 
	 the attributes of a number of NSObjects contained in the given 
	 ObjectEntryCollection.
	 @param oec The ObjectEntryCollection containing the ObjectEntrys whose
	 attributes will be operated on by this object.
	 @param hashKey the key used for the details cache.
	 @return The MOO dialog data object suitable for use with this snapin.
	 ===========================================================================*/
	public MODObject getMODDetails(ObjectEntryCollection oec,
			Object hashKey) {
		return new MultiObjModificationNamespaceImpl(this,
				nsObjectLookupTable).getMODDetails(oec, hashKey);
	}

	/*==========================================================================
	 Commits any operation-based changes to the directory tree for each of the 
	 ObjectEntrys in the given ObjectEntryCollection, that are contained in the
	 given MODObject.  
	 This method is not fast-operation-safe, meaning that calls to it should be 
	 done in a background worker thread.
	 @param objEC the ObjectEntryCollection whose ObjectEntrys should be
	 operated on.
	 @param modObj the MODObject that represents the operation information for
	 this update.
	 @param callBack the MultiObjModificationCallBack that gets information 
	 about operation progress and whether it's time to cancel early.
	 ===========================================================================*/
	public void updateMultipleObjects(ObjectEntryCollection objEC,
			MODObject modObj, MultiObjModificationCallBack callBack) {
		new MultiObjModificationNamespaceImpl(this, nsObjectLookupTable).updateMultipleObjects(objEC,
				modObj, callBack);
	}

	/*==========================================================================
	 Returns the fully typed name (in server-specific format) for the object 
	 represented by this ObjectEntry, without the tree.  For example, in NDS
	 the fully-typed name has this format:
	 naming_attribute1=Ajax_Factory.naming_attribute2=Ajax.organization=TTT_ajax_corp.country=US
	 ===========================================================================*/
	public String getFullyTypedName(ObjectEntry objectEntry) {

		String fullyTypedName = null;
		JCContext jcReadContext = null;
		try {
			jcReadContext = getContext(objectEntry, 2);

			// With the typed-name delimiters the entry DN comes back with each component typed.
			jcReadContext
					.setBaseDN(null, TYPEDNAMEDELIMITERS);

			StringBuffer entryDN = JClient.getEntryInfo(jcReadContext, 8192).getEntryDN();
			int start = 0;
			// For ".CN=Bob.O=Org.T=TREE." the leading separator is skipped and the scans below
			// stop before ".T=TREE.", giving "CN=Bob.O=Org".
			int end = entryDN.length() - 1;
			if (entryDN.charAt(0) == SEP_CHAR) {
				start = 1;
			}
			// step back past the last unescaped '=' (the typed tree component)
			while (end >= 0) {
				if (entryDN.charAt(end) != '=') {
					end--;
					continue;
				}
				if (end < 1 || entryDN.charAt(end - 1) != '\\') {
					end--;
					break;
				}
				end--;
			}
			// then back to the unescaped separator in front of it
			while (end >= 0) {
				if (entryDN.charAt(end) != SEP_CHAR) {
					end--;
					continue;
				}
				if (end < 1 || entryDN.charAt(end - 1) != '\\') {
					break;
				}
				end--;
			}
			// When no '=' is found the end index falls below zero and substring throws; the
			// exception is swallowed and the fallback below is used.
			try {
				fullyTypedName = entryDN.substring(start, end);
			} catch (Exception ex) {
			}
			if (fullyTypedName != null && fullyTypedName.length() > 0) {
				return fullyTypedName;
			}
		} catch (SPIException ex) {
			Debug.out("Exception getting fully typed name: " + ex.toString());
		} catch (JCException ex) {
			Debug.out("Exception getting fully typed name: " + ex.toString());
		} catch (JCEntryInfoEmptyFieldException ex) {
			Debug.out("Exception getting fully typed name: " + ex.toString());
		} finally {
			if (jcReadContext != null) {
				jcReadContext.free();
			}
		}
		// fall back to building the typed name from the naming attributes of the entries
		StringBuffer fulltypedNameb = new StringBuffer();
		// The fallback builds "attr=name" from the first naming attribute of each entry up to, but
		// not including, the tree root, for example "CN=Bob.O=Org".
		ObjectEntry oe = objectEntry;
		ObjectEntry previous_oe = null;
		String[] namingAttrs = null; 		
		while ((oe.getParent() != null)
        &&(oe.getObjectType().getNamespace() instanceof NDSNamespaceImpl)){
			previous_oe = oe;
			namingAttrs = null;
			try {
				namingAttrs = getNamingAttributesForObject(oe);
			} catch (Exception e) {
				Debug.out("Exception getNamingAttributesForObject: "+e.toString());
			}
			oe = oe.getParent();
			if (namingAttrs != null && namingAttrs.length > 0) {
				fulltypedNameb.append(namingAttrs[0]).append(VALUE_STRING);
			}
			fulltypedNameb.append(previous_oe.getName());
			if (oe.getParent() != null) {
				fulltypedNameb.append(SEP_STRING);
            }
        }
		return fulltypedNameb.toString();
	}

	public String[] getNameComponents(ObjectEntry objectEntry) {
		//get the name then separate its components
		String name = getUnrootedName(objectEntry);
		// Splits the unrooted name at unescaped separators only, so "A\.B.Org" gives "A\.B" and
		// "Org"; the tree root gives a single empty component.
		Vector nameCompV = new Vector(10, 10);
		int startPos = 0;
		int endPos = 0;
		// Starting at the name length only makes the loop run once; the value is replaced by the
		// first search.
		int dotIndex = name.length();
		while (dotIndex != -1) {
			dotIndex = name.indexOf(SEP_STRING, endPos);
			if (dotIndex != -1) {
				if (name.charAt(dotIndex - 1) != '\\') {
					nameCompV.addElement(name.substring(startPos, dotIndex));
					startPos = dotIndex + 1;
				}
				endPos = dotIndex + 1;
			} else {
				nameCompV.addElement(name.substring(startPos));
			}
		}
		String[] nameCompSA = new String[nameCompV.size()];
		nameCompV.copyInto(nameCompSA);
		return nameCompSA;
	}

	/*==========================================================================
	 Returns the full object name (in server-specific format) for the object 
	 represented by this ObjectEntry, without the tree name.  For example, the
	 full object name could be 
	 myAjaxUser.TTT_ajax_corp.London.europe.world  
	 ===========================================================================*/
	public String getUnrootedName(ObjectEntry object) {
		String fullName = null;
		// leave out the tree name 
		StringBuffer fulltypedNameb = new StringBuffer();
		ObjectEntry oe = object;
		ObjectEntry previous_oe = null;
		// Walks up until the tree root or an entry of another namespace, so "Bob" under "Org"
		// gives "Bob.Org" and the tree root itself gives "".
		while ((oe.getParent() != null)
        &&(oe.getObjectType().getNamespace() instanceof NDSNamespaceImpl)){
			previous_oe = oe;
			oe = oe.getParent();
			fulltypedNameb.append(previous_oe.getName());
			if (oe.getParent() != null) {
				fulltypedNameb.append(SEP_STRING);
            }
        }
		fullName = fulltypedNameb.toString();
		return fullName;
	}

	/**
	 * getFullName
	 * returns the unrooted name followed by the tree name, or the tree name
	 * alone for the tree entry
	 * @param oe
	 * @return the full name
	 */
	public String getFullName(ObjectEntry oe) { 
		String fullName = getUnrootedName( oe);
		if ( fullName.equals("") ) {
			return oe.getRoot().getName();
		} else {
			// Tree names are dotted, so "Bob.Org" and ".TREE." join to "Bob.Org.TREE." with no
			// separator added here.
			return (fullName + oe.getRoot().getName());
		}
	}
	
	

		
		//===========================================================================
	/*==========================================================================
	 Authenticates the given user to the given tree (or server address).
	 @param treeName the name of the tree to authenticate to.
	 @exception SPIException If the authentication fails.
	 ===========================================================================*/
	public synchronized void authenticate(
			String username, String treeName, String password)
			throws SPIException {
		String skadsContextName = null;
		// for special handling in case of ip address
		boolean isIpAddressCase = false;
		ServerAndIpInfo connectionParametersInfo = new ServerAndIpInfo();
		try {
			JCContext newContext = null;
			String newTreeNameDotted;
			// Any name InetAddress can resolve, host names included, takes the address path; the
			// tree name then comes from the server's ping reply.
			if (isIPAddress(treeName, connectionParametersInfo)) {
				isIpAddressCase = true;
				JCNetworkAddress nwa = new JCNetworkAddress(
						9,
						connectionParametersInfo.ipAddress,
						connectionParametersInfo.ipPort);
				newContext = new JCContext();
				try {
					newContext.connect(0L, nwa);
				} catch (JCException noPoor) {
					// on error -625 retry with connection flag 4
					if (noPoor.getErrorCode() == -625) {
						// Error -625 on the first connect triggers a single retry with connection
						// flag 4; any other error aborts the login.
						newContext.connect(4L, nwa);
					} else {
						throw noPoor;
					}
				}
				JCPingInfo pingInfo = newContext.ping();
				newTreeNameDotted = getNameTreeDotted(pingInfo.treeName);
				newContext.setBaseDN(newTreeNameDotted,
						DELIMITERS);
				setupServerDNInfo(newContext, connectionParametersInfo);
			} else if (treeName.equals("DNS")) {
				// skads case: the user name carries the DNS context
				skadsContextName = new StringBuffer(username).append(".DNS.")
						.toString();
				// For the DNS case the user name becomes "user.DNS.", from which both the tree key
				// and the user DN are split.
				newTreeNameDotted = getNameTree(skadsContextName);
				username = getNameDN(skadsContextName);
				newContext = new JCContext();
				newContext.setBaseDN(newTreeNameDotted, DELIMITERS);
			} else {
				newTreeNameDotted = getNameTreeDotted(treeName);
				newContext = new JCContext();
				newContext.setBaseDN(newTreeNameDotted, DELIMITERS);
			}

			JCContext tempContext = null;
			// A tree already known is logged out first: its cached context is freed and all its
			// cache entries are cleared.
			if ((treeCache.get(newTreeNameDotted) != null)
					|| (contextCache.get(newTreeNameDotted) != null)) {
				tempContext = ((JCContext) contextCache.get(newTreeNameDotted));
				tempContext.free();
				clearCache(newTreeNameDotted);
			}

			// resolve the user and log in; an invalid identity (-223) is still
			// cached and reported afterwards
			SPIException authException = null;
			try {
				// The resolve flag gets the same access confidence and dereference rewrites as
				// getContext.
				int flag = 68;
				if (specialModeExists) {
					if (accessConfidenceUseCount >= 1) {
						flag = (flag & ~ACCESSCONFIDENCECLEARBITS)
								| ACCESSCONFIDENCESETBITS;
					}
					if (disableDereferenceMode) {
						flag = (flag & ~DISABLEDEREFERENCECLEARBITS);
					}
				}
				newContext.resolve(flag, username);
				newContext.login(password);
			} catch (JCException authExce) {
				authException = resolveSPIException(authExce, "");
				// Error -223 does not abort: the context is still cached and the tree registered,
				// and the exception is thrown only after that.
				if (authExce.getErrorCode() != -223) {
					newContext.free();
					throw authException;
				}
			}

			// The address path already filled in the IP data from the tree name, so only the other
			// paths read it from the connection.
			if (isIpAddressCase == false) {
				// work to keep ip address port
				setupServerIpInfo(newContext, connectionParametersInfo);
				setupServerDNInfo(newContext, connectionParametersInfo);
			}//end if isIpAddressCase == false
			try {
				// Connection errors here are ignored; the context is cached regardless.
				newContext.connect(0L, (JCNetworkAddress) null);
			} catch (JCException e) {
			}

			// cache the new context for the tree
			currentTree = newTreeNameDotted;
			// From here on this tree is currentTree and owns the cached base context that
			// getContext duplicates.
			contextCache.put(newTreeNameDotted, newContext);
			defaultConnectionInfoCache.put(newTreeNameDotted, connectionParametersInfo
					);
			treeCache.put(newTreeNameDotted, "");
			if (authException != null)
				throw authException;
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		}
	}//authenticate

	private void clearCache(String treeName) {
		// serverInfoCache, blockedCache and the pseudo maps are left as they are, since they do
		// not belong to one tree.
		treeCache.remove(treeName);
		whoamiCache.remove(treeName);
		schemaCache.remove(treeName);
		contextCache.remove(treeName);
		defaultConnectionInfoCache.remove(treeName);
	}

	/**
	 * Holds either the server's IP data and DN or the SPIException that prevented reading them;
	 * the getDefault methods throw the stored exception instead of the missing value.
	 */
	class ServerAndIpInfo {
		String ipAddress = null;
		int ipPort = 0;
		SPIException ipSPIExcept = null;
		String serverDN = null;
		SPIException dnSPIExcept = null;

		public ServerAndIpInfo() {
		}
	}//end class

	private void setupServerIpInfo(JCContext context, ServerAndIpInfo par) {
		try {
			JCNetworkAddress assignedAddress = context.getConnectedAddress();
			int aType = assignedAddress.getType();
			byte[] addressB = assignedAddress.getAddress();
			// IP address: two port bytes followed by four address bytes
			if (aType == 9
					&& addressB.length == 6) {
				// An address of type 9 with six bytes is read as two port bytes followed by four
				// IPv4 bytes; any other address stores an unsupported-operation exception.
				byte[] hexPort = new byte[2];
				hexPort[0] = addressB[0];
				hexPort[1] = addressB[1];
				// The port bytes become hex text parsed base 16, so the first byte is the high
				// one: bytes 0x02 0x0C give port 524.
				par.ipPort = Integer.parseInt(NSUtil.toHexString(hexPort), 16);
				StringBuffer buffer = new StringBuffer();
				buffer.append(NSUtil.byteToDecimal(addressB[2])).append('.')
						.append(NSUtil.byteToDecimal(addressB[3])).append('.')
						.append(NSUtil.byteToDecimal(addressB[4])).append('.')
						.append(NSUtil.byteToDecimal(addressB[5]));
				par.ipAddress = buffer.toString();
			} else {
				par.ipSPIExcept = resolveSPIException(
						NamespaceException.UNSUPPORTED_OPERATION,
						"setupServerIpInfo");
			}
		} catch (Exception e) {
			par.ipSPIExcept = resolveSPIException(e, "setupServerIpInfo");
		}

	}//end setup Server Ip Info

	private void setupServerDNInfo(JCContext context, ServerAndIpInfo par) {
		try {
			par.serverDN = context.getServerName();
		} catch (JCException e) {
			par.dnSPIExcept = resolveSPIException(e, "setupServerDNInfo");
		}

	}//end

	public String getDefaultIpAddress(ObjectEntry treeRoot)
			throws SPIException {
		String retVal = null, treeName = treeRoot.getRoot().getName();
		ServerAndIpInfo defaultConnectionInfo = (ServerAndIpInfo)
				defaultConnectionInfoCache.get(treeName);
		if (defaultConnectionInfo != null) {
			// A stored failure is thrown in place of the address; a tree never authenticated gives
			// an unsupported-operation exception.
			if (defaultConnectionInfo.ipSPIExcept != null) {
				throw (defaultConnectionInfo.ipSPIExcept);
			}
			retVal = defaultConnectionInfo.ipAddress;
		} else {
			throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION,
					"");
		}
		return retVal;
	}//end getDefaultIpAddres

	public int getDefaultIpPort(ObjectEntry treeRoot) throws SPIException {
		int retVal = 0;
		String treeName = treeRoot.getRoot().getName();
		ServerAndIpInfo defaultConnectionInfo = (ServerAndIpInfo)
				defaultConnectionInfoCache.get(treeName);
		if (defaultConnectionInfo != null) {
			if (defaultConnectionInfo.ipSPIExcept != null) {
				throw (defaultConnectionInfo.ipSPIExcept);
			}
			retVal = defaultConnectionInfo.ipPort;
		} else {
			throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION,
					"");
		}
		return retVal;
	}//end getDefaultIpPort

	public String getDefaultServerDN(ObjectEntry treeRoot) throws SPIException {
		String retVal = null, treeName = treeRoot.getRoot().getName();
		ServerAndIpInfo defaultConnectionInfo = (ServerAndIpInfo)
				defaultConnectionInfoCache.get(treeName);
		if (defaultConnectionInfo != null) {
			if (defaultConnectionInfo.dnSPIExcept != null) {
				throw (defaultConnectionInfo.dnSPIExcept);
			}
			retVal = defaultConnectionInfo.serverDN;
		} else {
			throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION,
					"");
		}
		return retVal;
	}//end getDefaultServerDN

	public void authenticate(ObjectEntry parent) throws SPIException {
		if ((parent == null) || (parent.getRoot() == null))
			new Login(shell, this, JClientRes.getString("Login Tree Label"), SEP_STRING);
		else
			new Login(shell, this, JClientRes.getString("Login Tree Label"), parent.getRoot().getName(),
				SEP_STRING);
	}

	public void authenticateServer(String serverName) throws SPIException {
	}

	/**
	 * changePassword
	 *
	 * changes the password of the authenticated identity
	 *
	 * @param entry -
	 *            the authenticated tree to change the password
	 * @param oldPassword -
	 *            old password
	 * @param newPassword -
	 *            new password
	 */
	public void changePassword(ObjectEntry entry, String oldPassword,
			String newPassword) throws SPIException {
		JCContext jcContext = null;
		try {
			jcContext = getContext(entry, 68);
			jcContext.changePassword(oldPassword, newPassword);
		} catch (JCException ex) {
			throw resolveSPIException(ex, "changePassword");
		} finally {
			if (jcContext != null)
				jcContext.free();
		}
	} // changePassword

	public void changePassword(ObjectEntry entry) throws SPIException {
		new ChangePassword(shell, this, entry);
	} // changePassword

	/*==========================================================================
	 Gets the user identity that this particular snapin is using to authenticate 
	 to the underlying directory for the conversation space described by the given
	 ObjectEntry.
	 @param objectEntry the authenticated tree for which the identity is desired.
	 ===========================================================================*/
	public ObjectEntry getAuthenticatedIdentity(
			ObjectEntry objectEntry) throws SPIException {
		ObjectEntry whoamiEntry = null;
		String treeName = objectEntry.getRoot().getName();

		whoamiEntry = (ObjectEntry) whoamiCache.get(treeName);
		// The identity is cached per tree until clearCache runs for that tree.
		if (whoamiEntry == null) {
			String aiName = getAuthenticatedIdentity(treeName);
			if (aiName != null) {
				whoamiEntry = getObjectEntry(aiName);
			} else {
				// A tree with no cached context gets a "[Public]" entry under a new tree entry
				// instead of a looked-up identity.
				ObjectEntry treeEntry = new ObjectEntry(treeName, treeOT, null,
						6L);
				ObjectType publicOT = new ObjectType("", this, false);
				whoamiEntry = new ObjectEntry("[Public]", publicOT, treeEntry, 0);
			}
			whoamiCache.put(treeName, whoamiEntry);
		}
		return whoamiEntry;
	}

	public void setPassword(ObjectEntry entry, String password)
			throws SPIException {
		JCContext jcContext = null;
		try {
			jcContext = getContext(entry, 68);
			jcContext.generateKeyPair(password);
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null)
				jcContext.free();
		}

	}

	public void setPassword(ObjectEntry entry) throws SPIException {
		new SetPassword(shell, this, entry);
	}

	public void unAuthenticate(ObjectEntry entry,String dummy) throws SPIException {
		// use only one method for unAuthenticate
		unAuthenticate( entry);
	}

	public synchronized void unAuthenticate(ObjectEntry objectEntry) throws SPIException {
		// free the tree's context and remove the tree from all caches
		String treeName = objectEntry.getRoot().getName();
		// Expects the tree to have a cached context; the context is freed before the tree's cache
		// entries are cleared.
		JCContext jcc = (JCContext) contextCache.get(treeName);
		jcc.free();
		clearCache(treeName);
	}

	/**
	 * getParent
	 * 
	 * returns the parent name of the given objectEntry
	 * 
	 * @param objectEntry
	 *            determine the name of the parent
	 * @return String the parent name
	 */
	public String getParent(ObjectEntry objectEntry) {
		String parentName = null;
		String objEntryName = getUnrootedName(objectEntry);
		// "Bob.Org" gives the parent "Org"; a single component or the tree root gives the tree
		// name.
		int index = firstUnescapedSeparator(objEntryName); //remove first level
		if (objEntryName.equals("") || index == -1)
			parentName = objectEntry.getRoot().getName();
		else
			parentName = objEntryName.substring(index + 1);

		return parentName;
	} // getParent

	/**
	 * getLeaf
	 * 
	 * returns the name of the current object
	 * 
	 * @param objectEntry
	 *            determines the name of the object
	 * @return String the current object name
	 */
	public String getLeaf(ObjectEntry objectEntry) {
		String objEntryName = getUnrootedName(objectEntry);
		// "Bob.Org" gives "Bob"; the tree root gives the tree name.
		int index = firstUnescapedSeparator(objEntryName);

		if (objEntryName.equals(""))
			objEntryName = objectEntry.getRoot().getName();
		else if (index != -1) // get only the first item in string
			objEntryName = objEntryName.substring(0, index);

		return objEntryName;
	} // getLeaf

	private int firstUnescapedSeparator(String name) {
		int index = name.indexOf(SEP_CHAR);
		while (index > 0 && name.charAt(index - 1) == '\\') {
			index = name.indexOf(SEP_CHAR, index + 1);
		}
		return index;
	}

	public boolean isServerUp(ObjectEntry serverOE) {

		// the server is up if it can be connected to and reports the same tree
		boolean retval = false;
		JCContext tempContext = null;
		try {
			// The server counts as up only when it connects and reports, compared
			// case-insensitively, the same tree as the entry's root.
			tempContext = getContext(serverOE , 2);
			tempContext.connect(serverOE.getFullName());

			try {
				String treeName = getNameTreeDotted(tempContext
						.getCompatInfo(null));
				if (treeName.equalsIgnoreCase(serverOE.getRoot().getName())) {
					retval = true;
				} else {
					Debug.out("\nNote: \"" + serverOE.getName() + "\"");
					Debug.out("  This server object is in tree \""
							+ serverOE.getRoot().getName() + "\"");
					Debug
					.out("  However, the actual server was found in tree \""
							+ treeName + "\"");
					Debug
					.out("  Therefore, for this scope, the server does not exist\n");
					retval = false;
				}
			} catch (Exception e) {
				//Here we can have the desired situation of the server being up but not in a tree
				Debug.out("\nNote: \"" + serverOE.getName() + "\"");
				Debug.out("  This server is up but cannot determine tree name.");
				Debug.out("  Exception: " + e.toString() + "\n");
				retval = false;
			}
		} catch (Exception e) {
			retval = false;

		} finally {
			if (tempContext != null)
				tempContext.free();
		}
		return retval;
	}//end isServerUp

	public boolean isSkadsServer(ObjectEntry serverOE) throws SPIException {
		boolean retval = false;
		JCContext tempContext = null;
		try {
			tempContext = getContext(serverOE, 2);
			JCNetworkAddress lastClientAddr = tempContext
					.getConnectedAddress();
			// Ping replies are cached by connected address for the life of this object; clearCache
			// does not remove them.
			JCPingInfo pi = (JCPingInfo) serverInfoCache
					.get(lastClientAddr.toString());
			if (pi == null) {
				pi = tempContext.ping();
				serverInfoCache.put(lastClientAddr.toString(), pi);
			}
			// Only a build number of 800 or higher selects the browser enumeration in getChildren.
			retval = (pi.buildNumber >= 800);

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (tempContext != null) {
				tempContext.free();
			}
		}
		return retval;
	}

	/**
	 * gets the treeName from the server name that is supplied
	 * 
	 * @param serverName
	 *            determine the treeName
	 * @return String treename from the server name
	 * @see java.lang.String
	 */
	public String getTreeNameFromServer(String serverName) throws SPIException {
		String treeName = null;
		JCContext tempContext = null;
		try {
			// The tree name is returned as the server reports it, not dotted as the cache keys
			// are.
			tempContext = new JCContext();
			ServerAndIpInfo connectionParametersInfo = new ServerAndIpInfo();
			if ( isIPAddress(serverName,connectionParametersInfo)) {
				JCNetworkAddress nwa = new JCNetworkAddress(
						9,
						connectionParametersInfo.ipAddress,
						connectionParametersInfo.ipPort);
				tempContext.connect(0L, nwa);
				} else {
			tempContext.connect(serverName);
		}
			JCPingInfo pingInfo = tempContext.ping();
			treeName = pingInfo.treeName;

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (tempContext != null) {
				tempContext.free();
			}
		}
		return treeName;
	}//end getTreeNameFromServer

	/** getDereferencedAliasObjectDN determines the Distinguished name for the ObjectEntry
	 * @param oe the object that is an Alias. 
	 * @return the dereferenced DN.
	 */
	public String getDereferencedAliasObjectDN(ObjectEntry oe)
	throws SPIException {
		JCContext tempContext = null;
		try {
			tempContext = getContext(oe, 66);
			JCEntryInfo entryInfo = JClient.getEntryInfo(tempContext,
					8192);
			return (entryInfo.getEntryDN().toString());
		} catch (JCException dnex) {
			throw resolveSPIException(dnex, "");
		} catch (JCEntryInfoEmptyFieldException eefex) {
			throw resolveSPIException(eefex, "");
		} finally {
			if (tempContext != null) {
				tempContext.free();
			}
		}
	}

	public Date getLastModificationTime(ObjectEntry oe) throws SPIException {
		JCContext tempContext = null;
		try {
			tempContext = getContext(oe, 2);
			JCEntryInfo entryInfo = JClient.getEntryInfo(tempContext,
					16);
			return entryInfo.getModificationTime();
		} catch (JCException dnex) {
			throw resolveSPIException(dnex, "");
		} catch (JCEntryInfoEmptyFieldException eefex) {
			throw resolveSPIException(eefex, "");
		} finally {
			if (tempContext != null) {
				tempContext.free();
			}
		}
	}

	public PartitionService getPartitionService(ObjectEntry objectEntry)
			throws SPIException {
		return new NDSPartitionServiceImpl(this, objectEntry.getRoot()
				.getName());
	}

	private int byteArraySize(byte[][] ba) {
		int size = 0;
		for (int i = 0; i < ba.length; i++) {
			size += ba[i].length;
		}
		return size;
	}

	/**
	 * pass the request to jclient ndsrequest method
	 *
	 * @param objectEntry
	 * @param ndsVerb -
	 *            integer defining ndsVerb
	 * @param ndsVerbQualifier -
	 *            integer defining the ndsVerbQual
	 * @param queryA -
	 *            array of bytes to query
	 * @param replyA -
	 *            reply array of bytes containing replies
	 * @return int -- value returned by the nds request
	 */
	public int ncpFragmentRequest(ObjectEntry objectEntry, int ndsVerb,
			int ndsVerbQualifier, byte[][] queryA, byte[][] replyA)
			throws SPIException {

		// The query fragments are joined in order into one buffer for a single request.
		byte[] query = new byte[byteArraySize(queryA)];
		int fragment = 0;

		int lcv1 = 0;
		for (int i = 0; i < queryA.length; i++) {
			for (int j = 0; j < queryA[i].length; j++)
				query[lcv1++] = queryA[i][j];
		}

		byte[] reply = new byte[byteArraySize(replyA)];
		JCContext tempContext = null;
		try {
			// The entry is also given as the secondary entry, so the request goes to the addresses
			// in its own Network Address attribute.
			tempContext = getContext(objectEntry, 4,
					objectEntry);
			fragment = JClient.ndsRequest(tempContext, ndsVerbQualifier,
					query.length,query, reply.length, reply);

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (tempContext != null)
				tempContext.free();
		}
		// The reply is split back into the caller's fragments in order: fragments of 4 and 8 bytes
		// take bytes 0-3 and 4-11.
		int index = 0;
		for (int i = 0; i < replyA.length; i++) {
			for (int j = 0; j < replyA[i].length; j++) {
				replyA[i][j] = reply[index++];
			}
		}

		return fragment;
	}

	/**
	 * getMaxNameLength gets the maximum length of a name
	 *
	 * @return int representing the maximum length of the name to be stored.
	 */

	public int getMaxNameLength(ObjectEntry objectEntry,
			AttributeDefinition ad) throws SPIException {
		int tempSize = MAX_NAME_LENGTH;
		// The length of the entry's own unrooted name counts against 256, so "Bob.Org" leaves 249;
		// a sized attribute lowers it to its upper bound, and no attribute at all caps it at 64.
		int useSize = tempSize - getUnrootedName(objectEntry).length();
		if (ad != null) {
			if (ad.isSized()) {
				useSize = Math.min(useSize, (int) ad.getUpperBound());
			}
		} else {
			useSize = Math.min(useSize, 64);
		}
		return useSize;
	}

	//====================================================================================================
	//====================================================================================================    
	public SPIException resolveSPIException(Exception ex, String noData) {
		SPIException retException = null;
		// JClient errors keep their numeric code; SPIExceptions pass through unchanged; anything
		// else is wrapped.
		if (ex instanceof JCException) {
			retException = uniqueSPIException.newException(((JCException) ex)
					.getErrorCode(), noData);
		} else if (ex instanceof SPIException) {
			retException = (SPIException) ex;
		} else {
			retException = nsSpiException.newException(ex);
		}
		return retException;
	} //resolveSPIException

	public String getUniqueID() {
		return this.name;
	}

	public boolean initSnapin(InitSnapinInfo initInfo) {
		// JClient is initialized before any other call; shutdownSnapin ends with JClient.cleanup.
		JClient.initialize();

		if (initInfo != null) {
			shell = initInfo.getShell();

			if (shell.getForceMasterReplica()) {
				try {
					// Forcing the master replica is the same as one access confidence request at
					// level 2.
					setAccessConfidence(2);
				}
				catch (Exception forcemasterex) {
					Debug.out("\nWarning: Unable to force operations to master replica");
					Debug.out("    " + forcemasterex.toString() + "\n");
				}
			}

			String[] strAr = shell
					.getTypesToBlockNativeChildrenOn(this.name);

			for (int i = 0; i < strAr.length; i++) {
				blockedCache.put(strAr[i], "");
			}

			shell.addTranslatedStringResourceBundle(this.name,
					"com.novell.admin.ns.nds.jclient.JClientResourceBundle");
		}
		return true;
	}

	/*==========================================================================
	 Commands the snapin to stop all operations and terminate.
	 ===========================================================================*/
	public void shutdownSnapin() {

		try {
			Enumeration treeNames;
			String tempKey;
			treeNames = treeCache.keys();
			// Authenticated trees are freed first; the second pass frees base contexts that
			// getContext created for trees never authenticated.
			while (treeNames.hasMoreElements()) {
				tempKey = (String) treeNames.nextElement();
				((JCContext) contextCache.get(tempKey)).free();
				clearCache(tempKey);
			}
			//   also free the contexts of trees that were never authenticated
			treeNames = contextCache.keys();
			while (treeNames.hasMoreElements()) {
				tempKey = (String) treeNames.nextElement();
				((JCContext) contextCache.get(tempKey)).free();
				clearCache(tempKey);
			}
		} catch (Exception uncheckedEx) {
		} finally {
			//Free up memory used by JClient
			JClient.cleanup();
		}
	}

	/*==========================================================================
	 Gets the name by which this snapin is identified.
	 @return a String that identifies this namespace snapin.
	 ===========================================================================*/
	public String getSnapinName() {

		return new String(JClientRes.getString("s1"));

	}

	/*==========================================================================
	 Gets the description of this snapin.
	 @return a String that describes this snapin.
	 ===========================================================================*/
	public String getSnapinDescription() {
		return new String(JClientRes.getString("s2"));
	}

	//===========================================================================
	//methods unique to NDSNamespaceImpl:

	/*==========================================================================
	 Gets a JClient context resolved to the given entry.
	 ===========================================================================*/
	public Object getContext(ObjectEntry objectEntry) throws SPIException {
		return getContext(objectEntry, 4);
	}

	JCContext getContext(String treeName, int flag) throws SPIException {
		return getContext(treeName, treeName, flag);
	}

	public JCContext getContext(ObjectEntry oe, int flag) throws SPIException {
		String fullname = null;
		// A tree root is resolved by its own dotted name, every other entry by its unrooted name.
		if (oe.getParent() == null) {
			fullname = oe.getName();
		} else {
			fullname = getUnrootedName(oe);
		}
		return getContext( oe.getRoot().getName(), fullname,  flag);
	}

	public JCContext getContext(ObjectEntry oe, int flag, ObjectEntry SecondaryEntry) throws SPIException {
		String fullname = null;
		if (oe.getParent() == null) {
			fullname = oe.getName();
		} else {
			fullname = getUnrootedName(oe);
		}
		return getContext(oe.getRoot().getName(), fullname,  flag, SecondaryEntry);
	}

	synchronized JCContext getContext(String treeName, String fullname,
			int flag) throws SPIException {
			return getContext(treeName, fullname, flag, null);
	}
	synchronized JCContext getContext(String treeName, String fullname,
			int flag,	ObjectEntry SecondaryEntry) throws SPIException {
		// One base context is kept per dotted tree name and never handed out; every caller gets a
		// duplicate and owns it, so each caller frees its context in a finally block.
		JCContext tempContext2 = null;
		boolean handedOut = false;
		try {
			// a base context is cached per tree; the caller always gets a
			// duplicate of it.
			JCContext tempContext = (JCContext) contextCache.get(treeName);

			// The first request for an unknown tree duplicates the context of the tree used last
			// when there is one, otherwise it starts from a new empty context; either way the base
			// DN is set to the tree and the result is cached as that tree's base.
			if (tempContext == null) {
				//   no  connections to this treeName
				// if currentTree is null, we've never been connected.
				if (currentTree != null) {
					JCContext currentTreeContext = (JCContext) contextCache
					.get(currentTree);
					if (currentTreeContext != null) {
						tempContext = currentTreeContext
						.duplicate(CONTEXT_CTX_IGNORE_CONNECT_ERR);
					} else {
						tempContext = new JCContext();
					}
				} else {
					tempContext = new JCContext();
				}
				tempContext.setBaseDN(treeName, DELIMITERS);

				contextCache.put(treeName, tempContext);
			}

			tempContext2 = tempContext
			.duplicate(CONTEXT_CTX_IGNORE_CONNECT_ERR);

			// With a server entry, the duplicate connects to that server's sorted addresses and
			// the flag is forced to 1, which replaces both the caller's flag and the access
			// confidence and dereference rewrites.
			if ( SecondaryEntry != null) {
				// connect to the addresses of the given server entry
				tempContext2.connect(0L,getServerAddress(SecondaryEntry));
				flag = 1;
			}
			else if (specialModeExists) {
				if (accessConfidenceUseCount >= 1) {
					flag = (flag & ~ACCESSCONFIDENCECLEARBITS)
					| ACCESSCONFIDENCESETBITS;
				}
				if (disableDereferenceMode) {
					flag = (flag & ~DISABLEDEREFERENCECLEARBITS);
				}
			}
			// Pseudo names are mapped before resolving, so "[Root]" resolves to the tree itself
			// and "[Public]" to ".[Public].".
			tempContext2.resolve(flag, pseudoFilter(fullname, treeName));
			// only error -601 is ignored when authenticating

			try {
				tempContext2.authenticate();
			}
			catch (JCException e) {
				// Only error -601 from authenticate is swallowed; the resolved context is still
				// returned in that case, and any other code is turned into an SPIException.
				if (-601 != e.getErrorCode()) {
					throw resolveSPIException(e, "");
				}
			}
			// Every successful call moves currentTree, so a later request for a tree that has no
			// cached context duplicates the context of the tree used most recently, and
			// getNameTree uses it for names without a tree part.
			currentTree = treeName;
			handedOut = true;
			return tempContext2;
		} catch (JCException ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (!handedOut && tempContext2 != null) {
				tempContext2.free();
			}
		}
	}//end getContext

	private final static String ESCAPECHAR = "\\"; 
	public String escapeTheRDNDot(String username) {
		if (username == null || username.length() == 0 || username.indexOf(SEP_STRING) == -1)
			return username; 	// the username is not getting escaped

		int lastIndex = username.length()-1;
		StringBuffer newUsername = new StringBuffer(username);
		// Works right to left so that inserting a backslash does not shift dots not yet visited:
		// "a.b" becomes "a\.b".
		while ((lastIndex = username.lastIndexOf(SEP_STRING, lastIndex)) != -1) {
			if (lastIndex > 1) {
				boolean isAlreadyEscaped = false;
				// A dot is left alone when an odd number of backslashes precede it, so "ab\.c"
				// stays as it is while "ab\\.c" gets one more.
				for (int i = lastIndex - 1; i > 0; i--)
					if (username.charAt(i) == '\\')
						if (isAlreadyEscaped)
							isAlreadyEscaped = false;
						else
							isAlreadyEscaped = true;
					else
						break;
				if (!isAlreadyEscaped)
					newUsername.insert(lastIndex, ESCAPECHAR);
			}
			else
				newUsername.insert(lastIndex, ESCAPECHAR);
			// The search resumes in front of the dot just handled.
			lastIndex --;
		}
		return newUsername.toString();
	}

	/**
	 * getServerAddress
	 * 
	 * Using the entry for a server object, builds a sorted list of the
	 * addresses that may be used for access to that server.
	 * Addresses of type 9 (IP) come first, then those of type 11, then all
	 * others.
	 * 
	 * @param serverOE - ObjectEntry for server
	 * 
	 * @return a JCReferral of the sorted addresses, or null if they cannot be read
	 */
	private JCReferral getServerAddress(  ObjectEntry serverOE) throws SPIException {
        Vector jcExpectedServerAddresses = new Vector();
        try {
            String attributes[] = {"Network Address"};
                ObjectAttribute[] network_attributes= getAttributes(serverOE,attributes);
                // Only the first returned attribute is read, the one holding the addresses.
                Enumeration enumAddrs1 = network_attributes[0].getValueComponents();
                while(enumAddrs1.hasMoreElements())
                {
                	ValueList attribV = (ValueList)(enumAddrs1.nextElement());
                    NetAddressFacade netAddressFacade = (NetAddressFacade)attribV.createFacade();
                    int fType = (int)(netAddressFacade.getAddressType());
                    jcExpectedServerAddresses.addElement(new JCNetworkAddress(fType,netAddressFacade.getAddress())); 
                }
            JCNetworkAddress[] nwA = new JCNetworkAddress[jcExpectedServerAddresses.size()];
            jcExpectedServerAddresses.copyInto(nwA);
            // Type 9 addresses sort first, then type 11, then the rest; Arrays.sort keeps equal
            // elements in order, so addresses within a group keep their read order.
            Arrays.sort(nwA, new Comparator() {
            	public boolean equals(Object o) { return o == this; }
            	public int compare(Object a,Object b) { 
            		int ta = ((JCNetworkAddress)a).getType();
            		int tb = ((JCNetworkAddress)b).getType();
            		
            		if (ta == tb) {
            			return 0;
            		}
            		
            		if (ta == 9)
            			return -1;
            		if (tb == 9)
            			return 1;
            			
            		if (ta == 11)
            			return -1;
            		if (tb == 11)
            			return 1;
            		
            		return 0; 
            	}
            });
            return new JCReferral(nwA);
        } catch ( NamespaceException ne ) {
            // When the attributes cannot be read, null is passed on to connect.
            return null;
        }
    }
	

	private String pseudoFilter(String name, String treeName) {
		// map [Root] to tree name
		pseudoCache.put("[Root]", treeName);
		// The "[Root]" mapping follows the tree of the latest call because the shared map is
		// overwritten each time.
		String retName = (String) pseudoCache.get(name);
		if (retName == null)
			retName = name;
		return retName;
	}

	private String pseudoReverseFilter(String name) {
		String retName = (String) pseudoReverseCache.get(name);
		if (retName == null)
			retName = name;
		return retName;
	}

	private void modifyEntries(JCContext jcContext, Vector vector)
	throws JCException {
		int jcValuesLen = vector.size();
		// The vector is emptied after a successful send so the caller can reuse it.
		if (jcValuesLen > 0) {
			JCValue[] newValues = null;

			//use a non vector to update
			newValues = (JCValue[]) vector
					.toArray(new JCValue[jcValuesLen]);

			modifyEntriesWithArray(jcContext, newValues);

			//clear out the vector to continue using it
			vector.removeAllElements();
		}
	}

	private void modifyEntriesWithArray(JCContext jcContext, JCValue[] newValues)
	throws JCException {
		int jcValuesLen = newValues.length;
		if (jcValuesLen > 0) {
			//modify at most 250 values at a time
			if (jcValuesLen > MODIFY_ENTRIES_SIZE) {
				// Batches hold at most 250 values, so 600 values go out as 250, 250 and 100.
				JCValue[] subsetArray = new JCValue[MODIFY_ENTRIES_SIZE];
				int countLCV = MODIFY_ENTRIES_SIZE;
				int originalIndex = 0;
				while (jcValuesLen > 0) {
					// Only the last, short batch needs a smaller array, so no stale values are
					// sent from the previous batch.
					if (jcValuesLen < MODIFY_ENTRIES_SIZE) {
						//compensate if there are not enough values remaining
						countLCV = jcValuesLen;
						subsetArray = new JCValue[countLCV];
					}

					for (int i = 0; i < countLCV; i++) {
						subsetArray[i] = newValues[originalIndex++];
						jcValuesLen--;
					}

					JClient.modifyEntry(jcContext, subsetArray);
				}
			} else {
				JClient.modifyEntry(jcContext, newValues);
			}
		}
	}

	UniqueSPIException getUniqueSPIException() {
		return uniqueSPIException;
	}

	//===========================================================================
	protected void notifyNSObjectListeners(String action, ObjectEntry entry,
			ObjectEntry secondEntry) throws SnapinVetoException {
		// Without a shell no events are posted and nothing can be vetoed.
		if (shell == null) {
			return;
		}
		NSObjectEvent event = new NSObjectEvent(this, action, entry, secondEntry);
	
		// Completed actions post plain events; every other action string posts a vetoable event,
		// which may throw SnapinVetoException and stop the operation.
		if (action.equals("Create NS Object") || 
			action.equals("Modify NS Object") ||
			action.equals("Delete NS Object") ||
			action.equals("Rename NS Object") || 
			action.equals("Move NS Object")) {
			shell.postSnapinEvent(event);
		} else {
			shell.postVetoableSnapinEvent(event); 
		}
	}//end notifyNSObjectListeners

	//===========================================================================
	//===========================================================================
	//non interface methods utilized on both interfaces

	/**
	 * isTreeEntryOnly
	 *
	 * checks if name is a tree only name
	 *
	 * @return boolean
	 * @param name
	 *            the name to parse
	 */
	private boolean isTreeEntryOnly(String name) {
		// The name must be non-empty; a dotted name such as ".TREE." is a tree only, and so is a
		// DNS name that starts with its federation boundary.
		if (name.charAt(0) == SEP_CHAR
				&& name.charAt(name.length() - 1) == SEP_CHAR) {
			return true;
		} else if (name.endsWith(".DNS.")) {
			// Determine if it is the skad context.
			try {
				if (name.startsWith(getNameFederationBoundary(name))) {
					return true;
				}
			} catch (SPIException e) {
			}
		}

		return false;
	}//end isTreeEntryOnly

	private String getNameFederationBoundary(String name) throws SPIException {
		String federationBoundary = null;
		JCContext dnsContext = null;
		try {
			// Uses its own context rather than the cached ones, so no tree needs to be
			// authenticated; an empty boundary field gives null.
			dnsContext = new JCContext();
			//set the BaseDN for the new context
			dnsContext.setBaseDN(".DNS.",
					DELIMITERS);
			int flag = 2;
			if (specialModeExists) {
				if (accessConfidenceUseCount >= 1) {
					flag = (flag & ~ACCESSCONFIDENCECLEARBITS)
					| ACCESSCONFIDENCESETBITS;
				}
				if (disableDereferenceMode) {
					flag = (flag & ~DISABLEDEREFERENCECLEARBITS);
				}
			}
			dnsContext.resolve(flag, name);
			JCEntryInfo info = JClient.getEntryInfo(dnsContext,
					1048576);
			dnsContext.free();
			dnsContext = null;
			federationBoundary = info.getFederationBoundary().toString();
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException eefe) {
		} finally {
			if (dnsContext != null) {
				dnsContext.free();
			}
		}
		return federationBoundary;
	}//end getNameFederationBoundary

	private String getNameTreeDotted(String cTreeName) {
		//   This method dots a treeName; the dotted name is the key of the
		//   tree caches.
		StringBuffer treeNameDotted = new StringBuffer();
		// "TREE" becomes ".TREE." and ".TREE." stays as it is; the name must not be empty.
		if (cTreeName.charAt(0) != SEP_CHAR) {
			treeNameDotted.append(SEP_CHAR);
		}
		treeNameDotted.append(cTreeName);
		if (cTreeName.charAt(cTreeName.length() - 1) != SEP_CHAR) {
			treeNameDotted.append(SEP_CHAR);
		}
		return treeNameDotted.toString();
	}//end getNameTreeDotted

	/** getNameTree parses the name of namespace object to return only the dotted root name.
	 * @param newName name of object whose root is desired.
	 * @return root of name
	 */
	private String getNameTree(String newName) throws SPIException {
		String tempTree = null;

		if (isTreeEntryOnly(newName)) {
			tempTree = getNameTreeDotted(newName);
		} else if (newName.endsWith(".DNS.")) {
			//     skads case
			StringBuffer treeNameDotted = new StringBuffer();
			treeNameDotted.append(SEP_CHAR).append(getNameFederationBoundary(newName)).append(".DNS.");
			tempTree = treeNameDotted.toString();
		} else {
			// A name ending in an unescaped separator keeps its last component as the tree:
			// "Bob.Org.TREE." gives ".TREE.".
			if (newName.length() > 1 && newName.charAt(newName.length() - 1) == '.' && newName.charAt(newName.length() - 2) != '\\') {
				int lastDotIndex = newName.lastIndexOf('.');
				tempTree = newName.substring(newName.substring(0, lastDotIndex).lastIndexOf('.'), lastDotIndex+1);
			} else {
				//     tree/name form
				int index = newName.indexOf(JNDI_SEP_CHAR);
				if (index != -1) {
					// "TREE/Bob.Org" gives ".TREE."; a name with neither form falls back to
					// currentTree, which is null before any context was handed out.
					tempTree = getNameTreeDotted(newName.substring(0, index));
				} else {
					tempTree = currentTree;
				}
			}
		}
		return tempTree;
	}//end getNameTree

	/** getNameDN parses the name of namespace object to return the name without the tree.
	 * @param newName name of which the DN is desired.
	 * @return the DN part of name
	 */
	private String getNameDN(String newName) throws SPIException {
		String tempNameDN = null;
		if (isTreeEntryOnly(newName)) {
			tempNameDN = "";
		} else if (newName.endsWith(".DNS.")) {
			//     skads case
			int bndryIndx = newName.lastIndexOf(getNameFederationBoundary(newName));
			if (bndryIndx == -1) {
				tempNameDN=newName;
			} else if (bndryIndx == 0) {
				tempNameDN="";
			} else {
				tempNameDN=newName.substring(0, bndryIndx-1);
			}
		} 
		else {
			// "Bob.Org.TREE." gives "Bob.Org", and the "TREE/name" form gives the part after the
			// slash.
			if (newName.length() > 1 && newName.charAt(newName.length() - 1) == '.' && newName.charAt(newName.length() - 2) != '\\') {
				int lastDotIndex = newName.lastIndexOf('.');
				tempNameDN = newName.substring(0, newName.substring(0, lastDotIndex).lastIndexOf('.'));
			} else {
				//     tree/name form
				int index = newName.indexOf(JNDI_SEP_CHAR);
				if (index != -1) {
					tempNameDN = newName.substring(index + 1);
				} else {
					tempNameDN = newName;
				}
			}
		}

		return tempNameDN;
	}//end getNameDN  

	//===========================================================================
	//non method methods to get various snapin dialog items we call a lot

	/**
	 * getSchema
	 *
	 * gets the schema
	 *
	 * @param treeAuthObjectEntry
	 * @return NDSSchema
	 */
	private NDSSchema getSchema(ObjectEntry treeAuthObjectEntry)
	throws SPIException {
		return getSchema(treeAuthObjectEntry
				.getRoot().getName());
	} //end getSchema

	private NDSSchema getSchema(String treeName) throws SPIException {
		NDSSchema tSchema = (NDSSchema) schemaCache.get(treeName);

		// Schemas are built on first use and cached per tree until clearCache.
		if (tSchema == null) {
			tSchema = new NDSSchemaImpl(this, treeName);
			schemaCache.put(treeName, tSchema);
		}
		return tSchema;
	}

	/**
	 * getAuthenticatedIdentity
	 *
	 * gets the authenticated identity
	 *
	 * @param treeName
	 * @return String - authenticated identity name, or null if the tree has no context
	 */
	private String getAuthenticatedIdentity(String treeName) throws SPIException {
		// Returns null instead of creating a context for a tree that has none.
		if (contextCache.get(treeName) == null) {
			return null;
		}
		String authenticatedIdentity = null;
		JCContext tContext = null;
		try {
			tContext = getContext(treeName, 2);
			StringBuffer strBuff;
			// For DNS trees the identity is read relative to ".DNS." and that suffix appended;
			// otherwise the dotted tree name is appended, as in "Bob.Org.TREE.".
			if (treeName.endsWith(".DNS.")) {
				tContext.setBaseDN(".DNS.",
						DELIMITERS);
				strBuff = new StringBuffer(tContext.getIdentityName());
				strBuff.append(".DNS.");
			} else {
				strBuff = new StringBuffer(tContext.getIdentityName());
				strBuff.append(treeName);
			}
			authenticatedIdentity = strBuff.toString();

		} catch (JCException ex) {

			throw resolveSPIException(ex, "");
		} finally {
			if (tContext != null)
				tContext.free();
		}

		return authenticatedIdentity;
	} //end getAuthenticatedIdentity

	//===========================================================================
	//Helper methods to create/update objects and attributes or creating JCValues
	/**
	 * convertToJCValue
	 *
	 * converts the values of an attribute to JClient values
	 *
	 * @param attribute - the attribute to convert
	 * @param operation - the JClient operation set on each value
	 * @param treeName - tree name used to map [Root] in ACL values
	 * @return Vector of JCValue objects
	 */
	private Vector convertToJCValue(ObjectAttribute attribute, int operation,
			String treeName) {
		Vector jcValues = new Vector();
		try {
			String attrName = attribute.getAttributeDefinition().getName();
			Enumeration valuesEnum = attribute.getValueComponents();
			// The ids match the syntax cases in getAttributesImpl; ids 0 and 16 and unknown ids
			// add nothing.
			switch (attribute.getAttributeDefinition().getSyntax().getId()) {
			case 1:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCDistnameValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 2:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCCEstringValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 3:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCCIstringValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 4:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCPRstringValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 5:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCNUstringValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 6:
				while (valuesEnum.hasMoreElements()) {
					CaseIgnoreListFacade facade = new CaseIgnoreListFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCCIlistValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getStrings()));
				}
				break;
			case 7:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCBooleanValue(attrName, operation, 0L, new JCTimestamp(),
							((BooleanValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 8:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCIntegerValue(attrName, operation, 0L, new JCTimestamp(),
							((LongValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 9:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCOctetstringValue(attrName, operation, 0L, new JCTimestamp(),
							((HexValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 10:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCTelnumberValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 11:
				while (valuesEnum.hasMoreElements()) {
					FaxNumberFacade facade = new FaxNumberFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCFaxnumberValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getTeleNumber(), 0, null));
				}
				break;
			case 12:
				while (valuesEnum.hasMoreElements()) {
					NetAddressFacade facade = new NetAddressFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCNetaddressValue(attrName, operation, 0L, new JCTimestamp(),
							new JCNetworkAddress((int) facade.getAddressType(), facade.getAddress())));
				}
				break;
			case 13:
				while (valuesEnum.hasMoreElements()) {
					OctetListFacade facade = new OctetListFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCOctetlistValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getOctets()));
				}
				break;
			case 14:
				while (valuesEnum.hasMoreElements()) {
					EmailAddressFacade facade = new EmailAddressFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCEmailValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getAddress(), (int) facade.getType()));
				}
				break;
			case 15:
				while (valuesEnum.hasMoreElements()) {
					PathFacade facade = new PathFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCPathValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getVolume(), facade.getPath(), (int) facade.getType()));
				}
				break;
			case 17:
				while (valuesEnum.hasMoreElements()) {
					ObjectACLFacade facade = new ObjectACLFacade((ValueList) valuesEnum.nextElement());
					// map [Root] to tree name
					String subjectName = pseudoFilter(facade.getSubjectName(), treeName);
					jcValues.addElement(new JCAclValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getProtectedAttrName(), subjectName, facade.getPrivileges()));
				}
				break;
			case 18:
				while (valuesEnum.hasMoreElements()) {
					PostalAddressFacade facade = new PostalAddressFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCPostaladdressValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getLines()));
				}
				break;
			case 19:
				while (valuesEnum.hasMoreElements()) {
					TimeStampFacade facade = new TimeStampFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCTimestampValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getSeconds(), facade.getEvent(), facade.getReplica()));
				}
				break;
			case 20:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCClassnameValue(attrName, operation, 0L, new JCTimestamp(),
							((StringValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 21:
				// stream contents are written separately
				while (valuesEnum.hasMoreElements()) {
					// Stream values are placeholders; their contents are written through
					// openStream and writeStream.
					jcValues.addElement(new JCStreamValue(attrName, operation, 0L, new JCTimestamp()));
					valuesEnum.nextElement();
				}
				break;
			case 22:
				while (valuesEnum.hasMoreElements()) {
					// Counters and intervals are cut to int, so values beyond the int range wrap.
					jcValues.addElement(new JCCounterValue(attrName, operation, 0L, new JCTimestamp(),
							(int) ((LongValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			case 23:
				while (valuesEnum.hasMoreElements()) {
					BackLinkFacade facade = new BackLinkFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCBacklinkValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getRemoteId(), facade.getObjectName()));
				}
				break;
			case 24:
				while (valuesEnum.hasMoreElements()) {
					// Milliseconds become whole seconds, so 1500 ms is sent as 1.
					jcValues.addElement(new JCTimeValue(attrName, operation, 0L, new JCTimestamp(),
							((DateValue) valuesEnum.nextElement()).getValue().getTime() / 1000L));
				}
				break;
			case 25:
				while (valuesEnum.hasMoreElements()) {
					TypedNameFacade facade = new TypedNameFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCTypednameValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getObject(), (int) facade.getLevel(), (int) facade.getInterval()));
				}
				break;
			case 26:
				while (valuesEnum.hasMoreElements()) {
					HoldFacade facade = new HoldFacade((ValueList) valuesEnum.nextElement());
					jcValues.addElement(new JCHoldValue(attrName, operation, 0L, new JCTimestamp(),
							facade.getAmount(), facade.getSubject()));
				}
				break;
			case 27:
				while (valuesEnum.hasMoreElements()) {
					jcValues.addElement(new JCIntervalValue(attrName, operation, 0L, new JCTimestamp(),
							(int) ((LongValue) valuesEnum.nextElement()).getValue()));
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			// Any conversion failure is only printed, and the values converted so far are
			// returned.
			ex.printStackTrace();
		}
		return jcValues;
	}

	/**
	 * createEmptyJCValue
	 *
	 * creates a JClient value without data for the syntax of the attribute
	 *
	 * @param attribute - the attribute the value is for
	 * @param operation - the JClient operation of the value
	 * @return the JCValue, or null for an unsupported syntax
	 */
	private JCValue createEmptyJCValue(ObjectAttribute attribute, int operation) {
		JCValue emptyValue = null;
		// Ids 0 and 16 and unknown ids give null.
		switch (attribute.getAttributeDefinition().getSyntax().getId()) {
		case 1:
			emptyValue = new JCDistnameValue();
			break;
		case 2:
			emptyValue = new JCCEstringValue();
			break;
		case 3:
			emptyValue = new JCCIstringValue();
			break;
		case 4:
			emptyValue = new JCPRstringValue();
			break;
		case 5:
			emptyValue = new JCNUstringValue();
			break;
		case 6:
			emptyValue = new JCCIlistValue();
			break;
		case 7:
			emptyValue = new JCBooleanValue();
			break;
		case 8:
			emptyValue = new JCIntegerValue();
			break;
		case 9:
			emptyValue = new JCOctetstringValue();
			break;
		case 10:
			emptyValue = new JCTelnumberValue();
			break;
		case 11:
			emptyValue = new JCFaxnumberValue();
			break;
		case 12:
			emptyValue = new JCNetaddressValue();
			break;
		case 13:
			emptyValue = new JCOctetlistValue();
			break;
		case 14:
			emptyValue = new JCEmailValue();
			break;
		case 15:
			emptyValue = new JCPathValue();
			break;
		case 17:
			emptyValue = new JCAclValue();
			break;
		case 18:
			emptyValue = new JCPostaladdressValue();
			break;
		case 19:
			emptyValue = new JCTimestampValue();
			break;
		case 20:
			emptyValue = new JCClassnameValue();
			break;
		case 21:
			emptyValue = new JCStreamValue();
			break;
		case 22:
			emptyValue = new JCCounterValue();
			break;
		case 23:
			emptyValue = new JCBacklinkValue();
			break;
		case 24:
			emptyValue = new JCTimeValue();
			break;
		case 25:
			emptyValue = new JCTypednameValue();
			break;
		case 26:
			emptyValue = new JCHoldValue();
			break;
		case 27:
			emptyValue = new JCIntervalValue();
			break;
		default:
			break;
		}
		if (emptyValue != null) {
			emptyValue.attributeName = attribute.getAttributeDefinition().getName();
			emptyValue.operation = operation;
		}
		return emptyValue;
	}

	/**
	 * setAuxAttribute
	 *
	 * writes the added object classes together with the given attributes
	 *
	 *  @param newObj - the namespace Object
	 *  @param attrVector - Vector of the mandatory attributes of the added classes.
	 */

	private synchronized void setAuxAttribute(NSObject newObj, Vector attrVector)
	throws SPIException {
		String treeName = newObj.getObjectEntry().getRoot().getName();

		Vector jcValueVector = new Vector();
		// Catch all the attr in the Object class attribute first
		ObjectAttribute objectClassAttr = newObj
				.getAttribute("Object Class");
		ObjectAttribute addedObjectClassAttr = new ObjectAttribute(
				objectClassAttr.getAttributeDefinition());
		ObjectAttribute deletedObjectClassAttr = new ObjectAttribute(
				objectClassAttr.getAttributeDefinition());
		// Only Object Class values added since loading count; with none there is nothing to write.
		getModifiedAttributeValues(objectClassAttr, addedObjectClassAttr,
				deletedObjectClassAttr, false);
		// nothing to do without added object classes
		if (addedObjectClassAttr.getComponentCount() == 0) {
			return;
		}
		// The new classes go first in the batch, ahead of the mandatory attributes of those
		// classes.
		jcValueVector.addAll(convertToJCValue(addedObjectClassAttr,
				2, treeName));
		objectClassAttr.clearAddedAttributeValues();
		objectClassAttr.clearDeletedAttributeValues();
		objectClassAttr.resetBeginingAttributeValues();
		newObj.clearModifiedAttribute(objectClassAttr.getName());

		//now combine it with all other attributes in java Vector object
		for (int i = 0; i < attrVector.size(); i++) {
			ObjectAttribute ocAttr = newObj
					.getAttribute((String) attrVector.elementAt(i));
			// Mandatory attributes of the added classes are sent with operation 0.
			Vector attrValues = convertToJCValue(ocAttr,
					0, treeName);
			for (int j = 0; attrValues != null && j < attrValues.size(); j++) {
				jcValueVector.addElement(attrValues.elementAt(j));
			}
			ocAttr.clearAddedAttributeValues();
			ocAttr.clearDeletedAttributeValues();
			ocAttr.resetBeginingAttributeValues();
			newObj.clearModifiedAttribute(ocAttr.getName());
		}

		if (jcValueVector != null) {
			//write the collected values
			JCContext jcContext = null;
			try {
				jcContext = getContext(newObj.getObjectEntry(), 68);

				modifyEntries(jcContext, jcValueVector);
			} catch (Exception ex) {
				throw resolveSPIException(ex, "");
			} finally {
				if (jcContext != null)
					jcContext.free();
				jcContext = null;
			}
		}
	}//end setAuxAttribute creation with Aux Classess

	private void setAttribute(ObjectEntry newObj,
			ObjectAttribute attribute, int operation) throws SPIException {
		setAttributeImpl(newObj, attribute, operation, null);
	}

	private synchronized void setAttributeImpl(ObjectEntry newObj,
			ObjectAttribute attribute, int operation, ObjectEntry secondaryEntry) throws SPIException {
		Vector jcValueVector = null;
		String treeName = newObj.getRoot().getName();

		// Operation 5 sends only the difference between the loaded and the current values.
		if (operation == 5) {
			ObjectAttribute oldValAttr = new ObjectAttribute(attribute
					.getAttributeDefinition());
			ObjectAttribute newValAttr = new ObjectAttribute(attribute
					.getAttributeDefinition());
			getModifiedAttributeValues(attribute, newValAttr, oldValAttr, false);

			if ((oldValAttr.getComponentCount() == 0)
					&& (newValAttr.getComponentCount() == 0))
				return; // nothing really to do no update or add attributes
			// Removed values go first, so the batch removes old values before adding new ones;
			// stream values are never removed this way.
			if ((oldValAttr.getComponentCount() > 0)&&(attribute.getAttributeDefinition().getSyntax() != NDSSyntax.SYN_STREAM)) {
				// remove the old values
				jcValueVector = convertToJCValue(oldValAttr,
						7, treeName);
			}
			if (newValAttr.getComponentCount() > 0) {
				Vector jcValueVector2 = null;
				if (attribute.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
					// A stream with no earlier value is added with operation 0; one that already
					// had a value is replaced with operation 5.
					if (oldValAttr.getComponentCount() == 0) {
						addStreamValue(newObj, attribute, 0, secondaryEntry);
					}
					else {
						addStreamValue(newObj, attribute, 5, secondaryEntry);
					}
				} else if (attribute.getAttributeDefinition()
						.isSingleValued()) {
					// A single-valued attribute gets operation 5 and a multi-valued one operation
					// 2.
					jcValueVector2 = convertToJCValue(
							newValAttr, 5,
							treeName);
				} else {
					jcValueVector2 = convertToJCValue(
							newValAttr, 2,
							treeName);
				}
				if (jcValueVector == null)
					jcValueVector = jcValueVector2;
				else {
					if (jcValueVector2 != null) {
						// now combine it with all other attributes in java Vector object
						for (int i = 0; i < jcValueVector2.size(); i++) {
							jcValueVector.addElement(jcValueVector2
									.elementAt(i));
						}
					}
				}
			}
		} else { // other operations
			// Any other operation on a stream attribute adds it with operation 0.
			if (attribute.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
				addStreamValue(newObj, attribute, 0, secondaryEntry);
			}
			else {
				jcValueVector = convertToJCValue(attribute, operation, treeName);
			}
		}
		if (jcValueVector != null) {
			JCContext jcContext = null;
			try {
				if (secondaryEntry == null) {
					jcContext = getContext(newObj, 68);
				}
				else {
					jcContext = getContext(newObj, 68, secondaryEntry);
				}
				modifyEntries(jcContext, jcValueVector);
			} catch (Exception ex) {
				throw resolveSPIException(ex, "");
			} finally {
				if (jcContext != null) {
					jcContext.free();
					jcContext = null;
				}
			}
		}
	}

	private synchronized void deleteAttributeImpl(ObjectEntry newObj,
			String attributeName, ObjectEntry secondaryEntry) throws SPIException {
		JCContext jcContext = null;
		try {
			if (secondaryEntry == null) {
				jcContext = getContext(newObj, 68);
			}
			else {
				jcContext = getContext(newObj, 68, secondaryEntry);
			}

			// The whole attribute is removed, all values included.
			JClient.removeAttribute(jcContext, attributeName);
		} catch (Exception ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
				jcContext = null;
			}
		}
	}
	
	private void getModifiedAttributeValues(ObjectAttribute ocAttr,
			ObjectAttribute newValAttr,
			ObjectAttribute oldValAttr,
			boolean removeOldFromModifiedSet) {

		// modified components are treated as both new and deleted values.
		ObjectAttribute.ModifyValue[] modifiedComponents = ocAttr
				.getModifiedComponents();

		// Modified components count as both new and removed values.
		if (removeOldFromModifiedSet) {
			// drop the modified components whose old value is the first beginning value
			Vector v = new Vector();
			for (int i = 0; i < modifiedComponents.length; i++) {
				if (!modifiedComponents[i].getOldValue().equals(
						ocAttr.getBeginingComponents()[0])) {
					v.addElement(modifiedComponents[i]);
				}
			}
			modifiedComponents = new ObjectAttribute.ModifyValue[v.size()];
			v.copyInto(modifiedComponents);
		}

		// Added values come first in the new set, then the new values of modified components.
		ValueComponent[] tempObjAttrVal = ocAttr.getAddedComponents();
		Vector tempVec = new Vector();

		//to convert all the values, first add all the new vals to the list
		for (int i = 0; i < tempObjAttrVal.length; i++) {
			tempVec.addElement(tempObjAttrVal[i]);
		}

		//then add all the values that were modified
		for (int i = 0; i < modifiedComponents.length; i++) {
			tempVec.addElement(modifiedComponents[i].getNewValue());
		}

		if (!tempVec.isEmpty()) {
			tempObjAttrVal = new ValueComponent[tempVec.size()];
			tempVec.copyInto(tempObjAttrVal);
			try {
				newValAttr.addComponents(tempObjAttrVal);
			} catch (NamespaceException nsEx) { // ignored
			}
		}

		tempObjAttrVal = ocAttr.getDeletedComponents();
		tempVec = new Vector();

		//add all the old values
		for (int i = 0; i < tempObjAttrVal.length; i++) {
			tempVec.addElement(tempObjAttrVal[i]);
		}

		//then add the old values of the modified components
		for (int i = 0; i < modifiedComponents.length; i++) {
			tempVec.addElement(modifiedComponents[i].getOldValue());
		}

		if (!tempVec.isEmpty()) {
			tempObjAttrVal = new ValueComponent[tempVec.size()];
			tempVec.copyInto(tempObjAttrVal);
			try {
				oldValAttr.addComponents(tempObjAttrVal);
			} catch (NamespaceException nsEx) { // ignored
			}
		}
	} // getModifiedAttributeValues

	private String[] getNamingAttributesForObject(ObjectEntry oe) throws SPIException, NamespaceException {
		Vector namingAttrVector = new Vector();
			ClassDefinition cDef = getClassDefinition(oe,
					oe.getObjectType().getName());
			AttributeDefinition[] namingAttributesAD = cDef.getNamingAttributes();
			// Mandatory naming attributes are preferred; only without any does the entry's own
			// data decide.
			for (int i = 0; i < namingAttributesAD.length; i++)	{
				if (cDef.isAttributeMandatory(namingAttributesAD[i].getName())) {
					if (!namingAttrVector.contains(namingAttributesAD[i]
                       .getName()))
						namingAttrVector.addElement(namingAttributesAD[i].getName());
				}
			}
			// Reads the entry's details and keeps the naming attributes whose first value equals
			// the entry name.
			if (namingAttrVector.isEmpty()) {
				//find the naming attributes whose value matches the entry name
				NSObject existingNsObject = getDetails(oe);
				for (int i = 0; i < namingAttributesAD.length; i++)	{
					if (!namingAttrVector.contains(namingAttributesAD[i]
                           .getName())) {
						ObjectAttribute attr = (ObjectAttribute) existingNsObject
               			.getAttribute(namingAttributesAD[i].getName());
						if (attr != null && attr.getValueComponents().nextElement().toString()
								.equals(oe.getName()))
							namingAttrVector.addElement(namingAttributesAD[i].getName());
					}
				}
			}
		       
		String[] namingAttrS = new String[namingAttrVector.size()];
		namingAttrVector.copyInto(namingAttrS);
		return namingAttrS;
	}

	private void addStreamValue(ObjectEntry newObj,
			ObjectAttribute attribute, int operation, ObjectEntry secondaryEntry) throws SPIException {
		JCContext jcContext = null;
		try {
			String attrName = attribute.getAttributeDefinition().getName();
			Enumeration enumStream = attribute.getValueComponents();
			while (enumStream.hasMoreElements()){
				InputStream istream = ((StreamValue)(enumStream.nextElement())).getValue();
				// Each stream value is read fully into memory before it is written.
				byte[] value = new byte[istream.available()];
				istream.read(value);
				if (secondaryEntry == null) {
					jcContext = getContext(newObj, 68);
				}
				else {
					jcContext = getContext(newObj, 68, secondaryEntry);
				}

				//set up the stream value before writing its contents
				if (operation == 5) {
					// Operation 5 sends the value twice, first with operation 1 and then with 0,
					// before the contents are written.
					JCStreamValue[] streamValues = new JCStreamValue[2];
					streamValues[0] = new JCStreamValue(attrName,
							1, 0L, new JCTimestamp());
					streamValues[1] = new JCStreamValue(attrName,
							0, 0L, new JCTimestamp());
					JClient.modifyEntry(jcContext, streamValues);
				} else {
					JCValue streamValue = new JCStreamValue(attrName,
							operation, 0L, new JCTimestamp());
					JCValue streamValues[] = { streamValue };
					JClient.modifyEntry(jcContext, streamValues);
				}
				// Contents are written from offset 0 in one call and the stream closed.
				JClient.openStream(jcContext, attrName, 2);
				JClient.writeStream(jcContext, 0L, value.length, value);
				JClient.closeStream(jcContext);
			}
		} catch (Exception ex) {
			throw resolveSPIException(ex, "");
		} finally {
			if (jcContext != null) {
				jcContext.free();
				jcContext = null;
			}
		}
	}

	private boolean isIPAddress(String treeName, ServerAndIpInfo par) {
		try {
			// "host:port" is split at the first colon; a missing or empty port gives 524.
			int indexX = treeName.indexOf(':');
			String testingString = null;
			if (indexX >= 0) {
				try {
					testingString = treeName.substring(0,indexX);
					String portString = treeName.substring(indexX+1);
					if (portString != null && portString.length() >= 1) {
						// A port that is not numeric throws NumberFormatException out of this
						// method.
						par.ipPort = Integer.parseInt(portString);
					} else {
						par.ipPort = 524;
					}
				}
				catch ( IndexOutOfBoundsException iobx1 ) {
					testingString = treeName;
					par.ipPort = 524;
				}
			} else {
				testingString = treeName;
				par.ipPort = 524;
			}
			// Only UnknownHostException gives false; any name that resolves counts as an address.
			InetAddress internetAddress = InetAddress.getByName(testingString);
			par.ipAddress = internetAddress.getHostAddress();
			return true;
		} catch (UnknownHostException hnfe) {
			return false;
		}
	}

	public int getAccessConfidence() throws NamespaceException {
		if (accessConfidenceUseCount > 0)
			return 2;
		return 1;
	}

	public void setAccessConfidence(int requestedAccessConfidenceLevel) throws NamespaceException, SPIException {
		// Level 1 undoes one level 2 request; two level 2 requests need two level 1 requests
		// before special mode can end, and it ends only if dereferencing is not disabled.
		if (requestedAccessConfidenceLevel == 1) {
			if (accessConfidenceUseCount >= 1) {
				if (--accessConfidenceUseCount <= 0 && !disableDereferenceMode)
					specialModeExists = false;
			}
			return;
		}
		if (requestedAccessConfidenceLevel == 2) {
			// Each level 2 request adds one use; the flag rewrite applies while the count is above
			// zero.
			accessConfidenceUseCount++;
			specialModeExists = true;
			return;
		}
		// Levels other than 1 and 2 are rejected.
		throw NamespaceException.UNSUPPORTED_OPERATION;
	}

	public int getAliasDereference() throws NamespaceException {
		if (disableDereferenceMode)
			return 2;
		return 1;
	}

	public void setAliasDereference(int requestedDereferenceLevel) throws NamespaceException {
		// Not counted: one call with level 1 ends dereference disabling, and special mode ends
		// unless access confidence is still in use.
		if (requestedDereferenceLevel == 1) {
			disableDereferenceMode = false;
			if (accessConfidenceUseCount <= 0)
				specialModeExists = false;
			return;
		}
		if (requestedDereferenceLevel == 2) {
			disableDereferenceMode = true;
			specialModeExists = true;
			return;
		}
		throw NamespaceException.UNSUPPORTED_OPERATION;
	}

	public void freeObjectEntryEnumeration(ObjectEntryEnumeration oeEnum) throws SPIException {
		 // Other enumeration types need no freeing.
		 if (oeEnum instanceof BrowserObjectEntryEnumerationImpl) {
			 		((BrowserObjectEntryEnumerationImpl)oeEnum).close();
		 } else 	if (oeEnum instanceof VirtualObjectEntryEnumerationImpl) {
					((VirtualObjectEntryEnumerationImpl)oeEnum).close();
		 }
	}

	  private void __dumpStack(int methodsToDump) {
	        Throwable throwable = new Throwable();
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        PrintWriter writer = new PrintWriter(baos, true);
	        throwable.printStackTrace(writer);
	        // The first four lines are the exception header, this method and its two nearest
	        // callers.
	        StringTokenizer strtok = new StringTokenizer(baos.toString(), "\n");
	        //skip the first four lines
	        strtok.nextToken();
	        strtok.nextToken();
	        strtok.nextToken();
	        strtok.nextToken();

	        int loopCount =
	        (strtok.countTokens() >= methodsToDump) ? methodsToDump
	                                                : strtok.countTokens();
	        for (int i = 0; i < loopCount; i++) {
	            String strBuff = strtok.nextToken();
	            Debug.out("## " + strBuff.substring(strBuff.indexOf("at") + 3));
	        }

	    }
	    
	public NDSNamespaceImpl() {
		super();

		// Maps pseudo trustee names to the dotted form sent to the server; "[Root]" is added per
		// tree by pseudoFilter.
		pseudoCache.put("[Public]", ".[Public].");
		pseudoCache.put("[This]", ".[This].");
		pseudoCache.put("[Inheritance Mask]", ".[Inheritance Mask].");

		// The reverse mapping shows an empty trustee as "[Root]" and dotted pseudo names in their
		// display form.
		pseudoReverseCache.put("", "[Root]");
		pseudoReverseCache.put(".[Public].", "[Public]");
		pseudoReverseCache.put(".[This].", "[This]");
		pseudoReverseCache.put(".[Inheritance Mask].", "[Inheritance Mask]");
	}


}// end class
