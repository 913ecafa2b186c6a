/*
 * Installs a compiled server software package by opening the package file, validating its
 * identification entry, building a variable table and running each component's change streams in
 * the package's component order, recording progress through Facilitator and PackageLogEntry.
 * Callers build it with a package path and an optional rollback folder, then call Process directly
 * or hand it to a thread, whose run method answers a failure by calling Process again on the file
 * the RollbackHandler names. The variable table starts from the package's variable entries. It may
 * be replaced by a closest-server table or extended with per-application target paths, and is then
 * overlaid with caller-supplied overrides before any requirement check. Reboot flags of processed
 * components are OR-ed together and, when a Facilitator was given, turned into one reset, restart
 * or down event at the end. A static main drives the same pipeline from command-line variables and
 * writes argument errors into a log file.
 */
package com.novell.application.servman.services.softwarepackage;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.cmfprocessors.FailedRequirementException;
import com.novell.application.servman.services.cmfprocessors.FileCopyProcessor;
import com.novell.application.servman.services.cmfprocessors.LoadUnloadProcessor;
import com.novell.application.servman.services.cmfprocessors.NetWareProductsProcessor;
import com.novell.application.servman.services.cmfprocessors.RegistryProcessor;
import com.novell.application.servman.services.cmfprocessors.RequirementsProcessor;
import com.novell.application.servman.services.cmfprocessors.RollbackHandler;
import com.novell.application.servman.services.cmfprocessors.ScriptProcessor;
import com.novell.application.servman.services.cmfprocessors.SetCommandProcessor;
import com.novell.application.servman.services.cmfprocessors.TextFileProcessor;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.closest.ClosestLocation;
import com.novell.application.zenworks.services.cmf.ComponentIdentificationEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.cmf.RollbackEntry;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipException;

/**
 * Holds per-run state in fields, so one instance handles one package at a time; Process resets
 * only m_rebootFlags itself, and run clears the package, rollback and identification fields before
 * its second pass.
 */
public class PackageProcessor implements Runnable
{
  public static final String SOFTWARE_PACKAGE = "sftpkg";
  public static final String STARTED_PACKAGE = "Started package";
  public static final String ROLLBACK_FINISHED = "Finished rollback";

  /**
   * Opened anew by each Process call and shared by every private reader below; cleanup commits it.
   */
  private SoftwarePackageFile m_spf = null;
  private String m_szFileName = null;
  private String m_szRollbackDir = null;
  private RollbackHandler m_rollbackHandler = null;
  /**
   * True only when a rollback folder was passed to the constructor; Process clears it for packages
   * whose identification flags have bit 4 or bit 2 set, and run clears it before re-processing the
   * rollback file.
   */
  private boolean m_bDoRollback = false;
  private IdentificationEntry m_identEntry = null;
  private RollbackEntry m_rbEntry = null;
  /**
   * OR of the flags of every component that passed its requirements in the current Process call;
   * fireEvent reads bit 4 as reset, bit 2 as restart and bit 1 as down.
   */
  private int m_rebootFlags = 0;
    private Facilitator m_facilitator = null;
    /**
     * Override variables as consecutive writeUTF strings in key, value, date triples; Process
     * applies them after the package's own variables, so equal keys take the override value.
     */
    private byte[] m_bs = null;
    /**
     * Set by delFileWhenDone; run then deletes the file named by m_szFileName in its finally
     * block, whether or not Process succeeded.
     */
    private boolean m_delFile = false;
	/**
	 * When true, Process replaces the package variables with the table built by processNalCPK.
	 */
	private boolean m_bDoNalCPK = false;
	/**
	 * Passed to ClosestLocation.getClosestLocation to pick the server nearest to this subscriber.
	 */
	private String m_subScriberDN = null;
	private String m_sasTree = null;
	private boolean m_applicationStatus = false;
    /**
     * Result of FileCopyProcessor.processEntries for the last component that had a file-copy
     * stream.
     */
    private FileExEntry m_fileEntry;
    /**
     * DIRECTORYPATH value of the closest server, set by processNalCPK.
     */
    private String m_sourceDirectoryPath;
	private boolean m_bDoNalApp = false;
	/**
	 * Created by readNalAppFileEntries, so both tables stay null until an application-object
	 * package has a component with a file-copy stream.
	 */
	private Hashtable m_fileEntriesTable = null;
	private Hashtable m_sourceDirectoryPathTable = null;

    public PackageProcessor(String szFileName, String szRollbackDir, Facilitator f)
  	throws Exception
  {
  	m_szFileName = szFileName;
  	m_spf = null;
  	m_rollbackHandler = null;

  	if( szRollbackDir != null )
  	{
      m_bDoRollback = true;
      m_szRollbackDir = szRollbackDir;
        }

  	m_facilitator = f;

    // Fails construction early, so a PackageProcessor always starts with a package path that
    // existed when it was built.
    File fileCheck = new File(szFileName);
    if (!fileCheck.exists())
      throw (new Exception("File does not exist : " + m_szFileName));
  }

	public PackageProcessor(String szFileName, String szRollbackDir, Facilitator f,boolean doNalCPK,String subScriberDN)
  	throws Exception
  {
	  // The chained constructors run the basic one first, so the file-existence check and rollback
	  // setup happen before the extra mode fields are stored.
	  this(szFileName,szRollbackDir,f);
	  m_bDoNalCPK = doNalCPK;
	  m_subScriberDN =  subScriberDN;
  }

	/**
	 * doNalApp processes an application-object package: each DIRECTORYPATH_NAL<n> variable gets
	 * its TARGETPATH_NAL<n>, and the file entries and target folder of each component are kept.
	 */
	public PackageProcessor(String szFileName, String szRollbackDir, Facilitator f, boolean doNalApp)
  	throws Exception
  {
	  this(szFileName,szRollbackDir,f);
	  m_bDoNalApp = doNalApp;
  }

	public PackageProcessor(String szFileName, String szRollbackDir, Facilitator f, String sasTree, String sasDN)
  	throws Exception
  {
	  this(szFileName,szRollbackDir,f);
	  m_sasTree = sasTree;
	  m_subScriberDN = sasDN;
  }
    
    /**
     * Expects the format main builds: for each variable, writeUTF of the name, the value and a
     * date string that Process reads and ignores.
     */
    public void SetVariables(byte[] b)
    {
        m_bs = b;
    }
    
    public void delFileWhenDone()
    {
        m_delFile = true;
    }

  /**
   * Process is tried once; only a PackageProcessorException with rollback still enabled and a
   * handler already created leads to a second pass, and a failure in that pass is logged, not
   * rethrown.
   */
  public void run()
  {
  	try
  	{
  		Process();
  	}
  	catch(PackageProcessorException e2)
  	{
  		// Is there a rollback handler? if so, rollback
  		if( m_bDoRollback && m_rollbackHandler != null )
  		{
  			try
  			{
  				// Call process again but pass in the rollback values...
	  			String szRollbackFile = m_rollbackHandler.GetRollbackPath();
				String szNewFile = m_rollbackHandler.GetFileName();

				// Both rollback values are captured before this reset; clearing m_bDoRollback and
				// m_rollbackHandler makes the second Process run without creating a new handler,
				// and nulling the entries makes it read the rollback package's own identification.
				m_szFileName = szNewFile;
			    m_spf = null;
			    m_bDoRollback = false;
			    m_szRollbackDir = null;
			    m_rollbackHandler = null;
			    m_identEntry = null;
			    m_rbEntry = null;

				Process();
				// Removes the uncompressed rollback folder only after the rollback package
				// processed without exception.
				CleanupRollback( szRollbackFile );
  			}
  			catch(PackageProcessorException e3 )
  			{
  				Console.OutputStackTrace( e3, 5 );
  			}
  		}
  	}
  	finally
    {
      // Runs for every outcome, including when Process returned early because the package could
      // not be opened.
      if(m_delFile)
      {
          Console.Output("DEBUG -- PackageProcessor about to delete file: " + m_szFileName, 6);
          File toDelete = new File(m_szFileName);
          toDelete.delete();
      }
    }
  }

  /**
   * Returns without throwing when the package file cannot be opened; any other failure is recorded
   * through Facilitator and PackageLogEntry and rethrown as PackageProcessorException after the
   * package and the rollback handler are committed.
   */
  public void Process()
  	throws PackageProcessorException
  {
  	// Reset a few things...
	m_rebootFlags = 0;

  	String[] szComponents = null;
  	int iIndex = 0;
    PackageProcessorException ex = null;
    // Non-zero when the package is itself a rollback package (identification flag bit 2); it
    // selects the rollback-specific logging and result recording below.
    int isRollback = 0;
    // Handle returned by Facilitator.addPackageAction; every component action and the final result
    // action refer to it.
    int package_handle = 0;

  	// Values read from the package identification entry...
  	String szGUID = null;
  	String szName = null;
  	String szDescription = null;

    Hashtable hash = null;

    Console.Output("Initializing Server Software Package processor...", 4);

    try
    {
      m_spf = new SoftwarePackageFile(m_szFileName);
    }
    catch(java.util.zip.ZipException e4)
    {
      Console.OutputStackTrace( e4 , 5);
      Console.Output("ERROR Invalid Software Package : " + m_szFileName, 1);

      // Returning instead of throwing means run never attempts a rollback for an unreadable file.
      return;
    }
    catch(java.io.IOException ioe)
    {
      Console.OutputStackTrace( ioe , 5);
      Console.Output("ERROR Invalid Software Package : " + m_szFileName, 1);

      return;
    }
    catch(Exception e5)
    {
      Console.OutputStackTrace( e5 , 5);
      Console.Output("ERROR Invalid Software Package : " + m_szFileName, 1);

      return;
    }

  	try
  	{
		//	Retrieve the identification entry...
    try
		{
		  m_identEntry = GetPackageIdentification( m_spf );
		}
		catch(Exception e2)
		{
			Console.Output("Unable to open or read software package : " + m_szFileName, 1);
			Console.OutputStackTrace(e2, 5);

			cleanup( m_spf );
			throw(new PackageProcessorException(0, "Unable to read package file info : " + e2.getMessage()));
	    }

	    // An empty or missing GUID or name aborts before anything is recorded; a missing
	    // description just becomes the empty string.
	    if( m_identEntry.m_GUID != null && m_identEntry.m_GUID.length() >= 1 )
	    {
	    	szGUID = m_identEntry.m_GUID;
	    }
	    else
	    {
	      cleanup( m_spf );
		  throw (new PackageProcessorException(0, "Package has an invalid GUID"));
	    }

	    if( m_identEntry.m_Name != null && m_identEntry.m_Name.length() >= 1 )
	    {
	    	szName = m_identEntry.m_Name;
	    }
	    else
	    {
	      cleanup( m_spf );
		  throw(new PackageProcessorException(0, "Package has an invalid Name"));
	    }

	    if( m_identEntry.m_Description != null && m_identEntry.m_Description.length() >= 1 )
	    {
	    	szDescription = m_identEntry.m_Description;
	    }
	    else
	    {
	    	szDescription = "";
	    }

	    Console.Output("Version " + m_identEntry.m_VersionStamp, 6);

	    Facilitator.addPackage(szGUID, szName, szDescription);

	    // We don't need to rollback this package, set the flags...
	    if( (m_identEntry.m_Flags & 4) == 4 )
	    {
	    	// Bit 4 in the identification flags opts the package out of rollback even when a
	    	// rollback folder was given.
	    	m_bDoRollback = false;
	    }

	    // If this is a rollback package, verify it against this machine...
	    if( (m_identEntry.m_Flags & 2) == 2 )
	    {
        m_bDoRollback = false;
        // A rollback package never produces a rollback of its own; its start is recorded with
        // action kind 3, while an ordinary package uses kind 2 in the else branch.
        isRollback = 1;

        package_handle = Facilitator.addPackageAction(szGUID, 0, 3, STARTED_PACKAGE, 0);

	    	// If this is a rollback- then we need to go grab the rollback entry information...
		  try
		  {
		  	m_rbEntry = GetPackageRollback( m_spf );
		  }
		  catch (Exception e2)
		  {
		  	cleanup( m_spf );
			  throw( new PackageProcessorException(0, "Rollback package unable to get rollback information : " + e2.getMessage()));
		   }

		  // Verify is it the same machine...
		  try
		  {
		    Console.Output("Verifying Server DN : " + m_rbEntry.m_OriginalServerDN + " = " + Facilitator.GetProperty( "SERVER_DN" ), 6);
		    Console.Output("Verifying Server OS : " + m_rbEntry.m_OriginalOSName + " = " + System.getProperty( "os.name" ), 6);
		    Console.Output("Verifying OS Version: " + m_rbEntry.m_OriginalOSVersion + " = " + System.getProperty( "os.version" ), 6);

		  	// All three values must match ignoring case; a null field in the rollback entry throws
		  	// inside this try and ends in the same cancellation.
		  	if( m_rbEntry.m_OriginalServerDN.equalsIgnoreCase(Facilitator.GetProperty( "SERVER_DN" ) ) &&
		  		m_rbEntry.m_OriginalOSName.equalsIgnoreCase( System.getProperty( "os.name" ) ) &&
		  		m_rbEntry.m_OriginalOSVersion.equalsIgnoreCase( System.getProperty( "os.version" ) ))
		  	{
		  		Console.Output("All rollback checks match, allowing rollback to happen.", 6);
		  	}
		  	else
		  	{
		  		Console.Output("Rollback record and machine information do not match.  Canceling rollback.", 6);
		  		cleanup( m_spf );
		  		throw(new PackageProcessorException(0, "Rollback machine information did not match."));
		  	}
		  }
		  catch(Exception e2)
		  {
		  	Console.Output("Unable to verify rollback record against current server. Canceling rollback.", 6);
		  	cleanup( m_spf );
		  	throw(new PackageProcessorException(0, "Unable to verify rollback against machine : " + e2.getMessage() ));
		  }
      }
      else
        package_handle = Facilitator.addPackageAction(szGUID, 0, 2, STARTED_PACKAGE, 0);

      Console.Output("DEBUG -- PackageProcessor Passed Step 1", 6);
    }
    catch(PackageProcessorException e)
    {
      Console.Output("Invalid Package File -- Make sure the package has been compiled before attempting to install..", 1);
      cleanup( m_spf );
      throw e;
    }

    try
    {
      try
      {
          // m_facilitator is null when running from main, so the standalone run writes no package
          // log entries.
          if(m_facilitator != null)
          {
              if(isRollback != 0)
                  PackageLogEntry.updateEntry(m_rbEntry.m_OriginalGUID, 4);
              else
                  PackageLogEntry.addInstallingEntry(szGUID, szName);
          }
      }
      catch(IOException exio)
      {
          // A failed log update is only a warning; processing continues.
          Console.Output("WARNING - ZENworks for servers is unable to update status", 3);
          Console.OutputStackTrace(exio);
      }

		// Output what we are doing...
      Console.Output("ZENworks for servers is processing file : " + m_szFileName, 4);

	    // Do we get a rollback?
	    if( m_bDoRollback )
	    {
	    	try
	    	{
	    		// Failing to create the handler aborts the package, while errors from storing the
	    		// original package details are ignored.
	    		m_rollbackHandler = new RollbackHandler(m_szRollbackDir, szGUID, szName);
	    	}
	    	catch(Exception e2)
	    	{
	    		throw(new PackageProcessorException(0, "Unable to create rollback handler"));
	    	}

	    	// Set the original package information
	    	try
	    	{
	      		m_rollbackHandler.AddOriginalPackageInformation(m_identEntry.m_Name, m_identEntry.m_Description, m_identEntry.m_GUID, m_identEntry.m_VersionStamp, Facilitator.GetProperty( "SERVER_DN" ), System.getProperty( "os.name" ), System.getProperty( "os.version" ));
		  	}
		  	catch(Exception e2){}
	    }
	    else
	    {
	    	m_rollbackHandler = null;
	    }

      Console.Output("DEBUG -- PackageProcessor Passed Step 2", 6);

	    // Read variables
	    try
	    {
	    	// ReadPackageVariables returns an empty table, not null, when the package has no
	    	// variable stream.
	    	hash = ReadPackageVariables();

	    	// calculate string for os and volume
	    	if(m_bDoNalCPK)
	    	{
	    		// processNalCPK returns a new table holding only SERVERVOLUME, DIRECTORYPATH and
	    		// TARGET_PATH, so the package's other variables are not passed on in this mode.
	    		hash = processNalCPK(hash);
	    	}
	    }
	    catch( Exception e2 ){hash = null; throw(new PackageProcessorException(0, "Error reading package variables"));}

        // apply the override variables passed in
        if(m_bs != null)
        {
            if (hash == null )
            {
                // creating the override-hash
                hash = new Hashtable(5);
            }         
            try
            {
                ByteArrayInputStream bis =  new ByteArrayInputStream(m_bs);
                DataInputStream dis = new DataInputStream(bis);

                try
                {
                    // The loop ends only by EOFException, which also drops a triple cut short at
                    // the end of the array; other IOExceptions are printed and the variables read
                    // so far are kept.
                    while(true)
                    {
                        String key = dis.readUTF();
                        String value = dis.readUTF();
                        // the third field (date) is not used
                        dis.readUTF();
                        hash.put(key, value);
                    }
                }
                catch(EOFException e)
                {
                    bis.close();
                    dis.close();
                }
            }
            catch(IOException e)
            {
              e.printStackTrace();
            }
        }

        // Target paths are computed after the overrides, so an override of SERVERVOLUME_NAL or
        // DIRECTORYPATH_NAL<n> changes TARGETPATH_NAL<n>.
        if(m_bDoNalApp && hash != null)
        {
            setNalAppTargetPaths(hash);
        }

        Console.Output("DEBUG -- PackageProcessor Passed Step 3", 6);

	    try
	    {
	    	// Package-level requirements live under the package's own pseudo-component name; a
	    	// failed requirement aborts with id 7, any other error with id 0.
	    	CheckSystemRequirements(hash, m_spf, szName, "com.novell.application.zenworks.services.spf.SoftwarePackageFile", "CMF");
	    }
	    catch(FailedRequirementException e)
	    {
	    	cleanup( m_spf );
	    	throw(new PackageProcessorException(7, "Error processing package requirement"));
	    }
	    catch(Exception e7)
	    {
	    	cleanup( m_spf );
	    	throw(new PackageProcessorException(0, "Error processing package requirement"));
	    }

      Console.Output("DEBUG -- PackageProcessor Passed Step 4", 6);

		// Components are processed one at a time in the order ComponentsInOrder returns; a throw
		// from any component stops the remaining ones.
		szComponents = m_spf.ComponentsInOrder();
		iIndex = 0;

			// Now process the components within the software package...
			for(int i=0; i < szComponents.length;i++)
      {
        boolean requirements_exist = true;
        String desc = null;

        try
        {
          desc = null;

          try
          {
            // The description is optional: a missing stream, another entry type or an IOException
            // leaves desc null and the component is still processed.
            DataInputStream dis = m_spf.GetInputStream(szComponents[i], 1051, "CMF");
            if(dis != null)
            {
              Entry e6 = new Entry();
              Entry.VerifyStream(dis);
              e6.Read(dis);

              if(e6.GetType() == 1051)
              {
                ComponentIdentificationEntry cmpEntry = new ComponentIdentificationEntry(e6);
                cmpEntry.Read(dis);
                desc = cmpEntry.m_Description;
              }

              m_spf.CloseInputStream( dis );
            }
          }
          catch(IOException ioe) {}


          // Code 200 marks a component entering processing, 201 to 209 the stages of
          // ProcessComponent, and 210 a requirement-check result.
          Facilitator.addComponentAction(package_handle, szComponents[i], desc, 0, 200);

          CheckSystemRequirements( hash, m_spf, szName, szComponents[i], "CMF" );
        }
        catch(FailedRequirementException e7)
        {
          // A failed requirement skips only this component; the loop continues with the next.
          Facilitator.addComponentAction(package_handle, szComponents[i], "Did not meet requirements", 1, 210);

          requirements_exist = false;
        }
        catch(Exception e7)
        {
          Facilitator.addComponentAction(package_handle, szComponents[i], "Error processing requirements", 1, 210);
          throw(new PackageProcessorException(0, "Error processing requirements. Component : " + szComponents[i]));
        }

        Console.Output("DEBUG -- PackageProcessor Passed Step 5." + i, 6);

        // If we get past requirements then we can process this...
        if( requirements_exist )
        {
          if( m_bDoRollback )
          {
          	try
          	{
            	// Rollback data for the following stages is filed under this component.
            	m_rollbackHandler.SetCurrentComponent(szComponents[i]);
          	}
          	catch(IOException e2)
          	{
        			cleanup( m_spf );
            	throw(new PackageProcessorException(0, "Unable to create rollback entry for : " + szComponents[i]));
          	}
          }


          // Lets have our bit field...
          m_rebootFlags |= getComponentRebootFlags( m_spf, szComponents[i] );


          // Reboot flags were merged just before this call, so a component that then fails still
          // adds its flags, though fireEvent is reached only on success. For example, flags 1 and
          // 2 from two components give 3, which fireEvent turns into a restart.
          ProcessComponent(hash, m_spf, m_rollbackHandler, szName, szComponents[i], package_handle);
      }
  	    }

    Console.Output("Finished processing sucessfully software package : " + szName, 2);

    }
    catch(PackageProcessorException e)
    {
        // The exception is held so the package and rollback handler are committed before the
        // failure is recorded and rethrown.
        ex = e;

    }

    try
    {
        cleanup( m_spf );

        if( m_rollbackHandler != null )
        {
            // Committed on failure too, so run can re-process the rollback file the handler names.
            m_rollbackHandler.Commit();
        }
    }
    catch(IOException e2)
    {
        Console.OutputStackTrace( e2, 5 );
    }

    String rollbackFileName = null;
    if (m_rollbackHandler != null)
        rollbackFileName = m_rollbackHandler.GetFileName();

    // If we had a failure then record it...
    if(ex != null)
    {


        try
        {
            // A failed rollback is recorded against the original package's GUID, name and
            // description from the rollback entry, an ordinary failure against this package's own
            // values.
            if(isRollback != 0)
            {
                if(m_facilitator != null)
                    PackageLogEntry.addRollbackEntry(m_rbEntry.m_OriginalGUID, false);

                Facilitator.addPackage(m_rbEntry.m_OriginalGUID, m_rbEntry.m_OriginalPackageName, m_rbEntry.m_OriginalPackageDescription);
                Facilitator.addPackageAction(m_rbEntry.m_OriginalGUID, 1, 1, ex.getMessage(), package_handle);
            }
            else
            {
                if(m_facilitator != null)
                    PackageLogEntry.addEntry(szGUID, szName, rollbackFileName, 1);

                Facilitator.addPackage(szGUID, szName, szDescription);
                Facilitator.addPackageAction(szGUID, 1, 0, ex.getMessage(), package_handle);
            }
        }
        catch(IOException e2)
        {
            Console.Output("ERROR - Unable to record failed of package : " + szName, 1);
            Console.OutputStackTrace(e2);
        }
        catch(Exception e2)
        {
            Console.Output("ERROR - Unable to record failed of package : " + szName, 1);
            Console.OutputStackTrace(e2);
        }

        Console.Output("ERROR - Failed processing software package : " + szName, 1);
        Console.OutputStackTrace(ex, 5);


        cleanup( m_spf );

        throw ex;
    }

    // Everything went successfully, record it...
    try
    {
        // If this was a rollback call the facilitator and mark it as such
        if(isRollback != 0)
        {
            // Mark the database as successful
            if(m_facilitator != null)
                PackageLogEntry.addRollbackEntry(m_rbEntry.m_OriginalGUID, true);

            // Get rid of the original import file....
            File f  = new File(m_szFileName);
            // After a successful rollback, the rollback package file itself is deleted.
            if(f.exists())
            {
                f.delete();
            }

            Facilitator.addPackage(m_rbEntry.m_OriginalGUID, m_rbEntry.m_OriginalPackageName, m_rbEntry.m_OriginalPackageDescription);
            Facilitator.addPackageAction(m_rbEntry.m_OriginalGUID, 0, 1, ROLLBACK_FINISHED, package_handle);
        }
        else
        {
            if(m_rollbackHandler != null)
            {
                Console.Output("DEBUG -- Compressing up rollback files into zip file...", 5);
                // The rollback files are packed before the uncompressed folder is removed, and the
                // package log then records the packed file's name from GetRollbackFileName.
                m_rollbackHandler.CompressRollbackFiles();
                Console.Output("DEBUG -- Done compressing up rollback files. Cleaning up...", 5);

                // Clean up uncompressed rollback resources
                CleanupRollback( m_rollbackHandler.GetRollbackPath() );
                Console.Output("DEBUG -- Done processing and preparing rollback files!", 5);

                if(m_facilitator != null)
                    PackageLogEntry.addEntry(szGUID, szName, m_rollbackHandler.GetRollbackFileName(), 0);
            }
            else
            {
                if(m_facilitator != null)
                    PackageLogEntry.addEntry(szGUID, szName, "", 0);
            }

            Facilitator.addPackage(szGUID, szName, szDescription);
            Facilitator.addPackageAction(szGUID, 0, 0, "", package_handle);
        }
    }
    catch(Exception e2)
    {
        Console.Output("ERROR - Unable to record success for package : " + szName, 1);
        Console.OutputStackTrace(e2, 6);
    }

    cleanup(m_spf);

    try
    {
        // Reboot events fire only after a successful run; a failure to fire them is logged and not
        // rethrown.
        fireEvent(m_rebootFlags);
    }
    catch(Exception e)
    {
        Console.Output("ERROR -- Unable to Reset, Restart, or Shutdown the operating system", 1);
        Console.OutputStackTrace(e);
    }
  }

  /**
  	* Cleanup the m_spf correctly...
  	*/
  private void cleanup( SoftwarePackageFile spf )
  {
  	// Commit failures are swallowed, so cleanup can be called on any path without replacing the
  	// exception being thrown.
  	if( spf != null )
  	{
  		try
  		{
  			spf.Commit();
	  	}
  		catch(ZipException e1){}
  		catch(java.io.IOException e2){}
  	}
  }

    /**
     * Only the highest bit set is acted on: bitmask 7 fires only "com.novell.Reset Server",
     * bitmask 3 only "com.novell.Restart Server". Without a Facilitator nothing is fired and there
     * is no pause.
     */
    private void fireEvent(int bitmask) throws Exception
    {
        if(m_facilitator != null)
        {
            if((bitmask & 4) != 0)
            {
                m_facilitator.FireEvent("com.novell.Reset Server");
            }
            else if((bitmask & 2) != 0)
            {
                m_facilitator.FireEvent("com.novell.Restart Server");
            }
            else if((bitmask & 1) != 0)
            {
                m_facilitator.FireEvent("com.novell.Down");
            }

            // allow for some time to let the event be handled..
            try{Thread.sleep(2000);}
            catch(InterruptedException e5){}
        }
    }

  /**
   * A component without a requirements stream (type 1027) passes silently; otherwise the stream is
   * closed on every path and any exception is rethrown unchanged.
   */
  private void CheckSystemRequirements(Hashtable processVars, SoftwarePackageFile spf, String szName, String component, String extension)
  	throws Exception, FailedRequirementException
  {
	DataInputStream dis2 = null;

	dis2 = spf.GetInputStream(component, 1027, extension);
	if( dis2 != null )
	{
		// Lets send it off to the system requirements processor...
		try
		{
			String szReason = "Package (" + szName + ")";
			// The reason prefix reads "Package (name):" at package level or "Package (name)
			// Component (component name):" for a component, and goes to the requirements processor
			// with the stream.
			if( !component.equals("com.novell.application.zenworks.services.spf.SoftwarePackageFile") )
			{
				szReason = szReason + " Component (" + spf.getComponentName( component ) + "):";
			}
			else
			{
				szReason = szReason + ":";
			}

			RequirementsProcessor.processEntries( szReason, dis2, processVars );
			spf.CloseInputStream( dis2 );
    }
		catch(FailedRequirementException e)
		{
			spf.CloseInputStream( dis2 );
			throw(e);
		}
		catch(Exception e1)
		{
			spf.CloseInputStream( dis2 );
			throw(e1);
  	}
	}
  }

  /**
   * Reads only the first entry of the package-level type 1029 stream; a missing stream or a first
   * entry of another type throws, which Process turns into id 0.
   */
  private IdentificationEntry GetPackageIdentification(SoftwarePackageFile spf)
  	throws Exception, java.io.IOException
  {
  	DataInputStream dis = null;

	// Read the package identification entry...
	dis = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
	if( dis != null )
	{
		Entry e2 = new Entry();
		Entry.VerifyStream( dis );
		e2.Read( dis );

		if( e2.GetType() == 1029 )
		{
			IdentificationEntry ie = new IdentificationEntry(e2);
			ie.Read(dis);
			spf.CloseInputStream( dis );
			return( ie );
		}
	}

	spf.CloseInputStream( dis );
	throw( new Exception("Package File Information not found!"));
  }

  /**
   * Returns 0 when the component has no identification stream, its first entry is another type, or
   * reading fails, so such a component adds no reboot flag.
   */
  private int getComponentRebootFlags( SoftwarePackageFile spf, String component )
  {
    DataInputStream dis = null;
	ComponentIdentificationEntry cie = null;
	int iFlags = 0;

	try
	{
		dis = spf.GetInputStream( component, 1051, "CMF" );
		if( dis != null )
		{
		    // Found the component in the SPF..
		    Entry e2 = new Entry();
		    Entry.VerifyStream(dis);
		    e2.Read(dis);

		    if( e2.GetType() == 1051 )
		    {
                cie = new ComponentIdentificationEntry(e2);
                cie.Read(dis);
                iFlags = cie.m_iFlags;
		    }

		    spf.CloseInputStream( dis );
		}
    }
	catch(IOException e)
	{
	}

	return( iFlags );
  }


  /**
   * Runs up to nine stages in fixed order: pre-install load/unload (stream 1024), pre-install
   * scripts (1021), file copy (1004), text files (1011), set commands (1003), registry (6),
   * NetWare products (1028), post-install scripts (1022) and post-install load/unload (1025). A
   * stage whose stream is absent is skipped; the first failing stage records an error action and
   * stops the component with id 0, while an IOException from opening a stream gives id 3.
   */
  private void ProcessComponent(Hashtable processVars, SoftwarePackageFile spf, RollbackHandler rh, String szName, String component, int package_handle )
  	throws PackageProcessorException
  {
	DataInputStream dis = null;
	ComponentIdentificationEntry cie = null;

  String szReason = "Package (" + szName + ")";
  if( !component.equals("com.novell.application.zenworks.services.spf.SoftwarePackageFile") )
  {
    szReason = szReason + " Component (" + spf.getComponentName( component ) + "):";
  }
  else
  {
    szReason = szReason + ":";
  }

  try
	{
       dis = spf.GetInputStream( component, 1024, "CMF" );

		if( dis != null )
		{
			// Do a "Pre-install" Load/Unload Processor
      if( rh != null ) { rh.SetCurrentBackupType( 1025 ); }
			try
			{
				LoadUnloadProcessor.processEntries( szReason, processVars, dis, rh, true );
        Facilitator.addComponentAction(package_handle, component, "Pre-install load/unload", 0, 201);
				spf.CloseInputStream( dis );
	    }
			catch(Exception exLU1)
			{
				spf.CloseInputStream( dis );
				Facilitator.addComponentAction(package_handle, component, "Error pre-install load/unload", 1, 201);
				throw(new PackageProcessorException(0, "Error load/unload process. Component : " + component ));
			}
		}

		// The script and text-file stages leave the rollback handler's backup type as the previous
		// stage set it.
		dis = spf.GetInputStream( component, 1021, "CMF" );
		if( dis != null )
		{
			try
			{
				ScriptProcessor.processEntries( szReason, processVars, dis, rh, true );
        Facilitator.addComponentAction(package_handle, component, "Pre-install scripts", 0, 202);
				spf.CloseInputStream( dis );
		    }
			catch(Exception exS1)
			{
				spf.CloseInputStream( dis );
        		Facilitator.addComponentAction(package_handle, component, "Error pre-install scripts", 1, 202);
				throw(new PackageProcessorException(0, "script process. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1004, "CMF" );
		if( dis != null )
		{
      if( rh != null ) { rh.SetCurrentBackupType( 1004 ); }
			try
			{
                // Only the last component's file-copy result stays in m_fileEntry;
                // application-object mode also keeps every component's entries through
                // readNalAppFileEntries, which reopens the same stream.
                m_fileEntry = FileCopyProcessor.processEntries( szReason, processVars, spf, dis, rh);
                Facilitator.addComponentAction(package_handle, component, "Copy file changes", 0, 203);
                spf.CloseInputStream( dis );
                if(m_bDoNalApp)
                {
                    readNalAppFileEntries(processVars, spf, component);
                }
		    }
			catch(Exception exRF)
			{
                spf.CloseInputStream( dis );
                Console.OutputStackTrace(exRF, 5);
                Facilitator.addComponentAction(package_handle, component, "Error processing copy file", 1, 203);
                throw(new PackageProcessorException(0, "Error processing Copy File. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1011, "CMF" );
		if( dis != null )
		{
			try
			{
				TextFileProcessor.processEntries(szReason, dis, processVars, rh, false);
        Facilitator.addComponentAction(package_handle, component, "Text file changes", 0, 204);
		        spf.CloseInputStream( dis );
		    }
			catch(Exception exTF2)
			{
				spf.CloseInputStream( dis );
        Facilitator.addComponentAction(package_handle, component, "Error processing text files", 1, 204);
				throw(new PackageProcessorException(0, "Error processing Text Files. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1003, "CMF" );
		if( dis != null )
		{
		  if( rh != null ) { rh.SetCurrentBackupType( 1003 ); }
			try
			{
		        SetCommandProcessor.processEntries(szReason, dis, processVars, rh, false);
			    Facilitator.addComponentAction(package_handle, component, "NetWare set parameters", 0, 205);
		        spf.CloseInputStream( dis );
		    }
	      	catch(Exception exSCP)
	      	{
		  		spf.CloseInputStream( dis );
			Facilitator.addComponentAction(package_handle, component, "Error processing NetWare set parameters", 1, 205);
				throw(new PackageProcessorException(0, "Error processing Set Parameters. Component : " + component));
  			}
		}

		dis = spf.GetInputStream( component, 6, "CMF" );
		if( dis != null )
		{
      if( rh != null ) { rh.SetCurrentBackupType( 6 ); }
			try
			{
				RegistryProcessor.processEntries(szReason, processVars, dis, rh, true);
				Facilitator.addComponentAction(package_handle, component, "Registry process", 0, 206);
				spf.CloseInputStream( dis );
		    }
			catch(Exception exRP)
			{
        		spf.CloseInputStream( dis );
		        Facilitator.addComponentAction(package_handle, component, "Error processing Registry", 1, 206);
				throw(new PackageProcessorException(0, "Registry process. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1028, "CMF" );
		if( dis != null )
		{
      if( rh != null ) { rh.SetCurrentBackupType( 1028 ); }
			try
			{
				NetWareProductsProcessor.processEntries(szReason, processVars, dis, rh, true);
        Facilitator.addComponentAction(package_handle, component, "NetWare products process", 0, 207);
				spf.CloseInputStream( dis );
		    }
			catch(Exception exNPP2)
			{
				spf.CloseInputStream( dis );
        Facilitator.addComponentAction(package_handle, component, "Error in NetWare products process", 1, 207);
				throw(new PackageProcessorException(0, "NetWare products process. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1022, "CMF" );
		if( dis != null )
		{
			try
			{
				ScriptProcessor.processEntries( szReason, processVars, dis, rh, true );
        Facilitator.addComponentAction(package_handle, component, "Post-install script process", 0, 208);
				spf.CloseInputStream( dis );
			}
			catch(Exception exS2)
			{
				spf.CloseInputStream( dis );
        Facilitator.addComponentAction(package_handle, component, "Error in post-install script process", 1, 208);
				throw(new PackageProcessorException(0, "script process. Component : " + component));
			}
		}

		dis = spf.GetInputStream( component, 1025, "CMF" );
		if( dis != null )
		{
      if( rh != null ) { rh.SetCurrentBackupType( 1024 ); }
			try
			{
				LoadUnloadProcessor.processEntries( szReason, processVars, dis, rh, true );
        Facilitator.addComponentAction(package_handle, component, "Post-instal load/unload process", 0, 209);
				spf.CloseInputStream( dis );
			}
			catch(Exception exLU4)
			{
				spf.CloseInputStream( dis );
        Facilitator.addComponentAction(package_handle, component, "Error in post-instal load/unload process", 1, 209);
				throw(new PackageProcessorException(0, "Error load/unload process. Component : " + component ));
		   }
		}
      }
      catch(IOException e)
	 	{
      throw(new PackageProcessorException(3, "IOException processing component : " + component));
    }
      // Success as a component...
  }

  /**
   * Same shape as GetPackageIdentification, for the package-level type 1052 rollback entry.
   */
  private RollbackEntry GetPackageRollback(SoftwarePackageFile spf )
  	throws Exception, java.io.IOException
  {
  	DataInputStream dis = null;

	// Read the package rollback entry...
	dis = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1052, "CMF");
	if( dis != null )
	{
		Entry e2 = new Entry();
		Entry.VerifyStream( dis );
		e2.Read( dis );

		if( e2.GetType() == 1052 )
		{
			RollbackEntry re = new RollbackEntry(e2);
			re.Read(dis);
			spf.CloseInputStream( dis );
			return( re );
		}
	}

	spf.CloseInputStream( dis );
	throw( new Exception("Package File Rollback information not found!"));
  }

  /**
   * Collects every type 1007 entry of the package-level variable stream into a name-to-value
   * table, skipping other entry types. The stream has no count, so its end is found by
   * EOFException, and a later entry with the same name replaces an earlier one.
   */
  private Hashtable ReadPackageVariables()
  	throws Exception, java.io.IOException
  {
  	Hashtable h = new Hashtable(5);
	DataInputStream dis = null;

	// Read in the inputs if there are any...
		dis = m_spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1007, "CMF");
	if( dis != null )
    {
	try
	{
	    Entry e5 = new Entry();
	    Entry.VerifyStream( dis );

	    // Loop through and get each entry...
	    for( ; ;)
	    {
		e5.Read( dis );
					switch(e5.GetType())
		{
		    case 1007:
					VariableEntry ve = new VariableEntry(e5);
			ve.Read( dis );
			h.put( ve.m_Name, ve.m_Value );
			break;

		    default:
			e5.Skip( dis );
			break;
		}
	    }
	}
	catch(EOFException e3)
	{
	  // EOF is the normal end, so the table read so far is returned.
	  m_spf.CloseInputStream( dis );
	}
	catch(IOException e4)
	{
	    m_spf.CloseInputStream( dis );
	    throw( e4 );
	}
    }

	return( h );
  }

  /**
   * Only logs on failure, so a leftover rollback folder never fails the package.
   */
  private void CleanupRollback( String szRBLoc )
  {
	try
	{
		String szLoc = "";
		// One trailing separator is dropped before building the File: "rb/pkg/" becomes "rb/pkg".
		if( !szRBLoc.endsWith(File.separator) )
		    szLoc = szRBLoc;
		else
		    szLoc = szRBLoc.substring( 0, szRBLoc.lastIndexOf(File.separator));

		File f = new File( szLoc );

		if(f.exists())
	  	{
			DeleteTree( f );
		}
	  	else
	  	{
	  		Console.Output("File does not exist: " + szLoc, 4 );
	  	}
	}
	catch(Exception e)
	{
		Console.Output("WARNING - Unable to cleanup rollback folder : " + szRBLoc, 3);
		Console.OutputStackTrace(e);
	}
  }

  /**
   * Depth-first: contents are deleted before the folder that holds them, and the first entry that
   * will not delete throws and leaves the rest in place. For a plain file, list returns null and
   * only the file itself is deleted.
   */
  private void DeleteTree( File fileDel )
  	throws Exception
  {
    String[] files = fileDel.list();

    if( files != null )
    {
	    for( int i=0; i < files.length; i ++ )
	    {
	        File fT = new File( fileDel.getPath() + File.separator + files[i]);
	      if( fT.isDirectory() )
				{
				DeleteTree(fT);
	      }
	  	else
	  	{
	  		if( fT.delete() )
	  		{
	  			Console.Output("DelTree deleted file/folder : " + fT.getPath(), 6 );
	  		}
	  		else
	  		{
	  			throw( new Exception("Unable to delete : " + fT.getPath()));
	  		}
	      }
	    }
	  }

	if( fileDel.delete() )
	{
	  	Console.Output("Deltree deleted file/folder : " + fileDel.getPath(), 6 );
	}
	else
	{
		throw( new Exception("Unable to delete : " + fileDel.getPath()));
	}
  }
  
  /**
   * Input keys are "0", "1", ... up to the first missing index, each value
   * "server+variable+value", such as "SRV1+SERVERVOLUME0+VOL1:" or "SRV1+DIRECTORYPATH+APPS". The
   * servers are offered to ClosestLocation, and its first answer picks which volume and directory
   * path go into the returned table.
   */
  private Hashtable processNalCPK(Hashtable hashTable) throws Exception
	{
		//step 1 - find the closest location
		String key = "", serverVol = "", prevServer = "";
		String valueOfdirPath = "";
		int j = 0;
		Hashtable hashObSv = new Hashtable();
		Hashtable hashDirPath = new Hashtable();		
		String targetPath = "";
		String dirPath = "";		
		String volStr = "";
        Vector vecServer = new Vector();

		if (hashTable.isEmpty())
		{
			Console.Output("No variables found in package- processing NAL failed", 1);
			throw (new Exception("No variables found in package- processing NAL failed"));
		}
		while (key != null)
		{
			key = (String) hashTable.get(String.valueOf(j));

			if (key == null)
				break;

			// each value has the form server+variable+value
			StringTokenizer st = new StringTokenizer(key, "+");
			st.hasMoreTokens();

			// A value with fewer than three "+" parts makes nextToken throw
			// NoSuchElementException, which Process reports as an error reading package variables.
			String serverName = new String(st.nextToken());
			st.hasMoreTokens();

			String variableName = new String(st.nextToken());
			st.hasMoreTokens();

			String variableValue = new String(st.nextToken());			
			
			// Only a change from the previous entry's server adds a list item, so a server whose
			// entries appear in separate runs is listed more than once.
			if (!serverName.equalsIgnoreCase(prevServer))
            {
                vecServer.addElement(serverName);  
            }
                
			prevServer =  serverName;			

			// Volume candidates are stored under server name plus variable name, such as
			// "SRV1SERVERVOLUME0", which getVolumeFromTable looks up by index.
			if (variableName.indexOf("SERVERVOLUME") != - 1)
				hashObSv.put(serverName + variableName, variableValue);

			// One directory path per server; a later DIRECTORYPATH for the same server replaces
			// the earlier one.
			if (variableName.equalsIgnoreCase("DIRECTORYPATH"))
				hashDirPath.put(serverName, variableValue);

			
			j ++;

		}

		int vecSize = vecServer.size();
		
		if (vecSize == 0)
		{
			Console.Output("No locations found- processing NAL files failed", 1);
			throw (new Exception("No locations found- processing NAL files failed"));
			
		}
        
		String[] locations = new String[vecSize];

		int i = 0;
		Enumeration enumVec = vecServer.elements();
		while (enumVec.hasMoreElements())
		{
			locations[i] = enumVec.nextElement().toString();

			i ++;
		}
        
        // A null answer means no location could be chosen and aborts NAL processing.
        String[] associatedLocations = ClosestLocation.getClosestLocation(m_subScriberDN, locations);
        
		
		if (associatedLocations == null)
		{
			Console.Output("Could not determine the closest location. ", 1);
			throw (new Exception("Could not determine the closest location."));
		}
		
		// Only the first returned location is used.
		String closestServer = associatedLocations[0];
		
		//step 2- find the server volume
		String volKey = new String(closestServer.concat("SERVERVOLUME"));
		Hashtable hashPassVars = new Hashtable();
		
		String serverVolume = getVolumeFromTable(volKey, hashObSv);
		hashPassVars.put("SERVERVOLUME", serverVolume);	

		// Hashtable rejects null values, so a closest server without a DIRECTORYPATH entry ends in
		// a NullPointerException here.
		m_sourceDirectoryPath = (String) hashDirPath.get(closestServer);
        hashPassVars.put("DIRECTORYPATH", m_sourceDirectoryPath);		
        
		// put the volume and directory path in a target path
        
        if (System.getProperty("os.name").startsWith("Windows NT"))
            hashPassVars.put("TARGET_PATH", "%SERVERVOLUME%\\%DIRECTORYPATH%");
        else
            hashPassVars.put("TARGET_PATH", "%SERVERVOLUME%:\\%DIRECTORYPATH%");
        		
		// TARGET_PATH keeps %SERVERVOLUME% and %DIRECTORYPATH% as placeholders; on Windows NT they
		// are joined with a backslash, elsewhere with ":\", so volume VOL1 and path APPS spell
		// VOL1:\APPS.
		return hashPassVars;
	}

	/**
	 * Tries candidates volKeyStr+"0", volKeyStr+"1", ... in order and returns the first that
	 * exists on this server: on NetWare a volume accepted by GetVolumeSize, elsewhere a share name
	 * for which IsSharedName returns 0, turned into a UNC path. Throws when none qualifies.
	 */
	private String getVolumeFromTable(String volKeyStr, Hashtable hashOb) throws Exception
	{
		Vector vecVolume = new Vector();
		String vol = "";
		boolean volFound = false;
		String operName = System.getProperty("os.name");
		int vecSize = hashOb.size();
		
		// hashOb holds the volumes of every server, so its size is only an upper bound; the scan
		// stops at the first missing index.
		for (int i = 0; i < vecSize; i++)
		{
			vol = (String) hashOb.get(String.valueOf(volKeyStr).concat(String.valueOf(i)));
			if (vol == null)
				break;

			vecVolume.addElement(vol);
		}

		
		Enumeration enumVec = vecVolume.elements();
		while (!volFound && enumVec.hasMoreElements())
		{
			try
			{
				vol = enumVec.nextElement().toString();
				String purgedVol = "";

				// A trailing colon is stripped, so "VOL1:" is checked as "VOL1".
				if (vol.endsWith(":"))
				{
					purgedVol = vol.substring(0, vol.length() - 1);
					vol = new String(purgedVol);
				}

				if (operName.startsWith("NetWare"))
				{
					Console.Output("Volume = " + vol, 6);
					// throws if the volume does not exist
					Services.GetVolumeSize(vol);
					volFound = true;
					Console.Output("Volume does exist = " + volFound, 6);
				}
				else
				{
					String tmpVol = "";
					//verify if shared name exist
					int result;
					Console.Output("Shared Name = " + vol, 6);

					result = Services.IsSharedName(vol);

					Console.Output("Is this a shared name = " + result, 6);
					
					if (result == 0)
					{
						volFound = true;

						String locStr;
						try
						{
							locStr = "\\\\" + Services.GetComputerName();
						}
						catch (ServicesException e1)
						{
							throw (new Exception("Could not obtain computer's name."));
						}

						// With computer name HOST, share "APPS" becomes "\\HOST\APPS", and "\APPS"
						// becomes the same because an existing leading backslash is not doubled.
						if( vol.startsWith("\\") )
						{
							tmpVol = locStr + vol;
							vol = tmpVol;
						}
						else
						{
							tmpVol = locStr + "\\" + vol;	
							vol = tmpVol;
						}
					}
				}
			}
			catch (ServicesException excep)
			{
				// A ServicesException rejects only this candidate and the loop goes on; a failure
				// to read the computer name is rethrown as a plain Exception and ends the search.
				Console.Output("Volume does exist = " + volFound, 6);				
			}
		}

		if ((volFound) && (vol != null))
			return vol;
		else
		{
			if (operName.startsWith("NetWare"))
			{
				Console.Output("No volume found- processing Nal failed ", 1);			
				throw (new Exception("No volume found- processing NAL failed"));
			}
			else
			{
				Console.Output("No Shared Directory found- processing Nal failed ", 1);			
				throw (new Exception("No Shared Directory found- processing NAL failed"));				
			}
		}
	}    
    public IdentificationEntry getIdentificationEntry()
    {
        // Null until Process has read the identification entry; run clears it before a rollback
        // pass.
        return m_identEntry;
    }
    
    public FileExEntry getFileEntry()
    {
        return m_fileEntry;
    }
    
    public String getSourceDirectoryPath()
    {
        // Null unless processNalCPK ran.
        return m_sourceDirectoryPath;
    }

    /** Component name to the Vector of its FileExEntry, read in application-object mode. */
    public Hashtable getFileEntriesTable()
    {
        return m_fileEntriesTable;
    }

    /** Component name to the folder its files went to ("NULL" when it has none). */
    public Hashtable getSourceDirectoryPathTable()
    {
        return m_sourceDirectoryPathTable;
    }

  /**
   * TARGETPATH_NAL<n> is SERVERVOLUME_NAL (else SOURCE_PATH_MAP_DRIVE<n>) and DIRECTORYPATH_NAL<n>
   * joined by a backslash, for n = 0, 1, ... up to the first missing DIRECTORYPATH_NAL<n>. A
   * directory path of "NULL" gives "NULL".
   */
  private void setNalAppTargetPaths(Hashtable hash)
  {
	// SERVERVOLUME_NAL "VOL1:" with DIRECTORYPATH_NAL0 "APPS\X" gives TARGETPATH_NAL0
	// "VOL1:\APPS\X"; a volume "F:\" gives "F:\APPS\X" with no doubled separator. A gap in the
	// numbering ends the loop, so later indices get no target path.
	for(int n = 0; hash.get("DIRECTORYPATH_NAL" + n) != null; n++)
	{
		String dirPath = (String) hash.get("DIRECTORYPATH_NAL" + n);
		String volume = (String) hash.get("SERVERVOLUME_NAL");

		if(volume == null)
			volume = (String) hash.get("SOURCE_PATH_MAP_DRIVE" + n);
		if(!dirPath.equalsIgnoreCase("NULL") && volume != null && !volume.equalsIgnoreCase("NULL"))
			dirPath = volume.endsWith("\\") || volume.endsWith("/") ? volume + dirPath : volume + "\\" + dirPath;
		hash.put("TARGETPATH_NAL" + n, dirPath);
	}
  }

  /**
   * Reads the component's file entries again with their target paths resolved into
   * m_usableTargetPath. The component's folder is the resolved target of its first file group.
   */
  private void readNalAppFileEntries(Hashtable processVars, SoftwarePackageFile spf, String component)
  	throws Exception
  {
	// Both tables are created together on first use and then accumulate entries from every
	// component of the run.
	if(m_fileEntriesTable == null)
	{
		m_fileEntriesTable = new Hashtable();
		m_sourceDirectoryPathTable = new Hashtable();
	}
	Vector entries = new Vector();
	DataInputStream dis = spf.GetInputStream( component, 1004, "CMF" );
	Entry entry = new Entry();

	try
	{
		Entry.VerifyStream(dis);
		for(;;)
		{
			entry.Read(dis);
			// Type 1005 entries are file groups and 1004 entries single files; any other entry is
			// skipped.
			if(entry.GetType() == 1005)
			{
				FileGroupEntry group = new FileGroupEntry(entry);
				group.Read(dis);
				// Only the first group of a component sets its folder; later groups are read but
				// not recorded.
				if(!m_sourceDirectoryPathTable.containsKey(component))
					m_sourceDirectoryPathTable.put(component, Facilitator.ResolveVariables(group.m_TargetPath, processVars));
			}
			else if(entry.GetType() == 1004)
			{
				FileExEntry fileEntry = new FileExEntry(entry);
				fileEntry.Read(dis);
				fileEntry.m_usableTargetPath = Facilitator.ResolveVariables(fileEntry.m_TargetPath, processVars);
				entries.addElement(fileEntry);
			}
			else
				entry.Skip(dis);
		}
	}
	catch(EOFException e)
	{
	}
	finally
	{
		spf.CloseInputStream( dis );
	}
	// Stored after EOF, so a component with no file entries maps to an empty Vector, and a
	// repeated component name replaces the earlier Vector.
	m_fileEntriesTable.put(component, entries);
  }


    /**
     * Expects args[0] as the package file, args[1] as a log level from 0 to 6, then name/value
     * pairs that become override variables. Missing arguments throw
     * ArrayIndexOutOfBoundsException, which the outer Throwable handler prints.
     */
    public static void main(String[] args) 
    {
        try
        {
            Console.init(null, "Standalone Package processor", null, null);
            
            String logFileName = null;
            int logLevel = 2;
            String osname = System.getProperties().getProperty("os.name");

            // The log path depends on the OS; on other systems logFileName stays null and errors
            // go to standard error only.
            if(osname.startsWith("NetWare"))
                logFileName = "sys:\\temp\\ZfS2sp1a\\netware\\upgrade.log";
            else if(osname.startsWith("Windows"))
                logFileName = "c:\\temp\\ZfS2sp1a\\win\\upgrade.log";
            else
                logFileName = null;
            
            int logMaxSize = 10;
            String logConsole;
            
            File spfFile = new File(args[0]);
            if (!spfFile.exists())
            {
              String errMsg = "ERROR: ";
              writeMessageAndDoCleanup(errMsg.concat(args[0]).concat(" doesn't exist"), logFileName);
              return;
            }
                    
            logConsole = args[1];
            try
            {
              logLevel = Integer.parseInt(logConsole);
              if (logLevel < 0 || logLevel > 6)
              {
                String errMsg = "ERROR: ";
                writeMessageAndDoCleanup(errMsg.concat(args[1]).concat(" is not a valid integer between 0 and 6"), logFileName);
                return;
              }
              
            } catch (NumberFormatException nfe)
            {
              String errMsg = "ERROR: ";
              writeMessageAndDoCleanup(errMsg.concat(args[1]).concat(" is not a valid integer between 0 and 6"), logFileName);
              return;
            }

            
            // Arguments after the first two must come in pairs: five arguments leave three, which
            // is odd and rejected.
            if( (args.length-2)%2 != 0 )
            {
                writeMessageAndDoCleanup("ERROR: please always type a variable name followed by its value", logFileName);
                return;
            }

            // The log is attached only after validation, so argument errors are written by
            // writeMessageAndDoCleanup rather than through Console.
            if(logFileName != null)
              Console.SetLogFile(logFileName, logLevel, logMaxSize, true);

            PackageProcessor pp = null;
            try
            {
            //Construct the byte array, containing user variable info
            byte[] bs = null; 
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            String name = null;
            String value = null;
            String date = "";
            
            // Each pair is written in the triple format Process decodes, with an empty date.
            for(int i=2; i < args.length; i=i+2)
            {
              name = args[i];
              dos.writeUTF(name);
              
              value = args[i+1];
              dos.writeUTF(value);
              
              dos.writeUTF(date);
            }
            
            bs = baos.toByteArray();
            baos.close();
            dos.close();

            // No rollback folder and no Facilitator: no rollback is taken, the package log is not
            // updated and no reboot event fires.
            pp = new PackageProcessor(args[0], null, null);
            pp.SetVariables(bs);

            Facilitator.SetupVariableTable();
                pp.Process();
            }
            catch(PackageProcessorException e)
            {
                e.printStackTrace();

                System.out.println(" Exception id = " + e.m_id);
                System.out.println(" Exception msg = " + e.m_msg);
            }
            catch(java.lang.Exception e)
            {
                e.printStackTrace();
            }
        }
        catch(java.lang.Throwable e)
        {
            e.printStackTrace();
        }
    }
    

    /**
     * Copies all remaining characters in 4096-char chunks until read returns -1, then closes the
     * reader but leaves the writer open for the caller to append to.
     */
    private static void CopyRestOfFile(BufferedReader reader, BufferedWriter writer) throws IOException
    {
      int size = 1;
      int bufferSize = 4096;
      char[] buf = new char[bufferSize];
      
      while (size > 0)
      {
        size = reader.read(buf, 0, bufferSize);
        if (size > 0)
          writer.write(buf, 0, size);
      }
      
      writer.flush();
      reader.close();
    }
    

    /**
     * Appends a timestamped message to the log by copying the existing log into tmp.log in the
     * same folder, writing the message there, then deleting the log and renaming tmp.log into its
     * place. Without a log file the message goes to standard error only, without a timestamp.
     */
    private static void writeMessageAndDoCleanup(String errMsg, String logFileName)
    {
      String tmpLogFileName = "tmp.log";
      BufferedWriter writer = null;
      BufferedReader reader = null;
      if (logFileName == null)
      {
        System.err.print(errMsg);
        return;
      }
      File f = new File(logFileName);
      String folder = f.getParent();
      File newlogFile = new File(folder, tmpLogFileName);
      f = new File(logFileName);
      String msg = null;

      
      if (newlogFile.exists())
        newlogFile.delete();
      
      try
      {
        // If tmp.log cannot be created, writer stays null, the message is only printed, and
        // finalCleanup leaves the original log untouched.
        writer = new BufferedWriter(new FileWriter(newlogFile));
        if (f.exists())
        {
          reader = new BufferedReader(new FileReader(f));
          CopyRestOfFile(reader, writer);
        }
      } catch (IOException e)
      {
      }

      
      Date dateFormat = new Date();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss ");

      // The pattern yields a date and time followed by a space, so the error text follows
      // directly.
      msg = formatter.format(dateFormat);
      msg = msg.concat(errMsg);

      System.err.print(msg);

      try
      {
        if (writer != null)
          writeErrorMessage(writer, msg);
        // The return still runs the finally block, so the file swap happens on every path once the
        // writer was opened.
        return;
      
      
      } catch (IOException e)
      {
      } finally
      {
        finalCleanup(writer, newlogFile, f);
      }
      return;
    }
    

    private static void writeErrorMessage(BufferedWriter writer, String msg) throws IOException
    {
      writer.write(msg);
      writer.newLine();
      writer.flush();
    }


    /**
     * Does nothing when tmp.log was never opened; otherwise the original log is replaced by
     * tmp.log, which holds the old log plus the message.
     */
    private static void finalCleanup(BufferedWriter writer, File newlogFile, File f)
    {
      if (writer == null)
        return;
      try
      {
      writer.close();
      } catch(IOException e) {}
                
      if (f.exists())
        f.delete();
      
      if (newlogFile != null)
      {
        newlogFile.renameTo(f);
      }
    }
    
}
