/*
 * Removes files and folders left by earlier ConsoleOne layouts under an install directory.
 * deleteOldFiles passes that directory to three per-layout methods in a fixed order. The first two
 * each test for one marker file and return at once if it is absent; otherwise they walk a
 * hard-coded list of Windows-style backslash paths. For each listed file they first pass the full
 * path and a BitSet with bits 1 to 4 set to NINativeRoutines.setStreamAttributes, then call
 * File.delete and ignore its result, so a missing or locked entry is skipped silently. Folders are
 * deleted after their listed contents because File.delete removes a directory only when it is
 * empty; no state is shared between calls.
 */
package com.novell.application.install.consoleone;

import com.novell.application.install.util.NINativeRoutines;

import java.io.File;
import java.util.BitSet;

/**
 * Holds no fields, so one instance can run the cleanup any number of times. A later run does
 * nothing for a layout whose marker file has already been deleted.
 */
public class fileCleanup
{
    /**
     * Expects the install root without a trailing separator, because every path is built as
     * directory + "\\...". A null directory is not rejected: string concatenation turns it into
     * the text null, so the checks look for paths such as null\\consoleoneext\\njcl.jar.
     */
    public void deleteOldFiles(String directory)
    {
	   	String baseDir = directory;
	   	
	   	// Runs first. It and deleteSkadsFiles list some of the same entries, such as jre\\Readme
	   	// and snapins\\mach\\StreamEditor.jar; a second delete of a file already removed just
	   	// returns false.
	   	deletePotomacFiles(baseDir);
	   	
	   	// Runs even when the previous pass found its marker, because each method decides alone by
	   	// its own marker file. Both layouts can therefore be cleaned in one call.
	   	deleteSkadsFiles(baseDir);

	   	// deleteMoabFiles has an empty body, so this last step leaves the disk unchanged.
	   	deleteMoabFiles(baseDir);
    }
    
    /**
     * Cleans one earlier layout, recognised by consoleoneext\\njcl.jar under directory, and is
     * called from deleteOldFiles. The list holds single files under bin, consoleoneext, jre, help,
     * reporting and snapins, plus one bare directory path, install.
     */
    void deletePotomacFiles(String directory)
    {
        // Reused for every entry in turn; each new File replaces the previous one.
        File file;
	   	BitSet bset;
	   	String baseDir = directory;
	   	
	   	// Marker check: the layout is treated as present only when this jar exists. With a root of
	   	// C:\\C1, this File resolves to C:\\C1\\consoleoneext\\njcl.jar.
	   	file = new File( baseDir + "\\consoleoneext", "njcl.jar" );
	   	// An absent marker means nothing below runs, so no native helper is created either.
	   	if( file.exists() == false )
	   		return;
	   		
	   	// attribute bits applied to each file before it is deleted
	   	NINativeRoutines nat = new NINativeRoutines();
	        // Bits 1, 2, 3 and 4 end up set. The set calls are independent, so their order makes
	        // no difference, and the same value is passed unchanged to every setStreamAttributes
	        // call below.
	        bset = new BitSet();
	    bset.set(3);
	    bset.set(4);
			bset.set(1);
			bset.set(2);
			
			// Every entry follows the same two steps: attributes are set on a single string path,
			// then a File built from parent and child names is deleted. Both forms must name the
			// same entry, so edit them together when changing a path.
			nat.setStreamAttributes(baseDir + "\\bin\\jncp.dll", bset);
			file = new File( baseDir + "\\bin", "jncp.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\bin\\shellprefs.ser", bset);
			file = new File( baseDir + "\\bin", "shellprefs.ser" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\bin\\snapinprefs.ser", bset);
			file = new File( baseDir + "\\bin", "snapinprefs.ser" );
			file.delete();

			// jsse.jar and the marker njcl.jar are the only consoleoneext entries listed; the
			// consoleoneext folder itself is left in place.
			nat.setStreamAttributes(baseDir + "\\consoleoneext\\jsse.jar", bset);
			file = new File( baseDir + "\\consoleoneext", "jsse.jar" );
			file.delete();

			// The marker itself is deleted here, partway through the list. After this, a later
			// call returns at the guard, so entries further down that fail in this run are not
			// retried by this method.
			nat.setStreamAttributes(baseDir + "\\consoleoneext\\njcl.jar", bset);
			file = new File( baseDir + "\\consoleoneext", "njcl.jar" );
			file.delete();

			// Unlike the other entries, this names the install folder itself. File.delete succeeds
			// on a directory only when it is empty, and no files inside install are listed in this
			// method.
			nat.setStreamAttributes(baseDir + "\\install", bset);
			file = new File( baseDir + "\\install" );
			file.delete();

			// Six files under jre\\bin\\classic are removed, but this method never deletes the
			// classic folder itself.
			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\jvm.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "jvm.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\xusuage.txt", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "xusuage.txt" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\audio.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "audio.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\math.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "math.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\plugprov.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "plugprov.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\symcjit.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "symcjit.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\audio\\soundbank.gm", bset);
			file = new File( baseDir + "\\jre\\lib\\audio", "soundbank.gm" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\ext\\iiimp.jar", bset);
			file = new File( baseDir + "\\jre\\lib\\ext", "iiimp.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\security\\plugprov.jar", bset);
			file = new File( baseDir + "\\jre\\lib\\security", "plugprov.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\uninst.isu", bset);
			file = new File( baseDir + "\\jre\\uninst.isu" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\Readme", bset);
			file = new File( baseDir + "\\jre\\Readme" );
			file.delete();

			// From here on, only single files in help, reporting and snapins are removed; none of
			// their folders is deleted in this method.
			nat.setStreamAttributes(baseDir + "\\help\\helpsetlist.properties", bset);
			file = new File( baseDir + "\\help", "helpsetlist.properties" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\help\\en\\novell_consoleone\\toc.xml" , bset);
			file = new File( baseDir + "\\help\\en\\novell_consoleone", "toc.xml" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\reporting\\jinfonet\\template\\Standard.tpl", bset);
			file = new File( baseDir + "\\reporting\\jinfonet\\template", "Standard.tpl" );
			file.delete();
	    
			// Last entry. deleteSkadsFiles lists this jar too and then tries to remove
			// snapins\\mach itself.
			nat.setStreamAttributes(baseDir + "\\snapins\\mach\\StreamEditor.jar", bset);
			file = new File( baseDir + "\\snapins\\mach", "StreamEditor.jar" );
			file.delete();
    }


   /**
    * Sets the stream attributes of, and then deletes, the old ConsoleOne
    * installation files and folders under the given directory.
    */
   void deleteSkadsFiles(String udir) {
      // add skads delete items here 
      if (!new File(udir + "\\consolelibs", "windows.jar").exists()) {
         // Without consolelibs\\windows.jar, the layout is treated as absent and nothing is
         // touched.
         return;
      }

      // A fresh helper and bit set with the same bits 1 to 4 as in deletePotomacFiles; nothing is
      // shared between the two methods.
      NINativeRoutines ninr = new NINativeRoutines();
      BitSet newattr = new BitSet();
      newattr.set(3);
      newattr.set(4);
      newattr.set(1);
      newattr.set(2);
      // mach1.sgd lies directly in the root, so its parent is udir itself.
      ninr.setStreamAttributes(udir + "\\mach1.sgd", newattr);
      File f = new File(udir, "mach1.sgd");
      f.delete();
      ninr.setStreamAttributes(udir + "\\bin\\shell.properties", newattr);
      f = new File(udir + "\\bin", "shell.properties");
      f.delete();
      ninr.setStreamAttributes(udir + "\\consolelibs\\collections.jar", newattr);
      f = new File(udir + "\\consolelibs", "collections.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\consolelibs\\jgl3.1.0.jar", newattr);
      f = new File(udir + "\\consolelibs", "jgl3.1.0.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\consolelibs\\jh.jar", newattr);
      f = new File(udir + "\\consolelibs", "jh.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\consolelibs\\swing.jar", newattr);
      f = new File(udir + "\\consolelibs", "swing.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\consolelibs\\widgets.jar", newattr);
      f = new File(udir + "\\consolelibs", "widgets.jar");
      f.delete();
      // The marker is removed here, after the other consolelibs jars. A later call returns at the
      // guard, so any entry below that fails in this run is not retried.
      ninr.setStreamAttributes(udir + "\\consolelibs\\windows.jar", newattr);
      f = new File(udir + "\\consolelibs", "windows.jar");
      f.delete();
      // Directory deletes carry no setStreamAttributes call. consolelibs can go only once it is
      // empty, which is why it follows its six jars.
      f = new File(udir + "\\consolelibs");
      f.delete();
      // The install tree is emptied bottom-up: its top-level files first, then each setupdir
      // subfolder, then setupdir, then install.
      ninr.setStreamAttributes(udir + "\\install\\_inst32i.ex_", newattr);
      f = new File(udir + "\\install", "_inst32i.ex_");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\_ISDel.exe", newattr);
      f = new File(udir + "\\install", "_ISDel.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\_sys1.cab", newattr);
      f = new File(udir + "\\install", "_sys1.cab");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\_sys1.hdr", newattr);
      f = new File(udir + "\\install", "_sys1.hdr");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\_user1.cab", newattr);
      f = new File(udir + "\\install", "_user1.cab");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\_user1.hdr", newattr);
      f = new File(udir + "\\install", "_user1.hdr");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\data.tag", newattr);
      f = new File(udir + "\\install", "data.tag");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\data1.cab", newattr);
      f = new File(udir + "\\install", "data1.cab");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\data1.hdr", newattr);
      f = new File(udir + "\\install", "data1.hdr");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\lang.dat", newattr);
      f = new File(udir + "\\install", "lang.dat");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\layout.bin", newattr);
      f = new File(udir + "\\install", "layout.bin");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\os.dat", newattr);
      f = new File(udir + "\\install", "os.dat");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setup.exe", newattr);
      f = new File(udir + "\\install", "setup.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setup.ini", newattr);
      f = new File(udir + "\\install", "setup.ini");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setup.ins", newattr);
      f = new File(udir + "\\install", "setup.ins");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setup.iss", newattr);
      f = new File(udir + "\\install", "setup.iss");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setup.lid", newattr);
      f = new File(udir + "\\install", "setup.lid");
      f.delete();
      // Each folder under setupdir gets the same three files (_setup.dll, setup.bmp, setup16.bmp)
      // and is then deleted. There are ten such folders, from 0007 to 0816.
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0007\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0007", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0007\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0007", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0007\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0007", "setup16.bmp");
      f.delete();
      // The folder is deleted right after its three files, so it is empty at this point unless it
      // holds unlisted entries.
      f = new File(udir + "\\install\\setupdir\\0007");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0009\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0009", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0009\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0009", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0009\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0009", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0009");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\000a\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\000a", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\000a\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\000a", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\000a\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\000a", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\000a");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0010\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0010", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0010\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0010", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0010\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0010", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0010");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0011\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0011", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0011\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0011", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0011\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0011", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0011");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0019\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0019", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0019\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0019", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0019\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0019", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0019");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0404\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0404", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0404\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0404", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0404\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0404", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0404");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\040c\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\040c", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\040c\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\040c", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\040c\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\040c", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\040c");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0804\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0804", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0804\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0804", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0804\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0804", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0804");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0816\\_setup.dll", newattr);
      f = new File(udir + "\\install\\setupdir\\0816", "_setup.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0816\\setup.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0816", "setup.bmp");
      f.delete();
      ninr.setStreamAttributes(udir + "\\install\\setupdir\\0816\\setup16.bmp", newattr);
      f = new File(udir + "\\install\\setupdir\\0816", "setup16.bmp");
      f.delete();
      f = new File(udir + "\\install\\setupdir\\0816");
      f.delete();
      // setupdir and then install are deleted last. Each succeeds only if every child above was
      // removed and nothing unlisted remains.
      f = new File(udir + "\\install\\setupdir");
      f.delete();
      f = new File(udir + "\\install");
      f.delete();
      // Only the listed .hs files are removed from help; the help folder itself stays.
      ninr.setStreamAttributes(udir + "\\help\\novellauthenticator.hs", newattr);
      f = new File(udir + "\\help", "novellauthenticator.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellautherrors.hs", newattr);
      f = new File(udir + "\\help", "novellautherrors.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellcommon.hs", newattr);
      f = new File(udir + "\\help", "novellcommon.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellcreator.hs", newattr);
      f = new File(udir + "\\help", "novellcreator.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellfs.hs", newattr);
      f = new File(udir + "\\help", "novellfs.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellldap.hs", newattr);
      f = new File(udir + "\\help", "novellldap.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellndsadmin.hs", newattr);
      f = new File(udir + "\\help", "novellndsadmin.hs");
      f.delete();
      ninr.setStreamAttributes(udir + "\\help\\novellschema.hs", newattr);
      f = new File(udir + "\\help", "novellschema.hs");
      f.delete();
      // jre loses four top-level files, fifteen files in bin, fifteen in lib and one in
      // lib\\security before its folders are removed.
      ninr.setStreamAttributes(udir + "\\jre\\Changes", newattr);
      f = new File(udir + "\\jre", "Changes");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\COPYRIGHT", newattr);
      f = new File(udir + "\\jre", "COPYRIGHT");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\License", newattr);
      f = new File(udir + "\\jre", "License");
      f.delete();
      // jre\\Readme is in the Potomac list too; if that pass already removed it, this delete
      // returns false.
      ninr.setStreamAttributes(udir + "\\jre\\Readme", newattr);
      f = new File(udir + "\\jre", "Readme");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\javai.dll", newattr);
      f = new File(udir + "\\jre\\bin", "javai.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\javakey.exe", newattr);
      f = new File(udir + "\\jre\\bin", "javakey.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\JdbcOdbc.dll", newattr);
      f = new File(udir + "\\jre\\bin", "JdbcOdbc.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\jpeg.dll", newattr);
      f = new File(udir + "\\jre\\bin", "jpeg.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\jre.exe", newattr);
      f = new File(udir + "\\jre\\bin", "jre.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\jrew.exe", newattr);
      f = new File(udir + "\\jre\\bin", "jrew.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\math.dll", newattr);
      f = new File(udir + "\\jre\\bin", "math.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\mmedia.dll", newattr);
      f = new File(udir + "\\jre\\bin", "mmedia.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\msvcrt.dll", newattr);
      f = new File(udir + "\\jre\\bin", "msvcrt.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\net.dll", newattr);
      f = new File(udir + "\\jre\\bin", "net.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\rmiregistry.exe", newattr);
      f = new File(udir + "\\jre\\bin", "rmiregistry.exe");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\symcjit.dll", newattr);
      f = new File(udir + "\\jre\\bin", "symcjit.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\sysresource.dll", newattr);
      f = new File(udir + "\\jre\\bin", "sysresource.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\winawt.dll", newattr);
      f = new File(udir + "\\jre\\bin", "winawt.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\bin\\zip.dll", newattr);
      f = new File(udir + "\\jre\\bin", "zip.dll");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\awt.properties", newattr);
      f = new File(udir + "\\jre\\lib", "awt.properties");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\content-types.properties", newattr);
      f = new File(udir + "\\jre\\lib", "content-types.properties");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\deisl1.isu", newattr);
      f = new File(udir + "\\jre\\lib", "deisl1.isu");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.ar", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.ar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.iw", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.iw");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.ja", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.ja");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.ko", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.ko");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.ru", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.ru");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.th", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.th");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.zh", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.zh");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\font.properties.zh_TW", newattr);
      f = new File(udir + "\\jre\\lib", "font.properties.zh_TW");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\i18n.jar", newattr);
      f = new File(udir + "\\jre\\lib", "i18n.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\rt.jar", newattr);
      f = new File(udir + "\\jre\\lib", "rt.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\serialver.properties", newattr);
      f = new File(udir + "\\jre\\lib", "serialver.properties");
      f.delete();
      ninr.setStreamAttributes(udir + "\\jre\\lib\\security\\java.security", newattr);
      f = new File(udir + "\\jre\\lib\\security", "java.security");
      f.delete();
      // Child folders go before parents: bin, then lib\\security, then lib, then jre. If any of
      // them still holds something not listed here, such as a classic folder under bin or an ext
      // folder under lib, that delete fails and jre stays as well.
      f = new File(udir + "\\jre\\bin");
      f.delete();
      f = new File(udir + "\\jre\\lib\\security");
      f.delete();
      f = new File(udir + "\\jre\\lib");
      f.delete();
      f = new File(udir + "\\jre");
      f.delete();
      // lib holds two jars and a mach subfolder; mach is deleted before lib so that lib can be
      // empty when its turn comes.
      ninr.setStreamAttributes(udir + "\\lib\\jndi.jar", newattr);
      f = new File(udir + "\\lib", "jndi.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\lib\\njcl.jar", newattr);
      f = new File(udir + "\\lib", "njcl.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\lib\\mach\\Admin.jar", newattr);
      f = new File(udir + "\\lib\\mach", "Admin.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\lib\\mach\\JEditor.jar", newattr);
      f = new File(udir + "\\lib\\mach", "JEditor.jar");
      f.delete();
      f = new File(udir + "\\lib\\mach");
      f.delete();
      f = new File(udir + "\\lib");
      f.delete();
      // Under resources, the core, mach and widgets subfolders are emptied and deleted, but
      // resources itself is kept.
      ninr.setStreamAttributes(udir + "\\resources\\core\\ConsoleOneResources.jar", newattr);
      f = new File(udir + "\\resources\\core", "ConsoleOneResources.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\core\\ConsoleResources.jar", newattr);
      f = new File(udir + "\\resources\\core", "ConsoleResources.jar");
      f.delete();
      f = new File(udir + "\\resources\\core");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\AdminRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "AdminRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\CreatorRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "CreatorRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\FINDRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "FINDRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\FSRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "FSRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\JEditorRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "JEditorRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\JFSRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "JFSRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\JNDINDSRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "JNDINDSRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\MACHRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "MACHRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\SchMgrRes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "SchMgrRes.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\mach\\SOERes.jar", newattr);
      f = new File(udir + "\\resources\\mach", "SOERes.jar");
      f.delete();
      f = new File(udir + "\\resources\\mach");
      f.delete();
      ninr.setStreamAttributes(udir + "\\resources\\widgets\\WidgetResources.jar", newattr);
      f = new File(udir + "\\resources\\widgets", "WidgetResources.jar");
      f.delete();
      f = new File(udir + "\\resources\\widgets");
      f.delete();
      // snapins is handled the same way: core and mach are removed, and snapins itself stays.
      ninr.setStreamAttributes(udir + "\\snapins\\core\\ndsnamespace.jar", newattr);
      f = new File(udir + "\\snapins\\core", "ndsnamespace.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\core\\console.jar", newattr);
      f = new File(udir + "\\snapins\\core", "console.jar");
      f.delete();
      f = new File(udir + "\\snapins\\core");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\Creator.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "Creator.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\Editors.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "Editors.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\FIND.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "FIND.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\FS.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "FS.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\JFS.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "JFS.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\JNDINDS.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "JNDINDS.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\MACH.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "MACH.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\SchMgr.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "SchMgr.jar");
      f.delete();
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\SOE.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "SOE.jar");
      f.delete();
      // StreamEditor.jar is also in the Potomac list; whichever pass runs second finds it gone,
      // and its delete returns false.
      ninr.setStreamAttributes(udir + "\\snapins\\mach\\StreamEditor.jar", newattr);
      f = new File(udir + "\\snapins\\mach", "StreamEditor.jar");
      f.delete();
      // Last step: mach goes only if no snapin jar outside this list remains in it.
      f = new File(udir + "\\snapins\\mach");
      f.delete();
   }

    /**
     * Called last by deleteOldFiles for a third layout. Unlike the two methods above, no marker or
     * list of that layout's files is known to this installer, so nothing is deleted.
     */
    void deleteMoabFiles(String directory)
    {
    }

   /**
    * Does nothing with its arguments; running the class directly deletes no files, since cleanup
    * happens only through deleteOldFiles.
    */
   public static void main(String[] ss) {}
}
