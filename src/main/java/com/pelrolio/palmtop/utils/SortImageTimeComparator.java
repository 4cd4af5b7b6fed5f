package com.pelrolio.palmtop.utils;

import com.prinero.life.model.Material;

import java.util.Comparator;

/**
 * Local photos and videos by file time (Material.time, lastModified millis as text), newest first.
 */
public class SortImageTimeComparator implements Comparator<Material> {
    @Override
    public int compare(Material a, Material b) {
        long ta = parse(a.getTime());
        long tb = parse(b.getTime());
        return ta < tb ? 1 : (ta == tb ? 0 : -1);
    }

    private static long parse(String time) {
        try {
            return time == null ? 0 : Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
