package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorException;
import com.novell.application.servman.facilitator.FacilitatorStub;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 
 * This is the NDS policy plugin for Facilitator
 * 
 */
public class NDSPolicyPlugin implements Plugin
{
	/**
	 * The instance of the facilitator.
	 */
	private Facilitator m_theFacilitator = null;

	private Hashtable m_enforcers = new Hashtable();

	private Hashtable m_scheduledEnforcers = new Hashtable();

	/**
	 * This is the refresh schedule.
	 */
	private Schedule m_refreshSchedule = null;

	private final String m_policySchedule = "NDS Policy Schedule";

	private NDSPolicyManager m_policyManager = null;

	private boolean m_bInitialized;

	private boolean m_bRemoveWait = false;
	private boolean m_bFiredEvent = false;

	final static int LOTS_O_BYTES = 16384;

	/**
	 * Constructor.
	 */
	public NDSPolicyPlugin()
	{
		m_bInitialized = false;
		try
		{
			// If construction fails, m_policyManager stays null, and every later method
			// dereferences it.
			m_policyManager = new NDSPolicyManager(this);
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * This method allows the Facilitator to set a reference to itself for outside use.
	 * 
	 * @param f
	 *            The instance of the facilitator running this plugin.
	 */
	public synchronized void SetFacilitator( Facilitator f )
	{
		m_theFacilitator = f;
		m_policyManager.InitializeData( m_theFacilitator, m_theFacilitator.IsLicensed() );
		// Holds the facilitator's initialized state open until ExecutePlugin first refreshes
		// policies successfully; m_bRemoveWait makes sure the count is removed only once.
		m_theFacilitator.AddInitializedWaitCount();
		m_bRemoveWait = true;
	}

	/**
	 * This operation is called to get this plugin to shutdown.
	 * 
	 */
	public synchronized void Shutdown()
	{
		Console.Output( "DEBUG -- NDS Policy Plugin shutdown.", 1000 );
		try
		{
			m_policyManager.Shutdown();
		}
		catch( Exception e )
		{
			Console.Output( "DEBUG -- NDS Policy Plugin shutdown FAILED.", 1000 );
		}
	}

	/**
	 * This is the operation that executes the plugin.
	 * 
	 */
	public synchronized void ExecutePlugin()
	{
		// Enforcers are loaded only on the first execution; later reloads come through
		// RELOAD_ENFORCERS.
		if( !m_bInitialized )
		{
			m_policyManager.RefreshEnforcers();
			m_bInitialized = true;
		}

		try
		{
			Console.Output( "Refreshing effective policies from policy directory...",
					4000 );

			// Refresh the list of effective policies
			m_policyManager.RefreshEffectivePolicies();

			// Make sure that all policies are scheduled
			m_policyManager.ScheduleEffectivePolicies();
		}
		catch( Exception e )
		{
			Console.Output( "ERROR - " + "Unable to read policies.  Not Authenticated Exception : "
					+ e, 1000, null );
			// On failure the plugin reschedules its refresh and returns before firing the startup
			// event or releasing the wait count, so both wait for a later successful run.
			RescheduleIfNeeded();
			return;
		}

		if( !m_bFiredEvent )
		{
			// The startup event fires only once, after the first successful refresh.
			FacilitatorStub.FireStartup( m_theFacilitator, m_theFacilitator.m_tEventSystem );
			m_bFiredEvent = true;
		}

		if( m_bRemoveWait )
		{
			m_theFacilitator.RemoveInitializedWaitCount();
			m_bRemoveWait = false;
		}
	}

	/**
	 * This operation is for processing commands sent from the facilitator
	 * 
	 */
	public synchronized Integer PluginCommand( int command, String arguments )
	{
		// Every command returns 0.
		Integer retVal = new Integer( 0 );

		switch( command )
		{
			case NDSPolicyPluginConstants.ENFORCE_NOW:
				// Run all the enforcers (all policies now)
				try
				{
					// Null or empty arguments mean all policies.
					if( arguments != null && arguments.length() > 0 )
					{
						m_policyManager.EnforcePolicyNow( arguments );
					}
					else
					{
						m_policyManager.EnforcePoliciesNow();
					}
				}
				catch( Exception e )
				{
					Console.Output( "ERROR - " + "Plugin Command Failed. Not Authenticated Exception : "
							+ e, 1000, null );
				}
				break;

			case NDSPolicyPluginConstants.RELOAD_ENFORCERS:
				// Reload all the enforcers
				m_policyManager.RefreshEnforcers();
				break;

			case NDSPolicyPluginConstants.RESCHEDULE_NOW:
				// Reschedule all policies now. This
				// is most likely caused due to schedule changes in one or more policies.
				try
				{
					if( arguments != null && arguments.length() > 0 )
					{
						m_policyManager.RefreshEffectivePolicies();
						m_policyManager.ScheduleEffectivePolicy( arguments );
					}
					else
					{
						m_policyManager.RefreshEffectivePolicies();
						m_policyManager.ScheduleEffectivePolicies();
					}
				}
				catch( Exception e )
				{
					Console.Output( "ERROR - " + "Plugin Command Failed. Not Authenticated Exception : "
							+ e, 1000, null );
				}
				break;

			case NDSPolicyPluginConstants.SUBSCRIBER_HAS_NEW_POLICY:
				// Execute the plugin
				ExecutePlugin();
				break;

			case NDSPolicyPluginConstants.DISTRIBUTOR_HAS_NEW_VARIABLES:
				// Update variable file
				try
				{
					if( arguments != null && arguments.length() > 0 )
					{
						String sCopyFile = new String( arguments );
						int iStart = sCopyFile.lastIndexOf( File.separatorChar );
						// Only a path starting with the separator is rejected. With no separator,
						// lastIndexOf gives -1 and the whole name is kept; "a/b/vars.dat" becomes
						// "vars.dat".
						if( iStart == 0 )
						{
							Console.Output( "Cant parse file:" + sCopyFile,
									1000 );
							break;
						}

						sCopyFile = sCopyFile.substring( iStart + 1 );

						// Remove the old variables
						String s = new String( Facilitator.GetProperty( "PROP_PATH" ) + sCopyFile );
						File f = new File( s );
						if( f.exists() )
						{
							FileInputStream fisOldVariables = new FileInputStream( s );
							DataInputStream disOldVariables = new DataInputStream( fisOldVariables );

							String sKey;
							String sValue;

							try
							{
								// The file holds triples of UTF strings: key, separator and value.
								// The loop ends only by an exception such as end of file, which
								// closes the stream and deletes the file.
								do
								{
									sKey = disOldVariables.readUTF();
									sValue = disOldVariables.readUTF();
									// The second read replaces the separator with the value.
									sValue = disOldVariables.readUTF();

									// Removes all the old key values
									Facilitator.RemoveProperty( sKey );
								}
								while( true );
							}
							catch( Exception e )
							{
								disOldVariables.close();
								f.delete();
							}
						}

						// Each new key/value is published as a property and rewritten with "=" as
						// separator. As above, the loop ends through an exception, where both
						// streams are closed.
						FileInputStream fisNewVariables = new FileInputStream( arguments );
						FileOutputStream fosNewVariables = new FileOutputStream( s );
						try
						{
							DataInputStream disNewVariables = new DataInputStream( fisNewVariables );
							DataOutputStream dosNewVariables = new DataOutputStream(
									fosNewVariables );

							String sKey;
							String sSep;
							String sValue;

							do
							{
								sKey = disNewVariables.readUTF();
								sSep = disNewVariables.readUTF();
								sValue = disNewVariables.readUTF();

								// Puts the new key value
								Facilitator.PutProperty( sKey, sValue );

								dosNewVariables.writeUTF( sKey );
								dosNewVariables.writeUTF( "=" );
								dosNewVariables.writeUTF( sValue );
							}
							while( true );
						}
						catch( Exception e )
						{
							fisNewVariables.close();
							fosNewVariables.close();
						}
					}
				}
				catch( VariableProcessorException vpe )
				{
					Console.Output( "Error processing variable processor.", 1000 );
				}
				catch( IOException ioe )
				{
				}
				break;

			default:
				// Do nothing - just return the integer.
				break;
		}
		return retVal;
	}

	/**
	 * This operation is for asking the plugin to reschedule itself if its refresh schedule
	 * changed.
	 * 
	 */
	public synchronized void RescheduleIfNeeded()
	{
		try
		{
			// See if the refresh schedule changed.
			if( m_refreshSchedule != null )
			{
				// An unchanged schedule is left alone. Otherwise the old one is removed before the
				// new one is scheduled, so only one refresh schedule stays registered.
				if( m_refreshSchedule.isSameSchedule( m_policyManager.GetPolicyRefreshSchedule() ) )
				{
					return;
				}
				m_theFacilitator.RemoveScheduledItem( m_refreshSchedule );
			}

			m_refreshSchedule = m_policyManager.GetPolicyRefreshSchedule();
			if( m_refreshSchedule != null )
			{
				// Schedule the refresh schedule.
				m_theFacilitator.SchedulePlugin( m_refreshSchedule, this );
			}
		}
		catch( FacilitatorException fe )
		{
		}
	}

	public static void main( String[] args )
	{
		// Runs a single standalone cycle: set facilitator, execute once, shut down.
		NDSPolicyPlugin ndsPolicyPluginObj = new NDSPolicyPlugin();
		Facilitator facilitatorObj = new Facilitator( args );

		// Set the facilitator.
		ndsPolicyPluginObj.SetFacilitator( facilitatorObj );

		// Execute the plugin
		ndsPolicyPluginObj.ExecutePlugin();

		// Shutdown the plugin
		ndsPolicyPluginObj.Shutdown();
	}
}
