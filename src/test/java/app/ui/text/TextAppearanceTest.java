/*
 * Checks TextAppearance against test styles under Robolectric with native graphics. The tests
 * check that its drawing state reaches a TextPaint, that a style the typeface lacks is faked on
 * the paint, and that fonts which fail to load are reported. One FontCallback, shared by the
 * tests, appends what it is told to a list, so each test compares that list with the expected
 * sequence of calls.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import in.peldeto.www.aayojan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> told = new ArrayList<>();
    /**
     * Keeps only the cache flag of a retrieved font or the failure reason, so the list mixes
     * Booleans and Integers in call order.
     */
    private final FontCallback callback = new FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fromFontCache) {
            told.add(fromFontCache);
        }

        @Override
        public void onFontRequestFailed(int reason) {
            told.add(reason);
        }
    };

    @Test
    public void appliesStyleToPaintForDrawing() {
        TextAppearance appearance = new TextAppearance(context, R.style.TestTextAppearance);
        TextPaint paint = new TextPaint();
        appearance.updateDrawState(context, paint, callback);

        assertEquals(20f, paint.getTextSize(), 0f);
        assertEquals(context.getColor(android.R.color.holo_red_dark), paint.getColor());
        assertEquals(0xFF1565C0, paint.getShadowLayerColor());
        assertEquals(1.5f, paint.getShadowLayerDx(), 0f);
        assertEquals(2.5f, paint.getShadowLayerDy(), 0f);
        assertEquals(3f, paint.getShadowLayerRadius(), 0f);
        assertEquals(Typeface.BOLD_ITALIC, appearance.getFont().getStyle());
        // Exactly one retrieval was reported, served from the font cache.
        assertEquals(List.of(true), told);
    }

    @Test
    public void fakesTheStyleThatTheTypefaceLacks() {
        TextAppearance appearance = new TextAppearance(context, R.style.TestTextAppearance);
        TextPaint paint = new TextPaint();
        // Typeface.DEFAULT is neither bold nor italic, so both are faked on the paint: bold as
        // fake-bold text, and italic as a -0.25 skew.
        appearance.applyFontToPaint(paint, Typeface.DEFAULT);
        assertTrue(paint.isFakeBoldText());
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);

        // A font that is already bold-italic needs no faking, so applying it resets both settings
        // on the same paint.
        appearance.applyFontToPaint(paint, appearance.getFont());
        assertFalse(paint.isFakeBoldText());
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void reportsFontThatCannotBeLoaded() {
        new TextAppearance(context, R.style.TestTextAppearance_NotAFontFile).updateMeasureState(context, new TextPaint(), callback);
        new TextAppearance(context, R.style.TestTextAppearance_NotAFontResource).updateMeasureState(context, new TextPaint(), callback);
        // Idling the main looper runs the callbacks posted to it, and the failures then arrive in
        // request order, 1 then -3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, -3), told);
    }
}
