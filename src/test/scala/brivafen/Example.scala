package brivafen

import brivafen.routing.{PageContext, RecordedDataPageContext, RecorderEditPageContext}
import brivafen.templates.html.{RecordedDataTemplate, RecorderEditTemplate}

// Builds both page contexts as a caller's routing layer would and prints both pages' HTML.
object Example {
  def main(args: Array[String]): Unit = {
    val page = PageContext("Orders hook", "/app")
    println(RecordedDataTemplate(RecordedDataPageContext(page, "/app/recorder/r1", "/app/api/recorder/r1/data")).body)
    println(RecorderEditTemplate(RecorderEditPageContext(page, "r1", Some("Orders hook"), Some("2 hours"))).body)
  }
}
