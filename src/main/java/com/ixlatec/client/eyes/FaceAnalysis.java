package com.ixlatec.client.eyes;

import java.util.Arrays;

/** Pure eye heuristic: find the face pixels in the eye rows that stand out most from the
 *  face's median colour and are mirror-symmetric to the face midline. */
public final class FaceAnalysis {
    private FaceAnalysis() {}

    /** ABGR pixel of the skin texture; the alpha channel is irrelevant for the detector. */
    @FunctionalInterface
    public interface PixelReader {
        int abgr(int x, int y);
    }

    // Detection thresholds on the normalised contrast (0..1).
    private static final float MIN_SCORE = 0.15f;
    private static final float NEIGHBOUR_RATIO = 0.60f;  // min. share of the best pair contrast
    private static final float MIN_NEIGHBOUR = 0.10f;    // min. pair contrast of the 2nd column
    /** Preference for eye rows (lower face). */
    private static final float[] ROW_BIAS = {0, 0, 0, 0.95f, 1f, 0.97f, 0.80f, 0};

    /**
     * @return bitmask of mirror-symmetric eye pixels (rows 3-6), or
     * {@link EyeMask#DEFAULT} if no eyes could be found reliably.
     */
    public static long findEyes(int width, int height, PixelReader pixels) {
        // 64 px wide gives scale 1, 128 gives 2; each cell averages scale x scale texels starting
        // at (8 * scale, 8 * scale).
        int scale = Math.max(1, width / 64);
        int size = EyeMask.SIZE;
        float[][][] rgb = new float[size][size][3];
        for (int cy = 0; cy < size; cy++) {
            for (int cx = 0; cx < size; cx++) {
                float r = 0, g = 0, b = 0;
                int n = 0;
                for (int py = 0; py < scale; py++) {
                    for (int px = 0; px < scale; px++) {
                        int x = (8 + cx) * scale + px;
                        int y = (8 + cy) * scale + py;
                        if (x >= width || y >= height) continue;
                        int abgr = pixels.abgr(x, y);
                        // ABGR: red in the low byte, then green, then blue.
                        r += abgr & 0xFF;
                        g += (abgr >> 8) & 0xFF;
                        b += (abgr >> 16) & 0xFF;
                        n++;
                    }
                }
                // Only reached when a whole cell lies outside the texture.
                if (n == 0) return EyeMask.DEFAULT;
                rgb[cy][cx][0] = r / n;
                rgb[cy][cx][1] = g / n;
                rgb[cy][cx][2] = b / n;
            }
        }

        // Per-channel median as the reference colour of the face.
        float[] median = new float[3];
        for (int ch = 0; ch < 3; ch++) {
            float[] values = new float[size * size];
            for (int i = 0; i < values.length; i++) {
                values[i] = rgb[i / size][i % size][ch];
            }
            Arrays.sort(values);
            // 64 sorted values, so the median is the mean of the two middle ones at index 31 and
            // 32.
            median[ch] = (values[31] + values[32]) / 2f;
        }
        // Colour distance to the median, normalised by the largest possible RGB distance.
        float[][] contrast = new float[size][size];
        for (int cy = 0; cy < size; cy++) {
            for (int cx = 0; cx < size; cx++) {
                float dr = rgb[cy][cx][0] - median[0];
                float dg = rgb[cy][cx][1] - median[1];
                float db = rgb[cy][cx][2] - median[2];
                // 441.67 is about sqrt(3 * 255^2), so black against white gives 1.
                contrast[cy][cx] = (float) Math.sqrt(dr * dr + dg * dg + db * db) / 441.67f;
            }
        }

        // Find the reference pixel pair via the bias score.
        float bestScore = 0f;
        int bestX = -1, bestY = -1;
        float bestPair = 0f;
        // Only the left half is scanned; 7 - x is its mirror. min() means both sides must stand
        // out.
        for (int y = 3; y <= 6; y++) {
            for (int x = 0; x <= 3; x++) {
                float pair = Math.min(contrast[y][x], contrast[y][7 - x]);
                // Column 3 borders the midline and counts half. With strict >, ties keep the
                // earlier row and the lower column.
                float score = pair * ROW_BIAS[y] * (x == 3 ? 0.5f : 1f);
                if (score > bestScore) {
                    bestScore = score;
                    bestX = x;
                    bestY = y;
                    bestPair = pair;
                }
            }
        }
        // bestX stays -1 only when every score is 0.
        if (bestX < 0 || bestScore < MIN_SCORE) return EyeMask.DEFAULT;

        // Best column plus the stronger of its (symmetric) neighbours.
        boolean[] column = new boolean[4];
        column[bestX] = true;
        int pupil = -1;
        float pupilPair = 0f;
        // Only bestX - 1 and bestX + 1, clipped to 0..3. This pick uses MIN_NEIGHBOUR, not the
        // ratio threshold.
        for (int x = bestX - 1; x <= bestX + 1; x += 2) {
            if (x < 0 || x > 3) continue;
            float pair = Math.min(contrast[bestY][x], contrast[bestY][7 - x]);
            if (pair > pupilPair) {
                pupilPair = pair;
                pupil = x;
            }
        }
        if (pupil >= 0 && pupilPair >= MIN_NEIGHBOUR) {
            column[pupil] = true;
        }
        // Also take all mirror-symmetric columns next to the best column
        // that stand out enough.
        float threshold = NEIGHBOUR_RATIO * bestPair;
        // threshold is 0.6 * bestPair, e.g. 0.5 gives 0.3. This loop only adds columns and never
        // drops the pupil pick.
        for (int x = Math.max(0, bestX - 1); x <= Math.min(3, bestX + 1); x++) {
            if (contrast[bestY][x] >= threshold && contrast[bestY][7 - x] >= threshold) {
                column[x] = true;
            }
        }

        long mask = 0L;
        for (int x = 0; x <= 3; x++) {
            if (!column[x]) continue;
            mask = addMirrored(mask, x, bestY);
            // Extend only to directly symmetric pixels above/below the reference row.
            for (int dy = -1; dy <= 1; dy += 2) {
                int y = bestY + dy;
                // Growth is one row up and down within rows 3..6 and only in chosen columns, so
                // the result has at most 3 columns x 3 rows x 2 = 18 pixels, under the editor's
                // cap of 24.
                if (y >= 3 && y <= 6
                        && contrast[y][x] >= threshold
                        && contrast[y][7 - x] >= threshold) {
                    mask = addMirrored(mask, x, y);
                }
            }
        }
        return mask;
    }

    private static long addMirrored(long mask, int x, int y) {
        // Sets (x, y) and its mirror (7 - x, y).
        return EyeMask.set(EyeMask.set(mask, x, y, true), 7 - x, y, true);
    }
}
