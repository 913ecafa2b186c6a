package com.novell.admin.ns.nds;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

/**
 * A Replica Pointer value: the server holding the replica, the replica type and number, the
 * count of addresses and an address hint of the server.
 */
public class ReplicaPointerFacade extends ValueListFacade {

    /**
     * @throws IncompatibleComponentException when the value is not of this syntax
     */
    public ReplicaPointerFacade(ValueList valueList) throws IncompatibleComponentException {
        super(valueList);
        if (valueList.getSyntax() != NDSSyntax.SYN_REPLICA_POINTER)
            throw new IncompatibleComponentException();
    }

    /**
     * Make a value of this syntax from its parts.
     */
    public static ValueList createValueList(String serverName, long replicaType, long replicaNumber, long count,
            NetAddressFacade networkAddressHint) {
        return new ValueList(NDSSyntax.SYN_REPLICA_POINTER, new ValueComponent[] {
            new StringValue(NDSSyntax.SYN_DIST_NAME, serverName),
            new LongValue(NDSSyntax.SYN_INTEGER, replicaType),
            new LongValue(NDSSyntax.SYN_INTEGER, replicaNumber),
            new LongValue(NDSSyntax.SYN_INTEGER, count),
            networkAddressHint.getValueList()
        });
    }

    public String getServerName() {
        return stringAt(0);
    }

    public long getReplicaType() {
        return longAt(1);
    }

    public long getReplicaNumber() {
        return longAt(2);
    }

    public long getCount() {
        return longAt(3);
    }

    public ValueListFacade getNetworkAddressHint() {
        return ((ValueList) valueList.getElementAt(4)).createFacade();
    }
}
