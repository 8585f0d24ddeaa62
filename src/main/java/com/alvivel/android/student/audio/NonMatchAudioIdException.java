/*
 * Checked exception with no message, built through the static create factory.
 */
package com.alvivel.android.student.audio;

public class NonMatchAudioIdException extends Exception {

    public static NonMatchAudioIdException create() {
        return new NonMatchAudioIdException();
    }
}
