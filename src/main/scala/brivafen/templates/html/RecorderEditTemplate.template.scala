/*
 * Renders the HTML page for editing one recorder from a single RecorderEditPageContext. Every
 * stylesheet, script, image and link URL is prefixed with context.page.base, so the page works
 * under any mount path. The form posts the description and lifeExpectancy fields to the recorder's
 * edit path, and Cancel links back to the recorder's own page. The render and f members only
 * delegate to apply, so all output comes from apply.
 */
package brivafen.templates.html

import _root_.brivafen.routing.RecorderEditPageContext
import play.twirl.api._

/**
 * Mixing in Template1 makes the object callable with one context argument, and using HtmlFormat
 * means each value inserted with _display_ is HTML-escaped.
 */
object RecorderEditTemplate extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[RecorderEditPageContext,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The page is assembled in document order from fixed markup and context values. Optional fields
   * fall back to an empty string, so a None description renders as value="" and the input starts
   * blank.
   */
  def apply/*1.2*/(context: RecorderEditPageContext):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// The format.raw pieces are emitted verbatim, while context values go through escaping. For
// example, base "/app" with recorderId 7 gives the form action "/app/recorder/7/edit".
Seq[Any](format.raw/*3.1*/("""<!DOCTYPE html>
<html lang="en">
  <head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width, initial-scale=1, shrink-to-fit=no">
    <link href=""""),_display_(/*8.18*/context/*8.25*/.page.base),format.raw/*8.35*/("""/assets/bootstrap/css/bootstrap.min.css" rel="stylesheet">
    <link href=""""),_display_(/*9.18*/context/*9.25*/.page.base),format.raw/*9.35*/("""/assets/font-awesome/css/all.min.css" rel="stylesheet">
    <link rel="icon" type="image/png" href=""""),_display_(/*10.46*/context/*10.53*/.page.base),format.raw/*10.63*/("""/images/logo-base-32.png">
    <title>"""),_display_(/*11.13*/context/*11.20*/.page.title),format.raw/*11.31*/(""" """),format.raw/*11.32*/("""- Edit Recorder</title>
  </head>
  <body>
    <div class="container py-4">
      <div class="p-5 mb-4 bg-light rounded-5">
        <div class="jumbotron">
          <h1 class="display-4"><img src=""""),_display_(/*17.44*/context/*17.51*/.page.base),format.raw/*17.61*/("""/images/logo-base-64.png"/> Edit Recorder</h1>

          <form action=""""),_display_(/*19.25*/context/*19.32*/.page.base),format.raw/*19.42*/("""/recorder/"""),_display_(/*19.53*/context/*19.60*/.recorderId),format.raw/*19.71*/("""/edit" method="post">
            <div class="mb-3">
              <label for="description" class="form-label">Description</label>
              <input type="text" class="form-control" id="description" name="description" value=""""),_display_(/*22.101*/context/*22.108*/.description.getOrElse("")),format.raw/*22.135*/("""">
            </div>
            
            <div class="mb-3">
              <label for="lifeExpectancy" class="form-label">Life Expectancy</label>
              <input type="text" class="form-control" id="lifeExpectancy" name="lifeExpectancy" placeholder="e.g. 10 minutes, 1 hour" value=""""),_display_(/*27.112*/context/*27.119*/.lifeExpectancy.getOrElse("")),format.raw/*27.148*/("""">
              <div class="form-text">Leave empty for no limit. Format examples: "10 minutes", "2 hours", "42 days".</div>
            </div>

            <button type="submit" class="btn btn-primary">Update</button>
            <a href=""""),_display_(/*32.23*/context/*32.30*/.page.base),format.raw/*32.40*/("""/recorder/"""),_display_(/*32.51*/context/*32.58*/.recorderId),format.raw/*32.69*/("""" class="btn btn-secondary">Cancel</a>
          </form>

        </div>
      </div>
    </div>

    <script src=""""),_display_(/*39.19*/context/*39.26*/.page.base),format.raw/*39.36*/("""/assets/jquery/jquery.min.js"></script>
    <script src=""""),_display_(/*40.18*/context/*40.25*/.page.base),format.raw/*40.35*/("""/assets/bootstrap/js/bootstrap.bundle.min.js"></script>
  </body>
</html>
"""))
      }
    }
  }

  // Returns exactly what apply returns for the same context.
  def render(context:RecorderEditPageContext): play.twirl.api.HtmlFormat.Appendable = apply(context)

  // Exposes apply as a function value so the template can be passed around.
  def f:((RecorderEditPageContext) => play.twirl.api.HtmlFormat.Appendable) = (context) => apply(context)

  def ref: this.type = this

}
