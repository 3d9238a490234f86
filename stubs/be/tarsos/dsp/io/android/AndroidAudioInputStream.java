/*
 * Stand-in for TarsosDSP's Android microphone part (be.tarsos.dsp.io.android), which no registry
 * serves: the AudioRecord as a TarsosDSP input stream; closing it stops and releases the microphone.
 */
package be.tarsos.dsp.io.android;

import android.media.AudioRecord;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AndroidAudioInputStream implements TarsosDSPAudioInputStream {

    private final AudioRecord audioRecord;
    private final TarsosDSPAudioFormat format;

    public AndroidAudioInputStream(AudioRecord audioRecord, TarsosDSPAudioFormat format) {
        this.audioRecord = audioRecord;
        this.format = format;
    }

    @Override
    public long skip(long bytesToSkip) {
        throw new UnsupportedOperationException("a microphone cannot skip");
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int read = audioRecord.read(b, off, len);
        // AudioRecord's error codes are negative; the dispatcher takes -1 as the end of the stream.
        return read < 0 ? -1 : read;
    }

    @Override
    public void close() {
        audioRecord.stop();
        audioRecord.release();
    }

    @Override
    public TarsosDSPAudioFormat getFormat() {
        return format;
    }

    @Override
    public long getFrameLength() {
        return -1;
    }
}
