/*
 * Opens /dev/ttyS7 at 9600 baud and logs incoming data as hex in the receive callback, then posts
 * the bytes as message 100 to the static Handler, which logs them again. The port is held only in
 * a local variable, so nothing here can write to or close it later.
 */
package com.example.serialport;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import android_serialport_api.ComPort;

import dcutli.FileUtli;

public class serialport_api {


    public static void initSerialport(){

        Log.i("1。initSerialport","初始化串口！");
        final ComPort com_1 = new ComPort();
        boolean bOpen = com_1.open("/dev/ttyS7", 9600, new ComPort.DataHandler() {
            @Override
            public void onDataReceived(String comName, byte[] buffer, int size) {
                String comdata = FileUtli.bytes2HexString(buffer, size);
                Log.e("收到串口数据:", comdata);

                if(mHandler != null){
                    // The message carries the byte array in obj and its valid length in arg1, so
                    // the handler decodes only size bytes.
                    Message msg = Message.obtain();
                    msg.what = 100;
                    msg.obj = buffer;
                    msg.arg1 = size;
                    mHandler.sendMessage(msg);
                }
            }
        });

        if (bOpen) {
            Log.i("串口打开","成功");
        }else{
            Log.e("串口打开","失败");
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first loads this
     * class.
     */
    public static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 100:
                    byte[] data = (byte[]) msg.obj;
                    int len = msg.arg1;
                    String comdata = FileUtli.bytes2HexString(data, len);
                    Log.i("收到串口数据 handle:", comdata);
                    break;
            }
        }
    };


}
