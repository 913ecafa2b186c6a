package com.novell.application.install.tomcat4;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SP1PostInstallCfg
{
	/**
	 * When false, files are still located and the .orig sources still deleted, but no content
	 * edits are made.
	 */
	private boolean doUpdate = true;
	
	public static final int NOEDIT = -1;
	public static final int EDITCONFWEBXML = 0;
	public static final int EDITTOMCATSTARTUPNCF = 1;
	public static final int EDITROOTINDEXJSP = 2;
	public static final int EDITWORKERSPROPERTIES = 3;
	public static final int EDITAUTOEXECNCF = 4;
	
	public final int VERSION4127 = 4127;
	public final int VERSION4130 = 4130;
	
	private String SYS_PATH = "SYS:/";
	private String MyNodeName = "tomcat4";

	static final String ADMINSRV_CONF_XML_PATH = "/adminsrv/conf";
	static final String TOMCAT_4_PATH = "/tomcat/4";
	
	static final String CONF_PATH = "/conf";
	static final String BIN_PATH = "/bin";
	static final String SYSTEM_PATH = "/system";
	
	static final String SERVER_XML_FILE = "server.xml";
	static final String SERVER_XML_BAK = "server.bak";
	static final String ADMIN_SERVER_XML_FILE = "admin_tomcat.xml";
	static final String ADMIN_SERVER_XML_BAK = "admin_tomcat.bak";
	static final String AUTOEXEC_NCF_FILE = "autoexec.ncf";
	static final String COPY_EXTENSION = ".orig";
	
	static final String INDEX_JSP = "index.jsp";
	static final String WEBAPPS_PATH = "/webapps";
	static final String ROOT_PATH = "/ROOT"; //goes along with WEBAPPS_PATH, above
	static final String WEB_INF_PATH = "/WEB-INF"; //under ROOT_PATH
	static final String EXAMPLES_PATH = "/examples"; //under WEBAPPS_PATH
	static final String JSP_PATH = "/jsp"; //under EXAMPLES_PATH
	static final String SERVLETS_PATH = "/servlets"; //under EXAMPLES_PATH
	static final String INDEX_HTML = "index.html"; //goes along with paths, above
	
	//filenames/paths for use in DestPath/DestFN
	static final String MOD_JK_PATH = "/mod_jk"; // under ADMINSRV_CONF_XML_PATH
	static final String WORKERS_PROPERTIES_FILE = "workers.properties";
	static final String WEB_XML_FILE = "web.xml";
	static final String CATALINA_POLICY_FILE = "catalina.policy";
	static final String JK2_PROPERTIES_FILE = "jk2.properties";
	
	//filenames/paths for use in DestPath/DestFN
	static final String TOMCAT4_NCF = "tomcat4.ncf";
	static final String TC4JPDA_NCF = "tc4jpda.ncf";
	static final String CATALINA_PL = "catalina.pl";
	static final String STARTUP_NCF = "startup.ncf";	
	
	//object for communicating with console, when running in debugging mode
	private DebugOutputter node = null;
		
	public SP1PostInstallCfg(DebugOutputter debugOut)
	{
		node = debugOut;
	}
			
	/**
	 * Every version value, including unknown ones, gets the 4127 edits.
	 */
	public void updateConfWebXML(ConfigFileInterface file, int toVersion)
	{
		switch (toVersion)
		{
			case VERSION4127: updateConfWebXMLTo4127(file); break;
			//default: assume 4127?
			default: updateConfWebXMLTo4127(file); break;
		}
	}
	
	private void updateConfWebXMLTo4127(ConfigFileInterface file)
	{
		//fix a typo in the annotation which will help us locate where
		//we should be making changes later
		file.replaceTag("<!--   checkInterval       If development is false and relaoding is true, -->",
				"<!--   checkInterval       If development is false and reloading is true, -->", 0, -1,
					false);
		
		int insertPoint;  int existingLine;
		
		//do we need to insert the <!-- > annotations near below line?
		existingLine = file.search("<!--   fork                Tell Ant to fork compiles of JSP pages so that -->");
		// Each edit in this method first searches for its own text, so running the update twice
		// adds nothing the second time.
		if (existingLine == -1)
		{			
			insertPoint = file.search("[clsid:8AD9C840-044E-11D1-B3E9-00805F499D93]");
			// The four annotation lines go directly below the marker line. insertPoint advances
			// after each insert so every line lands under the previous one; the last insert needs
			// no advance.
			if (insertPoint != -1)
			{
				insertPoint++;
				file.insertLine("  <!--                                                                      -->",
									insertPoint++);
				file.insertLine("  <!--   fork                Tell Ant to fork compiles of JSP pages so that -->",
									insertPoint++);
				file.insertLine("  <!--                       a separate JVM is used for JSP page compiles   -->",
						insertPoint++);
				file.insertLine("  <!--                       from the one Tomcat is running in. [true]      -->",
							insertPoint);
			}
		}		
		
		//do we need to add the "fork" parameter to the JspServer block?
		insertPoint = file.search("<servlet-class>org.apache.jasper.servlet.JspServlet</servlet-class>");
		if (insertPoint != -1)
		{
			existingLine = file.search("<param-name>fork</param-name>", insertPoint);
			int endLine = file.search("<load-on-startup>", insertPoint);
			
			// A fork param found past <load-on-startup> belongs to a later servlet block, so it
			// still counts as missing here. The block is inserted five lines below the
			// servlet-class line, which relies on the layout of the stock file.
			if ((existingLine == -1) || (existingLine > endLine))
			{
				//add in "fork" as the first parameter
				insertPoint += 5;
				// <init-param>
				// <param-name>fork</param-name>
			    // <param-value>false</param-value>
	      		// </init-param>				
				file.insertLine("        <init-param>", insertPoint++);
				file.insertLine("            <param-name>fork</param-name>", insertPoint++);
				file.insertLine("            <param-value>false</param-value>", insertPoint++);
				file.insertLine("        </init-param>", insertPoint++);
			}
		}
		
		//do we need to add in the stuffit mime type?
		existingLine = file.search("<mime-type>application/x-stuffit</mime-type>");
		if (existingLine == -1)	
		{
			//should be an <mime-type> after the line that contains one for x-shar.
			//if there isn't, add after the first one we see
			insertPoint = file.search("<mime-type>application/x-shar</mime-type>");
			if (insertPoint == -1)
			{
				insertPoint = file.search("<mime-type>");				
			}
			
			// Adding 2 steps over the found <mime-type> line and its closing </mime-mapping>, so
			// the new mapping starts after that whole mapping.
			if (insertPoint != -1)
			{
				insertPoint += 2;
				
				// <mime-mapping>
				//      <extension>sit</extension>
				//      <mime-type>application/x-stuffit</mime-type>
                // </mime-mapping>
				file.insertLine("    <mime-mapping>", insertPoint++);
				file.insertLine("        <extension>sit</extension>", insertPoint++);
				file.insertLine("        <mime-type>application/x-stuffit</mime-type>", insertPoint++);
				file.insertLine("    </mime-mapping>", insertPoint++);
			}
		}
		
		file.flush();
	}
	
	public void updateTomcatMainStartupNCF(InputStream in, OutputStream out, int toVersion)
		throws IOException
	{
		updateTomcatMainStartupNCF(new InputStreamReader(in),
				new OutputStreamWriter(out), toVersion);
	}
	
	/**
	 * Every toVersion value takes the same path.
	 */
	public void updateTomcatMainStartupNCF(Reader reader, Writer writer, int toVersion)
		throws IOException
	{
		switch (toVersion)
		{
			//default: assume 4127?
			default: updateTomcatMainStartupNCF(reader, writer); break;
		}
	}
	
	public void updateTomcatMainStartupNCF(Reader reader, Writer writer)
	throws IOException
	{
		int replaceStart;
		//modify sun.io.useCanonCaches in CATALINA_OPTS statement
		BufferedReader bufIn = new BufferedReader(reader);
		BufferedWriter bufOut = new BufferedWriter(writer);
		
		String line = bufIn.readLine();
		while (line != null)
		{
			// Only one branch runs per line, so the jdom path is never rewritten on a
			// CATALINA_OPTS line. The option is appended only when no useCanonCaches setting is
			// already present.
			if (line.startsWith("setenv CATALINA_OPTS"))
			{
				//check to see if there is already an "useCon" entry
				if (line.indexOf("-Dsun.io.useCanonCaches") == -1)					
					line = line + " -Dsun.io.useCanonCaches=false";
			} else {
				//check to see if there is an "sys:/system/IPConf/admintc/jdom.jar" entry
				replaceStart = line.indexOf("sys:/system/IPConf/admintc/jdom.jar");
				// Only the first occurrence on a line is rewritten. The 35 skipped is the length
				// of "sys:/system/IPConf/admintc/jdom.jar" (5 + 7 + 7 + 8 + 8), so the rest of the
				// line after the old path is kept.
				if (replaceStart != -1)
					line = line.substring(0, replaceStart) + "sys:/adminsrv/lib/jdom.jar" +
							line.substring(replaceStart + 35);
			}
			// Output always ends lines with "\n", whatever the input used.
			bufOut.write(line + "\n");
			line = bufIn.readLine();
		}
		// The writer is flushed but not closed; the caller closes both streams.
		bufOut.flush();		
	}
	
	public void updateRootIndexJSP(InputStream in, OutputStream out, int toVersion)
	throws IOException
	{
		updateRootIndexJSP(new InputStreamReader(in),
				new OutputStreamWriter(out), toVersion);
	}
	
	public void updateRootIndexJSP(Reader reader, Writer writer, int toVersion)
		throws IOException
	{
		switch (toVersion)
		{
			//default: assume 4127?
			default: updateRootIndexJSP(reader, writer); break;
		}
	}
	
	public void updateRootIndexJSP(Reader reader, Writer writer)
		throws IOException
	{
		int replaceStart;
		BufferedReader bufIn = new BufferedReader(reader);
		BufferedWriter bufOut = new BufferedWriter(writer);
		
		String line = bufIn.readLine();
		while (line != null)
		{
			//check to see if there is a "irc.us.openprojects.net/tomcat" entry
			replaceStart = line.indexOf("irc.us.openprojects.net/tomcat");
			// The 30 skipped is the length of "irc.us.openprojects.net/tomcat" (4 + 3 + 13 + 4 +
			// 6). Only the first occurrence on each line is replaced.
			if (replaceStart != -1)
				line = line.substring(0, replaceStart) + "irc.freenode.net/#tomcat" +
						line.substring(replaceStart + 30);
			
			bufOut.write(line + "\n");
			line = bufIn.readLine();
		}
		bufOut.flush();
	}
	
	public void updateFileToSP1(String srcPath, String srcFN, String destPath, String destFN, int updateMethod, FileUtilitiesIF fileUtils)
	{
		try
		{
		    //first, if it doesn't exist, create DestPath/DestFN from SrcPath/SrcFN; 
			DebugMessage(MyNodeName, ":performFileRenames - upgrading file " + destPath + "/" + destFN);
			// false means the destination already existed. When it was missing, it is created from
			// the .orig copy and no edit runs on it.
			if (! fileUtils.copyIfDestIsMissing(srcPath, srcFN,
							destPath, destFN))
			{
				//the file exists; setup preparation should have gone ok...
				//at this point, attempt to update destination file, if appropriate
				DebugMessage(MyNodeName, ":performFileRenames - file exists; possibly edit it");
				switch (updateMethod)
				{
					case EDITCONFWEBXML: 
						try
						{
							ConfigFileInterface webxmlFile = fileUtils.getConfigFile(destPath, destFN);
							if (doUpdate)
							{
								updateConfWebXML(webxmlFile, VERSION4127);
								webxmlFile.flush();
								webxmlFile.close();
							}
						} catch (Exception e) {
							DebugMessage(MyNodeName, ":performFileRenames - error dealing with " + destFN);
							e.printStackTrace();
						}
						break;
						
					// The current destination is copied over the .orig source. The source then
					// serves as the input while the destination is rewritten in place, and it is
					// deleted further down.
					case EDITTOMCATSTARTUPNCF:
						//for this method, we copy the destination file over the source
						//and then rewrite the destination from it.
						fileUtils.copy(destPath, destFN, srcPath, srcFN);	
						//now work on that destination file...
						try
						{
							Reader reader = fileUtils.getReader(srcPath, srcFN);						
							Writer writer = fileUtils.getWriter(destPath, destFN);
							
							try
							{
								if (doUpdate)
								{
									updateTomcatMainStartupNCF(reader, writer, VERSION4127);
									writer.flush();
									writer.close();
									reader.close();
								}
							} catch (IOException e) {
								DebugMessage(MyNodeName, ":performFileRenames - exception closing file:" + srcFN);
								e.printStackTrace();
								return;
							}
						} catch (FileNotFoundException e1) {
							DebugMessage(MyNodeName, ":performFileRenames - could not find file:" + srcFN);
							e1.printStackTrace();
						} catch (IOException e) {
							DebugMessage(MyNodeName, ":performFileRenames - error writing to file:" + destFN);
							e.printStackTrace();
						}
						break;
					case EDITROOTINDEXJSP:
						//for this method, we copy the destination file over the source
						//and then rewrite the destination from it.
						fileUtils.copy(destPath, destFN, srcPath, srcFN);
						//now work on that destination file...
						try
						{
							Reader reader = fileUtils.getReader(srcPath, srcFN);						
							Writer writer = fileUtils.getWriter(destPath, destFN);
							
							try
							{
								if (doUpdate)
								{
									updateRootIndexJSP(reader, writer, VERSION4127);
									writer.flush();
									writer.close();
									reader.close();
								}
							} catch (IOException e) {
								DebugMessage(MyNodeName, ":performFileRenames - exception closing file:" + srcFN);
								e.printStackTrace();
								return;
							}
						} catch (FileNotFoundException e1) {
							DebugMessage(MyNodeName, ":performFileRenames - could not find file:" + srcFN);
							e1.printStackTrace();
						} catch (IOException e) {
							DebugMessage(MyNodeName, ":performFileRenames - error writing to file:" + destFN);
							e.printStackTrace();
						}
						break;
					case EDITWORKERSPROPERTIES:
						//for this method, we copy the destination file over the source
						//and then rewrite the destination from it.
						fileUtils.copy(destPath, destFN, srcPath, srcFN);
						//now work on that destination file...
						try
						{
							Reader reader = fileUtils.getReader(srcPath, srcFN);						
							Writer writer = fileUtils.getWriter(destPath, destFN);
							
							try
							{
								if (doUpdate)
								{
									// toVersion has no effect here; every value takes the same
									// update.
									updateWorkersProperties(reader, writer, VERSION4130);
									writer.flush();
									writer.close();
									reader.close();
								}
							} catch (IOException e) {
								DebugMessage(MyNodeName, ":performFileRenames - exception closing file:" + srcFN);
								e.printStackTrace();
								return;
							}
						} catch (FileNotFoundException e1) {
							DebugMessage(MyNodeName, ":performFileRenames - could not find file:" + srcFN);
							e1.printStackTrace();
						} catch (IOException e) {
							DebugMessage(MyNodeName, ":performFileRenames - error writing to file:" + destFN);
							e.printStackTrace();
						}
						break;
					case EDITAUTOEXECNCF:
						try
						{
							ConfigFileInterface autoexecFile = fileUtils.getConfigFile(destPath, destFN);
							if (doUpdate)
							{
								updateAutoexec(autoexecFile);
								autoexecFile.flush();
								autoexecFile.close();
							}
						} catch (Exception e) {
							DebugMessage(MyNodeName, ":performFileRenames - error dealing with " + destFN);
							e.printStackTrace();
						}
						break;
						
				} //end switch (updateMethod)
				
			} //end if (! fileUtils.copyIfDestIsMissing(...
			
			//delete the older source file; a failed rewrite above ends the method first and keeps it
			DebugMessage(MyNodeName, ":performFileRenames - checking for existence of " + srcPath + "/" + srcFN);
			if (fileUtils.exists(srcPath, srcFN))
			{
				DebugMessage(MyNodeName, ":performFileRenames - deleting " + srcPath + "/" + srcFN);
				fileUtils.delete(srcPath, srcFN);
			}
		} catch (Exception e) {
			DebugMessage(MyNodeName, ":performFileRenames - error updating file:" + destFN + " to SP1");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * With no outputter, messages are silently dropped.
	 */
	private void DebugMessage(String id, String message)
	{
		if (node != null)
		{
			node.DebugMessage(id, message);
		}		
	}
	
	public void performFileRenames(String sysPathStr, FileUtilitiesIF fileUtils)
	{
		// One trailing slash is dropped so that joining with the "/..." constants gives one
		// separator. For example, "SYS:/" becomes "SYS:" and then "SYS:/tomcat/4/conf".
		if (sysPathStr.endsWith("/"))
		{
			sysPathStr = sysPathStr.substring(0, sysPathStr.length() - 1);
			System.out.println("sysPathStr:" + sysPathStr);
		}
		//copy all the files from src to dest (should skip files which
		//are already in both locations)
		String srcPath; String srcFN; String destFN;
		
		// Source and destination share a directory in every call below; only the ".orig" extension
		// tells them apart.
		srcPath = sysPathStr + TOMCAT_4_PATH + CONF_PATH;
		
		//server.xml
		destFN = SERVER_XML_FILE;
		srcFN = SERVER_XML_FILE + COPY_EXTENSION;
		
		//this doesn't need to be modified for SP1
		updateFileToSP1(srcPath, SERVER_XML_FILE + COPY_EXTENSION, 
				srcPath, SERVER_XML_FILE, NOEDIT, fileUtils);
		
		//web.xml
		updateFileToSP1(srcPath, WEB_XML_FILE + COPY_EXTENSION,
				srcPath, WEB_XML_FILE, EDITCONFWEBXML, fileUtils);
		
		//catalina.policy
		updateFileToSP1(srcPath, CATALINA_POLICY_FILE + COPY_EXTENSION,
				srcPath, CATALINA_POLICY_FILE, NOEDIT, fileUtils);
		
		//jk2.properties
		updateFileToSP1(srcPath, JK2_PROPERTIES_FILE + COPY_EXTENSION,
				srcPath, JK2_PROPERTIES_FILE, NOEDIT, fileUtils);
		
		srcPath = sysPathStr + TOMCAT_4_PATH + BIN_PATH;
		
		//tomcat4.ncf
		updateFileToSP1(srcPath, TOMCAT4_NCF + COPY_EXTENSION,
				srcPath, TOMCAT4_NCF, EDITTOMCATSTARTUPNCF, fileUtils);
		
		//tc4jpda.ncf
		updateFileToSP1(srcPath, TC4JPDA_NCF + COPY_EXTENSION,
				srcPath, TC4JPDA_NCF, EDITTOMCATSTARTUPNCF, fileUtils);
		
		//catalina.pl
		updateFileToSP1(srcPath, CATALINA_PL + COPY_EXTENSION,
				srcPath, CATALINA_PL, NOEDIT, fileUtils);
		
		//startup.ncf
		updateFileToSP1(srcPath, STARTUP_NCF + COPY_EXTENSION,
				srcPath, STARTUP_NCF, NOEDIT, fileUtils);
		
		srcPath = sysPathStr + TOMCAT_4_PATH + WEBAPPS_PATH + ROOT_PATH;
		
		//index.jsp
		updateFileToSP1(srcPath, INDEX_JSP + COPY_EXTENSION,
				srcPath, INDEX_JSP, EDITROOTINDEXJSP, fileUtils);
		
		srcPath = sysPathStr + TOMCAT_4_PATH + WEBAPPS_PATH + ROOT_PATH + WEB_INF_PATH;
		
		//web.xml
		updateFileToSP1(srcPath, WEB_XML_FILE + COPY_EXTENSION,
				srcPath, WEB_XML_FILE, NOEDIT, fileUtils);
	
		srcPath = sysPathStr + TOMCAT_4_PATH + WEBAPPS_PATH + EXAMPLES_PATH;
		
		//index.html
		updateFileToSP1(srcPath, INDEX_HTML + COPY_EXTENSION,
				srcPath, INDEX_HTML, NOEDIT, fileUtils);
		
		srcPath = sysPathStr + TOMCAT_4_PATH + WEBAPPS_PATH + EXAMPLES_PATH + JSP_PATH;

		//index.html
		updateFileToSP1(srcPath, INDEX_HTML + COPY_EXTENSION,
				srcPath, INDEX_HTML, NOEDIT, fileUtils);

		srcPath = sysPathStr + TOMCAT_4_PATH + WEBAPPS_PATH + EXAMPLES_PATH + SERVLETS_PATH;

		//index.html
		updateFileToSP1(srcPath, INDEX_HTML + COPY_EXTENSION,
				srcPath, INDEX_HTML, NOEDIT, fileUtils);

		srcPath = sysPathStr + ADMINSRV_CONF_XML_PATH + MOD_JK_PATH;
		
		//workers.properties
		updateFileToSP1(srcPath, WORKERS_PROPERTIES_FILE + COPY_EXTENSION,
				srcPath, WORKERS_PROPERTIES_FILE, EDITWORKERSPROPERTIES, fileUtils);
	
		//admin_tomcat.xml
		srcPath = sysPathStr + ADMINSRV_CONF_XML_PATH;

		updateFileToSP1(srcPath, ADMIN_SERVER_XML_FILE + COPY_EXTENSION,
				srcPath, ADMIN_SERVER_XML_FILE, NOEDIT, fileUtils);

		srcPath = sysPathStr + SYSTEM_PATH;
	
		//autoexec.ncf
		//NOTE: if the line after the tc4admin begin marker is a load of perl.nlm,
		//that load statement is removed
		updateFileToSP1(srcPath, AUTOEXEC_NCF_FILE + COPY_EXTENSION,
					    srcPath, AUTOEXEC_NCF_FILE, EDITAUTOEXECNCF, fileUtils);

	}
	
	/**
	 * Used in testing to instruct the class whether to perform edits
	 * to a file.
	 * @param doUpdate whether files should be edited
	 */
	public void TEST_setDoUpdates(boolean doUpdate)
	{	
		this.doUpdate = doUpdate;
	}
	
	public void updateWorkersProperties(Reader reader, Writer writer, int toVersion)
		{
			switch (toVersion)
			{
				default: updateWorkersProperties(reader, writer); break;
			}
		}
	
	/**
	 * Writes the fixed ajp13tc5 worker definition. The text ends with a blank line so the next
	 * copied line stays separate.
	 */
	private void writeAJP13Tomcat5Worker(Writer writer)
	throws IOException
	{
		final String AJP13TC5_STR = 
			"#\n" +
			"#------ DEFAULT ajp13 TOMCAT 5 WORKER DEFINITION ---------------------\n" +
			"#---------------------------------------------------------------------\n" +
			"#\n" +
			"\n" +
			"#\n" +
			"# Defining a worker named ajp13 and of type ajp13\n" +
			"# Note that the name and the type do not have to match.\n" +
			"#\n" +
			"worker.ajp13tc5.port=9011\n" +
			"worker.ajp13tc5.host=127.0.0.1\n" +
			"worker.ajp13tc5.type=ajp13\n" +
			"worker.ajp13tc5.reply_timeout=180000\n" +
			"#\n" +
			"# Specifies the load balance factor when used with\n" +
			"# a load balancing worker.\n" +
			"# Note:\n" +
			"#  ----> lbfactor must be > 0\n" +
			"#  ----> Low lbfactor means less work done by the worker.\n" +
			"worker.ajp13tc5.lbfactor=1\n" +
			"\n" +
			"#\n" +
			"# Specify the size of the open connection cache.\n" +
			"worker.ajp13tc5.cachesize=250\n" +
			"\n";	
		
		writer.write(AJP13TC5_STR);
	}
	
	private void updateWorkersProperties(Reader reader, Writer writer)
	{
		//find and write out the file, adding in the reply_timeout (if not present)
		//		for each entry definition worker.ajp13.type=ajp13; a worker.ajp13admin 
		//      with the same setup, and worker.ajp13tc5 setup
		String ajp13Tag = "worker.ajp13.reply_timeout=";
		String ajp13adminTag = "worker.ajp13admin.reply_timeout=";
		String workerListTag = "worker.list=";
		String line;

		// All lines are read first because each of the three flags needs a scan of the whole file
		// before anything is written.
		List lines = getAllLinesFromReader(reader);
		// The tag is matched anywhere in a line, so a commented-out occurrence also counts as
		// present.
		boolean addAJP13Timeout = ! isTagInWorkersProperties(lines, ajp13Tag);
		boolean addAJP13AdminTimeout = ! isTagInWorkersProperties(lines, ajp13adminTag);
		// Only the first line holding "worker.list=" decides this. With no such line at all, the
		// result is false, so the ajp13tc5 block is still added after cachesize.
		boolean addAJP13TC5Workers = ! isAJP13TC5InWorkersList(lines, workerListTag, "ajp13tc5");
		
		//iterate through each line
		Iterator iter = lines.iterator();
		try
		{
			while (iter.hasNext())
			{
				line = (String)iter.next();
				if (addAJP13Timeout && (line.indexOf("worker.ajp13.type=") != -1))
				{
					// Every stored line already ends in "\n", so the timeout lands on its own line
					// right after the type line. The search text "worker.ajp13.type=" does not
					// match the ajp13admin line, because a dot follows "ajp13" directly.
					writer.write(line + ajp13Tag + "180000\n");
				} else {
					if (addAJP13AdminTimeout && (line.indexOf("worker.ajp13admin.type=") != -1))
					{
						writer.write(line + ajp13adminTag + "180000\n");
					} else {
						if (addAJP13TC5Workers && (line.indexOf(workerListTag) != -1))
						{
							// trim() drops the trailing "\n" so the new entry stays on the same
							// line. For example, "worker.list=ajp13, ajp13admin\n" becomes
							// "worker.list=ajp13, ajp13admin, ajp13tc5\n".
							writer.write(line.trim() + ", ajp13tc5\n");
						} else {
							// The cachesize line and the line after it are copied unchanged, then
							// the ajp13tc5 block follows. If cachesize is the last line, the block
							// comes right after it.
							if (addAJP13TC5Workers && (line.indexOf("worker.ajp13.cachesize=") != -1))
							{
								//write out current line
								writer.write(line);
								if (iter.hasNext())
								{
									//read the next line
									line = (String)iter.next();
									//write it out
									writer.write(line);
								}
								//and write out the default ajp13tc5 worker
								writeAJP13Tomcat5Worker(writer);									
							} else {
								//not a line we needed to wory about to make the
								//updates; just write it to writer
								writer.write(line);
							}
						}						
					}					
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public List getAllLinesFromReader(Reader reader)
	{
		// 400 is only the starting capacity; the list grows as needed. On a read error, the lines
		// read so far are returned.
		List lines = new ArrayList(400);
		String line;
		BufferedReader in = new BufferedReader(reader);
		
		try
		{
			line = in.readLine();
			while (line != null)
			{
				// The terminator that readLine strips is put back as "\n", so writers can emit
				// lines as they are. Any original "\r\n" comes out as "\n".
				lines.add(line + "\n");
				line = in.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return lines;
	}
	
	public boolean isTagInWorkersProperties(List lines, String tag)
	{
		String line;
		boolean found = false;
		Iterator iter = lines.iterator();
		while (iter.hasNext())
		{
			line = (String)iter.next();
			if (line.indexOf(tag) != -1)
			{
				found = true;
				break;
			}						
		}
		
		return found;
	}
	
	/**
	 * The search stops at the first line containing tag. The result is true only if that same line
	 * also contains subTag.
	 */
	private boolean isAJP13TC5InWorkersList(List lines, String tag, String subTag)
	{
		String line;
		boolean found = false;
		Iterator iter = lines.iterator();
		while (iter.hasNext())
		{
			line = (String)iter.next();
			if (line.indexOf(tag) != -1)
			{
				if (line.indexOf(subTag) != -1)
					found = true;
				
				break;
			}						
		}
		
		return found;
	}
	
	private void updateAutoexec(ConfigFileInterface cf)
	{   
		int idx = cf.search("# tc4admin begin");
		String nextLine;
		if (idx != -1)
		{
		   // Only the line directly after the marker is checked and removed. A perl.nlm load
		   // further down is kept.
		   nextLine = cf.readLine(idx + 1);
		   if (nextLine.indexOf("load perl.nlm") != -1)
		   {
		      //delete the next line
			  cf.deleteLine(idx+1);
		   }
		} else {
		   DebugMessage(MyNodeName, ":Did not find tc4admin begin line:");
		}
	}
}
