/*
 * Manual demo with no assertions: it sends the "send" property's bytes to the "port" property's
 * device, then closes the port and calls serialport_api.initSerialport. Logs go to stdout.
 */
package com.example.serialport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(serialport.class).setup().get().UnityCallAndroid();
        serialport.initSerialPort(System.getProperty("port", "/tmp/ttyV0"), 9600);
        byte[] send = System.getProperty("send", "hello").getBytes();
        serialport.sendSerialPort(send, send.length);
        // Gives the reader thread time to deliver data before the port closes.
        Thread.sleep(500);
        serialport.closeSerialPort();
        serialport_api.initSerialport();
        Thread.sleep(500);
        // Runs the messages posted to the main looper so their log output appears.
        ShadowLooper.idleMainLooper();
    }
}
