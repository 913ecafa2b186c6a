/*
 * Enforces the server remote-control policy. The constructor registers the one policy class name
 * this enforcer handles. EnforcePolicy reads the policy through GenericPolicy and takes its
 * attribute stream. It decodes that stream with RemoteControlPolicyEntry and passes the resulting
 * text to JNIZENUtil.ZENStorePolicy. Each failure is logged to Console at level 4 with a
 * timestamped message and then rethrown. A missing attribute surfaces as
 * NothingToEnforceException, and other failures surface as a plain Exception.
 */
package com.novell.zenworks.server.remotecontrol.enforcer.snapins;

import com.novell.application.servman.plugins.NDSPolicyEnforcer;
import com.novell.application.servman.plugins.NDSPolicyLicensedEnforcerInterface;
import com.novell.application.servman.plugins.NothingToEnforceException;
import com.novell.application.servman.plugins.PartialEnforcementException;
import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.policies.PolicyIOException;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.zenworks.services.console.Console;
import com.novell.zenworks.server.zfs3.snapins.rmserverpasswordpolicy.JNIZENUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;

public class RemoteControlPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface
{

	public RemoteControlPolicyEnforcer()
	{
		// The inherited array holds exactly one policy class name.
		super.m_policyClasses = new String[1];
		super.m_policyClasses[0] = new String("zendmServerRemoteControlPolicy");
	}

	public void EnforcePolicy() throws Exception, NothingToEnforceException, PartialEnforcementException
	{
		Console.Output("Remote Management(RMAgent): Into Remote Management  Policy Enforcer ...", 4);
		try
		{
			GenericPolicy genericPolicy = new GenericPolicy(super.m_policyInfo);

			try
			{
				// read must succeed before getPolicyAttribute is called; both kinds of read
				// failure end as a plain Exception that the outer catch handles again.
				genericPolicy.read();
			}
			catch(PolicyIOException e)
			{
				Date now = new Date(System.currentTimeMillis());
				String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": Failure in RemoteControlPolicyEnforcer:EnforcePolicy()").toString();
				Console.Output(error, 4);
				throw new Exception(error);
			}
			catch(Exception e)
			{
				Date now = new Date(System.currentTimeMillis());
				String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": General failure in RemoteControlPolicyEnforcer:EnforcePolicy()").toString();
				Console.Output(error, 4);
				throw new Exception(error);
			}

			InputStream istr = genericPolicy.getPolicyAttribute();

			// A null attribute stream means there is no policy data to apply, and this is reported
			// as NothingToEnforceException rather than as a failure.
			if(istr == null)
			{
				Date now = new Date(System.currentTimeMillis());
				String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": RemoteControlPolicyEnforcer:Nothing to Enforce").toString();
				Console.Output(error, 4);
				throw new NothingToEnforceException(error);
			}

			try
			{
				DataInputStream policyStream = new DataInputStream(istr);
				try
				{
					RemoteControlPolicyEntry blob = new RemoteControlPolicyEntry();
					// Read only loads the raw bytes into policyArray. parsePolicy decodes them and
					// swallows its own errors, so if decoding fails getPolicy can return null and
					// that null is what gets stored.
					blob.Read(policyStream);

					blob.parsePolicy();
					Console.Output("Remote Management(RMAgent): Successfully read Remote Control Policy...", 4);

					// Closing the DataInputStream also closes istr, so the later istr.close()
					// closes the same stream again.
					policyStream.close();
					JNIZENUtil.ZENStorePolicy(blob.getPolicy());
				}
				catch(Exception e)
				{
					// The stream is closed here before rethrowing, because the close after this
					// try block is skipped on failure.
					istr.close();
					Date now = new Date(System.currentTimeMillis());
					String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": Critical failure in RemoteControlPolicyEnforcer:EnforcePolicy()").toString();
					Console.Output(error, 4);
					throw new Exception(error);
				}
				istr.close();
			}
			catch(PartialProcessingException e)
			{
				istr.close();
				Date now = new Date(System.currentTimeMillis());
				String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": RemoteControlPolicyEnforcer:(").append(super.m_policyInfo.policyDN).append(")").append(e.getMessage()).toString();
				Console.Output(error, 4);
				throw new PartialEnforcementException(error);
			}
			catch(Exception e)
			{
				istr.close();
				Date now = new Date(System.currentTimeMillis());
				String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": General processing failure in RemoteControlPolicyEnforcer:readPolicy(").append(super.m_policyInfo.policyDN).append(")").toString();
				Console.Output(error, 4);
				throw new Exception(error);
			}
		}
		catch(NothingToEnforceException e)
		{
			// This is rethrown unchanged so that the generic Exception handler below does not turn
			// it into a plain Exception.
			throw e;
		}
		catch(IOException e)
		{
			Date now = new Date(System.currentTimeMillis());
			String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": Critical failure in RemoteControlPolicyEnforcer:EnforcePolicy()").toString();
			Console.Output(error, 4);
			throw new Exception(error);
		}
		catch(Exception e)
		{
			Date now = new Date(System.currentTimeMillis());
			String error = new StringBuffer("Remote Management(RMAgent):").append(DateFormat.getDateTimeInstance().format(now)).append(": Critical failure in RemoteControlPolicyEnforcer:EnforcePolicy()").toString();
			Console.Output(error, 4);
			throw new Exception(error);
		}
	}
}
