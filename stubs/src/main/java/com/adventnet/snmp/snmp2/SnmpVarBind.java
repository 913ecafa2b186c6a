// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
package com.adventnet.snmp.snmp2;

public class SnmpVarBind
{
    SnmpOID m_oid;
    SnmpVar m_var;

    public SnmpVarBind(SnmpOID oid, SnmpVar var)
    {
        m_oid = oid;
        m_var = var;
    }
}
