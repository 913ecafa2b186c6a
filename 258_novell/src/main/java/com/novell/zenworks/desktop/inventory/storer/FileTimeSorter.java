/*
 * Orders file names in one directory by their last-modified times, as a SorterHelper. It also has
 * a command-line routine that copies every .zip or .ZIP file from a source directory to a
 * destination and prints each copy's timestamp.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.storer.util.SorterHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileTimeSorter implements SorterHelper
{
	private File dir;
	
	public FileTimeSorter(File dir)
	{
		this.dir=dir;
	}
	/**
	 * Returns -1, 0 or 1 by comparing lastModified of dir/o1 and dir/o2. A file that does not
	 * exist reports 0 and so sorts first. A non-String argument throws IllegalArgumentException.
	 */
	public int Compare(Object o1, Object o2)
	{
		if(o1 instanceof String && o2 instanceof String)
		{
			String fname1=(String)o1;
			String fname2=(String)o2;
			File f1=new File(dir, fname1);
			File f2=new File(dir, fname2);
			if(f1.lastModified()==f2.lastModified())
				return 0;
			else if (f1.lastModified() < f2.lastModified())
				return -1;
			else
				return 1;
		}
		throw new IllegalArgumentException();
	}

	/**
		Waits about three seconds; the argument is ignored.

	*/
	private static void delay(long sec)
	{
		long end=System.currentTimeMillis()+3000;

		while(System.currentTimeMillis() < end)
		{
			try{ Thread.sleep(10);} catch(InterruptedException ie) {}
		}

	}

	/**
		copy a file of the given name from the source directory to the destination directory

	*/
	private static void copy(String filename, String source, String dest)
	{
		int bufsize=2048;
		byte[] tempbuf=null;
		BufferedInputStream	bis=null;
		BufferedOutputStream bos=null;
		FileInputStream fis=null;
		FileOutputStream fos=null;
		int readCount=0;

		try
		{
			tempbuf=new byte[1024];
			fis=new FileInputStream(source+File.separator+filename);
			bis=new BufferedInputStream(fis,bufsize);
			fos=new FileOutputStream(dest+File.separator+filename);
			bos=new BufferedOutputStream(fos,bufsize);

			// Copies in 1024-byte chunks until read reports end of file. An IOException mid-copy
			// is printed and can leave a partial destination file.
			while(true)
			{
				readCount=bis.read(tempbuf);
				if(readCount<=0)
					break;
				else
				{
					bos.write(tempbuf,0,readCount);							
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The buffered streams close first so their pending output reaches the file streams.
			// Each close has its own try, so one failure does not skip the rest.
			try
			{
				if(bos!=null)
					bos.close();
			}
			catch(IOException ex)
			{
			}
			try
			{
				if(bis!=null)
					bis.close();
			}
			catch(IOException ex)
			{
			}
			try
			{
				if(fis!=null)
					fis.close();
			}
			catch(IOException ex)
			{
			}
			try
			{
				if(fos!=null)
				{
					fos.close();
					fos.flush();
				}
			}
			catch(IOException ex)
			{
			}
		}
	}

	public static void main(String[] args)
	{
		String flags[]=null;
		// args[0] is the source directory and args[1] the destination. A missing or non-directory
		// source ends the run without output.
		File f=new File(args[0]);
		
		if(!f.exists() || !f.isDirectory())
		{
			return;
		}
		
		flags=f.list(new FilenameFilter()
		{
			public boolean accept(File d, String name)
			{
				return name.endsWith(".zip") || name.endsWith(".ZIP");
			}
		});

		System.out.println("Before sorting..");
		for(int i=0;i<flags.length;i++)
		{
			copy(flags[i],args[0],args[1]);
			System.out.println(flags[i]+" timestamp="+new File(args[1]+File.separator+flags[i]).lastModified());
		}
	}
}
