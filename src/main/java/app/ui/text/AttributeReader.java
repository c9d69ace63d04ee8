package app.ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Reads the values of styled attributes.
 */
final class AttributeReader {

    private AttributeReader() {
    }

    /** The colour state list of the attribute, whether it names a colour resource or holds a colour. */
    static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null)
                return colorStateList;
        }
        return attributes.getColorStateList(index);
    }

    /** The first of the two indices that has a value. */
    static int getIndexWithValue(TypedArray attributes, int first, int second) {
        return attributes.hasValue(first) ? first : second;
    }
}
