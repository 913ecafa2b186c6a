// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.Vector;

public class SnmpPDU
{
    InetAddress m_agent;
    SnmpOID m_enterprise;
    int m_trapType;
    int m_specificType;
    byte m_command;
    Vector m_bindings = new Vector();

    public void setAgentAddress(InetAddress agent)
    {
        m_agent = agent;
    }

    public void setEnterprise(SnmpOID enterprise)
    {
        m_enterprise = enterprise;
    }

    public void setTrapType(int type)
    {
        m_trapType = type;
    }

    public void setSpecificType(int type)
    {
        m_specificType = type;
    }

    /** PDU tag; 0xA4 is an SNMPv1 trap, the only one sent here. */
    public void setCommand(byte command)
    {
        m_command = command;
    }

    public void addVariableBinding(SnmpVarBind binding)
    {
        m_bindings.addElement(binding);
    }
}
