/*
 * Not-sold outcome that carries the mapped detail of the classified.
 */
package fr.evviro.lacentrale.service.classifieddetail

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail

class ClassifiedDetailNotSold(val vehicleAnnounceDetail: VehicleAnnounceDetail): IsClassifiedDetailSold()
