/*
 * Runs the receiving end of the transfer: it optionally clears stale files, binds a server socket,
 * starts a StrAndZipFileConverter thread and then hands the socket to a new ServiceSender thread
 * in a loop. The socket field receiverEnd serves as the shared stop signal: go keeps creating
 * ServiceSender threads while it is non-null, and close sets it to null after closing it. The
 * static cluster flag decides whether bind listens explicitly on all interfaces or binds the
 * default way. Stopping the converter is a separate step, done through closeConverter.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SRFilenameFilter;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.global.SenderReceiverUtility;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

/**
 * The big boss of the Receiver module. Binds to a TCP Port
 * and also instantiates a Converter object. Listens for a Sender and
 * services its request.
*/
public class Receiver implements SenderReceiverConstants {

    /**
     * controlHandle is passed to the converter and to every ServiceSender; converter stays null
     * until bind succeeds, which closeConverter allows for.
     */
    CheckPoint                controlHandle   = null;
    ServerSocket              receiverEnd     = null;
    StrAndZipFileConverter            converter       = null;

    /**
     * Static and read only inside bind, so it must be set before go is called, and it applies to
     * every Receiver in the process.
     */
    public static boolean cluster = false;

    public Receiver(CheckPoint controlHandle) {

        this.controlHandle = controlHandle;
    }

    public void go() {

        // Without an ES directory, leftover files in the receive directory
        // are removed first
        if (!SenderReceiverUtility.hasES())
               deleteOldFiles();	    

        // bind tries ports from the configured number downward and, on success, leaves receiverEnd
        // open.
        boolean status = bind();
 
TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "After bind");

        if (status) {
TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "bind status true");
            converter = new StrAndZipFileConverter(controlHandle);

            converter.start();
TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "After ZipFileConverter start");

            // Nothing inside the loop clears receiverEnd, so it runs until a close call from
            // another thread nulls it; each pass starts one more ServiceSender on the same socket.
            while (receiverEnd != null)
                serviceASender();
        }
        else
            SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
                                    9,
                                    15,
                                    325, 
                                    SenderReceiverUtility.getCurrentTime()
                                )
                           );

        // Reached after the loop ends or after a failed bind; close does nothing if receiverEnd is
        // already null, and the converter is left for closeConverter to stop.
        close();
    }

    private void deleteOldFiles() {

        // Each zip file is kept or removed by comparing its numeric prefix with this base time.
        long cbTime = SenderReceiverUtility.getCascadingBaseTime();

        String dirname = null;

        try {
            dirname = SenderReceiverUtility.get3xRecvDir();
        }
        catch (SenderReceiverException e) {

            e.changeModuleType(9);

            SenderReceiverUtility.writeToErrorLog(e);

            return;
        }

        // Delete all the .prp files incase there are something from
        // the previous Operation of the Receiver program
        SenderReceiverUtility.deleteFiles(dirname, ".prp");

        // Next, delete all the zips whose leading number is less than
        // CascadingBaseTime
        String list[] = (new File(dirname)).list(
                          new SRFilenameFilter(".zip")
                        );
        // File.list returns null when the directory is missing or cannot be read, and then there
        // is nothing to delete.
        if (list == null)
            return;

        for (int i = 0; i < list.length; i++) {

            String numberString = null;

            try {
                // For a name without an underscore, indexOf returns -1 and substring throws, so
                // such files are skipped and kept.
                numberString = list[i].substring(0, list[i].indexOf("_"));
            }
            catch (StringIndexOutOfBoundsException e) {

                continue;
            }

            long number = 0;

            try {
                number = Long.valueOf(numberString).longValue();
            }
            catch (NumberFormatException e) {

                continue;
            }

            // For example, with a base time of 1800, a file 1700_a.zip is deleted while 1800_a.zip
            // and 1900_a.zip are kept.
            if (number < cbTime)
                (new File(dirname + File.separator + list[i])).delete(); 
        }
    }

    private boolean bind() {
 
        int receiverPortNumber = SenderReceiverUtility.getReceiverPortNumber();

        InetAddress lhost = null ;

        if(cluster == true)
		{
			try {
				lhost = InetAddress.getByName("0.0.0.0");
	  
	TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
				new StringBuffer().append(
  
		   "Local Host = ").append(lhost.toString()).toString());
			}
			catch (UnknownHostException e) {
	TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
		"UnknownHostException while listening on 0.0.0.0");
			  return false ;
			}

			if(lhost == null)
	  
		{TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
		   "local_host = null while listening on 0.0.0.0");
		return false;
		}
		}
		else
		{

        TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT, 
				"Receiver Started without CLUSTER");
		}
        // On failure, try the next lower port until 1024 is reached
        while (true) {
            try {
					if(cluster == true)
					{
						// A backlog of 50 is passed only on the cluster path; the other path uses
						// the ServerSocket defaults.
						receiverEnd = new ServerSocket(
								receiverPortNumber,
								50,
								lhost);						
					}
				 	else
					{
						receiverEnd = new ServerSocket(
                                   	 	 receiverPortNumber);
					}
                TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                       new StringBuffer().append(
                                                "Receiver Binds to Port Number : ").append(
receiverPortNumber).toString()
                                                                              );
 
                // The bound port is recorded through writePortNumberToNDS, and 0 is written there
                // when no port could be bound.
                SenderReceiverUtility.writePortNumberToNDS(receiverPortNumber);

                return true;
            }
            catch (IOException e) {

                // Worked case: starting at 1027 with every bind failing, ports 1027, 1026 and 1025
                // are tried; the next decrement reaches 1024 and bind gives up, so 1024 itself is
                // never attempted.
                receiverPortNumber--;
 
                if (receiverPortNumber <= 1024) {
 
                    TCP_RECEIVER_TRACER.out(ServerConstants.SUPPORT,
                        "Receiver could not bind to a Port Successfully");
                    SenderReceiverUtility.writePortNumberToNDS(0);
                    return false;
                }
            }
        }
    }

    private void serviceASender() {

        // A failure to create or start one ServiceSender is re-tagged with module type 9 and
        // logged, and the loop in go then simply tries again.
        try {
            (new ServiceSender(receiverEnd, controlHandle)).start();
        }
        catch (SenderReceiverException e) {

            e.changeModuleType(9);

            SenderReceiverUtility.writeToErrorLog(e);
        }
    }

    public void close() {

        try {
            if (receiverEnd != null) {

                receiverEnd.close();
                // Nulling the field stops the loop in go and makes a second close do nothing.
                receiverEnd = null;
                TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                        "TCP Receiver Closes");
            }
        }
        catch (IOException e) {

            SenderReceiverUtility.writeToErrorLog(new SenderReceiverException(
                                    9,
                                    15,
                                    310, 
                                    PS_RESOURCE.getString("socket")
                                )
                           );
        }
    }

    public void closeConverter() {
TCP_RECEIVER_TRACER.out(ServerConstants.DEVELOPER,
                "In closeConverter");
        // The null check covers a Receiver whose bind failed, since the converter is only created
        // after a successful bind.
        if (converter != null)
            converter.close();
    }

    public static void main(String args[]) {

        // Runs with a fresh CheckPoint; go does not return while the socket stays bound and open.
        Receiver receiver = new Receiver(new CheckPoint());

        receiver.go();
    }
}
