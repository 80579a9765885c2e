/*
 * Turns SContext events into SgestureHand.Info for a ChangeListener. For air-motion events it
 * fills in the angle, type 0, the receipt time and the speed, or -1 when the hand's flag is off.
 */
package com.samsung.android.sdk.gesture;

import android.hardware.scontext.SContextAirMotion;
import android.hardware.scontext.SContextEvent;
import android.hardware.scontext.SContextListener;
import android.util.Log;

final class a implements SContextListener {
   private SgestureHand a;
   private final SgestureHand.ChangeListener b;

   a(SgestureHand hand, SgestureHand.ChangeListener listener) {
      super();
      this.a = hand;
      this.b = listener;
   }

   public final void onSContextChanged(SContextEvent event) {
      long time = System.nanoTime();
      // Throws IllegalStateException if the device-support flag is false.
      SgestureHand.Info info = new SgestureHand.Info();
      // 7: air motion context
      if (event.scontext.getType() == 7) {
         SContextAirMotion airMotion = event.getAirMotionContext();
         info.a(airMotion.getAngle());
         info.a = 0;
         int speed = -1;
         if (a.e) {
            speed = airMotion.getSpeed();
         } else {
            Log.e("SgestureHand", "This device cannot support the speed of the hand movement.");
         }

         info.b(speed);
         info.b = time;
      }
      // Runs for every event, so events of other types reach the listener with zero fields.
      this.b.onChanged(info);
   }
}
