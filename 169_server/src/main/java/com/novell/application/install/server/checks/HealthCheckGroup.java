package com.novell.application.install.server.checks;

import java.util.Vector;

/** extends HealthCheckInfo with additional methods used to display group of
 *  related HealthChecks
 */
public class HealthCheckGroup extends HealthCheckInfo
{
   /**
    * Never empty once constructed, because the constructor adds the first member. getRunStatus
    * relies on element 0 existing.
    */
   private Vector infoList; //vector of related HealthCheckInfo objects
   
   /** constructor
    *  @param info      first HealthCheckInfo obj to add to the group
    */
   public HealthCheckGroup(HealthCheckInfo info)
   {
      // The group shows the first member's group name, and uses that name as the description when
      // no group description is given.
      String nodeName = info.getGroupName();
      this.setName(nodeName);
      
      String nodeDesc = info.getGroupDescription();
      if (nodeDesc == null)
      {
         nodeDesc = nodeName;
      }
      this.setDescription(nodeDesc); 
      
      infoList = new Vector(2,2);
      infoList.addElement(info);
   }
   
   
   //add a HealthCheckInfo object to list of HealthCheck objects in group
   public void addItem(HealthCheckInfo item)
   {
      infoList.addElement(item);
   }
   
   
   //returns the run status of the first HealthCheck in the group
   public boolean getRunStatus()
   {
      // Only the first member's run status represents the whole group.
      return (((HealthCheckInfo) infoList.elementAt(0)).getRunStatus());
   }
    
    
   //distribute setSelected to all related HealthChecks in the group
   public void setSelected(boolean selected)
   {
      // Applies to the members present at call time. Members added later through addItem keep
      // their own selection.
      int size = infoList.size();
      for (int i=0;i<size; i++)
      {
         ((HealthCheckInfo)infoList.elementAt(i)).setSelected(selected);
      }
   }
}
