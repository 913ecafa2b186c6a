/*
 * A Plugin that, on its first ExecutePlugin call, creates a ScheduledRun and an HTTPHook from the
 * facilitator given earlier, and shuts the hook down on Shutdown. SetFacilitator has to come
 * before ExecutePlugin, because both objects are built from that facilitator. Every method is
 * synchronized, so the init flag and the fields are read and written under one lock.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;

public class ServerViewPlugin
    implements Plugin
{

    public ServerViewPlugin()
    {
        m_facilitator = null;
        m_bInitialized = false;
    }

    public synchronized void SetFacilitator(Facilitator facilitator)
    {
        m_facilitator = facilitator;
    }

    public synchronized void Shutdown()
    {
        if(m_httpHook != null)
            m_httpHook.Shutdown();
    }

    public synchronized void ExecutePlugin()
    {
        if(!m_bInitialized)
        {
            // The flag is set before anything is built, so a failed HTTPHook start is not retried;
            // m_httpHook then stays null and Shutdown skips it.
            m_bInitialized = true;

            m_scheduledRun = new ScheduledRun(m_facilitator);

            try {
                m_httpHook = new HTTPHook(m_facilitator.IsLicensed(),m_scheduledRun,m_facilitator);
            } 
            catch (Exception e) {
                e.printStackTrace();
                System.out.println("Unable to start HTTPHooks");
            }

        }
    }

    public synchronized Integer PluginCommand(int i, String s)
    {
        // Ignores both arguments and always returns 0.
        return new Integer(0);
    }

    public static void main(String args[])
    {
        ServerViewPlugin pvp = new ServerViewPlugin();
        pvp.SetFacilitator(new Facilitator(args));
        pvp.ExecutePlugin();
        pvp.Shutdown();
    }

    private Facilitator m_facilitator;
    private boolean m_bInitialized;
    private ScheduledRun m_scheduledRun;
    private HTTPHook m_httpHook;
}
