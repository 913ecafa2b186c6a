package com.novell.application.zenworks.nalted.services;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.tedagent.TEDNalSequentialGatherAgent;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.installwizard.dsutil.UndefinedValueException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes the NAL variables for a distribution to the .nal stream: the server volume, then one
 * numbered group of variables per application. Index 0 is this application and 1..n are its
 * dependent applications in list order.
 */
public class SetServerVolumeVariables {

	public final static String SERVER_VOLUME = "SERVERVOLUME_NAL";

	public final static String SOURCE_PATH_MAP_DRIVE = "SOURCE_PATH_MAP_DRIVE";

	// The external environment variable name format for the directory path
	public final static String DIRECTORY_PATH = "DIRECTORYPATH_NAL";

	// The external environment variable name format for the target directory
	public final static String TARGET_PATH = "TARGETPATH_NAL";

	public final static String PERCENT = "%";

	public final static String VARIABLE_NAME_DELIMITER = "+";

	public final static String FILE_SEPARATOR = "\\";

	public final static String NULL_TARGET_PATH = "NULL";

	public final static String ASSOCIATION = "ASSOCIATION";

	public final static String SELECTIONSMASK = "SELECTIONSMASK";

	public final static String SUB_CURRENT_WORKING_DIR = "SUB_CURRENT_WORKING_DIR";

	public final static String APPLICATION_DN = "APPLICATIONDN_NAL";

	// Object names for file group technology
	public final static String REGULAR_FILE_GROUP = "File Group for Application ..";

    public final static String FILEGROUPFORMSP = "File Group for patch files for MSI applications...";
    public final static String FILEGROUPFORMST = "File Group for Transform files for MSI applications...";

	/**
	 * The three target path formats are identical. {0} takes the variable index, so index 2 gives
	 * "%TARGETPATH_NAL2%".
	 */
	public final static String REGULAR_FILE_TARGET_PATH = PERCENT
			+ TARGET_PATH + "{0}" + PERCENT;

	public final static String MSP_TARGET_PATH = PERCENT
			+ TARGET_PATH + "{0}" + PERCENT;

	public final static String MST_TARGET_PATH = PERCENT
			+ TARGET_PATH + "{0}" + PERCENT;

	public static String getRegularFileTargetPath(int index) {
		// The index is passed as a String so MessageFormat does not apply number grouping. With
		// this, 1000 gives "%TARGETPATH_NAL1000%" rather than "1,000".
		return MessageFormat.format(REGULAR_FILE_TARGET_PATH, new String[] {
				String.valueOf(index) });
	}

	/**
	 * Sets the server and target directory variables in the .nal file.
	 * 
	 * @param rootContainerDN
	 *            - the root container dn
	 * @param rootObjectEntryDN
	 *            - the root object entry dn
	 * @param applicationEntry
	 *            - the application object entry
	 * @param dataOutputStream
	 *            - the dataOutputStream to write to
	 * @param distributionInfo
	 *            - the distribution info
	 * @param dependentApps
	 *            - vector of dependentApp DNs
	 * @param appDN
	 *            - dn of this application
	 * @throws UndefinedValueException
	 * @throws SPIException
	 * @throws NamespaceException
	 * @throws IOException
	 * @throws ApplicationFileException
	 */
	public static void SetVolumeVariables(String rootContainerDN,
			String rootObjectEntryDN, ObjectEntry applicationEntry,
			DataOutputStream dataOutputStream,
			TedNalDistributionInfo distributionInfo, Vector dependentApps,
			String appDN) throws UndefinedValueException, IOException,
			NamespaceException, SPIException, ApplicationFileException {

		Object appRootObjectEntry = null;

		// With a null stream nothing is written and no settings are read.
		if (dataOutputStream != null) {

			// Variable Entries used to persist variables.
			VariableEntry volume_variable = null;
			VariableEntry directory_path_variable = null;
			VariableEntry copy_file_variable = null;

			String targetDirPath = null; // Target directory

			// One value drives two things: whether SERVERVOLUME_NAL is written, and whether
			// mapped-drive sources are resolved in getTargetDirectoryPath.
			boolean bNotModifySourcePathSelected = distributionInfo
					.getNotModifySourcePath();

			if (bNotModifySourcePathSelected == false) {

				// This is the target path to use for execution;

				// next should determine target-volume here ...
				// target volumes may be more than 1 but string var takes only
				// one value

				// this is a File Object Type of PathFacade
				PathFacade[] targetVolumes = distributionInfo
						.getTargetVolumes();

				if (targetVolumes != null) {

					// The variable holds a single value, so only the first target volume is used.
					targetDirPath = targetVolumes[0].getPath();
				}

				// Without a target volume, SERVERVOLUME_NAL is not written at all.
				if (targetDirPath != null) {

					// Save the variable
					volume_variable = new VariableEntry(SERVER_VOLUME,
							targetDirPath);
					if (volume_variable.isValid()) {
						volume_variable.Write(dataOutputStream);
					}
				}

			}

			// Compose the directory path variable.
			int index = 0;
			// Index 0 is reserved for this application, so its variables are APPLICATIONDN_NAL0
			// and DIRECTORYPATH_NAL0.
			String dirPath = null;
			boolean useDefaultTargetDirectory = distributionInfo
					.useDefaultTargetDirectory();
			String targetDirectory = distributionInfo.getTargetDirectory();
			String SourcePathForApplicationObject = null;

			SourcePathForApplicationObject = ApplicationObject
					.getSourcePathForApplicationObject(applicationEntry);

			// Compute the target directory path from the application source path
			dirPath = getTargetDirectoryPath(bNotModifySourcePathSelected,
					SourcePathForApplicationObject,
					useDefaultTargetDirectory, targetDirectory);

			// Save the variable
			saveAppDN_TargetDirectoryPathVariables(appDN, dirPath, index,
					dataOutputStream, bNotModifySourcePathSelected,
					SourcePathForApplicationObject);
			// Increment for next index
			++index;

			// Get the dependent applications for the target application and save
			// their target dir.
			AdminNamespace adminNamespace;
			ObjectEntry parentEntry;
			String dependantAppPath;
			String dependantDirPath;
			String chainedAppVarName;

			if (dependentApps != null) {

				int size = dependentApps.size();
				if (size > 0) {
					dependantAppPath = null;
					adminNamespace = (AdminNamespace) applicationEntry
							.getNamespace();
					// Dependent application DNs are looked up relative to the root container
					// entry.
					parentEntry = adminNamespace.getObjectEntry(null,
							rootContainerDN);
					for (int i = 0; i < size; i++) {
						// Compose the variable and save it.
						chainedAppVarName = "CHIANED" + appDN + index;

						ObjectEntry objectEntry = adminNamespace
								.getObjectEntry(parentEntry,
										(String) dependentApps.elementAt(i));
						dependantAppPath = ApplicationObject
								.getSourcePathForApplicationObject(objectEntry);

						// Compute the target Directory Path
						dependantDirPath = getTargetDirectoryPath(
								bNotModifySourcePathSelected, dependantAppPath,
								useDefaultTargetDirectory, targetDirectory);

						// Write the variables for the dependent application
						saveAppDN_TargetDirectoryPathVariables(
								chainedAppVarName, dependantDirPath, index,
								dataOutputStream,
								bNotModifySourcePathSelected, dependantAppPath);

						// Increment the variable index
						++index;
					}
				}
			}
		}

	}

	/*************************************************************************
	 * Create the dn variables and the directory path variable names based on
	 * the index.
	 * 
	 * @param applicationDN
	 * @param targetDirectory
	 * @param dataOutputStream
	 * @throws IOException
	 *************************************************************************/
	private static void saveAppDN_TargetDirectoryPathVariables(
			String applicationDN, String targetDirectory, int index,
			DataOutputStream dataOutputStream,
			boolean bNotModifySourcePathSelected, String SourcePath)
			throws IOException {
		// Writes APPLICATIONDN_NAL<index> and DIRECTORYPATH_NAL<index>; a null value skips that
		// variable. SOURCE_PATH_MAP_DRIVE<index> is written only when the source path is left
		// unmodified. Each entry is written only if it reports itself valid.
		VariableEntry appdn_var;
		VariableEntry dir_path_var;
		VariableEntry source_path_mapDrive_var = null;

		if (applicationDN != null) {
			appdn_var = new VariableEntry(APPLICATION_DN + index,
					applicationDN);
			// Save the appDN variable
			if (appdn_var.isValid()) {
				appdn_var.Write(dataOutputStream);
			}
		}

		if (targetDirectory != null) {
			dir_path_var = new VariableEntry(DIRECTORY_PATH + index,
					targetDirectory);
			if (dir_path_var.isValid()) {
				dir_path_var.Write(dataOutputStream);
			}
		}

		if (bNotModifySourcePathSelected == true) {
			// "NULL" is the default, so the variable is still written when there is no source path
			// or no mapped drive is found.
			source_path_mapDrive_var = new VariableEntry(SOURCE_PATH_MAP_DRIVE
					+ index, NULL_TARGET_PATH);

			if (SourcePath != null && SourcePath != NULL_TARGET_PATH) {
				SourcePath = ApplicationObject.getMappedDriveSimpleCheck(SourcePath);
				// If no mapped drive is found, the "NULL" value set above is kept.
				if (SourcePath != null) {
					source_path_mapDrive_var = new VariableEntry(
							SOURCE_PATH_MAP_DRIVE + index, SourcePath);
				}
			}

			if (source_path_mapDrive_var.isValid()) {
				source_path_mapDrive_var.Write(dataOutputStream);
			}
		}

	}

	/*************************************************************************
	 * @param bNotModifySourcePathSelected
	 *            flag to set whether to include target path as source path
	 * @param SourcePath
	 *            the source path of the application
	 * @param useDefaultTargetDirectory
	 * @param targetDirectory
	 *            the configured target directory
	 * @return returns the string containing the target directory path
	 * @throws UndefinedValueException
	 *             Thrown if target dir is null.
	 *************************************************************************/
	private static String getTargetDirectoryPath(
			boolean bNotModifySourcePathSelected, String SourcePath,
			boolean useDefaultTargetDirectory, String targetDirectory)
			throws UndefinedValueException {
		// Returns "NULL" for a null source path. Otherwise the source path is stripped of its
		// drive or server and volume prefix. The last directory of the source path is then
		// appended to targetDirectory, unless the default target directory is in use.
		String targetPath = null;

		if (SourcePath != null) {
			// A flag has been provided to specify if the source path should
			// remain unchanged
			if (bNotModifySourcePathSelected == false) {

				// Make the configured target path the same as the configured
				// source path if configured source path was a mapped drive. For
				// rest of the cases the target path would be determined to be
				// at the root of the configured target volume.

				if (ApplicationObject.isMappedDriveSimpleCheck(SourcePath)) {
					// SourcePath is reassigned after each step, so a failure keeps the path as far
					// as it got: unresolved, or resolved but not yet converted.
					try {

						// Transform a mapped drive to server volume (in case of
						// Jointed MPC).
						SourcePath = ApplicationObject.resolveDriveLetterForJMPC(
								TEDNalSequentialGatherAgent.getVariableTable(), SourcePath,
								Services.GetServerName());

						SourcePath = ApplicationObject
								.convertSourcePathToNWFileConvention(SourcePath);

					} catch (Exception e) {
						// Keep the source path as far as it was resolved.
					}
				}
			}

			// Strip the drive letter or the server and volume prefix.
			SourcePath = convertTargetDirectoryPath(SourcePath);

			// The path to use for the top level root of the source path.
			String rootPath;

			// Don't append the target directory from the defaults
			if (useDefaultTargetDirectory) {
				rootPath = SourcePath;
			}
			// Append the target directory from the defaults
			else {
				// For example, source "APPS\\WORD" with target "TARGET" or "TARGET\\" gives
				// "TARGET\\WORD".
				rootPath = appendLastDirectoryToPath(SourcePath, targetDirectory);

			}

			targetPath = rootPath;

		} else {
			targetPath = NULL_TARGET_PATH;
		}

		if (targetPath == null) {
			throw new UndefinedValueException();
		}
		return targetPath;
	}

	/**
	 * Appends the last component of the first path to targetDirectory, adding a backslash only if
	 * targetDirectory lacks one. A path without a backslash is appended whole, and an empty path
	 * leaves just "TARGET\\". targetDirectory must not be null.
	 */
	private static String appendLastDirectoryToPath(String tedBootStrapFilePath,
			String targetDirectory) {

		if (targetDirectory.endsWith(FILE_SEPARATOR)) {

			tedBootStrapFilePath = tedBootStrapFilePath
					.substring(tedBootStrapFilePath.lastIndexOf(FILE_SEPARATOR) + 1);
			targetDirectory = targetDirectory + tedBootStrapFilePath;

		} else {

			tedBootStrapFilePath = tedBootStrapFilePath
					.substring(tedBootStrapFilePath.lastIndexOf(FILE_SEPARATOR) + 1);
			targetDirectory = targetDirectory + FILE_SEPARATOR + tedBootStrapFilePath;

		}

		return targetDirectory;
	}

	@SuppressWarnings("unused")
	private static void debugMessage(String siteObject, String location,
			String targetPath, Hashtable appLocations) {
		System.out.println("Site object :\t" + siteObject);
		if (location != null)
			System.out.println("\t\tlocation :\t" + location);
		if (targetPath != null)
			System.out.println("\t\ttargetPath :\t" + targetPath);
		if (appLocations != null) {
			Enumeration elem = appLocations.elements();
			if (elem != null) {
				while (elem.hasMoreElements()) {
					System.out.println("\t\tvolume :\t"
							+ elem.nextElement().toString());
				}

			}
		}

	}

	/**
	 * Converts a netware target path to nt. Windows path is the same as
	 * deployer.
	 * 
	 * @param targetPath
	 * @return
	 */
	private static String convertTargetDirectoryPath(String targetPath) {
		// Removes the path prefix after turning '/' into '\\'. "C:\\APPS\\WORD" and "C:APPS\\WORD"
		// both give "APPS\\WORD". "SERVER\\VOL\\APPS\\WORD" gives "APPS\\WORD". A path with fewer
		// than two backslashes and no drive gives "". The path needs at least two characters, and
		// at least three when the second is ':'.
		String tempPath;
		int pathSize;
		int end;
		tempPath = targetPath.replace('/', '\\');
		end = tempPath.indexOf('\\');
		pathSize = tempPath.length();

		char driveletter = tempPath.charAt(1);

		// 58 is the code of ':', so this branch handles a drive-letter path.
		if (driveletter == 58) {
			int temp = tempPath.charAt(2);
			int temp1 = '\\';

			if (temp == temp1)
				return tempPath.substring(3, pathSize);
			else {
				return tempPath.substring(2, pathSize);
			}

		}
		if (end != -1) {
			int endoflasdirectory = tempPath.indexOf('\\', end + 1);
			if (endoflasdirectory != -1) {
				return tempPath.substring(endoflasdirectory + 1, pathSize);

			}
		}
		return "";
	}

}
