package fr.evviro.lacentrale.service.favorite

import com.google.gson.annotations.SerializedName

/**
 * A classified ad
 */
data class Classified(

        @SerializedName("reference")
        var reference: String?,

        @SerializedName("vehicle_make")
        var make: String?,

        @SerializedName("vehicle_model")
        var model: String?,

        @SerializedName("vehicle_commercialName")
        var commercialName: String?,

        @SerializedName("vehicle_version")
        var version: String?,

        @SerializedName("vehicle_mileage")
        var mileage: Int?,

        @SerializedName("vehicle_year")
        var year: String?,

        @SerializedName("vehicle_category")
        var category: String?,

        @SerializedName("price")
        var price: Int?,

        @SerializedName("visitPlace")
        var visitPlace: String?,

        @SerializedName("customerType")
        var customerType: String?,

        @SerializedName("manufacturerWarranty_duration")
        var warrantyDuration: String?,

        @SerializedName("picturesData_countValidPhotosphere")
        var pictureCountPhotosphere: Int?,

        @SerializedName("picturesData_countValid360Exterieur")
        var pictureCount360: Int?,

        @SerializedName("picturesData_countValid")
        var pictureCountValid: Int?,

        @SerializedName("picturesData_count")
        var pictureCount: Int?,

        @SerializedName("picturesData_countDate")
        var pictureCountDate: String?,

        @SerializedName("publicationOption")
        var publicationOptions: List<String>?,

        @SerializedName("family")
        var family: String,

        @SerializedName("pictureUrl")
        var pictureUrl:String

)
