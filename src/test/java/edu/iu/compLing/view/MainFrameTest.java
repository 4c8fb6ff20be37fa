/*
 * Drives MainFrame through its menus. choose clicks a menu item by name. When the item opens a
 * dialog, answer first starts a thread that polls for a showing dialog, stores it in _dialog, and
 * runs the given work on the event thread. load joins Edit > Options and File > Load Text From
 * Treebank. The tests then check the title, the sentence list and the chosen sentence through
 * MainPanel getters. setUp and tearDown give each test a fresh frame.
 */
package edu.iu.compLing.view;

import edu.iu.compLing.MDLTest;
import edu.iu.compLing.WallStreetJournalParser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Drives the main window through its menus, as a user would; it needs a
 * display (the README runs the tests under Xvfb).
 */
public class MainFrameTest extends TestCase {

	private MainFrame _frame;
	private MainPanel _panel;

	/**
	 * The dialog that the last menu item opened.
	 */
	private Window _dialog;

	protected void setUp() {
		_frame = new MainFrame();
		// The panel is the first component of the content pane; the tests reach its list, text
		// field and tree panels through it.
		_panel = (MainPanel)_frame.getContentPane().getComponent(0);
	}

	protected void tearDown() {
		_frame.dispose();
	}

	/**
	 * Finds the first component of the given type, with the given text if one is given.
	 */
	private static Component find(Container container, Class type, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			// Matching on text casts to AbstractButton, so text may be given only when looking for
			// buttons; with null, any component of the type matches. The search is depth-first, so
			// the first match in component order wins.
			if (type.isInstance(components[i]) && (text == null || text.equals(((AbstractButton)components[i]).getText()))) {
				return components[i];
			}
			if (components[i] instanceof Container) {
				Component found = find((Container)components[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Chooses the item of the named menu; a dialog that it opens meets the given work.
	 */
	private void choose(String menuName, String itemName, final Runnable inDialog) {
		// The watcher starts before the click, so it is already polling when the dialog appears.
		if (inDialog != null) {
			answer(inDialog);
		}
		JMenuBar menuBar = _frame.getJMenuBar();
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			// Items are matched by prefix, so Options finds an item whose text begins with
			// Options. Menus with another name are skipped, and if nothing matches, the test fails
			// naming the menu and the item.
			for (int j = 0; menu.getText().equals(menuName) && j < menu.getItemCount(); j++) {
				if (menu.getItem(j).getText().startsWith(itemName)) {
					menu.getItem(j).doClick();
					return;
				}
			}
		}
		fail(menuName + " > " + itemName);
	}

	/**
	 * Once a dialog shows, meets it with the given work.
	 */
	private void answer(final Runnable inDialog) {
		new Thread() {
			public void run() {
				try {
					// Polls every 50 ms with no time limit. _dialog is written here and later read
					// by the dialog work and by the test.
					while ((_dialog = showingDialog()) == null) {
						Thread.sleep(50);
					}
					// The work runs on the event dispatch thread, where Swing components are meant
					// to be touched. Any exception thrown there is printed by this thread rather
					// than passed back to the test.
					SwingUtilities.invokeAndWait(inDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static Window showingDialog() {
		// Returns the first showing Dialog among all the application's windows, whichever frame
		// owns it.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof Dialog && windows[i].isShowing()) {
				return windows[i];
			}
		}
		return null;
	}

	private void press(String button) {
		((AbstractButton)find(_dialog, AbstractButton.class, button)).doClick();
	}

	/**
	 * Sets the treebank location in Edit > Options, then loads the first file listed.
	 */
	private void load(String treebank) {
		// File.getPath drops a trailing separator, so samplePath("") ending in /treebank/ becomes
		// a path ending in /treebank.
		final String location = new File(treebank).getPath();
		choose("Edit", "Options", new Runnable() {
			public void run() {
				((JTextField)find(_dialog, JTextField.class, null)).setText(location);
				_dialog.setVisible(false);
			}
		});
		// Options stores the location with a separator appended, e.g. a path ending in /treebank
		// is stored ending in /treebank/.
		assertEquals(location + File.separator, WallStreetJournalParser.DEFAULT_PATH);
		// Picks the first file the dialog lists and opens it.
		choose("File", "Load Text From Treebank", new Runnable() {
			public void run() {
				((JList)find(_dialog, JList.class, null)).setSelectedIndex(0);
				press("Open");
			}
		});
	}

	/**
	 * Joins the list's entries into one string, so two listings can be compared, e.g. before and
	 * after a change of algorithm.
	 */
	private String sentenceList() {
		JList list = _panel.getSentenceJList();
		String text = "";
		for (int i = 0; i < list.getModel().getSize(); i++) {
			text += list.getModel().getElementAt(i);
		}
		return text;
	}

	public void testMenusLoadAndChooseSentence() {
		JMenuBar menuBar = _frame.getJMenuBar();
		assertEquals(5, menuBar.getMenuCount());
		assertEquals("Help", menuBar.getMenu(4).getText());

		load(MDLTest.samplePath(""));
		assertEquals("Unsupervised Text Parser:  wsj_0001", _frame.getTitle());
		assertEquals(4, _panel.getSentenceJList().getModel().getSize());
		assertEquals(" John however left", _panel.getSentenceTextField().getText());
		assertTrue(_panel.getHandParsedTreePanel().getComponent(0) instanceof PrefuseTreeDisplay);

		_panel.setSelectedSentenceIndex(3);
		assertEquals(" The cat ran up the wall", _panel.getSentenceTextField().getText());
		assertEquals(1, _panel.getLearnedTreePanel().tree.getNumTopLevelNodes());

		// Random changes the listing and Mutual Information restores it, so the listing after a
		// load matches the Mutual Information one.
		String mutualInformation = sentenceList();
		choose("Algorithm", "Random", null);
		assertFalse(mutualInformation.equals(sentenceList()));
		choose("Algorithm", "Mutual Information", null);
		assertEquals(mutualInformation, sentenceList());

		// The item toggles: the first choice removes the hand-parsed display and the second puts
		// it back.
		choose("View", "Show Hand Parsed Tree", null);
		assertEquals(0, _panel.getHandParsedTreePanel().getComponentCount());
		choose("View", "Show Hand Parsed Tree", null);
		assertEquals(1, _panel.getHandParsedTreePanel().getComponentCount());

		// From here on sentences are read from combined files; reloading must keep sentence 3
		// chosen.
		choose("Edit", "Read sentences from combined files", null);
		load(MDLTest.samplePath(""));
		assertEquals(4, _panel.getSentenceJList().getModel().getSize());
		// The chosen sentence stays chosen.
		assertEquals(" The cat ran up the wall", _panel.getSentenceTextField().getText());

		// The Options field shows the stored path, separator included.
		choose("Edit", "Options", new Runnable() {
			public void run() {
				assertEquals(WallStreetJournalParser.DEFAULT_PATH, ((JTextField)find(_dialog, JTextField.class, null)).getText());
				_dialog.setVisible(false);
			}
		});
		choose("Help", "About", new Runnable() {
			public void run() {
				press("OK");
			}
		});
	}

	public void testSaveAndOpenSession() throws Exception {
		// The temporary file is deleted when the JVM exits.
		final File file = File.createTempFile("session", ".ser");
		file.deleteOnExit();
		Runnable chooseFile = new Runnable() {
			public void run() {
				JFileChooser chooser = (JFileChooser)find(_dialog, JFileChooser.class, null);
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		};
		load(MDLTest.samplePath(""));
		String sentences = sentenceList();
		choose("File", "Save Session", chooseFile);

		// A fresh frame comes from disposing the old one and running setUp again, so the title and
		// list can only come from the saved file.
		_frame.dispose();
		setUp();
		choose("File", "Open Session", chooseFile);
		assertEquals("Unsupervised Text Parser:  wsj_0001", _frame.getTitle());
		assertEquals(sentences, sentenceList());
		assertEquals(" John however left", _panel.getSentenceTextField().getText());
	}

	public void testLoadAnotherTreebankListsItsFilesOnly() {
		load(MDLTest.samplePath(""));
		_panel.setSelectedSentenceIndex(3);
		// Its tagged folder holds a README beside one.pos, a sentence of a token a line.
		load(MDLTest.class.getResource("/otherTreebank").getPath());
		assertEquals("Unsupervised Text Parser:  one", _frame.getTitle());
		// Only one.pos is loaded and the README beside it is passed over, so the list holds one
		// sentence. Its text is the same as sentence 3 of the sample.
		assertEquals(1, _panel.getSentenceJList().getModel().getSize());
		assertEquals(" The cat ran up the wall", _panel.getSentenceTextField().getText());
	}

	public void testFailedSaveIsShown() {
		load(MDLTest.samplePath(""));
		choose("File", "Save Session", new Runnable() {
			public void run() {
				JFileChooser chooser = (JFileChooser)find(_dialog, JFileChooser.class, null);
				// The named folder does not exist, so the save fails. A second watcher is started
				// to meet the message dialog that the failure shows.
				chooser.setSelectedFile(new File(System.getProperty("java.io.tmpdir"), "no such folder/session.ser"));
				chooser.approveSelection();
				answer(new Runnable() {
					public void run() {
						press("OK");
					}
				});
			}
		});
		// _dialog holds the last dialog met, the message for the failed save, whose title names
		// the menu item.
		assertEquals("Save Session", ((Dialog)_dialog).getTitle());
	}
}
