/*
 * Picks a typeface for text views from a font-type attribute: types 1 and 4 get a medium
 * sans-serif weight and all others plain sans-serif, in the view's current style. On Lollipop and
 * newer the medium weight comes from the system font family. Older versions load bundled Roboto
 * assets, cached by asset path in a shared table so each file is read once.
 */
package kudo.mobile.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Hashtable;

public final class TypefaceLoader
{

    /**
     * Shared by all calls across threads; loadAsset synchronizes on it.
     */
    private static final Hashtable typefaceCache = new Hashtable();


    private static Typeface loadAsset(Context context,  String assetPath)
    {
        // The lock covers the check, the load and the put together, so two callers can't both load
        // the same asset.
        synchronized(typefaceCache)
        {
            if(!typefaceCache.containsKey(assetPath))
            {
                try
                {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    typefaceCache.put(assetPath, typeface);
                }
                catch(Exception exception)
                {
                    Throwable throwable = new Throwable((new StringBuilder()).append("Could not get typeface '").append(assetPath).append("'").toString(), exception);
                    Log.e("Typefaces", throwable.getMessage(), throwable);
                    // A failed load is logged and not cached, so the next call for that path tries
                    // again.
                    return null;
                }
            }
            return (Typeface)typefaceCache.get(assetPath);
        }
    }

    public static Typeface getTypeface(Context context,  int fontType,  int style)
    {
        // Font types 1 and 4 use the medium weight
        if(fontType != 1 && fontType != 4)
            return Typeface.create(Typeface.SANS_SERIF, style);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return Typeface.create("sans-serif-medium", style);
        // Only exactly ITALIC gets the italic file; BOLD or BOLD_ITALIC fall through to the
        // regular medium asset.
        if(style == Typeface.ITALIC)
            return loadAsset(context, "fonts/roboto_medium_italic.ttf");
        return loadAsset(context, "fonts/roboto_medium.ttf");
    }

    public static void applyTypeface(TextView textView,  Context context,  AttributeSet attributeset)
    {
        TypedArray attributes = context.obtainStyledAttributes(attributeset, UiResources.StyleableAttributes.TypefaceTextView);
        int fontType = attributes.getInt(UiResources.StyleableAttributes.TypefaceTextView_fontType, 0);
        // The style comes from the view's existing typeface, so bold or italic set earlier
        // survives the swap; a missing fontType attribute defaults to 0, which gives plain
        // sans-serif.
        int style = textView.getTypeface() == null ? Typeface.NORMAL : textView.getTypeface().getStyle();
        // Recycled once the int is read; the array must not be used after this.
        attributes.recycle();
        Typeface typeface = getTypeface(context, fontType, style);
        if(typeface != null)
            textView.setTypeface(typeface);
    }

}
