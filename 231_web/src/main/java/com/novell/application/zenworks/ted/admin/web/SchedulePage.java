/*
 * Edits the run schedule of a directory object in a web property book. show decodes the stored
 * schedule bytes of the selected channel, distribution, subscriber or distributor, and save turns
 * the posted form back into a Schedule and hands its bytes to the object. show must run first: it
 * records the request, the directory object and its namespace, and lazily builds the tedObject
 * wrapper that save and apply later use; apply then calls update on that wrapper. outputSchedule
 * picks one template per schedule type and fills the template data, while the save helpers read
 * the matching form fields; both convert between local time and GMT using the zone and daylight
 * offset, moving weekdays or the day of month when a time crosses midnight. A post that only
 * switches the schedule type re-renders the chosen template without reading the stored schedule.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.zenworks.common.ui.NDateControl;
import com.novell.application.zenworks.common.ui.NSlider;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.scheduler.schedule.ScheduleData;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * The fields declared at the end carry state from one call to the next on the same instance, so
 * show, save and apply on one instance share the wrapper, policy and template choice.
 */
public class SchedulePage extends DirPropertyBookPage
{
	/**
	 * Leaves context unset until show or save stores the one passed to them.
	 */
	protected SchedulePage()
   	{
	}

	public SchedulePage( TaskContext context )
   	{
		// The context stored here is replaced on each show or save call.
		this.context = context;
	}

	public String getName( TaskContext context )
   	{
       // Label for this page, looked up in the TEDBrowserResources bundle for the caller's
       // context.
       return eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.scheduleKey", context );
   	}

	/*
     * Returns the name of the template used to render this page.
     */
    public String getTemplate()
    {
    	// Empty until show runs outputSchedule or changeTemplateOnly, which set it to one of the
    	// zfs.Schedule templates.
    	return( templateName );
    }


   	/*
     * Returns the chapter (tab) this page belongs to.
     */
	public Chapter getChapter()
   	{
		return Chapter.createChapter( "SCHEDULE", "TEDBrowserResources", "TED.STR.scheduleTabKey" );
	}


	/*
     * Fills the template data with the schedule of the selected object.
     */
  	public void show( TaskContext context, Properties data ) throws PageException
   	{
		// The request is kept in a field because the output and save helpers read parameters, the
		// session and the locale from it.
		req = ((PluginContext)context).getHttpServletRequest();
		this.context = context;

       	// The directory target and its namespace are fetched only while no wrapper exists; later
       	// calls reuse nsObj and ns together with the cached tedObject.
       	if ( tedObject == null )
        {
 	       	nsObj = getDirPropertyBook().getPrimaryTarget();
         	ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
        }

       	// The directory class name selects the wrapper type and which schedule attribute the page
       	// reads.
       	String objectTypeName = nsObj.getObjectEntry().getObjectType().getName();
       	String typeChanged = req.getParameter( "typeChanged" );
       	String policyCBChanged = req.getParameter( "policyCBChanged" );

		try
		{
			// Distribution and distributor wrappers are created before the typeChanged test, so
			// they exist even on a re-render; the IS_ markers flag the object kind to the
			// template.
			if (objectTypeName.equals("zentedDistribution2"))
			{
				data.put ("IS_DISTRIBUTION", "true");
				if (tedObject == null)
				{
					tedObject = new TEDDistribution( nsObj );
				}
			}
			else if (objectTypeName.equals("zentedDistributor2"))
			{
				data.put ("IS_DISTRIBUTOR", "true");
				if (tedObject == null)
				{
					tedObject = new TEDDistributor( nsObj );
				}
			}

			// A post that only changed the schedule type picks the template from the form and
			// reads no stored schedule, so the new type's fields start empty.
			if (typeChanged != null && typeChanged.equals("true"))
			{
				changeTemplateOnly(objectTypeName, data);
			}
			else
			{
				if (objectTypeName.equals("zentedChannel2"))
	        	{
					if (tedObject == null)
					{
						tedObject = new TEDChannel( nsObj );
					}

					// A channel with no stored bytes gets a null schedule, which outputSchedule
					// renders with the Never template.
					byte[] scheduleBinary = ((TEDChannel)tedObject).getSchedule();
					Schedule schedule = null;
					if (scheduleBinary != null)
					{
			  	   		// Schedule.createSchedule parses the bytes; closing a ByteArrayInputStream
			  	   		// has no effect, so the close and null assignment only end its use.
			  	   		ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
		  	   			schedule = Schedule.createSchedule(scheduleByteIS);
						scheduleByteIS.close();
						scheduleByteIS = null;
					}
			     	outputSchedule(schedule, data);
	        	}
	        	else if (objectTypeName.equals("zentedDistribution2"))
	        	{
					// These keys are only added when the matching flag is set on the distribution.
					if (((TEDDistribution)tedObject).isSendImmediate())
					{
						data.put ("SEND_EXTRACT", "checked");
					}

					if (((TEDDistribution)tedObject).isExtractImmediate())
					{
						data.put ("EXTRACT_IMMEDIATELY", "checked");
					}

					// The distribution's schedule is decoded the same way as a channel's.
					byte[] scheduleBinary = ((TEDDistribution)tedObject).getSchedule();
					Schedule schedule = null;

					if (scheduleBinary != null)
					{
  			  	   		ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
		  	   			schedule = Schedule.createSchedule(scheduleByteIS);
  			  	   		scheduleByteIS.close();
  			  	   		scheduleByteIS = null;
					}

			     	outputSchedule(schedule, data);
	        	}
				else if (objectTypeName.equals("zentedSubscriber2"))
				{
					if (tedObject == null)
					{
						tedObject = new TEDSubscriber( nsObj );
					}

					// The policy is kept in a field because changeTemplateOnly reads it on a later
					// type-change post.
					policy = ((TEDSubscriber)tedObject).getPolicy();
					Schedule schedule = null;
					if (policy != null)
					{
						// The package name is only shown when a policy exists; it is resolved from
						// the object entry and printed unrooted.
						data.put("POLICY_PACKAGE_NAME", ns.getUnrootedName(TEDNode.getPolicyPackage(nsObj.getObjectEntry())));
						// When the subscriber follows its policy, the policy's schedule is
						// displayed instead of its own and the checkbox is marked.
						if (((TEDSubscriber)tedObject).usePolicySchedule())
						{
							data.put("POLICY_CB_STATE", "checked");
							byte[] scheduleBinary = policy.getSchedule();
							if (scheduleBinary != null)
							{
								ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
								schedule = Schedule.createSchedule(scheduleByteIS);
								scheduleByteIS.close();
								scheduleByteIS = null;
							}
						}
						else
						{
							data.put("POLICY_CB_STATE", "");
							// With the policy box clear, the subscriber's own schedule is shown;
							// false is passed through to getSchedule unchanged.
							byte[] scheduleBinary = ((TEDSubscriber)tedObject).getSchedule(false);
							if (scheduleBinary != null)
							{
  				  		  		ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
		  	   					schedule = Schedule.createSchedule(scheduleByteIS);
  					  	   		scheduleByteIS.close();
	  				  	   		scheduleByteIS = null;
  							}
						}
					}
					else
					{
						// Without a policy there is no package name or checkbox state, and the
						// subscriber's own schedule is shown.
						byte[] scheduleBinary = ((TEDSubscriber)tedObject).getSchedule(false);
						if (scheduleBinary != null)
						{
  		  					ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
		  	   				schedule = Schedule.createSchedule(scheduleByteIS);
  			  	   			scheduleByteIS.close();
  				  	   		scheduleByteIS = null;
  						}
					}

			     	outputSchedule(schedule, data);
	        	}
	        	else if (objectTypeName.equals("zentedDistributor2"))
	        	{
					// Distributors follow the same pattern, using the refresh schedule of the
					// policy or of the distributor itself.
					policy = ((TEDDistributor)tedObject).getPolicy();
					Schedule schedule = null;

					if (policy != null)
					{
						data.put("POLICY_PACKAGE_NAME", ns.getUnrootedName(TEDNode.getPolicyPackage(nsObj.getObjectEntry())));
						if (((TEDDistributor)tedObject).usePolicyDistributorRefreshSchedule())
						{
							data.put("POLICY_CB_STATE", "checked");
							byte[] scheduleBinary = policy.getNDSRefreshSchedule();
							if (scheduleBinary != null)
							{
								ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
		  	   					schedule = Schedule.createSchedule(scheduleByteIS);
								scheduleByteIS.close();
								scheduleByteIS = null;
							}
						}
						else
						{
							data.put("POLICY_CB_STATE", "");
							byte[] scheduleBinary = ((TEDDistributor)tedObject).getNDSRefreshSchedule();
							if (scheduleBinary != null)
							{
	  		  					ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
	  	   					schedule = Schedule.createSchedule(scheduleByteIS);
							scheduleByteIS.close();
							scheduleByteIS = null;
  							}
						}
					}
					else
					{
						byte[] scheduleBinary = ((TEDDistributor)tedObject).getNDSRefreshSchedule();
						if (scheduleBinary != null)
						{
  		  					ByteArrayInputStream scheduleByteIS = new ByteArrayInputStream(scheduleBinary);
  	   					schedule = Schedule.createSchedule(scheduleByteIS);
  	   					scheduleByteIS.close();
  	   					scheduleByteIS = null;
  						}
					}

		     		outputSchedule(schedule, data);
				}
			}
		}
		catch (SPIException e)
		{
			// Directory SPI failures are reported as read errors from the directory, any other
			// failure as an attribute read error; both append the original message after two line
			// breaks.
			e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
									eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorReadingNDSKey", context ) + "<br><br>" + e.getLocalizedMessage());
		}
	  	catch (Exception e)
	  	{
	  		e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
									eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context ) + "<br><br>" + e.getMessage());
		}
	} // show


	/*
     * Reads the posted form fields and stores the resulting schedule
     * (or the policy schedule flag) on the object.
     */
  	public void save( TaskContext context, Properties post ) throws PageException
   	{
		// save takes the request from this call, since every save helper reads the posted fields
		// through req.
		req = ((PluginContext)context).getHttpServletRequest();
		this.context = context;
	   	Schedule schedule = null;

		try
		{
			// A checked policy box only sets the follow-policy flag and returns, so the object's
			// own schedule attribute keeps its old value.
			if (req.getParameter("PolicyCB") != null)
			{
				if (tedObject instanceof TEDDistributor)
				{
					((TEDDistributor)tedObject).setUsePolicyDistributorRefreshSchedule(true);
				}
				else if (tedObject instanceof TEDSubscriber)
				{
					((TEDSubscriber)tedObject).setUsePolicySchedule(true);
				}
				return;
			}

			// Otherwise the flag is cleared first, so even a post that returns early below still
			// records that the policy is not followed.
			if (tedObject instanceof TEDDistributor)
			{
				((TEDDistributor)tedObject).setUsePolicyDistributorRefreshSchedule(false);
			}
			else if (tedObject instanceof TEDSubscriber)
			{
				((TEDSubscriber)tedObject).setUsePolicySchedule(false);
			}

			String typeChangedString = req.getParameter("typeChanged");
			String policyCBChangedString = req.getParameter("policyCBChanged");
			// A post caused by switching type or toggling the policy box stops here without
			// writing a schedule; both parameters are read with equals, so each post is expected
			// to carry them.
			if (policyCBChangedString.equals("true") || typeChangedString.equals("true"))
			{
				return;
			}

			// schedule type codes match the ones handled in outputSchedule
			String scheduleTypeString = req.getParameter("scheduleType");
			System.out.println("************** index = " + scheduleTypeString);
			// Form codes 1 to 7 select Schedule types 11, 3, 5, 6, 9, 8 and 10, which
			// outputSchedule maps to the Never, Daily, Monthly, Yearly, Interval, Time and
			// Immediately templates.
			if (scheduleTypeString.equals("1"))
			{
					// saveNeverSchedule sets nothing, so this schedule holds only what
					// createSchedule(11) gives it.
					schedule = Schedule.createSchedule(11);
					saveNeverSchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("2"))
			{
					schedule = Schedule.createSchedule(3);
					System.out.println("************** CALLING saveDailySchedule");
					saveDailySchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("3"))
			{
					schedule = Schedule.createSchedule(5);
					saveMonthlySchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("4"))
			{
					schedule = Schedule.createSchedule(6);
					saveYearlySchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("5"))
			{
					schedule = Schedule.createSchedule(9);
					saveIntervalSchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("6"))
			{
					schedule = Schedule.createSchedule(8);
					saveTimeSchedule(schedule, tedObject);
			}
			else if (scheduleTypeString.equals("7"))
			{
					schedule = Schedule.createSchedule(10);
					saveImmediatelySchedule(schedule, tedObject);
			}
			else
			{
				// An unknown code records a failure message in the post properties, and schedule
				// stays null.
				post.put( "Book_Message_Header", "Failure");
				post.put( "Book_Message_Body", "Failed updating settings!, No Value for schedule type!<br><br>");
			}

			// The wrapper class decides which attribute receives the serialized bytes; apply later
			// calls update on the object.
			if (tedObject instanceof TEDSubscriber)
			{
				System.out.println("************** YES IS SUBSCRIBER, CALLING setSchedule");
				((TEDSubscriber)tedObject).setSchedule(schedule.toByteArray());
			}
			else if (tedObject instanceof TEDDistributor)
			{
				((TEDDistributor)tedObject).setNDSRefreshSchedule(schedule.toByteArray());
			}
			else if (tedObject instanceof TEDChannel)
			{
				((TEDChannel)tedObject).setSchedule(schedule.toByteArray());
			}
			else if (tedObject instanceof TEDDistribution)
			{
				// Each distribution checkbox counts as on when its parameter is present at all,
				// whatever its value.
				boolean isSend = false;
				if (req.getParameter("sendExtractCB") != null)
				{
		  			isSend = true;
				}
				((TEDDistribution)tedObject).setSendImmediate(isSend);

				boolean isExtract = false;
				if (req.getParameter("extractImmediatelyCB") != null)
				{
		  			isExtract = true;
				}
				((TEDDistribution)tedObject).setExtractImmediate(isExtract);

				((TEDDistribution)tedObject).setSchedule(schedule.toByteArray());
			}
		}
		catch (SPIException e)
		{
			// Both catches report a directory write error with the original message appended.
			e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
									eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context ) + "<br><br>" + e.getLocalizedMessage());
		}
	  	catch (Exception e)
	  	{
			e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
									eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context ) + "<br><br>" + e.getMessage());
	  	}
   	} // save


	/*
		Output the Schedule to the appropriate template
	*/
	protected void outputSchedule( Schedule schedule, Properties data )
	{
		// No stored schedule is shown as Never without adding any data.
		if (schedule == null)
		{
			templateName = "zfs.ScheduleNever";
			return;
		}

		// Types not listed here leave templateName at its previous value and add no data.
		int type = schedule.getType();
		if (type == 11)
		{
			templateName = "zfs.ScheduleNever";
      }
      else if (type == 3)
      {
			templateName = "zfs.ScheduleDaily";
			outputDailySchedule ( schedule, data );
		}
		else if (type == 5)
		{
			templateName = "zfs.ScheduleMonthly";
			outputMonthlySchedule( schedule, data );
		}
		else if (type == 6)
		{
			templateName = "zfs.ScheduleYearly";
			outputYearlySchedule( schedule, data );
		}
		else if (type == 9)
		{
			templateName = "zfs.ScheduleInterval";
			outputIntervalSchedule( schedule, data );
		}
		else if (type == 8)
		{
			templateName = "zfs.ScheduleTime";
			outputTimeSchedule( schedule, data );
		}
		else if (type == 10)
		{
			templateName = "zfs.ScheduleImmediately";
			outputImmediatelySchedule( schedule, data );
		}
	}


	/*
		Output the Daily Schedule to the appropriate template
	*/
	private void outputDailySchedule( Schedule schedule, Properties data )
	{
		int days = schedule.getDaysBitmap();

		int gmtNumber = 0;
		int beginG = schedule.getBeginHour() * 60 + schedule.getBeginMinute();
		// Times are handled as minutes from midnight; 22:00 to 02:00 gives 1320 and 120, and the
		// end is raised to 1560 so the window stays after its begin during the offset math.
		int endG = schedule.getEndHour() * 60 + schedule.getEndMinute();
		if (beginG > endG)
			endG += 1440;

		if ( schedule.isGMT() )
		{
			// The offset comes from the current date in the default zone, not from the schedule,
			// so daylight saving is applied as it is today; adding it turns stored GMT minutes
			// into local minutes.
			Calendar gmtCal = new GregorianCalendar();
			gmtNumber = (gmtCal.get(gmtCal.ZONE_OFFSET) + gmtCal.get(gmtCal.DST_OFFSET)) / 60000;
			beginG += gmtNumber;
			endG += gmtNumber;
		}

		int daysOffset = 0;
		// A begin pushed past midnight wraps and flags a day change: at UTC+1 a stored 23:30
		// (1410) becomes 1470, then 30 with daysOffset 1; a begin below zero wraps the other way
		// with daysOffset -1.
		if (beginG >= 1440)
		{
			beginG = beginG % 1440;
			endG = endG % 1440;
			daysOffset = 1;
		}
		else if (beginG < 0)
		{
			beginG = 1440 + (beginG % 1440);
			if (endG < 0)
			{
				endG = 1440 + (endG % 1440);
			}
			daysOffset = -1;
		}

		// The end is wrapped on its own because it can cross midnight even when the begin does
		// not.
		if (endG >= 1440)
			endG = endG % 1440;

		// The stored weekdays move with the day change of the local time, the reverse of
		// saveDailySchedule.
		days &= 0x7F;
		// Rotating left moves each day one later, with Saturday's bit 6 wrapping to Sunday through
		// days >> 6; rotating right moves Sunday's bit 0 up to bit 6.
		if (daysOffset == 1)
			days = ((days << 1) | (days >> 6)) & 0x7F;
		else if (daysOffset == -1)
			days = ((days >> 1) | ((days & 1) << 6)) & 0x7F;

		// bit 0 is Sunday up to bit 6 for Saturday
		if ((days & 1) != 0)
		   	data.put ("SUNDAY", "checked");
		if ((days & 2) != 0)
		   	data.put ("MONDAY", "checked");
		if ((days & 4) != 0)
		   	data.put ("TUESDAY", "checked");
		if ((days & 8) != 0)
		   	data.put ("WEDNESDAY", "checked");
		if ((days & 0x10) != 0)
		   	data.put ("THURSDAY", "checked");
		if ((days & 0x20) != 0)
		   	data.put ("FRIDAY", "checked");
		if ((days & 0x40) != 0)
		   	data.put ("SATURDAY", "checked");

		// NSlider.minutesToStartTime converts the local minute counts for the template.
		data.put ("DAILY_BEGIN", NSlider.minutesToStartTime(beginG));
		data.put ("DAILY_END", NSlider.minutesToStartTime(endG));

		if ( schedule.getRandomDispatch() )
			data.put ("DAILY_RANDOM", "checked");

		if ( schedule.getRepeats() )
			data.put ("DAILY_REPEAT", "checked");

		// The repeat fields are filled even when repeating is off, so the form keeps the last
		// interval.
		int hours = schedule.getRepeatHours();
		int minutes = schedule.getRepeatMinutes();
		int seconds = schedule.getRepeatSeconds();

		data.put ("DAILY_REPEAT_HOURS", new Integer(hours).toString());
		data.put ("DAILY_REPEAT_MINUTES", new Integer(minutes).toString());
		data.put ("DAILY_REPEAT_SECONDS", new Integer(seconds).toString());
	}


	/*
		Output the Monthly Schedule to the appropriate template
	*/
	private void outputMonthlySchedule( Schedule schedule, Properties data )
	{
		// Day values below 1 are shown as day 1; values above 31 select LAST_DAY_STATE below
		// instead of a day number.
		int repeatDay = Math.max(1,schedule.getDay());
		int gmtNumber = 0;
		int beginG = schedule.getBeginHour() * 60 + schedule.getBeginMinute();
		int endG = schedule.getEndHour() * 60 + schedule.getEndMinute();
		if (beginG > endG)
		   endG += 1440;

		if ( schedule.isGMT() )
		{

			Calendar gmtCal = new GregorianCalendar();
			gmtNumber = (gmtCal.get(gmtCal.ZONE_OFFSET) + gmtCal.get(gmtCal.DST_OFFSET)) / 60000;
			beginG += gmtNumber;
			endG += gmtNumber;
		}

		// Crossing midnight forward moves the day on by one, with 31 and 32 both wrapping to 1;
		// crossing back from day 1 gives 32, else one less. A stored day 15 at 23:30 GMT viewed at
		// UTC+1 shows as day 16 at 00:30.
		if (beginG >= 1440)
		{
			beginG = beginG % 1440;
			endG = endG % 1440;

			if (repeatDay == 32 || repeatDay == 31)
			{
				repeatDay = 1;
			}
			else
			{
				repeatDay += 1;
			}
		}
		else if (beginG < 0)
		{
			beginG = 1440 + (beginG % 1440);
			if (endG < 0)
			{
				endG = 1440 + (endG % 1440);
			}

			if (repeatDay == 1)
			{
				repeatDay = 32;
			}
			else
			{
				repeatDay -= 1;
			}
		}

		if (endG >= 1440)
			endG = endG % 1440;

		if (repeatDay <= 31)
		{
			data.put("DAY_OF_MONTH_STATE", "checked");
			data.put("DAY_OF_MONTH_VALUE", new Integer(repeatDay).toString());
		}
		else
		{
			data.put("LAST_DAY_STATE", "checked");
		}

		data.put ("MONTHLY_BEGIN", NSlider.minutesToStartTime(beginG));
		data.put ("MONTHLY_END", NSlider.minutesToStartTime(endG));

		if ( schedule.getRandomDispatch() )
			data.put ("MONTHLY_RANDOM", "checked");
	}


	/*
		Output the Yearly Schedule to the appropriate template
	*/
	private void outputYearlySchedule( Schedule schedule, Properties data )
	{
		// The date is placed in the current year; the stored 1-based month is made 0-based, and
		// month or day values below 1 are clamped to January and day 1.
		Calendar now = new GregorianCalendar();
		GregorianCalendar startOfYear = new GregorianCalendar(now.get(now.YEAR),
		schedule.getMonthOfYear() > 1? schedule.getMonthOfYear() - 1 : 0,
		schedule.getDay() > 0? schedule.getDay() : 1, schedule.getBeginHour(),
		schedule.getBeginMinute(),0);

		int gmt = 0;
		if ( schedule.isGMT() )
		{

			// The offset is read at that date in the current year, so a summer date gets its
			// daylight offset even when viewed in winter.
			gmt = (startOfYear.get(startOfYear.ZONE_OFFSET) + startOfYear.get(startOfYear.DST_OFFSET)) / 60000;
		}

		// Adding the offset may carry the calendar into another day or month, which YEARLY_DATE
		// reflects; YEARLY_DAY and YEARLY_MONTH still hold the unshifted stored values.
		startOfYear.add(Calendar.MINUTE, gmt);

		data.put("YEARLY_DATE", NDateControl.stripYearOff(startOfYear));
		data.put("YEARLY_DAY", new Integer(schedule.getDay()).toString());
		data.put("YEARLY_MONTH", new Integer(schedule.getMonthOfYear()).toString());

		data.put ("YEARLY_BEGIN", NSlider.minutesToStartTime(startOfYear.get(Calendar.HOUR_OF_DAY) * 60 + startOfYear.get(Calendar.MINUTE)));

		// The window length is measured in stored minutes and wraps midnight: 23:00 to 01:00 gives
		// 1380 and 60, so diff is 60 + 1440 - 1380 = 120.
		int diff = 0;
		int beginMinutes = schedule.getBeginHour() * 60 + schedule.getBeginMinute();
		int endMinutes = schedule.getEndHour() * 60 + schedule.getEndMinute();
		if (endMinutes >= beginMinutes)
		{
			diff = endMinutes - beginMinutes;
		}
		else
		{
			diff = endMinutes + 1440 - beginMinutes;
		}

		// The end is shown as the converted begin plus that length, taken on a copy, so the
		// displayed end follows any day change of the begin.
		GregorianCalendar startPlusDiff = (GregorianCalendar)startOfYear.clone();
		startPlusDiff.add(Calendar.MINUTE, diff);

		data.put ("YEARLY_END", NSlider.minutesToStartTime(startPlusDiff.get(Calendar.HOUR_OF_DAY) * 60 + startPlusDiff.get(Calendar.MINUTE)));

		if ( schedule.getRandomDispatch() )
			data.put ("YEARLY_RANDOM", "checked");

    }


	/*
		Output the Interval Schedule to the appropriate template
	*/
	private void outputIntervalSchedule( Schedule schedule, Properties data )
	{
		// The four parts are shown as stored; an interval gets no GMT conversion.
		data.put("INTERVAL_DAYS", new Integer(schedule.getRepeatDays()).toString());
		data.put("INTERVAL_HOURS", new Integer(schedule.getRepeatHours()).toString());
		data.put("INTERVAL_MINUTES", new Integer(schedule.getRepeatMinutes()).toString());
		data.put("INTERVAL_SECONDS", new Integer(schedule.getRepeatSeconds()).toString());
	}


	/*
		Output the Date/Time Schedule to the appropriate template
	*/
	private void outputTimeSchedule( Schedule schedule, Properties data )
	{
		int year = schedule.getYear();
		int month = schedule.getMonthOfYear();
		int day = schedule.getDay();
		int hour = schedule.getBeginHour();
		int minute = schedule.getBeginMinute();
		// The stored month is 1-based and Calendar months are 0-based, hence month-1.
		GregorianCalendar instance = new GregorianCalendar(year,month-1,day,hour,minute,0);
		if ( schedule.isGMT() )
		{
			// The offset is taken at the scheduled date itself, then added to turn GMT into local
			// time.
			int gmtNumber = (instance.get(instance.ZONE_OFFSET) + instance.get(instance.DST_OFFSET)) / 60000;
			instance.add(Calendar.MINUTE,gmtNumber);
		}

		Date dueDate = instance.getTime();
		// A result at or before the epoch is replaced by the current time for the two formatted
		// fields only; DAY, MONTH, YEAR and TIME still come from the calendar.
		if (dueDate.getTime() <= 0)
		{
			dueDate = null;
			dueDate = new Date(System.currentTimeMillis());
		}

		// Both strings use the request locale; the time pattern shows the 24-hour and the 12-hour
		// form side by side.
		data.put ("DATE_SCHEDULE", new SimpleDateFormat("MMMMMMMMMM dd, yyyy", req.getLocale()).format(dueDate));
		data.put ("TIME_SCHEDULE", new SimpleDateFormat("HH:mm (hh:mm a)", req.getLocale()).format(dueDate));

		data.put ("DAY", new Integer(instance.get(instance.DAY_OF_MONTH)).toString());
		// MONTH is the 0-based Calendar month, unlike the 1-based month stored in the schedule.
		data.put ("MONTH", new Integer(instance.get(instance.MONTH)).toString());
		data.put ("YEAR", new Integer(instance.get(instance.YEAR)).toString());

		data.put ("TIME", NSlider.minutesToStartTime(instance.get(instance.HOUR_OF_DAY) * 60 + instance.get(instance.MINUTE)));
	}


	/*
		Output the Immediately Schedule to the appropriate template
	*/
	private void outputImmediatelySchedule( Schedule schedule, Properties data )
	{
		// The repeat parts are shown even when repeating is off.
		if ( schedule.getRepeats() )
		   	data.put ("IMMEDIATELY_REPEAT", "checked");

		data.put ("IMMEDIATELY_DAYS", new Integer(schedule.getRepeatDays()).toString());
		data.put ("IMMEDIATELY_HOURS", new Integer(schedule.getRepeatHours()).toString());
		data.put ("IMMEDIATELY_MINUTES", new Integer(schedule.getRepeatMinutes()).toString());
		data.put ("IMMEDIATELY_SECONDS", new Integer(schedule.getRepeatSeconds()).toString());
	}


	/*
		Save the new never schedule
	*/
	private void saveNeverSchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
	}


	/*
		Save the new daily schedule
	*/
	private void saveDailySchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
	   	// A checkbox counts as set when its parameter is present; missing or empty time fields
	   	// become 0 through getTime.
	   	String sundayCB = req.getParameter("sundayCB");
	   	String mondayCB = req.getParameter("mondayCB");
	   	String tuesdayCB = req.getParameter("tuesdayCB");
	   	String wednesdayCB = req.getParameter("wednesdayCB");
	   	String thursdayCB = req.getParameter("thursdayCB");
	   	String fridayCB = req.getParameter("fridayCB");
	   	String saturdayCB = req.getParameter("saturdayCB");
	   	String beginTF = req.getParameter("beginTF");
	   	String endTF = req.getParameter("endTF");
	   	String randomCB = req.getParameter("randomCB");
	   	String repeatCB = req.getParameter("repeatCB");
	   	String repeatHoursTF = req.getParameter("repeatHoursTF");
	   	String repeatMinutesTF = req.getParameter("repeatMinutesTF");
	   	String repeatSecondsTF = req.getParameter("repeatSecondsTF");

	   	int daysOffset = 0;
		int beginInt = getTime(beginTF);
		int endInt = getTime(endTF);

		// A window past midnight such as 22:00 to 02:00 keeps the end ahead of the begin (1560)
		// while the offset is applied.
		if (beginInt > endInt)
			endInt += 1440;

		// isGMT is never reassigned in this class, so this branch always runs: local minutes minus
		// the current zone and daylight offset give GMT minutes, the reverse of
		// outputDailySchedule.
		if ( isGMT )
		{

			Calendar gmtCal = new GregorianCalendar();
			int gmtNumber = (gmtCal.get(gmtCal.ZONE_OFFSET) + gmtCal.get(gmtCal.DST_OFFSET)) / 60000;
			beginInt -= gmtNumber;
			endInt -= gmtNumber;
		}

		// At UTC+1 a local 00:30 (30) becomes -30, wraps to 1410 (23:30) and sets daysOffset -1.
		if (beginInt >= 1440)
		{
			beginInt = beginInt % 1440;
			endInt = endInt % 1440;
			daysOffset = 1;
		}
		else if (beginInt < 0)
		{
			beginInt = 1440 + (beginInt % 1440);
			if (endInt < 0)
			{
				endInt = 1440 + (endInt % 1440);
			}

			daysOffset = -1;
		}

		if (endInt >= 1440)
			endInt = endInt % 1440;

		schedule.setBeginHour(beginInt / 60);
	  	schedule.setBeginMinute(beginInt % 60);
	  	schedule.setEndHour(endInt / 60);
	  	schedule.setEndMinute(endInt % 60);

	  	// With repeat on, only non-empty repeat fields are set, and empty ones keep the values
	  	// from createSchedule; a non-numeric value throws NumberFormatException, which save
	  	// reports as a write error.
	  	if (repeatCB != null)
	  	{
			schedule.setRepeats(true);

			if (repeatHoursTF != null && repeatHoursTF.length() > 0)
			{
   			schedule.setRepeatHours(new Integer(repeatHoursTF));
		  	}

			if (repeatMinutesTF != null && repeatMinutesTF.length() > 0)
			{
				schedule.setRepeatMinutes(new Integer(repeatMinutesTF));
		  	}

			if (repeatSecondsTF != null && repeatSecondsTF.length() > 0)
			{
   			schedule.setRepeatSeconds(new Integer(repeatSecondsTF));
		  	}
	  	}
	  	else
	  	{
   		schedule.setRepeats(false);
	  	}

		// bit 0 is Sunday up to bit 6 for Saturday; shifted by the day change from the GMT conversion
		int dayMask = 0;
	    // Each checked day moves one bit down for daysOffset -1 and one up for 1, wrapping at the
	    // ends: with a -1 shift Monday sets bit 0 (Sunday) and Sunday sets 0x40 (Saturday).
	    if (sundayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 0x40;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 1;
			}
			else
			{
				dayMask |= 2;
			}
	    }

	    if (mondayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 1;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 2;
			}
			else
			{
				dayMask |= 4;
			}
	    }

	    if (tuesdayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 2;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 4;
			}
			else
			{
				dayMask |= 8;
			}
	    }

	    if (wednesdayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 4;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 8;
			}
			else
			{
				dayMask |= 0x10;
			}
	    }

	    if (thursdayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 8;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 0x10;
			}
			else
			{
				dayMask |= 0x20;
			}
	    }

	    if (fridayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 0x10;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 0x20;
			}
			else
			{
				dayMask |= 0x40;
			}
	    }

	    if (saturdayCB != null)
	    {
			if (daysOffset == -1)
			{
				dayMask |= 0x20;
			}
			else if (daysOffset == 0)
			{
				dayMask |= 0x40;
			}
			else
			{
				dayMask |= 1;
			}
	    }

	  	schedule.setDaysBitmap(dayMask);

	  	if (randomCB != null)
	  	{
   		schedule.setRandomDispatch(true);
	  	}
	  	else
	  	{
   		schedule.setRandomDispatch(false);
	  	}

	  	// The GMT flag makes outputDailySchedule add the offset back when the schedule is shown.
	  	schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	  	schedule.setCurrentDueTime(0);
	}


	/*
		Save the new monthly schedule
	*/
	private void saveMonthlySchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
	   	String monthTimeBeginTF = req.getParameter("monthTimeBeginTF");
	   	String monthTimeEndTF = req.getParameter("monthTimeEndTF");
	   	String monthRandomCB = req.getParameter("monthRandomCB");
	   	// Any useDayOfMonth value other than true keeps day 32, which outputMonthlySchedule shows
	   	// as the last-day choice.
	   	String nthOfMonthString = req.getParameter("useDayOfMonth");
	   	String everyDayString = req.getParameter("dayTF");
	   	int nthOfMonth = 32;
	   	if (nthOfMonthString.equals("true"))
	   	{
	   		// dayTF must then hold a number; otherwise the parse throws and save reports a write
	   		// error.
	   		nthOfMonth = new Integer(everyDayString);
	   	}
	 	// The day is stored now and stored again below if the GMT conversion crosses midnight.
	 	schedule.setDay(nthOfMonth);

	   	int daysOffset = 0;
		int beginInt = getTime(monthTimeBeginTF);
		int endInt = getTime(monthTimeEndTF);

		if (beginInt > endInt)
			endInt += 1440;

		if ( isGMT )
		{

			Calendar gmtCal = new GregorianCalendar();
			int gmtNumber = (gmtCal.get(gmtCal.ZONE_OFFSET) + gmtCal.get(gmtCal.DST_OFFSET)) / 60000;
			beginInt -= gmtNumber;
			endInt -= gmtNumber;
		}

		// Moving past midnight turns day 31 or 32 into 1, otherwise adds one; moving back turns
		// day 1 into 32, otherwise subtracts one, mirroring outputMonthlySchedule. Day 1 at local
		// 00:30 at UTC+1 becomes 23:30 on day 32.
		if (beginInt >= 1440)
		{
			beginInt = beginInt % 1440;
			endInt = endInt % 1440;
			daysOffset = 1;

			if (daysOffset == 1 && (nthOfMonth == 32 || nthOfMonth == 31))
			{
				nthOfMonth = 1;
			}
			else
			{
				nthOfMonth += 1;
			}

			schedule.setDay(nthOfMonth);
		}
		else if (beginInt < 0)
		{
			beginInt = 1440 + (beginInt % 1440);
			if (endInt < 0)
			{
				endInt = 1440 + (endInt % 1440);
			}

			daysOffset = -1;

			if (daysOffset == -1 && nthOfMonth == 1)
			{
				nthOfMonth = 32;
			}
			else
			{
				nthOfMonth -= 1;
			}

			schedule.setDay(nthOfMonth);
		}

		if (endInt >= 1440)
			endInt = endInt % 1440;

		schedule.setBeginHour(beginInt / 60);
	  	schedule.setBeginMinute(beginInt % 60);
	  	schedule.setEndHour(endInt / 60);
	  	schedule.setEndMinute(endInt % 60);

		if (monthRandomCB != null)
	  	{
		schedule.setRandomDispatch(true);
	  	}
	  	else
	  	{
   		schedule.setRandomDispatch(false);
	  	}

	  	schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	  	schedule.setCurrentDueTime(0);
	}


	/*
		Save the new yearly schedule
	*/
	private void saveYearlySchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
		String yearlyTimeBeginTF = req.getParameter("yearlyTimeBeginTF");
		String yearlyTimeEndTF = req.getParameter("yearlyTimeEndTF");
		String yearlyRandomCB = req.getParameter("yearlyRandomCB");

	   	String monthCB = null;
	   	String dayTF = null;
	   	String dateTF = null;

        // Browser clients post a single dateTF; other device types post month and day separately,
        // joined here into the same month, space, day form that getCalendar parses.
        if (((String)req.getSession().getAttribute("DEVICE_TYPE")).equalsIgnoreCase( "browser" ))
        {
			dateTF = req.getParameter("dateTF");
        }
		else
        {
			monthCB = req.getParameter("monthCB");
			dayTF = req.getParameter("dayTF");
			dateTF = monthCB + " " + dayTF;
		}


		// getCalendar places the chosen date in the current year.
		Calendar dateMonth = getCalendar( dateTF );
		int giant = getTime(yearlyTimeBeginTF);
		int giant2 = getTime(yearlyTimeEndTF);

		int gmtNumber = 0;
		// The offset is read at the chosen date, so that date's daylight saving applies.
		if ( isGMT )
		{
			gmtNumber = (dateMonth.get(dateMonth.ZONE_OFFSET) + dateMonth.get(dateMonth.DST_OFFSET)) / 60000;
		}

		// The begin minutes minus the offset go in as the minute field, and the lenient calendar
		// carries them into hours and days: Jan 1 at 00:30 at UTC+1 gives minute -30, which
		// becomes Dec 31 23:30 of the previous year, stored as month 12, day 31.
		GregorianCalendar startCal = new GregorianCalendar(dateMonth.get(Calendar.YEAR),
						dateMonth.get(Calendar.MONTH),
						dateMonth.get(Calendar.DATE),0,
						giant - gmtNumber,0);

		// The calendar month is 0-based, the stored month 1-based.
		schedule.setMonthOfYear(startCal.get(Calendar.MONTH) + 1);
		schedule.setDay(startCal.get(Calendar.DATE));
		schedule.setBeginHour(startCal.get(Calendar.HOUR_OF_DAY));
		schedule.setBeginMinute(startCal.get(Calendar.MINUTE));
		schedule.setBeginSecond(0);

		// The window length wraps midnight the way outputYearlySchedule measures it, and adding it
		// to the converted begin yields the stored end hour and minute.
		int diff = 0;
		if (giant2 >= giant)
		{
			diff = (giant2) - giant;
		}
		else
		{
			diff = (giant2) + 1440 - giant;
		}

		startCal.add(Calendar.MINUTE, diff);

		schedule.setEndHour(startCal.get(Calendar.HOUR_OF_DAY));
		schedule.setEndMinute(startCal.get(Calendar.MINUTE));
		schedule.setEndSecond(0);

		if (yearlyRandomCB != null)
	    {
		schedule.setRandomDispatch(true);
	    }
	    else
	    {
   		schedule.setRandomDispatch(false);
	  	}

		schedule.setCurrentDueTime(0);
	  	schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	}


	/*
		Save the new interval schedule
	*/
	private void saveIntervalSchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
	   	String intervalDaysTF = req.getParameter("intervalDaysTF");
		String intervalHoursTF = req.getParameter("intervalHoursTF");
		String intervalMinutesTF = req.getParameter("intervalMinutesTF");
		String intervalSecondsTF = req.getParameter("intervalSecondsTF");

		// Empty or missing parts are stored as 0, unlike saveImmediatelySchedule, which leaves
		// such parts unset.
		if (intervalDaysTF != null && intervalDaysTF.length() > 0)
		{
			schedule.setRepeatDays(new Integer(intervalDaysTF));
		}
		else
		{
			schedule.setRepeatDays(0);
		}

		if (intervalHoursTF != null && intervalHoursTF.length() > 0)
		{
			schedule.setRepeatHours(new Integer(intervalHoursTF));
		}
		else
		{
			schedule.setRepeatHours(0);
		}

		if (intervalMinutesTF != null && intervalMinutesTF.length() > 0)
		{
			schedule.setRepeatMinutes(new Integer(intervalMinutesTF));
		}
		else
		{
			schedule.setRepeatMinutes(0);
		}

		if (intervalSecondsTF != null && intervalSecondsTF.length() > 0)
		{
			schedule.setRepeatSeconds(new Integer(intervalSecondsTF));
		}
		else
		{
			schedule.setRepeatSeconds(0);
		}

		// Repeats is always on for an interval; it is not read from the form.
		schedule.setRepeats(true);
	  	schedule.setCurrentDueTime(0);
	  	schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	}


	/*
		Save the new time schedule
	*/
	private void saveTimeSchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
		String dateBeginTF = null;
		String timeBeginTF = null;
	   	String monthCB = null;
	   	String dayTF = null;
	   	String yearTF = null;
	   	String timeTF = null;

		// Browser posts carry date and time fields; other devices send month, day, year and time
		// separately, joined here into the month, day, comma, year form that getFullDate expects.
		if (((String)req.getSession().getAttribute("DEVICE_TYPE")).equalsIgnoreCase( "browser" ))
        {
			dateBeginTF = req.getParameter("dateBeginTF");
			timeBeginTF = req.getParameter("timeBeginTF");
        }
		else
        {
			monthCB = req.getParameter("monthCB");
			dayTF = req.getParameter("dayTF");
			yearTF = req.getParameter("yearTF");
			timeTF = req.getParameter("timeTF");

			dateBeginTF = monthCB + " " + dayTF + ", " + yearTF;
			timeBeginTF = timeTF;
		}

		Date date = getFullDate( dateBeginTF, timeBeginTF );

		// The parsed local date is moved to GMT by subtracting the offset at that date; add
		// carries any day, month or year change before the fields are stored.
		GregorianCalendar fromCal = new GregorianCalendar();
		fromCal.setTime(date);

		int gmtNumber = 0;
		if ( isGMT )
		{
			gmtNumber = (fromCal.get(fromCal.ZONE_OFFSET) + fromCal.get(fromCal.DST_OFFSET)) / 60000;
		}

		fromCal.add(Calendar.MINUTE,-gmtNumber);

		schedule.setYear(fromCal.get(Calendar.YEAR));
		schedule.setMonthOfYear(fromCal.get(Calendar.MONTH) + 1);
		schedule.setDay(fromCal.get(Calendar.DATE));
		schedule.setBeginHour(fromCal.get (Calendar.HOUR_OF_DAY));
		schedule.setBeginMinute(fromCal.get (Calendar.MINUTE));
		schedule.setBeginSecond(0);

		schedule.setCurrentDueTime(0);
		schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	}


	/*
		Save the new immediately schedule
	*/
	private void saveImmediatelySchedule( Schedule schedule, TEDObject obj )
      	throws SPIException, NamespaceException, ComponentCreationException
	{
		String immediatelyRepeatCB = req.getParameter("immediatelyRepeatCB");
		String immediatelyDaysTF = req.getParameter("immediatelyDaysTF");
		String immediatelyHoursTF = req.getParameter("immediatelyHoursTF");
		String immediatelyMinutesTF = req.getParameter("immediatelyMinutesTF");
		String immediatelySecondsTF = req.getParameter("immediatelySecondsTF");

		// Repeat parts are only set when repeat is checked and the field is non-empty; the others
		// keep the values createSchedule gave them.
		if (immediatelyRepeatCB != null)
		{
			schedule.setRepeats(true);
			if (immediatelyDaysTF != null && immediatelyDaysTF.length() > 0)
				schedule.setRepeatDays(new Integer(immediatelyDaysTF));
			if (immediatelyHoursTF != null && immediatelyHoursTF.length() > 0)
				schedule.setRepeatHours(new Integer(immediatelyHoursTF));
			if (immediatelyMinutesTF != null && immediatelyMinutesTF.length() > 0)
				schedule.setRepeatMinutes(new Integer(immediatelyMinutesTF));
			if (immediatelySecondsTF != null && immediatelySecondsTF.length() > 0)
				schedule.setRepeatSeconds(new Integer(immediatelySecondsTF));
		}
		else
		{
			schedule.setRepeats(false);
		}

		schedule.setCurrentDueTime(0);
		schedule.setIsGMT( isGMT?ScheduleData.RELATIVE_TO_GMT:ScheduleData.RELATIVE_TO_LOCAL);
	}


	/*
		Convert the string time to an int
	*/
	private int getTime( String timeBegin )
	{
		// Missing or empty input counts as midnight.
		if(timeBegin == null || (timeBegin.length()==0))
     		return 0;

  		// Expects two-digit HH:mm, so 09:45 gives 9 * 60 + 45 = 585; shorter input throws
  		// StringIndexOutOfBoundsException, non-digits throw NumberFormatException, and the
  		// character at index 2 is not checked.
  		String shour = timeBegin.substring(0,2);
  		String sminute = timeBegin.substring(3,5);
  		Integer hour = new Integer(shour);
  		Integer minute = new Integer(sminute);
		int giant = hour.intValue()*60 + minute.intValue();
		return giant;
	}



	/*
		Convert the date to a calendar
	*/
	private Calendar getCalendar(String date)
   	{
		String startMonth = null;
		String startDay = null;
		int startMonthInt = 0;
		int startDayInt = 0;
		// The calendar starts as now in the default zone; only year, month and day are replaced
		// below, so the current time of day remains.
		Calendar yearlyCal = Calendar.getInstance(TimeZone.getDefault());

		// Text before the first space is the month name and the rest the day number; input without
		// a space throws from substring.
		int theSpace = date.indexOf(" ");
		startDay = date.substring(theSpace+1,date.length());
		startMonth = date.substring(0,theSpace);
		startDayInt = new Integer(startDay).intValue();

		// Month names are compared case-insensitively with the localized names for this context; a
		// name that matches none becomes December (11).
		if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Jan", context)))
		{
			startMonthInt = 0;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Feb", context)))
		{
			startMonthInt = 1;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Mar", context)))
		{
			startMonthInt = 2;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Apr", context)))
		{
			startMonthInt = 3;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.May", context)))
		{
			startMonthInt = 4;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.June", context)))
		{
			startMonthInt = 5;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.July", context)))
		{
			startMonthInt = 6;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Aug", context)))
		{
			startMonthInt = 7;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Sept", context)))
		{
			startMonthInt = 8;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Oct", context)))
		{
			startMonthInt = 9;
		}
		else if (startMonth.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Nov", context)))
		{
			startMonthInt = 10;
		}
		else
		{
			startMonthInt = 11;
		}

		// The lenient calendar rolls an out-of-range day into the next month, so February 30 lands
		// in early March.
		yearlyCal.set (yearlyCal.get(yearlyCal.YEAR), startMonthInt, startDayInt);

		return yearlyCal;
	}


	/*
	*	Mixes two strings together to form a valid date object
	*/
	private Date getFullDate(String date, String time)
   	{
   		// The input is "Month D, YYYY" plus "HH:mm"; the comma is stripped from the day token.
   		// Missing tokens throw outside the try, a number that fails to parse throws
   		// IllegalArgumentException, and an unmatched month becomes December. Seconds keep the
   		// current clock value.
   		Calendar fullDateCal = Calendar.getInstance(TimeZone.getDefault());
		StringTokenizer tokenizer = new StringTokenizer(date, " ");
		String monthString = tokenizer.nextToken();
		String dayStringComma = tokenizer.nextToken();
		// The last character of the day token is dropped whether or not it is a comma, so a day
		// written without a comma loses its last digit or becomes empty and fails to parse.
		String dayString = dayStringComma.substring(0, dayStringComma.length() - 1);
		String yearString = tokenizer.nextToken();

		String hourString = time.substring(0, 2);
		String minuteString = time.substring(3, 5);

		try
		{
			int dayInt = Integer.parseInt(dayString);
			int yearInt = Integer.parseInt(yearString);
			int hourInt = Integer.parseInt(hourString);
			int minuteInt = Integer.parseInt(minuteString);
			int monthInt = 0;

			if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Jan", context)))
			{
				monthInt = 0;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Feb", context)))
			{
				monthInt = 1;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Mar", context)))
			{
				monthInt = 2;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Apr", context)))
			{
				monthInt = 3;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.May", context)))
			{
				monthInt = 4;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.June", context)))
			{
				monthInt = 5;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.July", context)))
			{
				monthInt = 6;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Aug", context)))
			{
				monthInt = 7;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Sept", context)))
			{
				monthInt = 8;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Oct", context)))
			{
				monthInt = 9;
			}
			else if (monthString.equalsIgnoreCase(eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.Nov", context)))
			{
				monthInt = 10;
			}
			else
			{
				monthInt = 11;
			}

			// Out-of-range values roll over leniently, so an hour of 24 becomes midnight of the
			// next day.
			fullDateCal.set (yearInt, monthInt, dayInt, hourInt, minuteInt);

			System.out.println("FROM CALENDAR" + fullDateCal.toString());

			return (fullDateCal.getTime());
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e.toString());
		}
   	}


  	/*
     * Writes the pending changes of the object to the directory.
    */
	public void apply( TaskContext context, Properties post ) throws PageException
	{
		try
		{
			// tedObject is only set by show, so apply relies on show having run on this instance;
			// both catches report a directory write error with the original message.
			tedObject.update();
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
							 eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context ) + "<br><br>" + e.getLocalizedMessage());
		}
	  	catch (Exception e)
	  	{
			e.printStackTrace();
			throw new PageException( eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorKey", context ),
							 eMFrameUtils.getLocalizedString( "TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context ) + "<br><br>" + e.getMessage());
	  	}
	}


	/**
	 * Re-renders after a schedule-type switch: echoes the policy and distribution checkboxes and
	 * sets the template from the posted scheduleType, without putting any schedule values into the
	 * data.
	 */
	private void changeTemplateOnly(String objectTypeName, Properties odata) throws SPIException
	{
		// policy holds the value from an earlier full show; if none has run on this instance it is
		// null, and no package name or checkbox state is added.
		if (policy != null)
		{
			odata.put("POLICY_PACKAGE_NAME", ns.getUnrootedName(TEDNode.getPolicyPackage(nsObj.getObjectEntry())));

			// The checkbox reflects the follow-policy flag held by the wrapper, not the posted
			// checkbox.
			if ((objectTypeName.equals("zentedDistributor2") &&
			((TEDHostNode)tedObject).usePolicyDistributorRefreshSchedule()) ||
			(objectTypeName.equals("zentedSubscriber2") &&
			((TEDHostNode)tedObject).usePolicySchedule()))
			{
				odata.put("POLICY_CB_STATE", "checked");
			}
			else
			{
				odata.put("POLICY_CB_STATE", "");
			}
		}

		// Distribution checkboxes are echoed from the post rather than from the object, so choices
		// not yet saved survive the re-render.
		if (req.getParameter("sendExtractCB") != null)
		{
			odata.put ("SEND_EXTRACT", "checked");
		}

		if (req.getParameter("extractImmediatelyCB") != null)
		{
			odata.put ("EXTRACT_IMMEDIATELY", "checked");
		}

		// Uses the same 1 to 7 codes as save; an unknown code keeps the previous templateName.
		String scheduleTypeString = req.getParameter("scheduleType");
		if (scheduleTypeString.equals("1"))
		{
			templateName = "zfs.ScheduleNever";
		}
		else if (scheduleTypeString.equals("2"))
		{
			templateName = "zfs.ScheduleDaily";
		}
		else if (scheduleTypeString.equals("3"))
		{
			templateName = "zfs.ScheduleMonthly";
		}
		else if (scheduleTypeString.equals("4"))
		{
			templateName = "zfs.ScheduleYearly";
		}
		else if (scheduleTypeString.equals("5"))
		{
			templateName = "zfs.ScheduleInterval";
		}
		else if (scheduleTypeString.equals("6"))
		{
			templateName = "zfs.ScheduleTime";
		}
		else if (scheduleTypeString.equals("7"))
		{
			templateName = "zfs.ScheduleImmediately";
		}
	}


	/* private variables */
	private HttpServletRequest req;
	/**
	 * Set by outputSchedule or changeTemplateOnly and returned by getTemplate.
	 */
	private String templateName = "";

	/**
	 * No code in this class changes it, so every save stores times relative to GMT.
	 */
	private boolean isGMT = true;

	/**
	 * Set together with nsObj when no wrapper exists yet, and used to print the unrooted policy
	 * package name.
	 */
	private NDSNamespace ns;

	private NSObject nsObj = null;
	/**
	 * Created lazily by show and reused by save, apply and later shows.
	 */
	private TEDObject tedObject = null;
	/**
	 * Kept from the last full show for use by changeTemplateOnly.
	 */
	private TEDPolicy policy = null;
	/**
	 * Replaced on each show or save and passed to every localized string lookup, including the
	 * month name matching.
	 */
	private TaskContext context;
}
