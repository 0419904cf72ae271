/*
 * Tests the static ActionQueue: how enqueue and pushFront order actions, which repeats are
 * dropped, poll handing out a single current action until reset, and disable. The queue is static
 * and shared, so each test depends on @Before emptying it.
 */
package jp.telnevan.nyabel.assets;

import static jp.telnevan.nyabel.assets.TowerAction.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ActionQueueTest {

    /**
     * clear empties the queue and reset drops the current action. A current action left over from
     * another test would make this test's first poll return null.
     */
    @Before
    public void empty() {
        ActionQueue.clear();
        ActionQueue.reset();
    }

    @Test
    public void listedActionsAreQueuedOnceAndNotAgainWhileRunning() {
        ActionQueue.enqueue(FEVER);
        ActionQueue.enqueue(GROWTH_TOWER);
        ActionQueue.enqueue(FEVER);
        ActionQueue.enqueue(GROWTH_TOWER);
        // pushFront accepts WRATH_OF_GOD once and refuses it the second time. The repeated FEVER
        // is kept once, but both GROWTH_TOWER entries stay.
        assertTrue(ActionQueue.pushFront(WRATH_OF_GOD));
        assertFalse(ActionQueue.pushFront(WRATH_OF_GOD));
        assertEquals(Arrays.asList(WRATH_OF_GOD, FEVER, GROWTH_TOWER, GROWTH_TOWER), ActionQueue.queue);
        assertEquals(WRATH_OF_GOD, ActionQueue.poll());
        // Enqueuing the running WRATH_OF_GOD adds nothing, and remove takes out both GROWTH_TOWER
        // entries.
        ActionQueue.enqueue(WRATH_OF_GOD);
        ActionQueue.remove(GROWTH_TOWER);
        assertEquals(Arrays.asList(FEVER), ActionQueue.queue);
    }

    @Test
    public void pollHandsOutOneActionUntilReset() {
        ActionQueue.enqueue(GROWTH_TOWER);
        ActionQueue.pushFront(SCROLL_TOWER);
        assertEquals(SCROLL_TOWER, ActionQueue.poll());
        // poll gives null because SCROLL_TOWER is still current.
        assertNull(ActionQueue.poll());
        assertEquals(SCROLL_TOWER, ActionQueue.current);
        ActionQueue.reset();
        assertNull(ActionQueue.current);
        assertEquals(GROWTH_TOWER, ActionQueue.poll());
        ActionQueue.reset();
        // After disable, poll returns null even with FEVER queued and nothing current.
        ActionQueue.disable();
        ActionQueue.enqueue(FEVER);
        assertNull(ActionQueue.poll());
    }
}
