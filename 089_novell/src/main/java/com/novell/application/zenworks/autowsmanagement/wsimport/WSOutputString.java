package com.novell.application.zenworks.autowsmanagement.wsimport;

/**
 * The messages between the workstation agent and the import service: fields, each
 * "<TOKEN_BEGIN><TOKEN_name>value<TOKEN_END>".
 */
public class WSOutputString
{
    /**
     * @return the reply to an import request: on success the tree, the container the workstation
     *         is registered in and its name; else the reason of the failure
     */
    public static String createWSOuputString(String treeName, String registeredIn, String wsName,
        boolean success, String failureMessage)
    {
        StringBuffer s = new StringBuffer("<TOKEN_BEGIN><TOKEN_IMPORT_RESULTS>")
            .append(success ? "<TOKEN_IMPORT_SUCCESS>" : "<TOKEN_IMPORT_FAILURE>").append("<TOKEN_END>");
        if (success)
        {
            field(s, "TOKEN_TREE_NAME", treeName);
            field(s, "TOKEN_REGISTERED_IN", registeredIn);
            field(s, "TOKEN_WS_OBJECT_RDN", wsName);
        }
        else
        {
            field(s, "TOKEN_FAILURE_MESSAGE", failureMessage);
        }
        return s.toString();
    }

    private static void field(StringBuffer s, String token, String value)
    {
        s.append("<TOKEN_BEGIN><").append(token).append('>').append(value).append("<TOKEN_END>");
    }

    /**
     * @return the value of a field of a message, or null when the message lacks it
     */
    public static String getField(String message, String token)
    {
        String start = "<TOKEN_BEGIN><" + token + '>';
        int begin = message.indexOf(start);
        if (begin == -1)
        {
            return null;
        }
        begin += start.length();
        int end = message.indexOf("<TOKEN_END>", begin);
        return end == -1 ? message.substring(begin) : message.substring(begin, end);
    }
}
