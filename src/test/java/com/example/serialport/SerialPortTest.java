/*
 * Robolectric tests that check the serialport activity and bridge only through their visible
 * effects: toasts, and log entries written by the UnityPlayer stub under tag "UnityPlayer". A
 * socat pseudo-terminal gives a loopback port for the send/receive round trip, and the handler
 * test drives serialport_api.mHandler directly.
 */
package com.example.serialport;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {

    @Test
    public void unityCallAndroidToastsAndMessagesUnity() {
        Robolectric.buildActivity(serialport.class).setup().get().UnityCallAndroid();
        assertEquals("unity调用android成功", ShadowToast.getTextOfLatestToast());
        // The stub logs "object.method: message", so this entry shows which Unity method the
        // activity called.
        assertEquals("SerialPortObj.UnityMethod: This is args.", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }

    @Test
    public void sentBytesComeBackToUnityAsHex() throws Exception {
        assertFalse(serialport.initSerialPort("target/noSuchPort", 9600));
        String path = "target/ttyTest";
        // socat's pipe address echoes everything written to the pseudo-terminal back into it, so
        // sent bytes arrive as received data.
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + path, "pipe").start();
        try {
            // Waits at most 5 s (50 × 100 ms) for socat to create the link.
            for (int i = 0; i < 50 && !new File(path).exists(); i++) Thread.sleep(100);
            assertTrue(serialport.initSerialPort(path, 9600));
            // Size 2 sends only 0x01 and 0xAB, which is why the expected hex is "01AB" without 7F.
            serialport.sendSerialPort(new byte[] {0x01, (byte) 0xAB, 0x7F}, 2);
            // Received data is delivered from a background thread, so the test polls the log
            // instead of asserting at once.
            for (int i = 0; i < 50 && ShadowLog.getLogsForTag("UnityPlayer").isEmpty(); i++) Thread.sleep(100);
            assertEquals("SerialPortObj.onSerialPortReceived: 01AB", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
            serialport.closeSerialPort();
            // Reopening the same path shows that closeSerialPort released the port.
            assertTrue(serialport.initSerialPort(path, 9600));
            serialport.closeSerialPort();
        } finally {
            socat.destroy();
        }
    }

    @Test
    public void handlerLogsOnlyArg1Bytes() {
        // what 100 with arg1 2 and a 3-byte array expects only the first arg1 bytes to be logged.
        serialport_api.mHandler.obtainMessage(100, 2, 0, new byte[] {0x01, (byte) 0xAB, 0x7F}).sendToTarget();
        // Runs the queued message on the main looper so the handler has logged before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("01AB", ShadowLog.getLogsForTag("收到串口数据 handle:").get(0).msg);
    }
}
