package com.novell.application.zenworks.nalted.tedagent;

import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;

import java.util.Vector;

/**
 * Receiver agent reply that also carries the NAL work order data packaged by the receiver agent.
 */
public class NALReceiverAgentReply extends ReceiverAgentReply
{
	//vector to hold the NAL info that come from TED and packaged by the receiver agent
	private Vector NALTEDWorkOrderDataVector;
	public NALReceiverAgentReply(WorkOrderInfo workOrderInfo, int replyCode, Vector workOrderData) throws WorkOrderException
	{
		super(workOrderInfo,replyCode);
		// The vector is kept by reference, so later changes by the caller show through the getter.
		this.NALTEDWorkOrderDataVector = workOrderData;
	}

	public Vector GetNALTEDWorkOrderDataVector()
	{
		return NALTEDWorkOrderDataVector;
	}
}
