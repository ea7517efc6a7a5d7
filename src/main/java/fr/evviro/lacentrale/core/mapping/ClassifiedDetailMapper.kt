/*
 * Builds the app's VehicleAnnounceDetail from the parsed detail JSON. The pro account, price
 * variation and showroom are delegated to other mappers or constructors, and ratings and showcase
 * stats become small local models. The share URL is built last from an Android string resource,
 * using the category and stringId already set on the result. The lazily obtained application
 * context serves only that step, so the application graph must be ready before the first
 * conversion.
 */
package fr.evviro.lacentrale.core.mapping

import android.content.Context

import fr.evviro.common.core.announce.VehicleOptionCategory
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.ProRating
import fr.evviro.lacentrale.core.announce.ShowCaseDetail
import fr.evviro.lacentrale.core.announce.ShowcaseStats
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.core.json.ShowcaseStatsJson
import fr.evviro.lacentrale.core.json.VehicleAnnounceDetailJson
import fr.evviro.lacentrale.ui.announce.pro.ProMapper
import fr.evviro.lacentrale.ui.announce.saphir.mapper.PriceEvolJsonMapper

import kotlin.jvm.JvmStatic

class ClassifiedDetailMapper {
	companion object {
		/**
		 * Convert a JSON detail model to a locally understandable model
		 */
		@JvmStatic
		fun convertToVehicleAnnounce(announceJson: VehicleAnnounceDetailJson) : VehicleAnnounceDetail {
			val result = VehicleAnnounceDetail()
			// proEntity is always assigned from whatever ProMapper returns for proAccount, with no
			// null check here.
			result.proEntity = ProMapper.mapJsonToEntity(announceJson.proAccount)

			// When the JSON id is null, result.id keeps its default value.
			announceJson.id?.let {
				result.id = it.toLong()
			}

			// A ProRating is created only when ratings are present in the JSON; otherwise
			// proRating is left untouched.
			announceJson.proRatings?.let {
				val star = ProRating()
				star.count  = it.count
				star.rating = it.rating
				star.siret  = it.siret
				star.stars  = it.stars
				star.url    = it.url

				result.proRating = star
			}

			result.ownerCorrelationId = announceJson.ownerCorrelationId
			result.brand = announceJson.brand
			result.model = announceJson.model
			result.modelCom = announceJson.modelCom
			result.version = announceJson.version
			result.yearModel = announceJson.yearModel
			result.department = announceJson.dpt
			result.reference = announceJson.ref
			result.mileage = announceJson.km
			result.price = announceJson.price
			result.price_ht = announceJson.priceHt
			result.categoryLabel = announceJson.categoryLabel
			result.isPro = announceJson.pro
			result.power = announceJson.power
			result.circulationDate = announceJson.firstCirculationDate
			result.isFirstHand = announceJson.firstHand
			result.outsideColor = announceJson.extColor
			result.insideColor = announceJson.intColor
			result.name = announceJson.name
			result.mail = announceJson.mail
			result.phone1 = announceJson.phone1
			result.phone2 = announceJson.phone2
			result.nbBeds = announceJson.beds
			result.length = announceJson.length
			result.width = announceJson.width
			result.height = announceJson.height
			result.cubic = announceJson.cubic
			result.zipcode = announceJson.zipcode
			result.photo360 = announceJson.photos360
			result.isFourWheelDrive = announceJson.isFourWheelDrive
			result.goodDealBadge = announceJson.goodDealBadge
			result.mileageBadge = announceJson.mileageBadge
			result.averageMileage = announceJson.averageMileage
			result.critAir = announceJson.critAir
			result.pollutionNorm = announceJson.pollutionNorm
			result.seats = announceJson.seats
			result.owners = announceJson.owners
			result.isConversionBonusEligibility = announceJson.isConversionBonusEligibility
			result.isVehicleInspectionRequired = announceJson.isVehicleInspectionRequired

			// A ShowCaseDetail is built even when showroom is null; how it handles null depends on
			// its constructor.
			result.showCaseDetail = ShowCaseDetail(announceJson.showroom)
			result.priceEvolEntity = PriceEvolJsonMapper.mapJsonToEntity(announceJson.priceVariation)

			result.classifiedProRef = announceJson.classifiedProRef
			// Energy and gearbox are resolved from their JSON ids through the enums' getById
			// lookups rather than copied.
			result.energy = VehicleAnnounceDetail.Energy.getById(announceJson.energy)
			result.gearbox = VehicleAnnounceDetail.GearBox.getById(announceJson.gearbox)

			result.geoloc = announceJson.geoloc

			// A missing photo list gives an empty list, never null, so callers can iterate
			// imagesUrl directly.
			result.imagesUrl = announceJson.photos?.map {
				it.photo
			} ?: emptyList()

			val options = announceJson.options
			// Each JSON option category becomes one VehicleOptionCategory. Its options keep the
			// JSON list order, and the categories are added in JSON order.
			options.categorie.forEach { optionCategoryJson ->
				val optionCategory = VehicleOptionCategory()
				optionCategory.category = optionCategoryJson.label
				optionCategoryJson.liste_opt.forEach {
					optionCategory.addOption(it.option)
				}

				result.addOptionCategory(optionCategory)
			}

			result.co2 = announceJson.co2
			result.latitude = announceJson.latitude
			result.longitude = announceJson.longitude
			result.co2Classe = announceJson.co2Class
			result.volCoffre = announceJson.trunkVolume
			result.volCoffreMinCateg = announceJson.trunkVolumeCategMin
			result.volCoffreMaxCateg = announceJson.trunkVolumeCategMax
			result.volCoffreMinType = announceJson.trunkVolumeTypeMin
			result.volCoffreMaxType = announceJson.trunkVolumeTypeMax
			result.conso = announceJson.consumption
			result.consoMin = announceJson.consumptionMin
			result.consoMax = announceJson.consumptionMax
			result.pdin = announceJson.pdin
			result.warranty = announceJson.warranty
			result.isHaveCote = announceJson.hasCote
			result.urlAutoviza = announceJson.autovizaUrl
			result.repairs = announceJson.repairs
			result.nbDoors = announceJson.doors

			// category must be assigned before the URL below, because the URL reads
			// result.category rather than the JSON field.
			result.category = announceJson.categ

			// The share URL is formatted from the category and result.stringId. The category
			// "loisir" is replaced by "camping_car-caravane"; any other value, such as "auto", is
			// used as is.
			result.url = context.resources.getString(
				R.string.share_url,
				result.category.let { category ->
					if("loisir" == category) "camping_car-caravane" else category
				},
			result.stringId
			)

			result.showcaseUrl = announceJson.showroom?.showroomUrl
			result.showcaseLogo = announceJson.showroom?.logoUrl
			// showcaseStats is set only when the JSON carries stats, so it keeps its previous
			// value otherwise.
			announceJson.showcaseStats?.let {
				result.showcaseStats = convertToShowcaseStats(it)
			}
			result.setHasTechnicalSheet(announceJson.hasTechnicalSheet)

			return result
		}

		/**
		 * Copies the per-category counts (auto, loisir, moto, quad, scooter, utils) into a new
		 * ShowcaseStats.
		 */
		private fun convertToShowcaseStats(json: ShowcaseStatsJson) : ShowcaseStats{
			return ShowcaseStats().apply {
				auto = json.auto
				loisir = json.loisir
				moto = json.moto
				quad = json.quad
				scooter = json.scooter
				utils = json.utils
			}
		}

		/**
		 * Resolved on first access, which happens during the first URL build, from the application
		 * graph's context.
		 */
		val context: Context by lazy { LaCentraleApplication.GRAPH.applicationContext }
	}
}
