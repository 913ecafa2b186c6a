// Stand-in for the security command bean importing a trusted certificate
// (com.novell.ecb.security.ImportCertificate) into the key store (see TrustStore).
package com.novell.ecb.security;

import java.security.KeyStore;
import java.security.cert.Certificate;

import com.novell.ecb.CommandException;

public class ImportCertificate
{
    private String alias;
    private Certificate certificate;

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public void setCertificate(Certificate certificate)
    {
        this.certificate = certificate;
    }

    public void execute() throws CommandException
    {
        if (alias == null || certificate == null)
            throw new CommandException("alias and certificate are needed");
        KeyStore ks = TrustStore.load();
        try
        {
            ks.setCertificateEntry(alias, certificate);
        }
        catch (Exception e)
        {
            throw new CommandException("cannot import " + alias, e);
        }
        TrustStore.save(ks);
    }
}
