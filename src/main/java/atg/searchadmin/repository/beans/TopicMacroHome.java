/*
 * Looks up a single topic macro by id through the shared findOne helper, mapping its row to a
 * TopicMacro.
 */
package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.FinderException;

/**
 * Finds topic macros.
 */
public class TopicMacroHome {

  private final TopicRepositoryHomes mHomes;

  TopicMacroHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  private TopicMacro read(ResultSet pResult) throws SQLException {
    return new TopicMacro(pResult.getString("id"), pResult.getString("name"),
                          pResult.getString("definition"));
  }

  public TopicMacro findByPrimaryKey(String pId) throws FinderException {
    // No match throws ObjectNotFoundException; the topic that owns the macro is found through
    // TopicHome.findWithMacroId instead.
    return mHomes.findOne("SELECT id, name, definition FROM topic_macro WHERE id = ?", this::read, pId);
  }
}
