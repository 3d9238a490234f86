/*
 * Plain stand-in for Google Play Games services (sign-in, achievements, leaderboards), a sign-in
 * service that is not rebuilt here: signing in succeeds at once, unlocks, increments and scores are
 * kept in memory for this process, and the show calls give an Intent for the caller to start.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayGamesStandIn {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static final Set<String> unlocked = new HashSet<>();
    public static final Map<String, Integer> steps = new HashMap<>();
    public static final Map<String, Long> bestScores = new HashMap<>();
    private static boolean signedIn;

    public static void signIn() {
        signedIn = true;
    }

    public static void signOut() {
        signedIn = false;
    }

    public static boolean isSignedIn() {
        return signedIn;
    }

    public static void unlock(String achievementId) {
        unlocked.add(achievementId);
    }

    public static void increment(String achievementId, int count) {
        Integer before = steps.get(achievementId);
        steps.put(achievementId, (before == null ? 0 : before) + count);
    }

    public static void submitScore(String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) bestScores.put(leaderboardId, score);
    }

    public static Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    public static Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }
}
