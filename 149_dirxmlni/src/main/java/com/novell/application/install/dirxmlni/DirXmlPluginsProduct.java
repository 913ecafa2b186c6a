/*
 * Installs iManager plug-ins on NetWare (OS type 1). During selection it checks for an iManager
 * location, warns on NetWare 5, and points the DIRXML_PLUGINS_DST install location at
 * sys:/tomcat/4/webapps/nps. applySettings then installs the plug-in archives listed in
 * dirxmlplugins.cfg, unpacks their precompiled JSPs, and may enable a provider line in
 * eMFrame.cfg. Static state ties these steps together: isIManagerInstalled sets extractNPM, which
 * decides whether archives are unpacked into the webapp or copied whole into nps/packages.
 * getPluginNames sets pluginInstallsLoc, which every later archive step reads. So
 * isIManagerInstalled must run before applySettings for unpacking to happen.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObject;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DirXmlPluginsProduct extends InstallProduct
{
	
	private static String URIPrefix = "file:///";
	private static String URIPrefix1 = "file:/";
	/**
	 * Set only by isIManagerInstalled, and only when the nps directory exists; it is true when
	 * nps/portal/modules is also a directory. When false, installPlugins copies archives into
	 * nps/packages instead of unpacking them.
	 */
	private static boolean extractNPM = false;
	
	static final long		serialVersionUID	= 2031248598695571080L;

	public static String iManagerLoc = null;
	/**
	 * used for loading DirXmlInstall.properties
	 */
	private static String       DIRXML_PROPERTIES_FILE = "DirXmlInstall";

    private PropertiesMsgFile  dirXmlPropertiesMsgFile_;
	
	/**
	 * Full path of the source location, stored by getPluginNames on OS type 1 and read by
	 * installPlugins, copyNPMS and installPreCompiledJSP. It stays null until getPluginNames has
	 * run there.
	 */
	private static String pluginInstallsLoc = null;

    /**
     * Root under which installPreCompiledJSP extracts the compiledjsps entries of every archive.
     */
    private static String preCompiledJSPDir = "sys:/tomcat/4/work/standalone/localhost";

	public void initialize()
    {
		super.initialize();
		System.out.println("DirXmlPluginsProduct.initialize()");
		
        InstallLocale installLocale = new InstallLocale();
        dirXmlPropertiesMsgFile_    = new PropertiesMsgFile(installLocale, DIRXML_PROPERTIES_FILE);

    }

	/**
	 * The parent result is ignored. Without an iManager location the product is unselected and
	 * false is returned. Otherwise a NetWare version starting with 5 only brings up a message box,
	 * the destination is set, and true is returned.
	 */
	public boolean nodeValidateSelection()
	{
		super.nodeValidateSelection();
		System.out.println("DirXmlPluginsProduct.nodeValidateSelection()");

		/*
		 * iManager should be installed
		 */
        if (!isIManagerInstalled() ) {
        	MessageBox messageBox = new MessageBox(
                Driver.getInstance().getPM().getCurrentFrame(), 
               	dirXmlPropertiesMsgFile_.getMessage("Plugins.NotInstalledTitle"),
				dirXmlPropertiesMsgFile_.getMessage("Plugins.NotInstalledMsg"),
        		3, 0);
		messageBox.dispose();
			
            this.unSelect();
            return false;
        }
	    
	    /*
	     * On NetWare, warn about an unsupported version
	     */
	    if (Util.getOSType () == 1) {
	        // An os.version such as 5.1 triggers the warning and 6.5 does not; either way
	        // selection continues.
	        String nwver = new String (System.getProperty ("os.version"));
	        System.out.println ("NETWARE Version =" + nwver);

	        if (nwver.startsWith ("5")) {
            	MessageBox messageBox = new MessageBox(
                    Driver.getInstance().getPM().getCurrentFrame(), 
    				dirXmlPropertiesMsgFile_.getMessage("Plugins.NotValidNetwareVersionTitle"),
					dirXmlPropertiesMsgFile_.getMessage("Plugins.NotValidNetwareVersionMsg"),
            		3, 0);
        		messageBox.dispose();
	        }
        }
		// On OS type 1 this sets the location to sys:/tomcat/4/webapps/nps, and it also unselects
		// the plug-in children when the source has no eguide directory.
		setDestinationInNIS("DIRXML_PLUGINS_DST",getIManagerLocation());
	    
		return true;
		
		
    }

	/**
	 * Records in extractNPM whether nps/portal/modules exists. The return value comes only from
	 * getIManagerLocation, so it is true on OS type 1 and false on every other type.
	 */
	public static boolean isIManagerInstalled()
	{
	    System.out.println("DirXmlPluginsProduct.isIManagerInstalled()");
        
	    File file = new File("sys:/tomcat/4/webapps/nps");
		if(file.exists() && file.isDirectory()){
			File portalModule = new File("sys:/tomcat/4/webapps/nps/portal/modules");
			if(portalModule.exists()&& portalModule.isDirectory()){
				extractNPM = true;
			} else extractNPM = false;
		}
			
        String logicalDBPath = getIManagerLocation();
        if (logicalDBPath == null) {
            return false;
        }

   		return true;
	    
    }

        
	/**
	 * Fixed estimate: 0 on OS type 2, and 2839161 on every other type.
	 */
	public long getCumulativeDiskSpace()
	{
		System.out.println("DirXMLPluginsProduct.getCumulativeDiskSpace()");
		if (Util.getOSType() == 2) {
		    return 0;
		}
		else {
		    return 2839161;
		}
    }

    
	/**
	 * Only OS type 1 has a location; isIManagerInstalled reads the null returned elsewhere as
	 * iManager being absent.
	 */
	public static String getIManagerLocation()
	{
	    if (Util.getOSType() == 1) {
		    return "sys:/tomcat/4/webapps/nps";
		} else 
			return null;
    }

    /**
     * Shows a wait box while the archives and JSPs install. An exception in installPlugins skips
     * installPreCompiledJSP but is only logged, so the eguide check, the disposal of the box and
     * the close-screen flag still happen.
     */
    public void applySettings() 
    {
        PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(
            Driver.getInstance().getPM().getCurrentFrame(),
            dirXmlPropertiesMsgFile_.getMessage("Plugins.installTitle"),
            dirXmlPropertiesMsgFile_.getMessage("Plugins.installMsg"));

        try {
        	installPlugins();
        	installPreCompiledJSP();
        } catch (Exception e) {
            System.out.println("Caught an exception while installing plug-ins" + e);
            e.printStackTrace ();
        }    
        
        //Check for eguide dir.
        InstallLocationProxy sourceLocationProxy = getSourceLocation(false);
        // Same eguide test as in setDestinationInNIS; eMFrame.cfg is edited only when the source
        // location has that subdirectory.
        if ( sourceLocationProxy != null )
        {
          	String iDrvSrcLoc = sourceLocationProxy.getFullPath();
          	String iDrvEguideDir = iDrvSrcLoc + File.separator + "eguide";
          	FileLocation  eguideDirLoc =  new FileLocation(iDrvEguideDir);
          	if(eguideDirLoc.isDirectory())
		        modifyConfigurationFile();
        } 
       
    pleaseWaitBox.dispose();
	
	// now set the bits for DirXmlCloseScreen
	DirXmlCloseScreen.pluginGettingInstalled_ = true;
    }
    
    /**
     * Resolves both paths with getCanonicalPath so that . and .. segments are applied before
     * comparing. The separator added to base stops a sibling such as nps2 from matching base nps.
     * A name of ../x under nps resolves beside nps, so the method returns false.
     */
    private static boolean isInsideDir(String baseDir, String name) throws IOException {
    	String base = new File(baseDir).getCanonicalPath();
    	String target = new File(baseDir + File.separator + name).getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	// Equality accepts a name that resolves to base itself, such as an empty name.
    	return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Reads dirxmlplugins.cfg from the source location, one archive name per line, trimmed, so a
     * blank line yields an empty name. Returns an empty vector on a read error and when no
     * source path is known.
     */
    private Vector getPluginNames(){
    	Vector pluginNames = new Vector();
		String line = null;
		InputStreamReader in = null;
		// Only OS type 1 reads the file. Elsewhere in stays null, the vector stays empty, and
		// pluginInstallsLoc keeps its earlier value.
		if (Util.getOSType() == 1) {
			
	    	InstallLocationProxy sourceLocationProxy = getSourceLocation(false);
			if ( sourceLocationProxy == null )
				return pluginNames;
			pluginInstallsLoc = sourceLocationProxy.getFullPath();
	    	
	    	FileLocation fileLoc = new FileLocation(sourceLocationProxy.getFullPath());
	    	try {
		    	InputStream input = fileLoc.getInputStream("dirxmlplugins.cfg");
		    	// A missing file or an InstallException leaves in null, and the empty vector is
		    	// returned below.
		    	if (input != null)
		    		in = new InputStreamReader(input);
	    	} catch (InstallException ie) {}
		}
    	
		System.out.println("Plugins Available in File" + pluginInstallsLoc);
    	
       
		if (pluginInstallsLoc != null && in != null) { 
			String fileName = null;
			try {
			
				BufferedReader d
					= new BufferedReader(in);
				System.out.println("reading " + pluginInstallsLoc);
                	
				while (( line = d.readLine()) != null) {
					System.out.println("\t" + line);
					fileName = line.trim();
					// Names are kept in file order, duplicates included, and each is later opened
					// as an archive relative to the source path.
					pluginNames.add(fileName);
				}
				return pluginNames;
    	    	    
			} catch (IOException e) {
				System.out.println("Error: " + e);
				e.printStackTrace ();
				// A read error drops the names already collected; on both this path and the
				// success path, the finally block closes the reader.
				return new Vector();
			} finally {
				try {
					in.close();
				} catch (IOException e) {}
			}    
		}
		return pluginNames;
    }
    
	/**
	 * This function installs all plug-ins that are in the path.
	 */
	private boolean installPlugins() throws Exception {

		// Without nps/portal/modules, copyNPMS copies the archives whole and nothing is unpacked.
		if(!extractNPM){
			copyNPMS();
			return true;
		}
		
		String line = null;
		
		Iterator pluginNamesIterator = getPluginNames().iterator();

		while(pluginNamesIterator.hasNext()){
			line = (String)pluginNamesIterator.next();
			System.out.println("PluginInstallLoc = " + pluginInstallsLoc);
    	
			FileLocation loc = new FileLocation(pluginInstallsLoc);
			String path = loc.getPath();
			System.out.println("Plugin Path = " + path);

		
			System.out.println("Zip File = " + line);

			// On OS type 1 this is sys:/tomcat/4/webapps/nps, the directory under which every
			// currentwebapp entry is written.
			String installPath = DirXmlPluginsProduct.getIManagerLocation();
			System.out.println("Install Path = " + installPath);

		
			// A missing archive is skipped, so the remaining names still install.
			InputStream is = loc.getInputStream(line);
			if(is == null) {
				System.out.println("Input stream is null");
				continue;
			}
			ZipInputStream stream = new ZipInputStream(is);
			try {
			ZipEntry entry = null;
			while((entry = stream.getNextEntry()) != null){
				String filePath = entry.getName();
				// Only currentwebapp entries are written. substring(14) removes the 13-character
				// prefix and the separator after it, so currentwebapp/portal/a.jsp becomes
				// portal/a.jsp.
				if(filePath.startsWith("currentwebapp")){
					filePath = filePath.substring(14);
					// An entry whose path resolves outside installPath is skipped rather than
					// written.
					if(!isInsideDir(installPath, filePath)){
						stream.closeEntry();
						continue;
					}
					if(entry.isDirectory()){
						File f = new File(installPath+ File.separator +filePath);
						// mkdirs also creates any missing parent directories.
						f.mkdirs();
					} else {
						byte[] buf = new byte[1024];
						int len = 0;
	
						OutputStream outStream = new FileOutputStream(installPath + File.separator +filePath);
						try {
					
						// On a zip stream, read returns -1 at the end of the current entry, so
						// this loop copies exactly one entry's bytes.
						while ((len = stream.read(buf, 0, 1024)) != -1)
							outStream.write(buf, 0, len);
					
						} finally {
							outStream.close();
						}
						stream.closeEntry();
					}
				}else stream.closeEntry();
				
			}
			} finally {
				// Closes the archive even when writing an entry throws; the exception still ends
				// installPlugins.
				stream.close();
			}
		}
		return true;
		
	}
    
	/**
	 * This function modifies the configuration file.
	 */
	private boolean modifyConfigurationFile(){
		System.out.println("DirXmlPluginsProduct.modifyConfigurationFile()");

		String filePath = getIManagerLocation() + File.separator + "WEB-INF"+ File.separator + "eMFrame.cfg";
		String eMFrameSav = getIManagerLocation() + File.separator + "WEB-INF"+ File.separator + "eMFrameSav.cfg";

		File eMFrame = new File(filePath);
		// With no eMFrame.cfg nothing is written. True is returned in every case, including after
		// an IOException.
		if(eMFrame.exists()){
			PrintWriter out = null;
			BufferedReader inFile = null;
			String line = null;
		
		
			try{
				out = new PrintWriter(new FileWriter(eMFrameSav));
				inFile = new BufferedReader(new FileReader(filePath));
	
				// Copies every line into eMFrameSav.cfg unchanged, except a line equal (ignoring
				// case) to Provider.eMFrame.This.enable=false, which is written with true instead.
				// The loop ends after the read that returns null.
				while(true){
					line  = inFile.readLine();
					if(line != null){
						if(line.equalsIgnoreCase("Provider.eMFrame.This.enable=false")){
							System.out.println("Found the Provider.eMFrame.This.enable=false");
							out.println("Provider.eMFrame.This.enable=true");
						}else
							out.println(line);
					}
					if(line == null) break;
				}
				inFile.close();
				out.close();
			
				File eMFrameOld = new File(filePath);
				// Both streams are closed first, so the original can be deleted and the copy
				// renamed to its name.
				eMFrameOld.delete();
			
				File eMFrameNew = new File(eMFrameSav);
				eMFrameNew.renameTo(eMFrameOld);
				System.out.println("Modified the eMFrame.cfg file successfully");
			}catch(IOException e){
				System.out.println(e.toString());}
			finally{
				try{
					if(inFile != null) inFile.close();
					if(out != null) out.close();
				}catch(IOException e1){
					System.out.println(e1.toString());
				}
			}
		}
		return true;
		
	}
    
    
	/**
	 * Searches the shipping profile's InstallLocation objects for the first whose name equals
	 * destinationName ignoring case, then validates it and sets its absolute path. When the source
	 * location has no eguide subdirectory, every non-null child of the DirXml_Plugins node is then
	 * unselected. Any exception is printed and swallowed, and the remaining steps are left undone.
	 */
	private void setDestinationInNIS(String destinationName, String destinationPath)
	{
		Profile profile      = null;
		try {
		profile = ToolKit.getDefaultToolKit().getShippingProfile();
		if(profile != null){
			com.novell.application.install.Enum installLocations = profile.findObjects("com.novell.application.install.InstallLocation", null, null);
			if (installLocations != null) {
    	    
				InstallLocation tmpInstallLocation = null;
				InstallLocation destinationInstallLocation = null;
				String tmpDestinationName = new String(destinationName);
				while(installLocations.hasMoreElements()){
					tmpInstallLocation = (InstallLocation)installLocations.nextElement();
					if(tmpInstallLocation != null){
						if( (((InstallObject)tmpInstallLocation).getName()).equalsIgnoreCase(tmpDestinationName)) {
							destinationInstallLocation = tmpInstallLocation;
							break;
						}
					} 
				}
				
				if(destinationInstallLocation != null) {
				
					if((((InstallObject)destinationInstallLocation).getName()).equalsIgnoreCase(destinationName)) {
						destinationInstallLocation.validate();
						System.out.println("Plugins destination location" + destinationPath);
						destinationInstallLocation.setAbsoluteLocationPath(destinationPath, true);
					}
				}
			}
				
     		InstallLocationProxy sourceLocationProxy = getSourceLocation(false);
     		if ( sourceLocationProxy != null )
     		{
      	 	    String iDrvSrcLoc = sourceLocationProxy.getFullPath();
      	 	    String iDrvEguideDir = iDrvSrcLoc + File.separator + "eguide";
      	 	    FileLocation  eguideDirLoc =  new FileLocation(iDrvEguideDir);
      	 	    if(!eguideDirLoc.isDirectory())
      	 	    {
          			InstallNodeProxy dirxmlPluginsNodeProxy = Profile.findNode(profile, "DirXml_Plugins");
          			long count = dirxmlPluginsNodeProxy.getChildCnt();
      				// Children are fetched by index from 0 to count minus 1.
      				for(long i = 0; i < count; i++) {
          				InstallNodeProxy childProxy = dirxmlPluginsNodeProxy.getChild(i);
          				if(childProxy != null) {
          					childProxy.unSelect();
          					System.out.println("Child Name" + ((InstallObjectProxy)childProxy).getName());
          				}
      				}
      			}
      		}
		}
		}catch(Exception e){e.printStackTrace();}
		
	}
	
	/**
	 * This function copies the npms from the parent of the plug-in install
	 * location to the webapps/nps/packages location.
	 */
	private void copyNPMS(){
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		// Copy the NPM to a particular directory and return
		Iterator pluginNames = getPluginNames().iterator();
		while(pluginNames.hasNext()){
			try{
				String npmName = (String)pluginNames.next();
				String tmpName = new String(npmName);
				FileLocation loc = new FileLocation(pluginInstallsLoc);
				FileLocation parent = loc.getParent();
				String sourceLocationtmp = parent.getPath() + File.separator + npmName;				
				System.out.println("Copying... " + sourceLocationtmp);
			
				File packagesDir = new File("sys:/tomcat/4/webapps/nps/packages");
				if(!packagesDir.exists()){
					// mkdir creates only the packages level itself.
					packagesDir.mkdir();
				}
			
			    
				byte[] buf = new byte[40000];   //Read in 40000 byte chunks
				int nRead;
				in =  new BufferedInputStream(new FileInputStream(sourceLocationtmp));
				out = new BufferedOutputStream(new FileOutputStream("sys:/tomcat/4/webapps/nps/packages/" + tmpName));
				// A read may return fewer than 40000 bytes, so only nRead bytes are written each
				// time.
				while((nRead = in.read(buf, 0, 40000)) != -1){
					out.write(buf, 0, nRead);
				}
				in.close();
				out.close();
			} catch(IOException e){
				System.out.println("IO Exception while copying the npms");
			} finally {
				// Also closes on the failure path, then clears both references so the next
				// iteration cannot close the previous archive's streams.
				try {
					if(in != null) in.close();
				} catch(IOException e) {}
				try {
					if(out != null) out.close();
				} catch(IOException e) {}
				in = null;
				out = null;
			}
		}
	}

	/** 
	 * Extracts the precompiled JSPs of each plug-in into the JSP work directory.
	 */
    private void installPreCompiledJSP() throws Exception {
		String line = null;
		Iterator pluginName = getPluginNames().iterator();

		while(pluginName.hasNext()) {
			line = (String)pluginName.next();
			
			// Archives are reopened from pluginInstallsLoc, which getPluginNames sets on OS type 1
			// during the call above.
			String installPath = pluginInstallsLoc;
			FileLocation loc = new FileLocation(installPath);
			InputStream is = loc.getInputStream(line);
			if(is == null) {
				System.out.println("Input stream is null");
				continue;
			}
			ZipInputStream stream = new ZipInputStream(is);
			try {
			ZipEntry entry = null;
			while((entry = stream.getNextEntry()) != null) {
				String filePath = entry.getName();
				// Only compiledjsps entries are written. substring(13) removes the 12-character
				// prefix and its separator, so compiledjsps/a/b.class becomes a/b.class under
				// preCompiledJSPDir.
				if(filePath.startsWith("compiledjsps")) {
					filePath = filePath.substring(13);
					// As in installPlugins, entries that resolve outside preCompiledJSPDir are
					// skipped.
					if(!isInsideDir(preCompiledJSPDir, filePath)) {
						stream.closeEntry();
						continue;
					}
					if(entry.isDirectory()) {
						File f = new File(preCompiledJSPDir + File.separator + filePath);
						f.mkdirs();
					} 
					else {
						byte[] buf = new byte[1024];
						int len = 0;
	
						OutputStream outStream = new FileOutputStream(preCompiledJSPDir + File.separator + filePath);
						try {
						
						while ((len = stream.read(buf, 0, 1024)) != -1)
							outStream.write(buf, 0, len);
						
						} finally {
							outStream.close();
						}
						stream.closeEntry();
					}
				}
				else 
					stream.closeEntry();
			}
			} finally {
				stream.close();
			}
		}
	}


    
}
