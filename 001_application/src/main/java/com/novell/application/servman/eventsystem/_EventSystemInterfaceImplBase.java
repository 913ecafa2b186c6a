/*
 * Server-side dispatch for the event-system interface. A request arrives at the instance _execute
 * with a method pointer. It is routed on the interface id to the static _execute, which switches
 * on the method id. That branch reads the arguments from the input stream in order, calls the
 * matching abstract operation on the servant, and writes any result to the output stream. The ids
 * listed by _methods must equal the case labels of the static switch, so renumbering one side
 * alone sends requests to the wrong operation. A caught EventSystemCORBAException is written as
 * the reply body and reported by returning true; normal completion returns false.
 */
package com.novell.application.servman.eventsystem;

import com.novell.application.servman.eventsystem.EventSystemInterfacePackage.eventArrayHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

/**
 * Abstract base for servants: a subclass supplies the ten operations, either directly or, as
 * _tie_EventSystemInterface does, by forwarding them to a delegate.
 */
public abstract class _EventSystemInterfaceImplBase
	extends Skeleton
	implements EventSystemInterface
{


	/**
	 * this function is needed for delegation.
	 */
	public EventSystemInterface _this()
	{
		// The instance _execute passes this object as the servant, so dispatch reaches whatever
		// overrides the concrete subclass provides.
		return this;
	}


	// Constructors
	protected _EventSystemInterfaceImplBase(final String name)
	{
		super( name );
	}


	public _EventSystemInterfaceImplBase()
	{
		super( );
	}


	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:org.omg/com/novell/application/servman/eventsystem/EventSystemInterface:1.0"};


	/**
	 * Returns the shared static array itself rather than a copy, so writing into the result would
	 * change the ids reported by every instance.
	 */
	public String[] _ids()
	{
		return __ids;
	}


	/**
	 * A new array is built on each call. Every entry carries interface id 0 and a method id from 0
	 * to 9 that is used as the case label in the static _execute; for example "FireEvent" carries
	 * 3, which selects the branch that reads a RegisteredEvent and calls FireEvent.
	 */
	public MethodPointer[] _methods()
	{
		return new MethodPointer[]
			{
			new MethodPointer( "RegisterEvent", 0, 0 ),
			new MethodPointer( "UnRegisterEvent", 0, 1 ),
			new MethodPointer( "UpdateEventRegistration", 0, 2 ),
			new MethodPointer( "FireEvent", 0, 3 ),
			new MethodPointer( "GetEventNames", 0, 4 ),
			new MethodPointer( "GetEventData", 0, 5 ),
			new MethodPointer( "SubscribeToEvent", 0, 6 ),
			new MethodPointer( "UnSubscribeToEvent", 0, 7 ),
			new MethodPointer( "SubscribeToStatusEvents", 0, 8 ),
			new MethodPointer( "UnSubscribeToStatusEvents", 0, 9 )
			};
	}


	/**
	 * Only interface id 0 is known; any other value is rejected with MARSHAL before any argument
	 * is read.
	 */
	public boolean _execute( final MethodPointer method,
		final InputStream _input,
		final OutputStream _output )
	{
		switch( method.interface_id )
		{
			case 0:
				return _execute( _this( ), method.method_id, _input, _output );

			default:
				throw new MARSHAL( );
		}
	}


	protected EventSystemInterface _wrapper = null;


	/**
	 * Arguments are read in exactly the order the client stub writes them. The boolean result is
	 * true only when a user exception was written instead of a normal result. Exceptions other
	 * than EventSystemCORBAException, and MARSHAL for an unknown id, propagate to the caller.
	 */
	public static boolean _execute( final EventSystemInterface _servant,
		final int _method_id,
		final InputStream _input,
		final OutputStream _output )
	{
		switch( _method_id )
		{
			case 0:
				try
				{
					final RegisteredEvent event;
					// The event is fully unmarshalled before the servant is called, so a malformed
					// request never reaches RegisterEvent.
					event = RegisteredEventHelper.read( _input );
					final long _return_value = _servant.RegisterEvent( event );

					// Written as a 64-bit longlong so that it matches the read_longlong in the
					// client stub.
					_output.write_longlong( _return_value );
					// False marks a normal reply whose body is the value just written.
					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					// The exception becomes the reply body, and true tells the caller the body is
					// a user exception, not a result.
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 1:
				try
				{
					final String event;
					event = _input.read_string( );
					_servant.UnRegisterEvent( event );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 2:
				try
				{
					final String event;
					event = _input.read_string( );
					final long _return_value = _servant.UpdateEventRegistration( event );

					_output.write_longlong( _return_value );
					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 3:
				try
				{
					final RegisteredEvent event;
					event = RegisteredEventHelper.read( _input );
					_servant.FireEvent( event );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 4:
				try
				{
					// GetEventNames takes no arguments, so nothing is read from the input before
					// the call.
					final String[] _return_value = _servant.GetEventNames( );

					// The whole name array is written through eventArrayHelper, which the client
					// stub uses to read it back.
					eventArrayHelper.write( _output, _return_value );
					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 5:
				try
				{
					final String event;
					event = _input.read_string( );
					final RegisteredEvent _return_value =
						_servant.GetEventData( event );
					RegisteredEventHelper.write( _output, _return_value );
					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 6:
				try
				{
					final String event;
					event = _input.read_string( );

					final EventChannel eventChannel;
					// The channel follows the event name because the stub writes the name first;
					// reading in a different order would misread the request.
					eventChannel = EventChannelHelper.read( _input );
					_servant.SubscribeToEvent( event, eventChannel );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 7:
				try
				{
					final String event;
					event = _input.read_string( );

					final EventChannel eventChannel;
					eventChannel = EventChannelHelper.read( _input );
					_servant.UnSubscribeToEvent( event, eventChannel );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 8:
				try
				{
					final EventChannel eventChannel;
					// Status subscriptions carry only a channel and no event name.
					eventChannel = EventChannelHelper.read( _input );
					_servant.SubscribeToStatusEvents( eventChannel );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			case 9:
				try
				{
					final EventChannel eventChannel;
					eventChannel = EventChannelHelper.read( _input );
					_servant.UnSubscribeToStatusEvents( eventChannel );

					return false;
				}

				catch( final EventSystemCORBAException e )
				{
					EventSystemCORBAExceptionHelper.write( _output, e );
					return true;
				}
			default:
				// An unknown method id means the request cannot be decoded, so it is rejected with
				// MARSHAL.
				throw new MARSHAL( );
		}
	}


	// Methods from EventSystemInterface
	public abstract long RegisterEvent( RegisteredEvent event )
		throws EventSystemCORBAException;


	public abstract void UnRegisterEvent( String eventName )
		throws EventSystemCORBAException;


	public abstract long UpdateEventRegistration( String eventName )
		throws EventSystemCORBAException;


	public abstract void FireEvent( RegisteredEvent event )
		throws EventSystemCORBAException;


	public abstract String[] GetEventNames( )
		throws EventSystemCORBAException;


	public abstract RegisteredEvent GetEventData( String eventName )
		throws EventSystemCORBAException;


	public abstract void SubscribeToEvent( String eventName, EventChannel eventChannel )
		throws EventSystemCORBAException;


	public abstract void UnSubscribeToEvent( String eventName, EventChannel eventChannel )
		throws EventSystemCORBAException;


	public abstract void SubscribeToStatusEvents( EventChannel eventChannel )
		throws EventSystemCORBAException;


	public abstract void UnSubscribeToStatusEvents( EventChannel eventChannel )
		throws EventSystemCORBAException;
}
