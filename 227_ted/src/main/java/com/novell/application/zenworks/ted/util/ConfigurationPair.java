package com.novell.application.zenworks.ted.util;

/**
 * This class is a simple struct that contains a Subscriber IP address
 * and the revision of the configuration information that the
 * Distributor has persisted for that Subscriber.
 */

public final class ConfigurationPair
{
    /**
     * address is the int key form of the IP, as built by getRevisions and decoded by
     * ConfigurationManager.getHostAddress.
     */
    public final int address;
    public final long rev;

    //----------------------------------------------------------------------
    public ConfigurationPair(int addr, long wantedRev)
    {
        address = addr;
        rev = wantedRev;
    }//ConfigurationPair
}//ConfigurationPair final class
