/*
 * Starts one Jetty server for all tests, serving the main and test web resources, after loading
 * the test topics into the registered repository. Each test fetches one JSP page over HTTP, checks
 * the status, and looks for expected texts in the body after its white space is folded. The server
 * starts once before the tests and stops after them, so every page reads the same data.
 */
package atg.search.taglib.beans.topic.elwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.searchadmin.repository.beans.TopicRepositoryHomes;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test a job: each renders a JSP page in Jetty through the tag library
 * descriptor and the EL wrappers, over the test topics.
 */
public class TopicTagPagesTest {

  private static Server sServer;

  @BeforeClass
  public static void startJetty() throws Exception {
    // Loads the rows before the server starts, so every page finds them; main also creates the
    // schema on its first connection.
    TopicRepositoryHomes.main(new String[] {"src/test/resources/test-topics.sql"});
    sServer = new Server();
    // No port is set, so Jetty binds a free one at start, which render reads back.
    ServerConnector connector = new ServerConnector(sServer);
    connector.setHost("localhost");
    sServer.addConnector(connector);
    // Puts annotation scanning ahead of the jetty-web.xml step in the server's default
    // configuration list, so the web app's annotations are processed.
    Configuration.ClassList.setServerDefault(sServer).addBefore(
      "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
      "org.eclipse.jetty.annotations.AnnotationConfiguration");
    WebAppContext webApp = new WebAppContext();
    webApp.setContextPath("/");
    // Serves both directories as one root; where both hold a path, the first one listed wins.
    webApp.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "src/test/webapp"}));
    // The web app loads classes from the test classpath first, so its pages use the same
    // TopicRepositoryHomes class, with its registered homes, as the load above.
    webApp.setParentLoaderPriority(true);
    // Container jars named standard-*.jar are scanned, as the taglibs standard jar is, so their
    // tag library descriptors are found.
    webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                        ".*/standard-[^/]*\\.jar$");
    sServer.setHandler(webApp);
    sServer.start();
  }

  @AfterClass
  public static void stopJetty() throws Exception {
    sServer.stop();
  }

  /**
   * @return the page's text, its white space folded to single spaces
   */
  private static String render(String pPage, int pStatus) throws Exception {
    // The first connector is the only one added; its local port is the one bound at start.
    int port = ((ServerConnector) sServer.getConnectors()[0]).getLocalPort();
    HttpURLConnection connection =
      (HttpURLConnection) new URL("http://localhost:" + port + "/" + pPage).openConnection();
    // Checking the status before reading makes a wrong status fail with expected and actual codes.
    assertEquals(pStatus, connection.getResponseCode());
    // HttpURLConnection throws from getInputStream on a status of 400 or above, so error pages are
    // read from the error stream.
    try (InputStream in = pStatus < 400 ? connection.getInputStream() : connection.getErrorStream()) {
      // Each run of white space becomes one space, so expected texts ignore the page's line breaks
      // and indentation; for example two lines "a" and "  b" read as "a b".
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
    }
  }

  private static void assertShows(String pPage, String... pTexts) throws Exception {
    String page = render(pPage, 200);
    for (String text : pTexts) {
      assertTrue(pPage + " shows \"" + text + "\": " + page, page.contains(text));
    }
  }

  @Test
  public void publishesTheHomes() throws Exception {
    // Only containment is checked, so the expected text may begin mid-name, as "beans.TopicHome"
    // does; the six homes must appear in this order.
    assertShows("homes.jsp", "beans.TopicHome atg.searchadmin.repository.beans.TopicSetHome "
                + "atg.searchadmin.repository.beans.TopicLabelHome atg.searchadmin.repository.beans.TopicMacroHome "
                + "atg.searchadmin.repository.beans.TopicPatternHome atg.searchadmin.repository.beans.GlobalMacroHome");
  }

  @Test
  public void findsTopics() throws Exception {
    // The ids are expected in id order, as findAll's ORDER BY t.id returns them.
    assertShows("topics.jsp?name=Sport&topicId=goals",
                "all: common en football fr goals news sport sports tennis ", "named: sport ", "one: Goals");
  }

  @Test
  public void findsTopicsThroughTheirMacrosAndPatterns() throws Exception {
    assertShows("owners.jsp?macroId=m-goal&patternId=p-tennis&pattern=football",
                "macro: goals ", "pattern: tennis ", "with pattern: football sport ");
  }

  @Test
  public void walksTheAncestors() throws Exception {
    // goals sits under football, sports and the set en, the same chain TopicRepositoryTest checks
    // directly.
    assertShows("ancestors.jsp?topicId=goals",
                "ancestors: sports football ", "with set: en sports football ");
  }

  @Test
  public void buildsThePaths() throws Exception {
    assertShows("paths.jsp?topicId=goals",
                "path: Sports/Football/Goals ", "with set: English/Sports/Football/Goals ");
  }

  @Test
  public void showsTheSequenceAndPlace() throws Exception {
    // sports is a child of the set en, so isTop is true and isTopicSet false.
    assertShows("place.jsp?topicId=sports",
                "sequence=1 hasChildren=true isTop=true isTopicSet=false");
  }

  @Test
  public void findsTopicSets() throws Exception {
    // For fr, findByLanguageOrNull also takes common, the set with no language, which sorts before
    // fr by id.
    assertShows("topicSets.jsp?language=fr&name=English&topicSetId=en",
                "all: common en fr ", "language: fr ", "language or null: common fr ",
                "named: en ", "one: English en");
  }

  @Test
  public void findsTopicLabels() throws Exception {
    assertShows("labels.jsp?name=new&labelId=l-hot", "all: l-hot l-new ", "named: l-new ", "one: hot");
  }

  @Test
  public void findsAMacroAndAPattern() throws Exception {
    assertShows("macroAndPattern.jsp?macroId=m-goal&patternId=p-sport",
                "macro: GOAL = goal|score", "pattern: football");
  }

  @Test
  public void findsGlobalMacros() throws Exception {
    assertShows("globalMacros.jsp?name=TEAM&macroId=g-sport",
                "all: g-sport g-team ", "named: g-team ", "one: SPORT = sport|sports");
  }

  @Test
  public void aFailedFindReachesThePage() throws Exception {
    // A missing key makes findOne throw ObjectNotFoundException; the page is expected to answer
    // 500 and show it as the root cause of a ContainerJspException.
    String page = render("missing.jsp?topicId=no-such-topic", 500);
    assertTrue(page, page.contains("error: atg.servlet.jsp.ContainerJspException "
                                   + "root cause: javax.ejb.ObjectNotFoundException"));
  }
}
