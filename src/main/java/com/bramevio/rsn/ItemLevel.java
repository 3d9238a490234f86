/*
 * Holds one level's display and progress data: title, image, type, mode, lowest and highest notes,
 * stars, high score, unlock flag, instrument type, number and id, each with a plain getter and
 * setter. It can be passed between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor work as a pair, and CREATOR rebuilds instances from a Parcel.
 */
package com.bramevio.rsn;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemLevel implements Parcelable {

    private String lvlTitle;
    private String lvlImage;
    private String lvlType;
    private String lvlMode;
    private String lvlLowestNotes;
    private String lvlHighestNotes;
    private int lvlStar;
    private long lvlHighScore;
    /**
     * Unlock state is kept as an int, and nothing here limits which values it takes.
     */
    private int isUnlock;
    private String instrumentType;
    private int lvlNum;
    private int lvlId;

    public ItemLevel(){
        super();
    }

    public String getLvlHighestNotes() {
        return lvlHighestNotes;
    }

    public void setLvlHighestNotes(String lvlHighestNotes) {
        this.lvlHighestNotes = lvlHighestNotes;
    }

    public String getLvlLowestNotes() {
        return lvlLowestNotes;
    }

    public void setLvlLowestNotes(String lvlLowestNotes) {
        this.lvlLowestNotes = lvlLowestNotes;
    }

    public int getLvlStar() {
        return lvlStar;
    }

    public void setLvlStar(int lvlStar) {
        this.lvlStar = lvlStar;
    }

    public long getLvlHighScore() {
        return lvlHighScore;
    }

    public void setLvlHighScore(long lvlHighScore) {
        this.lvlHighScore = lvlHighScore;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public String getLvlType() {
        return lvlType;
    }

    public void setLvlType(String lvlType) {
        this.lvlType = lvlType;
    }

    public int getLvlNum() {
        return lvlNum;
    }

    public void setLvlNum(int lvlNum) {
        this.lvlNum = lvlNum;
    }

    public String getLvlImage(){

        return lvlImage;
    }

    public void setLvlImage(String lvlImage){

        this.lvlImage=lvlImage;
    }

    public String getLvlTitle(){

        return lvlTitle;
    }

    public void setLvlTitle(String lvlTitle){

        this.lvlTitle=lvlTitle;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    // Only the image and title are carried through a Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The image is written first and then the title, and the Parcel constructor reads them in
        // this same order; swapping either side would put the image in the title field.
        dest.writeString(this.lvlImage);
        dest.writeString(this.lvlTitle);

    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild levels, and arrays
     * of them, from a Parcel.
     */
    public static final Parcelable.Creator<ItemLevel> CREATOR = new Parcelable.Creator<ItemLevel>() {
        public ItemLevel createFromParcel(Parcel in) {
            return new ItemLevel(in);
        }

        // Returns an array of nulls for the framework to fill.
        public ItemLevel[] newArray(int size) {
            return new ItemLevel[size];
        }
    };

    /**
     * Every field not read here keeps its default, so a rebuilt level has null type, mode and
     * notes, and zero stars, score, unlock flag, number and id.
     */
    private ItemLevel(Parcel in) {

        lvlImage=in.readString();
        lvlTitle=in.readString();

    }

    public int getLvlId() {
        return lvlId;

    }

    public void setLvlId(int lvlId) {
        this.lvlId = lvlId;
    }

    public String getLvlMode() {
        return lvlMode;
    }

    public void setLvlMode(String lvlMode) {
        this.lvlMode = lvlMode;
    }
}
