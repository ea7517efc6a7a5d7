/*
 * Translates listing category strings into the codes used elsewhere: getVertical gives a numeric
 * vertical, getVerticalString gives a normalized vertical name, and getCategory gives a lowercase
 * body-style slug. The three companion functions share no state and can be called in any order.
 * Each matches the whole input string exactly and case-sensitively, and returns -1 or "NA" for
 * anything it does not list.
 */
package fr.evviro.lacentrale.utils

class VerticalCategoryUtils {
    companion object {

        /**
         * Groups several spellings under one number: "util" and "utils" both give 2, and "quad"
         * gives 3. Any other input, including "" or a capitalized "Auto", gives -1, so callers
         * must check for it.
         */
        fun getVertical(category: String) : Int {
            return when (category) {
                "auto" -> 1
                "util", "utils" -> 2
                "loisir","carav" -> 4
                "moto","quad","scooter" -> 3
                else -> -1
            }
        }

        /**
         * Returns a name only for the six listed inputs and shortens "utils" to "util". The inputs
         * "util" and "carav" are accepted by getVertical but yield "NA" here.
         */
        fun getVerticalString(category: String) : String {
            return when (category) {
                "auto" -> "auto"
                "utils" -> "util"
                "loisir" -> "loisir"
                "moto" -> "moto"
                "quad" -> "quad"
                "scooter" -> "scooter"
                else -> "NA"
            }
        }



        /**
         * Accepts either a numeric code or an uppercase constant name for each style, so "67" and
         * "TRAIL" both give "trail". The whole string is compared, which is why the combined
         * values "41,42" and "COMPACTE,ROUTIERE" are listed separately and map to "berline". Any
         * other list, such as "42,43", returns "NA".
         */
        fun getCategory(category: String) : String {
            return when (category) {
                //Custom
                "CUSTOM", "60" -> "custom"
                //Trail
                "TRAIL","67" -> "trail"
                //GT
                "GT", "63" -> "gt"
                //CAPUCINE
                "510","CAPUCINE" -> "capucine"
                //ROADSTER
                "62","ROADSTER" -> "roadster"
                //COUPE
                "45","COUPE" -> "coupe"
                //SUV_4X4_CROSSOVER
                "47","SUV_4X4_CROSSOVER" -> "suv"
                //OFFROAD
                "61","OFFROAD" -> "offroad"
                //SUPERMOTARD
                "66","SUPERMOTARD" -> "supermotard"
                //CABRIOLET
                "46","CABRIOLET" -> "cabriolet"
                //CITADINE
                "40","CITADINE" -> "citadine"
                //Berline
                "42", "BERLINE", "COMPACTE", "ROUTIERE", "COMPACTE,ROUTIERE", "41,42" -> "berline"
                //41
                "41" -> "berline"
                //MONOSPACE
                "44","MONOSPACE" -> "monospace"
                //BREAK
                "43","BREAK" -> "break"
                //VOITURE_SANS_PERMIS
                "48","VOITURE_SANS_PERMIS" -> "sanspermis"
                //VOITURE_DE_COLLECTION
                "49","VOITURE_DE_COLLECTION" -> "ancienne"
                //Fourgonnette
                "85", "FOURGONNETTE" -> "fourgonette"
                //Pickup
                "50", "PICK_UP" -> "pickup"
                //Sportive (Moto)
                "68","SPORTIVE" -> "sportive"
                //Collection
                "72","MOTO_DE_COLLECTION" -> "collection"
                //Side cars
                "69","SIDE_CARS" -> "sidecar"
                //Scooter
                "71", "SCOOTER" -> "scooter"
                //MINI MOTOS
                "64","MINI_MOTO" -> "mini"
                //MOBYLETTES
                "65","MOBYLETTE" -> "mobylette"
                // Quad
                "70", "QUAD" -> "quad"
                // Vans, buses and trucks
                "81", "FOURGONS_MOINS_DE_3_5_T" -> "fourgm35t"
                "82", "BUS_ET_MINIBUS" -> "bus"
                "83", "CAMIONS_PLUS_DE_3_5_T" -> "camionp35t"
                // Company vehicles
                "80", "VOITURES_SOCIETES_COMMERCIALES" -> "commerciale"
                // Caravans
                "423", "CARAVANES" -> "caravane"
                //Fourgons aménagés
                "507", "FOURGON_AMENAGE" -> "fourgon"
                //Integral
                "508", "INTEGRAL" -> "integral"
                //Profile
                "506", "PROFILE" -> "profile"
                else -> "NA"
            }

        }

    }
}
