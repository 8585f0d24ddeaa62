/*
 * Plain mutable holder for a picture string and a words string; both start null until set.
 */
package com.alvivel.android.student.audio.model;

public class PhonicsKeyVocabulary {
	private String pic;
	private String words;

	public String getPic() {
		return pic;
	}

	public String getWords() {
		return words;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setWords(String words) {
		this.words = words;
	}
}
