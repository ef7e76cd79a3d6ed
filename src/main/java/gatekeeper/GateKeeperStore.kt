/*
 * Keeps gatekeeper flags per app id in concurrent maps. Each put replaces an app's whole set, and
 * each read returns a fresh list copy.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an unknown app id but an empty list after a put with no entries. The list
     * order follows map iteration, not put order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeeperMap = gateKeepersByAppId[appId]
        return if (gateKeeperMap == null) {
            null
        } else ArrayList<GateKeeper>(gateKeeperMap.size).apply {
            for ((_, value) in gateKeeperMap) {
                add(value)
            }
        }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        for (gatekeeper in gateKeeperList) {
            // A duplicate name keeps only the last entry in the list.
            gateKeeperMap[gatekeeper.name] = gatekeeper
        }
        gateKeepersByAppId[appId] = gateKeeperMap
    }
}
