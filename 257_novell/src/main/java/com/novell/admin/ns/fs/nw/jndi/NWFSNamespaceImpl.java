/*
 * Implements the console's file-system namespace snap-in. It maps server volumes, directories,
 * files and deleted files to ObjectEntry trees, and reads and writes their attributes through JNDI
 * contexts that getContext looks up by full path. Console calls such as create, delete, rename,
 * move, update, getAttributes and getChildren resolve an entry to a Context, act on it, and post
 * events through notifyNSObjectListeners, with a vetoable event sent first so other snap-ins can
 * refuse. Deleted files are listed, purged and salvaged by scanning a temporary directory handle
 * obtained from a CallsService session. Shared state includes the single cached Context, the root
 * entry and federation parent set by createObjectEntry(ObjectEntry,String), and the directory
 * namespace fetched in initSnapin, which must run before any method that uses shell.
 */
package com.novell.admin.ns.fs.nw.jndi;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.fssnapins.FileSystem;
import com.novell.admin.fssnapins.NPackedDateTime;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.FSAttributeDefinition;
import com.novell.admin.ns.fs.FSEntryAttribute;
import com.novell.admin.ns.fs.FSMODEntryAttr;
import com.novell.admin.ns.fs.FSNSObject;
import com.novell.admin.ns.fs.FSRootObjectEntry;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSObjectAttribute;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.ns.fs.nw.DateNameFacade;
import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.novell.admin.ns.fs.nw.DirectoryEntryInfoFacade;
import com.novell.admin.ns.fs.nw.DirectorySpaceInfoFacade;
import com.novell.admin.ns.fs.nw.ExtendedAttributeFacade;
import com.novell.admin.ns.fs.nw.NWFSAttributeDefinition;
import com.novell.admin.ns.fs.nw.NWFSEntryAttribute;
import com.novell.admin.ns.fs.nw.NWFSInputStreamFactory;
import com.novell.admin.ns.fs.nw.NWFSMODEntryAttr;
import com.novell.admin.ns.fs.nw.NWFSMODObject;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.fs.nw.NWFSObjectAttribute;
import com.novell.admin.ns.fs.nw.NWFSRights;
import com.novell.admin.ns.fs.nw.NWFSSchemaDefinition;
import com.novell.admin.ns.fs.nw.NWFSSyntax;
import com.novell.admin.ns.fs.nw.TrusteeFacade;
import com.novell.admin.ns.fs.nw.VolumeInformationFacade;
import com.novell.admin.ns.fs.nw.VolumeRestrictionFacade;
import com.novell.admin.ns.fs.nw.VolumeUtilizationFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifiedEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.SortModifiedEnumeration;
import com.novell.java.io.DataAccessable;
import com.novell.java.io.NInputStream;
import com.novell.java.io.NOutputStream;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.DirectorySpaceInformation;
import com.novell.service.file.nw.EAEnumerator;
import com.novell.service.file.nw.EffectiveRights;
import com.novell.service.file.nw.ExtendedAttribute;
import com.novell.service.file.nw.NetwareDirectory;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;
import com.novell.service.file.nw.TrusteePathEnumerator;
import com.novell.service.file.nw.VolumeInformation;
import com.novell.service.file.nw.VolumeRestriction;
import com.novell.service.file.nw.VolumeRestrictionEnumerator;
import com.novell.service.file.nw.VolumeUtilization;
import com.novell.service.file.nw.calls.DeletedFileInfoImpl;
import com.novell.service.jncp.NSIException;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.CallsService;
import com.novell.utility.naming.directory.NAttributes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public final class NWFSNamespaceImpl implements NWFSNamespace
{
   /**
    * Syntax used to build the integer, time and stream value components that getAttributes returns
    * and that the remove*, replace* and updateMultipleObjects methods write back.
    */
   private NWFSSyntax syntax = new NWFSSyntax(null, null, 0);
   /**
    * Shared schema used for containment checks in createObjectEntry and for attribute definitions
    * in getAttributes; getSchemaDefinition hands callers a separate copy instead of this instance.
    */
   private NWFSSchemaDefinition schemaDef = new NWFSSchemaDefinition();
   /**
    * Details cache keyed by a caller-supplied key; getDetails(ObjectEntry, Object) fills it on a
    * miss and freeDetails drops an entry.
    */
   private NSObjectCache nsObjectCache = new NSObjectCache();

   /**
    * Together with oldContextStr, forms the single-entry Context cache in getContext(String): the
    * path of the last successful lookup and the Context it produced.
    */
   private Context oldContext;
   private String oldContextStr = new String();

   /**
    * Directory namespace used to turn user entries into unrooted names and to find the
    * authenticated identity; set in initSnapin and fetched again lazily by mapVolumeToRootName and
    * getSpaceAvailable when still null.
    */
   private NDSNamespace ndsns;
   /**
    * Maps each root entry made by createObjectEntry(ObjectEntry, String) to the federation entry
    * it was created for; getFederationObjectEntry(ObjectEntry) falls back to ndsParent when the
    * key is absent, so lookups depend on ObjectEntry equals and hashCode.
    */
   private Hashtable ndsParentHashtable = new Hashtable();

   /**
    * Multiplier that turns the restriction units of a volume restriction into bytes in
    * getUserSpaceAvailable, e.g. 750 units give 3,072,000 bytes.
    */
   public static final int SPACE_RESTRICTION_BLOCK_SIZE = 4096;
   /**
    * Multiplier applied to a directory's current use in getSpaceAvailable when a directory space
    * limit is set.
    */
   public static final int DIR_SPACE_BLOCK_SIZE = 4096;
   public static final int DIR_SPACE_SECTOR_SIZE = 2048;
   /**
    * Marker value of the Dir Space Limit attribute; when it matches, getSpaceAvailable derives
    * free space from the directory's available blocks instead of its current use.
    */
   public static final int DIR_SPACE_NO_LIMIT = 0x7FFFFFFF;
   /**
    * Threshold in bytes below which getSpaceAvailable reports 0, so move rejects any file that
    * needs space while less than this is free.
    */
   public static final int MIN_SPACE_AVAILABLE_SIZE = 65536;
   /**
    * The four object types are shared singletons: volume and directory are created as containers,
    * file and deleted file are not. getObjectType and createObjectEntry match on their names,
    * while move and getObjectEffectiveRights compare entries to them by identity.
    */
   public final ObjectType volumeOT = new ObjectType("Volume", this, true);
   public final ObjectType directoryOT = new ObjectType("Directory", this, true);
   public final ObjectType fileOT = new ObjectType("File", this, false);
   public final ObjectType deletedFileOT = new ObjectType("Deleted File", this, false);

   /**
    * Builds SPIExceptions from message keys in the file-system resource bundle; every KEY_FS_*
    * error thrown by this class comes from here.
    */
   private SimpleSPIException spiException = new SimpleSPIException("com.novell.admin.fssnapins.FileSystemResourceBundle");

   /**
    * Builds SPIExceptions from a server completion code in resolveSPIException, while
    * nsSpiException supplies the generic spi1 and spi6 errors there.
    */
   private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
   private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

   /**
    * Set by initSnapin; while it is null, notifyNSObjectListeners posts nothing.
    */
   private Shell shell;
   /**
    * rootOE and ndsParent are replaced by each call to createObjectEntry(ObjectEntry, String), so
    * getObjectEntry(String) and getInitialObjectEntries work relative to the most recently created
    * root.
    */
   private ObjectEntry rootOE;
   private ObjectEntry ndsParent;

   /**
    * Name and description both come from FileSystem's string table by key.
    */
   public String getSnapinName()
   {
      return FileSystem.getString("KEY_SNAPIN_NAME");
   }


   public String getSnapinDescription()
   {
      return FileSystem.getString("KEY_SNAPIN_DESCRIPTION");
   }


   /**
    * Stores the shell and looks up the directory namespace by its registered name; the result is
    * true on the only return path, and an exception from the lookup propagates.
    */
   public boolean initSnapin(InitSnapinInfo info)
   {
      shell = info.getShell();
      ndsns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
      return true;
   }


   /**
    * Nothing is released here; the cached Context, the details cache and the root entries stay as
    * they are.
    */
   public void shutdownSnapin()
   {
   }
   

   /**
    * The ID is the same FS namespace name that create and getMODDetails use when mapping foreign
    * entries into this namespace.
    */
   public String getUniqueID()
   {
      return FSNamespace.name;
   }


   /**
    * Returns a one-element array holding the federation parent once createObjectEntry(ObjectEntry,
    * String) has set it, and null before that.
    */
   public ObjectEntry[] getInitialObjectEntries()
   {
      ObjectEntry[] entrys = new ObjectEntry[1];

      if(ndsParent != null)
      {
         entrys[0] = ndsParent;
         return entrys;
      }
      else
      {
         return null;
      }
   }


   /**
    * Matches the name against the four singleton types; the entry argument is not used and an
    * unknown name yields null.
    */
   public ObjectType getObjectType(ObjectEntry entry, String typeName)
   {
      if(typeName.equals(deletedFileOT.getName()))
      {
         return deletedFileOT;
      }
      else if(typeName.equals(fileOT.getName()))
      {
         return fileOT;
      }
      else if(typeName.equals(directoryOT.getName()))
      {
         return directoryOT;
      }
      else if(typeName.equals(volumeOT.getName()))
      {
         return volumeOT;
      }
      else
      {
         return null;
      }
   }


   /**
    * Checks the schema for whether the parent's type may hold the requested type, then picks the
    * matching singleton. A type that passes the check but is not deleted file, file or directory
    * becomes a volume entry. Example: parent type "Directory" with type "File" gives a file entry
    * under that parent; a refused pair throws BAD_CONTAINMENT.
    */
   public ObjectEntry createObjectEntry(ObjectEntry parent, String name, String type) throws NamespaceException
   {
      if(schemaDef.canContain(parent.getObjectType().getName(), type))
      {
         if(type.equals(deletedFileOT.getName()))
         {
           return new ObjectEntry(name, deletedFileOT, parent);
         }
         else if(type.equals(fileOT.getName()))
         {
           return new ObjectEntry(name, fileOT, parent);
         }
         else if(type.equals(directoryOT.getName()))
         {
           return new ObjectEntry(name, directoryOT, parent);
         }
         else
         {
           return new ObjectEntry(name, volumeOT, parent);
         }
      }
      else
      {
         throw NamespaceException.BAD_CONTAINMENT;
      }
   }


	public String[] getVolumeNameSpaces(ObjectEntry entry) throws NamespaceException, SPIException
	{
		// Lists the name space suffixes of the root volume. Server children whose names start with
		// the volume name followed by '+' contribute the text after the '+', so "VOL+LONG" gives
		// "LONG". Any failure becomes KEY_FS_GET_VOL_NAMESPACE_ERROR.
		String rvol = getRootVolume(entry);
		String parentServer = getRootServer(entry);

		Vector ns = new Vector(5);
		try
		{
			// The server's children are listed through a parentless volume-type entry named after
			// the server alone, so getChildren enumerates what the provider binds directly below
			// the server, sorted by key 3.
			ObjectEntryEnumeration enm = getChildren(getObjectEntry(null, parentServer), null);

			while (enm.hasMoreElements())
			{
				ObjectEntry oe = enm.next();
				
				if (oe.getName().startsWith(rvol + "+"))
				{
					// indexOf finds the first '+', so everything after it is kept even when more
					// '+' follow: "VOL+A+B" adds "A+B".
					int index = oe.getName().indexOf('+');
				
					if (index > -1)
					{
						ns.addElement(oe.getName().substring(index + 1));
					}				
				}
			}
		}
		catch (Exception ex)
		{
			throw spiException.newException("KEY_FS_GET_VOL_NAMESPACE_ERROR");		
		}
		
		// The order of the result follows the sorted child enumeration.
		String[] result = new String[ns.size()];
		ns.copyInto(result);
		
		return result;		
	}
	
	
   /**
    * Builds the "SERVER/VOLUME" root name of a directory volume object from two of its attributes.
    * A NamespaceException or SPIException from either attribute read gives an empty result.
    */
   public String mapVolumeToRootName(ObjectEntry volumeOE)
   {
   	try
   	{
   		if(ndsns == null)
   		{
           ndsns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
         }
   	   String[] attrName = new String[1];
   	   attrName[0] = "Host Server";
         // Only the first value of the first returned attribute is read.
         ObjectAttribute[] attrs = ((AdminNamespace)ndsns).getAttributes(volumeOE, attrName);
         StringValue strValue = (StringValue)attrs[0].getValueComponents().nextElement();
         String server = strValue.getValue();
         // The host server value is cut at its first '.', e.g. "FS1.OU.ORG" becomes "FS1"; with no
         // dot it is kept whole.
         int index = server.indexOf('.');
         
         if(index != -1)
         {
         	server = server.substring(0, index);
         }
        
         attrName[0] = "Host Resource Name";
         attrs = ((AdminNamespace)ndsns).getAttributes(volumeOE, attrName);
         strValue = (StringValue)attrs[0].getValueComponents().nextElement();
         String volume = strValue.getValue();
         
         // An empty host resource name falls back to "SYS", so a value of "DATA" with server "FS1"
         // yields "FS1/DATA" and an empty one yields "FS1/SYS".
         if(volume.equals(""))
         {
         	volume = "SYS";
   	   }
   	         
         return server+"/"+volume;
	   }
   	catch(NamespaceException ne)
   	{
   		return "";
   	}
   	catch(SPIException ne)
   	{
   		return "";
   	}
   }
	
	
   /**
    * Creates the parentless root entry for a root name and records it as rootOE, records the
    * federation entry as ndsParent, and maps one to the other in ndsParentHashtable. Any failure
    * becomes KEY_FS_CREATE_OBJECT_ENTRY_ERROR and leaves the earlier fields unchanged.
    */
   public ObjectEntry createObjectEntry(ObjectEntry federationObjectEntry, String nameSpaceName) throws NamespaceException,
                                                                                                                SPIException
   {
      try
      {
         rootOE = getObjectEntry(null, nameSpaceName);
         ndsParent = federationObjectEntry;
         ndsParentHashtable.put(rootOE, ndsParent);
         return rootOE;
      }
      catch(Exception e)
      {
         throw spiException.newException("KEY_FS_CREATE_OBJECT_ENTRY_ERROR");
      }
   }


   /**
    * Wraps the root entry built for the volume's mapped "SERVER/VOLUME" name, which also makes
    * that volume the current root for getObjectEntry(String).
    */
   public FSRootObjectEntry getFSRootOE(ObjectEntry volumeOE) throws SPIException
   {
      try
      {
         return new FSRootObjectEntry(createObjectEntry(volumeOE, mapVolumeToRootName(volumeOE)));
      }
      catch(NamespaceException e)
      {
         throw spiException.newException("KEY_FS_CREATE_OBJECT_ENTRY_ERROR");
      }
   }


   /**
    * Every entry returned here is volume-typed with a zero serial, whatever the name;
    * getObjectEntry(String, boolean) relies on this for the server root and then builds typed
    * children below it.
    */
   public ObjectEntry getObjectEntry(ObjectEntry parent, String name) throws SPIException
   {
      return new ObjectEntry(name, volumeOT, parent, 0L);
   }


   /**
    * Creates the entry on the server. The name is checked against nine reserved characters,
    * foreign entries are mapped into this namespace, and existing names are rejected before the
    * vetoable event is sent. A directory is made with createSubcontext; anything else becomes an
    * empty file. The creation event is posted only after the server call succeeded.
    */
   public void create(NSObject nsObj) throws SPIException, SnapinVetoException
   {
      ObjectEntry oe = nsObj.getObjectEntry();
      
      String invalidChars = "\\/:*?\"<>|";
      
      // Each reserved character is tested in turn, so "a:b" fails at ':' with
      // KEY_FS_INVALID_NAME_ERROR before any server lookup.
      for(int i = 0; i < invalidChars.length(); i++)
      {
      	if(oe.getName().indexOf(invalidChars.charAt(i)) != -1)
      	{
         	throw spiException.newException("KEY_FS_INVALID_NAME_ERROR");
      	}
      }
      
      if(!(oe.getObjectType().getNamespace() instanceof FSNamespace))
      {
         try
         {
            oe = shell.mapObjectEntryToNamespace(oe, FSNamespace.name);
         }
         catch(Exception ex)
         {
            throw resolveSPIException(ex);
         }
      }

      // doesExist does a full context lookup of "parent/name", so this check also replaces the
      // cached Context with that path when the entry exists.
      if(doesExist(oe.getParent(), oe.getName()))
      {
         throw spiException.newException("KEY_FS_DUPLICATE_OBJECT_ERROR");
      }

      // notify other snapins and possibly veto
      notifyNSObjectListeners("Veto Create NS Object", oe, null);

      // New entries are created by name inside the parent's Context; for a root entry with no
      // parent this lookup cannot succeed.
      DirContext newObjectCtx = getDirContext(oe);

      if(oe.getObjectType().getName().equals("Directory"))
      {
         BasicAttributes basicAttributes = new BasicAttributes();
         BasicAttribute entryInformationAttribute = new BasicAttribute("Entry Information");
         DirectoryEntryInformation directoryEntryInformation = new DirectoryEntryInformation();

         directoryEntryInformation.setAttributes(16); // set the directory bit
         entryInformationAttribute.add(directoryEntryInformation);
         basicAttributes.put(entryInformationAttribute);

         try
         {
            newObjectCtx.createSubcontext(oe.getName(), basicAttributes);
         }
         catch(NamingException ne)
         {
            throw spiException.newException("KEY_FS_CREATE_ERROR");
         }
      }
      else
      {
         // Create an empty file
         Context entryContext = getContext(oe.getParent());
         try
         {
            // getContext caches by path, so entryContext is the same parent Context getDirContext
            // returned. Opening an output stream with the entry name and closing it at once
            // creates a zero-length file.
            NOutputStream outputStream = new NOutputStream(oe.getName(), (DataAccessable)entryContext);
            outputStream.close();
         }
         catch(IOException ie)
         {
            throw spiException.newException("KEY_FS_CREATE_ERROR");
         }
      }

      // notify other snapins
      notifyNSObjectListeners("Create NS Object", oe, null);
   }


   /**
    * Creates a directory named volumeName under the given entry through create(NSObject), with its
    * veto and events, and then makes the user a trustee of it with the given privileges. The
    * trustee is added with mode 1, the same mode convertAttributesToJNDI uses for added trustees.
    */
   public void create(ObjectEntry fsFederationObjectEntry,
                      String volumeName,
                      ObjectEntry userObjectEntry,
                      FSRights rights) throws SPIException, SnapinVetoException, NamespaceException, IncompatibleComponentException
   {
      ObjectEntry entry = createObjectEntry(fsFederationObjectEntry, volumeName, directoryOT.getName());

      create(createNSObject(entry, null));
      NetwareFile nwFile = (NetwareFile)getContext(entry);
      // The user's unrooted directory name and the rights pass through a TrusteeFacade value list
      // so the trustee gets the same name and narrowed int rights that the Trustee attribute path
      // produces.
      TrusteeFacade trusteeFacade = (TrusteeFacade)((ValueList)TrusteeFacade.createValueList((String)((NDSNamespace)userObjectEntry.getObjectType().getNamespace()).getUnrootedName(userObjectEntry), rights.getPrivileges())).createFacade();
      nwFile.setTrustee(new Trustee(trusteeFacade.getName(), (int)trusteeFacade.getRights()), 1);
   }
  

   public NSObject createNSObject(ObjectEntry oe, Vector attributes)
   {
      return createNSObject(oe, attributes, 0);
   }


   /**
    * The two-argument form passes flags 0; the vector may be null, as create(ObjectEntry, String,
    * ObjectEntry, FSRights) does.
    */
   public NSObject createNSObject(ObjectEntry oe, Vector attributes, long flags)
   {
      return new FSNSObject(oe, attributes, flags);
   }


   /**
    * Sends the vetoable delete event, then removes the entry by name from its parent's Context.
    * Any failure becomes KEY_FS_DELETE_ERROR and no after-event is posted. Children are not walked
    * here; deleteChildren calls this once per child.
    */
   public void delete(ObjectEntry entry) throws SPIException, SnapinVetoException
   {
      // notify other snapins and possibly veto
      notifyNSObjectListeners("Veto Delete NS Object", entry, null);

      Context entryCtx = getDirContext(entry);

      try
      {
         entryCtx.destroySubcontext(entry.getName());
      }
      catch(NamingException ne)
      {
         throw spiException.newException("KEY_FS_DELETE_ERROR");
      }
      catch(Exception e)
      {
         throw spiException.newException("KEY_FS_DELETE_ERROR");
      }

      // notify other snapins
      notifyNSObjectListeners("Delete NS Object", entry, null);
   }


   public boolean hasDeletedObjects()
   {
      return true;
   }


   /**
    * Purges the given deleted files from the entry's folder. It opens a temporary directory handle
    * and scans deleted entries one by one. When a scanned entry matches the name and packed
    * deletion time of any facade still in the vector, that entry is purged and the facade removed.
    * The loop ends when the vector is empty or the scan runs out. The caller's vector is emptied
    * of each purged facade.
    */
   public void purge(ObjectEntry oe, Vector deletedFileInfoFacades) throws SPIException, SnapinVetoException
   {
      CallsService serviceTop;
      int[] dirHandle = new int[1];
      SessionEnv env = new SessionEnv();
      int folderFlag = 4;
      int[] startArchiveDate = new int[1];
      int[] stopArchiveDate = new int[1];
      int[] iterHandle = new int[1];
      DeletedFileInfoImpl deletedFileInfo = new DeletedFileInfoImpl();
      DeletedFileInfoFacade deletedFileInfoFacade = null;
      NPackedDateTime dateTime;

      // The scan position starts at -1 and is reset to -1 after every purge, so each purge is
      // followed by a scan from the first deleted entry again.
      iterHandle[0] = -1;

      // notify other snapins and possibly veto
      notifyNSObjectListeners("Veto Delete NS Object", oe, null);

      // The session factory list names two factory classes separated by ':'; the same list is used
      // by salvage and the deleted-file listing methods.
      env.put("com.novell.service.session.spi.InitialSessionFactory",
              "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

      String serverName = getRootServer(oe);
      // The folder is the root volume plus the entry's path below the root: root "FS1/DATA" and
      // path "APPS/OLD" give server "FS1" and folder "DATA/APPS/OLD".
      String folderPath = getRootVolume(oe) + "/" + getFullDirectoryPath(oe);

      try
      {
         Session session = (Session)SessionManagerFactory.getSessionManager(env);
         serviceTop = (CallsService)session.getSessionTop(serverName).getService("com.novell.service.session.xplat.CallsService.4461766964");
         serviceTop.allocTempNSDirHandle(0, folderPath, folderFlag, folderFlag, dirHandle);

         try
         {
            while(deletedFileInfoFacades.size() > 0)
            {
               serviceTop.scanForDeletedFiles(dirHandle[0],
                                           iterHandle,
                                           startArchiveDate,
                                           stopArchiveDate,
                                           deletedFileInfo);

               doPurge:
               for(int i = 0; i < deletedFileInfoFacades.size(); i++)
               {
                  deletedFileInfoFacade = (DeletedFileInfoFacade)deletedFileInfoFacades.elementAt(i);
                  dateTime = new NPackedDateTime(deletedFileInfoFacade.getDeletedDateAndTime());

                  // A deleted entry matches only when both its name and its packed deletion date
                  // equal the facade's; two deletions of the same name at different times stay
                  // distinct.
                  if(deletedFileInfo.name.equals(deletedFileInfoFacade.getName()) &&
                     deletedFileInfo.deletedDateAndTime == dateTime.getPackedLongDate())
                  {
                     serviceTop.purgeDeletedFile(dirHandle[0], iterHandle[0], startArchiveDate[0], stopArchiveDate[0], deletedFileInfo.name);
                     // Removing the facade and breaking out restarts both the scan and the search,
                     // so the shifted indices of the vector are never read in the same pass.
                     deletedFileInfoFacades.removeElementAt(i);
                     iterHandle[0] = -1;
                     break doPurge;
                  }
               }
            }
         }
         catch (NSIException ne)
         {
            // 35327 marks the end of the deleted file scan
            if(ne.getCCode() != 35327)
            {
               serviceTop.deallocateDirectoryHandle(dirHandle[0]);
               throw spiException.newException("KEY_FS_PURGE_ERROR");
            }
         }

         // Reached both after every facade was purged and after the end-of-scan code, so the
         // handle is released on both paths.
         serviceTop.deallocateDirectoryHandle(dirHandle[0]);
      }
      catch (SessionException se)
      {
         throw spiException.newException("KEY_FS_PURGE_ERROR");
      }

      // notify other snapins
      notifyNSObjectListeners("Delete NS Object", oe, null);
   }


   /**
    * Restores one deleted file under newName. It scans the entry's folder until a deleted entry
    * has the facade's name and packed deletion time, then recovers it at that scan position. The
    * vetoable and posted events are create events, since the file reappears in the folder.
    */
   public void salvage(ObjectEntry oe, Object deletedFileInfoF, String newName) throws SPIException, SnapinVetoException
   {
      CallsService serviceTop;
      int[] dirHandle = new int[1];
      SessionEnv env = new SessionEnv();
      int folderFlag = 4;
      int[] startArchiveDate = new int[1];
      int[] stopArchiveDate = new int[1];
      int[] iterHandle = new int[1];
      DeletedFileInfoImpl deletedFileInfo = new DeletedFileInfoImpl();
      DeletedFileInfoFacade deletedFileInfoFacade = (DeletedFileInfoFacade)deletedFileInfoF;

      NPackedDateTime dateTime;

      // notify other snapins and possibly veto
      notifyNSObjectListeners("Veto Create NS Object", oe, null);

      iterHandle[0] = -1;

      env.put("com.novell.service.session.spi.InitialSessionFactory",
              "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

      String serverName = getRootServer(oe);
      String folderPath = getRootVolume(oe) + "/" + getFullDirectoryPath(oe);
      String name = deletedFileInfoFacade.getName();

      try
      {
         Session session = (Session)SessionManagerFactory.getSessionManager(env);
         serviceTop = (CallsService)session.getSessionTop(serverName).getService("com.novell.service.session.xplat.CallsService.4461766964");
         serviceTop.allocTempNSDirHandle(0, folderPath, folderFlag, folderFlag, dirHandle);

         try
         {
            // The facade's deletion time is packed once and compared on every scanned entry.
            dateTime = new NPackedDateTime(deletedFileInfoFacade.getDeletedDateAndTime());

            do
            {
               serviceTop.scanForDeletedFiles(dirHandle[0],
                                           iterHandle,
                                           startArchiveDate,
                                           stopArchiveDate,
                                           deletedFileInfo);
            } while(!deletedFileInfo.name.equals(name) ||
                    deletedFileInfo.deletedDateAndTime != dateTime.getPackedLongDate());

            // The recovery uses the scan position and archive dates left in the arrays by the last
            // successful scan call, so it must follow the matching scan directly.
            serviceTop.recoverDeletedFile(dirHandle[0], iterHandle[0], startArchiveDate[0], stopArchiveDate[0], name, newName);
         }
         catch (NSIException ne)
         {
            // 35327 marks the end of the deleted file scan
            if(ne.getCCode() != 35327)
            {
               serviceTop.deallocateDirectoryHandle(dirHandle[0]);
               throw spiException.newException("KEY_FS_SALVAGE_ERROR");
            }
         }

         serviceTop.deallocateDirectoryHandle(dirHandle[0]);
      }
      catch (SessionException se)
      {
         throw spiException.newException("KEY_FS_SALVAGE_ERROR");
      }

      // notify other snapins
      notifyNSObjectListeners("Create NS Object", oe, null);
   }


   /**
    * Sends the vetoable rename event, renames within the parent's Context and posts the rename
    * event. It returns a new entry of the same type under the same parent with the new name.
    * NamespaceException and NamingException become KEY_FS_RENAME_ERROR, while a veto propagates
    * before anything changes.
    */
   public ObjectEntry rename(ObjectEntry oe, String newName) throws SPIException, SnapinVetoException
   {
      try
      {
         notifyNSObjectListeners("Veto Rename NS Object", oe, null);

         Context parentCtx = getContext(oe.getParent());
         parentCtx.rename(oe.getName(), newName);

         notifyNSObjectListeners("Rename NS Object", oe, null);

         return createObjectEntry(oe.getParent(), newName, oe.getObjectType().getName());
      }
      catch(NamespaceException ne)
      {
         throw spiException.newException("KEY_FS_RENAME_ERROR");
      }
      catch(NamingException ne)
      {
         throw spiException.newException("KEY_FS_RENAME_ERROR");
      }
   }


   /**
    * A successful lookup of "parent/name" means the entry exists and also caches that path's
    * Context. The SPIException that getContext throws for a failed lookup means absent. Any other
    * exception, such as one from a null parent, becomes KEY_FS_UNKNOWN_EXCEPTION_ERROR.
    */
   public boolean doesExist(ObjectEntry parentOE, String name) throws SPIException
   {
      try
      {
         Context ctx = getContext(parentOE.getFullName() + "/" + name);
         return true;
      }
      catch(SPIException ce)
      {
         return false;
      }
      catch(Exception e)
      {
         throw spiException.newException("KEY_FS_UNKNOWN_EXCEPTION_ERROR");
      }
   }


   // This method moves the NSObject to the new namespace. It does not move the source
   // from the old namespace
   public ObjectEntry move(ObjectEntry source, ObjectEntry dest) throws SPIException, SnapinVetoException
   {
      String sourceNameSpace = source.getObjectType().getNamespace().getClass().getName();
      String destNameSpace = dest.getObjectType().getNamespace().getClass().getName();
		Context sourceCtx = null;
		Context destCtx = null;
      ObjectEntry destinationParent;
      ObjectEntry newDestination;
      String newDestPath;
      String newDestName;
      long srcFileSize;

      NOutputStream nos = null;
      InputStream dis = null;
      byte[] bytes;
      boolean isClosed = false;
      boolean isCopyFile = false;
      int availSize;
      BufferedInputStream is;
      BufferedOutputStream os;

   	// Deleted files are returned unchanged before any event is sent.
   	if(source.getObjectType() == deletedFileOT) // can't move deleted files
   	{
      	return source; // give control back to Console
      }

      notifyNSObjectListeners("Veto Move NS Object", source, null);

      // A directory destination receives the file under the source's name; any other destination
      // names the target file itself inside its own parent. Example: source "A/x.txt" into
      // directory "B" gives "B/x.txt", while destination file "B/y.txt" gives "y.txt" in "B".
      if(dest.getObjectType().getName().equals("Directory"))
      {
         destinationParent = dest;
         newDestination = null;
         newDestPath = dest.getFullName();
         newDestName = source.getName();
      }
      else
      {
         destinationParent = dest.getParent();
         newDestination = dest;
         newDestPath = dest.getParent().getFullName();
         newDestName = dest.getName();
      }
               
      // getFileSize returns 0 for a null or missing entry, so a move into a directory needs the
      // full source size, while overwriting an existing file needs only the difference: a
      // 10,000-byte source over a 4,000-byte target needs 6,000 bytes free.
      srcFileSize = getFileSize(source);
      long sizeDifference = srcFileSize - getFileSize(newDestination);

      // verify that there is enough space if moving a file
      if(source.getObjectType() != directoryOT)
      {
         // getSpaceAvailable reports 0 below 64 KiB, so in that case any positive size difference
         // fails here.
         if(sizeDifference > getSpaceAvailable(destinationParent))
         {
            throw spiException.newException("KEY_FS_NO_SPACE_ERROR");
         }      
      }
      
      try
      {
         // are source and destination on same server in same volume?
         if(isSameServer(source, dest) && isSameVolume(source, dest))
         {
            // Within one server and volume, a move into the same parent path is done as a rename,
            // which posts rename events instead of a move event.
            if(getFullDirectoryPath(source.getParent()).equals(getFullDirectoryPath(destinationParent)))
            {
               return rename(source, newDestName);
            }
         }

         // directories are copied by creating a clone of the source
         if(source.getObjectType() == directoryOT)
         {
            // Only the directory itself is created from a clone of the source details, followed by
            // copyExtraInfo; this method does not walk the directory's children, and this path
            // returns without posting a move event.
            NSObject nso = getDetails(source);
            create(nso.clone(dest));
            copyExtraInfo(source, dest);

            return dest;
         }

         // The second lookup replaces the single cached Context, but the source Context stays held
         // in sourceCtx for the copy.
         sourceCtx = getContext(source);
         destCtx = getContext(newDestPath);
         
         // Use DataAccessable Interfaces
         if(sourceCtx instanceof DataAccessable && destCtx instanceof DataAccessable)
         {
            dis = new NInputStream((DataAccessable)sourceCtx);
            // isCopyFile is set once the input stream is open and isClosed once the output stream
            // is open; the catch blocks close only the streams whose flag is still set.
            isCopyFile = true;
            nos = new NOutputStream(newDestName, (DataAccessable)destCtx);
            isClosed = true;
         }
      }
      catch (IOException ie)
      {
         try
         {
            if(isCopyFile)
            {
               dis.close();
            }
         }
         catch(IOException ioe)
         {
            // the move error below is reported instead
         }

         throw spiException.newException("KEY_FS_MOVE_ERROR");
      }
      catch (NamespaceException be)
      {
         throw spiException.newException("KEY_FS_MOVE_ERROR");
      }

      try
      {
         is = new BufferedInputStream(dis);
         os = new BufferedOutputStream(nos);

         // copy in chunks of what is available; when nothing is reported
         // available, read a single byte until the end of the stream
         do
         {						
            availSize = is.available();

            if(availSize > 0)
            {
               // Each chunk is capped at 256,000 bytes: with 600,000 bytes reported available, one
               // pass handles 256,000 and later passes take what remains.
               if(availSize > 256000 )
               {
                  availSize = 256000;
               }
               bytes = new byte[availSize];
               is.read(bytes);
               os.write(bytes);
            }
            else
            {
               // nothing available
               bytes = new byte[1];
               availSize = is.read(bytes);

               if(availSize != -1)
               {
                  os.write(bytes);
               }
            }
         } while(availSize != -1);

         // A failed flush is ignored, but a failure of the close that follows still reaches the
         // IOException handler below.
         if(isClosed)
         {
            try
            {
               os.flush();
            }
            catch(IOException ioe)
            {
               // flush failures are ignored
            }

            nos.close();
            isClosed = false;
         }

         if(isCopyFile)
         {
            dis.close();
            isCopyFile = false;
         }

         // For a directory destination, the returned entry is a new file entry named newDestName
         // inside it, so copyExtraInfo and the caller both get the copied file rather than the
         // directory.
         if(dest.getObjectType().getName().equals("Directory"))
         {
            dest = createObjectEntry(dest, newDestName, fileOT.getName());
         }

         // The copy receives the source's File System Attributes values and extended attributes;
         // the source entry is left where it was.
         copyExtraInfo(source, dest);

         // notify other snapins
         notifyNSObjectListeners("Move NS Object", source, null);

         return dest;
      }
      catch(NullPointerException ne)
      {
         try
         {
            if(isClosed)
            {
               nos.close();
            }
            if(isCopyFile)
            {
               dis.close();
            }
         }
         catch(IOException ioe)
         {
            throw spiException.newException("KEY_FS_MOVE_ERROR");
         }

         throw spiException.newException("KEY_FS_FILE_NOT_FOUND_ERROR");
      }
      catch(OutOfMemoryError oe)
      {
         try
         {
            if(isClosed)
            {
               nos.close();
            }
            if(isCopyFile)
            {
               dis.close();
            }
         }
         catch(IOException ioe)
         {
            throw spiException.newException("KEY_FS_MOVE_ERROR");
         }

         throw spiException.newException("KEY_FS_OUT_OF_MEMORY_ERROR");
      }
      catch(IOException ie)
      {
         // A read or write failure closes whatever is still open, removes the partial target and
         // throws KEY_FS_MOVE_ERROR.
         try
         {
            if(isClosed)
            {
               nos.close();
            }
            if(isCopyFile)
            {
               dis.close();
            }
            destCtx.destroySubcontext(newDestName);
         }
         catch(IOException ioe)
         {
            throw spiException.newException("KEY_FS_MOVE_ERROR");
         }
         catch(NamingException nme)
         {
            throw spiException.newException("KEY_FS_MOVE_ERROR");
         }

         throw spiException.newException("KEY_FS_MOVE_ERROR");
      }
      catch(NamespaceException ne)
      {
         throw spiException.newException("KEY_FS_FILE_NOT_FOUND_ERROR");
      }
   }


   /**
    * Writes the added and then the modified attributes of nsObj to the server. Each group builds
    * its own mask and is written once, with mode 1 for added and mode 2 for modified. Attributes
    * that convertAttributesToJNDI writes by itself are already on the server by then. An
    * AttributeModificationException becomes KEY_FS_ATTRIBUTE_MODIFICATION_ERROR. An SPIException,
    * NSIException or other NamingException is thrown as an SPIException. Any other failure stops
    * the writes without an error, and the modify event is still posted.
    */
   public void update(NSObject nsObj) throws SPIException, SnapinVetoException
   {
      int modificationType = 1;
      ObjectEntry oe = nsObj.getObjectEntry();
      DirectoryEntryInformation directoryEntryInformation;
      String[] added;
      String[] modified;

      // The entry information is read once and shared by both passes; convertAttributesToJNDI
      // changes it in memory for integer attributes, and it is written back only when the mask is
      // non-zero.
      NetwareFile nwFile = (NetwareFile)getContext(oe);
      directoryEntryInformation = nwFile.getDirectoryEntryInformation();

      // notify other snapins and possibly veto
      notifyNSObjectListeners("Veto Modify NS Object", oe, null);

      // handle attribute adds
      added = nsObj.getAddedAttributes();

      try
      {
         if(added.length > 0)
         {
         	modificationType = 1;
            int modificationMask = 0;

            for(int i = 0; i < added.length; i++)
            {
               FSObjectAttribute attribute = (FSObjectAttribute)nsObj.getAttribute(added[i]);
               modificationMask |= convertAttributesToJNDI(added[i], attribute, directoryEntryInformation, nwFile, oe);

               // After conversion, the name is removed from the added list and the attribute's
               // starting values are reset, so a later update on the same NSObject does not send
               // it again.
               nsObj.clearAddedAttribute(added[i]);

               attribute.resetBeginingAttributeValues();
            }

            // The mask is non-zero only when an integer attribute was in the group. For example,
            // adding File System Attributes and Inherited Rights gives 2 | 0x1000 = 0x1002,
            // written once with mode 1.
            if(modificationMask != 0)
            {
               directoryEntryInformation.setModifyMask(modificationMask);

               // set directory information
               nwFile.setDirectoryEntryInformation(directoryEntryInformation, modificationType);
            }
         }

         modified = nsObj.getModifiedAttributes();

         // Unlike the added list, the modified list is checked for null before use.
         if(modified != null && modified.length > 0)
         {
         	// Modified attributes are written with mode 2; the date-name and last-access writes
         	// inside convertAttributesToJNDI also use mode 2 on their own.
         	modificationType = 2;
            int modificationMask = 0;

            for(int i = 0; i < modified.length; i++)
            {
               FSObjectAttribute attribute = (FSObjectAttribute)nsObj.getAttribute(modified[i]);
               modificationMask |= convertAttributesToJNDI(modified[i], attribute, directoryEntryInformation, nwFile, oe);
               nsObj.clearModifiedAttribute(modified[i]);
               attribute.resetBeginingAttributeValues();
            }

            if(modificationMask != 0)
            {
               directoryEntryInformation.setModifyMask(modificationMask);

               // set directory information
               nwFile.setDirectoryEntryInformation(directoryEntryInformation, modificationType);
            }
         }
      }
      catch(Exception e)
      {
         if(e instanceof AttributeModificationException)
         {
            throw spiException.newException("KEY_FS_ATTRIBUTE_MODIFICATION_ERROR");
         }
         if(e instanceof SPIException)
         {
            throw (SPIException)e;
         }
         if(e instanceof NSIException || e instanceof NamingException)
         {
            throw resolveSPIException(e);
         }
      }

      // notify other snapins
      notifyNSObjectListeners("Modify NS Object", oe, null);
   }


   public ObjectAttribute[] getAttributes(ObjectEntry oe) throws SPIException
   {
      return getAttributes(oe, null);
   }


   /**
    * Builds ObjectAttributes from the IDs of the entry's JNDI attribute set, limited to the given
    * names when they are not null. Each ID with a schema definition is expanded by its branch:
    * Entry Information yields several attributes, Directory Space Information yields two, and the
    * others yield one. IDs with a definition but no branch add nothing. Any exception becomes
    * KEY_FS_GET_ATTRIBUTE_ERROR, and null is returned only when no attribute set was obtained.
    */
   public ObjectAttribute[] getAttributes(ObjectEntry oe, String[] attributeNames) throws SPIException
   {
      Vector values = new Vector();
      String name = getFullDirectoryPath(oe);
      Context entryContext = null;
      Attributes attributes;
      Vector oas = new Vector();
      NWFSObjectAttribute an;

      try
      {
         // use new attributes set if delete file object
         if(oe.getObjectType() == deletedFileOT)
         {
            attributes = new NAttributes("Deleted File Information", null);
         }
         else
         {
            // use jndi attributes
            attributes = getAttributeSet(oe, attributeNames);
         }

         if(attributes != null)
         {
            ObjectAttribute[] oa = new ObjectAttribute[attributes.size()];
            Enumeration fsAttrs = attributes.getIDs();
            String fsAttrName;
            FSAttributeDefinition fsAd;

            // need to process all the names
            while(fsAttrs.hasMoreElements())
            {
               fsAttrName = (String)fsAttrs.nextElement();

               if(fsAttrName != null)
               {
                  fsAd = (FSAttributeDefinition)schemaDef.getAttributeDefinition(fsAttrName);

                  if(fsAd != null)
                  {
                     if(fsAttrName.equals("Deleted File Information"))
                     {
                        ValueComponent[] fsVl = new ValueComponent[1];
                        // getDeletedFileInformation returns null when the scan ends without a
                        // match, and that null is stored as the single value.
                        fsVl[0] = getDeletedFileInformation(oe);
                        oas.addElement(new NWFSObjectAttribute(fsAd, fsVl));
                     }
                     else if(fsAttrName.equals("Entry Information"))
                     {
                        // attributes
                        DirectoryEntryInformation dei =  ((NetwareFile)getContext(oe)).getDirectoryEntryInformation();

                        // Entry Information
                        ValueComponent[] fsVl = new ValueComponent[1];

                        // The entry information from the NetwareFile context is packed field by
                        // field into one value list that DirectoryEntryInfoFacade later reads
                        // back, for example for the data stream size in getFileSize.
                        fsVl[0] = DirectoryEntryInfoFacade.createValueList(dei.getFlags(),
                                                                           dei.getDataStreamSize(),
                                                                           dei.getTotalStreamSize(),
                                                                           dei.getNumberOfStreams(),
                                                                           dei.getDirEntNum(),
                                                                           dei.getDosDirNum(),
                                                                           dei.getVolNumber(),
                                                                           dei.getEADataSize(),
                                                                           dei.getEAKeyCount(),
                                                                           dei.getEAKeySize(),
                                                                           dei.getNSCreator(),
                                                                           dei.getNameLength(),
                                                                           dei.getEntryName(),
                                                                           dei.getModifySearchAttributes(),
                                                                           dei.getSpaceAlloc(),
                                                                           dei.getModifyMask());

                        oas.addElement(new NWFSObjectAttribute(fsAd, fsVl));

                        // FS Attributes
                        FSAttributeDefinition fsAdFS = (FSAttributeDefinition)schemaDef.getAttributeDefinition("File System Attributes");

                        fsVl = new ValueComponent[1];
                        // File System Attributes holds the entry's attribute flags as one integer;
                        // isReadOnly and the other flag tests read its first value.
                        fsVl[0] = syntax.SYN_INTEGER.createValueComponent(new Long(dei.getAttributes()));

                        oas.addElement(new NWFSObjectAttribute(fsAdFS, fsVl));

                        // Last Access Date
                        if(dei.getLastAccessDate() != 0)
                        {
                           // Last Access Date is added only when the packed date is non-zero, and
                           // it is unpacked with a time of 0.
                           FSAttributeDefinition fsAdLA = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Last Access Date");

                           fsVl = new ValueComponent[1];

                           NPackedDateTime packedDateTime = new com.novell.admin.fssnapins.NPackedDateTime(dei.getLastAccessDate(), 0);
                           Date date = packedDateTime.getDateObject();
                           fsVl[0] = syntax.SYN_TIME.createValueComponent(date);

                           oas.addElement(new NWFSObjectAttribute(fsAdLA, fsVl));
                        }

                        // Inherited Rights
                        FSAttributeDefinition fsInheritedRightsAD = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Inherited Rights");

                        fsVl = new ValueComponent[1];
                        fsVl[0] = syntax.SYN_INTEGER.createValueComponent(new Long(dei.getInheritedRightsMask()));

                        oas.addElement(new NWFSObjectAttribute(fsInheritedRightsAD, fsVl));

                        // Create Date Name
                        FSAttributeDefinition fsCreateDateNameAD = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Create Date Name");

                        // createDateNameComponent returns null when the date or time is zero, so
                        // each date-name attribute is left out for entries without that stamp.
                        an = createDateNameComponent(dei.getCreationDate(),
                                                                 dei.getCreationTime(),
                                                                 dei.getCreator(),
                                                                 fsCreateDateNameAD);

                        if(an != null)
                        {
                           oas.addElement(an);
                        }
                        
                        // Modify Date Name
                        FSAttributeDefinition fsModifyDateNameAD = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Modify Date Name");

                        an = createDateNameComponent(dei.getModifyDate(),
                                                                 dei.getModifyTime(),
                                                                 dei.getModifier(),
                                                                 fsModifyDateNameAD);

                        if(an != null)
                        {
                           oas.addElement(an);
                        }
                        

                        // Archive Date Name
                        FSAttributeDefinition fsArchiveDateNameAD = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Archive Date Name");

						      an = createDateNameComponent(dei.getArchiveDate(),
                                                                 dei.getArchiveTime(),
                                                                 dei.getArchiver(),
                                                                 fsArchiveDateNameAD);

                        if(an != null)
                        {
                           oas.addElement(an);
                        }
                        

                        // Data
                        FSAttributeDefinition fsDataAD = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Data");

                        fsVl = new ValueComponent[1];
                        // Data holds a stream factory made from the entry's full name, so no file
                        // content is read while the attributes are gathered.
                        fsVl[0] = syntax.SYN_STREAM.createValueComponent(new NWFSInputStreamFactory(oe.getFullName(), true));

                        oas.addElement(new NWFSObjectAttribute(fsDataAD, fsVl));
                     }
                     else if(fsAttrName.equals("Volume Information"))
                     {
                        // The entry's Context must be a NetwareVolume here; otherwise the cast
                        // fails and the whole call ends with KEY_FS_GET_ATTRIBUTE_ERROR.
                        VolumeInformation fsFacade = ((NetwareVolume)getContext(oe)).getVolumeInformation();

                        ValueComponent[] fsVl =  new ValueComponent[1];
                        fsVl[0] = VolumeInformationFacade.createValueList(fsFacade.getVolName(),
                                                                          fsFacade.getTotalBlocks(),
                                                                          fsFacade.getSectorsPerBlock(),
                                                                          fsFacade.getAvailableBlocks(),
                                                                          fsFacade.getTotalDirEntries(),
                                                                          fsFacade.getAvailableDirEntries(),
                                                                          fsFacade.getVolIsRemovableFlag(),
                                                                          fsFacade.getVolType(),
                                                                          fsFacade.getStatusFlag(),
                                                                          fsFacade.getSectorSize(),
                                                                          fsFacade.getSectorsPerCluster(),
                                                                          fsFacade.getVolSizeInClusters(),
                                                                          fsFacade.getFreeClusters(),
                                                                          fsFacade.getSubAllocFreeableClusters(),
                                                                          fsFacade.getFreeableLimboSectors(),
                                                                          fsFacade.getNonfreeableLimboSectors(),
                                                                          fsFacade.getAvailSubAllocSectors(),
                                                                          fsFacade.getNonuseableSubAllocSectors(),
                                                                          fsFacade.getSubAllocClusters(),
                                                                          fsFacade.getNumDataStreams(),
                                                                          fsFacade.getNumLimboDataStreams(),
                                                                          fsFacade.getOldestDelFileAgeInTicks(),
                                                                          fsFacade.getNumCompressedDataStreams(),
                                                                          fsFacade.getNumCompressedLimboDataStreams(),
                                                                          fsFacade.getNumNoncompressibleDataStreams(),
                                                                          fsFacade.getPrecompressedSectors(),
                                                                          fsFacade.getCompressedSectors(),
                                                                          fsFacade.getNumMigratedDataStreams(),
                                                                          fsFacade.getMigratedSectors(),
                                                                          fsFacade.getClustersUsedByFAT(),
                                                                          fsFacade.getClustersUsedByDirs(),
                                                                          fsFacade.getClustersUsedByExtDirs(),
                                                                          fsFacade.getUnusedDirEntries(),
                                                                          fsFacade.getTotalExtDirExtants(),
                                                                          fsFacade.getUnusedExtDirExtants(),
                                                                          fsFacade.getExtAttrsDefined(),
                                                                          fsFacade.getExtAttrExtantsUsed(),
                                                                          fsFacade.getDirectoryServicesName(),
                                                                          fsFacade.getVolLastModifiedDateAndTime(),
                                                                          fsFacade.getPurgeableBlocks(),
                                                                          fsFacade.getNotYetPurgeableBlocks());
                        oas.addElement(new NWFSObjectAttribute(fsAd, fsVl));

                     }
                     else if(fsAttrName.equals("Directory Space Information"))
                     {
                        // Directory space information yields both the summary value list and a
                        // separate Dir Space Limit integer taken from the maximum available value;
                        // getSpaceAvailable reads both.
                        DirectorySpaceInformation fsFacade = ((NetwareDirectory)getContext(oe)).getDirectorySpaceInformation();
                        ValueComponent[] arrayFSFacade = new ValueComponent[1];
                        arrayFSFacade[0] = DirectorySpaceInfoFacade.createValueList(fsFacade.getTotalBlocks(),
                                                                         fsFacade.getAvailableBlocks(),
                                                                         fsFacade.getPurgeableBlocks(),
                                                                         fsFacade.getNotYetPurgeableBlocks(),
                                                                         fsFacade.getTotalDirEntries(),
                                                                         fsFacade.getAvailableDirEntries(),
                                                                         fsFacade.getSectorsPerBlock(),
                                                                         fsFacade.getVolName(),
                                                                         fsFacade.getCurrentUse());

                        oas.addElement(new NWFSObjectAttribute(fsAd, arrayFSFacade));

                        FSAttributeDefinition fsAdDSL = (FSAttributeDefinition)schemaDef.getAttributeDefinition("Dir Space Limit");

                        arrayFSFacade = new ValueComponent[1];
                        arrayFSFacade[0] = syntax.SYN_INTEGER.createValueComponent(new Long(fsFacade.getMaxAvailable()));

                        oas.addElement(new NWFSObjectAttribute(fsAdDSL, arrayFSFacade));
                     }				
                     else if(fsAttrName.equals("Trustee"))
                     {
  	                     // Each trustee becomes one name-and-rights value list; an entry without
  	                     // trustees still gets a Trustee attribute with no values, so copyTrustees
  	                     // and updateMultipleObjects find it.
  	                     TrusteeEnumerator en = ((NetwareFile)getContext(oe)).getTrusteeEnumerator();
                        Vector temp = new Vector();

                        while(en.hasMoreElements())
                        {
                           Trustee t = (Trustee)en.next();
                           temp.addElement(TrusteeFacade.createValueList(t.getName(), t.getRights()));
                        }

                        ValueComponent[] arrayFSFacade = new ValueComponent[temp.size()];
                        temp.copyInto(arrayFSFacade);

                        oas.addElement(new NWFSObjectAttribute(fsAd, arrayFSFacade));
                     }				
                     else if(fsAttrName.equals("Volume Restriction"))
                     {
  	                     // One value list per volume restriction, holding the name, object ID,
  	                     // restriction and amount in use.
  	                     VolumeRestrictionEnumerator en = ((NetwareVolume)getContext(oe)).getVolumeRestrictionEnumerator();
                        Vector temp = new Vector();

                        while(en.hasMoreElements())
                        {
                           VolumeRestriction t = (VolumeRestriction)en.next();
                           temp.addElement(VolumeRestrictionFacade.createValueList(t.getName(), t.getObjectId(), t.getRestriction(), t.getInUse()));
                        }

                        ValueComponent[] arrayFSFacade = new ValueComponent[temp.size()];
                        temp.copyInto(arrayFSFacade);

                        oas.addElement(new NWFSObjectAttribute(fsAd, arrayFSFacade));
                     }				
                     else if (fsAttrName.equals("Extended Attribute"))
                     {
  	                     // One value list per extended attribute holding its name and data, which
  	                     // copyExtraInfo copies as a whole.
  	                     EAEnumerator en = ((NetwareFile)getContext(oe)).getEAEnumerator();
                        Vector temp = new Vector();

                        while(en.hasMoreElements())
                        {
                           ExtendedAttribute t = (ExtendedAttribute)en.next();
                           temp.addElement(ExtendedAttributeFacade.createValueList(t.getName(), t.getData()));
                        }

                        ValueComponent[] arrayFSFacade = new ValueComponent[temp.size()];
                        temp.copyInto(arrayFSFacade);

                        oas.addElement(new NWFSObjectAttribute(fsAd, arrayFSFacade));
                     }
                  }
               }

            }

            // transfer the elements from the vector to the array
            ObjectAttribute[] result = new ObjectAttribute[oas.size()];
            oas.copyInto(result);

            return result;
         }
      }
      catch(Exception ne)
      {
         throw spiException.newException("KEY_FS_GET_ATTRIBUTE_ERROR");
      }

      return null;
   }


   /**
    * A null name array asks the entry's DirContext for every attribute; otherwise only the named
    * IDs are requested. Any failure becomes KEY_FS_GET_ATTRIBUTE_SET_ERROR, which getAttributes
    * then reports as its own attribute error.
    */
   private Attributes getAttributeSet(ObjectEntry oe, String[] attributeNames) throws SPIException
   {
      Attributes attributes = null;

      // if no attributes then send all back
      if(attributeNames == null)
      {
         try
         {
            Context objCtx = getContext(oe);
            attributes = ((DirContext)objCtx).getAttributes("");
         }
         catch(Exception e)
         {
            throw spiException.newException("KEY_FS_GET_ATTRIBUTE_SET_ERROR");
         }
      }
      else
      {
         try
         {
            Context objCtx = getContext(oe);
            attributes = ((DirContext)objCtx).getAttributes("", attributeNames);
         }
         catch(Exception e)
         {
            throw spiException.newException("KEY_FS_GET_ATTRIBUTE_SET_ERROR");
         }
      }

      return attributes;
   }


   /**
    * Applies the given attributes straight to the server with mode 1, without veto or events and
    * without touching any NSObject's added or modified lists. Integer attributes are gathered into
    * one entry-information write, while the other syntaxes are written during conversion.
    */
   public void setAttributes(ObjectEntry oe, ObjectAttribute[] attrs) throws SPIException
   {
      NetwareFile nwFile = (NetwareFile)getContext(oe);
		int modificationType = 1;
		int modificationMask = 0;

      DirectoryEntryInformation fileInformation =  nwFile.getDirectoryEntryInformation();

      for(int i = 0; i < attrs.length; i++)
      {
         NWFSObjectAttribute attr = (NWFSObjectAttribute)attrs[i];
         modificationMask |= convertAttributesToJNDI(attr.getAttributeDefinition().getName(), attr, fileInformation, nwFile, oe);
         attr.resetBeginingAttributeValues();
      }

      if(modificationMask != 0)
      {
         fileInformation.setModifyMask(modificationMask);

         // set directory information
         nwFile.setDirectoryEntryInformation(fileInformation, modificationType);
      }
   }


   public ClassDefinition getClassDefinition(ObjectEntry oe, String className) throws SPIException,
                                                                                      NamespaceException
   {
      // Both definition lookups use the shared schema; the entry argument is not consulted.
      return schemaDef.getClassDefinition(className);
   }


   public AttributeDefinition getAttributeDefinition(ObjectEntry oe, String attributeName) throws SPIException,
                                                                                                  NamespaceException
   {
      return schemaDef.getAttributeDefinition(attributeName);
   }


   /**
    * Returns a fresh schema without the Deleted File class; if removing that class fails, the
    * shared schema, which still has it, is returned.
    */
   public SchemaDefinition getSchemaDefinition(ObjectEntry oe) throws SPIException
   {
      try
      {
         NWFSSchemaDefinition newSchemaDef = new NWFSSchemaDefinition();
         newSchemaDef.deleteClassDefinition("Deleted File");
         return newSchemaDef;
      }
      catch (NamespaceException ne)
      {
         return schemaDef;
      }
   }


   /**
    * Keeps only the container children, which are volumes and directories, and then wraps the kept
    * entries again for filtering and sorting. getChildren turns most failures into an empty
    * enumeration, so the UnexpectedErrorException branch is reached only for an SPIException from
    * the wrapper's constructor.
    */
   public ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm) throws NotAContainerException 
   {
   	if(rm == null)
   	{
        	rm = new ResultModifier("FileSystem Sort");
      }

      try
      {
      	ObjectEntryEnumeration oee = getChildren(oe, rm);
      	Vector v = new Vector(30); // guess a size that most containers will be less than

      	while (oee.hasMoreElements())
      	{
         	ObjectEntry tempOE = (ObjectEntry)oee.next();
         	if (tempOE.getObjectType().isContainer())
         	{
               v.addElement(tempOE);
            }
         }

         // The wrapped elements are already ObjectEntry values, so the enumeration's next returns
         // them as they are.
         oee = new FileSystemObjectEntryEnumeration(v.elements(), oe.getRoot().getName(), oe);

         return new SortModifiedEnumeration(new ResultModifiedEnumeration(oee, rm), rm);
      }
      catch(SPIException see)
      {
         throw new UnexpectedErrorException();
      }
   }


   /**
    * Lists the entry's bindings through its Context, applying the first name filter and the
    * caller's result modifier. Any failure yields an empty enumeration rather than an error.
    */
   public ObjectEntryEnumeration getChildren(ObjectEntry oe, ResultModifier rm) throws SPIException
   {
      if(rm == null)
      {
      	rm = new ResultModifier("FileSystem Sort");
      }

      try
      {
         Context objCtx = getContext(oe);

         // The name filter is sent only when the first filter has a non-empty name, and further
         // filters are not sent to the context. Because getContext may return its cached context,
         // any earlier filter is first removed from that context's environment.
         objCtx.removeFromEnvironment("com.novell.service.file.listFilter");
         if(rm.getFilters() != null && rm.getFilters().length > 0 && rm.getFilters()[0].getNameFilter() != null && !rm.getFilters()[0].getNameFilter().equals(""))
			{
         	objCtx.addToEnvironment("com.novell.service.file.listFilter", rm.getFilters()[0].getNameFilter());
      	}

         NamingEnumeration objCtxEnum = objCtx.listBindings("");

         // The caller's ResultModifier is changed in place: a sort key of 0 becomes 3, the key
         // getChildren(ObjectEntry) also uses.
         if(rm.getSortByKey() == 0)
         {
            rm.setSortByKey(3);
         }

			return new SortModifiedEnumeration(new ResultModifiedEnumeration(new FileSystemObjectEntryEnumeration(objCtxEnum, oe.getRoot().getName(), oe), rm), rm);
      }
      catch(Exception e)
      {
         return new FileSystemObjectEntryEnumeration();
      }
   }


   public ObjectType[] getObjectTypes(ObjectEntry oe)
   {
      // The array lists volume, directory, file and deleted file in that order, whatever entry is
      // passed.
      ObjectType[] temp = new ObjectType[4];
      temp[0] = volumeOT;
      temp[1] = directoryOT;
      temp[2] = fileOT;
      temp[3] = deletedFileOT;
      return temp;
   }


   /**
    * Lists children sorted by key 3 without any name filter. A NamingException is translated by
    * resolveSPIException, and any other failure yields an empty enumeration.
    */
   public ObjectEntryEnumeration getChildren(ObjectEntry oe) throws SPIException
   {	
		try
      {
         ResultModifier rm = new ResultModifier("FileSystem Sort");
         rm.setSortByKey(3);
			NamingEnumeration ne = getContext(oe).listBindings("");
         return new SortModifiedEnumeration(new ResultModifiedEnumeration(new FileSystemObjectEntryEnumeration(ne, oe.getRoot().getName(), oe), rm), rm);
		}
		catch(NamingException ne)
		{
			throw resolveSPIException(ne);
		}
      catch(Exception e)
      {
         return new FileSystemObjectEntryEnumeration();
      }
   }


   public ValueComponent getVolumeUtilization(ObjectEntry nsObjectEntry , String volumeName) throws SPIException
   {
   	try
   	{
   	   // Utilization is read from the Context of the entry's root as a NetwareVolume, and the
   	   // given name is set on the result before its fields are copied out. Any failure becomes
   	   // KEY_FS_GET_VOL_UTIL_ERROR.
   	   VolumeUtilization vu = ((NetwareVolume)getContext(nsObjectEntry.getRoot())).getVolumeUtilization();
   	   vu.setName(volumeName);
   	   return VolumeUtilizationFacade.createValueList(vu.getName(), vu.getUsedDirectories(), vu.getUsedFiles(), vu.getUsedBlocks());
      }
      catch(Exception e)
  	   {
  	   	throw spiException.newException("KEY_FS_GET_VOL_UTIL_ERROR");
  	   }
   }


   public ValueComponent getVolumeInformation(ObjectEntry nsObjectEntry) throws SPIException
   {
   	try
   	{
   		// Reads the same volume information fields as the Volume Information branch of
   		// getAttributes, from the root entry's Context; failures reuse KEY_FS_GET_VOL_UTIL_ERROR.
   		VolumeInformation vi = ((NetwareVolume)getContext(nsObjectEntry.getRoot())).getVolumeInformation();

         return VolumeInformationFacade.createValueList(vi.getVolName(),
   		                                 vi.getTotalBlocks(),
                                         vi.getSectorsPerBlock(),
                                         vi.getAvailableBlocks(),
                                         vi.getTotalDirEntries(),
                                         vi.getAvailableDirEntries(),
                                         vi.getVolIsRemovableFlag(),
                                         vi.getVolType(),
                                         vi.getStatusFlag(),
                                         vi.getSectorSize(),
                                         vi.getSectorsPerCluster(),
                                         vi.getVolSizeInClusters(),
                                         vi.getFreeClusters(),
                                         vi.getSubAllocFreeableClusters(),
                                         vi.getFreeableLimboSectors(),
                                         vi.getNonfreeableLimboSectors(),
                                         vi.getAvailSubAllocSectors(),
                                         vi.getNonuseableSubAllocSectors(),
                                         vi.getSubAllocClusters(),
                                         vi.getNumDataStreams(),
                                         vi.getNumLimboDataStreams(),
                                         vi.getOldestDelFileAgeInTicks(),
                                         vi.getNumCompressedDataStreams(),
                                         vi.getNumCompressedLimboDataStreams(),
                                         vi.getNumNoncompressibleDataStreams(),
                                         vi.getPrecompressedSectors(),
                                         vi.getCompressedSectors(),
                                         vi.getNumMigratedDataStreams(),
                                         vi.getMigratedSectors(),
                                         vi.getClustersUsedByFAT(),
                                         vi.getClustersUsedByDirs(),
                                         vi.getClustersUsedByExtDirs(),
                                         vi.getUnusedDirEntries(),
                                         vi.getTotalExtDirExtants(),
                                         vi.getUnusedExtDirExtants(),
                                         vi.getExtAttrsDefined(),
                                         vi.getExtAttrExtantsUsed(),
                                         vi.getDirectoryServicesName(),
                                         vi.getVolLastModifiedDateAndTime(),
                                         vi.getPurgeableBlocks(),
                                         vi.getNotYetPurgeableBlocks());			
      }
  	   catch(Exception e)
  	   {
  	   	throw spiException.newException("KEY_FS_GET_VOL_UTIL_ERROR");
  	   }
   }


   public long getVolumeBlockSize(ObjectEntry oe)
   {
   	VolumeInformationFacade vif = null;
   	
   	try
   	{
   		// Any failure while reading volume information yields the fallback of 32 instead of an
   		// exception.
   		vif = (VolumeInformationFacade)((ValueList)getVolumeInformation(oe)).createFacade();
   		return vif.getBlockSize();
      }
      catch(Exception e)
      {
   		return 32;
      }
   }
	

   /**
    * Returns the in-use amount of the first restriction found for the user on the entry's root
    * volume; a null or empty user name, or no restriction entry, gives 0.
    */
   public int getUserSpaceInUse(ObjectEntry nsObjectEntry, String userName) throws SPIException
   {
   	VolumeRestrictionEnumerator en = ((NetwareVolume)getContext(nsObjectEntry.getRoot())).getVolumeRestrictionEnumerator();
      int value = 0;

      if((userName != null) && (!userName.equals(""))) // get value based on user
      {
         en.setUser(userName);

         if(en.hasMoreElements())
         {
            value =  en.next().getInUse();
         }
      }
      
      return value;
   }


   // returns number of bytes available
   public long getUserSpaceAvailable(ObjectEntry nsObjectEntry, String userName) throws SPIException
   {
   	VolumeRestrictionEnumerator en = ((NetwareVolume)getContext(nsObjectEntry.getRoot())).getVolumeRestrictionEnumerator();
      long value = -1;

      if((userName != null) && (!userName.equals(""))) // get value based on user
      {
         en.setUser(userName);

         if(en.hasMoreElements())
         {
            VolumeRestriction vr = (VolumeRestriction)en.next();

            value =  ((long)vr.getRestriction() - (long)vr.getInUse())*SPACE_RESTRICTION_BLOCK_SIZE;
         }
      }
      
      return value;
   }


	public boolean hasVolumeMigration()
	{
		return true;
	}


	public boolean canVolumeMigrate(ObjectEntry nsObjectEntry) throws SPIException
	{
      // Both capability checks read the facade of the root volume's information, so a failure
      // there surfaces as KEY_FS_GET_VOL_UTIL_ERROR.
      VolumeInformationFacade vif = (VolumeInformationFacade)((ValueList)getVolumeInformation(nsObjectEntry)).createFacade();

		return vif.hasMigration();
	}
	
	
	public boolean hasVolumeCompression()
	{
		return true;
	}


	public boolean canVolumeCompress(ObjectEntry nsObjectEntry) throws SPIException
	{
      VolumeInformationFacade vif = (VolumeInformationFacade)((ValueList)getVolumeInformation(nsObjectEntry)).createFacade();

		return vif.hasCompression();
	}


   public Rights getObjectEffectiveRights(ObjectEntry nsObjectEntry, ObjectEntry userObjectEntry) throws SPIException
   {
      // A user entry is turned into its unrooted directory name; without one, the call falls back
      // to the form that sets no user.
      if (userObjectEntry != null)
      {
      	String eval = ndsns.getUnrootedName(userObjectEntry);
      	return getObjectEffectiveRights(nsObjectEntry, eval);  	
      }
      else
      {
         return getObjectEffectiveRights(nsObjectEntry);
      }	
   }
	
	
   public Rights getObjectEffectiveRights(ObjectEntry nsObjectEntry, String userObjectName) throws SPIException
   {
   	int index; 
   	
   	if(userObjectName == null)
      {
          return getObjectEffectiveRights(nsObjectEntry);
      }
      
   	try
   	{
	   	EffectiveRights effectiveRights = ((NetwareFile)getContext(nsObjectEntry)).getEffectiveRights();
	   	// Everything up to the first '/' is dropped before the name is set on the rights query,
	   	// e.g. "A/B.C" becomes "B.C"; a name without '/' is used as it is.
	   	index = userObjectName.indexOf('/');
	   
	   	if(index >= 0)
	   	{
	      	userObjectName = userObjectName.substring(index + 1);
	   	}
	
	      effectiveRights.setUser(userObjectName);
         return new NWFSRights(effectiveRights.getRights());      
      }
      catch(Exception e)
      {
      	throw spiException.newException("KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR");
      }
   }


   public Rights getObjectEffectiveRights(ObjectEntry nsObjectEntry) throws SPIException
   {
   	// Deleted entries get an empty rights object without any server call.
   	if(nsObjectEntry.getObjectType() == deletedFileOT) // can't set net rights
   	{
   		return new NWFSRights();
   	}
   
		// Traverse the context for the effective rights.
		try
		{
			EffectiveRights effectiveRights = ((NetwareFile)getContext(nsObjectEntry)).getEffectiveRights();
         return new NWFSRights(effectiveRights.getRights());
      }
      catch(Exception e)
      {
      	throw spiException.newException("KEY_FS_GET_EFFECTIVE_RIGHTS_ERROR");
      }
   }


   public Rights[] getPropertyEffectiveRights(ObjectEntry nsObjectEntry,
                                              ObjectEntry userObjectEntry,
                                              String[] properties) throws SPIException
   {
      // A single rights value for the whole object is returned whatever properties are asked for;
      // it is cast to NWFSRights.
      NWFSRights[] temp = new NWFSRights[1];
      temp[0] = (NWFSRights)getObjectEffectiveRights(nsObjectEntry, userObjectEntry);
      return temp;
   }


   /**
    * Reads every attribute of the entry from the server on each call and wraps them with flags 0;
    * the keyed overload below avoids repeated reads.
    */
   public NSObject getDetails(ObjectEntry nsObjectEntry) throws SPIException
   {
      ObjectAttribute[] attrs = getAttributes(nsObjectEntry);
      Vector attributeVector = new Vector(attrs.length);

      for(int i = 0; i < attrs.length; i++)
      {
         attributeVector.addElement(attrs[i]);
      }

      return new FSNSObject(nsObjectEntry, attributeVector, 0);
	}


   public NSObject getDetails(ObjectEntry nsObjectEntry, Object key) throws SPIException
   {
      // On a cache miss the details are fetched and stored under the key; freeDetails releases
      // them.
      NSObject nsObj = nsObjectCache.getDetails(key, nsObjectEntry);

      if(nsObj == null) // not in cache then request from source
      {
         nsObj = getDetails(nsObjectEntry);
         nsObjectCache.setDetails(key, nsObj);
      }
		return nsObj;
	}


   public void freeDetails(Object key)
   {
		nsObjectCache.freeDetails(key);
	}


	/**
	 * Joins the root name and the path below it: root "FS1/DATA" with path "APPS/x.txt" gives
	 * "FS1/DATA/APPS/x.txt", while the root itself gives just "FS1/DATA".
	 */
	public String getFullName(ObjectEntry nsObjectEntry)
	{
		if(getFullDirectoryPath(nsObjectEntry).length() == 0)
		{
			return nsObjectEntry.getRoot().getName();
		}
		else
		{
			return nsObjectEntry.getRoot().getName() + "/" + getFullDirectoryPath(nsObjectEntry);
		}
	}


	/**
	 * Reverses the dot-separated parts of the entry's full name and puts a backslash before each:
	 * tokens A, B, C build "\A", then "\B\A", then "\C\B\A".
	 */
	public String getFSDSName(ObjectEntry nsObjectEntry)
	{
	   String newString = "";
      StringTokenizer st;
      
      st = new StringTokenizer(nsObjectEntry.getFullName(), ".");
      
      while(st.hasMoreTokens())
      {
         newString = "\\" + st.nextToken() + newString;
      }
      
      return newString;
	}
	
	
	/**
	 * Same reversal for a plain name; getDSFullName undoes it, since "U.O.T" becomes "\T\O\U" and
	 * back.
	 */
	public String getFSDSName(String dsFullName)
	{
	   String newString = "";
      StringTokenizer st;
      
      st = new StringTokenizer(dsFullName, ".");
      
      while(st.hasMoreTokens())
      {
         newString = "\\" + st.nextToken() + newString;
      }
      
      return newString;
	}
	
	
	/**
	 * Drops the first backslash-separated part and joins the rest in reverse with dots: "\T\O\U"
	 * gives "U.O". When nothing remains after the first part, as with "\T", the input is returned
	 * unchanged.
	 */
	public String getDSName(String name)
	{
		StringTokenizer st;
		String dsName = "";
		
		st = new StringTokenizer(name, "\\");
		
		if(st.hasMoreTokens())
		{
			st.nextToken();			
		}
		
		while(st.hasMoreTokens())
		{
			if(dsName.equals(""))
			{
				dsName = st.nextToken();
			}
			else
			{
				dsName = st.nextToken() + "." + dsName;
			}
		}
		
		if(dsName.equals(""))
		{
			dsName = name;
		}
		
		return dsName;
	}
	
	
	/**
	 * Joins all backslash-separated parts in reverse with dots: "\T\O\U" gives "U.O.T".
	 */
	public String getDSFullName(String name)
	{
		StringTokenizer st;
		String dsFullName = "";
		
		st = new StringTokenizer(name, "\\");
		
		while(st.hasMoreTokens())
		{
			if(dsFullName.equals(""))
			{
				dsFullName = st.nextToken();
			}
			else
			{
				dsFullName = st.nextToken() + "." + dsFullName;
			}
		}
		
		return dsFullName;
	}
	
	
	public String getDSFullName(String name, String serverName)
	{
		return serverName + "/" + name;
	}
	
	
	/**
	 * Treats the name as a path below the current root entry, rootOE.
	 */
	public ObjectEntry getObjectEntry(String fullFileName) throws SPIException
	{
		return getObjectEntry(fullFileName, true);
	}
	
	
	/**
	 * Resolves a slash-separated path to a chain of typed entries, starting at rootOE or, when
	 * isFSName is false, at a server root taken from the first two segments. The lookup of the
	 * full path must succeed; its SPIException propagates. Intermediate segments become
	 * directories, and the last becomes a directory only when its Context is a NetwareDirectory.
	 */
	public ObjectEntry getObjectEntry(String fullFileName, boolean isFSName) throws SPIException
	{
		int index;
		ObjectEntry parent = rootOE;
		String serverName;
		StringTokenizer st;
		String token;
		
		if(fullFileName.startsWith("/"))
		{
			fullFileName = fullFileName.substring(1);
		}
		
		try
		{
			if(!isFSName)
			{
				// The second '/' ends the root part: in "FS1/DATA/APPS/x.txt" it is at index 8,
				// giving root "FS1/DATA" and remainder "APPS/x.txt".
				index = fullFileName.indexOf("/", fullFileName.indexOf("/") + 1);

				// With no second '/', a trailing '/' is appended so the whole string becomes the
				// root and the remainder is empty, which returns the root entry itself.
				if(index == -1)
				{
					fullFileName = fullFileName + "/";
					index = fullFileName.length() - 1;
				}
				serverName = fullFileName.substring(0, index);
				fullFileName = fullFileName.substring(index + 1);
				
				parent = getObjectEntry(null, serverName);
			}
			
			if(fullFileName.equals(""))
			{
				return parent;
			}
			
			// The lookup both confirms the path exists and supplies the Context whose class
			// decides the type of the last segment.
			Context oc = getContext(parent.getFullName() + "/" + fullFileName);
			
			st = new StringTokenizer(fullFileName, "/");
			
			while(st.hasMoreTokens())
			{
				token = st.nextToken();
				
				if(st.hasMoreTokens())
				{
					parent = createObjectEntry(parent, token, directoryOT.getName());
				}
				else
				{					
					if(oc instanceof NetwareDirectory)
					{
						parent = createObjectEntry(parent, token, directoryOT.getName());
					}
					else
					{
						parent = createObjectEntry(parent, token, fileOT.getName());
					}
				}
			}
		}
		catch(NamespaceException ne)
		{
			throw resolveSPIException(ne);
		}
		
		return parent;
	}
	
	

   public ObjectEntry getFederationObjectEntry()
   {
      return ndsParent;
   }


   /**
    * Roots created by createObjectEntry(ObjectEntry, String) map to their own federation entry;
    * anything else gets the most recently recorded one.
    */
   public ObjectEntry getFederationObjectEntry(ObjectEntry nsObjectEntry)
   {
      if(ndsParentHashtable.containsKey(nsObjectEntry))
      {
         return (ObjectEntry)ndsParentHashtable.get(nsObjectEntry);
      }
      else
      {
         return getFederationObjectEntry();
      }
   }


   /**
    * Volume is the only federation type offered.
    */
   public String[] getFederationObjectEntryTypeList()
   {
      String[] temp = new String[1];
      temp[0] = "Volume";
      return temp;
   }


   public String getRootTree(ObjectEntry nsObjectEntry)
   {
      try
      {
         SessionEnv env = new SessionEnv();

         // Unlike the deleted-file methods, this session uses only the first factory class; the
         // tree name is read from the root server's session attributes, and a SessionException
         // yields an empty result.
         env.put("com.novell.service.session.spi.InitialSessionFactory", "com.novell.service.session.nds.NDSInitialSessionFactory");
         Session session = (Session)SessionManagerFactory.getSessionManager(env);
         return (String)session.getSessionTop(getRootServer(nsObjectEntry)).getAttributes(new String[]{"CONN_TREE_NAME"}).getValue("CONN_TREE_NAME");
      }
      catch(SessionException ne)
      {
         return "";
      }
   }


   public String getRootServer(ObjectEntry nsObjectEntry)
	{
   	// The server is the root name before its first '/': "FS1/DATA" gives "FS1". With no '/', or a
   	// '/' at index 0, the whole root name is returned, and entries from other namespaces get an
   	// empty string.
   	int index = nsObjectEntry.getRoot().getName().indexOf("/");

      if(nsObjectEntry.getObjectType().getNamespace() instanceof FSNamespace)
		{
			if(index > 0)
			{
   			return nsObjectEntry.getRoot().getName().substring(0, index);
   		}
   		
   		return nsObjectEntry.getRoot().getName();
   	}
   	else
   	{
   		return new String();
   	}
	}


   public String getRootVolume(ObjectEntry nsObjectEntry)
	{
   	// The volume is the root name after its first '/': "FS1/DATA" gives "DATA"; a root without
   	// such a '/' and entries from other namespaces give an empty string.
   	int index = nsObjectEntry.getRoot().getName().indexOf("/");

      if(nsObjectEntry.getObjectType().getNamespace() instanceof FSNamespace)
		{
			if(index > 0)
			{
   			return nsObjectEntry.getRoot().getName().substring(index + 1);
   		}
   	}
   	
   	return new String();
	}


   /**
    * Applies one attribute according to its syntax ID. Integer attributes only change dei in
    * memory and return mask bits for the caller's single write. Time, date-name, volume
    * restriction, trustee and extended-attribute syntaxes are written to the server here and
    * return 0. Other syntaxes are ignored, and any exception becomes
    * KEY_FS_CONVERT_ATTRIBUTE_ERROR.
    */
   private int convertAttributesToJNDI(String attributeName,
                                       FSObjectAttribute attribute,
                                       DirectoryEntryInformation dei,
                                       NetwareFile nwFile,
                                       Object oe
                                      ) throws SPIException
   {
      Enumeration vce;
   	int modMask = 0;
   	Date date;

   	try
   	{
			vce = attribute.getValueComponents();
         
         // handle composite attributes by syntax id
			switch(attribute.getAttributeDefinition().getSyntax().getId())
			{
            case 2 : // integer
               // Only the first value is read and narrowed to int. Three names map to mask bits,
               // 2, 0x1000 and 0x2000; other integer attributes are read but not applied.
               long dateFlag = ((LongValue)vce.nextElement()).getValue();
                  
               if(attributeName.equals("File System Attributes")) // set directory bit
               {
                  dei.setAttributes((int)dateFlag);
                  modMask |= 2;
               }
               else if(attributeName.equals("Inherited Rights"))
               {
                  dei.setInheritedRightsMask((int)dateFlag);
                  modMask |= 0x1000;
               }
				   else if(attributeName.equals("Dir Space Limit"))
               {
                  dei.setSpaceAlloc((int)dateFlag);
                  modMask |= 0x2000;
               }

               break;

            case 1 : // time
               date = ((DateValue)vce.nextElement()).getValue();
               
      		   // Only the packed date part is used, and only Last Access Date acts on it.
      		   com.novell.admin.fssnapins.NPackedDateTime packedDate = new com.novell.admin.fssnapins.NPackedDateTime(date);
  
               if(attributeName.equals("Last Access Date"))
               {
                  // A separate copy of the entry information is read and written with mask 2048
                  // and mode 2, so the caller's pending changes in dei are not sent with this
                  // write.
                  DirectoryEntryInformation nwDei =  nwFile.getDirectoryEntryInformation();
                  nwDei.setLastAccessDate(packedDate.getPackedDate());
					               nwDei.setModifyMask(2048);
					               nwFile.setDirectoryEntryInformation(nwDei, 2);
               }
               
               break;

            case 7 : // date and name
               // The date and owner name come from the date-name facade; the name is compared with
               // the caller's copy of the entry information read before the update.
               DateNameFacade fsFacade = (DateNameFacade)((ValueList)vce.nextElement()).createFacade();
               date = fsFacade.getDate();
               
               com.novell.admin.fssnapins.NPackedDateTime packedDateTime = new com.novell.admin.fssnapins.NPackedDateTime(date);
               
               DirectoryEntryInformation nwDeiDNF =  nwFile.getDirectoryEntryInformation();
               
					int modifyMask = 0;
					String name = null;
					
					if(attributeName.equals("Modify Date Name"))
					{
				  		nwDeiDNF.setModifyDate(packedDateTime.getPackedDate());
				  		nwDeiDNF.setModifyTime(packedDateTime.getPackedTime());
				   	// The owner bit is added only for a non-empty, changed name: a new modifier
				   	// gives 768 | 0x400 = 0x700, a new creator 12 | 0x10 = 0x1C, and a new
				   	// archiver 96 | 0x80 = 0xE0.
				   	modifyMask = 768;
							         name = fsFacade.getName();
							
					   if(!name.equals("") && !name.equals(dei.getModifier()))
							{
								nwDeiDNF.setModifier(name);
								modifyMask |= 0x400;
							}
					}
					else if(attributeName.equals("Create Date Name"))
					{
				  		nwDeiDNF.setCreationDate(packedDateTime.getPackedDate());
				  		nwDeiDNF.setCreationTime(packedDateTime.getPackedTime());
				  		modifyMask = 12;
								name = fsFacade.getName();
								
							if(!name.equals("") && !name.equals(dei.getCreator()))
								{
						    	nwDeiDNF.setCreator(name);
						   	modifyMask |= 0x10;						
								}
					}
					else if(attributeName.equals("Archive Date Name"))
					{
				  		nwDeiDNF.setArchiveDate(packedDateTime.getPackedDate());
				  		nwDeiDNF.setArchiveTime(packedDateTime.getPackedTime());
				  		modifyMask = 96;
								name = fsFacade.getName();
				
								if(!name.equals("") && !name.equals(dei.getArchiver()))
								{
						    	nwDeiDNF.setArchiver(name);
						   	modifyMask |= 0x80;						
								}
					}
					
					// The write happens for every date-name attribute with mode 2; an unknown
					// date-name attribute sends a mask of 0.
					nwDeiDNF.setModifyMask(modifyMask);
					nwFile.setDirectoryEntryInformation(nwDeiDNF, 2);
					
               break;

            case 9 : // volume restriction
                 NetwareVolume nv = null;
                 // Restrictions are set on the entry's Context as a NetwareVolume, so this syntax
                 // only works for volume entries.
                 nv = (NetwareVolume)getContext((ObjectEntry)oe);

				     // handle the add, modified, and deleted lists
                 ObjectAttribute.ModifyValue[] modified = attribute.getModifiedComponents();

						// Modified values are applied with mode 2, deleted with mode 3 and added
						// with mode 1, in that order, and each list is cleared right after, so a
						// later call does not send it again.
						for(int j = 0; j < modified.length; j++)
						{
							VolumeRestrictionFacade vrf = (VolumeRestrictionFacade)((ValueList)modified[j].getNewValue()).createFacade();
							// The restriction and in-use values are narrowed to int.
							nv.setVolumeRestriction(new VolumeRestriction(vrf.getName(), (int)vrf.getRestriction(), (int)vrf.getInUse()), 2);
						}

						attribute.clearModifiedAttributeValues();

				      ValueComponent[] deleted = attribute.getDeletedComponents();

						for(int j = 0; j < deleted.length; j++)
						{
							VolumeRestrictionFacade vrf = (VolumeRestrictionFacade)((ValueList)deleted[j]).createFacade();
							nv.setVolumeRestriction(new VolumeRestriction(vrf.getName(), (int)vrf.getRestriction(), (int)vrf.getInUse()), 3);
						}			

						attribute.clearDeletedAttributeValues();

				      ValueComponent[] added = attribute.getAddedComponents();

						for(int j = 0; j < added.length; j++)
						{
							VolumeRestrictionFacade vrf = (VolumeRestrictionFacade)((ValueList)added[j]).createFacade();
							nv.setVolumeRestriction(new VolumeRestriction(vrf.getName(), (int)vrf.getRestriction(), (int)vrf.getInUse()), 1);
						}
						attribute.clearAddedAttributeValues();
               break;

            case 14 : // trustee

						// handle the add, modified, and deleted lists
                  ObjectAttribute.ModifyValue[] modifiedComponents = attribute.getModifiedComponents();
						
						// Trustees follow the same modified, deleted, added order with modes 2, 3
						// and 1 on the entry's NetwareFile, and rights are narrowed to int.
						for(int j = 0; j < modifiedComponents.length; j++)
						{
						    TrusteeFacade tf = (TrusteeFacade)((ValueList)modifiedComponents[j].getNewValue()).createFacade();
							 nwFile.setTrustee(new Trustee(tf.getName(), (int)tf.getRights()), 2);
						}
						
						attribute.clearModifiedAttributeValues();
						
				      ValueComponent[] deletedComponents = attribute.getDeletedComponents();
				
						for(int j = 0; j < deletedComponents.length; j++)
						{
						    TrusteeFacade tf = (TrusteeFacade)((ValueList)deletedComponents[j]).createFacade();
							 nwFile.setTrustee(new Trustee(tf.getName(), (int)tf.getRights()), 3);
						}			
						
						attribute.clearDeletedAttributeValues();				
				
				      ValueComponent[] addedComponents = attribute.getAddedComponents();
				
						for(int j = 0; j < addedComponents.length; j++)
						{
						    TrusteeFacade tf = (TrusteeFacade)((ValueList)addedComponents[j]).createFacade();
							 nwFile.setTrustee(new Trustee(tf.getName(), (int)tf.getRights()), 1);
						}
						attribute.clearAddedAttributeValues();				
               break;

            case 15 : // extended attribute
						
				      // handle the add, modified, and deleted lists								

				      ObjectAttribute.ModifyValue[] modifiedEa = attribute.getModifiedComponents();

						// Extended attributes follow the same order and modes, each value carrying
						// its name and data.
						for(int j = 0; j < modifiedEa.length; j++)
						{
						    ExtendedAttributeFacade  eaf = (ExtendedAttributeFacade)((ValueList)modifiedEa[j].getNewValue()).createFacade();
						    nwFile.setExtendedAttribute(new com.novell.service.file.nw.ExtendedAttribute(eaf.getName(), eaf.getData()), 2);
						}

						attribute.clearModifiedAttributeValues();

				      ValueComponent[] deletedEa = attribute.getDeletedComponents();

						for(int j = 0; j < deletedEa.length; j++)
						{
						    ExtendedAttributeFacade eaf = (ExtendedAttributeFacade)((ValueList)deletedEa[j]).createFacade();
						    nwFile.setExtendedAttribute(new com.novell.service.file.nw.ExtendedAttribute(eaf.getName(), eaf.getData()), 3);
						}			

						attribute.clearDeletedAttributeValues();				

				      ValueComponent[] addedEa = attribute.getAddedComponents();

						for(int j = 0; j < addedEa.length; j++)
						{
						    ExtendedAttributeFacade eaf = (ExtendedAttributeFacade)((ValueList)addedEa[j]).createFacade();
						    nwFile.setExtendedAttribute(new com.novell.service.file.nw.ExtendedAttribute(eaf.getName(), eaf.getData()), 1);
						}
						attribute.clearAddedAttributeValues();				
               break;

            default :
               break;
			}
			
			return modMask;	
      }
      catch(Exception e)
      {
         throw spiException.newException("KEY_FS_CONVERT_ATTRIBUTE_ERROR");
      }
	}


	/**
	 * Builds the path below the root by walking up while the parent belongs to this namespace; the
	 * root's own name is not included. Example: root > "APPS" > "x.txt" gives "APPS/x.txt", and
	 * the root itself gives an empty path. If the root has a parent from another namespace, the
	 * result gains a leading '/'.
	 */
	public String getFullDirectoryPath(ObjectEntry oe)
	{
      StringBuffer newName = new StringBuffer("");
      ObjectEntry parentEntry = oe.getParent();

      while(parentEntry != null && parentEntry.getObjectType().getNamespace() instanceof FSNamespace)
		{
			newName.insert(0, oe.getName());
			oe = parentEntry;
			parentEntry = oe.getParent();

			if(parentEntry != null)
			{
				newName.insert(0, "/");
			}
		}

		return newName.toString();
	}

	
	public boolean hasTrustees()
	{
		return true;
	}
	
	
	/**
	 * Adds the target's unrooted directory name as a trustee of the source entry with mode 1,
	 * after the same value-list round trip used by create.
	 */
	public void setTrusteeRights(ObjectEntry from, ObjectEntry to, int rights) throws SPIException, IncompatibleComponentException
	{
		NetwareFile nwFile = (NetwareFile)getContext(from);
		TrusteeFacade trusteeFacade = (TrusteeFacade)((ValueList)TrusteeFacade.createValueList((String)((NDSNamespace)to.getObjectType().getNamespace()).getUnrootedName(to), rights)).createFacade();
		nwFile.setTrustee(new Trustee(trusteeFacade.getName(), (int)trusteeFacade.getRights()), 1);
	}
	
	
	public void setTrusteeRestriction(ObjectEntry from, ObjectEntry to, int restriction) throws SPIException, IncompatibleComponentException
	{
		NetwareVolume nv = (NetwareVolume)getContext(from);
		// The given restriction is divided by 4 with integer division before it is stored, so 1000
		// becomes 250 and 10 becomes 2; the object ID and in-use values start at 0.
		VolumeRestrictionFacade vrf = (VolumeRestrictionFacade)((ValueList)VolumeRestrictionFacade.createValueList((String)((NDSNamespace)to.getObjectType().getNamespace()).getUnrootedName(to), 0L, restriction/4, 0L)).createFacade();
		
		nv.setVolumeRestriction(new VolumeRestriction(vrf.getName(), (int)vrf.getRestriction(), (int)vrf.getInUse()), 1);
	}
	
	
	/**
	 * Lists the paths on a volume where the named user is a trustee, each cut to start at its
	 * first '/', e.g. "X/APPS/OLD" gives "/APPS/OLD" and a path without '/' gives "/". No paths
	 * gives an empty array.
	 */
	public String[] getTrusteePathList(ObjectEntry volumeEntry, String name) throws SPIException
	{
		String[] stringArray;

    	TrusteePathEnumerator trusteePathsEnum = ((NetwareVolume)getContext(volumeEntry)).getTrusteePathEnumerator();
    	Vector temp = new Vector(30);
	   	
	   	trusteePathsEnum.setUser(name);  
    	
    	while(trusteePathsEnum.hasMoreElements())
    	{
    		temp.addElement(trusteePathsEnum.nextElement());
    	}
    	
    	if(temp.size() == 0)
    	{
    		return new String[0];
    	}
    	else
    	{
    		stringArray = new String[temp.size()];
    		
    		for(int i = 0; i < temp.size(); i++)
    		{
    			String pathString = new String((String)temp.elementAt(i));
    			
    			int index = pathString.indexOf("/");
    			
    			if(index != -1)
    			{
    				pathString =  pathString.substring(index);
    			}
    			else
    			{
    				pathString =  "/";
    			}
    			
    			stringArray[i] = pathString;
    		}
    	}
    	
    	return stringArray;	    	
	}
	
	
	public boolean hasUserVolumeSpaceRestrictions()
	{
		return true;
	}


	public boolean hasDirectorySpaceRestrictions()
	{
		return true;
	}


   public FSMODEntryAttr getMODEntryAttr()
   {
      // Both factories return the NetWare-specific types that updateMultipleObjects casts back to.
      return new NWFSMODEntryAttr();
   }


   public FSEntryAttribute getEntryAttribute(long flags)
   {
      return new NWFSEntryAttribute(flags);
   }


   public boolean isReadOnly(ObjectEntry oe)
   {
      NWFSObjectAttribute fsoa;
      Enumeration vce;
      LongValue lv;  
         
      try
      {
	  		// Each flag test reads all of the entry's details from the server and checks the first
	  		// value of File System Attributes; an SPIException gives false.
	  		fsoa = (NWFSObjectAttribute)getDetails(oe).getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			lv = (LongValue)fsoa.getValueComponents().nextElement();

			return (new NWFSEntryAttribute(lv.getValue()).hasReadOnly());
      }
      catch(SPIException e)
      {
      }

      return false;
   }


	public boolean hasDeleteInhibit()
	{
		return true;
	}
	
	
   public boolean isDeleteInhibit(ObjectEntry oe)
   {
      NWFSObjectAttribute fsoa;
      Enumeration vce;
      LongValue lv;  
         
      try
      {
	  		// Same full detail read as isReadOnly, testing the delete-inhibit flag.
	  		fsoa = (NWFSObjectAttribute)getDetails(oe).getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			lv = (LongValue)fsoa.getValueComponents().nextElement();

			return (new NWFSEntryAttribute(lv.getValue()).hasDeleteInhibit());
      }
      catch(SPIException e)
      {
      }

      return false;
   }


	public boolean hasRenameInhibit()
	{
		return true;
	}
	
	
   public boolean isRenameInhibit(ObjectEntry oe)
   {
      NWFSObjectAttribute fsoa;
      Enumeration vce;
      LongValue lv;  
         
      try
      {
	  		// Same full detail read, testing the rename-inhibit flag.
	  		fsoa = (NWFSObjectAttribute)getDetails(oe).getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			lv = (LongValue)fsoa.getValueComponents().nextElement();

			return (new NWFSEntryAttribute(lv.getValue()).hasRenameInhibit());
      }
      catch(SPIException e)
      {
      }

      return false;
   }


	public boolean hasTransactional()
	{
		return true;
	}


   public boolean isTransactional(ObjectEntry oe)
   {
      NWFSObjectAttribute fsoa;
      Enumeration vce;
      LongValue lv;  
         
      try
      {
	  		// Same full detail read, testing the transactional flag.
	  		fsoa = (NWFSObjectAttribute)getDetails(oe).getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			lv = (LongValue)fsoa.getValueComponents().nextElement();

			return (new NWFSEntryAttribute(lv.getValue()).hasTransactional());
      }
      catch(SPIException e)
      {
      }

      return false;
   }


   /**
    * When read-only is set, clears read-only, rename inhibit and delete inhibit together and
    * writes the result through update, which sends its own veto and modify events. All listed
    * exceptions are swallowed, so the caller cannot tell whether the change was written.
    */
   public void removeReadOnly(ObjectEntry oe)
   {
   	try
   	{
         if(!isReadOnly(oe))
         {
            return;
         }

      	NSObject nso = getDetails(oe);
      	NWFSObjectAttribute fsoa;
      	Enumeration vce;
      	LongValue lv;  
         
	  		fsoa = (NWFSObjectAttribute)nso.getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			ValueComponent lastVc = (ValueComponent)fsoa.getValueComponents().nextElement();
			lv = (LongValue)lastVc;
			NWFSEntryAttribute nwea = new NWFSEntryAttribute(lv.getValue());
			NWFSEntryAttribute newAttribute = new NWFSEntryAttribute(nwea.getObjAttribute());
			
			
			newAttribute.setReadOnly(false);
			newAttribute.setRenameInhibit(false);
			newAttribute.setDeleteInhibit(false);
			
			// The flags value is swapped in the fetched NSObject, and update then writes whatever
			// that object reports as added or modified.
			fsoa.replaceComponent(lastVc, syntax.SYN_INTEGER.createValueComponent(new Long((long) newAttribute.getObjAttribute())));
			
			update(nso);
		}
		catch (NamespaceException ne)
		{
		}
		catch (SnapinVetoException sve)
		{
		}
		catch (ComponentCreationException ce)
		{
		}
  		catch(SPIException e)
	   {
	   }	   
   }
   
   
   /**
    * Triggered by the delete-inhibit flag; clears read-only and delete inhibit but leaves rename
    * inhibit as it was.
    */
   public void removeDeleteReadOnly(ObjectEntry oe)
   {
   	try
   	{
         if(!isDeleteInhibit(oe))
         {
            return;
         }

      	NSObject nso = getDetails(oe);
      	NWFSObjectAttribute fsoa;
      	Enumeration vce;
      	LongValue lv;  
         
	  		fsoa = (NWFSObjectAttribute)nso.getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			ValueComponent lastVc = (ValueComponent)fsoa.getValueComponents().nextElement();
			lv = (LongValue)lastVc;
			NWFSEntryAttribute nwea = new NWFSEntryAttribute(lv.getValue());
			NWFSEntryAttribute newAttribute = new NWFSEntryAttribute(nwea.getObjAttribute());						
			newAttribute.setReadOnly(false);
			newAttribute.setDeleteInhibit(false);			
			fsoa.replaceComponent(lastVc, syntax.SYN_INTEGER.createValueComponent(new Long((long) newAttribute.getObjAttribute())));
			
			update(nso);
		}
		catch (NamespaceException ne)
		{
		}
		catch (SnapinVetoException sve)
		{
		}
		catch (ComponentCreationException ce)
		{
		}
  		catch(SPIException e)
	   {
	   }	   
   }
   
   
   /**
    * Triggered by the rename-inhibit flag; clears read-only and rename inhibit but leaves delete
    * inhibit as it was.
    */
   public void removeRenameReadOnly(ObjectEntry oe)
   {
   	try
   	{
         if(!isRenameInhibit(oe))
         {
            return;
         }

      	NSObject nso = getDetails(oe);
      	NWFSObjectAttribute fsoa;
      	Enumeration vce;
      	LongValue lv;  
         
	  		fsoa = (NWFSObjectAttribute)nso.getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			ValueComponent lastVc = (ValueComponent)fsoa.getValueComponents().nextElement();
			lv = (LongValue)lastVc;
			NWFSEntryAttribute nwea = new NWFSEntryAttribute(lv.getValue());
			NWFSEntryAttribute newAttribute = new NWFSEntryAttribute(nwea.getObjAttribute());						
			newAttribute.setReadOnly(false);
			newAttribute.setRenameInhibit(false);			
			fsoa.replaceComponent(lastVc, syntax.SYN_INTEGER.createValueComponent(new Long((long) newAttribute.getObjAttribute())));
			
			update(nso);
		}
		catch (NamespaceException ne)
		{
		}
		catch (SnapinVetoException sve)
		{
		}
		catch (ComponentCreationException ce)
		{
		}
  		catch(SPIException e)
	   {
	   }	   
   }
	 
   
   /**
    * Unconditionally sets read-only to the given value and turns rename inhibit on, then writes
    * through update; failures are swallowed as in the remove methods.
    */
   public void replaceRenameReadOnly(ObjectEntry oe, boolean readOnly)
   {
   	try
   	{
      	NSObject nso = getDetails(oe);
      	NWFSObjectAttribute fsoa;
      	Enumeration vce;
      	LongValue lv;  
         
	  		fsoa = (NWFSObjectAttribute)nso.getAttribute("File System Attributes");
			vce = fsoa.getValueComponents();
			ValueComponent lastVc = (ValueComponent)fsoa.getValueComponents().nextElement();
			lv = (LongValue)lastVc;
			NWFSEntryAttribute nwea = new NWFSEntryAttribute(lv.getValue());
			NWFSEntryAttribute newAttribute = new NWFSEntryAttribute(nwea.getObjAttribute());
					
			newAttribute.setReadOnly(readOnly);
			newAttribute.setRenameInhibit(true);
			
			fsoa.replaceComponent(lastVc, syntax.SYN_INTEGER.createValueComponent(new Long((long) newAttribute.getObjAttribute())));
			
			update(nso);
		}
		catch (NamespaceException ne)
		{
		}
		catch (SnapinVetoException sve)
		{
		}
		catch (ComponentCreationException ce)
		{
		}
  		catch(SPIException e)
	   {
	   }
   }
   

   /**
    * Returns 252 minus the path length and the number of separators plus one, floored at 0. For a
    * path of length 8 with one separator this is 252 - (8 + 2) = 242, and a very deep path gives
    * 0. The attribute definition is not used.
    */
   public int getMaxNameLength(ObjectEntry nsObjectEntry, AttributeDefinition attributeDef) throws SPIException
	{
		int maxLength = 252;
		int numDots = 1;
		int index = 0;
		String path = getFullDirectoryPath(nsObjectEntry);
		
		while(index != -1)
		{
			index = path.indexOf(FSNamespace.separator, index);

			if(index != -1)
			{
				numDots++;
				index++;
			}
		}
		
		return Math.max(maxLength - (path.length() + numDots), 0);
	}


   // Use the ObjectEntry to get full path context name.
   public javax.naming.Context getContext(ObjectEntry oe) throws SPIException
   {
      // The full name of the entry is the lookup path, so two entries with the same full name
      // share the cached Context.
      return getContext(oe.getFullName());
   }


   // Get the context interface for Netware Files from the Initial Context Factory
   // return the context interface to the file object
   private Context getContext(String username) throws SPIException
   {
      // This is a single-entry cache keyed only by the path string. A repeat request for the same
      // path returns the Context from the previous lookup, and a successful lookup of any other
      // path replaces it. Nothing in this class clears it, so changes made to the cached Context
      // stay in effect for later calls on that path; getChildren removes its list filter first.
      if(username.equals(oldContextStr) && oldContext != null)
      {
         return oldContext;
      }
      else
      {
         Object env = new Object();

         // Create an InitialContext to look up the initial context factories
         Hashtable env1 = new Hashtable();

         // set up the parameters of the environment
         env1.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
         // The path is passed as the provider URL, and looking up the empty name returns the
         // Context for that path.
         env1.put(Context.PROVIDER_URL, username);
         try
         {
            Context ic = new InitialContext(env1);
            if(ic != null)
            {
               javax.naming.Context context = (javax.naming.Context)ic.lookup("");
               // The cache is updated only after a successful lookup; a failed lookup keeps the
               // previous entry and throws KEY_FS_FILE_NOT_FOUND_ERROR.
               oldContextStr = username;
               oldContext = context;
               return context;
            }
         }
         catch(NamingException ne)
         {
            throw spiException.newException("KEY_FS_FILE_NOT_FOUND_ERROR");
         }
      }

      return null;
   }


   /**
    * Entries are created and destroyed by name inside their parent's Context, so this returns the
    * parent's Context cast to DirContext.
    */
   private DirContext getDirContext(ObjectEntry oe) throws SPIException
   {
      return (DirContext)getContext(oe.getParent());
   }


   /**
    * Deletes each direct child through delete, with its veto and events; it does not descend into
    * grandchildren itself. An SPIException becomes KEY_FS_NOT_A_CONTAINER_ERROR, and a veto
    * propagates.
    */
   private void deleteChildren(ObjectEntry oe) throws SPIException, SnapinVetoException
   {
   	try
   	{
         ObjectEntryEnumeration children = getChildren(oe);

         while(children.hasMoreElements())
         {
            delete(children.next());
         }
      }
      catch(SPIException ce)
      {
         throw spiException.newException("KEY_FS_NOT_A_CONTAINER_ERROR");
      }
   }

   private NWFSObjectAttribute createDateNameComponent(int date, int time, String name, FSAttributeDefinition ad) throws SPIException
   {
      // Returns null when either the packed date or the packed time is zero; otherwise the pair
      // becomes a Date, stored as milliseconds together with the owner name.
      if(date != 0 && time  !=0)
      {
         try
         {
            NWFSObjectAttribute an;
            NPackedDateTime pdt = new NPackedDateTime(date, time);
            Date dt = pdt.getDateObject();
            ValueComponent[] av = new ValueComponent[1];
            av[0] =  DateNameFacade.createValueList(dt.getTime(), name);				
						
            an = new NWFSObjectAttribute(ad, av);

            return an;
         }
         catch(Exception e)
         {
            throw spiException.newException("KEY_FS_DATE_TIME_ERROR");
         }
      }
      
      return null;
   }


	/**
	 * Lists the deleted files of the entry's folder as deleted-file entries under it, named by
	 * name and deletion time joined with '*'. The full name is split at its first '/' into server
	 * and folder; "FS1/DATA/APPS" gives server "FS1" and folder "DATA/APPS". A full name without
	 * '/' yields an empty enumeration, and the result modifier is not used.
	 */
	public Enumeration getDeletedObjectList(ObjectEntry oe, ResultModifier rm) throws SPIException 
	{
	   CallsService serviceTop;
	   int[] dirHandle = new int[1];
		SessionEnv env = new SessionEnv();
		int folderFlag = 4;
		int[] startArchiveDate = new int[1];
		int[] stopArchiveDate = new int[1];
		int[] iterHandle = new int[1];	
		DeletedFileInfoImpl deletedFileInfo = new DeletedFileInfoImpl();
		String serverName;
		String folderPath;
		Vector v = new Vector();
		Vector vOe = new Vector();
		String tempName;
		int index;

		iterHandle[0] = -1;

		env.put("com.novell.service.session.spi.InitialSessionFactory",
		        "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

      index = oe.getFullName().indexOf("/");

		if(index == -1)
		{
			return vOe.elements();
		}

		serverName = oe.getFullName().substring(0, index);			
		folderPath = oe.getFullName().substring(index + 1);

		try
		{
            Session session = (Session)SessionManagerFactory.getSessionManager(env);
            serviceTop = (CallsService)session.getSessionTop(serverName).getService("com.novell.service.session.xplat.CallsService.4461766964");

            serviceTop.allocTempNSDirHandle(0, folderPath, folderFlag, folderFlag, dirHandle);

            try
            {
               while(true)
               {
                  serviceTop.scanForDeletedFiles(dirHandle[0],
                                                 iterHandle,
                                                 startArchiveDate,
                                                 stopArchiveDate,
                                                 deletedFileInfo);

                  // A file "x.txt" deleted at packed time 12345 is listed as "x.txt*12345", which
                  // getDeletedFileInformation later matches to find the same file.
                  v.addElement(new String(new StringBuffer(String.valueOf(deletedFileInfo.name)).append('*').append(deletedFileInfo.deletedDateAndTime).toString()));
               }
            }
            catch (NSIException ne)
            {
               // 35327 marks the end of the deleted file scan
               if(ne.getCCode() == 35327)
               {
                  // Entries are built only after the end-of-scan code, and the handle is released
                  // before the enumeration is returned.
                  for(int i = 0; i < v.size(); i++)
                  {
                     tempName = (String)v.elementAt(i);

                     vOe.addElement(new ObjectEntry(tempName, deletedFileOT, oe));
                  }

                  serviceTop.deallocateDirectoryHandle(dirHandle[0]);
                  return vOe.elements();
               }

               serviceTop.deallocateDirectoryHandle(dirHandle[0]);
               throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
            }
        }
        catch (SessionException se)
        {
            throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
        }
	}


	/**
	 * Runs the same scan as getDeletedObjectList but returns one full deleted-file value list per
	 * file, with an empty string in the last field.
	 */
	public Enumeration getDeletedObjectInformationList(ObjectEntry oe) throws SPIException 
	{
	   CallsService serviceTop;
	   int[] dirHandle = new int[1];
		SessionEnv env = new SessionEnv();
		int folderFlag = 4;
		int[] startArchiveDate = new int[1];
		int[] stopArchiveDate = new int[1];
		int[] iterHandle = new int[1];	
		DeletedFileInfoImpl newDeletedFileInfo = new DeletedFileInfoImpl();
		String serverName;
		String folderPath;
		Vector vOe = new Vector();
		int index;

		iterHandle[0] = -1;

		env.put("com.novell.service.session.spi.InitialSessionFactory",
		        "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

      index = oe.getFullName().indexOf("/");

		if(index == -1)
		{
			return vOe.elements();
		}

		serverName = oe.getFullName().substring(0, index);			
		folderPath = oe.getFullName().substring(index + 1);

		try
		{
            Session session = (Session)SessionManagerFactory.getSessionManager(env);
            serviceTop = (CallsService)session.getSessionTop(serverName).getService("com.novell.service.session.xplat.CallsService.4461766964");

            serviceTop.allocTempNSDirHandle(0, folderPath, folderFlag, folderFlag, dirHandle);

            try
            {
               while(true)
               {
                  serviceTop.scanForDeletedFiles(dirHandle[0],
                                                 iterHandle,
                                                 startArchiveDate,
                                                 stopArchiveDate,
                                                 newDeletedFileInfo);

                  vOe.addElement(DeletedFileInfoFacade.createValueList(newDeletedFileInfo.parent,
                                                                       newDeletedFileInfo.attributes,
                                                                       newDeletedFileInfo.uniqueID,
                                                                       newDeletedFileInfo.flags,
                                                                       newDeletedFileInfo.nameSpace,
                                                                       newDeletedFileInfo.name,
                                                                       newDeletedFileInfo.creationDateAndTime,
                                                                       newDeletedFileInfo.ownerID,
                                                                       newDeletedFileInfo.lastArchiveDateAndTime,
                                                                       newDeletedFileInfo.lastArchiverID,
                                                                       newDeletedFileInfo.updateDateAndTime,
                                                                       newDeletedFileInfo.updatorID,
                                                                       newDeletedFileInfo.fileSize,
                                                                       newDeletedFileInfo.inheritedRightsMask,
                                                                       newDeletedFileInfo.lastAccessDate,
                                                                       newDeletedFileInfo.deletedTime,
                                                                       newDeletedFileInfo.deletedDateAndTime,
                                                                       newDeletedFileInfo.deletorID,
                                                                       ""));
               }
            }
            catch (NSIException ne)
            {
               // 35327 marks the end of the deleted file scan
               if(ne.getCCode() == 35327)
               {
                  serviceTop.deallocateDirectoryHandle(dirHandle[0]);

                  return vOe.elements();
               }
               else
               {
                  serviceTop.deallocateDirectoryHandle(dirHandle[0]);
                  throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
               }
            }
        }
        catch (SessionException se)
        {
            throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
        }
	}


	/**
	 * Finds the scan record for one deleted-file entry. The folder comes from the entry's parent,
	 * and records are scanned until name*time equals the entry's name. The end-of-scan code yields
	 * null and any other code KEY_FS_DELETED_FILE_ERROR; the handle is released on every path that
	 * returns or throws from inside the session.
	 */
	private ValueList getDeletedFileInformation(ObjectEntry oe) throws SPIException 
	{
	   CallsService serviceTop;
	   int[] dirHandle = new int[1];
		SessionEnv env = new SessionEnv();
		int folderFlag = 4;
		int[] startArchiveDate = new int[1];
		int[] stopArchiveDate = new int[1];
		int[] iterHandle = new int[1];	
		DeletedFileInfoImpl newDeletedFileInfo = new DeletedFileInfoImpl();
		String serverName;
		String folderPath;
		String fiLength;

		iterHandle[0] = -1;

		env.put("com.novell.service.session.spi.InitialSessionFactory",
		        "com.novell.service.session.nds.NDSInitialSessionFactory:com.novell.service.session.bindery.BinderyInitialSessionFactory");

		serverName = getRootServer(oe);
		folderPath = getRootVolume(oe) + "/" + getFullDirectoryPath(oe.getParent());

		try
		{
            Session session = (Session)SessionManagerFactory.getSessionManager(env);
            serviceTop = (CallsService)session.getSessionTop(serverName).getService("com.novell.service.session.xplat.CallsService.4461766964");

            serviceTop.allocTempNSDirHandle(0, folderPath, folderFlag, folderFlag, dirHandle);

            try
            {
               // the entry name is the deleted file name and its deletion time joined by '*'
               do
               {
                  serviceTop.scanForDeletedFiles(dirHandle[0],
                                                 iterHandle,
                                                 startArchiveDate,
                                                 stopArchiveDate,
                                                 newDeletedFileInfo);

                  fiLength = new StringBuffer(String.valueOf(newDeletedFileInfo.name)).append('*').append(newDeletedFileInfo.deletedDateAndTime).toString();

               } while(!fiLength.equals(oe.getName()));

               serviceTop.deallocateDirectoryHandle(dirHandle[0]);

               return DeletedFileInfoFacade.createValueList(newDeletedFileInfo.parent,
                                                            newDeletedFileInfo.attributes,
                                                            newDeletedFileInfo.uniqueID,
                                                            newDeletedFileInfo.flags,
                                                            newDeletedFileInfo.nameSpace,
                                                            newDeletedFileInfo.name,
                                                            newDeletedFileInfo.creationDateAndTime,
                                                            newDeletedFileInfo.ownerID,
                                                            newDeletedFileInfo.lastArchiveDateAndTime,
                                                            newDeletedFileInfo.lastArchiverID,
                                                            newDeletedFileInfo.updateDateAndTime,
                                                            newDeletedFileInfo.updatorID,
                                                            newDeletedFileInfo.fileSize,
                                                            newDeletedFileInfo.inheritedRightsMask,
                                                            newDeletedFileInfo.lastAccessDate,
                                                            newDeletedFileInfo.deletedTime,
                                                            newDeletedFileInfo.deletedDateAndTime,
                                                            newDeletedFileInfo.deletorID,
                                                            "");
            }
            catch (NSIException ne)
            {
               // 35327 marks the end of the deleted file scan
               if(ne.getCCode() == 35327)
               {
                  serviceTop.deallocateDirectoryHandle(dirHandle[0]);

                  return null;
               }
               else
               {
                  serviceTop.deallocateDirectoryHandle(dirHandle[0]);
                  throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
               }
            }
        }
        catch (SessionException se)
        {
            throw spiException.newException("KEY_FS_DELETED_FILE_ERROR");
        }
	}


	// Compares the servers the entries are on.  Will work for both directories and volumes
	private boolean isSameServer(ObjectEntry from, ObjectEntry to)
	{
   	// Entries from other namespaces give empty server names, so two such entries compare as the
   	// same server; isSameVolume behaves the same way.
   	String fromString = getRootServer(from);
   	String toString = getRootServer(to);

   	return fromString.equals(toString);
	}


	// Compares the volumes the entries are on.  Will work for both directories and volumes
	private boolean isSameVolume(ObjectEntry from, ObjectEntry to)
	{
   	String fromString = getRootVolume(from);
   	String toString = getRootVolume(to);

   	return fromString.equals(toString);
	}


   /**
    * Copies the source's File System Attributes values onto the target pairwise and replaces the
    * target's extended attributes with the source's, then writes the target through update. Both
    * entries must already exist, since both details are read from the server. A non-duplicate
    * NamespaceException becomes KEY_FS_MOVE_ERROR.
    */
   private void copyExtraInfo(ObjectEntry from, ObjectEntry to) throws SPIException, SnapinVetoException
   {
      try
	   {	
         NSObject frNSObject = getDetails(from);
         NSObject toNSObject = getDetails(to);
         NWFSObjectAttribute fsoaFrom;
       	NWFSObjectAttribute fsoaTo;
       	Enumeration frVCE;
         Enumeration toVCE;


         fsoaFrom = (NWFSObjectAttribute)frNSObject.getAttribute("File System Attributes");
         fsoaTo = (NWFSObjectAttribute)toNSObject.getAttribute("File System Attributes");

         frVCE = fsoaFrom.getValueComponents();
         toVCE = fsoaTo.getValueComponents();

         // set the To value to the From value. Try catch to handle like values
         while(frVCE.hasMoreElements() && toVCE.hasMoreElements())
		   {
            try
            {
               fsoaTo.replaceComponent((ValueComponent)toVCE.nextElement(),
				                        (ValueComponent)frVCE.nextElement()
				                       );
            }
            catch(com.novell.admin.ns.NamespaceException nse)
            {
               // The duplicate case is recognised by identity with the shared DUPLICATE_VALUE
               // instance, the same way BAD_CONTAINMENT is thrown as a shared instance in
               // createObjectEntry.
               if(nse == com.novell.admin.ns.NamespaceException.DUPLICATE_VALUE)
					{
                  // this is a duplicate value error so eat it
               }
               else
                  throw nse;
				}
			}


			fsoaFrom = (NWFSObjectAttribute)frNSObject.getAttribute("Extended Attribute");
			fsoaTo = (NWFSObjectAttribute)toNSObject.getAttribute("Extended Attribute");			
			frVCE = fsoaFrom.getValueComponents();

       	// The target's values are removed first and the source's added one by one, so the target
       	// ends up with the source's set rather than a merge.
       	fsoaTo.removeAllComponents();

       	while(frVCE.hasMoreElements())
		   {
          fsoaTo.addComponent((ValueComponent)frVCE.nextElement());
        	}

         update(toNSObject);
      }
      catch(com.novell.admin.ns.NamespaceException nse)
      {
         throw spiException.newException("KEY_FS_MOVE_ERROR");
      }
   }


   // copy the trustees over
   public void copyTrustees(ObjectEntry from, ObjectEntry to) throws SPIException, SnapinVetoException
   {
		try
		{
        	NSObject frNSObject = getDetails(from);
     		NSObject toNSObject = getDetails(to);
        	NWFSObjectAttribute fsoaFrom;
       	NWFSObjectAttribute fsoaTo;
       	Enumeration frVCE;

			fsoaFrom = (NWFSObjectAttribute)frNSObject.getAttribute("Trustee");
			fsoaTo = (NWFSObjectAttribute)toNSObject.getAttribute("Trustee");			

			frVCE = fsoaFrom.getValueComponents();

       	fsoaTo.removeAllComponents();

       	while(frVCE.hasMoreElements())
		{
          		fsoaTo.addComponent((ValueComponent)frVCE.nextElement());
        	}

         	update(toNSObject);
		}
		catch(com.novell.admin.ns.NamespaceException nse)
		{
      		throw spiException.newException("KEY_FS_MOVE_ERROR");
		}
   }


   /**
    * Posts the five plain change types as ordinary events and every other type, the "Veto ..."
    * ones, as vetoable events. A vetoable event can throw SnapinVetoException, which callers let
    * stop the operation before any change. Nothing is posted before initSnapin has set the shell.
    */
   protected void notifyNSObjectListeners(String changeType, ObjectEntry object, ObjectEntry object2) throws SnapinVetoException
   {
      if(shell == null) // if this snapin has not been started
         return;

      NSObjectEvent soe =  new NSObjectEvent(this, changeType, object, object2);

      if( changeType.equals("Create NS Object") ||	// Post NS Object Events and not Veto these event types.
		    	changeType.equals("Modify NS Object") ||
			    changeType.equals("Delete NS Object") ||
			    changeType.equals("Rename NS Object") ||
   			 changeType.equals("Move NS Object") )
      {						
         shell.postSnapinEvent(soe);
      }
      else
      {
         shell.postVetoableSnapinEvent(soe);
      }
   }

	/**
	 * Returns the bytes available in a directory for the authenticated user, the smaller of the
	 * directory's space and the user's remaining volume restriction, or 0 when that is below 64
	 * KiB. Without Directory Space Information the directory space stays 0, so 0 is returned.
	 */
	private long getSpaceAvailable(ObjectEntry parent) throws SPIException
	{
   	NSObject nso;
   	DirectorySpaceInfoFacade dsiFacade = null;	
		long spaceValue = 0;
				
		nso = getDetails(parent);

		if(ndsns == null)
		{
			ndsns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
		}

		// The user is the identity authenticated for the federation entry of parent's root. A
		// value of -1 means no restriction entry was found for that user.
		long parentVolumeValue = getUserSpaceAvailable(parent.getRoot(),
         ndsns.getUnrootedName(
          ((AuthenticationNamespace)ndsns).getAuthenticatedIdentity(getFederationObjectEntry(parent.getRoot()))));
		ObjectAttribute attr = (NWFSObjectAttribute)nso.getAttribute("Directory Space Information");
		ObjectAttribute attr2 = (NWFSObjectAttribute)nso.getAttribute("Dir Space Limit");	
					
		if(attr != null)
		{
			Enumeration en = attr.getValueComponents();

			if(en.hasMoreElements())
			{
   		   dsiFacade = (DirectorySpaceInfoFacade)((ValueList)en.nextElement()).createFacade();
         }
            
         if(attr2 != null)
         {
            Enumeration dirVCE = attr2.getValueComponents();
						
            if(dirVCE.hasMoreElements())
            {
               long dirLimit = ((LongValue)dirVCE.nextElement()).getValue();
							
               if(dirLimit == DIR_SPACE_NO_LIMIT)
               {
                  // Without a limit, space is available blocks times sectors per block times 2048
                  // bytes: 50 blocks of 8 sectors give 819,200 bytes. If that is 0 but the user
                  // has a positive restriction left, the user's value is used.
                  spaceValue = dsiFacade.getAvailableBlocks() * dsiFacade.getSectorsPerBlock() * 2048L;

                  if(spaceValue == 0 && parentVolumeValue > 0)
                  {
                     spaceValue = parentVolumeValue;
                  }
               }
               else
               {
                  // With a limit, space is the current use minus one, times 4096 bytes, floored at
                  // 0: a current use of 101 gives 409,600 bytes.
                  spaceValue = (dsiFacade.getCurrentUse()-1L) * (DIR_SPACE_BLOCK_SIZE);

                  if(spaceValue < 0)
                  {
                     spaceValue = 0;
                  }
               }
							
            }
         }
      }

			// With no restriction entry (-1), the directory value alone decides. With a
			// restriction of 1,000,000 and a directory value of 409,600, the minimum 409,600
			// passes the 65,536 threshold and is returned.
			if(parentVolumeValue < 0)
			{
   			parentVolumeValue = spaceValue;
			}
		
			if(Math.min(parentVolumeValue,spaceValue) < MIN_SPACE_AVAILABLE_SIZE)
			{
				return 0;
			}
			else
			{
				return Math.min(parentVolumeValue, spaceValue);
			}			
   }

	
	/**
	 * Returns 0 for a null or missing entry, otherwise the data stream size from its Entry
	 * Information. The existence check and the detail read each look up paths, so the cached
	 * Context changes.
	 */
	private long getFileSize(ObjectEntry oe) throws SPIException
	{
		long size = 0;
		
		if(oe != null && doesExist(oe.getParent(), oe.getName()) )
		{
			NSObject nso;
			DirectoryEntryInfoFacade facade = null;
			ObjectAttribute attr;
			Enumeration en = null;

			nso = getDetails(oe);
			attr = (NWFSObjectAttribute)nso.getAttribute("Entry Information");

			if(attr != null)
			{
				en = attr.getValueComponents();

				if(en.hasMoreElements())
				{
					facade = (DirectoryEntryInfoFacade)((ValueList)en.nextElement()).createFacade();

					return facade.getDataStreamSize();
				}
			}
		}
		
		return size;
	}

	/**
	 * Turns an exception into an SPIException. A server exception, or a naming exception whose
	 * root cause is one, maps by its completion code. A naming exception with no root cause gives
	 * spi1, and every other case gives spi6.
	 */
	public SPIException resolveSPIException(Exception e)
	{
		SPIException spie = null;
			
		if(e instanceof NSIException)
		{
			spie = uniqueSPIException.newException(((NSIException)e).getCCode(),"");
		}
		else if(e instanceof NamingException)
		{
			Throwable t = ((NamingException)e).getRootCause();

			if(t != null)
			{
				if(t instanceof NSIException)
				{
					spie = uniqueSPIException.newException(((NSIException)t).getCCode(),"");
				}						
			}
			else
			{
				spie = nsSpiException.newException("spi1");
			}
		}
			
		if(spie == null)
		{
			spie = nsSpiException.newException("spi6");
		}
		
		return spie;
	}


   /**
    * Applies newValues to every target entry in two phases. Phase one reads the new values once.
    * Phase two reads each entry's details, replaces the chosen attributes and writes them with
    * update. A 0 from callback.update or callback.handleException stops the run, and
    * entries already written stay written.
    */
   public void updateMultipleObjects(ObjectEntryCollection targetEntries, MODObject newValues, MultiObjModificationCallBack callback)
   {
		ObjectEntry oe = null;
		FSObjectAttribute attr = null;
		FSObjectAttribute attr2 = null;
		FSObjectAttribute attr3 = null;
		String newModifyDateOwnerName = null;
		long newInheritedRights = 0L;
		long newDirSpaceLimit = -1;
		String createDateOwnerName = null;
		Vector modifyDateParts = new Vector(2);
		Vector createDateParts = new Vector(2);
		Date newModificationDate = null;
		NSObject tempNSObject = null;
		boolean updateFileAttributes = false;
		long newAttributes = 0L;
		long removeAttributes = 0L;

		try
		{
      	// get info from MODObject
			String []addedAttributes = ((DefaultNSObject)newValues).getAddedAttributes();

			for(int i = 0; i < addedAttributes.length; i++)
			{
				if(addedAttributes[i].equals("File System Attributes"))
				{
					// Flag changes are applied only when the MOD object marks File System
					// Attributes as updated and supplies masks of bits to set and to clear.
					updateFileAttributes = ((NWFSMODObject)newValues).isAttributeUpdated("File System Attributes");
					if (updateFileAttributes)
					{
						NWFSMODEntryAttr modEntryAttr = (NWFSMODEntryAttr) ((NWFSMODObject)newValues).getUpdateAttrInfo("File System Attributes");
						
						if (modEntryAttr != null)
						{
							FSEntryAttribute setEntryAttr = modEntryAttr.getSetAttributes();
							FSEntryAttribute removeEntryAttr = modEntryAttr.getClearAttributes();
							
							newAttributes = setEntryAttr.getObjAttribute();
							removeAttributes = removeEntryAttr.getObjAttribute();
						}
						else
						{
							// Without update information, flag changes are switched off for every
							// entry.
							updateFileAttributes = false;
						}	
					}
				}
				
				if(addedAttributes[i].equals("Inherited Rights"))
				{
					attr = (NWFSObjectAttribute)newValues.getAttribute("Inherited Rights");
	
					if(attr != null)
					{
  				   newInheritedRights = ((LongValue)attr.getValueComponents().nextElement()).getValue();
					}
				}

				if(addedAttributes[i].equals("Create Date Name"))
				{
					attr = (FSObjectAttribute)newValues.getAttribute("Create Date Name");

					if(attr != null)
					{
  					   Enumeration dateNameEnum = attr.getValueComponents();

					   if(dateNameEnum.hasMoreElements())
					   {
   						DateNameFacade fsFacade = (DateNameFacade)((ValueList)dateNameEnum.nextElement()).createFacade();
						   // Only the owner name is taken from Create Date Name; phase two stamps
						   // each entry's creation date with the current time.
						   createDateOwnerName = fsFacade.getName();
					   }
               }
            }

				if(addedAttributes[i].equals("Modify Date Name"))
				{
					attr = (NWFSObjectAttribute)newValues.getAttribute("Modify Date Name");

					if(attr != null)
					{
  					   Enumeration dateNameEnum = attr.getValueComponents();

					   if(dateNameEnum.hasMoreElements())
					   {
   						DateNameFacade fsFacade = (DateNameFacade)((ValueList)dateNameEnum.nextElement()).createFacade();
						   newModifyDateOwnerName = fsFacade.getName();	
						   newModificationDate = fsFacade.getDate(); 
   						
					   }
               }				
            }

				if(addedAttributes[i].equals("Dir Space Limit"))
				{
					attr = (FSObjectAttribute)newValues.getAttribute("Dir Space Limit");

					if(attr != null)
					{
  					   Enumeration dateNameEnum = attr.getValueComponents();

					   if(dateNameEnum.hasMoreElements())
					   {
   		   			// A limit of -1 marks "no change", so a requested value of -1 is treated the
   		   			// same way.
   		   			newDirSpaceLimit = ((LongValue)dateNameEnum.nextElement()).getValue();
			   		}
               }
            }
				
				if(addedAttributes[i].equals("Trustee"))
				{
					attr2 = (NWFSObjectAttribute)newValues.getAttribute("Trustee");
				}			

				if(addedAttributes[i].equals("Volume Restriction"))
				{
					attr3 = (NWFSObjectAttribute)newValues.getAttribute("Volume Restriction");
				}			
			}
		}
		catch(Exception e)
		{
			// A failure while reading the new values goes to the callback; a non-zero answer lets
			// phase two run with whatever was read so far.
			if(callback.handleException(e) == 0)
			{
				return;
			}
		}
		
		for(Enumeration entries = targetEntries.elements(); entries.hasMoreElements();)
		{
			try
			{
				oe = (ObjectEntry)entries.nextElement();

				// The callback is asked before each entry is read, and a 0 stops the run without
				// touching that entry.
				if(callback.update(oe) == 0)
				{
					return;
				}		
		

				tempNSObject = getDetails(oe);

		      if (updateFileAttributes)
				{
					attr = (NWFSObjectAttribute)tempNSObject.getAttribute("File System Attributes");
					
					if (attr != null)
					{
						ValueComponent vc = (ValueComponent)attr.getValueComponents().nextElement();
						long newFlagsDW = ((LongValue)vc).getValue();
						
						// Set bits are applied first and cleared bits after: current 0x21 with set
						// 0x04 and clear 0x01 gives (0x21 | 0x04) & ~0x01 = 0x24.
						long newFlags = (newFlagsDW | newAttributes) & ~removeAttributes;
						
						attr.replaceComponent(vc, syntax.SYN_INTEGER.createValueComponent(new Long(newFlags)));
					}
				}

				// do inherited rights first
				if(((NWFSMODObject)newValues).isAttributeUpdated("Inherited Rights"))
				{
					attr = (NWFSObjectAttribute)tempNSObject.getAttribute("Inherited Rights");

					if(attr != null)
					{
						attr.replaceComponent((ValueComponent)attr.getValueComponents().nextElement(),
													 syntax.SYN_INTEGER.createValueComponent(new Long(newInheritedRights)));
					}
				}

				// do create date name
				if(createDateOwnerName != null)
				{
					attr = (FSObjectAttribute)tempNSObject.getAttribute("Create Date Name");

					if(attr != null)
					{
						createDateParts = new Vector(2);

						ValueComponent vc = (ValueComponent)attr.getValueComponents().nextElement();
						DateNameFacade fsFacade = (DateNameFacade)((ValueList)vc).createFacade();
						createDateParts.addElement(new Date());

						// An empty owner name keeps the entry's current creator, while the date is
						// always the current time.
						if(createDateOwnerName.equals(""))
						{
							createDateParts.addElement(fsFacade.getName());
						}
						else
						{
							createDateParts.addElement(createDateOwnerName);
						}

						attr.replaceComponent(vc, NWFSSyntax.SYN_DATE_NAME.createValueComponent(createDateParts));
					}
				}

				// modify date name
				if(newModificationDate != null && newModifyDateOwnerName != null)
				{
					attr = (NWFSObjectAttribute)tempNSObject.getAttribute("Modify Date Name");

					if(attr != null)
					{
				   	modifyDateParts = new Vector(2);

						ValueComponent vc = (ValueComponent)attr.getValueComponents().nextElement();
						DateNameFacade fsFacade = (DateNameFacade)((ValueList)vc).createFacade();

						// A modification date of 0 milliseconds keeps the entry's existing date,
						// and an empty name keeps its existing modifier.
						if(newModificationDate.getTime() == 0)
						{
							modifyDateParts.addElement(fsFacade.getDate());
						}
						else
						{
							modifyDateParts.addElement(newModificationDate);
						}

						if(newModifyDateOwnerName.equals(""))
						{
							modifyDateParts.addElement(fsFacade.getName());
						}
						else
						{
							modifyDateParts.addElement(newModifyDateOwnerName);
						}

						attr.replaceComponent(vc, NWFSSyntax.SYN_DATE_NAME.createValueComponent(modifyDateParts));
					}
				}

				// do dir space limit
				if(newDirSpaceLimit != -1)
				{
					attr = (FSObjectAttribute)tempNSObject.getAttribute("Dir Space Limit");

					if(attr != null)
					{
						attr.replaceComponent((ValueComponent)attr.getValueComponents().nextElement(),
													 syntax.SYN_INTEGER.createValueComponent(new Long(newDirSpaceLimit)));
					}
				}

				// The entry's trustee list is replaced wholesale by the given values; entries
				// without a Trustee attribute are skipped.
				if(attr2 != null) // new trustee values were given
				{
					attr = (NWFSObjectAttribute)tempNSObject.getAttribute("Trustee");

					if (attr != null) // if the object has a trustee enum
					{
						attr.removeAllComponents();
						Enumeration eumPart = attr2.getValueComponents();

						while(eumPart.hasMoreElements())
						{
							attr.addComponent((ValueComponent)eumPart.nextElement());
						}
					}
				}

				// Volume restrictions are replaced the same way, only on entries that have the
				// attribute.
				if(attr3 != null) // new volume restriction values were given
				{
					attr = (NWFSObjectAttribute)tempNSObject.getAttribute("Volume Restriction");

					if (attr != null) // if the object has volume restrictions
					{
						attr.removeAllComponents();
						Enumeration eumPart = attr3.getValueComponents();

						while(eumPart.hasMoreElements())
						{
							attr.addComponent((ValueComponent)eumPart.nextElement());
						}
					}
				}

				// Each entry is written separately through update with its own veto and events; a
				// failure goes to the callback, and a non-zero answer continues with the next
				// entry.
				update(tempNSObject);
			}
			catch(Exception e)
			{
				if(callback.handleException(e) == 0)
				{
					return;
				}
			}
		}		
	}


	/**
	 * Builds an empty modification object for the first target, mapping a foreign entry to an
	 * instance of this namespace first. It returns null when that mapping fails or yields null.
	 * File System Attributes and Inherited Rights are seeded with 0; if creating them fails, the
	 * object is returned without them. The sort key is not used.
	 */
	public MODObject getMODDetails(ObjectEntryCollection targets, Object sortKey)
	{
		ObjectEntry oe = targets.getFirstElement();
		long newInheritedRights = 0;
		
		if( !(oe.getObjectType().getNamespace() instanceof FSNamespace))
		{
			try
			{
				oe = shell.mapObjectEntryToInstanceOfNamespace(oe, FSNamespace.class.getName());	
				if (oe == null)
				{
					return null;
				}						
			}
			catch(SnapinException ex)
			{
				return null;
			}
		}

		NWFSMODObject newMOD = new NWFSMODObject(oe);
		
		try
		{
		   ValueComponent []flagBits = new ValueComponent[1];
		   
		   flagBits[0] = syntax.SYN_INTEGER.createValueComponent( new Long(0) );
		   newMOD.addAttribute( new NWFSObjectAttribute( FSAttributeDefinition.fileSystemAttributesDef, flagBits) );

            newMOD.addAttribute(
			   new NWFSObjectAttribute(
				  NWFSAttributeDefinition.inheritedRightsDef,
                  new ValueComponent[] {
					 syntax.SYN_INTEGER.createValueComponent( new Long(newInheritedRights) )}));
        }
		catch(NamespaceException ne)
		{
		}
		catch(ComponentCreationException ce)
		{
		}

		return newMOD;
	}
		

   /**
    * Wraps either a JNDI binding enumeration or an enumeration of ready ObjectEntry values.
    * Bindings are typed by the class of the bound object, and every entry is placed under the
    * parent given at construction.
    */
   public final class FileSystemObjectEntryEnumeration implements ObjectEntryEnumeration
   {
      private Context context;
      private Enumeration ncEnum;
      private String rootContext;
      private String parentName;
      private ObjectEntry parentEntry;
      private NamespaceSnapin ns;


      /**
       * With no wrapped enumeration, hasMoreElements is false, which is how the error paths return
       * an empty listing.
       */
      public FileSystemObjectEntryEnumeration()
      {
      }


      public FileSystemObjectEntryEnumeration(Enumeration nameContEnum, String rootName, ObjectEntry parent) throws SPIException
      {
         ncEnum = nameContEnum;
         parentEntry = parent;
         rootContext = rootName;
      }


      public boolean hasMoreElements()
      {
         if(ncEnum == null)
         {
            return false;
         }

         return ncEnum.hasMoreElements();
      }


      public Object nextElement()
      {
         return next();
      }


      /**
       * Returns the next entry, skipping elements whose retrieval throws, or null when the wrapped
       * enumeration is exhausted. If every remaining element fails, a placeholder file entry named
       * by the KEY_FS_INVALID_NAME string is returned instead.
       */
      public ObjectEntry next()
      {  
         Object tempObj = null;

         if(ncEnum.hasMoreElements())
         {
            // skip elements that fail to load
            while(ncEnum.hasMoreElements())
            {
               try
               {
                  tempObj = ncEnum.nextElement();
                  break;
               }
               catch(Exception e)
               {
                  continue;
               }
            }
            
            // tempObj is also null when the wrapped enumeration itself yields null, which gives
            // the same placeholder.
            if (tempObj == null)
            {
               return new ObjectEntry(FileSystem.getString("KEY_FS_INVALID_NAME"), fileOT, parentEntry, 0);				
            }
            // elements may already be object entries
            if(tempObj instanceof ObjectEntry)
            {
               return (ObjectEntry)tempObj;
            }

            Binding bdg = (Binding)tempObj;            
            ObjectType objectType = fileOT;

            // The volume type is tested before the directory type, and any other bound object,
            // including plain files, becomes a file entry.
            if(bdg.getObject() instanceof NetwareVolume)
            {
               objectType = volumeOT;
            }
            else if(bdg.getObject() instanceof NetwareDirectory)
            {
               objectType = directoryOT;
            }

            String name = bdg.getName();

            ObjectEntry oe = new ObjectEntry(name, objectType, parentEntry, 0);
            
            return oe;
         }
         else
         {
            return null;
         }
      }
   }
}
