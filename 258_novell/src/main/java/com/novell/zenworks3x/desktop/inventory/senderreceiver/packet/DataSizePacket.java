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
 * DataSizePacket class implements SenderReceiverConstants which provides 
 * all the constants that can be used by this class. This code can be used to
 * create DataSizePacket in local memory and write that to OutputStream and 
 * populate a DataSizePacket in local memory based on that from InputSteam
 * </PRE>
 * 
 * @see SenderReceiverConstants
 */
public class DataSizePacket implements SenderReceiverConstants {
	
	private int dataSize = 0;
	
	/**
	 * Default constructor
	 */
	public DataSizePacket() {
	}// constructor
	
	/**
	 * Constructor that takes a parameter dataSize of int type
	 * 
	 * @param 	dataSize 	dataSize length for next packet
	 */
	public DataSizePacket(int dataSize) {
		setDataSize(dataSize);
	}// constructor
	
	/**
	 * Constructor that takes a parameter instream of BufferedInputStream type
	 * 
	 * @param 	instream 	data packet is read from this BufferedInputStream
	 * @exception			SenderReceiverException is thrown if some validation fails
	 */
	public DataSizePacket(BufferedInputStream instream) 
										throws SenderReceiverException {
		loadFromInputStream(instream);
	}// constructor
	
	/**
	 * Sets dataSize length
	 * 
	 * @param 	dataSize 	dataSize will be set to this
	 */
	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}// setDataSize
	
	/**
	 * Gets dataSize length
	 * 
	 * @return 	dataSize 	dataSize will be returned by this function
	 */
	public int getDataSize() {
		return dataSize;
	}// getDataSize
	
	/**
	 * writes this packet to output stream
	 * 
	 * @param 	outstream 	data packet will be written to this BufferedOutputStream
	 * @exception			SenderReceiverException is thrown if some error occurs 
	 * 						while writing packet to output stream
	 */
	public void writeToOutputStream(BufferedOutputStream outstream) 
										throws SenderReceiverException {
		PACKET_WRITER.writeByteToOutputStream((byte) 2, outstream);
		PACKET_WRITER.writeIntToOutputStream(dataSize, outstream);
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
		if(packetType != 2) {
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 
						0, 
						316);
		}// if 
		dataSize = PACKET_READER.readIntFromInputStream(instream);
	}// loadFromInputStream

	public static void main(String args[]) {
		try {
			BufferedOutputStream oStream = 
				new BufferedOutputStream(new FileOutputStream("p2.pk"),100) ;
			DataSizePacket aData = new DataSizePacket(Integer.MAX_VALUE);
			
			System.out.println("DataSize = " + aData.getDataSize());
			
			aData.writeToOutputStream(oStream);
			oStream.close();
			
			BufferedInputStream iStream = 
				new BufferedInputStream(new FileInputStream("p2.pk"),100) ;
			aData.loadFromInputStream(iStream);
			iStream.close();
			
			System.out.println("DataSize = " + aData.getDataSize());
			
			
		}
		catch (SenderReceiverException sre) {
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
		catch (IOException ioe){
			ioe.printStackTrace();
		}
	}// main
	
}// class DataSizePacket
