/*
 * Holds one reflected method together with the label, help text, parameter labels and
 * per-parameter allowed values that MethodCache collected, and calls that method on a given
 * object. The parameter count comes from the method's signature, not from the label array.
 */
package com.novell.application.zenworks.services.webmanagement.agent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodDefinition {
    private Method method;
    private String[] paramLabels;
    private int paramCount;
    private Object[] allParamValues;
    private String methodLabel;
    private String methodHelp;


    public MethodDefinition(Method the_method,
                            String the_methodLabel,
                            String[] the_paramLabels,
                            String the_methodHelp) {
        this.method = the_method;
        this.paramLabels = the_paramLabels;
        this.methodLabel = the_methodLabel;
        this.methodHelp = the_methodHelp;
        this.paramCount = method.getParameterTypes().length;
    }//Constructor


    /**
     * An index outside 0..paramCount-1 is ignored. The slot array is created on the first valid
     * call, so positions never set stay null.
     */
    public void setParamValues(String[] the_paramValues, int index) {
        if (paramCount > 0 && index < paramCount && index >= 0) {
            if (allParamValues == null) {
                allParamValues = new Object[paramCount];
            }
            allParamValues[index] = the_paramValues;
        }
    }//setParamValues


    /**
     * A void method yields null, and a result that is not a String throws ClassCastException.
     */
    public String invoke(Object thisObject, Object[] paramList) throws InvocationTargetException, IllegalAccessException {
        return (String) method.invoke(thisObject, paramList);
    }//invoke


    public String getMethodName() {
        return method.getName();
    }


    public String getMethodLabel() {
        return methodLabel;
    }


    public String getMethodHelp() {
        return this.methodHelp;
    }


    public int getParamCount() {
        return this.paramCount;
    }//getParamCount


    public String[] getParamLabels() {
        return this.paramLabels;
    }//getParamLabels


    /**
     * Returns null until some value list has been set; after that, an index outside the parameter
     * range throws ArrayIndexOutOfBoundsException.
     */
    public String[] getParamValues(int index) {
        if (allParamValues != null) {
            return (String[]) allParamValues[index];
        } else {
            return null;
        }
    }//getParamValues


    protected void finalize() throws Throwable {
        method = null;
        paramLabels = null;
        allParamValues = null;
        methodLabel = null;
        methodHelp = null;
    }

}//MethodDefinition
