package com.novell.zenworks3x.desktop.inventory.senderreceiver.packet;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PacketWriter class implements SenderReceiverConstants which provides 
 * all the constants that can be used by this class. This code can be used to
 * write byte to OutputStream
 * </PRE>
 * 
 * @see SenderReceiverConstants
 */
public class PacketWriter implements SenderReceiverConstants {
	
	/**
	 * Default constructor
	 */
	public PacketWriter() {
	}// constructor
	
	/**
	 * writes a single byte to OutputStream
	 * 
	 * @param 	dataByte 	byte to be written to BufferedOutputStream
	 * @param 	outstream 	data byte will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while writing to output stream
	 */
	public void writeByteToOutputStream(byte dataByte, BufferedOutputStream outstream) throws SenderReceiverException {
		try {
			outstream.write(dataByte);
			outstream.flush();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							312);
		}
	}// writeByteToOutputStream
	
	/**
	 * writes a single integer to OutputStream (little-endian, 4 bytes)
	 * 
	 * @param 	dataInt 	integer to be written to BufferedOutputStream
	 * @param 	outstream 	data integer will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while writing to output stream
	 */
	public void writeIntToOutputStream(int dataInt, BufferedOutputStream outstream) throws SenderReceiverException {
		int intArr[] = {0, 0, 0, 0};
		int i = 0;
		while(dataInt != 0 && i < intArr.length) {
			intArr[i] = dataInt & 0xFF;
			dataInt >>>= 8;
			i++;
		}
		
		try {
			for(i = 0; i < intArr.length; i++) {
				outstream.write(intArr[i]);
			}
			outstream.flush();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							312);
		}
	}// writeIntToOutputStream
	
	/**
	 * writes a single long to OutputStream (little-endian, 8 bytes)
	 * 
	 * @param 	dataLong 	long to be written to BufferedOutputStream
	 * @param 	outstream 	data long will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while writing to output stream
	 */
	public void writeLongToOutputStream(long dataLong, BufferedOutputStream outstream) throws SenderReceiverException {
		int longArr[] = {0, 0, 0, 0, 0, 0, 0, 0};
		int i = 0;
		while(dataLong != 0 && i < longArr.length) {
			longArr[i] = (int)(dataLong & 0xFFL);
			dataLong >>>= 8;
			i++;
		}
		
		try {
			for(i = 0; i < longArr.length; i++) {
				outstream.write(longArr[i]);
			}
			outstream.flush();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							312);
		}
	}// writeLongToOutputStream
	
	/**
	 * writes a single String to OutputStream, preceded by a 2-byte little-endian length
	 * 
	 * @param 	dataString 	String to be written to BufferedOutputStream
	 * @param 	outstream 	data String will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error 
	 * 						occurs while writing to output stream
	 */
	public void writeStringToOutputStream(String dataString, BufferedOutputStream outstream) throws SenderReceiverException {
		int stringLengthArr[] = {0, 0};
		byte fromArr[] = dataString.getBytes();
		short stringLength = (short)fromArr.length;
		int i = 0;
		while(stringLength > 0 && i < stringLengthArr.length) {
			stringLengthArr[i] = stringLength % 256;
			stringLength /= 256;
			i++;
		}
		
		try {
			for(i = 0; i < stringLengthArr.length; i++) {
				outstream.write(stringLengthArr[i]);
			}
			outstream.flush();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							312);
		}
		
		try {
			for(i = 0; i < fromArr.length; i++) {
				outstream.write(fromArr[i]);
			}
			outstream.flush();
		}
		catch(IOException ioe){
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
							15, 
							312);
		}
	}// writeStringToOutputStream
	
	/**
	 * main method for testing
	 */
	public static void main(String args[]) {
		try {
			PacketWriter packetWriterObject = new PacketWriter();
			
			BufferedOutputStream oStream = 
				new BufferedOutputStream(new FileOutputStream("p2.pk"),1000) ;
			
			packetWriterObject.writeByteToOutputStream((byte)127, oStream);
			packetWriterObject.writeIntToOutputStream(Integer.MAX_VALUE, oStream);
			packetWriterObject.writeLongToOutputStream(5520496110123456789L, oStream);
			packetWriterObject.writeStringToOutputStream(
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
				"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNO" +
				"PQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyzABCD" +
				"EFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrs" +
				"tuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789012345678" +
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
				"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNO" +
				"PQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyzABCD" +
				"EFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrs" +
				"tuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789012345678" +
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
				"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNO" +
				"PQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyzABCD" +
				"EFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrs" +
				"tuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789012345678", oStream);
			oStream.close();
		}
		catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
		catch (IOException ioe){
			ioe.printStackTrace();
		}
	}// main
	
}// class PacketWriter
