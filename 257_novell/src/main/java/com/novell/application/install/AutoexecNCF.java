package com.novell.application.install;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class AutoexecNCF extends ConfigurationFile
{
	/**
	 * Uses only the location's path, so this behaves the same as the path-based constructor.
	 */
	private AutoexecNCF(InstallLocation loc, String conFile)
	{
		// path to config file
		String path = loc.getPath();
		CFInit(path,conFile);
	}

	private AutoexecNCF(String path, String configFile)
	{
		CFInit(path,configFile);
	}

	/**
	 * Reads the existing file into orgVec and leaves lineVec ready for edits. A missing file is
	 * ignored silently, and orgVec then stays as it was, possibly null. An IOException partway
	 * through the file keeps the lines read so far and closes the reader.
	 */
	private void CFInit(String path, String configFile)
	{
		configPath = path;
		configFileName = configFile;
		if (lineVec ==null)
			lineVec = new Vector(15,5);

		// create file name string
		String line = null;
		BufferedReader br = null;
		String fileSep = System.getProperty("file.separator");
		String fileName = null;
		// Adds exactly one separator unless the path or the name already supplies one. For
		// example, "sys:system" and "autoexec.ncf" become "sys:system/autoexec.ncf" where the
		// separator is "/".
		if ( (configPath.endsWith(fileSep) == false) && (configFileName.startsWith(fileSep) == false) )
			fileName = new StringBuffer(configPath).append(fileSep).append(configFileName).toString();
		else
			fileName = new StringBuffer(configPath).append(configFileName).toString();

		fileName = removeEscapeSequences(fileName,fileSep);
		try
		{
			br = new BufferedReader( new InputStreamReader( new FileInputStream(fileName)));
			if ( br != null )	// file exists
			{
				if ( orgVec == null )
					orgVec = new Vector(5,5);
				while ( (line = br.readLine()) != null )
				{
					orgVec.addElement(line);
				}
				br.close();
			}
		}
		catch (FileNotFoundException Fnfe)
		{
		}
		catch (IOException ioe)
		{
		}
		finally
		{
			if ( br != null )
			{
				try
				{
					br.close();
				}
				catch (IOException ce)
				{
				}
			}
		}
	}

	/**
	 * openConfigFile() is used to open a configuration file.  If this function is used to open
	 * the file, it is the caller's responsibility to decrement the use count when the caller is finished
	 * with the configuration file.
	 * @param location Instance of InstallLocation Object
	 * @param configFile STRING that represents the name of the configuration to open
	 * @return the instance of the ConfigurationFile class
	 */
	public static AutoexecNCF openConfigFile(InstallLocation location,String configFile) throws InstallParameterException
	{
		return openConfigFile(location.getPath(),configFile);
	}


	/**
	 * openConfigFile() is used to open a configuration file.  If this function is used to open
	 * the file, it is the caller's responsibility to decrement the use count when the caller is finished
	 * with the configuration file.
	 * @param location Instance of InstallLocation Object
	 * @param configFile STRING that represents the name of the configuration to open
	 * @param copyOriginal BOOLEAN value used to flag if the original file should be copied to the new
	 * @return the instance of the ConfigurationFile class
	 */
	public static AutoexecNCF openConfigFile(InstallLocation location,String configFile,boolean copyOriginal) throws InstallParameterException
	{
		return openConfigFile(location.getPath(),configFile,copyOriginal);

	}

	/**
	 * openConfigFile() is used to open a configuration file.  If this function is used to open
	 * the file, it is the caller's responsibility to decrement the use count when the caller is finished
	 * with the configuration file.
	 * @param path STRING that represents the path to the configuration file
	 * @param configFile STRING that represents the name of the configuration to open
	 * @param copyOriginal BOOLEAN value used to flag if the original file should be copied to the new
	 * @return the instance of the ConfigurationFile class
	 */
	public static AutoexecNCF openConfigFile(String path,String configFile,boolean copyOriginal) throws InstallParameterException
	{
		AutoexecNCF cf = null;

		cf = openConfigFile(path,configFile);
		// Only the first opener, with useCount 1, seeds lineVec, so reopening a shared file does
		// not duplicate its lines. Driver type 1 copies the original file. Type 2 tries the
		// response file and falls back to the original only if that gives no lines. Any other
		// driver type leaves lineVec empty.
		if ( (copyOriginal == true) && (cf.useCount == 1) )
		{
			// driver type 1: copy the original file; type 2: read the response file first
			if ( Driver.getInstance().getDriverType() == 1 )
				cf.copyOriginalToNew();
			else
			if ( Driver.getInstance().getDriverType() == 2 )
			{
				cf.readResponseFile();
				if ( cf.lineVec.size() == 0 )
					cf.copyOriginalToNew();
			}
		}

		return(cf);
	}

	/**
	 * openConfigFile() is used to open a configuration file.  If this function is used to open
	 * the file, it is the caller's responsibility to decrement the use count when the caller is finished
	 * with the configuration file.
	 * @param path STRING that represents the path to the configuration file
	 * @param configFile STRING that represents the name of the configuration to open
	 * @return the instance of the ConfigurationFile class
	 */
	public static AutoexecNCF openConfigFile(String path,String configFile) throws InstallParameterException
	{
		AutoexecNCF cf = null;
		// Both arguments are required, and a null fails before the shared list is touched.
		if ( path == null )
			throw(new InstallParameterException("Path parameter is NULL!"));
		if ( configFile == null )
				throw(new InstallParameterException("File name parameter is NULL!"));
		if ( CFList == null )
			CFList = new Vector(5,3);

		// check if file exists already in CFList
		int i = CFList.size();
		// Callers share one instance per file. A file matches when the paths match through
		// doPathsMatch and the names are equal ignoring case. A match only raises useCount and
		// returns the instance without rereading the disk.
		for ( int j = 0; j < i; j++)
		{
			cf = (AutoexecNCF) CFList.elementAt(j);
			if (cf.doPathsMatch(path,cf.configPath) == true)
			{
				if ( configFile.equalsIgnoreCase(cf.configFileName) == true )
				{
					cf.useCount++;
					return(cf);
				}
			}
		}
		// if here, then file is not already in list.
		cf = new AutoexecNCF(path,configFile);
			CFList.addElement(cf);
		cf.useCount = 1;
		return(cf);
	}

	/**
	 * insertLine() is used to insert a new line into the file represented by the instance
	 * of the ConfigurationFile.
	 * @param line STRING representation of the line to be inserted
	 * @param position STRING representation of the position to insert the new line into can be
	 * "BEGIN","MIDDLE", or "END"
	 * @return the curent line of the insertion
	 */
	public int insertLine(String line,String position)
	{
		// An unrecognised position returns -1 and inserts nothing. The comparison is
		// case-sensitive, and a null position throws NullPointerException.
		int a = -1;

		if (position.equals("BEGIN"))
		{
			a = insertLine(line,0);
		}
		else if (position.equals("END"))
		{
			a = insertLine(line,lineVec.size());
		}
		else if (position.equals("MIDDLE"))
		{
			// Rounds down, so with 5 lines the new line goes in at index 2, and with 0 lines at
			// index 0.
			a = insertLine(line,(lineVec.size()/2));
		}
		return(a);
	}

	/**
	 * copyOriginalToNew() method takes each line of the original file and places it into the lineVec
	 * vector.
	 */
	private void copyOriginalToNew()
	{
		// Each original line keeps its index. If the file was missing, orgVec is null and nothing
		// is copied.
		for ( int i = 0; (orgVec != null) && (i < orgVec.size()); i++)
			insertLine(new String(readLineOriginal(i)),i);
	}

	public static void main(String args[])
	{
		try
		{
			ConfigurationFile cf = openConfigFile("c:\\nwserver","startup.ncf");
			System.out.println("Line 1 is: "+cf.readLineOriginal(1));
		}
		catch (InstallParameterException ipe)
		{
		}
	}
}
