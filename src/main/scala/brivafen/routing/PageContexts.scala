package brivafen.routing

// What every page reads: title goes before the page's own name in <title>, and base prefixes
// every asset, image and form URL (such as "" or "/app", no trailing slash).
case class PageContext(title: String, base: String)

case class RecordedDataPageContext(page: PageContext, recorderPageUrl: String, dataApiUrl: String)

case class RecorderEditPageContext(
    page: PageContext,
    recorderId: String,
    description: Option[String],
    lifeExpectancy: Option[String])
