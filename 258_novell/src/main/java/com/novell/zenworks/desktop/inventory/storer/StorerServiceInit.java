/*
 * Starts the inventory storer. It reads the server configuration table, builds the database policy
 * and opens the server status log. It then parses the command-line options and launches a
 * MainThread, and hands back the ManageableService built in the static initializer. The public
 * static fields are shared across the package: StorerStatusLogger traces through the tracer here,
 * and TempDirReader compares against inv_server_name. Call start before relying on the fields it
 * fills, such as inv_server_name, dbPolicy and serverstatuslog; until then they hold their initial
 * values.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.NetAddress;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.servercommon.ZenDatabaseObject;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

public class StorerServiceInit {

    /**
     * Built once by the static initializer and returned unchanged by every call to start.
     */
    static private ManageableService myManage;

    /**
     * Shared trace channel for the storer; StorerStatusLogger writes its diagnostics through it.
     */
    public static Tracer tracer = Tracer.getTracer("Z_Storer",
                        "ZENInv - Storer",
                        Tracer.BACKGROUND);

    /**
     * Replaced by a new CheckPoint on each start call, before the worker thread is created.
     */
    public static CheckPoint storercheckpoint;

    /**
     * Left unchanged when the StorerStatusLogger constructor throws, so it can still be null after
     * start.
     */
    public static StorerStatusLogger serverstatuslog;

    /**
     * Holds the result of providesEnterpriseService on the configured InventoryService.
     */
    public static boolean serverrole;

    /**
     * Stays false unless the configuration value StoreRolledupAuditData equals "true" in any
     * letter case.
     */
    public static boolean storeRolledUpAuditData = false;


    /**
     * Taken from the database object in start and then set to 0 before option parsing, so readers
     * of this field after start see 0 while dbPolicy keeps the real type.
     */
    public static int dbType;

    /**
     * Defaults that the -map, -dbloc and -ass options replace.
     */
    public static String mapLoc = "/map.ser";
    public static String dbLoc = "localhost";
    public static String assLoc = "/ass.ser";

    /**
     * Only "-threadpriority max" or "-threadpriority min" change this; any other value keeps
     * normal priority.
     */
    public static int  threadPriority = Thread.NORM_PRIORITY;

    /**
     * These three are copied from the configuration table in start; they stay null until then.
     */
    public static String inv_server;
    public static String inv_server_name;
    public static String nds_tree;

    public static DBPolicy dbPolicy;

    // created after the other static fields have been initialized
    static {
        myManage=new StorerService("StorerService");
    }

    /**
     * Reads the configuration and database settings, then parses args, then starts the worker
     * thread with the resulting values. A missing config entry can throw a ClassCastException or
     * NullPointerException before the thread starts. The same listener is passed to the thread, so
     * the thread can report status back.
     */
    public static ManageableService start(ServiceStatusChangeListener service, String[] args){

        tracer.out(ServerConstants.SUPPORT, "Start with 'ServiceStatusChangeListener' invoked");
        Hashtable info = ServerConfig.getServerConfigProperties();
        String serviceDN;
        boolean debug = false;
        boolean nds = true;
        boolean loop = true;
        int sync = 100;
        long ignore = 0;

        InventoryService invService;
        String tempDir = null;
        String propertiesFile = null;


        try{
          // Waits ten seconds before reading the configuration; an interrupt only cuts the wait
          // short.
          Thread.sleep(10*1000);
        }catch (InterruptedException exp){}

        //get the platform specifics from the table
        invService=(InventoryService)info.get("InvServiceObj");

        inv_server=(String)info.get("InventoryServerDN");
        inv_server_name=(String)info.get("InventoryServerName");
        nds_tree=(String)info.get("InvNdsTree");

        tracer.out(ServerConstants.SUPPORT,"The current NDS tree="+nds_tree);

        //get the inventory service name
        serviceDN=(String)info.get("InventoryServiceDN");

        String storeRolledUpAuditDataString = (String)info.get("StoreRolledupAuditData");
        // A null or any value other than "true" gives false.
        storeRolledUpAuditData = (storeRolledUpAuditDataString != null &&
                                    storeRolledUpAuditDataString.equalsIgnoreCase("true")) ? true : false;
        String dirExpanded=invService.getDBDir();
        serverrole=invService.providesEnterpriseService();


        ZenDatabaseObject dbO = (ZenDatabaseObject)info.get("DbObj");

        String user=dbO.getJDBCUser();
        byte []password=dbO.getJDBCPassword();
        String driver=dbO.getJDBCDriver();
        String protocol=dbO.getJDBCProtocol();
        String subProtocol=dbO.getJDBCSubProtocol();
        String subName=dbO.getJDBCSubName();
        int port=dbO.getJDBCPort();
        dbType = dbO.getDatabaseType();
        Vector addrList = dbO.getAddr();
        // SID stays empty unless the sub-protocol starts with "oracle" or ":oracle", in any case.
        String SID = "";
        //Retrieve the SID
        if(subProtocol.toLowerCase().startsWith("oracle") || subProtocol.toLowerCase().startsWith(":oracle"))
            SID = dbO.getSID();

        String url = dbO.getDatabaseURL();
        // firstElement throws NoSuchElementException when the address list is empty.
        String dbName = ((NetAddress) addrList.firstElement()).getAddressAsString();

        tracer.out(ServerConstants.SUPPORT,"Storer from dblocation user: "+user+
                   " driver: "+driver
                   +" protocol: "+protocol+subProtocol
                   +" subname: "+subName
                   +" port: "+port);


        dbPolicy = new DBPolicy();

        dbPolicy.driver = driver;
        dbPolicy.user = user;
        // The password bytes are decoded with the platform default charset.
        dbPolicy.password = new String(password);
        dbPolicy.sid = SID;
        // Receives the database type before dbType is set to 0 further down.
        dbPolicy.setURL(url, dbType);
        tracer.out(ServerConstants.SUPPORT,("url[From DBObject]: "+dbPolicy.getURL()));

        //open the status log
        try{
            serverstatuslog=new StorerStatusLogger(serviceDN, inv_server,StorerStatusLogger.SERVER);
        }catch (ZENStatusException e){
            // Startup goes on without a status log when it can't be opened.
            tracer.out(ServerConstants.SUPPORT,"could not create the status log", e);
        }

        System.out.println(StorerConstants.resource.getString("Start"));
        System.out.println(MessageFormat.format(StorerConstants.resource.getString("Obtaining_DBDIR"),
                                                new String[]{ dirExpanded}));

        // Runs after dbPolicy.setURL, so the database policy is not affected by this reset.
        dbType = 0;

        int i =0, len = args.length;

        while(i < len) {
           // This test is a separate if, not part of the else-if chain, so after it consumes its
           // value that value is also matched against the remaining options.
           if (args[i].equalsIgnoreCase("-threadpriority")) {
               // Options that take a value consume the next argument only if one exists and it
               // does not start with "-"; otherwise the default is kept.
               if ((i < len - 1) && (!(args[i+1].startsWith("-")))) {
                   i++;
                   if (args[i].equalsIgnoreCase("max"))
                       threadPriority = Thread.MAX_PRIORITY;
                   else if (args[i].equalsIgnoreCase("min"))
                       threadPriority = Thread.MIN_PRIORITY;
               }
           }
           if (args[i].equalsIgnoreCase("-dbloc")) {
               if ((i < len - 1) && (!(args[i+1].startsWith("-")))) {
                      i++;
                      dbLoc = args[i];
               }
           }
           else if (args[i].equalsIgnoreCase("-map")) {
                  if ((i < len - 1) && (!(args[i+1].startsWith("-")))) {
                      i++;
                      mapLoc = args[i];
                  }
              }
           else if (args[i].equalsIgnoreCase("-temp")) {
                  if ((i < len - 1) && (!(args[i+1].startsWith("-")))) {
                     i++;
                      tempDir = args[i];
                  }
           }
           else if (args[i].equalsIgnoreCase("-ass")) {
                  if ((i < len - 1) && (!(args[i+1].startsWith("-")))) {
                      i++;
                      assLoc = args[i];
                  }
           }
           else if (args[i].equalsIgnoreCase("-deadlock")) {
                if (i < len - 1){
                    if ((!(args[i+1].startsWith("-")))) {
                      i++;
                      propertiesFile = args[i];
                    }
                    // Prints even when no file name was consumed, in which case propertiesFile is
                    // still null.
                    System.out.println("Storer Using Test Properties File:" +propertiesFile);
                }
           }
           else if (args[i].equalsIgnoreCase("-synch")) {
                  // Unlike the options above, the next argument is consumed whether or not it
                  // starts with "-". It is multiplied by 100, so "-synch 5" gives 500 and the
                  // default 100 matches "-synch 1". A non-numeric value is skipped and sync keeps
                  // its previous value.
                  try {
                      if (i < len - 1) {
                          i++;
                          sync = Integer.parseInt(args[i]);
                          sync = sync * 100;
                      }
                  }catch (NumberFormatException exp) {
                  }
           }
           else if (args[i].equalsIgnoreCase("-ignore")) {
                  // Minutes are converted to milliseconds, so "-ignore 2" gives 120000. A
                  // non-numeric value is still consumed, and ignore keeps its previous value.
                  try {
                      if (i < len - 1) {
                          i++;
                          ignore = Long.parseLong(args[i]);
                          ignore = ignore * 60 * 1000;
                      }
                  }catch (NumberFormatException exp) {
                  }
           }
           else if (args[i].equalsIgnoreCase("-debug"))
               debug = true;
           else if (args[i].equalsIgnoreCase("-nds")) {
               System.out.println("not using nds");
               nds = false;
           }
           else if (args[i].equalsIgnoreCase("-once"))
               loop = false;
           else if (args[i].equalsIgnoreCase("-help")) {
               // Prints the usage text and ends the whole JVM.
               printHelp();
               System.exit(0);
           }
           // Steps past the option; options with a value have already advanced once past it.
           i++;
        }
        // A -temp directory takes precedence over the database directory from the inventory
        // service.
        String dir = (tempDir != null) ? tempDir : dirExpanded;
        MainThread t=null;

        service.setState(2);
        storercheckpoint = new CheckPoint();
        t = new MainThread(dir,
                           mapLoc,
                           dbLoc,
                           assLoc, debug, loop, sync, propertiesFile);
        // The thread is fully configured before start so it runs with these settings from the
        // beginning.
        t.setIgnorePeriod(ignore);
        t.setPriority(threadPriority);
        t.setNDS(nds);
        t.setServiceStatus(service);
        t.start();

        return myManage;

    }

   /**
    * Prints usage for the -map, -ass, -temp, -dbloc and -synch options to standard output.
    */
   private static void printHelp() {
       System.out.println(" java com.novell.zenworks.desktop.storer.Loader <options>");
       System.out.println(" options: ");
       System.out.println(" -map        location of the mapping file          default:txtfiles\\map.txt");
       System.out.println(" -ass        location of the mapping file          default:txtfiles\\Association.txt");
       System.out.println(" -temp       directory containing the str files");
       System.out.println(" -dbloc      database server                       default:localhost");
       System.out.println(" -synch      integer value in seconds for polling  default 1 sec");
       return;

   }
   /**
    * Prints the localized banner and the current database, map and association locations,
    * formatted through MessageFormat.
    */
   private static void printCopyright() {
       System.out.println(StorerConstants.resource.getString("Start"));
       System.out.println(StorerConstants.resource.getString("Copyright"));
       System.out.println(StorerConstants.resource.getString("Rights"));
       System.out.println(MessageFormat.format(StorerConstants.resource.getString("Database_Loc"),
                                               new String[]{ dbLoc}));
       System.out.println(MessageFormat.format(StorerConstants.resource.getString("Map_File"),
                                               new String[]{ mapLoc}));
       System.out.println(MessageFormat.format(StorerConstants.resource.getString("Associtaion_File"),
                                               new String[]{ assLoc}));
  }

}
