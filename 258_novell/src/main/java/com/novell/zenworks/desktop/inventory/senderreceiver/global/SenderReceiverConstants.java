/*
 * Shared by the Sender and the Receiver: the resource bundle of their texts and one tracer each
 * for receiver, sender and common code. It also carries the inherited ServerConstants.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.global;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.ResourceBundle;

/**
 * Constants of the Sender and the Receiver.
 */
public interface SenderReceiverConstants extends ServerConstants
{
	ResourceBundle PS_RESOURCE = ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.senderreceiver.resourcebundle.SenderReceiverBundle");

	/**
	 * Each tracer is created with its own short name and display name.
	 */
	Tracer RECEIVER_TRACER = Tracer.getTracer("Z_Receiver", "ZENInv - Receiver", Tracer.BACKGROUND);
	Tracer SENDER_TRACER = Tracer.getTracer("Z_Sender", "ZENInv - Sender", Tracer.BACKGROUND);
	Tracer COMMON_TRACER = Tracer.getTracer("Z_SendRecCommon", "ZENInv - SendRec Common", Tracer.BACKGROUND);
}
