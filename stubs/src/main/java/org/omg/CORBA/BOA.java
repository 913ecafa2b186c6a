// Stand-in for the vendor ORB's Basic Object Adapter (obtained there through ORB.BOA_init()),
// which standard CORBA and JacORB replaced by the POA. It publishes vendor-style servants
// (org.omg.CORBA.portable.Skeleton) in JacORB's RootPOA: each gets a POA servant that
// forwards requests to the skeleton's _execute, and the skeleton takes over the reference's
// delegate so it is usable (and releasable) as a CORBA object.
package org.omg.CORBA;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.Skeleton;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class BOA
{
    private static Hashtable s_adapters = new Hashtable();

    private ORB m_orb;
    private POA m_poa;
    private Hashtable m_ids = new Hashtable();

    /** The ORB's adapter: one per ORB, as ORB.BOA_init() gave it. */
    public static synchronized BOA init(ORB orb)
    {
        BOA boa = (BOA) s_adapters.get(orb);
        if (boa == null)
        {
            boa = new BOA(orb);
            s_adapters.put(orb, boa);
        }
        return boa;
    }

    private BOA(ORB orb)
    {
        m_orb = orb;
        try
        {
            m_poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            m_poa.the_POAManager().activate();
        }
        catch (Exception e)
        {
            throw new INITIALIZE("RootPOA not available: " + e);
        }
    }

    public ORB orb()
    {
        return m_orb;
    }

    public POA poa()
    {
        return m_poa;
    }

    /** Makes a servant reachable. */
    public void obj_is_ready(org.omg.CORBA.Object obj)
    {
        if (!(obj instanceof Skeleton) || m_ids.get(obj) != null)
            return;
        Skeleton skel = (Skeleton) obj;
        try
        {
            SkeletonServant servant = new SkeletonServant(skel);
            byte[] id = m_poa.activate_object(servant);
            m_ids.put(obj, id);
            org.omg.CORBA.Object ref = m_poa.id_to_reference(id);
            skel._set_delegate(((ObjectImpl) ref)._get_delegate());
        }
        catch (Exception e)
        {
            throw new OBJ_ADAPTER("obj_is_ready failed: " + e);
        }
    }

    /** Stops serving an object made ready before. */
    public void deactivate_obj(org.omg.CORBA.Object obj)
    {
        byte[] id = (byte[]) m_ids.remove(obj);
        if (id != null)
        {
            try
            {
                m_poa.deactivate_object(id);
            }
            catch (Exception e)
            {
                // already gone
            }
        }
    }

    /** Serves requests until the ORB shuts down. */
    public void impl_is_ready()
    {
        m_orb.run();
    }

    /** POA servant forwarding to a vendor-style skeleton. */
    private class SkeletonServant extends Servant implements InvokeHandler
    {
        private Skeleton m_skel;

        SkeletonServant(Skeleton skel)
        {
            m_skel = skel;
        }

        public String[] _all_interfaces(POA poa, byte[] id)
        {
            return m_skel._ids();
        }

        public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
        {
            MethodPointer mp = m_skel._find(op);
            if (mp == null)
                throw new BAD_OPERATION(op);
            // The skeleton writes the result and only then tells whether it was a user
            // exception, so it writes into a buffer copied into the right reply.
            OutputStream buffer = m_orb.create_output_stream();
            boolean userException = m_skel._execute(mp, in, buffer);
            OutputStream out = userException ? rh.createExceptionReply() : rh.createReply();
            byte[] data = ((org.jacorb.orb.CDROutputStream) buffer).getBufferCopy();
            int size = ((org.jacorb.orb.CDROutputStream) buffer).size();
            out.write_octet_array(data, 0, size);
            return out;
        }
    }
}
