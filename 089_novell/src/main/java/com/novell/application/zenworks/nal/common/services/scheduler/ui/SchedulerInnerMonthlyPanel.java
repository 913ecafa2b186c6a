/*
 * Builds the monthly scheduling tab: a choice between a numbered day set with a spinner or the
 * last day of the month, a start and an end time each picked in a StartTimeControl dialog, and a
 * random-dispatch checkbox. The constructor lays out the widgets, then initPanel copies the
 * inherited m_schedule into them before any listener is attached. Each user change calls
 * notifyListeners(this). saveData writes the widget state back into m_schedule as type 5, storing
 * day 32 for the last-day option and splitting each time from minutes into hour and minute.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.nal.common.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.nal.common.ui.NSlider;
import com.novell.application.zenworks.nal.common.ui.StartTimeControl;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This class contains the core for the InnerMonthlyPanel.
 *
 */
public final class SchedulerInnerMonthlyPanel
        extends SchedulerInnerPanel
        implements
        ActionListener, ItemListener, IntegerSpinnerListener {
    private Schedule schedule;
    private ButtonGroup radioButtonGroup = null;
    private JRadioButton dayOfTheMonth = null;
    private JRadioButton lastDayOfTheMonth = null;
    /**
     * Enabled only while dayOfTheMonth is selected; updateButtonStates keeps that in step with the
     * radio buttons.
     */
    private IntegerSpinner daySpinner = null;

    private JTextField startTimeTF;
    private JTextField endTimeTF;
    private JButton startTimeButton;
    private JButton endTimeButton;
    /**
     * Replaced each time the start button is clicked; saveData reads the start time from whichever
     * control was created last.
     */
    private StartTimeControl startTimeControl;
    /**
     * Start time in minutes after midnight, e.g. 9:30 is 570; it seeds each new start-time dialog
     * and changes only when the dialog reports a modification.
     */
    private int currentStartTime;
    private StartTimeControl endTimeControl;
    private int currentEndTime;
    private JCheckBox randomCB;

    /**
     * Constructor
     *
     */
    public SchedulerInnerMonthlyPanel(Frame par,
                                      Schedule sched,
                                      Integer intervalTime,
                                      SchedulerPanel schedulerPanel) {
        super(par, sched, intervalTime);
        setLayout(new BorderLayout(0, 15));
        // layoutControls also loads the schedule and registers the listeners, so the panel is
        // fully usable once the constructor returns.
        layoutControls();
    } // constructor



    /**
     * Action Listener
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        if (src == this.randomCB) {
            notifyListeners(this);
        } else if (src == this.startTimeButton) {

            // A new dialog is built on each click so that it opens at currentStartTime, the value
            // the text field currently shows.
            startTimeControl = new StartTimeControl(m_parentFrame,
                                                    schedulepanel.getString("START_TIME_TITLE"),
                                                    true, currentStartTime,
                                                    0, 5);
            startTimeControl.show();
            fixFocus();
            // When the dialog is not modified, currentStartTime, the text and the listeners are
            // left untouched.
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

            // The end time follows the same rule: only a modified dialog updates currentEndTime,
            // the text field and the listeners.
            if (endTimeControl.isModified()) {
                currentEndTime = endTimeControl.getStartTime(); // Minutes
                endTimeTF.setText(endTimeControl.getStartTimeString());
                notifyListeners(this);
            }
        }
    }



    /**
     * Matches the type code that saveData writes with setType(5).
     */
    public int getScheduleType() {
        return 5;
    }


    public void initPanel() {
        // Day values up to 31 select the numbered-day option. Anything larger, such as the 32 that
        // saveData writes, selects the last-day option and leaves the spinner at its current
        // value.
        int newDay = m_schedule.getDay();
        if (newDay <= 31) {
            dayOfTheMonth.setSelected(true);
            daySpinner.setIntValue(newDay);
        } else {
            lastDayOfTheMonth.setSelected(true);
        }

        // Hours and minutes become minutes after midnight, e.g. begin 9:30 gives 9 * 60 + 30 =
        // 570.
        currentStartTime = m_schedule.getBeginHour() * 60 + m_schedule.getBeginMinute();
        currentEndTime = m_schedule.getEndHour() * 60 + m_schedule.getEndMinute();
        startTimeTF.setText(NSlider.minutesToStartTime(currentStartTime));
        endTimeTF.setText(NSlider.minutesToStartTime(currentEndTime));
        // The controls are created here, not only on click, because saveData reads its times from
        // them even when the user never opens either dialog.
        startTimeControl = new StartTimeControl(m_parentFrame,
                                                schedulepanel.getString("START_TIME_TITLE"),
                                                true, currentStartTime,
                                                0, 5);
        endTimeControl = new StartTimeControl(m_parentFrame,
                                              schedulepanel.getString("END_TIME_TITLE"),
                                              true, currentEndTime,
                                              5, 1);

        // The checkbox is loaded even when hidden, so saveData writes the same flag back.
        randomCB.setSelected(m_schedule.getRandomDispatch());
    }


    /**
     * Integer Spinner Listener
     */
    public void integerSpinnerChanged(IntegerSpinnerEvent e) {
        Object src = e.getSource();
        if (src == daySpinner) {
            notifyListeners(this);
        }
    }



    /**
     * Item Listener
     */
    public void itemStateChanged(ItemEvent e) {
        Object hitComponent = e.getSource();
        // Radio buttons fire an ItemEvent for the button being deselected as well as the one being
        // selected, so one switch can notify listeners twice. updateButtonStates then enables or
        // disables the spinner.
        if (hitComponent == this.dayOfTheMonth ||
            hitComponent == this.lastDayOfTheMonth) {
            notifyListeners(this);
            updateButtonStates();
        }
    }


    private void layoutControls() {
        radioButtonGroup = new ButtonGroup();
        dayOfTheMonth = new JRadioButton(schedulepanel.getString("LABEL_DAY_OF_THE_MONTH"));
        lastDayOfTheMonth = new JRadioButton(schedulepanel.getString("LABEL_LAST_DAY_OF_THE_MONTH"));
        radioButtonGroup.add(dayOfTheMonth);
        radioButtonGroup.add(lastDayOfTheMonth);

        daySpinner = new IntegerSpinner(4, 1L, 31L);
        daySpinner.setBorder(new EmptyBorder(0, 0, 0, 5));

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
        // hideRandomDispatch comes from the base class. Hiding the checkbox does not change its
        // selected state.
        if (hideRandomDispatch()) {
            randomCB.setVisible(false);
        }


        // Select a day panel
        NTitledPanel selectDayPanel = new NTitledPanel(schedulepanel.getString("LABEL_SELECT_A_DAY"),
                                                       new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Two rows: the numbered-day row (radio button, spinner and label) and the last-day radio
        // button.
        JPanel subSelectDayPanel = new JPanel(new GridLayout(2, 1, 5, 5));
        JPanel subSelectDayPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        subSelectDayPanel2.add(dayOfTheMonth);
        subSelectDayPanel2.add(daySpinner);
        subSelectDayPanel2.add(new JLabel(schedulepanel.getString("LABEL_OF_THE_MONTH")));
        subSelectDayPanel.add(subSelectDayPanel2);
        subSelectDayPanel.add(lastDayOfTheMonth);

        ((Container) selectDayPanel).add(subSelectDayPanel);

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
        realPanel.add(selectDayPanel, BorderLayout.NORTH);
        realPanel.add(middlePanel, BorderLayout.CENTER);
        add(realPanel, BorderLayout.NORTH);

        initPanel();

        // listeners are added only after initPanel has set the initial values
        dayOfTheMonth.addItemListener(this);
        lastDayOfTheMonth.addItemListener(this);
        daySpinner.addIntegerSpinnerListener(this);
        startTimeButton.addActionListener(this);
        endTimeButton.addActionListener(this);
        randomCB.addActionListener(this);

        // Called explicitly because initPanel made its selection before the item listener existed,
        // so the spinner's enabled state has not yet been set.
        updateButtonStates();
    }

    public void saveData() {
        m_schedule.setType(5);
        // Example: a spinner value of 15 stores day 15. The last-day option stores 32, which
        // initPanel reads back as last day.
        if (dayOfTheMonth.isSelected()) {
            m_schedule.setDay(daySpinner.getIntValue());
        } else {
            m_schedule.setDay(32);
        }
        // Times come from the controls in minutes; e.g. 570 becomes hour 570 / 60 = 9 and minute
        // 570 % 60 = 30.
        int newStartTime = startTimeControl.getStartTime() ;
        int newEndingTime = endTimeControl.getStartTime();

        m_schedule.setBeginHour(newStartTime / 60);
        m_schedule.setBeginMinute(newStartTime % 60);
        m_schedule.setEndHour(newEndingTime / 60);
        m_schedule.setEndMinute(newEndingTime % 60);
        m_schedule.setRandomDispatch(randomCB.isSelected());
    }

    private void updateButtonStates() {
        // The spinner is usable only while the numbered-day option is selected.
        if (! (dayOfTheMonth.isSelected()))
            daySpinner.setEnabled(false);
        else
            daySpinner.setEnabled(true);
    }
} // class SchedulerInnerMonthlyPanel
