package com.novell.application.zenworks.admin.util;

import com.novell.application.zenworks.common.admin.util.ByteStreamReader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
* The NDSOldSchedulePolicy class is a memory image of an old-format
* policy schedule.
**/
public class NDSOldSchedulePolicy{
	   
/** 
* flag to determine whether user can choose the schedule
**/
public int		flags; 

/** 
* Offset definition into of SystemPolicyType
**/

public static final int  WM_POLICY_TYPE_EVENT  		           = 1;
public static final int  WM_POLICY_TYPE_RELATIVE_TIME      = 2; 
public static final int  WM_POLICY_TYPE_DAILY			   = 3;	 
public static final int  WM_POLICY_TYPE_WEEKLY		           = 4;  
public static final int  WM_POLICY_TYPE_MONTHLY		    	   = 5;		
public static final int  WM_POLICY_TYPE_YEARLY             = 6;
public static final int  WM_POLICY_TYPE_RUN_NOW            = 7;


/** 
* Offset definition into of the first long field of each
* policy type 	
* Policy should be one of the above type
**/

public int		policyType;

/** 
* @media WM_POLICY_TYPE_EVENT
**/

public int		eEventType;

/** 
* @media WM_POLICY_TYPE_RELATIVE_TIME
* Offset definition into of the long fields in the relative time
* schedule structure
**/

public int		rRepeat;			//whether or not to repeat
public int		rHours;				//pause hour until it starts
public int		rMinutes;			//pause minutes until it starts
public int		rSeconds;			//pause seconds until it starts


/** 
* @media WM_POLICY_TYPE_DAILY
* Offset definition into of the long fields in the daily schedule structure
**/

public int 		dDaysBitmap;		//which days of the week
public int		dBeginningHour;		//hour to begin acting
public int		dBeginningMinutes;	//minutes to begin acting
public int		dEndingHour;		//hour to start randomizing
public int		dEndingMinutes;		//minutes to start randomizing
public int		dRepeat;			//whether to repeat during randomize time
public int		dRepeatHour;		//hour to repeat next at
public int		dRepeatMinutes;		//minutes to repeat next at
public int		dRepeatSeconds;		//seconds to repeat next at


/** 
* @media WM_POLICY_TYPE_WEEKLY
* Offset definition into of the long fields in the weekly 
* schedule structure
**/

public int		wDaysBitmap;		//which days of the week
public int		wBeginningHour;		//hour to begin acting
public int		wBeginningMinutes;	//minutes to begin acting
public int		wEndingHour;		//hour to start randomizing
public int		wEndingMinutes;		//minutes to start randomizing


/****************************************************************************
* @media WM_POLICY_TYPE_MONTHLY
* Offset definition into of the long fields in the monthly 
* schedule structure
****************************************************************************/
public int		mDay;				//day of the month to act
public int		mBeginningHour;		//hour to begin acting
public int		mBeginningMinutes;	//minutes to begin acting
public int		mEndingHour;		//hour to start randomizing
public int		mEndingMinutes;		//minutes to start randomizing


/****************************************************************************
* @media WM_POLICY_TYPE_YEARLY
* Offset definition into of the long fields in the yearly 
* schedule structure
****************************************************************************/	
public int		yDay;				//day of the year
public int		yBeginningHour;		//hour to begin acting
public int		yBeginningMinutes;	//minutes to begin acting
public int		yEndingHour;		//hour to start randomizing
public int		yEndingMinutes;		//minutes to start randomizing

/****************************************************************************
* @media WM_POLICY_TYPE_RUN_NOW
* Offset definition into of the long fields in the run now schedule structure
****************************************************************************/	

public int		nFlags;	


/** 
* Size definition for each Policy Structure
**/

private int SCHED_POLICY_STRUCT_SIZE;
private int WM_POLICY_TYPE_EVENT_SIZE;
private int WM_POLICY_TYPE_RELATIVE_TIME_SIZE;
private int WM_POLICY_TYPE_DAILY_SIZE;
private int WM_POLICY_TYPE_WEEKLY_SIZE;
private int WM_POLICY_TYPE_MONTHLY_SIZE;
private int WM_POLICY_TYPE_YEARLY_SIZE;
private int WM_POLICY_TYPE_RUN_NOW_SIZE;

/** 
* Read the contenet of the input stream into this object (memory).
**/
public void Read(DataInputStream inputStream)
	throws IOException
{

    // A record starts with the policy type and then the flags word, followed only by the fields of
    // that type. Write emits the same sequence, so any change to field order must be made in both
    // methods. Only these fields are consumed. The zero padding that Write appends to reach 44
    // bytes stays in the stream for the caller.
    policyType = ByteStreamReader.Readnuint32(inputStream);
    flags  = ByteStreamReader.Readnuint32(inputStream);

	// Only the fields of the selected type are assigned. Fields belonging to other types keep
	// whatever values they already held.
	switch(policyType)
	 {

	   case WM_POLICY_TYPE_EVENT:
			eEventType = ByteStreamReader.Readnuint32(inputStream);
		break;

	 /** 
     * Read relative information from the stream
	 **/
		
	   case WM_POLICY_TYPE_RELATIVE_TIME:
			rRepeat  		 = ByteStreamReader.Readnuint32(inputStream);
			rHours 			 = ByteStreamReader.Readnuint32(inputStream);
			rMinutes 		 = ByteStreamReader.Readnuint32(inputStream);	
			rSeconds		 = ByteStreamReader.Readnuint32(inputStream);
		break;

 	/** 
     * Read daily information from the stream
	 **/

	   case WM_POLICY_TYPE_DAILY:		
			dDaysBitmap   	     	= ByteStreamReader.Readnuint32(inputStream);
			dBeginningHour	     	= ByteStreamReader.Readnuint32(inputStream);
			dBeginningMinutes        = ByteStreamReader.Readnuint32(inputStream);	
			dEndingHour		        = ByteStreamReader.Readnuint32(inputStream);
			dEndingMinutes 	        = ByteStreamReader.Readnuint32(inputStream);
			dRepeat	         	= ByteStreamReader.Readnuint32(inputStream);
			dRepeatHour 	        = ByteStreamReader.Readnuint32(inputStream);
			dRepeatMinutes			= ByteStreamReader.Readnuint32(inputStream);
			dRepeatSeconds			= ByteStreamReader.Readnuint32(inputStream);
		break;

	/** 
     * Read weekly information from the stream
	 **/

	   case WM_POLICY_TYPE_WEEKLY:
			wDaysBitmap	   		= ByteStreamReader.Readnuint32(inputStream);
			wBeginningHour  		= ByteStreamReader.Readnuint32(inputStream);
			wBeginningMinutes		= ByteStreamReader.Readnuint32(inputStream);	
			wEndingHour		= ByteStreamReader.Readnuint32(inputStream);
			wEndingMinutes		= ByteStreamReader.Readnuint32(inputStream);
		break;

 	/** 
     * Read monthly information from the stream
	 **/

  	   case WM_POLICY_TYPE_MONTHLY:
			mDay 			= ByteStreamReader.Readnuint32(inputStream);
			mBeginningHour		= ByteStreamReader.Readnuint32(inputStream);
			mBeginningMinutes	= ByteStreamReader.Readnuint32(inputStream);	
			mEndingHour		= ByteStreamReader.Readnuint32(inputStream);
			mEndingMinutes			= ByteStreamReader.Readnuint32(inputStream);
		break;

 	/** 
     * Read yearly information from the stream
	 **/

  	   case WM_POLICY_TYPE_YEARLY:
			yDay 		= ByteStreamReader.Readnuint32(inputStream);
			yBeginningHour		= ByteStreamReader.Readnuint32(inputStream);
			yBeginningMinutes	= ByteStreamReader.Readnuint32(inputStream);	
			yEndingHour		= ByteStreamReader.Readnuint32(inputStream);
			yEndingMinutes		= ByteStreamReader.Readnuint32(inputStream);
		break;

	   case WM_POLICY_TYPE_RUN_NOW:
	       nFlags             = ByteStreamReader.Readnuint32(inputStream);
		break;
	

	/** 
     * invalid stream here
	 **/

	   default:
		// An unknown type code ends the read with an IOException after the two header fields have
		// already been consumed from the stream.
		throw new IOException("Invalid data");
	} 
}


/** 
* Write the content of this object (memory) into byte stream
**/
public void Write(DataOutputStream outputStream)
	throws IOException
{

	// Counts the bytes written so far, four per field, so the record can be padded with zero bytes
	// up to 44.
	int readBytes;

	ByteStreamReader.Writenuint32(outputStream, policyType);
    ByteStreamReader.Writenuint32(outputStream, flags);
	// The two header fields make 8 bytes. Example: a weekly, monthly or yearly record counts 8 +
	// 20 = 28, so 16 zero bytes follow. An event or run-now record counts 12 and gets 32.
	readBytes = 8;


	switch(policyType)
	 {

	   case WM_POLICY_TYPE_EVENT:
  		  	ByteStreamReader.Writenuint32(outputStream,eEventType);
			readBytes += 4;
		break;

 	/** 
     * Write relative information into the byte stream
	 **/

	   case WM_POLICY_TYPE_RELATIVE_TIME:

			ByteStreamReader.Writenuint32(outputStream,rRepeat);
			ByteStreamReader.Writenuint32(outputStream,rHours);
			ByteStreamReader.Writenuint32(outputStream,rMinutes);	
			ByteStreamReader.Writenuint32(outputStream,rSeconds);
			readBytes += 16;
		break;
 	   /** 
     * Write daily information into the stream
	 **/

	   case WM_POLICY_TYPE_DAILY:		

			ByteStreamReader.Writenuint32(outputStream,dDaysBitmap);	
			ByteStreamReader.Writenuint32(outputStream,dBeginningHour);	
			ByteStreamReader.Writenuint32(outputStream,dBeginningMinutes);	
			ByteStreamReader.Writenuint32(outputStream,dEndingHour);	
			ByteStreamReader.Writenuint32(outputStream,dEndingMinutes);	
			ByteStreamReader.Writenuint32(outputStream,dRepeat);	
			ByteStreamReader.Writenuint32(outputStream,dRepeatHour);	
			ByteStreamReader.Writenuint32(outputStream,dRepeatMinutes);	
			ByteStreamReader.Writenuint32(outputStream,dRepeatSeconds);
			readBytes += 36;
		break;


	  /** 
       * Write weekly information into the stream
	   **/

	   case WM_POLICY_TYPE_WEEKLY:

			ByteStreamReader.Writenuint32(outputStream,wDaysBitmap);	
			ByteStreamReader.Writenuint32(outputStream,wBeginningHour);	
			ByteStreamReader.Writenuint32(outputStream,wBeginningMinutes);	
			ByteStreamReader.Writenuint32(outputStream,wEndingHour);	
			ByteStreamReader.Writenuint32(outputStream,wEndingMinutes);
			readBytes += 20;
		break;

 	   /** 
       * Write monthly information into the stream
	   **/

  	   case WM_POLICY_TYPE_MONTHLY:
			ByteStreamReader.Writenuint32(outputStream,mDay);	
			ByteStreamReader.Writenuint32(outputStream,mBeginningHour);	
			ByteStreamReader.Writenuint32(outputStream,mBeginningMinutes);	
			ByteStreamReader.Writenuint32(outputStream,mEndingHour);	
			ByteStreamReader.Writenuint32(outputStream,mEndingMinutes);
			readBytes += 20;
		break;

 	   /** 
       * Write yearly information into the stream
	   **/

  	   case WM_POLICY_TYPE_YEARLY:
			ByteStreamReader.Writenuint32(outputStream,yDay);
			ByteStreamReader.Writenuint32(outputStream,yBeginningHour);	
			ByteStreamReader.Writenuint32(outputStream,yBeginningMinutes);	
			ByteStreamReader.Writenuint32(outputStream,yEndingHour);	
			ByteStreamReader.Writenuint32(outputStream,yEndingMinutes);
			readBytes += 20;
		break;


	   case WM_POLICY_TYPE_RUN_NOW:
		  	ByteStreamReader.Writenuint32(outputStream,nFlags);
			readBytes += 4;
	   break;
	   

	/** 
     * invalid stream here
	 **/

	   default:
		// The header has already been written when an unknown type is rejected, so the output
		// holds a partial record.
		throw new IOException("Invalid data");
	}
    
	// zero pad the record out to the fixed structure size of 44 bytes
	if((44 - readBytes) > 0 )
		outputStream.write(new byte[(44 - readBytes)]);

}


/**
 * Test driver: loads one record from a file, turns it into a run-now schedule and writes it back
 * over the same file.
 */
public static void main(String [] args)
{
	NDSOldSchedulePolicy test = new NDSOldSchedulePolicy();

	try
	{
		DataInputStream inputStream = new DataInputStream (
			new FileInputStream ("g:\\javaTemp\\daily.roy"));
		test.Read(inputStream);	
		inputStream.close();		
		// With the type set to run-now, Write emits only nFlags after the header. Fields loaded by
		// Read stay in memory but are not written.
		test.policyType = test.WM_POLICY_TYPE_RUN_NOW;
    	test.nFlags = 45;  		

		// A FileOutputStream on the same path truncates the file. This works only because the
		// input was fully read and closed first.
		DataOutputStream outputStream = new DataOutputStream (
			new FileOutputStream ("g:\\javaTemp\\daily.roy"));
		test.Write(outputStream);	
		outputStream.close();
	}
    catch (IOException e )
	{
        // The exception itself is discarded and only this message is printed.
        System.out.println ("too bad");
		return;
    }
	
}
}
