package com.novell.application.zenworks.services.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Parses and writes property files itself rather than through Properties. Backslash escapes are
 * not decoded on load, and nothing is escaped on store.
 */
public class ZWSProperties extends Properties
{

	/** A table of keyvalue separators */
	private static final String keyValueSeparators = "=: \t\r\n\f";

	/** Strict keyvalue separators */
	private static final String strictKeyValueSeparators = "=:";

	/** A table of chars that are to be saved as special characters */
	private static final String specialSaveChars = "=: \t\r\n\f#!";

	/** White space chars */
	private static final String whiteSpaceChars = " \t\r\n\f";

	public ZWSProperties()
	{
		// No defaults table.
		super(null);
	}

	/**
	* Constructor with default properties
	*
	* @param  defaults  the Properties object to be used as defaults
	*/
    public ZWSProperties(Properties defaults)
    {
        super(defaults);
    }
    
    /**
    * Reads a property list (key and element pairs) from the input
    * stream.
    *
    * @param      inStream	  the input stream of zenproperties.
    * @exception IOException  if an error occurred when reading from the
    *					 	   input stream.
    */
   	public synchronized void load(java.io.InputStream inStream) throws java.io.IOException
   	{
        // Reads with the platform default charset, not ISO-8859-1.
        load(new InputStreamReader(inStream));
    }

	/**
	* Reads a property list (key and element pairs) from the Reader stream.
	*
	* @param  inputStreamReader  the Reader stream of zenproperties.
	* @exception IOException if an error occured when reading from the
	* 		                 Reader stream.
	*/
    public synchronized void load(java.io.Reader inputStreamReader) throws java.io.IOException
    {
		BufferedReader in = new BufferedReader(inputStreamReader);

		while (true)
		{
			String inString = in.readLine();

			if (inString == null)
				break;

			if (inString.length() > 0)	// ignore blank lines
			{
				char ch = inString.charAt(0);

				// Only a '#' or '!' in the very first column marks a comment. A line of only
				// whitespace stores the key "" with value "".
				if ((ch != '#') && (ch != '!'))	// ignore '#' or '!' characters (these are comments)
				{
					int i = 0, j = 0, keyStart, keyEnd, valueStart, valueEnd;
					String nextLine;

					while (continueLine(inString))
					{
						nextLine = in.readLine();
						if (nextLine == null)
						{
							nextLine = new String("");
						}

						// Drops the trailing backslash, then appends the next line without its
						// leading whitespace.
						inString = inString.substring(0, inString.length() - 1);

						for (i = 0; i < nextLine.length(); i++)
						{
							if (whiteSpaceChars.indexOf(nextLine.charAt(i)) == -1)
							   break;
						}

						nextLine = nextLine.substring(i, nextLine.length());
						inString = new String(inString + nextLine);
					}

					int len = inString.length();

					// Walk from the beginning of the line to find
					// the first non-separator char.
					keyStart = 0;
					while(keyStart<len)
					{
						if(whiteSpaceChars.indexOf(inString.charAt(keyStart)) == -1)
						{
							break;
						}
						keyStart++;
					}

					// Skip over the non-white space chars
					keyEnd = keyStart;
					while(keyEnd<len)
					{
						char c = inString.charAt(keyEnd);

						// The backslash stays part of the key, and the escaped character is not
						// treated as a separator.
						if((c=='\\'))
						{
							// skip the backslash and the escaped char
							keyEnd += 2;
							continue;
						}

						if(keyValueSeparators.indexOf(c) != -1)
						{
							break;
						}

						keyEnd++;
					}

					// Skip over white space
					valueStart = keyEnd;
					while(valueStart<len)
					{
						if(whiteSpaceChars.indexOf(inString.charAt(valueStart)) == -1)
						{
							break;
						}
						valueStart++;
					}

					if ((valueStart < len) && (strictKeyValueSeparators.indexOf(inString.charAt(valueStart)) != -1))
					{
						valueStart++;
					}

					// Skip over white space
					while(valueStart<len)
					{
						if(whiteSpaceChars.indexOf(inString.charAt(valueStart)) == -1)
						{
							break;
						}
						valueStart++;
					}

					// Example: "a = b" and "a b" both store key "a" with value "b". A line with
					// only a key stores "".
					this.put(inString.substring(keyStart,keyEnd), (keyEnd < len) ? inString.substring(valueStart,len) : "");
				}
			}
		}
	}

	/**
	* Prints this Zenproperty list out to the output stream.
	*
	* @param       outStream the output stream
	* @param       header a description of the property list
	* @exception   IOException  if an error occurred when writing to the
	*                           output stream.
	*/
  	public synchronized void store(OutputStream outStream, String header) throws IOException
  	{
		store(new OutputStreamWriter(outStream), header);
	}

	/**
	* Prints this Zenproperty list out to the output stream.
	*
	* @param       outStreamWriter	the Writer object to use
 	* @param       header header a description of the property list
	* @exception   IOException  if an error occurred when writing to the
	*                           output stream.
	*/
	public synchronized void store(Writer outStreamWriter, String header) throws IOException
	{
        BufferedWriter out = new BufferedWriter(outStreamWriter);

        if (header != null)
		{
			writeln(out, "#" + header);
		}

		writeln(out, "#" + new Date().toString());

        for ( Enumeration list =  keys(); list.hasMoreElements(); )
		{
			String key = (String)list.nextElement();
			String value = (String)get(key);
			writeln(out, key + "=" + value);
		}

		out.flush();
		// Closing the buffered writer also closes the stream passed in.
		out.close();
    }

   	private static void writeln(BufferedWriter bw, String string) throws java.io.IOException
	{
     	bw.write(string);
     	bw.newLine();
  	}

   	private boolean continueLine(String line)
	{
		int slashCount = 0;
		int index = line.length() - 1;

  		while( (index >= 0) && (line.charAt(index--) == '\\'))
		{
     		slashCount++;
		}
   		// Only an odd number of trailing backslashes continues the line. Example: "a\\" ends with
   		// two and does not continue.
   		return (slashCount % 2 == 1);
   	}

}
