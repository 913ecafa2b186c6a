/*
 * Reads the workstation removal policy in effect for a server from the directory and gives its
 * settings as typed values. findPolicy locates the policy and caches its name; read caches the
 * policy's attributes and, each time it loads them, moves the shared TimeOfDayTimer to the
 * policy's begin time. Every getter goes through get or read, so the first getter after invalidate
 * finds and loads the policy again. authenticateAsPolicy logs in as the policy object and keeps
 * the identity in a field until unauthenticate logs it out.
 */
package com.novell.application.zenworks.autowsmanagement.removalpolicy;

import com.novell.application.zenworks.admin.ndssnapins.classes.shared.policyConst;
import com.novell.application.zenworks.autowsmanagement.util.EventLog;
import com.novell.application.zenworks.autowsmanagement.util.TimeOfDayTimer;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.java.security.Authenticator;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.NdsIdentityScope;

import java.util.Calendar;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * The workstation removal policy in effect for a server: the containers whose Workstation objects
 * are removed after a number of days without registering, and when removal runs. The settings are
 * read from the policy object when first asked for after invalidate; each read sets the timer to
 * the policy's begin time.
 */
public class WorkstationRemovalPolicy
{
    private String treeName;
    private String serverDN;
    private TimeOfDayTimer timer;
    /**
     * Null until a policy is found, and again after invalidate; findPolicy searches only while it
     * is null.
     */
    private String policyDN = null;
    /**
     * Cached attributes of the policy; null means not yet read or not readable, so read tries
     * again on the next call.
     */
    private Attributes settings = null;
    /**
     * Set only while logged in as the policy, so unauthenticate knows which identity to log out.
     */
    private NdsIdentity identity = null;

    public WorkstationRemovalPolicy(String treename, String serverdn, TimeOfDayTimer timer)
    {
        treeName = treename;
        serverDN = serverdn;
        this.timer = timer;
        // Loads the settings at once, so the timer gets the begin time as soon as the object is
        // made, if the policy can be read.
        read();
    }

    /**
     * Finds the policy again and re-reads its settings on the next request.
     */
    public void invalidate()
    {
        policyDN = null;
        settings = null;
    }

    private String findPolicy()
    {
        if (policyDN == null)
        {
            // Bit flags passed as both platform arguments of the search: the base value is always
            // set, and one extra bit is added for the operating system the service runs on.
            long platform = 0x40000000L;
            // String.valueOf turns a missing property into "null", so the lowercasing and the
            // searches never see a null.
            String osname = String.valueOf(System.getProperty("os.name")).toLowerCase();
            if (osname.indexOf("netware") != -1)
            {
                platform |= 536870912L;
            }
            else if (osname.indexOf("windows nt") != -1)
            {
                platform |= 134217728L;
            }
            try
            {
                Vector v = NDSPolicyLocator.getSpecificEffectivePolicies(treeName, serverDN, platform,
                    platform, "zenpolServerType", policyConst.C_ZENWM_WORKSTATION_REMOVAL);
                if (v != null)
                {
                    // Only the first effective policy in the returned list is used.
                    policyDN = ((NDSPolicy) v.elementAt(0)).getPolicyName();
                }
            }
            catch (NamingException ne)
            {
                // On failure policyDN stays null, so the next call searches again.
                EventLog.log(ne.toString(), 0);
            }
        }
        return policyDN;
    }

    private Attributes read()
    {
        // Nothing is read when no policy is found; settings then stays null and every getter gives
        // its unset value.
        if (settings == null && findPolicy() != null)
        {
            try
            {
                DirContext ctx = NDSUtils.CreateContext(policyDN, treeName);
                try
                {
                    settings = ctx.getAttributes("");
                }
                finally
                {
                    // Closed in finally so the context is released even when reading the
                    // attributes fails.
                    NDSUtils.CloseContext(ctx);
                }
                // getBeginTime calls read again, but settings is already set, so that call returns
                // the cache instead of loading again.
                Calendar begin = getBeginTime();
                if (begin != null && timer != null)
                {
                    timer.setTimeOfDay(begin.get(Calendar.HOUR_OF_DAY), begin.get(Calendar.MINUTE));
                }
            }
            catch (NamingException ne)
            {
                EventLog.log(ne.toString(), 0);
            }
        }
        return settings;
    }

    private Object get(String attribute)
    {
        Attributes a = read();
        try
        {
            Attribute attr = a == null ? null : a.get(attribute);
            // An attribute with no values counts as unset.
            return attr == null || attr.size() == 0 ? null : attr.get();
        }
        catch (NamingException ne)
        {
            return null;
        }
    }

    private int getInt(String attribute, int unset)
    {
        Object o = get(attribute);
        // For example, A_ZENWM_DAYS holding 30 gives 30, and an absent attribute gives unset.
        return o == null ? unset : Integer.parseInt(NDSUtils.ValueToString(o));
    }

    /**
     * Logs in to the tree as the policy object, which holds the rights to remove workstations.
     */
    public boolean authenticateAsPolicy()
    {
        // Without a policy there is no object to log in as.
        if (findPolicy() == null)
        {
            return false;
        }
        try
        {
            identity = new NdsIdentity(policyDN, new NdsIdentityScope(treeName, new NdsIdentityScope("[NDS]")));
            Authenticator.login(identity);
            return true;
        }
        catch (Exception e)
        {
            EventLog.log(e.toString(), 1);
            // Cleared so a later unauthenticate does not try to log out an identity that never
            // logged in.
            identity = null;
            return false;
        }
    }

    public void unauthenticate()
    {
        try
        {
            if (identity != null)
            {
                Authenticator.logout(identity);
            }
        }
        catch (Exception e)
        {
            EventLog.log(e.toString(), 1);
        }
        // Cleared even when logout fails, so the next login starts from no identity.
        identity = null;
    }

    /**
     * @return the day removal starts, or null when the policy does not set it
     */
    public Calendar getBeginDate()
    {
        int year = getInt(policyConst.A_ZENWM_BEGIN_YEAR, -1);
        int month = getInt(policyConst.A_ZENWM_BEGIN_MONTH, -1);
        int day = getInt(policyConst.A_ZENWM_BEGIN_DAY, -1);
        // All three parts must be set; if any one is missing the result is null.
        if (year == -1 || month == -1 || day == -1)
        {
            return null;
        }
        Calendar c = Calendar.getInstance();
        // clear drops the current time, so the result is midnight of that day; the stored month is
        // 1-based and Calendar's is 0-based, so a stored 3 becomes Calendar month 2, March.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    public Calendar getBeginTime()
    {
        return time(policyConst.A_ZENWM_BEGIN_HOUR, policyConst.A_ZENWM_BEGIN_MINUTE);
    }

    public Calendar getEndTime()
    {
        return time(policyConst.A_ZENWM_END_HOUR, policyConst.A_ZENWM_END_MINUTE);
    }

    /**
     * An unset hour gives null, while an unset minute defaults to 0; an hour of 22 alone gives
     * today at 22:00, keeping the seconds of the current moment.
     */
    private Calendar time(String hourAttribute, String minuteAttribute)
    {
        int hour = getInt(hourAttribute, -1);
        if (hour == -1)
        {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, getInt(minuteAttribute, 0));
        return c;
    }

    /**
     * @return the days between removal runs, -1 when not set
     */
    public int getRepeatInterval()
    {
        return getInt(policyConst.A_ZENWM_REPEAT_INTERVAL, -1);
    }

    /**
     * @return the most workstations one run removes, -1 for no limit
     */
    public int getSessionLimit()
    {
        return getInt(policyConst.A_ZENWM_SESSION_LIMIT, -1);
    }

    /**
     * @return the days a workstation may go without registering
     */
    public int getDays()
    {
        return getInt(policyConst.A_ZENWM_DAYS, -1);
    }

    public boolean isSubcontainer()
    {
        Object o = get(policyConst.A_ZENWM_SUBCONTAINER);
        // Unset, or any text other than "true" in any letter case, means false.
        return o != null && Boolean.valueOf(NDSUtils.ValueToString(o)).booleanValue();
    }

    /**
     * @return the containers to clean up (distinguished names), or null when there are none
     */
    public NamingEnumeration getContainerDNEnum()
    {
        Attributes a = read();
        Attribute attr = a == null ? null : a.get(policyConst.A_ZENWM_CONTAINER);
        try
        {
            // getAll enumerates every value of the multi-valued attribute; a missing attribute
            // gives null rather than an empty enumeration.
            return attr == null ? null : attr.getAll();
        }
        catch (NamingException ne)
        {
            return null;
        }
    }
}
