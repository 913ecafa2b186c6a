/*
 * Edits one TextChangeTreeNode at a time through a form: a mode combo box above a card panel that
 * shows either a single text area or a search-and-replace form. setNode builds the controls on
 * first use, then loads the node's values with m_writeChanges cleared. After that, action and
 * key-release events copy each edited value straight into the node and tell the parent
 * TextFilePanel it was modified. Paired get/set methods translate combo box indices to and from
 * the node's numeric codes, and validateState picks the card and enables or disables the
 * replacement text to suit the current mode and action.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.application.console.widgets.NTextArea;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

public class ChangePanel
    extends JPanel
    implements ActionListener,
               KeyListener
{
  public ChangePanel(TextFilePanel parent)
  {
    m_parent = parent;
    m_writeChanges = true;
    m_initialized = false;
  }

  /**
   * This method creates the GUI for the edit pane and adds it to
   * the panel.
   */
  void layoutControls()
       throws Exception
  {
    // The controls are built only once, so later setNode calls reuse the same components and
    // listeners.
    if(m_initialized)
    {
      return;
    }
    m_initialized = true;

    setLayout(new GridBagLayout());

    int     iYPos = 0;

    // The entry order fixes the mapping in getMode and setMode: index 0 is code 1, 1 is code 2 and
    // 2 is code 3.
    String[]  asModeFlags = {Res.getString(Res.SEARCH_FILE),
			     Res.getString(Res.PREPEND_FILE),
			     Res.getString(Res.APPEND_FILE)};
    m_mode = new JComboBox(asModeFlags);
    m_newText = new NTextArea();

    // Index i here stands for search type code i + 1 in getSearchType and setSearchType.
    String[]  asSearchType = {Res.getString(Res.SUB_STRING),
			      Res.getString(Res.WHOLE_WORD),
			      Res.getString(Res.START_LINE),
			      Res.getString(Res.END_LINE),
			      Res.getString(Res.ENTIRE_LINE)};
    m_searchType = new JComboBox(asSearchType);
    m_searchText = new JTextField();
    m_newSearchText = new NTextArea();

    // The entry order fixes the mapping in getActionType and setActionType; for example Replace
    // string at index 4 is code 1 and Delete lines after at index 0 is code 13.
    String[]  asActionType = { Res.getString(Res.DELETE_LINES_AFTER),
				Res.getString(Res.DELETE_LINES_BEFORE),
				Res.getString(Res.PREPEND_NO_MATCH),
				Res.getString(Res.APPEND_NO_MATCH),
				Res.getString(Res.REPLACE_STRING),
				Res.getString(Res.REPLACE_WORD),
				Res.getString(Res.REPLACE_LINE),
				Res.getString(Res.APPEND_LINE),
				Res.getString(Res.PREPEND_LINE),
				Res.getString(Res.ADD_WORD_BEFORE),
				Res.getString(Res.ADD_WORD_AFTER),
				Res.getString(Res.ADD_LINE_BEFORE),
				Res.getString(Res.ADD_LINE_AFTER),
				Res.getString(Res.DELETE_STRING),
				Res.getString(Res.DELETE_WORD),
				Res.getString(Res.DELETE_LINE )};

    m_actionType = new JComboBox(asActionType);

    //
    // Top half
    //
    GridBagConstraints modeLabelConstraints = NGridBag.getConstraints(0, 0, iYPos);
    JLabel modeLabel = new JLabel(Res.getString(Res.CHANGE_MODE));
    Loc.setText(modeLabel, m_mode, Res.getString(Res.CHANGE_MODE));
    add(modeLabel, modeLabelConstraints);

    GridBagConstraints modeConstraints = NGridBag.getConstraints(1, 2, iYPos);
    // A heavyweight popup is drawn above heavyweight components, which a lightweight popup would
    // be clipped by.
    m_mode.setLightWeightPopupEnabled(false);
    add(m_mode, modeConstraints);
    iYPos++;

    GridBagConstraints optionsConstraints = NGridBag.getConstraints(0, 1, iYPos);
    optionsConstraints.insets = NGridBag.INSETS_NONE;
    optionsConstraints.gridwidth = GridBagConstraints.REMAINDER;
    // The options area holds two cards, TEXT_CARD and SEARCH_CARD, and validateState chooses which
    // one is visible.
    m_optionsPanel = new JPanel(new CardLayout());
    add(m_optionsPanel, optionsConstraints);

    JPanel textPanel = new JPanel(new GridBagLayout());
    m_optionsPanel.add(textPanel, TEXT_CARD);

    JPanel searchPanel = new JPanel(new GridBagLayout());
    m_optionsPanel.add(searchPanel, SEARCH_CARD);

    //
    // Text insert panel
    //
    GridBagConstraints newTextLabelConstraints = NGridBag.getConstraints(0);
    newTextLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
    JLabel newTextLabel = new JLabel(Res.getString(Res.NEW_STRING));
    Loc.setText(newTextLabel, m_newText, Res.getString(Res.NEW_STRING));
    textPanel.add(newTextLabel, newTextLabelConstraints);

    GridBagConstraints newTextConstraints = NGridBag.getConstraints(3, 1);
    JScrollPane newTextScroll = new JScrollPane(m_newText);
    newTextScroll.setBorder(new BevelBorder(BevelBorder.LOWERED));
    textPanel.add(newTextScroll, newTextConstraints);

    //
    // Search and replace panel
    //
    iYPos = 0;
    GridBagConstraints searchTypeLabelConstraints = NGridBag.getConstraints(0, 0, iYPos);
    JLabel searchTypeLabel = new JLabel(Res.getString(Res.SEARCH_TYPE));
    Loc.setText(searchTypeLabel, m_searchType, Res.getString(Res.SEARCH_TYPE));
    searchPanel.add(searchTypeLabel, searchTypeLabelConstraints);

    GridBagConstraints searchTypeConstraints = NGridBag.getConstraints(1, 2, iYPos);
    m_searchType.setLightWeightPopupEnabled(false);
    searchPanel.add(m_searchType, searchTypeConstraints);
    iYPos++;

    GridBagConstraints searchLabelConstraints = NGridBag.getConstraints(0, 0, iYPos);
    JLabel searchLabel = new JLabel(Res.getString(Res.STRING_SEARCH));
    Loc.setText(searchLabel, m_searchText, Res.getString(Res.STRING_SEARCH));
    searchPanel.add(searchLabel, searchLabelConstraints);

    GridBagConstraints searchTextConstraints = NGridBag.getConstraints(1, 2, iYPos);
    searchPanel.add(m_searchText, searchTextConstraints);
    iYPos++;

    GridBagConstraints caseSensitiveConstraints = NGridBag.getConstraints(0, 0, iYPos);
    // Column 1 puts the check box under the input controls rather than under the labels.
    caseSensitiveConstraints.gridx = 1;
    m_caseSensitive = new JCheckBox();
    Loc.setText(m_caseSensitive, Res.getString(Res.CASE_SENSITIVE));
    searchPanel.add(m_caseSensitive, caseSensitiveConstraints);
    iYPos++;

    GridBagConstraints findAllConstraints = NGridBag.getConstraints(0, 0, iYPos);
    findAllConstraints.gridx = 1;
    m_findAll = new JCheckBox();
    Loc.setText(m_findAll, Res.getString(Res.FIND_ALL));
    searchPanel.add(m_findAll, findAllConstraints);
    iYPos++;

    GridBagConstraints actionLabelConstraints = NGridBag.getConstraints(0, 0, iYPos);
    JLabel actionLabel = new JLabel(Res.getString(Res.RESULT_ACTION));
    Loc.setText(actionLabel, m_actionType, Res.getString(Res.RESULT_ACTION));
    searchPanel.add(actionLabel, actionLabelConstraints);

    GridBagConstraints actionConstraints = NGridBag.getConstraints(1, 2, iYPos);
    m_actionType.setLightWeightPopupEnabled(false);
    // The listener and the renderer both keep a tooltip showing the full text of the selected
    // action.
    m_actionType.addItemListener(new ChangePanel$1$MyItemListener(m_actionType));
    m_actionType.setRenderer(new ChangePanel$1$MyCellRenderer(m_actionType));
    searchPanel.add(m_actionType, actionConstraints);
    iYPos++;

    GridBagConstraints newSearchLabelConstraints = NGridBag.getConstraints(0, 0, iYPos);
    newSearchLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
    // Kept in a field so validateState can disable it together with m_newSearchText.
    m_newSearchTextLabel = new JLabel(Res.getString(Res.NEW_STRING));
    Loc.setText(m_newSearchTextLabel, m_newSearchText, Res.getString(Res.NEW_STRING));
    searchPanel.add(m_newSearchTextLabel, newSearchLabelConstraints);

    GridBagConstraints newSearchConstraints = NGridBag.getConstraints(3, 1, iYPos);
    newSearchConstraints.gridwidth = GridBagConstraints.REMAINDER;
    JScrollPane newSearchScroll = new JScrollPane(m_newSearchText);
    newSearchScroll.setBorder(new BevelBorder(BevelBorder.LOWERED));
    searchPanel.add(newSearchScroll, newSearchConstraints);

    //
    // Set listeners
    //
    m_mode.addActionListener(this);
    m_searchType.addActionListener(this);
    m_actionType.addActionListener(this);
    m_caseSensitive.addActionListener(this);
    m_findAll.addActionListener(this);

    // Text changes reach the node only through key releases on these three controls.
    m_newText.addKeyListener(this);
    m_searchText.addKeyListener(this);
    m_newSearchText.addKeyListener(this);
  }


  /**
   * Set the active node
   * @param changeTN
   */
  public void setNode(TextChangeTreeNode changeTN)
  {
    try
    {
      // Must run first, because the loading steps below use the fields it creates.
      layoutControls();

      // The node is set before loading, but events raised while loading are blocked by
      // m_writeChanges.
      m_activeNode = changeTN;

      //
      // Disable event handling
      //
      m_writeChanges = false;

      setMode(changeTN.getChangeType());
      setSearchType(changeTN.getSearchType());
      m_searchText.setText(changeTN.getSearchString());
      setFlags(changeTN.getFlags());
      // Loaded after the mode, so the action event from this selection makes validateState see
      // both the new mode and the new action.
      setActionType(changeTN.getActionType());
      // Both text areas show the node's single new string; keyReleased keeps them equal
      // afterwards.
      m_newText.setText(changeTN.getNewString());
      m_newSearchText.setText(changeTN.getNewString());


      //
      // Enable event handling
      //
      m_writeChanges = true;
    }
    catch(Exception ex)
    {
      // Any exception is only printed, and the panel keeps whatever state it had reached.
      ex.printStackTrace();
    }
  }



  /**
   * Switches the options card to match the mode, and in search mode enables the replacement text
   * only for actions that use it.
   */
  protected void validateState()
  {
    CardLayout layout = (CardLayout)m_optionsPanel.getLayout();
    // 1 is the search file mode
    if(1 == getMode())
    {
      layout.show(m_optionsPanel, SEARCH_CARD);
      boolean needNewTextBoxes = true;

      // The delete actions take no new text
      switch (getActionType())
      {
	// Codes 10 to 14 are what getActionType returns for the five delete entries (indices 13, 14,
	// 15, 0 and 1); for example Delete word at index 14 gives 11, which disables the replacement
	// text.
	case 10:
	case 11:
	case 12:
	case 13:
	case 14:
	   needNewTextBoxes = false;
	   break;
      default :
	break;
      }
      m_newSearchTextLabel.setEnabled(needNewTextBoxes);
      m_newSearchText.setEnabled(needNewTextBoxes);
    }
    else
    {
      layout.show(m_optionsPanel, TEXT_CARD);
    }
  }


  /**
   * Method getMode () maps the mode combo box selection to the change type code.
   */
  private int getMode()
  {
    // No selection (-1) and index 0 both fall to the default and give code 1; for example index 2
    // gives 3.
    switch (m_mode.getSelectedIndex())
    {
      case 1:
      {
        return 2;
      }
      case 2:
      {
        return 3;
      }
      default:
      {
        return 1;
      }
    }
  }


  /**
   * Method setMode () sets the mode combo box.
   * @param iMode
   */
  private void setMode(int iMode)
  {
    int index;

    // Any code other than 2 or 3 selects index 0.
    switch (iMode)
    {
      case 2:
      {
        index = 1;
        break;
      }
      case 3:
      {
        index = 2;
        break;
      }
      default:
      {
        index = 0;
        break;
      }
    }
    m_mode.setSelectedIndex(index);
  }


  /**
   * Method getSearchType () maps the search type combo box selection to the search type code.
   */
  private int getSearchType()
  {
    // Returns the index plus one, for example 3 for index 2; -1 falls to the default and gives 1.
    switch (m_searchType.getSelectedIndex())
    {
      case 1:
      {
        return 2;
      }
      case 2:
      {
        return 3;
      }
      case 3:
      {
        return 4;
      }
      case 4:
      {
        return 5;
      }
      default:
      {
        return 1;
      }
    }
  }


  /**
   * Method setSearchType () sets the search type combo box.
   * @param iSearchType
   */
  private void setSearchType(int iSearchType)
  {
    int index;

    // Any code outside 2 to 5 selects index 0.
    switch (iSearchType)
    {
      case 2:
      {
        index = 1;
        break;
      }
      case 3:
      {
        index = 2;
        break;
      }
      case 4:
      {
        index = 3;
        break;
      }
      case 5:
      {
        index = 4;
        break;
      }
      default:
      {
        index = 0;
        break;
      }
    }
    m_searchType.setSelectedIndex(index);
  }


  /**
   * Method getFlags () returns the integer flags representing the user
   * settings: 1 for case sensitive, 4 for find all.
   */
  private int getFlags()
  {
    // Only bits 1 and 4 are built, so with both boxes ticked the result is 1 | 4 = 5.
    return (  ((m_caseSensitive.isSelected())? 1 : 0)
              | ((m_findAll.isSelected())? 4: 0));
  }


  /**
   * Method setFlags () will set the flag settings for the user choices.
   * @param iFlags
   */
  private void setFlags(int iFlags)
  {
    // Only bits 1 and 4 are read; any other bit from the node is lost the next time a check box
    // change calls getFlags.
    m_caseSensitive.setSelected((iFlags & 1) != 0);
    m_findAll.setSelected((iFlags & 4) != 0);
  }


  /**
   * Method getActionType () return the code for the current action type
   * select in the edit box.
   */
  private int getActionType()
  {
    // Indices 4 to 15 give index minus 3 (codes 1 to 12), indices 1 to 3 give 13 plus the index
    // (14 to 16), and index 0 or no selection gives 13.
    switch (m_actionType.getSelectedIndex())
    {
      case 1:
      {
        return 14;
      }
      case 2:
      {
        return 15;
      }
      case 3:
      {
        return 16;
      }
      case 4:
      {
        return 1;
      }
      case 5:
      {
        return 2;
      }
      case 6:
      {
        return 3;
      }
      case 7:
      {
        return 4;
      }
      case 8:
      {
        return 5;
      }
      case 9:
      {
        return 6;
      }
      case 10:
      {
        return 7;
      }
      case 11:
      {
        return 8;
      }
      case 12:
      {
        return 9;
      }
      case 13:
      {
        return 10;
      }
      case 14:
      {
        return 11;
      }
      case 15:
      {
        return 12;
      }
      default:
      {
        return 13;
      }
    }
  }


  /**
   * Method setActionType () sets the action type combo box.
   * @param iActionType
   */
  private void setActionType(int iActionType)
  {
    int index;

    // The inverse of getActionType; code 13 and any code outside 1 to 16 select index 0.
    switch(iActionType)
    {
      case 14:
      {
        index = 1;
        break;
      }
      case 15:
      {
        index = 2;
        break;
      }
      case 16:
      {
        index = 3;
        break;
      }
      case 1:
      {
        index = 4;
        break;
      }
      case 2:
      {
        index = 5;
        break;
      }
      case 3:
      {
        index = 6;
        break;
      }
      case 4:
      {
        index = 7;
        break;
      }
      case 5:
      {
        index = 8;
        break;
      }
      case 6:
      {
        index = 9;
        break;
      }
      case 7:
      {
        index = 10;
        break;
      }
      case 8:
      {
        index = 11;
        break;
      }
      case 9:
      {
        index = 12;
        break;
      }
      case 10:
      {
        index = 13;
        break;
      }
      case 11:
      {
        index = 14;
        break;
      }
      case 12:
      {
        index = 15;
        break;
      }
      default:
      {
        index = 0;
        break;
      }

    }
    m_actionType.setSelectedIndex(index);
  }


  private void setModified()
  {
    m_parent.setModified();
  }


  // ********************** Event methods **********************

  /**
   * Process action events for the panel
   */
  public void actionPerformed(ActionEvent ev)
  {
    Object src = ev.getSource ();

    // Writes happen only once a node is loaded and outside the loading in setNode.
    if((m_activeNode != null) && m_writeChanges)
    {
      if(src == m_mode)
      {
        m_activeNode.setChangeType(getMode());
      }
      else if(src == m_searchType)
      {
        m_activeNode.setSearchType(getSearchType());
      }
      else if(src == m_actionType)
      {
        m_activeNode.setActionType(getActionType());
      }
      else if((src == m_caseSensitive) || (src == m_findAll))
      {
        m_activeNode.setFlags(getFlags());
      }
      // Runs for every source that passes the guard, including the combo boxes and check boxes.
      setModified();
    }

    // Outside the guard, so the card and the enabled state follow the controls even while setNode
    // is loading.
    if((src == m_mode) || (src == m_actionType))
    {
      validateState();
    }
  }

  /**
   * Handle key events
   */
  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
  }

  public void keyReleased(KeyEvent event)
  {
    // Every key release on the three text controls, including keys that move the caret, writes the
    // text and marks the parent modified.
    Object  src = event.getSource();

    if((m_activeNode != null) && m_writeChanges)
    {
      if(src == m_searchText)
      {
        m_activeNode.setSearchString(m_searchText.getText());
      }
      else if(src == m_newText)
      {
        String newText = ((JTextComponent)m_newText).getText();
        // Copies the text into the other area as well, so both keep the same value whichever card
        // is shown.
        m_activeNode.setNewString(newText);
        m_writeChanges = false;
        m_newSearchText.setText(newText);
        m_writeChanges = true;
      }
      else if(src == m_newSearchText)
      {
        String newText = ((JTextComponent)m_newSearchText).getText();
        m_activeNode.setNewString(newText);
        m_writeChanges = false;
        m_newText.setText(newText);
        m_writeChanges = true;
      }
      setModified();
    }
  }


  // ********************** Member data **********************
  private JComboBox      m_mode;
  private JComboBox      m_searchType;
  private JTextField     m_searchText;
  private JComboBox      m_actionType;
  private JCheckBox      m_caseSensitive;
  private JCheckBox      m_findAll;
  private JLabel         m_newSearchTextLabel;
  private NTextArea      m_newText;
  private NTextArea      m_newSearchText;
  /**
   * False while setNode loads a node and around the mirroring in keyReleased; events that arrive
   * while it is false change nothing.
   */
  private boolean        m_writeChanges;
  private boolean        m_initialized;

  private JPanel         m_optionsPanel;

  private TextFilePanel      m_parent;
  /**
   * Null until the first setNode call, so earlier events write nothing.
   */
  private TextChangeTreeNode    m_activeNode;

  /**
   * Names under which the two cards are added and shown.
   */
  private static final String TEXT_CARD   = "text";
  private static final String SEARCH_CARD = "search";
}
