/*
 * Maps rows of the topic_label table to TopicLabel objects, handing each query and the read mapper
 * to TopicRepositoryHomes, which opens the connection and binds parameters.
 */
package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds topic labels.
 */
public class TopicLabelHome {

  private static final String SELECT = "SELECT id, name FROM topic_label";

  private final TopicRepositoryHomes mHomes;

  TopicLabelHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  private TopicLabel read(ResultSet pResult) throws SQLException {
    return new TopicLabel(pResult.getString("id"), pResult.getString("name"));
  }

  public Collection<TopicLabel> findAll() throws FinderException {
    return mHomes.find(SELECT + " ORDER BY id", this::read);
  }

  public Collection<TopicLabel> findByName(String pName) throws FinderException {
    // Unlike the global macro finder, this returns every label of the name in id order, and an
    // empty collection when none match.
    return mHomes.find(SELECT + " WHERE name = ? ORDER BY id", this::read, pName);
  }

  public TopicLabel findByPrimaryKey(String pId) throws FinderException {
    return mHomes.findOne(SELECT + " WHERE id = ?", this::read, pId);
  }
}
