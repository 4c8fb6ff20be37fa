package edu.iu.compLing;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * This class represents a framework for N-Gram models. It is implemented as a generic
 * framework class for an N-Gram statistical model, in order to conserve presumptions
 * of N-Gram literature relative to unigrams.
 * 
 * 
 *
 */
public class Ngrams implements Serializable {
	
	/**
	 * Map of the ngrams.
	 */
	private TreeMap ngramHash = new TreeMap();
	/**
	 * Map of the unigrams.
	 */
	private TreeMap unigramHash = new TreeMap();
	/**
	 * The number of ngrams.
	 */
	private int ngramCount = 0;
	/**
	 * The number of unigrams.
	 */
	private int unigramCount = 0;
	/**
	 * This number represents the size of N.
	 */
	private int sizeOfN = 0;
	
	/**
	 * Constructor passing in the size of N.
	 * @param size
	 */
	public Ngrams(int size) {
		sizeOfN = size;
	}
	
	/**
	 * Get the raw frequency of the specific ngram.
	 * 
	 * @param ngram
	 * @return
	 */
	public int getFrequency(String ngram) {
		if (ngramHash.containsKey(ngram)) {
			return ((Integer)ngramHash.get(ngram)).intValue();
		}
		return 0;
	}
	
	/**
	 * The relative frequency of the given ngram.
	 * 
	 * @param ngram
	 * @return
	 */
	public double getRelativeFrequency(String ngram) {
		if (getNumNgramTokens() != 0) {
			return (double) getFrequency(ngram) / (double) getNumNgramTokens();
		}
		else return 0;
	}
	
	/**
	 * The unigram frequency of the given word.
	 * 
	 * @param unigram
	 * @return
	 */
	public int getUnigramFrequency(String unigram) {
		if (unigramHash.containsKey(unigram)) {
			return ((Integer)unigramHash.get(unigram)).intValue();
		}
		return 0;
	}
	
	/**
	 * Return the relative frequency of the given word.
	 * 
	 * @param unigram
	 * @return
	 */
	public double getUnigramRelativeFrequency(String unigram) {
		if (getNumUnigramTokens() != 0) {
			return (double) getUnigramFrequency(unigram) / (double) getNumUnigramTokens();
		}
		return 0;
	}
	
	/**
	 * Returns the number of ngram tokens in the ngram model.
	 * 
	 * @return
	 */
	public int getNumNgramTokens() {
		return ngramCount;
	}
	
	/**
	 * Returns the number of ngram types in the ngram model.
	 * 
	 * @return
	 */
	public int getNumNgramTypes() {
		return ngramHash.size();
	}
	
	/**
	 * Return the number of unigram tokens.  Essentially the number of
	 * words that are in the model.
	 * 
	 * @return
	 */
	public int getNumUnigramTokens() {
		return unigramCount;
	}
	
	/**
	 * Return the number of unigrame types that occur in the model.
	 * 
	 * @return
	 */
	public int getNumUnigramTypes() {
		return unigramHash.size();
	}
	
	/**
	 * Add an ngram to the ngram model. 
	 * 
	 * @param ngram
	 * @return
	 */
	public void addNgram(String ngram) {
		if (ngramHash.containsKey(ngram)) {
			Integer num = (Integer)ngramHash.get(ngram);
			ngramHash.put(ngram, new Integer(num.intValue() + 1));
		}
		else {
			ngramHash.put(ngram, new Integer(1));
		}
		//This is not affected by the original count.
		ngramCount++;
	}
	
	/**
	 * Add a unigram to the model.
	 * 
	 * @param unigram
	 * @return
	 */
	public void addUnigram(String unigram) {
		if (unigramHash.containsKey(unigram)) {
			Integer num = (Integer)unigramHash.get(unigram);
			unigramHash.put(unigram, new Integer(num.intValue() + 1));
		}
		else {
			unigramHash.put(unigram, new Integer(1));
		}
		unigramCount++;
	}
	
	/**
	 * Remove a the ngram model's representation of the given ngram.
	 * 
	 * @param ngram
	 */
	public void removeNgram(String ngram) {
		if (ngramHash.containsKey(ngram)) {
			Integer num = (Integer)ngramHash.get(ngram);
			if (num.intValue() > 1) {
				ngramHash.put(ngram, new Integer(num.intValue() - 1));
			}
			else {
				ngramHash.remove(ngram);
			}
			ngramCount--;
		}
	}
		
	/**
	 * This method returns the number of unique ngrams in the
	 * ngram model.
	 * 
	 * @return
	 */
	public int getNumNgrams() {
		return ngramHash.size();
	}
	
	/**
	 * Returns an iterator to be used to iterate over String objects. 
	 * 
	 * @return
	 */
	public Iterator ngramIterator() {
		return ngramHash.keySet().iterator();
	}
	
	/**
	 * Returns the unigram iterator.
	 * 
	 * @return
	 */
	public Iterator unigramIterator() {
		return unigramHash.keySet().iterator();
	}
	
	/**
	 * This method should provide some basic statistics regarding the number of unigrams, bigrams, and
	 * trigrams in the ngram model.
	 */
	public void frequencyProfile() {
	}
	
	/**
	 * This method should be an offshoot of the frequencyProfile method.  It should allow one
	 * to access the relative frequency of the model.
	 */
	public void relativeFrequencyProfile() {
	}
	
	/**
	 * This method should return the most frequent, unique ngram found in the model.
	 */
	public void getMostFrequent() {
		
	}
	
	/**
	 * This method should return the least frequent, unique ngram found in the model.
	 */
	public void getLeastFrequent() {
		
	}

}
