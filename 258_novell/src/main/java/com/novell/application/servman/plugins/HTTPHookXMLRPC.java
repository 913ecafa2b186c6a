/*
 * An XML-RPC service that adds, removes and lists scheduled Java, NLM and script runs in a shared
 * ScheduledRun. Each add method builds a cmf Entry, and add turns the week, day, hour, minute and
 * second values into an interval or a relative schedule. It wraps the entry and schedule in a
 * ScheduledRunItem and reports the store's answer as a Result element. The read methods render
 * stored items through itemXML, which reverses the time encoding and the classpath packing. Every
 * method returns its XML as a string.
 */
package com.novell.application.servman.plugins;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.scheduler.schedule.IntervalSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.RelativeSchedule;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.IOException;

/**
 * The HTTP hook's XML-RPC service "HTTPHookXMLRPC". It registers with the web server's master
 * XMLRPCServlet, which passes it the remote web console's scheduled-run calls, and keeps the items
 * in the hook's ScheduledRun. Week, day, hour, minute and second give the time from now to the run;
 * a repeating item runs again after each such time.
 */
public class HTTPHookXMLRPC extends XMLWorker
{
	private static final String serviceName = "HTTPHookXMLRPC";
	/**
	 * These names must match the public methods below, because init registers exactly this list.
	 */
	private static final String[] exportedMethods = { "xmlAddToSchedulerJavaUrl", "xmlAddToSchedulerScriptUrl",
		"xmlAddToSchedulerNLMUrl", "xmlRemoveScheduledItem", "xmlGetScheduledItem", "xmlGetScheduleItemList" };
	/**
	 * Indexed directly by a ScriptEntry's subtype in itemXML; index 0 gives an empty name.
	 */
	private static final String[] scriptTypes = { "", "NCF", "NETBASIC", "PERL" };

	protected ScheduledRun m_scheduledRun;

	public HTTPHookXMLRPC(ScheduledRun scheduledRun) throws IOException
	{
		m_scheduledRun = scheduledRun;
		init(exportedMethods, null);
	}

	protected String getServiceName()
	{
		return serviceName;
	}

	public String xmlAddToSchedulerJavaUrl(String className, String classpath, String parameters, String jvmParameters,
		int week, int day, int hour, int minute, int second, int repeat)
	{
		// The classpath is packed in front of the JVM parameters inside classpath tags, which
		// itemXML splits off again; for example "a.jar" and "-Xmx64m" become
		// "<classpath>a.jar</classpath> -Xmx64m".
		String jvm = (classpath == null || classpath.length() == 0) ? jvmParameters
			: "<classpath>" + classpath + "</classpath> " + jvmParameters;
		// Subtype 2 is what itemXML reports as JAVA.
		return add(new ExecutionEntry(1026, 2, 0, className, className, parameters, jvm, "", "", ""),
			week, day, hour, minute, second, repeat);
	}

	public String xmlAddToSchedulerNLMUrl(String nlmName, String parameters, int week, int day, int hour, int minute,
		int second, int repeat)
	{
		// Subtype 1 is reported as NLM by itemXML, which treats any subtype other than 2 that way.
		return add(new ExecutionEntry(1026, 1, 0, nlmName, nlmName, parameters, "", "", "", ""),
			week, day, hour, minute, second, repeat);
	}

	public String xmlAddToSchedulerScriptUrl(String type, String script, int week, int day, int hour, int minute,
		int second, int repeat) throws IOException
	{
		int subType = ScriptEntry.SUBTYPE_NCF;
		// Any type other than PERL or NETBASIC, ignoring case, falls back to NCF, but the given
		// text is still stored as the entry's name; a null type throws NullPointerException.
		if (type.equalsIgnoreCase("PERL"))
			subType = ScriptEntry.SUBTYPE_PERL;
		else if (type.equalsIgnoreCase("NETBASIC"))
			subType = ScriptEntry.SUBTYPE_NETBASIC;
		return add(new ScriptEntry(1023, subType, type, script), week, day, hour, minute, second, repeat);
	}

	public String xmlRemoveScheduledItem(int id)
	{
		return result(m_scheduledRun.RemoveItem(id));
	}

	public String xmlGetScheduledItem(int id)
	{
		ScheduledRunItem item = m_scheduledRun.GetItem(id);
		// An unknown id gives a Failure result instead of an item element.
		return item == null ? result(false) : itemXML("ScheduledItem", item);
	}

	public String xmlGetScheduleItemList()
	{
		StringBuffer xml = new StringBuffer("<ScheduleItemList>");
		// With no items, the result is an empty ScheduleItemList element.
		ScheduledRunItem[] items = m_scheduledRun.ListItems();
		for (int i = 0; i < items.length; i++)
			xml.append(itemXML("ScheduleItem", items[i]));
		return xml.append("</ScheduleItemList>").toString();
	}

	private String add(Entry entry, int week, int day, int hour, int minute, int second, int repeat)
	{
		Schedule schedule;
		// Weeks are folded into days; week 1 and day 2 give 9 days.
		int days = week * 7 + day;
		// Any non-zero repeat value makes the schedule an interval.
		if (repeat != 0)
		{
			schedule = new IntervalSchedule();
			schedule.setRepeats(true);
			schedule.setRepeatDays(days);
			schedule.setRepeatHours(hour);
			schedule.setRepeatMinutes(minute);
			schedule.setRepeatSeconds(second);
		}
		else
		{
			schedule = new RelativeSchedule();
			// A relative schedule has no day field, so days become hours; 9 days and hour 3 give a
			// begin hour of 219.
			schedule.setBeginHour(days * 24 + hour);
			schedule.setBeginMinute(minute);
			schedule.setBeginSecond(second);
		}
		ScheduledRunItem item = new ScheduledRunItem();
		item.m_schedule = schedule;
		item.m_entry = entry;
		return result(m_scheduledRun.AddItem(item));
	}

	private static String result(boolean ok)
	{
		return "<Result>" + (ok ? "Success" : "Failure") + "</Result>";
	}

	private static String itemXML(String tag, ScheduledRunItem item)
	{
		Schedule s = item.m_schedule;
		boolean repeats = s.getRepeats();
		// For a non-repeating item the begin hour is split back: 219 gives 9 days and hour 3,
		// which the Week and Day lines below turn into week 1 and day 2.
		int days = repeats ? s.getRepeatDays() : s.getBeginHour() / 24;
		int hour = repeats ? s.getRepeatHours() : s.getBeginHour() % 24;
		StringBuffer xml = new StringBuffer("<" + tag + ">");
		xml.append(element("ID", String.valueOf(item.m_itemID)));
		if (item.m_entry instanceof ScriptEntry)
		{
			ScriptEntry script = (ScriptEntry) item.m_entry;
			xml.append(element("Name", script.m_Name));
			xml.append(element("SubType", scriptTypes[script.m_iSubType]));
			xml.append(element("Script", script.m_Script));
			xml.append(element("Parameters", ""));
			xml.append(element("JVMParameters", ""));
		}
		else
		{
			ExecutionEntry program = (ExecutionEntry) item.m_entry;
			String jvm = program.m_JVMParameters;
			String classpath = "";
			// The split happens only when the string starts with the opening tag and contains the
			// closing one; otherwise the whole string is reported as JVM parameters.
			int end = jvm.indexOf("</classpath>");
			if (jvm.startsWith("<classpath>") && end != -1)
			{
				// 11 and 12 are the lengths of "<classpath>" and "</classpath>"; the trim removes
				// the space that xmlAddToSchedulerJavaUrl put after the closing tag.
				classpath = jvm.substring(11, end);
				jvm = jvm.substring(end + 12).trim();
			}
			xml.append(element("Name", program.m_Name));
			xml.append(element("SubType", program.m_iSubType == 2 ? "JAVA" : "NLM"));
			xml.append(element("classpath", classpath));
			xml.append(element("Parameters", program.m_Parameters));
			xml.append(element("JVMParameters", jvm));
		}
		xml.append(element("Week", String.valueOf(days / 7)));
		xml.append(element("Day", String.valueOf(days % 7)));
		xml.append(element("Hour", String.valueOf(hour)));
		xml.append(element("Minute", String.valueOf(repeats ? s.getRepeatMinutes() : s.getBeginMinute())));
		xml.append(element("Second", String.valueOf(repeats ? s.getRepeatSeconds() : s.getBeginSecond())));
		xml.append(element("Repeat", repeats ? "Yes" : "No"));
		// the due time is worked out on the first ask, as the scheduler does
		s.getCurrentDueTime();
		xml.append(element("CurrentSchedule", s.toString()));
		return xml.append("</" + tag + ">").toString();
	}

	private static String element(String name, String text)
	{
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped a second time; a null text gives an empty element.
		String value = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + value + "</" + name + ">";
	}
}
