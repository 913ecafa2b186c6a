/*
 * Loads product or pattern entries from the products.def data file into NodeData records and
 * offers static helpers for editing lists of IDs. initialize reads the comma-style list under the
 * Initialization section for the given key, then reads each listed section's Name, Description and
 * Space, plus ProductList for patterns or Dependencies for products. It keeps the raw list string
 * in a static field so callers can later read the initial product or pattern list.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.util.Vector;

public class NodeData  {
	TranslatableString name;
    TranslatableString description;
	String size;
	String id;
	String list;
	String dependencies;
	/**
	 * Hold the raw list strings from the last initialize call for each kind; they stay null until
	 * that kind has been loaded.
	 */
	static String initpatternlist;
	static String initprodlist;
	
	public NodeData(String n, String d, String s, String l, String de, String i) {
		name = new TranslatableString(n);
		description = new TranslatableString(d);
		size = s;
		list = l;
		id = i;
		dependencies = de;
	}
    
    /**
     * Returns null when products.def cannot be found, fails to load, or lacks the requested key
     * under Initialization; a prefix of Patterns in any case selects pattern mode.
     */
    public static Vector initialize(String prefixstr)
    {
        boolean isPat = prefixstr.equalsIgnoreCase("Patterns");
        Vector prodarray=null;
        String inifile=null;
        ResponseFile data_Rsp = null;
	
        Driver driverInstance = null;
		
        driverInstance = Driver.getInstance();
        inifile = driverInstance.findDataFile("products.def");

        if (inifile == null) return null;

        try
        {
	        data_Rsp = new ResponseFile(inifile);
        	data_Rsp.initialize(false, false);
        }
        catch (Exception d_Exception)
        {
	        return null; 
        }

        String tempstr;
      
        String temps = data_Rsp.getString("Initialization", prefixstr);
        if (temps==null) return null;
        prodarray = Util.createList(temps);
        if (isPat)
        	initpatternlist = temps;
        else
        	initprodlist = temps;

        String dependencies;
        
        Vector nodearray = new Vector(5, 3);
        for (int i=0; i<prodarray.size(); i++) {
            tempstr = data_Rsp.getString((String)prodarray.elementAt(i), "Name");
            temps = data_Rsp.getString((String)prodarray.elementAt(i), "Description");
            String nodesize = data_Rsp.getString((String)prodarray.elementAt(i), "Space");
            String list=null;
            
            dependencies = null;
           
           	// Each record carries either a product list (patterns) or dependencies (products); the
           	// other field stays null.
           	if (isPat)	list = data_Rsp.getString((String)prodarray.elementAt(i), "ProductList");
            else	dependencies = data_Rsp.getString((String)prodarray.elementAt(i), "Dependencies");
            
            nodearray.addElement(new NodeData(tempstr,temps, nodesize, list, dependencies, (String)prodarray.elementAt(i) ));
        }
        
        return (nodearray);
    }
    public static String getInitProdList() {
    	return initprodlist;
    }
    public static String getInitPatternList() {
    	return initpatternlist;
    }
    
	/**
	 * A null name or a null message becomes an empty string, so callers never get null.
	 */
	public String getName() {
		String insName = "";
		if (name != null) insName = name.getMessage();
		if (insName == null) insName = "";
		return insName;
	}
	
	public String getCumulativeDiskSpace() {
		return size;
	}
	
	public String getDescription() {
		String desp = "";
		if (description != null) desp = description.getMessage();
		if (desp == null) desp = "";
		return desp;
	}
	
	public String getID() {
		return id;
	}
	/**
	 * Matching ignores case, and a null vector is treated as holding no match.
	 */
	public static boolean matchChild(String match, Vector lists) {
		if (lists == null) return false;
		for (int i=0; i<lists.size(); i++)
		{
			if (((String)lists.elementAt(i)).equalsIgnoreCase(match))
			return true;
		}
		return false;
	}
	/**
	 * Only the first case-insensitive match is removed; later duplicates stay.
	 */
	public static boolean removeChild(String match, Vector lists) {
		if (lists == null) return false;
		for (int i=0; i<lists.size(); i++)
		{
			if (((String)lists.elementAt(i)).equalsIgnoreCase(match))
			{
				lists.removeElementAt(i);
				return true;
			}
		}
		return false;
	}
	/**
	 * Replaces only the first case-insensitive match of old, keeping its position.
	 */
	public static boolean exchangeChild(String old, String add, Vector lists) {
		if (lists == null) return false;
		for (int i=0; i<lists.size(); i++)
		{
			if (((String)lists.elementAt(i)).equalsIgnoreCase(old))
			{
				lists.setElementAt(add, i);
				return true;
			}
		}
		return false;		
	}
	
	/**
	 * Joins with commas, so [a, b] gives "a,b", and an empty vector gives "NONE".
	 */
	public static String convertListToString(Vector lists) {
		String buf= new String("NONE");
		boolean start = true;
		for (int i=0; i<lists.size(); i++)
		{
			if (start ) {
				start = false;
				buf = new String((String)lists.elementAt(i));
			}
			else
				buf = buf + "," + (String)lists.elementAt(i);
		}
		return buf;
	}
	public String getList() {
		return list;
	}
	public String getDependencies() {
		return dependencies;
	}
	
}
