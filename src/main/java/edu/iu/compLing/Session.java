/*
 * Keeps a serializable session made of three parts: documents stored under string keys, a
 * replaceable list of hand-parsed sentences, and a title. The getters hand back the live list and
 * the map's key view, so changes made through them alter the session.
 */
package edu.iu.compLing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * This class represents a session.
 *
 */
public class Session implements Serializable {
	
	private static final long serialVersionUID = 3665171643520229428L;

	/**
	 * A hash map of the created documents.
	 */
	HashMap _documentMap = new HashMap();
	
	/**
	 * A list of hand parsed sentences.
	 */
	List _handParseSentences = new ArrayList();
	
	String _title = "";

	public void addDocument(String key, Document document) {
		// Adding under a key that is already used replaces the earlier document.
		_documentMap.put(key, document);
	}
	
	public Document getDocument(String key) {
		// Returns null for an unknown key.
		return (Document)_documentMap.get(key);
	}
	
	public Set getDocumentKeys() {
		return _documentMap.keySet();
	}
	
	public List getHandParseSentences() {
		return _handParseSentences;
	}

	public void setHandParseSentences(List handParseSentences) {
		_handParseSentences = handParseSentences;
	}
	
	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		_title = title;
	}
}
