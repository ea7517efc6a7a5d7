/*
 * Kinds of sheet rows, which decide each row's view type.
 */
package fr.evviro.lacentrale.ui.technical

enum class TechnicalDataType {HEADER, VALUE, CO2}
