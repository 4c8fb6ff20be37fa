package edu.iu.compLing.parseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ParseTree.java class serves as a representation
 * of a tree structured parsing of a sentence.
 */
public final class ParseTree implements Serializable
{
	// Associations//////////////////////////////////////////////////////////////////////////////////
	// The list of nodes in the parse tree.
	private List nodeList = new ArrayList();
	
	// Constructor////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  Creates an new parse tree.
	 */	
	public ParseTree()
	{}
	
	/**
	 * Creates a new parse tree with the given list of nodes.
	 * This list must be of element type Rule.
	 * 
	 * @param sentence the sentence to be broken up into nodes.
	 */
	public ParseTree( List sentence )
	{
		for( int i = 0; i < sentence.size(); i++ )
		{
			// Elements are added as given and not checked to be Rule.
			nodeList.add( sentence.get(i) );
		}
	}
	
	/**
	 * Creates a new parse tree with one node per word, each named by
	 * its part of speech and holding the word as its left child.
	 * 
	 * @param POS the parts of speech that will comprise this tree
	 * @param words the words to be placed in the tree
	 */
	public ParseTree( List POS, List words )
	{
		for( int i = 0; i < words.size(); i++ )
		{
			// Only the first min(POS size, words size) pairs become nodes; the rest of the longer
			// list is ignored.
			if( POS.size() > i )
			{
				Rule rule = new Rule( POS.get(i).toString(), null, null );
				rule.setLeft( new Rule( words.get(i).toString(), null, null) );
				nodeList.add( rule );
			}
		}
	}
	
	//Public Methods/////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * A string representation of the parse tree.
	 * 
	 * @return A string representation of the parse tree.
	 */
	public String toString()
	{
		String returnString = "";
		for ( int i = 0; i < nodeList.size(); i++ )
		{
			// Every node is followed by a space, so the result ends with one; an empty tree gives
			// "".
			returnString = returnString + nodeList.get(i).toString() + " ";
		}
		return returnString;
	}
	
	/**
	 * Inserts the rule into the tree as well as
	 * breaking the previous branches up into those of this rule.
	 * 
	 * @param rule The rule to be inserted
	 */
	public void applyRule( Rule rule )
	{
		// Both tests compare each node's string form, and a match joins two adjacent nodes into
		// one new node, shrinking the list by one. The bound is re-read each pass, and the merged
		// node at i is not tested again in the same call. For example, A B A B with rule A B gives
		// R A B, then R R.
		for( int i = 0; i < nodeList.size() - 1; i++ )
		{
			if( nodeList.get(i).toString().equals( rule.getLeftHandSide() ) &&
				nodeList.get(i+1).toString().equals( rule.getRightHandSide() ) )
			{
				Rule newRule = new Rule( rule.getName(), null, null );
				newRule.setLeft ( ( ( Rule ) nodeList.get(i)   ).duplicate() );
				// Each new node holds duplicates of the two old nodes, which are then dropped from
				// the list.
				newRule.setRight( ( ( Rule ) nodeList.get(i+1) ).duplicate() );
				nodeList.set( i, newRule );
				nodeList.remove( i + 1 );
			}
		}
	}
	
	
	/**
	 * Breaks apart the subtree created by the applying of the given rule
	 * so that it is as it was before the rule was applied.
	 * 
	 * @param rule The rule to be remove
	 */
	public void unApplyRule( Rule rule )
	{
		for( int i = 0; i < nodeList.size(); i++ )
		{
			if( nodeList.get(i).toString().equals( rule.toString() ) )
			{
				Rule node = ( Rule ) nodeList.get(i);
				nodeList.set( i, node.getLeft() );
				// The left child takes slot i and the right child is inserted after it. The list
				// grows by one, and only the right child is tested on the next pass.
				nodeList.add( i + 1, node.getRight() );
			}
		}
	}
	
	/**
	 * Adds a subtree to the existing set of trees.
	 * 
	 * @param rule The root node of this subtree
	 */
	public void addNode( Rule rule )
	{
		nodeList.add( rule );
	}

	/**
	 * Returns the number of top-level nodes in the parse tree.
	 * @return the number of top-level nodes.
	 */
	public int getNumTopLevelNodes()
	{
		return nodeList.size();
	}
	
	/**
	 * Returns the list of top-level nodes.
	 *
	 * @return the list of top-level nodes.
	 */
	public List getNodes()
	{
		// This is the tree's own list, so changes made through it change the tree.
		return nodeList;
	}
}
