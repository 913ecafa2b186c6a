package com.novell.application.install.consoleone;

import com.novell.application.install.util.NINativeRoutines;

import java.io.File;
import java.util.BitSet;

public class fileCleanup
{
    /**
     * Runs each cleanup against the same base directory, in this order. The paths below are built
     * with backslashes, so the directory is expected in Windows form without a trailing separator.
     */
    public void deleteOldFiles(String directory)
    {
	   	String baseDir = directory;
	   	
	   	deletePotomacFiles(baseDir);
	   	
	   	deleteSkadsFiles(baseDir);

	   	deleteMoabFiles(baseDir);
    }
    
    void deletePotomacFiles(String directory)
    {
        File file;
	   	BitSet bset;
	   	String baseDir = directory;
	   	
	   	// njcl.jar in consoleoneext acts as the marker for this layout: if it is missing, nothing
	   	// here is touched. It is deleted further down, so a second run returns here at once.
	   	file = new File( baseDir + "\\consoleoneext", "njcl.jar" );
	   	if( file.exists() == false )
	   		return;
	   		
	   	// attribute bits applied to each file before it is deleted
	   	NINativeRoutines nat = new NINativeRoutines();
	        // One bit set is shared by every call below and is not changed between them.
	        bset = new BitSet();
	    bset.set(3);
	    bset.set(4);
			bset.set(1);
			bset.set(2);
			
			nat.setStreamAttributes(baseDir + "\\bin\\jncp.dll", bset);
			file = new File( baseDir + "\\bin", "jncp.dll" );
			// The boolean from delete() is ignored, so a file that is missing or cannot be removed
			// is skipped silently and the next one is still tried.
			file.delete();

			nat.setStreamAttributes(baseDir + "\\bin\\shellprefs.ser", bset);
			file = new File( baseDir + "\\bin", "shellprefs.ser" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\bin\\snapinprefs.ser", bset);
			file = new File( baseDir + "\\bin", "snapinprefs.ser" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\consoleoneext\\jsse.jar", bset);
			file = new File( baseDir + "\\consoleoneext", "jsse.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\consoleoneext\\njcl.jar", bset);
			file = new File( baseDir + "\\consoleoneext", "njcl.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\install", bset);
			file = new File( baseDir + "\\install" );
			// File.delete() removes a directory only when it is empty.
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\jvm.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "jvm.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\xusuage.txt", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "xusuage.txt" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\hotspot\\audio.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "audio.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\hotspot\\math.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "math.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\hotspot\\plugprov.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "plugprov.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\bin\\classic\\hotspot\\symcjit.dll", bset);
			file = new File( baseDir + "\\jre\\bin\\classic", "symcjit.dll" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\audio\\soundbank.gm", bset);
			file = new File( baseDir + "\\jre\\lib\\audio", "soundbank.gm" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\ext\\iiimp.jar", bset);
			file = new File( baseDir + "\\jre\\lib\\ext", "iiimp.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\lib\\security\\plugprov.jar", bset);
			file = new File( baseDir + "\\jre\\lib\\security", "plugprov.jar" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\uninst.isu", bset);
			file = new File( baseDir + "\\jre\\uninst.isu" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\jre\\Readme", bset);
			file = new File( baseDir + "\\jre\\Readme" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\help\\helpsetlist.properties", bset);
			file = new File( baseDir + "\\help", "helpsetlist.properties" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\help\\en\\novell_consoleone\\toc.xml" , bset);
			file = new File( baseDir + "\\help\\en\\novell_consoleone", "toc.xml" );
			file.delete();

			nat.setStreamAttributes(baseDir + "\\reporting\\jinfonet\\template\\Standard.tpl", bset);
			file = new File( baseDir + "\\reporting\\jinfonet\\template", "Standard.tpl" );
			file.delete();
	    
			nat.setStreamAttributes(baseDir + "\\snapins\\mach\\StreamEditor.jar", bset);
			file = new File( baseDir + "\\snapins\\mach", "StreamEditor.jar" );
			file.delete();
    }
}
