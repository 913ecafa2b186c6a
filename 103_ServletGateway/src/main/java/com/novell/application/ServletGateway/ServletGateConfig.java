/*
 * Prepares a web server setup for the servlet gateway by rewriting two configuration files in
 * place. main finds obj.conf in the first HTTPS- directory under the server root. It reads the
 * whole file into memory, setting a flag for each gateway piece it finds. Unless every piece is
 * present and nothing was changed, it renames the file to obj.orig and writes it back with stale
 * servlet lines commented out and the missing Init, Nametrans and Object entries added. It then
 * does the same to nvxwebdn.ncf, adding an unload line, and prints a success message only when
 * every flag ends up true.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
* This class examines and updates the web server configuration files.
* Generates a .orig copy of each updated file.
*/
public class ServletGateConfig {

    /**
     * Copies source to dest in 1024-byte blocks, but only when dest does not exist yet, so a
     * properties file already in place is never overwritten.
     */
    public static void copyFile(String source, String dest) {
        File newFile = new File(dest);
        if (newFile.exists()) {
            // dest exists, do nothing
            return;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {

            byte[] byteBuf = new byte[1024];

            fis = new FileInputStream(source);
            fos = new FileOutputStream(dest);

            int bytesRead = fis.read(byteBuf);

            // read returns -1 at end of stream, which ends the loop; a zero-length source produces
            // an empty dest.
            while (bytesRead > 0) {
                fos.write(byteBuf, 0, bytesRead);
                bytesRead = fis.read(byteBuf);
            }

            fis.close();
            // The streams are set to null once closed so the finally block does not close them a
            // second time; it only closes what an exception left open.
            fis = null;
            
            fos.flush();
            fos.close();
            fos = null;

        } catch (IOException e) {
        	/** Copy failures are ignored. **/
        } finally {
	        try {
	            if (fis != null)
	                fis.close();
	        } catch (IOException e) {}
	        try {
	            if (fos != null) {
	                fos.flush();
	                fos.close();
	            }
	        } catch (IOException e) {}
        }
    }

    public static void main(String args[]) {

        // Paths use backslashes and no drive letter, so they resolve against the root of the
        // current drive.
        File configDir = new File("\\novonyx\\suitespot");
        //First look for servlet entries
        File configFile = null;
        // Holds every obj.conf line in its original case; the write phase reads from here after
        // the file itself has been renamed away.
        Vector fileContents = new Vector();
        String config_filename = null;
        boolean servletDetected = false;
        boolean configChanged = false;
        // Each has* flag records one gateway piece already present in obj.conf; the write phase
        // sets it when it adds that piece, and the final success test reads them all.
        boolean hasNssgcLoad = false;
        boolean hasServletGateInit = false;
        boolean hasServletNameTrans = false;
        boolean hasNwservletNameTrans = false;
        boolean hasGatewayObject = false;
        // Track whether the default object has been opened and later closed while writing, which
        // decides whether jrun lines get commented out.
        boolean inDefaultObject = false;
        boolean inDefaultObjectClosed = false;

        /**********************************************
         *
         * 1 - Found configFile to be updated
         * 2 - Found Servlet Entries
         * 3 - Does file need to be changed
         *
         ***********************************************/
        File testFile = new File("\\system\\nvxwebdn.ncf");
        File nvxwebdn_old = new File("\\system\\nvxwebdn.orig");
        Vector testContents = new Vector();
        // Set when nvxwebdn.ncf already holds, or has just been given, an unload nssgc line.
        boolean unloadNssgc = false;
        boolean testReadFailed = false;

        File servlet_file = new File("\\etc\\servlets.properties");

        /**
        * Use the list method to identify the directory names in the new HTTPS
        * directory to assemble the name of our file needed to perform necessary
        * cleanup.
        */

        if (configDir.exists()) {
            String[] fileList = configDir.list();
            for (int i = 0; i < fileList.length; i++) {
                // Either case of the prefix is accepted; the loop stops at the first match, so
                // with several such directories the one chosen depends on the order list returns
                // them in.
                if ((fileList[i].startsWith("HTTPS-")) || (fileList[i].startsWith("https-"))) {
                    // For example a directory https-myhost yields
                    // \novonyx\suitespot\https-myhost\config\obj.conf.
                    config_filename = new String(configDir + "\\" + fileList[i] + "\\config\\obj.conf");
                    configFile = new File(config_filename);
                    break;
                }
            }
        }

        /**
         * Parse obj.conf looking for "servlet" lines.
         */
        if ((configFile != null) && configFile.exists()) {
            /**
            * A configFile has been detected
            */

            servletDetected = true;
            // From here servletDetected means "obj.conf must be rewritten". It is cleared only
            // when the file could not be read, or nothing was changed and every piece is present.
            System.out
                    .println(I2L.getString("SGCONFIG_TESTINGFILE", "obj.conf"));

           
            /**
            * The existing obj.conf has been discovered, all template changes will be
            * made to this file. An ".orig" copy of this file is kept.
            */
            BufferedReader oc_input = null;
            try {
                oc_input = new BufferedReader(new FileReader(configFile));
                String line = oc_input.readLine();

                while (line != null) {
                    /** Look for old comment and update it **/
                    int nsg = line.indexOf("Servlet Gateway for NetWare");
                    // The old product name is replaced in the stored line only; 27 is the length
                    // of the text being replaced, so the rest of the line follows unchanged.
                    if (nsg > 0) {
                        line = line.substring(0, nsg) + "Novell Servlet Gateway" + line.substring(nsg + 27);
                        configChanged = true;
                    }
                    fileContents.addElement(line);

                    // Matching below uses a lowercase copy so keywords match in any case, while
                    // fileContents keeps the original text.
                    line = line.toLowerCase();

                    // Empty lines and lines starting with # are skipped for detection, so
                    // commented-out entries do not count as present.
                    if (line.length() > 0 && line.charAt(0) != '#') {
                        // Both attribute orders of each Nametrans line are accepted, but only as
                        // an exact whole-line match; any extra spaces make the entry count as
                        // missing.
                        if (line.equals("nametrans from=\"/servlet/*\" fn=\"assign-name\" name=\"novell servlet gateway\""))
                            hasServletNameTrans = true;
                        if (line.equals("nametrans fn=\"assign-name\" from=\"/servlet/*\" name=\"novell servlet gateway\""))
                            hasServletNameTrans = true;
                        if (line.equals("nametrans from=\"/nwservlet/*\" fn=\"assign-name\" name=\"novell servlet gateway\""))
                            hasNwservletNameTrans = true;
                        if (line.equals("nametrans fn=\"assign-name\" from=\"/nwservlet/*\" name=\"novell servlet gateway\""))
                            hasNwservletNameTrans = true;
                        if ((line.indexOf("nssgc.nlm")) > -1)
                            hasNssgcLoad = true;
                        // An Init line calling ServletGateInit counts as present whatever its
                        // other attributes are.
                        if ((line.indexOf("fn=\"servletgateinit\"")) > -1) {
                            hasServletGateInit = true;
                            if ((line.indexOf("propertyfile")) > -1 && (line.indexOf("-envcwd")) > -1) {
                                /**
                                * A propertyfile line without the -mp0 flag gets
                                * the flag inserted before -envCWD.
                                **/
                                if ((line.indexOf("-mp0")) == -1) {
                                    // The stored original line is replaced; the index found in the
                                    // lowercase copy applies to it because lowercasing these ASCII
                                    // characters keeps the length. For example a line ending
                                    // propertyfile="x" -envCWD becomes propertyfile="x" -mp0
                                    // -envCWD.
                                    String oldline = (String) fileContents.lastElement();
                                    fileContents.removeElementAt(fileContents.size() - 1);
                                    int place = line.indexOf("-envcwd");
                                    line = oldline.substring(0, place) + "-mp0 " + oldline.substring(place);
                                    fileContents.addElement(line);
                                    configChanged = true;
                                }
                            }
                        }
                        if (line.equals("<object name=\"novell servlet gateway\">"))
                            hasGatewayObject = true;
                    }
                    line = oc_input.readLine();
                }
                oc_input.close();
            } 
            catch (java.io.FileNotFoundException fnfe) {
                	System.out.println(I2L.getString("SGCONFIG_ERROPENINGFILE","obj.conf"));
                	// A read failure cancels the rewrite, so a partly read file is never written
                	// back.
                	servletDetected = false;
            } 
            catch (java.io.IOException ioEx) {
                	System.out.println(I2L.getString("SGCONFIG_ERRREADINGFILE", "obj.conf"));
                	servletDetected = false;
            }
            finally {
                try {
                    if (oc_input != null)
                        oc_input.close();
                } catch (IOException e) {}
            }

            // Are they all already there
            if (!configChanged && hasNssgcLoad && hasServletGateInit && hasServletNameTrans
                && hasNwservletNameTrans && hasGatewayObject)
                servletDetected = false;

            if (servletDetected) {
                // Swaps the trailing conf for orig, so ...\config\obj.conf becomes
                // ...\config\obj.orig.
                String s = config_filename.substring(0, config_filename.length() - 4) + "orig";
                File f_tmp = new File(s);
                System.out.println(I2L.getString("SGCONFIG_RENAMINGFILE", s));
                // An old backup is removed first so the rename can take its name; after the rename
                // the original contents live only in the backup and in fileContents.
                if (f_tmp.exists())
                    f_tmp.delete();
                configFile.renameTo(f_tmp);
                try {
                    // Recreates obj.conf under its original name from fileContents.
                    PrintWriter oc_out = new PrintWriter(new java.io.FileOutputStream(config_filename));
                    System.out.println(I2L.getString("SGCONFIG_WRITINGUPDATEDFILE", "obj.conf"));
                    for (int i = 0; i < fileContents.size(); i++) {
                        {
                           String line = (String) fileContents.elementAt(i);
                           // Tests run on a lowercase copy, while the original-case text is what
                           // gets written.
                           line = line.toLowerCase();
                           boolean comment = false;

                           if (line.length() > 0 && line.charAt(0) != '#') {
                               // jrun lines are commented out unless the default object has
                               // already been both opened and closed, so only those before or
                               // inside the default object are affected.
                               if ((line.indexOf("jrun") > -1)  && (!inDefaultObject || !inDefaultObjectClosed)) 
                               	  comment = true;

                               // Any other active line mentioning servlet that is neither the
                               // gateway's own name nor a servletgate call is commented out, which
                               // disables other servlet entries.
                               if ((line.indexOf("servlet") > -1)
                                       && ((line.indexOf("novell servlet gateway")) == -1)
                                       && ((line.indexOf("servletgate")) == -1)) 
                                  comment = true;   
                           }

                           // An empty line before the default object gets the missing Init lines
                           if ( (line.length() == 0) && (!hasNssgcLoad || !hasServletGateInit)
                                   && (i + 1 < fileContents.size()) ) {
                                	// Looks ahead one line: when the next line opens the default
                                	// object, the missing Init lines are written here, above the
                                	// blank line that precedes it.
                                	line = (String) fileContents.elementAt(i+1);
                                	if (line.equals("<Object name=\"default\">")) {
                                    		if (!hasNssgcLoad) {
			                        	System.out.println(I2L.getString("SGCONFIG_ADDING"));
				                        System.out.println("Init funcs=\"ServletGateInit,ServletGateService\" shlib=\"SYS:/java/bin/nssgc.nlm\" fn=\"load-modules\"\n");
			                                oc_out.println("Init funcs=\"ServletGateInit,ServletGateService\" shlib=\"SYS:/java/bin/nssgc.nlm\" fn=\"load-modules\"");
			                                hasNssgcLoad = true;
			                        }       
                                	
                                	
                                		if (!hasServletGateInit) {   
	                                        // The added Init line names ServletGateway.properties,
	                                        // so the sample files are copied into place first;
	                                        // properties files that already exist are left as they
	                                        // are.
	                                        copyFile("SYS:/java/servlets/ServletGateway.sample", "SYS:/java/servlets/ServletGateway.properties");         
                                        	copyFile("SYS:/java/servlets/servlets.sample", "SYS:/java/servlets/servlets.properties");
                                        	copyFile("SYS:/java/servlets/urlmap.sample", "SYS:/java/servlets/urlmap.properties");                                        	
                                            System.out.println(I2L.getString("SGCONFIG_ADDING"));
			                            	System.out.println("Init fn=\"ServletGateInit\" propertyfile=\"SYS:/java/servlets/ServletGateway.properties\"\n");
                                            
                                            oc_out.println("Init fn=\"ServletGateInit\" propertyfile=\"SYS:/java/servlets/ServletGateway.properties\"");
                                            hasServletGateInit =  true;
                                        }
                                }        
                           } 

                                // Commenting out means writing a # in front of the unchanged
                                // original line.
                                if (comment) {
	                                System.out.println(I2L.getString("SGCONFIG_ADDINGCOMMENT"));
	                                System.out.println(fileContents.elementAt(i) + "\n");
	                                oc_out.print('#');
                                }
                                oc_out.println(fileContents.elementAt(i));
                                // Right after the default object's opening tag the missing
                                // Nametrans lines are inserted, so they become its first
                                // directives.
                                if (line.equals("<object name=\"default\">")) {
                                    inDefaultObject = true;

                                    if (!hasServletNameTrans) {
                                        System.out.println(I2L.getString("SGCONFIG_ADDING"));
                                        System.out.println("Nametrans fn=\"assign-name\" from=\"/servlet/*\" name=\"Novell Servlet Gateway\"\n");
                                        oc_out.println("Nametrans fn=\"assign-name\" from=\"/servlet/*\" name=\"Novell Servlet Gateway\"");
                                        hasServletNameTrans = true;
                                    }
                                    if (!hasNwservletNameTrans) {
                                        System.out.println(I2L.getString("SGCONFIG_ADDING"));
                                        System.out.println("Nametrans fn=\"assign-name\" from=\"/nwservlet/*\" name=\"Novell Servlet Gateway\"\n");
                                        oc_out.println("Nametrans fn=\"assign-name\" from=\"/nwservlet/*\" name=\"Novell Servlet Gateway\"");
                                        hasNwservletNameTrans = true;
                                    }

                                }
                                // Once </object> is seen after the default object opened, later
                                // jrun lines are left active.
                                if (inDefaultObject)
                                    if (line.equals("</object>"))
                                        inDefaultObjectClosed = true;

                                line = "";
                        }
                    }
                       // The object named by the Nametrans lines, holding the ServletGateService
                       // directive, is appended after the last existing line.
                       if (!hasGatewayObject) {
                            System.out.println(I2L.getString("SGCONFIG_ADDINGWITHPARAM", "<Object name=\"Novell Servlet Gateway\">"));
                            System.out.println(I2L.getString("SGCONFIG_ADDINGWITHPARAM", "Adding Service fn=\"ServletGateService\""));
                            System.out.println(I2L.getString("SGCONFIG_ADDINGWITHPARAM", "Adding </Object>\n"));
                                
                            oc_out.println("");

                            oc_out.println("<Object name=\"Novell Servlet Gateway\">");
                            oc_out.println("Service fn=\"ServletGateService\"");
                            oc_out.println("</Object>");
                            hasGatewayObject = true;
                        }
                        oc_out.flush();
                        oc_out.close();
                    }//try
                    catch (java.io.IOException ioEx) {
                        System.out.println(I2L.getString("SGCONFIG_ERRWRITINGFILE", "obj.conf"));
                    }
                }// if(servletDetected)
                else
                    System.out.println(I2L.getString("SGCONFIG_NOUPDATE", "obj.conf"));
            }// if(configFile)
            else
                  System.out.println(I2L.getString("SGCONFIG_FILENOTFOUND", "obj.conf"));
        System.out.println();

        // Second phase: the NCF script, handled independently of whether obj.conf was found or
        // changed.
        if (testFile.exists()) {
            System.out.println(I2L.getString("SGCONFIG_TESTINGFILE", "nvxwebdn.ncf"));
            
            BufferedReader oc_input = null;
            try {

                oc_input = new BufferedReader(new FileReader(testFile));
                String line = oc_input.readLine();

                while (line != null ) {
                    testContents.addElement(line);

                    line = line.toLowerCase();

                    // Reading stops at the first exact unload nssgc line; testContents is then
                    // incomplete, but it is not used because that case skips the rewrite.
                    if (line.equals("unload nssgc")) {
                    	unloadNssgc = true;
                    	break;
                    }
                    line = oc_input.readLine();
                }
                oc_input.close();
             } //try
            catch (java.io.FileNotFoundException fnfe) {
            	System.out.println(I2L.getString("SGCONFIG_ERROPENINGFILE", "nvxwebdn.ncf"));
            	testReadFailed = true;
            } 
            catch (java.io.IOException ioEx) {
                System.out.println(I2L.getString("SGCONFIG_ERRREADINGFILE", "nvxwebdn.ncf"));
                testReadFailed = true;
            }
            finally {
                try {
                    if (oc_input != null)
                        oc_input.close();
                } catch (IOException e) {}
            }
            // Rewrites only when the script was fully read and has no unload line; the original is
            // kept as nvxwebdn.orig.
            if (!unloadNssgc && !testReadFailed) {
                   System.out.println(I2L.getString("SGCONFIG_RENAMINGFILE", "\\system\\nvxwebdn.orig"));
                    if (nvxwebdn_old.exists())
                        nvxwebdn_old.delete();
                    testFile.renameTo(nvxwebdn_old);
                    try {
                        PrintWriter oc_out = new PrintWriter(new java.io.FileOutputStream("\\system\\nvxwebdn.ncf"));
                        System.out.println(I2L.getString("SGCONFIG_WRITINGUPDATEDFILE", "nvxwebdn.ncf"));
                        for (int i = 0; i < testContents.size(); i++) {
                            {
                            String line = (String) testContents.elementAt(i);
                            
                            oc_out.println((String) testContents.elementAt(i));
                            // An unload nssgc line follows every line containing nshttpd idle;
                            // when no such line exists the file is rewritten unchanged and
                            // unloadNssgc stays false.
                            if (line.indexOf("nshttpd idle") > -1) {
                                System.out.println(I2L.getString("SGCONFIG_ADDINGWITHPARAM", "unload nssgc"));
                                oc_out.println("unload nssgc");
                                unloadNssgc = true;
                            }
                            }
                        }
                        oc_out.flush();
                        oc_out.close();
                    } //try
                    catch (java.io.IOException ioEx) {
                        System.out.println(I2L.getString("SGCONFIG_ERRWRITINGFILE", "nvxwebdn.ncf"));
                    }
                } // if(!unloadNssgc)
               else
            	   System.out.println(I2L.getString("SGCONFIG_NOUPDATE", "nvxwebdn.ncf"));
        }
        System.out.println();
        // Success needs every obj.conf piece and the unload line, whether found or added now; a
        // missing nvxwebdn.ncf leaves unloadNssgc false and suppresses the message.
        if ((hasNssgcLoad) && (hasServletGateInit) && (hasServletNameTrans) &&
            (hasNwservletNameTrans) && (hasGatewayObject) && (unloadNssgc))
            System.out.println(I2L.getString("SGCONFIG_SUCCESS"));
    }
}
