/*
 * A store returns null for an unseen key; a second put replaces the whole earlier list, and of two
 * entries with the same name only the last one remains.
 */
package gatekeeper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GateKeeperStoreTest {
    @Test
    fun aNewSetReplacesTheOldOneAndDuplicatesKeepTheLast() {
        val store = GateKeeperStore()
        assertNull(store.getGateKeepers("app"))
        store.putGateKeepers("app", listOf(GateKeeper("a", true), GateKeeper("b", true)))
        store.putGateKeepers("app", listOf(GateKeeper("c", false), GateKeeper("c", true)))
        assertEquals(listOf(GateKeeper("c", true)), store.getGateKeepers("app"))
    }
}
