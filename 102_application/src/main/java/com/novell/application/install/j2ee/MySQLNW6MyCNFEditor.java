/*
 * Rewrites a MySQL configuration text in four passes, chained through in-memory strings:
 * skip-innodb lines are commented out, set-variable prefixes are stripped, two buffer settings are
 * adjusted through NameValueFile, and InnoDB settings are added. Each pass reads a Reader and
 * writes a Writer, so a later pass sees only what the earlier one wrote, and edit must run them in
 * this order. Every pass prints and swallows IOException, so a failing pass leaves partial output
 * that the next pass still consumes.
 */
package com.novell.application.install.j2ee;

import com.novell.application.j2ee.util.NameValueFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public class MySQLNW6MyCNFEditor {
        
    /*
    * This method contains the commands 
    * necessary to edit the MySQL configuration
    * file for NW6.
    */
    public void edit (Reader original, Writer newConfigFile) {
        StringWriter commentOut = new StringWriter();
        commentOutSkipInnoDB(original, commentOut);
        
        // Cleanup runs before tuning so that NameValueFile gets plain name=value lines instead of
        // set-variable lines.
        StringWriter cleanup = new StringWriter();
        cleanupSetVariables(new StringReader(commentOut.toString()),cleanup);
        
        StringWriter tuning = new StringWriter();
        tuneParameters(new StringReader(cleanup.toString()), tuning);
        
        // Only this last pass writes to the caller's writer; the earlier results live only in the
        // StringWriters.
        addInnoDBParameters(new StringReader(tuning.toString()), newConfigFile);
    }
    
    /*
    * We need to comment out "skip-innodb"
    * in the MySQL configuration file.  
    */
    public void commentOutSkipInnoDB(Reader original, Writer newConfigFile) {
        BufferedReader br = new BufferedReader(original);
        try {
            String line = br.readLine();
            while (line != null) {
                // A line matches if it contains the substring anywhere, even when it is already
                // commented or carries other text. For example, "  skip-innodb # x" is replaced
                // whole by the two fixed comment lines, so its extra text is lost.
                if (line.indexOf("skip-innodb")!= -1) {
                    newConfigFile.write("#(commented out by exteNd Application Server install)\n");                    
                    newConfigFile.write("#skip-innodb\n");
                } else {
                    // Lines are rejoined with "\n" whatever line ending the input used.
                    newConfigFile.write(line + "\n");
                }
                line = br.readLine();
            }
            newConfigFile.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    /*
    * Raises max_allowed_packet and key_buffer
    * to at least 5M and 16M.
    */
    public void tuneParameters(Reader original, Writer newConfigFile) {
		 NameValueFile nvFile = new NameValueFile(original, (short)1);
		 // The third argument is comment text ending in a newline, handed to NameValueFile
		 // together with the new value.
		 nvFile.setPropertyIfLessThan("mysqld.max_allowed_packet","5M", "#changed to 5M by exteNd Application Server installation\n");
		 nvFile.setPropertyIfLessThan("mysqld.key_buffer","16M", "#changed to 16M by exteNd Application Server installation\n");
		 nvFile.save(newConfigFile);
		 try {
			 newConfigFile.flush();
		 } catch (IOException ioe) {
		     ioe.printStackTrace();
		 }
    }

    /*
    * Lines of the form "set-variable=<varname>=<value>"
    * are rewritten as "<varname>=<value>".
    */
    public void cleanupSetVariables(Reader original, Writer newFile) {
        BufferedReader reader = new BufferedReader(original);
        BufferedWriter writer = new BufferedWriter(newFile);
        int equalsIndex;
        try {
            String curLine = reader.readLine();
            if (curLine != null) {
                curLine = curLine.trim();
            }
            while (curLine != null) {
                // Every line is trimmed, not only set-variable ones, so indentation and trailing
                // blanks vanish from the whole file.
                curLine = curLine.trim();
                if (curLine.startsWith("set-variable")) {
                    // The split is at the first '=' only. For example, "set-variable =
                    // key_buffer=16M" becomes "key_buffer=16M", while a bare "set-variable" with
                    // no '=' is written unchanged.
                    equalsIndex = curLine.indexOf('=');
                    if (equalsIndex > -1) {
                        String newLine = curLine.substring(equalsIndex + 1).trim();
                        writer.write(newLine);
                    }
                    else {
                        writer.write(curLine);
                    }
                }
                else {
                    writer.write(curLine);
                }
                writer.write("\n");
                curLine = reader.readLine();
            }
            // Without this flush the BufferedWriter could keep text back, and the StringWriter
            // read by edit would be incomplete.
            writer.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /*
    * We need to enable InnoDB tables, so the
    * InnoDB settings are added here.
    */
    public void addInnoDBParameters(Reader original, Writer newConfigFile) {
		NameValueFile nvFile = new NameValueFile(original, (short)1);
		// A null third argument means no comment text goes with these settings.
		nvFile.setPropertyIfLessThan("mysqld.innodb_lock_wait_timeout","50", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_file_io_threads","4", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_additional_mem_pool_size","1M", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_buffer_pool_size","8M", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_log_archive","0", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_flush_log_at_trx_commit","0", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_log_buffer_size","1M", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_log_file_size","5M", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_log_files_in_group","2", null);
		nvFile.setPropertyIfLessThan("mysqld.innodb_mirrored_log_groups","1", null);
		// Unlike the settings above, this value goes through setPropertyValue rather than the
		// compare-based setter, and its comment heads the block of InnoDB settings.
		nvFile.setPropertyValue("mysqld.innodb_data_file_path","ibdata1:10M:autoextend","#The following innodb settings set by the exteNd Application Server install\n");
		nvFile.save(newConfigFile);
		try {
			newConfigFile.flush();
		} catch (IOException ioe) {
		    ioe.printStackTrace();
		}
    }
}
