package edu.iu.compLing.view;

import edu.iu.compLing.Document;
import edu.iu.compLing.MDL;
import edu.iu.compLing.Session;
import edu.iu.compLing.WallStreetJournalParser;
import edu.iu.compLing.parseTree.Rule;

import java.awt.Cursor;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import prefuse.data.Tree;

/**
 * The main user interface for the Unsupervised Text Parser.
 * 
 */
public class MainFrame extends JFrame implements WindowListener
{
  /**
   * The main gui panel which contains most of the gui components. 
   */
  private MainPanel _mainPanel = new MainPanel();

  /**
   * The main menu bar. 
   */
  private JMenuBar _menuBar = new JMenuBar();
  private JMenu _fileMenu = new JMenu("File");
  private JMenuItem _loadMenuItem = new JMenuItem("Load Text From Treebank");
  private JMenuItem _openMenuItem = new JMenuItem("Open Session");
  private JMenuItem _saveMenuItem = new JMenuItem("Save Session");
  private JMenuItem _printMenuItem = new JMenuItem("Print");
  private JMenuItem _exitMenuItem = new JMenuItem("Exit");

  private JMenu _editMenu = new JMenu("Edit");
  private JMenu _viewMenu = new JMenu("View");
  private JCheckBoxMenuItem _showHandParsedMenuItem = new JCheckBoxMenuItem("Show Hand Parsed Tree (Can be slow)");
  private JRadioButtonMenuItem _taggedFileMenuItem = new JRadioButtonMenuItem("Read sentences from tagged files.");
  private JRadioButtonMenuItem _combinedFileMenuItem = new JRadioButtonMenuItem("Read sentences from combined files.");
  private JMenuItem _optionsMenuItem = new JMenuItem("Options");

  /**
   * The algorithm menu. 
   */
  private JMenu _algorithmMenu = new JMenu("Algorithm");
  private JRadioButtonMenuItem _mutualInfoMenuItem = new JRadioButtonMenuItem("Mutual Information");
  private JRadioButtonMenuItem _altMutualInformationMenuItem = new JRadioButtonMenuItem("Alternate Mutual Information");
  private JRadioButtonMenuItem _relativeEntropyMenuItem = new JRadioButtonMenuItem("Relative Entropy");
  private JRadioButtonMenuItem _selectionPrefMenuItem = new JRadioButtonMenuItem("Selectional Preference");
  private JRadioButtonMenuItem _bayesPrefMenuItem = new JRadioButtonMenuItem("Bayes Theorem");
  private JRadioButtonMenuItem _randomMenuItem = new JRadioButtonMenuItem("Random");
  private JRadioButtonMenuItem _combinedMenuItem = new JRadioButtonMenuItem("Combined");

  private JMenu _helpMenu = new JMenu("Help");
  private JMenuItem _aboutMenuItem = new JMenuItem("About");

  /**
   * These documents hold all of the learned trees for each algorithm. 
   */
  private Document _currentMutualInformationDocument = null;
  /**
   * Each stays null until text is loaded or a session is opened, and holds the documents of one
   * algorithm.
   */
  private Document _currentRelativeEntropyDocument = null;
  private Document _currentAltMutualInformationDocument = null;
  private Document _currentSelectionalPreferenceDocument = null;
  private Document _currentConditionalProbabilityDocument = null;
  private Document _currentRandomDocument = null;
  private Document _currentCombinedDocument = null;

  /**
   * The current document is used to store the selected document.
   */
  private Document _currentDocument = null;

  /**
   * The list of hand parsed sentences.
   */
  private List _handParsedSentences = new ArrayList();

  /**
   * The list of tagged files. 
   */
  private List _taggedFiles = new ArrayList();

  /**
   * The list of combined .mrg files. 
   */
  private List _combinedFiles = new ArrayList();

  /**
   * The base title of the frame, to which the names of loaded files are appended.
   */
  private String _frameTitle = "Unsupervised Text Parser";

  /**
   * These button groups are for grouping radio buttons. 
   */
  private ButtonGroup _algorithmButtonGroup = new ButtonGroup();
  private ButtonGroup _fileInputButtonGroup = new ButtonGroup();

  /**
   * Default Constructor.
   * @throws HeadlessException
   */
  public MainFrame() throws HeadlessException
  {
    initialize();
  }

  /**
   * Constructor.
   * @param gc the configuration.
   */
  public MainFrame(GraphicsConfiguration gc)
  {
    super(gc);
    initialize();
  }

  /**
   * Constructor.
   * @param title the title.
   * @throws HeadlessException
   */
  public MainFrame(String title) throws HeadlessException
  {
    super(title);
    initialize();
  }

  /**
   * Constructor.
   * @param title the title.
   * @param gc the configuration.
   */
  public MainFrame(String title, GraphicsConfiguration gc)
  {
    super(title, gc);
    initialize();
  }


  /**
   * Main.  Starts the application.
   * @param args the arguments.
   */
  public static void main(String[] args)
  {
    // The constructor builds and shows the frame itself, so no further call is needed here.
    new MainFrame();
  }

  /**
   * Creates and positions the components and initializes the event listeners.
   */
  private void initialize()
  {
    setTitle(_frameTitle);
    addWindowListener(this);
    getContentPane().add(_mainPanel);

    pack();
    setDefaultCloseOperation(MainFrame.DISPOSE_ON_CLOSE);
    setSize(700, 500);
    // The frame is shown before the menus are attached, so the validate() call at the end of this
    // method is what makes them appear.
    setVisible(true);

    // Add the menu bar to the top of the window. 
    setJMenuBar(_menuBar);

    // Select the read sentences from tagged files.
    _taggedFileMenuItem.setSelected(true);

    // Add all of the menus and their respective menu items. 
    {
      _menuBar.add(_fileMenu);
      _fileMenu.add(_loadMenuItem);
      _fileMenu.add(_openMenuItem);
      _fileMenu.add(_saveMenuItem);
      _fileMenu.add(_printMenuItem);
      _fileMenu.add(_exitMenuItem);
    }

    {
      _menuBar.add(_editMenu);
      // The input choice is read only in showTree, so changing it takes effect on the next load,
      // not on the documents already shown.
      _editMenu.add(_taggedFileMenuItem);
      _editMenu.add(_combinedFileMenuItem);
      _editMenu.add(_optionsMenuItem);
    }

    {
      _menuBar.add(_viewMenu);
      // Hand-parsed trees are shown by default.
      _showHandParsedMenuItem.setSelected(true);
      _viewMenu.add(_showHandParsedMenuItem);
    }

    // Add the radio buttons so that only one gets selected at a time.
    _fileInputButtonGroup.add(_taggedFileMenuItem);
    _fileInputButtonGroup.add(_combinedFileMenuItem);

    {
      _menuBar.add(_algorithmMenu);
      _algorithmMenu.add(_mutualInfoMenuItem);
      _algorithmMenu.add(_altMutualInformationMenuItem);
      _algorithmMenu.add(_relativeEntropyMenuItem);
      _algorithmMenu.add(_bayesPrefMenuItem);
      _algorithmMenu.add(_selectionPrefMenuItem);
      _algorithmMenu.add(_randomMenuItem);	
      _algorithmMenu.add(_combinedMenuItem);	

      // Add the algorithm radio buttons so that only one gets selected at a time.
      _algorithmButtonGroup.add(_mutualInfoMenuItem);
      _algorithmButtonGroup.add(_relativeEntropyMenuItem);
      _algorithmButtonGroup.add(_selectionPrefMenuItem);
      _algorithmButtonGroup.add(_altMutualInformationMenuItem);
      _algorithmButtonGroup.add(_bayesPrefMenuItem);
      _algorithmButtonGroup.add(_randomMenuItem);	
      _algorithmButtonGroup.add(_combinedMenuItem);	

      // Mutual information is the default algorithm. 
      _mutualInfoMenuItem.setSelected(true);	
    }	  

    {
      _menuBar.add(_helpMenu);
      _helpMenu.add(_aboutMenuItem);
    }

    // Add the listener for each of the menu items.
    MenuItemActionListener menuActionListener = new MenuItemActionListener();
    _aboutMenuItem.addActionListener(menuActionListener);
    _exitMenuItem.addActionListener(menuActionListener);
    _printMenuItem.addActionListener(menuActionListener);
    _loadMenuItem.addActionListener(menuActionListener);
    _openMenuItem.addActionListener(menuActionListener);
    _saveMenuItem.addActionListener(menuActionListener);
    _showHandParsedMenuItem.addActionListener(menuActionListener);
    _mutualInfoMenuItem.addActionListener(menuActionListener);
    _relativeEntropyMenuItem.addActionListener(menuActionListener);
    _altMutualInformationMenuItem.addActionListener(menuActionListener);
    _selectionPrefMenuItem.addActionListener(menuActionListener);
    _bayesPrefMenuItem.addActionListener(menuActionListener);
    _optionsMenuItem.addActionListener(menuActionListener);
    _randomMenuItem.addActionListener(menuActionListener);
    _combinedMenuItem.addActionListener(menuActionListener);

    // If the menu item is not implemented yet, notify the user of this fact.
    _printMenuItem.setToolTipText("Print is not yet implemented");

    // Add the Tool-tips for each menu. 
    _mutualInfoMenuItem.setToolTipText("Comes from P. 68 in Manning and Schutze.");
    _relativeEntropyMenuItem.setToolTipText("Comes from P. 72 in Manning and Schutze" +
        " specific formula was taken from Robin's python code and translated to Java.");
    _selectionPrefMenuItem.setToolTipText("Section 8.4 in the Manning and Schutze book.");
    _altMutualInformationMenuItem.setToolTipText("This version of mutual information is supposed to be better for low frequency items found on page 182 of Manning and Schutze.");
    _bayesPrefMenuItem.setToolTipText("Simple Conditional probability");

    // Add a listener for when the user selects from the sentence list. 
    _mainPanel.getSentenceJList().addListSelectionListener(
        new SelectionListener());

    // Make sure that the newly added components show up.
    validate();
  }

  public void setSentenceList(List sentences)
  {
    _mainPanel.setSentenceList(sentences);
  }

  /**
   * Shows the about dialog box. 
   */
  public void showAboutMessage()
  {
    JOptionPane.showMessageDialog(this, "Developed by Chris Sample at Indiana University." + 
        " \nCopyright 2005", "About Unsupervised Text Parser", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * This listens to the menu items. 
   */
  class MenuItemActionListener implements ActionListener
  {
    // This function takes the ActionEvent event which contains which menu item
    // was selected
    public void actionPerformed(ActionEvent event)
    {
      // Menu items are told apart by identity. Each item registered in initialize needs a branch
      // here, or its events are ignored.
      Object object = event.getSource(); 
      // Take the selected item and decide which it was. 
      if (object == _aboutMenuItem)
        showAboutMessage();
      else if (object == _printMenuItem)
        System.out.println("This functionality is not yet implemented.");
      else if (object == _exitMenuItem)
        System.exit(0);
      else if (object == _loadMenuItem)
        loadTreebankData();
      else if (object == _mutualInfoMenuItem)
        changeAlgorithm();
      else if (object == _relativeEntropyMenuItem)
        changeAlgorithm();
      else if (object == _selectionPrefMenuItem)
        changeAlgorithm();
      else if (object == _altMutualInformationMenuItem)
        changeAlgorithm();
      else if (object == _bayesPrefMenuItem)
        changeAlgorithm();
      else if (object == _randomMenuItem)
        changeAlgorithm();
      else if (object == _combinedMenuItem)
        changeAlgorithm();
      else if (object == _optionsMenuItem)
        showOptionsDialog();
      else if (object == _openMenuItem)
        open();
      else if (object == _saveMenuItem)
        save();
      else if (object == _showHandParsedMenuItem)
      {
        // Toggling the hand-parsed option redraws the current sentence. With no selection the
        // index is -1 and selectSentence returns at once.
        int pos = _mainPanel.getSentenceJList().getSelectedIndex();
        selectSentence(pos);
      }
    }
  }

  /**
   * The SelectionListener listens for when the user selects a new sentence
   */
  class SelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent event)
    {
      JList list = (JList)event.getSource();

      // Skipping adjusting events draws a sentence once per selection instead of on every
      // intermediate change. An index of -1 means the selection was cleared.
      if(list.getSelectedIndex() >= 0 && !event.getValueIsAdjusting())
      {
        selectSentence(list.getSelectedIndex());
      }
    }
  }

  /**
   * Saves the current session.
   */
  public void save()
  {
    // A temporary frame parents the chooser and is disposed as soon as the chooser returns.
    JFrame frame = new JFrame("Save as.");
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
    fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    int result = fileChooser.showSaveDialog(frame);
    frame.dispose();

    if (result == JFileChooser.APPROVE_OPTION)
    {
      // The wait cursor is set only after the user confirms, and is restored whether or not
      // writing succeeded.
      Cursor hourglassCursor =
        new Cursor(Cursor.WAIT_CURSOR);
      setCursor(hourglassCursor);
      File theFile = fileChooser.getSelectedFile();
      if(theFile != null && !theFile.isDirectory())
      {       
        ObjectOutputStream out = null;
        try 
        {
          // Open an output stream
          out = new ObjectOutputStream(new FileOutputStream(theFile));

          // Write out an object to the stream
          // TODO Allow the user to name the session
          Session session = new Session();
          // All seven documents are stored under their MDL keys, the same keys open() uses to read
          // them back.
          session.addDocument(MDL.MAX_ALT_MUTUAL_INFORMATION, 
              _currentAltMutualInformationDocument);
          session.addDocument(MDL.MAX_CONDITIONAL_PROBABILITY, 
              _currentConditionalProbabilityDocument);
          session.addDocument(MDL.MAX_MUTUAL_INFORMATION, 
              _currentMutualInformationDocument);
          session.addDocument(MDL.MAX_SELECTION_PREFERENCE, 
              _currentSelectionalPreferenceDocument);
          session.addDocument(MDL.MIN_RELATIVE_ENTROPY, 
              _currentRelativeEntropyDocument);
          session.addDocument(MDL.RANDOM, 
              _currentRandomDocument);
          session.addDocument(MDL.COMBINED, 
              _currentCombinedDocument);

          // Add the title.
          session.setTitle(getTitle());

          out.writeObject(session);
          out.flush();  
        } 
        catch (IOException e) 
        {
          e.printStackTrace();
          JOptionPane.showMessageDialog(this, "The session could not be saved:\n" + e, 
              "Save Session", JOptionPane.ERROR_MESSAGE);
        } 
        finally 
        {       
          try 
          {
            // Closing in finally releases the file even when writing fails; a failed close is only
            // logged.
            if (out != null) out.close();
          } 
          catch (IOException e) 
          {
            e.printStackTrace();
          }
        }
      }

      setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Opens a session.
   */
  public void open()
  {
    JFrame frame = new JFrame("Open a file file.");
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    int result = fileChooser.showOpenDialog(frame);
    frame.dispose();
    Cursor hourglassCursor =
      new Cursor(Cursor.WAIT_CURSOR);
    // The wait cursor is set before the result is checked and is reset at the end on every path,
    // including cancel.
    setCursor(hourglassCursor);

    if (result == JFileChooser.APPROVE_OPTION)
    {
      File theFile = fileChooser.getSelectedFile();

      if(theFile != null && !theFile.isDirectory())
      {       
        ObjectInputStream in = null;
        try 
        {
          // Open an input stream
          in = new ObjectInputStream(new FileInputStream(theFile));

          // Read the object from the stream
          try 
          {
            // TODO If there is invalid object data, then this code will
            // probably throw a stack exception.  This needs to be reported
            // and fixed.
            Session session = (Session)in.readObject();

            // After the session is read, then set all of the algorithm documents.
            _currentAltMutualInformationDocument = session.getDocument(MDL.MAX_ALT_MUTUAL_INFORMATION);
            // Every document is replaced, so documents from an earlier load never mix with those
            // of the opened session.
            _currentConditionalProbabilityDocument = session.getDocument(MDL.MAX_CONDITIONAL_PROBABILITY); 
            _currentMutualInformationDocument = session.getDocument(MDL.MAX_MUTUAL_INFORMATION);
            _currentSelectionalPreferenceDocument = session.getDocument(MDL.MAX_SELECTION_PREFERENCE);
            _currentRelativeEntropyDocument = session.getDocument(MDL.MIN_RELATIVE_ENTROPY);
            _currentRandomDocument = session.getDocument(MDL.RANDOM);
            _currentCombinedDocument = session.getDocument(MDL.COMBINED);

            // After everything has been read in, set the title, then run through 
            // changeAlgorithm to display the document of the currently selected
            // algorithm.
            setTitle(session.getTitle());
            // The selected algorithm is not part of the session; the document shown is the one for
            // whichever algorithm item is selected now.
            changeAlgorithm();
          } 
          catch (ClassNotFoundException e) 
          {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "The session could not be opened:\n" + e, 
                "Open Session", JOptionPane.ERROR_MESSAGE);
          }
        } 
        catch (IOException e) 
        {
          e.printStackTrace();
          JOptionPane.showMessageDialog(this, "The session could not be opened:\n" + e, 
              "Open Session", JOptionPane.ERROR_MESSAGE);
        } 
        finally 
        {       
          try 
          {
            if (in != null) in.close();
          } 
          catch (IOException e) 
          {
            e.printStackTrace();
          }
        }
      }
    }
    setCursor(Cursor.getDefaultCursor());
  }
  
  /**
   * This Opens up a file dialog box which lets the user pick which treebank
   * files to read.  The GUI becomes blocked until the user chooses one or more
   * treebank files.  This will set all of the member variables that contain
   * the hand parsed trees, tagged sentences, etc.
   *
   */
  public void loadTreebankData()
  {
    String path = WallStreetJournalParser.DEFAULT_PATH;
    String separator = System.getProperty("file.separator");
    SelectFileDialog panel = new SelectFileDialog(this, WallStreetJournalParser.DEFAULT_PATH);
    panel.setVisible(true);

    long beginningTime = System.currentTimeMillis(); 

    // When the dialog is cancelled nothing is cleared or reparsed, so the earlier documents stay
    // on screen.
    if(panel.isOpened()) 
    {
      Object[] selectedFile = panel.getSelectedValues();
      // Clearing makes a new load replace the previous selection rather than add to it, and keeps
      // both lists in step with the selected names.
      _taggedFiles.clear();
      _combinedFiles.clear();

      // Each name is appended with a leading space after ": ", so names "x" and "y" give
      // "Unsupervised Text Parser:  x y", with two spaces after the colon.
      String title = _frameTitle + ": ";
      for(int i=0; i<selectedFile.length; i++) 
      {
        // Each selected name gives one tagged path and one combined path at the same list index.
        // With DEFAULT_PATH "/data/tb/" and name "x" on Unix these are "/data/tb/tagged/x.pos" and
        // "/data/tb/combined/x.mrg".
        String taggedFileName = path + "tagged" + separator + selectedFile[i] + ".pos";
        String combinedFileName = path + "combined" + separator + selectedFile[i] + ".mrg";
        _taggedFiles.add(taggedFileName);
        _combinedFiles.add(combinedFileName);
        title += " " + selectedFile[i];
      }

      setTitle(title);

      // The measured time is that of showTree, which parses the selected files with every
      // algorithm.
      showTree();
    }

    long timeToRun = System.currentTimeMillis() - beginningTime;
    // Integer division truncates twice: 90,000 ms gives 90 seconds, then 1 minute, and any run
    // under 60,000 ms prints 0.
    System.out.println("Time to run = " + ((timeToRun / 1000) / 60) + "Mins");
  }

  /**
   * This takes the selected algorithm and displays the parse trees that it came
   * up with. 
   */
  public void changeAlgorithm()
  {
    // The button group allows at most one selected item, and mutual information is selected at
    // start-up, so exactly one branch matches. If none did, _currentDocument would keep its
    // previous value.
    if (_mutualInfoMenuItem.isSelected()) // default
      _currentDocument = _currentMutualInformationDocument;
    else if (_relativeEntropyMenuItem.isSelected())
      _currentDocument = _currentRelativeEntropyDocument;
    else if (_selectionPrefMenuItem.isSelected()) 
      _currentDocument = _currentSelectionalPreferenceDocument;
    else if (_altMutualInformationMenuItem.isSelected()) 
      _currentDocument = _currentAltMutualInformationDocument;
    else if (_bayesPrefMenuItem.isSelected()) 
      _currentDocument = _currentConditionalProbabilityDocument;
    else if (_randomMenuItem.isSelected()) 
      _currentDocument = _currentRandomDocument;
    else if (_combinedMenuItem.isSelected()) 
      _currentDocument = _currentCombinedDocument;

    // Nothing to display until sentences have been loaded.
    if (_currentDocument == null)
    {
      // Before any load or open every document is null, and the panel is left unchanged.
      return;
    }

    // The position is read before the sentence list is replaced, so the same position can be
    // restored in the new document.
    int selection = _mainPanel.getSelectedSentenceIndex();

    setSentenceList(_currentDocument.getPOSSentences());

    // Fall back to the first sentence when the old position does not exist in this document. For
    // example, index 40 after switching to a document of 25 sentences becomes 0.
    if(selection < 0 || selection >= _currentDocument.getNumSentences())
    {
      selection = 0;
    }

    _mainPanel.setSelectedSentenceIndex(selection);

    // Add a tree from the selected parsing method.
    _mainPanel.getLearnedTreePanel().setCurrentTree(_currentDocument.getPOSSentence(selection));

    validate();
    repaint();
  }

  /**
   * This does the work for parsing all of the sentences by all of the algorithms.
   * This will parse the sentences by all algorithms provided that selections have
   * been made using the SelectFileDialog.
   */
  public void showTree()
  {	  
    // Clear out all of the current hand parsed sentences so that they are not added multiple times.
    _handParsedSentences.clear();

    // Combined sentences are gathered on every load but used only when combined input is selected.
    // _handParsedSentences grows in the same file order and is looked up in selectSentence by the
    // same index as the document sentences.
    List combinedSentences = new ArrayList();  
    for (int i=0; i<_combinedFiles.size(); i++)
    {
      // Each combined file is read twice, once for its hand-parsed trees and once for its sentence
      // text.
      List parseTrees = WallStreetJournalParser.parseCombinedFileText(
          (String)_combinedFiles.get(i));
      combinedSentences.addAll(WallStreetJournalParser.getCombinedFileText((String) _combinedFiles.get(i)));

      // Add these trees to the sentence list panel.
      _handParsedSentences.addAll(parseTrees);
    }

    StringBuffer text = new StringBuffer();
    for (int i=0; i<_taggedFiles.size(); i++)
    {
      // Two spaces separate the text of consecutive files, so the end of one file does not run
      // into the start of the next before sentence splitting.
      text.append(WallStreetJournalParser.getTaggedFileText((String) _taggedFiles.get(i)) + "  ");      
    }

    List taggedSentences = WallStreetJournalParser.separateTaggedTextIntoSentences(text.toString());

    // Reset the rule number to zero for each batch.
    Rule.resetRuleNumber();

    // TODO It would be nice if these calculations were done in separate threads in order
    // to take advantage of multi-processor systems.
    if (_taggedFileMenuItem.isSelected())
    {
      // The boolean passed to bottomUp is true for tagged input and false for combined input. All
      // seven documents are rebuilt on every load, whatever algorithm is selected, so switching
      // algorithm later only swaps documents.
      _currentMutualInformationDocument = MDL.bottomUp(taggedSentences, 
          MDL.MAX_MUTUAL_INFORMATION, true);
      _currentRelativeEntropyDocument = MDL.bottomUp(taggedSentences, 
          MDL.MIN_RELATIVE_ENTROPY, true);	  
      _currentSelectionalPreferenceDocument = MDL.bottomUp(taggedSentences, 
          MDL.MAX_SELECTION_PREFERENCE, true);	
      _currentAltMutualInformationDocument = MDL.bottomUp(taggedSentences, 
          MDL.MAX_ALT_MUTUAL_INFORMATION, true);
      _currentConditionalProbabilityDocument = MDL.bottomUp(taggedSentences, 
          MDL.MAX_CONDITIONAL_PROBABILITY, true);
      _currentRandomDocument = MDL.bottomUp(taggedSentences, 
          MDL.RANDOM, true);
      _currentCombinedDocument = MDL.bottomUp(taggedSentences, 
          MDL.COMBINED, true);
    }
    else 
    {
      _currentMutualInformationDocument = MDL.bottomUp(combinedSentences, 
          MDL.MAX_MUTUAL_INFORMATION, false);
      _currentRelativeEntropyDocument = MDL.bottomUp(combinedSentences, 
          MDL.MIN_RELATIVE_ENTROPY, false);
      _currentSelectionalPreferenceDocument = MDL.bottomUp(combinedSentences, 
          MDL.MAX_SELECTION_PREFERENCE, false);
      _currentAltMutualInformationDocument = MDL.bottomUp(combinedSentences, 
          MDL.MAX_ALT_MUTUAL_INFORMATION, false);
      _currentConditionalProbabilityDocument = MDL.bottomUp(combinedSentences, 
          MDL.MAX_CONDITIONAL_PROBABILITY, false);
      _currentRandomDocument = MDL.bottomUp(combinedSentences, 
          MDL.RANDOM, false);
      _currentCombinedDocument = MDL.bottomUp(combinedSentences, 
          MDL.COMBINED, false);
    }

    // Instead of duplicating code, refer to the changeAlgorithm() function.
    changeAlgorithm();
  }

  /**
   * When this function is called, a sentence will be selected and displayed how
   * it was hand parsed and how each of the learning algorithms parsed it. 
   * @param index the index of the sentence.
   */
  public void selectSentence(int index)
  {
    // Nothing to display until sentences have been loaded and one is chosen.
    if (_currentDocument == null || index < 0)
    {
      return;
    }

    _mainPanel.getLearnedTreePanel().setCurrentTree(_currentDocument.getPOSSentence(index));

    // Only show the sentence text when the index is within the document.
    if (_currentDocument.getNumSentences() > index)
    {
      _mainPanel.setText( _currentDocument.getSentence(index) );
    }

    // The hand-parsed tree is shown only when one exists at this index and the option is on.
    // Otherwise the previous tree is cleared so it does not stay beside a new sentence.
    if (_handParsedSentences.size() > index && _showHandParsedMenuItem.isSelected())
    {
      _mainPanel.setTree((Tree) _handParsedSentences.get(index));
    }
    else 
    {
      _mainPanel.clearHandParsed();
    }  

    // Make sure that the newly added components show up.
    validate();
    repaint();
  }

  /**
   * Displays the options dialog and saves the settings. 
   */
  public void showOptionsDialog()
  {
    PropertiesConfigDialog configPanel = 
      new PropertiesConfigDialog(this);

    // new File(...).getPath() drops a trailing separator and one is then added back, so both
    // "/data/tb" and "/data/tb/" become "/data/tb/". The file names built in loadTreebankData
    // depend on that trailing separator.
    configPanel.setVisible(true);

    // The dialog is modal: once it is closed, Load reads the location in its field.
    WallStreetJournalParser.DEFAULT_PATH = new File(
        configPanel.getPennTreeBankLocationTextField().getText()).getPath() + File.separator;
  }

  public void windowOpened(WindowEvent event){}
  /**
   * The frame is set to dispose on close, but closing the window here ends the whole program, the
   * same as File > Exit.
   */
  public void windowClosing(WindowEvent event)
  {
    System.exit(0);
  }
  public void windowClosed(WindowEvent event){}
  public void windowIconified(WindowEvent event){}
  public void windowDeiconified(WindowEvent event){}
  public void windowActivated(WindowEvent event){}
  public void windowDeactivated(WindowEvent event){}
}
