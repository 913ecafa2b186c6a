package com.novell.service.registry;

/**
 * Signals that an error has occurred when accessing the registry.
 * When the native API returns an error code, that code is stored the
 * the <i>ccode</i> field.
 */
public
class RegistryException extends java.lang.Exception
{
        
        int ccode;

//  Constructors  
        
        /**
         * Constructs an empty <code>RegistryException</code>.
         */
        public RegistryException()
        {
                super();
        }
        /**
         * Constructs a RegistryException that includes a String.
         * @param message The String to be stored in this exception.
         */
        public RegistryException(String message)
        {
                super(message);
        }
        
        /**
         * Constructs a RegistryException that stores the native API response code.
         * @param ccode The response code to be stored in this exception.
         */
        public RegistryException(int ccode)
        {
                // No message is set, so getMessage() returns null and only ccode identifies the
                // failure.
                setCCode(ccode);
        }

//  Instance Methods
        
        /**
         * Returns the response code, as an integer.
         *
         * @return  int the error code
         */
        public int
        getCCode()
        {
                return ccode;
        }
        /**
         * Sets the native response code.
         * @param ccode int The native response code.
         */
        public void
        setCCode(int ccode)
        {
                this.ccode = ccode;
        }

        public String
        toString()
        {
                // Exceptions built without a code keep ccode at 0 and print "0x0".
                StringBuffer sBuff = new StringBuffer(super.toString());
                
                // If the error code is negative, display it as a signed number;
                // otherwise, show only the hex value.
                if (ccode < 0)
                {
                        sBuff.append("; ccode = ");
                        sBuff.append(ccode);
                }
                else
                {
                        // Non-negative codes print in hex, e.g. 1314 gives "; ccode = 0x522".
                        // Negative codes print in decimal, e.g. "; ccode = -1".
                        sBuff.append("; ccode = 0x");
                        sBuff.append(Integer.toString(ccode, 16));
                }
                return sBuff.toString();
        }
}
