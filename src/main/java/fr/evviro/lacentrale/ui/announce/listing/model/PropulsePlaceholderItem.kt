/*
 * Declares an empty class; unlike an object, each instance is distinct and compares by identity.
 */
package fr.evviro.lacentrale.ui.announce.listing.model

class PropulsePlaceholderItem
