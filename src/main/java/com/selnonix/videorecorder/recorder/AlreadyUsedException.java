package com.selnonix.videorecorder.recorder;

/**
 * The camera is not available to this recorder: another app holds it, or the recorder's resources
 * were already released.
 */
public class AlreadyUsedException extends Exception {

    public AlreadyUsedException() {
        super("The camera is in use or this recorder was released");
    }
}
