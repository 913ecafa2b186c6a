package com.novell.application.zenworks.common.corba;

import org.jacorb.events.EventChannelImpl;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventComm.PushConsumerPOA;
import org.omg.PortableServer.POA;

/**
 * Listens on an event channel of its own: CreateListenerChannel makes the channel (m_channel,
 * which is handed to event suppliers), connect() attaches this listener as its push consumer,
 * and every event pushed into the channel arrives at push(Any). The listener is itself a
 * reference to its push consumer object.
 */
public abstract class ChannelListener extends ObjectImpl
{
	/** The channel events for this listener are pushed into. */
	protected EventChannel m_channel = null;

	private POA m_poa = null;
	private EventChannelImpl m_channelImpl = null;
	private byte[] m_channelID = null;
	private byte[] m_consumerID = null;
	private org.omg.CosEventComm.PushConsumer m_consumer = null;
	private ProxyPushSupplier m_proxy = null;
	private String m_name = null;

	/** Called with every event pushed into the channel. */
	public abstract void push(Any event_data);

	/**
	 * Creates the listener's channel.
	 * @param boa adapter the channel and consumer are served by
	 * @param name name of the listener
	 * @param queueSize size of the event queue (the channel queues without limit)
	 */
	public void CreateListenerChannel(BOA boa, String name, int queueSize) throws Exception
	{
		m_name = name;
		m_poa = boa.poa();
		// The channel activates itself in the adapter it is given.
		m_channelImpl = new EventChannelImpl(boa.orb(), m_poa);
		m_channelID = m_poa.servant_to_id(m_channelImpl);
		m_channel = EventChannelHelper.narrow(m_poa.id_to_reference(m_channelID));

		PushConsumerPOA consumer = new PushConsumerPOA()
		{
			public void push(Any data)
			{
				ChannelListener.this.push(data);
			}

			public void disconnect_push_consumer()
			{
			}
		};
		m_consumerID = m_poa.activate_object(consumer);
		org.omg.CORBA.Object ref = m_poa.id_to_reference(m_consumerID);
		m_consumer = org.omg.CosEventComm.PushConsumerHelper.narrow(ref);
		_set_delegate(((ObjectImpl) ref)._get_delegate());
	}

	/**
	 * Attaches the listener to its channel.
	 */
	public void connect()
	{
		if (m_channel == null)
			throw new BAD_INV_ORDER("No listener channel");
		if (m_proxy == null)
			m_proxy = m_channel.for_consumers().obtain_push_supplier();
		try
		{
			m_proxy.connect_push_consumer(m_consumer);
		}
		catch (AlreadyConnected e)
		{
			// connected before
		}
		catch (TypeError e)
		{
			throw new BAD_PARAM("Channel refuses the listener: " + e);
		}
	}

	/**
	 * Detaches the listener and destroys its channel.
	 */
	public void ShutdownListener()
	{
		try
		{
			if (m_proxy != null)
				m_proxy.disconnect_push_supplier();
		}
		catch (Exception e)
		{
			// already gone
		}
		m_proxy = null;
		try
		{
			if (m_consumerID != null)
				m_poa.deactivate_object(m_consumerID);
			if (m_channelID != null)
				m_poa.deactivate_object(m_channelID);
		}
		catch (Exception e)
		{
			// already gone
		}
		m_consumerID = null;
		m_channelID = null;
		m_channel = null;
	}

	public String[] _ids()
	{
		return new String[] { org.omg.CosEventComm.PushConsumerHelper.id() };
	}

	public String toString()
	{
		return "ChannelListener " + m_name;
	}
}
