/*
 * Builds the weekly scheduling tab: seven day toggle buttons, a start and an end time each picked
 * in a StartTimeControl dialog, and a random-dispatch checkbox. The constructor lays out the
 * widgets, and initPanel loads the inherited m_schedule into them before the listeners are
 * attached. Every click calls notifyListeners(this). saveData stores type 4, a one-bit day bitmap
 * from the selected button, the random flag, and begin and end hours and minutes parsed back out
 * of the two time text fields.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.zenworks.nal.common.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.nal.common.ui.NSlider;
import com.novell.application.zenworks.nal.common.ui.StartTimeControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/** 
 * This class contains the core for the InnerWeeklyPanel.
 * 
 */
public final class SchedulerInnerWeeklyPanel 
    extends SchedulerInnerPanel
    implements ActionListener  {
    /**
     * All seven day buttons share this group, so at most one day is selected at a time, and the
     * saved bitmap holds at most one bit.
     */
    private ButtonGroup group;
    private JToggleButton sunBC;
    private JToggleButton monBC;
    private JToggleButton tueBC;
    private JToggleButton wedBC;
    private JToggleButton thuBC;
    private JToggleButton friBC;
    private JToggleButton satBC;
    private JCheckBox randomCB;

    private JTextField startTimeTF;
    private JTextField endTimeTF;
    private JButton startTimeButton;
    private JButton endTimeButton;
    private StartTimeControl startTimeControl;
    /**
     * Start time in minutes after midnight; it seeds the start dialog and is replaced only when
     * the dialog reports a change.
     */
    private int currentStartTime;
    private StartTimeControl endTimeControl;
    private int currentEndTime;

    /**
     *  Constructor
     */
    public SchedulerInnerWeeklyPanel(Frame par, 
                              Schedule sched, 
                              Integer intervalTime,
                              SchedulerPanel schedulerPanel) {
        super(par, sched, intervalTime);
        setLayout(new BorderLayout(0, 15));
        layoutControls();
    }

    /**
     *  Action Listener
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        // Each day button and the checkbox fire an action on every click. Only the listeners are
        // told here, because saveData reads the selected state later.
        if (src == sunBC ||
            src == monBC ||
            src == tueBC ||
            src == wedBC ||
            src == thuBC ||
            src == friBC ||
            src == satBC ||
            src == randomCB) {
                notifyListeners(this);
        } else if (src == this.startTimeButton) {
            // A new dialog is built on each click so that it opens at currentStartTime.
            startTimeControl = new StartTimeControl(m_parentFrame, 
                                                    schedulepanel.getString("START_TIME_TITLE"), 
                                                    true, currentStartTime,
                                                    0, 5);
            startTimeControl.show();
            fixFocus();
            if (startTimeControl.isModified()) {
                currentStartTime = startTimeControl.getStartTime(); // Minutes
                startTimeTF.setText(startTimeControl.getStartTimeString());
                notifyListeners(this);
            }
        } else if (src == this.endTimeButton) {
            endTimeControl = new StartTimeControl(m_parentFrame, 
                                                  schedulepanel.getString("END_TIME_TITLE"), 
                                                  true, currentEndTime,
                                                  5, 1);

            endTimeControl.show();
            fixFocus();
            
            // Only a modified dialog updates currentEndTime, the text field and the listeners.
            if (endTimeControl.isModified()) {
                currentEndTime = endTimeControl.getStartTime(); // Minutes
                endTimeTF.setText(endTimeControl.getStartTimeString());
                notifyListeners(this);
            }
        }
    }

    /**
     * Matches the type code that saveData writes with setType(4).
     */
    public int getScheduleType() { 
        return 4; 
    }

    public void initPanel() {
        // Bit value 1 is Sunday, 2 Monday, and so on up to 64 for Saturday.
        int daysBitmap = m_schedule.getDaysBitmap();
        // An empty bitmap defaults the selection to Monday.
        if (daysBitmap == 0)
            monBC.setSelected(true);
        else {
            // Each day is set from its own bit. Because the buttons share a ButtonGroup, only one
            // can stay selected even when several bits are set. Example: 0x10 (16) selects
            // Thursday.
            sunBC.setSelected( (daysBitmap & 1) == 1 );
            monBC.setSelected( (daysBitmap & 2) == 2 );
            tueBC.setSelected( (daysBitmap & 4) == 4 );
            wedBC.setSelected( (daysBitmap & 8) == 8 );
            thuBC.setSelected( (daysBitmap & 0x10) == 16 );
            friBC.setSelected( (daysBitmap & 0x20) == 32 );
            satBC.setSelected( (daysBitmap & 0x40) == 64 );
        }
        
        // Hours and minutes become minutes after midnight, e.g. 14:05 gives 14 * 60 + 5 = 845.
        // These values seed the dialogs and the text fields.
        currentStartTime = m_schedule.getBeginHour() * 60 + m_schedule.getBeginMinute();
        currentEndTime = m_schedule.getEndHour() * 60 + m_schedule.getEndMinute();
        startTimeTF.setText(NSlider.minutesToStartTime(currentStartTime));
        endTimeTF.setText(NSlider.minutesToStartTime(currentEndTime));
        randomCB.setSelected(m_schedule.getRandomDispatch());
    }

    private void layoutControls() {
        // main parts
        group = new ButtonGroup();

        group.add(sunBC = new JToggleButton(schedulepanel.getString("LABEL_SUN")));
        group.add(monBC = new JToggleButton(schedulepanel.getString("LABEL_MON")));
        group.add(tueBC = new JToggleButton(schedulepanel.getString("LABEL_TUE")));
        group.add(wedBC = new JToggleButton(schedulepanel.getString("LABEL_WED")));
        group.add(thuBC = new JToggleButton(schedulepanel.getString("LABEL_THU")));
        group.add(friBC = new JToggleButton(schedulepanel.getString("LABEL_FRI")));
        group.add(satBC = new JToggleButton(schedulepanel.getString("LABEL_SAT")));
        startTimeTF = new JTextField(" ", 10);
        endTimeTF = new JTextField(" ", 10);
        startTimeTF.setEditable(false);
        endTimeTF.setEditable(false);
        // Setting the minimum size equal to the preferred size keeps the icon button at 20 by 20
        // pixels in any layout.
        startTimeButton = new JButton(uicommon.getImageIcon("Clockup.gif")) {
            public Dimension getMinimumSize() {
                return getPreferredSize();
            }
            public Dimension getPreferredSize() {
                return new Dimension(20, 20);
            }
        };

        endTimeButton = new JButton(uicommon.getImageIcon("Clockup.gif")) {
            public Dimension getMinimumSize() {
                return getPreferredSize();
            }
            public Dimension getPreferredSize() {
                return new Dimension(20, 20);
            }
        };

        randomCB = new JCheckBox(schedulepanel.getString("LABEL_RANDOM_DISPATCH"));
        // hideRandomDispatch comes from the base class. A hidden checkbox still holds the value
        // initPanel loaded, so saveData writes it back unchanged.
        if(hideRandomDispatch())
        {
            randomCB.setVisible(false);
        }

        // One row of seven equal cells, from Sunday to Saturday, in the same order as the bitmap
        // bits.
        JPanel dayPanel = new JPanel(new GridLayout(1, 7));
        dayPanel.add(sunBC);
        dayPanel.add(monBC);
        dayPanel.add(tueBC);
        dayPanel.add(wedBC);
        dayPanel.add(thuBC);
        dayPanel.add(friBC);
        dayPanel.add(satBC);
        JPanel upPanel = new JPanel(new BorderLayout(0, 5));
        upPanel.add(new JLabel(schedulepanel.getString("LABEL_SELECT_DAY")), BorderLayout.NORTH);
        upPanel.add(dayPanel, BorderLayout.SOUTH);

        JPanel middlePanel = new JPanel(new BorderLayout(0, 5));
        middlePanel.add(new JLabel(schedulepanel.getString("LABEL_START_POLICY")), BorderLayout.NORTH);


        JPanel startTimeDurationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        startTimeDurationPanel.add(new JLabel(schedulepanel.getString("LABEL_START_TIME")));

        JPanel startTimeDurationPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        startTimeDurationPanel2.add(startTimeTF);
        startTimeDurationPanel2.add(startTimeButton);
        startTimeDurationPanel2.add(new JLabel(schedulepanel.getString("LABEL_END_TIME_DURATION")));
        startTimeDurationPanel2.add(endTimeTF);
        startTimeDurationPanel2.add(endTimeButton);
        startTimeDurationPanel.add(startTimeDurationPanel2);
        middlePanel.add(startTimeDurationPanel, BorderLayout.CENTER);

        JPanel randomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        randomPanel.add(randomCB);
        middlePanel.add(randomPanel, BorderLayout.SOUTH);


        JPanel realPanel = new JPanel(new BorderLayout(0, 10));
        realPanel.add(upPanel, BorderLayout.NORTH);
        realPanel.add(middlePanel, BorderLayout.CENTER);
        add(realPanel, BorderLayout.NORTH);

        // initPanel needs every widget created above before it can run, so it is called only after
        // the layout is complete.
        initPanel();

        // listeners are added only after initPanel has set the initial values
        sunBC.addActionListener(this);
        monBC.addActionListener(this);
        tueBC.addActionListener(this);
        wedBC.addActionListener(this);
        thuBC.addActionListener(this);
        friBC.addActionListener(this);
        satBC.addActionListener(this);
        startTimeButton.addActionListener(this);
        endTimeButton.addActionListener(this);
        randomCB.addActionListener(this);
    }

    public void saveData() {
        int i = 0;
        int        daysBitMap = 0;
        int        endMinute = 0;
        int        endHour = 0;
        int        beginMinute = 0;
        int        beginHour = 0;
        int        advancedFlag = 0;

        // The first selected button, checking from Sunday on, decides the single bit. With none
        // selected the bitmap stays 0. Example: Wednesday gives 8.
        if (sunBC.isSelected())
            daysBitMap = 1;
        else if (monBC.isSelected())
            daysBitMap = 2;
        else if (tueBC.isSelected())
            daysBitMap = 4;
        else if (wedBC.isSelected())
            daysBitMap = 8;
        else if (thuBC.isSelected())
            daysBitMap = 16;
        else if (friBC.isSelected())
            daysBitMap = 32;
        else if (satBC.isSelected())
            daysBitMap = 64;


        // Times are read back from the display text rather than from currentStartTime, so whatever
        // the text fields show is what gets saved.
        String startStr = new String(startTimeTF.getText());
        String endStr = new String(endTimeTF.getText());

        // the time text holds two-digit hours and minutes around the separator
        i = startStr.indexOf(schedulepanel.getString("TIME_COLON"));

        // The text must have exactly two hour digits just before the separator and two minute
        // digits just after; e.g. "09:30" gives hours "09" and minutes "30". If the separator is
        // missing, indexOf returns -1 and substring throws. Non-digit characters make the Integer
        // constructor throw NumberFormatException.
        String beginHoursStr = new String(startStr.substring(i - 2, i));

        String beginMinutesStr = new String(startStr.substring(i + 1, i + 3));

        Integer beginMinutes = new Integer(beginMinutesStr);
        Integer beginHours = new Integer (beginHoursStr);

        int beginMinutesInt = beginMinutes.intValue();
        int beginHoursInt = beginHours.intValue();

        m_schedule.setBeginMinute(beginMinutesInt);
        m_schedule.setBeginHour(beginHoursInt);

        // The end time is parsed the same way, with the same two-digit layout around the
        // separator.
        i = endStr.indexOf(schedulepanel.getString("TIME_COLON"));

        String endHoursStr = new String(endStr.substring(i - 2, i));

        String endMinutesStr = new String(endStr.substring(i + 1, i + 3));

        Integer endMinutes = new Integer(endMinutesStr);
        Integer endHours = new Integer (endHoursStr);

        int endMinutesInt = endMinutes.intValue();
        int endHoursInt = endHours.intValue();

        m_schedule.setEndMinute(endMinutesInt);
        m_schedule.setEndHour(endHoursInt);

        // The type and bitmap are written after both times have been parsed, so an exception
        // during parsing leaves them unchanged.
        m_schedule.setType(4);
        m_schedule.setDaysBitmap(daysBitMap);
        m_schedule.setRandomDispatch(randomCB.isSelected());
    }
}
