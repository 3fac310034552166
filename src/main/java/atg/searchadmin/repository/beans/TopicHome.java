package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds topics, topic sets among them.
 */
public class TopicHome {

  static final String SELECT =
    "SELECT t.id, t.parent_id, t.name, t.sequence_num, t.language FROM topic t";

  private final TopicRepositoryHomes mHomes;

  TopicHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  /**
   * Read a topic, or a topic set where the row has no parent.
   */
  Topic read(ResultSet pResult) throws SQLException {
    String parentId = pResult.getString("parent_id");
    if (parentId == null) {
      return new TopicSet(this, pResult.getString("id"), pResult.getString("name"),
                          pResult.getString("language"));
    }
    return new Topic(this, pResult.getString("id"), parentId, pResult.getString("name"),
                     pResult.getInt("sequence_num"));
  }

  public Collection<Topic> findAll() throws FinderException {
    return mHomes.find(SELECT + " ORDER BY t.id", this::read);
  }

  public Collection<Topic> findByName(String pName) throws FinderException {
    return mHomes.find(SELECT + " WHERE t.name = ? ORDER BY t.id", this::read, pName);
  }

  public Topic findByPrimaryKey(String pId) throws FinderException {
    return mHomes.findOne(SELECT + " WHERE t.id = ?", this::read, pId);
  }

  /**
   * @return the topic that owns the topic macro
   */
  public Topic findWithMacroId(String pMacroId) throws FinderException {
    return mHomes.findOne(SELECT + " JOIN topic_macro m ON m.topic_id = t.id WHERE m.id = ?",
                          this::read, pMacroId);
  }

  /**
   * @return the topic that owns the topic pattern
   */
  public Topic findWithPatternId(String pPatternId) throws FinderException {
    return mHomes.findOne(SELECT + " JOIN topic_pattern p ON p.topic_id = t.id WHERE p.id = ?",
                          this::read, pPatternId);
  }

  /**
   * @return the topics that have a pattern of this text
   */
  public Collection<Topic> findWithPattern(String pPattern) throws FinderException {
    return mHomes.find(SELECT + " WHERE t.id IN (SELECT topic_id FROM topic_pattern WHERE pattern = ?)"
                       + " ORDER BY t.id", this::read, pPattern);
  }

  boolean hasChildren(String pId) throws FinderException {
    return !mHomes.find(SELECT + " WHERE t.parent_id = ? LIMIT 1", this::read, pId).isEmpty();
  }
}
