package com.novell.application.servman.facilitator;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.schedule.EventSchedule;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * The Facilitator's XML-RPC service "FacilitatorXMLRPC". It registers with the web server's master
 * XMLRPCServlet, which passes it the plugin commands that FacilitatorPluginCmd sends, and hands
 * each to the Facilitator. The remote web console's pages call the rest: each answers, as an XML
 * document, what the console command of the same name shows, or does what it does. The number the
 * pages pass is not used.
 */
public class FacilitatorXMLRPC extends XMLWorker
{
	private static final String serviceName = "FacilitatorXMLRPC";
	private static final String[] exportedMethods = { "PluginCommand", "Version", "Status", "ListPlugins",
		"ShowVars", "ShowSchedule", "Refresh", "Exit" };
	/** The names of the console levels 0 to 6, as the status command shows them. */
	private static final String[] consoleLevels = { "0 - Off", "1 - Error", "2 - SUCCESS", "3 - Warning",
		"4 - Information", "5 - Customer Trace", "6 - Developer Trace" };

	protected Facilitator m_facilitator;

	public FacilitatorXMLRPC(Facilitator facilitator) throws IOException
	{
		m_facilitator = facilitator;
		init(exportedMethods, null);
	}

	protected String getServiceName()
	{
		return serviceName;
	}

	/**
	 * Sends the plugin the command. A plugin that is not loaded fails the call.
	 */
	public Integer PluginCommand(String szPluginName, int iType, String szCommand) throws FacilitatorException
	{
		m_facilitator.PluginCommand(szPluginName, iType, szCommand);
		return new Integer(0);
	}

	public String Version(int unused)
	{
		return output(new Element("VersionInfo").addContent(text("Version", Res.getString("VERSION_MAIN"))));
	}

	public String Status(int unused)
	{
		String[] events = m_facilitator.m_FEvents == null ? null : m_facilitator.m_FEvents.GetEventNames();
		Vector schedule = m_facilitator.m_Scheduler.getContents();
		int level = Console.GetConsoleLevel();
		return output(new Element("Status")
			.addContent(text("RegisteredEvents", String.valueOf(events == null ? 0 : events.length)))
			.addContent(text("ScheduledItems", String.valueOf(schedule == null ? 0 : schedule.size())))
			.addContent(text("ConsoleLevel", level >= 0 && level < consoleLevels.length ? consoleLevels[level] : ""))
			.addContent(text("LoadedPlugins", String.valueOf(m_facilitator.m_plugins.size()))));
	}

	public String ListPlugins(int unused)
	{
		Element root = new Element("PluginList");
		Enumeration e = m_facilitator.m_plugins.elements();
		while (e.hasMoreElements())
			root.addContent(text("ListItem", ((PluginHashData) e.nextElement()).m_class.getName()));
		return output(root);
	}

	public String ShowVars(int unused)
	{
		Element root = new Element("VariableList");
		Enumeration keys = Facilitator.m_predefVarTable.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			try
			{
				root.addContent(text("ListItem", key + " = " + Facilitator.GetProperty(key)));
			} catch (VariableProcessorException e)
			{
			}
		}
		return output(root);
	}

	/**
	 * The scheduled items: the class each runs, and its next due time, or the event it waits for.
	 */
	public String ShowSchedule(int unused)
	{
		Element root = new Element("ScheduleList");
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd E hh:mm:ss a zzz");
		Vector contents = m_facilitator.m_Scheduler.getContents();
		for (int i = 0; contents != null && i < contents.size(); i++)
		{
			ScheduleQueueObject el = (ScheduleQueueObject) contents.elementAt(i);
			if (el == null)
				continue;
			Object run = el.m_referenceObj instanceof FacilitatorPluginData
				? ((FacilitatorPluginData) el.m_referenceObj).runObject : el.m_referenceObj;
			String time = el.m_schedule instanceof EventSchedule ? el.m_schedule.getEventID()
				: format.format(new Date(el.m_schedule.getCurrentDueTime()));
			root.addContent(new Element("ScheduleItem").addContent(text("Name", run.getClass().getName()))
				.addContent(text("Time", time)));
		}
		return output(root);
	}

	/** Reloads the configuration and reconnects the database, as the refresh command does. */
	public String Refresh(int unused) throws Exception
	{
		return result(m_facilitator.ZenCmd_refresh(new String[0]).booleanValue());
	}

	/** Signals the Facilitator to shut down, as the exit command does. */
	public String Exit(int unused) throws Exception
	{
		return result(m_facilitator.ZenCmd_exit(new String[0]).booleanValue());
	}

	private static String result(boolean ok)
	{
		return output(text("Result", ok ? "Success" : "Failure"));
	}

	private static Element text(String name, String value)
	{
		return new Element(name).setText(value);
	}

	private static String output(Element root)
	{
		return new XMLOutputter().outputString(root);
	}
}
