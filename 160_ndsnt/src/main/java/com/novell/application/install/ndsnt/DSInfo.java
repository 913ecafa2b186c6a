/*
 * Polls the native layer every five seconds until a named process starts or stops, or until a
 * limit given in minutes runs out.
 */
package com.novell.application.install.ndsnt;

public class DSInfo
{

   public boolean waitForProcessToStart(String processName, int minutes)
   {
      // The value is multiplied by 1000 before sleeping, so each poll waits five seconds and a
      // minute holds 60 / 5 = 12 polls; 20 minutes gives 240 polls.
      int milisecsToSleep = 5;
      int observationsPerMin = 60 / milisecsToSleep;
      int waitCount = minutes * observationsPerMin;
      int currentMinute = 0;
      
      JNDSINative jndsi = new JNDSINative();
      
      System.out.println("Waiting for " + processName + " to start running.");
      
      // Zero or negative minutes return false without checking the process, even if it is already
      // running.
      if (minutes <= 0)
      {
         System.out.println("No minutes were specified.");
         return false;
      }
      
      while (!jndsi.isProcessRunning(processName))
      {
         // Sleep
         try   { Thread.sleep(milisecsToSleep * 1000); }   catch (Exception e)   {}
         
         // When the count runs out, one last check decides the result instead of assuming failure.
         if (--waitCount <= 0)
            return jndsi.isProcessRunning(processName);
            
         if ( (waitCount % observationsPerMin) == 0)
         {
            currentMinute++;
            System.out.println("Minute " + currentMinute + ": " + processName + " still not running...");
         }
      }
      
      return true;
   }

   public boolean waitForProcessToStop(String processName, int minutes)
   {
      int milisecsToSleep = 5;
      int observationsPerMin = 60 / milisecsToSleep;
      int waitCount = minutes * observationsPerMin;
      int currentMinute = 0;
      
      JNDSINative jndsi = new JNDSINative();
      
      System.out.println("Waiting for " + processName + " to stop running.");
      
      if (minutes <= 0)
      {
         System.out.println("No minutes were specified.");
         return false;
      }
      
      while (jndsi.isProcessRunning(processName))
      {
         // Sleep
         try   { Thread.sleep(milisecsToSleep * 1000); }   catch (Exception e)   {}
         
         // Same final check as the start wait, inverted: true only if the process has stopped by
         // the last poll.
         if (--waitCount <= 0)
            return !jndsi.isProcessRunning(processName);
            
         if ((waitCount % observationsPerMin) == 0)
         {
            currentMinute++;
            System.out.println("Minute " + currentMinute + ": " + processName + " still running...");
         }
      }
      
      return true;
   }
}
