/*
 * Turns a received distribution archive into application objects in the subscriber's directory
 * tree. The constructor reads the retry, delay and registry-retry settings and logs in to the
 * directory namespace. sequentialExtract then resolves the subscriber object and its working
 * context, extracts any dependency versions not yet extracted, and calls processTimeStampBuild.
 * That method unpacks each archive entry, runs its package processor and calls
 * createNewApplication, which builds containers, groups, folders, launch configurations,
 * application objects and chain links through the build and set helpers, and then sets file
 * trustees. Outcomes are kept in extractMsg, REPLY_SUCCESSFUL and the work-order vector, which
 * getReply turns into the reply.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.common.DistributionFlagInfo;
import com.novell.application.zenworks.nalted.common.DistributionXMLInfo;
import com.novell.application.zenworks.nalted.common.ExtractUtil;
import com.novell.application.zenworks.nalted.common.FolderListAttribute;
import com.novell.application.zenworks.nalted.common.FolderListAttributeHelper;
import com.novell.application.zenworks.nalted.common.MSPAndMSTInfo;
import com.novell.application.zenworks.nalted.common.RemoveFolderBackLinkHelper;
import com.novell.application.zenworks.nalted.data.NALTEDWorkOrderData;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.ted.TED;
import com.novell.application.zenworks.ted.agents.AgentAuthenticationException;
import com.novell.application.zenworks.ted.agents.AgentAuthenticator;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDExtractAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDSequentialExtractAgent;
import com.novell.application.zenworks.ted.util.StatusFile;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.work.DistributionWorkOrderInfo;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.util.zip64.Zip64Entry;
import com.novell.application.zenworks.util.zip64.Zip64File;
import com.novell.service.security.NdsServiceIdentity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

import org.jdom.JDOMException;

/*--------------------------------------------------------------------------------------
Distribution Agent classes based on TED Framework
-------------------------------------------------------------------------------------*/
public class TEDNalSequentialExtractAgent extends TEDSequentialExtractAgent
{
	/**
	 * The archive for this agent, taken from the extract info in the constructor; the name of its
	 * parent directory is the distribution version passed to isExtracted.
	 */
	private File newFile = null;	
	/**
	 * Serialized variable table, a run of UTF name, value and source strings.
	 * processTimeStampBuild resets it to baseVariables before each package, so the entry appended
	 * by addNewVariable does not pile up across packages.
	 */
	private byte[] variables = null;
	/**
	 * Untouched table from the extract info; addNewVariable swaps in a new array for variables and
	 * never writes into this one.
	 */
	private byte[] baseVariables = null;
	/**
	 * Subscriber object name, from the "sas.dn" property; sequentialExtract refuses to run when it
	 * or sasTree is null.
	 */
	private String sasDN = null;
	/**
	 * Subscriber tree name, from the "sas.tree" property; it is the root looked up in
	 * sequentialExtract and the tree compared in setupApplicationLink.
	 */
	private String sasTree = null;
	/**
	 * Namespace obtained from the authenticator; it stays null when login failed or the version
	 * was already extracted.
	 */
	private AdminNamespace ns  = null;
	/**
	 * Set true only after the main archive has been processed in sequentialExtract; getReply picks
	 * reply status 1 or 2 from it, and every failure path resets it.
	 */
	private boolean REPLY_SUCCESSFUL = false;

	//the treeOE object
	private ObjectEntry treeOE = null;

	/**
	 * Error code that getReply places in the ZenError it throws when building the reply fails.
	 */
	private final static int UNEXPECTED_1 =  1;	
	protected final static int NAMESPACE_EXCEPTION = 2;
	protected final static int COMPONENT_CREATION_EXCEPTION = 3;
	
	//the reply data sent back to the Receiver Agent; must be serializable
	private Vector NALTEDWorkOrderDataVector;
	
	//the working context in the Subscriber's tree under which the applications are created
	private String workingContext = null;	
	
  /**
   * Subscriber object entry, resolved under treeOE in sequentialExtract and read by
   * getWorkingContext.
   */
  private ObjectEntry subscriberSASOE=null;
	
	/**
	 * Declared here but not assigned anywhere in this class.
	 */
	private NdsServiceIdentity ndsIdent=null;
	
	private static final String JNDIName="com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";
		
	/**
	 * True only after authenticate() returned in the constructor; getWorkingContext and the
	 * subscriber lookup in sequentialExtract clear it when they fail.
	 */
	private boolean logedin = false;
	
	/**
	 * Authenticator from the extract info; clearDSLoginLock and clearConnection delegate to it.
	 */
	private AgentAuthenticator authenticate = null;
	
	/**
	 * Name of the access-control attribute written by addAssociationACL and buildGroup.
	 */
	public static String ACL_ATTR_ID = "ACL";
	
	/**
	 * Static, so every agent instance shares it; each constructor overwrites it from its own
	 * "retries" property, which makes the value from the last constructor apply to all instances.
	 */
	public static int NDSRetries = 10;
	/**
	 * Sleep between retries in milliseconds, also static and overwritten by each constructor from
	 * the "delay" property; getWorkingContext and setFileTrusteeRights use it.
	 */
	public static int NDSWait = 30000;
	/**
	 * Static flag copied into each DistributionXMLInfo through setRegistryRetry; only the value
	 * "true" in "checkregistrysettings" turns it on.
	 */
	public static boolean registryAttributeRetry = false;	
	
	/**
	 * Golden application name that goes into the work orders; sortXMLFiles sets it and
	 * processTimeStampBuild clears it after each package.
	 */
	private String goldenApplicationDN = null;
	/**
	 * Unrooted name of the last application built; the work-order status depends on whether it is
	 * null, and the failure paths reset it.
	 */
	private String newAppDN = null;
	/**
	 * Name of the application being created, joined to its container, so that a failed attempt can
	 * still be reported.
	 */
	private String attemptedAppName = "";
	/**
	 * Static monitor shared by all instances, so that only one agent authenticates at a time.
	 */
	private static final Object lock = new Object();
	/**
	 * Static monitor that serializes the body of sequentialExtract across all agent instances.
	 */
	private static final Object lockprocessor = new Object();

	/**
	 * Folder names already handled by buildFolder in this agent; stale back links are pruned only
	 * the first time a folder name is seen.
	 */
	private Vector appFoldersDoneOnce = new Vector();
	
	/**
	 * Failure from the constructor's login, kept so that sequentialExtract can report it in
	 * extractMsg.
	 */
	private java.lang.Exception loginException=null;

  /**
   * Set by the constructor when the version was already extracted; sequentialExtract then does
   * nothing and getReply returns status 1 with the "extracted before" flag.
   */
  private boolean hasBeenExtracted = false;

	/**
	 * Adds one ACL entry to obj that makes the object itself a trustee of its "App:Launcher
	 * Config" attribute with flag 3. Callers pass an object that was fetched with ns.getDetails
	 * and has just been updated.
	 */
	public void addAssociationACL( NSObject obj ) throws SPIException, NamespaceException, SnapinVetoException
  {
    String attrName = ACL_ATTR_ID;
    
    // The trustee is the object's own unrooted name, so the object gets rights to its own launcher
    // configuration.
    String entry = ((NDSNamespace)ns).getUnrootedName( obj.getObjectEntry() );
    
    String attrValueString = "App:Launcher Config";
    
    long attrFlag = 3L;
       
    ObjectAttribute theAttr = obj.getAttribute( attrName );
    
    // When the fetched object has no ACL attribute, nothing is added and nothing is written.
    if (theAttr != null)
    {
      ValueList valueList = null;
      valueList = ObjectACLFacade.createValueList(attrValueString, entry, attrFlag);
      theAttr.addComponent(valueList);
      ns.update(obj);  
    }    
  }
  
	//constructor
	public TEDNalSequentialExtractAgent(TEDExtractAgentInfo extractAgentInfo)
	{
		// Sets up one agent per archive; the base constructor has to run before the file and the
		// properties can be read.
		super(extractAgentInfo);
		boolean createDS = true;

		//the newFile setup is the same as newFile setup in method sequentialExtract(File file)
		newFile = extractAgentInfo.getFile();

    // Early return for a version that is already recorded as extracted: variables, settings and
    // login are all skipped, so ns stays null and later calls rely on hasBeenExtracted to skip
    // their work.
    if (this.isExtracted( newFile.getParentFile().getName() ) == true)
    {
      TEDUtil.info( "This distribution has already been extracted..." );
      
      hasBeenExtracted = true;
      
      return;
    }

    variables = extractAgentInfo.getVariables();
    // Both fields point at the same array here; that is fine because addNewVariable builds a new
    // array instead of changing this one.
    baseVariables = variables;
		
		sasDN = extractAgentInfo.getProperty("sas.dn");
		sasTree = extractAgentInfo.getProperty("sas.tree");
		String osName = System.getProperty("os.name");

		// These three optional properties set the static retry count, the retry delay and the
		// registry-retry flag.
		String extractRetries = extractAgentInfo.getProperty("retries");
		String extractDelay = extractAgentInfo.getProperty("delay");
		String checkRegAttr = extractAgentInfo.getProperty("checkregistrysettings");
		
		// Only a case-insensitive "true" enables the registry retry; any other value, or no value,
		// disables it.
		if(checkRegAttr != null)
		{
			if(checkRegAttr.equalsIgnoreCase("true"))
			{
				this.registryAttributeRetry = true;
			}
			else
				this.registryAttributeRetry = false;
		}
		else
				this.registryAttributeRetry = false;
		
		int t = 0;
		
		// A non-numeric value makes the Integer constructor throw NumberFormatException out of
		// this constructor. A value of 0 or less makes getWorkingContext stop before its first
		// attempt and return null.
		if(extractRetries != null)
		{
			this.NDSRetries = (new Integer(extractRetries)).intValue();
		}
		else
			this.NDSRetries = 10;
		
		// Only positive delays are kept; for example "0" or "-5" fall back to 30000 ms, and so
		// does a missing property.
		if(extractDelay != null)
		{
			t = (new Integer(extractDelay)).intValue();
			if(t > 0)
				this.NDSWait = t;
			else
				this.NDSWait = 30000;
		}
		else
			this.NDSWait = 30000;
		
		try
		{
			authenticate = extractAgentInfo.getAuthenticator(createDS);
        // ns, logedin and the cleared loginException are set only when authenticate() returns
        // without throwing.
        synchronized (lock)
        {
  				authenticate.authenticate();
  				this.ns = authenticate.getNamespace();
          logedin = true;
          loginException=null;
        }
		}
		catch(AgentAuthenticationException aae)
		{
			// On either failure logedin stays false and the exception is kept; sequentialExtract
			// later throws an AgentException with its message.
			Console.Output(aae.getMessage(), 6);
			Console.OutputStackTrace(aae);
			createAppError=aae.getLocalizedMessage();
			loginException=aae;
		}
		catch(SPIException spe)
		{
			Console.Output(spe.getMessage(), 6);
			Console.OutputStackTrace(spe);
			createAppError=spe.getLocalizedMessage();
			loginException=spe;
		}						
		
		File f = new File(this.newFile.getParent());
		String sourcePath = f.getName();		

		String trusteePath = new File(f.getParent()).getName();
	}
	
	/**
	 * Reads the dependency list of this agent's own archive.
	 */
	public String[] readDependenciesArray() 
  {
    return readDependenciesArray( newFile );
  }


/**
 * Reads the "dependencyList.ted" entry: a 16-bit count followed by that many UTF strings, each
 * naming a version. For example, count 2 followed by "v1" and "v2" gives {"v1","v2"}. Returns null
 * when the entry is absent, when the count is 0 or when a zip or IO error occurs; those errors are
 * only printed.
 */
public String[] readDependenciesArray(File distFile) 
{
	  DataInputStream inStream = null;	  
	  String tempAppName = null;
	  String[] dependencies = null;
	  Vector appNames = null;
	  Zip64File zipFile = null;
	  
	  try {

		  zipFile = new Zip64File(distFile);
		  Zip64Entry ze = zipFile.getEntry("dependencyList.ted");
		  		  
		  if (ze != null) 
		  {
			  inStream = new DataInputStream(zipFile.getInputStream(ze));

			  if ( inStream != null ) 
	        {
	          // read the number of applications
	          short nApps = inStream.readShort();
	          
	          // read application names
	          for ( int i = 0; i < nApps; i++ ) 
	          {
	            tempAppName = inStream.readUTF();//Read the appName.
	                      
	            if ( appNames == null ) 
	            {
	              appNames = new Vector();
	            }

	            appNames.addElement(tempAppName);
	          }
	        } // End of inStream != null        
		  } // end of ze != null
	  
	        
	  } 
	  catch (ZipException ze) 
	  {
		  	ze.printStackTrace();
	  } 
	  catch (IOException ioe) 
	  {
		  ioe.printStackTrace();
	  } 
	  finally 
	  {
		// Closes the stream and the archive in every case; failures while closing are ignored so
		// that they cannot hide the result.
		try {
		  if (inStream != null)
			TEDUtil.close(inStream);
		} catch(Exception e) {
		}
		try {
		  if (zipFile != null)
			zipFile.close();
		} catch(Exception e) {
		}
	  }
	  
	  //======================================
	  // Copy from java.util.Vector to String[] 
	  //======================================
	  if(appNames != null)
	  {
	  	dependencies = new String[appNames.size()];
		appNames.copyInto(dependencies);
	  }
	  return dependencies;
}


	//implemented the abstract method provided by TEDSequentialExetractAgent  

	public ReceiverAgentReply getReply(DistributionWorkOrderInfo info)
	{
		// Picks the reply. An already-extracted version gets status 1 with no data and the flag
		// set; a successful run gets status 1 with the work orders; anything else gets status 2
		// with the work orders plus an error entry built from extractMsg. Any exception becomes a
		// ZenError.
		try {		
			if ( hasBeenExtracted == true )
			{
				NALReceiverAgentReply   raReplyX = new NALReceiverAgentReply(info, 1, null);
        raReplyX.setExtractSucessfulBefore( true );
				return raReplyX;
			}
			
			if(REPLY_SUCCESSFUL == true)
			{
				NALReceiverAgentReply   raReply = new NALReceiverAgentReply(info, 1, this.NALTEDWorkOrderDataVector);
				return raReply;
			}
			else
			{
				//add the "NALTEDWorkOrderData" object into NALTEDWorkOrderDataVector
				NALTEDWorkOrderData aData = null;
				NALReceiverAgentReply   raReplyE = null;
				
                // With no recorded message nothing is added, and the vector is sent as it is,
                // possibly holding the failure entry that sequentialExtract wrote.
                if(extractMsg == null)
                {
                    aData = null;
                }
                else
                {
                    aData = this.buildWorkOrderData(sasTree, sasDN, goldenApplicationDN, newAppDN, attemptedAppName, extractMsg);

                }//end of if(extractMsg == null)

                // Created on demand, so a status-2 reply always carries a vector and never null.
                if (NALTEDWorkOrderDataVector == null)
                	NALTEDWorkOrderDataVector = new Vector();

                if(aData != null)
                {
                    NALTEDWorkOrderDataVector.add(aData);
                }

                raReplyE = new NALReceiverAgentReply(info, 2, NALTEDWorkOrderDataVector);
                
                return raReplyE;

			}//end of if(REPLY_SUCCESSFUL == true)
		}
		catch (Exception e)
		{
			throw new ZenError(UNEXPECTED_1, this.getClass());
		}//end of try-catch
	}//end of getReply(DistributionWorkOrderInfo info)
	
	/**
	 * Creates or updates one application object. With tree symmetry the last element of
	 * appDNString is the application name and the elements before it are a container path opened
	 * or created under the working context. For example, {"Apps","Sales","Word"} gives containers
	 * Apps and Sales, with Word inside Sales. Without symmetry only the first element is used, and
	 * the application goes straight into the working context.
	 */
	private ObjectEntry buildAppObject(DistributionXMLInfo info, String[] appDNString, Hashtable newAssociFlags, Hashtable dupFlags, String packagePath, Hashtable longFileNames, String packagePathWithServer)
			throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, 
				   IncompatibleComponentException, IOException, JDOMException
	{
		ObjectEntry workingContextOE = info.getworkingContexOE();
		
		int i = appDNString.length;
		ObjectEntry containerContext = workingContextOE;
		// This tree entry comes from the XML info and hides the treeOE field inside this method.
		ObjectEntry treeOE = info.getTreeOE();

		String appName = null;

		ObjectEntry tempParentOE = containerContext;		
		
		//retrieve the application name from DN String array
		//if not "Maintain tree symmetry", the application will be created 
		//in the default working context container: containerContext
    if( info.getDistributionMask().maintainTreeSymmetry() )
		{
			appName = appDNString[i-1];

      // Copies every element except the last, so the container path excludes the application name.
      String[] newArrAll = new String[i-1];

      for (int k=0; k<(i-1); k++)
      {
	       newArrAll[k] = appDNString[k];
      }//end of inner for loop

      //the app container may already exist, treat it like other container objects
      String containerType = null;
      
      // The class string only has to pass the Organization or Organizational Unit test in
      // createAssociatedContainerOE; buildContainer itself chooses between O and OU by comparing
      // each parent with the tree.
      if(treeOE == containerContext)
      	containerType = "Organization";
      else
       	containerType = "Organizational Unit";
      
      tempParentOE = createAssociatedContainerOE(treeOE, containerContext, newArrAll, containerType, null);				
		}
		else
		{
			//the DN String array returns the application name directly,
			//so just take the application name out and ignore the rest.
			appName = appDNString[0];
		}

		ObjectEntry appOE = null;

		//logic to create application object
		if(ns.doesExist(tempParentOE, appName) == false)
		{
			// Set before creating, so that a failure while copying attributes still reports the
			// name that was attempted: the application name joined by "." to the container's
			// unrooted name.
			this.attemptedAppName = appName+"."+((NDSNamespace)this.ns).getUnrootedName(tempParentOE);

			System.out.println("Creating application object in container ** "+tempParentOE.getFullName()+" ** application name = "+ appName);			
			// A new entry gets every attribute copied from the XML info; an existing one (the else
			// branch) only has attributes added to it.
			appOE = ns.createObjectEntry(tempParentOE, appName, "App:Application");
			ApplicationObject.copyApplicationObject(info, newAssociFlags, dupFlags, appOE, packagePath, longFileNames, packagePathWithServer);
		}
		else //if application exists
		{
			this.attemptedAppName = appName+"."+((NDSNamespace)this.ns).getUnrootedName(tempParentOE);			
			appOE = NamespaceUtils.getObjectEntry(tempParentOE, appName);

			ApplicationObject.addApplicationAttributes(info, newAssociFlags, dupFlags, appOE, packagePath, longFileNames, packagePathWithServer);

		}//end of if(ns.doesExist(appOE) == false)
		
		// Returns the entry whether it was created or updated.
		return appOE;
		
	}//end of buildAppObject() method

	/**
	*  Create a group object with inheritable ACLs on its associations and description.
	*  @param parentOE An object entry representing the parent
	*  @param containerName A relative name for the group to be created.
	*  @param containerClassName The group class name
	*  @return A new object entry representing the group.
	*/
	private ObjectEntry buildGroup(ObjectEntry parentOE, String containerName, String containerClassName)
	throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
	{
		// Only used on the creation path below.
		ObjectAttribute contAttr = null;

		ObjectEntry finalOE = null;

		// An existing group is returned as it is; its ACLs and members are not touched.
		if(ns.doesExist(parentOE, containerName) == false)
		{
			// The naming attribute definition is looked up under the treeOE field, so
			// sequentialExtract must have set that field before any group is built.
			NDSAttributeDefinition contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(this.treeOE, "CN");			
			contAttr = new NDSObjectAttribute(contAttrDef);
			Syntax syn = (Syntax)NDSSyntax.SYN_CI_STRING;
			ValueComponent valCom = syn.createValueComponent(containerName);
			contAttr.addComponent(valCom);
			
			// The new object is created with only its CN attribute in this vector; the ACL
			// attribute is added afterwards.
			Vector contAttrs = new Vector(2);
			
			contAttrs.addElement(contAttr);
			ObjectEntry childOE = ns.createObjectEntry(parentOE, containerName, containerClassName);

			// The group's own unrooted name becomes the trustee in two of the ACL entries below.
			String childDN = ((NDSNamespace)ns).getUnrootedName(childOE);
			
			contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(this.treeOE, ACL_ATTR_ID);
			contAttr = new NDSObjectAttribute(contAttrDef);
			// Three entries: "Member" granted to [Root] with flag 2, and "App:Associations" and
			// "Description" granted to the group itself with flag 3.
			ValueList[] aclValues = new ValueList[3];
			
			aclValues[0] = ObjectACLFacade.createValueList("Member", "[Root]", 2L);

			long flag = 3L;

			aclValues[1] = ObjectACLFacade.createValueList("App:Associations", childDN, flag);

			aclValues[2] = ObjectACLFacade.createValueList("Description", childDN, flag);
			contAttr.addComponents(aclValues);
			
			// The object is created first with its naming attribute only; the ACL attribute is
			// then added and written in a second update.
			finalOE= ns.createObjectEntry(parentOE, containerName, containerClassName);
			NSObject group_obj = ns.createNSObject(finalOE, contAttrs);
			ns.create(group_obj);							
			group_obj.addAttribute(contAttr);
			ns.update(group_obj);			
		}
		else
		{
			finalOE = ns.getObjectEntry(parentOE, containerName);
		}
		return finalOE;
	}	

	/**
	*  Create a folder object, or update the folder list of an existing one.
	*  @param parentOE An object entry representing the parent
	*  @param containerName A relative name for the folder to be created.
	*  @param containerClassName The folder class name
	*  @param folderAttrs The incoming folder attributes
	*  @return A new object entry representing the folder.
	*/
	private ObjectEntry buildFolder(ObjectEntry parentOE, String containerName, String containerClassName, ObjectAttribute[] folderAttrs)
	throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, IncompatibleComponentException,
			IOException
	{
		// Only used on the creation path, for the naming attribute.
		ObjectAttribute contAttr = null;

		ObjectEntry finalOE = null;

		// A new folder is created with the incoming attributes plus CN, and its name is recorded
		// so that later calls in this run skip back-link pruning for it.
		if(ns.doesExist(parentOE, containerName) == false)
		{
			// Sized for the incoming attributes plus the CN attribute added below.
			Vector contAttrs = new Vector((folderAttrs != null ? folderAttrs.length : 0)+1);

			if(folderAttrs != null)
			{
				for(int i=0; i<folderAttrs.length; i++)
				{
					contAttrs.addElement(folderAttrs[i]);
				}//end of for loop
			}
		
			NDSAttributeDefinition contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(this.treeOE, "CN");
			contAttr = new NDSObjectAttribute(contAttrDef);
			Syntax syn = (Syntax)NDSSyntax.SYN_CI_STRING;
			ValueComponent valCom = syn.createValueComponent(containerName);
			contAttr.addComponent(valCom);
			
			contAttrs.addElement(contAttr);

			finalOE = ns.createObjectEntry(parentOE, containerName, containerClassName);			
			NSObject container_obj = ns.createNSObject(finalOE, contAttrs);
			
			ns.create(container_obj);
			this.appFoldersDoneOnce.add(finalOE.getName());
		}
		else
		{
			// Existing folder path: stale back links are pruned once per folder name, and the
			// stored "App:Folder List" is then replaced by the incoming values.
			finalOE = ns.getObjectEntry(parentOE, containerName);
			NSObject containerObj = ns.getDetails(finalOE);
			ObjectAttribute folder_attr = containerObj.getAttribute("App:Folder List");

			FolderListAttributeHelper incommingFolderList = null; //The existing one
			FolderListAttributeHelper eFolderList = null; //The incomming one
			ObjectAttribute new_folder_attr = null;
			
			if(folder_attr != null)
			{
				incommingFolderList = new FolderListAttributeHelper(folder_attr);
			}
			
			if(folderAttrs != null)
			{
				for (int i=0; i<folderAttrs.length; i++)
				{
					String newName = folderAttrs[i].getName();
					
					if (newName.equals("App:Folder List"))
					{
						new_folder_attr = folderAttrs[i];
					}
					
				}//end of for(int i=0; i<folderAttrs.length; i++)
			}

			// eFolderList stays null when no incoming attribute is named "App:Folder List"; the
			// pruning below then removes every nonzero-level back link whose level exists in the
			// stored list.
			if(new_folder_attr != null)
				eFolderList = new FolderListAttributeHelper(new_folder_attr);
			
			// remove the folder back links whose folder level no longer matches the incoming folder list
			ObjectAttribute folderBacklink = containerObj.getAttribute("App:Folder Back Link");
			// Pruning runs only when the folder has back links and this is the first visit in this
			// agent. A back link at level L is removed when the stored list has an entry at L, L
			// is not 0, and the incoming list is missing or differs at L. Level-0 back links are
			// always kept.
			if ((folderBacklink != null) && (false == appFoldersDoneOnce.contains(finalOE.getName())))
			{	
				Enumeration backLinkFolderAttributes = folderBacklink.getValueComponents();
				boolean bSaveObject = false;
				while (backLinkFolderAttributes.hasMoreElements() == true)
				{
                   ValueList vl = (ValueList)(backLinkFolderAttributes.nextElement()); 
                   TypedNameFacade blObject = new TypedNameFacade(vl);  
             
                   // The level comes from the typed-name value and is narrowed to int so that it
                   // can index the folder lists.
                   int currentBackLinkFolderLevel = (new Long(blObject.getLevel())).intValue();
                   
                   if (incommingFolderList!= null)
                   {
									   //not done when there is no folder at that level
									   boolean doThis = true;
									   // With no stored entry at this level the back link is kept,
									   // whatever the incoming list holds.
									   FolderListAttribute folderlist_elements = incommingFolderList.getAttributeInfo(currentBackLinkFolderLevel);      
								  	 if(folderlist_elements == null)
										 	 doThis = false;

									   if(doThis == true)
							       {
										   if ((eFolderList != null) && (!eFolderList.AttributeCompare(currentBackLinkFolderLevel, folderlist_elements ))
												  && (currentBackLinkFolderLevel != 0))
										   {                   	
												// The helper removes the folder object and list only
												// when it resolved an application name; the
												// back-link value is dropped from the attribute
												// either way.
												RemoveFolderBackLinkHelper removeBackLinkHelper = new RemoveFolderBackLinkHelper(parentOE,containerName,blObject);
  									    if(removeBackLinkHelper.m_applicationName != null)
  									    	removeBackLinkHelper.removeFolderObjectandFolderList();
  									  
											  folderBacklink.removeComponent(vl);
											  bSaveObject = true;
										    }
										    else if((eFolderList == null) && (currentBackLinkFolderLevel != 0))
										    {
										      RemoveFolderBackLinkHelper removeBackLinkHelper = new RemoveFolderBackLinkHelper(parentOE,containerName,blObject);
  									      if(removeBackLinkHelper.m_applicationName != null)
  										 	    removeBackLinkHelper.removeFolderObjectandFolderList();
  									  
											    folderBacklink.removeComponent(vl);
                          bSaveObject = true;
											  }
                     }//end of if(doThis == true)
										 
										 
										} // end of if (incommingFolderList!= null)
					          }// end of while loop
				                  
			             
				    // Recorded even when nothing was removed, so later calls for the same folder
				    // name skip pruning.
				    appFoldersDoneOnce.add(finalOE.getName());
				    // The object is written only when at least one back link was removed, avoiding
				    // a needless update.
				    if (bSaveObject)
				    {   		                
              ns.update(containerObj);
				    }
			     }
			
			// With null incoming attributes the stored folder list is left unchanged.
			if(folderAttrs != null)
			{
				// Creates the attribute when it is missing; otherwise it is emptied, so the stored
				// list ends up matching the incoming values exactly.
				if(folder_attr == null)
				{
					NDSAttributeDefinition contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(this.treeOE, "App:Folder List");
					folder_attr = new NDSObjectAttribute(contAttrDef);
					containerObj.addAttribute(folder_attr);
				} else
				{
					//Must CLEAR all old contents, if they exist.  Entries that no longer exist in the DS will
					//will be inadvertently orphaned otherwise
					folder_attr.removeAllComponents();
				}
			
				for (int i=0; i<folderAttrs.length; i++)
				{
					String newName = folderAttrs[i].getName();
					
					if (newName.equals("App:Folder List"))
					{
						Enumeration en_one = folderAttrs[i].getValueComponents();
						
						while(en_one.hasMoreElements() == true)
						{
							// Each value is cast to HexValue, and values are appended in the order
							// the incoming attribute enumerates them.
							folder_attr.addComponent( (HexValue)en_one.nextElement() );
						}
					}
					
				}//end of for(int i=0; i<folderAttrs.length; i++)
				// One update writes both the pruned back links and the new folder list when both
				// changed.
				ns.update(containerObj);
			}//end of if(folderAttrs != null)
		}//end of if(ns.doesExist(parentOE, containerName) == false)
		
		return finalOE;
	}//end of method: buildFolder(ObjectEntry parentOE, String containerName, String containerClassName, ObjectAttribute[] folderAttrs)		
    
	/**
	 * Adds launcherConfig to the given entry (callers pass the working context) only when the
	 * entry has no launcher configuration; an existing one is never overwritten. A null entry does
	 * nothing.
	 */
	private void createWorkingContextLaunchConfiguration(ObjectEntry treeOE, ObjectAttribute launcherConfig)
		throws SPIException, NamespaceException, SnapinVetoException
	{
        if (treeOE != null)
        {
        	NSObject contObj = ns.getDetails(treeOE);
        	
        	ObjectAttribute launch_attr = contObj.getAttribute("App:Launcher Config");

        	if ( launch_attr == null )
        	{
        		contObj.addAttribute(launcherConfig);
				// Writes the attribute, then addAssociationACL adds the self-trustee ACL entry and
				// writes the object a second time.
				ns.update(contObj);

				addAssociationACL(contObj);

        	}
        }
	}
	
	//use this method to create launch configuration
	private void createLaunchConfiguration(ObjectEntry treeOE, ObjectEntry newTreeOE, String[] newArr, ObjectAttribute launcherConfig)
		throws SPIException, NamespaceException, SnapinVetoException
	{
		// Walks newArr from the working context, each element looked up under the previous one; a
		// "%WORKING_CONTEXT%" element restarts at the working context. For example,
		// {"Sales","East"} resolves East under Sales. The config is added to the final entry only
		// when it has none; an empty array does nothing.
		ObjectEntry tempParentOE = newTreeOE;
		
		ObjectEntry tempContainerOE = null;

		for (int i=0; i<newArr.length; i++)
		{
			if(newArr[i].equals("%WORKING_CONTEXT%"))
			{
				tempContainerOE = newTreeOE;
			} else
			{
				// Only looks containers up and never creates them; createAssociatedContainerOE
				// must have built the path earlier for this walk to find it.
				tempContainerOE = ns.getObjectEntry(tempParentOE, newArr[i]);
			}

			tempParentOE = tempContainerOE;
		}
		
		if(tempContainerOE != null)
		{
			NSObject contObj = ns.getDetails(tempContainerOE);
			
			ObjectAttribute launch_attr = contObj.getAttribute("App:Launcher Config");

			// The existing config is kept and only logged; no ACL is added in that case.
			if ( launch_attr == null )
			{
				Console.Output("Added Launch Configuation to container "+tempContainerOE.getName(),
					   6);				
				contObj.addAttribute(launcherConfig);
				ns.update(contObj);

				addAssociationACL(contObj);
				
			} else
			{
				Console.Output("Launch Configuation already set on container "+tempContainerOE.getName(),
					   6);
			}
		}//end of if(tempContainerOE != null
	}
	
  
    /**
     * Ensures a container path exists under parentOE and returns its leaf. Callers pass the class
     * name as containerClassName, taken from the key produced by getPartialDNString. For example,
     * {"Corp","Staff"} with class "Group" opens or creates Corp as O or OU and then group Staff.
     */
    private ObjectEntry createAssociatedContainerOE(ObjectEntry treeOE, ObjectEntry parentOE, String[] newArr, String containerClassName, ObjectAttribute[] folderAttrs)
		throws NamespaceException, SnapinVetoException, ComponentCreationException, SPIException, 
			   IncompatibleComponentException, IOException
	{
		ObjectEntry tempTreeOE = treeOE;
		ObjectEntry tempParentOE = parentOE;
		
		ObjectEntry tempContainerOE=null;

		String containerName = null;
		
		int i = newArr.length;
		
		// An empty path means the association is the parent itself.
		if(i <= 0)
		{
			return tempParentOE;
		}
		
   		// A path that starts with the working-context marker resolves to parentOE, and its other
   		// elements are ignored.
   		if(newArr[0].equals("%WORKING_CONTEXT%"))
   		{
   			return tempParentOE;
   		}
   					
		String leafContainerName = newArr[i-1];
		// Every element except the leaf is opened or created as an O or OU container, each under
		// the previous one.
		for (int k=0; k<(i-1); k++)
		{
			containerName = newArr[k];
			tempContainerOE = buildContainer(treeOE, tempParentOE, containerName);
			tempParentOE = tempContainerOE;

		}//end of for(int k=0; k<(i-1); k++)					
			
        //the right container class type
        if(containerClassName.equals("Group")||
  		   containerClassName.equals("Workstation Group")||
  		   containerClassName.equals("zenWorkstationGroup"))
        {
 				// Group classes are built with their default ACLs by buildGroup.
 				tempTreeOE = buildGroup(tempParentOE, leafContainerName, containerClassName);			
        }
        else if(containerClassName.equals("Organization")||
        		containerClassName.equals("Organizational Unit"))
		{
        	// O and OU leaves go through buildContainer, which chooses the class from the parent.
        	tempTreeOE = buildContainer(treeOE, tempParentOE, leafContainerName);            		
		}
		else if (containerClassName.equals("App:Folders"))
		{
				// Folders take the incoming folder attributes; for the other branches folderAttrs
				// is ignored.
				tempTreeOE = buildFolder(tempParentOE, leafContainerName, containerClassName, folderAttrs);
		}
		else
		{
			//other class names are not created; return the last container built, if any
			tempTreeOE = tempContainerOE;
		}
		
		// For an unrecognized class this is the last intermediate container, or null when the path
		// had only one element; callers skip null results.
		return tempTreeOE;

    }//end of method createAssociatedContainerOE(treeOE, parentOE, containers, containerType, folderAttrs)
    
  /**
   *  Create an Organization or Organizational Unit container.
   *
   *  @param treeOE An object entry representing the tree
   *  @param parentOE An object entry representing the parent
   *  @param containerName A relative name for the container to be created.
   *
   *  @return A new object entry representing the container.
   *
   */
  private ObjectEntry buildContainer(ObjectEntry treeOE, ObjectEntry parentOE, String containerName)
		  	throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException
  {
	// Creates an Organization directly under the tree or an Organizational Unit anywhere else, or
	// returns the existing entry with that name.
	ObjectEntry finalOE = null;

	ObjectAttribute contAttr = null;

	if(ns.doesExist(parentOE, containerName) == false)
	{
    NDSAttributeDefinition contAttrDef = null;

    // Tree-level parents are detected with reference equality, so the caller must pass the same
    // entry object for the tree.
    if(parentOE == treeOE)
    {
    	//directly under the tree: an Organization
    	contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, "O");			
    	contAttr = new NDSObjectAttribute(contAttrDef);
    	Syntax syn = (Syntax)NDSSyntax.SYN_CI_STRING;
 		ValueComponent valCom = syn.createValueComponent(containerName);
 		contAttr.addComponent(valCom);
	  }
	  else
	  {
	  	  contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, "OU");			
		  contAttr = new NDSObjectAttribute(contAttrDef);
		  Syntax syn = (Syntax)NDSSyntax.SYN_CI_STRING;
		  ValueComponent valCom = syn.createValueComponent(containerName);
		  contAttr.addComponent(valCom);
	  }
	  
	  Vector contAttrs = new Vector(1);
	  
 	  contAttrs.addElement(contAttr);

 	  if(parentOE == treeOE)
 	  	finalOE = ns.createObjectEntry(parentOE, containerName, "Organization");
 	  else
 	  	finalOE = ns.createObjectEntry(parentOE, containerName, "Organizational Unit");
 		
      // The object is created with its single naming attribute and flag value 0.
      NSObject theCont = ns.createNSObject(finalOE, contAttrs, 0L);
	  ns.create(theCont);
		  
    }
    else
 	{
		// Existing containers are returned without any change.
		finalOE = ns.getObjectEntry(parentOE, containerName);
	}//end of if(ns.doesExist(parentOE, objectName) == false)
		
	return finalOE;
	
  }//end of mehtod buildContainer(ObjectEntry treeOE, ObjectEntry parentOE, String containerName)
 

	/**
	 * Appends SUB_CURRENT_WORKING_DIR, set to the archive's parent directory with an empty source,
	 * to variables. Each writeUTF writes a 2-byte length and then the bytes. For a 10-character
	 * ASCII directory the entry is 2+23 + 2+10 + 2+0 = 39 bytes. variables must not be null.
	 */
	private void addNewVariable(File newFile)
		throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(out);

		String varName = "SUB_CURRENT_WORKING_DIR";
		String varValue = newFile.getParent();
		String varSource = "";

		dataOut.writeUTF(varName);

		dataOut.writeUTF(varValue);

		dataOut.writeUTF(varSource);

		byte[] temp1 = out.toByteArray();
		
		out.close();
		dataOut.close();

		// Appends by allocating a new array, so baseVariables, which may share the old array,
		// stays unchanged.
		int length = variables.length;

		byte[] temp0 = new byte[length];
		System.arraycopy(variables,0,temp0,0,length);
		variables = new byte[length + temp1.length];
		System.arraycopy(temp0,0,variables,0,length);
		System.arraycopy(temp1,0,variables,length,temp1.length);
	}

	/**
	 * Returns the golden XML files followed by the others; with no golden list it returns the
	 * others as they are. It returns null when the other list is null, even if golden files exist.
	 * For example, golden {g}, others {a,b} gives {g,a,b}.
	 */
	private File[] sortXMLFiles(File[] goldenApplication, File[] otherApplications)
			throws SPIException, NamespaceException, JDOMException, ComponentCreationException
	{
	    File[] sortAppXMLs = null;
        
	    if(otherApplications == null)
	    {
	   		return sortAppXMLs;
			}
	    	
			if(goldenApplication != null)
			{
				sortAppXMLs = new File[otherApplications.length + goldenApplication.length];
				
				int i;
				for(i = 0; i < goldenApplication.length; i++)
				{
					sortAppXMLs[i] = goldenApplication[i];
			
				}//end of for
				
				for(int j = 0; j < otherApplications.length; j++)
				{
					// i continues from the end of the golden part, so the other files follow it
					// without gaps.
					sortAppXMLs[i] = otherApplications[j];
					
					// Each other file is parsed only to read its golden DN; goldenApplicationDN
					// ends up holding the value from the last file.
					DistributionXMLInfo xmlInfoSortedFile = new DistributionXMLInfo(this.treeOE, otherApplications[j]);
				
					String gldAPPDN = xmlInfoSortedFile.getGoldenAPPDN();
					goldenApplicationDN = gldAPPDN;
				
					i++;
				}//end of for
			}//end of if(goldenApplication != null)
			else
			{
				sortAppXMLs = otherApplications;
			}
			
		return sortAppXMLs;
		
		}//end of sortXMLFiles()
		
      
    /**
     * Last trustee or login error text; createNewApplication resets it at its start and sets it
     * from setFileTrusteeRights.
     */
    private String createAppError = null;
    /**
     * Builds directory objects for every application XML in distributionFolder and returns the
     * unrooted name of the last application built, or null. Per XML it resolves associations,
     * launch configurations and folders, then the application, its origin link and its chains, and
     * then file trustees.
     */
    private String createNewApplication(File distributionFolder, PackageProcessor processor)
			throws AgentException, IncompatibleComponentException, IOException, JDOMException,
				   SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
	  createAppError = null;
	  
	  String packageName = processor.getIdentificationEntry().m_Name;
	  Hashtable tempSourcePathTable = processor.getSourceDirectoryPathTable();
	  File[] appXMLs = null;
	  File[] otherApps = null;

	  String newlyCreatedObjectName = null;
	  
      MSPAndMSTInfo mspMstInfo = null;		

	  //Get all *xml files under distribution directory
	  appXMLs = distributionFolder.listFiles(new XMLFileFilter(packageName, true));
		
	  // The two listings are split by the filter's boolean flag and merged by sortXMLFiles with
	  // the true set first.
	  otherApps = distributionFolder.listFiles(new XMLFileFilter(packageName, false));
	   
	  appXMLs = sortXMLFiles(appXMLs, otherApps);

	  // With no XML files nothing is built and null is returned.
	  if((appXMLs != null) && (appXMLs.length > 0))
	  {
		//target paths of the msp and mst files
		Vector mspAndmstFilePathVector = new Vector();
		
	    Hashtable fileEntries = null;
		
	    // Maps component name to a Vector of FileExEntry; patch and transform files are picked out
	    // of it below.
	    fileEntries = processor.getFileEntriesTable();
		
		Hashtable appEntryCollectionByName = new Hashtable(appXMLs.length);
		Hashtable appObjectEntryCollectionByName = new Hashtable(appXMLs.length);				
		
		if(fileEntries != null)
		{
			FileExEntry fileExEntryTemp = null;
			String fileGroupName = null;
			String targetFilePath = null;							
			java.util.Enumeration componentNames = fileEntries.keys();			
			String component = null;
			
			// Sized as twice the number of XML files; it only gets entries for components that
			// have patch or transform files.
			mspMstInfo = new MSPAndMSTInfo(appXMLs.length*2);
			
			while(componentNames.hasMoreElements() == true)
			{
				component = (String)(componentNames.nextElement());
				Vector entries = (Vector)fileEntries.get(component);
				int entriesCount = entries.size();
				System.out.println("For component = "+component);
				
				Vector mspFiles = null;
				Vector mstFiles = null;
				
				mspFiles = new Vector();
				mstFiles = new Vector();
				
				for(int i = 0; i < entriesCount; i++)
				{
					fileExEntryTemp = (FileExEntry)entries.elementAt(i);
				
					// Entries with bit 0x40 set in their flags are skipped entirely.
					if((fileExEntryTemp.m_Flags & 0x40) == 0x40)
						continue;
													
					fileGroupName = fileExEntryTemp.m_FileGroup;
					targetFilePath = fileExEntryTemp.m_usableTargetPath;
					
					// Group names are matched exactly. Each match adds its raw target path to the
					// trustee list and its UNC form (from getNewApplicationSource) to the
					// component's list.
					if(fileGroupName.equals("File Group for patch files for MSI applications...") == true)
					{
						mspAndmstFilePathVector.add(targetFilePath);
						mspFiles.add(this.getNewApplicationSource(targetFilePath));
					}
					else if(fileGroupName.equals("File Group for Transform files for MSI applications...") == true)
					{
						mspAndmstFilePathVector.add(targetFilePath);
						mstFiles.add(this.getNewApplicationSource(targetFilePath));
					}											
				}//end of for(int i = 0; i < entriesCount; i++)

				//add the msp and mst files into "mspMstInfo" object
				if(mspFiles.size() > 0)
				{
					String[] mspFilesArr = new String[mspFiles.size()];
					
					mspFiles.copyInto(mspFilesArr);
					mspMstInfo.addMSPFiles(component, mspFilesArr);
				}
				if(mstFiles.size() > 0)
				{
					String[] mstFilesArr = new String[mstFiles.size()];
					
					mstFiles.copyInto(mstFilesArr);
					mspMstInfo.addMSTFiles(component, mstFilesArr);
				}
		   }//end of while(componentNames.hasMoreElements() == true)
				
		}//end of if(fileEntries != null)

        // Starts with the patch and transform paths; each XML with resolved associations later
        // appends its source path. setFileTrusteeRights pairs every path with every association
        // array.
        Vector allTargetPaths = new Vector(appXMLs.length+mspAndmstFilePathVector.size());
        	
        if(mspAndmstFilePathVector.size() > 0)
        {
        	Enumeration targetPathEn = mspAndmstFilePathVector.elements();
        	
        	while(targetPathEn.hasMoreElements() == true)
        	{
        		allTargetPaths.add((String)targetPathEn.nextElement());
        	}
        }
      
		// One ObjectEntry[] per XML whose associations resolved, in the order the XMLs are
		// processed.
		Vector sourceContext = new Vector(appXMLs.length);
		String token = null;
		
		for(int k = 0; k < appXMLs.length; k++)
		{
			// Directories are skipped. The token is the file name without its 4-character
			// extension, for example "Word.xml" gives "Word", and it is the key into the source
			// directory table.
			if((appXMLs[k]).isFile()==true)
			{
				String temp = appXMLs[k].getName();
				token = temp.substring(0, temp.length()-4);//Token is file name without suffix.
			}
			else
				continue;
			
			// Without a working context nothing is created for any XML.
			if (workingContext != null)
			{
				ObjectEntry workingContexOE = ns.getObjectEntry(treeOE, workingContext);

				// Parsed against the treeOE field, which sequentialExtract sets.
				DistributionXMLInfo xmlInfo = new DistributionXMLInfo(this.treeOE, appXMLs[k]);

				//set mspmst versions and .nps prefix
				if(mspMstInfo != null)
				{
					xmlInfo.addMSPAndMSTInfo(mspMstInfo);
				}

				String appName = xmlInfo.getApplicationName();

				String fullsoucepath = (String)tempSourcePathTable.get(token);
				String fullSoucePathToBeUsedToCreatingAppObj = fullsoucepath;
				String fullSoucePathToBeUsedToCreatingAppObj2 = null;
				
				// Unless the XML forbids it, the source path is rewritten into two UNC forms, one
				// from the primary DNS name and one from the server name.
				if(xmlInfo.getNotModifySourcePath() == false)
				{
					fullSoucePathToBeUsedToCreatingAppObj = this.getNewApplicationSource(fullsoucepath);

					fullSoucePathToBeUsedToCreatingAppObj2 = this.getNewApplicationSourceWithServerName(fullsoucepath);
				}//end of if(xmlInfo.getNotModifySourcePath() == false)

				DistributionFlagInfo distributionMask = xmlInfo.getDistributionMask();

				ObjectEntry[] appEntryArr = null;
				Hashtable aH = null;
 
			    String strBitMask = null;
                Hashtable dups = null;
    		    // Passes the agent's retry settings to the XML info, which uses them when writing
    		    // attributes.
    		    xmlInfo.setRetries(this.NDSRetries);
    		    xmlInfo.setWait(this.NDSWait);
    		    xmlInfo.setRegistryRetry(this.registryAttributeRetry);
    			
				// For relative associations, each association DN array is split by
				// getPartialDNString into class and path, and the container is opened or created
				// under the working context. The XML's flag string is recorded per resolved entry.
				if(distributionMask.relativeAssociations() == true)
				{
	                 // aH and dups stay null when associations are not relative, and are passed to
	                 // buildAppObject that way.
	                 aH = new Hashtable(xmlInfo.getAssociationCount());
	                 dups = new Hashtable(xmlInfo.getAssociationCount());

		    	  Enumeration namesEn = xmlInfo.getAssociationDN();
                  
                  while(namesEn.hasMoreElements() == true)
                  {		    				
                  	String[] strArray =(String[])(namesEn.nextElement());

                  	strBitMask = xmlInfo.getAssociationFlags(strArray);
                 	
                  	Hashtable h = getPartialDNString(strArray);
                  	
                  	Enumeration e1 = h.keys();

                  	while(e1.hasMoreElements() == true)
                  	{
                  		String theArrayKey = (String)(e1.nextElement());
                  		
                  		String[] newArr = (String[])h.get(theArrayKey);
                  	
         			    ObjectEntry newAssociation = this.createAssociatedContainerOE(treeOE, workingContexOE, newArr, theArrayKey, null);
         		    
						if(newAssociation != null)
						{
							// The same association mapped here for primary and Secondary objects
							if (aH.containsKey(newAssociation)) {
								// A second association that resolves to an entry already in aH
								// goes into dups, so the first flag string is not overwritten.
								dups.put(newAssociation, strBitMask);
							} else {
								aH.put(newAssociation, strBitMask);
							}
					 
						}//end of if(newAssociation != null)					
                  	}//end of while(e1.hasMoreElements() == true)
                  }

      					// Only when at least one association resolved is the array stored under
      					// the application name, added to sourceContext and paired with this XML's
      					// source path for trustees.
      					if(aH.size() > 0)
      					{
      						Enumeration assoEn = aH.keys();
      						
      						appEntryArr = new ObjectEntry[aH.size()];
      						
      						Vector tempEn = new Vector(aH.size());
      						
      						while(assoEn.hasMoreElements() == true)
      						{
      							tempEn.add((ObjectEntry)assoEn.nextElement());
      						}
      						tempEn.copyInto(appEntryArr);
      						appEntryCollectionByName.put(appName, appEntryArr);
							sourceContext.add(appEntryArr);
							allTargetPaths.add(fullsoucepath);
      					}//end of if(aH.size() > 0)
                 
                  Enumeration launchNames = xmlInfo.getLaunchConfigs();
                  
                  while(launchNames.hasMoreElements() == true)
                  {
                  	String[] strArray =(String[])(launchNames.nextElement());

                  	ObjectAttribute launchConfig = xmlInfo.getLaunchConfigAttribute(strArray);

                  	if(launchConfig != null)
                  	{
                  		// Each launch configuration is attached at the end of its path under the
                  		// working context, unless one is already there.
                  		createLaunchConfiguration(treeOE, workingContexOE, strArray, launchConfig);
                  	}//end of if(launchConfig != null)
                  }//end of while()
                  
                  	
                  // add Launch config attribute to the working context container
                  ObjectAttribute launchConfig = xmlInfo.getWorkingContextLaunchConfig();
                  if (launchConfig != null)
                  {
                      // The working-context configuration is added only when the working context
                      // has none.
                      createWorkingContextLaunchConfiguration(workingContexOE, launchConfig);
                  }
				} //if relativeAssociations
                  
                  
                //the folders must be created BEFORE the Application object,
  				//so they can be linked with the app object correctly.
  				if((distributionMask.relativeAssociations() == true) && (xmlInfo.hasFolders() == true))
  				{
  					// Folders are built before the application so that buildAppObject can link
  					// them through setFolderOEs.
  					Vector folderNames = xmlInfo.getFolderNames();
  					Enumeration en = folderNames.elements();

  					Hashtable foldersObjectEntry = new Hashtable(xmlInfo.getFolderNames().size());

  					while (en.hasMoreElements() == true)
  					{
  						String folderName = (String)(en.nextElement());
  						String[] folderDNs = xmlInfo.getFolderDNs(folderName);

  						Hashtable h = getPartialDNString(folderDNs);
  						Enumeration eeTemp = h.keys();

  						while (eeTemp.hasMoreElements() == true)
  						{
  							String keyDN = (String)(eeTemp.nextElement());

  							String[] folderDNArray = (String[])(h.get(keyDN));
  							// Each folder DN is split into class key and path; when a folder name
  							// has several DNs, the last resolved entry is the one stored.
  							ObjectEntry newFolder = createAssociatedContainerOE(treeOE, workingContexOE, folderDNArray, keyDN, xmlInfo.getFolderAttributes(folderName));
  							if(newFolder != null)
  							{
  								foldersObjectEntry.put(folderName, newFolder);
  							}//end of if(newFolder != null)
  						}//end of while (eeTemp.hasMoreElements() == true)
  					}//ene of while (en.hasMoreElements() == true)

                    xmlInfo.setFolderOEs(foldersObjectEntry);
  				}//end of if(distributionMask.relativeAssociations() == true)

				ObjectEntry resultAppOE = null;
				xmlInfo.setworkingContexOE(workingContexOE);
				//add this long file names hash map
				Hashtable longFileNamesFile = createLongFileNameMap(this.treeOE, appXMLs);
				
  				if( distributionMask.maintainTreeSymmetry() )
  				{
  					// With symmetry the application DN is split; its last element is used only as
  					// the key, and the rest, ending in the application name, goes to
  					// buildAppObject.
  					Hashtable appHash = getPartialDNString(xmlInfo.getApplicationDN());
  					Enumeration appEn = appHash.keys();
  					
  					while(appEn.hasMoreElements() == true)
  					{
  						String theArrayKey = (String)(appEn.nextElement());
  						
  						String[] newArr = (String[])appHash.get(theArrayKey);
             	
  						resultAppOE = this.buildAppObject(xmlInfo, newArr, aH, dups, fullSoucePathToBeUsedToCreatingAppObj, longFileNamesFile, fullSoucePathToBeUsedToCreatingAppObj2);
  					}
  				} else
  				{
  					// Without symmetry a one-element array is enough, because buildAppObject then
  					// reads only its first element.
  					String[] temp = new String[1];
  					temp[0] = appName;
  					resultAppOE = this.buildAppObject(xmlInfo, temp, aH, dups, fullSoucePathToBeUsedToCreatingAppObj, longFileNamesFile, fullSoucePathToBeUsedToCreatingAppObj2);
  				}//end of if( maintainTreeSymmetry() )
  			
				//---------------------------------------------------------
				//Tree A ==> Tree B link management code begins
				//---------------------------------------------------------
                if (resultAppOE != null)
                {
                    // created successfully
                    newlyCreatedObjectName = ((NDSNamespace)resultAppOE.getNamespace()).getUnrootedName(resultAppOE);
    			    // Records on the new application where its golden application lives, either in
    			    // this tree or in another one.
    			    this.setupApplicationLink( this.sasTree, resultAppOE, xmlInfo.getTreeName(), xmlInfo.getGoldenAPPDN() );
                    
					//Remove any existing chained application links and their back links,
					//as the package has been re-expanded.
				   if(distributionMask.relativeAssociations() == true && xmlInfo.containsLinkInfo()==true){
					   	// With relative associations and link data, existing chains are cleared
					   	// and rebuilt from the XML.
					   	processLinkedAppilcationInfo(xmlInfo, resultAppOE, distributionMask, appName, workingContexOE);
				   }
				   else
				   {
					 		// Otherwise this application's chain attribute is emptied, and its own
					 		// name is removed from the back links of every application it was
					 		// chained to; no new chains are written.
					 		String zenAppChainAttr_Backlink = "zenappChainedAppsBacklink";
					 		String zenAppChainAttr = "zenappChainedApplications";				 		
					 		NSObject resultAppNSOBJ = ns.getDetails(resultAppOE);
					    	ObjectAttribute zenAppChainAttr_OBJ = resultAppNSOBJ.getAttribute( zenAppChainAttr );
					    	if(zenAppChainAttr_OBJ != null){
					    		Enumeration appAttrEn = zenAppChainAttr_OBJ.getValueComponents();
							    while (appAttrEn.hasMoreElements()) { //loop for chained linked apps
							    	ValueList zenAppChainAttrValueList = (ValueList)(appAttrEn.nextElement());
									TypedNameFacade zenAppChainAttrValueListFacade = new TypedNameFacade( zenAppChainAttrValueList );
									String chainedAppDNString = zenAppChainAttrValueListFacade.getObject();
							      	ObjectEntry resultAppOE_chained=ns.getObjectEntry(chainedAppDNString);
							      	NSObject resultAppOE_NSOBJ = ns.getDetails(resultAppOE_chained);
							      	
							      	ObjectAttribute zenAppChainedAttrBacklink_OBJ = resultAppOE_NSOBJ.getAttribute( zenAppChainAttr_Backlink );
							      	if(zenAppChainedAttrBacklink_OBJ!= null){
							      		Enumeration appAttrEn_backlink = zenAppChainedAttrBacklink_OBJ.getValueComponents();
							    	    while (appAttrEn_backlink.hasMoreElements()) { //loop for chained linked apps' back links
						                	ValueComponent _zenAppChainedAttrBacklink_VL = (ValueComponent)(appAttrEn_backlink.nextElement());
						                	// A back link is matched by comparing its string form
						                	// with this application's unrooted name, and each
						                	// match is written immediately.
						                	if(_zenAppChainedAttrBacklink_VL.toString().equals(((NDSNamespace)ns).getUnrootedName(resultAppOE))){
						                	    zenAppChainedAttrBacklink_OBJ.removeComponent( _zenAppChainedAttrBacklink_VL );
						                		ns.update(resultAppOE_NSOBJ);
						                	}
										}   
					  		      	}
							    }
					            zenAppChainAttr_OBJ.removeAllComponents(); 
					            ns.update(resultAppNSOBJ);
					    	}
				   }

                	// Used later, together with the association arrays, to set chain trustees
                	// across all XMLs.
                	appObjectEntryCollectionByName.put(appName, resultAppOE);
				}  //end of if (resultAppOE != null)
			    
				// Runs after every XML with the cumulative paths and contexts, so the trustees of
				// earlier XMLs are applied again; a non-null result discards the returned name.
				createAppError = setFileTrusteeRights(allTargetPaths, sourceContext);
				if ( createAppError != null) {
					newlyCreatedObjectName = null;
				}
			} //if(workingContext != null)
		}  // end of for loop
		 
		// Runs only when there are at least two XML files; the last file's info sets chain
		// trustees from both collections.
		if (appXMLs != null  && appXMLs.length-1>0 ) 
		{
			DistributionXMLInfo xmlInfoTemp3 = null;
			
			xmlInfoTemp3 = new DistributionXMLInfo(this.treeOE, appXMLs[appXMLs.length-1]);
	    	xmlInfoTemp3.setApplicationChainTrustees(appEntryCollectionByName, appObjectEntryCollectionByName);
		}
    		   
		// Returns the name from the last XML that built an application, unless a later trustee
		// result cleared it.
		return newlyCreatedObjectName;
	   }//end of if(appXMLs != null)
	    
       return newlyCreatedObjectName;
	}//end of createNewApplication(File distributionFolder, PackageProcessor processor)

	/**
	 * Parses every XML and maps its golden DN to its file name; for duplicate golden DNs the last
	 * file wins. createNewApplication rebuilds this map for each XML it processes.
	 */
	private Hashtable createLongFileNameMap(ObjectEntry treeOE, File[] allXMLFiles)
		throws SPIException, NamespaceException, JDOMException, ComponentCreationException
	{
		Hashtable longFileNameMap = new Hashtable(allXMLFiles.length);

		for(int i = 0; i < allXMLFiles.length; i++)
		{
			DistributionXMLInfo info = new DistributionXMLInfo(treeOE, allXMLFiles[i]);
			
			longFileNameMap.put(info.getGoldenAPPDN(), info.getFileName());
		}//end of for()
		
		return longFileNameMap;
		
	}//end creatLongFileNameMap() method
	
    
    
	/**
	 * First clears the primary application's chain attribute and removes its name from each
	 * chained application's back links. Then, for links "link0" to "link(n-1)", it chains the
	 * primary to the first linked application, that one to the next, and so on; for a dependent
	 * link the last application is then chained to the dependent one.
	 */
	private void processLinkedAppilcationInfo(DistributionXMLInfo xmlInfo, ObjectEntry resultAppOE_primary, DistributionFlagInfo distributionMask, String applicationName, ObjectEntry workingContexOE)
	throws SPIException, NamespaceException, IncompatibleComponentException, ComponentCreationException, SnapinVetoException {
		
	 		String zenAppChainAttr_Backlink = "zenappChainedAppsBacklink";
	 		String zenAppChainAttr = "zenappChainedApplications";
	 		
	 		NSObject resultAppNSOBJ = ns.getDetails(resultAppOE_primary);
	    	ObjectAttribute zenAppChainAttr_OBJ = resultAppNSOBJ.getAttribute( zenAppChainAttr );
	    	if(zenAppChainAttr_OBJ != null){
	    		Enumeration appAttrEn = zenAppChainAttr_OBJ.getValueComponents();
			    while (appAttrEn.hasMoreElements()) { //loop for chained linked apps
			    	ValueList zenAppChainAttrValueList = (ValueList)(appAttrEn.nextElement());
					TypedNameFacade zenAppChainAttrValueListFacade = new TypedNameFacade( zenAppChainAttrValueList );
					String chainedAppDNString = zenAppChainAttrValueListFacade.getObject();
			      	ObjectEntry resultAppOE_chained=ns.getObjectEntry(chainedAppDNString);
			      	NSObject resultAppOE_NSOBJ = ns.getDetails(resultAppOE_chained);
			      	
			      	ObjectAttribute zenAppChainedAttrBacklink_OBJ = resultAppOE_NSOBJ.getAttribute( zenAppChainAttr_Backlink );
			      	if(zenAppChainedAttrBacklink_OBJ!= null){
			      		Enumeration appAttrEn_backlink = zenAppChainedAttrBacklink_OBJ.getValueComponents();
			    	    while (appAttrEn_backlink.hasMoreElements()) { //loop for chained linked apps' back links
		                	ValueComponent _zenAppChainedAttrBacklink_VL = (ValueComponent)(appAttrEn_backlink.nextElement());
		                	if(_zenAppChainedAttrBacklink_VL.toString().equals(((NDSNamespace)ns).getUnrootedName(resultAppOE_primary))){
		                	    zenAppChainedAttrBacklink_OBJ.removeComponent( _zenAppChainedAttrBacklink_VL );
		                		ns.update(resultAppOE_NSOBJ);
		                	}
						}   
	  		      	}
			    }
	            zenAppChainAttr_OBJ.removeAllComponents(); 
	            ns.update(resultAppNSOBJ);
	    	}
		
		// process the linking information
		int iNumberOfLinks = xmlInfo.getLinkCount();

        // Each link starts again from the primary application, so chains from different links do
        // not join each other.
        for (int lCount=0; lCount < iNumberOfLinks; lCount++)
        {
        	String[] dependentDN = null;
            String linkName = "link"+lCount;
            ObjectEntry resultAppOE = resultAppOE_primary;
        	
        	Vector LinkedApplicationsInfoVec = xmlInfo.getLinkedApps(linkName);
        	int linkedAppsVecSize = LinkedApplicationsInfoVec.size();
        	boolean isLinkDependent = xmlInfo.isLinkDependent(linkName);
        	ObjectEntry dependentOE = null;
            
        	if(isLinkDependent) {
    		
                // get the previous link name dn from the xml file
                dependentDN = xmlInfo.getDependentDN(linkName);
                        
                // resolve the dependent dn under the working context
                ObjectEntry tempTreeOE = workingContexOE;
                
                // Path elements that do not exist are skipped and the walk goes on from the last
                // entry found; if none exist, the working context itself becomes the dependent
                // entry.
                for (int i=0; i<dependentDN.length; i++)
                {
            		if ( ns.doesExist(tempTreeOE,dependentDN[i]) ) // check if exist
                  		tempTreeOE = ns.getObjectEntry(tempTreeOE,dependentDN[i]);
                }
                
                dependentOE = tempTreeOE;

        	}//end of if(isLinkDependent)
        	
        	// for each  such application being processed
        	for (int j=0; j<linkedAppsVecSize; j++)
        	{
        		String[] appDN = (String[])LinkedApplicationsInfoVec.elementAt(j);
        		
					  // The key is the class name and newArr is the path; getPartialDNString gives
					  // at most one pair.
					  Hashtable h = getPartialDNString(appDN);
					  
					  Enumeration e1 = h.keys();

					  while ( e1.hasMoreElements() ) 
					  {
						  String theArrayKey = (String)( e1.nextElement() );           
					  		
						  // retrieve the string array of DN's for the particular  
						  // association
						  String[] newArr = (String[])h.get(theArrayKey);

						  String newAppName  = newArr[newArr.length-1];
						  ObjectEntry tempCountainer = workingContexOE;

						  String bitMaskValue=xmlInfo.getLinkedAppFlags(appDN);
						  
						  // get ObjectEntry of Application object for which link(s) exists
						  for (int i=0; i<newArr.length; i++)
						  {
							// Same tolerant walk: missing elements are skipped, so a wholly
							// missing path resolves to the working context.
							if ( ns.doesExist(tempCountainer, newArr[i]) )
								tempCountainer = ns.getObjectEntry(tempCountainer, newArr[i]);
						  } 
						  ObjectEntry appOE = tempCountainer;
						  
						  // For example, with linked applications A and B, the primary is chained
						  // to A and then A to B.
						  setChainedAttributes(resultAppOE, appOE, bitMaskValue);
						  resultAppOE = appOE;
					}//end of while ( e1.hasMoreElements()

        	}//end of for
        	
        	// resultAppOE now holds the last linked application, or the primary when the link
        	// listed none.
        	if(isLinkDependent) 
        	{
        		// now set these applications as linked to the dependent application
        		setChainedAttributes( resultAppOE,dependentOE,
        			(xmlInfo.getLinkedAppFlags( dependentDN )));
        	}
        }//end of for
	}
		
  /**
   * Adds or replaces linkedAppOE in resultAppOE's chained-applications attribute, appends
   * resultAppOE's name to linkedAppOE's back links, then writes both objects. linkflag has the
   * form "a_b"; for example "1_3" gives 1 and 3. Null or any other number of parts gives 0 and 0,
   * and a non-numeric part throws NumberFormatException.
   */
  private void setChainedAttributes(ObjectEntry resultAppOE, ObjectEntry  linkedAppOE, String linkflag)
  		throws SPIException, NamespaceException, IncompatibleComponentException, ComponentCreationException, SnapinVetoException {
	 String zenAppChainAttr_Backlink = "zenappChainedAppsBacklink";
	 String zenAppChainAttr = "zenappChainedApplications";
	 
	 NSObject resultAppNSOBJ = ns.getDetails(resultAppOE);
     ObjectAttribute zenAppChainAttr_OBJ = resultAppNSOBJ.getAttribute( zenAppChainAttr );
     
     String linkedAppDN = ((NDSNamespace)ns).getUnrootedName(linkedAppOE);
     
     int i1=0;
     int i2=0;
     
     if (linkflag!=null){
    	 StringTokenizer tokens = new StringTokenizer(linkflag, "_");
    	 if (tokens.countTokens()==2){
		   i1=(new Integer(tokens.nextToken().trim())).intValue();
		   i2=(new Integer(tokens.nextToken().trim())).intValue();
    	 }
     }
     
     ValueList alVal = TypedNameFacade.createValueList(linkedAppDN, i1, i2);
     TypedNameFacade attrValue = new TypedNameFacade( alVal );     
     
     if( zenAppChainAttr_OBJ != null){
         // check and replace
         Enumeration appAttrEn = zenAppChainAttr_OBJ.getValueComponents();
          ValueList readReadNameVL = null;
         
         // Scans the whole list and keeps the last entry naming the linked application; replacing
         // it in place avoids a duplicate chain entry.
         while (appAttrEn.hasMoreElements()) {
        		ValueList zenAppChainAttrValueList = (ValueList)(appAttrEn.nextElement());
        		TypedNameFacade zenAppChainAttrValueListFacade = new TypedNameFacade( zenAppChainAttrValueList );
        		String chainedAppDNString = zenAppChainAttrValueListFacade.getObject();

        		if (linkedAppDN.equals(chainedAppDNString)) {
			    	readReadNameVL = zenAppChainAttrValueList;  
        		}
        }
        // found this chained app
        if (  readReadNameVL  != null )
    	   zenAppChainAttr_OBJ.replaceComponent( readReadNameVL, alVal );
        // not found so this will be added as a new chained app
        else {
        	if ( attrValue  != null) {
        		zenAppChainAttr_OBJ.addComponent( attrValue.getValueList() );                 	
        	}
        }
    } //end of if( zenAppChainAttr_OBJ != null)
    else 
    {
      if ( attrValue != null )
      {
    	// When the attribute is missing it is created from its definition under treeOE, holding
    	// this single value.
    	NDSAttributeDefinition contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, zenAppChainAttr);
    	zenAppChainAttr_OBJ = new NDSObjectAttribute(contAttrDef);
     	zenAppChainAttr_OBJ.addComponent( attrValue.getValueList() );
    	
     	resultAppNSOBJ.addAttribute(zenAppChainAttr_OBJ);   	
      }// if
    } // else ends
    
    NSObject linkAppNSOBJ = ns.getDetails(linkedAppOE);
    
    ObjectAttribute zenAppChainedAttrBacklink_OBJ = linkAppNSOBJ.getAttribute( zenAppChainAttr_Backlink );
	String primaryAppDNString = ((NDSNamespace)ns).getUnrootedName(resultAppOE);
	ValueComponent zenAppChainAttrValue = ((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(primaryAppDNString);

    // The back link is appended without a duplicate check; the chain clearing in
    // createNewApplication and processLinkedAppilcationInfo removes matching values.
    if ( zenAppChainedAttrBacklink_OBJ!= null)
    {
       	if ( zenAppChainAttrValue!= null )
       	{
			zenAppChainedAttrBacklink_OBJ.addComponent( zenAppChainAttrValue ); 
       	}
    }
    else if ( zenAppChainAttrValue!= null )
    {
    	NDSAttributeDefinition contAttrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(treeOE, zenAppChainAttr_Backlink);
    	zenAppChainedAttrBacklink_OBJ = new NDSObjectAttribute(contAttrDef);
    	zenAppChainedAttrBacklink_OBJ.addComponent( zenAppChainAttrValue );

       	linkAppNSOBJ.addAttribute(zenAppChainedAttrBacklink_OBJ);   	           	
     }
    // The chained side is written before the back-link side.
    ns.update(resultAppNSOBJ);
    ns.update(linkAppNSOBJ);

  }

	/* 
	Private method to get the working container in subscriber's tree
	*/
	private String getWorkingContext(ObjectEntry subscriberTreeOE,ObjectEntry SASObjectEntry) throws AgentException 
	{
		// Reads the working context from the subscriber object's "zentedWorkingContext" values,
		// using the last one; an empty value counts as unset. It tries up to NDSRetries times,
		// sleeping NDSWait ms before every attempt after the first. For example, with 3 retries it
		// tries, sleeps, tries, sleeps and tries, and the third failure clears logedin, sets
		// extractMsg and throws.
		String contextString = null;
		int retryCount = NDSRetries; 
		int waitTime = NDSWait;

		while(true) 
		{
			// The counter is decremented on every pass, so with NDSRetries at 0 the loop exits at
			// once and null is returned.
			if (retryCount-- <= 0) 
			{
				break;
			}
			
			// True from the second attempt on, so the first read happens without waiting.
			if( (NDSRetries - retryCount) > 1 ) //retrying
			{
				try 
				{
					Console.Output("Reading subscriber working context...", 3);					
					// An interrupted sleep is ignored and the next attempt goes ahead.
					Thread.sleep(waitTime);
				}
				catch (Exception e) 
				{
				}
			}
			
			try
			{
				String objectCreationContext = "zentedWorkingContext";				
				TypedNameFacade[] tncxcathnameVector = (NamespaceUtils.getTypedNameValues(SASObjectEntry, objectCreationContext));
				String newContext = null;

				if ((tncxcathnameVector != null) && (tncxcathnameVector.length > 0))
				{
					newContext = tncxcathnameVector[tncxcathnameVector.length - 1].getObject();
					
					if(newContext.equalsIgnoreCase(""))
					{
						newContext = null;
					}					
				}//end of if((tncxcathnameVector != null) && (tncxcathnameVector.length > 0))

				if(newContext != null)
				{
					contextString = newContext;
					break;
				}
				else
				{
					// Only the last attempt turns a missing value into a failure; earlier ones
					// just loop again.
					if (retryCount == 0) 
					{
						REPLY_SUCCESSFUL = false;
						logedin = false;										
						extractMsg = "The Distribution cannot be extracted on this Subscriber until you set up a working context in the Subscriber's properties.";
						TEDUtil.error(extractMsg);
						throw new AgentException( false,null, extractMsg);
					}
				}//end of if(newContext != null)
			}
			catch (SPIException te)
			{
				// Directory errors on earlier attempts are swallowed and retried.
				if (retryCount == 0)
				{
          REPLY_SUCCESSFUL = false;
          logedin = false;																		
          extractMsg = "The Distribution cannot be extracted on this Subscriber until you set up a working context in the Subscriber's properties." + " The details of error messsage: "+ te.getLocalizedMessage();											
          TEDUtil.error(extractMsg);
											
          throw new AgentException(false,te, extractMsg);
				}//end of if (retryCount == 0)
			}
			catch (NamespaceException ne)
			{
				if (retryCount == 0)
				{
						REPLY_SUCCESSFUL = false;
						logedin = false;																		
						extractMsg = "The Distribution cannot be extracted on this Subscriber until you set up a working context in the Subscriber's properties." + " The details of error messsage: "+ ne.getLocalizedMessage();											
						TEDUtil.error(extractMsg);						
						throw new AgentException(false, ne, extractMsg);
				}//end of if (retryCount == 0)
			}//end of catch
		}//end of while(true)

		 return contextString;    
	}//End of getWorkingContext()
	

	/**
	*  setup the cross-tree golden application property
	*
	*  @param subscriberTree the subscriber tree name
	*  @param newApp the new application create from this distribution
	*  @param sourceTreeName the tree from this disctribution produced
	*  @param goldDN the golden application source DN string
	*/
	private void setupApplicationLink(String subscriberTree, ObjectEntry newApp, String sourceTreeName, String goldDN)
		throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
		try {		        
			// Tree names are compared case-insensitively. The same tree gets a typed-name
			// attribute pointing at the golden DN; another tree gets the string "tree/DN", for
			// example "TREEA/Word.Apps".
			if(subscriberTree.equalsIgnoreCase(sourceTreeName))
			{
				TEDNalAgent.addTypedNameAttribute(newApp, "zenappstedOriginSameTree", goldDN, new Long(0L), new Long(0L), true);
			}
			else
			{
				String attrValue = sourceTreeName+"/"+goldDN;	
				TEDNalAgent.addAttribute(newApp, NDSSyntax.SYN_CI_STRING, "zenappstedOriginOtherTree", attrValue, true);
			}
        
        } catch (UniqueSPIException ue) {
          // Only error code -613 is logged and ignored; every other UniqueSPIException is
          // rethrown.
          if (ue.getErrorCode()==-613) {            
            //the attribute value already exists; not critical
            TEDUtil.error("Non critical UniqueSPIException -613 error when setting golden application back link. Extraction of distribution will continue.");
          } else  
          	throw ue;
        }
		
	}
	
	/**
	*  get the partial DN string
	*  @param dns A string array of relative DN's
	*  @return the object string corresponding to the subet of DN strings provided.
	*/
	private Hashtable getPartialDNString(String[] dns)
	{
		// Splits a DN array into its last element, used as the key, and the elements before it,
		// used as the value. For example, {"Corp","Staff","Group"} gives "Group" mapped to
		// {"Corp","Staff"}. A one-element array gives an empty table, so callers' loops do
		// nothing; the table never holds more than one pair.
		Hashtable h = new Hashtable();		
		int iCount = dns.length;		
		String dnStr = dns[iCount-1];		
		String[] newArr = new String[iCount-1];
		
		for (int k=0; k<(iCount-1); k++)
		{
			newArr[k] = dns[k];
		}//end of outer for loop		
		//for all the objects
		if ( newArr.length > 0 )
		{		
			h.put(dnStr, newArr);
		}//end of if ( newArr.length > 0 )
		
		return h;
	}//end of getPartialDNString() method
	
	/**
	 * Extracts one archive: it checks settings and login, resolves the subscriber and working
	 * context, extracts missing dependency versions, then processes the archive itself. Failures
	 * set extractMsg and throw AgentException.
	 */
	public void sequentialExtract(File newFile) throws AgentException
	{
    // The constructor found this version already extracted, and it did not log in.
    if ( hasBeenExtracted == true )
      return;
		
		if(sasDN == null || sasTree == null)
    {
      REPLY_SUCCESSFUL = false;
    
      // The login failure message, when there was one, is inserted to explain why the settings are
      // missing.
      extractMsg = "The Distribution cannot be extracted on this Subscriber."+
              (this.loginException!=null?( "Because the following information is unavailable: "+this.loginException.getLocalizedMessage()):"")+
                        " Either the agentinfo.properties file does not contain this information, or the file is missing from the Subscriber's install directory";
      TEDUtil.error(extractMsg);
      
      throw new AgentException( false,null, extractMsg );   
    }//end of if(sasDN == null || sasTree == null)
    else
    {
      // A failed login in the constructor is reported here with its own message.
      if(this.logedin == false && this.loginException!=null)
      {
      	REPLY_SUCCESSFUL = false;
      	extractMsg = this.loginException.getLocalizedMessage();
      	
      	TEDUtil.error(extractMsg);
      	
      	if(this.loginException instanceof AgentAuthenticationException)
      		extractMsg = extractMsg + " Also please make sure you set up a working context in the Subscriber's properties";
      	
        throw new AgentException (false,null, extractMsg );
      }
      // Static monitor, so only one agent instance runs the extraction below at any time.
      synchronized (lockprocessor) 
      {
        Vector failedDistribution = new Vector();
        if(this.sasDN == null || this.sasTree == null || this.logedin == false)
          ;//Do nothing
        else 
        {
          try 
          {
            // The builder helpers need treeOE and the subscriber entry, so they are resolved
            // before any archive is processed.
            this.treeOE = this.ns.getObjectEntry(this.sasTree);
            this.subscriberSASOE = this.ns.getObjectEntry(this.treeOE, this.sasDN);
          }
          catch (com.novell.admin.common.exceptions.SPIException e)
          {
            Console.OutputStackTrace(e);
            createAppError ="Failed to get Subscriber SAS ObjectEntry  Tree Name = "+ this.sasTree + "  Subcriber Name = "+this.sasDN+", detailed error: "+e.getLocalizedMessage();
            REPLY_SUCCESSFUL = false;
            this.logedin = false;																		
            extractMsg = e.getLocalizedMessage();
            
            TEDUtil.error(extractMsg);
            throw new AgentException( false,e, extractMsg);
          }
        }
        if(this.logedin == true)
        {
          try 
          {
            // Throws AgentException when no working context can be read, which ends extraction
            // before anything is unpacked.
            this.workingContext = getWorkingContext(this.treeOE, this.subscriberSASOE);
          
            String[] dependDistList = this.readDependenciesArray(newFile);

            if (dependDistList!=null) 
            {
              for (int i=0; i<dependDistList.length; i++)
              {
                Console.Output("This distribution version depends on version "+dependDistList[i],   6);            	

                // Each dependency lives in a sibling version directory; "distfile.agent.ted" is
                // tried first, then "distfile.ted", and the extraction fails when neither exists.
                File depFile = new File (newFile.getParentFile().getParent() + File.separator + dependDistList[i] + File.separator + "distfile.agent.ted");
                if (!depFile.exists()) {
                	depFile = new File (newFile.getParentFile().getParent() + File.separator + dependDistList[i]  + File.separator + "distfile.ted");
                }
                if (!depFile.exists())

                {
                  AgentException ae =new AgentException( false,null, "ERROR - Dependency missing: "+dependDistList[i]);
                  extractMsg = ae.getMessage();//Distribution failed due to Dependency
                  throw ae;
                }
                if (this.isExtracted(dependDistList[i]) == false)
                {
                	Console.Output("Version "+dependDistList[i]+" has not been extracted.",   6);
            	
                	// Unextracted dependencies are fully processed and marked extracted before
                	// this archive, in list order; the work orders they leave are replaced later
                	// by those of the main archive.
                	this.processTimeStampBuild(depFile, true);
                	this.setExtracted(dependDistList[i]);
                	try
                	{
                		TEDUtil.devTrace("Wait for 1 minute to synchronize DS objects.");
                		// Waits a fixed 60 seconds after each dependency before going on; an
                		// interrupted wait is ignored.
                		Thread.sleep(60000);
                	}
                	catch(Exception e)
                	{}
                }
                else {
                	Console.Output("Version "+dependDistList[i]+" has bean extracted.",   6);                
            		
                }
              }//end of outer for loop              
            }//end of if (dependDistList!=null) 
            
            this.processTimeStampBuild(newFile, true); 
            // Set only when the main archive and every dependency were processed without an
            // exception.
            REPLY_SUCCESSFUL = true;
          }
          catch(Exception e)
          {
            // Any failure clears the reported application name and is wrapped with a pointer to
            // the subscriber log.
            newAppDN = null;
            extractMsg = e.getLocalizedMessage()+", please see the subscriber log file for more details";												                    											

            TEDUtil.error(e);			  
            throw new AgentException(false,e, extractMsg);
          }//end of try -catch block
        }
        else
        {
          REPLY_SUCCESSFUL = false;
          createAppError = "Failed to get Subscriber information. Tree Name = "+ this.sasTree + " Subscirber Name = "+this.sasDN+"/n"+"Check the agentinfo.properties file for current Subscriber information. This distribution will not extract.";
          TEDUtil.error(createAppError);			  
          // The failure entry becomes the whole work-order vector, which getReply then sends with
          // status 2.
          failedDistribution.addElement(this.buildWorkOrderData(this.sasTree, this.sasDN, goldenApplicationDN, null, "", createAppError));
          this.NALTEDWorkOrderDataVector = (Vector)(failedDistribution.clone());
        }//end of if-else block
      }// synchronized block
	    // Releases the authenticator's login lock; it is reached only when nothing above threw.
	    clearDSLoginLock();
    }//end of else
	}//end of sequentialExtract() method
	
   /**
    * Unpacks the archive next to itself and handles each entry in turn: copy it, run its
    * PackageProcessor with the base variables plus SUB_CURRENT_WORKING_DIR, then, when
    * addWorkOrders is set and login succeeded, build its applications and record a work order.
    * Extracted files are removed in the finally block, even after a failure.
    */
   private synchronized void processTimeStampBuild(File newFile, boolean addWorkOrders)
   	   throws AgentException, IncompatibleComponentException, IOException, JDOMException, 
   	   			 SPIException, NamespaceException, ComponentCreationException, SnapinVetoException
	{
	    Vector workOrders = new Vector();

     	String newFilePath = newFile.getPath();
     	
        // Separators are normalized first so that lastIndexOf finds the real parent directory.
        newFilePath = newFilePath.replace(TEDUtil.wrongFileSeparatorChar, File.separatorChar);

	    int lastIndexOfFileSeparator = newFilePath.lastIndexOf(File.separator);

	    String packageDirPath = new String( newFilePath.substring(0, lastIndexOfFileSeparator) );

	    StatusFile statusFile = null;
	    Zip64File cmFile = null;

	    int status = -1;

	    // check if the package was completely received
	    statusFile=new StatusFile(newFile);
	    status=statusFile.getStatus();

	    // A status below 1 means the archive was not fully received, and nothing is unpacked.
	    if(status < 1) 
	    {
		//the package is not completely received; skip it
                AgentException exp = new AgentException( false,null,
						    "ERROR - the distribution version "+newFile.getParentFile().getName()+
						    " was not completely received by this subscriber server...");
				
                extractMsg = exp.getMessage();

                throw exp;                 
            }//end of if()
	    
	    Vector filesExtracted = new Vector();

	    try
	    {
		// An archive that cannot be opened is reported the same way as an incomplete one.
		cmFile = new Zip64File(new File(newFilePath));
	    } 
	    catch(IOException ioe) 
	    {
                AgentException exp3 = new AgentException(false,null,
						    "ERROR - the distribution version "+newFile.getParentFile().getName()+
						    " was not completely received by this subscriber server...");
				
                extractMsg = exp3.getMessage();

                throw exp3;                 
            }

	    if(cmFile != null) 
			{
				Enumeration en = cmFile.entries();
				if(en != null) 
				{
					try 
					{
						boolean completeExtract = false;

						while(en.hasMoreElements()) 
						{
							String entryName = ((Zip64Entry)en.nextElement()).getName();

              // The dependency list is read elsewhere and is not a package.
              if(entryName == null || entryName.equalsIgnoreCase("dependencyList.ted"))
              {
                // This is just dependecy list
                continue;
              }
              
							String workingDirPath = new String(packageDirPath+File.separator+entryName);

              // Compares canonical paths, so an entry such as "../x" that resolves outside the
              // package directory is skipped and logged rather than copied.
              if (!isInsideDirectory(new File(packageDirPath), new File(workingDirPath)))
              {
                TEDUtil.error("Skipping distribution entry outside the package directory: "+entryName);
                continue;
              }

              try
              {
                NFileCopy.CopyFile(entryName, newFilePath, workingDirPath, 0, 0);
                completeExtract = true;
              }
              catch (NFileCopyException e)
              {
              	REPLY_SUCCESSFUL = false;
              	extractMsg = "Failed to copy package "+entryName+". Details: "+ e.getLocalizedMessage();
              	TEDUtil.error(extractMsg);
              	throw new AgentException(false,e, extractMsg);
              }
              
							if(completeExtract == true)
							{
								// Recorded before processing, so cleanup also deletes files whose
								// processing failed.
								filesExtracted.addElement(workingDirPath);
												
								PackageProcessor packageProcessor = null;

								try 
								{
                                                        		// The variable table is set up again before each
                                                        		// package processor is created.
                                                        		Facilitator.SetupVariableTable();
								        packageProcessor = new PackageProcessor(workingDirPath, null , null, true);

									// Resetting before appending keeps exactly one
									// SUB_CURRENT_WORKING_DIR entry per package.
									this.variables = this.baseVariables;
									this.addNewVariable(newFile);
									packageProcessor.SetVariables(this.variables);

									packageProcessor.Process();
                                                                        
								} 
								catch(Exception e) 
								{
								  REPLY_SUCCESSFUL = false;
								  Console.Output("FAILED to process package...", 1);
							      extractMsg = "Failed to process package. Details: "+ e.getLocalizedMessage();
								  
								  TEDUtil.error(extractMsg);
								  throw new AgentException(false,e, extractMsg);
								} 
								
								//----------------------------------------------------------------------------
								//Creating folder(s) and Applicaiton object
								//----------------------------------------------------------------------------
								if((this.logedin == true) && (addWorkOrders == true))
								{
									File appXMLFileFolder = null;

									System.out.println("*** Building application = "+packageProcessor.getIdentificationEntry().m_Name);									
									
									// The application XMLs are expected in a sibling directory
									// named after the package's identification name.
									appXMLFileFolder = new File(newFile.getParent(), packageProcessor.getIdentificationEntry().m_Name);
	                
                    newAppDN = this.createNewApplication(appXMLFileFolder, packageProcessor);
	                
                                            // The work order counts as successful only when
                                            // createNewApplication returned a name.
                                            workOrders.addElement(this.buildWorkOrderData(this.sasTree, this.sasDN, 
                                                                                                goldenApplicationDN, newAppDN, this.attemptedAppName, null));
	                
	                // Cleared so that the next package's work order does not inherit these values.
	                goldenApplicationDN = null;
	                newAppDN = null;
	                attemptedAppName = null;
								}
							}//end of if(completeExtract == true)
						}//end of while loop

						if(addWorkOrders == true)
						{
							// Replaces the vector even when no package produced a work order.
							this.NALTEDWorkOrderDataVector = (Vector)(workOrders.clone());
						}
					}//end of try
					finally
					{
						// clean up all temporary extracted subpackages, also when aborted
						TEDNalSequentialExtractAgent.cleanup(packageDirPath, filesExtracted);
						try
						{
							// Close failures are ignored so that they cannot hide an exception
							// from the loop.
							cmFile.close();
						}
						catch(Exception ce)
						{
						}
					}//end of try-finally
				}//end of if(en != null)
			}//end of if(cmFile != null)
	}//end of processTimeStampBuild() method


    /**
     * The prefix ends with a separator, so "/pkg2/x" does not count as inside "/pkg", and the base
     * directory itself is not inside.
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Deletes depth-first; a missing path does nothing, and a directory whose listing returns null
     * is left in place.
     */
    public static void recursivelyDelete(File file) 
    {
	    if (!file.exists()) {
	        return;
	    }
	    // If it is a file, directly delete the ordinary file.
	    if (file.isFile()) {
	        file.delete();
	    } else { // Otherwise, the directory must be a subdirectory.
	    	String[] list=file.list();
	        if (list!=null) {
	        	for (int j=0; j<list.length; j++) {
	                recursivelyDelete(new File(file, list[j]));
	            }
	            // Deleted after its children, when it should be empty; a failed delete is not
	            // reported.
	            file.delete(); // delete the empty folder
	        }
        }
    }

	/**
	 * Deletes each listed extracted file, then recursively removes every entry in tempPath
	 * accepted by the "App" prefix filter. Files that no longer exist are skipped.
	 */
	public static void cleanup(String tempPath, Vector mergedAppXMLFiles)
	{	
   	    File packageDir = null;

   	    TEDUtil.devTrace("Clean up the extract directory: ");
	
		//delete all the extracted files
		//============================================================
   	    if(mergedAppXMLFiles != null)     
   	    {
   	    	File f = null;     	    	
			for(int ii = 0; ii < mergedAppXMLFiles.size(); ii++)
			{
				// Each element must be a path String, as processTimeStampBuild adds them.
				f = new File((String)(mergedAppXMLFiles.elementAt(ii)));
				if(f.exists() == true)
					f.delete();
			}
   	    }//end of if(mergedAppXMLFiles != null)     
		//============================================================
		
        	packageDir = new File(tempPath);
        	// A null listing, for example when tempPath is not a directory, skips this step.
        	String[] tempMSIDirs = packageDir.list(new PrefixWithEnumericalFileFilter("App", true));

       	 	if(tempMSIDirs != null)
		{        		
            	for (int k = 0; k < tempMSIDirs.length; k++) 
            	{
                	File f = new File(packageDir, tempMSIDirs[k]);
                	TEDNalSequentialExtractAgent.recursivelyDelete(f);
            	}
        	}
	}
	
	//relative return value - NULL means successful, this only for consistency in the extract world
	private String setFileTrusteeRights(Vector applicationSourcePaths, Vector sourceContexts)
	    throws AgentException
	{
		// For each source path and each association array, and only when the OS id is 1, it grants
		// every container in the array trustee rights on the path. An unresolvable path or
		// exhausted retries throw AgentException; on other OS ids nothing is done and null is
		// returned.
		String returnValue = null;
		Enumeration enPaths = applicationSourcePaths.elements();

		while(enPaths.hasMoreElements() == true)
		{
			String applicationSourcePath = (String)(enPaths.nextElement());
			Enumeration enSource = sourceContexts.elements();
		
		while(enSource.hasMoreElements() == true)
		{
			ObjectEntry[] appOEArray = (ObjectEntry[])(enSource.nextElement());
			
		//MUST Check whether the source file exists ONLY ON NT ENv
	if(SystemOS.getOSID() == 1) {
			//------------------------------------------------------------------------------------------
			//Does the source path exist, begins
			//------------------------------------------------------------------------------------------
			if(applicationSourcePath.equalsIgnoreCase("NULL")) {
				// A "NULL" path, in any case, ends the whole method at once, skipping the
				// remaining paths and arrays.
				return returnValue;
			}
           String sourcePathTemp = applicationSourcePath;

			if(sourcePathTemp != null)
			{
				// A trailing separator is stripped, for example "C:\apps\word\" becomes
				// "C:\apps\word".
				if(sourcePathTemp.endsWith(File.separator) == true)
					sourcePathTemp = sourcePathTemp.substring(0, sourcePathTemp.length()-1);
			}//end of if(sourcePathTemp != null)
			
			File resultFile = null;
			resultFile = new File(sourcePathTemp);
			// Only a path missing on disk is resolved through the drive-letter and UNC fixups, and
			// only when a variable table exists.
			if(resultFile.exists() == false) {
				TEDUtil.info("Try to resolve the path = "+sourcePathTemp);
				if(variables != null) {
					Hashtable variablesTable = TEDUtil.varsToHash(variables);
					TEDUtil.info("Variable table inside TED Policy associated with this subscriber is : "+variablesTable);

					if(variablesTable != null) {
						try {

							sourcePathTemp = ApplicationObject.resolveDriveLetterForJMPC(variablesTable, sourcePathTemp, TED.getPrimaryDNSName());
							TEDUtil.info("Resolved the path is: "+sourcePathTemp);
													
							 //resolved the drive letter in the UNC path
							 sourcePathTemp = FileList.fixUNCPath(sourcePathTemp);
							 TEDUtil.info("Resolved the path is: "+sourcePathTemp);							 						        	
											
						} 
						catch(Exception e) {  //No such path
							// A failed resolution clears the reported name, records the message
							// and aborts.
							newAppDN = null;
	
					        if(returnValue == null)
							{
					        	returnValue = "";
							}//end of if(returnValue == null)
									        
							String temptemp = "Setting the trustee on the directory \""+sourcePathTemp+"\" failed, because the directory path does not exist on the server's file system";
						    returnValue = returnValue+temptemp;
													    
							REPLY_SUCCESSFUL = false;
					        extractMsg = returnValue;				        
					        TEDUtil.error(extractMsg);
							throw new AgentException(false,null, extractMsg);
						}  //end of try-catch block
					} //if(variablesTable != null)
				}  //if(variables != null)
			}//end of if(resultFile.exists() == false)
						
			//------------------------------------------------------------------------------------------
			//Does the source path exist, ends
			//------------------------------------------------------------------------------------------
			int iIterate = 0;
			for(int i = 0; i < appOEArray.length; i++)  
			{
				String containerName = ((NDSNamespace)appOEArray[i].getNamespace()).getUnrootedName(appOEArray[i]);
				iIterate = 0;
				
				// Uses the fixed rights value 65 for each container's unrooted name.
				boolean setACLFlag = ExtractUtil.setTrustee(sourcePathTemp, containerName, 65);

				// One first try plus up to NDSRetries retries, each after NDSWait ms. For example,
				// with 2 retries the third failure throws. An interrupted sleep still uses up one
				// retry.
				while(setACLFlag != true)
				{
					if(iIterate < this.NDSRetries)
					{
						try
						{
							Thread.sleep(this.NDSWait);
							TEDUtil.error("Setting Trustee retry number "+(iIterate+1)+" for directory "+sourcePathTemp);
				
							setACLFlag = ExtractUtil.setTrustee(sourcePathTemp, containerName, 65);

						}
						catch(InterruptedException ex)
						{
							Console.OutputStackTrace(ex);
						}
					}
					else
					{
						if(returnValue == null)
						{
					        returnValue = "";
						}
                                        
						String temptemp = "Set trustee for "+containerName+" on file ("+sourcePathTemp+") failed; ";
					    returnValue = returnValue+temptemp;
						
					    newAppDN = null;
					    
						REPLY_SUCCESSFUL = false;
				        extractMsg = returnValue;				        
				        TEDUtil.error(extractMsg);
						throw new AgentException(false,null, extractMsg);
					
					}//end of if(iIterate < this.NDSRetries)
					
					iIterate++;					
				}//end of while(setACLFlag != true)

				if(setACLFlag == false)
				{
					if(returnValue == null)
					{
				        returnValue = "";
					}
					
			        returnValue = returnValue+"Set trustee for "+containerName+" on file ("+sourcePathTemp+") failed; ";
				}
				// Logs the outcome for every container, one line each.
				Console.Output("Set trustee for "+containerName+" on file ("+sourcePathTemp+") is successful = "+setACLFlag,   6);
		  }//end of for() - appOE array
		}//end of if(SystemOS.getOSID() == NT)	
	    }//end of inner while loop() --- enSource
		}//end of outer while loop() --- enPaths
		
		return returnValue;
	}//end of setFileTrusteeRights() method


	/**
	* Return the file(source) path after file copied into the new server's temp directory.
	*/
	private String getNewApplicationSource(String oldPath)
	{
		// Builds a UNC path from the primary DNS name and drops the first colon. For example, host
		// fs1 and "C:\apps\word" give "\\fs1\C\apps\word". "NULL", in any case, gives null, which
		// is still logged.
		String newAppSourcePath = null;
			
		if(oldPath.equalsIgnoreCase("NULL") == false) 
		{	
			newAppSourcePath = "\\\\"+TED.getPrimaryDNSName()+"\\"+oldPath;

        	int firstCIndex = newAppSourcePath.indexOf(":");
        	
        	if(firstCIndex != -1)
        	{
        		// Joins the text before and after the first colon, turning a drive letter into a
        		// share-style name.
        		newAppSourcePath = newAppSourcePath.substring(0, firstCIndex)+newAppSourcePath.substring(firstCIndex+1);
        	}//end of if(firstCIndex != -1)		
		}//end of if(oldPath.equalsIgnoreCase("NULL") == false)
		Console.Output("New Application UNC Source path = "+newAppSourcePath,   6);
		return newAppSourcePath;
	}

    /**
    * Return the file(source) path with the server name after file copied into the new server's temp directory.
    */
    private String getNewApplicationSourceWithServerName(String oldPath)
    {
            // Same rewrite as getNewApplicationSource but with the server name, for example
            // "\\srv\C\apps\word"; "NULL" gives null.
            String newAppSourcePath = null;
       
        if(oldPath.equalsIgnoreCase("NULL") == false) {
              newAppSourcePath = "\\\\"+Services.GetServerName()+"\\"+oldPath;

            int firstCIndex = newAppSourcePath.indexOf(":");
            
            if(firstCIndex != -1)
             {
            	newAppSourcePath = newAppSourcePath.substring(0, firstCIndex)+newAppSourcePath.substring(firstCIndex+1);
            }//end of if(firstCIndex != -1)               
        }//end of if(oldPath.equalsIgnoreCase("NULL") == false)
        
        Console.Output("New Application UNC Server Source path = "+newAppSourcePath,   6);                
        return newAppSourcePath;
    }

    
    
	/**
	* Return the "NALTEDWorkOrderData" object according to supplied parameters.
	*/
    private NALTEDWorkOrderData buildWorkOrderData(String tree, String subscriber, String g_appDN, String n_appDN, String zenName, String errMsgs)
    {
        // The work-order status is true only when a new application name is given.
        NALTEDWorkOrderData nALTEDWorkOrderDataTemp = new NALTEDWorkOrderData();

        if(n_appDN == null)
        	nALTEDWorkOrderDataTemp.setApplicationStatus(false);
        else
        	nALTEDWorkOrderDataTemp.setApplicationStatus(true);
         
        nALTEDWorkOrderDataTemp.setGoldenApplicationName(g_appDN);
        
        nALTEDWorkOrderDataTemp.setSubscriberTreeName(tree);
        
        nALTEDWorkOrderDataTemp.setSubscriberName(subscriber);
        
        nALTEDWorkOrderDataTemp.setNewApplicationName(n_appDN);
        	
        // The error text is used only when there is no new name; otherwise the success message
        // names the application.
        if((n_appDN == null) && (errMsgs != null))
        {
            nALTEDWorkOrderDataTemp.setMessage(errMsgs);           
        }
        else
        {
            nALTEDWorkOrderDataTemp.setMessage("Creating "+n_appDN+" is successful");
        }
        
        return nALTEDWorkOrderDataTemp;           
    }

	/**
	* Returns the extract behavior.  Individual agents may want different return behavior.
	* For example, some may want UniqueExceptions throws immediately on error and others
	* may want it to spawn the Extracts and then report only the Agents that returned
	* unrecoverable error.
	*
	* @return int One of the extract behaviors declared in this interface.
	*/
	public int getExtractBehavior()
	{
		// Returns the constant 2 that this agent uses as its extract behavior.
		return 2;
	}
	

	public void clearDSLoginLock() {
		// Delegates to the authenticator; sequentialExtract calls it when it finishes without an
		// error.
		authenticate.clearDSLoginLock();
	}

	public void clearConnection() {
		// Logs out through the authenticator when one exists; a failure is printed and not
		// rethrown.
		try {
			if(authenticate!=null) {
				authenticate.unauthenticate();
			}
		} catch (com.novell.admin.common.exceptions.SPIException se) {
			System.out.println(se.toString()); 
		}
	}
}//end of TEDNalSequentialExtractAgent class
