/*
 * Holds one sheet row, where value defaults to empty and type to VALUE.
 */
package fr.evviro.lacentrale.ui.technical

data class TechnicalData(val id: String, val label: String, val value: String = "", val type: TechnicalDataType = TechnicalDataType.VALUE)
