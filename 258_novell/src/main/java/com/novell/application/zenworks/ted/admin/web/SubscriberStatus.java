/*
 * Gathers one subscriber's DistributionStatus entries and reports its most severe status, as
 * judged by DistributionStatus.isMoreSevere, starting from 1. The status is cached:
 * addDistribution marks it dirty and the next getStatus rescans. Sorting uses that status, then
 * the name.
 */
package com.novell.application.zenworks.ted.admin.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SubscriberStatus implements Comparable {
    private List distributions = new ArrayList();
    private boolean listDirty = true;
    private int status = 1;
    private String ip = null;
    private String dn = null;

    public SubscriberStatus(String name, String ip)
    {
        this.dn = name;
        this.ip = ip;
    }
    
    public void addDistribution(DistributionStatus status)
    {
        distributions.add(status);
        listDirty = true;
    }
    
    public Iterator iterator()
    {
        return distributions.iterator();
    }
    
    public int getStatus()
    {
        if(listDirty) setupStatus();
        
        return status;
    }
    
    private void setupStatus()
    {
        Iterator it = this.iterator();
        while(it.hasNext())
        {
            DistributionStatus tmp = (DistributionStatus)it.next();
            int tmpStatus = tmp.getStatus();
            if(DistributionStatus.isMoreSevere(tmpStatus, this.status))
            {
                this.status = tmpStatus;
            }
        }
        listDirty = false;
    }
    
    public String getIP()
    {
        return ip;
    }

    public String getDn()
    {
        return dn;
    }

    public int compareTo(Object a)
    {
        SubscriberStatus that = (SubscriberStatus)a;
        
        // Reversed subtraction puts higher status numbers first: this at 1 and that at 3 gives 2,
        // so this sorts after that.
        int retVal = that.getStatus() - this.getStatus();
        if(retVal == 0)
        {
            retVal = dn.compareTo(that.getDn());
        }
        return retVal;
    }

    public void sortDistributions()
    {
        // Needs each DistributionStatus to be Comparable, or Collections.sort throws
        // ClassCastException.
        Collections.sort(distributions);
    }
}
