package fr.evviro.lacentrale.service.request.network

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's own address, sent as the source IP of account requests.
 */
object DeviceIp {

    /**
     * The first IPv4 address, other than a loopback one, of the network interfaces, or null when
     * there is none or the interfaces cannot be listed.
     */
    @JvmStatic
    fun getNetworkInterfaceIpAddress(): String? {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return null) {
                for (address in networkInterface.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
