package com.novell.application.install;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * BeDriver is the driver class for the back end installation program.  It is
 * used for silent installation and as the back end when using the front end
 * installation program.
 */
public class BeDriver extends Driver {
	public static final String RFSECTION = "Initialization";
	public static final String DISPLAYLANG = "DisplayLanguage";
	public static final String VERSIONKEY = "Version";
	public static final String SPLOCATIONKEY = "SPLocation";
	public static final String IPLOCATIONKEY = "IPLocation";
	public static final String VIEWCLOSE = "ViewCloseScreen";
	public static final String LICENSES = "Licenses";
	public static final String DEFAULT_RESPONSEFILE = "response.ni";
	private long totalDiskSpaceNeeded;
	private static String errorString;
	private String Action;
	public static final String ACTIONKEY = "Action";
	PleaseWaitBox waiting;
	boolean silentMode = false;
	boolean overwriteNewerVersion = false;
	public static final String YES_STR = "YES";

	static BeDriver beDriver;
	Object[] clean = new Object[3];  // Used for cleanup
	int clean_length = 0;  // Keep track of number of items to cleanup

	/**
	 *  The BeDriver constructor is used to do the back end installation.  After
	 *  the BeDriver constructor executes, the product will have been installed.
	 *
	 *  @param args The arguments passed in on the command line, such as profile
	 *         name.
	 */
	public BeDriver(String[] args) {
		// Set first so that code called during construction can reach this instance through
		// getBeDriver.
		beDriver = this;

		getLogFile();

		// inputRspFile is only read later, by initResponseFile, using whatever inputRspFileName
		// holds by then.
		String path = getDefaultResponseFilePath();
		inputRspFileName = path;

		try {
			processCmdParams(args);
		} catch (ProfileException e) {
			log.writeLogFile(this.driver, 1, 1, 3, 
				mf.getMessage("BeDriver.ProfileException"));
			// abortError only logs and shows a message, so construction carries on after it.
			abortError(e);
		} catch (InstallException e1) {
			log.writeLogFile(this.driver, 1, 1, 3, 
				mf.getMessage("BeDriver.InstallException"));
			abortError(e1);
		}

		//create and display the please wait box
		if (PID == null) {
			waiting = new PleaseWaitBox(mf.getMessage("Driver.Wait"),
					mf.getMessage("BeDriver.Preparing"));
		} else {
			String subTitle = mf.getMessage("BeDriver.Remove");
			subTitle += "  " + PID;
			waiting = new PleaseWaitBox(mf.getMessage("Driver.Wait"), subTitle);
		}

		// validate adds to this total.
		totalDiskSpaceNeeded = 0;

		try {
			long freememory1 = 0L, totalmemory1 = 0L;
			long freememory2 = 0L, totalmemory2 = 0L;
			long freememory3 = 0L, totalmemory3 = 0L;
			long freememory4 = 0L, totalmemory4 = 0L;
			long freememory5 = 0L, totalmemory5 = 0L;
			long freememory6 = 0L, totalmemory6 = 0L;
			long freememory7 = 0L, totalmemory7 = 0L;
			long freememory8 = 0L, totalmemory8 = 0L;
			long freememory10 = 0L, totalmemory10 = 0L;

			log.writeLogFile(driver, 1, 1,
			0,
			mf.getMessage("BeDriver.Constructor"));

			//directly control sending memory diagnostic
			//messages to BeDriver and to the InstallObject class.
			if (Driver.printMemoryDiagnostics()) {
				// Passes the same diagnostics switch on to InstallObject.
				InstallObject.setPrintMemoryDiagnosticsFlag(true);
			}

			initResponseFile(inputRspFileName);

			//get previous Action from response file
			Action = inputRspFile.getString(RFSECTION, ACTIONKEY);

			// With no Action, the default is Install. Any value other than an exact "Remove" takes
			// the install path.
			if (Action == null) {
				Action = "Install";
			}

			// Dump mode reads only the shipping profile and prints its tree. Nothing is installed.
			if (dump) {
				initShippingProfile();
				dumpTree();
			} else if (Action.equals("Remove")) {
					// Removal opens only the installed profile, so sp stays null and is not closed
					// later.
					initInstalledProfile();
					removeNode();
					cleanup();
				} else {
					// The shipping profile must be open before the installed profile, because
					// initInstalledProfile copies the root attributes from sp's top node.
					initShippingProfile();
					initInstalledProfile();

					// Finalization and a collection run before each reading so that the figures
					// count live objects, not garbage.
					if (Driver.printMemoryDiagnostics()) {
						System.runFinalization();
						System.gc();

						totalmemory1 = Runtime.getRuntime().totalMemory();
						freememory1 = Runtime.getRuntime().freeMemory();
						System.out.println("Total memory: " + totalmemory1 +
							", free memory: " + freememory1);
					}

					// On a version mismatch the install is skipped and the mismatch is only
					// logged.
					if (verifyVersions()) {
						selectTree(2);
						initLicenses();

						if (Driver.printMemoryDiagnostics()) {
							System.runFinalization();
							System.gc();

							totalmemory2 = Runtime.getRuntime().totalMemory();
							freememory2 = Runtime.getRuntime().freeMemory();
						}

						if (Driver.debugBeValidate()) {
							System.out.println("Before validate");
						}

						// validate fills totalDiskSpaceNeeded, which install passes to
						// InstallStatus, so validate must run first.
						validate();

						if (Driver.printMemoryDiagnostics()) {
							System.runFinalization();
							System.gc();

							totalmemory3 = Runtime.getRuntime().totalMemory();
							freememory3 = Runtime.getRuntime().freeMemory();
						}

						// install returns false on a cancel. The user is then told the install is
						// incomplete.
						if (install()) {
							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory4 = Runtime.getRuntime().totalMemory();
								freememory4 = Runtime.getRuntime().freeMemory();
							}

							// The nodes added by install are stored before doLicenses searches ip
							// for them.
							ip.storeObjects();

							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory5 = Runtime.getRuntime().totalMemory();
								freememory5 = Runtime.getRuntime().freeMemory();
							}

							doSettings();

							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory6 = Runtime.getRuntime().totalMemory();
								freememory6 = Runtime.getRuntime().freeMemory();
							}

							doLicenses();

							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory7 = Runtime.getRuntime().totalMemory();
								freememory7 = Runtime.getRuntime().freeMemory();
							}

							complete();

							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory8 = Runtime.getRuntime().totalMemory();
								freememory8 = Runtime.getRuntime().freeMemory();
							}

							cleanup();

							//cleanup diagnostics come after cleanup & GC.
							if (Driver.printMemoryDiagnostics()) {
								System.runFinalization();
								System.gc();

								totalmemory10 = Runtime.getRuntime().totalMemory();
								freememory10 = Runtime.getRuntime().freeMemory();
								System.out.println("Total memory on init:             " +
									totalmemory1 + ", free memory: " + freememory1);
								System.out.println("Total memory before validate:     " +
									totalmemory2 + ", free memory: " + freememory2);
								System.out.println("Total memory after validate:      " +
									totalmemory3 + ", free memory: " + freememory3);
								System.out.println("Total memory after install:       " +
									totalmemory4 + ", free memory: " + freememory4);
								System.out.println("Total memory after store objects: " +
									totalmemory5 + ", free memory: " + freememory5);
								System.out.println("Total memory after doSettings:    " +
									totalmemory6 + ", free memory: " + freememory6);
								System.out.println("Total memory after doLicenses:    " +
									totalmemory7 + ", free memory: " + freememory7);
								System.out.println("Total memory after complete:      " +
									totalmemory8 + ", free memory: " + freememory8);
								System.out.println("Total memory after cleanup:       " +
									totalmemory10 + ", free memory: " + freememory10);

								// The change in used memory, total minus free, between two stages.
								// For example, 64,000,000 − 40,000,000 = 24,000,000 at init and
								// 64,000,000 − 30,000,000 = 34,000,000 before validate give
								// 10,000,000. A negative value means memory was freed.
								long memoryUsed2 = (totalmemory2 - freememory2) -
									(totalmemory1 - freememory1);
								long memoryUsed3 = (totalmemory3 - freememory3) -
									(totalmemory2 - freememory2);
								long memoryUsed4 = (totalmemory4 - freememory4) -
									(totalmemory3 - freememory3);
								long memoryUsed5 = (totalmemory5 - freememory5) -
									(totalmemory4 - freememory4);
								long memoryUsed6 = (totalmemory6 - freememory6) -
									(totalmemory5 - freememory5);
								long memoryUsed7 = (totalmemory7 - freememory7) -
									(totalmemory6 - freememory6);
								long memoryUsed8 = (totalmemory8 - freememory8) -
									(totalmemory7 - freememory7);
								long memoryUsed10 = (totalmemory10 - freememory10) -
									(totalmemory8 - freememory8);

								System.out.println("Memory difference before validate:     " +
									memoryUsed2);
								System.out.println("Memory difference after validate:      " +
									memoryUsed3);
								System.out.println("Memory difference after install:       " +
									memoryUsed4);
								System.out.println("Memory difference after store objects: " +
									memoryUsed5);
								System.out.println("Memory difference after doSettings:    " +
									memoryUsed6);
								System.out.println("Memory difference after doLicenses:    " +
									memoryUsed7);
								System.out.println("Memory difference after complete:      " +
									memoryUsed8);
								System.out.println("Memory difference after cleanup:       " +
									memoryUsed10);
							} else {
								System.runFinalization();
								System.gc();

								Runtime.getRuntime().totalMemory();
								Runtime.getRuntime().freeMemory();
							}
						} else {
							unInstall();
							log.writeLogFile(driver, 1, 1,
							3,
							mf.getMessage("BeDriver.Error"));
							new MessageBox(null, mf.getMessage("BeDriver.Incomplete"),
								mf.getMessage("BeDriver.Install.Error"),
								3,
								3);
						}
					} else {
						log.writeLogFile(driver, 1, 1,
						3, 
						mf.getMessage("BeDriver.Version.Error"));
					}
				}
		} catch (ProfileException e1) {
			log.writeLogFile(driver, 1, 1,
			3, 
			mf.getMessage("BeDriver.ProfileException"));
			abortError(e1);
		} catch (InstallException e) {
			// During removal an InstallException does not abort. removeNode still runs, and clears
			// the Products.Dat entry when no installed profile is open.
			if (!("Remove".equals(Action))) {
				log.writeLogFile(driver, 1, 1,
				3, mf.getMessage("BeDriver.InstallException"));
				abortError(e);
			} else {
				removeNode();
				cleanup();
			}
		} catch (IllegalArgumentException e2) {
			log.writeLogFile(driver, 1, 1,
			3, mf.getMessage("BeDriver.FatalError"));
			abortError(e2);
		} catch (Throwable e3) {
			log.writeLogFile(driver, 1, 1,
			3, mf.getMessage("BeDriver.FatalError"));
			abortError(e3);
		} finally {
			log.writeLogFile(driver, 1, 1, 0,
			mf.getMessage("BeDriver.Complete"));
			closeLogFile();

			// The nested finally closes ip even when closing sp fails.
			try {
				if (sp != null)
					sp.close();
			} catch (ProfileException e) {
				log.writeLogFile(driver, 1, 1,
				3, 
				mf.getMessage("BeDriver.InstallException"));
				abortError(e);
			} finally {
				try {
					if (ip != null)
						ip.close();
				} catch (ProfileException e) {
					log.writeLogFile(driver, 1, 1,
					3, 
					mf.getMessage("BeDriver.InstallException"));
					abortError(e);
				}
			}

			Method m = null;
			Object o = null;

			// Each tagged object is cleaned up in tagging order by calling a method named
			// do_cleanup, matched without regard to case. Only methods declared by the object's
			// own class are searched, so an inherited do_cleanup is not found. Slots past
			// clean_length are null and are skipped. A failed call is reported through abortError
			// and the loop goes on to the next object.
			if (clean != null) {
				for (int i = 0; i < clean.length; i++) {
					if (clean[i] != null) {
						m = null;
						Method[] methods = clean[i].getClass().getDeclaredMethods();

						for (int j = 0, jSize = methods.length; j < jSize; j++) {
							if (methods[j].getName().equalsIgnoreCase("do_cleanup")) {
								//remember the cleanup method to invoke
								m = methods[j];
							}
						}

						if (m != null) {
							try {
								// A null argument array calls the method with no arguments, so
								// do_cleanup must take no parameters.
								m.invoke(clean[i], null);
							} catch (Exception e) {
								abortError(e);
							}
						}
					}
				}
			}

			// This may already be null, since install disposes the box when progress display
			// starts.
			if (waiting != null) {
				waiting.dispose();
			}
		}
	} //constructor


	private void initRootNodeAttributes() throws ProfileException {
		RootNode rn = (RootNode)getRootNode();

		// The overwrite flag is read only when silent mode is YES, in any case.
		if (rn.getSilent().toUpperCase().equals(YES_STR)) {
			silentMode = true;

			if (rn.getInstallSilentModeOverwrite().toUpperCase().equals(YES_STR)) {
				overwriteNewerVersion = true;
			}
		}
	}


	/**
	 *  Determines whether the installation is in pure silent mode.
	 *
	 *  @return Returns true if the installation is in pure silent mode.
	 */
	public boolean getSilentMode() {
		return silentMode;
	}


	/**
	 *  Determines whether newer versions are overwritten in silent mode.
	 *
	 *  @return Returns true if newer versions are overwritten in silent mode.
	 */
	public boolean getOverwriteNewerVersion() {
		return overwriteNewerVersion;
	}


	/**
	 *  Returns a reference to this BeDriver.
	 *
	 *  @return The BeDriver reference.
	 */
	public static BeDriver getBeDriver() {
		return beDriver;
	}


	/**
	 * Tags an object that needs to be cleaned up.  Cleanup is the removal or
	 * restoration of the system to its previous state.  When the BeDriver is
	 * finished, the do_cleanup method of each tagged object is invoked in the
	 * order the objects were tagged.
	 *
	 * <br> The object should be tagged the instant it gets created in order to 
	 *		guarantee that it will get cleaned up.
	 *  
	 * <br> This method is NOT thread safe.
	 *
	 *  @param  cleanupObject  The Object type that will be cleaned up before 
	 *							the BeDriver is finished.
	 */
	public void setCleanUp(Object cleanupObject) {
		// The queue starts with room for three objects and grows by three when full, so a fourth
		// object grows it to six slots.
		if (clean.length == clean_length) {
			clean = (Object[])arrayGrow(clean);
		}

		if (clean != null) {
			clean[clean_length] = cleanupObject;
			clean_length++;
		}
	}


	/**
	 *  This method increases the length of the queue by three items.  The
	 *  queue points to a list of objects that will be cleaned up before this
	 *  application terminates.
	 *
	 *  @param  arr  the Object [] that will have its length incremented.
	 *
	 *  @return  the Object[] that has been increased in size.
	 */
	private Object arrayGrow(Object arr) {
		// The new array keeps the component type, so the Object[] cast holds. A length of 3
		// becomes 6. Null is returned only for a non-array.
		if (!arr.getClass().isArray()) {
			return null;
		}

		int len = Array.getLength(arr);
		Object newArray = Array.newInstance(arr.getClass().getComponentType(),
			len + 3);
		System.arraycopy(arr, 0, newArray, 0, len);

		return newArray;
	}


	/**
	 *  The main method of the BeDriver class.
	 *
	 *  @param args The arguments passed to the BeDriver.
	 */
	public static void main(String[] args) {
		// Always exits with status 0, whatever the outcome. The exit also ends any threads the AWT
		// dialogs started.
		BeDriver co = new BeDriver(args);

		System.exit(0);
	}


	private String getDefaultResponseFilePath() {
		String path = null;
		// OS type 1 uses "sys:\ni\data\response.ni". Every other type uses "C:/response.ni".
		if (Util.getOStype() == 1) {
			path = "sys:\\ni\\data\\" + DEFAULT_RESPONSEFILE;
		} else {
			path = "C:/" + DEFAULT_RESPONSEFILE;
		}

		return path;
	}


	/**
	 *  Reads the response file.
	 *
	 *  @param  f  The fully qualified name of the response file.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 */
	public void initResponseFile(String f) throws InstallException {
		if (DEBUG) {
			log.writeLogFile(Driver.driver, 1, 4, 0, 
				"initResponseFile");
		}

		try {
			inputRspFile = new ResponseFile(f);

			if (inputRspFile == null) {
				String tmp = mf.getMessage("BeDriver.NoRspFile");
				log.writeLogFile(this.driver, 1, 1, 3, tmp);
				throw new InstallException(tmp);
			}

			inputRspFile.initialize(false, true);

			//DisplayLanguage
			if (promptForLocale) {
				//Initialization section
				String lang = inputRspFile.getString(RFSECTION, DISPLAYLANG);

				if ((lang != null) && (lang.length() > 0)) {
					displayLocale.setLocaleFromString(lang);

					mf = new PropertiesMsgFile(this.displayLocale, "NIMsg", null);

					promptForLocale = false;
				}
			}
		} catch (IOException e) {
			throw new InstallException(mf.getMessage("BeDriver.ResponseFileError"));
		}
	}


	/**
	 *  Opens the shipping profile named in the response file.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that a 
	 *                                problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.

	 */
	private void initShippingProfile() throws InstallException, 
		ProfileException {
		if (log != null)
			log.writeLogFile(Driver.driver, 1, 1, 0, 
				Profile.getProfileVersionString());

		// The shipping profile is opened once and reused on later calls.
		if (sp == null) {
			String spLocation = inputRspFile.getString(RFSECTION, SPLOCATIONKEY);

			sp = new Profile(spLocation, 1,
				displayLocale, null, 0);
		}

		if (sp == null) {
			throw new InstallException(mf.getMessage(
						"BeDriver.errorInitShippingProfile",
						"Error initializing shipping profile. Profile not available."));
		}
	}


	/**
	 *  Creates a new Profile based on an IP.DB file.
	 *
	 *  @param  ipDB  The fully qualified file name for IP.DB.
	 *
	 *  @param  dictionaryFile  The dictionary file, or null.
	 *
	 *  @return The Profile reference, or null if it could not be opened.
	 */
	private Profile openIP(String ipDB, String dictionaryFile) {
		Profile ip = null;

		try {
			if (dictionaryFile == null) {
				ip = new Profile(ipDB, 2,
						null, null, 0);
			} else {
				ip = new Profile(ipDB, 2,
						null, dictionaryFile, 0);
			}
		} catch (Exception e) {
			// Failures are logged and give null, so callers can try another location.
			String err = "BeDriver exception: ";
			log.writeLogFile(Driver.driver, 1, 1, 0, err + 
				e.getMessage());
		}

		return ip;
	}


	private Profile openIP(String ipDB) {
		return openIP(ipDB, null);
	}


	private Profile createIP(String ipPath) {
		if (ipPath == null)
			return null;

		String localPath = getLocalDBPath(ipPath);

		String localPathDup = new String(localPath);

		String dictionaryFile = null;
		String dict = "dict";
		String path = "";
		int i = localPathDup.indexOf("ip.db");

		if (i != -1) {
			path = localPathDup.substring(0, i);
		}

		dictionaryFile = path + dict;

		File localDB = new File(localPath);

		if (debugBeValidate()) {
			System.out.println("BeDriver.createIP: ipPath " + ipPath + 
				", localPath " + localPath + ", dict " + dictionaryFile);
			System.out.println("BeDriver.createIP: isFile " + localDB.isFile() + 
				", exists " + localDB.exists());
		}

		if (localDB.isFile()) {
			if (localDB.exists()) {
				log.writeLogFile(driver, 1, 1, 0,
				"BeDriver deleting existing profile: " + localPath);
				localDB.delete();
			}
		}

		return openIP(ipPath, dictionaryFile);
	}


	private String getLocalDBPath(String ipPath) {
		if (ipPath == null)
			return "";

		String[] pathSpecifiers = new String[2];
		pathSpecifiers[0] = "poet://LOCAL/";
		pathSpecifiers[1] = "poet:///";

		for (int i = 0; i < pathSpecifiers.length; i++) {
			if (ipPath.regionMatches(true, 0, pathSpecifiers[i],
				0, pathSpecifiers[i].length())) {
				return ipPath.substring(pathSpecifiers[i].length());
			}
		}

		//  Not a valid local path specifier.
		return "";
	}


	/**
	 *  Initializes the Install Profile by creating an instance of Profile
	 *  with a RootNode as the top of tree node.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	private void initInstalledProfile() throws InstallException, 
		ProfileException {
		if (DEBUG) {
			log.writeLogFile(Driver.driver, 1, 4, 0, 
				"initShippingProfile");
		}

		String ipPath = null;

		// The installed profile is searched for in this order: dbPath/ip.db, opened or else
		// created; then IPLocation from the response file; then a path derived from SPLocation.
		if (dbPath != null) {
			ipPath = dbPath + "/ip.db";
			ip = openIP(ipPath);

			if (ip == null) {
				ip = createIP(ipPath);
			}
		}

		if (ip == null) {
			ipPath = inputRspFile.getString(RFSECTION, IPLOCATIONKEY);

			if (ipPath == null) {
				String spPath = inputRspFile.getString(RFSECTION, SPLOCATIONKEY);
				String dirStr = spPath.substring(0, 
						spPath.toLowerCase().indexOf("sp.db"));
				ipPath = dirStr + "ip.db";
			}

			ip = openIP(ipPath);
		}

		if ((ip == null) && (ip == null)) {
			ip = createIP(ipPath);
		}

		if (ip == null) {
			log.writeLogFile(driver, 1, 4, 0, "initInstalledProfile failed");
			throw new InstallException(mf.getMessage("BeDriver.errorInitInstalledProfile",
					"Error initializing installed profile. Profile not available."));
		}

		//Make sure profile is initialized.
		InstallNode top = (InstallNode)ip.getTopOfTree();

		// An empty installed profile gets a new RootNode that copies its name, vendor and version
		// from the shipping profile's top node, and it is stored at once. This needs sp to be open
		// already. On the Remove path sp is never opened, so an empty ip there ends in
		// InstallException.
		if (top == null) {
			if (sp != null) {
				InstallObject base = (InstallObject)sp.getTopOfTree();

				try {
					//REFLECTION for class instantiation
					top = (InstallNode)Class.forName("com.novell.application." + 
							"install.RootNode").newInstance();
				} catch (ClassNotFoundException e) {
					throw new InstallException(mf.getMessage(
							"BeDriver.errorInitInstalledProfileRootNode",
							"Error initializing installed profile. " + "RootNode class not found"));
				} catch (InstantiationException e1) {
					throw new InstallException(mf.getMessage(
							"BeDriver.errorInitInstalledProfileInstantiation",
							"Error initializing installed profile. " + "RootNode could not instantiated"));
				} catch (IllegalAccessException e2) {
					throw new InstallException(mf.getMessage(
							"BeDriver.errorInitInstalledProfileIllegalAccess",
							"Error initializing installed profile. " + "IllegalAccessException thrown"));
				}

				top.setName(base.getName());
				top.setVendorName(base.getVendorName());
				top.setMajorVersion(base.getMajorVersion());
				top.setMinorVersion(base.getMinorVersion());
				top.setRevision(base.getRevision());

				ip.setTopOfTree(top);
				ip.storeObjects();
			} else {
				throw new InstallException(mf.getMessage(
						"BeDriver.errorInitInstalledProfileInstantiation",
						"Error initializing installed profile. " + "RootNode could not instantiated"));
			}
		}
	}


	/**
	 *  Ensure that the version number specified in response file is the version 
	 *  in SP.DB
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public boolean verifyVersions() throws ProfileException, InstallException {
		log.writeLogFile(driver, 1, 4, 0, "verifyVersion");

		String version = inputRspFile.getString(RFSECTION, VERSIONKEY);
		InstallObject top = (InstallObject)getRootProductNode();

		// Version must be present in the response file and match the product node's IDName
		// exactly, case included.
		if ((version != null) && (top.getIDName().compareTo(version) == 0))
			return true;

		return false;
	}


	/**
	 *  Validate the installation for appropriate hardware, operating system,
	 *  and disk space.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public void validate() throws ProfileException, InstallException {
		log.writeLogFile(driver, 1, 4, 0, "validate");

		long validateCount = 0;  // monitor validates

		if (Driver.debugBeValidate()) {
			System.out.println("Inside validate");
		}

		if (Driver.debugBeValidate()) {
			System.out.println("before select locations");
		}

		selectLocations(2);

		if (Driver.debugBeValidate()) {
			System.out.println("after select locations");
		}

		Vector locations = new Vector(5, 3);
		Vector sources = new Vector(5, 3);
		InstallNode version = (InstallNode)getRootProductNode();
		WalkNodeLocationTreeStack stack = new WalkNodeLocationTreeStack(
				1, version);
		InstallNodeLocationPair nl = null;

		if (Driver.debugBeValidate()) {
			System.out.println("Root product node " + version);
		}

		while ((nl = stack.getNextPair()) != null) {
			if (Driver.debugBeValidate()) {
				System.out.println("Validating node " + nl.node);
			}

			// Only the first destination location of each node is counted. Each distinct location
			// has its disk space set up and is validated once.
			if (nl.node.getDestinationLocationCnt(false) > 0) {
				InstallLocation temp = nl.node.getDestinationLocation(0);
				boolean alreadyExists = false;

				if (locations.contains(temp)) {
					alreadyExists = true;
				}

				if (!alreadyExists) {
					locations.addElement(temp);
					temp.initDiskSpace();
					temp.validate();
				}
			}

			//collect the source locations
			InstallLocation temp = nl.node.getSourceLocation(false);

			if (temp != null) {
				boolean alreadyExists = false;

				if (sources.contains(temp)) {
					alreadyExists = true;
				}

				if (!alreadyExists) {
					sources.addElement(temp);
				}
			}

			if ((nl.location == null) && Driver.debugBeValidate()) {
				System.out.println("BeDriver.validate: node " + nl.node + 
					" has a null location.");
			}

			nl.node.beValidate(nl.location);
			validateCount++;
		}

		//monitor validates
		if (Driver.printMemoryDiagnostics()) {
			System.out.println("Total validated nodes = " + validateCount);
		}

		int size = locations.size();

		for (int i = 0; i < size; i++) {
			InstallLocation temp = (InstallLocation)locations.elementAt(i);
			long spaceNeeded = temp.getDiskSpaceNeeded();
			long spaceAvail = temp.getDiskSpaceAvail();

			// A negative available figure means the free space is unknown and is not checked. A
			// shortfall is only logged and is not fatal. For example, needed 500 with 300
			// available is logged, and the 500 is still added to the total.
			if ((spaceAvail >= 0) && (spaceNeeded > spaceAvail)) {
				String l = temp.getFullPath();
				log.writeLogFile(driver, 1, 4, 0, 
					"validate: Not enough disk space on : " + 
					l + " NeededSpace = " + spaceNeeded + " availSpace = " + 
					spaceAvail);
			}

			totalDiskSpaceNeeded += spaceNeeded;
		}
	}


	/**
	 * Installs one node and then, recursively, its selected children. beAdd returns 1 to cancel
	 * the whole install, 0 to go on into the children, or 2 to skip them. Through ipBase[0] it
	 * hands back the installed-profile node that becomes the ip parent for those children. The
	 * method returns false only on a cancel.
	 */
	private boolean addNodes(byte startType, InstallNode spBase, 
		InstallNode ip, InstallNode base, InstallLocation dest)
		throws ProfileException, InstallException {
		Object o = null;
		InstallNode[] ipBase = new InstallNode[1];
		log.writeLogFile(driver, 1, 4, 0, "install:" + 
			((InstallObject)base).getIDName());

		int result = base.beAdd(startType, dest, spBase, ip, ipBase);
		InstallNode ipB = ipBase[0];
		int numKids = 0;
		InstallNode child = null;

		// 1 = cancel, 0 = continue with the children, 2 = prune the children
		if (result == 1) {
			if (Driver.debugBeAdd()) {
				System.out.println("BeDriver.addNodes: Install canceled" + 
					" after node " + base);
			}

			return false;
		} else if (result == 0) {
				numKids = base.getSelectedChildCnt();

				for (int i = 0; i < numKids; i++) {
					child = base.getSelectedChild(i);

					InstallLocation childDest = null;

					if (child.getDestinationLocationCnt(false) > 0) {
						childDest = child.getDestinationLocation(0);
					} else {
						// A child with no destination of its own installs into its parent's
						// destination.
						childDest = dest;
					}

					try {
						if (!addNodes(startType, base, ipB, child, childDest)) {
							if (Driver.debugBeAdd()) {
								System.out.println("BeDriver.addNodes: node " + 
									base + " returned false on add.");
							}

							return false;
						}
					} catch (InstallCancelException e) {
						//no need to tell user if install has shutdown. However,
						//do tell user when product failed
						if ((base instanceof InstallBundle) || 
							(base instanceof InstallProduct)) {
							Object[] ob = null;
							ob = new Object[1];

							String name = base.getDescriptiveName();

							if ((name == null) || name.equals("")) {
								name = ((InstallObject)base).getName();
							}

							ob[0] = name;

							String str = mf.getMessage("BeDriver.ProductCancel", 
									ob);
							log.writeLogFile(this.driver, 1, 
								1, 3, str);

							new MessageBox(null,
								mf.getMessage("BeDriver.ProductCancelTitle"), 
								str, 3, 0);
							// A cancel under a bundle or product is turned into a prune: the
							// remaining siblings are skipped, gcChildren still runs, and true goes
							// back up so the parent carries on. A cancel under any other kind of
							// node is rethrown to the caller.
							result = 2;

							break;
						} else {
							throw e;
						}
					}
				}

				if (Driver.printMemoryDiagnostics()) {
					System.out.println("BeDriver.addNodes: GC children " + "of node " + 
						((InstallObject)base).getIDName());
					System.out.println("BeDriver.addNodes: GC children " + "of IP node " + 
						((InstallObject)ipB).getIDName());
				}

				base.gcChildren();
				ipB.gcChildren();
			}

		if (result == 2) {
			if (Driver.debugBeAdd()) {
				System.out.println("BeDriver.addNodes: Node " + base + 
					" pruned.");
			}
		}

		if (result == 1) {
			return false;
		}

		return true;
	}


	/**
	 *  Uses the addNodes() to set up the InstallObject tree.
	 *
	 *  @return Returns true if all nodes were added; otherwise
	 *          false.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	//install node loop for product/bundle
	public boolean install() throws ProfileException, InstallException {
		log.writeLogFile(driver, 1, 4, 0, "install");

		InstallNode spRoot = (InstallNode)sp.getTopOfTree();
		InstallNode ipRoot = (InstallNode)ip.getTopOfTree();

		// Both profiles need a top node, or ProfileException is thrown.
		if ((spRoot != null) && (ipRoot != null)) {
			//turn off please wait box
			if (waiting != null) {
				waiting.dispose();
				waiting = null;
			}

			status = new InstallStatus(totalDiskSpaceNeeded, inputRspFile);

			if (Driver.debugBeAdd()) {
				status.setDebug(true);
			}

			InstallNode version = (InstallNode)getRootProductNode();
			InstallLocation dest = null;

			if (version.getDestinationLocationCnt(true) > 0) {
				dest = version.getDestinationLocation(0);
			}

			boolean rval = addNodes((byte) 0, spRoot, ipRoot, version, dest);

			if (rval) {
				status.statusBarMaximize();
			}

			log.writeLogFile(driver, 1, 4, 0, "install ended");

			return rval;
		} else {
			throw new ProfileException();
		}
	}


	/**
	 *  Called when the installation did not complete.  Does nothing.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public void unInstall() throws ProfileException, InstallException {}


	/**
	 *  Performs the settings operations specified for the product or bundle.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public void doSettings() throws ProfileException, InstallException {
		if (status != null) {
			status.updateMessage(mf.getMessage("BeDriver.ProcessingSettings"));
		}

		selectSettings(2);
		log.writeLogFile(driver, 1, 4, 0, "doSettings");
	}


	/**
	 *  The method to store objects like productLicense which are stored in IP.
	 *  There are two passes: first - initLicense and then doLicense. If an
	 *  exception is thrown on the declarative call, then profile is not updated
	 *  with any of the objects added by the program. This call should be roughly
	 *  equivalent to settings.java
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public void initLicenses() throws ProfileException {
		InstallNode b = null;
		Vector attrs = new Vector(3, 1);
		Vector lics = getSectionKeys(LICENSES);

		for (int i = 0; i < lics.size(); i++) {
			String key = (String)lics.elementAt(i);

			// initLicenses searches the shipping profile and doLicenses searches the installed
			// one. Only the first match for each key is used. Keys with no match are skipped.
			Enumeration iterator = InstallObject.findPersistent(sp, key, true);

			if (iterator.hasMoreElements()) {
				ProductLicense node = (ProductLicense)iterator.nextElement();
				node.beInit();
			}
		}

		log.writeLogFile(driver, 1, 4, 0, "initLicenses");
	}


	/**
	 *  The method to store objects like productLicense which are stored in ip
	 *  in a way similar to settings. There are two passes, first - initLicenses
	 *  and then doLicenses. If an exception is thrown on the initLicense call,
	 *  then ip is not updated with any of the objects added by the program.
	 *  This call should be roughly equivalent to settings.java.
	 */
	public void doLicenses() throws ProfileException {
		InstallNode b = null;
		Vector attrs = new Vector(3, 1);
		Vector licenses = getSectionKeys(LICENSES);

		for (int i = 0; i < licenses.size(); i++) {
			if (status != null) {
				status.updateMessage(mf.getMessage("BeDriver.InstallingLicenses"));
			}

			String key = (String)licenses.elementAt(i);

			Enumeration iterator = InstallObject.findPersistent(ip, key, true);

			if (iterator.hasMoreElements()) {
				ProductLicense node = (ProductLicense)iterator.nextElement();
				node.beAdd();
			}
		}

		log.writeLogFile(driver, 1, 4, 0, "doLicenses");
	}


	/**
	 *  Calls beComplete for every node and displays the install complete
	 *  screen.
	 *
	 *  @exception  InstallException  This exception is thrown to indicate that 
	 *                                a problem has been encountered during the 
	 *                                installation or uninstallation of a module.
	 *
	 *  @exception  ProfileException  This exception is associated with access
	 *                                to the InstallSystem database.
	 */
	public void complete() throws InstallException, ProfileException {
		log.writeLogFile(driver, 1, 4, 0, "complete");
		Object o = null;
		InstallNode version = (InstallNode)getRootProductNode();

		//call node.complete for every node
		WalkNodeLocationTreeStack stack = new WalkNodeLocationTreeStack(
				1, version);
		InstallNodeLocationPair nl = null;

		while ((nl = stack.getNextPair()) != null) {
			nl.node.beComplete(nl.location);
		}

		String str = ((InstallObject)version).getDisplayName();

		//Note: status will be null in the case where
		//the install was run silently and
		//the install screen was not created
		if (status != null) {
			// status is null in a silent run, where no status window was created.
			status.endStatus();
		}

		boolean viewCloseScreen;
		String s = inputRspFile.getString(RFSECTION, VIEWCLOSE);

		// When ViewCloseScreen is missing, the close screen is shown. When present, only "yes" in
		// any case shows it. A close screen that cannot be built raises InstallException, which
		// the constructor turns into an abort.
		if (s != null) { //attribute was in response file
			if (s.toLowerCase().equals("yes")) {
				viewCloseScreen = true;
			} else {
				viewCloseScreen = false;
			}
		} else {
			viewCloseScreen = true;
		}

		if (viewCloseScreen) {
			if (getCloseScreen(version) == null) {
				throw new InstallException();
			}
		}
	}


	/**
	 *  Logs the cleanup step.
	 */
	public void cleanup() {
		log.writeLogFile(driver, 1, 4, 0, "cleanup");
	}


	/**
	 *  Called when there is an error during installation or removal.
	 *
	 *  @param  e  The error or exception thrown.
	 */
	public void abortError(Throwable e) {
		// Logs the full stack trace and shows a dialog. The method does not throw or stop the
		// program. An empty message falls back to a generic failure text.
		ByteArrayOutputStream btos = new ByteArrayOutputStream(2000);
		PrintWriter dest = new PrintWriter(btos);

		e.printStackTrace(dest);
		dest.flush();
		log.writeLogFile(driver, 1, 1,
		3, btos.toString());

		String str = e.getMessage();

		if ((str == null) || (str.length() < 1)) {
			str = mf.getMessage("BeDriver.Failure");
		}

		new MessageBox(null, 
			mf.getMessage("FeDriver.ErrorTitle"), 
			str, 3, 
			3);
	}


	/**
	 * Removes the product only when every parent link is optional. A node with no parents passes,
	 * since 0 equals 0. The node is detached from each parent before beRemove runs. When there is
	 * no installed profile, or the node is not found in it, only the Products.Dat entry is
	 * cleared. Returns true only when beRemove returns 0.
	 */
	private boolean removeNode() {
		try {
			String SECTION = "Initialization";

			String version2Rmv = inputRspFile.getString(SECTION, "Version");
			int versionNum = inputRspFile.getInt(SECTION, "SessionNumber", 0);
			String pID = inputRspFile.getString(SECTION, "ProductID");
			String locID = inputRspFile.getString("Locations", "LocationID");

			if (version2Rmv == null) {
				log.writeLogFile(driver, 1, 1, 
					3, 
					"Product to un-install not found in response file.");

				return false;
			}

			if (ip == null) {
				removeEntryFromProductsDat(pID);

				return false;
			}

			InstallNode base = InstallNode.findNode(ip, version2Rmv, locID, -1);

			if (base == null) {
				removeEntryFromProductsDat(pID);

				return false;
			}

			long parentCnt = base.getParentCnt();
			int parentReq = 0;
			NNL tmp = null;

			for (int loop = 0; loop < parentCnt; loop++) {
				tmp = base.getParentNNL(loop);

				// Counts parent links marked optional. A null link counts as required.
				if ((tmp != null) && tmp.optional()) {
					parentReq++;
				}
			}

			if (parentReq == parentCnt) { //every parent relationship is optional
				long pCnt = base.getParentCnt();

				for (int i = 0; i < pCnt; i++) {
					base.getParent(i).removeChild(base);
				}

				InstallLocation installLocation = null;

				if (base.getDestinationLocationCnt(true) > 0) {
					installLocation = base.getDestinationLocation(0);
				}

				int returnCode = base.beRemove((byte) 3, installLocation);

				if (returnCode != 0) {
					return false;
				}

				return true;
			}

			log.writeLogFile(driver, 1, 1, 
				3, 
				"This product has a non-optional relationship" + 
				" with one or more other products.");
		} catch (ProfileException e2) {
			log.writeLogFile(driver, 1, 1, 
				3, e2.getMessage());

			return false;
		} catch (InstallException e3) {
			log.writeLogFile(driver, 1, 1, 
				3, e3.getMessage());

			return false;
		}

		return false;
	}


	/**
	 * Blanks the product's fields rather than deleting its entry. Close is attempted whenever open
	 * succeeded. Failures are printed only when debugBeAdd is on.
	 */
	private void removeEntryFromProductsDat(String pID) {
		int rv = 0;

		NInPDB p = new NInPDB();
		rv = p.open();

		if (rv == 0) {
			rv = p.getProductInfo(pID);

			if (rv == 0) {
				p.setProductVersion("");
				p.setProductDescription("");
				p.setConfigNLM("");
				p.setConfigTextFile("");
				p.setUninstallNLM("");
				rv = p.updateProductInfo();

				if (rv != 0) {
					if (Driver.debugBeAdd()) {
						System.out.println("InstallProduct.beRemove: Product " + 
							pID + " remove failed for Products.Dat database.");
					}
				}
			} else {
				if (Driver.debugBeAdd()) {
					System.out.println("InstallProduct.beRemove: Product " + pID + 
						" not found in Products.Dat database.");
				}
			}

			rv = p.close();

			if (rv != 0) {
				if (Driver.debugBeAdd()) {
					System.out.println("InstallProduct.beRemove: Product " + pID + 
						" close failed for Products.Dat database.");
				}
			}
		} else {
			if (Driver.debugBeAdd()) {
				System.out.println("InstallProduct.beRemove: Product " + pID + 
					" open failed for Products.Dat database.");
			}
		}
	}


	/**
	 *  Sets the selected state of the product.
	 *
	 *  @param  b  The InstallNode to be set to the selected state.
	 *
	 *  @param  level  The level of detail of the installation.
	 */
	public void nodeSelected(InstallNode b, int level) {
		b.setSelected();

		b.beInitResponseFile();
	}


	/**
	 *  Returns a Frame depending on the type of install being performed and
	 *  the closeScreen attribute of the RootNode.
	 *
	 *  @return The Frame is instantiated based on the attribute in the
	 *          RootNode.
	 *
	 *  @param  b  The root product node of the product being installed.
	 */
	public java.awt.Frame getCloseScreen(InstallNode b) {
		String str = new String();
		java.awt.Frame close = null;
		RootNode root = null;

		try {
			root = (RootNode)getRootNode();
		} catch (ProfileException e) {
			log.writeLogFile(driver, 1, 1, 
				3, 
				mf.getMessage("BeDriver.InstallException"));
			abortError(e);
		}

		try { //Reflection for class instantiation
			Object[] param = new Object[2];
			Constructor cons = null;
			Class[] brr = new Class[2];
			param[0] = (Object)mf.getMessage("BeDriver.InstallComplete");

			String type = null;

			// Start type 1 labels the screen with the product's descriptive name, falling back to
			// its display name. Other start types use a generic label.
			if (getStartType() == 1) {
				type = b.getDescriptiveName();

				if (type == null) {
					type = ((InstallObject)b).getDisplayName();
				}
			} else {
				type = mf.getMessage("FeButton.InstallProduct");
			}

			param[1] = (Object)type;

			brr[0] = str.getClass();
			brr[1] = str.getClass();
			// closeScreen must name a Frame subclass with a public (String, String) constructor,
			// which receives the title and then the product label. Any failure here, including a
			// missing root, is reported and gives null.
			cons = Class.forName((String)root.getAttribute("closeScreen")).getConstructor(brr);
			close = (java.awt.Frame)cons.newInstance(param);
		} catch (Exception e) {
			log.writeLogFile(driver, 1, 1, 
				3, 
				mf.getMessage("BeDriver.FatalError"));
			abortError(e);
		}

		return (java.awt.Frame)close;
	}

}


//////////////////////////////////////////////////////////////////////
// End of BeDriver.java
//////////////////////////////////////////////////////////////////////
