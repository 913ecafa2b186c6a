package com.novell.application.install;

import com.novell.application.install.images.ZipImage;

import java.awt.Dimension;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class FeDriver extends Driver implements Runnable
{
   static final int FORWARD = 1;
   static final int BACK = 2;

   // Phase flag definitions
   public static final int MAIN = 1;
   public static final int CUSTOM = 2;
   public static final int POST_INSTALL = 3;

   // The height of the main window in pixels
   final static int HEIGHT = 375;

   // The width of the main window in pixels
   final static int WIDTH = 540;

   final static int LICENSE_SCREEN = 0;
   final static int ROOT_STATE = 1;
   final static int REG_LICENSE_STATE = 2;
   final static int SHOW_LICENSE_STATE = 3;
   final static int REG_FILTER_STATE = 4;
   final static int SHOW_FILTER_STATE = 5;
   final static int REG_LOC_STATE = 6;
   final static int SHOW_LOC_STATE = 7;
   final static int REG_SET_STATE = 8;
   final static int SHOW_SET_STATE = 9;
   final static int PROCESS_NODE_STATE = 10;
   final static int SHOW_PROCESS_STATE = 11;
   final static int SELECT_CHILDREN_STATE = 12;
   final static int NEXT_NODE_STATE = 13;
   final static int SUMMARY_STATE = 14;
   final static int COMPLETE_STATE = 15;
   final static int REG_LIC_STATE = 16;
   final static int SHOW_LIC_STATE = 17;
   final static int LIC_SUMMARY_STATE = 18;
   final static int END_STATE = 19;

   final static int END_OF_PROCESSING = 0;
   final static int SHOW_SCREEN = 1;
   final static int EMPTY_STACK = 2;

   FileLocation srcLocation;

   boolean displayedFlag;
   int phaseFlag;
   boolean selectionsChanged;
   int direction;
   protected int state;
   protected InstallNode node;
   FeDriverUI driverUI;
   protected int psmCnt;
   protected boolean advanceState;
   protected int index;
   protected int nodeIndex;
   WalkTreeStack walkStack;
   BackStack backStack;
   PropertySheet summary;
   Vector licList;
   String rspFileName = "response.ni";
   static FeDriver feDriver = null;
   boolean showWelcomeScreen = true;
   Vector prompts;
   CustomHallway customHallway;
   Screens screens;
   PropertySheet licAgreementScreen;
   boolean showLicAgreementScreen = true;
   LicenseEnvelope licenseEnvelope;
   boolean disconnected = false;
   PleaseWaitBox waiting;
   Thread parent;
   Thread child;
   private final Object lock = new Object();
   private boolean done = false;
   int exitStatus;
   static boolean standalone;
   boolean licenseDisplayed = false;
   boolean skipSummaryScreen = false;
   Vector postCleanupNodes;

    // Standalone entry point
    public static void main(String args[]) throws InstallException, IOException
    {
       standalone = true;
       new FeDriver(args);
    }

   public FeDriver(String args[])
   {
      driverType = 1;
      ZipImage zipIt = new ZipImage();
      Image splash = zipIt.getImage("pw.gif");

      try                              // begin the error trap
      {
         if (log != null)
            log.closeLogFile();

         initLogFile();
         log.writeLogFile(driver, 1, 1, 0,
             mf.getMessage("FeDriver.Constructor"));

         processCmdParams(args);
      }

      catch (Throwable e)
      {
         abortError(e);
      }

      String initializing = null;
      if (getStartType() == 1)
      {
         initializing = mf.getMessage("Driver.Initializing");
      }
      else
      {
         initializing = mf.getMessage("Driver.ProductInitializing");
      }

      waiting = new PleaseWaitBox(
          mf.getMessage("Driver.Wait"), initializing);

      // getFeDriver() returns the most recently constructed driver.
      feDriver = this;
      state = LICENSE_SCREEN;
      direction = FORWARD;
      index = END_OF_PROCESSING;
      phaseFlag = FeDriver.MAIN;
      walkStack = new WalkTreeStack(1);
      backStack = new BackStack();

      // cleanup
      splash.flush();

      parent = Thread.currentThread();
      child = new Thread(this);
      child.start();
      // The constructing thread blocks here until cleanup() releases it, even when cleanup() came
      // first. All install work happens on the child thread running run().
      synchronized (lock) { while (!done) { try { lock.wait(); } catch (InterruptedException ie) {} } }

      if(standalone)
      {
         System.exit(0);
      }
   }

   public void run()
   {
      try
      {
         initShippingProfile();
         screens = new Screens();

         if (inputRspFileName != null)
         {
            applyTemplateResponseFile(inputRspFileName);
         }

         RootNode rn = (RootNode)getRootNode();
         setLanguageFilter();

         // Set the logging level here if it wasn't set on the cmd line in super().processCmdParams();
         if (!logLevelParam)
         {
            logLevel = convertLogLevel(rn.getLogLevel());
            // Now that we know what the logging level is we can set
            // the logLevel in the log file
            log.setAllowableVerbosity(logLevel);
         }
         else
         {
            rn.setLogLevel(convertLogLevelInt(logLevel));
         }

         String exists = rn.getShowWelcomeScreen();
         if (exists != null)
         {
            // Only "NO", in any letter case, hides the welcome screen. A missing value keeps it.
            if (exists.toUpperCase().equals("NO"))
            {
               showWelcomeScreen = false;
            }
         }
      }

      catch (Throwable e)
      {
         abortError(e);
      }

      int i, count = 0;
      PromptItem pi;

      if (prompts != null)
         count = prompts.size();

      for (i = 0; i < count ; i++)
      {
         pi = (PromptItem)prompts.elementAt(i);

         // The first selected prompt wins. Its locale replaces the message file, the font and the
         // profile locale before any screen is built.
         if (pi.selected)
         {
            // reload the Message File to the new language
            displayLocale = new InstallLocale(pi.locale.getLanguageCode(),
                  pi.locale.getCountryCode(),
                  null);
            mf = new PropertiesMsgFile(displayLocale, "NIMsg", null);

            setFont();

            // Set the language of the Strings
            InstallLocale.setDefault(displayLocale);
            sp.setLocale(displayLocale);

            break;
         }
      }

      // Set the installation source location and the output response file
      try
      {
         setLocation();
         if( Util.getOStype() == 1 )
         {
            // copy the CmdLine Response file to the log dest location
            if( inputRspFileName != null )
            {
               new CopyEngine().copy( logDestLocation.getFileLocation(),
                                      logDestLocation.getFileLocation(),
                                      inputRspFileName, rspFileName );
            }
            outputRspFile = new ResponseFile(logDestLocation.getFileLocation().getLocalPath()+"/"+ rspFileName );
         }
         else
         {
            // copy the CmdLine Response file from the source location to C:
            if( inputRspFileName != null )
            {
               new CopyEngine().copy( srcLocation,
                                      new FileLocation( "C:", null, null ),
                                      inputRspFileName, rspFileName );
            }

            // In Java source "C:\\\\" gives C: followed by two backslashes before the file name.
            outputRspFile = new ResponseFile("C:\\\\" + rspFileName);
         }

         // The first initialize flag is false only when a template response file was copied in
         // above.
         if( inputRspFileName != null )
            outputRspFile.initialize( false, false );
         else
            outputRspFile.initialize( true, false );
      }

      catch (Throwable e)
      {
         abortError(e);
      }

      try
      {
         driverUI = (FeDriverUI)screens.getDriverScreen();

         if (waiting != null)
         {
            waiting.dispose();
            waiting = null;
         }

         // With a welcome screen, the run thread ends here and the UI drives the next step.
         // Without one, onNext() moves straight past it.
         if (showWelcomeScreen)
         {
            return;
         }

         else
         {
            driverUI.onNext();
            return;
         }

      }

      catch (Throwable e)
      {
         abortError(e);
      }

      return;
   }

   // returns the exit status of the installation
   public int getExitStatus()
   {
      return exitStatus;
   }

   public void processCmdParams( String args[] ) throws ProfileException, InstallException
   {
      super.processCmdParams(args);

      // Create a simple parser to retrieve attributes
      for ( int i = 0; i < args.length; i++ )
      {
         // Spaces and '=' both split the argument, and letter case is ignored. Example:
         // "/nolicense=yes" still matches "/NOLICENSE".
         StringTokenizer st = new StringTokenizer( args[ i ], " =" );
         if ( !st.hasMoreTokens() ) continue;
         String arg1 = st.nextToken().toUpperCase();

         if ( arg1.equals( "/NOLICENSE" ) )
         {
            showLicAgreementScreen = false;
         }

         else
         if ( arg1.equals( "/DISCONNECTED" ) )
         {
            disconnected = true;
         }
      }
   }

   public void cleanup( int status )
   {
      exitStatus = status;

      // get rid of any lingering windows
      if ( driverUI != null )
      {
         driverUI.hideWindow();
         driverUI.dispose();
      }

      try
      {
         if ( waiting != null )
         {
            waiting.dispose();
         }

         // close profiles
         if ( sp != null )
         {
            sp.close();
            sp = null;
         }

         if ( ip != null )
         {
            ip.close();
         }

         // close the logFile
         if ( log != null )
         {
            log.closeLogFile();
            log = null;
         }

         // cleanup anyone who needs to know about driver exit status
         if ( postCleanupNodes != null )
         {
            // Post-cleanup nodes are called after the UI, both profiles and the log are closed. A
            // node registered twice is called twice.
            int size = postCleanupNodes.size();
            InstallNode node;

            for ( int i = 0; i < size; i++ )
            {
               node = (InstallNode)postCleanupNodes.elementAt( i );
               node.performPostCleanup();
            }
         }

         // parent is set only by the constructor. Without it there is no blocked thread to
         // release.
         if ( parent == null )
            return;

         // The parent is released before the child is stopped, so the constructor can finish (and
         // exit in standalone mode). Nothing after stop() can be relied on when cleanup runs on
         // the child thread itself.
         synchronized (lock) { done = true; lock.notifyAll(); }
         child.stop();
      }

      catch ( Throwable th )
      {

      }
   }

   /**
    Install nodes call this method when they want
    their performPostCleanup() method called once
    the driver cleans up.
    */
   public void setPostCleanupNode( InstallNode node )
   {
      if ( postCleanupNodes == null )
      {
         postCleanupNodes = new Vector( 5 );
      }

      postCleanupNodes.addElement( node );
   }

   /**
    * Applies the specified template response file to the current installation.
    *
    * @param rspFileName name of the template response file
    * @exception ProfileException
    * @exception InstallException
    * @exception IOException
    */
   public void applyTemplateResponseFile(String rspFileName) throws ProfileException,
                                                                    InstallException,
                                                                    IOException
   {
      if( Util.getOStype() == 1)
      {
         if ( logDestLocation == null )
         {
            log.writeLogFile(driver, 1, 1, 1,
               "logDestLocation=null");
         }

         inputRspFile = new ResponseFile(logDestLocation.getFileLocation().getLocalPath()+"/"+ rspFileName );
      }
      else
      {
         inputRspFile = new ResponseFile(rspFileName);
      }

      if (inputRspFile == null)
      {
         Object[] args = new Object[1];
         args[0] = rspFileName;

         log.writeLogFile(driver, 1, 1,
             1,
             mf.getMessage("Error.NoRspFile", args));

         return;
      }

      inputRspFile.initialize( false, true );
      setDisplayLanguage(inputRspFile);

      String sumPrompt = inputRspFile.getString( "Initialization", "SummaryPrompt" );
      // Only the value "false", in any case, suppresses the summary screen.
      if ( sumPrompt != null && sumPrompt.length() > 0 && sumPrompt.equalsIgnoreCase("false") )
         skipSummaryScreen = true;

      selectTree(1);
      selectSettings(1);
      selectFilters(1);
      selectLocations(1);
   }

   private void setDisplayLanguage(ResponseFile rspFile)
   {
      String languageCode = rspFile.getString("Initialization",
                                              "DisplayLanguage");

      if (languageCode != null && languageCode.length() > 0)
      {
         // retrieve the language code from the response file
         displayLocale.setLocaleFromString(languageCode);

         // Set the language of the Strings
         InstallLocale.setDefault(displayLocale);

         // The message file is reloaded only while promptForLocale is still true. Clearing it
         // stops selectLanguage from prompting again after the response file has chosen the
         // language.
         if (promptForLocale == true)
         {
            // reload the Message File to the new language
            mf = new PropertiesMsgFile(displayLocale, "NIMsg", null);
            promptForLocale = false;

            setFont();

            sp.setLocale(displayLocale);
         }
      }
   }

   public void applyInstalledProfile()
   {
   }

   public void setLocation() throws InstallException
   {
      String userDir = Util.getSystemAttribute("user.dir");
      srcLocation = new FileLocation( userDir, null, null );
   }

   /**
    * selectLanguage - We search the local directory for properties files that
    * contain the string: NISPMsg.  Then prompt for user
    * to select languages.
    *
    * @exception InterruptedException
    */
   public void selectLanguage() throws InterruptedException
   {
      ListOfMessageFiles aMsgFiles;
      PromptItem pi;

      if (promptForLocale == true)
      {
         aMsgFiles = new ListOfMessageFiles( Util.getSystemAttribute("user.dir"), "NISPMsg" );

         if( aMsgFiles.length == 0 )
         {
            return;
         }

         prompts = new Vector(aMsgFiles.length);

         for (int i = 0; i < aMsgFiles.length; i++)
         {
            // Each prompt is built from its own message file, so every choice reads in its own
            // language. Afterwards displayLocale and mf are left at the last file's locale until
            // run() reloads them for the chosen one.
            MessageFileInfoObject aMFO = aMsgFiles.aMFO[i];

            displayLocale = new InstallLocale(aMFO.getLanguageCode(),
                aMFO.getCountryCode(),
                null);
            mf = new PropertiesMsgFile(displayLocale, "NIMsg", null);

            pi = new PromptItem(
                mf.getMessage("Driver.SelectLanguage"),
                aMsgFiles.aMFO[i]);
            prompts.addElement(pi);
         }

         // Only one language available: select it without prompting
         if (aMsgFiles.length == 1)
         {
            pi = (PromptItem)prompts.elementAt(0);
            pi.selected = true;
         }

         else
         {
            waiting.hide();
            screens.getLanguageScreen(prompts);
            waiting.show();
         }
      }
   }

   /**
    * Method initInstalledProfile - Instantiate the installed DB Profile object.
    *
    */
   public void initInstalledProfile()
   {
      dbPath = (mf.getMessage("NINotTranslatable.DBPath") + "ip.db");

      try
      {
         ip = new Profile(dbPath, 1, null, null, 0);
      }

      catch (Exception e)
      {
         Object[] args = new Object[1];
         args[0] = "FeDriver.initInstalledProfile()";

         log.writeLogFile(driver, 1, 1, 1,
             mf.getMessage("Error.InitIP", args));
      }

      return;
   }

   /**
    * Method initShippingProfile - Instantiate the shipping DB Profile object.
    *
    */
   public void initShippingProfile()
   {
      // Log the version of profile they are running with
      log.writeLogFile(driver, 1,
          1, 0,
          Profile.getProfileVersionString());

      // An already set dbPath is kept. complete() records whichever path was used as SPLocation.
      if ((dbPath == null) || dbPath.equals(""))
      {
         dbPath = (mf.getMessage("NINotTranslatable.DBPath") + "sp.db");
      }

      try
      {
         sp = new Profile(dbPath, 1, displayLocale, null, 0);
      }

      catch (Exception e)
      {
         Object[] args = new Object[1];
         args[0] = "FeDriver.initShippingProfile()";

         log.writeLogFile(driver, 1, 1, 3,
             mf.getMessage("Error.InitSP", args));
         // Without a shipping profile the install cannot go on, unlike initInstalledProfile, which
         // only logs its failure.
         abortError(e);
      }

   }

   /**
    * Returns 1 when a screen has been registered for display, EMPTY_STACK when Back has nothing
    * left, and 0 at the end or after an abort.
    */
   public int mainHallway()
   {
      StackItem si;
      waiting = null;
      advanceState = false;
      displayedFlag = false;
      phaseFlag = FeDriver.MAIN;

      if ((direction == BACK) && (getPreviousNode() == false))
         return EMPTY_STACK;

      // A change of selection invalidates everything already walked. The walk restarts at the
      // root, the Finish label set by doSummary is undone, and back history from the old selection
      // is dropped.
      if (selectionsChanged == true)
      {
         selectionsChanged = false;
         state = ROOT_STATE;
         summary = null;
         driverUI.changeNextButton(mf.getMessage("FeButton.Next"));

         emptyBackStack();
      }

      try
      {
         // Cycle through states.
         while (true)
         {
            switch (state)
            {
               case LICENSE_SCREEN:
                  doLicenseScreen();
                  advanceState = true;
                  break;

               case ROOT_STATE:
               {
                  node = getRootProductNode();
                  driverUI.setImage(node.getImage());
                  advanceState = true;

                  Object[] args = new Object[1];
                  args[0] = node.getDescriptiveName();

                  log.writeLogFile(driver, 1, 1,
                      0,
                      mf.getMessage("FeDriver.RootState", args));

                  // get the installation proposal
                  node.feAnalyze(driverUI.psm);

                  // now get any screens or pages
                  node.feValidateSelection();
                  advanceState = true;
                  break;
               }

               case REG_LICENSE_STATE:
                  doLicenses();
                  advanceState = true;
                  break;

               case SHOW_LICENSE_STATE:
                  showList();
                  break;

               case REG_FILTER_STATE:
                  doFilters();
                  advanceState = true;

                  break;

               case SHOW_FILTER_STATE:
                  showList();
                  break;

               case REG_LOC_STATE:
                  doLocations();
                  advanceState = true;
                  break;

               case SHOW_LOC_STATE:
                  showList();
                  break;

               case REG_SET_STATE:
                  doSettings();
                  advanceState = true;
                  break;

               case SHOW_SET_STATE:
                  showList();
                  break;

               case PROCESS_NODE_STATE:
                  // allocate the new property sheet manager
                  processNodeChildren();
                  advanceState = true;
                  break;

               case SHOW_PROCESS_STATE:
                  showList();
                  break;

               case SELECT_CHILDREN_STATE:
                  selectChildren();
                  advanceState = true;
                  break;

               case NEXT_NODE_STATE:
                  getNextNode();
                  continue;

               case SUMMARY_STATE:
                  if ( skipSummaryScreen == false )
                  {
                     // use the root product's image, or the default one
                     node = getRootProductNode();
                     String img = node.getImage();
                     if ((img == null) || img.equals(""))
                     {
                        img = new String("Novell.gif");
                     }
                     driverUI.setImage(img);

                     doSummary();
                  }

                  advanceState = true;
                  break;

               case COMPLETE_STATE:
                  // Put up a PleaseWaitBox
                  waiting = new PleaseWaitBox(this.driverUI,
                       mf.getMessage("Driver.Wait"),
                       mf.getMessage("Driver.Analyzing")
                  );

                  // Get rid of the main window
                  driverUI.hideWindow();

                  complete();
                  log.writeLogFile(driver, 1, 1,
                     0,
                     "The complete state has finished");
                  advanceState = true;
                  break;

               case LIC_SUMMARY_STATE:
                  advanceState = true;
                  break;

               case END_STATE:
               {

                  Object[] args = new Object[1];
                  node = getRootProductNode();
                  args[0] = node.getDescriptiveName();

                  log.writeLogFile(driver, 1, 1,
                     0,
                     mf.getMessage("FeDriver.FEComplete", args));

                  // Cleanup and return
                  cleanup( 0 );
                  return 0;
               }

               // REG_LIC_STATE and SHOW_LIC_STATE land here. advanceState is still true from
               // COMPLETE_STATE, so they are stepped over on the way to LIC_SUMMARY_STATE and
               // END_STATE.
               default:
                  break;

            }

            // If were to show a screen, then return here
            // if not advance to next state
            if (displayedFlag)
            {
               if (waiting != null)
               {
                  waiting.dispose();
                  waiting = null;
               }

               // push what has been done onto the stack
               si = new StackItem(node, state, index, 1, walkStack, driverUI.getImage());
               int tmpNodeIndex = driverUI.psm.getNodeIndex(si.i);
               si.ni = tmpNodeIndex;
               si.image = driverUI.getImage();
               backStack.push(si);
               displayedFlag = false;

               if (advanceState)
               {
                  // The state constants must stay consecutive and in this order, because the
                  // hallway moves forward with state++. After a screen is shown, the state pushed
                  // above is the one that showed it. SHOW_* states leave advanceState false, so
                  // the next call resumes the same page list.
                  state++;
               }

               return 1;
            }

            // If there is another state to execute, advance to the next state.
            if (advanceState)
            {
               state++;
            }
         } // end while
      }

      catch (Throwable e)
      {
         Object[] args = new Object[1];
         args[0] = "FeDriver.mainHallway()";
         log.writeLogFile(driver, 1, 1,
             3,
             mf.getMessage("Error.Unrecoverable", args));
         abortError(e);
      }

      return 0;
   }

   public void emptyBackStack()
   {
      // The popped entries are copied into one scratch item and discarded.
      StackItem si = new StackItem();

      while (backStack.isEmpty() != true)
      {
         backStack.pop(si);
      }
   }

   public boolean getPreviousNode()
   {
      StackItem si = new StackItem();
      boolean ret = true;
      int previousState;

      if (backStack.isEmpty())
      {
         state = LICENSE_SCREEN;
         index = END_OF_PROCESSING;
         walkStack.initialize();
         return false;
      }

      // Remove the top item
      backStack.pop(si);
      node = si.n;
      state = si.s;
      previousState = si.s;
      index = si.i;
      nodeIndex = si.ni;
      walkStack = si.w;
      resetNode(node);
      driverUI.changeNextButton(mf.getMessage("FeButton.Next"));
      summary = null;

      // Going back pops two entries. The first is the screen now showing, which is discarded and
      // rewound. The second is the screen before it, which is shown again. With fewer than two
      // entries the walk restarts at LICENSE_SCREEN and false makes mainHallway return
      // EMPTY_STACK.
      if (backStack.isEmpty())
      {
         state = LICENSE_SCREEN;
         index = END_OF_PROCESSING;
         walkStack.initialize();
         return false;
      }

      // Remove the top item
      backStack.pop(si);
      node = si.n;
      state = si.s;
      index = si.i;
      nodeIndex = si.ni;
      walkStack = si.w;
      resetNode(node);
      driverUI.setImage(si.image);

      // If the two popped entries were in different states, the page index is restarted so the
      // earlier state's list is read from its beginning.
      if (previousState != state)
         index = END_OF_PROCESSING;

      return ret;
   }

   public void processNodeChildren()
   {
      long size = node.getFEProcessChildCnt();
      long i;
      InstallNode child;

      // get the installation proposal
      size = node.getFEProcessChildCnt();
      driverUI.psm.initialize();

      for (i = 0L; i < size; i++)
      {
         child = node.getFEProcessingChild(i);

         // The first null child ends the scan, and any later children are not analyzed.
         if (child == null)
            break;

         child.feAnalyze(driverUI.psm);
         child.feEvaluateFilters();
      }

      psmCnt = driverUI.psm.getNumRegisteredPages();
   }

   public void selectChildren()
   {
      if (node.hasChoiceScreen())
      {
         driverUI.psm.initialize();
         screens.getChoiceScreen(node).registerPages(driverUI.psm);

         // Tell the world that the last node was displayed.
         displayedFlag = true;
         node.setDisplayedFlag();
      }

   }

   public void getNextNode()
   {
      long i;
      InstallNode child;
      long size = node.getFEProcessChildCnt();

      if (size > 0L)
      {
         // Push all of the nodes onto the walk stack
         for (i = size - 1L; i >= 0L; i--)
         {
            child = node.getFEProcessingChild(i);

            if (child != null)
            {
               if (child.selected())
                  walkStack.push(child);
            }
         }
      }

      node = walkStack.pop();

      // An empty walk stack means every selected node has been through the REG/SHOW states, so the
      // summary comes next.
      if (node == null)
      {
         state = SUMMARY_STATE; // Cycled through all of the nodes
         return;
      }

      if (node.displayable())
      {
         driverUI.setImage(node.getImage());
      }

      // Each popped node starts its own pass at the license step. mainHallway uses continue after
      // this so state is not incremented past it.
      state = REG_LICENSE_STATE;
      return;
   }

   public void resetNode(InstallNode n)
   {
      // resetNode runs with state already set to the popped entry. A SHOW_* state is rewound to
      // its REG_* state so the node's pages are registered again before they are redisplayed.
      switch (state)
      {
         case SHOW_LICENSE_STATE:
            resetLicense(n, nodeIndex);
            state = REG_LICENSE_STATE;
            // Clearing this lets doLicenses register the license envelope again when the user
            // backs up to it.
            licenseDisplayed = false;
            driverUI.psm.getNumRegisteredPages();
            index = END_OF_PROCESSING;
            break;

         case SHOW_FILTER_STATE:
            resetFilters(n, nodeIndex);
            state = REG_FILTER_STATE;
            driverUI.psm.getNumRegisteredPages();
            break;

         case SHOW_LOC_STATE:
            resetLocation(n, nodeIndex);
            state = REG_LOC_STATE;
            index = END_OF_PROCESSING;
            break;

         case SHOW_SET_STATE:
            resetSettings(n, nodeIndex);
            state = REG_SET_STATE;
            break;

         case SELECT_CHILDREN_STATE:
            resetNodeDisplayed(n);
            break;

         default:
            break;
      }

   }

   public void resetFilters(InstallNode n, int nodeIndex)
   {
      n.resetFilters(nodeIndex);
   }

   public void resetLocation(InstallNode n, int nodeIndex)
   {
      n.resetLocation(nodeIndex);
   }

   public void resetSettings(InstallNode n, int nodeIndex)
   {
      n.resetSettings(nodeIndex);
   }

   public void resetLicense(InstallNode n, int nodeIndex)
   {
      n.resetLicense(nodeIndex);
   }

   public void resetNodeDisplayed(InstallNode n)
   {
      n.unSetDisplayedFlag();
   }

   public void doSummary() throws ProfileException, InstallException
   {
      // From here getPhaseFlag() reports CUSTOM, and Next becomes Finish. Pressing it leads to
      // COMPLETE_STATE.
      phaseFlag = CUSTOM;
      driverUI.changeNextButton(mf.getMessage("FeButton.Finish"));
      driverUI.psm.initialize();
      summary = screens.getSummaryScreen();
      summary.registerPages(driverUI.psm);

      // Tell the world that the last node was displayed.
      displayedFlag = true;
   }

   public void doSettings()
   {
      // Register settings for the Selected Settings state.
      driverUI.psm.initialize();
      node.feRegisterStandardSettingsPages(driverUI.psm);
      node.feRegisterCustomSettingsPages(driverUI.psm);
      psmCnt = driverUI.psm.getNumRegisteredPages();
   }

   public void doLicenseScreen()
   {
      if ( showLicAgreementScreen == true )
      {
         // Register the license agreement screen
         driverUI.psm.initialize();
         licAgreementScreen = screens.getLicenseAgreementScreen();
         licAgreementScreen.registerPages(driverUI.psm);

         // The agreement counts as shown only if it registered pages. /NOLICENSE skips it
         // entirely.
         if ( driverUI.psm.getNumRegisteredPages() > 0 )
         {
            displayedFlag = true;
         }
      }
   }

   public void doFilters()
   {
      // Register filters for the Selected Filters state.
      driverUI.psm.initialize();
      node.feRegisterFilterPages(driverUI.psm);
      psmCnt = driverUI.psm.getNumRegisteredPages();
   }

   public void doLocations()
   {
      driverUI.psm.initialize();

      // Register locations for the Selected Locations state.
      try
      {
         node.feRegisterDestLocationPage(driverUI.psm);
      }

      catch (Exception e)
      {
         Object[] args = new Object[1];
         args[0] = "FeDriver.doLocations()";

         log.writeLogFile(driver, 1, 1, 3,
             mf.getMessage("Error.NoLocation", args));
         // also dump out a debug string to the log file
         abortError(e);
      }

      psmCnt = driverUI.psm.getNumRegisteredPages();
      return;
   }

   public void showList()
   {
      // getNext() returns -1 when the registered pages are used up. The state then advances, and
      // the index returns to END_OF_PROCESSING for the next list.
      index = driverUI.psm.getNext();

      if (index == -1)
      {
         advanceState = true;
         index = END_OF_PROCESSING;
         return;
      }

      // Tell the world that the last node was displayed.
      displayedFlag = true;
      // Keeping advanceState false holds the hallway in this SHOW_* state, so the next call shows
      // the following page.
      advanceState = false;
   }

   public void complete() throws InstallException, ProfileException
   {
      String version;
      WalkTreeStack tmpWalkStack = new WalkTreeStack(2);

      node = getRootNode(); // first complete the root node
      node.feRegisterStandardSettingsPages(driverUI.psm);
      node.feComplete();
      node = getRootProductNode(); // now complete all product nodes
      version = node.getNodeID();

      Object[] args = new Object[1];
      args[0] = node.getDescriptiveName();
      log.writeLogFile( driver, 1, 1,
          0,
          mf.getMessage("FeDriver.CompleteState", args));

      tmpWalkStack.push(node);

      // The root node is completed first, then the root product node and every node tmpWalkStack
      // yields after it, in that order.
      while ((node = tmpWalkStack.getNextNode()) != null)
      {
         args[0] = node.getDescriptiveName();
         log.writeLogFile( driver, 1, 1,
             0,
             mf.getMessage("FeDriver.CompleteState", args));
         node.feComplete();
      }

      if ( disconnected == true )
      {
         outputRspFile.putString("Initialization", "Disconnected", "Yes");
      }

      // finalize the OutputRspFile
      outputRspFile.putString("Initialization", "DisplayLanguage", displayLocale.toString());
      outputRspFile.putString("Initialization", "Version", version);
      outputRspFile.putString("Initialization", "SPLocation", dbPath );
      // Closing the file must stay last, since every putString above has to be written first.
      // Version is the root product node's ID.
      outputRspFile.putString(null, null, null); // close the connection to the file
   }

   public LicenseEnvelope getLicenseEnvelope()
   {
      return licenseEnvelope;
   }

   public void doLicenses() throws InstallException, ProfileException
   {
      // The envelope is registered at most once until reset. While licenseDisplayed is true, nodes
      // that want it register their own license pages instead.
      if ( node.wantsLicenseEnvelope() == true && licenseDisplayed == false )
      {
         if ( licenseEnvelope == null )
         {
            try
            {
               // Any failure here, including a missing licenseEnvelopeScreen attribute or a class
               // that cannot be loaded, falls back to the default LicenseEnvelope.
               licenseEnvelope = (LicenseEnvelope)Class.forName((String)((RootNode)getRootNode()).getAttribute("licenseEnvelopeScreen")).newInstance();
            }

            catch ( Exception e )
            {
               licenseEnvelope = new LicenseEnvelope();
            }
         }

         if ( licenseEnvelope != null )
         {
            licenseDisplayed = true;
            driverUI.psm.initialize();
            licenseEnvelope.registerPages(driverUI.psm, 0);
            psmCnt = driverUI.psm.getNumRegisteredPages();
            return;
         }
      }
      else
      {
         // Register licenses for the Licenses state.
         driverUI.psm.initialize();
         node.feRegisterLicensePages(driverUI.psm);
         psmCnt = driverUI.psm.getNumRegisteredPages();
      }
   }

   public static FeDriver getFeDriver()
   {
      return feDriver;
   }

   public void selectionsChanged()
   {
      selectionsChanged = true;
      state = ROOT_STATE;
   }

   public boolean getSelectionsChanged()
   {
      return selectionsChanged;
   }

   public int getDirection()
   {
      return direction;
   }

   public void setDirection(int dir)
   {
      direction = dir;
   }

   public void setDisplayedFlag()
   {
      displayedFlag = true;
   }

   public int getPhaseFlag()
   {
      return phaseFlag;
   }

   public FileLocation getSourceLocation()
   {
      return srcLocation;
   }

   public void disableNextButton()
   {
      if ( driverUI != null )
      {
         driverUI.disableNext();
      }
   }

   public void disableBackButton()
   {
      if ( driverUI != null )
      {
         driverUI.disableBack();
      }
   }

   public void enableNextButton()
   {
      if ( driverUI != null )
      {
         driverUI.enableNext();
      }
   }

   public void enableBackButton()
   {
      if ( driverUI != null )
      {
         driverUI.enableBack();
      }
   }

   public void getMainWorkArea(Dimension d)
   {
      // The main area is one pixel narrower than the window, 539 against 540, and the custom area
      // uses the full width.
      d.width = (WIDTH - 1);
      d.height = 2;
   }

   public void getCustomWorkArea(Dimension d)
   {
      d.width = WIDTH;
      d.height = 2;
   }

   public FeDriverUI getDriverUI()
   {
      return driverUI;
   }

   public CustomHallway getCustomHallway()
   {
      return customHallway;
   }

   public void setCustomHallway(CustomHallway hallway)
   {
      customHallway = hallway;
   }

   public PropertySheet getWelcomeScreen()
   {
      return screens.getWelcomeScreen();
   }

   public boolean getDisconnectedFlag()
   {
      return disconnected;
   }

   public CustomChoicePanel getCustomChoiceScreen()
   {
      return screens.getCustomChoiceScreen();
   }

   public ChoicePanel getChoiceScreen(InstallNode node)
   {
      return screens.getChoiceScreen(node);
   }

   /**
    setLanguageFilter

    This method sets the filter to the language taken from the
    response file, or else from the display locale.

    */
   public void setLanguageFilter()
   {
      int langFilter;

      if (inputRspFile != null)
      {
         // A Server Language in the response file takes priority. The value -1 means it is absent,
         // and the display locale is used instead.
         langFilter = inputRspFile.getInt("NWI:Language", "Server Language", -1);

         if (langFilter != -1)
         {
            setLanguageFilterItem(langFilter);
            return;
         }
      }

      // append language to filter
      StringTokenizer st;
      String lang, loc = displayLocale.toString();

      // Only the language part of the locale counts. Example: "pt_BR" gives "pt", which maps to 12
      // and looks up "LangID12". Any unlisted language gets 4.
      st = new StringTokenizer(loc, "_");

      if (st.hasMoreTokens())
         lang = st.nextToken();
      else
         lang = loc;

      if (lang.equals("pt"))
         langFilter = 12;
      else if (lang.equals("de"))
         langFilter = 7;
      else if (lang.equals("ja"))
         langFilter = 9;
      else if (lang.equals("fr"))
         langFilter = 6;
      else if (lang.equals("es"))
         langFilter = 14;
      else if (lang.equals("it"))
         langFilter = 8;
      else
         langFilter = 4;    // default to english

      setLanguageFilterItem(langFilter);
   }

   /**
    setLanguageFilterItem

    Looks up the matching language filter item in the Shipping
    Profile DB and sets it to selected.

    */
   public void setLanguageFilterItem(int langFilter)
   {
      String filterType = "com.novell.application.install.FilterItem";
      String filterAttr = "name";
      String langValue = "LangID" + langFilter;
      int cnt = 0;
      Enum foundItems = null;
      InstallObject tmpInstObj = null;
      FilterItem filterItem = null;

      if (sp != null)
      {
         try
         {
            foundItems = sp.findObjects(filterType, filterAttr, langValue);

            // Make sure there is only one result in the tree,
            // if not, this filter setting is inapropriate.
            while (foundItems.hasMoreElements())
            {
               tmpInstObj = (InstallObject)foundItems.nextElement();
               cnt++;
            }

            // The filter is selected only when exactly one item matches. Zero or several matches,
            // a ProfileException, or a null shipping profile leave every filter untouched.
            if (cnt < 1)
            {
               tmpInstObj = null;
            }

            else if (cnt > 1)
            {
               tmpInstObj = null;
            }

            else
            {
               filterItem = (FilterItem)tmpInstObj;
            }

         }

         catch (ProfileException pe)
         {

         }

         if (filterItem != null)
         {
            filterItem.setIsSelected(true);
         }
      }

      return;
   }

   public void abortError(Exception e)
   {
      // The cast selects the Throwable overload. Without it this call would resolve to this same
      // method and recurse.
      abortError((Throwable)e);
   }

   /*
   Writes the exception message and its stack trace to the log,
   shows an error box and cleans up.
   */
   public void abortError(Throwable e)
   {
      log.writeLogFile(driver, 1, 1, 3,
             e.getMessage());

      ByteArrayOutputStream out = new ByteArrayOutputStream(800);
      PrintWriter pw = new PrintWriter(out);
      e.printStackTrace(pw);
      pw.flush();

      log.writeLogFile(driver, 1, 1, 3,
          out.toString());
      new MessageBox(driverUI, mf.getMessage("FeDriver.ErrorTitle"), e.getMessage(),
                     3, 3);

      // The exit status -1 marks an aborted run, against 0 from the END_STATE path.
      cleanup( -1 );
   }
}
