/*
 * Checks that MDL.bottomUp, run with each selection method on the sample treebank's tagged and
 * combined files, leaves every sentence as a single tree. It also checks that
 * WallStreetJournalParser reads the same tags and words from both file kinds, and that a Session
 * holding a learned Document comes back intact through Java serialization. taggedSentences,
 * combinedSentences and samplePath are public so that MainFrameTest can load the same sample
 * files. leaves flattens a learned tree into its tag/word pairs, so that trees can be compared as
 * strings.
 */
package edu.iu.compLing;

import edu.iu.compLing.parseTree.BinaryNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import junit.framework.TestCase;

/**
 * Tests the learning of rules from the sample treebank files, as File > Load
 * Text From Treebank runs it, and the saving of what was learned.
 */
public class MDLTest extends TestCase {

	/**
	 * The first test loops over these method names. Each name is also the message of its
	 * assertions, so a failure says which method broke.
	 */
	static final String[] METHODS = { MDL.MAX_MUTUAL_INFORMATION, MDL.MIN_RELATIVE_ENTROPY,
		MDL.MAX_SELECTION_PREFERENCE, MDL.MAX_ALT_MUTUAL_INFORMATION,
		MDL.MAX_CONDITIONAL_PROBABILITY, MDL.RANDOM, MDL.COMBINED };

	/**
	 * The sentences of the sample tagged file, as MainFrame.showTree reads them.
	 */
	public static List taggedSentences() {
		// Tagged file text has to be split into sentences here, while combined file text already
		// comes back as a list.
		return WallStreetJournalParser.separateTaggedTextIntoSentences(
				WallStreetJournalParser.getTaggedFileText(samplePath("tagged/wsj_0001.pos")));
	}

	/**
	 * The sentences of the sample combined file, as MainFrame.showTree reads them.
	 */
	public static List combinedSentences() {
		return WallStreetJournalParser.getCombinedFileText(samplePath("combined/wsj_0001.mrg"));
	}

	public static String samplePath(String name) {
		// Resolves the name inside the treebank folder on the test classpath. An empty name gives
		// the folder itself, which MainFrameTest uses as the treebank location.
		return MDLTest.class.getResource("/treebank/" + name).getPath();
	}

	/**
	 * The tag/word pairs at the leaves of a learned tree, left to right.
	 */
	static String leaves(BinaryNode node) {
		// A node with no right child is printed as a leaf: its own string is the tag and its left
		// child is the word, e.g. NNP/John. Any other node is walked left subtree first, then
		// right.
		if (node.getRight() == null) {
			return node + "/" + node.getLeft() + " ";
		}
		return leaves(node.getLeft()) + leaves(node.getRight());
	}

	static String leaves(Document doc, int sentence) {
		// Node 0 is the root; the one-top-level-node check in the first test is what makes it the
		// whole sentence. trim drops the space that leaves writes after the last pair.
		return leaves((BinaryNode)doc.getPOSSentence(sentence).getNodes().get(0)).trim();
	}

	public void testEveryMethodReducesEverySentenceToOneRoot() {
		for (int i = 0; i < METHODS.length; i++) {
			// The last argument is true for the tagged list and false for the combined list.
			Document tagged = MDL.bottomUp(taggedSentences(), METHODS[i], true);
			Document combined = MDL.bottomUp(combinedSentences(), METHODS[i], false);
			// The sample holds four sentences, so each method must keep that count and join each
			// sentence into one top-level node.
			assertEquals(METHODS[i], 4, tagged.getNumSentences());
			assertEquals(METHODS[i], 4, combined.getNumSentences());
			for (int j = 0; j < 4; j++) {
				assertEquals(METHODS[i], 1, tagged.getPOSSentence(j).getNumTopLevelNodes());
				assertEquals(METHODS[i], 1, combined.getPOSSentence(j).getNumTopLevelNodes());
			}
		}
	}

	public void testTaggedAndCombinedFilesGiveWholeTagsAWordEachAndEverySentence() {
		String tags = "[[NNP, RB, VBD], [DT, NN, VBD], [DT, NN, VBD, DT, NN], [DT, NN, VBD, IN, DT, NN]]";
		String words = "[[John, however, left], [The, dog, ran], [A, cat, saw, the, dog], [The, cat, ran, up, the, wall]]";
		assertEquals(tags, WallStreetJournalParser.getPOSSentencesFromTaggedFile(taggedSentences()).toString());
		assertEquals(tags, WallStreetJournalParser.getPOSSentencesFromCombinedFile(combinedSentences()).toString());
		assertEquals(words, WallStreetJournalParser.getSentencesFromTaggedFile(taggedSentences()).toString());
		assertEquals(words, WallStreetJournalParser.getSentencesFromCombinedFile(combinedSentences()).toString());

		Document combined = MDL.bottomUp(combinedSentences(), MDL.MAX_MUTUAL_INFORMATION, false);
		assertEquals("NNP/John RB/however VBD/left", leaves(combined, 0));
		// Sentence strings carry a leading space, so the expected value starts with one.
		assertEquals(" The cat ran up the wall", combined.getSentence(3));
		assertEquals("DT/The NN/cat VBD/ran IN/up DT/the NN/wall", leaves(combined, 3));
	}

	/**
	 * The other treebank writes the same sentence in a different layout, one token a line in its
	 * tagged file. The parser must still give the same tags and words as from the sample.
	 */
	public void testTokenALineAndBracketsClosedWithoutSpaces() {
		String path = MDLTest.class.getResource("/otherTreebank/").getPath();
		List tagged = WallStreetJournalParser.separateTaggedTextIntoSentences(
				WallStreetJournalParser.getTaggedFileText(path + "tagged/one.pos") + "  ");
		List combined = WallStreetJournalParser.getCombinedFileText(path + "combined/one.mrg");
		String words = "[[The, cat, ran, up, the, wall]]";
		assertEquals("[[DT, NN, VBD, IN, DT, NN]]", WallStreetJournalParser.getPOSSentencesFromTaggedFile(tagged).toString());
		assertEquals(words, WallStreetJournalParser.getSentencesFromTaggedFile(tagged).toString());
		assertEquals(words, WallStreetJournalParser.getSentencesFromCombinedFile(combined).toString());
	}

	public void testSessionSurvivesSaveAndOpen() throws Exception {
		Document doc = MDL.bottomUp(taggedSentences(), MDL.COMBINED, true);
		Session session = new Session();
		session.addDocument(MDL.COMBINED, doc);
		session.setTitle("Unsupervised Text Parser:  wsj_0001");

		// The session goes to an in-memory byte array and is read back, so every object reachable
		// from it, BinaryNode trees included, must be Serializable.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(session);
		out.close();
		Session read = (Session)new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Document readDoc = read.getDocument(MDL.COMBINED);
		assertEquals("Unsupervised Text Parser:  wsj_0001", read.getTitle());
		// The read copies are new objects, so the sentences are compared by their string form.
		assertEquals(doc.getPOSSentences().toString(), readDoc.getPOSSentences().toString());
		assertEquals(" A cat saw the dog", readDoc.getSentence(2));
		assertEquals("DT/A NN/cat VBD/saw DT/the NN/dog", leaves(readDoc, 2));
	}
}
