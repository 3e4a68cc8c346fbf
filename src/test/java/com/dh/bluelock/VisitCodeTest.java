/*
 * Robolectric tests of BlueLockPub's offline visitor codes. Each generator is checked for its
 * format, for giving the same code again for the same inputs, and for giving a different code when
 * one input, such as the day, an index or the lock id, changes.
 */
package com.dh.bluelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dh.bluelock.pub.BlueLockPub;
import com.dh.bluelock.stubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;

/** Offline visitor codes. */
@RunWith(RobolectricTestRunner.class)
public class VisitCodeTest {
    /**
     * DAY and NEXT_DAY are one day apart at the same hour; EVENING is later on the same day as
     * DAY.
     */
    private static final Date DAY = new GregorianCalendar(2026, 2, 14, 9, 0).getTime();
    private static final Date NEXT_DAY = new GregorianCalendar(2026, 2, 15, 9, 0).getTime();
    private static final Date EVENING = new GregorianCalendar(2026, 2, 14, 18, 30).getTime();
    private BlueLockPub pub;

    @Before
    public void setUp() throws Exception {
        pub = BlueLockPub.bleLockInit(new Host().app);
    }

    @Test
    public void workTimeCodes() {
        String code = pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", 1, 2, DAY, EVENING, DAY);
        // hex digits: 0, start 09:00 (18 half hours) >> 2, hash, end 18:30 (37) & 0xF, hash, 37 >> 4 | (18 & 3) << 2
        assertTrue(code, code.matches("04[0-9A-F]5[0-9A-F]A"));
        // The same inputs give the same code.
        assertEquals(code, pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", 1, 2, DAY, EVENING, DAY));
        // Changing only the last date changes the code, though start and end stay the same.
        assertNotEquals(code, pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", 1, 2, DAY, EVENING, NEXT_DAY));
    }

    @Test
    public void accessCodesForThisDecade() {
        String code = pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", DAY, 3, false);
        assertTrue(code, code.matches("[0-9A-F]{8}"));
        assertEquals(code, pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", DAY, 3, false));
        assertNotEquals(code, pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", NEXT_DAY, 3, false));
        // The boolean flag alone is enough to change the code.
        assertNotEquals(code, pub.generateVisitCodeWithDate("FDA50693", "A1B2C3D4", DAY, 3, true));
    }

    @Test
    public void indexCodes() {
        String code = pub.generateVisitCodeWithIds("", "", DAY, 1, 2, 300, 1);
        // hex digits: 0, index 300 >> 7, hash, (300 >> 3) & 0xF, (300 & 7) << 1 | flag 1, hash
        assertTrue(code, code.matches("02[0-9A-F]59[0-9A-F]"));
        assertEquals(code, pub.generateVisitCodeWithIds("", "", DAY, 1, 2, 300, 1));
        // Only the fifth argument differs, and the code changes.
        assertNotEquals(code, pub.generateVisitCodeWithIds("", "", DAY, 1, 3, 300, 1));
    }

    @Test
    public void visitPasswords() {
        String code = pub.generateVisitPassword("FDA50693", "A1B2C3D4", 0);
        // Six decimal digits; a different second argument gives a different password.
        assertTrue(code, code.matches("[0-9]{6}"));
        assertNotEquals(code, pub.generateVisitPassword("FDA50693", "B1B2C3D4", 0));
    }
}
