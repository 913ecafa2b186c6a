package com.novell.application.zenworks.ted.util;

/**
 * Told by CertificateResolver how far it got, so that a user interface can show the progress.
 */
public interface CertificateResolverCB
{
    public void resolverUpdate(String progressText, int value, int max);
}
