package in.peldeto.www.aayojan;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    Context context;

    WebAppInterface(Context context2) {
        this.context = context2;
    }

    @JavascriptInterface
    public void androidAlert(String str) {
        new AlertDialogHelper().showAlert(str, "I get it", "", this.context);
    }
}
