package edu.iu.compLing.parseTree;

import java.io.Serializable;

/**
 * The Rule.java class is a named binary node of a parse tree whose
 * left and right children form the right hand side of a grammar rule.
 */
public final class Rule extends BinaryNode implements Comparable, Serializable
{
	//Static Classwide Values////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 834541456836818050L;
	private static int ruleNumber = 0;

	
	//Instance Values////////////////////////////////////////////////////////////////////////////////
	double score = 0;
	
	//Constructors///////////////////////////////////////////////////////////////////////////////////
	/**
	 * Creates a rule with no name, it will be generated automatically. This 
	 * method should be used primarily for non-terminal symbols.
	 * 
	 * @param left The left side of the rule
	 * @param right The right side of the rule
	 */
	public Rule( Rule left, Rule right )
	{
		super( "r"+getNextNum(), left, right );
	}
	
	/**
	 * Creates a rule with a name given by the name parameter. This
	 * method should be used primarily for terminal symbols.
	 * 
	 * @param name The name of the rule
	 * @param left The left side of the rule
	 * @param right The right side of the rule
	 */
	public Rule( String name, Rule left, Rule right )
	{
		super( name, left, right );
	}

	
	//Public Methods/////////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Returns the string value of the element of the left hand side of the rule.
	 * 
	 * @return the string value of the element of the left hand side of the rule.
	 */
	public String getLeftHandSide()
	{
		if ( this.getLeft() != null)
			return this.getLeft().toString();
		else
			return null;
	}
	
	/**
	 * Returns the string value of the element of the right hand side of the rule.
	 * 
	 * @return the string value of the element of the right hand side of the rule.
	 */
	public String getRightHandSide()
	{
		if (this.getRight() != null)
			return this.getRight().toString();
		else
			return null;
	}
	
	//Simplistic toString method, use the toString of the element.
	public String toString()
	{
		return getElement().toString();
	}
	
	public String getName()
	{
		return getElement().toString();
	}

	public String getDisplayName()
	{
		return getElement().toString();
	}

	public String getDisplayRuleString()
	{
		return getElement().toString() + " -> " + getLeftHandSide() + " " + getRightHandSide();
	}

	
	//Steps the automatic rule numbering back by one.
	public static void decrementRuleNumber()
	{
		ruleNumber--;
	}
	
	//Resets the names so that they all start at 1.
	public static void resetRuleNumber()
	{
		ruleNumber = 0;
	}
	
	public int compareTo( Object obj )
	{
		if ( obj instanceof Rule )
		{
			return ((Comparable) getElement()).compareTo( ((Rule) obj).getElement() );
		}
		return 0;
	}
	

	
	private static String getNextNum()
	{
		ruleNumber++;
		if ( ruleNumber < 10 ) return "00" + ruleNumber;
		else if ( ruleNumber < 100 ) return "0" + ruleNumber;
		else return ruleNumber + "";
	}
	
	public double getScore()
	{
		return score;
	}
	
	public void setScore( double newScore )
	{
		score = newScore;
	}
	
	public Rule duplicate()
	{
		Rule node = new Rule( this.getName(), null, null );
		node.setScore( this.getScore() );
		if ( this.getLeft() != null )
			node.setLeft( ((Rule) this.getLeft()).duplicate() );
		if ( this.getRight() != null )
			node.setRight( ((Rule) this.getRight()).duplicate() );
		return node;
	}

	//Simplistic toString method, use the toString of the element.
	public String nodeToString()
	{
		return getName();
	}
	
}
