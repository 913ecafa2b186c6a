/*
 * The proxy consumer is the only shared state: Connect replaces it, FireEvent requires it and
 * Disconnect clears it. All three lock the same object, so a push never runs while the proxy is
 * being switched.
 */
package com.novell.application.zenworks.common.corba;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.ProxyPushConsumer;

/**
 * Pushes events into one event channel at a time: Connect, FireEvent, Disconnect.
 */
public class ChannelSupplier
{
	protected BOA m_boa;
	private ProxyPushConsumer m_proxy = null;

	public ChannelSupplier(BOA boa) throws Exception
	{
		if (boa == null)
			throw new Exception("No BOA");
		m_boa = boa;
	}

	public synchronized void Connect(EventChannel channel) throws Exception
	{
		// Dropping any earlier proxy first keeps the supplier attached to at most one channel.
		Disconnect();
		m_proxy = channel.for_suppliers().obtain_push_consumer();
		// No supplier object is given, so the channel has nothing to call back when it
		// disconnects.
		m_proxy.connect_push_supplier(null);
	}

	public synchronized void FireEvent(Any event_data) throws Exception
	{
		if (m_proxy == null)
			throw new Exception("Not connected to a channel");
		m_proxy.push(event_data);
	}

	public synchronized void Disconnect()
	{
		if (m_proxy != null)
		{
			try
			{
				m_proxy.disconnect_push_consumer();
			}
			catch (Exception e)
			{
				// already gone
			}
			// Cleared even when the remote disconnect fails, so FireEvent then reports that it is
			// not connected.
			m_proxy = null;
		}
	}
}
