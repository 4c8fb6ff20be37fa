package edu.iu.compLing;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * This class provides an abstract class for obtaining bigram statistics.
 */
public abstract class Bigrams extends Ngrams implements Serializable {

	/**
	 * Seeded from the clock, so findRandomBigram picks a different sequence on each run.
	 */
	Random _randomNumGen = new Random(System.currentTimeMillis());
	
	/**
	 * Fixes the n-gram size at 2 for every subclass.
	 */
	public Bigrams() {
		super(2);
	}

	/**
	 * Drawn the ith bigram from a list of which i is drawn randomly.
	 *
	 */
	public String[] findRandomBigram() {
		Iterator iter = ngramIterator();
		int size = getNumNgrams();
		if (size > 0) {
			// Gives a value from 1 to size, so the loop always advances at least once and words is
			// set. With size 3, randomNum is 1, 2 or 3, and the bigram reached on that step is
			// returned.
			int randomNum = _randomNumGen.nextInt(size) + 1;
			String[] words = null;
			for (int i = 0; i < randomNum; i++) {
				String bigram = (String)iter.next();		
				words = bigram.split(" ");
			}
			if (words == null) {
				System.out.println("Bad");
			}
			return words;
		}
		// Null when there are no bigrams, which bottomUp treats as the signal to stop.
		return null;
	}

	/**
	 * Finds the mixed bigram: the best bigram of the conditional probability,
	 * relative entropy, alternate mutual information and selection preference
	 * methods each count as one vote, and the bigram with the most votes wins.
	 * 
	 */
	public String[] findBigramsMixedMethod() {				
		HashMap map = new HashMap();
		
		String[] bayesBigram = findMaximumConditionalProbability();
		String[] relativeEntropyBigram = findMinimumRelativeEntropy();
		String[] mutualInformationBigram = findMaximumAlternateMutualInformation();
		String[] selectionPreference = findMaximumSelectionPreference();

		// If any single method finds no bigram, the whole vote gives no answer.
		if (bayesBigram == null || relativeEntropyBigram == null || 
				mutualInformationBigram == null || selectionPreference == null) {
			return null;
		}
		
		String tempBayes = bayesBigram[0] + " " + bayesBigram[1];
		String tempRelativeEntropy = relativeEntropyBigram[0] + " " + relativeEntropyBigram[1];
		String tempMutual = mutualInformationBigram[0] + " " + mutualInformationBigram[1];
		String tempSelection = selectionPreference[0] + " " + selectionPreference[1];
		
		addOneToMap(tempBayes, map);
		addOneToMap(tempRelativeEntropy, map);
		addOneToMap(tempMutual, map);
		addOneToMap(tempSelection, map);
		
		Iterator keys = map.keySet().iterator();
		int maxValue = -1;
		String[] bestBigram = null;
		
		while (keys.hasNext()) {
			String key = (String)keys.next();
			Integer value = (Integer)map.get(key);
			// Strict > keeps the first key reached on a tie. If all four methods disagree (one
			// vote each), the winner depends on HashMap iteration order, not on method order.
			if (value > maxValue) {
				maxValue = value.intValue();
				bestBigram = key.split(" ");
			}			
		}	
		
		return bestBigram;
	}
	
	/**
	 * Returns the bigram with the highest mutual information value. See getPointwiseMutualInformation
	 * for more details.
	 * 
	 */
	public String[] findMaximumMutualInformation() {
		Iterator iter = ngramIterator();
		// Starting below -Double.MAX_VALUE lets a bigram whose score is the zero-frequency
		// sentinel still be chosen, so the result is null only when there are no bigrams. Ties
		// keep the first bigram the iterator returns.
		double max = Double.NEGATIVE_INFINITY;
		String[] bestBigram = null;
		
		while (iter.hasNext()) {
			String bigram = (String)iter.next();
			String[] words = bigram.split(" ");
			double mi = getPointWiseMutualInformation(words[0], words[1]);
			if (mi > max) {
				max = mi;
				bestBigram = words;
			}												
		}
		return bestBigram;
	}
	
	/**
	 * Returns the bigram with the minimum relative entropy value. See getRelativeEntropy for
	 * more details.
	 * 
	 */
	public String[] findMinimumRelativeEntropy() {
		Iterator iter = ngramIterator();
		// POSITIVE_INFINITY lies above the Double.MAX_VALUE sentinel, so a bigram is returned
		// whenever any exist.
		double min = Double.POSITIVE_INFINITY;
		String[] bestBigram = null;
		
		while (iter.hasNext()) {
			String bigram = (String)iter.next();
			String[] words = bigram.split(" ");
			double re = getRelativeEntropy(words[0], words[1]);
			if (re < min) {
				min = re;
				bestBigram = words;
			}										
		}
		return bestBigram;
	}
	
	
	/**
	 * Returns the bigram with the highest value of the alternate mutual information. See 
	 * getAlternatePointWiseMutualInformation for more details.
	 * 
	 */
	public String[] findMaximumAlternateMutualInformation() {
		Iterator iter = ngramIterator();
		double max = Double.NEGATIVE_INFINITY;
		String[] bestBigram = null;
		
		while (iter.hasNext()) {
			String bigram = (String)iter.next();
			String[] words = bigram.split(" ");
			double mi = getAlternatePointWiseMutualInformation(words[0], words[1]);
			if (mi > max) {
				max = mi;
				bestBigram = words;
			}												
		}
		return bestBigram;
	}
	

    /**
     * Returns the bigram with the maximum selection preference. See getSelectionPreference for more
     * information.
     * 
     */
	public String[] findMaximumSelectionPreference() {
		Iterator iter = ngramIterator();
		double max = Double.NEGATIVE_INFINITY;
		String[] bestBigram = null;
		
		while (iter.hasNext()) {
			String bigram = (String)iter.next();
			String[] words = bigram.split(" ");
			double preference = getSelectionPreference(words[0], words[1]);
			if (preference > max) {
				max = preference;
				bestBigram = words;
			}
			else if (bestBigram == null) {
				System.out.println(bigram + ": " + preference);
			}
		}
		
		return bestBigram;
	}
	
	/**
	 * Finds the most frequenct conditional probability bigram, P(A|B) where we give
	 * the second word more preference.
	 * 
	 *
	 */
	public String[] findMaximumConditionalProbability() {
		Iterator iter = ngramIterator();
		double max = Double.NEGATIVE_INFINITY;
		String[] bestBigram = null;
		
		while (iter.hasNext()) {
			String bigram = (String)iter.next();
			String[] words = bigram.split(" ");
			double probability = getConditionalProbability(words[0], words[1]);
			if (probability > max) {
				max = probability;
				bestBigram = words;
			}												
		}
		
		return bestBigram;		
	}
		
	/**
	 * Returns the point-wise mutual information metric for two words. The formula
	 * is pmi(x, y) = P(x, y) * log2((P(x, y)/P(x)P(y)))
	 * 
	 * 
	 * @param unigram1
	 * @param unigram2
	 * @return
	 */
	public double getPointWiseMutualInformation(String unigram1, String unigram2) {
		// Example: P(x,y)=0.01, P(x)=0.1, P(y)=0.05 gives a ratio of 2, log2 of 1, and a result of
		// 0.01.
		double ngramFrequency = getRelativeFrequency(createNgram(unigram1, unigram2));
		double gram1Frequency = getUnigramRelativeFrequency(unigram1);
		double gram2Frequency = getUnigramRelativeFrequency(unigram2);
		if (gram1Frequency != 0 && 
			gram2Frequency != 0 &&		
			ngramFrequency != 0) {
			return ngramFrequency * logBaseTwo((ngramFrequency / (gram1Frequency * gram2Frequency)));
		}		
		// Sentinel for any zero frequency, which would otherwise make the log or the division
		// undefined.
		return -Double.MAX_VALUE;
	}
	
	/**
	 * The alternate pointwise mutual information means we take the pointwise mutual information and multiply
	 * it be the frequency of the bigram.
	 * 
	 * @param unigram1
	 * @param unigram2
	 * @return
	 */
	public double getAlternatePointWiseMutualInformation(String unigram1, String unigram2) {
		double originalMI = getPointWiseMutualInformation(unigram1, unigram2);
		// The sentinel is returned unscaled because multiplying -Double.MAX_VALUE by a count above
		// 1 overflows to negative infinity. A finder starting at NEGATIVE_INFINITY with strict >
		// would never pick that.
		if (originalMI == -Double.MAX_VALUE) {
			return originalMI;
		}
		return getFrequency(createNgram(unigram1, unigram2)) * originalMI;
	}
	
	
	/**
	 * Returns the relative entropy. The formula is
	 * P(y) * log2(P(x)P(y)/P(x, y)).
	 * 
	 * @param unigram1
	 * @param unigram2
	 * @return
	 */
	public double getRelativeEntropy(String unigram1, String unigram2) {
		double ngramFrequency = getRelativeFrequency(createNgram(unigram1, unigram2));
		double gram1Frequency = getUnigramRelativeFrequency(unigram1);
		double gram2Frequency = getUnigramRelativeFrequency(unigram2);
		if (gram1Frequency > 0 &&
			gram2Frequency > 0 &&
			ngramFrequency > 0) {
			// Example: P(x)=0.1, P(y)=0.05, P(x,y)=0.01 gives 0.005/0.01=0.5, log2 of -1, and a
			// result of -0.05. Lower means the pair occurs together more than chance.
			return gram2Frequency * logBaseTwo((gram2Frequency * gram1Frequency) / ngramFrequency);
		}
		// Largest value, so the minimum search ranks such bigrams last.
		return Double.MAX_VALUE;
	}
	
	public double getSelectionAssociation(String unigram1, String unigram2) {
		return 0;
	}
	
	/**
	 * Selection Preference
	 * 
	 * P(y) * log2(P(x, y) / P(x))
	 * 
	 * If any of the frequencies is zero, -Double.MAX_VALUE is returned.
	 * 
	 */
	public double getSelectionPreference(String unigram1, String unigram2) {
		double ngramFrequency = getRelativeFrequency(createNgram(unigram1, unigram2));
		double gram1Frequency = getUnigramRelativeFrequency(unigram1);
		double gram2Frequency = getUnigramRelativeFrequency(unigram2);
		if (gram1Frequency > 0 &&
			gram2Frequency > 0 &&
			ngramFrequency > 0) {
			// Example: P(x,y)=0.01, P(x)=0.1, P(y)=0.05 gives log2(0.1) of about -3.32, and a
			// result of about -0.166.
			return gram2Frequency * logBaseTwo(ngramFrequency / gram1Frequency);
		}
		System.out.println("Max = " + -Double.MAX_VALUE);
		return -Double.MAX_VALUE;
	}
	
	/**
	 * Divides only by the second word's frequency. Example: P(x,y)=0.01, P(y)=0.05 gives 0.2. A
	 * zero in either frequency gives -Double.MAX_VALUE.
	 */
	public double getConditionalProbability(String unigram1, String unigram2) {		
		double ngramFrequency = getRelativeFrequency(createNgram(unigram1, unigram2));
		double gram2Frequency = getUnigramRelativeFrequency(unigram2);		
		if (gram2Frequency > 0 &&
			ngramFrequency > 0) {
			return (ngramFrequency) / gram2Frequency;
		}
		return -Double.MAX_VALUE;
	}
	
	/**
	 * Returns the log base two of the passed in double.
	 * 
	 * @param num
	 * @return
	 */
	public static double logBaseTwo(double num) {
		// log(base 2) of x = log(x) / log(2)
		return (Math.log(num) / Math.log(2));
	}
	
	/**
	 * Takes the Object key and adds one to the Map.
	 * Used when using a map to keep a counter of
	 * occurrences.
	 * 
	 * @param key
	 * @param map
	 */
	public void addOneToMap(String key, Map map) {
		// The first occurrence stores 1, and each later one adds 1.
		if (map.containsKey(key)) {
			Integer count = (Integer)map.get(key);
			map.put(key,  new Integer(count.intValue() + 1));
		}
		else {
			map.put(key, new Integer(1));
		}		
	}

	/**
	 * Returns true if words re in the same order, false otherwise.
	 * 
	 * @param array1
	 * @param array2
	 * @return
	 */
	public boolean equals(String[] array1, String[] array2) {
		// This overload does not override Object.equals. It compares only the first two elements,
		// and an array shorter than two throws.
		if (array1[0].equals(array2[0]) && array1[1].equals(array2[1])) {
			return true;
		}
		return false;
	}
	
	/**Abstract methods:
	 * splitNgram will take in an ngram and split it into its unigrams. For example,
	 * a bigram would be split up as [a, b].
	 * 
	 */
	public abstract String[] splitNgram(String ngram);
	
	public abstract String createNgram(String unigram1, String unigram2);
	
}
