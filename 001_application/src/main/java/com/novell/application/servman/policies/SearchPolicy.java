/*
 * Finds policies stored in the policy files of a directory. getAllPolicies lists the files
 * PolicyFilter accepts and orders them by modification time, oldest first. It reads every policy
 * in each file and drops those the current platform's flags exclude, and those whose class already
 * has a singular policy in the list. Each kept PolicyInfo gets its file's absolute path in
 * userInfo, which Policy.read later opens. The findPolicy overloads return that list as an array,
 * either whole or filtered by class name; the array is empty when the directory is missing or
 * nothing matches.
 */
package com.novell.application.servman.policies;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.zenworks.services.console.Console;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipException;

public class SearchPolicy {
   
   public static PolicyInfo[] findPolicy( String directoryName, String className )
   {
      Vector allPolicies = getAllPolicies(directoryName);
      Vector foundPolicies = new Vector();

      // Returns the policies of the specified class in the order of allPolicies,
      // stopping after the first singular one.

      boolean foundSingular = false;

      for (int i = 0; i < allPolicies.size() && !foundSingular; i++)
      {
         PolicyInfo info = (PolicyInfo)allPolicies.elementAt(i);

         // Class names are compared without regard to case.
         if (className.equalsIgnoreCase(info.policyClass))
         {
            foundPolicies.addElement(info);
            // With policies A and then singular B of the requested class, the result is A and B,
            // and no later policy of that class is returned.
            foundSingular = info.isSingular;
         }
      }

	  PolicyInfo[] pi = new PolicyInfo[foundPolicies.size()];

	  foundPolicies.copyInto(pi);

	  return(pi);
   }

   public static PolicyInfo[] findPolicy( String path )
   {
      Vector allPolicies = getAllPolicies(path);

      PolicyInfo[] pi = new PolicyInfo[allPolicies.size()];

      allPolicies.copyInto(pi);

	  return(pi);
   }

   protected static Vector getAllPolicies( String path )
   {
      File location = new File(path);

      Vector allPolicies = new Vector();
      // Classes of singular policies already added; later policies of these classes are skipped.
      Vector foundOverrider = new Vector();

      // A missing path or a plain file yields an empty Vector, not null.
      if (location.exists() && location.isDirectory())
      {
         String[] fNames = location.list(new PolicyFilter());
         File file = null;

          // Sort the policy files by modification time, oldest first.
          for (int j=0; j<fNames.length; j++ ) 
          {
               // Each pass swaps adjacent names whose second file is older; after as many passes
               // as there are names the array runs oldest to newest, and files with equal times
               // keep their order. The order matters because a singular policy from an older file
               // hides same-class policies in newer files.
               for (int i=0; i<fNames.length-1; i++ ) 
               {
                     File f1 = new File(location, fNames[i]);
                     File f2 = new File(location, fNames[i+1]);
                     if(f2.lastModified() < f1.lastModified()) 
                     {
                        String temp = fNames[i];
                        fNames[i] = fNames[i+1];
                        fNames[i+1] = temp;
                     }
               }
          }

         for (int i = 0; i < fNames.length; i++)
         {
            file = new File(location, fNames[i]);

            try
            {
               PolicyFile pf = new PolicyFile(file, true);
               try
               {
               Enumeration policies = pf.policies();

               // add each policy found in this file
               while (policies.hasMoreElements())
               {
				   // Policies within one file are taken in the order pf.policies() enumerates
				   // them.
				   PolicyInfo info = pf.getPolicyInfo((String)policies.nextElement());
				    // Policies with this flag skip the platform check.
				    if ( (info.flags & (long)0x40000000) == (long)0x0 )
					{
                     // Handle policies for platforms other than this platform. 
                     switch (SystemOS.getOSID())
                     {
                        // Each OS ID accepts a policy only if it carries that ID's flag bits. A
                        // continue inside the switch moves on to the file's next policy, while
                        // break only leaves the switch and keeps the policy.
                        case 1:
                           // If this policy is invalid for this platform... continue loop.
                           if ( (info.flags & (long)0x20000000) == (long)0x0 )
                           {
                              ShowNonsupportedPolicyMessage(info.flags);
                              continue;
                           }
						 break;
                        case 2:
						 // Any one of these three bits is enough for the policy to be kept under
						 // this OS ID.
						 if ( (info.flags & (long)0x000100000) == (long)0x0 &&
							(info.flags & (long)0x00020000) == (long)0x0 && 
							(info.flags & (long)0x08000000) == (long)0x0)
                         {
                            ShowNonsupportedPolicyMessage(info.flags);
                            continue;
                         }
						 break;
                        case 3:
						 if ( (info.flags & (long)0x04000000) == (long)0 )
                         {
                            ShowNonsupportedPolicyMessage(info.flags);
                            continue;
                         }
						 break;
                        case 4:
						 if ( (info.flags & (long)0x02000000) == (long)0x0 )
                         {
                            ShowNonsupportedPolicyMessage(info.flags);
                            continue;
                         }
						 break;
                        default:
						 // With an OS ID outside 1 to 4, every policy that lacks the 0x40000000
						 // flag is skipped.
						 Console.Output("Unknown OS", 1);
						 continue;
                     }
					}
                  // Set before the duplicate check so that Policy.read can reopen this file later.
                  info.userInfo = file.getAbsolutePath();
                  // A policy is dropped when a singular policy of the same class, ignoring case,
                  // was kept earlier; non-singular policies never block later ones.
                  if (!isDuplicate(info.policyClass, foundOverrider))
                  {
                        allPolicies.addElement(info);

                        if (info.isSingular)
                           foundOverrider.addElement(info.policyClass);
                  }
               }

               }
               finally
               {
                  // Closed even when reading a policy from the file fails.
                  pf.close();
               }
            }
            catch (ZipException eZE)
            {
				// A failing file is logged and skipped; policies it gave before the failure stay
				// in the list, and later files are still read.
				Console.Output("ZipException in SearchPolicy", 1);
            }
            catch (IOException eIO)
            {
				Console.Output("IOException in SearchPolicy", 1);
            }
            catch (Exception e)
			{
				Console.Output("Exception in SearchPolicy", 1);
            }
         }
      }
	  
	  return(allPolicies);
   }

   private static boolean isDuplicate( String policyClass, Vector overriderList )
   {
      // See if the passed in policyClass is contained in the list (ignoring case).
      for (int i = 0; i < overriderList.size(); i++)
      {
         // This is a linear, case-insensitive match against the class names collected so far.
         if (policyClass.equalsIgnoreCase((String)overriderList.elementAt(i)))
            return(true);
      }

      return(false);
   }

   private static void ShowNonsupportedPolicyMessage(long ArchID)
   {
      // Each set bit prints its own line, so a policy flagged for several platforms logs several
      // messages.
      if ( (ArchID & (long)0x20000000) != (long)0x0 )
		Console.Output("Netware policy not supported on this platform.", 1);
      if ( (ArchID & (long)0x00020000) != (long)0x0 || 
		   (ArchID & (long)0x00100000) != (long)0x0 ||
		   (ArchID & (long)0x08000000) != (long)0x0)
	  { 
		Console.Output("Windows policy not supported on this platform.", 1);
      }
      if ( (ArchID & (long)0x04000000) != (long)0x0 )
		Console.Output("Linux policy not supported on this platform.", 1);
      if ( (ArchID & (long)0x02000000) != (long)0x0 )
		Console.Output("Solaris policy not supported on this platform.", 1);
   }

}
