/*
 * Checks that Apache and Tomcat are available before UDDI can be selected, then installs UDDI with
 * an administrator identity. During node add, nodeAddCustom has CopyEngine copy UDDIInstall.jar
 * from the product's source location into a temp folder. applySettings then runs that jar's silent
 * installer. It runs the installer through Runtime.exec when the OS type is 1, and otherwise on
 * the destination server's console through RemoteNLMProxy. The admin DN comes from
 * NSIAuthenticator and is rewritten into comma form by getLDAPDN. The password comes from CpData.
 * firstInitialize or initialize must run first, because later methods dereference uddiMsgFile and
 * log.
 */
package com.novell.application.install.uddi;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.Util;
import com.novell.application.install.windows.NINativeWin;

import java.util.StringTokenizer;

/**
 *   Install product for UDDI; the installer framework instantiates this object.
 *     
 */  

public class UddiInstallProduct extends InstallProduct 
{
  /**
   * destServer is the only non-transient instance field. The transient ones are not serialized and
   * are set again in firstInitialize or initialize.
   */
  static final long serialVersionUID = -3223856344507868279L;
  private String destServer = null;
  private transient String dnAdmin;
  private transient String adminPassword;
  private transient com.novell.application.install.util.ToolKit tk;
  private transient com.novell.application.install.util.InstallLog log;
  private transient String myNodeId;
  private transient PropertiesMsgFile	uddiMsgFile;
  /**
   * The display names are checked against the selected product list, while the IDs below are
   * checked against installed products.
   */
  static final String APACHE_OBJ = "Apache2 Webserver";
  static final String TOMCAT_OBJ = "Tomcat4";
  static final String APACHE_ID = "AP2WEB";
  static final String TOMCAT_ID = "Tomcat";
  
  public void firstInitialize()
  {
    System.out.println("<UddiInstallProduct>:firstInitialize()");
    super.firstInitialize();
    myNodeId = getNodeID();

    tk = com.novell.application.install.util.ToolKit.getDefaultToolKit();
    log = tk.getLogFile();
    //	get current locale from driver and give required message file name to PropertiesMsgFile
    com.novell.application.install.util.InstallLocale il = new com.novell.application.install.util.InstallLocale();
    // Messages come from the "uddi" message file for the locale the Driver reports.
    uddiMsgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), "uddi", null);            
  }

  public void initialize()
  {
    System.out.println("<UddiInstallProduct>:initialize()");
    super.initialize();
    // Same setup as firstInitialize, so the tool kit, log and message file are ready whichever of
    // the two entry points the framework calls.
    myNodeId = getNodeID();

    tk = com.novell.application.install.util.ToolKit.getDefaultToolKit();
    log = tk.getLogFile();
    //	get current locale from driver and give required message file name to PropertiesMsgFile
    com.novell.application.install.util.InstallLocale il = new com.novell.application.install.util.InstallLocale();
    uddiMsgFile = new PropertiesMsgFile (Driver.getInstance().getLocale(), "uddi", null);            
  }

  public boolean validateSelectionState(boolean regainingFocus,
                                   boolean panelCurrent)
  {
    // Starts true, so an exception thrown by the checks is only printed and the selection is still
    // accepted.
    boolean bRetVal = true;
    System.out.println("<UddiInstallProduct>:validateSelectionState()");
    try
    {
      boolean bAp2 = false;
      boolean bTc5 = false;
      // A product counts as present if it is either selected in this session or already installed.
      // Selection is checked first.
      if (Util.isProductSelected(APACHE_OBJ) == true)   
      {
        bAp2 = true;
        System.out.println("<UddiInstallProduct>:Apache in selected product list");
      }
      else if (Util.isProductInstalled(APACHE_ID) == true)
      {
        bAp2 = true;
        System.out.println("<UddiInstallProduct>:Apache already installed");
      }
      else
      {
        bAp2 = false;
        System.out.println("<UddiInstallProduct>:Apache not installed");
      }
  
      if (Util.isProductSelected(TOMCAT_OBJ) == true)  
      {
        bTc5 = true;
        System.out.println("<UddiInstallProduct>:Tomcat in selected product list");
      }
      else if (Util.isProductInstalled(TOMCAT_ID) == true)
      {
        bTc5 = true;
        System.out.println("<UddiInstallProduct>:Tomcat already installed");
      }
      else
      {
        bTc5 = false;
        System.out.println("<UddiInstallProduct>:Tomcat not installed");
      }
  
      // Both products are required. For example, Apache selected but Tomcat neither selected nor
      // installed makes bTc5 false, shows the dependency message and returns false.
      if ((bAp2 == false) || (bTc5 == false))
      {
 	  new MessageBox(null, uddiMsgFile.getMessage ("uddi.NotSelected"), uddiMsgFile.getMessage ("uddi.Dependency"));
        System.out.println("<UddiInstallProduct>:Dependency check failed. Select Apache and Tomcat as well");
        bRetVal = false;
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    return(bRetVal);
  }

  public int nodeAddCustom(InstallLocationProxy proxy)
     throws InstallException
  {
    // Returns 0 when the copy succeeds and 3 when it throws. The returned temp path is only
    // logged.
    int applyingSettings = 0;
    System.out.println("<UddiInstallProduct>: in nodecustomAdd"); 
    try
    {
    String val =copyFromSrcToTemp("UDDIInstall.jar");
    System.out.println("<UddiInstallProduct>: value of path of tmp directory"+ val);
    }
    catch(Exception ex)
    {
      System.out.println("<UddiInstallProduct>: exception while retrieving file path of tmp directory");
      // copyFromSrcToTemp turns an InstallException into a RuntimeException, so it is caught here
      // and written to the install log.
      ShowMessage("<UddiInstallProduct>: exception received while file copying:" + ex.getMessage());
      return 3;
    }
    return applyingSettings;
  }

 
//copies the given file from the source location to the temp folder
  /***********
    *
    * @param jarFileName
    * @return String
    */
   String copyFromSrcToTemp(String jarFileName)  
   {
	   //check the src first ...if it doesnt exist, there is something wrong
	   //handle it first..
	   String dest = null;;
	   String temp = null;
	   System.out.println("<UddiInstallProduct>: in copyfromsrctotmp" );

	   // The wait box is disposed both before the normal return and before rethrowing an
	   // InstallException.
	   PleaseWaitBox dlg = new PleaseWaitBox (Driver.getInstance().getPM().getCurrentFrame(), 
			   uddiMsgFile.getMessage ("uddi.CopyTitle"), uddiMsgFile.getMessage ("uddi.CopyMsg"));
	   try
	   {
	   ((InstallNode) this).getSourceLocation(true).validate();
	   dest  = ((InstallNode) this).getSourceLocation(true).getPath();	      
	     	     // OS type 1 uses sys:\etc. Otherwise TEMP is tried, then TMP, and "c:" is the
	     	     // last fallback.
	     	     if(Util.getOSType() == 1)   
	     	        temp = "sys:\\etc";
	     	     else {
	     	    	 NINativeWin winNative = new NINativeWin();
	     	    	 temp = winNative.getEnvironmentVariable("TEMP");
	     	    	if (temp == null) 
	     	    	   temp = winNative.getEnvironmentVariable("TMP");
	     	    	if (temp == null)
	     	    	   temp = "c:";
	     	     }
	      	  CopyEngine stage = new CopyEngine(); 	
	       	  stage.copy(jarFileName, dest, temp); 

	   	   System.out.println("<UddiInstallProduct>: file name " + jarFileName);
	       	   System.out.println("<UddiInstallProduct>: src location " +dest);
		   System.out.println("<UddiInstallProduct>: dst location " +temp);
	       	   // The trailing separator is stripped only after the copy, so the returned path has
	       	   // a single backslash. For example, "C:\Temp\" becomes "C:\Temp\UDDIInstall.jar".
	       	   if (temp.endsWith("\\") || temp.endsWith("/"))
	       		  temp = temp.substring(0, (temp.length()-1));
	       }
	       catch(com.novell.application.install.util.InstallException ie) 
	       {
              ie.printStackTrace();
              dlg.dispose();
              throw new RuntimeException(ie.getMessage());
          }   		
	   dlg.dispose();
	   System.out.println("<UddiInstallProduct>: copy from srctotemp : returning  ");
	   return temp+"\\"+jarFileName;
   }
   
   /***********
    *
    * @param jarFileName
    * @return String
    */
   String getFileFullPath(String jarFileName)  
   {
		// Works out the same temp path as copyFromSrcToTemp, using the same OS and environment
		// fallbacks, without copying or showing a dialog.
		System.out.println("<UddiInstallProduct>: getFileFullPath ");
	  	String tempDestination = null;

	       if(Util.getOSType() == 1)  
	          tempDestination = "sys:\\etc";
	       else  {
	    	   NINativeWin winNative = new NINativeWin();
	    	   tempDestination = winNative.getEnvironmentVariable("TEMP");
	    	   if (tempDestination == null)
	    		   tempDestination = winNative.getEnvironmentVariable("TMP");
	    	   if (tempDestination == null)
	    		   tempDestination = "c:";
	       }
     	   System.out.println("<UddiInstallProduct>: value of file "+ jarFileName);
		   if (tempDestination.endsWith("\\") || tempDestination.endsWith("/"))
			   tempDestination = tempDestination.substring(0, (tempDestination.length()-1));
       return tempDestination+"\\"+ jarFileName; 
   }   
   InstallLocation getDestLocation()
   {
	   InstallLocation iLoc = null;
	   try
	   {
	       // Takes the first destination location. On InstallException the trace is printed and
	       // null is returned.
	       iLoc = (InstallLocation)((InstallNode) this).getDestinationLocation(0);
		   System.out.println("<UddiInstallProduct>: obtained the destination location"); 
	   }
	   catch(com.novell.application.install.util.InstallException ie)
	   {
		   ie.printStackTrace();
	   }
	    return iLoc ;
   }
   
  // public method into our installer object
  public void applySettings() 
  {
    System.out.println("<UddiInstallProduct>:applySettings()");
    RemoteNLMProxy remoteNLMProxy=null;
    // getAdminUser is called when the password is missing or empty or the DN is missing. As a side
    // effect it also sets adminPassword.
    if ((adminPassword == null) || (dnAdmin == null) || (adminPassword.length() == 0))
      dnAdmin = getAdminUser();
    try
    {
      
      // Null or empty values become a single space, so each -D argument still has a value.
      if(adminPassword == null)
      		    adminPassword =" ";
      		  else if (adminPassword.equals(""))
      		  			adminPassword =" ";
      		  if(dnAdmin == null)	
      		  		dnAdmin = " ";
      		  else if (dnAdmin.equals(""))
      		  	dnAdmin =" ";
      		  String parameters =
      			"-DADMIN_DN="+dnAdmin+" -DADMIN_PW="+adminPassword+
      			" -i silent";
      		  // This single command string is used only for the remote console. The local branch
      		  // builds an argument array instead.
      		  String cmd = "java -cp sys:\\etc\\UDDIInstall.jar install "+parameters;
      		  // The console line shows the DN but stops before the password.
      		  System.out.println("<UddiInstallProduct>:"+"Executing: java -cp "+"sys:\\etc\\UDDIInstall.jar install -DADMIN_DN="+dnAdmin+"...");
	      if (Util.getOSType() == 1)
	      {
	      	System.out.println("<UddiInstallProduct>:"+"Its a local install");
         // Passing separate array elements keeps the DN and password as single arguments even if
         // they contain spaces.
         String[] cmdArgs = {"java", "-cp", "sys:\\etc\\UDDIInstall.jar", "install",
            "-DADMIN_DN="+dnAdmin, "-DADMIN_PW="+adminPassword, "-i", "silent"};
         Process runUDDIInstaller = Runtime.getRuntime().exec(cmdArgs);
         // Both child streams are read on their own threads, so a full output pipe cannot stall
         // the installer while waitFor blocks.
         drainStream(runUDDIInstaller.getInputStream());
         drainStream(runUDDIInstaller.getErrorStream());
         runUDDIInstaller.waitFor();
      	}
      	else
      	{
      		System.out.println("<UddiInstallProduct>:"+"Its a remote install");
      				// run the installer on the destination server's console
      				InstallLocation loc = getDestLocation();
      				destServer = loc.getServerName();
      				System.out.println("<UddiInstallProduct>:"+"Server name obtained:"+destServer);
      				// With no server name nothing is executed and nothing is logged beyond the
      				// printed name.
      				if (destServer != null){
      					try{
      							remoteNLMProxy = new 	RemoteNLMProxy(destServer);
      							System.out.println("<UddiInstallProduct>:"+"Created the RemoteNLMProxy object");
      							remoteNLMProxy.executeConsoleCommand(cmd);
      							System.out.println("<UddiInstallProduct>: invoked the method executeConsoleCommand");
      						}
      					catch(Exception e){e.printStackTrace(); ShowMessage("<UddiInstallProduct>: exception while running the UDDI installer:" + e);}
      					
      				}
	      	}
      	} catch(Exception ex) { System.out.println(ex); ShowMessage("<UddiInstallProduct>: exception while running the UDDI installer:" + ex);}
      	
      }
  
  private void ShowMessage(String message) 
	{
      // Every error message in this class goes to the tool kit's install log through this method.
      log.writeLogFile(this, 3, 1, message);
	}
  
  /**
   * Starts a thread that reads the stream byte by byte until end of stream and ignores any
   * IOException.
   */
  private static void drainStream(final java.io.InputStream in)
  {
    new Thread() {
      public void run() {
        try { while (in.read() != -1) ; } catch (java.io.IOException e) {}
      }
    }.start();
  }

  private String getAdminUser() 
  {
  	System.out.println("<UddiInstallProduct>: getAdminUser method");
  	String s = null;
  	NSIAuthenticator nsiaut = new NSIAuthenticator();
  	try {
  		// Asks for a user with admin rights, passing two empty strings. A null result is logged
  		// and returned, leaving adminPassword unchanged.
  		s = nsiaut.getUserWithAdminRights("", "");
  		if (s == null) {
  			ShowMessage("<UddiInstallProduct>:Error Getting admin user");
  			return null;
  		}
  	} catch (Exception ex) {}
  	System.out.println("<UddiInstallProduct>: value returned from s"+ s);
  	StringBuffer sb = null;
  	if (s != null) {
  		sb = new StringBuffer(s);
  		// fetch the password for this user from the cpdata utility
  		adminPassword = CpData.getData(sb.toString());
		  System.out.println("<UddiInstallProduct>: Admin DN initially found -"+sb);
  		return getLDAPDN(sb);
  	}
  	// A single space is used for both values, matching the blank handling in applySettings.
  	sb = new StringBuffer(" ");
  	adminPassword = " ";
  	System.out.println("<UddiInstallProduct>: no value found for adminDN and password");
  	return sb.toString();
  }
	private String getLDAPDN (StringBuffer bufDNpassed)
	{  
    	int indexDot;
	    // A leading dot is removed, then each remaining dot becomes a comma. indexOf restarts from
	    // the start of the buffer on each pass until no dot is left.
	    if (bufDNpassed.toString().startsWith("."))
	    	bufDNpassed.deleteCharAt(0);
	        indexDot = bufDNpassed.toString().indexOf(".");
	        while(indexDot != -1){
	            bufDNpassed.setCharAt(indexDot, ',');
	            indexDot =bufDNpassed.toString().indexOf(".");        
	        }
		System.out.println("After replacing dots: " +bufDNpassed);
		StringBuffer dn = new StringBuffer();
		// StringTokenizer skips empty pieces. For example, "a,,b" gives two tokens.
		StringTokenizer tokens = new StringTokenizer(bufDNpassed.toString(),",");
		int i=1;
		String token=null;
		// The count is taken up front so the loop can tell the first and last tokens apart.
		int len = tokens.countTokens();
		while (i<=len){
			token = tokens.nextToken();
			System.out.println("<UddiInstallProduct>: token: "+token);
			// The first token gets "cn=", the last "o=", and any middle token "ou=", unless the
			// token already contains that prefix in either case. For example, ".admin.sales.acme"
			// becomes "cn=admin,ou=sales,o=acme".
			if (i==1){		 
				if ((token.indexOf("cn=")!=-1)||(token.indexOf("CN=")!=-1))
					;
				else 
					dn.append("cn=");
				// With a single token only this branch runs, so "admin" becomes "cn=admin," with a
				// trailing comma.
				dn.append(token);
				dn.append(",");
			}		
			else if ((i==len)){
				// The check is a substring match, so a token such as "ou=x" also contains "o=" and
				// is kept as it is.
				if ((token.indexOf("o=")!=-1)||(token.indexOf("O=")!=-1))
					;
				else
					dn.append("o=");
				dn.append(token);			
				}
			else		
			{
				if ((token.indexOf("ou=")!=-1)||(token.indexOf("OU=")!=-1))
					;
				else
					dn.append("ou=");
				dn.append(token);
				dn.append(",");
			}
			i++;
		}
		return dn.toString();
	}

}
