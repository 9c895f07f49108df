/*
 * Reads the hardware address of the interface named wlan0 and formats it as colon-separated
 * uppercase hex pairs.
 */
package rensanix.com.rensanix;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddress {

    // The Wi-Fi interface's hardware address, as colon-separated hex pairs
    public String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // A null address for wlan0 ends the search and falls through to the fixed fallback
                // below.
                if (macBytes == null) break;
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    if (mac.length() > 0) mac.append(':');
                    // Each byte gives two hex digits; a byte of -1 formats as FF, since Formatter
                    // treats a negative Byte as unsigned.
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception ex) {
        }
        // Reached when no interface is named wlan0, its address is null, or listing the interfaces
        // throws.
        return "02:00:00:00:00:00";
    }
}
