/*
 * Describes one package entry: its file path, transforms, optional server login and the command
 * line used to run it. When no command line is given, the constructor builds a default from the
 * file's base name: /i for names ending in .msi, /p for any other name, each followed by /qn. A
 * non-null server name marks the entry as an FTP file and switches the path separator to "/".
 */
package com.novell.application.zenworks.ted.agents.msi;

import java.io.File;

public class MSITableNode
{
   private String m_name = null;
   private TransformList m_transforms = null;
   private String m_serverName = null;
   private String m_loginName = null;
   private String m_password = null;
   private String m_commandLine = null;
   /**
    * Set false when the default patch command line is built; otherwise it stays true.
    */
   private boolean m_includeFolders = true;

   /**
    * nodeName must be non-null, because lastIndexOf is called on it directly.
    */
   public MSITableNode(String nodeName,
                       TransformList trans,
                       String commandLine,
                       String serverName,
                       String loginName,
                       String password)

   {
      m_name = nodeName;
      m_transforms = trans;
      m_serverName = serverName;
      m_loginName = loginName;
      m_password = password;

      // Local names are split on the platform separator and FTP names on "/": "pub/apps/My
      // App.msi" gives the simple name "My App.msi".
      String splitter = File.separator;
      if ( m_serverName != null ) // if so, then this is an FTPFile so I need to use different splitter
         splitter = "/";

      String simpleName = null;
      int addIndex = m_name.lastIndexOf(splitter);
      if(addIndex != -1)
         simpleName = m_name.substring(addIndex+1);
      else
         simpleName = m_name;

      //add "" around name if there is a space in it
      if( simpleName.indexOf(" ") != -1 )
         simpleName = "\"" + simpleName + "\""; 
      
      // Example: "My App.msi" gives "/i \"My App.msi\" /qn", and "fix.msp" gives "/p fix.msp /qn"
      // with includeFolders false. The .msi test ignores case.
      if ( commandLine == null )
      {
         if (m_name.toLowerCase().endsWith(".msi"))
         {
             m_commandLine = "/i " + simpleName + " /qn";
             m_includeFolders = true;
         }
         else
         {
             m_commandLine = "/p " + simpleName + " /qn";
             m_includeFolders = false;
         }
      }
      else
         m_commandLine = commandLine;
   }

   /**
    * Blank node: a null name, no server (so isFTPFile is false) and an empty command line.
    */
   public MSITableNode()
   {
      m_name = null;
      m_transforms = null;
      m_serverName = null;
      m_loginName = null;
      m_password = null;
      m_commandLine = "";
   }

   public String getName() { return m_name; }
   public void setName(String name) { m_name = name; }

   public TransformList getTransforms() { return m_transforms; }
   public void setTransforms(TransformList list) { m_transforms = list; }

   public String getServerName() { return m_serverName; }
   public void setServerName(String serverName) { m_serverName = serverName; }

   public String getLoginName() { return m_loginName; }
   public void setLoginName( String loginName ) { m_loginName = loginName; }

   public String getPassword() { return m_password; }
   public void setPassword( String password ) { m_password = password; }

   public boolean isFTPFile()
   {
      if( m_serverName != null )
         return true;
      else
         return false;
   }

   public void setCommandLine(String commandLine) { m_commandLine = commandLine; }
   public String getCommandLine() { return m_commandLine; }

   public boolean includeFolders() { return m_includeFolders; }
   public void setIncludeFolders(boolean includeFolders) { m_includeFolders = includeFolders; }
}
