package com.beltevia.foodq.interfaces;

/**
 * Told when one spoken text has ended, whether it played through or could not be played.
 */
public interface VoiceInterface {

    void isFinished();
}
