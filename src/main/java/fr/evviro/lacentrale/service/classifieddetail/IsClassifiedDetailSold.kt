/*
 * Sealed result type of isSold, extended by ClassifiedDetailSold and ClassifiedDetailNotSold.
 */
package fr.evviro.lacentrale.service.classifieddetail

sealed class IsClassifiedDetailSold
