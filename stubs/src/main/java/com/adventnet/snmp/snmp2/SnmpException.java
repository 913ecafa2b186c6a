// Stand-in for the AdventNet SNMP API (com.adventnet.snmp.snmp2), of which only the trap
// sending that the console's SNMP output uses is kept; built on snmp4j.
package com.adventnet.snmp.snmp2;

public class SnmpException extends Exception
{
    public SnmpException(String msg)
    {
        super(msg);
    }
}
