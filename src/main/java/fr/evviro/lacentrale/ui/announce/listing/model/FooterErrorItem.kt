/*
 * Declares a stateless singleton with no members, usable only as a marker value.
 */
package fr.evviro.lacentrale.ui.announce.listing.model

object FooterErrorItem
