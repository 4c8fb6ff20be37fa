/*
 * Tests for the bigram statistics, run with JUnit 3. Each statistics test builds a fresh
 * WordBigrams model from the fixed tagged string. It then checks each Bigrams score against the
 * formula written out with hand counts, and checks that each find method picks the expected pair.
 * For a bigram that never occurs, each score is checked against the extreme sentinel that keeps it
 * from winning. Before each of these tests, the static rule number in Rule is reset, so that
 * shared state starts at the same point.
 */
package edu.iu.compLing;

import edu.iu.compLing.parseTree.Rule;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import junit.textui.TestRunner;
import prefuse.data.Tree;

public class BigramsTest extends TestCase {
	
	/**
	 * Two bracketed sentences of word/tag tokens; only the tags reach the bigram model.
	 */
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
		// getResource resolves the file against the test classpath, and getPath gives the parser a
		// file path.
		List sentences = WallStreetJournalParser.parseCombinedFileText(
				getClass().getResource("/treebank/combined/wsj_0001.mrg").getPath());
		assertEquals(4, sentences.size());
		Tree first = (Tree)sentences.get(0);
		assertEquals("S", first.getRoot().getString("value").trim());
		// S, NP-SBJ, NNP, John, ADVP, RB, however, VP, VBD, left and the (, ,) (, ,) (. .) nodes
		assertEquals(16, first.getNodeCount());
	}
	
	/**
	 * The part-of-speech bigrams of _testString: DT NN three times, NN vb twice,
	 * vb PP and PP DT once; the unigrams DT and NN three times, vb twice, PP once.
	 */
	private WordBigrams loadTestString() {
		WordBigrams bigrams = new WordBigrams();
		bigrams.loadText(WallStreetJournalParser.getPOSSentencesFromTaggedFile(
				WallStreetJournalParser.separateTaggedTextIntoSentences(_testString)));
		return bigrams;
	}
	
	public void testGetPointWiseMutualInformation() {
		Rule.resetRuleNumber();
		WordBigrams bigrams = loadTestString();
		// Worked: 3/7 × log2((3/7)/(1/9)) = 3/7 × log2(27/7) ≈ 0.835. NN DT never occurs, so the
		// zero check returns -Double.MAX_VALUE.
		assertEquals(3.0 / 7 * Bigrams.logBaseTwo((3.0 / 7) / (3.0 / 9 * 3.0 / 9)),
				bigrams.getPointWiseMutualInformation("DT", "NN"), 0.00005);
		assertEquals(-Double.MAX_VALUE, bigrams.getPointWiseMutualInformation("NN", "DT"), 0);
	}

	public void testGetAlternatePointWiseMutualInformation() {
		Rule.resetRuleNumber();
		WordBigrams bigrams = loadTestString();
		// NN vb has a raw count of 2, so the alternate value is twice the pointwise value; the
		// sentinel is returned unscaled.
		assertEquals(2 * bigrams.getPointWiseMutualInformation("NN", "vb"),
				bigrams.getAlternatePointWiseMutualInformation("NN", "vb"), 0.00005);
		assertEquals(-Double.MAX_VALUE, bigrams.getAlternatePointWiseMutualInformation("NN", "DT"), 0);
	}

	public void testGetRelativeEntropy() {
		Rule.resetRuleNumber();
		WordBigrams bigrams = loadTestString();
		// P(vb) = 2/9, P(NN) = 3/9 and P(NN vb) = 2/7 give 2/9 × log2(7/27) ≈ -0.433. An unseen
		// bigram gets Double.MAX_VALUE, so a minimum search passes over it.
		assertEquals(2.0 / 9 * Bigrams.logBaseTwo((3.0 / 9 * 2.0 / 9) / (2.0 / 7)),
				bigrams.getRelativeEntropy("NN", "vb"), 0.00005);
		assertEquals(Double.MAX_VALUE, bigrams.getRelativeEntropy("NN", "DT"), 0);
	}
	
	public void testGetSelectionPreference() {
		Rule.resetRuleNumber();
		WordBigrams bigrams = loadTestString();
		// Worked: 1/9 × log2((1/7)/(2/9)) = 1/9 × log2(9/14) ≈ -0.071.
		assertEquals(1.0 / 9 * Bigrams.logBaseTwo((1.0 / 7) / (2.0 / 9)),
				bigrams.getSelectionPreference("vb", "PP"), 0.00005);
		assertEquals(-Double.MAX_VALUE, bigrams.getSelectionPreference("NN", "DT"), 0);
	}
	
	public void testFindMaximumMutualInformation() {
		Rule.resetRuleNumber();
		// Arrays.asList(...).toString() turns the returned pair into "[DT, NN]" for a plain string
		// comparison.
		assertEquals("[DT, NN]", Arrays.asList(loadTestString().findMaximumMutualInformation()).toString());
	}
	
	// DT NN and PP DT score alike here; the first bigram in order keeps the place.
	public void testFindMinimumRelativeEntropy() {
		Rule.resetRuleNumber();
		assertEquals("[DT, NN]", Arrays.asList(loadTestString().findMinimumRelativeEntropy()).toString());
	}
	
	public void testFindMaximumAlternateMutualInformation() {
		Rule.resetRuleNumber();
		assertEquals("[DT, NN]", Arrays.asList(loadTestString().findMaximumAlternateMutualInformation()).toString());
	}
	
	public void testFindMaximumSelectionPreference() {
		Rule.resetRuleNumber();
		assertEquals("[DT, NN]", Arrays.asList(loadTestString().findMaximumSelectionPreference()).toString());
	}
	
	public void testLogBaseTwo() {
		// Exact powers of two check that Math.log(x)/Math.log(2) lands within 0.00005 of the whole
		// exponent.
		assertEquals("Log Base Two", Bigrams.logBaseTwo(1), 0, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(2), 1, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(4), 2, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(8), 3, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(16), 4, 0.00005);
		assertEquals("Log Base Two", Bigrams.logBaseTwo(32), 5, 0.00005);
	}
	
}
