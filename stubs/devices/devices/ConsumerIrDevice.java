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
    private final boolean irEmitter;

    private ConsumerIrDevice(boolean irEmitter) {
        this.irEmitter = irEmitter;
    }

    /**
     * Registers the service as Context.CONSUMER_IR_SERVICE, with or without an emitter behind it;
     * call it before the app looks the service up.
     */
    public static ConsumerIrDevice install(boolean irEmitter) {
        ConsumerIrDevice device = new ConsumerIrDevice(irEmitter);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, device);
        return device;
    }

    /** Takes the service away again (the phone has none), so it does not outlive the test. */
    public static void uninstall() {
        Services.remove(Context.CONSUMER_IR_SERVICE);
    }

    private static class Services extends ShadowServiceManager {
        static void remove(String name) {
            binderServices.remove(name);
        }
    }

    @Override
    public boolean hasIrEmitter() {
        return irEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        for (int slice : pattern) {
            if (slice <= 0) {
                throw new IllegalArgumentException("Non-positive IR slice");
            }
        }
        sent.add(new Sent(carrierFrequency, pattern.clone()));
        System.out.println("IR transmit " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    @Override
    public int[] getCarrierFrequencies() {
        // min and max of one supported range, as a typical phone emitter reports it
        return new int[] {30000, 60000};
    }
}
