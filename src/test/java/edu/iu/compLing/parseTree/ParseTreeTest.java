package edu.iu.compLing.parseTree;

import java.util.ArrayList;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * This class is responsible for testing the ParseTree.java class.
 *
 * @see ParseTree
 */
public class ParseTreeTest extends TestCase
{
	/**
	 * Run the test suite.
	 */
	public static void main( String[] args )
	{
		// Run the test suite.
		TestRunner.run( ParseTreeTest.class );
	}

	/**
	 * Test the behaviour of the ParseTree constructor using a sentence.
	 */	
	public void testParseTreeList()
	{
		ArrayList sentence = new ArrayList();
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		sentence.add( new Rule( "V", null, null ) );
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		ParseTree test = new ParseTree( sentence );
		// Each symbol prints followed by one space.
		assertTrue( test.toString().equals("D N V D N ") );
	}
	
	/**
	 * Test the behaviour of the applyRule method.
	 */
	public void testApplyRule()
	{
		ArrayList sentence = new ArrayList();
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		sentence.add( new Rule( "V", null, null ) );
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		ParseTree test = new ParseTree( sentence );
		// After the reset, the next rule made is named r001.
		Rule.resetRuleNumber();
		Rule testRule = new Rule( new Rule("D", null, null), new Rule("N", null, null) );
		// Every adjacent D N pair is replaced: "D N V D N" becomes "r001 V r001".
		test.applyRule( testRule );
		assertTrue( test.toString().equals("r001 V r001 ") );
	}

	/**
	 * Test the behaviour of the unApplyRule method.
	 */
	public void testUnApplyRule()
	{
		ArrayList sentence = new ArrayList();
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		sentence.add( new Rule( "V", null, null ) );
		sentence.add( new Rule( "D", null, null ) );
		sentence.add( new Rule( "N", null, null ) );
		ParseTree test = new ParseTree( sentence );
		Rule testRule = new Rule( new Rule("D", null, null), new Rule("N", null, null) );
		test.applyRule( testRule );
		// Undoing the rule restores the original symbols in place.
		test.unApplyRule( testRule );
		assertTrue( test.toString().equals("D N V D N ") );
		// The rule's children are put back, so it can be applied again.
		test.applyRule( testRule );
		// Without a reset the rule's name is not fixed, so the expected text is built from the
		// rule itself.
		assertEquals( testRule + " V " + testRule + " ", test.toString() );
	}
	
}
