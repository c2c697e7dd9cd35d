/*
 * Hex-encodes the first size bytes as uppercase pairs, e.g. {0x01, 0xAB} gives "01AB".
 */
package dcutli;

public class FileUtli {

    public static String bytes2HexString(byte[] buffer, int size) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < size; i++) {
            hex.append(String.format("%02X", buffer[i]));
        }
        return hex.toString();
    }
}
