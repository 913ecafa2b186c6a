package com.novell.application.zenworks.autowsmanagement.wsimport;

import com.novell.application.zenworks.autowsmanagement.AutoWSRes;
import com.novell.application.zenworks.autowsmanagement.importpolicy.WorkstationImportPolicy;
import com.novell.application.zenworks.autowsmanagement.util.EventLog;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.services.workstation.zenWS;
import com.novell.java.security.Authenticator;
import com.novell.java.security.AuthenticatorException;
import com.novell.java.security.Identity;
import com.novell.java.security.LogoutException;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * This class is used to process import requests. 
 *
 */
public class ServiceRequestsThread extends Thread {
    private zenWS zenws;
    /** The tree into which auto-import is happening */
    private String treeName = "";
    /** The server that is accepting the import */
    private String serverDN = "";
    /** If an import fails, this contains the reason. */
    private String failureMessage = "";
    /** The socket attached to the agent that is trying to import. */
    private Socket socket;
    /** The workstation import information expressed as a XML String */
    private String request = "";
    /** The import policy to which workstations should conform. */
    private WorkstationImportPolicy importPolicy;
    /** The message that will be sent back to the agent. */
    private String reply = "";
    /** A queue of requests and their associated sockets */
    private RequestSocketQueue requestSocketQueue;

    /**
      * Constructor 
      * @param The tree where the auto-import is taking place
      * @param The server accepting the import
      * @param The requests and their associated sockets
      */
    public ServiceRequestsThread(String treename, 
                                 String serverdN,
                                 RequestSocketQueue requestsocketQueue) {
        treeName = treename;
        serverDN = serverdN;
        requestSocketQueue = requestsocketQueue;
    }

    /**
      * Set the failure message in case something goes wrong with the 
      * import of the workstation.
      * @param the failure message
      * @exclude
      */
    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    /**
      * Set the reply to send back to the agent.
      * @param the reply
      * @exclude
      */
    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
      * Find the import policy in effect for the current server. If several
      * policies are in effect, the first one found is used.
      * @return object the import policy. null if no policy is found
      */

    private NDSPolicy findImportPolicy() {
        // Get the operating system of this server
        long serverPlatformID = 0;
        String osname = System.getProperty("os.name");
        if (osname == null) {
            setFailureMessage(AutoWSRes.getString("COULD_NOT_FIND_PLATFORM"));
            return null;
        }
        osname = osname.toLowerCase();
        // Matching is by lowercase substring, so "Windows NT" and "NetWare" are recognised. Any
        // os.name that lacks "windows nt" or "netware" is rejected here.
        if (osname.indexOf("netware") != -1) {
            serverPlatformID = 536870912L;
        }
        else if (osname.indexOf("windows nt") != -1) {
            serverPlatformID = 134217728L;
        } else {
            setFailureMessage(AutoWSRes.getString("NOT_NT_OR_NETWARE"));
            return null;
        }

        try {
            // Query for the policies of this type that are in effect
            Vector v = NDSPolicyLocator.getSpecificEffectivePolicies(
                                treeName,
                                serverDN, 
                                0x40000000L |
                                serverPlatformID,
                                serverPlatformID,
                                "zenpolServerType",  
                                "zenwmWorkstationImport");
            // A null result and an empty result both yield null without setting a failure message.
            // The caller then reports NO_IMPORT_POLICY.
            if (v == null) {
                return null;
            }
            if (v.size() == 0) {
                return null;
            }
            // Only the first policy is used when several are in effect; the order comes from the
            // locator.
            return (NDSPolicy) v.elementAt(0);
        } catch (NamingException  ne) {
            EventLog.log(ne.toString(), 1);
            return null;
        }
    }

    /** 
      * Authenticate as the import policy
      * @param the import policy
      * @return boolean true if it was possible to authenticate as 
      * the object
      */
    private boolean authenticateAsObject(String object) {
        // Setting the "noauthenticate" system property skips authentication entirely and reports
        // success, so the import then runs under whatever identity is already current.
        if (System.getProperty("noauthenticate") != null) {
            return true;
        }

        // Check and see if the current user is the object
        Identity users[] = Authenticator.getIdentities();
        if (users == null) {
            // We can't authenticate.
            return false;
        }
        if (users.length > 0) {
           // The names are compared case-insensitively, and only the first identity is checked. If
           // it already matches the policy, the logout and login are skipped.
           if (users[0].getName().equalsIgnoreCase(object)) {
               // The current server is authenticated ok
               return true;
           }
           // Try and log out as the current server
           try {
               zenws.clearIDex();
           } catch (LogoutException le) {
               // If the exception is "not logged in" then not a problem
               if (((AuthenticatorException) le).toString().indexOf("-601") !=
                   -1) {
                   // Not logged in, nothing to do
               } else {
                   EventLog.log(
                             ((AuthenticatorException) le).toString(),
                             1
                             );
                   return false;
               }    
           }
        }
        // either we successfully logged out from the current identity or 
        // there was no current identity, either way try and log in again
        try {
            // This is reached when the identity list is empty or the logout succeeded. Any
            // exception from the login is logged and turns into false.
            zenws.getIDex(
                      treeName,
                      object
                      );
            return true;
        } catch (Exception e) {
            EventLog.log(e.toString(), 1);
            return false;
        } 

    } // authenticateAsObject
 
    /**
      * Get the RequestSocket object from the queue.
      * @return boolean true if an object could be retrieved, false otherwise
      */
    private boolean popRequestSocket() {
        RequestSocket requestSocket = requestSocketQueue.pop(); 
        if (requestSocket == null) {
            return false;
        }
        request = requestSocket.request;
        socket = requestSocket.socket;
        return true;
    } 

    /**
     * Do the logic necessary to import a workstation according to the
     * import policy, or answer an object search request.
     */
    private void serviceRequest() {
        // Search requests are recognised only by this exact prefix. Every other request is treated
        // as an import.
        if (request.startsWith("<TOKEN_OBJECT_SEARCH>")) {
            String searchResult = serviceObjectSearchRequest();
            setReplySearchResult(searchResult);
        }
        else {
            StringBuffer newWorkstationDNBuffer = new StringBuffer();
            // importWorkstation returns null on success, and the new DN is written into the
            // buffer. Any non-null return is used as the failure text.
            failureMessage = AutoImportWorkstationUtil.importWorkstation(
                treeName,
                serverDN,
                request,
                importPolicy,
                newWorkstationDNBuffer
            );
            // The import result is kept in failureMessage so that setReplyImportFailure can read
            // it.
            if (failureMessage == null) {
                setReplyImportSuccess(new String(newWorkstationDNBuffer));
            } else {
                setReplyImportFailure();
            }
        } 
    } // serviceRequest


    /**
     * Return <TOKEN_OBJECT_FOUND> if the object exists in the same DN as that
     * specified by the request message; <TOKEN_OBJECT_RENAMED> + DN if
     * the object exists in a different DN ; otherwise return 
     * <TOKEN_OBJECT_NOT_FOUND>
     * @returns the result of doing the object search request.
     */
    public String serviceObjectSearchRequest() {
        String searchResult = null;
        try {
            int startIndex, endIndex;
            // Extract the tree name and the old DN from request
            startIndex = request.indexOf(',') + 1;
            endIndex = request.indexOf(',', startIndex);
            // This local deliberately shadows the field so the requested tree can be compared with
            // this.treeName.
            String treeName = request.substring(startIndex, endIndex);
            startIndex = endIndex + 1;
            String wsDN = request.substring(startIndex, request.length());
            if (treeName.equalsIgnoreCase(this.treeName)) {
                String newWSDN = 
                    AutoImportWorkstationUtil.findWorkstationDN(
                    treeName,
                    wsDN
                );
                if (newWSDN == null) {
                    searchResult = "<TOKEN_OBJECT_NOT_FOUND>";
                } else if (newWSDN.equalsIgnoreCase(wsDN)) {
                    searchResult = "<TOKEN_OBJECT_FOUND>";
                } else {
                    // The last field is left open on purpose, because setReplySearchResult appends
                    // the closing <TOKEN_END>. If newWSDN has no '.', substring(0, -1) throws and
                    // the reply becomes COULD_NOT_PARSE.
                    searchResult = 
                        new StringBuffer(
                        "<TOKEN_OBJECT_RENAMED>"
                    ).append("<TOKEN_END>")
                    .append("<TOKEN_BEGIN>")
                    .append("<TOKEN_TREE_NAME>")
                    .append(treeName)
                    .append("<TOKEN_END>")
                    .append("<TOKEN_BEGIN>")
                    .append("<TOKEN_REGISTERED_IN>")
                    .append(NDSUtils.getParentDN(newWSDN))
                    .append("<TOKEN_END>")
                    .append("<TOKEN_BEGIN>")
                    .append("<TOKEN_WS_OBJECT_RDN>")
                    .append(newWSDN.substring(0, newWSDN.indexOf('.')))
                    .toString();
                }
            } else {
                searchResult = AutoWSRes.getString("WRONG_TREE");
            }

        } catch (Exception e) {
            searchResult = new StringBuffer(
                               String.valueOf(AutoWSRes.getString("COULD_NOT_PARSE"))
                           ).append(e.toString()).toString();
        }
        return searchResult;
    } // serviceObjectSearchRequest
     

    /**
     * Send the reply to the client who requested the import of a ws.
     */
    private void sendReply() {
        try {
            // Auto-flush makes println push the reply out before the socket is closed.
            PrintWriter out = new PrintWriter (
                      socket.getOutputStream(),
                      true // auto-flush
            );
            out.println(reply);
            socket.close();
        } catch (IOException ioe) {
            EventLog.log(ioe.toString(), 1); 
        }
        // This log entry is written whether or not the send succeeded.
        EventLog.log(
                 new StringBuffer(String.valueOf(AutoWSRes.getString("CONNECTION_CLOSED")))
                 .append(socket.getInetAddress()).toString(),
                 2
        );         
    }

    /**
     * Set the reply to be sent back to the client who requested the import of 
     * a ws.
     *
     * @param The full DN (ws.cont1.cont2.org) of the workstation 
     * imported to the server
     */
    private void setReplyImportSuccess(String newWorkstationDN) {
        // Split the DN into the workstation name and its container
        String registeredIn = null;
        String wsName = null;
        // For example, "ws.cont1.org" gives wsName "ws" and registeredIn "cont1.org". If there is
        // no dot, or the DN starts with one, both stay null.
        int dotIndex = newWorkstationDN.indexOf('.');
        if (dotIndex > 0) {
            wsName = newWorkstationDN.substring(0, dotIndex);
            registeredIn = newWorkstationDN.substring(dotIndex + 1);
        }
        setReply(
            WSOutputString.createWSOuputString(
                treeName, 
                registeredIn, 
                wsName, 
                true, 
                null
            )
        );
    }        
    /**
     * Set the reply to send to the client indicating that the importing 
     * failed
     */
    private void setReplyImportFailure()
    {
        String reply = WSOutputString.createWSOuputString(
            null, 
            null, 
            null, 
            false, 
            failureMessage
        );
        setReply(reply);
    }

    /**
     * Set the reply of a object search request;
     * append token <TOKEN_BEGIN> to the official message start token
     * <TOKEN_OBJECT_SEARCH_RESULTS> and put <TOKEN_END> in the end
     * @param search results
     */
    private void setReplySearchResult(String searchResult) {
        setReply(
            new StringBuffer(
                "<TOKEN_BEGIN>"
            ).append("<TOKEN_OBJECT_SEARCH_RESULTS>")
            .append(searchResult)
            .append("<TOKEN_END>")
            .toString()
        );
    }


    /**
     * Main loop of this thread. Whenever there is a request to import a
     * workstation, this thread goes about logging into NDS, etc. 
     */
    public void run() {
        zenws = new zenWS();
        zenWS.getScope();

        // If login is set in the java properties then authenticate as the
        // given login. This is easier for testing
        String logintest = System.getProperty("login"); 
        // The login property authenticates once at startup and clears the identity straight away.
        if (logintest != null) { 
            zenws.getID(
                       treeName, 
                       logintest 
            );
            // Clear the ID so this authentication doesn't stay around
            zenws.clearID();
        }
        

        EventLog.log(
            AutoWSRes.getString("SERVICING_REQUESTS"), 
            3
        );
        
        // Each pass waits for one request, then finds the policy and authenticates once for the
        // whole batch before draining the queue.
        while (true) {
            // Initialise failureMessage for this batch of queue requests
            setFailureMessage(null);
            // Wait until a request is available
            synchronized (requestSocketQueue) {
                while (!popRequestSocket()) {
                    try {
                        // The wait is bounded at 60 seconds, so the queue is re-polled even if no
                        // notify arrives. An interrupt ends the whole process.
                        requestSocketQueue.wait(60000);
                    } catch (InterruptedException ie) {
                        EventLog.log(
                            ie.toString(), 
                            1
                        );
                        System.exit(-1);
                    }
                }
            }

            // Does this server have an import policy?
            NDSPolicy policy = findImportPolicy();
            if (policy == null) {
               // No import policy
               if (failureMessage == null) {
                   setFailureMessage(AutoWSRes.getString("NO_IMPORT_POLICY"));
               }
            }
            else {
               // Found an import policy, authenticate as the policy
               EventLog.log(
                   policy.getPolicyName(), 
                   3
               );
               if (!authenticateAsObject(policy.getPolicyName())) {
                  setFailureMessage(
                     new StringBuffer(
                         String.valueOf(AutoWSRes.getString("COULD_NOT_AUTHENTICATE"))
                     ).append(policy.getPolicyName())
                     .toString()
                  );
               }
               else {
                   // importPolicy is replaced only after authentication succeeds. It is then
                   // shared by every request serviced in this batch.
                   importPolicy = new WorkstationImportPolicy(policy);
               }
            }

            if (failureMessage == null) {
                // Service all outstanding requests in the queue
                while (true) {
                    // This is cleared per request, because serviceRequest stores each import's
                    // outcome in failureMessage.
                    setFailureMessage(null);
                    serviceRequest();                       
                    sendReply();
                    // we've sent the response now, if a new socket has arrived
                    // lets service that if not keep going
                    if (!popRequestSocket()) {
                        break;
                    }
                }
            } else {
                // On a policy or authentication failure, only the request already popped gets a
                // reply. Later queued requests wait for the next pass.
                EventLog.log(failureMessage, 1); 
                // The failure is wrapped in the format matching the request type, so search
                // clients get a search-result reply.
                if (request.startsWith("<TOKEN_OBJECT_SEARCH>")) {
                    setReplySearchResult(failureMessage);
                }
                else {
                    setReplyImportFailure();
                }
                sendReply();
            }
        }
    } // run
} // ServiceRequestsThread
