/*
 * Calls a named public method on a wrapped object or class by reflection, matching it against the
 * runtime classes of the given arguments. Each lookup or call failure is logged to standard output
 * with this handler's name and rethrown.
 */
package com.novell.application.zenworks.invagent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class InvAgentPolicyHandler
implements InvAgentHandler
{

	/**
	 * Receiver for Method.invoke. It is the Class object itself when a Class is passed in, so only
	 * static methods of that class can be called with it.
	 */
	private Object invokeTarget;
	private Class targetClass;

	/**
	*  Class constructor.
	*/

	public InvAgentPolicyHandler(Object getObject)
	{
		invokeTarget = getObject;

		if (invokeTarget instanceof Class)
			targetClass = (Class)invokeTarget;
		else
			targetClass = invokeTarget.getClass();
	}


	/**
	 * Lookup needs a public method whose declared parameter types equal the arguments' runtime
	 * classes exactly, so a subclass or wrapper argument does not match a wider or primitive
	 * parameter. A null element fails at getClass, and a null vector selects a no-argument method.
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
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's getMethod(").append(route).append("), ").append(nsme.toString()).toString());
				throw nsme;
			}
			catch (SecurityException sece)
			{
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's getMethod(").append(route).append("), ").append(sece.toString()).toString());
				throw sece;
			}
			catch (Exception e)
			{
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's getMethod(").append(route).append("), ").append(e.toString()).toString());
				throw e;
			}

			try
			{
				return myMethod.invoke(invokeTarget, args);
			}
			catch (IllegalAccessException iae)
			{
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's invoke(").append(route).append("), ").append(iae.toString()).toString());
				throw iae;
			}
			catch (IllegalArgumentException iare)
			{
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's invoke(").append(route).append("), ").append(iare.toString()).toString());
				throw iare;
			}
			catch (InvocationTargetException itex)
			{
				// Only the text of the target's own exception survives, in a new plain Exception,
				// so its type and stack trace are not passed on.
				Throwable realException = itex.getTargetException();
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's invoke(").append(route).append("), ").append(realException.toString()).toString());
				throw new Exception(realException.toString());
			}
			catch (Exception e)
			{
				System.out.println(new StringBuffer("Inventory Agent: An internal error occurred in InvAgentPolicyHandler's invoke(").append(route).append("), ").append(e.toString()).toString());
				throw e;
			}

	}

}  // InvAgentPolicyHandler
