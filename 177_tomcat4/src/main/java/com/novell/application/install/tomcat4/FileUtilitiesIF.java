package com.novell.application.install.tomcat4;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Implementations of this interface provide operations
 * for manipulating files and directories, as well 
 * as objects that support reading/writing of 
 * data to those files and directories.
 */
public interface FileUtilitiesIF {
 
	/**
	 * Copy a file to a new location if the file 
	 * does not already exist.
	 * @param sourcePath
	 * @param sourceName
	 * @param targetPath
	 * @param targetName
	 * @return true if a copy action was actually performed 
	 * @throws Exception
	 */
	public boolean copyIfDestIsMissing(
		String sourcePath,
		String sourceName,
		String targetPath,
		String targetName)
		throws Exception;	
	
	/**
	 * Method to copy a file to a new location.
	 * @param sourcePath The directory path of the 
	 * file being copied.
	 * @param sourceName The name of the file being 
	 * copied minus the directory path.
	 * @param targetPath The directory path indicating
	 * the destination of the file copy operation.
	 * @param targetName The name of the copied file 
	 * minus the directory path.
	 * @throws Exception
	 */
	public void copy(
		String sourcePath,
		String sourceName,
		String targetPath,
		String targetName)
		throws Exception;
	
	/**
	 * Deletes a file.
	 * @param directoryPath
	 * @param name
	 * @throws Exception
	 */
	public void delete(String directoryPath, String name) throws Exception;
	
	/**
	 * Test for the existence of a file.
	 * @param path
	 * @param fileName
	 * @return True indicates that the file is present.
	 * @throws Exception
	 */
	public boolean exists(String path, String fileName) throws Exception;
	/**
	 * Creates a ConfigFileInterface for the purpose of 
	 * modifying this type of configuration file.
	 * @param path The logical path to the file that will be manipulated.
	 * @param name THe name of the file to be manipulated.
	 * @return A interface that provides direct file modification methods.
	 * @throws Exception 
	 */
	public ConfigFileInterface getConfigFile(String path, String name)
		throws Exception;
	/**
	 * Obtain the Reader object.
	 * @param pathName path of file
	 * @param fileName
	 * @return reader.
	 * @throws Exception
	 */
	public Reader getReader(String pathName, String fileName)
		throws FileNotFoundException, Exception;
	
	/**
	 * Obtain the Writer object.
	 * @param pathName path of file
	 * @param fileName
	 * @return writer.
	 * @throws Exception
	 */
	public Writer getWriter(String pathName, String fileName)
		throws IOException, Exception;
}
