package com.novell.application.zenworks.services.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every getter re-reads zws.properties from disk through getValue, so edits to the file apply on
 * the next call.
 */
public class ZWSConfig
{
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	public static final String JAR_FILE = "xmlrpcext.jar";
	private static final String DEFAULT_PORT = "8089";
	private static final int UDP_PORT = 1229;
	/**
	 * Replies longer than 100 bytes are cut off.
	 */
	private static final int BUF_SIZE = 100;
	private static final int DEFAULT_MAX_REQUESTS = 30;
	private static final int DEFAULT_SLEEP_TIMEOUT = 20;
	private static final int DEFAULT_SOCKET_TIMEOUT = 30000;

 /**
 *Method getWorkingDir - retrives the current working directory
 *from the CLASSPATH of this Application
 *@param searchString is the name of the jar file that conains this class
 *@return the path of the application
 *@see ZWSConfig
 */
	public static String getWorkingDir(String searchString)
	{
		String classpath = System.getProperty("java.class.path");
		String separator = System.getProperty("path.separator");
		String subString = new String();
   
		StringTokenizer tokens = new StringTokenizer(classpath,separator);
   
		while(tokens.hasMoreTokens())
		{
		subString = new String(tokens.nextToken());
   
			// Matching is case-insensitive and the first matching classpath entry wins. Example:
			// "/opt/zws/lib/xmlrpcext.jar" gives "/opt/zws/lib".
			if(subString.toLowerCase().endsWith(searchString.toLowerCase()))
			{
				// an entry without a directory part means the current directory
				int index = subString.lastIndexOf(FILE_SEPARATOR);
				return index >= 0 ? subString.substring(0, index) : new String();
			}
		}
  
		// An empty result makes loadPropertyFile look in the current directory.
		return new String();
	}

 /**
 *Method loadPropertyFile - loads the properties from a property list
 *@param directory name of directory on disk to find file in
 *@param filename name of property file to use.
 *@return reference to ZWSProperties object
 */
    private static Properties loadPropertyFile(String directory, String filename)
    {
        File f = null;
        InputStream in = null;
        ZWSProperties properties = null;

		if(directory.length() > 0)
		{
			f = new File(directory, filename);
		}
		else
		{
			f = new File(filename);
		}

		try
		{
			// A missing file yields null, and every getter then falls back to its default or null.
			if (f.exists())
			{
				in = new BufferedInputStream(new FileInputStream(f));
			}
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		catch (IOException e)
		{
			return null;
		}

		if (in != null)
		{
			// A ZWSProperties is returned so that its own parser is used. getValue and SetZWSPort
			// cast the result back to it.
			properties = new ZWSProperties();

			if (properties != null)
			{
				try
				{
					properties.load(in);
					in.close();
				}

				catch (IOException e)
				{
					// problems reading properties, keep what was loaded
				}
			}
		}
		return (Properties) properties;

	}

 /**
 *Method getClusterValue - Retrives the clustering flag from property file
 *@return true if clustering is set in property file
 */
	public static boolean getClusterValue()
	{
		String tempStr = getValue("clustering");

		// Case-insensitive, unlike getSecurityState.
		if(tempStr != null && tempStr.toLowerCase().compareTo("true") == 0)
		{
			return true;
		} 
		else
		{
			return false;
		} 
	}           

 /**
 *Method getDebugging - Retrives the debug flag from property file
 *@return true if debugging mode flag is set in property file
 */
	public static boolean getDebugging()
	{
		String tempStr = getValue("debug");

		if(tempStr != null && tempStr.toLowerCase().compareTo("true") == 0)
		{
			return true; 
		} 
		else
		{
			return false;
		} 
	}           

 /**
 *Method getKeyStore - Retrives the name of the keystore to use for this server
 *@return the name of the security keystore from property file
 */
	public static String getKeyStore()
	{
		String tempStr = getValue("keystore");

		if(tempStr != null)
		{
			return tempStr; 
		} 
		else
		{
			return null;
		} 
	}

 /**
 *Method getKeyStorePassword - Retrives the password on the keystore for this server
 *@return the password on this security keystore from property file
 */
	public static String getKeyStorePassword()
	{
		String tempStr = getValue("keystorePassword");

		if(tempStr != null)
		{
			return tempStr; 
		} 
		else
		{
			return null;
		} 
	}

 /**
 *Method getMaxRequests - Retrives the maximium number of concurrent requests allowed to process
 *@return the maximum number of concurrent requests allowed
 */
	public static int getMaxRequests()
	{
		String tempStr = getValue("maxRequests");

		if(tempStr != null)
		{
			// A non-numeric value throws NumberFormatException instead of using the default.
			return Integer.parseInt(tempStr); 
		} 
		else
		{
			return DEFAULT_MAX_REQUESTS;
		} 
	}

 /**
 *Method getPasswordFile - Retrives the name of the password file
 *@return user/password file
 */
	public static String getPasswordFile()
	{
		String tempStr = getValue("passwordFile");

		if(tempStr != null)
		{
			return tempStr; 
		} 
		else
		{
			return null;
		} 
	}

 /**
 *Method getRemotePort - Sends a UDP packet to MasterServer to get the port number (by hostName in string)
 *@param hostName is the name of the host machine that is running the MasterServer
 *@return the port number that the MasterServer is listening on
 *@throws UnknownHostException if hostName is unintelligible
 *@throws SocketException if there is an error in the underlying protocol (setTimeout)
 *@throws IOException if I/O error occurs in DatagramSocket or if packet times out
 */
	public static int getRemotePort(String hostName) throws UnknownHostException, SocketException, IOException
	{                                             
		return getRemotePort(InetAddress.getByName(hostName));
	}

 /**
 *Method getRemotePort - Sends a UDP packet to MasterServer to get the port number
 *@param inAddr is the internet address of that hostName
 *@return the port number of the remote MasterServer, or -1 if it can't be read
 *@throws SocketException if there is an error in the underlying protocol (setTimeout)
 *@throws IOException if I/O error occurs in DatagramSocket
 */
	public static int getRemotePort(InetAddress inAddr) throws SocketException, IOException
	{
		StringBuffer strbuff = new StringBuffer();
		byte[] responseBuffer = new byte[BUF_SIZE];

		DatagramSocket socket = new DatagramSocket();
		socket.setSoTimeout(DEFAULT_SOCKET_TIMEOUT);	// Wait 30 seconds for response
		String getMessage = "GET_PORT";
		// The request is sent to UDP port 1229 on the master.
		DatagramPacket sendPacket = new DatagramPacket(getMessage.getBytes(),getMessage.length(),inAddr,UDP_PORT);
		DatagramPacket recievePacket = new DatagramPacket(responseBuffer,responseBuffer.length);

		socket.send(sendPacket);

		try
		{
			socket.receive(recievePacket);                
			// getData() returns the whole 100-byte buffer. trim() removes the unused trailing zero
			// bytes as well as whitespace.
			strbuff.append(new String(recievePacket.getData()));
			String port = strbuff.toString().trim();

			socket.close();
			return Integer.parseInt(port);
		}
		catch(NumberFormatException e)          
		{	
			socket.close();
			return -1;
		}
		catch(java.io.InterruptedIOException e)	// can't reach MasterServer
		{
			socket.close();
			return -1;
		}                            
	}
                
 /**
 *Method getRemoteSecurityState - Sends a UDP packet to MasterServer to get the Security on/off setting (by hostName in string)
 *@param hostName is the name of the host machine that is running the MasterServer
 *@return true if security of the MasterServer is on
 *@throws UnknownHostException if hostName is unintelligible
 *@throws SocketException if there is an error in the underlying protocol
 *@throws IOException if I/O error occurs in DatagramSocket or if packet times out
 */
	public static boolean getRemoteSecurityState(String hostName) throws UnknownHostException, SocketException, IOException
	{
		return getRemoteSecurityState(InetAddress.getByName(hostName));
	}

 /**
 *Method getRemoteSecurityState - Sends a UDP packet to MasterServer to get the Security on/off setting
 *@param inAddr is the InetAddress that holds the hostname and IP Address of that remote host machine that is running the MasterServer
 *@throws SocketException if there is an error in the underlying protocol
 *@throws IOException if I/O error occurs in DatagramSocket
 */
	public static boolean getRemoteSecurityState(InetAddress inAddr) throws SocketException, IOException
	{
		StringBuffer strbuff = new StringBuffer();
		byte[] responseBuffer = new byte[BUF_SIZE];

		DatagramSocket socket = new DatagramSocket();
		socket.setSoTimeout(DEFAULT_SOCKET_TIMEOUT);
		String getMessage = "GET_SECURITY";
		DatagramPacket sendPacket = new DatagramPacket(getMessage.getBytes(),getMessage.length(),inAddr,UDP_PORT);
		DatagramPacket recievePacket = new DatagramPacket(responseBuffer,responseBuffer.length);

		socket.send(sendPacket);
		// The timeout is not caught here, so it reaches the caller as an IOException.
		try
		{
		socket.receive(recievePacket);                
		}
		finally
		{
			socket.close();
		}
		strbuff.append(new String(recievePacket.getData()));

		String isSecure = strbuff.toString().trim();

		// True only for "true", ignoring case. Any other reply gives false.
		return (new Boolean(isSecure)).booleanValue();
	}

 /**
 *Method getSecurityDir - Retrives the absolute path to directory where security XML files are kept
 *@return the directory path
 *@see ZWSConfig
 */
	public static String getSecurityDir()
	{
		String tempStr = getValue("XMLSecurityDir");

		if(tempStr != null)
		{
			return tempStr; 
		} 
		else
		{
			return null;
		} 
	}
 
 /**
 *Method getSecurityState - Retrives the Security on/off flag setting from property file
 *@return "true" if security is set on in property file, otherwise "false"
 */
	public static String getSecurityState()
	{
		String tempStr = getValue("security");

		// Case-sensitive. The result is always either "true" or "false".
		if(tempStr != null && tempStr.compareTo("true") == 0)
		{
			return tempStr;
		}
		else
		{
			return "false";
		}
	}

 /**
 *Method getSleepTimeout - Retrives the sleep timeout parameter from property file
 *@return the time to sleep, between checks for requests queue
 */
	public static int getSleepTimeout()
	{
		String tempStr = getValue("sleepTimeOut");

		if(tempStr != null)
		{
			return Integer.parseInt(tempStr); 
		} 
		else
		{
			return DEFAULT_SLEEP_TIMEOUT;
		} 
	}

 /**
 *Method getSocketTimeout - Retrives the socket timeout parameter from property file
 *@return the socket timeout parameter, in milliseconds
 */
	public static int getSocketTimeout()
	{
		String tempStr = getValue("socketTimeOut");

		if(tempStr != null)
		{
			return Integer.parseInt(tempStr); 
		} 
		else
		{
			return DEFAULT_SOCKET_TIMEOUT;
		}
	}

 /**
 *Method getSSLValues - Retrives ssl flags for all ports in property file
 *@return array of boolean integers where SSL is on for the port number of property index
 */
	public static boolean[] getSSLValues()
	{
		Vector sslArray = new Vector();
		boolean[] sslStatus = null;
		String tempStr = null;
		int i = 1;

		tempStr = ZWSConfig.getValue("port" + i);

		// One entry per consecutive portN, starting at port1. A missing sslN counts as false.
		// Example: port1, port2 and ssl2=true give [false, true].
		while(tempStr != null)
		{
			tempStr = ZWSConfig.getValue("ssl" + i++);
			if(tempStr == null)
			{
				sslArray.addElement(new Boolean(false));
			}
			else
			{ 
				sslArray.addElement(new Boolean(tempStr));
			}   
			tempStr = ZWSConfig.getValue("port" + i);
		}

		sslStatus = new boolean[sslArray.size()];
		for(int m=0; m < sslArray.size(); m++)
		{
			sslStatus[m] = ((Boolean)sslArray.elementAt(m)).booleanValue();
		}
		return sslStatus;
	}
    
 /**
 *Method getZWSPort - Retrives the default port number for the WebServer (HTTP) that's listening
 *@return port indicator
 */
	public static String getZWSPort()
	{
		String tempStr = getValue("port1");

		if(tempStr != null)
		{
			return tempStr; 
		} 
		else
		{
			return DEFAULT_PORT;
		} 
	}

 /**
 *Method getZWSPorts - Retrives a list of all port numbers in property file
 *@return port indicator array
 */
	public static int[] getZWSPorts()
	{
		Vector portArray = new Vector();
		int[] ports = null;
		String tempStr = null;
		int i = 1;

		tempStr = ZWSConfig.getValue("port" + i++);

		while(tempStr != null)
		{
			// Stops at the first missing portN. A non-numeric value throws NumberFormatException.
			portArray.addElement(new Integer(tempStr));
			tempStr = ZWSConfig.getValue("port" + i++);
		}

		ports = new int[portArray.size()];
		for(int m=0; m < portArray.size(); m++)
		{
			ports[m] = ((Integer)portArray.elementAt(m)).intValue();
		}
		return ports;
	}

 /**
 *Method getClassMethodSecurity - Retrives security on/off flags for all classMethods 
 *by service (classMethod indicator) specified in property file
 *@return security flag for specified service (key)
 */
	public static String getClassMethodSecurity(String key)
	{
		// ClassMethodAll, when present, overrides every per-key setting.
		String tempStr = ZWSConfig.getValue("ClassMethodAll");

		if(tempStr != null)
		{
			return tempStr;
		} 
		else
		{
			return ZWSConfig.getValue(key);
		} 
	}

 /**
 *Method getValue - Retrives the data, (value) specified by the key passed in
 *@param value is the key to retrive from property file
 *@return reference to value of key
 */
	public static String getValue(String value)
	{
		ZWSProperties properties = null;

		properties = (ZWSProperties) loadPropertyFile(getWorkingDir(JAR_FILE), "zws.properties");

		if(properties != null)
		{
			return properties.getProperty(value);
		} 
		else
		{
			return null;
		}   
	}

 /**
 *Method SetZWSPort - Writes over the property file setting port1 value to value passed in
 *@param value is the new port1 value
 *@throws IOException if error writing property file to disk
 */
	public static void SetZWSPort(String value) throws IOException
	{
		ZWSProperties properties = null;
		FileOutputStream out = null;
		String workingDir = getWorkingDir(JAR_FILE) ;
		properties = (ZWSProperties) loadPropertyFile(workingDir, "zws.properties");
		if (properties == null)
		{
			properties = new ZWSProperties();
		}
		// The file is loaded before this stream opens, because opening it truncates the file.
		out = new FileOutputStream(workingDir.length() > 0 ? new File(workingDir, "zws.properties") : new File("zws.properties"));
		properties.put("port1", value);
		// Rewrites the whole file. Comments and the original key order are lost.
		properties.store(out, "Port updated by Facilitator");

		out.close();
	}
}
