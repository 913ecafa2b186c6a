package com.novell.application.zenworks.nal.common.lib;

/**
 * Data members to differentiate different product versions
 */
public class BuildVersion
{
    // FireStarter builds will set this flag to true.
    public static final boolean isFireStarter = true;

} // end BuildVersion
