/*
 * Single shared outcome for a classified that the API answered with 404.
 */
package fr.evviro.lacentrale.service.classifieddetail

object ClassifiedDetailSold: IsClassifiedDetailSold()
