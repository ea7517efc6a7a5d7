/*
 * Keeps one VehicleResearch per Category in a HashMap. newVehicleResearch creates an entry and
 * replaces any earlier one for that category. reset empties the map, which makes isInitialized
 * false again.
 */
package fr.evviro.common.core.research

import fr.evviro.common.core.criteria.Category
import java.util.HashMap

class VehicleResearchManager: Manager {
    private val registry = HashMap<Category, VehicleResearch>()

    override fun reset() {
        registry.clear()
    }

    override val isInitialized: Boolean
        get() = !registry.isEmpty()

    fun newVehicleResearch(vehicleCategory: Category): VehicleResearch {
        val vehicleResearch = VehicleResearch(vehicleCategory)
        registry[vehicleCategory] = vehicleResearch
        return vehicleResearch
    }

    fun getVehicleResearch(vehicleCategory: Category): VehicleResearch? {
        return registry[vehicleCategory]
    }

    /**
     * Returns the backing map itself, so later registrations and resets are visible through it.
     */
    fun getVehicleResearchRegistry(): Map<Category, VehicleResearch> {
        return registry
    }
}
