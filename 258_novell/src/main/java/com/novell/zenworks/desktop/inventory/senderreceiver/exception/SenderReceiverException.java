package com.novell.zenworks.desktop.inventory.senderreceiver.exception;

import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage;
import com.novell.zenworks.desktop.inventory.statuslog.ZENStatusParameter;

/**
 * A Sender or Receiver failure as a status log message: the module that failed, the message
 * type (0 status, 15 error), the message number and its parameters.
 */
public class SenderReceiverException extends Exception
{
	private int module;
	private final int messageType;
	private final int errorNumber;
	private final ZENStatusParameter[] parameters;

	/** A failure that has been traced already and has no message of its own. */
	public SenderReceiverException()
	{
		this(0, 15, 0, (ZENStatusParameter[]) null);
	}

	public SenderReceiverException(int module, int messageType, int errorNumber)
	{
		this(module, messageType, errorNumber, (ZENStatusParameter[]) null);
	}

	public SenderReceiverException(int module, int messageType, int errorNumber, String parameter)
	{
		this(module, messageType, errorNumber, new ZENStatusParameter[] {new ZENStatusParameter(parameter)});
	}

	public SenderReceiverException(int module, int messageType, int errorNumber, ZENStatusParameter[] parameters)
	{
		super("Sender/Receiver error " + errorNumber + (parameters != null && parameters.length > 0 ? " (" + parameters[0] + ")" : ""));
		this.module = module;
		this.messageType = messageType;
		this.errorNumber = errorNumber;
		this.parameters = parameters;
	}

	/** True when a read (313) or write (312) on the connection to the other server failed. */
	public boolean isANetworkError()
	{
		return errorNumber == 312 || errorNumber == 313;
	}

	public int getErrorNumber()
	{
		return errorNumber;
	}

	public int getMessageType()
	{
		return messageType;
	}

	public int getModule()
	{
		return module;
	}

	public ZENStatusParameter[] getParameterArray()
	{
		return parameters;
	}

	public String getExceptionMessage()
	{
		return getMessage();
	}

	/** The message is reported as coming from another module. */
	public void changeModuleType(int module)
	{
		this.module = module;
	}

	public ZENStatusMessage getZENStatusMessage()
	{
		return new ZENStatusMessage(module, messageType, errorNumber, parameters);
	}
}
