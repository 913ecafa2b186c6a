package com.novell.application.install.server;

class ContainerInfo {
    int status; // > 0 specific error (varies w/ schType)
    // = 0 OK
    // < 0 bad state
    int schType; // attribute type (substructure type)
    String dn; // attribute name (substructure name)
    String pfx; // attribute prefix

    ContainerInfo(String dn) {
        this("", dn);
    }

    ContainerInfo(String pfx, String dn) {
        this.pfx = pfx; // prefix
        this.dn = dn; // attribute name
        // Equals DNString.STAT_UNKNOWN, so DNString.validateDN(idx) checks each new component
        // once.
        this.status = -1; // validity not yet tested
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
