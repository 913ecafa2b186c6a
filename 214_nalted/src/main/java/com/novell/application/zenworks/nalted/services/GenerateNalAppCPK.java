/*
 * Builds the compiled package files for a distribution, one per listed application. For each
 * application DN it has GenerateNalAppSPK write a temporary software package, compiles that into a
 * numbered CPK file in entryDir, and records each application's file info in a shared
 * AppFilesInfoHashtable. The DN-to-mirror-file map from the previous build, found beside
 * oldSPKFile, is read first so applications keep their old mirror file names. Once all
 * applications succeed, the new mirror files and the map are written to entryDir for the next
 * build.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GenerateNalAppCPK
{
	public static String CPK_FILE_EXTENSION = ".cpk";
	public static String SPK_FILE_EXTENSION = ".spk";
	/**
	 * Name of the serialized Hashtable, kept in the package directory, that maps each application
	 * DN to the bare file name of its mirror file.
	 */
	public static String APPGUID_MIRROR_MAP_FILE = "AppDNMirrorMap.ted";
	public TedNalDistributionInfo distributionInfo = null;

	/**
	 * Returns the absolute CPK paths in application order, or an empty Vector when
	 * distributionInfo is null or lists no applications. The method is static synchronized, so two
	 * builds in this process never run at once and share the temporary SPK name chosen below.
	 */
	public static synchronized Vector start (
		String serverName, 
		String treeName, 
		TedNalDistributionInfo distributionInfo,
		String entryDir,
		AdminNamespace ns, 
		File oldSPKFile) 
		throws SPIException, NamespaceException, ApplicationFileException, AgentException
	{
		Hashtable oldGuidMirrorMaps = readAppGUIDMirrorFileMap(oldSPKFile);
		Vector tempCPKFiles = new Vector();
		// One temporary SPK path is chosen here and reused for every application; that works
		// because the finally block deletes it after each compile. If temp.spk already exists, the
		// name becomes temp0.spk, then temp1.spk.
		String tempSPKFileName = checkDuplicatedFileName(entryDir, "temp", SPK_FILE_EXTENSION);

		if (distributionInfo != null)
		{
			String applicationDNs[] = distributionInfo.getApplications();

			if (applicationDNs.length > 0)
			{
				// Shared by all applications: each GenerateNalAppSPK receives it and passes it on
				// when reading file entry differences, and it gathers each application's file info
				// for saving mirror files at the end.
				AppFilesInfoHashtable afHashtable = new AppFilesInfoHashtable();
				ObjectEntry app = null;
				GenerateNalAppSPK genObj = null;
				int appSounts = 0;

				for (int z = 0; z < applicationDNs.length; z++)
				{
					String app_dn = applicationDNs[z];
					Hashtable appFilesInfos = null;

					try
					{
						if (app_dn != null)
						{
							app = ns.getObjectEntry(treeName + "/" + app_dn);
							// The CPK name is the loop index with no extension, so application 2
							// gives entryDir/2, or entryDir/20 if "2" already exists.
							String cpk_file_name = checkDuplicatedFileName(entryDir, new Integer(z).toString(), null);
							genObj = new GenerateNalAppSPK(oldGuidMirrorMaps, afHashtable, 
								serverName, ns, treeName, app_dn, tempSPKFileName, app, oldSPKFile, distributionInfo, z);
							appFilesInfos = genObj.start();

							// Compiling must come after genObj.start(), which commits the
							// temporary SPK. The XML attribute files that package references are
							// removed only afterwards, in the finally block.
							SPFCompiler spfCompiler = new SPFCompiler(tempSPKFileName, cpk_file_name);
							spfCompiler.compile();
							tempCPKFiles.addElement(cpk_file_name);
							// The count rises before the file-info check, so an application that
							// yields no file info still counts as built.
							appSounts++;
							if (appFilesInfos != null)
							{
								File cpkFile = new File(cpk_file_name);

								if (cpkFile.exists() == true)
								{
									// Registers the application's file info against its CPK, both
									// by local path and by the path the CPK will have on the
									// target under the %SUB_CURRENT_WORKING_DIR% variable.
									afHashtable.addNewAppFilesInfo(appFilesInfos, cpk_file_name, "%SUB_CURRENT_WORKING_DIR%" + File.separator + cpkFile.getName());
								}
							}
						}
					}
					catch (ApplicationFileException  re)
					{
						TEDUtil.error("Error in building the Distribution for " + app_dn);
						TEDUtil.devTrace(re);
						// Any failure stops the whole distribution: ApplicationFileException is
						// rethrown unchanged, and any other exception is logged and wrapped in an
						// AgentException.
						throw re;
					}
					catch (Exception re)
					{
						String s1 = "Error in building the Distribution for " + app_dn + 
									". " + re.getLocalizedMessage() + ", please see the distributor log file for more details.";
						TEDUtil.error(s1);
						TEDUtil.error(re);
						throw new AgentException(false, re, s1);
					}
					finally
					{
						// clean up.
						try
						{
							// Runs after every application, whether it succeeded or failed, so the
							// next iteration can reuse the same temporary SPK name. Delete errors
							// are ignored.
							File f = new File(tempSPKFileName);

							f.delete();
						}
						catch (Exception e)
						{
						}
						try
						{
							if (genObj != null)
							{
								// The XML files listed by the generator are deleted once they have
								// been compiled into the CPK.
								Vector vec = genObj.getGeneratedXMLFiles();
								if (vec != null)
								{
									int size = vec.size();
									File f = null;

									for (int i = 0 ; i < size ; i++)
									{
										f = (File)vec.elementAt(i);
										if (f.exists())
										{
											f.delete();
										}
									}
								}
							}
						}
						catch (Exception e)
						{
						}
					}
				}
				// Every failure throws, so the count stays zero only when all listed DNs were
				// null. The message then lists them, e.g. "(null, null)" for two entries.
				if (appSounts == 0)
				{
					String apps_dn = "(";
					for (int i = 0 ; i < applicationDNs.length ; i++)
					{
						apps_dn += applicationDNs[i];
						if (i == applicationDNs.length -1)
						{
							apps_dn += ")";
						}
						else
						{
							apps_dn += ", ";
						}
					}
					throw new ApplicationFileException("Error in gathering distribution for the following application " + apps_dn);
				}
				// Runs only after every application succeeded, so a failed build writes no new
				// mirror files or map.
				saveMirrorFilesAndMapFile(afHashtable, entryDir);
			}// if number of applications within this distribution object is nonzero...
		}

		return (tempCPKFiles);
	}

	/**
	 * Returns the absolute path of dirName/prefix+suffix. If that file exists, it tries a counter
	 * between prefix and suffix starting at 0: with App1.xml present, prefix "App1" and suffix
	 * ".xml" give App10.xml, then App11.xml. A null suffix counts as empty. The name is only
	 * checked, not created.
	 */
	public static String checkDuplicatedFileName(String dirName, String fileNamePrefix, String fileNameSuffix)
	{
		if (fileNameSuffix == null)
		{
			fileNameSuffix = "";
		}
		String name = fileNamePrefix + fileNameSuffix;
		File f  = new File(dirName, name);
		int pos = 0;

		while (f.exists())
		{
			String newFileName = fileNamePrefix + pos + fileNameSuffix;

			f  = new File(dirName, newFileName);
			pos++;
		}
	
		return (f.getAbsolutePath());
	}

	/**
	 * For each application with file entries, serializes its entry table into its own mirror file
	 * and maps the DN to that file's bare name. The map is then serialized into entryDir under
	 * APPGUID_MIRROR_MAP_FILE, replacing any existing file. An application whose mirror fails to
	 * write is left out of the map, and no map is written when no mirror was saved.
	 */
	private static void saveMirrorFilesAndMapFile(AppFilesInfoHashtable afHashtable, String entryDir)
	{
		if (afHashtable != null)
		{
			Enumeration keys = afHashtable.keys();
			if (keys != null)
			{
				String app_dn = null;
				AppFilesInfo afInfo = null;
				Hashtable fileEntries = null;
				ObjectOutputStream oos = null;
				File mirror_file = null;
				Hashtable appGuidMirrorFileMap = null;

				while (keys.hasMoreElements())
				{
					app_dn = (String)keys.nextElement();
					if ((afInfo = afHashtable.get(app_dn)) != null)
					{
						if ((fileEntries = afInfo.getFileExEntries()) != null)
						{
							try
							{
								mirror_file = afInfo.getMirrorFile();
								oos = new ObjectOutputStream(new FileOutputStream(mirror_file));
								oos.writeObject(fileEntries);
								oos.close();
								if (appGuidMirrorFileMap == null)
								{
									appGuidMirrorFileMap = new Hashtable();
								}
								appGuidMirrorFileMap.put(app_dn, mirror_file.getName());
							}
							catch (Exception e)
							{
							}
						}
					}
				}
				if ((appGuidMirrorFileMap != null) && (appGuidMirrorFileMap.size() > 0))
				{
					try
					{
						File map_file = new File(entryDir, APPGUID_MIRROR_MAP_FILE);
						oos = new ObjectOutputStream(new FileOutputStream(map_file));
						oos.writeObject(appGuidMirrorFileMap);
						oos.close();
					}
					catch (Exception e)
					{
					}
				}

			}
		}
	}

	/**
	 * Loads the DN-to-mirror-name map saved beside the previous SPK. It returns null when there is
	 * no previous SPK or map file, or when the file cannot be read or cast; callers then fall back
	 * to default mirror names.
	 */
	private static Hashtable readAppGUIDMirrorFileMap(File oldSPKFile)
	{
		if ((oldSPKFile != null) && (oldSPKFile.exists()))
		{
			File parent_dir = oldSPKFile.getParentFile();

			if ((parent_dir != null) && (parent_dir.exists()))
			{
				File map_file = new File(parent_dir, APPGUID_MIRROR_MAP_FILE);

				if ((map_file != null) && (map_file.exists()))
				{
					ObjectInputStream ois = null;
					FileInputStream fis = null;
					Hashtable appGuidMirrorFileMap = null;

					try
					{
						fis = new FileInputStream(map_file);
						ois = new ObjectInputStream(fis);
						appGuidMirrorFileMap = (Hashtable)ois.readObject();
						ois.close();
					}
					catch (Exception e)
					{
					}
					finally
					{
						TEDUtil.close(fis);
					}
					return (appGuidMirrorFileMap);
				}
			}
		}
		return (null);
	}
}
