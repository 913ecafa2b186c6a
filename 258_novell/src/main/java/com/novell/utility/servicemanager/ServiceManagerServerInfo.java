package com.novell.utility.servicemanager;

import com.novell.utility.servicemanager.ServiceManagerPackage.ServiceManagerException;
import com.novell.utility.trace.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Stores a server's port and address in a file named after the manager, so a later process can
 * read them back.
 */
public class ServiceManagerServerInfo implements Serializable {
	static private Tracer tracer = Tracer.getTracer("ServiceManagerTCP", "Service Manager (TCP)", Tracer.BACKGROUND);
	
	private static final String SYS_CLASS_PATH_KEY = "java.class.path";
	private static final String SYS_PATH_SEP_KEY = "path.separator";
	private static final String DEFAULT_LOCATION = ".";    
	private static final String LIB_DIR_NAME = "lib";
	private static String fileName = "ServerInfo.ser";
	private static String jarFileName = "zenutility.jar";
	
	public static final int INVALID_PORT_NUMBER = -1;
	
	private int port;
	private String address;
	
	/**
	 * Creates an ServiceManagerServerInfo object with the specified server information
	 * @param port TCP port number on the server used by this server 
	 * @param address address of server
	 */
	public ServiceManagerServerInfo(int port, String address) {
		this.port = port;
		this.address = address;
	}
	
	/**
	 * 
	 * public void recordInfo() throws ServiceManagerException
	 * Records the information in this object (ServiceManagerServerInfo) object.
	 * This is implemented using serialization.
	 * @throws ServiceManagerException if something goes wrong with the IO operations involved in this method
	 */
	public void recordInfo()throws ServiceManagerException {
		String fileLoc;
		FileOutputStream fw = null;
		ObjectOutputStream outputStream = null;
		
		try {
			fileLoc = ServiceManagerServerInfo.getFileLocation();
			//the file name is prefixed with the manager name
			fileLoc = fileLoc + File.separatorChar + System.getProperty("MgrName") + fileName;
			fw = new FileOutputStream(fileLoc);
			outputStream = new ObjectOutputStream(fw);
			outputStream.writeObject(this);
		} catch(IOException e) {
			tracer.out(Tracer.DEBUG1, "IOException in recording the server information", e);
			// Only the message is passed on; the IOException itself appears only in the trace.
			throw new ServiceManagerException("IOException in recording the server information");
		} finally {
			try {
				if(outputStream != null)
				outputStream.close();
				else if(fw != null)
				fw.close();
			} catch(IOException e) {
				tracer.out(Tracer.DEBUG10, "IOException in closing the buffered writer in recordInfo()", e);
			}
		}
	}
	
	/**
	 * 
	 * public int getPort()
	 * returns the port number of the server
	 * @return int value of port number used by the server
	 */
	public int getPort() {
		return port;
	}
	
	
	/**
	 * 
	 * public String getAddress()
	 * returns the address of the server
	 * @return String value of address of the server
	 */
	public String getAddress() {
		return address;
	}
	
	/**
	 * 
	 * public static ServiceManagerServerInfo restoreInfo() 
	 * restore the information stored in the file (filename specified by fileName)
	 * @return ServiceManagerServerInfo object containing the previously stored server information
	 */
	public static ServiceManagerServerInfo restoreInfo() {
		String fileLoc = null;
		String serverName;
		FileInputStream fis = null;
		ObjectInputStream inputStream = null;
		ServiceManagerServerInfo smsi;
		
		try {
			fileLoc = ServiceManagerServerInfo.getFileLocation();
			//the file name is prefixed with the manager name
			serverName = System.getProperty("MgrName");
			fileLoc = fileLoc + File.separatorChar + serverName + fileName;
			fis = new FileInputStream(fileLoc);
			inputStream = new ObjectInputStream(fis);
			smsi = (ServiceManagerServerInfo)inputStream.readObject();
			return smsi;
		} catch(FileNotFoundException fe) {
			tracer.out(Tracer.DEBUG1, "Could not read the file " + fileLoc + " where the server information must be recorded", fe);
		} catch(IOException e) {
			tracer.out(Tracer.DEBUG1, "IOException in reading back the server information", e);
		} catch(ClassNotFoundException e) {
			tracer.out(Tracer.DEBUG1, "Class ServiceManagerServerInfo not found", e);
		} finally {
			try {
				if(inputStream != null)
				inputStream.close();
				else if(fis != null)
				fis.close();
			} catch(IOException e) {
				tracer.out(Tracer.DEBUG10, "IOException in closing the buffered reader in restoreInfo()", e);
			}
		}
		//If it reaches here, there must be some error in opening the file or reading the server information
		//Hence, create a ServiceManagerServerInfo object with the port number set to ServiceManagerServerInfo.INVALID_PORT_NUMBER and return it
		return new ServiceManagerServerInfo(ServiceManagerServerInfo.INVALID_PORT_NUMBER, null);
	}
	
	public void deleteInfo() {
		tracer.out(Tracer.DEBUG10, "ServiceManagerServerInfo.deleteInfo called");
		String fileLoc;
		String serverName;
		fileLoc = ServiceManagerServerInfo.getFileLocation();
		serverName = System.getProperty("MgrName");
		fileLoc = fileLoc + File.separatorChar + serverName + fileName;
		File f = new File(fileLoc);
		boolean status;
		// delete also returns false when the file does not exist. Failure is only traced, never
		// reported to the caller.
		status = f.delete();
		if(!status)
		tracer.out(Tracer.DEBUG1, "File - " + fileLoc + " deletion failed");
	}
	
	public String toString() {
		return "Port: " + port + " Address: " + address;
	}
	
	/**
	 * 
	 * private static String getFileLocation()
	 * Gets the location (directory) where the file with the server information must be stored.
	 * @return the location (directory) where the file with the server information must be stored
	 */
	private static String getFileLocation(){
		// recordInfo, restoreInfo and deleteInfo all derive the directory from the class path
		// here. They reach the same file only when the class path and MgrName are the same for
		// each caller.
		String serDirectory = ServiceManagerServerInfo.getSerDirectory(System.getProperty(SYS_CLASS_PATH_KEY));
		tracer.out(Tracer.DEBUG10, "Returning this as the directory to store the file: " + serDirectory);
		return serDirectory;
	}
	
	/**
	 * Returns the directory containing lib/zenutility.jar on the given class path,
	 * or the current directory if it cannot be determined.
	 */
	private static String getSerDirectory(String classPath){
		
		// With no class path property, the current directory is used.
		if(classPath == null)
		return DEFAULT_LOCATION;
		
		String pathSep = System.getProperty(SYS_PATH_SEP_KEY);
		StringTokenizer tokenizer = new StringTokenizer(classPath, pathSep);
		String token;
		String jarPathName = null;
		
		while(tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken();
			// Matching is by plain string suffix using the platform separator, so only entries
			// spelled with that separator are found. The first matching entry wins.
			if(token.endsWith(LIB_DIR_NAME + File.separatorChar + jarFileName)) {
				jarPathName = token;
				break;
			}
		}
		
		if(jarPathName == null) {
			tracer.out(Tracer.DEBUG1, "No token ended with " + LIB_DIR_NAME + File.separatorChar + jarFileName + " in classpath");
			return DEFAULT_LOCATION;		
		}
		
		int endLocation = jarPathName.lastIndexOf(LIB_DIR_NAME + File.separatorChar + jarFileName); //find index where lib/jarFileName occurs
		
		if(endLocation == -1) {
			tracer.out(Tracer.DEBUG1, LIB_DIR_NAME + File.separatorChar + jarFileName + "not found in jar file path " + jarPathName);
			return DEFAULT_LOCATION;
		}
		
		// Worked example: the entry "/opt/zen/lib/zenutility.jar" gives endLocation 9 and the
		// result "/opt/zen/", which keeps its trailing separator. Callers append another separator
		// before the file name.
		String requiredPath = jarPathName.substring(0, endLocation); //get the directory path
		
		if(requiredPath == null || requiredPath.length() == 0) {
			tracer.out(Tracer.DEBUG1, "Could not get the base path from the lib path string");
			return DEFAULT_LOCATION;
		}      
		
		return requiredPath;
	}
}
