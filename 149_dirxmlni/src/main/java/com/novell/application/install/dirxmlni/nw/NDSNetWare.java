package com.novell.application.install.dirxmlni.nw;

import com.novell.application.install.Driver;
import com.novell.application.install.dirxmlni.NDSInterface;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;
import novell.jclient.JClient;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeList;

/**
 * Implements requests that can be serviced on the NetWare platform.
 */
public class NDSNetWare
   implements NDSInterface
{

   private String _password = null;
   private String _schemaFile = null;
   private String _adminName = null;

   /**
    * Lowest build number that isValidEDirectoryBuildVersion accepts, compared against the build
    * number returned by the ping.
    */
   private static final int NDS_DOVE_BUILD_VERSION = 1011020;

   /**
    * Every JClient-based method calls this first; the static flag makes JClient.initialize run at
    * most once per class load.
    */
   public static void initializeJClient()
   {
      if (!jclient_initialized)
      {
         JClient.initialize();
      }
      jclient_initialized = true;
   }

   private static boolean jclient_initialized = false;


   public boolean isValidEDirectoryBuildVersion()
   {
      System.out.println("isValidEDirectoryBuildVersion");
      // A failed ping yields 0, which is below the minimum, so an unreachable server is reported
      // as invalid.
      int version = getNDSInstalledVersionPingNDS();
      if (version >= NDS_DOVE_BUILD_VERSION)
      {
         return true;
      }

      return false;
   }


   public int getLocalNDSInstalledVersion()
   {
      return getNDSInstalledVersionPingNDS();
   }


   public String getInstallLocation()
   {
      // extendSchema builds its schema directory from this same literal.
      return "sys:/system";
    }


   public boolean startLocalNDSService()
   {
      Process built_in_cmd1 = null;

      boolean processSucceeded = true;

      try
      {
         String command = "load ds";
         System.out.println("Executing: " + command);
         // exec returns without waiting for the command to finish, so true only means it was
         // launched. The fixed 4 second pause below is the only wait for the service.
         built_in_cmd1 = Runtime.getRuntime().exec(command);

         // Give directory services a chance to start up.
         try
         {
            Thread.sleep(4000);
         }
         catch (Exception ex)
         {
            // If we didn't sleep, then what harm.
         }
      }
      catch(IOException e)
      {
         System.out.println(e);
         processSucceeded = false;
      }

      return processSucceeded;
   }

   public boolean shutdownLocalNDSService()
   {
      Process built_in_cmd1 = null;

      boolean processSucceeded = true;

      try
      {
         String command = "unload ds";
         System.out.println("Executing: " + command);
         // As with loading, true only means the command was launched, not that the service
         // stopped.
         built_in_cmd1 = Runtime.getRuntime().exec(command);
      }
      catch(IOException e)
      {
         System.out.println(e);
         processSucceeded = false;
      }

      return processSucceeded;
   }

   public void extendSchemaInfo(String adminContext, String adminPwd,
            String driverSchemaLocation, String treeName, String schemaListFile)
   {

      // Only stores values for applySettings. The schema list file is read later by extendSchema,
      // so this must be called first.
      _schemaFile = schemaListFile;
      _password = adminPwd;
      _adminName = adminContext;

      return;
   }


   /**
    * Called to find the server name of the local host.
    *
    * @return String the server name reported by the local NCP server
    */
   public String getServerDnFromNDS()
   {
      InetAddress address = null;

      try
      {
         address = InetAddress.getLocalHost();
      }
      catch (UnknownHostException e)
      {
         // Null is returned before JClient is touched when the local host cannot be resolved.
         return null;
      }

      // Initialize JClient if it is needed and hasn't been done yet.
      initializeJClient();

      JCContext context;
      context = new JCContext();
      int localSocketTimeOut = 0;
      String serverDn = null;
      System.out.println("getServerDnFromNDS(InetAddress) called...");
      try
      {
         // using null for the base dn indicative of no current tree context
         context.setBaseDN(null, "11..+=*\\");

         // Port 524 on the local host; getTreeNameFromNDS passes 0x20c, which is the same value.
         JCNetworkAddress ncpAddr = new JCNetworkAddress(9, address, 524);

         context.connect(localSocketTimeOut, ncpAddr);

         serverDn = context.getServerName();
      }
      catch (JCException e)
      {

      }
      // Runs after success and after a JCException, so the context is released either way;
      // serverDn stays null on failure.
      context.free();

      System.out.println("serverDn = " + serverDn);

      return serverDn;

   }

   /**
    * Called to get the tree name of the local host.
    *
    * @return the name of the tree hosted by the local host
    */
   public String getLocalTreeNameFromNDS()
   {
      System.out.println("getLocalTreeNameFromNDS() Called");

      // Initialize JClient if it is needed and hasn't been done yet.
      initializeJClient();

      // Get our local host address
      InetAddress address = null;

      try
      {
         address = InetAddress.getLocalHost();
      }
      catch (UnknownHostException e)
      {
         return null;
      }

      return getTreeNameFromNDS(address);
   }


   public void applySettings()
   {
      System.out.println("NDSNetware.applySettings");

      InstallLocale il = new InstallLocale();
      PropertiesMsgFile dirXMLPropertiesMsgFile;
      dirXMLPropertiesMsgFile = new PropertiesMsgFile(il, "DirXmlInstall");

      PleaseWaitBox waitbox= new PleaseWaitBox(
         Driver.getInstance().getPM().getCurrentFrame(),
         dirXMLPropertiesMsgFile.getMessage("DirXML.extendSchemaTitle"),
         dirXMLPropertiesMsgFile.getMessage("DirXML.extendSchemaMsg"));
      try
      {
         // The result is the low-level error code from extendSchema; any nonzero value shows the
         // error dialog.
         int rc = extendSchema();
         waitbox.dispose();
         if (rc != 0)
         {
            promptError(dirXMLPropertiesMsgFile.getMessage("DirXML.extendSchemaErrTitle"),
                     dirXMLPropertiesMsgFile.getMessage("DirXML.NWextendSchemaErrMsg"));}
       }
       catch (NWIDSException e)
       {
       }

   }

   /**
    * Called to get the tree name of a server on the network
    *
    * @param address the address of the host to check
    *
    * @return String the name of the tree hosted by the host
    */
   private String getTreeNameFromNDS(InetAddress address)
   {
      // Initialize JClient if it is needed and hasn't been done yet.
      initializeJClient();

      JCContext context;
      context = new JCContext();
      int localSocketTimeOut = 0;
      String treeName = null;
      JCPingInfo JCpingInfo = null;

      System.out.println("getTreeNameFromNDS(InetAddress) called...");
      try
      {
         // using spacing for the NULL for the base dn indicative
         // of no current tree context
         context.setBaseDN(null, "11..+=*\\");

         // 0x20c is 524, the same port used by the other pings.
         JCNetworkAddress ncpAddr = new JCNetworkAddress(9, address, 0x20c);

         context.connect(localSocketTimeOut, ncpAddr);

         JCpingInfo = context.ping();
      }
      catch (JCException e)
      {
      }
      // When the connect or ping fails, JCpingInfo stays null and the method returns a null tree
      // name.
      if (JCpingInfo != null)
         treeName = JCpingInfo.treeName;
      context.free();
      System.out.println("treeName = " + treeName);

      return treeName;

   }

   // Pings the local NCP server and returns the build number it reports.
   private static int getNDSInstalledVersionPingNDS()
   {
      // Initialize JClient if it is needed and hasn't been done yet.
      initializeJClient();

      // Get our local host address
      InetAddress address = null;

      try
      {
         address = InetAddress.getLocalHost();
      }
      catch (UnknownHostException e)
      {
         System.out.println(e);
      }

      JCContext context;
      context = new JCContext();
      int localSocketTimeOut = 0;
      int buildVersion = 0;

      // Attempt this up to three times, retrying while no build number
      // is returned.

      int numAttempts = 0;
      JCPingInfo JCpingInfo = null;
      // At most three attempts. A zero build number and a JCException each count as one. Only the
      // exception path pauses 100 ms, and 0 is returned if all three fail.
      while (numAttempts < 3)
      {
         try
         {
            // using spacing for the NULL for the base dn indicative
            // of no current tree context
            context.setBaseDN(null, "11..+=*\\");

            System.out.println("Attempt " + numAttempts + " at pinging local NCP server");

            JCNetworkAddress ncpAddr = new JCNetworkAddress(9, address, 524);
            // The same context is reconnected on each attempt and freed only once, after the loop.
            context.connect(localSocketTimeOut, ncpAddr);

            System.out.println("Connected to " + context.getServerName());

            JCpingInfo = context.ping();
            System.out.println("Build version from ping call: " + JCpingInfo.buildNumber);
            buildVersion = JCpingInfo.buildNumber;
            if (buildVersion != 0)
               break;

            // No build number returned; try again.
            numAttempts++;
         }
         catch (JCException e)
         {
            System.out.println(e);
            buildVersion = 0;
            // Sleep for a moment.
            try
            {
               Thread.sleep(100);
            }
            catch (InterruptedException ie)
            {
               System.out.println(ie);
            }
            numAttempts++;
            System.out.println("Retry count = " + numAttempts);
         }
      }

      context.free();

      return buildVersion;
   }

   /**
    * Extends the schema with each file listed in the schema list file.
    */
   private int extendSchema()
           throws NWIDSException
   {
      System.out.println("NDSNetware.extendSchema");

      // Created outside the try so the finally block can read its error codes and terminate it on
      // every path.
      NWIDSTreeList seList = new NWIDSTreeList();

      try
      {
         BufferedReader bufReader = null;

         String systemPath = "sys:/system";

         String schemaPath = systemPath + "/schema/";

         String name = null;

         try
         {

            bufReader = new BufferedReader(new FileReader(_schemaFile));



            // Each line names one schema file below sys:/system/schema/, trimmed first. Example: "
            // a.sch " becomes "sys:/system/schema/a.sch". Files are extended in list order, and
            // the first NWIDSException stops the loop.
            do
            {

                name = bufReader.readLine();
                if (name != null)
                {
                  name = name.trim();
                }
                System.out.println("Schema file to process"+name);

                if (name != null)
                {

                  System.out.println("Scheme file " + schemaPath + name);

                  seList.ExtendSchema(_adminName, _password, schemaPath + name);
                }

             }
             while (name != null);

             bufReader.close();
         }
         catch (IOException e) //catch unexpected file read error
         {
                  e.printStackTrace();
                  return NWIDSTreeList.NWIDS_ERR_SCHEMA_FILE_NOT_FOUND;
         }
         catch (NWIDSException e)
         {
            seList.getErrorInfo();
            // The rethrow is caught by the Throwable handler below, so the failure reaches the
            // caller as the returned low-level code rather than as an exception.
            if (seList.lowLevelErrorCode != 0)
            {
              System.out.println("*********NWIDSException");
              System.out.println(e.getMessage());
              throw new NWIDSException("", seList.lowLevelErrorCode,
                                       seList.errorCode);
            }

            e.printStackTrace();

         }
         finally
         {
            if (bufReader != null)
            {
               try
               {
                  bufReader.close();
               }
               catch (IOException e)
               {
               }
            }
         }

       }

       catch (Throwable e1)
       {
          // The error codes are reported below.
       }
       finally
       {
         // The codes are fetched again on every path, so the return value reflects the last
         // operation, unless the list file could not be read. Zero is treated as success by
         // applySettings.
         seList.getErrorInfo();

         System.out.println("Low Error Code=" +
                            new Integer(seList.lowLevelErrorCode));
         System.out.println("Error Code=" +
                            new Integer(seList.errorCode));

          // The codes are copied into the list's fields before it is terminated, and the return
          // below reads those fields.
          seList.NWIDSTerm(); // release client memory allocated to buffer's, etc.
       }


     return seList.lowLevelErrorCode;
  }

   // prompt dialog
   private void promptError(String prompt_title, String prompt_msg)
   {
      JFrame f = getFrameParent();
      MessageBox mb = new MessageBox(f, prompt_title, prompt_msg,
            3,
            3);

      mb.dispose();
   }

   // Returns the installer frame, creating a new one if none is available.
   private JFrame getFrameParent()
   {

      ToolKit tk = new ToolKit();
      JFrame frame = (JFrame) tk.getDriverUI();

      // When the installer has no UI frame, a new frame with the installer icon is used as the
      // dialog parent.
      if (null == frame)
      {
         System.out.println("frame == null, so creating own frame...");
         frame = new JFrame();
         ZipImage zi = new ZipImage();
         frame.setIconImage(zi.getImage("world16.gif"));
      }
      return frame;
   }


}
