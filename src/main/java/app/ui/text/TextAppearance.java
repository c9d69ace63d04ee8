/*
 * Resolves a text style resource into size, colors, shadow and a typeface, then applies them to a
 * TextPaint. The constructor reads every attribute once. The typeface is filled in lazily:
 * ensureTypeface builds a fallback from the family name or the generic family index, and loadFont
 * or loadFontAsync replace it with the font resource when there is one. The fontLoaded flag is
 * shared by these paths, so each instance tries its font resource at most once and then keeps
 * reporting the cached typeface. updateMeasureState and updateDrawState push the result into a
 * paint, and async callers get a callback when the real font arrives.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import com.google.android.material.R.styleable;

public class TextAppearance {

    private static final String TAG = "TextAppearance";

    /**
     * Set once any load attempt ends, whether it succeeded or failed, so later calls return the
     * cached typeface instead of retrying.
     */
    private boolean fontLoaded = false;
    /**
     * Zero when the font family attribute does not name a font resource; loadFontAsync treats zero
     * as nothing to load.
     */
    private final int fontResourceId;
    /**
     * Null until ensureTypeface or a font load fills it in; it then carries textStyle already
     * applied.
     */
    private Typeface typeface;

    public final float textSize;
    public final String fontFamilyName;

    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;
    public final int fontFamilyIndex;

    /**
     * Builds a fallback typeface only when none exists yet, so it never overwrites a font that
     * loadFont or the async callback already stored.
     */
    private void ensureTypeface() {
        if (typeface != null)
            return;

        if (fontFamilyName != null)
            typeface = Typeface.create(fontFamilyName, textStyle);
        // A family name that gives a non-null typeface wins over the generic family index below.
        if (typeface != null)
            return;

        // The index defaults to 1 (sans) in the constructor, so default is reached only for other
        // stored values.
        switch (fontFamilyIndex) {
            case 1: // sans
                typeface = Typeface.SANS_SERIF;
                break;
            case 2: // serif
                typeface = Typeface.SERIF;
                break;
            case 3: // monospace
                typeface = Typeface.MONOSPACE;
                break;
            default:
                typeface = Typeface.DEFAULT;
                break;
        }
        // The generic family is re-created with textStyle so bold and italic are requested from
        // the platform before applyFontToPaint adds any synthetic styling.
        typeface = Typeface.create(typeface, textStyle);

    }

    /**
     * Defaults are a text size of 0, textStyle 0 (normal) and family index 1 (sans). The font
     * family index chosen by AttributeReader is read twice, as a resource id for loadFont and as a
     * name for ensureTypeface.
     */
    public TextAppearance(Context context, int textAttributeResourceId) {
        TypedArray attributes = context.obtainStyledAttributes(textAttributeResourceId, styleable.TextAppearance);
        textSize = attributes.getDimension(styleable.TextAppearance_android_textSize, 0.0F);
        textColor = AttributeReader.getColorStateList(context, attributes, styleable.TextAppearance_android_textColor);
        AttributeReader.getColorStateList(context, attributes, styleable.TextAppearance_android_textColorHint);
        AttributeReader.getColorStateList(context, attributes, styleable.TextAppearance_android_textColorLink);
        textStyle = attributes.getInt(styleable.TextAppearance_android_textStyle, 0);
        fontFamilyIndex = attributes.getInt(styleable.TextAppearance_android_typeface, 1);
        int fontFamilyAttribute = AttributeReader.getIndexWithValue(attributes, styleable.TextAppearance_fontFamily, styleable.TextAppearance_android_fontFamily);
        fontResourceId = attributes.getResourceId(fontFamilyAttribute, 0);
        fontFamilyName = attributes.getString(fontFamilyAttribute);
        attributes.getBoolean(styleable.TextAppearance_textAllCaps, false);
        shadowColor = AttributeReader.getColorStateList(context, attributes, styleable.TextAppearance_android_shadowColor);
        shadowDx = attributes.getFloat(styleable.TextAppearance_android_shadowDx, 0.0F);
        shadowDy = attributes.getFloat(styleable.TextAppearance_android_shadowDy, 0.0F);
        shadowRadius = attributes.getFloat(styleable.TextAppearance_android_shadowRadius, 0.0F);
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        attributes.recycle();
    }

    public Typeface getFont() {
        ensureTypeface();
        return typeface;
    }

    /**
     * Synchronous load. A missing or unsupported font is ignored silently, other errors are
     * logged, and in both cases ensureTypeface supplies the fallback. A restricted context skips
     * the resource load entirely.
     */
    public Typeface loadFont(Context context) {
        if (fontLoaded)
            return typeface;
        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontResourceId);
                typeface = font;
                // ResourcesCompat may return null, and then ensureTypeface below rebuilds the
                // fallback; a non-null font is re-created with textStyle.
                if (font != null)
                    typeface = Typeface.create(font, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException unsupportedOperationException) {
            } catch (Exception exception) {
                Log.d(TAG, "Error loading font " + fontFamilyName, exception);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Puts the current typeface on the paint at once so measuring can proceed, then repaints it
     * with the loaded font when the async callback arrives. On failure the paint keeps the
     * fallback and only the caller is told.
     */
    public void updateMeasureState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        applyFontToPaint(textPaint, getFont());
        loadFontAsync(context, new FontCallback() {

            @Override
            public void onFontRetrieved(Typeface typeface , boolean fromFontCache) {
                applyFontToPaint(textPaint, typeface);
                fontCallback.onFontRetrieved(typeface, fromFontCache);
            }

            @Override
            public void onFontRequestFailed(int reason) {
                fontCallback.onFontRequestFailed(reason);
            }
        });
    }

    /**
     * On the synchronous path loadFont sets fontLoaded, so the callback fires right away with
     * fromFontCache true. A zero resource id is handled the same way, after ensureTypeface has
     * built the fallback.
     */
    public void loadFontAsync(Context context, FontCallback fontCallback) {
        if (ApiCompat.shouldLoadFontSynchronously()) {
            loadFont(context);
        } else {
            ensureTypeface();
        }
        if (fontResourceId == 0)
            fontLoaded = true;
        if (fontLoaded) {
            fontCallback.onFontRetrieved(typeface , true);
            return;
        }
        try {
            // A null handler makes ResourcesCompat deliver the result on the main thread.
            ResourcesCompat.getFont(context, fontResourceId, new ResourcesCompat.FontCallback() {

                @Override
                public void onFontRetrievalFailed(int reason) {
                    // Marking the font as loaded on failure stops later calls from requesting it
                    // again; typeface keeps the fallback.
                    fontLoaded = true;
                    fontCallback.onFontRequestFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    fontCallback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            }, null);
        } catch (Resources.NotFoundException unused) {
            fontLoaded = true;
            fontCallback.onFontRequestFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamilyName, e);
            fontLoaded = true;
            fontCallback.onFontRequestFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * The font is applied first, and then the color is resolved. The paint's drawableState picks
     * the text and shadow colors, falling back to each list's default color, to black text when
     * there is no list, and to a zero (transparent) shadow.
     */
    public void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        applyFont(context, textPaint, fontCallback);
        int shadowColorValue;
        textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);
        if (shadowColor != null) {
            shadowColorValue = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            shadowColorValue = 0;
        }
        // With the default radius of 0, setShadowLayer clears any shadow on the paint.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    /**
     * The synchronous path applies the fully loaded font now. Otherwise the paint gets the
     * fallback now and the real font later through fontCallback.
     */
    public void applyFont(Context context, TextPaint textPaint, FontCallback fontCallback) {
        if (ApiCompat.shouldLoadFontSynchronously()) {
            applyFontToPaint(textPaint, loadFont(context));
        } else {
            updateMeasureState(context, textPaint, fontCallback);
        }
    }

    /**
     * The typeface must be non-null, because getStyle is called on it.
     */
    public void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Keeps the style bits that textStyle asks for but the typeface lacks. For example,
        // textStyle BOLD_ITALIC (3) on a BOLD (1) typeface gives ~1 & 3 = 2, so only italic is
        // simulated, by a -0.25 skew, and fake bold stays off.
        int missingStyle = (~typeface.getStyle()) & textStyle;
        textPaint.setFakeBoldText((missingStyle & Typeface.BOLD) != 0);

        textPaint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);
        textPaint.setTextSize(textSize);
    }
}
