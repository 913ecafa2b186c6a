/*
 * Shows and edits the value of one set-parameter requirement entry in a card-layout panel with one
 * card for each value kind: on/off, bounded number, tick duration, signed time and string.
 * setRequirement builds the controls on first use, copies the entry's value into the matching
 * control, then shows that card. As the user edits, the action and key listeners parse the
 * control's text back into the same entry's command and tell the parent RequirementsPanel that
 * something changed. Tick and time values go through private text converters that must read back
 * the format they write.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SetParamRequirementPanel extends JPanel implements ActionListener, KeyListener {



   /* ****************************************
    **************  Attributes  ************** 
    **************************************** */

   protected SetParamRequirementEntry m_entry;

   // controls
   private JPanel              m_boolPanel;
   private JPanel              m_numberPanel;
   private JPanel              m_tickPanel;
   private JPanel              m_timePanel;
   private JPanel              m_stringPanel;

   private JRadioButton        m_on;
   private JRadioButton        m_off;

   private NIntTextField       m_number;
   private JLabel              m_numberRange;

   private JTextField          m_tick;
   private JLabel              m_tickRange;

   private JTextField          m_time;

   private JTextField          m_string;

   protected RequirementsPanel m_parent;

   /**
    * Set once the card panels exist, so layoutControls builds them only once.
    */
   protected boolean           m_initialized;
   /**
    * While false, listener callbacks neither change m_entry nor mark the parent modified.
    */
   protected boolean           m_writeChanges;


   /* ****************************************
    ************  Private Constants  ************ 
    **************************************** */

   private static final String EMPTY_CARD   = "empty";

   /**
    * Card names must match between the add calls in layoutControls and the show calls in
    * selectCard.
    */
   private static final String BOOLEAN_CARD = "boolean";

   private static final String NUMBER_CARD  = "number";

   private static final String TICK_CARD    = "tick";

   private static final String TIME_CARD    = "time";

   private static final String STRING_CARD  = "string";


   /* ****************************************
    **************  Constructors  ************** 
    **************************************** */


   public SetParamRequirementPanel(RequirementsPanel parent) {
      // No controls are built here; they are created on the first call to setRequirement.
      m_parent = parent;
      m_initialized = false;
      m_writeChanges = true;
   }

   /* ****************************************
    **************  Protected Methods  ************** 
    **************************************** */


   protected void layoutControls() {
      // Repeated calls return at once, so earlier fields, listeners and the button group are kept
      // and not duplicated.
      if (m_initialized) {
         return;
      }

      m_initialized = true;

      int row;

      setLayout(new CardLayout());

      m_boolPanel = new JPanel(new GridBagLayout());
      m_numberPanel = new JPanel(new GridBagLayout());
      m_tickPanel = new JPanel(new GridBagLayout());
      m_timePanel = new JPanel(new GridBagLayout());
      m_stringPanel = new JPanel(new GridBagLayout());

      // A blank card is shown for command types that match no switch case in selectCard.
      add(new JPanel(), EMPTY_CARD);
      add(m_boolPanel, BOOLEAN_CARD);
      add(m_numberPanel, NUMBER_CARD);
      add(m_tickPanel, TICK_CARD);
      add(m_timePanel, TIME_CARD);
      add(m_stringPanel, STRING_CARD);


      // boolean panel

      row = 0;
      GridBagConstraints scRow0SubX1 = NGridBag.getConstraints(0,0,row);
      m_boolPanel.add(new JLabel(Res.getString("VALUE_LABEL")), scRow0SubX1);
      m_on = new JRadioButton(Res.getString("ON"));
      m_boolPanel.add(m_on, scRow0SubX1);

      GridBagConstraints scRow0SubX2 = NGridBag.getConstraints(1,2,row);
      m_off = new JRadioButton(Res.getString("OFF"));
      m_boolPanel.add(m_off, scRow0SubX2);
      // An empty label on the next row of each card fills the space below the value controls.
      m_boolPanel.add(new JLabel(), NGridBag.getConstraints(0,3,row+1));

      // main panel number panel

      row = 0;
      GridBagConstraints scRow0SubX3 = NGridBag.getConstraints(0,0,row);
      m_numberPanel.add(new JLabel(Res.getString("VALUE_LABEL")), scRow0SubX3);
      GridBagConstraints scRow0SubX4 = NGridBag.getConstraints(1,2,row);
      // This field allows any long value until setRequirement replaces it with one bounded by the
      // entry's limits.
      m_number = new NIntTextField("0", Long.MIN_VALUE, Long.MAX_VALUE);
      m_numberPanel.add(m_number, scRow0SubX4);

      row++;
      GridBagConstraints scRow1SubX1 = NGridBag.getConstraints(0,0,row);
      m_numberPanel.add(new JLabel(Res.getString("RANGE_LABEL")), scRow1SubX1);
      GridBagConstraints scRow1SubX2 = NGridBag.getConstraints(1,2,row);
      m_numberRange = new JLabel();
      m_numberPanel.add(m_numberRange, scRow1SubX2);
      m_numberPanel.add(new JLabel(), NGridBag.getConstraints(0,3,row+1));

      //main panel tick panel

      row = 0;
      GridBagConstraints scRow0SubX5 = NGridBag.getConstraints(0,0,row);
      m_tickPanel.add(new JLabel(Res.getString("VALUE_LABEL")), scRow0SubX5);
      GridBagConstraints scRow0SubX6 = NGridBag.getConstraints(1,2,row);
      m_tick = new JTextField();
      m_tickPanel.add(m_tick, scRow0SubX6);

      row++;
      GridBagConstraints scRow1SubX3 = NGridBag.getConstraints(0,0,row);
      m_tickPanel.add(new JLabel(Res.getString("RANGE_LABEL")), scRow1SubX3);
      GridBagConstraints scRow1SubX4 = NGridBag.getConstraints(1,2,row);
      m_tickRange = new JLabel();
      m_tickPanel.add(m_tickRange, scRow1SubX4);
      m_tickPanel.add(new JLabel(), NGridBag.getConstraints(0,3,row+1));

      // main panel time panel

      row = 0;
      GridBagConstraints scRow0SubX7 = NGridBag.getConstraints(0,0,row);
      m_timePanel.add(new JLabel(Res.getString("VALUE_LABEL")), scRow0SubX7);
      GridBagConstraints scRow0SubX8 = NGridBag.getConstraints(1,2,row);
      m_time = new JTextField();
      m_timePanel.add(m_time, scRow0SubX8);
      m_timePanel.add(new JLabel(), NGridBag.getConstraints(0,3,row+1));

      // main panel string panel

      row = 0;
      GridBagConstraints scRow0SubX9 = NGridBag.getConstraints(0,0,row);
      m_stringPanel.add(new JLabel(Res.getString("VALUE_LABEL")), scRow0SubX9);
      GridBagConstraints scRow0SubX10 = NGridBag.getConstraints(1,2,row);
      m_string = new JTextField();
      m_stringPanel.add(m_string, scRow0SubX10);
      m_stringPanel.add(new JLabel(), NGridBag.getConstraints(0,3,row+1));


      // create button group
      ButtonGroup onOffExtenderGroup = new ButtonGroup();
      // The group makes the two radio buttons exclusive, so isSelected on m_on alone tells on from
      // off.
      onOffExtenderGroup.add(m_on);
      onOffExtenderGroup.add(m_off);

      // add listeners
      m_on.addActionListener(this);

      m_off.addActionListener(this);

      // Text fields write back on key release, so each keystroke parses the whole current text
      // again.
      m_number.addKeyListener(this);

      m_tick.addKeyListener(this);

      m_time.addKeyListener(this);

      m_string.addKeyListener(this);
   }

   /* ****************************************
    **************  Public Methods  ************** 
    **************************************** */

   public void setRequirement(Entry entry) {
      // Ignore null entries and entries of other types
      if (!(entry instanceof SetParamRequirementEntry)) {
         // Leaves the shown entry and controls unchanged.
         return;
      }
      try {
         // A failure while building the controls is only printed, and loading goes on.
         layoutControls();
      } catch (Exception e) {
         e.printStackTrace();
      }

      m_entry = (SetParamRequirementEntry) entry;

      // Write-back is off while the controls are filled, so loading a value does not count as a
      // user change.
      m_writeChanges = false;

      // The same command type codes are mapped to cards in selectCard; a new type must be added in
      // both switches.
      switch (m_entry.m_SetCommand.commandType) {
      case 2 :
         m_tick.setText(ticksToTimeString(m_entry.m_SetCommand.commandValueInt));
         m_tickRange.setText(ticksToTimeString(m_entry.m_SetCommand.commandLowerLimit)
               + Res.getString("RANGE_SEPARATOR")
               + ticksToTimeString(m_entry.m_SetCommand.commandUpperLimit));
         break;
      case 4 :
         m_time.setText(secondsToTimeString(m_entry.m_SetCommand.commandValueInt));
         break;
      case 1 :
      case 6 :
         // Any nonzero value shows as on, for example 5 selects m_on, while 0 selects m_off.
         if (m_entry.m_SetCommand.commandValueInt != 0) {
            m_on.setSelected(true);
         } else {
            m_off.setSelected(true);
         }
         break;
      case 0 :
      case 3 :
         // The number field is rebuilt for each entry so that its bounds follow this entry's lower
         // and upper limits; the old field loses its listener so it can no longer write into the
         // entry.
         m_numberPanel.remove(m_number);
         m_number.removeKeyListener(this);
         m_number = new NIntTextField(Long.toString(m_entry.m_SetCommand.commandValueInt), 0, m_entry.m_SetCommand.commandLowerLimit, m_entry.m_SetCommand.commandUpperLimit);
         m_numberPanel.add(m_number, NGridBag.getConstraints(1,2));
         m_numberRange.setText(m_entry.m_SetCommand.commandLowerLimit + Res.getString("RANGE_SEPARATOR") + m_entry.m_SetCommand.commandUpperLimit);
         m_number.addKeyListener(this);
         break;
      case 5 :
         m_string.setText(m_entry.m_SetCommand.commandValueString);
         break;
      }

      // Write-back is turned back on before the card is shown, so later edits reach the entry.
      m_writeChanges = true;
      selectCard();

   }

   // **************************
   private void selectCard() {
      CardLayout layout = (CardLayout) getLayout();
      String     cardName = EMPTY_CARD;

      // The blank card is shown first; if the type matches no case, cardName stays blank and the
      // second show keeps it.
      layout.show(this, cardName);

      switch (m_entry.m_SetCommand.commandType) {
      case 2 :
         cardName = TICK_CARD;
         break;
      case 4 :
         cardName = TIME_CARD;
         break;
      case 1 :
      case 6 :
         cardName = BOOLEAN_CARD;
         break;
      case 0 :
      case 3 :
         cardName = NUMBER_CARD;
         break;
      case 5 :
         cardName = STRING_CARD;
         break;
      }

      layout.show(this, cardName);
   } // end private void selectCard


   /**
    * Convert ticks (1 tick = 55 ms) into a time string.
    *
    * @param ticks The tick count.
    * @return The time (format: ddd days hh:mm:ss.t)
    */
   private String ticksToTimeString(long ticks) {
      // Dividing by the tick rate gives seconds with a fraction, for example 182 ticks gives about
      // 9.9964 seconds.
      double fticks = ticks / 18.20648193359;

      // A fraction above 0.95 would round to a tenths digit of 10 and print ".10"; snapping to the
      // whole second turns 9.9964 into 10 and prints "00:00:10.0".
      if ((fticks % 1) > 0.95) {
         fticks = Math.round(fticks);
      }

      // The singular day word is used only for exactly one whole day; zero and several days take
      // the plural.
      String daysString = ((((long) fticks) / 86400) != 1L) ? Res.getString("DAYS") : Res.getString("DAY");

      // Fields come from whole seconds: 90061 seconds gives 1 day, 01:01:01. The tenth digit comes
      // from the leftover fraction.
      return ((long) fticks) / 86400 + " " + daysString + " " + padTime(((long) fticks % 86400) / 3600) + Res.getString("TIME_COLON") + padTime(((long) fticks % 3600) / 60) + Res.getString("TIME_COLON") + padTime((long) fticks % 60) + "." + Math.round((fticks % 1) * 10);
   } // end private String ticksToTimeString


   /**
    * Convert a time string to ticks (1 tick = 55 ms).
    *
    * @param time A string containing the time (format: dd days hh:mm:ss.t)
    * @return The tick count.
    */
   private long timeStringToTicks(String time) throws StringIndexOutOfBoundsException, NumberFormatException {

      double fticks = 0;
      int daysOffset = 0;
      int currentIndex = 0;

      // The day word ends the day count; if neither day word is found, substring(0, -1) throws,
      // and keyReleased counts the text as invalid.
      daysOffset = time.indexOf(Res.getString("DAY"));

      if (daysOffset == -1) {
         daysOffset = time.indexOf(Res.getString("DAYS"));
      }
      // Days are read from the text before the day word, then trimmed, so leading spaces are
      // allowed.
      fticks += 86400 * Integer.parseInt(time.substring(0, daysOffset).trim());
      currentIndex = time.indexOf(Res.getString("TIME_COLON"));
      // Hours must be exactly the two characters before the first colon, and minutes the two after
      // it.
      fticks += 3600 * Integer.parseInt(time.substring(currentIndex - 2, currentIndex));
      fticks += 60 * Integer.parseInt(time.substring(currentIndex + 1, currentIndex + 3));
      currentIndex = time.indexOf(Res.getString("TIME_COLON"), currentIndex + 1);
      // Seconds are the two characters after the second colon, so each field needs two digits, for
      // example "00:00:10".
      fticks += Integer.parseInt(time.substring(currentIndex + 1, currentIndex + 3));
      currentIndex = time.indexOf(".");

      if (currentIndex != -1) { // If there's a fractional part, add that too
         try {
            // The fraction is parsed from the dot onward, so ".5" adds half a second; a fraction
            // that does not parse is dropped and the whole seconds are still used.
            fticks += Double.valueOf(time.substring(currentIndex).trim()).doubleValue();
         } catch (NumberFormatException ne) {
         }
      }

      // Seconds are scaled back to ticks and rounded, so "0 days 00:00:10.0" gives 182, the count
      // that ticksToTimeString turned into that text.
      return (Math.round(fticks * 18.20648193359));
   } // end private long timeStringToTicks


   /**
    * Convert seconds into a time string.
    *
    * @param seconds The seconds.
    * @return The time (format: [-|+]hh:mm:ss)
    */
   private String secondsToTimeString(long seconds) {
      // Zero gets a plus sign, so the written text always starts with a sign.
      String sign = (seconds >= 0) ? "+" : "-";
      long magnitude = Math.abs(seconds);

      return sign + padTime(magnitude / 3600) + Res.getString("TIME_COLON") + padTime((magnitude % 3600) / 60) + Res.getString("TIME_COLON") + padTime(magnitude % 60);
   } // end private String secondsToTimeString


   /**
    * Convert a time string to seconds.
    *
    * @param time A string containing the time (format: [-|+]hh:mm:ss)
    * @return The seconds.
    */
   private long timeStringToSeconds(String time) throws NumberFormatException {

      long seconds = 0;
      int base = 3600;
      // Signs and colons are all delimiters, so "-01:02:05" splits into the tokens 01, 02 and 05.
      String delim = "+-" + Res.getString("TIME_COLON");
      StringTokenizer st = new StringTokenizer(time, delim);

      // The base goes 3600, 60, 1, then 0, which stops the loop; tokens after seconds are ignored,
      // and a missing seconds field counts as zero, so "01:02" gives 3720.
      while (st.hasMoreTokens() && base > 0) {
         seconds += base * Integer.parseInt(st.nextToken());
         base /= 60;
      }
      // The result is negated only if the text has a minus and no plus, so "-01:02:05" gives
      // -3725, and unsigned text is positive.
      if (((time.indexOf("+")) == -1) && ((time.indexOf("-")) != -1)) {
         seconds *= -1;
      }
      return (seconds);
   } // end private long timeStringToSeconds


   /**
    * Convert a long to a 2 digit string. If the time number is less than 10,
    * pad it with a 0.
    */
   private String padTime(long time) {
      // Values of ten or more are printed as they are, so hours over 99 keep all their digits.
      if (time <= 9) {
         return (new String("0" + time));
      } else {
         return (Long.toString(time));
      }
   }

   // ***************************
   public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();

      // Events during loading, or before any entry is set, are ignored.
      if (m_entry != null && m_writeChanges) {
         if ((source == m_on) || (source == m_off)) {
            // The boolean value is stored as 1 or 0, whichever radio button fired.
            m_entry.m_SetCommand.commandValueInt = (m_on.isSelected()) ? 1 : 0;
         }

         m_parent.setModified();
      }
   }

   /* ****************************************
    ****************  KeyListener  *************** 
    **************************************** */


   public void keyReleased(KeyEvent e) {
      Object source = e.getSource();
      boolean isValid = true;

      if (m_entry != null && m_writeChanges) {
         if (source == m_number) {
            // The number field takes care of its own bounds; its long value is copied without a
            // range check here.
            m_entry.m_SetCommand.commandValueInt = m_number.getLongValue();
         } else if (source == m_tick) {
            try {
               long ticks = timeStringToTicks(m_tick.getText());

               // A tick value outside the entry's limits is not stored, and the parent is not
               // marked modified.
               if ((m_entry.m_SetCommand.commandLowerLimit <= ticks) && (ticks <= m_entry.m_SetCommand.commandUpperLimit)) {
                  m_entry.m_SetCommand.commandValueInt = ticks;
               } else {
                  isValid = false;
               }
            } catch (Exception nfe) {
               isValid = false;
            }
         } else if (source == m_time) {
            try {
               // Time values have no range check; any text that parses is stored.
               m_entry.m_SetCommand.commandValueInt = timeStringToSeconds(m_time.getText());
            } catch (Exception nfe) {
               isValid = false;
            }
         } else if (source == m_string) {
            // String values are copied as they are, with no check.
            m_entry.m_SetCommand.commandValueString = m_string.getText();
         }

         // After an invalid tick or time edit, the entry keeps its last valid value and the panel
         // is not marked modified.
         if (isValid) {
            m_parent.setModified();
         }
      }
   }

   /**
    * Only key releases are handled, after the field's text already holds the new keystroke.
    */
   public void keyPressed(KeyEvent e) {}

   public void keyTyped(KeyEvent e) {}


}
