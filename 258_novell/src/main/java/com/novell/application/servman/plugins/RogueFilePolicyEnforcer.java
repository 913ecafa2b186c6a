/*
 * Enforces prohibited-file policies: the policy attribute is read as a stream, and when its header
 * has type 1101 the entry's XML payload becomes a RogueFilePolicyEntry. enforceMove resolves the
 * destination and each listed source path, skips sources that are missing, are not directories or
 * overlap the destination, and hands the rest to doMove. doMove walks matching entries
 * recursively, either deleting them or copying each file to the destination and then deleting the
 * source. deleteFile supplies the retry and connection-killing logic, and most per-file errors are
 * printed to the console rather than thrown.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.servman.services.file.NFile;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.file.NFileFilterIgnoreCase;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RogueEntry;
import com.novell.application.zenworks.services.cmf.RogueFilePolicyEntry;
import com.novell.application.zenworks.services.cmf.RogueFilePolicyFacade;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
An instance of this class represents a mechanism that knows how to perform rogue file policy enforcement.
*/
public class RogueFilePolicyEnforcer
    extends NDSPolicyEnforcer
    implements NDSPolicyLicensedEnforcerInterface
{
    // class members
    boolean m_errors;
    
    public RogueFilePolicyEnforcer ( )
    {
        super ();

        // set up the policy classes supported by this enforcer
        m_policyClasses = new String[1];
        // This is the single policy class handled by this enforcer.
        m_policyClasses[0] = new String( "zenzfsProhibitedFilePolicy" );
    }

    /**
     * Verifies the stream and reads the entry header before looking at its type; an entry of any
     * other type is read no further, and the method returns normally.
     */
    public void EnforcePolicy()
        throws Exception, NothingToEnforceException, PartialEnforcementException
    {
        Date starttime = new Date(System.currentTimeMillis());

        try
        {
            GenericPolicy gp = new GenericPolicy(getPolicyInfo());
            gp.read();
            InputStream pi = gp.getPolicyAttribute();
                    
            // A missing attribute is signalled by an exception, not by a plain return.
            if ( null == pi )
            {
                throw new NothingToEnforceException("Nothing to Enforce");
            }    
    
            DataInputStream dis = new DataInputStream(pi);
            Entry entry = new Entry();
            Entry.VerifyStream(dis);
            entry.ReadHeader(dis);
            RogueEntry rentry = null;
            // rogue file policy entry
            if (entry.GetType()==1101)
            {
                // The RogueEntry is read from the same stream right after the header, and its XML
                // payload is parsed into the policy entry.
                rentry = new com.novell.application.zenworks.services.cmf.RogueEntry(entry);
                rentry.Read(dis, false);

                String payloadString = rentry.getXMLData();

                RogueFilePolicyEntry  rfpe = new RogueFilePolicyEntry(payloadString);
                rfpe.test();
                enforceMove(rfpe);
            }            
        } catch (Exception e)
        {
            // Rethrows unchanged, so NothingToEnforceException and resolution failures reach the
            // caller as thrown.
            throw (e);
        }
        Date endTime = new Date(System.currentTimeMillis());
    }
    
    /**
     * Resolves paths, filters out unusable sources and calls doMove once per remaining source
     * path, in list order. A variable resolution failure, for the destination or for any source,
     * prints a stack trace and stops the remaining paths by rethrowing.
     */
    private void enforceMove(RogueFilePolicyEntry rfpe)
        throws PartialProcessingException,VariableProcessorException
    {
        // Passed empty to every ResolveVariables call here; nothing in this method adds entries to
        // it.
        Hashtable localVars = new Hashtable<Object,Object>();
        File destination = null;
        File sourceDir = null;
        boolean move = rfpe.isMove();
        // The destination is resolved only for a move; otherwise it stays null for the whole run.
        if (move)
        {
            String sDestination = rfpe.getMoveDestPath();
            try
            {
                String resolvedDestPath = Facilitator.ResolveVariables(sDestination, localVars);
                char wrong, right;
                wrong = SystemOS.wrongSeparatorChar;
                right = File.separatorChar;
                // Every occurrence of SystemOS.wrongSeparatorChar becomes File.separatorChar
                // before the File is built.
                resolvedDestPath = resolvedDestPath.replace(wrong,right);
                destination = new File(resolvedDestPath);
            }
            catch (com.novell.application.servman.facilitator.VariableProcessorException vpe)
            {
                Console.OutputStackTrace(vpe ,6000 );
                throw vpe;
            }
        }
        List fileSearchTypes = rfpe.getTypeList();
        // Copies the type list into an array for the file filter built in doMove.
        String[] typeArray = new String[fileSearchTypes.size()];
        for (int i=0; i<fileSearchTypes.size(); i++)
            typeArray[i] = new String((String)fileSearchTypes.get(i));
        Vector pathVector = rfpe.getPathList();
        for (int i=0; i<pathVector.size(); i++)
        {
            RogueFilePolicyFacade rfpf = (RogueFilePolicyFacade)pathVector.get(i);
            String sPath = rfpf.getPath();
            boolean subdir = rfpf.isSubdirectory();
            sourceDir = null;
            // Ignore non-exist top level directories on NetWare
            if (( (SystemOS.getOSID() == 1) && (sPath.startsWith("/")) )) 
            {
                Console.Output("Source Directory does not exist: "+ sPath,4000);
                continue;
            }
            
            String ResolvedSourcePath;
            try
            {
                ResolvedSourcePath = Facilitator.ResolveVariables(sPath, localVars);
                char wrong, right;
                wrong = SystemOS.wrongSeparatorChar;
                right = File.separatorChar;
                ResolvedSourcePath = ResolvedSourcePath.replace(wrong,right);
                sourceDir = new File(ResolvedSourcePath);
            } catch (VariableProcessorException vpe)
            {
                Console.OutputStackTrace(vpe ,6000 );
                throw vpe;
            }
            
            // Missing or non-directory sources are logged at level 4000 and skipped, not treated
            // as failures.
            if (! sourceDir.exists())
            {
                Console.Output("Source Directory does not exist: "+ sourceDir,4000);
                continue;
            } 
            
            if (! sourceDir.isDirectory())
            {
                Console.Output("Source Directory is not a directory: "+ sourceDir,4000);
                continue;
            }
            
            // With subdirectories included, a destination anywhere under the source is refused.
            // The loop climbs the destination's parent chain: for source /data and destination
            // /data/held, the first parent /data equals the source, so the path is skipped.
            if (subdir && move)
            {
                File srcf = sourceDir;
                File destf = destination;
                boolean cancel = false;
                while (destf != null)
                {
                    if (destf.equals(srcf))
                    {
                        Console.Output("Cannot not copy with subdirectories: the target is a subdirectory of the source directory.",4000);
                        cancel = true;
                        break;
                    }
                    destf = destf.getParentFile();
                }
                if (cancel) continue; 
            }
                        
            // if we were asked to move to a directory that is the same as the source path.
            if (move)
            {
                // This is only an identity check, so a destination under the source is still
                // allowed when subdirectories are excluded.
                if (destination.equals(sourceDir))
                {
                    Console.Output("Cannot move: the source directory is the same as the target."+ sourceDir,4000);
                    continue;
                }
            }

            doMove(sourceDir, typeArray, destination, subdir, rfpe); 
        }
    }

    /**
     * Processes one directory level and recurses into matching subdirectories. In delete mode,
     * each matching file is removed and directories are recursed with a null destination.
     * Otherwise each directory is mirrored under the destination, and each file is copied there
     * before its source is deleted. Per-file errors are printed, and the loop continues.
     */
    private void doMove(File sourceDir, String[]typeArray, File destination, boolean subdirs, RogueFilePolicyEntry rfpe)
        throws PartialProcessingException
    {
        // A directory for which the native service reports a linked path is left alone, along with
        // everything below it.
        if (Services.GetLinkedPath(sourceDir.getPath())!=null) return;
        NFileFilterIgnoreCase nffic = new NFileFilterIgnoreCase(typeArray, subdirs);
        // Only entries accepted by the filter built from the type list and the subdirectory flag
        // are visited.
        String fileList[] = sourceDir.list(nffic);
        
        for (int i=0; i<fileList.length; i++)
        {
            File source = new NFile(sourceDir,fileList[i]);
            if (rfpe.isDelete())
            {
                if (source.isDirectory())
                {
                    doMove(source, typeArray, null, subdirs, rfpe);
                }
                else
                {
                    // Retries come from the policy only when retry is enabled; otherwise one
                    // delete attempt is made.
                    int retryCount = 0;
                    boolean retry = rfpe.isRetry();
                    if (retry)
                    {
                        retryCount = rfpe.getRetryCount();
                    }
                    deleteFile(source, retryCount, rfpe.isCloseConnection());
                }
            }
            else
            {
                File target = new NFile(destination, fileList[i]);
                try
                {
                    if (source.isDirectory())
                    {
                        // Target isn't a directory
                        if (target.exists() && !target.isDirectory())
                        {
                            Console.Output("Could not create the folder because a file of the same name already exists: " + target.getAbsolutePath(),4000);
                        }
                        else
                        {
                            // not on Windows NT
                            if ((SystemOS.getOSID()!=2))
                            {
                                // Gives the target directory the source directory's owner before
                                // recursing, except when the OS id is 2.
                                Services.SetFileOwner(target.getAbsolutePath(), Services.GetFileOwner(source.getAbsolutePath()));
                            }
                            doMove(source, typeArray, target, subdirs, rfpe);
                        }
                    }
                    else if (source.isFile())
                    {
                        // target isn't a file
                        if (target.exists() && !target.isFile())
                        {
                            Console.Output("Could not copy the file because a folder of the same name already exists: " + target.getAbsolutePath(),4000);
                        }
                        else
                        {
                            try                                             //the killing is pushed into the deletefile() method
                            {   
                            // Create target directory if it needs to  
                                if (! destination.exists())
                                {
                                    destination.mkdirs();
                                    if (SystemOS.getOSID()!=2)
                                    {
                                       Services.SetFileOwner(destination.getAbsolutePath(), Services.GetFileOwner(sourceDir.getAbsolutePath()));
                                    }
                                }
                                else
                                {
                                    // delete target if it is already existing
                                    int retryCount = 0;
                                    boolean retry = rfpe.isRetry();
                                    if (retry)
                                    {
                                        retryCount = rfpe.getRetryCount();
                                    }
                                    boolean deleteStatus = deleteFile(target, retryCount,rfpe.isCloseConnection());
                                    if (deleteStatus == false)
                                    {
                                        // A locked target is reported, but the copy is still
                                        // attempted.
                                        Console.Output("Target file is locked and cannot be removed: " + target.getAbsolutePath(), 4000);
                                    }
                                }
                                // The source is deleted only after the copy call returns; an
                                // NFileCopyException skips the delete and keeps the source.
                                NFileCopy.CopyFile(source.getAbsolutePath(), target.getAbsolutePath(), 4);
                                boolean deleted = deleteFile(source, rfpe.isRetry()?rfpe.getRetryCount():0,rfpe.isCloseConnection());
                                if (!deleted)
                                    Console.Output("Could not remove the file: " + source.getAbsolutePath(),4000);
                            }
                            catch (NFileCopyException nfce)
                            {
                                Console.OutputStackTrace(nfce, 6000);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // errors are only reported
                    Console.OutputStackTrace(e, 6000);
                }
            }
        }
        return;
    } 

    /**
     * Returns true when the file is gone, including when it never existed. The first loop makes
     * retryCount + 1 attempts with a 5 second sleep between them, so retryCount 2 gives three
     * deletes and two sleeps. If all of them fail on OS id 1 with closeConnectionOnFailure set,
     * connections holding the file are killed and up to 11 more attempts follow, 5 seconds apart.
     */
    private boolean deleteFile(File file, int retryCount, boolean closeConnectionOnFailure)
        throws PartialProcessingException
    {
        boolean result = true;
        if (file.exists())
        {
            result = false;
            boolean completed = false;
            int triesSoFar=0;
            int totalTries = retryCount; 
            // Try to delete the file retryCount times
            while (! result && ! completed)
            {
                result = file.delete();
                // An empty statement: on success, the loop condition ends the loop.
                if (result);
                else
                {
                    if (triesSoFar >= totalTries)
                    {
                        completed = true;
                    }
                    else
                    {
                        try
                        {
                            Console.Output("Could not remove: "+ file.getAbsolutePath(),5000);
                            Console.Output("Retrying...",5000);
                            Thread.sleep(5000);
                        }
                        catch (InterruptedException ie)
                        {
                            // If we got interrupted then go ahead and retry
                        }
                    }
                } 
                triesSoFar++;               
            }
            // Still couldn't delete file. Kill the connections that hold it
            // open and try again
            if (! result && closeConnectionOnFailure && SystemOS.getOSID() == 1)
            {
                boolean closed = false;
                try
                {
                    Services.KillConnsWithFileOpen(file.getAbsolutePath());
                    Console.Output("Connection was killed...",5000);
                }
                catch (ServicesException wse)
                {
                    // A failed kill is only logged and recorded in m_errors; the delete attempts
                    // below still run.
                    handleError("Could not kill the connection with the open file: "+ file.getAbsolutePath(), false);
                }
                // The previous statement might not have gotten the lock synchronously so give
                // it some time.
                completed = false;
                triesSoFar=0;
                totalTries = 10;
                while (! closed && ! completed)
                {             
                    result = file.delete();
                    if (result)
                    {
                        break;
                    }
                    else
                    {
                        if (triesSoFar >= totalTries)
                        {
                            completed = true;
                        }
                        else
                        {
                            try
                            {
                                Console.Output("Waiting for kill connection to finish to remove: "+ file.getAbsolutePath(),5000);
                                Thread.sleep(5000);
                            }
                            catch (InterruptedException ie)
                            {
                                // If we got interrupted then go ahead and retry
                            }
                        }
                    }                    
                    triesSoFar++;
                }
            }
        }
        return result;
    }
            
    /**
     * With fail set, the message is thrown as PartialProcessingException. Otherwise it is printed
     * and m_errors is set, and nothing in this class clears that flag.
     */
    private void handleError(String msg, boolean fail)
        throws PartialProcessingException
    {
        if (fail)
            throw new PartialProcessingException(msg);
        Console.Output(msg,1000);
        m_errors = true;
    }
    
    /**
     * Appends the message and a CRLF to a log file whose path depends on the OS id; any exception,
     * including one from opening or writing the file, is swallowed.
     */
    private static void debug( String message )
    {
        RandomAccessFile debugfile = null;
            
        try
        {
            switch( SystemOS.getOSID() ) 
            {
                case 1:
                {
                    debugfile = new RandomAccessFile("SYS:\\RogueFP.log","rw");
                    break;
                }
                case 2:
                {
                    debugfile = new RandomAccessFile("C:\\RogueFP.log","rw");
                    break;
                }
                case 3:
                case 4:
                {
                    debugfile = new RandomAccessFile("//usr//RogueFP.log","rw");
                    break;
                }
            }
            // Seeking to the end makes each call append rather than overwrite.
            debugfile.seek(debugfile.length());
            debugfile.write(message.getBytes());
            debugfile.writeBytes("\r\n");
            debugfile.close();
        }
        catch (Exception e)
        {
        }
    }
    
    public static void main( String args[] )
    {
    }
}
