/*
 * Wraps one search hit around the PropulseJson item it carries.
 */
package fr.evviro.lacentrale.service.propulse

class PropulseResponseHitJson(val item: PropulseJson)
