/*
 * Derives social labels for a user. A level name comes from weighted activity counts: the score
 * picks a level from fixed thresholds, and that level indexes the level_name string array. An age
 * description comes from the year at the start of a date string.
 */
package shanks.scgl.factory.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

import shanks.scgl.R;

public class SocialUtil {
    public static String getLevel(Context context, int smokeCount, int poemCount, int blogCount) {
        int level = getLevel(getScore(smokeCount, poemCount, blogCount));
        return getLevelName(context, level);
    }

    public static int getScore(int smokeCount, int poemCount, int blogCount) {
        // Poems count double, so 5 smokes, 3 poems and 2 blogs score 5 + 6 + 2 = 13.
        return smokeCount + poemCount * 2 + blogCount;
    }

    private static int getLevel(int score) {
        // Each threshold is an exclusive upper bound. A score of 13 gives level 1, 100 gives level
        // 2, and 500000 or more gives level 12. Negative scores give 0.
        if (score < 10) {
            return 0;
        } else if (score < 100) {
            return 1;
        } else if (score < 500) {
            return 2;
        } else if (score < 1000) {
            return 3;
        } else if (score < 5000) {
            return 4;
        }
        if (score < 10000) {
            return 5;
        } else if (score < 20000) {
            return 6;
        } else if (score < 50000) {
            return 7;
        } else if (score < 100000) {
            return 8;
        }
        if (score < 200000) {
            return 9;
        } else if (score < 300000) {
            return 10;
        } else if (score < 500000) {
            return 11;
        }
        return 12;
    }

    private static String getLevelName(Context context, int level) {
        String levelName;
        String[] levels = context.getResources().getStringArray(R.array.level_name);
        // A level past the end of the array reuses its last name, so the array needs at least one
        // entry but may hold fewer than thirteen.
        if (level < levels.length) {
            levelName = levels[level];
        } else {
            levelName = levels[levels.length - 1];
        }
        return levelName;
    }

    public static String getAge(Context context, String seq) {
        if (TextUtils.isEmpty(seq)) {
            return "";
        }
        // Only the text before the first "-" is read as the year, so "1985-06-01" gives 1985. A
        // missing dash or a non-numeric year gives an empty string.
        if (!seq.contains("-")) {
            return "";
        }
        String sYear = seq.split("-")[0];
        int year = 0;
        try {
            year = Integer.parseInt(sYear);
        } catch (Exception e) {
            return "";
        }
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        int age = currentYear - year;
        String desc = "";
        // An age of 50 or more picks a fixed decade label. Younger ages format age_format with the
        // birth decade digit, for example 8 for 1985. The raw input comes back only when the year
        // is below 1950 yet the age is under 50.
        if (age >= 80) {
            desc = context.getResources().getString(R.string.age_80);
        } else if (age >= 70) {
            desc = context.getResources().getString(R.string.age_70);
        } else if (age >= 60) {
            desc = context.getResources().getString(R.string.age_60);
        } else if (age >= 50) {
            desc = context.getResources().getString(R.string.age_50);
        } else if (year >= 2000) {
            desc = String.format(context.getResources().getString(R.string.age_format), 0);
        } else if (year >= 1990) {
            desc = String.format(context.getResources().getString(R.string.age_format), 9);
        } else if (year >= 1980) {
            desc = String.format(context.getResources().getString(R.string.age_format), 8);
        } else if (year >= 1970) {
            desc = String.format(context.getResources().getString(R.string.age_format), 7);
        } else if (year >= 1960) {
            desc = String.format(context.getResources().getString(R.string.age_format), 6);
        } else if (year >= 1950) {
            desc = String.format(context.getResources().getString(R.string.age_format), 5);
        } else {
            desc = seq;
        }
        return desc;
    }
}
