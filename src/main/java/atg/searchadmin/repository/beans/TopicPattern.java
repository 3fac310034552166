/*
 * Holds one topic_pattern row, its id and pattern text, built within this package by
 * TopicPatternHome.
 */
package atg.searchadmin.repository.beans;

/**
 * A pattern of a topic.
 */
public class TopicPattern {

  private final String mId;
  private final String mPattern;

  TopicPattern(String pId, String pPattern) {
    mId = pId;
    mPattern = pPattern;
  }

  public String getId() {
    return mId;
  }

  public String getPattern() {
    return mPattern;
  }
}
