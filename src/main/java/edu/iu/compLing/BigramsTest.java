package edu.iu.compLing;

import edu.iu.compLing.parseTree.Rule;

import java.util.List;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class BigramsTest extends TestCase {
	
	String _testString = "[ A/DT dog/NN ] ran/vb ./. ] [ A/DT cat/NN ] " +
	"ran/vb up/PP the/DT wall/NN ./. ]";
	
	Document currentDocument;

	public static void main(String[] args) {
		TestRunner.run(BigramsTest.class);
	}
	
	public void setup() {
		_testString = "[ A/DT dog/NN ] ran/vb ./. ] [ A/DT cat/NN ] " +
		"ran/vb up/PP the/DT wall/NN ./. ]";
	}
	
	
	public void testParseCombinedFile() {
		List sentences = WallStreetJournalParser.parseCombinedFileText("C:\\Alex\\Code\\EclipseWorkspace\\UnsupervisedParsing\\treebank\\combined\\wsj_0021.mrg");
		for (int i = 0; i < sentences.size(); i++) {
			System.out.println(sentences.get(i));
		}
		
	}
	
	
	public void testGetPointWiseMutualInformation() {
		Rule.resetRuleNumber();
		
	}

	public void testGetAlternatePointWiseMutualInformation() {
		Rule.resetRuleNumber();
		
	}

	public void testGetRelativeEntropy() {
		Rule.resetRuleNumber();
		
	}
	
	public void testGetSelectionPreference() {
		Rule.resetRuleNumber();
		
	}
	
	public void testFindMaximumMutualInformation() {
		Rule.resetRuleNumber();
		
	}
	
	public void testFindMinimumRelativeEntropy() {
		Rule.resetRuleNumber();
		
	}
	
	public void testFindMaximumAlternateMutualInformation() {
		Rule.resetRuleNumber();
		
	}
	
	public void testFindMaximumSelectionPreference() {
		Rule.resetRuleNumber();
		
	}
	
	public void testLogBaseTwo() {
		assertEquals("Log Base Two", Bigrams.logBaseTwo(1), 0, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(2), 1, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(4), 2, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(8), 3, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(16), 4, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(32), 5, 0.00005);
	}
	
}
