package com.novell.application.zenworks.autowsmanagement.wsremoval;

import com.novell.application.zenworks.autowsmanagement.AutoWSRes;
import com.novell.application.zenworks.autowsmanagement.removalpolicy.WorkstationRemovalPolicy;
import com.novell.application.zenworks.autowsmanagement.util.EventLog;
import com.novell.application.zenworks.autowsmanagement.util.TimeOfDayTimer;
import com.novell.application.zenworks.autowsmanagement.util.Timed;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsTime;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
  * This class represents the main flow of control for removing
  * workstations from the NDS tree.
  * 
  */
public class RemoveWorkstations implements Timed {
    /** The tree on which we are running. */
    private String treeName;
    /** The server on which we are running. */
    private String serverDN;
    /** The removal timer is the timer that knows when the policy wants 
      * the workstation removal to happen.
      */
    private static TimeOfDayTimer removeWSTimer = null;
    /** The number of workstations removed during this session. 
      * Compare this with sessionLimit.
      */
    private int removalCount = 0;
    /** The maximum number of workstations to be removed during this 
      * session. After this number is reached, stop removing workstations. 
      * If sessionLimit is set to -1 then it means there is no limit.
      */
    private int sessionLimit = -1;
    /** This is the removal policy that drives the removal. */
    private WorkstationRemovalPolicy removalPolicy= null;
    /** If the removenow property is set then treat next tick as exactly 
      * on time.
      */
    private static boolean forcedRemoval = false;

    /** Constructor.
      * @param the tree
      * @param the server
      */
    public RemoveWorkstations(String treenAME, String serveRDN) {
        treeName = treenAME;
        serverDN = serveRDN;
    }

    /**
      * Set the removal policy for this ws removal session
      * @param removal policy
      * 
      */
    public void setRemovalPolicy(WorkstationRemovalPolicy removalpolicy) {
        removalPolicy = removalpolicy;
    }

    /**
      * given a specified amount of days then how many milliseconds
      * that equates to. 
      * @param days
      * @return number of milliseconds.
      */
    private static long daysToMilliseconds(int days) {
        if (System.getProperty("removefast") == null) {
            // For example, 30 days gives 2,592,000,000 ms. The "removefast" property shrinks each
            // day to one second, so 30 gives 30,000 ms. The 24L forces long arithmetic.
            return days * 24L * 60L * 60L * 1000L;
        }
        else {
            return days * 1000L;
        }
    }

    /**
      * get a string from a date
      * @param date
      * @return date string
      */
    private static String dateStr(Date d) {
        return DateFormat.getDateTimeInstance().format(d);
    }




    /**
      * check to see find out if this is the day and time to start removing
      * workstations
      * @param current time
      */
    private void removeAccordingToSchedule(Calendar now) {
        // Now figure out if now is the day 
        Calendar beginDate = removalPolicy.getBeginDate();
        Calendar beginTime = removalPolicy.getBeginTime();
        Calendar endTime = removalPolicy.getEndTime();
        int repeatInterval = removalPolicy.getRepeatInterval();
        // Any unset schedule field, or a repeat interval of -1, disables removal for this tick.
        if (beginDate == null || 
            beginTime == null || 
            endTime == null || 
            repeatInterval == -1) {
            return; 
        }
        long deltatime = 
           now.getTime().getTime() - beginDate.getTime().getTime();
        // days since start day
        long daysSinceDayOne = deltatime/(1000 * 60 * 60 * 24);
        // Requests to run on days 0, N, 2N and so on after the begin date, where N is the repeat
        // interval. daysSinceDayOne uses integer division, so 3.9 days counts as day 3, and dates
        // before the begin date give a negative value that never matches. forcedRemoval bypasses
        // the day test.
        if (forcedRemoval || 
            (daysSinceDayOne >= 0 && daysSinceDayOne % repeatInterval == 0)) {
            Calendar afterEndTime = (Calendar) now.clone();
            // The window length comes from the hours only. For example, begin 22 and end 2 give
            // -20 + 24 = 4 hours, and equal hours give a full 24. The window counts from now, not
            // from beginTime.
            int hoursToAdd = endTime.get(Calendar.HOUR_OF_DAY) - 
                             beginTime.get(Calendar.HOUR_OF_DAY);
            if (hoursToAdd <= 0) { 
                hoursToAdd += 24;
            }
            afterEndTime.add(Calendar.HOUR_OF_DAY, hoursToAdd);
            // The flag is cleared after one use, so only the first scheduled check after
            // "removenow" is forced.
            forcedRemoval = false;
            removeUnusedWorkstations(removalPolicy, afterEndTime);
        }
        return;
    }

    /**
      * remove workstations
      * @param current time
      */
    private void remove(Calendar now) {
        if (removalPolicy == null) {
            return;
        }
        if (!removalPolicy.authenticateAsPolicy()) {
            return;
        }
        // The count is reset per session, and the limit is re-read from the refreshed policy. A
        // limit of -1 means unlimited.
        removalCount = 0;
        sessionLimit = removalPolicy.getSessionLimit();
        removeAccordingToSchedule(now);
        // The policy identity is dropped after each session, whether or not anything was removed.
        removalPolicy.unauthenticate();
    }


    
    /**
     * The method that drives the machinery of this entire class. This
     * invalidates the current policy forcing the removal policy to be
     * re-created (thereby refreshing with anything that changed in NDS).
     * Then it calls remove workstations.
     */
    public void tick() {
        Calendar now = Calendar.getInstance();
        EventLog.log(
            AutoWSRes.getString("CHECKING_REMOVAL_POLICY"), 
            2
        );

        if (removalPolicy == null) {
            return;
        }

        // Synchronized so that only one removal runs on a
        // workstation removal policy at one time.
        synchronized (removalPolicy) {
            // invalidate runs before remove so the policy is rebuilt from NDS on every tick.
            removalPolicy.invalidate();  
            remove(now);
            // unauthenticate happens in remove
        }
    }

    /**
      * remove workstations from the given NDS location. 
      * @param the removal policy
      * @param a timeout indicating when the workstation removal hopefully 
      *        finishes
      */
    private void removeUnusedWorkstations(WorkstationRemovalPolicy policy, 
                                          Calendar afterEndtime) {
        EventLog.log(
            AutoWSRes.getString("STARTING_REMOVAL"), 
            2
        );
        int days = policy.getDays();
        boolean includeSubcontainers = policy.isSubcontainer();
        NamingEnumeration containerDNEnum = policy.getContainerDNEnum();
        if (containerDNEnum == null) {
            return;
        }
        try {
            // The session limit is also checked between top-level containers, so no new container
            // is started once the limit is reached.
            while (containerDNEnum.hasMore() && 
                   (sessionLimit == -1 || removalCount < sessionLimit)) {
                String containerDN = 
                    ((NdsDistinguishedName) 
                    containerDNEnum.nextElement()).getDistinguishedName();
                // This should never happen   
                if (!NDSUtils.isContainer(containerDN, treeName)) {
                    continue;
                }
                traverseContainers(treeName, 
                                   containerDN, 
                                   days, 
                                   includeSubcontainers,
                                   afterEndtime
                );
            }
        }
        catch (NamingException  ne) {
            EventLog.log(ne.toString(), 0);
            return;
        }
    }

    /**
     * Traverse all the containers and call removeIfUnused on each
     * workstation in them. Recursion down the tree happens if 
     * includeSubcontainers is true.
     * @param The tree
     * @param the current context
     * @param days until removal
     * @param whether to recurse down the tree
     * @param time after which removal stops
     */

    private void traverseContainers(String tree, 
                                    String context, 
                                    int days, 
                                    boolean includeSubcontainers,
                                    Calendar afterEndTime) 
                                    throws NamingException {
        EventLog.log(
            new StringBuffer().append(
                AutoWSRes.getString("CHECKING_CONTAINER_FOR_UNUSED")
            ).append(context).toString(),
            2
        );

       
        NamingEnumeration namingEnum;
        DirContext dirContext = NDSUtils.CreateContext(context, tree);
        namingEnum = ((NdsObject) dirContext.lookup("")).list(
                 "", 
                 "Workstation", 
                  "*"
        );
        // All names are collected before any object is destroyed, so deletions never happen while
        // the listing is being read.
        Vector workstationRDNs = new Vector();
        while (namingEnum.hasMore()) {
            workstationRDNs.addElement(
                ((NameClassPair) namingEnum.nextElement()).getName()
            );
        }
        for (int i = 0; i < workstationRDNs.size(); i ++) {
            // Got the workstation RDN, use it to remove 
            try {
                removeIfUnused(
                    tree, context, 
                    (String) workstationRDNs.elementAt(i), 
                    days
                );
                // The limit and the end of the window are checked only after each workstation.
                // Returning here also skips every subcontainer.
                if ((sessionLimit != -1 && removalCount >= sessionLimit) || 
                     Calendar.getInstance().after(afterEndTime)) { 
                    return; 
                }
            } catch (Exception e) {
                EventLog.log(e.toString(), 0);
            }
        }
        if (includeSubcontainers) {
            namingEnum = ((NdsObject) dirContext.lookup("")).list("", true);
            while (namingEnum.hasMore() && 
                   (sessionLimit == -1 || removalCount < sessionLimit) &&
                   !Calendar.getInstance().after(afterEndTime)) {
                // build the full DN of the subcontainer
                String containerDN = 
                    ((NameClassPair) namingEnum.nextElement()).getName(); 
                // Subcontainer names come back relative to context, so the full DN is
                // "sub.context". The time window is checked in this loop and inside each
                // recursive call.
                traverseContainers(
                    tree, 
                    new StringBuffer().append(containerDN)
                        .append(".").append(context)
                        .toString(), 
                    days,
                    true,
                    afterEndTime
                );
            }
        }
    }


    /**
     * Remove the specified workstation from the tree if its last
     * registered time is longer ago than the given number of days.
     * @param The tree
     * @param container context
     * @param workstation RDN
     * @param days to live
     */
    private void removeIfUnused(String tree, 
                                    String context, 
                                    String name, 
                                    int days) 
                                    throws NamingException {
        // get the last-registered-ts from the specified workstation
        // and remove it if too old
        long lastRegisteredTs = 
            getLastRegTime(
                tree,
                context,
                name
        );
        long timeoutTime = daysToMilliseconds(days);
        long now = System.currentTimeMillis();
        long deltatime = now - lastRegisteredTs;
        // The comparison is strict, so a workstation exactly at the limit is kept.
        if (deltatime > timeoutTime) {
            // remove this workstation object
            DirContext dirContext = NDSUtils.CreateContext(context, tree);
            dirContext.destroySubcontext(name);
            removalCount++;
            EventLog.log(
                new StringBuffer().append(
                    AutoWSRes.getString("REMOVED_WORKSTATION")
                ).append(name).append(".").append(context).toString(), 
                1
            );

        }
    } // removeIfUnused


    /**
     * get the last-registered-ts from the specified workstation, return
     * it as a milliseconds since 1970
     * @param The tree
     * @param container context
     * @param workstation RDN
     * @return the last registered time; if the time can't be determined
     *         then now is returned
     */
    private long getLastRegTime(String tree, String context, String name)
                                  throws NamingException {
        // The default is now, so an unreadable time gives an age of zero and the workstation is
        // never removed.
        long lastRegisteredTime = System.currentTimeMillis();
        DirContext dirContext = NDSUtils.CreateContext(context, tree);
        java.util.Enumeration namingEnum = 
            NDSUtils.
            ReadAttributeValues(
                    dirContext, 
                    name, 
                    "WM:Last Registered Time"
            );

        if (namingEnum != null && namingEnum.hasMoreElements()) {
            Object obj = null;
            obj = namingEnum.nextElement();
            // The stored value is in seconds, so it is multiplied by 1000 to get epoch
            // milliseconds.
            lastRegisteredTime = ((NdsTime) obj).getTime() * 1000L;
            Date date = new Date(lastRegisteredTime);
        } else {
            EventLog.log(
                new StringBuffer().append(
                    AutoWSRes.getString("COULD_NOT_GET_LAST_REG_TIME")
                ).append(name).append(".").append(context).toString(), 
                1
            );
        }
        return lastRegisteredTime;

    } // getLastRegTime
        
    /**
      * The main entry point into removing workstations.
      * @param arguments
      */
    public static void main(String args[]) {
        if (args.length != 2) {
            EventLog.log(
                AutoWSRes.getString("REMOVAL_USAGE"),
                1
            );
            System.exit(-1);
        }

        String treename, serverdn;
        treename = args[0];
        serverdn = args[1];

        // set the log file name according to the platform we are running on
        if (EventLog.getLogFileName() == null) {
            String osname = System.getProperty("os.name");
            if (osname != null) {
                String osnamelower = osname.toLowerCase();
                if (osnamelower.indexOf("netware") != -1) {
                    EventLog.setLogFileName("SYS:zenworks/zenwsrem.log");
                } else if (osnamelower.indexOf("windows nt") != -1) {
                    EventLog.setLogFileName("C:\\zenwsrem.log");
                }
            }
        }
  
        RemoveWorkstations removeWS = 
            new RemoveWorkstations(treename, serverdn);
        // The timer calls tick on removeWS. The same timer is handed to the policy, which
        // presumably uses it to apply its schedule.
        removeWSTimer = new TimeOfDayTimer(removeWS); 
        // TimeOfDayTimer is the mechanism that triggers the checks of
        // the policy.

        removeWS.setRemovalPolicy(
            new WorkstationRemovalPolicy(
                treename,
                serverdn,
                removeWSTimer
        ));
        // The "removenow" property runs one forced check immediately instead of waiting for the
        // timer.
        if (System.getProperty("removenow") != null) {
            forcedRemoval = true;
            removeWS.tick(); 
        }
    }
} // RemoveWorkstations
