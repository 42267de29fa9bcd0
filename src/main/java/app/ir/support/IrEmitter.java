/*
 * Abstract access to an infrared transmitter; create always returns a ConsumerIrEmitter, which
 * callers use to query carrier ranges and presence and to transmit patterns.
 */
package app.ir.support;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public abstract class IrEmitter {
  public static IrEmitter create(Context context) {
    return new ConsumerIrEmitter(context);
  }

  public abstract ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies();

  public abstract boolean hasIrEmitter();

  public abstract void transmit(int carrierFrequency, int[] pattern);
}
