package edu.iu.compLing.parseTree;

import java.io.Serializable;

/**
 * A node of a binary tree: it holds an element, a left and a right child,
 * and the column and row at which it is drawn.
 */
public class BinaryNode implements Serializable
{
	//Static Classwide Values////////////////////////////////////////////////////////////////////////
	// The next free column while a tree is being numbered.
	private static int currentXValue = 0;

	//Instance Values////////////////////////////////////////////////////////////////////////////////
	private Object element;
	private BinaryNode left;
	private BinaryNode right;
	private int x;
	private int y;

	//Constructors///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Creates an empty node.
	 */
	public BinaryNode()
	{}

	/**
	 * Creates a node holding the given element and children.
	 * 
	 * @param element The element this node contains
	 * @param left The left child
	 * @param right The right child
	 */
	public BinaryNode( Object element, BinaryNode left, BinaryNode right )
	{
		this.element = element;
		this.left = left;
		this.right = right;
	}

	//Public Methods/////////////////////////////////////////////////////////////////////////////////

	public Object getElement()
	{
		return element;
	}

	public void setElement( Object newElement )
	{
		element = newElement;
	}

	public BinaryNode getLeft()
	{
		return left;
	}

	public void setLeft( BinaryNode newLeft )
	{
		left = newLeft;
	}

	public BinaryNode getRight()
	{
		return right;
	}

	public void setRight( BinaryNode newRight )
	{
		right = newRight;
	}

	/**
	 * Numbers the columns of this subtree in order (left subtree, this node,
	 * right subtree), one column a node, starting at the given column.
	 * 
	 * @param column The column of the leftmost node of this subtree
	 */
	public void setXCoordinate( int column )
	{
		currentXValue = column;
		if ( left != null )
			left.setXCoordinate( currentXValue );
		x = currentXValue++;
		if ( right != null )
			right.setXCoordinate( currentXValue );
	}

	/**
	 * Gives this node the row below the given one, and each child the row below its parent.
	 * 
	 * @param parentRow The row of this node's parent, -1 for the root
	 */
	public void setYCoordinate( int parentRow )
	{
		y = parentRow + 1;
		if ( left != null )
			left.setYCoordinate( y );
		if ( right != null )
			right.setYCoordinate( y );
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * Returns the number of levels of the tree under the given node; a single node is 1.
	 * 
	 * @param node The root of the tree
	 * @return the height of the tree
	 */
	public static int height( BinaryNode node )
	{
		if ( node == null )
			return 0;
		return 1 + Math.max( height( node.getLeft() ), height( node.getRight() ) );
	}

	//Starts the column numbering over at 0.
	public static void resetCurrentXValue()
	{
		currentXValue = 0;
	}

	//The next free column: after numbering a tree from 0, the number of columns it uses.
	public static int getCurrentXValue()
	{
		return currentXValue;
	}
}
