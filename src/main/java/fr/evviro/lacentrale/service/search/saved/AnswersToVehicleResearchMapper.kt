/*
 * Rebuilds a VehicleResearch from saved Answers, which maps each criteria label to its list of
 * answers. The passed research is reset, filled in place and returned. Entries under the
 * make/model label are split into make, model and generation answers for three separate criteria.
 * Afterwards, every criterion whose label is a key of the map receives that key's answers as a
 * set.
 */
package fr.evviro.lacentrale.service.search.saved

import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.common.utils.CriteriaUtils
import fr.evviro.lacentrale.model.Answers

object AnswersToVehicleResearchMapper {

    fun map(vehicleResearch: VehicleResearch, answers: Answers): VehicleResearch {
        vehicleResearch.reset()
        val criteriaAnswers = answers.criteriaAnswers

        val makeModelCriteriaAnswers = criteriaAnswers["Marque / Modèle"]
        if (makeModelCriteriaAnswers != null) {
            val makeCriteria = CriteriaUtils.getCriteria(vehicleResearch, "makes")
            val modelCriteria = CriteriaUtils.getCriteria(vehicleResearch, "models")
            val generationCriteria = CriteriaUtils.getCriteria(vehicleResearch, "generation")

            for (answer in makeModelCriteriaAnswers) {
                // A value like "A__B__C" yields make "A", model "A:B" and generation "A:B:C". A
                // value without "__" yields only a make answer.
                val makeModelAnswerValue = answer.value.split("__")
                val nestedMakeModelAnswer = CriteriaAnswer()
                nestedMakeModelAnswer.label = makeModelAnswerValue[0]
                nestedMakeModelAnswer.value = makeModelAnswerValue[0]
                nestedMakeModelAnswer.criteria = makeCriteria
                vehicleResearch.addAnswerToCriteriaFromDb(makeCriteria, nestedMakeModelAnswer)

                if (makeModelAnswerValue.size > 1) {
                    //add values for model
                    val makeModelAnswerNested = CriteriaAnswer()
                    makeModelAnswerNested.label = makeModelAnswerValue[1]
                    makeModelAnswerNested.value = "${makeModelAnswerValue[0]}:${makeModelAnswerValue[1]}"
                    makeModelAnswerNested.criteria = modelCriteria
                    vehicleResearch.addAnswerToCriteriaFromDb(modelCriteria, makeModelAnswerNested)
                }

                if (makeModelAnswerValue.size > 2) {
                    //add values for generation
                    val modelAnswerNested = CriteriaAnswer()
                    modelAnswerNested.label = makeModelAnswerValue[2]
                    modelAnswerNested.value = "${makeModelAnswerValue[0]}:${makeModelAnswerValue[1]}:${makeModelAnswerValue[2]}"
                    modelAnswerNested.criteria = generationCriteria
                    vehicleResearch.addAnswerToCriteriaFromDb(generationCriteria, modelAnswerNested)
                }
            }
        }

        //add answers
        val allCriteria = vehicleResearch.criteriasAsList
        // Criteria whose label is not a key in the map get no answers added here.
        val criteriasWithAnswers = ArrayList<Criteria>()
        for (criteria in allCriteria) {
            if (criteriaAnswers.containsKey(criteria.label)) {
                criteriasWithAnswers.add(criteria)
            }
        }
        for (criteria in criteriasWithAnswers) {
            // Copying into a HashSet drops duplicate answers, as judged by CriteriaAnswer
            // equality, and loses the list order.
            val answersListAsSet : HashSet<CriteriaAnswer> = HashSet()
            answersListAsSet.addAll(criteriaAnswers[criteria.label]!!)
            vehicleResearch.addAnswersToCriteriaFromDb(criteria, answersListAsSet)
        }

        // This is the same instance that was passed in, now modified.
        return vehicleResearch
    }
}
