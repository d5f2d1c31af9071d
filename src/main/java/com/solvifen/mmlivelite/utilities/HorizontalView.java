/*
 * Adds no behaviour to Gallery; the two-argument constructor is the one layout inflation calls,
 * and the annotation silences Gallery's deprecation warning.
 */
package com.solvifen.mmlivelite.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal strip of items: the framework's Gallery, an AdapterView.
 */
@SuppressWarnings("deprecation")
public class HorizontalView extends Gallery {
    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
