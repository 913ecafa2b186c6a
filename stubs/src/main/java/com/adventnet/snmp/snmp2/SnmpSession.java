// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
// A session sends SNMPv1 traps (community "public") to one peer over UDP.
package com.adventnet.snmp.snmp2;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession extends Thread
{
    private SnmpAPI m_api;
    private int m_version = 0;
    private int m_port = 162;
    private String m_peer;
    private String m_community = "public";
    private Snmp m_snmp;

    public SnmpSession(SnmpAPI api)
    {
        m_api = api;
    }

    public void setVersion(int version)
    {
        m_version = version;
    }

    public void setRemotePort(int port)
    {
        m_port = port;
    }

    public void setPeername(String peer)
    {
        m_peer = peer;
    }

    public String getPeername()
    {
        return m_peer;
    }

    public void setCommunity(String community)
    {
        m_community = community;
    }

    public void open() throws SnmpException
    {
        if (m_peer == null || m_peer.length() == 0)
            throw new SnmpException("No peer");
        try
        {
            m_snmp = new Snmp(new DefaultUdpTransportMapping());
        }
        catch (IOException e)
        {
            throw new SnmpException(e.getMessage());
        }
    }

    public void send(SnmpPDU pdu) throws SnmpException
    {
        if (m_snmp == null)
            throw new SnmpException("Session not open");
        // Unlike the AdventNet API, whose sessions also send requests and handle SNMPv2c and v3,
        // this stub throws for any PDU other than a v1 trap, including when setVersion was given a
        // value other than 0.
        if ((pdu.m_command & 0xff) != 0xA4 || m_version != 0)
            throw new SnmpException("Only SNMPv1 traps are supported");
        PDUv1 trap = new PDUv1();
        trap.setType(PDU.V1TRAP);
        if (pdu.m_enterprise != null && pdu.m_enterprise.toIntArray() != null)
            trap.setEnterprise(new OID(pdu.m_enterprise.toIntArray()));
        if (pdu.m_agent != null)
            trap.setAgentAddress(new IpAddress(pdu.m_agent));
        trap.setGenericTrap(pdu.m_trapType);
        trap.setSpecificTrap(pdu.m_specificType);
        for (int i = 0; i < pdu.m_bindings.size(); i++)
        {
            SnmpVarBind vb = (SnmpVarBind) pdu.m_bindings.elementAt(i);
            if (vb.m_var != null && vb.m_oid.toIntArray() != null)
                trap.add(new VariableBinding(new OID(vb.m_oid.toIntArray()), vb.m_var.toVariable()));
        }
        CommunityTarget target = new CommunityTarget();
        target.setCommunity(new OctetString(m_community));
        target.setVersion(SnmpConstants.version1);
        target.setAddress(GenericAddress.parse("udp:" + m_peer + "/" + m_port));
        try
        {
            m_snmp.send(trap, target);
        }
        catch (Exception e)
        {
            throw new SnmpException(e.getMessage());
        }
    }

    public void close()
    {
        if (m_snmp != null)
        {
            try
            {
                m_snmp.close();
            }
            catch (IOException e)
            {
                // already closed
            }
            m_snmp = null;
        }
    }

    public String toString()
    {
        return m_peer + ":" + m_port;
    }
}
