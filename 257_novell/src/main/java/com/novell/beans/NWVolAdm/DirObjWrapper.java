/*
 * Reads disk-space figures for one NetWare directory: the constructor asks the directory for its
 * DirectorySpaceInformation and then calls readSpaceInfo, which copies each figure into a plain
 * field. A ServerException from that fetch is shown with NWVolAdm.showErrorMsg and rethrown as
 * NWNetworkException carrying its completion code, so construction fails; errors inside
 * readSpaceInfo are only reported. toString lists the cached fields one per line.
 */
package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWNetworkException;
import com.novell.service.file.nw.DirectorySpaceInformation;
import com.novell.service.file.nw.NetwareDirectory;
import com.novell.service.jncp.ServerException;

//--------------------------------------------------------------------------
// class DirObjWrapper
//--------------------------------------------------------------------------
class DirObjWrapper
{
	/**
	 * Kept as given; spaceInfo below is obtained from it once, in the constructor.
	 */
	NetwareDirectory		dirObj		= null;
	DirectorySpaceInformation	spaceInfo	= null;

	/**
	 * Copies filled by readSpaceInfo; each keeps 0 or "" until a copy reaches it.
	 */
	int totalBlocks			= 0;
	int availableBlocks		= 0;
	int purgeableBlocks		= 0;
	int nonPurgeableBlocks		= 0;
	int totalDirEntries		= 0;
	int totalAvailableDirEntries	= 0;
	int reserved			= 0;
	int sectorsPerBlock		= 0;
	String volName			= "";
	int maxAvailable		= 0;
	int currentUse			= 0;
	String compareStr		= "";

	//--------------------------------------------------------------------------
	// constructor
	//--------------------------------------------------------------------------
	public DirObjWrapper(NetwareDirectory aDirObj)
		throws NWNetworkException
	{
		this.dirObj = aDirObj;
		try
		{
			// The fetch must come before readSpaceInfo, which reads spaceInfo; a ServerException
			// can only come from this call, because readSpaceInfo catches every Exception itself.
			this.spaceInfo = this.dirObj.getDirectorySpaceInformation();
			readSpaceInfo();
		}
		catch (ServerException sE )
		{
			NWVolAdm.showErrorMsg("ServerException in DirObjWrapper constructor: " + sE.toString());
			// The getCCode value from the ServerException is passed on, so the caller receives
			// that code rather than the message text.
			throw new NWNetworkException(sE.getCCode());
		}
	}

	//--------------------------------------------------------------------------
	// method readSpaceInfo
	//--------------------------------------------------------------------------
	public void readSpaceInfo()
	{
		// Each getter is copied in order inside one try; if one throws, earlier fields hold new
		// values, later ones keep their old values, and nothing is rethrown.
		try
		{
			this.totalBlocks		= (int) this.spaceInfo.getTotalBlocks();
			this.availableBlocks		= (int) this.spaceInfo.getAvailableBlocks();
			this.purgeableBlocks		= (int) this.spaceInfo.getPurgeableBlocks();
			// nonPurgeableBlocks is filled from getNotYetPurgeableBlocks, and
			// totalAvailableDirEntries below from getAvailableDirEntries.
			this.nonPurgeableBlocks		= (int) this.spaceInfo.getNotYetPurgeableBlocks();
			this.totalDirEntries		= (int) this.spaceInfo.getTotalDirEntries();
			this.totalAvailableDirEntries	= (int) this.spaceInfo.getAvailableDirEntries();
			this.reserved			= this.spaceInfo.getReserved();
			this.sectorsPerBlock		= this.spaceInfo.getSectorsPerBlock();
			this.volName			= this.spaceInfo.getVolName();
			this.maxAvailable		= (int) this.spaceInfo.getMaxAvailable();
			this.currentUse			= (int) this.spaceInfo.getCurrentUse();
			this.compareStr			= this.spaceInfo.getCompareString();
		}
		catch (Exception e )
		{
			e.printStackTrace();
			NWVolAdm.showErrorMsg("Exception in readSpaceInfo: " + e.toString());
		}
	}

	//--------------------------------------------------------------------------
	// method setSpaceInfo
	//--------------------------------------------------------------------------
	public void setSpaceInfo()
	{
	}

	//--------------------------------------------------------------------------
	// method toString
	//		- returns entire object state as one big string
	//--------------------------------------------------------------------------
	public String toString()
	{
		// Same layout as DirEntryInfoWrapper: tab, label, colon, value, newline, with no trailing
		// newline after the last line, compareStr.
		StringBuffer tmpBuf = new StringBuffer("\ttotalBlocks: ");
		tmpBuf.append(String.valueOf(this.totalBlocks));
		tmpBuf.append("\n");
		tmpBuf.append("\tavailableBlocks: ");
		tmpBuf.append(String.valueOf(this.availableBlocks));
		tmpBuf.append("\n");
		tmpBuf.append("\tpurgeableBlocks: ");
		tmpBuf.append(String.valueOf(this.purgeableBlocks));
		tmpBuf.append("\n");
		tmpBuf.append("\tnonPurgeableBlocks: ");
		tmpBuf.append(String.valueOf(this.nonPurgeableBlocks));
		tmpBuf.append("\n");
		tmpBuf.append("\ttotalDirEntries: ");
		tmpBuf.append(String.valueOf(this.totalDirEntries));
		tmpBuf.append("\n");
		tmpBuf.append("\ttotalAvailableDirEntries: ");
		tmpBuf.append(String.valueOf(this.totalAvailableDirEntries));
		tmpBuf.append("\n");
		tmpBuf.append("\treserved: ");
		tmpBuf.append(String.valueOf(this.reserved));
		tmpBuf.append("\n");
		tmpBuf.append("\tsectorsPerBlock: ");
		tmpBuf.append(String.valueOf(this.sectorsPerBlock));
		tmpBuf.append("\n");
		tmpBuf.append("\tvolName: ");
		tmpBuf.append(this.volName);
		tmpBuf.append("\n");
		tmpBuf.append("\tmaxAvailable: ");
		tmpBuf.append(String.valueOf(this.maxAvailable));
		tmpBuf.append("\n");
		tmpBuf.append("\tcurrentUse: ");
		tmpBuf.append(String.valueOf(this.currentUse));
		tmpBuf.append("\n");
		tmpBuf.append("\tcompareStr: ");
		tmpBuf.append(this.compareStr);
		return tmpBuf.toString();
	}
}
