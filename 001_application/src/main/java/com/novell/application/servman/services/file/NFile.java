package com.novell.application.servman.services.file;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.ChangeDirectoryEntryInfo;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
* The NFile class provides the Java NetWare filesystem API. This extends File so we're
* really just adding convenience methods on this OS
*/

public class NFile extends File
{

    /**
     * Attribute bits. Combine them with | for setAttributes and test them against the value from
     * readAttributes.
     */
    public static final int A_NORMAL = 0x0000;
    public static final int A_READ_ONLY = 0x0001;
    public static final int A_HIDDEN = 0x0002;
    public static final int A_SYSTEM = 0x0004;
    public static final int A_EXECUTE_ONLY = 0x0008;
    public static final int A_DIRECTORY = 0x0010;
    public static final int A_NEEDS_ARCHIVED = 0x0020;
    public static final int A_SHAREABLE = 0x0080;
    public static final int A_DONT_SUBALLOCATE = 0x0800;
    public static final int A_TRANSACTIONAL = 0x1000;
    public static final int A_INDEXED = 0x2000;
    public static final int A_READ_AUDIT = 0x4000;
    public static final int A_WRITE_AUDIT = 0x8000;
    public static final int A_IMMEDIATE_PURGE = 0x10000;
    public static final int A_RENAME_INHIBIT = 0x20000;
    public static final int A_DELETE_INHIBIT = 0x40000;
    public static final int A_COPY_INHIBIT = 0x80000;
    public static final int A_FILE_MIGRATED = 0x400000;
    public static final int A_DONT_MIGRATE = 0x800000;
    public static final int A_IMMEDIATE_COMPRESS = 0x2000000;
    public static final int A_FILE_COMPRESSED = 0x4000000;
    public static final int A_DONT_COMPRESS = 0x8000000;
    public static final int A_CANT_COMPRESS = 0x20000000;

    /**
     * parent must not be null. Its path is fixed up the same way as a string path before the child
     * is appended.
     */
    public NFile(File parent, String child)
    {
        super(fixupFilePathRetFile(parent.getPath()), child);
    }

    public NFile(String pathname)
    {
        super(fixupFilePath(pathname));
    }

    public NFile(String parent, String child)
    {
        super(fixupFilePath(parent), child);
    }

    /**
     * Overrides File.delete. Only a security failure (id 2) escapes, as SecurityException.
     * Unsupported systems and native errors give false.
     */
    public boolean delete() throws SecurityException
    {
        boolean ret = false;
        try
        {
            ret = delFile();
        }
        catch (NFileException e)
        {
            if (e.m_id == 2)
            {
                throw new SecurityException(e.getMessage());
            }
        }
        return ret;
    }

/**
* Deletes the file
* <p>
* Returns true if the file was deleted
*/

    public boolean delFile() throws NFileException {
        boolean retCode = false;
        int errNum = 0;
        try {
        //
        //  try a plain delete first; on the supported systems clear the attributes and retry
            retCode = super.delete();
            // On OS ids 1, 2 and 6 a failed delete is retried after every attribute bit is
            // cleared: an all-ones mask with attributes 0. On other systems a failed delete throws
            // id 1.
            if (!retCode) {
                if ((SystemOS.getOSID() == 1)
                        || (SystemOS.getOSID() == 2)
                        || (SystemOS.getOSID() == 6)) {
                    ChangeDirectoryEntryInfo changeAttprop = new ChangeDirectoryEntryInfo(2);
                    changeAttprop.SetFileAttributesMask(0xFFFFFFFF);
                    changeAttprop.SetFileAttributes(0);
                    try {
                        Services.ChangeDirectoryEntry(getPath(), changeAttprop);
                        retCode = super.delete();
                    } catch (ServicesException e) {
                        throw new NFileException(3,
                                e.getErrorNum(), e.getMessage());
                    }
                } else {
                    throw new NFileException(1, 0, "Only supported on NetWare");
                }
            }
        } catch (SecurityException se) {
            // errNum is still 0 here, so the security failure carries no native error number.
            throw new NFileException(2, errNum, se.getMessage());
        }
        return retCode;
    }


/**
* Internal Method
*/

    private static File fixupFilePathRetFile(String pathname) {
	    String s = fixupFilePath(pathname);
	    return new File(s);
	}


/**
* Internal Method
*/

    private static String fixupFilePath(String pathname) {
        // on the supported systems this looks for a ':'. If no separator follows it,
        // a \ is put in after the ':'; a doubled separator after it is reduced to one
        String result = pathname;
        // Where the separator is a backslash, "SYS:dir" becomes "SYS:\dir" and "SYS:\\dir" becomes
        // "SYS:\dir". "SYS:" and paths without ':' are unchanged. Only the first ':' is looked at.
        // A null path throws on these systems; on others any path is returned as is.
        if ((SystemOS.getOSID() == 1) || (SystemOS.getOSID() == 2)
                || (SystemOS.getOSID() == 6)) {
            int location = pathname.indexOf(":");
            if (location >= 0 && (location != (pathname.length() - 1))) {
                if (pathname.charAt(location + 1) != File.separatorChar)
                    result = new String(pathname.substring(0, location + 1) + "\\"
                            + pathname.substring(location + 1));
                else if ((location + 2) < pathname.length() && pathname.charAt(location + 2) == File.separatorChar)
                    result = new String(pathname.substring(0, location + 2) + pathname.substring(location + 3));
            }
        }
        return result;
    }

/**
* Sets the file's modify date
* <p>
* Throws NFileException on failure
*/
    public void setLastModified_2(long time) throws NFileException {
        if ((SystemOS.getOSID() == 1) || (SystemOS.getOSID() == 2)
                || (SystemOS.getOSID() == 6)) {
            ChangeDirectoryEntryInfo changedatetime = new ChangeDirectoryEntryInfo();
            int ATT_IMPLICIT_MODIFY_DONE = 0x100;
            int LS_PRESERVE_TIME = 0x200;
            int modifyBits = ATT_IMPLICIT_MODIFY_DONE | LS_PRESERVE_TIME;
            // Given: a valid java Date
            Date attDate = new Date(time);
            // Convert the Date to the native format..
            /*
             * month is 1 - 12 day is 1-31
             */
            Calendar tempCal = new GregorianCalendar();
            tempCal.setTime(attDate);
            // Calendar.MONTH is zero based, so March (2) is passed as 3. The date and time are
            // taken in the default time zone.
            changedatetime.SetLastUpdatedDate(tempCal.get(Calendar.MONTH) + 1,
                    tempCal.get(Calendar.DAY_OF_MONTH), tempCal.get(Calendar.YEAR));
            // Seconds are passed halved, so 37 seconds becomes 18 and odd seconds are lost.
            changedatetime.SetLastUpdatedTime(tempCal.get(Calendar.HOUR_OF_DAY), tempCal.get(Calendar.MINUTE),
                    (tempCal.get(Calendar.SECOND) / 2));
            changedatetime.SetModifyBits(modifyBits);
            // Native call to set the Modified Date/Time
            try {
                Services.ChangeDirectoryEntry(getPath(), changedatetime);
            } catch (ServicesException e) {
                throw new NFileException(3, e.getErrorNum(), e.getMessage());
            }
        } else if (!setLastModified(time)) {
            throw new NFileException(1, 0, "");
        }
    }

/**
* Sets the file's attributes, on non-win32 systems
* <p>
* Throws NFileException on failure
*/
    public void setAttributes(int newAttributes) throws NFileException {
        if ((SystemOS.getOSID() == 1) || (SystemOS.getOSID() == 2)
                || (SystemOS.getOSID() == 6)) {
            ChangeDirectoryEntryInfo changeAttprop = new ChangeDirectoryEntryInfo();
            int ATT_ATTRIBUTES = 0x0002;
            changeAttprop.SetFileAttributes(newAttributes);
            // The all-ones mask makes newAttributes replace every bit, so any bit not given is
            // cleared.
            changeAttprop.SetFileAttributesMask(0xFFFFFFFF);
            changeAttprop.SetModifyBits(ATT_ATTRIBUTES);
            try {
                Services.ChangeDirectoryEntry(getPath(), changeAttprop);
            } catch (ServicesException e) {
                throw new NFileException(3, e.getErrorNum(), e.getMessage());
            }
        } else if (!setWritable((newAttributes & A_READ_ONLY) == 0)) {
            // other systems keep only the read-only attribute
            throw new NFileException(1, 0, "");
        }
    }

/**
* Reads the file's attributes, on non-win32 systems
* <p>
* Returns an integer containing the attributes
*/
    public int readAttributes() throws NFileException {
        int attr = -1;
        if ((SystemOS.getOSID() == 1) || (SystemOS.getOSID() == 2)
                || (SystemOS.getOSID() == 6)) {
            try {
                attr = Services.ReadAttributes(getPath());
                return attr;
            } catch (ServicesException e) {
                throw new NFileException(3, e.getErrorNum(), e.getMessage());
            }
        } else {
            throw new NFileException(1, 0, "");
        }
    }

/**
* Checks the rights on the file. On the supported systems a file is checked
* by opening it for writing; otherwise File.canWrite() is used
*/
    public boolean canWrite() {
        // On these systems files are tested by actually opening them read/write. isFile() is
        // checked first, so the open never creates a missing file.
        if ((SystemOS.getOSID() == 1) || (SystemOS.getOSID() == 2)
                || (SystemOS.getOSID() == 6)) {
            NFile fp = new NFile(getAbsolutePath());
            if (isFile()) {
                //if we can open it for writing, we can write it
                try {
                    RandomAccessFile test = new RandomAccessFile(fp, "rw");
                    test.close();
                    return true;
                } catch (IOException ioe) {
                    return false;
                }
            } else {
                return super.canWrite();
            }
        } else {
            return super.canWrite();
        }
    }

/**
* Deletes a folders contents deeply
* <p>
* Returns true if successful else false
*/
    public boolean delTree() {
        // Returns false without deleting anything when this is not a directory.
        if (isDirectory() == false)
            return false;
        String[] list = list();
        if (list == null)
            return false;
        // Children are removed first because a directory can only be deleted once empty. Their
        // results are ignored, so the return value only says whether this directory itself was
        // removed.
        for (int i = 0; i < list.length; i++) {
            String child = getAbsolutePath() + File.separator + list[i];
            NFile f = new NFile(child);
            if (f.isDirectory()) {
                f.delTree();
            } else
                f.delete();

        }
        return delete();
    }

}
