/*
 * Builds schedules three ways: from a TEDNode.properties file through NodeConfig.getSchedule, from
 * a type number, and from the stored byte form. It then checks due times, advance, and that stored
 * bytes read back as the same schedule. The GMT tests set the default time zone to one east of GMT
 * and restore it in finally. This shows that hours kept relative to GMT do not shift with the
 * local zone. Bad bytes throw ScheduleCreationException, and a never schedule does not advance.
 */
package com.novell.application.zenworks.services.scheduler.schedule;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.application.zenworks.ted.util.NodeConfig;

/**
 * A subscriber's schedule as its configuration file gives it (TEDNode.properties), kept in its
 * stored form and read back.
 */
class ScheduleTest {

    @Test
    void dailyScheduleFromANodeConfigurationRunsInItsWindowOnItsDays(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("TEDNode.properties"), "schedule.type=Daily\nschedule.days=Monday,Wednesday\n"
            + "schedule.begin.hour=9\nschedule.end.hour=10\nschedule.repeat.minutes=20\n");
        // getSchedule gives the stored byte form; reading the same bytes twice must give schedules
        // that isSameSchedule calls equal.
        byte[] stored = new NodeConfig(dir.toFile()).getSchedule();
        Schedule s = Schedule.createSchedule(stored);
        assertTrue(s instanceof DailySchedule);
        assertTrue(s.isSameSchedule(Schedule.createSchedule(stored)));

        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(s.getCurrentDueTime());
        int day = due.get(Calendar.DAY_OF_WEEK);
        assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY, due.getTime().toString());
        // The due hour is 9, the window's start, unless isInSchedule holds at the time of the
        // check.
        assertTrue(due.get(Calendar.HOUR_OF_DAY) == 9 || s.isInSchedule(), due.getTime().toString());

        // repeats every 20 minutes inside the window, then moves to the next chosen day
        long first = s.getCurrentDueTime();
        assertTrue(s.advance(first));
        long next = s.getCurrentDueTime();
        // Within the window one advance adds 20 minutes, for example from 9:00 to 9:20; a due time
        // at the window's end moves to the next chosen day, more than 12 hours on.
        assertTrue(next - first == 20 * 60000L || next - first > 12 * 3600000L);
    }

    @Test
    void handWrittenScheduleSettingsAreReadAsMeant(@TempDir Path dir) throws Exception {
        // a space after each comma keeps every day
        Files.writeString(dir.resolve("TEDNode.properties"), "schedule.type=Daily\nschedule.days=Monday, Wednesday, Friday\n");
        // 2 | 8 | 0x20 is one bit each for Monday, Wednesday and Friday; all three survive the
        // spaces after the commas.
        assertEquals(2 | 8 | 0x20, Schedule.createSchedule(new NodeConfig(dir.toFile()).getSchedule()).getDaysBitmap());

        // a misspelled type gives no schedule, and the rest of the file is still read
        Files.writeString(dir.resolve("TEDNode.properties"), "schedule.type=Dayly\nworkingdir=work\n");
        NodeConfig config = new NodeConfig(dir.toFile());
        // The misspelled type gives null, yet workingdir further on is still read.
        assertNull(config.getSchedule());
        assertEquals("work", config.getWorkingDir());
    }

    @Test
    void policyManagerTypesRunNowAndEveryHour() throws Exception {
        long now = System.currentTimeMillis();
        Schedule runNow = Schedule.createSchedule(10);
        // Type 10 gives an ImmediateSchedule, due no later than the moment of the check.
        assertTrue(runNow instanceof ImmediateSchedule && runNow.getCurrentDueTime() <= System.currentTimeMillis());

        Schedule refresh = Schedule.createSchedule(9);
        refresh.setRepeatSeconds(3600);
        long due = refresh.getCurrentDueTime();
        // With a 3600 s repeat, the first due time is one interval ahead: between an hour after
        // the start and an hour after this check.
        assertTrue(due >= now + 3600000L && due <= System.currentTimeMillis() + 3600000L);
        Schedule hourly = Schedule.createSchedule(Schedule.createSchedule(9).toByteArray());
        hourly.setRepeatHours(1);
        // setRepeatSeconds(3600) on one schedule and setRepeatHours(1) on a copy read back from
        // bytes must give the same schedule.
        assertTrue(refresh.isSameSchedule(hourly));
        // The repeat in seconds survives a round trip through toByteArray.
        assertTrue(Schedule.createSchedule(refresh.toByteArray()).getRepeatSeconds() == 3600);
    }

    @Test
    void catchUpRunsMissedIntervalsOnce() {
        IntervalSchedule s = new IntervalSchedule(1, true);
        // the scheduler was stopped for five more intervals: one run now, the next one after now
        long now = s.getCurrentDueTime() + 5 * 3600000L + 60000L;
        // A single advance covers all missed runs: with due T and now T + 5 h 1 min, the next due
        // time is already after now.
        assertTrue(s.advance(now));
        assertTrue(s.getCurrentDueTime() > now, s.toString());
    }

    @Test
    void gmtWindowsKeepTheirHoursInAnyLocalZone() throws Exception {
        TimeZone local = TimeZone.getDefault();
        // Kolkata is GMT+5:30, so its local hours differ from GMT hours by five and a half.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Schedule s = Schedule.createSchedule(Schedule.TYPE_DAILY);
            s.setDaysBitmap(0x7f);
            s.setBeginHour(9);
            // Window 9:00 to 9:59 every day, since 0x7f sets all seven day bits.
            s.setEndHour(9);
            s.setEndMinute(59);
            s.setIsGMT(ScheduleData.RELATIVE_TO_GMT);
            s.setCurrentDueTime(0);
            Schedule stored = Schedule.createSchedule(new ByteArrayInputStream(s.toByteArray()));
            assertTrue(stored.isGMT());
            Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            gmt.setTimeInMillis(stored.getCurrentDueTime());
            // Hour 9 GMT is 14:30 in Kolkata; a window read in local hours would give 3:30 GMT
            // instead.
            assertEquals(9, gmt.get(Calendar.HOUR_OF_DAY), gmt.getTime().toString());
        } finally {
            TimeZone.setDefault(local);
        }
    }

    @Test
    void gmtWindowRunsOnceOnItsDayInAZoneEastOfGmt() throws Exception {
        TimeZone local = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            for (int type : new int[] { Schedule.TYPE_YEARLY, Schedule.TYPE_MONTHLY }) {
                Schedule s = Schedule.createSchedule(type);
                s.setMonthOfYear(3);
                s.setDay(5);
                s.setEndHour(23);
                s.setEndMinute(59);
                s.setIsGMT(ScheduleData.RELATIVE_TO_GMT);
                long due = s.getCurrentDueTime();
                // For both types, the next due time after an advance must lie more than 20 days
                // on, a later month or year rather than later the same day.
                assertTrue(s.advance(due));
                // the next run is on a later day of the schedule, not later in the same GMT day
                assertTrue(s.getCurrentDueTime() - due > 20 * 86400000L, s.toString());
            }
        } finally {
            TimeZone.setDefault(local);
        }
    }

    @Test
    void badDataIsNoSchedule() {
        // Two bytes are too short to hold a schedule.
        assertThrows(ScheduleCreationException.class, () -> Schedule.createSchedule(new byte[] { 1, 2 }));
        // A NeverSchedule has no next run, so advance gives false.
        assertFalse(new NeverSchedule().advance(System.currentTimeMillis()));
    }
}
