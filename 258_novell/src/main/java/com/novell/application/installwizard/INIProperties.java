/*
 * Reads INI-style text into one Properties table per bracketed section, kept in a Hashtable keyed
 * by section name. load walks the stream line by line: lines starting with ';' are skipped, a
 * [name] line switches the target section, and name=value lines go into the current target. Before
 * any header that target is this object itself. getProperty and setProperty with a header argument
 * look only at the section tables, never at those top-level entries.
 */
package com.novell.application.installwizard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Properties;

public class INIProperties extends Properties
{
    private Hashtable propsTable;

    public INIProperties()
    {
	propsTable = new Hashtable();
    }

    public synchronized Object setProperty(String header, String key, String value)
    {
	Properties props = (Properties)propsTable.get(header);
	if (props == null)
	{
	    props = new Properties();
	    propsTable.put(header, props);
	}
	return props.setProperty(key, value);
    }

    public synchronized void load(InputStream is) throws IOException
    {
	String buff;
	String key;
	String value;
	int    i;

	String header;
	Properties current = this;

	BufferedReader in = new BufferedReader(new InputStreamReader(is));

	buff = in.readLine();
	while (buff != null)
	{
	    buff = buff.trim();
	    if (buff.startsWith(";") == false)
	    {
		if (buff.startsWith("[") && buff.endsWith("]"))
		{
		    header = buff.substring(1,buff.length()-1);
                    // A repeated header reuses the existing section, so its entries merge with the
                    // earlier ones.
                    current = (Properties)propsTable.get(header);
                    if (current == null)
                    {
                        current = new Properties();
                        propsTable.put(header, current);
                    }
		}
                else
                {
		    i = buff.indexOf("=");
		    if (i != -1)
		    {
		        // Splits at the first '=' with no trimming around it, so "a = b" gives key "a "
		        // and value " b"; a later duplicate key overwrites the earlier one, and lines with
		        // no '=' are dropped.
		        key = buff.substring(0,i);
		        value = buff.substring(i+1);
			current.setProperty(key, value);
		    }
                }
	    }
	    buff = in.readLine();
        }
    }

    public String getProperty(String header, String key)
    {
        String value = null;
	Properties props = (Properties)propsTable.get(header);
	if (props != null)
	{
	    value = props.getProperty(key);
	}
        return value;
    }

    public String getProperty(String header, String key, String defaultValue)
    {
        String value = defaultValue;
	Properties props = (Properties)propsTable.get(header);
	if (props == null)
	{
        }
        else
        {
	    value = props.getProperty(key, defaultValue);
        }
        return value;
    }

}
