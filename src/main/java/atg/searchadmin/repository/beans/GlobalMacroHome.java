/*
 * Turns rows of the global_macro table into GlobalMacro objects through the shared query helpers
 * of TopicRepositoryHomes. Each finder appends a clause to one SELECT and passes read as the row
 * mapper, so the column names here must match those that read asks for.
 */
package atg.searchadmin.repository.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds global macros.
 */
public class GlobalMacroHome {

  private static final String SELECT = "SELECT id, name, definition FROM global_macro";

  private final TopicRepositoryHomes mHomes;

  GlobalMacroHome(TopicRepositoryHomes pHomes) {
    mHomes = pHomes;
  }

  private GlobalMacro read(ResultSet pResult) throws SQLException {
    return new GlobalMacro(pResult.getString("id"), pResult.getString("name"),
                           pResult.getString("definition"));
  }

  public Collection<GlobalMacro> findAll() throws FinderException {
    return mHomes.find(SELECT + " ORDER BY id", this::read);
  }

  public GlobalMacro findByName(String pName) throws FinderException {
    // findOne keeps only the first row, so where several macros share a name the ORDER BY id picks
    // the one with the lowest id; no match throws ObjectNotFoundException.
    return mHomes.findOne(SELECT + " WHERE name = ? ORDER BY id", this::read, pName);
  }

  public GlobalMacro findByPrimaryKey(String pId) throws FinderException {
    return mHomes.findOne(SELECT + " WHERE id = ?", this::read, pId);
  }
}
