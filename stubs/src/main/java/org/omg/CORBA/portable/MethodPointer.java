// Stand-in for the vendor ORB's MethodPointer (skeleton dispatch entry: operation name,
// interface index and method index), which standard CORBA and JacORB do not have.
package org.omg.CORBA.portable;

public class MethodPointer
{
    public String method_name;
    public int interface_id;
    public int method_id;

    public MethodPointer(String name, int interfaceId, int methodId)
    {
        method_name = name;
        interface_id = interfaceId;
        method_id = methodId;
    }
}
