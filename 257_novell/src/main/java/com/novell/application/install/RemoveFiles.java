/*
 * Deletes files and directories named by path, optionally descending into directories, and prints
 * each failure to standard output. Each public overload wraps a single name in an array if needed
 * and passes it to remove, which walks the names and hands each existing path to removefile. In
 * recursive mode removefile turns a directory's entries into full paths and feeds them back to
 * remove before deleting the directory. The continueOnError flag decides whether a missing path or
 * a failed delete stops the walk with false or is only printed.
 */
package com.novell.application.install;

import java.io.File;

public class RemoveFiles
{

	/**
	* remove the named files
	* printout a file name if it could not be deleted
	*/
	public static boolean removeFiles(String filename)
	{
		String fn[] = new String[] { filename };
		if(remove(fn, false, false))
			return true;
		else
			return false;
	}

	public static boolean removeFiles(String filename, boolean Recursive)
	{
		String fn[] = new String[] { filename };
		if(remove(fn,Recursive, false))
			return true;
		else
			return false;
	}

	public static boolean removeFiles(String filename, boolean Recursive, boolean continueOnError)
	{
		String fn[] = new String[] { filename };
		if(remove(fn,Recursive, continueOnError))
			return true;
		else
			return false;
	}

	public static boolean removeFiles(String filenames[])
	{
		if(remove(filenames,false,false))
			return true;
		else
			return false;
	}

	public static boolean removeFiles(String filenames[], boolean Recursive)
	{
		if(remove(filenames,Recursive,false))
			return true;
		else
			return false;
	}

	public static boolean removeFiles(String filenames[], boolean Recursive, boolean continueOnError)
	{
		if(remove(filenames,Recursive,continueOnError))
			return true;
		else
			return false;
	}

	/**
	 * Returns true for an empty array. A false result from removefile ends the loop at once;
	 * removefile has already applied continueOnError to its own deletes.
	 */
	private static boolean remove(String filenames[], boolean Recursive, boolean continueOnError)
	{
		int i;
		File f = null;

		for(i=0;i<filenames.length;i++)
		{
			f = new File(filenames[i]);

			if(f.exists())
			{
				if(!removefile(f, Recursive, continueOnError))
				{
					return false;
				}
			}
			else
			{ // does not exist
				System.out.println(filenames[i] + " does not exist!");
				// With continueOnError set a missing name is only reported, so removeFiles(new
				// String[]{"a","b"}, false, true) with "a" absent still deletes "b" and returns
				// true.
				if(!continueOnError)
				{
					return false;
				}
			}
		}
		return true;
	}

    private static String[] getdirs(File directory)
    {
        String dirs[] = directory.list();
        String dirsub[] = { "" };
        int idx = 0;
        File f;
        for(int i=0; i < dirs.length; i++)
        {
            f = new File(dirs[i]);

            if (f.isDirectory())
                dirsub[idx++] = dirs[i];
        }
        return dirsub;
	}

	private static boolean removefile(File f, boolean Recursive, boolean continueOnError)
	{
		String subdirs[];

		if(f.isDirectory())
		{
			if(Recursive)
			{
				// In recursive mode the directory's entries are handed back to remove, then the
				// directory itself is deleted.
				subdirs = f.list();
				for(int j = 0; j < subdirs.length; j++)
					subdirs[j] = new File(f, subdirs[j]).getPath();
				if(!remove(subdirs, Recursive, continueOnError))
				{
					// error from subdirectory
					return false;
				}
				// The directory is deleted only after its contents, since File.delete fails on a
				// directory that is not empty.
				if(!f.delete())
				{
					System.out.println("Unable to remove directory " + f.getName());
					if(!continueOnError)
					{
						return false;
					}
				}
			}
			else
			{
				// Without Recursive a directory is deleted as is, which File.delete only does when
				// it is empty; otherwise the failure is printed.
				if(!f.delete())
				{
					System.out.println("Unable to remove directory " + f.getName());
					if(!continueOnError)
					{
						return false;
					}
				}
			}
		}
		else if(f.isFile())
		{
			if(Recursive)
			{
                // in recursive mode a plain file is removed as in non-recursive mode
                if(!removefile(f, false, continueOnError))
				{
					// Error occured while calling itself
					return false;
				}
				else
				{
					return true;
				}
			}

			if(!f.delete())
			{
				System.out.println("Unable to remove file " + f.getName());
				if(!continueOnError)
				{
					return false;
				}
			}
		}
		// A path that exists but is neither a regular file nor a directory is left in place and
		// counts as success.
		return true;
	}

}
