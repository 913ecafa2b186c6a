package com.novell.application.zenworks.invagent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Class to allow encapsulation the inventory agent input functionality
 */
public class InvAgentInputHandler implements InvAgentHandler {

    private Object invokeTarget; 
    private Class targetClass;

    /**
     * Creates a new InvAgentInputHandler object with the specified target on
     * which to invoke methods.
     *
     * @param target target object or class on which to invoke methods
     */
    public InvAgentInputHandler(Object target) {
	// A Class target is used for static methods: invoke ignores the target for them, and an
	// instance method called on a Class object fails. A null target throws NullPointerException
	// here.
	invokeTarget = target;
	targetClass = (invokeTarget instanceof Class)
	    ? (Class)invokeTarget : invokeTarget.getClass();
    }

    /**
     * Executes the method identified by the <tt>method</tt> argument on
     * the target object.  
     *
     * @param method name of method to execute
     * @param arguments a Vector of arguments
     * @return object returned by method, null if method has no return value
     * @exception Exception an error occurred
     */
    public Object execute(String method, Vector arguments) throws Exception {
	// build up the parameter classes and objects
	Class[] parameterClasses = null;
	Object[] parameterObjects = null;
	if (arguments != null) {
	    // Parameter types come from each argument's runtime class, so getMethod matches only exact
	    // types. An Integer argument will not find a method taking int or Object, and a null
	    // element throws NullPointerException. A null Vector selects a no-argument method.
	    parameterClasses = new Class[arguments.size()];
	    parameterObjects = new Object[arguments.size()];
	    for (int i = 0; i < arguments.size(); ++i) {
		// add parameter object
		parameterObjects[i] = arguments.elementAt(i);
		parameterClasses[i] = parameterObjects[i].getClass();
	    }
	}

	// look up the public method matching the argument classes exactly
	Method targetMethod = null;
	try {
	    targetMethod = targetClass.getMethod(method, parameterClasses);
	} catch (NoSuchMethodException e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's getMethod("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	} catch (SecurityException e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's getMethod("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	} catch (Exception e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's getMethod("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	}

	// invoke the requested method
	Object returnObject = null;
	try {
	    returnObject = targetMethod.invoke(invokeTarget
					       ,parameterObjects
					       );
	} catch (IllegalAccessException e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's invoke("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	} catch (IllegalArgumentException e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's invoke("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	} catch (InvocationTargetException e) {
	    // Only the target exception's text is kept. The new Exception loses its original type and
	    // stack trace.
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's invoke("+method+"), "+e.getTargetException().toString());
	    // throw a new exception describing the original one
	    throw new Exception(e.getTargetException().toString());
	} catch (Exception e) {
	    System.out.println("Inventory Agent: An internal error occurred in InvAgentInputHandler's invoke("+method+"), "+e.toString());
	    // rethrow exception
	    throw e;
	}

	// return the return object
	return returnObject;
    }
}
