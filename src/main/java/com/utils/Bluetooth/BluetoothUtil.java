/*
 * Forwards Bluetooth ACL connect and disconnect broadcasts to a Unity game object.
 * registerReceiver stores the target object, the callback name and the context in a lazily created
 * singleton, then registers one receiver for both actions. The receiver turns each action into a
 * fixed string and passes it to notifyResult, which calls UnitySendMessage. unregisterReceiver
 * drops the receiver and the context.
 */
package com.utils.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class BluetoothUtil {
   private static final String TAG = "BluetoothUtil";

   private Context mContext;
   private BluetoothBroadcastReceive mReceive;
   private String mGameObject = "";
   private String mCallbackFunction = "";

   /**
    * The holder class creates INSTANCE on the first getInstance call, and class loading makes that
    * creation happen once even across threads.
    */
   private static class SingletonHolder {
      private static final BluetoothUtil INSTANCE = new BluetoothUtil();
   }

   public static final BluetoothUtil getInstance() {
      return BluetoothUtil.SingletonHolder.INSTANCE;
   }

   public static void registerReceiver(Activity context, String gameObject, String callbackFunction){
      Log.i(TAG, "registerReceiver: gameObject:"+gameObject+", callbackFunction:"+callbackFunction);
      getInstance().mGameObject = gameObject;
      getInstance().mCallbackFunction = callbackFunction;
      getInstance().mContext = context;
      // The receiver object is kept across calls, and only the target names and context are
      // replaced each time.
      if(getInstance().mReceive==null){
         getInstance().mReceive = new BluetoothBroadcastReceive();
      }
      IntentFilter filter = new IntentFilter();
      filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
      filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
      getInstance().mContext.registerReceiver(getInstance().mReceive, filter);
   }

   public static void unregisterReceiver(){
      Log.i(TAG, "unregisterReceiver");
      if(getInstance().mReceive != null){
         // Unregisters from the context stored by the most recent registerReceiver call.
         getInstance().mContext.unregisterReceiver(getInstance().mReceive);
         getInstance().mReceive = null;
      }
      getInstance().mContext = null;
   }

   static class BluetoothBroadcastReceive extends BroadcastReceiver{
      @Override
      public void onReceive(Context context, Intent intent) {
         String action = intent.getAction();
         BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
         // Any other action reaches default and sends nothing.
         switch (action){
            case BluetoothDevice.ACTION_ACL_CONNECTED:
               Log.i(TAG, "onReceive: \u84dd\u7259\u8bbe\u5907:"+device.getName()+"\u5df2\u8fde\u63a5");
               BluetoothUtil.getInstance().notifyResult("ACL_CONNECTED");
               break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
               Log.i(TAG, "onReceive: \u84dd\u7259\u8bbe\u5907:"+device.getName()+"\u5df2\u65ad\u5f00");
               BluetoothUtil.getInstance().notifyResult("ACL_DISCONNECTED");
               break;
            default:break;
         }
      }
   }

   /**
    * Sends result, such as "ACL_CONNECTED", to the method named by mCallbackFunction on
    * mGameObject. Exceptions are printed rather than thrown, so a failed send does not escape
    * onReceive.
    */
   public void notifyResult(String result){
      try {
         UnityPlayer.UnitySendMessage(mGameObject,mCallbackFunction,result);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
