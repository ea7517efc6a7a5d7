/*
 * Pairs a SIRET with its global rating, which may be null.
 */
package fr.evviro.lacentrale.service.prorating

class ProRatingApiResponse(
        val siret: String,
        val global: Rating?
)
