// Stand-in for the security command bean fetching a TLS server's certificate chain
// (com.novell.ecb.security.RetrieveHostCertificates): a handshake with host:port that accepts
// any chain, so that the chain can be looked at before it is trusted.
package com.novell.ecb.security;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.novell.ecb.CommandException;

public class RetrieveHostCertificates
{
    private String host;
    private int port;
    private X509Certificate[] certificates = new X509Certificate[0];

    public void setHost(String host)
    {
        this.host = host;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void execute() throws CommandException
    {
        final X509Certificate[][] seen = new X509Certificate[1][];
        TrustManager keep = new X509TrustManager()
        {
            public void checkClientTrusted(X509Certificate[] chain, String authType)
            {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType)
            {
                seen[0] = chain;
            }

            public X509Certificate[] getAcceptedIssuers()
            {
                return new X509Certificate[0];
            }
        };
        try
        {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { keep }, null);
            SSLSocket socket = (SSLSocket)context.getSocketFactory().createSocket(host, port);
            try
            {
                socket.startHandshake();
            }
            finally
            {
                socket.close();
            }
        }
        catch (Exception e)
        {
            throw new CommandException("cannot get the certificates of " + host + ":" + port, e);
        }
        certificates = seen[0] == null ? new X509Certificate[0] : seen[0];
    }

    public X509Certificate[] getCertificates()
    {
        return certificates;
    }
}
