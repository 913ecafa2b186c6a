/*
 * Reads and rewrites the attributes of one directory application object through a JNDI DirContext,
 * and offers static helpers that do the same for any context passed in. Instance methods share the
 * object DN, the object's own context and a second context used to reach user objects; most writes
 * first read the attribute so they can choose REPLACE when it exists and ADD when it does not.
 * Path-registration methods append a PackagePathData value to a path list, then adjust App:Path,
 * App:Flags, the SOURCE_PATH macro or the MSI package options according to the distribution type.
 * The static side derives a source path from macros, copy-file lists or App:Path and writes a file
 * group entry plus file entries to a caller's stream. Other helpers pick the closest site
 * distribution object, copy an object to a container, and build an identifier string from an RMI
 * UID and the local IPv4 address.
 */
package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.CopyAppObject;
import com.novell.application.zenworks.nal.common.lib.FileRights;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FileEntry;
import com.novell.application.zenworks.nal.common.lib.aot.MacroEntry;
import com.novell.application.zenworks.nal.common.lib.aot.PromptedMacroEntry;
import com.novell.application.zenworks.nal.common.lib.data.PackageOptionsData;
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.application.zenworks.nal.common.lib.structs.FSRights;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.services.FileInfo;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.services.closest.ClosestLocation;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsStream;
import com.novell.service.nds.NdsTypedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class ApplicationObject  {
/**
 * Separator between the leaf name and its containers in a dotted DN; only the first occurrence is
 * used when splitting off the application name.
 */
private static String m_delimStr = ".";

private String m_objectDN;
private String m_treeName;
/**
 * Context bound to the application object itself; every instance read and write uses the empty
 * relative name against it.
 */
private DirContext m_handle;
/**
 * Context used to look up user objects by DN and to build file rights, as opposed to the
 * application object's own context.
 */
private DirContext m_privateContext;

/**
 * Values compared with the zenappDistributionType attribute; an object without that attribute is
 * treated as DEFAULT_APP_TYPE.
 */
public static int MSI_APP_TYPE = 0x02;
public static int DEFAULT_APP_TYPE = 0x1;
/**
 * Bit ORed into the MSI package options install flags when a load-balancing path is added.
 */
public static int MSI_APP_LOAD_BALANCING_FLAG = 0x04;
/**
 * Macro name matched case-insensitively in App:Macros; readFileEntries also wraps it in percent
 * signs to detect macro-relative paths.
 */
public static String SOURCE_PATH = "SOURCE_PATH";
public static String ACL_ATTR_ID = "acl";

public ApplicationObject(String objectDN, String treeName, DirContext handle, DirContext privateContext) {
	m_objectDN = objectDN;
	m_treeName = treeName;
	m_handle = handle;
	m_privateContext = privateContext;
}

/**
 * Returns the text before the first dot of the object DN, e.g. "App1.Apps.Org" gives "App1"; a DN
 * with no dot gives null.
 */
public String getApplicationName() {
	int index;
	String appName = null;
	if ((index = m_objectDN.indexOf(m_delimStr)) != -1) {
		appName = m_objectDN.substring(0, index);
	}
	return appName;
}

/**
 * Reads only the first App:Flags value and tests bit 0x80; an absent attribute counts as flags 0
 * and so returns false.
 */
public boolean isInstallOnlyApplicationObject() throws NamingException {
	int flags = 0;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Flags");
	if ((attrValues != null) && attrValues.hasMoreElements()) {
		flags = ((NdsInteger)attrValues.nextElement()).intValue();
	}
	
	if(((flags & 0x80) != 0)){
		return true;
	} else {
		return false;
	}
}
/**
 * Returns the first App:Flags value, or 0 when the attribute has no values; callers OR bits into
 * this value and write it back.
 */
public int getApplicationFlags() throws NamingException {
	int flags = 0;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Flags");
	if ((attrValues != null) && attrValues.hasMoreElements()) {
		flags = ((NdsInteger)attrValues.nextElement()).intValue();
	}
	return flags;
}

/**
 * The read only probes whether App:Flags exists: a non-null result selects REPLACE, while a null
 * result or a swallowed NamingException selects ADD. The whole attribute is overwritten with the
 * single value given, so callers must pass the complete flag set.
 */
public void setApplicationFlags(int flags) throws NamingException {
	NamingEnumeration attrValues = null;
	boolean readSuccessful = false;
	try {
		attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Flags");
		if(attrValues != null) {
			readSuccessful = true;
		}
	}
	catch(NamingException e) {
		
	}	

	Attribute attr = new BasicAttribute("App:Flags");
	Attributes modifyAttributes = new BasicAttributes();

	attr.add(new NdsInteger(flags));
	modifyAttributes.put(attr);	

	if(readSuccessful) {
		m_handle.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
	}
	else {
		m_handle.modifyAttributes("", DirContext.ADD_ATTRIBUTE, modifyAttributes);
	}
}

/**
 * Decodes the first App:Path octet string with the platform default charset; returns an empty
 * string, not null, when there is no value.
 */
public String getApplicationFilePath() throws NamingException {
	String filePath = "";

	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Path");
	if ((attrValues != null) && attrValues.hasMoreElements()) {
		byte[] pathBytes = ((NdsOctetString)attrValues.nextElement()).getOctetString();
		filePath = new String(pathBytes);
	}
	return filePath;
}

/**
 * Get and read the SiteDistributionObjectList associated with an application object. 
 * 
 * @return the SiteDistributionObjectList, if exist. Otherwise, return null
 */
public String[] readSiteDistributionList() {
	// The Vector gathers DNs first so the array can be sized exactly; an empty list and a failed
	// read both end as null.
	String[] sites = null;
	Vector siteList = new Vector();
	try {
		Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "zenapptedSiteDistributionList");

		if(attrValues!=null) {
			while (attrValues.hasMoreElements()) {
				NdsDistinguishedName site = (NdsDistinguishedName)(attrValues.nextElement());
				siteList.addElement(site.getDistinguishedName());
			}
		}
	}
	catch(NamingException ne){
		Console.OutputStackTrace(ne);
	}
	int size = siteList.size();
	if (size > 0) {
		sites = new String[size];
		siteList.copyInto(sites);
	}
	return sites;
}
	
/**
 * Resolves each DN from the site list through siteDistHandle, reads its location, and lets
 * ClosestLocation choose among the locations relative to clientLocation. locations and
 * siteDistributionObjects are filled at the same index, so a match at position i maps back to the
 * object at i. Returns null when the site list is absent, when no location equals the first
 * closest result ignoring case, or when a lookup fails.
 */
public SiteDistributionObject getClosestSiteDistribution(String clientLocation, 
	DirContext siteDistHandle) {
	String[] locations = null;
	SiteDistributionObject closestSiteObj = null;
	DirContext siteObject1 = null;
	Vector siteDistributionObjects = new Vector();
	SiteDistributionObject siteObj = null;
	String sourceLocation = clientLocation;
	
	try {
		String[] siteList = readSiteDistributionList();
		if (siteList == null) {
			return null;
		}
		if (siteList.length > 0) {
			locations = new String[siteList.length];
			for (int i = 0; i < siteList.length; i++) {
				siteObject1 = (DirContext)siteDistHandle.lookup(siteList[i]);
				siteObj = new SiteDistributionObject(siteList[i], siteObject1);
				locations[i] = siteObj.readLocation();
				siteDistributionObjects.addElement(siteObj);
			}
		}

		String[] closestLocation = ClosestLocation.getClosestLocation(sourceLocation, locations);
		// The first location equal to closestLocation[0] wins, so duplicate locations resolve to
		// the earliest listed site.
		for (int i = 0; i < locations.length; i++) {
			if (locations[i].equalsIgnoreCase(closestLocation[0])) {
				closestSiteObj = (SiteDistributionObject) siteDistributionObjects.elementAt(i);
				break;
			}
		}
	}
	catch(NamingException ne) {
		Console.OutputStackTrace(ne);
	}					
	return closestSiteObj;
}

/**
 * Builds the application name, a dot and the site's location, e.g. "App1" and "Site2" give
 * "App1.Site2"; a DN with no dot yields the prefix "null".
 */
public String getClosestApplicationObjectName(SiteDistributionObject siteObj) {
	String locationName = null;
	
	locationName = siteObj.readLocation();
	String closestSiteObj =  getApplicationName() + m_delimStr + locationName;
	return closestSiteObj;
}

/**
 * Runs three phases in order: each user's App:Associations gains this application, the
 * application's App:Back Link is written with all the given DNs, and each user becomes a trustee
 * of the application object. Each phase logs its own naming errors, so a failure for one user does
 * not stop the others.
 */
public void addAssociations(TypedName[] userNames) {
	String[] usersDNs = new String[userNames.length];

	for (int i = 0; i < userNames.length; i++) {
		usersDNs[i] = userNames[i].m_text;
		//add this entry under the app associated user's Private/App:Associations
			addToAssociationsAttribute(userNames[i], m_privateContext); 
	}
	//add all the entries of user's specified under the app object.
	addToBackLinkAttribute(usersDNs);
		
    for(int j=0;j<usersDNs.length;j++){ 
	// make the user a trustee of the app object
		addToTrustees(usersDNs[j]);
	} 
}

/**
 * Builds one FSRights entry for pathDN with rights value 1 and passes it with the user DN to a new
 * FileRights on the private context; the constructed object is not kept.
 */
public void grantRights(String userDN, String pathDN) throws NamingException {
	FSRights rights[] = new FSRights[] {
			new FSRights("", pathDN, 1, false) 
			};
	new FileRights(m_privateContext, userDN, rights, null); 		
}

/**
 * Appends pathDN to zenappPackagePaths, then rewrites App:Path unless it contains a percent sign.
 * For a non-install-only object with a UNC path, only the directory is swapped:
 * "\\\\old\\vol\\app.exe" with pathDN "\\\\new\\vol" becomes "\\\\new\\vol\\app.exe". An
 * install-only object gets pathDN itself. Finally, default-type objects have their SOURCE_PATH
 * macro set to pathDN.
 */
public void addPathToSourceList(String pathDN) {
	addPathToAttribute(pathDN, "zenappPackagePaths");

	try {
		String filePath = getApplicationFilePath();
		int appFlags = getApplicationFlags();
		// Paths containing a percent sign are left unchanged, so macro-based paths such as
		// "%SOURCE_PATH%\\app.exe" stay relative.
		if(filePath.indexOf("%") == -1) {
			if((appFlags & 0x80) == 0) {
				//Default installation
				if(filePath.startsWith("\\\\")) {
					int index = filePath.lastIndexOf("\\");
					if(index != -1) {
						String fileName = filePath.substring(index + 1, filePath.length());  
						modifyApplicationFilePath(pathDN + "\\" +fileName);
					}
				}
			}
			else {
				//Install only
				modifyApplicationFilePath(pathDN);
			}
		}

		if(getApplicationObjectType() == DEFAULT_APP_TYPE) {
			modifySourcePathMacro(pathDN);
		}
	}
	catch(NamingException ne) {
		Console.OutputStackTrace(ne);
	}
	catch(IOException e) {
		Console.OutputStackTrace(e);
	}
}

/**
 * Only default-type objects are changed; others are ignored. Bits 0x10 and 0x1000000 are set by
 * separate writes, and the second write builds on newFlags so the first bit is kept: starting from
 * 0 the stored value goes 0x10, then 0x1000010.
 */
public void addPathToFaultToleranceList(String pathDN) {
	int newFlags, flags;
	try {
		if(getApplicationObjectType() == DEFAULT_APP_TYPE) {
			//Add this attribute to the list
			//Also set the FT flag in App:Flags attribute
			newFlags = flags = getApplicationFlags();
			if((flags & 0x10) == 0) {
				newFlags |= 0x10;		
				setApplicationFlags(newFlags);

			}
			if((flags & 0x1000000) == 0) {
				setApplicationFlags(newFlags | 0x1000000);
			} 							
			addPathToAttribute(pathDN, "zenappFaultTolPaths");
		}
	}
	catch(NamingException ne) {
		Console.OutputStackTrace(ne);
	}
}

/**
 * For default-type objects bits 8 and 0x2000000 are set in App:Flags and pathDN is appended to
 * zenappLoadBalPaths. For MSI objects only bit 8 is set, and the load-balancing bit goes into the
 * package options instead, starting from fresh options when none are stored.
 */
public void addPathToLoadBalancingList(String pathDN) {
	int flags;
	int newFlags;
	try {
		if(getApplicationObjectType() == DEFAULT_APP_TYPE) {
			//Add this attribute to the list
			//Also set the LB flag in App:Flags attribute
			newFlags = flags = getApplicationFlags();
			if((flags & 8) == 0) {
				newFlags |= 8;
				setApplicationFlags(newFlags);
			}
			if((flags & 0x2000000) == 0) {
				setApplicationFlags(newFlags | 0x2000000);
			}								
			addPathToAttribute(pathDN, "zenappLoadBalPaths");
		}
		else {
			//Set the flag in App:Flags attribute and install flag for 
			//package options
			newFlags = flags = getApplicationFlags();
			if((flags & 8) == 0) {
				newFlags |= 8;
				setApplicationFlags(newFlags);
			}

			PackageOptionsData pod = getPackageOptionsForMSIApplicationObject();
			
			if(pod == null) {
				pod = new PackageOptionsData();
			}
			
			// Only the load-balancing bit is set; any other install flags are kept.
			pod.m_installFlags |= MSI_APP_LOAD_BALANCING_FLAG;
			modifyPackageOptionsForMSIApplicationObject(pod);
		}
	}
	catch(NamingException ne) {
		Console.OutputStackTrace(ne);
	}
	catch(IOException e) {
		Console.OutputStackTrace(e);
	}
}

/**
 * Picks the macro-based or MSI package-path reader by distribution type, then drops the first two
 * characters and turns backslashes into slashes, e.g. "\\\\srv\\vol\\pkg" becomes "srv/vol/pkg".
 * The chosen reader has to return a path.
 */
public String getSourcePathForApplicationObject() throws IOException, NamingException {
	String sourcePath = null;
	int appType = getApplicationObjectType();
	if(appType != MSI_APP_TYPE) {
		sourcePath = getSourcePathForNormalApplicationObject();	
	}
	else {
		sourcePath = getSourcePathForMSIApplicationObject();
	}
	//Remove the leading two characters
	sourcePath = sourcePath.substring(2,sourcePath.length());
	//replace '\' with '/'
	sourcePath = sourcePath.replace('\\','/');
	return sourcePath;
}

private int getApplicationObjectType() throws NamingException {
	int type = DEFAULT_APP_TYPE;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "zenappDistributionType");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		type = ((NdsInteger)attrValues.nextElement()).intValue();
	}
	return type;
}
  
/**
 * Decodes the first zenappPackageOptions value into PackageOptionsData; returns null when the
 * attribute has no values, and closes the byte stream even if decoding throws.
 */
private PackageOptionsData getPackageOptionsForMSIApplicationObject() throws IOException, NamingException {
	InputStream readDataStream = null;
	PackageOptionsData packOptions = null;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "zenappPackageOptions");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		try {
			byte octetString[] = ((NdsOctetString)(attrValues.nextElement())).getOctetString();
			readDataStream = new ByteArrayInputStream(octetString);
			packOptions = new PackageOptionsData(readDataStream);
		}
		finally {
			if(readDataStream != null) {
				try {
					readDataStream.close();
				}catch(Exception e) {}
			}
		}
	}
	return packOptions;
}

/**
 * Existence is probed with a read whose NamingException is ignored; a non-null result means
 * REPLACE, otherwise ADD. The options are re-encoded with toByteArray and stored as a single octet
 * string, and a write failure is only logged.
 */
private void modifyPackageOptionsForMSIApplicationObject(PackageOptionsData packOptions) {
	NamingEnumeration ne = null;
	boolean addAttrValue = false;

	try {
		ne = NDSUtils.ReadAttributeValues(m_handle, "", "zenappPackageOptions");
	}
	catch(NamingException nex){}

	if(ne != null) {
		addAttrValue = true;
	}

	Attribute attr = new BasicAttribute("zenappPackageOptions");
	Attributes modifyAttributes = new BasicAttributes();

	attr.add(new NdsOctetString(packOptions.toByteArray()));
	modifyAttributes.put(attr);
	try{
		if(addAttrValue == true) {
			m_handle.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
		}
		else {
			m_handle.modifyAttributes("", DirContext.ADD_ATTRIBUTE, modifyAttributes);
		}
	} catch(NamingException nex) {Console.OutputStackTrace(nex);}
}

/**
 * Only the first zenappPackagePaths value is decoded, so the earliest stored package path is the
 * MSI source path; returns null when there is none.
 */
private String getSourcePathForMSIApplicationObject() throws IOException, NamingException {
	InputStream readDataStream = null;
	String sourcePath = null;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "zenappPackagePaths");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		try {
			byte pkgData[] = ((NdsOctetString) attrValues.nextElement()).getOctetString();
			readDataStream = new ByteArrayInputStream(pkgData);
			sourcePath = new PackagePathData(readDataStream).m_path;
		}
		finally {
			if(readDataStream != null) {
				try {
					readDataStream.close();
				}catch(Exception e) {}
			}
		}
	}
	return sourcePath;
}

/**
 * Walks the App:Macros stream entry by entry until EOFException ends it. Type 10 entries are read
 * as macros, and any named SOURCE_PATH overwrites sourcePath, so the last match wins; all other
 * entries are skipped by their recorded size. Returns null when the attribute or the macro is
 * missing.
 */
private String getSourcePathForNormalApplicationObject() throws IOException, NamingException {
	Enumeration attrValues = null;
	InputStream readDataStream = null;
	DataInputStream dataStream = null;
	Entry e1;
	String sourcePath = null;

	attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Macros");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		NdsStream ns = (NdsStream) attrValues.nextElement();
		e1 = new Entry();
		readDataStream = ns.getInputStream();
		dataStream = new DataInputStream(readDataStream);
		Entry.VerifyStream(dataStream);
		try {
			while (true) {
				e1.Read(dataStream);
				switch (e1.GetType()) {
					case 10 :
						MacroEntry m = new MacroEntry(e1);
						m.Read(dataStream);
						if(m.m_Name.equalsIgnoreCase(ApplicationObject.SOURCE_PATH)) {
							sourcePath = m.m_Value;
						}
						break;
					default :
						e1.Skip(dataStream);
				}
			}
		}
		catch (EOFException eof) {}
		finally {
			try {
				readDataStream.close();
			}catch(Exception e) {}
			try {
				dataStream.close();
			}catch(Exception e) {}
		}
	}
	return sourcePath;
}

/**
 * Always uses REPLACE with the platform default encoding, with no existence check.
 */
private void modifyApplicationFilePath(String path) throws NamingException {
	Attribute attr = new BasicAttribute("App:Path");
	Attributes modifyAttributes = new BasicAttributes();

	attr.add(new NdsOctetString(path.getBytes()));					
	modifyAttributes.put(attr);
	m_handle.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
}

/**
 * Rebuilds App:Macros into a new stream: type 38 and type 10 entries are copied to the output, the
 * SOURCE_PATH macro gets pathDN as its value, and entries of any other type are skipped without
 * being written, so they are dropped. When the stored stream has no SOURCE_PATH macro, none is
 * added. When the attribute has no values, a new stream holding only a SOURCE_PATH macro is
 * written with ADD.
 */
private void modifySourcePathMacro(String pathDN) throws IOException, NamingException {
	Enumeration attrValues = null;
	InputStream readDataStream = null;
	DataInputStream dataStream = null;
	Entry e1, e2;
	ByteArrayOutputStream outData = null;
	DataOutputStream dataOut = null;
	boolean addAttrValue = false;

	attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Macros");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		addAttrValue = true;
		NdsStream ns = (NdsStream) attrValues.nextElement();
		e1 = new Entry();
		readDataStream = ns.getInputStream();
		dataStream = new DataInputStream(readDataStream);
		Entry.VerifyStream(dataStream);
		outData = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(outData);
		e2 = new Entry();
		// The output gets its stream header before any entry, matching the VerifyStream check made
		// on the input.
		Entry.StampStream(dataOut);
		try {
			while (true) {
				e1.Read(dataStream);
				switch (e1.GetType()) {
					case 38 :
						PromptedMacroEntry pm = new PromptedMacroEntry(e1);
						pm.Read(dataStream);
						pm.Write(dataOut);
						break;
					case 10 :
						MacroEntry m = new MacroEntry(e1);
						m.Read(dataStream);
						if(m.m_Name.equalsIgnoreCase(ApplicationObject.SOURCE_PATH)) {
							m.m_Value = pathDN;
						}
						m.Write(dataOut);
						break;
					default :
						e1.Skip(dataStream);
				}
			}
		}
		catch (EOFException eof) {}
		finally {
			try {
				readDataStream.close();
			}catch(Exception e) {}
			try {
				dataStream.close();
			}catch(Exception e) {}
		}
	}
	else {
		outData = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(outData);
		e2 = new Entry();
		Entry.StampStream(dataOut);
		MacroEntry m = new MacroEntry(ApplicationObject.SOURCE_PATH, pathDN);
		m.Write(dataOut);
	}
	Attribute attr = new BasicAttribute("App:Macros");
	Attributes modifyAttributes = new BasicAttributes();

	attr.add(new NdsStream(new ByteArrayInputStream(outData.toByteArray())));						
	modifyAttributes.put(attr);	
	
	if(addAttrValue == true) {
		m_handle.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
	}
	else {
		m_handle.modifyAttributes("", DirContext.ADD_ATTRIBUTE, modifyAttributes);
	}
}

/**
 * Looks up the user object through the private context, collects its current App:Associations, and
 * appends a typed name that pairs this object's DN with the user's two numeric values. A failed
 * lookup logs and returns; a failed read after a successful lookup continues with whatever was
 * collected. Existing values are kept and the new one is appended without comparing.
 */
private void addToAssociationsAttribute(TypedName userName, DirContext privateContext) {
	DirContext tempcontext=null;
	Enumeration attrValues=null;

	Vector typednames=new Vector();
	TypedName tn= new TypedName(m_objectDN, userName.m_value1, userName.m_value2);

    try {
		tempcontext = (DirContext) privateContext.lookup(userName.m_text);
		attrValues = NDSUtils.ReadAttributeValues(tempcontext,"","App:Associations");
		if (attrValues!=null) {
			while(attrValues.hasMoreElements()) {
				typednames.addElement((NdsTypedName) attrValues.nextElement());
			}						
		}
    } catch(NamingException nex) {
		if (tempcontext == null) {
			Console.OutputStackTrace(nex);
			return;
		}
	}

	typednames.addElement(new NdsTypedName(tn.m_text,tn.m_value1,tn.m_value2));

	Attribute attr=new BasicAttribute("App:Associations");
	Attributes modifyAttributes=new BasicAttributes();
	int length = typednames.size();
    for(int i=0;i<length;i++) {
		attr.add((NdsTypedName) typednames.elementAt(i));
	}
	modifyAttributes.put(attr);
	try {
		// One value means the attribute was empty or missing, so ADD is used; more than one means
		// values were read, so REPLACE is used.
		if (length>1) {
			tempcontext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
		} else {
			tempcontext.modifyAttributes("", DirContext.ADD_ATTRIBUTE, modifyAttributes);
		}
	} catch (NamingException e) {Console.OutputStackTrace(e);}
}

/**
 * The read only decides between REPLACE and ADD; the written attribute holds exactly the DNs
 * passed in.
 */
private void addToBackLinkAttribute(String DNs[]) {
	int noofvalues=0;	
	Attribute attr;
	Attributes modifyAttributes;

	boolean addAttrValue = false;
    	try{
		Enumeration attrValues = NDSUtils.ReadAttributeValues(m_handle, "", "App:Back Link");

		if ((attrValues!=null)) addAttrValue=true;
    	}catch(NamingException nex){}

	attr = new BasicAttribute("App:Back Link");
	modifyAttributes = new BasicAttributes();

	noofvalues = DNs.length;

	for (int j=0;j<noofvalues;j++) {
		attr.add(new NdsDistinguishedName(DNs[j]));
    }
	modifyAttributes.put(attr);
    	try{
		if(addAttrValue == true) {
			m_handle.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modifyAttributes);
		}
		else {
			m_handle.modifyAttributes("", DirContext.ADD_ATTRIBUTE, modifyAttributes);
		}
	}
	catch (NamingException nex) {
		Console.OutputStackTrace(nex);
	}
}

/**
 * Copies every existing ACL value and, for the entry whose subject matches the user ignoring case,
 * ORs in bits 3 only when it holds neither of them: privileges 4 become 7, while privileges 1 stay
 * 1. A user with no entry gets a new one on "[All Attributes Rights]" with privileges 3. The
 * attribute is written back only if something changed, with REPLACE when the read returned values.
 */
private void addToTrustees(String usersDNs) {
	Enumeration attrValues=null;

	Vector acls=new Vector();
    int noofvalues=0;	
    boolean exists = false;
	boolean addAttrValue = false;
	boolean modify = false;
	long flags = 3L;

	try {
		attrValues=NDSUtils.ReadAttributeValues(m_handle, "", ACL_ATTR_ID);
	} catch(NamingException nex) {}

	if((attrValues!=null)) {
		addAttrValue = true;
		while(attrValues.hasMoreElements()) {
			NdsObjectACL oAcl = (NdsObjectACL)attrValues.nextElement();
			if(oAcl.getSubjectName().equalsIgnoreCase(usersDNs)) {
				if((oAcl.getPrivileges() & flags) == 0) {
					long newFlags = (oAcl.getPrivileges() | flags);
					oAcl = new NdsObjectACL(oAcl.getProtectedAttrName(),
						oAcl.getSubjectName(), newFlags);
					modify = true;
				}
				exists = true;
			}
			acls.addElement(oAcl);
		}
	}
			
    if(!exists) {
		//Add a new entry for this user
		acls.addElement(new NdsObjectACL("[All Attributes Rights]", usersDNs, 
				3L));
		modify = true;
	}

	if(modify) {
		Attribute attr=new BasicAttribute(ACL_ATTR_ID);
		Attributes modifyAttributes=new BasicAttributes();

		noofvalues = acls.size();

		for (int j=0;j<noofvalues;j++) {
			attr.add((NdsObjectACL) acls.elementAt(j));
		}
		modifyAttributes.put(attr);

		try{
			if(addAttrValue == false) {
				m_handle.modifyAttributes("",DirContext.ADD_ATTRIBUTE,modifyAttributes);
			}
			else {
				m_handle.modifyAttributes("",DirContext.REPLACE_ATTRIBUTE,modifyAttributes);
			}
		}catch (NamingException nex) {
			System.out.println("\nCouldn't add the trustee to the ACL\n");
			nex.printStackTrace();
		}
	}
}

/**
 * Decodes each stored octet string into PackagePathData, appends a new current-version value for
 * pathDN, and writes the full list back. A value that fails to decode is logged and left out of
 * the rewrite. A resulting count of one means nothing was stored, so ADD is used; otherwise
 * REPLACE.
 */
private void addPathToAttribute(String pathDN, String attrIDStr) {
	Enumeration attrValues=null;

	Vector sourcePath=new Vector();
	
	try{
		attrValues=NDSUtils.ReadAttributeValues(m_handle, "", attrIDStr);
	}catch(NamingException nex){}

	if ((attrValues!=null)) {
		while(attrValues.hasMoreElements()) {
			try{
				InputStream readData = new ByteArrayInputStream(((NdsOctetString)attrValues.nextElement()).getOctetString());
				sourcePath.addElement(new PackagePathData(readData));
				readData.close();
			}catch(IOException ioe){ Console.OutputStackTrace(ioe);}
		}
	}

	sourcePath.addElement(new PackagePathData(PackagePathData.CURR_VERSION, 0, pathDN));

	Attribute attr=new BasicAttribute(attrIDStr);
	Attributes modifyAttributes=new BasicAttributes();

	int noofvalues = sourcePath.size();

	for (int j=0;j<noofvalues;j++) {
		PackagePathData ppd = (PackagePathData) sourcePath.elementAt(j);
		attr.add(new NdsOctetString(ppd.toByteArray()));
	}
	modifyAttributes.put(attr);

	try{
		if(noofvalues>1){
			m_handle.modifyAttributes("",DirContext.REPLACE_ATTRIBUTE,modifyAttributes);
		}else
			m_handle.modifyAttributes("",DirContext.ADD_ATTRIBUTE,modifyAttributes);
	}catch (NamingException nex){
		Console.OutputStackTrace(nex);
	}
}

/**
 * Static form of getApplicationName for any DN: "App1.Apps.Org" gives "App1", a DN without a dot
 * gives null.
 */
public static String getApplicationName(String objectDN) {
	int index;
	String appName = null;
	if ((index = objectDN.indexOf(m_delimStr)) != -1) {
		appName = objectDN.substring(0, index);
	}
	return appName;
}

/**
 * Wraps the single target container in a Vector and copies with the combined option mask 0x7F; the
 * return code is always 0, whatever the copy does.
 */
public static int copyApplicationObject(
		String sourceAppDN,
		String sourceAppContext,
		String targetContainerDN8,
		DirContext targetDirContext) 
	{
		int returnCode=0;
		Vector vec = new Vector(1);
		vec.addElement(targetContainerDN8);
		new CopyAppObject().CopyAppObjectToMultipleDest(sourceAppDN,sourceAppContext,vec,0x40 | 8 
			| 0x20 | 4 | 1 |
            2 | 0x10,targetDirContext);

		return returnCode;
	}

/**
 * Writes a file group entry and then one file entry per source file to cma; nothing is written
 * when cma is null. MSI objects list every entry under the package path. Normal objects use
 * copy-file sources, or App:Path when there are none. Each source must start with %SOURCE_PATH% or
 * with the source path itself, otherwise ApplicationFileException is thrown.
 */
public static void readFileEntries(
		String objDN,
		DirContext objContext,
		DataOutputStream cma)
		throws ApplicationFileException, IOException, NamingException {
		
		if(cma != null) {
			//Write the filegroup entry first.
			String fileGroupName = "File Group for Application ..";
			String defTarPath = "%TARGET_PATH%";
			FileGroupEntry fge = new FileGroupEntry(fileGroupName, defTarPath, 0, 0);
			fge.Write(cma);
			
			String sourcePath = null;
			
			//Check the type of application	
			int appObjectType = getApplicationObjectType(objContext);
			
			String srcPath = null;
			//If it is a MSI app object
			if(appObjectType == MSI_APP_TYPE) {
					sourcePath = getSourcePathForMSIApplicationObject(objContext);
					
					if(sourcePath != null) {
						// The MSI package path is converted to slash form so FileList can read the
						// directory and its entries share the same prefix.
						srcPath = convertSourcePathToNWFileConvention(sourcePath);
						Vector fileInfos = FileList.getDirectoryInfo(srcPath);
						if(fileInfos != null) {
							int len = fileInfos.size();
							for(int i=0; i < len; i++) {
								FileInfo info = (FileInfo)fileInfos.elementAt(i);
								String src = info.getFileName();
								// The part after the package path becomes the target under
								// %TARGET_PATH%, e.g. package "srv/vol/pkg" and entry
								// "srv/vol/pkg/sub/a.msi" give "%TARGET_PATH%" plus the file
								// separator plus "sub\\a.msi"; files get type 1, other entries 4.
								String tar = defTarPath + System.getProperty("file.separator") + 
									src.substring(srcPath.length() + 1, src.length()).replace('/', '\\');
								FileExEntry fe = new FileExEntry(src, tar, src, 
									fileGroupName, 
									info.isFile() ? 1 : 4, 
									1, 0);
			
								fe.Write(cma);
							}	
						}
					}
			}
			else {
				//Normal application object
				srcPath = getSourcePathForNormalApplicationObject(objContext);
				if(srcPath != null) {
					String targetPath = null;
					String sourceFileName = null; 
					String macroID = "%" + SOURCE_PATH + "%";
					int macroIDLength = macroID.length(); 
					Vector copyFilesAlwaysVector = getCopyFilesAndCopyFilesAlwaysForAOTApplication(objContext);
					
					if((copyFilesAlwaysVector != null) && 
							(copyFilesAlwaysVector.size() > 0)) {
						
						//Copy files and copy files always are present 
						int vecSize = copyFilesAlwaysVector.size();
						for(int i=0; i < vecSize; i++) {
							String srcPathFromAOT = (String)copyFilesAlwaysVector.elementAt(i);
							// A macro-relative source keeps its tail for both sides:
							// "%SOURCE_PATH%\\bin\\a.dll" with source path "\\\\srv\\vol\\pkg"
							// gives target "%TARGET_PATH%\\bin\\a.dll" and source
							// "srv/vol/pkg/bin/a.dll".
							if(srcPathFromAOT.startsWith(macroID)) {
								targetPath = defTarPath + srcPathFromAOT.substring(
									macroIDLength, srcPathFromAOT.length()).replace('/','\\');

								sourceFileName = convertSourcePathToNWFileConvention(srcPath) +
									srcPathFromAOT.substring(macroIDLength, srcPathFromAOT.length()).replace('\\', '/');
										
							}
							else if(srcPathFromAOT.startsWith(srcPath)){
								targetPath = defTarPath +  srcPathFromAOT.substring(
									srcPath.length(), srcPathFromAOT.length()).replace('/', '\\');
								sourceFileName = convertSourcePathToNWFileConvention(srcPathFromAOT);
							}
							else {
								throw new ApplicationFileException();
							}
						
							FileExEntry fe = new FileExEntry(sourceFileName, targetPath, sourceFileName, 
								fileGroupName, 1, 1, 0); 
							
							fe.Write(cma);
						}
					}
					else {
						//No copy files and copy files always are present 
						boolean boolInstallOnlyApp = isInstallOnlyApplicationObject(objContext);
						
						// An install-only object with no copy-file lists produces no file entry
						// beyond the group entry.
						if(boolInstallOnlyApp == false) {
							//Not a install only applicaiton 
							//Get the application file path
							String appFilePath = getApplicationFilePath(objContext);
							if(appFilePath.startsWith(macroID)) {
								targetPath = defTarPath + appFilePath.substring(
									macroIDLength, appFilePath.length()).replace('/', '\\');
								sourceFileName = convertSourcePathToNWFileConvention(srcPath) +
									appFilePath.substring(macroIDLength, appFilePath.length()).replace('\\', '/');		
							}
							else if(appFilePath.startsWith(srcPath)) {
								targetPath = defTarPath + appFilePath.substring(srcPath.length(),appFilePath.length()).replace('/', '\\');
								sourceFileName = convertSourcePathToNWFileConvention(appFilePath);
							}
							else {
								throw new ApplicationFileException();
							}
							
							FileExEntry fe = new FileExEntry(sourceFileName, targetPath, sourceFileName, 
								fileGroupName, 1, 1, 0); 
							
							fe.Write(cma);
						}
					}
				}
				else {
					//Sourcepath obtained from Macros is null
					boolean boolInstallOnlyApp = isInstallOnlyApplicationObject(objContext);
					
					if(boolInstallOnlyApp == false) {
						//Not a install only applicaiton 
						//Get the application file path
						String appFilePath = getApplicationFilePath(objContext);
						if(appFilePath == null) {
							throw new ApplicationFileException();
						}
						else if(appFilePath.startsWith("\\\\")) {
							if(appFilePath.length() > 2) {
								int index = appFilePath.substring(2).lastIndexOf("\\");
								if(index == -1) {
									//Not a valid app path
									throw new ApplicationFileException();
								}
							}
							else {
								//Error
								throw new ApplicationFileException();
							}
						}
					}
				}
			} 			
		}
	}

/**
 * Unlike the instance version, a null source path is passed through unchanged instead of being
 * converted.
 */
public static String getSourcePathForApplicationObject(DirContext appObjectContext) throws IOException,
NamingException {
	String sourcePath = null;
	int appType = getApplicationObjectType(appObjectContext);
	
	if(appType != MSI_APP_TYPE) {
		//Normal App obj
		sourcePath = getSourcePathForNormalApplicationObject(appObjectContext);	
	}
	else {
		//MSI app obj
		sourcePath = getSourcePathForMSIApplicationObject(appObjectContext);
	}

	if(sourcePath != null) {
		sourcePath = convertSourcePathToNWFileConvention(sourcePath);
	}
	
	return sourcePath;
}

public static boolean isInstallOnlyApplicationObject(DirContext appObjectContext) throws NamingException {
	int flags = 0;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", "App:Flags");
	if ((attrValues != null) && attrValues.hasMoreElements()) {
		flags = ((NdsInteger)attrValues.nextElement()).intValue();
	}
	
	if(((flags & 0x80) != 0)){
		return true;
	} else {
		return false;
	}
}

public static String getApplicationFilePath(DirContext appObjectContext) throws NamingException{
	String filePath = "";
	
	Enumeration attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", "App:Path");
	if ((attrValues != null) && attrValues.hasMoreElements()) {
		byte[] pathBytes = ((NdsOctetString)attrValues.nextElement()).getOctetString();
		filePath = new String(pathBytes);
	}
	return filePath;
}

/**
 * Missing zenappDistributionType falls back to DEFAULT_APP_TYPE, so only an explicit stored value
 * selects the MSI branches.
 */
private static int getApplicationObjectType(DirContext appObjectContext) throws NamingException {
	int type = DEFAULT_APP_TYPE;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", "zenappDistributionType");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		type = ((NdsInteger)attrValues.nextElement()).intValue();
	}
	return type;
}  
 
private static String getSourcePathForMSIApplicationObject(DirContext appObjectContext) throws IOException, NamingException {
	InputStream readDataStream = null;
	String sourcePath = null;
	Enumeration attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", "zenappPackagePaths");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		try {
			byte pkgData[] = ((NdsOctetString) attrValues.nextElement()).getOctetString();
			readDataStream = new ByteArrayInputStream(pkgData);
			sourcePath = new PackagePathData(readDataStream).m_path;
		}
		finally {
			if(readDataStream != null) {
				try {
					readDataStream.close();
				}catch(Exception e) {}
			}
		}
	}
	return sourcePath;
}

/**
 * First looks for a SOURCE_PATH macro, the last match winning. When there is none, it falls back
 * to the common directory of all copy-file sources. Failing that, for a non-install-only object it
 * uses the directory of a UNC App:Path: "\\\\srv\\vol\\app.exe" gives "\\\\srv\\vol". Otherwise it
 * returns null.
 */
private static String getSourcePathForNormalApplicationObject(DirContext appObjectContext) throws IOException, NamingException {
	Enumeration attrValues = null;
	InputStream readDataStream = null;
	DataInputStream dataStream = null;
	Entry e1;
	String sourcePath = null;

	attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", "App:Macros");

	if ((attrValues != null) && attrValues.hasMoreElements()) {
		NdsStream ns = (NdsStream) attrValues.nextElement();
		e1 = new Entry();
		readDataStream = ns.getInputStream();
		dataStream = new DataInputStream(readDataStream);
		Entry.VerifyStream(dataStream);
		try {
			while (true) {
				e1.Read(dataStream);
				switch (e1.GetType()) {
					case 10 :
						MacroEntry m = new MacroEntry(e1);
						m.Read(dataStream);
						if(m.m_Name.equalsIgnoreCase(ApplicationObject.SOURCE_PATH)) {
							sourcePath = m.m_Value;
						}
						break;
					default :
						e1.Skip(dataStream);
				}
			}
		}
		catch (EOFException eof) {}
		finally {
			try {
				readDataStream.close();
			}catch(Exception e) {}
			try {
				dataStream.close();
			}catch(Exception e) {}
		}
	}
	
	if((attrValues == null) || (sourcePath == null)) {
	
		Vector copyFilesAlwaysVector = getCopyFilesAndCopyFilesAlwaysForAOTApplication(appObjectContext);
		
		if((copyFilesAlwaysVector != null) && 
				(copyFilesAlwaysVector.size() > 0)) {
			//App obj path would be the common root path for all files
			//Find the common source path from the Copy Files and Copy Files Always list
			sourcePath = findCommonSourcePath(copyFilesAlwaysVector);
		}
		else {
			boolean boolInstallOnlyApp = isInstallOnlyApplicationObject(appObjectContext);
						
			if(boolInstallOnlyApp == false) {
				String appFilePath = getApplicationFilePath(appObjectContext);
				//Use the directory part of a UNC application path as source path
				if(appFilePath != null) {
					if(appFilePath.startsWith("\\\\")) {
						if(appFilePath.length() > 2) {
							// The search starts after the leading pair of backslashes so they
							// never count as the last separator; adding 2 maps the index back to
							// the full string.
							int index = appFilePath.substring(2).lastIndexOf("\\");
							if(index != -1) {
								sourcePath = appFilePath.substring(0, index + 2);
							}
						}
					}
				}
			}
		}
	}

	return sourcePath;
}
	
/**
 * Narrows the first path against each later one with getCommonPrefix, then cuts at the last
 * backslash so a partly shared name is not kept. For "\\\\srv\\vol\\pkg\\a.exe" and
 * "\\\\srv\\vol\\pkg\\sub\\b.dll" the prefix "\\\\srv\\vol\\pkg\\" becomes "\\\\srv\\vol\\pkg".
 * The vector must hold at least one element; no shared first character or no backslash gives null.
 */
private static String findCommonSourcePath(Vector pathVector) {
	String commonPath = null;
	int len = pathVector.size();
	String entry = null; 
	commonPath = (String)pathVector.elementAt(0);
	for(int i = 1; i < len; i++) {
		entry = (String)pathVector.elementAt(i);
		if((commonPath = getCommonPrefix(commonPath, entry)) == null) {
			break;
		}
	}

	if(commonPath != null) {
		int index = commonPath.lastIndexOf("\\");
		if(index != -1) {
			commonPath = commonPath.substring(0, index);
		}
		else {
			commonPath = null;
		}
	}
	
	return commonPath;
}

/**
 * Compares character by character and case-sensitively up to the shorter length; returns null when
 * either input is null or the first characters differ, so an empty result is never returned.
 */
private static String getCommonPrefix(String p1, String p2) {
	String commonPrefix = null; 
	if((p1 != null) && (p2 != null)) {
		int len1 = p1.length();
		int len2 = p2.length();
		int k = len1 < len2 ? len1 : len2;
		int i; 
		for(i=0; i < k; i++) {
			if(p1.charAt(i) != p2.charAt(i)) {
				break;
			}
		}
		
		if(i != 0) {
			commonPrefix = p1.substring(0, i);
		}
	}
	return commonPrefix; 
}

/**
 * Collects the source file strings of type 1 entries, reading App:Copy Files Always before
 * App:Copy Files, so the always-copied files come first. Naming errors on either attribute are
 * ignored, EOFException ends a stream normally, and other IO errors are printed with whatever was
 * read so far kept. Returns an empty vector, never null, when nothing is found.
 */
public static Vector getCopyFilesAndCopyFilesAlwaysForAOTApplication(
	DirContext appObjectContext) {

	Vector vec = new Vector();
	Enumeration attrValues = null;
	InputStream readDataStream = null;
	DataInputStream dataStream = null;
	Entry e1;
	FileEntry fe = null;
	try {
		attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "", 
			"App:Copy Files Always");
		if ((attrValues != null) && attrValues.hasMoreElements()) {
			NdsStream ns = null;
			try {
				ns = (NdsStream) attrValues.nextElement();
				e1 = new Entry();
				readDataStream = ns.getInputStream();
				dataStream = new DataInputStream(readDataStream);
				Entry.VerifyStream(dataStream);
				while (true) {
					e1.Read(dataStream);
					switch (e1.GetType()) {
						case 1 :
							fe = new FileEntry(e1);
							fe.Read(dataStream);
							byte path[] = fe.m_SourceFile;
							String pathStr = null;
							if(path != null) {
								pathStr = new String(path);
								vec.addElement(pathStr);
							}
							break;
						default :
							e1.Skip(dataStream);
					}
				}
			}
			catch (IOException eof) {
				if(!(eof instanceof EOFException)) {
					eof.printStackTrace();
				}
			}
			finally {
				try {
					if(readDataStream != null) {
						readDataStream.close();
					}
				}catch(Exception e) {}
				try {
					if(dataStream != null) {
						dataStream.close();
					}
				}catch(Exception e) {}
			}
		}
	}
	catch(NamingException e) {}
	
	try {
		attrValues = NDSUtils.ReadAttributeValues(appObjectContext, "",
			"App:Copy Files");
		if ((attrValues != null) && attrValues.hasMoreElements()) {
			NdsStream ns = null;
			try {
				ns = (NdsStream) attrValues.nextElement();
				e1 = new Entry();
				readDataStream = ns.getInputStream();
				dataStream = new DataInputStream(readDataStream);
				Entry.VerifyStream(dataStream);
				while (true) {
					e1.Read(dataStream);
					switch (e1.GetType()) {
						case 1 :
							fe = new FileEntry(e1);
							fe.Read(dataStream);
							byte path[] = fe.m_SourceFile;
							String pathStr = null;
							if(path != null) {
								pathStr = new String(path);
								vec.addElement(pathStr);
							}
							break;
						default :
							e1.Skip(dataStream);
					}
				}
			}
			catch (IOException eof) {
				if(!(eof instanceof EOFException)) {
					eof.printStackTrace();
				}
			}
			finally {
				try {
					if(readDataStream != null) {
						readDataStream.close();
					}
				}catch(Exception e) {}
				try {
					if(dataStream != null) {
						dataStream.close();
					}
				}catch(Exception e) {}
			}
		}
	}
	catch(NamingException e) {}

	return vec;
}

/**
 * Drops the first two characters and turns backslashes into slashes, so "\\\\srv\\vol\\dir"
 * becomes "srv/vol/dir"; the input must have at least two characters.
 */
private static String convertSourcePathToNWFileConvention(String srcPath) {
	srcPath = srcPath.substring(2,srcPath.length());
	srcPath = srcPath.replace('\\','/');
	return srcPath;
}

public static String CreateGUID() {
	String existingUUID = null;
	InetAddress ia = null;
	StringBuffer buffer = null;
	byte ip[] = new byte[4];

	try {
		java.rmi.server.UID UidObj = new java.rmi.server.UID();
		ia = InetAddress.getLocalHost();
		existingUUID = ia.getHostAddress();

		String resultStr = UidObj.toString();

		buffer = new StringBuffer(resultStr);

		// Colons are searched in the unchanged resultStr while the replacements go into buffer;
		// both have the same length, so the indexes line up.
		int start = resultStr.indexOf(':');
		while (start >= 0) {
			buffer.setCharAt(start, '-');
			start = resultStr.indexOf(':', start + 1);
		}

		buffer.append('-');
		int startPos = 0, endPos = 0;
		endPos = existingUUID.indexOf('.');
		if (endPos < 0) {
			throw new UnknownHostException();
		} else {
			buffer.append(Integer.toHexString((new Integer(existingUUID.substring(startPos, endPos))).intValue()));
			startPos = endPos + 1;
		}

		endPos = existingUUID.indexOf('.', startPos);
		if (endPos < 0) {
			throw new UnknownHostException();
		} else {
			buffer.append(Integer.toHexString((new Integer(existingUUID.substring(startPos, endPos))).intValue()));
			startPos = endPos + 1;
		}

		endPos = existingUUID.indexOf('.', startPos);
		if (endPos < 0) {
			throw new UnknownHostException();
		} else {
			buffer.append(Integer.toHexString((new Integer(existingUUID.substring(startPos, endPos))).intValue()));
			startPos = endPos + 1;
		}

		// After three dots the remaining text is the last part, taken whole without searching for
		// another dot.
		existingUUID = existingUUID.substring(startPos);
		buffer.append(Integer.toHexString((new Integer(existingUUID)).intValue()));

		resultStr = buffer.toString();
		existingUUID = resultStr.toUpperCase();
	}
	 catch (UnknownHostException uhe) {
		existingUUID = null;
	}

	return existingUUID;
}

}
