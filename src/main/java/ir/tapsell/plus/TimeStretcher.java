/*
 * Changes the speed and pitch of interleaved 16-bit audio. processOutput works on the inputSamples
 * frames waiting in outputBuffer: when speed over pitch differs from 1 it finds each window's
 * pitch period with findPeriod and drops or repeats one period at a time with crossfade, appending
 * to pitchBuffer, whose frame count is outputSamples; otherwise it copies the frames straight
 * across. If ratio times pitch is not 1, the frames just added move to interpolatedBuffer and are
 * linearly resampled back into pitchBuffer. Leftover input, pending skip counts and resampler
 * phase carry over from one call to the next.
 */
package ir.tapsell.plus;

import java.util.Arrays;

@Deprecated
public final class TimeStretcher {
    public final int sampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    /**
     * Input over output sample rate, e.g. 44100 to 48000 gives 0.91875.
     */
    public final float ratio;
    /**
     * Periods are searched from sampleRate / 400 to sampleRate / 65 frames, e.g. 110 to 678 at
     * 44100, and windowSize is twice the longest, 1356.
     */
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    public final short[] averageBuffer;
    /**
     * Interleaved frames awaiting processOutput; inputSamples counts them, and frames left unused
     * are shifted to its start after each call.
     */
    public short[] outputBuffer;
    public short[] pitchBuffer;
    /**
     * Frames waiting for the resampler; resampledSamples counts them, and the last one is kept
     * between calls as the left neighbour for interpolation.
     */
    public short[] interpolatedBuffer;
    public int inputSamples;
    public int outputSamples;
    /**
     * Written by findPeriod: avgDiff is the per-sample difference at the best period and minDiff
     * the one at the worst; previousAvgDiff keeps the prior window's avgDiff.
     */
    public int avgDiff;
    public int minDiff;
    public int previousAvgDiff;
    /**
     * Frames still to copy unchanged before the next period search, carried across calls.
     */
    public int skipRemaining;
    public int lastPeriod;
    public int resampledSamples;
    /**
     * Resampler phase: resampleIndex counts input frames and resampleOffset output frames, both
     * wrapping once resampleIndex reaches sampleRate.
     */
    public int resampleIndex;
    public int resampleOffset;

    public TimeStretcher(int sampleRate, int channels, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.ratio = (float) sampleRate / outputSampleRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.windowSize = maxPeriod * 2;
        this.averageBuffer = new short[windowSize];
        this.outputBuffer = new short[windowSize * channels];
        this.pitchBuffer = new short[windowSize * channels];
        this.interpolatedBuffer = new short[windowSize * channels];
    }

    // Linearly fades from input1 into input2 over the given number of frames.
    public static void crossfade(int length, int channels, short[] output, int outputIndex, 
            short[] input1, int index1, short[] input2, int index2) {
        // input2Index walks input1 from index1 and input1Index walks input2 from index2; weights
        // run from all input1 at i = 0 toward input2, e.g. length 4 gives 4:0, 3:1, 2:2, 1:3 out
        // of 4, and length 0 writes nothing.
        for (int c = 0; c < channels; c++) {
            int newSampleIndex = outputIndex * channels + c;
            int input1Index = index2 * channels + c;
            int input2Index = index1 * channels + c;
            for (int i = 0; i < length; i++) {
                int v = (length - i) * input1[input2Index];
                v += i * input2[input1Index];
                output[newSampleIndex] = (short) (v / length);
                newSampleIndex += channels;
                input2Index += channels;
                input1Index += channels;
            }
        }
    }

    /**
     * Copies count frames starting at frame index of input onto the end of pitchBuffer, growing it
     * first.
     */
    public final void appendSamples(short[] input, int index, int count) {
        pitchBuffer = ensureCapacity(pitchBuffer, outputSamples, count);
        System.arraycopy(input, index * channels, pitchBuffer, outputSamples * channels,
                count * channels);
        outputSamples += count;
    }

    /**
     * Fills averageBuffer with windowSize / downsampleRatio mono values, each the mean of
     * downsampleRatio consecutive frames across all channels; ratio 2 in stereo averages 4 shorts
     * per value, and ratio 1 just mixes channels down.
     */
    public final void downsampleAverage(short[] input, int inputIndex, int downsampleRatio) {
        int outputFrames = windowSize / downsampleRatio;
        int downsampleChannels = downsampleRatio * channels;
        int inputOffset = inputIndex * channels;
        for (int i = 0; i < outputFrames; i++) {
            int sum = 0;
            for (int j = 0; j < downsampleChannels; j++) {
                sum += input[inputOffset + i * downsampleChannels + j];
            }
            int average = sum / downsampleChannels;
            averageBuffer[i] = (short) average;
        }
    }

    /**
     * Works in frames: the same array comes back when currentFrames + extraFrames fit, else a copy
     * sized 1.5 times the old capacity plus extraFrames, e.g. capacity 100 with 90 used and 30
     * more needed becomes 180.
     */
    public final short[] ensureCapacity(short[] buffer, int currentFrames, int extraFrames) {
        int capacityFrames = buffer.length / channels;
        if (currentFrames + extraFrames <= capacityFrames) {
            return buffer;
        } else {
            capacityFrames = 3 * capacityFrames / 2 + extraFrames;
            return Arrays.copyOf(buffer, capacityFrames * channels);
        }
    }

    /**
     * Sums |x[i] - x[i + p]| over p samples for each period p and compares diff / p between
     * periods by cross-multiplying. position is scaled by channels but samples are read with
     * stride 1, so callers pass mono data or averageBuffer at position 0.
     */
    public final int findPeriod(short[] buffer, int position, int minPeriod, int maxPeriod) {
        // bestPeriod 0 with minDiff 1 lets the first period win the first comparison; worstPeriod
        // 255 with maxDiff 0 lets any non-zero difference replace it.
        int bestPeriod = 0;
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        position *= channels;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            int diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(buffer[position + i] - buffer[position + period + i]);
            }
            if (diff * bestPeriod < minDiff * period) {
                bestPeriod = period;
                minDiff = diff;
            }
            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
        }
        // Per-sample differences, e.g. a sum of 2200 at period 110 gives avgDiff 20.
        this.avgDiff = minDiff / bestPeriod;
        this.minDiff = maxDiff / worstPeriod;
        return bestPeriod;
    }

    // Time-stretches the buffered input, then resamples the new output to the target rate.
    public final void processOutput() {
        int outputStart = outputSamples;
        // Stretch by speed / pitch, then resample by ratio * pitch, e.g. speed 1 and pitch 2
        // doubles the length, then halves it while raising pitch, for net speed 1.
        float speed = this.speed / this.pitch;
        float ratio = this.ratio * this.pitch;
        double bufferedDouble = speed;
        int sampleRate = this.sampleRate;
        // Within 0.00001 of 1, no time stretch is done and all waiting frames are copied to
        // pitchBuffer unchanged.
        boolean needsTimeProcessing = (bufferedDouble > 1.00001) || (bufferedDouble < 0.99999);
        if (!needsTimeProcessing) {
            appendSamples(this.outputBuffer, 0, this.inputSamples);
            this.inputSamples = 0;
        } else if (inputSamples >= windowSize) {
            int position = 0;
            do {
                // Frames owed from the previous drop or insert are copied unchanged, at most one
                // window per pass.
                if (skipRemaining > 0) {
                    int outCount = Math.min(windowSize, skipRemaining);
                    appendSamples(this.outputBuffer, position, outCount);
                    skipRemaining -= outCount;
                    position += outCount;
                } else {
                    short[] buffer = this.outputBuffer;
                    // Above 4000 Hz the first search runs on data averaged by sampleRate / 4000,
                    // e.g. 11 at 44100 with coarse periods 10 to 61, then refines within 4 coarse
                    // steps either side of the scaled result.
                    int search = sampleRate > 4000 ? sampleRate / 4000 : 1;
                    int maxPeriod = this.maxPeriod;
                    int minPeriod = this.minPeriod;
                    int period;
                    if (channels == 1 && search == 1) {
                        period = findPeriod(buffer, position, minPeriod, maxPeriod);
                    } else {
                        downsampleAverage(buffer, position, search);
                        int shortMinPeriod = minPeriod / search;
                        int shortMaxPeriod = maxPeriod / search;
                        period = findPeriod(averageBuffer, 0, shortMinPeriod, shortMaxPeriod);
                        if (search != 1) {
                            period *= search;
                            minPeriod = period - (search * 4);
                            maxPeriod = period + (search * 4);
                            minPeriod = Math.max(minPeriod, this.minPeriod);
                            maxPeriod = Math.min(maxPeriod, this.maxPeriod);
                            if (channels == 1) {
                                period = findPeriod(buffer, position, minPeriod, maxPeriod);
                            } else {
                                downsampleAverage(buffer, position, 1);
                                period = findPeriod(averageBuffer, 0, minPeriod, maxPeriod);
                            }
                        }
                    }
                    int copyPeriod = period;
                    // The previous period is kept when this window matches weakly: the worst
                    // difference is at most three times the best, and the best rose above 1.5
                    // times the previous window's.
                    if (avgDiff != 0 && lastPeriod != 0 && minDiff <= avgDiff * 3 && avgDiff * 2 > previousAvgDiff * 3) {
                        copyPeriod = lastPeriod;
                    }
                    previousAvgDiff = avgDiff;
                    lastPeriod = period;
                    if (bufferedDouble > 1.0) {
                        int newSampleCount;
                        if (speed >= 2.0f) {
                            // At speed 2 or more, period / (speed - 1) crossfaded frames replace
                            // that many plus one period, e.g. speed 3 and period 100 turns 150
                            // frames into 50.
                            newSampleCount = (int) (copyPeriod / (speed - 1.0f));
                        } else {
                            // Below speed 2 a whole period is crossfaded away and skipRemaining
                            // frames follow unchanged, e.g. speed 1.5 and period 100 turns 200
                            // into 100, then copies 100 more: 300 in, 200 out.
                            skipRemaining = (int) ((2.0f - speed) * copyPeriod / (speed - 1.0f));
                            newSampleCount = copyPeriod;
                        }
                        pitchBuffer = ensureCapacity(pitchBuffer, outputSamples, newSampleCount);
                        crossfade(newSampleCount, channels, pitchBuffer, outputSamples, buffer, position, buffer, position + copyPeriod);
                        outputSamples += newSampleCount;
                        position += newSampleCount + copyPeriod;
                    } else {
                        int newSampleCount;
                        if (speed < 0.5f) {
                            // Below speed 0.5 the period is copied, then period * speed / (1 -
                            // speed) crossfaded frames repeat it, e.g. speed 0.25 and period 90
                            // turns 30 frames into 120.
                            newSampleCount = (int) (copyPeriod * speed / (1.0f - speed));
                        } else {
                            // From 0.5 to 1 one period is inserted and skipRemaining frames
                            // follow, e.g. speed 0.75 and period 100 gives skip 200, so 300 frames
                            // in become 400 out.
                            skipRemaining = (int) ((2.0f * speed - 1.0f) * copyPeriod / (1.0f - speed));
                            newSampleCount = copyPeriod;
                        }
                        pitchBuffer = ensureCapacity(pitchBuffer, outputSamples, newSampleCount + copyPeriod);
                        System.arraycopy(buffer, position * channels, pitchBuffer, outputSamples * channels, copyPeriod * channels);
                        // The copied period is followed by a fade from the frames one period later
                        // back to those at position, repeating the period with smooth joins.
                        crossfade(newSampleCount, channels, pitchBuffer, outputSamples + copyPeriod, buffer, position + copyPeriod, buffer, position);
                        outputSamples += newSampleCount + copyPeriod;
                        position += newSampleCount;
                    }
                }
            } while (position + windowSize <= inputSamples);
            // Unused frames move to the front of outputBuffer for the next call.
            int remaining = inputSamples - position;
            System.arraycopy(outputBuffer, position * channels, outputBuffer, 0, remaining * channels);
            inputSamples = remaining;
        }
        if (ratio != 1 && outputSamples != outputStart) {
            // Both rates are halved together until each is at most 16384, keeping the products
            // below inside int range, e.g. 44100 with ratio 0.91875 gives divisor 48000, and the
            // pair becomes 11025 and 12000.
            int divisor = (int) (sampleRate / ratio);
            while (divisor > 16384 || sampleRate > 16384) {
                divisor /= 2;
                sampleRate /= 2;
            }
            int oldSampleCount = outputSamples - outputStart;
            interpolatedBuffer = ensureCapacity(interpolatedBuffer, resampledSamples, oldSampleCount);
            System.arraycopy(pitchBuffer, outputStart * channels, interpolatedBuffer, resampledSamples * channels, oldSampleCount * channels);
            // The new frames leave pitchBuffer and go to interpolatedBuffer after the frame kept
            // from the last call; the resampler rebuilds them in pitchBuffer.
            outputSamples = outputStart;
            resampledSamples += oldSampleCount;
            int inputIndex = 0;
            while (inputIndex < resampledSamples - 1) {
                // Output frames are emitted while output time resampleOffset / divisor lies before
                // input time (resampleIndex + 1) / sampleRate, weighting the two neighbours by
                // distance, so halfway between 100 and 200 gives 150.
                while ((resampleIndex + 1) * divisor > resampleOffset * sampleRate) {
                    pitchBuffer = ensureCapacity(pitchBuffer, outputSamples, 1);
                    for (int c = 0; c < channels; c++) {
                        int oldSample = interpolatedBuffer[inputIndex * channels + c];
                        int nextOldSample = interpolatedBuffer[(inputIndex + 1) * channels + c];
                        int alpha = resampleOffset * sampleRate - resampleIndex * divisor;
                        int beta = (resampleIndex + 1) * divisor - resampleOffset * sampleRate;
                        beta = (oldSample * beta + nextOldSample * alpha) / (beta + alpha);
                        pitchBuffer[outputSamples * channels + c] = (short) beta;
                    }
                    resampleOffset++;
                    outputSamples++;
                }
                resampleIndex++;
                // Both counters wrap after sampleRate input frames, keeping the products small;
                // the call is given whether resampleOffset equals divisor.
                if (resampleIndex == sampleRate) {
                    resampleIndex = 0;
                    Assertions.e(resampleOffset == divisor);
                    resampleOffset = 0;
                }
                inputIndex++;
            }
            // The last frame moves to the front as the next call's left neighbour; with only one
            // frame held there is nothing to move.
            if (resampledSamples - 1 == 0) {
                return;
            }
            System.arraycopy(interpolatedBuffer, (resampledSamples - 1) * channels, interpolatedBuffer, 0, (resampledSamples - (resampledSamples - 1)) * channels);
            resampledSamples -= resampledSamples - 1;
        }
    }
}
