// Stand-in for the security command beans' certificate entry (com.novell.ecb.security.CertAliasPair):
// a certificate of the key store and its alias.
package com.novell.ecb.security;

import java.security.cert.Certificate;

public class CertAliasPair
{
    private final String alias;
    private final Certificate certificate;

    public CertAliasPair(String alias, Certificate certificate)
    {
        this.alias = alias;
        this.certificate = certificate;
    }

    public String getAlias()
    {
        return alias;
    }

    public Certificate getCertificate()
    {
        return certificate;
    }
}
