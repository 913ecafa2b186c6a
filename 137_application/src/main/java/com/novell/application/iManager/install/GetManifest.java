/*
 * Reads module metadata from a .npm file, opened as a jar, into the inherited NPMInfo fields. The
 * constructor checks that the file is a readable file, then finds META-INF/MANIFEST.MF. It reads
 * the manifest's main section line by line and passes each recognised attribute to the matching
 * setter. It throws IOException for a missing or unreadable file and ManifestException when the
 * jar has no manifest. Both streams and the jar are closed in a finally block.
 */
package com.novell.application.iManager.install;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

//-----------------------------------------------------------------------
//GetManifest
//-----------------------------------------------------------------------

/**
 * <p>This class abstracts the process of retrieving management parts of a module
 * contained in a .npm file.</p> 
 */

public class GetManifest extends NPMInfo{

	// ----------------------------------------------------------------------
	// final static variables..
	// ----------------------------------------------------------------------

	public static final String MANIFEST               = "META-INF/MANIFEST.MF";
	/**
	 * Attribute names here are matched case-insensitively by the parser.
	 */
	public static final String KEY_MANIFEST_VERSION   = "Manifest-Version";
	public static final String KEY_MODULE_TITLE       = "Implementation-Title";
	public static final String KEY_MODULE_VERSION     = "Implementation-Version";
	public static final String KEY_MODULE_DESCRIPTION = "Implementation-Description";
	public static final String KEY_MODULE_VENDOR      = "Implementation-Vendor";
	public static final String KEY_MODULE_ID          = "Module-ID";
	public static final String KEY_REQUIRED_VERSION   = "Required-Version";
	public static final String FILE_EXT_PORTAL_MODULE = ".npm";

	// =============================================
	GetManifest (String ManifestFilePathName) throws ManifestException, IOException {
		this (new File (ManifestFilePathName));
	}

	// =============================================

	GetManifest (File ManifestFile) throws ManifestException, IOException {

		// Checked before JarFile is created, so a bad path reports its own IOException message.
		if (ManifestFile.isFile () == true && ManifestFile.canRead () == true) {
			JarFile JarGlobal = new JarFile (ManifestFile);
			
			BufferedReader Reader = null;
			InputStream iStream = null;
			try {
			ZipEntry ZipMod = JarGlobal.getEntry (MANIFEST);
			if (ZipMod != null) {
				iStream = JarGlobal.getInputStream (ZipMod);
			} else {
				// Thrown inside the try, so the finally block still closes the jar.
				throw new ManifestException ("No manifest found in file.");
			}

			StringBuffer sb = null;

			// Parse "key: value" lines of the main section; lines starting
			// with a space continue the previous value.
			String line, key = "", value = "";
			int iChar = -1;

			// module file name is the name of the .npm file
			setModuleFileName (ManifestFile.getName ());

			Reader = new BufferedReader (
						new InputStreamReader (iStream));

			// The first blank line ends the manifest's main section, so per-entry sections after
			// it are never read.
			while ((line = Reader.readLine ()) != null
					&& line.length () > 0) {
				// Requires the colon after position 0, so "Module-ID: abc" gives key "Module-ID"
				// and value "abc", while a line starting with a colon is not split.
				if ((iChar = line.indexOf (":")) > 0) {
					key= line.substring (0, iChar);
					value = line.substring (iChar+1).trim();
				} else {
					// The loop only admits non-empty lines, so charAt(0) is always in range.
					if (line.charAt (0) != ' ') {
						key = "";
						value = "";
					} else {
						// A continuation line drops its one leading space and is appended, so
						// "Implementation-Title: Long" then " er name" yields "Longer name".
						sb = new StringBuffer (value);
						sb.append (line.substring (1));
						value = sb.toString ();
					}
				}

				// Runs for every line, so a continued value is set again with its longer text;
				// unknown keys are ignored and later duplicates overwrite earlier ones.
				if (key.equalsIgnoreCase (GetManifest.KEY_MODULE_DESCRIPTION)) {
					setModuleDescription (value);
				} else if (key.equalsIgnoreCase (GetManifest.KEY_MODULE_VERSION)) {
					setModuleVersion (value);
				} else if (key.equalsIgnoreCase (GetManifest.KEY_MODULE_ID)) {
					setModuleID (value);
				} else if (key.equalsIgnoreCase (GetManifest.KEY_MODULE_TITLE)) {
					setModuleTitle (value);
				} else if (key.equalsIgnoreCase (GetManifest.KEY_MODULE_VENDOR)) {
					setModuleVendor (value);
				} else if (key.equalsIgnoreCase (GetManifest.KEY_REQUIRED_VERSION)) {
					setModuleRequiredVersion (value);
				}
			} // while more lines			
			} finally {
			if (iStream != null) iStream.close ();
			if (Reader != null) Reader.close ();
			JarGlobal.close ();
			}
		} else {
			throw new IOException ("File does not exist or cannot be read");
		}
	}
	
	

	/**
	 * Signals that the file is a readable jar but has no manifest.
	 */
	public static class ManifestException extends Exception {
		// ===================================
		public ManifestException () {
			super ();
		}
		// ===================================
		public ManifestException (String errorString) {
			super (errorString);
		}
	}

}
