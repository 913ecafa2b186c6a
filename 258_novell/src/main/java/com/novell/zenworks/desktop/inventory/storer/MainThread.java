/*
 * Runs the storer's main loop on its own thread. It loads two serialized lookup tables from the
 * classpath, waits until the database reports that it is initialized, then keeps collecting
 * inventory files from the working directory and hands each one to a Parse instance for storing.
 * Files come from three sources: leftovers already in the temp subdirectory on the first pass,
 * then alternating passes over loose .str files and over one unzipped .zip archive. Named Synch
 * locks coordinate file access with other components, and a shared checkpoint object is polled so
 * the loop can stop. Progress goes to a tracer, a static status log and an optional service status
 * listener, which several failure paths set to state 0.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.utility.servicemanager.ServiceStatusChangeListener;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusException;
import com.novell.zenworks.desktop.inventory.storer.util.Sorter;
import com.novell.zenworks.desktop.inventory.utility.NDSUpdates;
import com.novell.zenworks.desktop.inventory.utility.synchronization.Synch;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipException;

public class MainThread extends Thread {
    /**
     * Table read from /ass.ser by preProcessMap; run() passes it to DatabaseOperator and Parse, so
     * run() stops before using the database if loading fails.
     */
    private Hashtable cimInfoHash = null;
    /**
     * Table read from /ass.ser by preProcessAssociation; like the table above, it is required
     * before any database work starts.
     */
    private Hashtable assTable = null;
    private int dbType = 0;
    private String tmpDir;
    private String mapLocation;
    private String dbLocation;
    private String assLocation;
    private String deadlockFile;
	private boolean debugFlag;
	/**
	 * Static and shared by every instance: each constructor sets it to the opposite of its debug
	 * flag, and setNDS can override it later; run() only writes rollup status entries when it is
	 * true.
	 */
	public static boolean ndsFlag = true;
	public static String sid = "orcl";
	private boolean con;
	private int waitperiod;
	private long ignoreperiod;
	public ServiceStatusChangeListener servicestatus;
	/**
	 * Holds file group names, not file names, as produced by getFileGroup, so one deferred file
	 * marks its whole group.
	 */
	private Vector FilesToBeDeferred = new Vector();
	private static String localSiteName = null;
	private static boolean firstLevelSTR = true;
	/**
	 * Stored status of the batch being parsed, passed to Parse.parse for each file; it is reset to
	 * -1 for a pass over loose .str files and taken from the TempDirReader or UnZip result
	 * otherwise.
	 */
	private static int zipFileStoredStatus = -1;
	public static Properties testprops = new Properties();
	/**
	 * Milliseconds; divided by 1000 only for the log messages, giving 300 seconds.
	 */
	final int DB_INIT_RETRY = 300000;			// retry after per 5 mins when DB is not initialized
	public static File backupdir = null;
	/**
	 * Default spin-and-sleep length used by the no-argument yield(); file_yield below is the pause
	 * taken before each file and stays 0 unless a test properties file sets it.
	 */
	public static long yield_period = 3000;
	public static long file_yield = 0;
	/**
	 * Upper bound on loose .str files taken in one pass; for example, 2500 files in the directory
	 * give a pass over the first 1000 after sorting.
	 */
	int MAX_FILE_COUNT = 1000;
	private static final String ZIPTEMPDIR = "temp";

	/**
	 * This constructor leaves dbType at 0 and does not create the backup directory. When a
	 * deadlock path is given, it is published as the "deadlock" system property before
	 * setupForTest runs, so setupForTest loads that file instead of the classpath resource.
	 */
	public MainThread(String tmpDir, String mapLocation,String dbLocation,String assLocation,boolean debugFlag,
	                  boolean con, int waitperiod, String deadlockLoc) {
		super("Storer Main Thread");
		this.tmpDir=tmpDir;
		this.debugFlag=debugFlag;
		this.dbLocation=dbLocation;
		this.assLocation = assLocation;

		this.mapLocation = mapLocation;
		this.con = con;
		this.waitperiod=waitperiod;
		this.deadlockFile = deadlockLoc;

		if (deadlockLoc != null) {
			Properties properties = System.getProperties();

			properties.put("deadlock", deadlockLoc);
			System.setProperties(properties);
		}

		// Must follow the property update above, because setupForTest chooses its source by
		// reading the "deadlock" system property.
		setupForTest();
		ndsFlag = !this.debugFlag;
	}

	/**
	 * Chains to the nine-argument constructor, which sets the backup directory, dbType and the
	 * static sid, and then adds the deadlock file handling that the chained constructor lacks.
	 */
	public MainThread(String tmpDir, String mapLocation, String dbLocation, int dbType, String sid, String assLocation,
					  boolean debugFlag, boolean con, int waitperiod, String deadlockLoc) {
		this(tmpDir, mapLocation, dbLocation, dbType, sid, assLocation, debugFlag, con, waitperiod);

		this.deadlockFile = deadlockLoc;

		if (deadlockLoc != null) {
			Properties properties = System.getProperties();

			properties.put("deadlock", deadlockLoc);
			System.setProperties(properties);
		}
		setupForTest();
	}

	/**
	 * Loads test settings into the static testprops, either from the file named by the "deadlock"
	 * system property or from StorerDebug.properties on the classpath. Properties.load adds to
	 * existing entries, so repeated calls accumulate keys. Any failure, including a missing file,
	 * is caught and only printed, so normal operation simply continues with whatever testprops
	 * already holds.
	 */
	private void setupForTest() {
		try {
			if (System.getProperty("deadlock") != null) {
				FileInputStream fis = new FileInputStream(System.getProperty("deadlock"));
				try {
					testprops.load(fis);
				} finally {
					fis.close();
				}
			} else {
				InputStream is = getClass().getClassLoader().getResourceAsStream("StorerDebug.properties");

				if(is != null) {
					try {
						testprops.load(is);
					} finally {
						is.close();
					}
				}
				// Only the classpath branch reads these two settings. If the resource or either
				// key is missing, parsing a null string throws NumberFormatException, which the
				// catch below swallows, leaving file_yield and the cursor delay as they were.
				file_yield = Long.parseLong(testprops.getProperty("fileyield"));
				StorerConstants.CURSOR_CLOSE_DELAY = Integer.parseInt(testprops.getProperty("cursorclosedelay"));
			}
			// The tracer check keeps this from failing when the service tracer has not been
			// created yet.
			if (!testprops.isEmpty() && StorerServiceInit.tracer != null) {
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Loading Storer test properties file");
			}
		} catch (Exception fnfe) {
			// not in test mode!
			fnfe.printStackTrace();
		}
	}

	/**
	 * Creates tmpDir/backup on construction and stores it in the static backupdir, so the most
	 * recently built instance decides its location. A null sid keeps the current static value,
	 * which starts as "orcl".
	 */
	public MainThread(String tmpDir, String mapLocation, String dbLocation, int dbType, String sid,
					  String assLocation, boolean debugFlag, boolean con, int waitperiod)  {
		super("Storer Main Thread");

        backupdir = new File(tmpDir,"backup");
        backupdir.mkdirs();

		this.tmpDir=tmpDir;
		this.debugFlag=debugFlag;
		this.dbLocation=dbLocation;
		this.dbType = dbType;
		if (sid != null) {
			MainThread.sid = sid;
		}
		this.assLocation = assLocation;
		this.mapLocation = mapLocation;
		this.con = con;
		this.waitperiod=waitperiod;
		ndsFlag = !this.debugFlag;
	}

	public void setServiceStatus(ServiceStatusChangeListener status) {
		servicestatus = status;
	}

	/**
	 * Returns false rather than throwing on any read problem, including a missing /ass.ser
	 * resource; run() turns false into error 142 and ends the thread.
	 */
	private boolean preProcessAssociation() {
		InputStream fis = null;

		try {
			fis = getClass().getResourceAsStream("/ass.ser");
			if (fis == null) {
				return false;
			}
			ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(fis));

			// Only the raw stream is closed in the finally block; closing it is enough to release
			// the resource, since the object stream wraps it without holding other handles.
			assTable = (Hashtable)ois.readObject();
		} catch (FileNotFoundException fnf) {
			return false;
		} catch (IOException ioe) {
			return false;
		} catch (ClassNotFoundException cnfe) {
			return false;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ioe) {
			}
		}

		return true;
	}

	/**
	 * Same pattern as preProcessAssociation but for /map.ser, and it also catches any other
	 * Exception, such as a ClassCastException when the object is not a Hashtable; run() turns
	 * false into error 141.
	 */
	private boolean preProcessMap() {
		InputStream fis = null;

		try {
			fis = getClass().getResourceAsStream("/map.ser");
			if (fis == null) {
				return false;
			}
			ObjectInputStream is = new ObjectInputStream(new BufferedInputStream(fis));

			cimInfoHash=(Hashtable)is.readObject();
		}catch (FileNotFoundException fnf) {
			fnf.printStackTrace();
			return false;
		}catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ioe) {
			}
		}
		return true;
	}

	public void setIgnorePeriod(long ignorePeriod) {
		this.ignoreperiod=ignorePeriod;
	}

	public void setNDS(boolean nds) {
		ndsFlag=nds;
	}

	/**
	 * Derives the group key used by the selector lock and the deferral list. With two or more
	 * underscores the group is everything before the last one, so "abc_def_12.str" gives
	 * "abc_def". With exactly one underscore it is everything before the last dot, so "abc_12.str"
	 * gives "abc_12". With no underscore it returns null. A name with one underscore and no dot
	 * makes substring(0, -1) throw, so such names must contain a dot.
	 */
	private String getFileGroup(String fileName) {
		int indexOfFirstUnderscore = fileName.indexOf("_");
		int indexOfLastUnderscore = fileName.lastIndexOf("_");
		String group = null;
		if (indexOfFirstUnderscore == -1) {
			return group;
		} else if (indexOfFirstUnderscore != indexOfLastUnderscore) {
			group = fileName.substring(0, fileName.lastIndexOf("_"));
		} else {
			int indexOfDot = fileName.lastIndexOf(".");
			group = fileName.substring(0, indexOfDot);
		}
		return group;
	}

	/**
	 * Duplicate groups are stored once; a file with no underscore stores a null group, which
	 * Vector.contains can still match.
	 */
	private void addFileToBeDeferred(String fileName) {
		String group = getFileGroup(fileName);
		StorerServiceInit.tracer.out(ServerConstants.DEVELOPER, "DeferredFile=" + fileName);
		if (!FilesToBeDeferred.contains(group)) {
			FilesToBeDeferred.addElement(group);
		}
	}

	/**
	 * Matches on group, so any file sharing a group with a deferred file is reported as deferred.
	 */
	private boolean isThisFileToBeDeferred(String fileName) {
		if (!FilesToBeDeferred.isEmpty()) {
			String group = getFileGroup(fileName);
			return FilesToBeDeferred.contains(group);
		}
		return false;
	}

	/**
	 * Hides the static Thread.yield() inside this class, so code here calls Thread.yield
	 * explicitly whenever it means the JVM hint rather than this pause.
	 */
	public static void yield() {
		MainThread.yield(yield_period);
	}

	/**
	 * For a positive period it first spins, calling Thread.yield until that many milliseconds have
	 * passed, then also sleeps for the same period, so a call with 3000 takes about 6000 ms in
	 * total. Zero gives a single Thread.yield; a negative period does nothing. Interrupts during
	 * the sleep are swallowed.
	 */
	public static void yield(long period) {
		if (period > 0) {
			long i = 0;

			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER, "Yielding for " + period);
			long start = System.currentTimeMillis();
			long period1 = period;

			// The copy of period is compared against wall-clock time, so a clock change can
			// shorten or lengthen the spin.
			while (System.currentTimeMillis() - start < period1) {
				Thread.yield();
				i++;
			}

			try {
				Thread.sleep(period);
			} catch (InterruptedException ie) {
			}

			return;
		}

		if (period == 0) {
			Thread.yield();
		}
	}

	/**
	 * Waits on this object's monitor, so another thread can hold off the wait only by
	 * synchronizing on the same MainThread instance. Each wait call asks for the full period
	 * again, so an early notify restarts a full wait until the total elapsed time reaches the
	 * period, while an interrupt ends it at once.
	 */
	public void thisWait(long period) {
		if (period > 0) {
			synchronized(this) {
				try {
					long start = System.currentTimeMillis();
					long period1 = period;

					while (System.currentTimeMillis() - start < period1) {
						this.wait(period);
					}
				} catch (InterruptedException ie) {
				}
			}
		}
	}

	/**
	 * Order matters: both tables must load before DatabaseOperator is built, the database must
	 * pass its initialization check before statements are prepared, and statements must be
	 * prepared before Parse is created and files are processed.
	 */
	public void run() {
        if (StorerServiceInit.storercheckpoint != null) {
            StorerServiceInit.storercheckpoint.register();
        }

		// Registering with the checkpoint happens first, so the checkpoint knows about this thread
		// even when startup fails here.
		if (!preProcessMap()) {
			// log the problem
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "reading map.txt failed");
			if (StorerServiceInit.serverstatuslog != null) {
				try {
					StorerServiceInit.serverstatuslog.addServerErrorMessage(141, System.currentTimeMillis());
					StorerServiceInit.serverstatuslog.update();
				} catch (ZENStatusException zse) {
				}
			}

			if (servicestatus != null) {
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read map");
				servicestatus.setState(0);
			}
			return;
		}

		if (debugFlag) {
			System.out.println("map.txt reading over");
		}

		// The association table is read only after the map succeeds; either failure ends the
		// thread before any database connection is made.
		if (!preProcessAssociation()) {
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read asociation");
			if (StorerServiceInit.serverstatuslog != null) {
				try {
					StorerServiceInit.serverstatuslog.addServerErrorMessage(142, System.currentTimeMillis());
					StorerServiceInit.serverstatuslog.update();
				} catch (ZENStatusException zse) {
				}
			}

			if (servicestatus != null) {
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "failed to read asociation");
				servicestatus.setState(0);
			}
			return;
		}

		if (debugFlag) {
			System.out.println("association file reading over");
		}

		try {
			DatabaseOperator db = null;
			int status;

			// A database policy from the service takes precedence; otherwise the location, dbType
			// and static sid given to the constructor are used.
			if (StorerServiceInit.dbPolicy != null) {
				db = new DatabaseOperator(StorerServiceInit.dbPolicy, StorerServiceInit.tracer, debugFlag, StorerServiceInit.storercheckpoint, cimInfoHash, assTable);
			} else {
				StorerServiceInit.tracer.out(ServerConstants.DEVELOPER, "MainThread SID=" + sid);
				db = new DatabaseOperator(dbLocation, StorerServiceInit.tracer, debugFlag, dbType, sid, cimInfoHash, assTable);
			}

			if (db == null) {
				return;
			}

			// Test hook: the "productindex" setting creates the product index for "true" and drops
			// it for "false"; any other value or a missing key leaves the index untouched.
			if (testprops.getProperty("productindex") != null) {
				if (testprops.getProperty("productindex").equals("true") ) {
					db.createProductIndex();
				} else if (testprops.getProperty("productindex").equals("false")) {
					db.dropProductIndex();
				}
			}

			boolean firstimelog = true;
			boolean connectDB = true;

			// Polls isDBInitialized until it returns 100. -998 is fatal once the checkpoint agrees
			// to stop, 104 is a connection failure retried every 3 seconds, and any other code
			// waits DB_INIT_RETRY before trying again.
			for (;;) {
				if ((status = db.isDBInitialized()) == 100) {
					break;
				}
				// When a checkpoint exists, stop() is requested and check() is consulted; only if
				// check() then reports false does the thread close the database and return,
				// otherwise the loop keeps polling. Without a checkpoint the thread returns at
				// once.
				if (status == -998) {
					StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service cannot proceed since a cannot proceed exception w.r.t hk table");
					if (StorerServiceInit.storercheckpoint != null) {
						StorerServiceInit.storercheckpoint.stop();
						if (!StorerServiceInit.storercheckpoint.check()) {
							StorerServiceInit.storercheckpoint.stopped();
							if (servicestatus != null) {
								servicestatus.setState(0);
							}
							try {
								db.close();
							} catch (Exception e) {
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Database is not initialized", e);
							}
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service is stopped");
							return;
						}
					} else {
						return;
					}
				}

				// Lets a service stop take effect during the five-minute waits, since this check
				// runs on every retry.
				if (StorerServiceInit.storercheckpoint != null) {
					if (!StorerServiceInit.storercheckpoint.check()) {
						StorerServiceInit.storercheckpoint.stopped();
						if (servicestatus != null) {
							servicestatus.setState(0);
						}
						try {
							db.close();
						} catch (Exception e) {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Database is not initialized", e);
						}
						StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service is stopped");
						return;
					}
				}

				// connectDB is cleared after the first failure, so status error 105 is logged only
				// once however many 3-second retries follow, while the console and trace messages
				// repeat. The connection is closed before each retry.
				if (status == 104) {
					if (connectDB) {
						try {
							StorerServiceInit.serverstatuslog.addServerErrorMessage(105, System.currentTimeMillis());
							StorerServiceInit.serverstatuslog.update();
						} catch (Exception e) {
						}
					}
					System.out.println(StorerConstants.resource.getString("DB Connect failed"));
					StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Could not connect to database during house keeping table  connection");

					try {
						Thread.sleep(3000);
					} catch (InterruptedException ie) {
					}
					connectDB = false;
					db.close();
					continue;
				}

				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Database is not initialized..will retry after " + (DB_INIT_RETRY / 1000) + " seconds ");
				System.out.println(MessageFormat.format(StorerConstants.resource.getString("Not_initialized"), new String[]{String.valueOf(DB_INIT_RETRY / 1000)}));
				StorerServiceInit.tracer.out(ServerConstants.SUPPORT, MessageFormat.format(StorerConstants.resource.getString("Not_initialized"), new String[]{String.valueOf(DB_INIT_RETRY / 1000)}));

				// Status message 108 is written only on the first not-initialized result, so long
				// waits do not fill the status log.
				if (firstimelog) {
					firstimelog = false;
					try {
						if (StorerServiceInit.serverstatuslog != null) {
							StorerServiceInit.serverstatuslog.addServerStatusMessage(108, System.currentTimeMillis());
							StorerServiceInit.serverstatuslog.update();
						}
					} catch (Exception e) {
						StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage());
					}
				}

				// The "noinitwait" test key leaves the loop after a single failed check, so
				// startup continues even though the database did not report 100.
				if (testprops.getProperty("noinitwait") == null) {
					try {
						Thread.sleep(DB_INIT_RETRY);
					} catch(InterruptedException ie) {
					}
				} else {
					// test mode: go on without waiting for the database
					break;
				}
			}

			// Runs after initialization is confirmed because it changes the schema of the
			// initialized database.
			db.addFileSystemColumnToLogicalDiskDrive();

			// Prepare statements
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "PRE-Preparing the statements");
			db.initPrepareStatements();
			db.prepareLeafQueryStatements();
			// Reopens the connection if preparing the statements left it closed, so Parse receives
			// a usable operator.
			if (db.isClosed()) {
				db.createConnection();
			}

			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Database is initialized..");
			System.out.println(StorerConstants.resource.getString("DB is initialized"));
			// Parse shares the same DatabaseOperator, so reconnecting db further down also serves
			// later parse calls.
			Parse p = new Parse(cimInfoHash, assTable, db, debugFlag);
			p.setIgnorePeriod(ignoreperiod);

			// Synch objects are looked up by name, so other components that use the same names
			// share these locks: the selector lock guards STR files and groups, and the receiver
			// and zip collector locks guard zip files.
			Synch slock = Synch.getSynchObject("SelectorStorerLock");
			Synch rlock = Synch.getSynchObject("StorerReceiverLock");
			Synch zCollectorLock = Synch.getSynchObject("ZipFileCollectorStorerLock");
			File dbDir = new File(tmpDir);

			if (debugFlag) {
				System.out.println("1...");
			}

			if (dbDir.exists() && dbDir.isDirectory()) {
				File tempDir = new File(dbDir, "temp");

				// A plain file named temp is replaced by a directory; if creating the directory
				// fails, the check below ends the thread.
				if (tempDir.exists()) {
					if (!tempDir.isDirectory()) {
						tempDir.delete();
						tempDir.mkdir();
					}
				} else {
					tempDir.mkdir();
				}

				if (!tempDir.exists()) {
					// log the problem;
					StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "TEMP DIR NOT FOUND!!!");
					if (servicestatus != null) {
						servicestatus.setState(0);
					}
					return;
				}
				// Per-pass state reset at the top of the loop; listFiles is not reset there, so
				// each branch below decides what the pass will process.
				String[] listFiles = null;
				boolean getFilesFirstTime = true;
				// true: the next pass lists the STR files in the directory, false: it unzips the next zip file
				boolean directzipsdone = true;
				String serviceDN = null;
				File fileDir = null;
				long scheduleTime = 0;
				TempDirReader t=null;
				String zipFilename=null;
				boolean firstTimeForTree = false;
				for (;;) {
					boolean stop = false;

					if (StorerServiceInit.storercheckpoint != null) {
						if (!StorerServiceInit.storercheckpoint.check()) {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service is stopped");
							StorerServiceInit.storercheckpoint.stopped();
							db.close();
							break;
						}
					}

					if (debugFlag) {
						System.out.println("1B...");
					}

					serviceDN = null;
					scheduleTime = 0;
					zipFilename = null;
					firstTimeForTree = false;
					if (debugFlag) {
						System.out.println("1C...");
					}

					t = new TempDirReader(tempDir);
					// First pass only: TempDirReader reports files already sitting in temp
					// together with the service DN, stored status, tree flag, zip name and
					// schedule time recorded with them, so a batch left unfinished by an earlier
					// run is finished first.
					if (getFilesFirstTime) {
						listFiles = t.getListOfFiles();
						if ((listFiles != null) && (listFiles.length > 0)) {
							serviceDN = t.getServiceDN();
							zipFileStoredStatus = t.getStoredStatus();
							firstTimeForTree = t.isTreeCrossedFirstTime();
							zipFilename = t.getZipFileName();
							try {
								scheduleTime = t.getScheduleTime();
							} catch (Exception e) {
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "could not obtain schedule time in tempdirreader ->" + e);
							}
						}
						fileDir = new File(dbDir, "temp");
						firstLevelSTR = false;
						if (debugFlag) {
							System.out.println("1D...");
						}
					} else if (directzipsdone) {
						// The case check accepts only the exact ".str" and ".STR" endings, so
						// mixed-case extensions are skipped.
						String[] strFiles = dbDir.list(new FilenameFilter() {
							public boolean accept(File pd1, String name) {
								return name.endsWith(".str") || name.endsWith(".STR");
							}
						});
						if ((strFiles != null) && (strFiles.length > 0)) {
							if (strFiles.length > 0) {
								Sorter.sort(strFiles, new STRSequenceNumberSorter(dbDir));
							}

							// Files are sorted before the cap, so the ones taken are the first
							// 1000 in STRSequenceNumberSorter order.
							int size = (strFiles.length < MAX_FILE_COUNT) ? strFiles.length : MAX_FILE_COUNT;
							listFiles = new String[size];
							System.arraycopy(strFiles, 0, listFiles, 0, size);
						}
						// The next pass takes the zip branch; these STR files sit directly in
						// tmpDir and are parsed with firstLevelSTR true and stored status -1.
						directzipsdone = false;
						fileDir = dbDir;
						firstLevelSTR = true;
						zipFileStoredStatus = -1;
						if (debugFlag) {
							System.out.println("1E...");
						}
					} else {
						// Cleared so a pass that unzips nothing processes no files and skips the
						// rollup step.
						listFiles = null;

						FilenameFilter filter = new FilenameFilter() {
							public boolean accept(File pd1, String name) {
								if (name.endsWith(".zip") || name.endsWith(".ZIP")) {
									return true;
								} else {
									return false;
								}
							}
						};

						String[] zipFiles = dbDir.list(filter);
						if ((zipFiles != null) && (zipFiles.length > 0)) {
							Sorter.sort(zipFiles, new ZipFileSorter(dbDir));
							// Tries zips in ZipFileSorter order. A zip is used only if both the
							// zip collector and receiver locks are taken; when only one is taken
							// it is released and the next zip is tried, so neither lock is held
							// for a skipped file.
							for (int j = 0; j < zipFiles.length; j++) {
								boolean hasZipCollectorLock = zCollectorLock.getLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
								boolean hasLock = rlock.getLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
								if (!hasZipCollectorLock) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "3xReceiver has locked file " + zipFiles[j]);
									if (hasLock) {
										rlock.unLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
									}
									continue;
								}
								if (!hasLock) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "P1Receiver has locked file " + zipFiles[j]);
									if (hasZipCollectorLock) {
										zCollectorLock.unLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
									}
									continue;
								}
								UnZip uzFile;
								try {
									// Test hook: "storerreceiversyncdelay" holds the storer for
									// that many milliseconds while both locks are held, and a
									// value that does not parse is ignored.
									if (testprops.get("storerreceiversyncdelay") != null) {
										try {
											long delayStorer = Long.parseLong((String)testprops.get("storerreceiversyncdelay"));
											try {
												System.out.println("STORER DELAYING for receiver ..");
												Thread.sleep(delayStorer);
											} catch (Exception e ) {

											}
										} catch (Exception e) {}
									}
									// Extracts into tmpDir/temp, the same directory that the
									// TempDirReader pass and fileDir below read from.
									uzFile = new UnZip(tmpDir, zipFiles[j], tmpDir + System.getProperty("file.separator") + ZIPTEMPDIR);
									listFiles = uzFile.getListOfFiles();
									zipFileStoredStatus = uzFile.getStoredStatus();
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "MainThread.zipFileStoredStatus=" + zipFileStoredStatus);
									serviceDN = uzFile.getServiceDN();
									firstTimeForTree = uzFile.isTreeCrossedFirstTime();
									zipFilename = uzFile.getZipFileName();
									try {
										scheduleTime = uzFile.getScheduleTime();
									} catch (Exception e) {
										scheduleTime = 0;
									}
								} catch (InvalidZipFileException ize) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Problem during unzipping " + zipFiles[j], ize);
									if (StorerServiceInit.serverstatuslog != null) {
										try {
											StorerServiceInit.serverstatuslog.addServerErrorMessage(152, System.currentTimeMillis());
											StorerServiceInit.serverstatuslog.update();
										} catch (ZENStatusException zse) {
										}
									}
									continue;
								} catch (ZipException ze) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Problem during unzipping " + zipFiles[j], ze);
									if (StorerServiceInit.serverstatuslog != null) {
										try {
											StorerServiceInit.serverstatuslog.addServerErrorMessage(152, System.currentTimeMillis());
											StorerServiceInit.serverstatuslog.update();
										} catch (ZENStatusException zse) {
										}
									}
									continue;
								} catch (Exception e) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Problem during unzipping " + zipFiles[j] + "\nSome Unzip Exception:", e);
									continue;
								} finally {
									// Runs whether or not extraction succeeded, so a zip that
									// fails to unzip is deleted too, and both locks are released
									// before the next zip or the break.
									File zipFile = new File(dbDir, zipFiles[j]);

									boolean delete = zipFile.delete();
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Is Zip file deleted?:" + delete + " Zipfilename=" + zipFile.getName());
									if (hasLock) {
										rlock.unLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
									}
									if (hasZipCollectorLock) {
										zCollectorLock.unLock(dbDir + System.getProperty("file.separator") + zipFiles[j]);
									}
								}
								// Reached only after a successful extraction, so each zip pass
								// parses at most one archive; unzip failures fall through to the
								// next zip.
								break;
							}
						}
						// The next pass goes back to loose STR files. In debug mode a zip pass
						// that produced nothing ends the whole loop, which gives a run-once
						// behaviour for testing.
						directzipsdone = true;
						fileDir = new File(dbDir, "temp");
						firstLevelSTR = false;
						if (listFiles != null) {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Zip files:" + listFiles.length);
						} else if (debugFlag) {
							// no files ..quit
							break;
						}
					}
					int lst = 0;
					if (listFiles != null) {
						lst = listFiles.length;
						if (lst > 0) {
							// Sorted again by sequence number within fileDir, so files from a zip
							// or temp directory are parsed in sequence order.
							Sorter.sort(listFiles, new STRSequenceNumberSorter(fileDir));
						}
					}
					for (int i = 0; i < lst; i++) {
						// Pauses before each file using file_yield, which is 0 by default and then
						// costs a single Thread.yield.
						MainThread.yield(file_yield);
						if (debugFlag) {
							System.out.println(" NAME of the FILE = " + listFiles[i]);
						}

						String fileGroup = getFileGroup(listFiles[i]);
						// A group locked by the selector is skipped for this pass and picked up
						// again on a later pass.
						if (slock.isLocked(fileGroup)) {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, " SELECTOR has locked File Group " + fileGroup + " File tried:" + listFiles[i]);
							continue;
						}

						// The per-file lock key is the full path, while the check above uses only
						// the group name.
						if (slock.getLock(fileDir + System.getProperty("file.separator") + listFiles[i])) {
							File file = null;

							try {
								file = new File(fileDir, listFiles[i]);

								try {
									// Reloads test properties before every file, so test keys such
									// as "dontparsebutdelete" can change while the service runs.
									setupForTest();
								} catch (Exception e) {

								}

								if (file.exists()) {
									// Test hook: with "dontparsebutdelete" set, the file is
									// removed after a 3-second pause instead of being stored.
									if (testprops.get("dontparsebutdelete") == null)  {
 										p.parse(file, firstLevelSTR, zipFileStoredStatus);
									} else {
										try {
											System.out.println("REMOVE THIS TEST STORER DELAY");
											Thread.sleep(3000);
										} catch (Exception e) {

										}
										file.delete();
									}
								} else {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, listFiles[i] + " may have already been deleted");
									continue;
								}
							} catch (DatabaseException dbexc) {
								// Database errors log status error 105 and then either reconnect
								// and retry the same file, or close the database and rethrow to
								// the outer handler, which ends the thread.
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "MainThread-1 position:", dbexc);
								if (StorerServiceInit.serverstatuslog != null) {
									try {
										StorerServiceInit.serverstatuslog.addServerErrorMessage(105, System.currentTimeMillis());
										StorerServiceInit.serverstatuslog.update();
									} catch (ZENStatusException zse) {
									} catch (Exception e) {
										StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Status update exception ", e);
									}
								}
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "MainThread-2 position:");
								try {
									// The connection counts as lost if the operator's SQL state
									// check says so, no connection exists, it is closed, or the
									// message mentions a socket operation on a non-socket. For
									// example, a closed connection releases this file's lock,
									// reconnects and retries the file.
									if (db.checkSQLState(dbexc) || !db.isConnectionExists() ||
											db.getConnection().isClosed() ||
											dbexc.getMessage().toLowerCase().indexOf("socket operation on non-socket") != -1) {
										StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "MainThread-2 position(determined that connection is closed):");
										slock.unLock(fileDir + System.getProperty("file.separator") + listFiles[i]);
										db.createConnection();
										StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Connection restored.Retrying the str file " + listFiles[i]);
										System.out.println(MessageFormat.format(StorerConstants.resource.getString("STRRetry"), new String[]{listFiles[i]}));
										// Decrementing i makes the loop's i++ return to the same
										// file; at i = 0 this gives -1 until the increment.
										i--;
										continue;
									}
								} catch (SQLException sqle) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "MainThread-1 position:", sqle);
								}
								// Without a lost connection the error counts as fatal: the
								// checkpoint is asked to stop, and the exception leaves both
								// loops.
								if (StorerServiceInit.storercheckpoint != null) {
									StorerServiceInit.storercheckpoint.stop();
								}
								db.close();
								throw dbexc;
							} catch (Exception e) {
								// Any other parse failure is logged and the loop moves on to the
								// next file; the file itself is neither retried nor moved here.
								if (debugFlag) {
									e.printStackTrace();
								}
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Error!! while parsing " + file.getAbsolutePath() + " " + e);
							} finally {
								// When the first file is being retried, i is -1 here, and this
								// guard keeps listFiles from being indexed with it; the retried
								// file's lock was already released before the decrement.
								if (i >= 0) {
									StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Unlocking " + fileDir + System.getProperty("file.separator") + listFiles[i]);
								}
								if (i >= 0) {
									slock.unLock(fileDir + System.getProperty("file.separator") + listFiles[i]);
								}
							}
						} else {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, " SELECTOR has locked the STR File " + fileDir + System.getProperty("file.separator") + listFiles[i]);
							continue;
						}
						if (debugFlag) {
							System.out.println("File Processing Over");
						}
						// Checking after each file lets a stop request end the pass between files
						// rather than only between passes.
						if (StorerServiceInit.storercheckpoint != null) {
							if (!StorerServiceInit.storercheckpoint.check()) {
								StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service is stopped");
								StorerServiceInit.storercheckpoint.stopped();
								db.close();
								stop = true;
								break;
							}
						}
					}
					if (stop) {
						break;
					}
					if ((listFiles != null) && (getFilesFirstTime || directzipsdone)) {
						// Runs after the TempDirReader pass and after zip passes, not after loose
						// STR passes. The properties file read by the reader created this pass is
						// deleted, and the rollup status is recorded from the metadata of that
						// batch.
						t.deletepropfile();
						/* ROLL-UP CODE */
						if ((serviceDN != null) && (listFiles.length > 0)) {
                            // Update the rollup log here.
                            try {
                                // Run only when running as a service
                                if (ndsFlag) {
                                    // For a tree crossed the first time, status 154 goes through
                                    // the synchronized rollup log with the zip name; otherwise
                                    // status 200 is written to the service's rollup log and, when
                                    // this server has the role flag set, the last successful
                                    // rollup time is stored through NDSUpdates.
                                    if (firstTimeForTree) {
										StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Tree Crossed First time!!!");
										StorerStatusLogger.SynchedRollupLogUpdate(serviceDN, scheduleTime, 154, zipFilename);
                                    } else {
                                        StorerStatusLogger intlog = new StorerStatusLogger(serviceDN, null, 1);

                                        intlog.addRollUpStatusMessage(200, scheduleTime);
                                        intlog.update();
										if (StorerServiceInit.serverrole) {
											NDSUpdates.setLastSuccRollUpTime(serviceDN, System.currentTimeMillis(), StorerServiceInit.tracer);
										}
                                    }
                                } else {
                                    // Without ndsFlag, which the constructors clear in debug mode,
                                    // nothing is written and only a trace line is produced.
                                    StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Updating the rollup log for " + serviceDN);
                                }
                            } catch (ZENStatusException zse) {
							    StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "could not create the rollup log");
                            }
						} else {
							StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Cannot update rolluplog as either there were no STR files OR no prpfile");
						}
					}
					// With con false the loop runs a single pass: the first-time TempDirReader
					// pass.
					if (!con) {
						break;
					}
					try {
						Thread.sleep(waitperiod);
					} catch (InterruptedException ie) {
						if (debugFlag) {
							System.out.println("interrupted ");
						}
					}
					// Cleared only after the first full pass, so later passes alternate between
					// the STR and zip branches through directzipsdone.
					getFilesFirstTime = false;
				}

				if (debugFlag) {
					System.out.println("storer finished");
				}
				return;
			}

			// log the error log about not finding DB dir

			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "dbdir does not exists");
			// Reached when tmpDir is missing or is not a directory: error 143 is logged and the
			// thread ends without processing any file.
			if (StorerServiceInit.serverstatuslog != null) {
				try {
					StorerServiceInit.serverstatuslog.addServerErrorMessage(143, System.currentTimeMillis());
					StorerServiceInit.serverstatuslog.update();
				} catch (ZENStatusException zse) {
				}
			}

			if (servicestatus != null) {
				servicestatus.setState(0);
			}
			if (debugFlag) {
				System.out.println("1A...");
			}
			return;
		} catch (DatabaseException e) {
			// Catches database errors rethrown from the file loop and any raised during setup. The
			// checkpoint is marked stopped only when its check already reports a stop request,
			// such as the stop() issued before the rethrow.
			StorerServiceInit.tracer.out(ServerConstants.SUPPORT, e.getMessage(), e);
			if (StorerServiceInit.storercheckpoint != null) {
				if (!StorerServiceInit.storercheckpoint.check()) {
					StorerServiceInit.tracer.out(ServerConstants.SUPPORT, "Storer service is stopped");
					StorerServiceInit.storercheckpoint.stopped();
				}
			}
			if (servicestatus != null) {
				servicestatus.setState(0);
			}
			return;
		} catch (Throwable t) {
			throw t;
		}
	}
}
