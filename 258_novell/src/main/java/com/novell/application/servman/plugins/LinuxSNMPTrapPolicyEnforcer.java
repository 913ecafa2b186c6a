package com.novell.application.servman.plugins;

import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class LinuxSNMPTrapPolicyEnforcer extends SNMPTrapPolicyEnforcer {


	private static final String CONFIGURATION_DIR = "/usr/share/snmp";
	private static final String CONFIGURATION_FILE_ROOT = "snmpd";
	private static final String CONFIGURATION_FILE_EXT = "conf";
	private static final String NEW_LINE = System.getProperty("line.separator");
	private static final String START_OF_ZFS_SECTION = "#Do not edit the below lines which where addeded by ZENworks Server Management";
	private static final String END_OF_ZFS_SECTION = "#Do not edit the above lines which where addeded by ZENworks Server Management";

	private static final String TRAPSINK = "trapsink";
	private static final String TRAPCOMMUNITY = "trapcommunity";

	private static final int TRAPSINK_LEN = TRAPSINK.length();
	private static final int TRAPCOMMUNITY_LEN = TRAPCOMMUNITY.length();

	private File configurationDir;
	private TrapTargetsMap trapTargetsToAdd;
	private RandomAccessFile configurationFile = null;
	private File configurationFileReference;
	private RandomAccessFile tempFile = null;
	
    LinuxSNMPTrapPolicyEnforcer() {
		IMPLEMENTED_OS = "Linux";
		assignPolicyClass();
    }
    
    boolean SNMPAgentInstalled() {
		boolean installed = false;
		
		configurationDir = new File(CONFIGURATION_DIR);
		configurationFileReference = new File(configurationDir, CONFIGURATION_FILE_ROOT+"."+CONFIGURATION_FILE_EXT);
		
		try {
			Services.GetProcessID(CONFIGURATION_FILE_ROOT);
			installed=true;
		}
		catch(ServicesException se) {}
		
		if(!installed && configurationFileReference.exists()) {
			try {
				configurationFile = new RandomAccessFile(configurationFileReference, "r");
				String line;
			
				do {
					line = configurationFile.readLine();
					if( line != null) {
						if( line.startsWith(START_OF_ZFS_SECTION) ) {
							installed = true;
							break;
						}
					}
				}	while(line != null);
			}
			catch(IOException e) {
			}
			finally {
				if(configurationFile != null) {
					try {
						configurationFile.close();
					} catch (IOException e) {
					}
					configurationFile = null;
				}
			}
		}
		return installed;
    }

	void removeDeletedTrapTargets() throws Exception {
		//  No need to remove trap targets.  The addNewTrapTargets method will write
		//  a fresh file.
	}
	
	void addNewTrapTargets() throws Exception {
		TrapTargetsMap outsideTargets = new TrapTargetsMap();
		TrapTargetsMap zfsTargets = new TrapTargetsMap();

		trapTargetsToAdd = new TrapTargetsMap();
		try {
			if( configurationFileReference.exists() ) {
				String line;
				String[] commStringAndTarget;
				String currentCommString = "";
				String commString;
				TrapTargetsMap whichMap = outsideTargets;
				configurationFile = new RandomAccessFile(configurationFileReference, "r");

				do {
					line = configurationFile.readLine();
					if( line != null ) {
						commStringAndTarget = getCommunityStringAndTrapTarget(line);
						if(commStringAndTarget != null) {
							if(commStringAndTarget[0] == null) {
								commStringAndTarget[0] = currentCommString;
							}
							//	A target without its own community string gets the current one, or a
							//	blank one.  When target is written to the file, this can be easily checked.
							whichMap.add(commStringAndTarget[0], commStringAndTarget[1]);
						}
						else {
							commString = getCommunityString(line);
							if(commString != null) {
								currentCommString = commString;
							}
							else {
								if(line.startsWith(START_OF_ZFS_SECTION)) {
									whichMap = zfsTargets;
								}
								else {
									if(line.startsWith(END_OF_ZFS_SECTION)) {
										whichMap = outsideTargets;
									}
								}
							}
						}
					}
				}	while(line != null);
			}
			
			Iterator it = outsideTargets.keySet().iterator();
			while(it.hasNext()) {
				trapTargetsToAdd.add((String)it.next(), null);
			}
			
			trapTargetsToAdd.add(getTrapTargetsToAdd());
			//	remove targets that are already elsewhere in the file.
			trapTargetsToAdd.removeAll(outsideTargets);

			if(!trapTargetsToAdd.equals(zfsTargets)) {
				createNewConfigurationFile();
			}
		}
		finally {
			if(configurationFile != null) {
				configurationFile.close();
				configurationFile = null;
			}
		}
	}

	void restartSNMPAgent() throws Exception{
		try {
			Process process = Runtime.getRuntime().exec("kill -HUP "+Services.GetProcessID(CONFIGURATION_FILE_ROOT));
			try {
				Thread.sleep(1000);
				int exitValue = process.exitValue();
				if(exitValue!=0) {
					throw new Exception("Returned "+exitValue+" while trying to restart "+CONFIGURATION_FILE_ROOT);
				}
			}
			catch(IllegalThreadStateException e) {
				throw new Exception("It is taking too long to restart "+CONFIGURATION_FILE_ROOT+". "+e.toString());
			}
		}
		catch(ServicesException e) {
		}
	}


	private void createNewConfigurationFile() throws IOException {
		String line;
		boolean foundInsertionPoint = false;
		boolean inZFSSection;
		String[] commStringAndTarget;
		
		if(!configurationDir.exists()) {
			configurationDir.mkdirs();
		}
		File newFile = File.createTempFile(CONFIGURATION_FILE_ROOT, null, configurationDir);
		try {
			tempFile = new RandomAccessFile(newFile, "rw");
			if(configurationFile != null) {
				configurationFile.seek(0);
				inZFSSection = false;
				do {
					line  = configurationFile.readLine();
					if( line != null ) {
						if(inZFSSection) {
							if(line.startsWith(END_OF_ZFS_SECTION)) {
								inZFSSection = false;
							}
						}
						else {
							if(line.startsWith(START_OF_ZFS_SECTION)) {
								inZFSSection = true;
							}
							else {
								if(!foundInsertionPoint) {
									commStringAndTarget = getCommunityStringAndTrapTarget(line);
									if(commStringAndTarget != null) {
										Set set = (Set)trapTargetsToAdd.get("");
										if(set != null) {
											TrapTargetsMap map = new TrapTargetsMap();
											map.add(set);
											writeTrapTargetsToFile(map);
											trapTargetsToAdd.remove("");
										}
										foundInsertionPoint=true;
									}
									else {
										if(getCommunityString(line)!=null) {
											foundInsertionPoint = true;
										}
									}
								}
								writeLineToFile(line);
							}
						}
					}
				}   while(line != null);
				
				configurationFile.close();
				configurationFile = null;
				writeRemainingTrapTargetsAndCloseFile();
				configurationFileReference.delete();
			}
			else {
				writeRemainingTrapTargetsAndCloseFile();
			}
			newFile.renameTo(configurationFileReference);
			trapTargetsChanged = true;
		}
		finally {
			if(tempFile != null) {
				tempFile.close();
				tempFile = null;
				newFile.delete();
			}
		}
	}
	
	private void writeRemainingTrapTargetsAndCloseFile() throws IOException {
		writeTrapTargetsToFile(trapTargetsToAdd);
		tempFile.close();
		tempFile = null;
	}
	
	private String[] getCommunityStringAndTrapTarget(String line) {
		String[] ret = null;
		if( (line != null) && 
				(line.length() > TRAPSINK_LEN) &&
				(line.substring(0, TRAPSINK_LEN).compareToIgnoreCase(TRAPSINK)==0) ) {
			StringTokenizer st = new StringTokenizer(line.substring(TRAPSINK_LEN));
			if(st.hasMoreTokens()) {
				ret = new String[2];
				ret[1] = st.nextToken();
				if(st.hasMoreTokens()) {
					ret[0] = st.nextToken();
				}
			}
		}
		return ret;
	}
	
	
	private String getCommunityString(String line) {
		String ret = null;
		StringTokenizer st;
		
		if( (line.length() > TRAPCOMMUNITY_LEN) &&
				(line.substring(0,TRAPCOMMUNITY_LEN).compareToIgnoreCase(TRAPCOMMUNITY)==0) ) {
			st = new StringTokenizer(line.substring(TRAPCOMMUNITY_LEN));
			if(st.hasMoreTokens()) {
				ret = st.nextToken();
			}
		}
		return ret;
	}
	
	
	private void writeTrapTargetsToFile(TrapTargetsMap targets) throws IOException {
		if(targets != null && tempFile != null ) {
			if(targets.keySet().iterator().hasNext()) {
				writeLineToFile(START_OF_ZFS_SECTION);
				Iterator commIter = targets.keySet().iterator();
				String commString;
				Iterator targetIter;
				StringBuffer sb;
				do {
					commString = (String)commIter.next();
					targetIter= ((Set)targets.get(commString)).iterator();
					while(targetIter.hasNext()) {
						sb = new StringBuffer(TRAPSINK+" "+((String)targetIter.next()));
						if( !commString.equals("") ) {
							sb.append(" "+commString);
						}
						writeLineToFile(sb.toString());
					}
				} while(commIter.hasNext());
				writeLineToFile(END_OF_ZFS_SECTION);
			}
		}
	}

	void writeLineToFile(String line) throws IOException {
		String usedLine = line+NEW_LINE;
		tempFile.write(usedLine.getBytes());
	}
}
