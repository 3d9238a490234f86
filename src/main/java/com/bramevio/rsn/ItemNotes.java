/*
 * Carries one musical note's two names, its low and high bounds and an int source value, all set
 * by the constructor and changeable through setters.
 */
package com.bramevio.rsn;

/**
 * This is Item Notes which has the music note names and their frequency range.
 *
 */

public class ItemNotes {

    private String notesName;
    private String notesSecondName;
    /**
     * These are the lower and upper bounds of the note's frequency band; nothing here checks that
     * noteLow stays at or below noteHigh.
     */
    private float noteLow;
    private float noteHigh;
    private int notesSource;

    public ItemNotes(String notesName, String notesSecondName, float noteLow, float noteHigh, int notesSource) {
        this.notesName = notesName;
        this.notesSecondName = notesSecondName;
        this.noteLow = noteLow;
        this.noteHigh = noteHigh;
        this.notesSource = notesSource;
    }

    public String getNotesName() {
        return notesName;
    }

    public void setNotesName(String notesName) {
        this.notesName = notesName;
    }

    public String getNotesSecondName() {
        return notesSecondName;
    }

    public void setNotesSecondName(String notesSecondName) {
        this.notesSecondName = notesSecondName;
    }

    /**
     * Accessor names differ from the fields: this pair reads and writes noteLow, and the pair
     * below reads and writes noteHigh.
     */
    public float getNoteLowerFrequency() {
        return noteLow;
    }

    public void setNoteLowerFrequency(float noteLow) {
        this.noteLow = noteLow;
    }

    public float getNoteHighFrequency() {
        return noteHigh;
    }

    public void setNoteHighFrequency(float noteHigh) {
        this.noteHigh = noteHigh;
    }

    public int getNotesSource() {
        return notesSource;
    }

    public void setNotesSource(int notesSource) {
        this.notesSource = notesSource;
    }
}
