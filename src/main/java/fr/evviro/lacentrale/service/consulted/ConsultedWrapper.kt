package fr.evviro.lacentrale.service.consulted

import com.google.gson.annotations.SerializedName

/**
 * Wrapping class
 */
data class ConsultedWrapper(@SerializedName("result") var result: List<String>)
