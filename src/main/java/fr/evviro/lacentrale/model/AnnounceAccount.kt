/*
 * Models one of the account's listings for Jackson: its price, reference, zip code, dates and
 * status, plus a nested vehicle. The vehicle's category getter folds known sub-categories into
 * auto or moto. Every property has a default, so a field missing from the JSON keeps its default
 * value.
 */
package fr.evviro.lacentrale.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

/**
 * Unknown JSON fields on the listing are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AnnounceAccount {

    /**
     * Kotlin would name the setter of an is-prefixed property setRenewable; this keeps it as
     * setIsRenewable.
     */
    @JsonProperty("isRenewable") @set:JvmName("setIsRenewable") var isRenewable = false
    @JsonProperty("price") var price = 0
    @JsonProperty("reference") var reference = ""
    @JsonProperty("zipCode") var zipCode = ""
    @JsonProperty("ownerCorrelationId") var ownerCorrelationId = ""
    /**
     * Without a value in the JSON, both dates hold the time the object was built.
     */
    @JsonProperty("firstOnlineDate") var firstOnlineDate = Date()
    @JsonProperty("publicationEndDate") var publicationEndDate = Date()
    @JsonProperty("status") var status = ""
    @JsonProperty("vehicle") var vehicle = AccountVehicle()
    @JsonProperty("statusLabel") var statusLabel = ""

    class AccountVehicle {
        @JsonProperty("mileage") var mileage = 0

        private val autoSubCat = arrayListOf("citadine", "compacte", "routiere", "break", "monospace", "coupe", "cabriolet", "suv-4x4", "suv_4x4_crossover", "voiture-sans-permis", "voiture-ancienne")
        private val motoSubCat = arrayListOf("custom", "offroad", "roadster", "gt", "mini-moto", "mobylette", "supermotard", "trail", "sportive", "motos-anciennes", "side-cars")

        // Maps known sub-categories to their parent category ("auto" or "moto")
        @JsonProperty("category")
        var category = ""
            get() {
                // The match is case-insensitive: "SUV-4x4" gives "auto" and "Trail" gives "moto".
                // An unknown value is returned as stored, with its case unchanged.
                return when {
                    autoSubCat.contains(field.toLowerCase()) -> "auto"
                    motoSubCat.contains(field.toLowerCase()) -> "moto"
                    else -> field
                }
            }

        @JsonProperty("model") var model = ""
        @JsonProperty("make") var make = ""
        @JsonProperty("version") var version = ""
        @JsonProperty("energy") var energy = ""
        @JsonProperty("year") var year = ""
        @JsonProperty("gearbox") var gearbox = ""
    }
}
