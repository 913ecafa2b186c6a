/*
 * Keeps the inventory agent's configuration in three static string tables (agent settings, scan
 * policy and scan inputs), which every instance shares, plus a per-instance table of reflection
 * handlers. The static blocks seed each table with its full key set. The single-key setters and
 * the bulk merges accept only keys already present, so the seeds decide what can be stored. Bulk
 * merges copy matching entries from a caller's table, while the getBase methods hand out the live
 * tables themselves. Debug and trigger-ignore flags latch on from values read through getSettings,
 * and the policy-enforcer helpers test a computer name against comma-separated lists held in
 * settings.
 */
package com.novell.application.zenworks.invagent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Declared abstract with no abstract methods, so only subclasses are instantiated; each subclass
 * instance gets its own handler table but shares the three static tables.
 */
public abstract class InvAgentBase {
	/**
	 * Constant returned by getVersion; it is not stored in any of the tables.
	 */
	private static final String version = "6.5.0";
	private static final String UnKnown = "Unknown";

	private static String delimeters = new String(" ,\t\n\r\f");
	//Enable debug prints
	private static boolean debug = false;
	//Ignore trigger by policy enforcer
	private static boolean ignore = false;
	//Hashtable of registered handlers
	private Hashtable agentHandlers = new Hashtable();
	//Hashtable of Agent Settings
	private static Hashtable agentSettings = new Hashtable();
	static {
	    // The keys seeded here are the whole set that setSettings and setBaseSetting accept: a key
	    // missing from this block makes setSettings throw and setBaseSetting skip it. forceDebug
	    // and agentIgnoreTriggerByEnforcer start as "false", so getDebug and getIgnoreTrigger
	    // return false until one of them is set to "true".
	    agentSettings.put("invAgentServerTreeName", UnKnown);
	    agentSettings.put("Result", UnKnown);
	    agentSettings.put("invAgentVerification", UnKnown);
	    agentSettings.put("STRFileName", UnKnown);
	    agentSettings.put("forceDebug", "false");
		agentSettings.put("agentIgnoreTriggerByEnforcer","false");	
		agentSettings.put("agentDir", UnKnown);
		agentSettings.put("agentSettingsDir",UnKnown);
		agentSettings.put("agentSharedDir",UnKnown);
		agentSettings.put("agentLogDir",UnKnown);
		agentSettings.put("agentRuns", UnKnown);
		agentSettings.put("agentUsesPolicyEnforcer",UnKnown);
		agentSettings.put("agentUsesXmlRpc","true");
		agentSettings.put("agentUsesXmlSecurityDir",UnKnown);
		agentSettings.put("agentUsesHTTPS",UnKnown);

	    agentSettings.put("invServerDN", UnKnown);
	    agentSettings.put("invServerXmlServiceName", UnKnown);
	    agentSettings.put("invServerProxyAddress", UnKnown);
	    agentSettings.put("invServerProxyXmlRpcPort", UnKnown);

		agentSettings.put("invDisableScan", UnKnown);
		agentSettings.put("invScanType", UnKnown);
		agentSettings.put("invHWRulesItems",UnKnown);
	    agentSettings.put("invUsesHWRules", UnKnown);
		agentSettings.put("invSWScan", UnKnown);
		agentSettings.put("invSWProductScan", UnKnown);
		agentSettings.put("invUsesSWAPPL", UnKnown);
		agentSettings.put("invUsesSWRULES", UnKnown);
		agentSettings.put("invUsesASSET",UnKnown);
		agentSettings.put("invUsesZIP",UnKnown);
		agentSettings.put("invDoOnlySWCustomScan",UnKnown);
		agentSettings.put("invDoOnlySWCustomScanType",UnKnown);
		agentSettings.put("invUseszeninvDictionaryPath",UnKnown);
		agentSettings.put("zeninvDictionaryPath",UnKnown);
	    agentSettings.put("agentDirectoryTriggerByPolicyEnforcer", "false");
	    agentSettings.put("agentDirectoryAttributesForPolicyEnforcer", "List Of Attributes");
	    agentSettings.put("agentIgnoreDirectoryTriggerByPolicyEnforcer", "List Of Attributes");

	    // Seeded as "true", so the hardware ignore list is consulted by default; only the value
	    // "false" makes getIgnoreHardwareTriggerByPolicyEnforcer skip the list.
	    agentSettings.put("agentHardwareTriggerByPolicyEnforcer", "true");
	    agentSettings.put("agentHardwareAttributesForPolicyEnforcer", "List Of Attributes");
	    agentSettings.put("agentIgnoreHardwareTriggerByPolicyEnforcer", "List Of Attributes");

	    // Same default as the hardware flag, read by getIgnoreSoftwareTriggerByPolicyEnforcer.
	    agentSettings.put("agentSoftwareTriggerByPolicyEnforcer", "true");
	    agentSettings.put("agentSoftwareAttributesForPolicyEnforcer", "List Of Attributes");
	    agentSettings.put("agentIgnoreSoftwareTriggerByPolicyEnforcer", "List Of Attributes");
	}
	//Hashtable of Agent Scan Policy
	private static Hashtable agentScanPolicy = new Hashtable();
	static {
	    // Seeds the key set that setScanPolicy and setBasePolicy accept. Many names match the
	    // settings table, but the two tables are separate, so writing a key in one leaves the
	    // other unchanged. The hardware rules key here is spelled invHwRulesItems rather than
	    // invHWRulesItems, and Hashtable keys are case-sensitive, so each table accepts only its
	    // own spelling.
	    agentScanPolicy.put("invAgentServerTreeName", UnKnown);
	    agentScanPolicy.put("invAgentVerification", UnKnown);
	    agentScanPolicy.put("invPolicyDN", UnKnown);
	    agentScanPolicy.put("invServiceDN", UnKnown);
	    agentScanPolicy.put("invScanDirPath", UnKnown);

	    agentScanPolicy.put("invServerDN", UnKnown);
	    agentScanPolicy.put("invServerXmlRpcPort", UnKnown);
	    agentScanPolicy.put("invServerXmlServiceName", UnKnown);
	    agentScanPolicy.put("invServerProxyAddress", UnKnown);
	    agentScanPolicy.put("invServerProxyXmlRpcPort", UnKnown);

		agentScanPolicy.put("invDisableScan",UnKnown);
		agentScanPolicy.put("invHwRulesItems",UnKnown);
		agentScanPolicy.put("invUsesHWRules",UnKnown);
		agentScanPolicy.put("agentIgnoreTriggerByEnforcer",UnKnown);
		agentScanPolicy.put("invScanType",UnKnown);
		agentScanPolicy.put("invSWScan",UnKnown);
		agentScanPolicy.put("invSWProductScan",UnKnown);
		agentScanPolicy.put("invUsesSWAPPL",UnKnown);
		agentScanPolicy.put("invUsesSWRULES",UnKnown);
		agentScanPolicy.put("invUsesASSET",UnKnown);
		agentScanPolicy.put("invUsesZIP",UnKnown);
		agentScanPolicy.put("invDoOnlySWCustomScan",UnKnown);
		agentScanPolicy.put("invDoOnlySWCustomScanType",UnKnown);
		agentScanPolicy.put("invUseszeninvDictionaryPath",UnKnown);
		agentScanPolicy.put("zeninvDictionaryPath",UnKnown);
	    agentScanPolicy.put("agentDirectoryTriggerByPolicyEnforcer", "false");
	    agentScanPolicy.put("agentDirectoryAttributesForPolicyEnforcer", "List Of Attributes");
	    agentScanPolicy.put("agentIgnoreDirectoryTriggerByPolicyEnforcer", "List Of Attributes");

	    agentScanPolicy.put("agentHardwareTriggerByPolicyEnforcer", "hardware rules");
	    agentScanPolicy.put("agentHardwareAttributesForPolicyEnforcer", "List Of Attributes");
	    agentScanPolicy.put("agentIgnoreHardwareTriggerByPolicyEnforcer", "List Of Attributes");

	    agentScanPolicy.put("agentSoftwareTriggerByPolicyEnforcer", "true");
	    agentScanPolicy.put("agentSoftwareAttributesForPolicyEnforcer", "List Of Attributes");
	    agentScanPolicy.put("agentIgnoreSoftwareTriggerByPolicyEnforcer", "List Of Attributes");
	}
	//Hashtable of Agent Scan Inputs
	private static Hashtable agentScanInputs = new Hashtable();
	static {
		// NA is the only input key, so setScanInput accepts only "NA" and setBaseInput copies
		// nothing else from its argument.
		agentScanInputs.put("NA",UnKnown);
	}

	public String getVersion() {
		return version;
	}
	public String getPathSeparator() {
		String sp = null;
		try {
			// When the property is absent, new String(null) throws NullPointerException, which
			// lands in the general catch; on either failure the message is printed and null is
			// returned.
			sp = new String(System.getProperty("file.separator"));
		} catch (java.lang.SecurityException sex) {
			System.out.println("Inventory Agent: An internal error occurred in getPathSeparator() "+sex.toString());
		} catch (Exception ex) {
			System.out.println("Inventory Agent: An internal error occurred in getPathSeparator() "+ex.toString());
		}
		return sp;
	}
	//Control Debug from Subscriber by a setting forceDebug="false" 
	public boolean getDebug() {
		// Latches on: once forceDebug reads "true" in any case, the static flag is set for every
		// instance and stays true. It clears only after setDebug(false) while forceDebug no longer
		// reads "true".
		boolean result = debug;
		if (!debug) {
			String forceDebug = getSettings("forceDebug");
			if (forceDebug!=null && forceDebug.equalsIgnoreCase("true")) {
				debug = true;
				result = debug;
			}
		}
		return result;
	}
	public void setDebug(boolean mydebug) {
		debug = mydebug;
	}
	//Ignore trigger once the setting agentIgnoreTriggerByEnforcer is "true"
	public boolean getIgnoreTrigger() {
		// Same latch as getDebug, driven by agentIgnoreTriggerByEnforcer and cleared by
		// setIgnoreTrigger(false).
		boolean result = ignore;
		if (!ignore) {
			String ignoreByEnforcer = getSettings("agentIgnoreTriggerByEnforcer");
			if (ignoreByEnforcer!=null && ignoreByEnforcer.equalsIgnoreCase("true")) {
				ignore = true;
				result = ignore;
			}
		}
		return result;
	}
	public void setIgnoreTrigger(boolean ignoreTrigger) {
		ignore = ignoreTrigger;
	}
	/** Stores the given value as the directory trigger policy.
	 * @throws Exception 
	 */
	public void setIgnoreDirectoryTriggerByPolicyEnforcer(boolean ignoreAll, String attrs) throws Exception {
		// Stores the flag and the attrs list in the scan policy table, not the settings table. The
		// key is seeded above, so the exception branch is reached only if the entry was removed
		// through the table returned by getBasePolicy.
		String key = "agentDirectoryTriggerByPolicyEnforcer";
		if (agentScanPolicy.containsKey(key)) {
		    try {
		        agentScanPolicy.put("agentIgnoreDirectoryTriggerByPolicyEnforcer", attrs);
		        agentScanPolicy.put(key, String.valueOf(ignoreAll));
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setScanPolicy("+key+" set result is false ) "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setScanPolicy(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}

	/**
	 * Returns true only when the hardware trigger setting is anything but "false" (a null value
	 * counts as on) and computerName equals one token of the ignore list, ignoring case. Example:
	 * list "PC1,pc2" with name "PC2" gives true; with the setting "false" the list is not read and
	 * the result is false.
	 */
	public boolean getIgnoreHardwareTriggerByPolicyEnforcer(String computerName) {
		boolean result = false;
		String ignoreAll = getSettings("agentHardwareTriggerByPolicyEnforcer");
		if (ignoreAll==null || !ignoreAll.equalsIgnoreCase("false") ) {
			String attrs = getSettings("agentIgnoreHardwareTriggerByPolicyEnforcer");
			if (attrs!=null) {
				// Splits on comma, CR and LF only, and tokens are not trimmed, so "PC1, PC2"
				// yields " PC2", which does not match "PC2"; the seeded "List Of Attributes" is a
				// single token.
				StringTokenizer st = new StringTokenizer(attrs,",\r\n");
				while(st.hasMoreElements()) {
					try {
						String attr = st.nextToken();
						if (attr.equalsIgnoreCase(computerName)) {
							result = true;
							break;
						}
					} catch(Exception ex) {
						break;
					}
				}
			}
		}

		return result;
	}
	/**
	 * Writes the list first, then the flag as "true" or "false", both into the settings table that
	 * getIgnoreHardwareTriggerByPolicyEnforcer reads, so passing false turns the list check off. A
	 * null attrs makes Hashtable.put throw NullPointerException, which is logged and rethrown
	 * before the flag changes.
	 */
	public void setIgnoreHardwareTriggerByPolicyEnforcer(boolean ignoreAll, String attrs) throws Exception {
		String key = "agentHardwareTriggerByPolicyEnforcer";
		if (agentSettings.containsKey(key)) {
		    try {
		        agentSettings.put("agentIgnoreHardwareTriggerByPolicyEnforcer", attrs);
		        agentSettings.put(key, String.valueOf(ignoreAll));
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setScanPolicy("+key+" set result is false ) "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setScanPolicy(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}
	/**
	 * Same steps as the hardware setter, on the software keys read by
	 * getIgnoreSoftwareTriggerByPolicyEnforcer.
	 */
	public void setIgnoreSoftwareTriggerByPolicyEnforcer(boolean ignoreAll, String attrs) throws Exception {
		String key = "agentSoftwareTriggerByPolicyEnforcer";
		if (agentSettings.containsKey(key)) {
		    try {
		        agentSettings.put("agentIgnoreSoftwareTriggerByPolicyEnforcer", attrs);
		        agentSettings.put(key, String.valueOf(ignoreAll));
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setScanPolicy("+key+" set result is false ) "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setScanPolicy(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}
	/**
	 * Same test as the hardware version, using the software flag and list; each token must match
	 * the whole name, ignoring case.
	 */
	public boolean getIgnoreSoftwareTriggerByPolicyEnforcer(String computerName) {
		boolean result = false;
		String ignoreAll = getSettings("agentSoftwareTriggerByPolicyEnforcer");
		if (ignoreAll==null || !ignoreAll.equalsIgnoreCase("false") ) {
			String attrs = getSettings("agentIgnoreSoftwareTriggerByPolicyEnforcer");
			if (attrs!=null) {
				StringTokenizer st = new StringTokenizer(attrs,",\r\n");
				while(st.hasMoreElements()) {
					try {
						String attr = st.nextToken();
						if (attr.equalsIgnoreCase(computerName)) {
							result = true;
							break;
						}
					} catch(Exception ex) {
						break;
					}
				}
			}
		}

		return result;
	}
	/**
	 * Method : setSettings
	 * Parameters :key and value;
	 * Purpose : Set value for key
	 */
	synchronized public void setSettings(String key, String value) throws Exception {
		// Only keys already in the table are accepted, so no new key can be created here; an
		// unknown key throws a plain Exception. A null value makes Hashtable.put throw, which is
		// logged and rethrown.
		if (agentSettings.containsKey(key)) {
		    try {
		        agentSettings.put(key, value);
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setSettings("+key+","+value+") "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setSettings(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}
	/**
	 * Method : getBaseSetting
	 * Parameters :null
	 * Return Type : Hashtable
	 * Purpose : Get the value set earlier to the base class to be returned just as it was.
	 */
	synchronized public Hashtable getBaseSetting() {
		// Returns the shared static table itself, so any change a caller makes to it, including
		// added or removed keys, is seen by every instance and by the key checks in setSettings
		// and setBaseSetting.
		return agentSettings;
	}
	/**
	 * Method : setBaseSetting
	 * Parameters :hashtable
	 * Return Type : null (but agentSettings has the keys and values updated )
	 * Purpose : Set the value of the hashtable from outside in amagentSettings hashtable
	 */
	synchronized public void setBaseSetting(Hashtable hashtable) {
		// Merges rather than replaces: keys in the argument that the settings table lacks are
		// skipped without a message, and settings not named in the argument keep their values.
		String key = null, value = null;
		Enumeration keys = hashtable.keys();
		while (keys.hasMoreElements()) {
			// The key and value casts sit outside any try, so a non-String key or value ends the
			// merge with ClassCastException, and entries already copied stay in place.
			key = (String) keys.nextElement();
			if (agentSettings.containsKey(key)) {
	    		value = (String) hashtable.get(key);
	    		if (value!=null) {
					try {
	    		        // getDebug reads forceDebug from this same table, so a forceDebug of
	    		        // "true" copied earlier in this loop turns on printing for later entries;
	    		        // Hashtable enumeration order decides which entries come first.
	    		        if (getDebug()) {
		    	    	    System.out.println("Inventory Agent: Base Setting "+key+"="+value);
	    		        }
						agentSettings.put(key, value);
					} catch(Exception ex) {
				    	System.out.println("Inventory Agent: An internal error occurred in setBaseSetting() "+ex.toString());
					}
	    		} else {
	    	    	System.out.println("Inventory Agent: An internal error occurred in setBaseSetting(), unrecognized key("+key+")");
	    		}
			}
		}
	}
	/**
	 * Method : getSettings
	 * Parameters :key
	 * Return Type : String
	 * Purpose : get the value for key
	 */
	synchronized public String getSettings(String key) {
		// Returns null for a key absent from the settings table, after printing a message; the
		// chained branches print for every unknown key whatever its name. A null key throws
		// NullPointerException from containsKey.
		String result = null;
		if (agentSettings.containsKey(key)) {
		    result = (String) agentSettings.get(key);
		} else if (!key.equalsIgnoreCase("forceDebug")) {
	    	System.out.println("Inventory Agent: An internal error occurred in getSettings(), unrecognized key("+key+")");
		} else if (!key.equalsIgnoreCase("Result")) {
	    	System.out.println("Inventory Agent: An internal error occurred in getSettings(), unrecognized key("+key+")");
		} else if (!key.equalsIgnoreCase("STRFileName")) {
	    	System.out.println("Inventory Agent: An internal error occurred in getSettings(), unrecognized key("+key+")");
		}
		return result;
	}
	/**
	 * Method : setScanPolicy
	 * Parameters :key and value;
	 * Purpose : Set value for key
	 */
	synchronized public void setScanPolicy(String key, String value) throws Exception {
		// Same key check and rethrow as setSettings, against the scan policy table.
		if (agentScanPolicy.containsKey(key)) {
		    try {
		        agentScanPolicy.put(key, value);
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setScanPolicy("+key+","+value+") "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setScanPolicy(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}
	/**
	 * Method : getScanPolicy
	 * Parameters :key
	 * Return Type : String
	 * Purpose : get the value for key
	 */
	synchronized public String getScanPolicy(String key) {
		// A key not in the policy table prints a message and returns null.
		String result = null;
		if (agentScanPolicy.containsKey(key)) {
		    result = (String) agentScanPolicy.get(key);
		} else {
	    	System.out.println("Inventory Agent: An internal error occurred in getScanPolicy(), unrecognized key("+key+")");
		}
		return result;
	}
	/**
	 * Method : getBasePolicy
	 * Parameters :null
	 * Return Type : Hashtable
	 * Purpose : Get the value set earlier to the base class to be returned just as it was.
	 */
	synchronized public Hashtable getBasePolicy() {
		// Returns the live static policy table, not a copy, so edits made through it reach every
		// instance.
		return agentScanPolicy;
	}
	/**
	 * Method : setBasePolicy
	 * Parameters :hashtable
	 * Return Type : null (but agentScanPolicy has the keys and values updated )
	 * Purpose : Set the value of the hashtable from outside in amagentScanPolicy hashtable
	 */
	synchronized public void setBasePolicy(Hashtable hashtable) {
		// Copies each value whose key the policy table already holds and skips unknown keys
		// silently. Unlike setBaseSetting, the value cast is inside the try, so a non-String value
		// is logged and the loop goes on.
		String key = null, value = null;
		Enumeration keys = hashtable.keys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			if (agentScanPolicy.containsKey(key)) {
			    try {
	        		value = (String) hashtable.get(key);
	        		if (value!=null) {
						try {
			    	       if (getDebug()) {
					           System.out.println("Inventory Agent: Base Policy "+key+"="+value);
						   }
							agentScanPolicy.put(key, value);
						} catch(Exception ex) {
					    	System.out.println("Inventory Agent: An internal error occurred in setBasePolicy() "+ex.toString());
						}
	        		} else {
	        	    	System.out.println("Inventory Agent: An internal error occurred in setBasePolicy(), unrecognized key("+key+")");
	        		}
			    } catch(Exception ex) {
			    	System.out.println("Inventory Agent: An internal error occurred in setBasePolicy() "+ex.toString());
			    }
			}
		}
		// Runs after the copy loop, so these overrides win over any values the argument gave for
		// the same keys; key is reused so each log message names the entry being written.
		key = "invUseszeninvDictionaryPath";
		if (agentScanPolicy.containsKey(key)) {
		    try {
        		value = (String) hashtable.get(key);
        		if (value!=null) {
				    try {
						// Example: an argument whose invUseszeninvDictionaryPath is "FALSE" leaves
						// zeninvDictionaryPath as "Empty" and both custom scan entries as "0",
						// whatever the argument held for them. Any other value, or a missing entry
						// for which get returns null, leaves the copied values as they are.
						if (value.equalsIgnoreCase("false")) {
							key = "zeninvDictionaryPath";
		        			agentScanPolicy.put(key, "Empty");

		        			key = "invDoOnlySWCustomScan";
		        			agentScanPolicy.put(key, new Integer(0).toString());

		        			key = "invDoOnlySWCustomScanType";
		        			agentScanPolicy.put(key, new Integer(0).toString());
						}
					} catch(Exception ex) {
				    	System.out.println("Inventory Agent: An internal error occurred in setBasePolicy(), unrecognized compatible version key("+key+")");
					}
        		}
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setBasePolicy(), unrecognized compatible version key("+key+"), this agent will not function for new settings");
		    }
		}
	}
	/**
	 * Method : setScanInput
	 * Parameters :key and value;
	 * Purpose : Set value for key
	 */
	synchronized public void setScanInput(String key, String value) throws Exception {
		// Only the seeded NA key is accepted; any other key throws.
		if (agentScanInputs.containsKey(key)) {
		    try {
		        agentScanInputs.put(key, value);
		    } catch(Exception ex) {
		    	System.out.println("Inventory Agent: An internal error occurred in setScanInput("+key+","+value+") "+ex.toString());
		        throw ex;
		    }
		} else {
			String exceptionMsg = new String("Inventory Agent: An internal error occurred in setScanInput(), unrecognized key("+key+")");
		    throw new Exception(exceptionMsg);
		}
	}
	/**
	 * Method : getScanInput
	 * Parameters :key
	 * Return Type : String
	 * Purpose : get the value for key
	 */
	synchronized public String getScanInput(String key) {
		String result = null;
		if (agentScanInputs.containsKey(key)) {
		    result = (String) agentScanInputs.get(key);
		} else {
	    	System.out.println("Inventory Agent: An internal error occurred in getScanInput(), unrecognized key("+key+")");
		}
		return result;
	}
	/**
	 * Method : getBaseInput
	 * Parameters :null
	 * Return Type : Hashtable
	 * Purpose : Get the value set earlier to the base class to be returned just as it was.
	 */
	synchronized public Hashtable getBaseInput() {
		return agentScanInputs;
	}
	/**
	 * Method : setBaseInput
	 * Parameters :hashtable
	 * Return Type : null (but agentScanInputs has the keys and values updated )
	 * Purpose : Set the value of the hashtable from outside in amagentScanInputs hashtable
	 */
	synchronized public void setBaseInput(Hashtable hashtable) {
		// Same merge as setBaseSetting, against the input table, so at most the NA entry changes.
		String key = null, value = null;
		Enumeration keys = hashtable.keys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			if (agentScanInputs.containsKey(key)) {
	    		value = (String) hashtable.get(key);
	    		if (value!=null) {
					try {
		    	       if (getDebug()) {
				           System.out.println("Inventory Agent: Base Input "+key+"="+value);
					   }
						agentScanInputs.put(key, value);
					} catch(Exception ex) {
				    	System.out.println("Inventory Agent: An internal error occurred in setBaseInput() "+ex.toString());
					}
	    		} else {
	    	    	System.out.println("Inventory Agent: An internal error occurred in setBaseInput(), unrecognized key("+key+")");
	    		}
			}
		}
	}
	/**
	 * Chooses the wrapper class by matching the key while ignoring case, but stores the handler
	 * under the key exactly as passed. A later registration under the same key replaces the
	 * earlier one, and any other key is logged and ignored.
	 */
	public synchronized void addHandler(String key, Object val) {
		if (key.equalsIgnoreCase("readScanPolicy")) {
			agentHandlers.put(key,new InvAgentPolicyHandler(val));
		} else if (key.equalsIgnoreCase("readScanInputs")) {
			// The input handler uses val itself when it is a Class, or else val's class, for
			// reflective lookups; a null val throws NullPointerException in its constructor.
			agentHandlers.put(key,new InvAgentInputHandler(val));
		} else if (key.equalsIgnoreCase("writeScanOutput")) {
			agentHandlers.put(key,new InvAgentOutputHandler(val));
		} else {
	    	System.out.println("Inventory Agent: Ignoring registration of handler("+key+") in addHandler()");
		}
	}
	/**
	 * Lookup is case-sensitive, so a handler added as "ReadScanPolicy" is not found under
	 * "readScanPolicy"; a miss prints a message and returns null.
	 */
	public synchronized Object getHandler(String key) {
		Object result = null;
		if (agentHandlers.containsKey(key)) {
			result = agentHandlers.get(key);
		} else {
	    	System.out.println("Inventory Agent: An internal error occurred in getHandler(), unrecognized handler("+key+")");
		}
		return result;
	}
	/**
	 * Removing an absent key does nothing; a null key makes Hashtable throw NullPointerException.
	 */
	public synchronized void removeHandler(String key) {
		agentHandlers.remove(key);
	}
}
