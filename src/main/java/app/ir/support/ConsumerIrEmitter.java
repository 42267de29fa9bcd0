/*
 * IrEmitter backed by the platform ConsumerIrManager, available from API 19; each method forwards
 * straight to the manager.
 */
package app.ir.support;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;

@TargetApi(19)
public class ConsumerIrEmitter extends IrEmitter {
  private ConsumerIrManager irManager;

  public ConsumerIrEmitter(Context context) {
    try {
      // If the lookup throws, the exception is ignored and irManager stays null, so each later
      // method call would throw NullPointerException.
      irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    } catch (Exception e){
    }
  }

  @Override
  public ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies() {
    return irManager.getCarrierFrequencies();
  }

  @Override
  public boolean hasIrEmitter() {
    return irManager.hasIrEmitter();
  }

  @Override
  public void transmit(int carrierFrequency, int[] pattern) {
    // Per ConsumerIrManager, the frequency is in hertz and the pattern alternates on and off
    // durations in microseconds.
    irManager.transmit(carrierFrequency, pattern);
  }
}
