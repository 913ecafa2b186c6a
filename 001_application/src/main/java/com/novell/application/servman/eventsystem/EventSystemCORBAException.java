/*
 * Unchecked CORBA exception carrying a message and numeric id, marshalled by
 * EventSystemCORBAExceptionHelper.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class EventSystemCORBAException extends RuntimeException implements org.omg.CORBA.portable.IDLEntity {
	public EventSystemCORBAException() { 
	}

	public EventSystemCORBAException(String msg, int id) {
		this.msg = msg;
		this.id = id;
	}

	public String msg;
	public int id;

	public String toString() {
		// Text comes from the Any form built by the helper, not from msg.
		Any any = ORB.init().create_any();
		EventSystemCORBAExceptionHelper.insert(any, this);
		return any.toString();
	}
}
