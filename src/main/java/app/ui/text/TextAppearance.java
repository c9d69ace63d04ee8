package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import b.a.a.a.k;

public class TextAppearance {

    private static final String TAG = "TextAppearance";

    private boolean fontLoaded = false;
    private final int fontResourceId;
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

    private void ensureTypeface() {
        if (typeface != null)
            return;

        if (fontFamilyName != null)
            typeface = Typeface.create(fontFamilyName, textStyle);
        if (typeface != null)
            return;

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
        typeface = Typeface.create(typeface, textStyle);

    }

    public TextAppearance(Context context, int textAttributeResourceId) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(textAttributeResourceId, k.b2);
        textSize = obtainStyledAttributes.getDimension(k.c2, 0.0F);
        textColor = AttributeReader.getColorStateList(context, obtainStyledAttributes, k.f2);
        AttributeReader.getColorStateList(context, obtainStyledAttributes, k.g2);
        AttributeReader.getColorStateList(context, obtainStyledAttributes, k.h2);
        textStyle = obtainStyledAttributes.getInt(k.e2, 0);
        fontFamilyIndex = obtainStyledAttributes.getInt(k.d2, 1);
        int i = AttributeReader.getIndexWithValue(obtainStyledAttributes, k.n2, k.m2);
        fontResourceId = obtainStyledAttributes.getResourceId(i, 0);
        fontFamilyName = obtainStyledAttributes.getString(i);
        obtainStyledAttributes.getBoolean(k.o2, false);
        shadowColor = AttributeReader.getColorStateList(context, obtainStyledAttributes, k.i2);
        shadowDx = obtainStyledAttributes.getFloat(k.j2, 0.0F);
        shadowDy = obtainStyledAttributes.getFloat(k.k2, 0.0F);
        shadowRadius = obtainStyledAttributes.getFloat(k.l2, 0.0F);
        obtainStyledAttributes.recycle();
    }

    public Typeface getFont() {
        ensureTypeface();
        return typeface;
    }

    public Typeface loadFont(Context context) {
        if (fontLoaded)
            return typeface;
        if (!context.isRestricted()) {
            try {
                Typeface typeface1 = a.f.d.c.f.b(context, fontResourceId);
                typeface = typeface1;
                if (typeface1 != null)
                    typeface = Typeface.create(typeface1, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException unsupportedOperationException) {
            } catch (Exception exception) {
                Log.d(TAG, "Error loading font " + fontFamilyName, exception);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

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
            a.f.d.c.f.d(context, fontResourceId, new a.f.d.c.f.a_2() {

                @Override
                public void c(int i) {
                    fontLoaded = true;
                    fontCallback.onFontRequestFailed(i);
                }

                @Override
                public void d(Typeface typeface) {
                    TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                    fontLoaded = true;
                    fontCallback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            }, null);
        } catch (Resources.NotFoundException unused) {
            fontLoaded = true;
            fontCallback.onFontRequestFailed(1);
        } catch (Exception e2) {
            Log.d(TAG, "Error loading font " + fontFamilyName, e2);
            fontLoaded = true;
            fontCallback.onFontRequestFailed(-3);
        }
    }

    public void updateDrawState(Context context, TextPaint textPaint, FontCallback fontCallback) {
        applyFont(context, textPaint, fontCallback);
        ColorStateList colorStateList = textColor;
        int i = -16777216;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f2 = shadowRadius;
        float f3 = shadowDx;
        float f4 = shadowDy;
        ColorStateList colorStateList2 = shadowColor;
        if (colorStateList2 != null) {
            i = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        } else {
            i = 0;
        }
        textPaint.setShadowLayer(f2, f3, f4, i);
    }

    public void applyFont(Context context, TextPaint textPaint, FontCallback fontCallback) {
        if (ApiCompat.shouldLoadFontSynchronously()) {
            applyFontToPaint(textPaint, loadFont(context));
        } else {
            updateMeasureState(context, textPaint, fontCallback);
        }
    }

    public void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        int i = (~typeface.getStyle()) & textStyle;
        boolean z2 = false;
        textPaint.setFakeBoldText((i & 1) != 0);

        if ((i & 2) != 0)
            z2 = true;
        textPaint.setTextSkewX(z2 ? -0.25F : 0.0F);
        textPaint.setTextSize(textSize);
    }
}
