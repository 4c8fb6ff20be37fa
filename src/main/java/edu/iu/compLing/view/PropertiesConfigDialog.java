/*
 * Modal dialog for choosing the Penn Tree Bank directory: a text field, prefilled with
 * WallStreetJournalParser.DEFAULT_PATH, sits beside a Browse button that opens a directory-only
 * chooser. An approved choice is written back into the field, which callers then read through
 * getPennTreeBankLocationTextField.
 */
package edu.iu.compLing.view;

import edu.iu.compLing.WallStreetJournalParser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Dialog to specify the location of the penn treebank on the computer.
 */
public class PropertiesConfigDialog extends JDialog {
	
	private JTextField pennTreeBankLocationTextField = null;
	private JPanel _filePanel = null;
	private JTabbedPane _tabbedPane = null;


    public PropertiesConfigDialog(JFrame parentFrame) {
    	// Passing true makes the dialog modal, so the parent frame is blocked until this dialog is
    	// hidden.
    	super(parentFrame, true);
        initialize();
        setTitle("Penn Tree Bank Location");
    }

    private void initialize() {
        add(getFilePanel());
        // Packing sizes the dialog from the preferred sizes of its children, so the 40-column text
        // field largely sets its width.
        pack();
    }

    /**
     * This method lazily builds the panel holding the location label, text
     * field and browse button.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getFilePanel() {
    	// Built only on the first call; later calls return the same panel.
    	if (_filePanel == null) {
    		_filePanel = new JPanel();
    		_filePanel.setLayout(new BorderLayout());
    		
    		JButton browseButton = new JButton("Browse");
			browseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					browse();
					
				}
			});
    		
    		JPanel configPanel = new JPanel();
    		configPanel.setLayout(new BoxLayout(configPanel, BoxLayout.Y_AXIS));
    		JPanel locationPanel = new JPanel();
    		
    		_filePanel.add(configPanel, BorderLayout.CENTER);
    		configPanel.add(locationPanel);    		
    		
    		JLabel locationLabel = new JLabel("Location of Penn Tree Bank: ");    		
	    	locationPanel.add(locationLabel);
	    	locationPanel.add(getPennTreeBankLocationTextField());
	    	locationPanel.add(browseButton);
    	}
    	
        return _filePanel;
    }
    
    public JTextField getPennTreeBankLocationTextField(){
    	if (pennTreeBankLocationTextField == null){
    		pennTreeBankLocationTextField = new JTextField();
    		// Forty columns sets the field's preferred width, not a limit on the text length.
    		pennTreeBankLocationTextField.setColumns(40);
    		String path = WallStreetJournalParser.DEFAULT_PATH;
    		pennTreeBankLocationTextField.setText(path);
    	}
    	return pennTreeBankLocationTextField;
    }
    
    public String browse(){
    		JFileChooser fileChooser = new JFileChooser();
    		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);			
    		fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int result = fileChooser.showDialog(this, "Select Directory");
			if (result == JFileChooser.APPROVE_OPTION) {
				File theFile = fileChooser.getSelectedFile();
				// A trailing separator is appended so later code can concatenate subdirectory
				// names directly, e.g. "/data/ptb" becomes "/data/ptb/" and SelectFileDialog then
				// appends "tagged".
				if (theFile != null && theFile.isDirectory()) {
					pennTreeBankLocationTextField.setText(theFile.getAbsolutePath() + File.separator);
				}
			}    	
			// Returns the field's current text whether or not the user approved, so cancelling
			// yields the previous value.
			return pennTreeBankLocationTextField.getText();
    }
  

}
