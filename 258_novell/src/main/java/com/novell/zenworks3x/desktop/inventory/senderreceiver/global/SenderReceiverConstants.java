/*
 * Holds values shared by the sender and receiver classes that implement this interface: a resource
 * bundle for console messages, tracers, message type bytes, limits, property names, file
 * extensions, directory keys and status strings. It extends ServerConstants, so implementers get
 * those constants too. The non-constant fields are created once, when the interface is
 * initialized, and every user sees the same objects.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.global;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.PacketReader;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.packet.PacketWriter;

import java.util.ResourceBundle;

public interface SenderReceiverConstants extends ServerConstants
{
	/**
	 * If the bundle cannot be found, getBundle throws MissingResourceException, and this interface
	 * fails to initialize.
	 */
	public static final ResourceBundle PS_RESOURCE = ResourceBundle.getBundle("com.novell.zenworks3x.desktop.inventory.senderreceiver.resourcebundle.SenderReceiverBundle");

	public static final Tracer RECEIVER_TRACER = Tracer.getTracer("Z_Receiver", "ZENInv - Receiver", Tracer.BACKGROUND);
	public static final Tracer SENDER_TRACER = Tracer.getTracer("Z_Sender", "ZENInv - Sender", Tracer.BACKGROUND);
	public static final Tracer COMMON_TRACER = Tracer.getTracer("Z_SendRecCommon", "ZENInv - SendRec Common", Tracer.BACKGROUND);
	/**
	 * ReceiverController and ReceiverService write their trace lines through this tracer at the
	 * DEVELOPER level.
	 */
	public static final Tracer TCP_RECEIVER_TRACER = Tracer.getTracer("Z_TCPReceiver", "ZENInv - TCPReceiver", Tracer.BACKGROUND);

	public static final int BUFFER_SIZE = 32000;
	
	/**
	 * Server role codes run from 1 to 5, one per role.
	 */
	public static final int INVENTORY_SERVER = 1;
	public static final int STAGING_SERVER_WITHOUT_DATABASE = 2;
	public static final int STAGING_SERVER_WITH_DATABASE = 3;
	public static final int ENTERPRISE_SERVER = 4;
	public static final int INVENTORY_PLUS_STAGING_SERVER = 5;

	/**
	 * The message type values are declared out of order: HELLO 0, SENDER_NEGOTIATE 1, DATA_SIZE 2,
	 * PARAM_EXCHANGE 4, RECEIVER_NEGOTIATE 5, OK 6; 3 is not used here. Any new type needs a value
	 * that differs from all of these.
	 */
	public static final byte HELLO = 0;
	public static final byte PARAM_EXCHANGE = 4;
	public static final byte SENDER_NEGOTIATE = 1;
	public static final byte RECEIVER_NEGOTIATE = 5;
	public static final byte DATA_SIZE = 2;
	public static final byte OK = 6;

	/**
	 * There is one writer and one reader, shared by every class that uses these constants,
	 * including code running on separate threads.
	 */
	public static final PacketWriter PACKET_WRITER = new PacketWriter();
	public static final PacketReader PACKET_READER = new PacketReader();

	public static final int MAX_TRIES_FOR_CONNECT = 14;
	public static final int MAX_SENDERS = 50;

	public static final String PROPERTY_HEADER = "This Property File contains the Cascading Schedule Information";
	public static final String SERVICE_DN = "ServiceDN";
	public static final String SCHEDULE_TIME = "ScheduleTime";
	public static final String SITE_ID = "SiteID";
	public static final String SITE_NAME = "SiteName";
	public static final String SIGNATURE = "Signature";

	public static final String PROPERTY_FILE_NAME = "ZEN5_Cascading.prp";
	public static final String PROPERTY_EXTENSION = ".prp";
	public static final String ZIP_EXTENSION = ".zip";
	public static final String STR_EXTENSION = ".STR";

	public static final String DB_DIR = "DbDir";
	public static final String ENT_MERGE_DIR = "EntMergeDir";
	public static final String ENT_PUSH_DIR = "EntPushDir";
	public static final String DEFAULT_SITE_ID = "NotStoredInDataBaseTillNow";
	public static final String DEFAULT_SITE_NAME = "Null";

	public static final String RECV_3X_DIR = "RecvConv";
	public static final String DBDIR_CONV ="DBDirConv";
	public static final String ENTMERGE_CONV = "EntMergeConv";
	public static final String ENTPUSH_STR_CONV = "EntPushStrConv";
	public static final String ENTPUSH_ZIP_CONV = "EntPushZipConv";
	public static final String DBDIR_TEMP_CONV = "DBDirTempConv";
	public static final String ZIP_DIR = "ZipDir";
	
	public static final String INVALID_ZENINVCOMP_VALUE = "Invalid value for zeninvComponenetStatus";
	public static final String CURRENT_ZFD_VERSION = "6.5";
	public static final String UPGRADE_NOT_COMPLETE = "Upgrade Not Complete";
	public static final String UPGRADE_COMPLETE = "Upgrade Complete";
	public static final String CONVERSION_COMPLETE = "Conversion complete";
	
}
