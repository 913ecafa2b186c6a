package com.novell.application.install.bordermanager;

import com.novell.application.install.util.NINativeRoutines;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

//-----------------------------------------------------------------------
/**
* Class Name: ReadFile
* Description : This class reads and writes the domain and nameserver
* 				entries of a resolver configuration file
*
*
*/
//-----------------------------------------------------------------------
public class ReadFile
{
	/** A server path ("SYS:ETC\RESOLV.CFG"), read and written as the server's own file. */
	String fileName = null;
	int lineNum = 0;
	Vector names = new Vector(4);
	FillVector f = new FillVector();

	//-----------------------------------------------------------------------
	/**
	* Constructor 1
	*/
	//-----------------------------------------------------------------------
	public ReadFile(String fname, Vector namesVector)
	{
		names = namesVector;
		fileName = fname;
	}


	//-----------------------------------------------------------------------
	/**
	* Constructor 2
	*/
	//-----------------------------------------------------------------------
	public ReadFile(String fname)
	{
		fileName = fname;
	}


	//-----------------------------------------------------------------------
	/**
	* Method Name: parseFile
	* Description: This Function reads the file and fills up the vector
	*              data elements with the domain and nameservers stored in it.
	*              Reading ends when the end of the file is reached.
	* Parameter: data
	* Returns   : nothing
	*
	*/
	//-----------------------------------------------------------------------

	public void parseFile(Vector data) throws Exception
	{
		String token, line = "", del = " \r", lastTok = "\r";
		boolean fillInData = true;
		FileInputStream fstream;

		// The stream is opened outside the try, so a missing or unreadable file throws out of
		// parseFile instead of being swallowed.
		fstream = new FileInputStream(NINativeRoutines.getLocalFile(fileName));

		BufferedReader d = new BufferedReader(new InputStreamReader(fstream));
		StringTokenizer st;

		try
		{
			while (true)
			{
				if (fillInData == true)
				{
					// a null line at end of file makes the tokenizer throw, which ends parsing
					line = parserReadLine(d, fstream);
					if ((new StringTokenizer(line, del).hasMoreTokens()) == false)
						continue;
				}
				st = new StringTokenizer(line, del);
				token = st.nextToken();
				// Only the text before '=' is compared, so "domain=x" matches, but its value still
				// comes from a second space-separated token and is "" here.
				int pos = token.indexOf("=", 0);
				if (pos != -1)
					token = token.substring(0, pos);
				token = token.trim();

				if (token.equals("domain") == true)
				{
					st = new StringTokenizer(line, del);
					token = st.nextToken();
					if (st.hasMoreTokens())
					{
						token = st.nextToken(del);
						token = token.trim();
						// The domain goes through the overload taking index 0; nameservers use the
						// two-argument overload.
						f.fillUp(data, token, 0);
					}
					else
						f.fillUp(data, "", 0);
				}

				if (token.equals("nameserver") == true)
				{
					st = new StringTokenizer(line, del);
					token = st.nextToken();
					if (st.hasMoreTokens())
					{
						token = st.nextToken(del);
						token = token.trim();
						f.fillUp(data, token);
					}
					else
						f.fillUp(data, "");
				}
				if (line == null)
					fillInData = false;
			}
		}
		catch (IOException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			return;
		}
		finally
		{
			fstream.close();
		}
	}

	public String parserReadLine(BufferedReader in, FileInputStream f)
			throws IOException
	{
		String line = null;
		boolean flag = true;

		// skips empty lines and lines starting with ';'
		while (flag == true)
		{
			line = in.readLine();
			if (line == null)
			{
				break;
			}
			line = line.trim();

			if (line.length() > 0)
			{
				if ((line.charAt(0) == ';'))
					flag = true;
				else
					flag = false;
			}
			// Counts every line read, skipped ones included, and is never reset between calls.
			lineNum++;
		}
		return line;
	}

	//-----------------------------------------------------------------------
	/**
	* Method Name: writeToFile
	* Description: This Function writes into the file the domain and
	*              nameserver values held in the vector "data".
	* Parameter: data
	* Returns   : nothing
	*
	*/
	//-----------------------------------------------------------------------
	public void writeToFile(Vector data)
	{
		OutputStream out=null;
		try
		{
			String line = new String(), ns;
			String str = new String();
			byte[] b;

			// Opening the stream empties an existing file before any entry is written; every later
			// error is ignored.
			out = new FileOutputStream(NINativeRoutines.getLocalFile(fileName));

			
			Enumeration elements = data.elements();
			// The first element is written as the domain and up to three more as nameservers;
			// further elements are not written.
			if (elements.hasMoreElements() == true)
			{
				str = (String)elements.nextElement();
				line = line + "domain " + str + "\r\n";
			}
			if (elements.hasMoreElements() == true)
			{
				ns = (String)elements.nextElement();
				line = line + "nameserver " + ns + "\r\n";
			}
			if (elements.hasMoreElements() == true)
			{
				ns = (String)elements.nextElement();
				line = line + "nameserver " + ns + "\r\n";
			}
			if (elements.hasMoreElements() == true)
			{
				ns = (String)elements.nextElement();
				line = line + "nameserver " + ns + "\r\n";
			}

			// The deprecated getBytes keeps the low 8 bits of each char, one byte per character;
			// for example 'é' (U+00E9) becomes the byte 0xE9.
			b = new byte[line.length()];
			line.getBytes(0, b.length, b, 0);
			out.write(b, 0, b.length);
			out.close();

		}
		catch (Exception ex)
		{
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ex)
				{
				}
			}
		}
	}

}
