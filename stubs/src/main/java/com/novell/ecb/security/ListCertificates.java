// Stand-in for the security command bean listing the trusted certificates
// (com.novell.ecb.security.ListCertificates) of the key store (see TrustStore).
package com.novell.ecb.security;

import java.security.KeyStore;
import java.util.Enumeration;
import java.util.Vector;

import com.novell.ecb.CommandException;

public class ListCertificates
{
    private Vector pairs = new Vector();

    public void execute() throws CommandException
    {
        KeyStore ks = TrustStore.load();
        pairs = new Vector();
        try
        {
            for (Enumeration e = ks.aliases(); e.hasMoreElements(); )
            {
                String alias = (String)e.nextElement();
                if (ks.getCertificate(alias) != null)
                    pairs.addElement(new CertAliasPair(alias, ks.getCertificate(alias)));
            }
        }
        catch (Exception e)
        {
            throw new CommandException("cannot list the key store", e);
        }
    }

    /** CertAliasPair elements. */
    public Enumeration getCertificates()
    {
        return pairs.elements();
    }
}
