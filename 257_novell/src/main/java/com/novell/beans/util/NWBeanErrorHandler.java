package com.novell.beans.util;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Writes a bean's error messages, with the bean's class name, to an output stream (System.err
 * until setErrorStream names another).
 */
public class NWBeanErrorHandler
{
    private Object bean;
    private OutputStream errorStream = System.err;

    public NWBeanErrorHandler(Object aBean)
    {
        bean = aBean;
    }

    public void showErrorMsg(String msg)
    {
        PrintStream out = (errorStream instanceof PrintStream) ? (PrintStream) errorStream : new PrintStream(errorStream, true);
        String name = bean.getClass().getName();
        out.println(name.substring(name.lastIndexOf('.') + 1) + ": " + msg);
        out.flush();
    }

    public void setErrorStream(OutputStream outStream)
    {
        errorStream = (outStream == null) ? System.err : outStream;
    }

    public OutputStream getErrorStream()
    {
        return errorStream;
    }
}
