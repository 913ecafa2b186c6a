/*
 * Starts the converter either under a service manager, through start, or standalone, through main
 * and startMainThread. Both paths parse the same command-line options, create the shared
 * CheckPoint and launch an STRMainThread with the chosen directory and file paths. The service
 * path also reads the server configuration and uses the InventoryService scan directory as the
 * thread's directory. It then sets notifier state 2 and returns the STRConverterService, whose
 * stop, pause and resume act on strConverterCheckPoint, so that checkpoint must exist before those
 * are called.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import com.novell.utility.servicemanager.ManageableService;
import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryService;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.servercommon.ServerConfig;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.util.Hashtable;

public class STRConverterServiceInit {
    private static ManageableService myManage;

    public static CheckPoint strConverterCheckPoint;
    
    //logging variables
    public static STRConverterStatusLogger serverstatuslog;
    public static Tracer          tracer;
    
    //server config variable
    public static boolean         serverrole ; // true if the server provides the enterprise service
    public static String nds_tree;
    /**
     * The InventoryService object taken from the server configuration.
     */
    public static InventoryService invservice = null;

	static {
        // Runs once at class load, so the tracer and the returned service object exist before
        // start is called.
        tracer = Tracer.getTracer( "Z_STRConverter",
                                   "ZENInv - STRConverter",
                                   Tracer.BACKGROUND );

		myManage = new STRConverterService("STRConverter Service");
	}
    
	/**
	 * The service manager loaders invokes this function to start
	 * the service.
	 * @param notifier The listener which must be notified once 
	 *                 the STRConverterService starts.
	 * @param args Arguments to the STRConverterService.
	 */
	public static ManageableService start (ServiceStatusChangeListener notifier,
											 String args[]) {

        tracer.out( ServerConstants.SUPPORT, 
                    "Start with 'ServiceStatusChangeListener' invoked" );

		String tempstring;
		String str;

		String convmappath = "/convmap.ser";
		String Associationpath = "/convass.ser";

        // The table is fetched before the pause below, but its entries are read after it.
        Hashtable serverConfigProperties = 
						ServerConfig.getServerConfigProperties();

		try {
			// Waits ten seconds; an interrupt ends the wait early and is ignored.
			Thread.sleep(10000);
		} catch (InterruptedException ie) {}

        invservice = (InventoryService)serverConfigProperties.get("InvServiceObj");
        
        String seDN = (String)serverConfigProperties.get("InventoryServerDN");

		nds_tree = (String)serverConfigProperties.get("NDSTree");

		String sfDN = (String)serverConfigProperties.get("InventoryServiceDN");

		String lastKnownFullScanDir = invservice.getScanDir();

		serverrole = invservice.providesEnterpriseService();

		System.out.println(STRConverterConstants.resource.getString("2604"));

		boolean debug = false;
		boolean nds = true;
        int length = args.length;
        // Each value option takes the next argument unless that argument starts with "-". In that
        // case the option is ignored and the next argument is read as an option, so "-map -debug"
        // keeps the default map path and sets debug. A value option given last is also ignored,
        // and unknown arguments are skipped.
        for( int i = 0; i < length; i++ )
        {
			if( args[i].equalsIgnoreCase( "-map" ) )
			{
				if( i < (length - 1) )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					i++;
					str = args[i] ;
					convmappath = str;
				}
			}
			else if( args[i].equalsIgnoreCase( "-temp" ) )
			{
				if( i < length-1 )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					// the value is skipped, the scan directory is used instead
					i++;
				}
			}
			else if( args[i].equalsIgnoreCase( "-ass" ) )
			{
				if( i < length-1 )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					i++;
					str = args[i] ;
					Associationpath = str;
				}
			}

			else if( args[i].equalsIgnoreCase( "-debug" ) )
			{
				debug = true;
			} 

			else if( args[i].equalsIgnoreCase( "-nds" ) )
			{
				System.out.println("not using nds");
				nds = false;
			} 
			else if( args[i].equalsIgnoreCase( "-help" ) )
			{
				printHelp();
				// Ends the whole JVM after printing usage, even when running under the service
				// manager.
				System.exit(0);
			}

		}

		tempstring = lastKnownFullScanDir;

        //Change the service status
        notifier.setState(2);
				
		// Created before the thread starts and before the service object is returned, so stop,
		// pause and resume find it. Each call to start replaces it.
		strConverterCheckPoint = new CheckPoint();
		
		STRMainThread stc = new STRMainThread(tempstring,convmappath,Associationpath, debug);
		stc.setNDS(nds);
		stc.setServiceStatus(notifier);
		stc.start();

		return myManage;  
	}

/**
 * Standalone start used by main. It reads no server configuration and passes no notifier. The map
 * and association files default to fixed Windows paths, and the directory stays null unless -temp
 * gives one.
 */
public static void startMainThread(String[] args) {
		String tempstring = null;
		String str;

		String convmappath = "d:\\storer\\convclasses\\convmap.ser";
		String Associationpath = "d:\\storer\\convclasses\\convass.ser";

		boolean debug = false;
		boolean nds = true;
        int length = args.length;
        for( int i = 0; i < length; i++ )
        {
			if( args[i].equalsIgnoreCase( "-map" ) )
			{
				if( i < (length - 1) )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					i++;
					str = args[i] ;
					convmappath = str;
				}
			}
			else if( args[i].equalsIgnoreCase( "-temp" ) )
			{
				if( i < length-1 )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					i++;
					str = args[i] ;
					tempstring = str;
				}
			}
			else if( args[i].equalsIgnoreCase( "-ass" ) )
			{
				if( i < length-1 )
				{
					if( args[i+1].startsWith( "-" ) ) continue;
					i++;
					str = args[i] ;
					Associationpath = str;
				}
			}

			else if( args[i].equalsIgnoreCase( "-debug" ) )
			{
				debug = true;
			} 

			else if( args[i].equalsIgnoreCase( "-nds" ) )
			{
				System.out.println("not using nds");
				nds = false;
			} 
			else if( args[i].equalsIgnoreCase( "-help" ) )
			{
				printHelp();
				System.exit(0);
			}

		}
		
		System.out.println(STRConverterConstants.resource.getString("2604"));
		
		strConverterCheckPoint = new CheckPoint();
		STRMainThread stc = new STRMainThread(tempstring,convmappath,Associationpath, debug);
		stc.setNDS(nds);
		// not passing the notifier object
		stc.start();
	} 

	/**
	 * Prints usage lines for the -map, -ass and -temp options only.
	 */
	private static void printHelp(){
		System.out.println(" java com.novell.zenworks.desktop.STRConverter.Loader <options>");
		System.out.println(" options: ");
		System.out.println(" -map        location of the mapping file          default:txtfiles\\map.txt");
		System.out.println(" -ass        location of the mapping file          default:txtfiles\\Association.txt");
        System.out.println(" -temp       directory containing the str files");
	}

	private static void printCopyright(){
		System.out.println(STRConverterConstants.resource.getString("2604"));
		System.out.println(STRConverterConstants.resource.getString("Copyright"));
		System.out.println(STRConverterConstants.resource.getString("Rights"));
	}
    
	public static void main (String args[]) {
		STRConverterServiceInit.startMainThread(args);	
	}
}
