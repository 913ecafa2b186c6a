package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.Profile;
import com.novell.application.install.netware.NINativeNW;
import com.novell.application.install.netware.NInPDB;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Static helpers of the install framework: the OS the install runs on,
 *  list strings, sizes, logging and product lookups.
 **/
public class Util
{
	public static final int NETWARE = 1;
	public static final int WINDOWS = 2;
	public static final int UNIX = 3;

	private static final String LIST_SEPARATORS = ",;";

	private static Vector implDeleteList = new Vector();

	/**
	 *  The OS the install runs on: 1 for NetWare, 2 for Windows, 3 for any
	 *  other (Unix) system.
	 **/
	public static int getOSType()
	{
		String name = getOSName();
		if (name == null)
			return UNIX;
		if (name.toUpperCase().startsWith("NETWARE"))
			return NETWARE;
		if (name.toUpperCase().startsWith("WINDOWS"))
			return WINDOWS;
		return UNIX;
	}

	public static int getOStype()
	{
		return getOSType();
	}

	/**
	 *  The OS name.  The property ni.os.name, where set, names the OS the
	 *  install acts as (e.g. NetWare), else the JVM's os.name is used.
	 **/
	public static String getOSName()
	{
		String name = System.getProperty("ni.os.name");
		if (name == null)
			name = System.getProperty("os.name");
		return name;
	}

	public static String getOSVersion()
	{
		String version = System.getProperty("ni.os.version");
		if (version == null)
			version = System.getProperty("os.version");
		return (version == null) ? "" : version;
	}

	public static String getFileSeparator()
	{
		if (getOSType() == UNIX)
			return "/";
		return "\\";
	}

	public static String getSystemAttribute(String name)
	{
		return System.getProperty(name);
	}

	public static String getUserDirctory()
	{
		return System.getProperty("user.dir");
	}

	public static String getUserHomeDir()
	{
		return System.getProperty("user.home");
	}

	public static String getEnvironmentVariable(String name)
	{
		if (name == null)
			return null;
		return System.getenv(name);
	}

	public static void delay(long millis)
	{
		try
		{
			Thread.sleep(millis);
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 *  A size in bytes as megabytes with one decimal place.
	 **/
	public static String formatMB(long bytes)
	{
		return new DecimalFormat("#,##0.0").format(bytes / (1024.0 * 1024.0));
	}

	/**
	 *  Splits a comma (or semicolon) separated list into a Vector of trimmed,
	 *  non-empty strings.  A null string gives an empty Vector.
	 **/
	public static Vector createList(String list)
	{
		Vector v = new Vector();
		if (list == null)
			return v;
		StringTokenizer st = new StringTokenizer(list, LIST_SEPARATORS);
		while (st.hasMoreTokens())
		{
			String item = st.nextToken().trim();
			if (item.length() > 0)
				v.addElement(item);
		}
		return v;
	}

	/**
	 *  Joins a Vector back into a comma separated list string.
	 **/
	public static String createListString(Vector list)
	{
		StringBuffer sb = new StringBuffer();
		if (list == null)
			return "";
		for (int i = 0; i < list.size(); i++)
		{
			if (i > 0)
				sb.append(',');
			sb.append(String.valueOf(list.elementAt(i)));
		}
		return sb.toString();
	}

	/**
	 *  Merges two list strings; items of the second not in the first are
	 *  appended (case-insensitive).
	 **/
	public static String mergeLists(String first, String second)
	{
		Vector merged = createList(first);
		Vector more = createList(second);
		for (int i = 0; i < more.size(); i++)
		{
			String item = (String)more.elementAt(i);
			boolean found = false;
			for (int j = 0; j < merged.size() && !found; j++)
				found = ((String)merged.elementAt(j)).equalsIgnoreCase(item);
			if (!found)
				merged.addElement(item);
		}
		return createListString(merged);
	}

	/**
	 *  A sorted copy of a Vector of strings (case-insensitive).
	 **/
	public static Vector sortList(Vector list)
	{
		Vector sorted = new Vector();
		if (list == null)
			return sorted;
		sorted.addAll(list);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		return sorted;
	}

	/**
	 *  Appends a line to the file fileName in the folder path; with
	 *  newFile set the file is started anew.
	 **/
	public static void writeToLog(String fileName, String path, String line, boolean newFile)
	{
		try
		{
			File dir = NINativeRoutines.getLocalFile(path);
			dir.mkdirs();
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, fileName), !newFile));
			pw.println(line);
			pw.close();
		} catch (Exception e)
		{
			System.out.println("Util.writeToLog: " + e);
		}
	}

	public static void printToFile(Throwable t, String fileName)
	{
		try
		{
			PrintWriter pw = new PrintWriter(new FileWriter(fileName, true));
			t.printStackTrace(pw);
			pw.close();
		} catch (Exception e)
		{
			t.printStackTrace();
		}
	}

	public static void dumpException(Throwable t)
	{
		if (t != null)
			t.printStackTrace(System.out);
	}

	public static void mlog(String msg)
	{
		System.out.println(msg);
	}

	public static void mlog(String msg, Throwable t)
	{
		System.out.println(msg + " " + t);
		dumpException(t);
	}

	/**
	 *  Loads an NLM on the server the install runs on.
	 **/
	public static boolean loadNLM(String nlm, String serverName) throws InstallException
	{
		if (getOSType() != NETWARE)
			return false;
		return new NINativeNW().nativeLoadNLM(nlm);
	}

	/**
	 *  Whether the product database of the server (products.dat) holds the
	 *  product id.
	 **/
	public static boolean isProductInstalled(String productID)
	{
		NInPDB pdb = new NInPDB(ToolKit.getDefaultToolKit().getServerName());
		return pdb.isProductInstalled(productID);
	}

	/**
	 *  Whether a node of that name is selected in the shipping profile.
	 **/
	public static boolean isProductSelected(String name)
	{
		Driver driver = Driver.getInstance();
		if (driver == null || name == null)
			return false;
		try
		{
			Profile profile = driver.getShippingProfile();
			if (profile == null)
				return false;
			return isSelected((InstallNodeProxy)profile.getTopOfTree(), name);
		} catch (Exception e)
		{
			return false;
		}
	}

	private static boolean isSelected(InstallNodeProxy node, String name) throws Exception
	{
		if (node == null)
			return false;
		if (name.equalsIgnoreCase(node.getName()))
			return node.selected();
		for (int i = 0; i < node.getChildCnt(); i++)
		{
			if (isSelected(node.getChild(i), name))
				return true;
		}
		return false;
	}

	/**
	 *  Implementations a product keeps; their files are left in place at the
	 *  end of the install.
	 **/
	/** Space in MB a set of products needs, and what is free for them (0 where not measured). */
	public static class SpaceCheck
	{
		public int required;
		public int available;
	}

	/** The space the node's selected products need, from its cumulative disk space. */
	public static SpaceCheck checkAvailDiskSpace(com.novell.application.install.InstallNodeProxy node)
	{
		SpaceCheck check = new SpaceCheck();
		check.required = (int) ((node.getCumulativeDiskSpace() + 1048575L) / 1048576L);
		return check;
	}

	public static void setImplDeleteList(Vector impls)
	{
		implDeleteList = (impls == null) ? new Vector() : impls;
	}

	public static void setImplDeleteList(int[] impls)
	{
		Vector v = new Vector();
		for (int i = 0; impls != null && i < impls.length; i++)
			v.addElement(Integer.valueOf(impls[i]));
		setImplDeleteList(v);
	}
}
