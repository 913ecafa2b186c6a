package com.novell.application.install.netware;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Vector;

import netwarehost.NetWareServer;

/**
 * The products database of a NetWare server, SYS:SYSTEM\PRODUCTS.DAT: one
 * entry per installed product, with its version, description, configuration
 * NLM, configuration text file and the command that removes it. The file is
 * plain text, one entry a line, the six fields separated by tabs.
 *
 * Use: open(), then getProductInfo(id) makes an entry current ("" or null is
 * the first entry); the getters read it and the setters change it, and
 * updateProductInfo() writes it (or adds it, when the lookup found nothing).
 * An entry written with all its fields empty is removed. close() saves the
 * file. Calls return 0 for success.
 */
public class NInPDB
{
	public static final String PRODUCTS_DAT = "SYS:SYSTEM\\PRODUCTS.DAT";

	public static final int SUCCESS = 0;
	public static final int NOT_OPEN = 1;
	public static final int NOT_FOUND = 2;
	public static final int IO_ERROR = 3;
	public static final int NO_CURRENT = 4;

	private static final int ID = 0;
	private static final int VERSION = 1;
	private static final int DESCRIPTION = 2;
	private static final int CONFIG_NLM = 3;
	private static final int CONFIG_TEXT = 4;
	private static final int UNINSTALL = 5;
	private static final int FIELDS = 6;

	private static final Charset CHARSET = Charset.forName("Cp437");

	private String serverName;
	private String fileName = PRODUCTS_DAT;
	private Vector entries = null;
	private boolean changed = false;

	// the current entry: its index in entries, or -1 for an ID not yet there
	private int current = -1;
	private String[] fields = null;
	// where a removed current entry was, so that the walk goes on after it
	private int removedAt = -1;

	/**
	 * The database of the server the install runs on.
	 */
	public NInPDB()
	{
		this(null);
	}

	/**
	 * The database of the named server; null is the server the install runs on.
	 */
	public NInPDB(String serverName)
	{
		this.serverName = serverName;
	}

	private File getFile()
	{
		return NetWareServer.get(serverName).resolve(fileName);
	}

	/**
	 * Opens the database kept in that file of the server ("SYS:SYSTEM\\PRODUCTS.DAT").
	 */
	public int open(String productsDat)
	{
		fileName = (productsDat == null) ? PRODUCTS_DAT : productsDat;
		return open();
	}

	public int open()
	{
		entries = new Vector();
		changed = false;
		removedAt = -1;
		current = -1;
		fields = null;
		File f = getFile();
		if (!f.exists())
			return SUCCESS;
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new InputStreamReader(new FileInputStream(f), CHARSET));
			String line;
			while ((line = in.readLine()) != null)
			{
				if (line.trim().length() == 0)
					continue;
				String[] parts = line.split("\t", -1);
				String[] e = new String[FIELDS];
				for (int i = 0; i < FIELDS; i++)
					e[i] = (i < parts.length) ? parts[i] : "";
				entries.addElement(e);
			}
			in.close();
		} catch (IOException e)
		{
			if (in != null)
				try { in.close(); } catch (IOException x) { }
			entries = null;
			return IO_ERROR;
		}
		return SUCCESS;
	}

	public int close()
	{
		if (entries == null)
			return NOT_OPEN;
		int rc = SUCCESS;
		if (changed)
		{
			Writer out = null;
			try
			{
				File f = getFile();
				f.getParentFile().mkdirs();
				out = new OutputStreamWriter(new FileOutputStream(f), CHARSET);
				for (int i = 0; i < entries.size(); i++)
				{
					String[] e = (String[]) entries.elementAt(i);
					StringBuffer sb = new StringBuffer();
					for (int j = 0; j < FIELDS; j++)
					{
						if (j > 0)
							sb.append('\t');
						sb.append(e[j] == null ? "" : e[j].replace('\t', ' ').replace('\n', ' ').replace('\r', ' '));
					}
					out.write(sb.append("\r\n").toString());
				}
				out.close();
			} catch (IOException e)
			{
				if (out != null)
					try { out.close(); } catch (IOException x) { }
				rc = IO_ERROR;
			}
		}
		entries = null;
		fields = null;
		current = -1;
		changed = false;
		return rc;
	}

	/**
	 * Forgets the current entry.
	 */
	public void reset()
	{
		removedAt = -1;
		current = -1;
		fields = null;
	}

	/**
	 * Frees the database read by open(); what close() has not saved is
	 * dropped.
	 */
	public void cleanup()
	{
		entries = null;
		changed = false;
		reset();
	}

	/**
	 * Makes the entry of that product ID current ("" or null: the first
	 * entry). When there is none, a new entry of that ID becomes current, to
	 * be added by updateProductInfo(), and NOT_FOUND is returned.
	 */
	public int getProductInfo(String productID)
	{
		if (entries == null)
			return NOT_OPEN;
		String id = (productID == null) ? "" : productID.trim();
		removedAt = -1;
		if (id.length() == 0)
		{
			if (entries.size() == 0)
			{
				reset();
				return NOT_FOUND;
			}
			current = 0;
			fields = ((String[]) entries.elementAt(0)).clone();
			return SUCCESS;
		}
		for (int i = 0; i < entries.size(); i++)
		{
			String[] e = (String[]) entries.elementAt(i);
			if (e[ID].equalsIgnoreCase(id))
			{
				current = i;
				fields = e.clone();
				return SUCCESS;
			}
		}
		current = -1;
		fields = new String[] { id, "", "", "", "", "" };
		return NOT_FOUND;
	}

	/**
	 * Writes the current entry; with all its fields empty the entry is
	 * removed.
	 */
	public int updateProductInfo()
	{
		if (entries == null)
			return NOT_OPEN;
		if (fields == null)
			return NO_CURRENT;
		boolean empty = true;
		for (int i = VERSION; i < FIELDS; i++)
			empty &= (fields[i] == null || fields[i].length() == 0);
		if (empty)
		{
			if (current >= 0)
			{
				entries.removeElementAt(current);
				changed = true;
				removedAt = current;
			}
			current = -1;
			return SUCCESS;
		}
		if (current >= 0)
			entries.setElementAt(fields.clone(), current);
		else
		{
			entries.addElement(fields.clone());
			current = entries.size() - 1;
		}
		changed = true;
		return SUCCESS;
	}

	/**
	 * Removes the entry of that product ID; NOT_FOUND when there is none.
	 */
	public int removeEntryFromProductsDat(String productID)
	{
		int rc = getProductInfo(productID);
		if (rc != SUCCESS)
			return rc;
		for (int i = VERSION; i < FIELDS; i++)
			fields[i] = "";
		return updateProductInfo();
	}

	/**
	 * Whether the database holds the product ID; the database is opened and
	 * closed for it.
	 */
	public boolean isProductInstalled(String productID)
	{
		if (productID == null || productID.trim().length() == 0)
			return false;
		if (open() != SUCCESS)
			return false;
		boolean found = getProductInfo(productID) == SUCCESS;
		close();
		return found;
	}

	private String field(int i)
	{
		return (fields == null) ? null : fields[i];
	}

	private void setField(int i, String value)
	{
		if (fields != null)
			fields[i] = (value == null) ? "" : value;
	}

	private String nextID()
	{
		if (entries == null)
			return null;
		int next = (current >= 0) ? current + 1 : (removedAt >= 0 ? removedAt : entries.size());
		if (next >= entries.size())
			return null;
		return ((String[]) entries.elementAt(next))[ID];
	}

	public byte[] getCurProductID()
	{
		String id = field(ID);
		return (id == null) ? new byte[1] : id.getBytes(CHARSET);
	}

	/**
	 * The ID of the entry after the current one, one char an element; [0] is
	 * 0 when there is none.
	 */
	public int[] getNextProductID()
	{
		String id = nextID();
		if (id == null || id.length() == 0)
			return new int[1];
		int[] chars = new int[id.length() + 1];
		for (int i = 0; i < id.length(); i++)
			chars[i] = id.charAt(i);
		return chars;
	}

	/**
	 * Gives the current entry that product ID. When the current entry has
	 * another ID, the entry of that ID becomes current as by getProductInfo()
	 * (a new entry when there is none), so that no other entry is renamed.
	 */
	public void setCurProductID(String productID)
	{
		String id = (productID == null) ? "" : productID.trim();
		if (id.length() == 0)
			return;
		if (fields != null && fields[ID].equalsIgnoreCase(id))
			setField(ID, id);
		else if (entries != null)
			getProductInfo(id);
	}

	public String getStringCurProductID()
	{
		return field(ID);
	}

	public String getStringNextProductID()
	{
		return nextID();
	}

	public String getStringProductVersion()
	{
		return field(VERSION);
	}

	public String getStringProductDescription()
	{
		return field(DESCRIPTION);
	}

	public String getStringUninstallNLM()
	{
		return field(UNINSTALL);
	}

	public void setProductVersion(String version)
	{
		setField(VERSION, version);
	}

	public void setProductDescription(String description)
	{
		setField(DESCRIPTION, description);
	}

	public void setConfigNLM(String nlm)
	{
		setField(CONFIG_NLM, nlm);
	}

	public void setConfigTextFile(String file)
	{
		setField(CONFIG_TEXT, file);
	}

	public void setUninstallNLM(String command)
	{
		setField(UNINSTALL, command);
	}
}
