package edu.iu.compLing.view;

import edu.iu.compLing.parseTree.ParseTree;
import edu.iu.compLing.parseTree.Rule;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel for displaying information on the trees being eaxamined.
 */
public class TreePanel extends JPanel {
	ParseTree tree = null;
	int VERTICAL_PADDING = 20;
	int HORIZONTAL_PADDING = 20;
	int VERTICAL_WORD_PADDING = 14; //pixels 
	int HORIZONTAL_WORD_PADDING = 10; // pixels
	int verticalSpacing = 0; // pixels per tree level
	int horizontalSpacing = 0; // pixels per horizontal position

	public TreePanel() {
		super();

	}

	public TreePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);

	}

	public TreePanel(LayoutManager layout) {
		super(layout);

	}

	public TreePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);

	}

	/**
	 * Changes the tree that is being displayed
	 * 
	 * @param newTree
	 *            The new tree to display.
	 */
	public void setCurrentTree(ParseTree newTree) {
		tree = newTree;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		//TODO:  This needs to make sure all nodes are rendered in
		// a readable manner.
		super.paint(g);
		String text = "";
		Rule rootNode = null;
		int treeHeight = 0;
		int treeWidth = 0;

		// Check to see if a parse tree exists to display.
		if (tree != null) {
			// Get the root node
			List nodeList = tree.getNodes();
			// Only a tree with exactly one root is drawn. An empty node list draws nothing, and
			// several roots only print an error.
			if (nodeList.size() == 1) {
				rootNode = (Rule) nodeList.get(0);
				// Establish new node position values
				Rule.resetCurrentXValue();
				rootNode.setXCoordinate(0);
				rootNode.setYCoordinate(-1);
				text = rootNode.getDisplayName();
				// Width is read after Rule.height runs, so it reflects whatever current x value
				// that call leaves behind.
				treeHeight = Rule.height(rootNode);
				treeWidth = Rule.getCurrentXValue();
			} else if (nodeList.size() > 1) {
				System.out.println("Error: algorithm didn't find one root node for this sentence.");
			}

			// Guards the divisions below against a zero height or width.
			if (treeHeight != 0 && treeWidth != 0) {
				// Integer pixels per level: a 400 px panel with a tree height of 4 gives (400 -
				// 40) / 4 = 90. A panel smaller than the padding gives zero or negative spacing.
				verticalSpacing = (getHeight() - (2 * VERTICAL_PADDING)) / treeHeight;
				horizontalSpacing = (getWidth() - (2 * HORIZONTAL_PADDING)) / treeWidth;
				paint(g, rootNode);
			}
		}
	}

	/**
	 * Paints the given node and, recursively, its subtrees.
	 * 
	 * @param g
	 * @param node
	 */
	public void paint(Graphics g, Rule node) {
		FontMetrics fm = g.getFontMetrics();
		int stringWidth = fm.stringWidth(node.getDisplayName());
		
		// Grid position to pixels: x = 3 with a spacing of 50 gives 3 * 50 + 20 = 170.
		int xCoord1 = (node.getX() * horizontalSpacing) + HORIZONTAL_PADDING;
		int yCoord1 = (node.getY() * verticalSpacing) + VERTICAL_PADDING;
		
		// Centres the label horizontally on the node's x coordinate. The y coordinate is the text
		// baseline.
		g.drawString(node.getDisplayName(), xCoord1 - (stringWidth / 2), yCoord1);

		if (node.getLeft() != null) {
			int xCoord2 = (node.getLeft().getX() * horizontalSpacing) + HORIZONTAL_PADDING;
			int yCoord2 = (node.getLeft().getY() * verticalSpacing) + VERTICAL_PADDING;
			
			// The edge starts 3 px (14 / 4 in integer division) below the parent's baseline. It
			// ends 14 px above the child's baseline, so it stays clear of both labels.
			g.drawLine(xCoord1, yCoord1 + (VERTICAL_WORD_PADDING / 4), 
					xCoord2, yCoord2 - VERTICAL_WORD_PADDING);
			
			// Recursion depth equals the tree depth.
			paint(g, (Rule) node.getLeft());
		}
		if (node.getRight() != null) {
			int xCoord2 = (node.getRight().getX() * horizontalSpacing) + HORIZONTAL_PADDING;
			int yCoord2 = (node.getRight().getY() * verticalSpacing) + VERTICAL_PADDING;
			
			g.drawLine(xCoord1, yCoord1 + (VERTICAL_WORD_PADDING / 4), 
					xCoord2, yCoord2 - VERTICAL_WORD_PADDING);
			paint(g, (Rule) node.getRight());
		}
	}

}
