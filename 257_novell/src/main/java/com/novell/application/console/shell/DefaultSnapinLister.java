/*
 * Finds snapin jars, zips and class directories on the configured search paths, registers them
 * with one shared class loader, and builds a sorted array of snapin collection info from their
 * registrars. initLister must run first: it builds the snapin and library paths, publishes them as
 * system properties and walks them, filling m_snapinNodes with the files found under each snapin
 * path entry. getSnapinCollections then loads each directory's collections, either from a cached
 * Registrars.ser whose stored checksum still matches or by reading manifests and auto-detecting
 * registrar classes, and rewrites that cache. Registration problems met along the way pile up in
 * the static problemRegistrars list, which can be shown in a modal dialog.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.widgets.NWrapLabel;
import com.objectspace.jgl.Array;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DefaultSnapinLister implements SnapinLister
{
	/**
	 * When true, showNagDialog never builds or shows its dialog.
	 */
	public static boolean nonGuiMode = false;

	/**
	 * Static, so a directory list passed to initLister replaces it for every instance.
	 */
	static String snapinDirs[] = Constants.SnapinDirectoriesKey;
	final static String libDirs[] = Constants.LibDirectoriesKey;
	/**
	 * Shared by all instances; every registration item, whether loaded or deserialized, is bound
	 * to this loader.
	 */
	public static SnapinClassLoader snapinClassLoader = new SnapinClassLoader();
	/**
	 * Collects collection info from both deserialized caches and fresh loads; it is sorted and
	 * copied into m_scis once.
	 */
	private Array m_scisArray = new Array();
	/**
	 * Null until the first getSnapinCollections call, which fills it; later calls return it as is.
	 */
	private SnapinCollectionInfo[] m_scis;
	/**
	 * Maps each snapin search-path entry (a File) to an Array of canonical paths of the jars, zips
	 * or directories added under it. Only snapin paths fill it, never library paths.
	 */
	private Hashtable m_snapinNodes = new Hashtable();
	private String pathSeparator;
	/**
	 * Filled lazily by checkForLanguageJar from the shell locale, e.g. "_EN" and "_EN_US".
	 */
	private String language;
	private String languageCountry;
	private String nagText = "WARNING!!!  Improper snapin registration or installation has been detected which can SEVERELY degrade ConsoleOne startup performance.  \n\nDevelopers of the following SNAPINS need to correct their snapin registration or installation ASAP.  These snapins are NOT guaranteed to work with future releases of ConsoleOne.  Please see http://docs.example for more information.";
	/**
	 * One NagReg per source name, kept unique by getNagReg; static, so it spans all instances.
	 */
	public static Array problemRegistrars = new Array();
	/**
	 * Cached Class objects, resolved on first use through classForName.
	 */
	static Class snapinCollectionInfoClass;
	static Class registrationClass;
	
	/**
	 * Shows nothing unless GUI mode is on, tracing is enabled and at least one problem was
	 * recorded. The dialog is modal, so the call blocks until OK closes it.
	 */
	public void showNagDialog()
	{
		if (!nonGuiMode)
		{
			if (D.getTrace())
			{
				if (problemRegistrars.size() > 0)
				{
					final JDialog dialog = new JDialog(ShellStubs.getShellFrame(), "NAG -- The ConsoleOne Performance Inspector", true);
					Container content = dialog.getContentPane();
					content.setLayout(new BorderLayout());
	
					Container west = new JPanel();
					west.setLayout(new BorderLayout());
	
					NWrapLabel label = new NWrapLabel(nagText);
					label.setWidthInChars(20);
					west.add(label, BorderLayout.CENTER);
					
					JComponent eastPad = new JPanel();
					eastPad.setMinimumSize(new Dimension(10,10));
					JComponent westPad = new JPanel();
					eastPad.setMinimumSize(new Dimension(10,10));
					JComponent northPad = new JPanel();
					eastPad.setMinimumSize(new Dimension(10,10));
					JComponent southPad = new JPanel();
					eastPad.setMinimumSize(new Dimension(10,10));
					west.add(eastPad, BorderLayout.EAST);
					west.add(westPad, BorderLayout.WEST);
					west.add(northPad, BorderLayout.NORTH);
					west.add(southPad, BorderLayout.SOUTH);
	
					Container buttonPanel = new JPanel();
			        JButton button = new JButton("OK");
					button.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							dialog.setVisible (false);
							dialog.dispose();
						}
					});
					buttonPanel.add(button);
	
					// Each row joins the set flags with commas, e.g. a directory with no manifest
					// gives "Source:/x - Problem: no manifest, directory based" (note the leading
					// space).
					Object lines[] = new Object[problemRegistrars.size()];
					for (int i = 0; i < lines.length; i++)
					{
						NagReg reg = (NagReg)problemRegistrars.at(i);
						String line = "Source:" + reg.name + " - Problem:";
						boolean first = true;
						if(reg.noManifest)
						{
							first = false;
							line += " no manifest";
						}
						if (reg.autoRegister)
						{
							if (!first)
							{
								line += ",";
							}
							first = false;
							line += " AutoRegister";
						}
						if(reg.dirBased)
						{
							if (!first)
							{
								line += ",";
							}
							first = false;
							line += " directory based";
						}
						if (reg.noRegistrars)
						{
							if (!first)
							{
								line += ",";
							}
							first = false;
							line += " no registrars";
						}
						if(reg.implsSnapin)
						{
							if (!first)
							{
								line += ",";
							}
							first = false;
							line += " complex registrar";
						}
						lines[i] = line;
					}
					JList list = new JList(lines);
					JComponent listScroller = new JScrollPane(list);
					listScroller.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(10,10,10,10),
						BorderFactory.createLoweredBevelBorder()));
	
					content.add(west, BorderLayout.NORTH);
					content.add(listScroller, BorderLayout.CENTER);
					content.add(buttonPanel, BorderLayout.SOUTH);
	
					dialog.pack();
					dialog.setSize(500,450);
					Utilities.centerWindow(dialog);
					dialog.setSize(dialog.getSize().width, dialog.getSize().height - 1);
					// Enter presses OK, which hides and disposes the dialog.
					dialog.getRootPane().setDefaultButton(button);
					dialog.setVisible(true);
				}
			}
		}
	}

	/**
	 * Linear search by exact name, so repeated calls for one path return the same entry and its
	 * problem flags build up. An unknown name gets a new entry, appended to problemRegistrars.
	 */
	public NagReg getNagReg(String name)
	{
		for (int i = 0; i < problemRegistrars.size(); i++)
		{
			NagReg reg = (NagReg)problemRegistrars.at(i);
			if(reg.name.equals(name))
				return reg;
		}
		NagReg reg = new NagReg(name);
		problemRegistrars.add(reg);
		return reg;
	}

	public DefaultSnapinLister() { }

	/**
	 * Must run before getSnapinCollections, which reads the m_snapinNodes and pathSeparator set
	 * here.
	 */
	public void initLister(String[] snapinDirectories)
	{
		// directories could be passed in via code - must honor them.
		if (snapinDirectories != null)
		{
			snapinDirs = snapinDirectories;
		}

		// System.getProperties returns the live property set, so the puts below change the
		// process-wide system properties.
		Properties p = System.getProperties();
		pathSeparator = p.getProperty("path.separator");
		if (pathSeparator == null || pathSeparator.equals(""))
		{
			pathSeparator = ";";
		}

		// With no app dir set, each entry starts with the file separator, e.g. "/snapins", so it
		// resolves from the root.
		String appDir = p.getProperty("consoleone.app.dir", "");

		// Build path for snapins.
		String newSnapinPath = "";
		// E.g. appDir "/app", directories {"a","b"} and separator ":" give "/app/a:/app/b"; the
		// separator goes only between entries.
		for (int i = 0; i < snapinDirs.length; i++)
		{
			newSnapinPath = newSnapinPath + appDir + File.separator + snapinDirs[i];
			if (i < snapinDirs.length - 1)
			{
				newSnapinPath += pathSeparator;
			}
		}
		// Appended after a separator; if the loop added nothing, the path starts with a separator,
		// but StringTokenizer skips the empty token.
		if (ConsoleShell.extraSnapinPaths != null)
		{
			newSnapinPath += pathSeparator;
			newSnapinPath += ConsoleShell.extraSnapinPaths;
		}

		// Build path for libraries.
		String newLibPath = "";
		for (int i = 0; i < libDirs.length; i++)
		{
			newLibPath = newLibPath + appDir + File.separator + libDirs[i];
			if( i < libDirs.length - 1)
			{
				newLibPath += pathSeparator;
			}
		}
		if (ConsoleShell.extraLibPaths != null)
		{
			newLibPath += pathSeparator;
			newLibPath += ConsoleShell.extraLibPaths;
		}

		p.put("consoleone.snapin.path", newSnapinPath);
		p.put("consoleone.lib.path", newLibPath);

		D.out("\nCommencing file dredge for additional snapins...");
		// Only the snapin walk builds per-directory node arrays; the library walk just adds files
		// to the class loader.
		findAddlPathNodes(newSnapinPath, true);
		findAddlPathNodes(newLibPath, false);
		if (D.getTrace())
		{
			D.out("\nlibPath = " + newLibPath);
			D.out("snapinPath = " + newSnapinPath);
			D.out("classpath = " + p.getProperty("java.class.path"));
		}
	}

	/**
	 * The first call loads, sorts and caches; later calls skip loading but still call
	 * showNagDialog, so the dialog can appear again.
	 */
	public SnapinCollectionInfo[] getSnapinCollections()
	{
		if (m_scis == null)
		{
			loadSCIs();
			new SnapinCollectionInfoSorter().sort(m_scisArray);

			// sorted snapin collections debug..
			D.out("\nSorted Snapin Collections...");
			for (int i = 0; i < m_scisArray.size(); i++)
			{
				SnapinCollectionInfo sci = (SnapinCollectionInfo)m_scisArray.at(i);
				String packageName = sci.getPackageName();
				// With no package name, the debug line falls back to the registrar name stamped on
				// the first item by retrieveRegistrationItems.
				if (packageName == null || packageName.length() == 0)
				{
					RegistrationItem[] snapinItems = sci.getRegistrationItems();
					if (snapinItems != null && snapinItems.length >= 1)
					{
						D.out(i + " = null (" + snapinItems[0].getRegistrarName() + 
								")");
					}
					else
					{
						D.out(i + " = null (SnapinCollectionInfo w/ no registration items)");
					}
				}
				else
				{
					D.out(i + " = " + sci.getPackageName());
				}
			}
			D.out("");

			m_scis = (SnapinCollectionInfo[])Utilities.jglArrayToArray(m_scisArray,
				(snapinCollectionInfoClass != null) ? snapinCollectionInfoClass :
				(snapinCollectionInfoClass = classForName("com.novell.application.console.shell.SnapinCollectionInfo")));
		}

		showNagDialog();		
		return m_scis;
	}

	public ClassLoader getClassLoader()
	{
		return snapinClassLoader;
	}

	/**
	 * For each path entry: a jar or zip named directly is added itself; inside a directory, jar
	 * and zip files are added, and each subdirectory adds its own jars and zips, plus the
	 * subdirectory itself when it holds any other file or folder. An empty subdirectory adds
	 * nothing. Other top-level files are skipped.
	 */
	private void findAddlPathNodes(String newPath, boolean createNodeArray)
	{
		D.out("\nfindAddlPathNodes: newPath=" + newPath);
		StringTokenizer st = new StringTokenizer(newPath, pathSeparator);

		//while there are additional paths to process
		while (st.hasMoreTokens())
		{
			String fs = st.nextToken();
			Array filesToAdd = null;

			File testfile = new File(fs);
			if(createNodeArray)
			{
				filesToAdd = new Array();
			}
			if (Utilities.isFileZipOrJar(testfile.getName()))
			{
				addPathNode(testfile, filesToAdd);
			}

			D.out("Path node = " + testfile);
			// list returns null for a non-directory or an unreadable entry, so a jar named
			// directly is not scanned further.
			String dirEntries[] = testfile.list();
			if (dirEntries != null)
			{
				for (int i = 0; i < dirEntries.length; i++)
				{
					D.out("   dir entry: " + dirEntries[i]);
					boolean addEntry = true;
					File f1 = new File(testfile, dirEntries[i]);
					if (f1.isDirectory())
					{
						D.out("   >>> its a directory");
						addEntry = false;
						String subdirEntries[] = f1.list();
						if (subdirEntries != null)
						{
							for (int j = 0; j < subdirEntries.length; j++)
							{
								D.out("       subdir entry: " + subdirEntries[j]);
								if (Utilities.isFileZipOrJar(subdirEntries[j]))
								{
									File f2 = new File(f1, subdirEntries[j]);
									addPathNode(f2, filesToAdd);
								}
								else
								{
									D.out("       >>> its a file/directory");
									addEntry = true;
								}
							}
						}
					}
					else
					{
						if (!Utilities.isFileZipOrJar(dirEntries[i]))
						{
							addEntry = false;
						}
					}
					if (addEntry)
					{
						addPathNode(f1, filesToAdd);
					}
				}
			}
			// Only snapin walks create filesToAdd, and an entry that added nothing is left out, so
			// loadSCIs only sees directories with content.
			if((filesToAdd != null) && (filesToAdd.size() > 0))
			{
				m_snapinNodes.put(testfile,filesToAdd);
			}
		} // while
	}

	/**
	 * Skips files for another locale, then adds the canonical path to the shared loader; it is
	 * recorded for later loading only when the loader accepts it and a node array was passed.
	 */
	private void addPathNode(File f, Array filesToAdd)
	{
		if (!checkForLanguageJar(f))
		{
			return;
		}

		try
		{
			String canonPath = f.getCanonicalPath();
			if (!snapinClassLoader.addSnapinPathFile(canonPath))
			{
				return;
			}
			D.out("       >>> adding path node " + canonPath);
			ConsoleShell.splashDisplay(canonPath + "...");
			if (filesToAdd != null)
			{
				// add snapin jar to this directory
				filesToAdd.add(canonPath);
			}
		}
		catch (IOException ioe)
		{
			// A null node array means the library path was being walked, which picks the wording
			// of the message.
			if (filesToAdd != null)
			{
				D.reportException("IOException trying to add snapin " + f.getPath() +
					" to classpath - " +
					ioe, ioe);
			}
			else
			{
				D.reportException("IOException trying to add library " + f.getPath() +
					" to classpath - " +
					ioe, ioe);
			}
		}
	}

	/**
	 * Returns false only for a locale-tagged name that does not match the shell locale.
	 * "foo_de.jar": the dot is at 6, char 3 is '_', and "FOO_DE" is too short for a country part,
	 * so it must end with the language, e.g. "_DE". "foo_de_de.jar": "FOO_DE_DE" has '_' at 3
	 * (length minus 6), so it must end with language plus country. Names with no such '_' pass.
	 */
	private boolean checkForLanguageJar(File f)
	{
		String name = f.getName();
		int nameEnd = name.lastIndexOf(".");
		int langDelim = nameEnd - 3;

		if (langDelim > 0 && name.charAt(langDelim) == '_')
		{
			// Computed once, on the first tagged name, and reused after that.
			if (language == null)
			{
				Locale l = ShellStubs.getLocale();
				language = "_" + l.getLanguage().toUpperCase();;
				languageCountry = language + "_" + l.getCountry().toUpperCase();
			}

			String extensionLessName = name.substring(0, nameEnd).toUpperCase();
			int countryDelim = extensionLessName.length() - 6;
			if (countryDelim > 0 && extensionLessName.charAt(countryDelim) == '_')
			{
				return extensionLessName.endsWith(languageCountry);
			}
			else
			{
				return extensionLessName.endsWith(language);
			}
		}
		return true;
	}

	/**
	 * Returns true only when Registrars.ser exists, its stored checksum equals one freshly
	 * computed over the directory, and the array reads back; the reader expects the
	 * long-then-array layout that loadSCIs writes. On success the collections go straight into
	 * m_scisArray and the directory is not loaded again.
	 */
	private boolean attemptSnapinDeserialization(File f)
	{
		long checkSum = 0;
		long savedCheckSum = 0;
		boolean loadedSerialObj = false;
		ObjectInputStream inStream = null;

		// don't load serialized objects when we have to debug loading of snapins...
		if (ConsoleShell.forceSnapinLoad)
		{
			return false;
		}

		File testfile = new File(f, "Registrars.ser");
		// if there's a serialized file, try to deserialize it.
		if (testfile.exists())
		{
			// compute checksum of system of snapins
			checkSum = generateCheckSum(f, 0);

			try
			{
				// deserialize it
				FileInputStream fis = new FileInputStream(testfile);
				inStream = new SnapinObjectInputStream(fis);

				// compare the saved checksum with the checksum we just computed
				savedCheckSum = inStream.readLong();
				if (savedCheckSum == checkSum) // we can read in this snapin now...
				{
					if (ConsoleShell.splashScreen != null)
					{
						ConsoleShell.splashScreen.addText(Resources.getString("RestoringSnapinsMessageKey"));
					}

					SnapinCollectionInfo[] o = (SnapinCollectionInfo[])inStream.readObject();
					if (ConsoleShell.splashScreen != null)
					{
						ConsoleShell.splashScreen.clearIconPanel();
					}

					for (int i = 0; i<o.length; i++)
					{
						ImageIcon image = o[i].getIcon();
						if (image != null && ConsoleShell.splashScreen != null)
						{
							ConsoleShell.splashScreen.addIcon(image);
						}

						RegistrationItem[] items = o[i].getRegistrationItems();
						for (int j = 0; j < items.length; j++)
						{
							// The shared loader is set again on each item read back from the
							// cache, as on fresh loads.
							items[j].setClassLoader(snapinClassLoader);
						}
						m_scisArray.add(o[i]);
						String addlClassPath = o[i].getAddlClasspath();
						if (addlClassPath != null)
						{
							StringTokenizer st = new StringTokenizer(addlClassPath, pathSeparator);
							while (st.hasMoreTokens())
							{
								String fs = st.nextToken();
								int cursor = 0;
								int index = 0;
								// expand $(property) references with system property values
								while ((index != -1) && (cursor != -1))
								{
									index = fs.indexOf("$(", cursor);

									if (index != -1)
									{
										int endIndex = fs.indexOf(")", index);
										if (endIndex != -1)
										{
											String property =
													fs.substring(index + 2, endIndex);
											String value = System.getProperty(property);
											if (value == null)
											{
												value = "";
											}
											String filename =
													fs.substring(0,index) + value +
															fs.substring(endIndex + 1);
											fs = filename;
											cursor = index;
										}
										else
										{
											cursor = -1;
										}
									}
								}

								D.out("Adding addl snapin class loader search node " + fs);
								snapinClassLoader.addSnapinPathFile(fs);
							}
						}
					}

					loadedSerialObj = true;
					D.out(">>> Deserialized snapin collection info for " + f);
				} // if the serialized objects were saved with the same checksum.
				else
				{
					D.out(">>> Can't deserialize directory " + f +".  Something changed.");
				}
				inStream.close();
			}
			catch (Exception e)
			{
				// Any read failure is only reported; the method then returns false, so loadSCIs
				// loads the directory from its files.
				D.reportException("Serialized file error: " + e, e);
			}
		} // if the Registrar.ser file exists..

		return loadedSerialObj;
	}

	// sums the modification times of the jar, zip and class files under a directory
	private long generateCheckSum(File f, long checkSum)
	{
		String thisDir = f.getPath();
		String files[] = f.list();

		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File snapinFile = new File(thisDir + File.separator + files[i]);
				// if the entry is a directory
				if (snapinFile.isDirectory())
				{
					checkSum += generateCheckSum(snapinFile, checkSum);
				}
				else
				{
					String file = files[i].toLowerCase();
					if (file.endsWith(".jar") || file.endsWith(".zip") ||
						file.endsWith(".class"))
					{
						checkSum += snapinFile.lastModified();
					}
				}
			}
		}
		return checkSum;
	}

	/**
	 * Without snapin nodes it only prints the message; the loop below then has nothing to do.
	 * Directories come in hashtable order, which the later sort in getSnapinCollections overrides.
	 */
	void loadSCIs()
	{
		if (m_snapinNodes.isEmpty())
		{
			final String langID = "NoSnapinsMessageKey";
			final String defaultText = "No snapins found.  Exiting...";
			String text = Resources.getString(langID, defaultText);
			System.out.println(text);
		}

		for (Enumeration dirEnum = m_snapinNodes.keys(); dirEnum.hasMoreElements();)
		{
			File dir = (File)dirEnum.nextElement();

			// try to deserialize snapin info stored in ser file and if
			// unsuccessful, dueto the snapin system changing, then
			// load classes for these snapins.
			if (!attemptSnapinDeserialization(dir))
			{
				Array filesToAdd = (Array)m_snapinNodes.get(dir);
		
				int totalFiles = filesToAdd.size();
				if (totalFiles != 0)
				{
					Array snapinArray = new Array();
					for (int i = 0; i < totalFiles; i++)
					{
						String filename = (String)filesToAdd.at(i);
						File f = new File(filename);
						SnapinCollectionInfo sci = loadSCI(f);
						if (sci != null)
						{
							// if there are no registration items, ignore this snapin.
							RegistrationItem[] r = sci.getRegistrationItems();
							// A collection with no registration items is flagged on its source's
							// nag entry and kept out of both the cache and the result.
							if (r == null || r.length <= 0)
							{
								D.out("Snapin Collection ignored... no registration items found.");
								getNagReg(f.getAbsolutePath()).noRegistrars = true;
								continue;
							}
							else
							{
								snapinArray.add(sci);
								m_scisArray.add(sci);
							}
						}
					}

					// Forced loading neither reads nor writes the cache. The cache holds just this
					// directory's collections, with the checksum taken after loading.
					if (!ConsoleShell.forceSnapinLoad)
					{
						SnapinCollectionInfo[] snapinObjArray = (SnapinCollectionInfo[])
							Utilities.jglArrayToArray(snapinArray,
							(snapinCollectionInfoClass != null) ? snapinCollectionInfoClass :
							(snapinCollectionInfoClass = classForName("com.novell.application.console.shell.SnapinCollectionInfo")));

						// only serialize it if we have atleast one snapin
						if (snapinObjArray.length > 0)
						{
							long checkSum = generateCheckSum(dir, 0);
							File testfile = new File(dir, "Registrars.ser");

							try
							{
								// serialize the array, this stores all the
								// snapin info that we can get
								FileOutputStream fos = new FileOutputStream(testfile);
								ObjectOutputStream outStream = new ObjectOutputStream(fos);
								outStream.writeLong(checkSum);
								outStream.writeObject(snapinObjArray);
								outStream.close();
							}
							catch (Exception e)
							{
								D.reportException("Serialized file error: " + e, e);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the manifest's package info when there is one, else an empty info marked noManifest.
	 * Registrars come from the manifest list unless the manifest asks for auto-registration or is
	 * missing. A file that is not a jar or zip yields no registrars, and each directory is marked
	 * dirBased.
	 */
	SnapinCollectionInfo loadSCI(File f)
	{
		boolean autoRegister = false;
		SnapinCollectionInfo sci = null;
		Manifest mf = null;
		Array processedRegistrars = new Array();

		mf = getManifest(f);
		if (mf != null)
		{
			sci = mf.getPackageInfo();
			if ((sci.getPackageName() != null) && sci.getPackageName().equals(""))
			{
				D.out("Invalid manifest, no header information for " + f.getAbsolutePath());
			}
		}
		else
		{
			sci = new SnapinCollectionInfo(null);
			getNagReg(f.getAbsolutePath()).noManifest = true;
		}

		// check if registrars should be autodiscovered
		if ((mf == null) || mf.isAutoRegister())
		{
			autoRegister = true;
		}

		// Only an explicit auto-register request is flagged; a missing manifest is already marked
		// noManifest.
		if ((mf != null) && mf.isAutoRegister())
		{
			getNagReg(f.getAbsolutePath()).autoRegister = true;
		}

		String filePath = new String(f.getPath());

		// if it's a file and not a directory
		if (f.isFile())
		{
			// make sure it's a jar or zip file
			if (Utilities.isFileZipOrJar(filePath))
			{
				// check the autoregister value of the snapin
				// if true then try and locate any classes that
				// implement the registration interface, otherwise
				// process the manifest entry for registrars
				if (!autoRegister)
				{
					// process manifest only
					D.out("Processing manifest for registrars in " + f);
					processedRegistrars = processManifest(mf);
				}
				else
				{
					try
					{
						// autodetect registrars
						D.out("Auto detecting registrars in " + f);
						ZipFile zFile = new ZipFile(f);
						try
						{
							processedRegistrars = autoRegister(zFile);
						}
						finally
						{
							zFile.close();
						}
						// Auto-detected registrars come in zip or directory order, so they are
						// sorted here to give a set order.
						Sorting.sort(processedRegistrars, new AutoDetectedClassSorter());
					}
					catch (ZipException ze)
					{
						D.reportException("ZipException reading jar/zip " + filePath + " - "
											   + ze, ze);
					}
					catch (IOException ioe)
					{
						D.reportException("IOException reading jar/zip " + filePath + " - "
											   + ioe, ioe);
					}
				}
			}
		}
		else if (f.isDirectory())
		{
			getNagReg(f.getAbsolutePath()).dirBased = true;
			// check if registrars should be auto discovered
			if (!autoRegister)
			{
				// process manifest
				D.out("Processing manifest for registrars in directory " + f);
				processedRegistrars = processManifest(mf);
			}
			else
			{
				D.out("Auto detecting registrars in directory " + f);
				processedRegistrars = autoRegister(f, "");
				Sorting.sort(processedRegistrars, new AutoDetectedClassSorter());
			}
		}

		// Convert processedRegistrars array into an array of
		// RegistrationItems
		RegistrationItem[] registration = new RegistrationItem[processedRegistrars.size()];
		// The array is never null; with nothing found it is empty, which loadSCIs treats as a
		// collection without registrars.
		if (registration != null)
		{
			for (int i = 0; i < registration.length; i++)
			{
				registration[i] = (RegistrationItem)processedRegistrars.at(i);
				registration[i].setClassLoader(snapinClassLoader);
			}
			sci.setRegistrationItems(registration);
		}
		return sci;
	}

	/**
	 * Reads META-INF/MANIFEST.MF from a jar, zip or directory. Returns null when it is absent or a
	 * read fails, which callers treat as no manifest.
	 */
	Manifest getManifest(File f)
	{
		Manifest mf = null;

		String filePath = new String(f.getPath());

		if (f.isFile()) // if it's a file and not a directory
		{
			if (Utilities.isFileZipOrJar(filePath)) // make sure it's a jar or zip file
			{
				try
				{
					ZipFile zFile = new ZipFile(f);
					ZipEntry zEntry = null;

					// look for META-INF/MANIFEST.MF in the jar/zip file
					zEntry = zFile.getEntry("META-INF/MANIFEST.MF");
					if (zEntry != null)
					{
						D.out("\n>>> Creating manifest object for " + filePath);
						mf = new Manifest(zFile.getInputStream(zEntry));
					}
					else
					{
						D.out("\n>>> Could not find manifest in " + filePath + 
							", ConsoleOne will auto detect snapins");
					}
					zFile.close();
				}
				catch (ZipException ze)
				{
					D.reportException("ZipException reading jar/zip " + filePath + " - " + ze, ze);
				}
				catch (IOException ioe)
				{
					D.reportException("IOException reading jar/zip " + filePath + " - " + ioe, ioe);
				}
			}
		}
		else if (f.isDirectory())
		{
			try
			{
				FileInputStream fis = null;
				File testfile = new File(f, "META-INF/MANIFEST.MF");

				if (testfile.exists())
				{
					D.out("\nCreating manifest object for directory " + filePath);
					fis = new FileInputStream(testfile);
					mf = new Manifest(fis);
				}
				else
				{
					D.out("\n>>> Could not find manifest in " + filePath + 
						", ConsoleOne will auto detect snapins");
				}
			}
			catch (IOException ioe)
			{
				D.reportException("IOException reading jar/zip " + filePath + " - " + ioe, ioe);
			}
		}

		return mf;
	} // getManifest

	/**
	 * Loads and instantiates each registrar in manifest order and appends its items. A registrar
	 * that fails to load, cast or instantiate is reported and adds nothing, and later registrars
	 * still run.
	 */
	Array processManifest(Manifest mf)
	{
		Array returnedRegistrars = new Array();
		Array tempRegistrars = new Array();
		String registrarName = null;
		Registration r = null;

		// getOrderedRegistrars returns an enumerated list of all the snapins
		// listed in the order they must be processed.
		Enumeration registrars = mf.getOrderedRegistrars();

		// while we still have items left in the list
		while (registrars.hasMoreElements())
		{
			registrarName = (String)registrars.nextElement();
			// Without this clear, a registrar that throws before reassigning tempRegistrars would
			// append the previous registrar's items a second time.
			tempRegistrars.clear();

			D.out("    Loading registrar -> " + registrarName);

			try
			{
				// Loading a registarName of "XYZ" will cause a
				// NoClassDefFoundError or a ClassNotFound exception.
				// this will ignore the manifest entry.
				Class c = snapinClassLoader.loadClass(changeToLoaderName(registrarName));

				r = (Registration)c.newInstance();
				// call getRegistration and add those items to the tempRegistrars array
				tempRegistrars = retrieveRegistrationItems(r);
			}
			catch (NoClassDefFoundError noe)
			{
				D.reportException("NoClassDefFoundError while trying to instantiate registrar " + registrarName + " - " + noe, noe);
			}
			catch (NoSuchMethodError noSuchMeth)
			{
				D.out("NoSuchMethodError while trying to instantiate registrar " + registrarName + " - " + noSuchMeth);
			}
			catch (ClassCastException ce)
			{
				D.reportException("ClassCastException while trying to instantiate registrar " + registrarName + ", it may not implement RegistrationItem - " + ce, ce);
			}
			catch (ClassNotFoundException ce)
			{
				D.reportException("ClassNotFoundException while trying to instantiate registrar " + registrarName + " - " + ce, ce);
			}
			catch (InstantiationException ie)
			{
				D.reportException("InstantiationException while trying to instantiate registrar " + registrarName + " - " + ie, ie);
			}
			catch (IllegalAccessException ie)
			{
				D.reportException("IllegalAccessException while trying to instantiate registrar " + registrarName + " - " + ie, ie);
			}
			catch (Exception e)
			{
				D.reportException("Exception while trying to instantiate registrar " + registrarName + " - " + e, e);
			}

			combineArrays(returnedRegistrars, tempRegistrars);
		}
		return returnedRegistrars;
	}

	/**
	 * "/com/x/Reg.class" becomes ".com.x.Reg.class", then ".com.x.Reg", then "com.x.Reg". Only one
	 * leading dot is dropped, and trimming happens after the ".class" check.
	 */
	private static String changeToLoaderName(String registrarName)
	{
		String loaderName = registrarName.replace('/', '.');
		loaderName = loaderName.replace('\\', '.');
		if (loaderName.endsWith(".class"))
		{
			loaderName = loaderName.substring(0, loaderName.length() - 6);
		}
		if (loaderName.startsWith("."))
		{
			loaderName = loaderName.substring(1);
		}
		return (loaderName.trim());
	}

	void combineArrays(Array combinedArray, Array appendedArray)
	{
		for (int i = 0; i < appendedArray.size(); i++)
		{
			combinedArray.add(appendedArray.at(i));
		}
	}

	/**
	 * Passes every entry name on; checkForRegistration returns an empty Array for names not ending
	 * in ".class".
	 */
	Array autoRegister(ZipFile zFile)
	{
		Array methodArray = new Array();
		Array tempArray = null;
		Enumeration entries = zFile.entries();
		ZipEntry zEntry = null;
		String name = null;

		while (entries.hasMoreElements())
		{
			zEntry = (ZipEntry)entries.nextElement();
			name = zEntry.getName();
			tempArray = checkForRegistration(name);
			combineArrays(methodArray, tempArray);
		}
		return methodArray;
	}

	/**
	 * Builds dotted names as it goes down, so a top-level "Reg.class" becomes ".Reg.class" and a
	 * nested one ".com.x.Reg.class"; changeToLoaderName later strips the leading dot.
	 */
	Array autoRegister(File file,String  nameSpace)
	{
		Array registrarArray = new Array();

		if (file.isDirectory())
		{
			// add items in nameSpace to list of items to load
			Array tempArray = null;
			String localNamespace = null;
			String subdirEntries[] = file.list();
			for (int i = 0; i < subdirEntries.length; i++)
			{
				File fs = new File(file, subdirEntries[i]);
				localNamespace = nameSpace + "." + subdirEntries[i];
				if (fs.isFile())
				{
					tempArray = checkForRegistration(localNamespace);
				}
				else if (fs.isDirectory())
				{
					tempArray = autoRegister(fs, localNamespace);
				}
				else
				{
					tempArray = null;
				}
				combineArrays(registrarArray, tempArray);
			}
		}
		return registrarArray;
	} // autoRegister()

	/**
	 * Loads a ".class" name through the shared loader and treats it as a registrar only if
	 * Registration is declared directly on the class or on one of its superclasses; an interface
	 * that only extends Registration does not count. Any load or instantiation failure is reported
	 * and yields an empty Array.
	 */
	Array checkForRegistration(String name)
	{
		Array methodArray = new Array();
		Class cClass = null;
		Registration r = null;
		boolean registrar = false;
		// Matched by identity, so the snapin loader must resolve Registration to this same Class
		// object.
		Class rClass = (registrationClass != null) ? registrationClass :
    		(registrationClass = classForName("com.novell.application.console.snapin.Registration"));

		if (name.endsWith(".class"))
		{
			try
			{
				cClass = snapinClassLoader.loadClass(changeToLoaderName(name));
				Class[] interfaceList = cClass.getInterfaces();

				for (int i = 0; i < interfaceList.length; i++)
				{
					if (interfaceList[i] == rClass)
					{
						registrar = true;
						break;
					}
				}

				if (!registrar)
				{
					Class superclass = cClass.getSuperclass();
					while (!registrar && superclass != null)
					{
						interfaceList = superclass.getInterfaces();
						for (int i = 0; i < interfaceList.length; i++)
						{
							if (interfaceList[i] == rClass)
							{
								registrar = true;
								break;
							}
						}
						superclass = superclass.getSuperclass();
					}
				}
			}
			catch (IllegalAccessError iae)
			{
				D.reportException("IllegalAccessError occured while loading " + name + " - " + iae, iae);
			}
			catch (NoClassDefFoundError cnfe)
			{
				D.reportException("NoClassDefFoundError occured while loading " + name + " - " + cnfe, cnfe);
			}
			catch (ClassNotFoundException cnfe)
			{
				D.reportException("ClassNotFoundException trying to load " + name + " - " + cnfe, cnfe);
			}
			catch (NoSuchMethodError cnfe)
			{
				D.reportException("NoSuchMethodError trying to load " + name + " - " + cnfe, cnfe);
			}
			catch (Exception e)
			{
				D.reportException("Exception trying to load " + name + " - " + e, e);
			}
		} // if file ends in .class

		// if it is a registrar
		if (registrar)
		{
			// Load the registar
			D.out("    Loading registrar -> " + cClass);
			try
			{
				// instantiate the registrar
				if (r == null)
				{
					r = (Registration)cClass.newInstance();
				}
				// call getRegistration() and put items in method array
				methodArray = retrieveRegistrationItems(r);
			}
			catch (InstantiationException ie)
			{
				D.reportException("InstantiationException while trying to instantiate " + name + " - " + ie, ie);
			}
			catch (IllegalAccessException ie)
			{
				D.reportException("IllegalAccessException while trying to instantiate " + name + " - " + ie, ie);
			}
			catch (Exception e)
			{
				D.reportException("Exception while trying to instantiate " + name + " - " + e, e);
			}
		}
	return methodArray;
	}

	/**
	 * A throwing getRegistration is reported as a snapin error and gives an empty Array. Null
	 * entries are skipped, and each kept item is stamped with the registrar's class name.
	 */
	Array retrieveRegistrationItems(Registration r)
	{
		Array methodArray = new Array();
		RegistrationItem[] items = null;
		try
		{
			items = r.getRegistration();
		}
		catch (Exception e)
		{
			D.out("Exception occured in getRegistration() for class " + r.getClass().getName());
			D.reportSnapinError(e);
		}

		if (items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				if (items[i] != null)
				{
					items[i].setRegistrarName(r.getClass().getName());
					methodArray.add(items[i]);
				}
				else
				{
					D.out("Returned a null registration item in array from " + r.getClass().getName());
				}
			}
		}
		return methodArray;
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lazy Class
	 * lookups above need no try blocks.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
