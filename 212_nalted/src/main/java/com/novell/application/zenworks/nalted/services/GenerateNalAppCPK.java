/*
 * Turns every application listed in a folder object's zenapptedApplicationList attribute into a
 * compiled cpk file and returns the cpk paths. start looks up the folder and walks the list. For
 * each application DN it writes an spk with GenerateNalAppSPK, compiles that spk into a cpk with
 * SPFCompiler, deletes the spk and records the cpk path. checkDuplicatedFileName chooses each
 * output path by appending a counter until the name is free. A failure for one application is
 * logged and the loop moves on, while a failed folder lookup aborts the whole call.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.service.nds.NdsDistinguishedName;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class GenerateNalAppCPK 
{
	static public String CPK_FILE_EXTENSION = ".cpk";
	static public String SPK_FILE_EXTENSION = ".spk";
	/**
	 * Passed to GenerateNalAppSPK as the description stored in each package's identification
	 * entry.
	 */
	static public String NAL_TED_APP_DISTRIBUTION = "Generated Ted/NAL Software Package";

	//Return a Vector of strings for all the generated cpk file names
	synchronized public static Vector start(String tree, String objectDN, String dirName, DirContext cntxt) throws NamingException 
	{	
		// start is static and synchronized, so calls within one JVM run one at a time. Two calls
		// therefore cannot race for the shared spk path or pick the same free cpk name.
		Vector result = new Vector();
		
		//Pick an unused spk file name
		String strSPKFilePath = GenerateNalAppCPK.checkDuplicatedFileName(dirName + "\\temp", GenerateNalAppCPK.SPK_FILE_EXTENSION);
		
		//Iterate through all the applications in the Application Folder object
		DirContext ctx = null;
		// This lookup is outside the per-application try, so its NamingException goes to the
		// caller and no cpk is produced.
		ctx = (DirContext)cntxt.lookup(objectDN);
                
		if (ctx != null) 
                {
			Enumeration appList = (Enumeration)NDSUtils.ReadAttributeValues((DirContext)ctx, "", 
				"zenapptedApplicationList");
			
			//Generate a SPK for each one of the distribution objects, and in turn generates a CPK out of it
			if (appList != null) {
				// The spk path is chosen once, before the loop, and is written, compiled and
				// deleted for each application in turn. The cpk path is chosen anew for each
				// application.
				while (appList.hasMoreElements()) {
                                    // This cast runs before the try, so an element that is not an
                                    // NdsDistinguishedName ends the whole call rather than just
                                    // skipping one application.
                                    String currentAppObjectEntryDN = ((NdsDistinguishedName)appList.nextElement()).getDistinguishedName();
                                    try {
                                        if (currentAppObjectEntryDN != null)
                                        {           
                                            //Generate a CPK name based on the dirName and the appDN
                                            String strCPKFilePath = GenerateNalAppCPK.checkDuplicatedFileName(dirName + "\\" + currentAppObjectEntryDN, GenerateNalAppCPK.CPK_FILE_EXTENSION);

                                            //Generate the spk and then the cpk
                                            GenerateNalAppSPK spkGen = new GenerateNalAppSPK(tree, currentAppObjectEntryDN, strSPKFilePath, NAL_TED_APP_DISTRIBUTION, cntxt);
                                            // The spk must be fully written and committed by
                                            // start() before the compiler reads it.
                                            spkGen.start();
                                            SPFCompiler cpkComp = new SPFCompiler(strSPKFilePath, strCPKFilePath);
                                            cpkComp.compile(true, cntxt);


                                            //Delete the spk file
                                            try {
                                                File spkFile = new File(strSPKFilePath);
                                                // The result of delete is ignored, and the cpk path
                                                // is added whether or not the spk was removed.
                                                spkFile.delete();
                                            }
                                            catch(Exception e) {}
										
                                            //Add this cpk file name to the function returned vector
                                            result.addElement(strCPKFilePath);
									
                                        }
                                    } catch (ApplicationFileException e) {
                                        // Each catch logs the same message. Because the path is
                                        // added only on success, a failing application just has no
                                        // entry in the returned Vector.
                                        TEDUtil.error("Error in gathering distribution for the following application: " + currentAppObjectEntryDN);
                                        TEDUtil.devTrace(e);
                                    } catch (ZipException e) {
                                        TEDUtil.error("Error in gathering distribution for the following application: " + currentAppObjectEntryDN);
                                        TEDUtil.devTrace(e);
                                    } catch (IOException e) {
                                        TEDUtil.error("Error in gathering distribution for the following application: " + currentAppObjectEntryDN);
                                        TEDUtil.devTrace(e);
                                    }  catch (Exception e) {
                                        TEDUtil.error("Error in gathering distribution for the following application: " + currentAppObjectEntryDN);
                                        TEDUtil.devTrace(e);
                                    }
				}//while loop
			}//if
		}//if
		
		return result;
	}//start

	
	/**
	 * Returns the first path that does not exist at the time of the check, and creates nothing.
	 * For "C:\pk\app" with ".cpk", if app.cpk exists it tries app0.cpk, then app1.cpk, and so on;
	 * the counter is appended directly after the name.
	 */
	public static String checkDuplicatedFileName(String filePathNoExt, String FILE_EXT)
	{
		String result = filePathNoExt + FILE_EXT;
		File file = new File(result);
		
		int counter = 0;
		
		while (file.exists())
		{
			result = filePathNoExt + counter + FILE_EXT;
			file = new File(result);
			counter++;
		}
	
		return result;
	}
}
