/*
 * Holds database login settings and builds a JDBC URL together with a type code: 0 for Sybase, 1
 * for Oracle and 2 for anything else.
 */
package com.novell.zenworks.desktop.inventory.storer;

public class DBPolicy
{
    public String user;
    public String password;
    public String ipAddress;
    private String url;
    public String sid;
	public String driver;
	public int currentDbType;

    /**
     * Sets only the type code from a case-sensitive prefix of the URL and leaves the stored url
     * unchanged.
     */
    public void whatIsTheDbType(String thisURL)
    {
        if (thisURL.startsWith("sybase"))
        {
            this.currentDbType = 0;
        }
        else if (thisURL.startsWith("oracle"))
        {
            this.currentDbType = 1;
        }
		else
		{
			this.currentDbType = 2;
		}
    }

    public void setURL(String url, int dbType)
    {
        this.url = url;
        this.currentDbType = dbType;
    }

    /**
     * Joins prefix, host, port and DBSId with no separators and then appends ":" and the override
     * port; type 0 and other types add query options, while type 1 adds the sid with a leading
     * colon, or ":orcl" when the sid is empty.
     */
    public void setURL(String dbPrefix, String host, String port,
            String DBSId, int portDefOverride, int dbType)
    {
        StringBuffer modifiedURL = new StringBuffer();
        // A null sid becomes empty, so the length check in the Oracle branch cannot throw.
        if (this.sid == null)
            this.sid = new String();
        modifiedURL.append(dbPrefix).append(host).append(port).append(DBSId);
        modifiedURL.append(":").append(Integer.toString(portDefOverride));

        url = modifiedURL.toString();

        this.currentDbType = dbType;

        if (this.currentDbType == 0)
        { 
            url = url + "?ServiceName=mgmtdb&JCONNECT_VERSION=4";
        } 
        else if (this.currentDbType == 1)
        {
            if (sid.length() > 0)
            {
                if (!sid.startsWith(":"))
                    modifiedURL.append(":");
                modifiedURL.append(sid);
            }
            else
            {
                modifiedURL.append(":orcl");
            }

            url = modifiedURL.toString();
        }
		else
		{
			url = url + "?db=mgmtdb";
		}

    }

    public String getURL()
    {
        return this.url;
    }

	public int getCurrentDbType()
	{
		return this.currentDbType;
	}
}
