package edu.iu.compLing.view;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import prefuse.data.Tree;

/**
 * The main panel that the MainFrame can use to report to the user. 
 *
 */
public class MainPanel extends JPanel
{
  /**
   * Used in the sentence display. 
   */
  private JScrollPane _scrollPane = null;

  private JList _sentenceJList = null;

  private TreePanel _learnedTreePanel = null;

  private JSplitPane _splitPane = null;

  private JPanel _handParsedTreePanel = null;

  private PrefuseTreeDisplay _handParsedDisplay = null;

  /**
   * This is a text field to display the sentence that is being parsed.
   */
  private TextField _sentenceTextField = null;

  /**
   * Default constructor. 
   */
  public MainPanel()
  {
    intialize();
  }

  /**
   * Settable double buffer.
   * @param isDoubleBuffered whether the panel uses double-buffering.
   */
  public MainPanel(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    intialize();
  }

  /**
   * Set the layout manager. 
   * @param layout the layout manager.
   */
  public MainPanel(LayoutManager layout)
  {
    super(layout);
    intialize();
  }

  /**
   * Set the layout manager and whether the panel uses double-buffering.
   * @param layout the layout manager.
   * @param isDoubleBuffered whether the panel uses double-buffering.
   */
  public MainPanel(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    intialize();
  }

  /**
   * Initialize the components of the main panel. 
   *
   */
  public void intialize()
  {
    setLayout (new BorderLayout());
    add(getSentenceScrollPane(), BorderLayout.WEST);
    add(getSplitPanel(), BorderLayout.CENTER);
    add(getSentenceTextField(), BorderLayout.SOUTH);
  }

  public void setSentenceList(List sentences)
  {
    _sentenceJList.setListData(sentences.toArray());
  }

  public int getSelectedSentenceIndex()
  {
    return _sentenceJList.getSelectedIndex();
  }

  /**
   * Set the list to have the given selection.
   * @param index the selection index.
   */
  public void setSelectedSentenceIndex(int index)
  {
    _sentenceJList.setSelectedIndex(index);
  }

  /**
   * Creates the  split panel that contains the learned tree panel and
   * the hand parsed tree panel. 
   * @return the split panel.
   */
  public JSplitPane getSplitPanel()
  {
    if(_splitPane == null)
    {
      _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
      _splitPane.setResizeWeight(0.5);
      _splitPane.setDividerSize(8);
      _splitPane.setBottomComponent(getHandParsedTreePanel());
      _splitPane.setTopComponent(getLearnedTreePanel());
      _splitPane.setOneTouchExpandable(true);
    }

    return _splitPane;
  }

  /**
   * The panel that the learned tree can be displayed on. 
   * @return the learned tree panel.
   */
  public TreePanel getLearnedTreePanel()
  {
    if(_learnedTreePanel == null)
    {
      _learnedTreePanel = new TreePanel();
    }

    return _learnedTreePanel;
  }

  public JPanel getHandParsedTreePanel()
  {
    if(_handParsedTreePanel == null)
    {
      _handParsedTreePanel = new JPanel();
      _handParsedTreePanel.setLayout(new BorderLayout());
    }

    return _handParsedTreePanel;
  }

  /**
   * Returns a list that holds each of the currently read sentences from the
   * tagged and hand parsed files.
   * @return the sentence list.
   */
  public JList getSentenceJList()
  {
    if(_sentenceJList == null)
    {
      _sentenceJList = new JList();
    }

    return _sentenceJList;
  }

  public JScrollPane getSentenceScrollPane()
  {
    if(_scrollPane == null)
    {
      _scrollPane = new JScrollPane(getSentenceJList());
    }

    return _scrollPane;
  }

  /**
   * A read-only text field showing the current sentence being parsed.
   * @return the sentence text field.
   */
  public TextField getSentenceTextField()
  {
    if(_sentenceTextField == null)
    {
      _sentenceTextField = new TextField();
      _sentenceTextField.setEditable(false);
    }

    return _sentenceTextField;
  }

  /**
   * Take the given tree and set it as the hand parsed tree that is then
   * displayed to the user. 
   * @param tree the hand parsed tree.
   */
  public void setTree(Tree tree)
  {
    // Clear out the hand parsed tree
    clearHandParsed();

    _handParsedDisplay = new PrefuseTreeDisplay(tree);
    _handParsedTreePanel.add(_handParsedDisplay, BorderLayout.CENTER);
  }

  /**
   * Removes the hand parsed tree. 
   *
   */
  public void clearHandParsed()
  {
    if(_handParsedDisplay != null)
    {
      _handParsedTreePanel.remove(_handParsedDisplay);
    }
  }

  public void setText(String text)
  {
    _sentenceTextField.setText(text);
  }
}
