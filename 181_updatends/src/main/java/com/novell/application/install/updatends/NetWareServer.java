/*
 * Serializable record of a NetWare server's name and ID, with getters and setters for both, plus a
 * partition type that depends on whether the server has an NDS partition.
 */
package com.novell.application.install.updatends;

import java.io.Serializable;

public class NetWareServer implements Serializable {

  protected String name;
  private int id;
  private int ipAddress;
  private int ipxAddress;
  private boolean hasNDSPartition;
  private int partitionType;

      public String getServerName() {
          return(name);
      }
      
      public void setServerName(String newName) {
          name = newName;
      }

     public int getServerID() {
         return id;
     }
     
     public void setServerID(int newID) {
         id=newID;
     }

      /**
       * The argument is always overwritten, so its value is never used: the stored type is
       * returned when hasNDSPartition is true, and -1 otherwise.
       */
      public int getPartitionType(int partitionType) {
          if (hasNDSPartition) {
              partitionType = this.partitionType;
          }
          else {
          	partitionType = -1; 
          }
          return partitionType;
      }
}
