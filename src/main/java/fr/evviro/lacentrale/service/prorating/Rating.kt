/*
 * Score, star value, count and link of one rating from the service.
 */
package fr.evviro.lacentrale.service.prorating

class Rating(val rating: Float,
             val stars: Float,
             val count: Int,
             val url: String
)
