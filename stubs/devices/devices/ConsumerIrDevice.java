// Stands in for the phone's IR emitter: the system's consumer IR service behind ConsumerIrManager
// (Robolectric has none). It records each transmit(frequency, pattern) and prints it.
package devices;

import android.content.Context;
import android.hardware.IConsumerIrService;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsumerIrDevice extends IConsumerIrService.Stub {
    /** One transmit: carrier frequency in Hz and on/off durations in microseconds. */
    public static class Sent {
        public final int frequency;
        public final int[] pattern;

        Sent(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    public final List<Sent> sent = new ArrayList<>();

    /** Registers a new emitter as Context.CONSUMER_IR_SERVICE; call it before the app looks the service up. */
    public static ConsumerIrDevice install() {
        ConsumerIrDevice device = new ConsumerIrDevice();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, device);
        return device;
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        sent.add(new Sent(carrierFrequency, pattern.clone()));
        System.out.println("IR transmit " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    @Override
    public int[] getCarrierFrequencies() {
        // min and max of one supported range, as a typical phone emitter reports it
        return new int[] {30000, 60000};
    }
}
