package com.novell.application.install.utils.win32.registry;

/**
 * Exception from the interface to the Win32 Registry.
 */
public class RegistryException
    extends Exception
{
    /**
     * Condition code received from the Win32 Registry API.
     */
    int ccode;


    /**
     * Constructor without message
     */
    public RegistryException() {
        super();
    }


    /**
     * Constructor filling the condition code
     * @param cc condition code
     */
    public RegistryException(int cc) {
        setCCode(cc);
    }


    /**
     * Constructor with message
     * @param s the message about the exception.
     */
    public RegistryException(String s) {
        // As with the no-argument form, the condition code stays 0.
        super(s);
    }


    /**
     * Public method to allow specification of the condition code
     * @param cc condition code
     */
    public void setCCode(int cc) {
        ccode = cc;
    }


    /**
     * Public method to allow retrieval of the condition code
     */
    public int getCCode() {
        return ccode;
    }


    // inherit Javadoc
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        // Negative codes print in decimal and the rest in hex, e.g. 1314 gives "0x522", because
        // Integer.toString of a negative value in base 16 would put a minus sign after the 0x
        // prefix.
        if (ccode < 0) {
            sb.append("; ccode = ");
            sb.append(ccode);
        } else {
            sb.append("; ccode = 0x");
            sb.append(Integer.toString(ccode, 16));
        }
        return sb.toString();
    }

}
