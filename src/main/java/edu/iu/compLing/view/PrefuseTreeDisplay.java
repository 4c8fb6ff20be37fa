package edu.iu.compLing.view;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.Action;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.layout.graph.NodeLinkTreeLayout;
import prefuse.data.Tree;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.util.GraphicsLib;
import prefuse.util.display.DisplayLib;
import prefuse.visual.VisualItem;

/**
 * A prefuse display that shows a hand parsed tree top-down, each node
 * labelled by its "value", fitted into the size of the display.
 */
public class PrefuseTreeDisplay extends Display
{
  /**
   * The name of the tree in the visualization.
   */
  private static final String TREE = "tree";

  /**
   * Lays out and draws the given tree.
   * @param tree the hand parsed tree, its labels in the "value" column.
   */
  public PrefuseTreeDisplay(Tree tree)
  {
    super(new Visualization());
    m_vis.add(TREE, tree);
    m_vis.setRendererFactory(new DefaultRendererFactory(new LabelRenderer("value")));
    setHighQuality(true);

    ActionList draw = new ActionList();
    draw.add(new ColorAction(TREE + ".nodes", VisualItem.TEXTCOLOR, ColorLib.gray(0)));
    draw.add(new ColorAction(TREE + ".edges", VisualItem.STROKECOLOR, ColorLib.gray(100)));
    draw.add(new NodeLinkTreeLayout(TREE, Constants.ORIENT_TOP_BOTTOM, 30, 5, 10));
    draw.add(new RepaintAction());
    // Once the labels have their bounds, zoom so that the whole tree is in view.
    draw.add(new Action()
    {
      public void run(double frac)
      {
        Rectangle2D bounds = m_vis.getBounds(TREE);
        GraphicsLib.expand(bounds, 10);
        DisplayLib.fitViewToBounds(PrefuseTreeDisplay.this, bounds, 0);
      }
    });
    m_vis.putAction("draw", draw);

    // Lay the tree out again whenever the display changes size.
    addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent event)
      {
        m_vis.run("draw");
      }
    });
  }
}
