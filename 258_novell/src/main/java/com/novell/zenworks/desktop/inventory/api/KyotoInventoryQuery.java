package com.novell.zenworks.desktop.inventory.api;

import com.novell.zenworks.desktop.inventory.storer.api.KyotoInventory;
import com.novell.zenworks.desktop.inventory.storer.api.MWDTTypeValue;
import com.novell.zenworks.desktop.inventory.storer.api.UCSAssociation;
import com.novell.zenworks.desktop.inventory.storer.api.UCSTable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The query API as the query screens use it: made with the database type alone and connected
 * later (setJDBCConnection), it reads the attributes of an inventory class, the enumerations of
 * an attribute and the product version of the database.
 */
public class KyotoInventoryQuery extends com.novell.zenworks.desktop.inventory.storer.api.KyotoInventoryQuery
{
	private final int databaseType;

	private Connection connection;

	public KyotoInventoryQuery(int databasetype)
	{
		databaseType = databasetype;
	}

	/** Loads the driver and opens the connection every other call uses. */
	public void setJDBCConnection(String driver, String url, String user, String password) throws SQLException,
			ClassNotFoundException
	{
		Class.forName(driver);
		connection = DriverManager.getConnection(url, user, password);
		KyotoInventory inventory = new KyotoInventory(databaseType);
		inventory.conn = connection;
		setKyotoInventory(inventory, databaseType);
	}

	/** Closes the connection; the query screens close whether or not the database still answers. */
	public void closeConnection()
	{
		try
		{
			super.closeConnection();
		}
		catch (SQLException e)
		{
		}
	}

	/**
	 * 1, the schema ClassNameTree.txt describes (0 would select MidasClassTree.txt): the database
	 * holds no other.
	 */
	public int getDBVersion()
	{
		return 1;
	}

	/**
	 * The attributes of an inventory class (name and MWDTTypeValue type: 1 number, 3 text, 6 date),
	 * read from the columns of its table; queryType (0 both, 1 workstations, 2 servers) does not
	 * change the columns of a class.
	 */
	public Vector getColumnNames(String className, int queryType) throws DBConnectionDownException
	{
		Vector columns = new Vector();
		UCSAssociation table = new UCSTable().getUCSAssociationObject(className.toUpperCase());
		if (table == null)
			return columns;
		try
		{
			ResultSet rs = connection.getMetaData().getColumns(null, table.getSchemaName().toUpperCase(),
															   table.getFromClass().toUpperCase(), null);
			try
			{
			while (rs.next())
			{
				String name = rs.getString("COLUMN_NAME");
				if (name.endsWith("$"))
					continue;
				int sqlType = rs.getInt("DATA_TYPE");
				int type = MWDTTypeValue.ATTR_TYPE_STRING;
				if (sqlType == Types.INTEGER || sqlType == Types.BIGINT || sqlType == Types.SMALLINT
					|| sqlType == Types.NUMERIC || sqlType == Types.DECIMAL || sqlType == Types.DOUBLE)
					type = MWDTTypeValue.ATTR_TYPE_INT;
				else if (sqlType == Types.DATE || sqlType == Types.TIMESTAMP)
					type = 6;
				columns.addElement(new MWDTTypeValue(name, type, null));
			}
			}
			finally
			{
				rs.close();
			}
		}
		catch (Exception e)
		{
			throw new DBConnectionDownException(e.getMessage());
		}
		return columns;
	}

	/** The enumeration of an attribute (enum value to text), from its table CIM.<attribute>_en_us. */
	public Hashtable getEnumValues(String attrName, int installType) throws SQLException
	{
		return enums(attrName, null);
	}

	/**
	 * The operating system enumeration, limited to the texts of one family (Windows, Linux,
	 * NetWare), or all of them for "All".
	 */
	public Hashtable getOSEnumValues(String osType, String attrName, int installType) throws SQLException
	{
		return enums(attrName, "All".equals(osType) ? null : osType);
	}

	private Hashtable enums(String attrName, String family) throws SQLException
	{
		if (!attrName.matches("[A-Za-z_][A-Za-z0-9_]*"))
			throw new SQLException("Invalid attribute name: " + attrName);
		Hashtable values = new Hashtable();
		PreparedStatement ps = connection.prepareStatement("select enum, enumstring from CIM." + attrName + "_en_us"
														   + (family == null ? "" : " where enumstring like ?"));
		try
		{
			if (family != null)
				ps.setString(1, family + "%");
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				values.put(Integer.valueOf(rs.getInt(1)), rs.getString(2));
		}
		finally
		{
			ps.close();
		}
		return values;
	}
}
