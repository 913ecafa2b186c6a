/*
 * Writes numbered variable entries to a stream for each distribution site listed on an application
 * object: one per target volume kept for the site and one for the site's target directory path,
 * each name prefixed by the site's location DN. For each site it looks the DN up through the given
 * LDAP context, reads the volume list, target-directory flags and location, resolves the target
 * path from the application's source path, then writes the entries and closes the site context.
 * One entry counter runs across all sites, so ids stay consecutive. A site whose target path
 * cannot be resolved throws NamingException, which ends the whole method.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsPath;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class SetServerVolumeVariables
{

	/**
	 * Name pieces joined into each variable name as "location+SERVERVOLUMEj+volume" or
	 * "location+DIRECTORYPATH+path".
	 */
	public static final String SERVER_VOLUME = "SERVERVOLUME";
	public static final String DIRECTORY_PATH = "DIRECTORYPATH";
	public static final String TARGET_PATH = "TARGET_PATH";
	public static final String PERCENT = "%";
	public static final String VARIABLE_NAME_DELIMITER = "+";
	public static final String FILE_SEPARATOR = "\\";

	// target path used when the application object has no source path
	public static final String NULL_TARGET_PATH = "NULL";
	
	public static void SetVolumeVariables(String tedObjectDN, DirContext applicationCtx, DataOutputStream outpuStream, DirContext ldap) throws IOException, NamingException
	{
		// With a null stream nothing is read from the directory and nothing is written.
		if (outpuStream != null)
		{
			Object varObj = null;
			
			// get the site list
			Enumeration siteList = NDSUtils.ReadAttributeValues(applicationCtx, "", "zenapptedSiteDistributionList");
			if (siteList != null)
			{
				// iterate site objects listed in the list
				String siteObject = null;
				// Declared outside the site loop, so entry ids continue from one site to the next,
				// e.g. site one writes ids 0..2 and site two starts at 3.
				int variableCounter = 0;				
				while (siteList.hasMoreElements())
				{
					siteObject = ((NdsDistinguishedName)siteList.nextElement()).getDistinguishedName();
					// read the attributes of the site object that are needed
					DirContext siteContext = (DirContext)ldap.lookup(siteObject);
					// The finally block closes the site context even when the NamingException
					// below is thrown.
					try
					{
					String location = null;
					String targetPath = null;
					Hashtable volumes = null;
					// Keys are the name space type as a decimal string, so volNumber always equals
					// volumes.size().
					volumes = new Hashtable();
					int volNumber = 0;
					
					Enumeration volumeEnum = NDSUtils.ReadAttributeValues(siteContext, "", "zenapptedTargetVolumeList");
					if (volumeEnum != null)
					{
						while (volumeEnum.hasMoreElements())
						{
							NdsPath nPath = (NdsPath)volumeEnum.nextElement();
							String volume = nPath.getPath();
							long nameSpaceType = nPath.getNameSpaceType();
							String nameSpaceTypeAsKey = new Long(nameSpaceType).toString();
							// Only the first volume seen for a name space type is kept; later
							// volumes of the same type are dropped.
							if (!volumes.containsKey(nameSpaceTypeAsKey))
							{
								volumes.put(nameSpaceTypeAsKey,volume);
								volNumber++;
							}
						}
					}
					//Read atributes for directory path
					Enumeration defaultTargetDirEnum = NDSUtils.ReadAttributeValues(siteContext, "", "zenapptedDefaultTargetDirPath");
					// When this flag attribute is missing or empty, targetPath stays null and the
					// site fails below.
					if (defaultTargetDirEnum != null && defaultTargetDirEnum.hasMoreElements() == true)
					{
						// true when the default target directory path is used
						boolean defaultTargetDir =((NdsBoolean)defaultTargetDirEnum.nextElement()).getBoolean();
						
						//Get the source path
						String nalapplicationObjectDN = "";
						nalapplicationObjectDN = ApplicationObject.getSourcePathForApplicationObject(applicationCtx);
						String convertedNalApplicationObjectDN = null;
						if (nalapplicationObjectDN != null)
						{
							// Can yield null when the source path has fewer than two separators;
							// targetPath is then null and the site fails below.
							convertedNalApplicationObjectDN = convertTargetDirectoryPath(nalapplicationObjectDN);
							if (defaultTargetDir)
							{
								targetPath = convertedNalApplicationObjectDN;
							}
							else
							{
								// extract the directory for user specified path
								Enumeration targetDirEnum = NDSUtils.ReadAttributeValues(siteContext, "", "zenapptedTargetDirectoryPath");
								if (convertedNalApplicationObjectDN != null && targetDirEnum != null && targetDirEnum.hasMoreElements())
								{
									targetPath = appendLastDirectoryToPath(convertedNalApplicationObjectDN,((NdsCaseIgnoreString)targetDirEnum.nextElement()).getCaseIgnoreString());
								}
							}
						}
						else
						{
							// set null
							targetPath = NULL_TARGET_PATH;
						}
					}
					// The exception leaves the method after the finally block closes this site, so
					// later sites are skipped while entries already written stay in the stream.
					if (targetPath == null)
					{
						throw new NamingException();
					}
					Enumeration tempEnum = NDSUtils.ReadAttributeValues(siteContext, "", "zenapptedLocation");
					// Only the first location value is used; without one, nothing is written for
					// this site.
					if (tempEnum != null && tempEnum.hasMoreElements())
					{
						location =((NdsDistinguishedName)tempEnum.nextElement()).getDistinguishedName();
					}
					
					// build variable entries
					if (location != null)
					{
						// iterate volumes
						if (volumes != null)
						{
							VariableEntry entry;
							String variableName;
							Object[] nameSpaceTypes = volumes.keySet().toArray();
							// The keys are strings, so they sort lexicographically: "10" comes
							// before "4".
							Arrays.sort(nameSpaceTypes);
							for (int j = 0; j < volNumber; j ++)
							{
								// SERVERVOLUMEj holds the j-th kept volume in order of its name space
								// type key, so the numbers run 0..n-1 whatever types are present.
								// Example: location "L", j = 0, volume "SRV/VOL" gives
								// "L+SERVERVOLUME0+SRV/VOL".
								variableName = new StringBuffer().append(location).append(VARIABLE_NAME_DELIMITER).append(SERVER_VOLUME).append(j).append(VARIABLE_NAME_DELIMITER).append(volumes.get(nameSpaceTypes[j])).toString();
								// The id is the running counter as text; it only advances when the
								// entry is valid, so a rejected entry leaves no gap.
								entry = new VariableEntry(new Integer(variableCounter).toString(), variableName);
								if (entry.isValid())
								{
									entry.Write(outpuStream);
									variableCounter++;
								}
							}
						}
						
						// write targetPath variable
						if (targetPath != null)
						{
							// Example: location "L" and the fallback path give
							// "L+DIRECTORYPATH+NULL".
							String variableName = new StringBuffer().append(location).append(VARIABLE_NAME_DELIMITER).append(DIRECTORY_PATH).append(VARIABLE_NAME_DELIMITER).append(targetPath).toString();
							VariableEntry entry = new VariableEntry(new Integer(variableCounter).toString(), variableName);
							if (entry.isValid())
							{
								entry.Write(outpuStream);
								variableCounter++;
							}
						}
					}
					else
					{
						// no location set on the distribution object - do not create a location specific variable
					}
					}
					finally
					{
						siteContext.close();
					}
				}
			}
		}
	}
	
	private static String appendLastDirectoryToPath(String bigDirectory, String smallDirectory)
	{
		// Takes the text after the last backslash of bigDirectory, or all of it when there is
		// none, and adds it under smallDirectory with one separator. Example: "C\D" with "X:\apps"
		// or "X:\apps\" both give "X:\apps\D".
		if (smallDirectory.endsWith("\\") == true )
		{
			return new StringBuffer().append(smallDirectory).append(bigDirectory.substring(bigDirectory.lastIndexOf(FILE_SEPARATOR) + 1)).toString();
		}
		return new StringBuffer().append(smallDirectory).append(FILE_SEPARATOR).append(bigDirectory.substring(bigDirectory.lastIndexOf(FILE_SEPARATOR)+1)).toString();
	}
	
	/**
	 * Prints the site DN, then the location, target path and each volume when present, to standard
	 * output.
	 */
	private static void debugMessage (String tedObjectDN, String location, String targetPath, Hashtable volumes)
	{
		System.out.println(new StringBuffer().append("Site object :\t").append(tedObjectDN).toString());
		if (location != null)
			System.out.println(new StringBuffer().append("\t\tlocation :\t").append(location).toString());
		if (targetPath != null)
			System.out.println(new StringBuffer().append("\t\ttargetPath :\t").append(targetPath).toString());
		if (volumes != null)
		{
			Enumeration volEnum = volumes.elements();
			if (volEnum != null)
			{
				while (volEnum.hasMoreElements())
				{
					System.out.println(new StringBuffer().append("\t\tvolume :\t").append(volEnum.nextElement().toString()).toString());
				}
			}
		}
	}
	
	// strips everything up to and including the second backslash
	private static String convertTargetDirectoryPath(String nalInfo)
	{
		// Forward slashes are normalized first. Example: "A/B/C/D" becomes "A\B\C\D", the second
		// backslash is at index 3, and "C\D" is returned; with fewer than two separators the
		// result is null.
		String nalDN = nalInfo.replace('/', '\\');
		int firstIndex = nalDN.indexOf('\\');
		if (firstIndex != -1)
		{
			int secondIndex = nalDN.indexOf('\\', firstIndex+1);
			if (secondIndex != -1)
			{
				String results =  nalDN.substring(secondIndex + 1, nalDN.length());
				return results;
			}
		}
		return null;
	}
	
}
