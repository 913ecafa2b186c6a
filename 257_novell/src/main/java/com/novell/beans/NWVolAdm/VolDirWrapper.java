/*
 * Takes a snapshot of one NetWare volume's statistics. The constructor fetches a VolumeInformation
 * and a VolumeUtilization object from the NetwareVolume, then readVolInfo and
 * readVolUtilizationInfo copy their values into plain package-visible fields. The read methods
 * copy from those two objects as fetched in the constructor and can be called again to recopy
 * them. toString renders every copied field as a tab-indented text report, utilization first.
 */
package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWNetworkException;
import com.novell.service.file.nw.NetwareVolume;
import com.novell.service.file.nw.VolumeInformation;
import com.novell.service.file.nw.VolumeUtilization;
import com.novell.service.jncp.NSIException;
import com.novell.service.jncp.ServerException;

class VolDirWrapper {
	NetwareVolume volObj;
	/**
	 * Both snapshot objects are fetched once in the constructor, and the read methods copy from
	 * them, so they must be set before either read method runs.
	 */
	VolumeInformation volDirInfo;
	VolumeUtilization volDirUtilization;
	// VolumeUtilization params.
	int usedDirectories;
	int usedFiles;
	int usedBlocks;
	/**
	 * String fields start empty so that toString prints a blank, not "null", when a read fails
	 * before reaching them.
	 */
	String name = "";
	String volUtilizationCompareStr = "";
	// VolumeInformation's params.
	String volName = "";
	/**
	 * The fields from here down are filled by readVolInfo; a zero can mean the server reported
	 * zero or that a getter threw before this field was reached.
	 */
	int totalBlocks;
	int sectorSize;
	int sectorsPerBlock;
	int availableBlocks;
	int purgeableBlocks;
	int nonPurgeableBlocks;
	int precompressedSectors;
	int compressedSectors;
	int migratedSectors;
	int freeableLimboSectors;
	int nonfreeableLimboSectors;
	int availSubAllocSectors;
	int nonuseableSubAllocSectors;
	int totalDirEntries;
	int availableDirEntries;
	/**
	 * Set true for any nonzero flag value, for example 1 or 255, and false only for 0.
	 */
	boolean volIsRemovableFlag = false;
	int volType;
	int statusFlag;
	int sectorsPerCluster;
	int volSizeInClusters;
	int freeClusters;
	int subAllocFreeableClusters;
	int subAllocClusters;
	int numDataStreams;
	int numLimboDataStreams;
	int oldestDelFileAgeInTicks;
	int numCompressedDataStreams;
	int numCompressedLimboDataStreams;
	int numNoncompressibleDataStreams;
	int numMigratedDataStreams;
	int clustersUsedByFAT;
	int clustersUsedByDirs;
	int clustersUsedByExtDirs;
	int unusedDirEntries;
	int totalExtDirExtants;
	int unusedExtDirExtants;
	int extAttrsDefined;
	int extAttrExtantsUsed;
	String directoryServicesName = "";
	/**
	 * Kept as the raw number from the getter, cast to int; toString prints it as a number, not as
	 * a date.
	 */
	int volLastModifiedDateAndTime;
	int reserved;
	String volInfoCompareStr = "";
	
	/**
	 * A ServerException from either fetch is shown to the user and rethrown as NWNetworkException
	 * carrying the server's completion code, so no wrapper is returned in that case. Exceptions
	 * inside the two read methods are caught there and do not abort construction.
	 */
	VolDirWrapper(NetwareVolume volObj) throws NWNetworkException {
		this.volObj = volObj;
		try {
			volDirInfo = volObj.getVolumeInformation();
			volDirUtilization = volObj.getVolumeUtilization();
			
			// The two read methods fill disjoint fields, so their order does not change the
			// result.
			readVolInfo();
			readVolUtilizationInfo();
		} catch (ServerException se) {
			NWVolAdm.showErrorMsg("ServerException in VolDirWrapper constructor: " + se.toString());
			// getCCode is reached through NSIException and supplies the code the new exception
			// carries.
			throw new NWNetworkException(((NSIException)se).getCCode());
		}
	}

	/**
	 * Any exception stops the copy at the failing getter: fields before it hold new values, fields
	 * after it keep their old ones, zero or empty on the first call. The error is printed and
	 * shown, not rethrown.
	 */
	void readVolUtilizationInfo() {
		try {
			// If a getter returns a long, the plain (int) cast keeps only its low 32 bits; for
			// example 4294967297 becomes 1.
			usedDirectories = (int) volDirUtilization.getUsedDirectories();
			usedFiles = (int) volDirUtilization.getUsedFiles();
			usedBlocks = (int) volDirUtilization.getUsedBlocks();
			name = volDirUtilization.getName();			
			volUtilizationCompareStr = volDirUtilization.getCompareString();
		} catch (Exception e){
			e.printStackTrace();
			NWVolAdm.showErrorMsg("Exception in readVolUtilizationInfo: " + e.toString());
		}
	}
	
	void setVolUtilizationInfo() {
		
	}
	
	/**
	 * Copies every VolumeInformation value into its matching field in the order listed; as in
	 * readVolUtilizationInfo, an exception leaves the fields after the failing getter unchanged
	 * and is reported rather than rethrown.
	 */
	void readVolInfo() {
		try {
			volName = volDirInfo.getVolName();
			totalBlocks = volDirInfo.getTotalBlocks();
			sectorsPerBlock = volDirInfo.getSectorsPerBlock();
			availableBlocks = volDirInfo.getAvailableBlocks();
			totalDirEntries = (int) volDirInfo.getTotalDirEntries();
			availableDirEntries = (int) volDirInfo.getAvailableDirEntries();
			volIsRemovableFlag = volDirInfo.getVolIsRemovableFlag() != 0;
			volType = volDirInfo.getVolType();
			statusFlag = volDirInfo.getStatusFlag();
			sectorSize = volDirInfo.getSectorSize();
			sectorsPerCluster = volDirInfo.getSectorsPerCluster();
			volSizeInClusters = (int) volDirInfo.getVolSizeInClusters();
			freeClusters = (int) volDirInfo.getFreeClusters();
			subAllocFreeableClusters = (int) volDirInfo.getSubAllocFreeableClusters();
			freeableLimboSectors = (int) volDirInfo.getFreeableLimboSectors();
			nonfreeableLimboSectors = (int) volDirInfo.getNonfreeableLimboSectors();
			availSubAllocSectors = (int) volDirInfo.getAvailSubAllocSectors();
			nonuseableSubAllocSectors = (int) volDirInfo.getNonuseableSubAllocSectors();
			subAllocClusters = (int) volDirInfo.getSubAllocClusters();
			numDataStreams = (int) volDirInfo.getNumDataStreams();
			numLimboDataStreams = (int) volDirInfo.getNumLimboDataStreams();
			oldestDelFileAgeInTicks = (int) volDirInfo.getOldestDelFileAgeInTicks();
			numCompressedDataStreams = (int) volDirInfo.getNumCompressedDataStreams();
			numCompressedLimboDataStreams = (int) volDirInfo.getNumCompressedLimboDataStreams();
			numNoncompressibleDataStreams = (int) volDirInfo.getNumNoncompressibleDataStreams();
			precompressedSectors = (int) volDirInfo.getPrecompressedSectors();
			compressedSectors = (int) volDirInfo.getCompressedSectors();
			numMigratedDataStreams = (int) volDirInfo.getNumMigratedDataStreams();
			migratedSectors = (int) volDirInfo.getMigratedSectors();
			clustersUsedByFAT = (int) volDirInfo.getClustersUsedByFAT();
			clustersUsedByDirs = (int) volDirInfo.getClustersUsedByDirs();
			clustersUsedByExtDirs = (int) volDirInfo.getClustersUsedByExtDirs();
			unusedDirEntries = (int) volDirInfo.getUnusedDirEntries();
			totalExtDirExtants = (int) volDirInfo.getTotalExtDirExtants();
			unusedExtDirExtants = (int) volDirInfo.getUnusedExtDirExtants();
			extAttrsDefined = (int) volDirInfo.getExtAttrsDefined();
			extAttrExtantsUsed = (int) volDirInfo.getExtAttrExtantsUsed();
			directoryServicesName = volDirInfo.getDirectoryServicesName();
			volLastModifiedDateAndTime = (int) volDirInfo.getVolLastModifiedDateAndTime();
			purgeableBlocks = (int) volDirInfo.getPurgeableBlocks();
			// The value from getNotYetPurgeableBlocks is stored in the field named
			// nonPurgeableBlocks.
			nonPurgeableBlocks = (int) volDirInfo.getNotYetPurgeableBlocks();
			reserved = volDirInfo.getReserved();
			volInfoCompareStr = volDirInfo.getCompareString();
		}catch(Exception e){
			e.printStackTrace();
			NWVolAdm.showErrorMsg("Exception in readVolInfo: " + e.toString());
		}
	}
	
	void setVolInfo() {
		
	}
	
	/**
	 * Each section lists one field per tab-indented line as "name: value", and the two sections
	 * are joined by a newline. Booleans print as true or false and string fields print as they
	 * are, including empty strings.
	 */
	public String toString() {
		String volUtilStr = new String("VolUtilization: \n" + "\t" + "usedDirectories: " + String.valueOf(usedDirectories)+ "\n" +
						"\t" + "usedFiles: " + String.valueOf(usedFiles) + "\n" +
						"\t" + "usedBlocks: " + String.valueOf(usedBlocks) + "\n" +
						"\t" + "name: " + name + "\n" +
						"\t" + "volUtilizationCompareStr: " + volUtilizationCompareStr);
		
		String volInfoStr = new String("VolInfo: \n" + "\t" + "volName: " + volName + "\n" +
				"\t" + "totalBlocks: " + String.valueOf(totalBlocks) + "\n" +
				"\t" + "sectorsPerBlock: " + String.valueOf(sectorsPerBlock) + "\n" +
				"\t" + "availableBlocks: " + String.valueOf(availableBlocks) + "\n" +
				"\t" + "totalDirEntries: " + String.valueOf(totalDirEntries) + "\n" +
				"\t" + "availableDirEntries: " + String.valueOf(availableDirEntries) + "\n" +
				"\t" + "volIsRemovableFlag: " + String.valueOf(volIsRemovableFlag) + "\n" +
				"\t" + "volType: " + String.valueOf(volType) + "\n" +
				"\t" + "statusFlag: " + String.valueOf(statusFlag) + "\n" +
				"\t" + "sectorSize: " + String.valueOf(sectorSize) + "\n" +
				"\t" + "sectorsPerCluster: " + String.valueOf(sectorsPerCluster) + "\n" +
				"\t" + "volSizeInClusters: " + String.valueOf(volSizeInClusters) + "\n" +
				"\t" + "freeClusters: " + String.valueOf(freeClusters) + "\n" +
				"\t" + "subAllocFreeableClusters: " + String.valueOf(subAllocFreeableClusters) + "\n" +
				"\t" + "freeableLimboSectors: " + String.valueOf(freeableLimboSectors) + "\n" +
				"\t" + "nonfreeableLimboSectors: " + String.valueOf(nonfreeableLimboSectors) + "\n" +
				"\t" + "availSubAllocSectors: " + String.valueOf(availSubAllocSectors) + "\n" +
				"\t" + "nonuseableSubAllocSectors: " + String.valueOf(nonuseableSubAllocSectors) + "\n" +
				"\t" + "subAllocClusters: " + String.valueOf(subAllocClusters) + "\n" +
				"\t" + "numDataStreams: " + String.valueOf(numDataStreams) + "\n" +
				"\t" + "numLimboDataStreams: " + String.valueOf(numLimboDataStreams) + "\n" +
				"\t" + "oldestDelFileAgeInTicks: " + String.valueOf(oldestDelFileAgeInTicks) + "\n" +
				"\t" + "numCompressedDataStreams: " + String.valueOf(numCompressedDataStreams) + "\n" +
				"\t" + "numCompressedLimboDataStreams: " + String.valueOf(numCompressedLimboDataStreams) + "\n" +
				"\t" + "numNoncompressibleDataStreams: " + String.valueOf(numNoncompressibleDataStreams) + "\n" +
				"\t" + "precompressedSectors: " + String.valueOf(precompressedSectors) + "\n" +
				"\t" + "compressedSectors: " + String.valueOf(compressedSectors) + "\n" +
				"\t" + "numMigratedDataStreams: " + String.valueOf(numMigratedDataStreams) + "\n" +
				"\t" + "migratedSectors: " + String.valueOf(migratedSectors) + "\n" +
				"\t" + "clustersUsedByFAT: " + String.valueOf(clustersUsedByFAT) + "\n" +
				"\t" + "clustersUsedByDirs: " + String.valueOf(clustersUsedByDirs) + "\n" +
				"\t" + "clustersUsedByExtDirs: " + String.valueOf(clustersUsedByExtDirs) + "\n" +
				"\t" + "unusedDirEntries: " + String.valueOf(unusedDirEntries) + "\n" +
				"\t" + "totalExtDirExtants: " + String.valueOf(totalExtDirExtants) + "\n" +
				"\t" + "unusedExtDirExtants: " + String.valueOf(unusedExtDirExtants) + "\n" +
				"\t" + "extAttrsDefined: " + String.valueOf(extAttrsDefined) + "\n" +
				"\t" + "extAttrExtantsUsed: " + String.valueOf(extAttrExtantsUsed) + "\n" +
				"\t" + "directoryServicesName: " + directoryServicesName + "\n" +
				"\t" + "volLastModifiedDateAndTime: " + String.valueOf(volLastModifiedDateAndTime) + "\n" +
				"\t" + "purgeableBlocks: " + String.valueOf(purgeableBlocks) + "\n" +
				"\t" + "nonPurgeableBlocks: " + String.valueOf(nonPurgeableBlocks) + "\n" +
				"\t" + "reserved: " + String.valueOf(reserved) + "\n" +
				"\t" + "volInfoCompareStr: " + volInfoCompareStr);
		
		return volUtilStr + "\n" + volInfoStr;
	}
	
}
