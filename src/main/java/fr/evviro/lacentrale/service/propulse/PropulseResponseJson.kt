/*
 * Holds one page of search hits with their total count and top score.
 */
package fr.evviro.lacentrale.service.propulse

class PropulseResponseJson(val hits: List<PropulseResponseHitJson>,
                           val total: Int,
                           val maxScore: Float)
