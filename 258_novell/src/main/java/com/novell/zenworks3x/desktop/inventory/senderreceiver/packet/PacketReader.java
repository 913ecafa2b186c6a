package com.novell.zenworks3x.desktop.inventory.senderreceiver.packet;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * PacketReader class implements SenderReceiverConstants which provides 
 * all the constants that can be used by this class. This code can be used to
 * read different data types from InputStream and pass that to that packet objects
 * </PRE>
 * 
 * @see SenderReceiverConstants
 */
public class PacketReader implements SenderReceiverConstants {
	
	/**
	 * Default constructor
	 */
	public PacketReader() {
	}// constructor
	
	/**
	 * read a single byte from InputStream
	 * 
	 * @param 	instream 	byte will be read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while reading from input stream
	 */
	public byte readByteFromInputStream(BufferedInputStream instream) throws SenderReceiverException {
		int packetType = 0;
		try {
			packetType = instream.read();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}
		return (byte)packetType;
	}// readByteFromInputStream
	
	/**
	 * read a single integer from InputStream (little-endian, 4 bytes)
	 * 
	 * @param 	instream 	int will be read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while reading from input stream
	 */
	public int readIntFromInputStream(BufferedInputStream instream) throws SenderReceiverException {
		int intArr[] = new int[4];
		int temp = 0;		
		try {
			for(int i = 0; i < intArr.length; i++) {
				temp = instream.read();
				if(temp < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
				}
				intArr[i] = temp;
			}
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}
		int number = 0;
		for(int i = (intArr.length - 1); i >= 0; i--) {
			number = number * 256 + intArr[i];
		}
		return (number);
	}// readIntFromInputStream
	
	/**
	 * read a single long from InputStream (little-endian, 8 bytes)
	 * 
	 * @param 	instream 	long will be read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while reading from input stream
	 */
	public long readLongFromInputStream(BufferedInputStream instream) throws SenderReceiverException {
		int longArr[] = new int[8];
		int temp = 0;
		
		try {
			for(int i = 0; i < longArr.length; i++) {
				temp = instream.read();
				if(temp < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
				}
				longArr[i] = temp;
			}
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}
		long number = 0;
		for(int i = (longArr.length - 1); i >= 0; i--) {
			number = number * 256L + longArr[i];
		}
		return (number);				
	}// readLongFromInputStream
	
	/**
	 * read a single String from InputStream, preceded by a 2-byte little-endian length
	 * 
	 * @param 	instream 	String will be read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while reading from input stream
	 */
	public String readStringFromInputStream(BufferedInputStream instream) throws SenderReceiverException {
		int stringLengthArr[] = new int[2];
		int temp = 0;
		
		try {
			for(int i = 0; i < stringLengthArr.length; i++) {
				temp = instream.read();
				if(temp < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
				}
				stringLengthArr[i] = temp;
			}
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}
		
		short stringLength = 0;
		for(int i = (stringLengthArr.length - 1); i >= 0; i--) {
			stringLength = (short)(stringLength * 256 + stringLengthArr[i]);
		}
		if(stringLength < 0) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}

		byte fromArr[] = new byte[stringLength];
		try {
			int offset = 0;
			while(offset < stringLength) {
				int count = instream.read(fromArr, offset, (int)stringLength - offset);
				if(count < 0) {
					throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
				}
				offset += count;
			}
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							313);
		}
		return (new String(fromArr));
	}// readStringFromInputStream
	
	/**
	 * main method for testing
	 */
	public static void main(String args[]) {
		try {
			PacketReader packetReaderObject = new PacketReader();
			
			BufferedInputStream iStream = new BufferedInputStream(new FileInputStream("p2.pk"),1000) ;
			System.out.println(packetReaderObject.readByteFromInputStream(iStream));
			System.out.println(packetReaderObject.readIntFromInputStream(iStream));
			System.out.println(packetReaderObject.readLongFromInputStream(iStream));
			System.out.println(packetReaderObject.readStringFromInputStream(iStream));
			iStream.close();
		}
		catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
		catch (IOException ioe){
			ioe.printStackTrace();
		}
	}// main
	
}// class PacketReader
