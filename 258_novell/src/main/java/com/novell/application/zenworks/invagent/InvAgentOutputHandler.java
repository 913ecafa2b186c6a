/*
 * Invokes a public method chosen by name on a wrapped object or class through reflection, building
 * the signature from the runtime classes of the supplied arguments. Each lookup or invocation
 * failure is printed to standard output and then rethrown.
 */
package com.novell.application.zenworks.invagent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class InvAgentOutputHandler
implements InvAgentHandler
{

	/**
	 * Receiver passed to Method.invoke. When the constructor gets a Class, that Class object is
	 * the receiver, which suits static methods because invoke ignores the receiver for them.
	 */
	private Object invokeTarget;
	private Class targetClass;

	/**
	*  Class constructor.
	*/

	public InvAgentOutputHandler(Object getObject)
	{
		invokeTarget = getObject;

		if (invokeTarget instanceof Class)
			targetClass = (Class)invokeTarget;
		else
			targetClass = invokeTarget.getClass();
	}


	/**
	 * Parameter types are the exact runtime classes of the arguments, so an Integer argument does
	 * not find a method taking int or Object. A null element throws NullPointerException at
	 * getClass, and a null vector selects a no-argument method.
	 */
	public Object execute(String route, Vector exParams)
	throws Exception
	{

		Class params[] = null;	
		Object args[]  = null;

		if (exParams != null)
		{
			params = new Class[exParams.size()]; 
			args   = new Object[exParams.size()]; 

			for (int i=0; i < exParams.size(); i++) 
			{
				args[i]   = exParams.elementAt(i);
				params[i] = args[i].getClass();				
			}
		}

		Method myMethod = null;

		try
		{
			myMethod = targetClass.getMethod(route, params);
		}
		catch (NoSuchMethodException nsme)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's getMethod(").append(route).append("), ").append(nsme.toString()).toString());
				throw nsme;
		}
		catch (SecurityException sece)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's getMethod(").append(route).append("), ").append(sece.toString()).toString());
				throw sece;
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's getMethod(").append(route).append("), ").append(e.toString()).toString());
				throw e;
		}

		try
		{
			return myMethod.invoke(invokeTarget, args);
		}
		catch (IllegalAccessException iae)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's invoke(").append(route).append("), ").append(iae.toString()).toString());
			throw iae;
		}
		catch (IllegalArgumentException iare)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's invoke(").append(route).append("), ").append(iare.toString()).toString());
			throw iare;
		}
		catch (InvocationTargetException itex)
		{
			// The target's exception is replaced by a plain Exception that carries only its
			// toString text, so its type and stack trace are lost.
			Throwable realException = itex.getTargetException();
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's invoke(").append(route).append("), ").append(realException.toString()).toString());
			throw new Exception(realException.toString());
		}
		catch (Exception e)
		{
			System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentOutputHandler's invoke(").append(route).append("), ").append(e.toString()).toString());
			throw e;
		}
	}

}  // InvAgentOutputHandler
