/*
 * Turns a Gson-parsed aggregation tree of makes, models and generations into the app's Brand
 * objects. The JSON list is read from either of two key names. At every level, the aggregate's key
 * becomes both value and label, and its count is copied.
 */
package fr.evviro.lacentrale.service.request.network

import com.google.gson.annotations.SerializedName

import fr.evviro.common.core.brand.Brand
import fr.evviro.common.core.brand.Generation
import fr.evviro.common.core.brand.Model

data class MakeModelAggregateWrapper(
    @SerializedName(value = "vehicle.makeModelCommercialName", alternate = ["vehicle.make"])
    var makeModel: List<Aggregate>? = null

    ) {

    fun toBrandArrayList(): ArrayList<Brand> {
        // Only top-level entries with a null key are dropped. Nested model and generation entries
        // are mapped even when their key is null, and a null makeModel gives an empty list.
        return makeModel?.filter {
            it.key != null
        }?.map { brand ->
            val tmp = Brand()
            tmp.setValue(brand.key)
            tmp.setLabel(brand.key)
            tmp.setCount(brand.count)

            val models = brand.values?.map { model ->
                val newModel = Model()
                newModel.setValue(model.key)
                newModel.setLabel(model.key)
                newModel.setCount(model.count)

                val generations = model.values?.map { gen ->
                    val tmpGen = Generation()
                    tmpGen.setValue(gen.key)
                    tmpGen.setLabel(gen.key)
                    tmpGen.setCount(gen.count)

                    return@map tmpGen
                }

                newModel.setGenerationsList(generations)

                return@map newModel
            }
            tmp.setModels(models)

            return@map tmp
        }?.toCollection(ArrayList()) ?: ArrayList()
    }
}
