/*
 * Holds one global macro row read by GlobalMacroHome: an id, name and definition fixed when built,
 * with construction kept inside this package.
 */
package atg.searchadmin.repository.beans;

/**
 * A macro that belongs to no topic.
 */
public class GlobalMacro {

  private final String mId;
  private final String mName;
  private final String mDefinition;

  GlobalMacro(String pId, String pName, String pDefinition) {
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
