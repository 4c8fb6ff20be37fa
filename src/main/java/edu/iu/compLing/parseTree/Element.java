package edu.iu.compLing.parseTree;

import java.io.Serializable;

/**
 * A single element of a binary tree that simply wraps
 * an object and uses its string representation.
 */
public final class Element extends BinaryNode implements Serializable
{
	//Constructors///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates an element within the tree.
	 * @param element The element this structure contains.
	 */
	public Element( Object element )
	{
		setElement( element );
	}
	
	//Public Methods/////////////////////////////////////////////////////////////////////////////////

	
	//Simplistic toString method, use the toString of the element.
	public String toString()
	{
		return getElement().toString();
	}
	
}
