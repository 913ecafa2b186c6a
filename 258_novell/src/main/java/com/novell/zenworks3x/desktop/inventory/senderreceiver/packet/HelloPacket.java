package com.novell.zenworks3x.desktop.inventory.senderreceiver.packet;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * HelloPacket class implements SenderReceiverConstants which provides 
 * all the constants that can be used by this class. This code can be used to
 * create HelloPacket in local memory and write that to OutputStream and 
 * populate a HelloPacket in local memory based on that from InputSteam
 * </PRE>
 * 
 * @see SenderReceiverConstants
 */
public class HelloPacket implements SenderReceiverConstants {
	
	private String from = null;
	
	/**
	 * Default constructor
	 */
	public HelloPacket() {
	}//constructor
		
	/**
	 * Constructor that takes a parameter from of String type
	 * 
	 * @param 	from 		from will be set to this
	 */
	public HelloPacket(String from) {
		setFrom(from);
	}// constructor
	
	/**
	 * Constructor that takes a parameter instream of BufferedInputStream type
	 * 
	 * @param 	instream 	data packet is read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some validation fails
	 */
	public HelloPacket(BufferedInputStream instream) 
								throws SenderReceiverException {
		loadFromInputStream(instream);
	}// constructor
	
	/**
	 * Sets from String
	 * 
	 * @param 	from 	from will be set to this
	 */
	public void setFrom(String from) {
		this.from = from;
	}// setFrom
	
	/**
	 * Gets from String
	 * 
	 * @return 	from 	from will be returned by this function
	 */
	public String getFrom() {
		return from;
	}// getFrom
	
	/**
	 * writes this packet to output stream
	 * 
	 * @param 	outstream 		data packet will be written to this BufferedOutputStream
	 * @exception				SenderReceiverException is thrown if some error occurs 
	 * 							while writing packet to output stream
	 */
	public void writeToOutputStream(BufferedOutputStream outstream) 
										throws SenderReceiverException {
		PACKET_WRITER.writeByteToOutputStream((byte) 0, outstream);
		PACKET_WRITER.writeStringToOutputStream(from, outstream);
	}// writeToOutputStream
	
	/**
	 * loads a packet from input stream
	 * 
	 * @param 	instream 	data packet is read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some validation fails
	 */
	public void loadFromInputStream(BufferedInputStream instream) 
										throws SenderReceiverException {
		int packetType = PACKET_READER.readByteFromInputStream(instream);
		if(packetType != 0) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
						0, 
						316);
		}// if
		from = PACKET_READER.readStringFromInputStream(instream);
	}// loadFromInputStream
	
	/**
	 * main method for testing
	 */
	public static void main(String args[]) {
		try {
			BufferedOutputStream oStream = 
				new BufferedOutputStream(new FileOutputStream("p2.pk"),1000) ;
			HelloPacket aData = new HelloPacket(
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
				"tuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ123456789012345678");
			
			System.out.println("From = " + aData.getFrom());
			
			aData.writeToOutputStream(oStream);
			oStream.close();
			
			BufferedInputStream iStream = 
				new BufferedInputStream(new FileInputStream("p2.pk"),1000) ;
			aData.loadFromInputStream(iStream);
			iStream.close();
			
			System.out.println("From = " + aData.getFrom());
		}
		catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
		catch (IOException ioe){
			ioe.printStackTrace();
		}
	}// main
	
}// class HelloPacket
