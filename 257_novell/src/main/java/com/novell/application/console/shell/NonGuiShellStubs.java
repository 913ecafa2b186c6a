package com.novell.application.console.shell;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.InitializationSnapin;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.MapObjectEntrySnapin;
import com.novell.application.console.snapin.MapObjectEntrySnapinRev2;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NonGuiShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.MapObjectEntrySnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.Scope;
import com.objectspace.jgl.Array;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Static entry points for running the console without a user interface. All state is held in
 * static fields, so one virtual machine holds a single non-GUI shell at a time.
 */
public class NonGuiShellStubs
{

/** Handle to -snapinpath value */
public static String extraSnapinPaths = null;

/** Handle to -libpath value */
public static String extraLibPaths = null;

/** True after the first time the console has been initialized; the security
 *  manager is only installed on the first initialization.
 */
public static boolean alreadyInitialized      = false;

/**
    Set by the -forceSnapinLoad command line switch.
*/
public static boolean forceSnapinLoad            = false;

/**
    Snapin listers handed to the Registry.
*/
private static SnapinLister[] m_snapinListers;


/**
  Command line parameters passed into ConsoleOne.
*/
private static String[] m_commandLineArgs;

/**
    Old System.out stream setting so it can be restored if startup fails.
*/
private static java.io.PrintStream m_lastOutStream;

/**
    Old System.err stream setting so it can be restored if startup fails.
*/
private static java.io.PrintStream m_lastErrStream;




  /**
    Retrieve just the version number for ConsoleOne.
  */
  public static String getDisplayVersion() { return Version.getDisplayVersion(); }



  /**
    Retrieve the major version number for ConsoleOne.
  */
  public static String getMajorVersion() { return Version.getMajorVersion(); }



  /**
    Retrieve the minor version number for ConsoleOne.
  */
  public static String getMinorVersion() { return Version.getMinorVersion(); }



  /**
    Retrieve build number for ConsoleOne.
  */
  public static String getRevision() { return Version.getRevision(); }



  /**
    Retrieve build date for ConsoleOne.
  */
  public static String getBuildDate() { return Version.getBuildDate(); }



    /**
        Retrieves the command line strings passed to initializeNonGuiShell().
        <p>
        @return  The String array of parameters passed to ConsoleOne.
    */
    public static String[] getCommandLine()
    {
    return m_commandLineArgs;
    }



    /**
        Global ConsoleOne environment setting which informs snapins which
        style of Directory Services connection is preferred by the shell.
        <p>
        Accepted values are 0, 1 and 2; any other value resets the setting
        to 0. The initial setting is 1.
    */
    private static int dsAccessMethod      = 1;
    /**
     * Out-of-range values do not leave the setting unchanged: setDSAccessMethod(5) stores 0, the
     * same as setDSAccessMethod(0).
     */
    public static void setDSAccessMethod( int which )
    {
    switch( which )
    {
        case 0 :
        case 1 :
        case 2 : dsAccessMethod = which;
                         break;
        default : dsAccessMethod = 0;
                              break;
    }
    }

    /**
        Global ConsoleOne environment setting which informs snapins which
        style of Directory Services connection is preferred by the shell.
    */
    public static int getDSAccessMethod() { return dsAccessMethod; }



  /**
    Initializes the shell without a user interface: parses the command line
    switches, redirects output, registers and initializes the snapins and
    loads the preferences.

        @param args Command line parameters passed into the application.
    */
  public static void initializeNonGuiShell( String[] args )
  {
    // Set before the snapin lister below is created, so the lister is built in non-GUI mode.
    DefaultSnapinLister.nonGuiMode = true;
	m_commandLineArgs = args;
    boolean telnetOutput        = false;
    boolean showDebugWarning    = false;
    boolean doOutputRedirection = false;
    try
    {
    String outFile = null;
    boolean fileOut   = false;
    boolean sysOut    = false;


    boolean debugSetBySwitch   = false;

    // check out the ConsoleOne cmd line switches
        m_lastOutStream = System.out;
        m_lastErrStream = System.err;

        // Switches match case-insensitively, and a later output switch overrides an earlier one,
        // because each clears the other output flags. The value after -prefdir, -fileout,
        // -snapinpath or -libpath is visited again as an argument of its own. A value switch given
        // last has no value; this is logged and the switch is ignored.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equalsIgnoreCase("-debuglisteners"))
            {
                D.showListenerWindow();
            } // if debug listeners

            if (args[i].equalsIgnoreCase("-debug"))
            {
                debugSetBySwitch = true;
            showDebugWarning = true;
            }
            else if (args[i].equalsIgnoreCase("-windowout"))
            {
            doOutputRedirection = true;
            telnetOutput = true;
            sysOut = false;
            fileOut = false;
            }
            else if (args[i].equalsIgnoreCase("-verbose") ||
                     args[i].equalsIgnoreCase("-systemout"))
            {
            doOutputRedirection = true;
            sysOut = true;
            fileOut = false;
            telnetOutput = false;
            }
            else if (args[i].equalsIgnoreCase("-prefdir"))
            {
                try
                {
                String prefDir = args[i+1];
                D.out("Shell preferences dir " + prefDir);
                System.getProperties().put("consoleone.preferences.dir", prefDir);
                }
                catch(ArrayIndexOutOfBoundsException e)
                {
                D.out("Error parsing preferences directory name.");
                }
            }
            else if (args[i].equalsIgnoreCase("-fileout"))
            {
                try
                {
                outFile = args[i+1];
                D.out("Dumping output to file " + outFile);
                doOutputRedirection = true;
                fileOut = true;
                sysOut  = false;
                telnetOutput = false;
                }
                catch(ArrayIndexOutOfBoundsException e)
                {
                D.out("Error parsing file output file name.");
                }
            }
            // Separate if chains, so -forceSnapinLoad and the path switches are tested even when
            // an output switch matched the same argument.
            if (args[i].equalsIgnoreCase("-forceSnapinLoad"))
            {
                forceSnapinLoad = true;
            }
            if (args[i].equalsIgnoreCase("-snapinpath"))
            {
                try
                {
                // The snapin lister reads the path from ConsoleShell.
                extraSnapinPaths = ConsoleShell.extraSnapinPaths = args[i+1];
                }
                catch(ArrayIndexOutOfBoundsException e)
                {
                D.out("Error parsing snapin path on command line.");
                }
            }
            else if (args[i].equalsIgnoreCase("-libpath"))
            {
                try
                {
                extraLibPaths = ConsoleShell.extraLibPaths = args[i+1];
                }
                catch(ArrayIndexOutOfBoundsException e)
                {
                D.out("Error parsing lib path on command line.");
                }
            }

        }

    // Trace is driven by -debug alone. The output choice below reads it back, so -debug on its own
    // keeps the real console streams.
    D.setTrace(debugSetBySwitch);

    // If the dump file cannot be opened, the error goes to the original stderr and output is left
    // unredirected. It is not swallowed, because the else branches are skipped.
    if (fileOut && outFile != null)
    {
        PrintStream    out         = null;
        FileOutputStream outStream = null;
        try
        {
            // An existing file of this name is overwritten.
            outStream = new FileOutputStream(outFile);
        }
        catch(IOException e)
        {
            System.err.println("IOException trying to create dump file " + outFile +
            " - " + e);
            outStream = null;
        }

        if (outStream != null)
        {
            // stdout and stderr share one stream, so their lines interleave in a single file.
            out = new PrintStream(outStream);
            System.setOut(out);
            System.setErr(out);
        }
    }

    else if (telnetOutput)
    {
    WindowOut.init();
    }

    else if (sysOut || D.getTrace())
    {}
    else
    {
    // no output switch given: swallow the output
    SystemOut fakeDebugOut  = new SystemOut();
    // With no output switch and no -debug, stdout and stderr are both replaced, so nothing printed
    // after this reaches the console.
    PrintStream fakePrintStream = new PrintStream(fakeDebugOut);
    System.setOut(fakePrintStream);
    System.setErr(fakePrintStream);
    }


    // Logged only after redirection, so it goes to whichever target was chosen.
    D.out("ConsoleOne version " + getDisplayVersion());


    // get the application's path
    String appPath = ConsoleShell.getAppPath();
    System.getProperties().put("consoleone.app.dir", appPath);

    // change the default applet message
    System.getProperties().put("awt.appletWarning", "Warning: Untrusted snapin window");


    // The security manager is installed on the first successful initialization only. A second
    // call, as made after shutdownNonGuiShell, skips it. A refusal is logged and startup continues
    // without it.
    if (!alreadyInitialized)
    {
        try
        {
            System.setSecurityManager(new SnapinSecurity());
        }

        catch(SecurityException e)
        {
            D.out("SecurityException setting security manager - " + e);
        }
        catch(Error e)
        {
            D.out("Error setting security manager - " + e);
        }
    }


    // The lister reads the non-GUI snapin directory list and is the only lister handed to the
    // Registry.
    DefaultSnapinLister snapinLister = new DefaultSnapinLister();
    snapinLister.initLister(Constants.NonGuiSnapinDirectoriesKey);
    m_snapinListers = new SnapinLister[] {snapinLister};

    // The bundle loader is created once and reused on later initializations. A failure here only
    // prints a stack trace; startup goes on.
    if (ConsoleShell.snapinBundleLoader == null)
    {
        try
        {
            Class resourceLoadClass =  DefaultSnapinLister.snapinClassLoader.
                                        loadClassFromClassPath("com.novell.application.console.shell.SnapinResourceBundleLoader",true);
            ConsoleShell.snapinBundleLoader = (SnapinResourceBundleLoaderInterface)resourceLoadClass.newInstance();
            // Must follow the assignment above, which it depends on.
            Resources.setBundle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    // let registry read the list of active ConsoleOne snapins
    Registry.registerSnapins(m_snapinListers);


    // bring on the initialization snapins, asking each one to initialize itself
    InitSnapinInfo initInfo =
        new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_INITIALIZATION);
    // Initialization snapins are not tracked.
    initInfo.setTracking(false);
    Array snapinArray =
        Registry.getSnapins(new GlobalScope(Shell.SNAPIN_INITIALIZATION), initInfo);
    InitializationSnapin snapin;
    // A failing snapin is reported and does not stop the others. Every snapin is initialized
    // before any is shut down.
    for (int i=0; i < snapinArray.size(); i++)
    {
        snapin = (InitializationSnapin)snapinArray.at(i);
        try
        {
            snapin.initSnapin(initInfo);
        }
        catch(Exception e)
        {
            D.reportSnapinError(e);
        }
    }

    // then shut the initialization snapins down again
    for (int i=0; i < snapinArray.size(); i++)
    {
        // Shutdown is also called on snapins whose initSnapin threw.
        snapin = (InitializationSnapin)snapinArray.at(i);
        try
        {
            snapin.shutdownSnapin();
        }
        catch(Exception e)
        {
            D.reportSnapinError(e);
        }
    }

    // read the preferences into memory
    ShellPreferences.load();
    // Preferences are loaded only after the initialization snapins have run and been shut down.
    SnapinPreferences.load();

    // load the service snapins
    InitSnapinInfo serviceInfo = new InitSnapinInfo(NonGuiShell.getInstance(), Shell.SNAPIN_SERVICE);
    // The returned array is discarded; the call is made only to load the service snapins. Note
    // that they get the NonGuiShell instance, not MainShell.
    Registry.getSnapins(new GlobalScope(Shell.SNAPIN_SERVICE), serviceInfo);




    // Uses the first initial entry of the shell namespace; an empty array throws, and the catch
    // below handles it. The enumeration is discarded and the call is made for its effect.
    ObjectEntry rootEntry = ((NamespaceSnapin)ShellNamespace.getShellNamespace()).getInitialObjectEntries()[0];
    getChildContainers(rootEntry, null);


    // Reached only when every step succeeded. After a failed start, the next call installs the
    // security manager again.
    alreadyInitialized = true;

    }

    catch (Throwable t)
    {
        // Restored first so the failure message reaches the original console, not a dump file or a
        // swallowing stream.
        System.setOut(m_lastOutStream);
        System.setErr(m_lastErrStream);

        // The short message is printed only when the user already asked for both redirected output
        // and -debug. Otherwise the hint about those switches is shown.
        if (doOutputRedirection && showDebugWarning)
        {
        System.out.println("An error occurred during ConsoleOne startup: ");
        }
        else
        {
        System.out.println("An error occurred during ConsoleOne startup. Run ConsoleOne with the -windowout and -debug command line parameters to help determine the error.");
        }

        // The failure is not rethrown, so callers cannot tell that initialization failed.
        t.printStackTrace();
    }

  }



    /**
        Shuts down the namespaces and the snapin registry.
    */
    public static void shutdownNonGuiShell()
    {
    // Namespaces are shut down before the Registry, and cleared only after both.
    ShellNamespace.shutdownNamespaces();
    Registry.ShutDown();

    // close previous namespace connections otherwise they
    // might be stale the next time ConsoleOne is run.
    ShellNamespace.clearNamespaces();
    }



    /**
      Is the given entry capable of being mapped to an ObjectEntry belonging to
      the designated namespace ?

    if entry is null, return false.

    if entry already belongs to the desired namespace, return true.
      */
    public static boolean canMapObjectEntryToNamespace ( ObjectEntry entry, String namespaceUniqueID )
    {
    if (entry == null)
    {
        D.assert__3(false, "ShellStubs.canMapObjectEntryToNamespace() passed null ObjectEntry");
        return false;
    }

    // the entry already belongs to the desired namespace
    if (entry.getNamespaceUniqueID().equals(namespaceUniqueID))
    {
        return true;
    }

        Array v = new Array();

        // ask Registry for map snapins that can be retrieved for the namespace/scope.
        InitSnapinInfo initInfo =
            new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY);

        Array snapinArray = Registry.getSnapins(Scopes.mapObjectEntry(entry), initInfo);

        for (Enumeration e = snapinArray.elements();e.hasMoreElements();)
        {
        Object obj = e.nextElement();
        // Only Rev2 map snapins are asked, since only they report a target namespace. Plain
        // MapObjectEntrySnapins, which mapObjectEntry() does use, never count here.
        if ( obj instanceof MapObjectEntrySnapinRev2)
        {
            MapObjectEntrySnapinRev2 mapper = (MapObjectEntrySnapinRev2)obj;
            // is the snapin dedicated to the namespace that wants the object ?
            if (namespaceUniqueID.equals(mapper.getTargetNamespaceOfMapping()))
            {
            // True on the first snapin that targets the namespace and accepts the entry; later
            // snapins are not asked.
            if (mapper.canMapObjectEntry(entry))
            {
                return true;
            }
            }
        }
    }

    return false;
    }



    /**
      Returns the ObjectEntries that the registered MapObjectEntrySnapins
      map the given sourceEntry to. Snapins that return null are skipped.

      @see ObjectEntry
      @see MapObjectEntrySnapin

        @return The mapped objects; an empty array if there are none.

        @param sourceEntry The ObjectEntry to map.
        @throws SnapinException Thrown when something goes wrong in the
        snapin's mapping task.
    */
    public static ObjectEntry[] mapObjectEntry(ObjectEntry sourceEntry)
    throws SnapinException
    {
    ObjectEntry[] objectEntryArray = new ObjectEntry[0];

        Array v = new Array();

        // ask Registry for map snapins that can be retrieved for the namespace/scope.
        InitSnapinInfo initInfo =
            new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY);

        Array snapinArray = Registry.getSnapins(Scopes.mapObjectEntry(sourceEntry), initInfo);

        for (Enumeration e = snapinArray.elements();e.hasMoreElements();)
        {
        Object obj = e.nextElement();
        if ( obj instanceof MapObjectEntrySnapin)
        {
            MapObjectEntrySnapin mapper = (MapObjectEntrySnapin)obj;
            // A SnapinException from any snapin aborts the whole mapping and discards the entries
            // already mapped. Results follow Registry order.
            ObjectEntry mappedEntry = mapper.mapObjectEntry(sourceEntry);
            if (mappedEntry != null)
            {
                v.add(mappedEntry);
            }
        }
    }

        objectEntryArray = (ObjectEntry[])Utilities.jglArrayToArray(v, ObjectEntry.class);
    return objectEntryArray;
    }



    /**
      Attempts to return the ObjectEntry that can be mapped from
      the given sourceEntry and is a member of the namespace requested.
      If the sourceEntry is null or already has the same
      namespaceUniqueID as the desired namespace, then it is returned.

      If more than one mapping is possible as a result of the
      mapObjectEntry() from the sourceEntry, then the first one is
      taken.

      @see ObjectEntry
      @see MapObjectEntrySnapin

        @return The destination object or null if no mapping into the
        namespace was found.

        @param sourceEntry The ObjectEntry to map.
        @param targetDestinationNamespaceUniqueID The namespace that
        sourceEntry should be mapped into.
        @throws SnapinException Thrown when something goes wrong in the
        snapin's mapping task.
    */
    public static ObjectEntry mapObjectEntryToNamespace( ObjectEntry sourceEntry, String targetDestinationNamespaceUniqueID )
    throws SnapinException
    {
    // A null source is returned as null.
    if (sourceEntry == null ||
        sourceEntry.getNamespaceUniqueID().equals(targetDestinationNamespaceUniqueID))
    {
        return sourceEntry;
    }

	ObjectEntry[] mappedObjectEntries = mapObjectEntry(sourceEntry);
	ObjectEntry desiredTargetEntry = null;

	// The first mapped entry in the target namespace wins, in the order mapObjectEntry() returned
	// them. Entries in other namespaces are ignored.
	for (int selLoop = 0; selLoop < mappedObjectEntries.length; selLoop++)
	{

	    if (mappedObjectEntries[selLoop].getNamespaceUniqueID().equals(targetDestinationNamespaceUniqueID))
            {
                desiredTargetEntry = mappedObjectEntries[selLoop];
            break; // from for loop
            }
	}

	return desiredTargetEntry;
    }





    /**
     *  Get the default Locale.
     *
     *  @return the default Locale.
     */
    public static Locale getLocale()
    {
        return Locale.getDefault();
    }


    /**
        Enumerates the child containers of the supplied entry.
        <p>
        @param entry Container object
        @return The child containers; never null.
    */
    public static ObjectEntryEnumeration getChildContainers( ObjectEntry entry,
                                 ResultModifier rs )
                                             throws SnapinException
    {
    return getChildrenHelper(entry, rs, true);
    }



    /**
        Enumerates the children of the supplied entry.
        <p>
        @param entry Container object
        @return The children; never null.
    */
    public static ObjectEntryEnumeration getChildren( ObjectEntry entry,
                                 ResultModifier rs )
                                             throws SnapinException
    {
    return getChildrenHelper(entry, rs, false);
    }



    /**
        Enumerates the children (or child containers only) of the supplied entry.
        <p>
        The entry's own namespace is asked first if the entry is a container.
        If it returns a BrowserObjectEntryEnumeration, that result is used
        as is. Otherwise the entries the entry maps to are asked as well and
        the results are combined. If a mapped entry returns a
        BrowserObjectEntryEnumeration, the search stops and only the first
        enumeration found is used.
        <p>
        @param entry Container object
        @param isContainerOnly true to enumerate child containers only
        @return The enumeration; never null.
    */
    public static ObjectEntryEnumeration getChildrenHelper(ObjectEntry entry,
                                 ResultModifier rs, boolean isContainerOnly)
                                             throws SnapinException
    {
    if (entry == null)
    {
        // return an empty enumeration.
        return new EmptyObjectEntryEnumeration();
    }

    ObjectEntryEnumeration enumObj = null;
    Array foundEnums         = new Array();
    boolean lookForMap       = true;
    // A non-container skips its own namespace but may still get children through map snapins
    // below.
    if (entry.getObjectType().isContainer())
    {
        // ask the namespace owning the entry first
        try
        {
        if (isContainerOnly)
        {
            enumObj = entry.getNamespace().getChildContainers(entry, rs);
        }
        else
        {
            enumObj = entry.getNamespace().getChildren(entry, rs);
        }
        }

        catch (Exception ex)
        {
        // SnapinExceptions propagate to the caller. Any other exception is reported and the map
        // snapins are still asked.
        if (ex instanceof SnapinException)
        {
            throw (SnapinException)ex;
        }
        else
        {
            String whichOne = null;
            if (isContainerOnly)
            {
                whichOne = "getChildContainers";
            }
            else
            {
                whichOne = "getChildren";
            }
            D.out("Exception in ShellStubs." + whichOne + " while getting children - " + ex);
            // leave enumObj as null and allow the Map snapins to be asked
            enumObj = null;
            D.reportSnapinError(ex);
        }
        }

        // if the enum returned is acting as a browser,
        // then accept its results ONLY.
        if (!(enumObj instanceof BrowserObjectEntryEnumeration))
        {
        // Not added when enumObj is null, such as after a caught exception.
        if (enumObj != null)
        {
        foundEnums.add(enumObj);
        }
        }
        else
        {
        // A browser enumeration from the owning namespace suppresses mapping entirely.
        lookForMap = false;
        }
    }

    // does the object offer up any Map snapins in which it is mapped
    // to other containers ?
    if (lookForMap)
    {
        ObjectEntry[] mapEntries = mapObjectEntry(entry);

	boolean containerMapEntryHasFullNS = false;

        // With no mapped entries, enumObj keeps the owning namespace's result unchanged.
        if (mapEntries.length > 0)
        {
        ObjectEntryEnumeration mappedEnum = null;
        for (int i = 0; i < mapEntries.length; i++)
        {
            mappedEnum = null;
            try
            {
            if (isContainerOnly)
            {
                mappedEnum = mapEntries[i].getNamespace().getChildContainers(mapEntries[i], rs);
            }
            else
            {
                mappedEnum = mapEntries[i].getNamespace().getChildren(mapEntries[i], rs);
            }
            }

            catch (Exception ex)
            {
            // A SnapinException from a mapped namespace aborts the whole lookup, discarding
            // enumerations already found.
            if (ex instanceof SnapinException)
            {
                throw (SnapinException)ex;
            }

            mappedEnum = null;
            D.reportSnapinError(ex);
            }

            // add to the list only if there were children
            if (mappedEnum != null)
            {
            foundEnums.add(mappedEnum);

            // a browser enumeration from a mapped entry ends the search
            if (mappedEnum instanceof BrowserObjectEntryEnumeration)
            {
                containerMapEntryHasFullNS = true;
                break;
            }
            }
        }  // for

        // at(0) is the first enumeration found, which may be the owning namespace's. Example: the
        // owner returns E1 and the first mapped entry returns browser B; foundEnums is [E1, B] and
        // E1 is used.
        if (containerMapEntryHasFullNS)
        {
            // only the first enumeration found is used
            enumObj = (ObjectEntryEnumeration)foundEnums.at(0);
        }
        else
        {
        // fold in the enum objects or return null
        switch (foundEnums.size())
        {
            case 0:
            enumObj = null;
            break;

            case 1:
            enumObj = (ObjectEntryEnumeration)foundEnums.at(0);
            break;

            default:
            {
            // Order is the owning namespace first, then mapped entries in mapping order.
            AggregateEnumeration aggEnum = new AggregateEnumeration();
            for (int i = 0; i < foundEnums.size(); i++)
            {
                aggEnum.addEnumeration( (ObjectEntryEnumeration)foundEnums.at(i) );
            } // for
            enumObj = aggEnum;   // have a return value now.
            } // default case block
            break;
        }
        }
        }    // if maps > 0
    }

    // Guarantees callers never receive null.
    if (enumObj == null)
    {
        enumObj =  new EmptyObjectEntryEnumeration();
    }

    return enumObj;
    }




    /**
        Calls into the namespace to get the type
    */
    public static ObjectType[] getObjectTypes( ObjectEntry entry )
    {
    Object[] oTypes = null;
    try
    {
        // Asks the namespace of the entry's object type, not entry.getNamespace(). Only
        // SnapinException is caught; it yields an empty array.
        oTypes = entry.getObjectType().getNamespace().getObjectTypes(entry);
    }

    // if snapin throws, show the ex and carry on
    catch (SnapinException se)
    {
        Utilities.handleException(se);
        oTypes = new ObjectType[0];
    }

    return (ObjectType[])oTypes;
    }



    /**
        Is this ObjectEntry a container, or does a Map snapin work on its
        behalf ?
        <p>
        @param entry ObjectEntry to check.
        @return True if the object type is a container or a map snapin
        is registered for the entry.
            <p>
        @see #loadSnapins
    */
    public static boolean isContainer( ObjectEntry entry )
    {
    int maxCount = 0;
    boolean isContainer = false;
    if (entry.getObjectType().isContainer())
    {
        isContainer = true;
    }
    else
    {
        // Does this object have a Map snapin working on its behalf ?
        MapObjectEntrySnapinContext snapinCtx = new MapObjectEntrySnapinContext(entry);
        InitSnapinInfo initInfo =
            new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_MAP_OBJECTENTRY, snapinCtx);
        // True if any map snapin checks in for the entry, so a leaf with a mapping counts as a
        // container. This matches getChildrenHelper(), which maps non-containers too.
        isContainer = Registry.checkSnapins(Scopes.mapObjectEntry(entry), initInfo);
    }

    return isContainer;
    }




    /**
        Loads the snapins that are registered for the given scopes.
        <p>
        @param scopeArray The scopes to load snapins for.
        @return A Snapin[] array.
    */
    public static Snapin[] loadSnapins(Scope[] scopeArray)
    {
        // Passes no InitSnapinInfo, unlike the overload below.
        return
        (Snapin[])Utilities.jglArrayToArray(Registry.getSnapins(scopeArray, null),
                        Snapin.class);
    }


    /**
        Loads dynamic instances of the snapins that are registered
        for the given scopes.
        <p>
        @param scopeArray The scopes to load snapins for.
        @param snapinCtx Context that has been built by the caller.
        @return A Snapin[] array.
    */
    public static Snapin[] loadSnapins(Scope[] scopeArray, SnapinContext snapinCtx)
    {
    // snapins loaded by this call are not tracked
    InitSnapinInfo initInfo = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_DYNAMIC, snapinCtx);
    initInfo.setTracking(false);
    return
        (Snapin[])Utilities.jglArrayToArray(Registry.getSnapins(scopeArray, initInfo),
                        Snapin.class);
    }


    public static boolean checkSnapins(Scope scope)
    {
    return Registry.checkSnapins(scope);
    }


    public static NamespaceSnapin[] getAllNamespaceSnapins()
    {
    Array namespaceSnapins = ShellNamespace.getNamespaceSnapins();

        // A missing list is returned as an empty array, never null.
        if (namespaceSnapins == null)
        {
            return new NamespaceSnapin[0];
        }
    NamespaceSnapin[] returnArray = new NamespaceSnapin[namespaceSnapins.size()];
    for (int i = 0;i < namespaceSnapins.size(); i++)
    {
        returnArray[i] = (NamespaceSnapin)namespaceSnapins.at(i);
    } // for

    return returnArray;
    }



    public static NamespaceSnapin getNamespaceSnapin( String nsUniqueID)
    {
    Array namespaceSnapins = ShellNamespace.getNamespaceSnapins();

        if (namespaceSnapins == null)
        {
            return null;
        }
    for (int i = 0;i < namespaceSnapins.size(); i++)
    {
        NamespaceSnapin nsSnapin  = (NamespaceSnapin)namespaceSnapins.at(i);
        // Returns the first snapin with a matching id; a null id never matches.
        if (nsSnapin.getUniqueID().equals(nsUniqueID))
        {
        return nsSnapin;
        } // if
    } // for

    // no match found
    return null;
    }



  /** NonGui version -- passes the exception on to Utilities.handleException() */
  public static void handleSnapinException(SnapinException ex)
  {
      Utilities.handleException(ex);
  }

}
