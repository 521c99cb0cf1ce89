/*
 * Turns CleanupStats into one line of text, or "unknown" when the total is 0 or less.
 */
package com.s8.cleanupwidget;

/**
 * Writes memory figures as text, e.g. "62% used, 1.5 GB free of 3.9 GB".
 */
public final class CleanupFormatter {
    private CleanupFormatter() {
    }

    public static String format(CleanupStats stats) {
        if (stats.totalKb <= 0) {
            return "unknown";
        }
        // With 4,088,000 kB total and 1,572,864 kB free, 61.5% is used, rounded to 62.
        long usedPercent = Math.round(100.0 * (stats.totalKb - stats.availableKb) / stats.totalKb);
        return usedPercent + "% used, " + gb(stats.availableKb) + " GB free of " + gb(stats.totalKb) + " GB";
    }

    private static String gb(long kb) {
        // Locale.ROOT keeps a dot as the decimal mark whatever the device locale; 1,572,864 kB
        // gives "1.5".
        return String.format(java.util.Locale.ROOT, "%.1f", kb / (1024.0 * 1024.0));
    }
}
