package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import javax.swing.JFrame;

/**
 * Install module that places the NICI foundation key in the destination SYSTEM directory and loads
 * the NICI modules on the destination server. The settings panel is added only if no key can be
 * found automatically.
 */
public class NWINICIFoundationKey extends InstallModule
{
	/* Debugging flag which is checked to see if debug messages should
	 * appear.
	 */
	static final boolean debug = true;
	/**
	 * Every other field except tk is transient. After deserialization they are rebuilt by
	 * initialize(), not restored from the stream.
	 */
	static final long serialVersionUID = 7101525719553365894L;

	private transient PropertiesMsgFile mf;

	private transient NICIFoundationKeyUI NICIPage;

	private transient InstallLocale displayLocale;

	// Used to keep track of what we end up actually writing out, so we
	// save the correct value in the response .
	private transient String completedNICIPath;

	public transient InstallLog log;

    public transient boolean niciIsInitialized = false;

    /**
     * Once set it stays true, and no later call clears it.
     */
    public transient boolean licenseFileCopied = false;

    public transient String niTargetPath = "";
    /**
     * Destination root path, set in initialize(). The key is copied into its SYSTEM subdirectory.
     */
    public transient String path = null;

    ToolKit tk;

    public Object clone() throws CloneNotSupportedException {
        NWINICIFoundationKey n = (NWINICIFoundationKey)super.clone();
        return n;
    }

	/**
	 * Copies the .nfk file from the passed in filespec to the SYSTEM
     * directory of the destination. A copy of the license files (.nlf)
     * is tried as well but does not produce an exception if it fails.
     * The CopyEngine is used so that files can be copied to the server
     * filesystem through FileLocation.
	 */
	public boolean copyNICIFile(String niciPath) {

        FileLocation fLocation = new FileLocation(niciPath);
        JFrame frame = Driver.getInstance().getDriverUI();

        boolean exceptionThrown = false;

        String exceptionDescription = new String("");
        FileLocation copyDir = new FileLocation();
        String NICIFileName = null;
        String pathName = null;

        try {
            // An existing file that is not an .nfk file is removed from the location
            if ( fLocation.fileExists(null) && !fLocation.getPath().endsWith(".nfk") &&
              !fLocation.getPath().endsWith(".NFK") )
                fLocation.remove();

            // Re-tested after the removal above, so a non-.nfk file at this location falls through
            // to the directory branch.
            if ( !fLocation.fileExists(null) ) {
                if ( fLocation.isContainer(null) )
                {
                    if (debug == true) {
                        System.out.println("This is a directory: " +fLocation.getPath());
                    }

                    Enumeration enumeration = fLocation.list();
                    String tempString;
                    while (enumeration.hasMoreElements())
                    {
                        tempString = enumeration.nextElement().toString();
                        if (debug == true)
                            System.out.println("This is a file in the directory: "+tempString);
                        if ( tempString.endsWith(".nfk") || tempString.endsWith(".NFK") )
                        {
                            NICIFileName = new String (tempString);
                            if (debug == true)
                                System.out.println("This an NFK file!");
                            break;
                        }
                    }
                    if ( NICIFileName == null || NICIFileName == "" )
                    {
                        if (debug == true)
                            System.out.println("This isn't a file: " +fLocation.getPath());
                        // Either exception type ends in the same error dialog below.
                        throw new IOException("Can't find first file in directory");
                    }
                    pathName = new String (fLocation.getPath());
                }
                else {
                    if (debug == true)
                        System.out.println("This is not a file or directory: " +fLocation.getPath());
                    throw new InstallException("Can't find file or directory");
                }
            }
            else { //This is a file
                if (debug == true) {
                    System.out.println("This is a file: " + fLocation.getPath());
                }
                //Need to remove the file portion of the path
                int fileNameOffset = 0;
                int tmp = 0;
                // Splits at the last '/', '\' or ':', whichever is furthest right. For example,
                // "A:\License\key.nfk" gives pathName "A:\License\" and NICIFileName "key.nfk".
                tmp = niciPath.lastIndexOf('/');
                fileNameOffset = tmp > fileNameOffset ? tmp : fileNameOffset;
                tmp = niciPath.lastIndexOf('\\');
                fileNameOffset = tmp > fileNameOffset ? tmp : fileNameOffset;
                tmp = niciPath.lastIndexOf(':');
                fileNameOffset = tmp > fileNameOffset ? tmp : fileNameOffset;
                fileNameOffset++;
                NICIFileName = new String ( niciPath.substring(fileNameOffset) );
                pathName = new String (niciPath.substring(0, fileNameOffset));
                if (debug == true)
                    System.out.println("This is the path with the filename removed: "+pathName);
            }

            copyDir = new FileLocation(pathName);

            CopyEngine ce = new CopyEngine();

            if (debug == true)
                System.out.println("Filename: "+NICIFileName+" path: "+pathName);

            // The fixed target name NICIFK is what registerSettingsPanels() looks for on later
            // runs.
            int copyStatus = ce.copy(new FileLocation(pathName),
                new FileLocation(path+"\\SYSTEM"), NICIFileName, "NICIFK");

            if (debug == true) {
                System.out.println("NICI .nfk file copy status is: "+copyStatus);
            }

            // If the response file names no license file, copy the
            // license files found next to the .nfk file.

            ResponseFile rf = Driver.getInstance().getResponseFile();
            // License files are copied only when the response file names none. Storing
            // niTargetPath below makes later calls skip this step.
            String tmp = rf.getString("NWI:License", "License File");

            if ( tmp == null )
            {
                Enumeration e = copyDir.list();
                while ( e.hasMoreElements() )
                {
                    String licFileName = (String)e.nextElement();
                    if (debug)
                        System.out.println("License File in "+copyDir.getPath()+" is "+licFileName);
                    if ( licFileName.endsWith(".NLF") || licFileName.endsWith(".nlf") )
                    {
                        int copyStatus2 = ce.copy(copyDir, new FileLocation(niTargetPath),
                            licFileName, licFileName);
                        if (debug)
                            System.out.println("License .nlf file copy status is: "+copyStatus2);

                        // A status of 0 counts as success, the same rule applied to copyStatus
                        // below.
                        if ( copyStatus2 == 0 )
                            licenseFileCopied = true;
                    }
                }

                if ( licenseFileCopied )
                {
                    rf = Driver.getInstance().getResponseFile();
                    rf.putString ("NWI:License", "License File", niTargetPath);

                    if (debug == true)
                        System.out.println("NWI:License License File=" + niTargetPath);
                }
            }

            // Checked only after the license step, so .nlf files are copied even when the key copy
            // failed.
            if ( copyStatus != 0 )
                throw new InstallException("Copy Engine failed copy");
        }
        catch (IOException e) {
            exceptionThrown = true;
            exceptionDescription = e.getMessage();
        }
        catch (InstallException e) {
            exceptionThrown = true;
            exceptionDescription = e.getMessage();
        }

        // On failure, completedNICIPath keeps its earlier value, so no new path is written to the
        // response file.
        if (exceptionThrown) {
            if (debug == true) {
                System.out.println("Exception thrown:" + exceptionDescription);
            }
            new MessageBox(frame,
                            mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
                        mf.getMessage("NICIFoundationKeyUI.noNICIText"),
                        3,
                        3);
            return false;
        }


        // Avoids a doubled separator. For example, "A:\License\" gives "A:\License\key.nfk";
        // "A:\License" gives "A:\License" + separator + "key.nfk".
        if (copyDir.getPath().endsWith("\\")) {
            completedNICIPath = new String(copyDir.getPath() + NICIFileName);
        }
	        else {
            completedNICIPath = new String(copyDir.getPath() + Util.getFileSeparator() +
                NICIFileName);
	        }

            if (debug == true)
                System.out.println("copyNICIFile returning true");
        return true;
    }

	/**
	 * Deliberate NO-OP.
	 *
	 * The bulk of the work is done in the initialize() and
	 * registerSettingsPanels() methods.
	 */
	public void firstInitialize() {

	}

	/**
	 * Reads the NICI foundation key file from the response file and,
	 * if one is given, copies it and loads the NICI modules.
	 */
	public void initialize() {

        if (debug == true) {
	   		System.out.println("NWINICIFoundationKey initialize: ");
        }

       	tk = ToolKit.getDefaultToolKit();

        niTargetPath = tk.getNITargetPath();

		displayLocale = new InstallLocale ();

		mf = new PropertiesMsgFile(displayLocale, "nici", null);

		log = Driver.getInstance().getLogFile();

		try {
		    // A failure is only logged to the console, and path stays null.
		    path = ((InstallNode) this).getDestinationLocation(0).getPath();
	    } catch (Exception e) {
	   		System.out.println("NWINICIFoundationKey did not get the destination location");
		    }

		// get the Response file access object from Driver
		ResponseFile rf = Driver.getInstance().getResponseFile();

		if (rf != null){

			// access if file name if provided in response file
			String tmp = rf.getString("NWI:License", "NICI Foundation Key File");

			if (tmp != null) {
				System.out.println("Copying file: "+tmp);
				// If we were able to copy the file, then load the modules
				if (copyNICIFile(tmp)) {
                    loadNICIModules();
				}
            }
		} else {
			log.writeLogFile(this, 1, 3,
				mf.getMessage("NWINICIFoundationKey.norferror"));

		    // serious enough that we want a full bomb
		    throw new InstallRuntimeException(
		   	mf.getMessage("NWINICIFoundationKey.norferror"));
         }
	}


    /**
     * Loads the NICI modules on the destination server, trying up to 3 times. It waits 5 seconds
     * after each not-ready status, so about 15 seconds at most. If there is no destination server
     * name, it does nothing.
     */
    public void loadNICIModules() {

        System.out.println("About to load NICI modules");
        String destServer = null;
        try {
            destServer = ((InstallNode)this).getDestinationLocation(0).getServerName();
        } catch (InstallException e) {
            System.out.println("Error getting remote server name");
        }
        if (destServer != null) {
            ServerProxy serverProxy = ServerProxy.open(destServer);

            if (serverProxy == null) {
                throw new InstallRuntimeException("Unable to initialize ServerProxy");
            }

            for (int i=0; i<3; i++) {
                try {
                    serverProxy.loadNLM("NOVXENG.XLM");
                    serverProxy.loadNLM("MASV.NLM");
                    // A status of 0 is the only value taken as initialized.
                    if (serverProxy.checkNiciStatus() == 0) {
                        niciIsInitialized = true;
                        break;
                    } else {
                        System.out.println(
                            "NICI not initialized. Waiting 5 seconds to try again...");
                        Util.delay(5000);
                    }
                } catch (InstallException e) {
                    System.out.println(
                        "Exception thrown:" + e.getMessage());
                }
            }

            // After three failures, the user sees the error box and the install is aborted.
            if (!niciIsInitialized) {
                new MessageBox(Driver.getInstance().getDriverUI(),
                                mf.getMessage("NICIFoundationKeyUI.noNICITitle"),
                            mf.getMessage("NICIFoundationKeyUI.noNICIText"),
                            3,
                            3);
            System.out.println("Nici timed out and was not initialized");
            Driver.getInstance().abortError(new InstallException(
                mf.getMessage("NICIFoundationKeyUI.noNICIText")));
            }

            // Close the ServerProxy you've opened
            ServerProxy.close(destServer);
        }


    }

    // Check the response file to see if Nici has already
    // been initilized, if it has then let the panel manager
    // know to skip the panel

    private boolean niciInitialized() {

        boolean ret = false;

        ResponseFile rf = tk.getResponseFile();

		if (rf != null){

			// Access Nici Initialized
            String tmp = rf.getString("NWI:License", "Nici Initialized");
            if (tmp != null) {
                if (tmp.toLowerCase().equals("true"))
                    ret = true;
            }
        }
        return ret;
    }

	/**
	 * Called after the module has been read.
	 *
	 * Nothing to invoke.
	 */
	public void postRead() {

	}

	/**
	 * Restores the module from a stream.
	 */
	private void readObject(ObjectInputStream in) throws
		IOException, ClassNotFoundException, ProfileException  {

		// call standard Java behaviour first
		in.defaultReadObject();

		// call the update utility
                postRead();
 	}


	/*
	 * Register Settings Screens.
	 *
	 */
	public void registerSettingsPanels(PanelManager pm) {

        if (debug == true) {
	        System.out.println("NWINICIFoundationKey registerSettingsPanels: ");
        }


        // First check to see if we should skip this panel if NICI has
        // been initialized
		if (niciInitialized()) {
            loadNICIModules();
            return;
        }

        // Now check to see if the nfk file is in /system on the destination server
        FileLocation file = new FileLocation(this.path + "/system");
        // Any validation or lookup error falls through to the next source.
        try {
            file.validate(false, false);
            if (file.fileExists("NICIFK")) {
                loadNICIModules();
                return;
            }
        }
        catch (Exception e) {
        }

        boolean fileCopiedFlag = false;


        if (debug == true)
            System.out.println("NWINICIFoundationKey: nicifk file not found");


        // Now check to see if it's already in the tmp licence directory
        file = new FileLocation(niTargetPath+"//tmp//licence");
        try {
            file.validate(false, false);
            if (file.fileExists("nicifk")) {
                CopyEngine ce = new CopyEngine();
                if (debug == true)
                    System.out.println("copying nicifk file from path: "+niTargetPath);
                int copyStatus = ce.copy(file,
                    new FileLocation(path+"\\SYSTEM"), "NICIFK", "NICIFK");

                if ( copyStatus == 0 ) {
                    fileCopiedFlag = true;
                    file.unlink("NICIFK");
                    loadNICIModules();
                    return;
                }
            }
        }
        catch (InstallException e) {
	   		System.out.println("Exception thrown:" + e.getMessage());
        }

        if (debug == true)
            System.out.println("about to get License directory.");

        //Now check if the file is in the License directory
        try {
            if (debug == true)
                System.out.println("License directory is: " +file.getPath());

            String tempString;
            // file still points at the temporary licence directory from the step above.
            Enumeration enumeration = file.list();

            //Need to see if it is an nfk file
            while ( enumeration != null && enumeration.hasMoreElements() ) {
                tempString = enumeration.nextElement().toString();
                if (debug == true)
                    System.out.println("This is a file in the directory: "+tempString);
                if ( tempString.endsWith(".nfk") || tempString.endsWith(".NFK") ) {
                    if (debug == true)
                        System.out.println("about to copy NICI file");
                    // Passing the directory lets copyNICIFile() pick the first .nfk in it. The
                    // modules are loaded only if the copy succeeded; otherwise the panel is shown.
                    if (copyNICIFile(file.getPath())) {
                        loadNICIModules();
                        return;
                    }
                    break;
                }
            }
        }
        catch (InstallException e) {
            if (debug == true) {
                System.out.println("Exception thrown:" + e.getMessage());
            }
        }

        // We couldn't find it so display the panel asking the user where it is
		NICIPage = new NICIFoundationKeyUI(this, mf.getMessage("NICIFoundationKey.WindowTitle"));

		NICIPage.unSetDisplayFlags(2);

		pm.addPanel(getIDName(), NICIPage);

	}

	/**
	 * Write values to the Response File
	 *
	 * If a NICI foundation key file was copied, write
	 *
	 * 	<CODE>
	 *		NWI:License "NICI Foundation Key File" = "path-given"
	 *	</CODE>
	 *
	 * into the Response File.
	 */
	public void saveSettingsToResponseFile() {

		// let the superclass save its settings first
		super.saveSettingsToResponseFile();

		// get a handle to the response file
		ResponseFile rf = Driver.getInstance().getResponseFile();

		// completedNICIPath is the full path of the file that was copied
		if (completedNICIPath != null && completedNICIPath != "")
			rf.putString("NWI:License", "NICI Foundation Key File", completedNICIPath);

	}

} // end NWINICIFoundationKey module
