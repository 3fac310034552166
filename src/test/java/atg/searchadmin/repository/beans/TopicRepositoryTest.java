/*
 * Checks the repository beans directly against the test topics: ancestor lists and paths, a
 * topic's place in the tree, language filtering of topic sets, the not-found case, and cleanup
 * after a failed schema step. The SQL is loaded once through TopicRepositoryHomes.main before any
 * test, and reads then go through the registered homes. The last test instead builds its own homes
 * over a separate in-memory database.
 */
package atg.searchadmin.repository.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the tags rest on, through the homes registered as
 * "TopicRepository/repository" over the test topics.
 */
public class TopicRepositoryTest {

  private static TopicRepositoryHomes sHomes;

  @BeforeClass
  public static void loadTopics() throws Exception {
    // main makes the first connection, so the schema is created before the test rows are inserted.
    TopicRepositoryHomes.main(new String[] {"src/test/resources/test-topics.sql"});
    sHomes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
  }

  private static Topic topic(String pId) throws Exception {
    return sHomes.getTopicHome().findByPrimaryKey(pId);
  }

  private static List<String> ids(Collection<? extends Topic> pTopics) {
    List<String> ids = new ArrayList<>();
    for (Topic topic : pTopics) {
      ids.add(topic.getId());
    }
    return ids;
  }

  @Test
  public void ancestorsAndPathsLeaveOutTheSetUnlessAsked() throws Exception {
    Topic goals = topic("goals");
    // Both lists run from the top down, since getAncestorsIncludingTopicSet adds each parent at
    // the front; getAncestors only drops the set en.
    assertEquals(List.of("sports", "football"), ids(goals.getAncestors()));
    assertEquals(List.of("en", "sports", "football"), ids(goals.getAncestorsIncludingTopicSet()));
    assertEquals("Sports/Football/Goals", goals.getTopicPath());
    assertEquals("English/Sports/Football/Goals", goals.getTopicPathIncludingTopicSet());

    Topic sports = topic("sports");
    // For a top topic the list without the set is empty, so its path is just its own name.
    assertEquals(List.of(), ids(sports.getAncestors()));
    assertEquals(List.of("en"), ids(sports.getAncestorsIncludingTopicSet()));
    assertEquals("Sports", sports.getTopicPath());
  }

  @Test
  public void placeInTheTree() throws Exception {
    Topic set = topic("en");
    assertTrue(set instanceof TopicSet);
    assertTrue(set.isTopicSet());
    // isTop is false for a set without any query, because it tests isTopicSet first.
    assertFalse(set.isTop());
    assertTrue(set.hasChildren());

    assertTrue(topic("sports").isTop());
    assertFalse(topic("sports").isTopicSet());
    assertTrue(topic("sports").hasChildren());
    assertFalse(topic("football").isTop());
    assertFalse(topic("news").hasChildren());
    // The value read from sequence_num; sets, built with no parent, report 0 instead.
    assertEquals(2, topic("news").getTopicSequence());
  }

  @Test
  public void findByLanguageOrNullTakesSetsOfNoLanguage() throws Exception {
    TopicSetHome home = sHomes.getTopicSetHome();
    assertEquals(List.of("en"), ids(home.findByLanguage("en")));
    // common has a null language and sorts before en by id.
    assertEquals(List.of("common", "en"), ids(home.findByLanguageOrNull("en")));
  }

  @Test
  public void aFinderAskedForOneMissingKeyFindsNoObject() throws Exception {
    // findOne turns an empty result into ObjectNotFoundException, a FinderException.
    assertThrows(ObjectNotFoundException.class, () -> topic("no-such-topic"));
  }

  @Test
  public void aFailedSchemaStepLeavesNoConnectionOpen() throws Exception {
    // A database that holds an older topic table with no id: the schema step fails on it.
    String url = "jdbc:h2:mem:older;DB_CLOSE_DELAY=-1";
    // Held open for the whole test, this is the one session expected to remain afterwards.
    try (Connection older = DriverManager.getConnection(url)) {
      older.createStatement().execute("CREATE TABLE topic (title VARCHAR(254))");
      // A fresh homes object has not yet created its schema, so its first find runs the schema
      // script against the older table.
      TopicHome home = new TopicRepositoryHomes(url).getTopicHome();
      // find wraps the SQLException raised in connect as a FinderException.
      assertThrows(FinderException.class, () -> home.findAll());
      try (ResultSet sessions = older.createStatement().executeQuery(
             "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
        sessions.next();
        // Only this test's own session is left, showing that connect closed the connection it
        // opened before rethrowing.
        assertEquals(1, sessions.getInt(1));
      }
    }
  }
}
