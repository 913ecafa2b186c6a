/*
 * Tie adapter. It inherits the skeleton's dispatch and forwards each operation unchanged to a
 * delegate implementing EventSystemInterfaceOperations, so the implementing class need not extend
 * the skeleton. A request flows from the skeleton's _execute to a method here and then to the
 * delegate. The delegate's result, or its EventSystemCORBAException, passes straight back to the
 * skeleton, which writes it into the reply.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CosEventChannelAdmin.EventChannel;

/**
 * Implementation class of the corba interface.
 */
public class _tie_EventSystemInterface
	extends _EventSystemInterfaceImplBase
{
	/**
	 * Only the constructors assign it, and it is not checked, so a null delegate fails with
	 * NullPointerException on the first dispatched call.
	 */
	private EventSystemInterfaceOperations _delegate;


	// Constructors
	public _tie_EventSystemInterface( final EventSystemInterfaceOperations d,
		final String name )
	{
		super( name );
		_delegate = d;
	}


	/**
	 * Tie constructor.
	 * @param d a reference to the implementing class.
	 */
	public _tie_EventSystemInterface( final EventSystemInterfaceOperations d )
	{
		// Uses the skeleton's no-argument constructor, unlike the named constructor above.
		_delegate = d;
	}


	/**
	 * Get the delegate reference.
	 * @return returns a reference to the tied EventSystemInterfaceOperations
	 * implementation.
	 */
	public EventSystemInterfaceOperations _delegate()
	{
		return _delegate;
	}


	// Methods from EventSystemInterface, forwarded to the delegate


	public long RegisterEvent( RegisteredEvent event )
		throws EventSystemCORBAException
	{
		// The value returned by the delegate is passed back untouched for the skeleton to write as
		// a longlong.
		return _delegate.RegisterEvent( event );
	}


	public void UnRegisterEvent( String eventName )
		throws EventSystemCORBAException
	{
		_delegate.UnRegisterEvent( eventName );
	}


	public long UpdateEventRegistration( String eventName )
		throws EventSystemCORBAException
	{
		return _delegate.UpdateEventRegistration( eventName );
	}


	public void FireEvent( RegisteredEvent event )
		throws EventSystemCORBAException
	{
		_delegate.FireEvent( event );
	}


	public String[] GetEventNames()
		throws EventSystemCORBAException
	{
		return _delegate.GetEventNames();
	}


	public RegisteredEvent GetEventData( String eventName )
		throws EventSystemCORBAException
	{
		return _delegate.GetEventData( eventName );
	}


	public void SubscribeToEvent( String eventName,
		EventChannel eventChannel )
		throws EventSystemCORBAException
	{
		_delegate.SubscribeToEvent( eventName, eventChannel );
	}


	public void UnSubscribeToEvent( String eventName,
		EventChannel eventChannel )
		throws EventSystemCORBAException
	{
		_delegate.UnSubscribeToEvent( eventName, eventChannel );
	}


	public void SubscribeToStatusEvents( EventChannel eventChannel )
		throws EventSystemCORBAException
	{
		_delegate.SubscribeToStatusEvents( eventChannel );
	}


	public void UnSubscribeToStatusEvents( EventChannel eventChannel )
		throws EventSystemCORBAException
	{
		_delegate.UnSubscribeToStatusEvents( eventChannel );
	}
}
