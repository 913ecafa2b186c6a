/*
 * Starts the node process and keeps its process-wide state in static fields. main first builds a
 * TED, whose constructor finds the install directory from where the class was loaded, reads
 * manifest and Agentinfo.properties values, and publishes them as system properties. main then
 * tees standard output into defaultLog.txt, parses switches, resolves this host's addresses
 * through figureHosts, reads the positional arguments and starts the EventProcessingThread. The
 * address array, primary DNS name and lock flag are then shared by isMyAddress, setAddressPriority
 * and verifyPrimaryAddress, which rely on figureHosts having run.
 */
package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.io.EventLog;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.net.WorkOrderServer;
import com.novell.application.zenworks.ted.security.SecurityEngine;
import com.novell.application.zenworks.ted.util.TEDStringTokenizer;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * Instances exist only so the constructor can fill installDir and the version fields; everything
 * else is static and lives for the whole process.
 */
public class TED
{
        /*
         * Exit codes
         */
        private static final int UNKNOWN_IP    = -100;
        /**
         * These codes go to exit, which passes them to System.exit as the process status.
         */
        private static final int BAD_ARGS      = -101;
        private static final int IP_MISMATCH   = -102;
        /**
         * Unlike the other codes, NO_CLASSPATH is carried by the ZenError that
         * setInstallDirFromClassPath throws rather than passed to exit.
         */
        private static final int NO_CLASSPATH  = -103;
        private static final int SHORT_NAME    = -104;
        private static final int BAD_DNS       = -105;

        private static final String exitLog    = "exitLog.txt";

        // Addresses this host is known by; the first one is the primary.
        private static InetAddress[] myAddresses;
        /**
         * figureHosts sets this to the lower-cased host name of myAddresses[0]; setAddressPriority
         * may later replace it with a caller's name exactly as given.
         */
        private static String primaryDNSName;

        /**
         * Set from the first positional argument in main, or through setDomainName.
         */
        private static String domainName;
        private static boolean v2Mode;
        /**
         * Holds whatever EventProcessingThread.getInstance returned in main; it stays null if that
         * returned null.
         */
        private static EventProcessingThread ept;
        /**
         * Null until the constructor runs, so getInstallDirectory and getPolicyDirectory depend on
         * main having built a TED first.
         */
        private static File installDir;

        /**
         * Holds the console stream saved by main; exit treats null as "output not yet redirected"
         * and then opens its own tee to defLogPath.
         */
        private static PrintStream sysPrintStream = null;
    
        /**
         * Path of defaultLog.txt, which main truncates at startup and exit reopens in append mode.
         */
        private static String defLogPath;
        /**
         * Once true, setAddressPriority no longer moves addresses to the front; set by the
         * -primaryhost switch or by the first successful setAddressPriority call.
         */
        private static boolean lockPrimary = false;
    
        /**
         * Filled by getManifestInfo; the defaults "" and "2000" are published when no manifest is
         * found, and mySP stays null unless a support-pack line is read.
         */
        private String myVersion = "";
        private String myCopyRight = "2000";
        private String mySP = null;

        static {
            v2Mode = false;
            ept = null;
            sysPrintStream = null;
            lockPrimary = false;
        }

        /**
         * This little class allows us to write output to two places at once:
         * the file and the console.
         */
        private static class Tee extends FilterOutputStream
        {
                /**
                 * Captured when the Tee is built, so it is whatever System.out was just before
                 * System.setOut installs the Tee.
                 */
                private OutputStream realOut = System.out;

                public Tee( OutputStream out )
                {
                        super( out );
                }
        
                /**
                 * Each byte goes to the file stream first and then to the console stream.
                 */
                public void write(int b) throws IOException
                {
                        super.out.write( b );
                        realOut.write( b );                
                }

                public void write( byte[] b, int off, int len )
                            throws IOException
                {
                        super.out.write( b, off, len );
                        realOut.write( b, off, len );                
                }

                /**
                 * Only the file side is flushed, twice, since FilterOutputStream.flush flushes out
                 * again; the console stream keeps its own buffering.
                 */
                public void flush() throws IOException
                {
                        super.out.flush();
                        super.flush();                
                }

                public void close() throws IOException
                {
                        // FilterOutputStream.close flushes and closes only the file stream; the
                        // console stream stays open, which lets resetSysOut and exit close
                        // System.out without losing the console.
                        super.close();                
                }

        }

        // Restores System.out to the stream saved at startup.
        static void resetSysOut()
        {
                // Closing the current System.out closes the tee's log file; clearing
                // sysPrintStream afterwards makes a later exit open a fresh tee in append mode.
                System.out.close();
                System.setOut( sysPrintStream );        
                sysPrintStream = null;
        }

        /*
         * Accessor methods for internal use
         */
    
        public static File getInstallDirectory()
        {
                return installDir;
        }

        /** The folder "policy" of the install directory, where received policy files are kept. */
        public static File getPolicyDirectory()
        {
                return new File(installDir, "policy");
        }
    
        public static final InetAddress[] getAddresses()
        {
                // Returns the live array itself; setAddressPriority may swap its entries or
                // replace the array.
                return myAddresses;
        }
    
        public static final String getPrimaryDNSName()
        {
                return primaryDNSName;
        }

        public static final String getDomainName()
        {
                return domainName;
        }

        public static final int isMyAddress(int hashCode)
        {
                // Matches on InetAddress.hashCode and returns the index of the first match, or -1;
                // throws if figureHosts has not filled myAddresses yet.
                for (int i=0; i<myAddresses.length; i++)
                    if (myAddresses[i].hashCode() == hashCode)
                        return i;
                return -1;
        }
    
        public static final int isMyAddress(String address)
        {
                // A match on either the host name or the dotted address counts, ignoring case, and
                // the first matching index is returned, so "HOST.example.com" finds an entry named
                // "host.example.com".
                for (int i=0; i<myAddresses.length; i++)
                    if (myAddresses[i].getHostName().equalsIgnoreCase(address) ||
                        myAddresses[i].getHostAddress().equalsIgnoreCase(address))
                        return i;
                return -1;
        }

        /**
         * Tells whether version 2 compatibility mode is in effect.
         */
        public static final boolean v2Compatibility()
        {
                return v2Mode;
        }

        /**
         * Warnings go to the event log at level 2 (errors use 1, info 3) and are echoed through
         * TEDUtil; if the log write throws, the echo is skipped and only the trace is written.
         */
        public static void warn( EventLog el, String s )
        {
                try 
                {
                        el.write( s, 2 );
                        TEDUtil.warn( s );
                } 
                catch (IOException e) 
                {
                        TEDUtil.trace( e );
                }
        }
        
        public static void error( EventLog el, String s )
        {
                error( el, s, null );
        }
                
        /**
         * Tags are handed to EventLog.write with the message, for example "certDNSMismatch" from
         * verifyPrimaryAddress.
         */
        public static void error( EventLog el, String s, String[] tags )
        {
                try 
                { 
                    el.write( s, 1, tags );
                    TEDUtil.error( s );
                } 
                catch (IOException e) 
                {
                        TEDUtil.trace( e );
                }
        }

        public static void info( EventLog el, String s )
        {
                try 
                {
                        el.write( s, 3 );
                        TEDUtil.info( s );
                } 
                catch (IOException e) 
                {
                        TEDUtil.trace( e );
                }
        }

        public static void flushLog( EventLog el )
        {
                try
                {        
                        el.flush();
                }
                catch (IOException e)
                {
                        TEDUtil.trace( e );
                }
        }

        /**
         * Writes the stack trace and exit code to standard output, closes it and ends the process,
         * so callers never get control back.
         */
        public static void exit( Throwable t, int code )
        {
                try
                {
                        // Null here means main never redirected output or resetSysOut undid it, so
                        // the default log is reopened in append mode and earlier content is kept;
                        // a failure to open it is printed to the current System.out and shutdown
                        // goes on.
                        if (sysPrintStream == null)
                        {
                                FileOutputStream fos = new FileOutputStream(
                                        defLogPath, true );
                                System.setOut( new PrintStream( new Tee( fos ) ) );
                        }
                        
                        if (t!=null)
                                t.printStackTrace( System.out );
                }
                catch (Exception e)
                {
                        e.printStackTrace( System.out );
                }
    
                System.out.println( "Exit code: "+code );            
                System.out.close();
    
                System.exit( code );
        }

        /*
         * Configuration tasks. Only callable from within this package.
         */
         
        static final void setDomainName( String domain )
        {
                TED.domainName = domain;
        }
        
        /**
         * Verify the DNS name this host would like to go by is truly its preferred
         * address.
         * 
         * @param expectedDNSPrimary The primary DNS name of this host as known by
         *  its certs.
         */
        static final void verifyPrimaryAddress( EventLog el, 
                        String expectedDNSPrimary )
        {
                // Both checks only log; startup continues whatever they find.
                info( el, "The primary address of this host is "+primaryDNSName );   
            
                if ( myAddresses[0].getHostAddress().equals( primaryDNSName ) )
                        warn( el, "This host is only known by an IP address. "
                                +"It is highly recommended that a DNS name be used." );

                // This comparison ignores case, since figureHosts stores primaryDNSName in
                // lower case. A mismatch is only logged; startup goes on.
                if ( !primaryDNSName.equalsIgnoreCase( expectedDNSPrimary ) )
                {
                        // The tag marks this entry so it can be told apart from other error-level
                        // log entries.
                        error( el, "Certificate and primary DNS name mismatch has "+
                                "occured! This node must be known as "
                                +expectedDNSPrimary+" or a new certificate "
                                +"must be minted.", new String[] {"certDNSMismatch"} );
                }        
        }
        
        /**
         * Makes the given DNS name the primary address of this host unless the
         * primary address is already locked.
         * @return true if the DNS name is (now) used as primary address on local node.
         */
        static final boolean setAddressPriority( String dnsName )
        {
                // A null name changes nothing and reports false.
                if (dnsName == null)
                        return false;
            
                // This test is case-sensitive while primaryDNSName is lower-cased, so a mixed-case
                // name falls through to isMyAddress, which ignores case, and is then swapped into
                // place.
                if (TED.primaryDNSName.equals( dnsName ))
                {
                        // Primary is the unlocked primary. Lets lock it down.
                        lockPrimary = true;
                        return true;
                }

                int pos = -1;
                InetAddress address = null;
        
                // A non-negative position means the name or address is already one of this host's
                // addresses.
                if ((pos = isMyAddress( dnsName )) >= 0)
                {
                        /*
                         * DNS name entry exists in myAddresses for this host.
                         * Move it to the front unless the primary is locked.
                         */
                        if (!lockPrimary)
                        {
                                // Swapping keeps the array's length and moves only two entries,
                                // for example [a, b, c] with pos 2 becomes [c, b, a].
                                address  = myAddresses[ pos ];                    
                                myAddresses[ pos ] = myAddresses[ 0 ];            
                                myAddresses[ 0 ]   = address;                      
                        }
                }
                else
                {                
                        // DNS Name doesn't exist in the current list of addresses 
                        System.out.println("Adding "+dnsName+" to our list of address.");
                
                        address = null;
                        try
                        {
                            // A name that does not resolve ends the process through exit with
                            // UNKNOWN_IP.
                            address = InetAddress.getByName( dnsName );
                        }
                        catch( UnknownHostException e )
                        {
                                exit( e, UNKNOWN_IP );
                        }
            
                        if (!lockPrimary)
                        {
                            // Add the new address to first loc of array that contains addresses
                            InetAddress[] tmp = new InetAddress[ myAddresses.length+1 ];
                            // Shifts every existing address right by one so the new one can take
                            // index 0.
                            System.arraycopy( myAddresses, 0, tmp, 1, myAddresses.length );
                            myAddresses = tmp;
                            myAddresses[0] = address;
                        }
                        else
                        {
                            // Just add the new address to last loc of array
                            InetAddress[] tmp = new InetAddress[ myAddresses.length+1 ];
                            // With the primary locked, the new address goes to the end and index 0
                            // keeps the locked primary.
                            System.arraycopy( myAddresses, 0, tmp, 0, myAddresses.length );
                            myAddresses = tmp;
                            myAddresses[ myAddresses.length-1 ] = address;
                        }
                }
        
                // When the primary was already locked the call returns false, even though the name
                // may have just been appended to myAddresses.
                if (!lockPrimary)
                {
                    // Finally lock the primary!
                        TED.primaryDNSName = dnsName;
                        // The name is stored exactly as passed in, not lower-cased as figureHosts
                        // does.
                        lockPrimary = true;
                        return true;        
                }
        
                return false;
        }

        /*
         * Starts the Event Processing thread.
         */
        public static void main( String[] args )
        {
                // The constructor must run first, because it sets installDir, which the default
                // log path below is built from.
                new TED();
        
                try
                {        
		     // defaultLog.txt is opened without append, so each start truncates the log that
		     // earlier runs or exit calls wrote.
		     File defLogFile = new File(TED.getInstallDirectory(),"defaultLog.txt");
                     defLogPath = defLogFile.getPath();
		     FileOutputStream fos = new FileOutputStream(defLogFile);
                     // The console stream is saved only after the file opened; if opening fails,
                     // output stays on the console and sysPrintStream stays null.
                     sysPrintStream = System.out; // save copy for resetting sys.out
                     System.setOut( new PrintStream( new Tee( fos ) ) );
		    }	
		    catch (Exception e)
		    {	
		    	e.printStackTrace();
		    }	

		    String distr = null;
		    String pass = null;
		    int port = 0;
		    int idx = 0;

		    // findSwitch searches the whole argument list, but idx counts consumed tokens as if
		    // all switches come first, so positional arguments are found only after them;
		    // value-less switches consume one token.
		    if (findSwitch( args, "-nosecurity" ) != null)
		    {
			    System.out.println("WARNING: Security measures are disabled!");
			    SecurityEngine.setNoVerify( true );
			    idx++;
		    }
        
		    if (findSwitch( args, "-v2" ) != null)
		    {
			    System.out.println("Version 2 compatibilty mode is enabled!");
			    v2Mode = true;
			    SoftwarePackageFile.setIsV2( true );
			    idx++;
		    }

		    String cs = findSwitch( args, "-http" );
		    if (cs != null)
		    {
			    // With a numeric value two tokens are consumed, for example "-http 8080 tree"
			    // gives port 8080 and idx 2, while "-http tree" falls back to port 80 and consumes
			    // one; without -http, port stays 0.
			    try { port = 0; port = Integer.parseInt( cs ); idx++; } catch (Exception e) { port = 80; }
			    System.out.println("WARNING: Unsecure HTTP access is enabled on port "+port);
			    idx++;
		    }

		    // A valid number consumes two tokens (both increments run) and sets WorkOrderServer's
		    // port; an unparsable value prints a notice and consumes one.
		    String portStr = findSwitch(args, "-port");
		    if(portStr != null)
		    {
			try
			{
			    int socketPort = Integer.parseInt(portStr);
			    WorkOrderServer.setPort(socketPort);
			    System.out.println("NOTICE: Using port " +socketPort +" for distributions.");
			    idx++;
			}
			catch(Exception e)
			{
				System.out.println("Please specify a port number with the -port option.");
            		}
			idx++;
		    }
		// include the 'primaryhost' detection
                Vector v = new Vector(10);
                // The named host goes into the list before any other, so if it passes the DNS
                // check in figureHosts it becomes myAddresses[0], and locking here stops
                // setAddressPriority from moving it later.
                cs = findSwitch( args, "-primaryhost" );
                if (cs != null) {
                    lockPrimary = true;
                    idx += 2;
                    v.addElement(cs);
                }    
		    cs = findSwitch( args, "-hosts" );
		    if (cs != null)
		    {
			    TEDUtil.devTrace( "Hosts switch = "+cs );
			    idx += 2;
			    // The value is split on the delimiter set ",:;", so "a.x.com;b.x.com" adds two
			    // hosts after any -primaryhost entry.
			    StringTokenizer st = new TEDStringTokenizer( cs, ",:;" );
			    while (st.hasMoreTokens())
				    v.addElement( st.nextToken() );
		    }

		    try
		    {
			    // The local host's literal address is added last, after any names given by
			    // switches; figureHosts then resolves it back to a name.
			    v.addElement( InetAddress.getLocalHost().getHostAddress() );        
		    }
		    catch( UnknownHostException e )
		    {
			    exit( e, UNKNOWN_IP );
		    }
            
		    figureHosts( v );

		    // At least the tree name must follow the consumed switches; otherwise exitShowUsage
		    // ends the process.
		    if (args.length < (idx+1))
		    {
			    exitShowUsage();
		    }

		    // For example "-v2 mytree dn pw" gives idx 1, so domainName is "mytree", distr "dn"
		    // and pass "pw"; the last two stay null when left out.
		    domainName = args[idx++];
		    if (args.length >= (idx+1))
			    distr = args[idx++];

		    if (args.length >= (idx+1))
			    pass = args[idx++];
            
		    // When getInstance returns null, no thread is started and main simply returns.
		    ept = EventProcessingThread.getInstance( distr, port, pass );
		    if (ept != null)
			    ept.start();
    }

    private static String findSwitch( String[] args, String switchName )
    {
            for (int i=0; i<args.length; i++)
                    if (args[i].equals( switchName ))
                    {
                            if (args.length > (i+1))
                                    return args[i+1];
                            else
                                    return switchName;
                    }
        
            return null;
    }
    
    private static void exitShowUsage()
    {
            String usage = "Usage: TED [-nosecurity] [-v2] [-http [port]] "
                + "[-hosts host1[;hostn]] tree_name [distributor_dn passwd]";

            System.out.println( usage );
            // Prints the usage, then exits with BAD_ARGS.
            exit( (new Exception( usage )), BAD_ARGS );
    }
        
    private static void figureHosts( Vector v )
    {
        try
        {
                Vector addrList = new Vector(10);
        
                // Figure all addresses of this host
                Enumeration e = v.elements();
                while (e.hasMoreElements())
                {
                    String dnsAddress = (String)e.nextElement();
                    InetAddress[] addrs = InetAddress.getAllByName( dnsAddress );
                    for (int i=0; i<addrs.length; i++)
                    {
                        // Validate DNS entries of this host
                        String hostName = addrs[i].getHostName();
                        int lastdot = hostName.indexOf( '.' );
                        if (lastdot > 0)
                        {
                                addrList.addElement( addrs[i] );
                        }
                        else 
                            System.out.println( hostName +" is an invalid DNS"+
                                    " name and can't be used by TED." );
		    }
		}
		// check valid DNS entries
		if(addrList.size() == 0)
		{
		    // An empty list ends the process with BAD_DNS, so myAddresses always has at least one
		    // entry afterwards.
		    exit( (new Exception( "There are no valid DNS names or IP address"+
		                            " by which TED can be known by." )), BAD_DNS );
		}

		// finish validating TED dns entries
                e = addrList.elements();
                // The Vector is copied into an array in the same order, which keeps a -primaryhost
                // entry at index 0.
                myAddresses = new InetAddress[ addrList.size() ];
                int i=0;
                while (e.hasMoreElements())
                {
                    myAddresses[i] = (InetAddress)e.nextElement();
                    i++;
                }

                System.out.println( "This host is known by the following "
                    +"IP address(es):" );
                for (i=0; i<myAddresses.length; i++)
                {
                    System.out.println( "\t" + myAddresses[i].getHostAddress()
                        + ", " + myAddresses[i].getHostName() );
                }

                // Suggest primary address is first address.
		primaryDNSName = myAddresses[0].getHostName().toLowerCase();                
        }
        catch (UnknownHostException e)
        {
                // One name that fails to resolve ends the whole process with UNKNOWN_IP, even if
                // other names resolved.
                exit( e, UNKNOWN_IP );
        }
    }

    /**
     * Fallback when no code source is available: the first class path entry named TEDLIB.JAR,
     * ignoring case, gives the install directory as its parent and supplies the manifest; a
     * missing class path property raises ZenError with NO_CLASSPATH.
     */
    private void setInstallDirFromClassPath() throws IOException {
        String classPath = System.getProperty("java.class.path");
        if (classPath == null) {
            throw new ZenError(NO_CLASSPATH, getClass());
        }

        StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
        while (st.hasMoreTokens()) {
            String nextToken = st.nextToken();
            File temp = new File(nextToken);
            if (temp.getName().equalsIgnoreCase("TEDLIB.JAR")) {
                installDir = new File(temp.getParent());
                getManifestInfo(temp);
                break;
            }
        }
        if (installDir == null) {
            // Used only when no class path entry matched, so installDir is never null on return.
            installDir = new File("e:\\zfs3");
        }
    }
    
    /**
     * Order matters: installDir and the manifest fields are set first, then published as system
     * properties, and only then is Agentinfo.properties read from the install directory.
     */
    public TED()
    {
        try
        {
            ProtectionDomain pd = getClass().getProtectionDomain();
            if (pd != null && pd.getCodeSource() != null) {
                URL url = pd.getCodeSource().getLocation();
                // Each "+" is first replaced with "%2B" so that URLDecoder, which turns "+" into a
                // space, leaves literal plus signs in the path while still decoding sequences such
                // as "%20".
                File temp = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
                String path = temp.getPath();
                // A leading backslash is dropped so the path begins at its first real component.
                if (path.startsWith("\\")) {
                    String temp2 = path.substring(1, path.length());
                    temp = new File(temp2);
                }
                // A file location is read as a jar whose META-INF/MANIFEST.MF is used; a directory
                // location is taken as the install directory itself, with MANIFEST.MF looked for
                // directly inside it.
                if (temp.isFile()) {
                    installDir = temp.getParentFile();
                    getManifestInfo(temp);
                } else {
                    installDir = temp;
                    File manifestFile = new File(temp, "MANIFEST.MF");
                    if (manifestFile.exists()) {
                        FileInputStream fis = new FileInputStream(manifestFile);
                        try {
                            getManifestInfo(fis);
                        } finally {
                            fis.close();
                        }
                    }
                }
            } else {
                setInstallDirFromClassPath();
            }
        } catch (Exception e) {
            // Any failure is only printed and construction goes on with whatever installDir and
            // manifest values were set.
            e.printStackTrace();
        }
        // Published with the defaults when no manifest was read; the support-pack property is set
        // only when such a line was found.
        System.setProperty("version.zfs", myVersion);
        if (mySP != null) {
            System.setProperty("sp.version.zfs", mySP);
        }
        System.setProperty("copyright.zfs", myCopyRight);
        String installDirStr = installDir.getPath();
        if (installDirStr.startsWith("\\")) {
            installDirStr = installDirStr.substring(1, installDirStr.length());
        }
        System.out.println("Install directory: " + installDirStr);
        
        System.setProperty("install.dir.ted", installDirStr);
	try{
		// A missing or unreadable Agentinfo.properties leaves concurrentGatheringThreadNum at -1.
		readZfS3ConcurrentGatheringThreadNum();
	}catch(IOException e){
		// ignore it
	}
    }

    private void getManifestInfo( InputStream is ) throws IOException
    {
        BufferedReader br = new BufferedReader( new InputStreamReader(is) );
        for (String line=br.readLine(); line!=null; line=br.readLine())
        {
            if (line.startsWith("ZFS-Version:"))
            {
                myVersion = line.substring(13);
            }

            if (line.startsWith("ZFS-Support-Pack:"))
            {
                mySP = line.substring(18);
            }
            else
            if (line.startsWith("ZFS-Copyright:"))
            {
                myCopyRight = line.substring(15);
            }
        }
    }

    /**
     * Reads META-INF/MANIFEST.MF out of the jar and closes both the entry stream and the ZipFile
     * in finally, even when parsing throws.
     */
    private void getManifestInfo( File f ) throws IOException
    {
        InputStream is = null;
        ZipFile zipFile = null;
        try
        {
            zipFile = new ZipFile(f);
            is = zipFile.getInputStream( zipFile.getEntry("META-INF/MANIFEST.MF") );
            getManifestInfo( is );
        }
        finally
        {
            if (is != null)
                is.close();
            if (zipFile != null)
                zipFile.close();
        }
    }

    /**
     * -1 means no usable value; any parsed value of zero or less is also stored as -1.
     */
    public static int concurrentGatheringThreadNum = -1;
    private void readZfS3ConcurrentGatheringThreadNum() throws IOException {
	Object value = null;
	// The file lives in the install directory, so installDir must already be set when this runs.
	File configFile = new File(getInstallDirectory(), "Agentinfo.properties");
	if(configFile.exists()){	
		Properties p = new Properties();
		FileInputStream fis = new FileInputStream(configFile);
		try {
			p.load(fis);
			// A missing key yields null, which Integer.parseInt rejects with
			// NumberFormatException, so the field keeps its previous value; "4" gives 4, "0" gives
			// -1, "abc" changes nothing.
			String threadNumStr = p.getProperty("ConcurrentGatherThreads");
			try{
				concurrentGatheringThreadNum = Integer.parseInt(threadNumStr);
				if(concurrentGatheringThreadNum <= 0)
					concurrentGatheringThreadNum = -1;
				TEDUtil.devTrace("Reading from Agentinfo.properties file, ConcurrentGatherThreads = " + concurrentGatheringThreadNum);
			} catch(NumberFormatException e){
				//ignore
			}
		} finally {
			// The stream is closed even when loading the properties throws.
			fis.close();
		}
	}
    }
}
