package com.novell.application.console.shell;

import com.novell.application.aboutdlg.Res;
import com.novell.application.console.shell.help.HelpServer;
import com.novell.application.console.shell.help.Util;
import com.novell.application.console.snapin.CrossNamespaceSupport;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.InitializationSnapin;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellLifecycleEvent;
import com.novell.application.console.snapin.ShellLifecycleListener;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.testing.ScreenIDHooks;
import com.novell.application.console.util.vlist.VList;
import com.novell.application.console.widgets.widgets;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ConsoleShell extends JFrame implements ScreenIDHooks
{
	/** loader that supplies resource bundles to the shell and snapins */
	public static SnapinResourceBundleLoaderInterface snapinBundleLoader = null;
	/** Extra snapin paths given on the command line */
	public static String extraSnapinPaths = null;
	/** Extra library paths given on the command line */
	public static String extraLibPaths = null;

	/** set by the "-Automation" command line switch */
	public static boolean			bAutomation = false;

	private static SnapinLister[]	m_snapinListers;
	private static String[]			m_commandLineArgs;

	private JPanel		 	 		m_toolAndActivityBarPanel; 
	private ActivityBar				m_activityBarPanel;
	private ToolBar					m_toolBarPanel;
	private StatusBar				m_statusBarPanel;
	private Splitter				m_splitWindow;
	private Tree					m_theTree;
	private Component				m_rightPane;
	private ViewManager				m_viewManager;
	private JPanel					m_toolBarAndViewPanel;
	private HelpServer				m_helpServer;
	private Shell					m_theShell;
	private FocusManager			m_focusManager;
	private boolean					m_bWaiting = false;
	private static PrintStream		m_lastOutStream;
	private static PrintStream		m_lastErrStream;
	private static long				m_startTime;
	private static boolean			m_bDescriptionBarState;
	private boolean					m_abortShutdown = false;
	
	private static ConsoleShell		console;
	
	public static SplashScreen		splashScreen = null;
	
	public static boolean			forceSnapinLoad = true;
	
	public static boolean		showHiddenObjects;
	
	public static String		lookAndFeel = null;
	
	public static String		dsAccessMethod = "jndi";
	
	public static void start(String[] args)
	{
		m_startTime = new Date().getTime();
		
		// equivalent of command line "-Djava.security.policy=ConsoleOne.policy"
		// (i.e. tell Java where the security policy file is)
		System.getProperties().put("java.security.policy", "ConsoleOne.policy");

		/*
			At the very start, attach a listener to report Shell
			Lifecycle Events as they happen
		*/
		ShellStubs.addShellLifecycleListener(new ShellLifecycleListener()
		{
			public void processEvent(final ShellLifecycleEvent event)
			{
				if (event.getID() == 11)
				{
					// the startup event is written straight to System.out
					System.out.println("<lce> " + event.toString());
				}
				else
				{
					D.out("<lce> " + event.toString());
				}
			}
		});

		// indicate ConsoleOne bootup started
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(11));

		boolean verboseOut = true;
		boolean fileOut = false;
		boolean windowOut = false;
		boolean debugSwitch = false;
		
		try
		{
				
			String dumpFileName = null;
			
			m_lastOutStream = System.out;
			m_lastErrStream = System.err;
			
			for (int i=0; i < args.length; i++)
			{
				if (args[i].equalsIgnoreCase("-debuglisteners"))
				{
					debugSwitch = true;
					D.showListenerWindow();
				}
				// This test is not part of the else chain below, so "-debuglisteners" both opens
				// the listener window and turns tracing on, and the chain still runs for the same
				// argument.
				if (args[i].equalsIgnoreCase("-debug"))
				{
					debugSwitch = true;
				}
				else
				if (args[i].equalsIgnoreCase("-windowout"))
				{
					// The output switches clear one another, so the last of -windowout,
					// -verbose/-systemout and -fileout on the command line decides the output
					// mode.
					windowOut = true;
					fileOut = false;
					verboseOut = false;
				}
				else
				if ( (args[i].equalsIgnoreCase("-verbose"))
					||
					(args[i].equalsIgnoreCase("-systemout")) )
				{
					verboseOut = true;
					fileOut = false;
					windowOut = false;
				}
				else
				if (args[i].equalsIgnoreCase("-prefdir"))
				{
					// parse next command line argument
					try
					{
						// The index advances only after the value is read. When the value is
						// missing, the exception leaves i unchanged and the loop carries on with
						// the next argument.
						String dirName = args[i+1];
						i++;
						D.out("Shell preferences dir " + dirName);
						System.getProperties().put("consoleone.preferences.dir", dirName);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing preferences directory name.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-fileout"))
				{
					// parse next command line argument
					try
					{
						dumpFileName = args[i+1];
						i++;
						D.out("Dumping output to file " + dumpFileName);
						fileOut = true;
						verboseOut = false;
						windowOut = false;
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing file output file name.");
					}
					
				}
				else
				if (args[i].equalsIgnoreCase("-forceSnapinLoad"))
				{
					forceSnapinLoad = true;
				}

				// A second if chain starts here. It tests args[i] again, after any index advance
				// made by the chain above.
				if (args[i].equalsIgnoreCase("-snapinpath"))
				{
					// parse next command line argument
					try
					{
						extraSnapinPaths = args[i+1];
						i++;
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing snapin path on command line.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-libpath"))
				{
					// parse next command line argument
					try
					{
						extraLibPaths = args[i+1];
						i++;
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing lib path on command line.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-visualCafeDebug"))
				{
					D.visualCafeDebug = true;
				}
				else
				if (args[i].equalsIgnoreCase("-showHiddenObjects"))
				{
					showHiddenObjects = true;
				}
				else
				if (args[i].equalsIgnoreCase("-dsaccess"))
				{
					try
					{
						dsAccessMethod = args[i+1];
						i++;
						D.out("dsAccessMethod = " + dsAccessMethod);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing DS access method name.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-laf"))
				{
					try
					{
						lookAndFeel = args[i+1];
						i++;
						D.out("Look and Feel = " + lookAndFeel);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing look and feel name.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-locale"))
				{
					try
					{
						// Both language and country must be present. With only one present, the
						// exception fires before i moves, so that lone value is then tested as an
						// ordinary switch on the next pass.
						String language = args[i+1];
						String country = args[i+2];
						i = i + 2;
						Locale locale = new Locale(language, country);
						Locale.setDefault(locale);
						D.out("ConsoleOne Locale = " + locale.getDisplayName());
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						D.out("Error parsing locale.");
					}
				}
				else
				if (args[i].equalsIgnoreCase("-Automation"))
				{
					bAutomation = true;
				}
			}
			
			D.setTrace(debugSwitch);

			if (fileOut)
			{
				// divert all System.out to a file.
				// this allows you to get at D.out output
				// that you woudn't otherwise see

				// attempt to open a file and reassign the system
				// out and system err streams.

				if ( dumpFileName != null )
				{
					FileOutputStream finalOutputStream = null;
					PrintStream printStream = null;

					try
					{
						printStream = null;
						finalOutputStream = null;
						finalOutputStream = new FileOutputStream(dumpFileName);
					}
					catch (java.io.IOException e)
					{
						finalOutputStream = null;
						System.err.println("IOException trying to create dump file " + dumpFileName + " - " + e);
					}
					// If the dump file cannot be created, System.out and System.err stay on their
					// original streams.
					if ( finalOutputStream != null )
					{
						printStream = new PrintStream(finalOutputStream);
						System.setOut(printStream);
						System.setErr(printStream);
					}
				}
			}
			else
			if (windowOut)
			{
				WindowOut.init();
				
			}
			else
			{
				// hide all console messages = make System.out do nothing
				
				if ( (verboseOut == false) && (D.getTrace() == false) )
				{
					SystemOut finalOutputStream = new SystemOut();
					PrintStream printStream = new PrintStream(finalOutputStream);
					System.setOut(printStream);
					System.setErr(printStream);
				}
			}

			String laf = null;

			// Switch to native L&F.

			try
			{
				if (lookAndFeel != null)
				{
					// Only "windows", "motif" and "metal" are recognised, ignoring case. Any other
					// -laf value leaves laf null.
					if (lookAndFeel.equalsIgnoreCase("windows"))
						laf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
					else if (lookAndFeel.equalsIgnoreCase("motif"))
						laf = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
					else if (lookAndFeel.equalsIgnoreCase("metal"))
						laf = "com.sun.java.swing.plaf.metal.MetalLookAndFeel";
				}
				else
				{
					String os = System.getProperty("os.name");
					if (os != null)
					{
						// Without -laf, any os.name containing "Windows" selects the Windows look
						// and feel. All other platforms get the cross-platform one.
						if (os.indexOf ("Windows") != -1)
							laf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
					}
					
					if (laf == null)
						laf = UIManager.getCrossPlatformLookAndFeelClassName();
				}
				
				if (laf != null)
					UIManager.setLookAndFeel(laf);
			}
			catch (InstantiationException ux){}
			catch (ClassNotFoundException ux){}
			catch (IllegalAccessException ux){}
			catch (UnsupportedLookAndFeelException ux)
			{
				D.out("Unsupported look and feel " + laf + ".  Using default.");
			}

			Image image = null;
			String splashImagePath = "/com/novell/application/console/shell/resources/images/SplashScreenImage.gif";
			
			D.assert__2(splashImagePath != null && ( ! splashImagePath.equals("") ));
			URL imageURL = ConsoleShell.class.getResource(splashImagePath);
			if (imageURL != null)
				image = Toolkit.getDefaultToolkit().getImage(imageURL);
			D.assert__3(image != null, "Cannot load image file:" + splashImagePath);
			if (image != null)
			{
				splashScreen = new SplashScreen(null, image);
				splashScreen.setVisible(true);
			}
	
			D.out("ConsoleOne version " + Version.getDisplayVersion() + 
				"\nCompiled with JDK " + Version.getJDKVersion() + ", running with JVM " + Version.getJVMVersion());
			
			D.out("LookAndFeel = " + laf);
			
			D.out("DS access method = " + dsAccessMethod);
			
			// 1 = JNDI, 2 = LDAP, 0 = unknown
			if (dsAccessMethod.equalsIgnoreCase("jndi"))
				ShellStubs.setDSAccessMethod(1);
			else
			if (dsAccessMethod.equalsIgnoreCase("ldap"))
				ShellStubs.setDSAccessMethod(2);
			else
				ShellStubs.setDSAccessMethod(0);							
			
			D.out("Access method from ShellStubs = " + ShellStubs.getDSAccessMethod());

			// label windows opened by untrusted snapins (applet style)

			System.getProperties().put("awt.appletWarning", "Warning: Untrusted snapin window");

			try
			{
				// A SecurityException or Error here is only logged, and startup continues without
				// this security manager.
				System.setSecurityManager(new SnapinSecurity());
			}
			catch (SecurityException s)
			{
				D.out("SecurityException setting security manager - " + s);
			}
			catch (Error ee)
			{
				D.out("Error setting security manager - " + ee);
			}
			
			// This must run before the ConsoleShell constructor, which reads "consoleone.app.dir"
			// to locate the help directory. If no entry matches, the value is "", not null, so the
			// "./" fallback there does not apply.
			String consolePath = getAppPath();
			System.getProperties().put("consoleone.app.dir", consolePath);
			
			ConsoleSnapinLister snapinLister1= new ConsoleSnapinLister();

			// initialize console snapin class loader
			
			snapinLister1.initLister();
			
			// instantiate the resource bundle loader
			// everyone else will get the resource bundle from this instance
			
			try
			{
				// The loader class is resolved through the snapin class loader, so initLister()
				// above must have run first. A failure is only printed. snapinBundleLoader then
				// stays null, and the later getBundle calls fail inside their own try block.
				Class loaderClass = ConsoleSnapinLister.snapinClassLoader.loadClassFromClassPath
					("com.novell.application.console.shell.SnapinResourceBundleLoader", true);
				snapinBundleLoader = (SnapinResourceBundleLoaderInterface)loaderClass.newInstance();
				
				// initialize shell's resource bundles
				
				Resources.setBundle();
	
				// initialize VList's resource bundle
				
				VList.setBundle(snapinBundleLoader.getBundle(VList.getBundleName()));
				
				splashDisplay(Resources.getString("InitializingMessageKey"));
			}
			catch (Exception error)
			{
				error.printStackTrace();
			}

			// asssign listers to a static member so they can
			// be dynamically registered later
	
			m_snapinListers = new SnapinLister[] {snapinLister1};

			// register the console's own snapins

			Registry.registerSnapins (m_snapinListers);
			
			// initialize preferences

			ShellPreferences.load();

			// get description bar state from preferences and assigned it to a
			// static boolean so we don't have to "go get" it later

			setDescriptionBarState(getDescriptionBarPreference());

			// create GUI shell

			console = new ConsoleShell(Resources.getString("ConsoleTitleKey"), args);

			// don't shut it down automatically.  The code to exit needs to first
			// check whether it's safe to quit
			
			console.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			
			hooksConsole = console;

			C1Hooks.registerWindow(console);

			// The window is shown before the remaining snapins load. The wait cursor covers that
			// period, and endWaitCursor below clears it.
			console.setVisible(true);
			
			// show a wait cursor until startup is done

			console.startWaitCursor();

			console.setDivider();

			// This measures only up to the window being shown. The finally block reports the total
			// time from the same start time.
			long duration = (new Date().getTime() - m_startTime);
			D.out("Console startup took " + duration + " ms.");

			DefaultSnapinLister snapinLister2 = new DefaultSnapinLister();

			// find the right names of what we want to load

			splashDisplay(Resources.getString("LocatingSnapinsMessageKey"));
			snapinLister2.initLister(null);
			splashDisplay(Resources.getString("LoadingSnapinsMessageKey"));

			// This replaces the console's own lister. From here on, getSnapinListers() returns
			// only the default lister.
			m_snapinListers = new SnapinLister[] {snapinLister2};

			try
			{
				// Initialize resource bundles of the shared libraries
	
				NActivityBox.setBundle(snapinBundleLoader.getBundle(NMsgBox.getBundleName()));
				NMsgBox.setBundle(snapinBundleLoader.getBundle(NMsgBox.getBundleName()));
				Util.setBundle(snapinBundleLoader.getBundle(Util.getBundleName()));
				Res.setBundle(snapinBundleLoader.getBundle(Res.getBundleName()));
				MPEC.setBundle(snapinBundleLoader.getBundle(MPEC.getBundleName()));
				widgets.setBundle(snapinBundleLoader.getBundle(widgets.getBundleName()));
	
			}
			catch (Exception error)
			{
				error.printStackTrace();
			}

			// set up cross-namespace support

			CrossNamespaceSupport.init();

			ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(1));

			// keep the splash screen up while the remaining
			// snapins are loaded

			if (splashScreen != null)
				splashScreen.clearIconPanel();

			// The default snapins register only after cross-namespace support is set up and event
			// 1 is posted. Low-priority namespaces are pruned only after all registrations are
			// done.
			Registry.registerSnapins (m_snapinListers);

			Registry.removeLowPriorityNamespaces();

			ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(2));

			SnapinPreferences.load();

			console.startInitializationSnapins();

			console.startServiceSnapins();

			// must reinitialize at this point to catch the new items
			// that have been added

			// reinitialize "things derived from registry" that have already been created
			// things created after this point will be created with most recent registry

			console.m_toolBarPanel.reinit();
			ShellNamespace shellNamespace = ShellNamespace.getShellNamespace();
			shellNamespace.reinit();
			shellNamespace.getChildren(ShellNamespace.getRootObjectEntry());  // warms the tree
			console.m_statusBarPanel.reinit();
			console.m_theTree.reinit();
			
			console.endWaitCursor();
			
			// remove splash screen when done getting set up.
			
			if (splashScreen != null)
				splashScreen.kill();
			
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

			// warn when the screen is smaller than 800x600

			if ( (screen.width < 800) || (screen.height < 600) )
			{
				String message =
					Resources.getString("ResWarningPartOneKey")  +
					screen.width  +
					Resources.getString("ResWarningPartTwoKey") +
					screen.height +
					Resources.getString("ResWarningPartThreeKey");

				NMsgBox resBox = new NMsgBox (
					console,
					Resources.getString("ResWarningTitleKey"),
					message,
					0);
				// A result of 16 from the box exits with status 1. Any other result lets startup
				// continue.
				int res = resBox.launch();
				if (res == 16)
					ShellStubs.exit(1);
			}
		}

		// report any failure during startup

		catch (Throwable error)
		{
			System.setOut(m_lastOutStream);
			System.setErr(m_lastErrStream);
			if (splashScreen != null)
				splashScreen.kill();
			String errString =
				"An error occurred during ConsoleOne startup: " + error.toString();
			JOptionPane.showMessageDialog(null, errString, "Error", JOptionPane.ERROR_MESSAGE);
			error.printStackTrace();
			if ( (console == null) || (console.isVisible() == false))
				System.exit(1);
			if (console != null)
					console.endWaitCursor();
		}
		finally
		{
			// On the success path kill() has already run once above, so it runs twice here.
			if (splashScreen != null)
				splashScreen.kill();
			// The closing event (12) is posted after both success and failure, except when the
			// catch block has already called System.exit.
			ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(12));
			long duration = (new Date().getTime() - m_startTime);
			D.out("Startup took " + duration + " ms.");
		}
	}
	
	void paintViewImmediately()
	{
	}

	/**
	 * setDivider()
	 */
	private void setDivider()
	{
		// reset divider
		int pct = 25;
		// The default split is 25 percent. A stored value that is not an integer makes parseInt
		// throw NumberFormatException.
		String value = ShellPreferences.getValue("splitter.percent", "-1");
		if ( (value != null) && (!value.equals("-1")) ) 
		{
			pct = Integer.parseInt(value);
		}
		m_splitWindow.setDividerPercentage(pct);
		
		// set initial focus to the tree
		m_theTree.setInitialFocus();
	}
	/**
	 * setDescriptionBarState
	 */
	public static void setDescriptionBarState(boolean bState)
	{
		m_bDescriptionBarState = bState;
	}

	/**
	 * getDescriptionBarState()
	 */
	public static boolean getDescriptionBarState()
	{
		return m_bDescriptionBarState;
	}
	
	/**
	 * setDescriptionBarPreference
	 */
	public static void setDescriptionBarPreference(boolean toggle)
	{
		// set "state" preference
		ShellPreferences.setObject("description.bar.state", new Boolean(toggle));
	}
	
	/**
	 * getDescriptionBarPreference()
	 */
	public static boolean getDescriptionBarPreference()
	{
		Object obj = ShellPreferences.getObject("description.bar.state");
		// With no stored preference the bar state is false. A stored object that is not a Boolean
		// would throw ClassCastException.
		if (obj != null) 
		{
			return ((Boolean)obj).booleanValue(); 
		}
		return false;
	}

	/**
	 *  getAppPath - used during startup to determine 
	 *     path where ConsoleOne is installed
	 */
	static String getAppPath()
	{
		String jcp;
		String consoleAppPath;
		String classEntry;
		String classPathSeparator;
		String consoleClasspath;
		String otherClasspathEntries;
		
		consoleAppPath = "";
		classEntry = "com/novell/application/console/shell/Console.class";
		classPathSeparator = System.getProperties().getProperty("path.separator");
		
		jcp = System.getProperties().getProperty("java.class.path");

		otherClasspathEntries = "";
		consoleClasspath = "";
		
		// find the entry that points to our jarfile.
		StringTokenizer jcpTok = new StringTokenizer(jcp, classPathSeparator);
	    // The ConsoleOne.jar entry is moved to the front. If several entries match, the last one
	    // wins and the earlier matches are dropped. Example with ':' as separator:
	    // "a.jar:lib/ConsoleOne.jar:b" becomes "lib/ConsoleOne.jar:a.jar:b".
	    while (jcpTok.hasMoreTokens())
	    {
	    	// put jar file
	    	// file first, rest of entries second.
	    	String entry = jcpTok.nextToken();
			if (entry.indexOf("ConsoleOne.jar") == -1)
			{
				// not a "ConsoleOne.jar"-based entry
				otherClasspathEntries += classPathSeparator + entry;
			}
			else
			{
				consoleClasspath = entry;
			}
	    }
	    
	    String fullClassPath = "";
	    if (consoleClasspath.length() != 0)
	    {
	    	// found the entry that is ConsoleOne.jar.
	    	fullClassPath = consoleClasspath + otherClasspathEntries;
	    	D.out("Reordered classpath = " + fullClassPath);
	    }
	    else
	    {
	    	// With no ConsoleOne.jar entry, "Console.jar" is placed ahead of the unchanged class
	    	// path. It is only looked at if it turns out to be a readable zip or jar.
	    	consoleClasspath = "Console.jar";
	    	fullClassPath = consoleClasspath + classPathSeparator + jcp;
	    }
	    
		boolean foundClassPath = false;

		
	    // Console.class must be on the classpath; the first entry
	    // that contains it determines the install directory
	    
	    StringTokenizer tok = new StringTokenizer(fullClassPath, classPathSeparator);
	    
	    processing:
	    {
		    while (tok.hasMoreTokens())
		    {
				ZipFile zipFile = null;
				
				String testEntry = tok.nextToken();
				
				// is this a .zip or .jar file?
				
				if (Utilities.isFileZipOrJar(testEntry))
				{
					File classpathFile = new File (testEntry);
					try
					{
						zipFile = new ZipFile(classpathFile);
					}
					catch (IOException e)
					{
						// An unreadable archive or one without Console.class is skipped. The first
						// entry that holds the class decides the result.
						continue;
					}
					
					// see if this zip file contains our first class file.
					boolean hasEntry = (zipFile.getEntry(classEntry) != null);
					try
					{
						zipFile.close();
					}
					catch (IOException e)
					{
					}
					if (!hasEntry)
						continue;

					// we found our jar file.
								   
					String jarFile = classpathFile.getAbsolutePath();
					
					// Strip off Jar file name
					int i = jarFile.lastIndexOf(File.separator);
					if ( i != -1)
					{
						// For a jar, the install directory is the directory that holds the jar.
						consoleAppPath = jarFile.substring(0, i);
					}
					foundClassPath = true;
					break processing;
				}
				else
				{
					// should be a directory, see if there's an Console.class in it.
	
					File directory = new File (testEntry, classEntry);
					
					if (!directory.exists())
						continue;
					
					// we found our classfile.
								   
					String fileName = directory.getAbsolutePath();
					// This strips the class entry plus one separator from the path. Example:
					// "/opt/c1/com/novell/application/console/shell/Console.class" gives
					// "/opt/c1".
					fileName = fileName.substring(0, fileName.length() - (classEntry.length() + 1));
					consoleAppPath = fileName;
					foundClassPath = true;
					break processing;
				}
	
		    }
	    }
		if (!foundClassPath)
		{
			D.out("Didn't find 'Console.class' in the classpath.");
			D.out("classpath = " + fullClassPath);
		}
		return consoleAppPath;
	}

	public static void splashDisplay(String message)
	{
		// Messages are logged only while a splash screen exists. Without one, they are dropped
		// silently.
		if (splashScreen != null)
		{
			D.out("++ " + message);
			splashScreen.addText(message);
		}
	}
	
	/**
	 * Constructor for Console.
	 */
	private ConsoleShell(String Title, String [] args)
	{
		super(Title);

		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(9));

		m_commandLineArgs = args;

		// The GuiSwitcher is registered before the ViewManager exists. setViewManager() is called
		// only after m_viewManager is created below.
		GuiSwitcher guiSwitcher = new GuiSwitcher(this);
		ShellSelectionEventCoordinator.setGuiSwitcher(guiSwitcher);

	    Image     image = Resources.getImage("ConsoleOneIcon.gif");
	    if (image != null)
	    	setIconImage(image);

		// create main shell

		m_theShell = MainShell.getInstance();

		// register with ShellStubs so that the console can always be found

		ShellStubs.setConsole(this);

		// instantiate the FocusManager before ViewManager
		
		m_focusManager = new FocusManager(this);

		// set up console content pane

		getContentPane().setLayout(new BorderLayout());
		getContentPane().setName("Console");

		// instantiate the ViewManager

		m_viewManager = new ViewManager(this);

		guiSwitcher.setViewManager();

		// add StatusBar

		m_statusBarPanel = new StatusBar();
		getContentPane().add(m_statusBarPanel, BorderLayout.SOUTH);

		// add ToolBar and ActivityBar

		// this panel holds the tree and the view pane
		
		m_toolBarAndViewPanel = new JPanel(new BorderLayout());
		getContentPane().add("Center", m_toolBarAndViewPanel);
		
		// main tool bar

		m_toolBarPanel = new ToolBar();

		// icon for jiggling

		m_activityBarPanel = new ActivityBar(this);

		// instantiate a gridbaglayout containing the new toolbar
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints m_constraints = new GridBagConstraints();

		m_constraints.gridx = 0;			// starting column
		m_constraints.gridy = 0;			// starting row
		// The toolbar spans columns 0 to 74 with weightx 1.0, and the activity bar starts at
		// column 76 with weightx 0.0. So any extra width goes to the toolbar, and the activity bar
		// keeps its preferred size.
		m_constraints.gridwidth = 75;		// number of columns
		m_constraints.gridheight = 1;		// number of rows
		m_constraints.fill = GridBagConstraints.HORIZONTAL;
		m_constraints.ipadx = 0;			// margin within cell
		m_constraints.ipady = 0;			// margin within cell
		m_constraints.insets = new Insets(0, 3, 0, 3); // margin outside cell
		m_constraints.anchor = GridBagConstraints.WEST;
		m_constraints.weightx = 1.0; 		
		m_constraints.weighty = 1.0; 		

		// register this constraint with the master layout
		layout.setConstraints(m_toolBarPanel, m_constraints);				

		// set up the constraints for the icon, element
		GridBagConstraints m_realconstraints = new GridBagConstraints();
		m_realconstraints.gridx = 76;			// starting column
		m_realconstraints.gridy = 0;			// starting row
		m_realconstraints.gridwidth = 25;		// number of columns
		m_realconstraints.gridheight = 1;		// number of rows
		m_realconstraints.fill = GridBagConstraints.NONE;
		m_realconstraints.ipadx = 0;			// margin within cell
		m_realconstraints.ipady = 0;			// margin within cell
		m_realconstraints.insets = new Insets(0, 3, 0, 3); // margin outside cell
		m_realconstraints.anchor = GridBagConstraints.WEST;
		m_realconstraints.weightx = 0.0;
		m_realconstraints.weighty = 0.0;

		// register this constraint with the master layout
		layout.setConstraints(m_activityBarPanel, m_realconstraints);		

		// create a panel and add the tool bar and activity bar to it
		m_toolAndActivityBarPanel = new JPanel();		
		m_toolAndActivityBarPanel.setLayout(layout);
		m_toolAndActivityBarPanel.add(m_toolBarPanel);
		m_toolAndActivityBarPanel.add(m_activityBarPanel);
		
		// add the tool bar and activity bar panel into the toolbar/view panel
		m_toolBarAndViewPanel.add(m_toolAndActivityBarPanel, BorderLayout.NORTH);

		// create the tree for the left pane

		this.m_theTree = new Tree(this);

		// then create something for real in the right pane
		m_rightPane = new JPanel();

		// create the split pane with tree and list components
		m_splitWindow = new Splitter (m_theTree, m_rightPane);

		// add the split window panel into the toolbar/view panel
		m_toolBarAndViewPanel.add("Center", m_splitWindow);

		// Restore the previous or initial size and location for the window.
		String sHeight = ShellPreferences.getValue("window.height", "-1");

		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		// Without saved preferences, the window gets 75 percent of each screen dimension and is
		// centred. For example, 1024x768 gives 768x576.
		float percentage = 0.75f;
		int h;
		int w;
		int x;
		int y;
		
		if (sHeight != null && !sHeight.equals("-1"))
		{
			D.out("Prefs are valid");
			h = Integer.parseInt(sHeight);
			w = Integer.parseInt(ShellPreferences.getValue("window.width", "-1"));
			// Negative saved sizes fall back to 75 percent, and sizes larger than the screen are
			// clamped to it.
			if (h < 0)	h = (int)(size.height * percentage);    
			if (w < 0) 	w = (int)(size.width * percentage);
			if (w > size.width) w = size.width;
			if (h > size.height) h = size.height;
			this.setSize(w,h);
			y = Integer.parseInt(ShellPreferences.getValue("window.top", "-1"));
			x = Integer.parseInt(ShellPreferences.getValue("window.left", "-1"));	
			// A location is used only when both coordinates are non-negative. A missing value
			// ("-1") centres the window.
			if ( (y >=0) && (x >=0) ) 
				this.setLocation(x, y); 
			else
				Utilities.centerWindow(this);

			// If the right or bottom edge would pass the screen edge by more than 9 pixels, size
			// and position revert to the 75 percent centred default.
			int delta = 9;
			if ( ((x + w) > (size.width + delta)) || ((y + h) > (size.height + delta)) )
			{
				h = (int)(size.height * percentage);
				w = (int)(size.width * percentage);
				this.setSize(w,h);
				Utilities.centerWindow(this);
			}
		}
		else
		{
			D.out("Prefs are invalid");
			h = (int)(size.height * percentage);
			w = (int)(size.width * percentage);
			this.setSize(w,h);
			Utilities.centerWindow(this);
		}
		
		// window events arrive in processEvent, which decides
		// whether the console may close

		enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
		
		// load tree
		
		this.m_theTree.init();

		// create help server
		
		String installDir = System.getProperties().getProperty("consoleone.app.dir");
		// An absent property only trips the assertion. The working directory is then used as the
		// install directory.
		D.assert__2(installDir != null);
		if (installDir == null)
			installDir = "./";  // current working directory
		
		String helpDir = installDir + File.separator + "help";
		m_helpServer = new HelpServer(this, helpDir);

		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(10));
	}

	HelpServer getHelpServer()
	{
		return m_helpServer;
	}

	Shell getShell()
	{
		return m_theShell;
	}

	// command line arguments
	
	public String[] getCommandLineArgs()
	{
		return m_commandLineArgs;
	}

	// snapin listers
	
	SnapinLister[] getSnapinListers()
	{
		return m_snapinListers;
	}

	// focus manager
	
	FocusManager getFocusManager()
	{
		return m_focusManager;
	}

	// view manager

	ViewManager getViewManager()
	{
		return m_viewManager;
	}

	// tree pane
	
	Tree getTree()
	{
		return m_theTree;
	}

	// toolbar
	
	ToolBar getToolBar()
	{
		return m_toolBarPanel;
	 }
	// actvitiy bar
	ActivityBar getActivityBar()
	{
		return m_activityBarPanel;
	}
	// status bar

	StatusBar getStatusBar()
	{
		return m_statusBarPanel;
	}

	boolean doesTreeHaveFocus()
	{
		// true unless the focus manager reports that the view has the focus (state 2)
		
		boolean results = true;

		if (m_focusManager.getState() == 2)
			results = false;
		
		return results;
	}

	/**
	 * setRightPane()
	 */
	void setRightPane (Component rightPane)
	{
		D.assert__2 (rightPane != null);
		m_rightPane = rightPane;
		m_splitWindow.setRightPane (rightPane);
	}

	/**
	 * getRightPane()
	 */
	Component getRightPane()
	{
		return m_rightPane;
	}

	/**
	 * setMainMenu()
	 *
	 * set up new main menu bar
	 */
	void setMainMenu(JMenuBar newMenuBar)
	{
		D.assert__2 (newMenuBar != null);
		setJMenuBar (newMenuBar);
		validate();
	}
	
	public void startInitializationSnapins()
	{
		InitSnapinInfo info = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_INITIALIZATION);
		info.setTracking(false);
		Array array = Registry.getSnapins(new GlobalScope(Shell.SNAPIN_INITIALIZATION), info);
		// Every snapin is initialised before any is shut down. An exception from one snapin is
		// reported, and the rest still run.
		for (int x= 0; x < array.size(); x++)
		{
			Snapin snapin = (InitializationSnapin)array.at(x);
			try
			{
				snapin.initSnapin(info);
			}
			catch(Exception e)
			{
				D.reportSnapinError (e);
			}
		}
		for (int x = 0; x < array.size(); x++)
		{
			Snapin snapin = (InitializationSnapin)array.at(x);
			try
			{
				snapin.shutdownSnapin();
			}
			catch (Exception e)
			{
				D.reportSnapinError (e);
			}
		}
	}

	public void startServiceSnapins()
	{
		InitSnapinInfo info = new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_SERVICE);
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(3));
		// The returned collection is not kept. Fetching the service snapins between events 3 and 4
		// is what starts them.
		Registry.getSnapins(new GlobalScope(Shell.SNAPIN_SERVICE), info);
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(4));
	}

	public void abortShutdown()
	{
		m_abortShutdown = true;
	}
	
	boolean onExit()
	{
		// The flag is cleared before event 13, so an abort from an earlier exit attempt does not
		// carry over. Only a listener that answers this event can stop the shutdown.
		m_abortShutdown = false;
		
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(13));

		// a listener may have called abortShutdown()
		if (m_abortShutdown)
		{
			ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(15));
			return false;
		}
		
		// before anything else happens, we have to stop any running
		// MPEC commands.

		MPECObserver mpecObserver = MPECObserver.getInstance();
		mpecObserver.shutdownMPECs();

		// If any MPEC is still running after the shutdown request, the exit is abandoned and the
		// window stays open.
		if (mpecObserver.getMPECCntr() != 0)
		{
			// FIXME:  we need to pop up a message window telling the user that
			//	we can't shut down ConsoleOne until they actually terminate the
			//		activity gracefully themselves.
			
			ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(15));
			return false;
		}
		
		// shut down the view manager before the main window goes away

		m_viewManager.shutDown();

		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(7));

		ToolBar.shutDown();
		StatusBar.shutDown();
		Menus.shutDown();
		ShellNamespace.shutdownNamespaces();
		Registry.ShutDown();
		
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(8));

		// now that we're shutting down for sure, we can save off preferences

		Dimension size = this.getSize();
		ShellPreferences.setValue("window.height",
				java.lang.Integer.toString(size.height));
		ShellPreferences.setValue("window.width",
				java.lang.Integer.toString(size.width));

		// Deal with small negative window locations.
		Point location = this.getLocation();
		// Small negative offsets from -4 to -1 are saved as 0. Otherwise the next start would fail
		// the "x >= 0 and y >= 0" test and centre the window.
		if ( (location.x < 0) && (location.x >= -4) )
			location.x = 0;
		if ( (location.y < 0) && (location.y >= -4) )
			location.y = 0;

		ShellPreferences.setValue("window.left",
				java.lang.Integer.toString(location.x));
		ShellPreferences.setValue("window.top",
				java.lang.Integer.toString(location.y));

		ShellPreferences.setValue("splitter.percent", Integer.toString(m_splitWindow.getDividerPercentage()));

		ShellNamespace.getShellNamespace();

		ShellPreferences.save();
		ShellStubs.saveSnapinPreferences();

		dispose();
		ShellStubs.postShellLifecycleEvent(new ShellLifecycleEvent(14));

		return true;
	}
	
	/**
	 * repaintTreeAndView()
	 */	
	void repaintTreeAndView()
	{
		m_theTree.repaint();
		m_rightPane.repaint();
	}
	
	/**
	 * startWaitCursor
	 */	
	void startWaitCursor()
	{
		// The flag makes this call idempotent. Starts are not counted, so a single endWaitCursor
		// ends any number of starts. The flag has its own lock: AWT locks the frame itself while
		// it dispatches, so holding the frame's lock around setCursor can deadlock.
		synchronized (m_waitCursorLock)
		{
			if (!m_bWaiting)
			{
				m_bWaiting = true;
				this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		}
	}

	/**
	 * endWaitCursor
	 */
	void endWaitCursor()
	{
		synchronized (m_waitCursorLock)
		{
			if (m_bWaiting)
			{
				m_bWaiting = false;
				this.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	private final Object m_waitCursorLock = new Object();

	protected void processEvent(AWTEvent e)
	{
		if (e instanceof WindowEvent)
		{
			if (e.getID() == WindowEvent.WINDOW_CLOSING)
			{
				// The closing event is still passed on to super.processEvent after
				// ShellStubs.exit(0) returns.
				ShellStubs.exit(0);
			}
			if ( (e.getID() == WindowEvent.WINDOW_ACTIVATED) &&
				(splashScreen != null) &&
				(splashScreen.isVisible()) )
			{
				// keep the splash screen in front while it is showing
				
				splashScreen.toFront();
			}
		}

		super.processEvent(e);
		return;
	}
	
	// hooks
	
	private static ConsoleShell hooksConsole = null;
	
	static ConsoleShell hooksGetConsole()
	{
		return hooksConsole;
	}

	// automation & scripting for Accessibility test tools

	public String getScreenID()
	{
		String returnString = null;
		
		ObjectEntryCollection tempPath = ShellStubs.getCurrentSelections();
		
		ObjectEntry currentEntry = null;
		// With nothing selected, the tree selection is used. Otherwise the first selected entry is
		// used. The result has the form "C1:Console:" followed by that entry's namespace unique
		// ID.
		if (tempPath.hasNoElements())
		{
			// go get last selected folder from tree 
			currentEntry = ShellStubs.getTreeSelection();
		}
		else
		{
			// use last selected object entry (must be single selection)
			currentEntry = tempPath.getFirstElement();
		}
		
		// go get the current selection

		returnString = "C1:Console:" + currentEntry.getNamespaceUniqueID();

		return returnString;
	}

}
