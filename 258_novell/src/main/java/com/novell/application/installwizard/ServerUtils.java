/*
 * Provides static helpers that an install wizard uses for each server: deriving the option objects
 * for a distributor, a subscriber and a database component; deciding which components are
 * installed or upgradeable; and turning the selections into XML, summary text and cluster scripts.
 * The option getters fill in defaults once, while the stored options are new, and then resync
 * server-dependent fields on every call, so the update and build methods can call them repeatedly
 * without losing user edits. Install and upgrade checks store their answers on the Server and
 * return a stored answer before probing again. Product keys outside the locally handled ones go to
 * a shared InventoryUtils helper, and those answers stay false until one is registered through
 * setInventoryUtils.
 */
package com.novell.application.installwizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.upgrade.UpgradeObject;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.DSObjectAttribute;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public class ServerUtils
{
    /**
     * Optional helper for every product key other than the subscriber, distributor, database and
     * snap-in keys. While it is null those keys report not installed, not upgradeable and not
     * current, and the response-file methods append nothing.
     */
    private static InventoryUtils invUtils = null;
    /**
     * Class objects for the option types and the TED module. Each is resolved by classForName on
     * first use and then reused; the option classes are passed to Server.getComponentOptions to
     * name the option type wanted for a product key.
     */
    static Class tedOptionsClass;
    static Class subscriberOptionsClass;
    static Class databaseOptionsClass;
    static Class tedClass;

    
    /**
     * Registers the shared helper. Every delegating method below reads it, so it must be set
     * before summaries, detection results or response-file output are produced.
     */
    public static void setInventoryUtils( InventoryUtils invUtils )
    {
        ServerUtils.invUtils = invUtils;
    }
    
    public static InventoryUtils getInventoryUtils()
    {
        return invUtils;
    }
    
    /**
     * Same as the two-argument form with updateWorkingDir true, so the working directory follows
     * the current install path unless the user changed it.
     */
    public static TEDOptions getDistributorOptions( Server server )
    {
        return getDistributorOptions( server, true );
    }
    
    /**
     * Returns the distributor options stored on the server under the PD_COMPS_DIST key. Defaults
     * are filled the first time, and the server DN is resynced on every call. Passing false for
     * updateWorkingDir leaves the stored working directory alone; hasUpgradeableComponent relies
     * on this so that probing an existing install does not reset it.
     */
    public static TEDOptions getDistributorOptions( Server server, boolean updateWorkingDir )
    {
        TEDOptions tedOptions = (TEDOptions)server.getComponentOptions( "PD_COMPS_DIST", 
            tedOptionsClass == null ? (tedOptionsClass = classForName( "com.novell.application.installwizard.TEDOptions" )) : tedOptionsClass );

        // Defaults are filled only while the options are new. setNew(false) at the end makes later
        // calls keep whatever the user or upgrade detection has set since then.
        if ( tedOptions.isNew() )
        {
            HostAddress ha = server.getPrimaryHostAddress();
            if ( ha != null )
            {
                // The DNS name is preferred and the IP address is the fallback; if both are null
                // or empty, the network address stays unset.
                String s = ha.getDNSName();
                
                if ( s == null || s.length() == 0 )
                    s = ha.getIPAddress();

                if ( s != null && s.length() > 0 )
                    tedOptions.setNetworkAddress( s );
            }

            String distObjDN = server.getDN();
            // The container is seeded only for a server that has a DN and lives in the tree, and
            // only when no container has been chosen yet.
            if ( distObjDN != null && distObjDN.length() > 0 && server.belongsToTree() )
            {
                tedOptions.setServerDN( distObjDN );

                String container = tedOptions.getContainer();
                if ( container == null || container.length() == 0 )
                    tedOptions.setContainer( server.getServerContext() );
            }

            String shortName = server.getShortName();
            // A short name of "FS 1" gives the object name "Distributor_FS_1". An existing object
            // name is kept.
            if ( shortName != null && shortName.length() > 0 && (tedOptions.getObjectName() == null || tedOptions.getObjectName().length() == 0) )
                tedOptions.setObjectName( "Distributor_" + shortName.replace( ' ', '_' ) );

            tedOptions.setNew( false );
        }
        
        // Unless the user edited it, the working directory is rebuilt from the install path on
        // each call, adding a backslash only when one is missing. "C:" becomes
        // "C:\zenworks\pds\ted\dist", while "D:\" does not gain a second backslash.
        if ( updateWorkingDir && !tedOptions.modifiedWorkingDir() )
        {
            String installPath = server.getPathOptions().getInstallPath();
            if ( installPath != null && installPath.length() > 0 )
            {
                if ( !installPath.endsWith( "\\" ) )
                    installPath += "\\";

                tedOptions.setWorkingDirectory( installPath + "zenworks\\pds\\ted\\dist" );
            }            
        }

        // This runs on every call, not only for new options, so a server that has left the tree
        // gets its DN cleared even if one was seeded earlier.
        if ( server.belongsToTree() )
            tedOptions.setServerDN( server.getDN() );
        else
            tedOptions.setServerDN( null );

        return tedOptions;
    }

    public static SubscriberOptions getSubscriberOptions( Server server )
    {
        return getSubscriberOptions( server, true );
    }
    
    /**
     * Subscriber counterpart of getDistributorOptions, stored under the PDS key. Besides the DN,
     * it tracks whether the server has a DN at all and whether it sits in the same tree.
     */
    public static SubscriberOptions getSubscriberOptions( Server server, boolean updateWorkingDir )
    {
        SubscriberOptions subOptions = (SubscriberOptions)server.getComponentOptions( "PDS", 
            subscriberOptionsClass == null ? (subscriberOptionsClass = classForName( "com.novell.application.installwizard.SubscriberOptions" )) : subscriberOptionsClass );

        if ( subOptions.isNew() )
        {
            HostAddress ha = server.getPrimaryHostAddress();
            if ( ha != null )
            {
                String s = ha.getDNSName();
                
                if ( s == null || s.length() == 0 )
                    s = ha.getIPAddress();

                if ( s != null && s.length() > 0 )
                    subOptions.setNetworkAddress( s );
            }

            String subObjDN = server.getDN();
            if ( subObjDN != null && subObjDN.length() > 0 )
            {
                // hasDN is set for any non-empty DN, including one outside the tree. The DN itself
                // and the container are only used when the server belongs to the tree.
                subOptions.setHasDN( true );

                if ( server.belongsToTree() )
                {
                    subOptions.setServerDN( subObjDN );

                    String container = subOptions.getContainer();
                    if ( container == null || container.length() == 0 )
                        subOptions.setContainer( server.getServerContext() );
                    
                    subOptions.setInSameTree( true );
                }
                else
                    subOptions.setInSameTree( false );
            }

            String shortName = server.getShortName();
            // Same naming rule as the distributor: "FS 1" becomes "Subscriber_FS_1".
            if ( shortName != null && shortName.length() > 0 && (subOptions.getObjectName() == null || subOptions.getObjectName().length() == 0) )
                subOptions.setObjectName( "Subscriber_" + shortName.replace( ' ', '_' ) );

            subOptions.setNew( false );
        }

        // Same working-directory rule as the distributor, but the path ends in the sub folder
        // instead of dist.
        if ( updateWorkingDir && !subOptions.modifiedWorkingDir() )
        {
            String installPath = server.getPathOptions().getInstallPath();
            if ( installPath != null && installPath.length() > 0 )
            {
                if ( !installPath.endsWith( "\\" ) )
                    installPath += "\\";

                subOptions.setWorkingDirectory( installPath + "zenworks\\pds\\ted\\sub" );
            }            
        }

        // The tree flag and DN are resynced on every call, so on return they match the server's
        // current tree membership.
        if ( server.belongsToTree() )
        {
            subOptions.setServerDN( server.getDN() );
            subOptions.setInSameTree( true );
        }
        else
        {
            subOptions.setServerDN( null );
            subOptions.setInSameTree( false );
        }

        return subOptions;
    }

    /**
     * Returns the database options stored under the PDS_DATABASE key. Defaults are seeded once,
     * but the install flag is refreshed from the server's current selection on every call.
     */
    public static DatabaseOptions getDatabaseOptions( Server server )
    {
        DatabaseOptions dbOptions = (DatabaseOptions)server.getComponentOptions( "PDS_DATABASE", 
            databaseOptionsClass == null ? (databaseOptionsClass = classForName( "com.novell.application.installwizard.DatabaseOptions" )) : databaseOptionsClass );

        if ( dbOptions.isNew() )
        {
            if ( server.belongsToTree() )
                dbOptions.setServerDN( server.getDN() );

            // Only the DNS name is copied here; unlike the TED option getters, there is no
            // fallback to the IP address.
            if ( server.getPrimaryHostAddress() != null )
                dbOptions.setNetAddress( server.getPrimaryHostAddress().getDNSName() );

            // The default name requires the current name to be non-null. A short name of "FS 1"
            // yields "Server Management Database_FS_1", and a null short name leaves the suffix
            // off.
            if ( dbOptions.getName().length() == 0 )
            {
                String shortName = server.getShortName();
                String srvExt = "";
                if ( shortName != null )
                    srvExt = "_" + shortName.replace( ' ', '_' );

                dbOptions.setName( "Server Management Database" + srvExt );
            }

            dbOptions.setNew( false );
        }

        // Refreshed on every call so the flag follows product-selection changes made after the
        // options were seeded.
        dbOptions.setInstallPDSDB( server.installComponent( "PDS_DATABASE" ) );

        return dbOptions;
    }

    /**
     * Copies settings from the distributor to the subscriber options when the server also installs
     * the distributor. getDistributorOptions may seed the distributor defaults as a side effect.
     */
    public static void updateSubscriberOptions( Server server )
    {
        SubscriberOptions subOptions = getSubscriberOptions( server );
        
        boolean installDist = server.installComponent( "PD_COMPS_DIST" );
        subOptions.setIsDistributor( installDist );

        if ( installDist )
        {
            TEDOptions distOptions = getDistributorOptions( server );

            // The container is taken over only while the user has not edited the subscriber
            // options. The log file and log level are always copied, overwriting the subscriber's
            // own values.
            if ( !subOptions.isModifiedByUser() )
                subOptions.setContainer( distOptions.getContainer() );
            
            subOptions.setLogFile( distOptions.getLogFile() );
            subOptions.setLogLevel( distOptions.getLogLevel() );
        }

        subOptions.setInSameTree( server.belongsToTree() );
    }

    /**
     * Fills in the database path and container from the server and the other components when the
     * user has not set them.
     */
    public static void updateDatabaseOptions( Server server )
    {
        DatabaseOptions dbOptions = getDatabaseOptions( server );

        // Without path options, the server's default install volume is used as the database path.
        if ( !dbOptions.getPathModified() )
        {
            String path;
            if ( server.hasPathOptions() )
                path = server.getPathOptions().getInstallPath();
            else
                path = server.getDefaultInstallVolume();

            dbOptions.setPath( path );
        }

        // An empty container falls back in order: the distributor's container if the distributor
        // is installed, else the subscriber's, else the server's own context. A container that is
        // already set is left alone.
        if ( dbOptions.getContainer().length() == 0 )
        {
            if ( server.installComponent( "PD_COMPS_DIST" ) )
                dbOptions.setContainer( getDistributorOptions(server).getContainer() );
            else if ( server.installComponent( "PDS" ) )
                dbOptions.setContainer( getSubscriberOptions(server).getContainer() );
            else
                dbOptions.setContainer( server.getServerContext() );
        }
    }
    
    /**
     * Builds a Server for an existing installation described by an UpgradeObject, either from its
     * directory entry or from its key with DN and tree copied over. It then resolves the network
     * address and maps the OS string.
     */
    public static Server createServer( UpgradeObject currentZFSInfo )
    throws SPIException
    {
        Server server = null;
        HostAddress ha = null;

        // A directory entry is used directly when present. Otherwise the DN doubles as the display
        // name, but only when it is non-null.
        if ( currentZFSInfo.hasServerOE() )
            server = Server.createServer( currentZFSInfo.getServerOE() );
        else
        {
            server = Server.createServer( currentZFSInfo.getKey() );

            if ( currentZFSInfo.getServerDN() != null )
                server.setDisplayName( currentZFSInfo.getServerDN() );

            server.setDN( currentZFSInfo.getServerDN() );
            server.setTreeName( currentZFSInfo.getServerTree() );
        }

        if ( currentZFSInfo.getNetworkAddress() != null )
        {
            String addr = currentZFSInfo.getNetworkAddress();
            try
            {
                // Each resolved address becomes a HostAddress. A host name without a dot is
                // treated as unqualified, and the IP is used as the DNS name instead.
                InetAddress[] inetAddrs = InetAddress.getAllByName( addr );
                if ( inetAddrs.length > 0 )
                {
                    for ( int i = 0; i < inetAddrs.length; i++ )
                    {
                        ha = new HostAddress();
                        ha.setIPAddress( inetAddrs[i].getHostAddress() );

                        if ( inetAddrs[i].getHostName().indexOf( '.' ) == -1 )
                            ha.setDNSName( ha.getIPAddress() );
                        else
                            ha.setDNSName( inetAddrs[i].getHostName() );

                        // An address becomes primary when it is the only one, or when the original
                        // string matches its DNS name or IP, ignoring case. A name that resolves
                        // to two IPs whose reverse names differ from it matches neither, so no
                        // primary is set here. If several addresses match, the last one wins.
                        if ( inetAddrs.length == 1 ||
                             addr.equalsIgnoreCase( ha.getDNSName() ) ||
                             addr.equalsIgnoreCase( ha.getIPAddress() ) )
                            server.setPrimaryHostAddress( ha );
                    }
                }
                else
                    server.setPrimaryHostAddress( new HostAddress( addr, addr ) );
            }
            catch ( UnknownHostException e )
            {
                // An unresolvable address is kept verbatim as both the IP and the DNS name, so the
                // server still gets a primary address.
                server.setPrimaryHostAddress( new HostAddress( addr, addr ) );
            }
        }
        
        // Two known OS strings map to fixed OS type codes. Any other string, or a null one, maps
        // to -1.
        String osType = currentZFSInfo.getServerOS();
        if ( osType != null )
        {
            if ( osType.equals( "NetWare" ) )
                server.setOSType( 0 );
            else if ( currentZFSInfo.getServerOS().equals( "Windows" ) )
                server.setOSType( 15 );
            else
                server.setOSType( -1 );
        }
        else
            server.setOSType( -1 );

        return server;
    }

    /**
     * These product checks ask the wizard's product-selection page singleton and answer false when
     * that page does not exist yet. They reflect the global selection, not the selection for one
     * server.
     */
    public static boolean installSubscriber()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        return selectProductsPage != null && selectProductsPage.isSelected( "PDS" );
    }
    
    public static boolean installDistributor()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        return selectProductsPage != null && selectProductsPage.isSelected( "PD_COMPS_DIST" );
    }

    public static boolean installDatabase()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        return selectProductsPage != null && selectProductsPage.isSelected( "PDS_DATABASE" );
    }
    
    /**
     * True when any of four keys tied to this component group is selected, including the snap-in
     * key.
     */
    public static boolean installPDS()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        if ( selectProductsPage == null )
            return false;
        
        return selectProductsPage.isSelected( "PDS" ) || 
               selectProductsPage.isSelected( "C1_SNAPINS" ) ||
               selectProductsPage.isSelected( "PD_COMPS_DIST" ) ||
               selectProductsPage.isSelected( "PDS_DATABASE" );
    }

    /**
     * True when any of the four inventory-related keys or the snap-in key is selected.
     */
    public static boolean installInventory()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        if ( selectProductsPage == null )
            return false;
        
        return selectProductsPage.isSelected( "INV_AGENT" ) || 
               selectProductsPage.isSelected( "C1_SNAPINS" ) ||
               selectProductsPage.isSelected( "INV_PROXY" ) ||
               selectProductsPage.isSelected( "INV_DATABASE" )||
               selectProductsPage.isSelected( "INV_SERVER" );
    }
    
    /**
     * True for the remote management key or the snap-in key.
     */
    public static boolean installRemoteControl()
    {
        SelectProductsPage selectProductsPage = SelectProductsPage.getInstance();

        if ( selectProductsPage == null )
            return false;
        
        return selectProductsPage.isSelected( "REMOTE_MANAGEMENT" ) || 
               selectProductsPage.isSelected( "C1_SNAPINS" );
    }

    /**
     * Builds the JDOM document listing the objects to create or migrate: one element per server,
     * with a child element for each component, and a Count element at the end.
     */
    public static Document buildObjectDocument( Vector servers )
    {
        Element rootElement = new Element( "Creation" );
        boolean migrationMode = ZFSInstallWizard.getInstance().migrationInstall();
        int totalCount = 0;

        for ( int i = 0; i < servers.size(); i++ )
        {
           Server server = (Server)servers.get( i );
           
           // In migration mode only servers flagged for upgrade appear, and their children come
           // from the migration objects. Objects whose toXML returns null are skipped and not
           // counted.
           if ( migrationMode )
           {
               if ( server.shouldUpgrade() )
               {
                   Element serverElement = server.toXML();
                   rootElement.addContent( serverElement );

                   Vector migrationObjects = server.getMigrationObjects();
                   if ( migrationObjects != null )
                   {
                       for ( int j = 0; j < migrationObjects.size(); j++ )
                       {
                           UpgradeObject upgObj = (UpgradeObject)migrationObjects.get( j );
                           Element migrationElement = upgObj.toXML( server );
                           
                           if ( migrationElement != null )
                           {
                               serverElement.addContent( migrationElement );
                               totalCount++;
                           }
                       }
                   }
               }
           }
           else
           {
               // Outside migration mode, a server appears only if it installs at least one of the
               // three components. Each component element is added only when the error checked for
               // it is null.
               if ( server.installComponent( "PD_COMPS_DIST" ) ||
                    server.installComponent( "PDS" ) ||
                    server.installComponent( "PDS_DATABASE" ) )
               {
                   Element serverElement = server.toXML();
                   rootElement.addContent( serverElement );
                   
                   if ( server.installComponent( "PD_COMPS_DIST" ) && server.getComponentError( "PDS" ) == null )
                   {
                       TEDOptions options = getDistributorOptions( server );

                       Element e = options.toXML( server );
                       // For a support-pack upgrade the TED elements carry SET_PASSWORD="false";
                       // the database element never gets this attribute.
                       if ( ZFSInstallWizard.isSupportPackUpgrade() )
                           e.setAttribute( "SET_PASSWORD", "false" );
                       
                       serverElement.addContent( e );   
                       totalCount++;
                   }

                   if ( server.installComponent( "PDS" ) && server.getComponentError( "PDS" ) == null )
                   {
                       SubscriberOptions options = getSubscriberOptions( server );

                       Element e = options.toXML( server );
                       if ( ZFSInstallWizard.isSupportPackUpgrade() )
                           e.setAttribute( "SET_PASSWORD", "false" );
                       
                       serverElement.addContent( e );   
                       totalCount++;
                   }

                   if ( server.installComponent( "PDS_DATABASE" ) && server.getComponentError( "PDS_DATABASE" ) == null )
                   {
                       DatabaseOptions options = getDatabaseOptions( server );

                       Element e = options.toXML();
                       serverElement.addContent( e );   
                       totalCount++;
                   }
               }
           }
        }

        // The count covers component and migration elements only, not server elements. For
        // example, two servers, one with distributor and subscriber and one with a database, give
        // 3.
        Element countElement = new Element( "Count" );
        countElement.setText( "" + totalCount );
        rootElement.addContent( countElement );

        Document document = new Document( rootElement );

        return document;
    }

    /**
     * Decides whether an installed product can be upgraded and stores the answer on the server. A
     * stored Boolean is returned at once; otherwise the method probes files on the server, stores
     * the result for productKey and returns it.
     */
    public static boolean hasUpgradeableComponent( Server server, String productKey )
    {
        Boolean upgradeable = server.hasUpgradeableComponent( productKey );
        if ( upgradeable != null )
            return upgradeable.booleanValue();
        
        boolean upgradePossible = false;

        // Snap-ins qualify only for the two exact version strings; a null version means no
        // upgrade.
        if ( productKey.equals( "C1_SNAPINS" ) )
        {
            String consoleOneVer = server.getC1SnapinVersion();
            if ( consoleOneVer != null )
                upgradePossible = consoleOneVer.equals( "6.5.0-0" ) || consoleOneVer.equals( "6.5.1" );
        }
        else if ( productKey.equals( "PDS" ) || productKey.equals( "PD_COMPS_DIST" ) )
        {
            // Subscriber and distributor are probed together from one existing install, and both
            // keys are recorded on the server, so a later query for the other key finds a stored
            // answer. A version other than the two listed leaves upgradePossible false without any
            // probing.
            String pdsVersion = server.getPDSVersion();
            if ( "6.5.0".equals( pdsVersion ) || "6.5.1".equals( pdsVersion ) )
            {
                String subObjTree = null;
                String subObjDN = null;
                String distObjTree = null;
                String distObjDN = null;

                String pdsPath = server.getPDSPath();

                if ( pdsPath != null )
                {
                    try
                    {
                        // The subscriber's tree and DN come from a properties file under the
                        // installed path, read through the server's UNC path. If the file is
                        // missing, both stay null.
                        File file = new File( server.toUNCPath( pdsPath + "\\TED\\Agentinfo.properties" ) );
    
                        if ( file.exists() )
                        {
                            Properties props = new Properties();
    
                            FileInputStream is = new FileInputStream( file );
    
                            try
                            {
                                // The stream is closed in finally so that a malformed properties
                                // file does not leave it open. A failure to close is only printed.
                                props.load( is );
                            }
                            finally
                            {
                                try
                                {
                                    is.close();
                                }
                                catch ( IOException e1 )
                                {
                                    e1.printStackTrace();
                                }
                            }
    
                            subObjTree = props.getProperty( "sas.tree" );
                            subObjDN = props.getProperty( "sas.dn" );
                        }

                        boolean tedModuleFound = false;
                        boolean distributorDNFound = false;
                        boolean domainFound = false;
                        // The distributor's DN and tree come from the TED module's parameters in
                        // the startup XML. The three flags only choose which diagnostic message is
                        // printed when a value is missing.
                        File startupFile = new File( server.toUNCPath( server.getZENLoaderPath() + "\\zfs-startup.xml" ) );

                        if ( startupFile.exists() )
                        {   
                            FileInputStream is = new FileInputStream( startupFile );

                            Document doc;
                            try
                            {
                                doc = InstallConstants.builder.build( is );
                            }
                            finally
                            {
                                TEDUtil.close( is );
                            }

                            Element rootElement = doc.getRootElement();
                            List modules = rootElement.getChildren( "Module" );
                            for ( Iterator mylist = modules.iterator(); mylist.hasNext(); )
                            {
                                Element moduleElement = (Element)mylist.next();
                                String className = moduleElement.getChildText( "Class" );
                                // The module is matched by comparing its Class text to the TED
                                // class's fully qualified name. Resolving that class can throw
                                // NoClassDefFoundError, an Error that the catch(Exception) below
                                // does not intercept.
                                if ( (tedClass == null ? (tedClass = classForName( "com.novell.application.zenworks.ted.TED" )) : tedClass).getName().equals( className ) )
                                {
                                    tedModuleFound = true; // found TED module

                                    Element parametersElement = moduleElement.getChild( "Parameters" );
                                    if ( parametersElement != null )
                                    {
                                        List params = parametersElement.getChildren( "Parameter" );
                                        for ( Iterator li = params.iterator(); li.hasNext(); )
                                        {
                                            Element param = (Element)li.next();
                                            String paramStr = param.getAttributeValue( "Name" );
                                            if ( "DistributorDN".equals( paramStr ) )
                                            {
                                                distributorDNFound = true;
                                                // An empty parameter text counts as absent, so the
                                                // value stays null and the distributor is not
                                                // treated as upgradeable.
                                                distObjDN = param.getText().length() > 0 ? param.getText() : null;
                                            }
                                            else if ( "Domain".equals( paramStr ) )
                                            {
                                                domainFound = true;
                                                distObjTree = param.getText().length() > 0 ? param.getText() : null;
                                            }
                                        }
                                    }
                                    else
                                        System.out.println( server.getDisplayName() + ": No distributor because no TED parameters found in " + startupFile.getAbsolutePath() );
                                }
                            }
                        }
                        else
                            System.out.println( server.getDisplayName() + ": No distributor because " + startupFile.getAbsolutePath() + " does not exist." );

                        // These messages only log; the outcome is decided below from the null
                        // checks.
                        if ( !tedModuleFound )
                            System.out.println( server.getDisplayName() + ": No distributor because no TED module found in " + startupFile.getAbsolutePath() );
                        else
                        {
                            if ( distObjDN == null )
                            {
                                if ( distributorDNFound )
                                    System.out.println( server.getDisplayName() + ": No distributor because DistributorDN parameter has no value in " + startupFile.getAbsolutePath() );
                                else
                                    System.out.println( server.getDisplayName() + ": No distributor because no DistributorDN parameter found in " + startupFile.getAbsolutePath() );
                            }
                            
                            if ( distObjTree == null )
                            {
                                if ( domainFound )
                                    System.out.println( server.getDisplayName() + ": No distributor because Domain parameter has no value in " + startupFile.getAbsolutePath() );
                                else
                                    System.out.println( server.getDisplayName() + ": No distributor because no Domain parameter found in " + startupFile.getAbsolutePath() );
                            }
                        }
                    }
                    catch ( Exception e )
                    {
                        // Any read or parse failure is printed, and the values gathered before it
                        // are used as they are.
                        e.printStackTrace();
                    }
                }

                // The subscriber counts as upgradeable only if both DN and tree were found. Its
                // options are fetched with false so their working directory is not recomputed.
                if ( subObjDN != null && subObjTree != null )
                {
                    System.out.println( server.getDisplayName() + ": subscriber object=" + subObjTree + "/" + subObjDN );

                    SubscriberOptions subOpt = getSubscriberOptions( server, false );

                    // A tree value of the literal text "null" keeps the DN and tree out of the
                    // options, yet the subscriber is still marked upgradeable.
                    if ( !subObjTree.equalsIgnoreCase( "null" ) )
                    {
                        subOpt.setDN( subObjDN );
                        subOpt.setTree( subObjTree );
                    }

                    // The subscriber is flagged as a distributor whenever a distributor DN was
                    // found, even if the distributor tree is missing.
                    subOpt.setIsDistributor( distObjDN != null );
                    // Marking the working directory as modified stops later getSubscriberOptions
                    // calls from replacing the existing install's directory with one built from
                    // the install path.
                    subOpt.setModifiedWorkingDir( true );

                    server.setUpgradeableComponent( "PDS", Boolean.TRUE );
                }
                else
                {
                    System.out.println( server.getDisplayName() + ": subscriber object=" + subObjTree + "/" + subObjDN );

                    server.setUpgradeableComponent( "PDS", Boolean.FALSE );
                }

                // The distributor needs both DN and tree from the startup XML. They are copied
                // into its options, and its working directory is frozen the same way as the
                // subscriber's.
                if ( distObjDN != null && distObjTree != null )
                {
                    System.out.println( server.getDisplayName() + ": distributor object=" + distObjTree + "/" + distObjDN );

                    TEDOptions distOpt = getDistributorOptions( server, false );

                    distOpt.setDN( distObjDN );
                    distOpt.setTree( distObjTree );

                    distOpt.setModifiedWorkingDir( true );
                    
                    server.setUpgradeableComponent( "PD_COMPS_DIST", Boolean.TRUE );
                }
                else
                {
                    System.out.println( server.getDisplayName() + ": distributor object=" + distObjTree + "/" + distObjDN );

                    server.setUpgradeableComponent( "PD_COMPS_DIST", Boolean.FALSE );
                }

                // Reads back the flag just stored for productKey, since this branch serves both
                // keys.
                upgradePossible = server.hasUpgradeableComponent( productKey );
            }
        }
        else if ( productKey.equals( "PDS_DATABASE" ) )
            ;
        else
        {
            // Other keys go to the helper; any Throwable it raises is printed and leaves the
            // answer false. The database key reaches no check at all, so it is stored as false.
            if ( invUtils != null )
            {
                try
                {
                    upgradePossible = invUtils.hasUpgradableComponent( server, productKey );
                }
                catch ( Throwable t )
                {
                    t.printStackTrace();
                }
            }
        }


        // The answer is stored even when false, and the check at the top returns any stored value
        // before probing again.
        server.setUpgradeableComponent( productKey, upgradePossible ? Boolean.TRUE : Boolean.FALSE );
        return upgradePossible;
    }

    /**
     * Reports whether a product is already on the server, storing the answer there in the same way
     * as hasUpgradeableComponent. Snap-ins are detected by a library jar under the console path,
     * subscriber and distributor by a known install path, the database by its own path, and other
     * keys through the helper, giving false when no helper is registered.
     */
    public static boolean isComponentInstalled( Server server, String productKey )
    {
        Boolean installed = server.isComponentInstalled( productKey );
        if ( installed != null )
            return installed.booleanValue();
        
        boolean doesExist = false;
        if ( productKey.equals( "C1_SNAPINS" ) )
        {
            String consolePath = server.getConsoleOnePath();
            if ( consolePath != null )
            {
                File file = new File( server.toUNCPath( consolePath + "\\lib\\ted\\TEDLib.jar" ) );
                doesExist = file.exists();
            }
        }
        else if ( productKey.equals( "PDS" ) || productKey.equals( "PD_COMPS_DIST" ) )
            doesExist = server.getPDSPath() != null;
        else if ( productKey.equals( "PDS_DATABASE" ) )
            doesExist = server.getPDSDatabasePath() != null;
        else
        {
            if ( invUtils != null )
                doesExist = invUtils.isComponentAlreadyInstalled( server, productKey );
        }

        server.setComponentInstalled( productKey, doesExist ? Boolean.TRUE : Boolean.FALSE );
        return doesExist;
    }
    
    /**
     * Unlike the two checks above, this is computed fresh each time and not stored. For
     * subscriber, distributor and database, the mere presence of an install path counts as
     * current; snap-ins must match one exact version string.
     */
    public static boolean hasCurrentVersion( Server server, String productKey )
    {
        if ( productKey.equals( "C1_SNAPINS" ) )
            return "6.5.1".equals( server.getC1SnapinVersion() );
        else if ( productKey.equals( "PDS" ) || productKey.equals( "PD_COMPS_DIST" ) )
            return server.getPDSPath() != null;
        else if ( productKey.equals( "PDS_DATABASE" ) )
            return server.getPDSDatabasePath() != null;
        else
        {
            if ( invUtils != null )
                return invUtils.hasCurrentVersion( server, productKey );
            else
                return false;
        }
    }

    /**
     * Builds the readable summary block for one server. It holds a name line; install and database
     * locations plus a component list when files are copied; an object list when objects are
     * created; and a closing blank line that separates servers.
     */
    public static StringBuffer getSummaryOutput( Server server )
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append( server.getDisplayName() ).append( Res.lineSeparator );

        if ( ZFSInstallWizard.getInstance().copyFiles() )
        {
            if ( server.hasPathOptions() )
            {
                // The label says volume when isNetWare is true and drive otherwise.
                if ( server.isNetWare() )
                    buffer.append( "    Installation volume: " );
                else
                    buffer.append( "    Installation drive: " );
                
                buffer.append( server.getPathOptions().getInstallPath() ).append( Res.lineSeparator );
            }
            
            if ( server.installComponent( "PDS_DATABASE" ) || server.installComponent( "INV_DATABASE" ) )
            {
                if ( server.isNetWare() )
                    buffer.append( "    Database volume: " );
                else
                    buffer.append( "    Database drive: " );

                buffer.append( getDatabaseOptions( server ).getPath() ).append( Res.lineSeparator );
            }

            // The component header appears when any of seven keys is selected; the distributor key
            // alone does not trigger it.
            if ( server.installComponent( "PDS" ) || server.installComponent( "INV_AGENT" ) ||
                 server.installComponent( "REMOTE_MANAGEMENT" ) || 
                 server.installComponent( "PDS_DATABASE" ) || 
                 server.installComponent( "INV_DATABASE" ) ||
                 server.installComponent( "INV_SERVER" ) ||
                 server.installComponent( "INV_PROXY" ) ||
                 server.installComponent( "C1_SNAPINS" ) )
            {
                if ( ZFSInstallWizard.isSupportPackUpgrade() )
                    buffer.append( "    The following services will be upgraded:" ).append( Res.lineSeparator );
                else
                    buffer.append( "    The following services will be installed:" ).append( Res.lineSeparator );

                if ( server.installComponent( "PDS" ) )
                {
                    buffer.append( "        Policy and Distribution" );

                    // The distributor shows only as a suffix on the subscriber line, so it is
                    // listed only when PDS is also installed.
                    if ( server.installComponent( "PD_COMPS_DIST" ) )
                        buffer.append( " (Distributor)" );

                    buffer.append( Res.lineSeparator );
                }
                if ( server.installComponent( "INV_AGENT" ) )
                    buffer.append( "        Inventory Agent" ).append( Res.lineSeparator );
                if ( server.installComponent( "REMOTE_MANAGEMENT" ) )
                    buffer.append( "        Remote Management" ).append( Res.lineSeparator );
                if ( server.installComponent( "PDS_DATABASE" ) )
                    buffer.append( "        Server Management Database" ).append( Res.lineSeparator );
                if ( server.installComponent( "INV_DATABASE" ) )
                    buffer.append( "        Inventory Database" ).append( Res.lineSeparator );
                if ( server.installComponent( "INV_SERVER" ) )
                    buffer.append( "        Inventory Server" ).append( Res.lineSeparator );
                if ( server.installComponent( "INV_PROXY" ) )
                    buffer.append( "        Inventory Proxy" ).append( Res.lineSeparator );
                if ( server.installComponent( "C1_SNAPINS" ) )
                    buffer.append( "        ConsoleOne Snapins" ).append( Res.lineSeparator );
            }
        }

        if ( ZFSInstallWizard.getInstance().createObjects() )
        {
            StringBuffer objectBuffer = new StringBuffer();
            // For a support-pack upgrade the three local objects are not listed, but the helper
            // may still add its own, and those then print under the "modified" header.
            if ( !ZFSInstallWizard.isSupportPackUpgrade() )
            {
                if ( server.installComponent( "PD_COMPS_DIST" ) )
                {
                    TEDOptions distOptions = getDistributorOptions( server );
                    objectBuffer.append( "        Distributor Object: " ).append( distOptions.getObjectName() ).append( "." ).append( distOptions.getContainer() ).append( Res.lineSeparator );
                }
    
                if ( server.installComponent( "PDS" ) )
                {
                    TEDOptions subOptions = getSubscriberOptions( server );
                    objectBuffer.append( "        Subscriber Object: " ).append( subOptions.getObjectName() ).append( "." ).append( subOptions.getContainer() ).append( Res.lineSeparator );
                }
    
                if ( server.installComponent( "PDS_DATABASE" ) )
                {
                    DatabaseOptions dbOptions = getDatabaseOptions( server );
                    objectBuffer.append( "        Database Object: " ).append( dbOptions.getName() ).append( "." ).append( dbOptions.getContainer() );
                }
            }

            if ( invUtils != null )
                invUtils.appendObjectsToCreate( objectBuffer, server );

            // The header and the object list are emitted only if some object text was produced.
            if ( objectBuffer.length() > 0 )
            {
                if ( ZFSInstallWizard.isSupportPackUpgrade() )
                    buffer.append( "    The following objects will be modified:" ).append( Res.lineSeparator );
                else
                    buffer.append( "    The following objects will be created:" ).append( Res.lineSeparator );
                
                buffer.append( objectBuffer );
            }
        }
        
        buffer.append( Res.lineSeparator );

        return buffer;
    }
    
    /**
     * The response-file methods forward to the helper and leave the buffer untouched when no
     * helper is registered.
     */
    public static void appendProductSelectionResponseFileOutput( StringBuffer buffer, Server server )
    {
        if ( invUtils != null )
            invUtils.appendProductSelectionResponseFileOutput( buffer, server );
    }

    public static void appendPathResponseFileOutput( StringBuffer buffer, Server server )
    {
        if ( invUtils != null )
            invUtils.appendPathResponseFileOutput( buffer, server );
    }
    
    public static void appendDatabaseResponseFileOutput( StringBuffer buffer, Server server )
    {
        if ( invUtils != null )
            invUtils.appendDatabaseResponseFileOutput( buffer, server );
    }

    public static void getResponseFileOutput( StringBuffer buffer, Server server )
    {
        if ( invUtils != null )
            invUtils.getResponseFileOutput( buffer, server );
    }
    
    public static void appendGlobalServerResponseFileOutput( StringBuffer buffer, Hashtable totalSectionHash )
    {
        if ( invUtils != null )
            invUtils.appendGlobalServerResponseFileOutput( buffer, totalSectionHash );
    }

    /**
     * Updates the cluster scripts for every cluster server in the list; other servers are left
     * untouched.
     */
    public static void verifyServers( Vector servers )
    {
        for ( int i = 0; i < servers.size(); i++ )
        {
            Server server = (Server)servers.get( i );

            if ( server.isCluster() )
                updateClusterLoadScript( server );
        }        
    }

    /**
     * Rewrites the load and unload scripts on the server's cluster volume resource, then
     * increments its NCS:Revision attribute. Nothing happens when none of the three components is
     * selected globally or when the server has no volume resource.
     */
    public static void updateClusterLoadScript( Server server )
    {
        if ( installDistributor() || installSubscriber() || installDatabase() )
        {
            ObjectEntry volumeResource = server.getClusterVolumeResource();

            if ( volumeResource != null )
            {
                DSObject volResObj = new DSObject( volumeResource );
                updateClusterLoadScript( server, volResObj );
                updateClusterUnloadScript( server, volResObj );

                try
                {
                    // A missing revision reads as -1, so the written value becomes 0; otherwise it
                    // goes up by one, for example from 7 to 8. A failure here is printed, and the
                    // script changes already written stay in place.
                    int revision = volResObj.getIntegerAttribute( "NCS:Revision", -1 );
                    DSObjectAttribute revAttr = new DSObjectAttribute( volResObj.getObjectEntry(), "NCS:Revision", 4, revision + 1 );
                    volResObj.addAttributes( new DSObjectAttribute[] { revAttr }, true );
                }
                catch ( Exception e )
                {
                    System.out.println( e.getMessage() );
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rewrites the load script so that the component start file and the database start file each
     * run once. The stored script is read line by line into an in-memory buffer, and the result is
     * written back.
     */
    private static void updateClusterLoadScript( Server server, DSObject volResObj )
    {
        boolean installDatabase = server.installComponent( "PDS_DATABASE" );
        boolean installZFS = server.installComponent( "PDS" );

        InputStream in = volResObj.getStreamAttribute( "NCS:CRM Load Script" );

        if ( in != null )
        {
            try
            {
                boolean zfsNcfWritten = false;
                boolean mgmtdbsNcfWritten = false;
                String zfsNcfPath = null;

                if ( installZFS )
                {
                    // The start file sits beside the ZWS folder: "SYS:\ZENWORKS\ZWS" is cut to
                    // "SYS:\ZENWORKS", giving "SYS:\ZENWORKS\zfs.ncf". Without a ZWS path, the
                    // install path and "zenworks" are joined without inserting a separator.
                    String zenPath = server.getZWSPath();
                    if ( zenPath == null )
                        zenPath = server.getPathOptions().getInstallPath() + "zenworks";
                    else if ( zenPath.toLowerCase().endsWith( "\\zws" ) )
                        zenPath = zenPath.substring( 0, zenPath.length() - 4 );
                    
                    zfsNcfPath = zenPath + "\\zfs.ncf";
                }

                // Reader and writer both use the platform default charset, so the bytes written
                // back are encoded the same way they were decoded.
                BufferedReader bin = new BufferedReader( new InputStreamReader( in ));
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                BufferedWriter bw = new BufferedWriter ( new OutputStreamWriter( bout ));
    
                String line = bin.readLine();
    
                while ( line != null )
                {
                    // The first ZFS.NCF line is replaced by the computed path, preceded by the
                    // database line if that has not been written yet. Any later ZFS.NCF lines are
                    // kept as comments with a "# " prefix.
                    if ( installZFS && line.toUpperCase().indexOf( "ZFS.NCF" ) != -1 )
                    {
                        if ( !zfsNcfWritten )
                        {
                            if ( !mgmtdbsNcfWritten && installDatabase )
                            {
                                bw.write( "SYS:\\SYSTEM\\MGMTDBS.NCF" );
                                bw.newLine();
                                mgmtdbsNcfWritten = true;
                            }
    
                            bw.write( zfsNcfPath );
                            zfsNcfWritten = true;
                        }
                        else
                            bw.write( "# " + line );
                    } 
                    else if ( installDatabase && line.toUpperCase().indexOf( "MGMTDBS.NCF" ) != -1 )
                    {
                        // MGMTDBS.NCF lines are handled only when the database is installed. The
                        // first becomes the fixed system path, and later ones are commented out.
                        if ( !mgmtdbsNcfWritten )
                        {
                            bw.write( "SYS:\\SYSTEM\\MGMTDBS.NCF" );
                            mgmtdbsNcfWritten = true;
                        }
                        else
                            bw.write( "# " + line );
                    }
                    else if ( installZFS && !zfsNcfWritten && ( line.toUpperCase().indexOf( "ZWS.NCF" ) != -1 ) )
                    {
                        // An old ZWS.NCF line is preceded by the new start path and then kept only
                        // as a comment. For example, a script holding just "ZWS.NCF", with both
                        // components installed, becomes the new path, then "# ZWS.NCF", then the
                        // database line appended after the loop.
                        bw.write( zfsNcfPath );
                        bw.newLine();
                        zfsNcfWritten = true;
    
                        //comment the old line
                        bw.write( ( "# " + line ));
                    } 
                    else
                        bw.write( line );
    
                    bw.newLine();
                    line = bin.readLine();
                }

                // Entries that no existing line triggered are appended at the end, the database
                // line before the start path.
                if ( installDatabase && !mgmtdbsNcfWritten )
                {
                    bw.write( "SYS:\\SYSTEM\\MGMTDBS.NCF" );
                    bw.newLine();
                }
                
                if ( installZFS && !zfsNcfWritten )
                {
                    bw.write( zfsNcfPath );
                    bw.newLine();
                }
    
                // The writer must be flushed before the byte buffer is read, or buffered text
                // would be missing from the saved script.
                bw.flush();
    
                in.close();
                in = null;
                byte[] scriptBytes = bout.toByteArray();
    
                // The rebuilt bytes are written back as the load script through addAttributes. Any
                // exception is printed and not rethrown.
                DSObjectAttribute attr = new DSObjectAttribute( volResObj.getObjectEntry(), "NCS:CRM Load Script", 9, scriptBytes );
                volResObj.addAttributes( new DSObjectAttribute[] { attr }, true );
            }
            catch ( Exception e )
            {
                System.out.println( e.getMessage() );
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Rewrites the unload script. The old kill and old database unload commands are dropped, and
     * the kill command and the new database unload command each appear once, placed before the
     * first secondary-address removal line, or at the end if there is none.
     */
    private static void updateClusterUnloadScript( Server server, DSObject volResObj )
    {
        boolean installDatabase = server.installComponent( "PDS_DATABASE" );
        boolean installZFS = server.installComponent( "PDS" );

        InputStream in = volResObj.getStreamAttribute( "NCS:CRM Unload Script" );

        if ( in != null )
        {
            try
            {
                String zenPath = server.getZWSPath();
                if ( zenPath == null )
                    zenPath = server.getPathOptions().getInstallPath() + "zenworks";
                else if ( zenPath.toLowerCase().endsWith( "\\zws" ) )
                    zenPath = zenPath.substring( 0, zenPath.length() - 4 );

                String zfsNcfPath = zenPath + "\\zfs.ncf";

                BufferedReader bin = new BufferedReader( new InputStreamReader( in ));
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                BufferedWriter bw = new BufferedWriter ( new OutputStreamWriter( bout ));
    
                String line = bin.readLine();

                // A flag starts as true for a component that is not being installed, so its
                // command is neither required nor appended; existing lines for it are still
                // copied.
                boolean killZfsLineWritten = !installZFS;
                boolean dbsrv8LineWritten = !installDatabase;

                while ( line != null )
                {
                    // The scan stops at this line. The line stays in the variable and is copied by
                    // the final loop after the inserted commands.
                    if ( line.toLowerCase().startsWith( "del secondary ipaddress" ) )
                        break;

                    // These three obsolete commands are dropped from the script.
                    if ( line.equalsIgnoreCase( "java -killtedexit" ) ||
                         line.equalsIgnoreCase( "java -killzwsexit" ) ||
                         line.toLowerCase().startsWith( "unload dbsrv7.nlm" ) )
                    {
                        // remove this command
                    }
                    else if ( !dbsrv8LineWritten && line.toLowerCase().startsWith( "unload dbsrv8.nlm" ) )
                    {
                        // The first matching line satisfies the requirement and is kept; a later
                        // duplicate falls through to the plain copy.
                        bw.write( line );
                        bw.newLine();
                        dbsrv8LineWritten = true;
                    }
                    else if ( !killZfsLineWritten && line.equalsIgnoreCase( "java -killzfsexit" ) )
                    {
                        bw.write( line );
                        bw.newLine();
                        killZfsLineWritten = true;
                    }
                    else
                    {
                        bw.write( line );
                        bw.newLine();
                    }

                    line = bin.readLine();
                }

                // Missing commands are added here, just before the secondary-address line when the
                // loop stopped there. For example, "java -killtedexit" followed by a del secondary
                // ipaddress line becomes "java -killzfsexit", "unload dbsrv8.nlm", then that del
                // line.
                if ( !killZfsLineWritten )
                {
                    bw.write( "java -killzfsexit" );
                    bw.newLine();
                }

                if ( !dbsrv8LineWritten )
                {
                    bw.write( "unload dbsrv8.nlm" );
                    bw.newLine();
                }
                
                // Copies the line that stopped the scan, and everything after it, unchanged.
                while ( line != null )
                {
                    bw.write( line );
                    bw.newLine();
                    line = bin.readLine();
                }
    
                bw.flush();

                in.close();
                in = null;

                byte[] scriptBytes = bout.toByteArray();
    
                DSObjectAttribute attr = new DSObjectAttribute( volResObj.getObjectEntry(), "NCS:CRM Unload Script", 9, scriptBytes );
                volResObj.addAttributes( new DSObjectAttribute[] { attr }, true );
            }
            catch ( Exception e )
            {
                System.out.println( e.getMessage() );
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into NoClassDefFoundError, an
     * unchecked Error, so the lazy class fields above can be filled inside expressions without a
     * checked exception.
     */
    static Class classForName( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException ex )
        {
            // throw a new error with the original exception message
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }
}
