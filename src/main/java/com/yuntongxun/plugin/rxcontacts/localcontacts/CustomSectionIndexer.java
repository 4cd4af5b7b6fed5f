/* Section indexer over a list sorted by section: sections[i] holds counts[i] rows, in order. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.widget.SectionIndexer;

public class CustomSectionIndexer implements SectionIndexer {
    private final String[] sections;
    private final int[] positions;
    private final int count;

    /**
     * Positions are running totals of the counts, so counts {3,0,2} give positions {0,3,3} and
     * count 5; getSections returns the array it was given.
     */
    public CustomSectionIndexer(String[] sections, int[] counts) {
        this.sections = sections;
        positions = new int[counts.length];
        int pos = 0;
        for (int i = 0; i < counts.length; i++) {
            positions[i] = pos;
            pos += counts[i];
        }
        count = pos;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= positions.length) {
            return -1;
        }
        return positions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Outside 0..count-1 no section holds the row, so -1.
        if (position < 0 || position >= count) {
            return -1;
        }
        int section = 0;
        // Keeps the last section that starts at or before the position, so with positions {0,3,3}
        // position 3 gives section 2 and skips the empty section 1.
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] <= position) {
                section = i;
            }
        }
        return section;
    }
}
