package com.s8.launcher.data;

/**
 * One progress report of a font scan.
 */
public final class UserFonts$WorkerArgs {
    /** The package being scanned. */
    public String PkgName;
    /** How many fonts were found so far. */
    public int PkgCount;
    /** Whether the finished scan was saved. */
    public boolean isSave;
}
