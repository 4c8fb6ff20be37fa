/*
 * Counts word pairs and single words from sentences given as lists of words. Each pair of adjacent
 * words is joined into one space-separated key and passed to addNgram, each word goes to
 * addUnigram, and splitNgram splits a key back apart.
 */
package edu.iu.compLing;

import java.io.Serializable;
import java.util.List;

public class WordBigrams extends Bigrams implements Serializable
{
    public void loadText(List sentenceList)
    {
        String firstWord;
        String secondWord;
        for(int i=0;i<sentenceList.size();i++)
        {
            List wordList = (List)sentenceList.get(i);
            // The bound size()-1 stops before the last word, so [a, b, c] yields "a b" and "b c",
            // and a one-word sentence adds no pair but still one unigram.
            for(int j=0; j < wordList.size()-1; j++)
            {
                firstWord = wordList.get(j).toString();
                secondWord = wordList.get(j+1).toString();

                addNgram(createNgram(firstWord,secondWord));
            }
            for(int j=0; j < wordList.size(); j++)
            {
                addUnigram(wordList.get(j).toString());
            }
        }
    }

    @Override
    public String createNgram(String word1, String word2)
    {
        return word1+" "+word2;
    }

    @Override
    public String[] splitNgram(String bigram)
    {
        // Returns exactly two parts only when neither word contains a space.
        return bigram.split(" ");
    }
}
