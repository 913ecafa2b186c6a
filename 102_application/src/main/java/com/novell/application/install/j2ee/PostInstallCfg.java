package com.novell.application.install.j2ee;

import com.novell.application.install.util.InstallException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

public class PostInstallCfg
{
  private InstallProduct node = null;

  /**
   * constructor
   */
  public PostInstallCfg(InstallProduct node)
  {
	  this.node = node;
  }
  
  /**
   * Method configureAutoexecFile.
   * @param autoexecFile The autoexec.ncf file that we will configure
   * @throws InstallException
   */
  public void configureAutoexecFile(JTG_ConfigFile autoexecFile) throws InstallException 
  {
    // first un-configure the autoexec.ncf file in case it was previously configured
    unConfigureAutoexecFile(autoexecFile);
    
    // Each of these lines is also listed in unConfigureAutoexecFile. If one changes there,
    // reinstalling would leave the old line behind alongside the new block.
    String[] searchAndRunCommands = 
    {
	    "# exteNd AppServer begin",
      "SEARCH ADD SYS:/extend/appserver/bin",
      "SEARCH ADD SYS:/extend/mp/bin/netware",
      "load SilverServer.nlm",
      "# exteNd AppServer end"
    };

    addDirectivesToEnd(autoexecFile, searchAndRunCommands);
  }

  /**
   * Method unConfigureAutoexecFile.
   * @param autoexecFile The autoexec.ncf file to unConfigure
   * @throws InstallException
   */
  public void unConfigureAutoexecFile(JTG_ConfigFile autoexecFile) throws InstallException
  {
    // Remove the lines of older and current installs, commented or not

    removeLines (autoexecFile, "# exteNd AppServer begin", true, true);

		removeLines (autoexecFile, "SEARCH ADD SYS:/silverstream/extendappserver/bin", true, true);
		removeLines (autoexecFile, "SEARCH ADD SYS:/silverstream/extendappserver/jbroker/bin/netware", true, true);
		removeLines (autoexecFile, "SEARCH ADD SYS:/silverstream/extendappserver/jbrokerMQ/bin/netware", true, true);
		removeLines (autoexecFile, "#xss.ncf", true, true);
		// Matching is on the whole line, so the commented "#" form and the plain form each need
		// their own call.
		removeLines (autoexecFile, "xss.ncf", true, true);

    removeLines (autoexecFile, "SEARCH ADD SYS:/extend/appserver/bin", true, true);
		removeLines (autoexecFile, "SEARCH ADD SYS:/extend/appserver/jbroker/bin/netware", true, true);
		removeLines (autoexecFile, "SEARCH ADD SYS:/extend/appserver/jbrokerMQ/bin/netware", true, true);
		removeLines (autoexecFile, "SEARCH ADD SYS:/extend/mp/bin/netware", true, true);
		removeLines (autoexecFile, "#uncomment this to have exteNd AppServer automatically start at reboot", true, true);
		removeLines (autoexecFile, "#SilverServer.ncf", true, true);
		removeLines (autoexecFile, "SilverServer.ncf", true, true);
		removeLines (autoexecFile, "load SilverServer.nlm", true, true);
		removeLines (autoexecFile, "#load SilverServer.nlm", true, true);
		removeLines (autoexecFile, "# exteNd AppServer end", true, true);
  }

  /**
   * Method configureHttpdConfFile.
   * @param httpdConfFile The httpd.conf file that we will configure for
   * Apache
   * @throws InstallException
   */
  public void configureHttpdConfFile(JTG_ConfigFile httpdConfFile, String ipAddr) throws InstallException {
    
    // first un-configure the httpd.conf file in case it was previously installed to avoid problems.
    node.DebugMessage("exteNd appserver:in configureHttpdConfFile");
    // Removing first keeps the Include line present exactly once after repeated installs.
    unConfigureHttpdConfFile(httpdConfFile, ipAddr);
    
    String[] modJKIncludeCommand = 
    {
	    "Include conf/AgWSI.conf"
    };

    addDirectivesToEnd(httpdConfFile, modJKIncludeCommand);

    node.DebugMessage("exteNd appserver:leaving configureHttpdConfFile");
  }

  /**
   * Method unConfigureHttpdConfFile.
   * @param httpdConfFile The file to unConfigure for Apache
   * @throws InstallException
   */
  public void unConfigureHttpdConfFile(JTG_ConfigFile httpdConfFile, String ipAddr)
      throws InstallException {
    node.DebugMessage("exteNd appserver:in unConfigureHttpdConfFile");
	removeLines (httpdConfFile, "Include conf/AgWSI.conf", true, true);
	// This only matches a Redirect written with the same ipAddr and port 83.
	removeLines(httpdConfFile, "Redirect /SilverStream/ http://" + ipAddr + ":83/SilverStream/", true, true);
    node.DebugMessage("exteNd appserver:leaving unConfigureHttpdConfFile");
  }

  /**
   * Method unConfigureAdminServConfFile.
   * @param adminServConfFile The adminserv...conf file to unConfigure for Novell eDirectory
   */
  public void unConfigureAdminServConfFile(JTG_ConfigFile adminServConfFile) throws InstallException
  {
    node.DebugMessage("extend:entering unConfigureAdminServConfFile");

    removeLines (adminServConfFile, "    Include \"SYS:/adminsrv/conf/exteNd-apache.conf\"", true, true);

    node.DebugMessage("extend:leaving unConfigureAdminServConfFile");
  }

  /**
   * Method configureJBrokerLicenseFile.
   * @param jBrokerLicenseFile The jbroker.license file that we will add the license line to
   * @throws InstallException
   */
  public void configureJBrokerLicenseFile(JTG_ConfigFile jBrokerLicenseFile) throws InstallException
  {
    String license = "extend-mp 5.1 0.0.0.0 forever 0 LICENSE-KEY-PLACEHOLDER";
    
    // The line is added at the top only when missing, so repeated runs leave a single copy.
    int lineLoc = jBrokerLicenseFile.search(license);
    if (lineLoc == -1)
    {
      jBrokerLicenseFile.addLine(license, 0);
    }
  }

  /**
   * configureHttpdPropsFile
   * 
   * this method edits the httpd.properties file
   * 
   * @param httpdPropsFile
   * @throws InstallException
   */
  public void configureHttpdPropsFile(JTG_ConfigFile httpdPropsFile, DatabaseBean dbSettings) throws InstallException
  {
    // figure out what to search and replace
    node.DebugMessage("exteNd appserver:in configureHttpdPropsFile");
    String findUrl = "http-server.Jdbc.URL=jdbc:mysql://localhost/SilverMaster50";
    String rtPortStr = "http-server.com.sssw.srv.port_rt=";
    String adminPortStr = "http-server.com.sssw.srv.port_admin=";
    String desPortStr = "http-server.com.sssw.srv.port_des=";
    String findWM =  "http-server.com.sssw.srv.http.webmaster=SilverMaster50";
    // This runs before the null check, so dbSettings must be non-null even when httpdPropsFile is
    // null.
    String dbURL = determineJDBCUrl(dbSettings);
    String replaceUrl = "http-server.Jdbc.URL=" + dbURL;

    if (httpdPropsFile != null)
    {
      //we found it so lets configure it
      if (!replaceUrl.equals(findUrl))
      {
        httpdPropsFile.replaceTag(findUrl, replaceUrl, 0, -1, false);
      }
      // The runtime, admin and designer port properties all receive the same HTTP port.
      String httpPort = dbSettings.getHttpPort();
      //we wont be assuming that all the property lines will be in the file, check for them first
      addPortLine(httpdPropsFile, rtPortStr, httpPort);
      addPortLine(httpdPropsFile, adminPortStr, httpPort);
      addPortLine(httpdPropsFile, desPortStr, httpPort);
      // getSilverMasterName must not be null here. The webmaster line is only rewritten when the
      // name differs from the default.
      if (!dbSettings.getSilverMasterName().equals("SilverMaster50"))
      {
        String replaceWM = "http-server.com.sssw.srv.http.webmaster=" + dbSettings.getSilverMasterName();
        httpdPropsFile.replaceTag(findWM, replaceWM, 0, -1, false);
      }
    }
    node.DebugMessage("exteNd appserver:leaving configureHttpdPropsFile");
    
  }

  public void addPortLine(JTG_ConfigFile httpdPropsFile, String searchStr, String port)
  {    
    
    // An existing line is replaced where it stands so its position is kept. For example, rtPortStr
    // with "80" yields "http-server.com.sssw.srv.port_rt=80".
    int lineLoc = httpdPropsFile.search(searchStr);
    if (lineLoc != -1)
    {
      httpdPropsFile.deleteLine(lineLoc);
      httpdPropsFile.addLine(searchStr + port, lineLoc);
    }
    else
    {
      //just add it to the top of the file
      httpdPropsFile.addLine(searchStr + port, 0);
    }
  }

  /**
   * configureServersXMLFile
   * 
   * this method edits the servers.xml file
   * 
   * @param serversXMLFile
   * @throws InstallException
   */
  public void configureServersXMLFile(JTG_ConfigFile serversXMLFile) throws InstallException
  {
    //first remove the section
    unConfigureServersXMLFile(serversXMLFile);

    //now add the new properties into the file
    StringBuffer serviceXml = new StringBuffer(500);

    serviceXml.append(
      "<NovellWebMan:Service\r\n" +
      "\tid='exteNdApplicationServer'\r\n" +
      "\ttitle='exteNd Application Server'>\r\n" +
      "\t<NovellWebMan:ServiceInstance\r\n" +
      "\t\tAdminUrl='/exteNd/'>\r\n" +
      "\t\texteNd Application Server Management");
    serviceXml.append(
      "\r\n" +
      "\t</NovellWebMan:ServiceInstance>\r\n" +
      "</NovellWebMan:Service>\r\n\r\n");

      // Each unConfigureServersXMLFile call removes only the first matching section, so a second
      // pass clears another copy left in the file.
      if (serversXMLFile.search("exteNdApplicationServer") != -1)
      {
        unConfigureServersXMLFile(serversXMLFile);
      }

      // Inserting at the closing selector line places the service inside the selector. If that
      // line is absent, the block goes at the end of the file.
      int line1 = serversXMLFile.search("</NovellWebMan:ServiceSelector>");

      if (line1 == -1)
      {
          node.DebugMessage("exteNd appserver:configureServersXMLFile: filed to find insertion point");
          serversXMLFile.insertLine(serviceXml.toString(), "END");
      } else
      {
          serversXMLFile.insertLine(serviceXml.toString(), line1);
      }
      node.DebugMessage("exteNd appserver:configureServersXMLFile: configured servers.xml");
 
  }
  /**
   * unConfigureServersXMLFile
   * 
   * this method removes the exteNd Application Server service section from servers.xml
   * 
   * @param serversXMLFile
   * @throws InstallException
   */
  public void unConfigureServersXMLFile(JTG_ConfigFile serversXMLFile) throws InstallException
  {
    node.DebugMessage("exteNd appserver:in unConfigureServersXMLFile");

    // find the line that starts the section to be  deleted
    int begLineToDelete = -1;
    // The id attribute must sit on the line directly below the opening "<NovellWebMan:Service"
    // tag, as in the block built by configureServersXMLFile, because the deletion starts one line
    // above it.
    if ((begLineToDelete = serversXMLFile.search("id='exteNdApplicationServer'")) != -1)
    {
      begLineToDelete--;
      int endLineToDelete = -1;

      // find the line that ends the section to be deleted
      endLineToDelete = serversXMLFile.search("</NovellWebMan:Service>", begLineToDelete);

      if (endLineToDelete != -1)
      {
        // The count includes both end lines. For example, begin 10 and end 14 delete 5 lines.
        serversXMLFile.deleteLines(begLineToDelete, endLineToDelete - begLineToDelete + 1);
      }
    }
    node.DebugMessage("exteNd appserver:leaving unConfigureServersXMLFile");
  }

  /**
   * determineJDBCUrl
   * 
   * @return JDBC URL e.g. jdbc:mysql://localhost/SilverMaster50
   */
  public String determineJDBCUrl(DatabaseBean dbSettings)
  {
    String retVal = null;
    StringBuffer buf = new StringBuffer(80);

    buf.append("jdbc:mysql:");

    buf.append("//");
    buf.append(dbSettings.getHostname());
    buf.append("/");
    buf.append(dbSettings.getSilverMasterName());

    retVal = buf.toString();


    return retVal;
  }

  /**
   * determineLDSKey
   * 
   * @return LDS key, always MMMYSQLV2
   */
  public String determineLDSKey(DatabaseBean dbSettings)
  {
    String retVal = null;

    //all MySQL will have this key
    retVal = "MMMYSQLV2";

    return retVal;
  }

  /**
   * Matching is a case-insensitive prefix test on trimmed lines. An end of -1 scans to the end of
   * the file.
   */
  private void addDirectives(
    JTG_ConfigFile configFile,
    String directiveName,
    String[] directives,
    int begin,
    int end,
    boolean addAfter)
  {
    int lineNum = begin, first = begin, last = end;
    String line = "null";
    boolean found1stNonCommentLine = false;
    directiveName = directiveName.trim().toLowerCase();

    while ((end == -1 || lineNum <= end) && (line = configFile.readLine(lineNum)) != null)
    {
      line = line.trim().toLowerCase();

      if (!found1stNonCommentLine)
      {
        // Non-blank leading comment lines push the insertion point down, so inserted directives
        // land below a header comment block.
        if (line.length() > 0 && configFile.isCommentLine(lineNum))
        {
          first++;
          //don't add anything to first and last set it equal to the next line
        } else
        {
          found1stNonCommentLine = true;
        }

      }

      if (line.startsWith(directiveName))
      {
        // if we are not being asked to insert below the directive
        // stop looking at lines because we just need the top most line
        // that begins with directiveName
        if (!addAfter)
        {
          first = lineNum;
          break;
        } else
        {
          // we are being asked to insert after the last line which
          // begins with directiveName. Since we are marching down the page
          // images the last line that matches will be the last time we come
          // here
          last = lineNum;
        }
      }

      lineNum++;
    }

    if (addAfter)
    {
      // With no match, last stays at end. When end is -1 the lines go after the last line read.
      configFile.addLines(directives, (last != -1 ? last : (lineNum - 1)));
    } else
    {
      configFile.insertLines(directives, first);
    }
  }

  private void addDirectivesToEnd(JTG_ConfigFile configFile, String[] directives)
  {
    configFile.addLines(directives, -1);
  }

  /**
   * A line matches when it starts with directiveName and contains every value as a substring,
   * ignoring case. An empty values array matches every line with that prefix.
   */
  private boolean removeDirectives(
    JTG_ConfigFile configFile,
    String directiveName,
    String[] values,
    boolean removeWhiteSpace)
  {
    boolean removed = false;
    String line = null;
    int lineNum = 0, dirCount = 0;
    directiveName = directiveName.trim().toLowerCase();

    while ((line = configFile.readLine(lineNum)) != null)
    {
      boolean match = false;
      line = line.trim().toLowerCase();

      // if this line begins with the directive then see if it has the other
      // values we are trying to match. For instance look at the following line
      //
      // LoadModule jk_module D:/extend/mp/bin/winnt/mod_meta-apache2.0.dll
      //
      // the above could be a line we are trying to find with the following
      // directiveName and values[]
      // directive:   LoadModule
      // values[]: mp, mod_meta-apache2
      //
      // Notice how the values are not exact matches and also not in the same
      // case as the line ... so we need to do more work ahead

      if (line.startsWith(directiveName))
      {
        match = true;
        for (dirCount = 0; dirCount < values.length; dirCount++)
        {
          // This normalizes the caller's array in place.
          values[dirCount] = values[dirCount].trim().toLowerCase();
          if (line.indexOf(values[dirCount]) == -1)
          {
            match = false;
            break;
          }
        }
      }

      if (match)
      {
        // lineNum is not advanced after a delete because the following lines shift up into this
        // index.
        configFile.deleteLine(lineNum);
        removed = true;
      } else
      {
        lineNum++;
      }
    }

    return removed;
  }

  /**
   * Method appendToDirective. Use this method to append to
   * a directive. Returns true if success and false if failure
   * @param configFile The configFile to edit
   * @param directiveName The name of the directive to append to
   * @param valueToAppend String to append. 
   * For example, if Alias /smpics/ "C:/smpics/" is a line in the file and if you pass in
   * directiveName = Alias/smpics/" and valueToAppend = "SYS:/", then the result will be
   * Alias /smpics/ "C:/smpics/SYS:/"
   * @return boolean
   */
  private boolean appendToDirective(
    JTG_ConfigFile configFile,
    String directiveName,
    String valueToAppend)
  {
    boolean appended = false;
    String line = null;
    int lineNum = 0;
    directiveName = directiveName.trim().toLowerCase();

    // Only the first matching line is changed.
    while (!appended && (line = configFile.readLine(lineNum)) != null)
    {
      String compareLine = line.trim().toLowerCase();

      if (compareLine.startsWith(directiveName))
      {
        // The line is trimmed before appending, so leading indentation is lost.
        line = line.trim() + valueToAppend;
        configFile.deleteLine(lineNum);
        configFile.insertLine(line, lineNum);
        appended = true;
        break; //done after first match
      }

      lineNum++;
    }

    return appended;
  }
  
  /**
   * Every line whose name matches at column 0, with '=' right after it, is rewritten, not only the
   * first. For example, "port = 80" with removeWhiteSpace compares as "port=80" and is written
   * back as "port=8080" for value "8080".
   */
  private boolean setProperty(
    JTG_ConfigFile configFile,
    String propertyName,
    String propertyValue,
    boolean ignoreCase,
    boolean removeWhiteSpace)
  {
    boolean propertySet = false;
    String propertyNameTmp = propertyName;
    String line = null;
    int    lineNum = 0;
    
    if (removeWhiteSpace)
    {
      propertyNameTmp = configFile.removeWhiteSpace(propertyName);
    }

    while ((line = configFile.readLine(lineNum)) != null)
    {
      if (removeWhiteSpace)
      {
        line = configFile.removeWhiteSpace(line);
      }

      //if we found a match - should be at char pos 0
      if (line.regionMatches(ignoreCase, 0, propertyNameTmp, 0, propertyNameTmp.length()) &&
          line.indexOf('=') == propertyNameTmp.length())
      {
        StringBuffer strBuffer = new StringBuffer();

        strBuffer.append(propertyName);
        strBuffer.append('=');
        strBuffer.append(propertyValue);
        configFile.writeLine(strBuffer.toString(), lineNum);
        propertySet = true;
      }
      lineNum++;
    }

    return propertySet;
  }

  /**
   * Method removeLines. Use this method to remove specific lines from the file
   * @param configFile the config file to edit
   * @param lineToRemove line to remove
   * @param ignoreCase if true, case insensitive comparison
   * @param removeWhiteSpace if we should remove white spaces before comparing lines
   * @return boolean true if the line was found else false
   */
  private boolean removeLines(
    JTG_ConfigFile configFile,
    String lineToRemove,
    boolean ignoreCase,
    boolean removeWhiteSpace)
  {
    boolean removed = false;
    String line = null;
    int    lineNum = 0;
    
    if (removeWhiteSpace)
    {
      lineToRemove = configFile.removeWhiteSpace(lineToRemove);
    }

    while ((line = configFile.readLine(lineNum)) != null)
    {
      if (removeWhiteSpace)
      {
        line = configFile.removeWhiteSpace(line);
      }

      // Every matching line is deleted. Both the target and each line pass through
      // removeWhiteSpace first, so they are compared in the same form.
      if ((ignoreCase && line.equalsIgnoreCase(lineToRemove))
          || (!ignoreCase && line.equals(lineToRemove)))
      {
        // The index stays put after a delete because the next line moves into it.
        configFile.deleteLine(lineNum);
        removed = true;
      } else
      {
        lineNum++;
      }
    }

    return removed;
  }

  private String reverseBackSlashes(String source)
  {
    String target = null;
    if (source != null)
    {
      // A null source returns null.
      target = source.replace('\\', '/');
    }
    return target;
  }

  private String removeTrailingBackSlash(String source)
  {
    String target = source;
    if (source != null)
    {
      int length = source.length();
      // Only one trailing backslash is removed. For example, "C:\dir\\" becomes "C:\dir\".
      if (length > 0 && source.charAt(length - 1) == '\\')
      {
        target = source.substring(0, length - 1);
      }
    }

    return target;
  }

  /**
   * determineJBrokerJDBCUrl
   * 
   * @return JDBC URL e.g. jdbc:mysql://localhost/jBrokerMQ
   */
  public String determineJBrokerJDBCUrl(DatabaseBean dbSettings)
  {
    String retVal = null;
    StringBuffer buf = new StringBuffer(80);

    buf.append("jdbc:mysql:");

    buf.append("//");
    buf.append(dbSettings.getHostname());
    buf.append("/");
    // Only the host varies. The database name is always "jBrokerMQ".
    buf.append("jBrokerMQ");

    retVal = buf.toString();


    return retVal;
  }

  /**
   * get driver name - just the name (not as a database URL or anything)
   *
   */
  public String getDriverName(DatabaseBean dbSettings)
  {
    String driverName = null;



    driverName = "org.gjt.mm.mysql.Driver";

    return driverName;
  }

  public void configureMyCNFFile(InputStream inputStr, OutputStream outputStr) throws IOException
  {
    // This uses the platform default charset. The streams are not closed here, so the caller keeps
    // ownership of them.
    Reader reader = new InputStreamReader(inputStr);
    Writer writer = new OutputStreamWriter(outputStr);
    MySQLNW6MyCNFEditor editor = new MySQLNW6MyCNFEditor();
    
    editor.edit(reader, writer);
    // OutputStreamWriter buffers its output, so without this flush the edited text could stay
    // unwritten.
    writer.flush();
  }
  
  public void configureSmInitPropsFile(InputStream inputStr, OutputStream outputStr) throws IOException
  {
    Reader reader = new InputStreamReader(inputStr);
    Writer writer = new OutputStreamWriter(outputStr);
    SMInitEditor editor = new SMInitEditor();
    
    editor.tuneParametersForPatternInstall(reader, writer);
    writer.flush();
  }
  
  /**
   * createSilverInitNCF()
   * 
   * this method creates the silverInit.ncf for the user
   * 
   * @param silverInitFile
   * @param dbSettings
   */
  public void createSilverInitNCF(JTG_ConfigFile silverInitFile, DatabaseBean dbSettings)
  {
    String[] lines = getSilverInitNCFLines(dbSettings, true);
    silverInitFile.addLines(lines, -1);
  }

  /**
   * Builds the lines of the silverinit NCF, optionally preceded by usage comments.
   * @param dbSettings
   * @param addComments whether to include the usage comments
   * @return the NCF lines
   */
  public String[] getSilverInitNCFLines(DatabaseBean dbSettings, boolean addComments)
  {
    Vector     ncfLines = new Vector(10);

    if (addComments)
    {
      ncfLines.add("# This file is an NCF to recreate your SilverMaster database,");
      ncfLines.add("# adding in licenses, etc.");
      ncfLines.add("# It does NOT drop and recreate the jBrokerMQ database.  Instead it simply");
      ncfLines.add("# does a grant of rights to the (possibly new) appserver user.  If you");
      ncfLines.add("# change the password on the appserver user and/or edit this file to");
      ncfLines.add("# change the user name, you MUST also edit MP/lib/msgsvc.properties,");
      // The embedded "\n#" adds a bare comment line inside the same entry.
      ncfLines.add("# fixing that file up to have the same new username/password pair.\n#");
      ncfLines.add("# Usage:");
      ncfLines.add("# silverinit appserverpassword adminpassword mysqlrootpassword\n#");
      ncfLines.add("# where appserverpassword is the password you want to have on \"appserver\",");
      ncfLines.add("# the MySQL user created with rights to SilverMaster50.");
      ncfLines.add("# adminpassword is the password for the admin user for SilverMaster50");
      ncfLines.add("# HTTP-based security (NOT your eDirectory admin user/password).");
      ncfLines.add("# mysqlrootpassword is the root password of the mysql database, only used");
      ncfLines.add("# to issue the initial create commands for the database and for the");
      ncfLines.add("# appserver user.\n#");
      ncfLines.add("# Note: If you have not set your MySQL root user password, then you can");
      ncfLines.add("# simply not include that NCF argument.  You ought to set it for ");
      ncfLines.add("# security reasons though.");
    }
    
    // %1, %2 and %3 are the NCF arguments in the usage order: appserver password, admin password
    // and MySQL root password. The drop must come before the creates, and each grant after its
    // create.
    ncfLines.add(node.createDatabaseDropComand(dbSettings, false, "%3"));
    ncfLines.add(node.createSilverMasterCreateCommand(dbSettings, false, "%3"));
    ncfLines.add(node.createSilverMaster50GrantCommands(dbSettings, false, "%3", false, "%1"));
    ncfLines.add(node.createJBrokerDBCreateCommand(dbSettings, false, "%3"));
    ncfLines.add(node.createJBrokerDBGrantCommands(dbSettings, false, "%3", false, "%1"));
    ncfLines.add(node.createSilverMasterInitCommand(dbSettings, false, "%1", false, "%2"));
    ncfLines.add(node.createJBrokerMQPasswordChangeCommand(dbSettings, false, "%1"));
    
    /* put to an array */
    return (String []) ncfLines.toArray(new String[0]);
  }

  /**
   * Customizes the agwsi.conf file during installation.
   * need to pass in a reader of the original with the simulated value and a writer used to echo the changed values. 
   * If we find the WSIPort tag then we will know that we need to swap out the corresponding port value. Otherwise, just pass the lines along
   * @param reader      reader to read file contents from
   * @param writer      writer to echo all the read values to, with the exception of WSIPort (if found)
   * @param newPort     newPort to replace the old value with
   * @throws IOException  if there is trouble reading/writing the file
   */
  public void changeWSIHTTPPort(Reader reader, Writer writer, String newPort) throws IOException
  {
    final String PORT_STR = "WSIPort";
    BufferedReader     buffer = new BufferedReader(reader);
    String             line = buffer.readLine();
    int                portLoc;
    
    while (line != null)
    {
      //look for specific pattern to find/replace
      portLoc = line.indexOf(PORT_STR);
      if (portLoc == -1)
      {
        writer.write(line); //just pass on the original line value
      }
      else
      {
        // keep the tag and the one separator character after it
        writer.write(line.substring(0, portLoc + 8));
        // "WSIPort" is seven characters, so portLoc + 8 keeps the tag and one separator. For
        // example "WSIPort 80" with newPort "8080" becomes "WSIPort 8080".
        writer.write(newPort);
      }
      // BufferedReader.readLine strips line endings, so every line is rewritten ending in a bare
      // "\n", including the last one, even when the input used "\r\n".
      writer.write("\n");
      line = buffer.readLine();
    }
    writer.flush();
  }    

}
