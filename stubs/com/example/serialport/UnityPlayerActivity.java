// Stand-in for the UnityPlayerActivity of a Unity export: a plain Activity.
package com.example.serialport;

public class UnityPlayerActivity extends android.app.Activity {
}
