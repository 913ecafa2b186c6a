/*
 * Checks an application's system requirements: processEntries reads a stream of entries, tests
 * each requirement entry (type 1027) against the running machine, and throws
 * FailedRequirementException at the first one that fails. Each subtype reads its own body from the
 * stream and, for most subtypes, resolves variables against the caller's table through
 * Facilitator. It then measures the system (OS, RAM, volume space, NetWare set parameters,
 * registry, files, PRODUCTS.DAT) and hands measured and required values to a comparison helper.
 * Where a helper supports them, codes 4 to 9 mean equal, not equal, less, less or equal, greater
 * and greater or equal, with the measured value on the left. Reaching end of stream is the normal
 * exit.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.nativemodule.GenericType;
import com.novell.application.servman.services.nativemodule.OSVersion;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.servman.services.netware.jbtrieve.Jbtrv;
import com.novell.application.servman.services.registry.RegEntryProcessor;
import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * All members are static and no field is kept, so nothing carries over between calls.
 */
public class RequirementsProcessor
{
	/**
	 * The stream must begin with data that Entry.VerifyStream accepts. A failed requirement throws
	 * FailedRequirementException carrying the display name, volume, parameter or file name, or the
	 * literal "RAM" or "PRODUCTS.DAT". An IOException is logged and rethrown, and other exceptions
	 * pass straight out.
	 */
	public static 	void processEntries( String AppName, DataInputStream in, Hashtable table ) throws FailedRequirementException, Exception{
		int i, nFound = 0;
		// One Entry is reused for every header; each subtype wraps it in a typed entry whose Read
		// takes the rest of that record.
		Entry entry = new Entry();
		
		try{
			Entry.VerifyStream(in);
			while(true){
				entry.Read(in);
				// only requirement entries are evaluated, anything else is passed over
				if(entry.GetType() != 1027){
					continue;
				}
			
				// Subtype 8 is consumed with Skip rather than evaluated, while unknown subtypes
				// reach default and read nothing more.
				switch(entry.GetSubType()){
					case 1:{ // operating system
						OSRequirementEntry rEntry = new OSRequirementEntry(entry);
						rEntry.Read(in);
						// Only the OS name prefix is tested, and an m_OS value other than 1 or 2
						// passes with no check at all.
						String OSName=(System.getProperties()).getProperty("os.name");
						if( rEntry.m_OS == 1 ){
							if( !OSName.startsWith("NetWare") ){
								Console.Output( AppName + " failed OS requirement " + rEntry.m_DisplayName, 1);
								throw new FailedRequirementException(rEntry.m_DisplayName);
							}
							OSVersion version = new OSVersion();
							// Only NetWare compares versions; e.g. installed 5.1.0 against
							// required 5.0.9 passes constraint 8 (greater).
							Services.GetOSVersion(version);
							if( !CompareVersions(rEntry, version) ){
								Console.Output( AppName + " failed OS requirement " + rEntry.m_DisplayName, 1);
								throw new FailedRequirementException(rEntry.m_DisplayName);
							}
						}
						else if( rEntry.m_OS == 2 ){
							if( !OSName.startsWith("Windows") ){
								Console.Output( AppName + " failed OS requirement " + rEntry.m_DisplayName, 1);
								throw new FailedRequirementException(rEntry.m_DisplayName);
							}
						}
						Console.Output( AppName + " passed OS requirement " + rEntry.m_DisplayName, 4);
						break;}
					case 2:{ // RAM
						RAMRequirementEntry rEntry = new RAMRequirementEntry(entry);
						rEntry.Read(in);
						int ram=Services.GetRAMSize();
						// The measured RAM is the left operand, so constraint 9 means at least
						// m_Value; e.g. ram 512 and m_Value 256 pass 9 and fail 6.
						if(!TestNumbers(new Long(ram), new Long(rEntry.m_Value), rEntry.m_Constraint) ){
							Console.Output( AppName + " failed RAM requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("RAM");
						}
						Console.Output( AppName + " passed RAM requirement " + rEntry.m_DisplayName, 5);
						break;}
					case 3:{ // disk space
						DiskRequirementEntry rEntry = new DiskRequirementEntry(entry);
						rEntry.Read(in);

							//resolve variables in volume/directory names
						Facilitator.ResolveEntryVariables(rEntry, table);
	
						// Location 1 is not measured: continue goes straight to the next entry, so
						// no pass message is logged. Location 2 always measures SYS and ignores
						// m_Volume.
						if( rEntry.m_Location == 1 ){
							continue;
						}
						int volumeFreeSpace;
						try{
							if(rEntry.m_Location == 2){
								volumeFreeSpace = Services.GetVolumeSize("SYS");
							}
							else
								volumeFreeSpace = Services.GetVolumeSize(rEntry.m_Volume);
						}catch(ServicesException e){
							Console.Output(AppName + " Failed requirement " + rEntry.m_DisplayName + " no such volume " + rEntry.m_Volume, 1);
							throw new FailedRequirementException( rEntry.m_Volume );
						}
						// Free space is the left operand, as for RAM.
						if(!TestNumbers(new Long(volumeFreeSpace), new Long(rEntry.m_Value), rEntry.m_Constraint)){
							if(rEntry.m_Location == 2){
								Console.Output(AppName + " Failed disk requirement " + rEntry.m_DisplayName + " on volume " + "SYS", 1);
								throw new FailedRequirementException( "SYS" );
							}
							else{
								Console.Output(AppName + " Failed disk requirement " + rEntry.m_DisplayName + " on volume " + rEntry.m_Volume, 1);
								throw new FailedRequirementException( rEntry.m_Volume );
							}
						}
						Console.Output("DISK " + AppName + " - checking requirement - OK" + rEntry.m_DisplayName, 5, null);
						break;}
					case 4:{ // NetWare set parameter
						SetParamRequirementEntry rEntry = new SetParamRequirementEntry(entry);
						rEntry.Read(in);

						Facilitator.ResolveEntryVariables(rEntry, table);
						GenericType Value = new GenericType();

						try{
							// A lookup result other than 1, an unsupported value type or a
							// ServicesException each fail the requirement; the numbers in the
							// messages tell which of these paths failed.
							if( Services.GetSetableParameter( rEntry.m_SetCommand.commandName, Value) != 1){
								Console.Output(AppName + " failed 4 NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
								throw new FailedRequirementException(rEntry.m_SetCommand.commandName);
							}
							int ceTypeValue = Value.getType();
							if( ceTypeValue == 0){
								// Integer values are compared as decimal strings with constraint
								// 4, i.e. exact equality, after the required value is cast to int.
								if(!TestStrings("" + new Integer((int) rEntry.m_SetCommand.commandValueInt), Integer.toString(Value.getInt()), 4)){
									Console.Output(AppName + " failed 1 NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
									throw new FailedRequirementException(rEntry.m_SetCommand.commandName);
								}
							}
							else if( ceTypeValue == 1 ){
								// String values are compared with case ignored, since TestStrings
								// upper-cases both sides.
								if(!TestStrings(rEntry.m_SetCommand.commandValueString, Value.getString(), 4)){
									Console.Output(AppName + " failed 2 NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
									throw new FailedRequirementException(rEntry.m_SetCommand.commandName);
								}
							}
							else{
								Console.Output(AppName + " failed 3 NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
								throw new FailedRequirementException(rEntry.m_SetCommand.commandName);
							}
						}catch(ServicesException e){
							Console.Output(AppName + " failed 5 NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException(rEntry.m_SetCommand.commandName);
						}
						Console.Output(AppName + " passed NetWare Set Parameter requirement " + rEntry.m_DisplayName, 1);
						break;}
					case 5:{ // registry
						RegistryRequirementEntry rEntry = new RegistryRequirementEntry(entry);
						rEntry.Read(in);
						Facilitator.ResolveEntryVariables(rEntry, table);
						if(!CheckRegEntry(rEntry)){
							Console.Output( AppName + " failed Registry requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException(rEntry.m_DisplayName);
						}
						Console.Output( AppName + " passed Registry requirement " + rEntry.m_DisplayName, 5);
						break;}
					case 6:{ // file
						FileRequirementEntry rEntry = new FileRequirementEntry(entry);
						rEntry.Read(in);
						Facilitator.ResolveEntryVariables(rEntry, table);

						// Mode 1 is an existence test: constraint 2 requires the file, constraint
						// 3 forbids it, and any other constraint passes. All three outcomes
						// continue to the next entry without a pass message.
						if(rEntry.m_Mode == 1){
							File reqfile = new File(rEntry.m_FileName);
							if((rEntry.m_Constraint == 3) && (reqfile.exists()) ){
								Console.Output(AppName + " failed requirement " + rEntry.m_DisplayName + " for file " + rEntry.m_FileName, 1);
								throw new FailedRequirementException(rEntry.m_FileName);
							}
							if((rEntry.m_Constraint == 2) && (!reqfile.exists()) ){
								Console.Output(AppName + " failed requirement " + rEntry.m_DisplayName + " for file " + rEntry.m_FileName, 1);
								throw new FailedRequirementException(rEntry.m_FileName);
							}
							continue;
						}
						else{
							File entryFile = new File(rEntry.m_FileName);
							// Every other mode first requires the file to exist. A name ending in
							// NLM, in any case, then stops without a pass message unless mode 3
							// asks for the date test.
							if(!entryFile.exists()){
								Console.Output(AppName + " failed requirement " + rEntry.m_DisplayName + " for file " + rEntry.m_FileName, 1);
								throw new FailedRequirementException(rEntry.m_FileName);
							}
							else if(rEntry.m_FileName.toUpperCase().endsWith("NLM") && rEntry.m_Mode != 3){
								// NLM files are only checked by date
								break;
							}
							else if(rEntry.m_Mode == 3){
								// m_Date is taken as milliseconds since the epoch, and the file
								// time comes from NFile.lastModified. The file calendar is passed
								// first so it is the left operand; e.g. constraint 8 passes when
								// the file is newer than m_Date.
								Calendar entryCal = new GregorianCalendar();
								entryCal.setTime(new Date(rEntry.m_Date));
								NFile nwfile = new NFile(rEntry.m_FileName);
								Calendar fileCalender = new GregorianCalendar();
								fileCalender.setTime(new Date(nwfile.lastModified()));

								if(!CompareDate(fileCalender,entryCal,rEntry.m_Constraint)){
									Console.Output(AppName + " failed requirement " + rEntry.m_DisplayName + " for file " + rEntry.m_FileName, 1);
									throw new FailedRequirementException(rEntry.m_FileName);
								}
							}
						} // end else (modes other than exists)
						// Non-NLM files in modes other than 1 and 3 pass as soon as they exist.
						Console.Output(AppName + " passed requirement " + rEntry.m_DisplayName + " for file " + rEntry.m_FileName, 5);
						break;}
					case 7:{ // PRODUCTS.DAT product
						ProductRequirementEntry rEntry = new ProductRequirementEntry(entry);
						rEntry.Read(in);
						Facilitator.ResolveEntryVariables(rEntry, table);

						int result=0;
						// Each later failure closes the database before throwing; a failed open
						// has nothing to close.
						Jbtrv productDB = new Jbtrv();
						if(productDB.open()!=0){
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}

						// getProductInfo with an empty string must succeed before find is asked
						// for m_Product.
						if(productDB.getProductInfo("")!=0){
							productDB.close();
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}

						if(productDB.find(rEntry.m_Product)!=0){
							productDB.close();
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}

						// The database is closed before the product ID, version and description
						// are read back from productDB.
						productDB.close();
						// The ID test is case-sensitive, unlike the version and description tests,
						// which lower-case both sides.
						String productID =new String(productDB.getCurProductID());

						//Look for "startsWith", not program name length
						if(!productID.startsWith(rEntry.m_Product)){
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}

						// Version and description bytes are cut at their first zero byte. Each is
						// then tested with the entry's own constraint; e.g. m_Version "5" with
						// constraint 2 accepts "5.1".
						String tempver = myMakeString(productDB.getProductVersion());
						String ver = tempver.toString();
					
						if(!testStringParts(rEntry.m_Version, ver, rEntry.m_VerConstraint)){
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}

						String desc = myMakeString(productDB.getProductDescription());

						//Look for parts of the actual value.
						if(!testStringParts(rEntry.m_Description, desc, rEntry.m_DescConstraint)){
							Console.Output(AppName + " failed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 1);
							throw new FailedRequirementException("PRODUCTS.DAT");
						}
						Console.Output(AppName + " passed PRODUCTS.DAT requirement " + rEntry.m_DisplayName, 5);
						break;}
					case 8:
						entry.Skip(in);
						break;
					default:
						break;
				}
			}
		}catch(EOFException eofe){
			Console.Output("EOF", 5, null);
			return;
		}catch(IOException ioe){
			Console.Output("ERROR Processing System Requirements ERROR:IOE", 1);
			throw ioe;
		}
	}

    // collects characters up to the terminating zero byte
    private static String myMakeString(byte[] b){
        // The array must contain a zero byte; with none, b[i] runs past the end and throws
        // ArrayIndexOutOfBoundsException. Each character is taken from the decoded string at the
        // same index as its byte; e.g. bytes '5','.','1',0,'x' give "5.1".
        String str = new String();
        String temp = new String(b);
          byte c; int i=0;
          while( b[i] != 0 ) {
              c = b[i];
              Byte B = new Byte(c);
              str = str + temp.charAt(i);
              i++;
          }

          return str;
    }

	public static void main(String[] args){
	}
    
    /**
     * Both values are lower-cased, so case is ignored and neither may be null. -1 always passes, 1
     * means contains, 2 starts with and 3 equals; any other code fails. E.g. entryValue "Web" and
     * fileValue "my web server" pass 1 but fail 2.
     */
    private static boolean testStringParts(String entryValue, String fileValue, int constraint ) {
        boolean passed = false;
        fileValue = fileValue.toLowerCase();
        entryValue = entryValue.toLowerCase();
        switch (constraint) {
            case -1:
                passed = true;
                break;
            case 1: // contains
                passed = ((fileValue.indexOf(entryValue)) != -1)?true:false;
                break;
            case 2: // starts with
                passed = (fileValue.startsWith(entryValue));
                break;
            case 3: // equals
                passed = (fileValue.compareTo (entryValue) == 0);
                break;
            default:
                break;
        }
        return passed;
    }    
	/**
	 * 1 always passes; 2 passes for any major above 0 and 3 only for major 0, both ignoring the
	 * required numbers. 4 and 5 test equality of all three parts. 6 to 9 order by major, then
	 * minor, then revision, with the installed version on the left. E.g. installed 5.0.9 against
	 * required 5.1.0 passes 6 and 7, because minors 0 < 1 decide before revisions are read.
	 * Unknown codes fail.
	 */
	private static boolean CompareVersions(OSRequirementEntry rEntry, OSVersion version){
		boolean pass = false;

		switch(rEntry.m_Constraint){
			case 1:	pass = true;
												break;
			case 2:	pass = (version.MajorVersion > 0)?true:false;
												break;
			case 3:	pass = (version.MajorVersion == 0)?true:false;
												break;
			case 4:	pass = ((version.MajorVersion == rEntry.m_Major) &&
													  (version.MinorVersion == rEntry.m_Minor) &&
													  (version.Revision == rEntry.m_Revision))?true:false;
													  break;
			case 5:	pass = (! ((version.MajorVersion == rEntry.m_Major) &&
															 (version.MinorVersion == rEntry.m_Minor) &&
															 (version.Revision == rEntry.m_Revision)) )?true:false;
													  break;
			case 6:	if( version.MajorVersion < rEntry.m_Major) {
												pass = true;
											}
											else if( version.MajorVersion == rEntry.m_Major ) {
												if ( version.MinorVersion < rEntry.m_Minor) {
													pass = true;
												}
												else if( version.MinorVersion == rEntry.m_Minor ){
													pass = (version.Revision < rEntry.m_Revision)?true:false;
												}
											}
											break;
			case 7:	if( version.MajorVersion < rEntry.m_Major) {
												pass = true;
											}
											else if( version.MajorVersion == rEntry.m_Major ) {
												if ( version.MinorVersion < rEntry.m_Minor) {
													pass = true;
												}
												else if( version.MinorVersion == rEntry.m_Minor ){
													pass = (version.Revision <= rEntry.m_Revision)?true:false;
												}
											}
											break;
			case 8:	if( version.MajorVersion > rEntry.m_Major) {
												pass = true;
											}
											else if( version.MajorVersion == rEntry.m_Major ) {
												if ( version.MinorVersion > rEntry.m_Minor) {
													pass = true;
												}
												else if( version.MinorVersion == rEntry.m_Minor ){
													pass = (version.Revision > rEntry.m_Revision)?true:false;
												}
											}
											break;
			case 9:	if( version.MajorVersion > rEntry.m_Major) {
												pass = true;
											}
											else if( version.MajorVersion == rEntry.m_Major ) {
												if ( version.MinorVersion > rEntry.m_Minor) {
													pass = true;
												}
												else if( version.MinorVersion == rEntry.m_Minor ){
													pass = (version.Revision >= rEntry.m_Revision)?true:false;
												}
											}
											break;
			default:	break;
		}
		return pass;
	}

    /**
     * Both arguments are upper-cased first, so case is ignored and neither may be null. Ordering
     * uses String.compareTo, which is lexicographic, so "10" sorts before "9". Codes 2 and 3 test
     * only whether the measured value is empty and ignore entryValue; 1 passes and unknown codes
     * fail.
     */
    private static boolean TestStrings(String entryValue, String fileValue, int constraint ) {

        boolean passed = false;
        
        String tempfval = new String(fileValue.toUpperCase());
        String fval = tempfval.toString();

        String tempnval = new String(entryValue.toUpperCase());
        String nval = tempnval.toString();
                
        switch (constraint) {
            case 1:
                passed = true;
                break;
            case 2:
                passed = (fileValue != null && fval.length() != 0);
                break;
            case 3:
                passed = (fileValue != null && fval.length() != 0);
                passed = !passed;
                break;
            case 4:
                passed = (fval.compareTo (nval) == 0);
                break;
            case 5:
                passed = (fval.compareTo (nval) != 0);
                break;
            case 6:
                passed = (fval.compareTo (nval) < 0);
                break;
            case 7:
                passed = (fval.compareTo (nval) <= 0);
                break;
            case 8:
                passed = (fval.compareTo (nval) > 0);
                break;
            case 9:
                passed = (fval.compareTo (nval) >= 0);
                break;

            default:
                break;
        }
        return passed;
    }

	/**
	 * The result depends only on the boolean from RegSearchEntry under root key 0x80000002 and on
	 * the entry's type and constraint codes.
	 */
	private static boolean CheckRegEntry(RegistryRequirementEntry rEntry){
		boolean bRet = false;

		int hResult = 0;
		int RegEntryType = 0;
		int RegEntrySize = 0;
		int TerminalServerSession = 0;
		// 0x80000002 is HKEY_LOCAL_MACHINE
		RegEntryProcessor regEntry = new RegEntryProcessor(0x80000002, hResult, RegEntryType);
		boolean bFound=regEntry.RegSearchEntry(rEntry);

		if(bFound){
			System.out.println("Found entry");
		}else{	// couldn't find the value
			System.out.println("Could NOT Find entry");
		}

		// Cases 1 and 2 have no break and fall into case 3, and bRet is only ever set to true. For
		// those types, constraints 2 and 4 therefore both mean found, and 3 and 5 both mean not
		// found. Type 3 honours only 4 and 5, and any other type or constraint gives false.
		switch(rEntry.m_EntryType){
			case 1:
			case 2:	if(rEntry.m_Constraint == 2 && bFound){
													bRet = true;
												}
											else{
												if(rEntry.m_Constraint == 3 && !bFound){
													bRet = true;
												}
											}
			case 3:	if(rEntry.m_Constraint == 4 && bFound){
													bRet = true;
												}
											else{
												if(rEntry.m_Constraint == 5 && !bFound){
													bRet = true;
												}
											}
											
			default:			break;
		}
		return bRet;
	}

    /**
     * Seconds are cleared on both calendars, which changes the caller's objects, and only year,
     * month, day, hour and minute are compared, so two times in the same minute are equal. fdate
     * is the left operand: 4 is equal, 6 earlier, 7 earlier or equal, 8 later and 9 later or
     * equal. 1 always passes and other codes fail.
     */
    private static boolean CompareDate(Calendar fdate,Calendar edate,int constraint){
	    boolean pass = false;
		edate.set(Calendar.SECOND,0);
		fdate.set(Calendar.SECOND,0);
	    switch(constraint){
		    case 1:
				pass = true;
				break;
		    case 4:
				if((edate.get(Calendar.MONTH)== fdate.get(Calendar.MONTH)) &&
				  (edate.get(Calendar.DATE)== fdate.get(Calendar.DATE)) &&
				  (edate.get(Calendar.YEAR)== fdate.get(Calendar.YEAR))  &&
				  (edate.get(Calendar.HOUR_OF_DAY)== fdate.get(Calendar.HOUR_OF_DAY))  &&
				  (edate.get(Calendar.MINUTE)== fdate.get(Calendar.MINUTE)) )
				{
					pass = true;
				}
				break;
		    case 8:
				// Fields are tested from year down to minute and the first one that differs
				// decides. E.g. entry 10:05 and file 10:07 on the same day reach the minute test
				// and pass, because 5 < 7.
				if(edate.get(Calendar.YEAR)< fdate.get(Calendar.YEAR)){
					pass = true;
				}
				else if(edate.get(Calendar.YEAR)> fdate.get(Calendar.YEAR)){
					break;
				}
				else if(edate.get(Calendar.MONTH)< fdate.get(Calendar.MONTH)){ //lexicographic ordering - Month is first
					pass = true;
				}
				else if(edate.get(Calendar.MONTH)> fdate.get(Calendar.MONTH)){
					break;
				}
				else if(edate.get(Calendar.DATE)< fdate.get(Calendar.DATE)){ //Date is 2nd
					pass = true;
				}
				else if(edate.get(Calendar.DATE)> fdate.get(Calendar.DATE)){
					break;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)< fdate.get(Calendar.HOUR_OF_DAY)){ //Hour is 3rd
					pass = true;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)> fdate.get(Calendar.HOUR_OF_DAY)){
					break;
				}
				else if(edate.get(Calendar.MINUTE)< fdate.get(Calendar.MINUTE)){ // minutes are 4th
					pass = true;
				}
				break;
		    case 6:
				if(edate.get(Calendar.YEAR)> fdate.get(Calendar.YEAR)){
					pass = true;
				}
				else if(edate.get(Calendar.YEAR)< fdate.get(Calendar.YEAR)){
					break;
				}
				else if(edate.get(Calendar.MONTH)> fdate.get(Calendar.MONTH)){ //lexicographic ordering - Month is first
					pass = true;
				}
				else if(edate.get(Calendar.MONTH)< fdate.get(Calendar.MONTH)){
					break;
				}
				else if(edate.get(Calendar.DATE)> fdate.get(Calendar.DATE)){ //Date is 2nd
					pass = true;
				}
				else if(edate.get(Calendar.DATE)< fdate.get(Calendar.DATE)){
					break;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)> fdate.get(Calendar.HOUR_OF_DAY)){ //Hour is 3rd
					pass = true;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)< fdate.get(Calendar.HOUR_OF_DAY)){
					break;
				}
				else if(edate.get(Calendar.MINUTE)> fdate.get(Calendar.MINUTE)){ //minutes are 4th
					pass = true;
				}
				break;
		    case 9:
				// An exact match to the minute passes first; otherwise the same later-than cascade
				// as case 8 decides.
				if((edate.get(Calendar.YEAR)== fdate.get(Calendar.YEAR))  &&
				  (edate.get(Calendar.MONTH)== fdate.get(Calendar.MONTH)) &&
				  (edate.get(Calendar.DATE)== fdate.get(Calendar.DATE)) &&
				  (edate.get(Calendar.HOUR_OF_DAY)== fdate.get(Calendar.HOUR_OF_DAY))  &&
				  (edate.get(Calendar.MINUTE)== fdate.get(Calendar.MINUTE)) )
				{
					pass = true;
				}
				else if(edate.get(Calendar.YEAR)< fdate.get(Calendar.YEAR)){
					pass = true;
				}
				else if(edate.get(Calendar.YEAR)> fdate.get(Calendar.YEAR)){
					break;
				}
				else if(edate.get(Calendar.MONTH)< fdate.get(Calendar.MONTH)){ //lexicographic ordering - Month is first
					pass = true;
				}
				else if(edate.get(Calendar.MONTH)> fdate.get(Calendar.MONTH)){
					break;
				}
				else if(edate.get(Calendar.DATE)< fdate.get(Calendar.DATE)){ //Date is 2nd
					pass = true;
				}
				else if(edate.get(Calendar.DATE)> fdate.get(Calendar.DATE)){
					break;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)< fdate.get(Calendar.HOUR_OF_DAY)){ //Hour is 3rd
					pass = true;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)> fdate.get(Calendar.HOUR_OF_DAY)){
					break;
				}
				else if(edate.get(Calendar.MINUTE)<fdate.get(Calendar.MINUTE)){ // minutes are 4th
					pass = true;
				}
				break;
		    case 7:
				// Same shape as case 9 but reversed: the entry date being later, or an exact
				// match, passes.
				if(edate.get(Calendar.YEAR)> fdate.get(Calendar.YEAR)){
					pass = true;
				}
				else if((edate.get(Calendar.YEAR)== fdate.get(Calendar.YEAR))&&
						(edate.get(Calendar.MONTH)== fdate.get(Calendar.MONTH)) &&
						(edate.get(Calendar.DATE)== fdate.get(Calendar.DATE)) &&
						(edate.get(Calendar.HOUR_OF_DAY)== fdate.get(Calendar.HOUR_OF_DAY))  &&
						(edate.get(Calendar.MINUTE)== fdate.get(Calendar.MINUTE)) ){
					pass = true;
				}
				else if(edate.get(Calendar.YEAR)< fdate.get(Calendar.YEAR)){
					break;
				}
				else if(edate.get(Calendar.MONTH)> fdate.get(Calendar.MONTH)){ //lexicographic ordering - Month is first
					pass = true;
				}
				else if(edate.get(Calendar.MONTH)< fdate.get(Calendar.MONTH)){
					break;
				}
				else if(edate.get(Calendar.DATE)> fdate.get(Calendar.DATE)){ //Date is 2nd
					pass = true;
				}
				else if(edate.get(Calendar.DATE)< fdate.get(Calendar.DATE)){
					break;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)> fdate.get(Calendar.HOUR_OF_DAY)){ //Hour is 3rd
					pass = true;
				}
				else if(edate.get(Calendar.HOUR_OF_DAY)< fdate.get(Calendar.HOUR_OF_DAY)){
					break;
				}
				else if(edate.get(Calendar.MINUTE)> fdate.get(Calendar.MINUTE)){ //minutes are 4th
					pass = true;
				}
				break;
			
	    }
	    return pass;
    }


    /**
     * The first argument is the left operand, and processEntries passes the measured amount there.
     * 4 means equal, 6 less, 7 less or equal, 8 greater and 9 greater or equal; 1 passes, while 5
     * and unknown codes give false. E.g. (512, 256, 8) passes and (512, 256, 6) fails.
     */
    private static boolean TestNumbers(Long entryValue, Long fileValue, int constraint ) {
        boolean passed = false;
        switch (constraint) {
            case 1:
                passed = true;
                break;
            case 4:
                if( entryValue.longValue() == fileValue.longValue() ) {
                    passed = true;
                }
                break;
            case 6:
                if( entryValue.longValue() < fileValue.longValue() ) {
                    passed = true;
                }
                break;
            case 7:
                if( entryValue.longValue() <= fileValue.longValue() ) {
                    passed = true;
                }
                break;
            case 8:
                if( entryValue.longValue() > fileValue.longValue() ) {
                    passed = true;
                }
                break;
            case 9:
                if( entryValue.longValue() >= fileValue.longValue() ) {
                    passed = true;
                }
                break;
            default:
                break;
        }

        return passed;
    }

}
