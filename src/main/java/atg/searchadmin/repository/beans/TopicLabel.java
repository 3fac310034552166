/*
 * Holds one topic label row, an id and a name, built within this package by TopicLabelHome's row
 * reader.
 */
package atg.searchadmin.repository.beans;

/**
 * A topic label.
 */
public class TopicLabel {

  private final String mId;
  private final String mName;

  TopicLabel(String pId, String pName) {
    mId = pId;
    mName = pName;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }
}
