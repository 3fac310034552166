package atg.searchadmin.repository.beans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringJoiner;

import javax.ejb.FinderException;

/**
 * A topic in a topic tree. Its parent is a topic set or another topic; a
 * topic with no parent is the topic set at the root of its tree.
 */
public class Topic {

  //-------------------------------------
  // Instance members
  //-------------------------------------

  private final TopicHome mHome;
  private final String mId;
  private final String mParentId;
  private final String mName;
  private final int mTopicSequence;

  Topic(TopicHome pHome, String pId, String pParentId, String pName, int pTopicSequence) {
    mHome = pHome;
    mId = pId;
    mParentId = pParentId;
    mName = pName;
    mTopicSequence = pTopicSequence;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public int getTopicSequence() {
    return mTopicSequence;
  }

  public boolean isTopicSet() {
    return mParentId == null;
  }

  /**
   * @return whether this topic's parent is a topic set
   */
  public boolean isTop() throws FinderException {
    return !isTopicSet() && mHome.findByPrimaryKey(mParentId).isTopicSet();
  }

  public boolean hasChildren() throws FinderException {
    return mHome.hasChildren(mId);
  }

  /**
   * @return the topics from the topic set down to this topic's parent
   */
  public List<Topic> getAncestorsIncludingTopicSet() throws FinderException {
    LinkedList<Topic> ancestors = new LinkedList<>();
    for (Topic topic = this; !topic.isTopicSet(); ) {
      topic = mHome.findByPrimaryKey(topic.mParentId);
      ancestors.addFirst(topic);
    }
    return ancestors;
  }

  /**
   * @return the topics from the top topic down to this topic's parent
   */
  public List<Topic> getAncestors() throws FinderException {
    List<Topic> ancestors = new ArrayList<>();
    for (Topic topic : getAncestorsIncludingTopicSet()) {
      if (!topic.isTopicSet()) {
        ancestors.add(topic);
      }
    }
    return ancestors;
  }

  /**
   * @return the names from the top topic down to this one, joined by "/"
   */
  public String getTopicPath() throws FinderException {
    return path(getAncestors());
  }

  /**
   * @return the names from the topic set down to this topic, joined by "/"
   */
  public String getTopicPathIncludingTopicSet() throws FinderException {
    return path(getAncestorsIncludingTopicSet());
  }

  private String path(List<Topic> pAncestors) {
    StringJoiner path = new StringJoiner("/");
    for (Topic ancestor : pAncestors) {
      path.add(ancestor.getName());
    }
    return path.add(getName()).toString();
  }
}
