/*
 * Connects ConsoleOne snap-in code to the zenapp32 native library and to the NDS namespace for
 * application objects. Most public methods wrap a private native method. They take the tree (and
 * sometimes the container) from an ObjectEntry's full name with getTreeName and getContainerName,
 * open a native context, make the call and free the context, so a handle lasts for only one call.
 * Other methods edit NDS attributes directly (GUIDs, alternate back links), parse "tree/rest"
 * names, or help dialogs with AWT layout and enabling. GrantAndRevokeFTandLBRights ties these
 * together: it reads back links from the directory and grants or revokes rights through the
 * context wrappers.
 */
package com.novell.application.zenworks.nal.common.lib;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.lib.structs.DiskSpaceInfo;
import com.novell.application.zenworks.nal.common.lib.structs.FSRights;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;
import java.util.Vector;

import javax.naming.directory.DirContext;

public class ZenApp
{
	private static final boolean m_debug=true;
	public static final int ZEN_VER_FULL = 0x0001;
	public static final int ZEN_VER_STARTER = 0x0002;
	/**
	 * Return values of ComputePopupDirection: DISPLAY_UP when the popup's bottom edge would pass
	 * the screen height, DISPLAY_DOWN otherwise.
	 */
	public static final int DISPLAY_UP		= 0x0001;
	public static final int DISPLAY_DOWN	= 0x0002;

	private int m_appFlags = 0;

	static
	{
		// Runs once when the class is initialized; if zenapp32 cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and none of the native methods here can be used.
		System.loadLibrary("zenapp32");
	}

	/**
	 * getZenVersion: returns the version of Zen that is installed.
	 * Always reports ZEN_VER_FULL.
	 */
	public static int getZenVersion()
	{
		return ZenApp.ZEN_VER_FULL;
	}

	public static native String getConsoleOneLibDir();


	/**
	 * Returns the entry that an alias points to, or the given entry unchanged when it is not an
	 * alias. On SPIException only a message is printed, and the original entry is returned,
	 * because objEntry is reassigned only after both lookups succeed.
	 */
	public static ObjectEntry dereferenceAlias(ObjectEntry objEntry)
	{
		int flags = (int) objEntry.getObjectFlags();
		try
		{
			if (ObjectFlags.isAlias(flags))
			{
				NDSNamespace ns = (NDSNamespace)objEntry.getObjectType().getNamespace();
				String dn = ns.getDereferencedAliasObjectDN(objEntry);

				AdminNamespace aNs = (AdminNamespace)ns;
				objEntry = aNs.getObjectEntry(objEntry.getRoot(), dn);
			}
		}
		catch(SPIException e){System.out.println("SPI Exception");}

		return objEntry;
	}

	public static native DiskSpaceInfo nwappsaGetDiskSpaceInfo(String szPath);
	public static native String nwappCreateGUID();
	private static native String nwappsaGetAppInstallSize(int iContext, String szAppId);
	public static native String nwappConvertPath(int iContext,  String szPath) throws ZenAppExceptions;
	/**
	 * Returns a native context handle for a tree and an optional container; the tree-level
	 * wrappers pass null for the container. Every handle must be released with nwappFreeContext,
	 * and each int-context native here takes such a handle as its first argument.
	 */
	public static native int nwappCreateContext(String szTree, String szContext) throws ZenAppExceptions;
	public static native void nwappFreeContext(int iContext);
	private static native void nwappGrantRightsToDSObject(int iContext, String szName, String szAttribute, String szTrustee, int iTrusteeType) throws ZenAppExceptions;
	private static native void nwappRemoveAllRightsFromDSObject(int iContext, String szName, String szTrustee);
	private static native boolean nwappAreObjectRightsNeeded(int iContext, String szObjectName, String szIgnoreName, String szContext);
	private static native FSRights[] nwappReadFileRightsData(int iContext, String szPath);
	private static native void nwappGrantAllRights(int iContext, String szName, String szTrustee) throws ZenAppExceptions;
	private static native void nwappRevokeAllRights(int iContext, String szName, String szAttribute, String szOldTrustee) throws ZenAppExceptions;
	private static native boolean  nwappCanRevokeAllRights(int iContext, String szName, String szAttribute, String szTrustee);
	private static native void nwappGrantSiteRights(int iContext, String szName, String szNewTrustee) throws ZenAppExceptions;
	private static native Vector nwappGetFoldersEx(int iContext, String szTree, int iAgentName, int iAppName, int iScriptName) throws ZenAppExceptions;

	/**
	 * Opens a context on the object's tree and container and frees it in finally, so the handle is
	 * released even when the native throws.
	 */
	public static Vector nwappGetFoldersEx(ObjectEntry objEntry, String szServerName, int iAgentName, int iAppName, int iScriptName)  throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(objEntry);
		Vector vFolders;
		try
		{
			vFolders = nwappGetFoldersEx (iContext, szServerName, iAgentName, iAppName, iScriptName);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
		return vFolders;
	}

	private static native Vector nwappGetInheritedApps(int iContext, String szDistObjectDN) throws ZenAppExceptions;
	/**
	 * Works through a JNDI DirContext instead of a native context, and the work is done by the
	 * FileRights constructor, whose instance is not kept. Any exception is printed and swallowed,
	 * so the caller learns nothing of a failure.
	 */
	public static void nwappGrantFSRightsToDSObject(String sName, String sPath, String sNewpath)
	{
		try
		{
			DirContext context=NDSUtils.CreateContext("",sName);
			FSRights rights[]=new FSRights[1];
			rights[0]=new FSRights("",sNewpath,1,false);
			new FileRights(context,sPath,rights,null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public static Vector nwappGetInheritedApps(ObjectEntry objEntry)throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(objEntry);
		Vector vFolders;
		try
		{
			vFolders = nwappGetInheritedApps (iContext, objEntry.getName ());
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
		return vFolders;
	}

	public static void nwappGrantAllRights(ObjectEntry objEntry, String szName, String szTrustee) throws ZenAppExceptions
	{
		// Unlike nwappCreateContext(ObjectEntry), the tree-level wrappers open the context with a
		// null container: objEntry supplies only the tree, while szName and szTrustee name the
		// objects acted on.
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		try
		{
			nwappGrantAllRights (iContext, szName, szTrustee);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
	}

	public static void nwappRevokeAllRights(ObjectEntry objEntry, String szName, String szAttribute, String szOldTrustee) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		try
		{
			nwappRevokeAllRights (iContext, szName, szAttribute, szOldTrustee);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
	}

	public static boolean  nwappCanRevokeAllRights(ObjectEntry objEntry, String szName, String szAttribute, String szTrustee) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		boolean bCanRevoke = nwappCanRevokeAllRights (iContext, szName, szAttribute, szTrustee);
		ZenApp.nwappFreeContext(iContext);
		return bCanRevoke;
	}

	public static void nwappGrantSiteRights(ObjectEntry objEntry, String szName, String szNewTrustee)throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		try
		{
			nwappGrantSiteRights (iContext, szName, szNewTrustee);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
	}

	/**
	 * GrantAndRevokeFTandLBRights passes a back link as szObjectName, the removed destination as
	 * szIgnoreName and the distribution object's context as szContext, and it removes rights only
	 * when this returns false.
	 */
	public static boolean nwappAreObjectRightsNeeded(ObjectEntry objEntry, String szObjectName, String szIgnoreName, String szContext) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		boolean bRetVal = nwappAreObjectRightsNeeded(iContext, szObjectName, szIgnoreName, szContext);
		ZenApp.nwappFreeContext(iContext);
		return bRetVal;
	}

	public static void nwappRemoveAllRightsFromDSObject(ObjectEntry objEntry, String szName, String szTrustee) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		nwappRemoveAllRightsFromDSObject(iContext, szName, szTrustee);
		ZenApp.nwappFreeContext(iContext);
	}

	/**
	 * GrantAndRevokeFTandLBRights calls this with "DS_ALL_ATTRS_NAME" and trustee type 3; the
	 * finally block releases the context even when the native throws ZenAppExceptions.
	 */
	public static void nwappGrantRightsToDSObject(ObjectEntry objEntry, String szName, String szAttribute, String szTrustee, int iTrusteeType) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		try
		{
			nwappGrantRightsToDSObject(iContext, szName, szAttribute, szTrustee, iTrusteeType);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
	}

	/**
	 * Example: full name "TREE/.App.Sales.Acme" and name "App" give tree "TREE" and container
	 * "Sales.Acme". The caller owns the returned handle and must pass it to nwappFreeContext.
	 */
	public static int nwappCreateContext(ObjectEntry objEntry) throws ZenAppExceptions
	{
		String szName = objEntry.getName();
		String szFullName = objEntry.getFullName();

		String szTreeName = getTreeName(szFullName);
		String szContext = getContainerName(szFullName, szName);

		return nwappCreateContext(getTreeName(objEntry.getFullName()), getContainerName(objEntry.getFullName(), objEntry.getName()));
	}

	public static String nwappConvertPath(ObjectEntry objEntry, String szPath) throws ZenAppExceptions
	{
		String szOutPath = null;
		int iContext = ZenApp.nwappCreateContext(objEntry);
		try
		{
			szOutPath = nwappConvertPath(iContext, szPath);
		}
		finally
		{
			ZenApp.nwappFreeContext(iContext);
		}
		return szOutPath;
	}

	/**
	 * Returns "" when opening the context or the native call throws any exception; a null from the
	 * native is passed back as it is.
	 */
	public static String nwappsaGetAppInstallSize(ObjectEntry objEntry)
	{
		String szRetVal = null;

		try
		{
			int iContext = ZenApp.nwappCreateContext(objEntry);
			szRetVal = nwappsaGetAppInstallSize(iContext, objEntry.getName());
			ZenApp.nwappFreeContext(iContext);
		}
		catch(Exception ignore)
		{
			szRetVal = "";
		}

		return szRetVal;
	}

	/**
	 * Returns the text before the first '/', or the whole string when there is none. Example:
	 * "TREE/.App.Sales" gives "TREE". The name must be non-empty, because charAt(0) on "" throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getTreeName(String szDN)
	{
		String szRetVal = null;
		int i = 0;

		while(szDN.charAt(i) != '/')
		{
			i++;
			if(i >= szDN.length())
				break;
		}

		if (i == szDN.length())
			szRetVal = szDN;
		else
			szRetVal = szDN.substring(0, i);

		return szRetVal;
	}

	/**
	 * Same scan as getTreeName, but returns what follows the first '/', or "" when there is none.
	 * Example: "TREE/.App.Sales" gives ".App.Sales", and the leading dot is kept.
	 */
	public static String getContextName(String szDN)
	{
		String szRetVal = null;
		int i = 0;

		while(szDN.charAt(i) != '/')
		{
			i++;
			if(i >= szDN.length())
				break;
		}

		if (i == szDN.length())
			szRetVal = "";
		else
			szRetVal = szDN.substring(i+1);

		return szRetVal;
	}

	/**
	 * After the '/', one leading dot is stripped, the common-name prefix is cut off if it is
	 * present, and one more dot is stripped. Example: szDN "TREE/.App.Sales.Acme" with szCN "App"
	 * goes through "App.Sales.Acme", then ".Sales.Acme", then "Sales.Acme". With no '/' the result
	 * is "", and szCN must be non-null.
	 */
	public static String getContainerName(String szDN, String szCN)
	{
		String szRetVal = null;
		int i = 0;

		while(szDN.charAt(i) != '/')
		{
			i++;
			if(i >= szDN.length())
				break;
		}

		if (i == szDN.length())
			return "";
		else
			szRetVal = szDN.substring(i+1);


		String szIterate = new String(szCN);

		if(szRetVal.startsWith("."))
			szRetVal = szRetVal.substring(1);

		if(szIterate.startsWith("."))
			szIterate = szIterate.substring(1);

		if(szRetVal.startsWith(szIterate))
			szRetVal = szRetVal.substring(szIterate.length());

		if(szRetVal.startsWith("."))
			szRetVal = szRetVal.substring(1);

		return szRetVal;
	}

	/**
	 * NWAPPCreateGUID: given a host address of the form xxx.xxx.xxx.xxx,
	 * this function will return a GUID made of a new UID with every ':'
	 * replaced by '-', followed by '-' and the hex values of the four
	 * address parts appended one after another, all upper case.
	 * Returns null if the local host address can not be used.
	 */
	/**
	 * Whether the application of that name (in the tree of the object) can run disconnected:
	 * bit 0x800000 of its App:Flags is clear. An application that can't be read can't.
	 */
	public static boolean appIsDisconnectable(NSObject nsObj, String appName)
	{
		try
		{
			ObjectEntry oe = nsObj.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			NSObject app = ns.getDetails(ns.getObjectEntry(oe.getRoot(), appName));
			NDSObjectAttribute flags = (NDSObjectAttribute)app.getAttribute("App:Flags");
			// A missing App:Flags short-circuits to true before any integer read, so an
			// application without flags counts as disconnectable.
			return flags == null || (CAttribReader.readINTEGER(flags, null) & 0x800000) == 0;
		}
		catch (SPIException e)
		{
			return false;
		}
	}

	public static String NWAPPCreateGUID()
	{
		String szReturn = null;
		String szUid = null;

		try
		{
			UID uid = new UID();
			String host_address = InetAddress.getLocalHost().getHostAddress();

			//Assume format of "xxx.xxx.xxx.xxx"
			szUid = uid.toString();
			StringBuffer strbuf = new StringBuffer(szUid);
			int index = szUid.indexOf(':');

			while(index >= 0)
			{
				strbuf.setCharAt(index, '-');
				index = szUid.indexOf(':',index + 1);
			}
			strbuf.append('-');

			index = host_address.indexOf('.');
			if (index >= 0)
			{
				Integer number = new Integer(host_address.substring(0,index));
				strbuf.append(Integer.toHexString(number.intValue()));
			} else {
				// An address with fewer than three dots, such as an IPv6 literal, ends here; the
				// catch below turns the exception into a null result.
				throw new UnknownHostException();
			}
			int offset=index+1;
			index = host_address.indexOf('.', offset);
			if (index >= 0)
			{
				Integer number = new Integer(host_address.substring(offset,index));
				strbuf.append(Integer.toHexString(number.intValue()));
			} else {
				throw new UnknownHostException();
			}
			offset=index+1;
			index = host_address.indexOf('.', offset);
			if (index >= 0) {
				Integer  number = new Integer (host_address.substring(offset,index));
				strbuf.append(Integer.toHexString(number.intValue()));
			} else {
				throw new UnknownHostException();
			}
			offset=index+1;
			String str = host_address.substring(offset);
			Integer number = new Integer(str);
			strbuf.append(Integer.toHexString(number.intValue()));
			szReturn = strbuf.toString();
			szReturn = szReturn.toUpperCase ();

		}
		catch(UnknownHostException e)
		{
			szReturn = null;
		}

		return szReturn;
	}

	/**
	 * NWAPPSyncGUIDs: Given an array of objects and a shared boolean variable, this
	 * method will automatically loop through all the objects and store GUIDs on
	 * each object.  If they shared variable is set to true only one GUID is stored
	 * and shared across all objects.  Existing GUIDs are replaced.
	 */
	public static void NWAPPSyncGUIDs(ObjectEntry[] objEntry, boolean shared)throws SPIException, SnapinVetoException, ZenAppExceptions, NamespaceException, ComponentCreationException
	{
		String szGUID = null;
		AdminNamespace ns = null;
		NSObject nso = null;
		ValueComponent ve = null;
		NDSObjectAttribute guidAttr = null;
		NDSObjectAttribute disconnectedAttr = null;
		NDSAttributeDefinition nad = null;

		szGUID = ZenApp.NWAPPCreateGUID();

		if(szGUID != null)
		{
			for(int i = 0; i < objEntry.length; i++)
			{
				ns = (NDSNamespace)objEntry[i].getObjectType().getNamespace();
				nso = ns.getDetails(objEntry[i]);
				guidAttr = (NDSObjectAttribute)nso.getAttribute("App:GUID");
				ve = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(szGUID.getBytes());
				if(guidAttr != null)
				{
					//the attribute does already exist, so all we need to do is add the
					//component.  There can only be one value for this attribute, so we
					//need to make sure to remove any existing values first.
					guidAttr.removeAllComponents();
					guidAttr.addComponent(ve);
				} else {
					//the attribute does not already exist, so we need to create it.
					nad = (NDSAttributeDefinition)ns.getAttributeDefinition(objEntry[i], "App:GUID");
					guidAttr = new NDSObjectAttribute(nad);
					guidAttr.addComponent(ve);
					nso.addAttribute(guidAttr);
				}

				//We also need to remove any values of zenappDisconnectedVersionNumber
				//because we're changing the guid
				disconnectedAttr = (NDSObjectAttribute)nso.getAttribute("zenappDisconnectedVersionNumber");
				if(disconnectedAttr != null )
				{
					disconnectedAttr.removeAllComponents();
				}

				// Each object is written with its own update, so if a later object fails, the
				// exception propagates and the earlier objects stay changed.
				ns.update(nso);

				if(!shared)
				{
					// A new GUID is made only after the current object is written. In unshared
					// mode each object therefore gets its own value, and in shared mode all
					// objects keep the first one.
					szGUID = ZenApp.NWAPPCreateGUID();
				}
			}
		} else {
			// Only the first GUID is checked; a null fails the whole call before any object is
			// touched.
			throw new ZenAppExceptions("Storing Guids failed");
		}
	}

	/**
	 * Prompts only when dirBase is not an existing directory. Any answer other than yes returns
	 * without an error. If dirBase exists as a plain file, the prompt still appears and mkdirs
	 * then fails with the IOException.
	 */
	public static void CreateDirectory(Component component, File dirBase)
					throws IOException
	{
		if (dirBase.isDirectory() == false)
		{
			NMsgBox msgBox = new NMsgBox(component,
										 "Confirm Directory Creation",
										 "The directory does not exits.\r\n" +
										 "Do you wish to create it?",
										 0);
			((NDialog)msgBox).show();

			// 8 is the "yes" response
			if (msgBox.getPressedButton() == 8)
			{
				if (dirBase.mkdirs() == false)
				   throw new IOException("The directory could not be created");
			}
		}
	}

	/**
	 * Adds comp's screen position, pt and size to find the popup's bottom-right corner, then tests
	 * only its y against the screen height. Example: comp at screen y 600, pt.y 20 and height 200
	 * on a 768-pixel screen give 820 > 768, so the result is DISPLAY_UP.
	 */
	public static int ComputePopupDirection( PropertyBook	propertyBook,
											 Component		comp,
									   		 Point			pt,
											 Dimension		size)
	{
		Point ptScreen = getScreenLoc(propertyBook, comp);
		Dimension dim = null;
		Point	  pt2 = null;

		dim = Toolkit.getDefaultToolkit().getScreenSize();
		// getScreenLoc builds its result from getLocation, which returns a new Point, so
		// translating pt2 moves no component.
		pt2 = ptScreen;
		pt2.translate(pt.x, pt.y);
		pt2.translate(size.width, size.height);

		if(pt2.y > dim.height)
		{
			return DISPLAY_UP;
		}
		else
		{
			return DISPLAY_DOWN;
		}
	}

	//Find a Component's location on the screen by adding the components
	//location from it's parent to the parents location on the screen
	//recursivly until the point is found
	private static Point getScreenLoc(PropertyBook	propertyBook,
									  Component		comp)
	{
		Point pt = null;
		Point pt2 = null;

		// The recursion stops at the property book's component, whose location ends the sum, or at
		// a null parent, which counts as (0,0).
		if (comp == null ||
			propertyBook.getComponent().equals(comp) == true)
		{
			if (comp == null)
				pt = new Point(0, 0);
			else
				pt = propertyBook.getComponent().getLocation();
		}
		else
		{
			pt = comp.getLocation();
			pt2 = getScreenLoc(propertyBook, comp.getParent());
			pt.translate(pt2.x, pt2.y);
		}

		return pt;
	}
	/**
	 * Works depth first: each child container's descendants are set before the child itself, and
	 * the given container is set last.
	 */
	public static void recursiveSetEnabled(boolean bEnabled, Container container)
	{
		int count = container.getComponentCount();
		for ( int i = 0; i < count; i++)
		{
			Component comp = container.getComponent(i);

			if(comp instanceof Container)
			{
				recursiveSetEnabled(bEnabled, (Container)comp);
			}

			comp.setEnabled(bEnabled);
		}

		container.setEnabled(bEnabled);
	}

	/**
	 * Tree-level wrapper; GrantAndRevokeFTandLBRights passes iRightAction 0 for added destinations
	 * and 1 for removed ones.
	 */
	public static void NWAPPModifyFSRights(ObjectEntry objEntry, int iRightAction, String szPathName, String szTrustee) throws ZenAppExceptions
	{
		int iContext = ZenApp.nwappCreateContext(getTreeName(objEntry.getFullName()), null);
		NWAPPModifyFSRights(iContext, iRightAction, szPathName, szTrustee);
		ZenApp.nwappFreeContext(iContext);
	}

	private static native void NWAPPModifyFSRights(int iContext, int iRightAction, String szPathName, String szTrustee);

	/**
     * This is a helper method to grant and revoke rights for the back links of a
     * distribution object and of its sites on the given destination objects.
     *
     * @param distObject distribution object
     * @param shell unused
     * @param vAddedFFPaths names of destination objects that were added
     * @param vRemovedFFPaths names of destination objects that were removed
	 * @param vLBPaths names whose alternate back link MUST NOT be removed
     */
    public static void GrantAndRevokeFTandLBRights(NSObject distObject, Shell shell, Vector vAddedFFPaths, Vector vRemovedFFPaths, String vLBPaths[] ) throws ZenAppExceptions
	{
		if(vAddedFFPaths.size() == 0  && vRemovedFFPaths.size() ==0)
			return;

		try
		{
			String szBackLink []= null;
			TypedName szSiteList[] = null;
			String szSiteBackLinks[][] = null;

			ObjectEntry oe = distObject.getObjectEntry();
			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			AdminNamespace aNs = (AdminNamespace)ns;
			// Either attribute may be absent; both default to empty arrays, so the loops below
			// simply skip them.
			NDSObjectAttribute backLinkAttr = (NDSObjectAttribute)distObject.getAttribute("App:Back Link");
			NDSObjectAttribute siteListAttr = (NDSObjectAttribute)distObject.getAttribute("App:Site List");
			NDSObjectAttribute backLinkTempAttr = null;

			szBackLink = new String[0];
			if(backLinkAttr != null)
				szBackLink = CAttribReader.readMultiSTRING(backLinkAttr, null);


			szSiteList = new TypedName[0];
			if(siteListAttr != null)
				szSiteList = CAttribReader.readMultiTypedName(siteListAttr, null);

			// One back-link array per site, indexed like szSiteList. Each entry is at least an
			// empty array, so the nested loops need no null checks.
			szSiteBackLinks = new String[szSiteList.length][];
			ObjectEntry oeSite = null;
			NSObject siteNSO;

			for(int i = 0; i < szSiteList.length; i++)
			{
				// Every site is read before any rights change, so a site that cannot be read
				// aborts the call with nothing granted.
				oeSite = aNs.getObjectEntry(oe.getRoot(), szSiteList[i].getObjectName());
				siteNSO = aNs.getDetails(oeSite);
				backLinkTempAttr = (NDSObjectAttribute)siteNSO.getAttribute("App:Back Link");
				szSiteBackLinks[i] = new String[0];
				if(backLinkTempAttr != null)
					szSiteBackLinks[i] = CAttribReader.readMultiSTRING(backLinkTempAttr, null);
			}

			/*******************************************
			 ** first grant rights for added objects  **
			 *******************************************/
			for(int i = 0; i < vAddedFFPaths.size(); i++)
			{
				for(int j = 0; j < szBackLink.length; j++)
				{
					// Each back link of the distribution object and of every site gets directory
					// rights on all attributes and file-system action 0. Each wrapper call opens
					// and frees its own native context.
					nwappGrantRightsToDSObject(oe, (String)vAddedFFPaths.elementAt(i), "DS_ALL_ATTRS_NAME", szBackLink[j], 3);
					ZenApp.NWAPPModifyFSRights(oe, 0, (String)vAddedFFPaths.elementAt(i), szBackLink[j]);
				}

				for(int r = 0; r < szSiteList.length; r++)
				{
					for(int s = 0; s < szSiteBackLinks[r].length; s++)
					{
						nwappGrantRightsToDSObject(oe, (String)vAddedFFPaths.elementAt(i), "DS_ALL_ATTRS_NAME", szSiteBackLinks[r][s], 3);
						ZenApp.NWAPPModifyFSRights(oe, 0, (String)vAddedFFPaths.elementAt(i), szSiteBackLinks[r][s]);
					}
				}

				//Set backlink on destination DO
				oeSite = aNs.getObjectEntry(oe.getRoot(), (String)vAddedFFPaths.elementAt(i)) ;
				siteNSO = aNs.getDetails(oeSite);
				backLinkTempAttr = (NDSObjectAttribute)siteNSO.getAttribute("App:Alt Back Link");
				// The distribution object's unrooted name is added to the destination's App:Alt
				// Back Link. contains() prevents a duplicate, and the directory is written only
				// when a value was added or the attribute was created.
				ValueComponent newValue = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(ns.getUnrootedName(oe));
				if(backLinkTempAttr != null)
				{
					if(backLinkTempAttr.contains(newValue) == false)
					{
						backLinkTempAttr.addComponent(newValue);
						aNs.update(siteNSO);
					}
				}
				else
				{
					NDSAttributeDefinition backLinkDef = (NDSAttributeDefinition)aNs.getAttributeDefinition(oeSite, "App:Alt Back Link");
					backLinkTempAttr = new NDSObjectAttribute(backLinkDef);
					backLinkTempAttr.addComponent(newValue);
					siteNSO.addAttribute(backLinkTempAttr);
					aNs.update(siteNSO);
				}
			}

			/*******************************************
			 ** then revoke rights for removed objects **
			 *******************************************/
			for(int i = 0; i < vRemovedFFPaths.size(); i++)
			{
				boolean bFoundOverlap = false;
				// A removed path listed in vLBPaths keeps its alternate back link, but its rights
				// are still checked below. vLBPaths must be non-null whenever something was
				// removed.
				for (int iLB =0;iLB< vLBPaths.length && bFoundOverlap==false; iLB++)
				{
					if (vLBPaths[iLB].equals((String)vRemovedFFPaths.elementAt(i)))
						bFoundOverlap = true;
				}

				if (bFoundOverlap == false)
				{
					//remove backlink from destination DO
					oeSite = aNs.getObjectEntry(oe.getRoot(), (String)vRemovedFFPaths.elementAt(i)) ;
					siteNSO = aNs.getDetails(oeSite);
					backLinkTempAttr = (NDSObjectAttribute)siteNSO.getAttribute("App:Alt Back Link");
					ValueComponent newValue = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(ns.getUnrootedName(oe));
					if(backLinkTempAttr != null && backLinkTempAttr.contains(newValue))
					{
						backLinkTempAttr.removeComponent(newValue);
						aNs.update(siteNSO);
					}
				}

				for(int j = 0; j < szBackLink.length; j++)
				{
					// Rights go only when the native check reports them no longer needed, using
					// the distribution object's context name as the search context.
					if(!nwappAreObjectRightsNeeded(oe, szBackLink[j], (String)vRemovedFFPaths.elementAt(i), getContextName(oe.getFullName())))
					{
						nwappRemoveAllRightsFromDSObject(oe, (String)vRemovedFFPaths.elementAt(i), szBackLink[j]);
						ZenApp.NWAPPModifyFSRights(oe, 1, (String)vRemovedFFPaths.elementAt(i), szBackLink[j]);
					}
				}

				for(int r = 0; r < szSiteList.length; r++)
				{
					for(int s = 0; s < szSiteBackLinks[r].length; s++)
					{
						if(!nwappAreObjectRightsNeeded(oe, szSiteBackLinks[r][s], (String)vRemovedFFPaths.elementAt(i), getContextName(oe.getFullName())))
						{
							nwappRemoveAllRightsFromDSObject(oe, (String)vRemovedFFPaths.elementAt(i), szSiteBackLinks[r][s]);
							ZenApp.NWAPPModifyFSRights(oe, 1, (String)vRemovedFFPaths.elementAt(i), szSiteBackLinks[r][s]);
						}
					}
				}
			}
        }
		catch(Exception e)
		{
			// Any failure is rewrapped with only its message, and changes made before the failure
			// stay in place.
			throw new ZenAppExceptions(e.getMessage());
		}
    }
}
