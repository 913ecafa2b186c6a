// Stand-in for the vendor ORB's Skeleton base class of servants ("ImplBase" classes with
// _methods() and _execute(MethodPointer, in, out)). On JacORB the servant is published through
// org.omg.CORBA.BOA (stand-in), which activates a POA servant that forwards every request to
// _execute; the skeleton then shares that reference's delegate, so it is a real CORBA object.
package org.omg.CORBA.portable;

public abstract class Skeleton extends ObjectImpl
{
    private String m_name;

    protected Skeleton()
    {
    }

    protected Skeleton(String name)
    {
        m_name = name;
    }

    /** Name given at construction (used as the object id when published). */
    public String _object_name()
    {
        return m_name;
    }

    public abstract MethodPointer[] _methods();

    /** Returns true when a user exception was written to out. */
    public abstract boolean _execute(MethodPointer method, InputStream in, OutputStream out);

    /** Finds the dispatch entry of an operation, or null. */
    public MethodPointer _find(String operation)
    {
        MethodPointer[] methods = _methods();
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].method_name.equals(operation))
                return methods[i];
        }
        return null;
    }
}
