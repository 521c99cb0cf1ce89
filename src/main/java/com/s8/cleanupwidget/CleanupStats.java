/*
 * Parses /proc/meminfo line by line for MemTotal, MemAvailable and MemFree, keeping the last value
 * found for each, and returns the total with MemAvailable, or with MemFree where the file has no
 * MemAvailable line.
 */
package com.s8.cleanupwidget;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's memory: total and available, read from /proc/meminfo.
 */
public final class CleanupStats {
    public final long totalKb;
    public final long availableKb;

    CleanupStats(long totalKb, long availableKb) {
        this.totalKb = totalKb;
        this.availableKb = availableKb;
    }

    /**
     * Reads the current figures; both are 0 where the file cannot be read.
     */
    public static CleanupStats read() {
        long total = 0;
        // -1 marks MemAvailable as not found, since 0 could be a real reading.
        long available = -1;
        long free = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    total = parseKb(line);
                } else if (line.startsWith("MemAvailable:")) {
                    available = parseKb(line);
                } else if (line.startsWith("MemFree:")) {
                    free = parseKb(line);
                }
            }
        } catch (IOException | RuntimeException e) {
            return new CleanupStats(0, 0);
        }
        return new CleanupStats(total, available >= 0 ? available : free);
    }

    static long parseKb(String line) {
        // "MemTotal:  3987652 kB" splits on whitespace into "MemTotal:", "3987652" and "kB"; the
        // second field is the figure.
        String[] parts = line.trim().split("\\s+");
        return Long.parseLong(parts[1]);
    }
}
