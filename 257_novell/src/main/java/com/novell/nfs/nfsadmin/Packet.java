package com.novell.nfs.nfsadmin;

import com.novell.nfs.nfsadmin.login.Login;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ResourceBundle;

/**
 * Public class Packet : Represents a packet to be transmitted or received from the NetWare
 * Connect Server.
 */
public class Packet extends JComponent implements ResourcesIfc,OperationTypesIfc
{
	// PRIVATE constants
	private static final String RESOURCES_BUNDLE_NAME =NFSERRORS_BUNDLE;
	private boolean DEBUG_INTERNAL_PACKET = false;

	// PRIVATE and DEFAULT variables
	private byte   versionNo;
	private byte   operationType;
	private byte   operationID;   
	private byte   sequenceNo;
	private byte   packetNo;
	public  byte   errorID;   
	private byte   MSBLen;
	private byte   LSBLen;
	public  String data;
	private boolean encryptFlag = false;

	ResourceBundle resources = java.util.ResourceBundle.getBundle(ResourcesIfc.NFSERRORS_BUNDLE);

	/**
	 * public Packet(byte operationType, byte operationID, String data) :
	 *  Construct a packet with specified values.
	 */
	public Packet(byte operationType, byte operationID, String data) 
	{
		this.operationType = operationType;
		this.operationID = operationID;
		this.data = data;
	}

	/**
	 * public void sendAndReceivePacket(Communication connection) throws PermanentSocketException:
	 */
	public void sendAndReceivePacket(Communication connection) throws PermanentSocketException {        
				
		int timeOutValue = NFSSERVER_TIMEOUT;
		
		Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
		Component frame = NFS.shellPublic.getShellFrame();	
		Cursor previousCursor = frame.getCursor();
		frame.setCursor(hourglassCursor);
		
		System.out.println("\nSET THE CURSOR TO WAIT\n");
		
		try {
			/** User and group operations get a longer time out */
			if ((operationType == OperationTypesIfc.MANAGE_USERS) ||
					(operationType == OperationTypesIfc.MANAGE_GROUPS)) {
				connection.setTimeOut(ResourcesIfc.USERS_TIMEOUT);
			}

			timeOutValue = connection.getTimeOut();

			try {
				/** send the packet containing the request */
				sendPacket(connection);

				/** get the packet containing the reply */
				receivePacket(connection);
			} finally {
				connection.setTimeOut(NFSSERVER_TIMEOUT);
			}
		} catch (EOFException e) {
			System.out.println("DEBUG: EOF Exception occured"+e.getMessage());
			e.printStackTrace();
			JOptionPane.showMessageDialog(frame,
					"Connection lost with the Server\n\n Most probably the server timed out, \n You will have to Login again to continue.",
					"NFSAdmin",
					JOptionPane.ERROR_MESSAGE) ;
			((Window) NFS.shellPublic.getShellFrame()).toFront();
			Login.loginObject.LogoutFromTheServer(NFSAdminMain.ad,false);
			throw new PermanentSocketException();
		} catch ( SocketException se) {
			System.out.println("Most probably server abend \n DEBUG: SocketException occured"+se.getMessage());
			se.printStackTrace();

			JOptionPane.showMessageDialog(frame,
					"Connection lost with the Server\n\n Most probably the server timed out, \n You will have to Login again to continue.",
					"NFSAdmin",
					JOptionPane.ERROR_MESSAGE) ;

			((Window) NFS.shellPublic.getShellFrame()).toFront();
			Login.loginObject.LogoutFromTheServer(NFSAdminMain.ad,false);
			throw new PermanentSocketException();

		} catch (IOException e) {
			System.out.println("DEBUG: IOException occured"+e.getMessage());
			e.printStackTrace();
			if (timeOutValue!= NISSERVER_TIMEOUT){
				JOptionPane.showMessageDialog(frame,
				"The Operation requested timed out on the NFS server\n, You will have to try the request again",
				"NFSAdmin",
				JOptionPane.ERROR_MESSAGE) ;
			}else{
				JOptionPane.showMessageDialog(frame,resources.getString("NIS-Timeout"),
											resources.getString("NFSAdmin"),
											JOptionPane.ERROR_MESSAGE);
			}
			
			throw new PermanentSocketException();
		}
		finally{
			frame.setCursor(previousCursor);
			System.out.println("\nSET THE CURSOR BACK\n");
		}	


	}

	/**
	 * public void sendPacket(Communication connection) throws IOException:
	 */
	public void sendPacket(Communication connection) throws IOException {

		byte packetBuffer[];

		/** determine packetLength */
		int dataLength = 0;

		if (data != null){		  
			dataLength = data.length();
			if (encryptFlag == true) {
				dataLength += 2;
			}
			MSBLen = (byte)(dataLength >> 8);
			LSBLen = (byte)(dataLength & 0x000000ff); 
		} else {
			MSBLen = 0;
			LSBLen = 0;
		}

		/** determine sequence no */
		sequenceNo = AdministeredServer.getSeqNo();
		/** initialise the packetNo */
		packetNo = 0;
		/** initialize the sending packet */
		packetBuffer = new byte[PACKET_HEADER_SIZE];

		/** copy packet header */
		packetBuffer[0] = CAP_VER;
		packetBuffer[1] = operationType;
		packetBuffer[2] = operationID;
		packetBuffer[3] = sequenceNo;
		packetBuffer[4] = packetNo;
		packetBuffer[5] = REQUEST_ERRORID;
		packetBuffer[6] = MSBLen;
		packetBuffer[7] = LSBLen;

		/** write the packet with data to the Stream */
		connection.sendBytes(packetBuffer, PACKET_HEADER_SIZE);
		if (DEBUG_INTERNAL_PACKET)
			System.out.println(new StringBuffer("\n The HEADER that is being sent is : \n").
			append(new String(packetBuffer)).toString()) ;

		/** connection.sendData(data) only if data != null */
		if (data == null){
			AdministeredServer.IncrementSeqNo();
			return;
		}

		if (encryptFlag == true){
			packetBuffer = new byte[dataLength+1];
			System.arraycopy(data.getBytes(),0,packetBuffer,0,data.length());
			Crypt.encrypt(packetBuffer,dataLength-2,connection.getLocalIPAddress(),
					connection.getLocalPortNo(),sequenceNo);
			connection.sendBytes(packetBuffer,dataLength);
		}else{
			connection.sendData(data);            
		}

		AdministeredServer.IncrementSeqNo();
	}

	/**
	 * public void receivePacket(Communication connection) throws IOException: 
	 * 	Reads packets until one arrives carrying the sequence number of the
	 * 	request that was sent. The length bytes of the header are converted
	 * 	to unsigned values, since Java bytes are signed and values above 127
	 * 	would otherwise give a negative length.
	 */
	public void receivePacket(Communication connection) throws IOException {    

		boolean receivedCorrectSeq = false;
		byte[] receivedData = null;

		while ( receivedCorrectSeq == false )
		{
			receivedData = connection.receiveData(PACKET_HEADER_SIZE); 

			byte sequencereceived = receivedData[3];
			if (DEBUG_INTERNAL_PACKET)
				System.out.println(new StringBuffer("\n Packet Header received from Communication is :\n").
				append(new String(receivedData)).toString());

			/** setup up the header fields */
			versionNo     = receivedData[0];
			operationType = receivedData[1];
			operationID   = receivedData[2];
			packetNo      = receivedData[4];
			errorID       = receivedData[5];
			MSBLen        = receivedData[6];
			LSBLen        = receivedData[7];

			int lenOfData=0;
			lenOfData = Conv2ByteToUnsignedInt(LSBLen,MSBLen);

			if (DEBUG_INTERNAL_PACKET)
				System.out.println("The length being returned is "+lenOfData);

			if ( lenOfData == 0) {
				data = "";
			} else {
				receivedData = connection.receiveData(lenOfData);
				data = new String( receivedData );
			}
			if (DEBUG_INTERNAL_PACKET)
				System.out.println(new StringBuffer("\n Data received from Communication is :\n").
				append(data).append("length reprted in packet_header was").append(lenOfData).toString());

			receivedCorrectSeq = (sequencereceived == sequenceNo);
		}  //while
	}

	public void setEncryptFlag(boolean encryptFlag) {
		this.encryptFlag = encryptFlag;
	}  

	private int Conv2ByteToUnsignedInt(byte lsByte, byte msByte){
		int result=0;
		result =( ConvToUnsigned(msByte)*(0xFF +1) ) + ConvToUnsigned(lsByte);
		return result;
	}

	private int ConvToUnsigned(byte currentByte){
		int x=0;
		if(currentByte < 0){
			x = currentByte & 0x7F;
			x = x+(0x7F +1);
		}else{
			x = currentByte;
		}
		return x;
	}

}
