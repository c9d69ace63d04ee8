package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R.styleable;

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
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(textAttributeResourceId, styleable.TextAppearance);
        textSize = obtainStyledAttributes.getDimension(styleable.TextAppearance_android_textSize, 0.0F);
        textColor = AttributeReader.getColorStateList(context, obtainStyledAttributes, styleable.TextAppearance_android_textColor);
        AttributeReader.getColorStateList(context, obtainStyledAttributes, styleable.TextAppearance_android_textColorHint);
        AttributeReader.getColorStateList(context, obtainStyledAttributes, styleable.TextAppearance_android_textColorLink);
        textStyle = obtainStyledAttributes.getInt(styleable.TextAppearance_android_textStyle, 0);
        fontFamilyIndex = obtainStyledAttributes.getInt(styleable.TextAppearance_android_typeface, 1);
        int i = AttributeReader.getIndexWithValue(obtainStyledAttributes, styleable.TextAppearance_fontFamily, styleable.TextAppearance_android_fontFamily);
        fontResourceId = obtainStyledAttributes.getResourceId(i, 0);
        fontFamilyName = obtainStyledAttributes.getString(i);
        obtainStyledAttributes.getBoolean(styleable.TextAppearance_textAllCaps, false);
        shadowColor = AttributeReader.getColorStateList(context, obtainStyledAttributes, styleable.TextAppearance_android_shadowColor);
        shadowDx = obtainStyledAttributes.getFloat(styleable.TextAppearance_android_shadowDx, 0.0F);
        shadowDy = obtainStyledAttributes.getFloat(styleable.TextAppearance_android_shadowDy, 0.0F);
        shadowRadius = obtainStyledAttributes.getFloat(styleable.TextAppearance_android_shadowRadius, 0.0F);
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
                Typeface typeface1 = ResourcesCompat.getFont(context, fontResourceId);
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
            ResourcesCompat.getFont(context, fontResourceId, new ResourcesCompat.FontCallback() {

                @Override
                public void onFontRetrievalFailed(int i) {
                    fontLoaded = true;
                    fontCallback.onFontRequestFailed(i);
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
