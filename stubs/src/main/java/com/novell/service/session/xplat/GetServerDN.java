// Stand-in for the directory client library's GetServerDN: the service of a server session that names the server object.
package com.novell.service.session.xplat;

public class GetServerDN {
    private final String dn;
    public GetServerDN(String dn) { this.dn = dn; }
    public String getServerDN() { return dn; }
}
