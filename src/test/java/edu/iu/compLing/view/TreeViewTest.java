package edu.iu.compLing.view;

import edu.iu.compLing.MDL;
import edu.iu.compLing.MDLTest;
import edu.iu.compLing.WallStreetJournalParser;
import edu.iu.compLing.parseTree.BinaryNode;
import edu.iu.compLing.parseTree.ParseTree;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;
import prefuse.activity.Activity;
import prefuse.data.Tree;

/**
 * Tests the two trees shown for a chosen sentence: the learned one and the
 * hand parsed one.
 */
public class TreeViewTest extends TestCase {

	/**
	 * Asserts that the node and its subtrees are drawn inside the panel, each in a column of its own.
	 */
	private void assertInside(TreePanel panel, BinaryNode node, Set columns) {
		// A node's grid position, scaled by the panel's spacing and shifted by its padding, gives
		// its pixel position.
		int x = node.getX() * panel.horizontalSpacing + panel.HORIZONTAL_PADDING;
		int y = node.getY() * panel.verticalSpacing + panel.VERTICAL_PADDING;
		assertTrue(node + " at " + x + "," + y, x > 0 && x < panel.getWidth() && y > 0 && y < panel.getHeight());
		// Set.add returns false when another node already took this column.
		assertTrue(node + " shares a column", columns.add(new Integer(x)));
		if (node.getLeft() != null) {
			assertInside(panel, node.getLeft(), columns);
		}
		if (node.getRight() != null) {
			assertInside(panel, node.getRight(), columns);
		}
	}

	public void testLearnedTreeIsPaintedInsideThePanel() {
		ParseTree tree = MDL.bottomUp(MDLTest.taggedSentences(), MDL.MAX_MUTUAL_INFORMATION, true).getPOSSentence(3);
		TreePanel panel = new TreePanel();
		// The size is set before painting, since every position is checked against the width and
		// height.
		panel.setSize(400, 200);
		panel.setCurrentTree(tree);
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());

		Set columns = new HashSet();
		assertInside(panel, (BinaryNode)tree.getNodes().get(0), columns);
		// Six words, their six tags and the five rules joining them.
		assertEquals(17, columns.size());

		// A tree without one root paints nothing, over the tree painted before.
		panel.setCurrentTree(new ParseTree());
		panel.paint(image.getGraphics());
		// i % 400 and i / 400 walk every pixel of the 400 by 200 image.
		for (int i = 0; i < 400 * 200; i++) {
			assertEquals(panel.getBackground().getRGB(), image.getRGB(i % 400, i / 400));
		}
	}

	public void testHandParsedTreeIsFittedIntoTheDisplay() throws Exception {
		Tree tree = (Tree)WallStreetJournalParser.parseCombinedFileText(
				MDLTest.samplePath("combined/wsj_0001.mrg")).get(3);
		PrefuseTreeDisplay display = new PrefuseTreeDisplay(tree);
		display.setSize(300, 150);
		// The resize reaches the display through the event queue, and it lays the tree out.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// Waits at most 100 polls of 50 ms, about five seconds, for the "draw" action to finish.
		Activity draw = display.getVisualization().getAction("draw");
		for (int i = 0; i < 100 && (draw.isScheduled() || draw.isRunning()); i++) {
			Thread.sleep(50);
		}

		Rectangle2D bounds = display.getVisualization().getBounds("tree");
		// The layout bounds are mapped through the display's transform into screen pixels.
		Rectangle shown = display.getTransform().createTransformedShape(bounds).getBounds();
		// A non-zero width shows that the layout ran.
		assertTrue(bounds.getWidth() > 0);
		assertTrue(shown.toString(), new Rectangle(0, 0, 300, 150).contains(shown));
	}
}
