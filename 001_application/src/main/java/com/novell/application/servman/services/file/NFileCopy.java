/*
 * Copies one file, either from a plain directory or from an entry inside a zip archive, to a
 * destination path, and can then stamp the copy with attributes and a modification time. An
 * instance holds source name, source directory, destination, flags, attrs and mode, set by a
 * constructor or the setters; CopyFile() passes them to the static six-argument CopyFile. That
 * method opens the source and hands the stream to the stream-based CopyFile, which writes the
 * bytes and then applies the mode bits. Two logging variants first prepare the destination
 * directory, copy, and then append a seven-line record to a log file in that directory. Failures
 * surface as NFileCopyException carrying a numeric reason code.
 */
package com.novell.application.servman.services.file;

import com.novell.application.servman.services.nativemodule.ChangeDirectoryEntryInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class NFileCopy {
  private String m_srcFile  = null;
  private String m_srcDir   = null;
  private String m_destFile = null;
  private int    m_flags    = 0;
  private int    m_attrs    = 0;
  private int    m_mode     = 0;
  
  /**
   * Single-bit attribute masks; a value built by OR-ing them can be passed as attrs, which
   * setAttributes applies to the copy when mode includes M_CHANGE_ATTRIBUTES.
   */
  public static final int A_NORMAL           = 0x0000;
  public static final int A_READ_ONLY        = 0x0001;
  public static final int A_HIDDEN           = 0x0002;
  public static final int A_SYSTEM           = 0x0004;
  public static final int A_EXECUTE_ONLY     = 0x0008;
  public static final int A_DIRECTORY        = 0x0010;
  public static final int A_NEEDS_ARCHIVED   = 0x0020;
  public static final int A_SHAREABLE        = 0x0080;
  public static final int A_DONT_SUBALLOCATE = 0x00000800;
  public static final int A_TRANSACTIONAL    = 0x00001000;
  public static final int A_INDEXED          = 0x00002000;
  public static final int A_READ_AUDIT       = 0x00004000;
  public static final int A_WRITE_AUDIT      = 0x00008000;
  public static final int A_IMMEDIATE_PURGE  = 0x00010000;
  public static final int A_RENAME_INHIBIT   = 0x00020000;
  public static final int A_DELETE_INHIBIT   = 0x00040000;
  public static final int A_COPY_INHIBIT     = 0x00080000;
  public static final int A_FILE_MIGRATED    = 0x00400000;
  public static final int A_DONT_MIGRATE     = 0x00800000;
  public static final int A_IMMEDIATE_COMPRESS = 0x02000000;
  public static final int A_FILE_COMPRESSED  = 0x04000000;
  public static final int A_DONT_COMPRESS    = 0x08000000;
  public static final int A_CANT_COMPRESS    = 0x20000000;

  /**
   * Mode bits tested with & after the bytes are written: 1 stamps the copy with the source time, 2
   * applies attrs, 3 does both, and 0 leaves the copy as written.
   */
  public static final int M_CHANGE_DATETIME  = 1;
  public static final int M_CHANGE_ATTRIBUTES = 2;



  /**
   * Constructor used to create a File Copy Object
   * @param srcFile
   * - name of file that will be copied from srcDir
   * @param srcDir
   * - directory or zip file from which srcFile will be copied
   * @param destFile
   * - name of file that will be copied to
   * @exception thrown if srcDir or destFile is null
   */
  public NFileCopy(String srcFile, String srcDir, String destFile, int flags, int m_attrs, int m_mode) throws NFileCopyException {
   // srcFile may still be null here; CopyFile() rejects it at copy time, so SetSrcFile can supply
   // it later.
   if (srcDir == null || destFile == null)
     throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
   
   m_srcFile = srcFile;
   m_srcDir = srcDir;
   m_destFile = destFile;
   m_flags = flags;
   // The parameters named m_attrs and m_mode shadow the fields, so this. is needed to assign the
   // fields.
   this.m_attrs = m_attrs;
   this.m_mode = m_mode;
  }
  
  public NFileCopy(String srcFile, String srcDir, String destFile, int flags, int m_attrs) throws NFileCopyException {
   // Defaults mode to M_CHANGE_DATETIME, so the copy gets the source timestamp but keeps the
   // attributes the write gave it.
   this(srcFile, srcDir, destFile, flags, m_attrs, M_CHANGE_DATETIME);
  }
  
  /**
   * used to re-initialize the private data members of an already existing NFileCopy object
   * @param srcFile
   * - name of file that will be copied from srcDir
   * @param srcDir
   * - directory or zip file from which srcFile will be copied
   * @param destFile
   * - name of file that will be copied to
   * @exception thrown if srcDir or destFile is null
   */
  public void SetFileCopyData(String srcFile, String srcDir, String destFile, int flags, int m_attrs, int m_mode) throws NFileCopyException {
   // Same rule as the constructor: srcFile may be null now and is checked only when copying.
   if (srcDir == null || destFile == null)
     throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
   
   m_srcFile = srcFile;
   m_srcDir = srcDir;
   m_destFile = destFile;
   m_flags = flags;
   this.m_attrs = m_attrs;
   this.m_mode = m_mode;
  }
  
  public void SetFileCopyData(String srcFile, String srcDir, String destFile, int flags, int m_attrs) throws NFileCopyException {
   // Same default as the five-argument constructor: timestamp copied, attributes left alone.
   SetFileCopyData(srcFile, srcDir, destFile, flags, m_attrs, M_CHANGE_DATETIME);
  }


  /**
   * Each string setter rejects null, so once an object is built, a setter never brings back a null
   * source directory or destination.
   */
  public void SetSrcFile(String srcFile) throws NFileCopyException {
    if (srcFile == null)
      throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
    m_srcFile = srcFile;
  }

  public void SetSrcDir(String srcDir) throws NFileCopyException {
    if (srcDir == null)
      throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
    m_srcDir = srcDir;
  }

  public void SetDestFile(String destFile) throws NFileCopyException {
    if (destFile == null)
      throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
    m_destFile = destFile;
  }

  public void SetFlags(int flags) {
    m_flags = flags;
  }

  public void SetAttrs(int attrs) {
    m_attrs = attrs;
  }

  public void SetMode(int mode) {
    m_mode = mode;
  }

  /**
   * Copies the file described by this object's data
   * @exception thrown copying operation fails
   */
  public void CopyFile() throws NFileCopyException {
    // All three paths are checked here, including srcFile, which the constructor and
    // SetFileCopyData let through as null.
    if (m_srcFile == null || m_srcDir == null || m_destFile == null)
       throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);
    
    CopyFile(m_srcFile, m_srcDir, m_destFile, m_flags, m_attrs, m_mode);
  }

  /**
   * Method which copies a file from given parameters and automatically creates
   * a corresponding log entry in a given log file
   * @exception thrown copying operation fails
   */
  public static void CopyFile(
                              String srcFile,
                              String srcDir,
                              String srcLabel,
                              String fileName,
                              int flags,
                              int attrs,
                              int mode,
                              String destDir,
                              String logFile) throws NFileCopyException {
    // These stay 0 if the destination is missing after the copy, so the log record then shows 0
    // for date and time.
    long mTime = 0;
    short dosDate = 0;
    short dosTime = 0;

    try {
      try {
        // No separator is inserted between destDir and fileName: "out/" + "a.txt" gives
        // "out/a.txt", but "out" + "a.txt" gives "outa.txt", so destDir must end with a separator.
        File dir = new NFile(destDir);
        // An existing destination file is deleted before copying. When destDir is not an existing
        // directory, mkdir creates only its last level; if that fails, the stream copy still tries
        // mkdirs on the destination's parent.
        if (dir.exists() && dir.isDirectory()) {
          NFile tmpFile = new NFile(destDir + fileName);
          if (tmpFile.exists()) {
            try {
              tmpFile.delFile();
            } catch (NFileException nfe) {
              throw new NFileCopyException(NFileCopyException.CANT_CHANGE_FILE, nfe.getMessage());
            }
          }
        } else {
          dir.mkdir();
        }

        // flags is forced to 0 for the copy; attrs and mode pass through, so the copy may be
        // stamped before it is logged.
        CopyFile(srcFile, srcDir, destDir + fileName, 0, attrs, mode);
      } catch (NFileCopyException cpexc) {
        throw cpexc;
      }

      // The timestamp is read back from the written file, so the log shows the time actually
      // stored, which is the source time when mode has M_CHANGE_DATETIME.
      File destFile = new NFile(destDir + fileName);
      if (destFile.exists()) {
        mTime = destFile.lastModified();

        Date destFileModDate = new Date(mTime);
        GregorianCalendar modDate = new GregorianCalendar();
        modDate.setTime(destFileModDate);

        // Calendar.MONTH counts from 0, so March (2) becomes 3 before conversion.
        dosDate = ChangeDirectoryEntryInfo.ConvertToDOSDate(
          (short)(modDate.get(Calendar.MONTH) + 1),
          (short)modDate.get(Calendar.DAY_OF_MONTH),
          (modDate.get(Calendar.YEAR)));

        // DOS time keeps seconds in two-second units, so 37 seconds becomes 18.
        dosTime = ChangeDirectoryEntryInfo.ConvertToDOSTime(
          (short)(modDate.get(Calendar.SECOND) / 2),
          (short)modDate.get(Calendar.MINUTE),
          (short)modDate.get(Calendar.HOUR_OF_DAY));
      }

      // Opened in append mode, so each call adds a record after the existing ones. The log lives
      // in destDir and follows the same no-separator rule as the copied file.
      FileWriter fOut = new FileWriter(destDir + logFile, true);
      try {
        // Seven values go one per line in a fixed order (full destination path, label, name,
        // attrs, mode, DOS date, DOS time), so a reader can take the log in groups of seven lines.
        fOut.write((destDir + fileName) + '\n');
        fOut.write(srcLabel + '\n');
        fOut.write(fileName + '\n');
        fOut.write("" + attrs + '\n');
        fOut.write("" + mode + '\n');
        fOut.write("" + dosDate + '\n');
        fOut.write("" + dosTime + '\n');
      } finally {
        // Closing in finally releases the writer even when a write fails; that IOException is then
        // turned into IO_EXCEPTION below.
        fOut.close();
      }

    } catch (IOException ioex) {
      throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
    }
  }

  /**
   * Method which copies a file from given parameters and automatically creates
   * a corresponding log entry in a given log file
   * @exception thrown copying operation fails
   */
  public static void CopyFile(
                              BufferedInputStream srcStream,
                              String srcLabel,
                              String fileName,
                              int flags,
                              int attrs,
                              int mode,
                              long ftime,
                              String destDir,
                              String logFile) throws NFileCopyException {
    // Follows the same steps as the path-based logging variant, but the source is a stream the
    // caller opened and ftime is the time to stamp. srcStream is not closed here, so the caller
    // keeps ownership.
    long mTime = 0;
    short dosDate = 0;
    short dosTime = 0;

    try {
      try {
        File dir = new NFile(destDir);
        if (dir.exists() && dir.isDirectory()) {
          NFile tmpFile = new NFile(destDir + fileName);
          if (tmpFile.exists()) {
            try {
              tmpFile.delFile();
            } catch (NFileException nfe) {
              throw new NFileCopyException(NFileCopyException.CANT_CHANGE_FILE, nfe.getMessage());
            }
          }
        } else {
          dir.mkdir();
        }

        // flags is forced to 0; ftime is given in the stream method's argument order, before mode.
        CopyFile(srcStream, destDir + fileName, 0, attrs, ftime, mode);
      } catch (NFileCopyException cpexc) {
        throw cpexc;
      }

      File destFile = new NFile(destDir + fileName);
      if (destFile.exists()) {
        mTime = destFile.lastModified();

        Date destFileModDate = new Date(mTime);
        GregorianCalendar modDate = new GregorianCalendar();
        modDate.setTime(destFileModDate);

        dosDate = ChangeDirectoryEntryInfo.ConvertToDOSDate(
          (short)(modDate.get(Calendar.MONTH) + 1),
          (short)modDate.get(Calendar.DAY_OF_MONTH),
          (modDate.get(Calendar.YEAR)));

        dosTime = ChangeDirectoryEntryInfo.ConvertToDOSTime(
          (short)(modDate.get(Calendar.SECOND) / 2),
          (short)modDate.get(Calendar.MINUTE),
          (short)modDate.get(Calendar.HOUR_OF_DAY));
      }

      FileWriter fOut = new FileWriter(destDir + logFile, true);
      try {
        fOut.write((destDir + fileName) + '\n');
        fOut.write(srcLabel + '\n');
        fOut.write(fileName + '\n');
        fOut.write("" + attrs + '\n');
        fOut.write("" + mode + '\n');
        fOut.write("" + dosDate + '\n');
        fOut.write("" + dosTime + '\n');
      } finally {
        fOut.close();
      }

    } catch (IOException ioex) {
      throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
    }
  }


  /**
   * Static method which copies a file from given parameters
   * @exception thrown copying operation fails
   */
  public static void CopyFile(String srcFile, String srcDir, String destFile, int flags, int m_attrs, int mode) throws NFileCopyException {
    BufferedInputStream src = null;
    ZipFile zf = null;
    long m_dttm= 0;

    try {
      // The check sits inside the try so the finally still runs, with nothing yet open to close.
      if (srcFile == null || srcDir == null || destFile == null)
        throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, null);

      File srcDirectory = new NFile(srcDir);
      // Any srcDir that isn't a directory is treated as a zip archive. A path that doesn't exist
      // also takes this branch and fails in the ZipFile constructor.
      if (!srcDirectory.isDirectory()) {
        try {
          zf = new ZipFile(srcDirectory);
          // srcFile is used as an entry name inside the archive; getEntry returns null when no
          // entry has that name.
          ZipEntry zentry = zf.getEntry(srcFile);
          if (zentry != null) {
             src = new BufferedInputStream(zf.getInputStream(zentry));
             // ZipEntry.getTime gives the entry's modification time in milliseconds, or -1 when
             // the archive stores none; this is what is stamped when mode has M_CHANGE_DATETIME.
             m_dttm = zentry.getTime();
          } else
            throw new NFileCopyException(NFileCopyException.ZIP_FILENOTFOUND, srcFile);
        } catch (ZipException zexc) {
            throw new NFileCopyException(NFileCopyException.ZIP_EXCEPTION, zexc.getMessage());
        } catch (IOException ioex) {
            throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
        }
      } else {
        // pathname of source file to be copied
        String pathname = srcDir;

        // srcDir and the file name must be separated by a
        // system-dependent file separator
        if (!pathname.endsWith(System.getProperty("file.separator")))
          pathname = pathname + System.getProperty("file.separator");

        pathname += srcFile;

        File srcTmpFile = new NFile(pathname);
        // The time is read before the existence check; for a missing file it is 0, but the next
        // check throws before it is used.
        m_dttm = srcTmpFile.lastModified();
        // The order of the checks picks the code: missing or not a regular file gives
        // NO_SUCH_FILE, and unreadable gives CANT_READ_FILE.
        if (!srcTmpFile.exists())
           throw new NFileCopyException(NFileCopyException.NO_SUCH_FILE, pathname);
        else if (!srcTmpFile.isFile())
           throw new NFileCopyException(NFileCopyException.NO_SUCH_FILE, pathname);
        else if (!srcTmpFile.canRead())
           throw new NFileCopyException(NFileCopyException.CANT_READ_FILE, pathname);

        try {
          FileInputStream fis = new FileInputStream(srcTmpFile);
          src = new BufferedInputStream(fis);
        } catch (FileNotFoundException fileexc) {
          // report it the same way as the checks above
          throw new NFileCopyException(NFileCopyException.NO_SUCH_FILE, pathname);
        }
      }
      // The source's time travels with the stream, so both the zip and the directory case reach
      // the same stamping logic.
      CopyFile(src, destFile, flags, m_attrs, m_dttm, mode);

    // whatever happens, the zip file and input stream must be closed
    // if they are open
    }  finally {
      // If close throws here, the new exception replaces any exception already leaving the try
      // block.
      try {
        if (zf != null)
          zf.close();
        if (src != null)
          src.close();

      } catch (IOException ioex) {
         throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
      }
    }
  }
  /**
   * Copies the file at a path to a destination path, with the mode bits of the other copies.
   * @exception thrown copying operation fails
   */
  public static void CopyFile(String srcPath, String destFile, int mode) throws NFileCopyException {
    // Splits the path into parent directory and name. A bare name such as "a.txt" has no parent
    // and is rejected.
    File src = new NFile(srcPath);
    if (src.getParent() == null)
      throw new NFileCopyException(NFileCopyException.INVALID_PARAMS, srcPath);
    // Masking keeps only the datetime bit, so mode 3 becomes 1 and attributes are never changed
    // through this entry point.
    CopyFile(src.getName(), src.getParent(), destFile, 0, 0, mode & M_CHANGE_DATETIME);
  }

  public static void CopyFile(String srcFile, String srcDir, String destFile, int flags, int attrs) throws NFileCopyException {
  	CopyFile(srcFile, srcDir, destFile, flags, attrs, M_CHANGE_DATETIME);
  }

  /**
   * Static method which copies a file from given parameters
   * @exception thrown copying operation fails
   */
  public static void CopyFile(BufferedInputStream srcStream, String destFile, int flags, int m_attrs, long ftime, int mode) throws NFileCopyException {
    BufferedOutputStream dest = null;
    try {
      // pathname of destination file
      NFile destTmpFile = new NFile(destFile);


      // an existing file must be writable, otherwise its parent
      // directory must exist (or be created) and be writable
      if (destTmpFile.exists()) {
        // For a destination that can't be written, setAttributes(0) tries to clear all attributes,
        // such as read-only. Its failure is ignored, and the canWrite recheck decides the outcome.
        if (!destTmpFile.canWrite()) {
          try {
            destTmpFile.setAttributes(0);
          } catch (NFileException nfe) {
          }

          if (!destTmpFile.canWrite()) {
            throw new NFileCopyException(NFileCopyException.CANT_CHANGE_FILE, destFile);
          }
        }
      } else {
        // A relative bare name has no parent, so its directory is taken as the working directory
        // from user.dir.
        String directory = destTmpFile.getParent();
        if (directory == null) directory = System.getProperty("user.dir");
        File desTmpFileDir = new NFile(directory);
        // mkdirs is skipped when the parent path is a regular file; the check below then reports
        // NO_SUCH_DIR, as it also does when mkdirs fails.
        if (!desTmpFileDir.isFile()) {
          if (!desTmpFileDir.exists())
            desTmpFileDir.mkdirs();
        }

        if (!desTmpFileDir.exists() || desTmpFileDir.isFile())
          throw new NFileCopyException(NFileCopyException.NO_SUCH_DIR, directory);

        else if (!desTmpFileDir.canWrite())
          throw new NFileCopyException(NFileCopyException.CANT_WRITE_IN_DIR, directory);
      }

      try {
        // FileOutputStream truncates an existing file, so earlier contents are lost even if the
        // copy fails partway.
        FileOutputStream fos = new FileOutputStream(destTmpFile);
        dest = new BufferedOutputStream(fos);
      } catch (IOException ioex) {
        throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
      }

      // The null-source check comes after the output is opened, so a null srcStream still leaves
      // an empty destination file before NO_STREAM is thrown.
      if (srcStream != null && dest != null) {
          // Starting at 1 forces the first read, and the loop stops at the first non-positive
          // return. Each write uses only the count actually read, so a short last read, such as
          // 1808 bytes of a 10000-byte file after two full 4096-byte chunks, is written exactly.
          int bytes_read = 1;
          byte[] arrBytes = new byte[4096];
          try {
            while (bytes_read > 0) {
              // returns -1 at end of stream, otherwise the number of bytes read
              bytes_read = srcStream.read(arrBytes, 0, arrBytes.length);

              if (bytes_read > 0) {
                dest.write(arrBytes, 0, bytes_read);
              }
            }
          } catch (EOFException eofex) {
          }

          // Flushing pushes buffered bytes to the file before close, so a write error shows up
          // inside the try as IO_EXCEPTION.
          dest.flush();

        } else
          throw new NFileCopyException(NFileCopyException.NO_STREAM, null);
      } catch (IOException ioex) {
         throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
      } finally {
        try {
          if (dest != null)
            dest.close();

        } catch (IOException ioex) {
          throw new NFileCopyException(NFileCopyException.IO_EXCEPTION, ioex.getMessage());
        }
    }

    // This runs only after a successful copy, once the output is closed, so no later write changes
    // the stamped time. Attributes are applied before the time.
    if (mode > 0) {
	    try{
	      NFile destTmpFile = new NFile(destFile);
	
			if ((mode & M_CHANGE_ATTRIBUTES) > 0) 
				destTmpFile.setAttributes(m_attrs);
			
			if ((mode & M_CHANGE_DATETIME) > 0) 
				destTmpFile.setLastModified_2(ftime);
						    
	    } catch(NFileException nfe) {
	      throw new NFileCopyException(NFileCopyException.CANT_CHANGE_FILE, destFile);
	    }
    }
  }
}
