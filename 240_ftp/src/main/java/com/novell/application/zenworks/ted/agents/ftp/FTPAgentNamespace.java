package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates ObjectEntry for FTP server.
 * <P>
 */
/*=========================================================================
|  CLASS
|     FTPAgentNamespace
|
=========================================================================*/
public class FTPAgentNamespace implements NamespaceSnapin
{

    /**
     * FTPNamespaceDisplayIconSnapin matches these type names to choose icons. Renaming one changes
     * the icon its entries get.
     */
    public static final String TYPE_ROOT     = "FTPRoot";
    public static final String TYPE_DIR      = "FTPDirectory";
    public static final String TYPE_FILE     = "FTPFile";

    // New object types.
    public static final String TYPE_MSI      = "MSI";
    public static final String TYPE_MST      = "MST";
    public static final String TYPE_MSP      = "MSP";
    public static final String TYPE_SYMBOLICLINK_FILE
                                             = "FTPSymbolicLinkFile";

    public static final String name = "FTPAgentNamespace";

    //objectType instances for this namespace
    private final ObjectType ROOT = new ObjectType( TYPE_ROOT, this, true );
    private final ObjectType DIR = new ObjectType( TYPE_DIR, this, true );
    private final ObjectType FILE = new ObjectType( TYPE_FILE, this, false );

    // New object types.
    private final ObjectType msiType = new ObjectType( TYPE_MSI, this, false );
    private final ObjectType mstType = new ObjectType( TYPE_MST, this, false );
    private final ObjectType mspType = new ObjectType( TYPE_MSP, this, false );
    private final ObjectType slfType 
                = new ObjectType( TYPE_SYMBOLICLINK_FILE, this, false );

    /**
     * Stays null until the logging-in constructor or setContext runs. Until then the root is null
     * and getInitialObjectEntries returns an array holding null.
     */
    private ObjectEntry         rootOE = null;
    private String              serverName;
    private String              loginName;
    private String              password;

    /**
     * While this is null, no login has happened, and both child queries return null instead of a
     * listing.
     */
    private FTPUtil client = null;

    /**
     * the constructor
     * <P>
     */
    public FTPAgentNamespace()
    {
        super();
        serverName = null;
        loginName = null;
        password = null;
    }

    /**
     * the constructor
     * <P>
     */
    public FTPAgentNamespace( String server, String login, String pwd ) 
                   throws Exception
    {
        super();
        this.serverName = server;
        this.loginName = login;
        this.password = pwd;
        // Login runs before the root entry is built, so if it throws, no object is constructed.
        this.client = new FTPUtil( server, login, pwd );
        this.client.Login();

        rootOE = new ObjectEntry( this.serverName, ROOT, null );
    }

    /**
     * Set the context for the userid, password or server.
     * <P>
     */
    public void setContext( String server, String login, String pwd )
                 throws Exception
    {
        // Fields and client are replaced before Login. If Login throws, they keep the new values
        // while rootOE still holds the previous root, or null.
        this.serverName = server;
        this.loginName = login;
        this.password = pwd;
        this.client = new FTPUtil( server, login, pwd );
        this.client.Login();

        rootOE = new ObjectEntry( this.serverName, ROOT, null );
    }

    /**
     * return the root object of the namespace
     * <P>
     */
    public ObjectEntry getRootObjectEntry()
    {
        return rootOE;
    }

    /**
     * Implements the NamespaceSnapin interface
     * <P>
     *
     * Invoked once when this Snapin (Namespace) is first brought in by
     * the console.
     * <P>
     */
    public boolean initSnapin( InitSnapinInfo info )
    {
        return true;
    }

    /**
     * return the snapin name.
     * <P>
     */
    public String getSnapinName()
    {
        return FTPAgentNamespace.name;
    }

    /**
     * return the snapin description.
     * <P>
     */
    public String getSnapinDescription()
    {
        return "";
    }

    /**
     * Invoked once when this snapin (namespace) is dropped by the console.
     * <P>
     */
    public void shutdownSnapin()
    {
    }

    /**
     * Get the immediate subcontainers for the given object.
     * <P>
     */
    public ObjectEntryEnumeration getChildContainers( ObjectEntry oe,
                                                      ResultModifier rm ) 
    {
        // Lists only subdirectories. Returns null when there is no client, the change of directory
        // fails, or the listing is null. An empty listing gives an empty enumeration.
        Vector oelist = null;
        boolean isEntryRoot = true;

        if ( client == null )
        {
            return null;
        }

        // The root is matched by identity, not by name. Non-root entries pass the full path
        // here, as getChildren does.
        if (oe == rootOE)
            isEntryRoot = client.changeDir("/");
        else
            // cd to the directory to get that entry
            isEntryRoot = client.changeDir( oe.getFullName() );

        // The listing is taken from whatever directory the change above left the client in, so the
        // two calls must stay in this order.
        if ( isEntryRoot)
        {
            String[] elements = client.getListing();
            if (elements != null)
            {
                // Create list of dir objects
                oelist = createDirObjects(elements, oe);
            }
        }


        if ( oelist != null )
        {
            // The enumeration copies the vector, so reusing oelist later would not affect it.
            return new FTPNamespaceEnumeration( oelist );
        }
        return null;
    }

    /**
     * Get all child reachable from given container. This call will
     * display files as well as containers(folders)
     * <P>
     */
    public ObjectEntryEnumeration getChildren( ObjectEntry oe,
                                               ResultModifier rm ) 
    {
        // Lists directories, symbolic links and files. It shares the null-return rules of
        // getChildContainers.
        Vector oelist = null;
        boolean isEntryRoot = true;

        if ( client == null )
        {
            return null;
        }

        if (oe == rootOE)
            isEntryRoot = client.changeDir("/");
        else
            // cd to the directory to get that entry
            isEntryRoot = client.changeDir( oe.getFullName() );

        if ( isEntryRoot)
        {
            String[] elements = client.getListing();
            if (elements != null)
            {
                // Create list of objects
                oelist = createObjects(elements, oe);
            }
        }

        if ( oelist != null )
        {
            return new FTPNamespaceEnumeration( oelist );
        }
        return null;
    }

    /**
     * This will be used to build the fq path.  All segments of the
     * path are delimited with "/", starting with a leading "/".
     * <P>
     */
    public String getFullName( ObjectEntry oe ) 
    {
        // Walks up to, but not including, the root, because the root's name is the server name.
        // Example: "b" under "a" under the root gives "/a/b", and a direct child of the root gives
        // "/b".
        String name = oe.getName();
        ObjectEntry parent = oe.getParent();

        // Stopping at null means an entry with no path to rootOE still gets a leading "/". Called
        // on the root itself, this returns "/" plus the server name.
        while( (parent != rootOE) && (parent != null) )
        {
            name = parent.getName() + "/" + name;
            parent = parent.getParent();
        }
        name = "/" + name;

        return name;
    }

    /**
     * Returns the entry's own name
     * <P>
     */
    public String getUnrootedName( ObjectEntry oe )
    {
        return oe.getName();
    }

    public ObjectEntry[] getInitialObjectEntries()
    {
        // Always one element, which is null before any login.
        return new ObjectEntry[]
        {
            rootOE
        };
    }

    /**
     * called by the console automatically
     * <P>
     */
    public ObjectEntry getObjectEntry( String name ) 
    {
        // Always returns null, whatever the name.
        ObjectEntry oe = null;
        return oe;
    }

    /**
     * Called by the console when the create Action should be enabled or
     * disabled. Returns the type of the given entry.
     * <P>
     */
    public ObjectType[] getObjectTypes(ObjectEntry oe)
    {
        return new ObjectType[] { oe.getObjectType() };
    }

    /**
     * shell will use this to see if this namespace impl is already loaded
     * <P>
     */
    public String getUniqueID()
    {
        return FTPAgentNamespace.name;
    }

    private Vector createDirObjects( String[] elements, ObjectEntry oe )
    {
        // 100 is only the initial capacity; Vector grows past it.
        Vector elist = new Vector( 100 );

        for (int i=0; i < elements.length; i++)
        {
            String ftpFile =  elements[i];

            // Entries that isElementDirectory rejects are dropped, including those getChildren
            // shows as links or files.
            if (client.isElementDirectory( ftpFile ) == true)
            {
                elist.addElement( new ObjectEntry( 
                        FTPUtil.nameFromFtpString( ftpFile ), DIR, oe ));
            }
        }           
        return elist;
    }

    private Vector createObjects( String[] elements, ObjectEntry oe )
    {
        String ftpFile = "";
        String entryName = "";
        Vector elist = new Vector( 100 );

        for (int i=0; i < elements.length; i++)
        {
            // Order matters: the directory test comes first, then the link test, then the
            // extension test. An entry lands in exactly one branch.
            ftpFile = elements[i];

            if (client.isElementDirectory( ftpFile ) == true)
            {
                elist.addElement( new ObjectEntry( 
                        FTPUtil.nameFromFtpString(ftpFile), DIR, oe ));
            }
            else if (client.isElementSymbolicLink( ftpFile ) == true)
            {
                // A link that can be changed into points to a folder;
                // restore the current directory and leave it out.
                // Otherwise it is shown as a symbolic link file.
                String result = client.pwd();
                // Changing into the link is the only test for whether it targets a folder. The
                // working directory is read first so a successful change can be undone. Later
                // entries in this loop are tested from the listed folder.
                boolean symbolicLinkToDir = client.changeDir(
                        FTPUtil.nameFromFtpString(ftpFile) );
                if ( symbolicLinkToDir )
                {
                    // Back in the listed folder, the link is left out of the list.
                    client.cd( result );
                }
                else
                {
                    elist.addElement( 
                        new ObjectEntry( 
                            FTPUtil.nameFromFtpString(ftpFile), slfType, oe ));
                }
            }
            else 
            {
                entryName = FTPUtil.nameFromFtpString(ftpFile);
                // The extension is checked on the lowercased listing string, not on entryName, so
                // ".MSI" and ".msi" both give the MSI type.
                if ( ftpFile.toLowerCase().endsWith(".msi") )
                {
                    elist.addElement( new ObjectEntry( entryName, msiType, oe ));
                }
                else if ( ftpFile.toLowerCase().endsWith(".mst") )
                {
                    elist.addElement( new ObjectEntry( entryName, mstType, oe ));
                }
                else if ( ftpFile.toLowerCase().endsWith(".msp") )
                {
                    elist.addElement( new ObjectEntry( entryName, mspType, oe ));
                }
                else
                {
                    // Anything without one of the three extensions is a plain file.
                    elist.addElement( new ObjectEntry( entryName,  FILE, oe ));
                }
            }
        }
        return elist;
    }

    /*========================================================================
    |  CLASS
    |     FTPNamespaceEnumeration
    |
    =========================================================================*/
    class FTPNamespaceEnumeration implements ObjectEntryEnumeration
    {
        /**
         * Position of the next entry; it only moves forward, so an enumeration can be walked once.
         */
        private int index = 0;
        private Vector children; //vector of ObjectEntries

        public FTPNamespaceEnumeration( Vector c )
        {
            // The copy is shallow, so later changes to the passed vector do not show here, but the
            // entries themselves are shared.
            children = (Vector)c.clone();
        }

        public boolean hasMoreElements()
        {
            if ( index < children.size() )
            {
                return true;
            }
            return false;
        }

        public Object nextElement()
        {
            return next();
        }

        // implementation of ObjectEntryEnumeration
        public ObjectEntry next()
        {
            // Reads the current slot, then advances. Past the end, elementAt throws
            // ArrayIndexOutOfBoundsException, so callers check hasMoreElements first.
            return (ObjectEntry) children.elementAt( index++ );
        }
    }

    // Enumeration test
    public static void main( String args[] )
    {
        // Lists the top-level folders, then all children of the root. Either call can return null,
        // which makes hasMoreElements throw NullPointerException and lands in the catch below.
        try
        {
            FTPAgentNamespace ftpns = new FTPAgentNamespace(
                                             "ftp.sun.com", "anonymous", "" );

            ObjectEntry [] c = ftpns.getInitialObjectEntries();

            Enumeration e = ftpns.getChildContainers( c[0], null );
            while( e.hasMoreElements() )
            {
                ObjectEntry element = (ObjectEntry)(e.nextElement());

                System.out.println( element.getFullName() );
            }

            System.out.println( "\n\n\n" );

            e = ftpns.getChildren( c[0], null );
            while( e.hasMoreElements() )
            {
                ObjectEntry element = (ObjectEntry)(e.nextElement());

                System.out.println( element.getFullName() );
            }

        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

}
