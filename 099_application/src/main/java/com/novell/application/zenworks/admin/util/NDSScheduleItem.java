package com.novell.application.zenworks.admin.util;

import com.novell.application.zenworks.common.admin.util.ByteStreamReader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * One schedule item record: five integer fields followed by three fixed-size UTF-16 text fields.
 */
public class NDSScheduleItem{

	    public int 		   flags;	      //flags to determine user's contol
		public int		   type;		
		public int         termTime;      //hours until the app terminates if not already done so
		public int         priority;     //relative piority of this item
		public int         order;        //execution order of this item
		public String      path = "";
		public String      parms = "";
		public String      workDir = "";   // working directory during execution of the command

/****************************************************************************
* Size definition for Object Contents
****************************************************************************/
public final static  int SCHED_ITEM_STRUCT_SIZE	= 1322;
/**
 * Sizes are in bytes, two per character. The record total is 5 × 4 + 522 + 258 + 522 = 1322 bytes.
 */
public final static  int CMD_LINE_PARMS_SIZE      = 258;  
public final static  int PATH_SIZE     			 = 522;  
public final static  int WORKING_DIR_SIZE        	 = 522; 

public NDSScheduleItem ()
{
	flags               = 0;
	type                = 4;
	termTime            = 0;
	priority            = 0;
	order               = 1;
	path 	            = "";
	parms               = "";
	workDir             = "";
	

}

/** 
* Read the contenet of the input stream into this object (memory).
**/
public void Read(DataInputStream inputStream)
	throws IOException
{   
	flags = ByteStreamReader.Readnuint32(inputStream);
	type = ByteStreamReader.Readnuint32(inputStream);
	termTime = ByteStreamReader.Readnuint32(inputStream);
 	priority = ByteStreamReader.Readnuint32(inputStream);
    order = ByteStreamReader.Readnuint32(inputStream);

	// The text fields are decoded from the same stream after the five integers. Each read takes
	// exactly the field's byte size: 522, 258 and 522.
	 byte [] value = new byte [PATH_SIZE] ;

	  //path

	 inputStream.readFully(value, 0, PATH_SIZE);
	 path = new String(value, 0, PATH_SIZE, "UTF-16LE");
	 // GetString cuts the text at the first NUL, dropping the field's zero padding.
	 path = GetString(path);

	 //parms

	 inputStream.readFully(value, 0, CMD_LINE_PARMS_SIZE);
	 parms = new String(value, 0, CMD_LINE_PARMS_SIZE, "UTF-16LE");
	 parms = GetString(parms);
	
	 //workDir

	 inputStream.readFully(value, 0, WORKING_DIR_SIZE);
	 workDir = new String(value, 0, WORKING_DIR_SIZE, "UTF-16LE");
	 workDir = GetString(workDir);
} 


public void Write(DataOutputStream outputStream)
	throws IOException
{   
	
	ByteStreamReader.Writenuint32(outputStream,flags);	
	ByteStreamReader.Writenuint32(outputStream,type);	
	ByteStreamReader.Writenuint32(outputStream,termTime);	
    ByteStreamReader.Writenuint32(outputStream,priority);	
	ByteStreamReader.Writenuint32(outputStream,order);
	
 	OutputStreamWriter writer = new OutputStreamWriter(outputStream,"UTF-16LE");

	//write path
	WriteString(writer,path,PATH_SIZE);

	//write parms
	WriteString(writer,parms,CMD_LINE_PARMS_SIZE);

	//write workDir
	WriteString(writer,workDir,WORKING_DIR_SIZE);
} 
  
  private int temp = 1;
/**********************************************************************
* Util function
*********************************************************************/
private String GetString(String str)
{
	StringBuffer result = new StringBuffer(str);
	int i;

	// If no NUL is found, the whole string is kept. Example: "abc" followed by NULs becomes "abc".
	for (i = 0; i < str.length(); i++)
	{
		if (result.charAt(i) == 0) 
			break;
	}
		
	result.setLength(i);
	return result.toString();
	
}
	
private void WriteString(OutputStreamWriter writer, String inputString, 
						 int size)
throws IOException
{
	writer.write(inputString,0,Math.min(inputString.length(), size/2));
	
	// The pad is counted in characters. Example: "This is way cool" has 16 characters, so (522 −
	// 32) / 2 = 245 NULs follow, filling 261 characters. A string longer than size/2 characters is
	// cut to size/2 characters and gets no padding.
	int pad = (size-(inputString.length()*2))/2;

	//0 pad out the string
	if(pad > 0)
	{   
	    char [] padString = new char[pad];
		writer.write(new String(padString),0, pad);
	}

	// The writer buffers encoded bytes. Flushing pushes them into the underlying stream before the
	// next field, or before the caller writes further or closes the stream.
	writer.flush();  
}

/**
* Returns a String that represents the value of this Object.
**/
public String toString(){

	String nl = "\n";
	String tab = "\t";

	String str = "";
	str += "Schedule Item: ";
	str += "flags = ";
	str += flags;
	str += tab;

	str += "type = ";
	str += type;
	str += tab;

	str += "terminate time = ";
	str += termTime;
	str += tab;

	str += "priority = ";
	str += priority;
	str += tab;

	str += "order = ";
	str += order;
	str += tab;

	str += "path = ";
	str += path;
	str += tab;

	str += "paramter = ";
	str += parms;
	str += tab;

	str += "work directory = ";
	str += workDir;
	str += nl;

	return str;

}

public static void main(String [] args)
{
	NDSScheduleItem test = new NDSScheduleItem();

	try
	{
		DataInputStream inputStream = new DataInputStream (
			new FileInputStream ("c:\\hong.hong"));
		test.Read(inputStream);	
		inputStream.close();		
    	test.flags = 10;  
		test.type = 9;
 		test.termTime = 8;
 		test.priority = 7;
	    test.order = 6;
		test.path = "This is way cool";
		test.parms = "this is parms";
		test.workDir = "this is workdir";
	


		DataOutputStream outputStream = new DataOutputStream (
			new FileOutputStream ("c:\\roy.roy"));
		test.Write(outputStream);	
		outputStream.close();
	}
    catch (IOException e )
	{
        System.out.println ("too bad " + e.toString());
		return;
    }
	
	
}

}
