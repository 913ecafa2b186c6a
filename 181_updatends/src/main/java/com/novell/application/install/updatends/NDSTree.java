/*
 * Holds an NDS tree's name together with a list of NetWareServer records that callers can add to,
 * remove from and read server names from. Server names are matched ignoring case.
 */
package com.novell.application.install.updatends;

import java.io.Serializable;
import java.util.Vector;

public class NDSTree implements Serializable {
   private Vector Servers = null;
   protected String name; 
   int address ;
 
  // Default constructor.
  public NDSTree() {
      Servers = new Vector(10,5);
  }

     public void addServerData(NetWareServer server) {
          Servers.addElement(server);
          return;
     }

      public boolean removeServerData(String serverName) {
          int i, count;
          count = Servers.size();
          for (i=0; i<count; i++) {
          		// Only the first record whose name matches is removed; the method returns false
          		// when none match.
          		if (serverName.equalsIgnoreCase(((NetWareServer)Servers.elementAt(i)).name))  {
                 Servers.removeElementAt(i);
                 return true;
          	}
          }
		  return false;
     }
     
     public void setTreeName(String newName) {
         name = newName;
     }
     
     public String getTreeName() {
         return name;
     }

    public Vector getServerNames()
    {
    	// Returns a new Vector of the names, so changes to it do not touch the stored list.
    	Vector servers = new Vector(100,10);
       int i, count;
       count = Servers.size();
       for (i=0; i<count; i++) {
           servers.addElement(((NetWareServer)Servers.elementAt(i)).name);
       }
       return servers;
    }
}
