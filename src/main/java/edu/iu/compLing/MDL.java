package edu.iu.compLing;

import edu.iu.compLing.parseTree.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the bread and butter driver of the session.
 * It implements functionality to apply a number of different
 * methods to the corpus so as to induce rules.
 * 
 *
 */
public class MDL {
	
	List sentences = new ArrayList();

	/**
	 * The method argument is matched against these strings with equals, so spelling must agree
	 * exactly.
	 */
	public static final String MAX_MUTUAL_INFORMATION = "Mutual Information";
	public static final String MIN_RELATIVE_ENTROPY = "Relative Entropy";
	public static final String MAX_SELECTION_PREFERENCE = "Selectional Preference";
	public static final String MAX_ALT_MUTUAL_INFORMATION = "Alternate Mutual Information";
	public static final String MAX_CONDITIONAL_PROBABILITY = "Conditional Probability";
	public static final String RANDOM = "Random";
	public static final String COMBINED = "Combined";
	
	public static void main(String[] args) {
	}
	
	
	/**
	 * This method controls the bottom-up generation of rules.
	 * we stop until the further trianing is no longer shortening the description length.
	 * 
	 */
	public static Document bottomUp(List sentenceTextList, String method, boolean readFromTaggedFile) {
		List posList = null;
		List sentenceList = null;
		
		if (readFromTaggedFile) {
			posList = WallStreetJournalParser.getPOSSentencesFromTaggedFile(sentenceTextList);
			sentenceList = WallStreetJournalParser.getSentencesFromTaggedFile(sentenceTextList);
		}
		else {
			posList = WallStreetJournalParser.getPOSSentencesFromCombinedFile(sentenceTextList);
			sentenceList = WallStreetJournalParser.getSentencesFromCombinedFile(sentenceTextList);
		}
		
		//Create the Document
		Document doc = new Document();
		doc.addSentences(posList, sentenceList);
				
		WordBigrams bigrams = new WordBigrams();
		bigrams.loadText(posList);
		int oldDescriptionlength = doc.calculateDescriptionLength();
		int i = 0;		
		
		while (true) {	
			// Used as is when method matches none of the constants. Otherwise the branch below
			// replaces it.
			String[] bestBigram = bigrams.findMaximumMutualInformation();
			/*
			 * Every time we loop through, we're going to use a completely different
			 * method if there is a set preference.
			 */
			if (MDL.MAX_MUTUAL_INFORMATION.equals(method)) {
				bestBigram = bigrams.findMaximumMutualInformation();
			}
			else if (MDL.MIN_RELATIVE_ENTROPY.equals(method)) {
				bestBigram = bigrams.findMinimumRelativeEntropy();
			}
			else if (MDL.MAX_SELECTION_PREFERENCE.equals(method)) {
				bestBigram = bigrams.findMaximumSelectionPreference();
			}
			else if (MDL.MAX_ALT_MUTUAL_INFORMATION.equals(method)) {
				bestBigram = bigrams.findMaximumAlternateMutualInformation();
			}
			else if (MDL.MAX_CONDITIONAL_PROBABILITY.equals(method)) {
				bestBigram = bigrams.findMaximumConditionalProbability();
			}
			else if (MDL.RANDOM.equals(method)) {
				bestBigram = bigrams.findRandomBigram();
			}
			else if (MDL.COMBINED.equals(method)) {
				bestBigram = bigrams.findBigramsMixedMethod();				
			}
			// Test for a null imporved. Means that nothing could be imporved and we can stop.
			if (bestBigram == null) {
				System.out.println("");
				return doc;
			}
				
			//See if any of the best bigram items have been replaced by a rule
			Rule tempLeft = doc.getRule(bestBigram[0]);
			Rule tempRight = doc.getRule(bestBigram[1]);
			
			// No rule??, need to create new node;
			if (tempLeft == null) {
				tempLeft = new Rule(bestBigram[0], null, null);
			}
			if (tempRight == null) {
				tempRight = new Rule(bestBigram[1], null, null);
			}
			//Now we have the rules, create a new creature rule with the children.
			Rule rule = new Rule(tempLeft, tempRight);
			
			// Set here the score, as theoretical value of the particular score method.
			double value = getTheoreticalMeasure(bigrams, bestBigram[0], bestBigram[1], method);			
			rule.setScore(value);
			doc.addRule(rule);			
			
			int newDescriptionLength = doc.calculateDescriptionLength();
			//MDL is met here, need to move back and redo everything else.
			if (newDescriptionLength <= oldDescriptionlength) {			
				oldDescriptionlength = newDescriptionLength;
				bigrams = new WordBigrams();
				//Need to take every sentence that is part of the doc and load it to the bigram
				bigrams.loadText(doc.getPOSSentences());
			}
			else {
				// The rule is undone and the bigram dropped from the candidates, so the same
				// rejected pair is not chosen again. This is what lets the candidate set run out.
				doc.removeRule(rule);
				bigrams.removeNgram(bigrams.createNgram(bestBigram[0], bestBigram[1]));			
			}									
			// Progress dot every 100 iterations, starting with the first.
			if (i % 100 == 0) {
				System.out.print(".");
			}
			i++;
		}
	}
	
	private static String[] findBestBigrams(WordBigrams bigrams, String method) {
		// Every time we loop through, we're going to use a completely different
		// method if there is a set preference.
		
	
		if (MDL.MAX_MUTUAL_INFORMATION.equals(method)) {
			return bigrams.findMaximumMutualInformation();
		}
		else if (MDL.MIN_RELATIVE_ENTROPY.equals(method)) {
			return bigrams.findMinimumRelativeEntropy();
		}
		else if (MDL.MAX_SELECTION_PREFERENCE.equals(method)) {
			return bigrams.findMaximumSelectionPreference();
		}
		else if (MDL.MAX_ALT_MUTUAL_INFORMATION.equals(method)) {
			return bigrams.findMaximumAlternateMutualInformation();
		}	
		
		// For other methods this returns a two-element array of nulls, not null.
		return new String[2];
	}
	
	private static double getTheoreticalMeasure(WordBigrams bigrams, 
			String bigramPart1, String bigramPart2, String method) {
		if (MDL.MAX_MUTUAL_INFORMATION.equals(method)) {
			return bigrams.getPointWiseMutualInformation(bigramPart1, bigramPart2);
		}
		else if (MDL.MIN_RELATIVE_ENTROPY.equals(method)) {
			return bigrams.getRelativeEntropy(bigramPart1, bigramPart2);
		}
		else if (MDL.MAX_SELECTION_PREFERENCE.equals(method)) {
			return bigrams.getSelectionPreference(bigramPart1, bigramPart2);
		}
		else if (MDL.MAX_ALT_MUTUAL_INFORMATION.equals(method)) {
			return bigrams.getAlternatePointWiseMutualInformation(bigramPart1, bigramPart2);
		}	
		else if (MDL.MAX_CONDITIONAL_PROBABILITY.equals(method)) {
			return bigrams.getConditionalProbability(bigramPart1, bigramPart2);
		}
			
		// RANDOM, COMBINED and any unrecognized method score 0.
		return 0;	
	}
}
