package com.welrovan.sidebar;

import apps.AppInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders apps by title, case-insensitive; mode 3 puts checked apps first.
 */
public final class AppComparator implements Comparator<AppInfo> {
    public final int mode;
    /** Case is ignored; accents only break ties, so "Éclair" sorts among the E's. */
    private final Collator collator = Collator.getInstance();

    public AppComparator(int mode) {
        this.mode = mode;
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        if (mode == 3 && a.checked != b.checked) {
            return a.checked ? -1 : 1;
        }
        return collator.compare(a.title == null ? "" : a.title, b.title == null ? "" : b.title);
    }
}
