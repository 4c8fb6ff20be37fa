package edu.iu.compLing.view;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * This class represents a dialog from which a user can select a file to be
 * opened.
 *
 */
public class SelectFileDialog extends JDialog {
	private JList _fileList = null;
	private JScrollPane _listScroller = null;
	private boolean _opened = false;
	private String _path = null;

	/**
	 * Create a new SelectFileDialog, using the given JFrame as its parent and
	 * the given path for the collection of files that can be displayed
	 * 
	 * @param parent
	 *            The main window
	 * @param path
	 *            The path of the files to show
	 */
	public SelectFileDialog(JFrame parent, String path) {
		// Modal: setVisible(true) returns only after Open or Cancel hides the dialog.
		super(parent, "Choose Files to open.", true);

		_path = path;

		init();
	}

	/**
	 * Lay out the file list and the Open and Cancel buttons.
	 */
	public void init() {
		// Add the list to the center of the content pane
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getJList(), BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		JButton okButton = new JButton("Open");
		JButton cancelButton = new JButton("Cancel");
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Set before hiding, so the caller sees the choice as soon as setVisible(true)
				// returns.
				_opened = true;
				setVisible(false);
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				_opened = false;
				setVisible(false);
				
			}
		});

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		setSize(600, 400);
	}

	/**
	 * Return the JList of all files available to be opened with this dialog.
	 * These are distilled from the files in the "tagged" subdirectory of the
	 * penn tree bank.
	 * 
	 * @return the list of file names without extension
	 */
	public JList getJList() {
		if (_fileList == null) {
			String separator = System.getProperty("file.separator");
			// _path must already end with a separator, e.g. "/data/ptb/" gives
			// "/data/ptb/tagged/". Without it the name runs on, as in "/data/ptbtagged/".
			String path = _path + "tagged" + separator;
			File file = new File(path);
			// File.list() returns null when the path is not a readable directory. That case shows
			// an empty list.
			String files[] = file.list();
			if (files == null) {
				files = new String[0];
			}
			DefaultListModel listModel = new DefaultListModel();

			for (int i = 0; i < files.length; i++) {
				String name = files[i];
				// Only files with an extension can be opened as NAME.pos.
				if (name.indexOf(".") < 0) {
					continue;
				}
				// Keeps the name up to the first dot: "wsj_0001.pos" gives "wsj_0001", and
				// "a.b.pos" gives "a". Files sharing a stem, such as "x.pos" and "x.mrg", both add
				// "x", so duplicates can appear.
				listModel.addElement(files[i].substring(0, name.indexOf(".")));
			}

			_fileList = new JList(listModel);
			_fileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			_fileList.setFixedCellWidth(90);
			// Fill each column top to bottom, then wrap into the next column.
			_fileList.setLayoutOrientation(JList.VERTICAL_WRAP);
			// Display as many wrapped columns as necessary to show available
			// files
			_fileList.setVisibleRowCount(-1);
		}

		return _fileList;		
	}

	/**
	 * Return true if the user clicked the Open button (then this dialog closed)
	 * 
	 * @return whether Open was clicked
	 */
	public boolean isOpened() {
		// The value stays from the last close until setOpened changes it.
		return _opened;
	}

	/**
	 * Set whether or not the user chose to open the selected files
	 * 
	 * @param opened
	 */
	public void setOpened(boolean opened) {
		_opened = opened;
	}

	/**
	 * Return an array of Objects, which will be strings, representing file
	 * names that can be looked for later
	 * 
	 * @return the selected file names
	 */
	public Object[] getSelectedValues() {
		// The values are the extension-less names from the list model, in list order.
		return getJList().getSelectedValues();
	}

}
