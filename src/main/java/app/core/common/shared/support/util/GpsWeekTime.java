/*
 * Converts a Unix time in milliseconds into a GPS-style week breakdown: total seconds, the second
 * within the week, the week number within a 1024-week cycle, and the count of completed cycles.
 * All values are computed once in the constructor, and toString prints the last three.
 */
package app.core.common.shared.support.util;


public final class GpsWeekTime {
    public final long totalSeconds;
    public final int weekNumber;
    public final int weekRollover;
    public final int weekSecond;

    public GpsWeekTime(long timeMillis) {
        // Milliseconds to seconds since 1980-01-06, plus an 18 second offset.
        long seconds = ((timeMillis / 1000) - 315964800) + 18;
        this.totalSeconds = seconds;
        // 604800 is 7 × 86400 seconds. For example, seconds = 1,300,000 gives weekSecond 90,400
        // and 2 weeks. Earlier inputs make seconds negative, and the remainder is then negative
        // too.
        this.weekSecond = (int) (seconds % 604800);
        int weeks = (int) (seconds / 604800);
        // For example, 2100 weeks give weekRollover 2 and weekNumber 2100 − 2048 = 52.
        this.weekRollover = weeks / 1024;
        this.weekNumber = weeks % 1024;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("weekRound: ");
        sb.append(this.weekRollover);
        sb.append(" weekNumber = ");
        sb.append(this.weekNumber);
        sb.append(" weekSecond: ");
        sb.append(this.weekSecond);
        return sb.toString();
    }
}
