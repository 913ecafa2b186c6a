package com.novell.application.zenworks.ted.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
* Handles the dependency list file that can be associated with a populated
* input source.
* @keywords ted dependency property dependencyProperty deploy utility utilities
*/
public class DependencyListFile
{
	private static Hashtable fileTable;
	private File file;
	private static String DEP_FILENAME = "dependencyList.ted";

	/**
	* Constructs an instance of this file with the given input source. If
	* a file already exists for the given input source, this file is used.
	* The dependency list file for the given input source is created, if
	* other operations are performed on this object but no file currenty
	* exits.
	* @param inputSource The input source for who the file belongs.
	*/
	public DependencyListFile(File inputSource)
	{
		File file = new File(inputSource, DEP_FILENAME);

		if (fileTable == null)
		{
			fileTable = new Hashtable(10);
		}

		// Cached by absolute path, so every instance for the same source shares one File object,
		// and the synchronized blocks below lock across instances.
		this.file =(File)fileTable.get(inputSource.getAbsolutePath());
		if (this.file == null)
		{
			fileTable.put(inputSource.getAbsolutePath(), file);
			this.file = file;
		}
	}

	/**
	* Gets the list of input sources on which the given input source depends.
	* @returns String array containing the list of input sources on which
	* this input source depends.
	*/
	public String[] getDependencyList()
	{
		synchronized (file)
		{
			DataInputStream stream = null;
			try
			{
				stream = new DataInputStream(new FileInputStream(file));
			
				// The format is an int count followed by that many UTF strings, as written by
				// setDependencyList.
				int size = stream.readInt();
				Vector vector = new Vector(size);
				for (int cnt = 0; cnt < size; cnt++)
				{
					vector.addElement(stream.readUTF());
				}
				String [] list = new String[size];
				vector.copyInto(list);
				return(list);
			}
			catch (IOException exp)
			{
				// A missing file means no list has been saved yet, so it is not traced.
				if (!(exp instanceof FileNotFoundException))
				{
					TEDUtil.trace(exp);
				}
			}
			finally
			{
				try
				{
					if (stream != null)
					{
						stream.close();
                    }
                }
				catch (IOException ioExp)
				{
				}
			}
		}

		// Reached after any read failure, so callers get an empty array, never null.
		return (new String[0]);

	}

	/**
	* Set the given list as the list of input sources on which the given
	* input sources depends.
	* @param list The list of input sources on which an input source depends.
	*/
	public void setDependencyList(String[] list)
	{
		synchronized (file)
		{
			DataOutputStream stream = null;
			try
			{
				// Each call overwrites the whole file. A null list or entry throws
				// NullPointerException, which is not caught here.
				stream = new DataOutputStream(new FileOutputStream(file));
				stream.writeInt(list.length);
				for (int cnt = 0; cnt < list.length; cnt++)
				{
					stream.writeUTF(list[cnt]);
				}
			}
			catch (IOException exp)
			{
				TEDUtil.trace(exp);
			}
			finally
			{
				try
				{
					if (stream != null)
                    {
						stream.close();
                    }
                }
				catch (IOException ioExp)
				{
				}
			}
		}
	}


	/**
	* Gets the file used to store the dependency list for the input source.
	* @returns dependency list file.
	*/
	public File getDependencyListFile()
	{
		return(file);
	}

}
