package com.novell.application.console.snapin;

import com.novell.application.console.shell.ShellStubs;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
	This is an implementation of
	<code>ObjectEntryEnumeration</code>
	that takes an enumeration of
	<code>ObjectEntry</code>
	objects and filters out those that do not meet the auto promote criteria.
	Use of this class to filter
	<code>ObjectEntry</code>
	enumerations will help ensure that your snapin always behaves consistently
	and correctly with respect to the auto promote option.
	Subclasses can override <code>passesFilter</code> to implement different
	filtering criteria.
*/
public class AutoPromoteObjectEntryEnumeration implements ObjectEntryEnumeration
{
	/**
		Creates a new filtered object entry enumeration from the given
		<code>ObjectEntry</code>
		array.
		<p>
		The given
		<code>entries</code>
		array is copied into a new vector; a <code>null</code> array yields an empty enumeration.
	*/
	public AutoPromoteObjectEntryEnumeration(ObjectEntry[] entries)
	{
		// With a null array, init never runs and enum_ stays null, so the enumeration is empty.
		if (entries == null)
		{
			return;
		}
		// Only the references are copied, so later changes to the array itself are not seen.
		int entriesLen = entries.length;
		Vector vector = new Vector();
		for (int i = 0; i < entriesLen; i++)
		{
			vector.addElement(entries[i]);
		}
		init(vector.elements());
	}
	
	
	/**
		Creates a new filtered object entry enumeration from the given
		<code>Vector</code>.
		<p>
		The given
		<code>vector</code>
		will not be cloned and thus should not be altered after calling this method.
	*/
	public AutoPromoteObjectEntryEnumeration(Vector vector)
	{
		// A null vector leaves enum_ null, which gives an empty enumeration.
		if (vector == null)
		{
			return;
		}
		init(vector.elements());
	}


	/**
		Creates a new filtered object entry enumeration from the given
		<code>Enumeration</code>.
		<p>
		If the given
		<code>enumeration</code>
		was created from an underlying vector or array any changes to the underlying
		vector or array will be reflected in the behavior of this filtered enumeration.
	*/
	public AutoPromoteObjectEntryEnumeration(Enumeration enum_)
	{
		if (enum_ == null)
		{
			return;
		}
		init(enum_);
	}


	/**
		Initializes this
		<code>AutoPromoteObjectEntryEnumeration</code>
		object. Subclasses should override this to
		perform any desired initialization.
		<p>
		Warning to the wise:
		<code>init</code>
		should be called only once and should be called from within a constructor.
	*/
	protected void init(Enumeration enum_)
	{
		// An override must store the enumeration, or call super. Otherwise getNextObject sees null
		// and nothing is returned.
		this.enum_ = enum_;
	}


	/**
		Returns true if and only if this enumeration object contains at least one
		more element that passes the enumerations filtering criteria to provide
		in calls to the 
		<code>nextElement</code>
		method of this enumeration object.
		<p>
		Note: This is like the "lookahead" method supported by some enumerations;
		the next passing element is fetched from the underlying enumeration and held
		until it is returned by
		<code>nextElement</code>
		or
		<code>next</code>.
	*/
	public boolean hasMoreElements()
	{
		// This may consume elements from the underlying enumeration. The passing element is held,
		// so repeated calls do not skip it.
		advanceToNextPassingObject();
		if (lookAheadObject == null)
		{
			return false;
		}
		return true;
	}


	/**
		Returns the next element of this enumeration object if this
		<code>AutoPromoteObjectEntryEnumeration</code>
		object has at least one more element to provide that passes the enumeration's filtering criteria.
		Otherwise a
		<code>NoSuchElementException</code>
		is raised.
		For this enumeration object
		<code>nextElement</code>
		returns the same value that would have been returned by the
		<code>next</code>
		method
		(and vice-versa). This method is provided to enable an
		<code>ObjectEntry</code>
		enumeration object to be used interchangeably with the standard
		<code>Enumeration</code>
		interface.
		<p>
		Note: This enumeration object assumes that the underlying enumeration object
		always returns
		<code>ObjectEntry</code>
		objects.
		<p>
		Note: this enumeration object cannot obtain a lock on the underlying enumeration object
		so if the users of this enumeration intend it to be a multithreaded resource then they must take care not to access the
		underlying enumeration object except via this enumeration object.
	*/
	public Object nextElement() throws NoSuchElementException
	{
		advanceToNextPassingObject();
		if (lookAheadObject == null)
		{
			throw new NoSuchElementException();
		}

		// Clearing the held object makes the next advance fetch a fresh element.
		Object resultObject = lookAheadObject;
		lookAheadObject = null;
		return resultObject;
	}


	/**
		Returns the next element of this enumeration if this
		<code>AutoPromoteObjectEntryEnumeration</code>
		object has at least one more element to provide that passes the enumeration's filtering criteria.
		Otherwise a
		<code>NoSuchElementException</code>
		is raised.
		For this enumeration object
		<code>next</code>
		returns the same value that would have been returned by the
		<code>nextElement</code>
		method
		(and vice versa). This method is provided to enable this enumeration class to be used interchangeably with the standard
		<code>ObjectEntryEnumeration</code>
		interface.
		<p>
		Note: this enumeration object cannot obtain a lock on the underlying enumeration object
		so if the users of this enumeration intend it to be a multi-threaded resource then they must take care
		not to access the underlying enumeration object except via this enumeration object.
	*/
	public ObjectEntry next() throws NoSuchElementException
	{
		// Throws ClassCastException if the underlying enumeration yields something other than
		// ObjectEntry.
		return (ObjectEntry)nextElement();
	}

	
	/**
		Returns the next object of the underlying enumeration, or null if there is none.
	*/
	protected Object getNextObject()
	{
		// A null underlying enumeration is treated as exhausted.
		if(enum_ != null && enum_.hasMoreElements())
			return enum_.nextElement();
		else
			return null;
	}

	
	/**
		Advance to the next object that passes the filter.
	*/
	protected void advanceToNextPassingObject()
	{
		// Only fetch when nothing is held. This lets hasMoreElements followed by nextElement
		// return the same object.
		if (lookAheadObject == null)
		{
			for (;;)
			{
				// A null element from the underlying enumeration ends iteration, even if more
				// elements follow it.
				if ((lookAheadObject = getNextObject()) == null)
				{
					//no more objects in enumeration
					break;
				}
				// Elements that fail the filter are discarded and cannot be retrieved later.
				if (passesFilter((ObjectEntry)lookAheadObject) != false)
				{
					//found passing object to return
					break;
				}

				//try next object in enumeration
			}
		}
	}


	/**
		Returns whether the given object entry should be auto promoted.
	*/
	protected boolean passesFilter(ObjectEntry objectEntry)
	{
		return ShellStubs.shouldAutoPromote(objectEntry);
	}


	/**
		The underlying enumeration object.
	*/
	protected Enumeration enum_;

	/**
		Look ahead object for this enumeration object.
		We keep this protected instead of private so subclasses don't have to pay the
		overhead of tracking it themselves if they don't need to.
	*/
	protected Object lookAheadObject;
}
