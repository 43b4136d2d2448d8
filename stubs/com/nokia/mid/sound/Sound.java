// Stand-in for Nokia's UI API Sound, the phone's tone player, which MicroEmulator does not serve.
// It takes the tune and plays nothing aloud.
package com.nokia.mid.sound;

public class Sound {

    public Sound(byte[] data, int type) {
    }

    /**
     * Plays nothing here. Nokia's Sound plays the tune.
     */
    public void play(int loop) {
    }

    public void stop() {
    }
}
