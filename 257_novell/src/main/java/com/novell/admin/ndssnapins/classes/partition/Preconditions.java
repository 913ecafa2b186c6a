package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * class contains static methods that check pre conditions for a partition operation
 */
public class Preconditions
{

    /**
     * determines if the currently authenticated user has sufficient rights to
     * perform partition operations on a given object. To determine this, this method
     * finds the parent of the given object which is actually a partition
     * root, and checks if the currently authenticated user has supervisor
     * rights on that object.
     * @param oe the given object entry
     * @return true if the currently authenticated user has sufficient rights to
     * perform partition operations on a given object entry
	 * @exception com.novell.admin.common.exceptions.SPIException in case of errors
     */
    public static boolean hasPartitionSupervisorRights(ObjectEntry oe)
    	throws SPIException
    {
        // Stays false when no partition root is found above oe.
        boolean retval = false;

        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		NDSObjectRights rights;
        // The search starts at the parent, so oe itself is never checked even when it is a
        // partition root.
        ObjectEntry parent = oe.getParent();
		// Rights are checked for the identity authenticated for oe, not for any other login.
		ObjectEntry authedAs =
			((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

        while (parent != null)
        {
            if( !ObjectFlags.isPartition( parent.getObjectFlags() ) )
            {
                parent = parent.getParent();
            }
            else
            {
                rights = (NDSObjectRights)
                    ((AdminNamespace)ns).getObjectEffectiveRights(
						parent,
						authedAs);

                // Only the nearest partition root above oe decides; roots higher up are not
                // checked.
                retval = rights.hasSupervisorRights();
                break;
            }
        }

        return retval;
    }  // end hasPartitionSupervisorRights()


    /**
     * checks if all the servers storing the replicas in this replica ring are up.
     * @param oe ObjectEntry passed from the console snapins framework
     * @return true if all servers storing the replicas in this replica ring are up
	 * or if for any reason we cannot obtain the replica ring , false otherwize .
	 * @exception com.novell.admin.common.exceptions.SPIException in case of error
     *  while reading connection status of replicas on the remote server
     */

    static boolean areServersInReplicaRingUp(ObjectEntry oe)
    	throws SPIException
    {
        // Stays true when no partition root is found or the replica list is null or empty.
        boolean retval = true;

        NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        PartitionService ps = (NDSPartitionService)ns.getPartitionService(oe);

        // Unlike the rights check, this starts at oe itself, so a partition root uses its own
        // replica ring.
        ObjectEntry currentObj = oe;

        while (currentObj != null)
        {
            if (!ObjectFlags.isPartition(currentObj.getObjectFlags()))
            {
                currentObj = currentObj.getParent();
            }
            else
            {
                Replica[] replicas = ps.getPartitionReplicaList(currentObj, null);

                if ( (replicas != null) && (replicas.length > 0))
                {
                    for (int i = 0; i < replicas.length; i++)
                    {
                        // The first server found down returns false at once; the remaining servers
                        // are not queried.
                        if (ns.isServerUp(replicas[i].getStoredOnServer()) == false)
                        {
                            return false;
                        }
                    }
                }
                break;
            }
        }

        return retval;
    }  // end areServersInReplicaRingUp()

}  // end Preconditions class
