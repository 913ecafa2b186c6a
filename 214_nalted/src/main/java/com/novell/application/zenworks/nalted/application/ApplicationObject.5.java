package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.common.DistributionFlagInfo;
import com.novell.application.zenworks.nalted.common.DistributionXMLInfo;
import com.novell.application.zenworks.nalted.common.MSPAndMSTInfo;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.JDOMException;

public class ApplicationObject extends DSObject 
{
   public static int NDSRetries = 6;
   public static int NDSWait = 3000;
   public static boolean registryAttributeRetry = false;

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
      
      NSObject	no = ((NDSNamespace)namespace).getDetails(oe);
      
      boolean objectChanged = false; 
      // attrsToDel starts as the result of attributesToRemove(no). Every name the incoming list
      // also carries is taken out, and the names left over are deleted from the object after the
      // loop.
      Vector attrsToDel = attributesToRemove(no);
      int i = 0;
      for (i = 0; i < attributes.length; i++)
      {
      	String preFetchAttrName = attributes[i].getName();
      	if (attrsToDel != null && attrsToDel.contains(preFetchAttrName) == true)
	{
	    attrsToDel.remove(preFetchAttrName);
	}
  	ObjectAttribute preFetchAttr = no.getAttribute(preFetchAttrName);
   
      	boolean isFile = false;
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
			    if(((NDSNamespace)namespace).doesExist(tempRemoteAltAppDN, DNS[j]) != true)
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
			
	 		if(((NDSNamespace)namespace).doesExist(tempRemoteAltAppDN, DNS[j]))
	    		{
				tempRemoteAltAppDN = ((NDSNamespace)namespace).getObjectEntry(tempRemoteAltAppDN, DNS[j]);
		    	}
		    	else
		    	{
				NDSObjectAttribute zzObj = null;
				NDSAttributeDefinition oadfs = null;
		        if(j + 2 > DNS.length)
		        {
		        	if(tempRemoteAltAppDN == altTreeOE)
		    		{
		    			tempRemoteAltAppDN = 
		    				 ((NDSNamespace)namespace).createObjectEntry(tempRemoteAltAppDN, DNS[j], "Organization");
		    			oadfs = 
		 		      	(NDSAttributeDefinition) ((NDSNamespace)namespace).getAttributeDefinition(altTreeOE, "O");
		    		}
		    		else
		    		{
		    			tempRemoteAltAppDN = 
		    				 ((NDSNamespace)namespace).createObjectEntry(tempRemoteAltAppDN, DNS[j], "Organizational Unit");
		    			oadfs = 
		 		      	(NDSAttributeDefinition) ((NDSNamespace)namespace).getAttributeDefinition(altTreeOE, "OU");
		    		}

		 	    	zzObj = new NDSObjectAttribute(oadfs);
	     		    	zzObj.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(DNS[j]));	
		    		// now must update object to new value
	     		    	// create name array
		    		Vector attr = new Vector(1);
			    	attr.addElement(zzObj);	
		    		
		    		((NDSNamespace)namespace).create(((NDSNamespace)namespace).createNSObject(tempRemoteAltAppDN, attr,0));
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
		 				((NDSNamespace)namespace).createObjectEntry(tempRemoteAltAppDN, DNS[j], "App:Application");
		    		((NDSNamespace)namespace).create(((NDSNamespace)namespace).createNSObject(tempRemoteAltAppDN, attr,0));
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
			NSObject altNo = ((NDSNamespace)namespace).getDetails(tempRemoteAltAppDN);
		
     		// This object's unrooted name is added to the alternate's App:Alt Back Link if it is
     		// not already there. Code -614 on that update is ignored.
     		ObjectAttribute grannyAttributeBack = altNo.getAttribute("App:Alt Back Link");
     		String temp = namespace.getUnrootedName(oe);
     	    StringValue stemp = new StringValue(syntax, temp);

     		if(grannyAttributeBack == null)
     		{
     		    ObjectAttribute baback = new ObjectAttribute(((NDSNamespace)namespace).getAttributeDefinition(tempRemoteAltAppDN, "App:Alt Back Link"));
                 baback.addComponent(stemp);
                 altNo.addAttribute(baback);
                 try
                 {
	         	 	((NDSNamespace)namespace).update(altNo);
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
			    	((NDSNamespace)namespace).update(altNo);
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
		  ((NDSNamespace)namespace).update(no);	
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
		      NSObject tempno = ((NDSNamespace)namespace).getDetails(oe);
		      if(registrySettingsChanged != 0)
		      {
			  boolean match = false;
			  for(int k = 0; k < NDSRetries; k++)
			  {
			      try
			      {
				  if(k != 0)
					  Thread.sleep(NDSWait);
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
					  Thread.sleep(NDSWait);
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
}
