/*
 * Bridge object that WebActivity exposes to page scripts as "Android".
 */
package in.peldeto.www.aayojan;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    Context context;

    WebAppInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void androidAlert(String message) {
        new AlertDialogHelper().showAlert(message, "I get it", "", this.context);
    }
}
