/*
 * Maps any key to one of nine fixed colours by its hashCode, so equal keys with a stable hash
 * always get the same colour.
 */
package com.zalsavel.institutescrm.Utils;

import android.graphics.Color;

/**
 * Picks a colour from a fixed palette, the same one for the same key.
 */
public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            Color.parseColor("#E57373"), Color.parseColor("#F06292"), Color.parseColor("#BA68C8"),
            Color.parseColor("#7986CB"), Color.parseColor("#4FC3F7"), Color.parseColor("#4DB6AC"),
            Color.parseColor("#81C784"), Color.parseColor("#FFB74D"), Color.parseColor("#A1887F")});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        // The remainder is taken before abs, so it lies in -8..8 and abs cannot overflow. For
        // example, a hash of -20 gives -2, then 2, which is the third colour. A null key throws.
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
