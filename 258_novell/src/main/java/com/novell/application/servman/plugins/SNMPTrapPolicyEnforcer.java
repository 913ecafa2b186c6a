package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.PolicyIOException;
import com.novell.application.servman.policies.SNMPTrapPolicy;
import com.novell.application.zenworks.services.console.Console;

import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
//
// General Description:
//
//   Abstract class that provides common functionality for enforcing the
//   NDS trap target policy on the supported platforms.
//
//-----------------------------------------------------------------------------

//=============================================================================

public abstract class SNMPTrapPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyStdEnforcerInterface
{
  /**
   * Static, so it is shared by every subclass instance. It only grows, and it sizes the next
   * target Vector and the HashSet.
   */
  static int maxNetworkAddresses = 1;
  /**
   * Reset before each pass. Subclass hooks set it when they change targets, and restart depends on
   * it.
   */
  boolean trapTargetsChanged;
  Vector trapTargPolicy;
  String IMPLEMENTED_OS;
  /**
   * Built lazily once per instance and not rebuilt when getTrapTargets runs again.
   */
  private Set trapTargetsToAdd;


  public void EnforcePolicy()
    throws Exception,
           NothingToEnforceException,
           PartialEnforcementException
  {
    Console.Output("SNMPTrapPolicyEnforcer.EnforcePolicy", 1000);

    // Must come first, because it fills trapTargPolicy, which the add and remove hooks work from.
    getTrapTargets();

    String[] listArray = null;

    if (listArray != null)
    {

      trapTargPolicy.copyInto(listArray);
      Console.SetSnmpTrapTargets(listArray);
    }

    // The agent is checked after the policy read, so a policy read error surfaces before the
    // missing-agent error.
    if (SNMPAgentInstalled())
    {

      trapTargetsChanged = false;

      /*
      * First remove all deleted Trap Targets
      */
      removeDeletedTrapTargets();
      /*
      * Next add new Trap Targets to the Agent
      */
      addNewTrapTargets();

      /*
      * Restart the Agent if any changes have occured to Trap Targets
      */

      if (trapTargetsChanged)
        restartSNMPAgent();
    }
    else
    {
      throw (new Exception("The supported SNMP agent for " + IMPLEMENTED_OS +
        " is not installed."));
    }
  }


  /**
   * The hooks run in this order: removal, then addition, then restart only if trapTargetsChanged.
   */
  abstract boolean SNMPAgentInstalled();

  abstract void removeDeletedTrapTargets()
    throws Exception;

  abstract void addNewTrapTargets()
    throws Exception;


  abstract void restartSNMPAgent()
    throws Exception;

  /**
  * Place the Component trap target in Vector trapTargetVector
  */

  private void addTrapTargetToList(Vector trapTargetVector,
                                   NetworkAddress networkAddress)
  {
    trapTargetVector.addElement(networkAddress);
  }


  /**
  * Read Trap Target Policy and put each target into a Vector
  */
  protected void getTrapTargets()
    throws PolicyIOException, UnknownHostException
  {
    String[] snmpTargets = new String[0];		// List of SNMP trap targets

    // Starts at the largest capacity seen so far and grows by 1 per added element.
    trapTargPolicy = new Vector(maxNetworkAddresses, 1);

    //Get all of the SNMP trap targets

    SNMPTrapPolicy snmpTrapPolicy = new SNMPTrapPolicy(m_policyInfo);
    snmpTrapPolicy.read();
    snmpTargets = snmpTrapPolicy.getSNMPTargets();

    //Iterate through each dynamic trap target address and place each address in
    //a List (Vector)

    for (int dynamicCount = 0; dynamicCount < snmpTargets.length; dynamicCount++)
    {
      //get all IP #s for this object
      NetworkAddress[] dynamicTargets =
        NetworkAddress.getAllByName(snmpTargets[dynamicCount]);

      // Every address a name resolves to becomes a separate target.
      for (int i = 0; i < dynamicTargets.length; i++)
      {
        //put the IP addresses in the trapTargLIst Vector

        addTrapTargetToList(trapTargPolicy, dynamicTargets[i]);
      }
    }

    // Records capacity, not size. Example: capacity 1 grows 1→2→3 while three addresses are added,
    // so the next call starts at 3.
    increaseMaxTrapsFoundAsNeeded(trapTargPolicy);
  }


  protected void increaseMaxTrapsFoundAsNeeded(Vector list)
  {
    if (list.capacity() > maxNetworkAddresses)
      maxNetworkAddresses = list.capacity();
  }


  /**
   * m_policyClasses is set only when os.name starts with IMPLEMENTED_OS. Otherwise it is left as
   * it was.
   */
  protected void assignPolicyClass()
  {

    //If current running on the 'implemented' OS (IMPLEMENTED_OS), then add
    //trap target policy to the array.

    if (IMPLEMENTED_OS != null &&
      System.getProperty("os.name").startsWith(IMPLEMENTED_OS))
    {
      m_policyClasses = new String[1];		// Array of supported policies

      // Add trap target to array

      m_policyClasses[0] = "zenlocSNMPTrapTargetPolicy";
    }
  }


  public Set getTrapTargetsToAdd()
  {
    // Returns null if getTrapTargets has not yet run. Duplicate addresses collapse into one entry.
    if (trapTargetsToAdd == null && trapTargPolicy != null)
    {
      // The 4/3 factor keeps maxNetworkAddresses entries under the default 0.75 load factor.
      // Example: 3 gives an initial capacity of 4.
      trapTargetsToAdd =
        new HashSet(maxNetworkAddresses * 4 / 3);
      Enumeration en = trapTargPolicy.elements();

      while (en.hasMoreElements())
        trapTargetsToAdd.add(en.nextElement());
    }

    return trapTargetsToAdd;
  }
}
