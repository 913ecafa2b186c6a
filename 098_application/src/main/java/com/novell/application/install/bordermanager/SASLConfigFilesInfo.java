/*
 * Finds the SASL methods installed under a methods directory and describes each one.
 * getSASLMethodNamesAndDesc first calls getConfigFilesList, which keeps each subdirectory holding
 * a config.txt and stores their names in saslFiles. It then reads each method's config.txt for its
 * name and description keys, and getDescription loads the description text from that method's
 * setup/en folder. Read errors are caught here rather than passed to the caller.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.util.FileLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class SASLConfigFilesInfo
{
	private String[] saslFiles = null;
	private String methodsPath = null;

	/**
	 * Returns, in listing order, the subdirectories of saslMethodsPath that contain a config.txt,
	 * and stores them in saslFiles. A path that is not a directory, or any exception, yields an
	 * empty array, never null.
	 */
	private String[] getConfigFilesList(String saslMethodsPath, String fileSeparator)
	{
		int count = 0;
		Vector mlist = new Vector();
		try
		{
			FileLocation saslMethods = new FileLocation(saslMethodsPath);
			if (saslMethods.isDirectory())
			{
				for (Enumeration e = saslMethods.list(); e.hasMoreElements();)
				{
					String methodsPath = (String) e.nextElement();
					System.out.println(methodsPath);

					FileLocation saslMethod = new FileLocation(saslMethods.getPath() + fileSeparator + methodsPath);
					if (saslMethod.isDirectory())
					{
						FileLocation configFile = new FileLocation(saslMethod.getPath() + fileSeparator + "config.txt");
						if (configFile.fileExists())
						{
							mlist.addElement(saslMethod.getLastName());
							count++;
						}
					}
				}
			}

			saslFiles = new String[count];
			for (int i = 0; i < count; i++)
			{
				saslFiles[i] = (String) mlist.elementAt(i);
			}

		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
			saslFiles = new String[0];
		}
		return saslFiles;
	}

	/**
	 * Returns the whole file saslPath/setup/en/fileName with its lines joined without separators,
	 * so lines "a" and "b" give "ab". An empty file gives null, and a failed open or read gives
	 * "no description found".
	 */
	private String getDescription(String fileName, String saslPath, String fileSeparator)
	{

		String descLine = null;
		BufferedReader in = null;
		try
		{

			FileLocation descFile = new FileLocation(saslPath + fileSeparator + "setup" + fileSeparator + "en" + fileSeparator + fileName);
			String inLine = null;

			InputStreamReader input = new InputStreamReader(descFile.getInputStream());
			in = new BufferedReader(input);


			while ((inLine = in.readLine()) != null)
			{
				if (descLine == null)
				{
					descLine = new String(inLine);
				}
				else
				{
					descLine = descLine + inLine;
				}
			}

			in.close();


		}
		catch (Exception ioe)
		{
			System.out.println("Failing here" );
			descLine = "no description found";
			System.out.println(ioe);

		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		return descLine;

	}

	/**
	 * Records methodsPath, rescans it and builds one entry per found method, in saslFiles order.
	 * An IOException on one method is swallowed and its entry keeps whatever was read before the
	 * failure. Any other exception ends the loop and leaves the later entries null.
	 */
	public SASLMethodInfo[] getSASLMethodNamesAndDesc(String methodsPath, String FileSeparator)
	{
		this.methodsPath = methodsPath;

		saslFiles = getConfigFilesList(methodsPath, FileSeparator);
		SASLMethodInfo[] saslMethod = new SASLMethodInfo[saslFiles.length];


		BufferedReader in = null;
		String inLine = null;
		String name = null;
		String desc = null;


		try
		{
			for (int i = 0; i < saslFiles.length; i++)
			{
				name = null;
				desc = null;
				try
				{
					FileLocation saslConfig = new FileLocation(methodsPath + FileSeparator + saslFiles[i] + FileSeparator + "config.txt");
					InputStreamReader input = new InputStreamReader(saslConfig.getInputStream());
					in = new BufferedReader(input);

					while ((inLine = in.readLine()) != null)
					{

						// A "name" line yields the text after its last '=', so "name=Simple
						// Password" gives "Simple Password"; a value containing '=' keeps only its
						// last part.
						StringTokenizer st = new StringTokenizer(inLine, "=");

						if (inLine.startsWith("name"))
						{
							while (st.hasMoreTokens())
							{
								inLine = st.nextToken();
							}
							name = new String(inLine);
						}

						if (inLine.startsWith("description"))
						{
							while (st.hasMoreTokens())
							{
								inLine = st.nextToken();
							}
							desc = new String(inLine);
							// The trimmed value is a file name, looked up inside this method's own
							// folder.
							desc = getDescription(desc.trim(), methodsPath + FileSeparator + saslFiles[i], FileSeparator);
						}
					}

					in.close();
				}
				catch (IOException ioe)
				{
				}
				finally
				{
					// Clearing in stops a failure before the next reader opens from closing this
					// reader a second time.
					if (in != null)
					{
						try
						{
							in.close();
						}
						catch (IOException e)
						{
						}
						in = null;
					}
				}

				saslMethod[i] = new SASLMethodInfo();
				if (name != null)
					saslMethod[i].setMethodName(name);
				if (saslFiles[i] != null)
					saslMethod[i].setMethodConfigLoc(saslFiles[i]);
				if (desc != null)
					saslMethod[i].setDescriptionLoc(desc);

			}
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();

		}

		return saslMethod;

	}


}
