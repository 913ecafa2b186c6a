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
 * OkPacket class implements SenderReceiverConstants which provides 
 * all the constants that can be used by this class. This code can be used to
 * create OkPacket in local memory and write that to OutputStream and 
 * populate a OkPacket in local memory based on that from InputSteam
 * </PRE>
 * 
 * @see SenderReceiverConstants
 */
public class OkPacket implements SenderReceiverConstants {
	
	private boolean status = false;
	
	/**
	 * Default constructor
	 */
	public OkPacket() {
	}// constructor
	
	/**
	 * Constructor that takes a parameter status of boolean type
	 * 
	 * @param 	status 		status to be sent along with OK message
	 */
	public OkPacket(boolean status) {
		setStatus(status);
	}// constructor
	
	/**
	 * Constructor that takes a parameter instream of BufferedInputStream type
	 * 
	 * @param 	instream 	data packet is read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some validation fails
	 */
	public OkPacket(BufferedInputStream instream) throws SenderReceiverException {
		loadFromInputStream(instream);
	}// constructor
	
	/**
	 * Sets status
	 * 
	 * @param 	status 	status will be set to this
	 */
	public void setStatus(boolean status) {
		this.status = status;
	}// setStatus
	
	/**
	 * Gets status
	 * 
	 * @return 	status 	status will be returned by this function
	 */
	public boolean getStatus() {
		return status;
	}// getStatus
	
	/**
	 * writes this packet to output stream
	 * 
	 * @param 	outstream 	data packet will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error occurs 
	 * 						while writing packet to output stream
	 */
	public void writeToOutputStream(BufferedOutputStream outstream) throws SenderReceiverException {
		PACKET_WRITER.writeByteToOutputStream((byte) 6, outstream);
		if(status) {
			PACKET_WRITER.writeByteToOutputStream((byte) 1, outstream);
		}
		else {
			PACKET_WRITER.writeByteToOutputStream((byte) 0, outstream);
		}
	}// writeToOutputStream
	
	/**
	 * loads a packet from input stream
	 * 
	 * @param 	instream 	data packet is read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some validation fails
	 */
	public void loadFromInputStream(BufferedInputStream instream) throws SenderReceiverException {
		int packetType = PACKET_READER.readByteFromInputStream(instream);
		if(packetType != 6) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
						0, 
						316);
		}// if
		int trueOrFalse = PACKET_READER.readByteFromInputStream(instream);
		if(trueOrFalse == 1) {
			status = true;
		}
		else if(trueOrFalse == 0) {
			status = false;
		}
		else {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
						0, 
						316);
		}
	}// loadFromInputStream
	
	/**
	 * main method for testing
	 */
	public static void main(String args[]) {
		try {
			BufferedOutputStream oStream = new BufferedOutputStream(new FileOutputStream("p2.pk"),100) ;
			OkPacket aData = new OkPacket(false);
			
			System.out.println("Status = " + aData.getStatus());
			
			aData.writeToOutputStream(oStream);
			oStream.close();
			
			BufferedInputStream iStream = new BufferedInputStream(new FileInputStream("p2.pk"),100) ;
			aData.loadFromInputStream(iStream);
			iStream.close();
			
			System.out.println("Status = " + aData.getStatus());
		}
		catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
		catch (IOException ioe){
			ioe.printStackTrace();
		}
	}// main
	
}// class OkPacket
