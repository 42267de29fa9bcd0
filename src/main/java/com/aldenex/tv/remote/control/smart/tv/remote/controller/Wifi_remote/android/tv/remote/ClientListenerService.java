/*
 * Keeps a socket link, as a foreground service, to the TV that
 * RemoteStateProvider.getSelectedDevice returns. refresh either replays the current state or
 * closes the link and calls connect. connect's thread opens the socket, sends CONFIGURE with any
 * saved pairing token and feeds each packet it reads into handlePacket until the link ends.
 * handlePacket updates the pairing, configure and IME state under the service's lock and reports
 * through dispatch, which posts each listener call to the main thread. Outgoing packets are built
 * by Packet and written in call order by one writer thread. A successful PAIRING_RESULT saves the
 * token and configures again.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import androidx.core.app.NotificationCompat;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import client.ClientDevice;
import connection.ImeConnection;
import discovery.TvDevice;

/**
 * The connection to the TV (v1): a socket to the address of the TV picked in the list, carrying
 * packets framed as PayloadReader reads them. It pairs by PIN, configures, sends keys, text and
 * voice, and reports the TV's answers to its listeners on the main thread.
 */
public class ClientListenerService extends Service implements ImeConnection {
    private static final String TAG = "AtvRemote.ClntLstnrSrvc";

    /** Header byte 0 of every packet. */
    static final int PROTOCOL_VERSION = 1;

    // Packet types, header byte 1. Client to TV:
    static final int CONFIGURE = 1;           // string client name, string pairing token (absent if none)
    static final int PAIRING_CODE = 2;        // string PIN
    static final int STOP_PAIRING = 3;
    static final int KEY_EVENT = 4;           // int keycode, int action (0 down, 1 up)
    static final int SET_ACTIVE = 5;          // byte active
    static final int COMMIT_TEXT = 6;         // string text, int new cursor position
    static final int SET_COMPOSING_TEXT = 7;  // string text, int new cursor position
    static final int SET_COMPOSING_REGION = 8; // int start, int end
    static final int FINISH_COMPOSING = 9;
    static final int DELETE_TEXT = 10;        // int before, int after
    static final int SET_SELECTION = 11;      // int start, int end
    static final int EDITOR_ACTION = 12;      // int action
    static final int COMMIT_COMPLETION = 13;  // int position, string text
    static final int BATCH_EDIT = 14;         // byte 1 begin, 0 end
    static final int CURSOR_UPDATES = 15;     // int mode
    static final int VOICE_START = 16;
    static final int VOICE_STOP = 17;
    static final int VOICE_DATA = 18;         // 16-bit mono PCM, 16 kHz, big-endian
    // TV to client:
    static final int PAIRING_REQUEST = 32;
    static final int PAIRING_RESULT = 33;     // int status (0 paired), string token
    static final int CONFIGURE_RESULT = 34;   // int status (0 configured), Bundle build info
    static final int SHOW_IME = 35;           // Bundle editor info, byte extract UI, ExtractedText
    static final int HIDE_IME = 36;
    static final int EDITOR_STATE = 37;       // ExtractedText
    static final int COMPLETIONS = 38;        // int count, then per completion int position, string text
    static final int VOICE_BEGIN = 39;
    static final int VOICE_LEVEL = 40;        // int level 0..100
    static final int VOICE_END = 41;
    static final int ERROR = 42;              // int code, string message

    /**
     * This is both the recorder's rate and the stated VOICE_DATA rate, so each 1600-sample read in
     * the capture loop is a tenth of a second of audio.
     */
    static final int VOICE_SAMPLE_RATE = 16000;
    /**
     * Pairing tokens live in this private preferences file, one entry per tokenKey.
     */
    private static final String PREFS = "client_listener_pairing";
    private static final String CHANNEL_ID = "tv_remote_connection";

    /**
     * NO_CONNECTION means no TV is selected, and DISCONNECTED follows a closed or failed link.
     * CONNECTING lasts from connect until a successful CONFIGURE_RESULT, including through pairing
     * or a refused configure. Only that success sets CONNECTED.
     */
    public enum State {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        NO_CONNECTION
    }

    /**
     * What the service reports, each call on the main thread.
     */
    public interface Listener {
        void onVoiceStart(ClientDevice device);

        void onVoiceStop(ClientDevice device);

        void onVoiceLevel(ClientDevice device, int level);

        void onDisconnected(ClientDevice device);

        void onFeatureInfo(ClientDevice device, ClientEvent event);

        void onConfigureSuccess(ClientDevice device);

        void onConfigureFailure(ClientDevice device, int reason);

        void onDrawerStateChanged(ClientDevice device, boolean opened);

        void onConnectFailed(ClientDevice device);

        void onConnected(ClientDevice device);

        void onConnecting(ClientDevice device);

        void onCommandResult(ClientDevice device, int command, Bundle result);

        void onCompletionInfo(ClientDevice device, CompletionInfo[] completions);

        void onError(ClientDevice device, Exception error);

        void onHideIme(ClientDevice device);

        void onMessageReceived(ClientDevice device, String type, Map<String, String> fields, byte[] data);

        void onPairingRequired(ClientDevice device);

        void onShowIme(ClientDevice device, EditorInfo editorInfo, boolean extractUi, ExtractedText extractedText);

        void onServiceLost();

        void onStatusChanged(ClientDevice device, int status);
    }

    /**
     * Returned by onBind, so a client in the same process can reach the service object directly.
     */
    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Copy-on-write, so dispatch can iterate on the main thread while listeners are added or
     * removed elsewhere, without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread handles every socket write. Packets leave in the order send was called, and no
     * write blocks the calling thread, which is often the main thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * state and voiceActive are volatile because getState, isVoiceActive and the voice loop read
     * them without taking the service's lock.
     */
    private volatile State state = State.NO_CONNECTION;
    /**
     * The connection currently owned. Each reading thread compares this with its own ClientDevice,
     * and a mismatch means it has been replaced and must exit quietly.
     */
    private ClientDevice device;
    private Socket socket;
    private OutputStream out;
    private boolean configured;
    private boolean pairingRequired;
    private boolean imeShown;
    private boolean extractUi;
    private EditorInfo editorInfo;
    private ExtractedText extractedText;
    private volatile boolean voiceActive;
    private Thread voiceThread;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs before refresh, so the service is in the foreground before any
        // connection work begins. START_NOT_STICKY means the system does not restart the service
        // after killing it.
        startForeground(1, buildNotification());
        refresh();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // closeConnection first clears device, so the reading thread exits without reporting. Once
        // the writer is shut down, any later send drops its packet through the caught rejection.
        closeConnection();
        writer.shutdown();
        // onServiceLost is called directly rather than posted, since onDestroy already runs on the
        // main thread.
        for (Listener listener : listeners) {
            listener.onServiceLost();
        }
        super.onDestroy();
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26; below that, the channel ID passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.remote_connection_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(getString(R.string.remote_connection_notification))
                .setOngoing(true)
                .build();
    }

    public void addListener(Listener listener) {
        // A listener added twice is kept once, so it gets each report only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    /**
     * Connects to the selected TV unless already connected to it; when connected, reports the
     * current pairing, configure and IME state again to the listeners.
     */
    public void refresh() {
        // The selected TV is read outside the lock. The comparison and the replay happen inside
        // it, so a connection thread cannot change the state halfway through.
        TvDevice selected = RemoteStateProvider.getSelectedDevice(this);
        synchronized (this) {
            // For the same TV, already connected or connecting, listeners are told the current
            // state again instead of reconnecting. If configured, onConfigureSuccess is replayed,
            // followed by onShowIme with the cached editor if the TV's keyboard is up. Otherwise a
            // pending pairing replays onPairingRequired.
            if (selected != null && device != null && selected.equals(device.getDevice())
                    && (state == State.CONNECTED || state == State.CONNECTING)) {
                final ClientDevice current = device;
                if (configured) {
                    dispatch(listener -> listener.onConfigureSuccess(current));
                    if (imeShown) {
                        dispatch(listener -> listener.onShowIme(current, editorInfo, extractUi, extractedText));
                    }
                } else if (pairingRequired) {
                    dispatch(listener -> listener.onPairingRequired(current));
                }
                return;
            }
        }
        // Every other case drops the current link first. Its reading thread then finds device
        // changed and ends without a callback.
        closeConnection();
        if (selected == null) {
            state = State.NO_CONNECTION;
            return;
        }
        connect(selected);
    }

    private void connect(TvDevice tv) {
        // A new ClientDevice per attempt lets an old reading thread tell that it was replaced,
        // even when the same TV is connected again.
        final ClientDevice client = new ClientDevice(tv);
        synchronized (this) {
            device = client;
            configured = false;
            pairingRequired = false;
            state = State.CONNECTING;
        }
        dispatch(listener -> listener.onConnecting(client));
        // Connecting and reading both block, so they run on their own thread rather than the
        // caller's.
        new Thread(() -> runConnection(client), "tv-connection").start();
    }

    private void runConnection(ClientDevice client) {
        TvDevice tv = client.getDevice();
        Socket s = new Socket();
        boolean connected = false;
        try {
            // The connect gives up after 5000 ms with an IOException.
            s.connect(new InetSocketAddress(tv.getIpAddress(), tv.getPort()), 5000);
            synchronized (this) {
                // refresh or stopPairing may have replaced or cleared device while the connect
                // blocked. In that case the fresh socket is closed and the thread ends without a
                // report.
                if (device != client) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
            }
            connected = true;
            // CONFIGURE goes first, with the device model and the token saved for this TV. With no
            // token the string is written as the absent marker, and the handlers below cover
            // either a PAIRING_REQUEST or a CONFIGURE_RESULT answer.
            send(new Packet(CONFIGURE).putString(Build.MODEL).putString(getToken(tv)));
            InputStream in = s.getInputStream();
            // One buffer is reused for every packet: 4 header bytes plus up to Short.MAX_VALUE
            // payload bytes, the most a signed short length can state.
            byte[] buffer = new byte[Short.MAX_VALUE + 4];
            while (true) {
                int length = PayloadReader.readPacket(in, buffer);
                // A result of -5 from PayloadReader ends the loop, and results under 4, too short
                // for a header, are skipped. Otherwise length includes the header: wrap starts the
                // payload at offset 4 and stops it at length, so a 12-byte packet gives an 8-byte
                // payload.
                if (length == -5) break;
                if (length < 4) continue;
                // buffer[1] is the type byte; as a signed byte it still matches every case, since
                // all types are below 128.
                handlePacket(client, buffer[1], ByteBuffer.wrap(buffer, 4, length - 4));
            }
        } catch (IOException e) {
            // Timeouts, resets and a socket closed by another thread all end up here.
            Log.w(TAG, "connection to " + tv + " ended: " + e);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        } catch (RuntimeException e) {
            // A payload shorter than its fields (BufferUnderflowException) or a negative
            // completion count ends up here. The error is reported, and the link is then treated
            // as ended.
            Log.e(TAG, "bad packet from " + tv, e);
            dispatch(listener -> listener.onError(client, e));
        }
        synchronized (this) {
            // Only the thread that still owns device tears down and reports, so a replaced thread
            // leaves the new connection's state alone.
            if (device != client) return;
            closeSocket();
            state = State.DISCONNECTED;
            configured = false;
            voiceActive = false;
        }
        // connected tells a link that dropped after opening (onDisconnected) apart from one that
        // never opened (onConnectFailed).
        if (connected) {
            dispatch(listener -> listener.onDisconnected(client));
        } else {
            dispatch(listener -> listener.onConnectFailed(client));
        }
    }

    private void handlePacket(final ClientDevice client, int type, ByteBuffer payload) {
        switch (type) {
            case PAIRING_REQUEST:
                synchronized (this) {
                    pairingRequired = true;
                }
                dispatch(listener -> listener.onPairingRequired(client));
                break;
            case PAIRING_RESULT: {
                int status = payload.getInt();
                String token = PayloadReader.readString(payload);
                // On success the token is saved under this TV's key and CONFIGURE is sent again
                // carrying it. On failure onError is posted. onFeatureInfo then reports the raw
                // status in both cases.
                if (status == 0) {
                    synchronized (this) {
                        pairingRequired = false;
                    }
                    saveToken(client.getDevice(), token);
                    send(new Packet(CONFIGURE).putString(Build.MODEL).putString(token));
                } else {
                    dispatch(listener -> listener.onError(client, new Exception("pairing failed: " + status)));
                }
                dispatch(listener -> listener.onFeatureInfo(client, new ClientEvent(status)));
                break;
            }
            case CONFIGURE_RESULT: {
                // The status is read first and the bundle is read even on failure, so the payload
                // is consumed in wire order either way.
                int status = payload.getInt();
                Bundle info = new Bundle();
                PayloadReader.readBundle(payload, info);
                if (status == 0) {
                    BuildInfo buildInfo = new BuildInfo();
                    buildInfo.buildId = info.getString("buildId");
                    buildInfo.manufacturer = info.getString("manufacturer");
                    buildInfo.model = info.getString("model");
                    buildInfo.sdk = info.getInt("sdk");
                    client.setBuildInfo(buildInfo);
                    // The TV takes the remote once configured: only then is it connected.
                    synchronized (this) {
                        configured = true;
                        state = State.CONNECTED;
                    }
                    dispatch(listener -> listener.onConfigureSuccess(client));
                    // onConfigureSuccess is posted before onConnected, so listeners see them in
                    // that order on the main thread.
                    dispatch(listener -> listener.onConnected(client));
                } else {
                    dispatch(listener -> listener.onConfigureFailure(client, status));
                }
                break;
            }
            case SHOW_IME: {
                Bundle bundle = new Bundle();
                PayloadReader.readBundle(payload, bundle);
                EditorInfo info = new EditorInfo();
                info.inputType = bundle.getInt("inputType");
                info.imeOptions = bundle.getInt("imeOptions");
                info.fieldId = bundle.getInt("fieldId");
                info.hintText = bundle.getString("hintText");
                info.label = bundle.getString("label");
                info.packageName = bundle.getString("packageName");
                // The extract-UI byte and the ExtractedText follow the bundle in the payload, so
                // these reads must stay in this order.
                boolean extract = payload.get() != 0;
                ExtractedText text = PayloadReader.readExtractedText(payload);
                // The editor is cached so refresh can replay onShowIme and the InputConnection
                // getters below can answer from its text.
                synchronized (this) {
                    imeShown = true;
                    editorInfo = info;
                    extractUi = extract;
                    extractedText = text;
                }
                dispatch(listener -> listener.onShowIme(client, info, extract, text));
                break;
            }
            case HIDE_IME:
                synchronized (this) {
                    imeShown = false;
                }
                dispatch(listener -> listener.onHideIme(client));
                break;
            case EDITOR_STATE: {
                // Only the cache changes and no listener is told; the getters below see the new
                // text and selection.
                ExtractedText text = PayloadReader.readExtractedText(payload);
                synchronized (this) {
                    extractedText = text;
                }
                break;
            }
            case COMPLETIONS: {
                // Each CompletionInfo gets its loop index as id and the sent position. For
                // example, a count of 2 reads int, string, int, string.
                CompletionInfo[] completions = new CompletionInfo[payload.getInt()];
                for (int i = 0; i < completions.length; i++) {
                    int position = payload.getInt();
                    completions[i] = new CompletionInfo(i, position, PayloadReader.readCharSequence(payload));
                }
                dispatch(listener -> listener.onCompletionInfo(client, completions));
                break;
            }
            case VOICE_BEGIN:
                // The flag is set before the capture thread starts, since its loop runs only while
                // the flag is true.
                voiceActive = true;
                startVoiceCapture();
                dispatch(listener -> listener.onVoiceStart(client));
                break;
            case VOICE_LEVEL: {
                int level = payload.getInt();
                dispatch(listener -> listener.onVoiceLevel(client, level));
                break;
            }
            case VOICE_END:
                // Clearing the flag ends the capture loop after its current read, and the recorder
                // is then stopped and released.
                voiceActive = false;
                dispatch(listener -> listener.onVoiceStop(client));
                break;
            case ERROR: {
                int code = payload.getInt();
                String message = PayloadReader.readString(payload);
                dispatch(listener -> listener.onError(client, new Exception(code + ": " + message)));
                break;
            }
            default:
                // Unknown types are skipped without reading their payload, and the loop moves on
                // to the next packet.
                Log.w(TAG, "unknown packet type " + type);
                break;
        }
    }

    /**
     * Each call becomes one Runnable on the main looper. Posts run in order, and the listeners
     * registered at the time it runs receive it.
     */
    private void dispatch(final ListenerCall call) {
        mainHandler.post(() -> {
            for (Listener listener : listeners) {
                call.run(listener);
            }
        });
    }

    /**
     * One listener method bound to its arguments, so dispatch can fan it out to every listener.
     */
    private interface ListenerCall {
        void run(Listener listener);
    }

    private String getToken(TvDevice tv) {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getString(tokenKey(tv), null);
    }

    private void saveToken(TvDevice tv, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        editor.putString(tokenKey(tv), token).apply();
    }

    private static String tokenKey(TvDevice tv) {
        // Tokens are keyed as name@ip:port. A TV whose address or port changes finds no saved
        // token and goes through pairing again.
        return tv.getName() + "@" + tv.getIpAddress() + ":" + tv.getPort();
    }

    private void send(final Packet packet) {
        final OutputStream stream;
        // The stream is taken under the lock, but the write happens later on the writer thread,
        // outside it. With no open socket (out null), the packet is dropped without notice.
        synchronized (this) {
            stream = out;
        }
        if (stream == null) return;
        // The bytes are fixed here on the caller's thread, so the Packet is not touched again once
        // queued.
        final byte[] bytes = packet.toByteArray();
        try {
            writer.execute(() -> {
                try {
                    stream.write(bytes);
                    stream.flush();
                } catch (IOException e) {
                    Log.w(TAG, "send failed: " + e);
                }
            });
        } catch (RuntimeException e) {
            // execute throws RejectedExecutionException once onDestroy has shut the writer down;
            // this catch logs it and drops the packet.
            Log.w(TAG, "service stopped, packet dropped");
        }
    }

    /**
     * Synchronized so it can run on the writer thread as well as from callers that already hold
     * the lock.
     */
    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }

    private void closeConnection() {
        synchronized (this) {
            // Clearing device makes the reading thread, whose blocked read fails once the socket
            // closes, exit without a callback.
            closeSocket();
            device = null;
            configured = false;
            pairingRequired = false;
            voiceActive = false;
            state = State.DISCONNECTED;
        }
    }

    public void resetInput() {
        synchronized (this) {
            // With imeShown false, refresh no longer replays onShowIme. Until the next SHOW_IME or
            // EDITOR_STATE, the getters below return null or 0.
            imeShown = false;
            editorInfo = null;
            extractedText = null;
        }
    }

    @Override
    public void sendKey(int keyCode, int action) {
        send(new Packet(KEY_EVENT).putInt(keyCode).putInt(action));
    }

    public void sendPairingCode(String code) {
        send(new Packet(PAIRING_CODE).putString(code));
    }

    public void setActive(boolean active) {
        send(new Packet(SET_ACTIVE).putByte(active ? 1 : 0));
    }

    /**
     * Gives up pairing: the TV is told and the connection closed.
     */
    public void stopPairing() {
        // STOP_PAIRING is queued first and closeSocket is queued on the same writer after it, so
        // the packet is written before the socket closes. device is cleared under the lock, so the
        // reading thread stays silent and only this method reports onDisconnected.
        send(new Packet(STOP_PAIRING));
        final ClientDevice client;
        synchronized (this) {
            client = device;
            pairingRequired = false;
            if (client == null) return;
            state = State.DISCONNECTED;
            device = null;
        }
        writer.execute(this::closeSocket);
        dispatch(listener -> listener.onDisconnected(client));
    }

    @Override
    public void startVoice() {
        // This only asks the TV. The microphone opens when the TV answers with VOICE_BEGIN.
        send(new Packet(VOICE_START));
    }

    @Override
    public void stopVoice() {
        send(new Packet(VOICE_STOP));
        // Clearing the flag locally stops capture at once, without waiting for VOICE_END.
        voiceActive = false;
    }

    @Override
    public boolean isVoiceActive() {
        return voiceActive;
    }

    /**
     * Streams the microphone to the TV while voice is active.
     */
    private void startVoiceCapture() {
        // A capture thread that is still running is kept, so overlapping VOICE_BEGIN packets never
        // open two recorders.
        if (voiceThread != null && voiceThread.isAlive()) return;
        voiceThread = new Thread(() -> {
            int size = AudioRecord.getMinBufferSize(VOICE_SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = null;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, VOICE_SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200));
                record.startRecording();
            } catch (RuntimeException e) {
                Log.w(TAG, "no microphone: " + e);
                if (record != null) record.release();
                return;
            }
            // Each read takes up to 1600 samples, so a packet holds up to 3200 bytes of audio,
            // well within the Short.MAX_VALUE payload room.
            short[] samples = new short[1600];
            while (voiceActive) {
                int read = record.read(samples, 0, samples.length);
                // read gives 0 or a negative error code when the recorder fails, and the loop then
                // stops as if voice had ended.
                if (read <= 0) break;
                Packet packet = new Packet(VOICE_DATA);
                for (int i = 0; i < read; i++) {
                    // putShort writes big-endian, ByteBuffer's default order, which matches the
                    // VOICE_DATA layout.
                    packet.putShort(samples[i]);
                }
                send(packet);
            }
            record.stop();
            record.release();
        }, "tv-voice");
        voiceThread.start();
    }

    @Override
    public void beginBatchEdit() {
        send(new Packet(BATCH_EDIT).putByte(1));
    }

    @Override
    public void endBatchEdit() {
        send(new Packet(BATCH_EDIT).putByte(0));
    }

    @Override
    public void commitCompletion(CompletionInfo text) {
        send(new Packet(COMMIT_COMPLETION).putInt(text.getPosition()).putString(text.getText()));
    }

    @Override
    public void commitText(CharSequence text, int newCursorPosition) {
        send(new Packet(COMMIT_TEXT).putString(text).putInt(newCursorPosition));
    }

    @Override
    public void deleteSurroundingText(int beforeLength, int afterLength) {
        send(new Packet(DELETE_TEXT).putInt(beforeLength).putInt(afterLength));
    }

    @Override
    public void finishComposingText() {
        send(new Packet(FINISH_COMPOSING));
    }

    @Override
    public synchronized int getCursorCapsMode(int reqModes) {
        // The cursor is clamped into the cached text: selectionStart 7 on "abc" gives offset 3,
        // and -1 gives 0. With nothing cached the result is 0 caps flags.
        if (extractedText == null || extractedText.text == null) return 0;
        int offset = Math.max(0, Math.min(extractedText.selectionStart, extractedText.text.length()));
        return TextUtils.getCapsMode(extractedText.text, offset, reqModes);
    }

    @Override
    public synchronized ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Returns the cached object itself, whatever the request and flags, so callers share it
        // with the service.
        return extractedText;
    }

    @Override
    public synchronized CharSequence getSelectedText(int flags) {
        if (extractedText == null || extractedText.text == null) return null;
        // A reversed selection is ordered first: start 5, end 2 on "hello world" gives "llo". An
        // empty or out-of-range selection gives null.
        int start = Math.min(extractedText.selectionStart, extractedText.selectionEnd);
        int end = Math.max(extractedText.selectionStart, extractedText.selectionEnd);
        if (start < 0 || end > extractedText.text.length() || start == end) return null;
        return extractedText.text.subSequence(start, end);
    }

    @Override
    public synchronized CharSequence getTextAfterCursor(int n, int flags) {
        if (extractedText == null || extractedText.text == null) return null;
        int length = extractedText.text.length();
        int start = Math.max(0, Math.min(extractedText.selectionEnd, length));
        // Takes up to n characters from the clamped selection end: text "hello", end 2, n 10 gives
        // "llo".
        return extractedText.text.subSequence(start, Math.min(length, start + n));
    }

    @Override
    public synchronized CharSequence getTextBeforeCursor(int n, int flags) {
        if (extractedText == null || extractedText.text == null) return null;
        int end = Math.max(0, Math.min(extractedText.selectionStart, extractedText.text.length()));
        // Takes up to n characters before the clamped selection start: "hello", start 4, n 2 gives
        // "ll".
        return extractedText.text.subSequence(Math.max(0, end - n), end);
    }

    @Override
    public void performEditorAction(int editorAction) {
        send(new Packet(EDITOR_ACTION).putInt(editorAction));
    }

    @Override
    public void requestCursorUpdates(int cursorUpdateMode) {
        send(new Packet(CURSOR_UPDATES).putInt(cursorUpdateMode));
    }

    @Override
    public void setComposingRegion(int start, int end) {
        send(new Packet(SET_COMPOSING_REGION).putInt(start).putInt(end));
    }

    @Override
    public void setComposingText(CharSequence text, int newCursorPosition) {
        send(new Packet(SET_COMPOSING_TEXT).putString(text).putInt(newCursorPosition));
    }

    @Override
    public void setSelection(int start, int end) {
        send(new Packet(SET_SELECTION).putInt(start).putInt(end));
    }

    /**
     * One packet as PayloadReader reads it: a 4-byte header (protocol version, type, payload
     * length as a big-endian short) and the payload; strings in PayloadReader's layout.
     */
    static final class Packet {
        /**
         * Every packet has room for the largest payload a short length can state; going past it
         * makes the put throw BufferOverflowException.
         */
        private final ByteBuffer buffer = ByteBuffer.allocate(Short.MAX_VALUE + 4);

        Packet(int type) {
            // The two length bytes start as 0 and are filled in by toByteArray once the payload is
            // known.
            buffer.put((byte) PROTOCOL_VERSION).put((byte) type).putShort((short) 0);
        }

        Packet putByte(int value) {
            buffer.put((byte) value);
            return this;
        }

        Packet putShort(short value) {
            buffer.putShort(value);
            return this;
        }

        Packet putInt(int value) {
            buffer.putInt(value);
            return this;
        }

        Packet putString(CharSequence value) {
            // A null string is the single marker byte 1. Otherwise it is marker 0, an int byte
            // count, then the bytes in the platform's default charset, so "TV" takes 7 bytes.
            if (value == null) {
                buffer.put((byte) 1);
                return this;
            }
            byte[] bytes = value.toString().getBytes();
            buffer.put((byte) 0).putInt(bytes.length).put(bytes);
            return this;
        }

        byte[] toByteArray() {
            int length = buffer.position();
            // The length written at offset 2 counts the payload only. A KEY_EVENT ends at position
            // 12, so 8 is written there and 12 bytes are copied out.
            buffer.putShort(2, (short) (length - 4));
            byte[] bytes = new byte[length];
            System.arraycopy(buffer.array(), 0, bytes, 0, length);
            return bytes;
        }
    }
}
