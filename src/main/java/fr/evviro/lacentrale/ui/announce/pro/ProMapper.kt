/*
 * Converts a nullable ProJson into a ProEntity and turns each null string into an empty string. A
 * null input returns a ProEntity whose fields are not set here. A non-null input with a null
 * company still gets an empty CompanyEntity attached.
 */
package fr.evviro.lacentrale.ui.announce.pro

import kotlin.jvm.JvmStatic

class ProMapper {
    companion object {
        @JvmStatic
        fun mapJsonToEntity(proJson: ProJson?): ProEntity {
            val proEntity = ProEntity()
            if (proJson != null) {
                val companyEntity = CompanyEntity()
                companyEntity.run {
                    val projsonCompany = proJson.company
                    if (projsonCompany != null) {
                        creationDate = projsonCompany.creationDate ?: ""
                        name = projsonCompany.name ?: ""
                        siren = projsonCompany.siren ?: ""
                        siret = projsonCompany.siret ?: ""
                    }
                }

                proEntity.company = companyEntity
                proEntity.family = proJson.family ?: ""
                proEntity.openingDate = proJson.openingDate ?: ""
                proEntity.reference = proJson.reference ?: ""
                proEntity.publishName = proJson.publishedName ?: ""
                // hasLoa is copied as is, with no default, unlike the string fields.
                proEntity.hasLoa = proJson.hasLoa
            }
            return proEntity
        }
    }
}
