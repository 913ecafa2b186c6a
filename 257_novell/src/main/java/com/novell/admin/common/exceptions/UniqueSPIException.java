package com.novell.admin.common.exceptions;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public final class UniqueSPIException extends SPIException {

    /**
     * MessageFormat pattern where {0} is the formatted code. For example, "0x1F" gives "(Error
     * 0x1F) ".
     */
    public final static String ERR_CODE = "(Error {0}) ";

    int errorCode;
    String className;
    String funcName;

    /**
     * The error code formatted for bundle lookups.
     */
    String crackedError;

    public UniqueSPIException(String bundleName) {
        super(bundleName);
    }

    /**
     * Creates an exception for an error code and the function where it was detected.
     * The help ID is looked up by the formatted code plus the function name,
     * falling back to the formatted code alone.
     */
    private UniqueSPIException(MessageLinkResourceBundle bundle, int errorCode, String className, String funcName) {
        super(bundle, true);
        this.errorCode = errorCode;
        this.className = className;
        this.funcName = funcName;

        // This must run before the help lookups, which are keyed on the formatted code.
        crackedError = crackErrorCode();
        // A function-specific help ID wins. For example, code 31 in "open" is first looked up as
        // "0x1Fopen", then as "0x1F".
        super.setHelpID(bundle.getHelpId(crackedError + funcName));
        if (super.getHelpID() == null) super.setHelpID(bundle.getHelpId(crackedError));
    }

    public SPIException newException(int errorCode, String funcName) {
        // className is stored as an empty string here. The lookups in this class never use it.
        return new UniqueSPIException(super.bundle, errorCode, "", funcName);
    }

    public SPIException newException(int errorCode, String className, String funcName) {
        return new UniqueSPIException(super.bundle, errorCode, className, funcName);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFunctionName() {
        return funcName;
    }

    /**
     * Builds the message as an error code prefix followed by the bundle message for
     * the code plus function name, or for the code alone; if neither exists, the
     * bundle's unknown error message is returned.
     */
    public String getLocalizedMessage() {
        String msg = "";
        String msgName = "";
        // The prefix is built once so both bundle lookups share it.
        String msgPrefix = MessageFormat.format(ERR_CODE, crackedError);
        try {
            msgName = crackedError + getFunctionName();
            msg = msgPrefix + super.bundle.getLocalizedMessage(msgName);
        } catch (MissingResourceException e) {
            try {
                msg = msgPrefix + super.bundle.getLocalizedMessage(crackedError);
            } catch (MissingResourceException gone) {
                // No prefix here. The unknown-error text is returned as it is.
                msg = super.bundle.getUnknownErrorMessage(crackedError);
            }
        }
        return msg;
    }

    private String crackErrorCode() {
        String src = null;
        /**
         * Negative codes (sign bit set) are shown in decimal,
         * all others as upper-case hex.
         */
        if ((src == null) && ((errorCode & 0x80000000) == 0x80000000)) {
            src = Integer.toString(errorCode);
        }
        // For example, 31 gives "0x1F" and 255 gives "0xFF", while -1 was already rendered as "-1"
        // above.
        if (src == null) src = "0x" + Integer.toHexString(errorCode).toUpperCase();
        return src;
    }
}
