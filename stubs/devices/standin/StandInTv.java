// Stands in for an Android TV's remote service as the v1 remote (ClientListenerService) speaks to
// it: a TCP server on 127.0.0.1 using the app's packet framing (4-byte header: version, type,
// payload length; strings, ExtractedText and Bundle as PayloadReader reads them). It asks an
// unknown client to pair and prints a new PIN, checks the PIN, hands out a pairing token, answers
// configure with its build, and records every key, text and voice packet. Text packets edit its
// own text field, whose state it sends back; it computes the voice level from the audio it gets.
// It can show and hide the phone's keyboard and set its field's text.
// Run by hand: mvn -B -o test-compile && java -cp target/test-classes standin.StandInTv [port]
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInTv implements AutoCloseable {
    // Packet types (see ClientListenerService).
    static final int CONFIGURE = 1, PAIRING_CODE = 2, STOP_PAIRING = 3, KEY_EVENT = 4, SET_ACTIVE = 5,
            COMMIT_TEXT = 6, SET_COMPOSING_TEXT = 7, SET_COMPOSING_REGION = 8, FINISH_COMPOSING = 9,
            DELETE_TEXT = 10, SET_SELECTION = 11, EDITOR_ACTION = 12, COMMIT_COMPLETION = 13,
            BATCH_EDIT = 14, CURSOR_UPDATES = 15, VOICE_START = 16, VOICE_STOP = 17, VOICE_DATA = 18;
    static final int PAIRING_REQUEST = 32, PAIRING_RESULT = 33, CONFIGURE_RESULT = 34, SHOW_IME = 35,
            HIDE_IME = 36, EDITOR_STATE = 37, COMPLETIONS = 38, VOICE_BEGIN = 39, VOICE_LEVEL = 40,
            VOICE_END = 41, ERROR = 42;

    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> pairedTokens = ConcurrentHashMap.newKeySet();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    /** Every packet received, one line each ("KEY 19 0", "COMMIT_TEXT hi", ...). */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /** Key events received from configured clients: {keycode, action}. */
    private final List<int[]> keys = new CopyOnWriteArrayList<>();
    private volatile String pin;
    private volatile boolean active;
    private volatile int connections;

    // The TV's focused text field.
    private final StringBuilder text = new StringBuilder();
    private int selStart, selEnd, composeStart = -1, composeEnd = -1, batchDepth;

    public StandInTv(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "standin-tv");
        accept.setDaemon(true);
        accept.start();
    }

    public static void main(String[] args) throws Exception {
        StandInTv tv = new StandInTv(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StandInTv listening on 127.0.0.1:" + tv.port());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The PIN the TV shows while a client is pairing, else null. */
    public String pin() {
        return pin;
    }

    public List<String> events() {
        return events;
    }

    public List<int[]> keys() {
        return keys;
    }

    public boolean isActive() {
        return active;
    }

    public int connections() {
        return connections;
    }

    public synchronized String text() {
        return text.toString();
    }

    /** Focuses a text field on the TV: the phone is asked to show its keyboard. */
    public synchronized void showIme(String hint) {
        sendToClients(new Out(SHOW_IME).bundleOf("inputType", 1, "imeOptions", 6, "hintText", hint)
                .put((byte) 0).extractedText(text, selStart, selEnd));
    }

    public void hideIme() {
        sendToClients(new Out(HIDE_IME));
    }

    /** Sets the focused field's text, as an app on the TV would, and reports it to the phone. */
    public synchronized void setText(String value) {
        text.setLength(0);
        text.append(value);
        selStart = selEnd = value.length();
        composeStart = composeEnd = -1;
        sendToClients(editorState());
    }

    /** Drops every connection, as a TV going off the network would. */
    public void dropConnections() {
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void close() throws IOException {
        dropConnections();
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                connections++;
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "standin-tv-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        boolean configured = false;
        try {
            InputStream in = s.getInputStream();
            byte[] header = new byte[4];
            while (readFully(in, header)) {
                int type = header[1];
                byte[] payload = new byte[((header[2] & 0xff) << 8) | (header[3] & 0xff)];
                if (!readFully(in, payload)) break;
                ByteBuffer p = ByteBuffer.wrap(payload);
                configured = handle(s, type, p, configured);
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("StandInTv client closed: " + e);
        } finally {
            clients.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean handle(Socket s, int type, ByteBuffer p, boolean configured) throws IOException {
        switch (type) {
            case CONFIGURE: {
                String name = string(p);
                String token = string(p);
                events.add("CONFIGURE " + name);
                if (token != null && pairedTokens.contains(token)) {
                    // The build details sent back are fixed, so every connection sees the same
                    // build id, manufacturer, model and SDK level 30, unlike a real TV, which
                    // reports its own.
                    send(s, new Out(CONFIGURE_RESULT).putInt(0).bundleOf("buildId", "STANDIN.1",
                            "manufacturer", "Stand-in", "model", "Stand-in TV", "sdk", 30));
                    return true;
                }
                askToPair(s);
                return false;
            }
            case PAIRING_CODE: {
                String code = string(p);
                events.add("PAIRING_CODE " + code);
                if (pin != null && pin.equals(code)) {
                    pin = null;
                    String token = UUID.randomUUID().toString();
                    pairedTokens.add(token);
                    send(s, new Out(PAIRING_RESULT).putInt(0).string(token));
                } else {
                    send(s, new Out(PAIRING_RESULT).putInt(1).string(null));
                    askToPair(s);
                }
                return configured;
            }
            case STOP_PAIRING:
                events.add("STOP_PAIRING");
                pin = null;
                return configured;
            case KEY_EVENT: {
                int code = p.getInt(), action = p.getInt();
                events.add("KEY " + code + " " + action);
                if (configured) {
                    keys.add(new int[]{code, action});
                } else {
                    send(s, new Out(ERROR).putInt(403).string("not paired"));
                }
                return configured;
            }
            case SET_ACTIVE:
                active = p.get() != 0;
                events.add("SET_ACTIVE " + active);
                return configured;
            case VOICE_START:
                events.add("VOICE_START");
                send(s, new Out(VOICE_BEGIN));
                return configured;
            case VOICE_STOP:
                events.add("VOICE_STOP");
                send(s, new Out(VOICE_END));
                return configured;
            case VOICE_DATA: {
                double sum = 0;
                int n = p.remaining() / 2;
                for (int i = 0; i < n; i++) {
                    double v = p.getShort() / 32768.0;
                    sum += v * v;
                }
                int voiceLevel = n == 0 ? 0 : (int) Math.min(100, Math.round(Math.sqrt(sum / n) * 100 * 1.414));
                events.add("VOICE_DATA " + n);
                send(s, new Out(VOICE_LEVEL).putInt(voiceLevel));
                return configured;
            }
            default:
                editText(s, type, p);
                return configured;
        }
    }

    private void askToPair(Socket s) throws IOException {
        String shown = pin;
        do pin = String.format("%04d", random.nextInt(10000)); while (pin.equals(shown));
        System.out.println("StandInTv PIN " + pin);
        send(s, new Out(PAIRING_REQUEST));
    }

    private synchronized void editText(Socket s, int type, ByteBuffer p) throws IOException {
        switch (type) {
            case COMMIT_TEXT:
            case SET_COMPOSING_TEXT: {
                String value = string(p);
                p.getInt();
                events.add((type == COMMIT_TEXT ? "COMMIT_TEXT " : "SET_COMPOSING_TEXT ") + value);
                int start = composeStart >= 0 ? composeStart : Math.min(selStart, selEnd);
                int end = composeStart >= 0 ? composeEnd : Math.max(selStart, selEnd);
                text.replace(start, end, value);
                selStart = selEnd = start + value.length();
                if (type == SET_COMPOSING_TEXT) {
                    composeStart = start;
                    composeEnd = selEnd;
                } else {
                    composeStart = composeEnd = -1;
                }
                break;
            }
            case COMMIT_COMPLETION: {
                p.getInt();
                String value = string(p);
                events.add("COMMIT_COMPLETION " + value);
                int start = Math.min(selStart, selEnd);
                text.replace(start, Math.max(selStart, selEnd), value);
                selStart = selEnd = start + value.length();
                break;
            }
            case SET_COMPOSING_REGION:
                composeStart = clamp(p.getInt());
                composeEnd = clamp(p.getInt());
                events.add("SET_COMPOSING_REGION " + composeStart + " " + composeEnd);
                break;
            case FINISH_COMPOSING:
                composeStart = composeEnd = -1;
                events.add("FINISH_COMPOSING");
                break;
            case DELETE_TEXT: {
                int before = p.getInt(), after = p.getInt();
                events.add("DELETE_TEXT " + before + " " + after);
                int end = Math.max(selStart, selEnd);
                text.delete(end, Math.min(text.length(), end + after));
                int start = Math.min(selStart, selEnd);
                int from = Math.max(0, start - before);
                text.delete(from, start);
                selStart = from;
                selEnd = from + (end - start);
                composeStart = composeEnd = -1;
                break;
            }
            case SET_SELECTION:
                selStart = clamp(p.getInt());
                selEnd = clamp(p.getInt());
                events.add("SET_SELECTION " + selStart + " " + selEnd);
                break;
            case EDITOR_ACTION:
                // The action is only recorded: the field's text and selection stay as they are and
                // no editor state goes back to the phone, unlike a focused app on a real TV, which
                // carries the action out.
                events.add("EDITOR_ACTION " + p.getInt());
                return;
            case BATCH_EDIT:
                batchDepth = Math.max(0, batchDepth + (p.get() != 0 ? 1 : -1));
                events.add("BATCH_EDIT " + batchDepth);
                break;
            case CURSOR_UPDATES:
                events.add("CURSOR_UPDATES " + p.getInt());
                return;
            default:
                events.add("UNKNOWN " + type);
                send(s, new Out(ERROR).putInt(400).string("unknown packet " + type));
                return;
        }
        if (batchDepth == 0) send(s, editorState());
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(text.length(), i));
    }

    private Out editorState() {
        return new Out(EDITOR_STATE).extractedText(text, selStart, selEnd);
    }

    private void sendToClients(Out packet) {
        for (Socket s : clients) {
            try {
                send(s, packet);
            } catch (IOException e) {
                System.out.println("StandInTv send failed: " + e);
            }
        }
    }

    private static void send(Socket s, Out packet) throws IOException {
        OutputStream out = s.getOutputStream();
        synchronized (s) {
            out.write(packet.bytes());
            out.flush();
        }
    }

    private static boolean readFully(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int n = in.read(b, off, b.length - off);
            if (n < 0) return false;
            off += n;
        }
        return true;
    }

    private static String string(ByteBuffer p) {
        if (p.get() != 0) return null;
        byte[] b = new byte[p.getInt()];
        p.get(b);
        return new String(b, Charset.defaultCharset());
    }

    /** A packet being written. */
    static final class Out {
        private final ByteBuffer b = ByteBuffer.allocate(0xFFFF + 4);

        Out(int type) {
            b.put((byte) 1).put((byte) type).putShort((short) 0);
        }

        Out put(byte v) {
            b.put(v);
            return this;
        }

        Out putInt(int v) {
            b.putInt(v);
            return this;
        }

        Out string(CharSequence s) {
            if (s == null) {
                b.put((byte) 1);
            } else {
                byte[] bytes = s.toString().getBytes(Charset.defaultCharset());
                b.put((byte) 0).putInt(bytes.length).put(bytes);
            }
            return this;
        }

        Out extractedText(CharSequence text, int selStart, int selEnd) {
            b.put((byte) 0);
            string(text);
            b.putInt(0).putInt(-1).putInt(-1).putInt(selStart).putInt(selEnd).putInt(0);
            return this;
        }

        /** A bundle of alternating keys and values (Integer or String). */
        Out bundleOf(Object... keyValues) {
            List<Object> values = new ArrayList<>();
            for (int i = 1; i < keyValues.length; i += 2) values.add(keyValues[i]);
            b.putInt(0x00FB0001).putShort((short) values.size());
            for (Object v : values) b.put((byte) (v instanceof Integer ? 2 : 6));
            for (int i = 0; i < keyValues.length; i += 2) {
                string((String) keyValues[i]);
                Object v = keyValues[i + 1];
                if (v instanceof Integer) b.putInt((Integer) v);
                else string((String) v);
            }
            return this;
        }

        byte[] bytes() {
            int length = b.position();
            b.putShort(2, (short) (length - 4));
            byte[] out = new byte[length];
            System.arraycopy(b.array(), 0, out, 0, length);
            return out;
        }
    }
}
