// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
package com.adventnet.snmp.snmp2;

import java.util.StringTokenizer;

public class SnmpOID
{
    private int[] m_value;
    private String m_text;

    /** Dotted object identifier, with or without a leading dot. */
    public SnmpOID(String oid)
    {
        m_text = oid;
        try
        {
            StringTokenizer st = new StringTokenizer(oid, ".");
            int[] v = new int[st.countTokens()];
            for (int i = 0; i < v.length; i++)
                v[i] = Integer.parseInt(st.nextToken());
            m_value = v.length > 1 ? v : null;
        }
        catch (NumberFormatException e)
        {
            m_value = null;
        }
    }

    /** @return the numbers of the identifier, or null when it is not valid */
    public Object toValue()
    {
        return m_value;
    }

    int[] toIntArray()
    {
        return m_value;
    }

    public String toString()
    {
        return m_text;
    }
}
