/*
 * A modal dialog stays open while selected report catalogs are installed. startInstall starts a
 * low-priority daemon InstallThread when the window opens. The thread walks product and catalog
 * directories under the Reporting/Canned folder in the application directory and skips catalogs
 * whose names were not passed in. For each remaining catalog it picks a locale subdirectory and
 * creates a catalog object through Helper. It then copies the .cat, .fml and .cls files into a
 * catalog-named folder below the chosen directory. The thread reports progress through the
 * dialog's reportFound, createSucceeded and catOE fields, shows a message box on failure and
 * always disposes the dialog, which releases the blocked show().
 */
package com.novell.reporting.install;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.reporting.common.Helper;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *	A dialog shown while the selected report catalogs are installed.
 */
public class InstallProgressDlg extends NDialog
{
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;
	
	/**
	 * As a daemon thread it does not keep the JVM alive, and its priority is one below normal.
	 */
	static class InstallThread extends Thread implements Runnable
	{
		private InstallProgressDlg dialog;

		private class ReportFileFilter implements FilenameFilter
		{
			public boolean accept(File dir, String name)
			{
				// The extension match is case-sensitive, so a file named REPORT.CAT is not copied.
				if (name.endsWith(".cat")||name.endsWith(".fml")||name.endsWith(".cls"))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}

		private class DirFilter implements FilenameFilter
		{
			public boolean accept(File dir, String name)
			{
				if (new File(dir, name).isDirectory())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}
			

		public InstallThread(InstallProgressDlg dialog)
		{
			this.dialog = dialog;
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
		}

		/**
		 *	Install the catalogs, tell the user about a failure and
		 *	close the dialog
		 */
		public void run()
		{
			boolean created = createCatalogs();

			if (!created)
			{
				NMsgBox msgBox;
				String message = new String();
				String title = new String();

				// A catalog with no report files clears reportFound even if others were installed,
				// and this message then wins over the general failure message.
				if (!dialog.reportFound)
				{
					message = Install.getString("installNoReportsMsgKey");
					title = Install.getString("installNoReportsTitleKey");
				}
				else
				{
					message = Install.getString("installFailedMsgKey");
					title = Install.getString("installFailedTitleKey");
				}

				msgBox = new NMsgBox(dialog.shell.getShellFrame(), title,
										message, 1);
				msgBox.show();
			}
			// Runs on success and failure alike; this dispose is what lets show() in startInstall
			// return.
			dialog.dispose();
		}

		/**
		 * Get the internationalized directory name.
		 */
		private String getLangDir(String child)
		{
			// Tries, in order, the full locale string, language_country, the language alone and
			// then "en", and returns the path unchanged if none exists; for fr_CA it tries
			// child/fr_CA twice, then child/fr, then child/en.
			Locale l = Locale.getDefault();
			String localeString = l.toString();
			String languageString = l.getLanguage();
			String countryString = l.getCountry();
			if (new File(child + File.separator + localeString).exists())
			{
				child = child + File.separator + localeString;
			}
			else if (new File(child + File.separator + languageString + "_" +
								countryString).exists())
			{
				child = child + File.separator + languageString + "_" +
									countryString;
			}
			else if (new File(child + File.separator + languageString).exists())
			{
				child = child + File.separator + languageString;
			}
			else if (new File(child + File.separator + "en").exists())
			{
				child = child + File.separator + "en";
			}
			return child;
		}

		private boolean createCatalogs()
		{
			Properties props = System.getProperties ();

			String appPath = props.getProperty("consoleone.app.dir");
			if (appPath == null)
			{
				// Without the consoleone.app.dir property, paths are resolved from the working
				// directory.
				appPath = "." + "/";
			}

		    String cannedPath = appPath +  File.separator + "Reporting" +
									File.separator + "Canned";
			File cannedDir = new File(cannedPath);
			// File.list returns null when the path is not a readable directory, which is treated
			// the same as finding no products.
			String[] prod = cannedDir.list(new DirFilter());

			if ((prod == null) || (prod.length == 0))
			{
				return false;
			}

			for (int i=0; i< prod.length; i++)
			{
				String prodString = prod[i];
				File prodDir = new File(cannedPath + File.separator + prod[i]);
				String[] cats = prodDir.list(new DirFilter());

				if ((cats == null) || (cats.length == 0))
				{
					continue;
				}

				for (int j=0; j< cats.length; j++)
				{
					String catName = cats[j];

					// contains() compares with equals, so the names given to the constructor must
					// match the directory names exactly.
					if (!dialog.catNameVector.contains(catName)) // not selected
					{
						continue;
					}

					String catLoc = cannedPath + File.separator + prodString +
						File.separator + catName;

	                //  Pick the locale specific directory
					String catLocal = getLangDir(catLoc);

					File catDir = new File(catLocal);
					String[] files = catDir.list(new ReportFileFilter());

					if ((files == null) || (files.length == 0))
					{
						// The flag is never set back to true, and the loop moves on to the other
						// catalogs.
						dialog.reportFound = false;
						continue;
					}

					// catOE is overwritten for each catalog, so after the loop it holds the last
					// one created, or null.
					dialog.catOE = Helper.createCatalog(dialog.shell,
								  dialog.contOE, catName, prodString,
								  dialog.volOE, dialog.dirOE);
					if (dialog.catOE == null)
					{
						dialog.createSucceeded = false;
						continue;
					}

					// The trailing separator lets each file name be appended directly below.
					catLocal = catLocal + File.separator;
					catLocal = catLocal.replace('/', File.separatorChar);

	                String destinationPath;

	                // osName is static, so the property is read once and reused by later installs.
	                if ( osName == null )
        	        {
        	            osName = props.getProperty ("os.name");
        	        }
					// On NetWare the path is built from the volume name
					// and the directory path.
            	    if ( osName != null && 
            			osName.startsWith("NetWare"))
					{
            	       // On NetWare the destination reads as volume name, a colon, then the
            	       // directory path and catalog folder.
            	       destinationPath = dialog.dirOE.getRoot().getName() + ":" + 
					   							dialog.fsns.getFullDirectoryPath(dialog.dirOE) +
												File.separator + catName +
												File.separator;
					}
					else
					{
						// On other systems the destination starts with two separators followed by
						// the directory object's full name and the catalog folder.
						destinationPath = File.separator + 
												File.separator + 
												dialog.dirOE.getFullName() +
												File.separator + catName + 
												File.separator;
					}

					destinationPath = destinationPath.replace('/',
																File.separatorChar);

					try
					{
						for (int num=0; num < files.length; num++)
						{

							FileInputStream in = new FileInputStream(catLocal +
													files[num]);

							File destFile = new File(destinationPath + files[num]);
							// The old file is removed first, and REPLACE_EXISTING overwrites it if
							// it is still there.
							if (destFile.exists())
							{
								destFile.delete();
							}
							try
							{
								Files.copy(in, destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
							}
							finally
							{
								// Closing in finally frees the source file even when the copy
								// throws.
								in.close();
							}
						}
					}
					catch (FileNotFoundException exc)
					{
						System.out.println("Exception: " + exc);
						// The first I/O failure ends the whole install; files already copied stay,
						// and the tree refresh below is skipped.
						return false;
					}
					catch (IOException ioe)
					{
						System.out.println("Exception: " + ioe);
						return false;
					}


				}
			}

			// Refreshes the shell's selected tree item so the new catalogs can appear.
			dialog.shell.refreshCurrentTreeSelection();

			// Success needs both flags to still hold their starting value of true.
			if ((dialog.reportFound) && (dialog.createSucceeded))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	private static String osName = null;

	private Frame parentFrame;
	private JLabel imageLabel;

	private InstallThread thread;
	
	private ObjectEntry contOE;
	private ObjectEntry catOE;
	private ObjectEntry dirOE;
	private ObjectEntry volOE;
	private Shell shell;
	private NDSNamespace ns;
	private FSNamespace fsns;
	private Vector catNameVector;
	/**
	 * Both flags start true and only the install thread clears them.
	 */
	private boolean reportFound = true;
	private boolean createSucceeded = true;

	
	public InstallProgressDlg(Shell shell, ObjectEntry contOE, Object[] catNames, ObjectEntry volOE, ObjectEntry dirOE )
	{
		super(shell.getShellFrame(),
			  Install.getString("installProgressDlgCaptionKey"),
			  true);

		parentFrame = shell.getShellFrame();
		this.contOE = contOE;
		this.dirOE = dirOE;
		this.volOE = volOE;
		this.shell = shell;
		// contOE must come from an NDS namespace and dirOE from a file system namespace, or these
		// casts throw ClassCastException.
		this.ns = (NDSNamespace)contOE.getObjectType().getNamespace();
		this.fsns = (FSNamespace)dirOE.getObjectType().getNamespace();

		// The selected names are copied into a Vector so the thread can test membership with
		// contains().
		catNameVector = new Vector();
		for (int i=0; i < catNames.length; i++)
		{
			catNameVector.addElement(catNames[i]);
		}

		layoutControls();
		pack();
		this.setName ("installationProgressDialog");
		C1Hooks.registerWindow(this);
	}

	/**
	 *	Layout the components that make up the dialog
	 */
	private void layoutControls()
	{
		JPanel workspace = new JPanel();
		getContentPane().setLayout( new BorderLayout(20, 10));
		workspace.setLayout( new BorderLayout(20, 10));

		ImageIcon progressIcon = new ImageIcon( uicommon.getCachedImageAsync("Progress.gif"));
		JLabel iconLabel = new JLabel(progressIcon);
		iconLabel.setVerticalAlignment(SwingConstants.TOP);
		workspace.add(iconLabel, BorderLayout.WEST);
		JLabel label = new JLabel(Install.getString("installProgressDlgMsgKey"));
		workspace.add(label, BorderLayout.CENTER);
		// The four blank labels act as margins around the workspace panel.
		getContentPane().add(new JLabel(" "), BorderLayout.WEST);
		getContentPane().add(new JLabel(" "), BorderLayout.EAST);
		getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
		getContentPane().add(new JLabel(" "), BorderLayout.SOUTH);
		getContentPane().add(workspace, BorderLayout.CENTER);

					
	}

	/**
	 * The thread starts once show() has opened the dialog: show() blocks on a modal dialog until
	 * the thread disposes it, and a dispose() before show() would leave show() blocked.
	 */
	public void startInstall()
	{
		thread = new InstallThread(this);
		addWindowListener(new WindowAdapter() {
			// windowOpened is delivered only when the window first becomes visible, so the thread
			// is started once.
			public void windowOpened(WindowEvent e) { thread.start(); }
		});

		//	 Make the dialog visible
		this.show();
	}

}
