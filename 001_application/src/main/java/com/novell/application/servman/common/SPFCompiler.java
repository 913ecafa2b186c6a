package com.novell.application.servman.common;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.Guid;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipException;

import javax.naming.directory.DirContext;

/**
 * This class is used to compile files into a ZenworksSPF file. 
 */

public class SPFCompiler
{
	protected String pkgFile = null;
	protected String zenFile = null;
	protected String m_compileFile = null;
	// Cleared by die() to stop the compile
	protected volatile boolean runThread = true;


	protected ProgressInterface m_progressInterface = null;

	private SPFCompiler (String PkgFile)
	{
		pkgFile = PkgFile;
	}

	private SPFCompiler (String PkgFile, ProgressInterface MyProgress )
	{
		pkgFile = PkgFile;
		m_progressInterface = MyProgress;
	}

	/**
	-----------------------------------------------
	Method name : SPFCompiler
		   Input: String SPFPkgFile - Package File Name
					  String msifile - Name of the file to compile into the package
		Creates a compiler for the given package file.

	 */
	public SPFCompiler (String PkgFile, String msifile)
	{
		this (PkgFile);
		m_compileFile = new String (msifile);
	}

	public SPFCompiler (String PkgFile, String msifile, ProgressInterface MyProgress )
	{
		this (PkgFile);
		m_compileFile = new String (msifile);
		m_progressInterface = MyProgress;
	}



	/**
	-----------------------------------------------
	Method name : die
	       Input:  None
	    Purpose: Setting the boolean so the thread will cancel out
	 */
	public void die()
	{
		runThread = false;
	}

	/**
	 * Compiles without using NetWare file streams.
	 */
	public void compile ()
	throws Exception,
	ZipException,
	IOException
	{
		compile(false);
	}

	/**
	 * Compiles; bNetwareParameter selects reading the source files
	 * through NetWare file streams when running on NetWare.
	 */
	public void compile (boolean bNetwareParameter)
	throws Exception,
	ZipException,
	IOException
	{
		compile(bNetwareParameter, null);
	}

	/**
	 * Compiles; bNetwareParameter selects reading the source files
	 * through NetWare file streams when running on NetWare, using the
	 * session of the given JNDI context if one is supplied.
	 */
	public void compile (boolean bNetwareParameter, DirContext jndiContext)
	throws Exception,
	ZipException,
	IOException
	{
		DataInputStream dis = null;
		DataOutputStream dos = null;
		SoftwarePackageFile spf = null;

		FileMover MoveTool = new FileMover();
		try {
			spf = new SoftwarePackageFile (pkgFile, m_compileFile );
			String strComponents[] = spf.Components();



			if(m_progressInterface != null)
			{
				m_progressInterface.TotalBarSetMinimum(0);
				// One step per component plus one for the identification update: 3 components give
				// a maximum of 4.
				m_progressInterface.TotalBarSetMaximum(strComponents.length + 1);
				m_progressInterface.TotalBarSetValue(0);
			}
			int iCount = 1;
			// Once die() is called the remaining components are still iterated, only advancing the
			// progress bar, and the package is cancelled after the loop.
			for (int iOuterLoop = 0 ; iOuterLoop < strComponents.length ; iOuterLoop++)
			{
				if(m_progressInterface != null)
				{
					m_progressInterface.UpdateStepCount(iCount ++ , strComponents.length + 1);
					m_progressInterface.TotalBarSetValue(iCount);
				}

				// Check to see if the Stop button has been pushed
				if(!runThread)
					continue;

				// Now need to walk all of the <GUID>:CMF:FILE streams and embed the files
				Vector entries = ReadAllFileEntries(
																			 spf,
																			 strComponents[iOuterLoop]);

				// If there are no files for this component..may or  may not be a problem?
				// Just issue a message instead of a nasty stop message.
				if (entries == null)
				{
					// A null list means the component has no readable CMF stream; the component is skipped
					// and nothing is written back for it.
					System.out.println("No files for Component " + strComponents[iOuterLoop]);
					continue;
				}
				if (m_progressInterface != null)
				{
					m_progressInterface.CompBarSetMinimum(0);
					m_progressInterface.CompBarSetMaximum(entries.size());
					m_progressInterface.CompBarSetValue(0);
					m_progressInterface.UpdateComponentName(strComponents[iOuterLoop]);
				}

				for(int iInnerLoop = 0; iInnerLoop < entries.size() ; iInnerLoop++)
				{
					// Check to see if the Stop button has been pushed
					if(!runThread)
						break;

					// Pause briefly between entries
					Thread.sleep(10);

					// Now determine the Entry type
					if (m_progressInterface != null)
						m_progressInterface.CompBarSetValue(iInnerLoop);

					Object myEntry = entries.elementAt(iInnerLoop);

					if (myEntry instanceof FileExEntry)
					{
							FileExEntry fEntry = (FileExEntry)myEntry;
							// Only files not yet embedded (0x80000000), not private (0x40) and of sub type 1
							if (((fEntry.m_Flags & 0x80000000) == 0)
							&& ((fEntry.m_Flags & 0x40) != 0x40)
							&& fEntry.m_iSubType == 1)
							{
								// Name the embedded file after its index within the component
								String strIndex = new String(Integer.toString(iInnerLoop));
								// The index counts all entries of the component, not just embedded
								// ones, so names stay unique within it: entry 7 becomes "file7".
								String targetName = SoftwarePackageFile.MakeEntryName(strComponents[iOuterLoop],
								1004,
								"file" + strIndex);

								// Get last modification date of the sourcefile
                                File file = new File(fEntry.m_SourceFile);
                                // lastModified() gives 0 for a missing source; that value is still
                                // stored and stamped on the stream before the copy is tried.
                                long modtime = file.lastModified();
                                fEntry.m_LastModTime = modtime;
                                dos = spf. GetOutputStream(targetName, modtime );
								// A null stream leaves the entry unembedded, with its source path
								// and flags unchanged.
								if (dos == null)
									continue;

								try {
									if (jndiContext == null)
										MoveTool.MoveFile(fEntry.m_SourceFile, dos, bNetwareParameter);
									else
										MoveTool.MoveFile(fEntry.m_SourceFile, dos, bNetwareParameter, jndiContext);
									// The internal name and embedded flag are recorded only after
									// the copy succeeds.
									fEntry.m_SourceFile = targetName;
									fEntry.m_Flags |= 0x80000000;
								}
								catch (IOException e){
									// Same Cancel-then-Commit order as every other failure path
									// here.
									spf.Cancel();
									spf.Commit();
									throw e;
								}
								// Make sure we close the currently open stream otherwise won't be able to
								// open another one
                                spf.CloseOutputStream();
							}
					}
				}
				// Written back even after a stop mid-component, so entries already copied keep
				// their new names and flags.
				WriteAllFileEntries(spf, strComponents[iOuterLoop], entries);
			}
			// Check to see if the Stop button has been pushed
			if(!runThread) {
				// We are done and want to "cancel"
				spf.Cancel();
				spf.Commit();
			}
			else {

				// Update the progress screen
				if(m_progressInterface != null)
				{
					m_progressInterface.TotalBarSetValue(iCount);
					m_progressInterface.UpdateStepCount(iCount++ , strComponents.length + 1);
				}

				try {
					//Read the CMF Stream from the SPF
					dis = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile",1029, "CMF");
					try {
						Entry entry = new Entry ();

						// Verify Stream
						Entry.VerifyStream(dis);

						// Read and Process File Entries
						try {
							// Only the first entry of the package CMF stream is examined. If it is
							// not type 1029 nothing is rewritten, and the package is still
							// committed.
							entry.Read(dis);

							// Found one
							if (entry.GetType() == 1029) {

								IdentificationEntry idEntry = new IdentificationEntry(entry);

								idEntry.Read(dis);

								// Create a new GUID
								idEntry.m_GUID = Guid.CreateGuid();
								if (idEntry.m_GUID == null) {
									throw new Exception ("Unable to create Guid Guid");
								}

								// Set a new flag.
								idEntry.m_Flags |= 1;

								// Now write the Entry Back into the Stream
								dos = spf.GetOutputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile",1029, "CMF", 0);

                                // The identification entry goes back under the same stream name
                                // with a fresh stamp, the new GUID and flag bit 1 set.
                                Entry.StampStream(dos);
								idEntry.Write(dos);
                                spf.CloseOutputStream();

							}
						}
						catch (IOException e) {
							// A short stream (EOF) is not an error: the package is still
							// committed, with or without the new GUID.
							if (e instanceof EOFException == false) {
								spf.CloseInputStream(dis);
								spf.Cancel();
								spf.Commit();
								throw e;
							}
						}

						spf.CloseInputStream(dis);
					}
					catch (ZipException e) {
						spf.Cancel();
						spf.Commit();
						throw e;
					}
					catch (IOException e) {
						spf.Cancel();
						spf.Commit();
						throw e;
					}
					spf.Commit();

				}
				catch (IOException e) {
					throw e;
				}
			}
		}
		catch (IOException e) {
			throw e;
		}
	dis = null;
	}

	/**
	 * Rewrites the component's CMF stream as a stamp followed by every entry in order. A write
	 * error ends the loop silently and the stream is still closed. With null entries only the
	 * stamp is written, and a failure to open is ignored.
	 */
	private void WriteAllFileEntries(SoftwarePackageFile cpf, String strInternalFilename, Vector entries)
	{
		DataOutputStream dos = null;
		// Get the Output stream
		try {
			dos = cpf.GetOutputStream(	 strInternalFilename,
			1004,
			"CMF",
			0);
			if (dos == null)
				return;

			new Entry();

			// Stamp the Stream
            Entry.StampStream(dos);

			try {
				// Output the Entries
				if (entries != null) {
					for (int iOuterLoop = 0; iOuterLoop < entries.size(); iOuterLoop++)
						((Entry)entries.elementAt(iOuterLoop)).Write(dos);
				}
			}
			catch (IOException e) {
				// Break from Loop and process
			}

			// Close the stream
            cpf.CloseOutputStream();
			dos = null;
		}
		catch (IOException e) {
			dos = null;
		}
	}

	/**
	 * Returns null when the component has no CMF stream or it cannot be read or verified. Reading
	 * stops at the end of the stream, and the entries read so far are returned. Only types 1004
	 * (FileExEntry) and 1005 (FileGroupEntry) are kept; others are skipped.
	 */
	private Vector ReadAllFileEntries (SoftwarePackageFile cpf, String strInternalFilename)
	{
		DataInputStream dis = null;
		Vector entries = null;

		// Open the stream
		try {
			dis = cpf.GetInputStream(strInternalFilename, 1004, "CMF");
			if (dis == null)
				return null;

			// Init variables
			entries = new Vector(10);
			// One header object is reused; each typed entry is built from it before the next read
			// overwrites it.
			Entry entry = new Entry ();

			// Verify Stream
			Entry.VerifyStream(dis);
			try {
				// Read and Process File Entries until the stream ends
				while(true) {

					// Read the Entry
					entry.Read(dis);

					// Process based on Type
					switch (entry.GetType()) {
						case 1004: 	{
							FileExEntry feeEntry = new FileExEntry (entry);
							feeEntry.Read(dis);
							entries.addElement(feeEntry);
						} break;

						case 1005: 	{
							FileGroupEntry groupEntry = new FileGroupEntry (entry);
							groupEntry.Read(dis);
							entries.addElement(groupEntry);
						} break;

						default: {
							entry.Skip(dis);
						} break;

					}

				}

			}
			catch (IOException e) {
				// A read error other than the end of the stream leaves the list incomplete
				if (e instanceof EOFException == false)
					entries = null;
			}
			// Finish processing stream
			cpf.CloseInputStream(dis);
			dis = null;

		return entries;
		}
		catch (IOException e) {
			entries = null;
			if (dis != null) {
				try {
					cpf.CloseInputStream(dis);
				}
				catch (Exception e2) {
				}
			}
		}

		return entries;
	}

}
