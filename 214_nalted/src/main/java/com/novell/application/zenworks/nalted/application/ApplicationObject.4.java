package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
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

	public static int	NDSRetries = 6;
	public static int	NDSWait = 3000;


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
						
						while (valueEnum.hasMoreElements())
						{
							oldFolder = (ValueList)valueEnum.nextElement();
							
							folderObjectTypedName = new TypedNameFacade(oldFolder);

							folderObjectPath = folderObjectTypedName.getObject();
																
							// Get the associated folder object entry
							folderObjectOE = xmlInfo.getFolderOE(folderObjectPath);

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
								
								attValues.addElement(attributes[i]);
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
						 		if (n + 2 > components.length)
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
	
	
}
