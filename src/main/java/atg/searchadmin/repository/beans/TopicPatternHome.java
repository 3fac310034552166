/*
 * Looks up a single topic pattern by id through the shared findOne helper, mapping its row to a
 * TopicPattern.
 */
package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.FinderException;

/**
 * Finds topic patterns.
 */
public class TopicPatternHome {

  private final TopicRepositoryHomes mHomes;

  TopicPatternHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  private TopicPattern read(ResultSet pResult) throws SQLException {
    return new TopicPattern(pResult.getString("id"), pResult.getString("pattern"));
  }

  public TopicPattern findByPrimaryKey(String pId) throws FinderException {
    // No match throws ObjectNotFoundException, which findOne raises for an empty result.
    return mHomes.findOne("SELECT id, pattern FROM topic_pattern WHERE id = ?", this::read, pId);
  }
}
