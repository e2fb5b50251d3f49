/*
 * Two static formatters with Locale.US fixed, so the digits do not vary with the device locale.
 */
package app.game;

import java.util.Locale;

/**
 * Texts for the time and percentage values (win rates and give-up shares).
 */
public final class StatFormat {

    // Seconds as m:ss, or h:mm:ss from one hour on
    public static String formatTime(int seconds) {
        // 3725 seconds gives 1, 2 and 5, printed as 1:02:05; 125 seconds gives 2:05.
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    // A percentage with at most one decimal; -1 means there is no value yet
    public static String formatPercent(float percent) {
        if (percent == -1.0F) {
            return "-";
        }
        // Rounds to one decimal: 12.34 gives 12.3%, and 50.0 prints as 50% because the
        // whole-number case drops the decimal.
        float rounded = Math.round(percent * 10) / 10.0F;
        return (rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded)) + "%";
    }
}
