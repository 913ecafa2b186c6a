package com.novell.application.zenworks.ted.agents.msi;

import com.novell.application.zenworks.ted.agents.rpm.CompareTwoRPMDistributions;

/**
 * Compares two MSI distribution files; MSI distributions are software packages like the RPM
 * agent's, so the RPM agent's comparison serves.
 */
public class CompareTwoMSIDistributions extends CompareTwoRPMDistributions
{
}
