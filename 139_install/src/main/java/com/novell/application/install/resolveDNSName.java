package com.novell.application.install;

import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NDSLocation;

/**
 * <p>This is the object that resolves the DNS name of the install server
 * and collects the administrator credentials</p>
 * 
 */
public class resolveDNSName{
	
    private ServerProxy serverProxy = null;
    private iStorage parent = null;
    
    private String primaryDomain = "";
    private String primaryContext = "";
    private String adminUser = "";
    private String adminPassword = "";

    /**
     * Resolve a DNS name
     * @param p A pointer to the approriate instance of istorage
     */
    resolveDNSName (iStorage p){
        parent = p;
    }
    
    /**
     * <p>This resolves a DNS name using the cobra API</p>
     * @see iStorage
     */
    public void getDNSNameFromSystem()
    {
        // Locals start empty so the later steps still run with empty values if the location lookup
        // throws.
        String sDST = "";
        String sTreeName = "";
        String sAddress = "";
        String sHostname = "";
        String sServerObjectName = "";
        int iErrorCode = 0;

        try
        {
            // Only the first destination location is used.
            InstallLocation loc = (InstallLocation)parent.getDestinationLocation(0);
            sServerObjectName = loc.getServerName();
			if(!"".equals(sServerObjectName)) {
				parent.setInstallServerName(sServerObjectName);
				parent.setInstallServerNameExists(true);
			}

        	new NDSLocation();
        	sDST = loc.getServerContext();

        	sTreeName = loc.getTreeName();
        }
        catch ( InstallException e )
        {
            e.printStackTrace();
        }
        
        // This runs even when the lookup above failed, using whatever names were filled in.
        new LDAPServer().process( sTreeName, sServerObjectName );
        
        try
        {
            ServerProxy sp = null;
            
            sp = ServerProxy.open ( sServerObjectName );
            
            // If no proxy is returned, primaryDomain and primaryContext keep their initial empty
            // strings.
            if (sp != null)
            {
                sAddress = sp.getPrimaryIpAddress();
                if(sAddress != null && sAddress.compareTo("") != 0)
                    sAddress = sAddress.trim();
                
                sHostname = sp.getPrimaryHostName();
                if(sHostname != null && sHostname.compareTo("") != 0)
                    sHostname = sHostname.trim();
                
                // The host name is preferred and the IP address is the fallback, so a server
                // without a host name is still reachable by address.
                primaryDomain = buildDNSName(sHostname, sAddress);
                primaryContext = buildDNSContext( sDST );
            }
    
        }
        catch ( InstallException e )
        {
            e.printStackTrace();
        }
        
        nwwaUtils.formatLDAPtoNDS ( sDST );
        
        // Authentication runs regardless of the earlier failures, and its results alone set the
        // admin credentials.
        AuthenticationSession as = new AuthenticationSession();
        as.setTreeName( sTreeName );
        as.establishAuthentication();
        
        String sUserName, sUserContext, sPassword;
                
        sUserName = as.getUserName();
        sPassword = as.getPassword();
        sUserContext = as.getUserContext();
        
        adminPassword = sPassword;        
        
        adminUser = buildAdminUserName( sUserName, sUserContext );        
    }

    /**
     * Returns the host name if set, otherwise the IP address,
     * otherwise an empty string.
     */
    private String buildDNSName ( String sDNS, String sAddress )
    {
        if ( sDNS == null || sDNS.compareTo ( "" ) == 0 )
        {
            if ( sAddress == null || sAddress.compareTo ( "" ) == 0 )
            {
                return "";
            }
            
            return sAddress;
        }
        
        return sDNS;
    }
    
    /**
     * Returns the context, or an empty string if none is set.
     */
    private String buildDNSContext ( String sDST )
    {
        if ( sDST == null || sDST.equalsIgnoreCase( "" ) )
        {
			return "";        
        }
        
        return sDST;
    }

    /**
     * Appends the user context to the user name unless the context
     * is empty or already part of the name.
     */
    private String buildAdminUserName (  String sUserName, String sUserContext )
    {
        if ( sUserContext == null || sUserContext.equalsIgnoreCase ( "" ) )
        {
            return sUserName;
        }
        
        // This is a case-sensitive substring test. "admin.Org" with context "Org" is kept as is,
        // while "admin" becomes "admin.Org".
        if ( sUserName.indexOf ( sUserContext ) > -1 )
        {
            return sUserName;
        }
        
        return sUserName + "." + sUserContext;
    }
    
    /**
     * @return The administrator user name
     */
    public String getAdminUserName()
    {
        return adminUser;
    }
    
    /**
     * @return The administrative password
     */
    public String getAdminPassword()
    {
        return adminPassword;
    }
    
    public String getPrimaryDomain()
    {
        return primaryDomain;
    }

    public String getPrimaryContext()
    {
        return primaryContext;
    }
}
