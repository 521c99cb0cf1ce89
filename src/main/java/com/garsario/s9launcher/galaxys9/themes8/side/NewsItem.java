/*
 * Plain holder for one news entry's title, summary, source, date, time and image address, filled
 * through setters and read by the two adapters when they bind rows.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

public final class NewsItem {
    private String title;
    private String summary;
    private String source;
    private String date;
    private String time;
    /**
     * May stay null; NewsAdapter hides the image only for null, SidebarAdapter for null or empty.
     */
    private String imageUrl;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Both adapters split this on '-', ':' and whitespace, then parse the first four fields as
     * year, month, day and hour.
     */
    public final String getTime() {
        return this.time;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
