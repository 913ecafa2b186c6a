/*
 * Runs the server inventory agent, either from the policy framework through EnforcePolicy or from
 * the command line through main, using Windows-style paths under the agent directory.
 * EnforcePolicy reads the policy object and hands its attribute stream to readInventoryPolicy.
 * That method decodes it into the string table m_policy and writes byte-list sections to .INT
 * files through createPolicyIntermediate. scheduleScan then gives that table to an InvAgentImplNT
 * agent, which writes the scan intermediate, scans and writes output. m_policy and SetSomePolicy
 * are instance state shared by these steps. EnforcePolicy resets both at the start of each run,
 * and SetSomePolicy decides whether later failures are thrown or only logged.
 */
package com.novell.application.zenworks.invagent;

import com.novell.application.servman.plugins.NDSPolicyEnforcer;
import com.novell.application.servman.plugins.NDSPolicyLicensedEnforcerInterface;
import com.novell.application.servman.plugins.NothingToEnforceException;
import com.novell.application.servman.plugins.PartialEnforcementException;
import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.policies.PolicyIOException;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * The no-argument constructor names the one policy class this enforcer handles. The boolean
 * constructor is the one main uses for standalone start, stop and reinitialize runs, and it leaves
 * m_policyClasses unset.
 */
public class InvAgentExecuteNT extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface {
   /**
    * Set by readInventoryPolicy only when the custom-rules item count equals 2050. While it is
    * set, EnforcePolicy logs failures with an "old version" note and returns normally instead of
    * throwing.
    */
   private boolean SetSomePolicy = false;
   /**
    * Built by readInventoryPolicy, with invPolicyDN added by EnforcePolicy. scheduleScan passes
    * this same table object to the agent as its base policy. It is null until a policy has been
    * read.
    */
   private Hashtable m_policy = null;
   private static final String productName = "Inventory";
   private static final String moduleName = "InvAgent";
   private static final String SubscriberPathFileName = "ZENInvAgent.ini";
   /**
    * Same value as the literal readInventoryPolicy passes to InvPolicyEntry.
    */
   private static final int SERVERINVENTORYPOLICY_VERSION_3x = 1050;
   /**
    * Same value as the custom-rules item count that readInventoryPolicy treats as the old-version
    * case.
    */
   private static final int SERVERINVENTORYPOLICY_VERSION_6x = 2050;
   /**
    * Set to 1050 by every readInventoryPolicy call, before the entry is built from it.
    */
   private int m_iServerInventoryPolicyVersion = 0;

   /**
    * main calls only scheduleScan, stopScan or reinitializeScan on an instance built this way,
    * never EnforcePolicy.
    */
   public InvAgentExecuteNT(boolean standalone) {
   }

   /**
    * Fills the inherited m_policyClasses array with the single policy class name this enforcer
    * accepts.
    */
   public InvAgentExecuteNT() {
      super.m_policyClasses = new String[1];
      super.m_policyClasses[0] = new String("zeninvServerInventoryPolicy");
   }

   /**
    * Decodes one policy entry and builds a fresh m_policy. Flags equal to 1 become "true" and any
    * other value "false", and numbers become decimal text. Byte-list sections go to .INT files,
    * and the result of each file write is recorded as an invUses key. Failures are passed to
    * EnforcePolicy unchanged.
    */
   public void readInventoryPolicy(DataInputStream stream) throws Exception, IOException {
      try {
         this.m_iServerInventoryPolicyVersion = 1050;

         InvPolicyEntry entry = new InvPolicyEntry(this.m_iServerInventoryPolicyVersion);
         // Read failures are ignored; whatever was read is used
         try {
            entry.Read(stream);
         } catch (IOException e) {
            ;
         } catch (Exception e) {
            ;
         }

         // A new table replaces any earlier one, so no key from a previous read survives into this
         // one.
         this.m_policy = new Hashtable();
         this.m_policy.put("invServiceDN", new String(entry.getServiceDN()));
         this.m_policy.put("invScanDirPath", new String(entry.getScanFilePathCopy()));
         this.m_policy.put("invServerDN", new String(entry.getInvServerDN()));
         // The XML-RPC port is never taken from the entry. It is always stored as the literal
         // "Unknown", beside the fixed service name.
         this.m_policy.put("invServerXmlRpcPort", "Unknown");
         this.m_policy.put("invServerXmlServiceName", "zenInvScanCollector");
         // Only a proxy flag of exactly 1 copies the proxy address and port. A value of 0, 2 or
         // anything else stores "Unknown" for both.
         if (entry.getXmlRpcProxy() == 1) {
            this.m_policy.put("invServerProxyAddress", new String(entry.getInvServerProxyAddress()));
            this.m_policy.put("invServerProxyXmlRpcPort", new String(entry.getInvServerProxyXmlRpcPort()));
         } else {
            this.m_policy.put("invServerProxyAddress", "Unknown");
            this.m_policy.put("invServerProxyXmlRpcPort", "Unknown");
         }

         if (entry.getDisableScansCopy() == 1) {
            this.m_policy.put("invDisableScan", "true");
         } else {
            this.m_policy.put("invDisableScan", "false");
         }

         int scanType = entry.getScanType();
         // Stored as decimal text; for example, a scan type of 3 becomes the string "3".
         this.m_policy.put("invScanType", (new Integer(scanType)).toString());
         if (entry.getDoSoftwareScan() == 1) {
            this.m_policy.put("invSWScan", "true");
         } else {
            this.m_policy.put("invSWScan", "false");
         }

         int softwareProductScan = entry.getSoftwareProductScan();
         this.m_policy.put("invSWProductScan", (new Integer(softwareProductScan)).toString());
         // Each byte list goes to its own .INT file. The matching invUses key is "true" only when
         // the list is non-empty and every byte of the file was written. It is "false" when the
         // list is null or empty, or when the write or cleanup failed.
         if (entry.getCustomSWList() != null && entry.getCustomSWList().length > 0) {
            if (this.createPolicyIntermediate("SWAPPL.INT", entry.getCustomSWList())) {
               this.m_policy.put("invUsesSWAPPL", "true");
            } else {
               this.m_policy.put("invUsesSWAPPL", "false");
            }
         } else {
            this.m_policy.put("invUsesSWAPPL", "false");
         }

         if (entry.getRulesSWList() != null && entry.getRulesSWList().length > 0) {
            if (this.createPolicyIntermediate("SWRULES.INT", entry.getRulesSWList())) {
               this.m_policy.put("invUsesSWRULES", "true");
            } else {
               this.m_policy.put("invUsesSWRULES", "false");
            }
         } else {
            this.m_policy.put("invUsesSWRULES", "false");
         }

         if (entry.getAssetInfo() != null && entry.getAssetInfo().length > 0) {
            if (this.createPolicyIntermediate("ASSET.INT", entry.getAssetInfo())) {
               this.m_policy.put("invUsesASSET", "true");
            } else {
               this.m_policy.put("invUsesASSET", "false");
            }
         } else {
            this.m_policy.put("invUsesASSET", "false");
         }

         if (entry.getZipInfo() != null && entry.getZipInfo().length > 0) {
            if (this.createPolicyIntermediate("ZIPPNAMES.INT", entry.getZipInfo())) {
               this.m_policy.put("invUsesZIP", "true");
            } else {
               this.m_policy.put("invUsesZIP", "false");
            }
         } else {
            this.m_policy.put("invUsesZIP", "false");
         }

         new InvAgentImplNT();
         int customRulesSWItems = entry.getCustomRulesSWItems();
         // A count equal to SERVERINVENTORYPOLICY_VERSION_6x marks the old-version case. The flag
         // set here changes how EnforcePolicy reports any later failure during this run.
         if (customRulesSWItems == 2050) {
            this.m_policy.put("invUseszeninvDictionaryPath", "false");
            this.SetSomePolicy = true;
            Date date = new Date(System.currentTimeMillis());
            String message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Processing InventoryEnforcer:EnforcePolicy() old version";
            InvAgentPolicyEnforcerLog.LogAlarm("Policy Engine", "Old Policy Version in EnforcePolicy()", "Warning", "Unknown");
         }

         // SetSomePolicy is set true only for the old-version case above. Returning here leaves the
         // dictionary and hardware-rule keys unset.
         if (this.SetSomePolicy) {
            return;
         }

         // Execution reaches here only for policies that are not the old version, so the key
         // ends up "true".
         this.m_policy.put("invUseszeninvDictionaryPath", "true");
         // The dictionary path needs a non-empty list and a positive count. For example, a count
         // of 0 leaves zeninvDictionaryPath absent while invUseszeninvDictionaryPath is still
         // "true". The bytes are turned into text with the platform default charset.
         if (entry.getCustomRulesSWList() != null && entry.getCustomRulesSWList().length > 0 && customRulesSWItems > 0) {
            this.m_policy.put("zeninvDictionaryPath", new String(entry.getCustomRulesSWList()));
         }

         // Hardware rules are handled only on the non-old-version path. Their file is written
         // last, after the dictionary keys.
         if (entry.getsetRulesHWList() != null && entry.getsetRulesHWList().length > 0) {
            if (this.createPolicyIntermediate("HWConfigRules.INT", entry.getsetRulesHWList())) {
               this.m_policy.put("invUsesHWRules", "true");
            } else {
               this.m_policy.put("invUsesHWRules", "false");
            }
         } else {
            this.m_policy.put("invUsesHWRules", "false");
         }
      } catch (IOException e) {
         throw e;
      } catch (Exception e) {
         throw e;
      }
   }

   /**
    * Runs one enforcement pass: it reads the policy, stops with NothingToEnforceException when
    * there is no attribute, decodes the attribute and schedules a scan. Each failure is written to
    * the console with a timestamp and raised as an alarm. Unless SetSomePolicy is set, the failure
    * is then rethrown as a new Exception carrying that message; otherwise it is swallowed and the
    * method returns normally.
    */
   public void EnforcePolicy() throws Exception, NothingToEnforceException, PartialEnforcementException {
      try {
         // Cleared first so that a failure before readInventoryPolicy builds its table cannot
         // leave an earlier run's policy or old-version flag in place.
         this.m_policy = null;
         this.SetSomePolicy = false;
         GenericPolicy policy = new GenericPolicy(this.getPolicyInfo());
         // Both log files are set before the first LogAlarm call below.
         InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "default");
         InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "default");

         DataInputStream dataStream;
         Date date;
         String message;
         try {
            // Either failure is reported and turned into a plain Exception. The outermost catch
            // then logs it again as a critical failure and throws another Exception, because
            // SetSomePolicy is still false at this point.
            policy.read();
         } catch (PolicyIOException e) {
            date = new Date(System.currentTimeMillis());
            message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Failure in InventoryEnforcer:EnforcePolicy()";
            Console.Output(message, 4);
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in EnforcePolicy(), " + e.getMessage(), "Critical", "Unknown");
            e.printStackTrace();
            throw new Exception(message);
         } catch (Exception e) {
            date = new Date(System.currentTimeMillis());
            message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": General failure in InventoryEnforcer:EnforcePolicy()";
            Console.Output(message, 4);
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in EnforcePolicy(), " + e.toString(), "Critical", "Unknown");
            e.printStackTrace();
            throw new Exception(message);
         }

         InputStream policyAttribute = policy.getPolicyAttribute();
         // A policy without attribute data is logged as informational rather than critical. It is
         // signalled with NothingToEnforceException, which the outermost catch rethrows unchanged.
         if (policyAttribute == null) {
            date = new Date(System.currentTimeMillis());
            message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": InventoryEnforcer:Nothing to Enforce";
            Console.Output(message, 4);
            InvAgentPolicyEnforcerLog.LogAlarm("Policy Engine", "Nothing to enforce", "Informational", "Operational");
            throw new NothingToEnforceException(message);
         }

         try {
            dataStream = new DataInputStream(policyAttribute);

            try {
               this.readInventoryPolicy(dataStream);
               if (this.m_policy != null) {
                  // The policy DN is added after decoding, so the agent in scheduleScan gets it
                  // together with the rest of the table.
                  this.m_policy.put("invPolicyDN", super.m_policyInfo.policyDN);
                  // Passing false makes scheduleScan use m_policy as the agent's base policy. A
                  // false result, which also covers a disabled scan, is only logged and does not
                  // fail enforcement.
                  boolean scheduled = this.scheduleScan(false);
                  if (!scheduled) {
                     date = new Date(System.currentTimeMillis());
                     Console.Output("Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": An error occurred while running the Inventory agent in InventoryEnforcer:EnforcePolicy(" + super.m_policyInfo.policyDN + ")", 4);
                     InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "An error occurred while running the Inventory agent", "Informational", "Operational");
                  }
               } else {
                  date = new Date(System.currentTimeMillis());
                  Console.Output("Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Unable to read Inventory policy information in InventoryEnforcer:readInventoryPolicy(" + super.m_policyInfo.policyDN + ")", 4);
                  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Unable to read Inventory policy information", "Critical", "Unknown");
               }
            } catch (PartialProcessingException e) {
               throw e;
            } catch (IOException e) {
               // The stream is closed before reporting. When the old-version flag is set nothing
               // is thrown, and the close after this try runs as well.
               policyAttribute.close();
               date = new Date(System.currentTimeMillis());
               message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Failure in InventoryEnforcer:readInventoryPolicy(" + super.m_policyInfo.policyDN + ")";
               Console.Output(message, 4);
               if (this.SetSomePolicy) {
                  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in readInventoryPolicy() due to old version, " + e.toString(), "Critical", "Unknown");
               } else {
                  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in readInventoryPolicy(), " + e.toString(), "Critical", "Unknown");
               }

               e.printStackTrace();
               // Only failures that are not the old version propagate. The new Exception reaches
               // the enclosing catch for Exception, which closes the stream again, logs a second
               // time and throws once more.
               if (!this.SetSomePolicy) {
                  throw new Exception(message);
               }
            } catch (Exception e) {
               policyAttribute.close();
               date = new Date(System.currentTimeMillis());
               message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": General failure in InventoryEnforcer:readInventoryPolicy(" + super.m_policyInfo.policyDN + ")";
               Console.Output(message, 4);
               if (this.SetSomePolicy) {
                  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in readInventoryPolicy() due to old version, " + e.toString(), "Critical", "Unknown");
               } else {
                  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in readInventoryPolicy(), " + e.toString(), "Critical", "Unknown");
               }

               e.printStackTrace();
               if (!this.SetSomePolicy) {
                  throw new Exception(message);
               }
            }

            policyAttribute.close();
         } catch (PartialProcessingException e) {
            policyAttribute.close();
            date = new Date(System.currentTimeMillis());
            message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": InventoryEnforcer:(" + super.m_policyInfo.policyDN + ")" + e.getMessage();
            Console.Output(message, 4);
            if (this.SetSomePolicy) {
               InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Partial processing failure in EnforcePolicy() due to old version, " + e.getMessage(), "Critical", "Unknown");
            } else {
               InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Partial processing failure in EnforcePolicy(), " + e.getMessage(), "Critical", "Unknown");
            }

            e.printStackTrace();
            if (!this.SetSomePolicy) {
               throw new PartialEnforcementException(message);
            }
         } catch (Exception e) {
            policyAttribute.close();
            date = new Date(System.currentTimeMillis());
            message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": General processing failure in InventoryEnforcer:readInventoryPolicy(" + super.m_policyInfo.policyDN + ")";
            Console.Output(message, 4);
            if (this.SetSomePolicy) {
               InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "General processing failure in readInventoryPolicy() due to old version, " + e.toString(), "Critical", "Unknown");
            } else {
               InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "General processing failure in readInventoryPolicy() due to bad version, " + e.toString(), "Critical", "Unknown");
            }

            e.printStackTrace();
            if (!this.SetSomePolicy) {
               throw new Exception(message);
            }
         }
      } catch (IOException e) {
         Date date = new Date(System.currentTimeMillis());
         String message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Critical failure in InventoryEnforcer:EnforcePolicy()";
         Console.Output(message, 4);
         if (this.SetSomePolicy) {
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + e.toString() + " due to an old version", "Critical", "Unknown");
         } else {
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + e.toString(), "Critical", "Unknown");
         }

         e.printStackTrace();
         if (!this.SetSomePolicy) {
            throw new Exception(message);
         }
      } catch (Exception e) {
         // These two exceptions are the method's declared signals to its caller, so they pass
         // through as they are, without another log entry.
         if (e instanceof NothingToEnforceException || e instanceof PartialEnforcementException) {
            throw e;
         }
         Date date = new Date(System.currentTimeMillis());
         String message = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(date) + ": Critical failure in InventoryEnforcer:EnforcePolicy()";
         Console.Output(message, 4);
         if (this.SetSomePolicy) {
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + e.toString() + " due to an old version", "Critical", "Unknown");
         } else {
            InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + e.toString(), "Critical", "Unknown");
         }

         e.printStackTrace();
         if (!this.SetSomePolicy) {
            throw new Exception(message);
         }
      }

   }

   /**
    * Writes data to fileName in the agent directory, replacing any earlier file. It returns true
    * only when every byte was written and the stream closed. On failure it removes what was
    * written and returns false. Callers in this file pass only non-null, non-empty arrays.
    */
   public boolean createPolicyIntermediate(String fileName, byte[] data) {
      boolean written = false;
      Object unusedFirst = null;
      Object unusedSecond = null;
      Object unusedThird = null;
      String path = InvAgentImplNT.ImplNTagentDir();
      // A null or "Unknown" agent directory falls back to c:\invscan. For example, fileName
      // ASSET.INT then gives the path c:\invscan\ASSET.INT.
      if (path == null || path.equalsIgnoreCase("Unknown")) {
         path = "c:\\invscan";
      }

      // The directory must already exist or be creatable with a single mkdir; otherwise no file is
      // attempted.
      if (!this.verifyEnsureDirectory(path)) {
         Console.Output("Inventory Agent: Unable to create the " + fileName + " intermediate file due to a missing inventory agent directory.", 4);
         return false;
      } else {
         path = path + "\\" + fileName;
         File file = new File(path);
         if (file != null) {
            try {
               // Any earlier file is removed before writing. If it cannot be deleted, or deletion
               // is refused, the method stops with false and leaves that file in place.
               if (file.exists()) {
                  if (!file.delete()) {
                     return false;
                  }
               }
            } catch (SecurityException e) {
               return false;
            } catch (Exception e) {
               return false;
            }
         }

         try {
            FileOutputStream fileStream = new FileOutputStream(file);
            DataOutputStream dataStream = new DataOutputStream(fileStream);

            try {
               dataStream.write(data, 0, data.length);
               dataStream.close();
               // Set only after close succeeds, so an error raised while closing also counts as
               // not written.
               written = true;
            } catch (Exception e) {
               Console.Output("Inventory Agent: Unable to write into the " + fileName + " intermediate file. The Inventory scan results might not be accurate. " + e.toString(), 4);
               // If this close throws, the outer catch reports it as a creation failure.
               if (dataStream != null) {
                  dataStream.close();
               }
            }
         } catch (Exception e) {
            Console.Output("Inventory Agent: Unable to create the " + fileName + " intermediate file. The Inventory scan results might not be accurate. " + e.toString(), 4);
         }

         // Remove a partially written file
         if (!written) {
            File partialFile = new File(path);
            if (partialFile != null) {
               try {
                  if (partialFile.exists()) {
                     // A failed cleanup returns false, the same result as an unwritten file.
                     if (!partialFile.delete()) {
                        return false;
                     }
                  }
               } catch (SecurityException e) {
                  return false;
               } catch (Exception e) {
                  return false;
               }
            }
         }

         return written;
      }
   }

   /**
    * Points both log files at the default location, then asks InvAgentImplNT to reinitialize and
    * returns its result. The standalone flag does not change which log files are used.
    */
   public boolean reinitializeScan(boolean standalone) {
      if (!standalone) {
         InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "default");
         InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "default");
      } else {
         InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "default");
         InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "default");
      }

      boolean reinitialized = InvAgentImplNT.reinitialize();
      return reinitialized;
   }

   /**
    * Returns the result of InvAgentImplNT.abort; the standalone flag is not read.
    */
   public boolean stopScan(boolean standalone) {
      boolean aborted = InvAgentImplNT.abort();
      return aborted;
   }

   /**
    * Builds and initializes an agent, then writes the scan intermediate, checks the trigger and
    * disable settings, and runs the scan. It returns true when the scan and its output both
    * succeed, or when the enforcer trigger is ignored. It returns false on init failure, a null
    * m_policy in enforcer mode, an intermediate write failure, a disabled scan or a failed scan.
    */
   public boolean scheduleScan(boolean standalone) {
      int status = 0;
      Object unusedFirst = null;
      Object unusedSecond = null;
      Hashtable basePolicy = null;
      InvAgentImplNT agent = new InvAgentImplNT();
      // result starts as the init outcome. Later branches either keep it or overwrite it, and
      // writeScanOutput's value replaces it directly.
      boolean result = agent.init();
      if (result) {
         try {
            if (!standalone) {
               // In enforcer mode the agent receives this object's m_policy table itself, so it
               // sees invPolicyDN and every key readInventoryPolicy stored.
               if (this.m_policy != null) {
                  basePolicy = this.m_policy;
                  agent.setBasePolicy(basePolicy);
               } else {
                  basePolicy = null;
               }
            }

            if (!standalone && basePolicy != null) {
               if (agent.writeScanIntermediate()) {
                  // When the enforcer trigger is ignored, the result stays successful without scanning
                  String ignoreTrigger = agent.getScanPolicy("agentIgnoreTriggerByEnforcer");
                  // A null trigger setting is treated like "true": the scan is skipped and result
                  // stays true.
                  if (ignoreTrigger != null && !ignoreTrigger.equalsIgnoreCase("true")) {
                     String disableScan = agent.getScanPolicy("invDisableScan");
                     // A missing invDisableScan value also counts as disabled. Either null or
                     // "true" logs IA_SCAN_DISABLED and gives false.
                     if (disableScan != null && !disableScan.equalsIgnoreCase("true")) {
                        if (agent.doScan()) {
                           result = agent.writeScanOutput();
                        } else {
                           result = false;
                        }
                     } else {
                        InvAgentImplNT.LogStatus("INFORMATION", InvAgentImplNT.res.getString("IA_SCAN_DISABLED"));
                        result = false;
                     }
                  }
               } else {
                  InvAgentImplNT.LogStatus("ERROR", InvAgentImplNT.res.getString("IA_WRITE_INTFILEFAILURE"));
                  result = false;
               }
            } else if (standalone) {
               boolean intermediateWritten = agent.writeScanIntermediate();
               if (!intermediateWritten) {
                  InvAgentImplNT.LogStatus("ERROR", InvAgentImplNT.res.getString("IA_WRITE_INTFILEFAILURE"));
                  result = false;
               } else {
                  String ignoreTrigger = agent.getScanPolicy("agentIgnoreTriggerByEnforcer");
                  if (ignoreTrigger != null && !ignoreTrigger.equalsIgnoreCase("true")) {
                     String disableScan = agent.getScanPolicy("invDisableScan");
                     if (disableScan != null && !disableScan.equalsIgnoreCase("true")) {
                        boolean scanned = agent.doScan();
                        if (scanned) {
                           scanned = agent.writeScanOutput();
                           result = scanned;
                        } else {
                           result = false;
                        }
                     } else {
                        InvAgentImplNT.LogStatus("INFORMATION", InvAgentImplNT.res.getString("IA_SCAN_DISABLED"));
                        result = false;
                     }
                  }
               }
            } else {
               // Reached only in enforcer mode when m_policy is null, so no scan is attempted.
               result = false;
            }
         } catch (Exception e) {
            if (agent.getDebug()) {
               System.out.println("Inventory Agent: Failure in scheduling the scan " + e.toString());
            }

            InvAgentImplNT.LogStatus("ERROR", InvAgentImplNT.res.getString("IA_SCHEDULE_SCANFAILURE"));
            // cleanUp runs here and again in the finally block, so it is called twice after a
            // failure.
            agent.cleanUp();
            Console.Output("Inventory Agent: An error occurred in scheduling the scan " + e.toString(), 4);
            result = false;
         } finally {
            agent.cleanUp();
         }

         return result;
      } else {
         // On init failure the status is logged and cleanUp called only when the resource bundle
         // exists. result is false either way.
         if (InvAgentImplNT.res != null) {
            InvAgentImplNT.LogStatus("ERROR", InvAgentImplNT.res.getString("IA_INIT_FAILURE"));
            agent.cleanUp();
         }

         return result;
      }
   }

   /**
    * Returns true when directory already is a directory, or when one mkdir call creates it. mkdir
    * builds no missing parents, and a plain file at the path also gives false. For example, an
    * absent c:\invscan under an existing c:\ is created and yields true. Security and other
    * exceptions yield false.
    */
   public boolean verifyEnsureDirectory(String directory) {
      boolean exists = false;
      Object unused = null;
      File file = new File(directory);
      if (file != null) {
         try {
            if (!file.isDirectory()) {
               try {
                  exists = file.mkdir();
               } catch (SecurityException e) {
                  exists = false;
               } catch (Exception e) {
                  exists = false;
               }
            } else if (file.exists() && file.isDirectory()) {
               exists = true;
            }
         } catch (SecurityException e) {
            exists = false;
         } catch (Exception e) {
            exists = false;
         }
      }

      return exists;
   }

   /**
    * Command-line entry that takes exactly one argument, start, stop or reinitialize, matched
    * without regard to case. Any other argument count or word prints the usage line and exits with
    * status 0.
    */
   public static void main(String[] args) {
      boolean standalone = true;
      if (args.length != 1) {
         System.out.println("Usage: java com.novell.application.zenworks.invagent.InvAgentExecuteNT <start/stop/reinitialize>.");
         System.exit(0);
      }

      if (args[0].equalsIgnoreCase("start")) {
         InvAgentExecuteNT executor = new InvAgentExecuteNT(standalone);
         // Only the transfer log is set on this path. scheduleScan sets no log files itself, and
         // the policy-enforcer log is set only by EnforcePolicy and reinitializeScan.
         InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "default");
         // The scan result is not used, so the process ends the same way whether or not the scan
         // succeeded.
         executor.scheduleScan(standalone);
      } else if (args[0].equalsIgnoreCase("stop")) {
         InvAgentExecuteNT executor = new InvAgentExecuteNT(standalone);
         executor.stopScan(standalone);
      } else if (args[0].equalsIgnoreCase("reinitialize")) {
         InvAgentExecuteNT executor = new InvAgentExecuteNT(standalone);
         executor.reinitializeScan(standalone);
      } else {
         System.out.println("Usage: java com.novell.application.zenworks.invagent.InvAgentExecuteNT <start/stop/reinitialize>.");
         System.exit(0);
      }

   }
}
