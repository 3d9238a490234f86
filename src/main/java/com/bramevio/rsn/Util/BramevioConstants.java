/*
 * Holds string keys for stored user settings and play counters, plus the identifiers of the avatar
 * items.
 */
package com.bramevio.rsn.Util;

public interface BramevioConstants {
    String KEY_NAME = "user_name";
    String KEY_HINT = "text_hint";
    String KEY_SOUND = "key_sound";
    String KEY_FIRST_TIME = "first_time";
    String AVATAR_ID = "avatar_id";
    String CURRENCY = "currency";
    String TOTAL_GREEN = "total_green";
    String TOTAL_PLAYED = "total_played";
    String TOTAL_MISS = "total_miss";

    /**
     * Each AVATAR_n maps to "item_" plus n minus one, so AVATAR_1 is "item_0".
     */
    String AVATAR_1 = "item_0";
    String AVATAR_2 = "item_1";
    String AVATAR_3 = "item_2";
    String AVATAR_4 = "item_3";
    String AVATAR_5 = "item_4";
    String AVATAR_6 = "item_5";
    String AVATAR_7 = "item_6";
    String AVATAR_8 = "item_7";
    String AVATAR_9 = "item_8";
}
