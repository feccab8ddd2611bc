/*
 * Renders a full HTML page that fetches recorded records from a data API and shows each one as a
 * card. The Twirl object builds the page from one RecordedDataPageContext, which supplies the base
 * path, title, recorder link and data API URL. apply produces the output, and render and f
 * delegate to it. In the browser, the embedded script loads data once on document ready and again
 * on each Refresh click, emptying the records container first each time. A single status alert
 * shows the loading, empty or error state and is hidden once the records are drawn.
 */
package brivafen.templates.html

import _root_.brivafen.routing.RecordedDataPageContext
import play.twirl.api._

/**
 * The API button copies dataApiUrl as an absolute URL, resolved against window.location. It uses
 * the Clipboard API only in a secure context; otherwise it copies through an off-screen textarea
 * and execCommand('copy'). On success it shows a check icon for 2000 ms. The tooltip title is a
 * function, so it resolves the same absolute URL each time it is shown.
 */
object RecordedDataTemplate extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[RecordedDataPageContext,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Values from context go through _display_, which escapes them for HTML in this format, while
   * markup and script go through format.raw unchanged. Every asset and icon path is prefixed with
   * context.page.base, so they resolve under the same base as the page.
   */
  def apply(context: RecordedDataPageContext):play.twirl.api.HtmlFormat.Appendable = {
    // Each card labels its source in a fixed order: the websocket URI first, then the webhook
    // remote address ('Unknown IP' when that is empty), else 'Unknown Source'. Record fields go in
    // through jQuery text(), so their content is shown as text and never parsed as markup.
    _display_ {
      {


// loadData reads the response as text and splits the trimmed body on newlines, skipping blank
// lines. A line that fails JSON.parse is logged and dropped, so the other lines still render; if
// every line fails, no cards appear but the alert is still hidden. An empty body and an HTTP 412
// both show 'No data received yet.', while any other failure shows 'Error loading data: ' plus the
// error text in a danger alert. The comparator returns 1 when a.addedOn sorts lower, so for
// addedOn values '2' and '10' compared as strings, '2' is drawn first.
Seq[Any](format.raw("""<!DOCTYPE html>
<html lang="en">
  <head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width, initial-scale=1, shrink-to-fit=no">
    <link href=""""),_display_(context.page.base),format.raw("""/assets/bootstrap/css/bootstrap.min.css" rel="stylesheet">
    <link href=""""),_display_(context.page.base),format.raw("""/assets/font-awesome/css/all.min.css" rel="stylesheet">
    <link rel="icon" type="image/png" href=""""),_display_(context.page.base),format.raw("""/images/logo-base-32.png">
    <title>"""),_display_(context.page.title),format.raw(""" """),format.raw("""- Recorded Data</title>
  </head>
  <body>
    <div class="container py-4">
      <div class="d-flex justify-content-between align-items-center mb-4">
        <div class="d-flex align-items-center">
          <h1 class="me-3 mb-0">Recorded Data</h1>
          <button class="btn btn-sm btn-outline-secondary" id="copy-api-url-btn">
             <i class="fa fa-copy"></i> API
          </button>
        </div>
        <div>
           <button id="refresh-btn" class="btn btn-primary"><i class="fa fa-sync"></i> Refresh</button>
           <a href=""""),_display_(context.recorderPageUrl),format.raw("""" class="btn btn-secondary">Back to Recorder</a>
        </div>
      </div>

      <div class="alert alert-info" id="status-msg">Loading...</div>
      
      <div id="records-container"></div>

    </div>

    <script src=""""),_display_(context.page.base),format.raw("""/assets/jquery/jquery.min.js"></script>
    <script src=""""),_display_(context.page.base),format.raw("""/assets/bootstrap/js/bootstrap.bundle.min.js"></script>
    <script>
      $(document).ready(function() """),format.raw("""{"""),format.raw("""
        """),format.raw("""var dataApiUrl = '"""),_display_(context.dataApiUrl),format.raw("""';
        
        function copyToClipboard(text) """),format.raw("""{"""),format.raw("""
          """),format.raw("""if (navigator.clipboard && window.isSecureContext) """),format.raw("""{"""),format.raw("""
            """),format.raw("""return navigator.clipboard.writeText(text);
          """),format.raw("""}"""),format.raw(""" """),format.raw("""else """),format.raw("""{"""),format.raw("""
            """),format.raw("""// Fallback for non-secure contexts
            var textArea = document.createElement("textarea");
            textArea.value = text;
            textArea.style.position = "fixed";
            textArea.style.left = "-999999px";
            textArea.style.top = "-999999px";
            document.body.appendChild(textArea);
            textArea.focus();
            textArea.select();
            return new Promise(function(res, rej) """),format.raw("""{"""),format.raw("""
              """),format.raw("""document.execCommand('copy') ? res() : rej();
              textArea.remove();
            """),format.raw("""}"""),format.raw(""");
          """),format.raw("""}"""),format.raw("""
        """),format.raw("""}"""),format.raw("""

        """),format.raw("""function loadData() """),format.raw("""{"""),format.raw("""
           """),format.raw("""$('#status-msg').text('Loading...').show().removeClass('alert-danger alert-success').addClass('alert-info');
           $('#records-container').empty();
           
           $.ajax("""),format.raw("""{"""),format.raw("""
             """),format.raw("""url: dataApiUrl,
             dataType: 'text', // It returns NDJSON
             success: function(data) """),format.raw("""{"""),format.raw("""
                """),format.raw("""var lines = data.trim().split('\n');
                var count = 0;
                var container = $('#records-container');
                
                if (data.trim().length === 0) """),format.raw("""{"""),format.raw("""
                   """),format.raw("""$('#status-msg').text('No data received yet.').removeClass('alert-danger').addClass('alert-info');
                   return;
                """),format.raw("""}"""),format.raw("""

                """),format.raw("""var records = [];
                lines.forEach(function(line) """),format.raw("""{"""),format.raw("""
                   """),format.raw("""if (line.trim()) """),format.raw("""{"""),format.raw("""
                     """),format.raw("""try """),format.raw("""{"""),format.raw("""
                        """),format.raw("""records.push(JSON.parse(line));
                     """),format.raw("""}"""),format.raw(""" """),format.raw("""catch (e) """),format.raw("""{"""),format.raw("""
                        """),format.raw("""console.error("Error parsing line", line, e);
                     """),format.raw("""}"""),format.raw("""
                   """),format.raw("""}"""),format.raw("""
                """),format.raw("""}"""),format.raw(""");

                // Sort by addedOn descending (Newest first)
                records.sort(function(a, b) """),format.raw("""{"""),format.raw("""
                    """),format.raw("""// ISO 8601 date strings compare correctly as strings
                    return (a.addedOn < b.addedOn) ? 1 : ((a.addedOn > b.addedOn) ? -1 : 0);
                """),format.raw("""}"""),format.raw(""");

                records.forEach(function(record) """),format.raw("""{"""),format.raw("""
                    """),format.raw("""var card = $('<div class="card mb-2"></div>');
                    var header = $('<div class="card-header d-flex justify-content-between align-items-center bg-light"></div>');
                    header.append($('<small class="fw-bold"></small>').text(record.addedOn));
                    if (record.websocket) """),format.raw("""{"""),format.raw("""
                        """),format.raw("""header.append($('<small class="text-primary fw-bold" title="Received from WebSocket"></small>').text(record.websocket.uri));
                    """),format.raw("""}"""),format.raw(""" """),format.raw("""else if (record.webhook) """),format.raw("""{"""),format.raw("""
                        """),format.raw("""header.append($('<small class="text-success fw-bold" title="Received via Webhook"></small>').text(record.webhook.remoteHostAddress || 'Unknown IP'));
                    """),format.raw("""}"""),format.raw(""" """),format.raw("""else """),format.raw("""{"""),format.raw("""
                        """),format.raw("""header.append($('<small class="text-muted" title="Unknown Source"></small>').text('Unknown Source'));
                    """),format.raw("""}"""),format.raw("""
                    """),format.raw("""card.append(header);
                    
                    var body = $('<div class="card-body p-2"></div>');
                    // Pretty print JSON
                    body.append($('<pre style="margin-bottom: 0; font-size: 0.85em;"></pre>').text(JSON.stringify(record.data, null, 2)));
                    
                    card.append(body);
                    container.append(card); 
                    count++;
                """),format.raw("""}"""),format.raw(""");
                
                $('#status-msg').hide();
             """),format.raw("""}"""),format.raw(""",
             error: function(xhr, status, error) """),format.raw("""{"""),format.raw("""
                """),format.raw("""if(xhr.status === 412) """),format.raw("""{"""),format.raw("""
                   """),format.raw("""$('#status-msg').text('No data received yet.').removeClass('alert-danger').addClass('alert-info');
                """),format.raw("""}"""),format.raw(""" """),format.raw("""else """),format.raw("""{"""),format.raw("""
                   """),format.raw("""$('#status-msg').text('Error loading data: ' + error).removeClass('alert-info').addClass('alert-danger');
                """),format.raw("""}"""),format.raw("""
             """),format.raw("""}"""),format.raw("""
           """),format.raw("""}"""),format.raw(""");
        """),format.raw("""}"""),format.raw("""

        """),format.raw("""$('#refresh-btn').click(loadData);
        loadData();

        $('#copy-api-url-btn').click(function() """),format.raw("""{"""),format.raw("""
          """),format.raw("""var absoluteUrl = new URL(dataApiUrl, window.location.href).href;
          copyToClipboard(absoluteUrl).then(function() """),format.raw("""{"""),format.raw("""
             """),format.raw("""var btn = $('#copy-api-url-btn');
             var originalHtml = btn.html();
             btn.html('<i class="fa fa-check"></i> API');
             setTimeout(function() """),format.raw("""{"""),format.raw("""
               """),format.raw("""btn.html(originalHtml);
             """),format.raw("""}"""),format.raw(""", 2000);
          """),format.raw("""}"""),format.raw(""", function(err) """),format.raw("""{"""),format.raw("""
            """),format.raw("""console.error('Could not copy text: ', err);
          """),format.raw("""}"""),format.raw(""");
        """),format.raw("""}"""),format.raw(""");

        // Initialize tooltips
        var copyBtn = $('#copy-api-url-btn');
        new bootstrap.Tooltip(copyBtn[0], """),format.raw("""{"""),format.raw("""
          """),format.raw("""title: function() """),format.raw("""{"""),format.raw("""
            """),format.raw("""return new URL(dataApiUrl, window.location.href).href;
          """),format.raw("""}"""),format.raw("""
        """),format.raw("""}"""),format.raw(""");
      """),format.raw("""}"""),format.raw(""");
    </script>
  </body>
</html>"""))
      }
    }
  }

  // Same output as apply, for callers that use the render name.
  def render(context:RecordedDataPageContext): play.twirl.api.HtmlFormat.Appendable = apply(context)

  // The template as a function value, for callers that take a RecordedDataPageContext =>
  // Appendable.
  def f:((RecordedDataPageContext) => play.twirl.api.HtmlFormat.Appendable) = (context) => apply(context)

  // Returns this singleton itself.
  def ref: this.type = this

}
