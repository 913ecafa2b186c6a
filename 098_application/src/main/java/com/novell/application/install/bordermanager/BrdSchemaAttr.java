package com.novell.application.install.bordermanager;

/**
 * This class defines the BorderManager-specific schema attributes used
 * by the BorderManager schema extensions.
 */

public class BrdSchemaAttr {
    /**
     * The name of the BorderManager Class associated with a NetWare Server.
     **/
    public static final String BRDSRVS_OBJECT_CLASS        = "NCP Server";

    /**
     * Attribute name definitions.
     **/

    /**
     * Proxy Parameters attribute is an octet string which passes the
     * proxy server parameters.
     **/
    public static final String BRDSRVS_ATTR_PROXY_PARAM    = "BRDSRVS: proxy parameters";

    /**
     * Cache Directory List attribute list of cache directories used by
     * the BorderManager proxy.  Len =  #dirs (1 byte); 1st dir len
     * (1 word); 1st dir (variable); ...
     **/
    public static final String BRDSRVS_ATTR_CACHE_DIR      = "BRDSRVS: cache dir list";

    /**
     * Neighbors List attribute list of photo server neighbors used by
     * the BorderManager proxy.  Len =  #neighbors (1 byte); 1st neighbor
     * len (1 word); 1st neighbor (variable); ...
     **/
    public static final String BRDSRVS_ATTR_NEIGHBORS      = "BRDSRVS: neighbors list";

    /**
     * HTTP Hierarchy Stop List attribute specifies what domains are
     * not to be pinged.
     **/
    public static final String BRDSRVS_ATTR_HTTP_STOP      = "BRDSRVS: http stop list";

    /**
     * Gopher Hierarchy Stop List attribute specifies what domains are
     * not to be pinged for gopher requests.
     **/
    public static final String BRDSRVS_ATTR_GOPHER_STOP    = "BRDSRVS: gopher stop list";

    /**
     * FTP Hierarchy Stop List attribute specifies what domains are not
     * to be pinged for FTP requests.
     **/
    public static final String BRDSRVS_ATTR_FTP_STOP       = "BRDSRVS: ftp stop list";

    /**
     * Other Hierarchy Stop List attribute specifies what domains are not
     * to be pinged for requests other than HTTP, DNS, FTP, or gopher.
     **/
    public static final String BRDSRVS_ATTR_HIER_STOP      = "BRDSRVS: hierarchy stop list";

    /**
     * Local Domain List attribute specifies domains that are considered
     * to be on the local network.
     **/
    public static final String BRDSRVS_ATTR_LOC_DOMAIN     = "BRDSRVS: local domain list";

    /**
     * Inside Firewall List attribute specifies which addresses are
     * considered to be on the inside of the corporate firewall.
     **/
    public static final String BRDSRVS_ATTR_INS_FIREWALL   = "BRDSRVS: inside firewall list";

     /**
     * Private addresses List attribute specifies IP address ranges that are
     * considered to be one the inside of the private
     * firewall. (address/mask range using ! to exclude)
     **/
    public static final String BRDSRVS_ATTR_PRIV_ADDR      = "BRDSRVS: private addr list";

     /**
     * Public addresses List attribute specifies IP address ranges that are
     * considered to be one the outside of the private
     * firewall. (address/mask range using ! to exclude)
     **/
    public static final String BRDSRVS_ATTR_PUB_ADDR       = "BRDSRVS: public addr list";

    /**
     * Proxy addresses List attribute specifies IP address ranges that are
     * considered to be one the proxied on the inside
     * firewall. (address/mask range using ! to exclude)
      **/
    public static final String BRDSRVS_ATTR_PROXY_ADDR     = "BRDSRVS: proxy addr list";

    /**
     * Private news List attribute specifies which news addresses are
     * considered to be on the inside of the corporate firewall.
     **/
    public static final String BRDSRVS_ATTR_PRIV_NEWS      = "BRDSRVS: private news list";

    /**
     * Public news List attribute specifies which addresses are
     * considered to be on the outside of the corporate firewall.
     **/
    public static final String BRDSRVS_ATTR_PUB_NEWS       = "BRDSRVS: public news list";

    /**
     * HTTPS stop List attribute specifies which HTTPS sites get source-routed.
     **/
    public static final String BRDSRVS_ATTR_HTTPS_STOP     = "BRDSRVS: https stop list";

    /**
     * THTTP Port List attribute specifies which server ports THTTP gateways
     * should use.
     **/
    public static final String BRDSRVS_ATTR_THTTP_PORT     = "BRDSRVS: thttp port list";

    /**
     * THTTP Domain List attribute specifies which HTTP requests should be
     * transformed into THTTP.
     **/
    public static final String BRDSRVS_ATTR_THTTP_DOMAIN   = "BRDSRVS: thttp domain list";

    /**
     * ICP Multicast List attribute specifies which multicast addresses
     * are available.
     **/
    public static final String BRDSRVS_ATTR_MULTICAST      = "BRDSRVS: multicast list";

    /**
     * ICP Responder List attribute specifies which multicast address the
     * proxy should respond to.
     **/
    public static final String BRDSRVS_ATTR_RESPONDER      = "BRDSRVS: responder list";

    /**
     * ICP ACL List attribute specifies which hosts are allowed to query
     * the proxy using ICP.
     **/
    public static final String BRDSRVS_ATTR_ICP_ACL        = "BRDSRVS: icp acl list";

    /**
     * Default Context attribute specifies the default context used by
     * the IPX Gateway.
     **/
    public static final String BRDSRVS_ATTR_CONTEXT        = "BRDSRVS: default context list";

    /**
     * HTTP Download List attribute specifies which HTTP sites get
     * downloaded in advance.
     **/
    public static final String BRDSRVS_ATTR_HTTP_DOWNLOAD  = "BRDSRVS: http download list";

    /**
     * FTP Download List attribute specifies which FTP sites get
     * downloaded in advance.
     **/
    public static final String BRDSRVS_ATTR_FTP_DOWNLOAD   = "BRDSRVS: ftp download list";

    /**
     * BorderManager Server Version attribute specifies the unique version
     * ID mapped into the DWORD.
     **/
    public static final String BRDSRVS_ATTR_VERSION        = "BRDSRVS: Version";

    /**
     * Component Enable Flag attribute specifies which BorderManager
     * components are enabled.  Proxy = 1, IPX GW = 16, IP GW = 32, SOCKS = 64.
     * VPN Master = 256, VPN Slave = 512, VPN Clients = 1024.
     **/
    public static final String BRDSRVS_ATTR_COMPONENT      = "BRDSRVS: Component Enable Flag";

    /**
     * Event Logging attribute specifies which BorderManager events get logged
     * and where.
     **/
    public static final String BRDSRVS_ATTR_EVTLOG         = "BRDSRVS: Event Logging";

    /**
     * Gateway Port Number attribute is an integer which specifies the port
     * to be used for the conventional IPX gateway.
     **/
    public static final String BRDSRVS_ATTR_GW_PORT        = "BRDSRVS: Gateway Port Number";

    /**
     * Access Control Flag attribute is a 1-byte field which specifies
     * whether the OBAPI-based ACL is enabled or disabled, as well as the
     * default incoming and outgoing state.
     * 0:  ACL disabled; 1:  incoming enabled; 2:  outgoing enabled.
     **/
    public static final String BRDSRVS_ATTR_ACL            = "BRDSRVS: Access Control Flag";

    /**
     * Socks Port Number attribute is an integer which specifies the port
     * to be used for the SOCKS gateway.
     **/
    public static final String BRDSRVS_ATTR_SOCKS_PORT     = "BRDSVRS: Socks Port Number";

    /**
     * Gateway thttp Flag attribute is a 1-byte field which specifies
     * in which case thttp (port 80 transformation) is enabled for the
     * IPX Gateway.
     * 0:  Thttp disabled; 1:  incoming enabled; 2:  outgoing enabled.
     **/
    public static final String BRDSRVS_ATTR_GW_THTTP       = "BRDSVRS: Gateway THTTP Flag";

    /**
     * Timestamp attribute is the date and time that the Filter configuration
     * was last updated.
     **/
    public static final String BRDSRVS_ATTR_TIMESTAMP      = "BRDSRVS: Timestamp";

    /**
     * Incoming ACL rule attribute specifies the rules applied to impose
     * the ACL policy in the incoming direction.
     **/
    public static final String BRDSRVS_ATTR_ACL_IN         = "BRDSRVS:incoming acl";

    /**
     * Outgoing ACL rule attribute specifies the rules applied to impose
     * the ACL policy in the outgoing direction.
     **/
    public static final String BRDSRVS_ATTR_ACL_OUT        = "BRDSRVS:outgoing acl";

    /**
     * Alert Enable Flag specifies whether the Virus Alert capability is
     * enabled or disabled. It is a One Byte Field 0 signifies
     * the feature is disabled , 1 for enable.
     **/
    public static final String BRDSRVS_ATTR_ALERT_FLAG     = "BRDSRVS:Alert Flag";

    /**
     * Alert Notification List specifies the list of names that should
     * be notified in case a virus is detected
     **/
    public static final String BRDSRVS_ATTR_ALERT_NOTIFY   = "BRDSRVS:Alert Notification List";

    /**
     * Name of the Mail server o which the mails are sent
     * in case a virus is detected.
     **/
    public static final String BRDSRVS_ATTR_ALERT_SERVER   = "BRDSRVS:Alert Mail Server";

    /**
     * Determines whether the connection between VPN Master and VPN Clients
     * are encyrpted or not.  Possible options are:  all, none, list of networks.
     **/
    public static final String BRDSRVS_ATTR_VPN_NET_FLAG   = "BRDSRVS: Protected Networks Flag";

    /**
     * List of networks for the encryption flag.
     **/
    public static final String BRDSRVS_ATTR_VPN_NET_LIST   = "BRDSRVS: Protected Networks List";

    /**
     * Timeout value before a VPN client or slave session is disconnected
     * in the event of no traffic activity.
     **/
    public static final String BRDSRVS_ATTR_VPN_TIMEOUT    = "BRDSRVS: VPN Inactivity Timeout";

    /**
     * A list of ports to be contacted by the telnet gateway.
     **/
    public static final String BRDSRVS_ATTR_TTELNET_PORT   = "BRDSRVS: ttelnet port list";

    /**
     * A list of hosts that should be telneted to using the telnet gateway.
     * Any hosts that are not listed should be telneted to normally.
     **/
    public static final String BRDSRVS_ATTR_TTELNET_DOMAIN = "BRDSRVS: ttelnet domain list";

    /**
     * Bit mask specifies the proxy components whose traffic is to be scanned for
     * viruses
     **/
    public static final String BRDSRVS_ATTR_ALERT_BITMASK  = "BRDSRVS: Alert Bit Mask";

    /**
     * TCP/IP SOCKS separate proxy IDs
     **/
    public static final String BRDSRVS_ATTR_SOCKS_SEPARATE_ID = "BRDSRVS: Separate SOCKS ID";

    /**
     * TCP/IP SOCKS supported authentication levels
     **/
    public static final String BRDSRVS_ATTR_SOCKS_AUTHLEVEL = "BRDSRVS: SOCKS authentication";

    /**
     * Attribute Syntax definitions.
     **/

    /**
     * Syntax type of the Proxy Parameters attribute.
     **/
    public static final int BRDSRVS_ATTR_PROXY_PARAM_SYN  = 9;

    /**
     * Syntax type of the Cache Directory List attribute.
     **/
    public static final int BRDSRVS_ATTR_CACHE_DIR_SYN    = 9;

    /**
     * Syntax type of the Neighbors List attribute.
     **/
    public static final int BRDSRVS_ATTR_NEIGHBORS_SYN    = 9;

    /**
     * Syntax type of the Hierarchy Stop Lists attributes.
     **/
    public static final int BRDSRVS_ATTR_HTTP_STOP_SYN    = 9;
    /**
     * The gopher, FTP and other stop lists use the same syntax as the HTTP stop list above, so the
     * comment before it covers all four; keep the four values equal so the stop lists stay defined
     * alike.
     */
    public static final int BRDSRVS_ATTR_GOPHER_STOP_SYN  = 9;
    public static final int BRDSRVS_ATTR_FTP_STOP_SYN     = 9;
    public static final int BRDSRVS_ATTR_HIER_STOP_SYN    = 9;

    /**
     * Syntax type of the Local Domain List attribute.
     **/
    public static final int BRDSRVS_ATTR_LOC_DOMAIN_SYN   = 9;

    /**
     * Syntax type of the Inside Firewall List attribute.
     **/
    public static final int BRDSRVS_ATTR_INS_FIREWALL_SYN = 9;

    /**
     * Syntax type of the Private / Public List attribute.
     **/
    public static final int BRDSRVS_ATTR_PRIV_ADDR_SYN    = 9;
    /**
     * The public and proxy address lists take the same syntax as the private list, since all three
     * hold the same address/mask format with ! for exclusion.
     */
    public static final int BRDSRVS_ATTR_PUB_ADDR_SYN     = 9;
    public static final int BRDSRVS_ATTR_PROXY_ADDR_SYN   = 9;

    /**
     * Syntax type of the Private / Public news List attribute.
     **/
    public static final int BRDSRVS_ATTR_PRIV_NEWS_SYN    = 9;
    /**
     * The public news list shares the private news list's syntax; the comment above covers both.
     */
    public static final int BRDSRVS_ATTR_PUB_NEWS_SYN     = 9;

    /**
     * Syntax type of the HTTPS hierarchy Stop List attribute.
     **/
    public static final int BRDSRVS_ATTR_HTTPS_STOP_SYN   = 9;

    /**
     * Syntax type of the THTTP Port List attribute.
     **/
    public static final int BRDSRVS_ATTR_THTTP_PORT_SYN   = 9;

    /**
     * Syntax type of the THTTP Domain List attribute.
     **/
    public static final int BRDSRVS_ATTR_THTTP_DOMAIN_SYN = 9;

    /**
     * Syntax type of the Multicast List attribute.
     **/
    public static final int BRDSRVS_ATTR_MULTICAST_SYN    = 9;

    /**
     * Syntax type of the Responder List attribute.
     **/
    public static final int BRDSRVS_ATTR_RESPONDER_SYN    = 9;

    /**
     * Syntax type of the ICP ACL List attribute.
     **/
    public static final int BRDSRVS_ATTR_ICP_ACL_SYN      = 9;

    /**
     * Syntax type of the Default Context attribute.
     **/
    public static final int BRDSRVS_ATTR_CONTEXT_SYN      = 9;

    /**
     * Syntax type of the HTTP or FTP Download List attributes.
     **/
    public static final int BRDSRVS_ATTR_HTTP_DOWNLOAD_SYN = 9;
    /**
     * The FTP download list shares the HTTP download list's syntax; the comment above covers both.
     */
    public static final int BRDSRVS_ATTR_FTP_DOWNLOAD_SYN  = 9;

    /**
     * Syntax type of the Incoming/Outgoing ACL rule attributes.
     **/
    public static final int BRDSRVS_ATTR_ACL_RULE_SYN      = 9;

    /**
     * Syntax type of the BorderManager Server Version attribute.
     **/
    public static final int BRDSRVS_ATTR_VERSION_SYN      = 8;

    /**
     * Syntax type of the Component Enable attribute.
     **/
    public static final int BRDSRVS_ATTR_COMPONENT_SYN    = 8;

    /**
     * Syntax type of the Event Logging attribute.
     **/
    public static final int BRDSRVS_ATTR_EVTLOG_SYN       = 8;

    /**
     * Syntax type of the Gateway Port Number attribute.
     **/
    public static final int BRDSRVS_ATTR_GW_PORT_SYN      = 8;

    /**
     * Syntax type of the Access Control attribute.
     **/
    public static final int BRDSRVS_ATTR_ACL_SYN          = 8;

    /**
     * Syntax type of the Socks Port Number attribute.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_PORT_SYN   = 8;

    /**
     * Syntax type of the Gateway THTTP attribute.
     **/
    public static final int BRDSRVS_ATTR_GW_THTTP_SYN     = 8;

    /**
     * Syntax type of the Timestamp attribute.
     **/
    public static final int BRDSRVS_ATTR_TIMESTAMP_SYN    = 19;

    /**
     * Syntax type of the Virus Alert attributes
     **/
    public static final int BRDSRVS_ATTR_ALERT_FLAG_SYN   = 8;
    /**
     * Unlike the alert flag's syntax 8, the notification list uses 14 and the mail server 3. Each
     * alert attribute must therefore be written in the form its own syntax expects, not in one
     * shared form.
     */
    public static final int BRDSRVS_ATTR_ALERT_NOTIFY_SYN = 14;
    public static final int BRDSRVS_ATTR_ALERT_SERVER_SYN = 3;

    /**
     * Syntax type of the two VPN encryption attributes.
     **/
    public static final int BRDSRVS_ATTR_VPN_NET_FLAG_SYN = 8;
    /**
     * The network list uses syntax 9 while its companion flag uses 8, so the flag and the networks
     * it refers to are stored as two differently typed attributes.
     */
    public static final int BRDSRVS_ATTR_VPN_NET_LIST_SYN = 9;

    /**
     * Syntax type of the VPN Client timeout
     **/
    public static final int BRDSRVS_ATTR_VPN_TIMEOUT_SYN  = 8;

    /**
     * Syntax type of the SOCKS separate ID attribute.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_SEPARATE_ID_SYN = 8;

    /**
     * Syntax type of the SOCKS authentication attribute.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_AUTHLEVEL_SYN = 8;

    /**
     * Syntax type of the Telnet attributes.
     **/
    public static final int BRDSRVS_ATTR_TTELNET_PORT_SYN   = 9;
    /**
     * The telnet domain list shares the telnet port list's syntax.
     */
    public static final int BRDSRVS_ATTR_TTELNET_DOMAIN_SYN = 9;

    /**
     * Syntax type of the Virus Alert bit mask attribute
     **/
    public static final int BRDSRVS_ATTR_ALERT_BITMASK_SYN  = 9;

    /**
     * Flags for the Proxy Parameters attribute.  Enables Case-Insensitive
     * Comparison of Parameters and Values during LDAP v3 compare on
     * the Proxy Parameters attribute.
     **/
    public static final int BRDSRVS_ATTR_PROXY_PARAM_FLGS = 1;

    /**
     * Flags for the Cache Directory List attribute.
     **/
    public static final int BRDSRVS_ATTR_CACHE_DIR_FLGS   = 0;

    /**
     * Flags for the Neighbors List attribute.
     **/
    public static final int BRDSRVS_ATTR_NEIGHBORS_FLGS   = 0;

    /**
     * Flags for the Hierarchy Stop Lists attributes.
     **/
    public static final int BRDSRVS_ATTR_HTTP_STOP_FLGS   = 0;
    /**
     * All stop lists carry flag 0, unlike the Proxy Parameters attribute, whose flag 1 is
     * described as enabling case-insensitive compare.
     */
    public static final int BRDSRVS_ATTR_GOPHER_STOP_FLGS = 0;
    public static final int BRDSRVS_ATTR_FTP_STOP_FLGS    = 0;
    public static final int BRDSRVS_ATTR_HIER_STOP_FLGS   = 0;

    /**
     * Flags for the Local Domain List attribute.
     **/
    public static final int BRDSRVS_ATTR_LOC_DOMAIN_FLGS  = 0;

    /**
     * Flags for the Inside Firewall List attribute.
     **/
    public static final int BRDSRVS_ATTR_INS_FIREWALL_FLGS = 0;

    /**
     * Flags for the Private/Public address List attribute.
     **/
    public static final int BRDSRVS_ATTR_PRIV_ADDR_FLGS   = 0;
    public static final int BRDSRVS_ATTR_PUB_ADDR_FLGS    = 0;
    public static final int BRDSRVS_ATTR_PROXY_ADDR_FLGS  = 0;

    /**
     * Flags for the Private/Public news list attribute.
     **/
    public static final int BRDSRVS_ATTR_PRIV_NEWS_FLGS   = 0;
    public static final int BRDSRVS_ATTR_PUB_NEWS_FLGS    = 0;

    /**
     * Flags for the HTTPS hierarchy Stop List attribute.
     **/
    public static final int BRDSRVS_ATTR_HTTPS_STOP_FLGS  = 0;

    /**
     * Flags for the THTTP Port List attribute.
     **/
    public static final int BRDSRVS_ATTR_THTTP_PORT_FLGS  = 0;

    /**
     * Flags for the THTTP Domain List attribute.
     **/
    public static final int BRDSRVS_ATTR_THTTP_DOMAIN_FLGS = 0;

    /**
     * Flags for the Multicast List attribute.
     **/
    public static final int BRDSRVS_ATTR_MULTICAST_FLGS    = 0;

    /**
     * Flags for the Responder List attribute.
     **/
    public static final int BRDSRVS_ATTR_RESPONDER_FLGS    = 0;

    /**
     * Flags for the ICP ACL List attribute.
     **/
    public static final int BRDSRVS_ATTR_ICP_ACL_FLGS      = 0;

    /**
     * Flags for the Default Context attribute.
     **/
    public static final int BRDSRVS_ATTR_CONTEXT_FLGS      = 0;

    /**
     * Flags for the HTTP or FTP Download List attributes.
     **/
    public static final int BRDSRVS_ATTR_HTTP_DOWNLOAD_FLGS= 0;
    public static final int BRDSRVS_ATTR_FTP_DOWNLOAD_FLGS = 0;

    /**
     * Flags for the Incoming/Outgoing ACL rule attributes.
     **/
    public static final int BRDSRVS_ATTR_ACL_RULE_FLGS     = 0;

    /**
     * Flags for the BorderManager Server Version attribute.
     **/
    public static final int BRDSRVS_ATTR_VERSION_FLGS      = 1;

    /**
     * Flags for the Component Enable attribute.
     **/
    public static final int BRDSRVS_ATTR_COMPONENT_FLGS    = 1;

    /**
     * Flags for the Event Logging attribute.
     **/
    public static final int BRDSRVS_ATTR_EVTLOG_FLGS       = 0;

    /**
     * Flags for the Gateway Port Number attribute.  Enables Case-Insensitive
     * Comparison of values during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_GW_PORT_FLGS      = 1;

    /**
     * Flags for the Access Control attribute.  Enables Case-Insensitive
     * Comparison of values during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_ACL_FLGS          = 1;

    /**
     * Flags for the Socks Port Number attribute.  Enables Case-Insensitive
     * Comparison of values during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_PORT_FLGS   = 1;

    /**
     * Flags for the Gateway THTTP attribute.  Enables Case-Insensitive
     * Comparison of values during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_GW_THTTP_FLGS     = 1;

    /**
     * Flags for the Timestamp attribute.
     **/
    public static final int BRDSRVS_ATTR_TIMESTAMP_FLGS    = 0;

    /**
     * Flags for the Virus Alert attributes
     **/
    public static final int BRDSRVS_ATTR_ALERT_FLAG_FLGS   = 1;
    /**
     * Only the alert flag carries flag 1 among the three alert attributes; the notification list
     * and mail server keep 0.
     */
    public static final int BRDSRVS_ATTR_ALERT_NOTIFY_FLGS = 0;
    public static final int BRDSRVS_ATTR_ALERT_SERVER_FLGS = 0;

    /**
     * Flags for the two VPN encryption attributes and the VPN client
     * timeout.  Enable Case-Insensitive matching during the LDAP v3
     * compare operation.
     **/
    public static final int BRDSRVS_ATTR_VPN_NET_FLAG_FLGS = 1;
    /**
     * All three VPN attributes carry flag 1, including the network list, even though its syntax
     * differs from the other two.
     */
    public static final int BRDSRVS_ATTR_VPN_NET_LIST_FLGS = 1;
    public static final int BRDSRVS_ATTR_VPN_TIMEOUT_FLGS  = 1;

    /**
     * Flags for the SOCKS separate ID attribute.  Enables Case-Insensitive
     * Comparison during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_SEPARATE_ID_FLGS = 1;

    /**
     * Flags for the SOCKS authentication attribute.  Enables Case-Insensitive
     * Comparison during LDAP v3 compare.
     **/
    public static final int BRDSRVS_ATTR_SOCKS_AUTHLEVEL_FLGS = 1;

    /**
     * Flags for the Telnet attributes.
     **/
    public static final int BRDSRVS_ATTR_TTELNET_PORT_FLGS = 0;
    /**
     * The telnet lists keep flag 0, while the VPN network list and the alert bit mask, also syntax
     * 9, carry 1.
     */
    public static final int BRDSRVS_ATTR_TTELNET_DOMAIN_FLGS = 0;

    /**
     * Flags for the Virus Alert Bit mask
     **/
    public static final int BRDSRVS_ATTR_ALERT_BITMASK_FLGS = 1;

    /**
     * Flag bit values for the BorderManager Component Enable attribute.
     **/
    public static final int BRDSRVS_PROXY_ENABLE   = 0x00000001;
    /**
     * Each component owns one bit, so a server's value is the OR of its enabled components and is
     * tested with AND. Example: proxy, SOCKS and VPN master give 0x001 | 0x040 | 0x100 = 0x141
     * (321). Bits 0x02, 0x04, 0x08 and 0x80 belong to no component here.
     */
    public static final int BRDSRVS_IPXIPGW_ENABLE = 0x00000010;
    public static final int BRDSRVS_IPIPGW_ENABLE  = 0x00000020;
    public static final int BRDSRVS_SOCKS_ENABLE   = 0x00000040;
    public static final int BRDSRVS_VPN_MASTER_ENABLE = 0x00000100;
    public static final int BRDSRVS_VPN_SLAVE_ENABLE  = 0x00000200;
    public static final int BRDSRVS_VPN_CLIENTS_ENABLE= 0x00000400;

    /**
     * Flag bit masks for the BorderManager Event Logging attribute.
     **/
    public static final int BRDSRVS_EVT_VERSION_MASK  = 0xFF000000; // byte #1
    /**
     * The masks cut the 32-bit value into four bytes, with the version in the most significant
     * byte. The version mask is negative as a Java int, so shift with >>> after masking:
     * 0x82000000 >> 24 gives -126, while 0x82000000 >>> 24 gives 130.
     */
    public static final int BRDSRVS_EVT_SERVICE_MASK  = 0x00FF0000; // byte #2
    public static final int BRDSRVS_EVT_AUDIT_MASK    = 0x0000FF00; // byte #3
    public static final int BRDSRVS_EVT_LEVEL_MASK    = 0x000000FF; // byte #4

    /**
     * Flag bit values for the service field of the
     * BorderManager Event Logging attribute.
     **/
    public static final int BRDSRVS_SERVICE_PROXY     = 0x00010000;
    /**
     * These are the codes 1 to 4, already placed in the service byte, not single bits: VPN 0x30000
     * equals PROXY | GATEWAY. Compare (value & BRDSRVS_EVT_SERVICE_MASK) with ==, because a bit
     * test for PROXY would also match VPN.
     */
    public static final int BRDSRVS_SERVICE_GATEWAY   = 0x00020000;
    public static final int BRDSRVS_SERVICE_VPN       = 0x00030000;
    public static final int BRDSRVS_SERVICE_ACL       = 0x00040000;

    /**
     * Flag bit values for the audit field of the
     * BorderManager Event Logging attribute.
     **/
    public static final int BRDSRVS_EVT_AUDIT_COMM    = 0x00000100;
    /**
     * The audit values are separate bits within the third byte and can be combined; COMM and EXTD
     * together give 0x300. No constants are given for the level byte.
     */
    public static final int BRDSRVS_EVT_AUDIT_EXTD    = 0x00000200;
    public static final int BRDSRVS_EVT_AUDIT_CSAUD   = 0x00000400;

    /**
     * Flag bit values for the BorderManager ACL attribute.
     **/
    public static final int BRDSRVS_ACL_IN_ENABLED    =        0x01;
    /**
     * These are separate bits, so both directions enabled is 0x03, and 0 leaves the access control
     * list disabled.
     */
    public static final int BRDSRVS_ACL_OUT_ENABLED   =        0x02;

    /**
     * Flag bit values for the BorderManager VPN Encryption attribute.
     **/
    public static final int BRDSRVS_VPN_NET_ENCRYPT_ALL =      0x01;
    /**
     * ALL, NONE and SELECT occupy separate bits. SELECT corresponds to the "list of networks"
     * option in the flag attribute's description.
     */
    public static final int BRDSRVS_VPN_NET_ENCRYPT_NONE =     0x02;
    public static final int BRDSRVS_VPN_NET_ENCRYPT_SELECT =   0x04;

    /**
     * Flag bit values for the BorderManager SOCKS separate ID attribute.
     **/
    public static final int BRDSRVS_SOCKS_SEPERATE_ID_ENABLE = 0x0001;

    /**
     * Flag bit values for the BorderManager SOCKS authentication attribute.
     **/
    public static final int BRDSRVS_SOCKS_NULLAUTH_ENABLE = 0x0001;
    /**
     * Each authentication method owns one bit, so several can be offered at once. For example,
     * null authentication plus NDS authentication is 0x0001 | 0x0008 = 0x0009.
     */
    public static final int BRDSRVS_SOCKS_S4USER_ENABLE = 0x0002;
    public static final int BRDSRVS_SOCKS_CLRTXT_ENABLE = 0x0004;
    public static final int BRDSRVS_SOCKS_NDSAUTH_ENABLE = 0x0008;
    public static final int BRDSRVS_SOCKS_SSL_ENABLE = 0x0010;

    /**
     * BorderManager NLM types.
     **/
    public static final int BRDSRV_NLM_TYPE_START  = 11;
    /**
     * START and BRDSRV_NLM_TYPE share 11, and the types run consecutively up to IPXGW at 15. The
     * alert type, 22, lies outside that run, so a check bounded by 11 to 15 does not include it.
     */
    public static final int BRDSRV_NLM_TYPE        = 11;
    public static final int ACL_NLM_TYPE           = 12;
    public static final int PROXY_NLM_TYPE         = 13;
    public static final int VPN_NLM_TYPE           = 14;
    public static final int IPXGW_NLM_TYPE         = 15;

    /**
     * BorderManager Alert NLM
     */
    public static final int NBMALERT_NLM_TYPE      = 22;

}
