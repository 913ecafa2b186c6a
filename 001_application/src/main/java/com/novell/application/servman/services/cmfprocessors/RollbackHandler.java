package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.common.FileMover;
import com.novell.application.servman.common.SPFCompiler;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.cmf.RollbackEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class will handle the creation of a rollback file
 *
 */
public class RollbackHandler
{
	private static final String ROLLBACK_GROUP_NAME = "ROLLBACKFILES";
	
	/** variable to hold the master rollback file */
	private SoftwarePackageFile	m_spf				= null;

	/** variable to handle the copy of files to backup */
	private NFile				m_filecopy			= null;

	/** variable to hold the name of the rollback */
	private String				m_szFileName		= null;

	/** variable to hold the full path of the name for the file copies */
	private String				m_szFileCopyName	= null;

	/** variable to hold the path containing the rollback files */
	private String				m_szRollbackPath;

	/** variable that holds the name of the compressed rollback file */
	private String				m_szCompRollbackFile;

	/** hashtable to keep track of files that have been backed up */
	private Hashtable			m_hSavedFiles;

	/** variable to hold the current file backup component type */
	private String				m_currentComponent;

	/** variable to hold the prefered backup method */
	private int					m_currentType;

	/** variable to hold the current component output stream */
	private DataOutputStream	m_componentOutputStream		= null;

	/** variable to hold the current component filecopy output stream */
	private DataOutputStream	m_componentFileCopyStream	= null;

	/** boolean indicating if the files are committed */
	private boolean				m_bCommitted				= false;

	/** boolean indicating if the files are compressed */
	private boolean				m_bCompressed				= false;

	/** boolean indicating whether a file group has been added */
	private boolean				m_bHaveFileGroup			= false;

	/**
	 * 
	 * @param szRollbackDir
	 *            The path where you want to place this rollback file.
	 * @param szRollbackFileName
	 *            The name of the Rollback File. no extention.
	 * @param szPackageName
	 *            The name used to rollback
	 */
	public RollbackHandler(String szRollbackDir, String szRollbackFileName,	String szPackageName) throws Exception
	{
		// Example: dir "d:\tmp" and name "rb" give the rollback directory "d:\tmp\rb" and the
		// compressed file "d:\tmp\rb.cpk", which sits beside the directory, not inside it.
		if (!szRollbackDir.endsWith(File.separator))
		{
			m_szRollbackPath	= szRollbackDir + File.separator + szRollbackFileName;
			m_szCompRollbackFile	= szRollbackDir + File.separator	+ szRollbackFileName + ".cpk";
		}
		else
		{
			m_szRollbackPath	= szRollbackDir + szRollbackFileName;
			m_szCompRollbackFile	= szRollbackDir + szRollbackFileName + ".cpk";
		}

		File fdir = new NFile(m_szRollbackPath);

		// An existing directory means a rollback of this name already exists; refusing it keeps
		// two handlers from mixing their files in one directory.
		if (fdir.exists())
		{
			// throw an exception!
			Console.Output("ERROR - Rollback directory already exists for package : " + szPackageName + " : " + m_szRollbackPath, 1);
			throw new Exception("Backup already exists for this package");
		}

		if (!fdir.mkdirs())
		{
			Console.Output("ERROR - Unable to create rollback directory : " + m_szRollbackPath, 1);
			throw new Exception("Unable to create backup directory : " + m_szRollbackPath);
		}

		// The separator is added only after mkdirs, so every later concatenation lands inside the
		// directory, e.g. "d:\tmp\rb\rb.spk".
		m_szRollbackPath	+= File.separator;
		m_szFileName		= m_szRollbackPath + szRollbackFileName + ".spk";
		m_spf				= new SoftwarePackageFile(m_szFileName);
		m_spf.CreateComponent("com.novell.application.zenworks.services.spf.SoftwarePackageFile",	1029, "CMF");

		DataOutputStream	dos		= m_spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF", 0);
		
		Entry.StampStream(dos);
		new IdentificationEntry(2, "Rollback " + "of " + szPackageName, "", Guid.CreateGuid(),"").Write(dos);
		
		m_spf.CloseOutputStream();

		m_szFileCopyName	= m_szRollbackPath + "crg47cpy._tm";

		m_filecopy		= new NFile(m_szFileCopyName);

		// Keys are the stripped paths compared exactly, so two spellings of one file are backed up
		// twice.
		m_hSavedFiles	= new Hashtable(50);
	}

	/**
	 * Creates the original package entry in the rollback
	 * @param szPackageName
	 * @param szPackagePath
	 * @param szVersion
	 * @param szCreateDate
	 * @param szFileName
	 * @param szInformationFile
	 * @param szNetworkPath
	 * @throws Exception
	 */
	public void AddOriginalPackageInformation(String szPackageName,
													String szPackagePath,
													String szVersion,
													String szCreateDate,
													String szFileName,
													String szInformationFile,
													String szNetworkPath) throws Exception 
	{
		// only added while no component stream is open
		if (m_componentOutputStream == null)
		{
			// m_componentOutputStream is never set back to null, so this must run before the first
			// SetCurrentBackupType, or nothing is written.
			DataOutputStream dos = m_spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1052, "CMF", 0);
			Entry.StampStream(dos);

			new RollbackEntry(0,szPackageName, 
												szPackagePath, 
												szVersion, 
												szCreateDate, 
												szFileName, 
												szInformationFile, 
												szNetworkPath).Write(dos);
												
			m_spf.CloseOutputStream();											
		}

	}

	/**
	 * Returns the fully qualified name of the Rollback file that was created
	 * NOTE: not the path, but the full name
	 * @return
	 */
	public String GetFileName()
	{
		return m_szFileName;
	}

	/**
	 * Close all streams and updates all information
	 * @throws IOException
	 */
	public void Commit() throws IOException
	{
		if(m_componentOutputStream != null)
			m_spf.CloseOutputStream();

		// The copy stream must be flushed and closed before FileMover reads the temp file, or its
		// last entries would be missing.
		if (m_componentFileCopyStream != null)
		{
			m_componentFileCopyStream.flush();
			m_componentFileCopyStream.close();

			DataOutputStream dos = m_spf.GetOutputStream(m_currentComponent, 1004, "CMF", 0);
			if (dos != null)
			{
				FileMover.MoveFile(m_szFileCopyName, dos);
				m_spf.CloseOutputStream();
			}
		}

		// Its contents are now in the component stream; the temp file is removed before the
		// package is committed.
		if (m_filecopy.exists())
		{
			m_filecopy.delete();
		}
		
		m_spf.Commit();

		m_bCommitted = true;
	}

	/**
	 * Sets the current component stream for the entity file backups
	 * @param szComponent
	 * @throws IOException
	 */
	public void SetCurrentComponent(String szComponent) throws IOException
	{
		if (m_componentOutputStream != null)
		{
			m_spf.CloseOutputStream();
		}

		if (m_componentFileCopyStream != null)
		{
			m_componentFileCopyStream.flush();
			m_componentFileCopyStream.close();

			// An empty component name drops the buffered file entries instead of moving them.
			// m_currentComponent is always set here, since the copy stream only opens after a name
			// is assigned.
			if (m_currentComponent.length() > 0)
			{
				DataOutputStream dos = m_spf.GetOutputStream(m_currentComponent, 1004, "CMF", 0);
				if (dos != null)
				{
					FileMover.MoveFile(m_szFileCopyName, dos);
					m_spf.CloseOutputStream();
				}
			}
		}

		// Reset so BackupFile writes one group entry at the head of each component's file list.
		m_bHaveFileGroup		= false;
		m_currentComponent		= szComponent;
		// A new non-appending FileOutputStream empties the temp file, so each component holds only
		// its own entries; they move into its 1004 stream on the next switch or on Commit.
		m_componentFileCopyStream	= new DataOutputStream(new FileOutputStream(m_filecopy));
		Entry.StampStream(m_componentFileCopyStream);

	}

	/**
	 * Sets the current backup and rollback ability type
	 * NOTE: only one of these at a time!!!
	 * 
	 * @param iType
	 *            requires that a component has already been set.
	 * @throws IOException
	 */
	public void SetCurrentBackupType( int iType )	throws IOException
	{
		// close previous stream
		if (m_currentType != 1004)
		{
			// For type 1004 the component stream is the file-copy stream, owned by
			// SetCurrentComponent and Commit, so it is not closed through m_spf.
			if (m_componentOutputStream != null)
				m_spf.CloseOutputStream();
		}

		m_currentType = iType;

		if (iType == 1004)
		{
			// Type 1004 entries share the temp file with the file backup entries; no separate
			// component is created, and the stream stays null if no component was set.
			m_componentOutputStream = m_componentFileCopyStream;
		} else
		{
			// Requires SetCurrentComponent first; m_currentComponent is null until then.
			m_spf.CreateComponent(m_currentComponent,	m_currentType, "CMF");
			m_componentOutputStream = m_spf.GetOutputStream(m_currentComponent,	m_currentType, "CMF", 0);
			Entry.StampStream(m_componentOutputStream);
		}
	}

	/**
	 * Writes the entry to the current component stream
	 * @param ent
	 * @throws IOException
	 */
	public void SaveEntry(Entry ent) throws IOException
	{
		
		// Entries given before any backup type is set are dropped without error.
		if (m_componentOutputStream != null)
			ent.Write(m_componentOutputStream);

	}

	
	/**
	 * Iterates up the path tree saving the directory creation entries
	 * NOTE: The path inbound is a path to a directory, not to a file 
	 * in the path.
	 * 
	 * @param szPath
	 * @throws IOException
	 */
	private void AddDirectoryCleanupEntries(String szPath) throws IOException
	{
		NFile f = new NFile(szPath);
		
		if (!f.exists())
		{
			// A missing root leaves no existing ancestor to stop at.
			if(f.getParent() == null)
				throw new IOException("Invalid path at root : " + f.getPath());
				
			// The parent is handled first, so entries run from the outermost missing directory
			// inward: with "c:\a" present, "c:\a\b\c" writes "b" then "c". Recursion stops at the
			// first existing ancestor.
			AddDirectoryCleanupEntries(f.getParent());
			
			FileExEntry fee = new FileExEntry(f.getName(), f.getPath(),"",ROLLBACK_GROUP_NAME, 4, 64, 0);
			
			fee.Write(m_componentFileCopyStream);
			f = null;

		}
		
		return;
			
		
	}
	
	/**
	 * Strips off the additional heading c:\path.
	 * @param szPath
	 * @return
	 */
	private String stripOffAdditionalHeading(String szPath)
	{
		// drops everything up to the first backslash when it comes before a colon
		int nColon = szPath.indexOf(":");
		if (nColon != -1)
		{	
			// Example: "srv\c:\dir\f.txt" has its colon at 5 and a backslash at 3, so
			// "c:\dir\f.txt" is returned. Only the first backslash goes: "a\b\c:\x" gives
			// "b\c:\x".
			int nSlash = szPath.substring(0,nColon).indexOf("\\");
		
			if(nSlash != -1)
			{
				if(nSlash+1 <= szPath.length())
				{
					return szPath.substring(nSlash+1,szPath.length()); 
				}
				else
					return szPath;
			}
			else
			{
				return szPath;
			}
		
		}
		else
		{
			return szPath;
		}
			
	}
	
	/**
	 * Handle saving a copy of the file. Pass on the number of times
	 * the lock should be checked.
	 * 
	 * @param szPath - Path to backup.
	 * @param iLockCheckCount - Number to reattempt to backup.
	 * @throws IOException
	 */
	public void BackupFile(String szPath, int iLockCheckCount) throws IOException
	{
		//----------------------------------
		// to prevent off of root creation..
		szPath = new String(stripOffAdditionalHeading(szPath));
		//----------------------------------
		
		if (IsFileSaved(szPath))
			return;
		
		// -----------------
		// write the group entry once per component
		if(!m_bHaveFileGroup)
		{
			m_bHaveFileGroup = true;
			try
			{
				FileGroupEntry fge = new FileGroupEntry(ROLLBACK_GROUP_NAME,"",0,0);
				fge.m_TargetPath = "";
				
				fge.Write(m_componentFileCopyStream);
			}
			catch(IOException e)
			{	
				// if this happens the next file backup is lost
			}
		}
		// ------------------	
		
		// c:\path\file
		NFile	file				= new NFile(szPath);
		
		// An existing directory has nothing to clean up, so this only marks it as saved to skip
		// later calls.
		if(file.isDirectory())
		{	
			AddDirectoryCleanupEntries(szPath);
			AddSavedFile(szPath);
			return;
		}
		
		String szFileName 				= file.getName();
		
		String szFilePath				= GetFilePathOnly(file);
	
		// Example: "c:\dir\f.txt" gives "dir\f.txt", so the copy keeps its tree under the rollback
		// directory.
		String szCacheFilePath 			= m_szRollbackPath + szFilePath;
		// c:\path temp dir\path\file

		// create the rollback entry
		FileExEntry rfee = null;
		boolean bFileCopySuccess = false;
		
		// retry the copy while the file is locked
		if(file.exists())
		{
		
			rfee	= new FileExEntry(szFileName, szPath, szCacheFilePath, ROLLBACK_GROUP_NAME, 1, 1, 0);
			
			// A count of zero or less makes no attempt and ends in the IOException below. There is
			// no sleep after the last try.
			for (int i = 1; i<= iLockCheckCount; i++)
			{
				if(Console.WouldOutput(6))
					Console.Output(szPath + " is locked. In wait unlock loop count : " + i, 6);
				
				try
				{
					NFileCopy.CopyFile(file.getName(), file.getParent(), szCacheFilePath, 0, 0);
					// The entry and the saved mark follow a successful copy only, so a failed file
					// can be tried again by a later call.
					rfee.Write(m_componentFileCopyStream);
					AddSavedFile(szPath);
					bFileCopySuccess = true;
					break;
				}
				catch(NFileCopyException e)
				{
				try
				{
					if (i != iLockCheckCount)
					{
						Thread.sleep(FileCopyProcessor.RETRY_SLEEP_SECONDS);
					}
						
					}
					catch(InterruptedException ie) {}
				}
			}
			
			if(!bFileCopySuccess)
			{
				throw new IOException("Unable to backup file :" + szPath);
			}
			return;
		}
		else
		{
			// the file does not exist yet: record directory cleanups and the deletion of the file
			AddDirectoryCleanupEntries(file.getParent());
			// The cache path is recorded though nothing was copied; this entry follows any entries
			// for missing parent directories.
			rfee	= new FileExEntry(szFileName, szPath, szCacheFilePath, ROLLBACK_GROUP_NAME, 1, 64, 0);
			
			rfee.Write(m_componentFileCopyStream);
			AddSavedFile(szPath);
		}
	}

	/**
	 * Notes a folder before it is written to: for a folder that does not exist yet, and its
	 * missing parents, the entries that remove them on rollback.
	 * 
	 * @param szPath - Path of the folder.
	 * @throws IOException
	 */
	public void BackupFolder(String szPath) throws IOException
	{
		szPath = new String(stripOffAdditionalHeading(szPath));
		if (IsFileSaved(szPath))
			return;
		if(!m_bHaveFileGroup)
		{
			m_bHaveFileGroup = true;
			FileGroupEntry fge = new FileGroupEntry(ROLLBACK_GROUP_NAME,"",0,0);
			fge.m_TargetPath = "";
			fge.Write(m_componentFileCopyStream);
		}
		AddDirectoryCleanupEntries(szPath);
		AddSavedFile(szPath);
	}

	/**
	 * Handles getting the path for the FileExEntry to 'resolve' against the install sourcedir.
	 * @param file
	 * @return
	 * @throws IOException
	 */
	private String GetFilePathOnly(File file) throws IOException
	{
		String szPath		= file.getPath();
		String szParent 	= file.getParent();
		File	fParent		= null;
		
		// Walks to the topmost ancestor, e.g. "c:\", whose length is then cut from the front of
		// the path.
		while(szParent != null)
		{
			fParent = new NFile(szParent);
			szParent = fParent.getParent();
		}
		
		String szFilePath = null;
		
		// A bare name with no parent is used as is.
		if(fParent == null)
			szFilePath = file.getName();
		else
			szFilePath	= szPath.substring(fParent.getPath().length());

		return szFilePath;
	}

	/**
	 * Determines if the file is already saved in the save file list
	 * @param szPath
	 * @return
	 */
	private boolean IsFileSaved(String szPath)
	{
		return m_hSavedFiles.containsKey(szPath);
	}

	/**
	 * Adds this file as one that has been backed up in the save file list
	 * @param szPath
	 */
	private void AddSavedFile(String szPath)
	{
		m_hSavedFiles.put(szPath, szPath);
	}

	/**
	 * Returns the temporary path of the rollback files
	 * @return
	 */
	public String GetRollbackPath()
	{
		return m_szRollbackPath;
	}

	/**
	 * Returns the name of the rollback file. Determines whether 
	 * the passed in rollback file has been compressed or not
	 * @return
	 */
	public String GetRollbackFileName()
	{
		if (m_bCompressed)
			return m_szCompRollbackFile;
		else
			return m_szFileName;
	}

	/**
	 * Compresses the rollback file
	 * @throws Exception
	 * @throws IOException
	 */
	public void CompressRollbackFiles() throws Exception, IOException
	{
		if (!m_bCommitted)
			throw new Exception("Files are not committed. Unable to Compress!");

		SPFCompiler compile = new SPFCompiler(m_szFileName, m_szCompRollbackFile);
		compile.compile();

		// The .spk is deleted only after compile returns; if it throws, m_bCompressed stays false
		// and GetRollbackFileName still gives the .spk.
		NFile rollbackfile = new NFile(m_szFileName);
		rollbackfile.delete();

		m_bCompressed = true;
	}

	public static void main(String[] args)
	{
		try
		{

			RollbackHandler rollhandler = new RollbackHandler("d:\\tmp","myrollback", "myrollback");

			rollhandler.SetCurrentComponent("Calvin");
			rollhandler.SetCurrentBackupType(1011);
			rollhandler.BackupFile("d:\\tmp\\test.txt", 1);
			rollhandler.Commit();

			SoftwarePackageFile rollbackSPK = new SoftwarePackageFile("d:\\tmp\\myrollback\\tmpspk.spk");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
