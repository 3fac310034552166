/*
 * Finds the parentless topics, reusing TopicHome's query and row reader so sets are built exactly
 * as TopicHome builds them. Each finder narrows the base query with AND and runs it through
 * TopicRepositoryHomes.
 */
package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds topic sets: the topics with no parent.
 */
public class TopicSetHome {

  /**
   * The parent_id IS NULL filter must stay first, since every finder appends with AND; it also
   * keeps out rows that read would build as a plain Topic.
   */
  private static final String SELECT = TopicHome.SELECT + " WHERE t.parent_id IS NULL";

  private final TopicRepositoryHomes mHomes;

  TopicSetHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  private TopicSet read(ResultSet pResult) throws SQLException {
    // The cast holds because the base query admits only rows with no parent, which TopicHome.read
    // turns into a TopicSet.
    return (TopicSet) mHomes.getTopicHome().read(pResult);
  }

  public Collection<TopicSet> findAll() throws FinderException {
    return mHomes.find(SELECT + " ORDER BY t.id", this::read);
  }

  public Collection<TopicSet> findByLanguage(String pLanguage) throws FinderException {
    return mHomes.find(SELECT + " AND t.language = ? ORDER BY t.id", this::read, pLanguage);
  }

  /**
   * @return the topic sets of this language and those of no language
   */
  public Collection<TopicSet> findByLanguageOrNull(String pLanguage) throws FinderException {
    // The parentheses keep the language choice under the parent_id test; for fr the test data
    // gives common, of no language, and fr.
    return mHomes.find(SELECT + " AND (t.language = ? OR t.language IS NULL) ORDER BY t.id",
                       this::read, pLanguage);
  }

  public TopicSet findByName(String pName) throws FinderException {
    return mHomes.findOne(SELECT + " AND t.name = ? ORDER BY t.id", this::read, pName);
  }

  public TopicSet findByPrimaryKey(String pId) throws FinderException {
    return mHomes.findOne(SELECT + " AND t.id = ?", this::read, pId);
  }
}
