/*
 * Runs each cleanup script on the remote server by issuing a console command that loads NWCONFIG
 * with that script, one script at a time. For each script it waits for NWCONFIG to appear and then
 * for it to unload before moving on. The script list and boot path are read from package-visible
 * fields.
 */
package com.novell.application.install.server;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;

import java.util.Vector;

public class NWIRunScripts extends NWICleanUp {
    public void do_cleanup() {
        ServerProxy server = TargetNode.getServerProxy();
        
        if(scripts == null)
            return;
        
        for(int i = 0; i < scripts.size(); i++) {
            boolean done = false;
            // A non-String element throws ClassCastException here, outside the try blocks, which
            // ends the whole loop. Null and empty entries are skipped.
            String s = (String)scripts.elementAt(i);
            
            if(s != null && !s.equals("")) {
                try {
                    // With script a.ncf and bootpath C:\boot, this builds b=a.ncf d=C:\boot
                    // e=C:\boot\cleanup.log plus the fixed response file.
                    String args = " b=" + s + " d=" + bootpath + " e=" +
                                  bootpath + "\\cleanup.log" + " rf=sys:/ni/data/response.rsp";
                    server.getRemoteNLMProxyHandle().executeConsoleCommand("LOAD NWCONFIG" + args);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    System.out.println("Error launching close script");
                }
                
                try {
                    // wait for the new process to start
                    int loop = 0;
                    // Polls every 100 ms for at most 200 tries, about 20 seconds. If NWCONFIG
                    // never appears, the next loop finds it unloaded and ends at once.
                    while(!server.nlmIsLoaded("NWCONFIG") && loop < 200) {
                        Thread.sleep(100);
                        loop++;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                    System.out.println("Error checking if NWCONFIG is loaded");
                }
                
                try {
                    // wait for the script to finish
                    while(!done) {
                        if(server.nlmIsLoaded("NWCONFIG"))
                            Thread.sleep(100);
                        else
                            done = true;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                    System.out.println("Error checking if NWCONFIG is unloaded");
                }
            }
        }
    }

    Vector scripts;
    String update;
    String nwinst;
    String bootpath;
}
