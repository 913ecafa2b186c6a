/*
 * Writes the temporary software package for one application of a distribution. The package holds
 * an identification component, a component of server volume variables, and one component per
 * application in its chain: the requested application first, then each linked one. Each
 * application component carries its file entry differences against the previous build's mirror,
 * delete entries for vanished files, and an XML file of the object's attributes. start() commits
 * the package and returns each DN's AppFilesInfo. The XML files it creates are left for the caller
 * to delete.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.common.BadSourceRootContextException;
import com.novell.application.zenworks.nalted.common.LinkedTreeInfo;
import com.novell.application.zenworks.nalted.tedagent.TEDNalAgent;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.agents.AgentException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipException;

public class GenerateNalAppSPK
{

	public static String XML_FILE_EXTENSION = ".xml";
	public static String NAL_TED_APP_DISTRIBUTION = "Generated Ted/NAL Software Package for: ";
	private static final String NA_MIRROR_ROOT = "naMirror";
	private static final String NA_MIRROR_EXT = ".ted";
	public static final String XML_DIRECTORY_PREFIX = "App";
	/**
	 * Prefix of component names for linked applications, followed by the application ID and the
	 * chain position.
	 */
	public static final String CHAINED = "CHIANED";
	private String treeName;
	private String appDN;
	private String spkFileName;
	private ObjectEntry appOE = null;
	private File oldSPKFile = null;
	private TedNalDistributionInfo distributionInfo = null;
	private AdminNamespace ns = null;
	private int applicationCount;
	private Vector xmlFiles;
	private String serverName;
	private AppFilesInfoHashtable appFilesInfoTable = null;

	private SoftwarePackageFile spf = null;
	/**
	 * Stream of the component currently being written; createComponentPrep repoints it to each new
	 * application component, and createComponent writes its entries through it.
	 */
	private DataOutputStream outStream = null;
	/**
	 * Directory of the SPK file; new mirror files and XML attribute files are placed here.
	 */
	private String workingDirectory = null;
	/**
	 * DN-to-mirror-file-name map from the previous build, or null when there was none.
	 */
	private Hashtable oldGuidMirrorMaps = null;

	public GenerateNalAppSPK(
		Hashtable oldGuidMirrorMaps,
		AppFilesInfoHashtable afHashtable,
		String serverName, 
		AdminNamespace ns, 
		String treeName, 
		String appDN, 
		String cpkFileName, 
		ObjectEntry appOE,
		File oldSPKFile,
		TedNalDistributionInfo distributionInfo,
		int applicationCount)
	{
		this.oldGuidMirrorMaps = oldGuidMirrorMaps;
		this.appFilesInfoTable = afHashtable;
		this.serverName = serverName;
		this.ns = ns;
		this.treeName = treeName;
		this.appDN = appDN;
		// The value passed as cpkFileName is the temporary SPK path, and the package is written
		// there.
		this.spkFileName = cpkFileName;
		this.appOE = appOE;
		this.oldSPKFile = oldSPKFile;
		this.distributionInfo = distributionInfo;
		this.xmlFiles = new Vector();
		this.applicationCount = applicationCount;
	}

	/**
	 * Returns null when the DN or object entry is null, or when no component produced file info.
	 * After an error in the body the package is still committed and the original exception
	 * propagates. A commit failure after a successful body is raised as an IOException.
	 */
	public Hashtable start()
		throws ZipException, IOException,
			   ApplicationFileException, UndefinedValueException,
			   SPIException, NamespaceException, AgentException, BadSourceRootContextException, IncompatibleComponentException
	{
		Hashtable appFilesInfos = null;
		AppFilesInfo afInfo = null;
		File spkFile = new File(spkFileName); 
		Exception commitError = null;

		workingDirectory = spkFile.getParent();
		spf = new SoftwarePackageFile(spkFile);
		try
		{
			// only gather a distribution when the application object is available
			if ((this.appDN != null) && (this.appOE != null))
			{
				// create & open the component database
				spf.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				outStream = spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0L);
				Entry.StampStream(outStream);

				// The ID is "App" plus the application's index in the distribution, e.g. index 3
				// gives "App3". It names the primary component and the target directory for the
				// XML files.
				String appId =  GenerateNalAppSPK.XML_DIRECTORY_PREFIX + (new Integer(applicationCount)).toString();
				IdentificationEntry ie = new IdentificationEntry(
					0, appId,
					NAL_TED_APP_DISTRIBUTION + appDN, "", "");
				ie.Write(outStream);

				spf.CloseOutputStream();
				
				// Component 1007 receives the volume variables for this application and all its
				// linked applications, so the linked DNs must be collected before
				// SetVolumeVariables runs.
				outStream = spf.GetOutputStream ("com.novell.application.zenworks.services.spf.SoftwarePackageFile",
					1007, "CMF", 0L);
				Entry.StampStream (outStream);

				// collect the applications chained to this one
				ApplicationObject ao = new ApplicationObject(this.appOE);
				LinkedTreeInfo lti = ao.BuildLinkedApplicationTreeInfo(distributionInfo);
				Vector linkedAppDNs = null;
				
				
				if (lti != null)
				{
					linkedAppDNs = lti.getAllLinkedAppDNs();
				}

				SetServerVolumeVariables.SetVolumeVariables(
					treeName, this.appDN, this.appOE,
					this.outStream, this.distributionInfo, linkedAppDNs, appId);

				// Chain position: 0 for the requested application, then 1, 2, and so on for each
				// linked one. It selects the component name and the target path used for delete
				// entries.
				int chained = 0;
				ObjectEntry app_oe = null;

				afInfo = createComponentPrep(
					this.appDN, this.appDN, lti, ao, 
					chained, appId);
				if (afInfo != null)
				{
					if (appFilesInfos == null)
					{
						appFilesInfos = new Hashtable();
					}
					appFilesInfos.put(this.appDN, afInfo);
				}

				chained++;
				if (linkedAppDNs != null)
				{
					// process the linked (chained up) application objects
					int noOfApps = linkedAppDNs.size();

					// Check if this application is "chained" to other sub-applications
					if (noOfApps > 0)
					{
						String applicationDN = null;
						ObjectEntry context = null;
						ApplicationObject app_obj = null;
						

						// Linked DNs are resolved relative to the tree's root entry.
						context = ns.getObjectEntry (null, this.treeName);
					
						// process all linked(chained up) application objects...
						for (int i = 0 ; i < noOfApps ; i++)
						{
							applicationDN = (String)linkedAppDNs.elementAt(i);
							app_oe = ns.getObjectEntry(context, applicationDN);
							app_oe = TEDNalAgent.fixOE(app_oe);

							// for each application in the chain read fileEntry differences
							app_obj = new ApplicationObject(app_oe);

							// Linked applications pass null for the linked tree info; only the
							// primary call receives it.
							afInfo = createComponentPrep(
								this.appDN, applicationDN, null, app_obj, 
								chained, appId);
							
							if (afInfo != null)
							{
								if (appFilesInfos == null)
								{
									appFilesInfos = new Hashtable();
								}
								appFilesInfos.put(applicationDN, afInfo);
							}
							chained++;
						}
					}
				}
				spf.CloseOutputStream();
			}
		}
		finally
		{
			try
			{
				// Commit and close run even after an error. Their own exceptions never replace
				// an original exception, which propagates.
				spf.Commit();
			}
			catch (Exception e)
			{
				commitError = e;
			}
			try
			{
				spf.CloseOutputStream();
			}
			catch (Exception e)
			{
			}
			spf = null;
		}
		if (commitError != null)
		{
			throw new IOException("Unable to commit the software package: " + commitError);
		}
		return (appFilesInfos);
	}

	/**
	 * Creates a component for one application of the chain and returns its file info. The name is
	 * the application ID for the primary (appDN equals linkedDN) and CHAINED + ID + position
	 * otherwise, e.g. ID App3 at position 2 gives CHAINED + "App32". A false result from
	 * CreateComponent is reported as a possible duplicated application in the chain.
	 */
	private AppFilesInfo createComponentPrep(
		String appDN, 
		String linkedDN, 
		LinkedTreeInfo lti,
		ApplicationObject ao, 
		int chained,
		String applicationId)
		throws ZipException, IOException, 
			   ApplicationFileException, AgentException, 
			   SPIException, NamespaceException, IncompatibleComponentException, UndefinedValueException
	{
		String name;
		AppFilesInfo afInfo = null;

		if (appDN.equals(linkedDN) == false)
		{
			name = CHAINED + applicationId + chained;
		}
		else
		{
			name = applicationId;
		}

		if (this.spf.CreateComponent(name, name) == false)
		{
			throw new AgentException(false,
				new Exception("Unable to create a new component in the software package"),
				"ERROR - Possible duplicated application object (" + linkedDN + ") in a chained application.");
		}
		else
		{
			outStream = spf.GetOutputStream(name, 
						1004, 
						"CMF", 0L);
			Entry.StampStream (outStream);
		}

		// write the file entry differences of this application to the component
		afInfo = createComponent(name, linkedDN, ao, chained);

		// The attribute XML is named after the component, in the working directory, and suffixed
		// if that name exists. It is recorded in xmlFiles so the caller can delete it after
		// compiling.
		String filename = GenerateNalAppCPK.checkDuplicatedFileName(this.workingDirectory, name + "", 
			GenerateNalAppSPK.XML_FILE_EXTENSION);
		File file = new File(filename);

		this.xmlFiles.addElement(file);
		ao.writeAttributesToXMLFile(this.distributionInfo, file, lti, linkedDN);

		String ATTRIB_DIR = "ATTRIBXML";
		// Target on the workstation: the working-directory variable plus the application ID, e.g.
		// %SUB_CURRENT_WORKING_DIR%, a separator, and App3. All components of one chain share it.
		String target = "%SUB_CURRENT_WORKING_DIR%" + File.separator + applicationId;

		// add a fileGroup entry so files get unzipped
		FileGroupEntry fge = new FileGroupEntry(ATTRIB_DIR, target, 0, 0);
		fge.Write(outStream);

		// add a fileAccess entry to actually move the file
   		FileExEntry fee = new FileExEntry(file.getName(),
			target + File.separator + file.getName(),
			file.getAbsolutePath(),
			ATTRIB_DIR, 1, 1, 0);
		fee.Write(outStream);

		return (afInfo);
	}
	
	/**
	 * Writes one application's file entry differences into the current component stream and
	 * returns an AppFilesInfo holding the new entry table and the mirror file location. A previous
	 * mirror, if found, is passed to readFileEntriesDifferences as an AppFileMirrorTable. Entries
	 * that remain unchecked afterwards are written out as delete entries.
	 */
	private AppFilesInfo createComponent (
		String name, 
		String applicationDN, 
		ApplicationObject app_obj, 
		int chained)
		throws ZipException, IOException,
			   ApplicationFileException, 
			   AgentException, SPIException, NamespaceException, UndefinedValueException
	{
		DSObject dso = (DSObject)app_obj;
		ObjectEntry linkAppOE = dso.getObjectEntry();
		AppFileMirrorTable afmTable = null;
		Hashtable newFileEntries = new Hashtable();
		String mirror_file_name = null;
		File oldMirrorFile = null;

		if (this.oldGuidMirrorMaps != null)
		{
			// The old map is keyed by DN, so an application found there keeps its mirror file name
			// across builds even if its component name changes.
			mirror_file_name = (String)oldGuidMirrorMaps.get(applicationDN);
		}
		
		if (mirror_file_name == null)
		{
			// The default name is a separator, "naMirror", the component name and ".ted", e.g.
			// naMirrorApp3.ted. It is resolved against the old SPK's directory for reading and
			// against the working directory for the new mirror.
			mirror_file_name = File.separator + NA_MIRROR_ROOT + name + NA_MIRROR_EXT;
		}

		if ((this.oldSPKFile != null) && (mirror_file_name != null))
		{
			oldMirrorFile= new File(this.oldSPKFile.getParent(), mirror_file_name);
		}

		// instantiate old mirror file...
		if ((oldMirrorFile != null) && (oldMirrorFile.exists()))
		{
			FileInputStream fis = null;
			try
			{
				fis = new FileInputStream(oldMirrorFile);
				ObjectInputStream iis = new ObjectInputStream(fis);
				Hashtable oldFileEntries = (Hashtable)iis.readObject();

				iis.close();
				afmTable = new AppFileMirrorTable(oldFileEntries);
			}
			catch (Exception e)
			{
				// A mirror file that exists but cannot be read or cast aborts this application
				// with an AgentException.
				throw new AgentException(false, e, "ERROR - reading mirror file from previous distribution.");
			}
			finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}

		// Here the file entry differences are written to component
		File mirrorFile = new File(this.workingDirectory, mirror_file_name);
		// The new mirror keeps the old file name but sits in the working directory.
		// GenerateNalAppCPK writes it only after all applications succeed.
		AppFilesInfo afInfo = new AppFilesInfo(mirrorFile, name);

		ApplicationObject.readFileEntriesDifferences(serverName, linkAppOE, this.outStream, 
			afmTable, newFileEntries, chained, this.appFilesInfoTable);
		
		// write the remaining (leftover) file entries (unused from mirror file map) to delete from client's workstation
		if (afmTable != null)
		{
			Enumeration leftElements = afmTable.elements();

			if (leftElements != null)
			{
				FileExEntry fee = null;
				FileEntryAccessPair fap = null;
				String sourcePath = null;
				// Delete entries for this chain position are written under this target path, which
				// depends on chained.
				String targetPath = SetServerVolumeVariables.getRegularFileTargetPath(chained);

				while (leftElements.hasMoreElements())
				{
					fap = (FileEntryAccessPair)leftElements.nextElement();
					if  (fap.isChecked() == false)
					{
						fee = (FileExEntry)fap.getFileEntry();
						sourcePath = fee.m_SourceFile;
						if (sourcePath != null)
						{
							// A leftover entry whose source file still exists on the server is
							// kept, so no delete entry is written for it.
							if ((new File(sourcePath)).exists())
							{
								Console.devTrace("not going to delete source = " + sourcePath + " exists");
								continue;
							}
						}
						String dest = fee.m_TargetPath;
						// Targets with another prefix are rebased onto this position's path. When
						// rebasing returns null, the entry is skipped.
						if (dest.startsWith(targetPath) == false)
						{
							dest = updateTargetPath(dest, targetPath);
					
							if (dest != null)
							{
								fee.m_TargetPath = dest;
							}
							else
							{
								continue;
							}
						}
				
						// mark the entry for deletion
						fee.m_Flags = 64;
						// now write to the component database on server
						fee.Write(this.outStream);
					}
				}
			}
		}
		// These new entries become the mirror saved for the next build.
		afInfo.setFileExEntries(newFileEntries);

		return (afInfo);
	}

	/**
	 * Returns the live list of XML files written so far, in creation order. GenerateNalAppCPK
	 * deletes them after compiling.
	 */
	public Vector getGeneratedXMLFiles()
	{
		return (this.xmlFiles);
	}

	/**
	 * Replaces the leading %...% variable of target with src_target by cutting at the second '%',
	 * searching from index 1. For example, "%VOL%\dir\a.txt" with "%T1%" gives "%T1%\dir\a.txt".
	 * Returns null when there is no second '%' or target is null.
	 */
	private static String updateTargetPath(String target, String src_target)
	{
		try
		{
			int idx = target.indexOf("%", 1);

 			if (idx != -1)
			{
				target = src_target + target.substring(idx + 1);
				return (target);
			}
		}
		catch (Exception e)
		{
		}

		return (null);
	}
}
