package app.ui.text;

/**
 * What TextAppearance does on the Android versions it runs on.
 */
final class ApiCompat {

    private ApiCompat() {
    }

    /**
     * ResourcesCompat loads fonts asynchronously on every API level, so TextAppearance starts with its
     * fallback typeface and applies the font when its callback brings it.
     */
    static boolean shouldLoadFontSynchronously() {
        return false;
    }
}
