package com.ixlatec.client.eyes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** FaceAnalysis's rules on faces made here: 8x8 cells of ABGR colour, read from a skin of 64 times scale pixels. */
class FaceAnalysisTest {
    private static final int SKIN = 0xFF7A9FC8, BLACK = 0xFF281414, BLUE = 0xFFC85028, GREY = 0xFF969696, HAIR = 0xFF1E385A;

    private static int[][] face() {
        int[][] f = new int[8][8];
        for (int[] row : f) java.util.Arrays.fill(row, SKIN);
        f[0] = new int[] {HAIR, HAIR, HAIR, HAIR, HAIR, HAIR, HAIR, HAIR};
        return f;
    }

    /** Sets cell (x, y) and its mirror (7 - x, y). */
    private static int[][] pair(int[][] f, int x, int y, int abgr) {
        f[y][x] = abgr;
        f[y][7 - x] = abgr;
        return f;
    }

    private static long find(int[][] f) {
        return FaceAnalysis.findEyes(64, 64, (x, y) -> x >= 8 && x < 16 && y >= 8 && y < 16 ? f[y - 8][x - 8] : 0);
    }

    private static long cells(int y, int... xs) {
        long m = 0;
        for (int x : xs) m |= EyeMask.bit(x, y);
        return m;
    }

    @Test
    void clearSymmetricEyesTakeTheStrongerNeighbourColumnAndTheRowsBesideIt() {
        // black pupils on row 4 with blue beside them, and black below the pupils
        int[][] f = pair(pair(pair(face(), 2, 4, BLACK), 1, 4, BLUE), 2, 5, BLACK);
        assertEquals(cells(4, 1, 2, 5, 6) | cells(5, 2, 5), find(f));
        // a neighbour well under the ratio but over the minimum is still taken as the pupil's column
        assertEquals(cells(3, 1, 2, 5, 6), find(pair(pair(face(), 2, 3, BLACK), 1, 3, GREY)));
        // the midline column counts half, so a weaker outer pair wins; row 3 outranks row 6
        assertEquals(cells(4, 0, 7), find(pair(pair(face(), 3, 4, BLACK), 0, 4, BLUE)));
        assertEquals(cells(3, 2, 5), find(pair(pair(face(), 2, 3, BLACK), 2, 6, BLACK)));
    }

    @Test
    void facesWithNoClearEyesGiveTheStandardEyes() {
        assertEquals(EyeMask.DEFAULT, find(face()));
        int[][] oneSided = face();
        oneSided[4][2] = BLACK;
        assertEquals(EyeMask.DEFAULT, find(oneSided));
        assertEquals(EyeMask.DEFAULT, find(pair(face(), 2, 4, GREY))); // too faint
        assertEquals(EyeMask.DEFAULT, find(pair(face(), 2, 7, BLACK))); // not on an eye row
    }

    @Test
    void aWideSkinIsReadInCellsOfScaleByScaleTexels() {
        int[][] f = pair(face(), 2, 5, BLACK);
        // 128 wide: each cell is 2x2 texels; one black texel of four in cells 1 and 6 still stands out
        long mask = FaceAnalysis.findEyes(128, 128, (x, y) -> {
            int cx = x / 2 - 8, cy = y / 2 - 8;
            if (cx < 0 || cx > 7 || cy < 0 || cy > 7) return 0;
            return cy == 5 && (cx == 1 || cx == 6) && x % 2 == 0 && y % 2 == 0 ? BLACK : f[cy][cx];
        });
        assertEquals(cells(5, 1, 2, 5, 6), mask);
    }
}
