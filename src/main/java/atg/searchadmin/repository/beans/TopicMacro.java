/*
 * Holds one topic_macro row, an id, a name and a definition, built within this package by
 * TopicMacroHome's row reader.
 */
package atg.searchadmin.repository.beans;

/**
 * A macro of a topic.
 */
public class TopicMacro {

  private final String mId;
  private final String mName;
  private final String mDefinition;

  TopicMacro(String pId, String pName, String pDefinition) {
    mId = pId;
    mName = pName;
    mDefinition = pDefinition;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public String getDefinition() {
    return mDefinition;
  }
}
