/*
 * Manages host entries on the server through packets with first argument 7. getHostList reads the
 * list, and deleteHost and updateHost each send one host name. Any nonzero error code goes to
 * errorHandler, which always throws ObjectsException.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class ManageHostsAndHostGroups implements OperationTypesIfc
{
	private static final String RESOURCE_BUNDLE_NAME="com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	public String hostName;
	public String IPAddress;
	public String []aliases ;
	/**
	 * Rows from the last getHostList call, each a Vector of one line's tab-separated columns,
	 * deduplicated by the first column.
	 */
	public Vector availableHostsVector;
	
	public String[][] getHostList()throws PermanentSocketException,ObjectsException
	{
		availableHostsVector=new Vector();
		String[][] availableHosts=null;
		int cols=1;
		Packet p=null;
		p =new Packet((byte)7,(byte)1,"");
		
		p.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if(p.errorID==0)
		{
			StringTokenizer space_token=new StringTokenizer(p.data,"\n");
			while(space_token.hasMoreElements())
			{
				Vector attri=new Vector();
				StringTokenizer tab_token=new StringTokenizer(space_token.nextToken(),"\t");
				while(tab_token.hasMoreElements())
					{
							String temp=tab_token.nextToken();
							System.out.println(temp);
							attri.addElement(temp);
					}
				availableHostsVector.addElement(attri);
			}
			// drop entries whose first column repeats an earlier one
			for(int i=0;i<availableHostsVector.size();i++)
			{
				String currentObject=((Vector)availableHostsVector.elementAt(i)).elementAt(0).toString();
				for(int j=i+1;j<availableHostsVector.size();j++)
				{
					if(currentObject.equals(((Vector)availableHostsVector.elementAt(j)).elementAt(0).toString()))
					{
						availableHostsVector.removeElementAt(j);
						// Stepping back compares the element that shifted into slot j. With first
						// columns A, B, A, A, the pass at i=0 removes both later A rows and leaves
						// A, B.
						j-- ;
					}
				}
			}
			// Since cols is 1, only the first column (the host name) is returned.
			availableHosts=new String[availableHostsVector.size()][cols];
		for(int i=0;i<availableHostsVector.size();i++)
			availableHosts[i][0] =((Vector)availableHostsVector.elementAt(i)).elementAt(0).toString();
		return availableHosts;
		}
		else
			errorHandler(p.errorID);
		// errorHandler throws for every code, so control never reaches this return.
		return availableHosts;
	}
	/*
	Deletes the host or host group on the server
	*/
	public void deleteHost(String host_name)throws PermanentSocketException,ObjectsException
	{
		Packet p =new Packet((byte)7,(byte)2,host_name+"\n");
		p.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if(p.errorID != 0)
			errorHandler(p.errorID);
	}
	
	/*
	Sends the update request for the given host or host group to the server
	*/
	public void updateHost(String host_name)throws PermanentSocketException,ObjectsException
	{
		System.out.println(host_name);
		// Unlike deleteHost, no newline is appended; the name is sent exactly as given.
		Packet p=new Packet((byte)7,(byte)3,new String(host_name));
		p.sendAndReceivePacket(NFSAdminMain.ad.comm );
		if(p.errorID !=0)
			errorHandler(p.errorID);
	}
	
	/**
	 * Every error ID, whatever its value, becomes an ObjectsException with the UnknownError text.
	 */
	private void errorHandler(byte _errorID)throws ObjectsException
	{
		switch(_errorID)
		{
			default : throw new ObjectsException(resources.getString("UnknownError") );
		}
	}
}
