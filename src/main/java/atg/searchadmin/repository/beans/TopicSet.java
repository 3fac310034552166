package atg.searchadmin.repository.beans;

/**
 * The topic at the root of a topic tree, with a language that may be null.
 */
public class TopicSet extends Topic {

  private final String mLanguage;

  TopicSet(TopicHome pHome, String pId, String pName, String pLanguage) {
    super(pHome, pId, null, pName, 0);
    mLanguage = pLanguage;
  }

  public String getLanguage() {
    return mLanguage;
  }
}
