// Stands in for the ProWebView library: a small working replacement on Android's WebView that opens
// the pages it loads (and the links in them) inside the view.
package vcm.github.webkit.proview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProWebView extends WebView {

    public ProWebView(Context context) {
        this(context, null);
    }

    public ProWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
