package atg.searchadmin.repository.beans;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.h2.tools.RunScript;

/**
 * The homes of one topic repository, registered under a name. Each name in
 * the setting topic-repository.properties is registered with the homes of
 * the database whose URL it gives.
 */
public class TopicRepositoryHomes {

  //-------------------------------------
  // Constant values
  //-------------------------------------

  private static final String SETTINGS = "/topic-repository.properties";
  private static final String SCHEMA = "/topic-schema.sql";

  private static final Map<String, TopicRepositoryHomes> sRegistered = register();

  //-------------------------------------
  // Instance members
  //-------------------------------------

  private final String mUrl;
  private boolean mSchemaCreated;

  private final TopicHome mTopicHome = new TopicHome(this);
  private final TopicSetHome mTopicSetHome = new TopicSetHome(this);
  private final TopicLabelHome mTopicLabelHome = new TopicLabelHome(this);
  private final TopicMacroHome mTopicMacroHome = new TopicMacroHome(this);
  private final TopicPatternHome mTopicPatternHome = new TopicPatternHome(this);
  private final GlobalMacroHome mGlobalMacroHome = new GlobalMacroHome(this);

  TopicRepositoryHomes(String pUrl) {
    mUrl = pUrl;
  }

  //-------------------------------------
  /**
   * Build and register the homes that the setting names.
   */
  private static Map<String, TopicRepositoryHomes> register() {
    Properties settings = new Properties();
    try (InputStream in = TopicRepositoryHomes.class.getResourceAsStream(SETTINGS)) {
      settings.load(in);
    }
    catch (IOException e) {
      throw new IllegalStateException("Cannot read " + SETTINGS, e);
    }
    Map<String, TopicRepositoryHomes> registered = new HashMap<>();
    for (String name : settings.stringPropertyNames()) {
      registered.put(name, new TopicRepositoryHomes(settings.getProperty(name)));
    }
    return registered;
  }

  /**
   * Get the homes registered under the given name, or null if there are none.
   *
   * @param pName the name the homes are registered under
   * @return the homes
   */
  public static TopicRepositoryHomes getHomes(String pName) {
    return sRegistered.get(pName);
  }

  /**
   * Load one's own topics: runs each SQL file given into the database
   * registered as "TopicRepository/repository".
   *
   * @param pArgs the SQL files
   */
  public static void main(String[] pArgs) throws IOException, SQLException {
    try (Connection connection = getHomes("TopicRepository/repository").connect()) {
      for (String file : pArgs) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
          RunScript.execute(connection, reader);
        }
      }
    }
  }

  //-------------------------------------
  // The homes
  //-------------------------------------

  public TopicHome getTopicHome() {
    return mTopicHome;
  }

  public TopicSetHome getTopicSetHome() {
    return mTopicSetHome;
  }

  public TopicLabelHome getTopicLabelHome() {
    return mTopicLabelHome;
  }

  public TopicMacroHome getTopicMacroHome() {
    return mTopicMacroHome;
  }

  public TopicPatternHome getTopicPatternHome() {
    return mTopicPatternHome;
  }

  public GlobalMacroHome getGlobalMacroHome() {
    return mGlobalMacroHome;
  }

  //-------------------------------------
  // Queries
  //-------------------------------------

  /**
   * Reads one entity from the current row of a result.
   */
  interface Row<T> {
    T read(ResultSet pResult) throws SQLException;
  }

  /**
   * Open a connection to the database, creating its tables the first time.
   */
  synchronized Connection connect() throws SQLException {
    Connection connection = DriverManager.getConnection(mUrl);
    if (!mSchemaCreated) {
      try (Reader schema = new InputStreamReader(
             TopicRepositoryHomes.class.getResourceAsStream(SCHEMA), StandardCharsets.UTF_8)) {
        RunScript.execute(connection, schema);
      }
      catch (IOException | SQLException e) {
        connection.close();
        throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
      }
      mSchemaCreated = true;
    }
    return connection;
  }

  /**
   * Run a query whose parameters are the given values.
   *
   * @return the entities its rows give, in its order
   * @exception FinderException carrying the database error as its cause
   */
  <T> List<T> find(String pSql, Row<T> pRow, Object... pValues) throws FinderException {
    try (Connection connection = connect();
         PreparedStatement statement = connection.prepareStatement(pSql)) {
      for (int i = 0; i < pValues.length; i++) {
        statement.setObject(i + 1, pValues[i]);
      }
      List<T> found = new ArrayList<>();
      try (ResultSet result = statement.executeQuery()) {
        while (result.next()) {
          found.add(pRow.read(result));
        }
      }
      return found;
    }
    catch (SQLException e) {
      FinderException finderException = new FinderException(e.getMessage());
      finderException.initCause(e);
      throw finderException;
    }
  }

  /**
   * Run a query that is asked for one entity.
   *
   * @return the entity of the query's first row
   * @exception ObjectNotFoundException if the query finds none
   */
  <T> T findOne(String pSql, Row<T> pRow, Object... pValues) throws FinderException {
    List<T> found = find(pSql, pRow, pValues);
    if (found.isEmpty()) {
      throw new ObjectNotFoundException("Nothing found for " + Arrays.asList(pValues));
    }
    return found.get(0);
  }
}
