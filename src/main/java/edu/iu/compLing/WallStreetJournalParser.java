/*
 * Reads two bracketed text formats and turns them into per-sentence lists of words or tags, or
 * into trees. The formats are slash-tagged text (word/TAG) and parenthesised constituent text.
 * getTaggedFileText reads a file into one space-joined string and blanks out some punctuation
 * tokens, and the three file-reading methods build on that string. For tagged text,
 * separateTaggedTextIntoSentences cuts sentences and the two FromTaggedFile methods pull words or
 * tags out with regexes. For bracketed text, sentencePattern cuts out each sentence, which is
 * returned as a string or parsed recursively into a prefuse Tree or a binary Rule tree.
 */
package edu.iu.compLing;

import edu.iu.compLing.parseTree.ParseTree;
import edu.iu.compLing.parseTree.Rule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prefuse.data.Node;
import prefuse.data.Tree;

public class WallStreetJournalParser
{
    /**
     * Resolves to a "treebank" folder under the working directory and ends with a separator, so a
     * file name can be appended directly.
     */
    public static String DEFAULT_PATH = System.getProperty("user.dir") + System.getProperty("file.separator") +
                                    "treebank" + System.getProperty("file.separator");
    
	// Values for word extraction
	protected static String WORD_PATTERN_STRING = "\\s(\\S+)/";
	protected static int WORD_PATTERN_INDEX = 1;
	/**
	 * Each Pattern is compiled once at class load from its string, so reassigning the string field
	 * later does not change matching. Here a word is a non-space run preceded by whitespace and
	 * ending at a '/', e.g. " dog/NN" gives "dog"; greedy \S+ backs off to the last '/', so "
	 * 1/2/CD" gives "1/2".
	 */
	protected static Pattern wordPattern = Pattern.compile(WORD_PATTERN_STRING);

	// Values for POS extraction
	protected static String POS_PATTERN_STRING = "/(\\S+)\\s";
	protected static int POS_PATTERN_INDEX = 1;
	/**
	 * A tag is the text after a '/' up to whitespace, e.g. "dog/NN " gives "NN"; a tag at the very
	 * end of a string with no whitespace after it is not found.
	 */
	protected static Pattern posPattern = Pattern.compile(POS_PATTERN_STRING);

	// Values for sentence extraction
	protected static String SENTENCE_PATTERN_STRING = "\\( \\((S.+?\\([\\.\\?\\!]\\s+[\\.\\?\\!]\\))\\s+[\\s\\)]*\\)+\\)";
	protected static int SENTENCE_PATTERN_INDEX = 1;
	/**
	 * The capture starts at the S after "( (" and ends at the first (. .), (? ?) or (! !) node
	 * followed by whitespace and closing parens, e.g. "( (S (NP (PRP It) ) (. .) ) )" gives "S (NP
	 * (PRP It) ) (. .)".
	 */
	protected static Pattern sentencePattern = Pattern.compile(SENTENCE_PATTERN_STRING);

	// Values for node extraction
	protected static String NODE_PATTERN_STRING = "^\\s*\\((\\S+)\\s+(\\(.+\\))\\s+(\\(.+\\))\\s*\\)\\s*$";
	protected static int NODE_NAME_PATTERN_INDEX = 1;
	protected static int NODE_LEFT_PATTERN_INDEX = 2;
	protected static int NODE_RIGHT_PATTERN_INDEX = 3;
	protected static Pattern nodePattern = Pattern.compile(NODE_PATTERN_STRING);

	// Values for simple node extraction
	protected static String SIMPLE_NODE_PATTERN_STRING = "\\s*\\(([^\\(]+)\\)\\s*";
	protected static int SIMPLE_NODE_PATTERN_INDEX = 1;
	/**
	 * Matches a '(' whose contents hold no further '(' up to a ')'. Because [^(] also admits ')',
	 * the greedy group runs to the last ')' before the next '(', so "(NN dog) ) (VB" yields "NN
	 * dog) ".
	 */
	protected static Pattern simpleNodePattern = Pattern.compile(SIMPLE_NODE_PATTERN_STRING);

    // Open file and slurp it into a String
    public static String getTaggedFileText(String path)
    {
		File    file   = new File(path);
		BufferedReader  reader = null;
        StringBuffer text = new StringBuffer();

		try {
			reader = new BufferedReader(new FileReader(file));
			String        line = null;
			while ((line = reader.readLine()) != null) {
				// Each line is prefixed with a space, so line breaks become word separators and
				// the text starts with the whitespace wordPattern needs before the first word.
				text.append(" ").append(line);
			}
		} catch (IOException e) {
			// On a read error the stack trace is printed and whatever was read so far is still
			// cleaned and returned; an unreadable file yields an empty string.
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
        String tempText = text.toString().replaceAll("[\\s]"," ");
        // Puts a space after every ']' so a word glued to it, e.g. "]dog/NN", becomes "] dog/NN"
        // and the word and tag patterns can find it.
        tempText = tempText.replaceAll("[\\]]","] ");
        tempText = tempText.replaceAll(",/,"," ");
        // In bracketed text this leaves a quote node such as "(`` ``)" as parens around blanks,
        // which the callers then remove with their empty-paren replacement.
        tempText = tempText.replaceAll("[`]"," ");
        tempText = tempText.replaceAll("''"," ");
        tempText = tempText.replaceAll("\\{/\\( "," ");
        tempText = tempText.replaceAll("\\}/\\)"," ");
        // Lazily blanks everything from one "--" to the next, e.g. "a --x-- b" becomes "a   b".
        tempText = tempText.replaceAll(
            "--(.+?)--"," ");
        return tempText;
    }

    // Open the tagged file and slurp the text (tagged with POS)
    public static List getCombinedFileText(String path)
    {
        List sentences = new ArrayList();
        String tempText = getTaggedFileText(path);
        tempText = tempText.replaceAll("\\s"," ");
        // Drops "( )" pairs, such as quote nodes emptied by getTaggedFileText, so they never
        // appear as nodes.
        tempText = tempText.replaceAll("\\(\\s*\\)"," ");

        Matcher sentenceMatcher = sentencePattern.matcher(tempText);

        while (sentenceMatcher.find())
        {
            // Each entry is the sentence body without its outer wrapping parens, starting at the S
            // label.
            String sentenceText = sentenceMatcher.group(SENTENCE_PATTERN_INDEX);
            sentences.add(sentenceText);
        }
        return sentences;
    }

    // Open the tagged file and slurp the text (tagged with constituents)
    public static List parseCombinedFileText(String path)
    {
        List sentences = new ArrayList();

        String tempText = getTaggedFileText(path);
        tempText = tempText.replaceAll("\\s"," ");
        tempText = tempText.replaceAll("\\(\\s*\\)"," ");

        Matcher sentenceMatcher = sentencePattern.matcher(tempText);

        while (sentenceMatcher.find())
        {
            String sentenceText = sentenceMatcher.group(SENTENCE_PATTERN_INDEX);


            Tree parseTree = parseNodeText(sentenceText);
            sentences.add(parseTree);
        }
        return sentences;
    }

    // Open the tagged file and slurp the text (tagged with constituents)
    public static List parseCombinedFileTextOld(String path)
    {
        List sentences = new ArrayList();

        String tempText = getTaggedFileText(path);
        tempText = tempText.replaceAll("\\s"," ");
        tempText = tempText.replaceAll("\\(\\s*\\)"," ");

        Matcher sentenceMatcher = sentencePattern.matcher(tempText);

        while (sentenceMatcher.find())
        {
            String sentenceText = sentenceMatcher.group(SENTENCE_PATTERN_INDEX);
            System.out.println(sentenceText);
            // Each sentence becomes one Rule tree wrapped in its own ParseTree, after the raw
            // sentence text is printed.
            Rule node = parseNodeTextOld(sentenceText);
            ParseTree tree = new ParseTree();
            tree.addNode(node);
            sentences.add(tree);
        }
        return sentences;
    }

    /**
     * Returns one word list per sentence string, taking the second token of each innermost (TAG
     * word) group.
     */
    public static List getSentencesFromCombinedFile(List text)
    {
        List returnList = new ArrayList();
        for (int i=0;i<text.size();i++)
        {
            String oneSentence = (String)text.get(i);
            Matcher posMatcher = simpleNodePattern.matcher(oneSentence);
            List tempList = new ArrayList();
            while (posMatcher.find())
            {
                String tempPOS = posMatcher.group(SIMPLE_NODE_PATTERN_INDEX);
                StringTokenizer tokenizer = new StringTokenizer(tempPOS);
                // Skip the tag; the word follows it
                String tag = tokenizer.nextToken();
                // Skip the nodes whose tag the POS list skips, so tag i and word i belong together
                if(tokenizer.hasMoreTokens() && tag.length()>1)
                {
                    String token = tokenizer.nextToken();
                    if(token.length()>0)
                    {
                        // Strips the ')' characters the simple-node group can swallow, e.g. "dog)"
                        // becomes "dog".
                        while(token.endsWith(")"))
                        {
                            token = token.substring(0,token.length()-1);
                        }
                        tempList.add(token);
                    }
                }
            }
            returnList.add(tempList);
        }
        return returnList;
    }

    public static List separateTaggedTextIntoSentences(String text)
    {
        List returnList = new ArrayList();

        // Splits on a sentence-final token tagged '.', such as "./.", "?/." or "!/."; the
        // delimiter itself is dropped.
        String[] sentences = text.split("[\\.\\?\\!]/\\.");

        // Every piece except the last is returned, so text with no such token, or an empty string,
        // yields an empty list.
        for (int i=0;i<sentences.length-1;i++)
        {
            String oneSentence = sentences[i];
            returnList.add(oneSentence);
        }
        return returnList;
    }

    public static List getSentencesFromTaggedFile(List sentenceList)
    {
        List returnList = new ArrayList();
        for (int i=0;i<sentenceList.size();i++)
        {
            String oneSentence = (String) sentenceList.get(i);
            Matcher wordMatcher = wordPattern.matcher(oneSentence);
            List tempList = new ArrayList();
            while (wordMatcher.find())
            {
                String tempWord = wordMatcher.group(WORD_PATTERN_INDEX);
                tempList.add(tempWord);
            }
            returnList.add(tempList);
        }
        return returnList;
    }

    public static List getPOSSentencesFromCombinedFile(List text)
    {
        List returnList = new ArrayList();
        for (int i=0;i<text.size();i++)
        {
            String oneSentence = (String)text.get(i);
            Matcher posMatcher = simpleNodePattern.matcher(oneSentence);
            List tempList = new ArrayList();
            while (posMatcher.find())
            {
                String tempPOS = posMatcher.group(SIMPLE_NODE_PATTERN_INDEX);
                StringTokenizer tokenizer = new StringTokenizer(tempPOS);
                String token = tokenizer.nextToken();
                // Keeps only tags of two or more characters that have a word after them, so
                // punctuation nodes like "(. .)" and "(, ,)" are left out, the same test
                // getSentencesFromCombinedFile applies.
                if(tokenizer.hasMoreTokens() && token.length()>1)
                {
                    tempList.add(token);
                }
            }
            returnList.add(tempList);
        }
        return returnList;
    }

    /**
     * Returns one tag list per sentence string, in the order the tags appear.
     */
    public static List getPOSSentencesFromTaggedFile(List sentenceList)
    {
        List returnList = new ArrayList();
        for (int i=0;i<sentenceList.size();i++)
        {
            String oneSentence = (String) sentenceList.get(i);
            Matcher posMatcher = posPattern.matcher(oneSentence);
            List tempList = new ArrayList();
            while (posMatcher.find())
            {
                String tempPOS = posMatcher.group(POS_PATTERN_INDEX);
                tempList.add(tempPOS);
            }
            returnList.add(tempList);
        }
        return returnList;
    }

    private static Tree parseNodeText(String nodeText)
    {
        Tree tree = new Tree();
        Node root = tree.addRoot();
        tree.addColumn("name",String.class);
        tree.addColumn("value",String.class);
        // The sentence body from sentencePattern lacks its own parens, so one pair is added to
        // make a single node like "(S ... )".
        parseNodeTextHelper("("+nodeText+")",tree,root);
        return tree;
    }

	/**
	 * Fills parentNode from one bracketed node. A simple "(TAG word)" sets the tag as the parent's
	 * value and adds one child holding the word. Otherwise the label becomes the parent's value
	 * and each top-level child bracket becomes a new child node, parsed recursively in
	 * left-to-right order.
	 */
	private static void parseNodeTextHelper(String nodeText, Tree tree, Node parentNode)
	{
		List          lst = new ArrayList();
        // The depth counter starts at -1 so the node's own '(' brings it to 0 and each direct
        // child's '(' to 1.
        int numOpenParens = -1;// Look for matching parens first
        int parenStartPos = -1;
        int parenEndPos = -1;
        int endPos   = -1;
        boolean insideParenthesis = false;

		Matcher simpleNodeMatcher = simpleNodePattern.matcher(nodeText);
		if (simpleNodeMatcher.matches()) {
            String text = simpleNodeMatcher.group(SIMPLE_NODE_PATTERN_INDEX);
            StringTokenizer tokenizer = new StringTokenizer(text);
            if(tokenizer.hasMoreElements()) {
                parentNode.set("value",tokenizer.nextToken());
            }
            if(tokenizer.hasMoreElements()) {
                Node childNode = tree.addChild(parentNode);
                childNode.set("value",tokenizer.nextToken());
            }
            return;
		} else {
            for (int i=0;i<nodeText.length();i++)
	        {
        		if (nodeText.charAt(i)=='(') {
                    numOpenParens++;
	    			if (numOpenParens==0) {
        				// The label runs from after '(' up to and including the first space, so
        				// the stored value keeps that space, e.g. "S "; a label with no following
        				// space makes indexOf return -1 and substring throw.
        				endPos   = nodeText.indexOf(" ", i);
				        lst.add(nodeText.substring(i + 1, endPos + 1));
			        	// Jumps past the label so its characters are not scanned as parens.
			        	i = endPos;
			        }
                    else if(!insideParenthesis && numOpenParens>0) {
                        insideParenthesis = true;
                        // insideParenthesis keeps the start at the child's own '(' while deeper
                        // parens push the count above 1.
                        parenStartPos = i;
                    }
         		}
        		else if (nodeText.charAt(i)==')') {
                    numOpenParens--;
			        // Returning to depth 0 means a direct child closed, e.g. in "(NP (DT a) (NN
			        // b))" this records "(DT a)" then "(NN b)"; the final ')' drops to -1 and
			        // records nothing.
			        if (numOpenParens==0)
                    {
                        insideParenthesis = false;
                        parenEndPos = i;
                        lst.add(nodeText.substring(parenStartPos,parenEndPos+1));
                    }
         		}
    	    }

            for(int i=0;i<lst.size();i++)
            {
                String text = (String)lst.get(i);
                // Child substrings start with '(' while the label has none, so the label becomes
                // the value and the rest become children.
                if (text.indexOf('(') > -1)
                {
                    if(!text.equals(""))
                        {
                            Node childNode = tree.addChild(parentNode);
                            parseNodeTextHelper(text,tree,childNode);
                        }
                }
                else {
                    parentNode.set("value",text);
                }
            }
    }
    }

    /**
     * Builds a binary Rule: the name comes from the label or tag, and the left and right come from
     * the first two children or words; anything after the second is not used. For example "(NN
     * dog)" yields Rule("NN", Rule("dog", null, null), null).
     */
    private static Rule parseNodeTextOld(String nodeText)
	{
		List          lst = new ArrayList();
        Rule rule = null;
        int numOpenParens = -1;// Look for matching parens first
        int parenStartPos = -1;
        int parenEndPos = -1;
        int endPos   = -1;// Index of first " " after open paren
        boolean insideParenthesis = false;

		Matcher simpleNodeMatcher = simpleNodePattern.matcher(nodeText);
		if (simpleNodeMatcher.matches()) {
            String text = simpleNodeMatcher.group(SIMPLE_NODE_PATTERN_INDEX);
            System.out.println(text);
            StringTokenizer tokenizer = new StringTokenizer(text);
            while(tokenizer.hasMoreElements()) {
                lst.add(tokenizer.nextToken());
            }
		} else {
            for (int i=0;i<nodeText.length();i++)
	        {
        		if (nodeText.charAt(i)=='(') {
                    numOpenParens++;
	    			if (numOpenParens==0) {
        				endPos   = nodeText.indexOf(" ", i + 1);
				        lst.add(nodeText.substring(i + 1, endPos + 1));
			        	i = endPos;
			        }
                    else if(!insideParenthesis && numOpenParens>0) {
                        insideParenthesis = true;
                        parenStartPos = i;
                    }
         		}
        		else if (nodeText.charAt(i)==')') {
                    numOpenParens--;
			        if (numOpenParens==0)
                    {
                        insideParenthesis = false;
                        parenEndPos = i;
                        lst.add(nodeText.substring(parenStartPos,parenEndPos+1));
                    }
         		}
    	    }
        }

		String name = "";
		String left = "";
		String right = "";
        if(lst.size()>=1)
        {
            name = lst.get(0).toString();
        }
        if(lst.size()>=2)
        {
            left = lst.get(1).toString();
        }
        if(lst.size()>=3)
        {
            right = lst.get(2).toString();
        }

        Rule leftRule = null;
        Rule rightRule = null;

        // A part containing '(' is a bracketed child parsed recursively; a bare word becomes a
        // childless Rule, and an empty part leaves that side null.
        if (left.indexOf('(') > -1)
        {
            if(!left.equals(""))
            {
                leftRule = parseNodeTextOld(left);
            }
        }
        else if(!left.equals(""))
        {
            leftRule = new Rule(left,null,null);
        }

        if (right.indexOf('(') > -1)
        {
            if(!right.equals(""))
            {
                rightRule = parseNodeTextOld(right);
            }
        }
        else if(!right.equals(""))
        {
            rightRule = new Rule(right,null,null);
        }

    	rule = new Rule(name,leftRule,rightRule);
        return rule;
	}
}
