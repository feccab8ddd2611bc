/*
 * Renders the recorded-data and recorder-edit pages through their templates and checks the HTML
 * text they produce. Each test builds a page context, takes the template's body and asserts on
 * exact substrings. assetPaths lists asset URLs in page order, so the asset checks compare ordered
 * lists in which each URL must carry the "/app" base.
 */
package brivafen.templates

import brivafen.routing.{PageContext, RecordedDataPageContext, RecorderEditPageContext}
import brivafen.templates.html.{RecordedDataTemplate, RecorderEditTemplate}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class TemplatesTest {
  private val page = PageContext("Hooks", "/app")

  /**
   * Captures the quoted value of each href or src attribute whose path contains an assets or
   * images folder, so links like "/app/recorder/r1" are left out.
   */
  private def assetPaths(html: String): List[String] =
    """(?:href|src)="([^"]*/(?:assets|images)/[^"]*)"""".r.findAllMatchIn(html).map(_.group(1)).toList

  @Test def recordedDataPageLinksAssetsRecorderAndDataApi(): Unit = {
    val html = RecordedDataTemplate(RecordedDataPageContext(page, "/app/recorder/r1", "/app/api/r1/data")).body
    assertEquals(List(
      "/app/assets/bootstrap/css/bootstrap.min.css",
      "/app/assets/font-awesome/css/all.min.css",
      "/app/images/logo-base-32.png",
      "/app/assets/jquery/jquery.min.js",
      "/app/assets/bootstrap/js/bootstrap.bundle.min.js"), assetPaths(html))
    assertTrue(html.contains("""<a href="/app/recorder/r1" class="btn btn-secondary">Back to Recorder</a>"""))
    assertTrue(html.contains("var dataApiUrl = '/app/api/r1/data';"))
    assertTrue(html.contains("<title>Hooks - Recorded Data</title>"))
  }

  @Test def recorderEditPagePostsFormAndCancelsToRecorder(): Unit = {
    val html = RecorderEditTemplate(RecorderEditPageContext(page, "r1", Some("Orders"), Some("2 hours"))).body
    assertTrue(html.contains("""<form action="/app/recorder/r1/edit" method="post">"""))
    assertTrue(html.contains("""<a href="/app/recorder/r1" class="btn btn-secondary">Cancel</a>"""))
    assertTrue(html.contains("""name="description" value="Orders">"""))
    assertTrue(html.contains("""name="lifeExpectancy" placeholder="e.g. 10 minutes, 1 hour" value="2 hours">"""))
    // The edit page is expected to load the 64-pixel logo as well as the 32-pixel one.
    assertEquals(List(
      "/app/assets/bootstrap/css/bootstrap.min.css",
      "/app/assets/font-awesome/css/all.min.css",
      "/app/images/logo-base-32.png",
      "/app/images/logo-base-64.png",
      "/app/assets/jquery/jquery.min.js",
      "/app/assets/bootstrap/js/bootstrap.bundle.min.js"), assetPaths(html))
  }

  @Test def valuesAreEscapedSoTheyCannotEndAnAttributeOrAddMarkup(): Unit = {
    val hostile = "a\" onfocus=\"x<b>&"
    // Every quote, angle bracket and ampersand is replaced, and the ampersands inside the new
    // entities are not escaped a second time.
    val escaped = "a&quot; onfocus=&quot;x&lt;b&gt;&amp;"
    val data = RecordedDataTemplate(RecordedDataPageContext(PageContext(hostile, ""), "/r", "/d")).body
    assertTrue(data.contains(s"<title>$escaped - Recorded Data</title>"))
    val edit = RecorderEditTemplate(RecorderEditPageContext(page, "r1", Some(hostile), None)).body
    assertTrue(edit.contains(s"""name="description" value="$escaped">"""))
    // Passes only if no raw tag from the hostile text reaches the page.
    assertFalse(edit.contains("<b>"))
  }

  @Test def absentValuesGiveEmptyFieldsThatAreStillPosted(): Unit = {
    val html = RecorderEditTemplate(RecorderEditPageContext(page, "r1", None, None)).body
    // None still renders the input with its name and an empty value, so the browser submits the
    // field as an empty string.
    assertTrue(html.contains("""name="description" value="">"""))
    assertTrue(html.contains("""name="lifeExpectancy" placeholder="e.g. 10 minutes, 1 hour" value="">"""))
  }
}
