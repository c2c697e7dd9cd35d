/*
 * Opens a named serial port through jSerialComm and starts a background thread that reads up to
 * 1024 bytes at a time, passing each non-empty chunk with the port name to the caller's
 * DataHandler. open must succeed before sendData is called, and close ends the reader loop by
 * closing the shared port.
 */
package android_serialport_api;

import com.fazecast.jSerialComm.SerialPort;

public class ComPort {

    public interface DataHandler {
        void onDataReceived(String comName, byte[] buffer, int size);
    }

    private SerialPort port;

    public boolean open(String comName, int baudRate, DataHandler handler) {
        SerialPort p;
        try {
            p = SerialPort.getCommPort(comName);
        } catch (RuntimeException e) {
            return false;
        }
        p.setBaudRate(baudRate);
        // Semi-blocking reads return after at most 100 ms without data, so the loop regularly
        // rechecks isOpen and stops soon after close.
        p.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
        if (!p.openPort()) {
            return false;
        }
        port = p;
        new Thread(() -> {
            while (p.isOpen()) {
                // A new array per read lets the handler keep the previous buffer while the next
                // read fills another.
                byte[] buffer = new byte[1024];
                int size = p.readBytes(buffer, buffer.length);
                if (size > 0) {
                    handler.onDataReceived(comName, buffer, size);
                }
            }
        }).start();
        return true;
    }

    public void sendData(byte[] buffer, int size) {
        port.writeBytes(buffer, size);
    }

    public void close() {
        if (port != null) {
            port.closePort();
        }
    }
}
