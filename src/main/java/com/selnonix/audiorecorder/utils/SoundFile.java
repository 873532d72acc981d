/*
 * create checks that the file exists and ends in .wav; readWav then loads the whole file, walks
 * the RIFF chunks for format and data, and views the data bytes as little-endian shorts.
 * computeFrameGains fills one gain per 1024-sample frame and stops early when the listener returns
 * false, leaving later gains at zero. The getters only read what create set.
 */
package com.selnonix.audiorecorder.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A decoded 16-bit PCM WAV file (what WaveCanvas records): its samples and one gain per frame of
 * 1024 samples for the waveform.
 */
public class SoundFile {

    public interface ProgressListener {
        /** Returns false to stop reading. */
        boolean reportProgress(double fractionComplete);
    }

    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    private static final int SAMPLES_PER_FRAME = 1024;

    private String mFiletype;
    private int mFileSize;
    private int mSampleRate;
    private int mChannels;
    /**
     * Frames per channel, not total shorts: stereo data of 2000 shorts gives 1000.
     */
    private int mNumSamples;
    private ShortBuffer mDecodedSamples;
    private int mNumFrames;
    private int[] mFrameGains;

    private SoundFile() {
    }

    public static SoundFile create(String fileName, ProgressListener progressListener)
            throws IOException, InvalidInputException {
        File f = new File(fileName);
        if (!f.exists()) {
            throw new FileNotFoundException(fileName);
        }
        String name = f.getName().toLowerCase();
        if (!name.endsWith(".wav")) {
            throw new InvalidInputException("Unsupported file type: " + name);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.readWav(f, progressListener);
        return soundFile;
    }

    private void readWav(File f, ProgressListener progressListener) throws IOException, InvalidInputException {
        mFiletype = "wav";
        mFileSize = (int) f.length();
        // The whole file is read at once, so it must fit in an int and in memory.
        byte[] bytes = new byte[mFileSize];
        RandomAccessFile in = new RandomAccessFile(f, "r");
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Checks the two signature words at offsets 0 and 8 as little-endian ints.
        if (mFileSize < 12 || buffer.getInt(0) != 0x46464952 || buffer.getInt(8) != 0x45564157) {
            throw new InvalidInputException("Not a RIFF/WAVE file");
        }
        int position = 12;
        int dataStart = -1;
        int dataSize = 0;
        // Ends at the first data chunk, so fmt must precede it to be seen; a chunk header cut off
        // by the end of file also ends the walk.
        while (position + 8 <= mFileSize && dataStart < 0) {
            int chunkId = buffer.getInt(position);
            int chunkSize = buffer.getInt(position + 4);
            if (chunkId == 0x20746d66) { // "fmt "
                // Offsets from the chunk header: format tag at +8, channels at +10, sample rate at
                // +12, bits per sample at +22.
                mChannels = buffer.getShort(position + 10);
                mSampleRate = buffer.getInt(position + 12);
                if (buffer.getShort(position + 8) != 1 || buffer.getShort(position + 22) != 16) {
                    throw new InvalidInputException("Only 16-bit PCM is read");
                }
            } else if (chunkId == 0x61746164) { // "data"
                dataStart = position + 8;
                // Trims a declared size that runs past the end of file, as in a truncated
                // recording.
                dataSize = Math.min(chunkSize, mFileSize - dataStart);
            }
            position += 8 + chunkSize;
        }
        // mChannels stays 0 without an earlier fmt chunk, and the division below needs it
        // non-zero.
        if (dataStart < 0 || mChannels == 0) {
            throw new InvalidInputException("No fmt or data chunk");
        }
        buffer.position(dataStart);
        buffer.limit(dataStart + dataSize);
        // slice starts at dataStart and ends at the limit; its byte order is set again because a
        // slice starts big-endian.
        mDecodedSamples = buffer.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        mNumSamples = mDecodedSamples.limit() / mChannels;
        computeFrameGains(progressListener);
    }

    /** Each frame's gain is the square root of its largest squared (channel-averaged) sample. */
    private void computeFrameGains(ProgressListener progressListener) {
        // Ceiling division: 2500 samples give 3 frames, the last holding 452.
        mNumFrames = (mNumSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        mFrameGains = new int[mNumFrames];
        for (int frame = 0; frame < mNumFrames; frame++) {
            long maxSquare = 0;
            int end = Math.min(mNumSamples, (frame + 1) * SAMPLES_PER_FRAME);
            for (int i = frame * SAMPLES_PER_FRAME; i < end; i++) {
                int value = 0;
                for (int c = 0; c < mChannels; c++) {
                    value += mDecodedSamples.get(i * mChannels + c);
                }
                // Channels are averaged first; stereo 1000 and -1000 give 0 for that sample.
                value /= mChannels;
                maxSquare = Math.max(maxSquare, (long) value * value);
            }
            // The root of the largest square is the largest absolute value, so gains run from 0 to
            // 32768.
            mFrameGains[frame] = (int) Math.sqrt(maxSquare);
            if (progressListener != null && !progressListener.reportProgress((frame + 1) / (double) mNumFrames)) {
                break;
            }
        }
    }

    public String getFiletype() {
        return mFiletype;
    }

    public int getFileSizeBytes() {
        return mFileSize;
    }

    public int getAvgBitrateKbps() {
        return mSampleRate * mChannels * 16 / 1000;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannels() {
        return mChannels;
    }

    public int getNumSamples() {
        return mNumSamples;
    }

    public ShortBuffer getSamples() {
        // A fresh read-only view with its own position on each call, so consumers do not move each
        // other's cursor.
        ShortBuffer samples = mDecodedSamples.asReadOnlyBuffer();
        samples.rewind();
        return samples;
    }

    public int getNumFrames() {
        return mNumFrames;
    }

    /**
     * Unrounded count: 2500 samples give about 2.44, against 3 from getNumFrames.
     */
    public float getNumFramesFloat() {
        return (float) mNumSamples / SAMPLES_PER_FRAME;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }
}
