package app.ui.text;

import android.graphics.Typeface;

/**
 * Told by TextAppearance of the font it loaded, or of why it could not load one.
 */
public interface FontCallback {

    void onFontRetrieved(Typeface typeface, boolean fromFontCache);

    void onFontRequestFailed(int reason);
}
