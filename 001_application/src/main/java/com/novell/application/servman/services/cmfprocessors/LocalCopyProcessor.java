/*
 * Carries out copy policies, read from a stream of entries, on the local file system.
 * processEntries reads entry headers until the stream ends and turns each entry of type 1061 into
 * a CopyPolicyEntry for enforceCopy. enforceCopy resolves variables, splits the source into a
 * folder and a file pattern, checks both sides, backs up the target and calls doCopy. doCopy walks
 * the matching children, recursing into folders, and copies, overwrites or moves files, using
 * deleteFile to retry locked targets. Problems go through handleError, which either throws or sets
 * the shared m_errors flag that processEntries checks at the end.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.file.NFileFilter;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.CopyPolicyEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.trusteesmanager.Ntrustee;
import com.novell.application.zenworks.services.trusteesmanager.TrusteesManager;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class LocalCopyProcessor {

	/**
	 * May be null, in which case nothing is backed up before targets or moved sources are changed.
	 */
	private RollbackHandler m_rollback;
	/**
	 * Non-null only while a policy that maintains trustees is running on OS ID 1 and the agent
	 * properties loaded; while set, doCopy copies trustees for each file.
	 */
	private TrusteesManager m_trusteeManager;
	/**
	 * Set by handleError when an error is logged instead of thrown, and reset at the start of each
	 * processEntries run.
	 */
	private boolean m_errors;

	public LocalCopyProcessor(RollbackHandler rollback) {
		m_rollback = rollback;
	}
	/**
	 * Builds a new processor for the given rollback handler and runs the stream through it.
	 */
	public static void processEntries(String groupName, DataInputStream ds, Hashtable variableList, RollbackHandler rollbackHandler, boolean failOnPartial) throws Exception, PartialProcessingException {
		(new LocalCopyProcessor(rollbackHandler)).processEntries(groupName, ds, variableList, failOnPartial);
	}
	/**
	 * The loop ends only by an exception: an EOFException after the last entry is the normal
	 * finish, while any other exception, including a PartialProcessingException from a policy,
	 * propagates and stops the remaining entries.
	 */
	public void processEntries(String groupName, DataInputStream ds, Hashtable variableList, boolean failOnPartial) throws Exception, PartialProcessingException {
		Entry entry = null;
		CopyPolicyEntry policyEntry = null;
	
		try {
			// m_errors is cleared so that errors logged by an earlier run on this instance do not
			// affect this run's summary.
			Entry.VerifyStream(ds);
			m_errors = false;
	
			while (true) {
				entry = new Entry();
				entry.ReadHeader(ds);
				// Only entries of type 1061 are acted on; for other types only the header is read
				// here.
				if (entry.m_iType == 1061) {
					policyEntry = new CopyPolicyEntry(entry);
					policyEntry.Read(ds, false);
					enforceCopy(policyEntry, variableList);
				}
			}
		}
		catch (EOFException exc) {
			// Errors that were only logged are reported here as one summary, which is thrown only
			// when failOnPartial is true.
			if (m_errors)
				handleError("Local copy processor completed with errors.", failOnPartial);
		}
	}
	/**
	 * Throws PartialProcessingException for any problem found before copying starts, so a bad
	 * policy changes nothing on disk.
	 */
	private void enforceCopy(CopyPolicyEntry policyEntry, Hashtable variableList) throws PartialProcessingException {
		// Separators are normalised first because the split below searches for File.separator.
		String src = policyEntry.getSource().replace(SystemOS.wrongSeparatorChar, File.separatorChar);		
		String dst = policyEntry.getTarget().replace(SystemOS.wrongSeparatorChar, File.separatorChar);
		String srcFolder;
		String srcFile;
		int slash;		
		File srcF;
		File dstF;
		File parent;
		
		// Resolve variables
		try {
			src = Facilitator.ResolveVariables(src, variableList);
			dst = Facilitator.ResolveVariables(dst, variableList);
		}
		catch(VariableProcessorException vx) {
			// The message shows src and dst as far as they were resolved when the failure
			// happened.
			throw new PartialProcessingException("Could not resolve variables in source or target: "+src+", "+dst);
		}
		
		// Make sure we have an absolute path on the system to the source
		slash = src.lastIndexOf(File.separator);
		// A source with no separator at all is treated as relative and rejected.
		if (slash == -1)
			throw new PartialProcessingException("Source is not an absolute path: "+src);
		else if (slash == src.length() - 1) {
			// A trailing separator is stripped and the split is redone; for example "/data/logs/"
			// becomes folder "/data/" and name "logs". "/" trims to "" and is rejected as not
			// absolute, while "//" trims to "/" and is rejected as invalid.
			String trimmed = src.substring(0, slash);
			slash = trimmed.lastIndexOf(File.separator);
			if (slash == -1)
				throw new PartialProcessingException("Source is not an absolute path: "+src);
			else if (slash == trimmed.length() - 1)
				throw new PartialProcessingException("Invalid source: "+src);
			srcFolder = trimmed.substring(0, slash + 1);
			srcFile = trimmed.substring(slash + 1);
		}
		else {
			srcFolder = src.substring(0, slash + 1);
			srcFile = src.substring(slash + 1);
		}
		srcF = new File(srcFolder);
		dstF = new File(dst);
		// Only the folder must exist; the pattern may match nothing.
		if (!srcF.exists())
			throw new PartialProcessingException("Source Directory does not exist: "+srcFolder);
		else if (!srcF.isDirectory())
			throw new PartialProcessingException("Source Directory is not a directory: "+srcFolder);
		
		// Prevent recursive copy if the user is copying with sub folders
		if (policyEntry.includeSubFolders()) {
			// srcDir is the tree that will be copied: the named entry when it is a directory, or
			// the source folder when the name, such as a wildcard, does not exist.
			File srcDir = new File(srcF, srcFile);
			if (srcDir.exists()) {
				
				// A single file has no subdirectories to include
				if (!srcDir.isDirectory()) {
					Console.Output("Ignoring the include subdirectory flag because the source path is a file: "+srcDir.getAbsolutePath(), 4);
					// A null srcDir never equals a parent, so the check below passes for a single
					// file.
					srcDir = null;
					policyEntry.setIncludeSubFolders(false);
				}
			}
			else {
				srcDir = srcF;
			}
			
			// Check the target and each of its parents, if we find one that is the source, quit.
			for (parent = dstF; parent != null; parent = parent.getParentFile()) {
				// Walks the target up to its root; for example source /a with target /a/b/c is
				// rejected because /a/b/c, /a/b, /a reaches the source.
				if (parent.equals(srcDir))
					throw new PartialProcessingException("Cannot not copy with subdirectories: the target is a subdirectory of the source directory.");
			}
		}
		
		// Make sure we are not trying to copy the files in this directory onto itself
		if (dstF.equals(srcF))
			throw new PartialProcessingException("Cannot copy: the source directory is the same as the target.");
		
		// Real work starts here.
		
		// Backup the target directory for rollback
		try {
			// Backup comes before mkdirs so that rollback can restore the target's earlier state;
			// a failed backup stops the policy only if it fails on error.
			if (m_rollback != null)
				m_rollback.BackupFolder(dstF.getAbsolutePath());
		}
		catch(IOException exc) {
			handleError("Could not backup: "+dstF.getAbsolutePath()+'\n'+exc.getMessage(), policyEntry.failOnError());
		}
		if (!dstF.exists())
			dstF.mkdirs();
		// Also catches a failed mkdirs, since the target then still does not exist.
		if (!dstF.isDirectory())
			throw new PartialProcessingException("Target is not a directory: "+dst);
		
		// Set up trustees manager if requested
		if (policyEntry.maintainTrustees() && SystemOS.getOSID() == 1)
			setupTrusteesManager();
		
		// Called with the source folder and the name or pattern split off the source path.
		doCopy(srcF, srcFile, dstF, policyEntry);
		
		// Clear connection if trustees were copied
		if (m_trusteeManager != null) {
			// Closed and dropped after each policy so the next policy starts without a connection.
			m_trusteeManager.ClearConnection();
			m_trusteeManager = null;
		}
	}
	/**
	 * Copies the children of srcF whose names match filePattern into dstF, recursing into matching
	 * folders with the same policy.
	 */
	private void doCopy(File srcF, String filePattern, File dstF, CopyPolicyEntry policyEntry) throws PartialProcessingException {
		File temp = new File(srcF, filePattern);
		String[] children;
		boolean subFolders;
		String childPattern = filePattern;
		File src;
		File dst;
		File toBackup = temp;
		
		subFolders = policyEntry.includeSubFolders();
		
		// This next IF statement is here so that children are not enumerated if the user wants to copy all folders.
		if (temp.exists() && temp.isDirectory()) {
			// When the pattern names an existing directory, only that directory matches here, and
			// its whole contents are copied at the next level with the pattern "*".
			subFolders = false;
			childPattern = "*";
		}
		// Only accounts for one special situation. We might want to do more.
		children = srcF.list(new NFileFilter(filePattern, subFolders));
		for (int i = 0; i < children.length; i++) {
		
			// One-by-one process each child (source) against the destination
			src = new NFile(srcF, children[i]);
			dst = new NFile(dstF, children[i]);
			
			// Check if the file/directory exists in the destination and if we overwrite it if it does
			if (dst.exists() && dst.isFile() && !policyEntry.overwrite()) {
				Console.Output("Did not copy the file because the destination already exists: "+dst.getAbsolutePath(), 4);
				continue;
			}
			try {
				
				// Check if the source is a directory or a file
				if (src.isDirectory()) {
					
					// Process directory
					if (dst.exists() && !dst.isDirectory()) {
						handleError("Could not create the folder because a file of the same name already exists: "+dst.getAbsolutePath(), policyEntry.failOnError());
						continue;
					}
					if (m_rollback != null) {
						// toBackup tracks the path last handed to the rollback handler, so the
						// IOException message below can name it.
						toBackup = dst;
						m_rollback.BackupFolder(toBackup.getAbsolutePath());
					}
					if (!dst.exists())
						dst.mkdir();
					// The folder's timestamp is always copied; its owner is copied on any OS ID
					// except 2.
					dst.setLastModified(src.lastModified());
					if (SystemOS.getOSID() != 2)
						Services.SetFileOwner(dst.getAbsolutePath(), Services.GetFileOwner(src.getAbsolutePath()));
					
					// Copy attributes of directory
					try {
						if (policyEntry.maintainAttributes()) {
							// Attributes are read from the source path written with forward
							// slashes.
							String srcName = src.getAbsolutePath().replace('\\','/');
							if (SystemOS.getOSID() == 1)
								srcName = srcName.replace('\\','/');
							Services.SetOSAttributes(dst.getAbsolutePath(), Services.ReadOSAttributes(srcName));
						}
					}
					catch(ServicesException exc) {
						handleError("Could not set folder attributes for: "+dst.getAbsolutePath(), policyEntry.failOnError());
					}
					// The child pattern is "*" for a named directory; otherwise the original
					// pattern applies at every depth, so "*.java" copies .java files at each
					// level.
					doCopy(src, childPattern, dst, policyEntry);
					// On a move, the source folder is removed after its contents; the removal
					// fails if anything is left behind, such as skipped files, and this is only
					// logged.
					if (policyEntry.moveFiles()) {
						if (m_rollback != null) {
							toBackup = src;
							m_rollback.BackupFolder(toBackup.getAbsolutePath());
						}
						if (!src.delete()) {
							handleError("Could not remove the directory: "+src.getAbsolutePath(), false);
						}
					}
				}
				else if (src.isFile()) {
					
					// Process file
					if (dst.exists() && !dst.isFile()) {
						handleError("Could not copy the file because a folder of the same name already exists: "+dst.getAbsolutePath(), policyEntry.failOnError());						
						continue;
					}
					try {
						if (m_rollback != null) {
							toBackup = dst;
							m_rollback.BackupFile(toBackup.getAbsolutePath(), 1);
						}
						// The old target is removed before copying; with retry off, times is 0 and
						// a single attempt is made.
						if (!deleteFile(dst, policyEntry.retry() ? policyEntry.getRetryTimes() : 0, policyEntry.killConnection(), policyEntry.failOnError())) {
							handleError("Target file is locked and cannot be removed: "+dst.getAbsolutePath(), policyEntry.failOnError());
						}
						else {
							// Option bits passed to NFileCopy; keeping attributes adds bit 2 to
							// the base value.
							int copyOptions = 5;
							if (policyEntry.maintainAttributes())
								copyOptions |= 2;
							NFileCopy.CopyFile(src.getAbsolutePath(), dst.getAbsolutePath(), copyOptions);
							if (m_trusteeManager != null) {
								copyTrustees(src, dst, policyEntry.failOnError());
							}
							if (policyEntry.moveFiles()) {
								if (m_rollback != null) {
									toBackup = src;
									m_rollback.BackupFile(toBackup.getAbsolutePath(), 1);
								}
								// A source file that cannot be removed after a move is only
								// logged, never thrown.
								if (!src.delete()) {
									handleError("Could not remove the file: "+src.getAbsolutePath(), false);
								}
							}
						}
					}
					catch(NFileCopyException exc) {
						Console.OutputStackTrace(exc, 6);
						handleError("Failed to copy: "+src.getAbsolutePath()+'\n'+exc.getMessage(),
							policyEntry.failOnError());
					}
				}
			}
			catch(IOException exc) {
				Console.OutputStackTrace(exc, 6);
				// Any IOException from the loop body is reported against toBackup, the last path
				// given to the rollback handler.
				handleError("Could not backup: "+toBackup.getAbsolutePath()+'\n'+exc.getMessage(), policyEntry.failOnError());
			}
		}
	}
	/**
	 * Returns true when the file is absent or was deleted. It makes times + 1 attempts 5 seconds
	 * apart; for example times = 2 tries at 0, 5 and 10 seconds. On OS ID 1 with killConnection,
	 * it then closes connections holding the file and makes up to 11 more attempts.
	 */
	private boolean deleteFile(File toDelete, int times, boolean killConnection, boolean failOnError) throws PartialProcessingException {
		boolean ret = true;
		boolean done;
		int count;
	
		// Delete the file
		if (toDelete.exists()) {
			ret = false;
			count = 0;
			done = false;
			while (!ret && !done) {
				ret = toDelete.delete();
				if (!ret) {
					if (count >= times)
						done = true;
					else {
						try {
							Console.Output("Could not remove: "+toDelete.getAbsolutePath(), 5);
							Console.Output("Retrying...", 5);
							// An interrupt only cuts the wait short; the loop keeps retrying.
							Thread.sleep(5000);
						}
						catch(InterruptedException exc) {}
					}
				}
				count++;
			}
			if (!ret && killConnection && SystemOS.getOSID() == 1) {
				try {
					Services.KillConnsWithFileOpen(toDelete.getAbsolutePath());
				}
				catch(ServicesException exc) {
					// If this does not throw, the retries below still run.
					handleError("Could not kill the connection with the open file: "+toDelete.getAbsolutePath(), failOnError);
				}
				
				// This is arbitrary. Will it take longer than 10 times of 5 seconds to regain connection?
				count = 0;
				done = false;
				while (!ret && !done) {
					ret = toDelete.delete();
					if (!ret) {
						if (count >= 10)
							done = true;
						else {
							try {
								Console.Output("Could not remove: "+toDelete.getAbsolutePath(), 5);
								Console.Output("Retrying...", 5);
								Thread.sleep(5000);
							}
							catch(InterruptedException exc) {}
						}
					}
					count++;
				}
			}
		}
		return ret;
	}
	/**
	 * Reads sas.dn and sas.tree from Agentinfo.properties in the TED_PATH directory, joined to the
	 * path with no separator added. Any failure logs a message and leaves m_trusteeManager null,
	 * so the copy goes on without trustees.
	 */
	private void setupTrusteesManager() {
		String msg = null;
		File f = null;
		
		try {
			FileInputStream fis;
			Properties p;
			String sasDN;
			String sasTree;
			String path = Facilitator.GetProperty("TED_PATH");
			f = new File(path+"Agentinfo.properties");
			if (f.exists()) {
				fis = new FileInputStream(f);
				p = new Properties();
				try {
					p.load(fis);
				}
				finally {
					// The stream is closed even when load throws.
					fis.close();
				}
				sasDN = p.getProperty("sas.dn");
				sasTree = p.getProperty("sas.tree");
				if (sasDN != null && sasTree != null)
					m_trusteeManager = new TrusteesManager(sasTree, sasDN);
				else
					msg = "Could not sas.dn or sas.tree property in "+f.getAbsolutePath()+".";
			}
			else {
				msg = "No Agentinfo.properties found in "+path+".";
			}
		}
		catch(VariableProcessorException exc) {
			msg = "No TED directory defined.";
		}
		catch(FileNotFoundException exc) {
			msg = "Could not load "+f.getAbsolutePath()+".";
		}
		catch(IOException exc) {
			msg = "Could not read "+f.getAbsolutePath()+".";
		}
		if (msg != null)
			Console.Output(msg+"  Trustees for local file copy will not be maintained.", 3);
	}
	private void copyTrustees(File src, File dst, boolean failOnError) {
		// The trustee list read from the source is written onto the destination.
		Ntrustee[] entries = m_trusteeManager.GetTrustees(src.getAbsolutePath());
		
		m_trusteeManager.SetTrustees(dst.getAbsolutePath(), entries, 1);
	}
	private void handleError(String msg, boolean failOnError) throws PartialProcessingException {
		// A failing error clears the trustee connection before throwing, because the throw skips
		// the cleanup in enforceCopy and ends the rest of the stream in processEntries.
		if (failOnError) {
			if (m_trusteeManager != null) {
				m_trusteeManager.ClearConnection();
			}
			throw new PartialProcessingException(msg);
		}
		else {
			// Logged errors let the copy continue; processEntries reports them at the end.
			Console.Output(msg, 1);
			m_errors = true;
		}
	}
	public static void main(String[] args) {
		// Runs enforceCopy once with no rollback handler and an empty variable table, with
		// subfolders, attributes and overwrite turned on, and prints the message of any exception.
		LocalCopyProcessor processor = new LocalCopyProcessor(null);
		CopyPolicyEntry policyEntry = new CopyPolicyEntry("", "c:\\work\\zfs\\Install\\*.java", "c:\\work\\zfs\\installbackup");
		policyEntry.setIncludeSubFolders(true);
		policyEntry.setMaintainAttributes(true);
		policyEntry.setOverwrite(true);
		try {
			processor.enforceCopy(policyEntry, new Hashtable());
		}
		catch(Exception exc) {
			System.out.println(exc.getMessage());
		}
	}
}
