/*
 * Keeps one shared log file in static fields: constructing a Misc closes any earlier writer and
 * starts a fresh log, and the static println and close then work on that log.
 */
package com.novell.zenworks.desktop.inventory.storer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class Misc 
{
	static private FileWriter f	= null;	
	static private PrintWriter p	= null; 

	public Misc()
	{
		try 
		{
	        close();
	        // Passing false truncates the file, so each new Misc starts an empty log, and the
	        // PrintWriter flushes on every println.
	        f = new FileWriter("etc\\Storer.log",false);				
			p = new PrintWriter(f,true);
			String timeStamp	= "Log started at: " + new Date(System.currentTimeMillis());
			p.println("\n\n\n" + timeStamp);
		}
		catch(IOException e)
		{
			System.out.println("IOException");
			f = null;
			p = null;
		}		
	}

	public static void println(String str) 
	{
        // If no constructor has succeeded, f is null and lines are silently dropped.
        if(f != null) 
		{
			p.println(str);
		}
	}

	public static void close() 
	{
		if(f != null) 
		{
			try 
			{
				f.close();
			}
			catch(IOException e) 
			{
				System.out.println("IOException during write");
			}
		}
	}

}
