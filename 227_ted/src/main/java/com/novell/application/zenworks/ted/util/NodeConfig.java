/*
 * Holds a TED node's runtime configuration: working directory, I/O rates, variables, console and
 * log settings, schedule, work-order limits, and email and SNMP targets. The object is filled in
 * one of two ways. The File constructor parses TEDNode.properties and packs variables and schedule
 * into byte arrays. The TEDNode constructor reads the node's effective settings and location
 * policies from the directory, then optionally applies them through update(this).
 * update(NodeConfig) pushes settings into Console and the governed streams, and
 * update(OutputStream) writes the fields to a stream.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.io.GovernedInputStream;
import com.novell.application.zenworks.io.GovernedOutputStream;
import com.novell.application.zenworks.security.Signable;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.ndsutils.SNMPConfig;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.services.policies.NDSSearchPolicy;
import com.novell.application.zenworks.services.policies.ServicesConfiguration;
import com.novell.application.zenworks.services.scheduler.schedule.DailySchedule;
import com.novell.application.zenworks.services.scheduler.schedule.ImmediateSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.IntervalSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.MonthlySchedule;
import com.novell.application.zenworks.services.scheduler.schedule.NeverSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.TimeSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.YearlySchedule;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* This represents configuration information for a TEDNode (Distributor or
* Subscriber).
*
*/
public class NodeConfig implements Serializable, Signable {
  
  private String domain;
  private String workingDir;
  /**
   * Stays -1 unless the TEDNode constructor or setRevision assigns it.
   */
  private long revision = -1;
  private int inputIORate = -1;
  private int outputIORate = -1;
  /**
   * Sequence of variable records; the File constructor writes name and value as UTF, then the
   * description as UTF or an int 0.
   */
  private byte[] variables;

  private int consoleLevel = 6;
  private int logLevel = 0;
  private int logDays = 1;
  private String logPath;

  private byte[] scheduleData;

  /**
   * The File constructor defaults this to 300 and concurrentWorkOrders to Integer.MAX_VALUE when
   * the property is absent or not numeric.
   */
  private int workOrderTimeoutSeconds;
  private int concurrentWorkOrders;

  private int emailLevel = 0;
  private String smtpHost;
  private Vector emailTargets;

  private int snmpLevel = 0;
  private String[] snmpAddresses;

  /**
   * Transient, so it is not serialized; only the TEDNode constructor sets it to true.
   */
  transient boolean isDistributor = false;
  /**
   * Set by the File constructor and for TEDExternalSubscriber nodes; read through isExternal().
   */
  transient boolean externalObject = false;

  private String nodeDN;

  private String creator; // string that contains the server IP address
  private long creationTime;// time of creation of objected

  private byte[] signature;

  /**
  * Write this object in a format suiteable for the subscriber's connection space.
  */
  public void update(OutputStream out) throws IOException {

    // A new ObjectOutputStream is made on each call, so each call writes its own stream header
    // before the fields.
    ObjectOutputStream oout = new ObjectOutputStream(out);

    // domain, nodeDN and creator are written unconditionally, and writeUTF throws
    // NullPointerException for null, so all three must be set before calling.
    oout.writeUTF(domain);
    oout.writeUTF(nodeDN);
    // Null optional fields are omitted with no marker, so the field layout depends on which values
    // are present.
    if (workingDir != null) oout.writeUTF(workingDir);
    oout.writeLong(revision);
    oout.writeInt(inputIORate);
    oout.writeInt(outputIORate);
    if (variables != null) oout.write(variables);
    oout.writeInt(consoleLevel);
    oout.writeInt(logLevel);
    oout.writeInt(logDays);
    if (logPath != null) oout.writeUTF(logPath);
    if (scheduleData != null) oout.write(scheduleData);
    oout.writeInt(workOrderTimeoutSeconds);
    oout.writeInt(concurrentWorkOrders);
    oout.writeInt(emailLevel);
    if (smtpHost != null) oout.writeUTF(smtpHost);
    // writeObject accepts null, so emailTargets needs no guard here.
    oout.writeObject(emailTargets);
    oout.writeInt(snmpLevel);
    if (snmpAddresses != null) for (int i = 0; i < snmpAddresses.length; i++) oout.writeUTF(snmpAddresses[i]);
    oout.writeLong(creationTime);
    oout.writeUTF(creator);
    
    // Flushes the object stream so its buffered bytes reach out; the caller still owns out and
    // must close it.
    oout.flush();
  }
  
  /**
   * Stores the given array reference as is, for the Signable contract.
   */
  public final void setSignature(byte[] sig)
  {
    this.signature = sig;
  }

  public final byte[] getSignature()
  {
    return signature;
  }
  
  public final long getCreationTime()
  {
    return this.creationTime;
  }
  
  
  public final String getCreator()
  {
    return this.creator;
  }

  /**
   * Looked up inside the directory passed to the File constructor.
   */
  private static final String PROPFILE = "TEDNode.properties";
  
  /**
  * Read a configuration file in ZENworks properties format.
  */

  public NodeConfig(File path) {
    // Any IOException from loading the file or encoding variables is swallowed, leaving the
    // remaining fields at their declared defaults.
    try {

      File f = new File(path, PROPFILE);

      // When the file is absent, every field keeps its declared default, but the object is still
      // marked external.
      if (f.exists()) {
        Properties props = new Properties();
        FileInputStream fis = new FileInputStream(f);
        try {
          props.load(fis);
        } finally {
          TEDUtil.close(fis);
        }

        workingDir = props.getProperty("workingdir");

        // toInt returns -1 here for a missing or non-numeric property.
        inputIORate = toInt(props.getProperty("io.input"),-1);
        outputIORate = toInt(props.getProperty("io.output"),-1);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        String keykey,keydes,var;
        String varname,varval,varcom;
        // Keys variable1, variable2 and so on are read in sequence, and the first missing index
        // ends the loop. With variable1 and variable3 but no variable2, only variable1 is read.
        int i = 1;
        while (true) {

          varname = varval = varcom = null;

          keykey = "variable"+i;
          var = props.getProperty(keykey);
          if (var == null) break;

          // StringTokenizer skips empty tokens and stops at the next '='. "A=b=c" gives value "b",
          // and "=x" gives name "x" with no value, which is reported as a bad variable.
          StringTokenizer st = new StringTokenizer(var.trim(),"=");
          if (st.hasMoreTokens()) {
            varname = st.nextToken().trim();
          }
          if (st.hasMoreElements()) {
            varval = st.nextToken().trim();
          }

          if (varname != null && varval != null) {

            keydes = keykey+".description";
            varcom = props.getProperty(keydes);
            
            // A record with no description gets an int 0 in its place instead of a UTF string.
            out.writeUTF(varname);
            out.writeUTF(varval);                     
            if (varcom != null) {
              out.writeUTF(varcom);    
            }
            else {
              out.writeInt(0);
            }

          } else {
            TEDUtil.error("Bad variable in configuration property file: "+var);

          }

          i++;
        }

        // With no variables this is a zero-length array, not null.
        variables = baos.toByteArray();


        consoleLevel = toInt(props.getProperty("console.level"), 6);

        logLevel = toInt(props.getProperty("log.level"),0);
        logDays = toInt(props.getProperty("log.days"),1);
        logPath = props.getProperty("log.path");

        Schedule s = null;
        String stype = props.getProperty("schedule.type");
        // A missing type defaults to Never. An unrecognised type leaves s null, so scheduleData
        // stays null.
        if (stype == null) stype = "Never";

        if (stype.equalsIgnoreCase("Never")) {
          s = new NeverSchedule();
        } 

        else if (stype.equalsIgnoreCase("Immediately")) {
          s = new ImmediateSchedule();
          s.setRepeatDays(toInt(props.getProperty("schedule.repeat.days"),0));
          s.setRepeatHours(toInt(props.getProperty("schedule.repeat.hours"),0));
          s.setRepeatMinutes(toInt(props.getProperty("schedule.repeat.minutes"),0));
          // Repeats is set only when at least one repeat interval is positive.
          if (s.getRepeatDays() > 0 || s.getRepeatHours() > 0 ||
              s.getRepeatMinutes() > 0) s.setRepeats(true);
        }

        else if (stype.equalsIgnoreCase("Time")) {
          s = new TimeSchedule();

          Calendar now = new GregorianCalendar();

          // The default year is the current year plus one.
          s.setYear(toInt(props.getProperty("schedule.date.year"),
                          now.get(Calendar.YEAR)+1));
          s.setMonthOfYear(toInt(props.getProperty("schedule.date.month"),1));
          s.setDay(toInt(props.getProperty("schedule.date.day"),1));

          s.setBeginHour(toInt(props.getProperty("schedule.begin.hour"),8));
          s.setBeginMinute(toInt(props.getProperty("schedule.begin.minute"),0));
          s.setEndHour(toInt(props.getProperty("schedule.end.hour"),17));
          s.setEndMinute(toInt(props.getProperty("schedule.end.minute"),0));
          s.setRandomDispatch(toBoolean(props.getProperty("schedule.random"), false));
        }

        else if (stype.equalsIgnoreCase("Interval")) {
          s = new IntervalSchedule();
          s.setRepeatDays(toInt(props.getProperty("schedule.repeat.days"),0));
          s.setRepeatHours(toInt(props.getProperty("schedule.repeat.hours"),0));
          s.setRepeatMinutes(toInt(props.getProperty("schedule.repeat.minutes"),0));
          if (s.getRepeatHours() > 0 || s.getRepeatMinutes() > 0 ||
              s.getRepeatDays() > 0) s.setRepeats(true);
        }

        else if (stype.equalsIgnoreCase("Daily")) {
          s = new DailySchedule();
          // bitmap of weekdays: Sunday = 1, Monday = 2, ... Saturday = 0x40
          int days = 0;
          // Names are trimmed before comparison, so "Monday, Friday" and "Monday,Friday" both
          // give 2|0x20 = 0x22, and a missing or unknown list gives 0.
          String dayList = props.getProperty("schedule.days");
          if (dayList != null) {
            StringTokenizer st2 = new StringTokenizer(dayList, ",");
            while (st2.hasMoreTokens()) {
              String day = st2.nextToken().trim();
              if (day.equalsIgnoreCase("Monday")) days |= 2;
              else if (day.equalsIgnoreCase("Tuesday")) days |= 4;
              else if (day.equalsIgnoreCase("Wednesday")) days |= 8;
              else if (day.equalsIgnoreCase("Thursday")) days |= 0x10;
              else if (day.equalsIgnoreCase("Friday")) days |= 0x20;
              else if (day.equalsIgnoreCase("Saturday")) days |= 0x40;
              else if (day.equalsIgnoreCase("Sunday")) days |= 1;
            }
          } 
          s.setDaysBitmap(days);

          s.setBeginHour(toInt(props.getProperty("schedule.begin.hour"),8));
          s.setBeginMinute(toInt(props.getProperty("schedule.begin.minute"),0));
          s.setEndHour(toInt(props.getProperty("schedule.end.hour"),17));
          s.setEndMinute(toInt(props.getProperty("schedule.end.minute"),0));
          s.setRandomDispatch(toBoolean(props.getProperty("schedule.random"), false));
          s.setRepeatHours(toInt(props.getProperty("schedule.repeat.hours"),0));
          s.setRepeatMinutes(toInt(props.getProperty("schedule.repeat.minutes"),0));
          // Daily repeats consider only hours and minutes; no repeat days are read for this type.
          if (s.getRepeatHours() > 0 || s.getRepeatMinutes() > 0) s.setRepeats(true);
        }

        else if (stype.equalsIgnoreCase("Monthly")) {
          s = new MonthlySchedule();
          // The day set here is overridden to 32 further down when schedule.lastdayofmonth is
          // true.
          s.setDay(toInt(props.getProperty("schedule.day"),1));
          s.setBeginHour(toInt(props.getProperty("schedule.begin.hour"),8));
          s.setBeginMinute(toInt(props.getProperty("schedule.begin.minute"),0));
          s.setEndHour(toInt(props.getProperty("schedule.end.hour"),17));
          s.setEndMinute(toInt(props.getProperty("schedule.end.minute"),0));
          // day 32 stands for the last day of the month
          if (toBoolean(props.getProperty("schedule.lastdayofmonth"),false)) s.setDay(32);
          s.setRandomDispatch(toBoolean(props.getProperty("schedule.random"), false));
        }

        else if (stype.equalsIgnoreCase("Yearly")) {
          s = new YearlySchedule();
          s.setMonthOfYear(toInt(props.getProperty("schedule.date.month"),1));
          s.setDay(toInt(props.getProperty("schedule.date.day"),1));
          s.setBeginHour(toInt(props.getProperty("schedule.begin.hour"),8));
          s.setBeginMinute(toInt(props.getProperty("schedule.begin.minute"),0));
          // Yearly schedules default to ending at hour 15, while Time, Daily and Monthly default
          // to 17.
          s.setEndHour(toInt(props.getProperty("schedule.end.hour"),15)); // 3PM
          s.setEndMinute(toInt(props.getProperty("schedule.end.minute"),0));
          s.setRandomDispatch(toBoolean(props.getProperty("schedule.random"), false));
        }

        if (s != null) scheduleData = s.toByteArray();

        // 60*5 gives a default of 300 seconds.
        workOrderTimeoutSeconds = toInt(props.getProperty("workorder.timeout"),60*5);
        concurrentWorkOrders = toInt(props.getProperty("workorder.concurrent"),Integer.MAX_VALUE);  

        emailLevel = toInt(props.getProperty("email.level"),0);
        smtpHost = props.getProperty("smtp.host");
        // Targets email.target1, email.target2 and so on stop at the first gap.
        int i2 = 1;
        emailTargets = new Vector(2);
        while (true) {
          String et = props.getProperty("email.target"+i2);
          if (et == null) break; else emailTargets.addElement(et);
          i2++;
        }
        // An empty list becomes null, so update() skips email setup for it.
        if (emailTargets.size() == 0) emailTargets = null;

        snmpLevel = toInt(props.getProperty("snmp.level"),0);
        // Trap targets snmp.traptarget1 and onward are gathered the same way, stopping at the
        // first gap.
        Vector v = new Vector(2);
        i2 = 1;
        while (true) {
          String key = "snmp.traptarget"+i2;
          String val = props.getProperty(key);
          if (val == null) break; else v.addElement(val);
          i2++;
        }
        if (v.size() == 0) snmpAddresses = null; else {
          snmpAddresses = new String[v.size()];
          for (i2 = 0; i2 < snmpAddresses.length; i2++) snmpAddresses[i2] = (String)v.elementAt(i2);
        }
      }

    } catch (IOException e) {
    }
    // Reached whether or not the file existed or loaded.
    externalObject = true;

  }

  public NodeConfig(TEDNode node, InetAddress ip, boolean withVars) {
    
    // creationTime and creator are set before the try, so they survive a directory read failure;
    // ip must be non-null.
    this.creationTime = System.currentTimeMillis();
    this.creator = ip.getHostAddress();
    
    try {

      // The domain is the name of the root of the node's object entry.
      String domain = node.getObjectEntry().getRoot().getName();
      nodeDN = node.getDN();
      this.domain = domain;

      // External subscribers carry only domain, DN, creator and creation time. The return also
      // skips update(this) even when withVars is true.
      if (node instanceof TEDExternalSubscriber) {
        externalObject = true;
        return;
      }

      workingDir = node.getWorkingDirectory(true);
      // getInt maps a negative value to the default, so a timeout of -1 becomes 300.
      workOrderTimeoutSeconds = getInt(node.getConnectionTimeout(true),60*5);
      concurrentWorkOrders = getInt(node.getMaxDistributions(true),Integer.MAX_VALUE);

      int[] rev = node.getRevision(true);

      // rev[1] goes to the high 32 bits, rev[0] to the low ones
      revision = (((long)rev[1]) << 32) | getInt(rev[0],0);
      
      // The input and output rates both take the value returned by getIORate.
      inputIORate = node.getIORate(true);
      outputIORate = node.getIORate(true);
      
      consoleLevel = getInt(node.getConsoleLevel(true),6);

      logLevel = getInt(node.getLogFileLevel(true),0);
      logDays = getInt(node.getLogMaxDays(true),1);
      // getStr returns null for a null array, leaving logPath unset.
      logPath = getStr(node.getLogFile(true),null);

      // A failure anywhere in the email, SMTP or SNMP lookup is logged, and the fields assigned
      // before the failure keep their values.
      try {
        emailTargets = NDSUtils.resolveEmailTargets(NDSUtils.readEmailTargets(nodeDN, domain));
        // The node's own email targets are used first; the policy's targets are read only when the
        // node has none.
        if (emailTargets.size() == 0) {
          TEDObject policy = node.getPolicy();
          if (policy != null) emailTargets = NDSUtils.resolveEmailTargets(NDSUtils.readEmailTargets(policy.getDN(), domain));
        }
        emailLevel = getInt(node.getEmailLevel(true), 0);

        NDSSearchPolicy searchPolicy = NDSSearchPolicy.getSearchPolicy(domain, nodeDN);
        Vector v = NDSPolicyLocator.GetPolicies(domain, nodeDN, 
            1073741824L, 
            1073741824L, 
            "zenpolServiceLocationType", true, searchPolicy);

        if (v != null) {
          Enumeration e = v.elements();

          while(e.hasMoreElements()) 
          {
            NDSPolicy policyModule = (NDSPolicy)e.nextElement();

            // Each matching SNMP trap target policy replaces snmpAddresses and each SMTP host
            // policy replaces smtpHost, so the last match in the vector wins.
            if (policyModule.getPolicyClassName().equalsIgnoreCase("zenlocSNMPTrapTargetPolicy")) 
            {
              SNMPConfig snmpCfg = new SNMPConfig();
              snmpCfg.readSNMPConfiguration(policyModule.getPolicyName(), domain);
              snmpAddresses = snmpCfg.m_netAddresses;
            } 
            else if (policyModule.getPolicyClassName().equalsIgnoreCase("zenlocSMTPHostPolicy")) 
            {
              smtpHost = ServicesConfiguration.getSMTPHost(policyModule.getPolicyName(), domain);
            }
          }
        }
        snmpLevel = getInt(node.getSNMPLevel(true),0);
      } catch (Exception e) {
        TEDUtil.error("Error reading SNMP and/or Email Targets.");
        TEDUtil.trace(e);
      }

      // Only here does isDistributor become true.
      if (node instanceof TEDDistributor) {
        isDistributor = true;
      }

      if (node instanceof TEDSubscriber) {
        // Schedule and variables are read only for subscribers.
        scheduleData = ((TEDSubscriber)node).getSchedule(true);

        try {
          variables = node.getEffectiveVariables();
        } catch (IOException ioe) {
          TEDUtil.devTrace(ioe);
        }

        try {
          // Expands variable references in the working directory. An undefined variable clears
          // workingDir to null instead of keeping the raw text.
          if (variables != null && workingDir != null) workingDir = TEDUtil.fixVariables(variables, workingDir);
        } catch (UndefinedVariableException uve) {
          TEDUtil.warn("Undefined variable in working directory "+workingDir);
          workingDir = null;
          TEDUtil.trace(uve);
        } catch (IOException ioe) {
          TEDUtil.devTrace(ioe);
        }
      }
    } catch (SPIException nse) {
      // An SPIException leaves the unread fields at their defaults, and update(this) below still
      // runs when withVars is set.
      TEDUtil.error("Error reading node information from NDS. "+nse.getLocalizedMessage());
      TEDUtil.trace(nse);
    }

    // Applies the settings just read to Console and the stream rates; update returns early for
    // this, so no fields are copied.
    if (withVars) update(this);
  }
  /**
   * Leaves every field at its declared default, with strings, arrays and the target list null.
   */
  public NodeConfig()
  {
  }
  /**
   *  Determine if the Config File is External or not.
   *  Returns true if it was read from a property file or belongs to an external subscriber.
   */
  public final boolean isExternal()
  {
    return (externalObject);
  }
  /**
   * Decodes the bytes with the platform default charset.
   */
  private String getStr(byte[] x, String def) {
    if (x != null) return new String(x);
    return def;
  }

  /**
   * Zero counts as valid: getInt(0, 6) returns 0, and getInt(-1, 6) returns 6.
   */
  private int getInt(int val, int def) {
    if (val >= 0) return val;
    return def;
  }

  /**
   * Only the working directory is compared. A null working directory on this object always counts
   * as critical, as does a null or different one in r.
   */
  public boolean isCriticalChange(NodeConfig r) {
    if (workingDir == null || !workingDir.equals(r.getWorkingDir())) return true;
    return false;
  }

  public void update(NodeConfig c) {

    // When c is this, each field assignment below is a self-copy, and the method's effect is the
    // Console and stream calls.
    consoleLevel = c.consoleLevel;

    Console.SetConsoleLevel(consoleLevel);

    byte[] vars = c.variables;
    if (vars != null) {
      try {
        // Expands the %prompt% variable from c's variables. Any failure, such as an undefined
        // variable, is ignored and leaves the prompt unchanged.
        String pro = TEDUtil.fixVariables(vars, "%prompt%");
        Console.SetConsolePrompt(pro);
      } catch (Exception e) {
      }
    }

    // Level and days are copied before the log file is set, so SetLogFile receives the new values.
    logLevel = c.getLogLevel();
    logDays = c.getLogDays();

    if (c.getLogPath() != null) {
 
      // When applying to itself, logPath already equals c's, so the self case always reopens the
      // log. For another instance, the log file is reset only when the path differs ignoring case;
      // a level or days change alone does not reset it.
      if (this == c) {
        logPath = c.getLogPath();
        if (logPath != null) Console.SetLogFile(logPath, logLevel, logDays, true);
      }
      else {
        if (!c.getLogPath().equalsIgnoreCase(logPath)) {
          logPath = c.getLogPath();
          Console.SetLogFile(logPath,logLevel,logDays,true);
        }
      }
    }

 
    // Email setup needs both a host and targets. The sender is a role prefix plus the local host
    // address, or "TED_Node@" with nothing after it when the local host cannot be resolved.
    if (c.getSMTPHost() != null && c.getEmailTargets() != null) {
      String sender;
      try {
        if (isDistributor()) {
          sender = "TED_Distributor@" + InetAddress.getLocalHost().getHostAddress();
        } else sender = "TED_Subscriber@" + InetAddress.getLocalHost().getHostAddress();
      } catch (UnknownHostException he) {
        sender = "TED_Node@";
      }
      Console.AddEmailTargets(c.getSMTPHost(), sender, c.getEmailTargets(), c.getEmailLevel());

    }
    
    // SNMP is configured only when addresses are present; a level with no addresses is ignored.
    if (c.getSNMPAddresses() != null){
        Console.SetSnmpLevel("", "", c.getSNMPLevel());
        Console.SetSnmpTrapTargets(c.getSNMPAddresses());
    }
    

    // smtpHost, emailTargets and the SNMP fields are passed to Console but never copied into this
    // object.
    outputIORate = c.outputIORate;
    inputIORate = c.inputIORate;

    // Both setRate calls are static, so the rates apply to all governed streams.
    GovernedInputStream.setRate(inputIORate);
    GovernedOutputStream.setRate(outputIORate);

    if (this == c) return;

    creator = c.creator;
    creationTime = c.creationTime;
    workingDir = c.workingDir;
    workOrderTimeoutSeconds = c.workOrderTimeoutSeconds;
    concurrentWorkOrders = c.concurrentWorkOrders;

    revision = c.revision;
    nodeDN = c.nodeDN;
    this.domain = c.domain;

    // The arrays are copied, so later changes to c's arrays do not reach this object. A null array
    // in c leaves this object's current value in place.
    if (vars != null) {
      variables = new byte[vars.length];
      System.arraycopy(vars, 0, variables, 0, variables.length);
    }
    if (c.scheduleData != null) {
      scheduleData = new byte[c.scheduleData.length];
      System.arraycopy(c.scheduleData, 0, scheduleData, 0, scheduleData.length);
    }
  }

  public String getDomain() {
      return domain;
  }
  
  public long getRevision() { return revision; }
  public int getConcurrentWorkOrders(){ return concurrentWorkOrders; }
  public void setRevision(long revision) { this.revision = revision; }

  public String getWorkingDir() { return workingDir; }
  public void setWorkingDir(String s) { workingDir = s; }
  public int getWorkOrderTimeoutSeconds() { return workOrderTimeoutSeconds; }

  public void setInputIORate(int rate) { inputIORate = rate; }
  public void setOutputIORate(int rate) { outputIORate = rate; }
  public int getInputIORate() { return inputIORate; }
  public int getOutputIORate() { return outputIORate; }

  public int getConsoleLevel() { return consoleLevel; }

  public int getSNMPLevel() { return snmpLevel; }
  public String[] getSNMPAddresses() { return snmpAddresses; }


  public String getSMTPHost() { return smtpHost; }
  public Vector getEmailTargets() { return emailTargets; }
  public int getEmailLevel() { return emailLevel; }

  public int getLogLevel() { return logLevel; }
  public int getLogDays() { return logDays; }
  public String getLogPath() { return logPath; }

  public void setSchedule(byte[] sch) { scheduleData = sch; }
  public byte[] getSchedule() { return scheduleData; }

  public void setVariables(byte[] var) { variables = var; }
  public byte[] getVariables() { return variables; }

  public boolean isDistributor() { return isDistributor; }

  public String getNodeDN() { return nodeDN; }

  /**
   * Any parse failure returns d. Integer.parseInt rejects surrounding spaces, so a value of "5 "
   * falls back to the default.
   */
  private int toInt(String s, int d) {
    if (s != null) {
      try {
        return Integer.parseInt(s);
      } catch (Exception ee) { }
    }
    return d;
  }

  private boolean toBoolean(String s, boolean b) {
   // Only "true", ignoring case, gives true; any other non-null text, such as "yes", gives false
   // rather than the default.
   if (s != null) return Boolean.valueOf(s).booleanValue();
    return b;
  }

}
