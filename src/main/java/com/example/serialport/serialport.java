/*
 * Bridges a Unity player activity and one serial port: static methods open, write to and close a
 * single shared ComPort, and each chunk it receives becomes a hex string sent to the
 * onSerialPortReceived method of the Unity object SerialPortObj. Call initSerialPort before
 * sendSerialPort or closeSerialPort, since all three act on the same instance.
 */
package com.example.serialport;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import android_serialport_api.ComPort;

import com.unity3d.player.UnityPlayer;

import dcutli.FileUtli;

public class serialport extends UnityPlayerActivity{

    private static String TAG = "SerialPort";

    /**
     * Shared by every static call, so a second initSerialPort reuses this same object.
     */
    final static ComPort com_2 = new ComPort();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //供Unity调用的方法(在Unity中调用)
    public void UnityCallAndroid() {
        Toast.makeText(this, "unity调用android成功", Toast.LENGTH_LONG).show();
        AndroidCallUnity();
    }

    //Android调用Unity中的方法
    public void AndroidCallUnity() {
        UnityPlayer.UnitySendMessage("SerialPortObj", "UnityMethod", "This is args.");
    }

    public static boolean initSerialPort(String comName,int boardRate){
        Log.i(TAG, "初始化串口！comName:"+comName+",boardRate:"+boardRate);
        boolean bOpen = com_2.open(comName, boardRate, new ComPort.DataHandler() {
            @Override
            public void onDataReceived(String comName, byte[] buffer, int size) {
                // Only the first size bytes of buffer are encoded, so Unity gets exactly what was
                // read.
                String comdata = FileUtli.bytes2HexString(buffer, size);
                UnityPlayer.UnitySendMessage("SerialPortObj", "onSerialPortReceived", comdata);
            }
        });
        if (bOpen) {
            Log.i(TAG, "串口打开成功");
        }else{
            Log.e(TAG, "串口打开失败");
        }
        return bOpen;
    }

    public static void closeSerialPort(){
        com_2.close();
    }

    public static void sendSerialPort(byte[] buffer, int size){
        com_2.sendData(buffer, size);
    }
}
