/*
 * Client-side proxy for the event-system interface, sending each operation as a remote request.
 * Each operation opens a request named after itself with _request and writes its arguments in the
 * order the skeleton reads them. It then sends the request with _invoke. _invoke fills a
 * StringHolder with the repository id of any user exception in the reply. A null id means a normal
 * reply, which is decoded and returned. The id of EventSystemCORBAException is rethrown as that
 * exception, and any other id becomes MARSHAL. A TRANSIENT from _invoke is swallowed and the whole
 * request is rebuilt and sent again, with no count or delay. The call therefore ends only with a
 * reply or with a non-TRANSIENT exception.
 */
package com.novell.application.servman.eventsystem;

import com.novell.application.servman.eventsystem.EventSystemInterfacePackage.eventArrayHelper;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.HolderInvokeImpl;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosEventChannelAdmin.EventChannel;
import org.omg.CosEventChannelAdmin.EventChannelHelper;

/**
 * Implements the same interface as the skeleton's servants, so callers use it the same way as a
 * local implementation.
 */
public class _st_EventSystemInterface
	extends HolderInvokeImpl
	implements EventSystemInterface
{


	/**
	 * this function is needed for delegation.
	 */
	public EventSystemInterface _this()
	{
		return this;
	}


	public String[] _ids()
	{
		// Returns the shared static array directly; changes to the result affect every instance.
		return __ids;
	}


	private static String[] __ids = {
		"IDL:org.omg/com/novell/application/servman/eventsystem/EventSystemInterface:1.0"};

	protected EventSystemInterface _wrapper = null;


	// Operations; each one retries the request after a TRANSIENT failure
	public long RegisterEvent( RegisteredEvent event )
		throws EventSystemCORBAException
	{


		// Each pass builds a fresh output stream because the previous one was handed to _invoke.
		// Only _invoke sits inside the try, so a TRANSIENT raised by _request or while writing
		// arguments is not retried and propagates.
		while( true )
		{
			final String _method = "RegisterEvent";
			final OutputStream _output = this._request( _method, true );
			RegisteredEventHelper.write( _output, event );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				// The holder starts with a null value; _invoke sets it only when the reply carries
				// a user exception.
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					// The exception body is decoded from the same input stream that would
					// otherwise hold the return value.
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						// An unrecognised exception id cannot be decoded, so it is reported as
						// MARSHAL with the id in the message; this is not a TRANSIENT, so the loop
						// does not retry it.
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				// Read as a 64-bit longlong to match the skeleton's write_longlong; returning here
				// ends the retry loop.
				final long _return_value = _input.read_longlong( );
				return _return_value;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void UnRegisterEvent( final String eventName )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "UnRegisterEvent";
			final OutputStream _output = this._request( _method, true );
			// Only the event name is sent; the skeleton reads it with read_string.
			_output.write_string( eventName );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				// A void operation has no reply body to decode once the exception check passes.
				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public long UpdateEventRegistration( final String eventName )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "UpdateEventRegistration";
			final OutputStream _output = this._request( _method, true );
			// Same request shape as UnRegisterEvent, but the reply carries a 64-bit result.
			_output.write_string( eventName );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				final long _return_value = _input.read_longlong( );
				return _return_value;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void FireEvent( final RegisteredEvent event )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "FireEvent";
			final OutputStream _output = this._request( _method, true );
			// On a retry the event is marshalled again from the same object, so the server
			// receives it once for each attempt that reaches it.
			RegisteredEventHelper.write( _output, event );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public String[] GetEventNames( )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "GetEventNames";
			final OutputStream _output = this._request( _method, true );
			// GetEventNames writes no arguments, so the request holds only the operation name.
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				// Decoded with the same eventArrayHelper the skeleton uses to write the names.
				final String[] _return_value = eventArrayHelper.read( _input );
				return _return_value;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public RegisteredEvent GetEventData( final String eventName )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "GetEventData";
			final OutputStream _output = this._request( _method, true );
			_output.write_string( eventName );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				// The reply body is a full RegisteredEvent, read with the helper the skeleton
				// writes it with.
				final RegisteredEvent _return_value = RegisteredEventHelper.read( _input );
				return _return_value;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void SubscribeToEvent( final String eventName, final EventChannel eventChannel )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "SubscribeToEvent";
			final OutputStream _output = this._request( _method, true );
			// The name is written before the channel because the skeleton reads them in that
			// order.
			_output.write_string( eventName );
			EventChannelHelper.write( _output, eventChannel );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}
				}

				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void UnSubscribeToEvent( final String eventName, final EventChannel eventChannel )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "UnSubscribeToEvent";
			final OutputStream _output = this._request( _method, true );
			// Same argument order as SubscribeToEvent: event name, then channel.
			_output.write_string( eventName );
			EventChannelHelper.write( _output, eventChannel );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}

				}

				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void SubscribeToStatusEvents( final EventChannel eventChannel )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "SubscribeToStatusEvents";
			final OutputStream _output = this._request( _method, true );
			// Status subscriptions send only the channel, matching the skeleton's branch that
			// reads nothing else.
			EventChannelHelper.write( _output, eventChannel );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}
				}

				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}


	public void UnSubscribeToStatusEvents( final EventChannel eventChannel )
		throws EventSystemCORBAException
	{


		while( true )
		{
			final String _method = "UnSubscribeToStatusEvents";
			final OutputStream _output = this._request( _method, true );
			EventChannelHelper.write( _output, eventChannel );
			final StringHolder _exception_id = new StringHolder( );
			try
			{
				final InputStream _input = this._invoke( _output, _exception_id );
				if( _exception_id.value != null )
				{
					if( _exception_id.value.equals( EventSystemCORBAExceptionHelper.id( ) ) )
					{
						throw EventSystemCORBAExceptionHelper.read( _input );
					}
					else
					{
						throw new MARSHAL( "Unexpected User Exception: " + _exception_id.value );
					}
				}

				return;
			}

			catch( final TRANSIENT _ex )
			{
			}
		}
	}
}
