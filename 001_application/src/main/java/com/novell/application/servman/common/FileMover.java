package com.novell.application.servman.common;

import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.service.file.nw.NFileInputStream;
import com.novell.service.file.nw.naming.FileDirContext;
import com.novell.service.session.SessionManager;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.directory.DirContext;

/**
 * This class reads a specified file and copies it into
 * the DataOutputStream
 * It will copy any file the user can read..
 */

public class FileMover {

	/**
	----------------------------------------------------
	Method name : MoveFile
	       Input: String Filename - File to copy
		          DataOutputStream dos - Open DataOutputStream
	    Purpose: Reads the file supplied from disk and writes it to the DataOutputStream
	             using the methodology appropriate for the platform
	 */

	public static void MoveFile(String Filename, DataOutputStream dos)
	throws IOException
	{
		// Defaults to the java.io path, even when running on NetWare.
		MoveFile(Filename, dos, false);
	}

	public static void MoveFile(String Filename, DataOutputStream dos, boolean bNetware)
	throws IOException
	{
		MoveFile(Filename, dos, bNetware, null);
	}

	/**
	 * The NetWare file-system path is used only when os.name starts with "NetWare" and bNetware is
	 * true; otherwise the file is read through java.io. The caller owns dos: it is flushed, never
	 * closed.
	 */
	public static void MoveFile(String Filename, DataOutputStream dos, boolean bNetware, DirContext jndiContext)
	throws IOException
	{
		InputStream is = null;
		String sOsName = System.getProperty("os.name");

		if (sOsName.startsWith("NetWare") && bNetware ==true)
		{
			try {
				Hashtable env = new Hashtable();
				env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
				// The file name itself is the provider URL, so looking up "" yields the file's own
				// context.
				env.put(Context.PROVIDER_URL, Filename);

				// Reuse the session manager of the supplied context, if any
				if (jndiContext != null) {
					SessionManager sm = null;
					// Copying the session manager makes the file open under the same session as
					// jndiContext; a context without this key adds nothing to env.
					Object obj = jndiContext.getEnvironment().get("java.naming.session.manager");
					if (obj != null) {
						sm = (SessionManager)obj;
						env.put("java.naming.session.manager", sm);
					}
				}

                NFileInputStream stream = null;
				FileDirContext fdctx = (FileDirContext)new InitialContext(env).lookup("");
                try {
					stream = new NFileInputStream(fdctx);
                    is = new BufferedInputStream(stream);
				}
				catch (FileNotFoundException fnf) {
					// This IOException is caught by the catch below, so callers see "Unable to
					// copy file" instead.
					throw new IOException(new String("Exception--file not found: ") + Filename);
				}

				try {
					CopyFile( (BufferedInputStream)is, dos) ;
				}
				finally {
					is.close();
				}
			}
			catch (Exception e) {
                e.printStackTrace();
				throw new IOException(new String("Unable to copy file: ") + Filename);
			}
		}
		else
		{
			File f = new File(Filename);

			// Checking that it is a regular file
			if (!f.isFile())
				throw new IOException(new String("Not a file: ") + Filename);

			// Can we read it?
			if (!f.canRead())
			{
				// Not readable through Java; on NetWare check the file's
				// read attribute natively
				if (sOsName.startsWith("NetWare")) {
					try {
						new NFile(Filename);

						// Only the native call gets forward slashes; error messages keep the name
						// as given.
						long rights = Services.ReadAttributes(Filename.replace('\\', '/'));

						// A set 0x2 bit lets the copy go ahead even though canRead() returned
						// false.
						if ((rights & 0x2) == 0)
							throw new IOException(new String("Unable to read file: ") + Filename);
					}
					catch (ServicesException sessionexception) {
						throw new IOException(new String("Unable to read file: ") + Filename);
					}
				}
				else
					throw new IOException(new String("Unable to read file: ") + Filename);
			}

			try {
				is = new BufferedInputStream(new FileInputStream(f));
			}
			catch (FileNotFoundException fnf) {
				throw new IOException(new String("Exception--file not found: ") + Filename);
			}
			try {
				CopyFile( (BufferedInputStream)is, dos) ;
			}
			finally {
				is.close();
			}
		}
	}

	private static void CopyFile(BufferedInputStream bis, DataOutputStream dos)
	throws IOException
	{
		// Starts at 1 so the loop runs at least once; it stops when read returns -1. A 10000-byte
		// file is copied as 4096, 4096 and 1808 bytes.
		int iBytesRead = 1;
		final int iBufferSize = 4096;
		byte arrBuffer[] = new byte[iBufferSize];

		while (iBytesRead > 0) {
			iBytesRead = bis.read(arrBuffer,0,iBufferSize);
			if (iBytesRead > 0)
				dos.write(arrBuffer,0,iBytesRead);
		}

		dos.flush(); // Ensure everything is written
	}
}
