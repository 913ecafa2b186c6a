// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class SnmpVar
{
    private Variable m_var;

    private SnmpVar(Variable var)
    {
        m_var = var;
    }

    /**
     * @param type ASN.1 tag of the value: 4 octet string, 2 integer
     */
    public static SnmpVar createVariable(String value, byte type) throws SnmpException
    {
        switch (type)
        {
            case 4:
                return new SnmpVar(new OctetString(value));
            case 2:
                try
                {
                    return new SnmpVar(new Integer32(Integer.parseInt(value.trim())));
                }
                catch (NumberFormatException e)
                {
                    throw new SnmpException("Not an integer: " + value);
                }
            default:
                throw new SnmpException("Unsupported type " + type);
        }
    }

    Variable toVariable()
    {
        return m_var;
    }

    public String toString()
    {
        return m_var.toString();
    }
}
