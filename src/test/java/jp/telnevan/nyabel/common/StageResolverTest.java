/*
 * Checks StageResolver against the era lengths that createTables writes. 30 is the first length
 * inside NEKOPOTAMIA. levelAt counts 5-unit grades from the era's start, and columnOffset turns a
 * grade into a vertical offset that wraps for high cosmos grades.
 */
package jp.telnevan.nyabel.common;

import static org.junit.Assert.*;

import jp.telnevan.nyabel.assets.Era;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageResolverTest {

    @Test
    public void anEraStartsAtItsBuildLengthAndItsTowerColumnsStepByTen() {
        NyabelDatabase.createTables();
        assertEquals(Era.GENESIS, StageResolver.stageAt(29.9f));
        assertEquals(Era.NEKOPOTAMIA, StageResolver.stageAt(30f));
        assertEquals(Era.COSMOS_GENERATION, StageResolver.stageAt(5000f));
        assertEquals(3, StageResolver.levelAt(45f)); // (45 - 30) / 5 a grade
        assertEquals(-360f, StageResolver.columnOffset(3f), 0f); // grade 1: 40 px above -400
        assertEquals(-280f, StageResolver.columnOffset(1320f), 0f); // cosmos grade 13 wraps to 3
    }
}
