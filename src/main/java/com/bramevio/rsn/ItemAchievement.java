/*
 * Holds the three values one achievement row shows: a title, a description and an int drawable
 * resource id for its badge, each kept and returned by a plain getter and setter with no checks.
 */
package com.bramevio.rsn;

/**
 * One row of the achievement list: title, description and badge drawable.
 */
public class ItemAchievement {

    private String achievementTitle;
    private String achievementDesc;
    /**
     * An Android drawable resource id rather than an image; it reads 0 until a setter runs.
     */
    private int achievementImage;

    public String getAchievementTitle() {
        return achievementTitle;
    }

    public void setAchievementTitle(String achievementTitle) {
        this.achievementTitle = achievementTitle;
    }

    public String getAchievementDesc() {
        return achievementDesc;
    }

    public void setAchievementDesc(String achievementDesc) {
        this.achievementDesc = achievementDesc;
    }

    public int getAchievementImage() {
        return achievementImage;
    }

    public void setAchievementImage(int achievementImage) {
        this.achievementImage = achievementImage;
    }
}
