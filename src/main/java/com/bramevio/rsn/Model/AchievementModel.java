/*
 * Declares an empty model class with no fields, methods or table mapping.
 */
package com.bramevio.rsn.Model;

public class AchievementModel {

}
