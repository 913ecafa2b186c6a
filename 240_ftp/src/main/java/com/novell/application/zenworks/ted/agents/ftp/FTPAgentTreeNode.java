package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.application.zenworks.ui.ZENTreeNode;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/*=========================================================================
Node class which has specific tree node action
=========================================================================*/

public class FTPAgentTreeNode
          extends ZENTreeNode
{
    /**
     * Type codes choose the icon in FTPAgentTreeCellRenderer and the editable flag in the
     * constructor.
     */
    public static final int SERVER_ROOT       = 0;
    public static final int DEST_VOLUME       = 1;
    public static final int FOLDER            = 2;
    public static final int FILE              = 3;
    public static final int DIRECTORY         = 4;
    public static final int SYM_FILE          = 5;


    // Instance variable
    private int type;
    private String name;
    private String serverName = null;
    private String loginName = null;
    private String password = null;

    /**
     * Constructor with name
     * <BR>
     */
    public FTPAgentTreeNode( int type, String name)
    {
        super();
        this.type = type;
        this.name = name;

        // Only volume and folder nodes are editable. Every other code, including unknown ones, is
        // not.
        switch( type )
        {
            case DEST_VOLUME:
                this.editable = true;
                break;

            case FOLDER:
                this.editable = true;
                break;

            case SERVER_ROOT:
            case FILE:
            case DIRECTORY:
            case SYM_FILE:
            default:
                this.editable = false;
                break;
        }
    }

    /**
     * Constructor with server, username and password
     * <BR>
     */
    public FTPAgentTreeNode(int type, String serverName,
                            String loginName, String password )
    {
        // The server name doubles as the node's display name.
        this(type, serverName);
        this.serverName = serverName;
        this.loginName = loginName;
        this.password = password;
    }

    /**
     * get the type
     * <BR>
     */
    public int getType()
    {
        return type;
    }

    /**
     * get the server name
     * <BR>
     */
    public String getServer()
    {
        return serverName;
    }

    /**
     * Set the server name; the node name is set to it as well
     * <BR>
     */
    public void setServer(String serverName)
    {
        this.serverName = serverName;
        // Keeps the display name equal to the server name, as the four-argument constructor does.
        setName(serverName);
    }

    /**
     * get the node name
     * <BR>
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Set the node name
     * <BR>
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * get the login name
     * <BR>
     */
    public String getLoginName()
    {
        return loginName;
    }

    /**
     * set the login name
     * <BR>
     */
    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    /**
     * get the password
     * <BR>
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * set the password
     * <BR>
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Find a child with a given name.
     * <P>
     */
    public FTPAgentTreeNode findChild( String name )
    {
        // Returns the first child whose name matches exactly and case-sensitively, or null if none
        // does. Every child must be an FTPAgentTreeNode with a non-null name, or the cast or
        // equals throws.
        Enumeration e = ((DefaultMutableTreeNode) this).children();

        FTPAgentTreeNode t;

        while ( e.hasMoreElements() )
        {
            t = (FTPAgentTreeNode)e.nextElement();
            if ( t.getName().equals( name ) )
            {
                return t;
            }
        }

        return null;
    }
}
