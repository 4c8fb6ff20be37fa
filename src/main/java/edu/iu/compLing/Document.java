package edu.iu.compLing;

import edu.iu.compLing.parseTree.ParseTree;
import edu.iu.compLing.parseTree.Rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * This class represents a document.
 *  
 *
 */
public class Document implements Serializable{

	private static final long serialVersionUID = 7166217422577067004L;
	/**
	 * Contains all the rules added in list.
	 */
	private TreeMap ruleHash = new TreeMap();
	
	/**
	 * Contains all the sentences as added in order.
	 */
	private List posSentenceList = new ArrayList();
	
	private List actualTextSentenceList = new ArrayList();
	
	
	public Document() {
			
	}
	
	/**
	 * Add a single POS sentence in list form and it's regular
	 * sentence form, to the sentence list.
	 * 
	 * @param sentence
	 */
	public void addPosSentence(List posSentence, List words) {
		ParseTree newSentence = new ParseTree(posSentence, words);
		posSentenceList.add(newSentence);	
	}
	
	/**
	 * Add a series of sentences to the document.
	 * 
	 * @param posSentences
	 * @param sentences
	 */
	public void addSentences(List posSentences, List sentences) {
		for (int i = 0; i < posSentences.size(); i++) {
			addPosSentence((List)posSentences.get(i), (List)sentences.get(i));					
		}		
		//Add the actual sentences to the list of sentences as strings.
		for (int i = 0; i < sentences.size(); i++) {
			addRealSentence((List)sentences.get(i));
		}
	}
	
	/**
	 * This method takes the real sentence and converts it into a String
	 * separated with space.
	 * 
	 * @param sentence
	 */
	public void addRealSentence(List sentence) {
		String str = "";
		for (int i = 0; i < sentence.size(); i++) {
			str = str + " " + sentence.get(i).toString();
		}
		actualTextSentenceList.add(str);
	}
		
	/**
	 * Get a POS Sentence from the document.
	 * 
	 * @param int
	 * @return ParseTree
	 */
	public ParseTree getPOSSentence(int i) {	
		if (i >=0 && posSentenceList.size() > 0) {
			ParseTree tree = (ParseTree)posSentenceList.get(i);		
			return tree;
		}
		return null;
	}
	
	/**
	 * Remove a rule from the document and unapply the rule to all sentences
	 * being kept.
	 * 
	 * @param rule
	 */
	public void removeRule(Rule rule) {
		Rule.decrementRuleNumber();
		ruleHash.remove(rule.getName());
		for (int i = 0; i < posSentenceList.size(); i++) {
			ParseTree tempTree = (ParseTree)posSentenceList.get(i);
			tempTree.unApplyRule(rule);
		}
	}
	
	/**
	 * Add a rule to the document.
	 * 
	 * @param rule
	 */
	public Rule addRule(Rule newRule) {
		ruleHash.put(newRule.getName(), newRule);
		// Apply the ruel to all the sentences.
		for (int i = 0; i < posSentenceList.size();i++) {
			ParseTree tempTree = (ParseTree)posSentenceList.get(i);
			tempTree.applyRule(newRule);
		}
		
		return newRule;
	}
	
	/**
	 * Return a rule as indicated by it's name.
	 * 
	 * @param name
	 * @return
	 */
	public Rule getRule(String key) {
		return (Rule)ruleHash.get(key);
	}
	
	/**
	 * Return an iterator of rules.
	 * 
	 * @return
	 */
	public Iterator ruleIterator() {
		return ruleHash.values().iterator();
	}
	
	/**
	 * Get the total number of rules in the document.
	 * 
	 * @return
	 */
	public int getNumRules() {
		return ruleHash.size();
	}
	
	/**
	 * Get the number of sentences in the document.
	 * 
	 * @return
	 */
	public int getNumSentences() {
		return posSentenceList.size();
	}
	
	/**
	 * This converts all the ParseTrees back to the list 
	 * format.
	 * 
	 * @return
	 */
	public List getPOSSentences() {
		List returnList = new ArrayList();
		for (int i = 0; i < posSentenceList.size(); i++) {
			ParseTree tree = (ParseTree)posSentenceList.get(i);
			returnList.add(tree.getNodes());
		}
		return returnList;
	}
	
	/**
	 * Return the actual sentence as a string.
	 * 
	 * @param index
	 * @return
	 */
	public String getSentence(int index) {
		return actualTextSentenceList.get(index).toString();
	}
		
	/**
	 * This calculates the description length of a document.
	 * It returns the total size of the document plus the rules
	 * within the document.
	 * 
	 * @return
	 */
	public int calculateDescriptionLength() {
		
		int total = 0;
		
		total += getNumRules();
		for (int i = 0; i < getNumSentences(); i++) {
			total += getPOSSentence(i).getNumTopLevelNodes();
		}
		
		return total;
	}
}
